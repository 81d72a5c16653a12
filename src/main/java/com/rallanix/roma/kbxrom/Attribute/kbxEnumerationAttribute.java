package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

/**
 * kbxEnumerationAttribute is the base class for attributes whose value is one
 * of a fixed list of valid values, each with a matching display string.
 */
public abstract class kbxEnumerationAttribute extends kbxLDAPAttribute
{
    protected static final int iINVALID = -1;  // constant for getEnum when value doesn't exist

    private String[] m_aValidValues;  // from the ROM
    private String[] m_aDisplayValues;


    public kbxEnumerationAttribute(String strName, String strTitle,
        String[] aOldValidValues, String[] aDisplayValues)
    {
        super(strName, strTitle);

        m_oRas.Entry("kbxEnumerationAttribute");

        // Both arrays are kept as passed and are parallel: display value i belongs to valid value
        // i. toString and replace depend on this, so the arrays must be the same length.
        m_aValidValues = aOldValidValues;
        m_aDisplayValues = aDisplayValues;

        m_oRas.ExitVoid("kbxEnumerationAttribute");
    }

    /**
     * Returns display strings, not the stored ROM values. A caller passes one of these back to
     * replace().
     */
    public String[] getValidValues()
    {
        return m_aDisplayValues;
    }

    public void dispose()
    {
        m_oRas.EntryID(this, "dispose");

        super.dispose();

        m_oRas.ExitVoid("dispose");
    }

    /**
     * Get the index into the valid values list corresponding to this object's value.
     *
     * @return the index of the current value, or the predefined iINVALID if one is
     *         not found.  -1 is actually returned, and -1 is the constant iINVALID
     */
    public int getEnum()
    {
        m_oRas.Entry("getEnum");

        int iSize = m_aValidValues.length;
        int iRet = kbxEnumerationAttribute.iINVALID;
        String strCurrentValue = getSingleValue();

        // iterate over the valid values until the current value is found, and return
        // the index of that value
        for (int iI = 0; iI < iSize; iI++)
        {
            // The match ignores case and the first match wins. An unmatched stored value gives
            // iINVALID.
            if (m_aValidValues[iI].equalsIgnoreCase(strCurrentValue))
            {
                iRet = iI;
                break;
            }
        }
        return m_oRas.ExitInt("getEnum", iRet);
    }

    public void setEnum(int iCurrent)
    {
        m_oRas.Entry("setEnum");

        // No range check is made. iCurrent must be 0 to length-1, or the array access throws
        // ArrayIndexOutOfBoundsException.
        setSingleValue(m_aValidValues[iCurrent]);

        m_oRas.ExitVoid("setEnum");
    }

    public String toString()
    {
        m_oRas.Entry("toString");

        String strRet = "";
        int iNdx = getEnum();
        // A stored value that matches no valid value is shown as an empty string, not as the raw
        // value.
        if (iNdx > kbxEnumerationAttribute.iINVALID)
        {
            strRet = m_aDisplayValues[iNdx];
        }
        return m_oRas.ExitString("toString", strRet);
    }


    public void getDisplayNameValues(Vector vValues)
    {
        m_oRas.Entry("getDisplayNameValues");

        vValues.addElement(new kbxNameValuePair(getTitle(), toString()));

        m_oRas.ExitVoid("getDisplayNameValues");
    }

    public boolean replace(String oldValue)
    {
        m_oRas.Entry("replace");

        for (int i=0; i < m_aDisplayValues.length; i++)
        {
            String strCurrentValue = m_aDisplayValues[i];
            // oldValue must not be null. It is matched against display strings, ignoring case, and
            // the valid value at the same index is stored. On no match the value is unchanged and
            // false is returned.
            if (oldValue.equalsIgnoreCase(strCurrentValue))
            {
                setEnum(i);
                return m_oRas.ExitBoolean("replace", true);
            }
        }

        return m_oRas.ExitBoolean("replace", false);
    }

    private static kbxRasTrace m_oRas;

    static { m_oRas = new kbxRasTrace("kbxEnumerationAttribute"); }

}
