package com.rallanix.roma.kbxrom.Mdr;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxColors;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The kbxXmlBaseTreeNode represents the base class for all tree node types in this layer.
 * It contains the node tree label associated with the node.
 *
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlMapAttributeTreeNode
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlMapDefaultValueTreeNode
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlMapEnumerationTreeNode
 * @see com.rallanix.roma.kbxrom.Mdr.kbxXmlMapOtherTreeNode
 * @see javax.swing.tree.DefaultMutableTreeNode
 */
public class kbxXmlBaseTreeNode extends DefaultMutableTreeNode
{
	/**
	 *  Constructs the node by calling the super class with the given string.
	 *  Traces the construction.
	 *
	 *  @param name The instance name.
	 */
	public kbxXmlBaseTreeNode(String name)
	{
		// The user object is set to the name. toString and the label use _name instead, so setName
		// changes the display but not the user object.
		super(name);
		m_oRas.Entry("kbxXmlBaseTreeNode(String)");

		// A fresh String is stored here, while setName keeps the caller's reference.
		_name = new String(name);

		m_oRas.ExitVoid("kbxXmlBaseTreeNode(String)");
	}

	/**
	 *  Constructs the node by calling the super class with the given string.
	 *  Traces the construction.
	 *
	 *  @param name The instance name.
	 *  @param icon The icon of this instance
	 */
	public kbxXmlBaseTreeNode(String name, ImageIcon icon)
	{
		super(name);
		m_oRas.Entry("kbxXmlBaseTreeNode(String)");

		_name = new String(name);
		// A null icon makes getComponent fall back to the leaf and folder icons.
		_image = icon;

		m_oRas.ExitVoid("kbxXmlBaseTreeNode(String)");
	}

	/**
	 *  Overrides the Object's definition of this method and returns the
	 *  a String representing the instance. Traces along the way.
	 *
	 *  @return A string representing the instance. (Usually the name associated with the instance).
	 */
	public String toString()
	{
		return m_oRas.ExitString("toString()", _name );
	}

	/**
	 *  Changes the instance's name associated with the node.
	 *  The reference for <code>_name</code> is changed to <code>name</code>.
	 *  Traces the execution.
	 *
	 *  @param name The instance's new name.
	 */
	public void setName(String name)
	{
		m_oRas.Entry("setName()");

		_name = name;

		m_oRas.ExitVoid("setName()");
	}
	/**
	 *  Returns the index of this node among its parent's children,
	 *  or 0 if the node has no parent. Traces the execution.
	 *
	 *  @return The index of this node among its peers.
	 */
	public int getTreePeerIndex()
	{
		m_oRas.Entry("getTreePeerIndex");

		// The index starts at 0, so a node without a parent reports 0, the same as a first child.
		// The third child reports 2.
		int ii=0;
		DefaultMutableTreeNode oNode;
		Enumeration oChildren;

		if (getParent() != null)
		{
			oChildren = getParent().children();

			while (oChildren.hasMoreElements())
			{
				oNode = (DefaultMutableTreeNode)oChildren.nextElement();
				if (oNode == this)
					break;
				else
					++ii;
			}// endwhile
		}

		return m_oRas.ExitInt("getTreePeerIndex", ii);
	}

	/**
	 * Returns a component that corresponds to the node.
	 *
	 * Returns the a component that represents this instance in the tree.
	 * If the instance is active the component is highlighted.
	 * If it is selected, then it is highlighted as well. However, if
	 * it is both selected and active, it adopts the selected
	 * color scheme. Traces execution.
	 *
	 * @param expanded If the instance is expanded in the tree.
	 * @param selected If the instance is selected in the tree.
	 * @param hasFocus If the instance has focus in the tree.
	 * @param leaf If the instance is a leaf in the tree.
	 * @return The label representing this instance.
	 */
	public Component getComponent( boolean expanded, boolean selected, boolean hasFocus, boolean leaf)
	{
		m_oRas.Entry("getComponent()");

		// The label is shared by every node. Text, opacity, colours and icon must all be reset on
		// each call, or values from the previous node would remain.
		_nodeLabel.setText(_name);				// set the name as the label text
		// The label paints a background only when it is opaque. Nodes that are neither selected
		// nor active therefore show the tree behind them.
		_nodeLabel.setOpaque( selected | _active); // make dialog opaque if selected or active

		// if the dialog is selected.
		if (selected)
		{
			// Selection takes precedence over active, so a selected active node uses the selected
			// colours.
			_nodeLabel.setBackground(kbxColors.treeSelectedBackground());
			_nodeLabel.setForeground(kbxColors.treeSelectedText());
		}
		// else not selected
		else
		{
			_nodeLabel.setBackground(kbxColors.treeBackground());
			_nodeLabel.setForeground(kbxColors.treeText());

			// Active changes only the background. The text keeps the normal tree colour.
			if (_active)
				_nodeLabel.setBackground(kbxColors.treeActiveBackground());
		}

		if (_image == null)
		{
			// if a leaf.
			if (leaf)
			{
				_nodeLabel.setIcon(ms_leafIcon);
			}
			// else more likely a branch.
			else
			{
				if (expanded)
					_nodeLabel.setIcon(ms_folderOpenIcon);
				else
					_nodeLabel.setIcon(ms_folderIcon);
			}
		}
		else
		{
			// A node's own icon wins regardless of the leaf or expanded state.
			_nodeLabel.setIcon(_image);
		}
		return (Component)m_oRas.ExitObject("getComponent()", _nodeLabel);
	}

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxXmlBaseTreeNode");
	/**
	 * A single label serves all nodes and is reconfigured on every getComponent call.
	 */
	protected static kbxLabel	_nodeLabel = new kbxLabel();
	protected boolean	_active = false;
    protected ImageIcon _image = null;
	protected String	_name = null;

	/**
	 * The icons are loaded once, when the class initializes, and are shared by all nodes.
	 */
	static ImageIcon	ms_leafIcon		= kbxResources.getImageIcon("KG0525");
	static ImageIcon	ms_folderOpenIcon	= kbxResources.getImageIcon("KG0527");
	static ImageIcon	ms_folderIcon		= kbxResources.getImageIcon("KG0526");
}
