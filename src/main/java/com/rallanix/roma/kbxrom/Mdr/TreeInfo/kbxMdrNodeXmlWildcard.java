package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.mf.xmltree.KrrJAttributeDecl;
import com.rallanix.roma.krr.mf.xmltree.KrrJDecl;
import com.rallanix.roma.krr.mf.xmltree.KrrJElementDecl;
import com.rallanix.roma.krr.mf.xmltree.KrrJParticle;
import com.rallanix.roma.krr.mf.xmltree.KrrJWildcard;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.tree.TreePath;

/**
 * Tree node for an element or attribute wildcard. Its children are the declarations that match the
 * wildcard.
 */
public class kbxMdrNodeXmlWildcard extends kbxMdrNodeFormat
{
    // Classid used for logging
    public static final String CLASSID =
        kbxMdrNodeXmlWildcard.class.getName();

    // Wildcard
    private KrrJWildcard m_wildcard = null;

    // Whether for element or attribute
    private boolean m_isElementWildcard;

    // When used with a particle (the cardinality)
    private KrrJParticle m_particle = null;

    // Used for logging.
    private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);

    /**
     * Constructor.
     *
     * @param wildcard is the wildcard
     * @param isElement is true for element, false for attribute
     * @param particle is the parent particle (if there is one)
     */
    public kbxMdrNodeXmlWildcard(KrrJWildcard wildcard,
                                 boolean isElement,
                                 KrrJParticle particle)
    {
        m_wildcard = wildcard;
        m_isElementWildcard = isElement;
        m_particle = particle;
        m_name = getWildcardTypeString();
        // The array icon is added only when the helper reports the particle as an array. Attribute
        // wildcards built from complex types pass a null particle.
        m_icons = kbxMdrInfoUtil.isArray(particle) ?
            new Icon[] {
                kbxMdrInfoUtil.m_iconWildcard,
                kbxMdrInfoUtil.m_iconArray} :
            new Icon[] {
                kbxMdrInfoUtil.m_iconWildcard};
    }

    /**
     * Returns the mini-info for this node.
     *
     * @param treePath the path to this node in the tree
     * @return component containing info about this node
     */
    public JComponent getInfoMini(TreePath treePath)
    {
        // Now prepare to write it all out
        kbxBox box = kbxBox.createVerticalBox();

        // Add title
        box.add(kbxMdrInfoUtil.createMiniInfoHeader(getWildcardTypeString()));

        // Now dispatch based on constraint type
        switch (m_wildcard.getConstraintType()) {
        case KrrJWildcard.CONSTRAINT_ANY:
            box.add(new kbxLabel("Namespace constraint: any"));
            break;
        case KrrJWildcard.CONSTRAINT_NOT:
            // The "not" form shows only the first entry of the namespace set, so that set must not
            // be empty.
            String[] set = m_wildcard.getNamespaceSet();
            box.add(new kbxLabel("Namespace constraint: not " +
                                 kbxMdrInfoUtil.calcNamespaceString(set[0])));
            break;
        case KrrJWildcard.CONSTRAINT_SET:
            // The set form lists no namespaces here; the details panel lists them.
            box.add(new kbxLabel("Namespace Constraint: set"));
            break;
        }
        box.add(new kbxLabel("Process contents: "
                             + getProcessContentsString()));
        // Cardinality is shown only when the wildcard came from a particle.
        if (m_particle != null) {
            box.add(new kbxLabel(
                "Cardinality: " +
                kbxMdrInfoUtil.calcOccursString(m_particle)));
        }
        return box;
    }

    /**
     * Returns the string that describes the action for the
     * target object represented by this node.
     *
     * @param treePath the tree path to this node
     * @return the string describing the action
     */
    public String getActionString(TreePath treePath)
    {
        return null;
    }

    /**
     * For most XML tree nodes, just walk up the path to
     * calculate the full name.  For wildcards, however,
     * just skip up one level.
     *
     * @param treePath is the full path to this object
     * @param maxLevel is the maximum number of tree path
     *                 segments to use for the full name
     * @return the full name string
     */
    protected String calcFullName(TreePath treePath,
                                  int maxLevel)
    {
        // Delegates to the path component at maxLevel - 1 with the reduced level, so the wildcard
        // adds no name segment of its own. That component must be a kbxMdrNodeFormat or the cast
        // fails.
        maxLevel--;

        kbxMdrNodeFormat parent =
            (kbxMdrNodeFormat)treePath.getPathComponent(maxLevel);
        return parent.calcFullName(treePath, maxLevel);
    }

    /**
     * Fill this node's children (for expand.)
     *
     * @param vector to fill with the children
     */
    protected void fillChildren(Vector vector)
    {
        KrrJDecl[] decls =
            m_wildcard.getDeclarationsMatchingWildcard();
        for (int i=0; i<decls.length; i++) {
            KrrJDecl decl = decls[i];
            // Each declaration is cast according to the wildcard kind, so a declaration of the
            // other kind throws ClassCastException. Element nodes get no particle.
            kbxMdrNodeFormat wc =
                (m_isElementWildcard) ?
                new kbxMdrNodeXmlElement((KrrJElementDecl)decl,
                                        null) :
                new kbxMdrNodeXmlAttribute((KrrJAttributeDecl)decl);
            vector.addElement(wc);
        }
    }

    /**
     * Fill this node's details values.
     *
     * @param vector to fill with the details
     */
    protected void fillDetails(Vector vector)
    {
        kbxNameValuePair nv = null;

        // Start with the cardinality
        if (m_particle != null) {
            nv = new kbxNameValuePair(
                "Cardinality",
                kbxMdrInfoUtil.calcOccursString(m_particle));
            vector.add(nv);
        }

        // Now, the namespace constraint itself
        String[] set = m_wildcard.getNamespaceSet();
        // The set is read up front but used only by cases 1 and 2. Codes outside 0 to 2 add no
        // constraint row.
        switch (m_wildcard.getConstraintType()) {

        case KrrJWildcard.CONSTRAINT_ANY:
            nv = new kbxNameValuePair(
                "Namespace Constraint",
                "Any namespace");
            vector.add(nv);
            break;

        case KrrJWildcard.CONSTRAINT_NOT:
            nv = new kbxNameValuePair(
                "Namespace Constraint",
                "Any except the " + set[0] + " namespace");
            vector.add(nv);
            break;

        case KrrJWildcard.CONSTRAINT_SET:
            nv = new kbxNameValuePair(
                "Namespace Constraint",
                "Any of the following namespaces");
            vector.add(nv);
            // Namespaces are numbered from 1, e.g. "Namespace #1", "Namespace #2".
            for (int i=0; i<set.length; i++) {
                nv = new kbxNameValuePair(
                    "Namespace #" + (i + 1),
                    set[i]);
                vector.add(nv);
            }
            break;
        }

        // Finally the process contents
        nv = new kbxNameValuePair("Process Contents",
                                  getProcessContentsString());
        vector.add(nv);
    }

    /**
     * Returns the wildcard type string.
     *
     * @return the wildcard type string
     */
    private String getWildcardTypeString()
    {
        return ((m_isElementWildcard) ?
            "Element Wildcard" :
            "Attribute Wildcard");
    }

    /**
     * Returns the process content string.
     *
     * @return the process content string
     */
    private String getProcessContentsString()
    {
        // Codes 0 to 2 map to Skip, Lax and Strict; anything else shows "Unknown".
        switch (m_wildcard.getProcessContents()) {
        case KrrJWildcard.PROCESS_SKIP:
            return "Skip";
        case KrrJWildcard.PROCESS_LAX:
            return "Lax";
        case KrrJWildcard.PROCESS_STRICT:
            return "Strict";
        default:
            return "Unknown";
        }
    }
}
