package com.rallanix.roma.kbxplugin.Fsa.Tab;

import com.rallanix.roma.kbxplugin.Fsa.Attribute.kbxFsaConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

//=============================================================================
// This class implements a security properties tab that is displayed in the
// Partner Properties dialog.
//=============================================================================
public class kbxMessagePartnerSecurityTab extends kbxTab implements kbxFsaConstantPool
{
  // this is the global trace object for this class
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMessagePartnerSecurityTab");

  // these are the controls
  private kbxPanel           _panel = null;
  private kbxLabel           _lblReceiveKey = null;
  private kbxLabel           _lblSendKey = null;
  private kbxTextField       _txtReceiveKey = null;
  private kbxTextField       _txtSendKey = null;

  // class id
  public static final String CLASSID          = "kbxMessagePartnerSecurityTab";

  // resource keys
  public static final String SECURITY         = "kbxMessagePartnerSecurityTab102";
  /**
   * These keys give the text for the titled border and the two labels.
   */
  public static final String RECEIVE_KEY      = "kbxMessagePartnerSecurityTab104";
  public static final String SEND_KEY         = "kbxMessagePartnerSecurityTab106";

  //---------------------------------------------------------------------------
  // This is the constructor for the class.
  //---------------------------------------------------------------------------
  public kbxMessagePartnerSecurityTab(kbxBaseTabDialog pParentDialog,
                       JTabbedPane   pParentTabbedPane)
  {
    super(pParentDialog, pParentTabbedPane);
    m_oRas.Entry("kbxMessagePartnerSecurityTab()");
    GridBagConstraints oConst = new GridBagConstraints();

    // build the panel with all static controls
    _lblReceiveKey = new kbxLabel(kbxResources.getString(RECEIVE_KEY));
    _txtReceiveKey = new kbxTextField();
    _txtReceiveKey.setToolTipText(kbxResources.getString("FSA.TIP.000014"));

    _lblSendKey = new kbxLabel(kbxResources.getString(SEND_KEY));
    _txtSendKey = new kbxTextField();
    _txtSendKey.setToolTipText(kbxResources.getString("FSA.TIP.000015"));

    _panel = new kbxPanel(new GridBagLayout());
    _panel.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(SECURITY)));

    // Labels go in column 0 with no extra width, and the key fields in column 1 take all of it.
    // oConst is reused, so fill, insets and spans carry over between rows.
    oConst.insets     = new Insets(5,5,5,5);
    oConst.anchor     = GridBagConstraints.WEST;
    oConst.gridx      = 0;
    oConst.gridy      = 0;
    oConst.gridwidth  = 1;
    oConst.gridheight = 1;
    oConst.weightx    = 0;
    oConst.weighty    = 0;
    _panel.add(_lblReceiveKey, oConst);

    oConst.anchor     = GridBagConstraints.EAST;
    // From here on, fill stays HORIZONTAL, including for the send-key label in row 1.
    oConst.fill       = GridBagConstraints.HORIZONTAL;
    oConst.gridx      = 1;
    oConst.gridy      = 0;
    oConst.weightx    = 1;
    _panel.add(_txtReceiveKey, oConst);

    oConst.anchor     = GridBagConstraints.WEST;
    oConst.gridx      = 0;
    oConst.gridy      = 1;
    oConst.weightx    = 0;
    _panel.add(_lblSendKey, oConst);

    oConst.anchor     = GridBagConstraints.EAST;
    oConst.fill       = GridBagConstraints.HORIZONTAL;
    oConst.gridx      = 1;
    oConst.gridy      = 1;
    oConst.weightx    = 1;
    _panel.add(_txtSendKey, oConst);

    // build the whole form
    setBorder(BorderFactory.createEmptyBorder(40,20,20,20));
    // BorderLayout makes "North" the region constraint, so the panel keeps its preferred height at
    // the top.
    setLayout(new BorderLayout());
    add("North", _panel);

    m_oRas.ExitVoid("kbxMessagePartnerSecurityTab()");
  }

  //---------------------------------------------------------------------------
  // This method places the kbxStringAttribute's data into the correct
  // control.
  //
  // @param  pValue
  //            - the kbxStringAttribute which contains the data for this
  //              control.
  //---------------------------------------------------------------------------
  public void setReceiveKey(kbxStringAttribute pValue)
  {
    m_oRas.Entry("setReceiveKey");

    // Replaces the field text with the attribute's string. pValue must not be null.
    _txtReceiveKey.setText(pValue.getString());

    m_oRas.ExitVoid("setReceiveKey");
  }

  //---------------------------------------------------------------------------
  // This method places the control's data into the kbxStringAttribute.
  //
  // @param  pValue
  //            - an kbxStringAttribute object that this controls data will be
  //              stored into.
  //---------------------------------------------------------------------------
  public void getReceiveKey(kbxStringAttribute pValue)
  {
    m_oRas.Entry("getReceiveKey");

    // The text is written back unchanged. An empty field stores an empty string, since nothing in
    // this class checks it first.
    pValue.setString(_txtReceiveKey.getText());

    m_oRas.ExitVoid("getReceiveKey");
  }

  //---------------------------------------------------------------------------
  // This method places the kbxStringAttribute's data into the correct
  // control.
  //
  // @param  pValue
  //            - the kbxStringAttribute which contains the data for this
  //              control.
  //---------------------------------------------------------------------------
  public void setSendKey(kbxStringAttribute pValue)
  {
    m_oRas.Entry("setSendKey()");

    // Replaces the field text with the attribute's string. pValue must not be null.
    _txtSendKey.setText(pValue.getString());

    m_oRas.ExitVoid("setSendKey()");
  }

  //---------------------------------------------------------------------------
  // This method places the control's data into the kbxStringAttribute.
  //
  // @param  pValue
  //            - an kbxStringAttribute object that this controls data will be
  //              stored into.
  //---------------------------------------------------------------------------
  public void getSendKey(kbxStringAttribute pValue)
  {
    m_oRas.Entry("getSendKey()");

    // The text is written back unchanged, with no trimming, and empty text included.
    pValue.setString(_txtSendKey.getText());

    m_oRas.ExitVoid("getSendKey()");
  }
}
