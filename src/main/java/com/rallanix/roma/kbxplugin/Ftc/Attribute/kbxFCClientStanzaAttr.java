/*
 * Wraps a client sub-stanza: the superclass is given the client plug-in class name, and the
 * constructor keeps the resulting sub-stanza cast to kbxFUClientStanza. The public accessors go
 * through that stanza's client attribute to read or write its string, ask it for valid values, or
 * build its default distinguished name. setDefaults clears that string, isThereData reports
 * whether it is non-empty, and getDisplayNameValues appends its title and string as one name-value
 * pair.
 */
package com.rallanix.roma.kbxplugin.Ftc.Attribute;

import com.rallanix.roma.kbxplugin.Ftc.kbxFUClientStanza;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

public class kbxFCClientStanzaAttr extends kbxFCSubStanzaAttr
{

	public kbxFCClientStanzaAttr( String strTitle,
                                kbxStanzaPlugIn oPlugIn,
                                kbxDistinguishedName oDN )
	{
		super( strTitle, oPlugIn, oDN,
					 "com.rallanix.roma.kbxplugin.Ftc.kbxFUClientPlugIn" );
		m_oRas.Entry("kbxFCClientStanzaAttr");
		// The null field initializer runs right after super returns and before this line, so this
		// assignment is the value that stays; the cast throws ClassCastException if the sub-stanza
		// is another type.
		m_oDispClientStanza = (kbxFUClientStanza) m_oSubStanza;
		m_oRas.ExitVoid("kbxFCClientStanzaAttr");
	}
	
	public String[] getValidValues() throws kbxRomException
	{
		m_oRas.Entry("getValidValues");
		String[] astrClientVals;
		
		astrClientVals = m_oDispClientStanza.getRomaClient().getValidValues();
		m_oRas.ExitObjectArray("getValidValues", astrClientVals );
		return astrClientVals;
	}
	
	public String getClientCN()
	{
		// The string accessors here all cast the client attribute to kbxStringAttribute.
		return ((kbxStringAttribute) m_oDispClientStanza.getRomaClient()).
																getString();
	}
	
	public kbxDistinguishedName getClientDN() throws kbxRomException
	{
		return m_oDispClientStanza.getRomaClient().createDefaultDN();
	}
	
	public void setClientCN(String strPrefClient)
	{
		((kbxStringAttribute) m_oDispClientStanza.getRomaClient()).
                                setString(strPrefClient);
	}

	public void getDisplayNameValues(Vector oMapColl )
    {
		m_oRas.Entry("getDisplayNameValues");
		// Appends exactly one pair per call, with the attribute's title as name and its current
		// string, possibly empty, as value.
		oMapColl.addElement(new kbxNameValuePair(
                ((kbxLDAPAttribute)m_oDispClientStanza.getRomaClient()).
                    	getTitle(), 
                ((kbxStringAttribute)m_oDispClientStanza.getRomaClient()).getString()));
		m_oRas.ExitVoid("getDisplayNameValues");
    }

	protected void setDefaults()
	{
		((kbxStringAttribute) m_oDispClientStanza.
                getRomaClient()).setString("");
	}

	protected boolean isThereData()
	{
		m_oRas.Entry("isThereData");
		// An empty string, such as the one setDefaults writes, counts as no data.
		boolean bIsData = ((kbxStringAttribute) m_oDispClientStanza.
                                getRomaClient()).getString().length()>0;
		return m_oRas.ExitBoolean("isThereData", bIsData);
	}

    private kbxFUClientStanza m_oDispClientStanza = null;
    private static kbxRasTrace m_oRas = 
                      new kbxRasTrace("kbxFCClientStanzaAttr");

}
