package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.kbxBridgeDialog;
import com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementDialog;
import com.rallanix.roma.kbxplugin.Bsp.kbxClientDialog;
import com.rallanix.roma.kbxplugin.Bsp.kbxNodeDialog;
import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JTabbedPane;

/**
 * kbxIDRomaRouteEntryTab
 *
 * Identification Tab for client, business element, bridge and node entries.
 */
public class kbxIDRomaRouteEntryTab extends kbxIDNameDescTab implements ItemListener
{



	/************************************************************************/
	// Constants
	/************************************************************************/


	public static final String	CLASSID				= "1IDRRETb";
	/**
	 * Tool-tip keys are CLASSID plus a digit, e.g. CB_CONFIRM_TIP is "1IDRRETb5".
	 */
	public static final String	CLIENT_PROFILE_NAME_TIP	= CLASSID + "0";
	public static final String	BE_PROFILE_NAME_TIP		= CLASSID + "1";
	public static final String	BRIDGE_PROFILE_NAME_TIP	= CLASSID + "2";
	public static final String	NODE_PROFILE_NAME_TIP	= CLASSID + "3";
	public static final String	CB_INSERVICE_TIP		= CLASSID + "4";
	public static final String	CB_CONFIRM_TIP			= CLASSID + "5";

		

	// Constants used to allow the same constructor to be used
	//
	public static final int		CLIENT_TAB			= 1;
	/**
	 * Tab types are distinct bits so PROFILE_TAB can be OR-ed onto one of them. BE_TAB |
	 * PROFILE_TAB is 18, and 18 & ~PROFILE_TAB gives back 2.
	 */
	public static final int		BE_TAB				= 2;
	public static final int		BRIDGE_TAB			= 4;
	public static final int		NODE_TAB			= 8;
	public static final int		PROFILE_TAB			= 16;


    /************************************************************************/
    // Variable Section
    /************************************************************************/


    private static kbxRasTrace	m_oRas	= new kbxRasTrace( "kbxIDRomaRouteEntryTab" );


    // Managed Objects
    //
	private kbxLabel			m_lblProfile		= null;
	/**
	 * Which controls exist depends on the tab type, and the rest stay null. Their accessors then
	 * throw NullPointerException. Label and combo exist only without PROFILE_TAB; In Service only
	 * for BE and BRIDGE; Confirm only for CLIENT and BE.
	 */
	private kbxComboBox			m_cmbProfile		= null;
	private kbxCheckBox			m_cbInService		= null;
	private kbxCheckBox			m_cbConfirm			= null;
	private kbxPanel			_panel				= null; 

	// Tab Type 
	private int					m_iTab;


	/************************************************************************/
	// Methods
	/************************************************************************/


	/*****************************************************************
	 * kbxIDRomaRouteEntryTab
	 * 
	 * Constructor for this class
	 * 
	 * @param oDialog the dialog that the tab is contained on
	 * @param oParentTab the tabbed pane that the tab is on
	 * @param iTab the tab type, optionally combined with PROFILE_TAB
	 *****************************************************************/
	public kbxIDRomaRouteEntryTab( kbxBaseTabDialog oDialog, JTabbedPane oParentTab, int iTab )
	{
		super( oDialog, oParentTab );

		m_oRas.Entry( "kbxIDRomaRouteEntryTab" );

 		_panel = new kbxPanel( new GridBagLayout() );

		// Constraints for laying out the panel
		//
		GridBagConstraints  oConstraints = new GridBagConstraints();
		oConstraints.insets              = new Insets( 0, 5, 5, 5 ); 
		oConstraints.anchor              = GridBagConstraints.WEST;
		oConstraints.fill                = GridBagConstraints.HORIZONTAL; 

		// Stored as passed, including the PROFILE_TAB bit, which matters because itemStateChanged
		// compares it exactly.
		m_iTab = iTab;

		// Initialize GUI for this tab
		//
		if( (iTab & PROFILE_TAB) == 0 )
		{
			// If not the Profile Tab then do the following initialization
			//
			m_cmbProfile		= new kbxComboBox( kbxResources.getString( "1PClntPlg2" ), 
												   "kbxErrMsg242");
			m_cmbProfile.setName( "kbxIDRomaRouteEntryTab.m_cmbProfile" );
			m_cmbProfile.addItemListener( this );

			// Setup the GUI based on the panel type
			//
			switch ( iTab )
			{
				// iTab is matched exactly here. Any value other than the four bare types leaves
				// m_lblProfile null, and adding it to the panel below then fails.
				case CLIENT_TAB:
					m_lblProfile	= new kbxLabel( kbxResources.getString( "1PClntPlg2" ) );
					m_cmbProfile.setToolTipText( kbxResources.getString( CLIENT_PROFILE_NAME_TIP ) );
					m_cbConfirm		= new kbxCheckBox( kbxResources.getString( "1ClntStz9" ) );
					m_cbConfirm.setToolTipText( kbxResources.getString( CB_CONFIRM_TIP ) );
					break;

				case BE_TAB:
					m_lblProfile	= new kbxLabel( kbxResources.getString( "1PBePlg2" ) );
					m_cmbProfile.setToolTipText( kbxResources.getString( BE_PROFILE_NAME_TIP ) );
					m_cbInService	= new kbxCheckBox( kbxResources.getString( "1RSStz0" ) );
					m_cbInService.setToolTipText( kbxResources.getString( CB_INSERVICE_TIP ) );
					m_cbConfirm		= new kbxCheckBox( kbxResources.getString( "1BEStz3" ) );
					m_cbConfirm.setToolTipText( kbxResources.getString( CB_CONFIRM_TIP ) );
					break;

				case BRIDGE_TAB:
					m_lblProfile	= new kbxLabel( kbxResources.getString( "1PBrgPlg2" ) );	
					m_cmbProfile.setToolTipText( kbxResources.getString( BRIDGE_PROFILE_NAME_TIP ) );
					m_cbInService	= new kbxCheckBox( kbxResources.getString( "1RSStz0" ) );
					m_cbInService.setToolTipText( kbxResources.getString( CB_INSERVICE_TIP ) );
					break;
	
				case NODE_TAB:
					m_lblProfile	= new kbxLabel( kbxResources.getString( "1PNdPlg2" ) );
					m_cmbProfile.setToolTipText( kbxResources.getString( NODE_PROFILE_NAME_TIP ) );
					break;
			}

			// Layout the internal panel for the tab
			//
			oConstraints.gridy				= 0;
			oConstraints.gridx				= 0;
			oConstraints.gridheight			= 1;
			oConstraints.gridwidth			= 1;
			oConstraints.weighty			= 0;
			oConstraints.weightx			= 0;
			// Row 0 holds the label and the combo. Check boxes go on the following rows in column
			// 0.
			_panel.add( m_lblProfile, oConstraints );

			oConstraints.gridx++;
			oConstraints.weightx			= 1;
			_panel.add( m_cmbProfile, oConstraints );

			if( m_cbInService != null )
			{
				oConstraints.gridx          = 0;
				// gridy becomes 1 here and 2 for Confirm, so on a BE tab Confirm sits below In
				// Service.
				oConstraints.gridy++;
				oConstraints.weightx		= 1;
				_panel.add( m_cbInService, oConstraints );
			}

			if( m_cbConfirm != null )
			{
				oConstraints.gridx          = 0;
				oConstraints.gridy++;
				oConstraints.weightx		= 1;
				_panel.add( m_cbConfirm, oConstraints );
			}
		}
		else
		{
			// These are non Profile tabs, just layout check boxes
			//
			switch ( iTab & ~PROFILE_TAB )
			{
				case CLIENT_TAB:
					m_cbConfirm		= new kbxCheckBox( kbxResources.getString( "1ClntStz9" ) );
					m_cbConfirm.setToolTipText( kbxResources.getString( CB_CONFIRM_TIP ) );
		
					oConstraints.gridx			= 0;
					// gridy still holds the default RELATIVE (-1), so the increment places the
					// first check box on row 0. BE's Confirm then goes on row 1.
					oConstraints.gridy++;
					oConstraints.weightx		= 1;
					_panel.add( m_cbConfirm, oConstraints );
					break;

				case BE_TAB:
					m_cbInService	= new kbxCheckBox( kbxResources.getString( "1RSStz0" ) );
					m_cbInService.setToolTipText( kbxResources.getString( CB_INSERVICE_TIP ) );
	
					oConstraints.gridx			= 0;
					oConstraints.gridy++;
					oConstraints.weightx		= 1;
					_panel.add( m_cbInService, oConstraints );

					m_cbConfirm		= new kbxCheckBox( kbxResources.getString( "1BEStz3" ) );
					m_cbConfirm.setToolTipText( kbxResources.getString( CB_CONFIRM_TIP ) );
	
					oConstraints.gridy++;
					_panel.add( m_cbConfirm, oConstraints );
					break;

				case BRIDGE_TAB:
					m_cbInService	= new kbxCheckBox( kbxResources.getString( "1RSStz0" ) );
					m_cbInService.setToolTipText( kbxResources.getString( CB_INSERVICE_TIP ) );
	
					oConstraints.gridx			= 0;
					oConstraints.gridy++;
					oConstraints.weightx		= 1;
					_panel.add( m_cbInService, oConstraints );
					break;
	
				// A node profile tab leaves _panel empty.
				case NODE_TAB:
					// Nothing here!
					break;
			}
		}

		// Place the profiles panel and a filler panel on a "holding" panel
		//
		kbxPanel  oOverallPanel = new kbxPanel( new GridBagLayout() );

		// Add the tab specific information here
 		oConstraints.anchor		= GridBagConstraints.EAST;
 		oConstraints.fill		= GridBagConstraints.HORIZONTAL;
 		oConstraints.insets		= new Insets( 15, 0, 0, 5 ); 

		oConstraints.gridx				= 0;
		oConstraints.gridy				= 0;
		oConstraints.gridwidth			= 1;
		oConstraints.gridheight			= 1;
		oConstraints.weightx			= 1;
		oConstraints.weighty			= 0;
		oOverallPanel.add( _panel, oConstraints );
	
		// Add "Filler" panel to consume any excess panel, this will allow the Tab text
		//  to stay at the top of the panel
		//
		oConstraints.gridx				= 0;
		// gridy was reset to 0 above, so the filler goes on row 1. Its weighty of 1 takes all
		// spare height.
		oConstraints.gridy++;
		oConstraints.weightx			= 1;
		oConstraints.weighty			= 1;
		oOverallPanel.add( new kbxPanel(), oConstraints );

		add( "Center", oOverallPanel );

		m_oRas.ExitVoid( "kbxIDRomaRouteEntryTab" );
	}



	/*****************************************************************
	 * setProfile
	 * 
	 * This method will fill the profile combo box with the valid
	 *  values of the attribute and select its current value
	 * 
	 * @param oAttribute the profile attribute
	 *****************************************************************/
	public void setProfile(kbxCommonNameAttribute oAttribute)
	{
		// The combo is cleared first, so a repeat call replaces the list rather than appending to
		// it. Item events fired while filling are acted on only when the tab is showing and the
		// selection is not blank.
		m_oRas.Entry( "setProfile" );
		String[]			strProfiles		= null;
		int					iCount;

		try
		{
			// Add the values to the combo box
			//
			m_cmbProfile.removeAllItems();

			// Add a blank space allowing users to deselect the profile
			//
			m_cmbProfile.addItem( " " );

			// Now add the list of known values
			//
			strProfiles						= oAttribute.getValidValues();
			// The blank entry stays at index 0, so profile names start at index 1. oAttribute must
			// also be a kbxStringAttribute; its current value is selected once the list is filled.
			for( iCount=0 ; iCount < strProfiles.length ; iCount++ )
				m_cmbProfile.addItem( strProfiles[iCount]);

			// If there are no valid values then disable the controls
			//
			if( strProfiles.length < 1 )
			{
				m_lblProfile.setEnabled( false );
				m_cmbProfile.setEnabled( false );
				// With no valid values, the blank entry stays selected and getProfile returns " ".
				m_cmbProfile.setSelectedItem( " " );
			}
			else
				// Select the value associated with the attribute (actual value).
				//
				m_cmbProfile.setSelectedItem( ((kbxStringAttribute)oAttribute).getString() );
		}
		catch( kbxLDAPexception oException )
		{
			// If there is any exception then just disable the control
			//
			m_oRas.PrintExceptionString( oException.getMessage() + "\n" +
										 oException.getApiMessage( false ) +
										 oException.getMessage() + "\n" +
										 oException.getApiMessage( true ) );
			// On an LDAP error the combo keeps whatever was added before the failure, which is at
			// least the blank entry. The blank is shown.
			m_lblProfile.setEnabled( false );
			m_cmbProfile.setEnabled( false );
			m_cmbProfile.setSelectedItem( " " );
		}
		
		m_oRas.ExitVoid( "setProfile" );
	}
	


	/*****************************************************************
	 * setSelectedProfile
	 * 
	 * This method will set the name of the profile selected in the
	 *  combo box
	 * 
	 * @param strProfile the profile name
	 *****************************************************************/
	public void setSelectedProfile( String strProfile )
	{
		m_oRas.Entry( "setSelectedProfile" );
		m_cmbProfile.setSelectedItem( strProfile );
		m_oRas.ExitVoid( "setSelectedProfile" );
	}




	/*****************************************************************
	 * getProfile - get the name of the selected profile
	 * 
	 * @return String the profile name
	 *****************************************************************/
	public String getProfile()
	{
		String				strProfile = null;

		// Returns " " when the blank entry is chosen and null when the combo is empty; callers
		// need to treat both as no profile.
		strProfile = (String)m_cmbProfile.getSelectedItem();

		return( (String)m_oRas.InOutObject( "getProfile", strProfile ) );
	}



	/****************************************************************
	* setInService
	* 
	* This method will set the selection state of the 
	*  "In Service" check box.
	*
	*   @param strInService State of the "In Service" check box
	*****************************************************************/
	public void setInService( boolean strInService )
	{
		m_oRas.Entry( "setInService" );
		// Only BE and BRIDGE tabs create this check box.
		m_cbInService.setSelected( strInService );
		m_oRas.ExitVoid( "setInService" );
	}



	/****************************************************************
	* setInService
	* 
	* This method will set the selection state of the 
	*  "In Service" check box.
	*
	*   @param kbxBooleanAttribute State of the "In Service" check box
	*****************************************************************/
	public void setInService( kbxBooleanAttribute oAttribute )
	{
		m_oRas.Entry( "setInService" );
		m_cbInService.setSelected( oAttribute.getBoolean() );
		m_oRas.ExitVoid( "setInService" );
	}



	/****************************************************************
	* getInService
	* 
	* This method will return the selection state of the 
	*  "In Service" check box.
	* 
	*   @return boolean State of the "In Service" check box
	*****************************************************************/
	public boolean getInService()
	{
		return( m_oRas.InOutBoolean( "getInService",
								m_cbInService.isSelected() ) );
	}



	/****************************************************************
	* setConfirm
	* 
	* This method will set the selection state of the 
	*  "Confirm" check box.
	*
	*   @param kbxBooleanAttribute State of the "Confirm" check box
	*****************************************************************/
	public void setConfirm( kbxBooleanAttribute oAttribute )
	{
		m_oRas.Entry( "setConfirm" );
		// Only CLIENT and BE tabs create this check box.
		m_cbConfirm.setSelected( oAttribute.getBoolean() );
		m_oRas.ExitVoid( "setConfirm" );
	}



	/****************************************************************
	* getConfirm
	* 
	* This method will return the selection state of the 
	*  "Confirm" check box
	*
	*   @return boolean State of the "Confirm" check box
	*****************************************************************/
	public boolean getConfirm()
	{
		return( m_oRas.InOutBoolean( "getConfirm",
									 m_cbConfirm.isSelected() ) );
	}



	/*****************************************************************
	* itemStateChanged - Listen for a change in the selection state
	* of the component.  This is used in the combo box to determine
	* when a profile selection has been made.
	* 
	* @param ItemEvent . .. information on the event 
	*****************************************************************/
	public void itemStateChanged(ItemEvent oEvent)
	{
		// If this is our combo box and we are in a visible state
		//
		if ( (oEvent.getSource() == m_cmbProfile) && this.isShowing() )
		{
			// And it is an item being selected and not deselected 
			//
			if( (oEvent.getStateChange() == ItemEvent.SELECTED) &&
				!(kbxStringEdits.isStringNullOrSpace(m_cmbProfile.getSelectedItem().toString()))	)
			{
				// Let the parent dialog know so that it can take
				//  appropriate action
				//
				switch( m_iTab )
				{
					// m_iTab must equal a bare type to reach these calls, so tabs built with
					// PROFILE_TAB never do. The dialog cast must match the type or
					// ClassCastException is thrown. Every non-blank selection while showing calls
					// reInitialize, including one made through setSelectedProfile.
					case CLIENT_TAB:
						((kbxClientDialog)getDialog()).reInitialize();
						break;
						
					case BE_TAB:
						((kbxBusinessElementDialog)getDialog()).reInitialize();
						break;
						
					case BRIDGE_TAB:
						((kbxBridgeDialog)getDialog()).reInitialize();
						break;

					case NODE_TAB:
						((kbxNodeDialog)getDialog()).reInitialize();
						break;
				}
			}
		}
	}
	
}
