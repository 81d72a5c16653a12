/*
 * Registers GC server stanzas beneath the GC dispatcher plug-in and a "Dispatcher" parent stanza,
 * with no tree children.
 */
package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * Plug-in for GC server stanzas.
 */
public class kbxGCServerPlugIn extends kbxGUServerPlugIn
{
	public static final String CLASSID = "kbxGCServerPlugIn";
	public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Guc.kbxGCServerPlugIn";
/**
 * kbxGCServerPlugIn constructor.
 */
public kbxGCServerPlugIn()
{
	super( m_aTreeChildren, m_aTreeParents, m_aChildStanzas, m_aParentStanzas);

    m_oRas.InOutVoid(CLASSID);
}
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
	private static String[]	m_aTreeParents  =	{ "com.rallanix.roma.kbxplugin.Guc.kbxGCDispatcherPlugIn" };
	private static String[]	m_aTreeChildren =	{};
	private static String[]	m_aParentStanzas = { "Dispatcher" };
	/**
	 * "businesselement" is the only child stanza type, although no tree child plug-in is listed.
	 */
	private static String[]	m_aChildStanzas = 
	{ 	"businesselement"	};
}
