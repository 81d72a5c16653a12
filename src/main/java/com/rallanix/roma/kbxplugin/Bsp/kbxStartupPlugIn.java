package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * Plugin for directory entries of object class "startup". It creates kbxStartupStanza objects and
 * the dialog that edits them, and sits under kbxAppMgrRootPlugIn in the tree.
 */
public class kbxStartupPlugIn extends kbxBspStanzaPlugIn
{
	/** Classid for tracing */
	public static final String CLASSID = "1StrPlg";

	/**
	 * Resource key for the plugin title passed to the parent constructor.
	 */
	public static final String TITLE_TEXT = "1StrPlg2";
        public static final String PLUGIN_NAME =
                "com.rallanix.roma.kbxplugin.Bsp.kbxStartupPlugIn";

        // Directory object class handled by this plugin
        static final String OBJECT_CLASS="startup";        



	/** Construct kbxStartupPlugIn
	 * Create the plugin that manages startup entries, with its tree icons,
	 * tree parents, allowed children and title.
	 *
         */
	public kbxStartupPlugIn()
	{
            // The static arrays used here are set up when the class loads, before any constructor
            // runs, so their position below is harmless. The child names "bridge" and
            // "businesselement" must match the strings kbxStartupStanza tests in getChildren and
            // the reference methods.
            super(aTreeChildren,
                  kbxResources.getImageIcon("KG0360").getImage(),
                  aTreeParents,
                  OBJECT_CLASS,
                  m_aChildren,
                  m_aParents,
                  kbxResources.getString(TITLE_TEXT),
                  kbxResources.getImageIcon("KG0304").getImage());

            m_oRas.InOutVoid("kbxStartupPlugIn");
        }

	/** Method that returns a new (blank) kbxStartupStanza to the calling class.
	 * @param dn The distinguished name of the stanza.
	 * @return kbxStanza The actual class.
	 */
	public kbxStanza getStanza(kbxDistinguishedName dn)
	{
		m_oRas.Entry("getStanza");
		// Every call builds a new blank stanza for the given name. Nothing is read from the
		// directory here.
		kbxStanza retStanza = new kbxStartupStanza(this, dn);
		return (kbxStanza)m_oRas.ExitObject("getStanza", retStanza);
	}

	/** Method that returns the dialog used by the specific plugin (kbxStartupDialog) for 
         *  its setup used to edit this class.
	 * @param frame The canvas the dialog belongs to.
	 * @return The dialog used to edit a kbxStartupStanza.
	 * @see com.rallanix.roma.kbxplugin.Bsp.kbxStartupDialog
	 */
	protected kbxPlugInDialog getDialog(kbxAppletCanvas frame)
	{
		m_oRas.Entry("getDialog");
		kbxPlugInDialog ret = new kbxStartupDialog(frame);
		return (kbxPlugInDialog)m_oRas.ExitObject("getStanza", ret);
	}

	/** list of classes that make up this class TreeParents */
	private static String[] aTreeParents = { "com.rallanix.roma.kbxplugin.Bsp.kbxAppMgrRootPlugIn" };

	/** list of classes that make up this class TreeChildren */
	private static String[] aTreeChildren = { };

	/** list of classes that make up this class Children */
	private static String[] m_aChildren = { "bridge", 
                                                "businesselement", };

	/** list of classes that make up this class Parents */
	private static String[] m_aParents = new String[0];

	/** Tracing utility */
	private static kbxRasTrace m_oRas =new kbxRasTrace("kbxStartupPlugIn");
}
