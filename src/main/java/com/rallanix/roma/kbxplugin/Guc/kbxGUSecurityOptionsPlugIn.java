/*
 * Plug-in base for Security Options tree entries. It supplies the LDAP object class, images and
 * title, and creates the matching stanza and dialog on demand. getStanza and getDialog each return
 * a new object on every call, so no stanza or dialog is shared between operations. pasteAction is
 * traced here and then handled by kbxGUPlugIn.
 */
package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.Image;

//. This is the base plugin for Security Options.
//.----------------------------------------------------------------------------
//
public abstract
class kbxGUSecurityOptionsPlugIn extends kbxGUPlugIn
{
    public static final String CLASSID = "kbxGUSecurityOptionsPlugIn";
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

    /**
     * Fully qualified name of this class, kept as a string constant.
     */
    public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Guc.kbxGUSecurityOptionsPlugIn";
    /**
     * Object class passed as the LDAP object class by the short constructor. The stanza passes the
     * same literal to its own superclass.
     */
    public static final String OBJECT_CLASS = "SecurityOptions";

    // Constructor that uses the default Security Options images and title
    public kbxGUSecurityOptionsPlugIn(String pluginName[], String childrenName[], String
                                      childStanzaPlugInName[], String parentStanzaPlugInName[])
    {
        // Fills in the Security Options images, the OBJECT_CLASS object class and the resource
        // title, so callers provide only the name arrays.
        super(pluginName,
              kbxResources.getImage("Image.SECOPT_PLUGIN"),
              childrenName,
              OBJECT_CLASS,
              childStanzaPlugInName,
              parentStanzaPlugInName,
              kbxResources.getString("GUC.PLG.000007"),
              kbxResources.getImage("Image.SECOPT_INSTANCE"));

        // The suffix tells this constructor's trace entry apart from the other constructor's.
        m_oRas.InOutVoid(CLASSID+"/4");
    }
    // Constructor that takes the images, object class and title from the caller
    public kbxGUSecurityOptionsPlugIn(String pluginName[], Image pluginImage,
                                      String childrenName[], String ldapObjectClassName, String parentStanzaPlugInName[], String childStanzaPlugInName[],
                                      String pluginTitle,Image stanzaImage)
    {
        super(pluginName, pluginImage,
              childrenName, ldapObjectClassName,
              parentStanzaPlugInName, childStanzaPlugInName, pluginTitle, stanzaImage);
        m_oRas.InOutVoid(CLASSID + "/8");
    }
    /**
     * Creates a new stanza bound to this plug-in and the given DN on every call. Nothing is
     * cached, so any change to one instance is not seen by another.
     */
    public kbxStanza getStanza(kbxDistinguishedName aDn)
    {
        m_oRas.Entry("getStanza");
        kbxStanza stanza = new kbxGUSecurityOptionsStanza(this,aDn);
        return (kbxStanza)m_oRas.ExitObject("getStanza",stanza);
    }

    /**
     * Only adds tracing around kbxGUPlugIn.pasteAction and returns the DN that it produces.
     * guiInfo must have a tree parent node.
     */
    public kbxDistinguishedName pasteAction(kbxDistinguishedName aCtx,kbxGuiInfo guiInfo,kbxStanza pastedStanza,boolean altKey)
    {
        m_oRas.Entry("pasteAction");
        // List the stanzas of this type under the tree parent (count is not used).
        int numStanzas = list(guiInfo.getTreeParentNode().getDistinguishedName()).length;
        kbxDistinguishedName dn = super.pasteAction(aCtx,guiInfo,pastedStanza,altKey);
        return (kbxDistinguishedName)m_oRas.ExitObject("pasteAction",dn);
    }

    /**
     * Always returns a new kbxGUSecurityOptionsDialog, never null, so each add or update starts
     * from freshly built tabs.
     */
    protected kbxPlugInDialog getDialog(kbxAppletCanvas aCanvas)
    {
        m_oRas.Entry("getDialog");
        kbxGUSecurityOptionsDialog dialog = new kbxGUSecurityOptionsDialog(aCanvas);
        return (kbxPlugInDialog)m_oRas.ExitObject("getDialog",dialog);
    }

}
