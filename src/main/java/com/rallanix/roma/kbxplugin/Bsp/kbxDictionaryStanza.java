/*
 * Models a directory entry of object class dictionary that holds one list attribute of name-value
 * pairs under the attribute name "entry". The constructor registers the list with the inherited
 * entry. The two accessors return either one pair by its position or the whole list, and both read
 * from the same field.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxListAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

public class kbxDictionaryStanza extends kbxDirEntry
{
	// Supported Attribute List
	private kbxNameValueListAttr 	m_lstDictionaryNameValuePair;

	// Class Name
	public static final String CLASSID = "1DctStz";

	// Description Text Table Defines
	public static final String NAME_VALUE_PAIRS		= CLASSID + "2";

	private static kbxRasTrace	m_oRas = new kbxRasTrace("kbxDictionaryStanza");

	// Constructor
	public kbxDictionaryStanza(kbxStanzaPlugIn Plug, kbxDistinguishedName oDN)
	{
		// The object class is taken from kbxDictionaryPlugIn, so the entry matches the class that
		// plug-in declares.
		super (Plug, oDN.toString(), kbxDictionaryPlugIn.OBJECT_CLASS)   ;
		m_oRas.Entry ("kbxDictionaryStanza");
		
		// Define individual attributes
		m_lstDictionaryNameValuePair = new kbxNameValueListAttr (
													"entry", kbxResources.getString(NAME_VALUE_PAIRS));
		addAttr (m_lstDictionaryNameValuePair);
			
		m_oRas.ExitVoid("kbxDictionaryStanza");
	} // END kbxDictionaryStanza()


	// Return a single entry from the list
	public kbxNameValueListEntry getNameValuePair (int Index)	{
		m_oRas.Entry("getNameValuePair");
		// The list attribute is treated as a kbxListAttribute to fetch the element at position
		// Index, and that element is then cast to a single name-value entry.
		return (kbxNameValueListEntry)((kbxListAttribute)m_lstDictionaryNameValuePair).elementAt(Index);
	} // END getNameValuePair()


	// Return the whole List
	public kbxNameValueListAttr getNameValue()	{
		return (m_lstDictionaryNameValuePair);
	} // END getNameValue()

//================================================================================

// kbxDictionaryStanza
}
