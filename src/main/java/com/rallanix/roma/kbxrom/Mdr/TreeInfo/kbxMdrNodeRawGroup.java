/*
 * Raw node for a group definition whose children are the group's items, each turned into a raw
 * node of the matching kind. Child building recurses through nested groups, because an item whose
 * definition is a group yields another node of this class. The icon and type name are fixed group
 * values used by the base constructor and the info panel.
 */
package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrBinaryPrimitive;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrDataDef;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrDateTimePrimitive;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroup;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroupItem;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrNumberPrimitive;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrStringPrimitive;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.tree.TreePath;

/*
 * Raw Group node
 * 
 */
public class kbxMdrNodeRawGroup extends kbxMdrNodeRawDef {
	public static final String	CLASSID	= kbxMdrNodeRawGroup.class.getName();

	private static kbxRasTrace	m_ras	= new kbxRasTrace(CLASSID);

	/**
	 * Constructs a new raw group node.
	 */
	public kbxMdrNodeRawGroup(kbxMdrGroup def, kbxMdrGroupItem meta) {
		super(def, meta);
	}

	public JComponent getInfoMini(TreePath path) {
		// Adds nothing to the inherited panel, so a group shows the same header, type and
		// cardinality text as other raw fields.
		return super.getInfoMini(path);
	}

	protected void fillChildren(Vector children) {
		// The cast holds because the only constructor accepts a group definition.
		kbxMdrGroupItem groupItems[] = ((kbxMdrGroup) m_def).getGroupItems();
		for (int i = 0; i < groupItems.length; ++i) {
			kbxMdrGroupItem curMeta = groupItems[i];
			kbxMdrDataDef curDef = curMeta.getDefinition().getMdrDataDef();

			// Each child gets its own group item as metadata, so its name and cardinality come
			// from that item. A definition that matches none of the five kinds adds no child.
			if (curDef instanceof kbxMdrStringPrimitive)
				children.addElement(new kbxMdrNodeRawString((kbxMdrStringPrimitive) curDef, curMeta));
			else if (curDef instanceof kbxMdrBinaryPrimitive)
				children.addElement(new kbxMdrNodeRawBinary((kbxMdrBinaryPrimitive) curDef, curMeta));
			else if (curDef instanceof kbxMdrNumberPrimitive)
				children.addElement(new kbxMdrNodeRawNumber((kbxMdrNumberPrimitive) curDef, curMeta));
			else if (curDef instanceof kbxMdrDateTimePrimitive)
				children.addElement(new kbxMdrNodeRawDateTime((kbxMdrDateTimePrimitive) curDef, curMeta));
			else if (curDef instanceof kbxMdrGroup)
				children.addElement(new kbxMdrNodeRawGroup((kbxMdrGroup) curDef, curMeta));
		}
	}

	//
	// protected methods
	//
	protected Icon getTypeIcon() {
		return kbxMdrInfoUtil.m_iconGroup;
	}

	protected String getTypeName() {
		return "Group";
	}

}
