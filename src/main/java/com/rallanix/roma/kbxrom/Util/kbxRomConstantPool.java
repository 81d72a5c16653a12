/*
 * Holds the shared constants of the ROM code as fields of an interface, which makes them
 * implicitly public static final, so a class that implements it, as kbxRomException does, can use
 * them without qualification. The groups cover resource type codes, icon image names, fully
 * qualified plugin class names, object class and LDAP attribute names, and ROM.* keys for
 * localized text; kbxRomException, for example, passes ROM_EXCEPTION_TITLE to
 * kbxResources.getString to fetch its default title. There are no methods or state, and every
 * value is a compile-time constant that the compiler copies into each caller, so a changed value
 * takes effect only after dependent classes are recompiled.
 */
package com.rallanix.roma.kbxrom.Util;

/**
 * Declares no methods, so implementing it only adds these names to a class's scope; a field of the
 * same name in the implementing class hides the one declared here.
 */
public interface kbxRomConstantPool {

	// ---- Resource Types ---------------------------

	static final int RTE_EBP = 0;
	/**
	 * RTE_EBP, RTE_MDR and RTE_MDRXML take the distinct values 0, 1 and 2, so a test such as type
	 * == RTE_MDR does not match RTE_MDRXML unless the caller also checks for it.
	 */
	static final int RTE_MDR = 1;
	static final int RTE_MDRXML = 2;   // Sub-type of RTE_MDR

	// ---- Exceptions -------------------------------

	static final String EXP_ALREADY_DISPOSED	= "Object has already been disposed";

	/**
	 * ICON_UPDATE, ICON_ADD and ICON_NEW hold the same string, so all three actions show one
	 * image; editing only one of them makes that action's image differ from the other two.
	 */
	static final String ICON_UPDATE		= "KG0044";		// UPDATE, NEW, ADD
	static final String ICON_COPY			= "KG0079";
	static final String ICON_CUT			= "KG0080";
	static final String ICON_PASTE		= "KG0085";
	static final String ICON_BUSINESSSERVICE	= "KG0654A";
	static final String ICON_CONNECTOR	= "KG0647";
	/**
	 * ICON_ROM_DIROPEN and ICON_ROM also share one value.
	 */
	static final String ICON_ROM_DIROPEN	= "KG0289";
	static final String ICON_ROM			= "KG0289";
	/**
	 * Unlike most entries, ICON_ABOUT_SPLASH and ICON_DEFAULT_BLANK do not follow the
	 * KG-plus-digits form.
	 */
	static final String ICON_ABOUT_SPLASH	= "eBP_DA";
	static final String ICON_LEAF			= "KG0525";
	static final String ICON_FOLDER		= "KG0526";
	static final String ICON_FOLDEROPEN	= "KG0527";
	static final String ICON_LEFT_BUTTON	= "KG0081";
	static final String ICON_RIGHT_BUTTON 	= "KG0082";
	static final String ICON_ALL_LEFT_BUTTON	= "KG0482";
	static final String ICON_ALL_RIGHT_BUTTON	= "KG0483";
	static final String ICON_UP_BUTTON		= "KG0478";
	static final String ICON_DOWN_BUTTON		= "KG0479";
	static final String ICON_SPIN_UP_BUTTON		= "KG0353";
	static final String ICON_SPIN_DOWN_BUTTON	= "KG0354";
	static final String ICON_ADD 		= "KG0044";		// UPDATE, NEW, ADD
	static final String ICON_TOOLBAR_WEST		= "KG0484";
	static final String ICON_TOOLBAR_EAST		= "KG0485";
	static final String ICON_DEFAULT_BLANK		= "blank";
	static final String ICON_COLLAPSE			= "KG0474";
	static final String ICON_EXPAND				= "KG0475";
	static final String ICON_DELETE 		= "KG0083";
	static final String ICON_FIND				= "KG0055";
	static final String ICON_REPLACE			= "KG0056";
	static final String ICON_GENERAL			= "KG0039";
	static final String ICON_PASTE_SPECIAL		= "KG0486";
	static final String ICON_PROPERTY			= "KG0047";
	static final String ICON_REFRESH			= "KG0351";
	static final String ICON_RENAME 		= "KG0488";
	static final String ICON_COLLAPSE_ALL		= "KG0476";
	static final String ICON_EXPAND_ALL			= "KG0477";
	static final String ICON_ERRORLOG	= "KG0473";
	static final String ICON_EXIT		= "KG0487";
	static final String ICON_NEW		= "KG0044";		// UPDATE, NEW, ADD
	// Menu Items ----
	static final String ICON_UNDO		= "KG0706";
	static final String ICON_OPEN		= "KG0058";
	static final String ICON_SAVE		= "KG0054";
	static final String ICON_PRINT		= "KG0355";

	// MDR
	static final String ICON_ENUMERATION 	= "KG0567";
	static final String ICON_DEFVALUE	 	= "KG0472";
	static final String ICON_NC_FOLDER 		= "KG0617";
	static final String ICON_NC_INSTANCE 	= "KG0616";
	static final String ICON_CHECK_OBJECT	= "KG0367";
	static final String ICON_CHECK_BRANCH	= "KG0723";
	static final String ICON_CHECK_TAB		= "KG0724";
	
	/**
	 * The trailing '.' lets each name below be built by simple concatenation. For example, the
	 * business service plugin becomes "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn".
	 * These are strings, not class references, so the compiler will not catch a package or class
	 * rename.
	 */
	static final String PLUGIN_ROOT_BSP	= "com.rallanix.roma.kbxplugin.Bsp.";

	// Plugin Names ----
	static final String PLUGIN_NAME_BS			= PLUGIN_ROOT_BSP + "kbxBusinessServicePlugIn";
	/**
	 * Every PLUGIN_NAME_ entry here except the UCN connector root is built from PLUGIN_ROOT_BSP,
	 * so changing that prefix changes all of them at once.
	 */
	static final String PLUGIN_NAME_BC			= PLUGIN_ROOT_BSP + "kbxBusinessComponentPlugIn";
	static final String PLUGIN_NAME_BE			= PLUGIN_ROOT_BSP + "kbxBusinessElementPlugIn";
	static final String PLUGIN_NAME_MSGDESC		= PLUGIN_ROOT_BSP + "kbxMessageDescriptionPlugIn";
	static final String PLUGIN_NAME_CLIENT		= PLUGIN_ROOT_BSP + "kbxClientPlugIn";
	static final String PLUGIN_NAME_CLIENT_PROFILE= PLUGIN_ROOT_BSP + "kbxProfileClientPlugIn";
	static final String PLUGIN_NAME_BEP			= PLUGIN_ROOT_BSP + "kbxProfileBusinessElementPlugIn";
	/**
	 * This name, like the Ftc, MDR and Xml names below, is a full literal that does not use
	 * PLUGIN_ROOT_BSP.
	 */
	static final String PLUGIN_NAME_UCN_CONNECTOR_ROOT= "com.rallanix.roma.kbxplugin.Ucn.kbxConnectorRootPlugIn";
	static final String PLUGIN_NAME_BSP_DIRSVCS	= PLUGIN_ROOT_BSP + "kbxDirServicesRootPlugIn";
	static final String PLUGIN_NAME_BSP_BUILDINGBLOCKS	= PLUGIN_ROOT_BSP + "kbxBuildingBlocksRootPlugIn";
	static final String PLUGIN_NAME_BSP_DICTIONARY	= PLUGIN_ROOT_BSP + "kbxDictionaryPlugIn";
	static final String FTCONNECTOR_PLUGIN		= "com.rallanix.roma.kbxplugin.Ftc.kbxFTConnectorPlugIn";
	/**
	 * Each MDR plugin name repeats the package prefix in its own literal, so renaming that package
	 * means editing every string, including PLUGIN_NAME_MDR_NAMESPACE and PLUGIN_NAME_MDR_DIRORG
	 * further down.
	 */
	static final String MDR_EXTERNALENTITY_PLUGIN= "com.rallanix.roma.kbxplugin.MDR.kbxMdrExternalEntityPlugIn";
	static final String MDR_SCHEMA_PLUGIN		= "com.rallanix.roma.kbxplugin.MDR.kbxMdrSchemaPlugIn";
	static final String MDR_DOCUMENT_PLUGIN		= "com.rallanix.roma.kbxplugin.MDR.kbxMdrDocumentPlugIn";
	static final String MDR_SHAREDFIELD_PLUGIN= "com.rallanix.roma.kbxplugin.MDR.kbxMdrSharedFieldPlugIn";
	static final String MDR_RAWMESSAGE_PLUGIN	= "com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessagePlugIn";
	static final String MDR_ROOT_PLUGIN		= "com.rallanix.roma.kbxplugin.MDR.kbxMdrRootPlugIn";

	/**
	 * The Xml plugin names likewise each spell out their package in full.
	 */
	static final String XML_CONVERSIONMAP_PLUGIN   = "com.rallanix.roma.kbxplugin.Xml.kbxXmlConversionMapPlugIn";
	static final String XML_FUNCLIBRARY_PLUGIN     = "com.rallanix.roma.kbxplugin.Xml.kbxXmlFunctionLibraryPlugIn";
	static final String XML_ROOT_PLUGIN            = "com.rallanix.roma.kbxplugin.Xml.kbxXmlRootPlugIn";

	static final String PLUGIN_NAME_MDR_NAMESPACE= "com.rallanix.roma.kbxplugin.MDR.kbxNamespacePlugIn";
	static final String PLUGIN_NAME_MDR_DIRORG	= "com.rallanix.roma.kbxplugin.MDR.kbxDirOrganizationRootPlugIn";

	// ---- Pre-defined object classes --------------------------------

	static final String OBJECT_CLASS_BS		= "BusinessService";
	/**
	 * These are plain class labels, not plugin class names: OBJECT_CLASS_BS is "BusinessService",
	 * while PLUGIN_NAME_BS ends in kbxBusinessServicePlugIn.
	 */
	static final String OBJECT_CLASS_BC		= "BusinessComponent";
	static final String OBJECT_CLASS_BE		= "BusinessElement";
	static final String OBJECT_CLASS_CLIENT	= "Client";
	static final String OBJECT_CLASS_CONNECTOR	= "Connector";

	/**
	 * These values are lower case, unlike the capitalised labels above, so a case-sensitive
	 * comparison must use these exact strings.
	 */
	static final String CORBAOBJECTINTERFACEPLUGIN_OBJECT_CLASS = "objectinterface";
	static final String CORBAOBJECTINSTANCEPLUGIN_OBJECT_CLASS = "objectinstance";

	// ---- LDAP attributes names
	static final String LDAP_ATTR_ROUTENENTRY	= "routeentry";
	static final String LDAP_ATTR_ELEMENT		= "element";
	static final String LDAP_ATTR_BE_PROFILE	= "beprofile";
	/**
	 * The value is "networknamelo", not a word derived from the constant's name, so code should
	 * refer to LDAP_ATTR_QUEUE rather than retyping the attribute name.
	 */
	static final String LDAP_ATTR_QUEUE		= "networknamelo";
	static final String LDAP_ATTR_NAMESPACE	= "namespace";
	static final String LDAP_ATTR_MESSAGETYPE	= "messagetype";
	static final String LDAP_ATTR_INLINESERVICE= "inlineservice";
	static final String LDAP_ATTR_NATIVE		= "native";
	static final String LDAP_ATTR_CLIENT_PROFILE= "clientprofile";


	//================================
	// Dialogbox String Tables
	//================================

	// WINDOW TITLE
	static final String MSG_WINDOW_TITLE			= "ROM.000001";

	//=================
	// Object Tabs
	//=================

	static final String DESCRIPTION			= "ROM.ATT.000001";

	// Other Attributes
	static final String ENTRY				= "ROM.ATT.000002";
	/**
	 * Like ROM_EXCEPTION_TITLE, which kbxRomException hands unchanged to kbxResources.getString,
	 * these keys are strings, so leading zeros and letter suffixes are part of the key.
	 */
	static final String SYSTEM_TYPE			= "ROM.ATT.000003";
	static final String MSG_LIBRARY_PATH	= "ROM.ATT.000004";
	static final String CODE_LIBRARY_PATH	= "ROM.ATT.000005";
	static final String STORAGE_QUEUE		= "ROM.ATT.000006";
	static final String ROMA_EMS			= "ROM.ATT.000007";
	static final String OP_MODE				= "ROM.ATT.000008";
	static final String OP_STATUS			= "ROM.ATT.000009";
	static final String INLINE				= "ROM.ATT.000010";
	static final String MD_BINARY			= "ROM.ATT.000011";
	static final String MD_TEXT				= "ROM.ATT.000012";

	//======================
	// Tab Buttons & Messages
	//======================

	static final String BUTTON_CLOSE_TEXT			= "ROM.TAB.000000";
	/**
	 * Past 9 the last place of a tab key continues with letters, so ROM.TAB.00000A follows
	 * ROM.TAB.000009 and the suffix never reaches the two-digit form 10.
	 */
	static final String BUTTON_CLOSE_TIP			= "ROM.TAB.000001";
	static final String BUTTON_FIND_TEXT			= "ROM.TAB.000002";
	static final String BUTTON_FIND_TIP			= "ROM.TAB.000003";
	static final String BUTTON_REPLACE_TEXT			= "ROM.TAB.000004";
	static final String BUTTON_REPLACE_TIP			= "ROM.TAB.000005";
	static final String TITLE_FIND_DIALOG			= "ROM.TAB.000008";
	static final String TAB_FIND_TEXT				= "ROM.TAB.000009";
	static final String TAB_CLASS_TEXT				= "ROM.TAB.00000A";
	static final String LABEL_AVAILABLE_CLASS		= "ROM.TAB.00000B";
	static final String LABEL_SELECTED_CLASS		= "ROM.TAB.00000C";
	static final String TAB_ATTR_TEXT				= "ROM.TAB.00000D";
	static final String LABEL_AVAILABLE_ATTR		= "ROM.TAB.00000E";
	static final String LABEL_SELECTED_ATTR			= "ROM.TAB.00000F";
	static final String REPLACE_TEXT				= "ROM.TAB.00000J";
	static final String CONFIRM_TEXT				= "ROM.TAB.00000K";
	static final String FIND_INVALID_TEXT_TITLE		= "ROM.TAB.00000L";
	static final String ERROR_CONTINUE_TEXT			= "ROM.TAB.00000M";
	static final String BUTTON_RESET_TEXT           = "ROM.TAB.00000O";
	static final String BUTTON_RESET_TIP            = "ROM.TAB.00000P";

	// Dialog Buttons
	static final String BUTTON_OK_TEXT				= "ROM.CTL.000000";
	/**
	 * For OK, Cancel and Help, the text keys end in 0 to 2 and the tip keys in 3 to 5, in the same
	 * order; Yes, No and All have text keys but no tip keys here.
	 */
	static final String BUTTON_CANCEL_TEXT			= "ROM.CTL.000001";
	static final String BUTTON_HELP_TEXT			= "ROM.CTL.000002";
	static final String BUTTON_OK_TIP				= "ROM.CTL.000003";
	static final String BUTTON_CANCEL_TIP			= "ROM.CTL.000004";
	static final String BUTTON_HELP_TIP				= "ROM.CTL.000005";
	static final String BUTTON_YES_TEXT			    = "ROM.CTL.000006";
	static final String BUTTON_NO_TEXT				= "ROM.CTL.000007";
	static final String BUTTON_ALL_TEXT				= "ROM.CTL.000008";

	// Dialogbox Titles
	static final String TITLE_MF_SEL_DIALOG			= "ROM.DLG.000011";


	// Error Prompt Messages
	// Stanza MDR Version
	static final String ERR_STANZA_VERSION_TITLE	= "ROM.ERR000001";
	/**
	 * The title, message and more-info keys match the three strings taken by the
	 * kbxRomException(String, String, String) constructor, so a caller can resolve all three and
	 * build one exception from them.
	 */
	static final String ERR_STANZA_VERSION_MSG		= "ROM.ERR000002";
	static final String ERR_STANZA_VERSION_MORE		= "ROM.ERR000003";

	/**
	 * Error keys have no dot before the number (ROM.ERR000004), unlike the ROM.ATT. and ROM.TAB.
	 * keys, so a new key must copy this exact form.
	 */
	static final String INCOMPLETE_FIELD			= "ROM.ERR000004";
	static final String INVALID_FORMATTED_FIELD		= "ROM.ERR000005";
	static final String DATA_VALIDATION_ERRORS		= "ROM.ERR000006";
	static final String VALUE_REQUIRED				= "ROM.ERR000007";

	// Exception error mesages
	static final String MISSING_ROMGUI				= "ROM.ERR000008";
	static final String UNABLE_TO_PARSE_ROUTE		= "ROM.ERR000009";
	static final String INVALID_DN				    = "ROM.ERR00000A";
	static final String UNABLE_TO_MAP_OBJECT_TO_LDAP= "ROM.ERR00000B";
	static final String OBJECT_CONTENTS	    		= "ROM.ERR00000C";
	static final String FO_MISSING_MSGFMT           = "ROM.ERR00000D";
	static final String MISSING_NODENAME	        = "ROM.ERR00000E";
    static final String MISSING_FO_OWNER            = "ROM.ERR00000F";
    /**
     * UNABLE_TO_FIND_PLUGIN pairs with the plugin class names above, which are strings and not
     * class references, so a misspelt name only shows up at run time.
     */
    static final String UNABLE_TO_FIND_PLUGIN       = "ROM.ERR00000G";
    static final String MDR_ATTR_NOT_FOUND          = "ROM.ERR00000H";
    static final String MDR_ATTR_NOT_SUPPORTED      = "ROM.ERR00000I";
    static final String UNABLE_TO_READ_OBJECT_FROM_LDAP 		= "ROM.ERR00000J";
    static final String UNABLE_TO_WRITE_OBJECT_TO_LDAP 			= "ROM.ERR00000K";
    static final String BSNAME_IS_BLANK				= "ROM.ERR00000L";
    static final String USING_NODE_NAME_FOR_BSGEN	= "ROM.ERR00000M";
    static final String AUTOGEN_FAILED				= "ROM.ERR00000N";
    static final String AUTOGEN_NOT_SUPPORTED		= "ROM.ERR00000O";
    static final String UNABLE_TO_INITIALIZE		= "ROM.ERR00000P";
    static final String BEPROFILE_IS_BLANK			= "ROM.ERR00000Q";
    static final String MISSING_SEED				= "ROM.ERR00000R";
    static final String LDAP_SERVER_DOWN			= "ROM.ERR00000S";
    static final String AUTO_GEN_FAILED_TITLE		= "ROM.ERR00000T";
    static final String CUSTOM_MSG_IS_REQUIRED		= "ROM.ERR00000U";


	// Exception error mesages with caught exceptions
	static final String EXC_MISSING_R				= "ROM.EXC000001";
	/**
	 * These keys are grouped for messages shown together with a caught exception.
	 */
	static final String NO_DIR_CONNECTION	        = "ROM.EXC000002";
	static final String UNEXPECTED_NULL				= "ROM.EXC000003";
	static final String UNKNOWN_TYPEID				= "ROM.EXC000004";

	static final String EVENT_LOST					= "ROM.EXC000005";
	/**
	 * ROM_EXCEPTION_TITLE is the key the single-argument kbxRomException constructor resolves for
	 * its default title.
	 */
	static final String ROM_EXCEPTION_TITLE     	= "ROM.EXC000006";
	static final String UNABLE_TO_READ_MDR_STANZA	= "ROM.EXC000007";

	/**
	 * The unhandled-exception title, message and more-info keys follow the same three-part pattern
	 * as the stanza version keys above.
	 */
	static final String UNHANDLED_EXCEPTION_TITLE	= "ROM.EXC000008";
	static final String UNHANDLED_EXCEPTION_MSG		= "ROM.EXC000009";
	static final String UNHANDLED_EXCEPTION_MORE	= "ROM.EXC00000A";
	static final String THE_EXCEPTION_IS			= "ROM.EXC00000B";

	/**
	 * TITLE_UNABLE_TO_RUN_VALIDATION heads the validation messages; the two MUST_SELECT keys that
	 * follow name two kinds of tree selection.
	 */
	static final String TITLE_UNABLE_TO_RUN_VALIDATION	= "ROM.EXC00000C";
	static final String MUST_SELECT_TREENODE_FORVO		= "ROM.EXC00000D";
	static final String MUST_SELECT_INSTANCENODE_FORVO	= "ROM.EXC00000E";
	static final String UNSATISFIED_FOREIGN_REF	    = "ROM.EXC00000F";
	/**
	 * NO_ERRORS_DETECTED and MDR_ERRORS_DETECTED give the two outcomes of a validation run, so a
	 * caller picks exactly one of them.
	 */
	static final String NO_ERRORS_DETECTED				= "ROM.EXC00000H";
	static final String MDR_ERRORS_DETECTED				= "ROM.EXC00000I";


	// Messages
	static final String MSG_AUTOGEN_DESC_STAMP		= "ROM.MSG000001";
}
