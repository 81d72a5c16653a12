package com.rallanix.roma.kbxplugin.Guc.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * Object representation of map matching business service to business element
 */
public class kbxGCBStoBEMap 
implements kbxGucConstantPool 
{
    private String      m_strBS;
    private kbxGCMapFactory m_oMapFactory;

    /**
     * constructor
     */
    public kbxGCBStoBEMap(String bs, kbxGCMapFactory mapFactory)
    {
        m_strBS = bs;
	m_oMapFactory = mapFactory;
    }

    /**
     * Only the service name is returned. The first map built by kbxGCMapFactory has the empty
     * name.
     */
    public String toString()
    {
        return m_strBS;
    }

    /**
     * returns list of business elements
     * @return list of business elements for this business service
     */
    public String[] getBEList()
    {
        // The list is fetched from the factory on every call, not kept.
        return m_oMapFactory.getBEList(m_strBS);
    }

    private static kbxRasTrace m_oRas =
        new kbxRasTrace ("kbxGCBStoBEMap");
}
