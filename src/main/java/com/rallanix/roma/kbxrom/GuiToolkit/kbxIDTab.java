package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import javax.swing.JTabbedPane;

/**
 * kbxIDTab is the base of tabs that show the identifying data of a
 * directory entry. It keeps the update mode of the tab.
 *
 * @see kbxTab
 */
public abstract class kbxIDTab extends kbxTab {

  public static final String CLASSID = "kbxIDTab";
  public static final String LABEL_TAB_TEXT = "kbxIDTab110";

  /**
   * Constructor
   *
   * @param oParent The owner dialog of this tab
   * @param oTabs   The owner tabbed pane of this tab.
   */
  public kbxIDTab(kbxBaseTabDialog oParent, JTabbedPane oTabs) {
    super(oParent, oTabs);
    m_oRas.InOutConstructor(this, "kbxBaseTabDialog, JTabbedPane");
  }

  /**
   * setMode stores whether the tab is in update mode.
   *
   * @param bMode true for update mode.
   */
  public void setMode(boolean bMode) {
    // Subclasses override this to enable or disable their fields and must call super so getMode
    // sees the value.
    m_oRas.Entry("setMode");
    m_bUpdateMode = bMode;
    m_oRas.ExitVoid("setMode");
  }

  /**
   * Returns the last value given to setMode, false until it is first called.
   */
  public boolean getMode() {
    return m_oRas.ExitBoolean("setMode", m_bUpdateMode);
  }

  public abstract void setData(kbxDirEntry oEntry);

  public abstract void getData(kbxDirEntry oEntry);

  public abstract boolean validateInput(kbxValidationErrors errors);

  public abstract void setFocus();

  private boolean m_bUpdateMode;
  private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
