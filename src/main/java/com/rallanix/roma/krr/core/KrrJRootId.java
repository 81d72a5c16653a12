package com.rallanix.roma.krr.core;

/**
 * The id of the global namespace: "".
 */
public class KrrJRootId extends KrrJNamespaceId {

    public KrrJRootId() {
        super(new String[0], "", true);
    }

    public boolean isRoot() {
        return true;
    }
}
