/*
 * Wraps a schema id; the string constructor first turns the text into a KrrJXmlSchemaDefId, and
 * idRef returns the stored id.
 */
package com.rallanix.roma.krr.mf;

/**
 * A reference to an XML schema object.
 */
public class KrrJXmlSchemaDefRef {

    private final KrrJXmlSchemaDefId m_oIdRef;

    public KrrJXmlSchemaDefRef(KrrJXmlSchemaDefId oIdRef) {
        m_oIdRef = oIdRef;
    }

    public KrrJXmlSchemaDefRef(String strIdRef) {
        this(new KrrJXmlSchemaDefId(strIdRef));
    }

    public KrrJXmlSchemaDefId idRef() {
        return m_oIdRef;
    }
}
