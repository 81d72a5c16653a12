package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxInlineServiceAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTable;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTableCellEditor;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * A tab that allows the user to edit an array of inline services in a table
 * and check boxes for using transaction server XML and to execute the
 * inline services under CMP integration and CMP integration with global trans.
 *<p>
 *
 *<b><i>Initialization:</i></b><BR>
  * Constructor initializes GUI components, so that behavior is defined by
 * the listeners. The remaining methods are used to set and retrieve data
 * from the dialogs controls.
 */
public class kbxInlineServiceTab extends kbxTab implements ItemListener
{
  /**
   * Unique ClassID string.
   */
  public static final String CLASSID = "kbxInlineServiceTab";

  // ILS table tip
  public static final String LABEL_USEDILS_TIP = "kbxInlineServiceTab100";

  // Add button tip
  public static final String BUTTON_ADD_TIP = "kbxInlineServiceTab104";

  // Delete button tip
  public static final String BUTTON_DELETE_TIP = "kbxInlineServiceTab108";

  // Empty inline service message
  public static final String EMPTY_ILS_MSG = "kbxInlineServiceTab110";

  // Illegal inline service, ROMA's dispatch inline service.
  public static final String ROMA_ILS_MSG = "kbxInlineServiceTab112";

  // XML
  public static final String XML_ILS = "kbxInlineServiceTab114";

  // XML tip
  public static final String XML_TIP = "kbxInlineServiceTab116";

  // Allow execution under CMP
  public static final String CMP_ILS = "kbxInlineServiceTab118";

  // Allow execution under CMP tip
  public static final String CMP_TIP = "kbxInlineServiceTab120";

  // Allow execution under CMP global trans
  public static final String CMPGT_ILS = "kbxInlineServiceTab122";

  // Allow execution under CMP global trans tip
  public static final String CMPGT_TIP = "kbxInlineServiceTab124";

  // ILS Up
  public static final String BUTTON_UP_TIP = "kbxInlineServiceTab126";

  // ILS Down
  public static final String BUTTON_DOWN_TIP = "kbxInlineServiceTab128";

	/**
	 * Constructor initializes dialog with internationalized strings and tooltips,
   * and initializes its layout.
   * <br>
   * @param parentDialog the dialog this tab is instantiated within.
   * @param jTabPane the tabbed pane that likely holds this tab.
   */
  public kbxInlineServiceTab( kbxBaseTabDialog parentDialog
                           ,  JTabbedPane jTabPane)
  {
    super (parentDialog, jTabPane);

    m_oRas.Entry(CLASSID);

// Create layout constraints and instantiate tabbed panel
    GridBagConstraints gbcLayout = new GridBagConstraints();
    gbcLayout.anchor   = GridBagConstraints.CENTER;
    gbcLayout.insets   = new Insets(15,5,5,5);
    gbcLayout.fill     = GridBagConstraints.NONE;
    gbcLayout.weightx  = 0;
    gbcLayout.weighty  = 0;
    gbcLayout.gridx=0;
    gbcLayout.gridy=0;

    JPanel oPanel = new kbxPanel(new GridBagLayout());

// Break out the checkboxes
    GridBagConstraints layout = new GridBagConstraints();
    layout.anchor   = GridBagConstraints.WEST;
    layout.insets   = new Insets(5,5,5,5);
    layout.fill     = GridBagConstraints.NONE;
    layout.weightx  = 0;
    layout.weighty  = 0;
    layout.gridx    = 0;
    layout.gridy    = 0;

// Create a panel to layout the XML and CMP-related check boxes
    JPanel cmpPanel = new kbxPanel(new GridBagLayout());
    cmpPanel.setBorder(BorderFactory.createEmptyBorder());

    m_cbXml = new kbxCheckBox(kbxResources.getString("kbxInlineServiceTab114"));
    m_cbXml.setToolTipText(kbxResources.getString("kbxInlineServiceTab116"));
    cmpPanel.add(m_cbXml, layout);
    layout.gridx     = 1;
    layout.gridy     = 0;
    layout.weightx = 1.0;
    layout.weighty = 1.0;
    m_cbCmp = new kbxCheckBox(kbxResources.getString("kbxInlineServiceTab118"));
    m_cbCmp.setToolTipText(kbxResources.getString("kbxInlineServiceTab120"));
    // Only the two CMP boxes notify itemStateChanged, which keeps them mutually exclusive.
    m_cbCmp.addItemListener(this);
    cmpPanel.add(m_cbCmp, layout);
    layout.weightx = 0;
    layout.weighty = 0;
    layout.gridx     = 0;
    layout.gridy     = 1;
    m_cbCmpGt = new kbxCheckBox(kbxResources.getString("kbxInlineServiceTab122"));
    m_cbCmpGt.setToolTipText(kbxResources.getString("kbxInlineServiceTab124"));
    m_cbCmpGt.addItemListener(this);
    cmpPanel.add(m_cbCmpGt, layout);

    gbcLayout.weightx = 1.0;
    gbcLayout.weighty = 1.0;
    gbcLayout.gridy=0;
    gbcLayout.gridx=0;
    oPanel.add(cmpPanel, gbcLayout);

    kbxTextField edit = new kbxTextField();

    m_txtCellEdit = new kbxTableCellEditor(edit);
    edit.setName("kbxInlineServiceTab.oTextField");

// Create a table with 1 item column and a corresponding model
    m_tblIls = new kbxTable();
    m_tblIls.setName("kbxInlineServiceTab.m_tblIls");
    m_tblIls.setMinimumSize    (new Dimension(0,0));
    // Columns are not built from the model, so the model column added below creates no second view
    // column. m_oIlsColumn, with its editor and header, stays the only column shown.
    m_tblIls.setAutoCreateColumnsFromModel(false);
    m_tblIls.setAutoResizeMode (JTable.AUTO_RESIZE_LAST_COLUMN);
    m_tblIls.setColumnSelectionAllowed  (false);
    m_tblIls.setRowSelectionAllowed     (false);
    m_tblIls.setSelectionMode           (DefaultListSelectionModel.SINGLE_SELECTION);
    m_tblIls.setToolTipText(kbxResources.getString( LABEL_USEDILS_TIP));
    // The cast requires the table's model to be a DefaultTableModel; any other model throws
    // ClassCastException here.
    m_oTableModel = (DefaultTableModel)m_tblIls.getModel();
    m_tblIls.getTableHeader( ).setReorderingAllowed( false );

    // Model index 0 with width -1; setMinWidth below raises the width and preferred width to 500.
    m_oIlsColumn = new TableColumn (0, -1);
    m_oIlsColumn.setHeaderValue  (kbxResources.getString("kbxInlineServiceAttrF"));
    m_oIlsColumn.setMinWidth     (500);
    m_oIlsColumn.setCellEditor(m_txtCellEdit);
    m_tblIls.addColumn           (m_oIlsColumn );
    // The model needs exactly one column so that addRow with a one-element array fills column 0,
    // which m_oIlsColumn reads through its model index of 0.
    m_oTableModel.addColumn(new Integer(0));
    m_oScrollPane   = new kbxScrollPane( m_tblIls);
    // The viewport width matches the column's 500 minimum. The list scrolls once its rows exceed
    // 205 pixels of height.
    m_tblIls.setPreferredScrollableViewportSize(new Dimension(500, 205));

    gbcLayout.insets= new Insets(5,5,5,5);
    gbcLayout.weightx =0;
    gbcLayout.weighty =0;
    gbcLayout.gridy=1;
    gbcLayout.gridx=0;
    oPanel.add(m_oScrollPane, gbcLayout);

// This group of buttons is to add/delete a row on tabular list of inline
// services specified for attachment.
    GridBagConstraints gbcLayout2 = new GridBagConstraints();
    gbcLayout2.anchor   = GridBagConstraints.WEST;
    gbcLayout2.insets   = new Insets(5,5,5,5);
    gbcLayout2.fill     = GridBagConstraints.HORIZONTAL;
    gbcLayout2.weightx  = 0;
    gbcLayout2.weighty  = 0;
    gbcLayout2.gridx    = 0;
    gbcLayout2.gridy    = 0;

    m_panelDoButtons  = new kbxPanel(new GridBagLayout());

// Construct add/delete buttons for the Layout Panel
    ImageIcon oImage = kbxResources.getImageIcon("KG0044");
    m_btnAdd = new kbxButton(oImage);
    m_btnAdd.setName("kbxInlineServiceTab.m_btnAdd");
    m_btnAdd.setToolTipText(kbxResources.getString(BUTTON_ADD_TIP));
    m_btnAdd.addActionListener(this);

    oImage = kbxResources.getImageIcon("KG0083");
    m_btnDelete = new kbxButton(oImage);
    m_btnDelete.setName("kbxInlineServiceTab.m_btnDelete");
    m_btnDelete.setToolTipText(kbxResources.getString(BUTTON_DELETE_TIP));
    m_btnDelete.addActionListener(this);

    gbcLayout2.gridwidth=1;
    m_panelDoButtons.add(m_btnAdd,    gbcLayout2);

    gbcLayout2.gridx=1;
    m_panelDoButtons.add(m_btnDelete, gbcLayout2);

// Move Up / Down buttons
    oImage = kbxResources.getImageIcon("KG0478");
    m_btnUp = new kbxButton(oImage);
    m_btnUp.setName("kbxInlineServiceTab.m_btnUp");
    m_btnUp.setToolTipText(kbxResources.getString(BUTTON_UP_TIP));
    m_btnUp.addActionListener(this);

    oImage = kbxResources.getImageIcon("KG0479");
    m_btnDown = new kbxButton(oImage);
    m_btnDown.setName("kbxInlineServiceTab.m_btnDown");
    m_btnDown.setToolTipText(kbxResources.getString(BUTTON_DOWN_TIP));
    m_btnDown.addActionListener(this);

    m_panelMoveButtons  = new kbxPanel(new GridBagLayout());

    gbcLayout2.anchor   = GridBagConstraints.WEST;
    gbcLayout2.fill     = GridBagConstraints.HORIZONTAL;  // Allows button label to show
    gbcLayout2.insets   = new Insets(2,2,2,2);
    gbcLayout2.gridx=0;
    gbcLayout2.gridy=0;
    gbcLayout2.gridwidth = 1;
    gbcLayout2.gridheight = 1;
    gbcLayout2.weightx = 0;
    gbcLayout2.weighty = 0;
    m_panelMoveButtons.add(m_btnUp, gbcLayout2);
    gbcLayout2.anchor   = GridBagConstraints.EAST;
    gbcLayout2.gridx=1;
    gbcLayout2.gridy=0;
    m_panelMoveButtons.add(m_btnDown, gbcLayout2);

// Panel to hold the add/delete buttons and the move buttons
   m_panelButtons  = new kbxPanel(new GridBagLayout());

   gbcLayout2.anchor   = GridBagConstraints.WEST;
   gbcLayout2.fill     = GridBagConstraints.HORIZONTAL;  // Allows button label to show
   gbcLayout2.insets   = new Insets(2,2,2,2);
   gbcLayout2.gridx=0;
   gbcLayout2.gridy=0;
   gbcLayout2.gridwidth = 1;
   gbcLayout2.gridheight = 1;
   gbcLayout2.weightx = 1;
   gbcLayout2.weighty = 0;

// Add add/delete buttons
   m_panelButtons.add(m_panelDoButtons, gbcLayout2);

// Empty spacer panel between the two button groups
   gbcLayout2.anchor   = GridBagConstraints.EAST;
   gbcLayout2.weightx = 0;
   gbcLayout2.gridx=1;
   gbcLayout2.gridy=0;
   m_panelButtons.add(new JPanel(), gbcLayout2);

// Add move up/down buttons
   gbcLayout2.anchor   = GridBagConstraints.EAST;
   // The add/delete group and the move group both take weight 1 and the spacer takes 0, so extra
   // width is split between the two groups.
   gbcLayout2.weightx = 1;
   gbcLayout2.gridx=2;
   gbcLayout2.gridy=0;
   m_panelButtons.add(m_panelMoveButtons, gbcLayout2);

    gbcLayout.insets   = new Insets(5,5,5,5);
    gbcLayout.weightx = 0;
    gbcLayout.weighty = 0;
    gbcLayout.gridx=0;
    gbcLayout.gridy=2;
    oPanel.add (m_panelButtons, gbcLayout);

// Finally place the panel at the top of the tab
    this.setLayout(new BorderLayout());
    this.add(BorderLayout.NORTH, oPanel);

    m_oRas.ExitVoid(CLASSID);

  }


  /**
   * Populates the screen's table of inline services.
   * @param services  the array of service names.
   */
  public void setInlineServices (String[] services)
  {
    m_oRas.Entry ("setInlineServices");

    // One array is reused for every row. DefaultTableModel.addRow copies its elements into a new
    // row Vector, so later rows do not overwrite earlier ones.
    String[] sUsedIls = new String[1];
    sUsedIls[0] = "";

// Disconnect any editing before changing table size.

    m_txtCellEdit.stopCellEditing();

// Remove current rows in model, then add table rows one by one.

    for (int i = (m_oTableModel.getRowCount()-1); i >= 0; i--)
      m_oTableModel.removeRow (i);

    // A null array throws NullPointerException here. A null element is stored as is and later
    // makes getInlineServices throw when it calls toString.
    for (int i=0; i < services.length; i++)
    {
      sUsedIls[0] = services[i];
      m_oTableModel.addRow(sUsedIls);
    }

// Can be called after new table data has been loaded into the Table's model.
// This positions the model selected row to the beginning of the table.

    try
    {
      // Throws IllegalArgumentException when the array was empty and the table has no rows. That
      // case is only traced, so an empty list is accepted.
      m_tblIls.setRowSelectionInterval(0,0);
    }
    catch (IllegalArgumentException ex)
    {
      m_oRas.PrintThrowable(ex);
    }

    m_oRas.ExitVoid ("setInlineServices");

  }

  /**
   * Returns array of inline service names.
   * @return the array of service names.
   */
  public String[] getInlineServices ()
  {

    int         nSize = m_oTableModel.getRowCount();
    String[]    oRows = new String[nSize];

    for (int i=0; i < nSize; i++)
    {
      // Values come back trimmed, while the table keeps the text as typed. A null cell throws
      // NullPointerException.
      String sILS   = m_oTableModel.getValueAt(i,0).toString().trim();
      oRows[i] = sILS;
    }

    return (String[])m_oRas.ExitObjectArray("getInlineServices",oRows);
  }

  /**
   * Sets the state of the XML attach check box.
   * @param usingXml   true if xml should be used; false otherwise.
   */
  public void setXml (boolean usingXml)
  {
    m_oRas.Entry ("setXml");
    // While XML is not loaded the box is disabled and the passed value is dropped, so getXml keeps
    // returning the earlier selection. Call setXmlLoaded first, since this reads its flag.
    m_cbXml.setEnabled(m_bXmlLoaded);
    if (m_bXmlLoaded)
      m_cbXml.setSelected(usingXml);
    m_oRas.ExitVoid ("setXml");
  }

  /**
   * Returns XML attach checkbox state.
   * @return true if xml should be used; false otherwise.
   */
  public boolean getXml ()
  {
    return m_oRas.InOutBoolean("getXml", m_cbXml.isSelected());
  }

  /**
   * Sets the state of the execute under CMP check box.
   * @param usingCmp    true if cmp can be used; false otherwise.
   */
  public void setCmp(boolean usingCmp)
  {
    m_oRas.Entry ("setCmp");
    // Same rule as setXml: the value is ignored while XML is not loaded.
    m_cbCmp.setEnabled(m_bXmlLoaded);
    if (m_bXmlLoaded)
      m_cbCmp.setSelected(usingCmp);
    m_oRas.ExitVoid ("setCmp");
  }

  /**
   * Returns execute under CMP checkbox state.
   * @return   true if cmp can be used; false otherwise.
   */
  public boolean getCmp ()
  {
    return m_oRas.InOutBoolean("getCmp", m_cbCmp.isSelected());
  }

  /**
   * Sets the state of the execute under CMP and Global Transaction checkbox.
   * @param usingCmp    true if cmp with global can be used; false otherwise.
   */
  public void setCmpGt(boolean usingCmp)
  {
    m_oRas.Entry ("setCmpGt");
    m_cbCmpGt.setEnabled(m_bXmlLoaded);
    if (m_bXmlLoaded)
      m_cbCmpGt.setSelected (usingCmp);
    m_oRas.ExitVoid ("setCmpGt");
  }

  /**
   * Returns execute under CMP and global transaction checkbox state.
   * @return true if cmp with global can be used; false otherwise.
   */
  public boolean getCmpGt()
  {
    return m_oRas.InOutBoolean("getCmpGt", m_cbCmpGt.isSelected());
  }

  /**
   * Enable/Disables the setting of the transaction server boolean checkboxs.
   * @param isXmlLoaded true if XML is loaded; false otherwise.
   */
  public void setXmlLoaded(boolean isXmlLoaded)
  {
    // Changes only whether the boxes can be used. Their selections are kept, and the getters still
    // report them while disabled.
    m_bXmlLoaded = isXmlLoaded;
    m_cbXml.setEnabled(m_bXmlLoaded );
    m_cbCmp.setEnabled(m_bXmlLoaded );
    m_cbCmpGt.setEnabled(m_bXmlLoaded );
  }

  /**
   * Validates the inline service table, removing empty rows and reporting
   * invalid entries.
   *@param errs  the container for this error message.
   *@return true if all entries are valid; false otherwise.
   */
  public boolean validateInput (kbxValidationErrors errs)
   {
    m_oRas.Entry ("validateInput");

    boolean bValid = true;
    int nRemoveRow = -1;
    String stValidate;

    m_txtCellEdit.stopCellEditing();

    // Scanning from the bottom lets removeRow(i) drop a row without shifting the rows still to be
    // checked. Message row numbers are positions before any empty rows above them are removed.
    for (int i = m_oTableModel.getRowCount() - 1; i>=0; --i)
    {
      // A cell holding anything but a String throws ClassCastException here; this class adds rows
      // only as String arrays.
      stValidate = (String)m_oTableModel.getValueAt( i, 0 );

// Check for empty lines. Delete if empty line.

      if (kbxStringEdits.isStringNullOrSpace(stValidate))
      {
         m_oTableModel.removeRow (i);
        if (nRemoveRow != -1)
          nRemoveRow--;
        continue;
      }

// Check for invalid inline services attachments and report on each error.
// Don't allow "Attach Roma Dispatch Inline Service" in ILS table list.

      if (kbxInlineServiceAttr.isRomaIls(stValidate))
      {
        bValid = false;
        // Each message starts on a new line with the 1-based row. For example, index 2 gives "\n3:
        // " followed by the text.
        errs.addInvalid("\n" + String.valueOf(i+1) + ": " +
                        kbxResources.getString("kbxInlineServiceTab112",stValidate));

// Post an add line issue to bring the table back into editing.

        postAddRow();
        // postAddRow adds no row. It selects and starts editing the last table row, once per
        // invalid entry. nRemoveRow keeps only the first error found, which in this bottom-up scan
        // is the lowest one in the table, and that row gets the final selection.
        if (nRemoveRow == -1)
          nRemoveRow = i;
        continue;
      }

// Don't allow comma in inline service name.

      if (stValidate.indexOf(",") != -1)
      {
        bValid = false;
        errs.addInvalid("\n" + String.valueOf(i+1) + ": " + stValidate);
        postAddRow();
        if (nRemoveRow == -1)
          nRemoveRow = i;
        continue;
      }
    }

// Autoselecting the row will post the first inline service cell row found
// in error back to the table.

    if (nRemoveRow != -1)
      m_tblIls.setRowSelectionInterval(nRemoveRow, nRemoveRow);

    return m_oRas.ExitBoolean("validateInput",bValid);
  }


   /**
    * Adds an empty row to the table and starts editing it.
    */
  private void Add_actionPerformed()
  {

    m_oRas.Entry ("Add_actionPerformed");

    String[] rowData = new String[1];
    rowData[0] = new String("");

    preAddRow();
    m_oTableModel.addRow(rowData);
    postAddRow();

// Register the cell editor as a focus listener on the table.

    m_tblIls.removeFocusListener(m_txtCellEdit);
    m_tblIls.addFocusListener(m_txtCellEdit);
    m_oRas.ExitVoid ("Add_actionPerformed");
  }


/***********************************************************************
   * Removes the selected row from the table.
   *
   * Synopsis:
   *
   *  1. Stop editing the table cell before the remove row operation.
   *
   *  2. Sets the edit row to the row before the one just removed
   *     (or the first row).
   *
   *  3. Selects that same row.
   *
   *  4. If the removed row was not the first, the newly selected row is edited.
   *
   */
  private void Delete_actionPerformed()
  {
    int row, numRows;

    m_oRas.Entry ("Delete_actionPerformed");

    m_txtCellEdit.stopCellEditing();

    numRows = m_oTableModel.getRowCount();
    if (numRows > 0)
    {
      // getSelectedRow returns -1 when nothing is selected, so Delete then does nothing.
      if ((row = m_tblIls.getSelectedRow()) >= 0 && row < numRows)
      {
        m_oTableModel.removeRow(row);
        m_tblIls.requestFocus(); // To show focus removed from table cell.

        // Selects the row above the removed one, or row 0. Removing row 3 gives max(1,3)=3, then
        // 2, which is selected and edited. Removing row 0 gives max(1,0)=1, then 0, which is
        // selected, if any row remains, but not edited.
        numRows = Math.max(1,row);
        m_tblIls.setEditingRow(--numRows);
        if (m_oTableModel.getRowCount() > 0)
          m_tblIls.setRowSelectionInterval(numRows,numRows);
        if (row > 0)
          m_tblIls.editCellAt(numRows,0);
      }
    }

    m_oRas.ExitVoid ("Delete_actionPerformed");
  }

   /**
    * Moves the selected row up by one position.
    */
  private void Up_actionPerformed()
  {
    int row, numRows;

    m_oRas.Entry ("Up_actionPerformed");

    m_txtCellEdit.stopCellEditing();
    numRows = m_oTableModel.getRowCount();
    if (numRows > 0)
    {
      // Excludes row 0 and -1 (no selection). Moving row 2 calls moveRow(2,2,1), swapping it with
      // row 1, and the selection follows to row 1.
      if ((row = m_tblIls.getSelectedRow()) > 0)
      {
        m_oTableModel.moveRow(row, row, row - 1);
        m_tblIls.setRowSelectionInterval(row - 1, row - 1);
      }
    }

    m_oRas.ExitVoid ("Up_actionPerformed");
  }

   /**
    * Moves the selected row down by one position.
    */
  private void Down_actionPerformed()
  {
    int row, numRows;

    m_oRas.Entry ("Down_actionPerformed");

    m_txtCellEdit.stopCellEditing();
    numRows = m_oTableModel.getRowCount();
    if (numRows > 0)
    {
      // Excludes no selection and the last row. With 4 rows, only rows 0 to 2 can move; row 1
      // becomes row 2 and stays selected.
      if ((row = m_tblIls.getSelectedRow()) >= 0
       && row < m_tblIls.getRowCount() - 1)
      {
        m_oTableModel.moveRow(row, row, row + 1);
        m_tblIls.setRowSelectionInterval(row + 1, row + 1);
      }
    }

    m_oRas.ExitVoid ("Down_actionPerformed");
  }


    /**
    * Dispatches button events to the add, delete, up and down handlers.
    */
  public void actionPerformed(ActionEvent ev)
  {
    Object source = ev.getSource();
    // Sources are matched by identity; events from any other component are ignored.
    if (source == m_btnAdd)
      Add_actionPerformed();
    else
    if (source == m_btnDelete)
      Delete_actionPerformed();
    else
    if (source == m_btnUp)
      Up_actionPerformed();
    else
    if (source == m_btnDown)
      Down_actionPerformed();
  }


  /**
   * Implements UI logic for check box events.
   */
  public void itemStateChanged(ItemEvent oItem)
  {
    // Checking one CMP box clears the other. That setSelected(false) fires a DESELECTED event back
    // into this method, which changes nothing, so the two boxes cannot set each other off in a
    // loop. m_cbXml has no listener, so it never reaches here.
    boolean bSelected = oItem.getStateChange() == ItemEvent.SELECTED;

// If CMP integration with Global Transaction is selected, turn off Integrate with CMP.
// If CMP integration is selected, turn off CMP Global Trans.
// Deselection does nothing.

    Object source = oItem.getSource();
    if (source == m_cbCmp)
    {
      if (bSelected)
        m_cbCmpGt.setSelected(false);
    }
    else
    if (source == m_cbCmpGt)
    {
      if (bSelected)
        m_cbCmp.setSelected(false);
    }
  }


   /**
    * Puts processing before adding a row of inline services.
    */
  private void preAddRow()
  {
    m_oRas.Entry("preAddRow");

// Make sure the current edit is stopped before adding a row.

    m_txtCellEdit.stopCellEditing();

    m_oRas.ExitVoid("preAddRow");
  }


  /**
   * Puts processing after adding a row of inline services to the table.
   */
  private void postAddRow()
  {
    m_oRas.Entry("postAddRow");

// Autoselect last row and ensure it is visible

    int iSelect = m_tblIls.getRowCount() - 1; // Index of the last row
    m_tblIls.requestFocus(); // Get focus set on table so rectangle shows
    Rectangle oVisible = m_tblIls.getCellRect( iSelect, 0, true);
    m_tblIls.scrollRectToVisible(oVisible);
    m_oScrollPane.scrollRectToVisible(oVisible);
    // Selection happens after scrolling, so the new last row is both visible and selected before
    // editing starts.
    m_tblIls.setRowSelectionInterval(iSelect,iSelect);

// Facilitate good input by editing row just added.

    m_tblIls.editCellAt(iSelect, 0);

    m_oRas.ExitVoid("postAddRow");
  }


// Instance data
  private static kbxRasTrace m_oRas                = new kbxRasTrace(CLASSID);

  private kbxCheckBox        m_cbXml               = null;
  private kbxCheckBox        m_cbCmp               = null;
  private kbxCheckBox        m_cbCmpGt             = null;

  private kbxScrollPane      m_oScrollPane         = null;
  private JTable             m_tblIls              = null;
  private DefaultTableModel  m_oTableModel         = null;
  private TableColumn        m_oIlsColumn          = null;

  private kbxTableCellEditor m_txtCellEdit         = null;

  private kbxButton          m_btnAdd              = null;
  private kbxButton          m_btnDelete           = null;
  private kbxButton          m_btnUp               = null;
  private kbxButton          m_btnDown             = null;
  private kbxPanel           m_panelButtons        = null;
  private kbxPanel           m_panelDoButtons      = null;
  private kbxPanel           m_panelMoveButtons    = null;

  /**
   * Starts false, yet the constructor leaves the three check boxes enabled. They are disabled only
   * once setXmlLoaded or one of the setters runs.
   */
  private boolean            m_bXmlLoaded          = false;


  }
