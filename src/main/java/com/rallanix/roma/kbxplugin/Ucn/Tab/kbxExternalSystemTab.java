/*
 * Edits three settings of an external system, a system type, a message library path and a code
 * library path, each shown as a row with a label, a text field and a checkbox. The set methods
 * load a defaulting attribute into a row and remember its non-local value. The get methods write
 * the row back, either passing the typed text to setAttr or marking the attribute not local.
 * itemStateChanged keeps each text field enabled only while its checkbox is selected, and restores
 * the remembered non-local text when the checkbox is cleared. forceLocal has to be called before
 * the set methods, because they read the flag when they run.
 */
package com.rallanix.roma.kbxplugin.Ucn.Tab;

import com.rallanix.roma.kbxplugin.Ucn.Attribute.kbxDefaultingValuesAttr;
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
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class kbxExternalSystemTab extends kbxTab
    implements ItemListener
{
    /**
     * CLASSID is both the trace identifier and the prefix of the tooltip resource keys below, so
     * renaming it changes which resource strings are looked up.
     */
    public static final String CLASSID = "kbxExternalSystemTab";

    public static final String SYS_TYPE_TIP =
        CLASSID + "0";

    public static final String MSG_LIBRARY_PATH_TIP =
        CLASSID + "1";

    public static final String CODE_LIBRARY_PATH_TIP =
        CLASSID + "2";

    /*
     * External system panel constructor.
     */
    public kbxExternalSystemTab (kbxBaseTabDialog dialog, JTabbedPane tabPane)
    {
        super (dialog, tabPane);

        m_oRas.Entry (CLASSID);

        kbxPanel panelSysType = new kbxPanel (new GridBagLayout ());
        panelSysType.setBorder (BorderFactory.createEmptyBorder (10, 10, 10, 10));

        Insets insRight = new Insets (5, 5, 5, 5);

        // One constraints object is reused for every cell. Each row resets gridx and weightx and
        // advances gridy, so the rows land at gridy 1, 2 and 3 and row 0 stays empty.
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

        // _lblSysType
        m_lblSysType = new kbxLabel (kbxResources.getString ("kbxExternalSystemStanza0"));

        // _txtSysType
        m_txtSysType = new kbxTextField ();
        m_txtSysType.setToolTipText (kbxResources.getString (SYS_TYPE_TIP));

        // m_cbSysType
        m_cbSysType = new kbxCheckBox (kbxResources.getString ("kbxMultiLevelPlugIn1"));
        m_cbSysType.setToolTipText (kbxResources.getString ("kbxMultiLevelPlugIn2"));
        // The tab is its own listener, so clearing this checkbox swaps the text back to the stored
        // non-local value (see itemStateChanged).
        m_cbSysType.addItemListener (this);

        // Add Sys Type items to the panel
        gc.weightx = 0.0f;
        gc.gridx = 0;
        gc.gridy += 1;
        panelSysType.add (m_lblSysType, gc);
        // weightx stays 1.0 for both the text field and the checkbox, so extra width is split
        // between columns 1 and 2 while the label column keeps its preferred width.
        gc.weightx = 1.0f;
        gc.gridx += 1;
        panelSysType.add (m_txtSysType, gc);
        gc.gridx += 1;
        panelSysType.add (m_cbSysType, gc);

        // _lblMsgLibPath
        m_lblMsgLibPath = new kbxLabel (kbxResources.getString ("kbxExternalSystemStanza1"));

        // _txtMsgLibPath
        m_txtMsgLibPath = new kbxTextField ();
        m_txtMsgLibPath.setToolTipText (kbxResources.getString (MSG_LIBRARY_PATH_TIP));
        m_txtMsgLibPath.setText (m_strNonLocalMsgLibPath);

        // m_cbMsgLibPath
        m_cbMsgLibPath = new kbxCheckBox (kbxResources.getString ("kbxMultiLevelPlugIn1"));
        m_cbMsgLibPath.setToolTipText (kbxResources.getString ("kbxMultiLevelPlugIn2"));
        m_cbMsgLibPath.addItemListener (this);

        // Add Msg Lib items to the panel
        gc.weightx = 0.0f;
        gc.gridx = 0;
        gc.gridy += 1;
        panelSysType.add (m_lblMsgLibPath, gc);
        gc.weightx = 1.0f;
        gc.gridx += 1;
        panelSysType.add (m_txtMsgLibPath, gc);
        gc.gridx += 1;
        panelSysType.add (m_cbMsgLibPath, gc);

        // _lblCodeLibPath
        m_lblCodeLibPath = new kbxLabel (kbxResources.getString ("kbxExternalSystemStanza2"));

        // _txtCodeLibPath
        m_txtCodeLibPath = new kbxTextField ();
        m_txtCodeLibPath.setToolTipText (kbxResources.getString (CODE_LIBRARY_PATH_TIP));
        m_txtCodeLibPath.setText (m_strNonLocalCodeLibPath);

        // m_cbCodeLibPath
        m_cbCodeLibPath = new kbxCheckBox (kbxResources.getString ("kbxMultiLevelPlugIn1"));
        m_cbCodeLibPath.setToolTipText (kbxResources.getString ("kbxMultiLevelPlugIn2"));
        m_cbCodeLibPath.addItemListener (this);

        // Add Code Lib items to the panel
        gc.weightx = 0.0f;
        gc.gridx = 0;
        gc.gridy += 1;
        panelSysType.add (m_lblCodeLibPath, gc);
        gc.weightx = 1.0f;
        gc.gridx += 1;
        panelSysType.add (m_txtCodeLibPath, gc);
        gc.gridx += 1;
        panelSysType.add (m_cbCodeLibPath, gc);


        // All of the panels are in place. Add them to this main
        // panel.
        setLayout (new BorderLayout ());
        // NORTH keeps the rows at their preferred height at the top of the tab instead of
        // stretching them to fill it.
        add (BorderLayout.NORTH, panelSysType);

        m_oRas.ExitVoid(CLASSID);
    }

    /*
     * Get the system type value.
     */
    public void getSysType(kbxDefaultingValuesAttr attrDefaultingValues)
    {
        m_oRas.Entry ("getSysType");

        // A selected checkbox means the value is local, so the typed text goes to setAttr
        // unchanged, without the trimming the two path getters apply. Otherwise the attribute is
        // only marked not local and the field text is not read.
        if (m_cbSysType.isSelected ())
        {
            attrDefaultingValues.setAttr (m_txtSysType.getText ());
        }
        else
        {
            attrDefaultingValues.setLocal (false);
        }

        m_oRas.ExitVoid ("getSysType");
    }

    /*
     * Set the system type value.
     */
    public void setSysType(kbxDefaultingValuesAttr attrDefaultingValues)
    {
        m_oRas.Entry ("setSysType");

        // This is stored before the checkbox is changed. If deselecting the checkbox fires
        // itemStateChanged, the field is then reset to this attribute's non-local value rather
        // than one left from an earlier call.
        m_strNonLocalSysType = attrDefaultingValues.getNonLocal ();

        String strSysType = attrDefaultingValues.getString ();

        // Example: an attribute with an empty string and a non-local value "X" shows "X" in the
        // field.
        if (strSysType.equals (""))
            strSysType = m_strNonLocalSysType;

        m_txtSysType.setText (strSysType);

        // When local is forced, the checkbox is locked in the selected state, so the user cannot
        // clear it and getSysType takes the setAttr branch.
        if (m_bForceLocal)
        {
            m_cbSysType.setSelected (true);
            m_cbSysType.setEnabled (false);
        }
        else
        {
            m_cbSysType.setSelected (attrDefaultingValues.isLocal ());
        }
        // The field's enabled state is set explicitly so that it matches the checkbox even when
        // setSelected left the selection unchanged.
        m_txtSysType.setEnabled (m_cbSysType.isSelected ());

        m_oRas.ExitVoid ("setSysType");
    }

    /*
     * Get the message library path value.
     */
    public void getMsgLibrary(kbxDefaultingValuesAttr attrDefaultingValues)
    {
        m_oRas.Entry ("getMsgLibrary");

        if (m_cbMsgLibPath.isSelected())
        {
            // Paths are trimmed before being stored, so blanks typed around them are dropped.
            attrDefaultingValues.setAttr (m_txtMsgLibPath.getText ().trim ());
        }
        else
        {
            attrDefaultingValues.setLocal (false);
        }

        m_oRas.ExitVoid ("getMsgLibrary");
    }

    /*
     * Set the message library path value.
     */
    public void setMsgLibrary(kbxDefaultingValuesAttr attrDefaultingValues)
    {
        m_oRas.Entry ("setMsgLibrary");

        // This follows the same order as setSysType: the non-local value is captured before the
        // checkbox is touched.
        m_strNonLocalMsgLibPath = attrDefaultingValues.getNonLocal ();

        String strMsgLibPath = attrDefaultingValues.getString ();

        if (strMsgLibPath.equals (""))
            strMsgLibPath = m_strNonLocalMsgLibPath;

        m_txtMsgLibPath.setText (strMsgLibPath);

        if (m_bForceLocal)
        {
            m_cbMsgLibPath.setSelected (true);
            m_cbMsgLibPath.setEnabled (false);
        }
        else
        {
            m_cbMsgLibPath.setSelected (attrDefaultingValues.isLocal ());
        }
        m_txtMsgLibPath.setEnabled (m_cbMsgLibPath.isSelected ());

        m_oRas.ExitVoid ("setMsgLibrary");
    }

    /*
     * Get the code library path value.
     */
    public void getCodeLibrary(kbxDefaultingValuesAttr attrDefaultingValues)
    {
        m_oRas.Entry ("getCodeLibrary");

        if (m_cbCodeLibPath.isSelected())
        {
            // Trimmed like the message path; a cleared checkbox only marks the attribute not
            // local.
            attrDefaultingValues.setAttr (m_txtCodeLibPath.getText ().trim ());
        }
        else
        {
            attrDefaultingValues.setLocal (false);
        }

        m_oRas.ExitVoid ("getCodeLibrary");
    }

    /*
     * Set the code library path value.
     */
    public void setCodeLibrary(kbxDefaultingValuesAttr attrDefaultingValues)
    {
        m_oRas.Entry ("setCodeLibrary");

        // This is captured first, for the same reason as in setSysType.
        m_strNonLocalCodeLibPath = attrDefaultingValues.getNonLocal ();

        String strCodeLibPath = attrDefaultingValues.getString ();

        if (strCodeLibPath.equals (""))
            strCodeLibPath = m_strNonLocalCodeLibPath;

        m_txtCodeLibPath.setText (strCodeLibPath);

        if (m_bForceLocal)
        {
            m_cbCodeLibPath.setSelected (true);
            m_cbCodeLibPath.setEnabled (false);
        }
        else
        {
            m_cbCodeLibPath.setSelected (attrDefaultingValues.isLocal ());
        }
        m_txtCodeLibPath.setEnabled (m_cbCodeLibPath.isSelected ());

        m_oRas.ExitVoid ("setCodeLibrary");
    }

    /*
     * This method sets the flag that determines whether or not
     * the setting must be local.  If the flag is false, it can be defaulting
     * and the user can choose what type of value to use.
     */
    public void forceLocal (boolean bForceLocal)
    {
        // The flag is only stored here. The set methods read it, so it affects rows loaded after
        // this call and leaves rows already shown unchanged.
        m_bForceLocal = bForceLocal;
    }

    /*
     * This method performs validation of the input fields. The entries
     * that are considered required are:
     *
     *     System Type
     *     Message Library Path
     *     Code Library Path
     *
     * Each empty entry is added to the validation errors and the focus
     * is set to the first offending entry.
     */
    public boolean validateInput(kbxValidationErrors errors)
    {
        m_oRas.Entry("validateInput");

        boolean bValid = true;
        JComponent firstControl  = null;

        // The checks run in row order and each failure adds its own message, but firstControl is
        // set only once. If the message and code paths are both blank, two errors are added, focus
        // goes to the message path field, and false is returned. The text is checked whatever the
        // checkbox state, so a row showing a non-blank non-local value passes.
        if (kbxStringEdits.isStringNullOrSpace(m_txtSysType.getText()))
        {
            firstControl = m_txtSysType;
            // The label's own resource text, prefixed with a newline, names the missing field in
            // the error.
            errors.addRequired("\n" + kbxResources.getString("kbxExternalSystemStanza0"));
            bValid = false;
        }

        if (kbxStringEdits.isStringNullOrSpace(m_txtMsgLibPath.getText()))
        {
            if (firstControl == null)
                firstControl = m_txtMsgLibPath;
            errors.addRequired("\n" + kbxResources.getString("kbxExternalSystemStanza1"));
            bValid = false;
        }

        if (kbxStringEdits.isStringNullOrSpace(m_txtCodeLibPath.getText()))
        {
            if (firstControl == null)
                firstControl = m_txtCodeLibPath;
            errors.addRequired("\n" + kbxResources.getString("kbxExternalSystemStanza2"));
            bValid = false;
        }
        if (firstControl != null)
        {
            firstControl.requestFocus();
        }

        return m_oRas.ExitBoolean("validateInput", bValid);
    }    // End validateInput

    /*
     * Handle checkbox state.
     */
    public void itemStateChanged (ItemEvent evt)
    {
        // On deselection the stored non-local value replaces whatever was typed, so a local entry
        // is discarded and is not restored if the box is selected again.
        boolean bChecked = evt.getStateChange () == ItemEvent.SELECTED;
        boolean bUnchecked = evt.getStateChange () == ItemEvent.DESELECTED;

        Object obj = evt.getSource ();
        // Sources are compared by identity, and events from any other component change nothing.
        if (obj == m_cbSysType)
        {
            if (bUnchecked)
                m_txtSysType.setText (m_strNonLocalSysType);

            m_txtSysType.setEnabled (bChecked);
        }
        else if (obj == m_cbMsgLibPath)
        {
            if (bUnchecked)
                m_txtMsgLibPath.setText (m_strNonLocalMsgLibPath);

            m_txtMsgLibPath.setEnabled (bChecked);
        }
        else if (obj == m_cbCodeLibPath)
        {
            if (bUnchecked)
                m_txtCodeLibPath.setText (m_strNonLocalCodeLibPath);

            m_txtCodeLibPath.setEnabled (bChecked);
        }
    }

    // Trace control
    private static kbxRasTrace m_oRas =
        new kbxRasTrace (CLASSID);

    // UI controls
    private kbxLabel m_lblSysType = null;
    private kbxTextField m_txtSysType = null;
    private kbxCheckBox m_cbSysType = null;
    /**
     * The non-local values are captured by the set methods. itemStateChanged writes them back into
     * the fields when a checkbox is cleared.
     */
    private String m_strNonLocalSysType = "";
    private kbxLabel m_lblMsgLibPath = null;
    private kbxTextField m_txtMsgLibPath = null;
    private kbxCheckBox m_cbMsgLibPath = null;
    private String m_strNonLocalMsgLibPath = "";
    private kbxLabel m_lblCodeLibPath = null;
    private kbxTextField m_txtCodeLibPath = null;
    private kbxCheckBox m_cbCodeLibPath = null;
    private String m_strNonLocalCodeLibPath = "";

    // Flag that determines whether or not set values must be local.
    private boolean m_bForceLocal;
}
