/*
 * Builds and drives a tab that offers two exclusive ways to name a service: generate one from a
 * profile picked in one combo box, or pick an existing pair of values from two linked combos. It
 * also holds a send-alerts checkbox and a log queue text field. The constructor lays out the
 * controls and registers the tab as listener on both radio buttons and the checkbox, so
 * actionPerformed and itemStateChanged switch which combos are enabled. The flag m_bState, set
 * through setControlState, locks the tab into the existing-service mode and overrides those
 * listeners. Callers fill the profile list with populateAutoGenBep, move values in and out through
 * attribute holders, and call validateInput before reading data; dispose drops the control
 * references.
 */
package com.rallanix.roma.kbxplugin.Ftc.Tab;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCBStoBEMapAttr;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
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
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 *The Controller class for the ROMA Tab  
 */
public class kbxRomaTab extends kbxTab implements kbxFCConstantPool, ItemListener, ActionListener {
 /**
    * constructor.
    * 
    * @param frame - the dialog in which to draw this panel
    * @param tabbedPane - the tabbed pane on which to add this panel
    */
    public kbxRomaTab(kbxBaseTabDialog frame, JTabbedPane tabbedPane) {
        super(frame, tabbedPane);
        // Opens a trace scope that the ExitVoid call at the end of the constructor closes; the
        // other methods follow the same Entry and Exit pairing.
        m_oRas.Entry("kbxRomaTab");

        // m_MainPanel stacks two panels vertically: the upper one at row 0 holds the mode choice
        // and the combos, and the middle one at row 1 holds the alerts and log queue controls.
        m_MainPanel = new kbxPanel();
        GridBagLayout gridbaglayout = new GridBagLayout();
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        m_MainPanel.setLayout(gridbaglayout);
        gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
        m_UpperPanel = new kbxPanel();
        // Set the Gridbaglayout for the ROMA definitions panel
        GridBagLayout gridbaglayout1 = new GridBagLayout();
        GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
        m_UpperPanel.setLayout(gridbaglayout1);
        m_UpperPanel.setBorder(BorderFactory.createTitledBorder(kbxResources.getString("FTC.CTL.00000Z")));
        gridbagconstraints1.fill = GridBagConstraints.HORIZONTAL;

        // One constraints object is reused for every upper-panel control, so each block resets
        // every field it relies on; a field left out of a block would carry over from the control
        // placed before it.
        m_rbAutoGenService = new kbxRadioButton(kbxResources.getString("FTC.ATT.00001D"));
        m_rbAutoGenService.setName("kbxRomaTab.m_rbAutoGenService");
        // Add the action listeners
        m_rbAutoGenService.addActionListener(this);
        m_rbAutoGenService.addItemListener(this);

        // Rows start at gridy 1; GridBagLayout gives an empty row 0 no height, so nothing is lost
        // above the first radio button.
        gridbagconstraints1.anchor = GridBagConstraints.WEST;
        gridbagconstraints1.gridx = 0;
        gridbagconstraints1.gridy = 1;
        gridbagconstraints1.gridwidth = 2;
        gridbagconstraints1.gridheight = 1;
        gridbagconstraints1.weightx = 0.10000000000000001D;
        gridbagconstraints1.weighty = 0.0D;
        gridbagconstraints1.insets = new Insets(5, 5, 3, 1);
        gridbaglayout1.setConstraints(m_rbAutoGenService, gridbagconstraints1);
        m_UpperPanel.add(m_rbAutoGenService);

        m_cmbAutoGenBEProfile = new kbxComboBox();
        m_cmbAutoGenBEProfile.setToolTipText(kbxResources.getString("FTC.CTL.00001Q"));
        gridbagconstraints1.anchor = GridBagConstraints.EAST;
        gridbagconstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints1.gridx = 2;
        gridbagconstraints1.gridy = 1;
        gridbagconstraints1.gridwidth = 1;
        gridbagconstraints1.gridheight = 1;
        // A column's weight comes from the largest weightx among its cells. This 9.4 outweighs the
        // 0.8 of the other combos and the 0.1 of the label and radio cells, so when the panel
        // widens nearly all spare width goes to the combo column.
        gridbagconstraints1.weightx = 9.4000000000000004D;
        gridbagconstraints1.weighty = 0.0D;
        gridbagconstraints1.insets = new Insets(5, 10, 3, 5);
        gridbaglayout1.setConstraints(m_cmbAutoGenBEProfile, gridbagconstraints1);
        m_UpperPanel.add(m_cmbAutoGenBEProfile);

        m_rbSelectExistingService = new kbxRadioButton(kbxResources.getString("FTC.ATT.00001E"));
        m_rbSelectExistingService.setName("kbxRomaTab.m_rbSelectExistingService");
        // Add the action listeners
        m_rbSelectExistingService.addActionListener(this);
        m_rbSelectExistingService.addItemListener(this);

        gridbagconstraints1.anchor = GridBagConstraints.WEST;
        gridbagconstraints1.gridx = 0;
        gridbagconstraints1.gridy = 2;
        gridbagconstraints1.gridwidth = 2;
        gridbagconstraints1.gridheight = 1;
        gridbagconstraints1.weightx = 0.10000000000000001D;
        gridbagconstraints1.weighty = 0.0D;
        gridbagconstraints1.insets = new Insets(3, 5, 3, 1);
        gridbaglayout1.setConstraints(m_rbSelectExistingService, gridbagconstraints1);
        m_UpperPanel.add(m_rbSelectExistingService);

        m_lblBS = new kbxLabel(kbxResources.getString("FTC.000008"));
        gridbagconstraints1.anchor = GridBagConstraints.WEST;
        gridbagconstraints1.gridx = 0;
        gridbagconstraints1.gridy = 3;
        gridbagconstraints1.gridwidth = 2;
        gridbagconstraints1.gridheight = 1;
        gridbagconstraints1.weightx = 0.10000000000000001D;
        gridbagconstraints1.weighty = 0.0D;
        gridbagconstraints1.insets = new Insets(3, 5, 3, 5);
        gridbaglayout1.setConstraints(m_lblBS, gridbagconstraints1);
        m_UpperPanel.add(m_lblBS);
 
        m_cmbBS = new kbxComboBox(kbxResources.getString("FTC.ATT.00000M"), "kbxErrMsg242");
        m_cmbBS.setToolTipText(kbxResources.getString("FTC.TIP.000011"));
        gridbagconstraints1.anchor = GridBagConstraints.EAST;
        gridbagconstraints1.gridx = 2;
        gridbagconstraints1.gridy = 3;
        gridbagconstraints1.gridwidth = 1;
        gridbagconstraints1.gridheight = 1;
        gridbagconstraints1.weightx = 0.80000000000000004D;
        gridbagconstraints1.weighty = 0.0D;
        gridbagconstraints1.insets = new Insets(3, 10, 3, 5);
        gridbaglayout1.setConstraints(m_cmbBS, gridbagconstraints1);
        m_UpperPanel.add(m_cmbBS);

        m_lblBE = new kbxLabel(kbxResources.getString("FTC.000009"));
        gridbagconstraints1.anchor = GridBagConstraints.WEST;
        gridbagconstraints1.gridx = 0;
        gridbagconstraints1.gridy = 4;
        gridbagconstraints1.gridwidth = 2;
        gridbagconstraints1.gridheight = 1;
        gridbagconstraints1.weightx = 0.10000000000000001D;
        gridbagconstraints1.weighty = 0.0D;
        gridbagconstraints1.insets = new Insets(3, 5, 8, 5);
        gridbaglayout1.setConstraints(m_lblBE, gridbagconstraints1);
        m_UpperPanel.add(m_lblBE);
 
        m_cmbBE = new kbxComboBox(kbxResources.getString("FTC.ATT.00000N"), "kbxErrMsg242");
        m_cmbBE.setToolTipText(kbxResources.getString("FTC.TIP.000012"));
        gridbagconstraints1.anchor = GridBagConstraints.EAST;
        gridbagconstraints1.gridx = 2;
        gridbagconstraints1.gridy = 4;
        gridbagconstraints1.gridwidth = 1;
        gridbagconstraints1.gridheight = 1;
        gridbagconstraints1.weightx = 0.80000000000000004D;
        gridbagconstraints1.weighty = 0.0D;
        gridbagconstraints1.insets = new Insets(3, 10, 8, 5);
        gridbaglayout1.setConstraints(m_cmbBE, gridbagconstraints1);
        m_UpperPanel.add(m_cmbBE);

        gridbagconstraints.anchor = GridBagConstraints.WEST;
        gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.gridwidth = 3;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.insets = new Insets(3, 3, 3, 3);
        gridbaglayout.setConstraints(m_UpperPanel, gridbagconstraints);
        m_MainPanel.add(m_UpperPanel);
        // The editor is built over both combos; getSelectedBS, setBS, getBSValidValues,
        // validateInput and getData reach the BS value only through it, while the BE getter and
        // setter use m_cmbBE directly.
        m_cmbEditor = new kbxFCBs2BeComboBoxEditor(m_cmbBS, m_cmbBE);
        // Set the Gridbaglayout for the send alerts / log queue panel
        m_MiddlePanel = new kbxPanel();
        GridBagLayout gridbaglayout4 = new GridBagLayout();
        GridBagConstraints gridbagconstraints4 = new GridBagConstraints();
        m_MiddlePanel.setLayout(gridbaglayout4);
        gridbagconstraints4.fill = GridBagConstraints.HORIZONTAL;

        m_lblSendAlerts = new kbxLabel(kbxResources.getString("FTC.ATT.00000P"));
        gridbagconstraints4.anchor = GridBagConstraints.WEST;
        gridbagconstraints4.gridx = 0;
        gridbagconstraints4.gridy = 1;
        gridbagconstraints4.gridwidth = 2;
        gridbagconstraints4.gridheight = 1;
        gridbagconstraints4.weightx = 0.10000000000000001D;
        gridbagconstraints4.weighty = 0.0D;
        gridbagconstraints4.insets = new Insets(3, 10, 3, 5);
        gridbaglayout4.setConstraints(m_lblSendAlerts, gridbagconstraints4);
        m_MiddlePanel.add(m_lblSendAlerts);

        m_cbSendAlerts = new kbxCheckBox();
        m_cbSendAlerts.setName("kbxRomaTab.m_cbSendAlerts");
        m_cbSendAlerts.setToolTipText(kbxResources.getString("FTC.TIP.000013"));
        m_cbSendAlerts.addItemListener(this);

        gridbagconstraints4.anchor = GridBagConstraints.EAST;
        gridbagconstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints4.gridx = 2;
        gridbagconstraints4.gridy = 1;
        gridbagconstraints4.gridwidth = 1;
        gridbagconstraints4.gridheight = 1;
        gridbagconstraints4.weightx = 0.80000000000000004D;
        gridbagconstraints4.weighty = 0.0D;
        // The 113-pixel left inset shifts the checkbox inside its cell; the log queue text field
        // below uses the same inset, so both controls start at the same x position.
        gridbagconstraints4.insets = new Insets(3, 113, 3,
            5);  // For checkbox
        gridbaglayout4.setConstraints(m_cbSendAlerts, gridbagconstraints4);
        m_MiddlePanel.add(m_cbSendAlerts);

        m_lblLogQ = new kbxLabel(kbxResources.getString("FTC.ATT.00000O"));
        gridbagconstraints4.anchor = GridBagConstraints.WEST;
        gridbagconstraints4.gridx = 0;
        gridbagconstraints4.gridy = 2;
        gridbagconstraints4.gridwidth = 2;
        gridbagconstraints4.gridheight = 1;
        gridbagconstraints4.weightx = 0.10000000000000001D;
        gridbagconstraints4.weighty = 0.0D;
        gridbagconstraints4.insets = new Insets(3, 10, 3, 5);
        gridbaglayout4.setConstraints(m_lblLogQ, gridbagconstraints4);
        m_MiddlePanel.add(m_lblLogQ);

        m_txtLogQ = new kbxTextField();
        m_txtLogQ.setToolTipText(kbxResources.getString("FTC.TIP.000014"));

        gridbagconstraints4.anchor = GridBagConstraints.EAST;
        gridbagconstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints4.gridx = 2;
        gridbagconstraints4.gridy = 2;
        gridbagconstraints4.gridwidth = 1;
        gridbagconstraints4.gridheight = 1;
        gridbagconstraints4.weightx = 0.80000000000000004D;
        gridbagconstraints4.weighty = 0.0D;
        gridbagconstraints4.insets = new Insets(3, 113, 3,
            5);  // For textfield
        gridbaglayout4.setConstraints(m_txtLogQ, gridbagconstraints4);
        m_MiddlePanel.add(m_txtLogQ);

        gridbagconstraints.anchor = GridBagConstraints.WEST;
        gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 1;
        gridbagconstraints.gridwidth = 3;
        gridbagconstraints.gridheight = 1;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 0.0D;
        gridbagconstraints.insets = new Insets(3, 3, 3, 3);
        gridbaglayout.setConstraints(m_MiddlePanel, gridbagconstraints);
        m_MainPanel.add(m_MiddlePanel);

        // Grouping makes the two radio buttons exclusive: selecting one deselects the other, and
        // each change fires item events that reach itemStateChanged.
        m_BGroupAutoGen = new ButtonGroup();
        m_BGroupAutoGen.add(m_rbAutoGenService);
        m_BGroupAutoGen.add(m_rbSelectExistingService);

        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Placing the main panel at North keeps it at its preferred height at the top of the tab
        // instead of stretching it to fill the tab vertically.
        setLayout(new BorderLayout());
        add("North", m_MainPanel);

        // This is done last, after the listeners and the group exist, so the item event runs
        // itemStateChanged with m_bState false. That enables the profile combo and disables the BS
        // and BE combos, which gives the default auto-generate mode.
        m_rbAutoGenService.setSelected(true);
        m_oRas.ExitVoid("kbxRomaTab");
    }

    /**
     * Dispose of this tab
     */
    public void dispose()
    {
        // After dispose no other method of this tab may be called, since each of them dereferences
        // at least one of the fields cleared here.
        m_oRas.Entry("dispose");
        m_rbAutoGenService = null;
        m_rbSelectExistingService = null;
        m_cmbAutoGenBEProfile = null;
        m_lblBS = null;
        m_cmbBS = null;
        m_lblBE = null;
        m_cmbBE = null;
        m_lblSendAlerts = null;
        m_cbSendAlerts = null;
        m_lblLogQ = null;
        m_txtLogQ = null;
        m_cmbEditor = null;
        super.dispose();
        m_oRas.ExitVoid("dispose");
    }

    /**
     *  Sets the control state of the ROMA Tab
     *
     *@param state  The new controlState value 
     */
    public void setControlState(boolean state) {
        // The flag is stored before setControlsEnabled runs, so the item events fired by its
        // setSelected calls reach the listeners with the new value already in place.
        m_bState = state;
        setControlsEnabled();
    }

    /**
     *  Fills the BEP combo box; the list is only added when no profile is
     *  selected. A blank entry is always inserted first and selected.
     */
    public void populateAutoGenBep(
        String selectedProfile,
        String[] bepList) {
        m_oRas.Entry("populateAutoGenBep");

        // A non-blank selectedProfile skips the whole list and leaves only the blank entry added
        // below. A blank or null profile adds every entry of bepList in order, so bepList must
        // then be non-null. Example: a null profile with {"P1","P2"} on an empty combo gives the
        // items " ", "P1", "P2", with " " selected.
        if (kbxStringEdits.isStringNullOrSpace(selectedProfile)) {
            for (int i = 0; i < bepList.length; i++) {
                m_cmbAutoGenBEProfile.addItem(bepList[i]);
            }
        }
        // Index 0 holds a single-space entry after every call; both listeners reset the combo to
        // index 0 when the tab leaves auto-generate mode, and they rely on this entry being there.
        m_cmbAutoGenBEProfile.insertItemAt(" ", 0);
        m_cmbAutoGenBEProfile.setSelectedIndex(0);
        m_oRas.ExitVoid("populateAutoGenBep");
    }

    /**
     * Button listener
     * 
     * @param evt an action event
     */
    public void actionPerformed(ActionEvent evt) {
        // Holds the same logic as itemStateChanged. Action events come from user clicks on either
        // radio button, including a click on the button already selected, while item events also
        // follow programmatic setSelected calls. The two handlers together keep the enabled state
        // in step however the selection changes.
        m_oRas.Entry("actionPerformed");
        boolean selected = false;
        int index = 0;

        Object source = evt.getSource(); //Get the source

        // While m_bState is true the event source is ignored and the auto-generate controls are
        // forced disabled again, which keeps the tab locked in existing-service mode even when a
        // click reaches this listener.
        if (m_bState) {
            m_rbAutoGenService.setEnabled(!m_bState);
            m_cmbAutoGenBEProfile.setEnabled(!m_bState);
        } else {
            // Leaving auto-generate mode resets a chosen profile to index 0, the blank entry, and
            // disables the profile combo; the BS and BE combos then follow this button's
            // selection.
            if (source.equals(m_rbSelectExistingService)) { // Check which rb is clicked
                selected = m_rbSelectExistingService.isSelected();
                if (!kbxStringEdits.isStringNullOrSpace(
                    (String) m_cmbAutoGenBEProfile.getSelectedItem())) {
                    m_cmbAutoGenBEProfile.setSelectedIndex(0);
                }
                m_cmbAutoGenBEProfile.setEnabled(!selected);
                m_cmbBS.setEnabled(selected);
                m_cmbBE.setEnabled(selected);
            }
            // This is the mirror of the branch above. Only one of the two branches matches,
            // because the source is a single object.
            if (source.equals(m_rbAutoGenService)) { // Check which rb is clicked
                selected = m_rbAutoGenService.isSelected();
                m_cmbAutoGenBEProfile.setEnabled(selected);

                m_cmbBS.setEnabled(!selected);
                m_cmbBE.setEnabled(!selected);
            }
        }
        m_oRas.ExitVoid("actionPerformed");
    }

    /**
     * Button listener
     * 
     * @param evt an ItemEvent
     */
    public void itemStateChanged(ItemEvent evt) {
        // Item events fire both for the button that becomes selected and for the one that loses
        // selection, so one switch can run this twice. Each branch reads isSelected on its own
        // button, so both runs leave the combos in the same state. Events from m_cbSendAlerts
        // match neither radio button and change nothing unless m_bState is true.
        m_oRas.Entry("itemStateChanged");
        boolean selected = false;
        int index = 0;

        Object source = evt.getSource(); //Get the source

        if (m_bState) {
            m_rbAutoGenService.setEnabled(!m_bState);
            m_cmbAutoGenBEProfile.setEnabled(!m_bState);
        } else {
            if (source.equals(m_rbSelectExistingService)) { // Check which rb is clicked
                selected = m_rbSelectExistingService.isSelected();
                if (!kbxStringEdits.isStringNullOrSpace(
                    (String) m_cmbAutoGenBEProfile.getSelectedItem())) {
                    m_cmbAutoGenBEProfile.setSelectedIndex(0);
                }
                m_cmbAutoGenBEProfile.setEnabled(!selected);
                m_cmbBS.setEnabled(selected);
                m_cmbBE.setEnabled(selected);
            }
            if (source.equals(m_rbAutoGenService)) { // Check which rb is clicked
                selected = m_rbAutoGenService.isSelected();
                m_cmbAutoGenBEProfile.setEnabled(selected);

                m_cmbBS.setEnabled(!selected);
                m_cmbBE.setEnabled(!selected);
            }
        }
        m_oRas.ExitVoid("itemStateChanged");
    }

    /**
     * Get the selected BS value from the BS combo box
     * 
     * @param strSelectedBS A kbxCommonNameAttribute to contain
     * the BS that was selected
     */
    public void getSelectedBS(
        kbxCommonNameAttribute strSelectedBS) {
        m_oRas.Entry("getSelectedBS");

        // The value comes from the shared editor rather than straight from m_cmbBS, the same
        // source that validateInput and getData use.
        strSelectedBS.setString(m_cmbEditor.getSelectedBS());
        m_oRas.ExitVoid("getSelectedBS");
    }

    /**
     * Set the input of the BS combo box
     * 
     * @param strEnteredBS A kbxFCBStoBEMapAttr 
     * containing the BS that has to be set
     */
    public void setBS(kbxFCBStoBEMapAttr strEnteredBS) {
        m_oRas.Entry("setBS");
        // Hands the whole mapping attribute to the shared editor; the BE combo is set separately
        // through setBE.
        m_cmbEditor.setBS(strEnteredBS);
        m_oRas.ExitVoid("setBS");
    }

    /**
     * Get the valid BS value
     * @return String array containing valid BS values
     */
    public String[] getBSValidValues()
    {
        return m_cmbEditor.getBSValidValues();
    }

    /**
     * Get the selected BEP value from the combo box
     * @return String containing the BEP that was selected
     */
    public String getSelectedBEP() {
        // Returns the raw selection: the blank entry after populateAutoGenBep or after a listener
        // reset, and null if the combo holds no items.
        m_oRas.InOutObject("getSelectedBEP",m_cmbAutoGenBEProfile);
        return (String) m_cmbAutoGenBEProfile.getSelectedItem();
    }

    /**
     * Get the selected BE value from the BE combo box
     * 
     * @param strSelectedBE A kbxCommonNameAttribute to contain the BE 
     * that was selected
     */
    public void getSelectedBE(kbxCommonNameAttribute strSelectedBE) {
        m_oRas.Entry("getSelectedBE");
        // Reads m_cmbBE directly, unlike the BS getter; the cast requires the combo to hold String
        // items.
        strSelectedBE.setString((String) m_cmbBE.getSelectedItem());
        m_oRas.ExitVoid("getSelectedBE");
    }

    /**
     * Select the given BE value in the BE combo box
     *
     * @param strEnteredBE the BE value to select
     */
    public void setBE(kbxCommonNameAttribute strEnteredBE) {
        m_oRas.Entry("setBE");
        // The item chosen is the one equal to the text that strEnteredBE.toString() returns.
        m_cmbBE.setSelectedItem(strEnteredBE.toString());
        m_oRas.ExitVoid("setBE");
    }

    /**
     * Obtain the state of the Send Alerts flag
     * 
     * @param bSendAlerts A kbxBooleanAttribute set to true if the Send Alerts flag is checked
     */
    public void getSendAlerts(kbxBooleanAttribute bSendAlerts) {
        m_oRas.Entry("getSendAlerts");
        bSendAlerts.setBoolean(m_cbSendAlerts.isSelected());
        m_oRas.ExitVoid("getSendAlerts");
    }

    /**
     * Set the state of the Send Alerts flag.
     * 
     * @param bSendAlertsFlag The new state for the Send Alerts flag.  
     * When set to true the flag is checked.
     */
    public void setSendAlerts(kbxBooleanAttribute bSendAlertsFlag) {
        m_oRas.Entry("setSendAlerts");
        // setSelected fires an item event to this tab; that event leaves the radio buttons and
        // combos alone unless m_bState is true.
        m_cbSendAlerts.setSelected(bSendAlertsFlag.getBoolean());
        m_oRas.ExitVoid("setSendAlerts");
    }

    /**
     * Obtain the log queue set in the text field
     * 
     * @param strLogQ A kbxStringAttribute to contain the log queue
     */
    public void getLogQ(kbxStringAttribute strLogQ) {
        m_oRas.Entry("getLogQ");
        // The text is copied as typed: neither this method nor validateInput trims or checks it.
        strLogQ.setString(m_txtLogQ.getText());
        m_oRas.ExitVoid("getLogQ");
    }

    /**
     * Set the log queue in the text field
     * 
     * @param strEnteredLogQ A kbxStringAttribute to the log queue
     */
    public void setLogQ(kbxStringAttribute strEnteredLogQ) {
        m_oRas.Entry("setLogQ");
        m_txtLogQ.setText(strEnteredLogQ.getString());
        m_oRas.ExitVoid("setLogQ");
    }

    /**
     * Validate the values that are input to the panel.  If any input is invalid
     * then a required-field error is added and focus is moved to the invalid 
     * element
     * 
     * @param oErrors the communication object through which error messages
     * are returned
     * @return True if the input is valid
     */
    public boolean validateInput(kbxValidationErrors oErrors) {
        m_oRas.Entry("validateInput");
        boolean bIsValid = true;
        // The cast requires callers to pass the FC subclass; any other kbxValidationErrors type
        // throws ClassCastException here.
        kbxFCValidationErrors oFCValidationErrors =
            (kbxFCValidationErrors) oErrors;

        // Only the current mode's controls are checked: BE and then BS in existing-service mode,
        // otherwise the profile combo. Both existing-service checks run even when the first one
        // fails, so a single call can add two required errors, and the focus request on m_cmbBS is
        // the last one made.
        if (m_rbSelectExistingService.isSelected()) {
            if (m_cmbBE.getSelectedIndex() < 0
                || kbxStringEdits.isStringNullOrSpace(
                    (String) m_cmbBE.getSelectedItem())) {
                // The label's text names the missing field in the error message.
                oFCValidationErrors.addRequired(((JLabel)m_lblBE).getText());
                m_cmbBE.requestFocus();
                bIsValid = false;
            }

            // BS is read through the editor, the same way getSelectedBS reads it, while the index
            // check below still looks at m_cmbBS itself.
            String strBSAttr = m_cmbEditor.getSelectedBS();
            if (m_cmbBS.getSelectedIndex() < 0
                || kbxStringEdits.isStringNullOrSpace(strBSAttr)) {
                oFCValidationErrors.addRequired(((JLabel)m_lblBS).getText());
                m_cmbBS.requestFocus();
                bIsValid = false;
            }
        } else {
            // A negative index means nothing is selected. The error is named by the radio button's
            // text because the profile combo has no label of its own.
            if (m_cmbAutoGenBEProfile.getSelectedIndex() < 0
                || kbxStringEdits.isStringNullOrSpace(
                    (String) m_cmbAutoGenBEProfile.getSelectedItem())) {
                oFCValidationErrors.addRequired(this.m_rbAutoGenService.getText());
                m_cmbAutoGenBEProfile.requestFocus();
                bIsValid = false;
            }
        }
        return m_oRas.ExitBoolean("validateInput",bIsValid);
    }
    
    /**
    * Get the data from the panel.
    * 
    * @param strEnteredBS     Receives the selected BS
    * @param strEnteredBE     Receives the selected BE
    * @param bsOnly           If true, only pass strEnteredBS to the combo box
    *                         editor, else populate all parameters
    */
    public void getData(kbxFCBStoBEMapAttr strEnteredBS, 
                        kbxCommonNameAttribute strEnteredBE, 
                        boolean bsOnly)
                        
    {
         m_oRas.Entry("getData");
         // Both current selections are read before the editor is touched, so the values written
         // out are the ones shown before setBS runs.
         String bSAttr = m_cmbEditor.getSelectedBS();
         String bEAttr = (String) m_cmbBE.getSelectedItem();
         
         // With bsOnly, the caller's BS attribute is pushed into the editor and strEnteredBE is
         // never read, so it may be null. Otherwise the current BS is written into strEnteredBS
         // and handed back to the editor, and the current BE text is written into strEnteredBE.
         if(bsOnly)
         {
             m_cmbEditor.setBS(strEnteredBS);
         }
         else
         {
            strEnteredBS.setString(bSAttr);
            m_cmbEditor.setBS(strEnteredBS);
            strEnteredBE.setString(bEAttr);
         }
         m_oRas.ExitVoid("getData");
    }
    
    /**
     * Enables/disables the controls as required when control state changes
     */
    private void setControlsEnabled() {
        // When m_bState is true, the tab is locked into existing-service mode: the auto-generate
        // button and the profile combo are disabled, and the BS and BE combos are enabled. False
        // restores auto-generate mode. The group allows only one selected radio button, and the
        // setSelected call on m_rbSelectExistingService comes last, which settles the pair. Unlike
        // the listeners, this method does not reset the profile combo's selection.
        m_rbAutoGenService.setEnabled(!m_bState);
        m_rbAutoGenService.setSelected(!m_bState);
        m_cmbAutoGenBEProfile.setEnabled(!m_bState);

        m_rbSelectExistingService.setSelected(m_bState);
        m_cmbBS.setEnabled(m_bState);
        m_cmbBE.setEnabled(m_bState); 
    }
    
    protected kbxPanel m_MainPanel = null;
    protected kbxPanel m_UpperPanel = null;
    protected kbxPanel m_MiddlePanel = null;

    // Trace variable
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxRomaTab");

    /**
     * Starts false, which leaves auto-generate mode selectable; setControlState is the only method
     * that writes it.
     */
    private boolean m_bState = false;
    
    private ButtonGroup m_BGroupAutoGen = null;
    private kbxRadioButton m_rbAutoGenService = null;
    private kbxRadioButton m_rbSelectExistingService = null;
    private kbxComboBox m_cmbAutoGenBEProfile = null;
    private kbxLabel m_lblBS = null;    
    private kbxComboBox m_cmbBS = null;
    private kbxLabel m_lblBE = null;    
    private kbxComboBox m_cmbBE = null;
    private kbxLabel m_lblSendAlerts = null;
    private kbxCheckBox m_cbSendAlerts = null;
    private kbxLabel m_lblLogQ = null;
    private kbxTextField m_txtLogQ = null;
    /**
     * Wraps m_cmbBS and m_cmbBE from the constructor onward; it is null after dispose.
     */
    private kbxFCBs2BeComboBoxEditor m_cmbEditor = null;
}
