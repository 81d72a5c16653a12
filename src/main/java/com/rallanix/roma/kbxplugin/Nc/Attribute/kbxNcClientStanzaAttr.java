package com.rallanix.roma.kbxplugin.Nc.Attribute;

import com.rallanix.roma.kbxplugin.Nc.kbxNcClientStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
 * Implementation of a Client substanza. Holds common methods needed by all
 * the plugins which include Client substanzas.
 */
public class kbxNcClientStanzaAttr extends kbxNcSubStanzaAttr 
{

    /**
     * Create the client substanza plugin.
     * @param  strName       - plug name.
     * @param  oStanzaPlugIn - parent plugin.
     * @param  stanzaDN      - base of stanza
     */
    public kbxNcClientStanzaAttr(String   strName, 
                                 kbxStanzaPlugIn oStanzaPlugIn, 
                                 kbxDistinguishedName   stanzaDN )
    {
        // The last argument is the class name of the client plug-in that backs this substanza;
        // being a string, it is not updated if that class is renamed.
        super(strName,
              oStanzaPlugIn,
              stanzaDN,
              "com.rallanix.roma.kbxplugin.Nc.kbxNcClientPlugIn");
                              
        m_oRas.Entry("kbxNcClientStanzaAttr");
        // The cast assumes the inherited m_oSubStanza is a kbxNcClientStanza; any other type
        // throws ClassCastException here.
        m_DispClientStanza = (kbxNcClientStanza) m_oSubStanza;
        m_oRas.ExitVoid("kbxNcClientStanzaAttr");
    }
    
    /**
     * Returns the possible values that can be applied to this 
     * plug-in.
     * @return String[] - array containing the valid values
     * @throws kbxRomException on error
     */
    public String[] getValidValues() throws kbxRomException
    {
        m_oRas.Entry("getValidValues");
        String[] strClients = m_DispClientStanza.getRomaClient().getValidValues();
        m_oRas.ExitObjectArray("getValidValues", strClients);
        return strClients;
    }
    
    public String getClientCN()
    {
        // Returns the stored client name as is, which is empty after setDefaults.
        return m_DispClientStanza.getRomaClient().getString();
    }
    
    public kbxDistinguishedName getClientDN() throws kbxRomException
    {
        return m_DispClientStanza.getRomaClient().createDefaultDN();
    }
    
    public void setClientCN(String strCn)
    {
        m_DispClientStanza.getRomaClient().setString(strCn);
    }
    
    /**
     * Returns all the entry/value pairs of the stanza.
     * @param  oValues - vector to store the name/value pairs.
     */
    public void  getDisplayNameValues( Vector oValues )
    {
        m_oRas.Entry("getDisplayNameValues");

        // add entries for the attributes
        oValues.addElement(new  kbxNameValuePair(m_DispClientStanza.getRomaClient().getTitle(),
                                                m_DispClientStanza.getRomaClient().getString()));
        
        m_oRas.ExitVoid("getDisplayNameValues");
    }
    
    protected void setDefaults()
    {
        // An empty client name makes isThereData report false.
        m_DispClientStanza.getRomaClient().setString("");
    }
    
    protected boolean isThereData()
    {
        m_oRas.Entry("isThereData");
        // Only a non-empty client name counts as data.
        boolean bData = (m_DispClientStanza.getRomaClient().getString().length() > 0);
        return m_oRas.ExitBoolean("isThereData",bData);
    }
    
    /**
     * This initializer runs after super() returns, before the constructor body assigns the field.
     */
    private kbxNcClientStanza m_DispClientStanza = null;
    private static kbxRasTrace           m_oRas             = 
                              new kbxRasTrace("kbxNcClientStanzaAttr");

}
