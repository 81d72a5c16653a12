/*
 * Pins an LDAP attribute to the string given at construction. The constructor sets it as the
 * single value, and replace and newCppValues ignore their input and reset that string, so neither
 * user edits nor values from C++ change it.
 */
package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * Fixed Value Attribute
 * A fixed value attribute has a fixed String that cannot be edited by the user
 **/
public class kbxFixedValueAttribute extends kbxLDAPAttribute
{
    private String m_strFixedValue;

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFixedValueAttribute");

    public kbxFixedValueAttribute(String strName, String strTitle, String strFixedValue)
    {
        super(strName, strTitle);
        m_strFixedValue = strFixedValue;
        setSingleValue(m_strFixedValue);
    }

    public void dispose()
    {
        m_oRas.EntryID(this, "dispose");

        super.dispose();

        m_oRas.ExitVoid("dispose");
    }

    public boolean replace(String oldValue)
    {
        m_oRas.Entry("replace");
        setSingleValue(m_strFixedValue);
        // Reports success even though oldValue is discarded, so callers never see a rejected edit.
        return m_oRas.ExitBoolean("replace", true);
    }

    protected void newCppValues(String[] oValue)
    {
        setSingleValue(m_strFixedValue);
    }

}
