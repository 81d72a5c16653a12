/*
 * Wraps a parser element declaration for the tree; the KrrJDecl hooks return the declaration's own
 * annotations, enclosing type, value constraint and type. Substitution groups are followed both
 * ways: up to the head through the declaration, and down to the members through
 * m_tree.substitutionGroup, with each result converted by m_tree.element. toFlags translates the
 * parser's exclusion and disallowed masks into the class's own bits.
 */
package com.rallanix.roma.krr.mf.xmltree;

import org.apache.xerces.xs.XSComplexTypeDefinition;
import org.apache.xerces.xs.XSConstants;
import org.apache.xerces.xs.XSElementDeclaration;
import org.apache.xerces.xs.XSObjectList;
import org.apache.xerces.xs.XSTypeDefinition;
import org.apache.xerces.xs.XSValue;

/**
 * An element declaration. Substitution flags use the bits 1 = substitution, 2 = extension,
 * 4 = restriction.
 */
public class KrrJElementDecl extends KrrJDecl {

    private final XSElementDeclaration m_decl;

    KrrJElementDecl(KrrJXmlTree tree, XSElementDeclaration decl) {
        super(tree, decl.getName(), decl.getNamespace());
        m_decl = decl;
    }

    public boolean getAbstract() {
        return m_decl.getAbstract();
    }

    public boolean getNillable() {
        return m_decl.getNillable();
    }

    /** The head of the substitution group this element belongs to, or null. */
    public KrrJElementDecl getSubstitutionGroup() {
        XSElementDeclaration head = m_decl.getSubstitutionGroupAffiliation();
        // An element with no substitution group head gives null rather than a wrapper.
        return (head == null) ? null : m_tree.element(head);
    }

    /** The elements that may substitute for this one; never null. */
    public KrrJElementDecl[] getSubstitutionElements() {
        XSObjectList members = m_tree.substitutionGroup(m_decl);
        // A null member list from the tree counts as empty, so callers always get an array,
        // possibly of length zero.
        KrrJElementDecl[] result = new KrrJElementDecl[(members == null) ? 0 : members.getLength()];
        for (int i = 0; i < result.length; i++) {
            result[i] = m_tree.element((XSElementDeclaration) members.item(i));
        }
        return result;
    }

    public int getSubstitutionGroupExclusion() {
        return toFlags(m_decl.getSubstitutionGroupExclusions());
    }

    public int getDisallowedSubstitution() {
        return toFlags(m_decl.getDisallowedSubstitutions());
    }

    /** Maps parser derivation bits to the flag bits documented on this class. */
    private static int toFlags(int xs) {
        // Each parser bit is tested on its own: substitution plus restriction gives 1 | 4 = 5, and
        // any bit outside these three is dropped.
        int flags = 0;
        if ((xs & XSConstants.DERIVATION_SUBSTITUTION) != 0) flags |= 1;
        if ((xs & XSConstants.DERIVATION_EXTENSION) != 0) flags |= 2;
        if ((xs & XSConstants.DERIVATION_RESTRICTION) != 0) flags |= 4;
        return flags;
    }

    protected XSObjectList annotations() {
        return m_decl.getAnnotations();
    }

    protected XSComplexTypeDefinition enclosingType() {
        return m_decl.getEnclosingCTDefinition();
    }

    /**
     * An element has no use, so unlike an attribute its constraint always comes from the
     * declaration itself.
     */
    protected short constraintType() {
        return m_decl.getConstraintType();
    }

    protected XSValue constraintValue() {
        return m_decl.getValueConstraintValue();
    }

    protected XSTypeDefinition typeDefinition() {
        return m_decl.getTypeDefinition();
    }
}
