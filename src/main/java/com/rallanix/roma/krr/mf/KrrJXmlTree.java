package com.rallanix.roma.krr.mf;

/**
 * An element tree of an XML document type.
 */
public interface KrrJXmlTree {

    KrrJXmlElem getRoot();

    /** The top-level elements. */
    KrrJXmlElem[] getElems();
}
