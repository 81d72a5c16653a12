package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * This class is
 * used to represent Client directory Stanza
 */
public class kbxGCClientPlugIn extends kbxGUClientPlugIn {
    /**
     * The unique class ID used for tracing.
     */
    public static final String CLASSID = "kbxGCClientPlugIn";
    /**
     * The PlugIn's Java Class Name.
     */
    public static final String PLUGIN_NAME = 
            "com.rallanix.roma.kbxplugin.Guc.kbxGCClientPlugIn";
    
    /**
     * Construct a new object to represent Client directory Stanza
     */
    public kbxGCClientPlugIn()
    {
        // The static arrays are set up when the class loads, before any constructor runs, so they
        // are already filled here even though they are declared further down. Arguments go in the
        // order tree children, tree parents, child stanzas, parent stanzas.
        super(m_aTreeChildren, m_aTreeParents, m_aChildStanzas, m_aParentStanzas);
        // The tree-children array is empty, so this plug-in is a leaf under the Dispatcher
        // plug-in.
        m_oRas.InOutVoid(CLASSID);
    }
	
	/**
	 * All PlugIn constructors use the same String array to 
	 * identify their parents and children in the plugin tree.
	 */
	private static String[] m_aTreeParents = {
        "com.rallanix.roma.kbxplugin.Guc.kbxGCDispatcherPlugIn"
	};
	
	/**
	 * All PlugIn constructors use the same String array to 
	 * identify their parents and children in the plugin tree.
	 */
	private static String[] m_aTreeChildren = {
	};
	
    /**
     * All PlugIn constructors use the same String array to identify 
     * their parents and children in the plugin tree.
     */
    private static String[] m_aParentStanzas =
    {
        "Dispatcher"
    };
    
    /**
     * All PlugIn constructors use the same String array to identify 
     * their parents and children in the plugin tree.
     */
    private static String[] m_aChildStanzas = 
    {
            "Client"
    };
    
	/**
	 * Files Tracing object.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

    
}
