/*
 * Ids of conversion maps, placed in the "MessageMap" metadata domain; newId builds derived ids as
 * KrrJMapDefId so they keep this domain.
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJGenericId;

/**
 * The id of a conversion map, kept below dc=MessageMap,dc=Metadata of its namespace.
 */
public class KrrJMapDefId extends KrrJGenericId {

    /**
     * A relative id with no scope and an empty name.
     */
    public KrrJMapDefId() {
        super(new String[0], "", false);
    }

    public KrrJMapDefId(String strId) {
        super(strId);
    }

    protected KrrJMapDefId(String[] astrScope, String strName, boolean bAbsolute) {
        super(astrScope, strName, bAbsolute);
    }

    protected KrrJGenericId newId(String[] astrScope, String strName, boolean bAbsolute) {
        return new KrrJMapDefId(astrScope, strName, bAbsolute);
    }

    protected String metadataDomain() {
        return "MessageMap";
    }
}
