package com.rallanix.roma.krr.mf;

/**
 * A piece of raw-message syntax (tag, length, pad, suffix, delimiter): a character or binary
 * literal, a reference to a shared primitive field with an optional value, or a reference to a
 * named item of the message.
 */
public class KrrJSyntaxObject {

    public static final int CHARACTER     = 1;
    public static final int BINARY        = 2;
    public static final int PRIMITIVE_REF = 3;
    public static final int ITEM_REF      = 4;

    private final int                 m_iType;
    private final String              m_strValue;
    private final String              m_strItemRef;
    private final KrrJPrimitiveDefRef m_oPrimitiveRef;

    /** A reference to a primitive field. */
    public KrrJSyntaxObject(KrrJPrimitiveDefRef oRef) {
        this(PRIMITIVE_REF, null, null, oRef);
    }

    /** A reference to a primitive field with the value it takes. */
    public KrrJSyntaxObject(KrrJPrimitiveDefRef oRef, String strValue) {
        this(PRIMITIVE_REF, strValue, null, oRef);
    }

    /** A reference to a named item. */
    public KrrJSyntaxObject(String strItemRef) {
        this(ITEM_REF, null, strItemRef, null);
    }

    /** A literal of type CHARACTER or BINARY. */
    public KrrJSyntaxObject(String strValue, int iType) {
        this(iType, strValue, null, null);
    }

    KrrJSyntaxObject(int iType, String strValue, String strItemRef, KrrJPrimitiveDefRef oRef) {
        m_iType = iType;
        m_strValue = strValue;
        m_strItemRef = strItemRef;
        m_oPrimitiveRef = oRef;
    }

    public int type() {
        return m_iType;
    }

    public String value() {
        return m_strValue;
    }

    public String itemRef() {
        return m_strItemRef;
    }

    public KrrJPrimitiveDefRef primitiveRef() {
        return m_oPrimitiveRef;
    }
}
