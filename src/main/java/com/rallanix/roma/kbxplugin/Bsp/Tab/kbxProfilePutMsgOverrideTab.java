/*
 * Builds a Swing tab that edits the message-override settings of a put profile and copies them to
 * and from attribute objects. The constructor builds six titled sub-panels (format, encoding,
 * persistence, expire, publish/subscribe and three check-box-gated numbers) and places them in a
 * two-column grid. Each set* method fills the widgets from one attribute, and the matching get*
 * method writes the widget state back into that attribute, marking it null when the user picked
 * the "null" choice or left the check box clear. actionPerformed keeps each numeric field or combo
 * enabled only while its radio button or check box is chosen. validateInput adds a localized
 * message to the error list for each chosen field whose content is unusable.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.kbxProfilePutStanza;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfilePubSubOptsEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfilePubSubStyleEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxNegativeOneFlagAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxSpinner;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;

/**
 * The tab is also the ActionListener for its own radio buttons and check boxes. That is how the
 * enabled state of each input follows the user's choice without separate listener classes.
 */
public class kbxProfilePutMsgOverrideTab extends kbxTab implements ActionListener {

    /**
     * Prefix for every resource key below. Each constant adds a distinct suffix, so FORMAT, for
     * example, is "1PPtMsgOvTb0", and kbxResources.getString turns these keys into the visible
     * labels, tips and error text.
     */
    public final static String CLASSID                  = "1PPtMsgOvTb";

    // Common to multiple Fields
    public final static String FORMAT                   = CLASSID+"0";
    /**
     * Shared by the format, encoding, persistence and expire panels as the label of their "no
     * value" radio button.
     */
    public final static String NULL                     = CLASSID+"1";
    public final static String BY_NUMBER                = CLASSID+"2";
    public final static String BY_NAME                  = CLASSID+"3";
    public final static String ENCODING                 = CLASSID+"4";
    public final static String REVERSED                 = CLASSID+"5";
    public final static String NORMAL                   = CLASSID+"6";
    public final static String PERSISTENCE              = CLASSID+"7";
    public final static String YES                      = CLASSID+"8";
    public final static String NO                       = CLASSID+"9";
    public final static String EXPIRE                   = CLASSID+"A";
    public final static String NEVER                    = CLASSID+"B";
    public final static String IN_SECONDS               = CLASSID+"C";

    //PUBSUB ATTR
    public final static String PUBSUB_OPTIONS           = CLASSID+"D";
    public final static String PUBLISH                  = CLASSID+"E";
    public final static String SUBSCRIBE                = CLASSID+"F";
    public final static String UNSUBSCRIBE              = CLASSID+"G";
    public final static String NONE                     = CLASSID+"H";
    public final static String PUBSUB_SUBJECT           = CLASSID+"I";
    public final static String MESSAGE_NAME             = CLASSID+"J";

    public final static String CODEPAGE                 = CLASSID+"K";
    public final static String FEEDBACK                 = CLASSID+"L";
    public final static String PRIORITY                 = CLASSID+"M";
    public final static String FORMAT_BY_NAME           = CLASSID+"N";

    public final static String FOREVER                  = CLASSID+"O";

    /**
     * Error text is assembled as ERROR_START + field name + ERROR_FINISH in validateInput.
     */
    public final static String ERROR_START              = CLASSID+"P";
    public final static String ERROR_FINISH             = CLASSID+"Q";

    public final static String FORMAT_TIP               = CLASSID+"R";
    public final static String ENCODING_TIP             = CLASSID+"S";
    public final static String PERSISTENCE_TIP          = CLASSID+"T";
    public final static String EXPIRE_TIP               = CLASSID+"U";
    public final static String PUBSUB_OPTIONS_TIP       = CLASSID+"V";
    public final static String PUBSUB_SUBJECT_TIP       = CLASSID+"W";
    public final static String MESSAGE_NAME_TIP         = CLASSID+"X";
    public final static String CODEPAGE_TIP             = CLASSID+"Y";
    public final static String FEEDBACK_TIP             = CLASSID+"Z";
    /**
     * After Z the suffixes go on as "10" to "16". A new key must take a suffix not used above, or
     * two constants would resolve to the same resource.
     */
    public final static String PRIORITY_TIP             = CLASSID+"10";
    public final static String PUBSUB_STYLE             = CLASSID+"11";
    public final static String PUBSUB_STYLE_TIP         = CLASSID+"12";
    public final static String PUBSUB_STYLE_NONE        = CLASSID+"13";
    public final static String PUBSUB_STYLE_MQSERIES    = CLASSID+"14";
    public final static String PUBSUB_STYLE_TIB         = CLASSID+"15";
    public final static String PUBSUB_STYLE_ROMA        = CLASSID+"16";


    ///////////
    // Trace
    ///////////
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxProfilePutMsgOverrideTab");

    /////////////////////////////////////
    // Panels to make up the GUI
    /////////////////////////////////////
    private kbxPanel _panelOptions              = null;

    /**
     * Format widgets: one radio group chooses between no format, a number typed into
     * _intFormatByNumber, or a name picked in _comboFormatByName.
     */
    private kbxPanel _panelFormat               = null;
    private kbxRadioButton _radioFormatNull         = null;
    private kbxRadioButton _radioFormatByNumber     = null;
    private kbxRadioButton _radioFormatByName       = null;
    private kbxIntField    _intFormatByNumber       = null;
    private kbxComboBox    _comboFormatByName       = null;

    /**
     * Encoding widgets follow the format pattern, but the by-name combo holds just two fixed
     * items, and their indexes 0 and 1 are the stored encoding values.
     */
    private kbxPanel _panelEncoding             = null;
    private kbxRadioButton _radioEncodingNull       = null;
    private kbxRadioButton _radioEncodingByNumber   = null;
    private kbxRadioButton _radioEncodingByName     = null;
    private kbxIntField    _intEncodingByNumber     = null;
    private kbxComboBox    _comboEncodingByName     = null;

    /**
     * Persistence has no input field. Its three radios map to the strings "Yes" and "No" or to a
     * null attribute.
     */
    private kbxPanel _panelPersistence          = null;
    private kbxRadioButton _radioPersistenceNull    = null;
    private kbxRadioButton _radioPersistenceYes     = null;
    private kbxRadioButton _radioPersistenceNo      = null;

    /**
     * Expiry choices: a null attribute, "never" (the attribute's negative-one flag) or a count of
     * seconds typed into _intExpireSeconds.
     */
    private kbxPanel _panelExpire               = null;
    private kbxRadioButton _radioExpireNull         = null;
    private kbxRadioButton _radioExpireNever        = null;
    private kbxRadioButton _radioExpireSeconds      = null;
    private kbxIntField    _intExpireSeconds        = null;

    /**
     * Publish/subscribe widgets are always editable. No radio or check box gates them in
     * actionPerformed.
     */
    private kbxPanel _panelPubSub               = null;
    private kbxLabel _labelPubSubOpts           = null;
    private kbxComboBox    _comboPubSubOpts         = null;
    private kbxLabel _labelPubSubSubject        = null;
    private kbxTextField   _textPubSubSubject       = null;
    private kbxLabel _labelPubSubStyle          = null;
    private kbxComboBox    _comboPubSubStyle        = null;
    private kbxLabel _labelMsgName              = null;
    private kbxTextField   _textMsgName             = null;

    /**
     * Each check box gates the field beside it. An unchecked box makes the getter mark the
     * attribute null, and a checked one makes it parse the field.
     */
    private kbxPanel _panelCheckBoxes           = null;
    private kbxCheckBox _cbCodepage                 = null;
    private kbxIntField    _intCodepage             = null;
    private kbxCheckBox _cbFeedback                 = null;
    private kbxIntField    _intFeedback             = null;
    private kbxCheckBox _cbPriority                 = null;
    private kbxSpinner  _spinPriority               = null;

    /**
     * Builds every sub-panel in turn, then arranges them on _panelOptions. The constructor picks
     * the initial radio selections but never calls setEnabled on the inputs; their enabled state
     * changes only through actionPerformed and the set* methods.
     */
    public kbxProfilePutMsgOverrideTab( kbxBaseTabDialog dlg,
                                        JTabbedPane      pane ) {
        super(dlg, pane);
        m_oRas.Entry("kbxProfilePutMsgOverrideTab()");

        _panelFormat = new kbxPanel(new GridBagLayout());

        _panelFormat.setToolTipText(kbxResources.getString(FORMAT_TIP));
        _panelFormat.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(FORMAT)));
        _radioFormatNull = new kbxRadioButton(kbxResources.getString(NULL));
        // Null is the starting format choice until setFormat replaces it.
        _radioFormatNull.setSelected(true);
        _radioFormatNull.addActionListener(this);

        _radioFormatByNumber = new kbxRadioButton(kbxResources.getString(BY_NUMBER));
        _radioFormatByNumber.setSelected(false);
        _radioFormatByNumber.addActionListener(this);

        _intFormatByNumber = new kbxIntField();
        _intFormatByNumber.setPreferredSize(new Dimension(178, 19));

        _radioFormatByName = new kbxRadioButton(kbxResources.getString(BY_NAME));
        _radioFormatByName.setSelected(false);
        _radioFormatByName.addActionListener(this);

        // The format-name combo starts empty. setFormatName fills it from the name attribute's
        // valid values.
        _comboFormatByName = new kbxComboBox(kbxResources.getString(FORMAT),
                                                             "kbxErrMsg242");
        //Set combo box name
        _comboFormatByName.setName("kbxProfilePutMsgOverrideTab._comboFormatByName");
        _comboFormatByName.setPreferredSize(new Dimension(178, 19));

        ///////////////////////////////////////
        // We only want 1 radio button selected
        ///////////////////////////////////////
        ButtonGroup radioFormatGroup = new ButtonGroup();
        // The ButtonGroup enforces that selecting one format radio clears the other two. The set*
        // methods still clear all three explicitly before choosing.
        radioFormatGroup.add(_radioFormatNull);
        radioFormatGroup.add(_radioFormatByNumber);
        radioFormatGroup.add(_radioFormatByName);

        // One constraints object is reused for every add call in the constructor. GridBagLayout
        // keeps its own copy of the constraints on each add, so later edits do not move components
        // already added, but every field stays as last set, so each section resets them all first.
        GridBagConstraints   Country_constraints = new GridBagConstraints();
        Country_constraints.anchor  = GridBagConstraints.WEST;
        Country_constraints.fill    = GridBagConstraints.HORIZONTAL;
        Country_constraints.insets  = new Insets(0, 5, 0, 0);
        Country_constraints.gridx   = 0;
        Country_constraints.gridy   = 0;
        Country_constraints.gridwidth  = 1;
        Country_constraints.gridheight = 1;
        Country_constraints.weightx    = 0;
        Country_constraints.weighty    = 0;


        // Radios go in column 0 and the matching input sits in column 1 of the same row: number on
        // row 1, name on row 2.
        _panelFormat.add(_radioFormatNull, Country_constraints);
        Country_constraints.gridx = 0;
        Country_constraints.gridy = 1;
        _panelFormat.add(_radioFormatByNumber, Country_constraints);
        Country_constraints.gridx = 1;
        Country_constraints.gridy = 1;
        _panelFormat.add(_intFormatByNumber, Country_constraints);
        Country_constraints.gridx = 0;
        Country_constraints.gridy = 2;
        _panelFormat.add(_radioFormatByName, Country_constraints);
        Country_constraints.gridx = 1;
        Country_constraints.gridy = 2;
        _panelFormat.add(_comboFormatByName, Country_constraints);



        _panelEncoding = new kbxPanel(new GridBagLayout());

        _panelEncoding.setToolTipText(kbxResources.getString(ENCODING_TIP));
        _panelEncoding.setBorder(BorderFactory.createTitledBorder(
                                kbxResources.getString(ENCODING)));
        _radioEncodingNull = new kbxRadioButton(kbxResources.getString(NULL));
        _radioEncodingNull.setSelected(true);
        _radioEncodingNull.addActionListener(this);

        _radioEncodingByNumber = new kbxRadioButton(kbxResources.getString(BY_NUMBER));
        _radioEncodingByNumber.setSelected(false);
        _radioEncodingByNumber.addActionListener(this);

        _intEncodingByNumber = new kbxIntField();
        _intEncodingByNumber.setPreferredSize(new Dimension(178, 19));

        _radioEncodingByName = new kbxRadioButton(kbxResources.getString(BY_NAME));
        _radioEncodingByName.setSelected(false);
        _radioEncodingByName.addActionListener(this);

        // The order of these two items is part of the data. NORMAL is index 0 and REVERSED is
        // index 1, and setEncoding and getEncoding use the index as the encoding value, so
        // swapping them would swap the stored values.
        _comboEncodingByName = new kbxComboBox();
        _comboEncodingByName.setPreferredSize(new Dimension(178, 19));
        _comboEncodingByName.addItem(kbxResources.getString(NORMAL));
        _comboEncodingByName.addItem(kbxResources.getString(REVERSED));

        ///////////////////////////////////////
        // We only want 1 radio button selected
        ///////////////////////////////////////
        ButtonGroup   radioEncodingGroup = new ButtonGroup();
        radioEncodingGroup.add(_radioEncodingNull);
        radioEncodingGroup.add(_radioEncodingByNumber);
        radioEncodingGroup.add(_radioEncodingByName);

        // Resets every constraint field, since the format section left gridx 1 and gridy 2 behind.
        Country_constraints.anchor  = GridBagConstraints.WEST;
        Country_constraints.fill    = GridBagConstraints.HORIZONTAL;
        Country_constraints.insets  = new Insets(0, 5, 0, 0);
        Country_constraints.gridx   = 0;
        Country_constraints.gridy   = 0;
        Country_constraints.gridwidth  = 1;
        Country_constraints.gridheight = 1;
        Country_constraints.weightx    = 0;
        Country_constraints.weighty    = 0;


        _panelEncoding.add(_radioEncodingNull, Country_constraints);
        Country_constraints.gridx = 0;
        Country_constraints.gridy = 1;
        _panelEncoding.add(_radioEncodingByNumber, Country_constraints);
        Country_constraints.gridx = 1;
        Country_constraints.gridy = 1;
        _panelEncoding.add(_intEncodingByNumber, Country_constraints);
        Country_constraints.gridx = 0;
        Country_constraints.gridy = 2;
        _panelEncoding.add(_radioEncodingByName, Country_constraints);
        Country_constraints.gridx = 1;
        Country_constraints.gridy = 2;
        _panelEncoding.add(_comboEncodingByName, Country_constraints);


        ///////////////////////////////////////
        // Yes, No, Null Radio Buttons
        ///////////////////////////////////////
        _panelPersistence = new kbxPanel(new GridBagLayout());

        _panelPersistence.setToolTipText(kbxResources.getString(PERSISTENCE_TIP));
        _panelPersistence.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(PERSISTENCE)));
        _radioPersistenceNull = new kbxRadioButton( kbxResources.getString(NULL));
        _radioPersistenceNull.setSelected(false);
        _radioPersistenceNull.addActionListener(this);

        _radioPersistenceYes = new kbxRadioButton( kbxResources.getString(YES));
        // Unlike the other groups, persistence starts on Yes rather than Null.
        _radioPersistenceYes.setSelected(true);
        _radioPersistenceYes.addActionListener(this);

        _radioPersistenceNo = new kbxRadioButton( kbxResources.getString(NO));
        _radioPersistenceNo.setSelected(false);
        _radioPersistenceNo.addActionListener(this);

        ///////////////////////////////////////
        // We only want 1 radio button selected
        ///////////////////////////////////////
        ButtonGroup   radioPersistenceGroup = new ButtonGroup();
        radioPersistenceGroup.add(_radioPersistenceNull);
        radioPersistenceGroup.add(_radioPersistenceYes);
        radioPersistenceGroup.add(_radioPersistenceNo);

        // Insets specifies external padding parameters
        Country_constraints.anchor  = GridBagConstraints.WEST;
        Country_constraints.fill    = GridBagConstraints.HORIZONTAL;
        Country_constraints.insets  = new Insets(0, 5, 0, 0);

        // This sets the location of this component
        Country_constraints.gridx   = 0;
        Country_constraints.gridy   = 0;

        // gridwidth and gridheight describe how many columns
        // or rows this component is going to display
        Country_constraints.gridwidth  = 1;
        Country_constraints.gridheight = 1;

        // weightx and weighty control how a component should 
        // be resized if the container is larger than the preferred size 
        // of the GridBagLayout.
        // Where 0 can be thought of meaning "nothing extra" and
        // anything else says there is extra space to fill with this size.
        Country_constraints.weightx    = 1;
        // weightx stays 1 only for this panel. The expire section below sets it back to 0.
        Country_constraints.weighty    = 0;

        // Add to panel and it figures out the preferred size
        _panelPersistence.add(_radioPersistenceNull, Country_constraints);
        Country_constraints.gridx = 0;
        Country_constraints.gridy = 1;
        _panelPersistence.add(_radioPersistenceYes, Country_constraints);
        Country_constraints.gridx = 0;
        Country_constraints.gridy = 2;
        _panelPersistence.add(_radioPersistenceNo, Country_constraints);


        ///////////////////////////////////////
        // Null, Never, In Seconds
        ///////////////////////////////////////
        _panelExpire = new kbxPanel(new GridBagLayout());

        _panelExpire.setToolTipText(kbxResources.getString(EXPIRE_TIP));
        _panelExpire.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(EXPIRE)));

        _radioExpireNull = new kbxRadioButton( kbxResources.getString(NULL));
        _radioExpireNull.setSelected(true);
        _radioExpireNull.addActionListener(this);

        _radioExpireNever = new kbxRadioButton( kbxResources.getString(NEVER));
        _radioExpireNever.setSelected(false);
        _radioExpireNever.addActionListener(this);

        _radioExpireSeconds = new kbxRadioButton( kbxResources.getString(IN_SECONDS));
        _radioExpireSeconds.setSelected(false);
        _radioExpireSeconds.addActionListener(this);

        _intExpireSeconds = new kbxIntField();
        // Narrower than the other number fields (70 instead of 178 pixels), and it spans two
        // columns once added.
        _intExpireSeconds.setPreferredSize(new Dimension(70, 19));
        

        ///////////////////////////////////////
        // We only want 1 radio button selected
        ///////////////////////////////////////
        ButtonGroup   flagButtons = new ButtonGroup();
        flagButtons.add(_radioExpireNull);
        flagButtons.add(_radioExpireNever);
        flagButtons.add(_radioExpireSeconds);

        Country_constraints.anchor  = GridBagConstraints.WEST;
        Country_constraints.fill    = GridBagConstraints.HORIZONTAL;
        Country_constraints.insets  = new Insets(0, 5, 0, 0);
        Country_constraints.gridx   = 0;
        Country_constraints.gridy   = 0;
        Country_constraints.gridwidth  = 1;
        Country_constraints.gridheight = 1;
        Country_constraints.weightx    = 0;
        Country_constraints.weighty    = 0;

        _panelExpire.add(_radioExpireNull, Country_constraints);

        Country_constraints.gridx = 0;
        Country_constraints.gridy = 1;
        _panelExpire.add(_radioExpireNever, Country_constraints);

        Country_constraints.gridx = 0;
        Country_constraints.gridy = 2;
        _panelExpire.add(_radioExpireSeconds, Country_constraints);

        Country_constraints.gridx = 1;
        Country_constraints.gridy = 2;
        // gridwidth 2 lingers in the shared constraints until the publish/subscribe section sets
        // it back to 1.
        Country_constraints.gridwidth = 2;
        _panelExpire.add(_intExpireSeconds, Country_constraints);


        _panelPubSub = new kbxPanel(new GridBagLayout());

        _panelExpire.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(EXPIRE)));


        _labelPubSubOpts = new kbxLabel(kbxResources.getString(PUBSUB_OPTIONS));

        // Left empty here. setPubSubOpts fills it and chooses the selection.
        _comboPubSubOpts = new kbxComboBox();
        _comboPubSubOpts.setToolTipText(kbxResources.getString(PUBSUB_OPTIONS_TIP));
        _comboPubSubOpts.setPreferredSize(new Dimension(178, 19));

        _labelPubSubSubject = new kbxLabel(kbxResources.getString(PUBSUB_SUBJECT));

        _textPubSubSubject = new kbxTextField();
        _textPubSubSubject.setToolTipText(kbxResources.getString(PUBSUB_SUBJECT_TIP));
        _textPubSubSubject.setPreferredSize(new Dimension(178, 19));

        _labelPubSubStyle = new kbxLabel(kbxResources.getString(PUBSUB_STYLE));

        _comboPubSubStyle = new kbxComboBox();
        _comboPubSubStyle.setToolTipText(kbxResources.getString(PUBSUB_STYLE_TIP));
        _comboPubSubStyle.setPreferredSize(new Dimension(178, 19));

        // These four entries show only until setPubSubStyle runs, which removes all items and
        // substitutes the attribute's valid values.
        _comboPubSubStyle.addItem(kbxResources.getString(PUBSUB_STYLE_NONE));
        _comboPubSubStyle.addItem(kbxResources.getString(PUBSUB_STYLE_MQSERIES));
        _comboPubSubStyle.addItem(kbxResources.getString(PUBSUB_STYLE_TIB));
        _comboPubSubStyle.addItem(kbxResources.getString(PUBSUB_STYLE_ROMA));

        _labelMsgName = new kbxLabel(kbxResources.getString(MESSAGE_NAME));

        _textMsgName = new kbxTextField();
        _textMsgName.setToolTipText(kbxResources.getString(MESSAGE_NAME_TIP));
        _textMsgName.setPreferredSize(new Dimension(178, 19));

        Country_constraints.anchor  = GridBagConstraints.WEST;
        Country_constraints.fill    = GridBagConstraints.HORIZONTAL;
        // The bottom inset of 10 spaces out the label-and-field rows in this panel and in the
        // check-box panel.
        Country_constraints.insets  = new Insets(0, 5, 10, 0);
        Country_constraints.gridx   = 0;
        Country_constraints.gridy   = 0;
        Country_constraints.gridwidth  = 1;
        Country_constraints.gridheight = 1;
        Country_constraints.weightx    = 0;
        Country_constraints.weighty    = 0;

        _panelPubSub.add(_labelPubSubOpts, Country_constraints);

        // Anchors alternate WEST for labels in column 0 and EAST for inputs in column 1. Each row
        // therefore sets the anchor again before adding.
        Country_constraints.anchor  = GridBagConstraints.EAST;
        Country_constraints.gridx = 1;
        Country_constraints.gridy = 0;
        _panelPubSub.add(_comboPubSubOpts, Country_constraints);


        Country_constraints.anchor  = GridBagConstraints.WEST;
        Country_constraints.gridx = 0;
        Country_constraints.gridy = 1;
        _panelPubSub.add(_labelPubSubSubject, Country_constraints);

        Country_constraints.anchor  = GridBagConstraints.EAST;
        Country_constraints.gridx = 1;
        Country_constraints.gridy = 1;
        _panelPubSub.add(_textPubSubSubject, Country_constraints);


        Country_constraints.anchor  = GridBagConstraints.WEST;
        Country_constraints.gridx = 0;
        Country_constraints.gridy = 2;
        _panelPubSub.add(_labelPubSubStyle, Country_constraints);

        Country_constraints.anchor  = GridBagConstraints.EAST;
        Country_constraints.gridx = 1;
        Country_constraints.gridy = 2;
        _panelPubSub.add(_comboPubSubStyle, Country_constraints);


        Country_constraints.anchor  = GridBagConstraints.WEST;
        Country_constraints.gridx = 0;
        Country_constraints.gridy = 3;
        _panelPubSub.add(_labelMsgName, Country_constraints);

        Country_constraints.anchor  = GridBagConstraints.EAST;
        Country_constraints.gridx = 1;
        Country_constraints.gridy = 3;
        _panelPubSub.add(_textMsgName, Country_constraints);



        ///////////////////////////////////////
        // CheckBoxes
        ///////////////////////////////////////
        _panelCheckBoxes = new kbxPanel(new GridBagLayout());

        _cbCodepage = new kbxCheckBox(kbxResources.getString(CODEPAGE));
        _cbCodepage.setToolTipText(kbxResources.getString(CODEPAGE_TIP));
        _cbCodepage.setName("_cbCodePage");
        _cbCodepage.setSelected(false);
        _cbCodepage.addActionListener(this);

        _intCodepage = new kbxIntField();
        _intCodepage.setToolTipText(kbxResources.getString(CODEPAGE_TIP));
        _intCodepage.setPreferredSize(new Dimension(70, 19));

        _cbFeedback = new kbxCheckBox(kbxResources.getString(FEEDBACK));
        _cbFeedback.setToolTipText(kbxResources.getString(FEEDBACK_TIP));
        _cbFeedback.setName("_cbFeedback");
        _cbFeedback.setSelected(false);
        _cbFeedback.addActionListener(this);

        _intFeedback = new kbxIntField();
        _intFeedback.setToolTipText(kbxResources.getString(FEEDBACK_TIP));
        _intFeedback.setPreferredSize(new Dimension(70, 19));

        _cbPriority = new kbxCheckBox(kbxResources.getString(PRIORITY));
        _cbPriority.setToolTipText(kbxResources.getString(PRIORITY_TIP));
        _cbPriority.setName("_cbPriority");
        _cbPriority.setSelected(false);
        _cbPriority.addActionListener(this);

        _spinPriority = new kbxSpinner();
        _spinPriority.setToolTipText(kbxResources.getString(PRIORITY_TIP));
        // The spinner starts with empty text. actionPerformed writes "0" into it when priority is
        // checked and the value reads 0.
        _spinPriority.setText("");
        _spinPriority.setMax(9); /* can only be 1 digit */


        Country_constraints.anchor  = GridBagConstraints.WEST;
        Country_constraints.fill    = GridBagConstraints.HORIZONTAL;
        Country_constraints.insets  = new Insets(0, 5, 10, 0);
        Country_constraints.gridx   = 0;
        Country_constraints.gridy   = 0;
        Country_constraints.gridwidth  = 1;
        Country_constraints.gridheight = 1;

        Country_constraints.weightx    = 0;
        Country_constraints.weighty    = 0;

        _panelCheckBoxes.add(_cbCodepage, Country_constraints);

        Country_constraints.gridx = 1;
        Country_constraints.gridy = 0;
        _panelCheckBoxes.add(_intCodepage, Country_constraints);

        Country_constraints.gridx = 0;
        Country_constraints.gridy = 1;
        _panelCheckBoxes.add(_cbFeedback, Country_constraints);

        Country_constraints.gridx = 1;
        Country_constraints.gridy = 1;
        _panelCheckBoxes.add(_intFeedback, Country_constraints);

        Country_constraints.gridx = 0;
        Country_constraints.gridy = 2;
        _panelCheckBoxes.add(_cbPriority, Country_constraints);

        Country_constraints.gridx = 1;
        Country_constraints.gridy = 2;
        // Lets the spinner span two columns. The outer section resets gridwidth to 1.
        Country_constraints.gridwidth = 2;
        _panelCheckBoxes.add(_spinPriority, Country_constraints);


        /////////////////////
        // Finalize GUI
        /////////////////////
        _panelOptions = new kbxPanel(new GridBagLayout());

        // Outer grid: column 0 holds format, encoding and publish/subscribe, and column 1 holds
        // persistence, expire and the check boxes, on rows 0 to 2.
        Country_constraints.anchor  = GridBagConstraints.EAST;
        Country_constraints.fill    = GridBagConstraints.HORIZONTAL;
        Country_constraints.insets  = new Insets(5, 5, 15, 5);
        Country_constraints.gridx   = 0;
        Country_constraints.gridy   = 0;
        Country_constraints.gridwidth  = 1;
        Country_constraints.gridheight = 1;
        Country_constraints.weightx    = 0;
        Country_constraints.weighty    = 0;

        _panelOptions.add(_panelFormat, Country_constraints);

        Country_constraints.gridx = 1;
        Country_constraints.gridy = 0;
        _panelOptions.add(_panelPersistence, Country_constraints);

        Country_constraints.gridx = 0;
        Country_constraints.gridy = 1;
        _panelOptions.add(_panelEncoding, Country_constraints);

        Country_constraints.gridx = 1;
        Country_constraints.gridy = 1;
        _panelOptions.add(_panelExpire, Country_constraints);

        Country_constraints.gridx = 0;
        Country_constraints.gridy = 2;
        _panelOptions.add(_panelPubSub, Country_constraints);

        Country_constraints.gridx = 1;
        Country_constraints.gridy = 2;
        _panelOptions.add(_panelCheckBoxes, Country_constraints);



        setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 15));  
        // Set layout and add panels to dialog
        setLayout(new BorderLayout());
        // With the BorderLayout set just above, the "Center" name makes _panelOptions take all the
        // tab's space inside the 15-pixel side borders.
        add("Center", _panelOptions);

        m_oRas.ExitVoid("kbxProfilePutMsgOverrideTab()");
    }

    /**
     * Enables or disables the inputs tied to whichever button fired. The else-if chain matches
     * each source to one branch at most, and events from other sources do nothing.
     */
    public void actionPerformed(ActionEvent e) {
        m_oRas.Entry("actionPerformed()");

        // For Format
        if( e.getSource() == _radioFormatNull ) {
            _intFormatByNumber.setEnabled(false);
            _comboFormatByName.setEnabled(false);
        }
        else if( e.getSource() == _radioFormatByNumber ) {
            _intFormatByNumber.setEnabled(true);
            _comboFormatByName.setEnabled(false);
        }
        else if( e.getSource() == _radioFormatByName) {
            _intFormatByNumber.setEnabled(false);
            _comboFormatByName.setEnabled(true);
        }
        //For Encoding
        else if( e.getSource() == _radioEncodingNull ) {
            _intEncodingByNumber.setEnabled(false);
            _comboEncodingByName.setEnabled(false);
        }
        else if( e.getSource() == _radioEncodingByNumber ) {
            _intEncodingByNumber.setEnabled(true);
            _comboEncodingByName.setEnabled(false);
        }
        else if( e.getSource() == _radioEncodingByName) {
            _intEncodingByNumber.setEnabled(false);
            _comboEncodingByName.setEnabled(true);
        }
        else if( e.getSource() == _radioExpireNull ) {
            // Null and Never both disable the seconds field, because neither reads it back in
            // getExpire.
            _intExpireSeconds.setEnabled(false);
        }
        else if( e.getSource() == _radioExpireNever ) {
            _intExpireSeconds.setEnabled(false);
        }
        else if( e.getSource() == _radioExpireSeconds) {
            _intExpireSeconds.setEnabled(true);
        }
        //For Codepages
        else if( e.getSource() == _cbCodepage ) {
            // A check box event can be a check or an uncheck, so the field's enabled state copies
            // the box's current state rather than being set to true.
            _intCodepage.setEnabled(_cbCodepage.isSelected());
        }
        else if( e.getSource() == _cbFeedback) {
            _intFeedback.setEnabled(_cbFeedback.isSelected());
        }
        else if( e.getSource() == _cbPriority) {
            _spinPriority.setEnabled(_cbPriority.isSelected());
            // When the spinner reports 0, its text is set to the digit "0" so the field shows an
            // explicit value, such as after the constructor left it blank.
            if (_spinPriority.getValue() == 0)
                _spinPriority.setText("0");
        }
        m_oRas.ExitVoid("actionPerformed()");
    }

    /**
     * Shows a format taken from two attributes: fmt holds a number, or the negative-one flag
     * meaning "by name", and name holds the format name.
     */
    public void setFormat( kbxNegativeOneFlagAttr  fmt,
                           kbxCommonNameAttribute  name ) {
        m_oRas.Entry("setFormat()");

        // Runs first, so the combo is filled and its selection taken from name before any branch
        // below marks name null.
        setFormatName(name);

        // Always clear all before setting one
        _radioFormatNull.setSelected(false);
        _radioFormatByNumber.setSelected(false);
        _radioFormatByName.setSelected(false);
        _intFormatByNumber.setEnabled(false);
        _comboFormatByName.setEnabled(false);
        // The negative-one test comes before the null test, so a -1 format always shows as "by
        // name". The name attribute is then marked null in this branch.
        if( fmt.isNegativeOne() ) {
            _radioFormatByName.setSelected(true);
            _comboFormatByName.setEnabled(true);
            ((kbxLDAPAttribute)name).setNull(true);
        }
        else if( ((kbxLDAPAttribute)fmt).isNull() ) {
            // A null fmt means no override. The number field and combo stay disabled from the
            // clearing steps above.
            _radioFormatNull.setSelected(true);
            ((kbxLDAPAttribute)name).setNull(true);
        }
        else {
            _radioFormatByNumber.setSelected(true);
            _intFormatByNumber.setEnabled(true);
            // Any other value, for example 273, selects "by number" and shows "273" in the number
            // field.
            _intFormatByNumber.setText(Integer.toString(((kbxIntAttribute)fmt).getInt()));
        }

        m_oRas.ExitVoid("setFormat()");
    }

    /**
     * Reverse of setFormat. "By name" stores -1 in fmt plus the combo text in name, and "by
     * number" parses the field into fmt and nulls name. If no radio is selected, neither attribute
     * is written.
     */
    public void getFormat( kbxNegativeOneFlagAttr  fmt,
                           kbxCommonNameAttribute  name ) {
        m_oRas.Entry("getFormat()");

        // Null choice: both attributes become null, so a leftover name is not saved with a null
        // format.
        if( _radioFormatNull.isSelected() ) {
            ((kbxLDAPAttribute)fmt).setNull(true);
            ((kbxLDAPAttribute)name).setNull(true);
        }
        else if( _radioFormatByName.isSelected() ) {
            ((kbxIntAttribute)fmt).setInt(-1);
            // fmt is set to -1 before the name is read. If the combo has no selection,
            // getFormatName nulls the name while fmt still holds -1.
            getFormatName(name);
        }
        else if( _radioFormatByNumber.isSelected() ) {
            ((kbxIntAttribute)fmt).setInt(Integer.valueOf(_intFormatByNumber.getText()).intValue());
            ((kbxLDAPAttribute)name).setNull(true);
        }

        m_oRas.ExitVoid("getFormat()");
    }

    /**
     * A selected index of -1 means no item is chosen, and the name attribute is then marked null
     * instead of receiving a string.
     */
    public void getFormatName( kbxCommonNameAttribute  name ) {
        m_oRas.Entry("getFormatName()");

        if( _comboFormatByName.getSelectedIndex() >= 0 )
            ((kbxStringAttribute)name).setString( (String) _comboFormatByName.getSelectedItem() );
        else
            ((kbxLDAPAttribute)name).setNull(true);

        m_oRas.ExitVoid("getFormatName()");
    }
    
    /**
     * Adds the name attribute's valid values to the format combo, then selects the attribute's
     * current string if it is not blank.
     */
    public void setFormatName( kbxCommonNameAttribute  name ) {
        m_oRas.Entry("setFormatName()");

        try {
            // getValidValues may throw kbxLDAPexception. The catch below only traces it, leaving
            // the combo with whatever items it already had.
            String[] theOptions = name.getValidValues();
            for (int i = 0; i < theOptions.length; i++ ) {
                _comboFormatByName.addItem(theOptions[i]);
            }
        }
        catch (kbxLDAPexception e) {
            // The trace carries the message twice, once followed by getApiMessage(false) and once
            // followed by getApiMessage(true).
            m_oRas.PrintExceptionString(e.getMessage() + "\n" +
                                        e.getApiMessage(false) +
                                        e.getMessage() + "\n" +
                                        e.getApiMessage(true) );

        }
        // A null, empty or all-space name leaves the combo selection as it was.
        if( ! kbxStringEdits.isStringNullOrSpace(((kbxStringAttribute)name).getString()) )
            _comboFormatByName.setSelectedItem(((kbxStringAttribute)name).getString());
        
        m_oRas.ExitVoid("setFormatName()");
    }


    /**
     * Chooses a radio from the encoding value: null gives Null, 0 or 1 gives "by name" with that
     * combo index, and anything else gives "by number" with the value as text.
     */
    public void setEncoding( kbxIntAttribute  enc ) {
        m_oRas.Entry("setEncoding()");

        // Always clear all before setting one
        _radioEncodingNull.setSelected(false);
        _radioEncodingByNumber.setSelected(false);
        _radioEncodingByName.setSelected(false);
        _intEncodingByNumber.setEnabled(false);
        _comboEncodingByName.setEnabled(false);
        if( ((kbxLDAPAttribute)enc).isNull() ) {
            _radioEncodingNull.setSelected(true);
        }
        else if( enc.getInt() == 0 || enc.getInt() == 1 ) {
            _radioEncodingByName.setSelected(true);
            _comboEncodingByName.setEnabled(true);
            // Example: an encoding of 1 selects index 1, the REVERSED item. An encoding of 2 falls
            // through to the number branch below.
            _comboEncodingByName.setSelectedIndex(enc.getInt());
        }
        else {
            // Values outside 0 and 1, for example 546, are shown as plain text in the number
            // field.
            _radioEncodingByNumber.setSelected(true);
            _intEncodingByNumber.setEnabled(true);
            _intEncodingByNumber.setText(Integer.toString(enc.getInt()));
        }

        m_oRas.ExitVoid("setEncoding()");
    }

    /**
     * Writes the encoding back. "By name" stores the combo index (0 or 1), and "by number" parses
     * the text field. If no radio is selected, enc is left unchanged.
     */
    public void getEncoding( kbxIntAttribute  enc ) {
        m_oRas.Entry("getEncoding()");

        if( _radioEncodingByName.isSelected() ) {
            // If the combo had no selection, getSelectedIndex returns -1 and that is what gets
            // stored. validateInput reports this case.
            enc.setInt( _comboEncodingByName.getSelectedIndex() );
        }
        else if( _radioEncodingByNumber.isSelected() ) {
            // Integer.valueOf throws NumberFormatException for empty or non-numeric text, so
            // validateInput should run first to report bad input.
            enc.setInt( Integer.valueOf(_intEncodingByNumber.getText()).intValue() );
        }
        else if( _radioEncodingNull.isSelected() ) {
            ((kbxLDAPAttribute)enc).setNull(true);
        }

        m_oRas.ExitVoid("getEncoding()");
    }

    /**
     * Maps the persistence string to a radio. The comparison is exact and case-sensitive, so any
     * string other than "Yes" or "No", including "yes", shows as Null.
     */
    public void setPersistence( kbxStringAttribute  persist ) {
        m_oRas.Entry("setPersistence()");

        // Always clear all before setting one
        _radioPersistenceNull.setSelected(false);
        _radioPersistenceYes.setSelected(false);
        _radioPersistenceNo.setSelected(false);

        // The literals here must match those written by getPersistence, or a saved value would
        // show as Null when read back.
        if( persist.getString().equals("Yes") )
            _radioPersistenceYes.setSelected(true);
        else if( persist.getString().equals("No") )
            _radioPersistenceNo.setSelected(true);
        else
            _radioPersistenceNull.setSelected(true);

        m_oRas.ExitVoid("setPersistence()");
    }

    /**
     * Writes "Yes" or "No" for those radios and marks the attribute null for the Null radio. With
     * no radio selected, the attribute is left as it was.
     */
    public void getPersistence( kbxStringAttribute  persist ) {
        m_oRas.Entry("getPersistence()");

        if( _radioPersistenceYes.isSelected() ) {
            persist.setString( "Yes" );
        }
        else if( _radioPersistenceNo.isSelected() ) {
            persist.setString( "No" );
        }
        else if( _radioPersistenceNull.isSelected() ) {
            ((kbxLDAPAttribute)persist).setNull(true);
        }

        m_oRas.ExitVoid("getPersistence()");
    }

    /**
     * Shows an expiry: the negative-one flag means Never, null means Null, and any other number
     * fills the seconds field.
     */
    public void setExpire( kbxNegativeOneFlagAttr  ex ) {
        m_oRas.Entry("setExpire()");

        // Always clear all before setting one
        _radioExpireNull.setSelected(false);
        _radioExpireNever.setSelected(false);
        _radioExpireSeconds.setSelected(false);
        _intExpireSeconds.setEnabled(false);

        // The negative-one test comes before the null test, as in setFormat.
        if( ex.isNegativeOne() ) {
            _radioExpireNever.setSelected(true);
        }
        else if( ((kbxLDAPAttribute)ex).isNull() ) {
            _radioExpireNull.setSelected(true);
        }
        else {
            // Example: an expiry of 300 selects "in seconds", enables the field and shows "300".
            _radioExpireSeconds.setSelected(true);
            _intExpireSeconds.setEnabled(true);
            _intExpireSeconds.setText(String.valueOf(((kbxIntAttribute)ex).getInt()));
        }

        m_oRas.ExitVoid("setExpire()");
    }

    /**
     * Never stores the negative-one flag through setNegativeOne. Seconds parses the field with
     * Integer.valueOf, which throws NumberFormatException on empty or non-numeric text.
     */
    public void getExpire( kbxNegativeOneFlagAttr  ex ) {
        m_oRas.Entry("getExpire()");

        if( _radioExpireNever.isSelected() ) {
            ex.setNegativeOne();
        }
        else if( _radioExpireSeconds.isSelected() ) {
            ((kbxIntAttribute)ex).setInt( Integer.valueOf(_intExpireSeconds.getText()).intValue() );
        }
        else if( _radioExpireNull.isSelected() ) {
            ((kbxLDAPAttribute)ex).setNull(true);
        }

        m_oRas.ExitVoid("getExpire()");
    }

    /**
     * A non-null codepage checks the box, enables the field and shows the number. A null one
     * clears the box and disables the field, leaving the old text in place.
     */
    public void setCodepage( kbxIntAttribute  cp ) {
        m_oRas.Entry("setCodepage()");

        if( ((kbxLDAPAttribute)cp).isNull() ) {
            _cbCodepage.setSelected(false);
            _intCodepage.setEnabled(false);
        }
        else {
            _cbCodepage.setSelected(true);
            _intCodepage.setEnabled(true);
            _intCodepage.setText(String.valueOf(cp.getInt()));
        }

        m_oRas.ExitVoid("setCodepage()");
    }

    /**
     * A checked box parses the field text into cp, throwing NumberFormatException on non-numeric
     * text. A clear box marks cp null whatever the field holds.
     */
    public void getCodepage( kbxIntAttribute  cp ) {
        m_oRas.Entry("getCodepage()");

        if( _cbCodepage.isSelected() )
            cp.setInt( Integer.valueOf(_intCodepage.getText()).intValue() );
        else
            ((kbxLDAPAttribute)cp).setNull(true);

        m_oRas.ExitVoid("getCodepage()");
    }

    /**
     * Same pattern as setCodepage: the check box reflects whether the feedback attribute is
     * non-null.
     */
    public void setFeedback( kbxIntAttribute  fbk ) {
        m_oRas.Entry("setFeedback()");

        if( ((kbxLDAPAttribute)fbk).isNull() ) {
            _cbFeedback.setSelected(false);
            _intFeedback.setEnabled(false);
        }
        else {
            _cbFeedback.setSelected(true);
            _intFeedback.setEnabled(true);
            _intFeedback.setText(String.valueOf(fbk.getInt()));
        }

        m_oRas.ExitVoid("setFeedback()");
    }

    /**
     * Same pattern as getCodepage: parse the field when checked, otherwise mark the attribute
     * null.
     */
    public void getFeedback( kbxIntAttribute  fbk ) {
        m_oRas.Entry("getFeedback()");

        if( _cbFeedback.isSelected() )    
            fbk.setInt( Integer.valueOf(_intFeedback.getText()).intValue() );
        else
            ((kbxLDAPAttribute)fbk).setNull(true);

        m_oRas.ExitVoid("getFeedback()");
    }

    /**
     * Same check-box pattern, but the value goes into the spinner, whose maximum was set to 9 in
     * the constructor.
     */
    public void setPriority( kbxIntAttribute  pr ) {
        m_oRas.Entry("setPriority()");

        if( ((kbxLDAPAttribute)pr).isNull() ) {
            _cbPriority.setSelected(false);
            _spinPriority.setEnabled(false);
        }
        else {
            _cbPriority.setSelected(true);
            _spinPriority.setEnabled(true);
            _spinPriority.setValue(pr.getInt());
        }

        m_oRas.ExitVoid("setPriority()");
    }

    /**
     * Reads the spinner value as an int, so no text parsing happens here. Unchecked means null.
     */
    public void getPriority( kbxIntAttribute  pr ) {
        m_oRas.Entry("getPriority()");

        if( _cbPriority.isSelected() )
            pr.setInt( _spinPriority.getValue() );
        else
            ((kbxLDAPAttribute)pr).setNull(true);

        m_oRas.ExitVoid("getPriority()");
    }

    /**
     * Runs each field check in turn and adds one localized message to errorList for each failure.
     * Each check applies only when its radio or check box is chosen, so a hidden bad value in an
     * unselected field is not reported.
     */
    public boolean validateInput(kbxValidationErrors errorList) {
        m_oRas.Entry("validateInput()");

        boolean    OkFlag=false, pOkFlag=false, cpOkFlag=true;
        String     name="";
        String     rangeMsg="";
        // The codepage bounds come from kbxProfilePutStanza, so this tab and that class share one
        // range.
        int        MIN_VALUE = kbxProfilePutStanza.iCODEPAGE_MIN;
        int        MAX_VALUE = kbxProfilePutStanza.iCODEPAGE_MAX;
        boolean    checkNull = false;

        String     invalidInput = "";

        // Only a negative priority is reported. The spinner's upper limit of 9 is set when it is
        // built.
        if ( _cbPriority.isSelected() &&
             _spinPriority.getValue() < 0 ) {
            name = kbxResources.getString(PRIORITY);
            errorList.addInvalid( "\n" +
                                  kbxResources.getString(ERROR_START) +
                                  name + kbxResources.getString(ERROR_FINISH) );
        }

        // validateField is the kbxIntField's own check, and feedback has no range test here.
        if ( _cbFeedback.isSelected() &&
             ! _intFeedback.validateField() ) {
            name = kbxResources.getString(FEEDBACK);
            errorList.addInvalid( "\n" +
                                  kbxResources.getString(ERROR_START) +
                                  name + kbxResources.getString(ERROR_FINISH) );
        }

        // The field must also be enabled, so a box checked without the matching event, with its
        // field still disabled, skips the range check.
        if ( _cbCodepage.isSelected() &&
             _intCodepage.isEnabled() ) {
            try {
                pOkFlag = true;
                // Computed before getInt so that, if the blank text makes getInt throw, the
                // finally block still knows the field was blank and can add the "cannot be null"
                // note.
                checkNull = kbxStringEdits.isStringNullOrSpace(_intCodepage.getText());
                // cpOkFlag records the range result. For example, with a range of 1 to 100, a
                // value of 0 or 101 sets it false.
                if (MIN_VALUE <= _intCodepage.getInt().intValue() &&
                    _intCodepage.getInt().intValue() <= MAX_VALUE)
                    cpOkFlag = true;
                else
                    cpOkFlag = false;
            }
            catch (NumberFormatException f) {
                // Unparseable text sets pOkFlag false while cpOkFlag stays true. Either flag being
                // false triggers the message below.
                pOkFlag = false;
            }
            finally {
               // The finally block runs after both the normal path and the caught
               // NumberFormatException, so both parse failures and range failures produce one
               // message.
               if( pOkFlag != true || cpOkFlag != true ) {
                    rangeMsg = " (Valid range: Min: " + MIN_VALUE + ", Max: " + MAX_VALUE + ")";
                    // A blank field also gets a note that a value is required
                    if (checkNull) {
                        // The message names the field through resource key "1PPtStz8", then adds
                        // the range and a line saying a value is required.
                        invalidInput = "\n" + kbxResources.getString("1PPtStz8") +
                                       rangeMsg + "\n" +
                                       kbxResources.getString("1PPtStz8") +
                                       " cannot be null - Enter a number from the above range";
                    }
                    else {
                        invalidInput = "\n" + kbxResources.getString("1PPtStz8") +
                                       rangeMsg;
                    }
                    errorList.addInvalid( invalidInput );
                }
            }
        }

        // Checked only when "in seconds" is chosen. The name in the message joins the EXPIRE and
        // IN_SECONDS labels with a space.
        if ( _radioExpireSeconds.isSelected() &&
             ! _intExpireSeconds.validateField() ) {
            name = kbxResources.getString(EXPIRE) + " " +
                   kbxResources.getString(IN_SECONDS);
            invalidInput = "\n" + kbxResources.getString(ERROR_START) +
                                   name + kbxResources.getString(ERROR_FINISH);
            errorList.addInvalid( invalidInput );
        }


        // The radio group allows only one of "by number" and "by name", so the else-if reports at
        // most one encoding problem.
        if( _radioEncodingByNumber.isSelected() &&
            ! _intEncodingByNumber.validateField() ) {
            name = kbxResources.getString(ENCODING) + " " +
                   kbxResources.getString(BY_NUMBER);
            errorList.addInvalid( "\n" +
                                  kbxResources.getString(ERROR_START) +
                                  name + kbxResources.getString(ERROR_FINISH) );
        }
        else if( _radioEncodingByName.isSelected() && 
                 _comboEncodingByName.getSelectedIndex() < 0 ) {
            name = kbxResources.getString(ENCODING) + " " +
                   kbxResources.getString(BY_NAME);
            errorList.addInvalid( "\n" +
                                  kbxResources.getString(ERROR_START) +
                                  name + kbxResources.getString(ERROR_FINISH) );
        }

        // Format uses the same number-or-name checks as encoding. Here a name selection index
        // below 0 means the combo was left with no selection.
        if( _radioFormatByNumber.isSelected() && 
            ! _intFormatByNumber.validateField() ) {
            name = kbxResources.getString(FORMAT) + " " +
                   kbxResources.getString(BY_NUMBER);
            errorList.addInvalid( "\n" +
                                  kbxResources.getString(ERROR_START) +
                                  name + kbxResources.getString(ERROR_FINISH) );
        }
        else if( _radioFormatByName.isSelected() &&
                 _comboFormatByName.getSelectedIndex() < 0 ) {
            name = kbxResources.getString(FORMAT) + " " +
                   kbxResources.getString(BY_NAME);
            errorList.addInvalid( "\n" +
                                  kbxResources.getString(ERROR_START) +
                                  name + kbxResources.getString(ERROR_FINISH) );
        }


        return m_oRas.ExitBoolean("validateInput()", OkFlag);
    }

    /**
     * Copies the attribute string into the text field as is, with no null or blank handling here.
     */
    public void setPubSubSubject(kbxStringAttribute pubSubSubject) {
        m_oRas.Entry("setPubSubSubject()");
        _textPubSubSubject.setText(pubSubSubject.getString());
        m_oRas.ExitVoid("setPubSubSubject()");
    }

    /**
     * Stores the text field contents unchanged, so an empty field is saved as an empty string
     * rather than as null.
     */
    public void getPubSubSubject(kbxStringAttribute pubSubSubject) {
        m_oRas.Entry("getPubSubSubject()");
        pubSubSubject.setString(_textPubSubSubject.getText());
        m_oRas.ExitVoid("getPubSubSubject()");
    }

    /**
     * Message name uses the same plain string copy as the subject.
     */
    public void setMessageName(kbxStringAttribute msgName) {
        m_oRas.Entry("setPubSubSubject()");
        _textMsgName.setText(msgName.getString());
        m_oRas.ExitVoid("setPubSubSubject()");
    }

    public void getMessageName(kbxStringAttribute msgName) {
        m_oRas.Entry("getPubSubSubject()");
        msgName.setString(_textMsgName.getText());
        m_oRas.ExitVoid("getPubSubSubject()");
    }

    /**
     * Rebuilds the options combo from the attribute's valid values, then selects the item whose
     * index equals the attribute's enum value, for example enum 2 selecting the third value.
     */
    public void setPubSubOpts(kbxProfilePubSubOptsEnumAttr pubsubOpts) {
        m_oRas.Entry("setPubSubStyle()");

        String[] theOptions = pubsubOpts.getValidValues();
        
        // Clearing first keeps repeated calls from adding the values twice.
        _comboPubSubOpts.removeAllItems();

        for (int i = 0; i < theOptions.length; i++ ) {
            _comboPubSubOpts.addItem(theOptions[i]);
        }

        // The enum value is used directly as a list index, so it must fall within 0 to length
        // minus 1 of the valid values.
        _comboPubSubOpts.setSelectedIndex(pubsubOpts.getEnum());

        m_oRas.ExitVoid("setPubSubStyle()");
    }

    public void getPubSubOpts(kbxProfilePubSubOptsEnumAttr pubSubOpts) {
        m_oRas.Entry("getPubSubStyle()");
        // Stores the selected index as the enum value, or -1 if nothing is selected. This is the
        // inverse of the index mapping in setPubSubOpts.
        pubSubOpts.setEnum(_comboPubSubOpts.getSelectedIndex());
        m_oRas.ExitVoid("getPubSubStyle()");
    }


    /**
     * Same rebuild-and-select steps as setPubSubOpts. The four labels added in the constructor are
     * replaced by the attribute's valid values.
     */
    public void setPubSubStyle(kbxProfilePubSubStyleEnumAttr pubsubStyle) {
        m_oRas.Entry("setPubSubStyle()");
        String[] theOptions = pubsubStyle.getValidValues();
        
        _comboPubSubStyle.removeAllItems();

        for (int i = 0; i < theOptions.length; i++ ) {
            _comboPubSubStyle.addItem(theOptions[i]);
        }

        // The enum value must be a valid index into the list just added.
        _comboPubSubStyle.setSelectedIndex(pubsubStyle.getEnum());
        m_oRas.ExitVoid("setPubSubStyle()");
    }

    /**
     * Writes back the selected index as the style enum, matching the order of the valid values
     * loaded in setPubSubStyle.
     */
    public void getPubSubStyle(kbxProfilePubSubStyleEnumAttr pubSubStyle) {
        m_oRas.Entry("getPubSubStyle()");
        pubSubStyle.setEnum(_comboPubSubStyle.getSelectedIndex());
        m_oRas.ExitVoid("getPubSubStyle()");
    }
}
