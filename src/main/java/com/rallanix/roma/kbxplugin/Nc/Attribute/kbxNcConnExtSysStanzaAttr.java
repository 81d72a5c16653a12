package com.rallanix.roma.kbxplugin.Nc.Attribute;

import com.rallanix.roma.kbxplugin.Nc.kbxNcConnExternalSystemStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

/**
 * Implementation of the external system substanza of a connector.
 * All functionnalities offered for the substanza is presented within this class.
 */
public class kbxNcConnExtSysStanzaAttr extends kbxNcExtSysStanzaAttr 
{
    
    /**
     * Create the external system substanza plugin.
     * @param  strTitle      - plug name.
     * @param  oStanzaPlugIn - parent plugin.
     * @param  stanzaDN      - base of stanza
     */
    public kbxNcConnExtSysStanzaAttr(String                 strTitle, 
                                     kbxStanzaPlugIn        oStanzaPlugIn, 
                                     kbxDistinguishedName   stanzaDN )
    {
        super(strTitle, 
              oStanzaPlugIn, 
              stanzaDN,
              "com.rallanix.roma.kbxplugin.Nc.kbxNcConnExternalSystemPlugIn");
                         
        m_Ras.Entry("kbxNcConnExtSysStanzaAttr");
        // The cast assumes the inherited m_oSubStanza is a kbxNcConnExternalSystemStanza; any
        // other type throws ClassCastException.
        m_DispStanza = (kbxNcConnExternalSystemStanza) m_oSubStanza;
        m_Ras.ExitVoid("kbxNcConnExtSysStanzaAttr");
    }
    
    public  kbxNcNameValueListAttr getEntry()
    {            
        // Returns the stanza's list object itself, not a copy held by this class.
        return (m_DispStanza.getEntry());
    }
    
    /**
     * Adds no entry/value pairs to the vector.
     * @param  oValues - vector to store the name/value pairs.
     */
    public void  getDisplayNameValues( Vector oValues )
    {
        // Nothing is added to oValues, so this substanza contributes no pairs to the display list.
        m_Ras.Entry("getDisplayNameValues");
        
        m_DispStanza.getEntry();
        
        m_Ras.ExitVoid("getDisplayNameValues");
    }

    public kbxNcConnExternalSystemStanza getStanza()
    {
        return m_DispStanza;
    }
    
    private kbxNcConnExternalSystemStanza m_DispStanza = null;
    private static kbxRasTrace m_Ras = new kbxRasTrace("kbxNcConnExtSysStanzaAttr");
}
