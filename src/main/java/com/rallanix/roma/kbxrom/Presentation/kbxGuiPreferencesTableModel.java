package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidValuesModel;
import com.rallanix.roma.kbxrom.Util.kbxPublicPreference;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxSimpleNameValuePair;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 *
 * This class contains the data for a table used in a tab dialog.
 * This is a subclass of AbstractTableModel.
 *
 */
public class kbxGuiPreferencesTableModel
    extends AbstractTableModel
        implements kbxValidValuesModel
{
    /**
     * Rows are kbxPublicPreference objects kept in a Vector. Column 0 is the name and column 1 is
     * the value, and only the value is editable.
     */
    public static final String CLASSID =
        "kbxGuiPreferencesTableModel";
    public static final String LABEL_NAMEHEADER_TEXT =
        CLASSID + "100";
    public static final String LABEL_VALUEHEADER_TEXT =
        CLASSID + "102";

    /**
     *
     * Constructor.
     *
     */
    public kbxGuiPreferencesTableModel()
    {
        m_oRas.Entry(CLASSID);

        m_astrHeaders = new String[2];
        m_astrHeaders[0] =
            kbxResources.getString(LABEL_NAMEHEADER_TEXT);
        m_astrHeaders[1] =
            kbxResources.getString(LABEL_VALUEHEADER_TEXT);

        m_vData = new Vector();

        m_oRas.ExitVoid(CLASSID);
    }

    /**
     *
     * Get the row object for the specified row.
     *
     * @param nRow The row to get.
     * @return The row object.
     *
     */
    public kbxPublicPreference getRowObject(int nRow)
    {
        // No bounds check; an out-of-range row throws from elementAt.
        return (kbxPublicPreference)m_vData.elementAt(nRow);
    }

    /**
     *
     * Get the value at the specified row and column.
     *
     * @param nRow The row.
     * @param nCol The column.
     *
     * @return The value as an object.
     *
     */
    public Object getValueAt(int nRow, int nCol)
    {
        m_oRas.Entry("getValueAt");

        String strValue = "";

        try
        {
            // An out-of-range row is caught and shown as an empty string, as is any column other
            // than 0 or 1.
            kbxSimpleNameValuePair oPair =
                (kbxSimpleNameValuePair)m_vData.elementAt(nRow);

            switch (nCol)
            {
                case 0:
                    strValue = oPair.getName();
                    break;

                case 1:
                    strValue = oPair.getValue();
                    break;

                default:
                    break;
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            m_oRas.PrintString(e.getMessage());
        }

        return m_oRas.ExitObject("getValueAt", strValue);
    }

    /**
     *
     * Get the number of rows in this table.
     *
     * @return The number of rows.
     *
     */
    public int getRowCount()
    {
        return m_oRas.InOutInt("getRowCount", m_vData.size());
    }

    /**
     *
     * Get the valid values for the cell, if any, as a String array.
     *
     * @return The valid values.
     *
     */
    public String[] getValidValues(int nRow, int nCol)
    {
        // The column is ignored; valid values belong to the whole row.
        return ((kbxPublicPreference)m_vData.elementAt(nRow)).getValidValues();
    }

    /**
     *
     * Get the number of columns.
     *
     * @return The number of columns.
     *
     */
    public int getColumnCount()
    {
        // Fixed at two, matching the length of m_astrHeaders.
        return m_oRas.InOutInt("getColumnCount", 2);
    }

    /**
     *
     * Get the column name at the specified column index.
     *
     * @param nCol The column index.
     * @return The column name.
     *
     */
    public String getColumnName(int nCol)
    {
        // A column index above 1 throws from the array access.
        return m_oRas.InOutString("getColumnName", m_astrHeaders[nCol]);
    }

    /**
     *
     * Set the value at the specified row.
     *
     * @param oValue The value to set.
     * @param nRow The row.
     *
     */
    public void setValueAtRow(kbxPublicPreference oValue, int nRow)
    {
        // This inserts rather than replaces: the row at nRow and later rows shift down one. nRow
        // must be from 0 to the current size.
        m_vData.insertElementAt(oValue, nRow);

        fireTableRowsUpdated(nRow, nRow);
    }

    /**
     *
     * Set the value at the specified cell.
     *
     * @param oValue The value for the cell.
     * @param nRow The row.
     * @param nCol The column.
     *
     */
    public void setValueAt(Object oValue, int nRow, int nCol)
    {
        // Column 0 inserts a new row holding only a name, while column 1 changes the existing row
        // in place. Since only column 1 is editable, table edits take the second path.
        if (nCol == 0)
        {
            kbxPublicPreference oPair =
                new kbxPublicPreference();
            oPair.setName((String)oValue);

            m_vData.insertElementAt(oPair, nRow);
        }
        else
        {
            kbxPublicPreference oPair =
                (kbxPublicPreference)m_vData.elementAt(nRow);
            oPair.setValue((String)oValue);
        }

        fireTableCellUpdated(nRow, nCol);
    }

    /**
     *
     * Indicate whether the cell specified is editable.
     *
     * @param nRow The row.
     * @param nCol The column.
     *
     * @return true, if editable; otherwise, false.
     *
     */
    public boolean isCellEditable(int nRow, int nCol)
    {
        return nCol == 1;
    }

    /**
     *
     * Return the table contents to be copied to the preferences.
     *
     * @return The contents.
     *
     */
    public String[][] toArray()
    {
        m_oRas.Entry("toArray");

        // One [name, value] pair per row; three rows give a 3 by 2 array, and an empty model gives
        // a zero-length array.
        String[][] astrValues = new String[m_vData.size()][2];
        int i = 0;

        Enumeration eElements =
            m_vData.elements();
        while (eElements.hasMoreElements())
        {
            kbxSimpleNameValuePair oPair =
                (kbxSimpleNameValuePair)eElements.nextElement();

            astrValues[i][0] = oPair.getName();
            astrValues[i++][1] = oPair.getValue();
        }

        return (String[][])m_oRas.ExitObject("toArray", astrValues);
    }

    private static kbxRasTrace m_oRas =
        new kbxRasTrace(CLASSID);

    private String[] m_astrHeaders = null;
    private Vector m_vData = null;
}
