package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * Tree plug-in for "dictionary" entries. In the tree it sits only under the directory-services
 * root and has no tree children. It declares no child stanzas and no parent stanzas.
 */
public class kbxDictionaryPlugIn extends kbxBspStanzaPlugIn
{
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxDictionaryPlugIn");

	// kbxDirServices Root plugin object
	private static String[] aTreeParents = new String[]
	{
		"com.rallanix.roma.kbxplugin.Bsp.kbxDirServicesRootPlugIn"
	};
	// This layer does not have any children
	private static String[] aTreeChildren = new String[0];
	// Stanzas this layer can be a parent to
	static String[] aChildStanzas = new String[0];
	// Stanzas this layer can be a child of
	private static String[] m_aParents = new String[0];
	// Class Identification
	public static final String CLASSID = "1DctPlg";
	// Title Text
	public static final String TITLE_TEXT = CLASSID + "2";
	// Plug-In Name
	public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Bsp.kbxDictionaryPlugIn";
	// Object Class
	static final String OBJECT_CLASS = "dictionary";

/*===================================================================*/
/**
* Constructor passes the tree layout, icons and title to the superclass. 
*/
/*===================================================================*/

	// Create Plugin dictionary Object
	public kbxDictionaryPlugIn()
	{
		// open superclass
		super(aTreeChildren, 
				kbxResources.getImageIcon("KG0319").getImage(),
				aTreeParents, OBJECT_CLASS, aChildStanzas, m_aParents,
				kbxResources.getString(TITLE_TEXT), 
				kbxResources.getImageIcon("KG0291").getImage()
			);
		
		m_oRas.InOutVoid("kbxDictionaryPlugIn");
	} // END kbxDictionaryPlugIn()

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
		// Each call builds a new dictionary stanza for the given DN. Nothing is cached between
		// calls.
		kbxDictionaryStanza dictionary = new kbxDictionaryStanza(this, argDN);
		return ((kbxStanza)m_oRas.ExitObject("getStanza()",dictionary));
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
		m_oRas.Entry("getDialog()");
		kbxDictionaryDialog dialog;
		// Each call builds a new dictionary dialog on the given canvas.
		dialog = new kbxDictionaryDialog(argGui);
		return ((kbxPlugInDialog)m_oRas.ExitObject("getStanza()",dialog));
	} // END getDialog()

							
// kbxDictionaryPlugIn()
}
