/*
 * Builds a tab of three integer settings, two retry rates and a retry count. Each is a row of a
 * label, an integer field and a check box that marks the value as local. The dialog loads each
 * value with its set method, which keeps the inherited non-local value and picks the check box
 * state. It reads the value back with the matching get method, which either stores the field text
 * or clears the local flag. Toggling a box runs itemStateChanged, which enables the field or puts
 * back the non-local text. forceLocal must come before the set methods, which read its flag only
 * while loading.
 */
package com.rallanix.roma.kbxplugin.Guc.Tab;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGUDefaultingValuesAttr;
import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * Listens to its own three check boxes, so each row's field, box and stored non-local string are
 * kept in step by the set methods and itemStateChanged.
 */
public class kbxGUErrorOptionsTab extends kbxTab
    implements ItemListener, kbxGucConstantPool {

	/**
	 * Name given to the static trace object and used for the constructor's entry and exit trace
	 * records.
	 */
	public static final String CLASSID = "kbxGUErrorOptionsTab";

	/**
	 * Lays the rows out on a grid panel placed at the top of the tab, so any extra height stays
	 * empty below them. Each field starts with a built-in default of 30, 300 or 10 and stays
	 * disabled until its check box is selected.
	 */
	public kbxGUErrorOptionsTab(kbxBaseTabDialog oParent, JTabbedPane oTabs) {
        super(oParent, oTabs);

        m_oRas.Entry(CLASSID);

        kbxPanel oErrorPanel = new kbxPanel(new GridBagLayout());
        oErrorPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Insets between row/columns
        Insets oInsets = new Insets(5, 5, 5, 5);

        // Default constraints
        GridBagConstraints oConstraints = new GridBagConstraints();
        oConstraints.anchor     = GridBagConstraints.WEST;
        oConstraints.fill       = GridBagConstraints.HORIZONTAL;
        oConstraints.gridy      = 0;
        oConstraints.gridx      = 0;
        oConstraints.gridheight = 1;
        oConstraints.gridwidth  = 1;
        oConstraints.weighty    = 0.0;
        oConstraints.weightx    = 0.0; // set to 1.0 to stretch component
        oConstraints.insets     = oInsets;

        // create the components
        m_lblRetryRate1 = new kbxLabel(kbxResources.getString("GUC.ATT.00000C"));
        m_txtRetryRate1 = new kbxIntField();
        m_txtRetryRate1.setToolTipText(kbxResources.getString("GUC.TIP.000007"));
        // The default is also kept as the non-local value, so clearing the box before any set call
        // restores 30.
        m_strNonLocalRetryRate1 = String.valueOf(30);
        m_txtRetryRate1.setText(m_strNonLocalRetryRate1);
        m_txtRetryRate1.setEnabled(false);
        m_cbRetryRate1 = new kbxCheckBox(kbxResources.getString("GUC.PLG.000002"));
        m_cbRetryRate1.setToolTipText(kbxResources.getString("GUC.PLG.000003"));
        m_cbRetryRate1.addItemListener(this);

        // component portion of grid
        oConstraints.weightx = 0.0;
        oConstraints.gridx   = 0;
        // gridy starts at 0 and is increased before each row, so the rows sit at grid rows 1, 2
        // and 3; the unused row 0 takes no height.
        oConstraints.gridy++;
        oErrorPanel.add(m_lblRetryRate1, oConstraints);

        // weightx 1.0 gives this column the extra width; it is not reset before the check box is
        // added, so the box column shares that width too.
        oConstraints.weightx = 1.0;
        oConstraints.gridx++;
        oErrorPanel.add(m_txtRetryRate1, oConstraints);

        oConstraints.gridx++;
        oErrorPanel.add(m_cbRetryRate1, oConstraints);

        // create the components
        m_lblRetryRate2 = new kbxLabel(kbxResources.getString("GUC.ATT.00000D"));
        m_txtRetryRate2 = new kbxIntField();
        m_txtRetryRate2.setToolTipText(kbxResources.getString("GUC.TIP.000008"));
        m_strNonLocalRetryRate2 = String.valueOf(300);
        m_txtRetryRate2.setText(m_strNonLocalRetryRate2);
        m_txtRetryRate2.setEnabled(false);
        m_cbRetryRate2 = new kbxCheckBox(kbxResources.getString("GUC.PLG.000002"));
        m_cbRetryRate2.setToolTipText(kbxResources.getString("GUC.PLG.000003"));
        m_cbRetryRate2.addItemListener(this);

        // component portion of grid
        oConstraints.weightx = 0.0;
        oConstraints.gridx   = 0;
        oConstraints.gridy++;
        oErrorPanel.add(m_lblRetryRate2, oConstraints);

        oConstraints.weightx = 1.0;
        oConstraints.gridx++;
        oErrorPanel.add(m_txtRetryRate2, oConstraints);

        oConstraints.gridx++;
        oErrorPanel.add(m_cbRetryRate2, oConstraints);

        // create the components
        m_lblRetryCount = new kbxLabel(kbxResources.getString("GUC.ATT.00000E"));
        m_txtRetryCount = new kbxIntField();
        m_txtRetryCount.setToolTipText(kbxResources.getString("GUC.TIP.000009"));
        m_strNonLocalRetryCount = String.valueOf(10);
        m_txtRetryCount.setText(m_strNonLocalRetryCount);
        m_txtRetryCount.setEnabled(false);
        m_cbRetryCount = new kbxCheckBox(kbxResources.getString("GUC.PLG.000002"));
        m_cbRetryCount.setToolTipText(kbxResources.getString("GUC.PLG.000003"));
        m_cbRetryCount.addItemListener(this);

        // component portion of grid
        oConstraints.weightx = 0.0;
        oConstraints.gridx   = 0;
        oConstraints.gridy++;
        oErrorPanel.add(m_lblRetryCount, oConstraints);

        oConstraints.weightx = 1.0;
        oConstraints.gridx++;
        oErrorPanel.add(m_txtRetryCount, oConstraints);

        oConstraints.gridx++;
        oErrorPanel.add(m_cbRetryCount, oConstraints);

        // the tab content
        setLayout(new BorderLayout());
        add(BorderLayout.NORTH, oErrorPanel);
        m_oRas.ExitVoid(CLASSID);
    }

    /**
     * Get the Retry Rate 1 attribute
     *
     * @param oAttr attribute to set
     */
    public void getRetryRate1(kbxGUDefaultingValuesAttr oAttr) {
        // Only a selected box writes the field text into the attribute, untrimmed and unparsed; an
        // unselected box just marks the attribute non-local and leaves its value alone.
        m_oRas.Entry("getRetryRate1");
        if (m_cbRetryRate1.isSelected()) {
            oAttr.setAttr(m_txtRetryRate1.getText());
        } else {
            oAttr.setLocal(false);
        }
        m_oRas.ExitVoid("getRetryRate1");
    }

    /**
     * Set the Retry Rate 1 attribute
     *
     * @param oAttr attribute to set
     */
    public void setRetryRate1(kbxGUDefaultingValuesAttr oAttr) {
        // Stores the non-local value first so that itemStateChanged can restore it later. An empty
        // attribute string falls back to it: with getString "" and getNonLocal "45" the field
        // shows 45. Under force local the box is selected and locked, so the user cannot switch to
        // non-local; otherwise the box follows isLocal. This method does not enable the field
        // itself; in this class that happens only in itemStateChanged.
        m_oRas.Entry("setRetryRate1");
        m_strNonLocalRetryRate1 = oAttr.getNonLocal();
        String strValue = oAttr.getString();
        if (strValue.equals("")) {
            strValue = m_strNonLocalRetryRate1;
        }
        m_txtRetryRate1.setText(strValue);
        if (m_bForceLocal) {
            m_cbRetryRate1.setSelected(true);
            m_cbRetryRate1.setEnabled(false);
        } else {
            m_cbRetryRate1.setSelected(oAttr.isLocal());
        }
        m_oRas.ExitVoid("setRetryRate1");
    }

    /**
     * Get the Retry Rate 2 attribute
     *
     * @param oAttr attribute to set
     */
    public void getRetryRate2(kbxGUDefaultingValuesAttr oAttr) {
        // Same rule as getRetryRate1, applied to the second rate row.
        m_oRas.Entry("getRetryRate2");
        if (m_cbRetryRate2.isSelected()) {
            oAttr.setAttr(m_txtRetryRate2.getText());
        } else {
            oAttr.setLocal(false);
        }
        m_oRas.ExitVoid("getRetryRate2");
    }

    /**
     * Set the Retry Rate 2 attribute
     *
     * @param oAttr attribute to set
     */
    public void setRetryRate2(kbxGUDefaultingValuesAttr oAttr) {
        // Same loading rules as setRetryRate1, keeping m_strNonLocalRetryRate2 for the restore on
        // deselect.
        m_oRas.Entry("setRetryRate2");
        m_strNonLocalRetryRate2 = oAttr.getNonLocal();
        String strValue = oAttr.getString();
        if (strValue.equals("")) {
            strValue = m_strNonLocalRetryRate2;
        }
        m_txtRetryRate2.setText(strValue);
        if (m_bForceLocal) {
            m_cbRetryRate2.setSelected(true);
            m_cbRetryRate2.setEnabled(false);
        } else {
            m_cbRetryRate2.setSelected(oAttr.isLocal());
        }
        m_oRas.ExitVoid("setRetryRate2");
    }

    /**
     * Get the Retry Count attribute
     *
     * @param oAttr attribute to set
     */
    public void getRetryCount(kbxGUDefaultingValuesAttr oAttr) {
        // Same rule as getRetryRate1, applied to the retry count row.
        m_oRas.Entry("getRetryCount");
        if (m_cbRetryCount.isSelected()) {
            oAttr.setAttr(m_txtRetryCount.getText());
        } else {
            oAttr.setLocal(false);
        }
        m_oRas.ExitVoid("getRetryCount");
    }

    /**
     * Set the Retry Count attribute
     *
     * @param oAttr attribute to set
     */
    public void setRetryCount(kbxGUDefaultingValuesAttr oAttr) {
        // Same loading rules as setRetryRate1, keeping m_strNonLocalRetryCount for the restore on
        // deselect.
        m_oRas.Entry("setRetryCount");
        m_strNonLocalRetryCount = oAttr.getNonLocal();
        String strValue = oAttr.getString();
        if (strValue.equals("")) {
            strValue = m_strNonLocalRetryCount;
        }
        m_txtRetryCount.setText(strValue);
        if (m_bForceLocal) {
            m_cbRetryCount.setSelected(true);
            m_cbRetryCount.setEnabled(false);
        } else {
            m_cbRetryCount.setSelected(oAttr.isLocal());
        }
        m_oRas.ExitVoid("setRetryCount");
    }

    /**
     * Forces local and disables the non-local check boxes
     *
     * @param bForceLocal dialog is forcing local and disabling non-local
     */
    public void forceLocal(boolean bForceLocal) {
        // Only stores the flag, so boxes that are already loaded keep their state; call it before
        // the set methods. It also makes a blank field a required error in validateInput.
        m_bForceLocal = bForceLocal;
    }

    /**
     * Validate the user input for required data
     *
     * @param oErrorsList object for required and validation errors
     * @return return true if successful and false if error
     */
    public boolean validateInput(kbxValidationErrors oErrorsList) {
        // Checks the three rows from top to bottom and carries on after a failure, so every
        // problem is listed. Under force local a blank field is reported as required and skips the
        // integer check; otherwise the field's own validateField decides.
        m_oRas.Entry("validateInput");

        boolean bSuccess = true;
        // Holds the first failing field; later failures test for null and leave it unchanged, so
        // focus goes to the topmost bad row.
        JComponent oFocus = null;

        if (m_bForceLocal && kbxStringEdits.isStringNullOrSpace((m_txtRetryRate1.getText())) ) {
            oFocus = m_txtRetryRate1;
            // Each entry starts with a newline and names the row by its label resource; invalid
            // entries also add the field's error text after " : ".
            oErrorsList.addRequired("\n" + kbxResources.getString("GUC.ATT.00000C"));
                bSuccess = false;
        } else {
            if (!m_txtRetryRate1.validateField()) {
                oFocus = m_txtRetryRate1;
                oErrorsList.addInvalid("\n" + kbxResources.getString("GUC.ATT.00000C") + " : " + m_txtRetryRate1.getError());
                bSuccess = false;
            }
        }

        if (m_bForceLocal && kbxStringEdits.isStringNullOrSpace((m_txtRetryRate2.getText())) ) {
            if (oFocus == null) {
                oFocus = m_txtRetryRate2;
            }
            oErrorsList.addRequired("\n" + kbxResources.getString("GUC.ATT.00000D"));
                bSuccess = false;
        } else {
            if (!m_txtRetryRate2.validateField()) {
                if (oFocus == null) {
                    oFocus = m_txtRetryRate2;
                }
                oErrorsList.addInvalid("\n" + kbxResources.getString("GUC.ATT.00000D") + " : " + m_txtRetryRate2.getError());
                bSuccess = false;
            }
        }

        if (m_bForceLocal && kbxStringEdits.isStringNullOrSpace((m_txtRetryCount.getText())) ) {
            if (oFocus == null) {
                oFocus = m_txtRetryCount;
            }
            oErrorsList.addRequired("\n" + kbxResources.getString("GUC.ATT.00000E"));
                bSuccess = false;
        } else {
            if (!m_txtRetryCount.validateField()) {
                if (oFocus == null) {
                    oFocus = m_txtRetryCount;
                }
                oErrorsList.addInvalid("\n" + kbxResources.getString("GUC.ATT.00000E") + " : " + m_txtRetryCount.getError());
                bSuccess = false;
            }
        }
        // Example: with force local, a blank second rate and a bad count put the second-rate label
        // in the required list and the count label with its error in the invalid list. Focus goes
        // to the second rate, and false is returned.
        if (oFocus != null) {
            oFocus.requestFocus();
        }
        return m_oRas.ExitBoolean("validateInput", bSuccess);
    }

    /**
     * Invoked when an item has been selected or deselected
     *
     * @param e the event object
     */
    public void itemStateChanged(ItemEvent e) {
        // Only SELECTED enables the field, and only DESELECTED restores its text.
        boolean bEnable = (e.getStateChange() == ItemEvent.SELECTED);
        boolean bDisable = (e.getStateChange() == ItemEvent.DESELECTED);

        Object source = e.getSource();
        // A deselect resets the field to the stored non-local value before disabling it, so a
        // value typed while local is dropped; getRetryRate1 then marks the attribute non-local.
        // Events from any other source are ignored.
        if (source == m_cbRetryRate1) {
            // user is deselecting, set to "non-local" state
            if (bDisable) {
                m_txtRetryRate1.setText(m_strNonLocalRetryRate1);
            }
            // set fields editable state depending if selected
            m_txtRetryRate1.setEnabled(bEnable);

        } else if (source == m_cbRetryRate2) {
            // user is deselecting, set to "non-local" state
            if (bDisable) {
                m_txtRetryRate2.setText(m_strNonLocalRetryRate2);
            }
            // set fields editable state depending if selected
            m_txtRetryRate2.setEnabled(bEnable);

        } else if (source == m_cbRetryCount) {
            // user is deselecting, set to "non-local" state
            if (bDisable) {
                m_txtRetryCount.setText(m_strNonLocalRetryCount);
            }
            // set fields editable state depending if selected
            m_txtRetryCount.setEnabled(bEnable);
        }
    }

    // Ras trace
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
    // components
    private kbxLabel m_lblRetryRate1 = null;
    /**
     * Enabled only while m_cbRetryRate1 is selected; after a deselect it holds
     * m_strNonLocalRetryRate1.
     */
    private kbxIntField m_txtRetryRate1 = null;
    /**
     * Selected means getRetryRate1 writes the field text; under force local setRetryRate1 selects
     * it and disables it.
     */
    private kbxCheckBox m_cbRetryRate1 = null;
    // non local value
    private String m_strNonLocalRetryRate1 = "";
    // disables the "local" check boxes
    private boolean m_bForceLocal = false;
    // components
    private kbxLabel m_lblRetryRate2 = null;
    /**
     * Editable copy of the second rate, kept in step with m_cbRetryRate2 by itemStateChanged.
     */
    private kbxIntField m_txtRetryRate2 = null;
    /**
     * Selected means getRetryRate2 writes the field text into the attribute.
     */
    private kbxCheckBox m_cbRetryRate2 = null;
    // non local value
    private String m_strNonLocalRetryRate2 = "";
    // components
    private kbxLabel m_lblRetryCount = null;
    /**
     * Editable copy of the retry count, kept in step with m_cbRetryCount by itemStateChanged.
     */
    private kbxIntField m_txtRetryCount = null;
    /**
     * Selected means getRetryCount writes the field text into the attribute.
     */
    private kbxCheckBox m_cbRetryCount = null;
    // non local value
    private String m_strNonLocalRetryCount = "";
};
