/*
 * Builds a settings tab for editing an ordered list of restriction strings in a one-column Swing
 * table, with buttons to add, delete and move rows up or down. `initTabValues` fills the table
 * from a primitive through `setRestrictions`, and `setGuiToMdr` writes it back through
 * `getRestrictions`, which turns each row into a restriction item in table order. Every button
 * action and `validateInput` first stops the shared cell editor, so text still being typed reaches
 * the table model before rows are shifted, removed or read. Entry and exit of most methods are
 * reported to one static trace object.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrPrimitive;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrRestrictionItem;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTable;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTableCellEditor;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class kbxMdrRestrictionTab extends kbxTab
{
	public kbxMdrRestrictionTab(kbxBaseTabDialog foDialog, JTabbedPane foTabPane)
	{
		super(foDialog, foTabPane);
		m_oRas.Entry(CLASSID);
		// Support variables
		GridBagConstraints loCst = new GridBagConstraints();
		Insets			loInsets  = new Insets(5, 5, 5, 5);

		// Create table
		m_txtValue = new kbxTextField(0);
		m_editorValue = new kbxTableCellEditor(m_txtValue);
		m_table = new kbxTable();
		// Columns are added by hand below; with auto-creation off, the model column added at the
		// end does not create a second visible column.
		m_table.setAutoCreateColumnsFromModel(false);
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		m_table.setColumnSelectionAllowed(false);
		m_table.setRowSelectionAllowed(false);
		m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The 520-pixel width matches the column's minimum width and the scroll pane's minimum
		// size, so the single column fills the view.
		m_table.setPreferredScrollableViewportSize(new Dimension(520, 300));

		// Get model
		m_model = (DefaultTableModel)m_table.getModel();
		// Get tableheader and turn off reodering
		m_header = m_table.getTableHeader();
		m_header.setReorderingAllowed(false);

		// Create Columns
		m_columnValue = new TableColumn(0, -1);
		m_columnValue.setHeaderValue(kbxResources.getString(VALUE));
		m_columnValue.setMinWidth(520);
		m_columnValue.setCellEditor(m_editorValue);
		// The view column maps to model index 0, and the header text comes from this column rather
		// than from the model column name.
		m_table.addColumn(m_columnValue);
		// The model needs exactly one column so that each row holds one value for model index 0.
		m_model.addColumn(new Integer(0));

		// Create scrollpane and add table
		m_oScrollpane = new kbxScrollPane(m_table);
		m_oScrollpane.setMinimumSize(new Dimension(520, 300));

		// Create buttons and listeners
		m_btnAdd = new kbxButton(kbxResources.getString(ADD));
		m_btnAdd.setToolTipText(kbxResources.getString(ADD_TIP));
		m_btnAdd.addActionListener(new ActionAdd());

		m_btnDelete = new kbxButton(kbxResources.getString(DELETE));
		m_btnDelete.setToolTipText(kbxResources.getString(DELETE_TIP));
		m_btnDelete.addActionListener(new ActionDelete());

		// Create do button panel
		m_panelDoButtons = new kbxPanel(new GridBagLayout());
		loCst.anchor    = GridBagConstraints.WEST;
		loCst.fill      = GridBagConstraints.HORIZONTAL;
		loCst.insets    = new Insets(2, 2, 2, 2);
		loCst.gridx     = 0;
		loCst.gridy     = 0;
		loCst.gridwidth = 1;
		loCst.gridheight= 1;
		loCst.weightx   = 0.0;
		loCst.weighty   = 0.0;
		m_panelDoButtons.add(m_btnAdd, loCst);
		loCst.anchor    = GridBagConstraints.EAST;
		loCst.gridx     = 1;
		loCst.gridy     = 0;
		m_panelDoButtons.add(m_btnDelete,loCst);

		// Create move buttons & listeners
		ImageIcon imgUp = kbxResources.getImageIcon("KG0478"); //Up
		m_btnUp = new kbxButton(imgUp);
		// The icon buttons take the text button's preferred size so that all four buttons line up
		// at the same height.
		m_btnUp.setPreferredSize(m_btnAdd.getPreferredSize());
		m_btnUp.setToolTipText(kbxResources.getString(UP_TIP));
		m_btnUp.addActionListener(new ActionUp());

		ImageIcon imgDown = kbxResources.getImageIcon("KG0479"); //Down
		m_btnDown = new kbxButton(imgDown);
		m_btnDown.setPreferredSize(m_btnAdd.getPreferredSize());
		m_btnDown.setToolTipText(kbxResources.getString(DOWN_TIP));
		m_btnDown.addActionListener(new ActionDown());

		// Create the move button panel
		m_panelMoveButtons = new kbxPanel(new GridBagLayout());
		loCst.anchor    = GridBagConstraints.WEST;
		loCst.fill      = GridBagConstraints.HORIZONTAL;
		loCst.insets    = new Insets(2, 2, 2, 2);
		loCst.gridx     = 0;
		loCst.gridy     = 0;
		loCst.gridwidth = 1;
		loCst.gridheight= 1;
		loCst.weightx   = 0.0;
		loCst.weighty   = 0.0;
		m_panelMoveButtons.add(m_btnUp, loCst);
		loCst.anchor    = GridBagConstraints.EAST;
		loCst.gridx     = 1;
		loCst.gridy     = 0;
		m_panelMoveButtons.add(m_btnDown, loCst);

		// Create the total button panel
		m_panelButtons = new kbxPanel(new GridBagLayout());
		loCst.anchor    = GridBagConstraints.WEST;
		loCst.fill      = GridBagConstraints.HORIZONTAL;
		loCst.insets    = new Insets(2, 2, 2, 2);
		loCst.gridx     = 0;
		loCst.gridy     = 0;
		loCst.gridwidth = 1;
		loCst.gridheight= 1;
		loCst.weightx   = 1.0;
		loCst.weighty   = 0.0;
		m_panelButtons.add(m_panelDoButtons, loCst);
		loCst.anchor    = GridBagConstraints.EAST;
		loCst.weightx   = 0.0;
		loCst.gridx     = 1;
		loCst.gridy     = 0;
		// An empty panel sits between the two button groups, which take all the extra width,
		// pushing the groups toward opposite sides.
		m_panelButtons.add(new JPanel(), loCst);
		loCst.anchor    = GridBagConstraints.EAST;
		loCst.weightx   = 1.0;
		loCst.gridx     = 2;
		loCst.gridy     = 0;
		m_panelButtons.add(m_panelMoveButtons, loCst);

		// Create main panel
		m_panel = new kbxPanel(new GridBagLayout());
		loCst.anchor    = GridBagConstraints.WEST;
		loCst.fill      = GridBagConstraints.HORIZONTAL;
		loCst.insets    = loInsets;
		loCst.gridx     = 0;
		loCst.gridy     = 0;
		loCst.gridwidth = 1;
		loCst.gridheight= 1;
		loCst.weightx   = 0.0;
		loCst.weighty   = 0.0;
		m_panel.add(m_oScrollpane, loCst);
		loCst.gridx     = 0;
		loCst.gridy     = 1;
		m_panel.add(m_panelButtons, loCst);

		// Add panel to the tab
		setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		setLayout(new BorderLayout());
		add(BorderLayout.NORTH, m_panel);
		
		m_oRas.ExitVoid(CLASSID);
	} 
	
	public void setRestrictions(kbxMdrRestrictionItem []  faResrictions)
	{
		m_oRas.Entry("setRestrictions");
		// One array is reused for every row; `DefaultTableModel` copies the array contents into a
		// new row vector on each insert.
		String []	        loRow = { "" };

		//Checking for restrictions
		for (int i = faResrictions.length-1; i > -1 ; i--)
		{
			loRow[0] = faResrictions[i].getData();

			// With no selected row, `getSelectedRow()` is -1, so the insert position is 0.
			if(m_model.getRowCount() > 0)
				m_model.insertRow(m_table.getSelectedRow()+1, loRow);
			else
				m_model.addRow(loRow);
		} // for

		m_oRas.ExitVoid("setRestrictions");
	} // setRestrictions ()
	
	public Vector getRestrictions()
	{
		m_oRas.Entry("getRestrictions");
		Vector loResult = new Vector();
		kbxMdrRestrictionItem loMdrRestriction = null;
		String				   lsData = null;
		for (int loInd = 0; loInd < m_model.getRowCount(); loInd++)
		{
			// Reads by table row; no sorting is set up, so table rows match model rows. Rows left
			// blank are returned as empty strings.
			lsData = (String)m_table.getValueAt(loInd, 0);
			// Every item is built with the same first argument, 1; only the text differs per row.
			loMdrRestriction = new kbxMdrRestrictionItem(1, lsData);
			loResult.addElement(loMdrRestriction);
		} // for
		return (Vector)m_oRas.ExitObject("getRestrictions", loResult);
	} // getRestrictions ()
	
	// Finish any pending cell edit; the input is always accepted
	public boolean    validateInput(kbxValidationErrors foErrors)
	{
		m_oRas.Entry("validateInput()");
		boolean        loResult = true;
		// Commits any text still open in the editor, so a later `getRestrictions` call sees it.
		m_editorValue.stopCellEditing();
		return m_oRas.ExitBoolean("validateInput()", loResult);
	} // validateInput ()

	// Initialize the tab values from the primitive
	public void initTabValues(kbxMdrPrimitive foPrimitive)
	{
		// Adds to whatever rows the table already holds; nothing is removed first.
		setRestrictions(foPrimitive.getRestrictions());
	} // initTabValues ()

	// Store Gui values back into Mdr
	public void setGuiToMdr(kbxMdrPrimitive foPrimitive)
	{
		foPrimitive.setRestrictions(getRestrictions());
	} // setGuiToMdr ()
	
	private class ActionAdd implements ActionListener
	{
		public void actionPerformed(ActionEvent   e)
		{
			preAdd();

			// The new row starts blank; the model keeps only as many values as it has columns.
			String [] loRow = { "", "" };

			if(m_model.getRowCount() > 0)
			{
				// Inserts just below the selected row. The selection stays on that row, so
				// `getSelectedRow()+1` in the next line is the new row's index. Example: with row
				// 1 selected in 3 rows, the new row is at 2. With no selection, the row goes to
				// the top, at index 0.
				m_model.insertRow(m_table.getSelectedRow()+1, loRow);
				postAdd(m_table.getSelectedRow()+1);
			} // if
			else
			{
				m_model.addRow(loRow);
				// In an empty model, the first row lands at index 0, which is `getRowCount()-1`
				// after the add.
				postAdd(m_model.getRowCount()-1);
			} // else
		} // actionPerformed()
	} // internal class ActionAdd

	private class ActionDelete implements ActionListener
	{
		public void actionPerformed(ActionEvent   e)
		{
			m_editorValue.stopCellEditing();

			int   loRowCount = m_model.getRowCount();

			if (loRowCount > 0)
			{
				int   lnRow = m_table.getSelectedRow();

				// Does nothing when no row is selected.
				if (lnRow >= 0  &&  lnRow < loRowCount)
				{
					m_model.removeRow(lnRow);
					m_table.requestFocus();
					// Selects the row above the deleted one, or the new first row when row 0 is
					// deleted. Example: deleting row 3 selects 2, while deleting row 0 gives
					// max(1,0)-1 = 0. When the table becomes empty, nothing is selected.
					lnRow = Math.max(1, lnRow);
					lnRow--;
					if (m_model.getRowCount() > 0)
						m_table.setRowSelectionInterval(lnRow, lnRow);
				} // if
			} // if
		} // actionPerformed()
	} // internal class ActionDelete
	
	private class ActionUp implements ActionListener
	{
		public void actionPerformed(ActionEvent   e)
		{
			m_editorValue.stopCellEditing();
		
			int loRowCount = m_model.getRowCount();
	
			if (loRowCount > 0)
			{
				int lnNewIndex = -1;
	
				int lnRow = m_table.getSelectedRow();
	
				// The top row (0) and the no-selection case (-1) are both left alone.
				if (lnRow > 0)
				{
					// Move entry up
					lnNewIndex = lnRow - 1;
					// Moves the one row, then moves the selection with it so repeated clicks keep
					// moving the same entry.
					m_model.moveRow(lnRow, lnRow, lnNewIndex);
					m_table.setRowSelectionInterval(lnNewIndex, lnNewIndex);
				} // if
			} // if
		} // actionPerformed()
	} // internal class ActionUp
	
	private class ActionDown implements ActionListener
	{
		public void actionPerformed(ActionEvent   e)
		{
			m_editorValue.stopCellEditing();
	
			int loRowCount = m_model.getRowCount();
	
			if (loRowCount > 0)
			{
				int lnNewIndex = -1;
	
				int lnRow = m_table.getSelectedRow();
	
				// The last row cannot move down, and the no-selection case (-1) is excluded.
				if (lnRow >= 0  &&  lnRow < m_model.getRowCount()-1)
				{
					// Move entry down
					lnNewIndex = lnRow + 1;
					m_model.moveRow(lnRow, lnRow, lnNewIndex);
					m_table.setRowSelectionInterval(lnNewIndex, lnNewIndex);
				} // if
			} // if
		} // actionPerformed()
	} // internal class ActionDown

	/**
	 * Called before a row is inserted, so pending editor text is stored in its own row before row
	 * indices shift.
	 */
	private void preAdd()
	{
		m_oRas.Entry("preAdd");
		m_editorValue.stopCellEditing();
		m_oRas.ExitVoid("preAdd");
	} // preAdd ()

	/**
	 * Expects `fnRowIndex` to be a valid row that already exists in the model.
	 */
	private void postAdd(int   fnRowIndex)
	{
		m_oRas.Entry("postAdd");
		// REQUEST FOCUS TO MAKE SURE SCROLLING WILL BE DONE
		m_table.requestFocus();

		// SCROLL VIEW TO LINES VISIBLE
		Rectangle   loRect = m_table.getCellRect(fnRowIndex, 0, true);
		m_table.scrollRectToVisible(loRect);
		// Scrolls both the table and the scroll pane so that the new row comes into view.
		m_oScrollpane.scrollRectToVisible(loRect);

		// SET SELECTION TO LINE OF ADDED ENTRY
		m_table.setRowSelectionInterval(fnRowIndex, fnRowIndex);
		// Opens the editor on the new row's only cell so the user can type the value at once.
		m_table.editCellAt(fnRowIndex, 0);
		m_oRas.ExitVoid("postAdd");
	} // postAdd ()

	//Content of kbxTab
	private kbxScrollPane		m_oScrollpane = null;
	private JTable				m_table = null;
	private DefaultTableModel	m_model = null;
	private JTableHeader		m_header = null;
	/**
	 * The one editor for the value column; each action stops it before changing or reading rows.
	 */
	private kbxTableCellEditor	m_editorValue = null;
	private kbxTextField		m_txtValue = null;

	private TableColumn m_columnValue = null;

	private kbxPanel	m_panel = null;
	private kbxPanel	m_panelButtons = null;
	private kbxPanel	m_panelDoButtons = null;
	private kbxButton	m_btnAdd = null;
	private kbxButton	m_btnDelete = null;
	private kbxPanel	m_panelMoveButtons = null;
	private kbxButton	m_btnUp = null;
	private kbxButton	m_btnDown = null;
	
	public  static final String	CLASSID = "kbxMdrRestrictionTab";
	/**
	 * Resource keys are `CLASSID` plus a number; for example, `VALUE` is
	 * "kbxMdrRestrictionTab102".
	 */
	public  static final String	VALUE = CLASSID+"102";
	public  static final String	ADD_TIP = CLASSID+"104";
	public  static final String	DELETE_TIP = CLASSID+"106";
	public  static final String	UP_TIP = CLASSID+"108";
	public  static final String	DOWN_TIP = CLASSID+"110";
	public  static final String	ADD = CLASSID+"112";
	public  static final String	DELETE = CLASSID+"114";

	/**
	 * Static, so all instances of the tab share one trace object.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace(kbxMdrRestrictionTab.CLASSID);
}
