/*
 * Namespace ids, whose own name counts as the last step of the namespace path; newId makes the
 * generic compose and makeRelative return ids of this kind.
 */
package com.rallanix.roma.krr.core;

/**
 * The id of a namespace: "ns1.ns2".
 */
public class KrrJNamespaceId extends KrrJGenericId {

    public KrrJNamespaceId() {
        this(new String[0], "", true);
    }

    protected KrrJNamespaceId(String[] astrScope, String strName, boolean bAbsolute) {
        super(astrScope, strName, bAbsolute);
    }

    protected KrrJGenericId newId(String[] astrScope, String strName, boolean bAbsolute) {
        return new KrrJNamespaceId(astrScope, strName, bAbsolute);
    }

    protected String metadataDomain() {
        return null;
    }

    /**
     * Returning true makes get() print the whole dotted path and makes dnOf write no object part.
     */
    protected boolean isNamespaceId() {
        return true;
    }
}
