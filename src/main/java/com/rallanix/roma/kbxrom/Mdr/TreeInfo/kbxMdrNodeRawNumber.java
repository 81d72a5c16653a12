/*
 * Shows a number primitive field as a raw tree node, adding only the number icon and the type
 * label "Number" to the inherited raw field behaviour.
 */
package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroupItem;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrNumberPrimitive;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import javax.swing.Icon;

/*
 * Raw Number node
 * 
 */
public class kbxMdrNodeRawNumber extends kbxMdrNodeRawPrimitive {
	public static final String	CLASSID	= kbxMdrNodeRawNumber.class.getName();

	private static kbxRasTrace	m_ras	= new kbxRasTrace(CLASSID);

	/**
	 * Constructs a new raw number node.
	 */
	public kbxMdrNodeRawNumber(kbxMdrNumberPrimitive number, kbxMdrGroupItem meta) {
		super(number, meta);
	}

	//
	// protected methods
	//
	protected Icon getTypeIcon() {
		// Runs inside the base constructor before this constructor's body, so it returns a static
		// icon.
		return kbxMdrInfoUtil.m_iconNumber;
	}

	protected String getTypeName() {
		return "Number";
	}

}
