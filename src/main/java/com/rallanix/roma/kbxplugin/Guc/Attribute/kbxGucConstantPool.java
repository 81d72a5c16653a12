/*
 * Collects string constants shared by the GUC plugin attributes: class names held as text,
 * directory object class names, a preference key, and resource keys that are looked up through
 * kbxResources.getString, as the sign-on attribute does with USERID_TITLE and PASSWORD_TITLE. A
 * class gets them by implementing the interface, which makes every name usable unqualified there.
 * The keys are grouped by prefix and numbered with a counter of digits then letters, so a group is
 * extended by taking its next unused suffix.
 */
package com.rallanix.roma.kbxplugin.Guc.Attribute;

/**************************************************************************
* Constants and resource keys used by the GUC plugins
**************************************************************************/

public interface kbxGucConstantPool
{
	/**
	 * Fully qualified class names kept as plain strings; the compiler does not check them, so
	 * renaming or moving a class leaves these values stale without any build error.
	 */
	public static final String UCN_CONNECTOR_ROOT =
		"com.rallanix.roma.kbxplugin.Ucn.kbxConnectorRootPlugIn";

	public static final String GUC_CONNECTOR_DOMAIN =
		"ConnectorType";

	/**
	 * Keep the exact spelling and case of these values: BSP_CLIENT_OBJECT_CLASS is already
	 * capitalised unlike the others, and any caller comparing with equals is case-sensitive.
	 */
	public static final String BSP_BE_OBJECT_CLASS =
		"businesselement";

	public static final String BSP_BS_OBJECT_CLASS =
		"businessservice";

	public static final String BSP_BC_OBJECT_CLASS =
		"businesscomponent";

	public static final String BSP_MD_OBJECT_CLASS =
		"messagedescription";

	public static final String BSP_CLIENT_OBJECT_CLASS =
		"Client";

	/**
	 * The plugin class names point into the Bsp package while UCN_CONNECTOR_ROOT points into Ucn;
	 * a typo in any of them shows up only at run time.
	 */
	public static final String BS_PLUGIN =
		"com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn";

	public static final String BC_PLUGIN =
		"com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn";

	public static final String BE_PLUGIN =
		"com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn";

	public static final String BEP_PLUGIN =
		"com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn";

	public static final String CL_PLUGIN =
		"com.rallanix.roma.kbxplugin.Bsp.kbxClientPlugIn";

	public static final String CP_PLUGIN =
		"com.rallanix.roma.kbxplugin.Bsp.kbxProfileClientPlugIn";

	public static final String MD_PLUGIN =
		"com.rallanix.roma.kbxplugin.Bsp.kbxMessageDescriptionPlugIn";

	/**
	 * Uses a dotted preference-style name rather than the GUC.* resource pattern, so it sits
	 * outside the numbering scheme of the keys that follow.
	 */
	public static final String PREF_TABLE_VERBOSE =
		"Table.Verbose";

	/**
	 * The GUC.0000nn keys form their own counter, separate from the PLG, ATT, TIP and CTL groups,
	 * so the same number can appear in several groups without clashing.
	 */
	public static final String ENTRY                    = "GUC.000001";
	public static final String TAB_ENTRY                = "GUC.000002";
	public static final String BUSINESS_SERVICE         = "GUC.000003";
	public static final String BUSINESS_ELEMENT         = "GUC.000004";

	
	public static final String EXTERNAL_HOST            = "GUC.PLG.000001";
	public static final String LOCAL                    = "GUC.PLG.000002";
	public static final String LOCAL_TIP                = "GUC.PLG.000003";

	/**
	 * The PLG counter runs past 9 to A, as PLG_SGON_TITLE_TEXT at 00000A shows, so a new PLG key
	 * continues with 00000B rather than 000010.
	 */
	public static final String PLG_DISP_TITLE_TEXT      = "GUC.PLG.000004";
	public static final String PLG_EXTSYS_TITLE_TEXT    = "GUC.PLG.000005";
	public static final String PLG_ERROPT_TITLE_TEXT    = "GUC.PLG.000006";
	public static final String PLG_SECOPT_TITLE_TEXT    = "GUC.PLG.000007";
	public static final String PLG_SRV_TITLE_TEXT       = "GUC.PLG.000008";
	public static final String PLG_CLT_TITLE_TEXT       = "GUC.PLG.000009";
	public static final String PLG_SGON_TITLE_TEXT      = "GUC.PLG.00000A";


	/**
	 * ATT keys count 1 to 9, then A to Z, then 1A onward, as ATTR_SEND_ALERTS at 00000Z and
	 * AUTOGEN_SERV_USING_BEP_TITLE at 00001A show; ATTR_SEL_EXISTING_ELEMENT_RB_TITLE holds the
	 * last one, 00001H.
	 */
	public static final String STORAGE_QUEUE            = "GUC.ATT.000001";
	public static final String ROMA_EMS                 = "GUC.ATT.000002";
	public static final String OP_STATUS                = "GUC.ATT.000003";
	public static final String OP_MODE                  = "GUC.ATT.000004";

	public static final String OP_STATUS_HALT           = "GUC.ATT.000005";
	public static final String OP_STATUS_RUN            = "GUC.ATT.000006";
	public static final String OP_MODE_SYNCH            = "GUC.ATT.000007";
	public static final String OP_MODE_ASYNCH           = "GUC.ATT.000008";
	public static final String SYS_TYPE                 = "GUC.ATT.000009";
	public static final String MSG_LIBRARY_PATH         = "GUC.ATT.00000A";
	public static final String CODE_LIBRARY_PATH        = "GUC.ATT.00000B";

	//  Connector retry parameters
	public static final String RETRYRATE1               = "GUC.ATT.00000C";
	/**
	 * The rates and counts share one counter with the path and prompt keys that follow;
	 * LIBRARY_PATH at 00000I is a key of its own, distinct from MSG_LIBRARY_PATH and
	 * CODE_LIBRARY_PATH.
	 */
	public static final String RETRYRATE2               = "GUC.ATT.00000D";
	public static final String RETRYCOUNT               = "GUC.ATT.00000E";
	public static final String REPORTRATE1              = "GUC.ATT.00000F";
	public static final String REPORTRATE2              = "GUC.ATT.00000G";
	public static final String REPORTCOUNT              = "GUC.ATT.00000H";
	public static final String LIBRARY_PATH             = "GUC.ATT.00000I";
	public static final String KEY_PROMPT               = "GUC.ATT.00000J";
	public static final String ROMA_CLIENT              = "GUC.ATT.00000K";
	public static final String ROMA_SERVER              = "GUC.ATT.00000L";

	//  Signon Panel
	public static final String USERID_TITLE             = "GUC.ATT.00000M";
	/**
	 * USERID_TITLE and PASSWORD_TITLE label the pairs that kbxGUSignOnNameValueListAttr adds to
	 * its display list; the password row appears there only when the password is not empty.
	 */
	public static final String PASSWORD_TITLE           = "GUC.ATT.00000N";
	public static final String ATTR_STOP_TITLE      	= "GUC.ATT.00000O";
	public static final String ATTR_PERSIST_TITLE   	= "GUC.ATT.00000P";

	// AdvancedPanel
	public static final String ATTR_AUTOGEN_SERV_RB_TITLE    	   = "GUC.ATT.00000Q";
	public static final String ATTR_SEL_EXISTING_SERV_RB_TITLE     = "GUC.ATT.00000R";
	public static final String ATTR_AUTOGEN_DISP_BE_RB_TITLE        = "GUC.ATT.00000S";
	public static final String ATTR_AUTOGEN_DISP_SEL_BE_RB_TITLE = "GUC.ATT.00000T";
	public static final String ATTR_AUTOGEN_CLIENT_RB_TITLE           = "GUC.ATT.00000U";
	public static final String ATTR_SEL_EXISTING_CLIENT_RB_TITLE        = "GUC.ATT.00000V";
	public static final String ATTR_COMM_BS      	    = "GUC.ATT.00000W";
	public static final String ATTR_COMM_BE        	    = "GUC.ATT.00000X";
	public static final String ATTR_LOG_QUEUE           = "GUC.ATT.00000Y";
	public static final String ATTR_SEND_ALERTS         = "GUC.ATT.00000Z";
	/**
	 * Suffixes do not follow the order of the names: AUTOGEN_SERV_USING_BEP_TITLE takes 00001A
	 * between ATTR_SEND_ALERTS and ATTR_USE_WORK_QUEUES, so find a key by its name rather than by
	 * its place in the list.
	 */
	public static final String AUTOGEN_SERV_USING_BEP_TITLE = "GUC.ATT.00001A";
	public static final String ATTR_USE_WORK_QUEUES                = "GUC.ATT.00001B";
	public static final String ATTR_WORKQ_COUNT                       = "GUC.ATT.00001C";
	public static final String ATTR_WORKQ_CACHESIZE                  = "GUC.ATT.00001D";
	public static final String ATTR_RB_AUTOGEN_SERV_USING_PROFILE         = "GUC.ATT.00001E";
	public static final String ATTR_RB_SEL_EXISTING_EMS  					= "GUC.ATT.00001F";
	public static final String ATTR_AUTOGEN_ELEMENT_RB_TITLE				= "GUC.ATT.00001G";
	public static final String ATTR_SEL_EXISTING_ELEMENT_RB_TITLE			= "GUC.ATT.00001H";


	// Tips for the Plugins
	public static final String STORAGE_QUEUE_TIP        = "GUC.TIP.000000";

	/**
	 * The TIP counter starts at 000000 with STORAGE_QUEUE_TIP, one below the other groups, so TIP
	 * numbers do not line up with the ATT numbers of the attributes they describe; ROMA_EMS is
	 * 000002 while ROMA_EMS_TIP is 000001.
	 */
	public static final String ROMA_EMS_TIP             = "GUC.TIP.000001";
	public static final String OP_STATUS_TIP            = "GUC.TIP.000002";
	public static final String OP_MODE_TIP              = "GUC.TIP.000003";
	public static final String SYS_TYPE_TIP             = "GUC.TIP.000004";
	public static final String MSG_LIBRARY_PATH_TIP     = "GUC.TIP.000005";
	public static final String CODE_LIBRARY_PATH_TIP    = "GUC.TIP.000006";

	//  Connector retry parameters
	public static final String RETRYRATE1_TIP           = "GUC.TIP.000007";
	public static final String RETRYRATE2_TIP           = "GUC.TIP.000008";
	public static final String RETRYCOUNT_TIP           = "GUC.TIP.000009";
	public static final String REPORTRATE1_TIP          = "GUC.TIP.00000A";
	public static final String REPORTRATE2_TIP          = "GUC.TIP.00000B";
	public static final String REPORTCOUNT_TIP          = "GUC.TIP.00000C";
	public static final String LIBRARY_PATH_TIP         = "GUC.TIP.00000D";
	public static final String KEY_PROMPT_TIP           = "GUC.TIP.00000E";
	public static final String CLIENT_PROFILE_NAME_TIP  = "GUC.TIP.00000F";
	public static final String SERVER_PROFILE_NAME_TIP  = "GUC.TIP.00000G";

	/**
	 * ID and PASSWORD are TIP keys, distinct from USERID_TITLE and PASSWORD_TITLE in the ATT
	 * group; the sign-on attribute's display uses the ATT pair, so changing these does not alter
	 * its row labels.
	 */
	public static final String ID                       = "GUC.TIP.00000H";
	public static final String PASSWORD                 = "GUC.TIP.00000I";
	public static final String TITLE                    = "GUC.TIP.00000J";
	public static final String ID_INVALID               = "GUC.TIP.00000K";
	public static final String PASSWORD_INVALID         = "GUC.TIP.00000L";
	public static final String ID_TIP                   = "GUC.TIP.00000M";
	public static final String PASSWORD_TIP             = "GUC.TIP.00000N";
	public static final String TAB_IDENT_TEXT       	= "GUC.TIP.00000O";
	public static final String TAB_USERID_TEXT      	= "GUC.TIP.00000P";
	public static final String TAB_STOP_TIP         	= "GUC.TIP.00000Q";
	public static final String TITLE_PERSIST        	= "GUC.TIP.00000R";
	public static final String TIP_PERSIST          	= "GUC.TIP.00000S";

	/**
	 * TITLE_GUC_DOMAIN and TIP_GUC_DOMAIN are resource keys, while GUC_CONNECTOR_DOMAIN above is a
	 * literal value, so the three are not interchangeable.
	 */
	public static final String TITLE_GUC_DOMAIN = "GUC.TIP.00000T";
	public static final String TIP_GUC_DOMAIN = "GUC.TIP.00000U";

	// ToolTips for the Plugins

	public static final String TIP_AUTOGEN_SERV_USING_BEP =
		"GUC.TIP.00000V";

	public static final String TIP_AUTOGEN_DISP_BE_USING_BEP =
		"GUC.TIP.00000W";

	public static final String TIP_AUTOGEN_CLIENT_USING_CLIENT_PROFILE =
		"GUC.TIP.00000X";

	/**
	 * TIP_BS and TIP_BE pair with ATTR_COMM_BS and ATTR_COMM_BE by name only; their suffixes,
	 * 00000Y against 00000W, share no pattern.
	 */
	public static final String TIP_BS = "GUC.TIP.00000Y";
	public static final String TIP_BE = "GUC.TIP.00000Z";
	/**
	 * The TIP counter goes from 00000Z to 00001A here, the same step the ATT group takes.
	 */
	public static final String TIP_SENDALERTS = "GUC.TIP.00001A";

	public static final String TIP_LOGQUEUE = "GUC.TIP.00001B";
	public static final String TIP_USEWORKQUEUE = "GUC.TIP.00001C";
	public static final String TIP_WORKQ_COUNT = "GUC.TIP.00001D";
	public static final String TIP_WORKQ_CACHESIZE = "GUC.TIP.00001E";
	public static final String TIP_AUTOGEN_SERV_USING_PROFILE = "GUC.TIP.00001F";
	public static final String TAB_DISP_SERVER_TEXT  = "GUC.TIP.00001G";
	public static final String TAB_DISP_CLIENT_TEXT  = "GUC.TIP.00001H";
	/**
	 * TIP_AUTOGEN_CONN_SERVER_USING_BEP holds 00001I, the highest TIP suffix, so the next tip key
	 * would take 00001J.
	 */
	public static final String TIP_AUTOGEN_CONN_SERVER_USING_BEP = "GUC.TIP.00001I";

	/**
	 * CTL keys start their own counter at 000001; CTL_DISP_SERVER and CTL_DISP_CLIENT are separate
	 * from TAB_DISP_SERVER_TEXT and TAB_DISP_CLIENT_TEXT in the TIP group.
	 */
	public static final String TITLE_CN_LABEL  = "GUC.CTL.000001";
	public static final String TIP_CN_TEXT  = "GUC.CTL.000002";
	public static final String CMDINT_BORDER_TITLE = "GUC.CTL.000003";

	public static final String 	CTL_DISP_SERVER = "GUC.CTL.000004";
	public static final String 	CTL_DISP_CLIENT = "GUC.CTL.000005";

	/**
	 * Only key of the ERR group; its form, GUC.ERR with the digits attached directly, must be
	 * matched exactly wherever the key is defined.
	 */
	public static final String ERR_EXCEPTION_IS =
		"GUC.ERR000001";
}
