/*
 * Leaf tree node for one restriction value of a primitive field, built from the restriction item's
 * data string. It mirrors the default value node: the raw string is the name, and the mini panel
 * and action string wrap it in double quotes. The detail list holds a single Value pair.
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

public class kbxMdrNodeRawRestriction implements kbxTree.MultiIconNode, kbxMdrInfoTree.Node {
	public static final String	CLASSID		= kbxMdrNodeRawRestriction.class.getName();

	/**
	 * One icon array shared by every instance and returned whatever the expanded flag is.
	 */
	private static final Icon	m_icons[]	= new Icon[] { kbxMdrInfoUtil.m_iconEnum
											};

	private String				m_value		= null;

	private static kbxRasTrace	m_ras		= new kbxRasTrace(CLASSID);

	/**
	 * Constructs a new raw restriction node.
	 */
	public kbxMdrNodeRawRestriction(String restriction) {
		m_value = restriction;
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
		retn.add(kbxMdrInfoUtil.createMiniInfoHeader("Restriction Item"));

		StringBuffer buf = new StringBuffer();
		buf.append('\"');
		// A value A reads as "A" in quotes; a null value prints as null between the quotes.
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
		// Returns null, not an empty vector; no children are built for a restriction.
		return null;
	}

}
