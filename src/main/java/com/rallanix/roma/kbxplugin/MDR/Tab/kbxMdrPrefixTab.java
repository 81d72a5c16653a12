/*
 * Provides a Swing tab where the user defines a prefix made of a tag, a length, both in either
 * order, or neither, and moves those choices between the form and a kbxMdrPrimitive. The
 * constructor builds the controls, fills the combo boxes and registers the tab as an item
 * listener. After that, itemStateChanged enables only the controls that the chosen prefix type and
 * tag type use. initTabValues copies a primitive into the controls, validateInput reports empty
 * required fields to a kbxValidationErrors, and setGuiToMdr writes the choices back, creating or
 * clearing the tag and length syntax objects. Choices are identified by comparing displayed text
 * with kbxResources strings, so each lookup must return the same text that was put into the
 * controls.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrPrimitive;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrPrimitiveRef;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrSyntaxObject;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrDataType;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrObjectSelectionDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;

/**
 * This tab allows the user to provide data for prefix, tag, and length.
 */
public class kbxMdrPrefixTab extends kbxTab implements ItemListener
{
  ///////////////////////////////////////////////////////////
  // Class Attributes
  ///////////////////////////////////////////////////////////
  public static final String CLASSID = "kbxMdrPrefixTab";
  /**
   * Keys passed to kbxResources.getString. Code elsewhere compares the resolved text, not the key,
   * with the contents of the combo boxes and radio buttons.
   */
  public static final String LABEL_PREFIXTYPE_TEXT = "kbxMdrPrefixTab100";
  public static final String COMBOBOX_PREFIXTYPE_TIP = "kbxMdrPrefixTab102";
  public static final String LABEL_TAGTYPE_TEXT = "kbxMdrPrefixTab104";
  public static final String COMBOBOX_TAGTYPE_TIP = "kbxMdrPrefixTab106";
  public static final String LABEL_TAGVALUE_TEXT = "kbxMdrPrefixTab108";
  public static final String TEXTFIELD_TAGVALUE_TIP = "kbxMdrPrefixTab110";
  public static final String LABEL_TAGREF_TEXT = "kbxMdrPrefixTab112";
  public static final String COMBOBOX_TAGREF_TIP = "kbxMdrPrefixTab114";
  public static final String LABEL_LTHVALUE_TEXT = "kbxMdrPrefixTab124";
  public static final String TEXTFIELD_LTHVALUE_TIP = "kbxMdrPrefixTab126";
  public static final String LABEL_LTHREF_TEXT = "kbxMdrPrefixTab128";
  public static final String COMBOBOX_LTHREF_TIP = "kbxMdrPrefixTab130";
  public static final String TITLE_TAGPANEL_TEXT = "kbxMdrPrefixTab136";
  public static final String TITLE_LTHPANEL_TEXT = "kbxMdrPrefixTab138";
  public static final String TITLE_LTHOPTIONS_TEXT = "kbxMdrPrefixTab140";
  public static final String BUTTON_LTHOPTIONS_NONE = "kbxMdrPrefixTab142";
  public static final String BUTTON_LTHOPTIONS_INCSELF = "kbxMdrPrefixTab144";
  public static final String BUTTON_LTHOPTIONS_INCTAG = "kbxMdrPrefixTab146";
  public static final String BUTTON_LTHOPTIONS_INCBOTH = "kbxMdrPrefixTab148";
  public static final String SELECTION_PREFIXTYPE_NONE = "kbxMdrPrefixTab150";
  public static final String SELECTION_PREFIXTYPE_LENGTH = "kbxMdrPrefixTab152";
  public static final String SELECTION_PREFIXTYPE_TAG = "kbxMdrPrefixTab154";
  public static final String SELECTION_PREFIXTYPE_LENGTHTAG = "kbxMdrPrefixTab156";
  public static final String SELECTION_PREFIXTYPE_TAGLENGTH = "kbxMdrPrefixTab158";
  public static final String SELECTION_PREFIXTAGTYPE_CHR = "kbxMdrPrefixTab160";
  public static final String SELECTION_PREFIXTAGTYPE_BIN = "kbxMdrPrefixTab162";
  public static final String SELECTION_PREFIXTAGTYPE_REF = "kbxMdrPrefixTab164";
  // Shares its resource ID with SELECTION_PREFIXTAGTYPE_REF.
  public static final String SELECTION_PREFIXLTHTYPE_REF = "kbxMdrPrefixTab164";
  public static final String BUTTON_REF_TIP = "kbxMdrPrefixTab168";
  /**
   * Keys for the messages that validateInput adds to kbxValidationErrors when a required field is
   * empty.
   */
  public static final String INVALID_TAG_VALUE = "kbxMdrPrefixTab170";
  public static final String INVALID_TAG_REFERENCE = "kbxMdrPrefixTab172";
  public static final String INVALID_LTH_REFERENCE = "kbxMdrPrefixTab174";
  public static final String LENGTHOPTNONE_TIP = "kbxMdrPrefixTab175";
  public static final String LENGTHOPTSELF_TIP = "kbxMdrPrefixTab176";
  public static final String LENGTHOPTTAG_TIP = "kbxMdrPrefixTab177";
  public static final String LENGTHOPTBOTH_TIP = "kbxMdrPrefixTab178";


  ///////////////////////////////////////////////////////////
  // Constructors
  ///////////////////////////////////////////////////////////

  /**
   * This class is constructed by the dialog that creates the tab.
   *
   * @param oDlg The dialog creating the tab.
   * @param oPane The JTabbedPane that contains the tab.
   * @param oPlugInInfo The plug-in information.
   */
  public kbxMdrPrefixTab(kbxBaseTabDialog oDlg, JTabbedPane oPane, kbxPlugInInfo oPlugInInfo)
  {
    // Hands the owning dialog and tabbed pane to kbxTab. Java requires this call to come first in
    // the constructor.
    super(oDlg, oPane);

    m_oRas.Entry(CLASSID);

    m_oPlugInInfo = oPlugInInfo;

    kbxPanel panelTop;
    kbxPanel panelCenter;
    kbxPanel panelBottom;

    // Used by several of the panels.
    GridBagConstraints gbcTemp = new GridBagConstraints();

    ////////////////////////////////////////////
    // Top Panel
    m_lblPrefixType = new kbxLabel(kbxResources.getString(LABEL_PREFIXTYPE_TEXT));
    m_comboPrefixType = new kbxComboBox();
    m_comboPrefixType.setName(CLASSID+".m_comboPrefixType");
    m_comboPrefixType.setToolTipText(kbxResources.getString(COMBOBOX_PREFIXTYPE_TIP));
    // Top row: the label sits in column 0 with no weight, and the combo sits in column 1 with
    // weightx 1 so it takes all extra width.
    panelTop = new kbxPanel(
        new GridBagLayout());

    // One constraints object is reused for every add. GridBagLayout copies the constraints when a
    // component is added, so later changes to gbcTemp affect only later adds. That is why each
    // section resets every field it relies on.
    gbcTemp.anchor = GridBagConstraints.WEST;
    gbcTemp.fill = GridBagConstraints.HORIZONTAL;
    gbcTemp.insets = new Insets(10, 5, 10, 5);
    gbcTemp.gridx = 0;
    gbcTemp.gridy = 0;
    gbcTemp.gridwidth = 1;
    gbcTemp.gridheight = 1;
    gbcTemp.weightx = 0;
    gbcTemp.weighty = 0;
    panelTop.add(m_lblPrefixType, gbcTemp);
    gbcTemp.anchor = GridBagConstraints.EAST;
    gbcTemp.gridx = 1;
    gbcTemp.gridy = 0;
    gbcTemp.weightx = 1.0;
    panelTop.add(m_comboPrefixType, gbcTemp);


    ////////////////////////////////////////////
    // Center Panel
    m_lblTagType = new kbxLabel(kbxResources.getString(LABEL_TAGTYPE_TEXT));
    m_comboTagType = new kbxComboBox();
    m_comboTagType.setName(CLASSID+".m_comboTagType");
    m_comboTagType.setToolTipText(kbxResources.getString(COMBOBOX_TAGTYPE_TIP));

    m_lblTagValue = new kbxLabel(kbxResources.getString(LABEL_TAGVALUE_TEXT));
    m_txtTagValue = new kbxTextField(0);
    m_txtTagValue.setName(CLASSID+".m_txtTagValue");
    m_txtTagValue.setToolTipText(kbxResources.getString(TEXTFIELD_TAGVALUE_TIP));

    m_lblTagReference = new kbxLabel(kbxResources.getString(LABEL_TAGREF_TEXT));
    // The tag reference label, field and button start disabled because the tag type combo defaults
    // to its first entry, Character, which needs no reference. itemStateChanged enables them when
    // Reference is picked.
    m_lblTagReference.setEnabled(false);
    m_comboTagReference = new kbxTextField(0);
    m_comboTagReference.setName(CLASSID+".m_comboTagReference");
    m_comboTagReference.setToolTipText(kbxResources.getString(COMBOBOX_TAGREF_TIP));
    m_comboTagReference.setEnabled(false);

    // The "..." button runs ActionTagRef, which opens a selection dialog and writes the chosen ID
    // into the tag reference field.
    m_obtnTagRef = new kbxButton("...");
    m_obtnTagRef.setToolTipText(kbxResources.getString(BUTTON_REF_TIP));
    m_obtnTagRef.addActionListener(new ActionTagRef());
    m_obtnTagRef.setEnabled(false);

    kbxPanel panelTagRefAndSelect = new kbxPanel(new GridBagLayout());
    gbcTemp.insets = new Insets(0,0,0,5);
    gbcTemp.anchor = GridBagConstraints.WEST;
    gbcTemp.fill = GridBagConstraints.HORIZONTAL;
    gbcTemp.gridx = 0;
    gbcTemp.gridy = 0;
    gbcTemp.gridwidth = 1;
    gbcTemp.gridheight = 1;
    // Weight 2.0 on the field and 0.0 on the button gives all extra width to the field, so the
    // button stays at its preferred size.
    gbcTemp.weightx = 2.0;
    gbcTemp.weighty = 0;
    panelTagRefAndSelect.add(m_comboTagReference, gbcTemp);
    gbcTemp.anchor = GridBagConstraints.EAST;
    gbcTemp.gridx = 1;
    gbcTemp.gridy = 0;
    gbcTemp.weightx = 0.0;
    panelTagRefAndSelect.add(m_obtnTagRef, gbcTemp);

    // The tag panel is a two-column grid with labels in column 0 (no weight) and inputs in column
    // 1 (weight 1). Row 0 holds the type, row 1 the value, and row 2 the reference field plus its
    // button.
    panelCenter = new kbxPanel(new GridBagLayout());
    panelCenter.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(TITLE_TAGPANEL_TEXT)));
    gbcTemp.insets = new Insets(0,5,5,5);
    gbcTemp.anchor = GridBagConstraints.WEST;
    gbcTemp.fill = GridBagConstraints.HORIZONTAL;
    gbcTemp.gridx = 0;
    gbcTemp.gridy = 0;
    gbcTemp.gridwidth = 1;
    gbcTemp.gridheight = 1;
    gbcTemp.weightx = 0;
    gbcTemp.weighty = 0;
    panelCenter.add(m_lblTagType, gbcTemp);
    gbcTemp.anchor = GridBagConstraints.EAST;
    gbcTemp.gridx = 1;
    gbcTemp.gridy = 0;
    gbcTemp.weightx = 1.0;
    panelCenter.add(m_comboTagType, gbcTemp);
    gbcTemp.anchor = GridBagConstraints.WEST;
    gbcTemp.gridx = 0;
    gbcTemp.gridy = 1;
    gbcTemp.weightx = 0;
    panelCenter.add(m_lblTagValue, gbcTemp);
    gbcTemp.anchor = GridBagConstraints.EAST;
    gbcTemp.gridx = 1;
    gbcTemp.gridy = 1;
    gbcTemp.weightx = 1.0;
    panelCenter.add(m_txtTagValue, gbcTemp);
    gbcTemp.anchor = GridBagConstraints.WEST;
    gbcTemp.gridx = 0;
    gbcTemp.gridy = 2;
    gbcTemp.weightx = 0;
    panelCenter.add(m_lblTagReference, gbcTemp);
    gbcTemp.anchor = GridBagConstraints.EAST;
    gbcTemp.gridx = 1;
    gbcTemp.gridy = 2;
    gbcTemp.weightx = 1.0;
    panelCenter.add(panelTagRefAndSelect, gbcTemp);


    ////////////////////////////////////////////
    // Bottom Panel
    m_lblLengthReference = new kbxLabel(kbxResources.getString(LABEL_LTHREF_TEXT));
    // The length controls start disabled to match the initial prefix type, None.
    m_lblLengthReference.setEnabled(false);
    m_comboLengthReference = new kbxTextField(0);
    m_comboLengthReference.setName(CLASSID+".m_comboLengthReference");
    m_comboLengthReference.setToolTipText(kbxResources.getString(COMBOBOX_LTHREF_TIP));
    m_comboLengthReference.setEnabled(false);
    // Works like the tag button, but ActionLthRef limits the selection dialog to NUMBER objects
    // and fills the length reference field.
    m_obtnLthRef = new kbxButton("...");
    m_obtnLthRef.setToolTipText(kbxResources.getString(BUTTON_REF_TIP));
    m_obtnLthRef.addActionListener(new ActionLthRef());
    m_obtnLthRef.setEnabled(false);

    kbxPanel panelLthSelectAndRef = new kbxPanel(new GridBagLayout());
    gbcTemp.insets = new Insets(0,0,0,5);
    gbcTemp.anchor = GridBagConstraints.WEST;
    gbcTemp.fill = GridBagConstraints.HORIZONTAL;
    gbcTemp.gridx = 0;
    gbcTemp.gridy = 0;
    gbcTemp.gridwidth = 1;
    gbcTemp.gridheight = 1;
    gbcTemp.weightx = 2.0;
    gbcTemp.weighty = 0;
    panelLthSelectAndRef.add(m_comboLengthReference, gbcTemp);
    gbcTemp.anchor = GridBagConstraints.EAST;
    gbcTemp.gridx = 1;
    gbcTemp.gridy = 0;
    gbcTemp.weightx = 0.0;
    panelLthSelectAndRef.add(m_obtnLthRef, gbcTemp);

    // None starts selected, so the group has a selection from the start and getLengthOption
    // normally returns a non-empty string.
    m_radioLengthOptionNone = new kbxRadioButton(kbxResources.getString(BUTTON_LTHOPTIONS_NONE), true);
    m_radioLengthOptionNone.setName(CLASSID+".m_radioLengthOptionNone");
    m_radioLengthOptionNone.setToolTipText(kbxResources.getString(LENGTHOPTNONE_TIP));
    m_radioLengthOptionSelf = new kbxRadioButton(kbxResources.getString(BUTTON_LTHOPTIONS_INCSELF), false);
    m_radioLengthOptionSelf.setName(CLASSID+".m_radioLengthOptionSelf");
    m_radioLengthOptionSelf.setToolTipText(kbxResources.getString(LENGTHOPTSELF_TIP));
    m_radioLengthOptionTag = new kbxRadioButton(kbxResources.getString(BUTTON_LTHOPTIONS_INCTAG), false);
    m_radioLengthOptionTag.setName(CLASSID+".m_radioLengthOptionTag");
    m_radioLengthOptionTag.setToolTipText(kbxResources.getString(LENGTHOPTTAG_TIP));
    m_radioLengthOptionBoth = new kbxRadioButton(kbxResources.getString(BUTTON_LTHOPTIONS_INCBOTH), false);
    m_radioLengthOptionBoth.setName(CLASSID+".m_radioLengthOptionBoth");
    m_radioLengthOptionBoth.setToolTipText(kbxResources.getString(LENGTHOPTBOTH_TIP));
    // The ButtonGroup makes the four options mutually exclusive: selecting one deselects the
    // others.
    m_grpLengthOptions = new ButtonGroup();
    m_grpLengthOptions.add(m_radioLengthOptionNone);
    m_grpLengthOptions.add(m_radioLengthOptionSelf);
    m_grpLengthOptions.add(m_radioLengthOptionTag);
    m_grpLengthOptions.add(m_radioLengthOptionBoth);

    // The tab also listens to the radio buttons, but itemStateChanged acts only on the two combo
    // boxes. These events are therefore just traced.
    m_radioLengthOptionNone.addItemListener(this);
    m_radioLengthOptionSelf.addItemListener(this);
    m_radioLengthOptionTag.addItemListener(this);
    m_radioLengthOptionBoth.addItemListener(this);

    // The four options sit in one row, each with weight 1, so they share the width equally.
    kbxPanel panelLengthOptions = new kbxPanel(new GridBagLayout());
    panelLengthOptions.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(TITLE_LTHOPTIONS_TEXT)));
    gbcTemp.insets = new Insets(0,5,0,0);
    gbcTemp.anchor = GridBagConstraints.WEST;
    gbcTemp.fill = GridBagConstraints.HORIZONTAL;
    gbcTemp.gridx = 0;
    gbcTemp.gridy = 0;
    gbcTemp.gridwidth = 1;
    gbcTemp.gridheight = 1;
    gbcTemp.weightx = 1.0;
    gbcTemp.weighty = 0;
    panelLengthOptions.add(m_radioLengthOptionNone, gbcTemp);
    gbcTemp.gridx = 1;
    gbcTemp.gridy = 0;
    panelLengthOptions.add(m_radioLengthOptionSelf, gbcTemp);
    gbcTemp.gridx = 2;
    gbcTemp.gridy = 0;
    panelLengthOptions.add(m_radioLengthOptionTag, gbcTemp);
    gbcTemp.gridx = 3;
    gbcTemp.gridy = 0;
    panelLengthOptions.add(m_radioLengthOptionBoth, gbcTemp);

    kbxPanel panelLength = new kbxPanel(new GridBagLayout());
    gbcTemp.insets = new Insets(0,5,5,5);
    gbcTemp.anchor = GridBagConstraints.WEST;
    gbcTemp.fill = GridBagConstraints.HORIZONTAL;
    gbcTemp.gridx = 0;
    gbcTemp.gridy = 0;
    gbcTemp.gridwidth = 1;
    gbcTemp.gridheight = 1;
    gbcTemp.weightx = 0;
    gbcTemp.weighty = 0;
    panelLength.add(m_lblLengthReference, gbcTemp);
    gbcTemp.anchor = GridBagConstraints.EAST;
    gbcTemp.gridx = 1;
    gbcTemp.gridy = 0;
    gbcTemp.weightx = 1.0;
    panelLength.add(panelLthSelectAndRef, gbcTemp);

    // The length panel stacks the reference row (row 0) above the options box (row 1).
    panelBottom = new kbxPanel(new GridBagLayout());
    panelBottom.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(TITLE_LTHPANEL_TEXT)));
    gbcTemp.insets = new Insets(0,5,0,5);
    gbcTemp.anchor = GridBagConstraints.WEST;
    gbcTemp.fill = GridBagConstraints.HORIZONTAL;
    gbcTemp.gridx = 0;
    gbcTemp.gridy = 0;
    gbcTemp.gridwidth = 1;
    gbcTemp.gridheight = 1;
    gbcTemp.weightx = 1.0;
    gbcTemp.weighty = 0;
    panelBottom.add(panelLength, gbcTemp);
    gbcTemp.gridx = 0;
    gbcTemp.gridy = 1;
    panelBottom.add(panelLengthOptions, gbcTemp);


    ////////////////////////////////////////////
    // Setup combo boxes
    m_comboPrefixType.addItem(kbxResources.getString(SELECTION_PREFIXTYPE_NONE));
    // The item order fixes the indices used by comboPrefixType_itemStateChanged and getPrefixType:
    // 0 None, 1 Length, 2 Tag, 3 Length-Tag, 4 Tag-Length.
    m_comboPrefixType.addItem(kbxResources.getString(SELECTION_PREFIXTYPE_LENGTH));
    m_comboPrefixType.addItem(kbxResources.getString(SELECTION_PREFIXTYPE_TAG));
    m_comboPrefixType.addItem(kbxResources.getString(SELECTION_PREFIXTYPE_LENGTHTAG));
    m_comboPrefixType.addItem(kbxResources.getString(SELECTION_PREFIXTYPE_TAGLENGTH));
    // The listener is added after the items, so filling the combo does not run the handler before
    // every control exists.
    m_comboPrefixType.addItemListener(this);
    m_comboPrefixType.setSelectedIndex(0);
    // Calls the handler directly so the enable states for None are applied now. If index 0 is
    // already selected, setSelectedIndex(0) changes nothing and need not fire an event. The tag
    // type combo is still empty at this point, which is harmless because case 0 never reads it.
    itemStateChanged(new ItemEvent(m_comboPrefixType, ItemEvent.ITEM_STATE_CHANGED, "", ItemEvent.SELECTED));

    // Index 2 must stay Reference, because comboPrefixType_itemStateChanged tests
    // getSelectedIndex() == 2 to enable the tag reference controls.
    m_comboTagType.addItem(kbxResources.getString(SELECTION_PREFIXTAGTYPE_CHR));
    m_comboTagType.addItem(kbxResources.getString(SELECTION_PREFIXTAGTYPE_BIN));
    m_comboTagType.addItem(kbxResources.getString(SELECTION_PREFIXTAGTYPE_REF));
    m_comboTagType.addItemListener(this);
    // No direct handler call is needed here, because the reference controls were already created
    // disabled, which matches Character at index 0.
    m_comboTagType.setSelectedIndex(0);


    // The tab itself uses BorderLayout: prefix type at the top, the tag panel in the centre and
    // the length panel at the bottom.
    setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    setLayout (new BorderLayout());
    add("North", panelTop);
    add("Center", panelCenter);
    add("South", panelBottom);

    m_oRas.ExitVoid(CLASSID);
  }

  ///////////////////////////////////////////////////////////
  // Worker Methods
  ///////////////////////////////////////////////////////////

  /**
   * Process combo boxes and take action
   * based on the value.
   */
  public void itemStateChanged(ItemEvent event)
  {
    // Routes each event by its source. The handler ignores whether the event is a select or a
    // deselect and reads the current selection instead. Both events of a combo change therefore
    // lead to the same final enable state.
    m_oRas.Entry("itemStateChanged");
    Component oComp = (Component)event.getSource();
    oComp.getName();
    if (oComp == m_comboPrefixType) {
      comboPrefixType_itemStateChanged(event);
    } else if (oComp == m_comboTagType) {
      // Disable certain controls based on the tag type.
      String sCombo = (String)m_comboTagType.getSelectedItem();
      // Character and Binary take a literal tag value, so the reference controls are disabled,
      // while Reference enables them. This branch ignores the prefix type, but the tag type combo
      // is itself disabled for None and Length, so the user only reaches it when a tag is in use.
      if (sCombo.equals(kbxResources.getString(SELECTION_PREFIXTAGTYPE_CHR))
        || sCombo.equals(kbxResources.getString(SELECTION_PREFIXTAGTYPE_BIN))) {
        m_lblTagReference.setEnabled(false);
        m_comboTagReference.setEnabled(false);
        m_obtnTagRef.setEnabled(false);
      } else if (sCombo.equals(kbxResources.getString(SELECTION_PREFIXTAGTYPE_REF))) {
        m_lblTagReference.setEnabled(true);
        m_comboTagReference.setEnabled(true);
        m_obtnTagRef.setEnabled(true);
      }
    }
    m_oRas.ExitVoid("itemStateChanged");
  }


  public void comboPrefixType_itemStateChanged(ItemEvent event)
  {
    // Enables each control group according to the selected index, whose meaning is fixed by the
    // item order in the constructor. Tag controls are on for Tag, Length-Tag and Tag-Length;
    // length controls are on for Length, Length-Tag and Tag-Length. With no selection the index is
    // -1, no case matches and nothing changes.
    m_oRas.Entry("comboPrefixType_itemStateChanged");
    // Disable certain controls based on the prefix type.
    switch (m_comboPrefixType.getSelectedIndex())
    {
      // None: every tag and length control is disabled.
      case 0:
        m_lblTagType.setEnabled(false);
        m_comboTagType.setEnabled(false);
        m_lblTagValue.setEnabled(false);
        m_txtTagValue.setEnabled(false);
        m_lblTagReference.setEnabled(false);
        m_comboTagReference.setEnabled(false);
        m_obtnTagRef.setEnabled(false);

        m_lblLengthReference.setEnabled(false);
        m_comboLengthReference.setEnabled(false);
        m_obtnLthRef.setEnabled(false);
        m_radioLengthOptionNone.setEnabled(false);
        m_radioLengthOptionSelf.setEnabled(false);
        m_radioLengthOptionBoth.setEnabled(false);
        m_radioLengthOptionTag.setEnabled(false);
        break;
      case 1:
        m_lblTagType.setEnabled(false);
        m_comboTagType.setEnabled(false);
        m_lblTagValue.setEnabled(false);
        m_txtTagValue.setEnabled(false);
        m_lblTagReference.setEnabled(false);
        m_comboTagReference.setEnabled(false);
        m_obtnTagRef.setEnabled(false);

        m_lblLengthReference.setEnabled(true);
        m_comboLengthReference.setEnabled(true);
        m_obtnLthRef.setEnabled(true);
        m_radioLengthOptionNone.setEnabled(true);
        m_radioLengthOptionSelf.setEnabled(true);
        // Length alone has no tag, so only the None and Self options stay enabled.
        m_radioLengthOptionBoth.setEnabled(false);
        m_radioLengthOptionTag.setEnabled(false);
        // Moves the selection off an option that was just disabled: Both falls back to Self, and
        // Tag falls back to None. Otherwise a disabled button would stay selected and
        // getLengthOption would still report it.
        if (m_radioLengthOptionBoth.isSelected()) m_radioLengthOptionSelf.setSelected(true);
        if (m_radioLengthOptionTag.isSelected()) m_radioLengthOptionNone.setSelected(true);
        break;
      case 2:
        m_lblTagType.setEnabled(true);
        m_comboTagType.setEnabled(true);
        m_lblTagValue.setEnabled(true);
        m_txtTagValue.setEnabled(true);

        // The reference row also depends on the tag type: only index 2 (Reference) enables it.
        // Returning to a tag prefix therefore restores the state the tag type combo last set.
        if (m_comboTagType.getSelectedIndex() == 2) {
          m_lblTagReference.setEnabled(true);
          m_comboTagReference.setEnabled(true);
          m_obtnTagRef.setEnabled(true);
        }
        else {
          m_lblTagReference.setEnabled(false);
          m_comboTagReference.setEnabled(false);
          m_obtnTagRef.setEnabled(false);
        }

        // Tag alone has no length, so all length controls and options are disabled.
        m_lblLengthReference.setEnabled(false);
        m_comboLengthReference.setEnabled(false);
        m_obtnLthRef.setEnabled(false);
        m_radioLengthOptionNone.setEnabled(false);
        m_radioLengthOptionSelf.setEnabled(false);
        m_radioLengthOptionBoth.setEnabled(false);
        m_radioLengthOptionTag.setEnabled(false);
        break;
      case 3:
      // Both orders use the same controls: every tag and length input and all four length options
      // are enabled.
      case 4:
        m_lblTagType.setEnabled(true);
        m_comboTagType.setEnabled(true);
        m_lblTagValue.setEnabled(true);
        m_txtTagValue.setEnabled(true);

        if (m_comboTagType.getSelectedIndex() == 2) {
          m_lblTagReference.setEnabled(true);
          m_comboTagReference.setEnabled(true);
          m_obtnTagRef.setEnabled(true);
        }
        else {
          m_lblTagReference.setEnabled(false);
          m_comboTagReference.setEnabled(false);
          m_obtnTagRef.setEnabled(false);
        }

        m_lblLengthReference.setEnabled(true);
        m_comboLengthReference.setEnabled(true);
        m_obtnLthRef.setEnabled(true);
        m_radioLengthOptionNone.setEnabled(true);
        m_radioLengthOptionSelf.setEnabled(true);
        m_radioLengthOptionBoth.setEnabled(true);
        m_radioLengthOptionTag.setEnabled(true);
        break;
    }
    m_oRas.ExitVoid("comboPrefixType_itemStateChanged");
  }


  public void setPrefixType(String prefixTagLengthType)
  {
    m_oRas.Entry("setPrefixType()");
    // Selects by display text, so the argument must equal one of the resolved SELECTION_PREFIXTYPE
    // strings. When the selection changes, itemStateChanged fires and updates which controls are
    // enabled.
    m_comboPrefixType.setSelectedItem(prefixTagLengthType);
    m_oRas.ExitVoid("setPrefixType()");
  }

  public int getPrefixType()
  {
    // Maps the displayed text back to 0–4 in the same order as the combo items; text that matches
    // none of them gives 0. The combo must have a selection, because equals is called on the
    // selected item.
    String sCombo = (String)m_comboPrefixType.getSelectedItem();
    int iType = 0;
    if (sCombo.equals(kbxResources.getString(SELECTION_PREFIXTYPE_NONE))) {
      iType = 0;
    } else if (sCombo.equals(kbxResources.getString(SELECTION_PREFIXTYPE_LENGTH))) {
      iType = 1;
    } else if (sCombo.equals(kbxResources.getString(SELECTION_PREFIXTYPE_TAG))) {
      iType = 2;
    } else if (sCombo.equals(kbxResources.getString(SELECTION_PREFIXTYPE_LENGTHTAG))) {
      iType = 3;
    } else if (sCombo.equals(kbxResources.getString(SELECTION_PREFIXTYPE_TAGLENGTH))) {
      iType = 4;
    }
    return m_oRas.InOutInt("getPrefixType()", iType);
  }

  public void setTagType(String tagType)
  {
    m_oRas.Entry("setTagType()");
    // Follows the same display-text rule as setPrefixType. A change fires the tag-type branch of
    // itemStateChanged, which toggles the reference controls.
    m_comboTagType.setSelectedItem(tagType);
    m_oRas.ExitVoid("setTagType()");
  }

  public String getTagType()
  {
    return m_oRas.InOutString("getTagType()", (String)m_comboTagType.getSelectedItem());
  }

  public void setTagValue(String tagValue)
  {
    m_oRas.Entry("setTagValue()");
    m_txtTagValue.setText(tagValue);
    m_oRas.ExitVoid("setTagValue()");
  }

  public String getTagValue()
  {
    return m_oRas.InOutString("getTagValue()", m_txtTagValue.getText());
  }

  public void setTagReference(String tagRef)
  {
    m_oRas.Entry("setTagReference()");
    // Switches the tag type to Reference first, so the tag type listener enables the reference
    // field before its text is set. Callers therefore need not call setTagType as well.
    m_comboTagType.setSelectedItem(kbxResources.getString(SELECTION_PREFIXTAGTYPE_REF));
    m_comboTagReference.setText(tagRef);
    m_oRas.ExitVoid("setTagReference()");
  }

  public String getTagReference()
  {
    return m_oRas.InOutString("getTagReference()", m_comboTagReference.getText());
  }

  public void setLengthReference(String lengthRef)
  {
    m_oRas.Entry("setLengthReference()");
    m_comboLengthReference.setText(lengthRef);
    m_oRas.ExitVoid("setLengthReference()");
  }

  public String getLengthReference()
  {
    return m_oRas.InOutString("getLengthReference()", m_comboLengthReference.getText());
  }

  public void setLengthOption(String lengthOption)
  {
    m_oRas.Entry("setLengthOption()");
    // Takes resolved button text, the same form getLengthOption returns. Text that matches no
    // option leaves the current selection unchanged. Selecting a button here does not change which
    // options are enabled.
    if (lengthOption.equals(kbxResources.getString(BUTTON_LTHOPTIONS_NONE)))
      m_radioLengthOptionNone.setSelected(true);
    else if (lengthOption.equals(kbxResources.getString(BUTTON_LTHOPTIONS_INCSELF)))
      m_radioLengthOptionSelf.setSelected(true);
    else if (lengthOption.equals(kbxResources.getString(BUTTON_LTHOPTIONS_INCBOTH)))
      m_radioLengthOptionBoth.setSelected(true);
    else if (lengthOption.equals(kbxResources.getString(BUTTON_LTHOPTIONS_INCTAG)))
      m_radioLengthOptionTag.setSelected(true);
    m_oRas.ExitVoid("setLengthOption()");
  }

  public String getLengthOption()
  {
    m_oRas.Entry("getLengthOption()");
    // Returns the resolved text of the selected option. The empty string comes back only when no
    // button in the group is selected.
    if (m_radioLengthOptionNone.isSelected()) {
      return m_oRas.ExitString("getLengthOption()", kbxResources.getString(BUTTON_LTHOPTIONS_NONE));
    } else if (m_radioLengthOptionSelf.isSelected()) {
      return m_oRas.ExitString("getLengthOption()", kbxResources.getString(BUTTON_LTHOPTIONS_INCSELF));
    } else if (m_radioLengthOptionBoth.isSelected()) {
      return m_oRas.ExitString("getLengthOption()", kbxResources.getString(BUTTON_LTHOPTIONS_INCBOTH));
    } else if (m_radioLengthOptionTag.isSelected()) {
      return m_oRas.ExitString("getLengthOption()", kbxResources.getString(BUTTON_LTHOPTIONS_INCTAG));
    }
    return m_oRas.ExitString("getLengthOption()", "");
  }

  public boolean validateInput(kbxValidationErrors errors)
  {
    m_oRas.Entry("validateInput()");
    // Checks only the fields the selected prefix type uses. For each empty one it adds one
    // required-field message and moves focus there. None needs nothing and stays valid.
    boolean bValid = true;
    String sComboSelection = (String)m_comboPrefixType.getSelectedItem();
    if (sComboSelection.equals(kbxResources.getString(SELECTION_PREFIXTYPE_LENGTH))) {
      // For Length, only the length reference is required, and null or all-space text counts as
      // empty.
      if (kbxStringEdits.isStringNullOrSpace(getLengthReference())) {
        m_comboLengthReference.requestFocus();
        errors.addRequired(kbxResources.getString(INVALID_LTH_REFERENCE));
        bValid = false;
      }
    } else if (sComboSelection.equals(kbxResources.getString(SELECTION_PREFIXTYPE_TAG))) {
      // A Character or Binary tag needs a value. That test is equals(""), so a value made of
      // spaces passes. A Reference tag needs a non-blank reference. The branches are exclusive, so
      // at most one tag error is added.
      if (getTagType().equals(kbxResources.getString(SELECTION_PREFIXTAGTYPE_CHR))
        && getTagValue().equals("")) {
        m_txtTagValue.requestFocus();
        errors.addRequired(kbxResources.getString(INVALID_TAG_VALUE));
        bValid = false;
      } else if (getTagType().equals(kbxResources.getString(SELECTION_PREFIXTAGTYPE_BIN))
        && getTagValue().equals("")) {
        m_txtTagValue.requestFocus();
        errors.addRequired(kbxResources.getString(INVALID_TAG_VALUE));
        bValid = false;
      } else if (getTagType().equals(kbxResources.getString(SELECTION_PREFIXTAGTYPE_REF))
        && kbxStringEdits.isStringNullOrSpace(getTagReference())) {
        m_comboTagReference.requestFocus();
        errors.addRequired(kbxResources.getString(INVALID_TAG_REFERENCE));
        bValid = false;
      }
    } else if (sComboSelection.equals(kbxResources.getString(SELECTION_PREFIXTYPE_TAGLENGTH))
        || sComboSelection.equals(kbxResources.getString(SELECTION_PREFIXTYPE_LENGTHTAG)) ) {
      // For both Length-Tag and Tag-Length, the tag check runs first and the length check runs
      // after it, independently. When both fail, two errors are added and the last requestFocus
      // call goes to the length reference.
      if (getTagType().equals(kbxResources.getString(SELECTION_PREFIXTAGTYPE_CHR))
        && getTagValue().equals("")) {
        m_txtTagValue.requestFocus();
        errors.addRequired(kbxResources.getString(INVALID_TAG_VALUE));
        bValid = false;
      } else if (getTagType().equals(kbxResources.getString(SELECTION_PREFIXTAGTYPE_BIN))
        && getTagValue().equals("")) {
        m_txtTagValue.requestFocus();
        errors.addRequired(kbxResources.getString(INVALID_TAG_VALUE));
        bValid = false;
      } else if (getTagType().equals(kbxResources.getString(SELECTION_PREFIXTAGTYPE_REF))
        && kbxStringEdits.isStringNullOrSpace(getTagReference())) {
        m_comboTagReference.requestFocus();
        errors.addRequired(kbxResources.getString(INVALID_TAG_REFERENCE));
        bValid = false;
      }
      if (kbxStringEdits.isStringNullOrSpace(getLengthReference())) {
        m_comboLengthReference.requestFocus();
        errors.addRequired(kbxResources.getString(INVALID_LTH_REFERENCE));
        bValid = false;
      }
    }
    return m_oRas.ExitBoolean("validateInput()", bValid);
  }


  /**
   * This initializes the GUI on the prefix tab.
   */
  public void initTabValues(kbxMdrPrimitive primitive)
  {
    // A null primitive leaves every control as it is.
    if (primitive == null) return;

    // Selecting the prefix type runs the enable logic for that type whenever the selection
    // changes.
    m_comboPrefixType.setSelectedItem(primitive.getPrefixType());
    // Tag fields are touched only when the primitive has a tag. With no tag, the previous type,
    // value and reference stay in the controls.
    if (primitive.getTag() != null) m_comboTagType.setSelectedItem(primitive.getTag().getType());
    if (primitive.getTag() != null && primitive.getTag().isReference())
    {
      // setTagReference also selects the Reference tag type, overriding the type set just above.
      // The value is copied as well, because createTagSyntaxObject passes both reference and value
      // for a Reference tag.
      setTagReference(primitive.getTag().getReference());
      setTagValue(primitive.getTag().getValue());
    }
    else if (primitive.getTag() != null)
    {
      setTagValue(primitive.getTag().getValue());
    }
    // A missing length, or one that is not a reference, clears the length reference field.
    if (primitive.getLength() != null && primitive.getLength().isReference())
    {
      setLengthReference(primitive.getLength().getReference());
    }
    else
    {
      setLengthReference("");
    }
    // Maps stored option numbers to buttons, the inverse of createLengthSyntaxObject: 0 None, 1
    // Self, 2 Tag, 3 Both. Any other number leaves the current button selected.
    switch (primitive.getLengthOptionsInt())
    {
      case 0:
        setLengthOption(kbxResources.getString(BUTTON_LTHOPTIONS_NONE));
        break;
      case 1:
        setLengthOption(kbxResources.getString(BUTTON_LTHOPTIONS_INCSELF));
        break;
      case 2:
        setLengthOption(kbxResources.getString(BUTTON_LTHOPTIONS_INCTAG));
        break;
      case 3:
        setLengthOption(kbxResources.getString(BUTTON_LTHOPTIONS_INCBOTH));
        break;
    }
  }


  /**
   * This method is called by the dialog after the user clicks OK.
   * The selections made by the user must be put in the appropriate place in the mdr entity.
   */
  public void setGuiToMdr(kbxMdrPrimitive formatInfo)
  {

    // Each prefix type creates the parts it uses and clears the rest: 0 clears both, 1 builds the
    // length only, 2 builds the tag only, and 3 and 4 build both. For example, Tag-Length (4)
    // stores 4, builds the tag from the tag fields, then builds the length reference and options.
    // getPrefixType is recomputed for each test and returns 0 for unknown text, so that case
    // clears both parts.
    if (getPrefixType() == 0)
    {
      formatInfo.setPrefixType(0);
      createLengthSyntaxObject(formatInfo, false);
      createTagSyntaxObject(formatInfo, false);
    } else if (getPrefixType() == 1)
    {
      formatInfo.setPrefixType(1);
      createLengthSyntaxObject(formatInfo, true);
      createTagSyntaxObject(formatInfo, false);
    } else if (getPrefixType() == 3)
    {
      formatInfo.setPrefixType(3);
      createLengthSyntaxObject(formatInfo, true);
      createTagSyntaxObject(formatInfo, true);
    } else if (getPrefixType() == 4)
    {
      // Tag-Length builds the tag before the length, while Length-Tag builds the length before the
      // tag, following the order in each name.
      formatInfo.setPrefixType(4);
      createTagSyntaxObject(formatInfo, true);
      createLengthSyntaxObject(formatInfo, true);
    } else if (getPrefixType() == 2)
    {
      formatInfo.setPrefixType(2);
      createTagSyntaxObject(formatInfo, true);
      createLengthSyntaxObject(formatInfo, false);
    }
  }


  ///////////////////////////////////////////////////////////
  // Hidden Inner Classes
  ///////////////////////////////////////////////////////////
  private class ActionTagRef implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      // Opens a selection dialog limited to SHARED_FIELD objects and reads its result right after
      // setVisible returns. Only OK with a non-null ID replaces the field text, so Cancel keeps
      // the old reference.
      kbxMdrObjectSelectionDialog dlg = new kbxMdrObjectSelectionDialog(kbxMdrDataType.getInstance(kbxMdrDataType.SHARED_FIELD));
      dlg.setVisible(true);
      if (dlg.getResult() == kbxBaseDialog.OK)
      {
        String sId = dlg.getSelectedMdrId();
        if (sId != null) m_comboTagReference.setText(sId);
      }
    }
  }

  private class ActionLthRef implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      // Follows the same flow as ActionTagRef, but limits the dialog to NUMBER objects and writes
      // the length reference field.
      kbxMdrObjectSelectionDialog dlg = new kbxMdrObjectSelectionDialog(kbxMdrDataType.getInstance(kbxMdrDataType.NUMBER));
      dlg.setVisible(true);
      if (dlg.getResult() == kbxBaseDialog.OK)
      {
        String sId = dlg.getSelectedMdrId();
        if (sId != null) m_comboLengthReference.setText(sId);
      }
    }
  }

  /**
   * This creates the mdr syntax object for the tag portion.
   */
  private void createTagSyntaxObject(kbxMdrPrimitive oMdr, boolean bCreate)
  {
    m_oRas.Entry("createTagSyntaxObject");
    // When bCreate is false, the tag is cleared whatever the fields hold. Otherwise the tag type
    // picks the constructor: Character passes the value with 1, Binary passes the value with 2,
    // and Reference wraps the reference ID in a kbxMdrPrimitiveRef alongside the value.
    if (bCreate)
    {
      if (getTagType().equals(kbxResources.getString(SELECTION_PREFIXTAGTYPE_CHR)))
      {
        oMdr.setTag(new kbxMdrSyntaxObject(getTagValue(), 1));
      }
      else if (getTagType().equals(kbxResources.getString(SELECTION_PREFIXTAGTYPE_BIN)))
      {
        oMdr.setTag(new kbxMdrSyntaxObject(getTagValue(), 2));
      }
      else if (getTagType().equals(kbxResources.getString(SELECTION_PREFIXTAGTYPE_REF)))
      {
        oMdr.setTag(new kbxMdrSyntaxObject(new kbxMdrPrimitiveRef(getTagReference()), getTagValue()));
      }
      else
      {
        // Unknown tag type; clear the tag.
        oMdr.setTag((kbxMdrSyntaxObject)null);
      }
    }
    else
    {
      oMdr.setTag((kbxMdrSyntaxObject)null);
    }
    m_oRas.ExitVoid("createTagSyntaxObject");
  }

  /**
   * This creates the mdr syntax object for the length portion.
   */
  private void createLengthSyntaxObject(kbxMdrPrimitive oMdr, boolean bCreate)
  {
    m_oRas.Entry("createLengthSyntaxObject");
    if (bCreate)
    {
      // A created length is always a reference: the length reference text is wrapped in a
      // kbxMdrPrimitiveRef with no emptiness check here, since validateInput is where a blank one
      // is rejected. The selected option is then stored as 0 None, 1 Self, 2 Tag, 3 Both. If the
      // option text matches none of these, the previous option number stays.
      oMdr.setLength(new kbxMdrSyntaxObject(new kbxMdrPrimitiveRef(getLengthReference())));
      if (getLengthOption().equals(kbxResources.getString(BUTTON_LTHOPTIONS_NONE)))
      {
        oMdr.setLengthOptions(0);
      }
      else if (getLengthOption().equals(kbxResources.getString(BUTTON_LTHOPTIONS_INCSELF)))
      {
        oMdr.setLengthOptions(1);
      }
      else if (getLengthOption().equals(kbxResources.getString(BUTTON_LTHOPTIONS_INCBOTH)))
      {
        oMdr.setLengthOptions(3);
      }
      else if (getLengthOption().equals(kbxResources.getString(BUTTON_LTHOPTIONS_INCTAG)))
      {
        oMdr.setLengthOptions(2);
      }
    }
    else
    {
      // Without a length, the options are also reset to 0, so no stale option survives a prefix
      // type that has no length.
      oMdr.setLength((kbxMdrSyntaxObject)null);
      oMdr.setLengthOptions(0);
    }
    m_oRas.ExitVoid("createLengthSyntaxObject");
  }

  ///////////////////////////////////////////////////////////
  // Class Attributes
  ///////////////////////////////////////////////////////////
  private kbxLabel m_lblPrefixType = null;
  private kbxComboBox m_comboPrefixType = null;
  private kbxLabel m_lblTagType = null;
  private kbxComboBox m_comboTagType = null;
  private kbxLabel m_lblTagValue = null;
  private kbxTextField m_txtTagValue = null;
  private kbxLabel m_lblTagReference = null;
  /**
   * m_comboTagReference and m_comboLengthReference are text fields despite their prefix. The user
   * types the reference IDs into them, or the "..." buttons fill them in.
   */
  private kbxTextField m_comboTagReference = null;
  private kbxLabel m_lblLengthReference = null;
  private kbxTextField m_comboLengthReference = null;
  private ButtonGroup m_grpLengthOptions = null;
  private kbxRadioButton m_radioLengthOptionNone = null;
  private kbxRadioButton m_radioLengthOptionSelf = null;
  private kbxRadioButton m_radioLengthOptionTag = null;
  private kbxRadioButton m_radioLengthOptionBoth = null;
  private kbxButton m_obtnTagRef = null;
  private kbxButton m_obtnLthRef = null;
  private kbxPlugInInfo m_oPlugInInfo = null;

  /**
   * A static trace object, tagged with CLASSID and shared by every instance of the tab.
   */
  private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

}
