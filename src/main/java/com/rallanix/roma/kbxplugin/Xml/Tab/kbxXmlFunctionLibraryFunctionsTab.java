/*
 * Shows a read-only browser for the functions of an XML function library. A list of function names
 * sits on the left; on the right, a details panel sits above a table of the chosen function's
 * arguments. initTabValues loads the functions into m_funcs and selects the first row. The
 * selection listener then stores the chosen function in m_curFunc, fills the detail fields and
 * calls ListArgs.reload. Both table models read the outer tab's fields on every call, so m_funcs
 * and m_curFunc are the shared state, and the argument table must be reloaded after each change to
 * m_curFunc.
 */
package com.rallanix.roma.kbxplugin.Xml.Tab;

import com.rallanix.roma.kbxplugin.Xml.Attribute.kbxXmlFuncLib;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxSplitPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTable;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.mf.KrrJFunctionDef;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class kbxXmlFunctionLibraryFunctionsTab extends kbxTab {
    //
    // Public class members
    //

    public static final String CLASSID = kbxXmlFunctionLibraryFunctionsTab.class.getName();

    /**
     * Resource keys made by appending a three-digit suffix to the fully qualified class name; for
     * example, TITLE_FUNCTIONS is the class name followed by 100. Each key is resolved with
     * kbxResources.getString when titles, labels and headers are built.
     */
    public static final String TITLE_FUNCTIONS = new StringBuffer()
                                                 .append(CLASSID)
                                                 .append("100").toString();
    public static final String LABEL_NAME = new StringBuffer()
                                              .append(CLASSID)
                                              .append("101").toString();
    public static final String LABEL_DESCR = new StringBuffer()
                                               .append(CLASSID)
                                               .append("102").toString();
    public static final String LABEL_ARGNUM = new StringBuffer()
                                                .append(CLASSID)
                                                .append("103").toString();
    public static final String LABEL_RESTYPE = new StringBuffer()
                                                 .append(CLASSID)
                                                 .append("104").toString();
    public static final String TITLE_ARGUMENTS = new StringBuffer()
                                                   .append(CLASSID)
                                                   .append("105").toString();
    public static final String HEADER_ARGNAME = new StringBuffer()
                                                  .append(CLASSID)
                                                  .append("106").toString();
    public static final String HEADER_ARGTYPE = new StringBuffer()
                                                  .append(CLASSID)
                                                  .append("107").toString();
    public static final String HEADER_ARGDESCR = new StringBuffer()
                                                   .append(CLASSID)
                                                   .append("108").toString();

    //
    // Private class members
    //

    private KrrJFunctionDef[] m_funcs = new KrrJFunctionDef[0];
    /**
     * The function shown in the details and arguments areas; null means no row is selected, and
     * the argument model then reports zero rows. m_funcs, declared just above, starts as an empty
     * array so the function model can count rows before initTabValues runs.
     */
    private KrrJFunctionDef m_curFunc = null;

    private ListFunctions m_lstFunctions = null;
    private kbxTextField m_fldName = null;
    private kbxTextArea m_fldDescr = null;
    private kbxTextField m_fldArgsCount = null;
    private kbxTextField m_fldResType = null;
    private ListArgs m_lstArgs = null;

    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

    //
    // Public class constructor
    //

    public kbxXmlFunctionLibraryFunctionsTab(kbxBaseTabDialog oParent, JTabbedPane oTabbedPane, kbxPlugInInfo pi) {
        super(oParent, oTabbedPane);

        m_oRas.Entry(CLASSID);

        // One constraints object is reused for every add; GridBagLayout copies it at add time, so
        // each later change affects only components added after it.
        GridBagConstraints oConstraints = new GridBagConstraints();

        // Create Functions node
        m_lstFunctions = new ListFunctions(this);
        kbxScrollPane sp1 = new kbxScrollPane(m_lstFunctions);
        sp1.setBorder(BorderFactory.createTitledBorder(
                          kbxResources.getString(TITLE_FUNCTIONS)));

        // Create Description Panel
        kbxLabel lbName = new kbxLabel(kbxResources.getString(LABEL_NAME));
        m_fldName = new kbxTextField();
        m_fldName.setEditable(false);
        kbxLabel lbDescr = new kbxLabel(kbxResources.getString(LABEL_DESCR));
        m_fldDescr = new kbxTextArea(1, 1);
        m_fldDescr.setEditable(false);
        m_fldDescr.setLineWrap(true);
        kbxScrollPane sp2 = new kbxScrollPane(m_fldDescr);
        // A zero preferred width lets the layout, not the text, decide the description area's
        // width; its height grows through the vertical weight set below.
        sp2.setPreferredSize(new Dimension(0, 50));
        kbxLabel lbArgsCount = new kbxLabel(kbxResources.getString(LABEL_ARGNUM));
        m_fldArgsCount = new kbxTextField();
        m_fldArgsCount.setEditable(false);
        kbxLabel lbResType = new kbxLabel(kbxResources.getString(LABEL_RESTYPE));
        m_fldResType = new kbxTextField();
        m_fldResType.setEditable(false);

        kbxPanel pnParams = new kbxPanel(new GridBagLayout());

        // The labels fill column 0 first: with gridy RELATIVE, each add lands in the next free
        // row, so the name, description, argument count and result type labels take rows 0 to 3.
        oConstraints.insets = new Insets(5, 5, 5, 5);
        oConstraints.anchor = GridBagConstraints.NORTHWEST;
        oConstraints.fill = GridBagConstraints.NONE;
        oConstraints.gridx = 0; // Column 1
        oConstraints.gridy = GridBagConstraints.RELATIVE; // Next row
        oConstraints.gridwidth = 1; // 1 column wide
        oConstraints.gridheight = 1; // 1 row high
        oConstraints.weightx = 0; // Don't resize horiz.
        oConstraints.weighty = 0; // Don't resize vert.
        pnParams.add(lbName, oConstraints);

        // Rows after the first drop their top inset, because the row above already leaves 5 pixels
        // below itself.
        oConstraints.insets = new Insets(0, 5, 5, 5);
        pnParams.add(lbDescr, oConstraints);

        pnParams.add(lbArgsCount, oConstraints);

        pnParams.add(lbResType, oConstraints);

        // The fields then go into column 1; that column is still empty, so RELATIVE placement
        // starts again at row 0 and each field lines up with the label added in the same position.
        oConstraints.insets = new Insets(5, 0, 5, 5);
        oConstraints.fill = GridBagConstraints.BOTH;
        oConstraints.gridx = 1; // Column 2
        oConstraints.weightx = 1; // Fill as needed horizontally
        pnParams.add(m_fldName, oConstraints);

        oConstraints.insets = new Insets(0, 0, 5, 5);
        // Only the description row takes extra height; weighty goes back to 0 right after, so the
        // count and type fields keep their natural height.
        oConstraints.weighty = 1; // Fill as needed vertically
        pnParams.add(sp2, oConstraints);
        oConstraints.weighty = 0;

        pnParams.add(m_fldArgsCount, oConstraints);

        pnParams.add(m_fldResType, oConstraints);

        // Create Args Panel
        m_lstArgs = new ListArgs(this);
        kbxScrollPane sp3 = new kbxScrollPane(m_lstArgs);
        sp3.setBorder(BorderFactory.createTitledBorder(
                          kbxResources.getString(TITLE_ARGUMENTS)));

        // Combine right panel
        kbxSplitPane spRight = new kbxSplitPane(JSplitPane.VERTICAL_SPLIT);
        // A resize weight of 0.5 splits extra height evenly between the details panel and the
        // arguments table.
        spRight.setResizeWeight(0.5);
        // With zero preferred sizes here and on the other split children, all space counts as
        // extra space, so the resize weights rather than the content decide where the dividers
        // start.
        pnParams.setPreferredSize(new Dimension(0, 0));
        spRight.add(pnParams);
        sp3.setPreferredSize(new Dimension(0, 0));
        spRight.add(sp3);

        // Combine all panels together
        kbxSplitPane spMain = new kbxSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        // The function list on the left gets 20 percent of the extra width and the right side gets
        // the rest.
        spMain.setResizeWeight(0.2);
        sp1.setPreferredSize(new Dimension(0, 0));
        spMain.add(sp1);
        spRight.setPreferredSize(new Dimension(0, 0));
        spMain.add(spRight);

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        add(spMain, BorderLayout.CENTER);
        this.repaint();
        m_oRas.ExitVoid(CLASSID);
    }

    //
    // Public instance methods
    //

    public void initTabValues(kbxXmlFuncLib oLib) {
        // A null list from the library is replaced by an empty array, so the models' length checks
        // never see null.
        m_funcs = oLib.funcList();
        if (m_funcs == null) {
            m_funcs = new KrrJFunctionDef[0];
        }
        // A whole-table change event refreshes the function list. JTable clears its selection on
        // such an event, which fires the selection listener and empties the details if a row was
        // selected before.
        m_lstFunctions.tableChanged(new TableModelEvent(m_lstFunctions.getModel()));
        if (m_funcs.length > 0) {
            // Selecting the first row triggers LocalSelectionListener, which fills the details and
            // reloads the argument table; with no functions, nothing is selected.
            m_lstFunctions.setRowSelectionInterval(0, 0);
        }
    }

    //
    // Private class ListArgs
    //

    private static class ListArgs
        extends kbxTable
    {
        //
        // Public instance constructor
        //
        public ListArgs(kbxXmlFunctionLibraryFunctionsTab parent)
        {
            tab = parent;

            m_batched = false;
            // The columns are built by hand and auto-creation is off, so the model's column count
            // of 0 and its null names are not used. Each TableColumn's model index tells
            // getValueAt what to show: 0 for the row number, 1 for the name, 2 for the type and 3
            // for the description.
            setAutoCreateColumnsFromModel(false);

            // A single Renderer instance serves the number, name and type columns.
            final Renderer rnd = new Renderer(this);

            TableColumn col = new TableColumn(0, 20);
            col.setHeaderValue(" ");
            col.setCellRenderer(rnd);
            addColumn(col);

            col = new TableColumn(1, 150);
            col.setHeaderValue(kbxResources.getString(HEADER_ARGNAME));
            col.setCellRenderer(rnd);
            addColumn(col);

            col = new TableColumn(2, 200);
            col.setHeaderValue(kbxResources.getString(HEADER_ARGTYPE));
            col.setCellRenderer(rnd);
            addColumn(col);

            col = new TableColumn(3, 300);
            col.setHeaderValue(kbxResources.getString(HEADER_ARGDESCR));
            addColumn(col);

            setAutoResizeMode(AUTO_RESIZE_LAST_COLUMN);
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            setColumnSelectionAllowed(false);
            // The model is set after the columns; with auto-creation off, the hand-built columns
            // stay in place.
            setModel(new Model(this));
            getTableHeader().setReorderingAllowed(false);
        }

        //
        // Public instance methods
        //

        public void reload()
        {
            // Refreshes the table from m_curFunc and recomputes row heights. The change event is
            // fired first so the row count is current. m_batched then holds back the relayout that
            // each setRowHeight call would trigger, and a single resizeAndRepaint runs at the end.
            final TableModel model = getModel();
            tableChanged(new TableModelEvent(model));
            m_batched = true;
            if (tab.m_curFunc != null) {
                final int count = model.getRowCount();
                if (count > 0)
                    setRowSelectionInterval(0, 0);

                // Adjust rows height
                final int defaultHeight = getRowHeight();
                // Setting the uniform height discards the per-row heights left over from the
                // previously shown function before new ones are assigned.
                setRowHeight(defaultHeight);
                for (int i = 0; i < count; i++) {
                    final int lines = calcRowLines(i);
                    // Rows with several description lines get 6/5 of the base height per line, in
                    // integer arithmetic: a base of 16 with 3 lines gives 16*3*6/5 = 57 pixels.
                    // Single-line rows keep the base height.
                    setRowHeight(i, lines > 1 ? defaultHeight * lines * 6 / 5 : defaultHeight);
                }
            }
            m_batched = false;
            resizeAndRepaint();
        }

        //
        // javax.swing.JTable overrides
        //

        protected void resizeAndRepaint()
        {
            // Skipped while reload is batching row-height changes; reload calls it once when it
            // has finished.
            if (!m_batched)
                super.resizeAndRepaint();
        }

        //
        // Private static class Model
        //

        private static class Model
            extends AbstractTableModel
        {
            //
            // Private instance constructor
            //

            private Model(ListArgs parent)
            {
                parent_ = parent;
            }

            //
            // javax.swing.table.TableModel overrides
            //

            public Class getColumnClass(int columnIndex)
            {
                return String.class;
            }

            public String getColumnName(int i)
            {
                return null;
            }

            public int getColumnCount()
            {
                return 0;
            }

            public int getRowCount()
            {
                // Shows at least as many rows as the function's minimum argument count, even when
                // fewer arguments are declared. For example, a lower bound of 3 with one declared
                // argument gives 3 rows, and rows 2 and 3 show placeholder values. There are zero
                // rows when no function is selected, so getValueAt is only reached while m_curFunc
                // is set.
                return parent_.tab.m_curFunc != null ? (int)Math.max(parent_.tab.m_curFunc.numArgs().lbound(),
                                                                     parent_.tab.m_curFunc.argList().length)
                       : 0;
            }

            public Object getValueAt(int rowIndex, int columnIndex)
            {
                String valueAt;
                switch (columnIndex) {
                case 0:
                    // Column 0 shows a 1-based position.
                    valueAt = String.valueOf(rowIndex + 1);
                    break;

                case 1:
                    // Rows past the declared list stand for arguments the function requires but
                    // does not describe; they show Not Specified, the type ANY and an empty
                    // description.
                    if (rowIndex >= parent_.tab.m_curFunc.argList().length)
                        valueAt = "Not Specified";
                    else
                        valueAt = parent_.tab.m_curFunc.argList()[rowIndex].name();
                    break;

                case 2:
                    if (rowIndex >= parent_.tab.m_curFunc.argList().length)
                        valueAt = "ANY";
                    else
                        valueAt = kbxXmlFuncLib.valueTypeToString(parent_.tab.m_curFunc.argList()[
                                                                  rowIndex].valueType());
                    break;

                case 3:
                    if (rowIndex >= parent_.tab.m_curFunc.argList().length) {
                        valueAt = "";
                    }
                    else {
                        final String text = parent_.tab.m_curFunc.argList()[rowIndex].description();
                        // A description with line breaks becomes an HTML string in which each
                        // newline turns into <BR>, so the label-based renderer shows several
                        // lines. Text without newlines is returned unchanged.
                        final int ix = text.indexOf('\n');
                        if (ix >= 0) {
                            final StringBuffer buf = new StringBuffer("<HTML>");
                            int fi = 0;
                            int ti = ix;
                            // Copies each segment that ends at a newline and then adds the break;
                            // consecutive newlines add only a <BR>. For the text a, newline, b,
                            // the loop appends a and <BR>, then the tail step appends b, giving
                            // <HTML>a<BR>b.
                            while (ti >= 0) {
                                if (ti > fi)
                                    buf.append(text.substring(fi, ti));
                                buf.append("<BR>");
                                fi = ti + 1;
                                ti = text.indexOf("\n", fi);
                            }
                            // Appends whatever follows the last newline; a trailing newline leaves
                            // nothing more to add.
                            if (fi < text.length())
                                buf.append(text.substring(fi, text.length()));
                            valueAt = buf.toString();
                        }
                        else {
                            valueAt = text;
                        }
                    }
                    break;

                default:
                    valueAt = null;
                    break;
                }
                return valueAt;
            }

            //
            // Private instance data
            //

            private final ListArgs parent_;
        }

        //
        // Private class Renderer
        //

        private static class Renderer
            extends DefaultTableCellRenderer
        {
            //
            // Public instance constructor
            //

            public Renderer(ListArgs parent)
            {
                parent_ = parent;
                // Top alignment keeps a short cell level with the first line of a row made taller
                // for a multi-line description.
                setVerticalAlignment(SwingConstants.TOP);
            }

            //
            // Private instance data
            //

            private final ListArgs parent_;
        }

        //
        // Private methods
        //
        private int calcRowLines(int ind)
        {
            // don't take into account not specified args
            if (ind >= tab.m_curFunc.argList().length) {
                // Placeholder rows past the declared arguments always count as one line.
                return 1;
            }
            final String description = tab.m_curFunc.argList()[ind].description();
            // Counts lines the same way the HTML conversion shows them. A line with content is
            // counted at its first character other than a space or carriage return. A line with no
            // such character is counted when its newline is reached. For a, newline, newline, b
            // this gives 3, and a trailing newline after content adds nothing.
            int lines = 0;

            boolean first = true;
            final int length = description.length();
            for (int i = 0; i < length; i++) {
                final char c = description.charAt(i);
                if (c == '\n') {
                    if (first)
                        lines++;
                    else
                        first = true;
                }
                else if (first && c != ' ' && c != '\r') {
                    lines++;
                    first = false;
                }
            }
            // An empty or all-blank description still takes one line.
            if (lines == 0)
                lines = 1;

            return lines;
        }

        //
        // Private instance data
        //

        private final kbxXmlFunctionLibraryFunctionsTab tab;
        /**
         * True only inside reload; it makes resizeAndRepaint do nothing, so the many row-height
         * changes cause a single relayout.
         */
        private boolean m_batched;
    }

    //
    // Private class ListFunctions
    //

    private static class ListFunctions
        extends kbxTable
    {
        //
        // Public instance constructor
        //
        public ListFunctions(kbxXmlFunctionLibraryFunctionsTab parent)
        {
            tab = parent;

            // One hand-made column with model index 0 shows the function names; the header is
            // removed, so the column needs no title.
            setAutoCreateColumnsFromModel(false);
            TableColumn column = new TableColumn(0, 50);
            addColumn(column);
            setAutoResizeMode(AUTO_RESIZE_LAST_COLUMN);
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            setColumnSelectionAllowed(false);
            setModel(new Model(this));
            setTableHeader(null);
            // This listener drives the rest of the tab: each selection change updates m_curFunc
            // and the detail fields and reloads the argument table.
            getSelectionModel().addListSelectionListener(new LocalSelectionListener());
        }

        //
        // Private static class Model
        //

        private static class Model
            extends AbstractTableModel
        {
            //
            // Private instance constructor
            //

            private Model(ListFunctions parent)
            {
                parent_ = parent;
            }

            //
            // javax.swing.table.TableModel overrides
            //

            public Class getColumnClass(int columnIndex)
            {
                return String.class;
            }

            public String getColumnName(int i)
            {
                return null;
            }

            public int getColumnCount()
            {
                return 0;
            }

            public int getRowCount()
            {
                // One row per entry in m_funcs; the name is read from the array each time a cell
                // is asked for.
                return parent_.tab.m_funcs.length;
            }

            public Object getValueAt(int rowIndex, int columnIndex)
            {
                String valueAt;
                switch (columnIndex) {
                case 0:
                    valueAt = parent_.tab.m_funcs[rowIndex].name();
                    break;

                default:
                    valueAt = null;
                    break;
                }
                return valueAt;
            }

            //
            // Private instance data
            //

            private final ListFunctions parent_;
        }

        //
        // Private class LocalSelectionListener
        //

        private class LocalSelectionListener
            implements ListSelectionListener
        {
            //
            // Public instance methods
            //

            public void valueChanged(ListSelectionEvent e)
            {
                // Reads the current selection from the function table; -1 means no row is
                // selected.
                final int selectedRow = tab.m_lstFunctions.getSelectedRow();
                if (selectedRow >= 0) {
                    tab.m_curFunc = tab.m_funcs[selectedRow];
                    tab.m_fldName.setText(tab.m_curFunc.name());
                    tab.m_fldDescr.setText(tab.m_curFunc.description());
                    // Moves the caret to the start so the scroll pane shows the top of a long
                    // description.
                    tab.m_fldDescr.setCaretPosition(0);
                    // Shows the argument range as the lower and upper bounds in parentheses, e.g.
                    // (1)-(3), or (0)-(Unlimited) when there is no upper bound.
                    tab.m_fldArgsCount.setText(
                        new StringBuffer()
                        .append("(").append(tab.m_curFunc.numArgs().lbound()).append(")")
                        .append("-(")
                        .append(!tab.m_curFunc.numArgs().isUnbounded()
                                ? String.valueOf(tab.m_curFunc.numArgs().ubound()) : "Unlimited")
                        .append(")")
                        .toString());
                    tab.m_fldResType.setText(kbxXmlFuncLib.valueTypeToString(tab.m_curFunc.resultType()));
                }
                else {
                    // Clearing m_curFunc makes the argument model report zero rows, so the reload
                    // below empties the table.
                    tab.m_curFunc = null;
                    tab.m_fldName.setText(null);
                    tab.m_fldDescr.setText(null);
                    tab.m_fldArgsCount.setText(null);
                    tab.m_fldResType.setText(null);
                }
                // Runs in both branches, so the argument table always matches m_curFunc.
                tab.m_lstArgs.reload();
            }
        }

        //
        // Private instance data
        //

        private final kbxXmlFunctionLibraryFunctionsTab tab;
    }
}
