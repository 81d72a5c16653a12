package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/**
 * Plug-in for GC external system stanzas.
 */
public class kbxGCExternalSystemPlugIn extends kbxGUExternalSystemPlugIn
{
	public static final String CLASSID     = "kbxGCExternalSystemPlugIn";
	public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Guc.kbxGCExternalSystemPlugIn";

/**
 * kbxGCExternalSystemPlugIn constructor.
 */
public kbxGCExternalSystemPlugIn()
{
	// The static arrays are initialized when the class loads, so they are set before this super
	// call. The argument order is children, parents, child stanzas, parent stanzas.
	super( m_aTreeChildren, m_aTreeParents, m_aChildStanzas, m_aParentStanzas);

    m_oRas.InOutVoid(CLASSID);
}
/**
 * Create the dialog for this plug-in.
 * @return kbxPlugInDialog
 * @param oBaseCanvas kbxAppletCanvas
 */
protected kbxPlugInDialog getDialog(kbxAppletCanvas oBaseCanvas)
{
	final String METHOD_NAME = "getDialog";
	m_oRas.Entry(METHOD_NAME);

    return (kbxPlugInDialog) m_oRas.ExitObject(METHOD_NAME,
		new kbxGCExternalSystemDialog(oBaseCanvas, this));
}
/**
 * Create the stanza for the given name.
 * @return kbxStanza
 * @param oDN kbxDistinguishedName
 */
public kbxStanza getStanza(kbxDistinguishedName oDN)
{
	final String METHOD_NAME = "getStanza";
	m_oRas.Entry(METHOD_NAME);

   	return (kbxStanza) m_oRas.ExitObject(METHOD_NAME,	
		new kbxGCExternalSystemStanza(this, oDN));
}
/**
 * reduced version.  will only return the valid pe instances under the global namespace
 * @return kbxDistinguishedName[]
 */
public kbxDistinguishedName[] getValidValues(String className) {
	final String	METHOD_NAME = "getValidValues()";

	kbxDistinguishedName[]	oPEs = null;
	
	try {
		kbxStanzaPlugIn		oStanzaPlugIn = m_Factory.getStanzaPlugIn(className);
		kbxDistinguishedName	oFixedNamespace = getGlobalNamespace();
		// The global namespace DN gets the target plug-in's fixed domains inserted before the
		// listing under it.
		oStanzaPlugIn.insertFixedDomains(oFixedNamespace);

		oPEs = oStanzaPlugIn.list(oFixedNamespace);
	} catch (kbxRomException roException) {
		m_oRas.PrintString(roException.getMessage());
		// A kbxRomException is traced and yields an empty array, so this path never returns null.
		oPEs = new kbxDistinguishedName[0];
	}
	return (kbxDistinguishedName[]) m_oRas.ExitObject(METHOD_NAME, oPEs);
}
/**
 * Returns the possible parents: the subtree under the global namespace.
 * 
 * @param	sStanzaType			a <code>String</code> value
 * @param	oComponent			a <code>kbxDistinguishedName</code> value
 * @param	oStanzaPlugin		a <code>kbxStanzaPlugIn</code> value
 * @return	kbxDistinguishedName[]
 */
protected kbxDistinguishedName[] getPossibleParents (String				sStanzaType,
													 kbxDistinguishedName	oComponent,
													 kbxStanzaPlugIn		oStanzaPlugin) 
{
	final String METHOD_NAME = "getPossibleParents";
	m_oRas.Entry(METHOD_NAME);

	kbxDistinguishedName[] oDNarray = null;
	kbxDistinguishedName oDN = getGlobalNamespace();
	// The arguments do not affect the result. It is always the whole subtree under the global
	// namespace, with this plug-in's fixed domains inserted.
	insertFixedDomains(oDN);
	oDNarray = listSubTree(oDN);
	return (kbxDistinguishedName[]) m_oRas.ExitObjectArray(METHOD_NAME, oDNarray);
}
private static String[]	m_aTreeParents  =	{ "com.rallanix.roma.kbxplugin.Guc.kbxGCDispatcherPlugIn" };
private static String[]	m_aTreeChildren =	{ "com.rallanix.roma.kbxplugin.Guc.kbxGCErrorOptionsPlugIn", "com.rallanix.roma.kbxplugin.Guc.kbxGCSignOnPlugIn"	};
private static String[]	m_aParentStanzas = { "Dispatcher" };
/**
 * kbxGCExternalSystemStanza matches these names without regard to case. ErrorOptions and UCSignOn
 * are matched in getChildren, and the last three in removeReference and renameReference.
 */
private static String[]	m_aChildStanzas = 
{ 	"ErrorOptions",
	"UCSignOn", 
	"businessservice",
	"businesscomponent",
	"messagedescription",
};
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
