package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;
import java.util.Arrays;

/**
 * Helper that finds the plug-in for the reference object class. It lists common names and builds
 * DNs inside that plug-in's fixed domains.
 */
public class kbxCommonNameUtils
{

    private static kbxRasTrace ras = new kbxRasTrace("kbxCommonNameUtils");
    private String m_strReferenceObjectClass;
    private kbxStanzaPlugIn m_OwnerPlugIn;
    private kbxStanza m_OwnerInstance;
    private Image m_oImage;
    private kbxPlugInFactory m_oFactory;
    private kbxStanzaPlugIn m_oReferencePlugIn;
    private kbxRomException m_oLookupException;
    
    public kbxCommonNameUtils(kbxStanzaPlugIn ownerPlugIn, kbxStanza ownerInstance, 
	    String referenceObjectClass)
    {
	ras.Entry("kbxCommonNameUtils");
	m_strReferenceObjectClass = referenceObjectClass;
	m_OwnerPlugIn = ownerPlugIn;
	m_OwnerInstance = ownerInstance;
	
	m_oFactory = ownerPlugIn.getFactory();
	m_oReferencePlugIn = null;
	try
	{
	    // If this lookup throws, the failure is traced and kept. The reference plug-in stays null,
	    // the image is set to null, and getValidValues and createDefaultDN throw the kept failure.
	    m_oReferencePlugIn = 
		m_oFactory.getStanzaPlugInByOC(referenceObjectClass);
	    m_oImage =m_oReferencePlugIn.getInstanceImage();
	}
	catch (kbxRomException e)
	{
	    m_oImage = null;
	    m_oLookupException = e;
		ras.PrintExceptionString("EXCEPTION: "+e.getMessage());
	}
	ras.ExitVoid("kbxCommonNameUtils");
    }
    
    public String[] getValidValues() throws kbxLDAPexception, kbxRomException
    {
	ras.Entry("getValidValues");
	if (m_oReferencePlugIn == null)
	    kbxRomException.rasThrow(ras, "getValidValues", m_oLookupException);
	try
	{
//Get the reference namespace. We use it to get the common names
	    kbxDistinguishedName global =
		m_oReferencePlugIn.getGlobalNamespace();
	    /*
	     * add the fixed values (ignore user specified values) so the
	     * search is limited to the fixed domains
	     */
	    m_oReferencePlugIn.insertFixedDomains(global);
	    
	    kbxFreeFormStanza target = 
		new kbxFreeFormStanza(global.toString(),
		m_strReferenceObjectClass);
	    // The search runs through the owner plug-in's directory, limited to the reference object
	    // class under the reference namespace.
	    String[] aList = m_OwnerPlugIn.getDir().list(target);
	    // sort the list
	    Arrays.sort(aList);
	    return (String[])ras.ExitObjectArray("getValidValues", aList);
	}
	catch (kbxLDAPexception e)
	{
	    // The empty array is returned only if rasThrow returns instead of throwing.
	    kbxLDAPexception.rasThrow(ras, "getValidValues", e);
		return new String[0];
	}
    }
    
	public kbxDistinguishedName createDefaultDN(String cnValue) throws kbxRomException
	{
		ras.Entry("createDefaultDN");
		if (m_oReferencePlugIn == null)
			kbxRomException.rasThrow(ras, "createDefaultDN", m_oLookupException);
		// Same base as the search in getValidValues: global namespace plus fixed domains, with the
		// given cn added. A listed name therefore maps back to its entry.
		kbxDistinguishedName theDefaultDN = m_oReferencePlugIn.getGlobalNamespace();
		m_oReferencePlugIn.insertFixedDomains(theDefaultDN);
		theDefaultDN.setCnName(cnValue);
		return (kbxDistinguishedName)ras.ExitObject("createDefaultDN",theDefaultDN);
    }
    
    public Image getImage()
    {
		return (Image)ras.InOutObject("createDefaultDN",m_oImage);
    }
    
    // Package access to members.
    kbxDirInterface getDir()
    {
    	return m_oFactory.getDir();
    }
    
    kbxStanzaPlugIn getReferencePlugIn()
    {
    	return m_oReferencePlugIn;
    }
    
    kbxStanza getOwnerInstance()
    {
    	return m_OwnerInstance;
    }
}  // end class kbxCommonNameUtils
