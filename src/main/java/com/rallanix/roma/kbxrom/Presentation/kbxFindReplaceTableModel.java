package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * This class is an implementation of the AbstractTableModel.  It maintains
 * a list of all objects that have attributes matching the criteria set forth
 * in the original search.
 */
public class kbxFindReplaceTableModel extends AbstractTableModel {
   public final static String CLASSID = "kbxFindReplaceTableModel";

   //
   // Resource keys for the column headers
   //
   public final static String LABEL_TYPE_TEXT      = CLASSID + "100";
   public final static String LABEL_INSTANCE_TEXT  = CLASSID + "110";
   public final static String LABEL_ATTRIBUTE_TEXT = CLASSID + "120";
   public final static String LABEL_VALUE_TEXT     = CLASSID + "130";

   // --------------------------------------------------------------------------------------------
   // Constructors
   // --------------------------------------------------------------------------------------------

   /**
    * Constructor for the table.  This builds the column headings and an
    * empty list of rows.
    */
   public kbxFindReplaceTableModel() {
      m_oRas.Entry(CLASSID);

      //
      // Build initial headers
      //
      m_astrHeaders = new String[4];
      // Header order must match the column indices in kbxFindReplaceTableRow (CLASS 0, OBJECT 1,
      // ATTRIBUTE 2, VALUE 3). The array length of 4 is also the column count.
      m_astrHeaders[kbxFindReplaceTableRow.CLASS] = new String(kbxResources.getString(LABEL_TYPE_TEXT));
      m_astrHeaders[kbxFindReplaceTableRow.OBJECT] = new String(kbxResources.getString(LABEL_INSTANCE_TEXT));
      m_astrHeaders[kbxFindReplaceTableRow.ATTRIBUTE] = new String(kbxResources.getString(LABEL_ATTRIBUTE_TEXT));
      m_astrHeaders[kbxFindReplaceTableRow.VALUE] = new String(kbxResources.getString(LABEL_VALUE_TEXT));

      //
      // Build the initial data
      //
      m_vRows = new Vector();

      m_oRas.ExitVoid(CLASSID);
   }

   // --------------------------------------------------------------------------------------------
   // Other methods
   // --------------------------------------------------------------------------------------------

   /**
    * Adds the given row to the table.
    */
   public void addRow(kbxFindReplaceTableRow trRow) {
      m_oRas.Entry("addRow");

      // The row is appended before the event is fired, so listeners that query the model already
      // see it.
      m_vRows.addElement(trRow);

      // The new row is always the last one. Adding to an empty model sends an insert for rows 0 to
      // 0; adding to a model of 3 rows sends rows 3 to 3.
      int iRow = m_vRows.size()-1;
      fireTableChanged(new TableModelEvent(this, iRow, iRow, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));

      m_oRas.ExitVoid("addRow");
   }

   /**
    * Removes all of the elements and updates the listeners
    */
   public void removeAllRows() {
      // With no rows iRow is -1 and no event is sent. With 3 rows the deletion covers rows 0 to 2.
      int iRow = m_vRows.size()-1;
      if (iRow >= 0) {
         fireTableRowsDeleted(0, iRow);
         m_vRows.removeAllElements();
      }
   }

   // --------------------------------------------------------------------------------------------
   // TableModel interface methods
   // --------------------------------------------------------------------------------------------

   /**
    * Return the value at the [row, cell] that is passed in.
    */
   public Object getValueAt(int iRow, int iCell) {
      m_oRas.Entry("getValueAt");

      // A row outside 0 to getRowCount()-1 makes elementAt throw. A cell outside 0 to 3 gives an
      // empty string.
      kbxFindReplaceTableRow trRow = (kbxFindReplaceTableRow)m_vRows.elementAt(iRow);
      String strValue = trRow.getColumn(iCell);

      return m_oRas.ExitString("getValueAt", strValue);
   }

   /**
    * Return the row from the model at the [row]
    */
   public kbxFindReplaceTableRow getRow(int iRow) {
      return (kbxFindReplaceTableRow)m_oRas.InOutObject("getRowCount", m_vRows.elementAt(iRow));
   }

   /**
   * Return the number of rows that are in the table model.
   */
   public int getRowCount() {
      return m_oRas.InOutInt("getRowCount", m_vRows.size());
   }

   /**
    * Return the column count that was set up in constructor.
    */
   public int getColumnCount() {
      return m_oRas.InOutInt("getColumnCount", m_astrHeaders.length);
   }

   /**
    * Return the column name that was set up in constructor.
    */
   public String getColumnName(int iCell) {
      return m_oRas.InOutString("getColumnName", m_astrHeaders[iCell]);
   }

   /**
    * Update the value in the given table
    */
   public void setValueAt(Object oValue, int iRow, int iCell) {
      // Only the row's value text is replaced, whatever iCell names. oValue must be a String or
      // the cast fails.
      kbxFindReplaceTableRow trRow = (kbxFindReplaceTableRow)m_vRows.elementAt(iRow);
      trRow.setValue((String)oValue);

      fireTableCellUpdated(iRow, iCell);
   }

   /**
    * Methods that says if the cell is editable.  All cells are non-editable.
    */
   public boolean isCellEditable(int iRow, int iCell) {
      return false;
   }

   // --------------------------------------------------------------------------------------------
   // Class variables
   // --------------------------------------------------------------------------------------------
   private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

   private String[]      m_astrHeaders = null;   // Table headers
   private Vector        m_vRows       = null;   // Table data (kbxFindReplaceTableRow list).
}
