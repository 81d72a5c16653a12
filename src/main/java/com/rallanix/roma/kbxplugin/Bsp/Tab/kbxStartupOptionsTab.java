/*
 * Builds a settings tab of label and field rows in one grid panel: a start-at-init checkbox,
 * executable and parameter text fields, maximum and minimum instance spinners, a subsystem combo
 * box and a subsystem id field. Callers push values in through the setters and read them back
 * through the getters, and most of these calls pass through a class-wide trace helper. The
 * subsystem combo starts empty and is filled by setSubsystem(kbxSubsystemEnumAttr). Its item
 * events then enable or clear the subsystem id field. validateInput enforces the rules that link
 * fields before the values are used.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxSubsystemEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxSpinner;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.trace.kbxTrace;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

/**
 * Registers itself as the ItemListener of both the checkbox and the combo box, so itemStateChanged
 * has to tell the two event sources apart.
 */
public class kbxStartupOptionsTab extends kbxTab implements ItemListener { 
   //----------------------------------------------------
   // CONSTANTS
   //----------------------------------------------------
	private static final String THIS = "kbxStartupOptionsTab"; //$NON-NLS-1$
   public static final String CLASSID = kbxStartupOptionsTab.THIS;
   /**
    * Resource keys are built by appending a digit to CLASSID, so EXEC_FILE_TIP is
    * "kbxStartupOptionsTab0" and MIN_INSTANCES_TIP is "kbxStartupOptionsTab6".
    */
   public static final String EXEC_FILE_TIP = CLASSID + 0;
   public static final String PARAM_STRING_TIP = CLASSID + 1;
   public static final String START_TIP = CLASSID + 2;
   public static final String SUBSYSTEM_TIP = CLASSID + 3;
   public static final String SUBSYSTEMID_TIP = CLASSID + 4;
   public static final String MAX_INSTANCES_TIP = CLASSID + 5;
   public static final String MIN_INSTANCES_TIP = CLASSID + 6;
   /**
    * Evaluates to "kbxStartupOptionsTab7", the same key that validateInput spells out as a literal
    * for the min/max error, so the two must change together.
    */
   public static final String INSTANCES_ERROR = CLASSID + 7;
   
   /**
    * Static, so one trace helper serves every instance; the getters, setters and validateInput log
    * their entry and exit through it, but itemStateChanged does not.
    */
   private static kbxRasTrace m_oRas = new kbxRasTrace(THIS);
   //----------------------------------------------------
   // CLASS MEMBERS
   //----------------------------------------------------
   private static boolean m_bSubsystem = true;

   //---------------------------------------------------
   // PUBLIC METHODS
   //---------------------------------------------------
   public kbxStartupOptionsTab(kbxBaseTabDialog p_oParent,
                               JTabbedPane p_oTabPane) {
      super(p_oParent, p_oTabPane);

      m_oRas.Entry("kbxStartupOptionsTab"); //$NON-NLS-1$
      
      // One constraints object is reused for every cell, so each row resets gridx, anchor,
      // gridwidth and weights to keep values from the previous cell from carrying over.
      GridBagConstraints oConstraints = new GridBagConstraints();
      
      // create exec file text field
      m_lblExecFile = new kbxLabel(kbxResources.getString("1RSStz1"));//$NON-NLS-1$
      m_txtExecFile   = new kbxTextField();
      m_txtExecFile.setName("kbxStartupOptionsTab.m_txtExecFile"); //$NON-NLS-1$
      m_txtExecFile.setToolTipText(kbxResources.getString(kbxStartupOptionsTab.EXEC_FILE_TIP));
   
      
      // create param string text field
      m_lblParamStr   = new kbxLabel(kbxResources.getString("1RSStz2"));//$NON-NLS-1$
      m_txtParamStr  = new kbxTextField();
      m_txtParamStr.setName("kbxStartupOptionsTab.m_txtParamStr"); //$NON-NLS-1$
      m_txtParamStr.setToolTipText(kbxResources.getString(kbxStartupOptionsTab.PARAM_STRING_TIP));
      
      // create maximun number of instances field
      m_lblMaxInst  = new kbxLabel(kbxResources.getString("1RSStz3"));//$NON-NLS-1$
      m_spcMaxInst = new kbxSpinner();
      m_spcMaxInst.setName("kbxStartupOptionsTab.m_spcMaxInst");//$NON-NLS-1$
      m_spcMaxInst.setMax(kbxStartupOptionsTab.iMAXINSTANCE_NUM);
      m_spcMaxInst.setToolTipText(kbxResources.getString(kbxStartupOptionsTab.MAX_INSTANCES_TIP));


      
      // create minimun number of instances field
      m_lblMinInst  = new kbxLabel(kbxResources.getString("1RSStz4"));//$NON-NLS-1$
      m_spcMinInst = new kbxSpinner();
      m_spcMinInst.setName("kbxStartupOptionsTab.m_spcMinInst"); //$NON-NLS-1$
      m_spcMinInst.setMax(kbxStartupOptionsTab.iMAXINSTANCE_NUM);
      m_spcMinInst.setToolTipText(kbxResources.getString(kbxStartupOptionsTab.MIN_INSTANCES_TIP));
	
      // create start at init checkbox
      m_cbStartAt = new kbxCheckBox(kbxResources.getString("1RSStz5"));//$NON-NLS-1$
      m_cbStartAt.addItemListener(this);
      m_cbStartAt.setName("kbxStartupOptionsTab.m_cbStartAt");//$NON-NLS-1$
      m_cbStartAt.setToolTipText(kbxResources.getString(kbxStartupOptionsTab.START_TIP));

      // create subsystem combo box to select subsystem. 
      m_lblSubsystem = new kbxLabel(kbxResources.getString("1SSysAtt0"));//$NON-NLS-1$
      m_cmbSubsystem = new kbxComboBox();
	m_cmbSubsystem.setName("kbxStartupOptionsTab.m_cmbSubsystem");//$NON-NLS-1$
      m_cmbSubsystem.setToolTipText(kbxResources.getString(kbxStartupOptionsTab.SUBSYSTEM_TIP));

      // create subsystemId text field
      m_lblSubsystemId = new kbxLabel(kbxResources.getString("1RSStz7"));//$NON-NLS-1$
      m_txtSubsystemId = new kbxTextField();
      m_txtSubsystemId.setName("kbxStartupOptionsTab.m_txtSubsystemId");//$NON-NLS-1$
      m_txtSubsystemId.setToolTipText(kbxResources.getString(kbxStartupOptionsTab.SUBSYSTEMID_TIP));


      //create main panel
      Container oMainPanel = new kbxPanel(new GridBagLayout());
      
      // This same Insets object is assigned back to oConstraints.insets in later rows, so any
      // in-place change to it must be undone before the next row is laid out.
      Insets oStdInsets = new Insets(10,15,10,15);
      oConstraints.insets = oStdInsets;
      oConstraints.anchor = GridBagConstraints.WEST;
      oConstraints.fill = GridBagConstraints.HORIZONTAL;
      
      // Row 0 holds only the checkbox; each of rows 1 to 6 pairs a label in column 0 with its
      // field starting at column 1.
      oConstraints.gridy = 0;
      oConstraints.gridx = 0;
      oConstraints.gridheight = 1;
      oConstraints.gridwidth = 1;
      oConstraints.weighty = 0.0f;
      oConstraints.weightx = 0.0f;

      oMainPanel.add(m_cbStartAt, oConstraints);

      oConstraints.gridx = 0;
      ++oConstraints.gridy;
      oConstraints.anchor = GridBagConstraints.WEST;
      oConstraints.gridwidth = 1;
      oConstraints.weighty = 0.0f;
      oConstraints.weightx = 0.0f;
      
      oMainPanel.add(m_lblExecFile, oConstraints);
      ++oConstraints.gridx;
      oConstraints.gridwidth = 2;
      oConstraints.anchor = GridBagConstraints.EAST;
      // weightx goes from 0 to 1 here, so this field column takes all spare width while the labels
      // at weight 0 keep their preferred width; the two-column span lets it reach the right edge.
      oConstraints.weightx += 1.0f;       
      oMainPanel.add(m_txtExecFile, oConstraints);

      oConstraints.gridx = 0;
      ++oConstraints.gridy;
      oConstraints.anchor = GridBagConstraints.WEST;
      oConstraints.gridwidth = 1;
      oConstraints.weighty = 0.0f;
      oConstraints.weightx = 0.0f;
      oMainPanel.add(m_lblParamStr, oConstraints);
      
      ++oConstraints.gridx;
      oConstraints.gridwidth = 2;
      oConstraints.anchor = GridBagConstraints.EAST;
      oConstraints.weightx += 1.0f;       
      oMainPanel.add(m_txtParamStr, oConstraints);

      oConstraints.gridx = 0;
      ++oConstraints.gridy;
      oConstraints.anchor = GridBagConstraints.WEST;
      oConstraints.gridwidth = 1;
      oConstraints.weighty = 0.0f;
      oConstraints.weightx = 0.0f;
      oConstraints.insets = oStdInsets;
      oMainPanel.add(m_lblMaxInst, oConstraints);
      ++oConstraints.gridx;
      oConstraints.gridwidth = 1;
      oConstraints.anchor = GridBagConstraints.EAST;
      oConstraints.weightx += 1.0f;
      // Widens the right inset from 15 to 315 so the spinner stays short instead of stretching
      // across the row. Because insets is the shared oStdInsets object, the subtraction right
      // after the add is what brings it back to 15 for the rows below.
      oConstraints.insets.right += 300;

      oMainPanel.add(m_spcMaxInst, oConstraints);
      oConstraints.insets.right -= 300;

      oConstraints.gridx = 0;
      ++oConstraints.gridy;
      oConstraints.anchor = GridBagConstraints.WEST;
      oConstraints.gridwidth = 1;
      oConstraints.weighty = 0.0f;
      oConstraints.weightx = 0.0f;
      oConstraints.insets = oStdInsets;

      oMainPanel.add(m_lblMinInst, oConstraints);
      
      ++oConstraints.gridx;
      oConstraints.gridwidth = 1;
      oConstraints.anchor = GridBagConstraints.EAST;
      oConstraints.weightx += 1.0f;
      // Same temporary 300-pixel widening as the maximum spinner, undone straight after so the
      // subsystem row starts from the standard 15.
      oConstraints.insets.right += 300;
      oMainPanel.add(m_spcMinInst, oConstraints);
      oConstraints.insets.right -= 300;

      oConstraints.gridx = 0;
      ++oConstraints.gridy;
      oConstraints.anchor = GridBagConstraints.WEST;
      oConstraints.gridwidth = 1;
      oConstraints.weighty = 0.0f;
      oConstraints.weightx = 0.0f;
      oMainPanel.add(m_lblSubsystem, oConstraints);
      ++oConstraints.gridx;
      oConstraints.gridwidth = 2;
      oConstraints.anchor = GridBagConstraints.EAST;
      oConstraints.weightx += 1.0f;
      // The 300-pixel widening keeps the combo box narrower than the text fields even though it
      // spans two columns.
      oConstraints.insets.right += 300;
      oMainPanel.add(m_cmbSubsystem, oConstraints);
      oConstraints.insets.right -= 300;

      oConstraints.gridx = 0;
      ++oConstraints.gridy;
      oConstraints.anchor = GridBagConstraints.WEST;
      oConstraints.gridwidth = 1;
      oConstraints.weighty = 0.0f;
      oConstraints.weightx = 0.0f;
      oMainPanel.add(m_lblSubsystemId, oConstraints);
      ++oConstraints.gridx;
      oConstraints.gridwidth = 2;
      oConstraints.anchor = GridBagConstraints.EAST;
      oConstraints.weightx += 1.0f;
      oMainPanel.add(m_txtSubsystemId, oConstraints);

	this.setLayout(new BorderLayout());

	// Placing the grid panel in NORTH keeps it at its preferred height at the top rather than
	// stretched over the whole tab.
	this.add(BorderLayout.NORTH,oMainPanel);
      ((JComboBox)(m_cmbSubsystem)).addItemListener(this);
      m_oRas.ExitVoid("kbxStartupOptionsTab"); //$NON-NLS-1$
   }

   public String getExecFile() {
   	// The caller receives whatever the trace helper returns for the field's current text.
   	return (m_oRas.InOutString("getExecFile", m_txtExecFile.getText())); //$NON-NLS-1$
   }

   public void setExecFile(String p_sExecFile) {
   	m_oRas.Entry("setExecFile"); //$NON-NLS-1$

      this.m_txtExecFile.setText(p_sExecFile);
      m_oRas.ExitVoid("setExecFile"); //$NON-NLS-1$
   }

   public String getParamString() {
   	return (m_oRas.InOutString("getParamString", m_txtParamStr.getText())); //$NON-NLS-1$
   }
   public void setParamString(String p_sParamString) {
   	m_oRas.Entry("setParamString"); //$NON-NLS-1$

      this.m_txtParamStr.setText(p_sParamString);
      m_oRas.ExitVoid("setParamString"); //$NON-NLS-1$
   }

   public int getMaxInst() {
   	// Reads the spinner's current value directly; the constructor set its upper bound to
   	// iMAXINSTANCE_NUM.
   	return (m_oRas.InOutInt("getMaxInst", m_spcMaxInst.getValue())); //$NON-NLS-1$
   }

   public void setMaxInst(int p_iMaxInst) {
   	m_oRas.Entry("setMaxInst"); //$NON-NLS-1$

      this.m_spcMaxInst.setValue(p_iMaxInst);
      m_oRas.ExitVoid("setMaxInst"); //$NON-NLS-1$
   }

   public int getMinInst() {
   	return (m_oRas.InOutInt("getMinInst", m_spcMinInst.getValue())); //$NON-NLS-1$      
   }
   public void setMinInst(int p_iMinInst) {
   	m_oRas.Entry("setMinInst"); //$NON-NLS-1$

      this.m_spcMinInst.setValue(p_iMinInst);
      m_oRas.ExitVoid("setMinInst"); //$NON-NLS-1$
   }
   
   public boolean isStartAtInit() {
   	return (m_oRas.InOutBoolean("isStartAtInit", this.m_cbStartAt.isSelected())); //$NON-NLS-1$
   }

   public void setStartAtInit(boolean p_bStartAtInit) {
   	m_oRas.Entry("setStartAtInit"); //$NON-NLS-1$

      m_cbStartAt.setSelected(p_bStartAtInit);
      m_oRas.ExitVoid("setStartAtInit"); //$NON-NLS-1$
   }

   public String getSubsystem() {
   	// JComboBox returns null when nothing is selected, and the cast lets that null through. Items
   	// come from the String array loaded by setSubsystem, which keeps the cast valid.
   	return (m_oRas.InOutString("getSubsystem", (String)((JComboBox)(m_cmbSubsystem)).getSelectedItem()));                 //$NON-NLS-1$
   }

   public int getSubsystemIdx() {
   	// Returns -1 when the combo is empty or has no selection; otherwise the position in the order
   	// getValidValues supplied. itemStateChanged compares this index with ENUM_SUBSYS_NONE.
   	return (m_oRas.InOutInt("getSubsystemIdx", ((JComboBox)(m_cmbSubsystem)).getSelectedIndex())); //$NON-NLS-1$
   }

   /**
    * Being static, the flag it stores is shared by all instances of the tab rather than belonging
    * to this one.
    */
   public static void setSubsystem(boolean p_bSubsystem) {
   	m_oRas.Entry("setSubsystem(boolean)"); //$NON-NLS-1$

      m_bSubsystem = p_bSubsystem;
      m_oRas.ExitVoid("setSubsystem(boolean)"); //$NON-NLS-1$
   }
   public void setSubsystem( kbxSubsystemEnumAttr p_oSubsystemsAtt) {
   	m_oRas.Entry("setSubsystem(kbxSubsystemEnumAttr)"); //$NON-NLS-1$

      // Reads the full list of allowed values from the attribute; its toString text is then used
      // to pick the selection.
      String vecValidValues[] = ((kbxEnumerationAttribute)p_oSubsystemsAtt).getValidValues();
      // remove previous entries
      ((JComboBox)(m_cmbSubsystem)).removeAllItems();
	// Adding into the emptied combo can fire item events, so itemStateChanged may run while the
	// list is rebuilt. The final enabled state of the subsystem id field follows whichever
	// selection is left after the setSelectedItem call below.
	for(int i=0; i < vecValidValues.length; ++i)
	   ((JComboBox)(m_cmbSubsystem)).addItem(vecValidValues[i]);
	//select loaded value
	((JComboBox)(m_cmbSubsystem)).setSelectedItem(((kbxEnumerationAttribute)p_oSubsystemsAtt).toString());

      m_oRas.ExitVoid("setSubsystem(kbxSubsystemEnumAttr)"); //$NON-NLS-1$
   }
  
   public String getSubsystemId() {
   	return (m_oRas.InOutString("getSubsystemId",    m_txtSubsystemId.getText())); //$NON-NLS-1$
   }

   public void setSubsystemId(String p_sSubsystemId) {
   	m_oRas.Entry("setSubsystemId"); //$NON-NLS-1$

      m_txtSubsystemId.setText(p_sSubsystemId);
      m_oRas.ExitVoid("setSubsystemId"); //$NON-NLS-1$
   }

  

   /**
    * Stops at the first failed rule, adds one error and moves focus to the offending field. The
    * exec-file rule is checked before the instance-count rule, so a form that breaks both reports
    * only the exec-file error.
    */
   public boolean validateInput(kbxValidationErrors p_oErrors) {
   	m_oRas.Entry("validateInput"); //$NON-NLS-1$
      // validate start at init field.
      if (isStartAtInit() && getExecFile().equals("")) { //$NON-NLS-1$
         // A missing executable is an error only while start at init is checked, and only an
         // exactly empty string counts as missing.
         p_oErrors.addRequired(
               "\n" + kbxResources.getString("1RSStz1"));  //$NON-NLS-1$//$NON-NLS-2$
         m_txtExecFile.requestFocus();
         return (m_oRas.ExitBoolean("validateInput", false)); //$NON-NLS-1$
      }

      // validate max instances per machine and min instances per machine   
      if (m_spcMinInst.getValue() > m_spcMaxInst.getValue()) {
         // Equal counts pass; a minimum of 5 with a maximum of 3 fails here and focus goes to the
         // minimum spinner.
         p_oErrors.addInvalid(
               "\n" + kbxResources.getString("kbxStartupOptionsTab7")); //$NON-NLS-1$ //$NON-NLS-2$
         m_spcMinInst.requestFocus();
         return (m_oRas.ExitBoolean("validateInput", false)); //$NON-NLS-1$
      }

      return (m_oRas.ExitBoolean("validateInput", true)); //$NON-NLS-1$
   }
   
   public void itemStateChanged(ItemEvent p_oEvent) {
      // Checkbox events also arrive here but change nothing. One selection change delivers both a
      // DESELECTED and a SELECTED event, and running this block twice is harmless because it only
      // reads the current index.
      if (p_oEvent.getSource() == m_cmbSubsystem) {
         // ENUM_SUBSYS_NONE means no subsystem id applies. The text is cleared as well as
         // disabled, so getSubsystemId then returns "".
         if (((JComboBox)(m_cmbSubsystem)).getSelectedIndex() == kbxSubsystemEnumAttr.ENUM_SUBSYS_NONE) {
            m_lblSubsystemId.setEnabled(false);
            
            m_txtSubsystemId.setText(""); //$NON-NLS-1$
            m_txtSubsystemId.setEnabled(false);
         } else {
            m_lblSubsystemId.setEnabled(true);         	
            m_txtSubsystemId.setEnabled(true);
         }
         
         // Repaints both widgets so the cleared or re-enabled state shows at once.
         m_lblSubsystemId.repaint();
         m_txtSubsystemId.repaint();
      }
   }
   //----------------------------------------------------
   // PRIVATE MEMBERS
   //----------------------------------------------------
   private kbxLabel              m_lblExecFile    = null;
   private kbxLabel              m_lblParamStr    = null;
   private kbxLabel              m_lblMaxInst     = null;
   private kbxLabel              m_lblMinInst     = null;
   
   private kbxTextField          m_txtExecFile    = null;
   private kbxTextField          m_txtParamStr    = null;
   private kbxSpinner              m_spcMaxInst    = null;
   private kbxSpinner              m_spcMinInst    = null;
   
   private kbxCheckBox           m_cbStartAt      = null;
   
   private kbxLabel              m_lblSubsystem   = null;
   /**
    * Starts with no items; its contents come only from setSubsystem(kbxSubsystemEnumAttr).
    */
   private kbxComboBox         m_cmbSubsystem   = null;
   private kbxLabel              m_lblSubsystemId = null;
   private kbxTextField          m_txtSubsystemId = null;
   
   /**
    * Upper bound applied to both instance spinners in the constructor.
    */
   private static final int iMAXINSTANCE_NUM = 999;   

}
