/*
 * Provides the XML root node of the plug-in tree, with the conversion-map and function-library
 * plug-ins as its children. Its root DN is the base root with "Roma" added at the front, and it
 * does not act as a tab root. Once discovery completes, it associates itself with the
 * directory-organization and namespace plug-ins it finds through the factory.
 */
package com.rallanix.roma.kbxplugin.Xml;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

public class kbxXmlRootPlugIn extends kbxRootPlugIn
{
    public static final String TITLE_TEXT = "kbxXmlRootPlugIn102";
    public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Xml.kbxXmlRootPlugIn";

    public static final Image m_oPlugInImage = kbxResources.getImageIcon("KG0219").getImage();
    public static final String m_strTitle = kbxResources.getString(TITLE_TEXT);

    public kbxXmlRootPlugIn()
    {
        super(aTreeChildren, m_oPlugInImage, m_strTitle);

        m_oRas.InOutVoid("kbxXmlRootPlugIn");
    }

    public kbxDistinguishedName getRootDN()
    {
        m_oRas.Entry("getRootDN");

        kbxDistinguishedName oDN = super.getRootDN();
        // The base DN is taken first so that "Roma" becomes its front component.
        oDN.insertDCFront("Roma");

        return (kbxDistinguishedName)m_oRas.ExitObject("getRootDN", oDN);
    }

    /** Conversion maps and function libraries load with the building blocks (-ebp) and in the MDR-with-XML mode (-mdrxml). */
    public boolean isRuntimeValid(int iRuntime)
    {
        return iRuntime == kbxRomConstantPool.RTE_EBP || iRuntime == kbxRomConstantPool.RTE_MDRXML;
    }

    public boolean isTabRoot()
    {
        return false;
    }

    public void discoveryComplete()
    {
        m_oRas.Entry("discoveryComplete");

        // Each lookup has its own try block, so a missing organization plug-in is traced with its
        // class name and the namespace association is still attempted.
        try {
            m_Factory.getPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxDirOrganizationRootPlugIn").associate(this);
        }
        catch (kbxRomException e) {
            m_oRas.PrintExceptionString("ROM.ERR00000G", "com.rallanix.roma.kbxplugin.Bsp.kbxDirOrganizationRootPlugIn");
            m_oRas.PrintString(e.getMessage());
        }

        try {
            m_Factory.getPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxNamespacePlugIn").associate(this);
        }
        catch (kbxRomException e) {
            m_oRas.PrintExceptionString("ROM.ERR00000G", "com.rallanix.roma.kbxplugin.Bsp.kbxNamespacePlugIn");
            m_oRas.PrintString(e.getMessage());
        }

        m_oRas.ExitVoid("discoveryComplete");
    }

    /**
     * Passed to the base constructor; the function-library plug-in names this class as its parent
     * in turn.
     */
    private static String [] aTreeChildren = {"com.rallanix.roma.kbxplugin.Xml.kbxXmlConversionMapPlugIn",
        "com.rallanix.roma.kbxplugin.Xml.kbxXmlFunctionLibraryPlugIn" };
    private static String [] aChildStanzas = {"MessageMap", "MetaDataEntry"};

    private static final String NAMESPACE_OBJECT_CLASS = "Namespace";

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxXmlRootPlugIn");
}
