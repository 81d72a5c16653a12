/*
 * Presents one XML attribute declaration as a node of the info tree. The constructor fixes the
 * display name, which is an "@" before the qualified name, and takes the icons from the
 * attribute's type. getInfoMini builds a short vertical summary panel, while fillChildren and
 * fillDetails fill the children list and the name/value detail list. fillChildren must run before
 * fillDetails for value-constraint details to appear, because only fillChildren creates the
 * constraint node that fillDetails reads.
 */
package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.mf.xmltree.KrrJAttributeDecl;
import com.rallanix.roma.krr.mf.xmltree.KrrJComplexTypeDef;

import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.tree.TreePath;

/**
 * Node representing a XmlTree attribute.
 *
 * @see kbxMdrInfoUtil
 * @see	kbxMdrInfoTree
 * @see kbxMdrNodeXmlElement
 * @see	kbxMdrNodeXmlModelGroup
 * @see kbxMdrNodeXmlType
 * 
 */
public class kbxMdrNodeXmlAttribute extends kbxMdrNodeFormat {

    //----------------------------  Constants  -----------------------------
     public static final String CLASSID = kbxMdrNodeXmlAttribute.class.getName();

    //-----------------------------  Members  ------------------------------
    private KrrJAttributeDecl m_attribute = null;

    /**
     * Created only by fillChildren when the attribute has a value constraint; it stays null
     * otherwise, and fillDetails tests it before use.
     */
    private kbxMdrNodeXmlValueConstraint m_nodeValueConstraint = null;

    //------------------------------  Trace  -------------------------------
    private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);


    //---------------------------  Public Methods  -------------------------
    public kbxMdrNodeXmlAttribute(KrrJAttributeDecl attribute) {

        // The declaration is dereferenced at once below, so a null attribute fails with a
        // NullPointerException during construction.
        m_attribute = attribute;

        // eventually prefiex with namespace qualifier
        m_name = "@" + this.m_attribute.getQName();
        
        // Icons come from the same type helper the element node uses, so attributes and elements
        // of one type get icons from the same rule.
        m_icons = kbxMdrNodeXmlType.calcIcons(this.m_attribute.getType());
    }

    public JComponent getInfoMini(TreePath path) {
        boolean isDtd = kbxMdrInfoUtil.isDtdMember(this.m_attribute);
        boolean isHNS = kbxMdrInfoUtil.isHandleNamespaces(this.m_attribute);
        kbxBox box = kbxBox.createVerticalBox();
        box.add(kbxMdrInfoUtil.createMiniInfoHeader("XML Attribute"));
        box.add(new kbxLabel("Field: " + getActionString(path)));
        // The local name and namespace line appears only when namespaces are handled for this
        // declaration.
        if (isHNS) {
            StringBuffer buffer = new StringBuffer("Local name: " + this.m_attribute.getName());
            buffer.append("; XML namespace: ");
            buffer.append((kbxMdrInfoUtil.calcNamespaceString(this.m_attribute.getNamespaceUri())));
            box.add(new kbxLabel(buffer.toString()));
        }
        // The type summary and the cardinality share one label, read as "<type summary>;
        // Cardinality: <occurs text>".
        StringBuffer buffer = new StringBuffer((kbxMdrNodeXmlType.getInfoMiniOther(this.m_attribute.getType())));
        // add occurrence string
        buffer.append("; Cardinality: " + this.getOccursString());
        box.add(new kbxLabel(buffer.toString()));
        // when present, add description
        JComponent comp = kbxMdrNodeFormat.calcInfoMiniDescription(this.m_attribute.getDocumentation());
        // A null description component is skipped, so an attribute without documentation adds no
        // row.
        if (comp != null) {
            box.add(comp);
        }
        return box;
    }

    protected void fillChildren(Vector v) {
        // value constraint
        if (this.m_attribute.getValueConstraint() != null) {
            // Kept in a field as well as added as a child, so fillDetails can later append the
            // same node's details.
            this.m_nodeValueConstraint = new kbxMdrNodeXmlValueConstraint(m_attribute.getValueConstraint());
            v.addElement(this.m_nodeValueConstraint);
        }

        // add type-specific children
        kbxMdrNodeXmlType.addSpecificChildren(this.m_attribute.getType(), v);
    }

    protected void fillDetails(Vector details) {
        boolean isDtd = kbxMdrInfoUtil.isDtdMember(this.m_attribute);
        // attribute specifics
        details.add(new kbxNameValuePair("Name", this.m_name));
        details.add(new kbxNameValuePair("Namespace URI", this.m_attribute.getNamespaceUri()));
        // DTD members get no scope or documentation rows; name, namespace, cardinality, constraint
        // and type details are listed for both kinds.
        if (! isDtd) {
            KrrJComplexTypeDef scope = this.m_attribute.getScope();
            // A null scope means the attribute is declared globally; otherwise the enclosing
            // complex type's name is shown.
            String scopeString = ((scope == null)
                                  ? "defined in the global scope"
                                  : "defined by the " + scope.getName() + " complex type");
            details.add(new kbxNameValuePair("Scope", scopeString));
            details.add(new kbxNameValuePair("Documentation", this.m_attribute.getDocumentation()));
        }
        // add occurs
        details.add(new kbxNameValuePair("Cardinality", this.getOccursString()));
        // when present, add value constraint
        if (this.m_nodeValueConstraint != null) {
            this.m_nodeValueConstraint.addParentDetails(details);
        }
        // add type-specific details
        kbxMdrNodeXmlType.addSpecificDetails(this.m_attribute.getType(), details);
    }


    //-----------------------------  Private Methods  ----------------------
    /**
     * Attributes occur at most once; a required attribute occurs at least once.
     */
    private String getOccursString() {

        // A required attribute passes a minimum of 1 and an optional one passes 0, with the
        // maximum fixed at 1, so required gives calcOccursString(1, 1, -1) and optional gives
        // calcOccursString(0, 1, -1).
        return kbxMdrInfoUtil.calcOccursString((this.m_attribute.getRequired() ? 1 : 0), 1, -1);
    }
}
