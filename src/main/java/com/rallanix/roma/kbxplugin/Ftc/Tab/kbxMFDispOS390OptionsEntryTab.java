/*
 * Builds a data-entry tab out of three stacked grid-bag panels of label/input pairs, then moves
 * values between those inputs and a kbxFCMtoFNameValueListAttr model. The constructor lays out
 * every control. The two populate methods then fill the two combo boxes from lists the model
 * supplies. setData copies model values into the controls, and getData copies the current control
 * contents back into the model as strings. The combo boxes should be populated before setData
 * runs, because the selection is matched against the loaded items. validateInput accepts every
 * input, and after dispose the controls are gone, so none of the other methods may run.
 */
package com.rallanix.roma.kbxplugin.Ftc.Tab;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCMtoFNameValueListAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/** 
 * This class implements the data entry screen for OS/390 dataset options.
 *
 */

public class kbxMFDispOS390OptionsEntryTab extends kbxTab
		implements kbxFCConstantPool
{

	/**
	 * m_MainPanel holds the upper, middle and lower panels in one column at rows 0, 1 and 2; the
	 * four panel fields are protected, unlike the private controls, so subclasses can reach the
	 * containers.
	 */
	protected kbxPanel		m_MainPanel = null;
	protected kbxPanel		m_UpperPanel = null;
	protected kbxPanel		m_MiddlePanel = null;
	protected kbxPanel		m_LowerPanel = null;

	/** rasTrace object */
	private static kbxRasTrace	m_oRas = new kbxRasTrace("kbxMFDispOS390OptionsEntryTab");

	// UpperPanel Components
	private kbxLabel		m_lblRecFormat = null;
	/**
	 * Starts with no items; populateRecordFormat must load it before setData can select a value or
	 * getData can return one.
	 */
	private kbxComboBox		m_cmbRecFormat = null;

	// MiddlePanel Components
	private kbxLabel		m_lblLogicalRecLength = null;
	/**
	 * Despite the int field type, its contents travel to and from the model only as text, through
	 * setText and getText.
	 */
	private kbxIntField		m_txtLogicalRecLength = null;
	private kbxLabel		m_lblBlocksize = null;
	private kbxIntField		m_txtBlocksize = null;
	private kbxLabel		m_lblUnit = null;
	private kbxTextField	m_txtUnit = null;
	private kbxLabel		m_lblVolumeSNo = null;
	/**
	 * Free-text field copied verbatim to the model by getData, with no trimming or checks.
	 */
	private kbxTextField	m_txtVolumeSNo = null;

	// LowerPanel Components
	private kbxLabel		m_lblPrimarySpaceAlloc = null;
	/**
	 * Like the other int fields, its value reaches the model as the raw string from getText.
	 */
	private kbxIntField		m_txtPrimarySpaceAlloc = null;
	private kbxLabel		m_lblSecondarySpaceAlloc = null;
	private kbxIntField		m_txtSecondarySpaceAlloc = null;
	private kbxLabel		m_lblSpaceAllocUnit = null;
	/**
	 * Filled only by populateSpaceAllocationUnit; until then it has no items to select.
	 */
	private kbxComboBox		m_cmbSpaceAllocUnit = null;
	private kbxLabel		m_lblMgmtClass = null;
	private kbxTextField	m_txtMgmtClass = null;
	private kbxLabel		m_lblStorageClass = null;
	/**
	 * Last row of the lower panel (gridy 4); getData passes its text straight to setStorageClass.
	 */
	private kbxTextField	m_txtStorageClass = null;

	/**
	 * Constructor used for initializing data.
	 *
	 * @param pOwner	kbxBaseTabDialog to handle Tabs.
	 */

	public kbxMFDispOS390OptionsEntryTab(kbxBaseTabDialog pOwner,
							 JTabbedPane pTab)
	{
		// The superclass constructor must run first, so the entry trace is logged only after the
		// tab base is built.
		super(pOwner, pTab);
		m_oRas.Entry("kbxMFDispOS390OptionsEntryTab");

		// One buffer is reused for every localized label text and tooltip looked up below.
		String strBuffer = null;

		m_MainPanel = new kbxPanel();
		GridBagLayout aMainPanelgbl = new GridBagLayout();
		GridBagConstraints aMainPanelgbc = new GridBagConstraints();
		m_MainPanel.setLayout(aMainPanelgbl);
		aMainPanelgbc.fill = GridBagConstraints.HORIZONTAL;
		// A titled border with an empty title draws a frame around all three sub-panels without
		// any caption text.
		m_MainPanel.setBorder(BorderFactory.createTitledBorder(""));

		// Initialize UpperPanel
		m_UpperPanel = new kbxPanel();
		GridBagLayout aUpperPanelgbl = new GridBagLayout();
		GridBagConstraints aUpperPanelgbc = new GridBagConstraints();
		m_UpperPanel.setLayout(aUpperPanelgbl);
		aUpperPanelgbc.fill = GridBagConstraints.HORIZONTAL;

		// Initialize RecFormat Label
		strBuffer = kbxResources.getString("FTC.ATT.00000T");
		m_lblRecFormat = new kbxLabel(strBuffer);
		// Every constraint field is reassigned for each control because the same
		// GridBagConstraints object is reused and any value left from the previous control would
		// otherwise carry over.
		aUpperPanelgbc.anchor = GridBagConstraints.WEST;
		aUpperPanelgbc.gridx = 0;
		// Row index 1 is the only row used in this panel; GridBagLayout gives empty rows no
		// height, so it renders the same as row 0.
		aUpperPanelgbc.gridy = 1;
		aUpperPanelgbc.gridheight = 1;
		aUpperPanelgbc.gridwidth = 1;
		// Label column weight 0.10 against field column weight 0.80 splits spare width 1:8. For
		// example, with 90 extra pixels the label column gets about 10 and the field column about
		// 80.
		aUpperPanelgbc.weightx = 0.10;
		aUpperPanelgbc.weighty = 0.0;
		aUpperPanelgbc.insets = new Insets(3,5,3,5);
		aUpperPanelgbl.setConstraints(m_lblRecFormat, aUpperPanelgbc);
		m_UpperPanel.add(m_lblRecFormat);

		// Initialize RecFormat Combo Box
		m_cmbRecFormat = new kbxComboBox();
		strBuffer = kbxResources.getString("FTC.CTL.00001E");
		m_cmbRecFormat.setToolTipText(strBuffer);
		aUpperPanelgbc.anchor = GridBagConstraints.EAST;
		aUpperPanelgbc.gridx = 1;
		aUpperPanelgbc.gridy = 1;
		aUpperPanelgbc.gridheight = 1;
		aUpperPanelgbc.gridwidth = 1;
		aUpperPanelgbc.weightx = 0.80;
		aUpperPanelgbc.weighty = 0.0;
		// Each sub-panel sizes its columns on its own, so these left insets (65 here, 28 in the
		// middle panel, 2 in the lower) are what set where each field column starts. Changing a
		// label text or an inset can shift that panel's fields out of line with the others.
		aUpperPanelgbc.insets = new Insets(3,65,3,10);
		aUpperPanelgbl.setConstraints(m_cmbRecFormat, aUpperPanelgbc);
		m_UpperPanel.add(m_cmbRecFormat);

		// Add UpperPanel to MainPanel
		aMainPanelgbc.anchor = GridBagConstraints.WEST;
		// The main panel's constraints are likewise fully reset for each sub-panel, because the
		// object is shared by all three.
		aMainPanelgbc.fill = GridBagConstraints.HORIZONTAL;
		aMainPanelgbc.gridx = 0;
		aMainPanelgbc.gridy = 0;
		aMainPanelgbc.gridheight=1;
		aMainPanelgbc.gridwidth=1;
		// With fill HORIZONTAL and weight 1.0, this sub-panel stretches to the main panel's full
		// width.
		aMainPanelgbc.weightx = 1.0;
		aMainPanelgbc.weighty = 0.0;
		aMainPanelgbc.insets = new Insets(3,5,3,5);
		aMainPanelgbl.setConstraints(m_UpperPanel, aMainPanelgbc);
		m_MainPanel.add(m_UpperPanel);

		// Initialize MiddlePanel
		m_MiddlePanel = new kbxPanel();
		GridBagLayout aMiddlePanelgbl = new GridBagLayout();
		GridBagConstraints aMiddlePanelgbc = new GridBagConstraints();
		m_MiddlePanel.setLayout(aMiddlePanelgbl);
		aMiddlePanelgbc.fill = GridBagConstraints.HORIZONTAL;

		// Initialize LogicalRecLength Label
		strBuffer = kbxResources.getString("FTC.ATT.00000U");
		m_lblLogicalRecLength = new kbxLabel(strBuffer);
		aMiddlePanelgbc.anchor = GridBagConstraints.WEST;
		aMiddlePanelgbc.gridx = 0;
		aMiddlePanelgbc.gridy = 0;
		aMiddlePanelgbc.gridheight = 1;
		aMiddlePanelgbc.gridwidth = 1;
		aMiddlePanelgbc.weightx = 0.1;
		aMiddlePanelgbc.weighty = 0.0;
		aMiddlePanelgbc.insets = new Insets(3,5,3,5);
		aMiddlePanelgbl.setConstraints(m_lblLogicalRecLength,aMiddlePanelgbc);
		m_MiddlePanel.add(m_lblLogicalRecLength);

		// Initialize LogicalRecLength Text Field
		m_txtLogicalRecLength = new kbxIntField();
		strBuffer = kbxResources.getString("FTC.CTL.00001F");
		m_txtLogicalRecLength.setToolTipText(strBuffer);
		aMiddlePanelgbc.anchor = GridBagConstraints.EAST;
		// Fill is reasserted as HORIZONTAL so the field stretches across its cell even though only
		// the anchor and weights alternate between labels and fields.
		aMiddlePanelgbc.fill = GridBagConstraints.HORIZONTAL;
		aMiddlePanelgbc.gridx = 1;
		aMiddlePanelgbc.gridy = 0;
		aMiddlePanelgbc.gridheight = 1;
		aMiddlePanelgbc.gridwidth = 1;
		aMiddlePanelgbc.weightx = 0.80;
		aMiddlePanelgbc.weighty = 0.0;
		// The 28-pixel left inset applies to all four fields of the middle panel, keeping them in
		// one aligned column.
		aMiddlePanelgbc.insets = new Insets(3,28,3,10);
		aMiddlePanelgbl.setConstraints(m_txtLogicalRecLength,aMiddlePanelgbc);
		m_MiddlePanel.add(m_txtLogicalRecLength);

		// Initialize Blocksize Label
		strBuffer = kbxResources.getString("FTC.ATT.00000V");
		m_lblBlocksize = new kbxLabel(strBuffer);
		aMiddlePanelgbc.anchor = GridBagConstraints.WEST;
		aMiddlePanelgbc.gridx = 0;
		aMiddlePanelgbc.gridy = 1;
		aMiddlePanelgbc.gridheight = 1;
		aMiddlePanelgbc.gridwidth = 1;
		aMiddlePanelgbc.weightx = 0.1;
		aMiddlePanelgbc.weighty = 0.0;
		aMiddlePanelgbc.insets = new Insets(3,5,3,5);
		aMiddlePanelgbl.setConstraints(m_lblBlocksize,aMiddlePanelgbc);
		m_MiddlePanel.add(m_lblBlocksize);

		// Initialize Blocksize Text Field
		m_txtBlocksize = new kbxIntField();
		strBuffer = kbxResources.getString("FTC.CTL.00001G");
		m_txtBlocksize.setToolTipText(strBuffer);
		aMiddlePanelgbc.anchor = GridBagConstraints.EAST;
		aMiddlePanelgbc.fill = GridBagConstraints.HORIZONTAL;
		aMiddlePanelgbc.gridx = 1;
		aMiddlePanelgbc.gridy = 1;
		aMiddlePanelgbc.gridheight = 1;
		aMiddlePanelgbc.gridwidth = 1;
		aMiddlePanelgbc.weightx = 0.80;
		aMiddlePanelgbc.weighty = 0.0;
		aMiddlePanelgbc.insets = new Insets(3,28,3,10);
		aMiddlePanelgbl.setConstraints(m_txtBlocksize,aMiddlePanelgbc);
		m_MiddlePanel.add(m_txtBlocksize);

		// Initialize Unit Label
		strBuffer = kbxResources.getString("FTC.ATT.00000W");
		m_lblUnit = new kbxLabel(strBuffer);
		aMiddlePanelgbc.anchor = GridBagConstraints.WEST;
		aMiddlePanelgbc.gridx = 0;
		aMiddlePanelgbc.gridy = 2;
		aMiddlePanelgbc.gridheight = 1;
		aMiddlePanelgbc.gridwidth = 1;
		aMiddlePanelgbc.weightx = 0.1;
		aMiddlePanelgbc.weighty = 0.0;
		aMiddlePanelgbc.insets = new Insets(3,5,3,5);
		aMiddlePanelgbl.setConstraints(m_lblUnit,aMiddlePanelgbc);
		m_MiddlePanel.add(m_lblUnit);

		// Initialize Unit Text Field
		m_txtUnit = new kbxTextField();
		strBuffer = kbxResources.getString("FTC.CTL.00001H");
		m_txtUnit.setToolTipText(strBuffer);
		aMiddlePanelgbc.anchor = GridBagConstraints.EAST;
		aMiddlePanelgbc.fill = GridBagConstraints.HORIZONTAL;
		aMiddlePanelgbc.gridx = 1;
		aMiddlePanelgbc.gridy = 2;
		aMiddlePanelgbc.gridheight = 1;
		aMiddlePanelgbc.gridwidth = 1;
		aMiddlePanelgbc.weightx = 0.80;
		aMiddlePanelgbc.weighty = 0.0;
		aMiddlePanelgbc.insets = new Insets(3,28,3,10);
		aMiddlePanelgbl.setConstraints(m_txtUnit,aMiddlePanelgbc);
		m_MiddlePanel.add(m_txtUnit);

		// Initialize Volume Serial No Label
		strBuffer = kbxResources.getString("FTC.ATT.00000X");
		m_lblVolumeSNo = new kbxLabel(strBuffer);
		aMiddlePanelgbc.anchor = GridBagConstraints.WEST;
		aMiddlePanelgbc.gridx = 0;
		aMiddlePanelgbc.gridy = 3;
		aMiddlePanelgbc.gridheight = 1;
		aMiddlePanelgbc.gridwidth = 1;
		aMiddlePanelgbc.weightx = 0.1;
		aMiddlePanelgbc.weighty = 0.0;
		aMiddlePanelgbc.insets = new Insets(3,5,3,5);
		aMiddlePanelgbl.setConstraints(m_lblVolumeSNo,aMiddlePanelgbc);
		m_MiddlePanel.add(m_lblVolumeSNo);

		// Initialize VolumeSNo Text Field
		m_txtVolumeSNo = new kbxTextField();
		strBuffer = kbxResources.getString("FTC.CTL.00001I");
		m_txtVolumeSNo.setToolTipText(strBuffer);
		aMiddlePanelgbc.anchor = GridBagConstraints.EAST;
		aMiddlePanelgbc.fill = GridBagConstraints.HORIZONTAL;
		aMiddlePanelgbc.gridx = 1;
		aMiddlePanelgbc.gridy = 3;
		aMiddlePanelgbc.gridheight = 1;
		aMiddlePanelgbc.gridwidth = 1;
		aMiddlePanelgbc.weightx = 0.80;
		aMiddlePanelgbc.weighty = 0.0;
		aMiddlePanelgbc.insets = new Insets(3,28,3,10);
		aMiddlePanelgbl.setConstraints(m_txtVolumeSNo,aMiddlePanelgbc);
		m_MiddlePanel.add(m_txtVolumeSNo);

		// Add MiddlePanel to MainPanel
		aMainPanelgbc.anchor = GridBagConstraints.WEST;
		aMainPanelgbc.fill = GridBagConstraints.HORIZONTAL;
		aMainPanelgbc.gridx = 0;
		aMainPanelgbc.gridy = 1;
		aMainPanelgbc.gridheight=1;
		aMainPanelgbc.gridwidth=1;
		aMainPanelgbc.weightx = 1.0;
		aMainPanelgbc.weighty = 0.0;
		aMainPanelgbc.insets = new Insets(3,5,3,5);
		aMainPanelgbl.setConstraints(m_MiddlePanel, aMainPanelgbc);
		m_MainPanel.add(m_MiddlePanel);

		// Initialize LowerPanel
		m_LowerPanel = new kbxPanel();
		GridBagLayout aLowerPanelgbl = new GridBagLayout();
		GridBagConstraints aLowerPanelgbc = new GridBagConstraints();
		m_LowerPanel.setLayout(aLowerPanelgbl);
		aLowerPanelgbc.fill = GridBagConstraints.HORIZONTAL;

		// Initialize PrimarySpaceAlloc Label
		strBuffer = kbxResources.getString("FTC.ATT.00000Y");
		m_lblPrimarySpaceAlloc = new kbxLabel(strBuffer);
		aLowerPanelgbc.anchor = GridBagConstraints.WEST;
		aLowerPanelgbc.gridx = 0;
		aLowerPanelgbc.gridy = 0;
		aLowerPanelgbc.gridheight = 1;
		aLowerPanelgbc.gridwidth = 1;
		aLowerPanelgbc.weightx = 0.1;
		aLowerPanelgbc.weighty = 0.0;
		aLowerPanelgbc.insets = new Insets(3,5,3,5);
		aLowerPanelgbl.setConstraints(m_lblPrimarySpaceAlloc,aLowerPanelgbc);
		m_LowerPanel.add(m_lblPrimarySpaceAlloc);

		// Initialize PrimarySpaceAlloc Text Field
		m_txtPrimarySpaceAlloc = new kbxIntField();
		strBuffer = kbxResources.getString("FTC.CTL.00001J");
		m_txtPrimarySpaceAlloc.setToolTipText(strBuffer);
		aLowerPanelgbc.anchor = GridBagConstraints.EAST;
		aLowerPanelgbc.fill = GridBagConstraints.HORIZONTAL;
		aLowerPanelgbc.gridx = 1;
		aLowerPanelgbc.gridy = 0;
		aLowerPanelgbc.gridheight = 1;
		aLowerPanelgbc.gridwidth = 1;
		aLowerPanelgbc.weightx = 0.80;
		aLowerPanelgbc.weighty = 0.0;
		// The lower panel's fields use a 2-pixel left inset. Its labels are probably longer, so
		// its field column already begins further right without extra padding.
		aLowerPanelgbc.insets = new Insets(3,2,3,10);
		aLowerPanelgbl.setConstraints(m_txtPrimarySpaceAlloc,aLowerPanelgbc);
		m_LowerPanel.add(m_txtPrimarySpaceAlloc);

		// Initialize SecondarySpaceAlloc Label
		strBuffer = kbxResources.getString("FTC.ATT.00000Z");
		m_lblSecondarySpaceAlloc = new kbxLabel(strBuffer);
		aLowerPanelgbc.anchor = GridBagConstraints.WEST;
		aLowerPanelgbc.gridx = 0;
		aLowerPanelgbc.gridy = 1;
		aLowerPanelgbc.gridheight = 1;
		aLowerPanelgbc.gridwidth = 1;
		aLowerPanelgbc.weightx = 0.1;
		aLowerPanelgbc.weighty = 0.0;
		aLowerPanelgbc.insets = new Insets(3,5,3,5);
		aLowerPanelgbl.setConstraints(m_lblSecondarySpaceAlloc,aLowerPanelgbc);
		m_LowerPanel.add(m_lblSecondarySpaceAlloc);

		// Initialize SecondarySpaceAlloc Text Field
		m_txtSecondarySpaceAlloc = new kbxIntField();
		strBuffer = kbxResources.getString("FTC.CTL.00001K");
		m_txtSecondarySpaceAlloc.setToolTipText(strBuffer);
		aLowerPanelgbc.anchor = GridBagConstraints.EAST;
		aLowerPanelgbc.fill = GridBagConstraints.HORIZONTAL;
		aLowerPanelgbc.gridx = 1;
		aLowerPanelgbc.gridy = 1;
		aLowerPanelgbc.gridheight = 1;
		aLowerPanelgbc.gridwidth = 1;
		aLowerPanelgbc.weightx = 0.80;
		aLowerPanelgbc.weighty = 0.0;
		aLowerPanelgbc.insets = new Insets(3,2,3,10);
		aLowerPanelgbl.setConstraints(m_txtSecondarySpaceAlloc,aLowerPanelgbc);
		m_LowerPanel.add(m_txtSecondarySpaceAlloc);

		// Initialize SpaceAllocUnit Label
		strBuffer = kbxResources.getString("FTC.ATT.000010");
		m_lblSpaceAllocUnit = new kbxLabel(strBuffer);
		aLowerPanelgbc.anchor = GridBagConstraints.WEST;
		aLowerPanelgbc.gridx = 0;
		aLowerPanelgbc.gridy = 2;
		aLowerPanelgbc.gridheight = 1;
		aLowerPanelgbc.gridwidth = 1;
		aLowerPanelgbc.weightx = 0.1;
		aLowerPanelgbc.weighty = 0.0;
		aLowerPanelgbc.insets = new Insets(3,5,3,5);
		aLowerPanelgbl.setConstraints(m_lblSpaceAllocUnit,aLowerPanelgbc);
		m_LowerPanel.add(m_lblSpaceAllocUnit);

		// Initialize SpaceAllocUnit Combo Box
		m_cmbSpaceAllocUnit = new kbxComboBox();
		strBuffer = kbxResources.getString("FTC.CTL.00001L");
		m_cmbSpaceAllocUnit.setToolTipText(strBuffer);
		aLowerPanelgbc.anchor = GridBagConstraints.EAST;
		aLowerPanelgbc.fill = GridBagConstraints.HORIZONTAL;
		aLowerPanelgbc.gridx = 1;
		aLowerPanelgbc.gridy = 2;
		aLowerPanelgbc.gridheight = 1;
		aLowerPanelgbc.gridwidth = 1;
		aLowerPanelgbc.weightx = 0.80;
		aLowerPanelgbc.weighty = 0.0;
		aLowerPanelgbc.insets = new Insets(3,2,3,10);
		aLowerPanelgbl.setConstraints(m_cmbSpaceAllocUnit,aLowerPanelgbc);
		m_LowerPanel.add(m_cmbSpaceAllocUnit);

		// Initialize Mgmt class Label
		strBuffer = kbxResources.getString("FTC.ATT.00001B");
		m_lblMgmtClass = new kbxLabel(strBuffer);
		aLowerPanelgbc.anchor = GridBagConstraints.WEST;
		aLowerPanelgbc.gridx = 0;
		aLowerPanelgbc.gridy = 3;
		aLowerPanelgbc.gridheight = 1;
		aLowerPanelgbc.gridwidth = 1;
		aLowerPanelgbc.weightx = 0.1;
		aLowerPanelgbc.weighty = 0.0;
		aLowerPanelgbc.insets = new Insets(3,5,3,5);
		aLowerPanelgbl.setConstraints(m_lblMgmtClass,aLowerPanelgbc);
		m_LowerPanel.add(m_lblMgmtClass);

		// Initialize Mgmt class Text Field
		m_txtMgmtClass = new kbxTextField();
		strBuffer = kbxResources.getString("FTC.CTL.00001O");
		m_txtMgmtClass.setToolTipText(strBuffer);
		aLowerPanelgbc.anchor = GridBagConstraints.EAST;
		aLowerPanelgbc.fill = GridBagConstraints.HORIZONTAL;
		aLowerPanelgbc.gridx = 1;
		aLowerPanelgbc.gridy = 3;
		aLowerPanelgbc.gridheight = 1;
		aLowerPanelgbc.gridwidth = 1;
		aLowerPanelgbc.weightx = 0.80;
		aLowerPanelgbc.weighty = 0.0;
		aLowerPanelgbc.insets = new Insets(3,2,3,10);
		aLowerPanelgbl.setConstraints(m_txtMgmtClass,aLowerPanelgbc);
		m_LowerPanel.add(m_txtMgmtClass);

		// Initialize Storage class Label
		strBuffer = kbxResources.getString("FTC.ATT.00001C");
		m_lblStorageClass = new kbxLabel(strBuffer);
		aLowerPanelgbc.anchor = GridBagConstraints.WEST;
		aLowerPanelgbc.gridx = 0;
		aLowerPanelgbc.gridy = 4;
		aLowerPanelgbc.gridheight = 1;
		aLowerPanelgbc.gridwidth = 1;
		aLowerPanelgbc.weightx = 0.1;
		aLowerPanelgbc.weighty = 0.0;
		aLowerPanelgbc.insets = new Insets(3,5,3,5);
		aLowerPanelgbl.setConstraints(m_lblStorageClass,aLowerPanelgbc);
		m_LowerPanel.add(m_lblStorageClass);

		// Initialize Storage class Text Field
		m_txtStorageClass = new kbxTextField();
		strBuffer = kbxResources.getString("FTC.CTL.00001P");
		m_txtStorageClass.setToolTipText(strBuffer);
		aLowerPanelgbc.anchor = GridBagConstraints.EAST;
		aLowerPanelgbc.fill = GridBagConstraints.HORIZONTAL;
		aLowerPanelgbc.gridx = 1;
		aLowerPanelgbc.gridy = 4;
		aLowerPanelgbc.gridheight = 1;
		aLowerPanelgbc.gridwidth = 1;
		aLowerPanelgbc.weightx = 0.80;
		aLowerPanelgbc.weighty = 0.0;
		aLowerPanelgbc.insets = new Insets(3,2,3,10);
		aLowerPanelgbl.setConstraints(m_txtStorageClass,aLowerPanelgbc);
		m_LowerPanel.add(m_txtStorageClass);

		// Add LowerPanel to MainPanel
		aMainPanelgbc.anchor = GridBagConstraints.WEST;
		aMainPanelgbc.fill = GridBagConstraints.HORIZONTAL;
		aMainPanelgbc.gridx = 0;
		aMainPanelgbc.gridy = 2;
		aMainPanelgbc.gridheight=1;
		aMainPanelgbc.gridwidth=1;
		// Weight 0.0 here does not shrink the lower panel. A single column takes the largest
		// weight among its rows (1.0 from the upper and middle panels), and fill HORIZONTAL still
		// stretches it.
		aMainPanelgbc.weightx = 0.0;
		aMainPanelgbc.weighty = 0.0;
		aMainPanelgbc.insets = new Insets(3,5,3,5);
		aMainPanelgbl.setConstraints(m_LowerPanel, aMainPanelgbc);
		m_MainPanel.add(m_LowerPanel);

		// Add Main Panel to Tab
		setBorder(BorderFactory.createEmptyBorder(8,8,8,8));
		setLayout (new BorderLayout());
		// In the North slot of a BorderLayout the main panel keeps its preferred height and is
		// stretched only horizontally, so extra vertical space stays empty below it.
		add("North", m_MainPanel);

		m_oRas.ExitVoid("kbxMFDispOS390OptionsEntryTab");
	}

	/**
	 * This method clears the Tab. 
	 *
	 */

	public void dispose ()
	{
		m_oRas.Entry("dispose");

		// After these references are cleared, populateRecordFormat, populateSpaceAllocationUnit,
		// setData and getData would each throw NullPointerException. None of them may be called
		// once dispose has run.
		m_lblRecFormat = null;
		m_cmbRecFormat = null;
		m_lblLogicalRecLength = null;
		m_txtLogicalRecLength = null;
		m_lblBlocksize = null;
		m_txtBlocksize = null;
		m_lblUnit = null;
		m_txtUnit = null;
		m_lblVolumeSNo = null;
		m_txtVolumeSNo = null;
		m_lblPrimarySpaceAlloc = null;
		m_txtPrimarySpaceAlloc = null;
		m_lblSecondarySpaceAlloc = null;
		m_txtSecondarySpaceAlloc = null;
		m_lblSpaceAllocUnit = null;
		m_cmbSpaceAllocUnit = null;
		m_lblMgmtClass = null;
		m_txtMgmtClass = null;
		m_lblStorageClass = null;
		m_txtStorageClass = null;

		// Control references are dropped first and the superclass cleanup runs last, before the
		// exit trace.
		super.dispose ();

		m_oRas.ExitVoid("dispose");
	}

	/**
	 *  populateRecordFormat
	 *
	 *  @param pNameValueAttr  kbxFCMtoFNameValueListAttr object containing model
	 *  data
	 */
	public void populateRecordFormat(kbxFCMtoFNameValueListAttr pNameValueAttr)
	{
		m_oRas.Entry("populateRecordFormat");
		// Clearing first makes repeated calls replace the list instead of appending duplicates.
		m_cmbRecFormat.removeAllItems();

		// The model supplies the permitted values. A null array would throw here. An empty array
		// leaves only the blank entry added below.
		String[] arrItemValues = pNameValueAttr.getValidRecordFormatValues();
		for (int iCtr = 0 ; iCtr < arrItemValues.length; iCtr++)
			m_cmbRecFormat.addItem(arrItemValues[iCtr]);

		// The single-space entry is inserted at index 0 after loading, so it always heads the
		// list. For model values X and Y the items become " ", X, Y, and " " is selected.
		m_cmbRecFormat.insertItemAt(" ", 0);
		// Selecting index 0 means that, until setData or the user changes it, getData hands the
		// model the one-space string " " rather than an empty string or null.
		m_cmbRecFormat.setSelectedIndex(0);

		m_oRas.ExitVoid("populateRecordFormat");
	}

	/**
	 *  populateSpaceAllocationUnit
	 *
	 *  @param pNameValueAttr  kbxFCMtoFNameValueListAttr object containing model
	 *  data
	 */
	public void populateSpaceAllocationUnit(kbxFCMtoFNameValueListAttr pNameValueAttr)
	{
		m_oRas.Entry("populateSpaceAllocationUnit");
		// Same sequence as populateRecordFormat: clear, load the model's values, put a blank at
		// index 0 and select it.
		m_cmbSpaceAllocUnit.removeAllItems();

		// The model provides the allowed units. An empty array yields a combo box holding only the
		// blank entry.
		String[] arrItemValues = pNameValueAttr.getValidSpaceAllocationUnitValues();
		for (int iCtr = 0 ; iCtr < arrItemValues.length; iCtr++)
			m_cmbSpaceAllocUnit.addItem(arrItemValues[iCtr]);

		m_cmbSpaceAllocUnit.insertItemAt(" ", 0);
		m_cmbSpaceAllocUnit.setSelectedIndex(0);

		m_oRas.ExitVoid("populateSpaceAllocationUnit");
	}

	/**
	 * This method sets the model data into the gui components.
	 *
	 * @param pNameValueAttr kbxFCMtoFNameValueListAttr object reference.
	 */

	public void setData (kbxFCMtoFNameValueListAttr pNameValueAttr)
	{
		// The model's value is matched against the items loaded by populateRecordFormat, so that
		// method has to run before this line for a stored value to be shown.
		m_cmbRecFormat.setSelectedItem(pNameValueAttr.getRecFormat());
		// Numeric fields receive the model's value as text, so the model carries these quantities
		// as strings.
		m_txtLogicalRecLength.setText(pNameValueAttr.getLogicalRecLength());
		m_txtBlocksize.setText(pNameValueAttr.getBlockSize());
		m_txtUnit.setText(pNameValueAttr.getMVSUnit());
		m_txtVolumeSNo.setText(pNameValueAttr.getVolSerialNo());
		m_txtPrimarySpaceAlloc.setText(pNameValueAttr.getPrimaryAlloc());
		m_txtSecondarySpaceAlloc.setText(pNameValueAttr.getSecondaryAlloc());
		// As with the record format, this selection relies on populateSpaceAllocationUnit having
		// already loaded the list of units.
		m_cmbSpaceAllocUnit.setSelectedItem(pNameValueAttr.getSpaceAllocUnit());
		m_txtMgmtClass.setText(pNameValueAttr.getManagementClass());
		// setData touches only the controls and has no trace calls, unlike the other public
		// methods.
		m_txtStorageClass.setText(pNameValueAttr.getStorageClass());
	}

	/**
	 * This method gets the model data from the gui components.
	 *
	 * @param pNameValueAttr kbxFCMtoFNameValueListAttr object reference.
	 */

	public void getData (kbxFCMtoFNameValueListAttr pNameValueAttr)
	{
		// All combo items are Strings added by the populate methods, so the cast holds. When
		// nothing is selected, the selected item is null and that null is what the model receives.
		pNameValueAttr.setRecordFormat((String)m_cmbRecFormat.getSelectedItem());
		// Text is passed on exactly as typed, including blanks or non-digits, since validateInput
		// performs no checks.
		pNameValueAttr.setLogicalRecLength(m_txtLogicalRecLength.getText());
		pNameValueAttr.setBlockSize(m_txtBlocksize.getText());
		pNameValueAttr.setMVSUnit(m_txtUnit.getText());
		pNameValueAttr.setVolumeSerialNo(m_txtVolumeSNo.getText());
		pNameValueAttr.setPrimaryAlloc(m_txtPrimarySpaceAlloc.getText());
		pNameValueAttr.setSecondaryAlloc(m_txtSecondarySpaceAlloc.getText());
		// An unchanged selection still sends the blank " " entry to the model as the space
		// allocation unit.
		pNameValueAttr.setSpaceAllocUnit((String)m_cmbSpaceAllocUnit.getSelectedItem());
		pNameValueAttr.setManagementClass(m_txtMgmtClass.getText());
		// getData mirrors setData field for field, so a round trip with no user edits writes back
		// the same values, apart from combo values missing from the loaded lists.
		pNameValueAttr.setStorageClass(m_txtStorageClass.getText());
	}

	/**
	 * This method validates data before moving to next tab.
	 *
	 * @param pValidationExceptions ValidationErrors object reference.
	 */

	public boolean validateInput (kbxValidationErrors pValidationExceptions)
	{
		// No control is inspected and nothing is added to pValidationExceptions, so this tab never
		// stops the dialog from moving on.
		m_oRas.Entry("validateInput");

		// The exit trace call both logs the exit and supplies the method's return value, passed
		// here as the constant true.
		return m_oRas.ExitBoolean("validateInput", true);
	}
}
