/*
 * Lists the XML plug-ins for discovery and supplies the resources they share. These are the
 * resource bundle name for a subpackage, the "help/xml" help directory and a localized title.
 * helpFileLinksInsert appends one "title@help/xml" entry for this group.
 */
package com.rallanix.roma.kbxplugin.Xml;

import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInIndex;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

public class kbxXmlPlugInIndex implements kbxPlugInIndex
{
    public static final String CLASSID = "kbxXmlPlugInIndex";
    /**
     * Resource key for the title; getTitle and helpFileLinksInsert both look it up.
     */
    public static final String TITLE = CLASSID+"102";
    public static final String PACKAGE_ROOT = "com.rallanix.roma.kbxplugin.Xml.";

    public kbxXmlPlugInIndex()
    {
        m_oRas.InOutVoid("kbxXmlPlugInIndex");
    }

    public String [] getPlugInIndex()
    {
        return (String [])m_oRas.InOutObjectArray("getPlugInIndex", aPlugIns);
    }

    public String getResourceBundleName(String strSubPackage)
    {
        m_oRas.Entry("getResourceBundleName");

        // A null subpackage becomes "null" in the name. Example: "Attribute" gives
        // "com.rallanix.roma.kbxplugin.Xml.Attribute.kbxXmlResourceBundle".
        String strRBName = new String(PACKAGE_ROOT+strSubPackage+".kbxXmlResourceBundle");

        return m_oRas.ExitString("getResourceBundleName", strRBName);
    }

    public String getHelpDirectory()
    {
        return m_oRas.InOutString("getHelpDirectory()", "help/xml");
    }

    public String getTitle() {

        return m_oRas.InOutString("getTitle()", kbxResources.getString(TITLE));
    }

    public void helpFileLinksInsert(Vector vecHelpTopics)
    {
        vecHelpTopics.addElement(kbxResources.getString(TITLE)+"@"+"help/xml");
    }

    /**
     * Full class names built from PACKAGE_ROOT: the root plug-in followed by its two children.
     */
    private static String [] aPlugIns = {
        PACKAGE_ROOT+"kbxXmlRootPlugIn",
        PACKAGE_ROOT+"kbxXmlConversionMapPlugIn",
        PACKAGE_ROOT+"kbxXmlFunctionLibraryPlugIn" };

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxXmlPlugInIndex");
}
