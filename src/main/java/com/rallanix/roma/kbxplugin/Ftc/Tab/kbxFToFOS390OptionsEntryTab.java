/*
 * Builds a form tab of labelled choice lists, whole-number fields and text fields, and copies
 * their values to and from a kbxFCFtoFNameValueListAttr. The constructor lays the controls out in
 * three stacked panels, each with its own grid. The populate methods load the choice lists from
 * the same attribute type, and setData then selects entries in them by value, so the lists should
 * be loaded before setData runs. getData writes every control back as a string, SetMVSOptionState
 * enables or disables all labels and controls together, and dispose drops the control references,
 * after which none of the other methods can be called.
 */
package com.rallanix.roma.kbxplugin.Ftc.Tab;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCFtoFNameValueListAttr;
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
 * Expected order of use is construct, the three populate calls, setData, then any number of
 * getData or SetMVSOptionState calls, and dispose last.
 */
public class kbxFToFOS390OptionsEntryTab extends kbxTab implements kbxFCConstantPool {

  /**
   * Each of the three inner panels gets its own GridBagLayout, so column widths are computed per
   * panel and do not line up across panels on their own. The panels then occupy rows 0, 1 and 2 of
   * a single column in m_MainPanel.
   */
  public kbxFToFOS390OptionsEntryTab(kbxBaseTabDialog parent, JTabbedPane tabbedPane) {
    super(parent, tabbedPane);
    m_oRas.Entry("kbxFToFOS390OptionsEntryTab");
    m_MainPanel = new kbxPanel();
    GridBagLayout gbagTop = new GridBagLayout();
    GridBagConstraints gbcTop = new GridBagConstraints();
    m_MainPanel.setLayout(gbagTop);
    // fill is set once here and never reset for this panel, so every label and choice list in the
    // upper panel stretches across its cell.
    gbcTop.fill = GridBagConstraints.HORIZONTAL;

    m_MainPanel.setBorder(BorderFactory.createTitledBorder(""));

    m_UpperPanel = new kbxPanel();
    GridBagLayout gbagUpper = new GridBagLayout();
    GridBagConstraints gbcUpper = new GridBagConstraints();
    m_UpperPanel.setLayout(gbagUpper);
    gbcUpper.fill = GridBagConstraints.HORIZONTAL;

    //dataset org
    m_lblDatasetOrg = new kbxLabel(kbxResources.getString("FTC.ATT.00000S"));
    // With a horizontal fill the component already spans the cell's width, so WEST and EAST here
    // only decide vertical placement within the row.
    gbcUpper.anchor = GridBagConstraints.WEST;
    gbcUpper.gridx = 0;
    // The upper panel's rows start at 1, not 0. GridBagLayout gives a row with no components zero
    // height, so the layout looks the same as if it started at 0.
    gbcUpper.gridy = 1;
    gbcUpper.gridwidth = 1;
    gbcUpper.gridheight = 1;
    // Labels take weight .1 and fields .8, so when the panel is wider than needed, extra width is
    // shared 1:8 between the label column and the field column.
    gbcUpper.weightx = .1;
    gbcUpper.weighty = 0.0;
    gbcUpper.insets = new Insets(3, 5, 3, 5);
    // setConstraints keeps its own copy of the constraints, which is why the same gbcUpper object
    // can be changed and reused for the next component.
    gbagUpper.setConstraints(m_lblDatasetOrg, gbcUpper);
    m_UpperPanel.add(m_lblDatasetOrg);

    m_cmbDatasetOrg = new kbxComboBox();
    m_cmbDatasetOrg.setToolTipText(kbxResources.getString("FTC.CTL.00001D"));
    gbcUpper.anchor = GridBagConstraints.EAST;
    gbcUpper.gridx = 1;
    gbcUpper.gridy = 1;
    gbcUpper.gridwidth = 1;
    gbcUpper.gridheight = 1;
    gbcUpper.weightx = .8;
    gbcUpper.weighty = 0.0;
    // The field column's left inset here is 32, against 28 in the middle panel and 2 in the lower
    // panel. Changing one of these shifts only that panel's fields, since the panels do not share
    // a grid.
    gbcUpper.insets = new Insets(3, 32, 3, 10);
    gbagUpper.setConstraints(m_cmbDatasetOrg, gbcUpper);
    m_UpperPanel.add(m_cmbDatasetOrg);

    //record format
    m_lblRecFormat = new kbxLabel(kbxResources.getString("FTC.ATT.00000T"));
    gbcUpper.anchor = GridBagConstraints.WEST;
    gbcUpper.gridx = 0;
    gbcUpper.gridy = 2;
    gbcUpper.gridwidth = 1;
    gbcUpper.gridheight = 1;
    gbcUpper.weightx = .1;
    gbcUpper.weighty = 0.0;
    gbcUpper.insets = new Insets(3, 5, 3, 5);
    gbagUpper.setConstraints(m_lblRecFormat, gbcUpper);
    m_UpperPanel.add(m_lblRecFormat);

    m_cmbRecFormat = new kbxComboBox();
    m_cmbRecFormat.setToolTipText(kbxResources.getString("FTC.CTL.00001E"));
    gbcUpper.anchor = GridBagConstraints.EAST;
    gbcUpper.gridx = 1;
    gbcUpper.gridy = 2;
    gbcUpper.gridwidth = 1;
    gbcUpper.gridheight = 1;
    gbcUpper.weightx = .8;
    gbcUpper.weighty = 0.0;
    gbcUpper.insets = new Insets(3, 32, 3, 10);
    gbagUpper.setConstraints(m_cmbRecFormat, gbcUpper);
    m_UpperPanel.add(m_cmbRecFormat);

    // The upper panel goes in row 0 of the main panel with weightx 1, so the main panel's single
    // column absorbs any spare width.
    gbcTop.anchor = GridBagConstraints.WEST;
    gbcTop.fill = GridBagConstraints.HORIZONTAL;
    gbcTop.gridx = 0;
    gbcTop.gridy = 0;
    gbcTop.gridwidth = 1;
    gbcTop.gridheight = 1;
    gbcTop.weightx = 1;
    gbcTop.weighty = 0.0;
    gbcTop.insets = new Insets(3, 5, 3, 5);
    gbagTop.setConstraints(m_UpperPanel, gbcTop);
    m_MainPanel.add(m_UpperPanel);

    m_MiddlePanel = new kbxPanel();
    GridBagLayout gbagMiddle = new GridBagLayout();
    GridBagConstraints gbcMiddle = new GridBagConstraints();
    m_MiddlePanel.setLayout(gbagMiddle);
    gbcMiddle.fill = GridBagConstraints.HORIZONTAL;

    //logical record length
    m_lblLogicalRecLength = new kbxLabel(kbxResources.getString("FTC.ATT.00000U"));
    gbcMiddle.anchor = GridBagConstraints.WEST;
    gbcMiddle.gridx = 0;
    gbcMiddle.gridy = 0;
    gbcMiddle.gridwidth = 1;
    gbcMiddle.gridheight = 1;
    gbcMiddle.weightx = .1;
    gbcMiddle.weighty = 0.0;
    gbcMiddle.insets = new Insets(3, 5, 3, 5);
    gbagMiddle.setConstraints(m_lblLogicalRecLength, gbcMiddle);
    m_MiddlePanel.add(m_lblLogicalRecLength);

    m_txtLogicalRecLength = new kbxIntField();
    m_txtLogicalRecLength.setToolTipText(kbxResources.getString("FTC.CTL.00001F"));
    gbcMiddle.anchor = GridBagConstraints.EAST;
    // Unlike the upper panel, the middle and lower panels set fill again on each field row. The
    // labels still inherit HORIZONTAL from the setting made when the panel was created.
    gbcMiddle.fill = GridBagConstraints.HORIZONTAL;
    gbcMiddle.gridx = 1;
    gbcMiddle.gridy = 0;
    gbcMiddle.gridwidth = 1;
    gbcMiddle.gridheight = 1;
    gbcMiddle.weightx = .8;
    gbcMiddle.weighty = 0.0;
    gbcMiddle.insets = new Insets(3, 28, 3, 10);
    gbagMiddle.setConstraints(m_txtLogicalRecLength, gbcMiddle);
    m_MiddlePanel.add(m_txtLogicalRecLength);

    //blocksize

    m_lblBlocksize = new kbxLabel(kbxResources.getString("FTC.ATT.00000V"));
    gbcMiddle.anchor = GridBagConstraints.WEST;
    gbcMiddle.gridx = 0;
    gbcMiddle.gridy = 1;
    gbcMiddle.gridwidth = 1;
    gbcMiddle.gridheight = 1;
    gbcMiddle.weightx = .1;
    gbcMiddle.weighty = 0.0;
    gbcMiddle.insets = new Insets(3, 5, 3, 5);
    gbagMiddle.setConstraints(m_lblBlocksize, gbcMiddle);
    m_MiddlePanel.add(m_lblBlocksize);

    m_txtBlocksize = new kbxIntField();
    m_txtBlocksize.setToolTipText(kbxResources.getString("FTC.CTL.00001G"));
    gbcMiddle.anchor = GridBagConstraints.EAST;
    gbcMiddle.fill = GridBagConstraints.HORIZONTAL;
    gbcMiddle.gridx = 1;
    gbcMiddle.gridy = 1;
    gbcMiddle.gridwidth = 1;
    gbcMiddle.gridheight = 1;
    gbcMiddle.weightx = .8;
    gbcMiddle.weighty = 0.0;
    gbcMiddle.insets = new Insets(3, 28, 3, 10);
    gbagMiddle.setConstraints(m_txtBlocksize, gbcMiddle);
    m_MiddlePanel.add(m_txtBlocksize);

    //mvs unit
    m_lblUnit = new kbxLabel(kbxResources.getString("FTC.ATT.00000W"));
    gbcMiddle.anchor = GridBagConstraints.WEST;
    gbcMiddle.gridx = 0;
    gbcMiddle.gridy = 2;
    gbcMiddle.gridwidth = 1;
    gbcMiddle.gridheight = 1;
    gbcMiddle.weightx = .1;
    gbcMiddle.weighty = 0.0;
    gbcMiddle.insets = new Insets(3, 5, 3, 5);
    gbagMiddle.setConstraints(m_lblUnit, gbcMiddle);
    m_MiddlePanel.add(m_lblUnit);

    m_txtUnit = new kbxTextField();
    m_txtUnit.setToolTipText(kbxResources.getString("FTC.CTL.00001H"));
    gbcMiddle.anchor = GridBagConstraints.EAST;
    gbcMiddle.fill = GridBagConstraints.HORIZONTAL;
    gbcMiddle.gridx = 1;
    gbcMiddle.gridy = 2;
    gbcMiddle.gridwidth = 1;
    gbcMiddle.gridheight = 1;
    gbcMiddle.weightx = .8;
    gbcMiddle.weighty = 0.0;
    gbcMiddle.insets = new Insets(3, 28, 3, 10);
    gbagMiddle.setConstraints(m_txtUnit, gbcMiddle);
    m_MiddlePanel.add(m_txtUnit);

    //volume ser no
    m_lblVolumeSNo = new kbxLabel(kbxResources.getString("FTC.ATT.00000X"));
    gbcMiddle.anchor = GridBagConstraints.WEST;
    gbcMiddle.gridx = 0;
    gbcMiddle.gridy = 3;
    gbcMiddle.gridwidth = 1;
    gbcMiddle.gridheight = 1;
    gbcMiddle.weightx = .1;
    gbcMiddle.weighty = 0.0;
    gbcMiddle.insets = new Insets(3, 5, 3, 5);
    gbagMiddle.setConstraints(m_lblVolumeSNo, gbcMiddle);
    m_MiddlePanel.add(m_lblVolumeSNo);

    m_txtVolumeSNo = new kbxTextField();
    m_txtVolumeSNo.setToolTipText(kbxResources.getString("FTC.CTL.00001I"));
    gbcMiddle.anchor = GridBagConstraints.EAST;
    gbcMiddle.fill = GridBagConstraints.HORIZONTAL;
    gbcMiddle.gridx = 1;
    gbcMiddle.gridy = 3;
    gbcMiddle.gridwidth = 1;
    gbcMiddle.gridheight = 1;
    gbcMiddle.weightx = .8;
    gbcMiddle.weighty = 0.0;
    gbcMiddle.insets = new Insets(3, 28, 3, 10);
    gbagMiddle.setConstraints(m_txtVolumeSNo, gbcMiddle);
    m_MiddlePanel.add(m_txtVolumeSNo);

    gbcTop.anchor = GridBagConstraints.WEST;
    gbcTop.fill = GridBagConstraints.HORIZONTAL;
    gbcTop.gridx = 0;
    // The middle panel is placed in row 1, directly below the upper panel.
    gbcTop.gridy = 1;
    gbcTop.gridwidth = 1;
    gbcTop.gridheight = 1;
    gbcTop.weightx = 1;
    gbcTop.weighty = 0.0;
    gbcTop.insets = new Insets(3, 5, 3, 5);
    gbagTop.setConstraints(m_MiddlePanel, gbcTop);
    m_MainPanel.add(m_MiddlePanel);

    m_LowerPanel = new kbxPanel();
    GridBagLayout gbagLower = new GridBagLayout();
    GridBagConstraints gbcLower = new GridBagConstraints();
    m_LowerPanel.setLayout(gbagLower);
    gbcLower.fill = GridBagConstraints.HORIZONTAL;

    //primary space allocation
    m_lblPrimarySpaceAlloc = new kbxLabel(kbxResources.getString("FTC.ATT.00000Y"));
    gbcLower.anchor = GridBagConstraints.WEST;
    gbcLower.gridx = 0;
    gbcLower.gridy = 0;
    gbcLower.gridwidth = 1;
    gbcLower.gridheight = 1;
    gbcLower.weightx = .1;
    gbcLower.weighty = 0.0;
    gbcLower.insets = new Insets(3, 5, 3, 5);
    gbagLower.setConstraints(m_lblPrimarySpaceAlloc, gbcLower);
    m_LowerPanel.add(m_lblPrimarySpaceAlloc);

    m_txtPrimarySpaceAlloc = new kbxIntField();
    m_txtPrimarySpaceAlloc.setToolTipText(kbxResources.getString("FTC.CTL.00001J"));
    gbcLower.anchor = GridBagConstraints.EAST;
    gbcLower.fill = GridBagConstraints.HORIZONTAL;
    gbcLower.gridx = 1;
    gbcLower.gridy = 0;
    gbcLower.gridwidth = 1;
    gbcLower.gridheight = 1;
    gbcLower.weightx = .8;
    gbcLower.weighty = 0.0;
    // Lower-panel fields use a left inset of 2, so their left edge sits closer to the labels than
    // in the two panels above.
    gbcLower.insets = new Insets(3, 2, 3, 10);
    gbagLower.setConstraints(m_txtPrimarySpaceAlloc, gbcLower);
    m_LowerPanel.add(m_txtPrimarySpaceAlloc);

    //secondary space allocation
    m_lblSecondarySpaceAlloc = new kbxLabel(kbxResources.getString("FTC.ATT.00000Z"));
    gbcLower.anchor = GridBagConstraints.WEST;
    gbcLower.gridx = 0;
    gbcLower.gridy = 1;
    gbcLower.gridwidth = 1;
    gbcLower.gridheight = 1;
    gbcLower.weightx = .1;
    gbcLower.weighty = 0.0;
    gbcLower.insets = new Insets(3, 5, 3, 5);
    gbagLower.setConstraints(m_lblSecondarySpaceAlloc, gbcLower);
    m_LowerPanel.add(m_lblSecondarySpaceAlloc);

    m_txtSecondarySpaceAlloc = new kbxIntField();
    m_txtSecondarySpaceAlloc.setToolTipText(kbxResources.getString("FTC.CTL.00001K"));
    gbcLower.anchor = GridBagConstraints.EAST;
    gbcLower.fill = GridBagConstraints.HORIZONTAL;
    gbcLower.gridx = 1;
    gbcLower.gridy = 1;
    gbcLower.gridwidth = 1;
    gbcLower.gridheight = 1;
    gbcLower.weightx = .8;
    gbcLower.weighty = 0.0;
    gbcLower.insets = new Insets(3, 2, 3, 10);
    gbagLower.setConstraints(m_txtSecondarySpaceAlloc, gbcLower);
    m_LowerPanel.add(m_txtSecondarySpaceAlloc);

    //space allocation unit
    m_lblSpaceAllocUnit = new kbxLabel(kbxResources.getString("FTC.ATT.000010"));
    gbcLower.anchor = GridBagConstraints.WEST;
    gbcLower.gridx = 0;
    gbcLower.gridy = 2;
    gbcLower.gridwidth = 1;
    gbcLower.gridheight = 1;
    gbcLower.weightx = .1;
    gbcLower.weighty = 0.0;
    gbcLower.insets = new Insets(3, 5, 3, 5);
    gbagLower.setConstraints(m_lblSpaceAllocUnit, gbcLower);
    m_LowerPanel.add(m_lblSpaceAllocUnit);

    m_cmbSpaceAllocUnit = new kbxComboBox();
    m_cmbSpaceAllocUnit.setToolTipText(kbxResources.getString("FTC.CTL.00001L"));
    gbcLower.anchor = GridBagConstraints.EAST;
    gbcLower.fill = GridBagConstraints.HORIZONTAL;
    gbcLower.gridx = 1;
    gbcLower.gridy = 2;
    gbcLower.gridwidth = 1;
    gbcLower.gridheight = 1;
    gbcLower.weightx = .8;
    gbcLower.weighty = 0.0;
    gbcLower.insets = new Insets(3, 2, 3, 10);
    gbagLower.setConstraints(m_cmbSpaceAllocUnit, gbcLower);
    m_LowerPanel.add(m_cmbSpaceAllocUnit);

    //pds directory blocks
    m_lblPDSDirectoryBlocks = new kbxLabel(kbxResources.getString("FTC.ATT.00001A"));
    gbcLower.anchor = GridBagConstraints.WEST;
    gbcLower.gridx = 0;
    gbcLower.gridy = 3;
    gbcLower.gridwidth = 1;
    gbcLower.gridheight = 1;
    gbcLower.weightx = .1;
    gbcLower.weighty = 0.0;
    gbcLower.insets = new Insets(3, 5, 3, 5);
    gbagLower.setConstraints(m_lblPDSDirectoryBlocks, gbcLower);
    m_LowerPanel.add(m_lblPDSDirectoryBlocks);

    m_txtPDSDirectoryBlocks = new kbxIntField();
    m_txtPDSDirectoryBlocks.setToolTipText(kbxResources.getString("FTC.CTL.00001N"));
    gbcLower.anchor = GridBagConstraints.EAST;
    gbcLower.fill = GridBagConstraints.HORIZONTAL;
    gbcLower.gridx = 1;
    gbcLower.gridy = 3;
    gbcLower.gridwidth = 1;
    gbcLower.gridheight = 1;
    gbcLower.weightx = .8;
    gbcLower.weighty = 0.0;
    gbcLower.insets = new Insets(3, 2, 3, 10);
    gbagLower.setConstraints(m_txtPDSDirectoryBlocks, gbcLower);
    m_LowerPanel.add(m_txtPDSDirectoryBlocks);

    //managment class
    m_lblMgmtClass = new kbxLabel(kbxResources.getString("FTC.ATT.00001B"));
    gbcLower.anchor = GridBagConstraints.WEST;
    gbcLower.gridx = 0;
    gbcLower.gridy = 4;
    gbcLower.gridwidth = 1;
    gbcLower.gridheight = 1;
    gbcLower.weightx = .1;
    gbcLower.weighty = 0.0;
    gbcLower.insets = new Insets(3, 5, 3, 5);
    gbagLower.setConstraints(m_lblMgmtClass, gbcLower);
    m_LowerPanel.add(m_lblMgmtClass);

    m_txtMgmtClass = new kbxTextField();
    m_txtMgmtClass.setToolTipText(kbxResources.getString("FTC.CTL.00001O"));
    gbcLower.anchor = GridBagConstraints.EAST;
    gbcLower.fill = GridBagConstraints.HORIZONTAL;
    gbcLower.gridx = 1;
    gbcLower.gridy = 4;
    gbcLower.gridwidth = 1;
    gbcLower.gridheight = 1;
    gbcLower.weightx = .8;
    gbcLower.weighty = 0.0;
    gbcLower.insets = new Insets(3, 2, 3, 10);
    gbagLower.setConstraints(m_txtMgmtClass, gbcLower);
    m_LowerPanel.add(m_txtMgmtClass);

    //storage class
    m_lblStorageClass = new kbxLabel(kbxResources.getString("FTC.ATT.00001C"));
    gbcLower.anchor = GridBagConstraints.WEST;
    gbcLower.gridx = 0;
    gbcLower.gridy = 5;
    gbcLower.gridwidth = 1;
    gbcLower.gridheight = 1;
    gbcLower.weightx = .1;
    gbcLower.weighty = 0.0;
    gbcLower.insets = new Insets(3, 5, 3, 5);
    gbagLower.setConstraints(m_lblStorageClass, gbcLower);
    m_LowerPanel.add(m_lblStorageClass);

    m_txtStorageClass = new kbxTextField();
    m_txtStorageClass.setToolTipText(kbxResources.getString("FTC.CTL.00001P"));
    gbcLower.anchor = GridBagConstraints.EAST;
    gbcLower.fill = GridBagConstraints.HORIZONTAL;
    gbcLower.gridx = 1;
    gbcLower.gridy = 5;
    gbcLower.gridwidth = 1;
    gbcLower.gridheight = 1;
    gbcLower.weightx = .8;
    gbcLower.weighty = 0.0;
    gbcLower.insets = new Insets(3, 2, 3, 10);
    gbagLower.setConstraints(m_txtStorageClass, gbcLower);
    m_LowerPanel.add(m_txtStorageClass);

    gbcTop.anchor = GridBagConstraints.WEST;
    gbcTop.fill = GridBagConstraints.HORIZONTAL;
    gbcTop.gridx = 0;
    gbcTop.gridy = 2;
    gbcTop.gridwidth = 1;
    gbcTop.gridheight = 1;
    // weightx is 0.0 only for this panel, but a GridBagLayout column takes the largest weight of
    // its components. Column 0 therefore keeps weight 1 from the panels above, and with a
    // horizontal fill the lower panel is still stretched to the full column width.
    gbcTop.weightx = 0.0;
    gbcTop.weighty = 0.0;
    gbcTop.insets = new Insets(3, 5, 3, 5);
    gbagTop.setConstraints(m_LowerPanel, gbcTop);
    m_MainPanel.add(m_LowerPanel);

    // An 8-pixel empty margin surrounds the whole tab on every side.
    this.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    this.setLayout(new BorderLayout());
    // BorderLayout's North region gives m_MainPanel its preferred height and the tab's full width,
    // so the form stays at the top and any extra height is left blank below it.
    this.add("North", m_MainPanel);

    m_oRas.ExitVoid("kbxFToFOS390OptionsEntryTab");
  }

  /**
   * Nulls only the labels and controls; the four panels and the trace object are left as they are.
   * Any later call to populate, setData, getData or SetMVSOptionState would throw
   * NullPointerException on the first nulled field it touches.
   */
  public void dispose() {
    m_oRas.Entry("dispose");
    m_lblDatasetOrg = null;
    m_cmbDatasetOrg = null;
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
    m_lblPDSDirectoryBlocks = null;
    m_txtPDSDirectoryBlocks = null;
    m_lblMgmtClass = null;
    m_txtMgmtClass = null;
    m_lblStorageClass = null;
    m_txtStorageClass = null;
    // super.dispose runs after this class has dropped its own references, and the exit trace is
    // written last.
    super.dispose();
    m_oRas.ExitVoid("dispose");
  }

  /**
   * Refills the choice list from scratch, so repeated calls never stack duplicate entries from
   * earlier loads.
   */
  public void populateDatSetOrg(kbxFCFtoFNameValueListAttr namelist) {
    m_oRas.Entry("populateDatSetOrg");

    m_cmbDatasetOrg.removeAllItems();
    // If the attribute returns null, reading values.length throws NullPointerException. An empty
    // array leaves the list with only the blank entry.
    String[] values = namelist.getValidDatasetOrgValues();

    for (int i = 0; i < values.length; i++) {
      m_cmbDatasetOrg.addItem(values[i]);
    }
    // The blank entry goes in after the loop, at the front. For values {"A", "B"} the list ends up
    // as " ", "A", "B".
    m_cmbDatasetOrg.insertItemAt(" ", 0);
    // Selecting index 0 starts the list on the blank entry, so getData reports a single space for
    // this field until the user or setData chooses a value.
    m_cmbDatasetOrg.setSelectedIndex(0);

    m_oRas.ExitVoid("populateDatSetOrg");
  }

  /**
   * Same clear, fill, blank-first and select-blank steps as populateDatSetOrg, fed from the
   * record-format value list.
   */
  public void populateRecordFormat(kbxFCFtoFNameValueListAttr namelist) {
    m_oRas.Entry("populateRecordFormat");

    m_cmbRecFormat.removeAllItems();
    String[] values = namelist.getValidRecordFormatValues();

    for (int i = 0; i < values.length; i++) {
      m_cmbRecFormat.addItem(values[i]);
    }
    m_cmbRecFormat.insertItemAt(" ", 0);
    m_cmbRecFormat.setSelectedIndex(0);

    m_oRas.ExitVoid("populateRecordFormat");
  }

  /**
   * Same pattern again for the space-allocation-unit list. Like the other two, it must run before
   * setData for that list's saved value to be found.
   */
  public void populateSpaceAllocationUnit(kbxFCFtoFNameValueListAttr namelist) {
    m_oRas.Entry("populateSpaceAllocationUnit");

    m_cmbSpaceAllocUnit.removeAllItems();
    String[] values = namelist.getValidSpaceAllocationUnitValues();

    for (int i = 0; i < values.length; i++) {
      m_cmbSpaceAllocUnit.addItem(values[i]);
    }
    m_cmbSpaceAllocUnit.insertItemAt(" ", 0);
    m_cmbSpaceAllocUnit.setSelectedIndex(0);

    m_oRas.ExitVoid("populateSpaceAllocationUnit");
  }

  /**
   * Copies the attribute into the controls in the same order getData reads them back. The three
   * choice lists select by value, while the nine fields take the attribute's strings as they are.
   */
  public void setData(kbxFCFtoFNameValueListAttr attr) {
    // The selection is matched against entries already loaded by the populate methods. This field
    // therefore depends on populateDatSetOrg having run with a list that contains the attribute's
    // value.
    m_cmbDatasetOrg.setSelectedItem(attr.getDatasetOrg());
    m_cmbRecFormat.setSelectedItem(attr.getRecFormat());
    // Whole-number fields are filled with the attribute's string directly. No conversion happens
    // here.
    m_txtLogicalRecLength.setText(attr.getLogicalRecLength());
    m_txtBlocksize.setText(attr.getBlockSize());
    m_txtUnit.setText(attr.getMVSUnit());
    m_txtVolumeSNo.setText(attr.getVolSerialNo());
    m_txtPrimarySpaceAlloc.setText(attr.getPrimaryAlloc());
    m_txtSecondarySpaceAlloc.setText(attr.getSecondaryAlloc());
    m_cmbSpaceAllocUnit.setSelectedItem(attr.getSpaceAllocUnit());
    m_txtPDSDirectoryBlocks.setText(attr.getPDSDirBlocks());
    m_txtMgmtClass.setText(attr.getManagementClass());
    m_txtStorageClass.setText(attr.getStorageClass());
  }

  /**
   * Writes every control into the given attribute, replacing all twelve values whether or not the
   * user changed them.
   */
  public void getData(kbxFCFtoFNameValueListAttr attr) {
    // The cast to String holds as long as the list holds only the strings added by the populate
    // methods, including the blank " " entry.
    attr.setDatasetOrg((String) m_cmbDatasetOrg.getSelectedItem());
    attr.setRecordFormat((String) m_cmbRecFormat.getSelectedItem());
    // Field text is passed on unparsed, so an empty field becomes an empty string in the
    // attribute, not a number.
    attr.setLogicalRecLength(m_txtLogicalRecLength.getText());
    attr.setBlockSize(m_txtBlocksize.getText());
    attr.setMVSUnit(m_txtUnit.getText());
    attr.setVolumeSerialNo(m_txtVolumeSNo.getText());
    attr.setPrimaryAlloc(m_txtPrimarySpaceAlloc.getText());
    attr.setSecondaryAlloc(m_txtSecondarySpaceAlloc.getText());
    attr.setSpaceAllocUnit((String) m_cmbSpaceAllocUnit.getSelectedItem());
    attr.setPDSDirBlocks(m_txtPDSDirectoryBlocks.getText());
    attr.setManagementClass(m_txtMgmtClass.getText());
    attr.setStorageClass(m_txtStorageClass.getText());
  }

  /**
   * Performs no field checks. Nothing is added to errorContext, and the trace wrapper returns
   * bReturn, which is always true.
   */
  public boolean validateInput(kbxValidationErrors errorContext) {
    m_oRas.Entry("validateInput");

    boolean bReturn = true;

    return m_oRas.ExitBoolean("validateInput", bReturn);
  }

  /**
   * Turns each label and its control on or off together, so a disabled row looks greyed as a
   * whole. Disabling does not clear any values, and getData still reads the controls while they
   * are disabled. This method has no trace calls, unlike the populate methods.
   */
  public void SetMVSOptionState(boolean value) {
    m_lblDatasetOrg.setEnabled(value);
    m_cmbDatasetOrg.setEnabled(value);
    m_lblRecFormat.setEnabled(value);
    m_cmbRecFormat.setEnabled(value);
    m_lblLogicalRecLength.setEnabled(value);
    m_txtLogicalRecLength.setEnabled(value);
    m_lblBlocksize.setEnabled(value);
    m_txtBlocksize.setEnabled(value);
    m_lblUnit.setEnabled(value);
    m_txtUnit.setEnabled(value);
    m_lblVolumeSNo.setEnabled(value);
    m_txtVolumeSNo.setEnabled(value);
    m_lblPrimarySpaceAlloc.setEnabled(value);
    m_txtPrimarySpaceAlloc.setEnabled(value);
    m_lblSecondarySpaceAlloc.setEnabled(value);
    m_txtSecondarySpaceAlloc.setEnabled(value);
    m_lblSpaceAllocUnit.setEnabled(value);
    m_cmbSpaceAllocUnit.setEnabled(value);
    m_lblPDSDirectoryBlocks.setEnabled(value);
    m_txtPDSDirectoryBlocks.setEnabled(value);
    m_lblMgmtClass.setEnabled(value);
    m_txtMgmtClass.setEnabled(value);
    m_lblStorageClass.setEnabled(value);
    m_txtStorageClass.setEnabled(value);
  }

  /**
   * These four panels are only assigned in the constructor and are visible to subclasses and the
   * package. dispose does not null them.
   */
  protected kbxPanel m_MainPanel = null;
  protected kbxPanel m_UpperPanel = null;
  protected kbxPanel m_MiddlePanel = null;
  protected kbxPanel m_LowerPanel = null;
  /**
   * A single trace object serves every instance, and every traced method brackets its work with
   * Entry and an Exit call under its own name.
   */
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFToFOS390OptionsEntryTab");
  /**
   * Every control below is paired with the label just before it. Each pair is created in the
   * constructor, toggled together by SetMVSOptionState and nulled together by dispose.
   */
  private kbxLabel m_lblDatasetOrg = null;
  /**
   * These choice-list entries come from populateDatSetOrg. setData and getData read and write this
   * field as a String.
   */
  private kbxComboBox m_cmbDatasetOrg = null;
  private kbxLabel m_lblRecFormat = null;
  private kbxComboBox m_cmbRecFormat = null;
  private kbxLabel m_lblLogicalRecLength = null;
  /**
   * The four kbxIntField controls, like the text fields, exchange plain strings with the attribute
   * in setData and getData.
   */
  private kbxIntField m_txtLogicalRecLength = null;
  private kbxLabel m_lblBlocksize = null;
  private kbxIntField m_txtBlocksize = null;
  private kbxLabel m_lblUnit = null;
  private kbxTextField m_txtUnit = null;
  private kbxLabel m_lblVolumeSNo = null;
  private kbxTextField m_txtVolumeSNo = null;
  private kbxLabel m_lblPrimarySpaceAlloc = null;
  private kbxIntField m_txtPrimarySpaceAlloc = null;
  private kbxLabel m_lblSecondarySpaceAlloc = null;
  private kbxIntField m_txtSecondarySpaceAlloc = null;
  private kbxLabel m_lblSpaceAllocUnit = null;
  /**
   * This third choice list is filled by populateSpaceAllocationUnit and, like the other two,
   * starts on the blank entry.
   */
  private kbxComboBox m_cmbSpaceAllocUnit = null;
  private kbxLabel m_lblPDSDirectoryBlocks = null;
  private kbxIntField m_txtPDSDirectoryBlocks = null;
  private kbxLabel m_lblMgmtClass = null;
  private kbxTextField m_txtMgmtClass = null;
  private kbxLabel m_lblStorageClass = null;
  private kbxTextField m_txtStorageClass = null;
}
