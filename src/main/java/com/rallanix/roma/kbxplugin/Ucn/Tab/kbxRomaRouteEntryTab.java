/*
 * Shows one labeled combo box for choosing a route entry, for either the client or the server
 * side, chosen by the tab id passed to the constructor. setRouteEntry fills the combo from an
 * attribute's valid values and selects its current value. It disables the row when there are no
 * values or when the lookup throws. setSelectedRouteEntry and getRouteEntry then change or read
 * the selection, so setRouteEntry should run first to give the combo its items.
 */
package com.rallanix.roma.kbxplugin.Ucn.Tab;

import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JTabbedPane;

public class kbxRomaRouteEntryTab extends kbxIDNameDescTab
{
    /**
     *  Class identifier used for tracing
     */
    public static final String CLASSID =
        "kbxRomaRouteEntryTab";

    /**
     * Tooltip resource id for the combo box used for the Client route entry.
     */
    public static final String CLIENT_PROFILE_NAME_TIP =
        CLASSID + "0";

    /**
     * Tooltip resource id for the combo box used for the server route entry.
     */
    public static final String SERVER_PROFILE_NAME_TIP =
        CLASSID + "1";

    /**
     * Client sub-panel constant
     */
    public static final int CLIENT_TAB = 1;
    /**
     * Server sub-panel constant
     */
    public static final int SERVER_TAB = 2;

    /**
     *      Constructor for this panel. It adds the route entry label
     *      and combo box for the given tab to the panel.
     */
    public kbxRomaRouteEntryTab (kbxBaseTabDialog _dialog, JTabbedPane tabPane, int iTab)
    {
        super (_dialog, tabPane);

        m_oRas.Entry ("kbxRomaRouteEntryTab");

        //////////////////////////////////////////////////////////////
        //  Setup the properties panel
        //////////////////////////////////////////////////////////////
        _panel = new kbxPanel (new GridBagLayout ());
        GridBagConstraints gc = new GridBagConstraints ();
        gc.insets  = new Insets (0, 5, 5, 5);
        gc.anchor  = GridBagConstraints.WEST;
        gc.fill    = GridBagConstraints.HORIZONTAL;

        // The tab id is kept because setRouteEntry branches on it again.
        m_iTab = iTab;

        // Both cases use the same error message key; they differ only in the label text and the
        // tooltip resource.
        switch (m_iTab)
        {
            case CLIENT_TAB:
                m_lblRouteEntry = new kbxLabel (
                    kbxResources.getString ("kbxClientStanza0"));
                m_cmbRouteEntry = new kbxComboBox (
                    kbxResources.getString ("kbxClientStanza0"),
                    "kbxErrMsg242");
                m_cmbRouteEntry.setToolTipText (
                    kbxResources.getString (CLIENT_PROFILE_NAME_TIP));
                break;

            case SERVER_TAB:
                m_lblRouteEntry = new kbxLabel (
                    kbxResources.getString ("kbxServerStanza0"));
                m_cmbRouteEntry = new kbxComboBox (
                    kbxResources.getString ("kbxServerStanza0"),
                    "kbxErrMsg242");
                m_cmbRouteEntry.setToolTipText (
                    kbxResources.getString (SERVER_PROFILE_NAME_TIP));
                break;
        }

        // RouteEntry
        gc.gridy   = 0;
        gc.gridx   = 0;
        gc.gridheight  = 1;
        gc.gridwidth   = 1;
        gc.weighty = 0;
        gc.weightx = 0;
        // The label in column 0 keeps its width; the combo in column 1 gets weightx 1 and takes
        // the extra width.
        _panel.add (m_lblRouteEntry, gc);
        gc.gridx++;
        gc.weightx = 1;
        _panel.add (m_cmbRouteEntry, gc);

        //////////////////////////////////////////////////////////////
        //  Setup the main panel
        //////////////////////////////////////////////////////////////

        kbxPanel panel = new kbxPanel (new GridBagLayout ());

        // Top panel
        gc.anchor  = GridBagConstraints.EAST;
        gc.fill    = GridBagConstraints.HORIZONTAL;
        // The outer panel reuses the same constraints object, so anchor, insets and weights are
        // reset here. weighty is still 0 from the inner layout for this first row.
        gc.insets  = new Insets (15, 0, 0, 5);
        gc.gridy   = 0;
        gc.gridx   = 0;
        gc.gridheight  = 1;
        gc.gridwidth   = 1;
        gc.weightx = 1;
        panel.add (_panel, gc);

        // Remaining panel
        gc.gridx   = 0;
        gc.gridy++;
        gc.weighty = 1;
        // The empty filler panel gets weighty 1, so it absorbs all extra height and the route
        // entry row stays at the top.
        panel.add (new kbxPanel (), gc);

        add (BorderLayout.CENTER, panel);

        m_oRas.ExitVoid ("kbxRomaRouteEntryTab");
    }


    /**
     * Method to set the RouteEntry
     * @param  attr RouteEntry attribute
     */
    public void setRouteEntry(kbxCommonNameAttribute attr)
    {
        m_oRas.Entry("setRouteEntry");

        // Both known tabs set bAllowBlank to true. For them no blank " " item is added, and the
        // !bAllowBlank branches below run only for other tab ids.
        boolean bAllowBlank = false;

        switch (m_iTab)
        {
            case CLIENT_TAB:
                bAllowBlank = true;
                break;

            case SERVER_TAB:
                bAllowBlank = true;
                break;
        }
        // Clearing the items and re-enabling the row first lets setRouteEntry be called repeatedly
        // without duplicating entries or keeping a row disabled by an earlier call.
        m_cmbRouteEntry.removeAllItems();
        this.m_lblRouteEntry.setEnabled(true);
        this.m_cmbRouteEntry.setEnabled(true);
        if (!bAllowBlank)
        {
            m_cmbRouteEntry.addItem(" ");
        }
        try
        {
            // getValidValues may throw kbxLDAPexception, which the catch below turns into a
            // disabled row.
            String astrValidValues[] = attr.getValidValues();
            for (int i=0; i<astrValidValues.length; i++)
            {
                m_cmbRouteEntry.addItem(astrValidValues[i]);
            }
            if (astrValidValues.length < 1)
            {
                // none so disable
                this.m_lblRouteEntry.setEnabled(false);
                this.m_cmbRouteEntry.setEnabled(false);
                if (!bAllowBlank)
                {
                    // just to be safe, select blank
                    this.m_cmbRouteEntry.setSelectedItem(" ");
                }
            }
            else
            {
                String strRouteEntry = attr.getString();
                // without a blank item, only select a non-empty value
                if (bAllowBlank)
                {
                    // An empty current value makes no explicit selection, since "" is not among
                    // the items. Example: with values {"a","b"} a current value of "b" selects
                    // "b", while "" leaves the selection to the combo.
                    if (!strRouteEntry.equals(""))
                    {
                        m_cmbRouteEntry.setSelectedItem(strRouteEntry);
                    }
                }
                else
                {
                    m_cmbRouteEntry.setSelectedItem(strRouteEntry);
                }
            }
        }
        catch (kbxLDAPexception lex)
        {
            // Both the short and detailed API messages are written to the trace, so the failure is
            // recorded while the dialog stays usable with the row disabled.
            m_oRas.PrintExceptionString(lex.getMessage() + "\n" + lex.getApiMessage(false) + lex.getMessage() + "\n" + lex.getApiMessage(true));
            this.m_lblRouteEntry.setEnabled(false);
            this.m_cmbRouteEntry.setEnabled(false);
            if (!bAllowBlank)
            {
                // just to be safe, select blank
                this.m_cmbRouteEntry.setSelectedItem(" ");
            }
        }

        m_oRas.ExitVoid("setRouteEntry");
    }

    /**
     * Method to select the RouteEntry
     * @param  strRouteEntry to select
     */
    public void setSelectedRouteEntry(String strRouteEntry)
    {
        m_oRas.Entry("setSelectedRouteEntry");

        // The string is passed straight to the combo, with no check that it is one of the items
        // loaded by setRouteEntry.
        m_cmbRouteEntry.setSelectedItem(strRouteEntry);

        m_oRas.ExitVoid("setSelectedRouteEntry");
    }

    /**
     * Method to get the RouteEntry.
     * @return   selectedRouteEntry
     */
    public String getRouteEntry()
    {
        // The selected item passes through the trace call and the result is cast to String. This
        // holds because setRouteEntry fills the combo only with strings.
        return (String)m_oRas.InOutObject("getRouteEntry", m_cmbRouteEntry.getSelectedItem());
    }


    /////////////////////////////////////////////////////////////////////////////
    // class data
    /////////////////////////////////////////////////////////////////////////////
    /* RAS trace control */
    private static kbxRasTrace m_oRas =
        new kbxRasTrace ("kbxRomaRouteEntryTab");

    /* _RomaRouteEntry */
    private kbxLabel m_lblRouteEntry = null;
    private kbxComboBox m_cmbRouteEntry = null;

    /**
     * Inner panel holding the label and combo; the constructor places it inside a second panel
     * that adds the top inset and the filler.
     */
    private kbxPanel _panel = null;
    /**
     * Set once in the constructor; setRouteEntry reads it to decide whether a blank item is added.
     */
    private int m_iTab; // tab id
}
