package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxListAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxListEntry;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

public class kbxHTTPProxyListAttr extends kbxListAttribute
{
    public static final String CLASSID = "1HtpPLAtt";
    public static final String PROXY   = "1HtpPLAtt2";
    
    private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxHTTPProxyListAttr" );

    /**
    * Compose a kbxAttribute
    * @param ldapName String.  The LDAP attribute name
    */
    public kbxHTTPProxyListAttr( String ldapName )
    {
        super( ldapName );
    }
    
    /**
    * Compose a kbxAttribute
    * @param ldapName String.  The LDAP attribute name
    * @param title String.  The explanatory attribute name
    */
    public kbxHTTPProxyListAttr( String ldapName, String title )
    {
        super( ldapName, title );
    }
    
    /**
    * create a list entry
    * @param sLdapValue ldap value
    */
    public kbxListEntry getListEntry( String sLdapValue )
    {
        m_oRas.Entry("getListEntry()");
        
        // The LDAP value becomes the entry's value, and the name is left empty.
        kbxHTTPProxyListEntry entry = new kbxHTTPProxyListEntry("",sLdapValue);
        
        return (kbxListEntry)m_oRas.ExitObject("getListEntry()",entry);
    }
    
    /**
    * get the HTTP Proxy List entry
    */
    public kbxHTTPProxyListEntry getHTTPProxyListEntry( int idx )
    {
        // An idx outside the list throws from Vector.elementAt. An element that is not a
        // kbxHTTPProxyListEntry fails the cast.
        return (kbxHTTPProxyListEntry) m_oRas.InOutObject("getHTTPProxyListEntry()",super.m_vListEntries.elementAt(idx));
    }
    
    /**
    * insert a copy of the entry at the given index
    */
    public void insertElementAt(kbxHTTPProxyListEntry entry, int idx )
    {
        m_oRas.Entry("insertElementAt()");
        // Stores a new entry rather than the caller's object, so later changes to the argument do
        // not reach the list. Only name and value are carried over.
        super.m_vListEntries.insertElementAt(new kbxHTTPProxyListEntry(
                entry.getName(),
                entry.getValue()), idx);   
        m_oRas.ExitVoid("insertElementAt()");
    }
    
    
    
    
    
    
    
    /**
    * add the name/value pair to suit the supplied logic
    */
    public void getDisplayNameValues(Vector nvPairs)
    {
        m_oRas.Entry("getDisplayNameValues");
        
        int iSize = m_vListEntries.size();
        for (int ictr = 0; ictr < iSize; ictr++) 
        {
            kbxListEntry entry = (kbxListEntry)m_vListEntries.elementAt(ictr);
            // The key is the proxy label, " #", then the text before the first ';'. For example,
            // "2;mask host:8080" gives "<label> #2". A value with no ';' makes substring(0, -1)
            // throw.
            String key = new String(kbxResources.getString(PROXY)+ " #" + entry.getLdapValue().substring(0,entry.getLdapValue().indexOf(";")));
            nvPairs.addElement(new kbxNameValuePair(key,entry.getLdapValue())); 
        }
        
        m_oRas.ExitVoid("getDisplayNameValues");        
    }
    
    
    
    
    /**
    * add the values to the java object
    */
    protected void newCppValues( String[] cppValues )
    {
        // Replaces the whole list. Each value becomes an entry value with an empty name, and an
        // empty array leaves the list empty.
        m_vListEntries.removeAllElements();
        
        for (int ictr=0; ictr<cppValues.length; ictr++) 
        {
            String sJavaValue = cppValues[ictr];
            
            kbxHTTPProxyListEntry entry = new kbxHTTPProxyListEntry("", sJavaValue);
            
            m_vListEntries.addElement(entry);
        }
    }
    
    
    
    
    /**
    * copy the java values to the cpp lists
    */
    protected void movingJavaValuesToCpp()
    {
        // Values are written in list order. Every element must be a kbxHTTPProxyListEntry, or the
        // cast fails.
        int iNumEntries = m_vListEntries.size();
        
        String[] arrLdapValues = new String[iNumEntries];
        
        for (int ictr=0;ictr<iNumEntries;ictr++) {
            kbxHTTPProxyListEntry entry = (kbxHTTPProxyListEntry)m_vListEntries.elementAt(ictr);
            
            arrLdapValues[ictr] = entry.getLdapValue();
        }        
        
        super.setLdapValues(arrLdapValues);
    }
}
