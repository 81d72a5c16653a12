/*
 * Models a directory entry of type "Node" as a fixed set of typed attribute objects. The
 * constructor builds each attribute with its directory name, a label looked up from a resource key
 * and, for many of them, a default value, then registers it with the kbxDirEntry base through
 * addAttr. The getters pass each attribute object through the static trace helper and hand it
 * back, so callers work on the attribute itself. getChildren, removeReference and renameReference
 * handle the four common-name reference attributes (NodeProfile, businessservice, Location,
 * httpproxy) locally and pass every other case to the base class. removeReference and
 * renameReference save the whole entry through the parent plug-in's directory after a local match.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxIlsQueueMgrAttribute;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxLogStyleEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxMqOptionsEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxNodeMQSeriesV5EnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttributeDefault;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxTimeAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxTimeAttributeDefault;
import com.rallanix.roma.kbxrom.Attribute.kbxTimeMinutesAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxTimeMinutesAttributeDefault;
import com.rallanix.roma.kbxrom.Attribute.kbxTokenizedStringAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxYesNoEnumAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/**************************************************************/
/* kbxNodeStanza represents a Node LDAP stanza.               */
/**************************************************************/
public class kbxNodeStanza extends kbxDirEntry
{
    /**
     * Prefix for every resource key below: each key appends a two-digit even suffix, so
     * DEFAULT_MQSQM is "1NdStz10" and TIB_MAXTIME is "1NdStz76"; a new key needs a suffix that is
     * not already taken.
     */
    public final static String CLASSID      = "1NdStz";

    /**
     * The constructor passes each of these keys to kbxResources.getString to get the display label
     * of the matching attribute.
     */
    public final static String DEFAULT_MQSQM     =
                                               CLASSID + "10";
    public final static String MQS_MODEL         =
                                               CLASSID + "12";
    public final static String  MQS_NODEKEY      =
                                               CLASSID + "16";
    public final static String CACHE_SIZE        =
                                               CLASSID + "20";
    public final static String CACHE_RETAIN      =
                                               CLASSID + "22";
    public final static String DIR_CACHE_SIZE    =
                                               CLASSID + "24";
    public final static String DIR_CACHE_RETAIN  =
                                               CLASSID + "26";
    public final static String RTE_CACHE_RETAIN  =
                                               CLASSID + "28";
    public final static String BRI_CACHE_RETAIN  =
                                               CLASSID + "30";
    public final static String RTE_CACHE_SIZE    =
                                               CLASSID + "32";
    public final static String PERSISTENT_SRCH   =
                                               CLASSID + "34";
    public final static String SYSLOG_INFO       =
                                               CLASSID + "36";
    public final static String DEFAULT_EMS       =
                                               CLASSID + "38";
    public final static String ERRLOG_FILE       =
                                               CLASSID + "40";
    public final static String EMQ               =
                                               CLASSID + "42";
    public final static String TRACE_COUNT       =
                                               CLASSID + "44";
    public final static String TRACE_DUMP        =
                                               CLASSID + "46";
    public final static String TRACE_DIR         =
                                               CLASSID + "48";
    public final static String NLS_DIR           =
                                               CLASSID + "50";
    public final static String MAX_APPL          =
                                               CLASSID + "52";
    public final static String TRANSFER_SZ       =
                                               CLASSID + "54";
    public final static String CHECK_TIME        =
                                               CLASSID + "56";
    public final static String ETE_DAYS        =
                                               CLASSID + "58";
    public final static String ETE_ENTRIES        =
                                               CLASSID + "60";
    public final static String ETE_ACTIVE        =
                                               CLASSID + "62";
    public final static String ETE_COMPLETE        =
                                               CLASSID + "64";
    public final static String LOCATION        =
                                               CLASSID + "66";
    public final static String HTTP_PROXY        =
                                               CLASSID + "68";
    public final static String LOG_SIZE        =
                                               CLASSID + "70";
    public final static String LOG_NUM        =
                                               CLASSID + "72";
    public final static String LOG_PREFIX        =
                                               CLASSID + "74";
    public final static String TIB_MAXTIME        =
                                               CLASSID + "76";
    public final static String TIB_MAXDEPTH        =
                                               CLASSID + "78";
    public final static String TIB_MAXSIZE        =
                                               CLASSID + "80";

    //use to check values for max appl (5-1000)
    public final static int iMAX_APPL_MIN = 5;
    /**
     * Only the MAXAPPL_DEFAULT value of 10, declared near the end of the class, is used in this
     * class for maxappl; it lies inside this 5 to 1000 range.
     */
    public final static int iMAX_APPL_MAX = 1000;

    //use to check values for transfer size (15-100)
    public final static int iTRANSFERSZ_MIN = 15;
    /**
     * The transfersz attribute is built with iTRANSFERSZ_DEFAULT, so a new node starts at 20,
     * inside 15 to 100.
     */
    public final static int iTRANSFERSZ_MAX = 100;
    public final static int iTRANSFERSZ_DEFAULT = 20;

    //use to check values for check time (60-3600 seconds)
    public final static int iCHECKTIME_MIN = 60;
    /**
     * Written as 60*60 so the upper bound reads as one hour, 3600 seconds.
     */
    public final static int iCHECKTIME_MAX = 60*60;
    /**
     * Passed as the default to the checktime kbxTimeAttributeDefault, giving 300 seconds, five
     * minutes, inside the 60 to 3600 range.
     */
    public final static int iCHECKTIME_DEFAULT = 300;


    //use to check values for ete max days (1-30)
    public final static int iETEDAYS_MIN = 1;
    /**
     * The etewdays attribute starts at iETEDAYS_DEFAULT, 7, inside 1 to 30.
     */
    public final static int iETEDAYS_MAX = 30;
    public final static int iETEDAYS_DEFAULT = 7;

    //use to check values for ete # entries (100-1000)
    public final static int iETEENTRIES_MIN = 100;
    /**
     * The etewentries attribute starts at 200, inside 100 to 1000.
     */
    public final static int iETEENTRIES_MAX = 1000;
    public final static int iETEENTRIES_DEFAULT = 200;

    //use to check values for ete active (30-600)
    public final static int iETEACTIVE_MIN = 30;
    /**
     * The etewactive attribute is a time attribute that starts at 300, inside 30 to 600.
     */
    public final static int iETEACTIVE_MAX = 600;
    public final static int iETEACTIVE_DEFAULT = 300;

    //use to check values for ete complete (30-600)
    public final static int iETECOMPLETE_MIN = 30;
    /**
     * The etewcomplete attribute uses the same range and default as etewactive, 30 to 600 with
     * 300.
     */
    public final static int iETECOMPLETE_MAX = 600;
    public final static int iETECOMPLETE_DEFAULT = 300;


    //use to check values for log size (64K-max positive)
    public final static int iLOGSIZE_DEFAULT = 1024*1024;
    /**
     * 64*1024 is 65536, the smallest log size in this range; the default above is 1024*1024,
     * 1048576, sixteen times that.
     */
    public final static int iLOGSIZE_MIN = 64*1024;
    /**
     * Equal to Integer.MAX_VALUE, 2147483647, so an upper check with <= cannot reject any positive
     * int.
     */
    public final static int iLOGSIZE_MAX = 0x7fffffff; // max positive int

    //use to check values for log count (1-max positive)
    public final static int iLOGNUM_DEFAULT = 3;
    public final static int iLOGNUM_MIN = 1;
    /**
     * Same bound as iLOGSIZE_MAX; the count default of 3 sits just above the minimum of 1.
     */
    public final static int iLOGNUM_MAX =  0x7fffffff; // max positive int



    /**
     * Needs a non-null oKbxDN, because its toString result becomes the entry name given to
     * kbxDirEntry along with the type "Node". The instance field initializers that set every
     * attribute to null run right after super returns, before the body below, so the assignments
     * made here are the ones that stay. Each attribute is built and then added at once, so no
     * attribute is registered before it exists.
     */
    public kbxNodeStanza(kbxStanzaPlugIn oParentPlugIn, kbxDistinguishedName oKbxDN)
    {
        super(oParentPlugIn, oKbxDN.toString(), "Node");
        // m_oRas is static and set when the class loads, so it can be used here, right after super
        // returns; Entry here pairs with ExitVoid at the end.
        m_oRas.Entry("kbxNodeStanza");

        //create attributes and add to list always
        m_oNodeProfile  = new kbxCommonNameAttribute("nodeprofile", kbxResources.getString("1PNdPlg2"), oParentPlugIn, this, "NodeProfile");
        // The node profile label comes from key "1PNdPlg2", outside the CLASSID series. Its last
        // constructor argument, "NodeProfile", is the exact name that getChildren, removeReference
        // and renameReference test for.
        this.addAttr(m_oNodeProfile);
        m_oDefaultMqsQm = new kbxIlsQueueMgrAttribute("mqqmgr", kbxResources.getString(DEFAULT_MQSQM));
        this.addAttr(m_oDefaultMqsQm);
        m_oMqQmodel     = new kbxStringAttribute("mqqmodel", kbxResources.getString(MQS_MODEL));
        this.addAttr(m_oMqQmodel);
        m_oNodeKey      = new kbxStringAttribute("nodekey", kbxResources.getString(MQS_NODEKEY));
        this.addAttr(m_oNodeKey);
        // The two enum attributes take no arguments, so their directory names and labels come from
        // their own classes rather than from this constructor.
        m_oMqsV5        = new kbxNodeMQSeriesV5EnumAttr();
        this.addAttr(m_oMqsV5);
        m_oMqOptions    = new kbxMqOptionsEnumAttr();
        this.addAttr(m_oMqOptions);
        // CACHESIZE_DEFAULT is declared near the end of the class; a static final int is a
        // compile-time constant, so it can be used here before its declaration.
        m_oCacheSize    = new kbxIntAttributeDefault("cachesize", kbxResources.getString(CACHE_SIZE),CACHESIZE_DEFAULT);
        this.addAttr(m_oCacheSize);
        // cacheretain is the only attribute built on the minutes-based time class, and
        // getCacheRetain exposes it as kbxTimeMinutesAttribute; its default is 5.
        m_oCacheRetain  = new kbxTimeMinutesAttributeDefault("cacheretain", kbxResources.getString(CACHE_RETAIN),CACHERETAIN_DEFAULT);
        this.addAttr(m_oCacheRetain);
        // The directory cache is stored as csize with default 65535 and as ctime with default 300.
        m_oDirCacheSize = new kbxIntAttributeDefault("csize", kbxResources.getString(DIR_CACHE_SIZE), CSIZE_DEFAULT);
        this.addAttr(m_oDirCacheSize);
        m_oDirCacheRetain = new kbxTimeAttributeDefault("ctime", kbxResources.getString(DIR_CACHE_RETAIN), CTIME_DEFAULT);
        this.addAttr(m_oDirCacheRetain);
        // The route cache is stored as rtesize with default 10 and as rtetime with default 900;
        // britime below also defaults to 900.
        m_oRtCacheSize  = new kbxIntAttributeDefault("rtesize", kbxResources.getString(RTE_CACHE_SIZE), RTESIZE_DEFAULT);
        this.addAttr(m_oRtCacheSize);
        m_oRtCacheRetain = new kbxTimeAttributeDefault("rtetime", kbxResources.getString(RTE_CACHE_RETAIN), RTETIME_DEFAULT);
        this.addAttr(m_oRtCacheRetain);
        m_oBrCacheRetain = new kbxTimeAttributeDefault("britime", kbxResources.getString(BRI_CACHE_RETAIN), BRITIME_DEFAULT);
        this.addAttr(m_oBrCacheRetain);
        // persist and the two tokenized attributes below get no default value.
        m_oPersist      = new kbxYesNoEnumAttr("persist", kbxResources.getString(PERSISTENT_SRCH));
        this.addAttr(m_oPersist);
        m_oSysLogInfo   = new kbxTokenizedStringAttr("log", kbxResources.getString(SYSLOG_INFO));
        this.addAttr(m_oSysLogInfo);
        // Stored under the directory name "deadletter", but it refers to "businessservice"
        // entries; the reference methods match on "businessservice", not "deadletter".
        m_oDefaultEms   = new kbxCommonNameAttribute("deadletter", kbxResources.getString(DEFAULT_EMS), oParentPlugIn, this, "businessservice");
        this.addAttr(m_oDefaultEms);
        m_oErrLogFile   = new kbxStringAttribute("logfilename", kbxResources.getString(ERRLOG_FILE));
        this.addAttr(m_oErrLogFile);
        // The directory name "ems" is kept in m_oEmq and returned by getEmq; it is a plain string,
        // not a reference to another entry.
        m_oEmq          = new kbxStringAttribute("ems", kbxResources.getString(EMQ));
        this.addAttr(m_oEmq);
        // failuretracesize is a plain kbxIntAttribute with no default, unlike the cache sizes.
        m_oTraceCount   = new kbxIntAttribute("failuretracesize", kbxResources.getString(TRACE_COUNT));
        this.addAttr(m_oTraceCount);
        m_oTraceDump    = new kbxTokenizedStringAttr("failuretracecond", kbxResources.getString(TRACE_DUMP));
        this.addAttr(m_oTraceDump);
        m_oTraceDir     = new kbxStringAttribute("failuretracedir", kbxResources.getString(TRACE_DIR));
        this.addAttr(m_oTraceDir);
        m_oNlsDir       = new kbxStringAttribute("nlslocaledir", kbxResources.getString(NLS_DIR));
        this.addAttr(m_oNlsDir);
        // maxappl starts at MAXAPPL_DEFAULT, 10, and transfersz starts at iTRANSFERSZ_DEFAULT, 20.
        m_oMaxAppl      = new kbxIntAttributeDefault("maxappl", kbxResources.getString(MAX_APPL),MAXAPPL_DEFAULT);
        this.addAttr(m_oMaxAppl);
        m_oTransferSz   = new kbxIntAttributeDefault("transfersz", kbxResources.getString(TRANSFER_SZ), iTRANSFERSZ_DEFAULT);
        this.addAttr(m_oTransferSz);
        m_oCheckTime    = new kbxTimeAttributeDefault("checktime", kbxResources.getString(CHECK_TIME), iCHECKTIME_DEFAULT);
        this.addAttr(m_oCheckTime);
        // The four ete attributes use the i-prefixed defaults above: 7 days, 200 entries, and 300
        // each for active and complete.
        m_oEteDays      = new kbxIntAttributeDefault("etewdays", kbxResources.getString(ETE_DAYS), iETEDAYS_DEFAULT);
        this.addAttr(m_oEteDays);
        m_oEteEntries   = new kbxIntAttributeDefault("etewentries", kbxResources.getString(ETE_ENTRIES), iETEENTRIES_DEFAULT);
        this.addAttr(m_oEteEntries);
        m_oEteActive    = new kbxTimeAttributeDefault("etewactive", kbxResources.getString(ETE_ACTIVE), iETEACTIVE_DEFAULT);
        this.addAttr(m_oEteActive);
        m_oEteComplete  = new kbxTimeAttributeDefault("etewcomplete", kbxResources.getString(ETE_COMPLETE), iETECOMPLETE_DEFAULT);
        this.addAttr(m_oEteComplete);
        // location and httpproxy are the last two reference attributes; their type strings
        // "Location" and "httpproxy" are the names the reference methods look for.
        m_oLocation     = new kbxCommonNameAttribute("location", kbxResources.getString(LOCATION), oParentPlugIn, this, "Location");
        this.addAttr(m_oLocation);
        m_oHttpProxy    = new kbxCommonNameAttribute("httpproxy", kbxResources.getString(HTTP_PROXY), oParentPlugIn, this, "httpproxy");
        this.addAttr(m_oHttpProxy);
        m_oLogSize = new kbxIntAttributeDefault("logsize", kbxResources.getString(LOG_SIZE), iLOGSIZE_DEFAULT);
        // logsize and lognum are the only attributes here that also get setInt with their default,
        // so the value 1048576 (and 3 for lognum below) is stored directly as well as given as the
        // default.
        m_oLogSize.setInt(iLOGSIZE_DEFAULT);
        this.addAttr(m_oLogSize);
        m_oLogNum = new kbxIntAttributeDefault("lognum", kbxResources.getString(LOG_NUM), iLOGNUM_DEFAULT);
        m_oLogNum.setInt(iLOGNUM_DEFAULT);
        this.addAttr(m_oLogNum);
        // The log style enum, like the MQ enums, takes no arguments.
        m_oLogStyle     = new kbxLogStyleEnumAttr();
        this.addAttr(m_oLogStyle);
        m_oLogPrefix = new kbxStringAttribute("logprefix", kbxResources.getString(LOG_PREFIX));
        this.addAttr(m_oLogPrefix);
        // tibmaxtime defaults to TIBMAXTIME_DEFAULT, 60, while tibmaxdepth and tibmaxsize below
        // are plain int attributes with no default.
        m_oTibMaxTime = new kbxTimeAttributeDefault("tibmaxtime", kbxResources.getString(TIB_MAXTIME), TIBMAXTIME_DEFAULT);
        this.addAttr(m_oTibMaxTime);
        m_oTibMaxDepth = new kbxIntAttribute("tibmaxdepth", kbxResources.getString(TIB_MAXDEPTH));
        this.addAttr(m_oTibMaxDepth);
        m_oTibMaxSize = new kbxIntAttribute("tibmaxsize", kbxResources.getString(TIB_MAXSIZE));
        this.addAttr(m_oTibMaxSize);
        m_oRas.ExitVoid("kbxNodeStanza");
    }


    /**
     * returns the current Profile  IE the COMPONENT
     * @return kbxCommonNameAttribute
     */
    public kbxCommonNameAttribute getProfile()
    {
        // Like every getter below, this passes its field to m_oRas.InOutObject to trace the call
        // and casts the Object it returns back to the field's type. It returns the "nodeprofile"
        // attribute.
        return (kbxCommonNameAttribute)m_oRas.InOutObject("getProfile", m_oNodeProfile);
    }

    public kbxIlsQueueMgrAttribute getDefaultMqsQm()
    {
        // Returns the "mqqmgr" queue manager attribute, whose label uses key DEFAULT_MQSQM.
        return (kbxIlsQueueMgrAttribute)m_oRas.InOutObject("getDefaultMqsQm", m_oDefaultMqsQm);
    }

    public kbxStringAttribute getMqQmodel()
    {
        return (kbxStringAttribute)m_oRas.InOutObject("getMqQmodel",m_oMqQmodel);
    }

    public kbxStringAttribute getNodeKey()
    {
    	return (kbxStringAttribute)m_oRas.InOutObject("getNodeKey",m_oNodeKey);
    }

    public kbxNodeMQSeriesV5EnumAttr getMqsV5()
    {
    	return (kbxNodeMQSeriesV5EnumAttr)m_oRas.InOutObject("getMqsV5",m_oMqsV5);
    }

    public kbxMqOptionsEnumAttr getMqOptions()
    {
    	return (kbxMqOptionsEnumAttr)m_oRas.InOutObject("getMqOptions",m_oMqOptions);
    }

    /**
     * The field is a kbxIntAttributeDefault, but callers see only the kbxIntAttribute type.
     */
    public kbxIntAttribute getCacheSize()
    {
    	return (kbxIntAttribute)m_oRas.InOutObject("getCacheSize",m_oCacheSize);
    }

    public kbxTimeMinutesAttribute getCacheRetain()
    {
    	// Returns the minutes-based cacheretain attribute, not one of the second-based time
    	// attributes.
    	return (kbxTimeMinutesAttribute)m_oRas.InOutObject("getCacheRetain",m_oCacheRetain);
    }

    public kbxIntAttribute getDirCacheSize()
    {
    	// The directory cache getters return csize and ctime.
    	return (kbxIntAttribute)m_oRas.InOutObject("getDirCacheSize",m_oDirCacheSize);
    }

    public kbxTimeAttribute getDirCacheRetain()
    {
    	return (kbxTimeAttribute)m_oRas.InOutObject("getDirCacheRetain",m_oDirCacheRetain);
    }

    public kbxTimeAttribute getRouteCacheRetain()
    {
    	// The route getters return rtetime here and rtesize below; the bridge getter between them
    	// returns britime.
    	return (kbxTimeAttribute)m_oRas.InOutObject("getRouteCacheRetain",m_oRtCacheRetain);
    }

    public kbxTimeAttribute getBridgeCacheRetain()
    {
    	return (kbxTimeAttribute)m_oRas.InOutObject("getBridgeCacheRetain", m_oBrCacheRetain);
    }

    public kbxIntAttribute getRouteCacheSize()
    {
    	return (kbxIntAttribute)m_oRas.InOutObject("getRouteCacheSize", m_oRtCacheSize);
    }

    public kbxYesNoEnumAttr getPersist()
    {
    	return (kbxYesNoEnumAttr)m_oRas.InOutObject("getPersist", m_oPersist);
    }

    public kbxTokenizedStringAttr getSysLogInfo()
    {
    	return (kbxTokenizedStringAttr)m_oRas.InOutObject("getSysLogInfo", m_oSysLogInfo);
    }

    public kbxCommonNameAttribute getDefaultEms()
    {
    	// Returns the attribute stored as "deadletter", whose references point to businessservice
    	// entries.
    	return (kbxCommonNameAttribute)m_oRas.InOutObject("getDefaultEms", m_oDefaultEms);
    }

    public kbxStringAttribute getErrLogFile()
    {
    	return (kbxStringAttribute)m_oRas.InOutObject("getErrLogFile", m_oErrLogFile);
    }

    public kbxStringAttribute getEmq()
    {
    	// Returns the "ems" string attribute, not the deadletter reference returned by
    	// getDefaultEms.
    	return (kbxStringAttribute)m_oRas.InOutObject("getEmq", m_oEmq);
    }

    public kbxIntAttribute getTraceCount()
    {
    	// The failure trace getters return failuretracesize, failuretracecond and failuretracedir.
    	return (kbxIntAttribute)m_oRas.InOutObject("getTraceCount", m_oTraceCount);
    }

    public kbxTokenizedStringAttr getTraceDump()
    {
    	return (kbxTokenizedStringAttr)m_oRas.InOutObject("getTraceDump", m_oTraceDump);
    }

    public kbxStringAttribute getTraceDir()
    {
    	return (kbxStringAttribute)m_oRas.InOutObject("getTraceDir", m_oTraceDir);
    }

    public kbxStringAttribute getNlsDir()
    {
    	return (kbxStringAttribute)m_oRas.InOutObject("getNlsDir", m_oNlsDir);
    }

    public kbxIntAttribute getMaxAppl()
    {
    	// Returns maxappl, whose value is meant to lie within iMAX_APPL_MIN to iMAX_APPL_MAX.
    	return (kbxIntAttribute)m_oRas.InOutObject("getMaxAppl",m_oMaxAppl);
    }

    public kbxIntAttribute getTransferSz()
    {
    	return (kbxIntAttribute)m_oRas.InOutObject("getTransferSz",m_oTransferSz);
    }

    public kbxTimeAttribute getCheckTime()
    {
    	// Returns checktime, a seconds-based time attribute whose default is 300.
    	return (kbxTimeAttribute)m_oRas.InOutObject("getCheckTime",m_oCheckTime);
    }
    public kbxIntAttribute getEteDays()
    {
    	// The ete getters return etewdays, etewentries, etewactive and etewcomplete.
    	return (kbxIntAttribute)m_oRas.InOutObject("getEteDays",m_oEteDays);
    }
    public kbxIntAttribute getEteEntries()
    {
    	return (kbxIntAttribute)m_oRas.InOutObject("getEteEntries",m_oEteEntries);
    }
    public kbxTimeAttribute getEteActive()
    {
    	return (kbxTimeAttribute)m_oRas.InOutObject("getEteActive",m_oEteActive);
    }
    public kbxTimeAttribute getEteComplete()
    {
    	return (kbxTimeAttribute)m_oRas.InOutObject("getEteComplete",m_oEteComplete);
    }

    public kbxCommonNameAttribute getLocation()
    {
    	// Location and httpproxy are both reference attributes; getChildren and the reference
    	// methods work through these same fields.
    	return (kbxCommonNameAttribute)m_oRas.InOutObject("getLocation", m_oLocation);
    }

    public kbxCommonNameAttribute getHttpProxy()
    {
    	return (kbxCommonNameAttribute)m_oRas.InOutObject("getHttpProxy", m_oHttpProxy);
    }

    public kbxIntAttribute getLogSize()
    {
    	// The log getters return logsize and lognum, which start with their defaults already set,
    	// then logstyle and logprefix.
    	return (kbxIntAttribute)m_oRas.InOutObject("getLogSize",m_oLogSize);
    }

    public kbxIntAttribute getLogNum()
    {
    	return (kbxIntAttribute)m_oRas.InOutObject("getLogNum",m_oLogNum);
    }
    public kbxLogStyleEnumAttr getLogStyle()
    {
    	return (kbxLogStyleEnumAttr)m_oRas.InOutObject("getLogStyle",m_oLogStyle);
    }
    public kbxStringAttribute getLogPrefix()
    {
    	return (kbxStringAttribute)m_oRas.InOutObject("getLogPrefix",m_oLogPrefix);
    }

    public kbxTimeAttribute getTibMaxTime()
    {
    	// The tib getters return tibmaxtime, with default 60, and the two int attributes that have
    	// no default.
    	return (kbxTimeAttribute)m_oRas.InOutObject("getTibMaxTime", m_oTibMaxTime);
    }

    public kbxIntAttribute getTibMaxDepth()
    {
    	return (kbxIntAttribute)m_oRas.InOutObject("getTibMaxDepth", m_oTibMaxDepth);
    }

    public kbxIntAttribute getTibMaxSize()
    {
    	return (kbxIntAttribute)m_oRas.InOutObject("getTibMaxSize", m_oTibMaxSize);
    }

    /**
     * returns the children of this entry for the specified attribute. e.g.
     * given attributeName="attr", it would return anything in attr=Child,. that
     * is, whatever class Child is.
     *
     * @param attributeName String
     * @throws kbxRomException
     * @return kbxDistinguishedName[]
     */
    public kbxDistinguishedName[] getChildren(String attributeName) throws kbxRomException
    {
        // attributeName must not be null, because equals is called on it. Unlike removeReference
        // and renameReference, the match here is case-sensitive, so "location" skips the Location
        // branch and goes to super.getChildren, while removeReference would treat it as Location.
        m_oRas.Entry("getChildren");
        String sZero = null;
        kbxDistinguishedName[] childList = null;

        // Each branch returns the child list of the reference attribute whose type string matches,
        // and any other name goes to the base class.
        if (attributeName.equals("NodeProfile"))
        {

    		childList = m_oNodeProfile.getChildList();
        }
        else if (attributeName.equals("businessservice"))
        {
    		childList = m_oDefaultEms.getChildList();
        }
        else if (attributeName.equals("Location"))
        {
    		childList = m_oLocation.getChildList();
        }
        else if (attributeName.equals("httpproxy"))
        {
    		childList = m_oHttpProxy.getChildList();
        }
        else
        {
            childList = super.getChildren(attributeName);
        }
        // The trace exit returns the list as Object[], so it is cast back to
        // kbxDistinguishedName[].
        return (kbxDistinguishedName[])m_oRas.ExitObjectArray("getChildren", childList);
    }

    /**
     * Removes a child entry from a parent by removing the reference to that entry.
     *
     * @param attributeName String
     * @param dn kbxDistinguishedName
     * @throws kbxLDAPexception
     * @return boolean
     */
    public boolean removeReference(String attributeName, kbxDistinguishedName dn) throws kbxLDAPexception
    {
        // Clears at most one reference: the else-if chain selects one attribute by
        // case-insensitive name, and it is cleared only if its current value equals the dn's
        // common name, ignoring case.
        m_oRas.Entry("removeReference");
        boolean bMatch = false;
        // Only the cn part of dn is compared, so two DNs with the same cn under different parents
        // match the same value.
        String sName = dn.getCnName();

        if (attributeName.equalsIgnoreCase("NodeProfile"))
        {
            if (m_oNodeProfile.getString().equalsIgnoreCase(sName))
            {
                // setNull(true) marks the attribute empty instead of giving it an empty string.
                m_oNodeProfile.setNull(true);
            	bMatch = true;
            }
        }
        else if (attributeName.equalsIgnoreCase("businessservice"))
        {
            if (m_oDefaultEms.getString().equalsIgnoreCase(sName))
            {
                m_oDefaultEms.setNull(true);
            	bMatch = true;
            }
        }
        else if (attributeName.equalsIgnoreCase("Location"))
        {
            if (m_oLocation.getString().equalsIgnoreCase(sName))
            {
                m_oLocation.setNull(true);
            	bMatch = true;
            }
        }
        else if (attributeName.equalsIgnoreCase("httpproxy"))
        {
            if (m_oHttpProxy.getString().equalsIgnoreCase(sName))
            {
                m_oHttpProxy.setNull(true);
            	bMatch = true;
            }
        }
        // With no local match, whether the name is unknown or the value differs, the call goes to
        // super.removeReference; for example "Location" set to "Lab1" with a dn whose cn is "Lab2"
        // is passed to the base class. On a match the entry is saved through the parent plug-in's
        // directory with modify, and only then is true returned; if modify throws
        // kbxLDAPexception, the attribute stays cleared in memory.
        if (bMatch == false)
        {
            return m_oRas.ExitBoolean("removeReference", super.removeReference(attributeName, dn));
        }
        else
        {
           //save
            m_oParentPlugIn.getDir().modify(this);
	        return m_oRas.ExitBoolean("removeReference", bMatch);
        }
    }

    /**
     * Rename a reference to some object in dit. The rename may require a save.
     *
     * @param attributeName String
     * @param oldName kbxDistinguishedName
     * @param newName kbxDistinguishedName
     * @throws kbxLDAPexception
     * @return boolean
     */
    public boolean renameReference(String attributeName, kbxDistinguishedName oldName, kbxDistinguishedName newName)
        throws kbxLDAPexception
    {
        // Works like removeReference, but on a match it stores the new dn's common name in place
        // of the old one. For example, businessservice holding "BsA" with oldName cn "bsa" and
        // newName cn "BsB" becomes "BsB", because the comparison ignores case.
        m_oRas.Entry("renameReference");
        boolean bMatch = false;
        String sOld = oldName.getCnName();
        String sNew = newName.getCnName();

        if (attributeName.equalsIgnoreCase("NodeProfile"))
        {
            if (m_oNodeProfile.getString().equalsIgnoreCase(sOld))
            {
                // The stored value is the cn only, matching the cn-only comparison above.
                m_oNodeProfile.setString(sNew);
            	bMatch = true;
            }
        }
        else if (attributeName.equalsIgnoreCase("businessservice"))
        {
            if (m_oDefaultEms.getString().equalsIgnoreCase(sOld))
            {
                m_oDefaultEms.setString(sNew);
            	bMatch = true;
            }
        }
        else if (attributeName.equalsIgnoreCase("Location"))
        {
            if (m_oLocation.getString().equalsIgnoreCase(sOld))
            {
                m_oLocation.setString(sNew);
            	bMatch = true;
            }
        }
        else if (attributeName.equalsIgnoreCase("httpproxy"))
        {
            if (m_oHttpProxy.getString().equalsIgnoreCase(sOld))
            {
                m_oHttpProxy.setString(sNew);
            	bMatch = true;
            }
        }


        // With no local match the base class decides the result. On a match the entry is written
        // back with modify before true is returned, and an exception from modify leaves the
        // in-memory rename in place.
        if (bMatch == false)
        {
            return m_oRas.ExitBoolean("renameReference", super.renameReference(attributeName, oldName, newName));
        }
        else
        {
       //we need to save overall
         	m_oParentPlugIn.getDir().modify(this);
	        return m_oRas.ExitBoolean("renameReference", bMatch);
        }
    }

//Chapter - general node attributes
    private kbxCommonNameAttribute m_oNodeProfile    = null;
    /**
     * Every field is null until the constructor assigns it; the getters and reference methods
     * assume the constructor has finished.
     */
    private kbxIlsQueueMgrAttribute m_oDefaultMqsQm   = null;
    private kbxStringAttribute m_oMqQmodel        = null;
    private kbxStringAttribute m_oNodeKey         = null;
    private kbxNodeMQSeriesV5EnumAttr m_oMqsV5    = null;
    private kbxMqOptionsEnumAttr m_oMqOptions     = null;
    private kbxIntAttributeDefault m_oCacheSize    = null;
    private kbxTimeMinutesAttributeDefault m_oCacheRetain  = null;
    private kbxIntAttributeDefault m_oDirCacheSize = null;
    private kbxTimeAttributeDefault m_oDirCacheRetain = null;
    private kbxIntAttributeDefault m_oRtCacheSize  = null;
    private kbxTimeAttributeDefault m_oRtCacheRetain = null;
    private kbxTimeAttributeDefault  m_oBrCacheRetain = null;
    private kbxYesNoEnumAttr m_oPersist   = null;
    private kbxTokenizedStringAttr m_oSysLogInfo  = null;
    private kbxCommonNameAttribute m_oDefaultEms   = null;
    private kbxStringAttribute m_oErrLogFile  = null;
    private kbxStringAttribute m_oEmq         = null;
    private kbxIntAttribute m_oTraceCount  = null;
    private kbxTokenizedStringAttr m_oTraceDump  = null;
    private kbxStringAttribute m_oTraceDir   = null;
    private kbxStringAttribute m_oNlsDir     = null;
    private kbxIntAttributeDefault m_oMaxAppl     = null;
    private kbxIntAttributeDefault m_oTransferSz  = null;
    private kbxTimeAttributeDefault m_oCheckTime   = null;
    private kbxIntAttributeDefault m_oEteDays = null;
    private kbxIntAttributeDefault m_oEteEntries = null;
    private kbxTimeAttributeDefault m_oEteActive = null;
    private kbxTimeAttributeDefault m_oEteComplete = null;
    private kbxCommonNameAttribute m_oLocation = null;
    private kbxCommonNameAttribute m_oHttpProxy = null;
    private kbxIntAttributeDefault m_oLogSize = null;
    private kbxIntAttributeDefault m_oLogNum  = null;
    private kbxLogStyleEnumAttr m_oLogStyle  = null;
    private kbxStringAttribute m_oLogPrefix  = null;
    private kbxTimeAttributeDefault m_oTibMaxTime = null;
    private kbxIntAttribute m_oTibMaxDepth = null;
    private kbxIntAttribute m_oTibMaxSize = null;

    /**
     * Defaults passed to the constructor's attribute objects: a cache size of 4, a cacheretain of
     * 5 on the minutes-based attribute, and ctime at 300.
     */
    public  final static int CACHESIZE_DEFAULT = 4;
    public  final static int CACHERETAIN_DEFAULT = 5;
    /**
     * 65535 is 0xFFFF, the largest unsigned 16-bit value, used as the csize default.
     */
    public  final static int CSIZE_DEFAULT = 65535;
    public  final static int CTIME_DEFAULT = 300;
    public  final static int RTESIZE_DEFAULT = 10;
    /**
     * rtetime and britime share 900, three times the ctime default of 300.
     */
    public  final static int RTETIME_DEFAULT = 900;
    public  final static int BRITIME_DEFAULT = 900;
    public  final static int MAXAPPL_DEFAULT = 10;

    /**
     * tibmaxtime starts at 60, while tibmaxdepth and tibmaxsize have no default.
     */
    public  final static int TIBMAXTIME_DEFAULT = 60;

    /**
     * One trace object is shared by every instance, named after this class; it is static so the
     * constructor can call it right after super returns.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxNodeStanza");
}
