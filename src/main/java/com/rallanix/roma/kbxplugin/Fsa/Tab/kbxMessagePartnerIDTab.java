package com.rallanix.roma.kbxplugin.Fsa.Tab;

import com.rallanix.roma.kbxplugin.Fsa.Attribute.kbxFsaConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JTabbedPane;

//=============================================================================
// This class implements an ID properties tab that is displayed in the Partner
// Properties dialog.
//=============================================================================
public class kbxMessagePartnerIDTab extends kbxIDNameDescTab implements kbxFsaConstantPool
{
  // this is the global trace object for this class
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMessagePartnerIDTab");

  // these are the controls
  private kbxCheckBox _cbEnabled = null;
  private kbxPanel _panel = null;
  private boolean m_bUpdateMode;

  // class id
  public static final String CLASSID                 = "kbxMessagePartnerIDTab";

  // resource keys
  public static final String MESSAGE_PARTNER_ENABLED = "kbxMessagePartnerIDTab102";

  //---------------------------------------------------------------------------
  // This is the constructor for the class.
  //---------------------------------------------------------------------------
  public kbxMessagePartnerIDTab(kbxBaseTabDialog pParentDialog,
                JTabbedPane   pParentTabbedPane)
  {
    super(pParentDialog, pParentTabbedPane);
    m_oRas.Entry("kbxMessagePartnerIDTab()");

    _cbEnabled = new kbxCheckBox(kbxResources.getString(MESSAGE_PARTNER_ENABLED));

    // m_bUpdateMode is still false here, since nothing before this line assigns it, so the
    // checkbox is created enabled.
    _cbEnabled.setEnabled(!m_bUpdateMode);
    // The box starts unchecked until setPartnerEnabled loads a value.
    _cbEnabled.setSelected(false);
    _cbEnabled.setToolTipText(kbxResources.getString("FSA.TIP.000010"));

    GridBagConstraints oConst = new GridBagConstraints();

    _panel = new kbxPanel(new GridBagLayout());
    oConst.anchor     = GridBagConstraints.WEST;
    oConst.fill       = GridBagConstraints.HORIZONTAL;
    oConst.insets     = new Insets(0, 5, 5, 5);
    oConst.gridx      = 0;
    oConst.gridy      = 0;
    oConst.gridwidth  = 1;
    oConst.gridheight = 1;
    oConst.weightx    = 0;
    oConst.weighty    = 0;
    _panel.add(_cbEnabled, oConst);

    kbxPanel leftPanel = new kbxPanel(new GridBagLayout());
    // fillPanel gets weighty 1 below, so it takes all of the extra vertical space and keeps _panel
    // at the top of the column.
    kbxPanel fillPanel = new kbxPanel();
    oConst.anchor     = GridBagConstraints.EAST;
    oConst.fill       = GridBagConstraints.HORIZONTAL;
    oConst.insets     = new Insets( 15,0,0,5 );
    oConst.gridx      = 0;
    oConst.gridy      = 0;
    oConst.gridwidth  = 1;
    oConst.gridheight = 1;
    oConst.weightx    = 0.0;
    oConst.weighty    = 0.0;
    leftPanel.add( _panel, oConst );

    oConst.gridx      = 0;
    oConst.gridy      = 1;
    oConst.weighty    = 1;
    leftPanel.add( fillPanel, oConst );

    // The column is added to the base tab with "West" as its constraint name.
    add("West", leftPanel);

    m_oRas.ExitVoid("kbxMessagePartnerIDTab()");
  }

  //---------------------------------------------------------------------------
  // This method places the kbxStringAttribute's data into the correct
  // control.
  //
  // @param  pValue
  //            - the kbxStringAttribute which contains the data for this
  //              control.
  //---------------------------------------------------------------------------
  public void setPartnerEnabled(kbxStringAttribute pValue)
  {
    m_oRas.Entry("setPartnerEnabled");

    // Only the exact, case-sensitive string "halted" unchecks the box. Any other value, including
    // an empty string, checks it.
    if(pValue.getString().equals("halted"))
       _cbEnabled.setSelected(false);
    else
       _cbEnabled.setSelected(true);

    m_oRas.ExitVoid("setPartnerEnabled");
  }

  //---------------------------------------------------------------------------
  // This method places the control's data into the kbxStringAttribute.
  //
  // @param  pValue
  //            - an kbxStringAttribute object that this controls data will be
  //              stored into.
  //---------------------------------------------------------------------------
  public void getPartnerEnabled(kbxStringAttribute pValue)
  {
    m_oRas.Entry("getPartnerEnabled()");

    if (_cbEnabled.isSelected()) {
      // Writes "runable" or "halted" exactly as spelled. For example, a stored "running" loads as
      // checked and is saved back as "runable".
      pValue.setString("runable");
    }
    else {
      pValue.setString("halted");
    }
    m_oRas.ExitVoid("getPartnerEnabled()");
  }
}
