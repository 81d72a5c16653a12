/*
 * Identifies an XML entity definition by a scope array, a name and an absolute flag, all handed to
 * KrrJGenericId. newId builds another id of this same subclass from those three parts, and
 * metadataDomain supplies the domain name "XmlEntity".
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJGenericId;

/**
 * The id of an XML entity, kept below dc=XmlEntity,dc=Metadata of its namespace.
 */
public class KrrJXmlEntityDefId extends KrrJGenericId {

    public KrrJXmlEntityDefId() {
        super(new String[0], "", false);
    }

    public KrrJXmlEntityDefId(String strId) {
        super(strId);
    }

    protected KrrJXmlEntityDefId(String[] astrScope, String strName, boolean bAbsolute) {
        super(astrScope, strName, bAbsolute);
    }

    protected KrrJGenericId newId(String[] astrScope, String strName, boolean bAbsolute) {
        return new KrrJXmlEntityDefId(astrScope, strName, bAbsolute);
    }

    protected String metadataDomain() {
        return "XmlEntity";
    }
}
