package com.rallanix.roma.krr.mf;

/**
 * A reference to a primitive field, by id or inline.
 */
public class KrrJPrimitiveDefRef extends KrrJDataDefRef {

    public KrrJPrimitiveDefRef(KrrJDataDefId oIdRef) {
        super(oIdRef);
    }

    public KrrJPrimitiveDefRef(KrrJPrimitiveDef oInline) {
        super(oInline);
    }

    public KrrJPrimitiveDef inlineRef() {
        return (KrrJPrimitiveDef) super.inlineRef();
    }

    public void setInlineRef(KrrJPrimitiveDef oInline) {
        super.setInlineRef(oInline);
    }
}
