package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxSearchAttr;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
 * Plugin used to embody the Bsp GetProfile Stanza plugin.
 */
public class kbxProfileGetPlugIn extends kbxBspStanzaPlugIn
{
    static final public String OBJECT_CLASS = "getprofile";

    /**
     * The CLASSID key
     */
    static final public String CLASSID = "1PGtPlg";

    /**
      * The TITLE_TEXT key is used to retrieve the name to be used with
      * this plugin.
      */
    static final public String TITLE_TEXT = "1PGtPlg2";

    /**
      * The PLUGIN_NAME is used to retrieve the plugin name to be used with
      * this plugin.
      */
    static final public String PLUGIN_NAME =
        "com.rallanix.roma.kbxplugin.Bsp.kbxProfileGetPlugIn";

    /**
     * Default constructor.
     */
    public kbxProfileGetPlugIn()
    {
        // The static name arrays and the trace object are declared further down. This works
        // because static fields are initialised when the class loads, before any constructor runs.
        super( aTreeChildren,
            kbxResources.getImageIcon( "KG0322" ).getImage(),
            aTreeParents,
            kbxProfileGetPlugIn.OBJECT_CLASS,
            m_aChildren,
            m_aParents,
            kbxResources.getString( kbxProfileGetPlugIn.TITLE_TEXT ),
            kbxResources.getImageIcon( "KG0296" ).getImage() );

        m_oRas.InOutVoid( "kbxProfileGetPlugIn()" );
    }

    /**
     * Adds the OA connector plugin, looked up by class name, as a stanza parent once discovery
     * ends. If the lookup fails, the error is only traced and not rethrown, so the plugin carries
     * on without that parent.
     */
    public void discoveryComplete()
    {
        try
        {
            addStanzaParent(
                m_Factory.getStanzaPlugIn(
                    "com.rallanix.roma.kbxplugin.Corba.kbxOAConnectorPlugIn" ) );

        }
        catch ( kbxRomException omsExcept )
        {
            m_oRas.PrintString( omsExcept.getMessage() );
        }
    }

    /**
     * Returns a GetProfile Stanza appropriate to the plugin.
     * @param   oDn     Distinguished name to be given to the Stanza.
     */
    public kbxStanza getStanza(
        kbxDistinguishedName oDn )
    {
        m_oRas.Entry( "getStanza()" );

        kbxProfileGetStanza oStz = new kbxProfileGetStanza( this, oDn );

        return (kbxStanza) m_oRas.ExitObject(
            "getStanza()",
            oStz );
    }

    /**
     * Return the custom dialog for the plugin.
     * @param parent    Parent applet canvas.
     * @return  The custom dialog
     */
    protected kbxPlugInDialog getDialog(
        kbxAppletCanvas parent)
    {
        m_oRas.Entry( "getDialog()" );

        kbxProfileGetDialog oDg = new kbxProfileGetDialog( parent );

        return (kbxPlugInDialog) m_oRas.ExitObject(
            "getDialog()",
            oDg );
    }

    /**
     * Add descriptions of some searchType attributes.
     */
    protected void createSearchAttrList(
        Vector vList)
    {
        super.createSearchAttrList( vList );

        // "errorprofile" must match the attribute name that kbxProfileGetStanza gives its error
        // profile attribute, or the search will not find it.
        vList.addElement( new kbxSearchAttr(
            kbxResources.getString( "1RRStz1" ),
            "errorprofile" ) );
    }

    /**
     * Sits under the profile root in the tree. With no tree children it is a leaf there.
     */
    private static String[] aTreeParents =
    {
        "com.rallanix.roma.kbxplugin.Bsp.kbxProfileRootPlugIn"
    };

    private static String[] aTreeChildren =
    {
    };

    private static String[] m_aParents =
    {
    };

    /**
     * "ErrorProfile" is the reference type that kbxProfileGetStanza checks in getChildren,
     * removeReference and renameReference.
     */
    private static String[] m_aChildren =
    {
        "ErrorProfile"
    };

    private static kbxRasTrace m_oRas = new kbxRasTrace(
        "kbxProfileGetPlugIn" );
}
