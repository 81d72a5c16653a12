/*
 * Gathers the integer codes shared with the native KXC layer into an interface, so every field is
 * implicitly public, static and final. The groups come in two kinds. Bit flags are ORed into one
 * int and tested with AND. Enumerated codes are compared by equality. Several groups borrow the
 * USEDEFAULT sentinel of -2 as their default. The option masks instead give their default a bit of
 * its own.
 */
package com.rallanix.roma.kxc.raw;

/* Defined constants as from <kxc.h>         */
/*  - mapped for Unicode strings into Java   */
public interface Kxc {

        /**
         * Shared sentinel aliased by the MSGPERSIST, MSGFORMAT, MSGFBCK, MSGEXP, MSGCODEPAGE,
         * MSGENC, GOWAIT and SYNC defaults. It sits just below the -1 used by MSGFORMAT_USENAME,
         * MSGEXP_NEVER, MSGCODEPAGE_USER and GOWAIT_INDEFINITE, so the two negatives must not be
         * confused.
         */
        int USEDEFAULT             = -2;

// message types ...

        int DATAGRAM               = 0x00000000;
        int REQUEST                = 0x00000001;
        int REPLY                  = 0x00000002;
        int NOTIFY                 = 0x00000004;
        int MSGTYPE_POSITIVE       = 0x00000008;
        int MSGTYPE_NEGATIVE       = 0x00000000;
        int MSGTYPE_COA            = 0x00000010;
        int MSGTYPE_COD            = 0x00000000;
        int MSGTYPE_CONFIRMATION   = 0x00000020;
        /**
         * 0x3f keeps the low six bits, REQUEST through MSGTYPE_CONFIRMATION. The put-only flags
         * from PUBLICATION (0x40) upward fall outside it. For example, REQUEST | PUBLICATION =
         * 0x41 masks to 0x01.
         */
        int MSGTYPE_MASK           = 0x0000003f;

// For datagram put operations only ...

        int PUBLICATION            = 0x00000040;
        int POSITIVE_PUBSUB        = 0x00000080;
        int NEGATIVE_PUBSUB        = 0x00000100;
        int ADVISORY               = 0x00000200;

 // Message combination types ...
        int MSGTYPE_POSITIVE_COA   = MSGTYPE_POSITIVE | MSGTYPE_CONFIRMATION | MSGTYPE_COA;
        int MSGTYPE_NEGATIVE_COA   = MSGTYPE_NEGATIVE | MSGTYPE_CONFIRMATION | MSGTYPE_COA;
        int MSGTYPE_POSITIVE_COD   = MSGTYPE_POSITIVE | MSGTYPE_CONFIRMATION | MSGTYPE_COD;
        int MSGTYPE_NEGATIVE_COD   = MSGTYPE_NEGATIVE | MSGTYPE_CONFIRMATION | MSGTYPE_COD;

// Message persistence types ...

        int MSGPERSIST_YES         = 0x00000001;
        int MSGPERSIST_NO          = 0x00000000;
        int MSGPERSIST_USEDEFAULT  = USEDEFAULT;

// Message formats ...

        int MSGFORMAT_BINARY       = 0x00000001;
        int MSGFORMAT_STRING       = 0x00000002;
        int MSGFORMAT_BINARY_SIGN  = 0x00000003;
        int MSGFORMAT_STRING_SIGN  = 0x00000004;
        int MSGFORMAT_BINARY_ENC   = 0x00000005;
        int MSGFORMAT_STRING_ENC   = 0x00000006;
        int MSGFORMAT_BINARY_SIGN_ENC
                                   = 0x00000007;
        int MSGFORMAT_STRING_SIGN_ENC
                                   = 0x00000008;
        int MSGFORMAT_USER         = 0x00010000;
        int MSGFORMAT_USENAME      = -1;
        int MSGFORMAT_USEDEFAULT   = USEDEFAULT;

// Message feedback codes ...
        int MSGFBCK_NONE           = 0x00000000;
        int MSGFBCK_ACK            = 0x00000001;
        int MSGFBCK_NACK           = 0x00000040;
        int MSGFBCK_BAD_DEST       = 0x00000041;
        int MSGFBCK_Q_FULL         = 0x00000042;
        int MSGFBCK_EXPIRED        = 0x00000043;
        int MSGFBCK_ALLOC_ERR      = 0x00000044;
        int MSGFBCK_USEDEFAULT     = USEDEFAULT;

// Special constants for MSGEXP ...
        int MSGEXP_NEVER           = -1;
        int MSGEXP_USEDEFAULT      = USEDEFAULT;

// Codepage values ...
        int MSGCODEPAGE_USER       = -1;
        int MSGCODEPAGE_USEDEFAULT = USEDEFAULT;

// Encoding types...
        int MSGENC_NORMAL          = 0x00000000;
        int MSGENC_REVERSED        = 0x00000001;
        int MSGENC_DEFAULT         = 0x00000000;
        int MSGENC_USEDEFAULT      = USEDEFAULT;

// ... message status flags

        int MSGSTAT_NONE           = 0x00000000;
        int MSGSTAT_ANONYMOUS      = 0x00000000;
        int MSGSTAT_AUTHENTICATED  = 0x00000001;
        int MSGSTAT_NATIVE         = 0x00000002;
        int MSGSTAT_OK_TO_RESPOND  = 0x00000004;
        int MSGSTAT_OK_TO_NOTIFY   = 0x00000008;

// Maximum message size and tag length ...

        int MSGMAX_LEN    =0x003c0000;
        int MSGMAX_TAGLEN =0x0000ffff;

// Values for ErrorStatus ...
        int ERRSTAT_NONE           = 0x00000000;
        int ERRSTAT_MAIN           = 0x00000001;
        int ERRSTAT_SUB            = 0x00000002;

// Values for struct BufInf.Status
        int BUFSTAT_USER           =0;
        int BUFSTAT_KXC           =1;

// Values for GetOptions
        int GOPT_NONE              = 0x00000000;
        int GOPT_USEMSGID          = 0x00000001;
        int GOPT_USECORRELID       = 0x00000002;
        int GOPT_WAIT              = 0x00000008;
        int GOPT_USETHEME          = 0x00000010;
        int GOPT_ANYTHEME          = 0x00000020;
        int GOPT_RETAINTHEME       = 0x00000040;
        int GOPT_CLOSETHEME        = 0x00000080;
        int GOPT_AUTOALLOC         = 0x00000100;
        int GOPT_PEEK_FIRST        = 0x00000200;
        int GOPT_PEEK_NEXT         = 0x00000400;
        int GOPT_PEEK_SAME         = 0x00000800;
        int GOPT_GET_PEEKED        = 0x00001000;
        int GOPT_ALLOWNATIVE       = 0x00002000;
        int GOPT_USESIGNAL         = 0x00004000;
        int GOPT_NOEMS             = 0x00008000;
        int GOPT_NONOTIFY          = 0x00010000;
        int GOPT_ALLOWTERMINATE    = 0x00020000;
        int GOPT_SUPP_ERROR        = 0x00040000;
        /**
         * This default is bit 30 rather than the -2 sentinel, so it can be ORed with the other get
         * flags. POPT_USEDEFAULT below uses the same bit.
         */
        int GOPT_USEDEFAULT        = 0x40000000;

// Values for GetOptions.OptionStatus output ...
        int GOPT_STAT_NONE         = 0x0;
        int GOPT_STAT_TERMINATE    = 0x00000001;

// Values for GetOptions.Wait (if GOPT_WAIT) ...
        int GOWAIT_INDEFINITE      = -1;
        int GOWAIT_USEDEFAULT      = USEDEFAULT;

// Values for Options for PutMsg function call ...
        int POPT_NONE              = 0x00000000;
        int POPT_USEMSGID          = 0x00000001;
        int POPT_USECORRELID       = 0x00000002;

        int POPT_USETHEME          = 0x00000010;
        int POPT_NEWTHEME          = 0x00000020;
        int POPT_RETAINTHEME       = 0x00000040;
        int POPT_CLOSETHEME        = 0x00000080;
        int POPT_FREEBUFFER        = 0x00000100;
        int POPT_DATAGRAM          = 0x00000200;
        int POPT_ALLOWNOSYNC       = 0x00000400;
        int POPT_NOTIFY            = 0x00000800;

        /**
         * These five flags are exactly the EXC_ values further down shifted left by 12 bits. For
         * example, POPT_EXCERRDATA 0x8000 >> 12 = 0x8 = EXC_ERRORDATA, and POPT_EXCUSERDATA
         * 0x10000 >> 12 = 0x10 = EXC_USERDATA.
         */
        int POPT_EXCTIMESTAMP      = 0x00001000;
        int POPT_EXCROMADATA       = 0x00002000;
        int POPT_EXCSYSDATA        = 0x00004000;
        int POPT_EXCERRDATA        = 0x00008000;
        int POPT_EXCUSERDATA       = 0x00010000;
        int POPT_INCRETRYCOUNT     = 0x00020000;

        int POPT_NOEMS             = 0x00040000;
        int POPT_NONOTIFY          = 0x00080000;
        int POPT_NOXFORM           = 0x00100000;
        int POPT_ALLOWTERMINATE    = 0x00200000;
        int POPT_COA               = 0x00400000;
        int POPT_COD               = 0x00800000;
        int POPT_NOERRORPROF       = 0x01000000;

        int POPT_USEDEFAULT        = 0x40000000;

// Values for OptionStatus major
        int POPT_STAT_NONE         = 0x00000000;
        int POPT_STAT_TERMINATE    = 0x00000001;

// Values for the Sync input parameter for FlushQMsgs ...
        int SYNC_NONE               = 0x00000000;
        int SYNC_LOCAL              = 0x00000001;
        int SYNC_GLOBAL             = 0x00000002;

// Value for the Sync property ...
        int SYNC_USEDEFAULT         = USEDEFAULT;

// Values for Options for InitApp, InitEnv functions ...
        int APPOPT_NONE             = 0x00000000;
        int APPOPT_EXCLUSIVE        = 0x00000001;
        int APPOPT_NON_XACTIONAL    = 0x00000002;
        int APPOPT_MQSERIES_XACTION = 0x00000004;
        int APPOPT_ROLLBK_OS_XACT   = 0x00000010;

// Values for the eMS Exception Data ...
        int EXC_NONE                 = 0x00000000;
        int EXC_TIMESTAMP            = 0x00000001;
        int EXC_ROMADATA            = 0x00000002;
        int EXC_SYSTEMDATA           = 0x00000004;
        int EXC_ERRORDATA            = 0x00000008;
        int EXC_USERDATA             = 0x00000010;

// Values for eMS Error Profile Options ...
        int EPOPT_NONE               = 0x00000000;
        int EPOPT_USEEPNAME          = 0x00000001;
        int EPOPT_USEDEFAULT         = 0x00000002;
        int EPOPT_NONOTIFY           = 0x00000004;
        int EPOPT_NOEMS              = 0x00000008;
        int EPOPT_NOALERT            = 0x00000010;
        int EPOPT_NOXFORM            = 0x00000020;

// Values for eMS Error Profile Action
        int EP_ACTION_DEFAULT        = 0x00000000;
        int EP_ACTION_NOTIFY         = 0x00000001;
        int EP_ACTION_EMS            = 0x00000002;
        int EP_ACTION_ALERT          = 0x00000004;
        int EP_ACTION_LOG            = 0x00000008;
        int EP_ACTION_RESET          = 0x00000010;
        int EP_ACTION_NOACTION       = 0x00000020;
        int EP_ACTION_EMSRAW         = 0x00000040;

// Values for eMS message parts
        int MSGPART_MESSAGE          = 0x00000001;
        int MSGPART_WORKFLOW         = 0x00000002;
        int MSGPART_EXCEPTION        = 0x00000004;
        int MSGPART_HTHEME           = 0x00000008;

// Values for eMS MessageOptions
        int MOPT_NORMAL              =  0x00000000;
        int MOPT_HTHEME              =  0x00000001;

// Values for eMS Workflow Versions
        int WFLOW_VERSION_1          = 0x00000001;
        int WFLOW_VERSION_2          = 0x00000002;
        int WFLOW_VERSION_3          = 0x00000003;
        int WFLOW_VERSION_4          = 0x00000004;


        /**
         * NULL_HANDLE is an int zero, while NULL_ILS_DATA_HANDLE further down is declared as a
         * long zero, so the two handle kinds use different Java types.
         */
        int NULL_HANDLE             = 0;
        int OBJECT_NAME_LENGTH       = 132;
        int SUBNET_NAME_LENGTH       =  20;
        int QCOMP_NAME_LENGTH        =  48;
        int MSG_ID_LENGTH            =  24;

// Values for 'direction of encoding'
        int KXCENC_INTEGER_UNDEFINED   = -2;
        int KXCENC_INTEGER_NORMAL      =  0;
        int KXCENC_INTEGER_REVERSED    =  1;
        int KXCENC_DECIMAL_UNDEFINED   = -2;
        int KXCENC_DECIMAL_NORMAL      =  0;
        int KXCENC_DECIMAL_REVERSED    =  1;
        int KXCENC_FLOAT_UNDEFINED     = -2;
        int KXCENC_FLOAT_IEEE_NORMAL   =  0;
        int KXCENC_FLOAT_IEEE_REVERSED =  1;

        /**
         * Styles are enumerated 0 to 3, with STYLE_NONE as zero.
         */
        int STYLE_NONE                 =  0;
        int STYLE_TIBRENDEZVOUS        =  1;
        int STYLE_MQSERIES             =  2;
        int STYLE_ROMA                 =  3;

// Values for KxcExecOne execution type
        int SEARCH_EXACTMATCH          = 0;
        int SEARCH_ONELEVEL            = 1;
        int SEARCH_SUBTREE             = 2;

// Value for KxcExecOne search options
        int SEARCH_OPTION_NONE         = 0;
        int SEARCH_OPTION_BASE         = 1;

// Value for KxcExecOne store operation options
        int  STORE_FORCE             = 0;
        int  STORE_MUST_EXIST        = 1;
        int  STORE_MUST_NOT_EXIST    = 2;

// Null ILS data handle
        long NULL_ILS_DATA_HANDLE   = 0;

// Values for ILS data options
        int ILS_OPTION_NONE        = 0;
        int ILS_OPTION_REPLACE     = 1;
        int ILS_OPTION_GETNEXT     = 2;

// Values for ILS data types
        int  ILS_TYPE_XPORT          = 1;
        int  ILS_TYPE_USER           = 2;
        int  ILS_TYPE_ROUTER         = 3;
        int  ILS_TYPE_SYSMGMT        = 4;
        int  ILS_TYPE_ERROR          = 5;
        int  ILS_TYPE_XPTDATA        = 6;
        int  ILS_TYPE_WEB            = 7;

        int  ERROR_TEXT_COMPACT      = 0;
        int  ERROR_TEXT_FULL         = 1;

// Values for SystemQInformation
        int  PRIMARY_INFO            = 1;
        int  SECONDARY_INFO        = 2;

// Values for KxcOpenStorage
        int  OPEN_OP_NONE            = 0x0;
        int  OPEN_OP_OUTPUT          = 0x1;
        int  OPEN_OP_INPUT           = 0x2;
        int  OPEN_OP_PEEK            = 0x4;
        int  OPEN_OP_NON_XACTIONAL   = 0x8;
        int  OPEN_OP_EXCLUSIVE       = 0x10;
        int  OPEN_OP_DELETE_ON_CLOSE = 0x20;
        int  OPEN_OP_MUST_EXIST      = 0x40;

// Values for callType in method events
        int  CALLTYPE_APPLICATION    = 0;
        int  CALLTYPE_PUTREQUEST     = 1;
        int  CALLTYPE_GETREQUEST     = 2;
        int  CALLTYPE_PUTRESPONSE    = 3;
        int  CALLTYPE_GETRESPONSE    = 4;
        int  CALLTYPE_BRIDGEPUT      = 5;
        int  CALLTYPE_BRIDGEGET      = 6;
        int  CALLTYPE_PUTEXCEPTION   = 7;
        int  CALLTYPE_INITIALIZE     = 8;
        int  CALLTYPE_TERMINATE      = 9;
        int  CALLTYPE_COMMIT         = 10;
        int  CALLTYPE_ROLLBACK       = 11;
        int  CALLTYPE_FREEBUFFER     = 12;
        int  CALLTYPE_CLOSEHANDLE    = 13;
        int  CALLTYPE_INTERPRETMSG   = 14;
        int  CALLTYPE_WRITELOG       = 15;
        int  CALLTYPE_SENDALERT      = 16;
        int  CALLTYPE_OPENSTORAGEQ   = 17;
        int  CALLTYPE_CLOSESTORAGEQ  = 18;
        int  CALLTYPE_DELETESTORAGEQ = 19;
        int  CALLTYPE_PUTTOSTORAGEQ  = 20;
        int  CALLTYPE_GETFROMSTORAGEQ= 21;
        int  CALLTYPE_QUERYTHEME     = 22;
        int  CALLTYPE_BUILDTHEME     = 23;
        int  CALLTYPE_PURGEQTOEMS    = 24;
        int  CALLTYPE_REPORTERROR    = 25;
        int  CALLTYPE_QUERYCONTEXT   = 26;
        int  CALLTYPE_SETLDAPSERVICE = 27;
        int  CALLTYPE_SETILSDATA     = 28;
        int  CALLTYPE_GETILSDATA     = 29;
        int  CALLTYPE_DIRLOOKUP      = 30;
        int  CALLTYPE_DIRGETDN       = 31;
        int  CALLTYPE_DIRUPDATEITEM  = 32;
        int  CALLTYPE_DIRDELETEITEM  = 33;
        int  CALLTYPE_DIRGETMODCOUNT = 34;
        int  CALLTYPE_XPORTDATA      = 35;
}
