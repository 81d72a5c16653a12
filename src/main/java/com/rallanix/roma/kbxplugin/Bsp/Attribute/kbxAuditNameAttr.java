/*
 * Holds a single-valued name attribute whose incoming LDAP value can stand for "no value".
 * newCppValues compares the first value against a configured sentinel and either marks the
 * attribute null or stores the value. Both constructors record the sentinel after the superclass
 * is built, and the first passes the title as the LDAP name as well.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

public class kbxAuditNameAttr extends kbxCommonNameAttribute
{
    private static kbxRasTrace m_oRas = new kbxRasTrace(  "kbxAuditNameAttr" );
    /**
     * Sentinel compared case-insensitively against incoming values; it must be non-null whenever a
     * non-empty value arrives, since it is dereferenced then.
     */
    private String             m_strSameAsNull;

    /**
    * Creates an attribute whose ldap name is the same as its title.
    * @param title attribute ldap name and title
    * @param sameAsNull value that is treated as no value
    */
    public kbxAuditNameAttr( String title,
                             kbxStanzaPlugIn     plugin,
                             kbxStanza stanza,
                             String defaultValue,
                             String sameAsNull )
    {
        super(title, title, plugin, stanza, defaultValue);
        m_oRas.Entry("kbxAuditNameAttr(String,kbxStanzaPlugIn,kbxStanza,String)");
        m_strSameAsNull = sameAsNull;
        m_oRas.ExitVoid("kbxAuditNameAttr(String,kbxStanzaPlugIn,kbxStanza,String)");
    }

    public kbxAuditNameAttr( String ldapName, 
                             String title,
                             kbxStanzaPlugIn     plugin,
                             kbxStanza stanza,
                             String defaultValue,
                             String sameAsNull )
    {
        super(ldapName, title, plugin, stanza, defaultValue);
        m_oRas.Entry("kbxAuditNameAttr(String,String,kbxStanzaPlugIn,kbxStanza,String)");
        m_strSameAsNull = sameAsNull;
        m_oRas.ExitVoid("kbxAuditNameAttr(String,String,kbxStanzaPlugIn,kbxStanza,String)");
    }

    /**
    * add the values to the java object
    */
    protected void newCppValues( String[] values )
    {
        // Only the first element is examined, so the array must have at least one entry; an empty
        // first value leaves the attribute's state unchanged.
        if ( ! values[0].equals("") )
        {
            // For example, with the sentinel "none", an incoming "NONE" marks the attribute null
            // instead of storing the text.
            if ( values[0].equalsIgnoreCase(m_strSameAsNull.toString()) )
            {
                m_oRas.PrintString("LDAP value for \"audit\" was: " + m_strSameAsNull.toString() );
                setNull(true);
            }
            else
            {
                setSingleValue( values[0] );        
            }
        }
    }
}
