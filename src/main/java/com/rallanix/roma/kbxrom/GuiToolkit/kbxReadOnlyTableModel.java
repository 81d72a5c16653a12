/*
 * Table model that makes a top-left block of cells, up to the corner set by setReadOnly,
 * uneditable and all others editable.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import javax.swing.table.DefaultTableModel;

public class kbxReadOnlyTableModel extends DefaultTableModel {
    /**
     * Returns false for all read only cells defined with setReadOnly()
     *  otherwise returns true
     */
    public boolean isCellEditable(int row, int column) {
        if(row <= m_iRow && column <= m_iCol) {
            return false;
        } else {
            return true;
        }
    }

    public void setReadOnly(int row, int column) {
        m_iRow = row;
        m_iCol = column;
    }

    /**
     * Both start at -1, so no cell is read-only until setReadOnly is called; setReadOnly(1, 2)
     * locks rows 0-1, columns 0-2.
     */
    private int m_iRow = -1;
    private int m_iCol = -1;

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxReadOnlyTableModel");
}
