/*
 * Edits two required text settings, a library path and a key prompt, each shown as a row with a
 * label and a text field. The set methods copy an attribute's string into its field, and the get
 * methods write the trimmed field text back into the attribute. validateInput reports each field
 * that fails the blank check and moves focus to the first one. No state is kept between calls
 * beyond the field contents themselves.
 */
package com.rallanix.roma.kbxplugin.Ucn.Tab;

import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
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

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class kbxSecurityOptionsTab extends kbxTab
{
    /**
     * CLASSID is the trace identifier and also the prefix of the tooltip resource keys below.
     */
    public static final String CLASSID = "kbxSecurityOptionsTab";

    public static final String LIBRARY_PATH_TIP =
        CLASSID + "0";

    public static final String KEY_PROMPT_TIP =
        CLASSID + "1";

    /*
     * Security options panel constructor.
     */
    public kbxSecurityOptionsTab (kbxBaseTabDialog dialog, JTabbedPane tabPane)
    {
        super (dialog, tabPane);

        m_oRas.Entry (CLASSID);

        kbxPanel panelSecurityOptions = new kbxPanel (new GridBagLayout ());
        panelSecurityOptions.setBorder (BorderFactory.createEmptyBorder (10, 10, 10, 10));

        Insets insRight = new Insets (5, 5, 5, 5);

        // One constraints object is reused; each row resets gridx and weightx and advances gridy,
        // so the two rows sit at gridy 1 and 2.
        GridBagConstraints gc = new GridBagConstraints ();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridy = 0;
        gc.gridx = 0;
        gc.gridheight = 1;
        gc.gridwidth = 1;
        gc.weighty = 0.0f;
        gc.weightx = 0.0f;
        gc.insets = insRight;

        // _lblLibraryPath
        m_lblLibraryPath = new kbxLabel (
            kbxResources.getString ("kbxSecurityOptionsStanza0"));

        // _txtLibraryPath
        m_txtLibraryPath = new kbxTextField ();
        m_txtLibraryPath.setToolTipText (
            kbxResources.getString (LIBRARY_PATH_TIP));

        // Add items to the panel
        gc.weightx = 0.0f;
        gc.gridx = 0;
        gc.gridy += 1;
        panelSecurityOptions.add (m_lblLibraryPath, gc);
        // The label column keeps its preferred width, while the text field column gets weightx 1
        // and takes the extra width.
        gc.weightx = 1.0f;
        gc.gridx += 1;
        panelSecurityOptions.add (m_txtLibraryPath, gc);

        // _lblKeyPrompt
        m_lblKeyPrompt = new kbxLabel (
            kbxResources.getString ("kbxSecurityOptionsStanza1"));

        // _txtKeyPrompt
        m_txtKeyPrompt = new kbxTextField ();
        m_txtKeyPrompt.setToolTipText (
            kbxResources.getString (KEY_PROMPT_TIP));

        // Add items to the panel
        gc.weightx = 0.0f;
        gc.gridx = 0;
        gc.gridy += 1;
        panelSecurityOptions.add (m_lblKeyPrompt, gc);
        gc.weightx = 1.0f;
        gc.gridx += 1;
        panelSecurityOptions.add (m_txtKeyPrompt, gc);

        // All of the panels are in place. Add them to this main
        // panel.
        setLayout (new BorderLayout ());
        // NORTH keeps both rows at their preferred height at the top of the tab.
        add (BorderLayout.NORTH, panelSecurityOptions);

        m_oRas.ExitVoid(CLASSID);
    }

    /*
     * Get the library path value.
     */
    public void getLibraryPath (kbxStringAttribute attrLibraryPath)
    {
        m_oRas.Entry ("getLibraryPath");

        // Surrounding blanks are dropped on the way out; for example, "  /lib  " is stored as
        // "/lib".
        attrLibraryPath.setString (m_txtLibraryPath.getText ().trim ());

        m_oRas.ExitVoid ("getLibraryPath");
    }

    /*
     * Set the library path value.
     */
    public void setLibraryPath (kbxStringAttribute attrLibraryPath)
    {
        m_oRas.Entry ("setLibraryPath");

        // The value is copied as given; trimming happens only when getLibraryPath writes it back.
        m_txtLibraryPath.setText (attrLibraryPath.getString ());

        m_oRas.ExitVoid ("setLibraryPath");
    }

    /*
     * Get the key prompt value.
     */
    public void getKeyPrompt (kbxStringAttribute attrKeyPrompt)
    {
        m_oRas.Entry ("getKeyPrompt");

        // Trimmed the same way as the library path before being stored.
        attrKeyPrompt.setString (m_txtKeyPrompt.getText ().trim ());

        m_oRas.ExitVoid ("getKeyPrompt");
    }

    /*
     * Set the key prompt value.
     */
    public void setKeyPrompt (kbxStringAttribute attrKeyPrompt)
    {
        m_oRas.Entry ("setKeyPrompt");

        m_txtKeyPrompt.setText (attrKeyPrompt.getString ());

        m_oRas.ExitVoid ("setKeyPrompt");
    }

    /*
     * This method performs validation of the input fields. The entries
     * that are considered required are:
     *
     *     Library Path
     *     Key Prompt
     *
     * Each empty entry is added to the validation errors and the focus
     * is set to the first offending entry.
     */
    public boolean validateInput(kbxValidationErrors errors)
    {
        m_oRas.Entry("validateInput");

        boolean bValid = true;
        JComponent firstControl  = null;

        // The checks run in row order and firstControl is set only by the first failure. If both
        // fields are blank, two errors are added, focus goes to the library path field, and false
        // is returned.
        if (kbxStringEdits.isStringNullOrSpace(m_txtLibraryPath.getText()))
        {
            firstControl = m_txtLibraryPath;
            // The label's resource text is reused in the error, so the message names the field as
            // the label shows it.
            errors.addRequired("\n" + kbxResources.getString("kbxSecurityOptionsStanza0"));
            bValid = false;
        }

        if (kbxStringEdits.isStringNullOrSpace(m_txtKeyPrompt.getText()))
        {
            if (firstControl == null)
                firstControl = m_txtKeyPrompt;
            errors.addRequired("\n" + kbxResources.getString("kbxSecurityOptionsStanza1"));
            bValid = false;
        }

        if (firstControl != null)
        {
            firstControl.requestFocus();
        }

        return m_oRas.ExitBoolean("validateInput", bValid);
    }    // End validateInput

    // Trace control
    private static kbxRasTrace m_oRas =
        new kbxRasTrace (CLASSID);

    // UI controls
    // Library Path
    private kbxLabel m_lblLibraryPath = null;
    private kbxTextField m_txtLibraryPath = null;

    // Key Prompt
    private kbxLabel m_lblKeyPrompt = null;
    private kbxTextField m_txtKeyPrompt = null;
}
