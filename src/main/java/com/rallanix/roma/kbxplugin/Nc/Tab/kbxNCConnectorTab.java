/*
 * Builds a tab whose upper panel holds three label-and-combo rows (two profile lists and an EMS
 * service list) plus two check boxes, laid out with one GridBagLayout and placed at the top of the
 * tab. Callers fill the combos with setBE, setClient and setEms, which each put a blank " " entry
 * at index 0, and later read the selections back through the getters. setState stores the
 * add/modify flag and enables or disables the two profile rows from it, and itemStateChanged
 * reapplies that same rule whenever a check box toggles. validateInput reports blank profile
 * selections to the errors object it is given, and setData and getData move the diagnostic check
 * box to and from the verbose attributes.
 */
package com.rallanix.roma.kbxplugin.Nc.Tab;

import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcConstantPool;
import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcNameValueListAttr;
import com.rallanix.roma.kbxplugin.Nc.kbxNConnectorStanza;
import com.rallanix.roma.kbxplugin.Nc.kbxNcConnDispatcherStanza;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * Title:        Member of Nc.Tab
 * Description:  The EMS and Client Profiles tab in the ECO
 */

public class kbxNCConnectorTab extends kbxTab implements kbxNcConstantPool, ItemListener, ActionListener {

  /**
   *  kbxNCConnectorTab Constructor
   */
  public kbxNCConnectorTab(kbxBaseTabDialog baseDialog, JTabbedPane mainTab) {

    // The base tab must be built first, because every later step adds components to this panel or
    // sets its layout.
    super(baseDialog, mainTab);

    m_oRas.EntryConstructor(this, "kbxNCConnectorTab");

    // Create upper panel
    m_UpperPanel = new kbxPanel();
    GridBagLayout upperPanelLayout = new GridBagLayout();
    m_UpperPanel.setLayout(upperPanelLayout);
    // One constraints object is reused for every component, and setConstraints keeps its own copy
    // of the values. Each field that should differ must therefore be set again before each
    // component, and any field left alone carries over from the previous one.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    m_UpperPanel.setBorder(BorderFactory.createTitledBorder(""));
    m_UpperPanel.setPreferredSize(new Dimension(200, 180));

    // Each row puts its label in columns 0 to 3 (gridwidth 4) and its combo in column 4, so the
    // labels stay aligned in one column.
    m_lblBEProfile = new kbxLabel( kbxResources.getString("NC.ATT.0NCA32"));
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.insets = new Insets(8, 5, 8, 5);
    upperPanelLayout.setConstraints(m_lblBEProfile, gridBagConstraints);
    m_UpperPanel.add(m_lblBEProfile);

    m_cmbBEProfile = new kbxComboBox();
    m_cmbBEProfile.setToolTipText( kbxResources.getString( "NC.CTL.0NCT25"));
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    // GridBagLayout shares out extra width by the largest weightx found in a column. This 84.6,
    // against 0.8 on the other combo rows, therefore decides how much column 4 grows.
    gridBagConstraints.weightx = 84.6;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.insets = new Insets(8, 10, 8, 5);
    upperPanelLayout.setConstraints(m_cmbBEProfile, gridBagConstraints);
    m_UpperPanel.add(m_cmbBEProfile);

    m_lblClientProfile = new kbxLabel(kbxResources.getString("NC.ATT.0NCA25"));
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.insets = new Insets(5, 5, 8, 5);
    upperPanelLayout.setConstraints(m_lblClientProfile, gridBagConstraints);
    m_UpperPanel.add(m_lblClientProfile);

    m_cmbClientProfile = new kbxComboBox();
    m_cmbClientProfile.setToolTipText( kbxResources.getString( "NC.CTL.0NCT26"));
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.weightx = 0.8;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.insets = new Insets(5, 10, 8, 5);
    upperPanelLayout.setConstraints(m_cmbClientProfile, gridBagConstraints);
    m_UpperPanel.add(m_cmbClientProfile);

    m_lblEMSService = new kbxLabel(kbxResources.getString("NC.ATT.0NCA26"));
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.insets = new Insets(5, 5, 10, 5);
    upperPanelLayout.setConstraints(m_lblEMSService, gridBagConstraints);
    m_UpperPanel.add(m_lblEMSService);

    m_cmbEMSService = new kbxComboBox();
    m_cmbEMSService.setToolTipText(kbxResources.getString("NC.CTL.0NCT27"));
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.weightx = 0.8;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.insets = new Insets(5, 10, 10, 5);
    upperPanelLayout.setConstraints(m_cmbEMSService, gridBagConstraints);
    m_UpperPanel.add(m_cmbEMSService);

    // Create Persistent messages check box
    m_cbPersistentMsg = new kbxCheckBox(kbxResources.getString("NC.CTL.0NCC11"));
    m_cbPersistentMsg.setName("kbxNCConnectorTab.m_cbPersistentMsg");
    m_cbPersistentMsg.setToolTipText( kbxResources.getString("NC.TIP.0NCT31"));
    // Registering the tab as item listener means any toggle of this box, including a programmatic
    // setSelected, runs itemStateChanged.
    m_cbPersistentMsg.addItemListener(this);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridx = 0;
    // The check boxes take rows 4 and 5 at column 0 with gridwidth 1, so they sit under the labels
    // and not under the combos.
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.insets = new Insets(5, 5, 5, 0);
    upperPanelLayout.setConstraints(m_cbPersistentMsg, gridBagConstraints);
    m_UpperPanel.add(m_cbPersistentMsg);

    // Create Diagnostic messages check box
    m_cbDiagnosticMsg = new kbxCheckBox(kbxResources.getString("NC.CTL.0NCC12"));
    m_cbDiagnosticMsg.setName("kbxNCConnectorTab.m_cbDiagnosticMsg");
    m_cbDiagnosticMsg.setToolTipText( kbxResources.getString("NC.TIP.0NCT32"));
    m_cbDiagnosticMsg.addItemListener(this);
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.weighty = 0.0;
    gridBagConstraints.insets = new Insets(5, 5, 5, 0);
    upperPanelLayout.setConstraints(m_cbDiagnosticMsg, gridBagConstraints);
    m_UpperPanel.add(m_cbDiagnosticMsg);

    // Initialize the message check boxes to a predefined state
    m_cbPersistentMsg.setSelected(true);
    // These are only the initial defaults. setPersistentMsgOption and setData can overwrite them
    // later.
    m_cbDiagnosticMsg.setSelected(false);

    this.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

    this.setLayout(new BorderLayout());
    // In the north region the panel keeps its preferred 180-pixel height instead of stretching to
    // fill the tab.
    this.add("North", m_UpperPanel);

    m_oRas.ExitConstructor("kbxBaseTabDialog,JTabbedPane");

  }

  /**
   *  dispose of member object
   */
  public void dispose() {

    m_oRas.EntryID(this, "dispose");

    // After these references are cleared, any later setter, getter or event handler call on this
    // tab would throw a NullPointerException, so dispose must be the last call made on it.
    m_lblBEProfile = null;
    m_cmbBEProfile = null;
    m_lblClientProfile = null;
    m_cmbClientProfile = null;
    m_lblEMSService = null;
    m_cmbEMSService = null;
    m_cbPersistentMsg = null;
    m_cbDiagnosticMsg = null;

    super.dispose();

    m_oRas.ExitVoid("dispose");

  }


  /**
   *    Set the main dialog state
   */
  public void setState(boolean state) {

    // The flag must be stored before setControlsEnabled runs, because that method reads it. True
    // disables the BE and client profile rows, and the EMS row is left as it is.
    m_bState = state;

    setControlsEnabled();

  }

  /**
   *  actionPerformed
   */
  public void actionPerformed(ActionEvent e) {

    m_oRas.Entry("actionPerformed");
    int i = 0;
    //Determine source
    Object object = e.getSource();


    // The check boxes are handled in itemStateChanged(), so nothing is done here.
    if (object.equals(m_cbPersistentMsg)) {
    }

    if (object.equals(m_cbDiagnosticMsg)) {
    }

  }

  /**
   *  getSelectedBE
   */
  public String getSelectedBE() {

    // The result is the cast selected item. It is " " while the leading blank is selected.
    return (String) m_cmbBEProfile.getSelectedItem();

  }

  /**
   *  setBE
   */
  public void setBE(kbxCommonNameAttribute cna, String[] strBEList) {
    m_oRas.Entry("setBE");
    // Items are appended without first removing earlier ones, so a second call keeps the first
    // list and puts another blank at index 0.
    for (int i = 0; i < strBEList.length; ++i) {
      m_cmbBEProfile.addItem(strBEList[i]);
    }
    // For example, a list {"A","B"} gives the entries " ", "A" and "B" with index 0 selected, so
    // nothing counts as chosen until the user picks an entry.
    m_cmbBEProfile.insertItemAt(" ", 0);
    m_cmbBEProfile.setSelectedIndex(0);
    m_oRas.ExitVoid("setBE");
  }

  /**
   *  getClientProfile
   */
  public String getClientProfile() {
    return (String) m_cmbClientProfile.getSelectedItem();
  }

  /**
   *  setClient
   */
  public void setClient(String strNcCNAttrPlaintext/*not used*/, String[] strClientList) {
    m_oRas.Entry("setClient");
    for (int i = 0; i < strClientList.length; ++i) {
      m_cmbClientProfile.addItem(strClientList[i]);
    }
    m_cmbClientProfile.insertItemAt(" ", 0);
    m_cmbClientProfile.setSelectedIndex(0);
    m_oRas.ExitVoid("setClient");
  }

  /**
   *  getSelectedEms
   */
  public void getSelectedEms(kbxCommonNameAttribute cna) {
    m_oRas.Entry("getSelectedEms");
    // The selection is written into the caller's attribute instead of being returned. It can be
    // the blank " " entry.
    cna.setString((String)m_cmbEMSService.getSelectedItem());
    m_oRas.ExitVoid("getSelectedEms");
  }

  /**
   *  setEms
   */
  public void setEms(kbxCommonNameAttribute cna) {

    m_oRas.Entry("setEms");

    try
    {
      // The values are fetched before the combo is cleared. If the fetch throws, the catch below
      // runs and the combo keeps its previous entries.
      String strCnaValues[] = cna.getValidValues();

      m_cmbEMSService.removeAllItems();

      // Set the NC Common Name List
      for (int i = 0; i < strCnaValues.length; ++i)
      {
        m_cmbEMSService.addItem(strCnaValues[i]);
      }
      m_cmbEMSService.insertItemAt(" ", 0);

      // If there is an associated EMS name selected, assign it to the combo box
      if(!(cna.toString().equals("")))
      {
          m_cmbEMSService.setSelectedItem(cna.toString());
      } else {

          // Otherwise, default to the first item in the list (the blank space)
          m_cmbEMSService.setSelectedIndex(0);
      }
    }
    catch(kbxLDAPexception lde)
    {
      m_oRas.PrintString("kbxNCConnectorTab: Could not get a list of EMS names");
    }

    m_oRas.ExitVoid("setEms");

  }

  /**
   * Handle the event when an item in one of the checkbox fields is selected.
   * @param e This object will contain information about the event that
   * has occurred.
   */
  public void itemStateChanged(ItemEvent e) {

    // The returned source is discarded. Either check box triggers the same refresh.
    e.getItemSelectable();

    // This repeats the enable rule of setControlsEnabled without its repaint and focus steps, so
    // toggling a box cannot re-enable profiles that setState disabled.
    m_lblBEProfile.setEnabled(!m_bState);
    m_cmbBEProfile.setEnabled(!m_bState);
    m_lblClientProfile.setEnabled(!m_bState);
    m_cmbClientProfile.setEnabled(!m_bState);

  }

  /**
   * setPersistentMsgOption
   */
  public void setPersistentMsgOption(boolean persistentMsgOption) {
    m_cbPersistentMsg.setSelected(persistentMsgOption);
  }

  /**
   * getPersistentMsgOption
   */
  public boolean getPersistentMsgOption() {
    return m_cbPersistentMsg.isSelected();
  }

  /**
   * Validates the data on this tab
   */
  public boolean validateInput(kbxValidationErrors valid) {

    m_oRas.Entry("validateInput");
    boolean isValid = true;

    //Cast to get reference to NC specific type.
    kbxNcValidationErrors ncValid = (kbxNcValidationErrors) valid;

    // A disabled combo is skipped, so while m_bState is true the profiles are not required. A
    // negative index (no selection) or a selection that the null-or-space check rejects, such as
    // the leading blank, is reported under its label's text.
    if (m_cmbClientProfile.isEnabled())
    {
      if (m_cmbClientProfile.getSelectedIndex() < 0 ||
          kbxStringEdits.isStringNullOrSpace((String)
                                              m_cmbClientProfile.getSelectedItem()))
      {
        // The passed object is cast to kbxNcValidationErrors above, so it must be of that type.
        // addRequired drops the label text up to its first newline.
        ncValid.addRequired(m_lblClientProfile.getText());
        m_cmbClientProfile.requestFocus();
        isValid = false;
      }
    }

    // The BE combo is checked after the client combo, so when both are blank the focus ends on the
    // BE combo. Because addRequired inserts each entry at the prefix position, the BE message is
    // listed before the client message.
    if (m_cmbBEProfile.isEnabled())
    {
      if (m_cmbBEProfile.getSelectedIndex() < 0 ||
          kbxStringEdits.isStringNullOrSpace((String)
                                              m_cmbBEProfile.getSelectedItem()))
      {
        ncValid.addRequired(m_lblBEProfile.getText());
        m_cmbBEProfile.requestFocus();
        isValid = false;
      }
    }

    return m_oRas.ExitBoolean("validateInput", isValid);
  }

  /**
   * setData
   */
  public void setData(kbxNcNameValueListAttr nvList) {
    // Only the diagnostic box follows the verbose option. The persistent box is set separately
    // through setPersistentMsgOption.
    m_cbDiagnosticMsg.setSelected(nvList.getVerboseOption());
  }

  /**
   * getData
   */
  public void getData(kbxNcConnDispatcherStanza filterAttr, kbxNConnectorStanza nConnectorStanza) {
    // The verbose (diagnostic) message attribute is taken directly from the check box.
    filterAttr.getDispAttr().setVerbose(m_cbDiagnosticMsg.isSelected());
    // The same check box value goes into both stanzas, so the dispatcher and connector verbose
    // settings always match after getData.
    nConnectorStanza.getConnExtSysStanzaAttr().setVerbose(m_cbDiagnosticMsg.isSelected());
  }

  /**
   * Enables or disables the two profile rows from m_bState and then moves focus to the EMS combo.
   * The EMS combo is never disabled in this class, so it normally gets the focus.
   */
  private void setControlsEnabled() {

    m_lblBEProfile.repaint();
    m_lblClientProfile.repaint();
    m_lblEMSService.repaint();

    m_lblBEProfile.setEnabled(!m_bState);
    m_cmbBEProfile.setEnabled(!m_bState);
    m_lblClientProfile.setEnabled(!m_bState);
    m_cmbClientProfile.setEnabled(!m_bState);

    // Set focus
    if(m_cmbEMSService.isEnabled())
    {
        m_cmbEMSService.requestFocus();
    }
  }

  protected kbxPanel m_MainPanel = null;
  /**
   * This holds every control on the tab and is added to the north region in the constructor.
   */
  protected kbxPanel m_UpperPanel = null;

  /**
   * A static trace object, shared by every instance of this tab.
   */
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxNCConnectorTab");

  // State variable for the main dialog (add/modify)
  private boolean m_bState = false;

  private kbxLabel m_lblBEProfile = null;
  private kbxComboBox m_cmbBEProfile = null;
  private kbxLabel m_lblClientProfile = null;
  private kbxComboBox m_cmbClientProfile = null;
  private kbxLabel m_lblEMSService = null;
  private kbxComboBox m_cmbEMSService = null;
  /**
   * The check boxes have package access, unlike the other controls, so other classes in this
   * package can reach them directly.
   */
  kbxCheckBox m_cbPersistentMsg = null;
  kbxCheckBox m_cbDiagnosticMsg = null;
}
