package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrDataDefRef;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroup;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrGroupItem;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxColors;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTree;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.Component;
import java.awt.Image;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Node which represents a attribute in the structure tree
 */  
public class kbxMdrStructureTreeNode extends DefaultMutableTreeNode
{

	public static final int TYPE_GROUP      = 1;
	public static final int TYPE_STRING     = 2;
	public static final int TYPE_BINARY     = 3;
	public static final int TYPE_NUMBER     = 4;
	public static final int TYPE_DATETIME   = 5;
	
	static public final int INSERT_UNKNOWN = 0;
	static public final int INSERT_AS_CHILD = 2;
	static public final int INSERT_BEFORE = 3;
	static public final int INSERT_AFTER = 4;
	
	public static final int UPDATE         = 5;
	
	/**
	 * One label is shared by all nodes and re-stamped for each node that is drawn. Any property
	 * set in getComponent for one node must be set for every node, or it carries over to the next
	 * one drawn.
	 */
	static private kbxLabel    m_oNodeLabel       = new kbxLabel();
	static ImageIcon ms_rawMsgIcon    = kbxResources.getImageIcon("KG0522");
	static ImageIcon ms_groupIcon     = kbxResources.getImageIcon("KG0230");
	static ImageIcon ms_sharedFieldIcon= kbxResources.getImageIcon("KG0222");
	static ImageIcon ms_stringIcon    = kbxResources.getImageIcon("KG0215");
	static ImageIcon ms_binaryIcon    = kbxResources.getImageIcon("KG0221");
	static ImageIcon ms_numberIcon    = kbxResources.getImageIcon("KG0216");
	static ImageIcon ms_dateTimeIcon  = kbxResources.getImageIcon("KG0218");
	static ImageIcon ms_arrayIcon     = kbxResources.getImageIcon("kg0889");
	//Variables
	private boolean           m_bActive          = false;

	private Icon              m_icon             = null;
	private kbxMdrGroupItem m_oGroupItem      = null;
	private kbxMdrGroup m_oGroup = null;
	private boolean           m_bDisplayableData = false;
	private String            m_strName          = null;
	private boolean           m_bIsTopGroup      = false;
	private boolean           m_bIsUpdateable    = false;
	private int               m_iInsertState     = 0;
	int m_type = -1; // -1 unless taken from a group item's definition

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrStructureTreeNode");

	/**
	 * Creates a plain tree node without a group.
	 * @param strName The name of the node displayed in the tree.
	 * @param xmlPluginImage The image used to represent the node.
	 */
	public kbxMdrStructureTreeNode(String strName, Image xmlPluginImage) 
	{
		super(strName);
		m_oRas.Entry("kbxMdrStructureTreeNode(String,Image)");
		m_strName = new String(strName);
		m_oGroup = null;
		m_oGroupItem = null;
		m_bIsTopGroup = false;
		m_icon = new ImageIcon(xmlPluginImage);
		m_bDisplayableData = false;
		m_bIsUpdateable = false;
		m_oRas.ExitVoid("kbxMdrStructureTreeNode(String,Image)");
	}

	/**
	 * Creates the tree node for a group.
	 * @param strName The name of the node displayed in the tree.
	 * @param m_oGroup The group which this node represents.
	 * @param icon Not used; the raw message icon is shown.
	 * @param topLevel true if the group is a top level group.
	 */
	public kbxMdrStructureTreeNode(String strName, kbxMdrGroup m_oGroup, Image icon, boolean topLevel) 
	{
		// Top-level groups are never updateable. The icon argument is ignored.
		super(strName);
		m_oRas.Entry("kbxMdrStructureTreeNode(String,kbxPlugIn)");
		m_strName = new String(strName);
		m_bIsTopGroup = topLevel;		
		m_bIsUpdateable = !m_bIsTopGroup;
		this.m_oGroup = m_oGroup;
		//We don't have a instance of this dataDef
		m_oGroupItem = new kbxMdrGroupItem(new kbxMdrDataDefRef(this.m_oGroup));
		//Make sure the item has the right name
		m_oGroupItem.setName(m_oGroup.getName());
		m_type = -1;
		m_icon = ms_rawMsgIcon;
		m_bDisplayableData = true;
		m_oRas.ExitVoid("kbxMdrStructureTreeNode(String,kbxPlugIn)");
	}

	/**
	 * Creates the tree node for a group item.
	 * @param item The group item which this node represents.
	 * @param isUpdateable true if the node may be edited.
	 */
	public kbxMdrStructureTreeNode(kbxMdrGroupItem item, boolean isUpdateable)
	{
		// The item must be non-null. The node's group is the item's own group, and its type comes
		// from the item's definition.
		super(item.getItemName());
		m_oRas.Entry("kbxMdrStructureTreeNode(String,kbxPlugIn)");
		m_bIsTopGroup = false;
		m_bIsUpdateable = isUpdateable;
		m_strName = new String(item.getItemName());
		m_oGroup = item.getGroup();
		m_oGroupItem = item;
		m_type = item.getDefinition().type();
		m_icon = calcIcon(item);
		m_bDisplayableData = true;
		m_oRas.ExitVoid("kbxMdrStructureTreeNode(String,kbxPlugIn)");
	}

	/**
	 * Returns the type of node this is
	 * @return type Type (group,string,...) of the node, -1 if unknown
	 */
	public int getType() 
	{
		return m_oRas.ExitInt("getType()",m_type);
	}

	/**
	 * Returns the name of the kbxMdrTreeNode.
	 * @return  The name of the kbxMdrTreeNode.
	 */
	public String toString() 
	{
		// The tree displays this name, not the user object; setName and updateParentNodes keep it
		// current.
		return m_oRas.ExitString("toString()",m_strName);
	}

	/**
	 * Set the name of the node.
	 * @param strNewName The new name.
	 */
	public void setName(String strNewName)
	{
		m_oRas.Entry("setName()");
		// Only the displayed name changes. The user object and group item are not changed here.
		m_strName = strNewName;
		m_oRas.ExitVoid("setName()");
	}

	/**
	 * Return the if node holds displayablable data
	 */
	public boolean isInstanceNode()
	{
		return m_oRas.InOutBoolean("isDisplayable()",m_bDisplayableData);
	}

	/**
	 * Checks whether you can edit the current tree node. 
	 * Nodes owned by a reference cannot be edited.
	 * @return true if it can updated, false otherwise
	 */
	public boolean isUpdateable() 
	{
		m_oRas.Entry("isUpdateable()");		
		// A node is editable only if its flag is set and no ancestor group is a non-inline
		// reference.
		boolean retVal = m_bIsUpdateable && !isOwnedByRef();
		return m_oRas.ExitBoolean("isUpdateable()",retVal);
	}

	/**
	 * Returns the definition for this data item
	 * @return dataDef, The Data Definition of the node
	 */
	public kbxMdrDataDefRef getDefinition() 
	{
		// Only nodes built from a group or a group item have a definition. Nodes built from a name
		// and image have none.
		return (kbxMdrDataDefRef) m_oRas.ExitObject("getDefinition()",m_oGroupItem.getDefinition());
	}

	/**
	 * Returns the Group for this data item
	 * @return Group, The Group data Definition Reference of the node
	 */  
	public kbxMdrGroup getGroup() 
	{
		return (kbxMdrGroup) m_oRas.InOutObject("getGroup",m_oGroup);
	}

	/**
	 * Returns the Group Item for this data item
	 * @return The Group Item of the node
	 */  
	public kbxMdrGroupItem getGroupItem() 
	{
		return (kbxMdrGroupItem)m_oRas.ExitObject("getGroupItem()",m_oGroupItem);
	}
	
	/**
	 * Returns the nodes index within it's parents tree structure
	 * @return The index of this node in the current tree structure
	 */  
	public int getTreePeerIndex()
	{	
		m_oRas.Entry("getTreePeerIndex");

		int retVal = 0;
		if(getParent() != null){
			// This is a linear scan by identity. It returns 0 when there is no parent.
			Enumeration siblings = getParent().children();
			while(siblings.hasMoreElements()){
				if((kbxMdrStructureTreeNode)siblings.nextElement() == this)
					break;
				else
					retVal++;
			}
		}
		
		return m_oRas.ExitInt("getTreePeerIndex",retVal);
	}

	/**
	 * Get the tree component for rendering the node.
	 * @param bSelected Not used.
	 * @param bFocused Whether the node is drawn highlighted.
	 * @param bExpanded Not used.
	 * @return The label widget describing the tree node.
	 */
	public Component getComponent(boolean bSelected, boolean bFocused, boolean bExpanded)
	{
		m_oRas.Entry("getComponent()");

		m_oNodeLabel.setIcon(m_icon);
		m_oNodeLabel.setText(m_strName);
		// The label is opaque only when it is focused or active; otherwise the tree's own
		// background shows through.
		m_oNodeLabel.setOpaque(bFocused || m_bActive);

		if (bFocused) 
		{
			m_oNodeLabel.setBackground(kbxColors.treeSelectedBackground());
			m_oNodeLabel.setForeground(kbxColors.treeSelectedText());
		}
		else
		{
			m_oNodeLabel.setBackground(kbxColors.treeBackground());
			m_oNodeLabel.setForeground(kbxColors.treeText());

			if (m_bActive) 
			{
				m_oNodeLabel.setBackground(kbxColors.treeActiveBackground());
			}
		}

		return (Component)m_oRas.ExitObject("getComponent",m_oNodeLabel);
	}

	/**
	 * Returns whether this data def is a top level group
	 * @return true if top group, otherwise false
	 */
	public boolean isTopGroup()
	{
		return m_oRas.InOutBoolean("isTopGroup",m_bIsTopGroup);
	}
	
	/**
	 * Returns whether the group item of this node is a group
	 * @return true if the item is a group, otherwise false
	 */
	public boolean isAGroup()
	{
		return m_oRas.InOutBoolean("isAGroup",m_oGroupItem.isGroup());
	}

	public void setInsertState(int state) 
	{
		m_iInsertState = state;
	}		

	public int getInsertState() 
	{
		return m_iInsertState;
	}

	public boolean isInsertAsChild()
	{
		return m_iInsertState == INSERT_AS_CHILD;
	}

	/** Checks whether the current node is owned by an itended reference 
	 *
	 * @return true if it is indeed owned by a ref, otherwise false 
	 */
	public boolean isOwnedByRef()
	{
		m_oRas.Entry("isOwnedByRef");

		// retVal stays true while the ancestors seen are non-group items or inline-reference
		// groups. The first group ancestor that is not an inline reference sets it false, so the
		// method returns true.
		boolean retVal = true;

		// get parent until we hit the top or a ref
		kbxMdrStructureTreeNode currParent = (kbxMdrStructureTreeNode)getParent();

		try 
		{
			while (retVal) 
			{
				kbxMdrGroupItem item = currParent.m_oGroupItem;			
				if (item.isGroup())
				{
					retVal = item.getDefinition().isInlineRef();
				}
				currParent = (kbxMdrStructureTreeNode)currParent.getParent();
			}
		} 
		//All is well, we have hit the top child
		catch (NullPointerException e) 
		{
		}

		return m_oRas.ExitBoolean("isOwnedByRef",!retVal);
	}

	/** Checks whether the current data node would cause a circular reference
	 * @param item to check
	 *
	 * @return true if it is indeed a circular reference node, otherwise false 
	 */
	public boolean isCircularRef(kbxMdrGroupItem item)
	{
		m_oRas.Entry("isCircularRef");

		boolean retVal = false;

		// The match is by name only and is case-sensitive. A match with this node's name or any
		// ancestor's name counts as circular, for example adding "A" anywhere below a node named
		// "A".
		String itemName = item.getItemName();

		//Check against current group
		if(!itemName.equals(m_strName))
		{
			for(TreeNode parent = getParent(); (parent!=null && retVal == false); parent = parent.getParent())
				//if the parents don't have the same name all is well
				if(itemName.equals(((kbxMdrStructureTreeNode)parent).m_strName))
					retVal = true;
		}
		else
		{
			retVal = true;
		}
		return m_oRas.ExitBoolean("isCircularRef",retVal);
	}

	/**
	 * Force a new icon based on the current status of the underlying data
	 */
	public void updateIcon()
	{
		// This requires a group item, so it cannot be used on nodes built from a name and image.
		m_icon = calcIcon(m_oGroupItem);
	}

	/**
	 * Determine icon based on the current message type
	 * @return calculate the correct icon based on the current message
	 */
	private static Icon calcIcon(kbxMdrGroupItem item)
	{
		kbxMdrDataDefRef def = item.getDefinition();
		int type = def.type();
		boolean isRef = def.isIdRef();
		Icon retVal = null;

		// Special case for group folders
		if (type == TYPE_GROUP) 
		{
			// Reference checks come before the type switch. A referenced group gets the raw
			// message icon, and any other referenced item gets the shared field icon whatever its
			// type. An unlisted type leaves the base icon null.
			retVal = isRef ? ms_rawMsgIcon : ms_groupIcon;
		}
		else if (isRef)
		{
			retVal = ms_sharedFieldIcon;
		}
		else switch (type) 
		{
		case TYPE_STRING:
			retVal = ms_stringIcon;
			break;
		case TYPE_BINARY:
			retVal = ms_binaryIcon;
			break;
		case TYPE_NUMBER:
			retVal = ms_numberIcon;
			break;
		case TYPE_DATETIME:
			retVal = ms_dateTimeIcon;
			break;
		}

		// If this item is an array, superimpose an additional icon to indicate this.
		int max = item.getCardinality().getMax();
		// A max of -1 gets the array overlay, as does any max above 1. A max of 0 or 1 keeps the
		// single icon.
		if (max > 1 || max == -1) 
		{
			Icon[] icons = { retVal, ms_arrayIcon };
			retVal = new kbxTree.MultiIcon(icons);
		}

		return retVal;
	}

}
