package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfileFieldsAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTable;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTableCellEditor;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**The kbxTab object managing propagating profile fields between profiles.
 */
public class kbxPropagateTab extends kbxTab {
  /**Class ID.
   */
  public static final String CLASSID = "1PpgTb";
  /** Header field table column label. */
  public static final String HEADER_FIELD_TEXT      = "1PpgTb0";
  /** Header propagate table column label. */
  public static final String HEADER_PROPAGATE_TEXT  = "1PpgTb1";
  /** Select All button label. */
  public static final String BTN_SELECT_ALL_TEXT    = "1PpgTb5";
  /** DeSelect All button label. */
  public static final String BTN_DESELECT_ALL_TEXT  = "1PpgTb6";
  /** Select All button tip. */
  public static final String BTN_SELECT_ALL_TIP     = "1PpgTb7";
  /** DeSelect All button tip. */
  public static final String BTN_DESELECT_ALL_TIP   = "1PpgTb8";
  /**Propagate confirmation checkbox tip. */
  public static final String CB_CONFIRM_TIP         = "1PpgTb9";
  /** Propagate force checkbox label. */
  public static final String CB_FORCE_TEXT          = "1PpgTbA";
  /**
   * Propagate force checkbox tip.
   */
  public static final String CB_FORCE_TIP           = "1PpgTbB";
  /**
   * Constant reference to field column.
   */
  private static final int FIELD       = 0;
  /**
   * Constant reference to propagate column.
   */
  private static final int PROPAGATE   = 1;
  /**
   * Ras trace.
   */
  static private kbxRasTrace m_oRas = new kbxRasTrace("kbxPropagateTab");
  /**
   * Attribute scroller pane.
   */
  private kbxScrollPane m_oScrollPane = null;
  /**
   * Attribute propagate table.
   */
  private kbxTable m_tblPropagate = null;
  /**
   * Attribute propagate table model.
   */
  private DefaultTableModel m_oTableModel = null;
  /**
   * Attribute field table column.
   */
  private TableColumn m_oFieldColumn = null;
  /**
   * Attribute propagate table column.
   */
  private TableColumn m_oPropagateColumn = null;
  /**
   * Attribute cell editor for checkboxes
   * in the propagate table.
   */
  private kbxTableCellEditor m_cbCellEdit = null;
  /**
   * Attribute cell editor for textfields 
   * in the field table.
   */
  private kbxTableCellEditor m_txtCellEdit = null;
  /**
   * Attribute select all pushbutton.
   */
  private kbxButton m_btnSelectAll = null;
  /**
   * Attribute deselect all pushbutton.
   */
  private kbxButton m_btnDeselectAll = null;
  /**
   * Attribute propagate force checkbox.
   */
  private kbxCheckBox m_cbForce = null;
  /**
   * Min number of rows in the attribute tables.
   */
  private int m_iLoMark = 0;
  /**
   * Max number of rows in the attribute tables.
   */
  private int m_iHighMark = Integer.MAX_VALUE;
  
  /** Constructs a kbxPropagateTab object
   * @param oPD the object's kbxBaseTabDialog
   * @param oTP the object's overriding tab panel
  */
  public kbxPropagateTab (kbxBaseTabDialog oPD, JTabbedPane oTP) {
    super(oPD, oTP);
    m_oRas.Entry("kbxPropagateTab");
    GridBagConstraints gridBagConstraints;
    kbxPanel panelPropagate1, panelPropagate2;
    kbxTextField oText = null;
    kbxCheckBox oCheck = null;

    panelPropagate1 = new kbxPanel(new GridBagLayout());
    m_cbForce = new kbxCheckBox(kbxResources.getString(CB_FORCE_TEXT));
    m_cbForce.setToolTipText(kbxResources.getString(CB_FORCE_TIP));
    
    // place the force checkbox
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.weightx = 0.0D;
    gridBagConstraints.weighty = 0.0D;
    panelPropagate1.add(m_cbForce, gridBagConstraints);
    
    // configure propagate scrolling table
    // cell editors
    oText = new kbxTextField();
    oText.setEditable(false);
    m_txtCellEdit = new kbxTableCellEditor(oText);
    oCheck = new kbxCheckBox();
    oCheck.setVisible(false);
    m_cbCellEdit = new kbxTableCellEditor(oCheck);
    // scrolling table setup
    m_tblPropagate = new kbxTable();
    m_tblPropagate.setName("kbxPropagateTab.m_tblPropagate");
    m_tblPropagate.setMinimumSize(new Dimension(0, 0));
    // Stops the model from rebuilding the view columns when addColumn is called on it. That would
    // drop the headers, widths and editors set below.
    m_tblPropagate.setAutoCreateColumnsFromModel(false);
    m_tblPropagate.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    m_tblPropagate.setColumnSelectionAllowed(false);
    m_tblPropagate.setRowSelectionAllowed(false);
    m_tblPropagate.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // table model
    m_oTableModel = (DefaultTableModel)m_tblPropagate.getModel();
    m_tblPropagate.getTableHeader().setReorderingAllowed(false);
    // field table column
    m_oFieldColumn = new TableColumn(FIELD, -1);
    m_oFieldColumn.setHeaderValue(kbxResources.getString(HEADER_FIELD_TEXT));
    m_oFieldColumn.setMinWidth(375);
    m_oFieldColumn.setCellEditor(m_txtCellEdit);
    m_tblPropagate.addColumn(m_oFieldColumn);
    // The model needs both columns before any row is added, so that PROPAGATE (1) is a valid
    // column index for setValueAt.
    m_oTableModel.addColumn(new Integer(FIELD));
    // propagate table column
    m_oPropagateColumn = new TableColumn(PROPAGATE, -1);
    m_oPropagateColumn.setHeaderValue(kbxResources.getString(HEADER_PROPAGATE_TEXT));
    m_oPropagateColumn.setMinWidth(124);
    m_oPropagateColumn.setCellEditor(m_cbCellEdit);
    m_tblPropagate.addColumn(m_oPropagateColumn);
    m_oTableModel.addColumn(new Integer(PROPAGATE));

// PropagateScrollPane setup
    m_oScrollPane = new kbxScrollPane(m_tblPropagate);
    m_tblPropagate.setPreferredScrollableViewportSize(new Dimension(500, 255));
// add PropagateScrollPane
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    panelPropagate1.add(m_oScrollPane, gridBagConstraints);

    // setup select/deselect panel
    panelPropagate2 = new kbxPanel(new GridBagLayout());
    m_btnSelectAll = new kbxButton(kbxResources.getString(BTN_SELECT_ALL_TEXT));
    m_btnSelectAll.setName("kbxPropagateTab.m_btnSelectAll");
    m_btnSelectAll.setToolTipText(kbxResources.getString(BTN_SELECT_ALL_TIP));
    m_btnDeselectAll = new kbxButton(kbxResources.getString(BTN_DESELECT_ALL_TEXT));
    m_btnDeselectAll.setName("kbxPropagateTab.m_btnDeselectAll");
    m_btnDeselectAll.setToolTipText(kbxResources.getString(BTN_DESELECT_ALL_TIP));

    // Fresh constraints for the button panel. Both buttons share row 0, and only gridx differs
    // between them.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.weightx = 0.0D;
    gridBagConstraints.weighty = 0.0D;
    panelPropagate2.add(m_btnSelectAll, gridBagConstraints);
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    panelPropagate2.add(m_btnDeselectAll, gridBagConstraints);

    // set the outer panel and place the component panels
    setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
    this.setLayout(new BorderLayout());
    this.add("North", panelPropagate1);
    this.add("South", panelPropagate2);
    // register listeners
    m_btnSelectAll.addActionListener(this);
    m_btnDeselectAll.addActionListener(this);
    m_oRas.ExitVoid("kbxPropagateTab");
  }
  
  /**Insert rows into the field and propagate tables.
   * @param sField  the field name
   * @param iRow    the row where the field is inserted
  */
  public void insertField(String sField, int iRow) {
    m_oRas.Entry("insertField");
    // One-element row: the model pads it with null to match the column count. The propagate cell
    // is filled just after insertion.
    String[] asRowData = {""};
    
    // The high mark is checked before the insert, so the row count can reach the high mark but
    // never exceed it. Inserts past that point are silently dropped.
    if ( m_oTableModel.getRowCount() < m_iHighMark ) {
      // ensure insertion row is not past end of table
      if ( iRow <= m_oTableModel.getRowCount() ) {
        asRowData[FIELD] = sField;
        m_oTableModel.insertRow(iRow, asRowData);
        m_oTableModel.setValueAt(Boolean.TRUE, iRow, PROPAGATE);
      }
    }
    m_oRas.ExitVoid("insertField");
  }
  
  /**Remove rows from the field and propagate tables.
   * @param iRow  the row to be removed
  */
  public void removeField(int iRow) {
    m_oRas.Entry("removeField");
    // The low mark only blocks removal once the count is down to it. iRow itself is not checked
    // and must lie in 0..rowCount-1.
    if ( m_oTableModel.getRowCount() > m_iLoMark)
      m_oTableModel.removeRow(iRow);
    m_oRas.ExitVoid("removeField");
  }
  
  /**Set the low and high number of shown fields in the field table.
   * @param iLo  the low number
   * @param iHi  the high number
  */
  public void setLoHiMarks(int iLo, int iHi) {
    // The marks are stored without checking that iLo <= iHi. Only insertField and removeField
    // consult them.
    m_iLoMark = iLo;
    m_iHighMark = iHi;
  }
  
  /**Set the value of the field in the field table.
   * @param sField  the field's new name
   * @param iRow    the field's table index
  */
  public void setField(String sField, int iRow) {
    m_oRas.Entry("setField(String,int)");
    if ( iRow < m_oTableModel.getRowCount() )
      m_oTableModel.setValueAt(sField, iRow, FIELD);
    m_oRas.ExitVoid("setField(String,int)");
  }
  
  /**Set the value of the field in the field table.
   * @param sOldField  the field's old name
   * @param sNewField  the field's new name
  */
  public boolean setField(String sNewField, String sOldField) {
    m_oRas.Entry("setField(String,String)");
    int iSize = m_oTableModel.getRowCount();
    for ( int i = 0; i < iSize; i++ ) {
      // Only the first row matching sOldField is renamed. Every field cell must be non-null, or
      // equals throws.
      if ( m_oTableModel.getValueAt(i, FIELD).equals(sOldField) ) {
        m_oTableModel.setValueAt(sNewField, i, FIELD);
        return m_oRas.ExitBoolean("setField(String,String)", true);
      }
    }
    return m_oRas.ExitBoolean("setField(String,String)", false);
  }
  
  /**Set the values of the fields in the field table.
   * @param asFields  the fields values to be inserted
  */
  public void setFields(String[] asFields) {
    m_oRas.Entry("setFields");
    String[] asRowData = {""};
    int iSize = asFields.length;
    
    // Rows are appended, but the flag is set on row i, so the table must be empty beforehand.
    // Otherwise the flags land on the older rows. The low and high marks are not applied here.
    for ( int i = 0; i < iSize; i++ ) {
      asRowData[FIELD] = asFields[i];
      m_oTableModel.addRow(asRowData);
      m_oTableModel.setValueAt(Boolean.TRUE, i, PROPAGATE);
    }
    m_oRas.ExitVoid("setFields");
  }
  
  /**Get the field names from the field table.
   * @return  a Vector of String objects containing
   * the field names
  */
  public Vector getFields() {
    m_oRas.Entry("getFields");
    // Rows are returned in model order, so index i here pairs with index i from getValues.
    int iRows = m_oTableModel.getRowCount();
    Vector oV = new Vector(iRows);
    
    for ( int i = 0; i < iRows; i++ )
      oV.addElement(m_oTableModel.getValueAt(i, FIELD));
    return (Vector)m_oRas.ExitObject("getFields", oV);
  }
  
  /**Get the propagate values from the propagate table.
   *  @return  a Vector of Boolean objects containing
   *   the propagate values
   */
  public Vector getValues() {
    m_oRas.Entry("getValues");
    // Entries are Boolean, or null if a row was added without a propagate value.
    int iRows = m_oTableModel.getRowCount();
    Vector oV = new Vector(iRows);
    
    for ( int i = 0; i < iRows; i++ )
      oV.addElement(m_oTableModel.getValueAt(i, PROPAGATE));
    return (Vector)m_oRas.ExitObject("getValues", oV);
  }
  
  /**Initialize the propagate field object from fields saved in a profile.
   * @param oSavedFields   the saved fields from the profile, as
   * alternating field name and propagate value tokens
   */
  public void setData(kbxProfileFieldsAttr oSavedFields) {
    m_oRas.Entry("setData");
    String[] asRowData = {""};
    String[] Saved = oSavedFields.getTokens();
    int j = Saved.length;
    
    // Tokens are read in pairs of name then flag, so an odd token count makes Saved[i+1] go past
    // the end and throw. Each pair lands on row i/2, so tokens {"A","true","B","no"} give row 0 =
    // A/TRUE and row 1 = B/FALSE, because Boolean.valueOf is true only for "true", ignoring case.
    // Rows are appended, so the table must start empty for i/2 to match the new row.
    for ( int i = 0; i < j; i+=2 ) {
      asRowData[FIELD] = Saved[i];
      m_oTableModel.addRow(asRowData);
      m_oTableModel.setValueAt(Boolean.valueOf(Saved[i+1]), i/2, PROPAGATE);
    }
    m_oRas.ExitVoid("setData");
  }
  
  /**Controlling method for the select all and deselect all buttons.
   * @param oEvent  the ActionEvent that occurred
   */
  public void actionPerformed(java.awt.event.ActionEvent oEvent) {
    Object oSource = oEvent.getSource();
    
    // Sources are matched by identity. Events from any other source are ignored.
    if ( oSource == m_btnSelectAll )
      SelectAll_actionPerformed();
    else if ( oSource == m_btnDeselectAll )
      DeselectAll_actionPerformed();
    return;
  }
  
  /**Set all checkboxes in the propagate table.
   */
  private void SelectAll_actionPerformed() {
    m_oRas.Entry("SelectAll_actionPerformed");
    int iRows = m_oTableModel.getRowCount();
    for ( int i = 0; i < iRows; i++ )
      m_oTableModel.setValueAt(Boolean.TRUE, i, 1);
    m_oRas.ExitVoid("SelectAll_actionPerformed");
  }
  
  /**Remove all checkboxes in the propagate table.
   */
  private void DeselectAll_actionPerformed() {
    m_oRas.Entry("DeselectAll_actionPerformed");
    int iRows = m_oTableModel.getRowCount();
    for ( int i = 0; i < iRows; i++ )
      m_oTableModel.setValueAt(Boolean.FALSE, i, 1);
    m_oRas.ExitVoid("DeselectAll_actionPerformed");
  }

  /**Return value of the force flag checkbox.
   * @return  true if checkbox is selected
   */
  public boolean getForce() {
    // Reads the checkbox state directly; nothing in this class sets it.
    return m_oRas.InOutBoolean("getForce", m_cbForce.isSelected());
  }
  
}
