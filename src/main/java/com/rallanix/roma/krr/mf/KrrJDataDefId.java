package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJGenericId;

/**
 * The id of a message format (XML document, shared field or raw message), kept below dc=MessageFormat,dc=Metadata of its namespace.
 */
public class KrrJDataDefId extends KrrJGenericId {

    public KrrJDataDefId() {
        super(new String[0], "", false);
    }

    public KrrJDataDefId(String strId) {
        super(strId);
    }

    protected KrrJDataDefId(String[] astrScope, String strName, boolean bAbsolute) {
        super(astrScope, strName, bAbsolute);
    }

    protected KrrJGenericId newId(String[] astrScope, String strName, boolean bAbsolute) {
        return new KrrJDataDefId(astrScope, strName, bAbsolute);
    }

    protected String metadataDomain() {
        return "MessageFormat";
    }
}
