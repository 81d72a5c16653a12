/*
 * Models a directory entry of object class Context that carries two string attributes, a common
 * root and a namespace, and resolves namespace entries through the namespace stanza plug-in. The
 * constructor registers both attributes with the inherited entry. getValidNamespaces lists every
 * namespace below the global namespace as strings, and getChildren turns the stored dotted
 * namespace into a single distinguished name. Both lookups obtain the namespace plug-in from the
 * factory of the owning plug-in, and both add the fixed domains to the global namespace before
 * using it.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.util.StringTokenizer;

public class kbxContextRecordStanza extends kbxDirEntry
{
	// Class Name
	public static final String CLASSID = "kbxContextRecordStanza";

	// Description Text Table Defines
	public static final String COMMON_ROOT				= CLASSID + "2";
	public static final String NAMESPACE				= CLASSID + "4";

	// Attributes data
	private kbxStringAttribute m_oCommonRoot;
	private kbxStringAttribute m_oNamespace;

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxContextRecordStanza");

/*===================================================================*/
/**
*	kbxContextRecordStanza() - class constructor
*		Create the attributes supported by the stanza
*
*	@param		oPlugIn		the owning stanza plug-in
*	@param		oDN			the stanza's distinguished name
*/
/*===================================================================*/

	// Constructor
	public kbxContextRecordStanza(kbxStanzaPlugIn	oPlugIn,
								  kbxDistinguishedName		oDN)
	{
		// The object class is taken from kbxContextRecordPlugIn, so stanzas built here carry the
		// same class that plug-in declares.
		super (oPlugIn, oDN.toString(), kbxContextRecordPlugIn.OBJECT_CLASS)   ;
		m_oRas.Entry ("kbxContextRecordStanza");
		
		// Define individual attributes
		m_oCommonRoot = new kbxStringAttribute ("commonroot",
												kbxResources.getString(COMMON_ROOT));
		// addAttr hands the attribute to the inherited entry, while the field keeps a typed
		// reference for the getters below.
		addAttr (m_oCommonRoot);

		// The attribute name "namespace" is the same child type that getChildren tests for.
		m_oNamespace = new kbxStringAttribute ("namespace",
											   kbxResources.getString(NAMESPACE));
		addAttr (m_oNamespace);
			
		
		m_oRas.ExitVoid("kbxContextRecordStanza");
	} // END kbxContextRecordStanza()

/*===================================================================*/
/**
*	getCommonRoot() - get the common root attribute
*/
/*===================================================================*/

	public kbxStringAttribute getCommonRoot() {
		return (kbxStringAttribute)
			m_oRas.InOutObject("getCommonRoot", m_oCommonRoot);
	}

/*===================================================================*/
/**
*	getNamespace() - get the namespace attribute
*/
/*===================================================================*/

	public kbxStringAttribute getNamespace()
	{
		return ((kbxStringAttribute)
				m_oRas.InOutObject("getNamespace", m_oNamespace));
	} // END getNamespace()


/*===================================================================*/
/**
*	getValidNamespaces() - return a list of valid Namespaces
*/
/*===================================================================*/

	public String[] getValidNamespaces()
	{
		m_oRas.Entry("getValidNamespaces");

		kbxPlugIn	oPlugIn = m_oParentPlugIn;
		// The factory of the owning plug-in supplies the namespace plug-in by its full class name.
		kbxPlugInFactory oFactory = oPlugIn.getFactory();

		kbxStanzaPlugIn oStanzaPlugIn;
		kbxDistinguishedName[] aNamespaces = null;

		try
		{
			oStanzaPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxNamespacePlugIn");
			kbxDistinguishedName oNamespace = m_oParentPlugIn.getGlobalNamespace();
			// The fixed domains are added to the global namespace before the subtree is listed, so
			// the listing starts from the completed base.
			oStanzaPlugIn.insertFixedDomains(oNamespace);
			aNamespaces = oStanzaPlugIn.listSubTree(oNamespace);
		}
		catch (kbxRomException eRom)
		{
			// A lookup failure is only traced and becomes an empty array, so callers receive zero
			// namespaces instead of an exception.
			m_oRas.PrintString(eRom.getMessage());
			aNamespaces = new kbxDistinguishedName[0];
		}

		// Each listed distinguished name is reduced to its namespace string, giving one result per
		// name in the same order.
		String[] aValidNamespaces = new String[aNamespaces.length];
		for (int i=0; i<aNamespaces.length; i++)
			aValidNamespaces[i] = aNamespaces[i].extractNamespace();

		return (String[]) m_oRas.ExitObjectArray("getValidNamespaces", aValidNamespaces);
	} // END getValidNamespaces()


/*===================================================================*/
/**
*	getChildren() - return a list of children DN's for the provided
*					child type
*/
/*===================================================================*/

	public kbxDistinguishedName[] getChildren(String argChildType)
		throws kbxRomException
	{
		m_oRas.Entry("getChildren(String)");
		kbxDistinguishedName[] aChildren = null;

		// A request is resolved here only when the child type is "namespace" and the stored
		// namespace is neither null nor blank; any other child type, or an empty namespace, falls
		// back to the inherited lookup.
		if (!argChildType.equals("namespace") ||
			kbxStringEdits.isStringNullOrSpace(m_oNamespace.getString()))
		{
			aChildren = super.getChildren(argChildType);
		}
		else
		{
			kbxPlugIn	oPlugIn = m_oParentPlugIn;
			kbxPlugInFactory oFactory = oPlugIn.getFactory();
			kbxStanzaPlugIn oStanzaPlugIn;
			oStanzaPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxNamespacePlugIn");
			kbxDistinguishedName oDN = m_oParentPlugIn.getGlobalNamespace();
			oStanzaPlugIn.insertFixedDomains(oDN);

			// The namespace is split on dots, and each part is inserted as a CN at the front of
			// the base name. For "sales.east", east is inserted after sales and so ends up ahead
			// of it.
			StringTokenizer st = new StringTokenizer(m_oNamespace.getString(), ".");
			while (st.hasMoreTokens())
				oDN.insertCNFront(st.nextToken());

			// In this branch the result always holds exactly one distinguished name.
			aChildren = new kbxDistinguishedName[1];
			aChildren[0] = oDN;
		}

		return (kbxDistinguishedName[]) m_oRas.ExitObjectArray("getChildren(String)", aChildren);
	} // END getChildren()


// kbxContextRecordStanza
}
