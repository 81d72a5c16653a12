/*
 * Wraps a parser complex type definition for the tree and maps its content type onto the codes 0
 * to 3. Each related parser object is turned into a tree object through m_tree: the simple content
 * type, the content particle, the attribute uses and the attribute wildcard. Attributes are built
 * from the type's attribute uses, so each KrrJAttributeDecl carries its use and its required flag.
 */
package com.rallanix.roma.krr.mf.xmltree;

import org.apache.xerces.xs.XSAttributeUse;
import org.apache.xerces.xs.XSComplexTypeDefinition;
import org.apache.xerces.xs.XSObjectList;

/**
 * A complex type definition. Content types: 0 empty, 1 simple, 2 mixed, 3 element-only.
 */
public class KrrJComplexTypeDef extends KrrJTypeDef {

    public static final int CONTENT_EMPTY = 0;
    public static final int CONTENT_SIMPLE = 1;
    public static final int CONTENT_MIXED = 2;
    public static final int CONTENT_ELEMENT = 3;

    private final XSComplexTypeDefinition m_ct;

    KrrJComplexTypeDef(KrrJXmlTree tree, XSComplexTypeDefinition ct) {
        super(tree, ct);
        m_ct = ct;
    }

    public int getContentType() {
        // Any parser code other than the three listed, including the parser's empty content type,
        // maps to CONTENT_EMPTY.
        switch (m_ct.getContentType()) {
            case XSComplexTypeDefinition.CONTENTTYPE_SIMPLE:
                return CONTENT_SIMPLE;
            case XSComplexTypeDefinition.CONTENTTYPE_MIXED:
                return CONTENT_MIXED;
            case XSComplexTypeDefinition.CONTENTTYPE_ELEMENT:
                return CONTENT_ELEMENT;
            default:
                return CONTENT_EMPTY;
        }
    }

    /** The simple type of simple content, or null. */
    public KrrJSimpleTypeDef getContentSimpleType() {
        // The result of m_tree.type is cast to KrrJSimpleTypeDef, so any other result type would
        // throw ClassCastException here.
        return (m_ct.getSimpleType() == null) ? null : (KrrJSimpleTypeDef) m_tree.type(m_ct.getSimpleType());
    }

    /** The particle of element or mixed content, or null. */
    public KrrJParticle getContent() {
        return (m_ct.getParticle() == null) ? null : m_tree.particle(m_ct.getParticle());
    }

    /** The attributes this type uses; never null. */
    public KrrJAttributeDecl[] getAttributes() {
        // One entry per attribute use, in the parser's order; an empty list gives a zero-length
        // array.
        XSObjectList uses = m_ct.getAttributeUses();
        KrrJAttributeDecl[] result = new KrrJAttributeDecl[uses.getLength()];
        for (int i = 0; i < result.length; i++) {
            result[i] = m_tree.attribute((XSAttributeUse) uses.item(i));
        }
        return result;
    }

    /** The attribute wildcard, or null. */
    public KrrJWildcard getAttributeWildcard() {
        // false is passed as the second argument here, while KrrJParticle passes true for a
        // wildcard that is a particle term.
        return (m_ct.getAttributeWildcard() == null) ? null : m_tree.wildcard(m_ct.getAttributeWildcard(), false);
    }

    public String getDocumentation() {
        return KrrJXmlTree.documentation(m_ct.getAnnotations());
    }
}
