package com.rallanix.roma.krr.mf;

/**
 * One argument of a library function: its name, the value types it takes (a bit set) and a
 * description.
 */
public class KrrJFuncArgDef {

    private final String m_strName;
    private final int    m_iValueType;
    private final String m_strDescription;

    KrrJFuncArgDef(String strName, int iValueType, String strDescription) {
        m_strName = strName;
        m_iValueType = iValueType;
        m_strDescription = strDescription;
    }

    public String name() {
        return m_strName;
    }

    public int valueType() {
        return m_iValueType;
    }

    public String description() {
        return m_strDescription;
    }
}
