package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCMtoFNameValueListAttr;
import com.rallanix.roma.kbxplugin.Ftc.Tab.kbxFCIDDnDescTab;
import com.rallanix.roma.kbxplugin.Ftc.Tab.kbxFCMtoFDispatcherTab;
import com.rallanix.roma.kbxplugin.Ftc.Tab.kbxFUDispatcherTab;
import com.rallanix.roma.kbxplugin.Ftc.Tab.kbxMFDispOS390OptionsEntryTab;
import com.rallanix.roma.kbxplugin.Ftc.Tab.kbxMToFEntryTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
 * This dialog has four tabs: ID, dispatcher, M to F entry and OS/390 options. pluginInitialize
 * copies the stanza into the tabs, and setStanzaAttributes copies the tabs back.
 */
public class kbxFCMtoFDispatcherDialog
  extends kbxFCStanzaTabDialog
{

////////////////////////////////////////////////////////////////////////////////
//
// The dispatcher instance dialog class.
//
////////////////////////////////////////////////////////////////////////////////

 public kbxFCMtoFDispatcherDialog( kbxAppletCanvas owner )
  {

   super( owner, true, HELP );
   // The trace entry comes after super(...), because that call has to be the first statement.
   m_oRas.Entry("kbxFCMtoFDispatcherDialog");

   // Set a title for the dialog.
   setTitle( kbxResources.getString("FTC.PLG.000009") );

   // prepare the space for tab(s)
   kbxPanel oPanel = new kbxPanel(new BorderLayout());
   // This puts a 5 pixel empty margin on every side of the tabbed pane.
   oPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
   m_oJTabbedPane.setName( "kbxFCDispatcherDialog.m_oJTabbedPane" );
   oPanel.add(m_oJTabbedPane, BorderLayout.CENTER);
   // _panel comes from the superclass; the tabbed pane panel is placed inside it.
   _panel.add(oPanel);

   // Build tab(s) to the dialog.
   buildTabs();

   m_oRas.ExitVoid("kbxFCMtoFDispatcherDialog");
  } // kbxFCMtoFDispatcherDialog

  ////////////////////////////////////////////////////////////////////////////////
  //
  // Method Name: dispose
  //
  //
  // Parameters: none
  //
  //
  // Functionality: Dispose the dialog. The local tab references are
  //                cleared when the ID tab is set.
  //
  //
  // Calls: super.dispose().
  //
  // Return Values: none
  //
  ////////////////////////////////////////////////////////////////////////////////
  public void dispose()
  {
    m_oRas.Entry("dispose");

    // m_oIdTab is set in buildTabs from the constructor. The three tab fields of this class are
    // cleared only while it is non-null.
    if ( m_oIdTab != null )
    {
	   m_oDispatcherTab = null;
      m_oMtoFTab       = null;
      m_oMVSOptionsTab = null;
    }

    super.dispose();

    m_oRas.ExitVoid("dispose");
  } // dispose

  ////////////////////////////////////////////////////////////////////////////////
  //
  // Method Name: pluginInitialize
  //
  //
  // Parameters: kbxGuiInfo     oGuiInfo
  //             kbxPlugInInfo  oPlugInInfo
  //
  //
  // Functionality: Initialize plug-in.
  //
  //
  // Calls: super.pluginInitialize()
  //        kbxFCMtoFNameValueListAttr.getFileName()
  //        kbxFCMtoFNameValueListAttr.getEndOfFileMethod()
  //        kbxFCMtoFNameValueListAttr.getEndOfFileCount()
  //        kbxFCMtoFNameValueListAttr.getPath()
  //        kbxFCMtoFNameValueListAttr.getTransferMode()
  //        kbxFCMtoFNameValueListAttr.isAddNewLine()
  //        kbxFCDispatcherStanza.getRomaEMS()
  //        kbxFCDispatcherStanza.getStorageQueue()
  //        kbxPlugInFactory.getStanzaPlugIn( String )
  //
  //        kbxMToFEntryTab.setFilename()
  //        kbxMToFEntryTab.setEndOfFileMethod()
  //        kbxMToFEntryTab.setEndOfFileCount()
  //        kbxMToFEntryTab.setPath()
  //        kbxMToFEntryTab.setTransferMode()
  //        kbxMToFEntryTab.setNewLine()
  //
  //        kbxFUDispatcherTab.setControlState()
  //        kbxFUDispatcherTab.setStorageQ()
  //        kbxFUDispatcherTab.setEms()
  //        kbxFUDispatcherTab.setServer()
  //        kbxFUDispatcherTab.populateAutoGenBep()
  //
  //        kbxMFDispOS390OptionsEntryTab.populateRecordFormat()
  //        kbxMFDispOS390OptionsEntryTab.populateSpaceAllocationUnit()
  //        kbxMFDispOS390OptionsEntryTab.setData()
  //
  //        kbxFCIDDnDescTab.setPath()
  //
  // Return Values: none
  //
  ////////////////////////////////////////////////////////////////////////////////
  public void pluginInitialize( kbxGuiInfo oGuiInfo, kbxPlugInInfo oPlugInInfo )
  {
    m_oRas.Entry("pluginInitialize");

    // Initialize GUI
    if ( oPlugInInfo.isAddMode() == true )
    {
      ( (kbxFCIDDnDescTab) m_oIdTab ).setPath( oGuiInfo.getTreeParentName() );
	  // In add mode, the ID tab path is the tree parent name and the dispatcher tab gets false. In
	  // edit mode it gets true.
	  m_oDispatcherTab.setControlState( false );
    }
    else
    {
	  m_oDispatcherTab.setControlState( true );

      // Editing an existing entry
      m_bUpdateMode = true;
    }

    // The base class is initialized after the mode-dependent tab setup and before the fields are
    // filled from the stanza.
    super.pluginInitialize( oGuiInfo, oPlugInInfo );

    // Get the stanza being edited
    kbxFCMtoFDispatcherStanza oStanza = (kbxFCMtoFDispatcherStanza)
                                         oPlugInInfo.getStanza();

    // Get plug-in factory
    kbxPlugInFactory oFactory = kbxPlugInFactory.getFactory();

    // Prepare the tab display fields

    m_oDispatcherTab.setStorageQ( ( (kbxFCDispatcherStanza) oStanza )
                                             .getStorageQueue()
                                );
	m_oDispatcherTab.setEms    ( ( (kbxFCDispatcherStanza) oStanza ).getRomaEMS() );
	m_oDispatcherTab.setServer ( oStanza );

    // If the business element plug-in or its CN list cannot be had, the message is only traced.
    // The dialog still opens, with the BEP combo box not populated.
    try
    {
      // retrieve the list of BEP (by group CNs)
      kbxStanzaPlugIn oStanzaPlugIn =
        oFactory.getStanzaPlugIn(
          "com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn"
          );

	  // These are the CNs of all entries of the profile business element plug-in, used as the
	  // combo box choices.
	  String[] aBepNames = oStanzaPlugIn.listCNs();

	  // Populate the BEP data (populate the combo box)
	  m_oDispatcherTab.populateAutoGenBep(
        ( (kbxFCDispatcherStanza) oStanza ).getServerCN(),aBepNames
        );
    }
    catch (kbxRomException oRomException)
    {
      m_oRas.PrintString( oRomException.getMessage() );
    }
    // Retrieve the M to F attribute
    kbxFCMtoFNameValueListAttr oMtoFAttr = oStanza.getMtoFAttr() ;

    // Set database information to GUI fields
    m_oMtoFTab.setFilename( oMtoFAttr.getFileName() );

	m_oMtoFTab.setEndOfFileMethod( oMtoFAttr.getEndOfFileMethod() );
	m_oMtoFTab.setEndOfFileCount( oMtoFAttr.getEndOfFileCount() );

	m_oMtoFTab.setPath( oMtoFAttr.getPath() );
	m_oMtoFTab.setTransferMode( oMtoFAttr.getTransferMode() );
	m_oMtoFTab.setNewLine( oMtoFAttr.isAddNewLine() );

    // Populate the combo boxes
    m_oMVSOptionsTab.populateRecordFormat( oMtoFAttr );
    // Both combo boxes are filled before setData writes the stored values into the same tab.
    m_oMVSOptionsTab.populateSpaceAllocationUnit( oMtoFAttr );

    // IB -> GUI OS390 option data fields
    m_oMVSOptionsTab.setData( oMtoFAttr );

    m_oRas.ExitVoid("pluginInitialize");
  } // pluginInitialize

  ////////////////////////////////////////////////////////////////////////////////
  //
  // Method Name:  setStanzaAttributes
  //
  //
  // Parameters: kbxStanza oStanza
  //
  //
  // Functionality: Set stanza attributes from fields of this (dialog) class.
  //
  //
  // Calls: super.setStanzaAttributes()
  //        kbxFCMtoFNameValueListAttr.getFileName()
  //        kbxFCMtoFNameValueListAttr.getEndOfFileMethod()
  //        kbxFCMtoFNameValueListAttr.getEndOfFileCount()
  //        kbxFCMtoFNameValueListAttr.getPath()
  //        kbxFCMtoFNameValueListAttr.getTransferMode()
  //        kbxFCMtoFNameValueListAttr.setAddNewLine()
  //
  //        kbxMToFEntryTab.getFilename()
  //        kbxMToFEntryTab.getEndOfFileMethod()
  //        kbxMToFEntryTab.getEndOfFileCount()
  //        kbxMToFEntryTab.getPath()
  //        kbxMToFEntryTab.getTransferMode()
  //        kbxMToFEntryTab.getNewLine()
  //
  //        kbxFUDispatcherTab.getSelectedEms()
  //        kbxFUDispatcherTab.getBEP()
  //        kbxFUDispatcherTab.getData()
  //
  //        kbxMFDispOS390OptionsEntryTab.getData()
  //
  //        kbxFCDispatcherStanza.genDispServer()
  //
  //        kbxFreeFormStanza.getDistinguishedName()
  //
  // Return Values: none
  //
  ////////////////////////////////////////////////////////////////////////////////
  public void setStanzaAttributes( kbxStanza oStanza )
  {
    m_oRas.Entry("setStanzaAttributes");

    // The base attributes are written first, and then the dispatcher-specific ones.
    super.setStanzaAttributes( oStanza );
    kbxFCMtoFDispatcherStanza oMtoFStanza = (kbxFCMtoFDispatcherStanza)oStanza;

	m_oDispatcherTab.getSelectedEms(
	  ( (kbxFCDispatcherStanza) oMtoFStanza )
	  .getRomaEMS()
	  );

    // Get EMS and Server data for storage queue
    String strPathDn    = "";
    // This is the cn of the entry's getPathDN(); getData uses it with the entry's own cn for the
    // storage queue data.
    String strPathDNCN  = ((kbxFreeFormStanza)oStanza)
                           .getDistinguishedName()
                           .getPathDN()
                           .getCnName();
    String strSrvGroup  = ((kbxFCMtoFDispatcherStanza)oStanza)
                           .getDistinguishedName()
                           .getCnName();
    // The result of genDispServer for the selected BEP is passed on to getData.
    boolean boolSrvGroup=((kbxFCDispatcherStanza)oMtoFStanza)
                      .genDispServer( m_oDispatcherTab.getBEP() );
	m_oDispatcherTab.getData(oMtoFStanza,strPathDNCN,strSrvGroup,boolSrvGroup);

    kbxFCMtoFNameValueListAttr oMtoFAttr = oMtoFStanza.getMtoFAttr();

    // GUI -> IB M to F data fields
    m_oMtoFTab.getFilename( oMtoFAttr.getFileName() );

	// These get calls receive the attribute's own field objects, and the tab fills them in. Only
	// the new-line flag is copied back through a setter.
	m_oMtoFTab.getEndOfFileMethod( oMtoFAttr.getEndOfFileMethod() );
	m_oMtoFTab.getEndOfFileCount( oMtoFAttr.getEndOfFileCount() );

	m_oMtoFTab.getPath( oMtoFAttr.getPath() );
	m_oMtoFTab.getTransferMode( oMtoFAttr.getTransferMode() );
	oMtoFAttr.setAddNewLine( m_oMtoFTab.getNewLine() );

    // GUI -> IB OS390 option data fields
    m_oMVSOptionsTab.getData( oMtoFAttr );

    m_oRas.ExitVoid("setStanzaAttributes");
  } // setStanzaAttributes

  ////////////////////////////////////////////////////////////////////////////////
  //
  // Method Name: buildTabs
  //
  //
  // Parameters: none
  //
  //
  // Functionality: Initialize panels.
  //
  //
  // Calls: addTab()
  //
  // Return Values: none
  //
  ////////////////////////////////////////////////////////////////////////////////
  private void buildTabs()
  {
    m_oRas.Entry("buildTabs");

	// The order of the addTab calls sets the tab order; index 0, selected below, is this ID tab.
	m_oIdTab         = new kbxFCIDDnDescTab   ( this, m_oJTabbedPane, false );
    addTab( m_oIdTab,
            kbxResources.getString( "FTC.000004" ) );

	// It is built as kbxFCMtoFDispatcherTab but held through the kbxFUDispatcherTab type, whose
	// methods the other methods call.
	m_oDispatcherTab  = new kbxFCMtoFDispatcherTab( this, m_oJTabbedPane );
	addTab( m_oDispatcherTab,
	        kbxResources.getString( "FTC.TAB.000005" ) );

    m_oMtoFTab = new kbxMToFEntryTab( this, m_oJTabbedPane );
    addTab( m_oMtoFTab,
            kbxResources.getString( "FTC.TAB.000001" ) );

    m_oMVSOptionsTab = new kbxMFDispOS390OptionsEntryTab(this, m_oJTabbedPane);
    addTab( m_oMVSOptionsTab,
            kbxResources.getString( "FTC.TAB.000006" ) );

    // Set the selection to the first tab
    m_oJTabbedPane.setSelectedIndex(0);
    m_oJTabbedPane.requestFocus();

    m_oRas.ExitVoid("buildTabs");
  } // buildTabs

  //===================================================================================
  private static kbxRasTrace m_oRas           = new kbxRasTrace(
                                                  "kbxFCMtoFDispatcherDialog" );

  // Help ID
  private static final String HELP            = "kbxfdisp";

  // Panels and Tables
  private boolean m_bUpdateMode               = false;
  /**
   * These are all set by buildTabs from the constructor, so they are non-null until dispose clears
   * them.
   */
  private kbxFUDispatcherTab       m_oDispatcherTab    = null;
  private kbxMToFEntryTab          m_oMtoFTab          = null;
  private kbxMFDispOS390OptionsEntryTab m_oMVSOptionsTab	= null;



}
