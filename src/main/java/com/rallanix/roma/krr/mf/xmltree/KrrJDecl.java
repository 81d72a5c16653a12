package com.rallanix.roma.krr.mf.xmltree;

import org.apache.xerces.xs.XSComplexTypeDefinition;
import org.apache.xerces.xs.XSObjectList;
import org.apache.xerces.xs.XSTypeDefinition;
import org.apache.xerces.xs.XSValue;

/**
 * An element or attribute declaration of a KrrJXmlTree.
 */
public abstract class KrrJDecl extends KrrJTreeNativeRef {

    private final String m_name;
    private final String m_namespace;

    protected KrrJDecl(KrrJXmlTree tree, String name, String namespace) {
        super(tree);
        m_name = name;
        m_namespace = namespace;
    }

    /** The local name. */
    public String getName() {
        return m_name;
    }

    /** The target namespace; "" when absent. */
    public String getNamespaceUri() {
        return (m_namespace == null) ? "" : m_namespace;
    }

    /** The name with its namespace prefix when the tree handles namespaces. */
    public String getQName() {
        return m_tree.qualify(m_namespace, m_name);
    }

    /** The text of the declaration's documentation annotations, or "". */
    public String getDocumentation() {
        return KrrJXmlTree.documentation(annotations());
    }

    /** The complex type that declares this locally, or null for a global declaration. */
    public KrrJComplexTypeDef getScope() {
        XSComplexTypeDefinition ct = enclosingType();
        return (ct == null) ? null : (KrrJComplexTypeDef) m_tree.type(ct);
    }

    /** The default or fixed value, or null when there is none. */
    public KrrJValueConstraint getValueConstraint() {
        return KrrJValueConstraint.make(constraintType(), constraintValue());
    }

    public KrrJTypeDef getType() {
        return m_tree.type(typeDefinition());
    }

    protected abstract XSObjectList annotations();

    protected abstract XSComplexTypeDefinition enclosingType();

    protected abstract short constraintType();

    protected abstract XSValue constraintValue();

    protected abstract XSTypeDefinition typeDefinition();
}
