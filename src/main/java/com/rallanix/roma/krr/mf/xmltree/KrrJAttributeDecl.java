package com.rallanix.roma.krr.mf.xmltree;

import org.apache.xerces.xs.XSAttributeDeclaration;
import org.apache.xerces.xs.XSAttributeUse;
import org.apache.xerces.xs.XSComplexTypeDefinition;
import org.apache.xerces.xs.XSConstants;
import org.apache.xerces.xs.XSObjectList;
import org.apache.xerces.xs.XSTypeDefinition;
import org.apache.xerces.xs.XSValue;

/**
 * An attribute declaration, as used by a complex type (with its use) or as a global declaration
 * (matched by an attribute wildcard, no use).
 */
public class KrrJAttributeDecl extends KrrJDecl {

    private final XSAttributeDeclaration m_decl;
    private final XSAttributeUse m_use;

    KrrJAttributeDecl(KrrJXmlTree tree, XSAttributeDeclaration decl, XSAttributeUse use) {
        super(tree, decl.getName(), decl.getNamespace());
        m_decl = decl;
        m_use = use;
    }

    /** True when the using complex type requires the attribute. */
    public boolean getRequired() {
        return (m_use != null) && m_use.getRequired();
    }

    protected XSObjectList annotations() {
        return m_decl.getAnnotations();
    }

    protected XSComplexTypeDefinition enclosingType() {
        return m_decl.getEnclosingCTDefinition();
    }

    // The use's own default or fixed value comes before the declaration's.
    protected short constraintType() {
        if (m_use != null && m_use.getConstraintType() != XSConstants.VC_NONE) {
            return m_use.getConstraintType();
        }
        return m_decl.getConstraintType();
    }

    protected XSValue constraintValue() {
        if (m_use != null && m_use.getConstraintType() != XSConstants.VC_NONE) {
            return m_use.getValueConstraintValue();
        }
        return m_decl.getValueConstraintValue();
    }

    protected XSTypeDefinition typeDefinition() {
        return m_decl.getTypeDefinition();
    }
}
