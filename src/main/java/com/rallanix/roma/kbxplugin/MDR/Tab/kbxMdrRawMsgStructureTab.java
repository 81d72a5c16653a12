/*
 * Shows a raw message's group structure as an editable tree on the left, with the attribute
 * name/value pairs of the chosen node in a read-only table on the right. buildTree fills the tree
 * from a kbxMdrGroup and recurses through nested groups with getGroupItems. Every edit keeps the
 * group model and the tree in step by inserting into, or removing from, both at the same child
 * index. Insert, update and move act on the node last clicked with the mouse, while cut, copy,
 * paste, delete and rename act on the tree's selected node. A right click also enables or disables
 * each popup entry for that node before the menu is shown, and tree model changes are passed on
 * through a kbxDialogNotifier.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrDataDef;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrDataDefRef;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroup;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroupItem;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessageDialog;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessageGroupInlineDialog;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessageGroupItemDialog;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessageGroupRefDialog;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessageSharedGroupItemDialog;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrStructureTree;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrStructureTreeNode;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxColors;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxDialogNotifier;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxErrorMoreDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxSplitPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStateColorCellRenderer;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTable;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * The <code>kbxMdrRawMsgStructureTab</code> class represents a kbxTab object
 * that is used in the <code>kbxMdrRawMessageDialog</code> dialog to display
 * information for an object instance.
 */
public class kbxMdrRawMsgStructureTab extends kbxTab
{

   /*-------------------------------------------------------------------
    * Constants
    *-----------------------------------------------------------------*/

   public static final String CLASSID                    = kbxMdrRawMsgStructureTab.class.getName();

   /**
    * Each key is the class name plus a numeric suffix, and is looked up through
    * kbxResources.getString to get the displayed text. The suffix alone tells these keys apart, so
    * changing a suffix changes which resource text appears.
    */
   public static final String HEADER_NAME_TEXT           = CLASSID + "102";
   public static final String HEADER_VALUE_TEXT          = CLASSID + "104";
   public static final String POPUPITEM_INSERT_CHILD     = CLASSID + "201";
   public static final String POPUPITEM_INSERT_AFTER     = CLASSID + "202";
   public static final String POPUPITEM_INLINE_PRIMITIVE = CLASSID + "203";
   public static final String POPUPITEM_INLINE_GROUP     = CLASSID + "204";
   public static final String POPUPITEM_REF_PRIMITIVE    = CLASSID + "205";
   public static final String POPUPITEM_REF_GROUP        = CLASSID + "206";
   public static final String POPUPITEM_CUT              = CLASSID + "208";
   public static final String POPUPITEM_COPY             = CLASSID + "210";
   public static final String POPUPITEM_PASTE            = CLASSID + "212";
   public static final String POPUPITEM_PASTE_SPECIAL    = CLASSID + "214";
   public static final String POPUPITEM_DELETE           = CLASSID + "216";
   public static final String POPUPITEM_UPDATE           = CLASSID + "218";
   public static final String POPUPITEM_RENAME           = CLASSID + "220";
   public static final String POPUPITEM_MOVEUP           = CLASSID + "221";
   public static final String POPUPITEM_MOVEDOWN         = CLASSID + "222";

   /**
    * Message keys built the same way as the popup keys; nothing in this class reads them.
    */
   public static final String ITEM_DATA_NOT_FOUND        = CLASSID + "302";
   public static final String CANT_UPDATE_REFERENCED_ITEM= CLASSID + "304";

   /**
    * Codes handed to kbxMdrStructureTreeNode.setInsertState before an insert or update dialog
    * opens. The menu listener uses INSERT_AS_CHILD and INSERT_AFTER, updateItem uses UPDATE, and
    * no code here uses INSERT_BEFORE.
    */
   private static final int INSERT_AS_CHILD = 2;
   private static final int INSERT_BEFORE   = 3;
   private static final int INSERT_AFTER    = 4;
   private static final int UPDATE          = 5;

   /**
    * NAME and VALUE serve both as TableColumn model indexes and as the identifiers added to the
    * table model, so each two-element row maps its name to column 0 and its value to column 1.
    * DIVIDER_SIZE is the split pane divider width in pixels.
    */
   private static final int NAME        = 0;
   private static final int VALUE       = 1;
   private static final int DIVIDER_SIZE= 2;

   /*-------------------------------------------------------------------
    * Member data
    *-----------------------------------------------------------------*/

   private JMenu                       m_insertAsChildMenu       = null;
   /**
    * Submenu that inserts a sibling after the clicked node. Its partner m_insertAsChildMenu
    * inserts a child; the right-click handler enables or disables each submenu as a whole.
    */
   private JMenu                       m_insertMenu              = null;
   private JPopupMenu                  m_oPopupMenu              = null;
   private JMenuItem                   m_miUpdate                = null;
   private JMenuItem                   m_miCut                   = null;
   private JMenuItem                   m_miCopy                  = null;
   private JMenuItem                   m_miPaste                 = null;
   private JMenuItem                   m_miPasteSpecial          = null;
   private JMenuItem                   m_miDelete                = null;
   private JMenuItem                   m_miRename                = null;
   private JMenuItem                   m_miMoveUp                = null;
   private JMenuItem                   m_miMoveDown              = null;
   /**
    * Tree that holds the structure. Its model root is replaced each time buildTree runs.
    */
   private kbxMdrStructureTree         m_okbxTree                = null;
   private kbxTable                    m_oTable                  = null;
   private DefaultTableModel           m_oModel                  = null;
   private kbxTextField                m_strName                 = null;
   private kbxTextField                m_strValue                = null;
   private kbxMdrStructureTreeNode     m_oRootTreeNode           = null;
   /**
    * Set by every click that lands on a row, whichever mouse button is used. Insert, update and
    * move read it rather than the tree selection, so it can differ from the selected node.
    */
   private kbxMdrStructureTreeNode     m_oLastLeftClickedTreeNode= null;
   /**
    * Root created by buildTree for the group being edited; setGroupName renames it in place.
    */
   private kbxMdrStructureTreeNode     m_oRootTreeNodeGroup      = null;
   /**
    * Written on each right click; no method here reads it back.
    */
   private kbxMdrStructureTreeNode     m_oLastRightClickedTreeNode= null;

   /**
    * Renderer for the value column. displayTreeNodeNameValuePairs clears it and then calls
    * setColor once for each row it adds, in the same order as the rows.
    */
   private kbxStateColorCellRenderer   m_oStateColorCellRenderer = null;
   private kbxMdrRawMessageDialog      m_oDialog                 = null;
   private kbxPlugInInfo               m_oPlugInInfo             = null;
   /**
    * Editor used for in-place renaming. rename enables it before editing starts, and the selection
    * listener disables it in one case.
    */
   private kbxMdrTreeCellEditor        m_oTreeCellEditor;
   
   /**
    * Static, so every instance of this tab shares one clipboard. A copy made in one dialog can be
    * pasted in another.
    */
   private static kbxMdrGroupItemCopy m_itemCopy = new kbxMdrGroupItemCopy();

   /**
    * Trace object shared by all instances. Entry and Exit calls bracket most methods, and
    * ExitString and ExitObject return the value passed to them, so some methods return through the
    * trace call.
    */
   private static kbxRasTrace          m_oRas                    = new kbxRasTrace( CLASSID );

   /*-------------------------------------------------------------------
    * Constructor
    *-----------------------------------------------------------------*/

   public kbxMdrRawMsgStructureTab( kbxBaseTabDialog oDialog
                                  , JTabbedPane      oTabbedPane
                                  , kbxPlugInInfo    oPlugInInfo )
   {
      // The base tab is built first; everything below then adds the popup menu, the tree, the
      // table and the split pane to it.
      super( oDialog, oTabbedPane );

      m_oRas.Entry( CLASSID );

      m_oPlugInInfo = oPlugInInfo;

      // Keep a reference to the dialog

      m_oDialog = (kbxMdrRawMessageDialog) oDialog;

      // Build popup menu

      m_oPopupMenu = new JPopupMenu();

      // One listener serves all eight insert entries and tells them apart by component name. Each
      // setName value below must match a string in menuActionListener.actionPerformed, or that
      // entry will open no dialog.
      menuActionListener oListener = new menuActionListener();

      // The child submenu and the sibling submenu each list the same four kinds: inline primitive,
      // inline group, shared field and shared group.
      m_insertAsChildMenu = new JMenu( kbxResources.getString( POPUPITEM_INSERT_CHILD ) );

      JMenuItem menuItem = new JMenuItem( kbxResources.getString( POPUPITEM_INLINE_PRIMITIVE ),
                                          kbxResources.getImageIcon( "KG0215" ) );
      // The names in this submenu all contain "insertAsChild". The listener matches that substring
      // to choose child insertion.
      menuItem.setName( "kbxMdrRawMsgStructureTab.insertAsChildPrimitive" );
      menuItem.addActionListener( oListener );
      m_insertAsChildMenu.add( menuItem );

      menuItem = new JMenuItem( kbxResources.getString( POPUPITEM_INLINE_GROUP ),
                                kbxResources.getImageIcon( "KG0230" ) );
      menuItem.setName( "kbxMdrRawMsgStructureTab.insertAsChildGroup" );
      menuItem.addActionListener( oListener );
      m_insertAsChildMenu.add( menuItem );

      menuItem = new JMenuItem( kbxResources.getString( POPUPITEM_REF_PRIMITIVE ),
                                kbxResources.getImageIcon( "KG0222" ) );
      menuItem.setName( "kbxMdrRawMsgStructureTab.insertAsChildSharedField" );
      menuItem.addActionListener( oListener );
      m_insertAsChildMenu.add( menuItem );

      menuItem = new JMenuItem( kbxResources.getString( POPUPITEM_REF_GROUP),
                                kbxResources.getImageIcon( "KG0522" ) );
      menuItem.setName( "kbxMdrRawMsgStructureTab.insertAsChildSharedGroup" );
      menuItem.addActionListener( oListener );
      m_insertAsChildMenu.add( menuItem );
      
      // The submenus come first, followed by the move, update, delete and rename items, then a
      // separator, then the clipboard items.
      m_oPopupMenu.add( m_insertAsChildMenu );

      // The names in this submenu leave out "insertAsChild", so the listener treats them as
      // sibling insertion after the clicked node.
      m_insertMenu = new JMenu( kbxResources.getString( POPUPITEM_INSERT_AFTER ) );
      menuItem = new JMenuItem( kbxResources.getString( POPUPITEM_INLINE_PRIMITIVE ),
                                kbxResources.getImageIcon( "KG0215" ) );
      menuItem.setName( "kbxMdrRawMsgStructureTab.insertPrimitive" );
      menuItem.addActionListener( oListener );
      m_insertMenu.add( menuItem );

      menuItem = new JMenuItem( kbxResources.getString( POPUPITEM_INLINE_GROUP ),
                                kbxResources.getImageIcon( "KG0230" ) );
      menuItem.setName( "kbxMdrRawMsgStructureTab.insertGroup" );
      menuItem.addActionListener( oListener );
      m_insertMenu.add( menuItem );

      menuItem = new JMenuItem( kbxResources.getString( POPUPITEM_REF_PRIMITIVE ),
                                kbxResources.getImageIcon( "KG0222" ) );
      menuItem.setName( "kbxMdrRawMsgStructureTab.insertSharedField" );
      menuItem.addActionListener( oListener );
      m_insertMenu.add( menuItem );

      menuItem = new JMenuItem( kbxResources.getString( POPUPITEM_REF_GROUP ),
                                kbxResources.getImageIcon( "KG0522" ) );
      menuItem.setName( "kbxMdrRawMsgStructureTab.insertSharedGroup" );
      menuItem.addActionListener( oListener );
      m_insertMenu.add( menuItem );

      m_oPopupMenu.add( m_insertMenu );

      // The move items start enabled. resfreshUpAndDownState sets them on each right click over an
      // instance node, before the popup is shown.
      m_miMoveUp = new JMenuItem( kbxResources.getString( POPUPITEM_MOVEUP ),
                                  kbxResources.getImageIcon( "KG0478" ) );
      m_miMoveUp.addActionListener( new StructureTreeActionMoveUp( this ) );
      m_oPopupMenu.add( m_miMoveUp );

      m_miMoveDown = new JMenuItem( kbxResources.getString( POPUPITEM_MOVEDOWN ),
                                    kbxResources.getImageIcon( "KG0479" ) );
      m_miMoveDown.addActionListener( new StructureTreeActionMoveDown( this ) );
      m_oPopupMenu.add( m_miMoveDown );

      m_miUpdate = new JMenuItem( kbxResources.getString( POPUPITEM_UPDATE ),
                                  kbxResources.getImageIcon( "KG0044" ) );
      m_miUpdate.addActionListener( new StructureTreeActionUpdate( this ) );
      m_oPopupMenu.add( m_miUpdate );

      m_miDelete = new JMenuItem( kbxResources.getString( POPUPITEM_DELETE ),
                                  kbxResources.getImageIcon( "KG0083" ) );
      m_miDelete.addActionListener( new StructureTreeActionDelete( this ) );
      m_oPopupMenu.add( m_miDelete );

      m_miRename = new JMenuItem( kbxResources.getString( POPUPITEM_RENAME ),
                                  kbxResources.getImageIcon( "KG0488" ) );
      m_miRename.addActionListener( new StructureTreeActionRename( this ) );
      m_oPopupMenu.add( m_miRename );

      // Everything after the separator works on the shared clipboard.
      m_oPopupMenu.addSeparator();

      m_miCut = new JMenuItem( kbxResources.getString( POPUPITEM_CUT ),
                               kbxResources.getImageIcon( "KG0080" ) );
      m_miCut.addActionListener( new StructureTreeActionCut( this ) );
      m_oPopupMenu.add( m_miCut );

      m_miCopy = new JMenuItem( kbxResources.getString( POPUPITEM_COPY ),
                                kbxResources.getImageIcon( "KG0079" ) );
      m_miCopy.addActionListener( new StructureTreeActionCopy( this ) );
      m_oPopupMenu.add( m_miCopy );

      m_miPaste = new JMenuItem( kbxResources.getString( POPUPITEM_PASTE ),
                                 kbxResources.getImageIcon( "KG0085" ) );
      m_miPaste.addActionListener( new StructureTreeActionPaste( this ) );
      m_oPopupMenu.add( m_miPaste );

      // Paste special is wired to the child-paste action, which calls paste(true). The plain paste
      // item above calls paste(false).
      m_miPasteSpecial = new JMenuItem( kbxResources.getString( POPUPITEM_PASTE_SPECIAL ),
                                        kbxResources.getImageIcon( "KG0486" ) );
      m_miPasteSpecial.addActionListener( new StructureTreeActionPasteChild( this ) );
      m_oPopupMenu.add( m_miPasteSpecial );

      // Setup the tree which displays the various levels of the object

      DefaultTreeSelectionModel oSelectionModel = new DefaultTreeSelectionModel();
      // With single selection, getFirstSelectedNode can only return the one selected node or null.
      oSelectionModel.setSelectionMode( DefaultTreeSelectionModel.SINGLE_TREE_SELECTION );


      // One size object is shared as the minimum size of the tree, the table and both scroll
      // panes.
      Dimension oMinimumSize = new Dimension( 200, 200 );

      // Placeholder root shown until buildTree sets the model root to a node for the real group.
      m_oRootTreeNode = new kbxMdrStructureTreeNode(
                            "Raw Message",
                            kbxResources.getImageIcon( "KG0718" ).getImage() );

      // The tree receives this tab along with its root.
      m_okbxTree = new kbxMdrStructureTree( m_oRootTreeNode, this );

      m_okbxTree.setName( "kbxMdrRawMsgStructureTab.m_okbxTree" );
      m_okbxTree.setMinimumSize( oMinimumSize );
      m_okbxTree.setBackground( kbxColors.treeBackground() );
      // Rows are drawn by StructureTreeCellRenderer, which asks each node for its own component.
      m_okbxTree.setCellRenderer( new StructureTreeCellRenderer() );
      m_okbxTree.setSelectionModel( oSelectionModel );

      // While the tree has focus, Enter runs the same update action as the popup item.
      m_okbxTree.getInputMap( JComponent.WHEN_FOCUSED ).put( KeyStroke.getKeyStroke( '\n', 0 ), "TreeUpdateCommand" );
      m_okbxTree.getActionMap().put( "TreeUpdateCommand", new StructureTreeActionUpdate( this ) );

      // Pressing the Delete key runs the popup's delete action on the selected node.
      m_okbxTree.getInputMap( JComponent.WHEN_FOCUSED ).put( KeyStroke.getKeyStroke( '\u007f', 0 ), "TreeDeleteCommand" );
      m_okbxTree.getActionMap().put( "TreeDeleteCommand", new StructureTreeActionDelete( this ) );

      // Display the popup menu

      m_okbxTree.addMouseListener( new StructureTreeMouseListener( this ) );

      // Display attributes of the selected object instance

      m_okbxTree.addTreeSelectionListener( new StructureTreeSelectionListener() );

      // Register to get control when the model changes so we can notify our dialog of a change

      m_okbxTree.getModel().addTreeModelListener( new StructureTreeDialogNotifier( this ) );
      // Editing is switched on here, but rename enables the cell editor itself right before it
      // starts editing a path.
      m_okbxTree.setEditable( true );

      // add an editor which will allow the user to change
      // the name of the tree node

      m_oTreeCellEditor = new kbxMdrTreeCellEditor(m_okbxTree, new DefaultTreeCellRenderer());
      // The editor is built around a plain DefaultTreeCellRenderer, not the custom renderer set
      // above.
      m_okbxTree.setCellEditor( m_oTreeCellEditor );
      // Select and expand the first row

      m_okbxTree.setSelectionRow( 0 );
      // Row 0 is the placeholder root at this point; buildTree expands row 0 again after it swaps
      // in a new root.
      m_okbxTree.expandRow( 0 );

      // The tree scrolls in the left half of the split pane.
      kbxScrollPane oLeft = new kbxScrollPane( m_okbxTree );
      oLeft.setMinimumSize( oMinimumSize );

      // Setup the table which will display the object instance data

      m_oTable = new kbxTable( new DefaultTableModel()
      {
         // Every cell reports as not editable, so the table can only display values.
         public boolean isCellEditable(int nRow,int nColumn) {
            return false;
         }
      });

      // The table's own change notifier is turned off. Only the tree model listener registered
      // above reports changes.
      m_oTable.getDialogNotifier().setEnabled( false );
      m_oTable.setName( "kbxMdrRawMsgStructureTab.m_oTable" );
      m_oTable.setMinimumSize( oMinimumSize );
      // With automatic columns off, the two TableColumns are created and added by hand below. Each
      // is paired with a model column added right after it.
      m_oTable.setAutoCreateColumnsFromModel( false );
      m_oTable.setAutoResizeMode( kbxTable.AUTO_RESIZE_LAST_COLUMN );
      m_oTable.setColumnSelectionAllowed( false );
      m_oTable.setRowSelectionAllowed( false );
      m_oTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

      // Kept as a DefaultTableModel so that setNumRows and addRow can refill the table.
      m_oModel = (DefaultTableModel) m_oTable.getModel();

      m_oTable.getTableHeader().setReorderingAllowed( false );

      // The column reads model index NAME, and its width of -1 leaves sizing to the table.
      TableColumn oNameColumn = new TableColumn( NAME,-1 );
      oNameColumn.setHeaderValue( kbxResources.getString( HEADER_NAME_TEXT ) );
      oNameColumn.setMinWidth( 100 );
      m_oTable.addColumn( oNameColumn );

      // The model column count has to reach two before addRow can fill both the name and value
      // cells.
      m_oModel.addColumn( new Integer( NAME ) );

      TableColumn oValueColumn = new TableColumn( VALUE,-1 );
      oValueColumn.setHeaderValue( kbxResources.getString( HEADER_VALUE_TEXT ) );
      oValueColumn.sizeWidthToFit();
      oValueColumn.setMinWidth( 200 );

      m_oTable.addColumn( oValueColumn );

      m_oModel.addColumn( new Integer( VALUE ) );

      // Fits the columns to the table width, with VALUE given as the column being resized.
      m_oTable.sizeColumnsToFit( VALUE );

      // Add the state color cell renderer

      m_oStateColorCellRenderer = new kbxStateColorCellRenderer();
      // Only the value column is colored by state; names use the default renderer.
      oValueColumn.setCellRenderer( m_oStateColorCellRenderer );

      kbxScrollPane oRight = new kbxScrollPane( m_oTable );
      oRight.setMinimumSize( oMinimumSize );
      // An empty margin of 5 pixels at the sides and 3 at the bottom surrounds a lowered bevel.
      oRight.setBorder( BorderFactory.createCompoundBorder(
                                        BorderFactory.createEmptyBorder( 0, 5, 3, 5 ),
                                        BorderFactory.createLoweredBevelBorder() ) );

      // Split horizontally and add components to the split panes

      kbxSplitPane m_oSplitPane = new kbxSplitPane( JSplitPane.HORIZONTAL_SPLIT,
                                                    oLeft,
                                                    oRight );
      m_oSplitPane.setName( "kbxAppletCanvas.m_oSplitPane" );
      // The tab lays out in a BorderLayout with a 10-pixel empty border, and the split pane fills
      // its center.
      setBackground( kbxColors.frameBackground() );
      setLayout( new BorderLayout() );
      setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );

      add( "Center", m_oSplitPane );

      // Set split pane's divider location so that right side is
      // fully displayed.

      m_oSplitPane.setDividerLocation( ( m_oSplitPane.getMinimumDividerLocation() +
                                         m_oSplitPane.getMaximumDividerLocation() ) / 3 );
      // The divider was placed a third of the way through the sum of its minimum and maximum
      // locations; a minimum of 0 and a maximum of 900 give 300. Its width is DIVIDER_SIZE.
      m_oSplitPane.setDividerSize( DIVIDER_SIZE );

      m_oRas.ExitVoid( CLASSID );
   }

   /*--------------------------------------------------------------------------
    * Public functions
    *-------------------------------------------------------------------------*/


   public void buildTree(kbxMdrGroup oGroup, String strName, Image oIcon)
   {
      // Rebuilds the whole tree for oGroup under a new root labeled strName with oIcon. Each
      // top-level item becomes a child, and each group item is expanded recursively.
      m_oRas.Entry("buildTree()");
      kbxMdrStructureTreeNode oTmpNode = null;
      kbxMdrGroupItem  oItem = null;
      // Old nodes are cleared before the new root goes in, so nodes from an earlier group are not
      // left behind.
      m_okbxTree.removeRootNodes();
      m_oRas.gc();

      // Get the item definition and instance data

      m_oRootTreeNodeGroup = new kbxMdrStructureTreeNode(strName,oGroup,oIcon,true);

      // Setting the root on the model replaces the placeholder root, or a root from an earlier
      // buildTree call.
      DefaultTreeModel oModel = (DefaultTreeModel) m_okbxTree.getModel();

      oModel.setRoot( m_oRootTreeNodeGroup );

      // A null group leaves the new root with no children.
      if(oGroup != null)
      {
         kbxMdrGroupItem[] aoGroupItems = oGroup.getGroupItems();

         for( int i=0; i<aoGroupItems.length; i++ )
         {
            oItem = aoGroupItems[i];
            // Children are appended in the group's own item order. This keeps each node's peer
            // index equal to its item's index in the group, which removeItem relies on.
            oTmpNode = m_okbxTree.insertTreeNode( oItem, m_oRootTreeNodeGroup,true );
            // Only group items get subtrees; getGroupItems walks them and checks for circular
            // references.
            if(aoGroupItems[i].isGroup() == true)
            {
               getGroupItems( aoGroupItems[i],oTmpNode );
            }
         }
      }
      // Expanding row 0 shows the top-level items under the new root.
      if(m_oRootTreeNodeGroup != null)
      {
       m_okbxTree.expandRow( 0 );
      }
      m_oRas.ExitVoid("buildTree()");

   }

   /**
    * Opens the edit dialog that fits the node: an inline or referenced item, and a group or a
    * primitive. Non-updateable nodes only get a beep. If the user confirms with OK, the tree's
    * updateParentNodes is called for the node. For referenced groups, the children are also
    * rebuilt from the item the dialog returns.
    */
   private void updateItem( kbxMdrStructureTreeNode oNode,boolean bInline)
   {
      m_oRas.Entry( "updateObjectInstance()" );
      kbxMdrTabDialog oTabDialog = null;
      // The insert state is set to UPDATE before any dialog opens, so a dialog built for this node
      // can read it.
      oNode.setInsertState(UPDATE);

      if ( oNode.isUpdateable() == true )
      {
         // A fresh plug-in info with the same stanza data as this tab, passed false as its last
         // argument. The insert helpers pass true instead.
         kbxPlugInInfo oPlugInInfo = new kbxPlugInInfo( m_oPlugInInfo.getStanzaPlugIn(),
                                                        m_oPlugInInfo.getStanza(),
                                                        m_oPlugInInfo.getDirInterface(),
                                                        false );
         // The inline flag comes from the node definition's isInlineRef, both from a double click
         // and from the Update action.
         if(bInline == true)
         {
            // Inline group nodes get the inline group dialog, initialized with the node's existing
            // item.
            if(oNode.isAGroup())
            {
               oTabDialog = new kbxMdrRawMessageGroupInlineDialog(
                                   kbxAppletCanvas.getCanvas(), oPlugInInfo, oNode );
               ((kbxMdrRawMessageGroupInlineDialog)oTabDialog).initialize( m_oDialog.getPlugIn()
                                                                          , oNode.getGroupItem());
            }
            else
            {
               // Inline primitives get the item dialog with an empty button list string, both in
               // the constructor and in initialize.
               oTabDialog = new kbxMdrRawMessageGroupItemDialog(
                                   kbxAppletCanvas.getCanvas(), oPlugInInfo, "", oNode );

               ((kbxMdrRawMessageGroupItemDialog)oTabDialog).initialize( m_oDialog.getPlugIn()
                                                                       , oNode.getGroupItem(), "" );
            }
            // On the inline path the icon is refreshed after show no matter what result the dialog
            // returned.
            oTabDialog.show();
            // updateIcon lets the node's icon follow any change the dialog made.
            oNode.updateIcon();
         }
         else
         {
            // Nodes that are not inline go to reference dialogs: the group reference dialog for
            // groups, or the shared item dialog for primitives.
            if(oNode.isAGroup())
            {
               oTabDialog = new kbxMdrRawMessageGroupRefDialog(
                                   kbxAppletCanvas.getCanvas()
                                  , oPlugInInfo, oNode );

               ((kbxMdrRawMessageGroupRefDialog)oTabDialog).initialize( m_oDialog.getPlugIn(),
                                                                        oNode.getGroupItem());
              // The result is checked here, before the dialog is disposed further down, because
              // children may need rebuilding.
              oTabDialog.show();

              // On OK the subtree is rebuilt, since the chosen group can have a different set of
              // children.
              if (oTabDialog.getResult() == kbxBaseDialog.OK)
              {
                 kbxMdrStructureTreeNode oTmpNode = null;
                 // Children are removed from the last index down to 0, so removing one never
                 // shifts a child that is still to be visited. With three children the order is 2,
                 // then 1, then 0.
                 for( int i=oNode.getChildCount()-1; i>=0; i-- )
                 {
                     oTmpNode = (kbxMdrStructureTreeNode)oNode.getChildAt( i );
                     m_okbxTree.removeNode( oTmpNode );
                 }
                 // The item the dialog returns supplies the new children; a non-group result
                 // leaves the node with no children.
                 kbxMdrGroupItem oNewItem = ((kbxMdrRawMessageGroupRefDialog)oTabDialog).getGroupItem();
                 if(oNewItem.isGroup())
                 {
                    getGroupItems(oNewItem,oNode);
                 }
              }

            }
            else
            {
               // Shared (referenced) primitives use the shared group item dialog with the node's
               // current item.
               oTabDialog = new kbxMdrRawMessageSharedGroupItemDialog(kbxAppletCanvas.getCanvas()
                                                                    , oPlugInInfo, oNode);

               ((kbxMdrRawMessageSharedGroupItemDialog)oTabDialog).initialize( m_oDialog.getPlugIn()
                                                                             , oNode.getGroupItem() );
               oTabDialog.show();
            }
         }

         // Each branch above left a dialog in oTabDialog, so this dispose runs for every
         // updateable node.
         oTabDialog.dispose();

         // Parent nodes are told of the change only when the dialog ended with OK.
         if (oTabDialog.getResult() == kbxBaseDialog.OK )
         {
            m_okbxTree.updateParentNodes( oNode );
         }
      }
      else
      {
         // Updating a node whose isUpdateable returns false only sounds a beep; no dialog opens.
         kbxUtility.beep( true );
      }

      m_oRas.ExitVoid( "updateObjectInstance()" );

   }

   // display the name/value pairs for 
   // a tree node

   public void displayTreeNodeNameValuePairs( kbxMdrStructureTreeNode oNode )
                       throws kbxRomException
      {
         // Refills the table for oNode. All old rows and state colors are dropped first, so a null
         // or non-instance node leaves the table empty.
         m_oRas.Entry( "displayTreeNodeNameValuePairs()" );
         // Setting the row count to zero removes every row but keeps the two columns.
         m_oModel.setNumRows( 0 );
         
         // Clearing the colors together with the rows keeps each color lined up with the row it
         // belongs to.
         m_oStateColorCellRenderer.clearStateColors();

         // Display the name/value pairs for the current node

         if ( oNode != null  && oNode.isInstanceNode() ) 
         { 
            // The group item's own pairs come first. A definition with two pairs after three item
            // pairs gives five rows.
            kbxNameValuePair[] np = oNode.getGroupItem().getDisplayNameValues();
            
            for ( int i=0; i<np.length; i++ )
            {
               Vector vec = new Vector(2);
               vec.addElement ( np[i].getName() );
               vec.addElement ( np[i].getValue() );
               // The color is recorded just before its row is added, so the renderer receives
               // colors in row order.
               m_oStateColorCellRenderer.setColor( np[i].getState() );            
               m_oModel.addRow( vec);
            }

            // display the data definition attribute 
            // fields

            kbxMdrDataDefRef oRef = oNode.getDefinition();
            // Definition pairs are added only when both the reference and its data definition
            // exist. Without them the table shows only the item's pairs.
            if(oRef != null)
            {
               // The reference may resolve to no definition, in which case its pairs are skipped.
               kbxMdrDataDef oDef = oRef.getMdrDataDef();
               if(oDef != null)
               {
                  // np is reused for the definition's pairs; they follow the item's pairs in the
                  // same two-column form.
                  np = oDef.getDisplayNameValues();
                  for( int i=0; i<np.length; i++ )
                  {
                     Vector vec = new Vector(2);
                     vec.addElement ( np[i].getName() );
                     vec.addElement ( np[i].getValue() );
                     m_oStateColorCellRenderer.setColor( np[i].getState() );            
                     m_oModel.addRow( vec);
                  }

               }
            }
        }
        // Repainting shows the new rows at once.
        m_oTable.repaint();
        m_oRas.ExitVoid( "displayTreeNodeNameValuePairs()" );
   }  

   /**
    * Returns strTmpName, or the first strTmpName_N (N from 1 up to 9999) that no item in the
    * target group uses. With siblings "Field" and "Field_1", asking for "Field" returns "Field_2".
    * A null node, or a target with no group, returns the name unchanged. If every suffix is taken,
    * the last one tried, "Field_9999", is returned.
    */
   public String getUniqueName(boolean bInsertAsChild,kbxMdrStructureTreeNode oNode,String strTmpName)
   {
      m_oRas.Entry( "getUniqueName()" );
      // We want to make sure the new name does not cause a naming conflict so now
      // get the name and make sure it is unique
      String strNewName =strTmpName;
   
      boolean bFoundNameConflict = false;

      // The group to check depends on the insert mode, so a child and a sibling are compared
      // against different sets of names.
      if(oNode != null)
      {
         kbxMdrGroup oGroup = null;
         // For a child, the names checked are those of the node's own group, from its group item.
         if(bInsertAsChild == true)
         {
            oGroup = oNode.getGroupItem().getGroup();
         }
         else
         {
            // For a sibling, the parent's group is checked. A node without a parent leaves oGroup
            // null, so the name is kept as given.
            kbxMdrStructureTreeNode oParentNode =
                       m_okbxTree.getNodeParent(oNode);
            if(oParentNode != null)
            {
               oGroup = oParentNode.getGroup();
            }
         }
         if(oGroup != null)
         {
            // get all the children for this parent group
            kbxMdrGroupItem[] aGroupItems = oGroup.getGroupItems();

            // The first pass only finds out whether the plain name is already in use.
            for(int i=0;i<aGroupItems.length;i++)
            {
               if(strTmpName.equals(aGroupItems[i].getItemName()) == true)
               {
                  bFoundNameConflict = true;
                  break;
               }
            }
            // Suffixes are tried only after a conflict. A name no sibling uses is returned exactly
            // as given.
            if(bFoundNameConflict == true)
            {
               for(int i=1;i<10000;i++)
               {
                  boolean bFoundConflict = false;
                  // Each candidate is the base name plus an underscore and the counter; it is
                  // never built on an earlier candidate.
                  strNewName  = strTmpName + "_" + Integer.toString(i);
                  for(int j=0;j<aGroupItems.length;j++)
                  {
                     if(strNewName.equals(aGroupItems[j].getItemName()) == true)
                     {
                        bFoundConflict = true;
                        break;
                     }
                  }
                  if(bFoundConflict == false)
                  {
                     break;
                  }
               }
            }
         }
      }
      // ExitString returns the name it is given, so the trace call also returns the result.
      return m_oRas.ExitString( "getUniqueName()",strNewName );
   }

   /**
    * Renames the root group node and raises nodeChanged on the tree model. The model listener
    * therefore reports this rename to the dialog as a change.
    */
   public void setGroupName(String strNewGroupName)
   {
           m_oRas.Entry( "setGroupName" );
           // Only the root node made by buildTree is renamed, so buildTree must have run first or
           // this field is still null.
           m_oRootTreeNodeGroup.setName(strNewGroupName);
           
           DefaultTreeModel oModel = (DefaultTreeModel) m_okbxTree.getModel();
           // nodeChanged makes the tree re-render the root's label and sends the change event to
           // model listeners.
           oModel.nodeChanged(m_oRootTreeNodeGroup);
           // Reset the tree display
           m_okbxTree.repaint();
           
           m_oRas.ExitVoid( "setGroupName" );
   }

   /*--------------------------------------------------------------------------
    * Private functions
    *-------------------------------------------------------------------------*/

   private void getGroupItems(kbxMdrGroupItem oItem,kbxMdrStructureTreeNode oNode )
   {

      // Adds a tree node under oNode for each item of oItem's group and recurses into nested
      // groups. A group that would repeat one above it gets its node, but no children.
      m_oRas.Entry( "getGroupItems()" );

      kbxMdrGroupItem oNewItem = null;
      kbxMdrStructureTreeNode oTmpNode = null;
      // A null group, such as one from a primitive item, adds nothing.
      kbxMdrGroup oGroup = oItem.getGroup();

      // Get all children for the current group item definition

      if(oGroup != null)
      {
         kbxMdrGroupItem[] aoGroupItems = oGroup.getGroupItems();

         // Items are inserted in group order, so tree peer indexes match group indexes.
         for( int i=0; i<aoGroupItems.length; i++ )
         {
            oNewItem = aoGroupItems[i];
            // The child node is inserted before the circular check, so even a repeating group
            // appears once in the tree.
            oTmpNode = m_okbxTree.insertTreeNode( oNewItem,oNode,true );

            // For groups build the tree with children
            if(oNewItem.isGroup() == true)
            {
              // The check is made against the parent node. If it reports a cycle, the child's
              // subtree is not built and the recursion stops there.
              if(oNode.isCircularRef(oNewItem) == true)
              {
               m_oRas.PrintString("Circular Reference detected; Recursion terminated");
              }
              else
              {
               getGroupItems(oNewItem,oTmpNode);
              }
            }
         }
      }
      m_oRas.ExitVoid( "getGroupItems" );
   }

   /**
    * Enables Move Up only when the node has a sibling before it, and Move Down only when it has
    * one after it. With three siblings, the first gets Down only, the middle gets both, and the
    * last gets Up only. Root nodes and nodes owned by a reference get neither.
    */
   private void resfreshUpAndDownState(kbxMdrStructureTreeNode oTreeNode)
   {
      // The root has no parent, so it cannot move.
      DefaultMutableTreeNode oParent = (DefaultMutableTreeNode)oTreeNode.getParent();

      // Moving needs a parent to move within.
      if(oParent == null)
      {
         m_miMoveUp.setEnabled(false);
         m_miMoveDown.setEnabled(false);
      }
      else
      {
         // Nodes owned by a reference can't be moved
         if(oTreeNode.isOwnedByRef() == true)
         {
            m_miMoveUp.setEnabled(false);
            m_miMoveDown.setEnabled(false);
         }
         else
         {
            DefaultMutableTreeNode oTmpNode = null;

            // Determine first or last of siblings(or if parent has children)
            // To Move Up

            oTmpNode = (DefaultMutableTreeNode)oParent.getChildBefore( oTreeNode );

            // No sibling before means the node is already first.
            if(oTmpNode == null)
            {
               m_miMoveUp.setEnabled(false);
            }
            else
            {
               m_miMoveUp.setEnabled(true);
            }

            // Determine first or last of siblings(or if parent has children)
            // To Move Down
            oTmpNode = (DefaultMutableTreeNode)oParent.getChildAfter( oTreeNode );

            // No sibling after means the node is already last.
            if(oTmpNode == null)
            {
               m_miMoveDown.setEnabled(false);
            }
            else
            {
               m_miMoveDown.setEnabled(true);
            }
         }
      }

   }

   /**
    * Opens the group reference dialog for a new item near oNode. It returns the chosen item when
    * the user presses OK, and null otherwise, in which case the menu listener adds nothing.
    */
   private kbxMdrGroupItem doGroupRef(kbxMdrStructureTreeNode oNode)
  {
     kbxMdrGroupItem oNewItem = null;
     m_oRas.Entry( "doGroupRef" );

     // The insert helpers all pass true as the final plug-in info argument, while updateItem
     // passes false.
     kbxPlugInInfo oPlugInInfo = new kbxPlugInInfo( m_oPlugInInfo.getStanzaPlugIn(),
                                                      m_oPlugInInfo.getStanza(),
                                                      m_oPlugInInfo.getDirInterface(),
                                                      true );
     kbxMdrRawMessageGroupRefDialog oTabDialog  = new kbxMdrRawMessageGroupRefDialog(
                                                                        kbxAppletCanvas.getCanvas()
                                                                   , oPlugInInfo, oNode );
     // Passing a null item starts the dialog without an existing item to edit.
     oTabDialog.initialize( m_oDialog.getPlugIn(),null );


     oTabDialog.show();
     // The result is read before dispose, and only an OK result produces an item.
     if (oTabDialog.getResult() == kbxBaseDialog.OK )
     {
        oNewItem = oTabDialog.getGroupItem();
     }
     // The dialog is disposed whether or not an item came back.
     oTabDialog.dispose();
     m_oRas.ExitObject( "doGroupRef",oNewItem );
     return( oNewItem);
  }
   /**
    * Same flow as doGroupRef, but for an inline group: shows the inline group dialog and returns
    * its item on OK, or null on any other result.
    */
   private kbxMdrGroupItem doGroupInline(kbxMdrStructureTreeNode oNode)
  {
     kbxMdrGroupItem oNewItem = null;
     m_oRas.Entry( "doGroupInline" );

     kbxPlugInInfo oPlugInInfo = new kbxPlugInInfo( m_oPlugInInfo.getStanzaPlugIn(),
                                                      m_oPlugInInfo.getStanza(),
                                                      m_oPlugInInfo.getDirInterface(),
                                                      true );
     kbxMdrRawMessageGroupInlineDialog oTabDialog  = new kbxMdrRawMessageGroupInlineDialog(
                                                                        kbxAppletCanvas.getCanvas()
                                                                   , oPlugInInfo, oNode );
     // A null item means a new group is being defined, not an existing one edited.
     oTabDialog.initialize( m_oDialog.getPlugIn(),null );

     oTabDialog.show();
     if (oTabDialog.getResult() == kbxBaseDialog.OK )
     {
        oNewItem = oTabDialog.getGroupItem();
     }
     oTabDialog.dispose();
     m_oRas.ExitObject( "doGroupInline",oNewItem );
     return( oNewItem);
  }

  /**
   * Shows the item dialog for a new inline primitive and returns the item on OK, or null
   * otherwise.
   */
  private kbxMdrGroupItem doGroupItem(kbxMdrStructureTreeNode oNode)
  {
     m_oRas.Entry( "doGroupItem()" );

     kbxPlugInInfo oPlugInInfo = new kbxPlugInInfo( m_oPlugInInfo.getStanzaPlugIn(),
                                                      m_oPlugInInfo.getStanza(),
                                                      m_oPlugInInfo.getDirInterface(),
                                                      true );

     kbxMdrGroupItem oNewItem = null;
     // The button list string comes from a resource key and is given both to the dialog's
     // constructor and to initialize.
     String strButtonList = kbxResources.getString("kbxMdrSharedFieldGeneralTab300");
     kbxMdrRawMessageGroupItemDialog oDialog = new kbxMdrRawMessageGroupItemDialog(
                                                                 kbxAppletCanvas.getCanvas()
                                                                   , oPlugInInfo, strButtonList, oNode );
     // A null item with the button list sets the dialog up to create, not edit.
     oDialog.initialize( m_oDialog.getPlugIn(),null,strButtonList );

     oDialog.show();

     // getItem is read only after OK; a cancelled dialog leaves oNewItem null.
     if (oDialog.getResult() == kbxBaseDialog.OK )
     {
        oNewItem = oDialog.getItem();
     }
     oDialog.dispose();

     m_oRas.ExitObject( "doGroupItem()",oNewItem );
     return( oNewItem );

  }

  /**
   * Shows the shared field dialog for a new referenced primitive and returns the chosen item on
   * OK, or null otherwise.
   */
  private kbxMdrGroupItem doSharedFieldGroupItem(kbxMdrStructureTreeNode oNode)
  {
     m_oRas.Entry( "doSharedFieldGroupItem()" );
     
     kbxPlugInInfo oPlugInInfo = new kbxPlugInInfo( m_oPlugInInfo.getStanzaPlugIn(),
                                                    m_oPlugInInfo.getStanza(),
                                                    m_oPlugInInfo.getDirInterface(),
                                                    true );

     kbxMdrGroupItem oNewItem = null;
     kbxMdrRawMessageSharedGroupItemDialog oDialog = new kbxMdrRawMessageSharedGroupItemDialog(kbxAppletCanvas.getCanvas()
                                                                                     , oPlugInInfo, oNode );
     
     // A null item lets the dialog start with no field chosen.
     oDialog.initialize( m_oDialog.getPlugIn(), null );
     
     oDialog.show();
     
     if ( oDialog.getResult() == kbxBaseDialog.OK )
     {
        oNewItem = oDialog.getItem();
     }
     oDialog.dispose();
     
     m_oRas.ExitObject( "doSharedFieldGroupItem()", oNewItem );
     return(oNewItem);
  }

   /**
    * Removes an instance node's item from its parent's group at the node's peer index, and from
    * the tree when bRemoveNode is true. The peer index must equal the item's index in the group,
    * which holds because buildTree and pasteItem insert both at the same index.
    */
   private void removeItem(kbxMdrStructureTreeNode oSelectedNode,kbxMdrStructureTreeNode oParentNode,boolean bRemoveNode)
      throws kbxRomException
   {
      m_oRas.Entry( "removeItem()" );

         // Nodes that are not instance nodes are left untouched, and the call does nothing.
         if ( oSelectedNode.isInstanceNode() )
         {
            // The model item is removed before the tree node. The peer index still comes from the
            // node's current position, so removing the node first would change that index.
            oParentNode.getGroup().removeGroupItemAtIndex( oSelectedNode.getTreePeerIndex() );
            // With bRemoveNode false only the group model changes; every caller here passes true.
            if ( bRemoveNode == true )
            {
               m_okbxTree.removeNode( oSelectedNode );  
            }
            m_okbxTree.repaint();
         }


      m_oRas.ExitVoid( "removeItem()" );
   }
  /**
   * Places the selected instance node's group item in the shared clipboard and refreshes the Paste
   * item. It returns the selected node, even when that node was not copied, so cut can go on to
   * remove it.
   */
  private kbxMdrStructureTreeNode copyToClipboard()
  {
      m_oRas.Entry("copyToClipboard()");
      // find the first node selected
      kbxMdrStructureTreeNode oSelectedNode = null;

      if ( m_okbxTree != null )
      {
         oSelectedNode = m_okbxTree.getFirstSelectedNode();
         // Only instance nodes are copied; any other selection leaves the clipboard as it was.
         if ( oSelectedNode != null && oSelectedNode.isInstanceNode() ) // copies an object instance
         {
            // The clipboard holds the item itself; the node is not stored.
            m_itemCopy.set(oSelectedNode.getGroupItem());
            // Paste follows the clipboard's state right away. Paste special is refreshed later, on
            // the next right click.
            m_miPaste.setEnabled(m_itemCopy.isItemAvailable());
         }
      }
      // The node is returned through ExitObject and cast back, since that call returns its
      // argument.
      return (kbxMdrStructureTreeNode)m_oRas.ExitObject( "copyToClipboard()", oSelectedNode );
  }
   /**
    * A copy followed by removal of the selected node from the group and the tree. Any failure
    * while removing shows an error dialog; the clipboard keeps the item.
    */
   private void cut(  )
   {
      m_oRas.Entry( "cut()" );

      // Copying comes first, so the item is already in the clipboard before its node leaves the
      // tree.
      kbxMdrStructureTreeNode oSelectedNode = this.copyToClipboard();

         // With no selection there is nothing to copy or remove.
         if ( oSelectedNode != null )
         {
            try
            {
               kbxMdrStructureTreeNode oParentNode =
                              m_okbxTree.getNodeParent(oSelectedNode);
              // removeItem does nothing for a node that is not an instance node, so cutting such a
              // node leaves the tree as it was.
              this.removeItem(oSelectedNode,oParentNode,true);
            }
            catch ( Throwable e )
            {
               // Any Throwable is caught, not just kbxRomException, and its message is shown in
               // the error dialog.
               kbxErrorMoreDialog.run( "Cut Failed",
                                     "Unable to delete item",
                                     e.getMessage(),
                                     1 );
            }
         }
      m_oRas.ExitVoid( "cut()" );
   }

   /**
    * Copies the selection to the shared clipboard without changing the tree.
    */
   private void copy( )
   {
      m_oRas.Entry( "copy()" );

      this.copyToClipboard();
      m_oRas.ExitVoid( "copy()" );
   }
   
   /**
    * Inserts the clipboard item at the selected node. As a child it goes at the end of the node's
    * children; as a sibling it goes right after the node, so a node at peer index 2 gets the
    * pasted item at index 3. The table is then refilled for the selected node.
    */
   private void paste( boolean bInsertAsChild )
   {
      m_oRas.Entry( "paste" );
      
      // Copies the clipboard contents to the current object
     
      kbxMdrStructureTreeNode oSelectedNode = m_okbxTree.getFirstSelectedNode();

      // Nothing is pasted without a selection or without an available clipboard item.
      if ( oSelectedNode != null )
      {
         if ( m_itemCopy.isItemAvailable() == true )
           {
            if ( oSelectedNode != null )
            {
               int nIndex = 0;
               // bInsertAsChild is true for Paste Special and false for the plain Paste.
               if ( bInsertAsChild )
               {
                  // Child count as the index appends after the last child; a node with four
                  // children gets the item at index 4.
                  nIndex = oSelectedNode.getChildCount();
               }
               else
               {
                  // One past the node's own peer index places the item right after it among its
                  // siblings.
                  nIndex = oSelectedNode.getTreePeerIndex() + 1;
               }
               // pasteItem may still switch to sibling insertion when the selected node has no
               // group.
               this.pasteItem( bInsertAsChild, m_itemCopy.get(), oSelectedNode, nIndex );
            }
            try
            {
               // pasteItem shows the new node's pairs, but this call then replaces them with the
               // selected node's pairs.
               this.displayTreeNodeNameValuePairs( m_okbxTree.getFirstSelectedNode() );   
            }
            catch( kbxRomException e )
            {
               kbxErrorMoreDialog.run( "Paste Failed",
                                     "Paste was not sucessful",
                                     e.getMessage(),
                                     1 );
            }
         }
      }   
      m_oRas.ExitVoid( "paste" );
   }
   
   /**
    * Removes the selected node and its item from the group model and the tree. It is reached from
    * the popup and from the Delete key; errors show a dialog.
    */
   private void delete( )
   {
      m_oRas.Entry( "delete()" );

      kbxMdrStructureTreeNode oSelectedNode = m_okbxTree.getFirstSelectedNode();

      if ( oSelectedNode != null )
      {
         try
         {
            // The parent comes from the tree, because removeItem removes the item from the
            // parent's group.
            kbxMdrStructureTreeNode oParentNode = m_okbxTree.getNodeParent(oSelectedNode);
            this.removeItem(oSelectedNode,oParentNode,true);
         }
         catch ( Throwable e )
         {
            kbxErrorMoreDialog.run( "Delete Failed",
                                  "Unable to delete item",
                                  e.getMessage(),
                                  1 );
         }
      }
      m_oRas.ExitVoid( "delete()" );
   }
   /**
    * Starts in-place editing of the selected node's label. With no selection, the
    * NullPointerException from reading the path is caught and reported as a rename failure.
    */
   private void rename( )
   {
      m_oRas.Entry( "rename()" );

      try {
        kbxMdrStructureTreeNode oSelectedNode = m_okbxTree.getFirstSelectedNode();
        // The editor is enabled first, since the selection listener can leave it disabled.
        m_oTreeCellEditor.setEnabled( true );
        // Editing starts at the full path of the selected node, so the tree can find the row to
        // edit.
        m_okbxTree.startEditingAtPath( new TreePath( oSelectedNode.getPath() ));
      }
      catch ( NullPointerException e )
      {
         // The same text serves as the short message and as the start of the detail text, which
         // then has the stack trace added.
         String strMessage = "You must select a node before selecting rename";
         kbxErrorMoreDialog.run( "Rename Failed",
                                  strMessage,
                                  strMessage + "\nStack Trace," + 
                                  kbxRomException.getStackTrace( e ),
                                  1 );
                                  
      }
     m_oRas.ExitVoid( "rename()" );
   }
   /**
    * Inserts oInsertItem as a child of oSelectedNode or as its sibling at nIndex, renaming it
    * first when its name would clash. The item goes into the group model and the tree at the same
    * index, nested groups are built out, and the table then shows the new node. Paste, move and
    * the insert menu all end here.
    */
   private void pasteItem(boolean bInsertAsChild,kbxMdrGroupItem oInsertItem
                          ,kbxMdrStructureTreeNode oSelectedNode,int nIndex)
   {
      m_oRas.Entry( "pasteItem" );
      // The item is inserted as given, not copied, and a rename below changes the item that was
      // passed in.
      kbxMdrGroupItem oNewItem = oInsertItem;

      // Only a node with a group can take the item as a child;
      // otherwise it is inserted next to the selected node
      if(bInsertAsChild == true && oSelectedNode.getGroup() == null)
      {
         // A node without a group cannot hold children, so child insertion turns into sibling
         // insertion; nIndex is kept as the caller gave it.
         bInsertAsChild = false;
      }

      // A null item, from a cancelled dialog or an empty clipboard, changes nothing.
      if(oNewItem != null)
      {
         kbxMdrStructureTreeNode oNewNode = null;
         kbxMdrStructureTreeNode oParent = null;
         // The two branches differ only in the parent used: the selected node itself, or its
         // parent in the tree.
         if( bInsertAsChild == true )
         {
            String strTmpName = oNewItem.getItemName();
            // The unique name is checked against the same group the item will join. A "Field"
            // pasted among "Field" and "Field_1" becomes "Field_2".
            String strTmpName1 = this.getUniqueName(bInsertAsChild,oSelectedNode,strTmpName);
            if(strTmpName1.equals(strTmpName) == false)
            {
               oNewItem.setName(strTmpName1);
            }

            oParent = oSelectedNode;
            // Model and tree both get the item at nIndex, which keeps peer indexes equal to group
            // indexes for later removal.
            oParent.getGroup().addGroupItemAtIndex( nIndex,oNewItem);
            // The model is updated before the tree, so the tree node is inserted only after the
            // group holds the item.
            oNewNode = m_okbxTree.insertTreeNodeByIndex( oNewItem, oParent, nIndex,true );
         }
         else
         {
            String strTmpName = oNewItem.getItemName();
            String strTmpName1 = this.getUniqueName(bInsertAsChild,oSelectedNode,strTmpName);
            if(strTmpName1.equals(strTmpName) == false)
            {
               oNewItem.setName(strTmpName1);
            }

            // For a sibling insert the tree parent supplies the group; a selected root has no such
            // parent.
            oParent = m_okbxTree.getNodeParent( oSelectedNode );
            oParent.getGroup().addGroupItemAtIndex( nIndex,oNewItem );
            oNewNode = m_okbxTree.insertTreeNodeByIndex( oNewItem, oParent, nIndex,true );
         }

         // Inserting a group adds its node empty, so its children are built here from the item's
         // own group.
         if ( oNewItem.isGroup() == true )
         {
            this.getGroupItems( oNewItem, oNewNode );
         }
         try
         {
            // Refilling the table for the new node shows the inserted item's attributes.
            this.displayTreeNodeNameValuePairs( oNewNode );
         }
         catch( kbxRomException e )
         {
            m_oRas.PrintExceptionString("Exception during displayTreeNodeNameValuePairs" + e.toString() );
         }
         
         // Reset the tree display

         m_okbxTree.repaint(); 
      }
      m_oRas.ExitVoid( "pasteItem" );
   }   

   /**
    * Moves the last-clicked node by nDelta places among its siblings: it removes the node, then
    * pastes its item back as a child of the same parent. The index is computed before removal, so
    * a node at 2 moving up goes to 1, and moving down goes to 3. After the removal, 3 is the slot
    * right after the sibling that was at 3 and has shifted to 2.
    */
   private void moveItem( int nDelta )
   {
      // The last click decides which node moves, not the tree selection; the right click that
      // opened the menu sets it.
      kbxMdrStructureTreeNode oNode = m_oLastLeftClickedTreeNode;

      try
      {
         kbxMdrGroupItem oGroupItem = oNode.getGroupItem();
         kbxMdrStructureTreeNode oParent = (kbxMdrStructureTreeNode)oNode.getParent();
         // The target index is read before removeItem changes the parent's children.
         int nNewIndex = m_oLastLeftClickedTreeNode.getTreePeerIndex() + nDelta;

         // Remove the node being moved
         this.removeItem( oNode, oParent, true );
         
         // Now do a paste when insert child is true

         this.pasteItem( true, oGroupItem, oParent, nNewIndex );
      }
      catch( kbxRomException e )
      {
         // Only kbxRomException is caught here, and a failed move is reported in its own dialog.
         kbxErrorMoreDialog.run( "Move Failed",
                               "Move was not sucessful",
                               e.getMessage(),
                               1 );
      }
   }

   

   
   /*-------------------------------------------------------------------
    * Private classes
    *-----------------------------------------------------------------*/

   // Implement the action to move a selected node 
   // up one level

   private static class StructureTreeActionMoveUp extends AbstractAction
   {
      /**
       * The action classes are static and hold their tab in an owner field; the inner classes that
       * are not static reach the tab's fields directly.
       */
      private final kbxMdrRawMsgStructureTab owner;

      private StructureTreeActionMoveUp( kbxMdrRawMsgStructureTab owner )
      {
         this.owner = owner;
      }

      public void actionPerformed( ActionEvent e )
      {
         // A delta of -1 moves the node one place toward the front of its siblings.
         owner.moveItem( -1 );
      }
   }

   // Implement the action to move a selected node 
   // down one level
   
   private static class StructureTreeActionMoveDown extends AbstractAction 
   {
      private final kbxMdrRawMsgStructureTab owner;

      private StructureTreeActionMoveDown( kbxMdrRawMsgStructureTab owner )
      {
         this.owner = owner;
      }

      public void actionPerformed( ActionEvent e )
      {
         // A delta of +1 moves the node one place toward the end of its siblings.
         owner.moveItem( 1 );
      }
   }
   
   // Implement custom cell rendering for the tree

   private class StructureTreeCellRenderer implements TreeCellRenderer
   {
      /**
       * Each tree node supplies its own component for the expanded, selected and focus state, so
       * any change to how a node looks belongs in the node class.
       */
      public Component getTreeCellRendererComponent( JTree tree,
                                                     Object value,
                                                     boolean selected,
                                                     boolean expanded,
                                                     boolean leaf,
                                                     int row,
                                                     boolean hasFocus )
      {
         m_oRas.Entry( "getTreeCellRendererComponent()" );
         Component oComp = null;

         // Values that are not structure tree nodes get an empty label

         if ( value instanceof kbxMdrStructureTreeNode )
         {
            kbxMdrStructureTreeNode oTreeNode = (kbxMdrStructureTreeNode)value;

            // Neither the row number nor the leaf flag is passed on to the node.
            oComp = oTreeNode.getComponent( expanded, selected, hasFocus );
         }
         else
         {
            oComp = new kbxLabel( "" );
         }
         m_oRas.ExitObject( "getTreeCellRendererComponent", oComp );
         return oComp;

      }
   }
   // Implement a custom mouse listener

   private static class StructureTreeMouseListener extends MouseAdapter
   {
      /**
       * Handles every click on the tree: records the clicked node, shows pairs on a single left
       * click, updates on a double click, and sets up and shows the popup on a right click.
       */
      private final kbxMdrRawMsgStructureTab owner;

      private StructureTreeMouseListener( kbxMdrRawMsgStructureTab owner )
      {
         this.owner = owner;
      }

      /**
       * Acts on mouseClicked, so a press and a release at the same spot count as one click.
       */
      public void mouseClicked( MouseEvent e )
      {
         m_oRas.Entry( "mouseClicked()" );
          // A click that misses every row leaves the previous node stored. Any following action
          // then applies to that earlier node.
          TreePath oPath = owner.m_okbxTree.getPathForLocation( e.getX(),
                                                                e.getY() );

          if ( oPath != null )
          {
            owner.m_oLastLeftClickedTreeNode = (kbxMdrStructureTreeNode)oPath.getLastPathComponent();
          }
          // Before the first click on a row nothing is stored, and the click is ignored.
          if ( owner.m_oLastLeftClickedTreeNode != null )
          {
             kbxMdrDataDefRef oDefRef = owner.m_oLastLeftClickedTreeNode.getDefinition();
             // The left button handles display and update; the right button handles the popup.
             if ( SwingUtilities.isLeftMouseButton( e ) )
             {
                 // Holding Ctrl counts as a double click, so a Ctrl single click opens the update
                 // dialog just as a real double click does.
                 int nClickCount = e.isControlDown() ? 2 : e.getClickCount();
                 if ( nClickCount == 1 )
                 {
                    if ( owner.m_oLastLeftClickedTreeNode.isInstanceNode() )
                    {
                       try
                       {
                          owner.displayTreeNodeNameValuePairs(
                            owner.m_oLastLeftClickedTreeNode);
                       }
                       catch ( kbxRomException oException )
                       {
                          m_oRas.PrintThrowable( oException );
                       }
                    }
                    else
                    {
                       // A single click on a node that is not an instance node clears the table
                       // instead of showing pairs.
                       owner.m_oModel.setNumRows( 0 );
                    }
                 }
                 else if ( nClickCount >= 2 )
                 {
                    // A double click edits the node. The inline flag from its definition decides
                    // between the inline and the reference dialogs.
                    owner.updateItem( owner.m_oLastLeftClickedTreeNode,oDefRef.isInlineRef());
                 }
             }
             else if ( SwingUtilities.isRightMouseButton( e ) )
             {
                // The right-clicked node is recorded, but the actions still read
                // m_oLastLeftClickedTreeNode, which this same click has set.
                owner.m_oLastRightClickedTreeNode = owner.m_oLastLeftClickedTreeNode;

                // The popup is set up and shown only for instance nodes; other nodes get no menu.
                if ( owner.m_oLastLeftClickedTreeNode.isInstanceNode() )
                {
                  owner.resfreshUpAndDownState(owner.m_oLastLeftClickedTreeNode );
                  // The top group can only receive children or a paste-special child. It cannot be
                  // renamed, deleted, cut, copied or pasted beside.
                  if ( owner.m_oLastLeftClickedTreeNode.isTopGroup() )
                  {
                     owner.m_insertAsChildMenu.setEnabled( true );
                     owner.m_insertMenu.setEnabled( false );
                     owner.m_miDelete.setEnabled( false );
                     owner.m_miRename.setEnabled( false );
                     owner.m_miCut.setEnabled( false );
                     owner.m_miCopy.setEnabled( false );
                     owner.m_miPaste.setEnabled( false );
                     // Paste special follows the clipboard because it inserts as a child, which is
                     // the only insert the top group allows.
                     owner.m_miPasteSpecial.setEnabled(m_itemCopy.isItemAvailable());
                  }
                  else if ( owner.m_oLastLeftClickedTreeNode.isAGroup() )
                  {
                     // A group owned by a reference is part of a shared definition, so every edit
                     // entry is disabled; the move items were already disabled by the state
                     // refresh.
                     if ( owner.m_oLastLeftClickedTreeNode.isOwnedByRef()  == true)    
                     {
                        owner.m_insertAsChildMenu.setEnabled( false );
                        owner.m_insertMenu.setEnabled( false );
                        owner.m_miRename.setEnabled( false );
                        owner.m_miDelete.setEnabled( false );
                        owner.m_miCut.setEnabled( false );
                        owner.m_miCopy.setEnabled( false );
                        owner.m_miPaste.setEnabled( false );
                        owner.m_miPasteSpecial.setEnabled( false );
                     }
                     else
                     {
                        // Only an inline group can take children here; a referenced group keeps
                        // its children from the shared group.
                        if(oDefRef.isInlineRef() == true)
                        {
                           owner.m_insertAsChildMenu.setEnabled( true );
                           owner.m_miPasteSpecial.setEnabled( m_itemCopy.isItemAvailable() );
                        }
                        else
                        {
                           owner.m_insertAsChildMenu.setEnabled( false );
                           owner.m_miPasteSpecial.setEnabled( false );
                        }
                        owner.m_miRename.setEnabled( true );
                        owner.m_insertMenu.setEnabled( true );
                        owner.m_miDelete.setEnabled( true );
                        owner.m_miCut.setEnabled( true );
                        owner.m_miCopy.setEnabled( true );
                        owner.m_miPaste.setEnabled( m_itemCopy.isItemAvailable() );

                     }
                  }
                  else
                  {
                     if ( owner.m_oLastLeftClickedTreeNode.isOwnedByRef()  == true)    
                     {
                        owner.m_miRename.setEnabled( false );
                        owner.m_insertMenu.setEnabled( false );
                        owner.m_miDelete.setEnabled( false );
                        owner.m_miCut.setEnabled( false );
                        owner.m_miCopy.setEnabled( false );
                        owner.m_miPaste.setEnabled( false );
                     }
                     else
                     {
                        owner.m_miRename.setEnabled( true );
                        owner.m_insertMenu.setEnabled( true );
                        owner.m_miDelete.setEnabled( true );
                        owner.m_miCut.setEnabled( true );
                        owner.m_miCopy.setEnabled( true );
                        owner.m_miPaste.setEnabled( m_itemCopy.isItemAvailable() );

                     }
                     // Primitives never hold children, so child insertion and paste special are
                     // disabled whether or not the node is owned by a reference.
                     owner.m_insertAsChildMenu.setEnabled( false );
                     owner.m_miPasteSpecial.setEnabled( false );
                  }
                  // Update is decided apart from the branches above, by the node's own
                  // isUpdateable.
                  if ( owner.m_oLastLeftClickedTreeNode.isUpdateable() )
                  {
                     owner.m_miUpdate.setEnabled( true );
                  }
                  else
                  {
                     owner.m_miUpdate.setEnabled( false );
                  }
                  // The menu appears at the click point only after every entry has been set for
                  // this node.
                  owner.m_oPopupMenu.show( (Component) owner.m_okbxTree,e.getX(), e.getY() );
               }
             }
          }
          m_oRas.ExitVoid( "mouseClicked()" );
      }
   }

   /**
    * Passes every tree model event, whether nodes changed, were inserted, removed or restructured,
    * to notifyChange without looking at its details.
    */
   private static class StructureTreeDialogNotifier
      extends    kbxDialogNotifier
      implements TreeModelListener
   {
      private final kbxMdrRawMsgStructureTab owner;

      public StructureTreeDialogNotifier( kbxMdrRawMsgStructureTab owner )
      {
         // The base notifier is given the tree, so the owner's tree must already exist when this
         // is constructed.
         super( owner.m_okbxTree );
         this.owner = owner;
      }

      /**
       * Edits made here, and setGroupName on the root, arrive as change events.
       */
      public void treeNodesChanged( TreeModelEvent e )
      {
         notifyChange();
      }
      public void treeNodesInserted( TreeModelEvent e )
      {
         notifyChange();
      }
      public void treeNodesRemoved( TreeModelEvent e )
      {
         notifyChange();
      }
      public void treeStructureChanged( TreeModelEvent e )
      {
         notifyChange();
      }   
   }

   /**
    * Keeps the table in line with keyboard and program selection, not only mouse clicks.
    */
   private class StructureTreeSelectionListener implements TreeSelectionListener
   {      
      public void valueChanged( TreeSelectionEvent e )
      {
         m_oRas.Entry( "valueChanged" );
         TreePath path = null;
         
         // e.getPath returns the path this event concerns; a null path leaves everything as it
         // was.
         if ( ( path=e.getPath() ) != null )
         {
            kbxMdrStructureTreeNode oNode = (kbxMdrStructureTreeNode)path.getLastPathComponent();
            if ( oNode != null )
            {
               // Selecting a node that is not an instance node keeps the table as it was.
               if ( oNode.isInstanceNode() )
               {
                  try
                  {
                     displayTreeNodeNameValuePairs ( oNode );
                  }
                  catch ( kbxRomException oException )
                  {
                     m_oRas.PrintThrowable( oException );
                  }
               }
             }
             else
             {
               // Only a null last path component reaches here, disabling the cell editor and
               // clearing the table.
               m_oTreeCellEditor.setEnabled( false );
               m_oModel.setNumRows( 0 );
             }
         }
         m_oRas.ExitVoid( "valueChanged" );
     
      }
   }

   // Implement the update item tree popup action

   private static class StructureTreeActionUpdate extends AbstractAction 
   {
      /**
       * Shared by the Update popup item and the Enter key binding.
       */
      private final kbxMdrRawMsgStructureTab owner;

      private StructureTreeActionUpdate( kbxMdrRawMsgStructureTab owner )
      {
         this.owner = owner;
      }

      public void actionPerformed( ActionEvent e )
      {
         // Nothing happens until a node has been clicked. As with a double click, the inline flag
         // comes from the node's definition.
         if ( owner.m_oLastLeftClickedTreeNode != null )
         owner.updateItem(owner.m_oLastLeftClickedTreeNode,owner.m_oLastLeftClickedTreeNode.getDefinition().isInlineRef());
      }
   }

   // Implement the rename item tree popup action

   private static class StructureTreeActionRename extends AbstractAction
   {
      private final kbxMdrRawMsgStructureTab owner;

      private StructureTreeActionRename( kbxMdrRawMsgStructureTab owner )
      {
         this.owner = owner;
      }

      public void actionPerformed( ActionEvent e )
      {
         // rename works on the tree selection, not on the last clicked node.
         owner.rename();
      }
   }

   // Implement the delete item tree popup action

   private static class StructureTreeActionDelete extends AbstractAction
   {
      private final kbxMdrRawMsgStructureTab owner;

      private StructureTreeActionDelete( kbxMdrRawMsgStructureTab owner )
      {
         this.owner = owner;
      }

      public void actionPerformed( ActionEvent e )
      {
         // Shared by the Delete popup item and the Delete key binding.
         owner.delete();
      }
   }

   // Implement the paste item tree popup action

   private static class StructureTreeActionPasteChild extends AbstractAction
   {
      private final kbxMdrRawMsgStructureTab owner;

      /**
       * Runs the child form of paste for the Paste Special item.
       */
      private StructureTreeActionPasteChild( kbxMdrRawMsgStructureTab owner )
      {
         this.owner = owner;
      }

      public void actionPerformed( ActionEvent e )
      {
         // Child paste appends the clipboard item after the selected node's children.
         owner.paste( true /* Performs a special paste which converts to a child*/ );
      }
   }

   /**
    * Runs the sibling form of paste for the plain Paste item.
    */
   private static class StructureTreeActionPaste extends AbstractAction
   {
      private final kbxMdrRawMsgStructureTab owner;

      private StructureTreeActionPaste( kbxMdrRawMsgStructureTab owner )
      {
         this.owner = owner;
      }

      public void actionPerformed( ActionEvent e )
      {
         owner.paste( false /* Performs a regular paste */ );
      }
   }

   // Implement the copy item tree popup action

   private static class StructureTreeActionCopy extends AbstractAction
   {
      private final kbxMdrRawMsgStructureTab owner;

      private StructureTreeActionCopy( kbxMdrRawMsgStructureTab owner )
      {
         this.owner = owner;
      }

      public void actionPerformed( ActionEvent e )
      {
         // Copy leaves the tree unchanged and only fills the shared clipboard.
         owner.copy();
      }
   }

   // Implement the cut item tree popup action

   private static class StructureTreeActionCut extends AbstractAction
   {
      private final kbxMdrRawMsgStructureTab owner;

      private StructureTreeActionCut( kbxMdrRawMsgStructureTab owner )
      {
         this.owner = owner;
      }

      public void actionPerformed( ActionEvent e )
      {
         // Cut copies first and then removes the selected node.
         owner.cut();
      }
   }

   /**
    * Handles all eight insert items. It picks child or sibling mode from the item name, opens the
    * matching dialog, and hands any resulting item to pasteItem.
    */
   private class menuActionListener implements ActionListener 
   {
      public void actionPerformed(ActionEvent oEvent) {
         // The source is cast to Component for its name, so only the named menu items should use
         // this listener.
         String strName = ((java.awt.Component)oEvent.getSource()).getName();
         kbxMdrGroupItem oNewItem = null;
         // Insertion targets the last clicked node, which the right click that opened the menu has
         // set.
         kbxMdrStructureTreeNode oSelectedNode = m_oLastLeftClickedTreeNode;

         boolean bInsertAsChild = false;
         int nInsertState = INSERT_AFTER;

         // Any name containing "insertAsChild" selects child mode. All other names keep the
         // sibling default, INSERT_AFTER.
         if ( strName.indexOf("insertAsChild") != -1 )
         {
            nInsertState = INSERT_AS_CHILD;
            bInsertAsChild = true;
         }
         // The insert state is stored on the node before the dialog opens, so the dialog built
         // with this node can read it.
         oSelectedNode.setInsertState( nInsertState );

         // Child and sibling entries of the same kind call the same dialog helper; only the insert
         // state differs.
         if ( strName.equals("kbxMdrRawMsgStructureTab.insertAsChildPrimitive") )
         {
            oNewItem = doGroupItem( oSelectedNode );
         }
         else if ( strName.equals("kbxMdrRawMsgStructureTab.insertAsChildGroup") )
         {
            oNewItem = doGroupInline( oSelectedNode );    
         }
         else if ( strName.equals("kbxMdrRawMsgStructureTab.insertAsChildSharedField") )
         {
            oNewItem = doSharedFieldGroupItem( oSelectedNode );
         }   
         else if ( strName.equals("kbxMdrRawMsgStructureTab.insertAsChildSharedGroup") )
         {
            oNewItem = doGroupRef( oSelectedNode );
         }
         else if ( strName.equals("kbxMdrRawMsgStructureTab.insertPrimitive") )
         {
            oNewItem = doGroupItem( oSelectedNode );
         }
         else if ( strName.equals("kbxMdrRawMsgStructureTab.insertGroup") )
         {
            oNewItem = doGroupInline( oSelectedNode );    
         }
         else if ( strName.equals("kbxMdrRawMsgStructureTab.insertSharedField") )
         {
            oNewItem = doSharedFieldGroupItem( oSelectedNode );
         }   
         else if ( strName.equals("kbxMdrRawMsgStructureTab.insertSharedGroup") )
         {
            oNewItem = doGroupRef( oSelectedNode );
         }

         // Add new item to tree

         if(oNewItem != null)
         {
            // Child insertion appends after the selected node's children; sibling insertion passes
            // the next peer index. A node at index 2 gets its new sibling at 3. A cancelled dialog
            // returns null and nothing is added.
            int nSelectedIndex = oSelectedNode.getTreePeerIndex();

            // Only the two modes set above are possible, so every non-null item is inserted.
            switch( nInsertState )
            {
                case INSERT_AS_CHILD :
                     pasteItem( bInsertAsChild,oNewItem,oSelectedNode,oSelectedNode.getChildCount() );
                     break;

                case INSERT_AFTER:
                     pasteItem( bInsertAsChild,oNewItem,oSelectedNode,nSelectedIndex +1);
                     break;
            }      
         }
     }
   }

}
