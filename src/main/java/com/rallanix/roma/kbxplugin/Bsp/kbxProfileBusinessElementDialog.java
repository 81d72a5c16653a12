/*
 * Builds a modal, tabbed dialog for editing a business element profile stanza, and pushes selected
 * profile values out to related business element entries in the directory. The constructor creates
 * the tabs. pluginInitialize then fills them from the stanza, or sets defaults when it is not in
 * update mode. setStanzaAttributes writes the tab values back and first copies each field ticked
 * on the propagate tab to each related entry through LDAP get and modify calls. The fixed index
 * constants tie the propagate tab's field and value vectors to the m_aFields titles, so their
 * order must match initProfileFields.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxIlsQueueMgrAttribute;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfileFieldsAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxTransportType;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxApplMgrTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxCostTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxEnvironmentTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxIDRomaRouteEntryTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxInlineServiceTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxNetworkTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxPropagateTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxStartupOptionsTab;
import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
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
import java.util.Vector;

import javax.swing.BorderFactory;

/**
 * A subclass of kbxStanzaTabDialog that sets up the business element tabs.
 *  Specifically, one ID tab, a network tab, a cost
 *  class tab, an ILS tab, an appl mgr options tab, a startup options tab,
 *  an environment tab and a propagate tab.
 *
 */
public class kbxProfileBusinessElementDialog extends kbxStanzaTabDialog
						implements kbxPlugInDialog, kbxProfileDialog
{
	/**
	 * Used both as the trace class name and as the prefix of the tabbed pane's component name.
	 */
	public static final String CLASSID = "kbxProfileBusinessElementDialog";

	/**
	 * Static, so one trace object serves every instance of this dialog.
	 */
	static private kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

	/**
	 * The tab fields stay null until buildTabs runs from the constructor; pluginInitialize,
	 * setStanzaAttributes and validateInput dereference them without null checks.
	 */
	private kbxNetworkTab m_oNwTab = null;
	private kbxCostTab m_oCostTab = null;
	private kbxInlineServiceTab m_oIlsTab = null;
	private kbxApplMgrTab m_oApplMgrTab = null;
	private kbxStartupOptionsTab m_oStartupTab = null;
	private kbxEnvironmentTab m_oEnvironmentTab = null;
	private kbxPropagateTab m_oPropagateTab = null;

	/**
	 * Static, so the title list is shared by all dialog instances; initProfileFields replaces it
	 * on every pluginInitialize, and its titles depend on the transport type of the stanza last
	 * initialized.
	 */
	static private String[] m_aFields = null;

	/**
	 * Help identifier passed to the base dialog constructor.
	 */
	private static final String HELP = "kbxbeprf";

	/**
	 * Positions 0 to 33 in m_aFields and in the propagate tab's field and value vectors, grouped
	 * by tab. Each value must equal the position of its title in initProfileFields. When the
	 * transport is TIB, the code reads every index from iLOGTOR on one lower, through iTspSkip.
	 */
	private static final int iINSERVICE = 0;			//	Id tab
	private static final int iCONFIRM = 1;
	private static final int iTPORTTYPE = 2;			//	Network tab
	private static final int iTPORTMGR = 3;
	private static final int iQUEUE = 4;
	private static final int iSUBNET = 5;
	private static final int iERRPROFILE = 6;
	private static final int iNATIVE = 7;
	private static final int iCOST = 8;					//	Cost Class tab
	private static final int iXML = 9;					//	ILS tab
	private static final int iCMP = 10;
	private static final int iCMPGT = 11;
	private static final int iXLT = 12;
	private static final int iILS = 13;
	private static final int iAPPMGR = 14;				//	Appl Mgr tab
	private static final int iAPPMGRCTRL = 15;
	private static final int iRETAIN = 16;
	private static final int iPERFMGT = 17;
	private static final int iBLOCKING = 18;
	private static final int iALERTSMAX = 19;
	private static final int iTRANSFERSZ = 20;
	private static final int iAUDIT = 21;
	private static final int iLOGTOR = 22;
	private static final int iLOGTOF = 23;
	private static final int iFILEINFO = 24;			//	Startup tab
	private static final int iPARAM = 25;
	private static final int iMAX = 26;
	private static final int iMIN = 27;
	private static final int iSTARTATINIT = 28;
	private static final int iSUBSYSTEM = 29;
	private static final int iSUBSYSTEMID = 30;
	private static final int iHOSTENV = 31;				//	Environment tab
	private static final int iCODEPAGE = 32;
	private static final int iVERSION = 33;

	/**
	 * The highest index, 33, so a complete field list holds 34 titles.
	 */
	private static final int iLAST = iVERSION;

	/**
	 * The text "true", added as the propagate flag for any field missing from the stored profile
	 * fields.
	 */
	private static final String szTRUE = String.valueOf( true );

	/**
	 * Resource keys resolved through kbxResources, not display text.
	 */
	public static final String TITLE_BEPROFILE_DIALOG = "kbxProfileBusinessElementDialog1";
	public static final String TAB_PROPAGATE_TEXT = "kbxProfileBusinessElementDialog2";

	/**
	 * When the stanza's transport title equals the resource behind this key, the subnet id is
	 * shown as a service rather than as a subnet.
	 */
	public static final String TAB_TRANSPORT_TITLE = "kbxProfileBusinessElementDialog3";

	/**
	 * Business Element dialog constructor that sets the dialog's title and
	 * 	adds all of its business element tabs.
	 *
	 * @param oCanvas The kbxAppletCanvas that the dialog was launched from.
	 */
	public kbxProfileBusinessElementDialog( kbxAppletCanvas oCanvas )
	  {
	  // The true argument makes the dialog modal, and HELP selects its help topic.
	  super( oCanvas, true, HELP );	//	Modal dlg

	  m_oRas.Entry( CLASSID );

	  setTitle( kbxResources.getString(TITLE_BEPROFILE_DIALOG) );

	  kbxPanel oMainPanel = new kbxPanel( new BorderLayout() );
	  // A 5-pixel empty border on every side pads the tabbed pane inside the dialog.
	  oMainPanel.setBorder( BorderFactory.createEmptyBorder(5,5,5,5) );

	  m_oJTabbedPane.setName(CLASSID + ".m_oJTabbedPane");

	  oMainPanel.add( m_oJTabbedPane, BorderLayout.CENTER );
	  // The padded panel holding the tabbed pane goes into the base dialog's _panel, and the tabs
	  // are added to the pane afterwards.
	  _panel.add( oMainPanel );
	  // Creating the tabs here means they exist before pluginInitialize or setStanzaAttributes use
	  // them.
	  buildTabs();

	  m_oRas.ExitVoid( CLASSID );
	  }

	/**
	 * Method pluginInitialize processes the parameters of the plugins initialization through
	 * 	a kbxGuiInfo object and a kbxPlugInInfo object.
	 *
	 * @param oGuiInfo The kbxGuiInfo for the GUI interface object.
	 * @param oPlugInInfo The kbxPlugInInfo for the dialog which includes: the directory
	 * 	interface, the stanza plugin, and whether the request is for information or update.
	 */
	public void pluginInitialize( kbxGuiInfo oGuiInfo, kbxPlugInInfo oPlugInInfo )
	  {
	  // Both branches below fill tabs that buildTabs has already created.
	  m_oRas.Entry( "pluginInitialize" );

	  // The base initialization runs before any tab is filled from the stanza.
	  super.pluginInitialize( oGuiInfo, oPlugInInfo );

	  // The stanza is also cast to kbxRomaRouteEntryStanza and kbxRomaServerStanza below, so it
	  // must be of all three types or a ClassCastException is thrown.
	  kbxProfileBusinessElementStanza oBeProfileStanza = (kbxProfileBusinessElementStanza) oPlugInInfo.getStanza();

	  // Update mode loads every tab from the existing stanza; otherwise only the defaults a new
	  // profile needs are set, and the propagate tab gets titles without stored flags.
	  if ( oPlugInInfo.isUpdateMode() )
		{
		// Initialize the BE id tab (kbxIDStanzaTab)

		((kbxIDRomaRouteEntryTab) m_oIdTab).setInService( ((kbxRomaServerStanza)oBeProfileStanza).getAvailability() );
		((kbxIDRomaRouteEntryTab) m_oIdTab).setConfirm( oBeProfileStanza.getConfirm() );

		// Initialize BE network tab (kbxNetworkTab)

		m_oNwTab.setTransportType( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getTransportType() );
		// The subnet list comes from the stanza plugin, cast to kbxRomaRouteEntryPlugIn, and is
		// handed to the network tab before the current subnet or service is set.
		kbxDistinguishedName[] aSubnetUtils = ((kbxRomaRouteEntryPlugIn)(m_oPlugInInfo.getStanzaPlugIn())).getSubnetUtilInstances();
		m_oNwTab.setSubnetList( aSubnetUtils );
		m_oNwTab.setTransportManager( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getQueueManager() );
		// The queue is passed as its string value, not as the attribute.
		m_oNwTab.setQueue( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getQueue().getString() );

		// The stored subnet id is shown through one of two setters, depending on whether the
		// transport title matches the resource named by TAB_TRANSPORT_TITLE.
		if ( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getTransportType().getTransportTitle().equals(kbxResources.getString(TAB_TRANSPORT_TITLE)) )
			{
			m_oNwTab.setService(((kbxRomaRouteEntryStanza) oBeProfileStanza).getSubnetId());
			}
		else
			{
			m_oNwTab.setSubnet(((kbxRomaRouteEntryStanza) oBeProfileStanza).getSubnetId());
			}

		m_oNwTab.setErrorProfile( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getErrorProfile() );
		// Native and cost class are read through the profile stanza type without the route entry
		// cast.
		m_oNwTab.setNative( oBeProfileStanza.getNative() );

		// Initialize BE cost class tab (kbxCostTab)

		m_oCostTab.setCostClass( oBeProfileStanza.getCostClass() );

		// Initialize BE inline service tab (kbxInlineServiceTab)

		m_oIlsTab.setXmlLoaded( ((kbxRomaRouteEntryStanza) oBeProfileStanza).isXmlLoaded() );
		m_oIlsTab.setXml( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getXml() );
		m_oIlsTab.setCmp( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getCmp() );
		m_oIlsTab.setCmpGt( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getCmpGt() );
		// The inline service tab receives the service tokens, while the application manager tab
		// below receives the inline service attribute itself.
		m_oIlsTab.setInlineServices( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getInlineServiceTokens() );

		// The application manager tab gets the inline service attribute before its other fields
		// are filled.
		m_oApplMgrTab.setInlineServices( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getInlineService() );

		// Initialize BE appl mgr ctrl tab

		m_oApplMgrTab.setRetainInterval( ((kbxRomaRouteEntryStanza)oBeProfileStanza).getRetainInterval() );
		m_oApplMgrTab.setPerfControl( ((kbxRomaRouteEntryStanza)oBeProfileStanza).getPerfControl() );
		m_oApplMgrTab.setPerfInterval( ((kbxRomaRouteEntryStanza)oBeProfileStanza).getPerfInterval() );
		m_oApplMgrTab.setBlocking( ((kbxRomaRouteEntryStanza)oBeProfileStanza).getBlocking() );
		m_oApplMgrTab.setTransferSize( ((kbxRomaRouteEntryStanza)oBeProfileStanza).getTransferSize() );
		m_oApplMgrTab.setMaxAlerts( ((kbxRomaRouteEntryStanza)oBeProfileStanza).getAlertsMax() );
		m_oApplMgrTab.setAudit( ((kbxRomaRouteEntryStanza)oBeProfileStanza).getAudit() );

		m_oApplMgrTab.setPrimaryLogQ( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getPrimaryLogQueue().getString() );
		m_oApplMgrTab.setPrimaryLogFile( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getPrimaryLogFile().getString() );
		// The stored attribute is read as a boolean before it is handed to the tab.
		m_oApplMgrTab.setAppMgrCtrl(((kbxRomaServerStanza)oBeProfileStanza).getAppMgrCtrl().getBoolean());

		// Initialize BE startup options tab (kbxStartupOptionsTab)

		m_oStartupTab.setExecFile( ((kbxRomaServerStanza)oBeProfileStanza).getFileInformation().toString() );
		// Text attributes go to the startup tab through toString, counts through getInt and the
		// auto-start flag through getBoolean.
		m_oStartupTab.setParamString( ((kbxRomaServerStanza)oBeProfileStanza).getParameters().toString() );
		m_oStartupTab.setMaxInst( ((kbxRomaServerStanza)oBeProfileStanza).getMaxInstances().getInt() );
		m_oStartupTab.setMinInst( ((kbxRomaServerStanza)oBeProfileStanza).getMinInstances().getInt() );
		m_oStartupTab.setStartAtInit( ((kbxRomaServerStanza)oBeProfileStanza).getAutoStart().getBoolean() );
		m_oStartupTab.setSubsystem( ((kbxRomaServerStanza)oBeProfileStanza).getSubsystem() );
		// The subsystem id is passed as text, while the subsystem itself is passed as the
		// attribute.
		m_oStartupTab.setSubsystemId( ((kbxRomaServerStanza)oBeProfileStanza).getSubsystemId().toString() );

		// Initialize BE environment tab (kbxEnvironmentTab)

		m_oEnvironmentTab.setHostEnv( ((kbxRomaServerStanza)oBeProfileStanza).getHostEnvironment() );
		m_oEnvironmentTab.setCodepage( oBeProfileStanza.getCodepage() );
		// Version and codepage are read through the profile stanza type without a cast.
		m_oEnvironmentTab.setVersion( oBeProfileStanza.getRomaVersion() );

		// Initialize BE propagate tab (kbxPropagateTab)
		// Each field name is followed by its propagate flag; missing fields default to true.

		kbxProfileFieldsAttr oFields = oBeProfileStanza.getProfileFields();
		// An empty attribute with the stored attribute's name and title, filled below as
		// alternating title and flag tokens, for example "title0", "true", "title1", "false".
		kbxProfileFieldsAttr oValues = new kbxProfileFieldsAttr(oFields.getName(), oFields.getTitle());

		// Rebuilds m_aFields for this stanza's transport type before the titles are matched
		// against the stored tokens.
		initProfileFields( oBeProfileStanza );

		// Walks the current titles in index order, so oValues gets 34 pairs, or 68 tokens, in the
		// order the index constants expect, whatever order the stored tokens had.
		for ( int i = 0; i < m_aFields.length; i++ )
			{
			oValues.addToken( m_aFields[i] );
			// The stored attribute holds each title followed by its flag, so a match at token 4
			// means the flag is token 5.
			int iIdx = oFields.indexOf(m_aFields[i]);
			if ( iIdx == -1 )
				{
				m_oRas.PrintString("BE Profile: The Profile Fields tokenized string was missing element: " + m_aFields[i]);
				m_oRas.PrintString("BE Profile: The missing element: " + m_aFields[i] + " will be inserted with a value of true");

				// A title that is not stored, for example one renamed by a transport change,
				// defaults to being propagated.
				oValues.addToken( szTRUE );
				}
			else
				{
				// This takes the token right after the matched title; if a stored title were the
				// last token, iIdx + 1 would run past the end.
				oValues.addToken( oFields.elementAt(iIdx+1) );
				}
			}
		// The propagate tab receives the rebuilt title and flag tokens.
		m_oPropagateTab.setData( oValues );
		}
	  else
		{
		// Initialize the BE id tab (kbxIDStanzaTab)

		((kbxIDRomaRouteEntryTab) m_oIdTab).setInService( true );

		// Initialize BE network tab (kbxNetworkTab)

		m_oNwTab.setTransportType( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getTransportType() );
		// Even for a new profile, the subnet list is loaded so the network tab can offer choices.
		kbxDistinguishedName[] aSubnetUtils = ((kbxRomaRouteEntryPlugIn)(m_oPlugInInfo.getStanzaPlugIn())).getSubnetUtilInstances();
		m_oNwTab.setSubnetList( aSubnetUtils );

		// Error profile, XML-loaded state, inline service, performance control, audit, subsystem,
		// host environment and version are the only values taken from the new stanza; other tabs
		// keep their own defaults.
		m_oNwTab.setErrorProfile( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getErrorProfile() );

		// Initialize ILS tab and ApplMgr tabs

		m_oIlsTab.setXmlLoaded( ((kbxRomaRouteEntryStanza) oBeProfileStanza).isXmlLoaded() );

		m_oApplMgrTab.setInlineServices( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getInlineService() );

		m_oApplMgrTab.setPerfControl( ((kbxRomaRouteEntryStanza)oBeProfileStanza).getPerfControl() );
		m_oApplMgrTab.setAudit( ((kbxRomaRouteEntryStanza)oBeProfileStanza).getAudit() );

		// Initialize BE startup options tab (kbxStartupOptionsTab)

		m_oStartupTab.setSubsystem( ((kbxRomaServerStanza)oBeProfileStanza).getSubsystem() );

		// Initialize BE environment tab (kbxEnvironmentTab)

		m_oEnvironmentTab.setHostEnv( ((kbxRomaServerStanza)oBeProfileStanza).getHostEnvironment() );
		m_oEnvironmentTab.setVersion( oBeProfileStanza.getRomaVersion() );

		// Initialize BE propagate tab (kbxPropagateTab)

		initProfileFields( oBeProfileStanza );

		// A new profile gets the titles only, with no stored flags.
		m_oPropagateTab.setFields( m_aFields );
		}

	  m_oRas.ExitVoid( "pluginInitialize" );
	  }

	/**
	 * Provides append and override capabilities for updating the fields in the business
	 * 	element profile stanza and the plugin profile fields attribute from the GUI dialog.
	 *
	 * 	@param oStanza kbxStanza An instance of kbxProfileBusinessElementStanza.
	 */

	public void setStanzaAttributes( kbxStanza oStanza )
		{
		m_oRas.Entry( "setStanzaAttributes" );

		// The base class writes its attributes first, and then this dialog's tab values are
		// applied.
		super.setStanzaAttributes(oStanza);
		// The cast throws ClassCastException for any other stanza type.
		kbxProfileBusinessElementStanza oBeProfileStanza = (kbxProfileBusinessElementStanza) oStanza;

		// Both vectors are indexed by the constants: oFields holds titles, and oValues holds a
		// Boolean per title telling whether that field is propagated.
		Vector oFields = m_oPropagateTab.getFields();
		Vector oValues = m_oPropagateTab.getValues();

		// The profile's stored title and flag tokens, cleared and rebuilt after propagation.
		kbxProfileFieldsAttr oProfileFields = oBeProfileStanza.getProfileFields();

		// Holds each field's propagate flag while the profile tokens are rebuilt.
		boolean bNone = true;
		// When the propagate tab's force option is set, a selected field overwrites every related
		// entry, not only those still equal to the profile's old value.
		boolean bAppend = m_oPropagateTab.getForce();

		//	Propagate the selected profile values to each parent business element.

		kbxBusinessElementStanza oChildBeStanza = null;

		try
			{
			// Propagation runs before the profile stanza is updated below, so the comparisons use
			// the profile's old values. Reordering would make an entry match only when it already
			// equals the new value.
			kbxDistinguishedName oParentDN = ((kbxFreeFormStanza) oBeProfileStanza).getDistinguishedName();
			// The plugins are looked up through the factory by class name; a kbxRomException here
			// or in the loop skips all remaining propagation but not the profile update that
			// follows.
			kbxStanzaPlugIn oParentStanzaPlugIn = m_oPlugInInfo.getStanzaPlugIn().getFactory().getStanzaPlugIn( "com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn" );

			// The entries to update are those that getStanzaParentInstances returns for the
			// "businesselement" type and this profile's DN; an empty array means no entry is
			// changed.
			kbxDistinguishedName[] aoParentDNs = oParentStanzaPlugIn.getStanzaParentInstances("businesselement", oParentDN);

			kbxStanzaPlugIn oChildStanzaPlugIn = m_oPlugInInfo.getStanzaPlugIn().getFactory().getStanzaPlugIn( "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn" );
			kbxDistinguishedName oChildDN = null;

			for ( int i = 0; i < aoParentDNs.length; i++ )
				{
				// Traces each target DN with its position in the array.
				m_oRas.PrintString(String.valueOf(i) + ": " + aoParentDNs[i].toString());

				//	Read the business element, update the selected fields and write it back.

				oChildBeStanza = new kbxBusinessElementStanza(oChildStanzaPlugIn, aoParentDNs[i]);

				try
					{
					// Each entry is read before it is compared and modified, so each field's old
					// value comes from the directory.
					m_oPlugInInfo.getDirInterface().get( oChildBeStanza );
					}
				catch( kbxLDAPexception oLDAPE )
					{
					String szUtilMsg = kbxResources.getString( "kbxErrMsg170", "businesselement" );
					szUtilMsg += "\n" + "dn: " + aoParentDNs[i].toString();

					m_oRas.PrintExceptionString( "LDAP get failed: Could not update parent businesselement with new Profile values.\ndn: " + aoParentDNs[i].toString() + "\n" + oLDAPE.getApiMessage(false), szUtilMsg + "\n" + oLDAPE.getApiMessage(true) );
					kbxUtility.showErrorMore( "setStanzaAttributes", szUtilMsg, oLDAPE.getApiMessage(true) + "\n" + kbxResources.getString("kbxErrMsg220") + "\n" + "* " + kbxResources.getString("kbxErrMsg190") + "\n" + "* " + kbxResources.getString("kbxErrMsg185", "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn") );
					// A failed read is logged and reported, and the loop moves on to the next DN
					// without writing this one.
					continue;
					}

				// Reset for each entry; it becomes 1 only when the selected transport is TIB.
				int iTspSkip = 0;

				boolean bLhsEqRhs = true;
				boolean bSelected = true;

				// Each field below follows one rule: a field is copied only when it is ticked on
				// the propagate tab and either force is on or the entry's value equals the
				// profile's old value. For example, with force off, an entry whose availability
				// differs from the profile keeps its own value.
				bLhsEqRhs = ((kbxLDAPAttribute)oChildBeStanza.getAvailability()).equals((kbxLDAPAttribute)oBeProfileStanza.getAvailability());
				bSelected = ((Boolean)oValues.elementAt(iINSERVICE)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					oChildBeStanza.getAvailability().setBoolean( ((kbxIDRomaRouteEntryTab) m_oIdTab).getInService() );

				bLhsEqRhs = ((kbxLDAPAttribute)oChildBeStanza.getConfirm()).equals((kbxLDAPAttribute)oBeProfileStanza.getConfirm());
				bSelected = ((Boolean)oValues.elementAt(iCONFIRM)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					oChildBeStanza.getConfirm().setBoolean( ((kbxIDRomaRouteEntryTab) m_oIdTab).getConfirm() );

				// Transport type is considered only when the network tab has one selected; an
				// empty tab leaves the entry's transport unchanged.
				if ( !m_oNwTab.isTransportNull() )
					{
					bLhsEqRhs = ((kbxRomaRouteEntryStanza)oChildBeStanza).getTransportType().getTransportTitle().equals( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getTransportType().getTransportTitle() );
					bSelected = ((Boolean)oValues.elementAt(iTPORTTYPE)).booleanValue();
					if ( (bAppend || bLhsEqRhs) && bSelected )
						((kbxRomaRouteEntryStanza)oChildBeStanza).getTransportType().setByTransportTitle( m_oNwTab.getSelectedTransport() );
					}
				// The entry's queue manager attribute is passed to the network tab, which writes
				// the tab's value into it.
				if ( !m_oNwTab.isTransportManagerNull() )
					{
					bLhsEqRhs = ((kbxRomaRouteEntryStanza)oChildBeStanza).getQueueManager().equals( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getQueueManager() );
					bSelected = ((Boolean)oValues.elementAt(iTPORTMGR)).booleanValue();
					if ( (bAppend || bLhsEqRhs) && bSelected )
						m_oNwTab.getTransportManager( ((kbxRomaRouteEntryStanza)oChildBeStanza).getQueueManager() );
					}
				// An empty or blank queue on the tab leaves the entry's queue unchanged.
				if ( !kbxStringEdits.isStringNullOrSpace( m_oNwTab.getQueue()) )
					{
					bLhsEqRhs = ((kbxRomaRouteEntryStanza)oChildBeStanza).getQueue().equals( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getQueue() );
					bSelected = ((Boolean)oValues.elementAt(iQUEUE)).booleanValue();
					if ( (bAppend || bLhsEqRhs) && bSelected )
						((kbxRomaRouteEntryStanza)oChildBeStanza).getQueue().setString( m_oNwTab.getQueue() );
					}
				// A blank subnet on the tab leaves the entry's subnet id unchanged.
				if ( !kbxStringEdits.isStringNullOrSpace( m_oNwTab.getSubnet() ) )
					{
					bLhsEqRhs = ((kbxRomaRouteEntryStanza)oChildBeStanza).getSubnetId().equals( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getSubnetId() );
					bSelected = ((Boolean)oValues.elementAt(iSUBNET)).booleanValue();
					if ( (bAppend || bLhsEqRhs) && bSelected )
						((kbxRomaRouteEntryStanza)oChildBeStanza).setSubnetId( m_oNwTab.getSubnet() );
					}
				// Unlike the fields above, error profile is checked whatever the tab holds, so a
				// ticked field can copy an empty selection.
				bLhsEqRhs = ((kbxStringAttribute)((kbxRomaRouteEntryStanza)oChildBeStanza).getErrorProfile()).equals( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getErrorProfile() );
				bSelected = ((Boolean)oValues.elementAt(iERRPROFILE)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxStringAttribute)((kbxRomaRouteEntryStanza)oChildBeStanza).getErrorProfile()).setString( m_oNwTab.getSelectedErrorProfile() );

				bLhsEqRhs = ((kbxLDAPAttribute)oChildBeStanza.getNative()).equals( (kbxLDAPAttribute)oBeProfileStanza.getNative() );
				bSelected = ((Boolean)oValues.elementAt(iNATIVE)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					m_oNwTab.getNative( oChildBeStanza.getNative() );

				bLhsEqRhs = ((kbxLDAPAttribute)oChildBeStanza.getCostClass()).equals( (kbxLDAPAttribute)oBeProfileStanza.getCostClass() );
				bSelected = ((Boolean)oValues.elementAt(iCOST)).booleanValue();
				// The cost class is copied as an int from the cost tab.
				if ( (bAppend || bLhsEqRhs) && bSelected )
					oChildBeStanza.getCostClass().setInt( m_oCostTab.getCostClass() );

				// XML, CMP and CMP GT are compared with ==, unlike the attribute fields compared
				// with equals.
				bLhsEqRhs = ((kbxRomaRouteEntryStanza)oChildBeStanza).getXml() == ((kbxRomaRouteEntryStanza) oBeProfileStanza).getXml();
				bSelected = ((Boolean)oValues.elementAt(iXML)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxRomaRouteEntryStanza)oChildBeStanza).setXml( m_oIlsTab.getXml() );

				bLhsEqRhs = ((kbxRomaRouteEntryStanza)oChildBeStanza).getCmp() == ((kbxRomaRouteEntryStanza) oBeProfileStanza).getCmp();
				bSelected = ((Boolean)oValues.elementAt(iCMP)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxRomaRouteEntryStanza)oChildBeStanza).setCmp( m_oIlsTab.getCmp() );

				bLhsEqRhs = ((kbxRomaRouteEntryStanza)oChildBeStanza).getCmpGt() == ((kbxRomaRouteEntryStanza) oBeProfileStanza).getCmpGt();
				bSelected = ((Boolean)oValues.elementAt(iCMPGT)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxRomaRouteEntryStanza)oChildBeStanza).setCmpGt( m_oIlsTab.getCmpGt() );

				// The match test compares the whole inline service values, but the copy replaces
				// the entry's service tokens with the tab's list.
				bLhsEqRhs = ((kbxRomaRouteEntryStanza)oChildBeStanza).getInlineService().equals( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getInlineService(), false );
				bSelected = ((Boolean)oValues.elementAt(iILS)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxRomaRouteEntryStanza)oChildBeStanza).setInlineServiceTokens( m_oIlsTab.getInlineServices() );

				// Only the application manager setting inside the inline service is compared and
				// copied here.
				bLhsEqRhs = ((kbxRomaRouteEntryStanza)oChildBeStanza).getInlineService().isAppMgr() == ((kbxRomaRouteEntryStanza) oBeProfileStanza).getInlineService().isAppMgr();
				bSelected = ((Boolean)oValues.elementAt(iAPPMGR)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxRomaRouteEntryStanza)oChildBeStanza).getInlineService().setAppMgr( m_oApplMgrTab.getAppMgr() );
				bLhsEqRhs = ((kbxLDAPAttribute)((kbxRomaServerStanza)oChildBeStanza).getAppMgrCtrl()).equals( (kbxLDAPAttribute)((kbxRomaServerStanza) oBeProfileStanza).getAppMgrCtrl() );
				bSelected = ((Boolean)oValues.elementAt(iAPPMGRCTRL)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxRomaServerStanza)oChildBeStanza).getAppMgrCtrl().setBoolean(m_oApplMgrTab.getAppMgrCtrl());

				// The entry's retain interval attribute is passed to the tab to be filled.
				bLhsEqRhs = ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oChildBeStanza).getRetainInterval()).equals( (kbxLDAPAttribute)((kbxRomaRouteEntryStanza) oBeProfileStanza).getRetainInterval() );
				bSelected = ((Boolean)oValues.elementAt(iRETAIN)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					m_oApplMgrTab.getRetainInterval( ((kbxRomaRouteEntryStanza)oChildBeStanza).getRetainInterval() );
				// This one flag governs both performance control and performance interval, each
				// with its own equality test.
				bSelected = ((Boolean)oValues.elementAt(iPERFMGT)).booleanValue();
				bLhsEqRhs = ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oChildBeStanza).getPerfControl()).equals( (kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oBeProfileStanza).getPerfControl() );
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxEnumerationAttribute)((kbxRomaRouteEntryStanza)oChildBeStanza).getPerfControl()).setEnum(m_oApplMgrTab.getPerfControl());
				bLhsEqRhs = ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oChildBeStanza).getPerfInterval()).equals( (kbxLDAPAttribute)((kbxRomaRouteEntryStanza) oBeProfileStanza).getPerfInterval() );
				// bSelected is still the iPERFMGT flag read above.
				if ( (bAppend || bLhsEqRhs) && bSelected )
					m_oApplMgrTab.getPerfInterval( ((kbxRomaRouteEntryStanza)oChildBeStanza).getPerfInterval() );
				// Blocking is compared with == and copied through the stanza setter.
				bLhsEqRhs = ((kbxRomaRouteEntryStanza)oChildBeStanza).getBlocking() == ((kbxRomaRouteEntryStanza) oBeProfileStanza).getBlocking();
				bSelected = ((Boolean)oValues.elementAt(iBLOCKING)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxRomaRouteEntryStanza)oChildBeStanza).setBlocking( m_oApplMgrTab.getBlocking() );
				// Max alerts and transfer size are filled by the application manager tab into the
				// entry's attributes.
				bLhsEqRhs = ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oChildBeStanza).getAlertsMax()).equals( (kbxLDAPAttribute)((kbxRomaRouteEntryStanza) oBeProfileStanza).getAlertsMax() );
				bSelected = ((Boolean)oValues.elementAt(iALERTSMAX)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					m_oApplMgrTab.getMaxAlerts( ((kbxRomaRouteEntryStanza)oChildBeStanza).getAlertsMax() );
				bLhsEqRhs = ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oChildBeStanza).getTransferSize()).equals( (kbxLDAPAttribute)((kbxRomaRouteEntryStanza) oBeProfileStanza).getTransferSize() );
				bSelected = ((Boolean)oValues.elementAt(iTRANSFERSZ)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					m_oApplMgrTab.getTransferSize( ((kbxRomaRouteEntryStanza)oChildBeStanza).getTransferSize() );
				// Audit is written as a string attribute.
				bLhsEqRhs = ((kbxStringAttribute)((kbxRomaRouteEntryStanza)oChildBeStanza).getAudit()).equals( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getAudit() );
				bSelected = ((Boolean)oValues.elementAt(iAUDIT)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxStringAttribute)((kbxRomaRouteEntryStanza)oChildBeStanza).getAudit()).setString( m_oApplMgrTab.getAudit() );

				// Note that the iTspSkip processing must be kept in sync with processing below.

				if ( m_oNwTab.getSelectedTransport() == kbxTransportType.TIB )
					{
					// With TIB there is no log-to-queue field, so the log-to-queue flag is never
					// read and every later index is read one lower.
					iTspSkip++;
					}
				else
					{
					// One flag covers both the log-by-queue setting and the primary log queue
					// name.
					bSelected = ((Boolean)oValues.elementAt(iLOGTOR-iTspSkip)).booleanValue();

					bLhsEqRhs = ((kbxRomaRouteEntryStanza)oChildBeStanza).getInlineService().isLogByQueue() == ((kbxRomaRouteEntryStanza)oBeProfileStanza).getInlineService().isLogByQueue();
					if ( (bAppend || bLhsEqRhs) && bSelected )
						((kbxRomaRouteEntryStanza)oChildBeStanza).getInlineService().setLogByQueue( m_oApplMgrTab.getLogToRoma() );

					bLhsEqRhs = ((kbxRomaRouteEntryStanza)oChildBeStanza).getPrimaryLogQueue().equals( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getPrimaryLogQueue() );
					if ( (bAppend || bLhsEqRhs) && bSelected )
						((kbxRomaRouteEntryStanza)oChildBeStanza).getPrimaryLogQueue().setString( m_oApplMgrTab.getPrimaryLogQ() );
					}

				// With TIB, iLOGTOF - iTspSkip is 23 - 1 = 22, the slot that iLOGTOR holds
				// otherwise.
				bSelected = ((Boolean)oValues.elementAt(iLOGTOF-iTspSkip)).booleanValue();

				// One flag covers both the log-by-file setting and the primary log file name.
				bLhsEqRhs = ((kbxRomaRouteEntryStanza)oChildBeStanza).getInlineService().isLogByFile() == ((kbxRomaRouteEntryStanza)oBeProfileStanza).getInlineService().isLogByFile();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxRomaRouteEntryStanza)oChildBeStanza).getInlineService().setLogByFile( m_oApplMgrTab.getLogToFile() );

				bLhsEqRhs = ((kbxRomaRouteEntryStanza)oChildBeStanza).getPrimaryLogFile().equals( ((kbxRomaRouteEntryStanza) oBeProfileStanza).getPrimaryLogFile() );
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxRomaRouteEntryStanza)oChildBeStanza).getPrimaryLogFile().setString( m_oApplMgrTab.getPrimaryLogFile() );

				// Startup fields from here on use indexes shifted by iTspSkip; for example, under
				// TIB, iFILEINFO 24 is read at 23.
				bLhsEqRhs = ((kbxRomaServerStanza)oChildBeStanza).getFileInformation().equals( ((kbxRomaServerStanza) oBeProfileStanza).getFileInformation() );
				bSelected = ((Boolean)oValues.elementAt(iFILEINFO-iTspSkip)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxRomaServerStanza)oChildBeStanza).getFileInformation().setString( m_oStartupTab.getExecFile() );
				bLhsEqRhs = ((kbxRomaServerStanza)oChildBeStanza).getParameters().equals( ((kbxRomaServerStanza) oBeProfileStanza).getParameters() );
				bSelected = ((Boolean)oValues.elementAt(iPARAM-iTspSkip)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxRomaServerStanza)oChildBeStanza).getParameters().setString( m_oStartupTab.getParamString() );
				bLhsEqRhs = ((kbxLDAPAttribute)((kbxRomaServerStanza)oChildBeStanza).getMaxInstances()).equals( (kbxLDAPAttribute)((kbxRomaServerStanza) oBeProfileStanza).getMaxInstances() );
				bSelected = ((Boolean)oValues.elementAt(iMAX-iTspSkip)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxRomaServerStanza)oChildBeStanza).getMaxInstances().setInt( m_oStartupTab.getMaxInst() );
				bLhsEqRhs = ((kbxLDAPAttribute)((kbxRomaServerStanza)oChildBeStanza).getMinInstances()).equals( (kbxLDAPAttribute)((kbxRomaServerStanza) oBeProfileStanza).getMinInstances() );
				bSelected = ((Boolean)oValues.elementAt(iMIN-iTspSkip)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxRomaServerStanza)oChildBeStanza).getMinInstances().setInt( m_oStartupTab.getMinInst() );
				bLhsEqRhs = ((kbxLDAPAttribute)((kbxRomaServerStanza)oChildBeStanza).getAutoStart()).equals( (kbxLDAPAttribute)((kbxRomaServerStanza) oBeProfileStanza).getAutoStart() );
				bSelected = ((Boolean)oValues.elementAt(iSTARTATINIT-iTspSkip)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxRomaServerStanza)oChildBeStanza).getAutoStart().setBoolean( m_oStartupTab.isStartAtInit() );
				bLhsEqRhs = ((kbxLDAPAttribute)((kbxRomaServerStanza)oChildBeStanza).getSubsystem()).equals( (kbxLDAPAttribute)((kbxRomaServerStanza) oBeProfileStanza).getSubsystem() );
				bSelected = ((Boolean)oValues.elementAt(iSUBSYSTEM-iTspSkip)).booleanValue();
				// Subsystem and host environment are set by enumeration index taken from their
				// tabs.
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxEnumerationAttribute)((kbxRomaServerStanza)oChildBeStanza).getSubsystem()).setEnum(m_oStartupTab.getSubsystemIdx());
				bLhsEqRhs = ((kbxRomaServerStanza)oChildBeStanza).getSubsystemId().equals( ((kbxRomaServerStanza) oBeProfileStanza).getSubsystemId() );
				bSelected = ((Boolean)oValues.elementAt(iSUBSYSTEMID-iTspSkip)).booleanValue();
				// The subsystem id is stored as the text of the tab's value.
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxRomaServerStanza)oChildBeStanza).getSubsystemId().setString( m_oStartupTab.getSubsystemId().toString() );
				bLhsEqRhs = ((kbxLDAPAttribute)((kbxRomaServerStanza)oChildBeStanza).getHostEnvironment()).equals( (kbxLDAPAttribute)((kbxRomaServerStanza) oBeProfileStanza).getHostEnvironment() );
				bSelected = ((Boolean)oValues.elementAt(iHOSTENV-iTspSkip)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					((kbxEnumerationAttribute)((kbxRomaServerStanza)oChildBeStanza).getHostEnvironment()).setEnum(m_oEnvironmentTab.getHostEnvIdx());

				bLhsEqRhs = ((kbxLDAPAttribute)(oChildBeStanza.getCodepage())).equals( (kbxLDAPAttribute)(oBeProfileStanza.getCodepage()) );
				bSelected = ((Boolean)oValues.elementAt(iCODEPAGE-iTspSkip)).booleanValue();
				// Codepage and version attributes are passed to the environment tab, which fills
				// them.
				if ( (bAppend || bLhsEqRhs) && bSelected )
					m_oEnvironmentTab.getCodepage( oChildBeStanza.getCodepage() );
				bLhsEqRhs = ((kbxLDAPAttribute)(oChildBeStanza.getRomaVersion())).equals( (kbxLDAPAttribute)(oBeProfileStanza.getRomaVersion()) );
				bSelected = ((Boolean)oValues.elementAt(iVERSION-iTspSkip)).booleanValue();
				if ( (bAppend || bLhsEqRhs) && bSelected )
					m_oEnvironmentTab.getVersion( oChildBeStanza.getRomaVersion() );

				try
					{
					// The entry is written back once, with all changed fields; a failure is
					// reported and the loop continues with the next DN.
					m_oPlugInInfo.getDirInterface().modify( oChildBeStanza );
					}
				catch ( kbxLDAPexception oLDAPE )
					{
					// The message names the entry whose update failed.
					String szUtilMsg = kbxResources.getString("kbxErrMsg175", "businesselement");
					szUtilMsg += "\ndn: " + aoParentDNs[i].toString();

					m_oRas.PrintExceptionString("LDAP modify failed: Could not update parent businesselement with new Profile values.\ndn: " + aoParentDNs[i].toString() + "\n" +  oLDAPE.getApiMessage(false), szUtilMsg + "\n" + oLDAPE.getApiMessage(true));
					kbxUtility.showErrorMore( "setStanzaAttributes", szUtilMsg, oLDAPE.getApiMessage(true) + "\n" + kbxResources.getString("kbxErrMsg220") + "\n" + "* " + kbxResources.getString("kbxErrMsg190") + "\n" + "* " + kbxResources.getString("kbxErrMsg185", "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn") );
					}
				}
			}
		catch (kbxRomException oRomE)
			{
			// Any kbxRomException inside the try ends propagation; entries already modified stay
			// changed, and the profile update below still runs.
			String szUtilMsg = kbxResources.getString("kbxErrMsg180", "businesselement") + "\n" + oRomE.getMessage();

			m_oRas.PrintExceptionString("Failed to create a businesselement Stanza, no updates with new Profile values will be propagated.\n" + oRomE.getMessage(), szUtilMsg);
			kbxUtility.showErrorMore( "setStanzaAttributes", szUtilMsg, "* " + kbxResources.getString("kbxErrMsg205", "businesselement") + "\n" + "* " + kbxResources.getString("kbxErrMsg190") + "\n");
			}
		//	End of updates

		oProfileFields.removeAllTokens();
		// Note that the iTspSkip processing must be kept in sync with processing above in the "for" loop.
		int iTspSkip = 0;

		// The profile's own update starts here: each field is always written from the tab, while
		// its flag only decides whether it is propagated next time.
		oBeProfileStanza.getAvailability().setBoolean( ((kbxIDRomaRouteEntryTab) m_oIdTab).getInService() );
		bNone = ((Boolean)oValues.elementAt(iINSERVICE)).booleanValue();
		// Each title goes in with its flag, recreating the title-then-flag layout that
		// pluginInitialize reads back.
		oProfileFields.addPair((String)oFields.elementAt(iINSERVICE), bNone);

		oBeProfileStanza.getConfirm().setBoolean( ((kbxIDRomaRouteEntryTab) m_oIdTab).getConfirm() );
		bNone = ((Boolean)oValues.elementAt(iCONFIRM)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iCONFIRM), bNone);


		((kbxRomaRouteEntryStanza)oBeProfileStanza).getTransportType().setByTransportTitle( m_oNwTab.getSelectedTransport() );
		bNone = ((Boolean)oValues.elementAt(iTPORTTYPE)).booleanValue();
		// The flag is stored as false when no transport is selected, even if the field was ticked.
		oProfileFields.addPair((String)oFields.elementAt(iTPORTTYPE), !m_oNwTab.isTransportNull() && bNone);

		m_oNwTab.getTransportManager( ((kbxRomaRouteEntryStanza)oBeProfileStanza).getQueueManager() );
		bNone = ((Boolean)oValues.elementAt(iTPORTMGR)).booleanValue();
		// Likewise, an empty transport manager stores a false flag.
		oProfileFields.addPair((String)oFields.elementAt(iTPORTMGR), !m_oNwTab.isTransportManagerNull() && bNone);

		((kbxRomaRouteEntryStanza)oBeProfileStanza).getQueue().setString( m_oNwTab.getQueue() );
		bNone = ((Boolean)oValues.elementAt(iQUEUE)).booleanValue();
		// A blank queue stores a false flag, matching the loop, which skips blank queues.
		oProfileFields.addPair((String)oFields.elementAt(iQUEUE), !kbxStringEdits.isStringNullOrSpace(m_oNwTab.getQueue()) && bNone);

		((kbxRomaRouteEntryStanza)oBeProfileStanza).setSubnetId( m_oNwTab.getSubnet() );
		bNone = ((Boolean)oValues.elementAt(iSUBNET)).booleanValue();
		// A blank subnet stores a false flag.
		oProfileFields.addPair((String)oFields.elementAt(iSUBNET), !kbxStringEdits.isStringNullOrSpace(m_oNwTab.getSubnet()) && bNone);

		((kbxStringAttribute)((kbxRomaRouteEntryStanza)oBeProfileStanza).getErrorProfile()).setString( m_oNwTab.getSelectedErrorProfile() );
		bNone = ((Boolean)oValues.elementAt(iERRPROFILE)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iERRPROFILE), bNone);

		m_oNwTab.getNative( oBeProfileStanza.getNative() );
		bNone = ((Boolean)oValues.elementAt(iNATIVE)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iNATIVE), bNone);

		oBeProfileStanza.getCostClass().setInt( m_oCostTab.getCostClass() );
		bNone = ((Boolean)oValues.elementAt(iCOST)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iCOST), bNone);

		((kbxRomaRouteEntryStanza)oBeProfileStanza).setXml( m_oIlsTab.getXml() );
		bNone = ((Boolean)oValues.elementAt(iXML)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iXML), bNone);

		((kbxRomaRouteEntryStanza)oBeProfileStanza).setCmp( m_oIlsTab.getCmp() );
		bNone = ((Boolean)oValues.elementAt(iCMP)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iCMP), bNone);

		((kbxRomaRouteEntryStanza)oBeProfileStanza).setCmpGt( m_oIlsTab.getCmpGt() );
		bNone = ((Boolean)oValues.elementAt(iCMPGT)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iCMPGT), bNone);

		((kbxRomaRouteEntryStanza)oBeProfileStanza).setInlineServiceTokens( m_oIlsTab.getInlineServices() );
		bNone = ((Boolean)oValues.elementAt(iILS)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iILS), bNone);

		// The inline service attribute is passed to the application manager tab, which fills it
		// after the tokens above are set.
		m_oApplMgrTab.getInlineServices(((kbxRomaRouteEntryStanza)oBeProfileStanza).getInlineService());
		bNone = ((Boolean)oValues.elementAt(iAPPMGR)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iAPPMGR), bNone);

		((kbxRomaServerStanza)oBeProfileStanza).getAppMgrCtrl().setBoolean( m_oApplMgrTab.getAppMgrCtrl() );
		bNone = ((Boolean)oValues.elementAt(iAPPMGRCTRL)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iAPPMGRCTRL), bNone);

		m_oApplMgrTab.getRetainInterval( ((kbxRomaRouteEntryStanza)oBeProfileStanza).getRetainInterval() );
		bNone = ((Boolean)oValues.elementAt(iRETAIN)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iRETAIN), bNone);

		((kbxEnumerationAttribute)((kbxRomaRouteEntryStanza)oBeProfileStanza).getPerfControl()).setEnum( m_oApplMgrTab.getPerfControl() );
		// Both performance values are written, and one flag covers them, as in the loop.
		m_oApplMgrTab.getPerfInterval( ((kbxRomaRouteEntryStanza)oBeProfileStanza).getPerfInterval() );
		bNone = ((Boolean)oValues.elementAt(iPERFMGT)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iPERFMGT), bNone);

		((kbxRomaRouteEntryStanza)oBeProfileStanza).setBlocking( m_oApplMgrTab.getBlocking() );
		bNone = ((Boolean)oValues.elementAt(iBLOCKING)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iBLOCKING), bNone);

		m_oApplMgrTab.getMaxAlerts( ((kbxRomaRouteEntryStanza)oBeProfileStanza).getAlertsMax() );
		bNone = ((Boolean)oValues.elementAt(iALERTSMAX)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iALERTSMAX), bNone);

		m_oApplMgrTab.getTransferSize( ((kbxRomaRouteEntryStanza)oBeProfileStanza).getTransferSize() );
		bNone = ((Boolean)oValues.elementAt(iTRANSFERSZ)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iTRANSFERSZ), bNone);

		((kbxStringAttribute)((kbxRomaRouteEntryStanza)oBeProfileStanza).getAudit()).setString( m_oApplMgrTab.getAudit() );
		bNone = ((Boolean)oValues.elementAt(iAUDIT)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iAUDIT), bNone);

		((kbxRomaRouteEntryStanza)oBeProfileStanza).getPrimaryLogQueue().setString( m_oApplMgrTab.getPrimaryLogQ() );
		// Note that the iTspSkip processing must be kept in sync with processing above in the "for" loop.
		if ( m_oNwTab.getSelectedTransport() == kbxTransportType.TIB )
			{
			// With TIB, the log-to-queue pair is left out, so the stored tokens hold one field
			// fewer. The primary log queue itself is still written above.
			iTspSkip++;
			}
		else
			{
			// Without TIB, the pair for iLOGTOR goes in at its unshifted index.
			bNone = ((Boolean)oValues.elementAt(iLOGTOR-iTspSkip)).booleanValue();
			oProfileFields.addPair((String)oFields.elementAt(iLOGTOR-iTspSkip), bNone);
			}

		((kbxRomaRouteEntryStanza)oBeProfileStanza).getPrimaryLogFile().setString( m_oApplMgrTab.getPrimaryLogFile() );
		// Under TIB this reads index 22, the same shift the loop applied.
		bNone = ((Boolean)oValues.elementAt(iLOGTOF-iTspSkip)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iLOGTOF-iTspSkip), bNone);

		((kbxRomaServerStanza)oBeProfileStanza).getFileInformation().setString( m_oStartupTab.getExecFile() );
		bNone = ((Boolean)oValues.elementAt(iFILEINFO-iTspSkip)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iFILEINFO-iTspSkip), bNone);

		((kbxRomaServerStanza)oBeProfileStanza).getParameters().setString( m_oStartupTab.getParamString() );
		bNone = ((Boolean)oValues.elementAt(iPARAM-iTspSkip)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iPARAM-iTspSkip), bNone);

		((kbxRomaServerStanza)oBeProfileStanza).getMaxInstances().setInt( m_oStartupTab.getMaxInst() );
		bNone = ((Boolean)oValues.elementAt(iMAX-iTspSkip)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iMAX-iTspSkip), bNone);

		((kbxRomaServerStanza)oBeProfileStanza).getMinInstances().setInt( m_oStartupTab.getMinInst() );
		bNone = ((Boolean)oValues.elementAt(iMIN-iTspSkip)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iMIN-iTspSkip), bNone);

		((kbxRomaServerStanza)oBeProfileStanza).getAutoStart().setBoolean( m_oStartupTab.isStartAtInit() );
		bNone = ((Boolean)oValues.elementAt(iSTARTATINIT-iTspSkip)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iSTARTATINIT-iTspSkip), bNone);

		((kbxEnumerationAttribute)((kbxRomaServerStanza)oBeProfileStanza).getSubsystem()).setEnum( m_oStartupTab.getSubsystemIdx() );
		bNone = ((Boolean)oValues.elementAt(iSUBSYSTEM-iTspSkip)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iSUBSYSTEM-iTspSkip), bNone);

		((kbxRomaServerStanza)oBeProfileStanza).getSubsystemId().setString( m_oStartupTab.getSubsystemId().toString() );
		bNone = ((Boolean)oValues.elementAt(iSUBSYSTEMID-iTspSkip)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iSUBSYSTEMID-iTspSkip), bNone);

		((kbxEnumerationAttribute)((kbxRomaServerStanza)oBeProfileStanza).getHostEnvironment()).setEnum( m_oEnvironmentTab.getHostEnvIdx() );
		bNone = ((Boolean)oValues.elementAt(iHOSTENV-iTspSkip)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iHOSTENV-iTspSkip), bNone);

		m_oEnvironmentTab.getCodepage( oBeProfileStanza.getCodepage() );
		bNone = ((Boolean)oValues.elementAt(iCODEPAGE-iTspSkip)).booleanValue();
		oProfileFields.addPair((String)oFields.elementAt(iCODEPAGE-iTspSkip), bNone);

		m_oEnvironmentTab.getVersion( oBeProfileStanza.getRomaVersion() );
		bNone = ((Boolean)oValues.elementAt(iVERSION-iTspSkip)).booleanValue();
		// This final pair uses index 33 - iTspSkip, so it is the last title in either layout.
		oProfileFields.addPair((String)oFields.elementAt(iVERSION-iTspSkip), bNone);
		//	End of updates

		m_oRas.ExitVoid( "setStanzaAttributes" );
		}

	/**
	 * Validates the business element startup tab and appl mgr tab fields.
	 * 	So that they're consistent with the ILS fields.
	 *
	 * @param oErrors Object to use when reporting validation errors.
	 * @return boolean True if no validation errors occurred.
	 */
	public boolean validateInput( kbxValidationErrors oErrors )
	  {
	  m_oRas.Entry( "validateInput" );

	  // Cross-tab values are pushed into the tabs before the base class validates them.
	  Vector oValues = m_oPropagateTab.getValues();
	  // The network tab receives whether the queue field is ticked for propagation.
	  m_oNwTab.setQueueNamePropagate(((Boolean)oValues.elementAt(iQUEUE)).booleanValue());
	  // Host environment, auto-start and transport index come from other tabs and are copied where
	  // they are needed for validation.
	  m_oNwTab.setHostEnvironment(m_oEnvironmentTab.getHostEnvIdx() );
	  m_oApplMgrTab.setHostEnvironment(m_oEnvironmentTab.getHostEnvIdx() );
	  m_oEnvironmentTab.setAutoStart(m_oStartupTab.isStartAtInit() );
	  m_oApplMgrTab.setTransportType(m_oNwTab.getSelectedTransportIdx());

	  // Validate the BE properties fields
	  boolean cOK = super.validateInput( oErrors );

	  // Traces the result of the base validation and returns it.
	  return m_oRas.ExitBoolean( "validateInput", cOK );
	  }

	/**
	 * If the Transport Name changes, this updates the Fields List.
	 *
	 * @param szTportMgr The name of the New Transport Manager token in the Fields List.
	 */
	public void setTportMgr( String szTportMgr )
	  {
	  // Replaces the title at the fixed transport manager slot; slots before iLOGTOR need no TIB
	  // shift.
	  m_oPropagateTab.setField(szTportMgr, iTPORTMGR);
	  }

	/**
	 * If a Queue is declared, this updates the Fields List.
	 *
	 * @param szQname The name of the New QueueName token in the Fields List.
	 */
	public void setQname( String szQname )
	  {
	  // Replaces the title at the queue slot, index 4.
	  m_oPropagateTab.setField(szQname, iQUEUE);
	  }

	/**
	 * If a Subnet or Service is declared, this updates the Fields List.
	 *
	 * @param szSubnet The name of the new Subnet or Service token in the Fields List.
	 */
	public void setSubnetId( String szSubnet )
	  {
	  // Replaces the title at the subnet slot, index 5, used for either a subnet or a service
	  // title.
	  m_oPropagateTab.setField(szSubnet, iSUBNET);
	  }

	/**
	 * If the LogToQueue field in the Business Element dialog is changed/set, then
	 * 	the value will have to be linked to the LogToRoma field in the Propagate tab
	 *  This method creates the link to the LogToRoma field in the Propagate tab.
	 */
	public void addLogToQ()
		{
		// Puts back the same combined title that initProfileFields places at iLOGTOR, so later
		// indexes return to their unshifted positions.
		m_oPropagateTab.insertField(kbxResources.getString("1ApMnTb32") + " / " + kbxResources.getString("1RRStz5"), iLOGTOR);
		}

	/**
	 * If the LogToQueue field in the Business Element dialog is not changed/set, then
	 * 	the value will have to be unlinked from the LogToRoma field in the Propagate tab.
	 *  This method removes the link from the LogToRoma field in the Propagate tab.
	 */
	public void removeLogToQ()
		{
		// Removes the iLOGTOR slot, shifting later fields down by one, which is the layout that
		// setStanzaAttributes reads under TIB.
		m_oPropagateTab.removeField(iLOGTOR);
		}


	/**
	 * Creates the tabs for this dialog: an ID, Network, Cost Class, ILS, Appl Mgr Options,
	 *	Startup Options, Environment and Propagate tab.
	 */
	private void buildTabs()
	  {
	  m_oRas.Entry( "buildTabs" );

	  // The first tab, the ID tab, is shown first.
	  int iRow = 0;

	  // Add BE ID tab
	  m_oIdTab = new kbxIDRomaRouteEntryTab( this, m_oJTabbedPane, 18 );
	  // Tabs are added in a fixed order: ID, network, cost class, inline service, application
	  // manager, startup, environment and propagate.
	  addTab( m_oIdTab, kbxResources.getString( "kbxBusinessElementDialog1" ) );

	  // Add BE network tab
	  m_oNwTab = new kbxNetworkTab( this, m_oJTabbedPane, 10 );
	  addTab( m_oNwTab, kbxResources.getString( "kbxBusinessElementDialog4" ) );

	  // Add BE cost class tab
	  m_oCostTab = new kbxCostTab( this, m_oJTabbedPane );
	  addTab( m_oCostTab, kbxResources.getString( "kbxBusinessElementDialog8" ) );

	  // Add BE inline service tab
	  m_oIlsTab = new kbxInlineServiceTab( this, m_oJTabbedPane );
	  addTab( m_oIlsTab, kbxResources.getString( "kbxBusinessElementDialog2" ) );

	  // Add BE appl mgr options tab
	  m_oApplMgrTab = new kbxApplMgrTab( this, m_oJTabbedPane, kbxApplMgrTab.BE_TAB );
	  addTab( m_oApplMgrTab, kbxResources.getString( "kbxBusinessElementDialog5" ) );

	  // Add BE startup options tab
	  m_oStartupTab = new kbxStartupOptionsTab( this, m_oJTabbedPane );
	  addTab( m_oStartupTab, kbxResources.getString( "kbxBusinessElementDialog6" ) );

	  // Add BE environment tab
	  m_oEnvironmentTab = new kbxEnvironmentTab( this, m_oJTabbedPane, kbxEnvironmentTab.BE_TAB );
	  addTab( m_oEnvironmentTab, kbxResources.getString( "kbxBusinessElementDialog7" ) );

	  // Add BE propagate tab
	  m_oPropagateTab = new kbxPropagateTab( this, m_oJTabbedPane );
	  addTab( m_oPropagateTab, kbxResources.getString(TAB_PROPAGATE_TEXT) );

	  // Fixed marks of 32 and 34 are passed to the propagate tab.
	  m_oPropagateTab.setLoHiMarks(32, 34);

	  // Selects the first tab and asks for focus once all tabs exist.
	  m_oJTabbedPane.setSelectedIndex( iRow );
	  m_oJTabbedPane.requestFocus();

	  m_oRas.ExitVoid( "buildTabs" );
	  }

	/**
	 * Builds the list of propagate field titles, choosing the transport manager,
	 * 	queue and subnet titles that fit the stanza's transport type.
	 *
	 * 	@param oProfileStanza An instance of kbxProfileBusinessElementStanza.
	 */
	private void initProfileFields( kbxProfileBusinessElementStanza oProfileStanza )
		{
		// Default queue and subnet titles, replaced only for TIB.
		String szQueueTitle = kbxResources.getString("1Q0");
		String szSubnetTitle = kbxResources.getString("1Sbnt0");
		// The transport title picks the transport manager title, and for TIB also the queue and
		// subnet titles.
		String szTprt = ((kbxRomaRouteEntryStanza) oProfileStanza).getTransportType().getTransportTitle();

		String szTprtToken;
		if ( szTprt == kbxTransportType.TIB )
			{
			// For TIB the transport token comes from kbxIlsQueueMgrAttribute rather than from
			// resources.
			szTprtToken = kbxIlsQueueMgrAttribute.getTibName();
			szQueueTitle = kbxResources.getString("1Q2");
			szSubnetTitle = kbxResources.getString("1Sbnt4");
			}
		else if ( szTprt == kbxTransportType.MSMQ )
			{
			// MSMQ changes only the transport token, and keeps the default queue and subnet
			// titles.
			szTprtToken = kbxResources.getString("1IQMAtt4");
			}
		else
			{
			// Any other transport uses a combined "a / b" title. The array built next has 34
			// titles in index-constant order, so adding or moving one means updating every
			// constant after it.
			szTprtToken = kbxResources.getString("1IQMAtt0") + " / " + kbxResources.getString("1IQMAtt2");
			}

		// Must be in 1-1 order with the field indexes defined above.
		m_aFields = new String[] {
								//	Id information
								kbxResources.getString("1RSStz0"),
								kbxResources.getString("1BEStz3"),
								//	Network information
								kbxResources.getString("1STT0"),
								szTprtToken,
								szQueueTitle,
								szSubnetTitle,
								kbxResources.getString("1RRStz1"),
								kbxResources.getString("1BEStz1"),
								//	Cost Class information
								kbxResources.getString("1BEStz0"),

								//	ILS information
								kbxResources.getString("kbxInlineServiceAttr9").trim(),
								kbxResources.getString("kbxInlineServiceAttrA").trim(),
								kbxResources.getString("kbxInlineServiceAttrB").trim(),
								kbxResources.getString("kbxInlineServiceAttrC").trim(),
								kbxResources.getString("kbxInlineServiceAttrF"),
								//	Appl Mgr Options information
								kbxResources.getString("1ApMnTb34"),
								kbxResources.getString("1RSStz6"),
								kbxResources.getString("1RRStzA"),
								kbxResources.getString("1ApMnTb66") + " : " + kbxResources.getString("1ApMnTb36") + " / " + kbxResources.getString("1ApMnTb38"),
								kbxResources.getString("1RRStz8"),
								kbxResources.getString("1RRStz7"),
								kbxResources.getString("1RRStz9"),
								kbxResources.getString("1RRStz4"),
								kbxResources.getString("1ApMnTb32") + " / " + kbxResources.getString("1RRStz5"),
								kbxResources.getString("1ApMnTb30") + " / " + kbxResources.getString("1RRStz6"),
							    //	Startup Options information
								kbxResources.getString("1RSStz1"),
								kbxResources.getString("1RSStz2"),
								kbxResources.getString("1RSStz3"),
								kbxResources.getString("1RSStz4"),
								kbxResources.getString("1RSStz5"),
								kbxResources.getString("1SSysAtt0"),
								kbxResources.getString("1RSStz7"),
								//	Environment information
								kbxResources.getString("1HEAtt0"),
								kbxResources.getString("1BEStz2"),
								kbxResources.getString("1RVAtt0")
							};
		}
	}
