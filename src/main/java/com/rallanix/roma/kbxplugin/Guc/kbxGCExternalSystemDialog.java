/*
 * Edits a GC external system stanza in a tabbed dialog with identity, external-system and
 * name/value-pair tabs. The constructor lays out the tabbed pane and builds the tabs.
 * pluginInitialize then loads the stanza's system type, library paths and name/value list into
 * them, and setStanzaAttributes later hands the stanza's attributes back to the same tabs. The tab
 * fields are assigned only in buildTabs, so the constructor must run before either of the other
 * methods.
 */
package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxplugin.Guc.Tab.kbxGUExternalSystemTab;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxNameValuePairsTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
 * Dialog for editing a GC external system stanza.
 */
public class kbxGCExternalSystemDialog extends kbxGUDialog
{
	public static final String CLASSID = "kbxGCExternalSystemDialog";

/**
 * kbxGCExternalSystemDialog constructor.
 * @param oBaseCanvas kbxAppletCanvas
 * @param oPlugIn kbxGCExternalSystemPlugIn
 */
public kbxGCExternalSystemDialog(kbxAppletCanvas oBaseCanvas, kbxGCExternalSystemPlugIn oPlugIn )
{
	// HELP is static, so it can be used in this explicit super call, where instance fields are not
	// yet available.
	super(oBaseCanvas, true, HELP);
	final String METHOD_NAME = CLASSID;

	m_oRas.Entry(METHOD_NAME);

	// Stored before buildTabs and kept for pluginInitialize, which requests valid values through
	// it.
	m_oPlugIn = oPlugIn;
	setTitle ( kbxResources.getString("GUC.PLG.000005") );

	kbxPanel panel = new kbxPanel(new BorderLayout());
	panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
	// "Center" is the BorderLayout center constraint, so the tabbed pane fills the padded panel.
	panel.add(m_oJTabbedPane, "Center");
	_panel.add(panel);
	buildTabs();

	m_oRas.ExitVoid(METHOD_NAME);
}
/**
 * Initialize the dialog.
 */
public void pluginInitialize(kbxGuiInfo oGui, kbxPlugInInfo oPlugInInfo)
{
	final String METHOD_NAME = "pluginInitialize";
	m_oRas.Entry(METHOD_NAME);

	// The parent's title is matched against a resource string below, so the outcome depends on the
	// loaded resource text.
	String		sParentPlugIn	= oGui.getTreeParentPlugIn().getTitle();
	kbxDistinguishedName[]	oSiblings	= oPlugInInfo.getStanzaPlugIn().list(oGui.
						getTreeParentNode().getDistinguishedName());
	int			iSiblings		= oSiblings.length;
		
	// The cast throws ClassCastException if the stanza plug-in is not a kbxGUPlugIn.
	kbxGUPlugIn				oPlugIn			= (kbxGUPlugIn) oPlugInInfo.getStanzaPlugIn();
	kbxGUConnectorPlugIn	oConnectorPlugIn= oPlugIn.getConnectorPlugIn();

	// let the super do his thing
	super.pluginInitialize(oGui, oPlugInInfo);
	
	// let's specialize stuff
	// get the stanza
	kbxGCExternalSystemStanza oStanza = (kbxGCExternalSystemStanza) oPlugInInfo.getStanza();
	boolean forceLocal = false;
	boolean disableLocalOptions = false;

	// Only systems under the connector plug-in are forced local.
	if ( sParentPlugIn.equals ( kbxResources.getString("kbxGCConnectorPlugIn0") ) ) { 
		forceLocal = true;
	} else {
		disableLocalOptions = true;
	}
	// Exactly one of the following two calls gets true.
	m_oExtSysTab.forceLocal( forceLocal ); 
	m_oExtSysTab.forceDisableLocal( disableLocalOptions );

	m_oExtSysTab.setSysType				( oStanza.getSysType() );
	m_oExtSysTab.setMsgLibrary			( oStanza.getMsgLibraryPath() );
	m_oExtSysTab.setCodeLibrary			( oStanza.getCodeLibraryPath() );

	m_oPlugIn.getValidValues("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn");
	m_oPlugIn.getValidValues("com.rallanix.roma.kbxplugin.Bsp.kbxMessageDescriptionPlugIn");
	m_oPlugIn.getValidValues("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn");
	
	// let's get the negotiated vector of name value pair properties
	kbxNameValueListAttr	oList = oStanza.getNameValue();

	// The last argument is true only when the dialog is not in update mode, that is, while a new
	// stanza is being created.
	oConnectorPlugIn.requiredEntries(oPlugIn.getPlugInName(), oList, !oPlugInInfo.isUpdateMode());

	// let's populate the list of name value pairs
	m_oNameValueTab.setNameValueTable(oList);
	m_oRas.ExitVoid(METHOD_NAME);
}
/**
 * Collect the information from the gui and place it in the stanza
 */
public void setStanzaAttributes(kbxStanza oStanza)
{
	final String METHOD_NAME = "setStanzaAttributes";

	m_oRas.Entry(METHOD_NAME);
	// Super runs first, so the base attributes are collected before the external-system ones.
	super.setStanzaAttributes(oStanza);
																
	kbxGCExternalSystemStanza oExtSysStanza = (kbxGCExternalSystemStanza) oStanza;

	// Each tab getter receives the stanza's own attribute object instead of returning a value.
	m_oExtSysTab.getSysType				( oExtSysStanza.getSysType() );
	m_oExtSysTab.getMsgLibrary			( oExtSysStanza.getMsgLibraryPath() );
	m_oExtSysTab.getCodeLibrary			( oExtSysStanza.getCodeLibraryPath() );

	m_oNameValueTab.getNameValue(oExtSysStanza.getNameValue());

	m_oRas.ExitVoid(METHOD_NAME);
}
/**
 * Create and add the tabs to the dialog.
 */
private void buildTabs()
{
	final String METHOD_NAME = "buildTabs";

	m_oRas.Entry(METHOD_NAME);
	// Tabs appear in the order they are added here, and setDisplayTab runs only after all three
	// exist.
	m_oIdTab  = new kbxIDNameDescTab(this, m_oJTabbedPane);
	addTab(m_oIdTab, kbxResources.getString(TAB_IDENT_TEXT));

	m_oExtSysTab = new kbxGUExternalSystemTab(this, m_oJTabbedPane);
	addTab(m_oExtSysTab, kbxResources.getString("GUC.PLG.000005"));

	m_oNameValueTab = new kbxNameValuePairsTab(this, m_oJTabbedPane);
	addTab(m_oNameValueTab, kbxResources.getString("GUC.000002"));

	setDisplayTab();

	m_oJTabbedPane.requestFocus();
	m_oRas.ExitVoid(METHOD_NAME);
}
    private static kbxRasTrace m_oRas             = new kbxRasTrace(CLASSID);
	private kbxNameValuePairsTab  		m_oNameValueTab  	= null;
	/**
	 * Null until buildTabs; pluginInitialize and setStanzaAttributes dereference this and the
	 * other tab fields.
	 */
	private kbxGUExternalSystemTab		m_oExtSysTab  		= null;
	private kbxGCExternalSystemPlugIn	m_oPlugIn			= null;

    private static final String         HELP                = "kbxgesys";
	public static final String			TAB_IDENT_TEXT		= "kbxGCExternalSystemDialog1";
}
