/*
 * Defines only int constants, grouped by the comment above each block, for the option words,
 * message attributes, result codes and environment tags that the rest of the package passes
 * around. Many groups are bit flags: powers of two that callers combine with | and test with &. A
 * few named masks are built from those bits, and the other groups are plain numbered codes. Every
 * *_PROFILE constant is -2, and -1 marks several other special values. Some numbers recur across
 * groups, so a value means something only together with the field it is stored in.
 */
package com.rallanix.roma.kxc;

public interface Roma
{
    /* Use options */
    public final static int USE_NONE = 0;
    public final static int USE_MSGID = 1;
    public final static int USE_CORRELID = 2;
    /**
     * Combined selector: 1 | 2 = 3, the same value as BY_MSGID_AND_CORRELID and SELECTOR further
     * down.
     */
    public final static int USE_MSGID_AND_CORRELID = (USE_MSGID | USE_CORRELID);

    /* Open options */
    public final static int OPEN_DEFAULT = 0;
    /**
     * Open options are single bits from 1 to 64, so any set of them ORs into one int; OPEN_DEFAULT
     * 0 sets none.
     */
    public final static int OPEN_OUTPUT = 1;
    public final static int OPEN_INPUT = 2;
    public final static int OPEN_PEEK = 4;
    public final static int OPEN_NON_XACTIONAL = 8;
    public final static int OPEN_EXCLUSIVE = 16;
    public final static int OPEN_DELETE_ON_CLOSE = 32;
    public final static int OPEN_MUST_EXIST = 64;

    /* Syncpoint options */
    public final static int SYNC_NONE = 0;
    public final static int SYNC_LOCAL = 1;
    public final static int SYNC_GLOBAL = 2;
    /**
     * -2 is the value every *_PROFILE constant in this interface uses, distinct from SYNC_NONE 0.
     */
    public final static int SYNC_PROFILE = -2;

    /* Style modes */
    public final static int STYLE_TIBRENDEZVOUS = 1;
    public final static int STYLE_MQSERIES = 2;
    public final static int STYLE_ROMA = 3;

    /* Action flags - RomaSetEmsDelegate */
    public final static int ACTION_DEFAULT = 0;
    /**
     * Action flags are bits 1 to 64 and can be ORed, e.g. ACTION_NOTIFY | ACTION_LOG = 9;
     * ACTION_DEFAULT 0 sets none.
     */
    public final static int ACTION_NOTIFY = 1;
    public final static int ACTION_EMS = 2;
    public final static int ACTION_ALERT = 4;
    public final static int ACTION_LOG = 8;
    public final static int ACTION_RESET = 16;
    public final static int ACTION_NOACTION = 32;
    public final static int ACTION_EMSRAW = 64;


    /* Alert Severity values */
    public final static int SEV_INFO = 0;
    public final static int SEV_WARNING = 1;
    public final static int SEV_ERROR = 2;
    public final static int SEV_SEVERE = 3;

    /* format options - RomaSetTraceFile() */
    public final static int FORMAT_NONE = 0;
    /**
     * Trace-format bits can be ORed, e.g. FORMAT_NOTIMESTAMP | FORMAT_HEXDUMP = 5; they share the
     * FORMAT_ prefix and the values 1, 2 and 4 with the message format codes below, so the value
     * alone does not tell the two groups apart.
     */
    public final static int FORMAT_NOTIMESTAMP = 1;
    public final static int FORMAT_NOSEVERITY = 2;
    public final static int FORMAT_HEXDUMP = 4;

    /* ERROR_STATUS flags */
    public final static int ERROR_STATUS_NONE = 0;
    public final static int ERROR_STATUS_MAIN = 1;
    /**
     * ERROR_STATUS_BOTH is 3, ERROR_STATUS_MAIN's bit 1 plus bit 2, which has no name of its own
     * here.
     */
    public final static int ERROR_STATUS_BOTH = 3;

    /* Application definition options */
    public final static int APP_NONE = 0;
    /**
     * Application options are bits, and no constant in this group takes 8, so APP_ROLLBK_OS_XACT
     * is 16.
     */
    public final static int APP_EXCLUSIVE = 1;
    public final static int APP_NON_XACTIONAL = 2;
    public final static int APP_MQSERIES_XACTION = 4;
    public final static int APP_ROLLBK_OS_XACT = 16;

    /* Message types */
    public final static int DATAGRAM = 0;
    public final static int REQUEST = 1;
    public final static int RESPONSE = 2;
    /**
     * Message types are codes, not one bit each: NOTIFICATION is 6, and the COA/COD codes 32, 40,
     * 48 and 56 step by 8, while PUBLICATION through ADVISORY are the single bits 64 to 512.
     */
    public final static int NOTIFICATION = 6;
    public final static int PUBLICATION = 64;
    public final static int POSITIVE_PUBSUB = 128;
    public final static int NEGATIVE_PUBSUB = 256;
    public final static int ADVISORY = 512;
    public final static int POSITIVE_COA = 56;
    public final static int NEGATIVE_COA = 48;
    public final static int POSITIVE_COD = 40;
    public final static int NEGATIVE_COD = 32;

    /* Special priority values */
    public final static int PRIORITY_DEFAULT = -1;
    public final static int PRIORITY_PROFILE = -2;

    /* Persistence values */
    public final static int PERSISTENCE_YES = 1;
    public final static int PERSISTENCE_NO = 0;
    public final static int PERSISTENCE_PROFILE = -2;

    /* Format codes */
    public final static int FORMAT_BINARY = 1;
    /**
     * Data format codes 1 to 8 alternate binary (odd) and string (even), and each SIGN or ENC
     * variant keeps that parity, e.g. FORMAT_BINARY_SIGN_ENC is 7 and FORMAT_STRING_SIGN_ENC is 8.
     */
    public final static int FORMAT_STRING = 2;
    public final static int FORMAT_BINARY_SIGN = 3;
    public final static int FORMAT_STRING_SIGN = 4;
    public final static int FORMAT_BINARY_ENC = 5;
    public final static int FORMAT_STRING_ENC = 6;
    public final static int FORMAT_BINARY_SIGN_ENC = 7;
    public final static int FORMAT_STRING_SIGN_ENC = 8;
    /**
     * 1 << 16 = 65536, above every built-in format code 1 to 8 and the negative special values -1
     * and -2.
     */
    public final static int FORMAT_USER = (1 << 16);
    public final static int FORMAT_USENAME = -1;
    public final static int FORMAT_PROFILE = -2;

    /* Expiry settings */
    public final static int EXPIRY_NEVER = -1;
    public final static int EXPIRY_PROFILE = -2;

    /* Code page values */
    public final static int CODEPAGE_USER = -1;
    public final static int CODEPAGE_PROFILE = -2;

    /* Encoding/Integer options */
    public final static int ENCODING_DEFAULT = 0;
    /**
     * ENCODING_DEFAULT and ENCODING_NORMAL are both 0, so the two names cannot be told apart at
     * run time.
     */
    public final static int ENCODING_NORMAL = 0;
    public final static int ENCODING_REVERSED = 1;
    public final static int ENCODING_PROFILE = -2;

    /* Status modifiers - RomaSetMsgStatus */
    public final static int STATUS_NONE = 0;
    /**
     * Status modifiers are bits 1 to 8 that can be ORed, e.g. STATUS_OK_TO_RESPOND |
     * STATUS_OK_TO_NOTIFY = 12.
     */
    public final static int STATUS_AUTHENTICATED = 1;
    public final static int STATUS_NATIVE = 2;
    public final static int STATUS_OK_TO_RESPOND = 4;
    public final static int STATUS_OK_TO_NOTIFY = 8;

    /* Backout count if not supported */
    public final static int BACKOUT_UNSUPPORTED = -1;

    /**
     * 3840 * 1024 = 3,932,160.
     */
    public final static int MAX_LEN = (3840 * 1024);
    /**
     * 65535 is the largest value an unsigned 16-bit length can hold.
     */
    public final static int MAX_TAGLEN = 65535;

    /* Theme control flags */
    public final static int THEME_CLOSE = (1 << 7);
    public final static int THEME_RETAIN = (1 << 6);
    public final static int THEME_DEFAULT_CONTROL = 0;

    /* Retrieval Request flags */

    /* Use options */
    public final static int BY_NONE = 0;
    /**
     * BY_ values are bits 1, 2 and 16, leaving 4 and 8 unnamed in this group.
     */
    public final static int BY_MSGID = 1;
    public final static int BY_CORRELID = 2;
    public final static int BY_THEME = 16;
    /**
     * Shift binds tighter than |, so this is (1 << 4) | 1 = 17, BY_THEME plus BY_MSGID.
     */
    public final static int BY_MSGID_AND_THEME = (1 << 4 | 1);
    public final static int BY_MSGID_AND_CORRELID = (2 | 1);
    /**
     * ANY_THEME 32 and BY_THEME 16 together make THEME_USAGE 0x30.
     */
    public final static int ANY_THEME = (1 << 5);

    /* Get options */
    public final static int GET_FIRST = 0;
    /**
     * PEEK_ and GET_PEEKED use bits 9 to 12 (512 to 4096), clear of the BY_ and ANY_THEME bits, so
     * they fit in one option word; RomaBaseGetOptions masks exactly these four with 7680.
     */
    public final static int PEEK_FIRST = (1 << 9);
    public final static int PEEK_NEXT = (1 << 10);
    public final static int PEEK_SAME = (1 << 11);
    public final static int GET_PEEKED = (1 << 12);
    /**
     * SELECTOR equals BY_MSGID_AND_CORRELID, 3.
     */
    public final static int SELECTOR = BY_MSGID_AND_CORRELID;
    public final static int THEME_USAGE = 0x30;

    /* Theme flags */
    public final static int THEME_CONTROL = 0xC0;

    /* RomaGetIlsData Defines */
    public final static int ELEMENT_NONE = 0;
    public final static int ELEMENT_TIMESTAMP = 1;
    public final static int ELEMENT_CONFIG = 2;
    public final static int ELEMENT_SYSCONFIG = 4;
    public final static int ELEMENT_ERROR = 8;
    public final static int ELEMENT_USERDATA = 16;
    public final static int ELEMENT_MESSAGE = 256;
    public final static int ELEMENT_WORKFLOW = 512;
    /**
     * 256 | 1 | 2 | 4 | 8 | 16 = 287; ELEMENT_WORKFLOW is the only named element left out.
     */
    public final static int ELEMENT_ALL_PUT = (ELEMENT_MESSAGE | ELEMENT_TIMESTAMP |
                                        ELEMENT_CONFIG | ELEMENT_SYSCONFIG | ELEMENT_ERROR | ELEMENT_USERDATA);
    /**
     * Adds ELEMENT_WORKFLOW to the put set: 287 | 512 = 799.
     */
    public final static int ELEMENT_ALL_GET = (ELEMENT_MESSAGE | ELEMENT_WORKFLOW | ELEMENT_TIMESTAMP |
                                        ELEMENT_CONFIG | ELEMENT_SYSCONFIG | ELEMENT_ERROR | ELEMENT_USERDATA);

    /* Call types */
    public final static int CALLTYPE_APPLICATION = 0;
    public final static int CALLTYPE_PUTREQUEST = 1;
    public final static int CALLTYPE_GETREQUEST = 2;
    public final static int CALLTYPE_PUTRESPONSE = 3;
    public final static int CALLTYPE_GETRESPONSE = 4;
    public final static int CALLTYPE_BRIDGEPUT = 5;
    public final static int CALLTYPE_BRIDGEGET = 6;
    public final static int CALLTYPE_PUTEXCEPTION = 7;
    public final static int CALLTYPE_INITIALIZE = 8;
    public final static int CALLTYPE_TERMINATE = 9;
    public final static int CALLTYPE_COMMIT = 10;
    public final static int CALLTYPE_ROLLBACK = 11;
    public final static int CALLTYPE_FREEBUFFER = 12;
    public final static int CALLTYPE_CLOSEHANDLE = 13;
    public final static int CALLTYPE_INTERPRETMSG = 14;
    public final static int CALLTYPE_WRITELOG = 15;
    public final static int CALLTYPE_SENDALERT = 16;
    public final static int CALLTYPE_OPENSTORAGEQ = 17;
    public final static int CALLTYPE_CLOSESTORAGEQ = 18;
    public final static int CALLTYPE_DELETESTORAGEQ = 19;
    public final static int CALLTYPE_PUTTOSTORAGEQ = 20;
    public final static int CALLTYPE_GETFROMSTORAGEQ = 21;
    public final static int CALLTYPE_QUERYTHEME = 22;
    public final static int CALLTYPE_BUILDTHEME = 23;
    public final static int CALLTYPE_PURGEQTOEMS = 24;
    public final static int CALLTYPE_REPORTERROR = 25;
    public final static int CALLTYPE_QUERYCONTEXT = 26;
    public final static int CALLTYPE_SETLDAPSERVICE = 27;
    public final static int CALLTYPE_SETILSDATA = 28;
    public final static int CALLTYPE_GETILSDATA = 29;
    public final static int CALLTYPE_DIRLOOKUP = 30;
    public final static int CALLTYPE_DIRGETDN = 31;
    public final static int CALLTYPE_DIRUPDATEITEM = 32;
    public final static int CALLTYPE_DIRDELETEITEM = 33;
    public final static int CALLTYPE_DIRGETMODCOUNT = 34;
    public final static int CALLTYPE_XPORTDATA = 35;

    /* Query modes */
    public final static int EXACTMATCH = 0;
    public final static int ONELEVEL = 1;
    public final static int SUBTREE = 2;

    /* LDAP Branch details */
    public final static int USE_NO_BASE = 0;
    public final static int USE_ROMA_BASE = 1;

    /* Add/Update modes */
    public final static int MUST_EXIST = 1;
    public final static int MUST_NOT_EXIST = 2;
    public final static int FORCE = 0;

    /* ILS data types */
    public final static int ILS_TYPE_XPORT = 1;
    public final static int ILS_TYPE_USER = 2;
    public final static int ILS_TYPE_ROUTER = 3;
    public final static int ILS_TYPE_SYSMGMT = 4;
    public final static int ILS_TYPE_ERROR = 5;
    public final static int ILS_TYPE_WEB = 7;
    /**
     * Listed after ILS_TYPE_WEB but numbered 6, so the ILS type codes run 1 to 7 without gaps.
     */
    public final static int ILS_TYPE_XPTDATA = 6;

    /* Default/INDEFINITE wait interval */
    public final static int GOWAIT_INDEFINITE = -1;
    public final static int GOWAIT_PROFILE = -2;


    /* Completion code parameter values */
    public final static int CC_OK = 0;
    public final static int CC_WARNING = 1;
    public final static int CC_FAILED = 2;

    /* Operation definitions */
    public final static int OP_KXC = 0;
    public final static int OP_MQSERIES = 1;
    public final static int OP_MSMQ = 2;
    public final static int OP_RPC = 3;
    public final static int OP_OS = 4;
    public final static int OP_LIB = 5;
    public final static int OP_LDAP = 6;
    public final static int OP_LDIF = 7;
    public final static int OP_CICS = 8;
    public final static int OP_USER = 100;

    /* Basic Roma Error Definitions as RC_ values */
    public final static int RC_OK = 0;
    public final static int RC_INVALID_CONTEXT = 1;
    public final static int RC_INVALID_OPTIONS = 2;
    public final static int RC_INVALID_ROUTE = 3;
    public final static int RC_INVALID_THEME = 4;
    public final static int RC_INVALID_MESSAGE = 5;
    public final static int RC_INVALID_RESPONSE = 6;
    public final static int RC_INVALID_PARAMETER = 7;
    public final static int RC_INVALID_APPDEF = 8;
    public final static int RC_INVALID_SERVICE = 9;
    public final static int RC_INVALID_HANDLE = 10;
    public final static int RC_CONTEXT_MISMATCH = 11;
    public final static int RC_NONXACTIONAL = 12;
    public final static int RC_NON_LOCALQ = 13;
    public final static int RC_INVALID_SYNCTYPE = 14;
    public final static int RC_INVALID_SECURITY = 15;
    public final static int RC_CALL_IN_PROGRESS = 16;

    public final static int RC_NO_MSG_AVAILABLE = 20;
    public final static int RC_BUFFER_TOO_SMALL = 21;
    public final static int RC_BUFFER_OVERFLOW = 22;
    public final static int RC_NOT_SUPPORTED = 23;
    public final static int RC_VALIDATION_FAILED = 24;
    public final static int RC_INVALID_TRAILER = 25;
    public final static int RC_MESSAGE_SUPPRESSED = 26;
    public final static int RC_BACKED_OUT = 27;
    public final static int RC_ACCESS_DENIED = 28;
    public final static int RC_BUFFER_ERROR = 29;
    public final static int RC_Q_DELETED = 30;
    public final static int RC_Q_FULL = 31;
    public final static int RC_MSG_UNAVAILABLE = 32;
    public final static int RC_SIGNAL_ACCEPTED = 33;
    public final static int RC_SIGNAL_INVALID = 34;
    public final static int RC_SIGNAL_OUTSTANDING = 35;

    public final static int RC_ROUTING_FAILURE = 40;
    public final static int RC_STORAGE_FAILURE = 41;
    public final static int RC_TRANSPORT_FAILURE = 42;
    public final static int RC_EXIT_FAILURE = 43;
    public final static int RC_EXCEPTION_CAUGHT = 44;
    public final static int RC_NOT_ACCESSIBLE = 45;
    public final static int RC_RESOURCE_PROBLEM = 46;
    public final static int RC_TRANSPORT_UNAVAILABLE = 47;
    public final static int RC_MUTEX_FAILURE = 48;
    public final static int RC_INVALID_MSGTYPE = 49;
    public final static int RC_CACHE_FAILURE = 50;
    public final static int RC_HANDLE_BROKEN = 51;
    public final static int RC_SYSCONFIG_FAILURE = 52;

    public final static int RC_UNKNOWN_SERVICE = 60;
    public final static int RC_UNKNOWN_MSGFORMAT = 61;
    public final static int RC_UNKNOWN_CLIENT = 62;
    public final static int RC_UNKNOWN_SERVER = 63;
    public final static int RC_UNKNOWN_BRIDGE = 64;
    public final static int RC_INVALID_QNAME = 65;
    public final static int RC_CONFIG_ERROR = 66;
    public final static int RC_DIRECTORY_UNAVAILABLE = 67;
    public final static int RC_BRIDGE_UNAVAILABLE = 68;
    public final static int RC_INVALID_COMPONENT = 69;
    public final static int RC_INVALID_ELEMENT = 70;
    public final static int RC_INVALID_SERVERNAME = 71;
    public final static int RC_INVALID_FILENAME = 72;
    public final static int RC_WAIT_CANCELLED = 73;
    public final static int RC_UNKNOWN_ERRPROFILE = 74;
    public final static int RC_UNKNOWN_PUTPROFILE = 75;
    public final static int RC_UNKNOWN_GETPROFILE = 76;
    public final static int RC_UNKNOWN_OBJECT = 77;
    public final static int RC_GET_ATTRIBUTE_FAILURE = 78;
    public final static int RC_UNKNOWN_NODE = 79;

    /* LDAP return codes */
    public final static int RC_LDAP_GET_FAILURE = 80;
    public final static int RC_LDAP_OPEN_FAILURE = 81;
    public final static int RC_LDAP_BIND_FAILURE = 82;
    public final static int RC_LDAP_SEARCH_FAILURE = 83;
    public final static int RC_LDAP_FIRST_ENTRY_FAILURE = 84;
    public final static int RC_LDAP_GET_DN_FAILURE = 85;
    public final static int RC_LDAP_NEXT_ENTRY_FAILURE = 86;
    public final static int RC_LDAP_COUNT_ENTRIES_FAILURE = 87;
    public final static int RC_LDAP_MODIFY_FAILURE = 88;
    public final static int RC_LDAP_DELETE_FAILURE = 89;
    public final static int RC_LDAP_ADD_FAILURE = 90;
    public final static int RC_LDAP_MSGFREE_FAILURE = 91;
    public final static int RC_LDAP_UNBIND_FAILURE = 92;
    public final static int RC_LDAP_VALUE_FREE_FAILURE = 93;
    public final static int RC_LDAP_GET_VALUES_FAILURE = 94;
    public final static int RC_LDAP_CONNECTION_LOST = 95;
    public final static int RC_LDAP_INVALID_GATEWAY = 96;
    public final static int RC_LDAP_MODRDN_FAILURE = 97;
    public final static int RC_LDAP_IMPORT_FAILURE = 98;
    public final static int RC_LDAP_EXPORT_FAILURE = 99;
    public final static int RC_LDAP_MODCOUNT_FAILURE = 100;


    /* LDIF return codes */
    public final static int RC_LDIF_GET_FAILURE = 120;
    public final static int RC_LDIF_OPEN_FAILURE = 121;
    public final static int RC_LDIF_SEARCH_FAILURE = 123;
    public final static int RC_LDIF_GET_DN_FAILURE = 124;
    public final static int RC_LDIF_NEXT_ENTRY_FAILURE = 125;
    public final static int RC_LDIF_COUNT_ENTRIES_FAILURE = 126;
    public final static int RC_LDIF_MODIFY_FAILURE = 127;
    public final static int RC_LDIF_DELETE_FAILURE = 128;
    public final static int RC_LDIF_ADD_FAILURE = 129;
    public final static int RC_LDIF_GET_VALUES_FAILURE = 130;
    public final static int RC_LDIF_INVALID_GATEWAY = 131;
    public final static int RC_LDIF_RENAME_FAILURE = 132;
    public final static int RC_LDIF_INVALID_ATTR_FAILURE = 133;

    public final static int RC_LDIF_INVALID_PS_OPTIONS = 140;
    public final static int RC_LDIF_INVALID_SUBJECT = 141;
    public final static int RC_LDIF_THREAD_INIT_FAILURE = 142;
    public final static int RC_LDIF_PERSISTENCE_NOT_SUPPORTED = 143;
    public final static int RC_LDIF_MSGID_NOT_SUPPORTED = 144;
    public final static int RC_LDIF_CORRELID_NOT_SUPPORTED = 145;
    /* CICS SPECIFIC RETURN CODES */

    public final static int RC_CICS_GETMAIN_FAILURE = 1;
    public final static int RC_CICS_COMMIT_ROLLBACK = 2;
    public final static int RC_CICS_NO_TCTLS = 3;
    public final static int RC_CICS_QMGR_QUIESCE = 4;
    public final static int RC_CICS_CONN_QUIESCE = 5;
    public final static int RC_CICS_WAITFAIL = 6;
    public final static int RC_CICS_COMMAND_TIMEOUT = 7;
    public final static int RC_CICS_INVALID_POSTCODE = 8;
    public final static int RC_CICS_EXEC_WAIT_ERROR = 9;
    public final static int RC_CICS_GETSIG_FAIL = 10;
    public final static int RC_CICS_CALL_ABANDONED = 11;
    public final static int RC_CICS_KXCCTPI_UNAVAILABLE = 12;
    public final static int RC_CICS_KXCCCDIR_UNAVAILABLE = 13;
    public final static int RC_CICS_TRUE_INACTIVE = 14;

    /* SPECIAL RETURN CODE FOR CTLMQI */
    public final static int RC_CMQI_CALL_ABANDONED = 5000;

    /* SPECIAL RETURN CODE FOR MARSHALLING */
    public final static int RC_MARSHALLING_ERROR = 10000;

    /**
     * Error types are bits 1 to 8 and can be ORed.
     */
    public final static int ETYPE_CRITICAL = 1;
    public final static int ETYPE_ERROR = 2;
    public final static int ETYPE_TRANSIENT = 4;
    public final static int ETYPE_API = 8;

    public final static int ERROR_TEXT_COMPACT = 0;
    public final static int ERROR_TEXT_FULL = 1;

    public final static int PRIMARY_INFO = 1;
    public final static int SECONDARY_INFO = 2;

    /**
     * Confirm flags use bits 23 and 22, above the highest get-option bit 12.
     */
    public final static int CONFIRM_DELIVERY = (1 << 23);
    public final static int CONFIRM_ARRIVAL = (1 << 22);

    /* Application type definitions */
    public final static int APPTYPE_SERVER = 1;
    public final static int APPTYPE_BRIDGE = 2;
    public final static int APPTYPE_CLIENT = 3;
    public final static int APPTYPE_NATIVE_SERVER = 4;
    public final static int APPTYPE_NATIVE_CLIENT = 5;
    public final static int APPTYPE_UNKNOWN = 6;

    /**
     * Environment types are bits 24 to 28; each ENVOS_ value ORs one of them with a bit from 16 to
     * 20, e.g. ENVOS_AIX = (1 << 25) | (1 << 16) = 33,619,968.
     */
    public final static int ENVTYPE_INTEL = 1 << 24;
    public final static int ENVTYPE_UNIX = 1 << 25;
    public final static int ENVTYPE_MVS = 1 << 26;
    public final static int ENVTYPE_OS400 = 1 << 27;
    public final static int ENVTYPE_VMS = 1 << 28;

    public final static int ENVOS_AIX = (ENVTYPE_UNIX | 1 << 16);
    public final static int ENVOS_HPUX102 = (ENVTYPE_UNIX | 1 << 19);
    /**
     * 2 << 16 = 131072, the same bit as 1 << 17, so HPUX11 and HPUX102 differ only in 1 << 17
     * versus 1 << 19.
     */
    public final static int ENVOS_HPUX11 = (ENVTYPE_UNIX | 2 << 16);
    public final static int ENVOS_DUX = (ENVTYPE_UNIX | 1 << 20);
    /**
     * The low parts repeat across types (MVSCICS and WINNT both use 1 << 16), so an ENVOS_ value
     * is unique only together with its ENVTYPE_ bit.
     */
    public final static int ENVOS_MVSBATCH = (ENVTYPE_MVS | 2 << 16);
    public final static int ENVOS_MVSCICS = (ENVTYPE_MVS | 1 << 16);
    public final static int ENVOS_SUN = (ENVTYPE_UNIX | 1 << 18);
    public final static int ENVOS_WIN95 = (ENVTYPE_INTEL | 2 << 16);
    public final static int ENVOS_WINNT = (ENVTYPE_INTEL | 1 << 16);
    public final static int ENVOS_OS400 = (ENVTYPE_OS400 | 1 << 20);

    /* Route Flags */
    public final static int ROUTEFLAG_RESTRICTED = (1 << 0);
    public final static int ROUTEFLAG_XML_ILS = (1 << 1);
    public final static int ROUTEFLAG_NOTRANSFORM = (1 << 2);

    /* Composite Theme Info/Status Defines */
    public final static int THEMEINFO_THEMEID = (1 << 0);
    public final static int THEMEINFO_RETRYCOUNT = (1 << 1);
    public final static int THEMEINFO_WORKFLOW = (1 << 2);
    public final static int THEMEINFO_ETEINFO = (1 << 3);
    public final static int THEMEINFO_TRAILERS = (1 << 4);
    public final static int THEMEINFO_CONFIRMFLAGS = (1 << 5);
    /**
     * 0x3F = 63, the OR of the six THEMEINFO_ bits 1 to 32.
     */
    public final static int THEMEINFO_ALL = 0x3F;

    /* Composite Theme Internal Message Type */
    public final static int INTMSG_THEME = (1 << 0);
}
