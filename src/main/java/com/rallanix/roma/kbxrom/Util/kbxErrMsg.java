/*
 * Defines the string keys for console error messages, each made by appending a number to CLASSID,
 * plus one helper that shows a fixed debug error. The class is abstract and has only static
 * members, so it is used through its name and never instantiated.
 */
package com.rallanix.roma.kbxrom.Util;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;

/**
* Collection of Error Message keys used in the console of the API. 
**/
public abstract class kbxErrMsg
{
    /**
     * CLASSID is the prefix of every key below, so changing it changes the value of every key at
     * once.
     */
    public static final String CLASSID = "kbxErrMsg";
    /**
     * Each key is the prefix plus a number, e.g. NOT_FOUND is "kbxErrMsg105"; the numbers must
     * stay distinct or two constants would give the same key.
     */
    public static final String NOT_FOUND = CLASSID + "105";
    public static final String LIST_FAILED_FOR = CLASSID + "110";
    public static final String DELETE_FAILED_FOR = CLASSID + "115";
    public static final String UNABLE_TO_CREATE_DIALOG = CLASSID + "120";
    public static final String RENAME_FAILED_FOR = CLASSID + "125";
    public static final String FILE_OPEN_FAILED_FOR = CLASSID + "130";
    public static final String FILE_SAVE_FAILED_FOR = CLASSID + "135";
    public static final String NO_PREV_PREFS = CLASSID + "140";
    public static final String DELETE_FAILED_MULTIPARENTS = CLASSID + "145";
    public static final String UNABLE_TO_ADD = CLASSID + "150";
    /**
     * 151 and 152 fall between the usual steps of five, placing these variants right after
     * UNABLE_TO_ADD at 150.
     */
    public static final String UNABLE_TO_ADD_TYPE = CLASSID + "151";
    public static final String UNABLE_TO_ADD_TO = CLASSID + "152";
    public static final String UNABLE_TO_UPDATE = CLASSID + "155";
    public static final String API_ERROR = CLASSID + "160";
    public static final String EXCEPTION_MESSAGE = CLASSID + "162";
    public static final String LDAP_CLIENT_EXCEPTION = CLASSID + "165";
    public static final String ERROR_PROPAGATE_GET = CLASSID + "170";
    public static final String ERROR_PROPAGATE_MODIFY = CLASSID + "175";
    public static final String ERROR_PROPAGATE_CREATE = CLASSID + "180";
    public static final String OBJECT_DELETED = CLASSID + "185";
    public static final String LDAP_DOWN = CLASSID + "190";
    public static final String ERROR_SET_BY_PROFILE_STANZA_GET = CLASSID + "195";
    public static final String ERROR_SET_BY_PROFILE_STANZA_CREATE = CLASSID + "200";
    public static final String LDAP_MISCONFIGURED = CLASSID + "205";
    public static final String ERROR_ADD_TO_PARENT = CLASSID + "210";
    public static final String ERROR_ADD_TO_PARENT_FOLLOWUP = CLASSID + "215";
    public static final String POSSIBLE_CAUSES = CLASSID + "220";
    public static final String NAME_ALREADY_EXISTS = CLASSID + "225";
    public static final String PLUGIN_LOAD_FAILED = CLASSID + "230";
    public static final String PLUGIN_INDEX_LOAD_FAILED = CLASSID + "235";
    public static final String UNABLE_TO_REMOVE = CLASSID + "240";
    public static final String COMBOBOX_SELECT_FAILURE = CLASSID + "242";
    public static final String ERROR_PASTE = CLASSID + "244";
    public static final String ERROR_PASTE_TYPES = CLASSID + "246";
    public static final String ERROR_PASTE_LEVELS = CLASSID + "247";
    public static final String ERROR_CUTCOPY_TYPE = CLASSID + "248";
    public static final String ERROR_CUTCOPY_PLUGIN = CLASSID + "250";
    public static final String DUE_TO_AN_EXCEPTION = CLASSID + "255";
    public static final String DUE_TO_AN_NOCLASSERROR = CLASSID + "256";
    public static final String NO_SPACES = CLASSID + "257";

    /**
     * Calls kbxUtility.showError with the title "Debug" and a fixed instruction text; it takes no
     * input and returns nothing.
     */
    public static void showDebugHelper() {

        // The $NON-NLS-1$ marker exempts only the first literal on the line from Eclipse's
        // string-externalization check.
        kbxUtility.showError("Debug", "Turn off LDAP or delete object now"); //$NON-NLS-1$

    }

}
