package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxBSPConstantPool;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * The root and parent of all subnet utilities and bridges.
 * <p>
 * For this subtree:
 * <ul>
 * <li>Tree Children - bridge and subnet utilities nodes.</li>
 * </ul>
 */
public class kbxSubnetsRootPlugIn extends kbxBspRootPlugIn
    implements kbxBSPConstantPool
{
    /**
     * Keys are this prefix plus a digit, so TITLE_TEXT is "1SRPlg2".
     */
    public static final String CLASSID = "1SRPlg";

    /**
     * Text to go in the toolbar box and name box.
     */
    public static final String TITLE_TEXT = CLASSID + "2";

    /**
     * Debug trace object
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxSubnetsRootPlugIn" );

    /**
     * Fully-qualified name of this class.
     */
    public static final String PLUGIN_NAME =
        "com.rallanix.roma.kbxplugin.Bsp.kbxSubnetsRootPlugIn";

    /**
     * Defined treeNode types for kbxSubnetsRootPlugIn node's tree children
     */
    static private String[] aTreeChildren =
        new String[] {
            "com.rallanix.roma.kbxplugin.Bsp.kbxBridgePlugIn",
            kbxSubnetUtilsPlugIn.PLUGIN_NAME
        };

    /**
     * Constructor for the root node.  Passes up the tree children, the
     * node's image and its title.
     */
    public kbxSubnetsRootPlugIn()
    {
        // The tree children name the bridge plug-in by a literal class name and subnet utilities
        // by its PLUGIN_NAME. kbxSubnetUtilsPlugIn names this class as its tree parent.
        super(
            aTreeChildren,  // tree children node types
            kbxResources.getImageIcon ( "KG0374" ).getImage(),
            kbxResources.getString( TITLE_TEXT ) ); // String and title name

        m_oRas.InOutVoid( "kbxSubnetsRootPlugIn" );
    }
}
