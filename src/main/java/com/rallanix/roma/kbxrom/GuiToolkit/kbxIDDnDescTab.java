/*
 * Builds a tab that edits a directory entry's common name, path and description, and copies them
 * between the entry and its fields. The constructor lays out a titled group holding the name and
 * path rows above a wrapped description area, and setMode together with the constructor flag
 * decides which rows can be edited. setData fills the fields, preferring a path handed in earlier
 * through setPath over the entry's own path. getData writes the fields back as a newly built
 * distinguished name plus description. validateInput rejects a blank name or one holding a comma.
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
 * kbxIDDnDescTab is a tab showing the common name, path and description
 * of a directory entry.
 *
 * @see kbxTab
 */
public class kbxIDDnDescTab extends kbxIDTab {

  /**
   * CLASSID prefixes the component names; the other constants are resource keys for the label
   * texts, tooltips and the group title.
   */
  public static final String CLASSID = "kbxIdDnDescTab";
  public static final String LABEL_CN_TEXT = "kbxIdDnDescTab110";
  public static final String TEXTFIELD_CN_TIP = "kbxIdDnDescTab112";
  public static final String LABEL_PATH_TEXT = "kbxIdDnDescTab114";
  public static final String TEXTFIELD_PATH_TIP = "kbxIdDnDescTab116";
  public static final String LABEL_DESC_TEXT = "kbxIdDnDescTab118";
  public static final String TEXTFIELD_DESC_TIP = "kbxIdDnDescTab120";
  public static final String LABEL_DN_GROUP_TEXT = "kbxIdDnDescTab130";

  /**
   * Constructor
   *
   * @param oParent     The owner dialog of this tab
   * @param oTabs       The owner tabbed pane of this tab.
   * @param bEnablePath Whether the path field can be edited.
   */
  public kbxIDDnDescTab(kbxBaseTabDialog oParent, JTabbedPane oTabs, boolean bEnablePath) {
    super(oParent, oTabs);
    m_oRas.Entry("kbxIdDnDescTab()");
    m_bEnablePath = bEnablePath;

    // Name
    //
    m_lblCN = new kbxLabel(rsLabelCn);
    m_txtCN = new kbxTextField();
    m_txtCN.setName(CLASSID + ".m_txtCN");
    m_txtCN.setToolTipText(rsTipCn);

    // Path
    //
    m_lblPath = new kbxLabel(rsLabelPath);
    m_txtPath = new kbxTextField();
    m_txtPath.setName(CLASSID + ".m_txtPath");
    m_txtPath.setToolTipText(rsTipPath);

    // Description
    //
    m_lblDesc = new kbxLabel(rsLabelDesc);
    m_txtDesc = new kbxTextArea();
    // The description area takes the name field's font so both rows look alike, and line wrap
    // keeps long text within the width of the 200 by 100 scroll viewport.
    m_txtDesc.setFont(m_txtCN.getFont());
    m_txtDesc.setLineWrap(true);
    m_txtDesc.setName(CLASSID + ".m_txtDesc");
    m_txtDesc.setToolTipText(rsTipDesc);
    m_scrollDesc = new kbxScrollPane(m_txtDesc);
    m_scrollDesc.setPreferredSize(new Dimension(200, 100));

    // Two grids are used: the outer panel holds the titled name/path group and the description
    // row, and the inner group holds the two label-and-field rows.
    GridBagConstraints constraints = new GridBagConstraints();
    m_panel = new kbxPanel(new GridBagLayout());

    Insets insets = new Insets(10, 5, 10, 5);

    GridBagConstraints dncontraints = new GridBagConstraints();
    kbxPanel dnPanel = new kbxPanel(new GridBagLayout());
    dnPanel.setBorder(BorderFactory.createTitledBorder(rsLabelDn));

    Insets dninsets = new Insets(5, 5, 5, 5);

    // One constraints object is reused for every add; GridBagLayout copies the constraints when a
    // component is added, so later edits do not move earlier components, but any property not
    // reset carries into the next add.
    dncontraints.anchor = GridBagConstraints.WEST;
    dncontraints.gridx = 0;
    dncontraints.gridy = 0;
    dncontraints.gridwidth = 1;
    dncontraints.gridheight = 1;
    dncontraints.weightx = 0.0;
    dncontraints.weighty = 0.0;
    dncontraints.insets = dninsets;
    dnPanel.add(m_lblCN, dncontraints);

    dncontraints.anchor = GridBagConstraints.EAST;
    dncontraints.fill = GridBagConstraints.HORIZONTAL;
    dncontraints.gridx = 1;
    dncontraints.gridy = 0;
    dncontraints.gridwidth = 1;
    // Field columns get weightx 1 and label columns 0, so any extra width goes to the fields.
    dncontraints.weightx = 1.00;
    dncontraints.weighty = 0.0;
    dncontraints.insets = dninsets;
    dnPanel.add(m_txtCN, dncontraints);

    // fill is not reset here, so the path label keeps HORIZONTAL from the name field above; only
    // the anchor and the cell change.
    dncontraints.anchor = GridBagConstraints.WEST;
    dncontraints.gridx = 0;
    dncontraints.gridy = 1;
    dncontraints.gridwidth = 1;
    dncontraints.gridheight = 1;
    dncontraints.weightx = 0.0;
    dncontraints.weighty = 0.0;
    dncontraints.insets = dninsets;
    dnPanel.add(m_lblPath, dncontraints);

    dncontraints.anchor = GridBagConstraints.EAST;
    dncontraints.fill = GridBagConstraints.HORIZONTAL;
    dncontraints.gridx = 1;
    dncontraints.gridy = 1;
    dncontraints.gridwidth = 1;
    dncontraints.weightx = 1.00;
    dncontraints.weighty = 0.0;
    dncontraints.insets = dninsets;
    dnPanel.add(m_txtPath, dncontraints);

    // The group spans two columns and two rows at the top, which is why the description row starts
    // at gridy 2.
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 2;
    constraints.gridheight = 2;
    constraints.weightx = 1.00;
    constraints.weighty = 0.0;
    constraints.insets = insets;
    m_panel.add(dnPanel, constraints);

    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.gridheight = 1;
    constraints.gridwidth = 1;
    constraints.weightx = 0.0;
    constraints.weighty = 0.0;
    constraints.insets = insets;
    m_panel.add(m_lblDesc, constraints);

    // The scroll pane fills both ways and spans two rows, but with weighty 0 and the panel placed
    // at NORTH of a BorderLayout it keeps its preferred height.
    constraints.anchor = GridBagConstraints.EAST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.gridx = 1;
    constraints.gridy = 2;
    constraints.gridheight = 2;
    constraints.gridwidth = 1;
    constraints.weightx = 1.00;
    constraints.weighty = 0.0;
    constraints.insets = insets;
    m_panel.add(m_scrollDesc, constraints);

    setBorder(BorderFactory.createEmptyBorder(15, 20, 5, 5));
    setLayout(new BorderLayout());
    add(BorderLayout.NORTH, m_panel);

    // The path row starts disabled unless the constructor flag allows editing; when the flag is
    // false, setMode never enables it.
    m_lblPath.setEnabled(m_bEnablePath);
    m_txtPath.setEnabled(m_bEnablePath);

    m_oRas.ExitVoid("kbxIdDnDescTab()");
  }

  /**
   * Calls the base class to record the mode, then enables the name row only outside update mode,
   * where bMode true means update. The path row follows the same rule only when the tab was built
   * with bEnablePath; otherwise it stays as the constructor left it.
   */
  public void setMode(boolean bMode) {
    m_oRas.Entry("setMode()");
    super.setMode(bMode);
    // Disable the name part in "update" mode.
    m_lblCN.setEnabled(!bMode);
    m_txtCN.setEnabled(!bMode);
    if (m_bEnablePath) {
      m_lblPath.setEnabled(!bMode);
      m_txtPath.setEnabled(!bMode);
    }
    m_oRas.ExitVoid("setMode()");
  }

  /**
   * Checks the name in two steps and stops at the first failure, so at most one error is added per
   * call. Each failure records the localized name label prefixed with a newline, moves focus to
   * the name field and returns false. For example, "a,b" passes the blank check, but indexOf(',')
   * returns 1, so it is reported as invalid.
   */
  public boolean validateInput(kbxValidationErrors errors) {
    m_oRas.Entry("validateInput");

    // Make sure name is entered in
    //
    if (kbxStringEdits.isStringNullOrSpace(m_txtCN.getText())) {
      errors.addRequired("\n" + kbxResources.getString(LABEL_CN_TEXT));
      m_txtCN.requestFocus();
      return m_oRas.ExitBoolean("validateInput", false);
    }

    int nPos = m_txtCN.getText().indexOf(',');
    if (nPos > -1) {
      errors.addInvalid("\n" + kbxResources.getString(LABEL_CN_TEXT));
      m_txtCN.requestFocus();
      return m_oRas.ExitBoolean("validateInput", false);
    }

    return m_oRas.ExitBoolean("validateInput", true);
  }

  /**
   * setData displays the name, path and description of the
   * given entry on the tab. A path set via setPath takes precedence
   * over the entry's own path.<br>
   *
   * @see kbxIDDnDescTab#getData
   */
  public void setData(kbxDirEntry oEntry) {
    kbxDistinguishedName oDn = oEntry.getDistinguishedName();
    // The override path counts only when it is set and not empty; otherwise the entry's own path
    // is shown, so setPath must be called before setData to take effect.
    if ((m_oPath != null) && !m_oPath.isEmpty()) {
      m_txtPath.setText(m_oPath.toString());
    }
    else {
      m_txtPath.setText(oDn.getPath());
    }
    m_txtCN.setText(oDn.getCnName());
    m_txtDesc.setText(oEntry.description().getString());
  }

  /**
   * getData stores the name, path and description shown on the tab
   * into the kbxDirEntry passed via the oEntry parameter.<br>
   *
   * @see kbxIDDnDescTab#setData
   */
  public void getData(kbxDirEntry oEntry) {
    // Builds a new distinguished name from the path and name texts and replaces the entry's
    // existing one, so whatever the path field holds, whether edited or not, becomes the entry's
    // path.
    oEntry.setDistinguishedName(new kbxDistinguishedName(m_txtPath.getText(), m_txtCN.getText()));
    oEntry.description().setString(m_txtDesc.getText());
  }

  public void setPath(kbxDistinguishedName oPath) {
    m_oPath = oPath;
  }

  /**
   * In update mode setMode has disabled the name, so focus goes to the description; otherwise it
   * starts on the name.
   */
  public void setFocus() {
    if (getMode()) {
      m_txtDesc.requestFocus();
    }
    else {
      m_txtCN.requestFocus();
    }
  }

  /**
   * Returns the raw name text without validation, for subclasses.
   */
  protected String getCN() {
    return m_txtCN.getText();
  }

  // Panels
  //
  protected kbxPanel m_panel = null;

  // Our controls
  //
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxIDNameDescTab");

  private kbxLabel m_lblCN = null;
  private kbxLabel m_lblPath = null;
  private kbxLabel m_lblDesc = null;
  private kbxTextField m_txtCN = null;
  private kbxTextField m_txtPath = null;
  private kbxTextArea m_txtDesc = null;
  private kbxScrollPane m_scrollDesc = null;
  /**
   * Path override given by setPath; it is null until then, and a null or empty value lets setData
   * fall back to the entry's path.
   */
  private kbxDistinguishedName m_oPath;
  /**
   * Constructor flag that decides whether setMode may toggle the path row.
   */
  private boolean m_bEnablePath;
  /**
   * The localized texts are looked up once, when the class loads, and shared by every instance.
   */
  private static String rsLabelCn = new String(kbxResources.getString(LABEL_CN_TEXT));
  private static String rsTipCn = new String(kbxResources.getString(TEXTFIELD_CN_TIP));
  private static String rsLabelPath = new String(kbxResources.getString(LABEL_PATH_TEXT));
  private static String rsTipPath = new String(kbxResources.getString(TEXTFIELD_PATH_TIP));
  private static String rsLabelDesc = new String(kbxResources.getString(LABEL_DESC_TEXT));
  private static String rsTipDesc = new String(kbxResources.getString(TEXTFIELD_DESC_TIP));
  private static String rsLabelDn = new String(kbxResources.getString(LABEL_DN_GROUP_TEXT));
}
