/*
 * Holds one restriction as a type code plus a string: VALUE for an allowed value, PREDICATE for an
 * expression. The constructor stores any code unchanged, while setPredicate and setValue replace
 * both fields together. KrrJPrimitiveDefImpl.check reports any code other than these two.
 */
package com.rallanix.roma.krr.mf;

/**
 * One restriction on a primitive field's content: an allowed value or a predicate.
 */
public class KrrJRestrictionItem {

    public static final int VALUE     = 1;
    public static final int PREDICATE = 2;

    private int    m_iType;
    private String m_strData;

    public KrrJRestrictionItem(int iType, String strData) {
        m_iType = iType;
        m_strData = strData;
    }

    public int type() {
        return m_iType;
    }

    public String data() {
        return m_strData;
    }

    public void setPredicate(String strPredicate) {
        m_iType = PREDICATE;
        m_strData = strPredicate;
    }

    public void setValue(String strValue) {
        m_iType = VALUE;
        m_strData = strValue;
    }
}
