package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxplugin.Ucn.Tab.kbxExternalSystemTab;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxNameValuePairsTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
*
* This class implements the External System Dialog object
*
* This class contains all the panels and manages their use as the user
* edits and saves an External System configuration.  Table selection objects
* are managed by the parent class - this class handles the data editing.
*/
public class kbxExternalSystemDialog extends kbxUcDialog
{
	//  Class name
	public static final String CLASSID = "kbxExternalSystemDialog";

	//  Static ras object
	private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID );

	// Objects to fill the Tabpanes
    private kbxNameValuePairsTab  m_oNameValueTab = null;
    /**
     * Both tab fields stay null until buildTabs runs from the constructor.
     */
    private kbxExternalSystemTab m_oExtSysTab = null;

    /**
     * Help key passed to the parent dialog.
     */
    private static final String HELP = "kbxwesys";

	/**
	*	@param oCanvas - the creating canvas object
	*
	*	Create an kbxExternalSystemDialog object.
	*/
	public kbxExternalSystemDialog( kbxAppletCanvas oCanvas )
	{
		// call super with TRUE for modal
		super( oCanvas, true, HELP );

		m_oRas.Entry( CLASSID );

		// Set Dialog Title
		setTitle( kbxResources.getString( kbxExternalSystemPlugIn.TITLE_TEXT ) );

		// Outer panel to hold border
		kbxPanel oEtched = new kbxPanel( new BorderLayout( ) );
		// A 5-pixel empty border on each side surrounds the tabbed pane.
		oEtched.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );
		oEtched.add( m_oJTabbedPane, BorderLayout.CENTER );
		_panel.add( oEtched );

		// Tabs are built after the tabbed pane is placed. pluginInitialize dereferences
		// m_oExtSysTab and m_oNameValueTab, so they must exist by then.
		buildTabs( );

		m_oRas.ExitVoid( CLASSID );
	}

	/**
	*	@param oGuiInfo - information about the tree position of the entry
	*	@param oPlugInInfo - information about the plug-in and its stanza
	*
	*	Initialize the dialog with the information stored in the plug-in stanza,
	*	transfering it to the tab dialogs.
    */
	public void
	pluginInitialize(	kbxGuiInfo oGuiInfo,
                        kbxPlugInInfo oPlugInInfo )
	{
		m_oRas.Entry("pluginInitialize");

		/* When creating, the connector cardinality check must allow a new
			instance under the parent node; otherwise the dialog is cancelled.
			*/
		kbxStanzaPlugIn oStanzaPI = oPlugInInfo.getStanzaPlugIn();
		// The number of existing siblings under the tree parent feeds the cardinality check below.
		// Only create mode consults it; update mode always goes on.
		int iSubCount = oStanzaPI.list( oGuiInfo.getTreeParentNode().getDistinguishedName() ).length;
		kbxUcPlugIn oPlugIn = (kbxUcPlugIn) oStanzaPI;
		kbxConnectorPlugIn oConnectorPlugIn = oPlugIn.getConnectorPlugIn();

		// create case - no instances of the parent cardinality must not be 0
		if( ! oPlugInInfo.isUpdateMode() && oConnectorPlugIn.cardinality(
                                                                oPlugIn.getPlugInName(),
                                                                oGuiInfo.getTreeParentPlugIn(),
                                                                iSubCount,
                                                                 1 ) == 0 )
		{
			// Display an error message and do not bring up the dialog
			kbxUtility.showError( kbxResources.getString( "CmdText01" ),
                            kbxResources.getString( "kbxConnectorStanzaPlugIn1",
                                                                    oStanzaPI.getTitle(),
                                                                    oGuiInfo.getTreeParentPlugIn().getTitle() ) );
			// Controller value 1 marks the dialog as not shown. The early return skips
			// super.pluginInitialize, so no tab is filled.
			oPlugInInfo.setDialogController( 1 );
			m_oRas.ExitVoid("pluginInitialize");
			return;
		}

		// Set up the sub dialog first
		super.pluginInitialize( oGuiInfo, oPlugInInfo );

		// Get the stanza we are working with into an object we can use
        kbxExternalSystemStanza oStanza = (kbxExternalSystemStanza) oPlugInInfo.getStanza();

		// local selection list if no dispatcher
		boolean force = false;
		// The parent's localized title is compared with the localized dispatcher title. Any other
		// parent forces local selection.
		String parentPluginName = oGuiInfo.getTreeParentPlugIn().getTitle();
		if(!parentPluginName.equals(kbxResources.getString("kbxDispatcherPlugIn2"))){
			force = true;
		}
		m_oExtSysTab.forceLocal (force);

		// Common Information tab
		m_oExtSysTab.setSysType( oStanza.getSysType() );
		m_oExtSysTab.setMsgLibrary( oStanza.getMsgLibraryPath() );
		m_oExtSysTab.setCodeLibrary( oStanza.getCodeLibraryPath() );

		// Name/value pair tab
        kbxNameValueListAttr oAttr = oStanza.getNameValue();
        // Passes true only when creating. It runs before setNameValueTable, so the table shows the
        // list as left by this call.
        oConnectorPlugIn.requiredEntries(oPlugIn.getPlugInName(), oAttr, !oPlugInInfo.isUpdateMode());
        m_oNameValueTab.setNameValueTable( oAttr );

		m_oRas.ExitVoid("pluginInitialize");
	}





	/**
	*	@param oStanza - modify the passed stanza using the information from
	*					 the GUI
	*
	*	Set the passed stanza object with the values from the GUI
    */
	public void
	setStanzaAttributes( kbxStanza oStanza )
	{
		// The parent fills its own tabs first, then this dialog fills the external-system fields.
		m_oRas.Entry("setStanzaAttributes");

		// Set the sub tabs
		super.setStanzaAttributes(oStanza);

		// Get the stanza we are working with into an object we can use
        kbxExternalSystemStanza objStanza = (kbxExternalSystemStanza) oStanza;

		// Common Information tab
		m_oExtSysTab.getSysType( objStanza.getSysType() );
		// Each tab receives the stanza's attribute object; no return value is used.
		m_oExtSysTab.getMsgLibrary( objStanza.getMsgLibraryPath() );
		m_oExtSysTab.getCodeLibrary( objStanza.getCodeLibraryPath() );

		// Get the name value attribute
		m_oNameValueTab.getNameValue( objStanza.getNameValue() );

		m_oRas.ExitVoid("setStanzaAttributes");
	}


	// Builds the tabs in the tab pane
	private void buildTabs()
	{
		m_oRas.Entry("buildTabs");

		// Add the identifier tab
		m_oIdTab = new kbxIDNameDescTab(this, m_oJTabbedPane);
		// Tab order is identifier, external system, then name/value pairs. setDisplayTab runs only
		// after all three are added.
		addTab( m_oIdTab, kbxResources.getString(TAB_IDENT_TEXT));

		// External System tab
		m_oExtSysTab = new kbxExternalSystemTab( this, m_oJTabbedPane);
		addTab( m_oExtSysTab, kbxResources.getString(kbxExternalSystemPlugIn.TITLE_TEXT));

		// Name Value pair tab
		m_oNameValueTab = new kbxNameValuePairsTab(this, m_oJTabbedPane);
		addTab( m_oNameValueTab, kbxResources.getString("kbxConnectorStanzaPlugIn8"));

		setDisplayTab();
		m_oJTabbedPane.requestFocus();
		m_oRas.ExitVoid("buildTabs");


	}
	/**
	 * Resource key "kbxExternalSystemDialog1" for the identifier tab label.
	 */
	public static final String TAB_IDENT_TEXT = CLASSID + "1";
}
