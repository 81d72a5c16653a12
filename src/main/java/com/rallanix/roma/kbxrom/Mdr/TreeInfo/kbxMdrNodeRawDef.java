/*
 * Base for raw field nodes. It holds a field definition and an optional group item, takes the node
 * name and icons from them when built, and fills the mini info panel and detail pairs. Subclasses
 * supply the type icon and type name, and the constructor calls getTypeIcon before any subclass
 * constructor body runs. When a group item is present, its name, cardinality and display pairs
 * come before those of the definition.
 */
package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrDataDef;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroupItem;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.tree.TreePath;

public abstract class kbxMdrNodeRawDef extends kbxMdrNodeFormat {
	public static final String	CLASSID	= kbxMdrNodeRawDef.class.getName();

	protected kbxMdrDataDef		m_def	= null;
	protected kbxMdrGroupItem	m_item	= null;

	private static kbxRasTrace	m_ras	= new kbxRasTrace(CLASSID);

	/**
	 * Constructs a new raw node.
	 */
	public kbxMdrNodeRawDef(kbxMdrDataDef def, kbxMdrGroupItem meta) {
		m_def = def;
		m_item = meta;

		// The item name wins; without an item the definition's name is used, and the definition is
		// read later in getInfoMini either way, so it must not be null.
		if (m_item != null)
			m_name = m_item.getItemName();
		else
			m_name = m_def.getName();

		//
		// set up the node icons, dependent on the sub-class
		//
		Icon icon = getTypeIcon();
		m_icons = new Icon[] { icon };
		if (m_item != null) {
			int maxOccurrences = m_item.getCardinality().getMax();
			// A maximum above one, or exactly -1, appends the array icon: max 1 keeps one icon,
			// while max 5 or -1 gives two.
			if ((maxOccurrences > 1) || (maxOccurrences == -1))
				appendIcon(kbxMdrInfoUtil.m_iconArray);
		}
	}

	/**
	 * Builds the mini info panel for the current node.
	 */
	public JComponent getInfoMini(TreePath path) {
		kbxBox retn = kbxBox.createVerticalBox();
		retn.add(kbxMdrInfoUtil.createMiniInfoHeader("Raw Field"));
		retn.add(new kbxLabel("Field: " + getActionString(path)));

		StringBuffer buf = new StringBuffer("Type: " + getTypeName());

		//
		// add occurrence information if this is a group element
		//
		if (m_item != null) {
			// Cardinality text appears only for nodes built with a group item.
			buf.append("; Cardinality: ");
			buf.append(kbxMdrInfoUtil.calcOccursString(m_item.getCardinality()));
		}

		retn.add(new kbxLabel(buf.toString()));

		JComponent description = calcInfoMiniDescription(m_def.getDescription());
		if (description != null)
			retn.add(description);

		return retn;
	}

	/**
	 * Adds the item's pairs when an item exists, otherwise a Name and a Description pair, and then
	 * the definition's own pairs in every case, in that order.
	 */
	protected void fillDetails(Vector details) {
		if (m_item != null) {
			// add the metadata name/value pairs
			kbxNameValuePair nvps[] = m_item.getDisplayNameValues();
			for (int nvpsIndex = 0; nvpsIndex < nvps.length; nvpsIndex++)
				details.add(nvps[nvpsIndex]);
		} else {
			details.add(new kbxNameValuePair("Name", m_name));
			details.add(new kbxNameValuePair("Description", m_def.getDescription()));
		}

		//
		// add the data name/value pairs
		//
		kbxNameValuePair nvps[] = m_def.getDisplayNameValues();
		for (int nvpsIndex = 0; nvpsIndex < nvps.length; nvpsIndex++)
			details.add(nvps[nvpsIndex]);
	}

	protected abstract Icon getTypeIcon();

	protected abstract String getTypeName();

}
