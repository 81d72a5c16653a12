/*
 * Shows a list of HTTP proxy entries as an editable three-column table (mask, host, port) with Add
 * and Delete buttons under it. setProxy parses each entry's value string into a table row, and
 * getProxy rebuilds the attribute list from the rows. validateInput checks every row, drops rows
 * that are entirely blank and reports the rest by 1-based row number. Add and Delete first stop
 * any cell edit in progress, then change the shared DefaultTableModel, then move focus and
 * selection.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxHTTPProxyListAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxHTTPProxyListEntry;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTable;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTableCellEditor;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxSimpleNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class kbxHTTPProxyProxyTab extends kbxTab implements ActionListener, FocusListener
{
    /**
     * Each of these constants is a resource key that is passed to kbxResources.getString to get
     * the displayed label, tooltip or error text.
     */
    public static final String CLASSID = "kbxHTTPProxyProxyTab";
    public static final String ADD = "kbxHTTPProxyProxyTab0";
    public static final String DELETE = "kbxHTTPProxyProxyTab1";
    public static final String MASK = "kbxHTTPProxyProxyTab2";
    public static final String HOST = "kbxHTTPProxyProxyTab3";
    public static final String PORT = "kbxHTTPProxyProxyTab4";

    public static final String MASK_ERROR = "kbxHTTPProxyProxyTab5";
    public static final String HOST_ERROR = "kbxHTTPProxyProxyTab6";
    public static final String PORT_ERROR = "kbxHTTPProxyProxyTab7";

    public static final String TABLE_TIP = "kbxHTTPProxyProxyTab8";
    public static final String MASK_TIP = "kbxHTTPProxyProxyTab9";
    public static final String HOST_TIP = "kbxHTTPProxyProxyTabA";
    public static final String PORT_TIP = "kbxHTTPProxyProxyTabB";
    public static final String ADD_TIP = "kbxHTTPProxyProxyTabC";
    public static final String DELETE_TIP = "kbxHTTPProxyProxyTabD";

	/**
	 * A single static tracer is shared by every instance of the tab and logs method entry and
	 * exit.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace("HTTPProxyProxyTab");

    private kbxPanel                _panelButtons = null;
    private kbxButton               _btnAdd = null;
    private kbxButton               _btnDelete = null;

    private JTable                  _table = null;
    private kbxScrollPane           _scrollpane = null;
    private kbxPanel                _panelTable = null;
    private DefaultTableModel       _model = null;
    private JTableHeader            _header = null;
    private TableColumn             _colMask = null;
    private TableColumn             _colHost = null;
    private TableColumn             _colPort = null;

    private kbxTextField             _textMask = null;
    private kbxTextField             _textHost = null;
    private kbxIntField             _intPort = null;

    private kbxTableCellEditor      _editorMask = null;
    private kbxTableCellEditor      _editorHost = null;
    private kbxTableCellEditor      _editorPort = null;

    public kbxHTTPProxyProxyTab(kbxBaseTabDialog parent, JTabbedPane pane)
    {
        super(parent, pane);
        m_oRas.Entry("HTTPProxyProxyTab");

        GridBagConstraints c = new GridBagConstraints();

        _table = new kbxTable();
        _table.setToolTipText(kbxResources.getString(TABLE_TIP));
        _table.setPreferredScrollableViewportSize(new Dimension(495, 250));
        // The model must not rebuild the view columns, because each TableColumn below is added by
        // hand with its own header text and cell editor. With auto-create on, the _model.addColumn
        // calls would replace those columns.
        _table.setAutoCreateColumnsFromModel(false);
        _table.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );
        _table.setColumnSelectionAllowed(false);
        _table.setRowSelectionAllowed(false);
        _table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        _model = (DefaultTableModel)_table.getModel();

        _textMask = new kbxTextField();
        _textMask.setToolTipText(kbxResources.getString(MASK_TIP));
        _editorMask = new kbxTableCellEditor(_textMask);
        // The view column is bound to model index 0, which matches the model column added a few
        // lines below.
        _colMask = new TableColumn(0, -1);
        _colMask.setHeaderValue(kbxResources.getString(MASK));
        _colMask.setMinWidth(165);
        _colMask.setCellEditor(_editorMask);
        _table.addColumn(_colMask);
        // The model's column identifiers are only Integers 0 to 2. The visible header text comes
        // from the TableColumn header value set above.
        _model.addColumn(new Integer(0));

        _textHost = new kbxTextField();
        _textHost.setToolTipText(kbxResources.getString(HOST_TIP));
        _editorHost = new kbxTableCellEditor(_textHost);
        _colHost = new TableColumn(1, -1);
        _colHost.setHeaderValue(kbxResources.getString(HOST));
        _colHost.setMinWidth(165);
        _colHost.setCellEditor(_editorHost);
        _table.addColumn(_colHost);
        _model.addColumn(new Integer(1));

        _intPort = new kbxIntField();
        _intPort.setToolTipText(kbxResources.getString(PORT_TIP));
        _editorPort = new kbxTableCellEditor(_intPort);
        _colPort = new TableColumn(2, -1);
        _colPort.setHeaderValue(kbxResources.getString(PORT));
        _colPort.setMinWidth(165);
        _colPort.setCellEditor(_editorPort);
        _table.addColumn(_colPort);
        _model.addColumn(new Integer(2));

        _header = _table.getTableHeader();
        // Column reordering is disabled so that view column indices always equal model indices.
        // getProxy reads the cells through _table while setProxy and validateInput use _model, and
        // both rely on that match.
        _header.setReorderingAllowed(false);

        _scrollpane = new kbxScrollPane(_table);
        _panelTable = new kbxPanel();
        _panelTable.add(_scrollpane);

        _btnAdd = new kbxButton(kbxResources.getString(ADD));
        _btnAdd.setToolTipText(kbxResources.getString(ADD_TIP));
        _btnAdd.addActionListener(this);

        _btnDelete = new kbxButton(kbxResources.getString(DELETE));
        _btnDelete.setToolTipText(kbxResources.getString(DELETE_TIP));
        _btnDelete.addActionListener(this);

        // Button panel
        _panelButtons = new kbxPanel(new GridBagLayout());
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(5,5,5,5);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0.0;
        c.weighty = 0.0;
        _panelButtons.add(_btnAdd, c);

        c.anchor = GridBagConstraints.EAST;
        c.gridx = 1;
        c.gridy = 0;
        _panelButtons.add(_btnDelete, c);

        // this tab panel
        this.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        this.setLayout(new BorderLayout());
        this.add("Center", _panelTable);
        this.add("South", _panelButtons);

        m_oRas.ExitVoid("HTTPProxyProxyTab");
    }

    public void setProxy(kbxHTTPProxyListAttr proxyAttr)
    {
        m_oRas.Entry("setProxy");
        int i;
        String sProxyEntry;
        String[] ss = { "", "", "" };

        // Fill in the table from the proxy list attribute
        for (i=0; i< proxyAttr.getSize(); i++)
       {
            // Each entry value is expected in the form "prefix;mask host:port".
            sProxyEntry = ((kbxSimpleNameValuePair)proxyAttr.getHTTPProxyListEntry(i)).getValue();

            // The mask runs from just after the first ';' up to the first space. For example,
            // "1;*.abc proxy1:8080" gives "*.abc". With no ';', indexOf gives -1 and the mask
            // starts at index 0. With no space, substring throws StringIndexOutOfBoundsException.
            ss[0] = sProxyEntry.substring(sProxyEntry.indexOf(";")+1, sProxyEntry.indexOf(" "));
            // The host runs from after the first space to the last ':', so "proxy1" in the
            // example. Using lastIndexOf keeps any earlier ':' inside the host text.
            ss[1] = sProxyEntry.substring(sProxyEntry.indexOf(" ")+1, sProxyEntry.lastIndexOf(":"));
            // The port is everything after the last ':', so "8080" in the example.
            ss[2] = sProxyEntry.substring(sProxyEntry.lastIndexOf(":")+1);

            // DefaultTableModel.addRow copies the array into a new row Vector, so reusing ss on
            // the next pass does not change rows already added.
            _model.addRow(ss);
        }

        m_oRas.ExitVoid("setProxy");
    }

    public void getProxy(kbxHTTPProxyListAttr proxyAttr)
    {
        m_oRas.Entry("getProxy");

        int i;
        int iCount = _model.getRowCount();

        // Clear the proxy list attribute first
        proxyAttr.removeAllElements();

        // Fill in the proxy list attribute from the table
        for (i=0; i<iCount; i++)
        {
            // One blank entry is inserted per table row at the same index. setProxy then fills it
            // from the three cells of that row, so the attribute ends up in table order.
            proxyAttr.insertElementAt(new kbxHTTPProxyListEntry("", ""), i);

            proxyAttr.getHTTPProxyListEntry(i).setProxy(i, (String)_table.getValueAt(i, 0), (String)_table.getValueAt(i, 1), (String)_table.getValueAt(i, 2));
        }

        m_oRas.ExitVoid("getProxy");
    }

    public boolean validateInput(kbxValidationErrors errors)
    {
        m_oRas.Entry("validateInput");
        boolean bValid = true;
        int i;
        String sMask;
        String sHost;
        String sPort;
        boolean bMaskNull;
        boolean bHostNull;
        boolean bPortNull;

        // Rows are walked from last to first, so removing row i only shifts rows that have already
        // been checked.
        for (i=_table.getRowCount()-1; i>=0; i--)
        {
            sMask = (String)_model.getValueAt(i, 0);
            bMaskNull = kbxStringEdits.isStringNullOrSpace(sMask);
            sHost = (String)_model.getValueAt(i, 1);
            bHostNull = kbxStringEdits.isStringNullOrSpace(sHost);
            sPort = (String)_model.getValueAt(i, 2);
            bPortNull = kbxStringEdits.isStringNullOrSpace(sPort);

            // Check if the mask is missing
            if (bMaskNull)
            {
                // If host and port are also missing, disregard the row
                if (bHostNull && bPortNull)
                {
                    // A row whose three cells are all null or whitespace is dropped silently and
                    // is not counted as an error.
                    _model.removeRow(i);
                    continue;
                }

                // If the mask is missing but the host or port is present, a required-field error
                // is added, numbered from 1 (row index 0 is reported as 1).
                errors.addRequired("\n" + kbxResources.getString(MASK_ERROR) + (i+1));
                bValid = false;
            }
            // Check if the mask contains a space
            else if (sMask.indexOf(" ") != -1)
            {
                errors.addInvalid("\n" + kbxResources.getString(MASK_ERROR) + (i+1) + ": " + kbxResources.getString("kbxErrMsg257"));
                bValid = false;
            }

            // Check if the host is missing
            if (bHostNull)
            {
                errors.addRequired("\n" + kbxResources.getString(HOST_ERROR) + (i+1));
                bValid = false;
            }
            // Check if the host contains a ":"
            else if (sHost.indexOf(":") != -1)
            {
                errors.addInvalid("\n" + kbxResources.getString(HOST_ERROR) + (i+1) + " \":\"");
                bValid = false;
            }

            // Check if the port is missing
            if (bPortNull)
            {
                errors.addRequired("\n" + kbxResources.getString(PORT_ERROR) + (i+1));
                bValid = false;
            }
            // Check if the port contains a port that's outside of the range 0 to 65535
            else if ((Integer.valueOf(sPort).intValue() < 0) || (Integer.valueOf(sPort).intValue() > 65535))
            {
                errors.addInvalid("\n" + kbxResources.getString(PORT_ERROR) + (i+1));
                bValid = false;
            }
        }

        // All three checks run on every row, so a single row can add up to three errors before the
        // overall result is returned.
        return m_oRas.ExitBoolean("validateInput", bValid);
    }

    public void actionPerformed(ActionEvent e)
    {
        // The handler dispatches by comparing the event source with the two button references.
        Object source = e.getSource();

        if (source == _btnAdd)
            doAdd(e);
        else if (source == _btnDelete)
            doDelete(e);
    }

    private void doAdd(ActionEvent e)
    {
        m_oRas.Entry("doAdd");

        String[] sArray = { "", "", "" };

        // Active edits are ended before the row is added, so any typed text is committed to the
        // model first.
        preAddRow();
        _model.addRow(sArray);
        postAddRow();
        // Removing the listener before adding it keeps _editorMask registered only once as a focus
        // listener on the table, however many rows get added.
        _table.removeFocusListener(_editorMask);
        _table.addFocusListener(_editorMask);

        m_oRas.ExitVoid("doAdd");
    }

    /**
     * stopCellEditing is called on every editor, because any of the three columns may be the one
     * being edited.
     */
    private void preAddRow()
    {
        m_oRas.Entry("preAddRow");
        ((DefaultCellEditor)_editorMask).stopCellEditing();
        ((DefaultCellEditor)_editorHost).stopCellEditing();
        ((DefaultCellEditor)_editorPort).stopCellEditing();
        m_oRas.ExitVoid("preAddRow");
    }

    private void postAddRow()
    {
        m_oRas.Entry("postAddRow");
        // The new row is always the last one, since doAdd appends with addRow.
        int row = _table.getRowCount() - 1;
        _table.requestFocus();

        Rectangle cellRect = _table.getCellRect(row, 0, true);
        _table.scrollRectToVisible(cellRect);

        // Scroll down to show the row highlighted.
        _scrollpane.scrollRectToVisible(cellRect);

        // Start cellediting.
        _table.editCellAt(row, 0);
        m_oRas.ExitVoid("postAddRow");
    }

    private void doDelete(ActionEvent e)
    {
        m_oRas.Entry("doDelete");
        ((DefaultCellEditor)_editorMask).stopCellEditing();
        ((DefaultCellEditor)_editorHost).stopCellEditing();
        ((DefaultCellEditor)_editorPort).stopCellEditing();
        int rowCount = _model.getRowCount();

        if (rowCount > 0)
        {
            int selectedRow = _table.getSelectedRow();

            if (selectedRow > -1)
            {
                // This checks that the selected index is still inside the model before calling
                // removeRow.
                if (selectedRow < rowCount)
                {
                    _model.removeRow(selectedRow);

                    // Focus on the table before updating the selection
                    _table.requestFocus();

                    // Update the selection
                    int scrollTo = Math.max(1, selectedRow);
                    --scrollTo;
                    // Only select when rows remain
                    if (_model.getRowCount() > 0)
                        _table.setRowSelectionInterval(scrollTo, scrollTo);
                }
            }
        }
        m_oRas.ExitVoid("doDelete");
    }
}
