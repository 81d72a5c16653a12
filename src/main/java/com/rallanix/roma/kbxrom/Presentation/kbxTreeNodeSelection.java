/*
 * Wraps one tree node as a Transferable that offers a single flavor, so it can be put on a
 * clipboard or carried by a drag. The static initializer builds that flavor from the kbxTreeNode
 * class. getTransferData hands back the node for that flavor and throws for any other.
 */
package com.rallanix.roma.kbxrom.Presentation;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class kbxTreeNodeSelection implements Transferable, ClipboardOwner
{
    public static DataFlavor kbxTreeNodeFlavor;
    /**
     * Filled as each instance is created, after the static initializer has run, so it holds the
     * built flavor, or null if that lookup failed.
     */
    private DataFlavor flavors[] = { kbxTreeNodeFlavor };

    private kbxTreeNode m_okbxTreeNode;

    public kbxTreeNodeSelection(kbxTreeNode pkbxTreeNode)
    {
        m_oRas.Entry("kbxTreeNodeSelection()");

        m_okbxTreeNode = pkbxTreeNode;

        m_oRas.ExitVoid("kbxTreeNodeSelection()");
    }//kbxTreeNodeSelection


    // Returns supported flavors
    //
    public synchronized DataFlavor[] getTransferDataFlavors()
    {
        return flavors;
    }//getTransferDataFlavors

    // Returns true if flavor is supported
    //
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        return flavor.equals(kbxTreeNodeFlavor);
    }//isDataFlavorSupported

    // Returns the tree node
    //
    public synchronized Object
        getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException, IOException
    {
        if (flavor.equals(kbxTreeNodeFlavor))
        {
            // The stored node object itself is returned.
            return m_okbxTreeNode;
        }//if
        else
        {
            throw new UnsupportedFlavorException(flavor);
        }//else
    }//getTransferData

    /**
     * Nothing is held that needs releasing when another owner takes the clipboard.
     */
    public void lostOwnership(Clipboard clip, Transferable xfer)
    {
    }//lostOwnership

 private static kbxRasTrace m_oRas = new kbxRasTrace("kbxTreeNodeSelection");


    static
    {
        try
        {
            // The flavor is tied to the node class, with "ROM TreeNode" as its readable name.
            kbxTreeNodeFlavor = new DataFlavor(Class.forName("com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode"), "ROM TreeNode");
        }//try
        catch (ClassNotFoundException pClassNotFoundException)
        {
            // On failure the flavor stays null, so no requested flavor matches it.
            pClassNotFoundException.printStackTrace();
        }//catch
    }//static
}//class kbxTreeNodeSelection
