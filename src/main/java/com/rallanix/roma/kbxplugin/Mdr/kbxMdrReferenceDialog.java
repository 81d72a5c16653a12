package com.rallanix.roma.kbxplugin.Mdr;

import com.rallanix.roma.kbxplugin.Mdr.Attribute.kbxMdrDataType;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrRefDialog;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrRefTreeNode;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Arrays;

import javax.swing.tree.DefaultTreeModel;

/**
 * <b>Priv_Hier</b> Meta Data Reference Dialog - used to show a ref dialog of sub items. 
 *
 *
 */
public class kbxMdrReferenceDialog extends kbxMdrRefDialog
{
	/** Trace object */
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrReferenceDialog");
	/** XML Message type constant */
	public static final int XML_MESSAGE = 1;
	/** RAW Message type constant */
	public static final int RAW_MESSAGE = 2;
	/** External entity type constant */
	public static final int EXTERNAL_ENTITY = 3;
	/** Conversion map type constant */
	public static final int CONV_MAP = 4;
	/** Message format type constant */
	public static final int MSG_FORMAT = 10;
	/** number type constant */
	public static final int NUMBER = 5;
	/** Meta Data Reference Type */
	private kbxMdrDataType m_oDataType;
	/** Create a Meta Data Reference Dialog */
	public kbxMdrReferenceDialog()
	{
		// When no type is given, the dialog shows message formats (MSG_FORMAT).
		super(MSG_FORMAT);
		// m_oDataType is assigned only in initChild, so it must already be set by the time this
		// line runs. The field has no initializer on purpose: one would run after super() returns
		// and overwrite a value that initChild set during super().
		setTitle(m_oDataType.getRefDialogTitle());
	}
	/**
	 * Allocate a Meta Data Reference Dialog
	 * @param iDataType The type of data to show in the dialog
	 */
	public kbxMdrReferenceDialog(int iDataType)
	{
		super(iDataType);
		setTitle(m_oDataType.getRefDialogTitle());
	}
	/** Create the data type shown in the dialog */
	protected void initChild(int iDataType)
	{
		m_oDataType = new kbxMdrDataType(iDataType);
	}
	/**
	 * Retrieve MDR Entries that are associated with this meta data reference dialog.
	 * @param oRefTreeNode The Node to add the items to
	 * @param oDN The Distinguished Name used to build the LDAP search on.
	 * @param oConn The LDAP interface connection.
	 * @return Number of items added.
	 */
	protected int getMetaDataEntrys(kbxMdrRefTreeNode oRefTreeNode, kbxDistinguishedName oDN, kbxDirInterface oConn)
	{
		int iReturn = 0;
		try
		{
			// This changes the caller's oDN. Inserting MetaData first and the type string second
			// puts the type component ahead of MetaData.
			oDN.insertDCFront("MetaData");
			oDN.insertDCFront(m_oDataType.getDCFrontString());
			if (m_oDataType.isLDAPFilterRequired())
			{
				String [] aLdapEntries;
				// LDIF connections without a type: collect the entries of each field data type one by one
				if (oConn.getConnectionType() == kbxDirInterface.DIR_LDIF_CONNECTION && m_oDataType.getType() == kbxMdrDataType.SHARED_FIELD)
				{
					String [] aLdapEntriesStr = oConn.getEntries(oDN, "mdrtype=String");
					String [] aLdapEntriesNum = oConn.getEntries(oDN, "mdrtype=Number");
					String [] aLdapEntriesDate = oConn.getEntries(oDN, "mdrtype=DateTime");
					String [] aLdapEntriesBin = oConn.getEntries(oDN, "mdrtype=Binary");
					// The four results are joined in the order String, Number, DateTime, Binary.
					// For example, 3, 2, 0 and 1 entries give an array of 6, which the sort then
					// interleaves.
					aLdapEntries =new String[aLdapEntriesStr.length + aLdapEntriesNum.length + aLdapEntriesDate.length + aLdapEntriesBin.length];
					int iCount = 0;
					for (int i = 0; i < aLdapEntriesStr.length; i++)
					{
						aLdapEntries[iCount] = aLdapEntriesStr[i];
						 iCount++;
					}
					for (int i = 0; i < aLdapEntriesNum.length; i++)
					{
						aLdapEntries[iCount] = aLdapEntriesNum[i];
						 iCount++;
					}

					for (int i = 0; i < aLdapEntriesDate.length; i++)
					{
						aLdapEntries[iCount] = aLdapEntriesDate[i];
						 iCount++;
					}

					for (int i = 0; i < aLdapEntriesBin.length; i++)
					{
						aLdapEntries[iCount] = aLdapEntriesBin[i];
						 iCount++;
					}
				}
				else
				{
					aLdapEntries = oConn.getEntries(oDN,m_oDataType.getLDAPFilter());
				}
				/* Sort the entries */
				Arrays.sort(aLdapEntries);
				// Nodes are appended at the end of the child list, so the tree keeps the sorted
				// order of the full DN strings.
				for (int iLCurrentName = 0; iLCurrentName < aLdapEntries.length; iLCurrentName++)
				{
					kbxDistinguishedName oCurrentDN = new kbxDistinguishedName(aLdapEntries[iLCurrentName]);
					// The node is labelled with the cn but keeps the full DN.
					kbxMdrRefTreeNode oMdrRefTreeNode = new kbxMdrRefTreeNode(oCurrentDN.getCnName(), oCurrentDN, false);
					((DefaultTreeModel)m_oRefTree.getModel()).insertNodeInto(oMdrRefTreeNode, oRefTreeNode,  oRefTreeNode.getChildCount());
				}
				iReturn = aLdapEntries.length;
			}
			else
			{
				/* Normal Case */
				kbxDistinguishedName[] aoDNEntries = oConn.listDNs(oDN.toString(), "MetaDataEntry");
				// Here entries are added in the order listDNs returns them, unsorted.
				for (int iLCurrentName = 0; iLCurrentName < aoDNEntries.length; iLCurrentName++)
				{
					kbxMdrRefTreeNode oMdrRefTreeNode = new kbxMdrRefTreeNode(aoDNEntries[iLCurrentName].getCnName(), aoDNEntries[iLCurrentName], false);
					((DefaultTreeModel)m_oRefTree.getModel()).insertNodeInto(oMdrRefTreeNode, oRefTreeNode,  oRefTreeNode.getChildCount());
				}
				iReturn = aoDNEntries.length;
			}
		}
		catch (kbxLDAPexception e)
		{
			// iReturn is set only after every node is inserted. A caught exception therefore
			// returns 0 even if some nodes were already added, and the failure is only traced.
			m_oRas.PrintString(e);
		}
		catch (kbxRomException e)
		{
			m_oRas.PrintString(e);
		}

		return iReturn;
	}
}
