/*
 * Builds the root plug-in for the building blocks hierarchy. The constructor passes the four child
 * plug-in class names, an icon image and a title to the parent, then logs a trace.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxBSPConstantPool;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**kbxBuildingBlocksRootPlugIn is the root PlugIn for the building blocks.
 */
  
public class  kbxBuildingBlocksRootPlugIn extends kbxBspRootPlugIn 
	implements kbxBSPConstantPool
{
    public final static String CLASSID		= "1BBsRtPlgn";	
    /**
     * The resource key is CLASSID with "2" appended, giving "1BBsRtPlgn2".
     */
    public final static String TITLE_TEXT	= CLASSID + "2";
    public final static String PLUGIN_NAME =  
	"com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn";

    public kbxBuildingBlocksRootPlugIn()
    {
	// The static child array is already set when the class loads, so it can be passed to super
	// here.
	super(aTreeChildren, 
                kbxResources.getImageIcon("KG0283").getImage(),
                kbxResources.getString(TITLE_TEXT) );

	m_oRas.InOutVoid("kbxBuildingBlocksRootPlugIn");
    }
    
    // Array of PlugIns shown at the root of this hierarchy
    private final static String aTreeChildren[] = 
    {
        "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn",
	"com.rallanix.roma.kbxplugin.Bsp.kbxClientPlugIn",
	"com.rallanix.roma.kbxplugin.Bsp.kbxMessageDescriptionPlugIn",
	"com.rallanix.roma.kbxplugin.Bsp.kbxNodePlugIn"
    };

    /**
     * Traces under the plain class name, not under CLASSID.
     */
    private static final kbxRasTrace m_oRas = 
	new kbxRasTrace("kbxBuildingBlocksRootPlugIn");
}
