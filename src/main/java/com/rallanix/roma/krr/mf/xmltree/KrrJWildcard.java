package com.rallanix.roma.krr.mf.xmltree;

import org.apache.xerces.xs.StringList;
import org.apache.xerces.xs.XSWildcard;

import java.util.ArrayList;
import java.util.List;

/**
 * An element or attribute wildcard. Constraint types: 0 any, 1 not, 2 set; process contents:
 * 0 skip, 1 lax, 2 strict. The absent namespace reads "".
 */
public class KrrJWildcard extends KrrJTreeNativeRef {

    public static final int CONSTRAINT_ANY = 0;
    public static final int CONSTRAINT_NOT = 1;
    public static final int CONSTRAINT_SET = 2;

    public static final int PROCESS_SKIP = 0;
    public static final int PROCESS_LAX = 1;
    public static final int PROCESS_STRICT = 2;

    private final XSWildcard m_wildcard;
    private final boolean m_isElement;

    KrrJWildcard(KrrJXmlTree tree, XSWildcard wildcard, boolean isElement) {
        super(tree);
        m_wildcard = wildcard;
        m_isElement = isElement;
    }

    public int getConstraintType() {
        switch (m_wildcard.getConstraintType()) {
            case XSWildcard.NSCONSTRAINT_NOT:
                return CONSTRAINT_NOT;
            case XSWildcard.NSCONSTRAINT_LIST:
                return CONSTRAINT_SET;
            default:
                return CONSTRAINT_ANY;
        }
    }

    /** The namespaces of a not or set constraint; never null. */
    public String[] getNamespaceSet() {
        StringList list = m_wildcard.getNsConstraintList();
        String[] result = new String[(list == null) ? 0 : list.getLength()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (list.item(i) == null) ? "" : list.item(i);
        }
        return result;
    }

    public int getProcessContents() {
        switch (m_wildcard.getProcessContents()) {
            case XSWildcard.PC_SKIP:
                return PROCESS_SKIP;
            case XSWildcard.PC_LAX:
                return PROCESS_LAX;
            default:
                return PROCESS_STRICT;
        }
    }

    /**
     * The global declarations this wildcard admits: element declarations for an element
     * wildcard, attribute declarations for an attribute wildcard.
     */
    public KrrJDecl[] getDeclarationsMatchingWildcard() {
        KrrJDecl[] globals = m_isElement ? (KrrJDecl[]) m_tree.getGlobalElementDecls()
                                         : (KrrJDecl[]) m_tree.getGlobalAttributeDecls();
        List matching = new ArrayList();
        for (int i = 0; i < globals.length; i++) {
            if (allows(globals[i].getNamespaceUri())) {
                matching.add(globals[i]);
            }
        }
        return (KrrJDecl[]) matching.toArray(new KrrJDecl[matching.size()]);
    }

    // ns is "" for the absent namespace, which a not constraint never admits.
    private boolean allows(String ns) {
        StringList list = m_wildcard.getNsConstraintList();
        boolean listed = (list != null) && (list.contains(ns) || (ns.length() == 0 && list.contains(null)));
        switch (m_wildcard.getConstraintType()) {
            case XSWildcard.NSCONSTRAINT_NOT:
                return !listed && ns.length() > 0;
            case XSWildcard.NSCONSTRAINT_LIST:
                return listed;
            default:
                return true;
        }
    }
}
