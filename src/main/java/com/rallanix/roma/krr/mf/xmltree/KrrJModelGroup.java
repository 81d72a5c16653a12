/*
 * Wraps a parser model group, maps its compositor onto 0 to 2, and turns its particles, in
 * declaration order, into KrrJParticle objects through m_tree.particle.
 */
package com.rallanix.roma.krr.mf.xmltree;

import org.apache.xerces.xs.XSModelGroup;
import org.apache.xerces.xs.XSObjectList;
import org.apache.xerces.xs.XSParticle;

/**
 * A model group. Compositors: 0 choice, 1 sequence, 2 all.
 */
public class KrrJModelGroup extends KrrJTreeNativeRef {

    public static final int CHOICE = 0;
    public static final int SEQUENCE = 1;
    public static final int ALL = 2;

    private final XSModelGroup m_group;

    KrrJModelGroup(KrrJXmlTree tree, XSModelGroup group) {
        super(tree);
        m_group = group;
    }

    public int getCompositor() {
        // Any compositor other than choice and all, sequence included, maps to SEQUENCE.
        switch (m_group.getCompositor()) {
            case XSModelGroup.COMPOSITOR_CHOICE:
                return CHOICE;
            case XSModelGroup.COMPOSITOR_ALL:
                return ALL;
            default:
                return SEQUENCE;
        }
    }

    /** The particles in declaration order. */
    public KrrJParticle[] getParticles() {
        XSObjectList list = m_group.getParticles();
        // An empty particle list gives a zero-length array rather than null.
        KrrJParticle[] result = new KrrJParticle[list.getLength()];
        for (int i = 0; i < result.length; i++) {
            result[i] = m_tree.particle((XSParticle) list.item(i));
        }
        return result;
    }
}
