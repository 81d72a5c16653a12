package com.rallanix.roma.krr.core;

/**
 * A directory entry as the repository sees it: a DN, an object class and named string attributes.
 */
public interface KrrJStanza {

    /** The values of the named attribute, or null when the entry has no such attribute. */
    String[] getAttribute(String strName);

    /** The entry's distinguished name. */
    String getDn();

    /** The entry's object class. */
    String getObjectClass();

    /** Replaces the values of the named attribute. */
    void setAttribute(String strName, String[] astrValue);
}
