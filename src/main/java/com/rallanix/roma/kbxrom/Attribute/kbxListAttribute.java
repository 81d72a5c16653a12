package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.util.Vector;

/**
 * kbxListAttribute is the base class for LDAP Attribute values which hold
 * a list of entries.
 * <p>
 * To add an entry to the list attributes values, the using class should call
 * setList() with the ENTIRE list.
 */
public abstract class kbxListAttribute extends kbxLDAPAttribute
{
    /**
     * Holds only kbxListEntry objects, since elementAt, getList and getDisplayNameValues cast
     * every element.
     */
    protected Vector m_vListEntries;

    public kbxListAttribute(String strName)
    {
        super(strName);

        m_oRas.Entry("kbxListAttribute(String)");

        // Starts with capacity 5 and grows by 5.
        m_vListEntries = new Vector(5, 5);

		// initially we need to make sure that some appropriate flags are set
		allowEmptyValueList();

        m_oRas.ExitVoid("kbxListAttribute(String)");
    }

    public kbxListAttribute(String strName, String strTitle)
    {
        super(strName, strTitle);

        m_oRas.Entry("kbxListAttribute(String,String)");
        m_vListEntries = new Vector(5, 5);

		// initially we need to make sure that some appropriate flags are set
		allowEmptyValueList();

		m_oRas.ExitVoid("kbxListAttribute(String,String)");
    }

    public void dispose()
    {
        m_oRas.EntryID(this, "dispose");

        m_vListEntries = null;
        super.dispose();  // called last with negligible expectation to access previous

       m_oRas.ExitVoid("dispose");
    }

    /**
     * @return size of the entire list of values held by this attribute
     */
    public int getSize()
    {
        m_oRas.Entry("getSize");
        int iSize = m_vListEntries.size();
        return m_oRas.ExitInt("getSize", iSize);
    }

    public kbxListEntry elementAt(int iNdx)
    {
        m_oRas.Entry("elementAt");
        // An out-of-range index throws ArrayIndexOutOfBoundsException, unlike removeElementAt,
        // which logs it and ignores it.
        kbxListEntry oRet = (kbxListEntry)m_vListEntries.elementAt(iNdx);

        return (kbxListEntry) m_oRas.ExitObject("elementAt", oRet);
    }

    /**
     * removes elements from the list, allowing for removing of individual elements
     */
    public void removeElementAt(int iNdx)
    {
        m_oRas.Entry("removeElementAt");
        try {
            m_vListEntries.removeElementAt(iNdx);
        }
        catch(java.lang.ArrayIndexOutOfBoundsException cie)
        {
            // A bad index is only traced, and the list is left unchanged.
            m_oRas.PrintString(cie.getMessage());
        }
        m_oRas.ExitVoid("removeElementAt");
    }

    /**
     * removes all of the elements from the list, allowing for removing of the list
     */
    public void removeAllElements()
    {
        m_oRas.Entry("removeAllElements");
        m_vListEntries.removeAllElements();
        m_oRas.ExitVoid("removeAllElements");
    }

    /**
     * set's the new full list of elements into this object
     */
    public void setList(String[] aList)
    {
        m_oRas.Entry("setList");

        // The whole list is replaced. Entries whose LDAP value is null or blank are dropped, so
        // getSize() can be smaller than aList.length. For example, if one of three inputs yields a
        // blank value, the size is 2.
        m_vListEntries.removeAllElements();

        for (int i=0; i < aList.length; i++)
        {
            kbxListEntry oEntry = getListEntry(aList[i]);
            if (!kbxStringEdits.isStringNullOrSpace(oEntry.getLdapValue()))
            {
                m_vListEntries.addElement(oEntry);
            }
        }
        m_oRas.ExitVoid("setList");
    }

    public String[] getList()
    {
        m_oRas.Entry("getList");

        int iSize = m_vListEntries.size();
        String[] aList = new String[iSize];
        for (int i=0; i < iSize; i++)
        {
            // Values come back in list order, one per entry, with no blanks because setList
            // filtered them out.
            aList[i] = ((kbxListEntry)m_vListEntries.elementAt(i)).getLdapValue();
        }

        return (String[]) m_oRas.ExitObjectArray("getList", aList);
    }

    public boolean equals(kbxListAttribute another)
    {
        // The parameter type makes this an overload, so it is not called through equals(Object).
        return m_oRas.InOutBoolean("equals", super.equals(another));
    }

    /**
     * Callback routine for getting the proper instance of a new entry into this list.
     */
    protected abstract kbxListEntry getListEntry(String aString);

    public void getDisplayNameValues(Vector vValues)
    {
        m_oRas.Entry("getDisplayNameValues");

        int iSize = m_vListEntries.size();
        for (int ciI=0; ciI < iSize; ciI++)
        {
            ((kbxListEntry)m_vListEntries.elementAt(ciI)).getNameValuePair(vValues);
        }

        m_oRas.ExitVoid("getDisplayNameValues");
    }

    protected static int m_iFound = -1;
    private static kbxRasTrace m_oRas;

    static { m_oRas = new kbxRasTrace("kbxListAttribute"); }

}
