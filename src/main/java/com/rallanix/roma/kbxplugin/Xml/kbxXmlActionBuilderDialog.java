/*
 * Lets a user compose action text for an XML conversion map by picking names from three trees
 * (target, source and operators) and from operator buttons, editing the result in a text area. The
 * constructor takes the three tree models from the conversion map tab; when the tab has no
 * operator model, the dialog builds a grouped operator tree itself and hands that model back to
 * the tab. Double-clicks or Ctrl-clicks on tree nodes and presses of the operator buttons all go
 * through doInsert, which splices text in at the caret, while a plain selection only writes a hint
 * into the blue label. Add and OK each append the trimmed editor text to an action vector, and
 * only OK sets close type 1, so callers read getCloseType and then getActions once the dialog is
 * hidden.
 */
package com.rallanix.roma.kbxplugin.Xml;

import com.rallanix.roma.kbxplugin.Xml.Tab.kbxXmlConversionMapTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxColors;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxHelp;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTree;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrUtils;
import com.rallanix.roma.kbxrom.Mdr.kbxXmlBaseTreeNode;
import com.rallanix.roma.kbxrom.Mdr.kbxXmlMapDefaultValueTreeNode;
import com.rallanix.roma.kbxrom.Mdr.kbxXmlMapEnumerationTreeNode;
import com.rallanix.roma.kbxrom.Mdr.kbxXmlMapOtherTreeNode;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
* This dialog is used by the XML Adapter plugin to build actions.
*/
public class kbxXmlActionBuilderDialog
extends    kbxBaseDialog
implements MouseListener, TreeCellRenderer, TreeSelectionListener
{
   /**
    * Resource keys are built by appending a numeric suffix to CLASSID, so OK_TEXT is the string
    * "kbxXmlActionBuilderDialog102"; kbxResources maps each key to the shown text, and the three
    * *_TEXT keys also supply the bottom buttons' mnemonics.
    */
   public static final String CLASSID             = "kbxXmlActionBuilderDialog";
   public static final String OK_TEXT             = CLASSID + "102";
   public static final String OK_TIP              = CLASSID + "104";
   public static final String CANCEL_TEXT         = CLASSID + "106";
   public static final String CANCEL_TIP          = CLASSID + "108";
   public static final String HELP_TEXT           = CLASSID + "110";
   public static final String HELP_TIP            = CLASSID + "112";
   public static final String TITLE_DIALOG        = CLASSID + "114";

   public static final String PLUS                = CLASSID + "118";

   public static final String ADD_TIP             = CLASSID + "142";
   public static final String TARGET              = CLASSID + "144";
   public static final String SOURCE              = CLASSID + "146";
   public static final String OPERATORS           = CLASSID + "148";
   public static final String ACTION              = CLASSID + "150";
   public static final String IF                  = CLASSID + "152";
   public static final String IFTHEN              = CLASSID + "154";
   public static final String DELETE_TIP          = CLASSID + "156";
   public static final String EQ_TIP              = CLASSID + "158";
   public static final String PLUS_TIP            = CLASSID + "160";
   public static final String IF_TIP              = CLASSID + "162";
   public static final String IFTHEN_TIP          = CLASSID + "164";

   /**
    * Topic passed to kbxHelp.showTopic when the Help button is pressed.
    */
   private static final String HELP                = "help/xml/kbxxacts";

   /**
    * Static, so one trace object is shared by every instance of this dialog.
    */
   private static kbxRasTrace   m_oRas             = new kbxRasTrace(CLASSID);
   /**
    * Besides holding the OK/Cancel/Help row, this field tells dispose whether the UI still exists:
    * init sets it and dispose clears it.
    */
   private kbxPanel             m_oPanelButtons    = null;
   private kbxButton            m_btnOK            = null;
   private kbxButton            m_btnCancel        = null;
   private kbxButton            m_btnHelp          = null;

   private kbxPanel             m_oPanelMain       = null;

   // Action Editor
   private kbxPanel             m_oPanelAction       = null;
   private kbxScrollPane        m_oScrollAction      = null;
   /**
    * The action being edited; insertion, Add, Delete and OK each read or replace its whole text
    * through the JTextComponent API.
    */
   private kbxTextArea          m_txtAction        = null;

   // Misc. Buttons
   private kbxPanel             m_oPanelMiscButtons  = null;
   private kbxPanel             m_oPanelActionButtons=null;
   private kbxButton            m_btnAdd           = null;
   private kbxButton            m_btnDelete        = null;
   private kbxPanel             m_oPanelOperators  = null;
   private kbxButton            m_btnEQ            = null;
   private kbxButton            m_btnPLUS          = null;
   private kbxButton            m_btnIF            = null;
   private kbxButton            m_btnIFTHEN        = null;

   // Panel with source, target and other trees
   private kbxPanel             m_oPanelTrees       = null;

   /**
    * Each of the three trees has its own scroll pane, titled panel and single-selection model, and
    * this dialog is the renderer, mouse listener and selection listener for all three.
    */
   private kbxPanel             m_oPanelSource      = null;
   private kbxScrollPane        m_oScrollSource     = null;
   private kbxTree              m_oTreeSource       = null;
   private DefaultTreeSelectionModel m_oSelModelSource = null;

   private kbxPanel             m_oPanelTarget      = null;
   private kbxScrollPane        m_oScrollTarget     = null;
   private kbxTree              m_oTreeTarget       = null;
   private DefaultTreeSelectionModel m_oSelModelTarget = null;

   private kbxPanel             m_oPanelOther       = null;
   private kbxScrollPane        m_oScrollOther      = null;
   private kbxTree              m_oTreeOther        = null;
   private DefaultTreeSelectionModel m_oSelModelOther = null;

   /**
    * Hint line under the trees, rewritten by valueChanged whenever a tree's selection changes.
    */
   private kbxLabel             m_oLabelHelpInfo    = null;

   // Tab with tree models.
   private kbxXmlConversionMapTab m_oConvMapTab     = null;

   /**
    * Root of the operator tree; set only when init builds that tree itself, and walked by
    * findGroup and buildOtherTree.
    */
   private kbxXmlMapOtherTreeNode m_oRootNodeOther  = null;

   // Action text vector
   private Vector               m_vActions          = new Vector();

   /**
    * Starts at 0 and becomes 1 only in doOK; doCancel sets it to 0 again.
    */
   private int                  m_iCloseType        = 0;

   /**
   * Constructor which allows Java clients to display this dialog.
   *
   * @param oParent Parent applet hosting this dialog
   * @param oConvMapTab Tab providing the source, target and other tree models
   * @param actionText The action text to display before dialog display
   */
   public kbxXmlActionBuilderDialog(kbxAppletCanvas oParent,kbxXmlConversionMapTab oConvMapTab,String actionText)
   {
      super(oParent,true);
      m_oRas.EntryConstructor(this,"kbxAppletCanvas, kbxXmlConversionMapTab, String");

      // The tab must be non-null: it is used at once for all three tree models, and kept for
      // prequalifier lookups and for storing a built operator tree model.
      m_oConvMapTab = oConvMapTab;

      // Build UI components.
      init(m_oConvMapTab.getSourceTreeModel(),m_oConvMapTab.getTargetTreeModel(),m_oConvMapTab.getOtherTreeModel(),actionText);

      m_oRas.ExitConstructor();
   }

   /**
   * Dispose of all UI objects.
   */
   public void dispose()
   {
      m_oRas.EntryID(this,"dispose");

      // The body runs only while the button panel exists, so a second dispose call skips both
      // listener removal and super.dispose.
      if (m_oPanelButtons != null)
      {
         // Remove listeners.
         m_btnAdd.removeActionListener(this);
         m_btnDelete.removeActionListener(this);
         m_btnPLUS.removeActionListener(this);
         m_btnIF.removeActionListener(this);
         m_btnIFTHEN.removeActionListener(this);

         // init registered this dialog as mouse and selection listener on each tree; removing it
         // here drops the trees' references back to the dialog.
         m_oTreeSource.removeMouseListener(this);
         m_oTreeTarget.removeMouseListener(this);
         m_oTreeOther.removeMouseListener(this);

         m_oTreeSource.removeTreeSelectionListener(this);
         m_oTreeTarget.removeTreeSelectionListener(this);
         m_oTreeOther.removeTreeSelectionListener(this);

         // Get rid of UI general panels.
         m_oPanelButtons=null;

         // Get rid of individual UI components.
         m_btnOK=null;
         m_btnCancel=null;
         m_btnHelp=null;

         // Main panel.
         m_oPanelMain=null;

         // Action panel.
         m_oPanelAction=null;
         m_oScrollAction=null;
         m_txtAction=null;

         // Misc. buttons
         m_oPanelMiscButtons=null;
         m_oPanelActionButtons=null;
         m_btnAdd=null;
         m_btnDelete=null;
         m_oPanelOperators=null;
         m_btnEQ=null;
         m_btnPLUS=null;
         m_btnIF=null;
         m_btnIFTHEN=null;

         // Trees panel
         m_oPanelTrees=null;

         // Source tree.
         m_oPanelSource=null;
         m_oScrollSource=null;
         m_oTreeSource=null;
         m_oSelModelSource=null;

         // Target tree.
         m_oPanelTarget=null;
         m_oScrollTarget=null;
         m_oTreeTarget=null;
         m_oSelModelTarget=null;

         // Other tree
         m_oPanelOther=null;
         m_oScrollOther=null;
         m_oTreeOther=null;
         m_oSelModelOther=null;

         // Help information
         m_oLabelHelpInfo=null;

         // Other.
         m_vActions=null;
         // Only the reference is dropped; the tab and its tree models are left as they are.
         m_oConvMapTab=null;
         m_oRootNodeOther=null;

         // Base-class disposal runs last, after every field above has been cleared.
         super.dispose();
      }
      m_oRas.ExitVoid("dispose");
   }

   /**
   * Handles the Enter key by clicking the focused button, or OK otherwise.
   *
   *@param oKeyEvent KeyEvent
   *@see #actionPerformed
   */
   public void keyPressed(KeyEvent oKeyEvent)
   {
      m_oRas.Entry("keyPressed()");
      // The event source is cast to Component and compared by identity with the bottom buttons.
      Component oComp   = (Component)oKeyEvent.getSource();

      switch (oKeyEvent.getKeyCode())
      {
         case KeyEvent.VK_ENTER:
            // Enter clicks Cancel or Help when that button is the event source; from any other
            // source Enter clicks OK, which stores the text and hides the dialog.
            if (oComp==m_btnCancel)
            {
               m_btnCancel.doClick();
            }
            else if (oComp==m_btnHelp)
            {
               m_btnHelp.doClick();
            }
            else
            {
               m_btnOK.doClick();
            }
            break;
         default:
            // Every other key goes to the base dialog's handling.
            super.keyPressed(oKeyEvent);
            break;
      }
      m_oRas.ExitVoid("keyPressed()");
   }

   /**
   * Listen to button push events.
   *
   *@param event ActionEvent
   *@see #actionPerformed
   */
   public void actionPerformed(ActionEvent oEvent)
   {

      m_oRas.Entry("actionPerformed()");
      Component oComp = (Component)oEvent.getSource();

      // busy and ready bracket every branch, including OK, which hides the dialog before ready
      // runs.
      busy();

      if (oComp==m_btnOK)
      {
         doOK(oEvent);
      }
      else if (oComp==m_btnCancel)
      {
         doCancel(oEvent);
      }
      else if (oComp==m_btnHelp)
      {
         doHelp(oEvent);
      }
      else if (oComp==m_btnPLUS || oComp==m_btnIF || oComp==m_btnIFTHEN)
      {
         // An operator button inserts its own action command string at the caret; the control
         // passed is the button, not the target tree, so doInsert never appends the assignment
         // suffix here.
         String sText = ((kbxButton)oComp).getActionCommand();
         doInsert(oComp,sText);
      }
      else if (oComp==m_btnAdd)
      {
         // Add stores the trimmed text even when it is empty, then clears the editor for the next
         // action, so the vector may hold empty strings and duplicates.
         String sText = ((javax.swing.text.JTextComponent)m_txtAction).getText().trim();

         m_vActions.addElement(sText);

         ((javax.swing.text.JTextComponent)m_txtAction).setText("");
         m_txtAction.requestFocus();
      }
      else if (oComp==m_btnDelete)
      {
         ((javax.swing.text.JTextComponent)m_txtAction).setText("");
         // Delete only clears the editor; actions already stored by Add stay in the vector.
         m_txtAction.requestFocus();
      }
      else
      {
         // Any source not matched above is handled as OK.
         doOK(oEvent);
      }
      ready();

      m_oRas.ExitVoid("actionPerformed()");
   }

   /**
   * Listens to double-click events on the trees.
   *
   *@param event MouseEvent
   *@see #mouseClicked
   */
   public void mouseClicked(MouseEvent oMouseEvent)
   {
      m_oRas.Entry("mouseClicked()");
      Component oComp = (Component)oMouseEvent.getSource();

      // One handler serves all three trees; the clicked tree is passed on to doInsert, where it
      // decides whether an assignment is started.
      if (oComp==m_oTreeTarget || oComp==m_oTreeSource || oComp==m_oTreeOther)
      {
         DefaultMutableTreeNode oNode          = null;
         kbxTree                oTree          = (kbxTree)oComp;
         // A click on empty space gives a null path, leaving oNode null so nothing is selected or
         // inserted.
         TreePath               oTreePath      = oTree.getPathForLocation(oMouseEvent.getX(),oMouseEvent.getY());
         int                    iClicks        = 0;

         // The node under the pointer is selected for any mouse button, so a right-click still
         // moves the selection and, when it changes, valueChanged updates the hint.
         if (oTreePath!=null)
         {
            // Get the clicked node.
            oNode = (DefaultMutableTreeNode)oTreePath.getLastPathComponent();

            // Make the selection.
            oTree.setSelectionPath(oTreePath);
         }

         // Only the left button inserts; holding Ctrl makes a single click count as a
         // double-click, so a Ctrl-click inserts at once.
         if (SwingUtilities.isLeftMouseButton(oMouseEvent) && oNode!=null)
         {
            // CTRL-click counts as a double-click.
            iClicks = oMouseEvent.isControlDown()?2:oMouseEvent.getClickCount();

            // Only double-click is of our interest.
            if (iClicks>=2)
            {
               // Operator nodes are tested first, and only leaves insert their definition; a group
               // node that has children inserts nothing.
               if (oNode instanceof kbxXmlMapOtherTreeNode)
               {
                  if ( oNode.isLeaf() )
                  {
                     doInsert(oComp,((kbxXmlMapOtherTreeNode)oNode).getDefinition());
                  }
               }
               else if (oNode instanceof kbxXmlMapDefaultValueTreeNode)
               {
                  // Default values and enumeration entries go in as quoted literals, so a node
                  // shown as ABC inserts "ABC" with the quotes; the root of such a tree inserts
                  // nothing.
                  if ( !oNode.isRoot() )
                  {
                     doInsert(oComp,"\""+oNode.toString()+"\"");
                  }
               }
               else if (oNode instanceof kbxXmlMapEnumerationTreeNode)
               {
                  if ( !oNode.isRoot() )
                  {
                     doInsert(oComp,"\""+oNode.toString()+"\"");
                  }
               }
               else
               {
                  // Any other non-root node is inserted as the prequalified name from the tab, the
                  // same text valueChanged shows for it in the hint label.
                  if ( !oNode.isRoot() )
                  {
                     doInsert(oComp,(kbxXmlBaseTreeNode)oNode);
                  }
               }
            }
         }
      }
      m_oRas.ExitVoid("mouseClicked()");
   }

   /**
   * Listens to mouse events.
   *
   *@param event MouseEvent
   *@see #mouseClicked
   */
   public void mouseEntered(MouseEvent oMouseEvent){}

   /**
   * Listens to mouse events.
   *
   *@param event MouseEvent
   *@see #mouseClicked
   */
   public void mouseExited(MouseEvent oMouseEvent) {}

   /**
   * Listens to mouse events.
   *
   *@param event MouseEvent
   *@see #mouseClicked
   */
   public void mousePressed(MouseEvent oMouseEvent) {}

   /**
   * Listens to mouse events.
   *
   *@param event MouseEvent
   *@see #mouseClicked
   */
   public void mouseReleased(MouseEvent oMouseEvent) {}

   /**
   * Listen to tree selection events.
   *
   *@param event TreeSelectionEvent
   *@see #valueChanged
   */
   public void valueChanged(TreeSelectionEvent oTreeEvent)
   {
      m_oRas.Entry("valueChanged()");
      // Uses the same node classification as mouseClicked but writes a hint instead of inserting;
      // every case without a hint sets a single space rather than an empty string.
      Component oComp = (Component)oTreeEvent.getSource();

      if (oComp==m_oTreeTarget || oComp==m_oTreeSource || oComp==m_oTreeOther)
      {
         DefaultMutableTreeNode oNode = null;
         kbxTree                oTree = (kbxTree)oComp;
         // Reads the tree's current selection, not the event's paths; when the selection is
         // cleared the label is left unchanged.
         TreePath               oTreePath = oTree.getSelectionPath();

         if (oTreePath!=null)
         {
            // Get the selected node.
            oNode = (DefaultMutableTreeNode)oTreePath.getLastPathComponent();

            // Make the selection.
            oTree.setSelectionPath(oTreePath);

            if (oNode instanceof kbxXmlMapOtherTreeNode)
            {
               if ( oNode.isLeaf() )
               {
                  // An operation leaf shows its help text; group nodes with children show a blank.
                  m_oLabelHelpInfo.setText(((kbxXmlMapOtherTreeNode)oNode).getHelp());
               }
               else
               {
                  m_oLabelHelpInfo.setText(" ");
               }
            }
            else if (oNode instanceof kbxXmlMapDefaultValueTreeNode)
            {
               if ( !oNode.isRoot() )
               {
                  m_oLabelHelpInfo.setText("\""+oNode.toString()+"\"");
               }
               else
               {
                  m_oLabelHelpInfo.setText(" ");
               }
            }
            else if (oNode instanceof kbxXmlMapEnumerationTreeNode)
            {
               if ( !oNode.isRoot() )
               {
                  m_oLabelHelpInfo.setText("\""+oNode.toString()+"\"");
               }
               else
               {
                  m_oLabelHelpInfo.setText(" ");
               }
            }
            else if (oNode instanceof kbxXmlBaseTreeNode)
            {
               if ( !oNode.isRoot() )
               {
                  // Base nodes show the tab's prequalified name, which is exactly what a
                  // double-click on the same node would insert.
                  m_oLabelHelpInfo.setText(m_oConvMapTab.getPrequalifier((kbxTree)oComp,oNode));
               }
               else
               {
                  m_oLabelHelpInfo.setText(" ");
               }
            }
            else
            {
               m_oLabelHelpInfo.setText(" ");
            }
         }
      }
      m_oRas.ExitVoid("valueChanged()");
   }

   /**
   * Method which allows Java clients to determine how this dialog
   * was closed.
   *
   * @return int 1 if closed with OK, 0 if canceled.
   */
   public int getCloseType()
   {
      // Meant to be read after the dialog is hidden; it is 1 only if doOK ran.
      return m_oRas.InOutInt("getCloseType()",m_iCloseType);
   }

   /**
   * Returns the action texts collected by this dialog.
   *
   * @return Vector Action texts.
   */
   public Vector getActions()
   {
      // Holds every text stored by Add and OK, in the order stored; Cancel does not clear it, so
      // texts added before a Cancel remain.
      return (Vector)m_oRas.InOutObject("getActions()",m_vActions);
   }

   /**
   * Method which finds group names in the Other tree.
   *
   * @param groupName Group name.
   * @return The group node, or null if not found.
   */
   public kbxXmlMapOtherTreeNode findGroup(String groupName)
   {
      m_oRas.Entry("findGroup()");
      kbxXmlMapOtherTreeNode oNode   = null;
      JTree                  oTree   = (JTree)m_oTreeOther;
      TreeModel              oModel  = oTree.getModel();
      // Scans only the root's direct children, which are the group nodes, and compares each node's
      // toString with groupName; the first match is returned, and groupName must be non-null
      // because equals is called on it.
      int                    iCount  = oModel.getChildCount(m_oRootNodeOther);

      for (int i=0;i<iCount;i++)
      {
         oNode = (kbxXmlMapOtherTreeNode)oModel.getChild(m_oRootNodeOther,i);

         if (groupName.equals(oNode.toString()))
         {
            m_oRas.ExitObject("findParent()",oNode);
            return oNode;
         }
      }
      // No child matched, so buildOtherTree creates a new group node for this name.
      m_oRas.ExitObject("findGroup()",null);
      return null;
   }

   /**
   * Return the component rendering a tree cell.
   *
   * @param tree JTree
   * @param Object value
   * @param boolean selected
   * @param boolean expanded
   * @param boolean leaf
   * @param int row
   * @param boolean hasFocus
   */
   public Component getTreeCellRendererComponent(JTree tree,Object value,boolean selected,boolean expanded,boolean leaf,int row,boolean hasFocus)
   {
      m_oRas.Entry("getTreeCellRendererComponent()");
      Component oComp = null;

      // Enumeration nodes are tested before operator and base nodes, so a node matching more than
      // one test renders by the first; each node supplies its own component for the expanded,
      // selected, focus and leaf state it is given.
      if (value instanceof kbxXmlMapEnumerationTreeNode)
      {
         oComp = ((kbxXmlMapEnumerationTreeNode)value).getComponent(expanded,selected,hasFocus,leaf);
      }
      else if (value instanceof kbxXmlMapOtherTreeNode)
      {
         oComp = ((kbxXmlMapOtherTreeNode)value).getComponent(expanded,selected,hasFocus,leaf);
      }
      else if (value instanceof kbxXmlBaseTreeNode)
      {
         oComp = ((kbxXmlBaseTreeNode)value).getComponent(expanded,selected,hasFocus,leaf);
      }
      else
      {
         // Any other value gets a plain label of its toString text, created anew on every call.
         oComp = new kbxLabel(value.toString());
      }

      m_oRas.ExitObject("getTreeCellRendererComponent",oComp);
      return oComp;
   }

   // PRIVATE METHODS
   /**
   * Stores the action text and hides the dialog.
   */
   private void doOK(ActionEvent oActionEvent)
   {
      m_oRas.Entry("doOK()");
      int    i = 0;

      // Set before the text is stored, so getCloseType reports 1 after any pass through here.
      m_iCloseType = 1;

      // Get the values from the dialog.
      String sText = ((javax.swing.text.JTextComponent)m_txtAction).getText().trim();

      // OK stores the current text as one more action even when it is empty: after Add with "x =
      // 1" and then OK on the cleared editor, the vector holds "x = 1" followed by an empty
      // string.
      m_vActions.addElement(sText);

      // The dialog is hidden, not disposed, so getCloseType and getActions still return its values
      // until dispose.
      hide();

      m_oRas.ExitVoid("doOK()");
   }

   /**
   * Closes the dialog as canceled.
   */
   private void doCancel(ActionEvent oActionEvent)
   {
      m_oRas.Entry("doCancel()");
      m_iCloseType = 0;
      // Closes through the base class with 0; texts stored earlier by Add are not removed.
      close(0);
      m_oRas.ExitVoid("doCancel()");
   }

   /**
   * Shows the help topic of this dialog.
   */
   private void doHelp(ActionEvent oActionEvent)
   {
      m_oRas.Entry("doHelp");
      kbxHelp.showTopic(HELP);
      m_oRas.ExitVoid("doHelp");
   }

   /**
   * Method that enables insertion of strings into JTextArea at
   * the caret position.
   */
   private void doInsert(Component oControl,String sText)
   {
      m_oRas.Entry("doInsert()");
      // Caret and text are read once; prefix, suffix and caret offset are all computed from these
      // two values, and the whole text is replaced at once further down.
      int    iPos = ((javax.swing.text.JTextComponent)m_txtAction).getCaretPosition();
      String sOrig = ((javax.swing.text.JTextComponent)m_txtAction).getText();
      String sPrefix = "";
      String sSuffix = "";
      String sLeft = "";
      int    iIndex = -1;
      int    iLead = 0;

      // With the caret at 0, sPrefix remains the empty literal it was set to, which is what the
      // identity test on it below compares against; with the caret at the end, sSuffix stays
      // empty.
      if (iPos>0)
      {
         sPrefix=sOrig.substring(0,iPos);
      }

      // Set up the remaining strings around the selected text.
      if (iPos<sOrig.length())
      {
         sSuffix=sOrig.substring(iPos);
      }

      // determine how far the caret should move
      // for NOT parameterized statements look for commas
      // for parameterized statements, we'd like the caret
      // to be set just after setting the definition
      int nOpeningRoundBrace = sText.indexOf("(");

      // Caret offset within the inserted text is taken from the unpadded text: just past the first
      // "(", else at the first comma, else just past the first "[", else -1, which later puts the
      // caret after the whole insertion. For "x,y" the offset is 1, before the comma; for "a[i]"
      // it is 2, just after the "[".
      if ( nOpeningRoundBrace == -1 )
      {
         iIndex = sText.indexOf(",");

         if ( iIndex == -1 )
         {
            iIndex = sText.indexOf("[");
            if ( iIndex != -1 )
               iIndex = iIndex+1;
         }
      }
      else
      {
         iIndex = nOpeningRoundBrace+1;
      }

      // A target inserted into an empty action starts an assignment.
      if (oControl==m_oTreeTarget && kbxStringEdits.isStringNullOrSpace(((javax.swing.text.JTextComponent)m_txtAction).getText()))
      {
         // Only a node from the target tree, inserted while the action is blank, gets " = "
         // appended, so the action starts as an assignment to that target.
         sText = sText+" = ";
      }

      // Add space on the left side of selection if needed.
      if(sPrefix.endsWith(" ")==false && sText.startsWith(" ")==false)
      {
         // iLead counts this one added space so the caret offset can be shifted past it.
         sText = " "+sText;
         iLead = 1;
      }

      // When the whole action is blank and the caret is at the start or after leading spaces, the
      // text is trimmed and iLead reset. Trace for target node a.b into an empty editor: "a.b = "
      // gains a leading space, is trimmed to "a.b =", then gets one trailing space back, giving
      // "a.b = " with no offset marker, so the caret goes to 0+6 = 6, the end.
      if((sPrefix.startsWith(" ") || sPrefix=="") && kbxStringEdits.isStringNullOrSpace(((javax.swing.text.JTextComponent)m_txtAction).getText()))
      {
         sText = sText.trim();
         iLead = 0;
      }

      // Add space on the right side of selection if needed.
      if(sSuffix.startsWith(" ")==false && sText.endsWith(" ")==false)
      {
         // No trailing space is added when the suffix already starts with one; inserting "x"
         // before " + 1" yields "x + 1", not "x  + 1".
         sText = sText +" ";
      }

      // Reassemble the original string with the selection included.
      sOrig = sPrefix+sText+sSuffix;
      ((javax.swing.text.JTextComponent)m_txtAction).setText(sOrig);
      // iLead in the caret position below allows for the one leading space, if added above. Example:
      // with prefix "a", caret 1, inserting "F(x)" gives "a F(x) " and the caret at 1+2+1 = 4,
      // just after "(". With no marker the caret lands after the trailing space.
      m_txtAction.requestFocus();

      // Set the caret position.
      if (iIndex!=-1)
      {
         ((javax.swing.text.JTextComponent)m_txtAction).setCaretPosition(sPrefix.length()+iIndex+iLead);
      }
      else
      {
         ((javax.swing.text.JTextComponent)m_txtAction).setCaretPosition(sPrefix.length()+sText.length());
      }
      m_oRas.ExitVoid("doInsert()");
   }

   /**
   * Inserts the prequalified name of the given tree node into the JTextArea.
   */
   private void doInsert(Component oControl,kbxXmlBaseTreeNode oNode)
   {
      m_oRas.Entry("doInsert()");

      // The tree passed as the control tells the tab how to build the prequalified name; because
      // it is still that tree, a target node inserted into a blank action gets the assignment
      // suffix.
      doInsert(oControl,m_oConvMapTab.getPrequalifier((kbxTree)oControl,oNode));

      m_oRas.ExitVoid("doInsert()");
   }

   /**
   * Method which populates the Other tree with grouped map operations.
   *
   *@param v Ids and descriptions of supported map operations.
   */
   private void buildOtherTree(Vector v)
   {
      m_oRas.Entry("buildOtherTree()");
      String                 text  = null;
      kbxXmlMapOtherTreeNode oNode = null;

      // Populate the root node.
      for (int i=0;i<v.size();i++)
      {
         // Each element must be a String; it becomes an operation node built with false, while
         // group and root nodes are built with true.
         text = (String)v.elementAt(i);
         oNode = new kbxXmlMapOtherTreeNode(text,false);

         // Entries whose node text is blank are skipped and never create a group.
         if (!kbxStringEdits.isStringNullOrSpace(((kbxXmlBaseTreeNode)oNode).getText()))
         {
            DefaultMutableTreeNode oGroupNode = null;
            // Groups are created as needed: the first operation of a group appends a new group
            // node at the end of the root and later ones reuse it, so groups keep the order of
            // first appearance and operations keep input order within each group. Entries from
            // groups A, B, A give root children A and B, with two operations under A.
            oGroupNode = findGroup(oNode.getGroup());
            DefaultTreeModel       oTreeModel = (DefaultTreeModel)((JTree)m_oTreeOther).getModel();

            if (oGroupNode==null)
            {
               oGroupNode = new kbxXmlMapOtherTreeNode(oNode.getGroup(),true);
               // Nodes are added through DefaultTreeModel.insertNodeInto, which fires insertion
               // events so the shown tree updates as it is built.
               oTreeModel.insertNodeInto(oGroupNode,m_oRootNodeOther,((JTree)m_oTreeOther).getModel().getChildCount(m_oRootNodeOther));
               oTreeModel.insertNodeInto(oNode,oGroupNode,oGroupNode.getChildCount());
            }
            else
            {
               oTreeModel.insertNodeInto(oNode,oGroupNode,oGroupNode.getChildCount());
            }
         }
      }

      // Make sure the root is visible.
      if (m_oRootNodeOther!=null)
      {
         ((JTree)m_oTreeOther).expandRow(0);
      }

      // Hands the built model to the conversion map tab; row 0, the root, was expanded just above
      // so the groups are visible.
      m_oConvMapTab.setOtherTreeModel(((JTree)m_oTreeOther).getModel());
      m_oRas.ExitVoid("buildOtherTree()");
   }

   /**
   * Builds UI.
   */
   private void init(TreeModel oModelSource,TreeModel oModelTarget,TreeModel oModelOther,String sActionText)
   {
      m_oRas.Entry("init()");
      // The content pane gets one main panel of five rows: action editor, Add/Delete with operator
      // buttons, the three trees side by side, the hint label, and OK/Cancel/Help. One
      // GridBagConstraints object is reused throughout, so any field not reset carries over from
      // the previous add.
      JComponent             oPane          = (JComponent)getContentPane();
      Font                   oFont          = new Font("SansSerif",Font.PLAIN,12);
      Dimension              screenSize     = getToolkit().getScreenSize();
      // Fixed starting size of 600 by 510; centring uses the screen size, so a 1024 by 768 screen
      // puts the dialog at (212,129).
      Dimension              dialogSize     = new Dimension(600,510);
      int                    iWidth         = dialogSize.width;
      int                    iHeight        = dialogSize.height;
      GridBagConstraints     oConstraints   = new GridBagConstraints();
      ImageIcon              oIcon          = null;
      Insets                 oInsets        = null;


      // Set the dialog size
      setSize(dialogSize);

      // Center the dialog
      setLocation( (screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);

      // Make sure the dialog is resizable.
      setResizable(true);

      // Set the title.
      setTitle(kbxResources.getString(TITLE_DIALOG));

      // Create buttons and add them to the button panel.
      m_oPanelButtons = new kbxPanel(new GridLayout(1,3,10,0));
      m_oPanelButtons.setBorder(BorderFactory.createEmptyBorder(5,0,0,0));

      // addControl is called only for the three bottom buttons, and this method adds no action
      // listener to them, unlike the Add, Delete and operator buttons below.
      addControl(m_btnOK=new kbxButton(kbxResources.getString(OK_TEXT)));
      m_btnOK.setToolTipText(kbxResources.getString(OK_TIP));
      m_btnOK.setMnemonic(kbxResources.getAccelerator(OK_TEXT));
      m_oPanelButtons.add(m_btnOK);

      addControl(m_btnCancel=new kbxButton(kbxResources.getString(CANCEL_TEXT)));
      m_btnCancel.setToolTipText(kbxResources.getString(CANCEL_TIP));
      m_btnCancel.setMnemonic(kbxResources.getAccelerator(CANCEL_TEXT));
      m_oPanelButtons.add(m_btnCancel);

      addControl(m_btnHelp=new kbxButton(kbxResources.getString(HELP_TEXT)));
      m_btnHelp.setToolTipText(kbxResources.getString(HELP_TIP));
      m_btnHelp.setMnemonic(kbxResources.getAccelerator(HELP_TEXT));
      m_oPanelButtons.add(m_btnHelp);

      // Text editor with unlimited wrapping.
      m_txtAction = new kbxTextArea();
      ((JTextArea)m_txtAction).setLineWrap(true);
      // The editor is filled with the constructor's action text next, and a minimum of 100 by 175
      // is set on both the area and its scroll pane.
      m_txtAction.setMinimumSize(new Dimension(100,175));
      ((javax.swing.text.JTextComponent)m_txtAction).setText(sActionText);
      m_oScrollAction=new kbxScrollPane(m_txtAction);
      m_oScrollAction.setMinimumSize(new Dimension(100,175));

      // Add text editor to it's panel.
      m_oPanelAction = new kbxPanel(new GridBagLayout());
      m_oPanelAction.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(ACTION)));
      // Inside the action panel the scroll pane fills both ways and takes all spare width and
      // height.
      oConstraints.anchor  = GridBagConstraints.WEST;
      oConstraints.fill    = GridBagConstraints.BOTH;
      oConstraints.insets  = new Insets(0,5,0,5);
      oConstraints.gridx   = 0;
      oConstraints.gridy   = 0;
      oConstraints.gridwidth  = 1;
      oConstraints.gridheight = 1;
      oConstraints.weightx = 1.0;
      oConstraints.weighty = 2.0;
      m_oPanelAction.add(m_oScrollAction,oConstraints);

      // Misc. buttons
      // Add button
      oIcon    = kbxResources.getImageIcon("KG0044");
      // Add and Delete get icons, tooltips and this dialog as action listener; their clicks are
      // handled in actionPerformed.
      m_btnAdd = new kbxButton(oIcon);
      m_btnAdd.addActionListener(this);
      m_btnAdd.setToolTipText(kbxResources.getString(ADD_TIP));

      // Delete button
      oIcon       = kbxResources.getImageIcon("KG0083");
      m_btnDelete = new kbxButton(oIcon);
      m_btnDelete.addActionListener(this);
      m_btnDelete.setToolTipText(kbxResources.getString(DELETE_TIP));

      m_oPanelActionButtons = new kbxPanel(new FlowLayout());
      m_oPanelActionButtons.add(m_btnAdd);
      m_oPanelActionButtons.add(m_btnDelete);

      // Reduce the size of the insets
      oInsets = new Insets(2,2,2,2);

      // PLUS button
      m_btnPLUS = new kbxButton(kbxResources.getString(PLUS));
      m_btnPLUS.setToolTipText(kbxResources.getString(PLUS_TIP));
      m_btnPLUS.setMargin(oInsets);
      m_btnPLUS.addActionListener(this);

      // IF button
      m_btnIF = new kbxButton(kbxResources.getString(IF));
      m_btnIF.setToolTipText(kbxResources.getString(IF_TIP));
      m_btnIF.setMargin(oInsets);
      m_btnIF.addActionListener(this);

      // IFTHEN button
      m_btnIFTHEN = new kbxButton(kbxResources.getString(IFTHEN));
      m_btnIFTHEN.setToolTipText(kbxResources.getString(IFTHEN_TIP));
      m_btnIFTHEN.setMargin(oInsets);
      m_btnIFTHEN.addActionListener(this);

      // Operator buttons sit side by side with no gaps, in a centred flow, and have 2-pixel
      // margins to keep them small.
      m_oPanelOperators = new kbxPanel(new FlowLayout(FlowLayout.CENTER,0,0));
      m_oPanelOperators.add(m_btnPLUS);
      m_oPanelOperators.add(m_btnIF);
      m_oPanelOperators.add(m_btnIFTHEN);

      // Add and Delete go left in column 0 and the operator buttons right in column 1 of a single
      // row.
      m_oPanelMiscButtons = new kbxPanel(new GridBagLayout());
      oConstraints.anchor  = GridBagConstraints.WEST;
      oConstraints.fill    = GridBagConstraints.HORIZONTAL;
      oConstraints.insets  = new Insets(0,5,0,5);
      oConstraints.gridx   = 0;
      oConstraints.gridy   = 0;
      oConstraints.gridwidth = 1;
      oConstraints.gridheight = 1;
      oConstraints.weightx = 1.0;
      oConstraints.weighty = 0.0;
      m_oPanelMiscButtons.add(m_oPanelActionButtons,oConstraints);

      oConstraints.anchor  = GridBagConstraints.EAST;
      oConstraints.gridx   = 1;
      oConstraints.gridy   = 0;
      m_oPanelMiscButtons.add(m_oPanelOperators,oConstraints);

      // Create source tree.
      m_oSelModelSource = new DefaultTreeSelectionModel();
      // Single selection in each tree means valueChanged and mouseClicked always deal with one
      // path at a time.
      m_oSelModelSource.setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
      m_oTreeSource = new kbxTree(oModelSource);
      m_oTreeSource.setMinimumSize(new Dimension(100,130));
      m_oTreeSource.setBackground(kbxColors.treeBackground());
      m_oTreeSource.setSelectionModel(m_oSelModelSource);
      m_oTreeSource.setScrollsOnExpand(false);
      // This dialog is the cell renderer, so every node is drawn through
      // getTreeCellRendererComponent.
      m_oTreeSource.setCellRenderer(this);
      m_oTreeSource.addMouseListener(this);
      m_oTreeSource.addTreeSelectionListener(this);
      m_oScrollSource = new kbxScrollPane(m_oTreeSource);
      m_oScrollSource.setMinimumSize(new Dimension(100,130));

      // Add source tree (Hierarchy) Scrollpane to the Sources panel
      m_oPanelSource = new kbxPanel(new GridLayout(1,1));
      m_oPanelSource.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(SOURCE)));
      m_oPanelSource.add(m_oScrollSource);

      // Create target tree.
      m_oSelModelTarget = new DefaultTreeSelectionModel();
      m_oSelModelTarget.setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
      m_oTreeTarget = new kbxTree(oModelTarget);
      m_oTreeTarget.setMinimumSize(new Dimension(100,130));
      m_oTreeTarget.setBackground(kbxColors.treeBackground());
      m_oTreeTarget.setSelectionModel(m_oSelModelTarget);
      m_oTreeTarget.setScrollsOnExpand(false);
      m_oTreeTarget.setCellRenderer(this);
      m_oTreeTarget.addMouseListener(this);
      m_oTreeTarget.addTreeSelectionListener(this);
      m_oScrollTarget = new kbxScrollPane(m_oTreeTarget);
      m_oScrollTarget.setMinimumSize(new Dimension(100,130));

      // Add target tree (Hierarchy) Scrollpane to the Targets panel
      m_oPanelTarget = new kbxPanel(new GridLayout(1,1));
      m_oPanelTarget.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(TARGET)));
      m_oPanelTarget.add(m_oScrollTarget);

      // Create other tree.
      m_oSelModelOther = new DefaultTreeSelectionModel();
      m_oSelModelOther.setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);

      // Get "other" tree
      if ( oModelOther == null )
      {
         // With no operator model from the tab, the tree is built here from the supported map
         // operations under a root group titled with the operators text; m_oRootNodeOther and
         // m_oTreeOther must both be set before buildOtherTree, which reads them.
         m_oRootNodeOther = new kbxXmlMapOtherTreeNode(kbxResources.getString(OPERATORS),true);
         m_oTreeOther = new kbxTree(m_oRootNodeOther);

         // Build Other tree.
         buildOtherTree(kbxMdrUtils.getSupportedMapOpsWithDesc());
      }
      else
      {
         // A model from the tab is used as it is, and m_oRootNodeOther stays null.
         m_oTreeOther = new kbxTree(oModelOther);
      }
      // These settings and listeners follow both branches, so both kinds of operator tree behave
      // the same.
      m_oTreeOther.setMinimumSize(new Dimension(100,130));
      m_oTreeOther.setBackground(kbxColors.treeBackground());
      m_oTreeOther.setSelectionModel(m_oSelModelOther);
      m_oTreeOther.setScrollsOnExpand(false);
      m_oTreeOther.setCellRenderer(this);
      m_oTreeOther.addMouseListener(this);
      m_oTreeOther.addTreeSelectionListener(this);
      m_oScrollOther = new kbxScrollPane(m_oTreeOther);
      m_oScrollOther.setMinimumSize(new Dimension(100,130));

      // Add other tree Scrollpane to the Operators panel
      m_oPanelOther = new kbxPanel(new GridLayout(1,1));
      m_oPanelOther.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(OPERATORS)));
      m_oPanelOther.add(m_oScrollOther);

      // Starts as a single space; valueChanged replaces it.
      m_oLabelHelpInfo = new kbxLabel(" ");
      m_oLabelHelpInfo.setForeground(Color.blue);

      // Add target, source and other panels to the trees panel.
      m_oPanelTrees = new kbxPanel(new GridBagLayout());

      // The three tree panels share one row, target in column 0, source in 1 and operators in 2,
      // each with weightx 1.0.
      oConstraints.anchor  = GridBagConstraints.WEST;
      oConstraints.fill    = GridBagConstraints.HORIZONTAL;
      oConstraints.insets  = new Insets(0,5,0,5);
      oConstraints.gridx   = 0;
      oConstraints.gridy   = 0;
      oConstraints.gridwidth  = 1;
      oConstraints.gridheight = 1;
      oConstraints.weightx = 1.0;
      oConstraints.weighty = 1.0;
      m_oPanelTrees.add(m_oPanelTarget,oConstraints);

      oConstraints.gridx = 1;
      oConstraints.gridy = 0;
      m_oPanelTrees.add(m_oPanelSource,oConstraints);

      oConstraints.gridx = 2;
      oConstraints.gridy = 0;
      m_oPanelTrees.add(m_oPanelOther,oConstraints);

      // Add action panel, misc buttons panel, trees panel, help label and buttons panel to the "main panel".
      m_oPanelMain = new kbxPanel(new GridBagLayout());

      // The main panel's rows all use horizontal fill and weighty 0.0; the later adds change only
      // gridy, and the insets for the last row.
      oConstraints.anchor  = GridBagConstraints.WEST;
      oConstraints.fill    = GridBagConstraints.HORIZONTAL;
      oConstraints.insets  = new Insets(0,5,3,5);
      oConstraints.gridx   = 0;
      oConstraints.gridy   = 0;
      oConstraints.gridwidth  = 1;
      oConstraints.gridheight = 1;
      oConstraints.weightx = 1.0;
      oConstraints.weighty = 0.0;
      m_oPanelMain.add(m_oPanelAction,oConstraints);

      oConstraints.gridx = 0;
      oConstraints.gridy = 1;
      m_oPanelMain.add(m_oPanelMiscButtons,oConstraints);

      oConstraints.gridx = 0;
      oConstraints.gridy = 2;
      m_oPanelMain.add(m_oPanelTrees,oConstraints);

      oConstraints.gridx = 0;
      oConstraints.gridy = 3;
      m_oPanelMain.add(m_oLabelHelpInfo,oConstraints);

      // Only the OK/Cancel/Help row gets extra space above and below, with no side insets.
      oConstraints.insets = new Insets(5,0,5,0);
      oConstraints.gridx = 0;
      oConstraints.gridy = 4;
      m_oPanelMain.add(m_oPanelButtons,oConstraints);

      // Draw the UI.
      oPane.setLayout(new BorderLayout());
      // The main panel goes in the centre of a BorderLayout content pane that has a 5-pixel empty
      // border.
      oPane.setBackground(Color.lightGray);
      oPane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
      oPane.add(m_oPanelMain,BorderLayout.CENTER);

      m_oRas.ExitVoid("init()");
   }
}
