/*
 * Defines the plug-in for "MessageMap" conversion-map entries: it describes where they sit in the
 * tree, builds their stanzas and editing dialogs, and sets which runtimes load them. The
 * constructor hands the static tree arrays, images and title to the superclass. Registration with
 * the factory under "<Map" happens only once discovery is complete. Name checks go to the map
 * definition id type.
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
import com.rallanix.roma.krr.mf.KrrJMapDefId;

import java.awt.Image;

public class kbxXmlConversionMapPlugIn extends kbxMdrStanzaPlugIn
{
    public static final String TITLE_TEXT               = "kbxXmlConversionMapPlugIn102";

    public static final String PLUGIN_NAME              = "com.rallanix.roma.kbxplugin.Xml.kbxXmlConversionMapPlugIn";

    /**
     * Both images and the title are fetched from resources once, when the class is first loaded.
     */
    public static final Image m_oPlugInImage     = kbxResources.getImageIcon("KG0220").getImage();

    public static final Image m_oInstanceImage    = kbxResources.getImageIcon("KG0219").getImage();

    public static final String m_strTitle                = kbxResources.getString(TITLE_TEXT);


    /**
     * Return the structure of the class - tree of parents & children, image, and manager class
     */
    public kbxXmlConversionMapPlugIn()
    {
        // The static arrays referenced here are declared further down, but static fields are
        // initialized before any instance exists, so they are set by the time this runs.
        super(aTreeChildren, m_oPlugInImage, aTreeParents, "MessageMap", aChildStanzas, m_aParents,
            m_strTitle, m_oInstanceImage, CONVMAP);
       m_oRas.InOutVoid("kbxXmlConversionMapPlugIn");
    }
    static final String OBJECT_CLASS = "MessageMap";


    public void createFixedDomains(kbxDistinguishedName oDN)
    {
	    m_oRas.Entry("createFixedDomains");
	    super.createFixedDomains(oDN);
        // This runs after the superclass has built its part of the name, so "MessageMap" ends up
        // as the front-most domain component.
        oDN.insertDCFront("MessageMap");
        if(m_oRas.isOn())
        {
            m_oRas.PrintString("createFixedDomains, DN = " + oDN.toString());
            m_oRas.ExitVoid("createFixedDomains");
        }
    }

    /**
     * Create the stanza for the given directory name
     */
    public kbxStanza getStanza(kbxDistinguishedName oDirName)
    {
	    m_oRas.Entry("getStanza()");
	    kbxStanza oStanza = new kbxXmlConversionMapStanza(this, oDirName);
        return (kbxStanza) m_oRas.ExitObject("getStanza()", oStanza);
    }

    /** Conversion maps and function libraries load with the building blocks (-ebp) and in the MDR-with-XML mode (-mdrxml). */
    public boolean isRuntimeValid(int iRuntime)
    {
        return iRuntime == kbxRomConstantPool.RTE_EBP || iRuntime == kbxRomConstantPool.RTE_MDRXML;
    }

    public void discoveryComplete()
    {
        // Registers this plug-in with the factory under the "<Map" text, after discovery has
        // finished.
        m_Factory.registerMdrPlugIn(this, "<Map");
    }

    public int checkName(String strName) throws KrrJException
    {
        KrrJMapDefId oObj = new KrrJMapDefId();
        // The result of the id type's check is returned unchanged, and any KrrJException reaches
        // the caller.
        return oObj.checkName(strName);
    }

    protected kbxPlugInDialog getDialog(kbxAppletCanvas oAppletName)
    {
       m_oRas.Entry("getDialog()");
       // Every call builds a new conversion-map dialog; none is cached.
       kbxPlugInDialog dialog = new kbxXmlConversionMapDialog(oAppletName);
       return (kbxPlugInDialog) m_oRas.ExitObject("getStanza()", dialog);
    }


    private static String[] aChildStanzas = new String[0]; // API list of child stanzas
    private static String[] aTreeChildren = new String[] {};
    /**
     * The XML root plug-in is the only tree parent, so these entries appear directly beneath it.
     */
    private static String[] aTreeParents = new String[]
    {
        "com.rallanix.roma.kbxplugin.Xml.kbxXmlRootPlugIn",
    };
    private static String[] m_aParents = new String[0];
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxXmlConversionMapPlugIn");
}
