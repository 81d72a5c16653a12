package com.rallanix.roma.kbxrom.Mdr;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node for the reference dialog, holding a name, a DN and whether
 * the node is a namespace.
 * <p>
 */
public class kbxMdrRefTreeNode extends DefaultMutableTreeNode 
{

    /**
     * Construct a new tree node with a name, DN and namespace flag.
     **/
    public kbxMdrRefTreeNode(String sName, kbxDistinguishedName oDN, boolean bIsNamespace)
    {
        // The name becomes the user object, which DefaultMutableTreeNode uses for its display
        // text.
        super(sName);
        m_oRas.Entry("kbxMdrReferenceTreeNode");
        this.m_name = sName;
        m_oDN = oDN;
        m_isNamespace = bIsNamespace;
        m_oRas.ExitVoid("kbxMdrReferenceTreeNode");
    }

    /**
    * Return the current DN.
    * <p>
    * @return kbxDistinguishedName
    */
    public kbxDistinguishedName getDN()
    {
	return (kbxDistinguishedName)m_oRas.InOutObject("getDN", m_oDN);
    }

    /**
     * This is true for namespace branches and false for metadata entries and the Global root.
     */
    public boolean isNamespace()
    {
        return m_isNamespace;
    }

    /**
     * The expansion walk in the dialog matches on this name.
     */
    public String getName()
    {
        return m_name;
    }


    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrReferenceTreeNode");
    private kbxDistinguishedName   m_oDN = null;

    /** Namespace flag. */
    private boolean m_isNamespace = false;

    /** Node name String. */
    private String m_name = "";
}
