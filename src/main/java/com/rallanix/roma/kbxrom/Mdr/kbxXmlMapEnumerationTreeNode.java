package com.rallanix.roma.kbxrom.Mdr;

import com.rallanix.roma.kbxrom.Util.kbxResources;

import javax.swing.ImageIcon;

/**
 * The kbxXmlMapEnumerationTreeNode represents the value of one of the enumerations
 * in the tree. Cannot be navigated, only textual representation.
 *
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlMapAttributeTreeNode
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlMapDefaultValueTreeNode
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlMapOtherTreeNode
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlBaseTreeNode
 */
public class kbxXmlMapEnumerationTreeNode extends kbxXmlBaseTreeNode
{
	/**
	 *  Constructs the node by calling the super class with the given string.
	 *
	 *  @param name The instance name.
	 */
	public kbxXmlMapEnumerationTreeNode(String name)
	{
		// The static icon is loaded when the class initializes. It is set before any constructor
		// passes it up, and every enumeration node shares it.
		super(name, _icon);
    }

	static ImageIcon	_icon		= kbxResources.getImageIcon("KG0567");
}
