package com.rallanix.roma.krr.core;

/**
 * The name of a repository object or namespace. Object ids read "ns1.ns2:name" (":name" for an
 * object in the global namespace), namespace ids "ns1.ns2" and the global namespace "". An id
 * without a namespace part, or one made relative, is read against a context namespace.
 */
public interface KrrJId {

    /** The id as a string. */
    String get();

    /** The last name of the id: the object's or namespace's own name, "" for the global one. */
    String name();

    /** The namespace holding this id; null for the global namespace. */
    KrrJId scopeId();

    /** True for the global namespace. */
    boolean isRoot();

    /**
     * This id seen from the namespace of the context id, or null when it doesn't lie in that
     * namespace. Relative to the global namespace, an id is written in full.
     */
    KrrJId makeRelative(KrrJId oContext);

    /** This id read against the namespace of the context id. */
    KrrJId compose(KrrJId oContext);
}
