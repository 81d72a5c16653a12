/*
 * Builds a Swing tab that edits one primitive field definition and keeps its widgets consistent
 * with the chosen type, format and presentation. The constructor lays out the fixed main panel,
 * and createCardLayout builds one card per type and format combination. Every item listener
 * funnels into itemStateChanged, which dispatches by component name to handlers that switch cards,
 * enable or disable fields and call one another. initTabValues copies a kbxMdrPrimitive into the
 * widgets, validateInput checks them, and getNewDef with setGuiToMdr builds a primitive and fills
 * it back. Two Observable notifiers tell observers whenever the answers of the support checks may
 * have changed.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrBinaryPrimitive;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrDateTimePrimitive;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrNumberPrimitive;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrPadSupport;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrPlatformSupport;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrPrimitive;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrStringPrimitive;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrRange;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;

/**
 * The <code>kbxMdrSharedFieldGeneralTab</code> class is used to set the attributes of a field
 * that can be shared among different nodes or stanzas. <p>
 *
 * It is composed by a few panels that appear/disappear depending on the encoding, type of field
 * and specifics of the field. It is composed by a main panel always present with the encoding,
 * the type of field, the minimum and maximum width, and the default value; and a specific panel
 * with fields that are dependent on the field characteristics. <p>
 *
 */
public class kbxMdrSharedFieldGeneralTab
  extends kbxTab
  implements ItemListener, kbxMdrPlatformSupport, kbxMdrPadSupport
{
  //////////////////////////////
  // Class identifier
  //////////////////////////////

  public static final String CLASSID = "kbxMdrSharedFieldGeneralTab";

  //////////////////////////////
  // Global string constants
  //////////////////////////////

  public static final String LABEL_TYPE_TEXT                    = CLASSID + "100";
  /**
   * Every key is CLASSID followed by a numeric suffix and is only turned into display text through
   * kbxResources.getString, so renaming CLASSID changes every key at once.
   */
  public static final String LABEL_FORMAT_TEXT                  = CLASSID + "102";
  public static final String LABEL_DEFAULTVALUE_TEXT            = CLASSID + "104";

  public static final String COMBOBOX_TYPE_TIP                  = CLASSID + "106";
  public static final String COMBOBOX_FORMAT_TIP                = CLASSID + "108";
  public static final String TEXTFIELD_DEFAULTVALUE_TIP         = CLASSID + "110";
  /**
   * Label of the check box that decides whether a default value exists at all; the text field
   * beside it is enabled only while it is checked.
   */
  public static final String CHECKBOX_DEFAULTVALUE_TEXT         = CLASSID + "112";
  public static final String CHECKBOX_DEFAULTVALUE_TIP          = CLASSID + "114";


  //////////////////////////////
  // Numeric specific string constants
  //////////////////////////////

  public static final String LABEL_DISPLAYPATTERN_TEXT          = CLASSID + "120";
  public static final String TEXTFIELD_DISPLAYPATTERN_TIP       = CLASSID + "122";

  public static final String LABEL_THOUSEP_TEXT                 = CLASSID + "124";
  public static final String TEXTFIELD_THOUSEP_TIP              = CLASSID + "126";

  public static final String LABEL_PRESENTATION_TEXT            = CLASSID + "128";
  public static final String COMBOBOX_PRESENTATION_TIP          = CLASSID + "130";

  public static final String LABEL_BINARYPRES_TEXT              = CLASSID + "132";
  public static final String COMBOBOX_BINARYPRES_TIP            = CLASSID + "134";

  public static final String LABEL_DECIMALPOINT_TEXT            = CLASSID + "136";
  public static final String TEXTFIELD_DECIMALPOINT_TIP         = CLASSID + "138";

  public static final String LABEL_DECIMALLOC_TEXT              = CLASSID + "140";
  public static final String TEXTFIELD_DECIMALLOC_TIP           = CLASSID + "142";

  public static final String LABEL_CUTOFFYEAR_TEXT              = CLASSID + "144";
  public static final String TEXTFIELD_CUTOFFYEAR_TIP           = CLASSID + "146";


  //////////////////////////////
  // Specific panels resource id
  //////////////////////////////

  public static final String TITLE_STRINGSPEC_TEXT              = CLASSID + "200";
  public static final String TITLE_BINARYSPEC_TEXT              = CLASSID + "202";
  public static final String TITLE_NUMBERSPEC_TEXT              = CLASSID + "206";
  public static final String TITLE_FLOATDECIMAL_TEXT            = CLASSID + "208";
  public static final String TITLE_DATETIMESPEC_TEXT            = CLASSID + "210";


  //////////////////////////////
  // Combo box selection data
  //////////////////////////////

  public static final String SELECTION_TYPE_STRING              = CLASSID + "300";
  /**
   * The four type names become the type combo's items in the order string, binary, number,
   * date-time, which is not the order of these keys; the handlers switch on the combo index, so
   * that insertion order is what counts.
   */
  public static final String SELECTION_TYPE_BINARY              = CLASSID + "302";
  public static final String SELECTION_TYPE_NUMBER              = CLASSID + "306";
  public static final String SELECTION_TYPE_DATETIME            = CLASSID + "308";

  /**
   * Text and binary become items 0 and 1 of the format combo; index 0 is the one forced for string
   * and date-time types.
   */
  public static final String SELECTION_FORMAT_TEXT              = CLASSID + "310";
  public static final String SELECTION_FORMAT_BINARY            = CLASSID + "312";


  //////////////////////////////
  // Numeric specific strings
  //////////////////////////////

  public static final String SELECTION_PRES_INTEGER             = CLASSID + "314";
  /**
   * Text presentations enter their combo in this order, giving the indexes 0 to 4 that
   * comboTxtNumPres_itemStateChanged switches on and the codes 0 to 4 that setGuiToPrimitiveNumber
   * writes.
   */
  public static final String SELECTION_PRES_DECIMPLICIT         = CLASSID + "316";
  public static final String SELECTION_PRES_DECEXPLICIT         = CLASSID + "318";
  public static final String SELECTION_PRES_SCIENTIFIC          = CLASSID + "320";
  public static final String SELECTION_PRES_ZONEDDECIMAL        = CLASSID + "321";

  /**
   * Binary presentations fill their combo in declaration order, so the packed decimal entry ends
   * up at index 10, the only index comboBinNumPres_itemStateChanged treats specially.
   */
  public static final String SELECTION_BINPRES_INT8             = CLASSID + "322";
  public static final String SELECTION_BINPRES_INT16            = CLASSID + "324";
  public static final String SELECTION_BINPRES_INT32            = CLASSID + "326";
  public static final String SELECTION_BINPRES_INT64            = CLASSID + "327";
  public static final String SELECTION_BINPRES_UINT8            = CLASSID + "328";
  public static final String SELECTION_BINPRES_UINT16           = CLASSID + "330";
  public static final String SELECTION_BINPRES_UINT32           = CLASSID + "332";
  public static final String SELECTION_BINPRES_UINT64           = CLASSID + "333";
  public static final String SELECTION_BINPRES_FLOAT            = CLASSID + "334";
  public static final String SELECTION_BINPRES_DOUBLE           = CLASSID + "336";
  public static final String SELECTION_BINPRES_PACKEDDECIMAL    = CLASSID + "337";


  //////////////////////////////
  // Primitive Main panel width String constants
  //////////////////////////////

  public static final String WIDTH                              = CLASSID + "344";
  /**
   * Labels and tips of the width panel's min and max fields; the panel title comes from WIDTH.
   */
  public static final String MIN                                = CLASSID + "346";
  public static final String MAX                                = CLASSID + "348";
  public static final String MIN_TIP                            = CLASSID + "350";
  public static final String MAX_TIP                            = CLASSID + "352";


  //////////////////////////////
  // Error string constants
  //////////////////////////////

  public static final String INVALID_WIDTH_ERROR                = CLASSID + "354";
  /**
   * Error keys are resolved to text and passed to kbxValidationErrors in validateInput, which
   * collects them and reports false.
   */
  public static final String INVALID_MINWIDTH_ERROR             = CLASSID + "356";
  public static final String INVALID_THOUSANDS_SEP              = CLASSID + "358";
  public static final String INVALID_CUTOFFYEAR_ERROR           = CLASSID + "360";
  public static final String INVALID_MIN_ERROR                  = CLASSID + "362";
  public static final String INVALID_MAX_ERROR                  = CLASSID + "364";
  public static final String INVALID_DECIMAL_POINT              = CLASSID + "366";


  public static final String LABEL_NUMBEROFDIGITS_TEXT          = CLASSID + "367";
  public static final String TEXTFIELD_NUMOFDIGITS_TIP          = CLASSID + "368";

  public static final String LABEL_SIGNPOS_TEXT                 = CLASSID + "369";
  public static final String COMBOBOX_SIGNPOS_TIP               = CLASSID + "370";

  public static final String LABEL_BLANKWHENZERO_TEXT           = CLASSID + "371";
  public static final String CHKBOX_BLANKWHENZERO_TIP           = CLASSID + "372";

  /**
   * Sign positions fill the sign combo in this order; setGuiToPrimitiveNumber writes leading,
   * trailing, leading-separate and trailing-separate as 1 to 4 and anything else, the none entry
   * included, as -1.
   */
  public static final String SELECTION_SIGNPOS_NONE             = CLASSID + "373";
  public static final String SELECTION_SIGNPOS_LEADING          = CLASSID + "374";
  public static final String SELECTION_SIGNPOS_TRAILING         = CLASSID + "375";
  public static final String SELECTION_SIGNPOS_LEADINGSEP       = CLASSID + "376";
  public static final String SELECTION_SIGNPOS_TRAILINGSEP      = CLASSID + "377";


  public static final String LABEL_BINTXTPRES_TEXT              = CLASSID + "378";
  public static final String COMBOBOX_BINTXTPRES_TIP            = CLASSID + "379";
  public static final String TEXTFIELD_BINTXTLINELENGTH_TIP     = CLASSID + "382";

  /**
   * Base64 is item 0 and the initial selection; setGuiToPrimitiveBinary writes 1 for it and 0 for
   * any other choice.
   */
  public static final String SELECTION_BINTXTPRES_BASE64        = CLASSID + "383";
  public static final String SELECTION_BINTXTPRES_HEX           = CLASSID + "384";

  /**
   * Texts of the three line-break radios: no breaks, the default length, or a length the user
   * types.
   */
  public static final String BUTTON_LINEBREAKS_NONE             = CLASSID + "385";
  public static final String BUTTON_LINEBREAKS_DEFAULT          = CLASSID + "386";
  public static final String BUTTON_LINEBREAKS_USERVALUE        = CLASSID + "387";

  public static final String TITLE_LINEBREAKS_TEXT              = CLASSID + "388";
  public static final String DECIMALLOC_INVALID                 = CLASSID + "389";

  /**
   * Used as the field name in both the required and the invalid message about the user line
   * length.
   */
  public static final String USERLINELENGTH                     = CLASSID + "390";
  /**
   * Reported when both width bounds are present and the minimum exceeds the maximum.
   */
  public static final String MAXLESSMIN                         = CLASSID + "391";

  public static final String LINELENNONE_TIP                    = CLASSID + "392";
  public static final String LINELENDEFAULT_TIP                 = CLASSID + "393";
  public static final String LINELENUSER_TIP                    = CLASSID + "394";


  //////////////////////////////
  // Definition
  //////////////////////////////

  private String m_typeNumber;
  /**
   * Type names resolved once in the constructor; the type combo holds these same strings, and
   * validateInput, setGuiToMdr and getNewDef identify the selected type by equals against them.
   */
  private String m_typeString;
  private String m_typeBinary;
  private String m_typeDateTime;

  /**
   * Format names, likewise held by the format combo and compared by equals in the support checks
   * and in setGuiToMdr.
   */
  private String m_formatText;
  private String m_formatBinary;

  /**
   * Text presentation names; the selection is read back by string comparison against these fields,
   * not by index, outside the enable handler.
   */
  private String m_numPresInteger;
  private String m_numPresDecImpl;
  private String m_numPresDecExpl;
  private String m_numPresScientific;
  private String m_numPresDecZoned;

  /**
   * Binary presentation names; setGuiToPrimitiveNumber maps each of them to a numeric code by
   * string comparison.
   */
  private String m_numPresInt8;
  private String m_numPresInt16;
  private String m_numPresInt32;
  private String m_numPresInt64;
  private String m_numPresUInt8;
  private String m_numPresUInt16;
  private String m_numPresUInt32;
  private String m_numPresUInt64;
  private String m_numPresFlt;
  private String m_numPresDbl;
  private String m_numPresDecPacked;


  //////////////////////////////
  // Trace interface
  //////////////////////////////

  private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);


  //////////////////////////////
  // Member variables
  //////////////////////////////

  private kbxLabel          m_lblType               =null;  // "Type:" label
  private kbxLabel          m_lblFormat             =null;  // "Format:" label
  private kbxLabel          m_lblDefaultValue       =null;  // "Default Value:" label

  private kbxComboBox       m_comboType             =null;  // "Type" combo
  private kbxComboBox       m_comboFormat           =null;  // "Format" combo
  private kbxTextField      m_txtDefaultValue       =null;  // "Default Value" text field
  private kbxCheckBox       m_chkSpecifyDefaultValue=null;  // "Specify Default Value" check box

  /**
   * Holds the default value label and text field side by side; their enabled state follows the
   * specify-default check box.
   */
  private kbxPanel          m_panelDefaultValue     =null;

  /**
   * Card container that shows one of six panels registered under the names pnlString,
   * pnlTxtBinary, pnlBinBinary, pnlTxtNumber, pnlBinNumber and pnlDateTime; every show call in the
   * handlers must use one of those names.
   */
  private kbxPanel          m_pnlSpecific           =null;  // Panel with specifics data cardlayed
  private kbxPanel          m_pnlString             =null;  // String specifics panel
  private kbxPanel          m_pnlBinBinary          =null;  // Binary binary specifics panel
  private kbxPanel          m_pnlTxtBinary          =null;  // Binary text specifics panel
  private kbxPanel          m_pnlTxtNumber          =null;  // Text Number specifics panel
  private kbxPanel          m_pnlBinNumber          =null;  // Binary Number specifics panel
  private kbxPanel          m_pnlDateTime           =null;  // DateTime specifics panel

  private kbxLabel          m_lblTxtNumPres         =null;  // "Presentation" label
  private kbxComboBox       m_comboTxtNumPres       =null;  // "Presentation" combo
  private kbxLabel          m_lblTxtNumPattern      =null;  // "Display Pattern" label
  private kbxTextField      m_txtTxtNumPattern      =null;  // "Display Pattern" text field
  private kbxLabel          m_lblTxtThousandsSep    =null;  // "Thousand Separator" label
  private kbxTextField      m_txtTxtThousandsSep    =null;  // "Thousand Separator" text field

  private kbxLabel          m_lblTxtNumOfDigits     =null;  // "Number Of Digits" label
  private kbxIntField       m_txtTxtNumOfDigits     =null;  // "Number of Digits" text field

  private kbxLabel          m_lblTxtSignPos         =null;  // "Sign Position" label
  private kbxComboBox       m_comboTxtSignPos       =null;  // "Sign Position" combo

  private kbxCheckBox       m_chkTxtBlankWhenZero   =null;  // "Blank when Zero" check box

  private kbxPanel          m_pnlTxtDecimal         =null;  // "Float Decimal" panel
  private kbxLabel          m_lblTxtDecPoint        =null;  // "Decimal Point" label
  private kbxTextField      m_txtTxtDecPoint        =null;  // "Decimal Point" text field
  private kbxLabel          m_lblTxtDecLoc          =null;  // "Decimal Location" label
  private kbxIntField       m_txtTxtDecLoc          =null;  // "Decimal Location" integer field

  private kbxLabel          m_lblBinNumPres         =null;  // "Presentation" label
  private kbxComboBox       m_comboBinNumPres       =null;  // "Presentation" combo

  private kbxLabel          m_lblBinNumOfDigits     =null;  // "Number Of Digits" label
  private kbxIntField       m_txtBinNumOfDigits     =null;  // "Number Of Digits" text field

  private kbxPanel          m_pnlBinDecimal         =null;  // "Float Decimal" panel
  private kbxLabel          m_lblBinDecLoc          =null;  // "Decimal Location" label
  private kbxIntField       m_txtBinDecLoc          =null;  // "Decimal Location" text field

  private kbxLabel          m_lblDateTimeDisplayPattern=null;  // "Display Pattern" label
  private kbxComboBox       m_comboDateTimeDisplayPattern=null;  // "Display Pattern" combo box
  private kbxLabel          m_lblDateTimeCutOffYear =null;  // "Cut-off Year" label
  private kbxIntField       m_txtDateTimeCutOffYear =null;  // "Cut-off Year" text box

  /**
   * Binary text presentation combo has a name but no item listener, so changing it triggers
   * nothing until setGuiToPrimitiveBinary reads it.
   */
  private kbxComboBox       m_comboTxtBinaryPres    =null;
  private kbxIntField       m_txtTxtBinaryLineLength=null;
  private kbxLabel          m_lblTxtBinaryPres      =null;
  private kbxPanel          m_panelTxtBinaryLineBreaks=null;

  /**
   * Groups the three line-break radios so only one is selected at a time; all three share one
   * component name, which routes their events to radioLineLength_itemStateChanged.
   */
  private ButtonGroup       m_grpLineBreaks           =null;
  private kbxRadioButton    m_radioTxtBinaryLineLengthNone=null;
  private kbxRadioButton    m_radioTxtBinaryLineLengthDefault=null;
  private kbxRadioButton    m_radioTxtBinaryLineLengthUserValue=null;

  /**
   * Switches m_pnlSpecific between its cards; it stays null until createCardLayout runs, so no
   * handler may run before that.
   */
  private CardLayout        m_oSpecificCardLayout   =null;  // Cardlayout for specifics panel


  // Primitive Main panel width
  private kbxPanel          m_panelWidth            =null;
  /**
   * Min and max width fields; blank text means no bound, which getMin and getMax report as null.
   */
  private kbxLabel          m_labelMin              =null;
  private kbxIntField       m_intMin                =null;
  private kbxLabel          m_labelMax              =null;
  private kbxIntField       m_intMax                =null;

  /**
   * Created by field initializers, so both notifiers exist before the constructor body runs the
   * handlers that call updateState.
   */
  private PlatformNotifier m_oPlatformNotifier = new PlatformNotifier(this);
  private PadNotifier m_oPadNotifier = new PadNotifier(this);

  /**
   * Creates this instance of the shared field definition dialog box.
   * @param parent the dialog box's parent window.
   * @param parentTabbedPane the parent tabbedPane
   */
  public kbxMdrSharedFieldGeneralTab(kbxBaseTabDialog parent, JTabbedPane parentTabbedPane)
  {
    // Generic  initialization
    super(parent, parentTabbedPane);

    m_oRas.Entry(CLASSID);

    //////////////////////////////
    // Initialize the definitions
    //////////////////////////////
    m_typeNumber        =     kbxResources.getString(SELECTION_TYPE_NUMBER);
    // Resolve the display strings once; the combos and all later comparisons use these same
    // values.
    m_typeString        =     kbxResources.getString(SELECTION_TYPE_STRING);
    m_typeBinary        =     kbxResources.getString(SELECTION_TYPE_BINARY);
    m_typeDateTime      =     kbxResources.getString(SELECTION_TYPE_DATETIME);

    m_formatText        =     kbxResources.getString(SELECTION_FORMAT_TEXT);
    m_formatBinary      =     kbxResources.getString(SELECTION_FORMAT_BINARY);

    m_numPresInteger    =     kbxResources.getString(SELECTION_PRES_INTEGER);
    m_numPresDecImpl    =     kbxResources.getString(SELECTION_PRES_DECIMPLICIT);
    m_numPresDecExpl    =     kbxResources.getString(SELECTION_PRES_DECEXPLICIT);
    m_numPresScientific =     kbxResources.getString(SELECTION_PRES_SCIENTIFIC);
    m_numPresDecZoned   =     kbxResources.getString(SELECTION_PRES_ZONEDDECIMAL);

    m_numPresInt8       =     kbxResources.getString(SELECTION_BINPRES_INT8);
    m_numPresInt16      =     kbxResources.getString(SELECTION_BINPRES_INT16);
    m_numPresInt32      =     kbxResources.getString(SELECTION_BINPRES_INT32);
    m_numPresInt64      =     kbxResources.getString(SELECTION_BINPRES_INT64);
    m_numPresUInt8      =     kbxResources.getString(SELECTION_BINPRES_UINT8);
    m_numPresUInt16     =     kbxResources.getString(SELECTION_BINPRES_UINT16);
    m_numPresUInt32     =     kbxResources.getString(SELECTION_BINPRES_UINT32);
    m_numPresUInt64     =     kbxResources.getString(SELECTION_BINPRES_UINT64);
    m_numPresFlt        =     kbxResources.getString(SELECTION_BINPRES_FLOAT);
    m_numPresDbl        =     kbxResources.getString(SELECTION_BINPRES_DOUBLE);
    m_numPresDecPacked  =     kbxResources.getString(SELECTION_BINPRES_PACKEDDECIMAL);



    //////////////////////////////
    // Define the components
    //////////////////////////////

    m_lblType = new kbxLabel(kbxResources.getString(LABEL_TYPE_TEXT));
    // The combo's name is what itemStateChanged dispatches on, so it must stay equal to the string
    // tested there.
    m_comboType = new kbxComboBox();
    m_comboType.setName(CLASSID+".m_comboType");
    m_comboType.setToolTipText(kbxResources.getString(COMBOBOX_TYPE_TIP));
    m_comboType.addItem(m_typeString);
    m_comboType.addItem(m_typeBinary);
    m_comboType.addItem(m_typeNumber);
    m_comboType.addItem(m_typeDateTime);
    // The listener is attached only after the items are added; comboType_itemStateChanged uses the
    // width fields and the card layout, which are created further down, so an event before then
    // would find them null.
    m_comboType.addItemListener(this);
    m_comboType.setSelectedIndex(0);

    m_lblFormat = new kbxLabel(kbxResources.getString(LABEL_FORMAT_TEXT));
    m_comboFormat = new kbxComboBox();
    m_comboFormat.setName(CLASSID+".m_comboFormat");
    m_comboFormat.setToolTipText(kbxResources.getString(COMBOBOX_FORMAT_TIP));
    m_comboFormat.addItem(m_formatText);
    m_comboFormat.addItem(m_formatBinary);
    m_comboFormat.addItemListener(this);
    m_comboFormat.setSelectedIndex(0);

    m_lblDefaultValue = new kbxLabel(kbxResources.getString(LABEL_DEFAULTVALUE_TEXT));
    m_txtDefaultValue = new kbxTextField(0);
    m_txtDefaultValue.setName(CLASSID+".m_txtDefaultValue");
    m_txtDefaultValue.setToolTipText(kbxResources.getString(TEXTFIELD_DEFAULTVALUE_TIP));

    m_chkSpecifyDefaultValue = new kbxCheckBox(kbxResources.getString(CHECKBOX_DEFAULTVALUE_TEXT));
    m_chkSpecifyDefaultValue.setName(CLASSID+".m_chkSpecifyDefaultValue");
    m_chkSpecifyDefaultValue.setToolTipText(kbxResources.getString(CHECKBOX_DEFAULTVALUE_TIP));
    // Starts unchecked, so no default value exists until the user checks it; the matching disabled
    // state comes from the explicit checkbox dispatch after createCardLayout.
    m_chkSpecifyDefaultValue.setSelected(false);
    m_chkSpecifyDefaultValue.addItemListener(this);

    //////////////////////////////
    // Panel widgets
    //////////////////////////////

    m_panelDefaultValue = new kbxPanel(new GridLayout());
    m_panelDefaultValue.add(m_lblDefaultValue);
    m_panelDefaultValue.add(m_txtDefaultValue);

    m_labelMin = new kbxLabel(kbxResources.getString(MIN));

    m_intMin = new kbxIntField();
    // Both width fields share a preferred size of 124 by 19 pixels so the grid sizes the two bound
    // columns alike.
    m_intMin.setPreferredSize(new Dimension(124, 19));
    m_intMin.setToolTipText(kbxResources.getString(MIN_TIP));

    m_labelMax = new kbxLabel(kbxResources.getString(MAX));

    m_intMax = new kbxIntField();
    m_intMax.setToolTipText(kbxResources.getString(MAX_TIP));
    m_intMax.setPreferredSize(new Dimension(124, 19));
    // Create GridBagConstraints
    GridBagConstraints constraints = new GridBagConstraints();

    m_panelWidth = new kbxPanel(new GridBagLayout());
    m_panelWidth.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(WIDTH)));

    /////////////////////////////////
    // Width panel
    /////////////////////////////////
    constraints.anchor = GridBagConstraints.WEST;
    // One GridBagConstraints object is reused for every add; GridBagLayout copies the constraints
    // when a component is added, so later edits to the object do not move components already
    // placed.
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 5, 0, 5);

    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 0.0d;
    constraints.weighty = 0.0d;
    m_panelWidth.add(m_labelMin, constraints);

    // Labels sit in columns 0 and 2 with weight 0 and fields in columns 1 and 3 with weight 1, so
    // any extra width goes only to the two fields.
    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.weightx = 1.0D;
    m_panelWidth.add(m_intMin, constraints);

    constraints.gridx = 2;
    constraints.gridy = 0;
    constraints.weightx = 0.0d;
    m_panelWidth.add(m_labelMax, constraints);

    constraints.gridx = 3;
    constraints.gridy = 0;
    constraints.weightx = 1.0d;
    m_panelWidth.add(m_intMax, constraints);


    //////////////////////////////
    // Main panel
    //////////////////////////////
    kbxPanel pnlMid = new kbxPanel(new GridBagLayout());
    // Main panel rows: 0 type, 1 format, 2 the default value check box and panel, 3 the width
    // panel spanning two columns.
    pnlMid.setBorder(BorderFactory.createTitledBorder(""));

    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 3, 3, 3);

    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 0.0d;
    constraints.weighty = 0.0d;
    pnlMid.add(m_lblType, constraints);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.gridwidth = 2;
    constraints.weightx = 1.0D;
    constraints.weighty = 0.0d;
    pnlMid.add(m_comboType, constraints);

    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 0.0d;
    constraints.weighty = 0.0d;
    pnlMid.add(m_lblFormat, constraints);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.gridy = 1;
    constraints.gridwidth = 2;
    constraints.weightx = 1.0D;
    constraints.weighty = 0.0d;
    pnlMid.add(m_comboFormat, constraints);

    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 0.0d;
    constraints.weighty = 0.0d;
    pnlMid.add(m_chkSpecifyDefaultValue, constraints);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.gridy = 2;
    constraints.gridwidth = 2;
    constraints.weightx = 1.0D;
    constraints.weighty = 0.0d;
    pnlMid.add(m_panelDefaultValue, constraints);

    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridx = 0;
    constraints.gridy = 3;
    constraints.gridwidth = 2;
    constraints.weightx = 1.0D;
    constraints.weighty = 0.0d;
    pnlMid.add(m_panelWidth, constraints);


    // The cards must exist before the dispatches below, because comboType_itemStateChanged shows a
    // card through m_oSpecificCardLayout and m_pnlSpecific, both created by createCardLayout.
    createCardLayout();
    // A synthetic event from the type combo runs the type handler for index 0: the string card is
    // shown, format is forced to text and disabled, and both notifiers fire. The state 1 is
    // ItemEvent.SELECTED and the handler does not read it.
    itemStateChanged(new ItemEvent(m_comboType, ItemEvent.ITEM_STATE_CHANGED, "", 1));
    // State 2 is ItemEvent.DESELECTED; the checkbox handler ignores it and reads isSelected, which
    // is false here, so the default value label and field start disabled.
    itemStateChanged(new ItemEvent(m_chkSpecifyDefaultValue, ItemEvent.ITEM_STATE_CHANGED, "", 2));

    // Stacks the main panel above the card container, both stretched horizontally with weight 1.
    kbxPanel centerPanel = new kbxPanel(new GridBagLayout());
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 1.0D;
    constraints.weighty = 0.0d;
    centerPanel.add(pnlMid, constraints);

    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 1.0D;
    constraints.weighty = 0.0d;
    centerPanel.add(m_pnlSpecific, constraints);

    //////////////////////////////
    // Miscelaneous
    //////////////////////////////
    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    //////////////////////////////
    // Layout
    //////////////////////////////
    setLayout(new BorderLayout());
    // BorderLayout's center region gives the stacked panel all the space inside the 10 pixel empty
    // border.
    add("Center", centerPanel);
    m_oRas.ExitVoid(CLASSID);
  }

  public void dispose()
  {
    m_oRas.EntryID(this, "dispose");
    // Remove listeners and release references
    if(m_comboType != null)
    {
      // The null check on m_comboType makes any later dispose skip this block, since the first one
      // clears it; listeners are removed before the fields are cleared because removal needs the
      // component references.
      m_comboType.removeItemListener(this);
      m_comboFormat.removeItemListener(this);
      m_chkSpecifyDefaultValue.removeItemListener(this);

      // The radios and presentation combos registered in createCardLayout are detached too, so no
      // stale callback reaches this tab once its fields are null.
      m_radioTxtBinaryLineLengthNone.removeItemListener(this);
      m_radioTxtBinaryLineLengthDefault.removeItemListener(this);
      m_radioTxtBinaryLineLengthUserValue.removeItemListener(this);

      m_comboTxtNumPres.removeItemListener(this);

      m_comboBinNumPres.removeItemListener(this);

      // Drops every observer added through addPlatformObserver and addPadObserver.
      m_oPlatformNotifier.deleteObservers();
      m_oPadNotifier.deleteObservers();

      // From here on any handler, getter or setter would dereference null fields, so the tab must
      // not be used again after dispose.
      m_lblType               =null;
      m_lblFormat             =null;
      m_lblDefaultValue       =null;

      m_comboType             =null;
      m_comboFormat           =null;
      m_txtDefaultValue       =null;
      m_chkSpecifyDefaultValue=null;

      m_panelDefaultValue     =null;

      m_pnlSpecific           =null;
      m_pnlString             =null;
      m_pnlBinBinary          =null;
      m_pnlTxtBinary          =null;
      m_pnlTxtNumber          =null;
      m_pnlBinNumber          =null;
      m_pnlDateTime           =null;

      m_lblTxtNumPres         =null;
      m_comboTxtNumPres       =null;
      m_lblTxtNumPattern      =null;
      m_txtTxtNumPattern      =null;
      m_lblTxtThousandsSep    =null;
      m_txtTxtThousandsSep    =null;

      m_lblTxtNumOfDigits     =null;
      m_txtTxtNumOfDigits     =null;

      m_lblTxtSignPos         =null;
      m_comboTxtSignPos       =null;

      m_chkTxtBlankWhenZero   =null;

      m_pnlTxtDecimal         =null;
      m_lblTxtDecPoint        =null;
      m_txtTxtDecPoint        =null;
      m_lblTxtDecLoc          =null;
      m_txtTxtDecLoc          =null;

      m_lblBinNumPres         =null;
      m_comboBinNumPres       =null;

      m_lblBinNumOfDigits     =null;
      m_txtBinNumOfDigits     =null;

      m_pnlBinDecimal         =null;
      m_lblBinDecLoc          =null;
      m_txtBinDecLoc          =null;

      m_lblDateTimeDisplayPattern=null;
      m_comboDateTimeDisplayPattern=null;
      m_lblDateTimeCutOffYear =null;
      m_txtDateTimeCutOffYear =null;

      m_comboTxtBinaryPres    =null;
      m_txtTxtBinaryLineLength=null;
      m_lblTxtBinaryPres      =null;
      m_panelTxtBinaryLineBreaks=null;

      m_grpLineBreaks           =null;
      m_radioTxtBinaryLineLengthNone=null;
      m_radioTxtBinaryLineLengthDefault=null;
      m_radioTxtBinaryLineLengthUserValue=null;

      m_oSpecificCardLayout   =null;  // Cardlayout for specifics panel


  //   Primitive Main panel width
      m_panelWidth            =null;
      m_labelMin              =null;
      m_intMin                =null;
      m_labelMax              =null;
      m_intMax                =null;
      m_oPlatformNotifier     =null;
      m_oPadNotifier          =null;
    }

    // The parent's dispose runs last, after this tab has released its own listeners and widgets.
    super.dispose();
    m_oRas.ExitVoid("dispose");
  }





  /**
   * Builds the six specific panels and the card container, then applies the text number field
   * states for the initial presentation. It assigns the panel, widget and card layout fields the
   * handlers rely on, so it must run before any handler; the constructor calls it between building
   * the main panel and the first dispatch.
   */
  public void createCardLayout()
  {
    m_oRas.Entry("createCardLayout");
    kbxLabel empty = new kbxLabel("");
    GridBagConstraints constraints = new GridBagConstraints();
    // String fields and binary fields in binary format have no settings of their own; each gets
    // just a titled FlowLayout panel.
    m_pnlString = new kbxPanel(new FlowLayout());
    m_pnlString.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(TITLE_STRINGSPEC_TEXT)));
    m_pnlString.add(empty);

    m_pnlBinBinary = new kbxPanel(new FlowLayout());
    m_pnlBinBinary.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(TITLE_BINARYSPEC_TEXT)));
    m_pnlBinBinary.add(empty);


  ////////////////////////////////
    //Text Binary Primitive
    ////////////////////////////////

    m_pnlTxtBinary = new kbxPanel(new GridBagLayout());
    // Text-encoded binary card: row 0 holds the presentation combo, row 1 the line-break group.
    m_pnlTxtBinary.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(TITLE_BINARYSPEC_TEXT)));
    m_lblTxtBinaryPres = new kbxLabel(kbxResources.getString(LABEL_BINTXTPRES_TEXT));
    m_comboTxtBinaryPres = new kbxComboBox();
    m_comboTxtBinaryPres.setName(CLASSID+".m_comboTxtBinaryPres");
    m_comboTxtBinaryPres.setToolTipText(kbxResources.getString(COMBOBOX_BINTXTPRES_TIP));

    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;

    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx=0.0D;
    constraints.weighty = 0.0d;
    m_pnlTxtBinary.add(m_lblTxtBinaryPres, constraints);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.weightx=1.0D;
    constraints.weighty = 0.0d;
    m_pnlTxtBinary.add(m_comboTxtBinaryPres, constraints);

    // Base64 and hex are added before index 0 is selected; no listener ever runs for this combo.
    m_comboTxtBinaryPres.addItem(kbxResources.getString(SELECTION_BINTXTPRES_BASE64));
    m_comboTxtBinaryPres.addItem(kbxResources.getString(SELECTION_BINTXTPRES_HEX));
    m_comboTxtBinaryPres.setSelectedIndex(0);

    // Select Line Length
    m_radioTxtBinaryLineLengthNone = new kbxRadioButton(kbxResources.getString(BUTTON_LINEBREAKS_NONE), true);
    // All three radios get the same name, so the dispatcher cannot tell them apart;
    // radioLineLength_itemStateChanged does not need to, because it reads which radio is selected.
    m_radioTxtBinaryLineLengthNone.setName(CLASSID+".m_radioTxtBinaryLineLength");
    m_radioTxtBinaryLineLengthNone.setToolTipText(kbxResources.getString(LINELENNONE_TIP));


    m_radioTxtBinaryLineLengthDefault = new kbxRadioButton(kbxResources.getString(BUTTON_LINEBREAKS_DEFAULT), false);
    m_radioTxtBinaryLineLengthDefault.setName(CLASSID+".m_radioTxtBinaryLineLength");
    m_radioTxtBinaryLineLengthDefault.setToolTipText(kbxResources.getString(LINELENDEFAULT_TIP));

    m_radioTxtBinaryLineLengthUserValue = new kbxRadioButton(kbxResources.getString(BUTTON_LINEBREAKS_USERVALUE), false);
    m_radioTxtBinaryLineLengthUserValue.setName(CLASSID+".m_radioTxtBinaryLineLength");
    m_radioTxtBinaryLineLengthUserValue.setToolTipText(kbxResources.getString(LINELENUSER_TIP));

    // The group keeps a single selection; setting one radio selected deselects the other two.
    m_grpLineBreaks = new ButtonGroup();
    m_grpLineBreaks.add(m_radioTxtBinaryLineLengthNone);
    m_grpLineBreaks.add(m_radioTxtBinaryLineLengthDefault);
    m_grpLineBreaks.add(m_radioTxtBinaryLineLengthUserValue);

    // Listeners are added after grouping; a click fires a deselect event on the old radio and a
    // select event on the new one, and both reach the same handler.
    m_radioTxtBinaryLineLengthNone.addItemListener(this);
    m_radioTxtBinaryLineLengthDefault.addItemListener(this);
    m_radioTxtBinaryLineLengthUserValue.addItemListener(this);

    kbxPanel lineBreaksPanel = new kbxPanel(new GridBagLayout());
    lineBreaksPanel.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(TITLE_LINEBREAKS_TEXT)));


    // A second constraints object is used here, so the 5 pixel left inset applies only inside the
    // line-break panel.
    GridBagConstraints tempConstraints = new GridBagConstraints();

    tempConstraints.insets = new Insets(0, 5, 0, 0);

    tempConstraints.anchor = GridBagConstraints.WEST;
    tempConstraints.fill = GridBagConstraints.HORIZONTAL;
    tempConstraints.gridx = 0;
    tempConstraints.gridy = 0;
    tempConstraints.gridwidth = 1;
    tempConstraints.gridheight = 1;
    tempConstraints.weightx = 1.0D;
    tempConstraints.weighty = 0.0d;
    lineBreaksPanel.add(m_radioTxtBinaryLineLengthNone, tempConstraints);
    tempConstraints.gridx = 0;
    tempConstraints.gridy = 1;
    lineBreaksPanel.add(m_radioTxtBinaryLineLengthDefault, tempConstraints);
    tempConstraints.gridx = 0;
    tempConstraints.gridy = 2;
    lineBreaksPanel.add(m_radioTxtBinaryLineLengthUserValue, tempConstraints);
    m_txtTxtBinaryLineLength = new kbxIntField();
    m_txtTxtBinaryLineLength.setName(CLASSID+".m_txtTxtBinaryLineLength");
    m_txtTxtBinaryLineLength.setToolTipText(kbxResources.getString(TEXTFIELD_BINTXTLINELENGTH_TIP));
    // The length field's minimum is set to 1; zero line length is expressed through the none radio
    // instead, which setGuiToPrimitiveBinary writes as 0.
    m_txtTxtBinaryLineLength.setMin(1);
    tempConstraints.anchor = GridBagConstraints.EAST;
    tempConstraints.gridx = 1;
    tempConstraints.gridy = 2;
    lineBreaksPanel.add(m_txtTxtBinaryLineLength, tempConstraints);

    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;

    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;

    constraints.weightx = 0.0d;
    constraints.weighty = 0.0d;
    m_pnlTxtBinary.add(lineBreaksPanel, constraints);

    // Passing null is allowed because the handler never reads its argument; with the none radio
    // preselected this leaves the length field disabled.
    radioLineLength_itemStateChanged(null);


    ////////////////////////////////
    //Text Number Primitive
    ////////////////////////////////

    m_pnlTxtNumber = new kbxPanel(new GridBagLayout());
    // Text number card rows: 0 presentation, 1 display pattern, 2 thousands separator, 3 number of
    // digits, 4 sign position, 5 blank when zero, 6 the decimal sub-panel.
    m_pnlTxtNumber.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(TITLE_NUMBERSPEC_TEXT)));
    m_lblTxtNumPres = new kbxLabel(kbxResources.getString(LABEL_PRESENTATION_TEXT));
    m_comboTxtNumPres = new kbxComboBox();
    m_comboTxtNumPres.setName(CLASSID+".m_comboTxtNumPres");
    m_comboTxtNumPres.setToolTipText(kbxResources.getString(COMBOBOX_PRESENTATION_TIP));

    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;

    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx=0.0D;
    constraints.weighty = 0.0d;
    m_pnlTxtNumber.add(m_lblTxtNumPres, constraints);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.weightx=1.0D;
    constraints.weighty = 0.0d;
    m_pnlTxtNumber.add(m_comboTxtNumPres, constraints);

    m_comboTxtNumPres.addItem(m_numPresInteger);
    m_comboTxtNumPres.addItem(m_numPresDecImpl);
    m_comboTxtNumPres.addItem(m_numPresDecExpl);
    m_comboTxtNumPres.addItem(m_numPresScientific);
    m_comboTxtNumPres.addItem(m_numPresDecZoned);
      // The first selection is made before the listener is added, so it fires nothing; the
      // explicit dispatch at the end of this method applies the index 0 states instead.
      m_comboTxtNumPres.setSelectedIndex(0);

    m_comboTxtNumPres.addItemListener(this);

    m_lblTxtNumPattern = new kbxLabel(kbxResources.getString(LABEL_DISPLAYPATTERN_TEXT));
    m_txtTxtNumPattern = new kbxTextField(0);
    m_txtTxtNumPattern.setName(CLASSID+".m_txtTxtNumPattern");
    m_txtTxtNumPattern.setToolTipText(kbxResources.getString(TEXTFIELD_DISPLAYPATTERN_TIP));

    constraints.anchor = GridBagConstraints.WEST;

    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx=0.0D;
    constraints.weighty = 0.0d;
    m_pnlTxtNumber.add(m_lblTxtNumPattern, constraints);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.gridy = 1;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.weightx=1.0D;
    constraints.weighty = 0.0d;
    m_pnlTxtNumber.add(m_txtTxtNumPattern, constraints);


    m_lblTxtThousandsSep = new kbxLabel(kbxResources.getString(LABEL_THOUSEP_TEXT));
    m_txtTxtThousandsSep = new kbxTextField(0);
    m_txtTxtThousandsSep.setName(CLASSID+".m_txtTxtThousandsSep");
    m_txtTxtThousandsSep.setToolTipText(kbxResources.getString(TEXTFIELD_THOUSEP_TIP));

    constraints.anchor = GridBagConstraints.WEST;

    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx=0.0D;
    constraints.weighty = 0.0d;
    m_pnlTxtNumber.add(m_lblTxtThousandsSep, constraints);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.gridy = 2;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.weightx=1.0D;
    constraints.weighty = 0.0d;
    m_pnlTxtNumber.add(m_txtTxtThousandsSep, constraints);


    m_lblTxtNumOfDigits = new kbxLabel(kbxResources.getString(LABEL_NUMBEROFDIGITS_TEXT));
    m_txtTxtNumOfDigits = new kbxIntField();
    m_txtTxtNumOfDigits.setName(CLASSID+".m_txtTxtNumOfDigits");
    m_txtTxtNumOfDigits.setToolTipText(kbxResources.getString(TEXTFIELD_NUMOFDIGITS_TIP));

    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridx = 0;
    constraints.gridy = 3;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 0.0D;
    constraints.weighty = 0.0d;
    m_pnlTxtNumber.add(m_lblTxtNumOfDigits, constraints);

    // The field's minimum is 1; validateInput calls validateField on it for zoned decimal.
    m_txtTxtNumOfDigits.setMin(1);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.gridy = 3;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.weightx=1.0D;
    constraints.weighty = 0.0d;
    m_pnlTxtNumber.add(m_txtTxtNumOfDigits, constraints);


    m_lblTxtSignPos = new kbxLabel(kbxResources.getString(LABEL_SIGNPOS_TEXT));
    m_comboTxtSignPos = new kbxComboBox();
    m_comboTxtSignPos.setName(CLASSID+".m_comboTxtSignPos");
    m_comboTxtSignPos.setToolTipText(kbxResources.getString(COMBOBOX_SIGNPOS_TIP));

    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;

    constraints.gridx = 0;
    constraints.gridy = 4;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx=0.0D;
    constraints.weighty = 0.0d;
    m_pnlTxtNumber.add(m_lblTxtSignPos, constraints);

    m_comboTxtSignPos.addItem(kbxResources.getString(SELECTION_SIGNPOS_NONE));
    m_comboTxtSignPos.addItem(kbxResources.getString(SELECTION_SIGNPOS_LEADING));
    m_comboTxtSignPos.addItem(kbxResources.getString(SELECTION_SIGNPOS_TRAILING));
    m_comboTxtSignPos.addItem(kbxResources.getString(SELECTION_SIGNPOS_LEADINGSEP));
    m_comboTxtSignPos.addItem(kbxResources.getString(SELECTION_SIGNPOS_TRAILINGSEP));
    m_comboTxtSignPos.setSelectedIndex(0);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.gridy = 4;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.weightx=1.0D;
    constraints.weighty = 0.0d;
    m_pnlTxtNumber.add(m_comboTxtSignPos, constraints);


    m_chkTxtBlankWhenZero = new kbxCheckBox(kbxResources.getString(LABEL_BLANKWHENZERO_TEXT));
    m_chkTxtBlankWhenZero.setName(CLASSID+".m_chkTxtBlankWhenZero");
    m_chkTxtBlankWhenZero.setToolTipText(kbxResources.getString(CHKBOX_BLANKWHENZERO_TIP));

    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;

    // Blank when zero sits under the input column, column 1, with no label of its own in column 0.
    constraints.gridx = 1;
    constraints.gridy = 5;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx=0.0D;
    constraints.weighty = 0.0d;
    m_pnlTxtNumber.add(m_chkTxtBlankWhenZero, constraints);


    m_pnlTxtDecimal = new kbxPanel(new GridBagLayout());
    m_pnlTxtDecimal.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(TITLE_FLOATDECIMAL_TEXT)));

    m_lblTxtDecPoint = new kbxLabel(kbxResources.getString(LABEL_DECIMALPOINT_TEXT));
    m_txtTxtDecPoint = new kbxTextField(0);
    m_txtTxtDecPoint.setName(CLASSID+".m_txtTxtDecPoint");
    m_txtTxtDecPoint.setToolTipText(kbxResources.getString(TEXTFIELD_DECIMALPOINT_TIP));

    m_lblTxtDecLoc = new kbxLabel(kbxResources.getString(LABEL_DECIMALLOC_TEXT));
    m_txtTxtDecLoc = new kbxIntField();
    // The minimum of -30 lets negative decimal locations through; the binary card's location field
    // gets the same limit.
    m_txtTxtDecLoc.setMin(-30);
    m_txtTxtDecLoc.setName(CLASSID+".m_txtTxtDecLoc");
    m_txtTxtDecLoc.setToolTipText(kbxResources.getString(TEXTFIELD_DECIMALLOC_TIP));

    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    // These insets stay on the shared constraints object for the rest of this method, so the
    // binary number and date-time cards also get 3 pixel side gaps.
    constraints.insets = new Insets(0, 3, 0, 3);

  // Install in panel
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 0.0d;
    constraints.weighty = 0.0d;
    m_pnlTxtDecimal.add(m_lblTxtDecPoint, constraints);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.weightx = 1.0d;
    constraints.gridx = 1;
    constraints.gridy = 0;
    m_pnlTxtDecimal.add(m_txtTxtDecPoint, constraints);

    constraints.anchor = GridBagConstraints.WEST;
    constraints.weightx = 0.0d;
    constraints.gridx = 2;
    constraints.gridy = 0;
    m_pnlTxtDecimal.add(m_lblTxtDecLoc, constraints);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.weightx = 1.0d;
    constraints.gridx = 3;
    constraints.gridy = 0;
    m_pnlTxtDecimal.add(m_txtTxtDecLoc, constraints);

  // Install panel
    constraints.anchor = GridBagConstraints.WEST;
    // The decimal sub-panel spans both columns of row 6 beneath the other text number rows.
    constraints.gridx = 0;
    constraints.gridy = 6;
    constraints.gridwidth = 2;
    constraints.weightx = 1.0d;
    constraints.weighty = 0.0d;
    m_pnlTxtNumber.add(m_pnlTxtDecimal, constraints);

  /////////////////////////////////
    //Binary Number Primitive
    /////////////////////////////////

    m_pnlBinNumber = new kbxPanel(new GridBagLayout());
    // Binary number card: row 0 presentation, row 1 number of digits, row 2 the decimal location
    // sub-panel.
    m_pnlBinNumber.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(TITLE_NUMBERSPEC_TEXT)));
    m_lblBinNumPres = new kbxLabel(kbxResources.getString(LABEL_BINARYPRES_TEXT));
    m_comboBinNumPres = new kbxComboBox();
    m_comboBinNumPres.setName(CLASSID+".m_comboBinNumPres");
    m_comboBinNumPres.setToolTipText(kbxResources.getString(COMBOBOX_BINARYPRES_TIP));

    constraints.anchor = GridBagConstraints.WEST;

    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx=0.0D;
    constraints.weighty = 0.0d;
    m_pnlBinNumber.add(m_lblBinNumPres, constraints);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.weightx=1.0D;
    constraints.weighty = 0.0d;
    m_pnlBinNumber.add(m_comboBinNumPres, constraints);

    m_comboBinNumPres.addItem(m_numPresInt8);
    m_comboBinNumPres.addItem(m_numPresInt16);
    m_comboBinNumPres.addItem(m_numPresInt32);
    m_comboBinNumPres.addItem(m_numPresInt64);
    m_comboBinNumPres.addItem(m_numPresUInt8);
    m_comboBinNumPres.addItem(m_numPresUInt16);
    m_comboBinNumPres.addItem(m_numPresUInt32);
    m_comboBinNumPres.addItem(m_numPresUInt64);
    m_comboBinNumPres.addItem(m_numPresFlt);
    m_comboBinNumPres.addItem(m_numPresDbl);
    m_comboBinNumPres.addItem(m_numPresDecPacked);
    m_comboBinNumPres.setSelectedIndex(0);

    // As with the text presentation, the listener comes after the initial selection;
    // comboFormat_itemStateChanged later runs the handler directly when the binary number card is
    // shown.
    m_comboBinNumPres.addItemListener(this);

    m_lblBinNumOfDigits = new kbxLabel(kbxResources.getString(LABEL_NUMBEROFDIGITS_TEXT));
    m_txtBinNumOfDigits = new kbxIntField();
    m_txtBinNumOfDigits.setName(CLASSID+".m_txtBinNumOfDigits");
    m_txtBinNumOfDigits.setToolTipText(kbxResources.getString(TEXTFIELD_NUMOFDIGITS_TIP));

    constraints.anchor = GridBagConstraints.WEST;

    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx=0.0D;
    constraints.weighty = 0.0d;
    m_pnlBinNumber.add(m_lblBinNumOfDigits, constraints);

    m_txtBinNumOfDigits.setMin(1);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.gridy = 1;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.weightx=1.0D;
    constraints.weighty = 0.0d;
    m_pnlBinNumber.add(m_txtBinNumOfDigits, constraints);

    m_pnlBinDecimal = new kbxPanel(new GridBagLayout());
    m_pnlBinDecimal.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(TITLE_FLOATDECIMAL_TEXT)));
    m_lblBinDecLoc = new kbxLabel(kbxResources.getString(LABEL_DECIMALLOC_TEXT));
    m_txtBinDecLoc = new kbxIntField();
    m_txtBinDecLoc.setMin(-30);
    m_txtBinDecLoc.setName(CLASSID+".m_txtBinDecLoc");
    m_txtBinDecLoc.setToolTipText(kbxResources.getString(TEXTFIELD_DECIMALLOC_TIP));

    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0, 3, 0, 3);
// Install in panel
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 0.0d;
    constraints.weighty = 0.0d;
    m_pnlBinDecimal.add(m_lblBinDecLoc, constraints);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.weightx = 1.0d;
    constraints.gridx = 1;
    constraints.gridy = 0;
    m_pnlBinDecimal.add(m_txtBinDecLoc, constraints);
// Install panel
    constraints.anchor = GridBagConstraints.WEST;
    constraints.gridx = 0;
    constraints.gridy = 2;
    constraints.gridwidth = 2;
    constraints.weightx = 1.0d;
    constraints.weighty = 0.0d;
    m_pnlBinNumber.add(m_pnlBinDecimal, constraints);

    /////////////////////////////////
    // DateTime Primitive
    /////////////////////////////////


    m_pnlDateTime = new kbxPanel(new GridBagLayout());
    m_pnlDateTime.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(TITLE_DATETIMESPEC_TEXT)));
    // Add components
    m_lblDateTimeDisplayPattern = new kbxLabel(kbxResources.getString(LABEL_DISPLAYPATTERN_TEXT));
    m_comboDateTimeDisplayPattern = new kbxComboBox();
    m_comboDateTimeDisplayPattern.setName(CLASSID+".m_comboDateTimeDisplayPattern");
    m_comboDateTimeDisplayPattern.setToolTipText(kbxResources.getString(TEXTFIELD_DISPLAYPATTERN_TIP));

    constraints.anchor = GridBagConstraints.WEST;

    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx=0.0D;
    constraints.weighty = 0.0d;
    m_pnlDateTime.add(m_lblDateTimeDisplayPattern, constraints);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.gridwidth = 2;
    constraints.gridheight = 1;
    constraints.weightx=1.0D;
    constraints.weighty = 0.0d;
    m_pnlDateTime.add(m_comboDateTimeDisplayPattern, constraints);
    // The empty first entry is the initial selection, and validateInput reports a blank pattern as
    // a missing required value, so a date-time field cannot pass validation until a pattern is
    // picked or typed.
    m_comboDateTimeDisplayPattern.addItem("");
    m_comboDateTimeDisplayPattern.addItem("YYYYMMDD");
    m_comboDateTimeDisplayPattern.addItem("MM/DD/YYYY");
    m_comboDateTimeDisplayPattern.addItem("DD/MM/YYYY");
    m_comboDateTimeDisplayPattern.addItem("YYMMDD");
    m_comboDateTimeDisplayPattern.addItem("MM/DD/YY");
    m_comboDateTimeDisplayPattern.addItem("DD/MM/YY");
    m_comboDateTimeDisplayPattern.addItem("HH:mm");
    m_comboDateTimeDisplayPattern.addItem("HH:mm:ss");
    m_comboDateTimeDisplayPattern.addItem("HH:mm:ss.SSS");
    m_comboDateTimeDisplayPattern.addItem("MM/DD/YYYY HH:mm:ss");
    m_comboDateTimeDisplayPattern.addItem("DD/MM/YYYY HH:mm:ss");
    m_comboDateTimeDisplayPattern.addItem("MM/DD/YY HH:mm:ss");
    m_comboDateTimeDisplayPattern.addItem("DD/MM/YY HH:mm:ss");

    m_comboDateTimeDisplayPattern.setSelectedIndex(0);
    // Editable, so any pattern can be typed; setDateTimeDisplayPattern also appends patterns that
    // are not yet in the list.
    m_comboDateTimeDisplayPattern.setEditable(true);


    m_lblDateTimeCutOffYear = new kbxLabel(kbxResources.getString(LABEL_CUTOFFYEAR_TEXT));
    m_txtDateTimeCutOffYear = new kbxIntField();
    m_txtDateTimeCutOffYear.setName(CLASSID+".m_txtDateTimeCutOffYear");
    m_txtDateTimeCutOffYear.setToolTipText(kbxResources.getString(TEXTFIELD_CUTOFFYEAR_TIP));


    constraints.anchor = GridBagConstraints.WEST;

    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 0.0D;
    constraints.weighty = 0.0d;
    m_pnlDateTime.add(m_lblDateTimeCutOffYear, constraints);

    constraints.anchor = GridBagConstraints.EAST;
    constraints.gridx = 1;
    constraints.gridy = 1;
    // The cut-off year field spans one column, unlike the two-column pattern combo above it.
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    constraints.weightx = 1.0D;
    constraints.weighty = 0.0d;
    m_pnlDateTime.add(m_txtDateTimeCutOffYear, constraints);

////////////////////////////////////////////////////////////

  // Card layout for specifics panel
  m_oSpecificCardLayout = new CardLayout(10, 5);

  // Create the specifics panel
  m_pnlSpecific = new kbxPanel();
  // Cards are added under the names the handlers pass to show, and CardLayout shows the first one
  // added, the string panel, until a handler picks another; the 10 and 5 passed to CardLayout are
  // its horizontal and vertical gaps. After the last card, a synthetic event from the text
  // presentation combo applies the index 0 field states and fires both notifiers.
  m_pnlSpecific.setLayout(m_oSpecificCardLayout);
  m_pnlSpecific.add("pnlString",        m_pnlString);
  m_pnlSpecific.add("pnlTxtBinary",     m_pnlTxtBinary);
  m_pnlSpecific.add("pnlBinBinary",     m_pnlBinBinary);
  m_pnlSpecific.add("pnlTxtNumber",     m_pnlTxtNumber);
  m_pnlSpecific.add("pnlBinNumber",     m_pnlBinNumber);
  m_pnlSpecific.add("pnlDateTime",      m_pnlDateTime);


  // Make sure the first selected field matches the cardlayout
  // otherwise there is no action generated.
  itemStateChanged(new ItemEvent(m_comboTxtNumPres, ItemEvent.ITEM_STATE_CHANGED, "", 1));
  m_oRas.ExitVoid("createCardLayout");
}


  /**
   * ItemListener implementation. Dispatches the event to the handler
   * of the component that generated it.
   *
   * @param event The ItemEvent generated.
   */
  public void itemStateChanged(ItemEvent event)
  {
    m_oRas.Entry("itemStateChanged");
    // The source component's name selects the handler, and the synthetic events made elsewhere in
    // this class rely on the same routing. A listened-to component without a name would make
    // objName null and the equals call throw; a name matching no branch is ignored.
    String objName = ((Component) event.getSource()).getName();

    // Check the field changed
    if(objName.equals(CLASSID+".m_comboType")==true)
    {
      // Handle the The "Type" combo changed
      comboType_itemStateChanged(event);
    }
    else if(objName.equals(CLASSID+".m_comboFormat")==true)
    {
      // Handle the "Format" combo changed
      comboFormat_itemStateChanged(event);
    }
    else if(objName.equals(CLASSID+".m_comboTxtNumPres")==true)
    {
      // Handle the the text presentation combo
      comboTxtNumPres_itemStateChanged(event);
    }
    else if(objName.equals(CLASSID+".m_chkSpecifyDefaultValue")==true)
    {
      // Handle the default value checkbox changed
      checkboxDefaultValue_itemStateChanged(event);
    }
    else if(objName.equals(CLASSID+".m_radioTxtBinaryLineLength")==true)
    {
      // Handle the line length radio buttons changed
      radioLineLength_itemStateChanged(event);
    }
    else if(objName.equals(CLASSID+".m_comboBinNumPres")==true)
    {
      // Handle the binary presentation combo
      comboBinNumPres_itemStateChanged(event);
    }
    m_oRas.ExitVoid("itemStateChanged");
  }



  /**
   * Called when the user selects a type (String/Binary/Number/DateTime).  This method
   * simply displays the appropriate card.
   *
   * @param event The ItemEvent generated.
   */
  public void comboType_itemStateChanged(ItemEvent event)
  {
    // Width fields are re-enabled on every type change because the format handler disables them
    // for binary numbers; the switch below may disable them again through that handler.
    m_oRas.Entry("comboType_itemStateChanged");

    // Set the values as enabled by default
    m_labelMin.setEnabled(true);
    m_intMin.setEnabled(true);
    m_labelMax.setEnabled(true);
    m_intMax.setEnabled(true);

    // Cases follow the item order of the type combo: 0 string, 1 binary, 2 number, 3 date-time.
    switch(m_comboType.getSelectedIndex())
    {
      // String
      case 0:
        // Show the String specific fields
        m_oSpecificCardLayout.show(m_pnlSpecific,"pnlString");
        // Select Text since String is only text
        m_comboFormat.setSelectedIndex(0);
        // Selecting index 0 can fire the format combo's listener, but comboFormat_itemStateChanged
        // does nothing for string or date-time types; disabling it afterwards keeps the format
        // fixed at text.
        m_comboFormat.setEnabled(false);

        // Both type and format feed the support checks, so both notifiers are told.
        m_oPlatformNotifier.updateState(this);
        m_oPadNotifier.updateState(this);

        break;

      // Binary
      case 1:
        // Display the appropriate fields depending on the format
        m_comboFormat.setEnabled(true);
        // Binary and number share one path: the format combo is enabled, then the format handler
        // picks the card and, for numbers, applies the presentation-dependent field states.
        comboFormat_itemStateChanged(new ItemEvent(m_comboFormat, ItemEvent.ITEM_STATE_CHANGED, "",1));
        break;

      // Numeric
      case 2:
        // Display the appropriate fields depending on the format
        m_comboFormat.setEnabled(true);
        comboFormat_itemStateChanged(new ItemEvent(m_comboFormat, ItemEvent.ITEM_STATE_CHANGED, "",1));
        break;
      // DateTime
      case 3:
        // Show the DateTime specific fields
        m_oSpecificCardLayout.show(m_pnlSpecific,"pnlDateTime");
        // Select Text since DateTime is only text
        m_comboFormat.setSelectedIndex(0);
        m_comboFormat.setEnabled(false);

        m_oPlatformNotifier.updateState(this);

        m_oPadNotifier.updateState(this);

        break;

      default:
        break;
    }
    m_oRas.ExitVoid("comboType_itemStateChanged");
  }



  /**
   * Called when the user selects a format (Text/Binary).  This method
   * simply displays the appropriate card.
   *
   * @param event The ItemEvent generated.
   */
  public void comboFormat_itemStateChanged(ItemEvent event)
  {
    // Reads only the current type and format indexes, never the event, so it can be called
    // directly with a synthetic event.
    m_oRas.Entry("comboFormat_itemStateChanged");
    // Binary primitive
    if(m_comboType.getSelectedIndex()==1)
    {
      // Binary type: format 0, text, shows the card with presentation and line breaks; format 1
      // shows the empty binary card.
      if(m_comboFormat.getSelectedIndex()==0)
      {
        // Select the Text + Binary card
        m_oSpecificCardLayout.show(m_pnlSpecific,"pnlTxtBinary");
      }
      else
      {
        // Select the Binary + Binary card
        m_oSpecificCardLayout.show(m_pnlSpecific,"pnlBinBinary");
      }
      // Both support answers can change with the binary format, so both notifiers fire.
      m_oPlatformNotifier.updateState(this);
      m_oPadNotifier.updateState(this);
      m_oRas.ExitVoid("comboFormat_itemStateChanged");
      return;
    }
    else if(m_comboType.getSelectedIndex()==2)
    {
      // Number type with text format shows the text number card and reapplies the text
      // presentation handler, which also re-enables the width fields and fires both notifiers.
      if(m_comboFormat.getSelectedIndex()==0)
      {
        // Select the Text + Number card
        m_oSpecificCardLayout.show(m_pnlSpecific,"pnlTxtNumber");
        comboTxtNumPres_itemStateChanged(new ItemEvent(m_comboTxtNumPres, ItemEvent.ITEM_STATE_CHANGED, "",1));
      }
      else
      {
        // Select the Binary + Number card
        m_oSpecificCardLayout.show(m_pnlSpecific,"pnlBinNumber");
        // Set the width values as disabled
        m_labelMin.setEnabled(false);
        m_intMin.setEnabled(false);
        m_labelMax.setEnabled(false);
        m_intMax.setEnabled(false);
        // The binary presentation handler notifies only platform observers, so pad observers are
        // told separately; isPadSupported is false for every binary format.
        comboBinNumPres_itemStateChanged(new ItemEvent(m_comboBinNumPres, ItemEvent.ITEM_STATE_CHANGED, "",1));
        m_oPadNotifier.updateState(this);
      }
      m_oRas.ExitVoid("comboFormat_itemStateChanged");
      return;
    }
    // For string and date-time types nothing happens here; their card is set by the type handler.
    m_oRas.ExitVoid("comboFormat_itemStateChanged");
  }




  /**
   * Enables the text number fields matching the selected text presentation.
   */
  public void comboTxtNumPres_itemStateChanged(ItemEvent event)
  {
    // Set the values as enabled

    m_oRas.Entry("comboTxtNumPres_itemStateChanged");
    // Width is enabled first and only zoned decimal turns it off again, matching isWidthSupported,
    // which skips width checks for that presentation.
    m_labelMin.setEnabled(true);
    m_intMin.setEnabled(true);
    m_labelMax.setEnabled(true);
    m_intMax.setEnabled(true);


    // Index order from createCardLayout: 0 integer, 1 implicit decimal, 2 explicit decimal, 3
    // scientific, 4 zoned decimal. Each of the five cases sets every text number field, so the
    // result does not depend on the presentation chosen before.
    switch(m_comboTxtNumPres.getSelectedIndex())
    {
      // Integer
      // For integer, both display pattern and Thousands separator are enable
      case 0:
        m_pnlTxtDecimal.setEnabled(false);
        m_lblTxtDecPoint.setEnabled(false);
        m_txtTxtDecPoint.setEnabled(false);
        m_lblTxtDecLoc.setEnabled(false);
        m_txtTxtDecLoc.setEnabled(false);
        m_lblTxtNumPattern.setEnabled(true);
        m_txtTxtNumPattern.setEnabled(true);
        m_lblTxtThousandsSep.setEnabled(true);
        m_txtTxtThousandsSep.setEnabled(true);

        m_lblTxtNumOfDigits.setEnabled(false);
        m_txtTxtNumOfDigits.setEnabled(false);
        m_lblTxtSignPos.setEnabled(false);
        m_comboTxtSignPos.setEnabled(false);
        m_chkTxtBlankWhenZero.setEnabled(false);


        break;

      // DecimalImplicit
      // For decimal implicit, Display Pattern, Thousands separator and location of decimal point are enabled.
      // Decimal point is disabled.
      // Number of decimal digits, sign position and blank when zero are disabled.
      case 1:
        m_pnlTxtDecimal.setEnabled(true);
        m_lblTxtDecPoint.setEnabled(false);
        m_txtTxtDecPoint.setEnabled(false);
        m_lblTxtDecLoc.setEnabled(true);
        m_txtTxtDecLoc.setEnabled(true);
        m_lblTxtNumPattern.setEnabled(true);
        m_txtTxtNumPattern.setEnabled(true);
        m_lblTxtThousandsSep.setEnabled(true);
        m_txtTxtThousandsSep.setEnabled(true);

        m_lblTxtNumOfDigits.setEnabled(false);
        m_txtTxtNumOfDigits.setEnabled(false);
        m_lblTxtSignPos.setEnabled(false);
        m_comboTxtSignPos.setEnabled(false);
        m_chkTxtBlankWhenZero.setEnabled(false);

        break;

      // DecimalExplicit
      // For decimal explicit, Display Pattern, Thousands separator, decimal point are enabled.
      // Location of decimal point is disabled.
      // Number of decimal digits, sign position and blank when zero are disabled.
      case 2:
        m_pnlTxtDecimal.setEnabled(true);
        m_lblTxtDecPoint.setEnabled(true);
        m_txtTxtDecPoint.setEnabled(true);
        m_lblTxtDecLoc.setEnabled(false);
        m_txtTxtDecLoc.setEnabled(false);
        m_lblTxtNumPattern.setEnabled(true);
        m_txtTxtNumPattern.setEnabled(true);
        m_lblTxtThousandsSep.setEnabled(true);
        m_txtTxtThousandsSep.setEnabled(true);

        m_lblTxtNumOfDigits.setEnabled(false);
        m_txtTxtNumOfDigits.setEnabled(false);
        m_lblTxtSignPos.setEnabled(false);
        m_comboTxtSignPos.setEnabled(false);
        m_chkTxtBlankWhenZero.setEnabled(false);

        break;

      // Scientific
      case 3:
        // Scientific disables every presentation field; only the main panel's width stays
        // editable.
        m_pnlTxtDecimal.setEnabled(false);
        m_lblTxtDecPoint.setEnabled(false);
        m_txtTxtDecPoint.setEnabled(false);
        m_lblTxtDecLoc.setEnabled(false);
        m_txtTxtDecLoc.setEnabled(false);
        m_lblTxtNumPattern.setEnabled(false);
        m_txtTxtNumPattern.setEnabled(false);
        m_lblTxtThousandsSep.setEnabled(false);
        m_txtTxtThousandsSep.setEnabled(false);

        m_lblTxtNumOfDigits.setEnabled(false);
        m_txtTxtNumOfDigits.setEnabled(false);
        m_lblTxtSignPos.setEnabled(false);
        m_comboTxtSignPos.setEnabled(false);
        m_chkTxtBlankWhenZero.setEnabled(false);

        break;

      // ZonedDecimal
      // Location of decimal point, number of digits, sign position and blank when zero are enabled.
      // Display pattern, thousands separator and width are disabled.
      case 4:
        m_pnlTxtDecimal.setEnabled(true);
        m_lblTxtDecPoint.setEnabled(false);
        m_txtTxtDecPoint.setEnabled(false);
        m_lblTxtDecLoc.setEnabled(true);
        m_txtTxtDecLoc.setEnabled(true);

        m_lblTxtNumOfDigits.setEnabled(true);
        m_txtTxtNumOfDigits.setEnabled(true);

        m_lblTxtSignPos.setEnabled(true);
        m_comboTxtSignPos.setEnabled(true);

        m_chkTxtBlankWhenZero.setEnabled(true);

        m_lblTxtNumPattern.setEnabled(false);
        m_txtTxtNumPattern.setEnabled(false);
        m_lblTxtThousandsSep.setEnabled(false);
        m_txtTxtThousandsSep.setEnabled(false);

        // Set Primitive Main : Min Max values as disabled
        m_labelMin.setEnabled(false);
        m_intMin.setEnabled(false);
        m_labelMax.setEnabled(false);
        m_intMax.setEnabled(false);


        break;

      default:
        break;
    }

    // Both notifiers fire because isPadSupported and isWidthSupported change with this
    // presentation.
    m_oPlatformNotifier.updateState(this);

    m_oPadNotifier.updateState(this);

    m_oRas.ExitVoid("comboTxtNumPres_itemStateChanged");
  }



  /**
   * Enables the binary number fields matching the selected binary presentation.
   */
  public void comboBinNumPres_itemStateChanged(ItemEvent event)
  {
    m_oRas.Entry("comboBinNumPres_itemStateChanged");

    // Only index 10, the packed decimal entry, enables number of digits and decimal location;
    // every other index falls into default, and listing default first does not change which case
    // matches.
    switch(m_comboBinNumPres.getSelectedIndex())
    {
      default:
        m_pnlBinDecimal.setEnabled(false);
        m_lblBinDecLoc.setEnabled(false);
        m_txtBinDecLoc.setEnabled(false);
        m_lblBinNumOfDigits.setEnabled(false);
        m_txtBinNumOfDigits.setEnabled(false);
        break;

      // Packed decimal
      case 10:
        m_pnlBinDecimal.setEnabled(true);
        m_lblBinDecLoc.setEnabled(true);
        m_txtBinDecLoc.setEnabled(true);
        m_lblBinNumOfDigits.setEnabled(true);
        m_txtBinNumOfDigits.setEnabled(true);
        break;
    }


    // Byte-order support depends on this presentation, so platform observers are told;
    // isPadSupported does not read it.
    m_oPlatformNotifier.updateState(this);

    m_oRas.ExitVoid("comboBinNumPres_itemStateChanged");
  }








  /**
   * Enables the default value field when the check box is selected.
   */
  public void checkboxDefaultValue_itemStateChanged(ItemEvent event)
  {
    m_oRas.Entry("checkboxDefaultValue_itemStateChanged");

    // Reads the box's current state rather than the event, so the synthetic deselect event from
    // the constructor and real clicks behave alike.
    if(m_chkSpecifyDefaultValue.isSelected()==true)
    {
      m_lblDefaultValue.setEnabled(true);
      m_txtDefaultValue.setEnabled(true);
    }
    else
    {
      m_lblDefaultValue.setEnabled(false);
      m_txtDefaultValue.setEnabled(false);
    }
    m_oRas.ExitVoid("checkboxDefaultValue_itemStateChanged");
  }


  /**
   * Enables the line length field only when a user value is selected.
   */
  public void radioLineLength_itemStateChanged(ItemEvent event)
  {
    // Only the user-value radio enables the length field; its text is kept while disabled, and
    // validateInput and setGuiToPrimitiveBinary read it only when user value is selected.
    if(m_radioTxtBinaryLineLengthUserValue.isSelected()==true)
    {
      m_txtTxtBinaryLineLength.setEnabled(true);
    }
    else
    {
      m_txtTxtBinaryLineLength.setEnabled(false);
    }
  }




  /**
   * Selects the given type in the type combo.
   *
   * @param sType The type to select.
   */
  public void setType(String sType)
  {
    // A change of selection fires the type combo's listener, which switches the card and format
    // just as a user choice would; a string equal to no item name leaves the type unchanged.
    m_oRas.Entry("setType()");

    // Update the current selections
    m_comboType.setSelectedItem(sType);

    m_oRas.ExitVoid("setType()");
  }


  /**
   * setDefaultValue() sets the default value checked.
   *
   * @param sValue The default value.
   */
  public void setDefaultValue(String sValue)
  {
    m_oRas.Entry("setDefaultValue()");

    // Update the current selections
    m_txtDefaultValue.setText(sValue);
    // Checks the box and enables the field directly, the same state the checkbox handler would
    // set, so the result does not depend on the listener firing.
    m_chkSpecifyDefaultValue.setSelected(true);
    m_lblDefaultValue.setEnabled(true);
    m_txtDefaultValue.setEnabled(true);

    m_oRas.ExitVoid("setDefaultValue()");
  }

  /**
   * sets the display pattern combo value
   */
  public void setDateTimeDisplayPattern(String sDisplayPattern)
  {
  m_oRas.Entry("setDateTimeDisplayPattern");
    // If the display pattern is not in the combo, add it and select it
    boolean found = false;
    // Linear search by equals over the current items; after a miss itemNo equals itemCount, which
    // is where the pattern is appended and selected, so repeated calls with the same new pattern
    // add no duplicates. Example: "HH:mm" is found at index 7, while a pattern not among the 14
    // built-in entries is inserted at index 14.
    int itemCount = m_comboDateTimeDisplayPattern.getItemCount();
    int itemNo;
    for(itemNo=0;itemNo<itemCount;itemNo++)
    {
      if(m_comboDateTimeDisplayPattern.getItemAt(itemNo).equals(sDisplayPattern))
      {
        found = true;
        break;
      }
    }
    if(found==true)
    {
      m_comboDateTimeDisplayPattern.setSelectedIndex(itemNo);
    }
    else
    {
      // Insert in combo and select
      m_comboDateTimeDisplayPattern.insertItemAt(sDisplayPattern, itemCount);
      m_comboDateTimeDisplayPattern.setSelectedIndex(itemCount);
    }

    m_oRas.ExitVoid("setDateTimeDisplayPattern");
  }

  /**
   * Checks the widgets for the selected type and format and records each problem in oErrors,
   * returning false if any was found. Type and presentation checks accumulate, so one call can add
   * several messages; the width checks instead return as soon as one fails, after the earlier
   * messages have already been added.
   */
  public boolean validateInput(kbxValidationErrors oErrors)
  {
    m_oRas.Entry("validateInput()");
    boolean bValid = true;
    // Type and format are identified by comparing the selected items as strings against the
    // resolved names.
    String sType = (String)m_comboType.getSelectedItem();
    String sEncoding = (String)m_comboFormat.getSelectedItem();

    // NUMERIC
    if(sType.equals(m_typeNumber)==true)
    {
      // TEXT
      if(sEncoding.equals(m_formatText)==true)
      {
        // Integer/Decimal Implicit/Decimal Explicit have Thousand Separator as optional
        String sPres = (String)m_comboTxtNumPres.getSelectedItem();
        // Integer and the two decimal presentations allow an empty separator; only text longer
        // than one character is rejected. Example: "," passes and ", " fails.
        if(sPres.equals(m_numPresInteger)==true || sPres.equals(m_numPresDecImpl)==true
          || sPres.equals(m_numPresDecExpl)==true)
        {
          if(m_txtTxtThousandsSep.getText().length()>1)
          {
            oErrors.addInvalid(kbxResources.getString(INVALID_THOUSANDS_SEP));
            bValid=false;
          }
        }
        // Decimal Explicit have Decimal Point as optional
        if(sPres.equals(m_numPresDecExpl)==true)
        {
          // The decimal point follows the same rule: empty or one character only.
          if(m_txtTxtDecPoint.getText().length()>1)
          {
            oErrors.addInvalid(kbxResources.getString(INVALID_DECIMAL_POINT));
            bValid=false;
          }
        }
        if(sPres.equals(m_numPresDecZoned)==true)
        {
          // Zoned decimal needs a number of digits: blank text gives a required message, otherwise
          // validateField decides; both messages use the number of digits label as the field name.
          if(kbxStringEdits.isStringNullOrSpace(m_txtTxtNumOfDigits.getText())==true)
          {
            oErrors.addRequired(kbxResources.getString(LABEL_NUMBEROFDIGITS_TEXT));
            bValid=false;
          }
          else if(m_txtTxtNumOfDigits.validateField()==false)
          {
            oErrors.addInvalid(kbxResources.getString(LABEL_NUMBEROFDIGITS_TEXT));
            bValid=false;
          }
        }
        // Decimal location is optional for implicit and zoned decimal; only a non-blank value is
        // checked.
        if(sPres.equals(m_numPresDecImpl)==true || sPres.equals(m_numPresDecZoned)==true )
        {
          if(kbxStringEdits.isStringNullOrSpace(m_txtTxtDecLoc.getText())==false)
          {
            if(m_txtTxtDecLoc.validateField()==false)
            {
              oErrors.addInvalid(kbxResources.getString(DECIMALLOC_INVALID));
              bValid=false;
            }
          }
        }
      }
      // Binary
      else
      {
        // Packed decimal have Number of Digits as required
        String sPres = (String)m_comboBinNumPres.getSelectedItem();
        // Packed decimal applies the same required rule to the binary card's number of digits.
        if(sPres.equals(m_numPresDecPacked)==true)
        {
          if(kbxStringEdits.isStringNullOrSpace(m_txtBinNumOfDigits.getText())==true)
          {
            oErrors.addRequired(kbxResources.getString(LABEL_NUMBEROFDIGITS_TEXT));
            bValid=false;
          }
          else if(m_txtBinNumOfDigits.validateField()==false)
          {
            oErrors.addInvalid(kbxResources.getString(LABEL_NUMBEROFDIGITS_TEXT));
            bValid=false;
          }
        }
        // Packed decimal have Decimal Location as optional
        if(sPres.equals(m_numPresDecPacked)==true)
        {
          if(kbxStringEdits.isStringNullOrSpace(m_txtBinDecLoc.getText())==false)
          {
            if(m_txtBinDecLoc.validateField()==false)
            {
              oErrors.addInvalid(kbxResources.getString(DECIMALLOC_INVALID));
              bValid=false;
            }
          }
        }
      }
    }
    // DATETIME
    else if(sType.equals(m_typeDateTime)==true)
    {
      // The date-time display pattern is required; the message key comes from a shared set outside
      // this class.
      if(kbxStringEdits.isStringNullOrSpace((String)m_comboDateTimeDisplayPattern.getSelectedItem())==true)
      {
        oErrors.addRequired(kbxResources.getString("MDR.ERR000003"));
        bValid=false;
      }
      // Optional; when given it must parse as an integer from 0 to 99 inclusive. Example: "49"
      // passes, "1949" is out of range, and "ab" throws NumberFormatException and gets the same
      // message.
      if(kbxStringEdits.isStringNullOrSpace(m_txtDateTimeCutOffYear.getText())==false)
      {
        try
        {
          Integer Year = new Integer(m_txtDateTimeCutOffYear.getText());
          if((Year.intValue()<0 || Year.intValue()>99))
          {
            oErrors.addInvalid(kbxResources.getString(INVALID_CUTOFFYEAR_ERROR));
            bValid=false;
          }
        }
        catch(NumberFormatException ex)
        {
          oErrors.addInvalid(kbxResources.getString(INVALID_CUTOFFYEAR_ERROR));
          bValid=false;
        }
      }
    }
    // BINARY TEXT
    else if(sType.equals(m_typeBinary)==true)
    {
      if(sEncoding.equals(m_formatText)==true)
      {
        // Line length is checked only when the user-value radio is selected; none and default need
        // no number.
        if(m_radioTxtBinaryLineLengthUserValue.isSelected()==true)
        {
          if(kbxStringEdits.isStringNullOrSpace(m_txtTxtBinaryLineLength.getText())==true)
          {
            oErrors.addRequired(kbxResources.getString(USERLINELENGTH));
            bValid=false;
          }
          else if(m_txtTxtBinaryLineLength.validateField()==false)
          {
            oErrors.addInvalid(kbxResources.getString(USERLINELENGTH));
            bValid=false;
          }
        }
      }
    }
    // Primitive main : Width
    if (isWidthSupported() == true)
    {
      // A failed field check counts only when getMin returns a value or throws; blank text gives
      // null and is allowed, meaning no minimum.
      if(m_intMin.validateField()==false)
      {
        // An invalid min value cannot be added
        try
        {
          if(getMin() != null)
          {
            oErrors.addInvalid(kbxResources.getString(INVALID_MIN_ERROR));
            return m_oRas.ExitBoolean("validateInput()", false);
          }
        }
        catch(NumberFormatException ex)
        {
          oErrors.addInvalid(kbxResources.getString(INVALID_MIN_ERROR));
          return m_oRas.ExitBoolean("validateInput()", false);
        }
      }
      // Same rule for the maximum: blank passes, any other text that fails the field check is
      // reported.
      if(m_intMax.validateField()==false)
      {
        // An invalid max value cannot be added
        try
        {
          if(getMax()!=null)
          {
            oErrors.addInvalid(kbxResources.getString(INVALID_MAX_ERROR));
            return m_oRas.ExitBoolean("validateInput()", false);
          }
        }
        catch(NumberFormatException ex)
        {
          oErrors.addInvalid(kbxResources.getString(INVALID_MAX_ERROR));
          return m_oRas.ExitBoolean("validateInput()", false);
        }
      }

      // Absent bounds default to min 0 and max -1, and -1 disables the comparison. Example: min 10
      // with max 5 fails with MAXLESSMIN; min 10 with a blank max passes; a max typed as -1 also
      // counts as no maximum.
      long lMin=0;
      long lMax=-1;
      if(getMin()!=null)
      {
         lMin = getMin().longValue();
      }
      if(getMax()!=null)
      {
        lMax = getMax().longValue();
      }

      if(lMax != -1 && lMin > lMax)
      {
        oErrors.addInvalid(kbxResources.getString(MAXLESSMIN));
        return m_oRas.ExitBoolean("validateInput()", false);
      }
    }

    return m_oRas.ExitBoolean("validateInput()", bValid);
  }


  /**
   * Blank width fields mean no width, for which getMin and getMax return null.
   */
  public void setDefaultWidth()
  {
  m_oRas.Entry("setDefaultWidth");
    m_intMin.setText("");
    m_intMax.setText("");
    m_oRas.ExitVoid("setDefaultWidth");
  }

  public void setMin(long lMin)
  {
    m_oRas.Entry("setMin()");
    m_intMin.setText(String.valueOf(lMin));
    m_oRas.ExitVoid("setMin()");
  }

  /**
   * Blank or whitespace text gives null; other text is parsed by new Long and throws
   * NumberFormatException when it is not a whole number, which validateInput catches and
   * setGuiToMdr does not.
   */
  public Long getMin()
  {
    if (kbxStringEdits.isStringNullOrSpace(m_intMin.getText())==true)
    {
      return null;
    }
    return new Long(m_intMin.getText());
  }

  /**
   * A value of -1 means no maximum and leaves the field's current text as it is rather than
   * clearing it.
   */
  public void setMax(long lMax)
  {
    m_oRas.Entry("setMin()");
    if (lMax != -1)
    {
      m_intMax.setText(String.valueOf(lMax));
    }
    m_oRas.ExitVoid("setMin()");
  }

  /**
   * Same null and parsing rules as getMin, applied to the max field.
   */
  public Long getMax()
  {
    if (kbxStringEdits.isStringNullOrSpace(m_intMax.getText())==true)
    {
      return null;
    }
    return new Long(m_intMax.getText());
  }

  /**
   * True when the specify-default box is unchecked, whatever text the field still holds.
   */
  public boolean isDefaultValueNull()
  {
    return m_oRas.InOutBoolean("isDefaultValueNull", !m_chkSpecifyDefaultValue.isSelected());
  }

  /**
   * Unchecks and disables without clearing the text, so checking the box again shows the earlier
   * value.
   */
  public void setDefaultValueNull()
  {
    m_oRas.Entry("setDefaultValueNull");
    m_chkSpecifyDefaultValue.setSelected(false);
    m_lblDefaultValue.setEnabled(false);
    m_txtDefaultValue.setEnabled(false);
    m_oRas.ExitVoid("setDefaultValueNull");
  }


  public void setFocus()
  {
    m_comboType.requestFocus();
  }


  /**
   * Copies a primitive into the widgets, common attributes first and then those of its kind; a
   * null primitive leaves every widget unchanged. The common step selects the type before the
   * specific steps run, so the right card and presentation states are in place when the specific
   * fields are filled.
   */
  public void initTabValues(kbxMdrPrimitive primitive)
  {
    if (primitive == null)
    {
      return;
    }
    initPrimitiveTabValues(primitive);
    // The is checks choose which private loader runs; each loader casts to the matching subclass.
    if (primitive.isString())
    {
      initTabValuesString(primitive);
    }
    else if (primitive.isBinary())
    {
      initTabValuesBinary(primitive);
    }
    else if (primitive.isNumber())
    {
      initTabValuesNumber(primitive);
    }
    else if (primitive.isDateTime())
    {
      initTabValuesDateTime(primitive);
    }
  }

  private void initPrimitiveTabValues(kbxMdrPrimitive primitive)
  {
    m_oRas.Entry("initPrimitiveTabValues");
    // Type goes first because its listener may force format to text; the primitive's own format is
    // applied afterwards. Both setSelectedItem calls rely on the primitive returning the same
    // strings the combos hold.
    m_comboType.setSelectedItem(primitive.getType());
    m_comboFormat.setSelectedItem(primitive.getFormat());

    // A null default value clears and disables the field and unchecks the box; any other value is
    // shown with the box checked.
    if (primitive.isDefaultValueNull() == true)
    {
      m_txtDefaultValue.setText("");
      m_chkSpecifyDefaultValue.setSelected(false);
      m_lblDefaultValue.setEnabled(false);
      m_txtDefaultValue.setEnabled(false);
    }
    else
    {
      m_txtDefaultValue.setText(primitive.getDefaultValue());
      m_chkSpecifyDefaultValue.setSelected(true);
      m_lblDefaultValue.setEnabled(true);
      m_txtDefaultValue.setEnabled(true);
    }

    // A default width clears both fields. Otherwise min is always written and max only when it is
    // not -1, leaving the max field's earlier text in place. Example: a range of min 2 and max -1
    // shows "2" and keeps the old max text.
    if(primitive.isDefaultWidth() == true)
    {
      setDefaultWidth();
      m_intMin.setText("");
      m_intMax.setText("");
    }
    else
    {
      kbxMdrRange range = primitive.getWidth();
      int nMax = range.getMax();
      if( nMax != -1)
      {
        m_intMax.setText(String.valueOf(nMax));
      }
      m_intMin.setText(String.valueOf(range.getMin()));
    }

   m_oRas.ExitVoid("initPrimitiveTabValues");
  }



  private void initTabValuesString(kbxMdrPrimitive primitive)
  {
    // String primitives have nothing beyond the common attributes.
    m_oRas.Entry("initTabValues(kbxMdrStringPrimitive)");

    m_oRas.ExitVoid("initTabValues(kbxMdrStringPrimitive)");
  }

  private void initTabValuesBinary(kbxMdrPrimitive primitive)
  {
    // Only text-format binaries set presentation and line length; for binary format the card's
    // widgets keep whatever they held.
    kbxMdrBinaryPrimitive binaryPrimitive = (kbxMdrBinaryPrimitive)primitive;
    if(binaryPrimitive.isFormatText()==true)
    {
      m_comboTxtBinaryPres.setSelectedItem(binaryPrimitive.getTextPresentation());
      // Line length 0 selects the none radio; a non-zero length not flagged as default selects
      // user value and shows the number; otherwise the default radio is selected. Example: a
      // length of 76 not flagged default selects user value with "76".
      if(binaryPrimitive.getLineLength()==0)
      {
        m_radioTxtBinaryLineLengthNone.setSelected(true);
      }
      else if(binaryPrimitive.isDefaultLineLength()==false)
      {
        m_radioTxtBinaryLineLengthUserValue.setSelected(true);
        m_txtTxtBinaryLineLength.setText(String.valueOf(binaryPrimitive.getLineLength()));
      }
      else
      {
        m_radioTxtBinaryLineLengthDefault.setSelected(true);
      }
      // The none radio is used as source only because all three radios share a name; the handler
      // then sets the length field's enabled state for whichever radio is now selected.
      itemStateChanged(new ItemEvent(m_radioTxtBinaryLineLengthNone, ItemEvent.ITEM_STATE_CHANGED, "",2));
    }
  }





  private void initTabValuesDateTime(kbxMdrPrimitive primitive)
  {
    m_oRas.Entry("initTabValues(kbxMdrDateTimePrimitive)");
    kbxMdrDateTimePrimitive dateTimePrimitive = (kbxMdrDateTimePrimitive)primitive;
    // Goes through setDateTimeDisplayPattern so a pattern missing from the list is appended and
    // selected.
    setDateTimeDisplayPattern(dateTimePrimitive.getDisplayPattern());
    m_txtDateTimeCutOffYear.setText(dateTimePrimitive.getCutOffYear());
    m_oRas.ExitVoid("initTabValues(kbxMdrDateTimePrimitive)");
  }

  private void initTabValuesNumber(kbxMdrPrimitive primitive)
  {
    m_oRas.Entry("initTabValues(kbxMdrNumberPrimitive)");
    // Text-format numbers select their text presentation, whose listener updates the enabled
    // fields, then fill only that presentation's fields; the presentation string is compared
    // against resource strings looked up by keys of the number primitive class, and one matching
    // branch leaves every field untouched. Binary-format numbers select their binary presentation
    // and, for one matching presentation, fill decimal location and number of digits.
    kbxMdrNumberPrimitive numberPrimitive = (kbxMdrNumberPrimitive)primitive;
    if(numberPrimitive.isFormatText()==true)
    {
      m_comboTxtNumPres.setSelectedItem(numberPrimitive.getTextPresentation());
      if(numberPrimitive.getTextPresentation().equals(kbxResources.getString("kbxMdrNumberPrimitive106"))==true)
      {
        m_txtTxtThousandsSep.setText(numberPrimitive.getGroupSeparator());
        m_txtTxtNumPattern.setText(numberPrimitive.getDisplayPattern());
      }
      else if(numberPrimitive.getTextPresentation().equals(kbxResources.getString("kbxMdrNumberPrimitive108"))==true)
      {
        m_txtTxtThousandsSep.setText(numberPrimitive.getGroupSeparator());
        m_txtTxtDecLoc.setText(String.valueOf(numberPrimitive.getDecimalPointLocation()));
        m_txtTxtNumPattern.setText(numberPrimitive.getDisplayPattern());
      }
      else if(numberPrimitive.getTextPresentation().equals(kbxResources.getString("kbxMdrNumberPrimitive110"))==true)
      {
        m_txtTxtThousandsSep.setText(numberPrimitive.getGroupSeparator());
        m_txtTxtDecPoint.setText(numberPrimitive.getDecimalPoint());
        m_txtTxtNumPattern.setText(numberPrimitive.getDisplayPattern());
      }
      else if(numberPrimitive.getTextPresentation().equals(kbxResources.getString("kbxMdrNumberPrimitive112"))==true)
      {
      }
      else if(numberPrimitive.getTextPresentation().equals(kbxResources.getString("kbxMdrNumberPrimitive217"))==true)
      {
        m_txtTxtDecLoc.setText(String.valueOf(numberPrimitive.getDecimalPointLocation()));
        m_txtTxtNumOfDigits.setText(String.valueOf(numberPrimitive.getNumberOfDigits()));
        m_comboTxtSignPos.setSelectedItem(numberPrimitive.getSignPosition());
        m_chkTxtBlankWhenZero.setSelected(numberPrimitive.isBlankWhenZero());
      }
    }
    else
    {
      // Binary presentation is matched the same way, against a resource string looked up by key.
      m_comboBinNumPres.setSelectedItem(numberPrimitive.getBinaryPresentation());
      if(numberPrimitive.getBinaryPresentation().equals(kbxResources.getString("kbxMdrNumberPrimitive218"))==true)
      {
        m_txtBinDecLoc.setText(String.valueOf(numberPrimitive.getDecimalPointLocation()));
        m_txtBinNumOfDigits.setText(String.valueOf(numberPrimitive.getNumberOfDigits()));
      }
    }
    m_oRas.ExitVoid("initTxbValues(kbxMdrNumberPrimitive)");
  }


  /**
   * Sets attributes from this dialog box into a supplied kbxMdrPrimitive.
   *
   * @param primitive The kbxMdrPrimitive that will be used for tab attributes.
   */
  public void setGuiToMdr(kbxMdrPrimitive primitive)
  {
    // Format is written first because the type-specific writers below ask the primitive
    // isFormatText rather than reading the combo; text becomes 0 and anything else 1. The
    // primitive must be the subclass for the selected type, as getNewDef creates, or the casts in
    // those writers fail.
    if(((String)m_comboFormat.getSelectedItem()).equals(m_formatText)==true)
    {
      primitive.setFormat(0);
    }
    else
    {
      primitive.setFormat(1);
    }

    // An unchecked box writes a null default, whatever text the field holds.
    if(m_chkSpecifyDefaultValue.isSelected()==false)  // User has not specified a default value
    {
      primitive.setDefaultValueNull();
    }
    else
    {
      primitive.setDefaultValue(m_txtDefaultValue.getText());
    }

    // Blank width fields pass null; non-numeric text would throw from getMin or getMax here.
    primitive.setWidth(getMin(), getMax());


    // The selected type name picks the writer for the fields of that kind.
    String wsType = (String)m_comboType.getSelectedItem();
    if(wsType.equals(m_typeString)==true)
    {
      setGuiToPrimitiveString(primitive);
    }
    else if(wsType.equals(m_typeBinary)==true)
    {
      setGuiToPrimitiveBinary(primitive);
    }
    else if(wsType.equals(m_typeNumber)==true)
    {
      setGuiToPrimitiveNumber(primitive);
    }
    else if(wsType.equals(m_typeDateTime)==true)
    {
      setGuiToPrimitiveDateTime(primitive);
    }
  }

  /**
   * String primitives carry no settings beyond the common ones written above.
   */
  private void setGuiToPrimitiveString(kbxMdrPrimitive primitive)
  {
  }

  private void setGuiToPrimitiveBinary(kbxMdrPrimitive primitive)
  {
    // Base64 is written as 1 and the other entry as 0. With the user-value radio, blank text falls
    // back to the default line length instead of failing; none writes 0 and default calls
    // setDefaultLineLength.
    kbxMdrBinaryPrimitive binaryPrimitive = (kbxMdrBinaryPrimitive)primitive;
    if(binaryPrimitive.isFormatText()==true)
    {
      String encSel = (String)m_comboTxtBinaryPres.getSelectedItem();
      if(encSel.equals(kbxResources.getString(SELECTION_BINTXTPRES_BASE64))==true)
      {
        binaryPrimitive.setTextPresentation(1);
      }
      else
      {
        binaryPrimitive.setTextPresentation(0);
      }
      if(m_radioTxtBinaryLineLengthUserValue.isSelected()==true)
      {
        String length = m_txtTxtBinaryLineLength.getText();
        if(kbxStringEdits.isStringNullOrSpace(length)==false)
        {
          // new Integer throws NumberFormatException on non-numeric text; validateInput reports
          // such text for the user length.
          binaryPrimitive.setLineLength(new Integer(length).intValue());
        }
        else
        {
          binaryPrimitive.setDefaultLineLength();
        }
      }
      else
      {
        if(m_radioTxtBinaryLineLengthNone.isSelected()==true)
        {
          binaryPrimitive.setLineLength(0);
        }
        else
        {
          binaryPrimitive.setDefaultLineLength();
        }
      }
    }
  }

  private void setGuiToPrimitiveNumber(kbxMdrPrimitive primitive)
  {
    // Text presentations are written as 0 to 4 in combo order, and a blank decimal location or
    // number of digits is written as 0. Example: zoned decimal with digits "7", a blank location
    // and trailing sign writes presentation 4, location 0, digits 7 and sign position 2.
    kbxMdrNumberPrimitive numberPrimitive = (kbxMdrNumberPrimitive)primitive;
    if(numberPrimitive.isFormatText()==true)
    {
      String encSel = (String)m_comboTxtNumPres.getSelectedItem();
      if(encSel.equals(m_numPresInteger))
      {
        numberPrimitive.setTextPresentation(0);
        numberPrimitive.setGroupSeparator(m_txtTxtThousandsSep.getText());
        numberPrimitive.setDisplayPattern(m_txtTxtNumPattern.getText());
      }
      else if(encSel.equals(m_numPresDecImpl)==true)
      {
        numberPrimitive.setTextPresentation(1);
        String DecimalLoc = m_txtTxtDecLoc.getText();
        if(kbxStringEdits.isStringNullOrSpace(DecimalLoc)==false)
        {
          numberPrimitive.setDecimalPointLocation(new Integer(DecimalLoc));
        }
        else
        {
          numberPrimitive.setDecimalPointLocation(0);
        }
        numberPrimitive.setGroupSeparator(m_txtTxtThousandsSep.getText());
        numberPrimitive.setDisplayPattern(m_txtTxtNumPattern.getText());
      }
      else if(encSel.equals(m_numPresDecExpl)==true)
      {
        numberPrimitive.setTextPresentation(2);
        numberPrimitive.setDecimalPoint(m_txtTxtDecPoint.getText());
        numberPrimitive.setGroupSeparator(m_txtTxtThousandsSep.getText());
        numberPrimitive.setDisplayPattern(m_txtTxtNumPattern.getText());
      }
      else if(encSel.equals(m_numPresScientific)==true)
      {
        numberPrimitive.setTextPresentation(3);
      }
      else if(encSel.equals(m_numPresDecZoned)==true)
      {
        numberPrimitive.setTextPresentation(4);
        String DecimalLoc = m_txtTxtDecLoc.getText();
        if(kbxStringEdits.isStringNullOrSpace(DecimalLoc)==false)
        {
          numberPrimitive.setDecimalPointLocation(new Integer(DecimalLoc));
        }
        else
        {
          numberPrimitive.setDecimalPointLocation(0);
        }
        String numDigits = m_txtTxtNumOfDigits.getText();
        if(kbxStringEdits.isStringNullOrSpace(numDigits)==false)
        {
          numberPrimitive.setNumberOfDigits(new Integer(numDigits).intValue());
        }
        else
        {
          numberPrimitive.setNumberOfDigits(0);
        }
        // Sign texts are compared against freshly resolved resource strings, so they must match
        // the items added to the sign combo.
        String signPos =(String) m_comboTxtSignPos.getSelectedItem();
        if(signPos.equals(kbxResources.getString(SELECTION_SIGNPOS_LEADING))==true)
        {
          numberPrimitive.setSignPosition(1);
        }
        else if(signPos.equals(kbxResources.getString(SELECTION_SIGNPOS_TRAILING))==true)
        {
          numberPrimitive.setSignPosition(2);
        }
        else if(signPos.equals(kbxResources.getString(SELECTION_SIGNPOS_LEADINGSEP))==true)
        {
          numberPrimitive.setSignPosition(3);
        }
        else if(signPos.equals(kbxResources.getString(SELECTION_SIGNPOS_TRAILINGSEP))==true)
        {
          numberPrimitive.setSignPosition(4);
        }
        else
        {
          numberPrimitive.setSignPosition(-1);
        }
        numberPrimitive.setBlankWhenZero(m_chkTxtBlankWhenZero.isSelected());
      }
    }
    else
    {
      // m_numPresInt8, Int16, Int32 and Int64 map to codes 1, 3, 5 and 7, the UInt ones to 0, 2, 4
      // and 6, Flt to 8, Dbl to 9 and DecPacked to 10. Only packed decimal also writes decimal
      // location and number of digits, with blanks written as 0.
      String encSel = (String)m_comboBinNumPres.getSelectedItem();
      if(encSel.equals(m_numPresInt8)==true)
      {
        numberPrimitive.setBinaryPresentation(1);
      }
      else if(encSel.equals(m_numPresInt16))
      {
        numberPrimitive.setBinaryPresentation(3);
      }
      else if(encSel.equals(m_numPresInt32)==true)
      {
        numberPrimitive.setBinaryPresentation(5);
      }
      else if(encSel.equals(m_numPresInt64)==true)
      {
        numberPrimitive.setBinaryPresentation(7);
      }
      else if(encSel.equals(m_numPresUInt8)==true)
      {
        numberPrimitive.setBinaryPresentation(0);
      }
      else if(encSel.equals(m_numPresUInt16)==true)
      {
        numberPrimitive.setBinaryPresentation(2);
      }
      else if(encSel.equals(m_numPresUInt32)==true)
      {
        numberPrimitive.setBinaryPresentation(4);
      }
      else if(encSel.equals(m_numPresUInt64)==true)
      {
        numberPrimitive.setBinaryPresentation(6);
      }
      else if(encSel.equals(m_numPresFlt)==true)
      {
        numberPrimitive.setBinaryPresentation(8);
      }
      else if(encSel.equals(m_numPresDbl)==true)
      {
        numberPrimitive.setBinaryPresentation(9);
      }
      else if(encSel.equals(m_numPresDecPacked)==true)
      {
        numberPrimitive.setBinaryPresentation(10);
        String DecimalLoc = m_txtBinDecLoc.getText();
        if(kbxStringEdits.isStringNullOrSpace(DecimalLoc)==false)
        {
          numberPrimitive.setDecimalPointLocation(new Integer(DecimalLoc));
        }
        else
        {
          numberPrimitive.setDecimalPointLocation(0);
        }
        String numDigits = m_txtBinNumOfDigits.getText();
        if(kbxStringEdits.isStringNullOrSpace(numDigits)==false)
        {
          int nDigits = new Integer(numDigits).intValue();
          numberPrimitive.setNumberOfDigits(nDigits);
        }
        else
        {
          numberPrimitive.setNumberOfDigits(0);
        }
      }
    }
  }

  /**
   * The pattern is the combo's selected item, which for this editable combo can be typed text. A
   * blank cut-off year is written as null, otherwise its parsed value, which validateInput accepts
   * only from 0 to 99.
   */
  private void setGuiToPrimitiveDateTime(kbxMdrPrimitive primitive)
  {
    m_oRas.Entry("initStanzaValues(kbxMdrDateTimePrimitive)");
    kbxMdrDateTimePrimitive dateTimePrimitive = (kbxMdrDateTimePrimitive)primitive;

    dateTimePrimitive.setDisplayPattern((String)m_comboDateTimeDisplayPattern.getSelectedItem());

    String cutYear = m_txtDateTimeCutOffYear.getText();
    if(kbxStringEdits.isStringNullOrSpace(cutYear)==false)
    {

      // new Integer throws NumberFormatException on non-numeric text, which validateInput reports
      // for date-time fields.
      dateTimePrimitive.setCutOffYear(new Integer(cutYear));
    }
    else
    {
      dateTimePrimitive.setCutOffYear((Integer)null);
    }

    m_oRas.ExitVoid("initStanzaValues(kbxMdrDateTimePrimitive)");
  }


  /**
   * Creates an empty primitive of the subclass for the selected type, the kind setGuiToMdr
   * expects; a type matching none of the four names gives null.
   */
  public kbxMdrPrimitive getNewDef()
  {
    kbxMdrPrimitive primitive = null;
    String wsType = (String)m_comboType.getSelectedItem();
    if(wsType.equals(m_typeString))
    {
      primitive = new kbxMdrStringPrimitive();
    }
    else if(wsType.equals(m_typeBinary))
    {
      primitive = new kbxMdrBinaryPrimitive();
    }
    else if(wsType.equals(m_typeNumber))
    {
      primitive = new kbxMdrNumberPrimitive();
    }
    else if(wsType.equals(m_typeDateTime))
    {
      primitive = new kbxMdrDateTimePrimitive();
    }
    return primitive;
  }

  /**
   * Code page applies to every text-format field, whatever the type.
   */
  public boolean isCodepageSupported()
  {
    if(((String)m_comboFormat.getSelectedItem()).equals(m_formatText)==true)
    {
      return true;
    }
    return false;
  }

  /**
   * Byte order applies only to binary-format numbers other than packed decimal; binary-format
   * binaries and every text format give false.
   */
  public boolean isByteOrderSupported()
  {
    if(((String)m_comboFormat.getSelectedItem()).equals(m_formatBinary)==true)
    {
      // Need to check the Type
      if(((String)m_comboType.getSelectedItem()).equals(m_typeNumber)==true)
      {
        if(((String)m_comboBinNumPres.getSelectedItem()).equals(m_numPresDecPacked)==true)
        {
          return false;
        }
        else
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Padding applies to text formats except zoned-decimal numbers; binary formats never pad.
   */
  public boolean isPadSupported()
  {
    if(((String)m_comboFormat.getSelectedItem()).equals(m_formatText)==true)
    {
      // Need to check the Type
      if(((String)m_comboType.getSelectedItem()).equals(m_typeNumber)==true)
      {
        if(((String)m_comboTxtNumPres.getSelectedItem()).equals(m_numPresDecZoned)==true)
        {
          return false;
        }
        else
        {
          return true;
        }
      }
      else
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Registers the observer and at once notifies all observers with this tab, so the new one learns
   * the current state and the earlier ones are told again.
   */
  public void addPlatformObserver(Observer observer)
  {
    m_oPlatformNotifier.addObserver(observer);
    m_oPlatformNotifier.updateState(this);
  }

  /**
   * Same pattern for pad observers: add, then notify all with the current state.
   */
  public void addPadObserver(Observer observer)
  {
    m_oPadNotifier.addObserver(observer);
    m_oPadNotifier.updateState(this);
  }

  /**
   * Observable through which observers learn that platform support answers may have changed; the
   * object passed to them is the tab, which they query through kbxMdrPlatformSupport.
   */
  public static class PlatformNotifier extends Observable
  {
    private final kbxMdrSharedFieldGeneralTab tab;
    public PlatformNotifier(kbxMdrSharedFieldGeneralTab tab)
    {
      this.tab = tab;
    }
    /**
     * setChanged must come first because Observable skips notification unless it is marked
     * changed. Though private, this method is callable from the enclosing class, since Java lets
     * an outer class reach its nested class's private members.
     */
    private void updateState(kbxMdrPlatformSupport platformSupport)
    {
      setChanged();
      notifyObservers(platformSupport);
    }
  }

  /**
   * Pad counterpart of PlatformNotifier; observers receive the tab as kbxMdrPadSupport.
   */
  public static class PadNotifier extends Observable
  {
    private final kbxMdrSharedFieldGeneralTab tab;
    public PadNotifier(kbxMdrSharedFieldGeneralTab tab)
    {
      this.tab = tab;
    }
    private void updateState(kbxMdrPadSupport padSupport)
    {
      setChanged();
      notifyObservers(padSupport);
    }
  }




  /**
   * Width is checked for every type except binary-format numbers and zoned-decimal text numbers,
   * the same cases in which the handlers disable the min and max fields.
   */
  private boolean isWidthSupported()
  {
    if(((String)m_comboType.getSelectedItem()).equals(m_typeNumber)==true)
    {
      if(m_comboFormat.getSelectedItem().equals(m_formatText)==true)
      {
        // Need to check the Type
        if(((String)m_comboTxtNumPres.getSelectedItem()).equals(m_numPresDecZoned)==true)
        {
          return false;
        }
        else
        {
          return true;
        }
      }
      else
      {
        // Binary numbers have no width
        return false;
      }
    }
    else
    {
      return true;
    }
  }


}
