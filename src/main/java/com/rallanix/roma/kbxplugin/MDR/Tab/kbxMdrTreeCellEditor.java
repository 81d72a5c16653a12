package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.kbxMdrStructureTree;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.EventObject;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree cell editor that is used to name the selected schema item to be added
 * to the tree structure.
 */
public class kbxMdrTreeCellEditor extends DefaultTreeCellEditor implements CellEditorListener {

  /**
   * Constructor.
   * @param tree reference to the tree
   * @param renderer reference to the default cell renderer
   */
  public kbxMdrTreeCellEditor (kbxMdrStructureTree   tree,
                               DefaultTreeCellRenderer renderer ) {

    super( tree, renderer ) ;

    m_oRas.Entry("kbxMdrTreeCellEditor");

    m_oTree   = tree ;
    // Editing starts disabled. setEnabled(true) is needed before each edit because both stopping
    // and cancelling clear the flag again.
    m_bEnabled = false ;

    // Listens to its own events so that the flag is reset when an edit ends.
    addCellEditorListener( this ) ;
    
    m_oRas.ExitVoid("kbxMdrTreeCellEditor");
    
  }
  
  /**
   * Callback method that is called when a cell is being asked for editing.
   * 
   * @param event Event object.
   */
  public boolean isCellEditable (EventObject event)
  {

    // Refuses before the default checks, so clicks or key presses never start an edit unless it
    // was enabled.
    if (!m_bEnabled) {
      return false ;
    }

    return super.isCellEditable( event ) ;

  }

  /**
   * Callback method that is called when the name of the schema item has
   * been entered.
   * 
   * @param ce ChangeEvent 
   */
  public void editingStopped (ChangeEvent ce)
  {

    m_oRas.Entry("editingStopped");

    // Cleared before the tree applies the new name, so a later edit needs a fresh
    // setEnabled(true).
    m_bEnabled = false ;
    m_oTree.rename() ;

    m_oRas.ExitVoid("editingStopped");
    
  }

  /**
   * Callback method that is called when editing has been cancelled.
   * 
   * @param ce ChangeEvent
   */
  public void editingCanceled (ChangeEvent ce)
  {

    m_bEnabled = false ;

  }  
  
  /**
   * Method that is called to enable the editing of the cell.
   * 
   * @param flag <em>true</em> to enable the cell or <em>false</em> to disable editing
   */
  public void setEnabled (boolean flag)
  {

    m_bEnabled = flag ;

  }  
  
  // Value set to true if the editing is enabled on a node ; otherwise
  // set to false
  private boolean m_bEnabled ;

  // Reference to the tree
  private kbxMdrStructureTree m_oTree ;

  // Trace member
  static private kbxRasTrace m_oRas =
                  new kbxRasTrace("kbxMdrTreeCellEditor");  
}
