package com.rallanix.roma.krr.mf.xmltree;

/**
 * Base of every component of a KrrJXmlTree: it keeps the tree it was read from, which tells
 * whether the component came from a DTD and whether namespaces are handled.
 */
public abstract class KrrJTreeNativeRef {

    /** The tree this component belongs to. */
    protected final KrrJXmlTree m_tree;

    protected KrrJTreeNativeRef(KrrJXmlTree tree) {
        m_tree = tree;
    }

    public KrrJXmlTree getTreeRef() {
        return m_tree;
    }
}
