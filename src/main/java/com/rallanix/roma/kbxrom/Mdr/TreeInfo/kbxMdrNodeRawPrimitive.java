/*
 * Base for raw primitive field nodes, whose children are one default value node and one node for
 * each restriction value.
 */
package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroupItem;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrPrimitive;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrRestrictionItem;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

/*
 * Raw Primitive node
 * 
 */
public abstract class kbxMdrNodeRawPrimitive extends kbxMdrNodeRawDef {
	public static final String	CLASSID	= kbxMdrNodeRawPrimitive.class.getName();

	private static kbxRasTrace	m_ras	= new kbxRasTrace(CLASSID);

	/**
	 * Constructs a new raw node.
	 */
	public kbxMdrNodeRawPrimitive(kbxMdrPrimitive def, kbxMdrGroupItem meta) {
		super(def, meta);
	}

	protected void fillChildren(Vector children) {
		// The cast holds because the only constructor takes a primitive definition.
		kbxMdrPrimitive pri = (kbxMdrPrimitive) m_def;

		//
		// add child for default value
		//
		if (!pri.isDefaultValueNull())
			children.addElement(new kbxMdrNodeRawDefValue(pri.getDefaultValue()));

		//
		// add nodes for each restriction value
		//
		kbxMdrRestrictionItem restrictions[] = pri.getRestrictions();
		for (int i = 0; i < restrictions.length; ++i)
			children.addElement(new kbxMdrNodeRawRestriction(restrictions[i].getData()));
	}

}
