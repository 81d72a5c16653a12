package com.rallanix.roma.krr.mf.xmltree;

import org.apache.xerces.xs.XSElementDeclaration;
import org.apache.xerces.xs.XSModelGroup;
import org.apache.xerces.xs.XSParticle;
import org.apache.xerces.xs.XSTerm;
import org.apache.xerces.xs.XSWildcard;

/**
 * A particle: an element, a wildcard or a model group with its occurrence range
 * (a maximum of -1 means unbounded).
 */
public class KrrJParticle extends KrrJTreeNativeRef {

    public static final int UNBOUNDED = -1;

    private final XSParticle m_particle;

    KrrJParticle(KrrJXmlTree tree, XSParticle particle) {
        super(tree);
        m_particle = particle;
    }

    public int getMinOccurs() {
        return m_particle.getMinOccurs();
    }

    public int getMaxOccurs() {
        return m_particle.getMaxOccursUnbounded() ? UNBOUNDED : m_particle.getMaxOccurs();
    }

    /** The element term, or null. */
    public KrrJElementDecl getElement() {
        XSTerm term = m_particle.getTerm();
        return (term instanceof XSElementDeclaration) ? m_tree.element((XSElementDeclaration) term) : null;
    }

    /** The wildcard term, or null. */
    public KrrJWildcard getWildcard() {
        XSTerm term = m_particle.getTerm();
        return (term instanceof XSWildcard) ? m_tree.wildcard((XSWildcard) term, true) : null;
    }

    /** The model group term, or null. */
    public KrrJModelGroup getModelGroup() {
        XSTerm term = m_particle.getTerm();
        return (term instanceof XSModelGroup) ? new KrrJModelGroup(m_tree, (XSModelGroup) term) : null;
    }

    /** The qualified name of the element term, or null for other terms. */
    public String getQName() {
        KrrJElementDecl element = getElement();
        return (element == null) ? null : element.getQName();
    }
}
