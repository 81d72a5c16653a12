package com.rallanix.roma.kbxplugin.Ftc.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * List of name=value pairs holding the dispatcher work queue entries.
 */
public class kbxFCDispNameValueListAttr extends kbxNameValueListAttr
{
    private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxFCDispNameValueListAttr");
    /**
     * These fields point at entries inside the list itself, so the getters and setters read and
     * change list entries directly; newCppValues re-points them after new values arrive.
     */
    private kbxNameValueListEntry m_WorkQName;
    private kbxNameValueListEntry m_WorkQPersist;
    private kbxNameValueListEntry m_WorkQCount;
    private kbxNameValueListEntry m_WorkQCache;

    // Names of the dispatcher work queue entries in the list.
    private static String WORKQUEUENAME         = "WorkQueueName";
    private static String WORKQUEUEPERSIST      = "WorkQueuePersist";
    private static String WORKQUEUECOUNT        = "WorkQueueCount";
    private static String WORKQUEUECACHE        = "WorkQueueCacheSize";

    private static final String YES = "Yes";
    private static final String WQ_COUNT = "8";
    private static final String WQ_CACHE = "512000";

    public kbxFCDispNameValueListAttr( String ldappAttrName, String displayName )
    {
        super( ldappAttrName, displayName );

        m_oRas.Entry( "kbxFCMtoFNameValueListAttr");

	// Entries go in at positions 0 to 3 in the order name, persist, count, cache, the same order
	// movingJavaValuesToCpp writes them back in.
	int index = 0;

        m_WorkQName = new kbxNameValueListEntry( WORKQUEUENAME, "" );
        this.insertElementAt( m_WorkQName, index++ );

        // The default values "Yes", "8" and "512000" repeat the text of YES, WQ_COUNT and
        // WQ_CACHE; keep the two in step.
        m_WorkQPersist = new kbxNameValueListEntry( WORKQUEUEPERSIST, "Yes" );
        this.insertElementAt( m_WorkQPersist, index++ );

        m_WorkQCount = new kbxNameValueListEntry( WORKQUEUECOUNT, "8" );
        this.insertElementAt( m_WorkQCount, index++ );

        m_WorkQCache = new kbxNameValueListEntry( WORKQUEUECACHE, "512000" );
        this.insertElementAt( m_WorkQCache, index++ );

        m_oRas.ExitVoid( "kbxFCMtoFNameValueListAttr");
    }

    /**
     * Get the work queue name
     * @return the work queue name.
     */
    public String getWorkQName()
    {
	return m_WorkQName.getValue();
    }

    /**
     * Set the work queue name
     */
    public void setWorkQName( String name )
    {
        m_WorkQName.setValue( name);
    }
    /**
     * This function is passed new string values from the CPP,
     * places the values into the list and picks up the work
     * queue entries from the list.
     * @param cppValues the String array returned by CPP
     */
    protected void newCppValues( String[] cppValues )
    {
        super.newCppValues( cppValues );

        // Names match without regard to case. A name that appears twice leaves the later entry in
        // the field; a name that is absent leaves the field pointing at the entry it held before.
        int size = this.getSize();

        for( int x = 0; x < size; x++ ) {

            kbxNameValueListEntry entry = this.getNameValueListEntry( x );

            if( entry.getName().equalsIgnoreCase( WORKQUEUENAME )) {
                m_WorkQName = entry;
            }
            else if( entry.getName().equalsIgnoreCase( WORKQUEUEPERSIST)) {
                m_WorkQPersist = entry;
            }
            else if( entry.getName().equalsIgnoreCase( WORKQUEUECOUNT)) {
                m_WorkQCount = entry;
            }
            else if( entry.getName().equalsIgnoreCase( WORKQUEUECACHE )) {
                m_WorkQCache = entry;
            }
        }
    }

    /**
     * This function is called to get the latest changes from Java and
     * stuff them into the values list in the CPP attribute, as the four
     * work queue entry values.
     */
    protected void movingJavaValuesToCpp()
    {
        // Create the new values array.
        String[] newValues = new String[4];

        // Always four values in this fixed order, whatever the list size; any other entries in the
        // list are not written back.
        newValues[0] = m_WorkQName.getLdapValue();
        newValues[1] = m_WorkQPersist.getLdapValue();
        newValues[2] = m_WorkQCount.getLdapValue();
        newValues[3] = m_WorkQCache.getLdapValue();

        super.setLdapValues( newValues );

    }
}
