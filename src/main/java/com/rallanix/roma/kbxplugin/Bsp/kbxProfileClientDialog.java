/*
 * Builds the tabbed dialog that edits a Profile Client stanza and copies its changes into the
 * Client stanzas that the directory returns as parents of the profile. The constructor lays out
 * the tabs. pluginInitialize fills the tabs from the stanza and rebuilds the per-field propagate
 * flags. validateInput hands the queue flag and the transport choice to the network and
 * application manager tabs before base validation. setStanzaAttributes first copies flagged values
 * into each parent Client, then writes the tab values and the label/flag pairs back into the
 * profile. Fields are addressed by fixed index constants into the propagate tab's vectors and the
 * static label array, with later indexes shifted down when the TIB transport drops the expiry and
 * log-to-queue entries.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxIlsQueueMgrAttribute;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfileFieldsAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxTransportType;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxApplMgrTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxEnvironmentTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxIDRomaRouteEntryTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxInlineServiceTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxNetworkTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxPropagateTab;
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
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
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
 * kbxProfileClientDialog is the tab dialog for Profile Client stanzas
 */
public class kbxProfileClientDialog extends kbxStanzaTabDialog
                                   implements kbxPlugInDialog, kbxProfileDialog
{
// attributes
public			static final		String	CLASSID 					= "kbxProfileClientDialog";
/**
 * Shared trace object; the constructor and the larger methods bracket their work with an Entry
 * call and a matching Exit call under their own names.
 */
private			static kbxRasTrace			m_oRas						= new kbxRasTrace(CLASSID);
	private		static final		String	HELP						= "kbxclprf";
/**
 * These are resource keys, not display text: each is CLASSID followed by a digit and is looked up
 * through kbxResources.getString where it is used.
 */
public			static final		String	TITLE_CLIENTPROFILE_DIALOG	= CLASSID + "0";
public			static final		String	TAB_PROPAGATE_TEXT			= CLASSID + "1";
public			static final		String	TAB_TRANSPORT_TITLE			= CLASSID + "2";
	/**
	 * Propagate field labels, one per index constant below, built by initProfileFields. The array
	 * is static, so every instance of this dialog shares it and the most recent initProfileFields
	 * call decides its contents.
	 */
	private		static				String[]	m_aFields					= null;
/**
 * Each tab reference is assigned once in buildTabs, which the constructor calls, so every later
 * method relies on them being set.
 */
private								kbxNetworkTab				m_oNwTab				= null;
private								kbxInlineServiceTab			m_oIlsTab				= null;
private								kbxApplMgrTab				m_oApplMgrTab			= null;
private								kbxPickListTab				m_oMsgListTab			= null;
private								kbxEnvironmentTab			m_oEnvironmentTab		= null;
private								kbxPropagateTab				m_oPropagateTab			= null;
	/**
	 * Position of each propagatable field, from 0 for confirm to 24 for codepage, matching the
	 * order of m_aFields and of the propagate tab's vectors. Expiry is 6 and log to queue is 21,
	 * the positions that addExpiry and addLogToQ use; transport manager, queue and subnet are 2, 3
	 * and 4, as in setTportMgr, setQname and setSubnetId.
	 */
	private		static final		int		iCONFIRM						= 0;
	private		static final		int		iTPORTTYPE						= iCONFIRM+1;
	private		static final		int		iTPORTMGR						= iTPORTTYPE+1;
	private		static final		int		iQUEUE							= iTPORTMGR+1;
	private		static final		int		iSUBNET							= iQUEUE+1;
	private		static final		int		iERRPROFILE						= iSUBNET+1;
	private		static final		int		iEXPIRY							= iERRPROFILE+1;
	private		static final		int		iXML							= iEXPIRY+1;
	private		static final		int		iCMP							= iXML+1;
	private		static final		int		iCMPGT							= iCMP+1;
	private		static final		int		iXLT							= iCMPGT+1;
	private		static final		int		iILS							= iXLT+1;
	private		static final		int		iAPPMGR							= iILS+1;
	private		static final		int		iRETAIN							= iAPPMGR+1;
	private		static final		int		iETE							= iRETAIN+1;
	private		static final		int		iINFLIGHT						= iETE+1;
	private		static final		int		iPERFMGT						= iINFLIGHT+1;
	private		static final		int		iBLOCKING						= iPERFMGT+1;
	private		static final		int		iALERTSMAX						= iBLOCKING+1;
	private		static final		int		iTRANSFERSZ						= iALERTSMAX+1;
	private		static final		int		iAUDIT							= iTRANSFERSZ+1;
	private		static final		int		iLOGTOR							= iAUDIT+1;
	private		static final		int		iLOGTOF							= iLOGTOR+1;
	private		static final		int		iMSGDESC						= iLOGTOF+1;
	private		static final		int		iCODEPAGE						= iMSGDESC+1;
	/**
	 * Equals the final index, so a full field list holds iLAST + 1 = 25 entries.
	 */
	private		static final 		int 	iLAST							= iCODEPAGE;
	/**
	 * The text of the boolean true as produced by String.valueOf, used as the propagate flag token
	 * for a field missing from the stored profile string.
	 */
	private		static final		String	szTRUE							= String.valueOf(true); 
// methods
	/**
	 * constructor for the kbxProfileClientDialog (see kbxStanzaTabDialog comments for more)
	 * @param 	canvas - the hosting applet, need to pass to base for later use
	 * @see		kbxStanzaTabDialog
	 */	
	public kbxProfileClientDialog(kbxAppletCanvas canvas)
	{
		// The base class receives the canvas, a flag and the help key; m_oJTabbedPane and _panel,
		// used below, belong to it.
		super(canvas, true, HELP);
		m_oRas.Entry("kbxProfileClientDialog");

		setTitle(kbxResources.getString(TITLE_CLIENTPROFILE_DIALOG));
        // The tabbed pane fills the center of a panel that has a 5-pixel empty margin on the left
        // and right only.
        kbxPanel pnlMain = new kbxPanel(new BorderLayout()); 
	    pnlMain.setBorder(BorderFactory.createEmptyBorder(0,5,0,5));	
        m_oJTabbedPane.setName("kbxProfileClientDialog.m_oJTabbedPane");
        pnlMain.add(m_oJTabbedPane,"Center");														
        _panel.add(pnlMain);
		// Tabs are built last, once the pane sits in the panel; buildTabs also selects the first
		// tab.
		buildTabs();

		m_oRas.ExitVoid("kbxProfileClientDialog");
	}
	/**
	 * pluginInitialize loads the tabs from the Profile Client stanza;
	 * in update mode the current stanza values and the stored
	 * propagate flags are shown, otherwise only the defaults
	 * @param guiInfo - the gui information
	 * @param oPlugInInfo - the PlugIn information
	 * @see kbxStanzaTabDialog#pluginInitialize
	 */
	public void pluginInitialize(kbxGuiInfo guiInfo,
							     kbxPlugInInfo oPlugInInfo)
	{
		
		m_oRas.Entry("pluginInitialize");
		// Base initialization runs before any tab is filled.
		super.pluginInitialize(guiInfo, oPlugInInfo);
		// The stanza is cast to the profile client type, and below to kbxRomaRouteEntryStanza for
		// the shared routing fields; a stanza of any other type throws ClassCastException here.
		kbxProfileClientStanza oProfClntStz = (kbxProfileClientStanza) oPlugInInfo.getStanza();
		// Update mode loads every stored value and the saved propagate flags. The else branch sets
		// only the transport, subnet list, error profile, expiry and a few switches, and gives the
		// propagate tab the plain label list.
		if(oPlugInInfo.isUpdateMode())
		{
			((kbxIDRomaRouteEntryTab)m_oIdTab).setConfirm(oProfClntStz.getConfirm());
			m_oNwTab.setTransportType(((kbxRomaRouteEntryStanza)oProfClntStz).getTransportType());
			// The subnet choices come from the stanza plug-in's subnet instances and are loaded
			// before the stored subnet id is selected below.
			kbxDistinguishedName[] oCurList = ((kbxRomaRouteEntryPlugIn) super.m_oPlugInInfo.getStanzaPlugIn()).getSubnetUtilInstances();
			m_oNwTab.setSubnetList(oCurList);
			m_oNwTab.setTransportManager(((kbxRomaRouteEntryStanza)oProfClntStz).getQueueManager());
			m_oNwTab.setQueue(((kbxRomaRouteEntryStanza)oProfClntStz).getQueue().getString());
			// If the stored transport's title equals the text of the TAB_TRANSPORT_TITLE resource,
			// the subnet id is shown as a service; otherwise it is shown as a subnet.
			if(((kbxRomaRouteEntryStanza)oProfClntStz).getTransportType().getTransportTitle().equals(kbxResources.getString(TAB_TRANSPORT_TITLE)))
			{
				m_oNwTab.setService(((kbxRomaRouteEntryStanza)oProfClntStz).getSubnetId());
			}
			else
			{
				m_oNwTab.setSubnet(((kbxRomaRouteEntryStanza)oProfClntStz).getSubnetId());
			}
			
			m_oNwTab.setErrorProfile(((kbxRomaRouteEntryStanza)oProfClntStz).getErrorProfile());
			m_oNwTab.setExpiry(oProfClntStz.getExpiry());
			// The XML-loaded state is set before the XML, CMP and inline service values.
			m_oIlsTab.setXmlLoaded(((kbxRomaRouteEntryStanza)oProfClntStz).isXmlLoaded());
			m_oIlsTab.setXml(((kbxRomaRouteEntryStanza)oProfClntStz).getXml());
			m_oIlsTab.setCmp(((kbxRomaRouteEntryStanza)oProfClntStz).getCmp());
			m_oIlsTab.setCmpGt(((kbxRomaRouteEntryStanza)oProfClntStz).getCmpGt());
			m_oIlsTab.setInlineServices(((kbxRomaRouteEntryStanza)oProfClntStz).getInlineServiceTokens());
			m_oApplMgrTab.setInlineServices(((kbxRomaRouteEntryStanza)oProfClntStz).getInlineService());
			m_oApplMgrTab.setRetainInterval(((kbxRomaRouteEntryStanza)oProfClntStz).getRetainInterval());
			m_oApplMgrTab.setETE(oProfClntStz.getEndToEndControl());
			m_oApplMgrTab.setEteMessages(oProfClntStz.getEteMessages());
			m_oApplMgrTab.setInflight(oProfClntStz.getInflight());
			m_oApplMgrTab.setInflightMessages(oProfClntStz.getInflightMessages());
			m_oApplMgrTab.setPerfControl(((kbxRomaRouteEntryStanza)oProfClntStz).getPerfControl());
			m_oApplMgrTab.setPerfInterval(((kbxRomaRouteEntryStanza)oProfClntStz).getPerfInterval());
			m_oApplMgrTab.setBlocking(((kbxRomaRouteEntryStanza)oProfClntStz).getBlocking());
			m_oApplMgrTab.setTransferSize(((kbxRomaRouteEntryStanza)oProfClntStz).getTransferSize());
			m_oApplMgrTab.setMaxAlerts(((kbxRomaRouteEntryStanza)oProfClntStz).getAlertsMax());				
			m_oApplMgrTab.setAudit(((kbxRomaRouteEntryStanza)oProfClntStz).getAudit());
			m_oApplMgrTab.setPrimaryLogQ(((kbxRomaRouteEntryStanza)oProfClntStz).getPrimaryLogQueue().getString());
			m_oApplMgrTab.setPrimaryLogFile(((kbxRomaRouteEntryStanza)oProfClntStz).getPrimaryLogFile().getString());
			// The message pick list is labelled and filled the same way in both branches.
			m_oMsgListTab.setLeftLabel(kbxResources.getString("kbxClientDialog6"));
			m_oMsgListTab.setRightLabel(kbxResources.getString("kbxClientDialog7"));
			m_oMsgListTab.addElements(oProfClntStz.getMsgDescriptions());
			m_oEnvironmentTab.setCodepage(oProfClntStz.getCodepage());
			// The stored profile fields attribute is a token list in which each field label is
			// followed by its propagate flag. A fresh attribute with the same name and title is
			// rebuilt from it so that it follows the current label list.
			kbxProfileFieldsAttr oAttr = oProfClntStz.getProfileFields();
			kbxProfileFieldsAttr oPropAttr = new kbxProfileFieldsAttr(oAttr.getName(), oAttr.getTitle());
			// This must run before the loop, because the loop walks m_aFields and the labels
			// depend on the stanza's transport.
			initProfileFields(oProfClntStz);
			// Each current label is added with its stored flag, or with true if the label is
			// absent; stored labels that are not in m_aFields are dropped. For example, stored
			// tokens A,true,B,false against labels A,B,C give A,true,B,false,C,true.
			for(int x = 0; x < m_aFields.length; x++)
			{
				oPropAttr.addToken(m_aFields[x]);  // field name, followed by its propagate flag
				// indexOf gives the token position of the label, so its flag is read from the next
				// position.
				int iVal = oAttr.indexOf(m_aFields[x]);
				if(iVal==-1)
				{							
					// a field missing from the stored string defaults to true
					m_oRas.PrintString("Client Profile: The Profile Fields tokenized string was missing element: " + m_aFields[x]);
					m_oRas.PrintString("Client Profile: The missing element: " + m_aFields[x] + " will be inserted with a value of true");
					oPropAttr.addToken(szTRUE);
				}
				else
				{
					// keep the stored flag
					oPropAttr.addToken(oAttr.elementAt(iVal + 1));
				}
			}
			// The rebuilt pairs, not the stored attribute, are handed to the propagate tab.
			m_oPropagateTab.setData(oPropAttr);
		}
		else
		{
			// For a new profile, the stanza's current values are shown and no stored flags are
			// read.
			m_oNwTab.setTransportType(((kbxRomaRouteEntryStanza)oProfClntStz).getTransportType());
			kbxDistinguishedName[] oCurList = ((kbxRomaRouteEntryPlugIn) super.m_oPlugInInfo.getStanzaPlugIn()).getSubnetUtilInstances();
			m_oNwTab.setSubnetList(oCurList);
			m_oNwTab.setErrorProfile(((kbxRomaRouteEntryStanza)oProfClntStz).getErrorProfile());
			m_oNwTab.setExpiry(oProfClntStz.getExpiry());
			m_oIlsTab.setXmlLoaded(((kbxRomaRouteEntryStanza)oProfClntStz).isXmlLoaded());
			m_oApplMgrTab.setInlineServices(((kbxRomaRouteEntryStanza)oProfClntStz).getInlineService());
			m_oApplMgrTab.setETE(oProfClntStz.getEndToEndControl());
			m_oApplMgrTab.setInflight(oProfClntStz.getInflight());
			m_oApplMgrTab.setPerfControl(((kbxRomaRouteEntryStanza)oProfClntStz).getPerfControl());
			m_oApplMgrTab.setAudit(((kbxRomaRouteEntryStanza)oProfClntStz).getAudit());
			m_oMsgListTab.setLeftLabel(kbxResources.getString("kbxClientDialog6"));
			m_oMsgListTab.setRightLabel(kbxResources.getString("kbxClientDialog7"));
			m_oMsgListTab.addElements(oProfClntStz.getMsgDescriptions());
			// The labels are built from the new stanza's transport.
			initProfileFields(oProfClntStz);


			// Only labels are given here, without any stored flag values.
			m_oPropagateTab.setFields(m_aFields);
		}
		
		m_oRas.ExitVoid("pluginInitialize");
	}
	/**
	 *  setStanzaAttributes is called when the plugin is to update each instance
	 *  of the Client Stanza with applicable properties from the Profile stanza
	 *  @param stanza - the Profile stanza
	 */
	public void setStanzaAttributes(kbxStanza stanza)
	{
		m_oRas.Entry("setStanzaAttributes");
		// Base attributes are set first. The propagation loop then compares Clients against the
		// profile's values before the final block of this method overwrites those values from the
		// tabs, so that block must stay after the loop.
		super.setStanzaAttributes(stanza);
		kbxStanzaPlugIn oPlugIn 		= null;
		kbxClientStanza oClntStz		= null;
		kbxProfileClientStanza oProfile = (kbxProfileClientStanza)stanza;
		// These are parallel vectors from the propagate tab, holding a label and a Boolean flag
		// per position; they are read with the index constants.
		Vector  oFldVec = m_oPropagateTab.getFields();
		Vector  oValVec = m_oPropagateTab.getValues();
		kbxProfileFieldsAttr oFields = oProfile.getProfileFields();
		// Force makes a flagged field overwrite a Client value even when that value differs from
		// the profile's old value.
		boolean bForce = m_oPropagateTab.getForce();
		kbxDistinguishedName[] aDNs = null;
		kbxDistinguishedName oBaseDN = null;
		try{
			oBaseDN = ((kbxFreeFormStanza)oProfile).getDistinguishedName();
			// first, get an array of parent instances of this profile, always Clients
			aDNs = ((kbxPlugIn)super.m_oPlugInInfo.getStanzaPlugIn()).getFactory().getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxProfileClientPlugIn").getStanzaParentInstances("Client",oBaseDN);
			
			// The Client plug-in is looked up once and is used to construct each Client stanza in
			// the loop.
			oPlugIn = ((kbxPlugIn)super.m_oPlugInInfo.getStanzaPlugIn()).getFactory().getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxClientPlugIn"); 
			// Each Client is read, updated and written back on its own, so a failure on one does
			// not undo the others.
			for(int x = 0; x < aDNs.length; x++)
			{
				m_oRas.PrintString(String.valueOf(x) + ": " + aDNs[x].toString());
				// A new stanza for the DN is filled from the directory by get; if that fails, the
				// error is logged and shown and this Client is skipped.
				oClntStz = new kbxClientStanza(oPlugIn, aDNs[x]);
				try{
					super.m_oPlugInInfo.getDirInterface().get(oClntStz);
				}catch(kbxLDAPexception e){
					String szMessage = kbxResources.getString("kbxErrMsg170", "Client") +
									   "\n" +
									   "dn: " +
									   aDNs[x].toString();
					m_oRas.PrintExceptionString("LDAP get failed: Could not update parent Client with new Profile values." + "\n" +
					                            "dn: " +
					                            aDNs[x].toString() + "\n" +
				                                e.getApiMessage(false)						 
				                                ,szMessage + "\n" +
				                                 e.getApiMessage(true)
				                                 ); 	
					kbxUtility.showErrorMore("setStanzaAttributes", 
						                          szMessage,
						                          e.getApiMessage(true) + "\n" +
						                          kbxResources.getString("kbxErrMsg220") + "\n" +
						                          "* " +
						                          kbxResources.getString("kbxErrMsg190") + "\n" +
						                          "* " +
						                          kbxResources.getString("kbxErrMsg185", "com.rallanix.roma.kbxplugin.Bsp.kbxClientPlugIn")
						                          );
						// Skips this Client; the remaining ones are still processed.
						continue;
				}
	
				// for each stanza, update the stanza from the Profile
				int iAddedCount = 0; // fields skipped so far for TIBCO
				/* confirmation of delivery flag Y/N */	
				boolean bEqp = ((kbxLDAPAttribute)oClntStz.getConfirm()).equals(oProfile.getConfirm());	
				// Every field below follows the same rule. The Client value is overwritten only
				// when the field's propagate flag is set and either force is on or the Client
				// still equals the profile's old value, so a Client that changed the field itself
				// keeps its value unless forced. The confirm value comes from the ID tab.
				boolean bFld = ((Boolean)oValVec.elementAt(iCONFIRM)).booleanValue();	
				if(bForce || bEqp) if(bFld) oClntStz.getConfirm().setBoolean(((kbxIDRomaRouteEntryTab)m_oIdTab).getConfirm());
                		
				/* transport type */
				if(!m_oNwTab.isTransportNull()) 
				{	
					// The transport is compared and set by title; this block is skipped when the
					// network tab has no transport.
					bEqp = ((kbxRomaRouteEntryStanza)oClntStz).getTransportType().getTransportTitle().equals(((kbxRomaRouteEntryStanza)oProfile).getTransportType().getTransportTitle());	
					bFld = ((Boolean)oValVec.elementAt(iTPORTTYPE)).booleanValue();	
					if(bForce || bEqp) if(bFld) ((kbxRomaRouteEntryStanza)oClntStz).getTransportType().setByTransportTitle(m_oNwTab.getSelectedTransport());
				}                   
				/* transport manager */
				if(!m_oNwTab.isTransportManagerNull()) 
				{	
					bEqp = ((kbxRomaRouteEntryStanza)oClntStz).getQueueManager().equals(((kbxRomaRouteEntryStanza)oProfile).getQueueManager());	
					bFld = ((Boolean)oValVec.elementAt(iTPORTMGR)).booleanValue();	
					// The tab's get method is passed the Client's attribute to fill, the pattern
					// used here for most attribute-valued fields.
					if(bForce || bEqp) if(bFld) m_oNwTab.getTransportManager(((kbxRomaRouteEntryStanza)oClntStz).getQueueManager());
				}
				/* queue */
				if(!kbxStringEdits.isStringNullOrSpace(m_oNwTab.getQueue()))
				{
		            // Queue and subnet are skipped when the tab's text is null or only spaces, so
		            // a blank entry never clears a Client value.
		            bEqp = ((kbxRomaRouteEntryStanza)oClntStz).getQueue().equals(((kbxRomaRouteEntryStanza)oProfile).getQueue());	
					bFld = ((Boolean)oValVec.elementAt(iQUEUE)).booleanValue();	
					if(bForce || bEqp) if(bFld) ((kbxRomaRouteEntryStanza)oClntStz).getQueue().setString(m_oNwTab.getQueue());
				}	
				/* subnet */
				if(!kbxStringEdits.isStringNullOrSpace(m_oNwTab.getSubnet()))
				{
		            // The Client's subnet id is replaced through setSubnetId with the network
		            // tab's subnet text.
		            bEqp = ((kbxRomaRouteEntryStanza)oClntStz).getSubnetId().equals(((kbxRomaRouteEntryStanza)oProfile).getSubnetId());	
					bFld = ((Boolean)oValVec.elementAt(iSUBNET)).booleanValue();	
					if(bForce || bEqp) if(bFld) ((kbxRomaRouteEntryStanza)oClntStz).setSubnetId(m_oNwTab.getSubnet());
				}
				/* error profile */
				bEqp = ((kbxStringAttribute)((kbxRomaRouteEntryStanza)oClntStz).getErrorProfile()).equals(((kbxRomaRouteEntryStanza)oProfile).getErrorProfile());	
				// The error profile has no blank check and is always compared.
				bFld = ((Boolean)oValVec.elementAt(iERRPROFILE)).booleanValue();	
				if(bForce || bEqp) if(bFld) ((kbxStringAttribute)((kbxRomaRouteEntryStanza)oClntStz).getErrorProfile()).setString(m_oNwTab.getSelectedErrorProfile());
                
				/* no expiry for tib */ 
				if(m_oNwTab.getSelectedTransport() == kbxTransportType.TIB) iAddedCount++;
				else
				{
		        	/* expiry */
					bEqp = ((kbxLDAPAttribute)oClntStz.getExpiry()).equals(oProfile.getExpiry());	
					// Expiry uses its unshifted position 6 and is only reached for transports
					// other than TIB.
					bFld = ((Boolean)oValVec.elementAt(iEXPIRY)).booleanValue();	
					if(bForce || bEqp) if(bFld) m_oNwTab.getExpiry(oClntStz.getExpiry());
				}
				/* xml */
				bEqp = ((kbxRomaRouteEntryStanza)oClntStz).getXml() == ((kbxRomaRouteEntryStanza)oProfile).getXml();
				// From here on, each index subtracts iAddedCount, which is 1 when TIB is selected
				// because the expiry step above was skipped. For example, xml then reads position
				// 7 - 1 = 6, which expects the propagate list to lack the expiry entry, as it does
				// after removeExpiry.
				bFld = ((Boolean)oValVec.elementAt(iXML - iAddedCount)).booleanValue();
				if(bForce || bEqp) if(bFld) ((kbxRomaRouteEntryStanza)oClntStz).setXml(m_oIlsTab.getXml());
                
				/* cmp */
				bEqp = ((kbxRomaRouteEntryStanza)oClntStz).getCmp() == ((kbxRomaRouteEntryStanza)oProfile).getCmp();  	
				bFld = ((Boolean)oValVec.elementAt(iCMP - iAddedCount)).booleanValue();	
				if(bForce || bEqp) if(bFld) ((kbxRomaRouteEntryStanza)oClntStz).setCmp(m_oIlsTab.getCmp());
                	
				/* cmp greater then */
				bEqp = ((kbxRomaRouteEntryStanza)oClntStz).getCmpGt() == ((kbxRomaRouteEntryStanza)oProfile).getCmpGt();  	
				bFld = ((Boolean)oValVec.elementAt(iCMPGT - iAddedCount)).booleanValue();	
				if(bForce || bEqp) if(bFld) ((kbxRomaRouteEntryStanza)oClntStz).setCmpGt(m_oIlsTab.getCmpGt());
                             
				/* the xlt field is not propagated */
				/* inline service Tokenized String */
				bEqp = ((kbxRomaRouteEntryStanza)oClntStz).getInlineService().equals(((kbxRomaRouteEntryStanza)oProfile).getInlineService(),false);
				bFld = ((Boolean)oValVec.elementAt(iILS - iAddedCount)).booleanValue();
				if(bForce || bEqp) if(bFld) ((kbxRomaRouteEntryStanza)oClntStz).setInlineServiceTokens(m_oIlsTab.getInlineServices());

				/* ... of which isAppMgr is one of the values */
				bEqp = ((kbxRomaRouteEntryStanza)oClntStz).getInlineService().isAppMgr() == ((kbxRomaRouteEntryStanza)oProfile).getInlineService().isAppMgr();
				// The application manager setting lives inside the inline service attribute but
				// has its own flag and its own comparison.
				bFld = ((Boolean)oValVec.elementAt(iAPPMGR - iAddedCount)).booleanValue();
				if(bForce || bEqp) if(bFld) ((kbxRomaRouteEntryStanza)oClntStz).getInlineService().setAppMgr(m_oApplMgrTab.getAppMgr());
                	
				/* retain */
				bEqp = ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oClntStz).getRetainInterval()).equals(((kbxRomaRouteEntryStanza)oProfile).getRetainInterval());	
				bFld = ((Boolean)oValVec.elementAt(iRETAIN - iAddedCount)).booleanValue();	
				if(bForce || bEqp) if(bFld) m_oApplMgrTab.getRetainInterval(((kbxRomaRouteEntryStanza)oClntStz).getRetainInterval());

				/* end to end control */
				bFld = ((Boolean)oValVec.elementAt(iETE - iAddedCount)).booleanValue();	
				// One flag, read just above, governs both end-to-end control and end-to-end
				// messages; each of the two has its own equality check.
				bEqp = ((kbxLDAPAttribute)oClntStz.getEndToEndControl()).equals(oProfile.getEndToEndControl());
				if(bForce || bEqp) if(bFld) ((kbxEnumerationAttribute)oClntStz.getEndToEndControl()).setEnum(m_oApplMgrTab.getETE());

				/* end to end messages */
				bEqp = ((kbxLDAPAttribute)oClntStz.getEteMessages()).equals(oProfile.getEteMessages());
				if(bForce || bEqp) if(bFld) m_oApplMgrTab.getEteMessages(oClntStz.getEteMessages());

                	
				/* inflight */
				bFld = ((Boolean)oValVec.elementAt(iINFLIGHT - iAddedCount)).booleanValue();	
				// Inflight and inflight messages likewise share one flag.
				bEqp = oClntStz.getInflight() == oProfile.getInflight();	
				if(bForce || bEqp) if(bFld) oClntStz.setInflight(m_oApplMgrTab.getInflight());

                	
				/* inflight messages */
				bEqp = ((kbxLDAPAttribute)oClntStz.getInflightMessages()).equals(oProfile.getInflightMessages());
				if(bForce || bEqp) if(bFld) m_oApplMgrTab.getInflightMessages(oClntStz.getInflightMessages());
				/* performance */
				bFld = ((Boolean)oValVec.elementAt(iPERFMGT - iAddedCount)).booleanValue();	
				// Performance control and performance interval share the flag read just above.
				bEqp = ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oClntStz).getPerfControl()).equals(((kbxRomaRouteEntryStanza)oProfile).getPerfControl());
				if(bForce || bEqp) if(bFld) ((kbxEnumerationAttribute)((kbxRomaRouteEntryStanza)oClntStz).getPerfControl()).setEnum(m_oApplMgrTab.getPerfControl());

                	
				/* performance interval */
				bEqp = ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oClntStz).getPerfInterval()).equals(((kbxRomaRouteEntryStanza)oProfile).getPerfInterval());
				// The tab fills the Client's performance interval attribute.
				if(bForce || bEqp) if(bFld) m_oApplMgrTab.getPerfInterval(((kbxRomaRouteEntryStanza)oClntStz).getPerfInterval());

				/* blocking */
				bEqp = ((kbxRomaRouteEntryStanza)oClntStz).getBlocking() == ((kbxRomaRouteEntryStanza)oProfile).getBlocking();
				bFld = ((Boolean)oValVec.elementAt(iBLOCKING - iAddedCount)).booleanValue();	
				if(bForce || bEqp) if(bFld) ((kbxRomaRouteEntryStanza)oClntStz).setBlocking(m_oApplMgrTab.getBlocking());

                	
				/* alerts max */
				bEqp = ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oClntStz).getAlertsMax()).equals(((kbxRomaRouteEntryStanza)oProfile).getAlertsMax());
				bFld = ((Boolean)oValVec.elementAt(iALERTSMAX - iAddedCount)).booleanValue();	
				if(bForce || bEqp) if(bFld) m_oApplMgrTab.getMaxAlerts(((kbxRomaRouteEntryStanza)oClntStz).getAlertsMax());



				/* transfer size */
				bEqp = ((kbxLDAPAttribute)((kbxRomaRouteEntryStanza)oClntStz).getTransferSize()).equals(((kbxRomaRouteEntryStanza)oProfile).getTransferSize());
				bFld = ((Boolean)oValVec.elementAt(iTRANSFERSZ - iAddedCount)).booleanValue();	
				if(bForce || bEqp) if(bFld) m_oApplMgrTab.getTransferSize(((kbxRomaRouteEntryStanza)oClntStz).getTransferSize());


				/* audit string */			
				bEqp = ((kbxStringAttribute)((kbxRomaRouteEntryStanza)oClntStz).getAudit()).equals(((kbxRomaRouteEntryStanza)oProfile).getAudit());
				bFld = ((Boolean)oValVec.elementAt(iAUDIT - iAddedCount)).booleanValue();	
				if(bForce || bEqp) if(bFld) ((kbxStringAttribute)((kbxRomaRouteEntryStanza)oClntStz).getAudit()).setString(m_oApplMgrTab.getAudit());


/* no log to queue for tib */
				if(m_oNwTab.getSelectedTransport() == kbxTransportType.TIB) iAddedCount++;
				else
				{					
		        	// log by queue
		        	bFld = ((Boolean)oValVec.elementAt(iLOGTOR - iAddedCount)).booleanValue();	
					// Log-by-queue and the primary log queue share the flag just read.
					bEqp = ((kbxRomaRouteEntryStanza)oClntStz).getInlineService().isLogByQueue() == ((kbxRomaRouteEntryStanza)oProfile).getInlineService().isLogByQueue();
				

					if(bForce || bEqp) if(bFld) ((kbxRomaRouteEntryStanza)oClntStz).getInlineService().setLogByQueue(m_oApplMgrTab.getLogToRoma());

					// primary log queue
					bEqp = ((kbxRomaRouteEntryStanza)oClntStz).getPrimaryLogQueue().equals(((kbxRomaRouteEntryStanza)oProfile).getPrimaryLogQueue());
					// The primary log queue is set as a string from the application manager tab.
					if(bForce || bEqp) if(bFld) ((kbxRomaRouteEntryStanza)oClntStz).getPrimaryLogQueue().setString(m_oApplMgrTab.getPrimaryLogQ());
			     }
                	

				/* log to file */
				bFld = ((Boolean)oValVec.elementAt(iLOGTOF - iAddedCount)).booleanValue();	
				// Log to file and the primary log file share one flag; these steps run whatever
				// the transport.
				bEqp = ((kbxRomaRouteEntryStanza)oClntStz).getInlineService().isLogByFile() == ((kbxRomaRouteEntryStanza)oProfile).getInlineService().isLogByFile();
				if(bForce || bEqp) if(bFld) ((kbxRomaRouteEntryStanza)oClntStz).getInlineService().setLogByFile(m_oApplMgrTab.getLogToFile());

                
				// primary log file
				bEqp = ((kbxRomaRouteEntryStanza)oClntStz).getPrimaryLogFile().equals(((kbxRomaRouteEntryStanza)oProfile).getPrimaryLogFile());
				if(bForce || bEqp) if(bFld) ((kbxRomaRouteEntryStanza)oClntStz).getPrimaryLogFile().setString(m_oApplMgrTab.getPrimaryLogFile());

                	// messages
					bEqp = oClntStz.getMsgDescriptions().getPickListData().equals(oProfile.getMsgDescriptions().getPickListData());
                	// Messages are compared through the pick list data of the Client and of the
                	// profile.
                	bFld = ((Boolean)oValVec.elementAt(iMSGDESC - iAddedCount)).booleanValue();	
                		
					// The tab's selected elements are written into the Client's message
					// descriptions.
					if(bForce || bEqp) if(bFld) m_oMsgListTab.getSelectedElements(oClntStz.getMsgDescriptions());

		        	/* codepage */
					bEqp = ((kbxLDAPAttribute)oClntStz.getCodepage()).equals(oProfile.getCodepage());
		        	bFld = ((Boolean)oValVec.elementAt(iCODEPAGE - iAddedCount)).booleanValue();	
					// Codepage is the last field copied before the Client is written back.
					if(bForce || bEqp) if(bFld) m_oEnvironmentTab.getCodepage(oClntStz.getCodepage());

					// write the updated Client back
					try{
						// The Client is written back once, after all fields; a failure is logged
						// and shown, and the loop moves on to the next Client.
						super.m_oPlugInInfo.getDirInterface().modify(oClntStz);
					}catch(kbxLDAPexception e){
						String szMessage = kbxResources.getString("kbxErrMsg175", "Client") +
										   "\n" +
										   "dn: " +
										   aDNs[x].toString();
						m_oRas.PrintExceptionString("LDAP modify failed: Could not update parent Client with new Profile values." + "\n" +
						                            "dn: " +
						                            aDNs[x].toString() + "\n" +
					                                e.getApiMessage(false)						 
					                                ,szMessage + "\n" +
					                                 e.getApiMessage(true)
					                                 ); 	
						kbxUtility.showErrorMore("setStanzaAttributes", 
							                          szMessage,
							                          e.getApiMessage(true) + "\n" +
							                          kbxResources.getString("kbxErrMsg220") + "\n" +
							                          "* " +
							                          kbxResources.getString("kbxErrMsg190") + "\n" +
							                          "* " +
							                          kbxResources.getString("kbxErrMsg185", "com.rallanix.roma.kbxplugin.Bsp.kbxClientPlugIn")
							                          );
					}
				}
			
			
			}catch(kbxRomException e){
				// A kbxRomException, such as one from building a Client stanza, ends propagation
				// for all remaining Clients. The profile update below still runs after this
				// handler.
				String szMessage = kbxResources.getString("kbxErrMsg180", "Client");
				m_oRas.PrintExceptionString("Failed to create a Client Stanza, no updates with new Profile values will be propagated." + "\n" +
											e.getMessage(),
											szMessage);
				kbxUtility.showErrorMore("setStanzaAttributes", 
					                          szMessage,
								              e.getMessage() + "\n" +
					                          kbxResources.getString("kbxErrMsg220") + "\n" +
					                          "* " +
					                          kbxResources.getString("kbxErrMsg205", "Client") + "\n" +
					                          "* " +
					                          kbxResources.getString("kbxErrMsg190") + "\n"
					                                               );
			}
		
		
		// update the profiles fields attribute with current prop field data
		oFields.removeAllTokens();
		// The profile's field pairs were cleared just above and are re-added in index order as a
		// label and a flag, while the profile values themselves are set from the tabs. Indexes
		// shift with iAddedCount exactly as in the loop.
		int iAddedCount = 0; // fields skipped so far for TIBCO
		// The confirm value is taken from the ID tab, the same source the loop uses.
		oProfile.getConfirm().setBoolean(((kbxIDRomaRouteEntryTab)m_oIdTab).getConfirm());
		boolean bFld = ((Boolean)oValVec.elementAt(iCONFIRM)).booleanValue();
		// Each addPair stores the label from the field vector together with its flag.
		oFields.addPair((String)oFldVec.elementAt(iCONFIRM),bFld);
		/* transport type */                  
		((kbxRomaRouteEntryStanza)oProfile).getTransportType().setByTransportTitle(m_oNwTab.getSelectedTransport()); 
		bFld = ((Boolean)oValVec.elementAt(iTPORTTYPE)).booleanValue();	
		// Transport type, transport manager, queue and subnet are recorded as not propagated when
		// their tab value is empty, whatever the checkbox says.
		oFields.addPair((String)oFldVec.elementAt(iTPORTTYPE),!m_oNwTab.isTransportNull() && bFld);
		/* transport manager */               
		m_oNwTab.getTransportManager(((kbxRomaRouteEntryStanza)oProfile).getQueueManager());  
		bFld = ((Boolean)oValVec.elementAt(iTPORTMGR)).booleanValue();		
		oFields.addPair((String)oFldVec.elementAt(iTPORTMGR),!m_oNwTab.isTransportManagerNull() && bFld);
		/* queue */                           
		((kbxRomaRouteEntryStanza)oProfile).getQueue().setString(m_oNwTab.getQueue());
		bFld = ((Boolean)oValVec.elementAt(iQUEUE)).booleanValue();	
		oFields.addPair((String)oFldVec.elementAt(iQUEUE),!kbxStringEdits.isStringNullOrSpace(m_oNwTab.getQueue()) && bFld);
		/* subnet */                          
		((kbxRomaRouteEntryStanza)oProfile).setSubnetId(m_oNwTab.getSubnet());
		bFld = ((Boolean)oValVec.elementAt(iSUBNET)).booleanValue();		
		oFields.addPair((String)oFldVec.elementAt(iSUBNET),!kbxStringEdits.isStringNullOrSpace(m_oNwTab.getSubnet()) && bFld);
		/* error profile */                   
		((kbxStringAttribute)((kbxRomaRouteEntryStanza)oProfile).getErrorProfile()).setString(m_oNwTab.getSelectedErrorProfile());
		bFld = ((Boolean)oValVec.elementAt(iERRPROFILE)).booleanValue();			
		oFields.addPair((String)oFldVec.elementAt(iERRPROFILE),bFld);
		/* get & expiry, or skip if TIBCO */  
		m_oNwTab.getExpiry(oProfile.getExpiry());  
		// iAddedCount becomes 1 here for TIB, shifting every later pair index down by one.
		if(m_oNwTab.getSelectedTransport() == kbxTransportType.TIB) iAddedCount++;
		else
		{          
			bFld = ((Boolean)oValVec.elementAt(iEXPIRY)).booleanValue();					
			oFields.addPair((String)oFldVec.elementAt(iEXPIRY),bFld);                   
		}               
		/* xml */
  		((kbxRomaRouteEntryStanza)oProfile).setXml(m_oIlsTab.getXml());
		bFld = ((Boolean)oValVec.elementAt(iXML - iAddedCount)).booleanValue();
		oFields.addPair((String)oFldVec.elementAt(iXML - iAddedCount),bFld);
		/* cmp */
		((kbxRomaRouteEntryStanza)oProfile).setCmp(m_oIlsTab.getCmp()); 
		bFld = ((Boolean)oValVec.elementAt(iCMP - iAddedCount)).booleanValue();			
		oFields.addPair((String)oFldVec.elementAt(iCMP - iAddedCount),bFld);
		/* cmp greater then */
		((kbxRomaRouteEntryStanza)oProfile).setCmpGt(m_oIlsTab.getCmpGt());     
		bFld = ((Boolean)oValVec.elementAt(iCMPGT - iAddedCount)).booleanValue();	
		oFields.addPair((String)oFldVec.elementAt(iCMPGT - iAddedCount),bFld);               
		/* inline service as Tokenized String, plus one or more of its own values */
		((kbxRomaRouteEntryStanza)oProfile).setInlineServiceTokens(m_oIlsTab.getInlineServices());  
        bFld = ((Boolean)oValVec.elementAt(iILS - iAddedCount)).booleanValue();						    
		oFields.addPair((String)oFldVec.elementAt(iILS - iAddedCount),bFld);
		// After the inline service tab's tokens are set, the application manager tab writes its
		// own values into the same inline service attribute.
		m_oApplMgrTab.getInlineServices(((kbxRomaRouteEntryStanza)oProfile).getInlineService());
		bFld = ((Boolean)oValVec.elementAt(iAPPMGR - iAddedCount)).booleanValue();	
		oFields.addPair((String)oFldVec.elementAt(iAPPMGR - iAddedCount),bFld);    	
		/* retain */                          
		m_oApplMgrTab.getRetainInterval(((kbxRomaRouteEntryStanza)oProfile).getRetainInterval());   
		bFld = ((Boolean)oValVec.elementAt(iRETAIN- iAddedCount)).booleanValue();			
		oFields.addPair((String)oFldVec.elementAt(iRETAIN- iAddedCount),bFld);               
		/* end to end control */
		((kbxEnumerationAttribute)oProfile.getEndToEndControl()).setEnum(m_oApplMgrTab.getETE());	          
		/* end to end messages */
		m_oApplMgrTab.getEteMessages(oProfile.getEteMessages());
		// End-to-end control has no pair of its own; the single end-to-end pair is added after the
		// messages are set.
		bFld = ((Boolean)oValVec.elementAt(iETE - iAddedCount)).booleanValue();			
		oFields.addPair((String)oFldVec.elementAt(iETE - iAddedCount),bFld);               
		/* inflight */                        
		oProfile.setInflight(m_oApplMgrTab.getInflight());		
		/* inflight messages */
        m_oApplMgrTab.getInflightMessages(oProfile.getInflightMessages());
		bFld = ((Boolean)oValVec.elementAt(iINFLIGHT - iAddedCount)).booleanValue();			
		oFields.addPair((String)oFldVec.elementAt(iINFLIGHT - iAddedCount),bFld);               
		/* performance */                     
		((kbxEnumerationAttribute)((kbxRomaRouteEntryStanza)oProfile).getPerfControl()).setEnum(m_oApplMgrTab.getPerfControl());          
		m_oApplMgrTab.getPerfInterval(((kbxRomaRouteEntryStanza)oProfile).getPerfInterval());	
		bFld = ((Boolean)oValVec.elementAt(iPERFMGT- iAddedCount)).booleanValue();			
		oFields.addPair((String)oFldVec.elementAt(iPERFMGT- iAddedCount),bFld);               
		/* blocking */                        
	    ((kbxRomaRouteEntryStanza)oProfile).setBlocking(m_oApplMgrTab.getBlocking());	
		bFld = ((Boolean)oValVec.elementAt(iBLOCKING  - iAddedCount)).booleanValue();			
		oFields.addPair((String)oFldVec.elementAt(iBLOCKING - iAddedCount),bFld);              
		/* max alerts */
		m_oApplMgrTab.getMaxAlerts(((kbxRomaRouteEntryStanza)oProfile).getAlertsMax());
		bFld = ((Boolean)oValVec.elementAt(iALERTSMAX - iAddedCount)).booleanValue();			
		oFields.addPair((String)oFldVec.elementAt(iALERTSMAX - iAddedCount),bFld);    
		/* transfer size */
		m_oApplMgrTab.getTransferSize(((kbxRomaRouteEntryStanza)oProfile).getTransferSize());
		bFld = ((Boolean)oValVec.elementAt(iTRANSFERSZ - iAddedCount)).booleanValue();			
		oFields.addPair((String)oFldVec.elementAt(iTRANSFERSZ - iAddedCount),bFld);    

		/* audit */
		((kbxStringAttribute)((kbxRomaRouteEntryStanza)oProfile).getAudit()).setString(m_oApplMgrTab.getAudit());
		bFld = ((Boolean)oValVec.elementAt(iAUDIT - iAddedCount)).booleanValue();				
		oFields.addPair((String)oFldVec.elementAt(iAUDIT - iAddedCount),bFld);  
/* if TIBCO, then no logToQueue or qName*/
		if(m_oNwTab.getSelectedTransport() == kbxTransportType.TIB) iAddedCount++;
		else
		{
		 /* logging target Q */ 
			((kbxRomaRouteEntryStanza)oProfile).getPrimaryLogQueue().setString(m_oApplMgrTab.getPrimaryLogQ());
			// This branch is only reached for transports other than TIB, where iAddedCount is
			// still 0, so the unshifted index gives the same position.
			bFld = ((Boolean)oValVec.elementAt(iLOGTOR)).booleanValue();				
			oFields.addPair((String)oFldVec.elementAt(iLOGTOR),bFld);          
		}
		/* logging target file */
		((kbxRomaRouteEntryStanza)oProfile).getPrimaryLogFile().setString(m_oApplMgrTab.getPrimaryLogFile());
		bFld = ((Boolean)oValVec.elementAt(iLOGTOF - iAddedCount)).booleanValue();				
		// For TIB, iAddedCount is 2 here, so log to file uses position 22 - 2 = 20.
		oFields.addPair((String)oFldVec.elementAt(iLOGTOF - iAddedCount),bFld);                                 			
		/* message descriptions */
		m_oMsgListTab.getSelectedElements(oProfile.getMsgDescriptions());
		bFld = ((Boolean)oValVec.elementAt(iMSGDESC - iAddedCount)).booleanValue();				
		oFields.addPair((String)oFldVec.elementAt(iMSGDESC - iAddedCount),bFld);  
		/* codepage property */
		m_oEnvironmentTab.getCodepage(oProfile.getCodepage());
		bFld = ((Boolean)oValVec.elementAt(iCODEPAGE - iAddedCount)).booleanValue();				
		// Codepage is the last pair, at position 24, or at 22 for TIB.
		oFields.addPair((String)oFldVec.elementAt(iCODEPAGE - iAddedCount),bFld);

		m_oRas.ExitVoid("setStanzaAttributes");
	}
	/**
	 * validateInput validates data entered by the user
	 * @param errors - a kbxValidationErrors instance
	 * @return boolean true if data entered in dialog is valid
	 */
	public boolean validateInput(kbxValidationErrors errors)
	{
		m_oRas.Entry("validateInput");
		
		// Queue is index 3, before any TIB shift, so no adjustment is needed.
		Vector oValVec = m_oPropagateTab.getValues();	
		m_oNwTab.setQueueNamePropagate(((Boolean) oValVec.elementAt(iQUEUE)).booleanValue());
		// Both tabs are updated before super.validateInput runs.
		m_oApplMgrTab.setTransportType(m_oNwTab.getSelectedTransportIdx());
		
		boolean bRet = super.validateInput(errors);

		return m_oRas.ExitBoolean("validateInput", bRet);
	}
	/**
	 * addExpiry
	 * adds the expiry field to the propagate tab
	 */
	public void addExpiry()
	{
		// Re-inserts the expiry label at position 6 (iEXPIRY), using the same text as
		// initProfileFields. The index shifting in setStanzaAttributes expects this entry to be
		// absent whenever TIB is selected.
		m_oPropagateTab.insertField(kbxResources.getString("1ClntStz1") + " / " + kbxResources.getString("1ClntStz0"),6);
	}/**
	 * removeExpiry
	 * removes the expiry field from the propagate tab
	 */
	public void removeExpiry()
	{
		// Removes position 6, the expiry entry.
		m_oPropagateTab.removeField(6);
	}
	/**
	 * setTportMgr
	 * sets the transport manager field label
	 * @param szVal = transport manager 
	 */
	public void setTportMgr(String szVal)
	{
		// Position 2 is iTPORTMGR; only the label text changes.
		m_oPropagateTab.setField(szVal,2);
	}
	/**
	 * setQname
	 * sets the queue name field label
	 * @param szVal = queue name
	 */
	public void setQname(String szVal)
	{
		// Position 3 is iQUEUE.
		m_oPropagateTab.setField(szVal,3);
	}
	/**
	 * setSubnetId
	 * sets the subnet field label
	 * @param szVal = subnetId
	 */
	public void setSubnetId(String szVal)
	{
		// Position 4 is iSUBNET.
		m_oPropagateTab.setField(szVal,4);
	}
	/**
	 * addLogToQ
	 * adds the log to queue field to the propagate tab
	 */
	public void addLogToQ()
	{
		// Inserts at 21 (iLOGTOR) the same label that initProfileFields builds at that position.
		m_oPropagateTab.insertField(kbxResources.getString("1ApMnTb32") + " / " + kbxResources.getString("1RRStz5"),21);
	}
	/**
	 * removeLogToQ
	 * removes the log to queue field from the propagate tab
	 */
	public void removeLogToQ()
	{
		// Removes position 21; for TIB, the shifted indexes in setStanzaAttributes expect this
		// entry to be gone.
		m_oPropagateTab.removeField(21);
	}
	/**
	* Add tabs for this Stanza Dialog.
	*/
	private void buildTabs()
	{
		m_oRas.Entry("buildTabs");
		/*
		** Build and add tabs
		*/
		m_oIdTab = new kbxIDRomaRouteEntryTab(this, m_oJTabbedPane, 17);  
		// Tabs are added in display order; the ID tab goes into the base class's m_oIdTab and is
		// first, and it is selected at the end.
		addTab(m_oIdTab, kbxResources.getString("kbxClientDialog1"));
		
		m_oNwTab = new kbxNetworkTab(this, m_oJTabbedPane, 9);	
		addTab(m_oNwTab, kbxResources.getString("kbxClientDialog3"));

		m_oIlsTab = new kbxInlineServiceTab(this, m_oJTabbedPane);		
		addTab(m_oIlsTab, kbxResources.getString("kbxClientDialog2"));
		
		m_oApplMgrTab = new kbxApplMgrTab(this, m_oJTabbedPane, kbxApplMgrTab.CLIENT_TAB);
		addTab(m_oApplMgrTab, kbxResources.getString("kbxClientDialog8"));

		m_oMsgListTab = new kbxPickListTab(this, m_oJTabbedPane, false,false);
		addTab(m_oMsgListTab, kbxResources.getString("kbxClientDialog4"));

		m_oEnvironmentTab = new kbxEnvironmentTab(this, m_oJTabbedPane, kbxEnvironmentTab.CLIENT_TAB);
		addTab(m_oEnvironmentTab, kbxResources.getString("kbxClientDialog9"));  
		  
		// The propagate tab is added last; it holds the field labels and flags read by
		// setStanzaAttributes and validateInput.
		m_oPropagateTab = new kbxPropagateTab(this, m_oJTabbedPane);
		addTab(m_oPropagateTab, kbxResources.getString(TAB_PROPAGATE_TEXT));
		m_oPropagateTab.setLoHiMarks(22,25);
		/*
		** Make general tab the initial tab
		*/
		m_oJTabbedPane.setSelectedIndex(0);
		m_oJTabbedPane.requestFocus();
		
		m_oRas.ExitVoid("buildTabs");
	}
	/**
	 * initProfileFields initializes the string list of the selection fields
	 * @param stanza - the Profile Client stanza
	 */
	private void initProfileFields(kbxProfileClientStanza stanza)
	{
		// These are the queue and subnet labels for transports other than TIB; the TIB branch
		// replaces both.
		String szTptNextEl = kbxResources.getString("1Q0");
		String szApSnNextEl = kbxResources.getString("1Sbnt0");
		String szTport = ((kbxRomaRouteEntryStanza)stanza).getTransportType().getTransportTitle();
	
		// the transport manager, queue and subnet labels depend upon the transport
		String szTportMgr;
		// The transport title picks the transport manager label: a TIB name, an MSMQ resource, or
		// a combined label for any other transport.
		if(szTport==kbxTransportType.TIB)
		{  
			szTportMgr=kbxIlsQueueMgrAttribute.getTibName();
			szTptNextEl = kbxResources.getString("1Q2");
			szApSnNextEl = kbxResources.getString("1Sbnt4");
		}
		else if(szTport==kbxTransportType.MSMQ)
		{
			szTportMgr=kbxResources.getString("1IQMAtt4");
		}
		else
		{
			szTportMgr=kbxResources.getString("1IQMAtt0") + " / " + kbxResources.getString("1IQMAtt2");
		}
		
		

		// The order must match the index constants: 25 labels, with confirm at 0, expiry at 6, xlt
		// at 10, log to queue at 21 and codepage at 24. The four inline service labels are
		// trimmed, so stored tokens are matched against the trimmed text.
		m_aFields = new String[]
		{
				kbxResources.getString("1ClntStz9"),
				kbxResources.getString("1STT0"),
				szTportMgr,
			    szTptNextEl,
				szApSnNextEl,
				kbxResources.getString("1RRStz1"),
				kbxResources.getString("1ClntStz1") + " / " + kbxResources.getString("1ClntStz0"), /* not set for TIBCO */
				kbxResources.getString("kbxInlineServiceAttr9").trim(),
				kbxResources.getString("kbxInlineServiceAttrA").trim(),
				kbxResources.getString("kbxInlineServiceAttrB").trim(),
				kbxResources.getString("kbxInlineServiceAttrC").trim(),
				kbxResources.getString("kbxInlineServiceAttrF"),
				kbxResources.getString("1ApMnTb34"),
				kbxResources.getString("1RRStzA"),
				kbxResources.getString("1ApMnTb60") + " : " + kbxResources.getString("1ApMnTb58") + " / " + kbxResources.getString("1ApMnTb46"),
				kbxResources.getString("1ApMnTb62") + " : " + kbxResources.getString("1ApMnTb64") + " / " + kbxResources.getString("1ApMnTb48"),
				kbxResources.getString("1ApMnTb66") + " : " + kbxResources.getString("1ApMnTb36") + " / " + kbxResources.getString("1ApMnTb38"),
				kbxResources.getString("1RRStz8"),
				kbxResources.getString("1RRStz7"),
				kbxResources.getString("1RRStz9"),
				kbxResources.getString("1RRStz4"),
				kbxResources.getString("1ApMnTb32") + " / " + kbxResources.getString("1RRStz5"),   // not set for TIBCO
				kbxResources.getString("1ApMnTb30") + " / " + kbxResources.getString("1RRStz6"),
				kbxResources.getString("kbxClientDialog4"),     // messages list
			    kbxResources.getString("1ClntStz8")     // codepage, must stay last

		};
	}

	

}
