package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * This class controls the GUI for the audit options tab.
 * <p>
 * This tab has the following parts:
 * <ol>
 * <li>Log Messages for Replay
 *
 * <li>Messages to Log
 *      <ul>
 *      <li>Log Get Operations
 *      <li>Log Put Operations
 *      </ul>
 *
 * <li>Audit Options
 *      <ul>
 *      <li>Log Maximum Number of Bytes
 *      <li>Number of Bytes to Log
 *          <ul>
 *          <li>Field containing the value
 *          </ul>
 *      </ul>
 * </ol>
 */
public class kbxAuditOptionsTab extends kbxTab
                                implements ItemListener
{
    /** The class identifier constant. */
    public static final String CLASSID = "1AOTb";

    /** The maxsize checkbox text (acronym, message ID) constant. */
    public static final String BUTTON_MAXSIZE_TEXT = CLASSID + "0";

    /** The replay button tool tip string (acronym, message ID) constant. */
    public static final String BUTTON_REPLAY_TIP = CLASSID + "1";

    /** The get button tool tip string (acronym, message ID) constant. */
    public static final String BUTTON_LOGGETS_TIP = CLASSID + "2";

    /** The put button tool tip string (acronym, message ID) constant. */
    public static final String BUTTON_LOGPUTS_TIP = CLASSID + "3";

    /** The bytes to audit button tool tip string (acronym, message ID). */
    public static final String BUTTON_BYTESTOAUDIT_TIP = CLASSID + "4";

    /** The maxsize button tool tip string (acronym, message ID) constant. */
    public static final String BUTTON_MAXSIZE_TIP = CLASSID + "5";

    /** This object is used for RAS logging and tracing. */
    private static kbxRasTrace m_oRas =
                                    new kbxRasTrace("kbxAuditOptionsTab");

    /** The GUI text for the number-of-bytes label. */
    private kbxLabel m_lblNumBytes = null;

    /** The GUI checkbox for the replay buffer. */
    private kbxCheckBox m_cbReplay = null;

    /** The GUI checkbox for Get operations. */
    private kbxCheckBox m_cbLogGets = null;

    /** The GUI checkbox for Put operations. */
    private kbxCheckBox m_cbLogPuts = null;

    /** The GUI checkbox for Maximum number of bytes. */
    private kbxCheckBox m_cbLogMax = null;

    /** The GUI text field for the maximum number of bytes. */
    private kbxIntField m_txtNumBytes = null;

    /**
     * This is the kbxAuditOptionsTab() constructor.
     * It manages the layout of all the components on the panel.
     *
     * @param   parent: The parent frame of this panel head.
     * @param   tabPane: The container (tab pane) holding the panel.
     */
    public kbxAuditOptionsTab(kbxBaseTabDialog parent, JTabbedPane tabPane)
    {
        // The superclass must be constructed first; the trace entry and all component setup come
        // after it.
        super(parent, tabPane);

        m_oRas.Entry("kbxAuditOptionsTab");

        // Create the components.

        GridBagConstraints gbc = new GridBagConstraints();

        m_cbReplay = new kbxCheckBox(
                            kbxResources.getString("Log Messages for Replay"));
        m_cbReplay.setName("kbxAuditOptionsTab.m_cbReplay");
        m_cbReplay.setToolTipText(kbxResources.getString(BUTTON_REPLAY_TIP));
        // Replay, GET and PUT logging all start selected; callers override these through the
        // setters.
        m_cbReplay.setSelected(true);

        m_cbLogGets = new kbxCheckBox(
                            kbxResources.getString("Log GET Operations"));
        m_cbLogGets.setName("kbxAuditOptionsTab.m_cbLogGets");
        m_cbLogGets.setToolTipText(kbxResources.getString(BUTTON_LOGGETS_TIP));
        m_cbLogGets.setSelected(true);

        m_cbLogPuts = new kbxCheckBox(
                            kbxResources.getString("Log PUT Operations"));
        m_cbLogPuts.setName("kbxAuditOptionsTab.m_cbLogPuts");
        m_cbLogPuts.setToolTipText(kbxResources.getString(BUTTON_LOGPUTS_TIP));
        m_cbLogPuts.setSelected(true);

        m_lblNumBytes = new kbxLabel(
                            kbxResources.getString("Number of Bytes to Log"));
        m_txtNumBytes = new kbxIntField();
        m_txtNumBytes.setName("kbxAuditOptionsTab.m_txtNumBytes");
        m_txtNumBytes.setToolTipText(kbxResources.getString(
                                                    BUTTON_BYTESTOAUDIT_TIP));
        // The integer field is registered as a listener for its own focus events.
        m_txtNumBytes.addFocusListener(m_txtNumBytes);

        // The label and field start disabled because m_cbLogMax starts selected just below. If
        // that default ever changes, these two lines must change with it.
        m_lblNumBytes.setEnabled(false);
        m_txtNumBytes.setEnabled(false);

        m_cbLogMax = new kbxCheckBox(kbxResources.getString(BUTTON_MAXSIZE_TEXT));
        m_cbLogMax.setName("kbxAuditOptionsTab.m_cbLogMax");
        m_cbLogMax.setToolTipText(kbxResources.getString(BUTTON_MAXSIZE_TIP));
        // This selection fires nothing into itemStateChanged, because the item listener is only
        // added at the end of the constructor. That is why the enable state is set by hand above.
        m_cbLogMax.setSelected(true);

        // Lay out the components within the window.

        gbc.insets = new Insets(10, 10, 10, 10);
        // This one GridBagConstraints object is reused for every add below. Any value set here
        // carries over to later components until it is reassigned.
        gbc.anchor = GridBagConstraints.WEST ;
        gbc.fill = GridBagConstraints.BOTH ;

        kbxPanel mainPanel = new kbxPanel(new GridBagLayout());

        // "Replay" checkbox

        gbc.gridy = 0 ;
        gbc.gridx = 0 ;
        gbc.gridheight = 1 ;
        gbc.gridwidth = 1 ;
        // These weights of 1.0 remain in effect for every later GridBag add in this constructor.
        gbc.weighty = 1.0 ;
        gbc.weightx = 1.0 ;

        mainPanel.add(m_cbReplay, gbc) ;

        // "Log events" checkboxes

        kbxPanel eventPanel = new kbxPanel(new GridBagLayout());
        // An empty title gives the group a frame with no caption.
        eventPanel.setBorder(BorderFactory.createTitledBorder(""));

        // The grid is reset to the origin because eventPanel has its own grid, separate from
        // mainPanel's.
        gbc.gridy = 0 ;
        gbc.gridx = 0 ;

        eventPanel.add(m_cbLogGets, gbc) ;
        // The PUT checkbox goes in row 1, directly under GET in row 0.
        gbc.gridy += 1 ;
        eventPanel.add(m_cbLogPuts, gbc);

        // "Audit options" section

        kbxPanel auditPanel = new kbxPanel(new GridLayout(2, 2));
        auditPanel.setBorder(BorderFactory.createTitledBorder(""));

        auditPanel.add(m_cbLogMax);
        // The blank panel fills the top-right cell of the 2x2 grid, so the label and number field
        // land together in the second row.
        auditPanel.add(new kbxPanel());

        auditPanel.add(m_lblNumBytes) ;
        auditPanel.add(m_txtNumBytes);

        // Lay out this panel into the parent panel.

        gbc.anchor = GridBagConstraints.WEST ;
        gbc.gridx = 0 ;
        // The event group sits in mainPanel row 1, below the replay checkbox in row 0.
        gbc.gridy = 1 ;
        mainPanel.add(eventPanel, gbc);

        gbc.gridy += 1 ;
        // gridy is now 2, and the audit group is added inside eventPanel rather than mainPanel. It
        // therefore sits under the PUT checkbox, within the same border.
        eventPanel.add(auditPanel, gbc);

        // Add a wrapper panel just to keep the components
        // from splitting apart when the dialog is maximized.

        kbxPanel panel = new kbxPanel(new GridBagLayout());
        // No constraints are given, so the GridBag defaults apply: no fill and zero weight.
        // mainPanel keeps its preferred size and stays centred in the wrapper.
        panel.add(mainPanel);

        // Now add the stuff needed by this panel.

        this.setLayout(new BorderLayout());
        // In the North region the wrapper gets its preferred height and stretches only
        // horizontally.
        this.add("North", panel) ;

        // Finally register the listeners.

        m_cbLogMax.addItemListener(this);

        m_oRas.ExitVoid("kbxAuditOptionsTab");
    }

    /** This function gets the value of the check box control.
     *  @return true if the feature is selected; false otherwise.  */
    public boolean getReplay()
    {
        return m_oRas.InOutBoolean("getReplay", m_cbReplay.isSelected());
    }

    /**
     * This function sets the value of the check box control.
     *
     * @param sel: true if the checkbox is selected
     */
    public void setReplay(boolean sel)
    {
        m_oRas.Entry("setReplay");
        m_cbReplay.setSelected(sel);
        m_oRas.ExitVoid("setReplay");
    }

    /** This function gets the value of the check box control.
     *  @return true if the feature is selected; false otherwise. */
    public boolean getLogGets()
    {
        return m_oRas.InOutBoolean("getLogGets", m_cbLogGets.isSelected());
    }

    /**
     * This function sets the value of the check box control.
     *
     * @param sel: true if the check box is selected
     */
    public void setLogGets(boolean sel)
    {
        m_oRas.Entry("setLogGets");
        m_cbLogGets.setSelected(sel);
        m_oRas.ExitVoid("setLogGets");
    }

    /** This function gets the value of the check box control.
     *  @return true if the feature is selected; false otherwise. */
    public boolean getLogPuts()
    {
        return m_oRas.InOutBoolean("getLogPuts", m_cbLogPuts.isSelected());
    }

    /**
     *  This function sets the value of the check box control.
     *
     * @param sel: true if the check box is selected
     */
    public void setLogPuts(boolean sel)
    {
        m_oRas.Entry("setLogPuts");
        m_cbLogPuts.setSelected(sel);
        m_oRas.ExitVoid("setLogPuts");
    }

    /**
     * This function gets the value of the maximum number of bytes checkbox.
     *
     * @return  true if the maximum number of bytes should be used
     */
    public boolean isLogMax()
    {
        return m_oRas.InOutBoolean("isLogMax", m_cbLogMax.isSelected());
    }

    /**
     * This function sets the value of the maximum number of bytes checkbox
     * and sets the enable state of the associated text field. If this control
     * is selected, then the number-of-bytes text field is grayed-out
     * because it is not needed.
     *
     * @param   sel: true if the checkbox should be checked
     */
    public void setLogMax(boolean sel)
    {
        m_oRas.Entry("setLogMax");
        // The label and field are enabled directly below from sel. They stay in step even if no
        // item event is delivered, for example when the selection does not change.
        m_cbLogMax.setSelected(sel);

        // Need to enable the corresponding text field.

        m_lblNumBytes.setEnabled(!sel);
        m_txtNumBytes.setEnabled(!sel);

        m_oRas.ExitVoid("setLogMax");
    }

    /**
     * This function gets the value of the text field control.
     *
     * @return the value of the number of bytes to audit
     */
    public String getAuditBytes()
    {
        // The raw text is returned unparsed and may be empty; callers must convert it themselves.
        return m_oRas.InOutString("getAuditBytes", m_txtNumBytes.getText());
    }

    /**
     * This function sets the value into the text field control.
     * It also clears the Max Bytes check box control.
     *
     * @param str: the number of bytes to log
     */
    public void setNumBytes(String str)
    {
        m_oRas.Entry("setNumBytes");
        m_txtNumBytes.setText(str);
        // This line does not call setEnabled. The label and field become enabled only through
        // itemStateChanged, when this deselection produces an item event.
        m_cbLogMax.setSelected(false);
        m_oRas.ExitVoid("setNumBytes");
    }

    /**
     * Handle the ItemListener event by enabling/disabling the text
     * field component if the maximum-number-of-bytes checkbox is clicked.
     *
     * @param e: the item event
     */
    public void itemStateChanged(ItemEvent e)
    {
        // m_cbLogMax is the only source registered here, but the check keeps other item events
        // from toggling the field.
        if (e.getSource() == m_cbLogMax)
        {
            // Enable the pair of components only when the
            // max-number-bytes checkbox is cleared.

            boolean state = e.getStateChange() == ItemEvent.DESELECTED ? true : false;
            // state is true only for DESELECTED, so selecting the maximum disables both
            // components.
            m_lblNumBytes.setEnabled(state);
            m_txtNumBytes.setEnabled(state);

            // Repaint so the greyed or active look shows at once.
            m_lblNumBytes.repaint();
            m_txtNumBytes.repaint();
        }
    }

}
