package com.rallanix.roma.krr.core;

/**
 * The directory the repository reads its entries from.
 */
public interface KrrJDirInterface {

    /** Reads the entry at the DN; null when it can't be read. */
    KrrJStanza getStanza(String strDN) throws KrrJException;

    /** The entries directly below the DN that match the LDAP filter. */
    String[] list(String strDN, String strFilter) throws KrrJException;

    /** The DN of the global namespace. */
    String baseDN();
}
