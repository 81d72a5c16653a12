package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

/**
 * kbxEnumerationAttributeDefault is the base class for attributes whose value is one
 * of a fixed list of valid values, each with a matching display string, and which
 * start out at a default value.
 */
public abstract class kbxEnumerationAttributeDefault extends kbxLDAPAttribute
{
    protected static final int iINVALID = -1;  // constant for getEnum when value doesn't exist

    private String[] m_aValidValues;  // from the ROM
    private String[] m_aDisplayValues;
    /**
     * Index into m_aValidValues that is applied only by the constructor. getDefault just reports
     * it.
     */
    private int m_iDefaultValue;


    public kbxEnumerationAttributeDefault(String strName, String strTitle,
        String[] aOldValidValues, String[] aDisplayValues, int iDefaultVal)
    {
        super(strName, strTitle);

        m_oRas.Entry("kbxEnumerationAttributeDefault");

        m_aValidValues = aOldValidValues;
        m_aDisplayValues = aDisplayValues;
        m_iDefaultValue = iDefaultVal;
        // Both arrays must be assigned before this call. iDefaultVal must be a valid index, or
        // construction throws ArrayIndexOutOfBoundsException.
        setEnum(m_iDefaultValue);
        m_oRas.ExitVoid("kbxEnumerationAttributeDefault");
    }

    public void dispose()
    {
        m_oRas.EntryID(this, "dispose");

        super.dispose();

        m_oRas.ExitVoid("dispose");
    }

    public String[] getValidValues()
    {
        return m_aDisplayValues;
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
        int iRet = kbxEnumerationAttributeDefault.iINVALID;
        String strCurrentValue = getSingleValue();

        // iterate over the valid values until the current value is found, and return
        // the index of that value
        for (int iI = 0; iI < iSize; iI++)
        {
            // The match ignores case and the first match wins. An unmatched value gives iINVALID
            // even though a default exists.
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

        // There is no range check and no fallback to the default. An out-of-range index throws.
        setSingleValue(m_aValidValues[iCurrent]);

        m_oRas.ExitVoid("setEnum");
    }

    public String toString()
    {
        m_oRas.Entry("toString");

        String strRet = "";
        int iNdx = getEnum();
        // An unmatched stored value shows as an empty string.
        if (iNdx > kbxEnumerationAttributeDefault.iINVALID)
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
            // Matches display strings, ignoring case, and stores the valid value at that index. On
            // no match the value is unchanged and false is returned. It does not fall back to the
            // default.
            if (oldValue.equalsIgnoreCase(strCurrentValue))
            {
                setEnum(i);
                return m_oRas.ExitBoolean("replace", true);
            }
        }

        return m_oRas.ExitBoolean("replace", false);
    }

	protected int getDefault()
	{
		return m_oRas.InOutInt("getDefault", m_iDefaultValue);
	}

    private static kbxRasTrace m_oRas;

    static { m_oRas = new kbxRasTrace("kbxEnumerationAttributeDefault"); }

}
