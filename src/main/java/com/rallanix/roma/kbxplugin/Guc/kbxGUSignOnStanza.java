/*
 * Represents one UCSignOn directory entry whose content is a single name/value list attribute
 * called "entry", created and registered in the constructor. The accessors return that attribute
 * or one of its elements.
 */
package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGUSignOnNameValueListAttr;
import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

public class kbxGUSignOnStanza
extends kbxDirEntry
implements kbxGucConstantPool
{
    public final static String CLASSID = "kbxGUSignOnStanza";
    public kbxGUSignOnStanza (kbxStanzaPlugIn plugIn, kbxDistinguishedName stanzaDN)
    {
	super (plugIn, stanzaDN.toString (), "UCSignOn");
	m_oRas.Entry ("kbxGUSignOnStanza");


        m_oEntry = new 
            kbxGUSignOnNameValueListAttr(
                                        "entry", 
                                        kbxResources.getString("GUC.000001"));
        // The same object stays in m_oEntry, so the getters below return the registered attribute
        // itself.
        addAttr (m_oEntry);


	m_oRas.ExitVoid ("kbxGUSignOnStanza");
    }

    public kbxGUSignOnNameValueListAttr getSignOnNameValueListAttr ()
    {
        return m_oEntry;
    }

    // returns nameValuePair at defined index
    public kbxNameValueListEntry getNameValuePair (int index)
    {
        // The index goes straight to elementAt on the attribute, with no range check here.
        return (kbxNameValueListEntry) m_oRas.InOutObject ("getNameValuePair",
        m_oEntry.elementAt (index));
    }

    // returns the entire nameValueListAttr
    public kbxNameValueListAttr getNameValue ()
    {
        // Returns the same object as getSignOnNameValueListAttr, typed as the base list class and
        // traced.
        return (kbxNameValueListAttr) m_oRas.InOutObject ("getNameValue", 
        m_oEntry);
    }

    private kbxGUSignOnNameValueListAttr m_oEntry = null;        
     
   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxGUSignOnStanza");

}
