/*
 * A form tab lets the user view and edit one set of file-transfer entry settings: filename,
 * end-of-file method, file count, path, transfer mode and a new-line flag. The constructor lays
 * the labelled controls out in a two-column grid. The set* methods copy values from name/value
 * pairs into the controls, and the get* methods write control state back into pairs, turning combo
 * selections into fixed tokens such as "Count" or "Binary". While the third end-of-file method is
 * selected, itemStateChanged keeps the count field disabled and empty, and validateInput treats
 * the count as required only when another method is chosen.
 */
package com.rallanix.roma.kbxplugin.Ftc.Tab;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxSimpleNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.trace.kbxTrace;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * The tab listens to its own end-of-file method combo so the count field's enabled state always
 * follows the selection.
 */
public class kbxMToFEntryTab extends kbxTab implements ItemListener,kbxFCConstantPool
{
  /**
   * The trace Entry and ExitVoid calls bracket the whole construction.
   */
  public kbxMToFEntryTab(kbxBaseTabDialog p_oBrowser,JTabbedPane p_oPluginTabPane)
  {

    super(p_oBrowser,p_oPluginTabPane);
    ((kbxTrace)m_oRas).Entry("kbxMToFEntryTab");

    GridBagConstraints l_oGridConstraints = new GridBagConstraints();

    m_lblFilename = new kbxLabel(kbxResources.getString("FTC.CTL.00000D"));
    m_txtFilename = new kbxTextField();
    m_txtFilename.setToolTipText(kbxResources.getString("FTC.TIP.00000R"));
    m_lblFileCount = new kbxLabel(kbxResources.getString("FTC.CTL.00000E"));
    // The count controls start disabled because the combo's default becomes the third method, the
    // one that needs no count.
    m_lblFileCount.setEnabled(false);
    m_intFileCount = new kbxIntField();
    m_intFileCount.setToolTipText(kbxResources.getString("FTC.TIP.00000S"));
    m_intFileCount.setEnabled(false);
    m_lblFileMethod = new kbxLabel(kbxResources.getString("FTC.CTL.00000F"));
    m_cmbFileMethod = new kbxComboBox();
    m_cmbFileMethod.setToolTipText(kbxResources.getString("FTC.TIP.00000T"));
    m_cmbFileMethod.addItem(kbxResources.getString("FTC.CTL.00000K"));
    m_cmbFileMethod.addItem(kbxResources.getString("FTC.CTL.00000L"));
    m_cmbFileMethod.addItem(kbxResources.getString("FTC.CTL.00000M"));
    // The listener is registered before the default selection is set, so that selection change is
    // already routed through itemStateChanged.
    m_cmbFileMethod.addItemListener(this);
    m_cmbFileMethod.setSelectedItem(kbxResources.getString("FTC.CTL.00000M"));
    m_lblPath = new kbxLabel(kbxResources.getString("FTC.CTL.00000G"));
    m_txtPath = new kbxTextField();
    m_txtPath.setToolTipText(kbxResources.getString("FTC.TIP.00000U"));
    m_lblTransferMode = new kbxLabel(kbxResources.getString("FTC.CTL.00000J"));
    m_cmbTransferMode = new kbxComboBox();
    m_cmbTransferMode.setToolTipText(kbxResources.getString("FTC.TIP.00000X"));
    m_cmbTransferMode.addItem(kbxResources.getString("FTC.CTL.00000N"));
    m_cmbTransferMode.addItem(kbxResources.getString("FTC.CTL.00000O"));
    m_cmbTransferMode.setSelectedItem(kbxResources.getString("FTC.CTL.00000O"));

    m_lblNewLine = new kbxLabel(kbxResources.getString("FTC.CTL.00000X"));
    m_cbNewLine = new kbxCheckBox();
    m_cbNewLine.setToolTipText(kbxResources.getString("FTC.CTL.000018"));

    m_oPanel = new kbxPanel(new GridBagLayout());
    // One constraints object is reused for every cell. Each row changes only gridx, gridy, anchor
    // and weightx, so fill and insets carry over to every control.
    l_oGridConstraints.anchor = GridBagConstraints.WEST;
    l_oGridConstraints.fill = GridBagConstraints.HORIZONTAL;
    l_oGridConstraints.insets = new Insets(5,5,5,5);

    l_oGridConstraints.gridx = 0;
    l_oGridConstraints.gridy = 0;
    l_oGridConstraints.gridwidth = 1;
    l_oGridConstraints.gridheight = 1;
    // Label cells get weightx 0 and field cells 1.0, so all spare width goes to the right-hand
    // column.
    l_oGridConstraints.weightx = 0;
    l_oGridConstraints.weighty = 0;
    m_oPanel.add(m_lblFilename,l_oGridConstraints);
    l_oGridConstraints.anchor = GridBagConstraints.EAST;
    l_oGridConstraints.gridx = 1;
    l_oGridConstraints.gridy = 0;
    l_oGridConstraints.weightx = 1.0;
    m_oPanel.add(m_txtFilename,l_oGridConstraints);

    l_oGridConstraints.anchor = GridBagConstraints.WEST;
    l_oGridConstraints.gridx = 0;
    l_oGridConstraints.gridy = 1;
    l_oGridConstraints.weightx = 0;
    m_oPanel.add(m_lblFileMethod,l_oGridConstraints);
    l_oGridConstraints.anchor = GridBagConstraints.EAST;
    l_oGridConstraints.gridx = 1;
    l_oGridConstraints.gridy = 1;
    l_oGridConstraints.weightx = 1.0;
    m_oPanel.add(m_cmbFileMethod,l_oGridConstraints);

    // The count row sits directly under the method combo that enables or disables it.
    l_oGridConstraints.anchor = GridBagConstraints.WEST;
    l_oGridConstraints.gridx = 0;
    l_oGridConstraints.gridy = 2;
    l_oGridConstraints.weightx = 0;
    m_oPanel.add(m_lblFileCount,l_oGridConstraints);
    l_oGridConstraints.anchor = GridBagConstraints.EAST;
    l_oGridConstraints.gridx = 1;
    l_oGridConstraints.gridy = 2;
    l_oGridConstraints.weightx = 1.0;
    m_oPanel.add(m_intFileCount,l_oGridConstraints);

    l_oGridConstraints.anchor = GridBagConstraints.WEST;
    l_oGridConstraints.gridx = 0;
    l_oGridConstraints.gridy = 3;
    l_oGridConstraints.weightx = 0;
    m_oPanel.add(m_lblPath,l_oGridConstraints);
    l_oGridConstraints.anchor = GridBagConstraints.EAST;
    l_oGridConstraints.gridx = 1;
    l_oGridConstraints.gridy = 3;
    l_oGridConstraints.weightx = 1.0;
    m_oPanel.add(m_txtPath,l_oGridConstraints);

    l_oGridConstraints.anchor = GridBagConstraints.WEST;
    l_oGridConstraints.gridx = 0;
    l_oGridConstraints.gridy = 4;
    l_oGridConstraints.weightx = 0;
    m_oPanel.add(m_lblTransferMode,l_oGridConstraints);
    l_oGridConstraints.anchor = GridBagConstraints.EAST;
    l_oGridConstraints.gridx = 1;
    l_oGridConstraints.gridy = 4;
    l_oGridConstraints.weightx = 1.0;
    m_oPanel.add(m_cmbTransferMode,l_oGridConstraints);

    l_oGridConstraints.anchor = GridBagConstraints.WEST;
    l_oGridConstraints.gridx = 0;
    l_oGridConstraints.gridy = 5;
    l_oGridConstraints.weightx = 0;
    m_oPanel.add(m_lblNewLine,l_oGridConstraints);
    l_oGridConstraints.anchor = GridBagConstraints.EAST;
    l_oGridConstraints.gridx = 1;
    l_oGridConstraints.gridy = 5;
    l_oGridConstraints.weightx = 1.0;
    m_oPanel.add(m_cbNewLine,l_oGridConstraints);

    setBorder(BorderFactory.createEmptyBorder(20,20,20,20));
    setLayout(new BorderLayout());
    // Adding the grid at "North" of a BorderLayout keeps it at its preferred height instead of
    // stretching it down the tab.
    add("North",m_oPanel);

    ((kbxTrace)m_oRas).ExitVoid("kbxMToFEntryTab");

  }

  /**
   * Selecting a new item fires both a deselect and a select event. Each event re-reads the current
   * selection rather than the event's item, so both calls leave the same state.
   */
  public void itemStateChanged(ItemEvent p_oEvent)
  {
    if(p_oEvent.getSource() == m_cmbFileMethod)
    {
      // The match is on the localized display text of the third method, the same item whose index
      // EOF_METHOD_NULL holds.
      if(m_cmbFileMethod.getSelectedItem().equals(kbxResources.getString("FTC.CTL.00000M")))
	  {
        m_lblFileCount.setEnabled(false);
	    m_intFileCount.setEnabled(false);
        // Clearing the text means getEndOfFileCount returns an empty string while the third method
        // is active.
        m_intFileCount.setText("");
	  }
      else
      {
        m_lblFileCount.setEnabled(true);
	    m_intFileCount.setEnabled(true);
      }
    }
  }

  /**
   * Each setter casts the entry to kbxSimpleNameValuePair, so any other entry type throws
   * ClassCastException.
   */
  public void setFilename(kbxNameValueListEntry p_oNVLE)
  {
    m_txtFilename.setText(((kbxSimpleNameValuePair)p_oNVLE).getValue());
  }

  public void setEndOfFileMethod(kbxNameValueListEntry p_oNVLE)
  {
    // The pair's value is handed straight to the combo as an item, so it is compared against the
    // displayed resource strings.
    m_cmbFileMethod.setSelectedItem(((kbxSimpleNameValuePair)p_oNVLE).getValue());
  }

  public void setEndOfFileCount(kbxNameValueListEntry p_oNVLE)
  {
    m_intFileCount.setText(((kbxSimpleNameValuePair)p_oNVLE).getValue());
  }

  public void setPath(kbxNameValueListEntry p_oNVLE)
  {
    m_txtPath.setText(((kbxSimpleNameValuePair)p_oNVLE).getValue());
  }

  public void setTransferMode(kbxNameValueListEntry p_oNVLE)
  {
    m_cmbTransferMode.setSelectedItem(((kbxSimpleNameValuePair)p_oNVLE).getValue());
  }

  public void setNewLine(boolean p_boolValue)
  {
    m_cbNewLine.setSelected(p_boolValue);
  }

  public void getFilename(kbxNameValueListEntry p_oNVLE)
  {
    ((kbxSimpleNameValuePair)p_oNVLE).setValue(m_txtFilename.getText());
  }

  public void getEndOfFileMethod(kbxNameValueListEntry p_oNVLE)
  {
    // The display text maps to a fixed token. The first item gives "Count" and the second gives
    // "Time". Anything else, including the third item, falls through to "NullMessage".
    String l_strEndOfFileMethod;

    if(m_cmbFileMethod.getSelectedItem().equals(kbxResources.getString("FTC.CTL.00000K")))
    {
      l_strEndOfFileMethod = "Count";
    }
     else
       if(m_cmbFileMethod.getSelectedItem().equals(kbxResources.getString("FTC.CTL.00000L")))
       {
         l_strEndOfFileMethod = "Time";
       }
       else
	 {
           l_strEndOfFileMethod = "NullMessage";
	 }
    ((kbxSimpleNameValuePair)p_oNVLE).setValue(l_strEndOfFileMethod);
  }

  public void getEndOfFileCount(kbxNameValueListEntry p_oNVLE)
  {
    ((kbxSimpleNameValuePair)p_oNVLE).setValue(m_intFileCount.getText());
  }

  public void getPath(kbxNameValueListEntry p_oNVLE)
  {
    ((kbxSimpleNameValuePair)p_oNVLE).setValue(m_txtPath.getText());
  }

  public void getTransferMode(kbxNameValueListEntry p_oNVLE)
  {
    // Only the first transfer-mode item yields "Text". Any other selection, including the default
    // second item, yields "Binary".
    if(m_cmbTransferMode.getSelectedItem().equals(kbxResources.getString("FTC.CTL.00000N")))
    {
      ((kbxSimpleNameValuePair)p_oNVLE).setValue("Text");
    }
    else
    {
      ((kbxSimpleNameValuePair)p_oNVLE).setValue("Binary");
    }
  }

  public boolean getNewLine()
  {
    return m_cbNewLine.isSelected();
  }

  /**
   * Both checks always run, so one call can record two missing fields in p_oErrors. If both fail,
   * focus ends on the filename field because it is requested last.
   */
  public boolean validateInput(kbxValidationErrors p_oErrors)
  {
    ((kbxTrace)m_oRas).Entry("validateInput");
    boolean l_boolValid = true;

    // This check compares the selected index with EOF_METHOD_NULL, while itemStateChanged compares
    // display text. Both rules hinge on the item added third. Example: when index 2 is selected,
    // an empty count passes.
    if(m_cmbFileMethod.getSelectedIndex() != EOF_METHOD_NULL)
    {
      // A count of only spaces fails too, because the isStringNullOrSpace check treats it the same
      // as empty.
      if(kbxStringEdits.isStringNullOrSpace(m_intFileCount.getText()))
      {
        ((kbxFCValidationErrors)p_oErrors).formatRequired("FTC.CTL.00000E");
        m_intFileCount.requestFocus();
        l_boolValid = false;
      }
    }
    if(kbxStringEdits.isStringNullOrSpace(m_txtFilename.getText()))
    {
      ((kbxFCValidationErrors)p_oErrors).formatRequired("FTC.CTL.00000D");
      m_txtFilename.requestFocus();
      l_boolValid = false;
    }

    // ExitBoolean both traces the result and returns l_boolValid, so the trace always shows what
    // the caller receives.
    return ((kbxTrace)m_oRas).ExitBoolean("validateInput",l_boolValid);
  }

  /**
   * The trace object is static, so every instance of the tab writes to the same trace.
   */
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMToFEntryTab");
  private kbxPanel m_oPanel;
  private kbxLabel m_lblFileCount;
  private kbxIntField m_intFileCount;
  private kbxLabel m_lblFileMethod;
  private kbxComboBox m_cmbFileMethod;
  private kbxLabel m_lblFilename;
  private kbxTextField m_txtFilename;
  private kbxLabel m_lblPath;
  private kbxTextField m_txtPath;
  private kbxLabel m_lblTransferMode;
  private kbxComboBox m_cmbTransferMode;
  private kbxLabel m_lblNewLine;
  private kbxCheckBox m_cbNewLine;
  /**
   * This is the index of the third end-of-file method, the one added at index 2 during
   * construction. It must change if the combo's item order changes.
   */
  private static final int EOF_METHOD_NULL = 2;

}
