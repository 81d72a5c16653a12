/*
 * Holds an LDAP title and an LDAP attribute name, both set once in the constructor and exposed
 * only through getters, so they cannot change afterwards.
 */
package com.rallanix.roma.kbxrom.PlugIn;

public class kbxSearchAttr
{   
    private String      m_strLdapTitle;
    private String      m_strLdapName;
    
    public kbxSearchAttr( String strLdapTitle, String strLdapName )
    {
        m_strLdapTitle = strLdapTitle;
        m_strLdapName  = strLdapName;
        
    } // end kbxSearchAttr()
    
    
    public String getLdapTitle()  { return m_strLdapTitle; }
    
    
    
    public String getLdapName()   { return m_strLdapName; }

    
} // end class kbxSearchAttr
