/*
 * Swing tree node whose label is a meta data entry string and which carries that entry's
 * distinguished name; the constructor and getter report entry and exit to a class-wide trace.
 */
package com.rallanix.roma.kbxplugin.Mdr;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import javax.swing.tree.DefaultMutableTreeNode;

/////////////////////////////////////////////////////////////////////////
/**
 * Tree node holding the distinguished name of a meta data entry.
 */

public class kbxMdrReferenceTreeNode
	extends DefaultMutableTreeNode
{
	public	kbxMdrReferenceTreeNode(String strMDEntry,
											kbxDistinguishedName oDN)
	{
		// The entry string becomes the node's user object, so the tree renders it as the node's
		// label through toString.
		super(strMDEntry);

		m_oRas.Entry("kbxMdrReferenceTreeNode");

		m_oDN = oDN;

		m_oRas.ExitVoid("kbxMdrReferenceTreeNode");
	}

	public kbxDistinguishedName 	getDN()
	{
		return (kbxDistinguishedName)m_oRas.InOutObject("getDN", m_oDN);
	}

//----------------------------------------------------------------------
//  Private Data

	private static kbxRasTrace m_oRas =
		new kbxRasTrace("kbxMdrReferenceTreeNode");

	/**
	 * The constructor always overwrites this default, and a null name passed in is stored
	 * unchanged.
	 */
	private kbxDistinguishedName 		m_oDN = null;

}
