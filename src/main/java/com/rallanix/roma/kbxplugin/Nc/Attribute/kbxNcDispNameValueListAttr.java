package com.rallanix.roma.kbxplugin.Nc.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * NC - UCN Connector Dispatcher Side Params Name Value list item attribute class.
 * Implementation of the dispatcher entry, sub entry and Name Value.
 */
public class kbxNcDispNameValueListAttr extends kbxNameValueListAttr
{
    /**
     * Constructor, sets up the name value list entry(ies).
     * @param  strTitle    - The name of the attribute.
     * @param  strSubTitle - The name of the sub-attribute.
     */
    public kbxNcDispNameValueListAttr(String strTitle, String strSubTitle)
    {
        super(strTitle, strSubTitle);
        m_Ras.Entry("kbxNcDispNameValueListAttr");
        // iId++ fixes the order: WorkQueueName at 0, WorkQueuePersist at 1, WorkQueueCount at 2
        // and WorkQueueCacheSize at 3.
        int iId = 0;
        
        m_WqName = new kbxNameValueListEntry (WQNAME, "");
        insertElementAt(m_WqName,     iId++);
        
        m_WqPersist = new kbxNameValueListEntry (PERSISTENCE, YES);
        insertElementAt(m_WqPersist,iId++);

        // The default count of 8 is stored as the string "8".
        m_WqCount = new kbxNameValueListEntry (WQCOUNT, String.valueOf(iWQCOUNT));
        insertElementAt(m_WqCount,    iId++);
        
        // The default cache size is 32 * 16000 = 512000, stored as "512000".
        m_WqCache = new kbxNameValueListEntry (WQCACHE, String.valueOf(iWQCACHE));
        insertElementAt(m_WqCache,    iId++);
        
        m_Ras.ExitVoid("kbxNcDispNameValueListAttr");
    }
    
    /**
     * Set the root of the manager for automatic WorkQueue Name.
     * The user should change the name from Client name to proper one.
     * @param  strRoot - Root name.
     */
    public void setRoot(String strRoot)
    {
        // m_strRoot stays null until this is called; string concatenation then gives the name
        // "nullWorkQ".
        m_strRoot = strRoot;
    }
    
    /**
     * Set the value to for message persistence.
     * @param  bFlag - On/Off option for message persistence.
     */
    public void setWorkQPersist(boolean bFlag)
    {
        if (bFlag)
        {
            // Stored as "Yes" or "No", which getWorkQPersistOption reads back.
            m_WqPersist.setValue(YES);
        }
        else
        {
            m_WqPersist.setValue(NO);
        }
    }
    
    /**
     * Return the message persistence option.
     * @return boolean - repersent the value of the message persistence option.
     */
    public boolean getWorkQPersistOption()
    {
        String WrkQP = m_WqPersist.getValue();
        boolean rtn = false;
        
        // The comparison ignores case. Any value other than "yes", such as "No", "true" or "",
        // reads as false.
        if (WrkQP.equalsIgnoreCase(YES))
        {
            rtn = true;
        }
        return rtn;
    }
    
    /**
     * Setup the JTable with the system options.
     * @param  strParams - The options from the native system.
     */
    protected void newCppValues( String[] strParams )
    {
        // After the superclass reloads the entries, each field is pointed at the entry with the
        // matching name (any case). A name that is missing leaves the field on its old entry, and
        // with duplicate names the last one wins.
        super.newCppValues(strParams);
        
        // loop through attributes, setting up specific ones for easy access.
        int iMax = getSize();
        kbxNameValueListEntry oEntry;
        for (int iCnt=0; iCnt<iMax; iCnt++)
        {
            oEntry = getNameValueListEntry(iCnt);

            if (oEntry.getName().equalsIgnoreCase(WQNAME))
            {
                m_WqName = oEntry;
            }
            else if (oEntry.getName().equalsIgnoreCase(PERSISTENCE))
            {
                m_WqPersist = oEntry;
            }
            else if (oEntry.getName().equalsIgnoreCase(WQCOUNT))
            {
                m_WqCount = oEntry;
            }
            else if (oEntry.getName().equalsIgnoreCase(WQCACHE))
            {
                m_WqCache = oEntry;
            }
        }
    }

    /**
     * Form the attribute name-value pairs that will be set in the 
     * environment list of the native system, this is called just
     * before the attribute is asked to save itself.
     */
    protected void movingJavaValuesToCpp()
    {
        // Exactly four values are written; any other entries in the list are not included.
        String[] strLdapValues = new String[4];
        
        int iIndex = 0;
        // The name comes from the root, not from the entry's value. For example, root "Disp1"
        // gives "WorkQueueName=Disp1WorkQ", so edits to the name in the table are not kept.
        strLdapValues[iIndex++] = m_WqName.getName() + "=" + m_strRoot + "WorkQ";
        strLdapValues[iIndex++] = m_WqPersist.getName() + "=" + m_WqPersist.getValue();
        strLdapValues[iIndex++] = m_WqCount.getName() + "=" + m_WqCount.getValue();
        strLdapValues[iIndex++] = m_WqCache.getName() + "=" + m_WqCache.getValue();
        super.setLdapValues(strLdapValues);
    }
    
    private   kbxNameValueListEntry m_WqName;
    private   kbxNameValueListEntry m_WqPersist;
    private   kbxNameValueListEntry m_WqCount;
    private   kbxNameValueListEntry m_WqCache;
    private   String                m_strRoot;
    
    private final static String     WQNAME        = "WorkQueueName";
    private final static String     PERSISTENCE   = "WorkQueuePersist";
    private final static String     WQCOUNT       = "WorkQueueCount";
    private final static String     WQCACHE       = "WorkQueueCacheSize";
    private final static String     YES           = "Yes";
    private final static String     NO            = "No";
    private final static int        iWQCOUNT      = 8;
    private final static int        iWQCACHE      = (32 * 16000);
    
    private static kbxRasTrace m_Ras       = new kbxRasTrace("kbxNcDispNameValueListAttr");
}
