/*
 * Tells the plug-in framework which Nc plug-in classes to load and where their text and help live.
 * Class names and resource bundle names both hang off PACKAGE_ROOT, and the title and help link
 * share the key NC.PLG.00NCP9 and the help/Nc directory.
 */
package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcConstantPool;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInIndex;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

public class kbxNcPlugInIndex implements kbxPlugInIndex, kbxNcConstantPool
{
    public static final String PACKAGE_ROOT = "com.rallanix.roma.kbxplugin.Nc.";

    public kbxNcPlugInIndex()
    {
        m_Ras.InOutVoid("kbxNcPlugInIndex");
    }

    public String[] getPlugInIndex()
    {
        return (String[])m_Ras.InOutObjectArray("getPlugInIndex", m_aPlugIns);
    }

    public String getResourceBundleName(final String plugin)
    {
        m_Ras.Entry("getResourceBundleName");

        // For example, plugin "X" gives "com.rallanix.roma.kbxplugin.Nc.X.kbxNcResourceBundle", so
        // plugin is relative to PACKAGE_ROOT.
        final String str = new String(PACKAGE_ROOT + plugin + ".kbxNcResourceBundle");

        return m_Ras.ExitString("getResourceBundleName", str);
    }

    public String getHelpDirectory()
    {
        return m_Ras.InOutString("getHelpDirectory", "help/Nc");
    }

    public String getTitle()
    {
        return m_Ras.InOutString("getTitle", kbxResources.getString("NC.PLG.00NCP9"));
    }

    /**
     * Each entry has the form title@directory; the directory matches getHelpDirectory, so the two
     * must change together.
     */
    public void helpFileLinksInsert(final Vector vLinks)
    {
        vLinks.addElement(kbxResources.getString("NC.PLG.00NCP9") + "@" + "help/Nc");
    }

    private static kbxRasTrace m_Ras = new kbxRasTrace("kbxNcPlugInIndex");
    /**
     * Fully qualified class names returned by getPlugInIndex; a new Nc plug-in needs its class
     * name added here with the PACKAGE_ROOT prefix.
     */
    private static String[] m_aPlugIns =
    {
        PACKAGE_ROOT + "kbxNConnectorPlugIn",
        PACKAGE_ROOT + "kbxNcConnExternalSystemPlugIn",
        PACKAGE_ROOT + "kbxNcConnDispatcherPlugIn",
        PACKAGE_ROOT + "kbxNcClientPlugIn",
        PACKAGE_ROOT + "kbxNcServerPlugIn",
        PACKAGE_ROOT + "kbxNcErrorOptionsPlugIn",
    };
}
