package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JTabbedPane;

/**
 * kbxIDLocationTab
 *
 * This class is the Identification Tab for a Location in the Provisioning
 * application.  The features provided include:
 * 1) Managing the Nickname Name
 * 2) Managing the Parent -- read-only.
 * 3) Managing the Description  (kbxIDNameDescTab)
 */
public class kbxIDLocationTab extends kbxIDNameDescTab
{


	/************************************************************************/
	// Constants
	/************************************************************************/
	public static final String	CLASSID			= "1IDLocTb";

	/**
	 * Resource keys are CLASSID plus a suffix, so NICKNAME_TEXT is "1IDLocTb0" and PARENT_TIP is
	 * "1IDLocTb6". Changing CLASSID renames every key looked up below.
	 */
	public static final String NICKNAME_TEXT	= CLASSID + "0";
	public static final String NICKNAME_TIP		= CLASSID + "2";
	public static final String PARENT_TEXT		= CLASSID + "4"; 
	public static final String PARENT_TIP		= CLASSID + "6"; 

	/************************************************************************/
	// Variable Section
	/************************************************************************/

	// Attributes
	private static kbxRasTrace	m_oRas = new kbxRasTrace( "kbxIDLocationTab" );


	// Managed Objects
	//
	private kbxLabel			m_lblNickname	= null;
	private kbxTextField		m_strNickname	= null;
	private kbxLabel			m_lblParent		= null;
	private kbxTextField		m_strParent		= null;
	private kbxPanel			m_oPanel		= null;


	/************************************************************************/
	// Methods
	/************************************************************************/


	/**
	 * kbxIDLocationTab - Constructor for this class
	 *  - Initialize the tab GUI items   
	 * 
	 * @param dialog -- the dialog that the tab is contained on
	 * @param parentTab -- the tabbed pane that the tab is on
	 */
	public kbxIDLocationTab( kbxBaseTabDialog dialog, JTabbedPane parentTab )
	{
		super( dialog, parentTab );
		m_oRas.Entry( "kbxIDLocationTab" );

		// Setup
		//
		m_lblNickname	= new kbxLabel( kbxResources.getString( NICKNAME_TEXT ) );
		m_strNickname	= new kbxTextField();
		m_strNickname.setName( "kbxIDLocationTab.m_strNickname" );
		m_strNickname.setToolTipText( kbxResources.getString( NICKNAME_TIP ) );
		// Pressing Enter in the nickname field is reported to this tab. That compiles only because
		// kbxIDNameDescTab is an ActionListener.
		m_strNickname.addActionListener( this );

		m_lblParent		= new kbxLabel( kbxResources.getString( PARENT_TEXT ) );
		m_strParent		= new kbxTextField();

		// Parent is read-only
		//
		m_lblParent.setEnabled(false);
		// The parent is set only through setParentName. Both label and field are disabled so the
		// user cannot edit the prefix that getData joins to the ID.
		m_strParent.setEnabled(false);

		m_oPanel		= new kbxPanel( new GridBagLayout() );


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
		m_oPanel.add( m_lblNickname, oConstraints );
	
		oConstraints.gridx = 1;
		oConstraints.gridy = 0;
		// A weight of 2 against the label's 0 gives all extra width to the field column, and
		// labels keep their preferred width.
		oConstraints.weightx    = 2;
		m_oPanel.add( m_strNickname, oConstraints );
	
		// Layout Row
		oConstraints.gridx = 0;
		oConstraints.gridy = 1;
		oConstraints.gridwidth  = 1;
		oConstraints.gridheight = 1;
		oConstraints.weightx    = 0;
		oConstraints.weighty    = 0;
		m_oPanel.add( m_lblParent, oConstraints );
	
		oConstraints.gridx = 1;
		oConstraints.gridy = 1;
		oConstraints.weightx    = 2;
		m_oPanel.add( m_strParent, oConstraints );
	
		kbxPanel  oOverallPanel = new kbxPanel( new GridBagLayout() );
		kbxPanel  oFillPanel    = new kbxPanel();
		// Every weighty is 0, so this filler does not stretch. It reserves 200 pixels of height
		// under the two rows so they sit near the top.
		oFillPanel.setPreferredSize( new Dimension( 1, 200 ) );

		oConstraints.anchor = GridBagConstraints.EAST;
		oConstraints.fill                 			= GridBagConstraints.HORIZONTAL; 
		oConstraints.insets                 		= new Insets( 0, 5, 5, 5 ); 

		oConstraints.gridx = 0;
		oConstraints.gridy = 0;
		oConstraints.gridwidth  = 1;
		oConstraints.gridheight = 1;
		oConstraints.weightx    = 2;
		oConstraints.weighty    = 0;
		oOverallPanel.add( m_oPanel, oConstraints );

		oConstraints.gridx = 0;
		oConstraints.gridy = 1;
		oOverallPanel.add( oFillPanel, oConstraints );
		add( "Center", oOverallPanel );

		m_oRas.ExitVoid( "kbxIDLocationTab" );
	}


	/**
	 * getData - Population the kbxFreeFormStanza associated with this
	 * tab with the values used when updating a stanza
	 * 
	 * @param oStanza - populate this stanza with data
	 */
    public void getData(kbxDirEntry oStanza)
    {
		// oStanza must be a kbxFreeFormStanza, or the casts below throw ClassCastException.
		// m_txtID and m_txtDesc are inherited from kbxIDNameDescTab.
		m_oRas.Entry( "getData" );

		// Get data related to stanza common name
		//
		kbxDistinguishedName oDN = ((kbxFreeFormStanza)oStanza).getDistinguishedName();

		// If no parent then use only the ID textfield as the common name
		//
		if (m_strParent.getText().equals(""))
		{
			// With an empty parent the common name is the ID alone, e.g. "site1".
			oDN.setCnName(m_txtID.getText());
		}
		// Else we will use the ID textfield if the current DN is only one level indicating a NEW Location
		//  needing appended to
		else if ((numLocationLevels(oDN.getCnName()) < 2) && (!getMode()))
		{
			// The name is rebuilt only when it has fewer than two counted colons and getMode() is
			// false. For example, parent "east" and ID "site1" give "east:site1". In every other
			// case the DN is written back with its existing common name, so ID edits do not reach
			// it.
			oDN.setCnName(m_strParent.getText() + ":" + m_txtID.getText());
		}

		((kbxFreeFormStanza)oStanza).setDistinguishedName( oDN );

		// Set data related to stanza description
		//
		oStanza.description().setString( m_txtDesc.getText() );
                
		m_oRas.ExitVoid( "getData" );
	}


	/**
	 * setNickName -- Set the value for the managed nickname text control
	 * 
	 * @param sanName -- A string representing the nickname
	 */
	public void setNickname( String sanName )
	{
		m_oRas.Entry( "setNickname" );
		m_strNickname.setText( sanName );
		m_oRas.ExitVoid( "setNickName" );
	}


	/**
	 * getNickName -- return the nickname
	 *
	 * @return String -- returns a string containing the nickname
	 */
	public String getNickname()
	{
		return( m_oRas.InOutString( "getNickname", m_strNickname.getText() ) );
	}



	/**
	 * setParentName -- Set the value for the managed parent text control
	 * 
	 * @param parentName -- A string representing the parent name
	 */
	public void setParentName( String parentName )
	{
		m_oRas.Entry( "setParentName" );
		m_strParent.setText( parentName );
		m_oRas.ExitVoid( "setParentName" );
	}



	/**
	 * getParentName -- return the name of the parent
	 *
	 * @return String -- returns a string containing the parent name
	 */
	public String getParentName()
	{
		return( m_oRas.InOutString( "getParentName", m_strParent.getText() ) );
	}




	/**
	 * numLocationLevels
	 * 
	 * Given a string for a location, this method will return the number of levels of location data
	 * defined represented by the string.  Basically, return the number of colons in the string.
	 * 
	 * @param cnName Common name in DN format of a location
	 * @return tally Number of levels representing the given location
	 */
	private int numLocationLevels(String cnName)
	{
		m_oRas.Entry( "numLocationLevels" );
		
		int tally = 0;
		// The loop stops before the last character, so a trailing colon is not counted. "a:b" and
		// "a:b:" both give 1, and "a:b:c" gives 2. An empty name gives 0; a null name throws
		// NullPointerException.
		for (int i = 0; i < cnName.length() - 1; i++)
		{
			if (new Character(cnName.charAt(i)).toString().equals(":") )
				tally++;
		}
		
		return m_oRas.ExitInt( "numLocationLevels", tally );
	}
	
}
