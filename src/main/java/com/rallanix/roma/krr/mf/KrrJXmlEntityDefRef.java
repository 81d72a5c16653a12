/*
 * Holds an entity id that may be null; isIdRef reports whether one was given, and idRef returns
 * the stored id unchanged.
 */
package com.rallanix.roma.krr.mf;

/**
 * A reference to an XML entity object.
 */
public class KrrJXmlEntityDefRef {

    private final KrrJXmlEntityDefId m_oIdRef;

    public KrrJXmlEntityDefRef(KrrJXmlEntityDefId oIdRef) {
        m_oIdRef = oIdRef;
    }

    public boolean isIdRef() {
        return m_oIdRef != null;
    }

    public KrrJXmlEntityDefId idRef() {
        return m_oIdRef;
    }
}
