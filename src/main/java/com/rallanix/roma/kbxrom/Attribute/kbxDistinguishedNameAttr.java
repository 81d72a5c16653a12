package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Arrays;

/**
 * Distinguished name has a reference object class
 **/
public class  kbxDistinguishedNameAttr extends kbxLDAPAttribute
{
    private String         m_strReferenceObjectClass;
    private kbxStanzaPlugIn m_OwnerPlugIn    = null;
    private kbxStanza       m_OwnerInstance  = null;

    /**
     * Starts as an empty DN rather than null, so setDN, equals and movingJavaValuesToCpp work
     * before any value is loaded.
     */
    private kbxDistinguishedName m_dn = new kbxDistinguishedName("");

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxDistinguishedNameAttr");

    public kbxDistinguishedNameAttr(String strName, kbxStanzaPlugIn OwnerPlugIn, kbxStanza OwnerInstance, String strRefOC)
    {
        super(strName);

        m_oRas.Entry("kbxDistinguishedNameAttr(String,kbxStanzaPlugIn,String)");

        m_OwnerPlugIn = OwnerPlugIn;
        m_OwnerInstance = OwnerInstance;
        m_strReferenceObjectClass = strRefOC;

        m_oRas.ExitVoid("kbxDistinguishedNameAttr(String,kbxStanzaPlugIn,String)");
    }

    public kbxDistinguishedNameAttr(String strAttrName, String strTitle, kbxStanzaPlugIn OwnerPlugIn, kbxStanza OwnerInstance, String strRefOC)
    {
        super(strAttrName, strTitle);

        m_oRas.Entry("kbxDistinguishedNameAttr(String,String,kbxStanzaPlugIn,String)");

        m_OwnerPlugIn = OwnerPlugIn;
        m_OwnerInstance = OwnerInstance;
        m_strReferenceObjectClass = strRefOC;

        m_oRas.ExitVoid("kbxDistinguishedNameAttr(String,String,kbxStanzaPlugIn,String)");
    }

    /**
     * Clean up memory and remove references to the owner objects
     */
    public void dispose()
    {
        m_oRas.EntryID(this, "dispose");

        // remove reference to these java classes
        m_OwnerPlugIn = null;
        m_OwnerInstance = null;
        m_dn = null;
        super.dispose();  // called last with negligible expectation to access previous

        m_oRas.ExitVoid("dispose");
    }

    public String[] getValidValues() throws kbxRomException
    {
        m_oRas.Entry("getValidValues");

        // Needs the owner plug-in, which dispose() clears, so this must not be called after
        // dispose().
        kbxPlugInFactory pFactory = m_OwnerPlugIn.getFactory();
        kbxDistinguishedName dnParent = pFactory.getRootDN(); // default
        // get a new instance of the expected reference OC, inserting fixed domains
        kbxStanzaPlugIn oOtherPlugIn = pFactory.getStanzaPlugInByOC(m_strReferenceObjectClass);
        oOtherPlugIn.insertFixedDomains(dnParent);

        // get a list of all stanzas of that OC in the KB
        kbxDistinguishedName[] aAssociatedOCStanzaDNs = oOtherPlugIn.list(dnParent);

        // One slot more than the stanzas found, for the empty choice at index 0. For example, 3
        // stanzas give an array of 4.
        String[] aList = new String[aAssociatedOCStanzaDNs.length+1];

        int i;
        aList[0] = "";
        for (i=0; i < aAssociatedOCStanzaDNs.length; i++)
        {
            aList[i+1] = (aAssociatedOCStanzaDNs[i]).getCnName();
        }
        // The empty string sorts before any non-empty name, so the empty choice stays first after
        // sorting.
        Arrays.sort(aList);

        return (String[]) m_oRas.ExitObjectArray("getValidValues", aList);
    }
    /**
     * Returns the child DN of the DistinguishedAttribute if it exists
     * @return List of children
     */
    public kbxDistinguishedName[] getChildList() throws kbxRomException
    {
        kbxDistinguishedName[] aList;

        if (!isNull()) { // the referenced DN is the only child
            aList = new kbxDistinguishedName[1];

            aList[0] = m_dn;
         }
        else {
            aList = new kbxDistinguishedName[0];  // empty aList.
        }
        return aList;
    }

    public kbxDistinguishedName getDN()
    {
        return m_dn;
    }

    public void setCnWithDefaultPath(String strCn) throws kbxRomException
    {
        m_oRas.Entry("setCnWithDefaultPath");

        kbxPlugInFactory pFactory = m_OwnerPlugIn.getFactory();
        kbxDistinguishedName dnParent = pFactory.getRootDN(); // default
        // get a new instance of the expected reference OC, inserting fixed domains
        kbxStanzaPlugIn oOtherPlugIn = pFactory.getStanzaPlugInByOC(m_strReferenceObjectClass);

        oOtherPlugIn.insertFixedDomains(dnParent);

        // The CN goes onto the DN built from the root DN plus the reference class's fixed domains.
        // That object then replaces m_dn, so DNs handed out earlier by getDN no longer follow this
        // attribute.
        dnParent.setCnName(strCn);

        m_dn = dnParent;
        m_oRas.ExitVoid("setCnWithDefaultPath");
    }

    public boolean equals(kbxDistinguishedName another)
    {
        return m_dn.equals(another);
    }

    public void setDN(String strDn)
    {
        m_oRas.Entry("setDN");
        // Updates the held DN in place, so a DN returned by getDN or getChildList sees the change.
        m_dn.setDN(strDn);
        m_oRas.ExitVoid("setDN");
    }

	public void setToNull()
	{
		m_oRas.Entry("setDN");
		// Null is kept as an empty DN string, never as a null reference.
		m_dn.setDN("");
		m_oRas.ExitVoid("setDN");
	}

    public void setDN(kbxDistinguishedName dn)
    {
        m_oRas.Entry("setDN");
        // Copies into the existing DN object instead of keeping dn, so later changes to dn do not
        // reach this attribute.
        m_dn.replace(dn);
        m_oRas.ExitVoid("setDN");
    }

    /**
     * gets the single value of the attribute, as a list, and does any processing
     * for getting the value into the Java object
     *
     * @param oValue the list which has the value of the attribute in the first element
     */
    protected void newCppValues(String[] oValue)
    {
        m_oRas.Entry("newCppValues");
        // Only the first value is read and any others are ignored. A new DN object replaces the
        // old one.
        m_dn = new kbxDistinguishedName(oValue[0]);
        m_oRas.ExitVoid("newCppValues");
    }

    /**
     * responsible for putting the Java class's value into its attribute values
     */
    protected void movingJavaValuesToCpp()
    {
        m_oRas.Entry("movingJavaValuesToCpp");
        setSingleValue(m_dn.toString());
        m_oRas.ExitVoid("movingJavaValuesToCpp");
    }

}
