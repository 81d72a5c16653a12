/*
 * Exception for LDAP client failures that carries a kbxLDAPDiagnostics object supplying the op
 * code, reason code, return code and API message. Constructors given only message text create
 * empty diagnostics and leave m_bCppException false. Constructors given class and method names
 * keep the caller's diagnostics and set it true, which makes getMessage also write the API message
 * to the trace. isLdapReason and isRomaReason check the op code before comparing the reason code,
 * and getMoreInfo builds and caches a text holding the API message and the stack trace.
 */
package com.rallanix.roma.kbxrom.Ldap;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

public class kbxLDAPexception extends kbxRomException
{

	/**
	 * Hexadecimal codes, so the blocks run 1–9, 16–21, 32–36, 48–54, 64–70 and 80–90 in decimal;
	 * several equal RC_ values below (0x50 and RC_LDAP_GET_FAILURE are both 80), which is why the
	 * reason checks test the op code first.
	 */
	public final static int LDAP_OPERATIONS_ERROR			= 0x01;

	public final static int LDAP_PROTOCOL_ERROR				= 0x02;

	public final static int LDAP_TIMELIMIT_EXCEEDED			= 0x03;

	public final static int LDAP_SIZELIMIT_EXCEEDED			= 0x04;

	public final static int LDAP_COMPARE_FALSE				= 0x05;

	public final static int LDAP_COMPARE_TRUE				= 0x06;

	public final static int LDAP_STRONG_AUTH_NOT_SUPPORTED	= 0x07;

	public final static int LDAP_STRONG_AUTH_REQUIRED		= 0x08;

	public final static int LDAP_PARTIAL_RESULTS			= 0x09;

	public final static int LDAP_NO_SUCH_ATTRIBUTE			= 0x10;

	public final static int LDAP_UNDEFINED_TYPE				= 0x11;

	public final static int	LDAP_INAPPROPRIATE_MATCHING		= 0x12;

	public final static int LDAP_CONSTRAINT_VIOLATION		= 0x13;

	public final static int LDAP_TYPE_OR_VALUE_EXISTS		= 0x14;

	public final static int LDAP_INVALID_SYNTAX				= 0x15;

	public final static int LDAP_NO_SUCH_OBJECT				= 0x20;

	public final static int LDAP_ALIAS_PROBLEM				= 0x21;

	public final static int LDAP_INVALID_DN_SYNTAX			= 0x22;

	public final static int LDAP_IS_LEAF					= 0x23;

	public final static int LDAP_ALIAS_DEREF_PROBLEM		= 0x24;

	public final static int LDAP_INAPPROPRIATE_AUTH			= 0x30;

	public final static int LDAP_INVALID_CREDENTIALS		= 0x31;

	public final static int LDAP_INSUFFIECIENT_ACCESS		= 0x32;

	public final static int LDAP_BUSY						= 0x33;

	public final static int LDAP_UNAVAILABLE				= 0x34;

	public final static int LDAP_UNWILLING_TO_PERFORM		= 0x35;

	public final static int LDAP_LOOP_DETECT				= 0x36;

	public final static int LDAP_NAMING_VIOLATION			= 0x40;

	public final static int LDAP_OBJECT_CLASS_VIOLATION		= 0x41;

	public final static int LDAP_NOT_ALLOWED_ON_NONLEAF		= 0x42;

	public final static int LDAP_NOT_ALLOWED_ON_RDN			= 0x43;

	public final static int LDAP_ALREADY_EXISTS				= 0x44;

	public final static int LDAP_NO_OBJECT_CLASS_MODS		= 0x45;

	public final static int LDAP_RESULTS_TOO_LARGE			= 0x46;

	public final static int LDAP_OTHER						= 0x50;

	public final static int LDAP_SERVER_DOWN				= 0x51;

	public final static int LDAP_LOCAL_ERROR				= 0x52;

	public final static int LDAP_ENCODING_ERROR				= 0x53;

	public final static int LDAP_DECODING_ERROR				= 0x54;

	public final static int LDAP_TIMEOUT					= 0x55;

	public final static int LDAP_AUTH_UNKNOWN				= 0x56;

	public final static int LDAP_FILTER_ERROR				= 0x57;

	public final static int LDAP_USER_CANCELED				= 0x58;

	public final static int LDAP_PARAM_ERROR				= 0x59;

	public final static int LDAP_NO_MEMORY					= 0x5a;


	/**
	 * Decimal reason codes in bands (1–15, 20–35, 40–48, 60–73, 80–94, 120–130); which check
	 * matches a code depends on the diagnostics' op code, not on which block the constant sits in.
	 */
	public final static int RC_INVALID_CONTEXT				=1;
	public final static int RC_INVALID_OPTIONS				=2;
	public final static int RC_INVALID_ROUTE				=3;
	public final static int RC_INVALID_THEME				=4;
	public final static int RC_INVALID_MESSAGE				=5;
	public final static int RC_INVALID_RESPONSE				=6;
	public final static int RC_INVALID_PARAMETER			=7;
	public final static int RC_INVALID_APPDEF				=8;
	public final static int RC_INVALID_SERVICE				=9;
	public final static int RC_INVALID_HANDLE				=10;
	public final static int RC_CONTEXT_MISMATCH				=11;
	public final static int RC_NONXACTIONAL					=12;
	public final static int RC_KXCRC_NON_LOCALQ				=13;
	public final static int RC_INVALID_SYNCTYPE				=14;
	public final static int RC_INVALID_SECURITY				=15;

 	public final static int RC_NO_MSG_AVAILABLE				=20;
	public final static int RC_BUFFER_TOO_SMALL				=21;
	public final static int RC_BUFFER_OVERFLOW				=22;
	public final static int RC_NOT_SUPPORTED				=23;
	public final static int RC_VALIDATION_FAILED			=24;
	public final static int RC_INVALID_TRAILER				=25;
	public final static int RC_MESSAGE_SUPPRESSED			=26;
	public final static int RC_BACKED_OUT					=27;
	public final static int RC_ACCESS_DENIED				=28;
    public final static int RC_BUFFER_ERROR					=29;
    public final static int RC_Q_DELETED					=30;
    public final static int RC_Q_FULL						=31;
    public final static int RC_MSG_UNAVAILABLE				=32;
    public final static int RC_SIGNAL_ACCEPTED				=33;
    public final static int RC_SIGNAL_INVALID				=34;
    public final static int RC_SIGNAL_OUTSTANDING			=35;

	public final static int RC_ROUTING_FAILURE				=40;
	public final static int RC_STORAGE_FAILURE				=41;
	public final static int RC_TRANSPORT_FAILURE			=42;
	public final static int RC_EXIT_FAILURE					=43;
	public final static int RC_EXCEPTION_CAUGHT				=44;
	public final static int RC_NOT_ACCESSIBLE				=45;
	public final static int RC_RESOURCE_PROBLEM				=46;
	public final static int RC_TRANSPORT_UNAVAILABLE		=47;
	public final static int RC_MUTEX_FAILURE				=48;

	public final static int RC_UNKNOWN_SERVICE				=60;
	public final static int RC_UNKNOWN_MSGFORMAT			=61;
	public final static int RC_UNKNOWN_CLIENT				=62;
	public final static int RC_UNKNOWN_SERVER				=63;
	public final static int RC_UNKNOWN_BRIDGE				=64;
	public final static int RC_INVALID_QNAME				=65;
	public final static int RC_CONFIG_ERROR					=66;
	public final static int RC_DIRECTORY_UNAVAILABLE		=67;
	public final static int RC_BRIDGE_UNAVAILABLE			=68;
	public final static int RC_INVALID_COMPONENT			=69;
	public final static int RC_INVALID_ELEMENT				=70;
	public final static int RC_INVALID_SERVERNAME			=71;
	public final static int RC_INVALID_FILENAME				=72;
	public final static int RC_WAIT_CANCELLED				=73;
    public final static int RC_LDAP_GET_FAILURE             =80;
    public final static int RC_LDAP_OPEN_FAILURE            =81;
    public final static int RC_LDAP_BIND_FAILURE            =82;
    public final static int RC_LDAP_SEARCH_FAILURE          =83;
    public final static int RC_LDAP_FIRST_ENTRY_FAILURE     =84;
    public final static int RC_LDAP_GET_DN_FAILURE          =85;
    public final static int RC_LDAP_NEXT_ENTRY_FAILURE      =86;
    public final static int RC_LDAP_COUNT_ENTRIES_FAILURE   =87;
    public final static int RC_LDAP_MODIFY_FAILURE          =88;
    public final static int RC_LDAP_DELETE_FAILURE          =89;
    public final static int RC_LDAP_ADD_FAILURE             =90;
    public final static int RC_LDAP_MSGFREE_FAILURE         =91;
    public final static int RC_LDAP_UNBIND_FAILURE          =92;
    public final static int RC_LDAP_VALUE_FREE_FAILURE      =93;
    public final static int RC_LDAP_GET_VALUES_FAILURE      =94;
    public final static int RC_LDIF_GET_FAILURE             =120;
    public final static int RC_LDIF_OPEN_FAILURE            =121;
    public final static int RC_LDIF_SEARCH_FAILURE          =123;
    public final static int RC_LDIF_GET_DN_FAILURE          =124;
    public final static int RC_LDIF_NEXT_ENTRY_FAILURE      =125;
    public final static int RC_LDIF_COUNT_ENTRIES_FAILURE   =126;
    public final static int RC_LDIF_MODIFY_FAILURE          =127;
    public final static int RC_LDIF_DELETE_FAILURE          =128;
    public final static int RC_LDIF_ADD_FAILURE             =129;
    public final static int RC_LDIF_GET_VALUES_FAILURE      =130;


	public final static int RC_LDAP_API_Failed  = 10001;



    
    // Operation codes

    private static final int	OP_ROMA		= 0;		
    /**
     * Op code values compared with the diagnostics' getOpCode(); isRomaReason requires 0 (OP_ROMA)
     * and isLdapReason requires 6 (OP_LDAP).
     */
    private static final int	OP_MQSERIES	= 1;
    private static final int	OP_MSMQ		= 2;
    private static final int	OP_RPC		= 3;
    private static final int	OP_OS		= 4;
    private static final int	OP_LIB		= 5;
    private static final int    OP_LDAP     = 6;
    private static final int    OP_LDIF     = 7;
    private static final int    OP_CICS     = 8;

    private static final int	OP_USER    =100;

    
	/**
	 * True only for instances built from class and method names with caller-supplied diagnostics;
	 * getMessage then also traces the base and API messages.
	 */
	private boolean						m_bCppException;
    /**
     * Set to a fresh object by the text-only constructors and to the caller's object by the
     * others.
     */
    private kbxLDAPDiagnostics            m_oDiagnostics;


	public kbxLDAPexception(String strFullMsg)
	{
		super(strFullMsg);
		m_oRas.Entry("kbxLDAPexception(String)");
		m_bCppException = false;
        // A new, empty diagnostics object lets getReturnCode, getApiMessage and the reason checks
        // run without a caller-supplied one.
        m_oDiagnostics=new kbxLDAPDiagnostics();
		m_strTitle = "LDAP Exception Occured";
		m_oRas.ExitVoid("kbxLDAPexception(String)");
	}

	public kbxLDAPexception(String strFullMsg, String strMoreMsg)
	{
		super(strFullMsg, strMoreMsg);
		m_oRas.Entry("kbxLDAPexception(String,String");
		m_bCppException = false;
		m_oDiagnostics=new kbxLDAPDiagnostics();
		m_strTitle = "LDAP Exception Occured";
		m_oRas.ExitVoid("kbxLDAPexception(String,String");
	}

	public kbxLDAPexception(String strClassName, String strMethodName,
							kbxLDAPDiagnostics oDiagnostics)
	{
		// Class and method names are joined with no separator, so "Conn" and "open" give "An LDAP
		// Client exception occurred within Connopen".
		super("An LDAP Client exception occurred within " +
                strClassName + strMethodName);
        m_oRas.Entry("kbxLDAPexception(String,String,kbxLDAPDianostics)");
        m_bCppException = true;
		m_oDiagnostics = oDiagnostics;
		m_strTitle = "LDAP Exception Occured";
		m_oRas.ExitVoid("kbxLDAPexception(String,String,kbxLDAPDianostics)");
	}

	public kbxLDAPexception(String strClassName, String strMethodName,
                            String strReasonCode, kbxLDAPDiagnostics oDiagnostics,
                            boolean bOutputToScreen)
    {
        // Delegates to the four-argument constructor with the same names, diagnostics and screen
        // flag.
        this(strClassName,strMethodName,oDiagnostics,bOutputToScreen);
    }


    public kbxLDAPexception(String strClassName, String strMethodName,
							kbxLDAPDiagnostics oDiagnostics, boolean bOutputToScreen)
	{
		// The second message is the resource text for key kbxErrMsg165 followed by the class name.
		super("An LDAP Client exception occurred within "+strClassName +
              strMethodName ,
              kbxResources.getString("kbxErrMsg165") + strClassName);
        m_oRas.Entry("kbxLDAPexception(String,String,kbxLDAPDianostics,boolean)");
		m_bCppException = true;
		m_oDiagnostics = oDiagnostics;
        // super.getMessage() is used so this class's override, with its own tracing, is not run
        // during construction.
        if (bOutputToScreen)
        {
            m_oRas.PrintExceptionString(super.getMessage());
        }
		m_strTitle = "LDAP Exception Occured";
		m_oRas.ExitVoid("kbxLDAPexception(String,String,String,kbxLDAPDianostics,boolean)");
	}


	/**
	 * Returns the base message unchanged; the flag only decides whether the base and API messages
	 * are written to the trace first.
	 */
	public String getMessage()
	{
		m_oRas.Entry("getMessage");
        if (m_bCppException)
        {
            // Calls the superclass version, since calling getMessage() here would recurse without
            // end.
            m_oRas.PrintString( super.getMessage());
            m_oRas.PrintString( getApiMessage(false));
        }

        return m_oRas.ExitString("getMessage",
								 super.getMessage());
	}

	/**
	 * Built lazily: only when the stored more-message is empty does it join the API message and
	 * this exception's stack trace, then store the result so later calls return the same string.
	 */
	public String getMoreInfo()
	{
		if (m_strMoreMsg.length() == 0)
		{
			final StringBuffer stringBuf = new StringBuffer(10);
            stringBuf.append("API Message is ");
            stringBuf.append(m_oDiagnostics.getApiMessage());

			String traceStack = kbxRomException.getStackTrace(this);
			stringBuf.append("\nStack Trace is ").append(traceStack);
			m_strMoreMsg = stringBuf.toString();
		}

		return m_strMoreMsg;
	}

    /**
     * Reads the message from the diagnostics on each call, with entry and exit tracing.
     */
    public String getApiMessage(boolean vein)
	{
	    m_oRas.Entry("getApiMessage");
		String buf = m_oDiagnostics.getApiMessage();
	    return m_oRas.ExitString("getApiMessage",buf);
	}

	public int getReturnCode()
	{
	    m_oRas.Entry("getReturnCode");
		int iReturnCode = m_oDiagnostics.getReturnCode();
	    return m_oRas.ExitInt("getReturnCode",iReturnCode);
	}


	/**
	 * Matches only when the op code is OP_LDAP: op code 6 with reason 0x20 matches
	 * LDAP_NO_SUCH_OBJECT, but op code 0 with the same reason returns false.
	 */
	public boolean isLdapReason(int iReason)
	{
        m_oRas.Entry("isLdapReason");
		boolean bRc = false;

        if( m_oDiagnostics.getOpCode()==OP_LDAP)
            bRc=( m_oDiagnostics.getReasonCode()==iReason);

        return m_oRas.ExitBoolean("isLdapReason",bRc);
	}

	/**
	 * Same two-step test for OP_ROMA: op code 0 with reason 28 matches RC_ACCESS_DENIED, while op
	 * code 6 with reason 28 does not.
	 */
	public boolean isRomaReason(int iReason)
	{
		m_oRas.Entry("isRomaReason");
		boolean bRc = false;

		if( m_oDiagnostics.getOpCode() == OP_ROMA)
			bRc = (m_oDiagnostics.getReasonCode() == iReason);

		return m_oRas.ExitBoolean("isRomaReason",bRc);
	}


	/**
	 * Creates a text-only exception, records it as the exit value of the named method on the
	 * caller's tracer, then throws it; the cast needs ExitObject to return an object of this
	 * class.
	 */
	static void rasThrow(String strMsg , kbxRasTrace oRas, String strRas)
		throws kbxLDAPexception
	{
		throw (kbxLDAPexception)(oRas.ExitObject(strRas ,new
			kbxLDAPexception(strMsg)));
	}

	/**
	 * Private, so only code in this class can call it; it leaves m_oDiagnostics null and does not
	 * set m_strTitle.
	 */
	private kbxLDAPexception()
	{
		super("Unknown Exception");
		m_oRas.Entry("kbxLDAPexception");
        m_oDiagnostics=null;
		m_bCppException = false;
		m_oRas.ExitVoid("kbxLDAPexception");
	}

	/**
	 * One tracer shared by all instances; being static, it is set up at class initialization,
	 * before any constructor uses it, though declared last.
	 */
	private static kbxRasTrace	m_oRas					= new kbxRasTrace("kbxLDAPexception");

}
