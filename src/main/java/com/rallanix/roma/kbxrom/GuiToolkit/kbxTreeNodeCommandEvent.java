package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Presentation.kbxCommandAction;
import com.rallanix.roma.kbxrom.Presentation.kbxCommandEvent;

/**
 * A command event carrying the tree node it applies to.
 */
public class kbxTreeNodeCommandEvent extends kbxCommandEvent
{
	public kbxTreeNodeCommandEvent(kbxCommandAction oAction, kbxTreeNode oTree)
	{
		super(oAction);
		// The node reference is stored as given, possibly null, and getTreeNode returns it
		// unchanged.
		m_oTreeNode = oTree;
	}
	
	public kbxTreeNode getTreeNode()
	{
		return m_oTreeNode;
	}
	
	private kbxTreeNode m_oTreeNode;
}
