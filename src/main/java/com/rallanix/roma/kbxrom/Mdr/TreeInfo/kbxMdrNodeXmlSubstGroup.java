package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.mf.xmltree.KrrJElementDecl;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.tree.TreePath;

/**
 * Node representation for an XmlTree substitution group.  The substitution
 * group is not independent of its element; it is created by and used by its element.
 *
 * @see kbxMdrInfoUtil
 * @see	kbxMdrInfoTree
 * @see kbxMdrNodeXmlElement
 * 
 */
public class kbxMdrNodeXmlSubstGroup extends kbxMdrNodeFormat {
		    
    //----------------------------  Constants  -----------------------------
    public static final String CLASSID = kbxMdrNodeXmlSubstGroup.class.getName();

    //-----------------------------  Members  ------------------------------
    private KrrJElementDecl m_element = null;
    /**
     * Both summaries are built once, in the constructor. Later changes to the element's flags are
     * not reflected.
     */
    private String m_substGroupExclusion = null;
    private String m_disallowedSubstitution = null;

    //------------------------------  Trace  -------------------------------
    private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);


    //---------------------------  Public Methods  -------------------------
    /**
     * Creates node from substitution group for kbxMdrNodeXmlElement.  The
     * parameter is the element defining this substitution group.
     */
    public kbxMdrNodeXmlSubstGroup(KrrJElementDecl element) {

        m_element = element;

        m_name = "Substitution group";

        m_icons = new Icon[] {
            kbxMdrInfoUtil.m_iconSubstGroup
        };

        // flag bits: 1 = substitution, 2 = extension, 4 = restriction
        StringBuffer buffer = new StringBuffer();
        // Only bits 2 and 4 are tested here, so bit 1 never shows as an exclusion. For example, 6
        // gives "extension, restriction" and 0 gives "none".
        int substGroupExclusion = this.m_element.getSubstitutionGroupExclusion();
        if ((substGroupExclusion & 2) != 0) {
            buffer.append("extension");
        }
        if ((substGroupExclusion & 4) != 0) {
            if (buffer.length() > 0) {
                buffer.append(", ");
            }
            buffer.append("restriction");
        }
        m_substGroupExclusion = buffer.length() > 0 ? buffer.toString() : "none";

        // The buffer is cleared and reused for the second summary.
        buffer.setLength(0);
        // All three bits are tested here. For example, 5 gives "substitution, restriction" and 7
        // gives all three.
        int disallowedSubstitution = this.m_element.getDisallowedSubstitution();
        if ((disallowedSubstitution & 1) != 0) {
            buffer.append("substitution");
        }
        if ((disallowedSubstitution & 2) != 0) {
            if (buffer.length() > 0) {
                buffer.append(", ");
            }
            buffer.append("extension");
        }
        if ((disallowedSubstitution & 4) != 0) {
            if (buffer.length() > 0) {
                buffer.append(", ");
            }
            buffer.append("restriction");
        }
        m_disallowedSubstitution = buffer.length() > 0 ? buffer.toString() : "none";
    }

    public JComponent getInfoMini(TreePath path) {

        kbxBox box = kbxBox.createVerticalBox();
        box.add(kbxMdrInfoUtil.createMiniInfoHeader("Substitution Group"));
        box.add(new kbxLabel("Substitution group exclusions: " + m_substGroupExclusion));
        box.add(new kbxLabel("Disallowed substitutions: " + m_disallowedSubstitution));
        return box;
    }

    public String getActionString(TreePath path) {
        return null;
    }

    /**
     * Appends this node's details to the parent element's list.
     */
    public void addParentDetails(Vector details) {
        // Public so that the owning element can merge these rows into its own details list.
        this.fillDetails(details);
    }


    //------------------------------  kbxMdrNodeFormat Methods -----------------------------
    /**
     * Implementation of the kbxMdrNodeFormat abstract method;
     * delegates to the node two steps back in the path.
     *
     * <p>Skips parent!</p>
     */
    protected String calcFullName(TreePath path, int elementIndex) {
        // Skips the owning element and continues from the node above it. The element must be at
        // index 1 or higher, so this node's index must be at least 2.
        elementIndex-=2;
        return ((kbxMdrNodeFormat)path.getPathComponent(elementIndex)).calcFullName(path, elementIndex);
    }

    protected void fillChildren(Vector v) {

        KrrJElementDecl elements[] = this.m_element.getSubstitutionElements();

        for (int i=0; i<elements.length; i++) {
            // Members get a null particle, so their nodes show no cardinality and take their name
            // from the declaration.
            v.addElement(new kbxMdrNodeXmlElement(elements[i], null));
        }
    }

    protected void fillDetails(Vector details) {
        details.add(new kbxNameValuePair("Substitution Group Exclusions", m_substGroupExclusion));
        details.add(new kbxNameValuePair("Disallowed Substitutions", m_disallowedSubstitution));
    }
}
