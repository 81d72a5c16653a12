package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * Tree plug-in for "httpproxy" entries. In the tree it sits only under the application-manager
 * root and has no tree children or child stanzas. Its stanzas may be children of "Node" or
 * "NodeProfile".
 */
public class kbxHTTPProxyPlugIn extends kbxBspStanzaPlugIn
{
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxHTTPProxyPlugIn");

	// kbxAppMgr plugin object
	private static String[] aTreeParents = new String[]
	{
		"com.rallanix.roma.kbxplugin.Bsp.kbxAppMgrRootPlugIn"
	};
	// This layer does not have any children
	private static String[] aTreeChildren = new String[0];
	// Stanzas this layer can be a parent to
	static String[] aChildStanzas = new String[0];
	// Stanzas this layer can be a child of
	private static String[] m_aParents = new String[]{"Node", "NodeProfile"};
	// Class Identification
	public static final String CLASSID = "1HtpPlg";
	// Title Text
	public static final String TITLE_TEXT = CLASSID + "2";
	// Plug-In name
	public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Bsp.kbxHTTPProxyPlugIn";
	// Object Class
	static final String OBJECT_CLASS = "httpproxy";

/*===================================================================*/
/**
* Constructor passes the tree layout, icons and title to the superclass. 
*/
/*===================================================================*/

	// Create Plugin HTTPProxy Object
	public kbxHTTPProxyPlugIn()
	{
		// open superclass
		super(aTreeChildren, 
				kbxResources.getImageIcon("KG0352").getImage(), 
				aTreeParents, OBJECT_CLASS, aChildStanzas, m_aParents,
				kbxResources.getString(TITLE_TEXT),
				kbxResources.getImageIcon("KG0343").getImage()
			);

		m_oRas.InOutVoid("kbxHTTPProxyPlugIn");
	} // END kbxHTTPProxyPlugIn()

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
		// Each call builds a new proxy stanza for the given DN. kbxHTTPProxyDialog casts the
		// stanza it is given to this type.
		kbxHTTPProxyStanza httpproxy = new kbxHTTPProxyStanza(this, argDN);
		return ((kbxStanza)m_oRas.ExitObject("getStanza()",httpproxy));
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
		kbxHTTPProxyDialog dialog;
		// Each call builds a new proxy dialog on the given canvas.
		dialog = new kbxHTTPProxyDialog(argGui);
		return ((kbxPlugInDialog)m_oRas.ExitObject("getStanza()",dialog));
	} // END getDialog()

							
// kbxHTTPProxyPlugIn
}
