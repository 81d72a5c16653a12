/*
 * Declares a root plug-in for Profile stanzas that hands its parent three things when constructed:
 * a fixed list of child plug-in class names, an icon and a localized title. It holds no instance
 * state of its own, and its only behaviour is that constructor call plus one trace call.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxBSPConstantPool;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/************************************************************************/
/*																		*/
/*	Description	: The kbxProfileRootPlugIn represents the ROMA Profile stanza type  */
/*				  folder for the plug-in hierarchy viewer and navigator  */
/*				  tool.														*/
/*																		*/
/************************************************************************/

public class kbxProfileRootPlugIn extends kbxBspRootPlugIn implements kbxBSPConstantPool {
    /************************************************************************/
    /*	Description : Class Constructor												*/
    /************************************************************************/

    public kbxProfileRootPlugIn() {
        // Referencing m_aTreeChildren in the super call is legal only because it is static and is
        // set when the class loads, before any constructor runs.
        super(m_aTreeChildren, kbxResources.getImageIcon("KG0302").getImage(),
                kbxResources.getString(TITLE_TEXT));

        m_oRas.InOutVoid("kbxProfileRootPlugIn");
    }

    /************************************************************************/
    /*	Data Members																		*/
    /************************************************************************/

    public static final String CLASSID = "1PRtPlg";
    /**
     * This is a resource key that kbxResources.getString resolves, not the title text itself.
     */
    public static final String TITLE_TEXT = "1PRtPlg2";
    /**
     * This string matches the class's fully qualified name, so moving or renaming the class needs
     * this string changed by hand.
     */
    public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Bsp.kbxProfileRootPlugIn";

    /**
     * These children are named by fully qualified class-name strings, so the compiler cannot catch
     * a renamed or missing class here.
     */
    private static String[] m_aTreeChildren =
            {
                    "com.rallanix.roma.kbxplugin.Bsp.kbxProfileGetPlugIn",
                    "com.rallanix.roma.kbxplugin.Bsp.kbxProfilePutPlugIn",
                    "com.rallanix.roma.kbxplugin.Bsp.kbxProfileErrPlugIn",
                    "com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn",
                    "com.rallanix.roma.kbxplugin.Bsp.kbxProfileBridgePlugIn",
                    "com.rallanix.roma.kbxplugin.Bsp.kbxProfileClientPlugIn",
                    "com.rallanix.roma.kbxplugin.Bsp.kbxProfileNodePlugIn"
            };

    /**
     * The tracer is static, so every instance shares one tracer.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxProfileRootPlugIn");
}
