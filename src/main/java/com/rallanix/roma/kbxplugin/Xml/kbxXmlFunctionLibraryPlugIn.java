/*
 * Describes the function-library node of the plug-in tree: its images and title from resources,
 * the XML root plug-in as its tree parent, and the "MetaDataEntry" object class. It puts
 * "FunctionLibrary" at the front of the directory name and builds a kbxXmlFunctionLibraryStanza
 * for each name requested. After discovery it registers with the factory under the
 * "<FunctionLibrary" prefix. Creation is switched off, and names are checked by a library id
 * object.
 */
package com.rallanix.roma.kbxplugin.Xml;

import com.rallanix.roma.kbxplugin.MDR.kbxMdrStanzaPlugIn;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJFuncLibDefId;

import java.awt.Image;

public class kbxXmlFunctionLibraryPlugIn extends kbxMdrStanzaPlugIn
{
    /**
     * Resource key; m_strTitle holds the text looked up for it.
     */
    public static final String TITLE_TEXT = "kbxXmlFunctionLibraryPlugIn102";
    public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Xml.kbxXmlFunctionLibraryPlugIn";

    /**
     * Loaded once when the class initializes; the string arguments are resource keys.
     */
    public static final Image m_oPlugInImage = kbxResources.getImageIcon("KG0703").getImage();
    public static final Image m_oInstanceImage = kbxResources.getImageIcon("KG0702").getImage();
    public static final String m_strTitle = kbxResources.getString(TITLE_TEXT);

    static final String OBJECT_CLASS = "MetaDataEntry";

    public kbxXmlFunctionLibraryPlugIn()
    {
        super(aTreeChildren, m_oPlugInImage, aTreeParents, OBJECT_CLASS, aChildStanzas, m_aParents, m_strTitle, m_oInstanceImage, FUNCLIB);

        m_oRas.InOutVoid("kbxXmlFunctionLibraryPlugIn");
    }

    public void createFixedDomains(kbxDistinguishedName oDN)
    {
        m_oRas.Entry("createFixedDomains");

        // The base DN is built first so that "FunctionLibrary" ends up as its front component.
        super.createFixedDomains(oDN);
        oDN.insertDCFront("FunctionLibrary");

        if (m_oRas.isOn())
        {
            m_oRas.PrintString("createFixedDomains, DN = "+oDN.toString());

            m_oRas.ExitVoid("createFixedDomains");
        }
    }

    public kbxStanza getStanza(kbxDistinguishedName oDN)
    {
        m_oRas.Entry("getStanza()");

        // A new stanza is made on every call, bound to this plug-in and the given name.
        kbxStanza oStanza = new kbxXmlFunctionLibraryStanza(this, oDN);
        return (kbxStanza)m_oRas.ExitObject("getStanza()", oStanza);
    }

    /** Conversion maps and function libraries load with the building blocks (-ebp) and in the MDR-with-XML mode (-mdrxml). */
    public boolean isRuntimeValid(int iRuntime)
    {
        return iRuntime == kbxRomConstantPool.RTE_EBP || iRuntime == kbxRomConstantPool.RTE_MDRXML;
    }

    public void discoveryComplete()
    {
        m_Factory.registerMdrPlugIn(this, "<FunctionLibrary");
    }

    /**
     * Names the root plug-in, whose own child list names this class in turn.
     */
    private static String [] aTreeParents = {"com.rallanix.roma.kbxplugin.Xml.kbxXmlRootPlugIn" };
    private static String [] aTreeChildren = {};
    private static String [] aChildStanzas = {};
    private static String [] m_aParents = {};


    public boolean isCreateSupported()  { return false; }
    public int checkName(String strName) throws KrrJException {
        // Each call uses a fresh id object; a KrrJException from its check reaches the caller.
        KrrJFuncLibDefId id = new KrrJFuncLibDefId();
        return(id.checkName(strName));
    }
    protected kbxPlugInDialog getDialog(kbxAppletCanvas oApp) {
        m_oRas.Entry("getDialog()");
        kbxPlugInDialog oDialog = new kbxXmlFunctionLibraryDialog(oApp);
        return (kbxPlugInDialog)m_oRas.ExitObject("getStanza()", oDialog);
    }
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxXmlFunctionLibraryPlugIn");
}
