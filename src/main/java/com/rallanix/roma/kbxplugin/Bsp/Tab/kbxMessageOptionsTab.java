package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxMesgDescEnumAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;

/**
 * This class defines the message options tab. The options are:
 * <p/>
 * Encryption - check box indicating if encryption is enabled or not
 * Authentication - check box indicating if authentication is enabled or not
 * Message Type - indicates if the message type is binary or string; only one
 * of the radio buttons can be selected at one time.
 *
 * @see kbxTab
 */
public class kbxMessageOptionsTab extends kbxTab {


    /**
     * The class id used in id tag generation.
     */
    public static final String CLASSID = "1MOTb";

    /**
     * The tag used in the resource file for the message encryption string.
     */
    public static final String BUTTON_ENCRYPTION_TEXT = CLASSID + "0";

    /**
     * The tag used in the resource file for the message authentication string.
     */
    public static final String BUTTON_AUTHORIZATION_TEXT = CLASSID + "2";

    /**
     * The tag used in the resource file for the message type binary string.
     */
    public static final String BUTTON_BINARY_TEXT = CLASSID + "4";

    /**
     * The tag used in the resource file for the message type string string.
     */
    public static final String BUTTON_STRING_TEXT = CLASSID + "6";

    /**
     * The tag used in the resource file for the message options panel string.
     */
    public static final String PANEL_MESSAGEOPTIONS_TEXT = CLASSID + "8";

    /**
     * The tag used in the resource file for the message type panel string.
     */
    public static final String PANEL_MESSAGETYPES_TEXT = CLASSID + "A";

    // Trace object used by all methods within the class to make the trace
    // entries.
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMessageOptionsTab");

    // The variables making up the dialogBox

    private kbxCheckBox m_cbEncryption = null;
    private kbxCheckBox m_cbAuthentication = null;
    private kbxRadioButton m_rbBinary = null;
    private kbxRadioButton m_rbString = null;

    /**
     * Creates an instance of the kbxMessageOptionsTab GUI tab object.
     * <p/>
     * Functional Description:
     * The tab gets the resource strings for the labels and lays out the
     * option check boxes and the message type radio buttons.
     * <p/>
     * kbxTrace methods called:
     * kbxTrace::Entry(String), kbxTrace::ExitVoid(String)
     * <p/>
     * Other methods called:
     * kbxResources::getString(String)
     *
     * @param dialogBase The parent dialog that this tab is part of. This is
     *                   passed to the base class.
     * @param tabbedPane The tabbed pane control where the tab will reside.
     *                   This is passed to the base class.
     */
    public kbxMessageOptionsTab(kbxBaseTabDialog dialogBase,
                                JTabbedPane tabbedPane) {
        // The base class receives the dialog and the tabbed pane first. Tracing can start only
        // after the super call.
        super(dialogBase, tabbedPane);
        this.m_oRas.Entry("kbxMessageOptionsTab");

        // Set up each of the components on the tab.

        GridBagConstraints gridBagConstraints = new GridBagConstraints();


        // Encryption check box
        this.m_cbEncryption = new kbxCheckBox(kbxResources.getString(
                kbxMessageOptionsTab.BUTTON_ENCRYPTION_TEXT));
        // Each component is named in the form class.field, so every name is distinct within the
        // tab.
        this.m_cbEncryption.setName("kbxMessageOptionsTab.m_cbEncryption");

        // Authentication check box
        this.m_cbAuthentication = new kbxCheckBox(kbxResources.getString(
                kbxMessageOptionsTab.BUTTON_AUTHORIZATION_TEXT));
        this.m_cbAuthentication.setName("kbxMessageOptionsTab." +
                "m_cbAuthentication");

        // Message Type radio buttons
        this.m_rbBinary = new kbxRadioButton(kbxResources.getString(
                kbxMessageOptionsTab.BUTTON_BINARY_TEXT));
        this.m_rbBinary.setName("kbxMessageOptionsTab." +
                "m_rbBinary");

        this.m_rbString = new kbxRadioButton(kbxResources.getString(
                kbxMessageOptionsTab.BUTTON_STRING_TEXT));
        this.m_rbString.setName("kbxMessageOptionsTab." +
                "m_rbString");
        // String starts selected, so a fresh tab reports message type 1 from getMessageType until
        // the user or setMessageType picks binary.
        this.m_rbString.setSelected(true);


        //---------------------------------------------------------------
        // First, put the option check boxes into a panel and put a
        // title around them.
        //---------------------------------------------------------------
        final kbxPanel panelOptions =
                new kbxPanel(new GridBagLayout());

        panelOptions.setBorder(BorderFactory.createTitledBorder(
                kbxResources.getString(kbxMessageOptionsTab.PANEL_MESSAGEOPTIONS_TEXT))
        );

        // Define the spacing around each component in this panel.
        gridBagConstraints.insets = new Insets(15, 15, 15, 15);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;

        panelOptions.add(this.m_cbEncryption, gridBagConstraints);

        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

        // Only the row changes; the insets of 15, the west anchor, the horizontal fill and weightx
        // 1.0 carry over, placing authentication directly under encryption in column 0.
        gridBagConstraints.gridy++;

        panelOptions.add(this.m_cbAuthentication, gridBagConstraints);


        //---------------------------------------------------------------
        // Second, put the message type radio buttons into a panel and put a
        // title around them.
        //---------------------------------------------------------------

        // Make buttons mutually exclusive.
        ButtonGroup bgPublishOptions = new ButtonGroup();

        // In one group, selecting either button clears the other, so at most one message type is
        // shown as chosen.
        bgPublishOptions.add(this.m_rbBinary);
        bgPublishOptions.add(this.m_rbString);
        kbxPanel panelMessageType = new kbxPanel(new GridBagLayout());

        panelMessageType.setBorder(BorderFactory.createTitledBorder(
                kbxResources.getString(
                        kbxMessageOptionsTab.PANEL_MESSAGETYPES_TEXT)));


        // The same constraints object is reused, so the message type buttons also get the 15-pixel
        // insets, horizontal fill and weightx 1.0 set for the options panel.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        panelMessageType.add(this.m_rbBinary, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        panelMessageType.add(this.m_rbString, gridBagConstraints);


        // Now, put the two panels created above into an outer panel with a
        // grid layout.

        final kbxPanel panelOuter =
                new kbxPanel(new GridLayout(2, 2));

        // Now put the options panel into the first column of the first row.

        gridBagConstraints.gridx = 0;
        // GridLayout places children by the order they are added and does not read these
        // constraints. With 2 rows and 2 components it computes (2 + 2 - 1) / 2 = 1 column, so
        // options go on top and message type below.
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        panelOuter.add(panelOptions, gridBagConstraints);

        // Now put the message type panel into the first column of the second row.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        // Added with no constraints. Its position comes only from being added second.
        panelOuter.add(panelMessageType);

        this.setLayout(new BorderLayout());
        // NORTH keeps the outer panel at its preferred height at the top of the tab instead of
        // stretching it over the whole area.
        this.add(BorderLayout.NORTH, panelOuter);

        this.m_oRas.ExitVoid("kbxMessageOptionsTab");
    } // end kbxMessageOptionsTab

    // accessor methods

    /**
     * Retrieves the state of the message encryption option.
     * <p/>
     * kbxTrace methods called:
     * kbxTrace::InOutBoolean(String, boolean)
     * <p/>
     * Other methods called:
     * isSelected - kbxCheckBox::isSelected()
     *
     * @return <code>boolean</code> indicating if message encryption is
     * enabled or not.
     */
    public boolean getEncryption() {
        // InOutBoolean traces the value and returns it, so the caller gets the check box state.
        return this.m_oRas.InOutBoolean("getEncryption",
                this.m_cbEncryption.isSelected());
    } // end getEncryption()

    /**
     * Sets the state of the message encryption option.
     * <p/>
     * kbxTrace methods called:
     * kbxTrace::Entry(String), kbxTrace::ExitVoid(String)
     * <p/>
     * Other methods called:
     * setSelected(boolean) - kbxCheckBox::setSelected(boolean)
     *
     * @param enabled <code>boolean</code> indicating whether message encryption
     *                should be enabled or not.
     */
    public void setEncryption(boolean enabled) {
        this.m_oRas.Entry("setEncryption");

        // Only the check box is changed. The value is read back later through getEncryption.
        this.m_cbEncryption.setSelected(enabled);
        this.m_oRas.ExitVoid("setEncryption");
    } // end setEncryption(boolean)

    /**
     * Retrieves the state of the message authentication option.
     * <p/>
     * kbxTrace methods called:
     * kbxTrace::InOutBoolean(String, boolean)
     * <p/>
     * Other methods called:
     * isSelected - kbxCheckBox::isSelected()
     *
     * @return <code>boolean</code> indicating if message authentication is
     * enabled or not.
     */
    public boolean getAuthentication() {
        return this.m_oRas.InOutBoolean("getAuthentication",
                this.m_cbAuthentication.isSelected());
    } // end getAuthentication

    /**
     * Sets the state of the message authentication option.
     * <p/>
     * kbxTrace methods called:
     * kbxTrace::Entry(String), kbxTrace::ExitVoid(String)
     * <p/>
     * Other methods called:
     * setSelected(boolean) - kbxCheckBox::setSelected(boolean)
     *
     * @param enabled <code>boolean</code> indicating whether message authentication
     *                should be enabled or not.
     */
    public void setAuthentication(boolean enabled) {
        this.m_oRas.Entry("setAuthentication");
        this.m_cbAuthentication.setSelected(enabled);
        this.m_oRas.ExitVoid("setAuthentication");
    } // end setAuthentication(boolean)

    /**
     * Sets the state of the message type.
     * <p/>
     * kbxTrace methods called:
     * kbxTrace::Entry(String), kbxTrace::ExitVoid(String)
     * <p/>
     * Other methods called:
     * setSelected(boolean) - kbxRadioButton::setSelected(boolean)
     *
     * @param messageType The type of message to publish using. Expected
     *                    values are binary (0) or string (1).
     */
    public void setMessageType(int messageType) {
        this.m_oRas.Entry("setMessageType");

        // start clean
        this.m_rbString.setSelected(false);
        // Both buttons are set to false before the chosen one is set, so the selection follows
        // only messageType.
        this.m_rbBinary.setSelected(false);

        // determine which option is selected
        if (messageType == kbxMesgDescEnumAttr.ENUM_MD_BINARY) {
            // 0 means binary and 1 means string, matching the values returned by getMessageType.
            this.m_rbBinary.setSelected(true);
        } else if (messageType == kbxMesgDescEnumAttr.ENUM_MD_TEXT) {
            // Only 0 and 1 are acted on. Any other value sets no button of its own.
            this.m_rbString.setSelected(true);
        } // end if

        m_oRas.ExitVoid("setMessageType");
    } // end setMessageType(int)

    /**
     * Returns the message type chosen on the panel.
     * <p/>
     * Other methods called:
     * isSelected - kbxRadioButton::isSelected
     *
     * @return <code>int</code> indicating 0 = binary, 1 = string
     */
    public int getMessageType() {

        this.m_oRas.Entry("getMessageType");
        // If neither button reports selected, the result stays 0, so no selection reads as binary.
        int nType = kbxMesgDescEnumAttr.ENUM_MD_BINARY;  // binary is the default

        if (this.m_rbBinary.isSelected()) {
            // binary is default
        } else if (this.m_rbString.isSelected()) {
            // String is checked only after binary, so if both ever read as selected, binary (0) is
            // returned.
            nType = kbxMesgDescEnumAttr.ENUM_MD_TEXT;
        } // end if

        // ExitInt traces the result and returns it unchanged.
        return this.m_oRas.ExitInt("getMessageType", nType);
    } // end getMessageType()

} // end kbxMessageOptionsTab
