package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * Integer attribute with a default value.
 *
 * If an invalid or empty integer is entered (like the user entered text in a
 * field), the instance fails gracefully, setting itself to the default value
 * which was passed into it, and is never left null.
 */
public class kbxIntAttributeDefault extends kbxIntAttribute
{
    /**
     * Used when the input is empty or not a number, so the value never goes null.
     */
    private int m_iDefault = 0; // by default, the default value is zero


    public kbxIntAttributeDefault(String strAttrName)
    {
        super(strAttrName);
    }

    public kbxIntAttributeDefault(String strAttrName, String strTitle)
    {
        super(strAttrName, strTitle);
    }

    public kbxIntAttributeDefault(String strAttrName, String strTitle, int iDefault)
    {
        super(strAttrName, strTitle);
        m_iDefault = iDefault;
    }

    public void dispose()
    {
        m_oRas.EntryID(this, "dispose");

        super.dispose();

        m_oRas.ExitVoid("dispose");
    }

    /**
     * overrides the super so that an invalid value sets the default value
     * instead of null.
     *
     * @param value the string to parse
     */
    public void setInt(String value)
    {
        m_oRas.Entry("setInt");

        try {
            // Integer parsing throws NumberFormatException for null as well as for non-numeric
            // text, so both fall back to the default.
            m_iValue = new Integer(value);
        }
        catch (NumberFormatException nfEx)
        {
           m_oRas.PrintString(nfEx.getMessage() +
               ": Attempt to set kbxIntAttributeDefault to null");
           m_iValue = m_iDefault;
        }
        // Reached on both paths, so the attribute is never null after setInt.
        setNull(false); // clear null flag in C++
        m_oRas.ExitVoid("setInt");
    }

    public boolean replace(String oldValue)
    {
        m_oRas.Entry("replace");

        // oldValue must not be null. Unlike the base class, "" gives the default and returns true.
        // For example, with a default of 5, "" yields 5.
        if (oldValue.equals(""))
        {
            m_oRas.PrintString(
                "Attempt to set kbxIntAttributeDefault to null");
            m_iValue = m_iDefault;
        }
        else
        {
            // if there was a parsing error, then return the boolean false
            try {
                m_iValue = Integer.parseInt(oldValue);
            }
            catch (NumberFormatException nfEx)
            {
                // Non-empty, non-numeric text leaves the value unchanged. The null flag is not
                // touched in replace.
                return m_oRas.ExitBoolean("replace", false);
            }
        }
        // no parsing error, the value is set & return true
        return m_oRas.ExitBoolean("replace", true);
    }


    protected void newCppValues(String[] oValue)
    {
        // check for empty string
        if (!oValue[0].equals(""))
        {
            try {  // make sure it's an int - should always be but just in case...
                m_iValue = new Integer(oValue[0]);
            }
            catch (NumberFormatException nfEx)
            {
                m_iValue = m_iDefault;
            }
        }
        else  // if empty string, set to the default value
        {
            m_iValue = m_iDefault;
        }
        // Unlike the base class, loading from C++ always leaves a non-null value, either the
        // default or the parsed number.
        setNull(false);  // always clear the null flag
    }

    private static kbxRasTrace m_oRas;

    static { m_oRas = new kbxRasTrace("kbxIntAttributeDefault"); }

}
