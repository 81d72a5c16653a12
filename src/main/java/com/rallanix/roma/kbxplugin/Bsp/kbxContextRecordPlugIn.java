package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * Tree plug-in for "Context" entries. In the tree it sits only under the directory-services root
 * and has no children of its own. As a stanza it may parent "namespace" stanzas and lists no
 * allowed parent stanzas.
 */
public class kbxContextRecordPlugIn extends kbxBspStanzaPlugIn
{
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxContextRecordPlugIn");

	// kbxDirServices Root plugin object
	private static String[] aTreeParents = new String[]
	{
		"com.rallanix.roma.kbxplugin.Bsp.kbxDirServicesRootPlugIn"
	};
	// This layer does not have any children
	private static String[] aTreeChildren = new String[0];
	// Stanzas this layer can be a parent to
	private static String[] m_aChildren = new String[]
	{
		"namespace"
	};
	// Stanzas this layer can be a child of
	private static String[] m_aParents = new String[]
	{
	};
	// Class Identification
	public static final String CLASSID = "1CtxRcPlg";
	// Title Text
	public static final String TITLE_TEXT = CLASSID + "102";
	/**
	 * kbxContextRecordStanza passes this same value to its superclass, so the plug-in and its
	 * stanzas always report the same object class.
	 */
	public static final String OBJECT_CLASS = "Context";
	public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Bsp.kbxContextRecordPlugIn";

	// Create Plugin OBJECT container
	public kbxContextRecordPlugIn()
	{
		// open superclass
        super(aTreeChildren,
                kbxResources.getImageIcon("KG0379").getImage(),
                aTreeParents,
                OBJECT_CLASS, m_aChildren, m_aParents,
                kbxResources.getString(TITLE_TEXT),
                kbxResources.getImageIcon("KG0335").getImage()
				);

		m_oRas.InOutVoid("kbxContextRecordPlugIn()");
	} // END kbxContextRecordPlugIn()


/*===================================================================*/
/**
* Returns the stanza for the provided
* {@link kbxDistinguishedName Distinguished Name}.
*/
/*===================================================================*/

	// Create a Plug-In object
	public kbxStanza getStanza(kbxDistinguishedName argDN)
	{
		m_oRas.Entry("getStanza()");
		// Each call builds a new stanza for the given DN. No instance is reused between calls.
		kbxContextRecordStanza context = new kbxContextRecordStanza(this, argDN);
		return ((kbxStanza)m_oRas.ExitObject("getStanza()",context));
	} // END getStanza()


/*===================================================================*/
/**
* Returns the dialog for the provided
* {@link kbxAppletCanvas Applet Canvas}
*/
/*===================================================================*/

	// Create a Plug-In dialog object
	protected kbxPlugInDialog getDialog(kbxAppletCanvas argGui) 
	{
		// Each call builds a new dialog on the given canvas.
		m_oRas.Entry("getDialog()");
		kbxContextRecordDialog dialog;
		dialog = new kbxContextRecordDialog(argGui);
		return ((kbxPlugInDialog)m_oRas.ExitObject("getStanza()",dialog));
	} // END getDialog()
							
// kbxContextRecordPlugIn
}
