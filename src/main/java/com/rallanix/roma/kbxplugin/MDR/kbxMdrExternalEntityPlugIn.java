package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJGenericId;
import com.rallanix.roma.krr.mf.KrrJXmlEntityDefId;

import java.awt.Image;

/**
 * The high level class corresponding to a plugin for the External Entity
 * It extends the kbxStanzaPlugIn framework class.
 */
public class kbxMdrExternalEntityPlugIn extends kbxMdrStanzaPlugIn {
	
	public static final String TITLE_TEXT	 = "kbxMdrExternalEntityPlugIn102";
	public static final String PLUGIN_NAME	= "com.rallanix.roma.kbxplugin.MDR.kbxMdrExternalEntityPlugIn";		

	// The image used to paint the object icon in the tree
	public static final Image  m_oPlugInImage = kbxResources.getImageIcon ("KG0225").getImage ();
	// The image used to paint the instance icon in the tree
	public static final Image  m_oInstanceImage = kbxResources.getImageIcon ("KG0224").getImage ();

	// The string used for the instance of this class
	public static final String m_strTitle = kbxResources.getString (TITLE_TEXT);

	
	/**
	 * LDAP object class for this plugin; kbxMdrExternalEntityStanza passes the same
	 * "MetaDataEntry" value.
	 */
	static final String OBJECT_CLASS = "MetaDataEntry";	
	private static kbxRasTrace m_oRas = new kbxRasTrace ("kbxMdrExternalEntityPlugIn");
	
	/**
	 * The instance factory supports 1 parent
	 *
	 */
	private static String[] aTreeParents = {
		"com.rallanix.roma.kbxplugin.MDR.kbxMdrRootPlugIn",
	};

	/**
	 * This is an instance factory and NOT a distinguished container
	 */
	private static String[] aTreeChildren = {
	};
	
	private static String[] aChildStanzas = {
	};
	
	
	/**
	 * Empty, as are the tree children and child stanzas; only aTreeParents has an entry.
	 */
	private static String[] m_aParents = {
	};

	/**
	 * The necessary constructor
	 */
	public kbxMdrExternalEntityPlugIn () {
		// Call the superclass constructor
		super (aTreeChildren, 
			   m_oPlugInImage, 
			   aTreeParents, 
			   OBJECT_CLASS, 
			   aChildStanzas,
			   m_aParents, 
			   m_strTitle,
			   m_oInstanceImage,
			   XMLENTITY);
		m_oRas.InOutVoid ("kbxMdrExternalEntityPlugIn");
	} /* constructor for class kbxMdrExternalEntityPlugIn */

	/**
	 * This method is overridden to add the XmlEntity domain component to the DIT heritage
	 * of this kbxStanza
	 */
	public void createFixedDomains (kbxDistinguishedName DN) {
		m_oRas.Entry ("createFixedDomains");
		super.createFixedDomains (DN);
		// Added after the inherited domains, at the front of the DN.
		DN.insertDCFront("XmlEntity");
		// The DN string is built and the exit traced only when tracing is on.
		if (m_oRas.isOn ()) {
			m_oRas.PrintString ("createFixedDomains, DN = " + DN.toString ());
			m_oRas.ExitVoid ("createFixedDomains");
		}
	} /* createFixedDomains */

	/**
	 * Creates the external entity kbxStanza for the given DN.
	 */
	public kbxStanza getStanza (kbxDistinguishedName DN) {
		m_oRas.Entry ("getStanza()");
		// A new stanza is created on every call; nothing is cached.
		kbxMdrExternalEntityStanza externalEntity = new kbxMdrExternalEntityStanza (this, DN);
		return ((kbxStanza) m_oRas.ExitObject ("getStanza()", externalEntity));
	} /* getStanza */

	
	/**
	 * Factory needs to know how to map a top level object
	 */
	public void discoveryComplete () {
		// Registers this plugin with the factory under the key "<XmlEntity" for mapping top level
		// objects.
		m_Factory.registerMdrPlugIn (this, "<XmlEntity");
	} /* discoveryComplete */

	/**
	 * Overridden to nuke characters which cannot pass through LdapSyntax.
	 */
	public String nameToCn (String name) {
		String cn = name;
		try {
			// If escaping fails, the name is used as the CN without escaping.
			cn = KrrJGenericId.ldapSyntaxEscape (name);
		}
		catch (KrrJException kmfx) {
			// name is returned unchanged
		}
		return (cn);
	} /* nameToCn */	

	/**
	 * Overridden to reverse the translations nameToCn makes.
	 */
	public String cnToName (String cn) {
		String name = cn;
		try {
			// If unescaping fails, the CN is shown as the name unchanged.
			name = KrrJGenericId.ldapSyntaxUnescape (cn);
		}
		catch (KrrJException kmfx) {
			// cn is returned unchanged
		}
		return (name);
	} /* cnToName */	

	/**
	 * Always valid at runtime.
	 */
	public boolean isRuntimeValid (int iImportOnly) {
		// Returns true for every value of iImportOnly.
		return m_oRas.InOutBoolean ("isRuntimeValid", true);
	} /* isRuntimeValid */

	/**
	 * Check that name is a valid external entity name.
	 */
	public int checkName (String name) 
		throws KrrJException
	{
		// Unlike the dialog's ID tab, exceptions from checkName reach the caller here.
		KrrJXmlEntityDefId id = new KrrJXmlEntityDefId ();
		return id.checkName (name);
	} /* checkName */

	/**
	 * Constructs the Dialog associated with kbxMdrExternalEntityPlugIn component
	 */
	protected kbxPlugInDialog getDialog (kbxAppletCanvas guiPlugIn) {
		m_oRas.Entry ("getDialog()");
		kbxMdrExternalEntityDialog oDlg = new kbxMdrExternalEntityDialog (guiPlugIn);
		return ((kbxPlugInDialog) m_oRas.ExitObject ("getDialog()", oDlg));
	} /* getDialog() */

} /* Class kbxMdrExternalEntityPlugIn */
