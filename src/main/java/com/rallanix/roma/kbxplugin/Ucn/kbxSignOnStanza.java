package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxplugin.Ucn.Attribute.kbxSignOnNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * Sign-on stanza with a single "entry" name/value list attribute. Unlike kbxServerStanza, it has
 * no romabe attribute and no special child handling.
 */
public class kbxSignOnStanza extends kbxDirEntry {

    /*
    ** Define plugin constants
    */
    public static final String CLASSID = "kbxSignOnStanza";

    /*
    ** Name: Constructor for a kbxSignOnStanza object.
    **
    ** Description:
    **
    ** Input:  oParent - the parent plugin used for this stanza.
    **         oDN     - the Distinguished Name for the SignOn stanza.
    */
    public kbxSignOnStanza(kbxStanzaPlugIn oParent, kbxDistinguishedName oDN) {

        /*
        ** Call parent class to initialize the object
        */
        super(oParent, oDN.toString(), kbxSignOnPlugIn.OBJECT_CLASS);

        /*
        ** Write entry information to trace
        */
        m_oRas.Entry("kbxSignOnStanza");

        /*
        ** Store the entry pairs 
        */
        m_oEntry = new kbxSignOnNameValueListAttr("entry", 
                                                  kbxResources.getString("kbxConnectorStanzaPlugIn7"));
        // The same list is returned by getSignOnNameValueListAttr, with its specific type and no
        // trace, and by getNameValue, with its base type and a trace.
        addAttr(m_oEntry);

        /*   
        ** Write exit information to trace
        */
        m_oRas.ExitVoid("kbxSignOnStanza");
    }

    /*
    ** Public methods
    */

    /*
    ** Name: getSignOnNameValueListAttr
    **
    ** Description:
    **   Returns SignOn kbxSignOnNameValueListAttr object.
    **
    ** Returns:
    **
    **   kbxSignOnNameValueListAttr
    */
    public kbxSignOnNameValueListAttr getSignOnNameValueListAttr() {

        /*
        ** Return the signon value pair to the caller
        */
        return m_oEntry;
    }

    /*
    ** Name: getNameValuePair
    **
    ** Description:
    **   Returns SignON kbxNameValue object.
    **
    ** Parameters:
    **   iElementIndex - the element index used to retrieve the name/value pair
    **
    ** Returns:
    **
    **   kbxNameValueListEntry - the name value pair list entry.
    */
    public kbxNameValueListEntry getNameValuePair(int iElementIndex) {
        // iElementIndex is not checked here; the valid range is whatever the entry list currently
        // holds.
        return (kbxNameValueListEntry)m_oRas.InOutObject("getNameValuePair",
                                                              m_oEntry.elementAt(iElementIndex));
    }

    /*
    ** Name: getNameValue
    **
    ** Description:
    **   Returns SignON kbxNameValueListAttr object.
    **
    ** Returns:
    **
    **   kbxNameValueListAttr - the name value pair list stored to LDAP.
    */
    public kbxNameValueListAttr getNameValue() {

        /*
        ** Write entry and exit information to trace and then
        ** return the name value pair list to the caller.
        */

        return (kbxNameValueListAttr)m_oRas.InOutObject("getNameValue",m_oEntry);
    }


    /*
    ** Private variables
    */
    private kbxSignOnNameValueListAttr m_oEntry = null;

    /*
    ** RAS data
    */
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);


}
