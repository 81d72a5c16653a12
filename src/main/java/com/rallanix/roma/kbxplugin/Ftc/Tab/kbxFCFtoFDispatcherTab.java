package com.rallanix.roma.kbxplugin.Ftc.Tab;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCFtoFNameValueListAttr;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCMapFactoryInt;
import com.rallanix.roma.kbxplugin.Ftc.kbxFCDispatcherStanza;
import com.rallanix.roma.kbxplugin.Ftc.kbxFCFtoFDispatcherStanza;
import com.rallanix.roma.kbxplugin.Ftc.kbxFTConnectorDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;

/**
 * Class: kbxFCFtoFDispatcherTab
 * <p>
 * The Tab class to handle core Fault Tolerant connector Parameters.
 * </p>
 */
public class kbxFCFtoFDispatcherTab extends kbxFUDispatcherTab implements ItemListener
{
  /**
   * Constructor
   * 
   * @param m_oConnectorDialog the owning connector dialog
   * @param tabbedFtc the tabbed pane holding this tab
   */
  public kbxFCFtoFDispatcherTab(kbxFTConnectorDialog m_oConnectorDialog, JTabbedPane tabbedFtc)
  {
    super(m_oConnectorDialog, tabbedFtc);
    m_oRas.Entry("kbxFCFtoFDispatcherTab");

    // This class keeps its own reference to the dialog and uses it to report the checkbox state.
    // It is assigned here, after super returns, because the field's null initializer runs after
    // the super constructor and would overwrite any earlier value.
    this.m_oConnectorDialog = m_oConnectorDialog;
    m_MainPanel = new kbxPanel();
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    m_MainPanel.setLayout(layout);
    constraints.fill = GridBagConstraints.HORIZONTAL;
    m_MainPanel.setBorder(BorderFactory.createTitledBorder(kbxResources.getString("FTC.CTL.000002")));

    //Fault Tolerant Enabled label
    m_lblEnableFtoF = new kbxLabel(kbxResources.getString("FTC.CTL.000001"));
    // The same constraints object is reused for every component, and setConstraints keeps its own
    // copy. Each field is set again for the next component, and any field left unset carries over
    // from the previous one.
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.weightx = 0.1;
    constraints.weighty = 0.0;
    constraints.insets = new Insets(3, 5, 3, 5);

    //Add the label to the panel
    layout.setConstraints(m_lblEnableFtoF, constraints);
    m_MainPanel.add(m_lblEnableFtoF);

    //Enable FtoF check box
    m_cbEnableFtoF = new kbxCheckBox();
    m_cbEnableFtoF.setName("kbxFCFtoFDispatcherTab.m_cbEnableFtoF");
    m_cbEnableFtoF.setToolTipText(kbxResources.getString("FTC.TIP.000001"));
    // The box is checked before its listener is added, so this first check fires no
    // itemStateChanged. The dialog is not notified, and the dependent controls keep their default
    // enabled state.
    m_cbEnableFtoF.setSelected(true);
    m_cbEnableFtoF.addItemListener(this);
    constraints.anchor = GridBagConstraints.EAST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.gridx = 2;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 0.8;
    constraints.weighty = 0.0;
    constraints.insets = new Insets(3, 60, 3, 5);

    //Add the check box to the panel
    layout.setConstraints(m_cbEnableFtoF, constraints);
    m_MainPanel.add(m_cbEnableFtoF);

    //Add the storage queue name field
    m_UpperPanel = new kbxPanel();
    GridBagLayout subLayout = new GridBagLayout();
    GridBagConstraints subConstraints = new GridBagConstraints();
    m_UpperPanel.setLayout(subLayout);
    subConstraints.fill = GridBagConstraints.HORIZONTAL;

    m_lblStorageQ = new kbxLabel(kbxResources.getString("FTC.ATT.000002"));
    subConstraints.anchor = GridBagConstraints.WEST;
    subConstraints.gridx = 0;
    // Row 0 of this panel holds nothing. GridBagLayout gives an empty row no height, so starting
    // at row 1 leaves no gap.
    subConstraints.gridy = 1;
    subConstraints.gridwidth = 2;
    subConstraints.gridheight = 1;
    subConstraints.weightx = 0.0;
    subConstraints.weighty = 0.0;
    subConstraints.insets = new Insets(3, 5, 3, 5);

    //Add the label to the panel
    subLayout.setConstraints(m_lblStorageQ, subConstraints);
    m_UpperPanel.add(m_lblStorageQ);

    //Storage queue name field
    m_txtStorageQ = new kbxTextField();
    m_txtStorageQ.setToolTipText(kbxResources.getString("FTC.TIP.00000K"));
    subConstraints.anchor = GridBagConstraints.EAST;
    subConstraints.fill = GridBagConstraints.HORIZONTAL;
    subConstraints.gridx = 2;
    subConstraints.gridy = 1;
    subConstraints.gridwidth = 1;
    subConstraints.gridheight = 1;
    // The label column has weight 0.0, so all extra width in this panel goes to the field column.
    subConstraints.weightx = 9.4;
    subConstraints.weighty = 0.0;
    subConstraints.insets = new Insets(3, 178, 3, 10);

    //Add the field to the panel
    subLayout.setConstraints(m_txtStorageQ, subConstraints);
    m_UpperPanel.add(m_txtStorageQ);

    // EMS Remote Server Combo box.
    m_lblEms = new kbxLabel(kbxResources.getString("FTC.ATT.000003"));
    subConstraints.anchor = GridBagConstraints.WEST;
    subConstraints.gridx = 0;
    subConstraints.gridy = 2;
    subConstraints.gridwidth = 2;
    subConstraints.gridheight = 1;
    subConstraints.weightx = 0.0;
    subConstraints.weighty = 0.0;
    subConstraints.insets = new Insets(3, 5, 3, 5);

    //Add label to the panel
    subLayout.setConstraints(m_lblEms, subConstraints);
    m_UpperPanel.add(m_lblEms);

    m_cmbEms = new kbxComboBox(kbxResources.getString("FTC.ATT.000003"), "kbxErrMsg242");
    m_cmbEms.setToolTipText(kbxResources.getString("FTC.TIP.00000L"));
    subConstraints.anchor = GridBagConstraints.EAST;
    subConstraints.gridx = 2;
    subConstraints.gridy = 2;
    subConstraints.gridwidth = 1;
    subConstraints.gridheight = 1;
    subConstraints.weightx = 9.4;
    subConstraints.weighty = 0.0;
    subConstraints.insets = new Insets(3, 178, 3, 10);

    //Add the combo box to the panel
    subLayout.setConstraints(m_cmbEms, subConstraints);
    m_UpperPanel.add(m_cmbEms);

    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 3;
    constraints.gridheight = 1;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.insets = new Insets(3, 3, 3, 3);

    //Add the upper panel to the main panel
    layout.setConstraints(m_UpperPanel, constraints);
    m_MainPanel.add(m_UpperPanel);

    //Panel to hold all the data
    m_MiddlePanel = new kbxPanel();
    GridBagLayout subMiddleLayout = new GridBagLayout();
    GridBagConstraints subMiddleConstraints = new GridBagConstraints();
    m_MiddlePanel.setLayout(subMiddleLayout);
    subMiddleConstraints.fill = GridBagConstraints.HORIZONTAL;
    m_MiddlePanel.setBorder(BorderFactory.createTitledBorder(""));

    // Generated FTC Service name radio Button
    m_rbFTAutoGenService = new kbxRadioButton(kbxResources.getString("FTC.ATT.00001D"));
    m_rbFTAutoGenService.setName("kbxFCFtoFDispatcherTab.m_rbFTAutoGenService");
    // Each radio button has an action listener and an item listener that run the same enable
    // logic. One click therefore runs it more than once, and item events also fire for the button
    // the group deselects. The logic reads only the current selection, so the repeats end in the
    // same state. Keep it that way when changing either handler.
    m_rbFTAutoGenService.addActionListener(this);
    m_rbFTAutoGenService.addItemListener(this);
    subMiddleConstraints.anchor = GridBagConstraints.WEST;
    subMiddleConstraints.gridx = 0;
    subMiddleConstraints.gridy = 1;
    subMiddleConstraints.gridwidth = 2;
    subMiddleConstraints.gridheight = 1;
    subMiddleConstraints.weightx = 0.1;
    subMiddleConstraints.weighty = 0.0;
    subMiddleConstraints.insets = new Insets(5, 5, 3, 1);

    //Add toggle button to the panel
    subMiddleLayout.setConstraints(m_rbFTAutoGenService, subMiddleConstraints);
    m_MiddlePanel.add(m_rbFTAutoGenService);

    // Generated FTC Service Combobox
    m_cmbFTAutoGenBEProfile = new kbxComboBox();
    m_cmbFTAutoGenBEProfile.setToolTipText(kbxResources.getString("FTC.CTL.00001Q"));
    subMiddleConstraints.anchor = GridBagConstraints.EAST;
    subMiddleConstraints.fill = GridBagConstraints.HORIZONTAL;
    subMiddleConstraints.gridx = 2;
    subMiddleConstraints.gridy = 1;
    subMiddleConstraints.gridwidth = 1;
    subMiddleConstraints.gridheight = 1;
    subMiddleConstraints.weightx = 9.4;
    subMiddleConstraints.weighty = 0.0;
    subMiddleConstraints.insets = new Insets(5, 10, 3, 5);

    //Add the combo box to the panel
    subMiddleLayout.setConstraints(m_cmbFTAutoGenBEProfile, subMiddleConstraints);
    m_MiddlePanel.add(m_cmbFTAutoGenBEProfile);

    // Select an existing FTC service name radio Button
    m_rbFTSelectExistingService = new kbxRadioButton(kbxResources.getString("FTC.ATT.00001E"));
    m_rbFTSelectExistingService.setName("kbxFCFtoFDispatcherTab.m_rbFTSelectExistingService");
    m_rbFTSelectExistingService.addActionListener(this);
    m_rbFTSelectExistingService.addItemListener(this);
    subMiddleConstraints.anchor = GridBagConstraints.WEST;
    subMiddleConstraints.gridx = 0;
    subMiddleConstraints.gridy = 2;
    subMiddleConstraints.gridwidth = 2;
    subMiddleConstraints.gridheight = 1;
    subMiddleConstraints.weightx = 0.1;
    subMiddleConstraints.weighty = 0.0;
    subMiddleConstraints.insets = new Insets(3, 5, 3, 1);

    //Add toggle button to the panel
    subMiddleLayout.setConstraints(m_rbFTSelectExistingService, subMiddleConstraints);
    m_MiddlePanel.add(m_rbFTSelectExistingService);

    //External Systems Business Services label
    m_lblF2FExtSysBusSvc = new kbxLabel(kbxResources.getString("FTC.CTL.000010"));
    subMiddleConstraints.anchor = GridBagConstraints.WEST;
    subMiddleConstraints.gridx = 0;
    subMiddleConstraints.gridy = 3;
    subMiddleConstraints.gridwidth = 2;
    subMiddleConstraints.gridheight = 1;
    subMiddleConstraints.weightx = 0.1;
    subMiddleConstraints.weighty = 0.0;
    subMiddleConstraints.insets = new Insets(3, 5, 3, 5);

    //Add the label to the panel
    subMiddleLayout.setConstraints(m_lblF2FExtSysBusSvc, subMiddleConstraints);
    m_MiddlePanel.add(m_lblF2FExtSysBusSvc);

    // External Systems Business Service Combobox.
    m_cmbF2FExtSysBusSvc = new kbxComboBox();
    m_cmbF2FExtSysBusSvc.setToolTipText(kbxResources.getString("FTC.CTL.00001A"));
    subMiddleConstraints.anchor = GridBagConstraints.EAST;
    subMiddleConstraints.gridx = 2;
    subMiddleConstraints.gridy = 3;
    subMiddleConstraints.gridwidth = 1;
    subMiddleConstraints.gridheight = 1;
    subMiddleConstraints.weightx = 0.8;
    subMiddleConstraints.weighty = 0.0;
    subMiddleConstraints.insets = new Insets(3, 10, 3, 5);

    //Add the combo box to the panel
    subMiddleLayout.setConstraints(m_cmbF2FExtSysBusSvc, subMiddleConstraints);
    m_MiddlePanel.add(m_cmbF2FExtSysBusSvc);

    //Fault Tolerant Dispatcher label
    m_lblDispBE = new kbxLabel(kbxResources.getString("FTC.PLG.000007"));
    subMiddleConstraints.anchor = GridBagConstraints.WEST;
    subMiddleConstraints.gridx = 0;
    subMiddleConstraints.gridy = 4;
    subMiddleConstraints.gridwidth = 2;
    subMiddleConstraints.gridheight = 1;
    subMiddleConstraints.weightx = 0.1;
    subMiddleConstraints.weighty = 0.0;
    subMiddleConstraints.insets = new Insets(3, 5, 8, 5);

    //Add the label to the panel
    subMiddleLayout.setConstraints(m_lblDispBE, subMiddleConstraints);
    m_MiddlePanel.add(m_lblDispBE);

    //Select the REMOTE backend if supported by external system
    m_cmbDispBE = new kbxComboBox();
    m_cmbDispBE.setToolTipText(kbxResources.getString("FTC.TIP.000003"));
    subMiddleConstraints.anchor = GridBagConstraints.EAST;
    subMiddleConstraints.gridx = 2;
    subMiddleConstraints.gridy = 4;
    subMiddleConstraints.gridwidth = 1;
    subMiddleConstraints.gridheight = 1;
    subMiddleConstraints.weightx = 0.8;
    subMiddleConstraints.weighty = 0.0;
    subMiddleConstraints.insets = new Insets(3, 10, 8, 5);

    //Add the combo box to the panel
    subMiddleLayout.setConstraints(m_cmbDispBE, subMiddleConstraints);
    m_MiddlePanel.add(m_cmbDispBE);

    //Combobox Editor linking the f2f ext sys bus svc dropdown to the BE dropdown.
    m_cmbEditor = new kbxFCBs2BeComboBoxEditor(m_cmbF2FExtSysBusSvc, m_cmbDispBE);

    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.gridwidth = 3;
    constraints.gridheight = 1;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.insets = new Insets(3, 3, 3, 3);

    //Add the middle panel to the main panel
    layout.setConstraints(m_MiddlePanel, constraints);
    m_MainPanel.add(m_MiddlePanel);

    //Panel to hold all the toggle buttons
    m_LowerPanel = new kbxPanel();
    GridBagLayout subLowerLayout = new GridBagLayout();
    GridBagConstraints subLowerConstraints = new GridBagConstraints();
    m_LowerPanel.setLayout(subLowerLayout);
    subLowerConstraints.fill = GridBagConstraints.HORIZONTAL;
    m_LowerPanel.setBorder(BorderFactory.createTitledBorder(""));

    // Generated FTC Client name radio Button
    m_rbAutoGenClient = new kbxRadioButton(kbxResources.getString("FTC.ATT.00001H"));
    m_rbAutoGenClient.setName("kbxFCFtoFDispatcherTab.m_rbAutoGenClient");
    m_rbAutoGenClient.addActionListener(this);
    m_rbAutoGenClient.addItemListener(this);
    subLowerConstraints.anchor = GridBagConstraints.WEST;
    subLowerConstraints.gridx = 0;
    subLowerConstraints.gridy = 1;
    subLowerConstraints.gridwidth = 2;
    subLowerConstraints.gridheight = 1;
    subLowerConstraints.weightx = 0.1;
    subLowerConstraints.weighty = 0.0;
    subLowerConstraints.insets = new Insets(5, 5, 3, 1);

    //Add toggle button to the panel
    subLowerLayout.setConstraints(m_rbAutoGenClient, subLowerConstraints);
    m_LowerPanel.add(m_rbAutoGenClient);

    // Generated FTC Client Combobox
    m_cmbAutoGenClientProfile = new kbxComboBox();
    m_cmbAutoGenClientProfile.setToolTipText(kbxResources.getString("FTC.CTL.00001S"));
    subLowerConstraints.anchor = GridBagConstraints.EAST;
    subLowerConstraints.fill = GridBagConstraints.HORIZONTAL;
    subLowerConstraints.gridx = 2;
    subLowerConstraints.gridy = 1;
    subLowerConstraints.gridwidth = 1;
    subLowerConstraints.gridheight = 1;
    subLowerConstraints.weightx = 9.4;
    subLowerConstraints.weighty = 0.0;
    subLowerConstraints.insets = new Insets(5, 10, 3, 5);

    //Add a combo box to input the Client Service
    subLowerLayout.setConstraints(m_cmbAutoGenClientProfile, subLowerConstraints);
    m_LowerPanel.add(m_cmbAutoGenClientProfile);

    // Select a existing dispatcher client name radio button
    m_rbSelectExistingDispClient = new kbxRadioButton(kbxResources.getString("FTC.ATT.00001I"));
    m_rbSelectExistingDispClient.setName("kbxFCFtoFDispatcherTab.m_rbSelectExistingDispClient");
    m_rbSelectExistingDispClient.addActionListener(this);
    m_rbSelectExistingDispClient.addItemListener(this);
    subLowerConstraints.anchor = GridBagConstraints.WEST;
    subLowerConstraints.gridx = 0;
    subLowerConstraints.gridy = 2;
    subLowerConstraints.gridwidth = 2;
    subLowerConstraints.gridheight = 1;
    subLowerConstraints.weightx = 0.1;
    subLowerConstraints.weighty = 0.0;
    subLowerConstraints.insets = new Insets(5, 5, 3, 1);

    //Add toggle button to the panel
    subLowerLayout.setConstraints(m_rbSelectExistingDispClient, subLowerConstraints);
    m_LowerPanel.add(m_rbSelectExistingDispClient);

    // Dispatcher Client Combobox
    m_cmbDispClient = new kbxComboBox();
    m_cmbDispClient.setToolTipText(kbxResources.getString("FTC.TIP.000002"));
    subLowerConstraints.anchor = GridBagConstraints.EAST;
    subLowerConstraints.fill = GridBagConstraints.HORIZONTAL;
    subLowerConstraints.gridx = 2;
    subLowerConstraints.gridy = 2;
    subLowerConstraints.gridwidth = 1;
    subLowerConstraints.gridheight = 1;
    subLowerConstraints.weightx = 9.4;
    subLowerConstraints.weighty = 0.0;
    subLowerConstraints.insets = new Insets(5, 10, 3, 5);

    //Add a combo box to input the Client Service
    subLowerLayout.setConstraints(m_cmbDispClient, subLowerConstraints);
    m_LowerPanel.add(m_cmbDispClient);

    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.gridx = 0;
    constraints.gridy = 3;
    constraints.gridwidth = 3;
    constraints.gridheight = 1;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.insets = new Insets(3, 3, 3, 3);

    //Add the lower panel to the main panel
    layout.setConstraints(m_LowerPanel, constraints);
    m_MainPanel.add(m_LowerPanel);

    //ButtonGroup for FTAutoGen
    m_BGroupFTAutoGen = new ButtonGroup();
    m_BGroupFTAutoGen.add(m_rbFTAutoGenService);
    m_BGroupFTAutoGen.add(m_rbFTSelectExistingService);

    //ButtonGroup for AutoGenClient
    m_BGroupAutoGenClient = new ButtonGroup();
    m_BGroupAutoGenClient.add(m_rbAutoGenClient);
    m_BGroupAutoGenClient.add(m_rbSelectExistingDispClient);

    // NORTH keeps the main panel at its preferred height at the top, instead of stretching it over
    // the whole tab.
    this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    this.setLayout(new BorderLayout());
    this.add(BorderLayout.NORTH, m_MainPanel);

    // These defaults are selected only after all listeners and both ButtonGroups exist.
    // setSelected fires itemStateChanged but no action event. With m_bF2FDispState still false,
    // that handler enables the auto-generate combo boxes and disables the business service,
    // backend and dispatcher client combo boxes. Every control the handler touches must already be
    // built at this point.
    m_rbFTAutoGenService.setSelected(true); // Default is to Auto Generate Service name
    m_rbAutoGenClient.setSelected(true); // Default is to Auto Generate Client name
    m_oRas.ExitVoid("kbxFCFtoFDispatcherTab");
  }

  /**
   * Method: setClient
   * <p>
   * Function: Set the Client information.
   * </p>
   * 
   * @param stanza
   */
  public void setClient(kbxFCFtoFDispatcherStanza stanza)
  {
    m_oRas.Entry("setClient");
    try
    {
      //Populate the dropdown list from the Dispatcher stanza
      String[] strClients = stanza.getClientValidValues();
      // The blank entry comes first, so nothing is chosen by default. validateInput rejects it
      // only when the select-existing client option is chosen. Each call appends to the list
      // without clearing it, so a second call duplicates the entries.
      m_cmbDispClient.addItem(""); // add an empty field as default selected
      for (int nClient = 0; nClient < strClients.length; nClient++)
      {
        m_cmbDispClient.addItem(strClients[nClient]);
      }
      //Set the dedicated Client for Dispatcher in stanza file
      String sClientName = stanza.getClientCN();
      // getClientCN must not return null here. Calling equals on null throws a
      // NullPointerException, which the catch below does not handle.
      if (!sClientName.equals("")) // set client only if the name is set
      {
        m_cmbDispClient.setSelectedItem(sClientName);
      }
    }
    catch (kbxRomException exc)
    {
      // On a kbxRomException the error is only logged. Items added before the failure stay in the
      // list.
      m_oRas.PrintString(kbxResources.getString("FTC.ERR000008", exc.getMessage()));
    }
    m_oRas.ExitVoid("setClient");
  }

  /**
   * Method: getClient
   * <p>
   * Function: Gets the Client information.
   * </p>
   * 
   * @param stanza
   */
  public void getClient(kbxFCFtoFDispatcherStanza stanza)
  {
    m_oRas.Entry("setClient");
    // The selection is stored as shown, including the blank default entry.
    stanza.setClientCN((String) m_cmbDispClient.getSelectedItem());
    m_oRas.ExitVoid("setClient");
  }

  /**
   * Method: getBEP
   * <p>
   * Function: Gets the selected backend profile information.
   * </p>
   * 
   * @return String value of the backend profile
   */
  public String getBEP()
  {
    m_oRas.InOutObject("getBEP", m_cmbFTAutoGenBEProfile);
    return (String) m_cmbFTAutoGenBEProfile.getSelectedItem();
  }

  /**
   * Method: getBS
   * <p>
   * Function: This method returns the Value of Business Service selected in the combobox.
   * </p>
   * 
   * @return selected Business Service.
   */
  public String getBS()
  {
    m_oRas.Entry("getSelectedBS");
    String sSelectedBS = m_cmbEditor.getSelectedBS();
    return m_oRas.ExitString("getSelectedBS", sSelectedBS);
  }

  /**
   * Method: setBS
   * <p>
   * Function: This method sets the Value of Business Service in the combobox.
   * </p>
   * 
   * @param kfcFactory the factory object to be used to set business service.
   */
  public void setBS(kbxFCMapFactoryInt kfcFactory)
  {
    m_oRas.Entry("setBS");
    m_cmbEditor.setBS(kfcFactory);
    m_oRas.ExitVoid("setBS");
  }

  /**
   * Method: setServer
   * <p>
   * Function: This method sets the Value of Server in the field.
   * </p>
   * 
   * @param stanza the dispatcher stanza to get the server value from.
   */
  public void setServer(kbxFCDispatcherStanza stanza)
  {
    m_oRas.Entry("setServer");
    this.m_cmbDispBE.setSelectedItem(stanza.getServerCN());
    m_oRas.ExitVoid("setServer");
  }

  /**
   * Method: setControlState
   * <p>
   * Function: This method decides the tab as active or inactive based on the input state.
   * </p>
   * 
   * @param state to indicate the tab to be set either active or inactive.
   * @throws none
   * @return none
   */
  public void setControlState(boolean state)
  {
    //Update the local data
    this.m_bF2FDispState = state;
    //Update the controls
    setControlsEnabled();
    //Call the parent method to set the controls
    super.setControlState(state);
  }

  /**
   * Method: populateAutoGenClientProfile
   * <p>
   * Function: This method is used to populate the AutoGen Client Profile
   * 
   * @param serverName (String) the name of the server to which this backend is connecting to
   * eg. Normalchannel
   * @param clientNames (String array) list of client names configured for the above selected
   * normal channel.
   * @throws none
   * @return none
   */
  public void populateAutoGenClientProfile(String serverName, String clientNames[])
  {
    m_oRas.Entry("populateAutoGenClientProfile");
    if (kbxStringEdits.isStringNullOrSpace(serverName) == true)
    {
      for (int nClient = 0; nClient < clientNames.length; nClient++)
      {
        m_cmbAutoGenClientProfile.addItem(clientNames[nClient]);
      }
    }
    // The blank item is inserted at index 0 on every call, whether or not names were added.
    // validateInput and getData treat " " as no profile. Each further call adds another blank.
    m_cmbAutoGenClientProfile.insertItemAt(" ", 0); // add a blank item at the beginning.
    // select first item as default selection.
    m_cmbAutoGenClientProfile.setSelectedIndex(0);
    m_oRas.ExitVoid("populateAutoGenClientProfile");
  }

  /*
   * (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e)
  {
    m_oRas.Entry("actionPerformed");
    boolean blnEnabled = false;
    int nSelectedIndex = 0;

    Object jcSrc = e.getSource();

    // While the dispatcher state is on, every event forces the auto-generate radio buttons and
    // combo boxes off, whatever its source. The select-existing controls are left as they are.
    if (m_bF2FDispState)
    {
      m_rbFTAutoGenService.setEnabled(!m_bF2FDispState);
      m_cmbFTAutoGenBEProfile.setEnabled(!m_bF2FDispState);
      m_rbAutoGenClient.setEnabled(!m_bF2FDispState);
      m_cmbAutoGenClientProfile.setEnabled(!m_bF2FDispState);
    }
    else
    {
      //The following is true when either of the two radio buttons in the BESvc group
      //are selected.
      if (jcSrc.equals(m_rbFTSelectExistingService))
      {
        blnEnabled = m_rbFTSelectExistingService.isSelected();
        // Reset to the first item unless the selection is already empty
        String strAutoGenBEProfile = (String) m_cmbFTAutoGenBEProfile.getSelectedItem();
        if (!kbxStringEdits.isStringNullOrSpace(strAutoGenBEProfile))
        {
          m_cmbFTAutoGenBEProfile.setSelectedIndex(0);
        }
        //Disable the FTAutoGen combobox.
        m_cmbFTAutoGenBEProfile.setEnabled(!blnEnabled);
        //Both the following components are to be enabled based on which is selected.
        //Enable the external system busuness services list
        m_cmbF2FExtSysBusSvc.setEnabled(blnEnabled);
        //Enable the external systems BE list
        m_cmbDispBE.setEnabled(blnEnabled);
      }
      if (jcSrc.equals(m_rbFTAutoGenService))
      {
        blnEnabled = m_rbFTAutoGenService.isSelected();
        //Both the following components are to be enabled based on which is selected.
        //Enable the FTAutoGen combobox.
        m_cmbFTAutoGenBEProfile.setEnabled(blnEnabled);
        //Disable these once the above is enabled.
        //Disable the external system busuness services list
        m_cmbF2FExtSysBusSvc.setEnabled(!blnEnabled);
        //Disable the external systems BE list
        m_cmbDispBE.setEnabled(!blnEnabled);
      }
      //The following is true when either of the two radio buttons in the Client
      //group are selected.
      if (jcSrc.equals(m_rbSelectExistingDispClient))
      {
        blnEnabled = m_rbSelectExistingDispClient.isSelected();// get the enable state
        // of m_rbSelectExistingDispClient
        // Reset to the first item unless the selection is already empty
        String strAutoGenSvcProfile = (String) m_cmbAutoGenClientProfile.getSelectedItem();
        // getData generates a new client whenever this combo box holds a non-blank value. An old
        // profile left selected would override the existing client chosen here. Index 0 is the
        // blank entry that populateAutoGenClientProfile inserts.
        if (!kbxStringEdits.isStringNullOrSpace(strAutoGenSvcProfile))
        {
          m_cmbAutoGenClientProfile.setSelectedIndex(0); // set first item as default selection
        }
        //Disable the AutoGenClient Service combobox.
        m_cmbAutoGenClientProfile.setEnabled(!blnEnabled); // disable based on enable state of
        // m_rbSelectExistingDispClient
        //Enable the Dispatcher Client combobox.
        m_cmbDispClient.setEnabled(blnEnabled); // enable based on enable state of
        // m_rbSelectExistingDispClient
      }
      if (jcSrc.equals(m_rbAutoGenClient))
      {
        blnEnabled = m_rbAutoGenClient.isSelected(); // get the enable state of
        // m_rbAutoGenClient
        //Enable the AutoGenClient Service combobox.
        m_cmbAutoGenClientProfile.setEnabled(blnEnabled); // enabling based on the enable state of
        // m_rbAutoGenClient
        //Disable the Dispatcher Client combobox.
        m_cmbDispClient.setEnabled(!blnEnabled); // disable based on the enable state of
        // m_rbAutoGenClient
      }
    }
    m_oRas.ExitVoid("actionPerformed");
  }

  /*
   * (non-Javadoc)
   * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
   */
  public void itemStateChanged(ItemEvent ie)
  {
    m_oRas.Entry("itemStateChanged");
    int nSelectedIndex = 0;
    boolean blnSelectAutoGenSvcProfile = false;
    boolean blnSelectExistingBESvc = false;
    boolean blnSelectExistingF2FClient = false;
    boolean blnAutoGenF2FClient = false;
    Object jcSrc = null;
    jcSrc = ie.getSource();

    // This is the same forced disable as in actionPerformed. It runs for every item event while
    // the dispatcher state is on, including events from the checkbox.
    if (m_bF2FDispState)
    {
      m_rbFTAutoGenService.setEnabled(!m_bF2FDispState);
      m_cmbFTAutoGenBEProfile.setEnabled(!m_bF2FDispState);
      m_rbAutoGenClient.setEnabled(!m_bF2FDispState);
      m_cmbAutoGenClientProfile.setEnabled(!m_bF2FDispState);
    }
    else
    {
      //The following is true when either of the two radio buttons in the BESvc group
      //are selected.
      if (jcSrc.equals(m_rbFTSelectExistingService))
      {
        blnSelectExistingBESvc = m_rbFTSelectExistingService.isSelected();
        // Reset to the first item unless the selection is already empty
        String strAutoGenBEProfile = (String) m_cmbFTAutoGenBEProfile.getSelectedItem();
        if (!kbxStringEdits.isStringNullOrSpace(strAutoGenBEProfile))
        {
          m_cmbFTAutoGenBEProfile.setSelectedIndex(0);
        }
        //Disable the FTAutoGen combobox.
        m_cmbFTAutoGenBEProfile.setEnabled(!blnSelectExistingBESvc);

        //Both the following components are to be enabled based on which is selected.
        //Enable the external system busuness services list
        m_cmbF2FExtSysBusSvc.setEnabled(blnSelectExistingBESvc);
        //Enable the external systems BE list
        m_cmbDispBE.setEnabled(blnSelectExistingBESvc);
      }
      if (jcSrc.equals(m_rbFTAutoGenService))
      {
        // get the selected state of ftAutoGenService
        blnSelectAutoGenSvcProfile = m_rbFTAutoGenService.isSelected();
        // enable/disable AutoGenSvcProfile Combo Box based on selected state
        m_cmbFTAutoGenBEProfile.setEnabled(blnSelectAutoGenSvcProfile);
        //Disable these once the above is enabled.
        //Disable the external system busuness services list
        m_cmbF2FExtSysBusSvc.setEnabled(!blnSelectAutoGenSvcProfile);
        //Disable the external systems BE list
        m_cmbDispBE.setEnabled(!blnSelectAutoGenSvcProfile);
      }
      //The following is true when either of the two radio buttons in the Client
      //group are selected.
      if (jcSrc.equals(m_rbSelectExistingDispClient))
      {
        blnSelectExistingF2FClient = m_rbSelectExistingDispClient.isSelected(); // get the enable
        // state of m_rbSelectExistingDispClient
        // Reset to the first item unless the selection is already empty
        String strAutoGenSvcProfile = (String) m_cmbAutoGenClientProfile.getSelectedItem();
        // This reset is the same as in actionPerformed, and it is needed for the same reason:
        // getData must see a blank profile to use the existing client.
        if (!kbxStringEdits.isStringNullOrSpace(strAutoGenSvcProfile))
        {
          m_cmbAutoGenClientProfile.setSelectedIndex(0); // set first item as default selection
        }
        //Disable the AutoGenClient Service combobox.
        m_cmbAutoGenClientProfile.setEnabled(!blnSelectExistingF2FClient); // disable based on
        // enable state of m_rbSelectExistingDispClient
        //Enable the Dispatcher Client combobox.
        m_cmbDispClient.setEnabled(blnSelectExistingF2FClient); // enable based on enable state
        // of m_rbSelectExistingDispClient.
      }
      if (jcSrc.equals(m_rbAutoGenClient))
      {
        blnAutoGenF2FClient = m_rbAutoGenClient.isSelected(); // get the enable state of
        // m_rbAutoGenClient
        //Enable the AutoGenClient Service combobox.
        m_cmbAutoGenClientProfile.setEnabled(blnAutoGenF2FClient); // based on enable state of
        // m_rbAutoGenClient
        //Disable the Dispatcher Client combobox.
        m_cmbDispClient.setEnabled(!blnAutoGenF2FClient); // based on enable state of
        // m_rbAutoGenClient
      }
    }
    // This check uses == and sits outside the if/else above, so the checkbox is handled in both
    // dispatcher states. In the branches above it matches no radio source and changes nothing.
    if (jcSrc == m_cbEnableFtoF)
    {
      //Enable the different fields based on selection.
      boolean blnEnableFtoF = m_cbEnableFtoF.isSelected();
      if (m_bF2FDispState)
      {
        // Enabling based on the state of FtoF option.
        m_lblStorageQ.setEnabled(blnEnableFtoF);
        m_txtStorageQ.setEnabled(blnEnableFtoF);
        m_lblEms.setEnabled(blnEnableFtoF);
        m_cmbEms.setEnabled(blnEnableFtoF);

        m_rbFTAutoGenService.setEnabled(!m_bF2FDispState);
        m_cmbFTAutoGenBEProfile.setEnabled(!m_bF2FDispState);
        m_rbFTSelectExistingService.setEnabled(blnEnableFtoF);

        // Selecting the existing-service and existing-client radio buttons fires item events that
        // re-enter this method. With m_bF2FDispState true, those events only keep the
        // auto-generate controls disabled.
        m_rbFTSelectExistingService.setSelected(m_bF2FDispState);
        m_lblF2FExtSysBusSvc.setEnabled(blnEnableFtoF);
        m_lblDispBE.setEnabled(blnEnableFtoF);

        m_rbAutoGenClient.setEnabled(!m_bF2FDispState);
        m_cmbAutoGenClientProfile.setEnabled(!m_bF2FDispState);
        m_rbSelectExistingDispClient.setEnabled(blnEnableFtoF);
        m_rbSelectExistingDispClient.setSelected(m_bF2FDispState);
        if (blnEnableFtoF)
        {
          // Enabling based on the radio button state
          m_cmbF2FExtSysBusSvc.setEnabled(m_rbFTSelectExistingService.isSelected());
          // Enabling based on the radio button state
          m_cmbDispBE.setEnabled(m_rbFTSelectExistingService.isSelected());
          // Enabling based on the radio button state
          m_cmbDispClient.setEnabled(m_rbSelectExistingDispClient.isSelected());
        }
        else
        {
          m_cmbF2FExtSysBusSvc.setEnabled(blnEnableFtoF);
          //Disable the external systems BE list
          m_cmbDispBE.setEnabled(blnEnableFtoF);
          // Disable the Dispatcher Client combobox.
          m_cmbDispClient.setEnabled(blnEnableFtoF);
        }
        // Both branches report the new checkbox state to the owning dialog.
        m_oConnectorDialog.setEnableFtoF(blnEnableFtoF);
      }
      else
      {
        // Enabling based on the state of FtoF option.
        m_lblStorageQ.setEnabled(blnEnableFtoF);
        m_txtStorageQ.setEnabled(blnEnableFtoF);
        m_lblEms.setEnabled(blnEnableFtoF);
        m_cmbEms.setEnabled(blnEnableFtoF);

        m_rbFTAutoGenService.setEnabled(blnEnableFtoF);

        m_rbFTSelectExistingService.setEnabled(blnEnableFtoF);

        m_lblF2FExtSysBusSvc.setEnabled(blnEnableFtoF);
        m_lblDispBE.setEnabled(blnEnableFtoF);
        m_rbAutoGenClient.setEnabled(blnEnableFtoF);
        m_rbSelectExistingDispClient.setEnabled(blnEnableFtoF);

        // When the option is turned back on, each combo box is enabled only if its radio button is
        // selected. The pair choice made before disabling is kept.
        if (blnEnableFtoF)
        {
          // Enable the combo boxes based on the radio button state
          m_cmbFTAutoGenBEProfile.setEnabled(m_rbFTAutoGenService.isSelected());
          m_cmbF2FExtSysBusSvc.setEnabled(m_rbFTSelectExistingService.isSelected());
          m_cmbDispBE.setEnabled(m_rbFTSelectExistingService.isSelected());

          m_cmbAutoGenClientProfile.setEnabled(m_rbAutoGenClient.isSelected());
          m_cmbDispClient.setEnabled(m_rbSelectExistingDispClient.isSelected());
        }
        else
        {
          m_cmbFTAutoGenBEProfile.setEnabled(blnEnableFtoF);
          m_cmbF2FExtSysBusSvc.setEnabled(blnEnableFtoF);
          //Disable the external systems BE list
          m_cmbDispBE.setEnabled(blnEnableFtoF);
          m_cmbAutoGenClientProfile.setEnabled(blnEnableFtoF);
          // Disable the Dispatcher Client combobox.
          m_cmbDispClient.setEnabled(blnEnableFtoF);
        }
        m_oConnectorDialog.setEnableFtoF(blnEnableFtoF);
      }
    }
    m_oRas.ExitVoid("itemStateChanged");
  }

  /**
   * Method: isFtoFEnabled
   * <p>
   * Function: This method returns the state of FtoF check box.
   * </p>
   * 
   * @throws none
   * @return boolean , state of the FtoF
   */
  public boolean isFtoFEnabled()
  {
    return m_cbEnableFtoF.isSelected();
  }

  /**
   * Method: setFtoFEnabled
   * <p>
   * Function: This method sets the state of the FtoF check box.
   * </p>
   * 
   * @param state -- the state flag of the FtoF check box.
   * @throws none
   * @return none
   */
  public void setFtoFEnabled(boolean state)
  {
    // An item event fires only when the selection actually changes. Only then do the enable pass
    // in itemStateChanged and the notice to the dialog run, so setting the current value does
    // nothing.
    m_cbEnableFtoF.setSelected(state);
  }

  /**
   * Method: validateInput
   * <p>
   * Function: This method validates the FtoF dispatcher tab inputs
   * </p>
   * 
   * @param egErrors kbxFCValidationErrors which accumulates validation errors
   * @return true - valid response, otherwise, false.
   */
  public boolean validateInput(kbxValidationErrors egErrors)
  {
    m_oRas.Entry("validateInput");
    // With the checkbox cleared, nothing is checked, not even the super class fields, and true is
    // returned. A combo box that is disabled is never reported, so a blank value in a control the
    // current mode has switched off is accepted.
    boolean bRC = true;
    boolean bValid = true;

    //Validate only when option enabled.
    if (m_cbEnableFtoF.isSelected())
    {
      // The caller must pass a kbxFCValidationErrors. Any other kbxValidationErrors type fails
      // this cast with a ClassCastException.
      kbxFCValidationErrors errors = (kbxFCValidationErrors) egErrors;

      // Check which radio button is selected.
      if (m_rbSelectExistingDispClient.isSelected())
      {
        // If field enabled and string is null , error
        if (m_cmbDispClient.isEnabled() && kbxStringEdits.isStringNullOrSpace((String) m_cmbDispClient.getSelectedItem()))
        {
          errors.addRequired(m_rbSelectExistingDispClient.getText());
          m_cmbDispClient.requestFocus();
          bValid = false;
        }
      }
      else if (m_cmbAutoGenClientProfile.isEnabled() && kbxStringEdits.isStringNullOrSpace((String) m_cmbAutoGenClientProfile.getSelectedItem()))
      {
        errors.addRequired(m_rbAutoGenClient.getText());
        m_cmbAutoGenClientProfile.requestFocus();
        bValid = false;
      }

      if (m_rbFTSelectExistingService.isSelected())
      {
        // now validate the pending fields in super class if selected
        bRC = super.validateInput(egErrors);

        // Check for BS only if the super class validation failed
        if (!bRC)
        {
          // An index of -1 (nothing selected) and a blank business service from the editor both
          // count as missing.
          if (m_cmbF2FExtSysBusSvc.getSelectedIndex() < 0 || kbxStringEdits.isStringNullOrSpace(m_cmbEditor.getSelectedBS()))
          {
            errors.addRequired(m_lblF2FExtSysBusSvc.getText());
            m_cmbF2FExtSysBusSvc.requestFocus();
            bValid = false;
          }
        }
        // The result is false if either the super class check or the client check failed. Errors
        // from both are already in the list.
        bRC = bRC && bValid;
      }
      else
      {
        // lets just return the validity of Group fields
        bRC = super.validateInput(egErrors) && bValid;
      }
    }

    return m_oRas.ExitBoolean("validateInput", bRC);
  }

  /**
   * Method: getData
   * <P>
   * Function: Get the data from the controls into the stanzas. This method expects that all options
   * selected are validated prior to entering this method.
   * </P>
   * 
   * @param stanza -- kbxFCFtoFDispatcherStanza
   * @param attribute -- kbxFCFtoFNameValueListAttr
   * @param sKeyName -- String
   * @param blnFTOnly -- when true, the business service and server are not set
   * @throws none
   * @return none:
   */
  public void getData(kbxFCFtoFDispatcherStanza stanza, kbxFCFtoFNameValueListAttr attribute, String sKeyName, boolean blnFTOnly)
  {
    m_oRas.Entry("getData");

    // Every control is read no matter which radio button is selected. The tests below decide which
    // value is stored, so the resets in the listeners decide the outcome.
    String strBusinessServiceName = m_cmbEditor.getSelectedBS();
    String strDispBEName = (String) m_cmbDispBE.getSelectedItem();
    String strF2FServerCN = m_txtStorageQ.getText(); // Storage Queue name.
    String strSelectedDispClient = (String) m_cmbDispClient.getSelectedItem();
    String strAutoGenDispClientProfile = (String) m_cmbAutoGenClientProfile.getSelectedItem();

    if (!blnFTOnly)
    {
      attribute.setBusSvcCn(strBusinessServiceName);
      stanza.setServerCN(strDispBEName);
    }

    // A blank storage queue falls back to the key name. For example, a blank field with sKeyName
    // "FTC1" stores "FTC1".
    if (kbxStringEdits.isStringNullOrSpace(strF2FServerCN))
    {
      stanza.setStorageQueue(sKeyName);
    }
    else
    {
      stanza.setStorageQueue(strF2FServerCN);
    }

    // If a client profile is selected then a new dispatcher client is to be generated
    // else it is the existing dispatcher client selected.
    if (!kbxStringEdits.isStringNullOrSpace(strAutoGenDispClientProfile))
    {
      // A null, blank or single-space profile, such as the default " " entry, counts as none. In
      // that case the existing client from m_cmbDispClient is stored instead, even if it is blank
      // too.
      stanza.genDispClient(sKeyName, strAutoGenDispClientProfile);
    }
    else
    {
      stanza.setClientCN(strSelectedDispClient);
    }
    m_oRas.ExitVoid("getData");
  }

  /**
   * setControlsEnabled
   * <p>
   * Function: This method is used to enable or disable the controls
   * </P>
   */
  private void setControlsEnabled()
  {
    // Inside a ButtonGroup, setSelected(false) does not clear a selected radio button. So when
    // m_bF2FDispState is true, the auto-generate buttons stay selected, and the combo boxes are
    // enabled at 999 and 1007, until the partners are selected at 1001 and 1009. Those selections
    // fire item events into itemStateChanged, which reads the already-updated m_bF2FDispState and
    // disables the auto-generate controls. That is why setControlState stores the state before it
    // calls this method.
    m_rbFTAutoGenService.setEnabled(!m_bF2FDispState);
    m_rbFTAutoGenService.setSelected(!m_bF2FDispState);
    m_cmbFTAutoGenBEProfile.setEnabled(m_rbFTAutoGenService.isSelected());

    m_rbFTSelectExistingService.setSelected(m_bF2FDispState);
    m_cmbF2FExtSysBusSvc.setEnabled(m_rbFTSelectExistingService.isSelected());
    m_cmbDispBE.setEnabled(m_rbFTSelectExistingService.isSelected());

    m_rbAutoGenClient.setEnabled(!m_bF2FDispState);
    m_rbAutoGenClient.setSelected(!m_bF2FDispState);
    m_cmbAutoGenClientProfile.setEnabled(m_rbAutoGenClient.isSelected());

    m_rbSelectExistingDispClient.setSelected(m_bF2FDispState);
    m_cmbDispClient.setEnabled(m_rbSelectExistingDispClient.isSelected());
  }

  protected kbxPanel m_MainPanel = null;
  protected kbxPanel m_UpperPanel = null;
  protected kbxPanel m_MiddlePanel = null;
  protected kbxPanel m_LowerPanel = null;

  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFCFtoFDispatcherTab");

  /**
   * Like the other initialized fields, this is set only after the super constructor returns.
   * setControlState is the only method that changes it. When true, the auto-generate options are
   * disabled and the select-existing options are forced on.
   */
  private boolean m_bF2FDispState = false;

  private kbxLabel m_lblEnableFtoF = null;
  private kbxCheckBox m_cbEnableFtoF = null;
  private kbxLabel m_lblF2FExtSysBusSvc = null;
  private kbxComboBox m_cmbF2FExtSysBusSvc = null;
  private kbxComboBox m_cmbDispClient = null;
  private kbxFTConnectorDialog m_oConnectorDialog = null;
  private kbxFCBs2BeComboBoxEditor m_cmbEditor = null;
  private ButtonGroup m_BGroupAutoGenClient = null;
  private kbxRadioButton m_rbAutoGenClient = null;
  private kbxRadioButton m_rbSelectExistingDispClient = null;
  private kbxComboBox m_cmbAutoGenClientProfile = null;
}
