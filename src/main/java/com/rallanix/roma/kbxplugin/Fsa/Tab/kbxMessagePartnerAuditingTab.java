package com.rallanix.roma.kbxplugin.Fsa.Tab;

import com.rallanix.roma.kbxplugin.Fsa.Attribute.kbxFSAEnabledDisabledEnumAttr;
import com.rallanix.roma.kbxplugin.Fsa.Attribute.kbxFsaConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

//=============================================================================
// This class implements an audit properties tab that is displayed in the Partner
// Properties dialog.
//=============================================================================
public class kbxMessagePartnerAuditingTab extends kbxTab implements kbxFsaConstantPool, ItemListener
{
  // this is the global trace object for this class
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMessagePartnerAuditingTab");

  // these are the controls
  private kbxPanel          _panel         = null;
  private kbxLabel          _lblClient     = null;
  private kbxLabel          _lblBusinessService = null;
  /**
   * Whether both combos and their labels are enabled follows this checkbox, through
   * itemStateChanged.
   */
  private kbxCheckBox       _cbAuditServiceEnabled = null;
  private kbxComboBox       _comboClient   = null;
  private kbxComboBox       _comboBusinessService = null;

  // class id
  public static final String CLASSID               = "kbxMessagePartnerAuditingTab";

  // resource keys
  public static final String AUDIT_SERVICE_ENABLED = "kbxMessagePartnerAuditingTab102";
  /**
   * AUDIT_SERVICE is the title of the inner panel's border.
   */
  public static final String AUDIT_SERVICE         = "kbxMessagePartnerAuditingTab104";
  /**
   * ROMA_CLIENT and ROMA_BUSINESS_SERVICE each serve as label text, as the first kbxComboBox
   * argument, and as the required-field error text.
   */
  public static final String ROMA_CLIENT           = "kbxMessagePartnerAuditingTab106";
  public static final String ROMA_BUSINESS_SERVICE = "kbxMessagePartnerAuditingTab108";

  //---------------------------------------------------------------------------
  // This is the constructor for the class.
  //---------------------------------------------------------------------------
  public kbxMessagePartnerAuditingTab(kbxBaseTabDialog pParentDialog,
                       JTabbedPane   pParentTabbedPane)
  {
    super(pParentDialog, pParentTabbedPane);
    m_oRas.Entry("kbxMessagePartnerAuditingTab()");
    GridBagConstraints oConst = new GridBagConstraints();

    _cbAuditServiceEnabled = new kbxCheckBox(kbxResources.getString(AUDIT_SERVICE_ENABLED));
    // The listener is attached before the labels and combos below are created. itemStateChanged
    // dereferences them, so the checkbox must not change state before the constructor has built
    // them.
    _cbAuditServiceEnabled.addItemListener(this);
    _cbAuditServiceEnabled.setToolTipText(kbxResources.getString("FSA.TIP.000016"));

    _lblClient = new kbxLabel(kbxResources.getString(ROMA_CLIENT));
    _comboClient = new kbxComboBox(kbxResources.getString(ROMA_CLIENT),
                        "kbxErrMsg242");
    // Component names are built from CLASSID, for example
    // "kbxMessagePartnerAuditingTab._comboClient".
    _comboClient.setName(CLASSID+"._comboClient");
    _comboClient.setToolTipText(kbxResources.getString("FSA.TIP.000017"));

    _lblBusinessService = new kbxLabel(kbxResources.getString(ROMA_BUSINESS_SERVICE));
    _comboBusinessService = new kbxComboBox(kbxResources.getString(ROMA_BUSINESS_SERVICE),
                                  "kbxErrMsg242");
    _comboBusinessService.setName(CLASSID+"._comboBusinessService");
    _comboBusinessService.setToolTipText(kbxResources.getString("FSA.TIP.000018"));

    _panel = new kbxPanel(new GridBagLayout());
    _panel.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(AUDIT_SERVICE)));

    // In the inner panel, labels sit in column 0 with no extra width and the combos in column 1
    // take all of it. oConst is reused, so fill and insets carry over between rows.
    oConst.insets     = new Insets(5,5,5,5);
    oConst.anchor     = GridBagConstraints.WEST;
    oConst.gridx      = 0;
    oConst.gridy      = 0;
    oConst.gridwidth  = 1;
    oConst.gridheight = 1;
    oConst.weightx    = 0;
    oConst.weighty    = 0;
    _panel.add(_lblClient, oConst);

    oConst.anchor     = GridBagConstraints.EAST;
    oConst.fill       = GridBagConstraints.HORIZONTAL;
    oConst.gridx      = 1;
    oConst.gridy      = 0;
    oConst.weightx    = 1;
    _panel.add(_comboClient, oConst);

    oConst.anchor     = GridBagConstraints.WEST;
    oConst.gridx      = 0;
    oConst.gridy      = 1;
    oConst.weightx    = 0;
    _panel.add(_lblBusinessService, oConst);

    oConst.anchor     = GridBagConstraints.EAST;
    oConst.fill       = GridBagConstraints.HORIZONTAL;
    oConst.gridx      = 1;
    oConst.gridy      = 1;
    oConst.weightx    = 1;
    _panel.add(_comboBusinessService, oConst);

    // Build up the left panel with everything in it.
    kbxPanel  leftpanel = new kbxPanel(new GridBagLayout());
    // The same constraints object is reset for the outer panel, which holds the checkbox above the
    // titled panel. Both items get a 20-pixel bottom inset.
    oConst.anchor     = GridBagConstraints.EAST;
    oConst.fill       = GridBagConstraints.HORIZONTAL;
    oConst.insets     = new Insets(0,5,20,5);
    oConst.gridx      = 0;
    oConst.gridy      = 0;
    oConst.gridwidth  = 1;
    oConst.gridheight = 1;
    oConst.weightx    = 1;
    oConst.weighty    = 0;
    leftpanel.add(_cbAuditServiceEnabled, oConst);

    oConst.gridx      = 0;
    oConst.gridy      = 1;
    leftpanel.add(_panel, oConst);

    // build the whole dialog
    setBorder(BorderFactory.createEmptyBorder(40,20,20,20));
    // BorderLayout makes "North" the region constraint, so the content keeps its preferred height
    // at the top.
    setLayout(new BorderLayout());
    add("North", leftpanel);

    m_oRas.ExitVoid("kbxMessagePartnerAuditingTab()");
  }

  //---------------------------------------------------------------------------
  // This method places the kbxFSAEnabledDisabledEnumAttr's data into the
  // correct control.
  //
  // @param  pValue
  //            - the kbxFSAEnabledDisabledEnumAttr which contains the data for
  //              this control.
  //---------------------------------------------------------------------------
  public void setAuditEnabled(kbxFSAEnabledDisabledEnumAttr pValue)
  {
    // Only 0 checks the box. Any other enum value leaves it unchecked.
    m_oRas.Entry("setAuditEnabled");

    // 0 means enabled
    if(pValue.getEnum() == kbxFSAEnabledDisabledEnumAttr.ENUM_ENABLED)
       _cbAuditServiceEnabled.setSelected(true);
    else
       _cbAuditServiceEnabled.setSelected(false);

    _lblClient.setEnabled(_cbAuditServiceEnabled.isSelected());
    _comboClient.setEnabled(_cbAuditServiceEnabled.isSelected());
    _lblBusinessService.setEnabled(_cbAuditServiceEnabled.isSelected());
    _comboBusinessService.setEnabled(_cbAuditServiceEnabled.isSelected());

    m_oRas.ExitVoid("setAuditEnabled");
  }

  //---------------------------------------------------------------------------
  // This method places the control's data into the kbxFSAEnabledDisabledEnumAttr
  // attribute.
  //
  // @param  pValue
  //            - an kbxFSAEnabledDisabledEnumAttr object that this controls data
  //              will be stored into.
  //---------------------------------------------------------------------------
  public void getAuditEnabled(kbxFSAEnabledDisabledEnumAttr pValue)
  {
    m_oRas.Entry("getAuditEnabled()");

    // 0 means enabled, 1 means disabled
    if (_cbAuditServiceEnabled.isSelected()) {
      pValue.setEnum(kbxFSAEnabledDisabledEnumAttr.ENUM_ENABLED);
    }
    else {
      // Only 0 or 1 is ever written. For example, an enum of 2 loads as unchecked and is saved
      // back as 1.
      pValue.setEnum(kbxFSAEnabledDisabledEnumAttr.ENUM_DISABLED);
    }
    m_oRas.ExitVoid("getAuditEnabled()");
  }

  //---------------------------------------------------------------------------
  // This method places the kbxCommonNameAttribute's data into the correct
  // control.
  //
  // @param  pValue
  //            - the kbxCommonNameAttribute which contains the data for this
  //              control.
  //---------------------------------------------------------------------------
  public void setClient(kbxCommonNameAttribute pValue)
  {
    m_oRas.Entry("setClient");

    // if there is a validValues attribute
    // add all the values for this attr to the combo box
    try {
      // If getValidValues throws kbxRomException, nothing is added to the combo, not even the
      // blank entry.
      String[] arrayOfValidValues = pValue.getValidValues();

      // A single space is the blank choice and is listed before the valid values. Items are
      // appended on every call and the combo is not cleared first, so a second call adds a second
      // full set.
      _comboClient.addItem(" ");
      for (int i=0; i < arrayOfValidValues.length; i++) {
        _comboClient.addItem(arrayOfValidValues[i]);
      }

      // The stored value is selected only after the list has been filled.
      _comboClient.setSelectedItem(pValue.getString());
    }
    catch (kbxRomException ex) {
      // we won't add any items
      m_oRas.PrintExceptionString(ex.getMessage());
      // This runs with nothing added by this call, because the blank entry is added only after
      // getValidValues succeeds.
      _comboClient.setSelectedItem(" ");
    }

    m_oRas.ExitVoid("setClient");
  }

  //---------------------------------------------------------------------------
  // This method places the control's data into the kbxCommonNameAttribute.
  //
  // @param  pValue
  //            - an kbxCommonNameAttribute object that this controls data will
  //              be stored into.
  //---------------------------------------------------------------------------
  public void getClient(kbxCommonNameAttribute pValue)
  {
    m_oRas.Entry("getClient");

    // The selected item is written as is. Choosing the blank entry stores a single space.
    pValue.setString((String)_comboClient.getSelectedItem());

    m_oRas.ExitVoid("getClient");
  }

  //---------------------------------------------------------------------------
  // This method places the kbxCommonNameAttribute's data into the correct
  // control.
  //
  // @param  pValue
  //            - the kbxCommonNameAttribute which contains the data for this
  //              control.
  //---------------------------------------------------------------------------
  public void setService(kbxCommonNameAttribute pValue)
  {
    m_oRas.Entry("setService");

    // if there is a validValues attribute
    // add all the values for this attr to the combo box
    try {
      // Same rules as setClient: on failure nothing is added, and every call appends rather than
      // replaces.
      String[] arrayOfValidValues = pValue.getValidValues();

      // add a blank entry ahead of the valid values
      _comboBusinessService.addItem(" ");
      for (int i=0; i < arrayOfValidValues.length; i++) {
        _comboBusinessService.addItem(arrayOfValidValues[i]);
      }

      // The stored value is selected only after the blank entry and the valid values are in place.
      _comboBusinessService.setSelectedItem(pValue.getString());
    }
    catch (kbxRomException ex) {
      // we won't add any items
      m_oRas.PrintExceptionString(ex.getMessage());
      _comboBusinessService.setSelectedItem(" ");
    }

    m_oRas.ExitVoid("setService");
  }

  //---------------------------------------------------------------------------
  // This method places the control's data into the kbxCommonNameAttribute.
  //
  // @param  pValue
  //            - an kbxCommonNameAttribute object that this controls data will
  //              be stored into.
  //---------------------------------------------------------------------------
  public void getService(kbxCommonNameAttribute pValue)
  {
    m_oRas.Entry("getService");

    // Choosing the blank entry stores a single space.
    pValue.setString((String)_comboBusinessService.getSelectedItem());

    m_oRas.ExitVoid("getService");
  }

  //---------------------------------------------------------------------------
  // This method is the common item selected listener for the events that
  // occur on the dialog.
  //
  // @param  pEvent
  //            - the event object that this action is called for.
  //---------------------------------------------------------------------------
  public void itemStateChanged(ItemEvent pEvent)
  {
    m_oRas.Entry("itemStateChanged()");

    // if the audit enabled checkbox changed, enable the controls accordingly
    if ((pEvent.getSource() == _cbAuditServiceEnabled)) {
      // All four controls follow the checkbox: checked enables them, unchecked disables them. This
      // runs only from the listener registered in the constructor.
      _lblClient.setEnabled(_cbAuditServiceEnabled.isSelected());
      _comboClient.setEnabled(_cbAuditServiceEnabled.isSelected());
      _lblBusinessService.setEnabled(_cbAuditServiceEnabled.isSelected());
      _comboBusinessService.setEnabled(_cbAuditServiceEnabled.isSelected());
    }

    m_oRas.ExitVoid("itemStateChanged()");
  }

  //---------------------------------------------------------------------------
  // This method validates the user's input into the control. If an
  // kbxValidationErrors object is given, messages about incorrectly entered
  // data should be added to the list.
  //
  // @param  pErrors
  //            - the kbxValidationErrors which holds the accumulations of any
  //              errors.
  // @return Returns the method as TRUE if validation was successful. FALSE if
  //         otherwise.
  //---------------------------------------------------------------------------
  public boolean validateInput(kbxValidationErrors pErrors)
  {
    m_oRas.Entry("validateInput");

    boolean bReturn = true;

    // The combos are checked only when auditing is enabled. When it is disabled, a blank selection
    // passes.
    if (_cbAuditServiceEnabled.isSelected()) {
      // Business service is checked before client, so its error is listed first even though the
      // client row sits above it.
      if(kbxStringEdits.isStringNullOrSpace((String)_comboBusinessService.getSelectedItem())) {
        bReturn = false;
        pErrors.addRequired("\n"+kbxResources.getString(ROMA_BUSINESS_SERVICE));
        _comboBusinessService.requestFocus();
      }

      if(kbxStringEdits.isStringNullOrSpace((String)_comboClient.getSelectedItem())) {
        bReturn = false;
        pErrors.addRequired("\n"+kbxResources.getString(ROMA_CLIENT));
        // The client combo makes the later focus request, so when both combos are blank this is
        // the request that comes last.
        _comboClient.requestFocus();
      }
    }

    return(m_oRas.ExitBoolean("validateInput", bReturn));
  }
}
