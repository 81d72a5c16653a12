package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxIlsQueueMgrAttribute;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxLogStyleEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxMqOptionsEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxNodeMQSeriesV5EnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfileFieldsAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttributeDefault;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxTimeAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxTimeAttributeDefault;
import com.rallanix.roma.kbxrom.Attribute.kbxTimeMinutesAttributeDefault;
import com.rallanix.roma.kbxrom.Attribute.kbxTokenizedStringAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxYesNoEnumAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/**
 * This class represents the LDAP NodeProfile stanza.
 *
 */
public class kbxProfileNodeStanza extends kbxDirEntry {


	/**
	 * This is a resource key, not display text. The constructor looks up the profilefields
	 * description with it, so a new value needs a matching resource entry. It is public so other
	 * code can use the same key.
	 */
	public static final String PROFILE_FIELDS = "1PrNdStz0";

	/**
	 * Builds the NodeProfile stanza and registers all of its attributes.
	 */
	public kbxProfileNodeStanza(kbxStanzaPlugIn i_oPlugIn, kbxDistinguishedName i_oDn) {
		super(i_oPlugIn, i_oDn.toString(), "NodeProfile");
		// The field initializers (the "= null" ones) run after super() returns and before this
		// line, so every attribute field is still unset while super() runs, and any method super()
		// calls on this object sees them that way.
		m_oRas.Entry("kbxProfileNodeStanza");

		m_oDefaultMqsQm = new kbxIlsQueueMgrAttribute("mqqmgr",  kbxResources.getString("1NdStz10"));
		this.addAttr(m_oDefaultMqsQm);

		m_oMqQmodel = new kbxStringAttribute("mqqmodel",  kbxResources.getString("1NdStz12"));
		this.addAttr(m_oMqQmodel);

		m_oNodeKey = new kbxStringAttribute("nodekey",  kbxResources.getString("1NdStz16"));
		this.addAttr(m_oNodeKey);

		m_oMqsV5 = new kbxNodeMQSeriesV5EnumAttr();
		this.addAttr(m_oMqsV5);

		m_oMqOptions = new kbxMqOptionsEnumAttr();
		this.addAttr(m_oMqOptions);

		m_oCacheSize = new kbxIntAttributeDefault("cachesize",  kbxResources.getString("1NdStz20"), kbxNodeStanza.CACHESIZE_DEFAULT);
		this.addAttr(m_oCacheSize);

		// Unlike the other retain times, this field uses the minutes-based time type. Its default
		// CACHERETAIN_DEFAULT belongs to that type, so don't copy it to or from the
		// kbxTimeAttributeDefault fields below.
		m_oCacheRetain = new kbxTimeMinutesAttributeDefault("cacheretain",  kbxResources.getString("1NdStz22"), kbxNodeStanza.CACHERETAIN_DEFAULT);
		this.addAttr(m_oCacheRetain);

		// CSIZE_DEFAULT, 65535, is 2^16 − 1, the largest unsigned 16-bit value.
		m_oDirCacheSize = new kbxIntAttributeDefault("csize",  kbxResources.getString("1NdStz24"), kbxNodeStanza.CSIZE_DEFAULT);
		this.addAttr(m_oDirCacheSize);

		m_oDirCacheRetain = new kbxTimeAttributeDefault("ctime",  kbxResources.getString("1NdStz26"), kbxNodeStanza.CTIME_DEFAULT);
		this.addAttr(m_oDirCacheRetain);

		m_oRtCacheSize = new kbxIntAttributeDefault("rtesize",  kbxResources.getString("1NdStz32"), kbxNodeStanza.RTESIZE_DEFAULT);
		this.addAttr(m_oRtCacheSize);

		m_oRtCacheRetain = new kbxTimeAttributeDefault("rtetime",  kbxResources.getString("1NdStz28"), kbxNodeStanza.RTETIME_DEFAULT);
		this.addAttr(m_oRtCacheRetain);

		m_oBrCacheRetain = new kbxTimeAttributeDefault("britime",  kbxResources.getString("1NdStz30"), kbxNodeStanza.BRITIME_DEFAULT);
		this.addAttr(m_oBrCacheRetain);

		m_oPersist = new kbxYesNoEnumAttr("persist", kbxResources.getString("1NdStz34"));
		this.addAttr(m_oPersist);

		m_oSysLogInfo = new kbxTokenizedStringAttr("log",  kbxResources.getString("1NdStz36"));
		this.addAttr(m_oSysLogInfo);

		// "businessservice" is the name that getChildren, removeReference and renameReference test
		// for this field. Renaming it here without changing those methods makes the lookups fall
		// through to the superclass.
		m_oDefaultEms = new kbxCommonNameAttribute("deadletter",  kbxResources.getString("1NdStz38"), i_oPlugIn, this, "businessservice");
		this.addAttr(m_oDefaultEms);
		
		m_oErrLogFile = new kbxStringAttribute("logfilename",  kbxResources.getString("1NdStz40"));
		this.addAttr(m_oErrLogFile);

		m_oEmq = new kbxStringAttribute("ems",  kbxResources.getString("1NdStz42"));
		this.addAttr(m_oEmq);

		// This uses a plain kbxIntAttribute with no default, unlike the sizes and counts around
		// it. tibmaxdepth and tibmaxsize below are built the same way.
		m_oTraceCount = new kbxIntAttribute("failuretracesize",  kbxResources.getString("1NdStz44"));
		this.addAttr(m_oTraceCount);

		m_oTraceDump = new kbxTokenizedStringAttr("failuretracecond",  kbxResources.getString("1NdStz46"));
		this.addAttr(m_oTraceDump);

		m_oTraceDir = new kbxStringAttribute("failuretracedir",  kbxResources.getString("1NdStz48"));
		this.addAttr(m_oTraceDir);

		m_oNlsDir = new kbxStringAttribute("nlslocaledir",  kbxResources.getString("1NdStz50"));
		this.addAttr(m_oNlsDir);

		m_oMaxAppl = new kbxIntAttributeDefault("maxappl",  kbxResources.getString("1NdStz52"), kbxNodeStanza.MAXAPPL_DEFAULT);
		this.addAttr(m_oMaxAppl);

		m_oTransferSz = new kbxIntAttributeDefault("transfersz",  kbxResources.getString("1NdStz54"), kbxNodeStanza.iTRANSFERSZ_DEFAULT);
		this.addAttr(m_oTransferSz);

		m_oCheckTime = new kbxTimeAttributeDefault("checktime",  kbxResources.getString("1NdStz56"), kbxNodeStanza.iCHECKTIME_DEFAULT);
		this.addAttr(m_oCheckTime);

		m_oEteDays = new kbxIntAttributeDefault("etewdays",  kbxResources.getString("1NdStz58"), kbxNodeStanza.iETEDAYS_DEFAULT);
		this.addAttr(m_oEteDays);

		m_oEteEntries = new kbxIntAttributeDefault("etewentries",  kbxResources.getString("1NdStz60"), kbxNodeStanza.iETEENTRIES_DEFAULT);
		this.addAttr(m_oEteEntries);

		m_oEteActive = new kbxTimeAttributeDefault("etewactive",  kbxResources.getString("1NdStz62"), kbxNodeStanza.iETEACTIVE_DEFAULT);
		this.addAttr(m_oEteActive);

		m_oEteComplete = new kbxTimeAttributeDefault("etewcomplete",  kbxResources.getString("1NdStz64"), kbxNodeStanza.iETECOMPLETE_DEFAULT);
		this.addAttr(m_oEteComplete);

		// "Location" must match the literal in getChildren, removeReference and renameReference.
		// Those comparisons ignore case, so only the spelling has to agree.
		m_oLocation = new kbxCommonNameAttribute("location",  kbxResources.getString("1NdStz66"), i_oPlugIn, this, "Location");
		this.addAttr(m_oLocation);

		// "httpproxy" is coupled the same way: it is the name the reference methods test for this
		// field.
		m_oHttpProxy = new kbxCommonNameAttribute("httpproxy",  kbxResources.getString("1NdStz68"), i_oPlugIn, this, "httpproxy");
		this.addAttr(m_oHttpProxy);

		m_oLogSize = new kbxIntAttributeDefault("logsize",  kbxResources.getString("1NdStz70"), kbxNodeStanza.iLOGSIZE_DEFAULT);
		// The same iLOGSIZE_DEFAULT (1024 × 1024) is passed as the default and set as the current
		// value.
		m_oLogSize.setInt(kbxNodeStanza.iLOGSIZE_DEFAULT);
		this.addAttr(m_oLogSize);

		m_oLogNum = new kbxIntAttributeDefault("lognum",  kbxResources.getString("1NdStz72"), kbxNodeStanza.iLOGNUM_DEFAULT);
		// As with logsize, iLOGNUM_DEFAULT is both the default and the current value.
		m_oLogNum.setInt(kbxNodeStanza.iLOGNUM_DEFAULT);
		this.addAttr(m_oLogNum);

		m_oLogStyle = new kbxLogStyleEnumAttr();
		this.addAttr(m_oLogStyle);

		m_oLogPrefix = new kbxStringAttribute("logprefix",  kbxResources.getString("1NdStz74"));
		this.addAttr(m_oLogPrefix);

		// TIBMAXTIME_DEFAULT is the default for tibmaxtime, given like the other
		// kbxTimeAttributeDefault values.
		m_oTibMaxTime = new kbxTimeAttributeDefault("tibmaxtime",  kbxResources.getString("1NdStz76"),
		                                            kbxNodeStanza.TIBMAXTIME_DEFAULT);
		this.addAttr(m_oTibMaxTime);

		m_oTibMaxDepth = new kbxIntAttribute("tibmaxdepth",  kbxResources.getString("1NdStz78"));
		this.addAttr(m_oTibMaxDepth);

		m_oTibMaxSize = new kbxIntAttribute("tibmaxsize",  kbxResources.getString("1NdStz80"));
		this.addAttr(m_oTibMaxSize);

		// The description key comes from PROFILE_FIELDS rather than an inline literal like the
		// other attributes.
		m_oProfileFields = new kbxProfileFieldsAttr("profilefields", kbxResources.getString(PROFILE_FIELDS));
		addAttr(m_oProfileFields);

		m_oRas.ExitVoid("kbxProfileNodeStanza");
	}

	/**
	 * @return the Default MQS Queue Manager
	 * #link kbxIlsQueueMgrAttribute}
	 */
	public kbxIlsQueueMgrAttribute getDefaultMqsQm() {
		// Each getter passes its field through the trace's InOutObject and casts the result back.
		// The cast assumes the traced call returns an object of the getter's type.
		return (kbxIlsQueueMgrAttribute) m_oRas.InOutObject("getDefaultMqsQm", m_oDefaultMqsQm);
	}

	/**
	 * @return the MQ Queue Model Name
	 * #link kbxStringAttribute}
	 */
	public kbxStringAttribute getMqQmodel() {
		return (kbxStringAttribute) m_oRas.InOutObject("getMqQmodel", m_oMqQmodel);
	}

	/**
	 * @return the Node Key
	 * #link kbxStringAttribute}
	 */
	public kbxStringAttribute getNodeKey() {
		return (kbxStringAttribute) m_oRas.InOutObject("getNodeKey", m_oNodeKey);
	}

	/**
	 * @return the MQSeries V5 Node option
	 * #link kbxNodeMQSeriesV5EnumAttr}
	 */
	public kbxNodeMQSeriesV5EnumAttr getMqsV5() {
		return (kbxNodeMQSeriesV5EnumAttr) m_oRas.InOutObject("getMqsV5", m_oMqsV5);
	}



	/**
	 * @return the MQ options
	 * #link kbxMqOptionsEnumAttr}
	 */
	public kbxMqOptionsEnumAttr getMqOptions() {
		return (kbxMqOptionsEnumAttr) m_oRas.InOutObject("getMqOptions", m_oMqOptions);
	}

	/**
	 * @return the Cache Size
	 * #link kbxIntAttribute}
	 */
	public kbxIntAttribute getCacheSize() {
		// The return type is the wider kbxIntAttribute even though the field is a
		// kbxIntAttributeDefault. Callers needing the default-aware type must cast.
		return (kbxIntAttribute) m_oRas.InOutObject("getCacheSize", m_oCacheSize);
	}

	/**
	 * @return the Cache Retain time
	 * #link kbxTimeMinutesAttributeDefault}
	 */
	public kbxTimeMinutesAttributeDefault getCacheRetain() {
		return (kbxTimeMinutesAttributeDefault) m_oRas.InOutObject("getCacheRetain", m_oCacheRetain);
	}

	/**
	 * @return the Directory Cache size
	 * #link kbxIntAttribute}
	 */
	public kbxIntAttribute getDirCacheSize() {
		return (kbxIntAttribute) m_oRas.InOutObject("getDirCacheSize", m_oDirCacheSize);
	}

	/**
	 * @return the Directory Cache retain time
	 * #link kbxTimeAttribute}
	 */
	public kbxTimeAttribute getDirCacheRetain() {
		return (kbxTimeAttribute) m_oRas.InOutObject("getDirCacheRetain", m_oDirCacheRetain);
	}

	/**
	 * @return the Route Cache retain time
	 * #link kbxTimeAttribute}
	 */
	public kbxTimeAttribute getRouteCacheRetain() {
		return (kbxTimeAttribute) m_oRas.InOutObject("getRouteCacheRetain", m_oRtCacheRetain);
	}

	/**
	 * @return the Bridge Cache retain time
	 * #link kbxTimeAttribute}
	 */
	public kbxTimeAttribute getBridgeCacheRetain() {
		return (kbxTimeAttribute) m_oRas.InOutObject("getBridgeCacheRetain", m_oBrCacheRetain);
	}

	/**
	 * @return the Route Cache size
	 * #link kbxIntAttribute}
	 */
	public kbxIntAttribute getRouteCacheSize() {
		return (kbxIntAttribute) m_oRas.InOutObject("getRouteCacheSize", m_oRtCacheSize);
	}

	/**
	 * @return the persist value
	 * #link kbxYesNoEnumAttr}
	 */
	public kbxYesNoEnumAttr getPersist() {
		return (kbxYesNoEnumAttr) m_oRas.InOutObject("getPersist", m_oPersist);
	}

	/**
	 * @return the system log info
	 * #link kbxTokenizedStringAttr}
	 */
	public kbxTokenizedStringAttr getSysLogInfo() {
		return (kbxTokenizedStringAttr) m_oRas.InOutObject("getSysLogInfo", m_oSysLogInfo);
	}

	/**
	 * @return the Default Ems (dead letter) attribute
	 * #link kbxCommonNameAttribute}
	 */
	public kbxCommonNameAttribute getDefaultEms() {
		return (kbxCommonNameAttribute) m_oRas.InOutObject("getDefaultEms", m_oDefaultEms);
	}

	/**
	 * @return the error log file
	 * #link kbxStringAttribute}
	 */
	public kbxStringAttribute getErrLogFile() {
		return (kbxStringAttribute) m_oRas.InOutObject("getErrLogFile", m_oErrLogFile);
	}

	/**
	 * @return the ems attribute
	 * #link kbxStringAttribute}
	 */
	public kbxStringAttribute getEmq() {
		return (kbxStringAttribute) m_oRas.InOutObject("getEmq", m_oEmq);
	}

	/**
	 * @return the trace count
	 * #link kbxIntAttribute}
	 */
	public kbxIntAttribute getTraceCount() {
		return (kbxIntAttribute) m_oRas.InOutObject("getTraceCount", m_oTraceCount);
	}

	/**
	 * @return the failure trace conditional
	 * #link kbxTokenizedStringAttr}
	 */
	public kbxTokenizedStringAttr getTraceDump() {
		return (kbxTokenizedStringAttr) m_oRas.InOutObject("getTraceDump", m_oTraceDump);
	}

	/**
	 * @return the trace directory
	 * #link kbxStringAttribute}
	 */
	public kbxStringAttribute getTraceDir() {
		return (kbxStringAttribute) m_oRas.InOutObject("getTraceDir", m_oTraceDir);
	}

	/**
	 * @return the NLS directory
	 * #link kbxStringAttribute}
	 */
	public kbxStringAttribute getNlsDir() {
		return (kbxStringAttribute) m_oRas.InOutObject("getNlsDir", m_oNlsDir);
	}

	/**
	 * @return the max appl
	 * #link kbxIntAttribute}
	 */
	public kbxIntAttribute getMaxAppl() {
		return (kbxIntAttribute) m_oRas.InOutObject("getMaxAppl", m_oMaxAppl);
	}

	/**
	 * @return the transfer size
	 * #link kbxIntAttribute}
	 */
	public kbxIntAttribute getTransferSz() {
		return (kbxIntAttribute) m_oRas.InOutObject("getTransferSz", m_oTransferSz);
	}

	/**
	 * @return the check time
	 * #link kbxTimeAttribute}
	 */
	public kbxTimeAttribute getCheckTime() {
		return (kbxTimeAttribute) m_oRas.InOutObject("getCheckTime", m_oCheckTime);
	}

	/**
	 * @return the end to end days to keep
	 * #link kbxIntAttribute}
	 */
	public kbxIntAttribute getEteDays() {
		return (kbxIntAttribute) m_oRas.InOutObject("getEteDays", m_oEteDays);
	}

	/**
	 * @return the end to end entries to keep
	 * #link kbxIntAttribute}
	 */
	public kbxIntAttribute getEteEntries() {
		return (kbxIntAttribute) m_oRas.InOutObject("getEteEntries", m_oEteEntries);
	}

	/**
	 * @return the end to end active time
	 * #link kbxTimeAttribute}
	 */
	public kbxTimeAttribute getEteActive() {
		return (kbxTimeAttribute) m_oRas.InOutObject("getEteActive", m_oEteActive);
	}

	/**
	 * @return the end to end complete time
	 * #link kbxTimeAttribute}
	 */
	public kbxTimeAttribute getEteComplete() {
		return (kbxTimeAttribute) m_oRas.InOutObject("getEteComplete", m_oEteComplete);
	}

	/**
	 * @return the location
	 * #link kbxCommonNameAttribute}
	 */
	public kbxCommonNameAttribute getLocation() {
		return (kbxCommonNameAttribute) m_oRas.InOutObject("getLocation", m_oLocation);
	}

	/**
	 * @return the httpproxy
	 * #link kbxCommonNameAttribute}
	 */
	public kbxCommonNameAttribute getHttpProxy() {
		return (kbxCommonNameAttribute) m_oRas.InOutObject("getHttpProxy", m_oHttpProxy);
	}

	/**
	 * @return the logsize
	 * #link kbxIntAttribute}
	 */
	public kbxIntAttribute getLogSize() {
		return (kbxIntAttribute) m_oRas.InOutObject("getLogSize", m_oLogSize);
	}

	/**
	 * @return the lognum
	 * #link kbxIntAttribute}
	 */
	public kbxIntAttribute getLogNum() {
		return (kbxIntAttribute) m_oRas.InOutObject("getLogNum", m_oLogNum);
	}

	/**
	 * @return the LogStyle
	 * #link kbxLogStyleEnumAttr}
	 */
	public kbxLogStyleEnumAttr getLogStyle() {
		return (kbxLogStyleEnumAttr) m_oRas.InOutObject("getLogStyle", m_oLogStyle);
	}

	/**
	 * @return the Log Prefix
	 * #link kbxStringAttribute}
	 */
	public kbxStringAttribute getLogPrefix() {
		return (kbxStringAttribute) m_oRas.InOutObject("getLogPrefix", m_oLogPrefix);
	}

	/**
	 * @return the tibmaxtime
	 * #link kbxTimeAttribute}
	 */
	public kbxTimeAttribute getTibMaxTime() {
		return (kbxTimeAttribute) m_oRas.InOutObject("getTibMaxTime", m_oTibMaxTime);
	}

	/**
	 * @return the tibmaxdepth
	 * #link kbxIntAttribute}
	 */
	public kbxIntAttribute getTibMaxDepth() {
		return (kbxIntAttribute) m_oRas.InOutObject("getTibMaxDepth", m_oTibMaxDepth);
	}

	/**
	 * @return the tibmaxsize
	 * #link kbxIntAttribute}
	 */
	public kbxIntAttribute getTibMaxSize() {
		return (kbxIntAttribute) m_oRas.InOutObject("getTibMaxSize", m_oTibMaxSize);
	}

	/**
	 * @return the profilefields
	 */
	public kbxProfileFieldsAttr getProfileFields() {
		return (kbxProfileFieldsAttr) m_oRas.InOutObject("getProfileFields", m_oProfileFields);
	}

	/**
	 * Returns the entries referenced through the given attribute.
	 *
	 * @param i_oAttrName to recurse from
	 * @return array of children
	 */
	@Override
	public kbxDistinguishedName[] getChildren(String i_oAttrName) throws kbxRomException {
		m_oRas.Entry("getChildren");
		kbxDistinguishedName[] oResult = null;

		// Names are compared ignoring case, and a null name throws NullPointerException here. The
		// three reference attributes answer from their own child list, and every other name goes
		// to the superclass.
		if (i_oAttrName.equalsIgnoreCase("businessservice")) {
			oResult = m_oDefaultEms.getChildList();
		}
		else if (i_oAttrName.equalsIgnoreCase("Location")) {
			oResult = m_oLocation.getChildList();
		}
		else if (i_oAttrName.equalsIgnoreCase("httpproxy")) {
			oResult = m_oHttpProxy.getChildList();
		}
		else {
			oResult = super.getChildren(i_oAttrName);
		}

		return (kbxDistinguishedName[]) m_oRas.ExitObjectArray("getChildren", oResult);
	}

	/**
	 * Remove a reference by setting null on the attribute.
	 * Then write the entry.
	 *
	 * @param i_oAttrName to remove a reference to
	 * @param i_oChildDn whose reference to remove
	 */
	@Override
	public boolean removeReference(String i_oAttrName, kbxDistinguishedName i_oChildDn) throws kbxLDAPexception {
		m_oRas.Entry("removeReference");
		boolean bResult = false;
		// References are matched by common name only, ignoring case. A child DN under a different
		// parent but with the same CN also matches.
		String sToBeRemoved = i_oChildDn.getCnName();

		if (i_oAttrName.equalsIgnoreCase("businessservice")) {
			// The attribute is cleared only when it currently names this child. Any other value
			// leaves it untouched.
			if (m_oDefaultEms.getString().equalsIgnoreCase(sToBeRemoved)) {
				m_oDefaultEms.setNull(true); // clear the reference
				bResult = true;
			}
		}
		else if (i_oAttrName.equalsIgnoreCase("Location")) {
			if (m_oLocation.getString().equalsIgnoreCase(sToBeRemoved)) {
				m_oLocation.setNull(true); // clear the reference
				bResult = true;
			}
		}
		else if (i_oAttrName.equalsIgnoreCase("httpproxy")) {
			if (m_oHttpProxy.getString().equalsIgnoreCase(sToBeRemoved)) {
				m_oHttpProxy.setNull(true); // clear the reference
				bResult = true;
			}
		}

		// No local change happened, either because the name is not one of the three reference
		// attributes or because the value names another entry. The superclass then decides, and
		// this method writes nothing itself. Past this check the whole entry is written back. If
		// that write throws, the attribute stays cleared in memory and the exception propagates
		// without the exit trace.
		if (!bResult) {
			return m_oRas.ExitBoolean("removeReference", super.removeReference(i_oAttrName, i_oChildDn));
		}

		// if we changed stuff, then change the server
		m_oParentPlugIn.getDir().modify(this);

		return m_oRas.ExitBoolean("removeReference", bResult);
	}

	/*
	 * Rename based on the common name. Then write the entry.
	 *
	 * @param i_oPointAttr other than DN to modify
	 * @param i_oCurDn of reference
	 * @param i_oNewDn of reference
	 * @return true if rename occurred
	 */
	@Override
	public boolean renameReference(String i_oPointAttr, kbxDistinguishedName i_oCurDn,
									kbxDistinguishedName i_oNewDn)  throws kbxLDAPexception {
		m_oRas.Entry("renameReference");
		boolean bResult = false;
		String sCurName = i_oCurDn.getCnName();
		String sNewName = i_oNewDn.getCnName();

		if (i_oPointAttr.equalsIgnoreCase("businessservice")) {
			// The value is replaced only when it matches the current CN, and only the new DN's CN
			// is stored, not the full DN.
			if (m_oDefaultEms.getString().equalsIgnoreCase(sCurName)) {
				m_oDefaultEms.setString(sNewName);
				bResult = true;
			}
		}
		else if (i_oPointAttr.equalsIgnoreCase("Location")) {
			if (m_oLocation.getString().equalsIgnoreCase(sCurName)) {
				m_oLocation.setString(sNewName);
				bResult = true;
			}
		}
		else if (i_oPointAttr.equalsIgnoreCase("httpproxy")) {
			if (m_oHttpProxy.getString().equalsIgnoreCase(sCurName)) {
				m_oHttpProxy.setString(sNewName);
				bResult = true;
			}
		}

		// The same fallback applies as in removeReference. A local rename is written back with the
		// whole entry. If the write throws, the new name stays in memory and the exit trace is
		// skipped.
		if (!bResult) {
			return (m_oRas.ExitBoolean("renameReference", super.renameReference(i_oPointAttr, i_oCurDn, i_oNewDn)));
		}

		// if we changed stuff, then change the server
		m_oParentPlugIn.getDir().modify(this);

		return (m_oRas.ExitBoolean("renameReference", bResult));
	}

	//
	// instance vars
	//

	private kbxIlsQueueMgrAttribute m_oDefaultMqsQm = null;
	private kbxStringAttribute m_oMqQmodel = null;
	private kbxStringAttribute m_oNodeKey = null;
	private kbxNodeMQSeriesV5EnumAttr m_oMqsV5 = null;
	private kbxMqOptionsEnumAttr m_oMqOptions = null;
	private kbxIntAttributeDefault m_oCacheSize = null;
	private kbxTimeMinutesAttributeDefault m_oCacheRetain = null;
	private kbxIntAttributeDefault m_oDirCacheSize = null;
	private kbxTimeAttributeDefault m_oDirCacheRetain = null;
	private kbxIntAttributeDefault m_oRtCacheSize = null;
	private kbxTimeAttributeDefault m_oRtCacheRetain = null;
	private kbxTimeAttributeDefault m_oBrCacheRetain = null;
	private kbxYesNoEnumAttr m_oPersist = null;
	private kbxTokenizedStringAttr m_oSysLogInfo = null;
	private kbxCommonNameAttribute m_oDefaultEms = null;
	private kbxStringAttribute m_oErrLogFile = null;
	private kbxStringAttribute m_oEmq = null;
	private kbxIntAttribute m_oTraceCount = null;
	private kbxTokenizedStringAttr m_oTraceDump = null;
	private kbxStringAttribute m_oTraceDir = null;
	private kbxStringAttribute m_oNlsDir = null;
	private kbxIntAttributeDefault m_oMaxAppl = null;
	private kbxIntAttributeDefault m_oTransferSz = null;
	private kbxTimeAttributeDefault m_oCheckTime = null;
	private kbxIntAttributeDefault m_oEteDays = null;
	private kbxIntAttributeDefault m_oEteEntries = null;
	private kbxTimeAttributeDefault m_oEteActive = null;
	private kbxTimeAttributeDefault m_oEteComplete = null;
	private kbxCommonNameAttribute m_oLocation = null;
	private kbxCommonNameAttribute m_oHttpProxy = null;
	private kbxIntAttributeDefault m_oLogSize = null;
	private kbxIntAttributeDefault m_oLogNum = null;
	private kbxLogStyleEnumAttr m_oLogStyle = null;
	private kbxStringAttribute m_oLogPrefix = null;
	private kbxTimeAttributeDefault m_oTibMaxTime = null;
	private kbxIntAttribute m_oTibMaxDepth = null;
	private kbxIntAttribute m_oTibMaxSize = null;
	private kbxProfileFieldsAttr m_oProfileFields;

	/**
	 * This trace is static and created when the class initializes, so the constructor can trace
	 * before any instance field is assigned. One trace object is shared by every instance.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxProfileNodeStanza");

}
