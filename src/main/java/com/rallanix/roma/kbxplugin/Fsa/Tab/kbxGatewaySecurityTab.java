package com.rallanix.roma.kbxplugin.Fsa.Tab;

import com.rallanix.roma.kbxplugin.Fsa.Attribute.kbxFsaConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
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

//=============================================================================
// This class implements a security properties tab that is displayed in the FSA
// Properties dialog.
//=============================================================================
public class kbxGatewaySecurityTab extends kbxTab implements kbxFsaConstantPool
{
  // this is the global trace object for this class
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxGatewaySecurityTab");

  // these are the controls
  private kbxPanel           _panel = null;
  private kbxLabel           _lblPrompt = null;
  private kbxLabel           _lblDecrypt = null;
  private kbxTextField       _txtPrompt = null;
  private kbxTextField       _txtDecrypt = null;

  // class id
  public static final String CLASSID          = "kbxGatewaySecurityTab";

  // resource keys
  public static final String SECURITY         = "kbxGatewaySecurityTab102";
  /**
   * The text looked up from these keys is used both as the field's label and as the entry added to
   * the error list in validateInput, so an error names the field as it is labelled.
   */
  public static final String KEY_PROMPT_PROCESS  = "kbxGatewaySecurityTab104";
  public static final String KEY_DECRYPT_PROCESS = "kbxGatewaySecurityTab106";

  //---------------------------------------------------------------------------
  // This is the constructor for the class.
  //---------------------------------------------------------------------------
  public kbxGatewaySecurityTab(kbxBaseTabDialog pParentDialog,
                    JTabbedPane   pParentTabbedPane)
  {
    super(pParentDialog, pParentTabbedPane);
    m_oRas.Entry("kbxGatewaySecurityTab()");
    GridBagConstraints oConst = new GridBagConstraints();

    // build the panel with all static controls
    _lblPrompt = new kbxLabel(kbxResources.getString(KEY_PROMPT_PROCESS));
    _txtPrompt = new kbxTextField();
    _txtPrompt.setToolTipText(kbxResources.getString("FSA.TIP.000008"));

    _lblDecrypt = new kbxLabel(kbxResources.getString(KEY_DECRYPT_PROCESS));
    _txtDecrypt = new kbxTextField();
    _txtDecrypt.setToolTipText(kbxResources.getString("FSA.TIP.000009"));

    _panel = new kbxPanel(new GridBagLayout());
    _panel.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(SECURITY)));

    oConst.insets     = new Insets(5,5,5,5);
    oConst.anchor     = GridBagConstraints.WEST;
    oConst.gridx      = 0;
    oConst.gridy      = 0;
    oConst.gridwidth  = 1;
    oConst.gridheight = 1;
    oConst.weightx    = 0;
    oConst.weighty    = 0;
    // Labels go in column 0 with weightx 0, so the text field column takes all of the extra width.
    _panel.add(_lblPrompt, oConst);

    oConst.anchor     = GridBagConstraints.EAST;
    // From here on, fill stays HORIZONTAL because oConst is reused, so the row 1 label inherits it
    // as well.
    oConst.fill       = GridBagConstraints.HORIZONTAL;
    oConst.gridx      = 1;
    oConst.gridy      = 0;
    oConst.weightx    = 1;
    _panel.add(_txtPrompt, oConst);

    // Only the anchor, the grid position and weightx are reset for this row. The insets, spans and
    // fill carry over from the earlier rows.
    oConst.anchor     = GridBagConstraints.WEST;
    oConst.gridx      = 0;
    oConst.gridy      = 1;
    oConst.weightx    = 0;
    _panel.add(_lblDecrypt, oConst);

    oConst.anchor     = GridBagConstraints.EAST;
    oConst.fill       = GridBagConstraints.HORIZONTAL;
    oConst.gridx      = 1;
    oConst.gridy      = 1;
    oConst.weightx    = 1;
    _panel.add(_txtDecrypt, oConst);

    // build the whole form
    setBorder(BorderFactory.createEmptyBorder(40,20,20,20));
    // BorderLayout is set so that the "North" name given to add() acts as the region constraint.
    // The panel keeps its preferred height at the top instead of stretching to fill the tab.
    setLayout(new BorderLayout());
    add("North", _panel);

    m_oRas.ExitVoid("kbxGatewaySecurityTab()");
  }

  //---------------------------------------------------------------------------
  // This method places the kbxStringAttribute's data into the correct
  // control.
  //
  // @param  pValue
  //            - the kbxStringAttribute which contains the data for this
  //              control.
  //---------------------------------------------------------------------------
  public void setPrompt(kbxStringAttribute pValue)
  {
    m_oRas.Entry("setPrompt()");

    // Replaces any text already in the field with the attribute's string. pValue must not be null.
    _txtPrompt.setText(pValue.getString());

    m_oRas.ExitVoid("setPrompt()");
  }

  //---------------------------------------------------------------------------
  // This method places the control's data into the kbxStringAttribute.
  //
  // @param  pValue
  //            - an kbxStringAttribute object that this controls data will be
  //              stored into.
  //---------------------------------------------------------------------------
  public void getPrompt(kbxStringAttribute pValue)
  {
    m_oRas.Entry("getPrompt()");

    // The text is written back unchanged, with no trimming. An empty field stores an empty string.
    pValue.setString(_txtPrompt.getText());

    m_oRas.ExitVoid("getPrompt()");
  }

  //---------------------------------------------------------------------------
  // This method places the kbxStringAttribute's data into the correct
  // control.
  //
  // @param  pValue
  //            - the kbxStringAttribute which contains the data for this
  //              control.
  //---------------------------------------------------------------------------
  public void setDecrypt(kbxStringAttribute pValue)
  {
    m_oRas.Entry("setDecrypt()");

    _txtDecrypt.setText(pValue.getString());

    m_oRas.ExitVoid("setDecrypt()");
  }

  //---------------------------------------------------------------------------
  // This method places the control's data into the kbxStringAttribute.
  //
  // @param  pValue
  //            - an kbxStringAttribute object that this controls data will be
  //              stored into.
  //---------------------------------------------------------------------------
  public void getDecrypt(kbxStringAttribute pValue)
  {
    m_oRas.Entry("getDecrypt()");

    pValue.setString(_txtDecrypt.getText());

    m_oRas.ExitVoid("getDecrypt()");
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

    // Both fields are always checked, so a single call can report two missing entries.
    boolean bReturn = true;

    // Only an exact empty string fails. Text made only of spaces passes.
    if (_txtDecrypt.getText().equals("")) {
      // Each entry starts with a line break, followed by the same resource text that labels the
      // field.
      pErrors.addRequired("\n"+
      kbxResources.getString(KEY_DECRYPT_PROCESS));
      _txtDecrypt.requestFocus();
      bReturn = false;
    }
    // This check runs after the decrypt check. When both fields are empty, the prompt field makes
    // the later focus request.
    if (_txtPrompt.getText().equals("")) {
      pErrors.addRequired("\n"+
      kbxResources.getString(KEY_PROMPT_PROCESS));
      _txtPrompt.requestFocus();
      bReturn = false;
    }

    return(m_oRas.ExitBoolean("validateInput", bReturn));
  }
}
