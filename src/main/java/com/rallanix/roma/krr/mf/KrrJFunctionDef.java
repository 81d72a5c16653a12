package com.rallanix.roma.krr.mf;

/**
 * A function of a function library: name, description, how many arguments it takes, the declared
 * arguments and the value types of its result (a bit set).
 */
public class KrrJFunctionDef {

    private final String           m_strName;
    private final String           m_strDescription;
    private final KrrJRange        m_oNumArgs;
    private final KrrJFuncArgDef[] m_aoArgs;
    private final int              m_iResultType;

    KrrJFunctionDef(String strName, String strDescription, KrrJRange oNumArgs, KrrJFuncArgDef[] aoArgs, int iResultType) {
        m_strName = strName;
        m_strDescription = strDescription;
        m_oNumArgs = oNumArgs;
        m_aoArgs = aoArgs;
        m_iResultType = iResultType;
    }

    public String name() {
        return m_strName;
    }

    public String description() {
        return m_strDescription;
    }

    public KrrJRange numArgs() {
        return m_oNumArgs;
    }

    public KrrJFuncArgDef[] argList() {
        return m_aoArgs;
    }

    public int resultType() {
        return m_iResultType;
    }
}
