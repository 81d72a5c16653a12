/*
 * Manages a dispatcher's four work-queue settings (name, persistence, count and cache size) as
 * named entries in a name/value list, with one field bound to each entry. The constructor seeds
 * the entries with defaults. newCppValues rebinds the fields after the base class reloads the
 * list, and movingJavaValuesToCpp hands exactly those four values back in a fixed order. Whether
 * work queues are in use is derived from the count, but only when getWorkQCount is called.
 */
package com.rallanix.roma.kbxplugin.Guc.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

public class kbxGCDispNameValueListAttr
extends kbxNameValueListAttr
implements kbxGucConstantPool
{
    public static final String WQ_PERSIST_DEFAULT = "Yes";
    public static final String WQ_COUNT_DEFAULT = "8";
    public static final String WQ_CACHE_DEFAULT = "512000";
    public static final String WQ_COUNT_MIN = "0";

    public kbxGCDispNameValueListAttr (String name, String label)
    {
	super(name, label);
	m_oRas.Entry("kbxGCDispNameValueListAttr");
        // Inserting at positions 0 to 3 puts the four entries at the head of the list, in the same
        // order that movingJavaValuesToCpp writes them.
        int i = 0;

	m_WorkQName = new kbxNameValueListEntry(WORKQUEUENAME, "");
        this.insertElementAt (m_WorkQName, i++);

	m_WorkQPersist = new kbxNameValueListEntry(WORKQUEUEPERSIST, WQ_PERSIST_DEFAULT);
        this.insertElementAt (m_WorkQPersist, i++);

        m_WorkQCount = new kbxNameValueListEntry (WORKQUEUECOUNT, WQ_COUNT_DEFAULT);
        this.insertElementAt (m_WorkQCount, i++);

        m_WorkQCache =  new kbxNameValueListEntry (WORKQUEUECACHE, WQ_CACHE_DEFAULT);
        this.insertElementAt (m_WorkQCache, i++);

	m_oRas.ExitVoid("kbxGCDispNameValueListAttr");
    }

    public String getWorkQName()
    {
	return m_WorkQName.getValue();
    }

    public void setWorkQName(String str)
    {
	m_WorkQName.setValue(str);
    }

    public String getWorkQPersist()
    {
	return m_WorkQPersist.getValue();
    }

    public void setWorkQPersist(String str)
    {
	m_WorkQPersist.setValue(str);
    }

    public String[] getValidWorkQueuePersistValues()
    {
	// One static array is shared by every instance.
	return m_aValidWorkQPersistValues;
    }

    public String getWorkQCount()
    {
	String str =  m_WorkQCount.getValue();
        // Only the exact text "0" turns queues off; "00" or "" leave them on. isUseWQEnabled
        // reports the flag from the last call here, so call this first to get a current answer.
        if (str.equalsIgnoreCase(WQ_COUNT_MIN))
        	m_bUseWorkQueues = false;
         else
        	m_bUseWorkQueues = true;
	return str;
    }

    public void setWorkQCount(String str)
    {
	m_WorkQCount.setValue(str);
    }

    public boolean isUseWQEnabled()
    {
	m_oRas.InOutBoolean("isUseWQEnabled", (m_bUseWorkQueues));
	return m_bUseWorkQueues;
    }

    public String getWorkQCacheSize()
    {
	return m_WorkQCache.getValue();
    }

    public void setWorkQCacheSize(String num)
    {
	m_WorkQCache.setValue(num);
    }
    protected void newCppValues (String[] values)
    {
        super.newCppValues(values);
        int i = 0;
        // Each field is pointed at the list entry with its name, compared ignoring case. If a name
        // is absent, the field keeps its previous entry, and if a name appears twice, the last
        // entry wins.
        int size = this.getSize();
        while (i < size)
        {
            kbxNameValueListEntry nameValueListEntry = this.getNameValueListEntry(i);
            if (nameValueListEntry.getName().equalsIgnoreCase(WORKQUEUENAME))
			m_WorkQName = nameValueListEntry;
            else if(nameValueListEntry.getName().equalsIgnoreCase(WORKQUEUEPERSIST))
			m_WorkQPersist = nameValueListEntry;
            else if(nameValueListEntry.getName().equalsIgnoreCase(WORKQUEUECOUNT))
			m_WorkQCount = nameValueListEntry;
            else if(nameValueListEntry.getName().equalsIgnoreCase(WORKQUEUECACHE))
			m_WorkQCache = nameValueListEntry;

            ++i;
        }
    }

    protected void movingJavaValuesToCpp ()
    {
	// Only these four values are written, in this order; any other entries the base class loaded
	// are not included.
	String [] values = new String [4];
    	values[0] = m_WorkQName.getLdapValue();
    	values[1] = m_WorkQPersist.getLdapValue();
    	values[2] = m_WorkQCount.getLdapValue();
    	values[3] = m_WorkQCache.getLdapValue();

	super.setLdapValues (values);
    }

    private static String WORKQUEUENAME	= "WorkQueueName";
    private static String WORKQUEUEPERSIST = "WorkQueuePersist";
    private static String WORKQUEUECOUNT = "WorkQueueCount";
    private static String WORKQUEUECACHE = "WorkQueueCacheSize";

    private static final String YES = "Yes";
    private static final String NO = "No";
    private static final String WQ_COUNT = "8";
    private static final String WQ_CACHE = "512000";

    private kbxNameValueListEntry m_WorkQName;
    private kbxNameValueListEntry m_WorkQPersist;
    private kbxNameValueListEntry m_WorkQCount;
    private kbxNameValueListEntry m_WorkQCache;

    /**
     * Stays true until getWorkQCount reads a count of "0".
     */
    private boolean m_bUseWorkQueues = true; // default true

    private static String[] m_aValidWorkQPersistValues = { YES, NO};

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxGCDispNameValueListAttr");

}
