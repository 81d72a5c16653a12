package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Component;
import java.awt.Image;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/** A kbxTreeNode object is an object which represents a kbxPlugIn node or
 * a kbxStanzaPlugIn instance.  It extends from DefaultMutableTreeNode.
 * Object behaves as DefaultMutableTreeNode but also
 * has references to kbxPlugIn object and kbxDistinguishedName instance for further functionality.
 * Label colors are changed depending on its state to achieve focus behavior.
 *
 * @see kbxPlugIn
 * @see kbxStanzaPlugIn
 * @see kbxTree
 * @see kbxDistinguishedName
 */
public class kbxTreeNode extends DefaultMutableTreeNode {

    /**
     * With no plug-in, getPlugInName returns "", getStanzaPlugIn returns null, and isPeer and
     * isChild return false.
     */
    public kbxTreeNode(String strName, Image oNodeImage, boolean _isRootPlugIn) {

        super(strName);
        m_oRas.Entry("kbxTreeNode(String,Image)");
        m_strName = strName;
        this._isRootPlugIn = _isRootPlugIn;
        m_oPlugIn = null;
        m_oNodeImage = new javax.swing.ImageIcon(oNodeImage);
        m_bDisplayableData = false;
        m_oNodeLabel = new kbxLabel(m_strName);
        m_oNodeLabel.setIcon(m_oNodeImage);
        m_oRootDN = null;
        m_oRas.ExitVoid("kbxTreeNode(String,Image)");

    }

    /**
     * This constructor is for plug-ins without context
     * @param strName node name
     * @param oPlugIn the plug-in for this node
     * @param _isRootPlugIn is this plug-in root
     */
    public kbxTreeNode(String strName, kbxPlugIn oPlugIn, boolean _isRootPlugIn) {

        super(strName);
        m_oRas.Entry("kbxTreeNode(String,kbxPlugIn)");
        m_strName = strName;
        this._isRootPlugIn = _isRootPlugIn;
        m_oPlugIn = oPlugIn;
        // oPlugIn must not be null; it is dereferenced here.
        m_oNodeImage = new javax.swing.ImageIcon(m_oPlugIn.getPlugInImage());
        m_bDisplayableData = false;
        m_oNodeLabel = new kbxLabel(m_strName);
        m_oNodeLabel.setIcon(m_oNodeImage);
        // A root DN is kept only for plug-ins that report a base DN.
        if (oPlugIn.hasBaseDN()) {
            m_oRootDN = oPlugIn.getRootDN();
        } else {
            m_oRootDN = null;
        }
        m_oRas.ExitVoid("kbxTreeNode(String,kbxPlugIn)");
    }


    /**
     * This contructor is for instances under a plug-in.
     * 
     * @param S instance cn, converted to the node name by the plug-in
     * @param oStanzaPlugIn is the kbxStanzaPlugIn for this DN
     * @param distinguishedName is this node's DN.
     * @param _isRootPlugIn is this plug-in root
     */
    public kbxTreeNode(String S, kbxStanzaPlugIn oStanzaPlugIn, kbxDistinguishedName distinguishedName, boolean _isRootPlugIn) {

        super(S);
        m_oRas.Entry("kbxTreeNode(String,kbxStanzaPlugIn,kbxDistinguishedName)");
        // The superclass first stores the raw cn. The user object is then replaced so it matches
        // the converted name returned by toString.
        m_strName = oStanzaPlugIn.cnToName(S);
        setUserObject(m_strName);

        this._isRootPlugIn = _isRootPlugIn;
        m_oPlugIn = oStanzaPlugIn;
        m_oDistinguishedName = distinguishedName;
        // This flag is what isInstanceNode reports; only this constructor sets it to true.
        m_bDisplayableData = true;
        m_oNodeImage = new javax.swing.ImageIcon(oStanzaPlugIn.getInstanceImage());
        m_oNodeLabel = new kbxLabel(m_strName);
        m_oNodeLabel.setIcon(m_oNodeImage);
        m_oRootDN = null;
        m_oRas.ExitVoid("kbxTreeNode(String,kbxStanzaPlugIn,kbxDistinguishedName)");

    }

    public boolean isRootPlugIn() {
        return m_oRas.InOutBoolean("isRootPlugIn", _isRootPlugIn);
    }

    public String toString() {
        return m_oRas.InOutString("toString()", m_strName);
    }


    /**
     * Rebuilds the label, which drops any colors and opacity set by getComponent until the next
     * call. The user object is not changed.
     */
    public void setName(String strName) {

        m_oRas.Entry("setName()");

        m_strName = strName;
        m_oNodeLabel = null;
        m_oNodeLabel = new kbxLabel(m_strName);
        m_oNodeLabel.setIcon(m_oNodeImage);

        m_oRas.ExitVoid("setName()");

    }


    public boolean isInstanceNode() {
        return m_oRas.InOutBoolean("isInstanceNode()", m_bDisplayableData);
    }


    public kbxDistinguishedName getDistinguishedName() {
        m_oRas.ExitObject("getDistinguishedName()", m_oDistinguishedName);
        return m_oDistinguishedName;
    }


    public void setDistinguishedName(kbxDistinguishedName distinguishedName) {
        m_oRas.Entry("setDistinguishedName()");
        m_oDistinguishedName = distinguishedName;
        m_oRas.ExitVoid("setDistinguishedName()");
    }

    public kbxPlugIn getPlugIn() {
        return (kbxPlugIn)m_oRas.InOutObject("getPlugIn", m_oPlugIn);
    }


    /**
     * Returns null when the node has no plug-in or its plug-in is not a kbxStanzaPlugIn.
     */
    public kbxStanzaPlugIn getStanzaPlugIn() {
        m_oRas.Entry("getStanzaPlugIn()");

        kbxStanzaPlugIn oPlugIn = null;
        if (m_oPlugIn instanceof kbxStanzaPlugIn) {
            oPlugIn = (kbxStanzaPlugIn)m_oPlugIn;
        }
        m_oRas.ExitObject("getStanzaPlugIn()", oPlugIn);
        return oPlugIn;
    }


    public String getPlugInName() {
        m_oRas.Entry("getPlugInName");

        String strPlugInName = "";
        if (m_oPlugIn != null) {
            strPlugInName = m_oPlugIn.getPlugInName();
        }
        return m_oRas.ExitString("getPlugInName()", strPlugInName);
    }


    /**
     * Returns the zero-based position among the siblings; for example, the third child gives 2.
     * The node must have a parent, and every sibling must be a kbxTreeNode or the cast fails.
     */
    public int getTreePeerIndex() {
        m_oRas.Entry("getTreePeerIndex");

        int iPlugInSequence = -1;

        // iPlugInSequence is the position of this node among its
        // parent's children.  -1 means this node was not found.

        javax.swing.tree.TreeNode oParentNode = getParent();
        Enumeration E = oParentNode.children();
        while (E.hasMoreElements()) {
            kbxTreeNode oCurNode = (kbxTreeNode)E.nextElement();

            if (oCurNode == this) {
                if (iPlugInSequence == -1) {
                    iPlugInSequence = 0;
                }

                break;
            }

            if (iPlugInSequence == -1) {
                iPlugInSequence = 1;
            } else {
                iPlugInSequence++;
            }
        }

        return m_oRas.ExitInt("getTreePeerIndex", iPlugInSequence);
    }


    /**
     * <b>Final</b> Returns the label without updating its colors.
     */
    public final Component getComponent() {
        return m_oNodeLabel;
    }


    /**
     * Returns the swing component for this node, colored by its selection state.
     * @param isExpanded unused
     * @param bFocus Has the node clicked focus?
     * @param isLeaf unused
     * @return The component for this node.
     */
    public Component getComponent(boolean isExpanded, boolean bFocus, boolean isLeaf) {

        m_oRas.Entry("getComponent()");

        // The label is opaque only when it is enabled and focused or active. Otherwise the
        // background set below is not painted and the tree background shows through.
        m_oNodeLabel.setOpaque((bFocus || m_bActive) && m_oNodeLabel.isEnabled());
        if (bFocus) {
            m_oNodeLabel.setBackground(kbxColors.treeSelectedBackground());
            m_oNodeLabel.setForeground(kbxColors.treeSelectedText());
        } else {
            m_oNodeLabel.setBackground(kbxColors.treeBackground());
            m_oNodeLabel.setForeground(kbxColors.treeText());
            // The active background applies only when the node is not focused.
            if (m_bActive) {
                m_oNodeLabel.setBackground(kbxColors.treeActiveBackground());
            }
        }

        return (Component)m_oRas.ExitObject("getComponent()", m_oNodeLabel);

    }


    /**
     * Does this node have a root DN?
     * @return true if this node has a root DN, false if not.
     */
    public boolean hasRootDN() {
        return m_oRas.InOutBoolean("hasRootDN", m_oRootDN != null);
    }


    /**
     * Return the root DN for this node.
     * @return A copy of the root DN for this node.
     */
    public kbxDistinguishedName getRootDN() {
        // Check hasRootDN first: this always passes m_oRootDN to the constructor, even when it is
        // null.
        return new kbxDistinguishedName(m_oRootDN);
    }


    /**
     * Assign a new root DN to this node.
     */
    public final void setRootDN(kbxDistinguishedName oRootDN) {
        // Stores the reference as given, while getRootDN always builds a new object.
        m_oRootDN = oRootDN;
    }

    public boolean isPeer(kbxPlugIn oPlugIn) {
        // A peer needs a DN, so only instance nodes count as peers.
        return m_oPlugIn != null && m_oPlugIn.isTreePeer(oPlugIn) && m_oDistinguishedName != null;
    }

    public boolean isChild(kbxPlugIn oPlugIn) {
        // && binds tighter than ||. A node is a child if its plug-in is a tree child, or if it is
        // a tree peer that has no DN, which is a plug-in node rather than an instance.
        return m_oPlugIn != null && (m_oPlugIn.isTreeChild(oPlugIn) || m_oPlugIn.isTreePeer(oPlugIn) && m_oDistinguishedName == null);
    }

    public Image getImage() {
        return m_oNodeImage.getImage();
    }

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxTreeNode");

    /** This represents the swing component which will get displayed
     * for the node.  It may have 2 states: A normal
     * background and a colored focus.*/
    private kbxLabel m_oNodeLabel = null;

    /** Whether the node is shown with the active background.  Always "false".*/
    private boolean m_bActive = false;

    /** This is the image which represents this node.*/
    private ImageIcon m_oNodeImage = null;

    /** This object references the plug-in object for this node.*/
    private kbxPlugIn m_oPlugIn = null;

    /** The DN representing the plug-in instance, if any.*/
    private kbxDistinguishedName m_oDistinguishedName = null;

    /** True if this node is an instance node.*/
    private boolean m_bDisplayableData = false;

    /** String representing the name of this node*/
    private String m_strName = null;

    /**
     * Is the node a configuration root?
     */
    private boolean _isRootPlugIn = false;

    /** This is an optional object which references the root DN for this node.*/
    private kbxDistinguishedName m_oRootDN = null;

}
