package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxBSPConstantPool;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/******************************************************************
 * kbxDirServicesRootPlugIn is a root object
 * for the Directory Services plugins
 *
 * @see kbxBspRootPlugIn
 *
 */
public class kbxDirServicesRootPlugIn extends kbxBspRootPlugIn
    implements kbxBSPConstantPool
{
    /**
    * CLASS ID: kbxDirServicesRootPlugIn
    */
    public static final String CLASSID     = "1DirSvcPlg";
    /**
    * Resource key for the title text.
    */
    public static final String TITLE_TEXT  = "1DirSvcPlg2";
    /**
    * plugin name for findClass
    */
    public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Bsp.kbxDirServicesRootPlugIn";

    /******************************************************************
     * kbxDirServicesRootPlugIn constructor.
     */
    public kbxDirServicesRootPlugIn()
    {
        // TreeChildren is a table of actual Display child
        // members of this Directory Services plugin that appear
        // as plugins.  In this case, there are three children.
        super(aTreeChildren,
            kbxResources.getImageIcon("KG0289").getImage(), // Closed Image
            kbxResources.getString(TITLE_TEXT));

        // The three children below are the plugins shown under this root.
        m_oRas.InOutVoid("kbxDirServicesRootPlugIn");
    }

    /**
     * Entries are plugin class names. The dictionary entry uses kbxDictionaryPlugIn.PLUGIN_NAME,
     * so renaming that class carries over here. That plugin names this class as its tree parent.
     */
    private static String[] aTreeChildren =
    {
        "com.rallanix.roma.kbxplugin.Bsp.kbxContextRecordPlugIn",
        kbxDictionaryPlugIn.PLUGIN_NAME,
        "com.rallanix.roma.kbxplugin.Bsp.kbxLDAPServerPlugIn"
    };

    private static kbxRasTrace m_oRas = new kbxRasTrace(
        "kbxDirServicesRootPlugIn");
}
