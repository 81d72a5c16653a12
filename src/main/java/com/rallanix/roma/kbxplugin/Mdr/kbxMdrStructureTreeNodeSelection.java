package com.rallanix.roma.kbxplugin.Mdr;

import com.rallanix.roma.kbxplugin.MDR.kbxMdrStructureTreeNode;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Holds a structure tree node and its parent so that they can be
 * transferred by the clipboard or drag and drop.
 * 
 */
public class kbxMdrStructureTreeNodeSelection implements 	Transferable,
															ClipboardOwner
{

	//---------------------
	// public methods
	//---------------------
	public kbxMdrStructureTreeNodeSelection (kbxMdrStructureTreeNode treeNode, kbxMdrStructureTreeNode treeNodeParent)
	{
        m_oRas.Entry ("kbxMdrStructureTreeNodeSelection()");
        m_okbxTreeNode = treeNode;
        m_okbxTreeNodeParent = treeNodeParent;

        // Fixed order: [0] is the node and [1] is its parent, which may be null. Receivers read
        // the entries by position.
        nodeArray[0] = m_okbxTreeNode;
        nodeArray[1] = m_okbxTreeNodeParent;

		m_oRas.ExitVoid ("kbxMdrStructureTreeNodeSelection()");
    }
	
	
    // | Returns an array of DataFlavor objects indicating the flavors of the |
    // | data that can be provided by this Transferable. The array should be |
    // | ordered according to preference for providing the data (from most |
    // | richly descriptive to least descriptive). |
    public final synchronized DataFlavor [ ] getTransferDataFlavors ()
    {
    	// Only one flavor is offered.
    	return flavors;
    }


    // | Returns whether or not the specified data flavor is supported for |
    // | this object. |
    public boolean isDataFlavorSupported (DataFlavor flavor)
    {
    	return (flavor.equals (kbxTreeNodeFlavor));
    }

    // | Returns an object which represents the data to be transferred. The |
    // | class of the object returned is defined by the representation class |
    // | of the flavor. |
    public synchronized Object getTransferData (DataFlavor flavor)
                                                throws UnsupportedFlavorException,
                                                       IOException
    {
		if (flavor.equals (kbxTreeNodeFlavor))
		{
  			// Returns the internal array itself, not a copy.
  			return nodeArray;
		}
		throw new UnsupportedFlavorException (flavor);
    }


    /**
     * Nothing is held that needs releasing when the clipboard contents are replaced.
     */
    public void lostOwnership (Clipboard clipboard, Transferable contents)
    {
    }

    // | Creates the DataFlavor for structure tree nodes. |
    static
    {
    	try
    	{
    		// DataFlavor(Class, String) creates a serialized-object flavor whose representation
    		// class is the tree node class.
    		kbxTreeNodeFlavor = new DataFlavor 	(Class.forName (
    				"com.rallanix.roma.kbxplugin.MDR.kbxMdrStructureTreeNode"),
    				"ROM TreeNode"
    				);
    	}
    	catch (ClassNotFoundException e)
    	{
    		// On failure the flavor stays null, and isDataFlavorSupported then matches nothing.
    		e.printStackTrace ();
    	}
    }

	private static kbxRasTrace m_oRas = new kbxRasTrace ("kbxMdrStructureTreeNodeSelection");
    public static DataFlavor kbxTreeNodeFlavor;

    /**
     * An instance field, so it is filled at construction time, after the static block has set the
     * flavor.
     */
    private DataFlavor [] flavors = { kbxTreeNodeFlavor };

	// private member data
    private kbxMdrStructureTreeNode m_okbxTreeNode;
    private kbxMdrStructureTreeNode m_okbxTreeNodeParent;
    private kbxMdrStructureTreeNode[] nodeArray = new kbxMdrStructureTreeNode[2];
}
