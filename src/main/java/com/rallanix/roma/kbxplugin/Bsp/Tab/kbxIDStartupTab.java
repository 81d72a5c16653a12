package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JTabbedPane;

/**
 * kbxIDStartupTab
 *
 * This class is the Identification Tab for a Startup entry in the Provisioning
 * application.  The features provided include:
 * 1) Managing the Machine name
 * 2) Managing the Description  (kbxIDNameDescTab)
 */
public class kbxIDStartupTab extends kbxIDNameDescTab
{


	/************************************************************************/
	// Constants
	/************************************************************************/

	public static final String	CLASSID			= "1IDStTb";

	/**
	 * Only the tool-tip key is derived from CLASSID, giving "1IDStTb2"; the label uses a separate
	 * key.
	 */
	public static final String MACHINE_TIP		= CLASSID + "2";



	/************************************************************************/
	// Variable Section
	/************************************************************************/

	// Attributes
	private static kbxRasTrace	m_oRas = new kbxRasTrace( "kbxIDStartupTab" );


	// Managed Objects
	//
	private kbxLabel			m_lblMachine	= null;
	private kbxTextField		m_txtMachine	= null;
	private kbxPanel			_panel			= null;


	/************************************************************************/
	// Methods
	/************************************************************************/


	/**
	 * kbxIDStartupTab - Constructor for this class
	 *  - Initialize the tab GUI items   
	 * 
	 * @param dialog -- the dialog that the tab is contained on
	 * @param parentTab -- the tabbed pane that the tab is on
	 */
	public kbxIDStartupTab( kbxBaseTabDialog dialog, JTabbedPane parentTab )
	{
		super( dialog, parentTab );
		m_oRas.Entry( "kbxIDStartupTab" );

		// Setup
		//
		m_lblMachine	= new kbxLabel( kbxResources.getString( "1StrStz4" ) );
		m_txtMachine	= new kbxTextField();

		m_txtMachine.setName( "kbxIDStartupTab.m_txtMachine" );
		m_txtMachine.setToolTipText( kbxResources.getString( MACHINE_TIP ) );


		// Panel
		//
		_panel		= new kbxPanel( new GridBagLayout() );


		// Layout
		//
		GridBagConstraints  oConstraints			= new GridBagConstraints();
		oConstraints.insets               			= new Insets( 0, 5, 5, 5 ); 
		oConstraints.anchor               			= GridBagConstraints.WEST;
		oConstraints.fill                 			= GridBagConstraints.HORIZONTAL; 

		// Layout Row
		oConstraints.gridx = 0;
		oConstraints.gridy = 0;
		oConstraints.gridwidth  = 1;
		oConstraints.gridheight = 1;
		oConstraints.weightx    = 0;
		oConstraints.weighty    = 0;
		_panel.add( m_lblMachine, oConstraints );
	
		oConstraints.gridx = 1;
		oConstraints.gridy = 0;
		// A weight of 2 against the label's 0 gives all extra width to the machine field.
		oConstraints.weightx    = 2;
		_panel.add( m_txtMachine, oConstraints );
	

	
		kbxPanel  oOverallPanel = new kbxPanel( new GridBagLayout() );
		kbxPanel  oFillPanel    = new kbxPanel();

		// Add the tab specific information here
 		oConstraints.anchor					= GridBagConstraints.EAST;
 		oConstraints.fill					= GridBagConstraints.HORIZONTAL; 
 		// Unlike the inner row, the whole block gets a 15-pixel top inset and no left inset.
 		oConstraints.insets					= new Insets( 15, 0, 0, 5 ); 

		oConstraints.gridx					= 0;
		oConstraints.gridy					= 0;
		oConstraints.gridwidth				= 1;
		oConstraints.gridheight				= 1;
		oConstraints.weightx				= 2;
		oConstraints.weighty				= 0;
		oOverallPanel.add( _panel, oConstraints );

		oConstraints.gridx					= 0;
		oConstraints.gridy					= 1;
		// The filler's weighty of 1 takes all spare height, keeping the machine row at the top of
		// the tab.
		oConstraints.weighty				= 1;
		oOverallPanel.add( oFillPanel, oConstraints );
		

		add( "Center", oOverallPanel );

		m_oRas.ExitVoid( "kbxIDStartupTab" );
	}


	/**
	 * setMachine -- Set the value for the managed Machine text control
	 * 
	 * @param machine -- A string representing the Machine name
	 */
	public void setMachine( String machine )
	{
		m_oRas.Entry( "setMachine" );
		m_txtMachine.setText( machine );
		m_oRas.ExitVoid( "setMachine" );
	}


	/**
	 * getMachine -- return the name of the Machine
	 *
	 * @return String -- returns a string containing the Machine information
	 */
	public String getMachine()
	{
		// Returns the field text as it currently stands, including user edits, with no trimming or
		// checks here.
		return( m_oRas.InOutString( "getMachine", m_txtMachine.getText() ) );
	}

}
