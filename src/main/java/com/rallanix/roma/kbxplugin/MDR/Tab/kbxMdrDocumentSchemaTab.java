package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrDocument;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTable;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrDataType;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrObjectSelectionDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

/**
 * Tab for editing the schema settings of a document.
 * <P>
 * This tab presents the primary and additional schemas applicable to the
 * object being edited, and a check box to indicate whether the schema
 * location should be written when the object is written as an XML file.
 *
 */
public class kbxMdrDocumentSchemaTab extends kbxTab implements kbxMdrSchemaSupport {
    public static final String CLASSID = kbxMdrDocumentSchemaTab.class.getName();
    public static final String LABEL_SCHEMA = CLASSID + "101";
    public static final String TIP_SCHEMA_REF = CLASSID + "102";
    public static final String CHECKBOX_WRITESCHEMALOC = CLASSID + "103";
    public static final String TITLE_ADDITIONAL_SCHEMAS = CLASSID + "104";
    public static final String BUTTON_SCHEMA_ADD = CLASSID + "105";
    public static final String TIP_SCHEMA_ADD = CLASSID + "106";
    public static final String BUTTON_SCHEMA_DELETE = CLASSID + "107";
    public static final String TIP_SCHEMA_DELETE = CLASSID + "108";
    public static final String TIP_SCHEMA_UP = CLASSID + "109";
    public static final String TIP_SCHEMA_DOWN = CLASSID + "110";

    /**
     * Backing store for the table model. Every change to it must be followed by the matching fire
     * call on m_schemasModel, or the table shows stale rows. It must hold only Strings, because
     * getAdditionalSchemas copies it into a String array.
     */
    private Vector m_schemas = new Vector();
    private SchemasModel m_schemasModel = null;

    // Components of the tab.
    private kbxLabel m_lblSchema = null;
    private kbxTextField m_fldSchema = null;
    private ButtonSchemaRef m_btnSchemaRef = null;
    private kbxCheckBox m_fldWriteSchemaLoc = null;
    private TableSchemas m_lstSchemas = null;
    private kbxScrollPane m_scrollSchemas = null;
    private ButtonSchemaAdd m_btnSchemaAdd = null;
    private ButtonSchemaDelete m_btnSchemaDelete = null;
    private ButtonSchemaUp m_btnSchemaUp = null;
    private ButtonSchemaDown m_btnSchemaDown = null;

    // Notifier object to inform observers of changes in state.
    private SchemaNotifier m_schemaNotifier = new SchemaNotifier(this);

    // Ras object for tracing.
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

    /**
     * Creates the Tab and its constituent components.
     * <P>
     * The top section of the tab is the primary schema location text field
     * and its lookup button. The next element is a check box that indicates
     * whether to write the schemaLocation in the output document. The bottom
     * of the tab contains the lookup list of additional schemas and control
     * buttons.
     */
    public kbxMdrDocumentSchemaTab(
        kbxBaseTabDialog oDialog,
        JTabbedPane oTabHost,
        kbxPlugInInfo oInfo) {
        super(oDialog, oTabHost);

        m_oRas.Entry(CLASSID);

        // One constraints object is reused for all three panels, so every field is reset before
        // each panel's first add. GridBagLayout copies the constraints on add, so later changes do
        // not affect components already added.
        GridBagConstraints gb = new GridBagConstraints();
        m_lblSchema = new kbxLabel(
            kbxResources.getString(LABEL_SCHEMA));

        m_fldSchema = new kbxTextField(0);
        // The listener calls syncEnabledState, which uses components created further down. No text
        // may be set on this field before all of them exist.
        m_fldSchema.getDocument().addDocumentListener(
            new SchemaDocumentListener());

        m_btnSchemaRef = new ButtonSchemaRef(this);

        kbxPanel panelSchema = new kbxPanel(new GridBagLayout());
        gb.anchor = GridBagConstraints.WEST;
        gb.fill = GridBagConstraints.BOTH;
        gb.insets = new Insets(0, 0, 0, 5);
        // gridx RELATIVE with gridy 0 lays the label, field and button out left to right in one
        // row.
        gb.gridx = GridBagConstraints.RELATIVE;
        gb.gridy = 0;
        gb.gridwidth = 1;
        gb.gridheight = 1;
        gb.weightx = 0;
        gb.weighty = 0;
        panelSchema.add(m_lblSchema, gb);
        gb.weightx = 1;
        panelSchema.add(m_fldSchema, gb);
        gb.insets = new Insets(0, 0, 0, 0);
        gb.weightx = 0;
        panelSchema.add(m_btnSchemaRef, gb);

        m_fldWriteSchemaLoc = new kbxCheckBox(
            kbxResources.getString(CHECKBOX_WRITESCHEMALOC));

        m_schemasModel = new SchemasModel(this);
        m_lstSchemas = new TableSchemas(this, m_schemasModel);
        m_scrollSchemas = new kbxScrollPane(m_lstSchemas);
        m_btnSchemaAdd = new ButtonSchemaAdd(this);
        m_btnSchemaDelete = new ButtonSchemaDelete(this);
        m_btnSchemaUp = new ButtonSchemaUp(this);
        m_btnSchemaDown = new ButtonSchemaDown(this);

        kbxPanel panelButtons = new kbxPanel(new GridBagLayout());
        gb.anchor = GridBagConstraints.WEST;
        gb.fill = GridBagConstraints.BOTH;
        gb.insets = new Insets(10, 5, 0, 5);
        gb.gridx = GridBagConstraints.RELATIVE;
        gb.gridy = 0;
        gb.gridwidth = 1;
        gb.gridheight = 1;
        // The filler panels weighted 1, 2 and 1 center the Add/Delete pair and the Up/Down pair.
        // For example, 400 pixels of extra width split as 100, 200 and 100.
        gb.weightx = 1;
        gb.weighty = 0;
        panelButtons.add(new kbxPanel(), gb);
        gb.weightx = 0;
        panelButtons.add(m_btnSchemaAdd, gb);
        panelButtons.add(m_btnSchemaDelete, gb);
        gb.weightx = 2;
        panelButtons.add(new kbxPanel(), gb);
        gb.weightx = 0;
        panelButtons.add(m_btnSchemaUp, gb);
        panelButtons.add(m_btnSchemaDown, gb);
        gb.weightx = 1;
        panelButtons.add(new kbxPanel(), gb);

        kbxPanel panelSchemas = new kbxPanel(new BorderLayout());
        panelSchemas.setBorder(
            BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                    kbxResources.getString(TITLE_ADDITIONAL_SCHEMAS)),
                BorderFactory.createEmptyBorder(0, 5, 5, 5)));
        panelSchemas.add(m_scrollSchemas, BorderLayout.CENTER);
        panelSchemas.add(panelButtons, BorderLayout.SOUTH);

        kbxPanel panelGui = new kbxPanel(new GridBagLayout());
        gb.anchor = GridBagConstraints.WEST;
        gb.fill = GridBagConstraints.BOTH;
        gb.insets = new Insets(5, 5, 5, 5);
        gb.gridx = 0;
        // gridx 0 with gridy RELATIVE stacks the three sections vertically.
        gb.gridy = GridBagConstraints.RELATIVE;
        gb.gridwidth = 1;
        gb.gridheight = 1;
        gb.weightx = 1;
        gb.weighty = 0;
        panelGui.add(panelSchema, gb);
        // The check box does not stretch horizontally; it keeps its natural width at the west
        // edge.
        gb.fill = GridBagConstraints.VERTICAL;
        gb.weightx = 0;
        panelGui.add(m_fldWriteSchemaLoc, gb);
        gb.fill = GridBagConstraints.BOTH;
        gb.weightx = 1;
        // Only the schema list section has a vertical weight, so it takes all extra height.
        gb.weighty = 1;
        panelGui.add(panelSchemas, gb);

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(panelGui, BorderLayout.CENTER);

        // Disable all but the schemaId text field while nothing is set.
        syncEnabledState();

        m_oRas.ExitVoid(CLASSID);
    }

    /**
     * Set the initial values on the tab from those provided by the
     * MDR object.
     * 
     * @param oDoc	Document with values to be initialized
     */
    public void initTabValues(kbxMdrDocument oDoc) {
        // The document listener fires on setSchemaId, so the enabled state and observers follow
        // the loaded schema ID.
        setSchemaId(oDoc.getSchemaId());
        setWriteSchemaLocation(oDoc.getWriteSchemaLocation());
        setAdditionalSchemas(oDoc.getAdditionalSchemas());
    }

    /**
     * Set the settings from the Tab's values to the MDR object
     * 
     * @param oDoc	Document that receives the values from the GUI
     */
    public void setGuiToMdr(kbxMdrDocument oDoc) {
        oDoc.setSchemaId(getSchemaId());
        oDoc.setWriteSchemaLocation(getWriteSchemaLocation());
        oDoc.setAdditionalSchemas(getAdditionalSchemas());
    }

    // kbxMdrSchemaSupport
    public String getSchemaId() {
        return(m_fldSchema.getText());
    }
    // kbxMdrSchemaSupport
    public void setSchemaId(String schemaId) {
        // setText raises document events, so the enabled state and observer notification follow
        // from this call.
        m_fldSchema.setText(schemaId);
    }
    // kbxMdrSchemaSupport
    public boolean getWriteSchemaLocation() {
        return(m_fldWriteSchemaLoc.isSelected());
    }
    // kbxMdrSchemaSupport
    public void setWriteSchemaLocation(boolean b) {
        m_fldWriteSchemaLoc.setSelected(b);
    }
    // kbxMdrSchemaSupport
    public String[] getAdditionalSchemas() {
        // The array is sized exactly to the list, so an empty list yields a zero-length array.
        String[] s = new String[m_schemas.size()];
        m_schemas.toArray(s);
        return(s);
    }
    // kbxMdrSchemaSupport
    public void setAdditionalSchemas(String[] ss) {
        // The list is emptied and refilled rather than replaced, because the table model reads
        // this same vector. ss must not be null, since its length is read.
        m_schemas.setSize(0);
        int i = 0;
        int iCount = ss.length;
        for (; i < iCount; i++) {
            m_schemas.addElement(ss[i]);
        }
        // A whole-table change event is needed because every row may differ. Row 0 is selected
        // only when a row exists, because selecting in an empty table throws.
        m_schemasModel.fireTableDataChanged();
        if (iCount > 0) {
            m_lstSchemas.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Validates the tab user input and clears any empty entries in the
     * schema list box.
     * <P>
     * @return always true
     */
    public boolean validateInput(kbxValidationErrors oErrors) {

        // Clear any empty elements.
        int i = 0;
        // i advances only when the element is kept, because a removal shifts the next element into
        // slot i. For example, ["a", " ", "", "b"] becomes ["a", "b"], with two delete events both
        // at index 1.
        while(i < m_schemas.size()) {
            if (kbxStringEdits.isStringNullOrSpace((String)m_schemas.
                elementAt(i))) {
                m_schemas.removeElementAt(i);
                m_schemasModel.fireTableRowsDeleted(i, i);
            }
            else {
                i++;
            }
        }

        return(m_oRas.InOutBoolean("validateInput", true));
    }

    // kbxMdrSchemaSupport
    public void addSchemaObserver(Observer oObserver) {
        // Notifying right after registration gives the new observer the current state at once.
        // Every observer registered earlier is notified again as well.
        m_schemaNotifier.addObserver(oObserver);
        // Inform the observer of our current state.
        m_schemaNotifier.updateState(this);
    }

    // kbxMdrSchemaSupport
    public boolean isSchemaProvided() {
        // Uses the same null-or-space test as syncEnabledState, so a whitespace-only ID counts as
        // absent.
        return(!kbxStringEdits.isStringNullOrSpace(m_fldSchema.getText()));
    }

    /**
     * Opens the object selection dialog and seeks a schema to return
     * a non-null schemaId.
     * <P>
     * @return schemaId or null if canceled
     */
    private String lookupSchema() {
        // Open schema lookup list.

        String strSchemaId = null;
        kbxMdrObjectSelectionDialog frmSelect = new
            kbxMdrObjectSelectionDialog(kbxMdrDataType.getInstance(kbxMdrDataType.SCHEMA));
        frmSelect.setVisible(true);
        // Any result other than 1 leaves the ID null, so callers treat it as a cancel.
        if (frmSelect.getResult() == kbxBaseDialog.OK) {
            strSchemaId = frmSelect.getSelectedMdrId();
        }
        frmSelect.dispose();

        return(strSchemaId);
    }

    /**
     * Enables or disables the controls that should affect the rest of the
     * tab when the primary schema ID is provided.
     */
    private void syncEnabledState() {
        // The additional schemas are kept while disabled, and getAdditionalSchemas still returns
        // them when the primary ID is blank.
        boolean bEnabled = !kbxStringEdits.isStringNullOrSpace(
            getSchemaId());
        m_fldWriteSchemaLoc.setEnabled(bEnabled);

        m_lstSchemas.setEnabled(bEnabled);
        // Clearing the selection leaves the delete and move handlers with no row to act on.
        if (!bEnabled) {
            m_lstSchemas.clearSelection();
        }

        m_btnSchemaAdd.setEnabled(bEnabled);
        m_btnSchemaDelete.setEnabled(bEnabled);
        m_btnSchemaUp.setEnabled(bEnabled);
        m_btnSchemaDown.setEnabled(bEnabled);
    }

    /**
     * All notification events funnel through this Observable class and its
     * updateState method that the tab calls at the appropriate time.
     */
    private static class SchemaNotifier extends Observable {

        private final kbxMdrDocumentSchemaTab owner;

        private SchemaNotifier(kbxMdrDocumentSchemaTab owner) {
            this.owner = owner;
        }

        /**
         * setChanged is required because Observable.notifyObservers does nothing unless the
         * changed flag is set. The flag is cleared again after the notification.
         */
        public void updateState(kbxMdrSchemaSupport oData) {
            // Inform the observers of the state of the data. The tab
            // itself is passed in as the argument.
            setChanged();
            notifyObservers(oData);
        }

    }

    /**
     * Controller model for the Schemas list box.
     */
    private static class SchemasModel extends AbstractTableModel {

        private final kbxMdrDocumentSchemaTab owner;

        private SchemasModel(kbxMdrDocumentSchemaTab owner) {
            this.owner = owner;
        }

        public int getColumnCount() {
            return(1);
        }

        public String getColumnName(int column) {
            return("");
        }

        public int getRowCount() {
            return(owner.m_schemas.size());
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            // columnIndex is ignored because the model has a single column.
            return(owner.m_schemas.elementAt(rowIndex));
        }

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Cells are not directly editable.
            return(false);
        }

        public void setValueAt(Object aValue, int rowIndex,
            int columnIndex) {
            owner.m_schemas.setElementAt(aValue, rowIndex);
        }
    }

    /**
     * Single-column table without header listing the additional schemas.
     */
    private static class TableSchemas extends kbxTable {

        private final kbxMdrDocumentSchemaTab owner;

        public TableSchemas(kbxMdrDocumentSchemaTab owner, SchemasModel m) {
            super(m);

            this.owner = owner;
            // Removing the header gives the table a plain list look. getColumnName returns an
            // empty name for the same reason.
            setTableHeader(null);
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }

        /**
         * Scrolls before selecting so the affected row is in view, and the selection then tracks
         * the row just added or moved.
         */
        public void startEdit(int row) {
            scrollRectToVisible(getCellRect(row, 0, true));
            setRowSelectionInterval(row, row);
            editCellAt(row, 0);
        }

        /**
         * Commits any edit in progress; does nothing when no editor is active.
         */
        public void stopEdit() {
            TableCellEditor oEditor = getCellEditor();
            if (oEditor != null) {
                oEditor.stopCellEditing();
            }
        }
    }

    private static class ButtonSchemaAdd extends kbxButton
        implements ActionListener {

        private final kbxMdrDocumentSchemaTab owner;

        public ButtonSchemaAdd(kbxMdrDocumentSchemaTab owner) {
            super(kbxResources.getString(BUTTON_SCHEMA_ADD));

            this.owner = owner;
            setToolTipText(kbxResources.getString(TIP_SCHEMA_ADD));
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent e) {

            // Ends any pending edit before the vector changes, so a value is not written to a row
            // index that has moved.
            owner.m_lstSchemas.stopEdit();

            // Forces focus and value changes to apply to components before
            // item is selected or added to list.
            owner.m_lstSchemas.requestFocus();

            String strSchemaId = owner.lookupSchema();
            if (strSchemaId == null) {
                return;
            }

            // Add after selected item or at end if one doesn't exist.
            int iRow = owner.m_lstSchemas.getSelectedRow();
            // The size check also rejects a selection left over from rows that no longer exist.
            // With row 1 of 3 selected, the insert goes to 2; with nothing selected (-1), the row
            // is appended at 3.
            if (iRow >= 0 &&
                iRow < owner.m_schemas.size()) {
                iRow++;
            }
            else {
                iRow = owner.m_schemas.size();
            }
            owner.m_schemas.insertElementAt(strSchemaId, iRow);
            owner.m_schemasModel.fireTableRowsInserted(iRow, iRow);
            owner.m_lstSchemas.startEdit(iRow);
        }
    }

    private static class ButtonSchemaDelete extends kbxButton
        implements ActionListener {

        private final kbxMdrDocumentSchemaTab owner;

        public ButtonSchemaDelete(kbxMdrDocumentSchemaTab owner) {
            super(kbxResources.getString(BUTTON_SCHEMA_DELETE));

            this.owner = owner;
            setToolTipText(kbxResources.getString(TIP_SCHEMA_DELETE));
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent e) {

            owner.m_lstSchemas.stopEdit();

            // Forces focus and value changes to apply to components before
            // item is selected or added to list.
            owner.m_lstSchemas.requestFocus();

            int iRow = owner.m_lstSchemas.getSelectedRow();
            // Does nothing when no row is selected.
            if (iRow < 0 ||
                iRow >= owner.m_schemas.size()) {
                return;
            }
            owner.m_schemas.removeElementAt(iRow);
            owner.m_schemasModel.fireTableRowsDeleted(iRow, iRow);

            // Keep the selection on the same row, or on the previous one
            // if the last item was removed.
            if (iRow >= owner.m_schemas.size()) {
                iRow--;
            }
            if (iRow >= 0) {
                owner.m_lstSchemas.startEdit(iRow);
            }
        }
    }

    private static class ButtonSchemaUp extends kbxButton
        implements ActionListener {

        private final kbxMdrDocumentSchemaTab owner;

        public ButtonSchemaUp(kbxMdrDocumentSchemaTab owner) {
            super(kbxResources.getImageIcon("KG0478"));

            this.owner = owner;
            setToolTipText(kbxResources.getString(TIP_SCHEMA_UP));
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent e) {

            owner.m_lstSchemas.stopEdit();

            // Forces focus and value changes to apply to components before
            // item is selected or added to list.
            owner.m_lstSchemas.requestFocus();

            int iRow = owner.m_lstSchemas.getSelectedRow();
            // Row 0 cannot move up, and nothing selected (-1) is also rejected.
            if (iRow < 1 ||
                iRow >= owner.m_schemas.size()) {
                return;
            }

            Object strTemp = owner.m_schemas.elementAt(iRow - 1);
            Object strOld = owner.m_schemas.elementAt(iRow);
            owner.m_schemas.setElementAt(strTemp, iRow);
            owner.m_schemas.setElementAt(strOld, iRow - 1);
            // Both swapped rows are announced in one update event, and the selection follows the
            // moved item to iRow - 1.
            owner.m_schemasModel.fireTableRowsUpdated(iRow - 1, iRow);
            owner.m_lstSchemas.startEdit(iRow - 1);
        }
    }

    private static class ButtonSchemaDown extends kbxButton
        implements ActionListener {

        private final kbxMdrDocumentSchemaTab owner;

        public ButtonSchemaDown(kbxMdrDocumentSchemaTab owner) {
            super(kbxResources.getImageIcon("KG0479"));

            this.owner = owner;
            setToolTipText(kbxResources.getString(TIP_SCHEMA_DOWN));
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent e) {

            owner.m_lstSchemas.stopEdit();

            // Forces focus and value changes to apply to components before
            // item is selected or added to list.
            owner.m_lstSchemas.requestFocus();

            // iRow is the row below the selection, so the same swap as the Up button applies. With
            // nothing selected, iRow is 0 and is rejected; with the last row selected, iRow equals
            // the size and is rejected. For example, with row 1 of 3 selected, rows 1 and 2 swap
            // and row 2 is selected.
            int iRow = owner.m_lstSchemas.getSelectedRow() + 1;
            if (iRow < 1 ||
                iRow >= owner.m_schemas.size()) {
                return;
            }

            Object strTemp = owner.m_schemas.elementAt(iRow - 1);
            Object strOld = owner.m_schemas.elementAt(iRow);
            owner.m_schemas.setElementAt(strTemp, iRow);
            owner.m_schemas.setElementAt(strOld, iRow - 1);
            owner.m_schemasModel.fireTableRowsUpdated(iRow - 1, iRow);
            owner.m_lstSchemas.startEdit(iRow);
        }
    }

    private static class ButtonSchemaRef extends kbxButton
        implements ActionListener {

        private final kbxMdrDocumentSchemaTab owner;

        public ButtonSchemaRef(kbxMdrDocumentSchemaTab owner) {
            super("...");

            this.owner = owner;
            setToolTipText(kbxResources.getString(TIP_SCHEMA_REF));
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent e) {
            String strSchemaId = owner.lookupSchema();
            // A cancelled lookup leaves the field unchanged. Setting the ID goes through the
            // document listener, which updates the enabled state and notifies observers.
            if (strSchemaId != null) {
                owner.setSchemaId(strSchemaId);
            }
        }
    }

    /**
     * Keeps the enabled state in sync and notifies the observers when the
     * primary schema text changes.
     */
    private class SchemaDocumentListener
        implements DocumentListener {

        public void insertUpdate(DocumentEvent e) {
            textChanged(e);
        }

        public void removeUpdate(DocumentEvent e) {
            textChanged(e);
        }

        /**
         * Plain text fields report attribute changes only here; text changes always arrive through
         * insertUpdate and removeUpdate.
         */
        public void changedUpdate(DocumentEvent e) {
            //no implementation
        }

        private void textChanged(DocumentEvent e) {
            syncEnabledState();
            // The outer tab is passed as the data, so observers can query it through
            // kbxMdrSchemaSupport.
            m_schemaNotifier.updateState(kbxMdrDocumentSchemaTab.this);
        }
    }
}
