/*
 * Holds one name string together with a map factory; toString returns the name unchanged, and
 * getBEList asks the factory for the list keyed by that name.
 */
package com.rallanix.roma.kbxplugin.Ftc.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

public class kbxFCBStoBEMap implements kbxFCConstantPool
{

    public kbxFCBStoBEMap(String fcBSname, kbxFCMapFactory mapFactory)
    {
        m_strBS = fcBSname;
        m_oMapFactory = mapFactory;
    }

    public String toString()
    {
        return m_strBS;
    }

    /**
     * Nothing is cached, so each call returns whatever the factory gives for this name at that
     * moment.
     */
    public String[] getBEList()
    {
        return m_oMapFactory.getBEList(m_strBS);
    }

    private String m_strBS;
    private kbxFCMapFactory m_oMapFactory;
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFCBStoBEMap");

}
