/*
 * Shows a string primitive field as a raw tree node; beyond the constructor it only names its type
 * "String" and picks the string icon, which the inherited code displays.
 */
package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroupItem;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrStringPrimitive;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import javax.swing.Icon;

/*
 * Raw String node
 * 
 */
public class kbxMdrNodeRawString extends kbxMdrNodeRawPrimitive {
	public static final String	CLASSID	= kbxMdrNodeRawString.class.getName();

	private static kbxRasTrace	m_ras	= new kbxRasTrace(CLASSID);

	/**
	 * Constructs a new raw string node.
	 */
	public kbxMdrNodeRawString(kbxMdrStringPrimitive string, kbxMdrGroupItem meta) {
		super(string, meta);
	}

	//
	// protected methods
	//
	protected Icon getTypeIcon() {
		// Called from the superclass constructor, so only static state is usable here.
		return kbxMdrInfoUtil.m_iconString;
	}

	protected String getTypeName() {
		return "String";
	}

}
