/*
 * Identifies an XML schema definition by a scope array, a name and an absolute flag, all handed to
 * KrrJGenericId. newId builds another id of this same subclass from those three parts, and
 * metadataDomain supplies the domain name "XmlSchema".
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJGenericId;

/**
 * The id of an XML schema, kept below dc=XmlSchema,dc=Metadata of its namespace.
 */
public class KrrJXmlSchemaDefId extends KrrJGenericId {

    public KrrJXmlSchemaDefId() {
        super(new String[0], "", false);
    }

    public KrrJXmlSchemaDefId(String strId) {
        super(strId);
    }

    protected KrrJXmlSchemaDefId(String[] astrScope, String strName, boolean bAbsolute) {
        super(astrScope, strName, bAbsolute);
    }

    protected KrrJGenericId newId(String[] astrScope, String strName, boolean bAbsolute) {
        return new KrrJXmlSchemaDefId(astrScope, strName, bAbsolute);
    }

    protected String metadataDomain() {
        return "XmlSchema";
    }
}
