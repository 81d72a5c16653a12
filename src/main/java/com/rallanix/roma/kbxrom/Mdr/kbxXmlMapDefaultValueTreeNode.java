package com.rallanix.roma.kbxrom.Mdr;

import com.rallanix.roma.kbxrom.Util.kbxResources;

import javax.swing.ImageIcon;

/**
 * The kbxXmlMapDefaultValueTreeNode represents a default value in the tree.
 * Cannot be navigated, only textual representation.
 *
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlMapAttributeTreeNode
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlMapEnumerationTreeNode
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlMapOtherTreeNode
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlBaseTreeNode
 */
public class kbxXmlMapDefaultValueTreeNode extends kbxXmlBaseTreeNode
{
    /**
     * Construct to pass the name to the super class
     * @param value The default value.
     */
    public kbxXmlMapDefaultValueTreeNode(String value)
    {
		// The static icon is loaded when the class initializes. It is set before any constructor
		// passes it up, and every default value node shares it.
		super(value, _icon);
    }

	static ImageIcon	_icon		= kbxResources.getImageIcon("KG0472");
}
