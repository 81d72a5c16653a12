package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxDNbyPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * JTree over a kbxTreeNode root. Every insert and remove goes through the DefaultTreeModel so the
 * view is notified of the change.
 */
public class kbxRomMainTree extends JTree {
    private static kbxRasTrace m_oRas =
            new kbxRasTrace("kbxTree");
    /**
     * Reference to the top (root) branch.
     */
    private kbxTreeNode m_oRootNode;

    public kbxRomMainTree(kbxTreeNode oRootNode) {
        // JTree(TreeNode) builds a DefaultTreeModel. The casts to DefaultTreeModel below depend on
        // this, and a model of another type would make them throw ClassCastException.
        super(oRootNode);
        m_oRas.Entry("kbxTree");
        m_oRootNode = oRootNode;
        m_oRas.ExitVoid("kbxTree");
    }

    /**
     * For each path element naming another plugin, this finds that plugin's node, then the child
     * stanza of this plugin's object class, then inserts the instance under every node sharing
     * that stanza's DN. It returns the node inserted for the last matching element, or null if no
     * element matched.
     */
    public kbxTreeNode addStanzaInstanceToTree(
            kbxStanzaPlugIn oStanzaPlugIn,
            kbxDistinguishedName oDistinguishedName,
            String[] a_sTreePath) {

        m_oRas.Entry("addStanzaInstanceToTree");
        kbxTreeNode oTreeNode = null;

        // Attempt to find node to attach branch to.
        //
        for (int i = 0; i < a_sTreePath.length; i++) {

            kbxTreeNode oParent = null;

            // Skip over any path element for this plugin.
            //
            if (a_sTreePath[i].equals(oStanzaPlugIn.getPlugInName())) {
                continue;
            }

            // Find plugin parent node to attach branch to.
            //
            oParent = findStanzaParent(a_sTreePath[i]);
            if (oParent == null) {
                continue;
            }

            // Find stanza that is within the parent node for this plugin.
            //
            oParent = findStanzaWithinParent(oParent,
                    oStanzaPlugIn.getStanzaObjectClassName());
            if (oParent == null) {
                continue;
            }

            // Add plugin to parent. Continue in case others can also be updated.
            //
            oTreeNode =
                    insertStanzaInstanceTreeNodeAll(oStanzaPlugIn,
                            oDistinguishedName, oParent);

            // Move selection to newly inserted node.
            //
            if (oTreeNode != null) {
                TreePath newPath = new TreePath(oTreeNode.getPath());
                // The selection is replaced, not extended, so after several matches only the last
                // inserted node stays selected.
                scrollPathToVisible(newPath);
                clearSelection();
                addSelectionPath(newPath);
            }

        } // endfor

        return (kbxTreeNode) m_oRas.ExitObject("addStanzaInstanceToTree", oTreeNode);
    }

    public kbxTreeNode addStanzaInstanceToTreeParent(
            kbxStanzaPlugIn oStanzaPlugIn,
            kbxDistinguishedName oDistinguishedName,
            String[] a_sTreePath,
            kbxTreeNode oTreeNode,
            int insertPosition) {

        m_oRas.Entry("addStanzaInstanceToTreeParent");

        kbxTreeNode oChildNode = null;

        // A null parent inserts nothing, changes no selection and returns null.
        if (oTreeNode != null) {

            // Add plugin to parent.
            //
            oChildNode =
                    insertStanzaInstanceTreeNodeAllByIndex(oStanzaPlugIn,
                            oDistinguishedName, oTreeNode, insertPosition);

            // Move selection to newly inserted node.
            //
            TreePath newPath = new TreePath(oChildNode.getPath());
            scrollPathToVisible(newPath);
            clearSelection();
            addSelectionPath(newPath);

        }

        return (kbxTreeNode) m_oRas.ExitObject("addStanzaInstanceToTreeParent", oChildNode);
    }

    /**
     * Search is breadth-first, so the matching node nearest the root wins; returns null if none
     * matches. Every node must report a non-null plugin name.
     */
    public kbxTreeNode findStanzaParent(String sPlugInName) {
        m_oRas.Entry("findStanzaParent");
        kbxTreeNode oParent = null;

        // Iterate thru all tree nodes looking for match.
        //
        Enumeration enum1 = m_oRootNode.breadthFirstEnumeration();
        while (enum1.hasMoreElements()) {
            kbxTreeNode obj = (kbxTreeNode) enum1.nextElement();
            if (obj.getPlugInName().equals(sPlugInName)) {
                oParent = obj;
                break;
            }
        }

        return (kbxTreeNode) m_oRas.ExitObject("findStanzaParent", oParent);
    }

    /**
     * Only direct children are checked, in order. Children without a stanza plugin are skipped,
     * and the first match on object class name is returned, else null.
     */
    public kbxTreeNode findStanzaWithinParent(kbxTreeNode oParent,
                                              String sObjectClass) {
        m_oRas.Entry("findStanzaWithinParent");

        kbxTreeNode oStanza = null;

        // Iterate thru all child tree nodes looking for a stanza match.
        //
        int count = oParent.getChildCount();
        for (int i = 0; i < count; i++) {

            // Get plugin for this stanza.
            //
            kbxTreeNode node = (kbxTreeNode) oParent.getChildAt(i);
            kbxStanzaPlugIn p = node.getStanzaPlugIn();

            // If match, return this stanza.
            //
            if (p != null) {
                if (p.getStanzaObjectClassName().equals(sObjectClass)) {
                    oStanza = node;
                    break;
                }
            }

        } // endfor


        return (kbxTreeNode) m_oRas.ExitObject("findStanzaWithinParent", oStanza);
    }

    /**
     * Insert a new node as the last child of the given parent.
     *
     * @param sObjectClass Name of the new node.
     * @param oPlugIn      PlugIn to embed in node.
     * @param oParent      Parent node to attach node to.
     */
    public kbxTreeNode insertTreeNode(String sObjectClass,
                                      kbxPlugIn oPlugIn,
                                      kbxTreeNode oParent,
                                      boolean isXpediaNode) {
        m_oRas.Entry("insertTreeNode");

        // Inserting at the current child count appends, and insertNodeInto fires the insert event
        // for the view.
        kbxTreeNode oChild = new kbxTreeNode(sObjectClass, oPlugIn, isXpediaNode);
        ((DefaultTreeModel) this.getModel()).insertNodeInto(oChild, oParent, oParent.getChildCount());

        return (kbxTreeNode) m_oRas.ExitObject("insertTreeNode", oChild);
    } //**insertTreeNode

    /**
     * Insert a stanza instance node as the last child of the given node.
     *
     * @param oStanzaPlugIn       Plugin to embed in node.
     * @param oCurrentTreeNode    Parent node to attach node to.
     */
    public kbxTreeNode insertStanzaInstanceTreeNode(
            kbxStanzaPlugIn oStanzaPlugIn,
            kbxDistinguishedName oDistinguishedName,
            kbxTreeNode oCurrentTreeNode) {
        m_oRas.Entry("insertStanzaInstanceTreeNode");

        // The node is labelled with the DN's CN.
        kbxTreeNode oChildTreeNode = new kbxTreeNode(
                oDistinguishedName.getCnName(),
                oStanzaPlugIn, oDistinguishedName, false);

        // Add to model.
        //
        ((DefaultTreeModel) this.getModel()).insertNodeInto(
                oChildTreeNode, oCurrentTreeNode,
                oCurrentTreeNode.getChildCount());

        return (kbxTreeNode) m_oRas.ExitObject("insertStanzaInstanceTreeNode", oChildTreeNode);

    } //**insertStanzaInstanceTreeNode

    public kbxTreeNode insertStanzaInstanceTreeNodeByIndex(
            kbxStanzaPlugIn oStanzaPlugIn,
            kbxDistinguishedName oDistinguishedName,
            kbxTreeNode oCurrentTreeNode,
            int insertPosition) {
        m_oRas.Entry("insertStanzaInstanceTreeNodeByIndex");

        int count = oCurrentTreeNode.getChildCount();

        // Positions past the end are clamped to append: with 3 children, position 7 becomes 3.
        // Only the upper end is clamped, so insertPosition must not be negative.
        if (count < insertPosition) {
            insertPosition = count;
        }

        kbxTreeNode oChildTreeNode =
                new kbxTreeNode(oDistinguishedName.getCnName(),
                        oStanzaPlugIn, oDistinguishedName, false);

        // Add to model.
        //
        ((DefaultTreeModel) getModel()).insertNodeInto(oChildTreeNode, oCurrentTreeNode, insertPosition);

        return (kbxTreeNode) m_oRas.ExitObject("insertStanzaInstanceTreeNodeByIndex", oChildTreeNode);
    }

    /**
     * Appends a separate copy under every instance node whose DN equals oCurrentTreeNode's DN.
     * Returns the last copy, or null if no node matched, so nothing was inserted.
     */
    public kbxTreeNode insertStanzaInstanceTreeNodeAll(
            kbxStanzaPlugIn oStanzaPlugIn,
            kbxDistinguishedName oDistinguishedName,
            kbxTreeNode oCurrentTreeNode) {
        m_oRas.Entry("insertStanzaInstanceTreeNodeAll");

        kbxTreeNode oChildTreeNode = null;

        // Find all matching nodes in tree for the given parent node.
        // Then insert a subnode in tree.
        //
        kbxTreeNode[] a_oPlugInTreeNode = findDistinguishedNameArray(
                oCurrentTreeNode.getDistinguishedName());

        for (int i = 0; i < a_oPlugInTreeNode.length; i++) {

            // One new node is built per target, because a tree node has a single parent and
            // inserting the same node twice would only move it.
            oChildTreeNode = new kbxTreeNode(
                    oDistinguishedName.getCnName(),
                    oStanzaPlugIn, oDistinguishedName, false);
            ((DefaultTreeModel) getModel()).insertNodeInto(
                    oChildTreeNode, a_oPlugInTreeNode[i],
                    a_oPlugInTreeNode[i].getChildCount());

        } // endfor

        return (kbxTreeNode) m_oRas.ExitObject("insertStanzaInstanceTreeNodeAll", oChildTreeNode);
    } //**insertStanzaInstanceTreeNodeAll

    public kbxTreeNode insertStanzaInstanceTreeNodeAllByIndex(
            kbxStanzaPlugIn oStanzaPlugIn,
            kbxDistinguishedName oDistinguishedName,
            kbxTreeNode oCurrentTreeNode,
            int insertPosition) {
        m_oRas.Entry("insertStanzaInstanceTreeNodeAllByIndex");

        kbxTreeNode oChildTreeNode = null;

        // Find all matching nodes in tree for the given parent node.
        // Then insert a subnode in tree.
        //

        // Find the largest position we can put this TreeNode.
        //
        int maxPos = oCurrentTreeNode.getChildCount();


        if (maxPos < insertPosition) {
            insertPosition = maxPos;
        }

        // Find the array of TreeNodes.
        //
        kbxTreeNode[] a_oPlugInTreeNode = null;

        kbxDistinguishedName oTopDN;

        // A node without a DN gets the child directly at the clamped position. A non-null DN that
        // matches nothing in the tree inserts nothing and returns null.
        if ((oTopDN = oCurrentTreeNode.getDistinguishedName()) != null)
            a_oPlugInTreeNode = findDistinguishedNameArray(oTopDN);


        // Move this TreeNode if we have an array to use
        //
        if (a_oPlugInTreeNode != null) {

            // For each TreeNode place the new one at the
            // specified position
            //
            for (int i = 0; i < a_oPlugInTreeNode.length; i++) {

                oChildTreeNode = new kbxTreeNode(
                        oDistinguishedName.getCnName(),
                        oStanzaPlugIn, oDistinguishedName, false);

                ((DefaultTreeModel) getModel()).insertNodeInto(oChildTreeNode, a_oPlugInTreeNode[i],
                        Math.min(insertPosition, a_oPlugInTreeNode[i].getChildCount()));

            } // end for
        } else {
            // Use the node passed to create the TreeNode
            //
            oChildTreeNode = new kbxTreeNode(
                    oDistinguishedName.getCnName(),
                    oStanzaPlugIn, oDistinguishedName, false);

            ((DefaultTreeModel) getModel()).insertNodeInto(
                    oChildTreeNode, oCurrentTreeNode, insertPosition);
        }

        return (kbxTreeNode) m_oRas.ExitObject("insertStanzaInstanceTreeNodeAllByIndex", oChildTreeNode);
    } //**insertStanzaInstanceTreeNodeAllByIndex

    public kbxTreeCellEditor getTreeCellEditor() {
        return (kbxTreeCellEditor) getCellEditor();
    } //**getTreeCellEditor

    public kbxTreeNode getFirstSelectedNode() {
        m_oRas.Entry("getFirstSelectedNode");

        kbxTreeNode oFirstTreeNode = null;
        if (this.getSelectionCount() > 0) {
            TreePath oTreePath = this.getSelectionPath();
            if (oTreePath != null) {
                oFirstTreeNode =
                        (kbxTreeNode) oTreePath.getLastPathComponent();
            }
        }

        m_oRas.ExitObject("getFirstSelectedNode", oFirstTreeNode);
        return oFirstTreeNode;
    } //**getFirstSelectedNode

    /**
     * Returns the parent of the first selected node, or the node itself for a one-element path.
     * For root > a > b, pathCount 3 gives index 1, which is a. Returns null with no selection.
     */
    public kbxTreeNode getSelectedNodesParent() {
        m_oRas.Entry("getSelectedNodesParent");

        int pathCount = 0;
        int idx = 0;

        kbxTreeNode oFirstTreeNode = null;
        if (this.getSelectionCount() > 0) {
            TreePath oTreePath = null;
            if ((oTreePath = this.getSelectionPath()) != null) {
                pathCount = oTreePath.getPathCount();
            }

            // Find the parent TreeNode.
            //
            idx = 0;
            if (pathCount > 1)
                idx = pathCount - 2;

            oFirstTreeNode =
                    (kbxTreeNode) oTreePath.getPathComponent(idx);
        }

        return (kbxTreeNode) m_oRas.ExitObject("getSelectedNodesParent", oFirstTreeNode);
    } //**getSelectedNodesParent

    public kbxTreeNode findDistinguishedName(kbxDistinguishedName oDistinguishedName) {
        m_oRas.Entry("findDistinguishedName");

        kbxTreeNode o = null;
        kbxTreeNode oTreeNode = null;

        // Iterate thru all tree nodes and find match.
        //
        Enumeration e = m_oRootNode.postorderEnumeration();
        while (e.hasMoreElements()) {
            o = (kbxTreeNode) e.nextElement();
            if (o.isInstanceNode()) {
                if (o.getDistinguishedName().equals(oDistinguishedName)) {
                    oTreeNode = o;
                    break;
                }
            }
        }

        return (kbxTreeNode) m_oRas.ExitObject("findDistinguishedName", oTreeNode);
    }

    /**
     * Return array of all nodes in the tree that match the DN given.
     */
    public kbxTreeNode[] findDistinguishedNameArray(kbxDistinguishedName oDistinguishedName) {

        m_oRas.Entry("findDistinguishedNameArray");

        kbxTreeNode o = null;
        Vector<Object> v1 = new Vector<Object>();
        // Iterate thru all nodes in tree to match DN.
        //
        Enumeration e = m_oRootNode.postorderEnumeration();
        while (e.hasMoreElements()) {
            o = (kbxTreeNode) e.nextElement();
            if (o.isInstanceNode()) {
                if (o.getDistinguishedName().equals(oDistinguishedName))
                    v1.add(o);
            } // endif
        }

        // The array is sized to the matches, so no match gives an empty array, never null.
        kbxTreeNode[] a_oTreeNodes = new kbxTreeNode[v1.size()];
        v1.copyInto(a_oTreeNodes);

        return (kbxTreeNode[]) m_oRas.ExitObjectArray("findDistinguishedNameArray", a_oTreeNodes);

    }

    /**
     * Remove all nodes below the root.
     */
    public void removeRootNodes() {

        m_oRas.Entry("removeRootNodes");

        kbxTreeNode treeNode = null;

        // Remove all nodes.
        //
        for (int i = m_oRootNode.getChildCount() - 1; i >= 0; i--) {

            treeNode = (kbxTreeNode) m_oRootNode.getChildAt(i);

            removeNode(treeNode);
        }

        m_oRas.ExitVoid("removeRootNodes");
    } //**removeRootNodes

    /**
     * Remove the given node from the tree.
     */
    public void removeNode(kbxTreeNode oTreeNode) {

        m_oRas.Entry("removeNode");

        // Remove node from tree model.
        //
        ((DefaultTreeModel) this.getModel()).removeNodeFromParent(oTreeNode);

        oTreeNode = null;
        m_oRas.ExitVoid("removeNode");
    } //**removeNode

    public void removeAllChildren(kbxTreeNode oTreeNode) {

        m_oRas.Entry("removeAllChildren");

        kbxTreeNode treeNode = null;

        // Remove all nodes.
        //
        for (int i = oTreeNode.getChildCount() - 1; i >= 0; i--) {

            treeNode = (kbxTreeNode) oTreeNode.getChildAt(i);

            removeNode(treeNode);
        }

        m_oRas.ExitVoid("removeAllChildren");
    } //**removeAllChildren

    /**
     * Detaches the node exactly as removeNode does. The node keeps its own children after it is
     * detached.
     */
    public void hideNode(kbxTreeNode oTreeNode) {
        m_oRas.Entry("hideNode");

        ((DefaultTreeModel) this.getModel()).removeNodeFromParent(oTreeNode);

        m_oRas.ExitVoid("hideNode");
    }

    /**
     * Retrieve all distinguished names present in this tree.
     */
    public Vector getAllDN() {
        // The Vector holds one kbxDNbyPlugIn per stanza plugin, each collecting that plugin's DNs;
        // it is empty if the tree has no instance nodes.
        Vector vDN = new Vector();
        extractDNs(m_oRootNode, vDN);
        return vDN;
    } // end getAllDN


    /**
     * Retrieve all distinguished names present in the selected branch of the tree.
     */
    public Vector getBranchDN() {
        Vector vDN = new Vector();
        kbxTreeNode oTreeNode = getFirstSelectedNode();

        // With no selection an empty Vector is returned.
        if (oTreeNode != null) extractDNs(oTreeNode, vDN);
        return vDN;
    } // end getBranchDN

    boolean isRootOnly() {
        m_oRas.Entry("isRootOnly");
        boolean bIsRoot;
        bIsRoot = (m_oRootNode.getChildCount() == 0);
        return m_oRas.ExitBoolean("isRootOnly", bIsRoot);
    } // end isRootOnly


    /**
     * Retrieve all distinguished names present in this particular branch of the tree.
     * The branch is passed as an argument. The routine is called recursively.
     * Only  node that are "instance nodes" are considered.
     * <p/>
     * See also
     * getAllDN
     * getBranchDN
     */
    private void extractDNs(kbxTreeNode oTreeNode, Vector vList) {

        if (oTreeNode.isInstanceNode()) {

            kbxDNbyPlugIn DNbyPlugIn = null;

            // Get plugin reference for this node
            //
            kbxStanzaPlugIn oPlugIn = oTreeNode.getStanzaPlugIn();

            // Find the PlugIn in the list
            //
            int i = 0;
            for (i = 0; i < vList.size(); i++) {
                DNbyPlugIn = (kbxDNbyPlugIn) vList.elementAt(i);
                if (DNbyPlugIn.isPlugIn(oPlugIn)) break;
            } // end for

            // We now have the one.
            //
            if (i < vList.size()) {
                DNbyPlugIn.addDN(oTreeNode.getDistinguishedName());
            }
            // Not there. Create one and add
            //
            else {
                DNbyPlugIn = new kbxDNbyPlugIn(oPlugIn, oTreeNode.getDistinguishedName());
                vList.addElement(DNbyPlugIn);
            } // endif

        } // endif

        // Iterate thru all subnodes.
        //
        for (int i = 0; i < oTreeNode.getChildCount(); i++)
            extractDNs((kbxTreeNode) oTreeNode.getChildAt(i), vList);

    } // end extractDNs

} //**class kbxRomMainTree
