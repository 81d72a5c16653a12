package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTree;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.krr.mf.xmltree.KrrJValueConstraint;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.tree.TreePath;

/**
 * This class is a tree node for an XML ValueConstraint
 * node.  It is the tree node which represents default
 * and fixed values.
 *
 */
public class kbxMdrNodeXmlValueConstraint
    implements kbxTree.MultiIconNode,
               kbxMdrInfoTree.Node
{
    // Classid used for logging
    public static final String CLASSID =
        kbxMdrNodeXmlValueConstraint.class.getName();

    // The values
    private String m_value = null;
    private String m_type = null;

    // Our icons
    private static final Icon[] m_icons = new Icon[] {
        kbxMdrInfoUtil.m_iconValConstr};

    // Used for logging.
    private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);

    /**
     * Constructor.
     *
     * @param constraint the value constraint
     */
    public kbxMdrNodeXmlValueConstraint(KrrJValueConstraint constraint)
    {
        // The value comes from getDefaultValue for both default and fixed constraints.
        m_value = constraint.getDefaultValue();
        // Code 0 means "default" and 1 means "fixed". Any other code still builds the node, with a
        // descriptive label instead of an exception.
        switch (constraint.getValueConstraint()) {
        case KrrJValueConstraint.DEFAULT:
            m_type = "default";
            break;
        case KrrJValueConstraint.FIXED:
            m_type = "fixed";
            break;
        default:
            m_type = "unknown constraint type";
        }
    }

    /**
     * Returns the name of this node, displayed in the tree.
     *
     * @return the target tree name for this object
     */
    public String getName()
    {
        // The leading "" forces string concatenation, and a null value prints as "null". Example:
        // "5 (fixed)".
        return "" + m_value +
            " (" + m_type + ")";
    }

    /**
     * Returns the icons list (used in the tree).
     *
     * @param selected whether this node is selected or not
     * @return list of icons
     */
    public Icon[] getIcons(boolean selected)
    {
        // The same static array is returned whatever the selection state, so callers must not
        // modify it.
        return m_icons;
    }

    /**
     * Returns the mini info component.
     *
     * @param treePath the path to this node in the tree
     * @return the mini-info component
     */
    public JComponent getInfoMini(TreePath treePath)
    {
        // Now prepare to write it all out
        kbxBox box = kbxBox.createVerticalBox();

        // Add title
        box.add(kbxMdrInfoUtil.createMiniInfoHeader("Value Constraint"));

        box.add(new kbxLabel("Type: " + m_type));
        box.add(new kbxLabel("Value: \"" + m_value + "\""));
        return box;
    }

    /**
     * Returns the details names and values.
     *
     * @param treePath the path to this node in the tree
     * @return array of name/value pairs
     */
    public kbxNameValuePair[] getInfoDetails(TreePath treePath)
    {
        kbxNameValuePair[] details = {
            new kbxNameValuePair("Type", m_type),
            new kbxNameValuePair("Value", m_value)};

        return details;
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
        return "\"" + m_value + "\"";
    }

    /**
     * Returns the children under this node.
     *
     * @return the vector of children
     */
    public Vector getChildren()
    {
        // No children
        return null;
    }

    /**
     * Adds the name/value pairs to the parent details
     * of the details panel.
     *
     * @param vector to add the details to
     */
    public void addParentDetails(Vector vector)
    {
         // Example row: Value Constraint = "5" (fixed).
         vector.add(
            new kbxNameValuePair("Value Constraint",
                                 "\"" + m_value +
                                 "\" (" + m_type + ")"));
    }
}
