/*
 * String attribute whose value is the common name of an entry of another object class.
 * kbxCommonNameUtils looks up that class's plug-in once, at construction. Valid choices come from
 * listing the reference namespace. The current value is turned into a full DN under that
 * namespace, which getChildList and getChild report as the single child when the value is set.
 */
package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

public class kbxCommonNameAttribute extends kbxStringAttribute
{

    private static kbxRasTrace ras = new kbxRasTrace("kbxCommonNameAttribute");
    protected kbxCommonNameUtils m_CnUtils = null;
    public kbxCommonNameAttribute(String name, kbxStanzaPlugIn ownerPlugIn,
	    kbxStanza ownerInstance, String referenceObjectClass)
    {
	super(name);
	ras.Entry("kbxCommonNameAttribute(String,kbxStanzaPlugIn,kbxStanza,String)");
	m_CnUtils = new kbxCommonNameUtils(ownerPlugIn, ownerInstance, referenceObjectClass);
	ras.ExitVoid("kbxCommonNameAttribute(String,kbxStanzaPlugIn,kbxStanza,String)");
    }
    
    public kbxCommonNameAttribute(String name, String title, kbxStanzaPlugIn ownerPlugIn,
	    kbxStanza ownerInstance, String referenceObjectClass)
    {
	super(name, title);
	ras.Entry("kbxCommonNameAttribute(String,String,kbxStanzaPlugIn,kbxStanza,String)");
	m_CnUtils = new kbxCommonNameUtils(ownerPlugIn, ownerInstance, referenceObjectClass);
	ras.ExitVoid("kbxCommonNameAttribute(String,String,kbxStanzaPlugIn,kbxStanza,String)");
    }
    
	public void dispose()
	{
		ras.EntryID(this,"dispose");
		// Once the helper is dropped, no method that uses m_CnUtils may be called after dispose.
		m_CnUtils = null;
		super.dispose();
		ras.ExitVoid("dispose");
	}

    public String[] getValidValues() throws kbxLDAPexception
    {
		ras.Entry("getValidValues");
		String[] entries;
		try
		{
			entries = m_CnUtils.getValidValues();
		}
		catch(kbxRomException e)
		{
			// A failed plug-in lookup, kept by the helper, yields an empty list here. A
			// kbxLDAPexception from the directory listing still reaches the caller.
			entries = new String[0];
		}
		return (String[])ras.ExitObjectArray("getValidValues", entries);
    }
    public kbxDistinguishedName createDefaultDN() throws kbxRomException
    {
		ras.Entry("createDefaultDN");
		// The DN is the reference plug-in's global namespace with its fixed domains inserted and
		// the cn set to this attribute's string.
		kbxDistinguishedName theDN = m_CnUtils.createDefaultDN(getString());
		return (kbxDistinguishedName)ras.ExitObject("createDefaultDN", theDN);
    }
    
    public kbxDistinguishedName[] getChildList() throws kbxRomException
    {
	ras.Entry("getChildList");
	kbxDistinguishedName[] pDNList;
	// A null attribute has no child, so the array is empty; otherwise it holds exactly one entry.
	if (!isNull())
	{
	    kbxDistinguishedName theDN = 
		this.createDefaultDN();
	    pDNList = new kbxDistinguishedName[1];
	    pDNList[0] = theDN;
	}
	else
	    pDNList = new kbxDistinguishedName[0];
	return (kbxDistinguishedName[])ras.ExitObjectArray("getChildList",pDNList);
    }
    
    /*
     * Retrieves the children associated with the Attribute.
     * 
     * Adds the default DN to children unless the attribute is null.
     *  throws kbxRomException
     */

    public void getChild(Vector children) throws kbxRomException
    {
		ras.Entry("getChild");
		if (!isNull())
			children.addElement(this.createDefaultDN());
		ras.ExitVoid("getChild");
    }
    
}  // end class kbxCommonNameAttribute
