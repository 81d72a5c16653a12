/*
 * Builds a Swing tab with one labeled combo box for choosing a load-balancing method, laid out in
 * a titled GridBag panel pinned to the top of the tab. Callers fill the combo with setLoadBal from
 * an enum attribute's valid values and current value, then read the chosen position back with
 * getLoadBalIdx. Until setLoadBal runs, the combo holds no items. validateInput accepts any state.
 * Every method brackets its work with calls on one static tracer shared by all instances.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxLoadBalEnumAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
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
 * Sys Stor Manager : BSP Attributes page.
 */
public class kbxPerformanceTab extends kbxTab
{
  /**
   * Construct the tab window.
   *
   * @param oDlg The enclosing dialog.
   * @param oTB the enclosing tab bar.
   */
  public kbxPerformanceTab(kbxBaseTabDialog oDlg, JTabbedPane oTB)
  {
    super(oDlg, oTB);
    // Paired with the ExitVoid call at the end of the constructor.
    m_oRas.Entry("kbxPerformanceTab");
    GridBagConstraints oGbc = new GridBagConstraints();
    kbxPanel top = new kbxPanel(new GridBagLayout());
    top.setBorder(BorderFactory.createTitledBorder(""));
    // Both cells share this constraints object, so its fields are changed in place between the two
    // add calls.
    oGbc.insets = new Insets(5, 5, 5, 5);
    m_lblLoadBal = new kbxLabel(kbxResources.getString("1LBAtt0"));
    m_cmbLoadBal = new kbxComboBox();
    m_cmbLoadBal.setName("kbxPerformanceTab.m_cmbLoadBal");
    m_cmbLoadBal.setToolTipText(
            kbxResources.getString(LOAD_BAL_TIP));
    oGbc.anchor = GridBagConstraints.WEST;
    oGbc.gridy = 0;
    oGbc.gridx = 0;
    oGbc.gridheight = 1;
    oGbc.gridwidth = 1;
    oGbc.weighty = 0.0;
    oGbc.weightx = 0.0;
    top.add(m_lblLoadBal, oGbc);
    oGbc.anchor = GridBagConstraints.EAST;
    oGbc.gridx++;
    oGbc.gridwidth = 1;
    // With weightx 1.0 the combo column takes all extra width, while the label column keeps its
    // preferred width.
    oGbc.weightx = 1.0;
    oGbc.weighty = 0.0;
    // Raises the right inset to 305 so the combo stops short of the panel edge; GridBagLayout
    // copies the constraints on add, so the restore below does not affect the combo.
    oGbc.insets.right += 300;
    top.add(m_cmbLoadBal, oGbc);
    oGbc.insets.right -= 300;
    // Adds 40 pixels of space above the panel and 20 to its left.
    setBorder(BorderFactory.createEmptyBorder(40, 20, 5, 5));
    setLayout(new BorderLayout());
    // North keeps the panel at its preferred height at the top of the tab.
    add("North", top);
    m_oRas.ExitVoid("kbxPerformanceTab");
  }
  /**
   * Gets the load balancing method from the combobox, idx.
   *
   * @return
   */
  public int getLoadBalIdx()
  {
    // Returns the combo's selected position, which indexes the list loaded by setLoadBal.
    return m_oRas.InOutInt("getLoadBalIdx",
                           m_cmbLoadBal.getSelectedIndex());
  }
  /**
   * Initializes the control with the enum setting and the valid list
   * of choices.
   *
   * @param roLoadBalEnum
   */
  public void setLoadBal(kbxLoadBalEnumAttr roLoadBalEnum)
  {
    m_oRas.Entry("setLoadBal");
    int i = 0;
    // Clearing first keeps repeated calls from appending duplicate entries.
    m_cmbLoadBal.removeAllItems();
    String[] szLoadList = roLoadBalEnum.getValidValues();
    for(i = 0; i < szLoadList.length; i++)
    {
      m_cmbLoadBal.addItem(szLoadList[i]);
    }
    // The enum value is used directly as a list position; with three valid values, an enum of 2
    // selects the third entry.
    m_cmbLoadBal.setSelectedIndex(roLoadBalEnum.getEnum());
    m_oRas.ExitVoid("setLoadBal");
  }
  /**
   * Validate the data on the page.
   *
   * @param roErr
   * @return
   */
  public boolean validateInput(kbxValidationErrors roErr)
  {
    m_oRas.Entry("validateInput");
    // Performs no checks, adds nothing to roErr, and always reports success.
    return m_oRas.ExitBoolean("validateInput", true);
  }
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxPerformanceTab");
  private kbxLabel m_lblLoadBal = null;
  private kbxComboBox m_cmbLoadBal = null;
  public static final String CLASSID =
          "1PerfTb";
  /**
   * The tooltip resource key is the class id followed by "0".
   */
  public static final String LOAD_BAL_TIP =
          CLASSID + "0";
}
