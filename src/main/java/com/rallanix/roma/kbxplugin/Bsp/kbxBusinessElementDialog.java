/*
 * Edits one business element stanza in a seven-tab dialog. The constructor builds the tabs.
 * pluginInitialize fills them from the stanza supplied by the plug-in info, and
 * setStanzaAttributes copies the tab values back into a stanza. validateInput first pushes the
 * host environment, the auto-start flag and the transport from one tab to others, then runs the
 * inherited checks. reInitialize reads the profile named on the ID tab from the directory and
 * refills the fields from it, keeping current network values wherever the profile leaves them
 * blank. After a successful add, addStanza inserts the new element's name into its parent business
 * component's element list and writes the parent back.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxApplMgrTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxCostTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxEnvironmentTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxIDRomaRouteEntryTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxInlineServiceTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxNetworkTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxStartupOptionsTab;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringListAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

/**
 * The tab fields are set only in buildTabs, which the constructor calls, and every later method
 * uses them without a null check, so the constructor must have run first.
 */
public class kbxBusinessElementDialog extends kbxStanzaTabDialog implements ActionListener, kbxPlugInDialog
{
    /** Personality string used by tracing and message file utility. */
    public static final String CLASSID = "kbxBusinessElementDialog" ;

    // TAB Titles
    //
    /** Dialog Help index */ public final static String
        TITLE_HELP = CLASSID + "0";

    /** ID/General Tab */public final static String
        TAB_IDENT_TEXT = CLASSID + "1";

    /** Inline Services Tab */ public final static String
        TAB_ILS_TEXT = CLASSID + "2";

    /**  title for dialog window */ public final static String
        TITLE_BUSELMT_DIALOG = CLASSID + "3";

    /** Network Tab */ public final static String
        TAB_NETWORK_TEXT = CLASSID + "4";

    /** ApplMgr Tab */ public final static String
        TAB_APPLMGR_TEXT = CLASSID + "5";

    /** Server Profile Startup Options Tab */ public final static String
        TAB_STARTUP_OPTIONS = CLASSID + "6";

    /** Server Host Environment Tab */ public final static String
        TAB_ENVIRONMENT_TEXT = CLASSID + "7";

    /** Cost Tab */ public final static String
        TAB_COST_TEXT = CLASSID + "8";

    /** Transport title for which the subnet id is set as a service */ public final static String
        TAB_TRANSPORT_TITLE = CLASSID + "9";

    // End of TAB Titles

    /** Dialog Tabs */
    private kbxNetworkTab m_oNwTab = null ; // Network tab
    /**
     * Each tab reference is null until buildTabs runs. The shown code never reassigns them, so the
     * same tab objects serve each Initialize, setStanzaAttributes and validateInput call.
     */
    private kbxCostTab m_oCostTab = null ;
    /**
     * Supplies the Xml, Cmp and CmpGt values and the inline-service token list that
     * setStanzaAttributes writes to the route entry part of the stanza.
     */
    private kbxInlineServiceTab m_oIlsTab = null ;
    /**
     * Receives the host environment index and the selected transport index from the other tabs
     * during validateInput, before the inherited validation runs.
     */
    private kbxApplMgrTab m_oApplMgrTab = null ;
    /**
     * Its start-at-init flag is both written to the stanza's auto-start attribute and copied to
     * the environment tab during validation.
     */
    private kbxStartupOptionsTab m_oStartupTab = null ;
    /**
     * Its host environment index is the single source that validateInput hands to both the network
     * tab and the ApplMgr tab.
     */
    private kbxEnvironmentTab m_oEnvironmentTab = null ;

    /**
     * Static, so one trace object serves every dialog instance. The constructor and each
     * non-private method pair an Entry call with an Exit call under the same method name,
     * including before early returns.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID) ;    // Trace object

    /**
      * Display Business Element Dialog
      * @param oParent kbxAppletCanvas
    */
    public kbxBusinessElementDialog( kbxAppletCanvas oParent )
    {
        // HELP is a static constant, so its value is already set here even though it is declared
        // at the end of the class.
        super(oParent, true, HELP);

        m_oRas.Entry("kbxBusinessElementDialog");

        // TITLE_BUSELMT_DIALOG is a resource key, not the title itself; kbxResources.getString
        // turns it into the displayed text.
        setTitle(kbxResources.getString(TITLE_BUSELMT_DIALOG));

        // Wraps the inherited tabbed pane in a BorderLayout panel with a 5-pixel empty border on
        // every side, so the tabs sit inset from the dialog edge.
        kbxPanel oTab = new kbxPanel(new BorderLayout()) ;
        oTab.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        // A fixed component name lets the pane be identified through Component.getName.
        m_oJTabbedPane.setName("kbxBusinessElementDialog.m_oJTabbedPane");
        oTab.add(m_oJTabbedPane,BorderLayout.CENTER);
        // _panel is the inherited content area; the padded pane goes into it before the tabs
        // themselves are created.
        _panel.add(oTab) ;

        // Must run after the pane exists, because each tab constructor receives m_oJTabbedPane.
        buildTabs( ) ; // add tabs (kbxIDRomaRouteEntryTab, etc.)

        m_oRas.ExitVoid("kbxBusinessElementDialog");

    }

    /**
      * Re-initialize dialog
    */
    public void reInitialize( )
    {
        m_oRas.Entry("reInitialize");

        // Declared outside the try so both catch blocks can put the distinguished name into their
        // messages; if the failure comes before getRootDN returns, it is still null there.
        kbxDistinguishedName oProfileName = null;

        kbxProfileBusinessElementStanza oProfileBeStanza = null ;
        try
        {
            // The profile's name is built in three steps: start from the root DN, let the profile
            // plug-in insert its fixed domains, then use the profile name currently on the ID tab
            // as the common name.
            kbxStanzaPlugIn oProfileBeStanzaPlugIn = m_oGuiInfo.getPlugInFactory( ).getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn" ) ;
            oProfileName = m_oGuiInfo.getRootDN();
            oProfileBeStanzaPlugIn.insertFixedDomains(oProfileName);
            oProfileName.setCnName(((kbxIDRomaRouteEntryTab)m_oIdTab).getProfile());

            // Any kbxRomException from the plug-in lookup, the DN edits or this constructor is
            // handled by the outer catch, which leaves the dialog fields untouched.
            oProfileBeStanza = new kbxProfileBusinessElementStanza(oProfileBeStanzaPlugIn,oProfileName);

            try
            {
                // Fills the profile stanza from the directory; on an LDAP failure the method
                // returns before Initialize, so no field changes.
                m_oPlugInInfo.getDirInterface().get(oProfileBeStanza);
            }
            catch (kbxLDAPexception oEx) {
                // The trace gets two texts: a fixed English one ending with getApiMessage(false),
                // and the localized user message ending with getApiMessage(true).
                String oException = kbxResources.getString("kbxErrMsg195") +
                                                    "\ndn: " + oProfileName.toString();
                m_oRas.PrintExceptionString(new StringBuffer("Failed to get the Profile stanza from LDAP. " +
                                                             "No values set in the Dialog.\ndn: ").
                                                             append(oProfileName.toString()).
                                                             append("\n").
                                                             append(oEx.getApiMessage(false)).
                                                             toString(),
                                            new StringBuffer(oException).
                                                             append("\n").
                                                             append(oEx.getApiMessage(true)).
                                                             toString());
                // The error dialog shows the short message plus a detail text made of the detailed
                // API message and three resource messages, the last two prefixed with "* ", one
                // formatted with the profile plug-in class name.
                kbxUtility.showErrorMore("reInitialize",
                                         oException,
                                         new StringBuffer(oEx.getApiMessage(true)).
                                                              append("\n").
                                                              append(kbxResources.getString("kbxErrMsg220")).
                                                              append("\n").
                                                              append("* ").
                                                              append(kbxResources.getString("kbxErrMsg190")).
                                                              append("\n").
                                                              append("* ").
                                                              append(kbxResources.getString("kbxErrMsg185",
                                                                     "com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn")).
                                                              toString());

                // Exit is traced before each early return so every Entry stays paired.
                m_oRas.ExitVoid("reInitialize");
                return;
            }
        }
        catch (kbxRomException oEx) {
            // Same reporting pattern as the LDAP case, but the detail uses getMessage and formats
            // kbxErrMsg205 with "beprofile" instead of naming the plug-in class.
            String oException = kbxResources.getString("kbxErrMsg200") +
                                                        "\ndn: " + oProfileName;
            m_oRas.PrintExceptionString(new StringBuffer("Failed to create a Profile stanza. " +
                                                         "No values set in the Dialog.\ndn: ").
                                                         append(oProfileName).
                                                         toString(),
                                        new StringBuffer(oException).
                                                         append("\n").
                                                         append(oEx.getMessage()).
                                                         toString());
            kbxUtility.showErrorMore("reInitialize",
                                     oException,
                                     new StringBuffer(oEx.getMessage()).
                                                          append("\n").
                                                          append(kbxResources.getString("kbxErrMsg220")).
                                                          append("\n").
                                                          append("* ").
                                                          append(kbxResources.getString("kbxErrMsg205",
                                                                                        "beprofile")).
                                                          append("\n").
                                                          append("* ").
                                                          append(kbxResources.getString("kbxErrMsg190")).
                                                          append("\n").
                                                          toString());

            m_oRas.ExitVoid("reInitialize");
            return;
        }

        // Reached only when the profile was read; true selects the profile branch of Initialize,
        // which keeps the profile name already on the ID tab.
        Initialize(oProfileBeStanza,true);
        m_oRas.ExitVoid("reInitialize");
    }

    /**
      * Initialize dialog
      *
      * @param   oPIGuiInfo        kbxGuiInfo object
      * @param   oPlugInInfo       kbxPlugInInfo object
    */
    public void pluginInitialize( kbxGuiInfo oPIGuiInfo, kbxPlugInInfo oPlugInInfo )
    {
        m_oRas.Entry("pluginInitialize");

        // Inherited initialization runs before any tab is filled from the stanza.
        super.pluginInitialize(oPIGuiInfo,oPlugInInfo);
        // The plug-in info's stanza must be a kbxBusinessElementStanza, or this cast throws
        // ClassCastException.
        kbxBusinessElementStanza oBeStanza = (kbxBusinessElementStanza)oPlugInInfo.getStanza();

        // Update mode loads every field from the existing element; otherwise the one-argument
        // Initialize sets only a subset, for example marking the new element in service.
        if (oPlugInInfo.isUpdateMode())
        {
            Initialize(oBeStanza,false);
        }
        else
        {
            Initialize(oBeStanza);
        }

        m_oRas.ExitVoid("pluginInitialize");
    }

    /**
      * Set RomaServer attributes from Dialog fields
      * @param oStanza
    */
    public void setStanzaAttributes( kbxStanza oStanza )
    {
        m_oRas.Entry("setStanzaAttributes");
        // The inherited part runs first; the rest copies each tab's values into the stanza.
        super.setStanzaAttributes( oStanza );

        // The same object is also cast to kbxRomaRouteEntryStanza and kbxRomaServerStanza below,
        // so the stanza passed in must be an instance of all three types.
        kbxBusinessElementStanza oBeStanza = (kbxBusinessElementStanza)oStanza ;

        ((kbxStringAttribute)oBeStanza.getProfile()).setString(((kbxIDRomaRouteEntryTab)m_oIdTab).getProfile());
        ((kbxRomaServerStanza)oBeStanza).getAvailability().setBoolean(((kbxIDRomaRouteEntryTab)m_oIdTab).getInService());

        // Profile, availability and confirm all come from the ID tab, which is why m_oIdTab is
        // cast each time.
        oBeStanza.getConfirm().setBoolean(((kbxIDRomaRouteEntryTab)m_oIdTab).getConfirm());

        ((kbxRomaRouteEntryStanza)oBeStanza).getTransportType().setByTransportTitle(m_oNwTab.getSelectedTransport());
        // Tab methods named get that take a stanza attribute, like this one, return nothing used
        // here; any change they make reaches the stanza only through that attribute object.
        m_oNwTab.getTransportManager(((kbxRomaRouteEntryStanza)oBeStanza).getQueueManager());
        ((kbxRomaRouteEntryStanza)oBeStanza).getQueue().setString(m_oNwTab.getQueue());
        ((kbxRomaRouteEntryStanza)oBeStanza).setSubnetId(m_oNwTab.getSubnet());

        ((kbxStringAttribute)((kbxRomaRouteEntryStanza)oBeStanza).getErrorProfile()).setString(m_oNwTab.getSelectedErrorProfile());

        // The native setting is handed over as an attribute object in the same way, not set from a
        // returned value.
        m_oNwTab.getNative(oBeStanza.getNative());

        // Cost class is stored as an int. The inline-service tab's values then go through setters
        // on the route entry part.
        oBeStanza.getCostClass().setInt(m_oCostTab.getCostClass());
        ((kbxRomaRouteEntryStanza)oBeStanza).setXml(m_oIlsTab.getXml());
        ((kbxRomaRouteEntryStanza)oBeStanza).setCmp(m_oIlsTab.getCmp());
        ((kbxRomaRouteEntryStanza)oBeStanza).setCmpGt(m_oIlsTab.getCmpGt());
        ((kbxRomaRouteEntryStanza)oBeStanza).setInlineServiceTokens(m_oIlsTab.getInlineServices());

        // The ApplMgr values follow. Inline services, retain interval, perf interval, transfer
        // size and max alerts are passed as attribute objects; perf control, blocking, audit, log
        // queue, log file and app manager control are set from returned values.
        m_oApplMgrTab.getInlineServices(((kbxRomaRouteEntryStanza)oBeStanza).getInlineService());
        m_oApplMgrTab.getRetainInterval(((kbxRomaRouteEntryStanza)oBeStanza).getRetainInterval());
        ((kbxEnumerationAttribute)((kbxRomaRouteEntryStanza)oBeStanza).getPerfControl()).setEnum(m_oApplMgrTab.getPerfControl());
        m_oApplMgrTab.getPerfInterval(((kbxRomaRouteEntryStanza)oBeStanza).getPerfInterval());
        ((kbxRomaRouteEntryStanza)oBeStanza).setBlocking(m_oApplMgrTab.getBlocking());
        m_oApplMgrTab.getTransferSize(((kbxRomaRouteEntryStanza)oBeStanza).getTransferSize());
        m_oApplMgrTab.getMaxAlerts(((kbxRomaRouteEntryStanza)oBeStanza).getAlertsMax());
        ((kbxStringAttribute)((kbxRomaRouteEntryStanza)oBeStanza).getAudit()).setString(m_oApplMgrTab.getAudit());
        ((kbxRomaRouteEntryStanza)oBeStanza).getPrimaryLogQueue().setString(m_oApplMgrTab.getPrimaryLogQ());
        ((kbxRomaRouteEntryStanza)oBeStanza).getPrimaryLogFile().setString(m_oApplMgrTab.getPrimaryLogFile());

        ((kbxRomaServerStanza)oBeStanza).getAppMgrCtrl().setBoolean(m_oApplMgrTab.getAppMgrCtrl());

        ((kbxRomaServerStanza)oBeStanza).getFileInformation().setString(m_oStartupTab.getExecFile());
        ((kbxRomaServerStanza)oBeStanza).getParameters().setString(m_oStartupTab.getParamString());
        ((kbxRomaServerStanza)oBeStanza).getMaxInstances().setInt(m_oStartupTab.getMaxInst());
        ((kbxRomaServerStanza)oBeStanza).getMinInstances().setInt(m_oStartupTab.getMinInst());
        ((kbxRomaServerStanza)oBeStanza).getAutoStart().setBoolean(m_oStartupTab.isStartAtInit());
        ((kbxEnumerationAttribute)((kbxRomaServerStanza)oBeStanza).getSubsystem()).setEnum(m_oStartupTab.getSubsystemIdx());
        ((kbxRomaServerStanza)oBeStanza).getSubsystemId().setString((m_oStartupTab.getSubsystemId()).toString());

        ((kbxEnumerationAttribute)((kbxRomaServerStanza)oBeStanza).getHostEnvironment()).setEnum(m_oEnvironmentTab.getHostEnvIdx());
        // Codepage and version are also passed as attribute objects to the environment tab, while
        // the host environment is set by enumeration index.
        m_oEnvironmentTab.getCodepage(oBeStanza.getCodepage());
        m_oEnvironmentTab.getVersion(oBeStanza.getRomaVersion());

        m_oRas.ExitVoid("setStanzaAttributes");
    }

    /**
      * Validate user input before allowing a change to take place
      * @param   oValidationErrors   a collection of error messages and components
      * @return  true if validated, false if not
    */
    public boolean validateInput( kbxValidationErrors oValidationErrors )
    {
        // Cross-tab values are copied before the inherited validation, so whatever it checks sees
        // what the user has currently chosen on the other tabs.
        m_oRas.Entry("validateInput");

        // propagate environment from EnvTab to NetworkTab and ApplMgrTab
        m_oNwTab.setHostEnvironment(m_oEnvironmentTab.getHostEnvIdx());
        // The network tab and the ApplMgr tab both receive the same index from the environment
        // tab.
        m_oApplMgrTab.setHostEnvironment(m_oEnvironmentTab.getHostEnvIdx());

        // propogate the autoStart value from startupTab to EnvTab
        m_oEnvironmentTab.setAutoStart(m_oStartupTab.isStartAtInit());

        // propagate transport from NetworkTab to applmgrTab
        m_oApplMgrTab.setTransportType(m_oNwTab.getSelectedTransportIdx());

        // validate the SuperClass
        boolean bReturn = super.validateInput(oValidationErrors);

        // Returns the inherited result unchanged; this override adds only the propagation above.
        return m_oRas.ExitBoolean("validateInput", bReturn);
    }

    /**
     * Override kbxStanzaTabDialog.addStanza() method
     * a BE stanza is created with one of the business components and
     * then an update is done to add the stanza to that component
     *
     * @return      true if stanza added, false if not
    */
    protected boolean addStanza()
    {
        m_oRas.Entry("addStanza");
        // Declared before the try so the LDAP catch blocks can use the component plug-in's title
        // and the stanza's DN.
        kbxStanzaPlugIn oBcStanzaPlugIn=null;
        kbxBusinessComponentStanza oBcStanza=null;
        kbxStringListAttr oBeList = null;

        // Read before the add; the tree parent's DN is used as the name of the business component
        // that will list the new element.
        kbxDistinguishedName oDN = m_oGuiInfo.getTreeParentName();

        // call super method add the stanza
        if (super.addStanza())
        {

            // Runs only once the element itself exists. An LDAP failure while reading or updating
            // the parent is reported but still returns true; only a kbxRomException returns false.
            try
            {
                // add the new element to the business element list
                // of the parent businesscomponent stanza

                //get the businesscomponent plugin
                oBcStanzaPlugIn = ((kbxPlugIn)m_oPlugInInfo.getStanzaPlugIn()).
                                                           getFactory().
                                                           getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn");

                //get the businesscomponent stanza object
                oBcStanza = new kbxBusinessComponentStanza(oBcStanzaPlugIn, oDN);

                // The parent is read first, so the insert below works on its current element list.
                try
                {
                    // read the parent businesscomponent
                    m_oPlugInInfo.getDirInterface().get(oBcStanza);
                }
                catch (kbxLDAPexception oEx)
                {
                    // The detail text ends with kbxErrMsg215, formatted with the component plug-in
                    // title, the new element's ID tab name, the element plug-in title and the
                    // 1BCDlg3 resource text.
                    String oException = kbxResources.getString("kbxErrMsg210","businesscomponent") +
                                                      "\ndn: " + oBcStanza.getDN().toString();
                    m_oRas.PrintExceptionString(new StringBuffer("Could not add to parent businesscomponent. " +
                                                                 "A separate step must be taken to do this.\ndn: ").
                                                                 append(oBcStanza.getDN().toString()).
                                                                 append("\n").
                                                                 append(oEx.getApiMessage(false)).
                                                                 toString(),
                                                new StringBuffer(oException).
                                                                 append(", ").
                                                                 append(oEx.getApiMessage(true)).
                                                                 toString());


                    kbxUtility.showErrorMore("addStanza",
                                             oException,
                                             new StringBuffer(oEx.getApiMessage(true)).
                                                                  append("\n").
                                                                  append(kbxResources.getString("kbxErrMsg220")).
                                                                  append("\n").
                                                                  append("* ").
                                                                  append(kbxResources.getString("kbxErrMsg190")).
                                                                  append("\n").
                                                                  append("* ").
                                                                  append(kbxResources.getString("kbxErrMsg185",
                                                                         "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn")).
                                                                  append("\n").
                                                                  append(kbxResources.getString("kbxErrMsg215",
                                                                                                 oBcStanzaPlugIn.getTitle(),
                                                                                                 ((Component) this.m_oIdTab).getName(),
                                                                                                 ((kbxPlugIn)m_oPlugInInfo.getStanzaPlugIn()).getTitle(),
                                                                                                 kbxResources.getString("1BCDlg3"))).
                                                                  toString());

                    // Returns true because the element was added; only its entry in the parent's
                    // list is missing.
                    return m_oRas.ExitBoolean("addStanza", true);
                }
                // get the current business elements
                oBeList = (kbxCommonNameListAttr)oBcStanza.getBusinessElements();

                // The new name goes right after the selected tree peer. For example, peer index 2
                // inserts at 3. Index -1 means there is no peer, so the name goes first at 0.
                int iNdx = m_oGuiInfo.getTreePeerIndex();
                if(iNdx ==-1)
                {
                    iNdx=0;
                }
                else
                    iNdx++;

                // insert the new business element after its tree peer (or at the beginning)
                oBeList.insertElementAt(((Component) this.m_oIdTab).getName(), iNdx);


                // Writes the component back with the inserted name; nothing is written if the
                // insert step throws.
                try
                {
                    // write the updated list back to the parent businesscomponent
                    m_oPlugInInfo.getDirInterface().modify(oBcStanza);
                }
                catch (kbxLDAPexception oEx)
                {
                    // Unlike the read failure, kbxErrMsg210 and the trace text here name the
                    // component by its plug-in title rather than the literal "businesscomponent".
                    String oException = kbxResources.getString("kbxErrMsg210",oBcStanzaPlugIn.getTitle()) +
                                                      "\ndn: " + oBcStanza.getDN().toString();
                    m_oRas.PrintExceptionString(new StringBuffer("Could not add to parent ").
                                                                 append(oBcStanzaPlugIn.getTitle()).
                                                                 append(". A separate step must be taken to do this.").
                                                                 append("\ndn: ").
                                                                 append(oBcStanza.getDN().toString()).
                                                                 append("\n").
                                                                 append(oEx.getApiMessage(false)).
                                                                 toString(),
                                                new StringBuffer(oException).
                                                                 append(", ").
                                                                 append(oEx.getApiMessage(true)).
                                                                 toString());


                    kbxUtility.showErrorMore("addStanza",
                                             oException,
                                             new StringBuffer(oEx.getApiMessage(true)).
                                                                  append("\n").
                                                                  append(kbxResources.getString("kbxErrMsg220")).
                                                                  append("\n").
                                                                  append("* ").
                                                                  append(kbxResources.getString("kbxErrMsg190")).
                                                                  append("\n").
                                                                  append("* ").
                                                                  append(kbxResources.getString("kbxErrMsg185",
                                                                         "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn")).
                                                                  append("\n").
                                                                  append(kbxResources.getString("kbxErrMsg215",
                                                                                                  oBcStanzaPlugIn.getTitle(),
                                                                                                  ((Component) this.m_oIdTab).getName(),
                                                                                                  ((kbxPlugIn)m_oPlugInInfo.getStanzaPlugIn()).getTitle(),
                                                                                                  kbxResources.getString("1BCDlg3"))).
                                                                  toString());
                    // Again true: the element stays added, but the parent does not list it.
                    return m_oRas.ExitBoolean("addStanza", true);
                }

            }
            catch (kbxRomException oEx)
            {
                // A kbxRomException from the plug-in lookup, the stanza construction or the list
                // access is only traced, not shown to the user, and yields false although
                // super.addStanza already succeeded.
                m_oRas.PrintExceptionString( oEx.getMessage());
                return m_oRas.ExitBoolean("addStanza", false);
            }



            // The element was added and the parent's list was updated.
            return m_oRas.ExitBoolean("addStanza", true);
        }

        // super.addStanza failed, so the parent is never read or modified.
        return m_oRas.ExitBoolean("addStanza", false);
    }

    /**
      * Put tabs into dialog
    */
    private void buildTabs( )
    {
        // The tabs appear in the order they are added: ID, network, cost, inline services,
        // ApplMgr, startup options, environment.
        m_oRas.Entry("buildTabs");

        // The ID tab goes into the inherited m_oIdTab field, which other methods cast back to
        // kbxIDRomaRouteEntryTab or Component. The BE_TAB constants passed to four tab classes
        // select their business element variant.
        m_oIdTab = new kbxIDRomaRouteEntryTab(this, m_oJTabbedPane, kbxIDRomaRouteEntryTab.BE_TAB);
        addTab(m_oIdTab,kbxResources.getString(TAB_IDENT_TEXT));

        m_oNwTab = new kbxNetworkTab(this,m_oJTabbedPane, kbxNetworkTab.BE_TAB);
        addTab(m_oNwTab,kbxResources.getString(TAB_NETWORK_TEXT));

        m_oCostTab = new kbxCostTab(this,m_oJTabbedPane);
        addTab(m_oCostTab,kbxResources.getString(TAB_COST_TEXT));

        m_oIlsTab = new kbxInlineServiceTab(this,m_oJTabbedPane) ;
        addTab(m_oIlsTab,kbxResources.getString(TAB_ILS_TEXT));

        m_oApplMgrTab = new kbxApplMgrTab(this,m_oJTabbedPane, kbxApplMgrTab.BE_TAB) ;
        addTab(m_oApplMgrTab,kbxResources.getString(TAB_APPLMGR_TEXT));

        m_oStartupTab = new kbxStartupOptionsTab(this,m_oJTabbedPane) ;
        addTab(m_oStartupTab,kbxResources.getString(TAB_STARTUP_OPTIONS));

        m_oEnvironmentTab = new kbxEnvironmentTab(this,m_oJTabbedPane,kbxEnvironmentTab.BE_TAB) ;
        addTab(m_oEnvironmentTab,kbxResources.getString(TAB_ENVIRONMENT_TEXT));

        // Opens on the first tab, the ID tab.
        m_oJTabbedPane.setSelectedIndex(0);
        m_oJTabbedPane.requestFocus();

        m_oRas.ExitVoid("buildTabs");
    }

    /**
      * Initialize Dialog from object passed in (RomaServerStanza)
      *
      * @param   oSrvr   Roma Server stanza
    */
    private void Initialize( kbxRomaServerStanza oSrvr )
    {
        // cast to kbxBusinessElementStanza so attributes valid to us can be accessed
        kbxBusinessElementStanza oBeStanza = (kbxBusinessElementStanza)oSrvr ;

        ((kbxIDRomaRouteEntryTab)m_oIdTab).setProfile(oBeStanza.getProfile());
        ((kbxIDRomaRouteEntryTab)m_oIdTab).setInService(true);

        // For a new element only some fields are filled: profile, in service set to true,
        // transport type, subnet list, error profile, the XML-loaded flag, inline services, perf
        // control, audit, subsystem, host environment and version. Every other tab field keeps the
        // value it already has.
        m_oNwTab.setTransportType(((kbxRomaRouteEntryStanza)oBeStanza).getTransportType());

        // get the new subnet information
		kbxDistinguishedName [] oSubNet = ((kbxRomaRouteEntryPlugIn)m_oPlugInInfo.getStanzaPlugIn()).getSubnetUtilInstances();
        // The subnet choices come from the stanza plug-in, so m_oPlugInInfo's plug-in must be a
        // kbxRomaRouteEntryPlugIn or this cast fails.
        m_oNwTab.setSubnetList(oSubNet);

        m_oNwTab.setErrorProfile(((kbxRomaRouteEntryStanza)oBeStanza).getErrorProfile());

        // oSrvr and oBeStanza are the same object; only the variable used for the cast differs.
        m_oIlsTab.setXmlLoaded(((kbxRomaRouteEntryStanza)oSrvr).isXmlLoaded());
        m_oApplMgrTab.setInlineServices(((kbxRomaRouteEntryStanza)oBeStanza).getInlineService());
        m_oApplMgrTab.setPerfControl(((kbxRomaRouteEntryStanza)oBeStanza).getPerfControl());
        m_oApplMgrTab.setAudit(((kbxRomaRouteEntryStanza)oBeStanza).getAudit());

        m_oStartupTab.setSubsystem(((kbxRomaServerStanza)oBeStanza).getSubsystem());

        m_oEnvironmentTab.setHostEnv(((kbxRomaServerStanza)oBeStanza).getHostEnvironment());
        m_oEnvironmentTab.setVersion(oBeStanza.getRomaVersion());

    }

    /**
      * Initialize Dialog from object passed in (RomaServerStanza)
      *
      * @param   oBeStanza   Roma Server stanza
      * @param   bFromProfile  true if from Profile, not BE stanza
    */
    private void Initialize( kbxRomaServerStanza oBeStanza, boolean bFromProfile )
    {
        // cast to the concrete stanza type so attributes valid to us can be accessed
        kbxBusinessElementStanza oBeStanzaObj = null ; // BE object
        // Exactly one of oProfileObj and oBeStanzaObj is non-null, chosen by bFromProfile, and
        // each branch below reads only the matching one.
        kbxProfileBusinessElementStanza oProfileObj = null ; // profile object (if from profile)

        // Cast the resource.
        if (bFromProfile)
        {
            oProfileObj = (kbxProfileBusinessElementStanza)oBeStanza;
        }
        else
        {
            oBeStanzaObj = (kbxBusinessElementStanza)oBeStanza;
        }

        // From a profile, the ID tab's profile name is left alone, since it is the name the
        // profile was just read by. Only confirm and in service are taken.
        if (bFromProfile)
        {
            ((kbxIDRomaRouteEntryTab)m_oIdTab).setConfirm(oProfileObj.getConfirm());
        }
        else
        {
            ((kbxIDRomaRouteEntryTab)m_oIdTab).setProfile(oBeStanzaObj.getProfile());
            ((kbxIDRomaRouteEntryTab)m_oIdTab).setConfirm(oBeStanzaObj.getConfirm());
        }

        ((kbxIDRomaRouteEntryTab)m_oIdTab).setInService(oBeStanza.getAvailability());

        //
        // Network Tab
        //
        if (bFromProfile)
        {
            // Is Transport Type set in Profile stanza?
            if ( !kbxStringEdits.isStringNullOrSpace(((kbxRomaRouteEntryStanza)oBeStanza).getTransportType().getTransportTitle()))
            {  // Yes, take value from Profile stanza
                // A profile overrides the transport type only when its title is non-blank; a blank
                // title keeps the user's current choice.
                m_oNwTab.setTransportType(((kbxRomaRouteEntryStanza)oBeStanza).getTransportType());
            }
        }
        else
        {
            m_oNwTab.setTransportType(((kbxRomaRouteEntryStanza)oBeStanza).getTransportType());
        }

        // get the new subnet information
		kbxDistinguishedName [] oSubNet = ((kbxRomaRouteEntryPlugIn)m_oPlugInInfo.getStanzaPlugIn()).getSubnetUtilInstances();
        // The subnet list is refreshed in both modes, before the subnet or service value below is
        // set.
        m_oNwTab.setSubnetList(oSubNet);

        // The queue manager is always copied in element mode. From a profile it is copied only
        // when it uses the default manager or has a non-blank name; for example, an empty name
        // without the default flag leaves the tab unchanged.
        if (!bFromProfile ||                                             // not from profile or
             ((kbxRomaRouteEntryStanza)oBeStanza).getQueueManager().isUseDefaultQmgr() || // default q mgr or
             !kbxStringEdits.isStringNullOrSpace(((kbxRomaRouteEntryStanza)oBeStanza).getQueueManager().getString()))   // element filled in
        {
            m_oNwTab.setTransportManager(((kbxRomaRouteEntryStanza)oBeStanza).getQueueManager());
        }

        if (bFromProfile)
        {
            // Is Transport Queue set in Profile stanza?
            if ( !kbxStringEdits.isStringNullOrSpace(((kbxRomaRouteEntryStanza)oBeStanza).getQueue().getString()))
            {  // Yes, take value from Profile stanza
                // A blank queue in the profile likewise keeps the tab's current queue.
                m_oNwTab.setQueue(((kbxRomaRouteEntryStanza)oBeStanza).getQueue().getString());
            }
        }
        else
        {
            m_oNwTab.setQueue(((kbxRomaRouteEntryStanza)oBeStanza).getQueue().getString());
        }

        if (bFromProfile)
        {
            // Is TCP/IP Subnet set in Profile stanza?
            if (!kbxStringEdits.isStringNullOrSpace(((kbxRomaRouteEntryStanza)oBeStanza).getSubnetId()))
            {   // Yes, take value from Profile stanza
                // A blank subnet id in the profile keeps the current subnet.
                m_oNwTab.setSubnet(((kbxRomaRouteEntryStanza)oBeStanza).getSubnetId());
            }
        }
        else
        {   // not from Profile so set either the service or the TCP/IP Subnet
            // In element mode the stored subnet id goes to the service field when the transport
            // title equals the TAB_TRANSPORT_TITLE resource text, and to the subnet field for
            // every other title.
            if (((kbxRomaRouteEntryStanza)oBeStanza).getTransportType().getTransportTitle().equals(
                                                               kbxResources.getString(TAB_TRANSPORT_TITLE)))
            {
                m_oNwTab.setService(((kbxRomaRouteEntryStanza)oBeStanza).getSubnetId());
            }
            else
            {
                m_oNwTab.setSubnet(((kbxRomaRouteEntryStanza)oBeStanza).getSubnetId());
            }
        }

        // The error profile, the inline-service values and most ApplMgr values are copied in both
        // modes with no blank check here, so a profile overwrites them.
        m_oNwTab.setErrorProfile(((kbxRomaRouteEntryStanza)oBeStanza).getErrorProfile());

        if (bFromProfile)
        {
            // Native, cost class, retain interval, codepage and version are read through whichever
            // typed variable matches the mode.
            m_oNwTab.setNative(oProfileObj.getNative());
        }
        else
        {
            m_oNwTab.setNative(oBeStanzaObj.getNative());
        }

        if (bFromProfile)
        {
            m_oCostTab.setCostClass(oProfileObj.getCostClass());
        }
        else
        {
            m_oCostTab.setCostClass(oBeStanzaObj.getCostClass());
        }

        m_oIlsTab.setXmlLoaded(((kbxRomaRouteEntryStanza)oBeStanza).isXmlLoaded());
        m_oIlsTab.setXml(((kbxRomaRouteEntryStanza)oBeStanza).getXml());
        m_oIlsTab.setCmp(((kbxRomaRouteEntryStanza)oBeStanza).getCmp());
        m_oIlsTab.setCmpGt(((kbxRomaRouteEntryStanza)oBeStanza).getCmpGt());
        m_oIlsTab.setInlineServices(((kbxRomaRouteEntryStanza)oBeStanza).getInlineServiceTokens());
        m_oApplMgrTab.setInlineServices(((kbxRomaRouteEntryStanza)oBeStanza).getInlineService());
        if (bFromProfile)
        {
            // Both branches read the retain interval from the same object; only the variable cast
            // differs.
            m_oApplMgrTab.setRetainInterval(((kbxRomaRouteEntryStanza)oProfileObj).getRetainInterval());
        }
        else
        {
            m_oApplMgrTab.setRetainInterval(((kbxRomaRouteEntryStanza)oBeStanzaObj).getRetainInterval());
        }

        m_oApplMgrTab.setPerfControl(((kbxRomaRouteEntryStanza)oBeStanza).getPerfControl());
        m_oApplMgrTab.setPerfInterval(((kbxRomaRouteEntryStanza)oBeStanza).getPerfInterval());
        m_oApplMgrTab.setBlocking(((kbxRomaRouteEntryStanza)oBeStanza).getBlocking());
        m_oApplMgrTab.setTransferSize(((kbxRomaRouteEntryStanza)oBeStanza).getTransferSize());
        m_oApplMgrTab.setMaxAlerts(((kbxRomaRouteEntryStanza)oBeStanza).getAlertsMax());
        m_oApplMgrTab.setAudit(((kbxRomaRouteEntryStanza)oBeStanza).getAudit());
        m_oApplMgrTab.setPrimaryLogQ(((kbxRomaRouteEntryStanza)oBeStanza).getPrimaryLogQueue().getString());
        m_oApplMgrTab.setPrimaryLogFile(((kbxRomaRouteEntryStanza)oBeStanza).getPrimaryLogFile().getString());

        // The startup values come straight from the server stanza in both modes. toString turns
        // the file, parameter and subsystem id attributes into text for the tab.
        m_oApplMgrTab.setAppMgrCtrl(oBeStanza.getAppMgrCtrl().getBoolean());

        m_oStartupTab.setExecFile(oBeStanza.getFileInformation().toString());
        m_oStartupTab.setParamString(oBeStanza.getParameters().toString());
        m_oStartupTab.setMaxInst(oBeStanza.getMaxInstances().getInt());
        m_oStartupTab.setMinInst(oBeStanza.getMinInstances().getInt());
        m_oStartupTab.setStartAtInit(oBeStanza.getAutoStart().getBoolean());
        m_oStartupTab.setSubsystem(oBeStanza.getSubsystem());
        m_oStartupTab.setSubsystemId(oBeStanza.getSubsystemId().toString());

        // The host environment is set in both modes, and before codepage and version.
        m_oEnvironmentTab.setHostEnv(oBeStanza.getHostEnvironment());
        if (bFromProfile)
        {
            m_oEnvironmentTab.setCodepage(oProfileObj.getCodepage());
            m_oEnvironmentTab.setVersion(oProfileObj.getRomaVersion());
        }
        else
        {
            m_oEnvironmentTab.setCodepage(oBeStanzaObj.getCodepage());
            m_oEnvironmentTab.setVersion(oBeStanzaObj.getRomaVersion());
        }

    }

    /** Help file name */
    private static final String HELP = "kbxbusem" ;
} // end of kbxBusinessElementDialog class
