/*
 * Collects String constants shared by the classes that implement this interface, which use them
 * without qualification. They fall into three kinds: object class names that select stanza
 * plug-ins and child entries, fully qualified plug-in class names, and identifiers built from a
 * GUC prefix, an optional category and a sequence. Interface fields are implicitly public, static
 * and final, so changing a value changes it for every implementer at once. Because these are
 * compile-time constants that may be inlined into callers, dependent classes need recompiling.
 */
package com.rallanix.roma.kbxplugin.Guc.Attribute;

//-----------------------------------------------------------------
public interface kbxGucConstantPool
{
  // Parent/Child Relationship for kbx related plugins
  String  UCN_CONNECTOR_ROOT   = "com.rallanix.roma.kbxplugin.Ucn.kbxConnectorRootPlugIn";
  String  GUC_CONNECTOR_DOMAIN = "ConnectorType";
  /**
   * The map factory walks these three in a chain: first a BusinessService entry found by name,
   * then its BusinessComponent children, then the BusinessElement children of each component.
   * Renaming any of them changes which entries getBEList finds.
   */
  String  BSP_BE_OBJECT_CLASS  = "BusinessElement";
  String  BSP_BS_OBJECT_CLASS  = "BusinessService";
  String  BSP_BC_OBJECT_CLASS  = "BusinessComponent";
  String  BSP_MD_OBJECT_CLASS  = "MessageDescription";
  String  BSP_CLIENT_OBJECT_CLASS = "Client";

  /**
   * These class names are plain strings, so the compiler does not check them when the named
   * classes are renamed or moved, and the strings must be edited by hand.
   */
  String  BS_PLUGIN  = "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn";
  String  BC_PLUGIN  = "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn";
  String  BE_PLUGIN  = "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn";
  String  BEP_PLUGIN = "com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn";
  String  CL_PLUGIN  = "com.rallanix.roma.kbxplugin.Bsp.kbxClientPlugIn";
  String  CP_PLUGIN  = "com.rallanix.roma.kbxplugin.Bsp.kbxProfileClientPlugIn";
  String  MD_PLUGIN  = "com.rallanix.roma.kbxplugin.Bsp.kbxMessageDescriptionPlugIn";

  /**
   * This key uses a dotted word form rather than the numbered scheme used below.
   */
  String PREF_TABLE_VERBOSE =     "Table.Verbose";

  /**
   * The uncategorized series is GUC followed by a six-character sequence.
   */
  String ENTRY              = "GUC.000001";
  String TAB_ENTRY          = "GUC.000002";
  String BUSINESS_SERVICE   = "GUC.000003";
  String BUSINESS_ELEMENT   = "GUC.000004";

  //Plugin Tab Text ------------------------------------------
  String EXTERNAL_HOST      = "GUC.PLG.000001";
  /**
   * Plug-in tab values count upward from EXTERNAL_HOST. After 000009 the last character moves on
   * to letters, as PLG_SGON_TITLE_TEXT shows with 00000A.
   */
  String LOCAL              = "GUC.PLG.000002";
  String LOCAL_TIP          = "GUC.PLG.000003";
  String PLG_DISP_TITLE_TEXT  = "GUC.PLG.000004";
  String PLG_EXTSYS_TITLE_TEXT  = "GUC.PLG.000005";
  String PLG_ERROPT_TITLE_TEXT  = "GUC.PLG.000006";

  String PLG_SECOPT_TITLE_TEXT  = "GUC.PLG.000007";
  String PLG_SRV_TITLE_TEXT  = "GUC.PLG.000008";
  String PLG_CLT_TITLE_TEXT  = "GUC.PLG.000009";
  String PLG_SGON_TITLE_TEXT  = "GUC.PLG.00000A";

  //Plugin Attribute Label Text ------------------------------------------
  String STORAGE_QUEUE      = "GUC.ATT.000001";
  /**
   * In the attribute series the final characters count 0 to 9 and then A to Z before carrying, so
   * 00000Z is followed by 00001A. A new entry goes after 00001H, the highest code used.
   */
  String ROMA_EMS           = "GUC.ATT.000002";
  String OP_STATUS          = "GUC.ATT.000003";
  String OP_MODE            = "GUC.ATT.000004";
  String OP_STATUS_HALT     = "GUC.ATT.000005";
  String OP_STATUS_RUN      = "GUC.ATT.000006";
  String OP_MODE_SYNCH      = "GUC.ATT.000007";
  String OP_MODE_ASYNCH     = "GUC.ATT.000008";
  String SYS_TYPE           = "GUC.ATT.000009";
  String MSG_LIBRARY_PATH   = "GUC.ATT.00000A";
  String CODE_LIBRARY_PATH  = "GUC.ATT.00000B";
  String RETRYRATE1          = "GUC.ATT.00000C";
  String RETRYRATE2          = "GUC.ATT.00000D";
  String RETRYCOUNT          = "GUC.ATT.00000E";
  String REPORTRATE1         = "GUC.ATT.00000F";
  String REPORTRATE2         = "GUC.ATT.00000G";
  String REPORTCOUNT         = "GUC.ATT.00000H";
  String LIBRARY_PATH      = "GUC.ATT.00000I";
  String KEY_PROMPT         = "GUC.ATT.00000J";
  String ROMA_CLIENT        = "GUC.ATT.00000K";
  String ROMA_SERVER        = "GUC.ATT.00000L";

  //Plugin Authentication label Text ---------------------------------------
  String USERID_TITLE          = "GUC.ATT.00000M";
  /**
   * The series does not restart at this heading but continues from 00000L, so values here must not
   * reuse any earlier code.
   */
  String PASSWORD_TITLE        = "GUC.ATT.00000N";
  String ATTR_STOP_TITLE          = "GUC.ATT.00000O";
  String ATTR_PERSIST_TITLE       = "GUC.ATT.00000P";
  String ATTR_AUTOGEN_SERV_RB_TITLE       = "GUC.ATT.00000Q";
  String ATTR_SEL_EXISTING_SERV_RB_TITLE  = "GUC.ATT.00000R";
  String ATTR_AUTOGEN_DISP_BE_RB_TITLE    = "GUC.ATT.00000S";
  String ATTR_AUTOGEN_DISP_SEL_BE_RB_TITLE    = "GUC.ATT.00000T";
  String ATTR_AUTOGEN_CLIENT_RB_TITLE     = "GUC.ATT.00000U";
  String ATTR_SEL_EXISTING_CLIENT_RB_TITLE    = "GUC.ATT.00000V";
  String ATTR_COMM_BS                 = "GUC.ATT.00000W";
  String ATTR_COMM_BE                 = "GUC.ATT.00000X";
  String ATTR_LOG_QUEUE               = "GUC.ATT.00000Y";
  String ATTR_SEND_ALERTS             = "GUC.ATT.00000Z";

  String AUTOGEN_SERV_USING_BEP_TITLE             = "GUC.ATT.00001A";

  String ATTR_USE_WORK_QUEUES              = "GUC.ATT.00001B";

  String ATTR_WORKQ_COUNT              = "GUC.ATT.00001C";
  String ATTR_WORKQ_CACHESIZE          = "GUC.ATT.00001D";

  String ATTR_RB_AUTOGEN_SERV_USING_PROFILE         = "GUC.ATT.00001E";
  String ATTR_RB_SEL_EXISTING_EMS         = "GUC.ATT.00001F";

  String ATTR_AUTOGEN_ELEMENT_RB_TITLE =     "GUC.ATT.00001G";
  String ATTR_SEL_EXISTING_ELEMENT_RB_TITLE =    "GUC.ATT.00001H";

  //------------------------------------------------------------------
  String STORAGE_QUEUE_TIP      = "GUC.TIP.000000";

  /**
   * The tip series begins at 000000 rather than 000001 and uses the same digit-then-letter order.
   */
  String ROMA_EMS_TIP           = "GUC.TIP.000001";

  String OP_STATUS_TIP      = "GUC.TIP.000002";

  String OP_MODE_TIP            = "GUC.TIP.000003";


  String SYS_TYPE_TIP           = "GUC.TIP.000004";
  String MSG_LIBRARY_PATH_TIP   = "GUC.TIP.000005";
  String CODE_LIBRARY_PATH_TIP  = "GUC.TIP.000006";

  String RETRYRATE1_TIP         = "GUC.TIP.000007";
  String RETRYRATE2_TIP         = "GUC.TIP.000008";
  String RETRYCOUNT_TIP         = "GUC.TIP.000009";
  String REPORTRATE1_TIP        = "GUC.TIP.00000A";
  String REPORTRATE2_TIP        = "GUC.TIP.00000B";
  String REPORTCOUNT_TIP        = "GUC.TIP.00000C";

  String LIBRARY_PATH_TIP         = "GUC.TIP.00000D";

  String KEY_PROMPT_TIP         = "GUC.TIP.00000E";
  String CLIENT_PROFILE_NAME_TIP  = "GUC.TIP.00000F";
  String SERVER_PROFILE_NAME_TIP  = "GUC.TIP.00000G";

  //Authentication Tab Text ------------------------------------------------
  String      ID             = "GUC.TIP.00000H";
  /**
   * These names lack a TIP suffix, yet their values belong to the tip series, so the value, not
   * the name, shows which series an entry is in.
   */
  String      PASSWORD       = "GUC.TIP.00000I";
  String      TITLE          = "GUC.TIP.00000J";
  String      ID_INVALID     = "GUC.TIP.00000K";
  String      PASSWORD_INVALID     = "GUC.TIP.00000L";

  /**
   * ID_TIP and PASSWORD_TIP hold different values from ID and PASSWORD, so the two pairs are not
   * interchangeable.
   */
  String ID_TIP          = "GUC.TIP.00000M";
  String PASSWORD_TIP    = "GUC.TIP.00000N";
  String TAB_IDENT_TEXT = "GUC.TIP.00000O";
  String TAB_USERID_TEXT = "GUC.TIP.00000P";

  String TAB_STOP_TIP           = "GUC.TIP.00000Q";
  /**
   * TITLE_PERSIST is a different value from ATTR_PERSIST_TITLE in the attribute series, even
   * though both names mention a persist title.
   */
  String TITLE_PERSIST          = "GUC.TIP.00000R";
  String TIP_PERSIST            = "GUC.TIP.00000S";

  String TITLE_GUC_DOMAIN       = "GUC.TIP.00000T";
  String TIP_GUC_DOMAIN         = "GUC.TIP.00000U";

  String TIP_AUTOGEN_SERV_USING_BEP           = "GUC.TIP.00000V";
  String TIP_AUTOGEN_DISP_BE_USING_BEP        = "GUC.TIP.00000W";
  String TIP_AUTOGEN_CLIENT_USING_CLIENT_PROFILE = "GUC.TIP.00000X";

  String TIP_BS                 = "GUC.TIP.00000Y";
  String TIP_BE                 = "GUC.TIP.00000Z";
  String TIP_SENDALERTS         = "GUC.TIP.00001A";
  String TIP_LOGQUEUE           = "GUC.TIP.00001B";
  String TIP_USEWORKQUEUE       = "GUC.TIP.00001C";
  String TIP_WORKQ_COUNT        = "GUC.TIP.00001D";
  String TIP_WORKQ_CACHESIZE    = "GUC.TIP.00001E";

  String TIP_AUTOGEN_SERV_USING_PROFILE             = "GUC.TIP.00001F";
  String TAB_DISP_SERVER_TEXT = "GUC.TIP.00001G";
  String TAB_DISP_CLIENT_TEXT = "GUC.TIP.00001H";

  /**
   * The tip series ends at 00001I, so a new tip takes the code after it.
   */
  String TIP_AUTOGEN_CONN_SERVER_USING_BEP = "GUC.TIP.00001I";

  //Attribute CN text -----------------------------------------
  String TITLE_CN_LABEL         = "GUC.CTL.000001";
  /**
   * Control values form a separate CTL series numbered from 000001.
   */
  String TIP_CN_TEXT            = "GUC.CTL.000002";
  String CMDINT_BORDER_TITLE   =  "GUC.CTL.000003";
  String CTL_DISP_SERVER      =   "GUC.CTL.000004";
  String CTL_DISP_CLIENT      =   "GUC.CTL.000005";

  /**
   * This value has no dot between ERR and its number, unlike the other categories, so code
   * matching on it must use the exact string.
   */
  String ERR_EXCEPTION_IS = "GUC.ERR000001";


}
