package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxSearchAttr;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
 * Node profile Stanza plugin.
 */
public class kbxProfileNodePlugIn extends kbxBspStanzaPlugIn
{
    /**
     * The CLASSID key
     */
    static final public String CLASSID = "1PNdPlg";

    /**
     * The TITLE_TEXT key is used to retrieve the name to be used with
     * this plugin.
     */
    static final public String TITLE_TEXT = "1PNdPlg2";

    /**
     * The PLUGIN_NAME is used to retrieve the plugin name to be used with
     * this plugin.
     */
    static final public String PLUGIN_NAME =
        "com.rallanix.roma.kbxplugin.Bsp.kbxProfileNodePlugIn";

    /**
     * LDAP object class name for this Stanza type.
     */
    static final String OBJECT_CLASS = "NodeProfile";

    /**
     * Constructor
     */
    public kbxProfileNodePlugIn()
    {
        // The static arrays passed here are declared below. They are already initialised when the
        // class loads, before this constructor runs.
        super( m_aTreeChildren,
            kbxResources.getImageIcon( "KG0372" ).getImage(),
            m_aTreeParents,
            kbxProfileNodePlugIn.OBJECT_CLASS,
            m_aChildStanzas,
            m_aParentStanzas,
            kbxResources.getString( kbxProfileNodePlugIn.TITLE_TEXT ),
            kbxResources.getImageIcon( "KG0371" ).getImage() );

        m_oRas.InOutVoid( "kbxProfileNodePlugIn" );
    }

    /**
     * Returns a Node Profile Stanza appropriate to the plugin.
     * @param   oDn     Distinguished name to be given to the Stanza.
     */
    public kbxStanza getStanza(
        kbxDistinguishedName oDn )
    {
        m_oRas.Entry( "getStanza" );

        kbxProfileNodeStanza oStz = new kbxProfileNodeStanza( this, oDn );

        return (kbxStanza) m_oRas.ExitObject(
            "getStanza",
            oStz );
    }

    /**
     * Return the custom dialog for the plugin.
     * @param parent    Parent applet canvas.
     */
    protected kbxPlugInDialog getDialog(
        kbxAppletCanvas parent )
    {
        m_oRas.Entry( "getDialog" );

        kbxProfileNodeDialog oDg = new kbxProfileNodeDialog(
            parent );

        return (kbxPlugInDialog) m_oRas.ExitObject(
            "getDialog",
            oDg );
    }

    /**
     * Add descriptions of some searchType attributes.
     */
    protected void createSearchAttrList(
        Vector vList )
    {
        super.createSearchAttrList( vList );

        // "logsize" and "lognum" must match the attribute names stored on node profile entries.
        // The labels come from resource keys.
        vList.addElement( new kbxSearchAttr(
            kbxResources.getString( "1NdStz70" ),
            "logsize" ) );

        vList.addElement( new kbxSearchAttr(
            kbxResources.getString( "1NdStz72" ),
            "lognum" ) );
    }



    /**
     * Sits under the profile root in the tree and has no tree children of its own.
     */
    private static String[] m_aTreeParents =
    {
        "com.rallanix.roma.kbxplugin.Bsp.kbxProfileRootPlugIn"
    };

    private static String[] m_aTreeChildren =
    {
    };

    /**
     * Stanza types that may be referenced as children. These are passed to the superclass
     * separately from the tree relations above.
     */
    private static String[] m_aChildStanzas =
    {
        "businessservice",
        "Location",
        "httpproxy"
    };

    /**
     * Node profiles are linked to Node stanzas as their parent type.
     */
    private static String[] m_aParentStanzas =
    {
        "Node"
    };

    private static kbxRasTrace m_oRas = new kbxRasTrace(
        "kbxProfileNodePlugIn" );

}
