/*
 * Presents a kbxRomMainTree inside this scroll pane and turns selection, key and mouse events on
 * it into node commands on the kbxRomMenu. createNewTree builds each tree with single selection,
 * the preferences font, RomTreeCellRenderer and a disabled cell editor. setTree installs it in the
 * viewport through the SetTree runnable, which shares the m_bAllowAddMenuUpdates flag with
 * valueChanged so that only the final root selection reaches the menu. activate either posts a
 * build-tree command when the root is dirty or the tree holds only its root, or refreshes the menu
 * for the node already selected.
 */
package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxColors;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxErrorMoreDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxFont;
import com.rallanix.roma.kbxrom.Util.kbxPreferencesIniFile;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The kbxRomTreePanel class contains/assembles the components used to
 * represent objects in a hierarchical tree structure.
 */
public class kbxRomTreePanel
    extends kbxScrollPane
    implements kbxCommandIDs, TreeSelectionListener
{
    /**
     * Constructor; creates the JTree and sets the font.
     * @param rootPlugIn the plugin
     * @param romPreferences the preferences
     */
    public kbxRomTreePanel(kbxRootPlugIn rootPlugIn, kbxPreferencesIniFile romPreferences,
                           kbxRomMenu romMenu
                          )
    {
        m_oRas.Entry("kbxRomTreePanel");

        m_oRootPlugIn = rootPlugIn;
        m_okbxPreferences = romPreferences;
        m_oRomMenu = romMenu;

        setBackground(Color.white);
        setFont(m_okbxPreferences.getFontValues("Font.TreeView").getFont());
        // The fields are assigned before this call because createNewTree and the renderer it
        // installs read the tree font from m_okbxPreferences.
        m_oKbxTree = createNewTree();
        getViewport().add(m_oKbxTree);
        m_oRas.ExitVoid("kbxRomTreePanel");
    }

    /**
     * Sets up and returns a new kbxRomMainTree
     * keeps the kbxRomMainTree within the RomTreePanel.
     * @param rootNode the root node of the tree.
     * @return kbxRomMainTree
     */
    public kbxRomMainTree createNewTree(kbxTreeNode rootNode)
    {
        m_oRas.Entry("createNewTree");

        kbxRomMainTree newTree = new kbxRomMainTree(rootNode);
        // A zero minimum size lets the enclosing layout shrink the tree below its preferred size.
        newTree.setMinimumSize(new Dimension(0, 0));
        newTree.setBackground(kbxColors.treeBackground());
        kbxFont treeFont =
            m_okbxPreferences.getFontValues("Font.TreeView");
        newTree.setFont(treeFont.getFont());
        newTree.setCellRenderer(new RomTreeCellRenderer(this, treeFont)); // sets the start font to the font taken from the ini file.

        DefaultTreeSelectionModel treeSelectionModel =
            new DefaultTreeSelectionModel();
        // Single selection is what lets getFirstSelectedNode and getMinSelectionRow elsewhere in
        // this class stand for the one node that every command acts on.
        treeSelectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        newTree.setSelectionModel(treeSelectionModel);
        // The key and mouse adapters hold this panel, not the tree, and compare the event source
        // with m_oKbxTree, so they react only while this tree is the installed one.
        newTree.addKeyListener(new TreeKeyAdapter(this));
        newTree.addMouseListener(new TreeMouseAdapter(this));
        newTree.addTreeSelectionListener(this);
        newTree.setEditable(true);

        // The editor takes the tree's renderer, so it must be created after setCellRenderer; the
        // cast holds because RomTreeCellRenderer extends DefaultTreeCellRenderer.
        kbxTreeCellEditor ml = new kbxTreeCellEditor(newTree,
                                                   (DefaultTreeCellRenderer)newTree.getCellRenderer());
        // The tree is marked editable, but with the editor disabled no in-place editing happens
        // until something enables it.
        ml.setEnabled(false);
        newTree.setCellEditor(ml);

        m_oRas.ExitVoid("createNewTree");
        return newTree;
    }

    /**
     * Convenience Routine to create a new tree setup, but with the rootPlugIn
     * as root node.
     * @return new tree setup.
     */
    kbxRomMainTree createNewTree()
    {
        m_oRas.Entry("createNewTree");
        // Each call creates a fresh root node, so the new tree holds only that root until a
        // build-tree command fills it, which is the case activate tests with isRootOnly.
        kbxTreeNode rootNode =
            new kbxTreeNode(m_oRootPlugIn.getTitle(),
                            m_oRootPlugIn.getPlugInImage(),
                            true // mainMenu Node
                           );
        kbxRomMainTree rvTree = createNewTree(rootNode);
        m_oRas.ExitObject("createNewTree", rvTree);
        return rvTree;
    }

    /**
     * Gets the current tree.
     * @return kbxRomMainTree return the tree.
     */
    public final kbxRomMainTree getCurrentTree()
    {
        m_oRas.InOutObject("getCurrentTree", m_oKbxTree);
        return m_oKbxTree;
    }

    /**
     * getRootPlugIn reports the root plugin that's taken as the start node.
     * @return rootPlugIn - the kbxRootPlugIn.
     */
    public final kbxRootPlugIn getRootPlugIn()
    {
        m_oRas.InOutObject("getRootPlugIn", m_oRootPlugIn);
        return m_oRootPlugIn;
    }

    /**
     * Sets the active tree.
     * @param newTree - the new tree to use in place of any existing one.
     */
    public void setTree(kbxRomMainTree newTree)
    {
        m_oRas.Entry("setTree");

        // Only these two exceptions are caught, and both are just traced, so callers cannot tell
        // from setTree whether the swap ran.
        try
        {
            // The swap runs directly on the event dispatch thread and is posted from any other.
            kbxUtility.invokeAndWait(new SetTree(newTree));
        }
        catch (InvocationTargetException ite) {m_oRas.PrintThrowable(ite);}
        catch (InterruptedException ie) {m_oRas.PrintThrowable(ie);}

        m_oRas.ExitVoid("setTree");
    }

    /**
     * Called when the user makes a selection change; updates the menu state
     * for the selected node and initiates the display of that node.
     */
    public void valueChanged(TreeSelectionEvent evt)
    {
        m_oRas.Entry("valueChanged");
        kbxTreeNode node = null;
        TreePath path = evt.getPath();
        // While SetTree is swapping trees the flag is false, so selection events raised by the
        // swap are dropped here.
        if ((path != null) && m_bAllowAddMenuUpdates)
        {
            node = (kbxTreeNode)path.getLastPathComponent();
            if (node != null)
            {
                // A failure updating the menu state is only traced and does not stop the display
                // command below.
                try {m_oRomMenu.updateMenuState(node);}
                catch (Throwable pti) {m_oRas.PrintThrowable(pti);}
            }
            // This runs even when node is null; it is also reached when SetTree selects row 0,
            // which makes a newly installed tree show its root.
            m_oRomMenu.initiateTreeNodeCommand(KBX_STANZA_PLUGIN_NAME_VALUE, node);
        }

        m_oRas.ExitVoid("valueChanged");
    }

    /**
     * Resets the existing tree and marks the root dirty.
     */
    void reset()
    {
        m_oRas.Entry("reset");

        // The root is marked dirty before the new tree goes in, so the next activate sees the flag
        // and posts a rebuild of the hierarchy.
        m_oRootPlugIn.setRootDirty(true);
        setTree(createNewTree());

        m_oRas.ExitVoid("reset");
    }

    /**
     * Activate as currentPlugIn and reload objects hierarchy if necessary.
     */
    void activate()
    {
        if (m_oRas.isOn()) m_oRas.Entry("activate");
        if (m_oRas.isOn()) m_oRas.PrintString("m_oRootPlugIn is " + m_oRootPlugIn.getTitle());
        // A rebuild is needed either when the root was marked dirty, as reset does, or when the
        // tree still holds only its root node.
        if (m_oRootPlugIn.isRootDirty() || m_oKbxTree.isRootOnly())
        {
            kbxCommandAction command = m_oRomMenu.getCommand(KBX_STANZA_PLUGIN_BUILD_TREE);
            kbxBuildTreeCommandEvent refresh =
                new kbxBuildTreeCommandEvent(command, this);
            try
            {
                m_oRomMenu.postCommand(refresh);
                // The dirty flag is cleared only after postCommand returns without a
                // kbxRomException, so a failed post leaves the root dirty and the next activate
                // tries again.
                m_oRootPlugIn.setRootDirty(false);
            }
            catch (kbxRomException romErr) {kbxErrorMoreDialog.run(romErr, kbxErrorMoreDialog.STYLE_OK);}
        }
        else
        {
            try
            {
                // Without a rebuild, the menu state and display are refreshed for the node already
                // selected, and any Throwable on that path is only traced.
                kbxTreeNode prevNode = m_oKbxTree.getFirstSelectedNode();
                m_oRomMenu.updateMenuState(prevNode);
                m_oRomMenu.initiateTreeNodeCommand(KBX_STANZA_PLUGIN_NAME_VALUE, prevNode);
            }
            catch (Throwable pti) {m_oRas.PrintThrowable(pti);}
        }
        m_oRas.ExitVoid("activate");
    }

    /**
     * Initiate command regarding the kbxTreeNode.
     * @param commandId
     */
    private void initiateTreeNodeCommand(int commandId)
    {
        m_oRas.Entry("initiateTreeNodeCommand");

        kbxTreeNode node = m_oKbxTree.getFirstSelectedNode();

        // With no selection the key press does nothing.
        if (node != null)
        {
            m_oRomMenu.initiateTreeNodeCommand(commandId, node);
        }

        m_oRas.ExitVoid("initiateTreeNodeCommand");
    }

    /**
     * This TreeKeyAdapter is private.
     */
    private static class TreeKeyAdapter extends KeyAdapter
    {
        private final kbxRomTreePanel m_oPanel;

        private TreeKeyAdapter(kbxRomTreePanel tree)
        {
            m_oPanel = tree;
        }

        public void keyPressed(KeyEvent evt)
        {
            m_oRas.Entry("keyPressed");
            // Key events from a tree that has since been replaced are ignored.
            if ((Component)(evt.getSource()) == m_oPanel.m_oKbxTree)
            {
                switch(evt.getKeyCode())
                {
                    case KeyEvent.VK_PAGE_UP:
                    {
                        Rectangle oUp = m_oPanel.m_oKbxTree.getVisibleRect();
                        // Page up moves the visible rectangle up by its own height, clamped at
                        // zero. Example: y 300 with height 200 gives y 100, and y 150 with height
                        // 200 gives 0.
                        oUp.y = Math.max(0, oUp.y - oUp.height);
                        m_oPanel.m_oKbxTree.scrollRectToVisible(oUp);
                        m_oPanel.validate();
                        break;
                    }
                    case KeyEvent.VK_PAGE_DOWN:
                        Rectangle oDown = m_oPanel.m_oKbxTree.getBounds();
                        // Page down scrolls to a one-row strip just past the tree's height.
                        // Example: height 400 and row height 20 give a rectangle at y 420 with
                        // height 20.
                        oDown.y = oDown.height+m_oPanel.m_oKbxTree.getRowHeight();
                        oDown.height = m_oPanel.m_oKbxTree.getRowHeight();
                        m_oPanel.m_oKbxTree.scrollRectToVisible(oDown);
                        m_oPanel.validate();
                        break;
                    case KeyEvent.VK_DELETE:
                        m_oPanel.initiateTreeNodeCommand(KBX_COMMAND_DELETE);
                        break;
                    case KeyEvent.VK_C:
                        if (evt.isControlDown())
                            m_oPanel.initiateTreeNodeCommand(KBX_COMMAND_COPY);
                        break;
                    case KeyEvent.VK_V:
                        // Unlike copy and cut, paste also requires the menu to report the paste
                        // command as enabled.
                        if (evt.isControlDown() && m_oPanel.m_oRomMenu.isCommandEnabled(KBX_COMMAND_PASTE))
                            m_oPanel.initiateTreeNodeCommand(KBX_COMMAND_PASTE);
                        break;
                    case KeyEvent.VK_X:
                        if (evt.isControlDown())
                            m_oPanel.initiateTreeNodeCommand(KBX_COMMAND_CUT);
                        break;
                    case KeyEvent.VK_ENTER:
                    {
                        int row = m_oPanel.m_oKbxTree.getMinSelectionRow();
                        // With single selection the minimum selection row is the selected row, and
                        // -1 means nothing is selected, so Enter is ignored.
                        if (row >= 0)
                        {
                            TreePath selected = m_oPanel.m_oKbxTree.getPathForRow(row);
                            kbxTreeNode node =
                                (kbxTreeNode)selected.getLastPathComponent();
                            m_oPanel.m_oRomMenu.initiateTreeNodeCommand(KBX_STANZA_PLUGIN_FAST_UPDATE, node);
                        }
                        break;
                    }
                    case KeyEvent.VK_ESCAPE:
                        // Escape goes through performCommand rather than a node command, so it
                        // works without any selection.
                        m_oPanel.m_oRomMenu.performCommand(KBX_STANZA_PLUGIN_RESET_CUT);
                        break;
                    default:
                        break;
                }
            }
            m_oRas.ExitVoid("keyPressed");
        }
    }

    /**
     * Nested class for mouse listening on the kbxRomMainTree.
     */
    private static class TreeMouseAdapter extends MouseAdapter
    {
        private final kbxRomTreePanel m_oPanel;

        private TreeMouseAdapter(kbxRomTreePanel treepanel)
        {
            m_oPanel = treepanel;
        }

        public void mouseClicked(MouseEvent evt)
        {
            m_oRas.Entry("mouseClicked");
            Component comp = (Component)(evt.getSource());
            if (comp == m_oPanel.m_oKbxTree)
            {
                kbxTreeNode curNode = null;
                TreePath path = m_oPanel.m_oKbxTree.getPathForLocation(evt.getX(), evt.getY());
                // A click on a node selects it first, which fires valueChanged; a click on empty
                // space leaves curNode null and the event does nothing more.
                if (path != null)
                {
                    curNode = (kbxTreeNode)path.getLastPathComponent();
                    m_oPanel.m_oKbxTree.setSelectionPath(path);
                }
                if (curNode != null)
                {
                    if (SwingUtilities.isLeftMouseButton(evt) && curNode.isInstanceNode())
                    {
                        // Holding Control turns any left click into a double click, so Ctrl-click
                        // on an instance node starts the fast update at once. A plain single click
                        // does nothing beyond the selection, and counts above two match no case.
                        int clicks = evt.isControlDown() ? 2 :evt.getClickCount();
                        switch(clicks)
                        {
                            case 1:
                                break;
                            case 2:
                                m_oPanel.m_oRomMenu.initiateTreeNodeCommand(KBX_STANZA_PLUGIN_FAST_UPDATE, curNode);
                                break;
                        }
                    }
                    else
                    {
                        // The popup opens only for right clicks, so a left click on a node that is
                        // not an instance node does nothing further.
                        if (SwingUtilities.isRightMouseButton(evt))
                        {
                            m_oPanel.m_oRomMenu.showPopup(comp, evt.getX(), evt.getY());
                        }
                    }
                }
            }
            m_oRas.ExitVoid("mouseClicked");
        }
    }

    /**
     * Runnable that swaps in a new tree, used on the event dispatch thread.
     */
    private class SetTree implements Runnable
    {
        public SetTree(kbxRomMainTree newTree)
        {
            m_oNewTree = newTree;
        }

        public void run()
        {
            m_oRas.Entry("SetTree.run");

            // Menu updates are off while the old tree leaves the viewport and the new one is
            // expanded and added, so selection events during the rebuild do not reach the menu.
            m_bAllowAddMenuUpdates = false;
            getViewport().remove(m_oKbxTree);
            // The field is reassigned before the new tree is added, so the adapters' source checks
            // and the node commands already refer to the new tree.
            m_oKbxTree = m_oNewTree;
            m_oKbxTree.expandRow(0);
            getViewport().add(m_oNewTree);
            validate();

            // Updates come back on before row 0 is selected, so that selection makes valueChanged
            // update the menu and display for the root.
            m_bAllowAddMenuUpdates = true;
            m_oKbxTree.setSelectionRow(0);

            m_oRas.ExitVoid("SetTree.run");
        }

        private kbxRomMainTree m_oNewTree;
    }

    private static class RomTreeCellRenderer extends DefaultTreeCellRenderer
    {
        private final kbxRomTreePanel m_oPanel;

        public RomTreeCellRenderer(kbxRomTreePanel outer, kbxFont treeFont)
        {
            m_oPanel = outer;
            setFont(treeFont.getFont());
        }

        public Component getTreeCellRendererComponent(
                                                      JTree tree,
                                                      Object value,
                                                      boolean sel,
                                                      boolean expanded,
                                                      boolean leaf,
                                                      int row,
                                                      boolean hasFocus)
        {
            m_oRas.Entry("getTreeCellRendererComponent");
            Component rendererComponent = null;
            try
            {
                // Each kbxTreeNode supplies its own component, and the font is read again from the
                // preferences on every render rather than taken from the renderer's own font.
                if ( value instanceof kbxTreeNode)
                {
                    rendererComponent =
                        ((kbxTreeNode)value).getComponent(
                                                         expanded,
                                                         sel,
                                                         hasFocus
                                                        );
                    rendererComponent.setFont(
                                              m_oPanel.m_okbxPreferences.getFontValues("Font.TreeView").getFont()
                                             );
                }
                else
                {
                    // Values that are not kbxTreeNode yield a null component and are only logged
                    // when tracing is on. A null value, or a node returning a null component,
                    // raises a NullPointerException that is caught below, so null is returned.
                    if (m_oRas.isOn())
                    {
                        String className = value.getClass().getName();
                        m_oRas.PrintString("Rendering Error on" + className);
                    }
                }
            }
            catch (NullPointerException npe) {m_oRas.PrintString(npe.getMessage());}
            m_oRas.ExitObject("getTreeCellRendererComponent", rendererComponent);
            return rendererComponent;
        }
    }

    /**
     * Static so the static nested adapter and renderer classes can trace through the same logger.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxRomTreePanel");
    private kbxRomMainTree m_oKbxTree;
    private kbxRootPlugIn m_oRootPlugIn;
    private kbxPreferencesIniFile m_okbxPreferences;
    private kbxRomMenu m_oRomMenu;
    /**
     * Only SetTree.run switches this flag, and valueChanged checks it before touching the menu.
     */
    private boolean m_bAllowAddMenuUpdates = true;
}
