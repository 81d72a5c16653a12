/*
 * A JPanel whose two constructors mirror JPanel's and log constructor entry and exit through one
 * static trace shared by all instances.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class kbxPanel extends JPanel implements kbxRomConstantPool {

	public kbxPanel()
	{
		super();
		m_oRas.EntryConstructor(this);
		m_oRas.ExitConstructor();
	}

	public kbxPanel(LayoutManager oLayoutManager)
	{
		super(oLayoutManager);
		// The "LayoutManager" tag must match the exit call below, so the trace can tell this
		// constructor apart from the no-argument one.
		m_oRas.EntryConstructor(this, "LayoutManager");
		m_oRas.ExitConstructor("LayoutManager");
	}

	// Data Members
	// ---------------
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxPanel");

}
