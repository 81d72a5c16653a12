/*
 * Builds a tab that edits the common name and description of a directory entry and copies them to
 * and from that entry. The constructor lays out a titled grid with a name row above a wrapped
 * description area and, unless told otherwise, places it at the top of the tab; subclasses can
 * reach the panel and both fields through protected members. setMode and setNameEnabled decide
 * whether the name can be edited. validateInput rejects a blank name or one holding a comma.
 * getData changes only the name part of the entry's existing distinguished name. dispose detaches
 * and drops the controls, after which the other methods cannot be used.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * kbxIDNameDescTab is a tab showing the name and description
 * of a directory entry.
 *
 * @see kbxTab
 */
public class kbxIDNameDescTab extends kbxIDTab {

  /**
   * CLASSID prefixes the component names and names the trace; the other constants are resource
   * keys for labels and tooltips.
   */
  public static final String CLASSID = "kbxIDNameDescTab";
  public static final String LABEL_ID_TEXT = "kbxIDNameDescTab110";
  public static final String TEXTFIELD_ID_TIP = "kbxIDNameDescTab112";
  public static final String LABEL_DESC_TEXT = "kbxIDNameDescTab114";
  public static final String TEXTFIELD_DESC_TIP = "kbxIDNameDescTab116";

  /**
   * Constructor
   *
   * @param oOwner The owner dialog of this tab
   * @param oTabs  The owner tabbed pane of this tab.
   */
  public kbxIDNameDescTab(kbxBaseTabDialog oOwner, JTabbedPane oTabs) {
    // Delegates with the default layout, so the panel is added to the tab.
    this(oOwner, oTabs, true);
  }

  /**
   * Constructor
   *
   * @param oOwner              The owner dialog of this tab
   * @param oTabs               The owner tabbed pane of this tab.
   * @param bDefaultPanelLayout Whether the panel is added to the tab here.
   */
  public kbxIDNameDescTab(kbxBaseTabDialog oOwner, JTabbedPane oTabs, boolean bDefaultPanelLayout) {
    super(oOwner, oTabs);
    m_oRas.EntryConstructor(this, "kbxBaseTabDialog,JTabbedPane");

    // Name
    //
    m_lblID = new kbxLabel(kbxResources.getString(LABEL_ID_TEXT));
    m_txtID = new kbxTextField();
    m_txtID.setName(CLASSID + ".m_txtID");
    m_txtID.setToolTipText(kbxResources.getString(TEXTFIELD_ID_TIP));
    // Gives the name field a preferred size of 200 by 20; the description scroll pane below gets
    // 200 by 100.
    m_txtID.setPreferredSize(new Dimension(200, 20));

    // Description
    //
    m_lblDesc = new kbxLabel(kbxResources.getString(LABEL_DESC_TEXT));
    m_txtDesc = new kbxTextArea();
    m_txtDesc.setFont(m_txtID.getFont());
    m_txtDesc.setName(CLASSID + ".m_txtDesc");
    m_txtDesc.setToolTipText(kbxResources.getString(TEXTFIELD_DESC_TIP));
    m_txtDesc.setLineWrap(true);
    m_scrollDesc = new kbxScrollPane(m_txtDesc);
    m_scrollDesc.setPreferredSize(new Dimension(200, 100));

    GridBagConstraints constraints = new GridBagConstraints();

    m_panel = new kbxPanel(new GridBagLayout());
    // A titled border with an empty title frames the grid without a caption.
    m_panel.setBorder(BorderFactory.createTitledBorder(""));

    // The same constraints object serves all four adds: the insets stay 5 on every side, and fill
    // carries over wherever it is not reset, because GridBagLayout copies the constraints on each
    // add.
    constraints.insets = new Insets(5, 5, 5, 5);

    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    m_panel.add(m_lblID, constraints);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.weightx = 1.00;
    constraints.weighty = 0.0;
    m_panel.add(m_txtID, constraints);

    // fill is still HORIZONTAL from the name field, so the description label inherits it.
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    m_panel.add(m_lblDesc, constraints);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridx = 1;
    constraints.gridy = 1;
    constraints.gridheight = 2;
    constraints.gridwidth = 1;
    constraints.weightx = 1.00;
    constraints.weighty = 0.0;
    m_panel.add(m_scrollDesc, constraints);

    // With false, the panel is built but left off the tab, so the caller or a subclass places
    // m_panel itself, and the tab keeps its own border and layout.
    if (bDefaultPanelLayout) {

      setBorder(BorderFactory.createEmptyBorder(40, 20, 5, 20));
      setLayout(new BorderLayout());
      add(BorderLayout.NORTH, m_panel);
    }

    m_oRas.ExitConstructor("kbxBaseTabDialog,JTabbedPane");
  }

  /**
   * dispose removes the controls from the panel and the panel from
   * the tab, then releases them.<br>
   */
  public void dispose() {
    m_oRas.EntryID(this, "dispose");
    // The null check makes a second call skip the removals, though super.dispose runs every time.
    // Afterwards the control fields are null, so setName, getName, setMode and the other field
    // accessors must not be called.
    if (m_panel != null) {
      m_panel.remove(m_txtID);
      m_panel.remove(m_txtDesc);
      m_panel.remove(m_lblID);
      m_panel.remove(m_lblDesc);
      m_panel.remove(m_scrollDesc);
      remove(m_panel);

      m_panel = null;
      m_txtID = null;
      m_txtDesc = null;
      m_lblID = null;
      m_lblDesc = null;
      m_scrollDesc = null;
    }

    super.dispose();
    m_oRas.ExitVoid("dispose");
  }

  /**
   * Sets the text of the name field; getName returns that text, and validateInput reads the name
   * through it.
   */
  public void setName(String sName) {
    m_oRas.Entry("setName");
    m_txtID.setText(sName);
    m_oRas.ExitVoid("setName");
  }

  public String getName() {
    return m_oRas.InOutString("getName", m_txtID.getText());
  }

  public void setDescription(String sDescription) {
    m_oRas.Entry("setDescription");
    m_txtDesc.setText(sDescription);
    m_oRas.ExitVoid("setDescription");
  }

  public String getDescription() {
    return m_oRas.InOutString("getDescription", m_txtDesc.getText());
  }

  /**
   * Records the mode in the base class, then enables the name row only outside update mode, which
   * overrides any earlier setNameEnabled call.
   */
  public void setMode(boolean bMode) {
    m_oRas.Entry("setMode");
    super.setMode(bMode);
    // Disable the name part in "update" mode.
    m_lblID.setEnabled(!bMode);
    m_txtID.setEnabled(!bMode);
    m_oRas.ExitVoid("setMode");
  }

  /**
   * Checks for a blank name first, then for any comma, and stops at the first failure, so at most
   * one error is added. For example, "  " is reported as required and "a,b" as invalid (comma at
   * index 1); both move focus to the name field and return false.
   */
  public boolean validateInput(kbxValidationErrors errors) {
    m_oRas.Entry("validateInput");

    // Make sure name is entered in
    //
    if (kbxStringEdits.isStringNullOrSpace(getName())) {
      errors.addRequired("\n" + kbxResources.getString(LABEL_ID_TEXT));
      m_txtID.requestFocus();
      return m_oRas.ExitBoolean("validateInput", false);
    }

    int nPos = m_txtID.getText().indexOf(',');
    if (nPos > -1) {
      errors.addInvalid("\n" + kbxResources.getString(LABEL_ID_TEXT));
      m_txtID.requestFocus();
      return m_oRas.ExitBoolean("validateInput", false);
    }

    return m_oRas.ExitBoolean("validateInput", true);
  }

  /**
   * setData displays the name and description of the given
   * entry on the tab.<br>
   *
   * @see kbxIDNameDescTab#getData
   */
  public void setData(kbxDirEntry oEntry) {
    kbxDistinguishedName oDn = oEntry.getDistinguishedName();
    m_txtID.setText(oDn.getCnName());
    m_txtDesc.setText(oEntry.description().getString());
  }

  /**
   * getData stores the name and description shown on the tab
   * into the kbxDirEntry passed via the oEntry parameter.<br>
   *
   * @see kbxIDNameDescTab#setData
   */
  public void getData(kbxDirEntry oEntry) {
    // Changes only the common name of the entry's current distinguished name object and sets that
    // object back on the entry, so the path part is kept.
    kbxDistinguishedName oDn = oEntry.getDistinguishedName();
    oDn.setCnName(m_txtID.getText());
    oEntry.setDistinguishedName(oDn);
    oEntry.description().setString(m_txtDesc.getText());
  }

  /**
   * Enables or disables the name row whatever the mode is; a later setMode call resets it.
   */
  public void setNameEnabled(boolean bValue) {
    m_lblID.setEnabled(bValue);
    m_txtID.setEnabled(bValue);
  }

  /**
   * In update mode the name is disabled, so focus goes to the description; otherwise it goes to
   * the name.
   */
  public void setFocus() {
    if (getMode()) {
      m_txtDesc.requestFocus();
    }
    else {
      m_txtID.requestFocus();
    }
  }

  // Panels
  //
  protected kbxPanel m_panel = null;

  // Our controls
  //
  protected kbxTextField m_txtID = null;
  /**
   * Protected so that subclasses can read or fill the name and description directly.
   */
  protected kbxTextArea m_txtDesc = null;

  private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

  private kbxLabel m_lblID = null;
  private kbxLabel m_lblDesc = null;
  private kbxScrollPane m_scrollDesc = null;
}
