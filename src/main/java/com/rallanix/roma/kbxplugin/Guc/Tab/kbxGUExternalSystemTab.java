/*
 * Builds a tab of three text settings, a system type and two library paths. Each is a row of a
 * label, a text field and a check box that marks the value as local. Set methods load each
 * attribute, keep its non-local value for later restore, and choose the box state from two dialog
 * flags or from the attribute. Get methods write the field text back or mark the attribute
 * non-local, and itemStateChanged keeps each field in step with its box. forceLocal and
 * forceDisableLocal only store flags, so they must be called before the set methods to affect the
 * boxes.
 */
package com.rallanix.roma.kbxplugin.Guc.Tab;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGUDefaultingValuesAttr;
import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

public class kbxGUExternalSystemTab extends kbxTab
    implements ItemListener, kbxGucConstantPool {

	public static final String CLASSID = "kbxGUExternalSystemTab";

	/**
	 * Lays the three rows out on a grid panel placed at the top of the tab. The path fields are
	 * filled from the non-local strings, which are still empty here because field initializers run
	 * before this body, so the real values arrive only through the set methods.
	 */
	public kbxGUExternalSystemTab(kbxBaseTabDialog oParent, JTabbedPane oTabs) {
        super(oParent, oTabs);

        m_oRas.Entry(CLASSID);

        kbxPanel oSystemPanel = new kbxPanel(new GridBagLayout());
        oSystemPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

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

        // components
        // System type
        m_lblSysType = new kbxLabel(kbxResources.getString("GUC.ATT.000009"));
        m_txtSysType = new kbxTextField();
        m_txtSysType.setToolTipText(kbxResources.getString("GUC.TIP.000004"));
        m_cbSysType = new kbxCheckBox(kbxResources.getString("GUC.PLG.000002"));
        m_cbSysType.setToolTipText(kbxResources.getString("GUC.PLG.000003"));
        m_cbSysType.addItemListener(this);

        // component portion of grid
        oConstraints.weightx = 0.0;
        oConstraints.gridx   = 0;
        // gridy is increased before each row, so the rows sit at grid rows 1 to 3 with the empty
        // row 0 taking no height.
        oConstraints.gridy++;
        oSystemPanel.add(m_lblSysType, oConstraints);

        // Not reset before the check box is added, so the box column also gets weightx 1.0.
        oConstraints.weightx = 1.0;
        oConstraints.gridx++;
        oSystemPanel.add(m_txtSysType, oConstraints);

        oConstraints.gridx++;
        oSystemPanel.add(m_cbSysType, oConstraints);

        // Message library path
        m_lblMsgLibPath = new kbxLabel(kbxResources.getString("GUC.ATT.00000A"));
        m_txtMsgLibPath = new kbxTextField();
        m_txtMsgLibPath.setToolTipText(kbxResources.getString("GUC.TIP.000005"));
        m_txtMsgLibPath.setText(m_strNonLocalMsgLibPath);
        m_cbMsgLibPath = new kbxCheckBox(kbxResources.getString("GUC.PLG.000002"));
        m_cbMsgLibPath.setToolTipText(kbxResources.getString("GUC.PLG.000003"));
        m_cbMsgLibPath.addItemListener(this);

        // component portion of grid
        oConstraints.weightx = 0.0;
        oConstraints.gridx   = 0;
        oConstraints.gridy++;
        oSystemPanel.add(m_lblMsgLibPath, oConstraints);

        oConstraints.weightx = 1.0;
        oConstraints.gridx++;
        oSystemPanel.add(m_txtMsgLibPath, oConstraints);

        oConstraints.gridx++;
        oSystemPanel.add(m_cbMsgLibPath, oConstraints);

        // Code library path
        m_lblCodeLibPath = new kbxLabel(kbxResources.getString("GUC.ATT.00000B"));
        m_txtCodeLibPath = new kbxTextField();
        m_txtCodeLibPath.setToolTipText(kbxResources.getString("GUC.TIP.000006"));
        m_txtCodeLibPath.setText(m_strNonLocalCodeLibPath);
        m_cbCodeLibPath = new kbxCheckBox(kbxResources.getString("GUC.PLG.000002"));
        m_cbCodeLibPath.setToolTipText(kbxResources.getString("GUC.PLG.000003"));
        m_cbCodeLibPath.addItemListener(this);

        // component portion of grid
        oConstraints.weightx = 0.0;
        oConstraints.gridx   = 0;
        oConstraints.gridy++;
        oSystemPanel.add(m_lblCodeLibPath, oConstraints);

        oConstraints.weightx = 1.0;
        oConstraints.gridx++;
        oSystemPanel.add(m_txtCodeLibPath, oConstraints);

        oConstraints.gridx++;
        oSystemPanel.add(m_cbCodeLibPath, oConstraints);

        // the tab content
        setLayout(new BorderLayout());
        add(BorderLayout.NORTH, oSystemPanel);
        m_oRas.ExitVoid(CLASSID);
    }

    /**
     * Get the sysType attribute
     *
     * @param oAttr attribute to set
     */
    public void getSysType(kbxGUDefaultingValuesAttr oAttr) {
        // A selected box stores the text as typed, without the trim that the two path getters
        // apply; an unselected box marks the attribute non-local.
        m_oRas.Entry("getSysType");
        if (m_cbSysType.isSelected()) {
            oAttr.setAttr(m_txtSysType.getText());
        } else {
            oAttr.setLocal(false);
        }
        m_oRas.ExitVoid("getSysType");
    }

    /**
     * Set the sysType attribute
     *
     * @param oAttr attribute to set
     */
    public void setSysType(kbxGUDefaultingValuesAttr oAttr) {
        // forceLocal wins over forceDisableLocal when both are set, because it is tested first.
        // Force disable local clears and locks the box, so the row can show only the non-local
        // value. The last step enables the field exactly when the box is selected, whether or not
        // setSelected raised an item event. Example: with both flags false, isLocal true and
        // getString "", the field shows the non-local value, stays editable, and the box is
        // selected.
        m_oRas.Entry("setSysType");
        m_strNonLocalSysType = oAttr.getNonLocal();
        String strValue = oAttr.getString();
        if (strValue.equals("")) {
            strValue = m_strNonLocalSysType;
        }
        m_txtSysType.setText(strValue);
        if (m_bForceLocal) {
            m_cbSysType.setSelected(true);
            m_cbSysType.setEnabled(false);
        } else if (m_bForceDisableLocal) {
            m_cbSysType.setSelected(false);
            m_cbSysType.setEnabled(false);
        } else {
            m_cbSysType.setSelected(oAttr.isLocal());
        }
        m_txtSysType.setEnabled(m_cbSysType.isSelected());
        m_oRas.ExitVoid("setSysType");
    }

    /**
     * Get the MsgLibrary attribute
     *
     * @param oAttr attribute to set
     */
    public void getMsgLibrary(kbxGUDefaultingValuesAttr oAttr) {
        m_oRas.Entry("getMsgLibrary");
        if (m_cbMsgLibPath.isSelected()) {
            // Trimming drops leading and trailing blanks, so a path made only of spaces is stored
            // as empty.
            oAttr.setAttr(m_txtMsgLibPath.getText().trim());
        } else {
            oAttr.setLocal(false);
        }
        m_oRas.ExitVoid("getMsgLibrary");
    }

    /**
     * Set the MsgLibrary attribute
     *
     * @param oAttr attribute to set
     */
    public void setMsgLibrary(kbxGUDefaultingValuesAttr oAttr) {
        m_oRas.Entry("setMsgLibrary");
        // Same three-way choice as setSysType; the stored non-local path is what itemStateChanged
        // puts back on a deselect.
        m_strNonLocalMsgLibPath = oAttr.getNonLocal();
        String strValue = oAttr.getString();
        if (strValue.equals("")) {
            strValue = m_strNonLocalMsgLibPath;
        }
        m_txtMsgLibPath.setText(strValue);
        if (m_bForceLocal) {
            m_cbMsgLibPath.setSelected(true);
            m_cbMsgLibPath.setEnabled(false);
        } else if (m_bForceDisableLocal) {
            m_cbMsgLibPath.setSelected(false);
            m_cbMsgLibPath.setEnabled(false);
        } else {
            m_cbMsgLibPath.setSelected(oAttr.isLocal());
        }
        m_txtMsgLibPath.setEnabled(m_cbMsgLibPath.isSelected());
        m_oRas.ExitVoid("setMsgLibrary");
    }

    /**
     * Get the CodeLibrary attribute
     *
     * @param oAttr attribute to set
     */
    public void getCodeLibrary(kbxGUDefaultingValuesAttr oAttr) {
        m_oRas.Entry("getCodeLibrary");
        if (m_cbCodeLibPath.isSelected()) {
            // Trimmed for the same reason as the message library path.
            oAttr.setAttr(m_txtCodeLibPath.getText().trim());
        } else {
            oAttr.setLocal(false);
        }
        m_oRas.ExitVoid("getCodeLibrary");
    }

    /**
     * Set the CodeLibrary attribute
     *
     * @param oAttr attribute to set
     */
    public void setCodeLibrary(kbxGUDefaultingValuesAttr oAttr) {
        m_oRas.Entry("setCodeLibrary");
        // Same rules as setMsgLibrary, applied to the code library row.
        m_strNonLocalCodeLibPath = oAttr.getNonLocal();
        String strValue = oAttr.getString();
        if (strValue.equals("")) {
            strValue = m_strNonLocalCodeLibPath;
        }
        m_txtCodeLibPath.setText(strValue);
        if (m_bForceLocal) {
            m_cbCodeLibPath.setSelected(true);
            m_cbCodeLibPath.setEnabled(false);
        } else if (m_bForceDisableLocal) {
            m_cbCodeLibPath.setSelected(false);
            m_cbCodeLibPath.setEnabled(false);
        } else {
            m_cbCodeLibPath.setSelected(oAttr.isLocal());
        }
        m_txtCodeLibPath.setEnabled(m_cbCodeLibPath.isSelected());
        m_oRas.ExitVoid("setCodeLibrary");
    }

    /**
     * Forces local and disables the non-local check boxes
     *
     * @param bForceLocal dialog is forcing local and disabling non-local
     */
    public void forceLocal(boolean bForceLocal) {
        // Only stores the flag; the set methods read it while loading, and it does not change
        // boxes already shown.
        m_bForceLocal = bForceLocal;
    }

    /**
     * Forces disable local and disables the all check boxes
     *
     * @param bForceDisableLocal dialog is forcing disable local and no checking
     */
    public void forceDisableLocal(boolean bForceDisableLocal) {
        // Besides locking every box off in the set methods, this flag makes validateInput skip all
        // its checks and return true.
        m_bForceDisableLocal = bForceDisableLocal;
    }

    /**
     * Validate the user input for required data
     *
     * @param oErrorsList object for required and validation errors
     * @return return true if successful and false if error
     */
    public boolean validateInput(kbxValidationErrors oErrorsList) {
        // Requires all three fields to hold non-blank text whether or not their boxes are
        // selected, unless force disable local is set.
        boolean bSuccess = true;
        m_oRas.Entry("validateInput");
        // The cast throws ClassCastException if the dialog passes any other kbxValidationErrors
        // type.
        kbxGCValidationErrors oGUCErrorsList = (kbxGCValidationErrors)oErrorsList;

        if (!m_bForceDisableLocal) {
            // Checks run from the bottom row up, and each failure requests focus, so the last
            // request lands on the topmost blank row. Example: an empty message path and an empty
            // system type add the message path label and then the system type label, put focus on
            // the system type field, and return false.
            if (kbxStringEdits.isStringNullOrSpace((m_txtCodeLibPath.getText()))) {
                oGUCErrorsList.addRequired(m_lblCodeLibPath.getText());
                m_txtCodeLibPath.requestFocus();
                bSuccess = false;
            }
            if (kbxStringEdits.isStringNullOrSpace((m_txtMsgLibPath.getText()))) {
                oGUCErrorsList.addRequired(m_lblMsgLibPath.getText());
                m_txtMsgLibPath.requestFocus();
                bSuccess = false;
            }
            if (kbxStringEdits.isStringNullOrSpace((m_txtSysType.getText()))) {
                oGUCErrorsList.addRequired(m_lblSysType.getText());
                m_txtSysType.requestFocus();
                bSuccess = false;
            }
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
        // A deselect puts back the non-local text saved by the set method, so local edits are
        // dropped; events from any other source are ignored.
        if (source == m_cbSysType) {
            // user is deselecting, set to "non-local" state
            if (bDisable) {
                m_txtSysType.setText(m_strNonLocalSysType);
            }
            // set fields editable state depending if selected
            m_txtSysType.setEnabled(bEnable);
        } else if (source == m_cbMsgLibPath) {
            // user is deselecting, set to "non-local" state
            if (bDisable) {
                m_txtMsgLibPath.setText(m_strNonLocalMsgLibPath);
            }
            // set fields editable state depending if selected
            m_txtMsgLibPath.setEnabled(bEnable);
        } else if (source == m_cbCodeLibPath) {
            // user is deselecting, set to "non-local" state
            if (bDisable) {
                m_txtCodeLibPath.setText(m_strNonLocalCodeLibPath);
            }
            // set fields editable state depending if selected
            m_txtCodeLibPath.setEnabled(bEnable);
        }
    }

    // Ras trace
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
    // components
    private kbxLabel m_lblSysType = null;
    /**
     * Enabled only while m_cbSysType is selected; setSysType and itemStateChanged both set this.
     */
    private kbxTextField m_txtSysType = null;
    /**
     * Selected means getSysType writes the field text into the attribute.
     */
    private kbxCheckBox m_cbSysType = null;
    // non local value
    private String m_strNonLocalSysType = "";
    // components
    private kbxLabel m_lblMsgLibPath = null;
    /**
     * Holds the message library path; it shows m_strNonLocalMsgLibPath whenever the box is
     * cleared.
     */
    private kbxTextField m_txtMsgLibPath = null;
    /**
     * Selected means getMsgLibrary writes the trimmed path into the attribute.
     */
    private kbxCheckBox m_cbMsgLibPath = null;
    // non local value
    private String m_strNonLocalMsgLibPath = "";
    // components
    private kbxLabel m_lblCodeLibPath = null;
    /**
     * Holds the code library path; it shows m_strNonLocalCodeLibPath whenever the box is cleared.
     */
    private kbxTextField m_txtCodeLibPath = null;
    /**
     * Selected means getCodeLibrary writes the trimmed path into the attribute.
     */
    private kbxCheckBox m_cbCodeLibPath = null;
    // non local value
    private String m_strNonLocalCodeLibPath = "";
    // disables the "local" check boxes
    private boolean m_bForceLocal = false;
    /**
     * When true, the set methods clear and lock every box unless m_bForceLocal is also true, which
     * takes precedence.
     */
    private boolean m_bForceDisableLocal = false;
};
