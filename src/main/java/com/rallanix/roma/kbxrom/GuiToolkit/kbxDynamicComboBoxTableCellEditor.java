package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

/**
 * Adapts a kbxComboBox object for use as an editor in a table.
 *
 * The table <B>must</B> use a kbxValidValuesModel as its
 * model in order for this class to determine which values
 * the kbxComboBox offers for each cell.
 *
 * @see kbxValidValuesModel
 * @see kbxComboBox
 */
public class kbxDynamicComboBoxTableCellEditor extends DefaultCellEditor
	{

/**
 * Constructor
 *
 * @param oControl kbxComboBox object.
 *
 */
public kbxDynamicComboBoxTableCellEditor(kbxComboBox oControl)	{
	super(oControl);

	m_oRas.Entry("kbxDynamicComboBoxTableCellEditor");

	m_oControl = oControl;
	
	//
	// Start editing on a single click.
	//
	setClickCountToStart(1);

	m_oRas.ExitVoid("kbxDynamicComboBoxTableCellEditor");
	}

/**
 * Fills the combo box with the valid values of the cell
 * and selects the current value of column 1 of the row.
 */
public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
	//
	// Reset the combo box.
	//
	m_oControl.removeAllItems();
	//
	// Query the model to determine the valid
	// values for this cell..
	//
	kbxValidValuesModel oModel = (kbxValidValuesModel)table.getModel();
	// The cast throws ClassCastException for any other model. Items are rebuilt on every edit
	// because each cell can offer different values.
	String strAllVerbs[] = oModel.getValidValues(row, column);
	for (int i = 0; i < strAllVerbs.length; i++)
		{
		m_oControl.addItem(strAllVerbs[i]);
		}
	//
	// Select the current value of the row.
	//
	String strInitial = (String)table.getValueAt(row, 1);
	
	// The selection always comes from column 1 of the row, whichever column is being edited; the
	// value argument is not used.
	m_oControl.setSelectedItem(strInitial);
	
	return m_oControl;
	}

/**
 * Editing always starts on a single click.
 */
public int getClickCountToStart()
	{
	// Returns 1 whatever setClickCountToStart was given.
	return 1;
	}

private static kbxRasTrace m_oRas = new kbxRasTrace("kbxDynamicComboBoxTableCellEditor");

private kbxComboBox m_oControl;

}
