/*
 * Registers GC security options stanzas with empty tree-parent, tree-child, parent-stanza and
 * child-stanza lists, so this plug-in declares no relations of its own.
 */
package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * Plug-in for GC security options stanzas.
 */
public class kbxGCSecurityOptionsPlugIn extends kbxGUSecurityOptionsPlugIn
{
	public static final String CLASSID = "kbxGCSecurityOptionsPlugIn";
	public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Guc.kbxGCSecurityOptionsPlugIn";
/**
 * kbxGCSecurityOptionsPlugIn constructor.
 */
public kbxGCSecurityOptionsPlugIn()
{
	// The static arrays are set when the class loads, before any constructor runs, so super always
	// receives non-null, zero-length arrays.
	super(m_aTreeChildren, m_aTreeParents, m_aChildStanzas, m_aParentStanzas);
    m_oRas.InOutVoid(CLASSID);
}
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
	private static String[]	m_aTreeParents = new String[0];
	private static String[]	m_aTreeChildren = new String[0];
	private static String[]	m_aParentStanzas = new String[0];
	private static String[]	m_aChildStanzas = new String[0];
}
