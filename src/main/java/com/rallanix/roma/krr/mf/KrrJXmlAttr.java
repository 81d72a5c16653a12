package com.rallanix.roma.krr.mf;

/**
 * An attribute declaration of a KrrJXmlElem.
 */
public interface KrrJXmlAttr {

    String getName();

    /** The attribute type code. */
    int getType();

    /** The default kind code. */
    int getDefType();

    String getValue();

    String[] getEnum();
}
