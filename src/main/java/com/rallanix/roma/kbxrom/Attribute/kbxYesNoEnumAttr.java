/*
 * Holds a boolean as the LDAP single value "yes" or "no" and shows it as localized text looked up
 * in kbxResources. setState writes the LDAP value, and getState reads it back. toString and
 * getDisplayNameValues turn the LDAP value into the display text. replace goes the other way: it
 * accepts only the two localized strings and maps them back to the LDAP value before handing it to
 * the base class.
 */
package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
 * kbxYesNo Attribute
 *
 */

public
class kbxYesNoEnumAttr extends kbxLDAPAttribute
{

    static private kbxRasTrace m_oRas =
        new kbxRasTrace("kbxYesNoEnumAttr");
    static private final String LDAP_VALUE_YES = "yes";
    static private final String LDAP_VALUE_NO = "no";

    public static final String CLASSID = "kbxYesNoEnumAttr";
    /**
     * These are resource lookup keys for the display text, not the values that are stored.
     */
    public static final String YES = CLASSID + "0";
    public static final String NO = CLASSID + "2";
    
    public kbxYesNoEnumAttr(String name, String title)
    {
    super(name, title);
    }

    public void
        dispose()
    {
    m_oRas.EntryID(this, "dispose");
    super.dispose();
    m_oRas.ExitVoid("dispose");                                                 
    }


    public void
    setState(boolean newData)
    {
    if (newData == true)
        setSingleValue(LDAP_VALUE_YES);
    else
        setSingleValue(LDAP_VALUE_NO);
    }
    
    public boolean
    getState()
    {
    // Only "yes" in any letter case reads as true, so "YES" is true while "no" or any other text
    // is false.
    return(getSingleValue().equalsIgnoreCase(LDAP_VALUE_YES));
    }

    
    public
    void getDisplayNameValues(Vector oVec)
    {
    m_oRas.Entry("getDisplayNameValues");
    kbxNameValuePair nvp;
    if (getState() == true)
        {
        // The displayed value comes from the resource bundle, not from the raw LDAP value.
        String strVal = kbxResources.getString(YES);
        nvp = new kbxNameValuePair(getTitle(), strVal);
        oVec.addElement(nvp);
        }
    else
        {
        String strVal = kbxResources.getString(NO);
        nvp = new kbxNameValuePair(getTitle(),
                                   strVal);
        oVec.addElement(nvp);
        }

    m_oRas.ExitVoid("getDisplayNameValues");
    }
    
    public
    String toString()
    {
    m_oRas.Entry("toString");
    String strVal;
    // Uses the same test as getState, so toString and getState always agree.
    if (getSingleValue().equalsIgnoreCase(LDAP_VALUE_YES))
        strVal = kbxResources.getString(YES);
    else
        strVal = kbxResources.getString(NO);
    return(m_oRas.ExitString("toString", strVal));
    }

    public boolean
        equalsIgnoreCase(String strName, String strTitle,
                     String strValue)
    {
    m_oRas.Entry("equalsIgnoreCase(String,String,String)");
    
    String strTmp = getTitle();
    // The value is compared with the localized toString text, so strValue must be display text
    // rather than the LDAP value "yes" or "no".
    boolean bFlag = strName.equalsIgnoreCase(getName()) &&
        strTitle.equalsIgnoreCase(strTmp) &&
        strValue.equalsIgnoreCase(toString());

    return(m_oRas.ExitBoolean("equalsIgnoreCase(String,String,String)"
                              ,bFlag));
    }

 
    public
    boolean replace(String newValue)
    {
    m_oRas.Entry("replace");
    // Any text other than the two localized strings returns false and leaves the stored value
    // unchanged.
    if ((newValue.equalsIgnoreCase(kbxResources.getString(YES)) == true) ||
        (newValue.equalsIgnoreCase(kbxResources.getString(NO)) == true))
    {
        // The displayed yes/no text is stored as the LDAP value "yes" or "no".
        newValue = (newValue.equalsIgnoreCase(kbxResources.getString(NO)) ? LDAP_VALUE_NO : LDAP_VALUE_YES);
        // The base class replace decides the final result.
        return(m_oRas.ExitBoolean("replace", super.replace(newValue)));
    }
    else return(m_oRas.ExitBoolean("replace", false));
    }


}
