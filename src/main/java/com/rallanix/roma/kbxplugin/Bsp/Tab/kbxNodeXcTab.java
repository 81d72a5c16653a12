package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxTokenizedStringAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * Tab for node settings covering syslog flags, the default EMS, the error log, the trace count,
 * trace dump flags and the trace and NLS directories. Each get method writes the current panel
 * value into the attribute it is given, and each set method loads that attribute into the panel.
 */
public class kbxNodeXcTab extends kbxTab
{
	/**
	 * Prefix for this tab's resource keys. Each key below appends one character, 0 to 9 and then
	 * A.
	 */
	public static final String CLASSID = "1NdXcTb"; //kbxNodeXcTab
	public static final String ERROR = CLASSID + "0";
	public static final String API = CLASSID + "1";
	public static final String TRANS = CLASSID + "2";
	public static final String SYSLOG_INFO_TIP = CLASSID + "3";
	public static final String DEFAULT_EMS_TIP = CLASSID + "4";
	public static final String ERRLOG_FILE_TIP = CLASSID + "5";
	public static final String EMQ_TIP = CLASSID + "6";
	public static final String TRACE_COUNT_TIP = CLASSID + "7";
	public static final String TRACE_DUMP_TIP = CLASSID + "8";
	public static final String TRACE_DIR_TIP = CLASSID + "9";
	public static final String NLS_DIR_TIP = CLASSID + "A";

   //Member Variables
   private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxNodeXcTab" );
   /**
    * Defaults shown in a new tab before any set method loads stored values.
    */
   private final static String strERRLOG_DEFAULT = "kxcuser.log";
   private final static String strTRACEDIR_DEFAULT = "log";
   private final static int iTRACE_COUNT_DEFAULT = 1000;
   
   private kbxCheckBox m_cbSysLogError = null;
   private kbxCheckBox m_cbSysLogApi = null;
   private kbxCheckBox m_cbSysLogTrans = null;
   private kbxLabel m_lblDefaultEms = null;
   private kbxComboBox m_cmbDefaultEms = null;
   private kbxLabel m_lblErrLog = null;
   private kbxTextField m_txtErrLog = null;
   private kbxLabel m_lblEmq = null;
   private kbxTextField m_txtEmq = null;
   private kbxLabel m_lblTraceCount = null;
   private kbxIntField m_txtTraceCount = null;
   private kbxCheckBox m_cbTraceDumpApi = null;
   private kbxCheckBox m_cbTraceDumpTrans = null;
   private kbxLabel m_lblTraceDir = null;
   private kbxTextField m_txtTraceDir = null;
   private kbxLabel m_lblNlsDir = null;
   private kbxTextField m_txtNlsDir = null;
   
	public kbxNodeXcTab( kbxBaseTabDialog oParent, JTabbedPane oTabbedPane )
	{
		super( oParent, oTabbedPane );
		m_oRas.Entry( "kbxNodeXcTab" );
  
		//Create all of the objects we will need and set their properties
        
		GridBagConstraints oGridBagConstraints = new GridBagConstraints();

		//Create a kbxPanel with default formatting and layout it will use
		kbxPanel oMainPanel = new kbxPanel( new GridBagLayout() );
		// The extra 50 on the right keeps the fields away from the right edge of the tab.
		oMainPanel.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 50 ) );  //standard spacing from edge to border
		Insets  oInsets = new Insets( 5, 5, 5, 5 );   //standard spacing between fields
		oGridBagConstraints.insets = oInsets;

		//Set GBC so rows fill as you add/release (for expanding main display)
		oGridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		oGridBagConstraints.anchor = GridBagConstraints.WEST;

		//Set a few common elements used in this Panel to make it simpler
		oGridBagConstraints.gridy = 0;   //increments as you go down (move down a row)
		oGridBagConstraints.gridx = 0;   //increments to the right (move to next column of same row)
		oGridBagConstraints.gridheight = 1;
		oGridBagConstraints.gridwidth = 1;
		// weightx 1 lets each sub-panel stretch across the full width. weighty 0 keeps the rows
		// from growing taller.
		oGridBagConstraints.weightx = 1.0;
		oGridBagConstraints.weighty = 0.0;

		//---->row 1 column 1-3 syslog items      
		kbxPanel oSysLogPanel = new kbxPanel( new GridLayout( 1, 3 ) );   //arrange components in 1x3
		oSysLogPanel.setBorder( BorderFactory.createTitledBorder( kbxResources.getString( "1NdStz36" ) ) );

		//Create grouping of SysLog Items (centralized logging)
		m_cbSysLogError = new kbxCheckBox( kbxResources.getString( kbxNodeXcTab.ERROR ) );
		m_cbSysLogError.setName( "kbxNodeXcTab.m_cbSysLogError" );
		m_cbSysLogError.setToolTipText( kbxResources.getString( kbxNodeXcTab.SYSLOG_INFO_TIP ) );  //includes all 3 info (one will apply)
		m_cbSysLogApi = new kbxCheckBox( kbxResources.getString( kbxNodeXcTab.API ) );
		m_cbSysLogApi.setName( "kbxNodeXcTab.m_cbSysLogApi" );
		m_cbSysLogApi.setToolTipText( kbxResources.getString( kbxNodeXcTab.SYSLOG_INFO_TIP ) );  //includes all 3 info (one will apply)
		m_cbSysLogTrans = new kbxCheckBox( kbxResources.getString( kbxNodeXcTab.TRANS ) );
		m_cbSysLogTrans.setName( "kbxNodeXcTab.m_cbSysLogTrans" );
		m_cbSysLogTrans.setToolTipText( kbxResources.getString( kbxNodeXcTab.SYSLOG_INFO_TIP ) );  //includes all 3 info (one will apply)

		//Add all these items and put on the main Panel
		oSysLogPanel.add( m_cbSysLogError );
		oSysLogPanel.add( m_cbSysLogApi );
		oSysLogPanel.add( m_cbSysLogTrans );
		// GridBagLayout copies the constraints when a component is added. This is why the same
		// constraints object can be changed afterwards for the next row without moving this panel.
		oMainPanel.add( oSysLogPanel, oGridBagConstraints );
      
		//---->row 2 any number of items here
		oGridBagConstraints.gridx = 0;
		oGridBagConstraints.gridy++;

		//Build a panel with GridBackLayout for this row of items
		kbxPanel oEmsLog = new kbxPanel( new GridBagLayout () );
		GridBagConstraints oGridBagConstraintsEmsLog = new GridBagConstraints();
		oGridBagConstraintsEmsLog.insets = oInsets;

		//Set GBC so rows fill as you add/release (for expanding main display)
		oGridBagConstraintsEmsLog.fill = GridBagConstraints.HORIZONTAL;
		oGridBagConstraintsEmsLog.anchor = GridBagConstraints.WEST;

		//Set a few common elements used in this Panel to make it simpler
		oGridBagConstraintsEmsLog.gridy = 0;   //increments as you go down (move down a row)
		oGridBagConstraintsEmsLog.gridx = 0;   //increments to the right (move to next column of same row)
		oGridBagConstraintsEmsLog.gridheight = 1;
		oGridBagConstraintsEmsLog.gridwidth = 1;
		// Labels get weightx 0 and fields get weightx 1, so the label column keeps its preferred
		// width and the field column takes the extra width. Each row resets weightx and gridx to 0
		// before adding its label.
		oGridBagConstraintsEmsLog.weightx = 0;
		oGridBagConstraintsEmsLog.weighty = 0;
      
		//Labels on left should not expand
		m_lblDefaultEms = new kbxLabel( kbxResources.getString( "1NdStz38" ) );
		m_cmbDefaultEms = new kbxComboBox( kbxResources.getString( "1NdStz38" ), "kbxErrMsg242" );  //get list of EMS Profiles
		m_cmbDefaultEms.setName( "kbxNodeXcTab.m_cmbDefaultEms" );
		m_cmbDefaultEms.setToolTipText( kbxResources.getString( kbxNodeXcTab.DEFAULT_EMS_TIP ) );

		oEmsLog.add( m_lblDefaultEms, oGridBagConstraintsEmsLog );
		oGridBagConstraintsEmsLog.weightx = 1;
		oGridBagConstraintsEmsLog.gridx++;
		oEmsLog.add( m_cmbDefaultEms, oGridBagConstraintsEmsLog );

		//another item
		m_lblErrLog = new kbxLabel( kbxResources.getString( "1NdStz40" ) );
		m_txtErrLog = new kbxTextField();
		m_txtErrLog.setName( "kbxNodeXcTab.m_txtErrLog" );
		m_txtErrLog.setToolTipText( kbxResources.getString( kbxNodeXcTab.ERRLOG_FILE_TIP ) );
		// This default stays until setErrorLog replaces it with the attribute value.
		m_txtErrLog.setText( strERRLOG_DEFAULT );  //default
		
		oGridBagConstraintsEmsLog.weightx = 0;
		oGridBagConstraintsEmsLog.gridx = 0;
		oGridBagConstraintsEmsLog.gridy++;
		oEmsLog.add( m_lblErrLog, oGridBagConstraintsEmsLog );
		oGridBagConstraintsEmsLog.weightx = 1;
		oGridBagConstraintsEmsLog.gridx++;
		oEmsLog.add( m_txtErrLog, oGridBagConstraintsEmsLog );

		//another item
		m_lblEmq = new kbxLabel( kbxResources.getString( "1NdStz42" ) );
		// Unlike the error log field, this field has no default and starts empty.
		m_txtEmq = new kbxTextField();
		m_txtEmq.setName( "kbxNodeXcTab.m_txtEmq" );
		m_txtEmq.setToolTipText( kbxResources.getString( kbxNodeXcTab.EMQ_TIP ) );
		oGridBagConstraintsEmsLog.weightx = 0;
		oGridBagConstraintsEmsLog.gridx = 0;
		oGridBagConstraintsEmsLog.gridy++;
		oEmsLog.add( m_lblEmq, oGridBagConstraintsEmsLog );
	
		oGridBagConstraintsEmsLog.weightx = 1;
		oGridBagConstraintsEmsLog.gridx++;
		oEmsLog.add( m_txtEmq, oGridBagConstraintsEmsLog );

		//our last item (is an int)
		m_lblTraceCount = new kbxLabel( kbxResources.getString( "1NdStz44" ) );
		m_txtTraceCount = new kbxIntField();
		m_txtTraceCount.setName( "kbxNodeXcTab.m_txtTraceCount" );
		m_txtTraceCount.setToolTipText( kbxResources.getString( kbxNodeXcTab.TRACE_COUNT_TIP ) );
		// The field starts with the default count as text, so 1000 shows as "1000", until
		// setTraceCount overwrites it.
		m_txtTraceCount.setText( String.valueOf( iTRACE_COUNT_DEFAULT ) );

		oGridBagConstraintsEmsLog.weightx = 0;
		oGridBagConstraintsEmsLog.gridx = 0;
		oGridBagConstraintsEmsLog.gridy++;
		oEmsLog.add( m_lblTraceCount, oGridBagConstraintsEmsLog );
		oGridBagConstraintsEmsLog.weightx = 1;
		oGridBagConstraintsEmsLog.gridx++;
		oGridBagConstraintsEmsLog.fill = GridBagConstraints.HORIZONTAL;
		oEmsLog.add( m_txtTraceCount, oGridBagConstraintsEmsLog );
      
		//Insert into the main Panel
		oGridBagConstraints.gridx = 0;
		oGridBagConstraints.gridy++;   //move to next row
		oMainPanel.add( oEmsLog, oGridBagConstraints );

		//TraceDumpPanel
		//---->row 3 column 1-2 TraceDump items      
		kbxPanel oTraceDumpPanel = new kbxPanel( new GridLayout( 1, 2) );   //arrange components in one row
		oTraceDumpPanel.setBorder( BorderFactory.createTitledBorder( kbxResources.getString( "1NdStz46" ) ) );

		//Create grouping of TraceDump Items
		m_cbTraceDumpApi = new kbxCheckBox( kbxResources.getString( kbxNodeXcTab.API ) );
		m_cbTraceDumpApi.setName( "kbxNodeXcTab.m_cbTraceDumpApi" );
		m_cbTraceDumpApi.setToolTipText( kbxResources.getString( kbxNodeXcTab.TRACE_DUMP_TIP ) );  //includes both info (one will apply)
		m_cbTraceDumpTrans = new kbxCheckBox( kbxResources.getString( kbxNodeXcTab.TRANS ) );
		m_cbTraceDumpTrans.setName( "kbxNodeXcTab.m_cbTraceDumpTrans" );
		m_cbTraceDumpTrans.setToolTipText( kbxResources.getString( kbxNodeXcTab.TRACE_DUMP_TIP ) );  //includes both info (one will apply)

		//Add all these items
		oTraceDumpPanel.add( m_cbTraceDumpApi );
		oTraceDumpPanel.add( m_cbTraceDumpTrans );
		
		//Put on the main Panel
		oGridBagConstraints.gridx = 0;
		oGridBagConstraints.gridy++;   //move to next row
		oMainPanel.add( oTraceDumpPanel, oGridBagConstraints );
		
		//Directory Panel (trace & nls)
		//---->row 4 two dir items
		//Build a panel with GridBackLayout for this row of items
		kbxPanel oDirPanel= new kbxPanel( new GridBagLayout () );
		//Local copy of GridBagConstraints to use just for this Panel
		GridBagConstraints oGridBagConstraintsDir = new GridBagConstraints();
		oGridBagConstraintsDir.insets = oInsets;

		//Set GBC so rows fill as you add/release (for expanding main display)
		oGridBagConstraintsDir.fill = GridBagConstraints.HORIZONTAL;
		oGridBagConstraintsDir.anchor = GridBagConstraints.WEST;

		//Set a few common elements used in this Panel to make it simpler
		oGridBagConstraintsDir.gridy = 0;   //increments as you go down (move down a row)
		oGridBagConstraintsDir.gridx = 0;   //increments to the right (move to next column of same row)
		oGridBagConstraintsDir.gridheight = 1;
		oGridBagConstraintsDir.gridwidth = 1;
		oGridBagConstraintsDir.weightx = 0;
		oGridBagConstraintsDir.weighty = 0;

		//Labels on left should not expand
		m_lblTraceDir = new kbxLabel( kbxResources.getString( "1NdStz48" ) );  
		m_txtTraceDir = new kbxTextField();
		m_txtTraceDir.setName( "kbxNodeXcTab.m_txtTraceDir" );
		m_txtTraceDir.setToolTipText( kbxResources.getString( kbxNodeXcTab.TRACE_DIR_TIP ) );
		// This default stays until setTraceDir replaces it.
		m_txtTraceDir.setText( strTRACEDIR_DEFAULT );  //default

		oDirPanel.add( m_lblTraceDir, oGridBagConstraintsDir );
		oGridBagConstraintsDir.weightx = 1;
		oGridBagConstraintsDir.gridx++;
		oDirPanel.add( m_txtTraceDir, oGridBagConstraintsDir );
		
		//another item
		m_lblNlsDir = new kbxLabel( kbxResources.getString( "1NdStz50" ) );
		// This field has no default and starts empty.
		m_txtNlsDir = new kbxTextField();
		m_txtNlsDir.setName( "kbxNodeXcTab.m_txtNlsDir" );
		m_txtNlsDir.setToolTipText( kbxResources.getString( kbxNodeXcTab.NLS_DIR_TIP ) );
		oGridBagConstraintsDir.weightx = 0;
		oGridBagConstraintsDir.gridx = 0;
		oGridBagConstraintsDir.gridy++;
		oDirPanel.add( m_lblNlsDir, oGridBagConstraintsDir );
		oGridBagConstraintsDir.weightx = 1;
		oGridBagConstraintsDir.gridx++;
		oDirPanel.add( m_txtNlsDir, oGridBagConstraintsDir );
      
		//Insert into the main Panel
		oGridBagConstraints.gridx = 0;
		oGridBagConstraints.gridy++;   //move to next row
		oMainPanel.add( oDirPanel, oGridBagConstraints );
		
		//Add the Panel (will not expand)
		setLayout( new BorderLayout() );
		// NORTH keeps the main panel at its preferred height at the top. Any extra vertical space
		// in the tab stays empty below it.
		add( BorderLayout.NORTH, oMainPanel );

		m_oRas.ExitVoid( "kbxNodeXcTab" );  
	}
	
	/**
	 * Writes the three syslog checkboxes into the attribute as tokens, replacing whatever tokens
	 * it held.
	 */
	public void getSysLogInfo( kbxTokenizedStringAttr oTokenizedStringAttr )
	{
		m_oRas.Entry( "getSysLogInfo" );

		// Clear every token first so that an unchecked box removes its token. Any token other than
		// error, api or trans that was loaded from the attribute is dropped here, because only the
		// three checkbox tokens are added back.
		oTokenizedStringAttr.removeAllTokens();

		//First read from the Panel and update the LDAP object
		if ( m_cbSysLogError.isSelected() ) {
			oTokenizedStringAttr.addToken( "error" );
		}

		if ( m_cbSysLogApi.isSelected() ) {
			oTokenizedStringAttr.addToken( "api" );
		}

		if ( m_cbSysLogTrans.isSelected() ) {
			oTokenizedStringAttr.addToken( "trans" );
		}

		m_oRas.ExitVoid ( "getSysLogInfo" );
	}
	
	public void setSysLogInfo( kbxTokenizedStringAttr oTokenizedStringAttr )
	{
		m_oRas.Entry( "setSysLogInfo" );

		// Each box is checked only if its exact token is present. Other tokens in the attribute
		// show up nowhere on the panel. The token strings must match those written in
		// getSysLogInfo.
		m_cbSysLogError.setSelected( oTokenizedStringAttr.contains( "error" ) );
		m_cbSysLogApi.setSelected( oTokenizedStringAttr.contains( "api" ) );
		m_cbSysLogTrans.setSelected( oTokenizedStringAttr.contains( "trans" ) );

		m_oRas.ExitVoid ( "setSysLogInfo" );
	}
	
	public String getSelectedEms()
	{
		// When the blank entry is chosen this returns a single space, not an empty string.
		return m_oRas.InOutString( "getSelectedEms", ( ( String )m_cmbDefaultEms.getSelectedItem() ) );
	}
	
	/**
	 * Index 0 is the blank entry added in setDefaultEms, not an EMS profile.
	 */
	public int getSelectedEmsIdx()
	{
		return m_oRas.InOutInt( "getSelectedEmsIdx", m_cmbDefaultEms.getSelectedIndex() );
	}
	
	/**
	 * Rebuilds the EMS list from the attribute's valid values, then selects the attribute's
	 * current value.
	 */
	public void setDefaultEms( kbxCommonNameAttribute oCommonNameAttribute )
	{
		m_oRas.Entry( "setDefaultEms" );

		//Populate with list of EMS, with a blank item at the start
		m_cmbDefaultEms.removeAllItems();
		// The blank entry always sits at index 0, so the EMS names start at index 1. It is also
		// the selection used when loading the list fails.
		m_cmbDefaultEms.addItem( " " );
		try
		{
			String aEmsList[] = null;
			aEmsList = oCommonNameAttribute.getValidValues();
			for ( int iCount = 0; iCount < aEmsList.length; iCount++ )
			{
				m_cmbDefaultEms.addItem( aEmsList[ iCount ] );
			}
			// Select the name currently stored in the attribute, after the list has been rebuilt.
			m_cmbDefaultEms.setSelectedItem( oCommonNameAttribute.getString() );
		}
		catch ( kbxLDAPexception e )
		{
			m_oRas.PrintExceptionString( e.getMessage() + "\n" + e.getApiMessage( false ) + e.getMessage() + "\n" +
				e.getApiMessage( true ) );
			// Names added to the list before the exception stay in it. Only the selection falls
			// back to the blank entry.
			m_cmbDefaultEms.setSelectedItem( " " );
		}

		m_oRas.ExitVoid ( "setDefaultEms" );
	}
	
	public void getErrorLog( kbxStringAttribute oStringAttribute )
	{
		m_oRas.Entry( "getErrorLog" );
		//First read from the Panel and update the LDAP object
		oStringAttribute.setString( m_txtErrLog.getText() );

		m_oRas.ExitVoid ( "getErrorLog" );
	}
	
	public void setErrorLog( kbxStringAttribute oStringAttribute )
	{
		m_oRas.Entry( "setErrorLog" );

		m_txtErrLog.setText( oStringAttribute.toString() );

		m_oRas.ExitVoid ( "setErrorLog" );
	}
	
	public void getEmq( kbxStringAttribute oStringAttribute )
	{
		m_oRas.Entry( "getEmq" );

		//First read from the Panel and update the LDAP object
		oStringAttribute.setString( m_txtEmq.getText() );

		m_oRas.ExitVoid ( "getEmq" );
	}
	
	public void setEmq( kbxStringAttribute oStringAttribute )
	{
		m_oRas.Entry( "setEmq" );

		//Read from the LDAP object and update the Panel
		m_txtEmq.setText( oStringAttribute.toString() );

		m_oRas.ExitVoid ( "setEmq" );
	}
	
	public void getTraceCount( kbxIntAttribute oIntAttribute )
	{
		m_oRas.Entry( "getTraceCount" );

		//First read from the Panel and update the LDAP object
		oIntAttribute.setInt( m_txtTraceCount.getText() );

		m_oRas.ExitVoid ( "getTraceCount" );
	}
	
	public void setTraceCount( kbxIntAttribute oIntAttribute )
	{
		m_oRas.Entry( "setTraceCount" );

		//Read from the LDAP object and update the Panel
		m_txtTraceCount.setText( String.valueOf( oIntAttribute.getInt() ) );

		m_oRas.ExitVoid ( "setTraceCount" );
	}
	
	/**
	 * Writes the two trace dump checkboxes into the attribute as tokens, replacing its previous
	 * tokens.
	 */
	public void getTraceDumpInfo( kbxTokenizedStringAttr oTokenizedStringAttr )
	{
		m_oRas.Entry( "getTraceDumpInfo" );

		// As with the syslog tokens, clearing first means only api and trans survive a round trip.
		// Any other token in the attribute is lost.
		oTokenizedStringAttr.removeAllTokens();

		//First read from the Panel and update the LDAP object
		if ( m_cbTraceDumpApi.isSelected() ) {
			oTokenizedStringAttr.addToken( "api" );
		}

		if ( m_cbTraceDumpTrans.isSelected() ) {
			oTokenizedStringAttr.addToken( "trans" );
		}

		m_oRas.ExitVoid ( "getTraceDumpInfo" );
	}
	
	public void setTraceDumpInfo( kbxTokenizedStringAttr oTokenizedStringAttr )
	{
		m_oRas.Entry( "setTraceDumpInfo" );

		// The token names must match the ones written in getTraceDumpInfo.
		m_cbTraceDumpApi.setSelected( oTokenizedStringAttr.contains( "api" ) );
		m_cbTraceDumpTrans.setSelected( oTokenizedStringAttr.contains( "trans" ) );

		m_oRas.ExitVoid ( "setTraceDumpInfo" );
	}
	
	public void getTraceDir( kbxStringAttribute oStringAttribute )
	{
		m_oRas.Entry( "getTraceDir" );
		//First read from the Panel and update the LDAP object
		oStringAttribute.setString( m_txtTraceDir.getText() );

		m_oRas.ExitVoid ( "getTraceDir" );
	}
	
	public void setTraceDir( kbxStringAttribute oStringAttribute )
	{
		m_oRas.Entry( "setTraceDir" );

		m_txtTraceDir.setText( oStringAttribute.toString() );

		m_oRas.ExitVoid ( "setTraceDir" );
	}
	
	public void getNlsDir( kbxStringAttribute oStringAttribute )
	{
		m_oRas.Entry( "getNlsDir" );
		//First read from the Panel and update the LDAP object
		oStringAttribute.setString( m_txtNlsDir.getText() );

		m_oRas.ExitVoid ( "getNlsDir" );
	}
	
	public void setNlsDir( kbxStringAttribute oStringAttribute )
	{
		m_oRas.Entry( "setNlsDir" );

		m_txtNlsDir.setText( oStringAttribute.toString() );

		m_oRas.ExitVoid ( "setNlsDir" );
	}
	
}
