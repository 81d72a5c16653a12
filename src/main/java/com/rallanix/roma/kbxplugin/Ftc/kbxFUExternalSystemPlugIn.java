package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * Abstract base for external-system plug-ins. Subclasses supply the object class name and instance
 * name, and every stanza it builds has no tree parents, children or related stanzas.
 */
public abstract class kbxFUExternalSystemPlugIn extends kbxFCStanzaPlugIn
{ 

	/** Package qualified Class Name */
	public static final String PLUGIN_NAME      = "com.rallanix.roma.kbxplugin.Ftc.kbxFUExternalSystemPlugIn";

	/** Stanza object class */
	public static final String OBJECT_CLASS = "ExternalSystem#FTC";

	/**	Constructor.
	 *	@param sName The object class name passed to the base plug in.
	 *	@param sInstanceName The instance name passed to the base plug in.
	 */
	public kbxFUExternalSystemPlugIn(String sName, String sInstanceName)
	{
		// Static arrays are passed because instance fields cannot be read before super. They are
		// already set when class initialisation finishes, before any constructor runs.
		super
		(m_aTreeChildren, kbxResources.getImage("Image.EXTSYS_PLUGIN"),
		m_aTreeParents, sName,
		m_aChildStanzas, m_aParentStanzas, sInstanceName, 
		kbxResources.getImage("Image.EXTSYS_INSTANCE"));
		m_oRas.InOutVoid("kbxExternalSystemPlugIn");
	}

	/**	Get an empty stanza of the object class type implemented by this plug in.
	 *  @param oName The dn of the stanza to get.
	 *	@return An empty stanza. 
	 */
	public kbxStanza getStanza(kbxDistinguishedName oName) 
	{
		m_oRas.Entry("getStanza");
		// Every stanza built here gets the prefix "Connector " in front of each attribute label.
		// The trailing space keeps it apart from the resource text.
		kbxFUExternalSystemStanza oStanza = 
					new kbxFUExternalSystemStanza(this, oName, "Connector ");
		m_oRas.ExitObject("getStanza",oStanza);
		return (kbxStanza) oStanza;
	}

	/**	Get the dialog that tailors the editor page for the associated stanza.
	 *	@param oEditPage The canvas on which to present the controls of the dialog.
	 *	@return Always null; no tailoring dialog is provided.
	 */
	protected kbxPlugInDialog getDialog(kbxAppletCanvas oEditPage) 
	{
		m_oRas.InOutObject("getDialog", null);
		return null;
	}

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFUExternalSystemPlugIn");
	/**
	 * Empty arrays mean no relations. They are shared by every instance, so they must not be
	 * filled in place.
	 */
	private static String[] m_aTreeParents = new String[0];
	private static String[] m_aTreeChildren = new String[0];
	private static String[] m_aParentStanzas = new String[0];
	private static String[] m_aChildStanzas = new String[0];

}
