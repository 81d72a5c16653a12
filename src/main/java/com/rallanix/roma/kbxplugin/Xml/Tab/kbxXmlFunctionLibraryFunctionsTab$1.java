/*
 * Declares an empty package-private class in the tab package, with no fields or methods.
 */
package com.rallanix.roma.kbxplugin.Xml.Tab;

class kbxXmlFunctionLibraryFunctionsTab$1 {
}
