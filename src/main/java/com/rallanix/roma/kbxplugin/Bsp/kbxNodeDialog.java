/*
 * Provides the Swing tab dialog that edits a Node stanza. It presents six tabs: identification,
 * network, cache, XC, application manager and audit log. The constructor builds the tabs into the
 * inherited tabbed pane. pluginInitialize then copies values from the plug-in's Node stanza into
 * those tabs, and reInitialize can replace them with values read from a NodeProfile stanza in the
 * directory. setStanzaAttributes copies the edited values back into a Node stanza. The tab fields
 * are shared by every method and stay null until buildTabs runs, so the constructor must finish
 * before any of the other methods is called.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxIDRomaRouteEntryTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxNodeApplMgrTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxNodeAuditTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxNodeCacheTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxNodeNetworkTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxNodeXcTab;
import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttributeDefault;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
 * Dialog shown for a Node entry; it reuses the tabbed pane, identification tab field, GUI info and
 * plug-in info held by kbxStanzaTabDialog.
 */
public class kbxNodeDialog extends kbxStanzaTabDialog implements kbxPlugInDialog {
  /**
   * Prefix for this dialog's resource keys; each title constant appends a digit, so
   * TITLE_NODE_DIALOG is the key "1NdDlg0", looked up through kbxResources.getString.
   */
  public static final String CLASSID = "1NdDlg";

  /**
   * The <code>TITLE_NODE_DIALOG</code> constant specifies the node dialog title.
   */
  public static final String TITLE_NODE_DIALOG = CLASSID + "0";

  /** identification tab title */
  public static final String TAB_IDENT_TITLE = CLASSID + "1";
  /** network tab title */
  public static final String TAB_NETWORK_TITLE = CLASSID + "2";
  /** cache tab title */
  public static final String TAB_CACHE_TITLE = CLASSID + "3";
  /** XC tab title */
  public static final String TAB_XC_TITLE = CLASSID + "4";
  /** application manager tab title */
  public static final String TAB_APPLMGR_TITLE = CLASSID + "5";
  /** audit log tab title */
  public static final String TAB_AUDIT_TITLE = CLASSID + "6";

  /**
   * Sets the title, wraps the inherited tabbed pane in a bordered panel and then creates the tabs.
   */
  public kbxNodeDialog(kbxAppletCanvas canvas) {
    // HELP can be passed here only because it is a static constant; instance fields cannot be used
    // before the superclass constructor returns.
    super(canvas, true, HELP);

    // Entry and exit are traced in pairs; every path out of a method below ends with a matching
    // Exit call.
    m_oRas.Entry("kbxNodeDialog");

    // Set the node dialog title
    this.setTitle(kbxResources.getString(TITLE_NODE_DIALOG));
    kbxPanel oPanel = new kbxPanel(new BorderLayout());
    // Empty border of 5 pixels on the left and right and none on the top or bottom, so the tabs
    // are inset from the dialog's sides.
    oPanel.setBorder(BorderFactory.createEmptyBorder(0,5,0,5));
    super.m_oJTabbedPane.setName("kbxNodeDialog.m_oJTabbedPane");
    oPanel.add(super.m_oJTabbedPane, BorderLayout.CENTER);
    // The wrapping panel goes into the base class's content panel, so the tabbed pane is shown
    // through it rather than added directly.
    _panel.add(oPanel);

    // Must run inside the constructor, because pluginInitialize, reInitialize and
    // setStanzaAttributes dereference the tab fields, which are null until this call assigns them.
    buildTabs();

    m_oRas.ExitVoid("kbxNodeDialog");

  } //-- constructor

  /** Add the tabs into the Tab dialog. */
  private void buildTabs() {
    // Creates each tab with this dialog and the shared tabbed pane, and adds it in a fixed order:
    // identification at index 0, network 1, cache 2, XC 3, application manager 4, audit 5.
    m_oRas.Entry("buildTabs");

    // The identification tab is stored in the inherited field typed as a general tab, so later
    // code casts it back to kbxIDRomaRouteEntryTab to reach profile methods; NODE_TAB selects its
    // node variant.
    super.m_oIdTab = new kbxIDRomaRouteEntryTab(this, super.m_oJTabbedPane, kbxIDRomaRouteEntryTab.NODE_TAB);
    addTab(super.m_oIdTab, kbxResources.getString(TAB_IDENT_TITLE));

    m_oNwTab = new kbxNodeNetworkTab(this, super.m_oJTabbedPane);
    addTab(m_oNwTab, kbxResources.getString(TAB_NETWORK_TITLE));

    m_oCacheTab = new kbxNodeCacheTab(this, super.m_oJTabbedPane);
    addTab(m_oCacheTab, kbxResources.getString(TAB_CACHE_TITLE));

    m_oXcTab = new kbxNodeXcTab(this, super.m_oJTabbedPane);
    addTab(m_oXcTab, kbxResources.getString(TAB_XC_TITLE));

    m_oApplMgrTab = new kbxNodeApplMgrTab(this, super.m_oJTabbedPane);
    addTab(m_oApplMgrTab, kbxResources.getString(TAB_APPLMGR_TITLE));

    m_oAuditTab = new kbxNodeAuditTab(this, super.m_oJTabbedPane);
    addTab(m_oAuditTab, kbxResources.getString(TAB_AUDIT_TITLE));

    // Select the first tab by default.
    super.m_oJTabbedPane.setSelectedIndex(0);
    // Focus is requested only after all six tabs exist and index 0 is selected.
    super.m_oJTabbedPane.requestFocus();

    m_oRas.ExitVoid("buildTabs");
  }

  /**
   * <code>pluginInitialize</code> initializes the tabs from the plugin's Node stanza.
   * Most values are only assigned in update mode.
   * @param guiInfo a <code>kbxGuiInfo</code> instance
   * @param oPlugInInfo a <code>kbxPlugInInfo</code> value
   */
  public void pluginInitialize(kbxGuiInfo guiInfo, kbxPlugInInfo oPlugInInfo) {
    // The base pluginInitialize runs first so that inherited state is set before the node-specific
    // tabs are filled.
    m_oRas.Entry("pluginInitialize");

    //Initialize dialog attributes
    super.pluginInitialize(guiInfo, oPlugInInfo);

    // Assign the stanza value depending on the dialog update mode
    kbxNodeStanza oStz = (kbxNodeStanza)oPlugInInfo.getStanza();

    // Only in update mode are these tabs given the stored values; otherwise they keep whatever
    // defaults their own constructors set.
    if (oPlugInInfo.isUpdateMode()) {
 
      // Assign tab general information
      m_oNwTab.setDefaultMqsQm(oStz.getDefaultMqsQm());
      // The network tab receives the MQ, node key and TIB limit values; MQ options are assigned
      // after the update-mode block instead.
      m_oNwTab.setMqQmodel(oStz.getMqQmodel());
      m_oNwTab.setNodeKey(oStz.getNodeKey());
      m_oNwTab.setMqsV5(oStz.getMqsV5());
      m_oNwTab.setTibMaxTime(oStz.getTibMaxTime());
      m_oNwTab.setTibMaxDepth(oStz.getTibMaxDepth());
      m_oNwTab.setTibMaxSize(oStz.getTibMaxSize());

      // Cache sizes and retention values for the general, directory, route and bridge caches, plus
      // the persistence setting.
      m_oCacheTab.setCacheSize(oStz.getCacheSize());
      m_oCacheTab.setCacheRetain(oStz.getCacheRetain());
      m_oCacheTab.setDirCacheSize(oStz.getDirCacheSize());
      m_oCacheTab.setDirCacheRetain(oStz.getDirCacheRetain());
      m_oCacheTab.setRteCacheSize(oStz.getRouteCacheSize());
      m_oCacheTab.setRteCacheRetain(oStz.getRouteCacheRetain());
      m_oCacheTab.setBridgeCacheRetain(oStz.getBridgeCacheRetain());
      m_oCacheTab.setPersist(oStz.getPersist());

      // XC tab logging and trace settings; its default EMS is set below in both modes.
      m_oXcTab.setSysLogInfo(oStz.getSysLogInfo());
      m_oXcTab.setErrorLog(oStz.getErrLogFile());
      m_oXcTab.setEmq(oStz.getEmq());
      m_oXcTab.setTraceCount(oStz.getTraceCount());
      m_oXcTab.setTraceDumpInfo(oStz.getTraceDump());
      m_oXcTab.setTraceDir(oStz.getTraceDir());
      m_oXcTab.setNlsDir(oStz.getNlsDir());

      // Application manager limits and end-to-end settings; location and HTTP proxy are also set
      // below in both modes.
      m_oApplMgrTab.setMaxAppl(oStz.getMaxAppl());
      m_oApplMgrTab.setTransferSz(oStz.getTransferSz());
      m_oApplMgrTab.setCheckTime(oStz.getCheckTime());
      m_oApplMgrTab.setEteDays(oStz.getEteDays());
      m_oApplMgrTab.setEteEntries(oStz.getEteEntries());
      m_oApplMgrTab.setEteActive(oStz.getEteActive());
      m_oApplMgrTab.setEteComplete(oStz.getEteComplete());

      // Audit log size, count and prefix; log style is set below in both modes.
      m_oAuditTab.setLogSize(oStz.getLogSize());
      m_oAuditTab.setLogNum(oStz.getLogNum());
      m_oAuditTab.setLogPrefix(oStz.getLogPrefix());
    }

    ((kbxIDRomaRouteEntryTab)super.m_oIdTab).setProfile(oStz.getProfile());
    // These values, together with the profile above, are assigned whether or not the dialog is in
    // update mode.
    m_oNwTab.setMqOptions(oStz.getMqOptions());
    m_oXcTab.setDefaultEms(oStz.getDefaultEms());
    m_oApplMgrTab.setLocation(oStz.getLocation());
    m_oApplMgrTab.setHttpProxy(oStz.getHttpProxy());
    m_oAuditTab.setLogStyle(oStz.getLogStyle());

    m_oRas.ExitVoid("pluginInitialize");
  }

  /**
   * The <code>reInitialize</code> method reads the NodeProfile stanza named by the selected
   * profile from the directory and fills all tabs with its values.<p>
   * If the Profile stanza cannot be created or read, an error is shown and the tabs are
   * left unchanged.
   */
  public void reInitialize() {
    // Reads the profile named on the identification tab and overwrites every tab value with it,
    // including values that pluginInitialize sets only in update mode.
    m_oRas.Entry("reInitialize");

    // Passed to kbxUtility.showErrorMore as the context name for both error paths.
    String sMethod = "reInitialize";
    // Look up the profile node plugin
    String sPlugInName = "com.rallanix.roma.kbxplugin.Bsp.kbxProfileNodePlugIn";
    kbxStanzaPlugIn oPlugIn = null;
    kbxDistinguishedName dnProfileStz = null;
    kbxProfileNodeStanza oProfileStz = null;
    try {
      // The profile stanza plug-in is looked up by its fully qualified class name through the
      // plug-in factory held in the GUI info.
      oPlugIn = super.m_oGuiInfo.getPlugInFactory().getStanzaPlugIn(sPlugInName);

      // create NodeProfile stanza DN
      dnProfileStz = super.m_oGuiInfo.getRootDN();
      // The DN starts as the root DN, gets the plug-in's fixed domains added by the plug-in, and
      // then takes the profile name from the identification tab as its common name.
      oPlugIn.insertFixedDomains(dnProfileStz);
      dnProfileStz.setCnName(((kbxIDRomaRouteEntryTab)super.m_oIdTab).getProfile());

      // create the NodeProfile stanza for that DN and read it from the directory
      oProfileStz = new kbxProfileNodeStanza(oPlugIn, dnProfileStz);
      try {
        // Fills oProfileStz from the directory; if this fails, the inner catch shows an error and
        // returns before any tab is touched.
        m_oPlugInInfo.getDirInterface().get(oProfileStz);
      } catch (kbxLDAPexception oLDAPexception) {
        String sMsg = kbxResources.getString("kbxErrMsg195");
        String sLogMsg = sMsg + "\ndn: " + dnProfileStz.toString();

        m_oRas.PrintExceptionString("Failed to get the Profile stanza from LDAP. No values " +
                                    "set in the Dialog.\ndn: " + dnProfileStz.toString() +
                                    "\n" + oLDAPexception.getApiMessage(false), sLogMsg +
                                    "\n" + oLDAPexception.getApiMessage(true));
        // The detailed text joins the full API message with three resource-keyed lines, the last
        // one filled in with the plug-in class name.
        String sMsgMore = oLDAPexception.getApiMessage(true) + "\n" +
                          kbxResources.getString("kbxErrMsg220") + "\n" +
                          "* " + kbxResources.getString("kbxErrMsg190") + "\n" +
                          "* " +
                          kbxResources.getString("kbxErrMsg185", sPlugInName);
        kbxUtility.showErrorMore(sMethod, sLogMsg, sMsgMore);

        // Trace exit and return keep the tabs unchanged after a directory read failure.
        m_oRas.ExitVoid("reInitialize");
        return;
      }
    } catch (kbxRomException oRomException) {
      String sMsg = kbxResources.getString("kbxErrMsg200");
      String sLogMsg = sMsg + "\ndn: " +  dnProfileStz;

      m_oRas.PrintExceptionString("Failed to create a Profile stanza. No values set in the " +
                                  "Dialog.\ndn: " +  dnProfileStz + "\n" +
                                  oRomException.getMessage(), sLogMsg + "\n" +
                                  oRomException.getMessage());
      // The detailed text is built from the exception message and resource-keyed hints, one of
      // them filled in with "NodeProfile".
      String sMsgMore = oRomException.getMessage() +
        "\n" + kbxResources.getString("kbxErrMsg220") + "\n" +
        "* " +
        kbxResources.getString("kbxErrMsg205", "NodeProfile") + "\n" +
        "* " + kbxResources.getString("kbxErrMsg190") + "\n";
      kbxUtility.showErrorMore(sMethod, sLogMsg, sMsgMore);

      m_oRas.ExitVoid("reInitialize");
      // Returns without changing any tab when the profile stanza cannot be created.
      return;
     }

    // Assign tab general information
    ((kbxIDRomaRouteEntryTab)super.m_oIdTab).setSelectedProfile(dnProfileStz.getCnName());
    // Reached only after a successful read. Unlike pluginInitialize, this also sets MQ options,
    // default EMS, location, HTTP proxy and log style in one pass per tab.
    m_oNwTab.setDefaultMqsQm(oProfileStz.getDefaultMqsQm());
    m_oNwTab.setMqQmodel(oProfileStz.getMqQmodel());
    m_oNwTab.setNodeKey(oProfileStz.getNodeKey());
    m_oNwTab.setMqsV5(oProfileStz.getMqsV5());
    m_oNwTab.setMqOptions(oProfileStz.getMqOptions());
    m_oNwTab.setTibMaxTime(oProfileStz.getTibMaxTime());
    m_oNwTab.setTibMaxDepth(oProfileStz.getTibMaxDepth());
    m_oNwTab.setTibMaxSize(oProfileStz.getTibMaxSize());

    m_oCacheTab.setCacheSize(oProfileStz.getCacheSize());
    m_oCacheTab.setCacheRetain(oProfileStz.getCacheRetain());
    m_oCacheTab.setDirCacheSize(oProfileStz.getDirCacheSize());
    m_oCacheTab.setDirCacheRetain(oProfileStz.getDirCacheRetain());
    m_oCacheTab.setRteCacheSize(oProfileStz.getRouteCacheSize());
    m_oCacheTab.setRteCacheRetain(oProfileStz.getRouteCacheRetain());
    m_oCacheTab.setBridgeCacheRetain(oProfileStz.getBridgeCacheRetain());
    m_oCacheTab.setPersist(oProfileStz.getPersist());

    m_oXcTab.setSysLogInfo(oProfileStz.getSysLogInfo());
    m_oXcTab.setErrorLog(oProfileStz.getErrLogFile());
    m_oXcTab.setEmq(oProfileStz.getEmq());
    m_oXcTab.setTraceCount(oProfileStz.getTraceCount());
    m_oXcTab.setTraceDumpInfo(oProfileStz.getTraceDump());
    m_oXcTab.setTraceDir(oProfileStz.getTraceDir());
    m_oXcTab.setNlsDir(oProfileStz.getNlsDir());
    m_oXcTab.setDefaultEms(oProfileStz.getDefaultEms());

    m_oApplMgrTab.setMaxAppl(oProfileStz.getMaxAppl());
    m_oApplMgrTab.setTransferSz(oProfileStz.getTransferSz());
    m_oApplMgrTab.setCheckTime(oProfileStz.getCheckTime());
    m_oApplMgrTab.setEteDays(oProfileStz.getEteDays());
    m_oApplMgrTab.setEteEntries(oProfileStz.getEteEntries());
    m_oApplMgrTab.setEteActive(oProfileStz.getEteActive());
    m_oApplMgrTab.setEteComplete(oProfileStz.getEteComplete());
    m_oApplMgrTab.setLocation(oProfileStz.getLocation());
    m_oApplMgrTab.setHttpProxy(oProfileStz.getHttpProxy());

    m_oAuditTab.setLogSize(oProfileStz.getLogSize());
    m_oAuditTab.setLogNum(oProfileStz.getLogNum());
    m_oAuditTab.setLogPrefix(oProfileStz.getLogPrefix());
    m_oAuditTab.setLogStyle(oProfileStz.getLogStyle());

    m_oRas.ExitVoid("reInitialize");
  } //-- reInitialize

  /**
   * Copy the tab values into the stanza attributes.
   * @param oStz a <code>kbxStanza</code> instance
   */
  public void setStanzaAttributes(kbxStanza oStz) {
    // Writes the dialog's current values into the given stanza, in the same grouping used to load
    // them.
    m_oRas.Entry("setStanzaAttributes");

    // The base class writes its own attributes before the node-specific ones below.
    super.setStanzaAttributes(oStz);
    // The stanza must be a kbxNodeStanza; any other kbxStanza subtype makes this cast throw
    // ClassCastException.
    kbxNodeStanza oStanza = (kbxNodeStanza)oStz;

    ((kbxStringAttribute)oStanza.getProfile()).setString(((kbxIDRomaRouteEntryTab)super.m_oIdTab).getProfile());
    // These tab getters take the stanza's attribute as an argument and store the tab's value into
    // it, instead of returning a value.
    m_oNwTab.getDefaultMqsQm(oStanza.getDefaultMqsQm());
    m_oNwTab.getMqQmodel(oStanza.getMqQmodel());
    m_oNwTab.getNodeKey(oStanza.getNodeKey());
    m_oNwTab.getMqsV5(oStanza.getMqsV5());

    ((kbxEnumerationAttributeDefault)oStanza.getMqOptions()).setEnum(m_oNwTab.getMqOptionsIdx());
    // Values the tabs do not store through a getter are written by the dialog itself: MQ options
    // and log style as the tab's selected index through the enumeration attribute, and profile,
    // default EMS, location and HTTP proxy as strings.
    m_oNwTab.getTibMaxTime(oStanza.getTibMaxTime());
    m_oNwTab.getTibMaxDepth(oStanza.getTibMaxDepth());
    m_oNwTab.getTibMaxSize(oStanza.getTibMaxSize());

    m_oCacheTab.getCacheSize(oStanza.getCacheSize());
    m_oCacheTab.getCacheRetain(oStanza.getCacheRetain());
    m_oCacheTab.getDirCacheSize(oStanza.getDirCacheSize());
    m_oCacheTab.getDirCacheRetain(oStanza.getDirCacheRetain());
    m_oCacheTab.getRteCacheSize(oStanza.getRouteCacheSize());
    m_oCacheTab.getRteCacheRetain(oStanza.getRouteCacheRetain());
    m_oCacheTab.getBridgeCacheRetain(oStanza.getBridgeCacheRetain());
    m_oCacheTab.getPersist(oStanza.getPersist());

    m_oXcTab.getSysLogInfo(oStanza.getSysLogInfo());
    m_oXcTab.getErrorLog(oStanza.getErrLogFile());
    m_oXcTab.getEmq(oStanza.getEmq());
    m_oXcTab.getTraceCount(oStanza.getTraceCount());
    m_oXcTab.getTraceDumpInfo(oStanza.getTraceDump());
    m_oXcTab.getTraceDir(oStanza.getTraceDir());
    m_oXcTab.getNlsDir(oStanza.getNlsDir());
    ((kbxStringAttribute)oStanza.getDefaultEms()).setString(m_oXcTab.getSelectedEms());

    // Application manager values are written through the tab getters; location and HTTP proxy come
    // from the tab's current selections.
    m_oApplMgrTab.getMaxAppl(oStanza.getMaxAppl());
    m_oApplMgrTab.getTransferSz(oStanza.getTransferSz());
    m_oApplMgrTab.getCheckTime(oStanza.getCheckTime());
    m_oApplMgrTab.getEteDays(oStanza.getEteDays());
    m_oApplMgrTab.getEteEntries(oStanza.getEteEntries());
    m_oApplMgrTab.getEteActive(oStanza.getEteActive());
    m_oApplMgrTab.getEteComplete(oStanza.getEteComplete());
    ((kbxStringAttribute)oStanza.getLocation()).setString(m_oApplMgrTab.getSelectedLocation());
    ((kbxStringAttribute)oStanza.getHttpProxy()).setString(m_oApplMgrTab.getSelectedHttpProxy());

    // Log style is written between log number and log prefix, through the selected index taken
    // from the audit tab.
    m_oAuditTab.getLogSize(oStanza.getLogSize());
    m_oAuditTab.getLogNum(oStanza.getLogNum());
    ((kbxEnumerationAttribute)oStanza.getLogStyle()).setEnum(m_oAuditTab.getLogStyleIdx());
    m_oAuditTab.getLogPrefix(oStanza.getLogPrefix());

    m_oRas.ExitVoid("setStanzaAttributes");
  } //-- setStanzaAttributes

  /**
   * Validate the dialog attributes.
   * @param oErrors a <code>kbxValidationErrors</code> instance.
   * @return a <code>boolean</code> value. A true return value indicates successful validation.
   */
  public boolean validateInput(kbxValidationErrors oErrors) {
    // No node-specific checks are made; the result is exactly what the base validation returns,
    // and errors go into oErrors.
    m_oRas.Entry("validateInput");

    boolean bContinue = super.validateInput(oErrors);

    return m_oRas.ExitBoolean("validateInput", bContinue);
  } //-- validateInput

  /**
   * A single static tracer shared by all instances of this dialog.
   */
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxNodeDialog");

  // tab attributes
  private kbxNodeNetworkTab m_oNwTab = null;
  /**
   * All tab fields start null and are assigned only by buildTabs.
   */
  private kbxNodeCacheTab m_oCacheTab = null;
  private kbxNodeXcTab m_oXcTab = null;
  private kbxNodeApplMgrTab m_oApplMgrTab = null;
  private kbxNodeAuditTab m_oAuditTab = null;

  /** Help content key   */
  private static final String HELP = "kbxnode";
} //-- kbxNodeDialog
