/*
 * Supplies the English display text for the XML conversion plug-in as a table of key and text
 * pairs covering its plug-in nodes, the Conversion Map and Function Library dialogs, their tabs,
 * the Find dialog and map listings. Many keys are public constants declared by the tab classes
 * rather than literals, so a tab and its text share one definition. For example,
 * kbxXmlIDConversionMapTab passes USERMAP_TEXT to kbxResources.getString when it builds its
 * checkbox, and the table here pairs that key with "User Map". getContents exposes the table; the
 * class holds no other state apart from a trace object.
 */
package com.rallanix.roma.kbxplugin.Xml.en_us;

import com.rallanix.roma.kbxplugin.Xml.Tab.kbxXmlConversionMapTab;
import com.rallanix.roma.kbxplugin.Xml.Tab.kbxXmlFunctionLibraryFunctionsTab;
import com.rallanix.roma.kbxplugin.Xml.Tab.kbxXmlIDConversionMapTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiResourceBundle;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * The class only carries data: the static table and a few public constants, with getContents as
 * its single method.
 */
public class kbxXmlResourceBundle extends kbxGuiResourceBundle
{
    /**
     * These public strings are not keys or values of the table below, so they can't be fetched by
     * key through getContents; code has to reference the constants directly.
     */
    public final static String CANCEL    = "Cancel";
    public final static String HELP      = "Help";
    public final static String HELP_TIP  = "What do I do now?";
    public final static String OK        = "OK";
    /**
     * Name of a jar file, kept as a plain constant beside the button and help strings rather than
     * as a table entry.
     */
    public final static String JARFILE   = "kbxbxml.jar";

    /** Returns the name value pairs of this resource bundle
     *
     * @return The Object array
     *
     */
    public Object[][] getContents()
    {
      // The same static array is returned on every call, so every caller sees one shared table;
      // each row is a two-element array whose first item is the lookup key and whose second is the
      // English text, for example the row for kbxXmlFunctionLibraryFunctionsTab.LABEL_ARGNUM
      // yields "Number of Arguments".
      return(m_Contents);
    }

    /** The name value constants **/
    private static final Object[][] m_Contents = { { "kbxXmlRootPlugIn102", "Conversion" },
                                                   { "kbxXmlConversionMapPlugIn102", "Conversion Map" },
                                                   { "kbxMdrMetaDataStanza102", "XML String" },
                                                   { "kbxXmlFunctionLibraryPlugIn102", "Function Library" },
                                                   { "kbxMdrMetaDataStanza102", "XML String" },
                                                   { "kbxXmlConversionMapDialog102", "Help" },
                                                   { "kbxXmlConversionMapDialog104", "Identification" },
                                                   { "kbxXmlConversionMapDialog106", "Conversion" },
                                                   { "kbxXmlConversionMapDialog108", "Compatibility" },
                                                   { "kbxXmlConversionMapDialog110", "Conversion Map Properties" },
                                                   { "kbxXmlFunctionLibraryDialog102", "Help" },
                                                   { "kbxXmlFunctionLibraryDialog104", "Identification" },
                                                   { "kbxXmlFunctionLibraryDialog105", "Functions" },
                                                   { "kbxXmlFunctionLibraryDialog108", "Function Library Properties" },
                                                   { kbxXmlConversionMapTab.TITLE_TARGET_FORMAT, "Target Format" }, 
                                                   { kbxXmlConversionMapTab.BUTTON_TARGET_FORMAT_TIP, "Select Target Format name" },
                                                   { kbxXmlConversionMapTab.TITLE_SOURCE_FORMAT, "Source Format" }, 
                                                   { kbxXmlConversionMapTab.BUTTON_SOURCE_FORMAT_TIP, "Select Source Format name" },
                                                   { kbxXmlConversionMapTab.TITLE_OPERATORS, "Operators" },
                                                   { kbxXmlConversionMapTab.HEADER_ACTIONS_ACTION, "Action" },
                                                   { kbxXmlConversionMapTab.BUTTON_LOOKUP_DEFINITION, "Lookup Definition" }, 
                                                   { kbxXmlConversionMapTab.BUTTON_LOOKUP_DEFINITION_TIP, "Insert other object name" },
                                                   { kbxXmlConversionMapTab.BUTTON_NEW_TIP, "Add an action" }, 
                                                   { kbxXmlConversionMapTab.BUTTON_DELETE_TIP, "Delete an action" },
                                                   { kbxXmlConversionMapTab.BUTTON_FIND_TIP, "Find dialog" },
                                                   { kbxXmlConversionMapTab.BUTTON_UNDO_TIP, "Restore action text" },
                                                   { kbxXmlConversionMapTab.BUTTON_UP_TIP, "Move an action up" },
                                                   { kbxXmlConversionMapTab.BUTTON_DOWN_TIP, "Move an action down" },
                                                   { kbxXmlConversionMapTab.FD_TITLE, "Find" },
                                                   { kbxXmlConversionMapTab.FD_TAB_FIND, "Find" },
                                                   { kbxXmlConversionMapTab.FD_TAB_GOTO, "Go To" },
                                                   { kbxXmlConversionMapTab.FD_LABEL_FIND_WHAT, "Find what" },
                                                   { kbxXmlConversionMapTab.FD_LABEL_MATCH_CASE, "Match Case" },
                                                   { kbxXmlConversionMapTab.FD_BUTTON_FIND_NEXT, "Find Next" },
                                                   { kbxXmlConversionMapTab.FD_LABEL_ACTION_NUMBER, "Action Number" },
                                                   { kbxXmlConversionMapTab.FD_LABEL_ACTION_NUMBER_OF, "of" },
                                                   { kbxXmlConversionMapTab.FD_BUTTON_GOTO, "Go To" },
                                                   { kbxXmlConversionMapTab.FD_BUTTON_CLOSE, "Close" },
                                                   { kbxXmlConversionMapTab.FD_BUTTON_HELP, "Help" },
                                                   { kbxXmlConversionMapTab.LOD_SELECTION_MESSAGE_FORMAT, "Message Format" },
                                                   { kbxXmlConversionMapTab.LOD_SELECTION_SHARED_FIELD,  "Shared Field" },
                                                   { kbxXmlConversionMapTab.LOD_SELECTION_CONVERSION_MAP, "Conversion Map" },
                                                   { kbxXmlConversionMapTab.LOD_SELECTION_DICTIONARY, "Dictionary" },
                                                   { kbxXmlIDConversionMapTab.USERMAP_TEXT, "User Map"},                                                   
                                                   { kbxXmlIDConversionMapTab.USERMAP_TIP, "Indicator of User Map"},
                                                   { kbxXmlFunctionLibraryFunctionsTab.TITLE_FUNCTIONS, "Available Functions" },
                                                   { kbxXmlFunctionLibraryFunctionsTab.LABEL_NAME, "Name" },
                                                   { kbxXmlFunctionLibraryFunctionsTab.LABEL_DESCR, "Description" },
                                                   { kbxXmlFunctionLibraryFunctionsTab.LABEL_ARGNUM, "Number of Arguments" },
                                                   { kbxXmlFunctionLibraryFunctionsTab.LABEL_RESTYPE, "Result Type" },
                                                   { kbxXmlFunctionLibraryFunctionsTab.TITLE_ARGUMENTS, "Arguments" },
                                                   { kbxXmlFunctionLibraryFunctionsTab.HEADER_ARGNAME, "Name" },
                                                   { kbxXmlFunctionLibraryFunctionsTab.HEADER_ARGTYPE, "Type" },
                                                   { kbxXmlFunctionLibraryFunctionsTab.HEADER_ARGDESCR, "Description" },
                                                   { "kbxXmlMap202", "Yes" },
                                                   { "kbxXmlMap204", "No" },     
                                                   { "kbxXmlMap206", "User Map" }, 
                                                   { "kbxXmlMap208", "Source Message" }, 
                                                   { "kbxXmlMap210", "Target Message" }, 
                                                   { "kbxXmlMap212", "Action #" }, 
                                                   { "kbxXmlPlugInIndex102", "Conversion with XML" }
                                                 };

    /** The runtime trace **/
    private static kbxRasTrace  m_oRas = new kbxRasTrace("kbxXmlResourceBundle");
}
