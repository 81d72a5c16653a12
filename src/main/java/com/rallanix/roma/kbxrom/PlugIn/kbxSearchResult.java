/*
 * Pairs a distinguished name with one attribute value string as a single search result. Both are
 * set only by the constructor and have no setters, so the two getters return what was passed in.
 */
package com.rallanix.roma.kbxrom.PlugIn;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;

public class kbxSearchResult 
{   
    
    private kbxDistinguishedName    m_oDN;
    private String                  m_strAttrValue;
    
    public kbxSearchResult( kbxDistinguishedName oDN, String strValue ) 
    {
        m_oDN = oDN;
        m_strAttrValue = strValue;
        
    } // end kbxSearchResult()
    
    
    
    public kbxDistinguishedName getDN()       { return m_oDN; }
    
    
    
    public String               getAttrValue()  { return m_strAttrValue; }


} // end class kbxSearchResult
