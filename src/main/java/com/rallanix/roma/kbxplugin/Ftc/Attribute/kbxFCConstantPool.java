/*
 * Holds the string constants shared by the FTC plug-in code: fully qualified plug-in class names,
 * a dispatcher CN, object class entry names, a properties flag, and keys into the nls resource
 * file for titles, tabs, controls, tips and error messages. A key becomes display text when it is
 * passed to kbxResources.getString, as kbxFCErrOptStanzaAttr does with PLG_ERROR_OPTIONS_TITLE.
 * Interface fields are implicitly public static final, and these literals make them compile-time
 * constants that javac copies into every class that reads them. A changed value therefore reaches
 * those classes only after they are recompiled.
 */
package com.rallanix.roma.kbxplugin.Ftc.Attribute;

/**
 * This interface contains constants used by the FTC objectclass.
 *
 * The nls strings for the constants are defined in the nlsResource file
 * along with the nls strings used later by the kbx.
 */
public interface kbxFCConstantPool
{

    // The fully qualified java class name for the server repository connector plugin 
    String CONNECTOR_ROOT_PLUGIN = "com.rallanix.roma.kbxplugin.Ucn.kbxConnectorRootPlugIn";

    // The CN of the file-to-file dispatcher
    String FTOF_DISP_CN_NAME = "FileToFile0";

    // The entry name dispatcher components and the BSP
    String BSP_BE_OBJECT_CLASS = "businesselement";
    /**
     * Values are kept exactly as written, all lower case except BSP_CLIENT_OBJECT_CLASS, so any
     * case-sensitive match against entry names depends on this spelling.
     */
    String BSP_BS_OBJECT_CLASS = "businessservice";
    String BSP_BC_OBJECT_CLASS = "businesscomponent";
    String BSP_MD_OBJECT_CLASS = "messagedescription";
    String BSP_CLIENT_OBJECT_CLASS = "Client";

    // The fully qualified java class names for the BSP
    String BS_PLUGIN = "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn";
    /**
     * Class names are held as strings, not class literals, so the compiler does not check them;
     * moving or renaming a plug-in class means updating its string here by hand, and a typo
     * surfaces only when the name is used at run time.
     */
    String BC_PLUGIN = "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn";
    String BE_PLUGIN = "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn";
    String BEP_PLUGIN = "com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn";
    String CL_PLUGIN = "com.rallanix.roma.kbxplugin.Bsp.kbxClientPlugIn";
    String CP_PLUGIN = "com.rallanix.roma.kbxplugin.Bsp.kbxProfileClientPlugIn";
    String MD_PLUGIN = "com.rallanix.roma.kbxplugin.Bsp.kbxMessageDescriptionPlugIn";

    // This is a flag used in the properties file
    String PREF_TABLE_VERBOSE = "Table.Verbose";

    // nls properties strings
    String FTC_ENTRY = "FTC.000001";
    /**
     * Each value from here on is a key in the nls resource file, not the text itself; the string
     * value, not the field name, is what gets looked up, so a field can be renamed freely, but a
     * changed value needs a matching key in the resource file.
     */
    String TAB_ENTRY = "FTC.000002";
    String DESCRIPTION = "FTC.000003";
    String TAB_IDENT_TEXT = "FTC.000004";
    String DISABLED = "FTC.000005";

    String BUSINESS_SERVICE = "FTC.000008";
    String BUSINESS_ELEMENT = "FTC.000009";

    /**
     * PLG keys give plug-in titles; PLG_ERROR_OPTIONS_TITLE is looked up and put in front of each
     * row label in kbxFCErrOptStanzaAttr.getDisplayNameValues.
     */
    String PLG_FTOF_DISPATCHER_TITLE = "FTC.PLG.000001";
    String PLG_DISPATCHER_CLIENT_TITLE = "FTC.PLG.000002";
    String PLG_EXTSYS_FTOF_TITLE = "FTC.PLG.000003";
    String PLG_EXTSYS_MTOF_TITLE = "FTC.PLG.000004";
    String PLG_ERROR_OPTIONS_TITLE = "FTC.PLG.000005";
    String PLG_SERVER_TITLE = "FTC.PLG.000006";
    String PLG_DISPATCHER_BE_TITLE = "FTC.PLG.000007";
    String PLG_EXTSYS_CONN_TITLE = "FTC.PLG.000008";
    String PLG_MTOF_DISPATCHER_TITLE = "FTC.PLG.000009";
    String PLG_TITLE_TEXT = "FTC.PLG.00000A";

    /**
     * Within a group, suffixes run through digits and then letters, as FTC.ATT.000009 followed by
     * FTC.ATT.00000A; a new key needs a suffix not yet used in its group.
     */
    String ATTR_ROMACLIENT_TITLE = "FTC.ATT.000001";
    String ATTR_STORAGE_QUEUE_TITLE = "FTC.ATT.000002";
    String ATTR_ROMA_EMS_TITLE = "FTC.ATT.000003";
    /**
     * ATTR_OP_STATUS_TITLE and ATTR_OP_MODE_TITLE each have keys for their choices, HALT and RUN
     * for status and SYNCH and ASYNCH for mode, listed just after them.
     */
    String ATTR_OP_STATUS_TITLE = "FTC.ATT.000004";
    String ATTR_OP_MODE_TITLE = "FTC.ATT.000005";
    String ATTR_OP_STATUS_HALT_TITLE = "FTC.ATT.000006";
    String ATTR_OP_STATUS_RUN_TITLE = "FTC.ATT.000007";
    String ATTR_OP_MODE_SYNCH_TITLE = "FTC.ATT.000008";
    String ATTR_OP_MODE_ASYNCH_TITLE = "FTC.ATT.000009";
    /**
     * The retry titles pair with TIP_RETRYRATE1, TIP_RETRYRATE2 and TIP_RETRYCOUNT in the TIP
     * group, so a new retry setting needs both a title and a tip key.
     */
    String ATTR_RETRYRATE1_TITLE = "FTC.ATT.00000A";
    String ATTR_RETRYRATE2_TITLE = "FTC.ATT.00000B";
    String ATTR_RETRYCOUNT_TITLE = "FTC.ATT.00000C";
    String ATTR_SYS_TYPE_TITLE = "FTC.ATT.00000G";
    String ATTR_MSG_LIBRARY_PATH_TITLE = "FTC.ATT.00000H";
    String ATTR_CODE_LIBRARY_PATH_TITLE = "FTC.ATT.00000I";
    String ATTR_ROMASERVER_TITLE = "FTC.ATT.00000J";
    String ATTR_MTOF_TITLE = "FTC.ATT.00000K";
    String ATTR_FTOF_TITLE = "FTC.ATT.00000L";
    String ATTR_COMM_BS = "FTC.ATT.00000M";
    String ATTR_COMM_BE = "FTC.ATT.00000N";
    String ATTR_LOG_QUEUE = "FTC.ATT.00000O";
    String ATTR_SEND_ALERTS = "FTC.ATT.00000P";
    String ATTR_CONN_ENTRY = "FTC.ATT.00000Q"; 
    String ATTR_DISP_ENTRY = "FTC.ATT.00000R";
    /**
     * Each dataset title from ATTR_DATASET_ORG to ATTR_STORAGE_CLASS has a tip constant with the
     * same name ending, such as ATTR_BLOCKSIZE and TIP_BLOCKSIZE.
     */
    String ATTR_DATASET_ORG = "FTC.ATT.00000S";
    String ATTR_REC_FORMAT = "FTC.ATT.00000T";
    String ATTR_LOGIC_REC_LEN = "FTC.ATT.00000U";
    String ATTR_BLOCKSIZE = "FTC.ATT.00000V";
    String ATTR_MVS_UNIT = "FTC.ATT.00000W";
    String ATTR_VOL_SN = "FTC.ATT.00000X";
    String ATTR_PRIMARY_ALLOC = "FTC.ATT.00000Y";
    String ATTR_SECONDARY_ALLOC = "FTC.ATT.00000Z";
    String ATTR_SPACE_ALLOC_UNIT = "FTC.ATT.000010";
    String ATTR_PDS_DIR_BLOCKS = "FTC.ATT.00001A";
    String ATTR_MGMT_CLASS = "FTC.ATT.00001B";
    String ATTR_STORAGE_CLASS = "FTC.ATT.00001C";
    /**
     * Only the three AUTOGEN titles here have a tip counterpart, the TIP_AUTOGEN_ keys at the end
     * of the tip group; the SEL_EXISTING titles have none.
     */
    String ATTR_AUTOGEN_SERV_RB_TITLE = "FTC.ATT.00001D";
    String ATTR_SEL_EXISTING_SERV_RB_TITLE = "FTC.ATT.00001E";
    String ATTR_AUTOGEN_DISP_BE_RB_TITLE = "FTC.ATT.00001F";
    String ATTR_AUTOGEN_DISP_SEL_BE_RB_TITLE = "FTC.ATT.00001G";
    String ATTR_AUTOGEN_CLIENT_RB_TITLE = "FTC.ATT.00001H";
    String ATTR_SEL_EXISTING_CLIENT_RB_TITLE = "FTC.ATT.00001I";

    /**
     * TAB keys label tabs; TAB_EXT_SYS starts at suffix 000000, the only group in this interface
     * that begins at zero.
     */
    String TAB_EXT_SYS  = "FTC.TAB.000000";
    String TAB_MTOF_EXT_SYS = "FTC.TAB.000001";
    String TAB_FTOF_PREFIX = "FTC.TAB.000002";
    String TAB_FILETOFILE = "FTC.TAB.000003";
    String TAB_ROMA = "FTC.TAB.000004";
    String TAB_MTOF_DISP = "FTC.TAB.000005"; 
    String TAB_OS390_OPTIONS = "FTC.TAB.000006"; 

    /**
     * CTL keys label controls; many have a TIP key with the same name ending, such as
     * CTL_ENABLE_FTOF with TIP_ENABLE_FTOF and CTL_PATH with TIP_PATH.
     */
    String CTL_ENABLE_FTOF = "FTC.CTL.000001";
    String CTL_FTOF_BORDER = "FTC.CTL.000002";
    String CTL_BUSINESS_SERVICE = "FTC.CTL.000003";
    String CTL_LOAD_BALANCING = "FTC.CTL.000004";
    String CTL_OVERWRITE_FILES = "FTC.CTL.000005";
    String CTL_RELATIVE_PATHS = "FTC.CTL.000006";
    String CTL_CREATE_RELATIVE_PATHS = "FTC.CTL.000007";
    String CTL_TRANSACTIONAL = "FTC.CTL.000008";
    String CTL_ACCEPT_XML_PATHS = "FTC.CTL.000009";
    String CTL_PERSIST_MESSAGES = "FTC.CTL.00000A";
    String CTL_SEND_PATH = "FTC.CTL.00000B";
    String CTL_RECEIVE_PATH = "FTC.CTL.00000C";
    String CTL_FILENAME = "FTC.CTL.00000D";
    String CTL_END_OF_FILE_COUNT = "FTC.CTL.00000E";
    String CTL_END_OF_FILE_METHOD = "FTC.CTL.00000F";
    String CTL_PATH = "FTC.CTL.00000G"; 
    String CTL_PLUGIN_MODE = "FTC.CTL.00000H";
    String CTL_PLUGIN_KEY = "FTC.CTL.00000I";
    String CTL_TRANSFER_MODE = "FTC.CTL.00000J";
    String CTL_COUNT = "FTC.CTL.00000K";
    String CTL_TIME = "FTC.CTL.00000L";
    String CTL_NULLMESSAGE = "FTC.CTL.00000M";
    String CTL_TEXT = "FTC.CTL.00000N";
    String CTL_BINARY = "FTC.CTL.00000O";
    String CTL_MAX_DATA_MSG_SIZE = "FTC.CTL.00000P";
    String CTL_SENDRECV_BORDER = "FTC.CTL.00000Q";
    String CTL_ENABLE_SENDRECV = "FTC.CTL.00000R";
    String CTL_REQ_MSG_DESC = "FTC.CTL.00000S";
    String CTL_EXPIRY = "FTC.CTL.00000T";
    /**
     * The hours and minutes labels pair with tips whose names end differently: CTL_EXPIRY_HOURS
     * goes with TIP_EXPIRY_HOURS, but CTL_EXPIRY_MINS goes with TIP_EXPIRY_MINUTES, so a search by
     * name ending misses the minutes pair.
     */
    String CTL_EXPIRY_HOURS = "FTC.CTL.00000U";
    String CTL_EXPIRY_MINS = "FTC.CTL.00000V";
    String CTL_RECV_NOTIFY_BS = "FTC.CTL.00000W";
    String CTL_NEWLINE = "FTC.CTL.00000X";
    String CTL_LABEL_CN_TEXT = "FTC.CTL.00000Y";
    String CTL_CMDINT_BORDER = "FTC.CTL.00000Z";
    String CTL_F2FEXTSYS_BS = "FTC.CTL.000010";

    /**
     * Apart from the two dispatcher tips, which pair with PLG_DISPATCHER_CLIENT_TITLE and
     * PLG_DISPATCHER_BE_TITLE, the tips from TIP_ENABLE_FTOF to TIP_RECEIVE_PATH match CTL keys
     * with the same name ending.
     */
    String TIP_ENABLE_FTOF = "FTC.TIP.000001";
    String TIP_DISPATCHER_CLIENT = "FTC.TIP.000002";
    String TIP_DISPATCHER_BE = "FTC.TIP.000003";
    String TIP_LOAD_BALANCING = "FTC.TIP.000005";
    String TIP_OVERWRITE_FILES = "FTC.TIP.000006";
    String TIP_RELATIVE_PATHS = "FTC.TIP.000007";
    String TIP_CREATE_RELATIVE_PATHS = "FTC.TIP.000008";
    String TIP_TRANSACTIONAL = "FTC.TIP.000009";
    String TIP_ACCEPT_XML_PATHS = "FTC.TIP.00000A";
    String TIP_PERSIST_MESSAGES = "FTC.TIP.00000B";
    String TIP_SEND_PATH = "FTC.TIP.00000C";
    String TIP_RECEIVE_PATH = "FTC.TIP.00000D";
    String TIP_RETRYRATE1 = "FTC.TIP.00000E";
    String TIP_RETRYRATE2 = "FTC.TIP.00000F";
    String TIP_RETRYCOUNT = "FTC.TIP.00000G";
    String TIP_STORAGE_QUEUE = "FTC.TIP.00000K";
    String TIP_ROMA_EMS = "FTC.TIP.00000L";
    String TIP_OP_STATUS = "FTC.TIP.00000M"; 
    String TIP_OP_MODE = "FTC.TIP.00000N";
    String TIP_SYS_TYPE = "FTC.TIP.00000O";
    String TIP_MSG_LIBRARY_PATH = "FTC.TIP.00000P";
    String TIP_CODE_LIBRARY_PATH = "FTC.TIP.00000Q";
    String TIP_FILENAME = "FTC.TIP.00000R";
    String TIP_END_OF_FILE_COUNT = "FTC.TIP.00000S"; 
    String TIP_END_OF_FILE_METHOD = "FTC.TIP.00000T"; 
    String TIP_PATH = "FTC.TIP.00000U";
    String TIP_PLUGIN_MODE = "FTC.TIP.00000V";
    String TIP_PLUGIN_KEY = "FTC.TIP.00000W";
    String TIP_TRANSFER_MODE = "FTC.TIP.00000X";
    /**
     * TIP_MAX_DATA_MSG_SIZE sits beside CTL_MAX_DATA_MSG_SIZE and ERR_MAX_DATA_MSG_SIZE, so a
     * change to that setting's wording may touch all three resource entries.
     */
    String TIP_MAX_DATA_MSG_SIZE = "FTC.TIP.00000Y"; 
    String TIP_ENABLE_SENDRECV = "FTC.TIP.00000Z";
    String TIP_REQ_MSG_DESC = "FTC.TIP.000010"; 
    String TIP_BS = "FTC.TIP.000011";
    String TIP_BE = "FTC.TIP.000012"; 
    String TIP_SENDALERTS = "FTC.TIP.000013"; 
    String TIP_LOGQUEUE = "FTC.TIP.000014"; 
    String TIP_EXPIRY_HOURS = "FTC.TIP.000015";
    String TIP_EXPIRY_MINUTES = "FTC.TIP.000016";
    String TIP_RECV_NOTIFY_BS = "FTC.TIP.000017";
    String TIP_NEWLINE = "FTC.CTL.000018"; 
    String TIP_TEXTFIELD_CN = "FTC.CTL.000019";
    String TIP_F2FEXTSYS_BS = "FTC.CTL.00001A"; 
    String TIP_CLIENT_PROFILE_NAME = "FTC.CTL.00001B"; 
    String TIP_SERVER_PROFILE_NAME = "FTC.CTL.00001C"; 
    String TIP_DATASET_ORG = "FTC.CTL.00001D";
    String TIP_REC_FORMAT = "FTC.CTL.00001E";
    String TIP_LOGIC_REC_LEN = "FTC.CTL.00001F";
    String TIP_BLOCKSIZE = "FTC.CTL.00001G";
    String TIP_MVS_UNIT = "FTC.CTL.00001H";
    String TIP_VOL_SN = "FTC.CTL.00001I";
    String TIP_PRIMARY_ALLOC = "FTC.CTL.00001J";
    String TIP_SECONDARY_ALLOC = "FTC.CTL.00001K";
    String TIP_SPACE_ALLOC_UNIT = "FTC.CTL.00001L";
    String TIP_CB_OS390_OPTIONS = "FTC.CTL.00001M"; 
    String TIP_PDS_DIR_BLOCKS = "FTC.CTL.00001N";
    String TIP_MGMT_CLASS = "FTC.CTL.00001O";
    String TIP_STORAGE_CLASS = "FTC.CTL.00001P";
    String TIP_AUTOGEN_SERV_USING_BEP = "FTC.CTL.00001Q";
    String TIP_AUTOGEN_DISP_BE_USING_BEP = "FTC.CTL.00001R";
    String TIP_AUTOGEN_CLIENT_USING_CLIENT_PROFILE = "FTC.CTL.00001S";

    // FTC error messages
    String ERR_INSTANCE_OVERCOUNT_ERROR = "FTC.ERR000001";
    /**
     * Error message keys are resolved through the same resource file as the display keys, so a
     * message can be reworded there without changing this interface or recompiling the classes
     * that use it.
     */
    String ERR_CHILD_OVERCOUNT_ERROR = "FTC.ERR000002";
    String ERR_CHILD_UNDERCOUNT_ERROR = "FTC.ERR000003";
    String ERR_INSTANCE_UNDERCOUNT_ERROR = "FTC.ERR000004";
    String ERR_CHILD_ERROR_WHICHPARENT = "FTC.ERR000005";
    String ERR_PARENT_STATE_INVALID = "FTC.ERR000006";
    String ERR_REQUIRED_PLUGIN_NOT_LOADED = "FTC.ERR000007";
    String ERR_EXCEPTION_IS = "FTC.ERR000008";
    String ERR_UNABLE_TO_CREATE_CHILD = "FTC.ERR000009";
    String ERR_MAX_DATA_MSG_SIZE = "FTC.ERR00000A";
    String ERR_NEED_SEND_OR_RECV = "FTC.ERR00000B";

}
