/*
 * Leaf tree node for one default value string of a primitive field, created by the primitive
 * node's child builder. Its name is the raw value, while the mini panel and action string wrap it
 * in double quotes. The detail list holds a single Value pair.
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

public class kbxMdrNodeRawDefValue implements kbxTree.MultiIconNode, kbxMdrInfoTree.Node {
	public static final String	CLASSID		= kbxMdrNodeRawDefValue.class.getName();

	/**
	 * Shared by every instance and returned for both the expanded and the collapsed state.
	 */
	private static final Icon	m_icons[]	= new Icon[] { kbxMdrInfoUtil.m_iconValConstr };

	private String				m_value		= null;

	private static kbxRasTrace	m_ras		= new kbxRasTrace(CLASSID);

	/**
	 * Constructs a new raw default value node.
	 */
	public kbxMdrNodeRawDefValue(String value) {
		m_value = value;
	}

	//
	// MdrInfoTree.Node interface
	//
	public String getName() {
		return m_value;
	}

	public Icon[] getIcons(boolean expanded) {
		return m_icons;
	}

	public JComponent getInfoMini(TreePath path) {
		kbxBox retn = kbxBox.createVerticalBox();
		retn.add(kbxMdrInfoUtil.createMiniInfoHeader("Default Value"));

		StringBuffer buf = new StringBuffer();
		buf.append('\"');
		// A value abc reads as "abc" in quotes; a null value is appended as the four letters null,
		// so it reads as "null".
		buf.append(m_value);
		buf.append('\"');
		retn.add(new kbxLabel(buf.toString()));

		return retn;
	}

	public kbxNameValuePair[] getInfoDetails(TreePath path) {
		return new kbxNameValuePair[] { new kbxNameValuePair("Value", m_value)
		};
	}

	public String getActionString(TreePath path) {
		StringBuffer retn = new StringBuffer();
		retn.append('\"');
		retn.append(m_value);
		retn.append('\"');
		return retn.toString();
	}

	public Vector getChildren() {
		// Returns null rather than an empty vector; this node builds no children.
		return null;
	}

}
