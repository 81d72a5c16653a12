package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTable;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Results tab with the find and replace fields above a table of matches.
 */
public class kbxFindReplaceTab extends kbxTab {

    public kbxFindReplaceTab(kbxBaseTabDialog oTabDlg, JTabbedPane oPane, boolean bIsReplaceAllowed) {
        super(oTabDlg, oPane);
        m_oRas.Entry("kbxFindReplaceTab");  // Ras tracing

        // Find label
        m_lblFind = new kbxLabel(kbxResources.getString(LABEL_FIND_TEXT));

        // Find edit box
        m_txtFind = new kbxTextField();
        m_txtFind.setName("kbxFindReplaceTab.m_txtFind");
        m_txtFind.setToolTipText(kbxResources.getString(TEXTFIELD_FIND_TIP));

        // Replace label
        m_lblReplace = new kbxLabel(kbxResources.getString(LABEL_REPLACE_TEXT));

        // Replace edit box
        m_txtReplace = new kbxTextField();
        m_txtReplace.setName("kbxFindReplaceTab.m_txtReplace");
        m_txtReplace.setToolTipText(kbxResources.getString(TEXTFIELD_REPLACE_TIP));
        // If replace is not allowed, both the label and the field are disabled.
        boolean bIsAllowed = bIsReplaceAllowed;
        m_txtReplace.setEnabled(bIsAllowed);
        m_lblReplace.setEnabled(bIsAllowed);


        // Create the basic box for no entries
        m_oTableModel = new kbxFindReplaceTableModel();

        // Create the table window to list current matches
        m_oTable = new kbxTable(m_oTableModel);
        m_oTable.setPreferredScrollableViewportSize(new Dimension(550, 280));
        m_oTable.setName("kbxFindReplaceTab.m_oTable");
        // The table keeps its existing column set even when the model's structure changes.
        m_oTable.setAutoCreateColumnsFromModel(false);
        m_oTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        m_oTable.setColumnSelectionAllowed(false);
        // Row selection is off by default; the dialog turns it on only while stepping through
        // replacements.
        m_oTable.setRowSelectionAllowed(false);
        // One row at a time, matching how the dialog highlights each row during replace.
        m_oTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Create the scroll pane to allow scrolling
        m_oScrollPane = new kbxScrollPane(m_oTable);
        m_oScrollPane.setPreferredSize(new Dimension(550, 280));
        m_oTablePanel = new kbxPanel();
        m_oTablePanel.add(m_oScrollPane);


        // Create a basic layout manager
        GridBagConstraints oConstraints = new GridBagConstraints();
        m_oPanel = new kbxPanel(new GridBagLayout());
        m_oPanel.setBorder(BorderFactory.createTitledBorder(""));

        // Basic 5 separation in all directions
        Insets oInsets = new Insets(5, 5, 5, 5);

        // Add the Find: label to the basic panel
        oConstraints.anchor = GridBagConstraints.WEST;
        // Grid: Find on row 0 and Replace on row 1, with labels in column 0 and fields in column
        // 1, and the table on row 2 across both columns.
        oConstraints.gridx = 0;
        oConstraints.gridy = 0;
        oConstraints.gridwidth = 1;
        oConstraints.gridheight = 1;
        oConstraints.weightx = 0;
        oConstraints.weighty = 0;
        oConstraints.insets = oInsets;

        // Add it all to the panel
        m_oPanel.add(m_lblFind, oConstraints);

        // Add the find field
        oConstraints.anchor = GridBagConstraints.EAST;
        oConstraints.fill = GridBagConstraints.HORIZONTAL;
        oConstraints.gridx = 1;
        oConstraints.gridy = 0;
        oConstraints.gridwidth = 1;
        // Only the text fields take extra width, because the labels keep weightx 0.
        oConstraints.weightx = 1;
        oConstraints.weighty = 0;
        oConstraints.insets = oInsets;

        // Add it all to the panel
        m_oPanel.add(m_txtFind,  oConstraints);

        // Add the Replace: label to the basic panel
        oConstraints.anchor = GridBagConstraints.WEST;
        // One constraints object is reused, so values not set again (fill, gridheight) carry over
        // from the previous component.
        oConstraints.gridx = 0;
        oConstraints.gridy = 1;
        oConstraints.gridwidth = 1;
        oConstraints.weightx = 0;
        oConstraints.weighty = 0;
        oConstraints.insets = oInsets;

        // Add it all to the panel
        m_oPanel.add(m_lblReplace, oConstraints);

        // Add the Replace field
        oConstraints.anchor = GridBagConstraints.EAST;
        oConstraints.fill = GridBagConstraints.HORIZONTAL;
        oConstraints.gridx = 1;
        oConstraints.gridy = 1;
        oConstraints.gridwidth = 1;
        oConstraints.weightx = 1;
        oConstraints.weighty = 0;
        oConstraints.insets = oInsets;

        // Add it all to the panel
        m_oPanel.add(m_txtReplace,  oConstraints);

        // Add the table panel
        oConstraints.anchor = GridBagConstraints.WEST;
        // This inherits fill HORIZONTAL from the Replace field's constraints.
        oConstraints.gridx = 0;
        oConstraints.gridy = 2;
        oConstraints.gridwidth = 2;
        oConstraints.weightx = 0;
        oConstraints.weighty = 0;
        oConstraints.insets = oInsets;

        // Add it all to the panel
        m_oPanel.add(m_oTablePanel, oConstraints);


        /*
         * Add the border layout manager to this tab
         */
        setLayout( new BorderLayout());
        // Add the panel to this tab
        add(BorderLayout.NORTH, m_oPanel);
        m_oRas.ExitVoid( "kbxFindReplaceTab");

    }

    // Method to return the find text typed by the user
	public String getFindText() {
        m_oRas.Entry("getFindText()");
		String sValue = m_txtFind.getText();
		return m_oRas.ExitString("getFindText()", sValue);
	}

    // Method to return the 'replace with' text typed by the user
    public String getReplaceText()
    {
        m_oRas.Entry( "getReplaceText()" );
        String sValue = m_txtReplace.getText();
        return m_oRas.ExitString( "getReplaceText()", sValue );
    }
    /**
     * The dialog adds and updates rows through this shared model instance.
     */
    public final kbxFindReplaceTableModel getTableModel() {
        return m_oTableModel;
    }

    // Method to set it up for the first time
    public void setFocus() {
        m_txtFind.requestFocus();
    }

	/**
	 * The dialog uses this to select and scroll rows during replace.
	 */
	kbxTable getTable() { return m_oTable; }

    /**
     * Only the rows are cleared; both text fields keep their contents.
     */
    void reset() {  m_oTableModel.removeAllRows(); }

    // Resource keys
	public static final String CLASSID = "kbxFindReplaceTab";
    /**
     * Keys are CLASSID plus a suffix; for example, LABEL_FIND_TEXT is "kbxFindReplaceTab200".
     */
    public static final String LABEL_FIND_TEXT = CLASSID+"200";
    public static final String LABEL_IGNORE_CASE_TEXT = CLASSID+"210";
    public static final String LABEL_FIND_REPL_ALL_TEXT = CLASSID+"220";
    public static final String LABEL_REPLACE_TEXT = CLASSID+"230";
    public static final String TEXTFIELD_FIND_TIP = CLASSID+"240";
    public static final String TEXTFIELD_REPLACE_TIP = CLASSID+"250";
    public static final String CB_IGNORE_CASE_TIP = CLASSID+"260";
    public static final String CB_FIND_REPL_ALL_TIP = CLASSID+"270";

    // Ras tracing
    private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID );

    private kbxPanel m_oPanel = null;
    private kbxTextField m_txtFind = null;
    private kbxLabel m_lblFind = null;
    private kbxTextField m_txtReplace = null;
    private kbxLabel m_lblReplace = null;
    private kbxPanel m_oTablePanel = null;
    private kbxTable m_oTable = null;
    private kbxFindReplaceTableModel m_oTableModel = null;
    private kbxScrollPane m_oScrollPane = null;

}
