/*
 * Builds a tab that shows one labelled spinner for a cost class, starting at 100 with a maximum of
 * 255, pinned to the top of the tab. Callers read the current spinner value with getCostClass and
 * load a stored attribute into it with setCostClass. The constructor and both methods log entry
 * and exit through one static trace object shared by every instance.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementStanza;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxSpinner;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JTabbedPane;

public class kbxCostTab extends kbxTab
{
	public kbxCostTab(kbxBaseTabDialog parentDialog, JTabbedPane pane)
	{
		super(parentDialog, pane);
		m_oRas.Entry("kbxCostTab");
		GridBagConstraints otherPanelConstraints = new GridBagConstraints();

		m_lblCostClass = new kbxLabel(kbxResources.getString(kbxBusinessElementStanza.COST_CLASS_DISPLAY));
		m_spcCostClass = new kbxSpinner();
		m_spcCostClass.setName("kbxCostTab.m_spcCostClass");
		m_spcCostClass.setValue(iDEFAULTCLASS);
		m_spcCostClass.setMax(iMAXCLASS);
		m_spcCostClass.setToolTipText(kbxResources.getString(COSTCLASS_TIP));

		kbxPanel otherPanel = new kbxPanel(new GridBagLayout());
		otherPanelConstraints.insets = new Insets(10, 15, 10, 15);
		// The label is added with insets of 30 top, 15 left, 10 bottom and 15 right.
		otherPanelConstraints.insets.top += 20;
		otherPanelConstraints.anchor = GridBagConstraints.WEST;
		otherPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
		otherPanelConstraints.gridy = 0;
		otherPanelConstraints.gridx = 0;
		otherPanelConstraints.gridheight = 1;
		otherPanelConstraints.gridwidth = 1;
		otherPanelConstraints.weighty = 0.0;
		otherPanelConstraints.weightx = 0.0;
		otherPanel.add(m_lblCostClass, otherPanelConstraints);
		// The spinner reuses the same constraints object, so only the fields changed below differ:
		// it sits in column 1, spans two columns and gets a right inset of 390.
		++otherPanelConstraints.gridx;
		otherPanelConstraints.gridwidth = 2;
		otherPanelConstraints.anchor = GridBagConstraints.EAST;
		otherPanelConstraints.insets.right += 375;
		// Only the spinner has a nonzero horizontal weight, so any extra width goes to its column.
		otherPanelConstraints.weightx = 1.1;
		otherPanel.add(m_spcCostClass, otherPanelConstraints);

		setLayout(new BorderLayout());
		add(BorderLayout.NORTH, otherPanel);
		m_oRas.ExitVoid("kbxCostTab");
	}

	public int getCostClass()
	{
		int iAns = m_spcCostClass.getValue();
		return m_oRas.InOutInt("getCostClass", iAns);
	}

	public void setCostClass(kbxIntAttribute costClass)
	{
		m_oRas.Entry("setCostClass");
		// costClass must not be null, because getInt is called on it directly.
		m_spcCostClass.setValue(costClass.getInt());
		m_oRas.ExitVoid("setCostClass");
	}

	//--- Attributes ---
	//--- Private Class Data ---
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxCostTab");

	//--- Private Data ---
	private kbxLabel m_lblCostClass = null;
	/**
	 * The spinner alone holds the value, with no separate field kept in step.
	 */
	private kbxSpinner m_spcCostClass = null;

	// --- Constants ---
	private static final int iDEFAULTCLASS = 100;
	private static final int iMAXCLASS = 255;
	public static final String CLASSID = "1CstTb";
	/**
	 * The tooltip resource key is CLASSID with "1" appended, giving "1CstTb1".
	 */
	public static final String COSTCLASS_TIP = CLASSID + "1";
}
