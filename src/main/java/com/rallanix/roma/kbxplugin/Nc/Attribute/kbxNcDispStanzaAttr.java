/*
 * Wraps a dispatcher substanza as an attribute whose enabled flag decides whether it reports data
 * and what it shows. The constructor passes the dispatcher plugin class name to kbxNcSubStanzaAttr
 * and casts the substanza held by that superclass to kbxNcConnDispatcherStanza.
 * getDisplayNameValues reads its rows from that stanza. addStanza and removeStanza wrap the
 * superclass calls with work on the stanza's child substanzas.
 */
package com.rallanix.roma.kbxplugin.Nc.Attribute;

import com.rallanix.roma.kbxplugin.Nc.kbxNcConnDispatcherStanza;
import com.rallanix.roma.kbxplugin.Nc.kbxNcStanzaPlugIn;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
 * Implementation of the Dispatcher substanza. Holds the caracteristics of a roma dispatcher
 * All functionnalities offered for the substanza is presented within this class.
 */
public class kbxNcDispStanzaAttr extends kbxNcSubStanzaAttr 
{
    
    /**
     * Create the dispatcher substanza plugin.
     * @param  strTitle      - plug name.
     * @param  oStanzaPlugIn - parent plugin.
     * @param  stanzaDN      - base of stanza
     */
    public kbxNcDispStanzaAttr( String                strTitle, 
                                kbxStanzaPlugIn       oStanzaPlugIn, 
                                kbxDistinguishedName  stanzaDN )
    {
        // m_oSubStanza is set by the superclass constructor. The cast below throws
        // ClassCastException if it holds another type, while a null passes through and fails on
        // first use.
        super(strTitle, 
              oStanzaPlugIn, 
              stanzaDN,
              "com.rallanix.roma.kbxplugin.Nc.kbxNcConnDispatcherPlugIn");

        m_Ras.Entry("kbxNcDispStanzaAttr");
        m_bEnabled = true;
        
        m_NcConnDispStanza = (kbxNcConnDispatcherStanza) m_oSubStanza;
        
        m_Ras.ExitVoid("kbxNcDispStanzaAttr");
    }
    
    /**
     * Returns all the entry/value pairs of the stanza.
     * @param  oValues - vector to store the name/value pairs.
     */
    public void  getDisplayNameValues( Vector oValues )
    {
        m_Ras.Entry("getDisplayNameValues");
        
        // When disabled, a single row made of the substanza plugin title and the DISABLED text
        // stands in for all the detail rows.
        if (m_bEnabled)
        {
            m_NcConnDispStanza.getDisplayNameValues(oValues);
            
            // System type and both library paths are added only in verbose mode; the dispatcher
            // parameter, client and server rows follow in every enabled case.
            if (kbxNcStanzaPlugIn.isVerbose())
            {
                m_NcConnDispStanza.getSysType().getDisplayNameValues(oValues);
                m_NcConnDispStanza.getMsgLibraryPath().getDisplayNameValues(oValues);
                m_NcConnDispStanza.getCodeLibraryPath().getDisplayNameValues(oValues);
            }
            m_NcConnDispStanza.getDispAttr().getDisplayNameValues(oValues);
            
            // add entries for the attributes
            oValues.addElement(new kbxNameValuePair(kbxResources.getString(kbxNcConstantPool.ATTR_ROMACLIENT_TITLE),
                                                    m_NcConnDispStanza.getClientCN()));
            oValues.addElement(new kbxNameValuePair(kbxResources.getString(kbxNcConstantPool.ATTR_ROMASERVER_TITLE),
                                                    m_NcConnDispStanza.getServerCN()));
        }
        else
        {
            oValues.addElement(new kbxNameValuePair(m_oSubStanzaPlugIn.getTitle(),
                                                     kbxResources.getString(kbxNcConstantPool.DISABLED)));
        }

        m_Ras.ExitVoid("getDisplayNameValues");
    }

    public kbxNcConnDispatcherStanza getStanza()
    {
        return m_NcConnDispStanza;
    }
    
    public void removeStanza() throws kbxLDAPexception
    {
        // Child substanzas are removed first, then this stanza through the superclass; if the
        // first call throws kbxLDAPexception, the stanza itself is left in place.
        m_NcConnDispStanza.removeSubStanzas();
        super.removeStanza();
    }
    
    public void setEnabled(boolean bEnabled)
    {
        m_bEnabled = bEnabled;
    }
    
    public boolean isEnabled()
    {
        return m_bEnabled;
    }
    
    protected void setDefaults()
    {
        // isThereData returns this flag, so once defaults are applied the attribute reports no
        // data until setEnabled(true) is called.
        m_bEnabled = false;
    }

    protected boolean isThereData()
    {
        return m_bEnabled;
    }

    protected void  addStanza(kbxDirInterface oDirInterface) throws kbxRomException
    {
        m_Ras.Entry("addStanza");
        // Children are suspended before the superclass adds this stanza and committed after it. If
        // super.addStanza throws, commitSubStanzas is never reached and the children stay
        // suspended.
        m_NcConnDispStanza.suspendSubStanzas();
        super.addStanza(oDirInterface);
        m_NcConnDispStanza.commitSubStanzas();
        
        m_Ras.ExitVoid("addStanza");
    }
    
    /**
     * Assigned once in the constructor and read by every method that touches the dispatcher
     * stanza.
     */
    private kbxNcConnDispatcherStanza m_NcConnDispStanza = null;
    private boolean              m_bEnabled;
    
    private static kbxRasTrace          m_Ras         =
        new kbxRasTrace("kbxNcDispStanzaAttr");
                               
}
