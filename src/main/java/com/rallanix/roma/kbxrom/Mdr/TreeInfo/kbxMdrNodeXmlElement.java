/*
 * Presents one XML element declaration as an info-tree node, optionally paired with the particle
 * through which it occurs in a content model. The name comes from the particle when there is one,
 * and the icons start with those of the element's type, followed by array and abstract markers.
 * fillChildren adds a substitution-group node, a value-constraint node and type-specific children,
 * keeping the first two in fields. fillDetails reads those fields, so it shows their details only
 * after fillChildren has run. Members listed by a substitution group node are built without a
 * particle, so they show no cardinality.
 */
package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.mf.xmltree.KrrJComplexTypeDef;
import com.rallanix.roma.krr.mf.xmltree.KrrJElementDecl;
import com.rallanix.roma.krr.mf.xmltree.KrrJParticle;

import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.tree.TreePath;

/**
 * Node representing a XmlTree element.
 *
 * @see kbxMdrInfoUtil
 * @see	kbxMdrInfoTree
 * @see kbxMdrNodeXmlAttribute
 * @see	kbxMdrNodeXmlModelGroup
 * @see kbxMdrNodeXmlType
 * 
 */
public class kbxMdrNodeXmlElement extends kbxMdrNodeFormat {
		    
    //----------------------------  Constants  -----------------------------
    public static final String CLASSID = kbxMdrNodeXmlElement.class.getName();

    //-----------------------------  Members  ------------------------------
    private KrrJElementDecl m_element = null;
    /**
     * Null for elements listed under a substitution group node; every cardinality output below is
     * guarded on it.
     */
    private KrrJParticle m_particle = null;

    /**
     * Both child nodes are set only by fillChildren and stay null when the declaration has no
     * substitution members or no value constraint.
     */
    private kbxMdrNodeXmlSubstGroup m_nodeSubstGroup = null;
    private kbxMdrNodeXmlValueConstraint m_nodeValueConstraint = null;
    //------------------------------  Trace  -------------------------------
    private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);


    //---------------------------  Public Methods  -------------------------
    public kbxMdrNodeXmlElement(KrrJElementDecl element, KrrJParticle particle) {

        // The element must not be null, because its type and abstract flag are read in this
        // constructor.
        m_element = element;
        m_particle = particle;

        // eventually prefiex with namespace qualifier
        m_name = (m_particle != null) ? m_particle.getQName() : m_element.getQName();

        m_icons = kbxMdrNodeXmlType.calcIcons(m_element.getType());

        // Marker icons are appended after the type icons, array first and abstract second, so an
        // abstract repeated element shows both after its type icons.
        if (kbxMdrInfoUtil.isArray(particle)) {
            appendIcon(kbxMdrInfoUtil.m_iconArray);
        }

        if (element.getAbstract()) {
            appendIcon(kbxMdrInfoUtil.m_iconAbstract);
        }
    }

    public JComponent getInfoMini(TreePath path) {
        boolean isDtd = kbxMdrInfoUtil.isDtdMember(m_element);
        boolean isHNS = kbxMdrInfoUtil.isHandleNamespaces(m_element);
        kbxBox box = kbxBox.createVerticalBox();
        box.add(kbxMdrInfoUtil.createMiniInfoHeader("XML Element"));
        box.add(new kbxLabel("Field: " + getActionString(path)));
        if (isHNS) {
            StringBuffer buffer = new StringBuffer("Local name: " + this.m_element.getName());
            buffer.append("; XML namespace: ");
            buffer.append((kbxMdrInfoUtil.calcNamespaceString(this.m_element.getNamespaceUri())));
            box.add(new kbxLabel(buffer.toString()));
        }
        StringBuffer buffer = new StringBuffer((kbxMdrNodeXmlType.getInfoMiniOther(this.m_element.getType())));
        // when present, add occurrence string
        if (this.m_particle != null) {
            buffer.append("; Cardinality: " + kbxMdrInfoUtil.calcOccursString(this.m_particle));
        }
        // Abstract and nillable flags are shown only for non-DTD members; the label then reads,
        // for example, "<type>; Cardinality: ...; Abstract; Nillable".
        if (! isDtd) {
            if (this.m_element.getAbstract()) {
                buffer.append("; Abstract");
            }
            if (this.m_element.getNillable()) {
                buffer.append("; Nillable");
            }
        }
        box.add(new kbxLabel(buffer.toString()));
        // when present, add description
        JComponent comp = kbxMdrNodeFormat.calcInfoMiniDescription(this.m_element.getDocumentation());
        if (comp != null) {
            box.add(comp);
        }
        return box;
    }

    protected void fillChildren(Vector v) {

        // -- substitutiongroup
        if (m_element.getSubstitutionElements().length > 0) {
            // A substitution-group child exists only when some elements can substitute for this
            // one; getSubstitutionElements is dereferenced, so it must return an array, possibly
            // empty, rather than null.
            m_nodeSubstGroup = new kbxMdrNodeXmlSubstGroup(m_element);
            v.addElement(m_nodeSubstGroup);
        }

        // value constraint
        if (m_element.getValueConstraint() != null) {
            m_nodeValueConstraint = new kbxMdrNodeXmlValueConstraint((m_element.getValueConstraint()));
            v.addElement(m_nodeValueConstraint);
        }
        
        kbxMdrNodeXmlType.addSpecificChildren(m_element.getType(), v);
    }

    protected void fillDetails(Vector details) {
        boolean isDtd = kbxMdrInfoUtil.isDtdMember(m_element);

        // -- base element-- these are the same, even for DTDs
        details.add(new kbxNameValuePair("Name", m_name));
        details.add(new kbxNameValuePair("Namespace URI", m_element.getNamespaceUri()));
        // For DTD members only name, namespace, cardinality, constraint, type and substitution
        // rows are listed.
        if (! isDtd) {
            KrrJComplexTypeDef scope = m_element.getScope();
            String scopeString = ((scope == null)
                                  ? "defined in the global scope"
                                  : "defined by the " + scope.getName() + " complex type");
            details.add(new kbxNameValuePair("Scope", scopeString));
            details.add(new kbxNameValuePair("Documentation", m_element.getDocumentation()));
        }
        
        // -- occurance
        if (m_particle != null) {
            // Cardinality is listed only when this node came from a particle.
            details.add(new kbxNameValuePair("Cardinality", kbxMdrInfoUtil.calcOccursString(m_particle)));
        }
        
        if (! isDtd) {
            // For schema members, Nillable and Abstract are always given as Yes or No, unlike
            // getInfoMini, which lists only the flags that are set.
            details.add(new kbxNameValuePair("Nillable", (m_element.getNillable() ? "Yes" : "No")));
            
            details.add(new kbxNameValuePair("Abstract", (m_element.getAbstract() ? "Yes" : "No")));
        }

        // value constraint
        if (this.m_nodeValueConstraint != null) {
            this.m_nodeValueConstraint.addParentDetails(details);
        }

        // type-specific details
        kbxMdrNodeXmlType.addSpecificDetails(m_element.getType(), details);

        // -- substitutiongroup
        KrrJElementDecl subst = m_element.getSubstitutionGroup();
        if (subst != null) {
            // Names the head element this one may replace, which is the reverse of the child node
            // that lists the elements able to replace this one.
            details.add(new kbxNameValuePair("Substitution Group", subst.getQName()));
        }
        // -- XS substitutiongroup
        if (this.m_nodeSubstGroup != null) {
            // Appends exclusion and disallowed-substitution rows, but only once fillChildren has
            // created the substitution-group node.
            this.m_nodeSubstGroup.addParentDetails(details);
        }
    }
}
