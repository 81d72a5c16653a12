/*
 * Pairs a name string with an untyped initializer object; both are set once in the constructor and
 * only read back through the getters.
 */
package com.rallanix.roma.kbxrom.PlugIn;

public class kbxAutoGenInitializer
{
    private String m_strLdapAttrName;
    /**
     * Stored as Object, so callers must cast it to the type they expect.
     */
    private Object m_oInitializer;

    public kbxAutoGenInitializer(String strLdapAttrName, Object oInitializer)
    {
        m_strLdapAttrName = strLdapAttrName;
        m_oInitializer = oInitializer;
    }

    public String getName()
    {
        return m_strLdapAttrName;
    }

    public Object getInitializer()
    {
        return m_oInitializer;
    }
}
