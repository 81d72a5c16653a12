package com.rallanix.roma.krr.mf;

/**
 * An element of a KrrJXmlTree.
 */
public interface KrrJXmlElem {

    String getName();

    KrrJXmlElem[] getChildElems();

    KrrJXmlAttr[] getAttributes();

    /** The content model code. */
    int getModelType();
}
