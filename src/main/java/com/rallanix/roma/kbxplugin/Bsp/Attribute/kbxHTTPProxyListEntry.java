/*
 * Stores one HTTP proxy as a name/value pair whose value is the text "number;mask host:port".
 * setProxy builds that text from its parts, and getProxy and getLdapValue both return the current
 * value. getNameValuePair adds a new entry carrying the same name and value to a caller's vector.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxListEntry;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

public class kbxHTTPProxyListEntry extends kbxNameValuePair implements kbxListEntry
{
    private static kbxRasTrace  m_oRas = new kbxRasTrace( "HTTPProxyListEntry" );
    
    /**
     * Parts last passed to setProxy; entries built only through the constructor keep these
     * defaults.
     */
    private int     m_iNumber = 0 ;
    private String  m_strMask = null;
    private String  m_strHost = null;
    private int     m_iPort   = 0;
    
    public kbxHTTPProxyListEntry( String ldapName, String v)
    {
        super(ldapName, v);
    }
    
    
    
    
    /**
    * get its LDAP values in name, value pairs.
    */
    public void getNameValuePair(Vector nvPairs)
    {
        m_oRas.Entry("getNameValuePair()");
        
        kbxNameValuePair nv = new kbxHTTPProxyListEntry(getName(), getProxy());
        nvPairs.addElement(nv);
        
        m_oRas.ExitVoid("getNameValuePair()");
    }
    
    
    
    
    /**
    * set the HTTP Proxy info.
    */
    public void setProxy(int iNumber, String strMask, String strHost, String strPort)
    {
        m_oRas.Entry("setProxy()");
        
        m_iNumber = iNumber;
        m_strMask = strMask;
        m_strHost = strHost;
        // A non-numeric port throws NumberFormatException here, after number, mask and host are
        // already updated but before the value is rewritten.
        m_iPort   = Integer.valueOf(strPort).intValue();
        
        // For example, setProxy(1, "mask", "host", "08080") stores "1;mask host:8080"; the list
        // attribute shows the number before the semicolon after its label.
        super.setValue (m_iNumber + ";" + m_strMask + " " + m_strHost + ":" + m_iPort );
        m_oRas.ExitVoid("setProxy()");
    }
    
    
    
    
    public String getProxy()
    {
        return m_oRas.InOutString ("getProxy()",getValue());
    }
    
    
    
    
    /**
    * Get the ldap value  
    */
    public String getLdapValue()
    {
        return m_oRas.InOutString ("getLdapValue()",getValue());
    }    
}
