package com.rallanix.roma.krr.mf.xmltree;

import org.apache.xerces.xs.XSConstants;
import org.apache.xerces.xs.XSValue;

/**
 * The default or fixed value of a declaration.
 */
public class KrrJValueConstraint {

    public static final int DEFAULT = 0;
    public static final int FIXED = 1;

    private final int m_kind;
    private final String m_value;

    KrrJValueConstraint(int kind, String value) {
        m_kind = kind;
        m_value = value;
    }

    /** Null when the declaration has no value constraint. */
    static KrrJValueConstraint make(short xsType, XSValue value) {
        if (xsType == XSConstants.VC_NONE) {
            return null;
        }
        return new KrrJValueConstraint((xsType == XSConstants.VC_FIXED) ? FIXED : DEFAULT,
                                       (value == null) ? null : value.getNormalizedValue());
    }

    /** The value, whether it is a default or a fixed one. */
    public String getDefaultValue() {
        return m_value;
    }

    /** DEFAULT (0) or FIXED (1). */
    public int getValueConstraint() {
        return m_kind;
    }
}
