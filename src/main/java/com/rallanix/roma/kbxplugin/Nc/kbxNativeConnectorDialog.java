package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcNameValueListAttr;
import com.rallanix.roma.kbxplugin.Nc.Tab.kbxNCConnectorTab;
import com.rallanix.roma.kbxplugin.Nc.Tab.kbxNCNativeTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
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
 * A Dialog used to add new or modify existing Native Connectors.
 * It contains a tabbed pane with identification, Native Controller and
 * Connector tabs.
 */
public class kbxNativeConnectorDialog
    extends kbxNcStanzaTabDialog
{
    /**
     * The default constructor is used to create an instance of the dialog.
     * @param aCanvas The canvas that should be disabled while the dialog
     *                  is open.
     */
    public kbxNativeConnectorDialog(kbxAppletCanvas aCanvas)
    {
        // HELP is the fixed help key "kbxnconn"; the base dialog must be fully built here because
        // m_oJTabbedPane and _panel are used next.
        super(aCanvas, true, HELP);
        m_Ras.Entry("kbxNativeConnectorDialog");

        // set the title of the dialog
        setTitle(kbxResources.getString("NC.PLG.00NCP9"));

        // hbox the tabs
        kbxPanel oHBox = new kbxPanel(new BorderLayout());
        // The tabbed pane is wrapped in a panel with a 5 pixel empty border on every side and
        // fills its center.
        oHBox.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        oHBox.add(m_oJTabbedPane, BorderLayout.CENTER);
        _panel.add(oHBox);

        // create the tabs
        buildTabs();

        m_Ras.ExitVoid("kbxNativeConnectorDialog");
    } //public kbxNativeConnectorDialog()


    /**
     * This method is used to force cleanup code to be executed as the dialog
     * is being closed.  This method removes as many dialog related objects
     * as possible, thereby reducing memory if the user doesn't immediately
     * dispose of the dialog.
     */
    public void dispose()
    {
        m_Ras.EntryID(this, "dispose");

        // dispose the tab panes
        if (m_IdTab != null) {
            m_IdTab.dispose();
            m_ConnectorTab.dispose();
            m_NativeTab.dispose();

            // After this, pluginInitialize and setStanzaAttributes must not be called, since they
            // use these fields without a null check.
            m_IdTab = null;
            m_ConnectorTab = null;
            m_NativeTab = null;
        }

        // The tabs are disposed before the base dialog is.
        super.dispose();
        m_Ras.ExitVoid("dispose");
    } //public void dispose()


    /**
     * The pluginInitialize function is called to pass the Dialog the plugin
     * and Gui information that is needed to populate the tabs.
     * @param oGuiInfo The GUIVerify information class.
     * @param oInfo The object that contains the plugin information.
     */
    public void pluginInitialize(kbxGuiInfo oGuiInfo, kbxPlugInInfo oInfo)
    {
        m_Ras.Entry("pluginInitialize");

        // Base initialization runs first; the tab state and data below are applied after it.
        super.pluginInitialize(oGuiInfo, oInfo);
        // Both tabs get the same flag: true when modifying an existing stanza, false when adding a
        // new one.
        if (oInfo.isUpdateMode()) {
            m_ConnectorTab.setState(true);
            m_NativeTab.setState(true);
        }
        else {
            m_ConnectorTab.setState(false);
            m_NativeTab.setState(false);
        }

        // input field initialization requires tab specific data
        kbxNConnectorStanza oStanza =
            (kbxNConnectorStanza)oInfo.getStanza();
        // These casts require the plugin info to carry a kbxNConnectorStanza and a
        // kbxNConnectorPlugIn; any other type throws ClassCastException.
        kbxNConnectorPlugIn oPlugIn =
            (kbxNConnectorPlugIn)oInfo.getStanzaPlugIn();
        kbxPlugInFactory oFactory = kbxPlugInFactory.getFactory();

        // populate the Common Name input fields with list of currently
        // defined stanzas.
        try {
            String[] aCNs;
            // Each CN lookup has its own try block. A failed lookup is only traced, that field is
            // left unset, and the remaining fields are still filled.
            kbxStanzaPlugIn oSPlugIn = oFactory.getStanzaPlugIn(
                "com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn");

            aCNs = oSPlugIn.listCNs();
            m_ConnectorTab.setBE(oStanza.getCommBE(), aCNs);
        }
        catch (kbxRomException e) {
            m_Ras.PrintString(e.getMessage());
        }

        kbxNcConnDispatcherStanza oDispStanza = oStanza.getDispStanza();
        m_ConnectorTab.setEms(oDispStanza.getRomaEMS());
        m_ConnectorTab.setPersistentMsgOption(oDispStanza.getPersistentMsgOption());
        try {
            // Gather defined Clients.
            String[] aCNs;
            kbxStanzaPlugIn oSPlugIn = oFactory.getStanzaPlugIn(
                "com.rallanix.roma.kbxplugin.Bsp.kbxProfileClientPlugIn");

            aCNs = oSPlugIn.listCNs();
            m_ConnectorTab.setClient(oDispStanza.getClientCN(), aCNs);
        }
        catch (kbxRomException e) {
            m_Ras.PrintString(e.getMessage());
        }

        kbxNcNameValueListAttr oStanzaAttr = oStanza.getConnExtSysStanzaAttr();
        m_ConnectorTab.setData(oStanzaAttr);

        ////////////////////////////////////////////////////////////////////////
        // Native Controller
        m_NativeTab.populateRomaBS(oPlugIn.getBSValidValues());
        // The valid-value lists are loaded before setData, so keep the populate calls ahead of it.
        try {
            // Gather defined BEPs.
            String[] aCNs;
            // The business element list is fetched a second time here rather than reusing the one
            // fetched for the Connector tab.
            kbxStanzaPlugIn oSPlugIn = oFactory.getStanzaPlugIn(
                "com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn");

            aCNs = oSPlugIn.listCNs();
            m_NativeTab.populateRomaBsBep(oDispStanza.getDispAttr().getRomaBS(), aCNs);
        }
        catch (kbxRomException e) {
            m_Ras.PrintString(e.getMessage());
        }
        m_NativeTab.populateMsgDescriptor(oPlugIn.getMDValidValues());
        m_NativeTab.setData(oDispStanza.getDispAttr());

        m_Ras.ExitVoid("pluginInitialize");
    } //public void pluginInitialize()


    /**
     * Collect the user specified attributes and set them in the stanza.
     * This method sets the input user attributes of the stanza
     * with data collected from each of the input fields on the GUI.
     * @param oStanza The kbxStanza to which the data must be added.
     */
    public void setStanzaAttributes(kbxStanza oStanza)
    {
        m_Ras.Entry("setStanzaAttributes");

        // Base attributes are set first. The selected business element is then used both for the
        // communication data and for the dispatcher server.
        super.setStanzaAttributes(oStanza);
        kbxNConnectorStanza oNConnStanza = (kbxNConnectorStanza)oStanza;
        String sBE = m_ConnectorTab.getSelectedBE();
        oNConnStanza.genCommData(sBE);

        kbxNcConnDispatcherStanza oDispStanza = oNConnStanza.getDispStanza();
        m_ConnectorTab.getSelectedEms(oDispStanza.getRomaEMS());
        oDispStanza.setPersistentMsgOption(m_ConnectorTab.getPersistentMsgOption());

        // The dispatcher server and client take their names from this stanza's CN. genClient only
        // creates a client when none is assigned yet.
        oDispStanza.genServer(oStanza.getDistinguishedName().getCnName(), sBE);
        oDispStanza.genClient(oStanza.getDistinguishedName().getCnName(), m_ConnectorTab.getClientProfile());

        kbxNcNameValueListAttr oDispAttr = oDispStanza.getDispAttr();

        ////////////////////////////////////////////////////////////////////////
        // Connector Relational
        m_ConnectorTab.getData(oDispStanza, oNConnStanza);

        ////////////////////////////////////////////////////////////////////////
        // Native Controller
        m_NativeTab.getData(oDispAttr, oStanza.getDistinguishedName().getCnName());

        m_Ras.ExitVoid("setStanzaAttributes");
    } //public void setStanzaAttributes()


    /**
     * Initialize the tabs used by the Plugin and assign to the dialog.
     */
    private void buildTabs()
    {
        m_Ras.Entry("buildTabs");

        // Tabs appear in the order they are added: identification, Native, then Connector.
        m_IdTab = new kbxIDNameDescTab(this, m_oJTabbedPane);
        addTab(m_IdTab, kbxResources.getString("NC.000NC4"));

        m_NativeTab = new kbxNCNativeTab(this, m_oJTabbedPane);
        addTab(m_NativeTab, kbxResources.getString("NC.TAB.0NCTB4"));

        m_ConnectorTab = new kbxNCConnectorTab(this, m_oJTabbedPane);
        addTab(m_ConnectorTab, kbxResources.getString("NC.TAB.0NCTB3"));

        // This runs only after all three tabs have been added.
        setDisplayTab();

        // highlight the tab label for the tab that is shown
        m_oJTabbedPane.requestFocus();

        m_Ras.ExitVoid("buildTabs");
    } //private void buildTabs()

    /**
     * Debugging entry trace variable.
     */
    private static kbxRasTrace m_Ras =
        new kbxRasTrace("kbxNativeConnectorDialog");

    /**
     * These are null until buildTabs runs and again after dispose.
     */
    private kbxIDNameDescTab m_IdTab = null;
    private kbxNCConnectorTab m_ConnectorTab = null;
    private kbxNCNativeTab m_NativeTab = null;

    private final static String HELP = "kbxnconn";
}
