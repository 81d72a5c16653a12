/*
 * Leaf node for a single enumeration value, implementing the tree node interfaces directly instead
 * of through the format base used by the other XML nodes. The value serves as the name, is quoted
 * in the mini panel and the action string, and is the only detail row.
 */
package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTree;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.tree.TreePath;

/**
 * Node representation for a simple enumeration value.
 *
 * @see	kbxMdrInfoTree
 * 
 */
public class kbxMdrNodeXmlEnumeration implements kbxTree.MultiIconNode, kbxMdrInfoTree.Node {
		    
    //----------------------------  Constants  -----------------------------
    public static final String CLASSID = kbxMdrNodeXmlEnumeration.class.getName();

    //---------------------------  Constants  ------------------------------
    private final static Icon m_icons[] = { kbxMdrInfoUtil.m_iconEnum };

    //-----------------------------  Members  ------------------------------
    private String m_value = null;

    //------------------------------  Trace  -------------------------------
    private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);


    //---------------------------  Public Methods  -------------------------
    public kbxMdrNodeXmlEnumeration(String value) {

        m_value = value;

    }

    public String getName() {
        return m_value;
    }

    public Icon[] getIcons(boolean expanded) {
        // Every instance returns the same static array whatever the expansion state, so a change
        // to it would show on all enumeration nodes.
        return m_icons;
    }

    public JComponent getInfoMini(TreePath path) {

        kbxBox box = kbxBox.createVerticalBox();
        box.add(kbxMdrInfoUtil.createMiniInfoHeader("Enumeration Item"));
        box.add(new kbxLabel("\"" + m_value + "\""));

        return box;
    }

    public kbxNameValuePair[] getInfoDetails(TreePath path) {

        kbxNameValuePair details[] = {
            new kbxNameValuePair("Value", m_value),
        };

        return details;
    }

    public String getActionString(TreePath path) {
        // Quotes are added here too, so a value abc yields "abc", and a null value yields the
        // quoted text null.
        return "\"" + m_value + "\"";
    }

    public Vector getChildren() {
        // Null, not an empty vector, marks the node as having no children.
        return null;
    }


}
