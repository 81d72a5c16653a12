package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.SwingUtilities;

/**
 * The Class kbxTableCellEditor.
 */
public class kbxTableCellEditor extends DefaultCellEditor implements FocusListener {

  /** The m_o ras. */
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxTableCellEditor");

  /**
   * Instantiates a new kbx table cell editor.
   * 
   * @param _oTextField the _o text field
   */
  public kbxTableCellEditor(kbxTextField _oTextField) {
    super(_oTextField);
    m_oRas.Entry("kbxTableCellEditor(kbxTextField)");
    // One click starts editing, not the two a text field editor needs by default.
    setClickCountToStart(1);
    m_oRas.InOutVoid("kbxTableCellEditor(kbxTextField)");
  } // -- kbxTableCellEditor(kbxTextField)

  /**
   * Instantiates a new kbx table cell editor.
   * 
   * @param _oComboBox the _o combo box
   */
  public kbxTableCellEditor(kbxComboBox _oComboBox) {
    super(_oComboBox);
    m_oRas.Entry("kbxTableCellEditor(kbxComboBox)");
    setClickCountToStart(1);
    m_oRas.InOutVoid("kbxTableCellEditor(kbxComboBox)");
  } // -- kbxTableCellEditor(kbxComboBox)

  /**
   * Instantiates a new kbx table cell editor.
   * 
   * @param _oComboBox the _o combo box
   */
  public kbxTableCellEditor(final kbxComboBoxId _oComboBox) {
    super(_oComboBox);
    m_oRas.Entry("kbxTableCellEditor(kbxComboBoxId)");
    // Replaces the standard delegate so the cell value is the combo box's Integer id rather than
    // its selected item. setValue therefore needs an Integer, and any other type throws
    // ClassCastException.
    delegate = new EditorDelegate() {
      public void setValue(Object _oData) {
        _oComboBox.setSelectedId((Integer) _oData);
      } // -- setValue(Object)
      public Object getCellEditorValue() {
        return new Integer(_oComboBox.getSelectedId());
      } // -- getCellEditorValue()
      public boolean shouldSelectCell(EventObject _oAnEvent) {
        // A drag does not select the cell. Every other event does.
        if (_oAnEvent instanceof MouseEvent) {
          MouseEvent _oEvent = (MouseEvent) _oAnEvent;
          return _oEvent.getID() != MouseEvent.MOUSE_DRAGGED;
        } // -- if
        return true;
      } // -- shouldSelectCell(EventObject)
    };
    setClickCountToStart(1);
    m_oRas.InOutVoid("kbxTableCellEditor(kbxComboBoxId)");
  } // -- kbxTableCellEditor(kbxComboBoxId)

  /**
   * Instantiates a new kbx table cell editor.
   * 
   * @param _oCheckBox the _o check box
   */
  public kbxTableCellEditor(kbxCheckBox _oCheckBox) {
    super(_oCheckBox);
    m_oRas.Entry("kbxTableCellEditor(kbxCheckBox)");
    setClickCountToStart(1);
    m_oRas.ExitVoid("kbxTableCellEditor(kbxCheckBox)");
  } // -- kbxTableCellEditor(kbxCheckBox)

  /** Registered on the table: an edit still open when focus leaves for outside the editor is committed. */
  public void focusGained(FocusEvent _oEvent) {}
  public void focusLost(FocusEvent _oEvent) {
    if (_oEvent.getOppositeComponent() == null
        || !SwingUtilities.isDescendingFrom(_oEvent.getOppositeComponent(), getComponent()))
      stopCellEditing();
  } // -- focusLost(FocusEvent)
} // -- class kbxTableCellEditor
