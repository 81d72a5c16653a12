/*
 * Edits an external-system stanza in a modal-style dialog with three tabs: ID/name/description,
 * external system settings and name/value pairs. The constructor wraps the shared tabbed pane in a
 * padded panel and builds the tabs. pluginInitialize then loads the stanza's attributes into the
 * tabs, and setStanzaAttributes hands the same kinds of attributes back to the tabs to be filled
 * from the user's input. The tab fields are set only by buildTabs, so both methods depend on the
 * constructor having run.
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
    * A GUI Configuration External System Dialog.
    */
public class kbxGUExternalSystemDialog extends kbxGUDialog {
  /**
    * The class identifier.
    */
  public final static String CLASSID = "kbxGUExternalSystemDialog";

  /**
    * Create a kbxGUExternalSystemDialog object
    * @param oCanvas The applet canvas.
    */
  public kbxGUExternalSystemDialog(kbxAppletCanvas oCanvas) {
    // HELP is a static constant, so it can be passed to super before any instance field is
    // initialized.
    super(oCanvas, true, HELP);
    m_oRas.Entry("kbxGUExternalSystemDialog");
    setTitle(kbxResources.getString("GUC.PLG.000005"));

    // TAB
    kbxPanel oJT = new kbxPanel(new BorderLayout());
    oJT.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    oJT.add(m_oJTabbedPane, BorderLayout.CENTER);
    _panel.add(oJT);
    // Tabs are created here, after the pane is placed in the panel; pluginInitialize relies on
    // m_oExtSysTab and m_oNameValueTab being non-null.
    buildTabs();
    m_oRas.ExitVoid("kbxGUExternalSystemDialog");
  }

  /**
    * Initialize the plug-in object.
    * @param oInfo GuiInfo A standard container of 
    * various objects used to provide general information.
    * @param oPlugInInfo A standard container of various objects 
    * used to provide information about the plug-in.
    */
  public void pluginInitialize(kbxGuiInfo oInfo, kbxPlugInInfo oPlugInInfo) {
    m_oRas.Entry("pluginInitialize");
    String sParentPlugIn=oInfo.getTreeParentPlugIn().getTitle();
    kbxDistinguishedName oDn = oInfo.getTreeParentNode().getDistinguishedName();
    kbxDistinguishedName [] oStanzas = 
      oPlugInInfo.getStanzaPlugIn().list(oDn);
    int iCount = oStanzas.length;
    kbxGUPlugIn oPlug = (kbxGUPlugIn)oPlugInInfo.getStanzaPlugIn();
    kbxGUConnectorPlugIn oCPlug= oPlug.getConnectorPlugIn();
    super.pluginInitialize(oInfo, oPlugInInfo);
    kbxGUExternalSystemStanza oSt=(kbxGUExternalSystemStanza)oPlugInInfo.getStanza();
    boolean bForceLocal=false;
    boolean bDisableLocal=false;
    // Exactly one flag ends up true: if the tree parent's title equals the resource string
    // kbxGCConnectorPlugIn0, local is forced on; any other title, including one differing only in
    // case, disables it.
    if ( (sParentPlugIn.equals(
            kbxResources.getString("kbxGCConnectorPlugIn0"))  )  ) {
      bForceLocal=true;
    }  else {
      bDisableLocal=true;
    }
    m_oExtSysTab.forceLocal(bForceLocal);
    m_oExtSysTab.forceDisableLocal(bDisableLocal);
    m_oExtSysTab.setSysType(oSt.getSysType());
    m_oExtSysTab.setMsgLibrary(oSt.getMsgLibraryPath());
    m_oExtSysTab.setCodeLibrary(oSt.getCodeLibraryPath());
    kbxNameValueListAttr oNVL = oSt.getNameValue();
    // The third argument is true only when the dialog is not in update mode. The list is passed to
    // the connector plug-in before the table is filled, so the table shows the list as
    // requiredEntries leaves it.
    oCPlug.requiredEntries(oPlug.getPlugInName(), oNVL, 
      !oPlugInInfo.isUpdateMode());
    m_oNameValueTab.setNameValueTable(oNVL);
    m_oRas.ExitVoid("pluginInitialize");
  }

  /**
    * Set the stanza attributes.
    * @param oS The stanza containing the attributes to be set.
    */
  public void setStanzaAttributes(kbxStanza oS) {
    m_oRas.Entry("setStanzaAttributes");
    super.setStanzaAttributes(oS);
    kbxGUExternalSystemStanza oSt=(kbxGUExternalSystemStanza)oS;
    // Each call receives the stanza's own attribute object, mirroring the setters in
    // pluginInitialize, so the tab writes its current value into that attribute.
    m_oExtSysTab.getSysType(oSt.getSysType());
    m_oExtSysTab.getMsgLibrary(oSt.getMsgLibraryPath());
    m_oExtSysTab.getCodeLibrary(oSt.getCodeLibraryPath());
    m_oNameValueTab.getNameValue(oSt.getNameValue());
    m_oRas.ExitVoid("setStanzaAttributes");
  }

  /**
    * Build the tabs.
    */
  private void buildTabs() {
    m_oRas.Entry("buildTabs");

    // ID/NODE
    m_oIdTab = new kbxIDNameDescTab(this, m_oJTabbedPane);
    addTab(m_oIdTab, kbxResources.getString("GUC.TIP.00000O"));

    // EXTERNAL SYSTEM
    m_oExtSysTab = new kbxGUExternalSystemTab(this, m_oJTabbedPane);
    addTab(m_oExtSysTab, kbxResources.getString("GUC.PLG.000005"));

    // NAME/VALUE TAB
    m_oNameValueTab = new kbxNameValuePairsTab(this, m_oJTabbedPane);
    addTab(m_oNameValueTab, kbxResources.getString("GUC.000002"));

    // Runs after all three tabs are added, so every tab is available to it.
    setDisplayTab();
    m_oJTabbedPane.requestFocus();
    m_oRas.ExitVoid("buildTabs");
  }

  // Tabs
  private kbxNameValuePairsTab m_oNameValueTab = null;
  private kbxGUExternalSystemTab m_oExtSysTab = null;

  // Add the trace functionality
  private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

  // HELP
  private static final String HELP = "kbxgesys";
}
