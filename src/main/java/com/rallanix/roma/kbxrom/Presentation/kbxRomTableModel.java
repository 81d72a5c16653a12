package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * The kbxRomTableModel class is a pass through to the model for the JTable.
 * Row count and data changes are handed over to the AWT event thread.
 */
public class kbxRomTableModel extends DefaultTableModel implements TableModelListener
{
    /**
     * Get Table Model to be used by JTable.
     * @return TableModel the model.
     */
    public TableModel getModel() {return model;}
    /**
     * Set the Table Model.
     */
    public void setModel(TableModel model)
    {
        this.model = model;
        // From here on, changes in the wrapped model reach this model's listeners through
        // tableChanged.
        model.addTableModelListener(this);
    }
    /**
     * Forwards change events of the wrapped model to this model's listeners.
     * */
    public void tableChanged(TableModelEvent evt)
    {
        // The event object is re-fired as it is, so listeners see the wrapped model as its source.
        fireTableChanged(evt);
    }

    /**
     * Cells are NOT editable.
     * */

    public boolean isCellEditable(int row, int column)
    {
        // Every row and column gets false through the trace call.
        return m_oRas.InOutBoolean("isCellEditable", false);
    }

    /**
     * Pass through numberOfRows to RunTableOnAWT.
     * @param numRows - number of rows in table.
     */
    public void setNumRow(int numRows)
    {
        try
        {
            // Blocks the caller until the base class has applied the row count on the event
            // dispatch thread. Called from the event dispatch thread itself, the command runs
            // directly.
            kbxUtility.invokeAndWait(new RunTableOnAWT(numRows));
        }
        catch (Throwable e)
        {
            m_oRas.PrintString("setNumRow Failed");
            m_oRas.PrintThrowable(e);
        }
    }

    /**
     * Pass through setDataVector to RunTableOnAWT.
     * @param newData - the data to use for composing the table.
     * @param columnNames - the headers to use.
     */
    public void setDataVector(Vector newData, Vector columnNames)
    {
        try
        {
            // Same threading rule as setNumRow: the caller waits for the event dispatch thread,
            // and the data is left unchanged if the hand-over fails.
            kbxUtility.invokeAndWait(new RunTableOnAWT(newData, columnNames));
        }
        catch (Throwable e)
        {
            m_oRas.PrintString("setNumRow Failed");
            m_oRas.PrintThrowable(e);
        }
    }

    /**
     * private class to pass on instructions to AWT thread.
     */
    private class RunTableOnAWT implements Runnable
    {
        /**
         * Command to set the number of rows.
         * @param numberOfRows the new row count.
         */
        RunTableOnAWT(int numberOfRows)
        {
            m_iCommand = SETNUMROWS;
            m_iNumberOfRows = numberOfRows;
        }
        /**
         * Command to replace the table data.
         * @param rowData the rows.
         * @param columnNames the column headers.
         */
        RunTableOnAWT(Vector rowData, Vector columnNames)
        {
            m_iCommand = SETDATAVECTOR;
            m_vRows = rowData;
            m_TableHeaders = columnNames;
        }

        public void run()
        {
            try
            {
                switch(m_iCommand)
                {
                    case SETNUMROWS:
                        baseSetNumRows(m_iNumberOfRows);
                        break;
                    case SETDATAVECTOR:
                        baseSetDataVector(m_vRows, m_TableHeaders);
                        break;
                    default:
                        m_oRas.PrintString("INVALID TABLE MODEL COMMAND");
                        break;
                }
            }
            catch (Throwable e)
            {
                m_oRas.PrintString("Table Model thread failed");
                m_oRas.PrintThrowable(e);
            }
        }

        private int m_iCommand;
        private int m_iNumberOfRows;
        private Vector m_vRows;
        private Vector m_TableHeaders;
    }

    /**
     * Must go to super: this class overrides setDataVector, so calling it here would post another
     * invokeAndWait from the event dispatch thread.
     */
    private void baseSetDataVector(Vector newData, Vector columnNames)
    {
        super.setDataVector(newData, columnNames);
    }

    private void baseSetNumRows(int numberOfRows)
    {
        super.setNumRows(numberOfRows);
    }

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxRomTableModel");
    protected TableModel model;
    static final int SETNUMROWS = 1;
    static final int SETDATAVECTOR = 2;
}
