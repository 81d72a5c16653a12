/*
 * Models a route entry as a directory entry made of named attributes. The constructor builds them
 * and registers each with addAttr. One inline-service attribute is handed to the subnet attribute,
 * which is then handed to both the queue-manager and queue attributes, so those objects share
 * state. The getters and setters reach the same attribute objects, most of them through the static
 * trace. Directory maintenance renames or clears the Audit and ErrorProfile references and falls
 * back to the base entry for any other name. copyProfile copies every value but the connection
 * type from another route entry into this one.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxAuditNameAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxIlsQueueMgrAttribute;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxInlineServiceAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxPerfControlEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxQueue;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxSubnetAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxSubnetILSAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxTransportType;
import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttributeDefault;
import com.rallanix.roma.kbxrom.Attribute.kbxObsoleteAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxTimeAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxTokenizedStringAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxAutoGenInitializer;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

public abstract class kbxRomaRouteEntryStanza extends kbxDirEntry {
	/**
	 * Each display key is CLASSID with a one-character suffix appended, for example ILS_DISPLAY is
	 * "1RRStz2". The constructor passes these keys to kbxResources.getString to get the label for
	 * each attribute.
	 */
	public static final String CLASSID = "1RRStz";
	public static final String ERRPROFILE_DISPLAY = CLASSID + "1"; // Error Profile
	public static final String ILS_DISPLAY = CLASSID + "2";  // ILS
	public static final String PERFINT_DISPLAY = CLASSID + "3";  // Performance Trace Interval
	public static final String AUDIT_DISPLAY = CLASSID + "4";  // Audit
	public static final String PRIMARYQUEUE_DISPLAY = CLASSID + "5";  // Primary Log Queue
	public static final String PRIMARYFILE_DISPLAY = CLASSID + "6";  // Primary Log File
	public static final String MAXALERTS_DISPLAY = CLASSID + "7";  // Maximum Alerts
	public static final String BLOCKING_DISPLAY = CLASSID + "8";  // Blocking
	public static final String TRANSFERSZ_DISPLAY = CLASSID + "9";  // Transfer Size
    public static final String RETAIN_INT_DISPLAY = CLASSID + "A";  // Retain Interval
    public static final String CONNECTION_TYPE_DISPLAY = CLASSID + "B";  // Connection Type

    
    /**
     * Only iDEFAULT_ALERTS is read in this class: it becomes the default of the alertsmax
     * attribute.
     */
    public static final int iMAX_ALERTS = 1000;
    public static final int iDEFAULT_ALERTS = 10;
    public static final int iMIN_ALERTS = 1;

    /**
     * Only iDEFAULT_TRANSFERSZ is read in this class: it becomes the default of the transfersz
     * attribute.
     */
    public static final int iMAX_TRANSFERSZ = 100;
    public static final int iDEFAULT_TRANSFERSZ = 20;
    public static final int iMIN_TRANSFERSZ = 5;
	
    
    /**
     * The construction order matters. m_bXmlLoaded must be known before the inline service is
     * built so the flag can be passed to it. The inline service must exist before the subnet
     * attribute that takes it, and the subnet attribute before the queue manager and queue that
     * take it.
     */
    public kbxRomaRouteEntryStanza(kbxStanzaPlugIn stanzaPlugIn, kbxDistinguishedName dn, String sClassId) {
		super(stanzaPlugIn, dn.toString(), sClassId);
		m_oRas.Entry("kbxRomaRouteEntryStanza");
		
		// The returned plug-in is not used. Only whether the lookup finds it matters. This is
		// checked once, so later changes to the plug-ins do not change m_bXmlLoaded.
		if (((kbxPlugIn) m_oParentPlugIn).getFactory().getRootPlugIn("com.rallanix.roma.kbxplugin.Xml.kbxXmlRootPlugIn") != null) { 
			m_bXmlLoaded = true;
		} else {
			// Trigger the flag and continue, the XML plugins are not available.
			m_bXmlLoaded = false;
		}
		

		// Created first among the attributes because the subnet attribute on the next lines is
		// built around this same object.
		m_oInlineService = new kbxInlineServiceAttr("inlineservice", kbxResources.getString(kbxRomaRouteEntryStanza.ILS_DISPLAY));
		m_oInlineService.setXmlLoaded(m_bXmlLoaded);
		m_oSubnetAttr = new kbxSubnetILSAttr("subnet", m_oInlineService);
		
	    m_oQueueManager = new kbxIlsQueueMgrAttribute("networknamehi",  m_oSubnetAttr);

	    m_oQueue = new kbxQueue("networknamelo", m_oSubnetAttr);
	    
		// The final argument "ErrorProfile" matches the name that getChildren, removeReference and
		// renameReference test for.
		m_oErrorProfile = new kbxCommonNameAttribute("errorprofile", kbxResources.getString(kbxRomaRouteEntryStanza.ERRPROFILE_DISPLAY), stanzaPlugIn, this, "ErrorProfile"); 

		m_oRetainInterval = new kbxTimeAttribute("retaininterval", kbxResources.getString(kbxRomaRouteEntryStanza.RETAIN_INT_DISPLAY));
		
		m_oPerfControl = new kbxPerfControlEnumAttr();
		m_oPerfInterval = new kbxTimeAttribute("perfinterval",kbxResources.getString(kbxRomaRouteEntryStanza.PERFINT_DISPLAY));
		m_oBlocking = new kbxBooleanAttribute("blocking", kbxResources.getString(kbxRomaRouteEntryStanza.BLOCKING_DISPLAY));
		m_oAlertsMax = new kbxIntAttributeDefault("alertsmax", kbxResources.getString(kbxRomaRouteEntryStanza.MAXALERTS_DISPLAY), iDEFAULT_ALERTS);
		m_oTransferSz = new kbxIntAttributeDefault("transfersz", kbxResources.getString(kbxRomaRouteEntryStanza.TRANSFERSZ_DISPLAY), iDEFAULT_TRANSFERSZ);
		// The "Audit" argument matches the name that getChildren, removeReference and
		// renameReference test for.
		m_oAudit = new kbxAuditNameAttr("audit", kbxResources.getString(kbxRomaRouteEntryStanza.AUDIT_DISPLAY), stanzaPlugIn, this, "Audit","none"); 
		m_oPrimaryLogQueue = new kbxStringAttribute("primarylogqueue", kbxResources.getString(kbxRomaRouteEntryStanza.PRIMARYQUEUE_DISPLAY));
		m_oPrimaryLogFile = new kbxStringAttribute("primarylogfile", kbxResources.getString(kbxRomaRouteEntryStanza.PRIMARYFILE_DISPLAY));    
        m_oConnectionType = new kbxObsoleteAttribute("connectiontype", kbxResources.getString(kbxRomaRouteEntryStanza.CONNECTION_TYPE_DISPLAY));
	

        // Registers every attribute built above with the base entry. The getters below return
        // these same objects, so a change made through a getter changes the entry itself.
        addAttr(m_oQueueManager);
        addAttr(m_oQueue);
        addAttr(m_oSubnetAttr);
        addAttr(m_oErrorProfile);
        addAttr(m_oInlineService);
        addAttr(m_oRetainInterval);
        addAttr(m_oPerfControl);
        addAttr(m_oPerfInterval);
        addAttr(m_oBlocking);
        addAttr(m_oAlertsMax);
        addAttr(m_oTransferSz );
        addAttr(m_oAudit);
        addAttr(m_oPrimaryLogQueue);
        addAttr(m_oPrimaryLogFile);
        addAttr(m_oConnectionType);
        
    
		m_oRas.ExitVoid("kbxRomaRouteEntryStanza");
	}

	public kbxIlsQueueMgrAttribute getQueueManager() {
		return (kbxIlsQueueMgrAttribute) m_oRas.InOutObject("getQueueManager", m_oQueueManager);
	}
	public kbxStringAttribute getQueue() {
		return (kbxStringAttribute) m_oRas.InOutObject("getQueue", m_oQueue);
	}
	
	public kbxCommonNameAttribute getErrorProfile() {
		return (kbxCommonNameAttribute) m_oRas.InOutObject("getErrorProfile", m_oErrorProfile);
	}

	public kbxInlineServiceAttr getInlineService() {
		return (kbxInlineServiceAttr) m_oRas.InOutObject("getInlineService", m_oInlineService);
	}
	/**
	 * Copies the values of the argument into the existing attribute instead of replacing the
	 * field. The subnet attribute holds a reference to this object, so replacing it would break
	 * that link.
	 */
	public void setInlineService(kbxInlineServiceAttr oInlineService) {
		m_oInlineService.set(oInlineService);
	}

	public String[] getInlineServiceTokens() {
		return (String[]) m_oRas.InOutObject("getInlineServiceTokens", ((kbxTokenizedStringAttr) m_oInlineService).getTokens());
	}
	public void setInlineServiceTokens(String[] as) {
		m_oRas.Entry("setInlineServicesTokens");
		((kbxTokenizedStringAttr) m_oInlineService).setTokens(as);
		m_oRas.ExitVoid("setInlineServicesTokens");
	}


	/**
	 * The XML, Cmp and CmpGt flags have no attributes of their own. Each get or set goes straight
	 * to the shared inline-service attribute.
	 */
	public boolean getXml() {
		return m_oRas.InOutBoolean("getXml", m_oInlineService.isXml());
	}

	public void setXml(boolean bXml) {
		m_oRas.Entry("setXml");
		m_oInlineService.setXml(bXml);
		m_oRas.ExitVoid("setXml");
	}

	public boolean getCmp() {
		return m_oRas.InOutBoolean("getCmp", m_oInlineService.isCmp());
	}

	public void setCmp(boolean bCmp) {
		m_oRas.Entry("setCmp");
		m_oInlineService.setCmp(bCmp);
		m_oRas.ExitVoid("setCmp");
	}

	public boolean getCmpGt() {
		return m_oRas.InOutBoolean("getCmpGt", m_oInlineService.isCmpGt());
	}

	public void setCmpGt(boolean bCmpGt) {
		m_oRas.Entry("setCmpGt");
		m_oInlineService.setCmpGt(bCmpGt);
		m_oRas.ExitVoid("setCmpGt");
	}

    
	public kbxTimeAttribute getRetainInterval() {
		return (kbxTimeAttribute) m_oRas.InOutObject("getRetainInterval", m_oRetainInterval);
	}

    
	public kbxPerfControlEnumAttr getPerfControl () {
		return (kbxPerfControlEnumAttr ) m_oRas.InOutObject("getPerfControl", m_oPerfControl);
	}

    

	public kbxTimeAttribute getPerfInterval () {
		return (kbxTimeAttribute) m_oRas.InOutObject("getPerfInterval", m_oPerfInterval);
	}

    
	public kbxAuditNameAttr getAudit () {
		return (kbxAuditNameAttr) m_oRas.InOutObject("getAudit", m_oAudit);
	}

    
	public kbxStringAttribute getPrimaryLogQueue() {
		return (kbxStringAttribute) m_oRas.InOutObject("getPrimaryLogQueue", m_oPrimaryLogQueue);
	}

    
	public kbxStringAttribute getPrimaryLogFile() {
		return (kbxStringAttribute) m_oRas.InOutObject("getPrimaryLogFile", m_oPrimaryLogFile);
	}

    /**
     * The transport type is held by the subnet attribute rather than by a separate attribute. The
     * object returned is the one the subnet attribute holds.
     */
    public kbxTransportType getTransportType () {
    	m_oRas.Entry("getTransportType");
    	kbxTransportType oTransportType = m_oSubnetAttr.getTransportType();
    	return (kbxTransportType) m_oRas.InOutObject("getTransportType", oTransportType);
    }

   
	public kbxIntAttribute getTransferSize () {
		return (kbxIntAttribute) m_oRas.InOutObject("getTransferSize", m_oTransferSz);
	}

   
	public kbxIntAttribute getAlertsMax () {
		return (kbxIntAttribute) m_oRas.InOutObject("getAlertsMax", m_oAlertsMax);
	}

    

    public void setBlocking(boolean bBlocking) {
    	m_oRas.Entry("setBlocking");
    	m_oBlocking.setBoolean(bBlocking);
    	m_oRas.ExitVoid("setBlocking");
    }
    
	public boolean getBlocking() {
		return m_oRas.InOutBoolean("getBlocking", m_oBlocking.getBoolean());
	}

    
	public String getSubnetId() {
		m_oRas.Entry("getSubnetId");
		String sSubnetId =  ((kbxSubnetAttr) m_oSubnetAttr).getSubnetId();
		return m_oRas.ExitString("getSubnetId", sSubnetId);
	}
	
	public void setSubnetId(String sSubnetId) {
		m_oRas.Entry("setSubnetId");
		((kbxSubnetAttr) m_oSubnetAttr).setSubnetId(sSubnetId);
		m_oRas.ExitVoid("setSubnetId");
	}

	/**
	 * The name is matched ignoring case, so "audit" also selects the audit list. Any other name is
	 * passed to the base entry. A null sAttr throws on the first comparison.
	 */
	public kbxDistinguishedName[] getChildren(String sAttr) throws kbxRomException {
	m_oRas.Entry("getChildren"); 
	kbxDistinguishedName[] aoDN = null;
		if (sAttr.equalsIgnoreCase("ErrorProfile")) {
			aoDN = m_oErrorProfile.getChildList();
		} else if (sAttr.equalsIgnoreCase("Audit")) {
			aoDN = ((kbxCommonNameAttribute) m_oAudit).getChildList();
		} else {
			aoDN = super.getChildren(sAttr);
		}
		return (kbxDistinguishedName[]) m_oRas.ExitObjectArray("getChildren", aoDN);
	}
	
	/**
	 * The color is set again on every call. When the transport changes away from TIB, the primary
	 * log queue goes back to color 0 the next time the pairs are built, before the base entry
	 * builds them.
	 */
	public kbxNameValuePair[] getDisplayNameValue() {
		// Specifically NOT translated, these are enumerations.
		if (m_oSubnetAttr.getTransportType().getTransportTitle().equals(kbxTransportType.TIB)) {
			m_oPrimaryLogQueue.setColor(4);
		} else {
			m_oPrimaryLogQueue.setColor(0);
		}
		return super.getDisplayNameValue();
	}


	/**
	 * Compares the deleted entry's cn with the current value, ignoring case. For example, an audit
	 * value "AUD1" matches a deleted DN whose cn is "aud1". On a match the reference is set to
	 * null and the entry is written back with modify. Otherwise the base entry handles the
	 * request, and its result is returned without writing here.
	 */
	public boolean removeReference(String sAttr, kbxDistinguishedName refDN) throws kbxLDAPexception {
		m_oRas.Entry("removeReference");
		boolean bFound = false;
		String sDeletedCnName = refDN.getCnName();
		
		if (sAttr.equalsIgnoreCase("Audit")) {
			if ( m_oAudit.getString().equalsIgnoreCase(sDeletedCnName)) {
				m_oAudit.setNull(true);
				bFound = true;
			}
		} else if (sAttr.equalsIgnoreCase("ErrorProfile")) {
			if ( m_oErrorProfile.getString().equalsIgnoreCase(sDeletedCnName)) {
				m_oErrorProfile.setNull(true);
				bFound = true;
			}
		} 
		if (!bFound) {
			return m_oRas.ExitBoolean("removeReference", super.removeReference(sAttr, refDN));
		} else {
			m_oParentPlugIn.getDir().modify(this);
		}
		return m_oRas.ExitBoolean("removeReference", bFound);
	}

	/*
	 *  Updates the audit or error profile reference when the referenced entry is renamed.
	 */
	public boolean renameReference(String sAttr, kbxDistinguishedName oloc, kbxDistinguishedName onew)
			throws kbxLDAPexception {
		// As with removeReference, the cn is matched ignoring case and the entry is written once
		// on a match. A name other than Audit or ErrorProfile, or a value that does not match,
		// goes to the base entry.
		m_oRas.Entry("renameReference");
		boolean bFound = false;
		String sOldCnName = oloc.getCnName();
		String sNewCnName = onew.getCnName();

		if (sAttr.equalsIgnoreCase("Audit")) {
			if (m_oAudit.getString().equalsIgnoreCase(sOldCnName)) {
				m_oAudit.setString(sNewCnName);
				bFound = true;
			}
		} else if (sAttr.equalsIgnoreCase("ErrorProfile")) {
			if ( m_oErrorProfile.getString().equalsIgnoreCase(sOldCnName)) {
				m_oErrorProfile.setString(sNewCnName); 
				bFound = true;
			}
		} 

		if (!bFound) {
			return m_oRas.ExitBoolean("renameReference", super.renameReference(sAttr, oloc, onew));
		} else {
			m_oParentPlugIn.getDir().modify(this);
		}
		return m_oRas.ExitBoolean("renameReference", bFound);
	}


	/**
	 * 
	 * @return True indicates the Facility originally included the XML Plug-In,
	 * 	and does not depend on the current state of the plug-ins or enumeration.
	 */
	public boolean isXmlLoaded () {
		return m_bXmlLoaded;
	}

    /**
     * Only "networknamelo", the name given to the queue attribute, is handled here: the
     * initializer's toString becomes the queue name. Every other initializer goes to the base
     * entry.
     */
    public void autoGen (kbxAutoGenInitializer init) throws kbxRomException {

        if (init.getName().equalsIgnoreCase("networknamelo")) {
        	((kbxStringAttribute) m_oQueue).setString(init.getInitializer().toString());
        } else {
            super.autoGen(init);
        }
    }

	// Copies the profile attribute values from another route entry.
	protected void copyProfile(kbxRomaRouteEntryStanza oStanza) {
		((kbxSubnetAttr) m_oSubnetAttr).setSubnetId(((kbxSubnetAttr) oStanza.m_oSubnetAttr).getSubnetId());
		// The transport is copied by its title, so the two entries keep separate transport
		// objects.
		m_oSubnetAttr.getTransportType().setByTransportTitle(oStanza.m_oSubnetAttr.getTransportType().getTransportTitle());
		// The source's choice to use the default queue manager is copied as that choice, not as a
		// name string, so this entry keeps following the default.
		if (oStanza.m_oQueueManager.isUseDefaultQmgr()) {
			m_oQueueManager.setUseDefaultQmgr();
		} else {
			m_oQueueManager.setString(oStanza.m_oQueueManager.getString());
		}
		m_oQueue.setString(oStanza.m_oQueue.getString());
		m_oErrorProfile.setString(oStanza.m_oErrorProfile.getString());
		m_oErrorProfile.setString(oStanza.m_oErrorProfile.getString());
		// The time attributes and the inline service are copied with set, so this entry keeps its
		// own objects. The subnet attribute stays linked to this entry's inline service.
		m_oRetainInterval.set(oStanza.m_oRetainInterval);
		m_oInlineService.set(oStanza.m_oInlineService);
		m_oPerfControl.setEnum(oStanza.m_oPerfControl.getEnum());
		m_oPerfInterval.set(oStanza.m_oPerfInterval);
		m_oAudit.setString(oStanza.m_oAudit.getString());
		m_oPrimaryLogQueue.setString(oStanza.m_oPrimaryLogQueue.getString());
		m_oPrimaryLogFile.setString(oStanza.m_oPrimaryLogFile.getString());
		m_oTransferSz.setInt(oStanza.m_oTransferSz.getInt());
		m_oAlertsMax.setInt(oStanza.m_oAlertsMax.getInt());
		m_oBlocking.setBoolean(oStanza.m_oBlocking.getBoolean());
	}

	/**
	 * Protected, so subclasses can reach it. It holds the subnet id and transport type and is
	 * shared by the queue-manager and queue attributes.
	 */
	protected kbxSubnetILSAttr m_oSubnetAttr = null;

	// The message queue manager
	private kbxIlsQueueMgrAttribute m_oQueueManager = null;

	// The message queue
	private kbxQueue m_oQueue = null;

	private kbxCommonNameAttribute m_oErrorProfile = null;
	private kbxTimeAttribute m_oRetainInterval = null;
  
	// Inline service 
	private kbxInlineServiceAttr m_oInlineService = null;

	// Performance control
	private kbxPerfControlEnumAttr m_oPerfControl = null;
	private kbxTimeAttribute m_oPerfInterval= null;
	private kbxAuditNameAttr m_oAudit = null;
	private kbxStringAttribute m_oPrimaryLogQueue = null;
	private kbxStringAttribute m_oPrimaryLogFile = null;
	private kbxIntAttributeDefault m_oTransferSz = null;
	private kbxIntAttributeDefault m_oAlertsMax = null;
	private kbxBooleanAttribute m_oBlocking = null;
    private kbxObsoleteAttribute m_oConnectionType = null;
	
	/**
	 * Set once in the constructor from the root plug-in lookup and never changed afterwards.
	 */
	private boolean m_bXmlLoaded = false;


    /**
     * One static trace is shared by all instances. The getters pass each value through its InOut
     * methods and cast the result back.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxRomaRouteEntryStanza");
}
