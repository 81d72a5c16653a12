/*
 * Describes the error-options stanza type to the Nc plug-in base class and creates its stanzas.
 * The constructor passes the object class, a resource label, two resource images and four empty
 * relationship arrays up to kbxNcStanzaPlugIn. getStanza then builds a fresh
 * kbxNcErrorOptionsStanza for each namespace it is given, while getDialog and verifySeed add
 * nothing.
 */
package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

public class kbxNcErrorOptionsPlugIn extends kbxNcStanzaPlugIn
{
    public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Nc.kbxNcErrorOptionsPlugIn";
    public static final String OBJECT_CLASS = "ErrorOptions#NC";

	// Tree Children and tree parents vectors
	private static String [] m_aTreeChildren   = new String[0];
	/**
	 * All four arrays are empty, so this type declares no tree or stanza parents and children.
	 * Being static, they are already set when the constructor hands them to super.
	 */
	private static String [] m_aTreeParents    = new String[0];
	private static String [] m_aChildStanzas   = new String[0];
	private static String [] m_aParentStanzas  = new String[0];

    public kbxNcErrorOptionsPlugIn()
    {
        super(m_aTreeChildren,
		      kbxResources.getImage("Image.ERROPT_PLUGIN"),
			  m_aTreeParents,
			  OBJECT_CLASS,
			  m_aChildStanzas,
			  m_aParentStanzas,
			  kbxResources.getString("NC.PLG.00NCP5"),
			  kbxResources.getImage("Image.ERROPT_INSTANCE"));
		m_Ras.InOutVoid("kbxNcErrorOptionsPlugIn");
    }

	/**
	 * Name:		 kbxNcErrorOptionsPlugIn.getStanza()
	 * Description:  This method overrides kbxStanzaPlugIn's abstract
	 *               getStanza method.
	 *
	 * Parameters:
	 * @param oNamespace
	 * Returns:      kbxStanza
	 */
	public kbxStanza getStanza(kbxDistinguishedName oNamespace)
    {
        m_Ras.Entry("getStanza");
        // A new stanza is built on every call and nothing is cached, so two calls with the same
        // namespace give two separate objects.
        kbxStanza oStanza    = new kbxNcErrorOptionsStanza(this, oNamespace);

        return (kbxStanza)m_Ras.ExitObject("getStanza", oStanza);
    }

	/**
	  * Name:		   kbxNcErrorOptionsPlugIn.getDialog
	  * Description:   No dialog is provided for error options.
	  * Parameters:
	  * @param parentFrame
	  * Returns:     	kbxPlugInDialog
	  */
    protected kbxPlugInDialog getDialog(kbxAppletCanvas parentFrame)
    {
        m_Ras.Entry("getDialog");
        // The null is traced before it is returned, and callers get no dialog for this type.
        m_Ras.ExitObject("getDialog", null);
        return null;
    }

    protected void verifySeed(kbxLog oLog)
    {
    }

	private static kbxRasTrace	m_Ras = new kbxRasTrace("kbxNcErrorOptionsPlugIn");
}
