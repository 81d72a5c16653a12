/*
 * Tree node that carries a name, an optional image and a kbxLabel built from them, and hands that
 * label out as its rendered component. The constructors, setName and setImage keep the label in
 * step with _name and _image. getComponent restyles that same label on each call for the selected
 * and active states, and picks a leaf or folder icon from resources when no image was given.
 * getTreePeerIndex finds the node's position among its parent's children.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;

import java.awt.Component;
import java.awt.Image;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Title: kbxBaseTreeNode
 * Description: A tree node that renders itself through a kbxLabel.
 *
 */
public class kbxBaseTreeNode 
    extends DefaultMutableTreeNode
    implements kbxRomConstantPool
{   
    /**
     * One label per node, reused by every getComponent call, so each call overwrites the colors
     * and opacity left by the previous one.
     */
    protected kbxLabel  _nodeLabel = null;
    protected boolean _active = false;
    protected ImageIcon _image = null;
    protected String _name = null;
    static private kbxRasTrace m_oRas = new kbxRasTrace("kbxBaseTreeNode");

    /**
     * Constructor
     */
    public kbxBaseTreeNode(String pName) 
    {
        super(pName);
        m_oRas.Entry("kbxBaseTreeNode(String)");
        _name = new String(pName);
        _nodeLabel = new kbxLabel(pName);
        m_oRas.ExitVoid("kbxBaseTreeNode(String)");
    }

    public kbxBaseTreeNode(String pName, Image pImage) 
    {
        super(pName);
        m_oRas.Entry("kbxBaseTreeNode(String)");
        _name = new String(pName);
        _image = new ImageIcon(pImage);
        _nodeLabel = new kbxLabel(pName);
        _nodeLabel.setIcon(_image);
        m_oRas.ExitVoid("kbxBaseTreeNode(String)");
    }
         
    /**
     * Returns _name rather than the user object passed to super, so text given to setName is what
     * the tree shows.
     */
    public String toString()
    {
        return m_oRas.ExitString("toString()", _name);
    }

    /**
     * Builds a fresh label and puts _image back on it; when no image was set, setIcon gets null
     * and getComponent will choose a default icon.
     */
    public void setName(String pName)
    {
        m_oRas.Entry("setName()");
        _name = pName;
        _nodeLabel = null;
        _nodeLabel = new kbxLabel(pName);
        _nodeLabel.setIcon(_image);
        m_oRas.ExitVoid("setName()");
    }
    
    public void setImage(Image pImage)
    {
        _image = new ImageIcon(pImage);
        _nodeLabel.setIcon(_image);
    }

    public Image getImage()
    {
        return(_image.getImage());
    }
        
    /**
     * Get the tree peer index, the position within the parent's child list.
     * Leftmost is 0.
     */
    public int getTreePeerIndex()
    {
        // Counts the siblings passed before reaching this node; each sibling is cast to
        // kbxBaseTreeNode, so all children of the parent must be of this type. A root node returns
        // 0.
        m_oRas.Entry("getTreePeerIndex");
        int rc = 0;
        boolean found = false;

        if (getParent() != null)
        {
            Enumeration oEnum = getParent().children();
            while (oEnum.hasMoreElements() && !found)
            {
                if ((kbxBaseTreeNode)oEnum.nextElement() == this)
                    found = true;
                else
                    rc++; 
            }
        }
        return m_oRas.ExitInt("getTreePeerIndex", rc);
    }
    
    /**
     * Get the label that represents this node, colored for its selection
     * and active state.
     */
    public Component getComponent(boolean pExpanded, boolean pSelected, boolean pHasFocus, boolean pleaf)
    {
        m_oRas.Entry("getComponent()");
        // The label paints a background only when it is enabled and is either selected or active;
        // otherwise the tree's background shows through.
        _nodeLabel.setOpaque((pSelected || _active) && _nodeLabel.isEnabled());
        if (pSelected) 
        {
            _nodeLabel.setBackground(kbxColors.treeSelectedBackground());
            _nodeLabel.setForeground(kbxColors.treeSelectedText());
        }
        else
        {
            _nodeLabel.setBackground(kbxColors.treeBackground());
            _nodeLabel.setForeground(kbxColors.treeText());
            if (_active)
                _nodeLabel.setBackground(kbxColors.treeActiveBackground());
        }

        // Icons are chosen only when no image was supplied: one resource icon for leaves, and for
        // folders one when expanded and another when collapsed.
        if (_image == null)
        {
            if (pleaf)
                _nodeLabel.setIcon(new ImageIcon(kbxResources.getImageIcon("KG0525").getImage()));
            else
            {
                // folder icons: open when expanded, closed otherwise
                if (pExpanded)
                    _nodeLabel.setIcon(new ImageIcon(kbxResources.getImageIcon("KG0527").getImage()));
                else
                    _nodeLabel.setIcon(new ImageIcon(kbxResources.getImageIcon("KG0526").getImage()));
            }
        }

        return (Component)m_oRas.ExitObject("getComponent()", _nodeLabel);
    }
}
