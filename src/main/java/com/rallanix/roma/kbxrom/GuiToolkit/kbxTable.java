package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.plaf.TableUI;
import javax.swing.table.TableModel;

/**
 * A kbxTable object.
 * <p>
 * Refer to{@link kbxRasTrace}for more information about the AutoTrace facility.
 * </p>
 * 
 */
public class kbxTable extends JTable {

	/**
	 * Links the table to a dialog notifier. tableChanged calls it whenever the model changes.
	 */
	private static class LocalDialogNotifier extends kbxDialogNotifier {
		private final kbxTable table;

		public LocalDialogNotifier(kbxTable table) {
			super(table);
			this.table = table;
		}
	}
	/**
	 * The action bound to the Escape key.
	 */
	private static class ActionEsc extends AbstractAction {
		private ActionListener m_stdHandler;

		/**
		 * Creates the action.
		 */
		public ActionEsc(kbxTable table, ActionListener handler) {
			this.table = table;
			m_stdHandler = handler;
		}// -- ActionEsc()

		/**
		 * Tells whether the action can be performed
		 * 
		 * @see javax.swing.Action#isEnabled()
		 */
		public boolean isEnabled() {
			// The action is enabled only while a cell is being edited. Outside editing, Escape is
			// not consumed here, so enclosing components such as the dialog can still act on it.
			return table.isEditing();
		}// == isEnabled(.)

		/**
		 * Passes the event on to the standard Escape handler.
		 * 
		 * @see javax.swing.AbstractAction#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// The captured handler is null when the UI had no Escape action of its own.
			if (m_stdHandler != null) {
				m_stdHandler.actionPerformed(e);
			}//-- if
		}// -- actionPerformed(ActionEvent)

		private final kbxTable table;
	}// ==== ActionEsc


	private LocalDialogNotifier m_dialogNotifier;

	/**
	 * Creates the table object.
	 */
	public kbxTable() {
		m_oRas.Entry("kbxTable");
		// init runs after the JTable constructor. Model events fired during that constructor
		// therefore find no notifier, which is why tableChanged checks for null.
		init();
		m_oRas.ExitVoid("kbxTable");
	} // -- kbxTable()

	/**
	 * Creates the table object.
	 * <p>
	 * 
	 * @param _oTableModel
	 *            the _o table model
	 *            </p>
	 */
	public kbxTable(TableModel _oTableModel) {
		super(_oTableModel);
		m_oRas.Entry("kbxTable(TableModel)");
		init();
		m_oRas.ExitVoid("kbxTable");
	} // -- kbxTable(TableModel)


	/**
	 * Edit cell at.
	 * <p>
	 * 
	 * @param _iRow
	 *            the _i row
	 * @param _iColumn
	 *            the _i column
	 *            </p>
	 * @return true, if successful
	 */
	public boolean editCellAt(int _iRow, int _iColumn) {
		boolean _bReturn = false;
		if (m_oRas.isOn()) {
			m_oRas.Entry("editCellAt, " + "ARGS: " + "_iRow = " + String.valueOf(_iRow)
					+ ", " + "_iColumn = " + String.valueOf(_iColumn));
		} // -- if
		_bReturn = false;
		// Negative indexes return false without calling JTable.
		if ((_iRow > -1) && (_iColumn > -1)) {
			_bReturn = super.editCellAt(_iRow, _iColumn);
			if (_bReturn) {
				// Focus moves to the editor so typing goes straight into the cell. In a text field
				// all text is selected, so the first key replaces it.
				editorComp.requestFocus();
				if (editorComp instanceof kbxTextField) {
					((kbxTextField) editorComp).selectAll();
					((kbxTextField) editorComp).getCaret().setVisible(true);
				} // -- if
				else {
					m_oRas
							.PrintString("editorComp is not an instance of kbxTextField");
				} // -- else
			} // -- if
		} // -- if
		return m_oRas.ExitBoolean("editCellAt", _bReturn);
	} // -- editCellAt(int _iRow, int _iColumn)  

    /**
     * Stops editing; an index exception is written to the trace.
     * 
     * @param e the change event
     */
    public void editingStopped(ChangeEvent e) {
        
        m_oRas.Entry("editingStopped");
        
        try {
            // An index exception from JTable is written to the trace and not rethrown into the
            // event thread.
            super.editingStopped(e);
        } catch(ArrayIndexOutOfBoundsException _oException) {
            m_oRas.PrintThrowable(_oException);
        }
        m_oRas.ExitVoid("editingStopped");
    
    } // -- editingStopped(ChangeEvent)


	/**
	 * Sets the selection to be the rows at the specified range, and sends
	 * notification to all the listeners, that the selection has changed.
	 * <p>
	 * Invalid indexes are written to the trace instead of being thrown.
	 * </p>
	 * <p>
	 * For more information see the base class in JRE
	 * {@link javax.swing.JTable#setRowSelectionInterval(int, int) setRowSelectionInterval()}
	 * </p>
	 * <p>
	 * 
	 * @param _iIndex0
	 *            the _i index0
	 * @param _iIndex1
	 *            the _i index1
	 *            </p>
	 */
	public void setRowSelectionInterval(int _iIndex0, int _iIndex1) {
		if (m_oRas.isOn()) {
			m_oRas.Entry("setRowSelectionInterval, " + "ARGS: " + "_iIndex0 = "
					+ String.valueOf(_iIndex0) + ", " + "_iIndex1 = "
					+ String.valueOf(_iIndex1));
		} // -- if
		// An invalid range is traced and the previous selection is left unchanged.
		try {
			super.setRowSelectionInterval(_iIndex0, _iIndex1);
		} catch (IllegalArgumentException _oException) {
			m_oRas.PrintThrowable(_oException);
		} catch (ArrayIndexOutOfBoundsException _oException) {
			m_oRas.PrintThrowable(_oException);
		} // -- catch
		m_oRas.ExitVoid("setRowSelectionInterval");
	} // -- setRowSelectionInterval(int, int)


	/**
	 * Initialize a new table.
	 */
	private void init() {
		m_dialogNotifier = new LocalDialogNotifier(this);
	}// == init()

	/**
	 * Handles a model change and notifies the dialog notifier.
	 */
	public void tableChanged(javax.swing.event.TableModelEvent _oEvent) {
		super.tableChanged(_oEvent);
		// This is null only while the JTable constructor is still running.
		if (m_dialogNotifier != null) {
			m_dialogNotifier.notifyChange();
		}//-- if
	} //-- tableChanged(TableModelEvent)

	/**
	 * Value changed.
	 * 
	 * @param _oEvent
	 *            the _o event
	 */
	public void valueChanged(javax.swing.event.ListSelectionEvent _oEvent) {
		m_oRas.Entry("valueChanged");
		super.valueChanged(_oEvent);
		int _iRow = getSelectedRow();
		int _iColumn = getSelectedColumn();
		// Selecting an editable cell starts editing at once, so a single click or arrow move
		// enters edit mode.
		if ((_iRow > -1) && (_iColumn > -1) && isCellEditable(_iRow, _iColumn)) {
			m_oRas.PrintString("Start Editing");
			editCellAt(_iRow, _iColumn);
		} // -- if
		m_oRas.ExitVoid("valueChanged");
	} // -- valueChanged(ListSelectionEvent)

    public void setUI(TableUI _oValue) {
        super.setUI(_oValue);
        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // setUI runs again on every look-and-feel update, so the binding is installed afresh each
        // time. The earlier binding is removed and the standard action read before the map is
        // overwritten, or the new ActionEsc would wrap an earlier one.
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).remove(ks);
        ActionListener standardEscCloseAction = getActionForKeyStroke(ks);
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ks,
                "EscCommand");
        getActionMap().put("EscCommand", new ActionEsc(this, standardEscCloseAction));
    } // -- setUI(TableUI)

    public kbxDialogNotifier getDialogNotifier() {
		return m_dialogNotifier;
	} //-- getDialogNotifier()

    /*--------------------Constants and singleton-------------------*/
    
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxTable");
    
} // -- class kbxTable
