/*
 * Defines the integer codes and array indexes shared between the Java operation classes and the
 * native layer. NIOP_* values are operation codes stored in the input slot OP_CODE, and NIRC_*
 * values are what KxcOper.doOper returns. The remaining constants index three arrays that each
 * KxcOper owns: int inputs m_ip, Object outputs m_op and long handles m_lp. Classes such as
 * KxcServer, KxcReportCtrl and KxcSubError fill or read those slots by these names around
 * invoke(), so every index must stay below the matching *_LAST size.
 */
package com.rallanix.roma.kxc.raw;

/**
 * Private interface to the native layer. This interface,
 * or any of its constants, must be used with care.
 */
interface KxcNativeInterface
{
  // Native operation types

  static final int NIOP_CLNINIT                 = 0  ;
  /**
   * KxcServer's constructor stores NIOP_SVRINIT in m_ip[OP_CODE]. Its get, put and getException
   * then overwrite that slot with NIOP_GETREQ (4), NIOP_PUTRESP (5) or NIOP_GETEXCEPTION (23), so
   * the last of these calls decides which operation the shared KxcOper carries.
   */
  static final int NIOP_SVRINIT                 = 1  ;
  static final int NIOP_TERMINATE               = 2  ;
  static final int NIOP_PUTREQ                  = 3  ;
  static final int NIOP_GETREQ                  = 4  ;
  static final int NIOP_PUTRESP                 = 5  ;
  static final int NIOP_GETRESP                 = 6  ;
  static final int NIOP_COMMIT                  = 7  ;
  static final int NIOP_ROLLBACK                = 8  ;
  static final int NIOP_GET_LAST_ERROR          = 9  ;
  static final int NIOP_FREEBUF                 = 10 ;
  static final int NIOP_CLOSE_HANDLE            = 11 ;
  static final int NIOP_FORMAT_ERROR            = 12 ;
  static final int NIOP_OPEN_STORAGEQ           = 13 ;
  static final int NIOP_CLOSE_STORAGEQ          = 14 ;
  static final int NIOP_GET_STORAGEQ            = 15 ;
  static final int NIOP_PUT_STORAGEQ            = 16 ;
  static final int NIOP_DELETEQ                 = 17 ;
  static final int NIOP_INTERPRETMSG            = 18 ;
  static final int NIOP_PUTEXCEPTION            = 19 ;
  static final int NIOP_REPORTERROR             = 20 ;
  static final int NIOP_WRITELOG                = 21 ;
  static final int NIOP_SENDALERT               = 22 ;
  static final int NIOP_GETEXCEPTION            = 23 ;
  static final int NIOP_PUBLISH                 = 24 ;
  static final int NIOP_SUBSCRIBE               = 25 ;
  static final int NIOP_UNSUBSCRIBE             = 26 ;
  static final int NIOP_DIRLOOKUP               = 27 ;
  static final int NIOP_DIRGETITEM              = 28 ;
  static final int NIOP_DIRGETDN                = 29 ;
  static final int NIOP_DIRCNTATTRIB            = 30 ;
  static final int NIOP_GETATTRIBAT             = 31 ;
  static final int NIOP_GETATTRIBVALUE          = 32 ;
  static final int NIOP_GETMODCNT_FROM_ITEM     = 33 ;
  static final int NIOP_GETMODCNT_FROM_DIR      = 34 ;
  static final int NIOP_DIRUPDATE               = 35 ;
  static final int NIOP_DIRDELETE               = 36 ;
  static final int NIOP_DIRSETDN                = 37 ;
  static final int NIOP_DIRADDATTR              = 38 ;
  static final int NIOP_SETSECURITYBUFFER       = 39 ;
  static final int NIOP_GETILSDATA_SPEC         = 40 ;
  static final int NIOP_GETILSDATA_NEXT         = 41 ;
  static final int NIOP_SETILSBUFFER            = 42 ;
  static final int NIOP_QUERY_CONTEXT           = 43 ;

  // Native return codes

  static final int NIRC_OK                      = 0 ;
  /**
   * KxcOper.invoke maps the result of doOper this way: NIRC_OK (0) returns normally, and
   * NIRC_KXC_ERROR (1) throws ApiException wrapping a KxcError built from the operation. Any other
   * value, such as NIRC_GEN_FAIL (3) or an unlisted 7, throws GenException with text like "native
   * error: 3".
   */
  static final int NIRC_KXC_ERROR               = 1 ;
  static final int NIRC_UNKNOWN_OP              = 2 ;
  static final int NIRC_GEN_FAIL                = 3 ;

  // INPUT PARAMETERS

  // Common input parameters

  static final int IP_COMM                      = 0 ;

  /**
   * These are input indexes into m_ip, an int array of IP_LAST entries, so any slot not set stays
   * 0. OPT is written both by KxcServer's connect flags and by KxcReportCtrl.setOptions. TR_TYPE
   * and TR_CTX receive the pair passed to KxcReportCtrl.setSyncpoint.
   */
  static final int OP_CODE                      = 0 ;
  static final int OPT                          = 4 ;
  static final int TR_TYPE                      = 5 ;
  static final int TR_CTX                       = 7 ;
  static final int WAIT_LEN                     = 8 ;

  // Report input parameters

    static final int DEFAULT_ACTIONS            = 9 ;
    /**
     * KxcReportCtrl both reads and writes DEFAULT_ACTIONS, but only reads ACTIONS, through
     * actions().
     */
    static final int ACTIONS                    = 10;

  // Exception input parameters

    static final int EXC_FLAGS                  = 11;
    static final int EXC_SECS                   = 12;
    static final int EXC_MSECS                  = 13;
    static final int EXC_USERDATA_LENGTH        = 14;
    static final int EXC_ERRCALL_TYPE           = 15;
    static final int EXC_SYSENV_TYPE            = 16;
    static final int EXC_SYSPROCESS_ID          = 17;
    static final int EXC_SYSTHREAD_ID           = 18;
    static final int EXC_ROMA_ELTYPE            = 19;

  // Messaging input parameters

  static final int REPORT_MSG                   = 20;

  static final int IP_MSG                       = 20;

  static final int MSG_TYPE                     = 21;
  static final int PRIORITY                     = 22;
  static final int PERSISTENCE                  = 23;
  static final int FORMAT                       = 24;
  static final int FEEDBACK                     = 25;
  static final int EXPIRY                       = 26;
  static final int CODEPAGE                     = 27;
  static final int ENCODING                     = 28;

  static final int MSGBUF_HANDLE                = 31;
  static final int MSGBUF_SIZE                  = 32;
  static final int MSG_LENGTH                   = 33;
  static final int TAGBUF_HANDLE                = 34;
  static final int TAGBUF_SIZE                  = 35;
  static final int TAG_LENGTH                   = 36;
  static final int SEC_STATUS                   = 37;
  static final int BACKOUT_COUNT                = 38;
  static final int TIMESTAMP_SECS               = 39;
  static final int TIMESTAMP_MSECS              = 40;

  // Error info input parameters

  static final int IP_ERR                       = 40;

  static final int ERR_STATUS                   = 41;
  /**
   * Main and sub error entries alternate, with each ERR_SUB_* one above its ERR_MAIN_* partner,
   * because KxcSubError reads the ERR_MAIN_* index plus its offset. With offset 1, compCode()
   * reads m_ip[42 + 1], which is ERR_SUB_CC (43), so keep this pairing when inserting fields.
   */
  static final int ERR_MAIN_CC                  = 42;
  static final int ERR_SUB_CC                   = 43;
  static final int ERR_MAIN_RC                  = 44;
  static final int ERR_SUB_RC                   = 45;
  static final int ERR_MAIN_OP                  = 46;
  static final int ERR_SUB_OP                   = 47;
  static final int ERR_MAIN_REASON              = 48;
  static final int ERR_SUB_REASON               = 49;
  static final int ERR_MAIN_POS                 = 50;
  static final int ERR_SUB_POS                  = 51;
  static final int ERR_MAIN_TYPE                = 52;
  static final int ERR_SUB_TYPE                 = 53;

  // Message info input parameters

  static final int MSGINFO_STATUS               = 54;
  static final int WORKFLOW_LENGTH              = 55;
  /**
   * KxcServer.getException stores its interpret options here before selecting NIOP_GETEXCEPTION.
   */
  static final int INTERPRET_OPT                = 56;

  // Logging info input parameters

  static final int LOGDATA_LEN                  = 57;
  static final int LOG_SEVERITY                 = 58;
  static final int LOG_FORMAT                   = 59;

  // Subscription input parameters

  static final int IP_SUB                       = 60;

  static final int STYLE                        = 61;

  // Directory input parameters

  static final int IP_DIR                       = 61;

  static final int DIR_SRC_OPT                  = 62;
  static final int DIR_SRC_TYPE                 = 63;
  static final int DIR_SRC_MATCHES              = 64;
  static final int DIR_SRC_COUNT                = 65;
  static final int DIR_ITEM_DETAIL_LENGTH       = 66;
  static final int DIR_ITEM_NBR                 = 67;

  // ILS input parameters

  static final int ILS_IDENTITY                 = 69;
  static final int ILS_TYPE                     = 70;
  static final int ILS_OPTION                   = 71;

  static final int PUTGET_STATUS                = 72;
  static final int SUBJECT_STYLE                = 73;

  /**
   * Sizes m_ip at 80 ints, so valid input indexes run from 0 to 79. The highest constant above is
   * 73.
   */
  static final int IP_LAST                      = 80;

  // OUTPUT PARAMETERS

  // Common output parameters

  static final int OBP_FIRST                    = 0 ;

  /**
   * These are output indexes into m_op, an Object array, so each slot holds whatever type its
   * writer stored. KxcServer puts the String name in NAME and a byte array in SECBUF. KxcSubError
   * casts the error text slots back to String, which throws ClassCastException if another type was
   * stored there.
   */
  static final int NAME                         = 0 ;
  static final int SECBUF                       = 1 ;
  static final int MSGID                        = 3 ;
  static final int CORRELID                     = 4 ;
  static final int MSGBUF                       = 5 ;
  static final int TAGBUF                       = 6 ;
  static final int FORMAT_NAME                  = 7 ;
  /**
   * The same main and sub pairing holds for output text: location uses 8 and 9, full text 10 and
   * 11, and short text 12 and 13. KxcSubError with offset 1 therefore reads its location from slot
   * 9.
   */
  static final int ERR_MAIN_LOC                 = 8 ;
  static final int ERR_SUB_LOC                  = 9 ;
  static final int ERR_MAIN_FULL_TEXT           = 10;
  static final int ERR_SUB_FULL_TEXT            = 11;
  static final int ERR_MAIN_SHORT_TEXT          = 12;
  static final int ERR_SUB_SHORT_TEXT           = 13;

  // Report output parameters

    static final int PROFILE_NAME               = 14;

  // Exception output parameters

    static final int EXC_USERDATA               = 15;
    static final int EXC_SYSDOMAIN_NAME         = 16;
    static final int EXC_SYSUSER_ID             = 17 ;
    static final int EXC_SYSPROG_NAME           = 18;
    static final int EXC_ROMA_ELNAME            = 19;
    static final int EXC_ROMA_QNAME             = 20;
    static final int EXC_ROMA_COMPNAME          = 21;
    static final int EXC_ROMA_SVCNAME           = 22;
    static final int EXC_ROMA_NODENAME          = 23;

  // Message info output parameters

  static final int WORKFLOW_DATA                = 24;

  // Logging info output parameters

  static final int LOGDATA                      = 25;
  static final int LOG_USERTEXT                 = 26;
  static final int API_PROFILE                  = 27;
  static final int ERROR_PROFILE                = 28;
  static final int SUBJECT                      = 29;
  static final int MESSAGE_NAME                 = 30;

  // Directory output parameters

  static final int DIR_START                    = 31;
  static final int DIR_NAME                     = 32;
  static final int DIR_ITEM_DETAIL              = 33;
  static final int DIR_DIST_NAME                = 34;
  static final int DIR_ATTR_NAME                = 35;
  static final int DIR_ATTR_VALUE               = 36;
  static final int DIR_IDENTITY                 = 37;
  static final int DIR_PASSWORD                 = 38;

  // ILS output parameters

  static final int ILS_BUFFER                   = 39;

  /**
   * KxcServer's constructor stores its iqsName String in this slot.
   */
  static final int MODEL_QUEUE                  = 40 ;

  /**
   * m_op is allocated with OBP_LAST (41) entries, so MODEL_QUEUE at 40 is the highest usable
   * index. A new output slot needs this raised, or storing into it throws
   * ArrayIndexOutOfBoundsException.
   */
  static final int OBP_LAST                     = 41;

  // LONG PARAMETERS

  // Common long parameters

  static final int LP_COMM                      = 0 ;

  /**
   * Slots in m_lp hold native handles as 64-bit values. HOBJ and MSGINFO_HTHEME share slot 2, so
   * the handle set by KxcReportCtrl.setThemeHandle lands in that same entry.
   */
  static final int HCTX                         = 0 ;
  static final int HQUEUE                       = 1 ;
  static final int HOBJ                         = 2 ;

  // Output report message long parameters

    static final int MSGINFO_HTHEME             = 2 ;

  // Input ILS data long parameters

    static final int ILS_DATA_HANDLE            = 3 ;

  /**
   * Sizes m_lp at 4 longs, with indexes 0 to 3; ILS_DATA_HANDLE at 3 is the last one.
   */
  static final int LP_LAST                      = 4 ;

}
