/*
 * Registers the ConnectorServer#NC object class: the constructor hands the framework its tree
 * images, description and relation arrays, and getStanza wraps a DN in a kbxNcServerStanza. No
 * edit dialog is offered, since getDialog returns null, and verifySeed does nothing.
 */
package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

public class kbxNcServerPlugIn extends kbxNcStanzaPlugIn
{
    public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Nc.kbxNcServerPlugIn";
    public static final String OBJECT_CLASS = "ConnectorServer#NC";

    public kbxNcServerPlugIn()
    {
        super(m_aTreeChildren, kbxResources.getImage("Image.CSERVER_PLUGIN"), m_aTreeParents,
              OBJECT_CLASS, m_aChildStanzas, m_aParentStanzas, kbxResources.getString("NC.PLG.00NCP6"),
              kbxResources.getImage("Image.CSERVER_INSTANCE"));

        m_Ras.InOutVoid("kbxNcServerPlugIn");
    }

    /**
     * A new stanza object is built on each call; no instances are kept.
     */
    public kbxStanza getStanza(final kbxDistinguishedName stanzaDN)
    {
        m_Ras.Entry("getStanza");

        kbxNcServerStanza oSpec = new kbxNcServerStanza(this, stanzaDN);

        return (kbxStanza)m_Ras.ExitObject("getStanza", oSpec);
    }

    /**
     * Callers get null here rather than a dialog for this type.
     */
    protected kbxPlugInDialog getDialog(final kbxAppletCanvas oAppletCanvas)
    {
        m_Ras.Entry("getDialog");

        m_Ras.ExitObject("getDialog", null);
        return null;
    }

    protected void verifySeed(final kbxLog oLog)
    {
    }

    private static kbxRasTrace m_Ras = new kbxRasTrace("kbxNcServerPlugIn");
    /**
     * All four relation arrays are empty, so this type declares no parent or child stanzas, fixed
     * or in the tree.
     */
    private static String[] m_aTreeParents =
    {
    };

    private static String[] m_aTreeChildren =
    {
    };

    private static String[] m_aParentStanzas =
    {
    };

    private static String[] m_aChildStanzas =
    {
    };
}
