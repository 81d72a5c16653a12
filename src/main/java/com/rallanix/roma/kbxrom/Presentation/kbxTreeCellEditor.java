package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.Util.kbxFont;
import com.rallanix.roma.kbxrom.Util.kbxPreferencesIniFile;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import javax.swing.tree.DefaultTreeCellRenderer;

  public class kbxTreeCellEditor extends javax.swing.tree.DefaultTreeCellEditor
    implements javax.swing.event.CellEditorListener,
               kbxCommandIDs
  {

  public kbxTreeCellEditor(kbxRomMainTree tree, DefaultTreeCellRenderer renderer)
  {
   super( tree, renderer);
   addCellEditorListener(this);

   m_oRas.InOutVoid("kbxTreeCellEditor");
  }

  //no editing while the editor is disabled
  public boolean isCellEditable(java.util.EventObject event)
  {
   // m_bEnabled starts false, so no cell can be edited until setEnabled(true) is called.
   if(!m_bEnabled)
   {
    return false;
   }
   return super.isCellEditable(event);
  }

  //remembers the node being edited so it can be sent over to the
  //main menu when editing stops
  public final void setTreeNode(kbxTreeNode node)
  {
   m_oTreeNode = node;
   // The edited node's component uses the TreeView font from the preferences.
   kbxPreferencesIniFile pref = kbxAppletCanvas.getCanvas().getPreferences();
   kbxFont font = pref.getFontValues("Font.TreeView");
   m_oTreeNode.getComponent().setFont(font.getFont());
  }

  public void editingStopped(javax.swing.event.ChangeEvent event)
  {
   m_oRas.Entry("editingStopped");

   kbxRomMenu oRomMenu = kbxAppletCanvas.getCanvas().getRomMenu();

   // Command 802 is sent only for instance nodes. If no node was set, it is skipped.
   if((m_oTreeNode != null) && m_oTreeNode.isInstanceNode())
   {
    //send the edited node back up for some processing
    oRomMenu.initiateTreeNodeCommand(KBX_STANZA_PLUGIN_FINISH_RENAME, m_oTreeNode);
   }

   m_oRas.ExitVoid("editingStopped");
  }

  public void editingCanceled(javax.swing.event.ChangeEvent event)
  {
  }

  //a local flag checked by isCellEditable
  public final void  setEnabled(boolean bEnabled)
  {
   m_bEnabled = bEnabled;
  }

  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxTreeCellEditor");

  //the node being edited
  private kbxTreeNode m_oTreeNode;

  //whether editing is allowed
  private boolean m_bEnabled;

  }
