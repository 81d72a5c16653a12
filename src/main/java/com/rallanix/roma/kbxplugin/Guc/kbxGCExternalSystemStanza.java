package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
 * Stanza for a GC external system.
 */
public class kbxGCExternalSystemStanza extends kbxGUExternalSystemStanza
{
	public static final String CLASSID = "kbxGCExternalSystemStanza";
/**
 * kbxGCExternalSystemStanza constructor.
 * @param oParent kbxStanzaPlugIn
 * @param oDN kbxDistinguishedName
 */
public kbxGCExternalSystemStanza(kbxStanzaPlugIn oParent, kbxDistinguishedName oDN)
{
	super(oParent, oDN);
	m_oRas.InOutVoid(CLASSID);

}
/**
 * Children of the following types are handled specially:
 * 
 * <ul>
 * <li>UC Error options</li>
 * <li>UC Signon</li>
 * </ul>
 * <p>
 * All other types are handled by the super class.
 */
public kbxDistinguishedName[] getChildren(String sPlugInType) throws kbxRomException 
{
	final String METHOD_NAME = "getChildren";
	m_oRas.Entry(METHOD_NAME);

	kbxGUPlugIn				oPlugIn = 
		(kbxGUPlugIn) m_oParentPlugIn;
	kbxGUConnectorPlugIn	oConnectorPlugIn = 
		oPlugIn.getConnectorPlugIn();

	kbxDistinguishedName[]	oPEs = null;

	kbxDistinguishedName oDN = getDistinguishedName();

	// Stanza types are matched ignoring case. These two types are listed by their own plug-ins
	// directly under this stanza's DN.
	if (sPlugInType.equalsIgnoreCase("ErrorOptions")) {
		oPEs = m_oParentPlugIn.getFactory().getStanzaPlugIn(
			"com.rallanix.roma.kbxplugin.Guc.kbxGCErrorOptionsPlugIn").list(oDN);
	} 
	else if (sPlugInType.equalsIgnoreCase("UCSignOn")) {
		oPEs = m_oParentPlugIn.getFactory().getStanzaPlugIn(
			"com.rallanix.roma.kbxplugin.Guc.kbxGCSignOnPlugIn").list(oDN);
	}
	else 
	{
		oPEs = super.getChildren(sPlugInType);
	}
	return (kbxDistinguishedName[])
		m_oRas.ExitObjectArray(METHOD_NAME, oPEs);
} // GCExts.getChildren()
/**
 * removeReference method comment.
 */
public boolean removeReference(String sPlugIn, kbxDistinguishedName oDN)
	throws kbxLDAPexception
{
	final String METHOD_NAME = "removeReference";

	m_oRas.Entry(METHOD_NAME);

	boolean bUpdateNeeded = false;

	// Business component references are held in the names of the name value pairs. Business
	// service and message description references are held in the values. An empty replacement
	// clears the matched name or value.
	if (sPlugIn.equalsIgnoreCase("BusinessService"))
	{
		bUpdateNeeded = modifyReference(oDN.getCnName(), false, "");
	}
	else if (sPlugIn.equalsIgnoreCase("BusinessComponent"))
	{
		bUpdateNeeded = modifyReference(oDN.getCnName(), true, "");
	}
	else if (sPlugIn.equalsIgnoreCase("MessageDescription"))
	{
		bUpdateNeeded = modifyReference(oDN.getCnName(), false, "");
	}

	// A changed pair is written back through the directory and the super class is skipped. Super
	// handles the reference only when no pair matched.
	if (bUpdateNeeded)
	{
		m_oParentPlugIn.getDir().modify(this);
	}
	else bUpdateNeeded = super.removeReference(sPlugIn, oDN);

	return m_oRas.ExitBoolean(METHOD_NAME, bUpdateNeeded);
}
/**
 * Rename a reference in me.
 * @param sPlugIn java.lang.String
 * @param oOldDN kbxDistinguishedName
 * @param oNewDN kbxDistinguishedName
 */
public boolean renameReference(String sPlugIn, kbxDistinguishedName oOldDN, kbxDistinguishedName oNewDN)
	throws kbxLDAPexception
{
	final String METHOD_NAME = "renameReference";

	m_oRas.Entry(METHOD_NAME);

	boolean bUpdateNeeded = false;

	// This works as in removeReference, but the matched name or value is replaced by the new cn.
	if (sPlugIn.equalsIgnoreCase("BusinessService"))
	{
		bUpdateNeeded = modifyReference(oOldDN.getCnName(), false, oNewDN.getCnName());
	}
	else if (sPlugIn.equalsIgnoreCase("BusinessComponent"))
	{
		bUpdateNeeded = modifyReference(oOldDN.getCnName(), true, oNewDN.getCnName());
	}
	else if (sPlugIn.equalsIgnoreCase("MessageDescription"))
	{
		bUpdateNeeded = modifyReference(oOldDN.getCnName(), false, oNewDN.getCnName());
	}
	if (bUpdateNeeded)
	{
		m_oParentPlugIn.getDir().modify(this);
	}
	else bUpdateNeeded = super.renameReference(sPlugIn, oOldDN, oNewDN);

	return m_oRas.ExitBoolean(METHOD_NAME, bUpdateNeeded);
}
/**
 * Traverse the name value pairs and search them for the string.
 * 
 * Depending on <code>bSubtree</code>, either the names or the values are searched.
 * @param	sPlugInName		a <code>String</code> value
 * @param	sAttribute		a <code>String</code> value
 * @param	sSearchString	a <code>String</code> value containing no wildcards.
 * @param	bSubtree		search the names if true, otherwise the values
 * @param	bResultsMode	use the name as cn if true, otherwise the value
 * @return	Vector
 */
public Vector getInstances(String	sPlugInName, 
						   String	sAttribute, 
						   String	sSearchString, 
						   boolean	bSubtree,
						   boolean	bResultsMode	)
{
	m_oRas.Entry("getInstances");

	Vector	oReferences				= new Vector();

	try {
		// get the plugin so we can modify the dn added
		kbxStanzaPlugIn	oPlugIn					= m_oParentPlugIn.getFactory().getStanzaPlugIn(sPlugInName);
		kbxDistinguishedName	oFixedDN				= m_oParentPlugIn.getGlobalNamespace();

		// insert fixed domains
		oPlugIn.insertFixedDomains ( oFixedDN ); 

		kbxNameValueListAttr	oNameValueListAttr 		= getNameValue();

		for (int i = 0; i < oNameValueListAttr.getSize(); i++) {

			kbxNameValueListEntry oKeyValue = (kbxNameValueListEntry) oNameValueListAttr.elementAt(i);
			String sKey				= oKeyValue.getName();
			String sValue			= oKeyValue.getValue();
			boolean	bMatch	= false;
			
			if (bSubtree) {
				// This is a substring match with indexOf, so the search string "Acct" matches the
				// key "AcctSvc". An empty search string matches every entry.
				if (sKey.indexOf(sSearchString) != -1) {
					bMatch = true;
				}
			}
			else {	
				if ( sValue.indexOf( sSearchString) != -1) {
					bMatch = true;
				}
			}

			if (bMatch) {
				if ( bResultsMode ) {
					oFixedDN.setCnName(sKey);
				} else {
					oFixedDN.setCnName(sValue);
				}
				// Got what we want
				oReferences.addElement(oFixedDN);
			}
		}
	}
	catch (kbxRomException roe) {
		// A kbxRomException is traced, and the matches collected so far are returned.
		m_oRas.PrintString("couldnt getInstances for GC External System - " + roe);
	}
	return (Vector) m_oRas.ExitObject("getInstances", oReferences);
}
/**
 * Modify our references to an item that is being renamed or removed.
 */
public boolean modifyReference(String sDN, boolean bSubtree, String sNewDN)
{
	final String METHOD_NAME = "modifyReference";
	m_oRas.Entry(METHOD_NAME);
	boolean bNeedsUpdate = false;
	
	kbxNameValueListAttr	oNameValueListAttr 		= getNameValue();

	// Only the first entry containing sDN changes, because the loop stops there. The whole name or
	// value is replaced, not just the substring: sDN "Acct" with the new cn "Billing" turns the
	// key "AcctSvc" into "Billing". Since indexOf("") is 0, an empty sDN matches the first entry.
	for (int i = 0; i < oNameValueListAttr.getSize(); i++) {

		kbxNameValueListEntry oKeyValue = (kbxNameValueListEntry) oNameValueListAttr.elementAt(i);
		String sKey				= oKeyValue.getName();
		String sValue			= oKeyValue.getValue();
		
		if (bSubtree) {
			if (sKey.indexOf(sDN) != -1)
			{
				oKeyValue.setName(sNewDN);
				bNeedsUpdate = true; 
				break;
			}
		}
		else {	
			if ( sValue.indexOf( sDN) != -1) 
			{
				oKeyValue.setValue(sNewDN);
				bNeedsUpdate = true; 
				break;
			}
		} 
	}

	// True means an entry changed in memory only. The caller writes it to the directory.
	return m_oRas.ExitBoolean(
		METHOD_NAME, bNeedsUpdate);
}
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
