package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroup;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroupItem;
import com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrRawMsgStructureTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxErrorMoreDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTree;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJGroupItem;

import java.awt.Image;
import java.util.Enumeration;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree that shows the structure of a raw message. It keeps the root node so new top-level nodes
 * can be appended to it, and it keeps the tab so the tab's name/value display can be refreshed
 * after a rename.
 */
public class kbxMdrStructureTree extends kbxTree 
{
	// traceing
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrStructureTree");

	private kbxMdrStructureTreeNode m_oRootNode;

	// tab controling the structure tree
	private kbxMdrRawMsgStructureTab m_oTab;

	/**
	 * Constructor
	 * @param  rootNode  The root tree node
	 * @param  oTab  The tab showing the structure tree
	 */
	public kbxMdrStructureTree(kbxMdrStructureTreeNode rootNode, kbxMdrRawMsgStructureTab oTab) 
	{
		super(rootNode);
		m_oRas.Entry("kbxMdrStructureTree()");

		m_oRootNode = rootNode;
		m_oTab = oTab;

		m_oRas.ExitVoid("kbxMdrStructureTree()");
	}

	/**
	 *  Inserts a new node below the root node.
	 * 
	 * @param strNodeName name of the node
	 * @param xmlPluginIcon icon which represents the inserted node
	 * @return the inserted node
	 * 
	 */
	public kbxMdrStructureTreeNode insertTreeNode(String strNodeName,
			Image xmlPluginIcon) {

		m_oRas.Entry("insertGroupTreeNode()");
		kbxMdrStructureTreeNode treeNode = new kbxMdrStructureTreeNode(
				strNodeName, xmlPluginIcon);
		((DefaultTreeModel) getModel()).insertNodeInto(treeNode, m_oRootNode,
				m_oRootNode.getChildCount());
		return (kbxMdrStructureTreeNode) m_oRas.ExitObject(
				"insertGroupTreeNode()", treeNode);
	}

	/**
	 *  Inserts a new group node below the root node.
	 * 
	 * @param strNodeName name of the node
	 * @param oGroup the group the node represents
	 * @param clusterIcon icon which represents the inserted node
	 * @param topLevel true if the group is a top level group
	 * @return the inserted node
	 * 
	 */
	public kbxMdrStructureTreeNode insertTreeNode(String strNodeName, 
								kbxMdrGroup oGroup, 
								Image clusterIcon, 
								boolean topLevel) {

		m_oRas.Entry("insertGroupTreeNode()");

		kbxMdrStructureTreeNode treeNode = new kbxMdrStructureTreeNode(
				strNodeName, oGroup, clusterIcon, topLevel);
		((DefaultTreeModel) getModel()).insertNodeInto(treeNode, m_oRootNode,
				m_oRootNode.getChildCount());
		return (kbxMdrStructureTreeNode) m_oRas.ExitObject(
				"insertGroupTreeNode()", treeNode);
	}

	/**
	 *  Inserts a new node for a group item as the last child of the given node.
	 * 
	 * @param item the group item the node represents
	 * @param parentNode node to which the new node gets added 
	 * @param isUpdateable true if the node may be edited
	 * @return the inserted node
	 * 
	 */
	public kbxMdrStructureTreeNode insertTreeNode(kbxMdrGroupItem item, kbxMdrStructureTreeNode parentNode,
			boolean isUpdateable) 
	{
		m_oRas.Entry("insertGroupTreeNode()");

		kbxMdrStructureTreeNode prConfTreeNode = new kbxMdrStructureTreeNode(
				item, isUpdateable);

		((DefaultTreeModel) getModel()).insertNodeInto(prConfTreeNode,
				parentNode, parentNode.getChildCount());

		return (kbxMdrStructureTreeNode) m_oRas.ExitObject("insertGroupTreeNode()", prConfTreeNode);
	}

	/**
	 *  Returns the first selected node.
	 * 
	 * @return the selected node, or null if nothing is selected.
	 */
	public kbxMdrStructureTreeNode getFirstSelectedNode() 
	{	
		m_oRas.Entry("getFirstSelectedNode()");

		kbxMdrStructureTreeNode selTreeNode = null;

		if (getSelectionCount() > 0) {
			// we get the path from the currently selected node
			TreePath selectedTreePath = getSelectionPath();

			if (selectedTreePath != null)
			{
				// The cast relies on every node in this model being a kbxMdrStructureTreeNode; the
				// insert methods here only ever add that type.
				selTreeNode = (kbxMdrStructureTreeNode) selectedTreePath.getLastPathComponent();
			}
		}
		return (kbxMdrStructureTreeNode)m_oRas.ExitObject("getFirstSelectedNode()", selTreeNode);
	}

	/**
	 *  Returns the parent of the selected node.
	 * 
	 * @return the parent node, or null if nothing is selected
	 * 
	 */
	public kbxMdrStructureTreeNode getSelectedNodesParent()
	{	
		m_oRas.Entry("getSelectedNodesParent()");

		int pathCount = 0;
		kbxMdrStructureTreeNode parentNode = null;

		if (getSelectionCount() > 0) 
		{
			// we get the path and get the parent node
			TreePath treePath = getSelectionPath();

			if (treePath != null)
			{
				pathCount = treePath.getPathCount();
			}

			// When the root itself is selected the path has one component, so index 0 is used and
			// the root is returned as its own parent. For a path of 3 components, index 1 is the
			// parent.
			int parentNodeIndex = 0;

			if (pathCount > 1)
			{
				parentNodeIndex = pathCount - 2;
			}

			parentNode = (kbxMdrStructureTreeNode)treePath.getPathComponent(parentNodeIndex);
		}

		return (kbxMdrStructureTreeNode)m_oRas.ExitObject("getSelectedNodesParent()",parentNode);
	}


	/**
	 * Remove all children of the root node
	 */
	public void removeRootNodes()
	{
		m_oRas.Entry("removeRootNodes()");

		if(m_oRootNode != null)
		{
			// Children are removed from the last one down, because removing a child shifts the
			// indices of the ones after it. A forward loop would skip every other child.
			for(int i = m_oRootNode.getChildCount()-1; i >= 0; i--)
			{
				removeNode((kbxMdrStructureTreeNode)m_oRootNode.getChildAt(i));
			}
		}

		m_oRas.ExitVoid("removeRootNodes()");
		
	}

	/**
	 * Remove a tree node.
	 * @param item the node to be removed.
	 **/
	public void removeNode(kbxMdrStructureTreeNode item)
	{
		m_oRas.Entry("removeNode()");

		((DefaultTreeModel)getModel()).removeNodeFromParent(item);

		item = null;

		m_oRas.ExitVoid("removeNode()");
	}
	
	/**
	 * Hide a tree node.
	 * @param item the node to be removed from the tree.
	 **/
	public void hideNode(kbxMdrStructureTreeNode item)
	{
		// This is the same model call as removeNode, so listeners are told the node is gone. The
		// node keeps its own children and data, so it can be inserted again later.
		m_oRas.Entry("hideNode()");

		((DefaultTreeModel)getModel()).removeNodeFromParent(item);

		m_oRas.ExitVoid("hideNode()");
	}

	/**
	 *  Inserts a new node for a group item at the given index and selects it.
	 * 
	 * @param item the group item the node represents
	 * @param parentNode node to which the new node gets added 
	 * @param index position among the children of parentNode
	 * @param isUpdateable true if the node may be edited
	 * @return the inserted node
	 * 
	 */
	public kbxMdrStructureTreeNode insertTreeNodeByIndex(kbxMdrGroupItem item, kbxMdrStructureTreeNode parentNode, int index, boolean isUpdateable)
	{
		m_oRas.Entry("insertTreeNodeByIndex");

		kbxMdrStructureTreeNode prConfTreeNode = new kbxMdrStructureTreeNode(item,
				isUpdateable);

		int numChildren = parentNode.getChildCount();

		// Far to the right? Clamp to the number of children
		if (numChildren < index) 
		{
			index = numChildren;
		}

		((DefaultTreeModel) getModel()).insertNodeInto(prConfTreeNode, parentNode, index);
		// The path is built after the insert so that getPath includes the new parent chain.
		TreePath tp = new TreePath(prConfTreeNode.getPath());

		// Display it and select it
		scrollPathToVisible(tp);
		// The selection is cleared first so that only the new node ends up selected.
		clearSelection();
		addSelectionPath(tp);

		return (kbxMdrStructureTreeNode)m_oRas.ExitObject("insertTreeNodeByIndex",prConfTreeNode);
	}

	/**
	 *  Returns the parent of the given node.
	 * 
	 * @return  parent node.
	 */
	public kbxMdrStructureTreeNode getNodeParent(kbxMdrStructureTreeNode theNode)
	{

		m_oRas.Entry("getNodeParent()");

		kbxMdrStructureTreeNode parentNode = (kbxMdrStructureTreeNode) theNode.getParent();

		m_oRas.ExitObject("getNodeParent()",parentNode);

		return parentNode;
	}

	/**
	 * Rename the tree node of the current node
	 */  
	public void rename()
	{
		kbxMdrStructureTreeNode kbxMdrTreeNode = getFirstSelectedNode();
		// The new name is read from the user object, which holds the edited text. The node's
		// displayed name (toString) still holds the old name until updateParentNodes copies it
		// back from the group item.
		String newName = kbxMdrTreeNode.getUserObject().toString();

		// Check the new name
		try {
			// A result of 0 means the name is accepted. Otherwise it is the 1-based position of
			// the bad character, so 3 points at charAt(2). If checkName throws, the exception is
			// only traced and the checks continue.
			int invalidChar = KrrJGroupItem.checkName(newName);
			if(invalidChar != 0)
			{
				Character invalidCharVal = new Character(newName.charAt(invalidChar-1));
				kbxErrorMoreDialog.run("Rename Failed", "Unable to rename object", "The new name contains invalid symbol: " + invalidCharVal.toString(), 1);
				return;
			} 
		} catch (KrrJException e1) {
			m_oRas.PrintThrowable(e1);
		}

		//Check against all of the current siblings...
		Enumeration siblings = kbxMdrTreeNode.getParent().children();
		while (siblings.hasMoreElements()) 
		{
			if (newName.equals(siblings.nextElement().toString())) 
			{
				// Bad!
				kbxErrorMoreDialog.run("Rename Failed", "Unable to rename object", "The new name is already used by one of the " + "objects siblings,\nTry using a different name", 1);
				return;
			}
		}

		//Item validated, apply the new name
		kbxMdrGroupItem oKrrGroupItem = kbxMdrTreeNode.getGroupItem();
		// The new name is applied only through the group item. Without one, the model is left
		// untouched and only the error is shown.
		if(oKrrGroupItem != null){
			oKrrGroupItem.setName(newName);
			//Propigate the change up the tree
			updateParentNodes(kbxMdrTreeNode);
		} else {
			kbxErrorMoreDialog.run("Rename Failed", "Unable to rename object", "Group Item not found", 1);
		}

	}

	/**
	 * Updates the internal tree structure to sync up with the tree's
	 * current layout
	 * 
	 */  
	public boolean updateParentNodes(kbxMdrStructureTreeNode dispTreeNode)
	{
		// Walks from the node up to the root. At each level the child's group item is written into
		// the parent's group at the child's current position, so every group along the path sees
		// the change. Nodes without a group above them end the walk at the root.
		kbxMdrStructureTreeNode parentNode = (kbxMdrStructureTreeNode)dispTreeNode.getParent();
		kbxMdrStructureTreeNode childNode = dispTreeNode;
		
		//Cascade up the tree until the root is reached
		while (parentNode != null) 
		{
			try{
				//Propigate childNodes changes to the model
				parentNode.getGroup().updateGroupItemAtIndex(childNode.getGroupItem(), childNode.getTreePeerIndex());			
				
				//Move up one level
				childNode = parentNode;
				parentNode = (kbxMdrStructureTreeNode)childNode.getParent();				
				
			} catch (kbxRomException e){
				kbxErrorMoreDialog.run(
						"Update Failed", 
						"Update of Parent Node Failed",
						e.getMessage()+kbxRomException.getStackTrace(e),
						1);
				break;
				
			}
		}
		
		//Finally propigate the change in the tree layout
		dispTreeNode.setName(dispTreeNode.getGroupItem().getItemName());
		((DefaultTreeModel)this.getModel()).nodeChanged(dispTreeNode);

		try
		{
			// A failure to refresh the tab's display is only traced; the rename itself is already
			// applied.
			m_oTab.displayTreeNodeNameValuePairs(dispTreeNode);
		}
		catch(kbxRomException re)
		{
			m_oRas.PrintString("kbxMdrRawMsgStructureTab.updateItem(), Exception during displayTreeNodeNameValuePairs" + re.toString());
		}

		repaint();
		
		// The result is true on every path through this method.
		return true;

	}

}
