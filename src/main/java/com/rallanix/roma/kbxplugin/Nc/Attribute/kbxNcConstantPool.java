/*
 * Collects the string constants shared by the NC plugin classes: object class names, fully
 * qualified plugin class names, a preference name, and keys for titles, tabs, controls, tool tips
 * and error messages. Fields declared in an interface are implicitly public, static and final. A
 * class that implements it, as kbxNcConnNameValueListAttr does, reads them unqualified. Other
 * classes write kbxNcConstantPool.NAME, as kbxNcDispStanzaAttr does when it passes
 * ATTR_ROMACLIENT_TITLE, ATTR_ROMASERVER_TITLE and DISABLED to kbxResources.getString to get
 * display text.
 */
package com.rallanix.roma.kbxplugin.Nc.Attribute;

/** <code> kbxNcConstantPool </code>  contain the list of principals
 * constants attach to MainPlugin NC and is sub modules.
 */
public interface kbxNcConstantPool
{
    /**
     * Java copies the value of a constant field like this into each class that reads it, so after
     * changing any value in this interface, rebuild every class that uses it too.
     */
    String NC_DISP_CN                  = "NcDispatcher";

    /**
     * These are literal object class names, not keys in the dotted NC. form used further down, so
     * they are used exactly as spelled.
     */
    String BSP_BE_OBJECT_CLASS         = "BusinessElement";
    String BSP_BS_OBJECT_CLASS         = "BusinessService";
    String BSP_BC_OBJECT_CLASS         = "BusinessComponent";
    String BSP_MD_OBJECT_CLASS         = "MessageDescription";
    String BSP_CLIENT_OBJECT_CLASS     = "Client";

    /**
     * Fully qualified class names held as plain strings, pointing into the Ucn and Bsp packages.
     * Renaming or moving one of those classes is not caught when compiling, so the string here
     * must be edited to match.
     */
    String CONNECTOR_ROOT_PLUGIN = "com.rallanix.roma.kbxplugin.Ucn.kbxConnectorRootPlugIn";
    String BE_PLUGIN             = "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn";
    String BEP_PLUGIN            = "com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn";
    String BS_PLUGIN             = "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn";
    String CL_PLUGIN             = "com.rallanix.roma.kbxplugin.Bsp.kbxClientPlugIn";
    String CP_PLUGIN             = "com.rallanix.roma.kbxplugin.Bsp.kbxProfileClientPlugIn";
    String MD_PLUGIN             = "com.rallanix.roma.kbxplugin.Bsp.kbxMessageDescriptionPlugIn";

    String PREF_TABLE_VERBOSE          = "Table.Verbose";

    /**
     * From here on each value is a key made of NC., an optional group tag such as PLG, ATT, TAB,
     * CTL, TIP or ERR, and a numbered suffix. Two constants sharing one key would look up the same
     * text.
     */
    String ENTRY                       = "NC.000NC1";
    String TAB_ENTRY                   = "NC.000NC2";
    String DESCRIPTION                 = "NC.000NC3";
    String TAB_IDENT_TEXT              = "NC.000NC4";
    String DISABLED                    = "NC.000NC5";
    String BE_PROFILE                  = "NC.000NC6";
    String CLIENT_PROFILE              = "NC.000NC7";

    String PLG_NC_DISPATCHER_TITLE     = "NC.PLG.00NCP1";
    String PLG_DISPATCHER_CLIENT_TITLE = "NC.PLG.00NCP2";
    String PLG_ERROR_OPTIONS_TITLE     = "NC.PLG.00NCP5";
    String PLG_SERVER_TITLE            = "NC.PLG.00NCP6";
    String PLG_DISPATCHER_BE_TITLE     = "NC.PLG.00NCP7";
    String PLG_EXTSYS_CONN_TITLE       = "NC.PLG.00NCP8";
    String PLG_TITLE_TEXT              = "NC.PLG.00NCP9";
    
    /**
     * ATTR_ROMACLIENT_TITLE and ATTR_ROMASERVER_TITLE from this group supply the row names for the
     * client and server entries in kbxNcDispStanzaAttr.getDisplayNameValues.
     */
    String ATTR_ROMACLIENT_TITLE       = "NC.ATT.00NCA1";
    String ATTR_STORAGE_QUEUE_TITLE    = "NC.ATT.00NCA2";
    String ATTR_ROMA_EMS_TITLE         = "NC.ATT.00NCA3";
    String ATTR_OP_STATUS_TITLE        = "NC.ATT.00NCA4";
    String ATTR_OP_MODE_TITLE          = "NC.ATT.00NCA5";
    String ATTR_OP_STATUS_HALT_TITLE   = "NC.ATT.00NCA6";
    String ATTR_OP_STATUS_RUN_TITLE    = "NC.ATT.00NCA7";
    String ATTR_OP_MODE_SYNCH_TITLE    = "NC.ATT.00NCA8";
    String ATTR_OP_MODE_ASYNCH_TITLE   = "NC.ATT.00NCA9";
    /**
     * From ten on, the suffix drops one leading zero so every key keeps the same length, for
     * example 00NCA9 followed by 0NCA10.
     */
    String ATTR_RETRYRATE1_TITLE       = "NC.ATT.0NCA10";
    String ATTR_RETRYRATE2_TITLE       = "NC.ATT.0NCA11";
    String ATTR_RETRYCOUNT_TITLE       = "NC.ATT.0NCA12";
    String ATTR_SYS_TYPE_TITLE         = "NC.ATT.0NCA13";
    String ATTR_MSG_LIBRARY_PATH_TITLE = "NC.ATT.0NCA14";
    String ATTR_CODE_LIBRARY_PATH_TITLE= "NC.ATT.0NCA15";
    String ATTR_ROMASERVER_TITLE       = "NC.ATT.0NCA16";
    String ATTR_NC_EXTSYS_TITLE        = "NC.ATT.0NCA17";
    String ATTR_COMM_BS                = "NC.ATT.0NCA18";
    String ATTR_COMM_BE                = "NC.ATT.0NCA19";
    String ATTR_LOG_QUEUE              = "NC.ATT.0NCA20";
    String ATTR_SEND_ALERTS            = "NC.ATT.0NCA21";
    String ATTR_CONN_ENTRY             = "NC.ATT.0NCA22";
    String ATTR_DISP_ENTRY             = "NC.ATT.0NCA23";
    String ATTR_BEP_TITLE              = "NC.ATT.0NCA24";
    String ATTR_CLIENT_TITLE           = "NC.ATT.0NCA25";
    String ATTR_EMS_TITLE              = "NC.ATT.0NCA26";
    String ATTR_FIXED_DEST_RB_TITLE    = "NC.ATT.0NCA27";
    String ATTR_CONT_DEST_RB_TITLE     = "NC.ATT.0NCA28";
    String ATTR_ALWAYS_SEND_SERV_RB_TITLE = "NC.ATT.0NCA29";
    String ATTR_AUTOGEN_BEP_RB_TITLE   = "NC.ATT.0NCA30";
    String ATTR_REPLY_MSGDESC_TITLE    = "NC.ATT.0NCA31";
    String ATTR_CONN_BEP_TITLE         = "NC.ATT.0NCA32";
    String ATTR_SEND_DATAGRM_RB_TITLE  = "NC.ATT.0NCA33";
    String ATTR_SEND_REQ_RB_TITLE      = "NC.ATT.0NCA34";

    
    // common tabs
    String TAB_ROMA                    = "NC.TAB.0NCTB1";
    String TAB_OPTIONS                 = "NC.TAB.0NCTB2";
    String TAB_CONNECTOR               = "NC.TAB.0NCTB3";
    String TAB_NATIVE                  = "NC.TAB.0NCTB4";
    
    // attribute controls
    String CTL_NC_BORDER               = "NC.CTL.00NCC1";
    String CTL_ROMA_BS                 = "NC.CTL.00NCC2";
    String CTL_MSG_DESC                = "NC.CTL.00NCC3";
    
    /**
     * One timeout control key per time unit, plus a maximum; TIP_TIMEOUT_HOURS to TIP_TIMEOUT_MAX
     * and TIP_TIMEOUT_MILLISECS further down match them by name.
     */
    String CTL_TIMEOUT                 = "NC.CTL.00NCC4";
    String CTL_TIMEOUT_HOURS           = "NC.CTL.00NCC5";
    String CTL_TIMEOUT_MINS            = "NC.CTL.00NCC6";
    String CTL_TIMEOUT_SECS            = "NC.CTL.00NCC7";
    String CTL_TIMEOUT_MAX             = "NC.CTL.00NCC8";
    String CTL_TIMEOUT_MILLISECS       = "NC.CTL.00NCC9";
    
    String CTL_EXPIRY_INTERVAL         = "NC.CTL.0NCC10";
    String CTL_PERSIST_MSG             = "NC.CTL.0NCC11";
    String CTL_DIAGNOSTIC_MSG          = "NC.CTL.0NCC12";
    
    // tip attribute controls
    String TIP_ROMACLIENT_PROFILE      = "NC.TIP.00NCT1";
    String TIP_DISPATCHER_BE           = "NC.TIP.00NCT2";
    String TIP_RETRYRATE1              = "NC.TIP.00NCT3";
    String TIP_RETRYRATE2              = "NC.TIP.00NCT4";
    String TIP_RETRYCOUNT              = "NC.TIP.00NCT5";
    String TIP_ROMA_EMS                = "NC.TIP.00NCT6";
    
    String TIP_ROMA_BS                 = "NC.TIP.0NCT11";
    String TIP_ROMA_BS_BEP             = "NC.TIP.0NCT12";
    String TIP_MSG_DESC                = "NC.TIP.0NCT13";
    String TIP_BS                      = "NC.TIP.0NCT14";
    String TIP_CMDINT_BEP              = "NC.TIP.0NCT15";
    String TIP_SENDALERTS              = "NC.TIP.0NCT16";
    String TIP_LOGQUEUE                = "NC.TIP.0NCT17";
    
    String TIP_TIMEOUT_HOURS           = "NC.TIP.0NCT18";
    String TIP_TIMEOUT_MINUTES         = "NC.TIP.0NCT19";
    String TIP_TIMEOUT_SECS            = "NC.TIP.0NCT20";
    String TIP_TIMEOUT_MAX             = "NC.TIP.0NCT21";
    
    /**
     * From here to TIP_REPLY_MSGDESC_COMBO the names start with TIP_ but the values carry the
     * NC.CTL. prefix, so find a key by its constant name rather than by its prefix.
     */
    String TIP_CLIENT_PROFILE_NAME     = "NC.CTL.0NCT22";
    String TIP_SERVER_PROFILE_NAME     = "NC.CTL.0NCT23";
    
    String TIP_TIMEOUT_MILLISECS       = "NC.CTL.0NCT24";
    
    String TIP_CONN_BEP                = "NC.CTL.0NCT25";
    String TIP_CONN_CLIENT_PROFILE     = "NC.CTL.0NCT26";
    
    String TIP_CONN_EMS_SERVICE        = "NC.CTL.0NCT27";
    String TIP_ALWAYS_SEND_SERV_COMBO  = "NC.CTL.0NCT28";
    String TIP_AUTOGEN_BEP_COMBO       = "NC.CTL.0NCT29";
    String TIP_REPLY_MSGDESC_COMBO     = "NC.CTL.0NCT30";
    
    /**
     * These two return to the NC.TIP. prefix and pair by name with CTL_PERSIST_MSG and
     * CTL_DIAGNOSTIC_MSG.
     */
    String TIP_PERSIST_MSG             = "NC.TIP.0NCT31";
    String TIP_DIAGNOSTIC_MSG          = "NC.TIP.0NCT32";

    // error message
    String ERR_INSTANCE_OVERCOUNT_ERROR        = "NC.ERR00NCE1";
    /**
     * Error keys continue from ERR_INSTANCE_OVERCOUNT_ERROR, which is number 1, up to number 9.
     */
    String ERR_CHILD_OVERCOUNT_ERROR           = "NC.ERR00NCE2";
    String ERR_CHILD_UNDERCOUNT_ERROR          = "NC.ERR00NCE3";
    String ERR_INSTANCE_UNDERCOUNT_ERROR       = "NC.ERR00NCE4";
    String ERR_CHILD_ERROR_WHICHPARENT         = "NC.ERR00NCE5";
    String ERR_PARENT_STATE_INVALID            = "NC.ERR00NCE6";
    String ERR_REQUIRED_PLUGIN_NOT_LOADED      = "NC.ERR00NCE7";
    String ERR_EXCEPTION_IS                    = "NC.ERR00NCE8";
    String ERR_UNABLE_TO_CREATE_CHILD          = "NC.ERR00NCE9";
}
