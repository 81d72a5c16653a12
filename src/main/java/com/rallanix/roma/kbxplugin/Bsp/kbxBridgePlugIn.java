package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * This class represents the plugin code that fronts the bridge section
 * of the LDAP directory.  It indicates the title name the user will see for
 * this plugin, as well as the actual class name the user will see.
 *
 */
public class kbxBridgePlugIn extends kbxRomaServerPlugIn
{
    /**
     * These are resource keys. TITLE_TEXT is turned into the display title through
     * kbxResources.getString.
     */
    public static final String CLASSID = "1BrgPlg";
    public static final String TITLE_TEXT = "1BrgPlg2";

    /**
     * This must equal the entry PACKAGE_ROOT + "kbxBridgePlugIn" in kbxBspPlugInIndex, or the
     * plugin name and the index will disagree.
     */
    public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Bsp.kbxBridgePlugIn";

    /**
     * This object class matches the "bridge" section name that kbxBridgeStanza passes to its
     * superclass. Keep the two in step.
     */
    static final String OBJECT_CLASS = "bridge";

    /**
     * Constructor for the kbxBridgePlugIn class
     *
     */
    public kbxBridgePlugIn()
    {
        // The static arrays are initialized when the class loads, before any constructor runs. So
        // they are already filled here, even though they are declared further down.
        super(m_aTreeChildren, kbxResources.getImageIcon("KG0314").getImage(),
                m_aTreeParents, OBJECT_CLASS, m_aChildStanzas,
                m_aParentStanzas, kbxResources.getString(TITLE_TEXT),
                kbxResources.getImageIcon("KG0281").getImage());
        m_oRas.InOutVoid("kbxBridgePlugIn");
    }

    /**
     * Instantiates and returns the stanza object representing this bridge object.
     *
     * @param name  This objects name
     *
     * @return The stanza object
     *
     */
    public kbxStanza getStanza(kbxDistinguishedName name)
    {
        m_oRas.Entry("getStanza");
        // A new stanza object is built on every call. Nothing is cached, so callers must not
        // expect the same instance twice.
        return ((kbxStanza) m_oRas.ExitObject("getStanza",
                new kbxBridgeStanza(this, name)));
    }

    /**
     * Instantiates and returns the dialog object to handle bridge object interaction.
     *
     * @return The dialog object
     *
     */
    protected kbxPlugInDialog getDialog(kbxAppletCanvas canvas)
    {
        m_oRas.Entry("getDialog");
        // A new dialog is created for each canvas passed in.
        return ((kbxPlugInDialog) m_oRas.ExitObject("getDialog",
                new kbxBridgeDialog(canvas)));
    }

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxBridgePlugIn");

    // This is an array containing the plugin names for any plugin that may be a container
    private static String[] m_aTreeParents = new String[]
    {
        "com.rallanix.roma.kbxplugin.Bsp.kbxSubnetsRootPlugIn"
    };

    // This is an array containing the plugin names for plugins that may be directly under this one.
    private static String[] m_aTreeChildren = new String[]
    {
    };

    // This is an array containing the Stanza section names for optional stanzas for this object.
    private static String[] m_aChildStanzas = new String[]
    {
        "Audit",
        "ErrorProfile",
        "bridgeprofile"
    };

    // This is an array containing the Stanza section names for stanzas required by this object.
    private static String[] m_aParentStanzas = new String[]
    {
        "startup"
    };
}
