package com.rallanix.roma.kbxplugin.Ucn.Tab;

import com.rallanix.roma.kbxplugin.Ucn.Attribute.kbxEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
* Tab for editing the dispatcher settings. 
*/

public class kbxDispatcherTab
    extends kbxTab
{

    /** Identifies this class to RAS trace. */
    public static final String CLASSID = "kbxDispatcherTab"; // Not seen by users
    /** Tool tip for the storage queue text field. */
    public static final String STORAGE_QUEUE_TIP       = "kbxDispatcherTab0";
    /** Tool tip for the EMS combo box. */
    public static final String ROMA_EMS_TIP         = "kbxDispatcherTab1";
    /** Tool tip for the operational status combo box. */
    public static final String OP_STATUS_TIP         = "kbxDispatcherTab2";
    /** Tool tip for the operational mode combo box. */
    public static final String OP_MODE_TIP         = "kbxDispatcherTab3";
    
    /**
     * Constructor
     * @param oBaseTabDialog - Reference to the parent dialog.
     * @param oTabbedPane - Reference to the parent dialog's tab control.
     */
    public kbxDispatcherTab(kbxBaseTabDialog oBaseTabDialog, JTabbedPane oTabbedPane)
    {
        // Builds one grid. Each row has a label in column 0 with weightx 0 and its control in
        // column 1 with weightx 1, so only the controls widen.
        super(oBaseTabDialog, oTabbedPane);
        m_oRas.Entry("kbxDispatcherTab");
        
        kbxPanel oPanel;
        
        /* one panel for all dispatcher fields */
        oPanel = new kbxPanel(new GridBagLayout());
        oPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // The same 5-pixel gap on every side of each cell, inside the panel's 10-pixel empty
        // border.
        int iInset = 5;
        
        Insets oInsets = new Insets(iInset, iInset, iInset, iInset);
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridy = 0;

        /* Storage Queue name */
        gc.gridx = 0;
        gc.gridheight = 1;
        gc.gridwidth = 1;
        gc.weighty = 0.0;
        gc.weightx = 0.0;
        gc.insets = oInsets;
        m_lblStorageQ = new kbxLabel(
                kbxResources.getString("kbxDispatcherStanza0"));
        m_txtStorageQ = new kbxTextField();
        m_txtStorageQ.setToolTipText(kbxResources.getString(STORAGE_QUEUE_TIP));
        gc.weightx = 0.0;
        gc.gridx = 0;
        // gridy is bumped before each row is added, so the rows use gridy 1 to 4. The unused row 0
        // takes no space in GridBagLayout.
        gc.gridy++;
        oPanel.add(m_lblStorageQ, gc);
        gc.weightx = 1.0;
        gc.gridx++;
        oPanel.add(m_txtStorageQ, gc);

        /* EMS name */
        m_lblEms = new kbxLabel(
                kbxResources.getString("kbxDispatcherStanza1"));
        m_cmbEms = new kbxComboBox(kbxResources.getString("kbxDispatcherStanza1"),
            "kbxErrMsg242");
        m_cmbEms.setToolTipText(kbxResources.getString(ROMA_EMS_TIP));
        gc.weightx = 0.0;
        gc.gridx = 0;
        gc.gridy++;
        oPanel.add(m_lblEms, gc);
        gc.weightx = 1.0;
        gc.gridx++;
        oPanel.add(m_cmbEms, gc);

        /* Operational Status */
        m_lblOpStatus = new kbxLabel(
                kbxResources.getString("kbxDispatcherStanza2"));
        m_cmbOpStatus = new kbxComboBox();
        m_cmbOpStatus.setToolTipText(kbxResources.getString(OP_STATUS_TIP));
        m_cmbOpStatus.setSelectedItem(kbxResources.getString(
                "kbxDispatcherStanza5"));
        gc.weightx = 0.0;
        gc.gridx = 0;
        gc.gridy++;
        oPanel.add(m_lblOpStatus, gc);
        gc.weightx = 1.0;
        gc.gridx++;
        oPanel.add(m_cmbOpStatus, gc);

        /* Operational Mode */
        m_lblOpMode = new kbxLabel(
                kbxResources.getString("kbxDispatcherStanza3"));
        m_cmbOpMode = new kbxComboBox();
        m_cmbOpMode.setToolTipText(kbxResources.getString(OP_MODE_TIP));
        m_cmbOpMode.setSelectedItem(kbxResources.getString(
                "kbxDispatcherStanza6"));
        gc.weightx = 0.0;
        gc.gridx = 0;
        gc.gridy++;
        oPanel.add(m_lblOpMode, gc);
        gc.weightx = 1.0;
        gc.gridx++;
        oPanel.add(m_cmbOpMode, gc);
        
        /* Add the panel to the tab. */
        setLayout(new BorderLayout());
        // NORTH keeps the panel at its preferred height at the top instead of stretching it over
        // the whole tab.
        add(BorderLayout.NORTH, oPanel);

        m_oRas.ExitVoid("kbxDispatcherTab");
    }
    
    /**
     * Get the dispatcher storage queue attribute
     * 
     * @param oStorageQAttribute
     */
    public void getStorageQ(kbxStringAttribute oStorageQAttribute)
    {
        m_oRas.Entry("getStorageQ");
        // Copies the text as typed; the blank check happens separately in validateInput.
        oStorageQAttribute.setString(m_txtStorageQ.getText());
        m_oRas.ExitVoid("getStorageQ");
    }

    /**
     * Set the dispatcher storage queue attribute
     * 
     * @param oStorageQAttribute
     */
    public void setStorageQ(kbxStringAttribute oStorageQAttribute)
    {
        m_oRas.Entry("setStorageQ");
        m_txtStorageQ.setText(oStorageQAttribute.getString());
        m_oRas.ExitVoid("setStorageQ");
    }

    /**
     * Gets the attribute describing the user-selected EMS.
     * @param oManagers - The name is stuffed into this attribute
     */
    
    public void getSelectedEms(kbxCommonNameAttribute oManagers)
    {
        m_oRas.Entry("getSelectedEms");
        /* Get the selected value */
        oManagers.setString((String) m_cmbEms.getSelectedItem());
        m_oRas.ExitVoid("getSelectedEms");
    }

    /**
     * Get the selected EMS index
     * @return - the index that is selected
    */
    public int getEmsIdx()
    {
        int iEmsIndex = m_cmbEms.getSelectedIndex();
        return m_oRas.InOutInt("getEmsIdx", iEmsIndex);
    }

    /**
     * Sets the EMS choices for this dispatcher
     * @param oManagers - The attribute holding all valid EMS names
     *            along with the currently selected one.
     */
    
    public void setEms(kbxCommonNameAttribute oManagers)
    {
        m_oRas.Entry("setEms");
        try 
        {
        // If the valid names can't be read, the exception skips everything below. The combo box
        // keeps its old items and selection, and the failure goes only to trace.
        String[] strValidManagers = oManagers.getValidValues();
        m_cmbEms.removeAllItems();
        for (int i = 0; i < strValidManagers.length; i++)
        {
            m_cmbEms.addItem(strValidManagers[i]);
        }
        // Only a non-empty current name is selected. Otherwise the selection is left to the combo
        // box after the items are added.
        if (! oManagers.toString().equals(""))
            m_cmbEms.setSelectedItem(oManagers.toString());
        } catch (kbxLDAPexception e) {
            m_oRas.PrintString(CLASSID+": Could not get a list of EMS names");
        }
        m_oRas.ExitVoid("setEms");
    }


    /**
     * Gets the operation status
     * @param oEnumAttr - The selection is stuffed into this attribute
     */
    
    public void getOpStatus(kbxEnumAttr oEnumAttr)
    {
        m_oRas.Entry("getOpStatus");
        // The combo index is stored as the enum value, so the items must stay in the order
        // setOpStatus added them from getValidValues.
        oEnumAttr.setEnum(m_cmbOpStatus.getSelectedIndex() );
        m_oRas.ExitVoid("getOpStatus");
    }

    /**
     * Sets the operation status
     * @param oEnumAttr - The attribute holding all valid values
     *            along with the current one.
     */
    
    public void setOpStatus(kbxEnumAttr oEnumAttr)
    {
        m_oRas.Entry("setOpStatus");
        String[] strValidValues = oEnumAttr.getValidValues();
        m_cmbOpStatus.removeAllItems();
        for (int i = 0; i < strValidValues.length; i++)
        {
            m_cmbOpStatus.addItem(strValidValues[i]);
        }
        // Selects by display text, so the attribute's toString must match one of the valid values.
        m_cmbOpStatus.setSelectedItem(oEnumAttr.toString());
        m_oRas.ExitVoid("setOpStatus");
    }


    /**
     * Gets the operation mode
     * @param oEnumAttr - The selection is stuffed into this attribute
     */
    
    public void getOpMode(kbxEnumAttr oEnumAttr)
    {
        m_oRas.Entry("getOpMode");
        // Same rule as getOpStatus: the index is only meaningful in the order setOpMode added the
        // items.
        oEnumAttr.setEnum(m_cmbOpMode.getSelectedIndex() );
        m_oRas.ExitVoid("getOpMode");
    }

    /**
     * Sets the operation mode; the combo box is only enabled when
     * there is more than one choice.
     * @param oEnumAttr - The attribute holding all valid values
     *            along with the current one.
     */
    
    public void setOpMode(kbxEnumAttr oEnumAttr)
    {
        m_oRas.Entry("setOpMode");
        String[] strValidValues = oEnumAttr.getValidValues();
        m_cmbOpMode.removeAllItems();
        for (int i = 0; i < strValidValues.length; i++)
        {
            m_cmbOpMode.addItem(strValidValues[i]);
        }
        m_cmbOpMode.setSelectedItem(oEnumAttr.toString());
        // With one choice or none the box is disabled; a single value is still shown.
        m_cmbOpMode.setEnabled(strValidValues.length > 1);
        m_oRas.ExitVoid("setOpMode");
    }


    /**
     * Verifies the edit fields before returning to calling dialog thru OK.
     * @param oErrs - Error msgs.  When reporting an error here, put
     *     the error string in this variable.
     * @return - returns true if verified
     */
    public boolean validateInput(kbxValidationErrors oErrs)
    {
        // Only the storage queue is required here. EMS, status and mode are not checked.
        m_oRas.Entry("validateInput");

        /* Verify the entered values from this view */

        JComponent oMarkEntryOK = null;

        boolean fValid = true;

        if (kbxStringEdits.isStringNullOrSpace(m_txtStorageQ.getText()))
        {
            oMarkEntryOK = m_txtStorageQ;
            oErrs.addRequired("\n"+kbxResources.getString(
                               "kbxDispatcherStanza0"));
            fValid = false;
        }
        // Focus goes to the failing field. With a single check, that is always the storage queue
        // text field.
        if (oMarkEntryOK != null)
        {
             oMarkEntryOK.requestFocus();
        }

        return m_oRas.ExitBoolean("validateInput", fValid);
    }


    /** The debugging trace variable */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxDispatcherTab");

    /**
     * These initializers run before the constructor body, which then assigns the real components.
     */
    private kbxLabel m_lblStorageQ = null;
    private kbxTextField m_txtStorageQ = null;
    private kbxLabel m_lblEms = null;
    private kbxComboBox m_cmbEms = null;
    private kbxLabel m_lblOpStatus = null;
    private kbxComboBox m_cmbOpStatus = null;
    private kbxLabel m_lblOpMode = null;
    private kbxComboBox m_cmbOpMode = null;
    


}
