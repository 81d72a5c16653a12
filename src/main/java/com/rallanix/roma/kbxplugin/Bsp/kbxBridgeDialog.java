/*
 * Tabbed editor for a bridge stanza. The constructor builds eight tab panels in a fixed order
 * inside the inherited tabbed pane. Three routes fill the tabs. pluginInitialize uses the
 * plug-in's stanza, calling the two-argument Initialize in update mode and the one-argument
 * Initialize otherwise. reInitialize reads a profile bridge stanza from LDAP and applies it
 * through the two-argument Initialize with its LDAP flag set. validateInput pushes cross-tab
 * values into the tabs before the superclass checks, and setStanzaAttributes is the reverse path,
 * copying every tab back into a kbxBridgeStanza.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxInlineServiceAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxSubnetListAttr;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxApplMgrTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxEnvironmentTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxIDRomaRouteEntryTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxInlineServiceTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxNetworkTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxOutputTransportTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxStartupOptionsTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxTransactionControlTab;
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
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
 * Works on inherited dialog state (the tabbed pane, the content panel, and the GUI and plug-in
 * info objects) as well as on its own eight tab fields.
 */
public class kbxBridgeDialog extends kbxStanzaTabDialog implements kbxPlugInDialog {
    /**
     *  class constructor
     *  
     *  @param kbxAppletCanvas -- GUI applet canvas that owns the dialog
     *                            used for creating the dialog
     *  kbxAssumed: kbxAppletCanvas is not null
     */
    public kbxBridgeDialog(kbxAppletCanvas oCanvas)
    {
       // The HELP key goes straight into the superclass call; it must be static because arguments
       // to super() cannot refer to instance fields.
       super(oCanvas, true, HELP);
       m_oRas.Entry ("kbxBridgeDialog") ;
       // The title key is the same value as TITLE_BRIDGE_DIALOG.
       setTitle(kbxResources.getString("1BrgDlg4"));
        
       // panel with a border for improved appearance
       kbxPanel           oPanel = new kbxPanel(new BorderLayout());
       // A five-pixel empty border frames the tab pane, and BorderLayout.CENTER gives the pane all
       // of the panel's space.
       oPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
       m_oJTabbedPane.setName("kbxBridgeDialog.m_oJTabbedPane");
       oPanel.add(m_oJTabbedPane, BorderLayout.CENTER);
       _panel.add(oPanel);
           
       // Tabs are built only after the pane has been placed in the dialog's panel, and every tab
       // field stays null until this call.
       buildTabs();
       // Each method in this class pairs m_oRas.Entry with an Exit call of the same name, and that
       // includes the early returns.
       m_oRas.ExitVoid ("kbxBridgeDialog") ;
    }
    
    /**
     *  Re-initialize the dialog from the bridge profile stanza read from LDAP.
     *  On errors a message is shown and no values are set in the dialog.
     *  @param none
     *  @return none
     */
    public void    reInitialize()
    {
        m_oRas.Entry("reInitialize");
        kbxProfileBridgeStanza      oStanza;
        kbxDistinguishedName        oStanzaDN=null;
        String                      oMsg=null;
        String                      oMore=null;
        // The plug-in is looked up by this fully qualified class name, which also appears in the
        // help text if the LDAP read fails.
        String                      oBridgeProfilePlugin = "com.rallanix.roma.kbxplugin.Bsp.kbxProfileBridgePlugIn";
        try
        {
            kbxStanzaPlugIn oPlugIn = m_oGuiInfo.getPlugInFactory().getStanzaPlugIn(
                                                                oBridgeProfilePlugin); 
            // The DN starts as the GUI root DN, the plug-in inserts its fixed domains, and the CN
            // becomes the profile chosen on the ID tab, so that profile field must be filled
            // before this is called.
            oStanzaDN = m_oGuiInfo.getRootDN();
            oPlugIn.insertFixedDomains(oStanzaDN);
            oStanzaDN.setCnName(((kbxIDRomaRouteEntryTab)m_oIdTab).getProfile());
            
            // The stanza is created empty and gets its values only from the directory get below.
            oStanza = new kbxProfileBridgeStanza (oPlugIn, oStanzaDN);
            
            // The inner try keeps a failed directory read apart from a failed lookup or stanza
            // creation; those reach the outer kbxRomException handler with different wording.
            try {
                     m_oPlugInInfo.getDirInterface().get(oStanza);
                }
            catch (kbxLDAPexception ex) {
                // The user message carries the DN, while the trace gets both the short and the
                // detailed API message forms chosen by the getApiMessage flag.
                oMsg = kbxResources.getString("kbxErrMsg195")+ "\ndn: " + oStanzaDN.toString();
                m_oRas.PrintExceptionString("Failed to get the Profile stanza from LDAP. No values set in the Dialog." + 
                                            "\ndn: " + oStanzaDN.toString() + "\n" +
                                ex.getApiMessage(false), oMsg+ "\n" + ex.getApiMessage(true));
                // The detail text is the full API message followed by resource lines, two of them
                // bulleted with "* ", the last naming the plug-in class.
                oMore = ex.getApiMessage(true) + "\n";
                oMore += kbxResources.getString("kbxErrMsg220") + "\n";
                oMore += "* "+ kbxResources.getString("kbxErrMsg190")+ "\n";
                oMore += "* "+ kbxResources.getString("kbxErrMsg185", oBridgeProfilePlugin);
                
                kbxUtility.showErrorMore("reInitialize", oMsg, oMore);
                m_oRas.ExitVoid("reInitialize");
                // Returning here skips Initialize, so all tabs keep the values they already had.
                return;
            }           
        }
        catch (kbxRomException ex)
        {
            // If the failure came before getRootDN returned, oStanzaDN is still null and string
            // concatenation prints "dn: null".
            oMsg= kbxResources.getString("kbxErrMsg200") + "\ndn: " + oStanzaDN;
            
            m_oRas.PrintExceptionString ("Failed to create a Profile stanza. No values set in the Dialog." +
                                         "\ndn: " + oStanzaDN + "\n" + ex.getMessage(),
                             oMsg + "\n" + ex.getMessage());
            oMore = ex.getMessage() + "\n";
            oMore += kbxResources.getString("kbxErrMsg220") + "\n";
            // This branch's detail names "bridgeprofile" through kbxErrMsg205 instead of the
            // plug-in class.
            oMore += "* " + kbxResources.getString("kbxErrMsg205", "bridgeprofile") + "\n"; 
            oMore += "* " + kbxResources.getString("kbxErrMsg190") + "\n";
            kbxUtility.showErrorMore("reInitialize", oMsg, oMore);
            m_oRas.ExitVoid("reInitialize");
            return;
        }
        
        // Reached only when both the lookup and the read succeeded; the true flag makes Initialize
        // skip blank network values from the profile and keep what the tabs already show for them.
        Initialize(oStanza, true);
        m_oRas.ExitVoid("reInitialize");
    }
    
    /**
     *  Initialize the Bridge dialog from the plug-in's stanza.
     *  @param kbxGuiInfo -- interface to information maintained by kbxGui
     *  @param kbxPlugInInfo -- interface to information maintained by kbxPlugIn
     *  @return none  
     */
    public void pluginInitialize(kbxGuiInfo oGuiInfo, kbxPlugInInfo oPlugInfo) 
    {
        m_oRas.Entry("pluginInitialize");
        // The superclass setup runs before any tab is filled from the stanza.
        super.pluginInitialize(oGuiInfo, oPlugInfo);

        kbxBridgeStanza      oStanza;
        // The cast requires the plug-in to hand this dialog a kbxBridgeStanza; any other type
        // throws ClassCastException.
        oStanza = (kbxBridgeStanza)oPlugInfo.getStanza();
        
        // In update mode every tab is loaded from the existing stanza. Otherwise the one-argument
        // Initialize sets only a subset: lists, choices and a few selections.
        if (oPlugInfo.isUpdateMode())
        {
           Initialize(oStanza, false);
        }
        else
        {
           Initialize(oStanza);
        }
        m_oRas.ExitVoid ("pluginInitialize");
    }
    
    /**
     *  Set attributes on the Bridge stanza 
     *  Iterate through all tabs and assign the values to the corresponding
     *  LDAP attributes
     *
     *  <p>kbxAssumed: oStanza is not null
     *  @param kbxStanza  Stanza to be set 
     *  @return none
     */
    public void    setStanzaAttributes( kbxStanza  oStanza )
    {
        m_oRas.Entry ("setStanzaAttributes") ;
        kbxInlineServiceAttr    oIlsItem;
        
        // The superclass sets its attributes first; the bridge-specific ones are written after it.
        super.setStanzaAttributes(oStanza);
        // The parameter is the general kbxStanza, but this cast requires a kbxBridgeStanza.
        kbxBridgeStanza oBridgeStanza = (kbxBridgeStanza) oStanza;

        // ID and Route Entry Tab attributes
        oBridgeStanza.getProfile().setString(m_oIdRouteTab.getProfile());
        oBridgeStanza.getAvailability().setBoolean(m_oIdRouteTab.getInService());
        
        // Network Tab attributes
        oBridgeStanza.getTransportType().setByTransportTitle(m_oNwTab.getSelectedTransport());
        // Some tab getters are passed the stanza's own attribute object instead of returning a
        // value to set. The same pattern is used below for subnets, intervals, sizes, counts and
        // the transaction settings.
        m_oNwTab.getTransportManager(oBridgeStanza.getQueueManager());
        oBridgeStanza.getQueue().setString(m_oNwTab.getQueue());
        oBridgeStanza.setSubnetId(m_oNwTab.getSubnet());
        oBridgeStanza.getErrorProfile().setString(m_oNwTab.getSelectedErrorProfile());
        
        // Inline Services Tab attributes
        oBridgeStanza.setXml(m_oIlsTab.getXml());
        oBridgeStanza.setCmp(m_oIlsTab.getCmp());
        oBridgeStanza.setCmpGt(m_oIlsTab.getCmpGt());
        oBridgeStanza.setInlineServiceTokens(m_oIlsTab.getInlineServices());
        
        // Output Transports Tab
        kbxSubnetListAttr oOutboundSubnets = oBridgeStanza.getConnSubnet();
        // The Output Transports tab fills the connection subnet list, and that same list object
        // then becomes the inline-service attribute's output transport.
        m_oOutputTab.getSubnets(oOutboundSubnets);
        oIlsItem = oBridgeStanza.getInlineService();
        oIlsItem.setOutputTransport(oOutboundSubnets);
        
        // Application Manager Tab
        kbxRomaRouteEntryStanza oBaseBridgeStanza = oBridgeStanza;
        // The upcast changes only the static type, so this is the same method on the same bridge
        // stanza as before. The Application Manager tab works on the result after the output
        // transport has been set.
        oIlsItem = oBaseBridgeStanza.getInlineService();
        m_oApplMgrTab.getInlineServices(oIlsItem);
        m_oApplMgrTab.getRetainInterval(oBaseBridgeStanza.getRetainInterval());
        oBaseBridgeStanza.getPerfControl().setEnum(m_oApplMgrTab.getPerfControl());
        m_oApplMgrTab.getPerfInterval(oBaseBridgeStanza.getPerfInterval());
        oBaseBridgeStanza.setBlocking(m_oApplMgrTab.getBlocking());
        m_oApplMgrTab.getTransferSize(oBaseBridgeStanza.getTransferSize());
        m_oApplMgrTab.getMaxAlerts(oBaseBridgeStanza.getAlertsMax());
        oBaseBridgeStanza.getAudit().setString(m_oApplMgrTab.getAudit());
        oBaseBridgeStanza.getPrimaryLogQueue().setString(m_oApplMgrTab.getPrimaryLogQ());
        oBaseBridgeStanza.getPrimaryLogFile().setString(m_oApplMgrTab.getPrimaryLogFile());
        
        // Roma Server Tab
        kbxRomaServerStanza oServerStanza = oBridgeStanza;
        // Application Manager control is read from the Application Manager tab even though it is
        // stored as a server attribute.
        oServerStanza.getAppMgrCtrl().setBoolean(m_oApplMgrTab.getAppMgrCtrl());
        oServerStanza.getFileInformation().setString(m_oStartupTab.getExecFile());
        oServerStanza.getParameters().setString(m_oStartupTab.getParamString());
        oServerStanza.getMaxInstances().setInt(m_oStartupTab.getMaxInst());
        oServerStanza.getMinInstances().setInt(m_oStartupTab.getMinInst());
        oServerStanza.getAutoStart().setBoolean(m_oStartupTab.isStartAtInit());        
        oServerStanza.getSubsystem().setEnum(m_oStartupTab.getSubsystemIdx());
        oServerStanza.getSubsystemId().setString(m_oStartupTab.getSubsystemId().toString());
        // The host environment index comes from the Environment tab, the same index that
        // validateInput hands to other tabs.
        oServerStanza.getHostEnvironment().setEnum(m_oEnvironmentTab.getHostEnvIdx());

        // Transaction Control Tab
        oBridgeStanza.getTransControl().setEnum(m_oTransCtrlTab.getTransCtrlIdx());
        // Batch count, batch time, rollback and TxQm all pass the stanza's attribute to the tab
        // rather than setting a returned value.
        m_oTransCtrlTab.getMaxCount(oBridgeStanza.getBatchCount());
        m_oTransCtrlTab.getMaxTime(oBridgeStanza.getBatchTime());
        m_oTransCtrlTab.getMaxRollback(oBridgeStanza.getRollback());
        m_oTransCtrlTab.getTxQm(oBridgeStanza.getTxQm());
        m_oRas.ExitVoid("setStanzaAttributes");
    }
    
    /**
     * Validates input in the Bridge stanza GUI. The tabs are initially validated 
     * so they are notified that components on them have changed. Then the 
     * cross-tab validations occur.
     *
     * @return true if input was valid or errors were fixed, 
     *         false if errors are being displayed
     */
    public boolean validateInput(kbxValidationErrors oErrors)
    {
        m_oRas.Entry("validateInput");

        // distribute the host environment to tabs that need to be notified
        int nEnvIndex = m_oEnvironmentTab.getHostEnvIdx();
        // The host environment index reaches the Network, Application Manager and Transaction
        // Control tabs before super.validateInput runs, so the checks it triggers see the
        // currently selected environment.
        m_oNwTab.setHostEnvironment(nEnvIndex);
        m_oApplMgrTab.setHostEnvironment(nEnvIndex);
        m_oTransCtrlTab.setHostEnvironment(nEnvIndex);
        
        // distribute the autostart value to tabs that need to be notified
        m_oEnvironmentTab.setAutoStart(m_oStartupTab.isStartAtInit());
        
        // notify applmgr tab of transport type
        m_oApplMgrTab.setTransportType(m_oNwTab.getSelectedTransportIdx());
        
        // The steps above only copy values between tabs; the true or false result comes from the
        // superclass validation.
        boolean fValid=super.validateInput(oErrors);
        return (m_oRas.ExitBoolean("validateInput", fValid));
    }

    /**
     * Build the tabs for the Bridge stanza dialog
     * 
     * @param none
     * @return none
     */ 
    private void buildTabs() 
    {
        m_oRas.Entry("buildTabs");

        // Each tab receives this dialog and the shared pane. The ID, Network, Application Manager
        // and Environment tabs also receive their class's BRIDGE_TAB constant.
        m_oIdRouteTab = new kbxIDRomaRouteEntryTab(this,m_oJTabbedPane,kbxIDRomaRouteEntryTab.BRIDGE_TAB);
        // Tabs are added in this order: ID, Network, Output Transports, Inline Services,
        // Application Manager, Startup Options, Environment, Transaction Control. Each title key
        // equals the value of a matching TAB_ constant.
        addTab(m_oIdRouteTab, kbxResources.getString("1BrgDlg1"));
        
        m_oNwTab = new kbxNetworkTab(this,m_oJTabbedPane,kbxNetworkTab.BRIDGE_TAB);
        addTab(m_oNwTab, kbxResources.getString("1BrgDlg2"));

        m_oOutputTab = new kbxOutputTransportTab(this,m_oJTabbedPane);
        addTab(m_oOutputTab, kbxResources.getString("1BrgDlg6"));
        
        m_oIlsTab = new kbxInlineServiceTab(this,m_oJTabbedPane);
        addTab(m_oIlsTab, kbxResources.getString("1BrgDlg3"));
        
        m_oApplMgrTab = new kbxApplMgrTab(this, m_oJTabbedPane,kbxApplMgrTab.BRIDGE_TAB);
        addTab(m_oApplMgrTab, kbxResources.getString("1BrgDlg5"));
        
        m_oStartupTab = new kbxStartupOptionsTab(this,m_oJTabbedPane);
        addTab(m_oStartupTab, kbxResources.getString("1BrgDlg7"));
        
        m_oEnvironmentTab = new kbxEnvironmentTab(this,m_oJTabbedPane,kbxEnvironmentTab.BRIDGE_TAB);
        addTab(m_oEnvironmentTab, kbxResources.getString("1BrgDlg9"));
        
        m_oTransCtrlTab = new kbxTransactionControlTab(this,m_oJTabbedPane);
        addTab(m_oTransCtrlTab, kbxResources.getString("1BrgDlg8"));
        
        // Index 0 is the first tab added, the ID and route entry tab.
        m_oJTabbedPane.setSelectedIndex(0);
        m_oJTabbedPane.requestFocus();
        m_oRas.ExitVoid ("buildTabs") ;
    }
    
    /**
     * Initialize the variables and GUI components with the correct kbxKbxInfo
     * for the dialog. Used for initializing default versus domain based
     * instances of the kbxKbxInfo.
     *
     * @param kbxRomaServerStanza the source instance of kbxKbxInfo
     * @return none
     */
    private void Initialize(kbxRomaServerStanza oStanza)
    {
        // Used when not in update mode. In Service is forced to true whatever the stanza's
        // availability says.
        kbxBridgeStanza        oBridgeStanza = (kbxBridgeStanza)oStanza;
        
        // ID and Route Entry Tab
        ((kbxIDRomaRouteEntryTab)m_oIdTab).setProfile(oBridgeStanza.getProfile());
        ((kbxIDRomaRouteEntryTab)m_oIdTab).setInService(true);
        
        // Network Tab
        m_oNwTab.setTransportType(oBridgeStanza.getTransportType());
        // Subnet choices come from the stanza plug-in rather than the stanza, so that plug-in must
        // be a kbxRomaRouteEntryPlugIn or the cast throws.
        kbxRomaRouteEntryPlugIn oPlugIn = (kbxRomaRouteEntryPlugIn)m_oPlugInInfo.getStanzaPlugIn();
        kbxDistinguishedName oSubnetDNs[] = oPlugIn.getSubnetUtilInstances();
        m_oNwTab.setSubnetList(oSubnetDNs);
        m_oNwTab.setErrorProfile(oBridgeStanza.getErrorProfile());
        
        // Inline Services Tab
        m_oIlsTab.setXmlLoaded(((kbxRomaRouteEntryStanza)oStanza).isXmlLoaded());
        
        // Output Transport Tab
        m_oOutputTab.setTransportTypes(oBridgeStanza.getTransportType());
           
        // AppMgr Tab
        m_oApplMgrTab.setInlineServices(oBridgeStanza.getInlineService());
        m_oApplMgrTab.setPerfControl(oBridgeStanza.getPerfControl());
        m_oApplMgrTab.setAudit(oBridgeStanza.getAudit());
        
        // Roma Server Tab
        m_oStartupTab.setSubsystem(oBridgeStanza.getSubsystem());
        
        // Environment Tab
        m_oEnvironmentTab.setHostEnv(oBridgeStanza.getHostEnvironment());
        
        // Transaction Control Tab
        m_oTransCtrlTab.setTransCtrl(oBridgeStanza.getTransControl());
    }
    
    /**
     * Initialize the variables and GUI components with the correct kbxKbxInfo
     * for the dialog. Used for initializing default versus domain based
     * instances of the kbxKbxInfo.
     *
     * @param kbxRomaServerStanza the source instance of kbxKbxInfo
     * @param boolean if true, then the stanza is from LDAP
     * @return none
     */
    private void Initialize(kbxRomaServerStanza oStanza, boolean fFromLdap)
    {
        // Exactly one of these two is non-null, depending on fFromLdap, and each branch below
        // reads only the one that was set.
        kbxProfileBridgeStanza  oPrfStanza = null;
        kbxBridgeStanza        oBridgeStanza = null;
        
        if (fFromLdap)
        {
           oPrfStanza = (kbxProfileBridgeStanza)oStanza;
        }
        else
        {
           oBridgeStanza = (kbxBridgeStanza)oStanza;
        }
        // ID and Route Entry Tab
        ((kbxIDRomaRouteEntryTab)m_oIdTab).setInService(oStanza.getAvailability());
        // A profile read from LDAP does not overwrite the profile name, because reInitialize used
        // that very name to build the DN it read.
        if (!fFromLdap)
        {
            ((kbxIDRomaRouteEntryTab)m_oIdTab).setProfile(oBridgeStanza.getProfile());
        }
        
        // Network Tab
        if (fFromLdap)
        {
           // For LDAP data, a blank transport title leaves the Network tab's current transport
           // alone; stanza data is applied even when blank.
           if (!kbxStringEdits.isStringNullOrSpace(((kbxRomaRouteEntryStanza)oStanza).getTransportType().getTransportTitle()))
           {
               m_oNwTab.setTransportType(((kbxRomaRouteEntryStanza)oStanza).getTransportType());
           }
        }
        else 
        {
           m_oNwTab.setTransportType(((kbxRomaRouteEntryStanza)oStanza).getTransportType());
        }
        kbxRomaRouteEntryPlugIn oPlugIn = (kbxRomaRouteEntryPlugIn)m_oPlugInInfo.getStanzaPlugIn();
        kbxDistinguishedName oSubnetDNs[] = oPlugIn.getSubnetUtilInstances();
        m_oNwTab.setSubnetList(oSubnetDNs);
        // The queue manager is always applied from stanza data. From LDAP it is applied only if
        // the default flag is set or a name is present; for example, an entry with no flag and an
        // empty name is skipped.
        if ((!fFromLdap) || 
            (((kbxRomaRouteEntryStanza)oStanza).getQueueManager().isUseDefaultQmgr()) ||
            (!kbxStringEdits.isStringNullOrSpace(((kbxRomaRouteEntryStanza)oStanza).getQueueManager().getString())))
        {
            m_oNwTab.setTransportManager(((kbxRomaRouteEntryStanza)oStanza).getQueueManager());
        }
        
        if (fFromLdap)
        {        
           // From LDAP, a blank queue keeps the tab's current queue.
           if (!kbxStringEdits.isStringNullOrSpace(((kbxRomaRouteEntryStanza)oStanza).getQueue().getString()))
           {
              m_oNwTab.setQueue(((kbxRomaRouteEntryStanza)oStanza).getQueue().getString());           
           }
        }
        else
        {
           m_oNwTab.setQueue(((kbxRomaRouteEntryStanza)oStanza).getQueue().getString());
        }
        if (fFromLdap)
        {
            if (!kbxStringEdits.isStringNullOrSpace(((kbxRomaRouteEntryStanza)oStanza).getSubnetId()))
            {
                m_oNwTab.setSubnet(((kbxRomaRouteEntryStanza)oStanza).getSubnetId());
            }
        }
        else if (((kbxRomaRouteEntryStanza)oStanza).getTransportType().getTransportTitle().equals(kbxResources.getString("1BrgDlg10")))
        {
               m_oNwTab.setService(((kbxRomaRouteEntryStanza)oStanza).getSubnetId());
        }
        else
        {
            m_oNwTab.setSubnet(((kbxRomaRouteEntryStanza)oStanza).getSubnetId());
        }
        // The error profile is applied in both modes, even when blank.
        m_oNwTab.setErrorProfile(((kbxRomaRouteEntryStanza)oStanza).getErrorProfile());
        
        // Output Transport Tab
        if (fFromLdap)
        {
            // Connection subnets come from whichever concrete stanza is non-null for this mode.
            m_oOutputTab.addSubnets(oPrfStanza.getConnSubnet());
        }
        else
        {
            m_oOutputTab.addSubnets(oBridgeStanza.getConnSubnet());
        }
        m_oOutputTab.setTransportTypes(((kbxRomaRouteEntryStanza)oStanza).getTransportType());
        
        // Inline Services Tab
        m_oIlsTab.setXmlLoaded(((kbxRomaRouteEntryStanza)oStanza).isXmlLoaded());
        m_oIlsTab.setXml(((kbxRomaRouteEntryStanza)oStanza).getXml());
        m_oIlsTab.setCmp(((kbxRomaRouteEntryStanza)oStanza).getCmp());
        m_oIlsTab.setCmpGt(((kbxRomaRouteEntryStanza)oStanza).getCmpGt());
        // pass the token list to the ILS tab, but with the transport inline services removed
        String[] oTokens = ((kbxRomaRouteEntryStanza)oStanza).getInlineServiceTokens();
        // The first pass counts the tokens that are not transport inline services so the array is
        // sized exactly. For example, {A, T, B} with T a transport token gives 2 and later {A, B};
        // an empty token array gives a zero-length array.
        int nCount=0;
        for (int i=0; i<oTokens.length; i++)
        {
            if (!kbxInlineServiceAttr.isTransportIls(oTokens[i]))
            {
                nCount++;
            }
        }
        String oIlsTokens[] = new String [nCount];
        // nCount is reset and reused as the write index; after the second loop it again equals the
        // first count, and the original order is kept.
        nCount=0;
        for (int i=0; i<oTokens.length; i++)
        {
            if (!kbxInlineServiceAttr.isTransportIls(oTokens[i]))
            {
                oIlsTokens[nCount++] = oTokens[i];
            }
        }
        m_oIlsTab.setInlineServices(oIlsTokens);
        
        // AppMgr Tab
        m_oApplMgrTab.setInlineServices(((kbxRomaRouteEntryStanza)oStanza).getInlineService());
        if (fFromLdap)
        {
            // The retain interval is read through the concrete stanza that matches fFromLdap, cast
            // to the route-entry type.
            m_oApplMgrTab.setRetainInterval(((kbxRomaRouteEntryStanza)oPrfStanza).getRetainInterval());
        }
        else
        {
            m_oApplMgrTab.setRetainInterval(((kbxRomaRouteEntryStanza)oBridgeStanza).getRetainInterval());
        }
        m_oApplMgrTab.setPerfControl(((kbxRomaRouteEntryStanza)oStanza).getPerfControl());
        m_oApplMgrTab.setPerfInterval(((kbxRomaRouteEntryStanza)oStanza).getPerfInterval());
        m_oApplMgrTab.setBlocking(((kbxRomaRouteEntryStanza)oStanza).getBlocking());
        m_oApplMgrTab.setTransferSize(((kbxRomaRouteEntryStanza)oStanza).getTransferSize());
        m_oApplMgrTab.setMaxAlerts(((kbxRomaRouteEntryStanza)oStanza).getAlertsMax());
        m_oApplMgrTab.setAudit(((kbxRomaRouteEntryStanza)oStanza).getAudit());
        m_oApplMgrTab.setPrimaryLogQ(((kbxRomaRouteEntryStanza)oStanza).getPrimaryLogQueue().getString());
        m_oApplMgrTab.setPrimaryLogFile(((kbxRomaRouteEntryStanza)oStanza).getPrimaryLogFile().getString());

        // Roma Server Tab
        m_oApplMgrTab.setAppMgrCtrl(oStanza.getAppMgrCtrl().getBoolean());
        // These server values are read directly from oStanza. File information and parameters
        // reach the Startup tab through toString.
        m_oStartupTab.setExecFile(oStanza.getFileInformation().toString());
        m_oStartupTab.setParamString(oStanza.getParameters().toString());
        m_oStartupTab.setMaxInst(oStanza.getMaxInstances().getInt());
        m_oStartupTab.setMinInst(oStanza.getMinInstances().getInt());
        m_oStartupTab.setStartAtInit(oStanza.getAutoStart().getBoolean());
        m_oStartupTab.setSubsystem(oStanza.getSubsystem());
        m_oStartupTab.setSubsystemId(oStanza.getSubsystemId().toString());
        // The Environment tab gets the host environment from the same stanza in both modes.
        m_oEnvironmentTab.setHostEnv(oStanza.getHostEnvironment());
        
        // Transaction Control Tab
        if (fFromLdap)
        {
            // Transaction control values come from the profile stanza when reading from LDAP and
            // from the bridge stanza otherwise; both branches set the same five fields.
            m_oTransCtrlTab.setTransCtrl(oPrfStanza.getTransControl());
            m_oTransCtrlTab.setMaxCount(oPrfStanza.getBatchCount());
            m_oTransCtrlTab.setMaxTime(oPrfStanza.getBatchTime());
            m_oTransCtrlTab.setMaxRollback(oPrfStanza.getRollback());
            m_oTransCtrlTab.setTxQm(oPrfStanza.getTxQm());
        }
        else
        {
            m_oTransCtrlTab.setTransCtrl(oBridgeStanza.getTransControl());
            m_oTransCtrlTab.setMaxCount(oBridgeStanza.getBatchCount());
            m_oTransCtrlTab.setMaxTime(oBridgeStanza.getBatchTime());
            m_oTransCtrlTab.setMaxRollback(oBridgeStanza.getRollback());
            m_oTransCtrlTab.setTxQm(oBridgeStanza.getTxQm());
        }
    }
        
    /**
     * One trace object is shared by every instance and tagged with the class name.
     */
    private static kbxRasTrace        m_oRas = 
                                  new kbxRasTrace("kbxBridgeDialog");
                                  
    /**
     * Every resource key below starts with this CLASSID prefix.
     */
    public static final String        CLASSID = "1BrgDlg";
    
    public static final String        TITLE_HELP = "1BrgDlg0";
    public static final String        TAB_IDENT_TEXT = "1BrgDlg1";
    public static final String        TAB_NETWORK_TEXT = "1BrgDlg2";
    public static final String        TAB_ILS_TEXT = "1BrgDlg3";
    public static final String        TITLE_BRIDGE_DIALOG = "1BrgDlg4";
    public static final String        TAB_APPLMGR_TEXT = "1BrgDlg5";
    public static final String        TAB_OUTPUT_TRANSPORT = "1BrgDlg6";
    public static final String        TAB_STARTUP_OPTIONS = "1BrgDlg7";
    public static final String        TAB_TRANS_CTRL = "1BrgDlg8";
    public static final String        TAB_ENVIRONMENT_TEXT = "1BrgDlg9";
    /**
     * This key's resource text is what Initialize compares the transport title against when
     * choosing setService.
     */
    public static final String        TAB_TRANSPORT_TITLE = "1BrgDlg10";
    
    // tab panels to be installed in m_oJTabbedPane
    private kbxIDRomaRouteEntryTab     m_oIdRouteTab = null;
    /**
     * The tab fields start null, and buildTabs assigns each one once from the constructor, so
     * other methods assume construction has finished.
     */
    private kbxNetworkTab              m_oNwTab = null;
    private kbxOutputTransportTab      m_oOutputTab = null;
    private kbxInlineServiceTab        m_oIlsTab = null;
    private kbxApplMgrTab              m_oApplMgrTab = null;
    private kbxStartupOptionsTab       m_oStartupTab = null;
    private kbxEnvironmentTab          m_oEnvironmentTab = null;
    private kbxTransactionControlTab   m_oTransCtrlTab = null;
    
    /**
     * This is the help key passed to the superclass constructor.
     */
    private final static String HELP = "kbxbridg";
}
