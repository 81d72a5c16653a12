/*
 * Builds and drives a tabbed property dialog that edits a client stanza across identity,
 * transport, inline service, application manager, message description and environment tabs. The
 * constructor wraps the inherited tabbed pane in a padded panel and calls buildTabs, which creates
 * every tab field that the other methods dereference. pluginInitialize runs the base-class setup
 * and then loads the stanza into the tabs. reInitialize instead reads the profile named on the ID
 * tab from the directory and overlays its settings. setStanzaAttributes copies the tab values back
 * into the stanza, and validateInput hands the network tab's transport choice to the application
 * manager tab before the base validation runs.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxApplMgrTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxEnvironmentTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxIDRomaRouteEntryTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxInlineServiceTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxNetworkTab;
import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPickListTab;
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
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

/**
 *
 * Goal: A containing dialog for the Roma Client property dialogs.
 */

public class kbxClientDialog extends kbxStanzaTabDialog implements ActionListener, kbxPlugInDialog {
    /**
     * Used as the component name for the trace object below.
     */
    public static final String CLASSID = "kbxClientDialog";

    // Constants - Resources
    public final static String TITLE_HELP            = "kbxClientDialog0";
    /**
     * Resource keys resolved through kbxResources.getString; the tab text keys become tab titles
     * in buildTabs and the two label keys title the message description pick lists.
     */
    public final static String TAB_IDENT_TEXT        = "kbxClientDialog1";
    public final static String TAB_ILS_TEXT          = "kbxClientDialog2";
    public final static String TAB_NETWORK_TEXT      = "kbxClientDialog3";
    public final static String TAB_MSGDESC_TEXT      = "kbxClientDialog4";
    public final static String TITLE_CLIENT_DIALOG   = "kbxClientDialog5";
    public final static String LABEL_AVAILABLE_MDS   = "kbxClientDialog6";
    public final static String LABEL_SELECTED_MDS    = "kbxClientDialog7";
    public final static String TAB_APPLMGR_TEXT      = "kbxClientDialog8";
    public final static String TAB_ENVIRONMENT_TEXT  = "kbxClientDialog9";
    /**
     * Not a tab title: Initialize compares its resolved text with a client stanza's transport
     * title to decide whether the subnet id is shown as a service name or as a subnet.
     */
    public final static String TAB_TRANSPORT_TITLE   = "kbxClientDialog10";

    /**
     * One trace object shared by all instances; each method brackets its work with an Entry call
     * and a matching Exit call, including the early returns in reInitialize.
     */
    private static kbxRasTrace m_oRas                 = new kbxRasTrace(CLASSID);
    /**
     * The tab fields stay null until buildTabs runs, so every method that touches them depends on
     * the constructor having completed. The identity tab is held in the inherited m_oIdTab and is
     * cast to kbxIDRomaRouteEntryTab wherever it is used.
     */
    private kbxNetworkTab m_oNwTab                    = null;
    private kbxInlineServiceTab m_oIlsTab             = null;
    private kbxApplMgrTab m_oApplMgrTab               = null;
    private kbxEnvironmentTab m_oEnvironmentTab       = null;
    private kbxPickListTab m_oMsgListTab              = null;

    /**
     * Help identifier passed to the base dialog constructor.
     */
    private static final String HELP = "kbxclint";

    /** Creates the Roma Client property dialog.
     *
     *  @param p_oParentApplet The parent applet.
     */
    public kbxClientDialog(kbxAppletCanvas p_oParentApplet)
    {
        super(p_oParentApplet, true, HELP);
        m_oRas.Entry("kbxClientDialog");

        this.setTitle(kbxResources.getString(TITLE_CLIENT_DIALOG));

        kbxPanel oInputPanel = new kbxPanel(new BorderLayout());
       	// Adds 5 pixels of empty space on the left and right of the tab pane only, with none above
       	// or below.
       	oInputPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        m_oJTabbedPane.setName("kbxClientDialog.m_oJTabbedPane");

        oInputPanel.add(m_oJTabbedPane, BorderLayout.CENTER);

        _panel.add(oInputPanel);

        // Runs after the tab pane has been placed in the panel, so the tabs are added to a pane
        // that is already laid out in the dialog.
        buildTabs();

        m_oRas.ExitVoid("kbxClientDialog");
    }

    /**
     * Replaces the dialog's values with those of the profile named on the ID tab. The profile
     * stanza is read from the directory, and on any failure an error is shown and the method
     * returns without changing a single field.
     */
    public void reInitialize()
    {
        m_oRas.Entry("reInitialize");
        kbxProfileClientStanza oProfileStanza = null;
        kbxDistinguishedName oDN = null;
        String szExceptionMsg = null;
         kbxStanzaPlugIn oProfilePlugIn = null;


        try {
            // The profile plug-in is looked up by its class name. A kbxRomException thrown here or
            // by the steps below is handled by the outer catch.
            oProfilePlugIn = m_oGuiInfo.getPlugInFactory().getStanzaPlugIn(
                                "com.rallanix.roma.kbxplugin.Bsp.kbxProfileClientPlugIn");
            oDN =  m_oGuiInfo.getRootDN();

            // Fixed domains are inserted into the root DN before its cn is set to the profile
            // name, so the lookup DN is the root path plus the profile entry.
            oProfilePlugIn.insertFixedDomains(oDN);

            oDN.setCnName(((kbxIDRomaRouteEntryTab) this.m_oIdTab).getProfile());
            oProfileStanza = new kbxProfileClientStanza(oProfilePlugIn, oDN);
            try {
                // Fills oProfileStanza from the directory. LDAP failures are caught separately
                // here so the user gets the "get" message (kbxErrMsg195) rather than the "create"
                // message used by the outer catch.
                this.m_oPlugInInfo.getDirInterface().get(oProfileStanza);
            }
            catch (kbxLDAPexception e) {
                szExceptionMsg = kbxResources.getString("kbxErrMsg195") + "\n" + "dn: " + oDN.toString();

                m_oRas.PrintExceptionString("Failed to get the Profile stanza from LDAP. No values set in the Dialog.\ndn: " + oDN.toString() + "\n" + e.getApiMessage(false), szExceptionMsg + "\n" + e.getApiMessage(true));
                kbxUtility.showErrorMore("reInitialize",
                                         szExceptionMsg,
                                         e.getApiMessage(true)
                                         + "\n"
                                         + kbxResources.getString("kbxErrMsg220")
                                         + "\n"
                                         + "* " + kbxResources.getString("kbxErrMsg190") + "\n"
                                         + "* " + kbxResources.getString("kbxErrMsg185", "com.rallanix.roma.kbxplugin.Bsp.kbxProfileClientPlugIn"));
                // Returning here skips Initialize, so a failed read leaves whatever the dialog
                // already showed.
                m_oRas.ExitVoid("reInitialize");
                return;
            }
        }
        catch (kbxRomException e) {
            // String.valueOf is used because oDN is still null if the plug-in lookup or getRootDN
            // threw, and it renders that case as "null" instead of throwing again.
            szExceptionMsg = kbxResources.getString("kbxErrMsg200") + "\n" + "dn: " + String.valueOf(oDN);
            m_oRas.PrintExceptionString("Failed to create a Profile stanza. No values set in the Dialog.\ndn: " + String.valueOf(oDN), szExceptionMsg + "\n" + e.getMessage());
            kbxUtility.showErrorMore("reInitialize",
                                    szExceptionMsg,
                                     e.getMessage()
                                     + "\n"
                                     + kbxResources.getString("kbxErrMsg220")
                                     + "\n"
                                     + "* " + kbxResources.getString("kbxErrMsg205", "ClientProfile") + "\n"
                                     + "* " + kbxResources.getString("kbxErrMsg190") + "\n");
            m_oRas.ExitVoid("reInitialize");
            return;
        }

        // Passing true takes the profile path of Initialize, where blank profile values for
        // transport type, queue manager, queue and subnet leave the current entries in place.
        Initialize(oProfileStanza, true);
        m_oRas.ExitVoid("reInitialize");
   }

    /** Initializes the plug-in object.
     *
     *  @param p_oGuiInfo Object containing gui information.
     *  @param p_oPlugInInfo PlugIn information.
     */
    public void pluginInitialize(kbxGuiInfo p_oGuiInfo, kbxPlugInInfo p_oPlugInInfo)
    {
        m_oRas.Entry("pluginInitialize");
        // The base class runs first, before the stanza is read from p_oPlugInInfo and loaded into
        // the tabs.
        super.pluginInitialize(p_oGuiInfo, p_oPlugInInfo);

        // The stanza must be a kbxClientStanza; any other type fails this cast with a
        // ClassCastException.
        kbxClientStanza oClientStanza = (kbxClientStanza) p_oPlugInInfo.getStanza();

        // In update mode the full two-argument Initialize loads every tab. Otherwise the
        // one-argument form loads only a subset, so fields such as queue, subnet id and codepage
        // keep their tab defaults.
        if (p_oPlugInInfo.isUpdateMode()) {
            // Initialize with profile.
            this.Initialize(oClientStanza, false);
        }
        else {
            // Initialize without profile.
            this.Initialize(oClientStanza);
        }

        m_oRas.ExitVoid("pluginInitialize");
    }

     /** Sets the attributes in the stanza from the dialog data.
     *
     *  @param p_oStanza The stanza.
     */
    public void setStanzaAttributes(kbxStanza p_oStanza) {
        m_oRas.Entry("setStanzaAttributes");

        // The base class writes its part first; the client fields below are then written from each
        // tab in tab order.
        super.setStanzaAttributes(p_oStanza);

        // Get the ID information
        kbxClientStanza oClientStanza = (kbxClientStanza) p_oStanza;

        ((kbxStringAttribute) oClientStanza.getProfile()).setString(((kbxIDRomaRouteEntryTab) this.m_oIdTab).getProfile());
        oClientStanza.getConfirm().setBoolean(((kbxIDRomaRouteEntryTab) this.m_oIdTab).getConfirm());
        ((kbxRomaRouteEntryStanza) oClientStanza).getTransportType().setByTransportTitle(m_oNwTab.getSelectedTransport());
        // For most of these calls the stanza's own attribute object is passed into a tab method
        // and the return value is unused. That is how these values reach the stanza, unlike the
        // setString or setEnum calls on the other lines.
        m_oNwTab.getTransportManager(((kbxRomaRouteEntryStanza) oClientStanza).getQueueManager());
        ((kbxRomaRouteEntryStanza) oClientStanza).getQueue().setString(m_oNwTab.getQueue());
        ((kbxRomaRouteEntryStanza) oClientStanza).setSubnetId(m_oNwTab.getSubnet());
        ((kbxStringAttribute) ((kbxRomaRouteEntryStanza) oClientStanza).getErrorProfile()).setString(m_oNwTab.getSelectedErrorProfile());
        // Expiry is held on the network tab but stored on the client stanza's own expiry
        // attribute.
        m_oNwTab.getExpiry(oClientStanza.getExpiry());

        ((kbxRomaRouteEntryStanza) oClientStanza).setXml(m_oIlsTab.getXml());
        ((kbxRomaRouteEntryStanza) oClientStanza).setCmp(m_oIlsTab.getCmp());
        ((kbxRomaRouteEntryStanza) oClientStanza).setCmpGt(m_oIlsTab.getCmpGt());
        ((kbxRomaRouteEntryStanza) oClientStanza).setInlineServiceTokens(m_oIlsTab.getInlineServices());

        // The application manager tab writes the inline service setting, retain interval, ETE,
        // inflight, performance, blocking, transfer size, alert and logging values in this block.
        m_oApplMgrTab.getInlineServices(((kbxRomaRouteEntryStanza) oClientStanza).getInlineService());
        m_oApplMgrTab.getRetainInterval(((kbxRomaRouteEntryStanza) oClientStanza).getRetainInterval());
        ((kbxEnumerationAttribute) oClientStanza.getEndToEndControl()).setEnum(m_oApplMgrTab.getETE());
        m_oApplMgrTab.getEteMessages(oClientStanza.getEteMessages());
        oClientStanza.setInflight(m_oApplMgrTab.getInflight());
        m_oApplMgrTab.getInflightMessages(oClientStanza.getInflightMessages());
        ((kbxEnumerationAttribute) ((kbxRomaRouteEntryStanza) oClientStanza).getPerfControl()).setEnum(m_oApplMgrTab.getPerfControl());
        m_oApplMgrTab.getPerfInterval(((kbxRomaRouteEntryStanza) oClientStanza).getPerfInterval());
        ((kbxRomaRouteEntryStanza) oClientStanza).setBlocking(m_oApplMgrTab.getBlocking());
        m_oApplMgrTab.getTransferSize(((kbxRomaRouteEntryStanza) oClientStanza).getTransferSize());
        m_oApplMgrTab.getMaxAlerts(((kbxRomaRouteEntryStanza) oClientStanza).getAlertsMax());
        ((kbxStringAttribute) ((kbxRomaRouteEntryStanza) oClientStanza).getAudit()).setString(m_oApplMgrTab.getAudit());
        ((kbxRomaRouteEntryStanza) oClientStanza).getPrimaryLogQueue().setString(m_oApplMgrTab.getPrimaryLogQ());
        ((kbxRomaRouteEntryStanza) oClientStanza).getPrimaryLogFile().setString(m_oApplMgrTab.getPrimaryLogFile());

        // Only the elements the user moved to the selected side of the pick list are written into
        // the stanza's message descriptions.
        m_oMsgListTab.getSelectedElements(oClientStanza.getMsgDescriptions());
        // Codepage is the only value taken from the environment tab.
        m_oEnvironmentTab.getCodepage(oClientStanza.getCodepage());

        m_oRas.ExitVoid("setStanzaAttributes");
    }

    /** Validates dialog data.
     *
     *  @param p_oValidationErrors Error messages during the validation.
     *  @return True if data is valid.
     */
    public boolean validateInput(kbxValidationErrors p_oValidationErrors)
    {
        m_oRas.Entry("validateInput");

        // Pass the selected transport on to the Application Manager tab before validating.
        m_oApplMgrTab.setTransportType(m_oNwTab.getSelectedTransportIdx());

        // Runs after setTransportType, so any checks on the application manager tab see the
        // transport currently chosen on the network tab rather than a stale one.
        boolean ok = super.validateInput(p_oValidationErrors);
        return m_oRas.ExitBoolean("validateInput", ok);

    }

     /** Builds the tabs for the dialog.
     */
    private void buildTabs() {
        m_oRas.Entry("buildTabs");

        // The ID tab is added first, which puts it at index 0, the tab selected at the end of this
        // method.
        m_oIdTab = new kbxIDRomaRouteEntryTab(this, this.m_oJTabbedPane, kbxIDRomaRouteEntryTab.CLIENT_TAB);
        this.addTab(m_oIdTab, kbxResources.getString(TAB_IDENT_TEXT));

        // Add Transport tab
        m_oNwTab = new kbxNetworkTab(this, this.m_oJTabbedPane, kbxNetworkTab.CLIENT_TAB);
        this.addTab(m_oNwTab, kbxResources.getString(TAB_NETWORK_TEXT));

        // Add Inline Services tab
        m_oIlsTab = new kbxInlineServiceTab(this, this.m_oJTabbedPane);
        this.addTab(m_oIlsTab, kbxResources.getString(TAB_ILS_TEXT));

        // Add Application Manager tab
        m_oApplMgrTab = new kbxApplMgrTab(this, this.m_oJTabbedPane, kbxApplMgrTab.CLIENT_TAB);
        this.addTab(m_oApplMgrTab, kbxResources.getString(TAB_APPLMGR_TEXT));

        // Add Message Description tab
        m_oMsgListTab = new kbxPickListTab(this, this.m_oJTabbedPane, false, false);
        this.addTab(m_oMsgListTab, kbxResources.getString(TAB_MSGDESC_TEXT));

        // Add Environment tab
        m_oEnvironmentTab = new kbxEnvironmentTab(this, this.m_oJTabbedPane, kbxEnvironmentTab.CLIENT_TAB);
        this.addTab(m_oEnvironmentTab, kbxResources.getString(TAB_ENVIRONMENT_TEXT));

        // Opens the dialog on the identity tab and gives the tab pane focus.
        this.m_oJTabbedPane.setSelectedIndex(0);
        this.m_oJTabbedPane.requestFocus();

        m_oRas.ExitVoid("buildTabs");
    }

   /** Initializes the dialog from the stanza.
     *
     *  @param p_oStanza The stanza.
     */
    private void Initialize(kbxRomaRouteEntryStanza p_oStanza) {
        // The stanza must actually be a kbxClientStanza, or this cast throws. The method sets only
        // profile, transport type, subnet list, error profile, expiry, the XML-loaded flag, some
        // application manager fields and the message descriptions.
        kbxClientStanza oClientStanza = (kbxClientStanza) p_oStanza;

        ((kbxIDRomaRouteEntryTab) m_oIdTab).setProfile(oClientStanza.getProfile());
        m_oNwTab.setTransportType(((kbxRomaRouteEntryStanza) oClientStanza).getTransportType());

        kbxRomaRouteEntryPlugIn oPlugIn = (kbxRomaRouteEntryPlugIn) this.m_oPlugInInfo.getStanzaPlugIn();
        // The subnet roots come from the route entry plug-in, not from the stanza, and they fill
        // the network tab's subnet choices.
        kbxDistinguishedName [] oSubnetRoots = oPlugIn.getSubnetUtilInstances();

        m_oNwTab.setSubnetList(oSubnetRoots);
        m_oNwTab.setErrorProfile(((kbxRomaRouteEntryStanza) oClientStanza).getErrorProfile());
        m_oNwTab.setExpiry(oClientStanza.getExpiry());

        m_oIlsTab.setXmlLoaded(p_oStanza.isXmlLoaded());

        m_oApplMgrTab.setInlineServices(((kbxRomaRouteEntryStanza) oClientStanza).getInlineService());
        m_oApplMgrTab.setETE(oClientStanza.getEndToEndControl());
        m_oApplMgrTab.setInflight(oClientStanza.getInflight());
        m_oApplMgrTab.setPerfControl(((kbxRomaRouteEntryStanza) oClientStanza).getPerfControl());
        m_oApplMgrTab.setAudit(((kbxRomaRouteEntryStanza) oClientStanza).getAudit());

        m_oMsgListTab.setLeftLabel(kbxResources.getString(LABEL_AVAILABLE_MDS));
        m_oMsgListTab.setRightLabel(kbxResources.getString(LABEL_SELECTED_MDS));
        // The pick list labels are set before the elements are added.
        m_oMsgListTab.addElements(oClientStanza.getMsgDescriptions());
    }

    /** Initialize the dialog from the stanza.
     *
     *  @param p_oStanza The stanza.
     *  @param p_bIsProfileStanza True if the stanza is a profile stanza.
     */
    private void Initialize(kbxRomaRouteEntryStanza p_oStanza, boolean p_bIsProfileStanza) {
        // Exactly one of these two locals is non-null, chosen by the flag. The branches below pick
        // the matching one for the fields that each stanza type declares itself.
        kbxClientStanza oClientStanza = null;
        kbxProfileClientStanza oProfileStanza = null;

        if (p_bIsProfileStanza) {
            oProfileStanza = (kbxProfileClientStanza) p_oStanza;
        }
        else {
            oClientStanza = (kbxClientStanza) p_oStanza;
        }

        // A profile stanza sets only the confirm flag, so the profile name already shown on the ID
        // tab, which reInitialize used to find this profile, is kept.
        if(p_bIsProfileStanza == false) {
            ((kbxIDRomaRouteEntryTab) m_oIdTab).setProfile(oClientStanza.getProfile());
            ((kbxIDRomaRouteEntryTab) m_oIdTab).setConfirm(oClientStanza.getConfirm());
        }
        else {
            ((kbxIDRomaRouteEntryTab) m_oIdTab).setConfirm(oProfileStanza.getConfirm());
        }

        // Transport type
        if(p_bIsProfileStanza) {
            // For a profile, a null or blank transport title leaves the current transport
            // selection. For example, a profile with an empty title does not reset the network
            // tab's choice, while a client stanza always overwrites it.
            if (! kbxStringEdits.isStringNullOrSpace(p_oStanza.getTransportType().getTransportTitle()))
            {
                m_oNwTab.setTransportType(p_oStanza.getTransportType());
            }
        }
        else {
            m_oNwTab.setTransportType(p_oStanza.getTransportType());
        }

        // The subnet list is rebuilt from the plug-in on both paths, before any subnet or service
        // name is selected from it.
        kbxRomaRouteEntryPlugIn oPlugIn = (kbxRomaRouteEntryPlugIn) this.m_oPlugInInfo.getStanzaPlugIn();
        kbxDistinguishedName [] oSubnetRoots = oPlugIn.getSubnetUtilInstances();

        // Subnetinfo
        m_oNwTab.setSubnetList(oSubnetRoots);

        // Transport Name
        if (! p_bIsProfileStanza || p_oStanza.getQueueManager().isUseDefaultQmgr() || ! kbxStringEdits.isStringNullOrSpace(p_oStanza.getQueueManager().getString())) {
            // A client stanza always sets the queue manager. A profile sets it only when it asks
            // for the default queue manager or names a non-blank one.
            m_oNwTab.setTransportManager(p_oStanza.getQueueManager());
        }

        // queue name
        if (p_bIsProfileStanza) {
            // A profile applies its queue only when it is non-blank; a client stanza always
            // applies its queue, even an empty one.
            if (! kbxStringEdits.isStringNullOrSpace(p_oStanza.getQueue().getString())) {
                m_oNwTab.setQueue(p_oStanza.getQueue().getString());
            }
        }
        else {
            m_oNwTab.setQueue(p_oStanza.getQueue().getString());
        }

        // subnet/service name.
        if (p_bIsProfileStanza) {

            // A profile always treats its subnet id as a subnet name and ignores blank values.
            if (! kbxStringEdits.isStringNullOrSpace(p_oStanza.getSubnetId())) {
                    m_oNwTab.setSubnet(p_oStanza.getSubnetId());
            }
        }
        else {
            // For a client stanza, a transport title equal to the resolved TAB_TRANSPORT_TITLE
            // text means the subnet id holds a service name, so it goes to the service field
            // instead of the subnet field.
            if(p_oStanza.getTransportType().getTransportTitle().equals(kbxResources.getString(TAB_TRANSPORT_TITLE))) {
                m_oNwTab.setService(p_oStanza.getSubnetId());// Service Name
            }
            else {
                m_oNwTab.setSubnet(p_oStanza.getSubnetId());
            }
        }

        // Unlike the fields above, error profile, the XML-loaded flag, the inline service values
        // and the block from setPerfControl to setPrimaryLogFile are applied on both paths with no
        // blank check, so a profile overwrites them even when they are empty.
        m_oNwTab.setErrorProfile(p_oStanza.getErrorProfile());

        if (p_bIsProfileStanza) {
            m_oNwTab.setExpiry(oProfileStanza.getExpiry());
        }
        else {
            m_oNwTab.setExpiry(oClientStanza.getExpiry());
        }

        // The XML-loaded flag is set before the XML value itself.
        m_oIlsTab.setXmlLoaded(p_oStanza.isXmlLoaded());

        // Set Inline services tab
        m_oIlsTab.setXml(p_oStanza.getXml());

        m_oIlsTab.setCmp(p_oStanza.getCmp());
        m_oIlsTab.setCmpGt(p_oStanza.getCmpGt());

        m_oIlsTab.setInlineServices(p_oStanza.getInlineServiceTokens());

        m_oApplMgrTab.setInlineServices(p_oStanza.getInlineService());

        // Both branches make the same five calls; they differ only in whether the values are read
        // through the profile variable or the client variable.
        if (p_bIsProfileStanza) {
            m_oApplMgrTab.setRetainInterval(((kbxRomaRouteEntryStanza) oProfileStanza).getRetainInterval());
            m_oApplMgrTab.setETE(oProfileStanza.getEndToEndControl());
            m_oApplMgrTab.setEteMessages(oProfileStanza.getEteMessages());
            m_oApplMgrTab.setInflight(oProfileStanza.getInflight());
            m_oApplMgrTab.setInflightMessages(oProfileStanza.getInflightMessages());
        }
        else {
            m_oApplMgrTab.setRetainInterval(((kbxRomaRouteEntryStanza) oClientStanza).getRetainInterval());
            m_oApplMgrTab.setETE(oClientStanza.getEndToEndControl());
            m_oApplMgrTab.setEteMessages(oClientStanza.getEteMessages());
            m_oApplMgrTab.setInflight(oClientStanza.getInflight());
            m_oApplMgrTab.setInflightMessages(oClientStanza.getInflightMessages());
        }

        m_oApplMgrTab.setPerfControl(p_oStanza.getPerfControl());
        m_oApplMgrTab.setPerfInterval(p_oStanza.getPerfInterval());
        m_oApplMgrTab.setBlocking(p_oStanza.getBlocking());
        m_oApplMgrTab.setTransferSize(p_oStanza.getTransferSize());
        m_oApplMgrTab.setMaxAlerts(p_oStanza.getAlertsMax());
        m_oApplMgrTab.setAudit(p_oStanza.getAudit());
        m_oApplMgrTab.setPrimaryLogQ(p_oStanza.getPrimaryLogQueue().getString());
        m_oApplMgrTab.setPrimaryLogFile(p_oStanza.getPrimaryLogFile().getString());

        // The labels are set before the elements are added, the same order the one-argument
        // Initialize uses.
        m_oMsgListTab.setLeftLabel(kbxResources.getString(LABEL_AVAILABLE_MDS));
        m_oMsgListTab.setRightLabel(kbxResources.getString(LABEL_SELECTED_MDS));

        if (p_bIsProfileStanza) {
            m_oMsgListTab.addElements(oProfileStanza.getMsgDescriptions());
        }
        else {
            m_oMsgListTab.addElements(oClientStanza.getMsgDescriptions());
        }

        // Environment
        if (p_bIsProfileStanza) {
            // Codepage is read from whichever typed stanza the flag selected; only this
            // two-argument path loads it.
            m_oEnvironmentTab.setCodepage(oProfileStanza.getCodepage());
        }
        else {
            m_oEnvironmentTab.setCodepage(oClientStanza.getCodepage());
        }
    }
}
