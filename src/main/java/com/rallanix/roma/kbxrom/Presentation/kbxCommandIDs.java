/*
 * Shared constants for the command layer: string keys in groups named by suffix (_TEXT, _TOOL,
 * _TIP, then menu and popup items) and integer command ids. The int id given to a kbxCommandAction
 * is what getId returns and what kbxCommandEvent.getCommand reports. kbxCommandQueue.putCommand
 * compares these ids to decide whether a new event replaces a pending one. The interface declares
 * no methods, so a class gets the short names by implementing it or refers to them qualified.
 * Every field is a compile-time constant and is copied into each class that reads it, so changing
 * a value means recompiling all of its users.
 */
package com.rallanix.roma.kbxrom.Presentation;

/**
 * The kbxCommandIDs interface defines all command id's used in this application.
 *
 */
public interface kbxCommandIDs {
	/**
	 * The _TEXT keys follow their own suffix sequence, which differs from the _TOOL and _TIP
	 * groups (COPY is 04 here but 01 in both other groups). A command's keys therefore cannot be
	 * derived from one another, and each must be reached through its own constant.
	 */
	final static String	COMMAND_ABOUT_TEXT			= "CmdText00";
	final static String	COMMAND_ADD_TEXT			= "CmdText01";
	final static String	COMMAND_COLLAPSEALL_TEXT		= "CmdText02";
	final static String	COMMAND_COPY_TEXT			= "CmdText04";
	final static String	COMMAND_CUT_TEXT			= "CmdText05";
	final static String	COMMAND_DELETE_TEXT			= "CmdText06";
	final static String	COMMAND_EXIT_TEXT			= "CmdText07";
	final static String	COMMAND_EXPANDALL_TEXT		= "CmdText08";
	final static String	COMMAND_REPLACE_TEXT			= "CmdText09";
	final static String	COMMAND_FIND_TEXT			= "CmdText0A";
	final static String	COMMAND_GENERAL_TEXT		= "CmdText0B";
	final static String	COMMAND_DIROPEN_TEXT			= "CmdText0C";
	final static String  COMMAND_PASTE_TEXT			= "CmdText0D";
	final static String  COMMAND_PASTESPECIAL_TEXT		= "CmdText0E";
	final static String	COMMAND_PREFERENCES_TEXT	= "CmdText0F";
	final static String	COMMAND_KRRFCBL_TEXT		= "CmdText0G";
	final static String	COMMAND_KXMUFIMP_TEXT		= "CmdText0H";
	final static String	COMMAND_KRRSCHIM_TEXT		= "CmdText0I";
	final static String	COMMAND_KRRSCHGN_TEXT		= "CmdText0J";
	final static String	COMMAND_KRREXP_TEXT			= "CmdText0K";
	final static String	COMMAND_KRRIMP_TEXT			= "CmdText0L";
	final static String	COMMAND_PRINT_TEXT			= "CmdText0M";
	final static String	COMMAND_VALIDATE_OBJECT_TEXT= "CmdText0N";
	final static String	COMMAND_VALIDATE_TAB_TEXT	= "CmdText0O";
	final static String	COMMAND_VALIDATE_BRANCH_TEXT= "CmdText0P";
	final static String	COMMAND_REFRESH_TEXT		= "CmdText0Q";
	final static String	COMMAND_UPDATE_TEXT			= "CmdText0R";
	final static String	COMMAND_RENAME_TEXT			= "CmdText0S";
	final static String COMMAND_ERRORLOG_TEXT		= "CmdText0T";
	final static String COMMAND_VIEW_TEXT			= "CmdText0U";

 	final static String COMMAND_NEW_TEXT			= "CmdText11";
	final static String	COMMAND_OPEN_TEXT			= "CmdText12";
	final static String COMMAND_SAVE_TEXT			= "CmdText13";
	final static String COMMAND_SAVEAS_TEXT			= "CmdText14";
	final static String COMMAND_UNDO_TEXT			= "CmdText15";
	final static String COMMAND_SELECTALL_TEXT		= "CmdText16";

	/**
	 * The _TOOL and _TIP suffixes agree for every command from ABOUT (00) through SAVE (0O). After
	 * that they diverge: ERRORLOG is 0P here but 0T as a tip, and UPDATE is 0Q here but 0U as a
	 * tip.
	 */
	final static String	COMMAND_ABOUT_TOOL			= "CmdTool00";
	final static String  COMMAND_COPY_TOOL			= "CmdTool01";
	final static String  COMMAND_CUT_TOOL			= "CmdTool02";
	final static String	COMMAND_COLLAPSEALL_TOOL		= "CmdTool03";
	final static String  COMMAND_DELETE_TOOL			= "CmdTool04";
	final static String  COMMAND_RENAME_TOOL			= "CmdTool05";
	final static String	COMMAND_EXPANDALL_TOOL		= "CmdTool06";
	final static String	COMMAND_REPLACE_TOOL			= "CmdTool07";
	final static String	COMMAND_FIND_TOOL			= "CmdTool08";
	final static String	COMMAND_GENERAL_TOOL		= "CmdTool09";
	final static String	COMMAND_DIROPEN_TOOL		= "CmdTool0A";
	final static String  COMMAND_PASTE_TOOL			= "CmdTool0B";
	final static String  COMMAND_PASTESPECIAL_TOOL		= "CmdTool0C";
	final static String	COMMAND_PREFERENCES_TOOL	= "CmdTool0D";
	final static String	COMMAND_KRRFCBL_TOOL		= "CmdTool0E";
	final static String	COMMAND_KXMUFIMP_TOOL		= "CmdTool0F";
	final static String	COMMAND_KRRSCHIM_TOOL		= "CmdTool0G";
	final static String	COMMAND_KRRSCHGN_TOOL		= "CmdTool0H";
	final static String	COMMAND_KRREXP_TOOL			= "CmdTool0I";
	final static String	COMMAND_KRRIMP_TOOL			= "CmdTool0J";
	final static String	COMMAND_PRINT_TOOL			= "CmdTool0K";
	final static String	COMMAND_REFRESH_TOOL		= "CmdTool0L";
 	final static String COMMAND_NEW_TOOL			= "CmdTool0M";
	final static String	COMMAND_OPEN_TOOL			= "CmdTool0N";
	final static String COMMAND_SAVE_TOOL			= "CmdTool0O";
 	final static String COMMAND_ERRORLOG_TOOL		= "CmdTool0P";
 	final static String	COMMAND_UPDATE_TOOL			= "CmdTool0Q";

	/**
	 * Tips also cover SAVEAS (0P), UNDO (0Q), SELECTALL (0R) and DELETE_BF (0S), which have no
	 * tool key. That is why ERRORLOG and UPDATE sit four places further on here than in the tool
	 * group.
	 */
	final static String	COMMAND_ABOUT_TIP			= "CmdTip00";
	final static String  COMMAND_COPY_TIP			= "CmdTip01";
	final static String  COMMAND_CUT_TIP			= "CmdTip02";
	final static String	COMMAND_COLLAPSEALL_TIP		= "CmdTip03";
	final static String  COMMAND_DELETE_TIP			= "CmdTip04";
	final static String  COMMAND_RENAME_TIP			= "CmdTip05";
	final static String	COMMAND_EXPANDALL_TIP		= "CmdTip06";
	final static String	COMMAND_REPLACE_TIP			= "CmdTip07";
	final static String	COMMAND_FIND_TIP			= "CmdTip08";
	final static String	COMMAND_GENERAL_TIP			= "CmdTip09";
	final static String	COMMAND_DIROPEN_TIP			= "CmdTip0A";
	final static String  COMMAND_PASTE_TIP			= "CmdTip0B";
	final static String  COMMAND_PASTESPECIAL_TIP		= "CmdTip0C";
	final static String	COMMAND_PREFERENCES_TIP		= "CmdTip0D";
	final static String	COMMAND_KRRFCBL_TIP			= "CmdTip0E";
	final static String	COMMAND_KXMUFIMP_TIP		= "CmdTip0F";
	final static String	COMMAND_KRRSCHIM_TIP		= "CmdTip0G";
	final static String	COMMAND_KRRSCHGN_TIP		= "CmdTip0H";
	final static String	COMMAND_KRREXP_TIP			= "CmdTip0I";
	final static String	COMMAND_KRRIMP_TIP			= "CmdTip0J";
	final static String	COMMAND_PRINT_TIP			= "CmdTip0K";
	final static String	COMMAND_REFRESH_TIP			= "CmdTip0L";
 	final static String COMMAND_NEW_TIP				= "CmdTip0M";
	final static String	COMMAND_OPEN_TIP			= "CmdTip0N";
	final static String COMMAND_SAVE_TIP			= "CmdTip0O";
	final static String COMMAND_SAVEAS_TIP			= "CmdTip0P";
	final static String COMMAND_UNDO_TIP			= "CmdTip0Q";
	final static String COMMAND_SELECTALL_TIP		= "CmdTip0R";
	final static String COMMAND_DELETE_BF_TIP		= "CmdTip0S";
	final static String COMMAND_ERRORLOG_TIP		= "CmdTip0T";
	final static String	COMMAND_UPDATE_TIP			= "CmdTip0U";

	/**
	 * These three keys pair with the ids COMMAND_ICONS, COMMAND_TEXT and COMMAND_BOTH below (101,
	 * 102, 103). Their suffixes 100, 102 and 104 do not match those ids, so a key is never
	 * computed from an id.
	 */
	final static String  COMMAND_ICONS_TEXT		= "Command100";
	final static String  COMMAND_TEXT_TEXT			= "Command102";
	final static String  COMMAND_BOTH_TEXT			= "Command104";

 	/**
 	 * A menu key is "Menu" plus a digit, and its items append a letter: MENU_EDIT is "Menu2" with
 	 * items "Menu2A" to "Menu2Q". The digits do not follow menu order (Tools is 5, Tree is 6, Help
 	 * is 7), and popup items share the "Menu8" prefix without a MENU_ constant of their own.
 	 */
 	final static String	MENU_FILE               = "Menu1";
  	final static String	MENUITEM_DIROPEN        = "Menu1A";
	final static String	MENUITEM_EXIT           = "Menu1C";

 	final static String	MENU_EDIT               = "Menu2";
  	final static String	MENUITEM_ADD            = "Menu2A";
 	final static String	MENUITEM_UPDATE         = "Menu2B";
 	final static String	MENUITEM_DELETE         = "Menu2C";
 	final static String	MENUITEM_RENAME         = "Menu2D";
 	final static String	MENUITEM_CUT            = "Menu2E";
 	final static String	MENUITEM_COPY           = "Menu2F";
 	final static String	MENUITEM_PASTE          = "Menu2G";
 	final static String	MENUITEM_PASTESPECIAL   = "Menu2H";
 	final static String	MENUITEM_FIND           = "Menu2I";
 	final static String	MENUITEM_REPLACE        = "Menu2J";
 	final static String	MENUITEM_PREFERENCES    = "Menu2K";
 	final static String	MENUITEM_KRRFCBL        = "Menu2L";
 	final static String	MENUITEM_KXMUFIMP       = "Menu2M";
 	final static String	MENUITEM_KRRSCHIM       = "Menu2N";
 	final static String	MENUITEM_KRRSCHGN       = "Menu2O";
 	final static String	MENUITEM_KRREXP         = "Menu2P";
 	final static String	MENUITEM_KRRIMP         = "Menu2Q";

 	final static String	MENU_TREE               = "Menu6";
  	final static String	MENUITEM_EXPANDALL      = "Menu6A";
 	final static String	MENUITEM_COLLAPSEALL    = "Menu6B";
 	final static String	MENUITEM_VALIDATE_OBJECT= "Menu6C";
 	final static String	MENUITEM_VALIDATE_BRANCH= "Menu6D";
 	final static String	MENUITEM_VALIDATE_TAB   = "Menu6E";
 	final static String	MENUITEM_REFRESH        = "Menu6F";

 	final static String	MENU_TOOLS              = "Menu5";

 	final static String	MENU_HELP               = "Menu7";
  	final static String	MENUITEM_GENERAL        = "Menu7A";
 	final static String	MENUITEM_ABOUT          = "Menu7B";
 	final static String	MENUITEM_ERRORLOG       = "Menu7C";
 	
 	final static String	POPUPITEM_CUT				= "Menu8A";
  	final static String	POPUPITEM_COPY          	= "Menu8B";
 	final static String	POPUPITEM_PASTE         	= "Menu8C";
 	final static String	POPUPITEM_PASTESPECIAL   	= "Menu8D";
 	final static String	POPUPITEM_DELETE		 	= "Menu8E";
 	final static String	POPUPITEM_UPDATE 			= "Menu8F";
 	final static String	POPUPITEM_ADD 				= "Menu8G";
 	final static String	POPUPITEM_RENAME        	= "Menu8H";
  	final static String	POPUPITEM_VALIDATEOBJECT  	= "Menu8I";
 	final static String	POPUPITEM_VALIDATEBRANCH 	= "Menu8J";
 
 	/**
 	 * POPUPITEM_VIEW uses letter Z, apart from the A to J run above. New popup items can take K
 	 * onward without meeting it.
 	 */
 	final static String	POPUPITEM_VIEW 				= "Menu8Z";

	/**
	 * Ids reach the queue through kbxCommandAction.getId. kbxCommandQueue.putCommand scans the
	 * pending events and overwrites, in place, the first one whose action has the same id. Two
	 * actions sharing an id would therefore merge their pending events, and the older one would be
	 * lost. Every value in this interface is currently distinct. The KBX_ names at the end are
	 * defined from these constants, so they follow any change made here.
	 */
	final static int      COMMAND_ICONS             = 101;
	final static int      COMMAND_TEXT              = 102;
	final static int      COMMAND_BOTH              = 103;
	final static int      COMMAND_DIROPEN		    = 100;
	final static int      COMMAND_ERRORLOG		    = 104;
	final static int      COMMAND_EXIT		     	= 106;

 	/**
 	 * The hundreds digit only loosely groups commands. ADD, UPDATE and DELETE (606, 607, 609) sit
 	 * in the 600s beside GENERAL 602, ABOUT 605 and VIEW 610, so a new id must be checked against
 	 * the whole list, not just its neighbours.
 	 */
 	final static int 	  COMMAND_ADD				= 606;
	final static int      COMMAND_UPDATE			= 607;
	final static int      COMMAND_DELETE			= 609;

	final static int      COMMAND_CUT				= 201;
	final static int      COMMAND_COPY				= 202;
	final static int      COMMAND_PASTE				= 203;
	final static int      COMMAND_PASTESPECIAL		= 204;
 	final static int 	  COMMAND_RENAME			= 205;
 	final static int 	  COMMAND_FIND				= 206;
 	final static int 	  COMMAND_REPLACE		    = 207;
 	final static int 	  COMMAND_PREFERENCES		= 208;
 	final static int 	  COMMAND_KRRFCBL			= 209;
 	final static int 	  COMMAND_KXMUFIMP			= 210;
  	final static int 	  COMMAND_KRRSCHIM	        = 211;
  	final static int 	  COMMAND_KRRSCHGN	        = 212;
  	final static int 	  COMMAND_KRREXP			= 213;
  	final static int 	  COMMAND_KRRIMP			= 214;

	final static int	  COMMAND_VIEW              = 610;

	final static int      COMMAND_EXPANDALL			= 301;
	final static int      COMMAND_COLLAPSEALL		= 302;
	final static int      COMMAND_VALIDATE_OBJECT	= 310;
	final static int      COMMAND_VALIDATE_TAB		= 311;
	final static int      COMMAND_VALIDATE_BRANCH	= 312;
	final static int      COMMAND_REFRESH			= 401;
	final static int      COMMAND_GENERAL			= 602;
	final static int      COMMAND_ABOUT				= 605;
	
	final static int      COMMAND_TRACE				= 700;

	/**
	 * Ids from COMMAND_DYNAMIC_ADDMENU upward form a block whose end is set by the next two lines.
	 * Every fixed id here is below 1000, so none falls inside the block. A new fixed id must
	 * likewise stay below 1000 or above COMMAND_DYNAMIC_PREVIOUSMENU.
	 */
	final static int	  COMMAND_DYNAMIC_ADDMENU	= 1000;
	final static int      COMMAND_POPUP_OFFSET		= 500;
	/**
	 * The block is twice COMMAND_POPUP_OFFSET wide: 1000 + 2*500 - 1 = 1999, so it spans 1000
	 * through 1999 inclusive. Changing either input moves this end and the value on the next line.
	 */
	final static int	  COMMAND_DYNAMIC_ADDMENU_LAST			= COMMAND_DYNAMIC_ADDMENU + (2*COMMAND_POPUP_OFFSET) - 1;
	/**
	 * PREVIOUSMENU takes the first id past the block, 1999 + 1 = 2000. Being derived from the
	 * block's end, it stays clear of the block whatever width the block is given.
	 */
	final static int	  COMMAND_DYNAMIC_PREVIOUSMENU			= COMMAND_DYNAMIC_ADDMENU_LAST + 1;

	/**
	 * The 800 to 804 ids are given second names, KBX_STANZA_PLUGIN_*, in the alias list that
	 * follows. A value changed here changes under both names.
	 */
	final static int      COMMAND_DISPLAYNAMEVALUE = 800;
	final static int      COMMAND_FASTUPDATE		  = 801;
	final static int      COMMAND_FINISH_RENAME	  = 802;
	final static int      COMMAND_BUILD_TREE		  = 803;
	final static int      COMMAND_RESET_CUT			  = 804;

	/** The names kbxRomMenu routes by, one for each command id above. */
	final static int KBX_COMMAND_OPEN_DIRECTORY = COMMAND_DIROPEN, KBX_COMMAND_ERROR_LOG = COMMAND_ERRORLOG, KBX_COMMAND_EXIT = COMMAND_EXIT,
		KBX_COMMAND_ADD = COMMAND_ADD, KBX_COMMAND_UPDATE = COMMAND_UPDATE, KBX_COMMAND_VIEW = COMMAND_VIEW, KBX_COMMAND_DELETE = COMMAND_DELETE,
		KBX_COMMAND_RENAME = COMMAND_RENAME, KBX_COMMAND_CUT = COMMAND_CUT, KBX_COMMAND_COPY = COMMAND_COPY, KBX_COMMAND_PASTE = COMMAND_PASTE,
		KBX_COMMAND_PASTE_SPC = COMMAND_PASTESPECIAL, KBX_COMMAND_FIND = COMMAND_FIND, KBX_COMMAND_REPLACE = COMMAND_REPLACE,
		KBX_COMMAND_PREFERENCES = COMMAND_PREFERENCES, KBX_COMMAND_IMPORT_DATA_DIC = COMMAND_KRRFCBL, KBX_COMMAND_IMPORT_FUN_LIB = COMMAND_KXMUFIMP,
		KBX_COMMAND_IMPORT_SCHEMA = COMMAND_KRRSCHIM, KBX_COMMAND_GENERATE_SCHEMA = COMMAND_KRRSCHGN, KBX_COMMAND_EXPORT = COMMAND_KRREXP,
		KBX_COMMAND_IMPORT = COMMAND_KRRIMP, KBX_COMMAND_EXPAND_ALL = COMMAND_EXPANDALL, KBX_COMMAND_COLLAPSE_ALL = COMMAND_COLLAPSEALL,
		KBX_COMMAND_VALIDATE_OBJECT = COMMAND_VALIDATE_OBJECT, KBX_COMMAND_VALIDATE_TAB = COMMAND_VALIDATE_TAB,
		KBX_COMMAND_VALIDATE_BRANCH = COMMAND_VALIDATE_BRANCH, KBX_COMMAND_REFRESH = COMMAND_REFRESH, KBX_COMMAND_GENERAL = COMMAND_GENERAL,
		KBX_COMMAND_ABOUT = COMMAND_ABOUT, KBX_STANZA_PLUGIN_NAME_VALUE = COMMAND_DISPLAYNAMEVALUE, KBX_STANZA_PLUGIN_FAST_UPDATE = COMMAND_FASTUPDATE,
		KBX_STANZA_PLUGIN_FINISH_RENAME = COMMAND_FINISH_RENAME, KBX_STANZA_PLUGIN_BUILD_TREE = COMMAND_BUILD_TREE,
		KBX_STANZA_PLUGIN_RESET_CUT = COMMAND_RESET_CUT;
}
