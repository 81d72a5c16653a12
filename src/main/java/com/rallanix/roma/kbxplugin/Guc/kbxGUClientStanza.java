package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxAutoGenInitializer;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxLog;

import java.util.Vector;

/**
 * Represents The Designated Stanza within a single directory
 * Base Stanza Class for use With kbxConnectorPlugIn
 * Builds and maintains the Attribute list for this Entry;
 * containing Attributes:Client, Entry.
 *  
 *  The class implements the interface kbxGucConstantPool;
 *  to use the fixed Dispatcher resources.
 */
public class kbxGUClientStanza extends kbxDirEntry implements kbxGucConstantPool {

		public static final String CLASSID = "kbxGUClientStanza";
		/**
		 * constructs the stanza entry object and adds the directory attributes
		 * 
		 * @param oParentPlugIn = The Parent Plugin
		 * @param oDn = The Distinguished Name object
		 */
		public kbxGUClientStanza(kbxStanzaPlugIn oParentPlugIn,kbxDistinguishedName oDn) {
			// Object class "ConnectorClient" matches kbxGUClientPlugIn.OBJECT_CLASS.
			super(oParentPlugIn,oDn.toString(),"ConnectorClient");
			m_oRas.Entry("kbxGUClientStanza");
			// Attributes
			m_oRomaClient = new kbxCommonNameAttribute("romaclient", kbxResources.getString("GUC.ATT.00000K"), oParentPlugIn, this, "Client");
			addAttr(m_oRomaClient);
			m_oEntry = new kbxNameValueListAttr("entry", kbxResources.getString("GUC.000001"));
			addAttr(m_oEntry);
			m_oRas.ExitVoid("kbxGUClientStanza");
		}
		/**
		 * @return m_oRomaClient the Client attribute
		 */
		public kbxCommonNameAttribute getRomaClient() { 
			return (kbxCommonNameAttribute)m_oRas.InOutObject("getRomaClient", m_oRomaClient); 
		}
		/**
		 * 
		 * @param iRow = the row index
		 * @return kbxNameValueListEntry
		 */
		public kbxNameValueListEntry getNameValuePair(int iRow) {
			return (kbxNameValueListEntry)m_oRas.InOutObject("getNameValuePair", m_oEntry.elementAt(iRow)); 
		}
		/**
		 * @return kbxNameValueListAttr the Name Value List Attribute
		 */
		public kbxNameValueListAttr getNameValue() { 
			return(kbxNameValueListAttr)m_oRas.InOutObject("getNameValue",m_oEntry); 
		}
		/**
		 * @param sObjectClass : the Class Object 
		 * @throws kbxRomException
		 * @return kbxDistinguishedName[] : the array of object class names
		 */
		public kbxDistinguishedName [] getChildren(String sObjectClass) throws kbxRomException {
			m_oRas.Entry("getChildren");
			kbxGUConnectorPlugIn oConnector = ((kbxGUPlugIn)m_oParentPlugIn).getConnectorPlugIn();
			kbxDistinguishedName oSystem = null;
			kbxDistinguishedName oDn = getDistinguishedName();
			// The match is case-insensitive. Client children come from the romaclient attribute,
			// and every other class goes to the base class.
			if (sObjectClass.equalsIgnoreCase("Client")) {
				kbxDistinguishedName[] aoChildren = m_oRomaClient.getChildList();
				m_oParentPlugIn.getFactory().getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxClientPlugIn");
				return(kbxDistinguishedName [])m_oRas.ExitObjectArray("getChildren",aoChildren);
			}
			return(kbxDistinguishedName[])m_oRas.ExitObjectArray("getChildren",super.getChildren(sObjectClass));
	}
	/**
	 * Pass thru method
	 * Find and remove call client reference contained in the stanza attributes.
	 * 
	 * @param sObjectClass : the Class Object
	 * @param oCn : the kbxDistinguishedName instance
	 * @return boolean : if a reference was removed.
	 */
	public boolean removeReference(String sObjectClass, kbxDistinguishedName oCn) 
	throws kbxLDAPexception {
		m_oRas.Entry("removeReference");
		boolean bChange = false;
		String snCn = oCn.getCnName();
		// The CN match ignores case. A match clears romaclient and writes the entry at once;
		// otherwise the base class handles the reference and nothing is written here.
		if (sObjectClass.equalsIgnoreCase("Client") && m_oRomaClient.getString().equalsIgnoreCase(snCn)) {
			m_oRomaClient.setNull(true);
			bChange = true;
		}
		if (!bChange) {
			return m_oRas.ExitBoolean("removeReference",super.removeReference(sObjectClass, oCn));
		}
		else {
			// The directory write happens before returning; a kbxLDAPexception from it propagates
			// to the caller.
			m_oParentPlugIn.getDir().modify(this);
			return m_oRas.ExitBoolean("removeReference",bChange);
		}
	}
	/**
	 * Pass thru method
	 * Rename a call client reference contained in the stanza attributes.
	 * 
	 * @param sObjectClass : the object class
	 * @param oOldCn : old DistinguishedName object
	 * @param oNewCn : new DistinguishedName object
	 * @return boolean : if the rename has succeeded
	 * @throws kbxLDAPexception
	 */
	public boolean renameReference(String sObjectClass, kbxDistinguishedName oOldCn, kbxDistinguishedName oNewCn) 
	throws kbxLDAPexception {
		m_oRas.Entry("renameReference");
		boolean bChange = false;
		String snOldCn = oOldCn.getCnName();
		String snNewCn = oNewCn.getCnName();
		// Only a romaclient equal to the old CN, ignoring case, is renamed. The entry is then
		// written immediately, as in removeReference.
		if (sObjectClass.equalsIgnoreCase("Client") && m_oRomaClient.getString().equalsIgnoreCase(snOldCn)) {
			m_oRomaClient.setString(snNewCn);
			bChange = true;
		}
		if (!bChange) {
			return m_oRas.ExitBoolean("renameReference",super.renameReference(sObjectClass, oOldCn, oNewCn));
		}
		else {
			m_oParentPlugIn.getDir().modify(this);
			return m_oRas.ExitBoolean("renameReference",bChange);
		}
	}
	/**
	 * Create the client instance using input parameters  
	 * @param sClientProfileCN : the Autogenerated client cn
	 * @param snStanzaCN : the name of the stanza client cn
	 * @param snpStanzaCNP : the name of the Stanza Client CNP and/or name of the Connector Instance
	 * @param snrStanzaRN : the name of the Stanza Client RN and/or name of the Connector Name
	 */
	public boolean genDispClient(String sClientProfileCN, String snStanzaCN, String snpStanzaCNP, String snrStanzaRN) {
		m_oRas.Entry("genDispClient");
		boolean bGenDisp = false;
		// A null or blank profile generates nothing, logs nothing and returns false.
		if (!kbxStringEdits.isStringNullOrSpace(sClientProfileCN)) {
			kbxPlugInFactory oFactory = kbxPlugInFactory.getFactory();
			kbxDirInterface oDir = oFactory.getDir();
			kbxDistinguishedName oDn = oDir.getGlobalNamespace();
			try {
				kbxAutoGenInitializer oParm;
				Vector vParmList = new Vector();
		 		kbxRootPlugIn oRootPlugIn = oFactory.getRootPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn");
				kbxStanzaPlugIn oPlugIn  = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxClientPlugIn");
				oPlugIn.insertFixedDomains(oDn);
				// The client CN is the connector name, then the connector instance, then the
				// stanza CN, then "Client". For example "R", "P" and "C" give "RPCClient". Line
				// 446 must build the same string.
				oDn.setCnName(snrStanzaRN + snpStanzaCNP + snStanzaCN + "Client");
				try {
					// exists throws when the client is not present yet
					oDir.exists(oDn,"Client");
					kbxAppletCanvas.getCanvas().getCurrentErrorLog().addElement(kbxLog.SEV_INFO,  "Client " + oDn.getCnName() + " already exists. Autogeneration canclled.");
				} catch (kbxLDAPexception e) {
					// Only when exists throws is the client created from the chosen profile, with
					// its network name set to the generated CN.
					oParm = new kbxAutoGenInitializer("clientprofile",sClientProfileCN);
					vParmList.addElement(oParm);
					oParm = new kbxAutoGenInitializer("inlineservice","kucear");
					vParmList.addElement(oParm);
					oParm = new kbxAutoGenInitializer("networknamelo",oDn.getCnName());
					vParmList.addElement(oParm);
					oPlugIn.autoGen(oDn,vParmList);
					// Marks the building blocks root dirty only after autoGen succeeds.
					oRootPlugIn.setRootDirty(true);
				}
				// Set for a newly generated client and for an existing one alike.
				getRomaClient().setString(snrStanzaRN + snpStanzaCNP + snStanzaCN + "Client");
				bGenDisp = true;
			} catch (kbxRomException oEx) {
				m_oRas.PrintString(oEx.getMessage());
				kbxAppletCanvas.getCanvas().getCurrentErrorLog().addElement(kbxLog.SEV_WARNING,  "Failed to Autogenerate Client Unable to locate Root PlugIn." );	
			}
		}
		m_oRas.ExitBoolean("genDispClient",bGenDisp);
		return bGenDisp;
	}
	// member data
	private kbxCommonNameAttribute m_oRomaClient = null;
	private kbxNameValueListAttr m_oEntry = null;
	
	// debug trace
	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

}
