package com.rallanix.roma.krr.mf.xmltree;

import org.apache.xerces.xs.XSTypeDefinition;

/**
 * A simple or complex type definition of a KrrJXmlTree.
 */
public abstract class KrrJTypeDef extends KrrJTreeNativeRef {

    private final XSTypeDefinition m_xsType;

    protected KrrJTypeDef(KrrJXmlTree tree, XSTypeDefinition xsType) {
        super(tree);
        m_xsType = xsType;
    }

    /** The local name; "" for an anonymous type. */
    public String getName() {
        return (m_xsType.getAnonymous() || m_xsType.getName() == null) ? "" : m_xsType.getName();
    }

    /** The target namespace; "" when absent. */
    public String getNamespaceUri() {
        return (m_xsType.getNamespace() == null) ? "" : m_xsType.getNamespace();
    }

    /** The name with its namespace prefix when namespaces are handled; built-in types stay bare. */
    public String getQName() {
        if (KrrJXmlTree.XSD_NS.equals(m_xsType.getNamespace())) {
            return getName();
        }
        return m_tree.qualify(m_xsType.getNamespace(), getName());
    }

    /** The text of the type's documentation annotations, or "". */
    public abstract String getDocumentation();
}
