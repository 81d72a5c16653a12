/*
 * Registers GC sign-on stanzas as leaves beneath the GC external system plug-in, with no children
 * of either kind.
 */
package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * Plug-in for GC sign-on stanzas.
 */
public class kbxGCSignOnPlugIn extends kbxGUSignOnPlugIn
{
	public static final String CLASSID     = "kbxGCSignOnPlugIn";
	public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Guc.kbxGCSignOnPlugIn";

/**
 * kbxGCSignOnPlugIn constructor.
 */
public kbxGCSignOnPlugIn()
{
	super( m_aTreeChildren, m_aTreeParents, m_aChildStanzas, m_aParentStanzas);

    m_oRas.InOutVoid(CLASSID);
}
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
	/**
	 * Paired with kbxGCExternalSystemPlugIn, whose tree children include this plug-in and whose
	 * stanza answers "UCSignOn" child queries by listing this plug-in's entries.
	 */
	private static String[]	m_aTreeParents  =	{"com.rallanix.roma.kbxplugin.Guc.kbxGCExternalSystemPlugIn"};
	private static String[]	m_aTreeChildren =	new String[0];
	private static String[]	m_aParentStanzas = { "ExternalSystem" };
	private static String[]	m_aChildStanzas = new String[0];
}
