/*
 * Shows one labelled drop-down for picking a route entry. Its label and tooltip depend on whether
 * the tab is built as CLIENT_TAB or SERVER_TAB. The caller fills the list with setRouteEntry from
 * an attribute's valid values, may preselect an id with setSelectedRouteEntry, and reads the
 * choice back with getRouteEntry. After a successful fill, index 0 is a blank entry. validateInput
 * treats a blank or missing selection as a missing required value and then runs the inherited
 * checks.
 */
package com.rallanix.roma.kbxplugin.Guc.Tab;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JTabbedPane;

/**
 * kbxGURomaRouteEntryTab. For use with kbxGenericClientDialog.
 */
public class kbxGURomaRouteEntryTab extends kbxIDNameDescTab implements kbxGucConstantPool
{
    public static final String CLASSID     = "kbxGURomaRouteEntryTab";
    /**
     * Tab types passed to the constructor and kept in m_iTab; they choose the label and tooltip
     * resource keys and steer setRouteEntry.
     */
    public static final int CLIENT_TAB     = 1;
    public static final int SERVER_TAB     = 2;
    
    /**
     * Constructor for kbxGURomaRouteEntryTab.
     * @param base a com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog
     * @param tab a javax.swing.JTabbedPane.
     * @param iTabType CLIENT_TAB or SERVER_TAB
     */
    public kbxGURomaRouteEntryTab(kbxBaseTabDialog base, JTabbedPane tab, int iTabType)
    {
        super(base, tab);
        m_oRas.Entry("kbxGURomaRouteEntryTab");
        
        _panel = new kbxPanel( new GridBagLayout() );
        GridBagConstraints c = new GridBagConstraints();

        c.insets = new Insets(0,5,5,5);
        c.anchor = GridBagConstraints.WEST;
        c.fill   = GridBagConstraints.HORIZONTAL;

        // Only CLIENT_TAB and SERVER_TAB create the label and combo box used below; the two cases
        // differ only in their resource keys.
        m_iTab = iTabType;
        
        switch (m_iTab)
        {
        case CLIENT_TAB:
            m_lblRouteEntry = new kbxLabel(kbxResources.getString("GUC.ATT.00000K"));
            m_cmbRouteEntry = new kbxComboBox();
            m_cmbRouteEntry.setToolTipText(kbxResources.getString("GUC.TIP.00000F"));
            break;

        case SERVER_TAB:
            m_lblRouteEntry = new kbxLabel(kbxResources.getString("GUC.ATT.00000L"));
            m_cmbRouteEntry = new kbxComboBox();
            m_cmbRouteEntry.setToolTipText(kbxResources.getString("GUC.TIP.00000G"));
            break;

        default: 
            break;
        }
        
        c.gridy      = 0;
        c.gridx      = 0;
        c.gridheight = 1;
        c.gridwidth  = 1;
        c.weighty    = 0.0;
        c.weightx    = 0.0;
        _panel.add( m_lblRouteEntry, c );
        
        // The combo box gets all extra horizontal width (weightx 1), while the label keeps its
        // preferred size (weightx 0).
        c.gridx++;
        c.weightx = 1.0;
        _panel.add( m_cmbRouteEntry, c );
        
        kbxPanel pane = new kbxPanel( new GridBagLayout() );
        c.anchor = GridBagConstraints.EAST;
        c.fill   = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(15,0,0,5);
        c.gridy = 0;
        c.gridx = 0;
        c.gridheight = 1;
        c.gridwidth = 1;
        c.weightx = 1.0;
        pane.add( _panel, c );
        
        // A second row holds an empty panel with weighty 1 that soaks up spare height, so the
        // route entry row stays at the top of the tab.
        c.gridx = 0;
        c.gridy++;
        c.weighty = 1.0;
        pane.add( new kbxPanel(), c );
        add( "Center", pane );

        m_oRas.ExitVoid("kbxGURomaRouteEntryTab");
    } // kbxGURomaRouteEntryTab

    /**
     * Sets the route entry.
     * @param c a com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute
     */
    public void setRouteEntry(kbxCommonNameAttribute c)
    {
        m_oRas.Entry("setRouteEntry");
        // bCan is true for both known tab types and false for anything else; it decides whether a
        // blank is added before the values and which selection rule applies.
        boolean bCan = false;
        
        switch (m_iTab)
        {
        case CLIENT_TAB:
            bCan = true;
            break;

        case SERVER_TAB:
            bCan = true;
            break;

        default: 
            break;
        }

        // Clearing first means repeated calls replace the list instead of appending to it.
        m_cmbRouteEntry.removeAllItems();
        if (!bCan)
            m_cmbRouteEntry.addItem(" ");
        
        try 
        {
            String[]s = c.getValidValues();
            for (int i = 0; i < s.length; i++)
            {
                m_cmbRouteEntry.addItem(s[i]);
            }
            // The blank at index 0 lets the user leave the field empty; for example, valid values
            // {"A","B"} give [" ", "A", "B"].
            m_cmbRouteEntry.insertItemAt(" ", 0);
            // An empty list of valid values means nothing can be chosen, so the label and combo
            // box are both disabled.
            if (s.length < 1)
            {
                // no data---read only mode. Disable 
                m_lblRouteEntry.setEnabled(false);
                m_cmbRouteEntry.setEnabled(false);
                if (!bCan)
                    m_cmbRouteEntry.setSelectedItem(" ");
            }
            else
            {
                m_lblRouteEntry.setEnabled(true);
                m_cmbRouteEntry.setEnabled(true);
                // With the list above, a current value of "B" selects index 2, while the " "
                // literal selects the blank at index 0.
                String value = c.getString();
                if (bCan)
                {
                    if (value!=" ")
                        m_cmbRouteEntry.setSelectedItem(value);
                    else
                        m_cmbRouteEntry.setSelectedIndex(0);
                }
                else
                    m_cmbRouteEntry.setSelectedItem(value);
            }
        } 
        catch (kbxLDAPexception e)
        {
            m_oRas.PrintExceptionString(e.getMessage() + "\n" + e.getApiMessage(false) + e.getMessage() + "\n" + e.getApiMessage(true) );
            // If reading the values fails, both controls are disabled, and anything added before
            // the failure stays in the list.
            m_lblRouteEntry.setEnabled(false);
            m_cmbRouteEntry.setEnabled(false);
            if (!bCan)
                m_cmbRouteEntry.setSelectedItem(" ");
        }

        m_oRas.ExitVoid("setRouteEntry");
    } // setRouteEntry()

    /**
     * Set the only route entry to the specified id.
     * @param s the id to set.
     */
    public void setSelectedRouteEntry(String s)
    {
        m_oRas.Entry("setSelectedRouteEntry");
        m_cmbRouteEntry.setSelectedItem(s);
        m_oRas.ExitVoid("setSelectedRouteEntry");
    } // setSelectedRouteEntry()

    /**
     * Gets the route entry.
     * @return the id.
     */
    public String getRouteEntry()
    {
        
        // The selected item is passed through the trace helper, and its result is cast to String;
        // with nothing selected, getSelectedItem gives null.
        Object o = m_cmbRouteEntry.getSelectedItem();
        return (String) m_oRas.InOutObject("getRouteEntry", o);
    } // getRouteEntry()

    /**
     * validateInput()
     * Validates input values.
     * @return whether the input is valid
     */
    public boolean validateInput(kbxValidationErrors errors)
    {
        m_oRas.Entry("validateInput");
        boolean bValid = true;
        // Callers must pass a kbxGCValidationErrors, or this cast throws ClassCastException.
        kbxGCValidationErrors crit = (kbxGCValidationErrors)errors;

        // Index -1 means no selection, and the blank at index 0 also counts as missing; the label
        // text names the field in the error.
        if (m_cmbRouteEntry.getSelectedIndex() < 0 || kbxStringEdits.isStringNullOrSpace((String) m_cmbRouteEntry.getSelectedItem()) == true)
        {
            crit.addRequired(m_lblRouteEntry.getText());
            bValid = false;
        }
            
        // super.validateInput is evaluated first, so the inherited checks always run and record
        // their errors even when the route entry has already failed.
        bValid = super.validateInput(errors) && bValid;
        return m_oRas.ExitBoolean("validateInput", bValid);
    } // validateInput()

    /**
     * Static, so every instance shares one tracer named by CLASSID.
     */
    private static kbxRasTrace m_oRas    = new kbxRasTrace( CLASSID );
    private kbxLabel           m_lblRouteEntry     = null;
    private kbxComboBox        m_cmbRouteEntry     = null;
    private kbxPanel           _panel   = null;
    private int                m_iTab;
    
}
