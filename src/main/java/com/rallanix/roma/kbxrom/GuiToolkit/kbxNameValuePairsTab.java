package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

/**
 * Tab holding a two-column name/value table. The first getSize() rows match the entries of the
 * attribute list passed to setNameValueTable, by position. Rows after them were added by the user.
 */
public class kbxNameValuePairsTab extends kbxTab
{
    // Static Class ID Data Member
    // ------------------------------------
    public static final String CLASSID = "kbxNameValuePairsTab";


    // Localizable Text Keys
    // ---------------------
    public static final String BUTTON_ADD_TEXT = "kbxNameValuePairsTab0";
    public static final String BUTTON_ADD_TIP = "kbxNameValuePairsTab1";
    public static final String BUTTON_UPDATE_TEXT = "kbxNameValuePairsTab2";
    public static final String BUTTON_UPDATE_TIP = "kbxNameValuePairsTab3";
    public static final String BUTTON_DELETE_TEXT = "kbxNameValuePairsTab4";
    public static final String BUTTON_DELETE_TIP = "kbxNameValuePairsTab5";
    public static final String HEADER_NAME_TEXT = "kbxNameValuePairsTab6";
    public static final String HEADER_VALUE_TEXT = "kbxNameValuePairsTab7";

    public static final String EMPTY_NAME_MSG = "kbxNameValuePairsTab8";


    // Constant Identifiers
    // --------------------
    private static final int NAME = 0;
    /**
     * These serve both as model column indexes and as indexes into each row's data array.
     */
    private static final int VALUE = 1;


    // Builds the tab: the name/value table with the add and
    // delete buttons below it.
    public kbxNameValuePairsTab(kbxBaseTabDialog oOwningDialog,
                              JTabbedPane oTabbedPane)
    {
        super(oOwningDialog, oTabbedPane);
        m_oRas.Entry(CLASSID);

        // Construct the main panel and its add hoc layout.
        GridBagConstraints oConstraints = new GridBagConstraints();
        kbxPanel oPanel = new kbxPanel(new GridBagLayout());

        // Create the text field cell editor. The text field to be used inside of it
        // has no practical length limit.
        kbxTextField oTextField = new kbxTextField(Integer.MAX_VALUE);
        // One editor is shared by both columns, so one stopCellEditing call ends an edit in either
        // column.
        m_txtCellEdit = new kbxTableCellEditor(oTextField);
        oTextField.setName("kbxNameValuePairsTab.oTextField");

        // Construct the table and its model.
        m_oTableModel = new kbxReadOnlyTableModel();
        m_tblNameValue = new kbxTable(m_oTableModel);
        m_tblNameValue.setName("kbxNameValuePairsTab.m_tblNameValue");
        m_tblNameValue.setMinimumSize(new Dimension(0,0));
        // Columns are built by hand below with headers, widths and editors, so the table must not
        // rebuild them from the model.
        m_tblNameValue.setAutoCreateColumnsFromModel(false);
        m_tblNameValue.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        m_tblNameValue.setColumnSelectionAllowed(false);
        m_tblNameValue.setRowSelectionAllowed(false);
        m_tblNameValue.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_tblNameValue.getTableHeader().setReorderingAllowed(false);

        m_oNameColumn = new TableColumn(NAME, -1);
        m_oNameColumn.setHeaderValue(kbxResources.getString(HEADER_NAME_TEXT));
        m_oNameColumn.setMinWidth(250);
        m_oNameColumn.setCellEditor(m_txtCellEdit);
        m_tblNameValue.addColumn(m_oNameColumn);
        // The model column gets the index as its name. The header text comes from the TableColumn
        // above.
        m_oTableModel.addColumn( new Integer(NAME) );

        m_oValueColumn = new TableColumn(VALUE, -1);
        m_oValueColumn.setHeaderValue(kbxResources.getString(HEADER_VALUE_TEXT));
        m_oValueColumn.setMinWidth(250);
        m_oValueColumn.setCellEditor(m_txtCellEdit);
        m_tblNameValue.addColumn(m_oValueColumn);
        m_oTableModel.addColumn( new Integer(VALUE) );

        // Add the scrollable table to the main panel
        oConstraints.insets = new Insets(5, 5, 5, 5);
        oConstraints.gridy = 0;
        oConstraints.gridx = 0;
        oConstraints.fill = GridBagConstraints.NONE;
        m_oScrollPane = new kbxScrollPane(m_tblNameValue);
        // 500 wide fits the two 250 minimum-width columns.
        m_tblNameValue.setPreferredScrollableViewportSize( new Dimension(500, 150));
        oPanel.add(m_oScrollPane, oConstraints);
        // BOTH applies to the button panel added later. The scroll pane was added with NONE.
        oConstraints.fill = GridBagConstraints.BOTH;

        // Construct the buttons to add and delete table rows.
        kbxPanel oButtonPanel = new kbxPanel(new GridBagLayout());
        m_btnAdd = new kbxButton(kbxResources.getString(BUTTON_ADD_TEXT));
        m_btnAdd.setName("kbxNameValuePairsTab.m_btnAdd");
        m_btnAdd.setToolTipText(kbxResources.getString(BUTTON_ADD_TIP));
        m_btnDelete = new kbxButton(kbxResources.getString(BUTTON_DELETE_TEXT));
        m_btnDelete.setName("kbxNameValuePairsTab.m_btnDelete");
        m_btnDelete.setToolTipText(kbxResources.getString(BUTTON_DELETE_TIP));

        // Add the add and the delete buttons to the button panel.
        oConstraints.gridx = 0;
        oConstraints.gridy++;
        oConstraints.gridwidth = 1;
        oButtonPanel.add(m_btnAdd, oConstraints);
        oConstraints.gridx++;
        oButtonPanel.add(m_btnDelete, oConstraints);

        // Add the button panel to the lower part of
        // the main panel.
        oConstraints.gridx = 0;
        oConstraints.gridy = 1;
        oPanel.add(oButtonPanel, oConstraints);

        // Layout the main panel and add it to this tab.
        setLayout(new BorderLayout());
        // North keeps the panel at its preferred height instead of stretching it over the tab.
        add("North", oPanel);

        // Add the button action listeners.
        m_btnAdd.addActionListener(new ActionAdd());
        m_btnDelete.addActionListener(new ActionDelete());

        // All done initializing here.
        m_oRas.ExitVoid(CLASSID);
    }


    // //////////////////////////////////////
    // 
    // Name Value Table and Data Methods.
    //
    // //////////////////////////////////////

    // Sets the name value pair to the name value pairs table component.
    public void setNameValueTable(kbxNameValueListAttr oNameValueListAttr)
    {
        m_oRas.Entry("setNameValueTable");

        // Build a JTable object out of the given AttributeList
        // object, and add it to the table.
        kbxNameValueListEntry oEntry;
        String oRowData[] = { "", "" };
        // Delete and validation look up this list by row index, so it must stay aligned with the
        // table rows.
        m_oNameValueListAttr = oNameValueListAttr;
        int iAttrCount = oNameValueListAttr.getSize();

        // Rows are appended to whatever the model already holds. Row i matches entry i only if the
        // model starts empty.
        for (int i = 0; i < iAttrCount; i++)
        {
            oEntry = oNameValueListAttr.getNameValueListEntry(i);
            oRowData[NAME] = oEntry.getName();
            oRowData[VALUE] = oEntry.getValue();

            // Mark each pre-set row that is required as read only.
            if (oEntry.isRequired())
            {
                // Only the name cell of a required entry is locked. Its value stays editable.
                m_oTableModel.setReadOnly(i, NAME);
            }
            m_oTableModel.addRow(oRowData);
        }

        // Select the first cell in the table.
        if (m_oTableModel.getRowCount() > 0)
        {
            m_tblNameValue.setRowSelectionInterval(0, 0);
        }

        // All done here.
        m_oRas.ExitVoid("setNameValueTable");
    }


    // Retrieves the name value table data.
    public void getNameValue(kbxNameValueListAttr oNameValueListAttr)
    {
        m_oRas.Entry("getNameValue");

        // Stop any cell edit in process.
        m_txtCellEdit.stopCellEditing();

        int iAttrCount = oNameValueListAttr.getSize();
        // Trim flags are saved by position before the entries are removed.
        boolean[] bValueNeedsTrim=new boolean[iAttrCount];

        //  Clear AttributeList name-value pairs before repopulating.
        //  Save the "Value Trimmed" attribute before deleting.
        for (int i = iAttrCount-1; i >= 0; i--)
        {
            bValueNeedsTrim[i] = oNameValueListAttr.getNameValueListEntry(i).isValueTrimmed();
            oNameValueListAttr.removeElementAt(i);
        }

        int iRowCount = m_oTableModel.getRowCount();

        kbxNameValueListEntry oEntry;
        for (int i = 0; i < iRowCount; i++)
        {
            // Each entry is rebuilt, taking only its name and value from the table.
            oEntry = new kbxNameValueListEntry("", "");

            // Add table data to name value pair
            oEntry.setName((String)m_tblNameValue.getValueAt(i, NAME));
            // Flags apply by position only. With 3 original entries and 5 rows, rows 3 and 4 are
            // never trimmed.
            if( (i < bValueNeedsTrim.length) && (bValueNeedsTrim[i]) )
            {
            	oEntry.setValue(((String)m_tblNameValue.getValueAt(i, VALUE)).trim());
            }
            else
            {
            	oEntry.setValue((String)m_tblNameValue.getValueAt(i, VALUE));
            }

            // Get updated name value pairs list.
            oNameValueListAttr.insertElementAt(oEntry, i);
        }

        m_oRas.ExitVoid("getNameValue");
    }


    // Validates the data input on this tab by ensuring that
    // required values are present, and removes extra rows
    // that have no name. Returns false if any required value
    // is missing, and true if everything passed.
    public boolean validateInput(kbxValidationErrors oValidationErrors)
    {
        m_oRas.Entry("validateInput");

        // Initially, no problems found.
        boolean bValidationOK = true;

        // Will be set to the first row containing invalid data.
        int iFirstBadCell = -1;

        // We check all of the predefined name/value pairs
        // for an entry. If we find a required key that is
        // empty, we send the appropriate error message to
        // the validation errors holder.
        int iPredefinesCount = m_oNameValueListAttr.getSize();
        int iTotalRows = m_oTableModel.getRowCount();

        // Only predefined rows are checked, and only those whose entry requires a value.
        for (int i = 0; i < iPredefinesCount; i++)
        {
            if (kbxStringEdits.isStringNullOrSpace( (String)m_oTableModel.getValueAt(i,VALUE) ))
            {
                if(m_oNameValueListAttr.getNameValueListEntry(i).isValueRequired())
                {
                    // Record an entry for a present user error.
                    oValidationErrors.addRequired(
                    		"\n" +
                        	kbxResources.getString( "ROM.ERR000007", m_oNameValueListAttr.getNameValueListEntry(i).getName() ));

                    // This is an input problem.
                    if (iFirstBadCell == -1)
                    {
                        iFirstBadCell = i;
                    }
                    bValidationOK = false;
                }
            }
        }
        
        // Now delete all extra rows that do not have keys
        for (int i = iTotalRows-1; i >= iPredefinesCount; i--)
        {
            if (kbxStringEdits.isStringNullOrSpace( (String)m_oTableModel.getValueAt(i, NAME) ))
            {
                m_oTableModel.removeRow(i);
            }
        }
            

        // Only the first failing row is selected. All failures are still reported.
        if (iFirstBadCell != -1)
        {
            // Invalid data was found, so select the first bad row.
            m_tblNameValue.setRowSelectionInterval(iFirstBadCell, iFirstBadCell);
        }

        return( m_oRas.ExitBoolean("validateInput", bValidationOK) );
    }


    // //////////////////////////////////////////////////////
    //
    // Button Action Listener Inner Classes.
    //
    // //////////////////////////////////////////////////////
    private class ActionAdd implements ActionListener
    {
        // Handler - appends an empty row and starts editing it.
        public void actionPerformed(ActionEvent oEvent)
        {
            m_oRas.Entry("Add_actionPerformed");

            String[] oRowData = { "", "" };
            preAddRow();
            m_oTableModel.addRow(oRowData);
            postAddRow();

            m_oRas.ExitVoid("Add_actionPerformed");
        }
    }

    private class ActionDelete implements ActionListener
    {
        // Handler - removes a selected row.
        public void actionPerformed(ActionEvent oEvent)
        {
            m_oRas.Entry("Delete_actionPerformed");

            // Stop cell editing.
            m_txtCellEdit.stopCellEditing();

            // Ensure that the row is in range.
            int iTotalRows = m_oTableModel.getRowCount();
            if (iTotalRows > 0)
            {
                int iRow = m_tblNameValue.getSelectedRow();
                if (iRow >= 0 && iRow < iTotalRows)
                {
                    // Ensure the row is not flagged as required.  If it is, show an error.
                    if ((m_oNameValueListAttr.getSize() > iRow)
                        && (m_oNameValueListAttr.getNameValueListEntry(iRow).isRequired()))
                    {
                        kbxUtility.showError(kbxResources.getString(
                           "kbxNameValueListEntry0", m_oNameValueListAttr.getNameValueListEntry(iRow).getName()));
                    }
                    else
                    {
                        m_oTableModel.removeRow(iRow);
                        // Remove from Predefined list as well.
                        if (iRow < m_oNameValueListAttr.getSize() )
                        {
                            // Keeps list entry i matched to table row i after the rows shift up.
                            m_oNameValueListAttr.removeElementAt(iRow);
                        }

                        // Obtain the focus on the table.
                        m_tblNameValue.requestFocus();
                        // Selects the row above the deleted one. Deleting row 3 selects row 2.
                        // Deleting row 0 selects row 0, which is the former row 1.
                        int iNewRow = Math.max(1, iRow) - 1;
                        m_tblNameValue.setEditingRow(iNewRow);
                        // Nothing can be selected once the last row is gone.
                        if (m_oTableModel.getRowCount() > 0)
                        {
                            m_tblNameValue.setRowSelectionInterval(iNewRow, iNewRow);
                            // After deleting row 0 the row is selected but not opened for editing.
                            if (iRow > 0)
                                m_tblNameValue.editCellAt(iNewRow, NAME);
                        }
                    }
                }
            }

            m_oRas.ExitVoid("Delete_actionPerformed");
        }
    }

    // //////////////////////////////////////////////////////
    // 
    // Pre and Post Row Addition Methods.
    //
    // //////////////////////////////////////////////////////

    // Prepares to add a new row.
    private void preAddRow()
    {
        m_oRas.Entry("preAddRow");

        // Stop the current edit.
        m_txtCellEdit.stopCellEditing();

        m_oRas.ExitVoid("preAddRow");
    }


    // Scrolls to, selects and starts editing the newly added row.
    private void postAddRow()
    {
        m_oRas.Entry("postAddRow");

        // Index of the new last row.
        int iRowCount = m_tblNameValue.getRowCount() - 1; // Subtract 1 for the zero-based index.

        // Obtain the focus on the table.
        m_tblNameValue.requestFocus();

        // Highlight the current row.
        Rectangle oNewRowRect = m_tblNameValue.getCellRect(iRowCount, NAME, true);
        m_tblNameValue.scrollRectToVisible(oNewRowRect);
        // Scrolling both the table and the scroll pane brings a row added past the 150-pixel
        // viewport into view.
        m_oScrollPane.scrollRectToVisible(oNewRowRect);
        m_tblNameValue.setRowSelectionInterval(iRowCount, iRowCount);
        m_tblNameValue.editCellAt(iRowCount, NAME);

        m_oRas.ExitVoid("postAddRow");
    }

    // Automation name value pairs table members on this tab.
    // -----------------------------------------------------------
    private kbxScrollPane m_oScrollPane = null;
    private kbxTable m_tblNameValue = null;
    private kbxReadOnlyTableModel m_oTableModel = null;
    private TableColumn m_oNameColumn = null;
    private TableColumn m_oValueColumn = null;
    private kbxButton m_btnAdd = null;
    private kbxButton m_btnDelete = null;
    private kbxTableCellEditor m_txtCellEdit = null;
    private kbxNameValueListAttr m_oNameValueListAttr = null;

    // Ras Trace Data Members
    // ----------------------
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
