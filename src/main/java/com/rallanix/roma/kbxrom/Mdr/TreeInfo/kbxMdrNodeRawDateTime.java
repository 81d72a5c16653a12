/*
 * Shows a date/time primitive field as a raw tree node, adding only the date/time icon and the
 * type label "Date/Time" that the inherited constructor and info panel use.
 */
package com.rallanix.roma.kbxrom.Mdr.TreeInfo;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrDateTimePrimitive;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroupItem;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import javax.swing.Icon;

/*
 * Raw Date-Time node
 * 
 */
public class kbxMdrNodeRawDateTime extends kbxMdrNodeRawPrimitive {
	public static final String				CLASSID		= kbxMdrNodeRawDateTime.class.
																  getName();

	private static kbxRasTrace				m_ras		= new kbxRasTrace(CLASSID);

	/**
	 * Constructs a new raw date/time node.
	 */
	public kbxMdrNodeRawDateTime(kbxMdrDateTimePrimitive date, kbxMdrGroupItem meta) {
		super(date, meta);
	}

	//
	// protected methods
	//
	protected Icon getTypeIcon() {
		// Read during the superclass constructor, before this constructor's body runs, so it must
		// rely on static state only.
		return kbxMdrInfoUtil.m_iconDateTime;
	}

	protected String getTypeName() {
		return "Date/Time";
	}

}
