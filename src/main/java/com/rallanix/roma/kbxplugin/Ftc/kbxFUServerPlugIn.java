package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * Plug-in for "ConnectorServer#FTC" stanzas. It passes OBJECT_CLASS as its own name and takes its
 * instance name from resources.
 */
public class kbxFUServerPlugIn extends kbxFCStanzaPlugIn
{
	/** Package qualified Class Name */
	public static final String PLUGIN_NAME        = "com.rallanix.roma.kbxplugin.Ftc.kbxFUServerPlugIn";

	/** Stanza object class */
	public static final String OBJECT_CLASS = "ConnectorServer#FTC";

	/**	Constructor.
	 */
	public kbxFUServerPlugIn()
	{
		// The static arrays are filled during class initialisation, before this super call can
		// read them.
		super
		(m_aTreeChildren, kbxResources.getImage("Image.CSERVER_PLUGIN"), 
		m_aTreeParents, OBJECT_CLASS,m_aChildStanzas, m_aParentStanzas, 
		kbxResources.getString("FTC.PLG.000006"), 
		kbxResources.getImage("Image.CSERVER_INSTANCE"));
		m_oRas.InOutVoid("kbxFUServerPlugIn");
	}

 	/**	Get an empty stanza of the object class type implemented by this plug in.
	 * 
	 *	@param oName The dn of the stanza to get.
	 *	@return An empty stanza. 
	 */
	public kbxStanza getStanza(kbxDistinguishedName oName) 
	{
		m_oRas.Entry("getStanza");
		kbxFUServerStanza oStanza = new kbxFUServerStanza(this, oName);
		// The returned stanza is whatever ExitObject hands back, cast to kbxStanza.
		return (kbxStanza)m_oRas.ExitObject("getStanza",oStanza);
	}

	/**	Get the dialog that tailors the editor page for the associated stanza.
	 *	@param oEditPage The canvas on which to present the controls of the dialog.
	 *	@return Always null; no tailoring dialog is provided.
	 */
	protected kbxPlugInDialog getDialog(kbxAppletCanvas oEditPage) 
	{
		// No dialog is provided, so the null result is traced and then returned.
		m_oRas.Entry("getDialog");
		m_oRas.ExitObject("getDialog",null);
		return null;
	}

	/** The trace service */
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFUServerPlugIn");

	/** Primordial subtopology elements can have no parents. */
	private static String[] m_aTreeParents = new String[0];

	/** Primordial subtopology elements can have no children. */
	private static String[] m_aTreeChildren = new String[0];

	/** Primordial subtopology elements can have no parents. */
	private static String[] m_aParentStanzas = new String[0];

	/** Primordial subtopology elements can have no children. */
	private static String[] m_aChildStanzas = new String[0];

}
