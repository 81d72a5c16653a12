package com.rallanix.roma.kbxplugin.Guc.Tab;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGCConnNameValueListAttr;
import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * <p>
 * Title: kbxRomaTab
 * </p>
 * <p>
 * Description: The main object kbxRomaTab derives its basic functionality
 * from the base class, called kbxTab.
 * </p>
 **/

public class kbxRomaTab extends kbxTab implements kbxGucConstantPool,
        ItemListener, ActionListener {
    /**
     * 
     * @param oOwner
     *            - The kbxBaseTabDialog, which uses kbxRomaTab
     * @param oTab
     *            - The JTabbedPane, which would contain this
     * 
     **/
    public kbxRomaTab(kbxBaseTabDialog oOwner, JTabbedPane oTab) {
        super(oOwner, oTab);
        // Every Entry trace is paired with an Exit trace on the same name before the method
        // returns.
        m_oRas.Entry(CLASSID);

        m_MainPanel = new kbxPanel();
        GridBagLayout oGridBagLayout = new GridBagLayout();
        GridBagConstraints oGB = new GridBagConstraints();
        m_MainPanel.setLayout(oGridBagLayout);
        oGB.fill = GridBagConstraints.HORIZONTAL;

        // **********************************************************************
        // **
        // **************************************
        // Add Upper Panel to this.
        // **********************************************************************
        // **
        // **************************************
        m_UpperPanel = new kbxPanel();
        GridBagLayout oLayout = new GridBagLayout();
        GridBagConstraints oConstraint = new GridBagConstraints();
        m_UpperPanel.setLayout(oLayout);
        oConstraint.fill = GridBagConstraints.HORIZONTAL;

        // Add label for AutoGenBEProfile
        m_lblAutoGenBEProfile = new kbxLabel(kbxResources
                .getString("GUC.ATT.00001A"));
        oConstraint.anchor = GridBagConstraints.WEST;
        oConstraint.gridx = 0;
        // This panel has nothing in row 0, and GridBagLayout gives an empty row no height, so this
        // row still sits at the top.
        oConstraint.gridy = 1;
        oConstraint.gridwidth = 2;
        oConstraint.gridheight = 1;
        oConstraint.weightx = 0.1;
        oConstraint.weighty = 0;
        oConstraint.insets = new Insets(5, 5, 3, 1);
        oLayout.setConstraints(m_lblAutoGenBEProfile, oConstraint);
        m_UpperPanel.add(m_lblAutoGenBEProfile);

        // Add Combobox for AutoGenBEProfile
        m_cmbAutoGenBEProfile = new kbxComboBox();
        m_cmbAutoGenBEProfile.setToolTipText(kbxResources
                .getString("GUC.TIP.00000V"));
        oConstraint.anchor = GridBagConstraints.EAST;
        oConstraint.fill = GridBagConstraints.HORIZONTAL;
        oConstraint.gridx = 2;
        oConstraint.gridy = 1;
        oConstraint.gridwidth = 1;
        oConstraint.gridheight = 1;
        // With weights 0.1 and 9.4 the combo gets 9.4 / 9.5, about 99%, of any extra row width,
        // leaving the label near its preferred size.
        oConstraint.weightx = 9.4;
        oConstraint.weighty = 0;
        oConstraint.insets = new Insets(5, 10, 3, 5);
        oLayout.setConstraints(m_cmbAutoGenBEProfile, oConstraint);
        m_UpperPanel.add(m_cmbAutoGenBEProfile);

        // Add m_UpperPanel to this
        oGB.anchor = GridBagConstraints.WEST;
        oGB.fill = GridBagConstraints.HORIZONTAL;
        oGB.gridx = 0;
        oGB.gridy = 0;
        oGB.gridwidth = 3;
        oGB.gridheight = 1;
        oGB.weightx = 1.0;
        oGB.weighty = 0.0;
        oGB.insets = new Insets(3, 3, 3, 3);
        oGridBagLayout.setConstraints(m_UpperPanel, oGB);
        m_MainPanel.add(m_UpperPanel);

        // **********************************************************************
        // **
        // **************************************
        // Add Middle Panel to this.
        // **********************************************************************
        // **
        // **************************************
        m_MiddlePanel = new kbxPanel();
        oLayout = new GridBagLayout();
        oConstraint = new GridBagConstraints();
        m_MiddlePanel.setLayout(oLayout);
        oConstraint.fill = GridBagConstraints.HORIZONTAL;

        m_lblStop = new kbxLabel(kbxResources
                .getString("GUC.ATT.00000O"));
        oConstraint.anchor = GridBagConstraints.WEST;
        oConstraint.gridx = 0;
        oConstraint.gridy = 0;
        oConstraint.gridwidth = 2;
        oConstraint.gridheight = 1;
        oConstraint.weightx = 0.1;
        oConstraint.weighty = 0;
        oConstraint.insets = new Insets(3, 10, 3, 5);
        oLayout.setConstraints(m_lblStop, oConstraint);
        m_MiddlePanel.add(m_lblStop);

        // Add Combobox for Stop
        m_cmbStop = new kbxComboBox();
        m_cmbStop.setToolTipText(kbxResources
                .getString("GUC.TIP.00000Q"));
        oConstraint.anchor = GridBagConstraints.EAST;
        oConstraint.fill = GridBagConstraints.HORIZONTAL;
        oConstraint.gridx = 2;
        oConstraint.gridy = 0;
        oConstraint.gridwidth = 1;
        oConstraint.gridheight = 1;
        // A weight of 0.8 against the label's 0.1 gives the control 8/9 of the extra width in each
        // row.
        oConstraint.weightx = 0.8;
        oConstraint.weighty = 0;
        // The 143-pixel left inset opens a gap between label and control. The same value on all
        // three rows keeps the controls lined up.
        oConstraint.insets = new Insets(3, 143, 3, 5);
        oLayout.setConstraints(m_cmbStop, oConstraint);
        m_MiddlePanel.add(m_cmbStop);

        m_lblSendAlerts = new kbxLabel(kbxResources
                .getString("GUC.ATT.00000Z"));
        oConstraint.anchor = GridBagConstraints.WEST;
        oConstraint.gridx = 0;
        oConstraint.gridy = 1;
        oConstraint.gridwidth = 2;
        oConstraint.gridheight = 1;
        oConstraint.weightx = 0.1;
        oConstraint.weighty = 0;
        oConstraint.insets = new Insets(3, 10, 3, 5);
        oLayout.setConstraints(m_lblSendAlerts, oConstraint);
        m_MiddlePanel.add(m_lblSendAlerts);

        // Add CheckBox for SendAlerts
        m_cbSendAlerts = new kbxCheckBox();
        m_cbSendAlerts.setName("kbxRomaTab.m_cbSendAlerts");
        m_cbSendAlerts.setToolTipText(kbxResources
                .getString("GUC.TIP.00001A"));
        // Ticking or clearing Send Alerts calls itemStateChanged on this tab.
        m_cbSendAlerts.addItemListener(this);
        oConstraint.anchor = GridBagConstraints.EAST;
        oConstraint.fill = GridBagConstraints.HORIZONTAL;
        oConstraint.gridx = 2;
        oConstraint.gridy = 1;
        oConstraint.gridwidth = 1;
        oConstraint.gridheight = 1;
        oConstraint.weightx = 0.8;
        oConstraint.weighty = 0;
        oConstraint.insets = new Insets(3, 143, 3, 5);
        oLayout.setConstraints(m_cbSendAlerts, oConstraint);
        m_MiddlePanel.add(m_cbSendAlerts);

        m_lblLogQ = new kbxLabel(kbxResources
                .getString("GUC.ATT.00000Y"));
        oConstraint.anchor = GridBagConstraints.WEST;
        oConstraint.gridx = 0;
        oConstraint.gridy = 2;
        oConstraint.gridwidth = 2;
        oConstraint.gridheight = 1;
        oConstraint.weightx = 0.1;
        oConstraint.weighty = 0;
        oConstraint.insets = new Insets(3, 10, 3, 5);
        oLayout.setConstraints(m_lblLogQ, oConstraint);
        m_MiddlePanel.add(m_lblLogQ);

        // Add TextField for LogQ
        m_txtLogQ = new kbxTextField();
        m_txtLogQ.setToolTipText(kbxResources
                .getString("GUC.TIP.00001B"));
        oConstraint.anchor = GridBagConstraints.EAST;
        oConstraint.fill = GridBagConstraints.HORIZONTAL;
        oConstraint.gridx = 2;
        oConstraint.gridy = 2;
        oConstraint.gridwidth = 1;
        oConstraint.gridheight = 1;
        oConstraint.weightx = 0.8;
        oConstraint.weighty = 0;
        oConstraint.insets = new Insets(3, 143, 3, 5);
        oLayout.setConstraints(m_txtLogQ, oConstraint);
        m_MiddlePanel.add(m_txtLogQ);
        // Add middle panel to main panel
        oGB.anchor = GridBagConstraints.WEST;
        oGB.fill = GridBagConstraints.HORIZONTAL;
        oGB.gridx = 0;
        oGB.gridy = 1;
        oGB.gridwidth = 3;
        oGB.gridheight = 1;
        oGB.weightx = 1.0;
        oGB.weighty = 0.0;
        oGB.insets = new Insets(3, 3, 3, 3);
        oGridBagLayout.setConstraints(m_MiddlePanel, oGB);
        m_MainPanel.add(m_MiddlePanel);

        // Add Main Panel to this.
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout(new BorderLayout());
        // At North the main panel keeps its preferred height at the top of the tab instead of
        // stretching over the whole area.
        add("North", m_MainPanel);

        m_oRas.ExitVoid(CLASSID);
    }

    /**
     * Dispose kbxRomaTab
     **/
    public void dispose() {
        m_oRas.Entry("dispose");

        m_lblAutoGenBEProfile = null;
        m_cmbAutoGenBEProfile = null;

        m_lblStop = null;
        m_cmbStop = null;

        m_lblSendAlerts = null;
        m_cbSendAlerts = null;

        m_lblLogQ = null;
        m_txtLogQ = null;

        m_cmbEditor = null;

        // Fields are cleared before the base dispose. Any getter, setter or validateInput call
        // after this throws a NullPointerException.
        super.dispose();
        m_oRas.ExitVoid("dispose");
    }

    /**
     * Set Object state
     * 
     * @param bState
     *            Object parent state (true disables the AutoGen BE controls)
     **/
    public void setControlState(boolean bState) {
        // true disables the AutoGen BE label and combo, and false enables them. The flag starts
        // false, so both begin enabled.
        m_bState = bState;
        setControlsEnabled();
    }

    /**
     * Populate AutoGenBEP Combo Box with all possible values if there is no
     * initial AutoGen BE
     * 
     * @param strInitialAutoGenBEProfile
     *            Initial Value of AutoGen BE
     * @param strPossibleAutoGenBEProfile
     *            Array of all possible Autogen BE
     **/
    public void populateAutoGenBep(String strInitialAutoGenBEProfile,
            String[] strPossibleAutoGenBEProfile) {
        m_oRas.Entry("populateAutoGenBep");
        // The possible profiles are added only when no initial profile is given; otherwise the
        // list ends up holding just the blank entry. In the blank case the array must be non-null,
        // since its length is read.
        if (kbxStringEdits.isStringNullOrSpace(strInitialAutoGenBEProfile)) {

            for (int i = 0; i < strPossibleAutoGenBEProfile.length; i++)
                m_cmbAutoGenBEProfile.addItem(strPossibleAutoGenBEProfile[i]);
        }

        // add an empty field
        m_cmbAutoGenBEProfile.insertItemAt(" ", 0);
        // The blank entry sits at index 0 and is selected, so the combo starts on " ".
        // validateInput rejects that while the combo is enabled, and getSelectedBEP returns it
        // unchanged.
        m_cmbAutoGenBEProfile.setSelectedIndex(0);
        m_oRas.ExitVoid("populateAutoGenBep");
    }

    /**
     * Implemented actionPerformed from ActionListener
     * 
     * @param evt
     *            The ActionEvent associated with this action
     */
    public void actionPerformed(ActionEvent evt) {
        m_oRas.Entry("actionPerformed");
        Object oSource = evt.getSource();

        if (m_bState) {
            m_lblAutoGenBEProfile.setEnabled(!m_bState);
            m_cmbAutoGenBEProfile.setEnabled(!m_bState);
        } else {
            m_lblAutoGenBEProfile.setEnabled(m_bState);
            m_cmbAutoGenBEProfile.setEnabled(m_bState);
        }

        m_oRas.ExitVoid("actionPerformed");
    }

    /**
     * Implemented itemStateChanged from ItemListener
     * 
     * @param evt
     *            The ItemEvent associated with this state change
     */
    public void itemStateChanged(ItemEvent evt) {
        m_oRas.Entry("itemStateChanged");
        Object oSource = evt.getSource();

        if (m_bState) {
            m_lblAutoGenBEProfile.setEnabled(!m_bState);
            m_cmbAutoGenBEProfile.setEnabled(!m_bState);
        } else {
            m_lblAutoGenBEProfile.setEnabled(!m_bState);
            m_cmbAutoGenBEProfile.setEnabled(!m_bState);
        }

        m_oRas.ExitVoid("itemStateChanged");
    }

    /**
     * Get the selected AutoGen BE
     * 
     * @return String selected value for Autogen BE
     **/
    public String getSelectedBEP() {
        m_oRas.InOutObject("getSelectedBEP", m_cmbAutoGenBEProfile);
        // Returns " " while the blank entry added by populateAutoGenBep is selected.
        return (String) m_cmbAutoGenBEProfile.getSelectedItem();

    }

    /**
     * Getter for Attribute Stop
     * 
     * @param oValueHolder
     *            Instance of kbxGCConnNameValueListAttr that acts as a holder
     *            for Stop
     **/
    public void getStop(kbxGCConnNameValueListAttr oValueHolder) {
        oValueHolder.setStop((String) m_cmbStop.getSelectedItem());
    }

    /**
     * Setter for Attribute Stop
     * 
     * @param oValueHolder
     *            Instance of kbxGCConnNameValueListAttr that acts as a holder
     *            for Stop and valid values for Stop
     **/
    public void setStop(kbxGCConnNameValueListAttr oValueHolder) {
        m_oRas.Entry("setBE");
        String[] astrValidStop = oValueHolder.getStopValidValues();
        // Clearing first keeps repeated calls from stacking duplicate entries.
        m_cmbStop.removeAllItems();
        for (int i = 0; i < astrValidStop.length; i++)
            m_cmbStop.addItem(astrValidStop[i]);
        // A Stop value not in the list (e.g. "" before any is loaded) leaves "Auto", the first item.
        m_cmbStop.setSelectedItem(oValueHolder.getStop());
        m_oRas.ExitVoid("setBE");
    }

    /**
     * Getter for Attribute SendAlerts
     * 
     * @param oValueHolder
     *            Instance of kbxBooleanAttribute that acts as a holder for
     *            SendAlerts
     **/
    public void getSendAlerts(kbxBooleanAttribute oValueHolder) {
        m_oRas.Entry("getSendAlerts");
        oValueHolder.setBoolean(m_cbSendAlerts.isSelected());
        m_oRas.ExitVoid("getSendAlerts");
    }

    /**
     * Setter for Attribute SendAlerts
     * 
     * @param oValueHolder
     *            Instance of kbxBooleanAttribute that acts as a holder for
     *            SendAlerts
     **/
    public void setSendAlerts(kbxBooleanAttribute oValueHolder) {
        m_oRas.Entry("setSendAlerts");
        m_cbSendAlerts.setSelected(oValueHolder.getBoolean());
        m_oRas.ExitVoid("setSendAlerts");
    }

    /**
     * Getter for Attribute LogQ
     * 
     * @param oValueHolder
     *            Instance of kbxStringAttribute that acts as a holder for
     *            LogQ
     **/
    public void getLogQ(kbxStringAttribute oValueHolder) {
        m_oRas.Entry("getLogQ");
        oValueHolder.setString(m_txtLogQ.getText());
        m_oRas.ExitVoid("getLogQ");
    }

    /**
     * Setter for Attribute LogQ
     * 
     * @param oValueHolder
     *            Instance of kbxStringAttribute that acts as a holder for
     *            LogQ
     **/
    public void setLogQ(kbxStringAttribute oValueHolder) {
        m_oRas.Entry("setLogQ");
        m_txtLogQ.setText(oValueHolder.getString());
        m_oRas.ExitVoid("setLogQ");
    }

    /**
     * Validate all fields in the Tab
     * 
     * @param oValidationErrors
     *            Type cast as kbxGCValidationErrors and store the errors for
     *            invalid input in this object.
     * 
     * @return boolean true if all the fields are valid, false otherwise
     **/
    public boolean validateInput(kbxValidationErrors oValidationErrors) {
        boolean bValid = true;
        m_oRas.Entry("validateInput");

        // The caller must pass a kbxGCValidationErrors; any other kbxValidationErrors subclass
        // fails here with a ClassCastException.
        kbxGCValidationErrors oValidationError = (kbxGCValidationErrors) oValidationErrors;
        // The required check applies only while the combo is enabled, so a true parent state set
        // through setControlState skips it. An index below zero covers an empty list, and the
        // blank " " entry that populateAutoGenBep puts first also counts as missing.
        if (m_cmbAutoGenBEProfile.isEnabled()
                && (m_cmbAutoGenBEProfile.getSelectedIndex() < 0 || kbxStringEdits
                        .isStringNullOrSpace((String) m_cmbAutoGenBEProfile
                                .getSelectedItem()))) {
            // This field should contain option chosen so please select one...
            oValidationError.addRequired(m_lblAutoGenBEProfile.getText());

            // send focus back to the AutoGen BE combo box
            m_cmbAutoGenBEProfile.requestFocus();

            // Focus has already moved to the combo, so the user lands on the field to correct.
            bValid = false;
        }

        return m_oRas.ExitBoolean("validateInput", bValid);
    }

    /**
     * Set Controls Enabled/Disabled
     **/
    private void setControlsEnabled() {

        m_lblAutoGenBEProfile.setEnabled(!m_bState);
        m_cmbAutoGenBEProfile.setEnabled(!m_bState);

    }

    protected kbxPanel m_MainPanel = null;
    protected kbxPanel m_UpperPanel = null;
    protected kbxPanel m_MiddlePanel = null;

    // Define RAS trace for this class
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxRomaTab");

    // Parent State for Control
    private boolean m_bState = false;

    // List of Objects for Panel 1
    private kbxLabel m_lblAutoGenBEProfile = null;
    private kbxComboBox m_cmbAutoGenBEProfile = null;

    private kbxLabel m_lblStop = null;
    private kbxComboBox m_cmbStop = null;

    private kbxLabel m_lblSendAlerts = null;
    private kbxCheckBox m_cbSendAlerts = null;

    private kbxLabel m_lblLogQ = null;
    private kbxTextField m_txtLogQ = null;

    private kbxGCBs2BeComboBoxEditor m_cmbEditor = null;

    // Class id and tool tip identifiers
    public static final String CLASSID = "kbxRomaTab";
    public static final String BS_TIP = "kbxRomaTab0";
    public static final String BE_TIP = "kbxRomaTab1";
    public static final String SENDALERTS_TIP = "kbxRomaTab2";
    public static final String LOGQUEUE_TIP = "kbxRomaTab3";
}
