package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxDynamicComboBoxTableCellEditor;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTable;
import com.rallanix.roma.kbxrom.Util.kbxPreferencesIniFile;
import com.rallanix.roma.kbxrom.Util.kbxPublicPreference;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Enumeration;

/**
 *
 * This class is used to display preference values in a tabbed pane.
 *
 */
public class kbxGuiPreferencesGeneralTab
    extends kbxTab
{
    public static final String CLASSID =
        "kbxGuiPreferencesGeneralTab";
    /**
     * The value column is found by this header text, so it must resolve to the same string as the
     * table model's LABEL_VALUEHEADER_TEXT, or getColumn fails.
     */
    public static final String LABEL_VALUEHEADER_TEXT =
        CLASSID + "200";

    /**
     *
     * Constructor.
     *
     * @param oParent The parent dialog.
     * @param oParentTabbedPane The parent tabbed pane.
     * @param oPrefs The preference file.
     *
     */
    public kbxGuiPreferencesGeneralTab(kbxBaseTabDialog oParent,
        javax.swing.JTabbedPane oParentTabbedPane,
        kbxPreferencesIniFile oPrefs)
    {
        super(oParent, oParentTabbedPane);
        m_oRas.Entry(CLASSID);

        m_okbxPreferences = oPrefs;

        // Create the table.
        m_oTableModel =
            new kbxGuiPreferencesTableModel();
            
        m_oTable = 
            new kbxTable(m_oTableModel);
        m_oTable.setPreferredScrollableViewportSize(
            new Dimension(500, 360));

        m_oTable.setName(CLASSID + ".m_oTable");
        // Turned off after construction so the columns, and the editor set on them below, are not
        // rebuilt from the model.
        m_oTable.setAutoCreateColumnsFromModel(false);
        m_oTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_LAST_COLUMN);
        m_oTable.setColumnSelectionAllowed(false);
        m_oTable.setRowSelectionAllowed(false);
        m_oTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        kbxComboBox oComboBox =
            new kbxComboBox();

        javax.swing.table.TableColumn oColumn =
            m_oTable.getColumn(kbxResources.getString(LABEL_VALUEHEADER_TEXT));

        // Only this column gets the combo box editor; the model allows editing only column 1.
        oColumn.setCellEditor(new kbxDynamicComboBoxTableCellEditor(oComboBox));
            
        m_oScrollPane = new kbxScrollPane(m_oTable);

        // Create the table panel.
        m_oTablePanel = new kbxPanel();
        m_oTablePanel.add(m_oScrollPane);

        // This is done so the panel does not expand vertically
        // to fill the available space.  Instead, it will be centered.
        kbxPanel displayPanelWrapper = 
            new kbxPanel(new GridLayout(1, 1));
        displayPanelWrapper.add(m_oTablePanel);

        // Add to the tab.
        setLayout(new java.awt.BorderLayout());
        add("North", displayPanelWrapper);

        // Display the table fields.
        displayPreferencesTable();
        m_oRas.ExitVoid(CLASSID);
    }

    /**
     *
     * This method creates the layout and labels for the table displayed
     * in the preferences table tab.
     *
     */
    private void displayPreferencesTable()
    {
        m_oRas.Entry("displayPreferencesTable");

        int nCount = 0;
        // Fetched only so this one preference can be left out of the table.
        kbxPublicPreference oToolbar =
            m_okbxPreferences.getPublicPreference(
                "Display.Toolbar");

        // Fill in the table.
        Enumeration eElements = m_okbxPreferences.getAll();
        while (eElements.hasMoreElements())
        {
            kbxPublicPreference oPair =
                (kbxPublicPreference)eElements.nextElement();

            // Leave off the active toolbar name.
            if (oPair != oToolbar)
            {
                // nCount advances only for rows kept, so rows stay contiguous from 0 with no gap
                // where the toolbar entry was.
                m_oTableModel.setValueAtRow(
                    new kbxPublicPreference(oPair), nCount++);
            }
        }

        // Invoke the method to render the table.
        m_oTable.repaint();
        m_oRas.ExitVoid("displayPreferencesTable");
    }

    /**
     *
     * Update the preference file.
     *
     */
    public void updatePreferences()
    {
        m_oRas.Entry("updatePreferences");

        // Copy the fields from the table into the preferences.
        String[][] astrPreferences = m_oTableModel.toArray();
        // Every row is written back, column 0 as the key and column 1 as the value, changed or
        // not.
        for (int i = 0; i < astrPreferences.length; i++)
            m_okbxPreferences.putPublic(
                astrPreferences[i][0], astrPreferences[i][1]);

        // Reset the global tracing flag.
        kbxPublicPreference kbxTrace =
            m_okbxPreferences.getPublicPreference(
                "Trace.Dynamic");
        m_oRas.setParms(kbxTrace.isTrue() ? "on" : "off");

        m_oRas.ExitVoid("updatePreferences");
    }

    private static kbxRasTrace m_oRas =
        new kbxRasTrace(CLASSID);

    private kbxPanel m_oTablePanel = null;

    // The table and table model.
    private kbxTable m_oTable = null;
    private kbxGuiPreferencesTableModel m_oTableModel = null;

    // Scrolling pane for the table.
    private kbxScrollPane m_oScrollPane = null;

    // The preferences.
    private kbxPreferencesIniFile m_okbxPreferences = null;

    private String[] m_strHeaders = null;
}
