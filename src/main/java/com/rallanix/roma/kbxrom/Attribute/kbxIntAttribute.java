package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
 * Integer valued attribute.  If the attribute is null, the name-value table
 * shows the null resource string instead of a number.
 */
public class kbxIntAttribute extends kbxLDAPAttribute
{

    /**
     * 0 is also the value while null, so callers check isNull() before trusting getInt().
     */
    protected int m_iValue = 0; // initialize to zero

    public kbxIntAttribute(String strName)
    {
        super(strName);
    }

    public kbxIntAttribute(String strAttrName, String strTitle)
    {
        super(strAttrName, strTitle);
    }

    public void dispose()
    {
        m_oRas.EntryID(this, "dispose");

        super.dispose();

        m_oRas.ExitVoid("dispose");
    }

    public void setInt(int i)
    {
        setNull(false); // clear null flag in C++
        m_iValue = i;   // set value in java
    }

    public void setInt(String value)
    {
        m_oRas.Entry("setInt");

        try {
            // The parse runs before the null flag is cleared, so a failure never leaves a cleared
            // flag. For example, "42" gives 42 and not null, while "4 2" gives 0 and null.
            m_iValue = Integer.parseInt(value);
            setNull(false); // clear null flag in C++
        }
        catch (NumberFormatException nfEx)
        {
           m_oRas.PrintString(nfEx.getMessage() + ": kbxIntAttribute set to null");
           m_iValue = 0;   // set value in java
           setNull(true);  // set null flag in C++
        }
        m_oRas.ExitVoid("setInt");
    }

    public int getInt()
    {
        return m_iValue;
    }

    public String toString()
    {
        m_oRas.Entry("toString");
        if (isNull())
        {
            // Returns the literal "null", whereas getDisplayNameValues shows the resource string.
            return m_oRas.ExitString("toString", "null");
        }
        else
        {
            return m_oRas.ExitString("toString", String.valueOf(m_iValue));
        }
    }

    public void getDisplayNameValues(Vector vValues)
    {
        m_oRas.Entry("getDisplayNameValues");

        // a null value is shown with the null resource string
        kbxNameValuePair oValue;
        if (isNull())
        {
            oValue = new kbxNameValuePair(getTitle(),
                kbxResources.getString("0LDAPAtt0"), m_iColor);
        }
        else
        {
            oValue = new kbxNameValuePair(getTitle(), String.valueOf(m_iValue),
                m_iColor);
        }
        vValues.addElement(oValue);

        m_oRas.ExitVoid("getDisplayNameValues");
    }

    public boolean replace(String oldValue)
    {
        m_oRas.Entry("replace");

        try {
            // Unlike setInt, this never touches the null flag. A failed parse, including "",
            // leaves m_iValue unchanged and returns false.
            m_iValue = Integer.parseInt(oldValue);
        }
        catch (NumberFormatException nfEx)
        {
            return m_oRas.ExitBoolean("replace", false);
        }
        return m_oRas.ExitBoolean("replace", true);
    }

    /**
     * takes the value from C++ into the Java space & sets empty string to zero
     */
    protected void newCppValues(String[] oValue)
    {
        // check for empty string
        if (!oValue[0].equals(""))
        {
            try {  // make sure it's an int - should always be but just in case...
                // Empty and non-numeric input both give 0. The null flag is left as it was.
                m_iValue = Integer.parseInt(oValue[0]);
            }
            catch (NumberFormatException nfEx)
            {
                // set to zero, not null
                m_iValue = 0;
            }
        }
        // if empty string, set to zero, again, not null
        else
        {
            m_iValue = 0;
        }
    }

    /**
     * Takes java value and brings it into C++ space
     */
    protected void movingJavaValuesToCpp()
    {
        // only a value that is set and writable is pushed to C++
        if (!isNull() && !isReadOnly())
        {
            super.setSingleValue(String.valueOf(m_iValue));
            // The super class setSingleValue is used so that any subclass
            // override of setSingleValue is bypassed here.
        }
    }

    private static kbxRasTrace m_oRas;

    static { m_oRas = new kbxRasTrace("kbxIntAttribute"); }

}
