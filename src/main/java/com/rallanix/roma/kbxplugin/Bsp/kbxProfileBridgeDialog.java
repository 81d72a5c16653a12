/*
 * Edits a bridge profile stanza across nine tabs and pushes the edited values to every bridge that
 * uses the profile. The constructor builds the tabs. pluginInitialize fills them from the stanza,
 * or from defaults for a new one, and rebuilds the propagate-tab labels in the static m_aFields
 * through initProfileFields. validateInput copies settings between tabs before the base validation
 * runs. setStanzaAttributes first reads and updates each bridge over the directory interface,
 * comparing against the profile's unchanged values. Only then does it write the dialog values and
 * the label/checked pairs into the profile stanza. The i* constants are positions in the propagate
 * tab's vectors; from iLOGTOR on they move down by one when TIB transport is selected.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxIlsQueueMgrAttribute;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxInlineServiceAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfileFieldsAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxSubnetListAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxTransportType;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxApplMgrTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxEnvironmentTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxIDRomaRouteEntryTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxInlineServiceTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxNetworkTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxOutputTransportTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxPropagateTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxStartupOptionsTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxTransactionControlTab;
import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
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
import java.util.Vector;

import javax.swing.BorderFactory;

/**
 * The tab fields below are all created by buildTabs during construction, so every other method can
 * use them without null checks once the constructor has returned.
 */
public class kbxProfileBridgeDialog extends kbxStanzaTabDialog implements
		kbxPlugInDialog, kbxProfileDialog {

	/**
	 * Also serves as the trace name for the shared kbxRasTrace and as the method name traced on
	 * entry to and exit from the constructor.
	 */
	public static final String CLASSID             = "kbxProfileBridgeDialog";

	/**
	 * Resource key, not display text; the constructor looks it up through kbxResources to set the
	 * window title.
	 */
	public static final String TITLE_BRIDGEPROFILE_DIALOG= "kbxProfileBridgeDialog0";
	/**
	 * Resource key looked up in buildTabs for the propagate tab's label.
	 */
	public static final String TAB_PROPAGATE_TEXT  = "kbxProfileBridgeDialog1";

	/**
	 * Resource key whose looked-up text is compared with the stanza's transport title in
	 * pluginInitialize, to decide whether the subnet id goes into the service control or the
	 * subnet control.
	 */
	public static final String TAB_TRANSPORT_TITLE = "kbxProfileBridgeDialog2";

	/**
	 * One tracer shared by all instances; besides entry and exit it records missing profile-field
	 * labels, each bridge DN visited and every directory failure.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

    /**
     * Holds the in-service checkbox; the profile's own availability is read from this tab when the
     * stanza is saved.
     */
    private kbxIDRomaRouteEntryTab m_oIdRouteTab = null;
	/**
	 * Holds transport type, transport manager, queue, subnet or service and error profile; its
	 * emptiness checks decide whether the first five of these are propagated or recorded as
	 * checked.
	 */
	private kbxNetworkTab          m_oNwTab      = null;
    private kbxOutputTransportTab  m_oOutputTab  = null; // output transport tab
	private kbxInlineServiceTab    m_oIlsTab     = null; // inline service tab
	private kbxApplMgrTab          m_oApplMgrTab = null; // appl mgr tab
	/**
	 * Startup options: executable file, parameters, min and max instances, start-at-init,
	 * subsystem and subsystem id.
	 */
	private kbxStartupOptionsTab   m_oStartupTab = null;
	private kbxEnvironmentTab      m_oEnvironmentTab = null;
	/**
	 * Transaction control: control type, batch count, batch time, rollback and the transaction
	 * queue manager.
	 */
	private kbxTransactionControlTab m_oTransCtrlTab = null;
	/**
	 * Supplies the parallel label and Boolean vectors, plus the force flag, that drive both
	 * propagation and the saved profile fields.
	 */
	private kbxPropagateTab        m_oPropagateTab = null;


    // Member data
    private final static String HELP = "kbxbrprf";  // Help id for this dialog

    /**
     * Static, so every instance shares it, and initProfileFields replaces it on each
     * pluginInitialize; its entries are indexed by the i* constants below.
     */
    private static String[] m_aFields = null;  // labels of fields that can be propagated

    /**
     * Position of each propagatable field in m_aFields and in the propagate tab's name and value
     * vectors; the array built in initProfileFields must keep exactly this order.
     */
    private final static int iINSERVICE = 0;
    private final static int iTPORTTYPE = 1;
	private final static int iTPORTMGR  = 2;
	private final static int iQUEUE      = 3;
	private final static int iSUBNET     = 4;
	private final static int iERRPROFILE = 5;

    /**
     * Output transport position; its checkbox covers the whole connection subnet list.
     */
    private final static int iOUTPUT     = 6;

    private final static int iXML        = 7;
    private final static int iCMP        = 8;
    private final static int iCMPGT      = 9;

    /**
     * No bridge attribute is updated from this position, and the save section skips it by jumping
     * from iCMPGT straight to iILS.
     */
    private final static int iXLT        = 10;
    private final static int iILS        = 11;

    /**
     * Positions 12 to 19 are the application-manager fields, read from m_oApplMgrTab.
     */
    private final static int iAPPMGR     = 12;
	private final static int iAPPMGRCTRL = 13;
	private final static int iRETAIN     = 14;
	private final static int iPERFMGT    = 15;
	private final static int iBLOCKING   = 16;
	private final static int iALERTSMAX  = 17;
	private final static int iTRANSFERSZ = 18;
	private final static int iAUDIT      = 19;

	/**
	 * Log-to-queue position; addLogToQ inserts it and removeLogToQ removes it, and with it absent
	 * every later position moves down by one.
	 */
	private final static int iLOGTOR     = 20;
	private final static int iLOGTOF     = 21;
	private final static int iFILEINFO   = 22;
	private final static int iPARAM      = 23;
	private final static int iMAX        = 24;
	private final static int iMIN        = 25;
	/**
	 * Positions 22 to 29 are the startup and environment fields; positions 30 to 34 below are the
	 * transaction control fields.
	 */
	private final static int iSTARTATINIT = 26;
    private final static int iSUBSYSTEM  = 27;
	private final static int iSUBSYSTEMID= 28;
	private final static int iHOSTENV    = 29;
 	private final static int iTRANSTYPE    = 30;
	private final static int iMAXCOUNT    = 31;
	private final static int iMAXTIME     = 32;
	private final static int iROLLBACK    = 33;
	private final static int iTRANSCOORD  = 34;

	/**
	 * Equals 34, the last position, so the full label array built by initProfileFields has 35
	 * entries.
	 */
	private final static int iLAST       = iTRANSCOORD;

	/**
	 * Evaluates to "true"; written as the value token for any label missing from a stored
	 * profile-fields attribute.
	 */
	private final static String szTRUE = String.valueOf(true);



    /**
     * Passes true and the help id to the base dialog, then puts the inherited tabbed pane in a
     * panel with a 5-pixel empty border on every side and creates the tabs after the pane is
     * placed.
     */
    public kbxProfileBridgeDialog (kbxAppletCanvas oAppletCanvas) {
		super(oAppletCanvas, true, HELP);

		m_oRas.Entry(CLASSID);

		// The title text comes from the resource bundle, not from the key constant itself.
		setTitle (kbxResources.getString (TITLE_BRIDGEPROFILE_DIALOG));

        // ** Build Panel to hold tabbed panels
        kbxPanel oPanel = new kbxPanel(new BorderLayout());
        oPanel.setBorder(BorderFactory.createEmptyBorder(
            5,  // top
            5,  // left
            5, // bottom
            5)); // right

		//JTabbedPane is in BaseTabDialog
		m_oJTabbedPane.setName("kbxProfileBridgeDialog.m_oJTabbedPane");
		// The inherited tabbed pane fills the centre of the bordered panel, which is then added to
		// the inherited _panel.
		oPanel.add (m_oJTabbedPane, BorderLayout.CENTER);

		_panel.add(oPanel);


        // Runs last in the constructor so that every tab field is non-null before pluginInitialize
        // or validateInput can use it.
        buildTabs ();

		m_oRas.ExitVoid(CLASSID);
	}


	/**
     * This method is responsible for setting the dialog's data according to the stanza object
     * passed in with the plug-in info.
     */
     public void pluginInitialize(kbxGuiInfo oGuiInfo, kbxPlugInInfo oPlugInInfo)
	 {
        // The base class handles the common plug-in setup first; the casts below then expect the
        // stanza to be a kbxProfileBridgeStanza and the stanza plug-in to be a
        // kbxRomaRouteEntryPlugIn, and fail with a ClassCastException otherwise.
        m_oRas.Entry("pluginInitialize");
        // Let the superclass do the bulk of the work.
        super.pluginInitialize(oGuiInfo, oPlugInInfo);

        kbxProfileBridgeStanza oProfileBridgeStanza = (kbxProfileBridgeStanza)oPlugInInfo.getStanza();


        // Update mode loads every tab from the stored profile; the other branch sets only the
        // controls the stanza supplies defaults for, and gives the propagate tab labels without
        // stored check values.
        if (oPlugInInfo.isUpdateMode()) {
			// The in-service checkbox mirrors the stanza's availability attribute.
			m_oIdRouteTab.setInService(oProfileBridgeStanza.getAvailability());
            // Set the transport type.
            m_oNwTab.setTransportType(oProfileBridgeStanza.getTransportType());
            // Add in the bridge processes (items on subnet and ils subnet).
            kbxDistinguishedName[] oPlugIns =
                ((kbxRomaRouteEntryPlugIn)m_oPlugInInfo.getStanzaPlugIn()).getSubnetUtilInstances();
            // The subnet choices are the bridge-process instances reported by the route-entry
            // plug-in, not values stored in this stanza.
            m_oNwTab.setSubnetList(oPlugIns);
            // Set the transport manager.
            m_oNwTab.setTransportManager(
                oProfileBridgeStanza.getQueueManager());
            // The queue is passed as plain text taken from the queue attribute.
            m_oNwTab.setQueue(oProfileBridgeStanza.getQueue().getString());
            // NOTE: Transport type must be determined first, so that we know which service control to set.
            if (oProfileBridgeStanza.getTransportType().getTransportTitle().equals(
                kbxResources.getString (TAB_TRANSPORT_TITLE))) {
                // When the transport title equals the looked-up TAB_TRANSPORT_TITLE text, the
                // stored subnet id fills the service control; any other title puts it in the
                // subnet control.
                m_oNwTab.setService(oProfileBridgeStanza.getSubnetId());
            }
            else {
                 m_oNwTab.setSubnet(oProfileBridgeStanza.getSubnetId());
            }
            // The error profile is set after the transport-dependent controls, as the last
            // network-tab value.
            m_oNwTab.setErrorProfile(oProfileBridgeStanza.getErrorProfile());

            // Add the subnet items
            m_oOutputTab.addSubnets(oProfileBridgeStanza.getConnSubnet());
            // Now the output transport data can be set.
            m_oOutputTab.setTransportTypes(oProfileBridgeStanza.getTransportType());

            // Init the inline service tab.
            m_oIlsTab.setXmlLoaded(oProfileBridgeStanza.isXmlLoaded());
			// The XML, CMP and CMP GT flags are set one by one before the full inline-service
			// token list is passed.
			m_oIlsTab.setXml(oProfileBridgeStanza.getXml());
			m_oIlsTab.setCmp(oProfileBridgeStanza.getCmp());
			m_oIlsTab.setCmpGt(oProfileBridgeStanza.getCmpGt());
			// This first call passes the unfiltered token list; the filtered list is passed again
			// below.
			m_oIlsTab.setInlineServices(oProfileBridgeStanza.getInlineServiceTokens());
            // Keep only the tokens that are not transport ILS tokens.
            String[] szTokens = oProfileBridgeStanza.getInlineServiceTokens();
            // The first pass counts the tokens that are not transport inline services so the
            // second pass can fill an array of exactly that size; for tokens A, T, B with only T a
            // transport inline service, the count is 2 and the array is A, B.
            int iCtr = 0;
            for (int iLoop = 0; iLoop < szTokens.length; iLoop++) {
                if (!kbxInlineServiceAttr.isTransportIls(szTokens[iLoop])) {
                    iCtr++;
                }
            }
            String[] szTokens2 = new String[iCtr];
            int iIndex = 0;
            for (int iLoop = 0; iLoop < szTokens.length; iLoop++) {
                if (!kbxInlineServiceAttr.isTransportIls(szTokens[iLoop])) {
                    szTokens2[iIndex++] = szTokens[iLoop];
                }
            }
            // The filtered tokens are what the inline service tab ends up with from this method,
            // after the unfiltered call above.
            m_oIlsTab.setInlineServices(szTokens2);


            // The application-manager tab receives the whole inline-service attribute plus the
            // separate interval, performance, blocking, transfer-size, alert and audit values.
            m_oApplMgrTab.setInlineServices(oProfileBridgeStanza.getInlineService());
            m_oApplMgrTab.setRetainInterval(oProfileBridgeStanza.getRetainInterval());
            m_oApplMgrTab.setPerfControl(oProfileBridgeStanza.getPerfControl());
			m_oApplMgrTab.setPerfInterval(oProfileBridgeStanza.getPerfInterval());
            m_oApplMgrTab.setBlocking(oProfileBridgeStanza.getBlocking());
			m_oApplMgrTab.setTransferSize(oProfileBridgeStanza.getTransferSize());
            m_oApplMgrTab.setMaxAlerts(oProfileBridgeStanza.getAlertsMax());
			m_oApplMgrTab.setAudit(oProfileBridgeStanza.getAudit());

			// The log queue and log file are passed as strings and the application-manager control
			// as a boolean, unwrapped from their attributes.
			m_oApplMgrTab.setPrimaryLogQ(oProfileBridgeStanza.getPrimaryLogQueue().getString());
			m_oApplMgrTab.setPrimaryLogFile(oProfileBridgeStanza.getPrimaryLogFile().getString());
			m_oApplMgrTab.setAppMgrCtrl(oProfileBridgeStanza.getAppMgrCtrl().getBoolean());

			// The startup values are unwrapped as text, ints and a boolean; the subsystem is
			// passed as its attribute.
			m_oStartupTab.setExecFile(oProfileBridgeStanza.getFileInformation().toString());
			m_oStartupTab.setParamString(oProfileBridgeStanza.getParameters().toString());
			m_oStartupTab.setMaxInst(oProfileBridgeStanza.getMaxInstances().getInt());
			m_oStartupTab.setMinInst(oProfileBridgeStanza.getMinInstances().getInt());
			m_oStartupTab.setStartAtInit(oProfileBridgeStanza.getAutoStart().getBoolean());
			m_oStartupTab.setSubsystem(oProfileBridgeStanza.getSubsystem());
			m_oStartupTab.setSubsystemId(oProfileBridgeStanza.getSubsystemId().toString());

            // The host environment and the transaction control settings are passed as stored
            // attributes, with no unwrapping.
            m_oEnvironmentTab.setHostEnv(oProfileBridgeStanza.getHostEnvironment());
			m_oTransCtrlTab.setTransCtrl(oProfileBridgeStanza.getTransControl());
			m_oTransCtrlTab.setMaxCount(oProfileBridgeStanza.getBatchCount());
			m_oTransCtrlTab.setMaxTime(oProfileBridgeStanza.getBatchTime());
			m_oTransCtrlTab.setMaxRollback(oProfileBridgeStanza.getRollback());
			m_oTransCtrlTab.setTxQm(oProfileBridgeStanza.getTxQm());



            // The old attribute is kept only for lookups; the new one starts empty with the same
            // name and title, so its tokens follow m_aFields order and stored labels not in
            // m_aFields are dropped.
            kbxProfileFieldsAttr tribProfileFieldsOld = oProfileBridgeStanza.getProfileFields();
            kbxProfileFieldsAttr tribProfileFields =
                new kbxProfileFieldsAttr(tribProfileFieldsOld.getName(),
                                         tribProfileFieldsOld.getTitle());
            // Build the label/value pairs from the stored profile fields; labels missing
            // from the stored tokenized string are traced and default to true.
            initProfileFields(oProfileBridgeStanza);

            // Each pass appends a label and then its value, so tokens 2k and 2k+1 of the new
            // attribute belong to m_aFields[k].
            for (int ii=0; ii<m_aFields.length; ii++) {
                tribProfileFields.addToken(m_aFields[ii]);
                // we need to know what value it has
                int iIdx = tribProfileFieldsOld.indexOf(m_aFields[ii]);
                if (iIdx == -1) {
                    m_oRas.PrintString("Bridge Profile: The Profile Fields tokenized"
                                       + " string was missing element: "
                                       + m_aFields[ii]);
                    m_oRas.PrintString("Bridge Profile: The missing element: " + m_aFields[ii]
                                       + " will be inserted with a value of true");
                    tribProfileFields.addToken(szTRUE);
                }
                else {
                   // The stored value token is copied as is, without checking that it is true or
                   // false.
                   tribProfileFields.addToken(tribProfileFieldsOld.elementAt(iIdx+1));
                }
            }

            // The propagate tab gets labels and check values together in the rebuilt attribute.
            m_oPropagateTab.setData(tribProfileFields);
		}
		else {
            // Set each to the default value
			((kbxIDRomaRouteEntryTab)m_oIdTab).setInService(true);
            // The transport type and the subnet-process list are set just as in update mode;
            // queue, subnet and manager are left at the tab's own defaults.
            m_oNwTab.setTransportType(oProfileBridgeStanza.getTransportType());
            kbxDistinguishedName[] oPlugIns =
                ((kbxRomaRouteEntryPlugIn)m_oPlugInInfo.getStanzaPlugIn()).getSubnetUtilInstances();
            m_oNwTab.setSubnetList(oPlugIns);
            m_oNwTab.setErrorProfile(oProfileBridgeStanza.getErrorProfile());
            m_oIlsTab.setXmlLoaded(oProfileBridgeStanza.isXmlLoaded());
            m_oOutputTab.setTransportTypes(oProfileBridgeStanza.getTransportType());
            m_oApplMgrTab.setInlineServices(oProfileBridgeStanza.getInlineService());
            m_oApplMgrTab.setPerfControl(oProfileBridgeStanza.getPerfControl());
			m_oApplMgrTab.setAudit(oProfileBridgeStanza.getAudit());
			m_oStartupTab.setSubsystem(oProfileBridgeStanza.getSubsystem());
            m_oEnvironmentTab.setHostEnv(oProfileBridgeStanza.getHostEnvironment());
            // Only these defaults come from the new stanza; the other tab controls keep their
            // initial state.
            m_oTransCtrlTab.setTransCtrl(oProfileBridgeStanza.getTransControl());

            // Init the propgate tab
            initProfileFields(oProfileBridgeStanza);
            // A new profile gets labels only; how the propagate tab sets their checkboxes is left
            // to that tab.
            m_oPropagateTab.setFields(m_aFields);
 		}

        m_oRas.ExitVoid("pluginInitialize");
    }




	/**
	 *	setStanzaAttributes puts all the data in the dialog into the stanzas.
	 */
	public void setStanzaAttributes(kbxStanza oStanza) {
		// The base class writes the common attributes first; everything below handles the
		// bridge-profile fields and their propagation.
		m_oRas.Entry("setStanzaAttributes");

        super.setStanzaAttributes(oStanza);

        kbxProfileBridgeStanza oProfileBridgeStanza = (kbxProfileBridgeStanza) oStanza;

		// Get the value for propagating the changes
		Vector vFieldNames = m_oPropagateTab.getFields();
		Vector vFieldValues = m_oPropagateTab.getValues();


        // Fetched before the bridge loop, but cleared and refilled only after it.
        kbxProfileFieldsAttr oProfileFieldsAttr = oProfileBridgeStanza.getProfileFields();
        // When set, every checked field is written to every bridge whatever value the bridge
        // currently holds.
        boolean bForceUpdate = m_oPropagateTab.getForce();

        // The try covers the plug-in lookups and the whole bridge loop; a kbxRomException anywhere
        // in it stops propagation to the remaining bridges, but the profile stanza is still
        // written after the catch.
        try {
		    // Get the list of bridges with this profile and propagate the changes to each of them.
		    kbxDistinguishedName oOpsDn = oProfileBridgeStanza.getDistinguishedName();

			// Both plug-ins are found by full class name through the factory of the current stanza
			// plug-in.
			kbxStanzaPlugIn oParentStanzaPlugIn = ((kbxPlugIn)m_oPlugInInfo.getStanzaPlugIn()).getFactory().
				getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxProfileBridgePlugIn");

	        // Each returned DN is a bridge to update; an empty array means the loop does nothing
	        // and only the profile itself is saved.
	        kbxDistinguishedName[] oChildrenPlugInDn = oParentStanzaPlugIn.getStanzaParentInstances("bridge",
                oOpsDn);
			kbxStanzaPlugIn oStanzaPlugIn = ((kbxPlugIn)m_oPlugInInfo.getStanzaPlugIn()).getFactory().getStanzaPlugIn(
				"com.rallanix.roma.kbxplugin.Bsp.kbxBridgePlugIn");
            // A new bridge stanza is created for each DN and filled from the directory before any
            // comparison.
            kbxBridgeStanza oBridgeStanza = null;
	        for (int iDnIdx=0; iDnIdx < oChildrenPlugInDn.length; iDnIdx++) {
				m_oRas.PrintString(String.valueOf(iDnIdx) + ": " +
							   oChildrenPlugInDn[iDnIdx].toString());
			    oBridgeStanza = new kbxBridgeStanza(oStanzaPlugIn, oChildrenPlugInDn[iDnIdx]);
				try {
					// Loads the bridge's current attributes, which the equality tests below depend
					// on.
					m_oPlugInInfo.getDirInterface().get(oBridgeStanza);
				}
		        catch (kbxLDAPexception oException) {
			        // display error and continue updates for remaining bridge stanzas.
			        String szErrorString = kbxResources.getString("kbxErrMsg170",
                        "bridge") + "\ndn: " +
				   oChildrenPlugInDn[iDnIdx].toString();
					m_oRas.PrintExceptionString("LDAP get failed: Could not update parent bridge with new Profile values.\ndn: "
						+ oChildrenPlugInDn[iDnIdx].toString() + "\n" + oException.getApiMessage(false),
						szErrorString + "\n" + oException.getApiMessage(true));
					String szAdditionMessage = oException.getApiMessage(true) + "\n" +  kbxResources.getString("kbxErrMsg220") + "\n"
							+ "* " + kbxResources.getString("kbxErrMsg190") + "\n" + "* " +
                            kbxResources.getString("kbxErrMsg185", "com.rallanix.roma.kbxplugin.Bsp.kbxBridgePlugIn");
					kbxUtility.showErrorMore("setStanzaAttributes", szErrorString, szAdditionMessage);
					// Skips the comparisons and the modify for this bridge, so a bridge that could
					// not be read is never written.
					continue;
				}

                // For each profile attribute, the new profile value is propagated to the bridge
                // when the field is checked and either the update is forced or the bridge
                // still has the old profile value.
                // update inservice in the bridge
                boolean bCondition = ((kbxLDAPAttribute)((kbxRomaServerStanza)oBridgeStanza).getAvailability()).equals(
                                                        ((kbxRomaServerStanza)oProfileBridgeStanza).getAvailability());
                // The in-service value is taken from the inherited m_oIdTab rather than
                // m_oIdRouteTab.
                boolean bReturnValue = (Boolean)vFieldValues.elementAt(iINSERVICE);
                if ((bForceUpdate || bCondition) && bReturnValue) {
				    ((kbxRomaServerStanza)oBridgeStanza).getAvailability().setBoolean(
                        ((kbxIDRomaRouteEntryTab)m_oIdTab).getInService());
                }
                // With no transport selected in the dialog, no bridge's transport type is changed,
                // even when the update is forced.
                if (!m_oNwTab.isTransportNull()) {
                  // if there is no specific transport type selected go on to the next, else
                  // get the transport.
    			    bCondition = ((kbxRomaRouteEntryStanza)oBridgeStanza).getTransportType().
                            getTransportTitle().equals(
                            ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getTransportType().getTransportTitle());
                    bReturnValue = (Boolean)vFieldValues.elementAt(iTPORTTYPE);
                    if ((bForceUpdate || bCondition) && bReturnValue) {
				        ((kbxRomaRouteEntryStanza)oBridgeStanza).getTransportType().setByTransportTitle(
                            m_oNwTab.getSelectedTransport());
                    }
                }
                // An empty transport manager is never propagated; otherwise the network tab is
                // handed the bridge's own queue-manager attribute.
                if (!m_oNwTab.isTransportManagerNull()) {
				    bCondition = ((kbxRomaRouteEntryStanza)oBridgeStanza).getQueueManager().equals(
			            ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getQueueManager());
                    bReturnValue = (Boolean)vFieldValues.elementAt(iTPORTMGR);
                    if ((bForceUpdate || bCondition) && bReturnValue) {
				        m_oNwTab.getTransportManager(
                            ((kbxRomaRouteEntryStanza)oBridgeStanza).getQueueManager());
                    }
                }

                // Blank or null queue text is never propagated, whatever the checkbox or force
                // flag says.
                if (!kbxStringEdits.isStringNullOrSpace(m_oNwTab.getQueue())) {
				    bCondition = ((kbxRomaRouteEntryStanza)oBridgeStanza).getQueue().equals(
			            ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getQueue());
                    bReturnValue = (Boolean)vFieldValues.elementAt(iQUEUE);
                    if ((bForceUpdate || bCondition) && bReturnValue) {
				        ((kbxRomaRouteEntryStanza)oBridgeStanza).getQueue().setString(m_oNwTab.getQueue());
                    }
                }

                // The same blank guard applies to the subnet; the service control is not consulted
                // here.
                if (!kbxStringEdits.isStringNullOrSpace(m_oNwTab.getSubnet())) {
				    bCondition = ((kbxRomaRouteEntryStanza)oBridgeStanza).getSubnetId().equals(
			            ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getSubnetId());
                    bReturnValue = (Boolean)vFieldValues.elementAt(iSUBNET);
                    if ((bForceUpdate || bCondition) && bReturnValue) {
				        ((kbxRomaRouteEntryStanza)oBridgeStanza).setSubnetId(m_oNwTab.getSubnet());
                    }
                }

				// The error profile has no empty guard, so an empty selection can be propagated.
				bCondition = ((kbxStringAttribute)((kbxRomaRouteEntryStanza)oBridgeStanza).getErrorProfile()).equals(
			        ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getErrorProfile());
                bReturnValue = (Boolean)vFieldValues.elementAt(iERRPROFILE);
                if ((bForceUpdate || bCondition) && bReturnValue) {
				    ((kbxStringAttribute)((kbxRomaRouteEntryStanza)oBridgeStanza).getErrorProfile()).setString(
                        m_oNwTab.getSelectedErrorProfile());

                }

				// The bridge's own connection-subnet attribute is handed to the output tab and
				// then set as the output transport of the bridge's inline service.
				bCondition = oBridgeStanza.getConnSubnet().equals(
			        oProfileBridgeStanza.getConnSubnet());
                bReturnValue = (Boolean)vFieldValues.elementAt(iOUTPUT);
                if ((bForceUpdate || bCondition) && bReturnValue) {
				    kbxSubnetListAttr oSubnet = oBridgeStanza.getConnSubnet();
                    m_oOutputTab.getSubnets(oSubnet);
				    ((kbxRomaRouteEntryStanza)oBridgeStanza).getInlineService().setOutputTransport(oSubnet);
				}

                // The XML, CMP and CMP GT tests compare the getter results with ==, each governed
                // by its own checkbox.
                bCondition =
                ((kbxRomaRouteEntryStanza)oBridgeStanza).getXml() == ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getXml();
                bReturnValue = (Boolean)vFieldValues.elementAt(iXML);
                if ((bForceUpdate || bCondition) && bReturnValue) {
                    ((kbxRomaRouteEntryStanza)oBridgeStanza).setXml(m_oIlsTab.getXml());
                }
                bCondition =
                ((kbxRomaRouteEntryStanza)oBridgeStanza).getCmp() == ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getCmp();
                bReturnValue = (Boolean)vFieldValues.elementAt(iCMP);
                if ((bForceUpdate || bCondition) && bReturnValue) {
                    ((kbxRomaRouteEntryStanza)oBridgeStanza).setCmp(m_oIlsTab.getCmp());
                }
                bCondition =
                ((kbxRomaRouteEntryStanza)oBridgeStanza).getCmpGt() == ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getCmpGt();
                bReturnValue = (Boolean)vFieldValues.elementAt(iCMPGT);
                if ((bForceUpdate || bCondition) && bReturnValue) {
                    ((kbxRomaRouteEntryStanza)oBridgeStanza).setCmpGt(m_oIlsTab.getCmpGt());
                }

				// The whole inline-service attribute of bridge and profile is compared, with false
				// as the second argument, before the tab's token list is written.
				bCondition = ((kbxRomaRouteEntryStanza)oBridgeStanza).getInlineService().equals(
			        ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getInlineService(), false);
                bReturnValue = (Boolean)vFieldValues.elementAt(iILS);
                if ((bForceUpdate || bCondition) && bReturnValue) {
                    ((kbxRomaRouteEntryStanza)oBridgeStanza).setInlineServiceTokens(m_oIlsTab.getInlineServices());

                }
                // Only the application-manager flags of the two inline services are compared here.
                bCondition = ((kbxRomaRouteEntryStanza)oBridgeStanza).getInlineService().
                                isAppMgr() ==
			        ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getInlineService().
                        isAppMgr();
                bReturnValue = (Boolean)vFieldValues.elementAt(iAPPMGR);
                if ((bForceUpdate || bCondition) && bReturnValue) {
                   ((kbxRomaRouteEntryStanza)oBridgeStanza).getInlineService().setAppMgr(
                        m_oApplMgrTab.getAppMgr());
                }
                bCondition = ((kbxLDAPAttribute)(((kbxRomaServerStanza)oBridgeStanza).getAppMgrCtrl())).
                                    equals(
			        ((kbxLDAPAttribute)(((kbxRomaServerStanza)oProfileBridgeStanza).getAppMgrCtrl())));
                bReturnValue = (Boolean)vFieldValues.elementAt(iAPPMGRCTRL);
                if ((bForceUpdate || bCondition) && bReturnValue) {
                  ((kbxRomaServerStanza)oBridgeStanza).getAppMgrCtrl().setBoolean(
                        m_oApplMgrTab.getAppMgrCtrl());
                }
                // The retain, transfer-size, alerts and batch tab methods are passed the bridge's
                // attribute object itself.
                bCondition = ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oBridgeStanza).getRetainInterval()).
                    equals(
				    ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getRetainInterval()));
                bReturnValue = (Boolean)vFieldValues.elementAt(iRETAIN);
                if ((bForceUpdate || bCondition) && bReturnValue) {
                  m_oApplMgrTab.getRetainInterval(((kbxRomaRouteEntryStanza)oBridgeStanza).getRetainInterval());
                }

				// perf control and perf interval share the same propagate field
				bReturnValue = (Boolean)vFieldValues.elementAt(iPERFMGT);
                bCondition =((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oBridgeStanza).getPerfControl()).
                    equals(
				    ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getPerfControl()));
                if ((bForceUpdate || bCondition) && bReturnValue) {
                  ((kbxEnumerationAttribute)((kbxRomaRouteEntryStanza)oBridgeStanza).getPerfControl()).setEnum(
                        m_oApplMgrTab.getPerfControl());

				}

                bCondition = ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oBridgeStanza).getPerfInterval()).
                    equals(
				    ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getPerfInterval()));
                if ((bForceUpdate || bCondition) && bReturnValue) {
                  m_oApplMgrTab.getPerfInterval(((kbxRomaRouteEntryStanza)oBridgeStanza).getPerfInterval());
                }

				// Blocking is compared with == on the getter results.
				bCondition = ((kbxRomaRouteEntryStanza)oBridgeStanza).getBlocking() ==
			        ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getBlocking();
                bReturnValue = (Boolean)vFieldValues.elementAt(iBLOCKING);
                if ((bForceUpdate || bCondition) && bReturnValue) {
                  ((kbxRomaRouteEntryStanza)oBridgeStanza).setBlocking(m_oApplMgrTab.getBlocking());

                }
                // Transfer size is read at iTRANSFERSZ (18) and alerts at iALERTSMAX (17), their
                // own constant positions, unlike the save section below.
                bCondition = ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oBridgeStanza).getTransferSize()).
                    equals(
				    ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getTransferSize()));
                bReturnValue = (Boolean)vFieldValues.elementAt(iTRANSFERSZ);

                if ((bForceUpdate || bCondition) && bReturnValue) {
                  m_oApplMgrTab.getTransferSize(((kbxRomaRouteEntryStanza)oBridgeStanza).getTransferSize());

                }

				bCondition = ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oBridgeStanza).getAlertsMax()).
                    equals(
				    ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getAlertsMax()));

				bReturnValue = (Boolean)vFieldValues.elementAt(iALERTSMAX);

                if ((bForceUpdate || bCondition) && bReturnValue) {
                  m_oApplMgrTab.getMaxAlerts(((kbxRomaRouteEntryStanza)oBridgeStanza).getAlertsMax());
                }

				// The audit attribute is compared and set as a string attribute.
				bCondition = ((kbxStringAttribute)((kbxRomaRouteEntryStanza)oBridgeStanza).getAudit()).
                    equals(
				    ((kbxStringAttribute)((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getAudit()));
                bReturnValue = (Boolean)vFieldValues.elementAt(iAUDIT);
                if ((bForceUpdate || bCondition) && bReturnValue) {
                  ((kbxStringAttribute)((kbxRomaRouteEntryStanza)oBridgeStanza).getAudit()).setString(m_oApplMgrTab.getAudit());

                }


                // Under TIB the log-to-queue position is absent, so from iLOGTOF on each lookup
                // adds -1. For example, file information at iFILEINFO 22 is read at 21, and the
                // transaction queue manager at 34 is read at 33.
                int iMod = 0;
                if (m_oNwTab.getSelectedTransport() == kbxTransportType.TIB) {
                    iMod = -1; // bring in line with the vFieldValue indexes
                }
                else {
                    // Outside TIB, log-by-queue and the primary log queue share the checkbox at
                    // iLOGTOR, each with its own equality test.
                    bCondition = ((kbxRomaRouteEntryStanza)oBridgeStanza).getInlineService().isLogByQueue() ==
			            ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getInlineService().isLogByQueue();
                    bReturnValue = (Boolean)vFieldValues.elementAt(iLOGTOR + iMod);
                    if ((bForceUpdate || bCondition) && bReturnValue) {
                        ((kbxRomaRouteEntryStanza)oBridgeStanza).getInlineService().setLogByQueue(
                           m_oApplMgrTab.getLogToRoma());
                    }

                    bCondition = ((kbxRomaRouteEntryStanza)oBridgeStanza).getPrimaryLogQueue().equals(
			                ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getPrimaryLogQueue());
                    bReturnValue = (Boolean)vFieldValues.elementAt(iLOGTOR + iMod);
                    if ((bForceUpdate || bCondition) && bReturnValue) {
                      ((kbxRomaRouteEntryStanza)oBridgeStanza).getPrimaryLogQueue().setString(
                            m_oApplMgrTab.getPrimaryLogQ());
                    }

                }

				// Log-by-file and the primary log file share one checkbox in the same way, at
				// iLOGTOF plus the TIB shift.
				bCondition = ((kbxRomaRouteEntryStanza)oBridgeStanza).getInlineService().isLogByFile() ==
			        ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getInlineService().isLogByFile();
                bReturnValue = (Boolean)vFieldValues.elementAt(iLOGTOF + iMod);
                if ((bForceUpdate || bCondition) && bReturnValue) {
                  ((kbxRomaRouteEntryStanza)oBridgeStanza).getInlineService().setLogByFile(
                        m_oApplMgrTab.getLogToFile());
                }

                bCondition = ((kbxRomaRouteEntryStanza)oBridgeStanza).getPrimaryLogFile().equals(
			        ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getPrimaryLogFile());

                bReturnValue = (Boolean)vFieldValues.elementAt(iLOGTOF + iMod);

                if ((bForceUpdate || bCondition) && bReturnValue) {
                  ((kbxRomaRouteEntryStanza)oBridgeStanza).getPrimaryLogFile().setString(
                        m_oApplMgrTab.getPrimaryLogFile());
                }




				// The startup fields from here to the subsystem id follow the same rule, each at
				// its constant plus iMod.
				bCondition = ((kbxRomaServerStanza)oBridgeStanza).getFileInformation().equals(
			        ((kbxRomaServerStanza)oProfileBridgeStanza).getFileInformation());

                bReturnValue = (Boolean)vFieldValues.elementAt(iFILEINFO + iMod);

                if ((bForceUpdate || bCondition) && bReturnValue) {
                  ((kbxRomaServerStanza)oBridgeStanza).getFileInformation().setString(m_oStartupTab.getExecFile());
                }

				bCondition = ((kbxRomaServerStanza)oBridgeStanza).getParameters().equals(
			        ((kbxRomaServerStanza)oProfileBridgeStanza).getParameters());
                bReturnValue = (Boolean)vFieldValues.elementAt(iPARAM + iMod);
                if ((bForceUpdate || bCondition) && bReturnValue) {
                  ((kbxRomaServerStanza)oBridgeStanza).getParameters().setString(
                        m_oStartupTab.getParamString());

                }

				bCondition = ((kbxLDAPAttribute)((kbxRomaServerStanza)oBridgeStanza).getMaxInstances()).equals(
			        ((kbxLDAPAttribute)((kbxRomaServerStanza)oProfileBridgeStanza).getMaxInstances()));

                bReturnValue = (Boolean)vFieldValues.elementAt(iMAX + iMod);

                if ((bForceUpdate || bCondition) && bReturnValue) {
                  ((kbxRomaServerStanza)oBridgeStanza).getMaxInstances().setInt(m_oStartupTab.getMaxInst());
                }

				bCondition = ((kbxLDAPAttribute)((kbxRomaServerStanza)oBridgeStanza).getMinInstances()).equals(
			        ((kbxLDAPAttribute)((kbxRomaServerStanza)oProfileBridgeStanza).getMinInstances()));

                bReturnValue = (Boolean)vFieldValues.elementAt(iMIN + iMod);
                if ((bForceUpdate || bCondition) && bReturnValue) {
                  ((kbxRomaServerStanza)oBridgeStanza).getMinInstances().setInt(m_oStartupTab.getMinInst());
                }

				bCondition = ((kbxLDAPAttribute)((kbxRomaServerStanza)oBridgeStanza).getAutoStart()).equals(
			        ((kbxLDAPAttribute)((kbxRomaServerStanza)oProfileBridgeStanza).getAutoStart()));

                bReturnValue = (Boolean)vFieldValues.elementAt(iSTARTATINIT + iMod);

                if ((bForceUpdate || bCondition) && bReturnValue) {
                  ((kbxRomaServerStanza)oBridgeStanza).getAutoStart().setBoolean(m_oStartupTab.isStartAtInit());
                }


				// The subsystem and host environment are written as enumeration indexes taken from
				// their tabs.
				bCondition = ((kbxLDAPAttribute)(((kbxRomaServerStanza)oBridgeStanza).getSubsystem())).
                    equals(
			        ((kbxLDAPAttribute)(((kbxRomaServerStanza)oProfileBridgeStanza).getSubsystem())));

                bReturnValue = (Boolean)vFieldValues.elementAt(iSUBSYSTEM + iMod);

                if ((bForceUpdate || bCondition) && bReturnValue) {
                  ((kbxEnumerationAttribute)(((kbxRomaServerStanza)oBridgeStanza).getSubsystem())).setEnum(
                        m_oStartupTab.getSubsystemIdx());
                }

				bCondition = ((kbxRomaServerStanza)oBridgeStanza).getSubsystemId().equals(
			        ((kbxRomaServerStanza)oProfileBridgeStanza).getSubsystemId());

                bReturnValue = (Boolean)vFieldValues.elementAt(iSUBSYSTEMID + iMod);
                if ((bForceUpdate || bCondition) && bReturnValue) {
                  ((kbxRomaServerStanza)oBridgeStanza).getSubsystemId().setString(
                        m_oStartupTab.getSubsystemId().toString());


                }


				bCondition = ((kbxLDAPAttribute)(((kbxRomaServerStanza)oBridgeStanza).getHostEnvironment())).
                                equals(
			        ((kbxLDAPAttribute)(((kbxRomaServerStanza)oProfileBridgeStanza).getHostEnvironment())));
                bReturnValue = (Boolean)vFieldValues.elementAt(iHOSTENV + iMod);
                if ((bForceUpdate || bCondition) && bReturnValue) {
                  ((kbxEnumerationAttribute)(((kbxRomaServerStanza)oBridgeStanza).getHostEnvironment())).setEnum(
                        m_oEnvironmentTab.getHostEnvIdx());

                }


				// The transaction control fields compare the bridge's attribute with the profile's
				// getter result directly, using the same condition pattern.
				bCondition = ((kbxLDAPAttribute)(oBridgeStanza.getTransControl())).
                                    equals(oProfileBridgeStanza.getTransControl());
                bReturnValue = (Boolean)vFieldValues.elementAt(iTRANSTYPE + iMod);
				if ((bForceUpdate || bCondition) && bReturnValue) {
				  ((kbxEnumerationAttribute)(oBridgeStanza.getTransControl())).setEnum(
			    	m_oTransCtrlTab.getTransCtrlIdx());
				}

				bCondition = ((kbxLDAPAttribute)(oBridgeStanza.getBatchCount())).equals(oProfileBridgeStanza.getBatchCount());
                bReturnValue = (Boolean)vFieldValues.elementAt(iMAXCOUNT + iMod);
				if ((bForceUpdate || bCondition) && bReturnValue) {
                    m_oTransCtrlTab.getMaxCount(oBridgeStanza.getBatchCount());
				}

				bCondition = ((kbxLDAPAttribute)(oBridgeStanza.getBatchTime())).equals(oProfileBridgeStanza.getBatchTime());
                bReturnValue = (Boolean)vFieldValues.elementAt(iMAXTIME + iMod);
				if ((bForceUpdate || bCondition) && bReturnValue) {
                    m_oTransCtrlTab.getMaxTime(oBridgeStanza.getBatchTime());
				}

				bCondition = ((kbxLDAPAttribute)(oBridgeStanza.getRollback())).equals(oProfileBridgeStanza.getRollback());
                bReturnValue = (Boolean)vFieldValues.elementAt(iROLLBACK + iMod);
				if ((bForceUpdate || bCondition) && bReturnValue) {
                    m_oTransCtrlTab.getMaxRollback(oBridgeStanza.getRollback());
				}

                // The last position read: 34, or 33 under TIB.
                bCondition = oBridgeStanza.getTxQm().equals(oProfileBridgeStanza.getTxQm());

                bReturnValue = (Boolean)vFieldValues.elementAt(iTRANSCOORD + iMod);
				if ((bForceUpdate || bCondition) && bReturnValue) {
                    m_oTransCtrlTab.getTxQm(oBridgeStanza.getTxQm());
				}


  		        // The bridge is written with whatever attributes changed above; a failure is
  		        // reported, and bridges already modified stay modified.
  		        try {
  				    m_oPlugInInfo.getDirInterface().modify(oBridgeStanza);
				}
		        catch (kbxLDAPexception oException) {
			        // display error and continue updates for remaining bridge stanzas.
			        String szErrorString = kbxResources.getString("kbxErrMsg175", "bridge") + "\ndn: " +
				   oChildrenPlugInDn[iDnIdx].toString();
					m_oRas.PrintExceptionString("LDAP modify failed: Could not update parent bridge with new Profile values.\ndn: "
						+ oChildrenPlugInDn[iDnIdx].toString() + "\n" + oException.getApiMessage(false),
						szErrorString + "\n" + oException.getApiMessage(true));
					String szAdditionMessage = oException.getApiMessage(true) + "\n" +  kbxResources.getString("kbxErrMsg220") + "\n"
						+ "* " + kbxResources.getString("kbxErrMsg190") + "\n" + "* " +
                        kbxResources.getString("kbxErrMsg185", "com.rallanix.roma.kbxplugin.Bsp.kbxBridgePlugIn");
					kbxUtility.showErrorMore("setStanzaAttributes", szErrorString, szAdditionMessage);
	            }

	        }

		}
		catch (kbxRomException oRomEx) {
            // Reported with the exception's message; the profile-saving code after this catch
            // still runs.
            String szErrorString = kbxResources.getString("kbxErrMsg180", "bridge") + "\n" + oRomEx.getMessage();
			m_oRas.PrintExceptionString("Failed to create a bridge Stanza, no updates with new Profile values will be propagated.\n" +
					   oRomEx.getMessage(), szErrorString);
			String szAdditionMessage = kbxResources.getString("kbxErrMsg220") + "\n" + "* " +
                kbxResources.getString("kbxErrMsg205", "bridge") +
                "\n" + "* " +  kbxResources.getString("kbxErrMsg190") + "\n";
              kbxUtility.showErrorMore("setStanzaAttributes", szErrorString, szAdditionMessage);
		}

        // save the values of the propagated changes in the profile field
        oProfileFieldsAttr.removeAllTokens();
        // index to the vector of fields
        int iFIdx = iINSERVICE;
		// From here the dialog values go into the profile stanza and the attribute is rebuilt as
		// label/checked pairs; iFIdx walks the positions in order, and each pair uses iFIdx-1
		// after the post-increment.
		oProfileBridgeStanza.getAvailability().setBoolean(m_oIdRouteTab.getInService());
        boolean bChecked = (Boolean)vFieldValues.elementAt(iFIdx++);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx-1), bChecked);

        oProfileBridgeStanza.getTransportType().setByTransportTitle(
            m_oNwTab.getSelectedTransport());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx++);
        // The recorded flag is false when no transport is selected, even if the box was ticked;
        // the manager, queue and subnet pairs below follow the same rule, so an empty value is
        // never saved as checked.
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx-1),
                bChecked && (m_oNwTab.isTransportNull() ? false : true));


        // The network tab is handed the profile's queue-manager attribute, as in the bridge loop.
        m_oNwTab.getTransportManager(oProfileBridgeStanza.getQueueManager());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx++);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx-1),
            bChecked && (m_oNwTab.isTransportManagerNull() ? false : true));

        oProfileBridgeStanza.getQueue().setString(m_oNwTab.getQueue());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx++);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx-1),
            bChecked && (kbxStringEdits.isStringNullOrSpace(m_oNwTab.getQueue()) ? false : true));


        oProfileBridgeStanza.setSubnetId(m_oNwTab.getSubnet());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx++);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx-1),
            bChecked && (kbxStringEdits.isStringNullOrSpace(m_oNwTab.getSubnet()) ? false : true));

        ((kbxStringAttribute)(oProfileBridgeStanza.getErrorProfile())).setString(m_oNwTab.getSelectedErrorProfile());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx++);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx-1), bChecked);

        // The profile's own subnet list is filled from the output tab and set as its output
        // transport.
        kbxSubnetListAttr oSubnet = oProfileBridgeStanza.getConnSubnet();
        m_oOutputTab.getSubnets(oSubnet);
        ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getInlineService().setOutputTransport(oSubnet);
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx++);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx-1), bChecked);


        ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).setXml(m_oIlsTab.getXml());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx++);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx-1), bChecked);

		((kbxRomaRouteEntryStanza)oProfileBridgeStanza).setCmp(m_oIlsTab.getCmp());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx++);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx-1), bChecked);

		((kbxRomaRouteEntryStanza)oProfileBridgeStanza).setCmpGt(m_oIlsTab.getCmpGt());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx++);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx-1), bChecked);

        // the iXLT field is not stored
        iFIdx = iILS;

		((kbxRomaRouteEntryStanza)oProfileBridgeStanza).setInlineServiceTokens(m_oIlsTab.getInlineServices());
        // iFIdx was 10 (iXLT) and is now 11, so the inline-service through blocking pairs use
        // positions 11 to 16.
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx++);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx-1), bChecked);

        m_oApplMgrTab.getInlineServices(((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getInlineService());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx++);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx-1), bChecked);

        ((kbxRomaServerStanza)oProfileBridgeStanza).getAppMgrCtrl().setBoolean(m_oApplMgrTab.getAppMgrCtrl());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx++);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx-1), bChecked);

        m_oApplMgrTab.getRetainInterval(((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getRetainInterval());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx++);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx-1), bChecked);

		// perf control and perf interval share one field
		((kbxEnumerationAttribute)((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getPerfControl()).setEnum(m_oApplMgrTab.getPerfControl());

        // One pair at iPERFMGT (15) covers both performance values; iFIdx moves from 15 to 16.
        m_oApplMgrTab.getPerfInterval(((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getPerfInterval());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx++), bChecked);


		((kbxRomaRouteEntryStanza)oProfileBridgeStanza).setBlocking(m_oApplMgrTab.getBlocking());
        // Blocking uses position 16 and leaves iFIdx at 17.
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx++);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx-1), bChecked);

        // transfer size and alerts are flipped
		m_oApplMgrTab.getTransferSize(((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getTransferSize());
        // iFIdx is 17 here, so transfer size reads position 18 without moving the index; alerts
        // then takes 17 and advances to 18, which makes the pairs appear as transfer size before
        // alerts.
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx+1);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx+1), bChecked);

		m_oApplMgrTab.getMaxAlerts(((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getAlertsMax());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx++);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx-1), bChecked);


        ((kbxStringAttribute)((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getAudit()).setString(m_oApplMgrTab.getAudit());
        // Audit uses its constant (19) directly, since iFIdx still stands at 18 and is reset next.
        bChecked = (Boolean)vFieldValues.elementAt(iAUDIT);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iAUDIT), bChecked);

        // Positions restart at 20 so the log fields line up whether or not the log-to-queue entry
        // is present.
        iFIdx = iLOGTOR;

        // With TIB there is no log-to-queue field, so the following fields move down by one.
        if (m_oNwTab.getSelectedTransport() != kbxTransportType.TIB) {
            ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getPrimaryLogQueue().setString(m_oApplMgrTab.getPrimaryLogQ());
            // Outside TIB the log queue takes position 20 and the index moves to 21; under TIB
            // this block is skipped and the log file takes position 20.
            bChecked = (Boolean)vFieldValues.elementAt(iFIdx);
            oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx++), bChecked);
        }

        ((kbxRomaRouteEntryStanza)oProfileBridgeStanza).getPrimaryLogFile().setString(m_oApplMgrTab.getPrimaryLogFile());
        // The remaining pairs take positions 21 to 34 outside TIB, or 20 to 33 under TIB.
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx++), bChecked);

		((kbxRomaServerStanza)oProfileBridgeStanza).getFileInformation().setString(m_oStartupTab.getExecFile());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx++), bChecked);

		((kbxRomaServerStanza)oProfileBridgeStanza).getParameters().setString(m_oStartupTab.getParamString());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx++), bChecked);

		((kbxRomaServerStanza)oProfileBridgeStanza).getMaxInstances().setInt(m_oStartupTab.getMaxInst());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx++), bChecked);

		((kbxRomaServerStanza)oProfileBridgeStanza).getMinInstances().setInt(m_oStartupTab.getMinInst());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx++), bChecked);

		((kbxRomaServerStanza)oProfileBridgeStanza).getAutoStart().setBoolean(m_oStartupTab.isStartAtInit());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx++), bChecked);

	  	((kbxEnumerationAttribute)((kbxRomaServerStanza)oProfileBridgeStanza).getSubsystem()).setEnum(m_oStartupTab.getSubsystemIdx());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx++), bChecked);

        ((kbxRomaServerStanza)oProfileBridgeStanza).getSubsystemId().setString(m_oStartupTab.getSubsystemId().toString());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx++), bChecked);

        ((kbxEnumerationAttribute)((kbxRomaServerStanza)oProfileBridgeStanza).getHostEnvironment()).setEnum(m_oEnvironmentTab.getHostEnvIdx());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx++), bChecked);

        ((kbxEnumerationAttribute)oProfileBridgeStanza.getTransControl()).setEnum(m_oTransCtrlTab.getTransCtrlIdx());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx++), bChecked);

        m_oTransCtrlTab.getMaxCount(oProfileBridgeStanza.getBatchCount());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx++), bChecked);

        m_oTransCtrlTab.getMaxTime(oProfileBridgeStanza.getBatchTime());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx++), bChecked);

        m_oTransCtrlTab.getMaxRollback(oProfileBridgeStanza.getRollback());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx++), bChecked);

        // The last pair, at position 34, or 33 under TIB.
        m_oTransCtrlTab.getTxQm(oProfileBridgeStanza.getTxQm());
        bChecked = (Boolean)vFieldValues.elementAt(iFIdx);
        oProfileFieldsAttr.addPair((String)vFieldNames.elementAt(iFIdx++), bChecked);

		m_oRas.ExitVoid("setStanzaAttributes");
    }


	/**
     * This method does validation by calling the base class method.
     */
    public boolean validateInput(kbxValidationErrors oValidationErrors) {
        // Cross-tab values are pushed before the base validation runs.
        m_oRas.Entry("validateInput");
        Vector v = m_oPropagateTab.getValues();

        // The queue-propagate checkbox is read at iQUEUE (3), which lies before iLOGTOR and is
        // never shifted.
        m_oNwTab.setQueueNamePropagate(((Boolean)v.elementAt(iQUEUE)).booleanValue());

        // The host-environment index from the environment tab is given to the network,
        // application-manager and transaction-control tabs.
        int iHostEnvIdx = m_oEnvironmentTab.getHostEnvIdx();
        m_oNwTab.setHostEnvironment(iHostEnvIdx);
        m_oApplMgrTab.setHostEnvironment(iHostEnvIdx);
        m_oTransCtrlTab.setHostEnvironment(iHostEnvIdx);

        // Start-at-init goes from the startup tab to the environment tab, and the selected
        // transport index goes to the application-manager tab.
        m_oEnvironmentTab.setAutoStart(m_oStartupTab.isStartAtInit());
        m_oApplMgrTab.setTransportType(m_oNwTab.getSelectedTransportIdx());

		// The base result is traced on exit and returned unchanged.
		boolean bValid = super.validateInput(oValidationErrors);

		return m_oRas.ExitBoolean("validateInput", bValid);
    }

	/**
	 * This method loads the given value into the corresponding field position
	 * on the propagate tab
     *
	 * @param	szValue  Tport manager value to push down
	 */
    public void setTportMgr(String szValue) {
        // Replaces only the label at iTPORTMGR; the checkbox state is left to the propagate tab.
        m_oPropagateTab.setField(szValue, iTPORTMGR);
    }

    /**
     * Relabels the queue position; like the manager and subnet positions, it lies before iLOGTOR
     * and is unaffected by the TIB shift.
     */
    public void setQname(String szValue) {
        m_oPropagateTab.setField(szValue, iQUEUE);
    }

    public void setSubnetId(String szValue) {
        m_oPropagateTab.setField(szValue, iSUBNET);
    }

    /**
     * Inserts the same label initProfileFields puts at position 20, restoring the log-to-queue
     * position and moving every later position up by one.
     */
    public void addLogToQ() {
        m_oPropagateTab.insertField(kbxResources.getString("1ApMnTb32") + " / " +
            kbxResources.getString("1RRStz5"), iLOGTOR);
    }

    /**
     * Removes position iLOGTOR; the iMod shift and the TIB branch of the save section expect it to
     * be absent exactly when TIB is selected.
     */
    public void removeLogToQ() {
        m_oPropagateTab.removeField(iLOGTOR);
    }

    /**
	 * buildTabs initializes all the tab windows (panels) and adds them to the
	 * tabbed panel.
	 */
	private void buildTabs () {
		// Tabs are added in this order, so index 0 is the ID/route tab; each tab is built with
		// this dialog and the shared tabbed pane, then added under a resource label.
		m_oRas.Entry("buildTabs");

		// Inservice Tab
        m_oIdRouteTab = new kbxIDRomaRouteEntryTab(this, m_oJTabbedPane,
			20);
		this.addTab(m_oIdRouteTab, kbxResources.getString ("1BrgDlg1"));

		// Network tab
		m_oNwTab = new kbxNetworkTab (this, m_oJTabbedPane,
			12);
			this.addTab (m_oNwTab, kbxResources.getString ("1BrgDlg2"));

        // output transport tab
        m_oOutputTab = new kbxOutputTransportTab (this, m_oJTabbedPane);
            this.addTab (m_oOutputTab, kbxResources.getString ("1BrgDlg6"));

		// Inline service tab
		m_oIlsTab = new kbxInlineServiceTab(this, m_oJTabbedPane);
        this.addTab(m_oIlsTab, kbxResources.getString("1BrgDlg3"));

		// App Mgr tab
		m_oApplMgrTab = new kbxApplMgrTab(this, m_oJTabbedPane,
            2);
		this.addTab(m_oApplMgrTab, kbxResources.getString ("1BrgDlg5"));

        m_oStartupTab = new kbxStartupOptionsTab(this, m_oJTabbedPane);
		this.addTab(m_oStartupTab, kbxResources.getString("1BrgDlg7"));

        m_oEnvironmentTab = new kbxEnvironmentTab(this, m_oJTabbedPane,
            2);
		this.addTab(m_oEnvironmentTab, kbxResources.getString("1BrgDlg9"));

        m_oTransCtrlTab = new kbxTransactionControlTab(this, m_oJTabbedPane);
		this.addTab(m_oTransCtrlTab, kbxResources.getString("1BrgDlg8"));

                // progagate changes tab
        m_oPropagateTab = new kbxPropagateTab(this, m_oJTabbedPane);
                this.addTab(m_oPropagateTab, kbxResources.getString(TAB_PROPAGATE_TEXT));
                // The propagate tab is added last.
                m_oPropagateTab.setLoHiMarks(33, 35);


		// The first tab, the ID/route tab, is shown initially.
		m_oJTabbedPane.setSelectedIndex(0);

		// Give the focus to the tabbed panel.
		m_oJTabbedPane.requestFocus();

		m_oRas.ExitVoid("buildTabs");
	}

    /**
     * Rebuilds the static m_aFields with 35 labels in i* order; only the transport-manager, queue
     * and subnet labels depend on the stanza's transport title.
     */
    private void initProfileFields(kbxProfileBridgeStanza bps) {
        String QValue  = kbxResources.getString("1Q0");
        String snValue = kbxResources.getString("1Sbnt0");
        String szTransport = bps.getTransportType().
            getTransportTitle();
        String szTpMgr;
        // Under TIB the manager label comes from kbxIlsQueueMgrAttribute, and the queue and subnet
        // labels use other resource keys.
        if (szTransport == kbxTransportType.TIB) {
            szTpMgr = kbxIlsQueueMgrAttribute.getTibName();
            QValue = kbxResources.getString("1Q2");
            snValue = kbxResources.getString("1Sbnt4");
        }
        else if (szTransport == kbxTransportType.MSMQ) {
            szTpMgr = kbxResources.getString("1IQMAtt4");
        }
        else {
            // For any other transport the manager label joins two resource strings with " / ".
            szTpMgr = kbxResources.getString("1IQMAtt0")
            + " / " + kbxResources.getString("1IQMAtt2");
        }

        // Labels of the propagatable fields, indexed by the i* field constants
        m_aFields = new String [] {
                kbxResources.getString("1RSStz0"),
                kbxResources.getString("1STT0"),
                szTpMgr, // transport manager label
                QValue,
                 snValue,
                kbxResources.getString("1RRStz1"),
                kbxResources.getString("1BrgDlg6"),
                kbxResources.getString("kbxInlineServiceAttr9").trim(),
                kbxResources.getString("kbxInlineServiceAttrA").trim(),
                kbxResources.getString("kbxInlineServiceAttrB").trim(),
                kbxResources.getString("kbxInlineServiceAttrC").trim(),
                kbxResources.getString("kbxInlineServiceAttrF"),
                kbxResources.getString("1ApMnTb34"),
                kbxResources.getString("1RSStz6"),
                kbxResources.getString("1RRStzA"),
                kbxResources.getString("1ApMnTb66") + " : "
                + kbxResources.getString("1ApMnTb36")
                + " / " + kbxResources.getString("1ApMnTb38"),
                kbxResources.getString("1RRStz8"),
                kbxResources.getString("1RRStz7"),
                kbxResources.getString("1RRStz9"),
                kbxResources.getString("1RRStz4"),
                kbxResources.getString("1ApMnTb32") + " / " + kbxResources.getString("1RRStz5"),
                kbxResources.getString("1ApMnTb30") + " / "
                + kbxResources.getString("1RRStz6"),
                kbxResources.getString("1RSStz1"),
                kbxResources.getString("1RSStz2"),
                kbxResources.getString("1RSStz3"),
                kbxResources.getString("1RSStz4"),
                kbxResources.getString("1RSStz5"),
                kbxResources.getString("1SSysAtt0"),
                kbxResources.getString("1RSStz7"),
                kbxResources.getString("1HEAtt0"),
                kbxResources.getString("1BrgStz4"),
                kbxResources.getString("1BrgStz1"),
                kbxResources.getString("1BrgStz2"),
                kbxResources.getString("1BrgStz3"),
                kbxResources.getString("1BrgStz5")

        };  // end-of-String
    }


}
