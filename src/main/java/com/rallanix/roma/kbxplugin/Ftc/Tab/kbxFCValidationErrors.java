/*
 * Collects validation messages in two buffers, one for required fields and one for invalid values,
 * and shows them together in one error dialog. Each buffer gets a headline resource string on its
 * first message. Each later message is inserted straight after that headline, so the newest
 * appears first. Adding either kind of message sets a flag that inError reports and that
 * displayValidationErrors checks before showing anything. Nothing in the class empties the buffers
 * or clears the flag, so every message added stays in every later display.
 */
package com.rallanix.roma.kbxplugin.Ftc.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * Holds the required and invalid error messages associated with the GUI.
 */

public class kbxFCValidationErrors extends kbxValidationErrors {


    /**
     * Constructor
     */

    public kbxFCValidationErrors() {

        //
        // Initialize variables
        //

        m_strRequired = new StringBuffer();
        m_strInvalid  = new StringBuffer();

        // Offsets stay 0 until the first message. They then mark where the headline ends, which is
        // the insertion point for every later message.
        m_iInvalidPrefix  = 0;
        m_iRequiredPrefix = 0;
    }


    public void addRequired(String strField) {

        m_oRas.Entry("addRequired");

        //
        // First item inserts the headline message; each item is then inserted
        // right after the headline, prefixed with a newline
        //

        if (m_strRequired.toString().equals("")) {
            m_strRequired.append(kbxResources.getString("ROM.ERR000004"));
            // If the headline is 20 characters, the prefix is 20. Adding A and then B gives
            // headline, "\nB", "\nA".
            m_iRequiredPrefix = m_strRequired.length();
        }


        //
        // Keep only the part of the field name after the first newline
        //

        int iIndex = strField.indexOf("\n");
        if (iIndex > -1) {
            strField = strField.substring(iIndex+1);
        }

        // Each entry is formatted through ROM.ERR000007 with the field name as its argument, and a
        // leading newline puts it on its own line.
        m_strRequired.insert(m_iRequiredPrefix, "\n" +
                             kbxResources.getString("ROM.ERR000007",
                                                         strField));
        m_bInError = true;

        m_oRas.ExitVoid("addRequired");
    }


    public void formatRequired(String strResourceId) {
        // Looks up the field's display name by resource id, then adds it the same way as
        // addRequired.
        addRequired(kbxResources.getString(strResourceId));
    }

    public void addInvalid(String strMessage) {

        m_oRas.Entry("addInvalid");

        if (m_strInvalid.toString().equals("")) {
            m_strInvalid.append(kbxResources.getString("ROM.ERR000005"));
            m_iInvalidPrefix = m_strInvalid.length();
            // The first invalid message is appended straight after the headline with no separator.
            // Later ones are inserted before it, each with a trailing newline, so A then B gives
            // headline, "B\nA".
            m_strInvalid.append(strMessage);
        } else {
            m_strInvalid.insert(m_iInvalidPrefix, strMessage + "\n");
        }

        m_bInError = true;

        m_oRas.ExitVoid("addInvalid");
    }



    public boolean inError() {
        return m_oRas.InOutBoolean("inError", m_bInError);
    }


    public void displayValidationErrors() {

        m_oRas.Entry("displayValidationErrors");

        // If nothing was added, no dialog appears.
        if (m_bInError) {

            StringBuffer strMessage = new StringBuffer(100);

            //
            // Add the "requires" messages, if present
            //

            if (!m_strRequired.toString().equals("")) {
                strMessage.append(m_strRequired);
                // The blank line separates the required section from the invalid section. It is
                // also added when there are no invalid messages.
                strMessage.append("\n\n");
            }

            //
            // Add the "invalid" messages, if present
            //

            if (!m_strInvalid.toString().equals("")) {
                strMessage.append(m_strInvalid);
            }

            kbxUtility.showError(kbxResources.getString("ROM.ERR000006"),
                                    strMessage.toString());
        }

        m_oRas.ExitVoid("displayValidationErrors");
    }


    //**************************************************************************
    //  Type:     Attributes
    //**************************************************************************

    /**
     * Trace variable, shared by all instances of the class.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxValidationErrors");

    private StringBuffer m_strRequired       = null;
    private StringBuffer m_strInvalid        = null;
    private boolean      m_bInError          = false;

    private int          m_iInvalidPrefix;
    private int          m_iRequiredPrefix;
}
