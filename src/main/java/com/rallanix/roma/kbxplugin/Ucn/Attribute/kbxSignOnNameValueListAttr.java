package com.rallanix.roma.kbxplugin.Ucn.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
 * A subclass of kbxNameValueListAttr which has a special place for the 
 * userid and password during display and initialization from and to the cpp
 */

public class kbxSignOnNameValueListAttr
    extends kbxNameValueListAttr
{
    /** Identifies this class to RAS trace. */
    public  static final String CLASSID = "kbxSignOnNameValueListAttr";

    /** Identifies the userid text. */
    public  static final String USERID_TITLE = "kbxSignOnNameValueListAttr104";

    /** Identifies the password text. */
    public  static final String PASSWORD_TITLE = "kbxSignOnNameValueListAttr106";


    /**
     * Constructor.
     * @param strLabel Display title.
     * @param strValue initial value.
    */
    public kbxSignOnNameValueListAttr(String strLabel, String strValue)
    {
        super(strLabel, strValue);
    }

    /** Get the userid */
    public String getUserid()
    {
        return m_strUserid;
    }

    /** Set the userid */
    public void setUserid(String strUserid)
    {
        m_strUserid = strUserid;
    }


    /** Get the password */
    public String getPassword()
    {
        return m_strPassword;
    }


    /** Set the password */
    public void setPassword(String strPassword)
    {
        m_strPassword = strPassword;
    }

    /**
     * Returns a particular NameValuePair contained in this attribute
     * @param iIndex specifies which NameValuePair is returned.
     */
    
    public kbxNameValueListEntry getNameValueListEntry(int iIndex)
    {
        // The index counts only the regular entries. Userid and password stay outside
        // m_vListEntries except during movingJavaValuesToCpp.
        return (kbxNameValueListEntry) m_vListEntries.elementAt(iIndex);
    }

    /**
     * Overridden method to display a simple table to the list
     * treeview, head, etc.  We are adding the userid and password
     * to the regular names of the data contained within.
     * @param oVector - Vector of kbxNameValuePairs to add to.
    */
    
    public void getDisplayNameValues(Vector oVector)
    {
        m_oRas.Entry("getDisplayNameValues");
        
        // The userid is always listed, even when empty, and the password only when non-empty. Both
        // come before the regular entries.
        oVector.addElement(new kbxNameValuePair(kbxResources.getString(USERID_TITLE),
                                                m_strUserid));
        if (m_strPassword.length() > 0)
        {
            oVector.addElement(new kbxNameValuePair(kbxResources.getString(PASSWORD_TITLE),
                                                    m_strPassword));
        }
        super.getDisplayNameValues(oVector);
        m_oRas.ExitVoid("getDisplayNameValues");
    }


    /*
     * The sign-on name-value list gets its values as "name=value" strings.
     * Here we split up the Userid and Password into their
     * own, private data members.
     */

    protected void newCppValues(String[] strValues)
    {
        /* Lose old values */
        m_vListEntries.removeAllElements();
        m_strUserid = "";
        m_strPassword = "";
        
        new Vector(strValues.length);
        String strName;
        String strValue;
        for (int i = 0; i < strValues.length; i++)
        {
            // Splits at the first '=', so "a=b=c" gives name "a" and value "b=c". Strings without
            // '=' are dropped.
            int iEqualSign = strValues[i].indexOf("=");
            if (iEqualSign >= 0)
            {
                strName = strValues[i].substring(0, iEqualSign);
                strValue = strValues[i].substring(iEqualSign + 1, strValues[i].length());
                /* Special names */
                if (strName.equalsIgnoreCase("UserName"))
                {
                    // UserName and password, matched in any case, go to their own fields instead
                    // of the list. If either is repeated, the last one wins.
                    m_strUserid = strValue;
                    continue;
                }
                else if (strName.equalsIgnoreCase("password"))
                {
                    m_strPassword = strValue;
                    continue;
                }
                kbxNameValueListEntry oNVP = new kbxNameValueListEntry(strName, strValue);
                m_vListEntries.addElement(oNVP);
            }
        }
    }
        
    /**
     * Userid and password are put at the front only for the superclass call and removed right
     * after. Otherwise the list holds only regular entries.
     */
    protected void movingJavaValuesToCpp()
    {
        /* Temporarily add the userid and password */
        if (m_strPassword.length() > 0)
            m_vListEntries.insertElementAt(new kbxNameValueListEntry("password", m_strPassword), 0);
        // Inserted last at index 0, so UserName ends up first, ahead of the password.
        m_vListEntries.insertElementAt(new kbxNameValueListEntry("UserName", m_strUserid), 0);
        
        super.movingJavaValuesToCpp();

        /* remove userid/password */
        m_vListEntries.removeElementAt(0); // userid
        // This test must give the same answer as at insertion; otherwise a regular entry would be
        // removed instead of the password.
        if (m_strPassword.length() > 0)
            m_vListEntries.removeElementAt(0); // password
    }

    /** locally hold on to the userid and the password */
    
    private String m_strUserid = "";    
    private String m_strPassword = "";    

    /** The debugging trace variable */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxSignOnNameValueListAttr");
}
