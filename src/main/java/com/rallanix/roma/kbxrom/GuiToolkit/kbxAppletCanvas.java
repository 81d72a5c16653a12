/*
 * Hosts the main window of a directory administration GUI: a tabbed tree pane, a name/value table,
 * an error log area and a status bar, and command handlers that kbxRomMenu calls for add, update,
 * rename, delete, cut, copy, paste, validate, refresh and find. Each change to a directory entry
 * goes through the entry's stanza plug-in, and references to the entry held by entries of its
 * parent object classes are removed or renamed through a pick-list dialog. The inner ObjectRemover
 * deletes a subtree bottom-up, with its removeObjectInstance and the canvas's deleteChildren
 * calling each other and m_iRecurseLevel tracking the depth. Cut, copy and paste share
 * m_oClipboard, m_oCutTreeNode, m_bCutAction and m_oCopiedStanza, so copyToClipboard must run
 * before commandPaste, which removes the cut source only after the copy has been inserted. The
 * constructor builds the controls, and initialize then lays them out on its first call and posts
 * the open-directory command.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Attribute.kbxPickListData;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrUtils;
import com.rallanix.roma.kbxrom.PlugIn.kbxDNbyPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Presentation.kbxBuildTreeCommandEvent;
import com.rallanix.roma.kbxrom.Presentation.kbxCommandEvent;
import com.rallanix.roma.kbxrom.Presentation.kbxCommandIDs;
import com.rallanix.roma.kbxrom.Presentation.kbxCommonNameSubsetAttr;
import com.rallanix.roma.kbxrom.Presentation.kbxDirectoryConnectDialog;
import com.rallanix.roma.kbxrom.Presentation.kbxDirectoryHistory;
import com.rallanix.roma.kbxrom.Presentation.kbxFindCriteriaAttrList;
import com.rallanix.roma.kbxrom.Presentation.kbxFindReplaceDialog;
import com.rallanix.roma.kbxrom.Presentation.kbxGuiPreferencesDialog;
import com.rallanix.roma.kbxrom.Presentation.kbxMainSplitPane;
import com.rallanix.roma.kbxrom.Presentation.kbxRomMainTree;
import com.rallanix.roma.kbxrom.Presentation.kbxRomMenu;
import com.rallanix.roma.kbxrom.Presentation.kbxRomTableModel;
import com.rallanix.roma.kbxrom.Presentation.kbxRomTreePanel;
import com.rallanix.roma.kbxrom.Presentation.kbxRomaObjectManager;
import com.rallanix.roma.kbxrom.Presentation.kbxSplash;
import com.rallanix.roma.kbxrom.Presentation.kbxStatusBar;
import com.rallanix.roma.kbxrom.Presentation.kbxTreeCellEditor;
import com.rallanix.roma.kbxrom.Presentation.kbxTreeNodeSelection;
import com.rallanix.roma.kbxrom.Util.kbxErrorLog;
import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxPreferencesIniFile;
import com.rallanix.roma.kbxrom.Util.kbxPublicPreference;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxURL;
import com.rallanix.roma.krr.core.KrrJException;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
* The kbxAppletCanvas class implements the project's event handling
* mechanism, and an implementation of the <code>ClipboardOwner</code>
* interface, in order to provide standard <b>Cut/Copy/Paste</b> actions
* through a <code>Clipboard</code>.
*
* @see java.awt.datatransfer.Clipboard
* @see java.awt.datatransfer.ClipboardOwner
*/
public class kbxAppletCanvas extends kbxBaseCanvas
implements ClipboardOwner, kbxCommandIDs, kbxRomConstantPool
{

/**
 * Deletes the directory entry behind a tree node together with its subtree, and keeps the tree
 * view and the selection in step. It reaches the canvas's fields (m_oRas, m_oRomMenu,
 * m_oTableModel, m_bCutAction, m_iRecurseLevel) through the enclosing instance. Its own m_oCanvas
 * holds the canvas given to the constructor, and it hides the static field of the same name.
 */
private class ObjectRemover
{
	/**
	 * Used by DeleteNode and ReferenceDialog for tree lookups, the debug setting and synchronize.
	 */
	private kbxAppletCanvas m_oCanvas;
	/**
	 * Records a node's plug-in and DN, and those of its tree parent, when the object is built.
	 * These values stay usable after the node has left the tree. The parent's plug-in and DN are
	 * set only when the parent is an instance node and are null otherwise, so removeReference may
	 * only be called when hasStanzaInstanceTreeParent is true.
	 */
	private class DeleteNode
	{
	private kbxTreeNode m_oDeleteNode;
	private kbxStanzaPlugIn m_oDeletePlugIn;
	private kbxDistinguishedName m_oDeleteDN;
	private kbxTreeNode m_oParentNode;
	private kbxStanzaPlugIn m_oParentPlugIn;
	private kbxDistinguishedName m_oParentDN;
	/**
	 * Makes deleteStanzaInstance run the directory delete at most once. Both checkReferences and
	 * removeObjectInstance can reach the delete for the same node.
	 */
	private boolean m_bDeletedAlready;
	/**
	 * Starts as true, so when no foreign references exist and no dialog result is read, the delete
	 * still goes ahead. checkReferences overwrites it with the dialog's OK result.
	 */
	private boolean m_bProceedWithDelete = true;
	/**
	 * Tells whether the node must also leave the tree view. It is set to false once the
	 * multi-occurrence branch of removeObjectInstance has removed the nodes itself.
	 */
	private boolean m_bRemoveFromTreeView;
	/**
	 * The constructor reads the parent through getParent, so it must run while the node is still
	 * attached to the tree.
	 */
	public DeleteNode(kbxTreeNode node, boolean remove)
	{
		m_bRemoveFromTreeView = remove;
		m_oDeleteNode = node;
		m_oDeletePlugIn = node.getStanzaPlugIn();
		m_oDeleteDN = node.getDistinguishedName();
		m_oParentNode = (kbxTreeNode)node.getParent();
		if ((m_oParentNode != null) && m_oParentNode.isInstanceNode())
		{
			m_oParentPlugIn = m_oParentNode.getStanzaPlugIn();
			m_oParentDN = m_oParentNode.getDistinguishedName();
		}
		else
		{
			m_oParentPlugIn = null;
			m_oParentDN = null;
		}
		m_bDeletedAlready = false;
	}
	/**
	 * True only when the node sits under another instance node, that is, a stanza nested under a
	 * stanza rather than under a plug-in folder node.
	 */
	public boolean hasStanzaInstanceTreeParent()
	{
		return ((m_oParentNode != null) && (m_oParentNode.isInstanceNode()));
	}
	/**
	 * Looks up dn in the current tree and compares the plug-in name of the node found there with
	 * the tree parent's plug-in name. ReferenceDialog uses this to leave parents of the tree
	 * parent's own type out of the reference list. Any null met along the chain is caught and
	 * gives false: no parent, a DN not shown in the tree, or a node without a stanza plug-in.
	 */
	public boolean isDnATreeParentType(kbxDistinguishedName dn)
	{
		m_oRas.Entry("isDnATreeParentType");
		try
		{
			if ((m_oParentNode != null) && (m_oParentNode.isInstanceNode()))
			{
				String className = m_oCanvas.getkbxTree().findDistinguishedName(dn).getStanzaPlugIn().getPlugInName();
				if (m_oParentPlugIn.getPlugInName().equals(className))
				{
					return m_oRas.ExitBoolean("isDnATreeParentType", true);
				}
			}
		}
		catch (NullPointerException pe)
		{
			m_oRas.PrintString(pe.getMessage());
		}
		return m_oRas.ExitBoolean("isDnATreeParentType", false);
	}
	public kbxStanzaPlugIn getDeletePlugIn()
	{
		return m_oDeletePlugIn;
	}
	public kbxTreeNode getNode()
	{
		return m_oDeleteNode;
	}
	public kbxDistinguishedName getDeleteDN()
	{
		return m_oDeleteDN;
	}
	public kbxTreeNode getParentNode()
	{
		return m_oParentNode;
	}
	public kbxStanzaPlugIn getParentPlugIn()
	{
		return m_oParentPlugIn;
	}
	/**
	 * Tests only that a parent node exists, not that it is an instance node, so this can be true
	 * while getParentPlugIn returns null.
	 */
	public boolean hasParentPlugIn()
	{
		return m_oParentNode != null;
	}
	public kbxDistinguishedName getParentDN()
	{
		return m_oParentDN;
	}
	public String getDeleteNodeObjectClass()
	{
		return m_oDeletePlugIn.getStanzaObjectClassName();
	}	
	public String getDeleteNodeCN()
	{
		return m_oDeleteDN.getCnName();
	}
	public String getDeleteNodeTitle()
	{
		return m_oDeletePlugIn.getTitle();
	}
	/**
	 * Asks the deleted node's plug-in for the DNs of objectClass instances that refer to the
	 * deleted DN. ReferenceDialog calls this once for each parent class.
	 */
	public kbxDistinguishedName[] getStanzaParentInstances(String objectClass)
	{
		return m_oDeletePlugIn.getStanzaParentInstances(objectClass, m_oDeleteDN);
	}
	/**
	 * removeObjectInstance treats a count above 1 as other tree parents still holding the entry.
	 * In that case only this parent's link is dropped and the entry is kept.
	 */
	public int getTreeParentInstanceCount()
	{
		return m_oDeletePlugIn.getTreeParentInstanceCount(m_oDeleteDN);
	}
	/**
	 * The guard flag lets removeObjectInstance call this after checkReferences has already deleted
	 * the entry without a second directory delete.
	 */
	public void deleteStanzaInstance() throws kbxRomException
	{
		if (m_bDeletedAlready == false)
		{
			m_oDeletePlugIn.delete(m_oDeleteDN);
			m_bDeletedAlready = true;
		}
	}
	/**
	 * Passes the node's current position under its parent to the parent plug-in.
	 * removeObjectInstance therefore calls this before it takes the node out of the tree.
	 */
	public void removeReference()
	{
		m_oParentPlugIn.removeReference(m_oParentDN, m_oDeletePlugIn, m_oDeleteDN, m_oParentNode.getIndex(m_oDeleteNode));
	}
	/**
	 * Compares display strings without regard to case, not node identity. Two distinct parent
	 * nodes with the same label match. Together with equalsDeletePlugInName and equalsChildIndex,
	 * this picks out the other tree occurrences that stand for the same parent/child slot.
	 */
	public boolean equalsParentNode(kbxTreeNode node)
	{
		return m_oParentNode.toString().equalsIgnoreCase(node.toString());
	}
	public boolean equalsDeletePlugInName(kbxTreeNode node)
	{
		String deletePlugInName = m_oDeletePlugIn.getPlugInName();
		return node.getPlugInName().equalsIgnoreCase(deletePlugInName);
	}
	/**
	 * True when the deleted node and listTreeNode sit at the same child index under their
	 * respective parents. For example, both are the second child, so both indexes are 1.
	 */
	public boolean equalsChildIndex(kbxTreeNode parentChild, kbxTreeNode listTreeNode)
	{
		return (m_oParentNode.getIndex(m_oDeleteNode) == parentChild.getIndex(listTreeNode));
	}
	public boolean getDelete()
	{
		return m_bProceedWithDelete;
	}
	public void setDelete(boolean delete)
	{
		m_bProceedWithDelete = delete;
	}
	public boolean getRemoveNode()
	{
		return m_bRemoveFromTreeView;
	}
	public void setRemoveNode(boolean delete)
	{
		m_bRemoveFromTreeView = delete;
	}
	public boolean isAlreadyDeleted()
	{
		return m_bDeletedAlready;
	}
	};
	
	/**
	 * Collects, for each stanza-parent class of the deleted plug-in, the entries that refer to the
	 * deleted DN, leaving out those of the tree parent's type. The dialog is made modal-visible
	 * only when debug is on. Otherwise isOK returns true and the prepared selection is used as it
	 * stands, so the references are handled without asking.
	 */
	private class ReferenceDialog
	{
	/**
	 * m_bShowDlg is read from the debug setting at construction, so show and isOK act on the value
	 * current at that time.
	 */
	public ReferenceDialog(DeleteNode dn, int recurseLevel, String[] parents)
	{
		m_oRas.EntryConstructor(this);
		m_bShowDlg = m_oCanvas.getRom().isDebugOn();
		m_oDlg = new kbxPickListDialog(m_oCanvas, HELP_REFS);
		m_oDlg.setTitle(kbxResources.getString(FOREIGN_REF_WINDOW_TITLE, dn.getDeleteNodeTitle(), dn.getDeleteNodeCN()));
		// When recurseLevel is above 0, the call comes from deleting children of another node, and
		// the "only" label key is used in place of the normal delete label.
		m_oDlg.setLabel(kbxResources.getString((recurseLevel > 0 ? FOREIGN_REF_ONLY_WINDOW_LABEL_DELETE : FOREIGN_REF_WINDOW_LABEL_DELETE),
			kbxResources.getString(FOREIGN_REF_WINDOW_LABEL_R_DELETE), kbxResources.getString("ROM.CTL.000000"),
			kbxResources.getString(FOREIGN_REF_WINDOW_LABEL_L), kbxResources.getString("ROM.CTL.000001")));
		m_oDlg.setLeftLabel(kbxResources.getString(FOREIGN_REF_WINDOW_LABEL_L));
		m_oDlg.setRightLabel(kbxResources.getString(FOREIGN_REF_WINDOW_LABEL_R_DELETE));
		// setup pick list
		m_oPickListData = null;
		// Each parent class with at least one referring DN gets a fresh kbxCommonNameSubsetAttr,
		// which is added to the dialog as its own batch. Classes with no DNs add nothing.
		for (int i=0; i<parents.length; i++)
		{
			kbxDistinguishedName[] dnList = dn.getStanzaParentInstances(parents[i]);
			if (dnList.length > 0)
			{
				m_oPickListData = new kbxCommonNameSubsetAttr();
				try
				{
					int j = 0;
					while (j < dnList.length)
					{
						// determine if a dn is a real parent and not a degenerate parent
						if (!dn.isDnATreeParentType(dnList[j]))
						{
							// A kbxRomException here is caught outside the while loop. The
							// remaining DNs of this class are skipped, but the ones already
							// collected are still added to the dialog below.
							kbxStanzaPlugIn plugin = m_oPlugInFactory.getStanzaPlugInByOC(parents[i]);
							m_oPickListData.addElement(new kbxPickListData(parents[i], dnList[j].toString(), plugin.getInstanceImage()));
						}
						j++;
					}				
				}
				catch (kbxRomException oRomEx)
				{
					m_oRas.PrintExceptionString(oRomEx.getMessage());
				}
				m_oDlg.addElements(m_oPickListData);
				// The sum over all classes. For example, two referring entries of one parent class
				// and one of another give 3, and hasForeignRefs is then true.
				m_iRefCount += m_oPickListData.size();
			}
		}
		m_oRas.ExitConstructor();
	}
	public void	dispose()
	{
		m_oRas.EntryID(this, "dispose");
		m_oPickListData = null;
		if (m_oDlg != null)
		{
			m_oDlg.dispose();
			m_oDlg = null;
		}
		m_oRas.ExitVoid("dispose");
	}
	/**
	 * sortLeft and doAlltoR prepare the lists before any display. Whatever they leave selected is
	 * what getSelectedData returns when the dialog stays hidden.
	 */
	public void show()
	{
		m_oDlg.sortLeft(true);
		m_oDlg.doAlltoR();
		if (m_bShowDlg)
		{
			m_oDlg.show();
			m_oCanvas.synchronize();
		}
	}
	private int m_iRefCount = 0;
	public boolean hasForeignRefs()
	{
		return m_iRefCount > 0;
	}
	/**
	 * A hidden dialog counts as accepted, so the delete proceeds with the prepared selection.
	 */
	public boolean isOK()
	{
		if (m_bShowDlg)
		{
			return m_oDlg.getResult() == kbxBaseDialog.OK;
		}
		else
		{
			return true;
		}
	}
	public kbxPickListData[] getSelectedData()
	{
		return m_oDlg.getSelectedData();
	}
	private kbxPickListDialog m_oDlg = null;
	private kbxCommonNameSubsetAttr m_oPickListData = null;
	private boolean m_bShowDlg;
	}
	
	/**
	 * The canvas passed here is the one whose tree and status bar the removal works on.
	 */
	public ObjectRemover(kbxAppletCanvas canvas)
	{
		m_oCanvas = canvas;
	}
	
	/**
	 * Instance nodes are checked for foreign references, then either lose only this parent's link
	 * (when several tree parents hold the entry) or have their children, their parent link and the
	 * entry itself deleted in that order. A non-instance node, such as a plug-in folder, keeps its
	 * own place and only has its children deleted. Cancellation from checkReferences ends the call
	 * quietly.
	 */
	private void removeObjectInstance(kbxTreeNode oTreeNode, boolean remove) throws kbxRomException
	{
		m_oRas.Entry("removeObjectInstance");
		kbxRomMainTree kbxTree = getkbxTree();
		if (oTreeNode.isInstanceNode())
		{
			// DeleteNode is built before any tree change, so the parent node and plug-in stay
			// known after removal.
			DeleteNode dn = new DeleteNode(oTreeNode, remove);
			// Check for foreign references, unless other tree parents still hold the instance.
			if (dn.hasStanzaInstanceTreeParent())
			{
				// With at most one tree parent holding the entry, this is the last link, so
				// references from other entries must be checked. With more holders, the reference
				// check is skipped.
				if (dn.getTreeParentInstanceCount() <= 1)
				{
					try
					{
						checkReferences(dn);
					}
					catch (kbxRomException oRomEx)
					{
						// The cancel exception is not passed on. When this call comes from
						// deleteChildren, the loop there goes on to the next sibling.
						return;
					}
				}
			}
			else
			{
				// Check for foreign references.
				try
				{
					checkReferences(dn);
				}
				catch (kbxRomException oRomEx1)
				{
					return;
				}
			}
			// getDelete is false when the reference dialog was declined. isAlreadyDeleted is true
			// when checkReferences already deleted the entry because it had no instance tree
			// parent.
			if (dn.getDelete() && !dn.isAlreadyDeleted())
			{
				if (dn.hasStanzaInstanceTreeParent())
				{
					// The entry stays in the directory and only the link from this tree parent is
					// removed.
					if (dn.getTreeParentInstanceCount() > 1)
					{
						dn.removeReference();
					}
					else
					{
						// The depth is raised around deleteChildren so that reference dialogs for
						// the children use the "only" label.
						m_iRecurseLevel++;
						deleteChildren(dn.getNode());
						m_iRecurseLevel--;
						// Children go first, then this parent's link, then the entry, so no link
						// is left pointing at a deleted entry.
						dn.removeReference();
						dn.deleteStanzaInstance();
					}
					if (dn.getRemoveNode())
					{
						// During a cut, commandPaste owns the selection. Otherwise the selection
						// moves to the parent's child just before this peer, or to the parent when
						// the peer index is 0. For example, with peer index 2 the child at index 1
						// is selected, and its attributes are shown through the name/value
						// command.
						if (m_bCutAction == false)
						{
							int peerIndex = dn.getNode().getTreePeerIndex();
							kbxTreeNode parentNode = dn.getParentNode();
							kbxTreeNode selectNode;
							if (peerIndex > 0)
							{
								selectNode = (kbxTreeNode)parentNode.getChildAt(peerIndex - 1);
							}
							else
							{
								selectNode = parentNode;
							}
							kbxTree.setSelectionPath(new TreePath(selectNode.getPath()));
							
							m_oRomMenu.initiateTreeNodeCommand(KBX_STANZA_PLUGIN_NAME_VALUE, kbxTree.getFirstSelectedNode());
						}
						// Need to check if this is a multiple parent situation
						kbxTreeNode[] oTreeNodes = kbxTree.findDistinguishedNameArray(dn.getDeleteDN());
						// Every node showing the deleted DN is found. With more than one, other
						// occurrences from the same plug-in, under a parent with the same label
						// and at the same child index, are removed too. A count of 0 also takes
						// this branch, where the loop does nothing and only the node itself is
						// removed.
						if (oTreeNodes.length != 1)
						{
							for (int j=0; j < oTreeNodes.length; j++)
							{
								if (!dn.getNode().equals(oTreeNodes[j]))
								{
									if (dn.equalsDeletePlugInName(oTreeNodes[j]))
									{
										kbxTreeNode parentChild = (kbxTreeNode)oTreeNodes[j].getParent();
										if (dn.equalsParentNode(parentChild) && dn.equalsChildIndex(parentChild, oTreeNodes[j]))
										{
											// Physically remove the node from the tree.
											kbxTree.removeNode(oTreeNodes[j]);
										}
									}
								}
							}
							// The node is removed here, and setRemoveNode(false) records that the
							// tree removal is done.
							kbxTree.removeNode(dn.getNode());
							dn.setRemoveNode(false);
						}
						else
						{
							// Physically remove the node from the tree.
							kbxTree.removeNode(oTreeNodes[0]);
						}
					}
				}
				else
				{
					// Without an instance tree parent, the entry is deleted directly after its
					// children. No parent link exists to remove.
					m_iRecurseLevel++;
					deleteChildren(dn.getNode());
					m_iRecurseLevel--;
					dn.deleteStanzaInstance();
					if (dn.getRemoveNode() && dn.getParentNode() != null)
					{
						int peerIndex = 0;
						try
						{
							// The peer index is read before removeNode, because the node's
							// position is gone once it is detached.
							peerIndex = dn.getNode().getTreePeerIndex();
							// Physically remove the node from the tree.
							kbxTree.removeNode(dn.getNode());
							// When the node was the first peer, the parent is selected and the
							// table and state colors are cleared. Otherwise the preceding child is
							// selected and its attributes are shown.
							if (peerIndex <= 0)
							{
								kbxTree.setSelectionPath(new TreePath(dn.getParentNode().getPath()));
								m_oTableModel.setNumRows(0);
								m_oStateColorCellRenderer.clearStateColors();
							}
							else
							{
								kbxTreeNode parentNode = dn.getParentNode();
								kbxTree.setSelectionPath(new TreePath(((kbxTreeNode)parentNode.getChildAt(peerIndex - 1)).getPath()));
								m_oRomMenu.initiateTreeNodeCommand(KBX_STANZA_PLUGIN_NAME_VALUE, kbxTree.getFirstSelectedNode());
							}
						}
						catch (NullPointerException e)
						{
							m_oRas.PrintString(e.getMessage());
						}
					}
				}
			}
			// Restores the ready text that checkReferences replaced with the checking-references
			// message.
			m_okbxStatusBar.setText(kbxAppletCanvas.strREADY, STATUS_MESSAGE);
		}
		else
		{
			// For a folder node, only the children are deleted and the folder itself stays in the
			// tree.
			deleteChildren(oTreeNode);
		}
		m_oRas.ExitVoid("removeObjectInstance");
	}
	
	/**
	 * Prepares the reference dialog and, when references exist and are accepted, reads each
	 * selected entry from the directory and removes its reference to the deleted DN. When the node
	 * has no instance tree parent, the entry is also deleted and the node removed here, and
	 * removeObjectInstance later skips it through isAlreadyDeleted. Throws "Delete Failed" when
	 * handleError reports a cancel, and removeObjectInstance catches this.
	 */
	private void checkReferences(DeleteNode dn) throws kbxRomException
	{
		m_oRas.Entry("checkReferences");
		// Counts the references handled before the current one. It is shown to the user as the
		// number already removed.
		int cnt = 0;
		kbxRomMainTree kbxTree = getkbxTree();
		m_okbxStatusBar.setText(kbxResources.getString(STATUS_MSG_CHECKING_REFS, dn.getDeleteNodeTitle(), dn.getDeleteNodeCN()), STATUS_MESSAGE);
		String objectClass = dn.getDeleteNodeObjectClass();
		String[] parents = dn.getDeletePlugIn().getStanzaParents();
		ReferenceDialog refDlg = new ReferenceDialog(dn, m_iRecurseLevel, parents);
		if (refDlg.hasForeignRefs())
		{
			refDlg.show();
			dn.setDelete(refDlg.isOK());
			if (dn.getDelete())
			{
				
				kbxDistinguishedName listTreeNodeDN = null;
				kbxPickListData[] pData = refDlg.getSelectedData();
				// cnt moves with i even when a reference failed with a kbxRomException, so for i =
				// 2 the message reports 2, whatever their outcome.
				for (int i = 0; i < pData.length; i++, cnt++)
				{
					boolean canceled = false;
					try
					{
						// The plug-in is chosen by the pick entry's type, which is the parent
						// object class name stored by ReferenceDialog.
						kbxStanzaPlugIn plugin = m_oPlugInFactory.getStanzaPlugInByOC(pData[i].getType());
						listTreeNodeDN = new kbxDistinguishedName(pData[i].toString());
						kbxStanza stanza = plugin.getStanza(listTreeNodeDN);
						try
						{
							// The stanza is filled from the directory before its reference list is
							// changed.
							plugin.getDir().get(stanza);
							// Remove the foreign reference to the deleted DN
							stanza.removeReference(objectClass, dn.getDeleteDN());
							if (m_oRas.isOn())
							{
								m_oRas.PrintString("Removed " + objectClass +
									"=" + dn.getDeleteNodeCN() + " from " + listTreeNodeDN.toString());
							}
						}
						catch (kbxLDAPexception ldapEx)
						{
							// A false result means the user stopped the delete. The loop ends
							// after this entry through the throw below.
							if (handleError(ldapEx, dn.getDeleteDN(), pData, i, cnt) == false)
							{
								canceled = true;
							}
						} // end try to remove foreign reference
					}
					catch (kbxRomException oRomEx)
					{
						m_oRas.PrintExceptionString(oRomEx.getMessage());
					} // end try to remove all foreign references
					// The dialog is disposed before throwing, because the normal dispose at the
					// end of the method is skipped.
					if (canceled)
					{
						refDlg.dispose();
						throw new kbxRomException("Delete Failed");
					}
				} // end pData for loop
				// Determine if we should delete the Stanza instance
				if (dn.hasStanzaInstanceTreeParent() == false)
				{
					// This is the no-tree-parent case, so the directory delete happens here, after
					// all references are gone.
					dn.deleteStanzaInstance();
					// The peer index is taken before removeNode. The selection then goes to the
					// preceding child, or to the parent with an empty table when the node was
					// first.
					if (dn.getRemoveNode() && dn.getNode().getParent() != null)
					{
						int peerIndex = dn.getNode().getTreePeerIndex();
						kbxTree.removeNode(dn.getNode());
						if (peerIndex > 0)
						{
							kbxTreeNode parentNode = dn.getParentNode();
							kbxTreeNode selectNode = (kbxTreeNode)parentNode.getChildAt(peerIndex - 1);
							kbxTree.setSelectionPath(new TreePath(selectNode.getPath()));
							m_oRomMenu.initiateTreeNodeCommand(KBX_STANZA_PLUGIN_NAME_VALUE, kbxTree.getFirstSelectedNode());								
						}
						else
						{
							kbxTree.setSelectionPath(new TreePath(dn.getParentNode().getPath()));
							m_oTableModel.setNumRows(0);
							m_oStateColorCellRenderer.clearStateColors();
						}
					}
				}
			}
		}
		// Reached on every path except the cancel throw, so the pick-list dialog is always
		// released.
		refDlg.dispose();
		m_oRas.ExitVoid("checkReferences");
	}
	
	/**
	 * Returns false to cancel the whole delete. A server-down error always cancels after an error
	 * message. Any other LDAP error asks a yes/no question, and "no" cancels. The message title
	 * depends on m_bCutAction, so deletes that come from a cut are labelled differently.
	 */
	private boolean handleError(kbxLDAPexception ldapEx, kbxDistinguishedName dn, kbxPickListData[] pData, int i, int cnt)
	{
		m_oRas.Entry(".ObjectRemover.handleError");
		m_oRas.PrintExceptionString("The Exception message is: " + ldapEx.getMessage()+
				"\nThe API Message is: " + ldapEx.getApiMessage(false), kbxResources.getString("kbxErrMsg162") + ldapEx.getMessage() +
				"\n" + kbxResources.getString("kbxErrMsg160") + ldapEx.getApiMessage(true) );
				// LDAP result 81: the server is down
				if (ldapEx.isLdapReason(kbxLDAPexception.LDAP_SERVER_DOWN))
				{
					// No question is asked here: with the server down, the remaining references
					// cannot be removed either.
					kbxUtility.showErrorMore(m_bCutAction ? kbxResources.getString("CmdText05") : kbxResources.getString("CmdText06"),
						kbxResources.getString(FOREIGN_REF_FAILED_TO_REMOVE, dn.getCnName(), pData[i].toString()) + '\n' +
						kbxResources.getString(FOREIGN_REF_LDAP_DOWN) + '\n' +
						kbxResources.getString(FOREIGN_REF_ALREADY_REMOVED, String.valueOf(cnt)),
					kbxResources.getString("kbxErrMsg162") + ldapEx.getMessage() + '\n' +
					kbxResources.getString("kbxErrMsg160") + ldapEx.getApiMessage(true));
					m_oRas.PrintExceptionString("Delete operation on " + dn.getCnName() +
						" was canceled", kbxResources.getString(FOREIGN_REF_DELETE_CANCELED, dn.getCnName()));
					m_okbxStatusBar.setText(kbxAppletCanvas.strREADY, STATUS_MESSAGE);
					return m_oRas.ExitBoolean(".ObjectRemover.handleError", false);
				}
				else
				{
					kbxErrorMoreDialog dlg = new kbxErrorMoreDialog(getFrame(), m_bCutAction ?
						kbxResources.getString("CmdText05") : kbxResources.getString("CmdText06"),
						kbxResources.getString(FOREIGN_REF_FAILED_TO_REMOVE, dn.getCnName(), pData[i].toString()) + '\n' +
						kbxResources.getString(FOREIGN_REF_ALREADY_REMOVED, String.valueOf(cnt)) + '\n' +
						kbxResources.getString(FOREIGN_REF_CONTINUE_DELETE),
						kbxResources.getString("kbxErrMsg162") + ldapEx.getMessage() + '\n' +
						kbxResources.getString("kbxErrMsg160") + ldapEx.getApiMessage(true), kbxErrorMoreDialog.STYLE_YES_NO);
					dlg.show();
					// "Yes" returns true, so checkReferences skips this reference and goes on with
					// the next one.
					if (dlg.isNo())
					{
						m_oRas.PrintExceptionString("Delete operation on " + dn.getCnName() + " was canceled"
						,kbxResources.getString(FOREIGN_REF_DELETE_CANCELED, dn.getCnName()));
						m_okbxStatusBar.setText(kbxAppletCanvas.strREADY, STATUS_MESSAGE);
						return m_oRas.ExitBoolean("ObjecrRemover.handleError", false);
					}
					return m_oRas.ExitBoolean("ObjecrRemover.handleError", true); 
				}
	}
}

/**
 * The rename counterpart of ReferenceDialog. It lists entries of the plug-in's parent classes that
 * refer to the old DN and are shown in the current tree. Entries whose plug-in equals
 * rootTreePlugIn, the plug-in of the selected node's parent, are left out. Its display rule
 * follows the same debug setting.
 */
private class RenameRefDialog
{
	public RenameRefDialog(String[] parents, kbxStanzaPlugIn plugin, 
		kbxDistinguishedName dn, kbxRomMainTree kbxTree, kbxPlugIn rootTreePlugIn)
	{
		m_oRas.EntryConstructor(this);
		// As in ReferenceDialog, the modal dialog appears only when debug is on, and otherwise
		// isOK is true.
		m_bShowDlg = getRom().isDebugOn();
		m_oDlg = new kbxPickListDialog(kbxAppletCanvas.getCanvas(), HELP_REFS);
		m_oDlg.setTitle(kbxResources.getString(FOREIGN_REF_WINDOW_TITLE, plugin.getTitle(), dn.getCnName()));
		m_oDlg.setLabel(kbxResources.getString(FOREIGN_REF_WINDOW_LABEL_RENAME,
			kbxResources.getString(FOREIGN_REF_WINDOW_LABEL_R_RENAME), kbxResources.getString("ROM.CTL.000000"),
			kbxResources.getString(FOREIGN_REF_WINDOW_LABEL_L), kbxResources.getString("ROM.CTL.000001")));
		m_oDlg.setLeftLabel(kbxResources.getString(FOREIGN_REF_WINDOW_LABEL_L));
		m_oDlg.setRightLabel(kbxResources.getString(FOREIGN_REF_WINDOW_LABEL_R_RENAME));
		// setup arrays
		m_oPickListData = null;
		// Each parent class with referring DNs is added as its own batch, and m_iRefCount sums
		// their sizes.
		for (int i=0; i<parents.length; i++)
		{
			kbxDistinguishedName[] dnList = plugin.getStanzaParentInstances(parents[i], dn);
			if (dnList.length > 0)
			{
				m_oPickListData = new kbxCommonNameSubsetAttr();
				try
				{
					int j = 0;
					while (j < dnList.length)
					{
						// DNs with no node in the current tree are skipped, so only references
						// visible in this tab are renamed.
						kbxTreeNode listTreeNode = kbxTree.findDistinguishedName(dnList[j]);
						if (listTreeNode != null)
						{
							// A null rootTreePlugIn means there is no filter, and every visible
							// referring entry is listed.
							if ((rootTreePlugIn == null) ||
								(!rootTreePlugIn.getPlugInName().equals(listTreeNode.getStanzaPlugIn().getPlugInName())))
							{
								kbxStanzaPlugIn plugin1 = m_oPlugInFactory.getStanzaPlugInByOC(parents[i]);
								m_oPickListData.addElement(new kbxPickListData(parents[i], dnList[j].toString(), plugin1.getInstanceImage()));
							}
						}
						j++;
					}				
				}
				catch (kbxRomException oRomEx)
				{
					m_oRas.PrintString(oRomEx);
				}
				m_oDlg.addElements(m_oPickListData);
				// An exception part way through a class still leaves the entries collected so far
				// in the count.
				m_iRefCount += m_oPickListData.size();
			}
		}
		m_oRas.ExitConstructor();
	}
	public void	dispose()
	{
		m_oRas.EntryID(this, "dispose");
		m_oPickListData = null;
		if (m_oDlg != null)
		{
			m_oDlg.dispose();
			m_oDlg = null;
		}
		m_oRas.ExitVoid("dispose");
	}
	public void show()
	{
		m_oDlg.sortLeft(true);
		m_oDlg.doAlltoR();
		if (m_bShowDlg)
		{
			m_oDlg.show();
			synchronize();
		}
	}
	private int m_iRefCount = 0;
	public boolean hasForeignRefs()
	{
		return m_iRefCount > 0;
	}
	public boolean isOK()
	{
		if (m_bShowDlg)
		{
			return m_oDlg.getResult() == kbxBaseDialog.OK;
		}
		else
		{
			return true;
		}
	}
	public kbxPickListData[] getSelectedData()
	{
		return m_oDlg.getSelectedData();
	}
	private kbxPickListDialog m_oDlg = null;
	private kbxCommonNameSubsetAttr m_oPickListData = null;
	private boolean m_bShowDlg;
}
	/**
	 * One static tracer serves every instance and inner class. The Entry/Exit pairs and the
	 * PrintString calls go through it.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxAppletCanvas");
	public static final String CLASSID						= "0AppCnv";
	private static final int DIVIDER_SIZE					= 5;
	private static final String HELP_GENERAL				= "help/rom/kbxobmgr";
	private static final String HELP_REFS					= "help/rom/kbxforef";
	private static final int STATUS_MESSAGE					= 0;
	private static final int STATUS_UPDATES					= 1;
	private static final int STATUS_AREAS					= 2;
	/**
	 * Resource keys are built from CLASSID plus a suffix, and kbxResources resolves them to
	 * display text.
	 */
	public static final String STATUS_READY					= CLASSID + "40";
	public static final String STATUS_UPDATES_PENDING		= CLASSID + "41";
	public static final String STATUS_MSG_LOADING			= CLASSID + "42";
	public static final String STATUS_MSG_CHECKING_REFS		= CLASSID + "43";	// {0} = title
	public static final String STATUS_BUSY					= CLASSID + "44";
	/**
	 * Looked up once, when the class is initialized, rather than on each status update.
	 */
	private static final String strREADY					= kbxResources.getString(STATUS_READY);
	private static final String strBUSY						= kbxResources.getString(STATUS_BUSY);
	public static final String FOREIGN_REF_WINDOW_TITLE		= CLASSID + "51";	// {0} title, {1} cn
	public static final String FOREIGN_REF_WINDOW_LABEL_DELETE
															= CLASSID + "52";
	public static final String FOREIGN_REF_ONLY_WINDOW_LABEL_DELETE
															= CLASSID + "53";
	public static final String FOREIGN_REF_WINDOW_LABEL_RENAME
															= CLASSID + "54";
	public static final String FOREIGN_REF_WINDOW_LABEL_L
															= CLASSID + "55";
	public static final String FOREIGN_REF_WINDOW_LABEL_R_DELETE
															= CLASSID + "56";
	public static final String FOREIGN_REF_WINDOW_LABEL_R_RENAME
															= CLASSID + "57";
	public static final String FOREIGN_REF_FAILED_TO_REMOVE	= CLASSID + "58";	// {0} cn, {1} other cn
	public static final String FOREIGN_REF_FAILED_TO_RENAME	= CLASSID + "59";	// {0} rdn, {1} other cn
	public static final String FOREIGN_REF_LDAP_DOWN		= CLASSID + "5A";
	public static final String FOREIGN_REF_ALREADY_REMOVED	= CLASSID + "5B";	// {0} num refs removed sucessfully
	public static final String FOREIGN_REF_CONTINUE_DELETE	= CLASSID + "5C";
	public static final String FOREIGN_REF_DELETE_CANCELED	= CLASSID + "5D";	// {0} rdn
	public static final String FOREIGN_REF_CONTINUE_RENAME	= CLASSID + "5E";
	public static final String FOREIGN_REF_RENAME_CANCELED	= CLASSID + "5F";	// {0} rdn
	public static final String TABLE_TIP					= CLASSID + "71";
	public static final String HEADER_NAME_TEXT				= CLASSID + "72";
	public static final String HEADER_NAME_TIP				= CLASSID + "73";
	public static final String HEADER_VALUE_TEXT			= CLASSID + "74";
	public static final String HEADER_VALUE_TIP				= CLASSID + "75";
	public static final String DELETE_ERROR					= CLASSID + "91";
	public static final String DELETE_NOT_ALLOWED			= CLASSID + "92";
	public static final String CUT_ERROR					= CLASSID + "93";
	public static final String DELETE_FAILED_SHORT_MSG		= CLASSID + "94";
	public static final String DELETE_FAILED_LONG_MSG		= CLASSID + "95";
	public static final String PLUGIN_DISCOVERY_FAILED_TITLE= CLASSID + "96";
	public static final String PLUGIN_DISCOVERY_FAILED		= CLASSID + "97";
	public static final String DELETE_CHILDREN_FAILED_TITLE	= CLASSID + "98";
	public static final String DELETE_CHILDREN_FAILED		= CLASSID + "99";
	public static final String DELETE_CONFIRMATION			= CLASSID + "9A";
	
	protected static final String FONT_FACE = "SansSerif";
	protected static final int FONT_SIZE = 12;
	
	/**
	 * Bit flags that can be combined. PRINT_ALL is 1 | 2 | 4 = 7.
	 */
	public static final int PRINT_TREE = 1;
	public static final int PRINT_CHART = 2;
	public static final int PRINT_TABLE = 4;
	public static final int PRINT_ALL = PRINT_TREE | PRINT_CHART | PRINT_TABLE;
	public static final int PRINT_DEFAULT = PRINT_ALL;
	public static final int TIMESTAMP_CANDLE = 1;
	public static final int TIMESTAMP_LOCALE = 2;
	public static final int TIMESTAMP_CUSTOM = 3;
	
	public static final String KBXTREE_CONTROL_NAME						= "kbxAppletCanvas.m_oKbxTree";
	
	/**
	 * Model indexes for the two table columns, used both for the TableColumn objects and for the
	 * model's column identifiers.
	 */
	private static final int NAME = 0;
	private static final int VALUE = 1;
	/**
	 * The first canvas built with a working plug-in factory. getCanvas returns it, and later
	 * instances do not replace it.
	 */
	private static kbxAppletCanvas m_oCanvas = null;
	/**
	 * Stays true until the first initialize has added the toolbar, split pane and status bar, so a
	 * later initialize does not add them again.
	 */
	private boolean m_bStarting = true;
	private JApplet m_oApplet = null;
	private kbxRomMenu m_oRomMenu = null;
	private Dimension m_oSize = null;
	private JWindow m_oWindow = null;
	private JTable m_oTable = null;
	private kbxMainSplitPane m_oLeftRightSplitPane = null;
	private JSplitPane m_oTopBottomSplitPane = null;
	private kbxStatusBar m_okbxStatusBar = null;
	/**
	* Stores a reference to the root of the tree structure as a
	* <code>kbxTreeNode</code>.
	*
	* @see kbxTreeNode
	*/
	private kbxTreeNode m_oRootTreeNode = null;
	private int m_iHorizontal = -1;
	private int m_iVertical = -1;
	private kbxPlugInFactory m_oPlugInFactory = null;
	private kbxRomTableModel m_oTableModel = null;
	private TableColumnModel m_oColumns = null;
	private TableColumn m_oNameColumn;
	private TableColumn m_oValueColumn;
	private kbxTreeNode m_oLastRightClickedTreeNode = null;
	/**
	* The kbxTreeNode that is cut.
	*/
	private kbxTreeNode m_oCutTreeNode = null;
	private kbxPreferencesIniFile m_okbxPreferences = null;
	/**
	* The "Clipboard" where objects are placed.
	*/
	private Clipboard m_oClipboard = null;
	private kbxDirectoryHistory m_oDirHistory = new kbxDirectoryHistory();
	private kbxStateColorCellRenderer m_oStateColorCellRenderer = null;
	/**
	 * True from a successful commandCut until the paste that consumes it or commandResetCut.
	 * commandPaste then deletes the source, createGuiInfo passes the flag to plug-ins, and delete
	 * messages use it to choose their title.
	 */
	private boolean m_bCutAction;
	private boolean m_bAddMenuBuilt;
	/**
	 * Nesting depth of child deletes. It is 0 for the node the user chose, and it picks the "only"
	 * label in ReferenceDialog.
	 */
	private int m_iRecurseLevel;
	/**
	 * The entry read from the directory when the node was copied. pasteStanzaInstance passes it to
	 * the plug-in, so a paste uses the contents as they were at copy time.
	 */
	private kbxStanza m_oCopiedStanza;
	/**
	 * Created at the end of the constructor, on every path, so removeObjectInstance always has a
	 * delegate.
	 */
	private ObjectRemover m_oObjectRemoved;
	private kbxTreeNode _clipboardNode = null;
	private Vector m_vTableHeaders;
	private JTabbedPane m_oWest;
	/**
	 * Begins as a kbxErrorLog given to the plug-in factory, then is replaced by the text area
	 * built from it. Validation output after that goes to the visible area.
	 */
	private kbxLog m_oErrorLog = null;
	
/**
* Creates the canvas, discovers the Plug-Ins and builds the GUI controls.
*/
public kbxAppletCanvas(kbxRomaObjectManager applet, kbxPreferencesIniFile preferences)
{
	// If plug-in discovery fails, the applet is stopped and the factory stays null. The GUI block
	// below is then skipped, while the menu and the ObjectRemover are still created.
	m_oRas.Entry("kbxAppletCanvas");
	m_okbxPreferences = preferences;
	m_oApplet = applet;
	m_oErrorLog = new kbxErrorLog();
	try
	{
		// The native directory library is loaded before the factory that uses it is created.
		kbxDirInterface.loadDLL();
		m_oPlugInFactory = new kbxPlugInFactory(this, applet.getCandleRomaHome(), m_oErrorLog);
	}
	catch (kbxRomException oRomEx)
	{
		m_oRas.PrintString(oRomEx);
		kbxErrorMoreDialog.run(kbxResources.getString(PLUGIN_DISCOVERY_FAILED_TITLE), kbxResources.getString(PLUGIN_DISCOVERY_FAILED),
			kbxResources.getString(PLUGIN_DISCOVERY_FAILED) + oRomEx.getMessage(), 1);
		m_oApplet.stop();
		m_oApplet.destroy();
		m_oPlugInFactory = null;
	}
	kbxSplash.setMsg("Loading GUI Controls");
	m_oRomMenu = new kbxRomMenu(this);
	// The controls are built only once, for the first canvas that has a factory.
	if (m_oCanvas == null && m_oPlugInFactory != null)
	{
		m_oCanvas = this;
		ImageIcon icon = new ImageIcon(kbxResources.getImageIcon("KG0289").getImage());
		m_bStarting = true;
		m_oWindow = null;
		m_oRootTreeNode = new kbxTreeNode(null, kbxResources.getImageIcon("KG0289").getImage(), true);
		m_oWest = new JTabbedPane(JTabbedPane.TOP);
		m_oTableModel = new kbxRomTableModel();
		m_oTable = new JTable(m_oTableModel);
		m_oTable.setName("kbxAppletCanvas.m_oTable");
		m_oTable.setMinimumSize(new Dimension(0, 0));
		m_oTable.setFont(m_okbxPreferences.getFontValues("Font.TableView").getFont());
		// Columns are added by hand, and with auto-creation off, setDataVector keeps these columns
		// and their renderers.
		m_oTable.setAutoCreateColumnsFromModel(false);
		m_oTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		m_oTable.setColumnSelectionAllowed(false);
		m_oTable.setRowSelectionAllowed(false);
		kbxPublicPreference gridLines = m_okbxPreferences.getPublicPreference("Table.DisplayGridLines");
		m_oTable.setShowGrid(gridLines.isTrue());
		m_oColumns = m_oTable.getColumnModel();
		m_oTable.getTableHeader().setReorderingAllowed(false);
		m_oNameColumn = new TableColumn(NAME, -1);
		m_oNameColumn.setHeaderValue(kbxResources.getString(HEADER_NAME_TEXT));
		m_oNameColumn.setMinWidth(200);
		m_oTable.addColumn(m_oNameColumn);
		// The model gets column identifiers 0 and 1 to match the TableColumn model indexes.
		m_oTableModel.addColumn(new Integer(NAME));
		m_oValueColumn = new TableColumn(VALUE, -1);
		m_oValueColumn.setHeaderValue(kbxResources.getString(HEADER_VALUE_TEXT));
		m_oValueColumn.setMinWidth(400);
		m_oTable.addColumn(m_oValueColumn);
		m_oTableModel.addColumn(new Integer(VALUE));
		m_oTable.sizeColumnsToFit(1);
		m_vTableHeaders = new Vector(2);
		m_vTableHeaders.add(kbxResources.getString(HEADER_NAME_TEXT));
		m_vTableHeaders.add(kbxResources.getString(HEADER_VALUE_TEXT));
		// One renderer serves both columns, so state colors set per row apply to the name and the
		// value alike.
		m_oStateColorCellRenderer = new kbxStateColorCellRenderer();
		m_oNameColumn.setCellRenderer(m_oStateColorCellRenderer);
		m_oValueColumn.setCellRenderer(m_oStateColorCellRenderer);
		CardLayout layout = new CardLayout();
		JPanel rightPanel = new JPanel(layout);
		rightPanel.add("TableView", new JScrollPane(m_oTable));
		m_oLeftRightSplitPane = new kbxMainSplitPane(m_oWest, rightPanel, m_oRomMenu);
		m_oLeftRightSplitPane.setName("kbxAppletCanvas.m_oLeftRightSplitPane");
		// The error area wraps the existing log, and the field then points at the area, so later
		// errors show in the lower split pane.
		kbxErrorLogTextArea errorArea = new kbxErrorLogTextArea(m_oErrorLog);
		m_oErrorLog = errorArea;
		m_oTopBottomSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, m_oLeftRightSplitPane,
			new JScrollPane(errorArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER));
		m_oTopBottomSplitPane.setOneTouchExpandable(true);
		m_okbxStatusBar = new kbxStatusBar(STATUS_AREAS);
		m_okbxStatusBar.setName("kbxAppletCanvas.m_okbxStatusBar");
		m_okbxStatusBar.setBorder(BorderFactory.createEmptyBorder(3, 0, 2, 0));
		m_okbxStatusBar.setDefaultText(strREADY, STATUS_MESSAGE);
		((JLabel)m_okbxStatusBar.getArea(STATUS_UPDATES)).setIcon(icon);
		m_iHorizontal = -1;
		m_iVertical = -1;
		setLayout(new BorderLayout());
		Dimension screenSize = getToolkit().getScreenSize();
		kbxSplash.setMsg("Loading History Information");
		m_oDirHistory = new kbxDirectoryHistory();
		try
		{
			// A history load failure is only traced, and the menus are built from whatever the
			// history holds.
			m_oDirHistory.load();
		}
		catch (kbxRomException oRomEx)
		{
			m_oRas.PrintExceptionString(oRomEx.getMessage());
		}
		kbxSplash.setMsg("Initializing GUI");
		m_oRomMenu.initCommands();
		m_oRomMenu.initMenubar(m_oDirHistory);
		m_oRomMenu.initToolbar(m_okbxPreferences.getToolbarMask());
		// A screen-sized JWindow is created and kept hidden.
		m_oWindow = new JWindow(getFrame());
		Dimension frameSize = new Dimension();
		frameSize.height = m_okbxPreferences.getPrivateInt("Display.WindowHeight");
		frameSize.width = m_okbxPreferences.getPrivateInt("Display.WindowWidth");
		int frameX = m_okbxPreferences.getPrivateInt("Display.WindowX");
		int frameY = m_okbxPreferences.getPrivateInt("Display.WindowY");
		// Keep the main frame within the screen
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// The saved size is trimmed so the frame fits the screen. For example, X = 1500 with width
		// 600 on a 1920-wide screen gives 1500 + 600 = 2100 > 1920, so the width becomes 1920 -
		// 1500 - 10 = 410. Height uses a 25-pixel margin.
		if (frameX + frameSize.width > screen.width)
		{
			frameSize.width = screen.width - frameX - 10;
		}
		if (frameY + frameSize.height > screen.height)
		{
			frameSize.height = screen.height - frameY - 25;
		}
		kbxAppletFrame.getAppletFrame().setSize(frameSize);
		kbxAppletFrame.getAppletFrame().setLocation(frameX, frameY);
		m_oWindow.setSize(screenSize);
		m_oWindow.setLocation(0, 0);
		m_oWindow.setVisible(false);
	}
	// The delete depth starts at 0, so the first delete uses the normal reference label.
	m_iRecurseLevel = 0;
	m_oObjectRemoved = new ObjectRemover(this);
	m_oRas.ExitVoid("kbxAppletCanvas");
}
public kbxDirectoryHistory getHistory()
{
	return m_oDirHistory;
}
/**
* Close the Tree as well as the Table view.
*/
public void close()
{
	m_oRas.Entry("close");
	// Exit goes through the menu's command path rather than calling commandExit directly.
	m_oRomMenu.performCommand(KBX_COMMAND_EXIT);
	m_oRas.ExitVoid("close");
}
/**
* Starts the exit process; the private preferences are saved and
* the applet is stopped and destroyed.
*/
public void exit(int exitJVM)
{
	m_oRas.Entry("exit");
	commandExit();
	m_oRas.ExitVoid("exit");
}
/**
* Returns the applet as a JApplet;  used for Plug-Ins in order to
* obtain the instance of the applet so that the Plug-Ins can perform
* LDAP operations.
*/
public JApplet getApplet()
{
	// The trace call returns the object it is given, so this yields the applet that was passed to
	// the constructor.
	return (JApplet)m_oRas.InOutObject("getApplet", m_oApplet);
}
/**
* Returns the base <code>Font</code> that should be used within the
* JTree and the JTable.
*/
public Font getBaseFont()
{
	return m_okbxPreferences.getFontValues("Font.Default").getFont();
}
/**
* Returns the <code>kbxRomMainTree</code> that is currently displayed.
*
* @see kbxRomMainTree
*/
public kbxRomMainTree getkbxTree()
{
	m_oRas.Entry("getkbxTree");
	// Returns the tree of the active tab. ready and busy allow for it being null.
	kbxRomMainTree kbxTree = m_oLeftRightSplitPane.getActiveTree();
	m_oRas.ExitObject("getkbxTree", kbxTree);
	return kbxTree;
}
/**
* Get the current instance of kbxAppletCanvas.
*/
public static kbxAppletCanvas getCanvas()
{
	// Returns the static first canvas, not necessarily this instance.
	return (kbxAppletCanvas)m_oRas.InOutObject("getCanvas", m_oCanvas);
}
/**
* Returns the instance of the kbxRomMenu.
*
* @see kbxRomMenu
*/
public kbxRomMenu getRomMenu()
{
	return m_oRomMenu;
}
/**
* Returns the instance of the <code>kbxPreferencesIniFile</code>.
*
* @see kbxPreferencesIniFile
*/
public kbxPreferencesIniFile getPreferences()
{
	return (kbxPreferencesIniFile)m_oRas.InOutObject("getPreferences", m_okbxPreferences);
}
/**
* A final set of initialization steps are performed.
* <p>
* Busy cursor is posted, kbxSplash screen is removed, on first start the
* layout, the tree tabs and the <b>Cut/Copy/Paste</b> clipboard are set up,
* the user is informed ready and the initial command is posted.
*/
public void initialize(String directoryName, String directoryType)
{
	// The busy cursor is set before the splash is removed, and ready is called after the layout.
	// The open-directory command is posted on every call, not only the first.
	m_oRas.Entry("initialize");
	busy("Initializing ROM");
	m_oRomMenu.initPopup(true, false);
	kbxSplash.kill();
	if (m_bStarting == true)
	{
		// Size is read before the layout is built. The status bar's updates area gets a fifth of
		// the width, for example 200 of 1000 pixels.
		m_oSize = getSize();
		m_okbxStatusBar.setWidth(m_oSize.width/5, STATUS_UPDATES);
		setBackground(kbxColors.frameBackground());
		add(m_oRomMenu.getToolBar(), "North");
		add(m_oTopBottomSplitPane, "Center");
		add(m_okbxStatusBar, "South");
		// A private clipboard rather than the system one. Every setContents call passes this
		// canvas as owner, so the clipboard itself never calls lostOwnership here, and the class
		// calls it directly after a delete or a reset cut.
		m_oClipboard = new Clipboard("ROM clipboard");
		m_oRomMenu.enablePaste(false);
		m_oRomMenu.enablePasteSpecial(false);
		validate();
		// validate runs first so that the split pane has real sizes. The bottom divider is placed
		// at 90%, so a 600-pixel pane puts it at 540, and the left pane gets a fifth of the canvas
		// width.
		int bottom = m_oTopBottomSplitPane.getSize().height * 9 / 10;
		m_oTopBottomSplitPane.setDividerLocation(bottom);
		m_oTopBottomSplitPane.setDividerSize(DIVIDER_SIZE);
		int left = getCanvas().getSize().width * 1 / 5;
		m_oLeftRightSplitPane.setDividerLocation(left);
		m_oLeftRightSplitPane.setDividerSize(DIVIDER_SIZE);
		// Tabs are created only after the factory and menu exist, because each tab panel receives
		// the menu.
		createTreeTabs();
		setTitle();
		m_bStarting = false;
	}

	validate();
	setVisible(true);
	ready();
	try
	{
		// A failure to post the command is only traced, and the window stays usable without a
		// directory.
		m_oRomMenu.postCommand(KBX_COMMAND_OPEN_DIRECTORY);
	}
	catch (kbxRomException oRomEx)
	{
		m_oRas.PrintString(oRomEx);
	}
	m_oRas.ExitVoid("initialize");
}
/**
* Called by Cut/Paste API to indicate the
* Clipboard is available for other applications to
* access.
*/
public void lostOwnership(Clipboard clipboard, Transferable contents)
{
	// The Clipboard is no longer ours, disable the Paste Commands
	m_oRas.Entry("lostOwnership");
	// Only the menu state changes here. The clipboard contents stay in place.
	m_oRomMenu.enablePaste(false);
	m_oRomMenu.enablePasteSpecial(false);
	m_oRas.ExitVoid("lostOwnership");
}
/**
* Commits the directory history and allows termination.
*/
public boolean terminate()
{
	m_oRas.Entry("terminate");
	
	// The history is committed before termination is allowed, and the return value is always true.
	m_oDirHistory.commit();
	
	return m_oRas.ExitBoolean("terminate", true);
}
/**
* Update the message on the "splash" screen...
*/
public void setSplashMsg(String msg)
{
	kbxSplash.setMsg(msg);
}
/**
* Updates instance information for an object instance
* given it's kbxTreeNode.
* <blockquote><em>Used by <b>objectManager</b> program logic,
* please do not use.</em></blockquote>
*
* @param node the kbxTreeNode that should be updated.
* @see kbxTreeNode
*/
public void updateObjectInstance(kbxTreeNode node)
{
	m_oRas.Entry("updateObjectInstance");
	// The node's label goes into the busy text. busy and ready bracket the plug-in's update
	// dialog.
	busy("Running Update Dialog for " + node.toString());
	if (node.isInstanceNode())
	{
		try
		{
			kbxPlugIn plugin = node.getPlugIn();
			kbxGuiInfo pcrInfo = createGuiInfo(plugin);
			node.getStanzaPlugIn().runUpdateDialog(pcrInfo, node.getDistinguishedName());
			// Only a successful update rebuilds the subtrees, for every node that shows the node's
			// DN, because changed attributes can change which children are seeded.
			if (pcrInfo.didOperationWork())
			{
				// Adjust Tree for any DN changes for leaf nodes...
				kbxTreeNode[] oTreeNodes = getkbxTree().findDistinguishedNameArray(node.getDistinguishedName());
				for (int j=0; j < oTreeNodes.length; j++)
				{
					renameObjectChildren(oTreeNodes[j]);
				}
			}
			// Runs even after a failed dialog, so the table shows the entry as it now stands.
			m_oRomMenu.initiateTreeNodeCommand(KBX_STANZA_PLUGIN_NAME_VALUE, node);
		}
		catch (kbxRomException oRomEx)
		{
			m_oRas.PrintExceptionString("kbxAppletCanvas.updateObjectInstance: " + oRomEx.getMessage());
		}
	}
	ready();
	m_oRas.ExitVoid("updateObjectInstance");
}
/**
* Removes an object and all of it's children, given it's
* kbxTreeNode instance from Java and the Directory.
*
* @param remove is true if the node should be removed from the tree
* view.
* @see kbxTreeNode
*/
public void removeObjectInstance(kbxTreeNode oTreeNode, boolean remove) throws kbxRomException
{
	m_oRas.Entry("removeObjectInstance");
	m_oObjectRemoved.removeObjectInstance(oTreeNode, remove);
	m_oRas.ExitVoid("removeObjectInstance");
}
/**
* Starts editing the name of an object given it's kbxTreeNode instance.
*
* @see kbxTreeNode
* @see kbxTreeNode#getDistinguishedName
*/
public void renameObjectInstance(kbxTreeNode oTreeNode)
{
	m_oRas.Entry("renameObjectInstance");
	if (oTreeNode.isInstanceNode())
	{
		getkbxTree().startEditingAtPath(new TreePath(oTreeNode.getPath()));
	}
	m_oRas.ExitVoid("renameObjectInstance");
}
/**
* Renames an object's children.
* <blockquote><em>Used by <b>objectManager</b> program logic,
* please do not use.</em></blockquote>
*
* @param oTreeNode is a <code>kbxTreeNode</code> at the root of a subtree
* to be renamed within Java.
* @see kbxTreeNode
*/
public void renameObjectChildren(kbxTreeNode oTreeNode)
{
	m_oRas.Entry("renameObjectChildren");
	// Existing children are removed first, because getPlugInChildren only inserts and would
	// otherwise duplicate them.
	kbxRomMainTree oTree = getkbxTree();
	// Remove all of the children prior to calling getPlugInChildren
	oTree.removeAllChildren(oTreeNode);
	// Create the Children Nodes (if any)
	getPlugInChildren((kbxStanzaPlugIn)oTreeNode.getPlugIn(), oTreeNode,
		oTreeNode.getDistinguishedName(), oTree);
	// Refreshes the name/value table for the node after its subtree has been rebuilt.
	m_oRomMenu.initiateTreeNodeCommand(KBX_STANZA_PLUGIN_NAME_VALUE, oTreeNode);
	m_oRas.ExitVoid("renameObjectChildren");
}
/**
* Renames an object and it's children, given it's
* kbxTreeNode instance.
* <blockquote><em>Used by <b>objectManager</b> program
* logic, please do not use.</em></blockquote>
*
* @param oOldName is a reference to a <code>kbxDistinguishedName</code>
* containing the object's current distinguished name.
* @param oNewName is a reference to a <code>kbxDistinguishedName</code>
* containing the object's new distinguished name.
* @see kbxDistinguishedName
*/
public void renameObjectOnTree(kbxDistinguishedName oOldName, kbxDistinguishedName oNewName)
{
	m_oRas.Entry("renameObjectOnTree");
	// Every node that still shows the old DN gets the new DN and label, and its children are
	// rebuilt from the new DN.
	kbxRomMainTree oTree = getkbxTree();
	oTree.getSelectedNodesParent();
	// Go through tree and rename any other objects that may be associated with this object
	kbxTreeNode[] oTreeNodes = oTree.findDistinguishedNameArray(oOldName);
	kbxTreeNode oTreeNode = null;
	DefaultTreeModel model = (DefaultTreeModel)oTree.getModel();
	for (int j=0; j < oTreeNodes.length; j++)
	{
		oTreeNode = (kbxTreeNode) oTreeNodes[j].getParent();
		oTreeNodes[j].setDistinguishedName(oNewName);
		// valueForPathChanged updates the displayed label through the model, and setName stores
		// the CN in the node.
		model.valueForPathChanged(new TreePath(model.getPathToRoot(oTreeNodes[j])), oNewName.getCnName());
		oTreeNodes[j].setName(oNewName.getCnName());
		renameObjectChildren(oTreeNodes[j]);
	}
	m_oRas.ExitVoid("renameObjectOnTree");
}
/**
* Renames the references to an object.
* <blockquote><em>Used by <b>objectManager</b> program logic,
* please do not use.</em></blockquote>
*
* @param plugin the <code>kbxStanzaPlugIn</code> that provides
* support for the objects being renamed.
* @param oldObjectDN is a reference to a <code>kbxDistinguishedName</code>
* containing the object's current distinguished name.
* @param newObjectDN is a reference to a <code>kbxDistinguishedName</code>
* containing the object's new distinguished name.
* @see kbxStanzaPlugIn
* @see kbxDistinguishedName
*/
public boolean renameReferences(kbxStanzaPlugIn plugin, kbxDistinguishedName oldObjectDN, kbxDistinguishedName newObjectDN)
{
	m_oRas.Entry("renameReferences");
	// Identical DN strings mean nothing changed, so true is returned without a dialog or any
	// directory access.
	if (oldObjectDN.toString().equals(newObjectDN.toString()))
	{
		return m_oRas.ExitBoolean("renameReferences", true);
	}
	kbxRomMainTree oKbxTree = getkbxTree();
	// The plug-in of the selected node's parent is passed to RenameRefDialog, which leaves out
	// entries belonging to it.
	kbxPlugIn oRootTreePlugIn = oKbxTree.getSelectedNodesParent().getPlugIn();
	busy("Renaming References for " + plugin.getTitle());
	m_okbxStatusBar.setText(kbxResources.getString(STATUS_MSG_CHECKING_REFS, plugin.getTitle(), oldObjectDN.getCnName()), STATUS_MESSAGE);
	int cnt = 0;
	// The object class of the renamed entry tells each referring stanza which of its references to
	// rewrite.
	String objectClass = plugin.getStanza(oldObjectDN).getObjectClassName();
	String[] parents = plugin.getStanzaParents();
	// Returns false when the user declines the dialog, when the server is down, or when the user
	// answers "no" after an error. It returns true once every selected entry has been processed or
	// skipped.
	RenameRefDialog refDlg = new RenameRefDialog(parents, plugin, oldObjectDN, oKbxTree, oRootTreePlugIn);
	if (refDlg.hasForeignRefs())
	{
		refDlg.show();
		ready();
		// On cancel, the entry rename in commandFinishRename is not attempted.
		if (!refDlg.isOK())
		{
			// Reset the status text the rename dialog may have changed.
			m_okbxStatusBar.setText(kbxAppletCanvas.strREADY, kbxAppletCanvas.STATUS_MESSAGE);
			ready();
			refDlg.dispose();
			return m_oRas.ExitBoolean("renameReferences", false);
		}
		else
		{
			kbxPickListData[] pData = refDlg.getSelectedData();
			kbxDistinguishedName listTreeNodeDN = null;
			oKbxTree.getFirstSelectedNode();
			// cnt counts the entries handled before the current one and is shown as the number
			// already done.
			for (int i = 0; i < pData.length; i++, cnt++)
			{
				try
				{
					// The plugin parameter is reused for each referring entry's plug-in. It no
					// longer holds the renamed entry's plug-in after the first pass.
					plugin = m_oPlugInFactory.getStanzaPlugInByOC(pData[i].getType());
					listTreeNodeDN = new kbxDistinguishedName(pData[i].toString());
					kbxStanza oStanza = plugin.getStanza(listTreeNodeDN);
					try
					{
						// The stanza is read from the directory before its reference is rewritten.
						plugin.getDir().get(oStanza);
						// Rename the foreign reference to the renamed DN
						oStanza.renameReference(objectClass, oldObjectDN, newObjectDN);
						m_oRas.PrintString("Renamed " + objectClass +
							"=" + oldObjectDN.getCnName() + " in " + listTreeNodeDN.toString() +
							" to " + newObjectDN.getCnName());
					}
					catch (kbxLDAPexception ldapEx)
					{
						m_oRas.PrintExceptionString("The Exception message is: " +
							ldapEx.getMessage() + "\nThe API Message is: " +
							ldapEx.getApiMessage(false), kbxResources.getString("kbxErrMsg162") +
							ldapEx.getMessage() + "\n" + kbxResources.getString("kbxErrMsg160") +
							ldapEx.getApiMessage(true));
						// LDAP result 81: the server is down
						if (ldapEx.isLdapReason(kbxLDAPexception.LDAP_SERVER_DOWN))
						{
							// A server-down error ends the rename at once and reports how many
							// references were handled.
							kbxUtility.showErrorMore(kbxResources.getString("CmdText0S"),
								kbxResources.getString(FOREIGN_REF_FAILED_TO_RENAME, oldObjectDN.getCnName(), pData[i].toString()) + '\n' +
								kbxResources.getString(FOREIGN_REF_LDAP_DOWN) + '\n' +
								kbxResources.getString(FOREIGN_REF_ALREADY_REMOVED, String.valueOf(cnt)),
								kbxResources.getString("kbxErrMsg162") + ldapEx.getMessage() + '\n' +
								kbxResources.getString("kbxErrMsg160") + ldapEx.getApiMessage(true));
							m_oRas.PrintExceptionString("Rename operation on " + oldObjectDN.getCnName() +
								" was canceled", kbxResources.getString(FOREIGN_REF_RENAME_CANCELED, oldObjectDN.getCnName()));
							m_okbxStatusBar.setText(kbxAppletCanvas.strREADY, STATUS_MESSAGE);
							refDlg.dispose();
							return m_oRas.ExitBoolean("renameReferences", false);
						}
						else
						{
							String mainMsg = kbxResources.getString(FOREIGN_REF_FAILED_TO_RENAME, oldObjectDN.getCnName(), pData[i].toString()) + '\n' +
									kbxResources.getString(FOREIGN_REF_ALREADY_REMOVED, String.valueOf(cnt)) + '\n' +
									kbxResources.getString(FOREIGN_REF_CONTINUE_RENAME);
							String moreMsg = kbxResources.getString("kbxErrMsg162") + ldapEx.getMessage() + '\n' +
									kbxResources.getString("kbxErrMsg160") + ldapEx.getApiMessage(true);
							kbxErrorMoreDialog dlg = new kbxErrorMoreDialog(getFrame(), "renameReferences", mainMsg, moreMsg, kbxErrorMoreDialog.STYLE_YES_NO);
							dlg.show();
							// "No" cancels. "Yes" skips this reference and carries on with the
							// next entry.
							if (dlg.isNo())
							{
								m_oRas.PrintString("Rename operation on " + oldObjectDN.getCnName() +
									" was canceled, " + kbxResources.getString(FOREIGN_REF_RENAME_CANCELED,oldObjectDN.getCnName()));
								m_okbxStatusBar.setText(kbxAppletCanvas.strREADY, STATUS_MESSAGE);
								refDlg.dispose();
								return m_oRas.ExitBoolean("renameReferences", false);
							}
						}
					} // end try to rename reference
				}
				catch (kbxRomException oRomEx)
				{
					m_oRas.PrintExceptionString(oRomEx.getMessage());
				} // end try to rename all foreign references
			} // end pData for loop
		}
	} // end if foreign refs
	// Reached when there were no foreign references or all selected ones were handled.
	m_okbxStatusBar.setText(strREADY, STATUS_MESSAGE);
	ready();
	refDlg.dispose();
	return m_oRas.ExitBoolean("renameReferences", true);
}
public void generateHelpIndexFile()
{
	try
	{
    	DataOutputStream outFile;
	    PrintWriter out;
    	// Writes an HTML help index into the current working directory and overwrites any earlier
    	// one. An IOException only prints a stack trace.
    	outFile = new DataOutputStream(new FileOutputStream("kbxindex.htm"));
		out     = new PrintWriter(outFile, true);
	   	out.println("<HTML>");
   		out.println("  <HEAD>");
	    out.println("  <!-- $MVD$:app(\"RoboHELP HTML Edition by Blue Sky Software, portions by MicroVision Dev. Inc.\",\"769\") -->");
	    out.println("  <!-- $MVD$:template(\"\",\"0\",\"0\") -->");
	    out.println("  <!-- $MVD$:color(\"18\",\"660066\",\"Eggplant\",\"0\") -->");
	    out.println("  <!-- $MVD$:color(\"19\",\"eeeeee\",\"Custom #1\",\"0\") -->");
	    out.println("  <!-- $MVD$:color(\"20\",\"6666\",\"Custom #2\",\"0\") -->");
	    out.println("  <!-- $MVD$:color(\"21\",\"80ff\",\"orange\",\"0\") -->");
	    out.println("  <!-- $MVD$:color(\"22\",\"cc\",\"Custom #3\",\"0\") -->");
	    out.println("  <!-- $MVD$:fontset(\"Untitled Font Set 3\",\"Verdana\",\"Arial\",\"Helvetica\",\"sans-serif\") -->");
	    out.println("  <TITLE>Directory Administrator Help</TITLE>");
	    out.println("  <LINK REL=\"StyleSheet\" HREF=\"candle1.css\"></HEAD>");
	    out.println("  <BODY BGCOLOR=\"#EEEEEE\" LINK=\"#CC0000\" TEXT=\"#660066\">");
	    out.println("    <H1>");
	    out.println("      <A HREF=\"kbxobgen.htm\" TARGET=\"frame2\"><FONT COLOR=\"#660066\">Introduction</FONT></A></H1>");
	    out.println("      <H1>");
	    out.println("      Directory Administrator Components</H1>");
	    out.println("    <H2>");
	    out.println("      <TABLE WIDTH=\"100%\" CELLPADDING=\"2\" CELLSPACING=\"0\" BORDER=\"0\">");
		// One table row is written per root plug-in, in factory order, and shows the plug-in's
		// title as the link text.
		for (int x = 0; x < m_oPlugInFactory.getRootPlugInSize(); x++)
		{
			String title = m_oPlugInFactory.getRootPlugIn(x).getTitle();
			String version = "" ;
			out.println("        <TR>");
			out.println("          <TD WIDTH=\"100%\" VALIGN=TOP>");
			out.println("            <P>");
			out.println("              <A HREF=\"" + version + "/index.htm" + "\" TARGET=\"frame2\">" + title + "</A></TD>");
			out.println("        </TR>");
		}	    
	    out.println("      </TABLE></H2>");
	    out.println("    <H1>");
	    out.println("      <A HREF=\"http://www.vendor.example\" TARGET=\"frame2\">...Vendor Web Site</A>");
	    out.println("    </BODY>");
	    out.println("</HTML>");
		out.close();
	}
	catch( IOException e )
	{
		e.printStackTrace();
	}
}
public kbxDistinguishedName getSelectedRootDN() throws NullPointerException
{
	// get the selected node and use getRootDN(kbxTreeNode) to find the Root Node dn
	m_oRas.Entry("getSelectedRootDN");
	kbxRomMainTree oKbxTree = getkbxTree();
	// Resolves the root DN from the first selected node of the active tree.
	kbxDistinguishedName oDn = getRootDN(oKbxTree.getFirstSelectedNode());
	return (kbxDistinguishedName)m_oRas.ExitObject("getSelectedRootDN", oDn);
}
public kbxDistinguishedName getRootDN(kbxTreeNode node)
{
	// This method leaves the selected node and traverses up the tree until it finds a Root Node
	m_oRas.Entry("getRootDN");
	kbxTreeNode oTreeNode = null;
	kbxDistinguishedName oDN = null;
	try
	{
		// Walks upward from the node and takes the first root DN found. A folder node made by
		// getStanzaPlugInChild carries its parent instance's DN, so nodes below it resolve to that
		// instance.
		oTreeNode = node;
		do
		{
			if (oTreeNode.hasRootDN())
			{
				oDN = oTreeNode.getRootDN();
				break;
			}
			oTreeNode = (kbxTreeNode)oTreeNode.getParent();
		}
		while (oTreeNode != null);
	}
	catch (NullPointerException nullEx)
	{
	}
	finally
	{
		// When no node on the path has a root DN, or the node is null and the walk fails, the
		// factory's global namespace is returned, so the result is never taken from a missing
		// node.
		if (oDN == null)
		{
			// This could be the case for the "unkown" RootDN.
			// In this case we use the GLOBAL Name Space
			oDN = m_oPlugInFactory.getGlobalNamespace();
		}
	}
	m_oRas.ExitObject("getRootDN", oDN);
	return oDN;
}
/**
* Stops busy mode and sets the ready cursor.
*/
public int ready()
{
	// The base class's ready runs first. Then the cursors return to default and the ready text
	// replaces any busy or progress text.
	int ready = super.ready();
	setCursor(Cursor.getDefaultCursor());
	kbxRomMainTree kbxTree = getkbxTree();
	if (kbxTree != null)
	{
		kbxTree.setCursor(Cursor.getDefaultCursor());
	}
	m_oRomMenu.setMenuReady();
	m_okbxStatusBar.setText(strREADY, STATUS_MESSAGE);
	return ready;
}
/**
* Starts busy mode and sets the wait cursor.
*/
public int busy(String s)
{
	// The busy text is set before the base call, as "busy text, s".
	m_okbxStatusBar.setText(strBUSY + ", " + s, STATUS_MESSAGE);
	int busy = super.busy(s);
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	kbxRomMainTree kbxTree = getkbxTree();
	if (kbxTree != null)
	{
		kbxTree.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}
	m_oRomMenu.setMenuBusy();
	return busy;
}


/**
* Retrieves the applet.
* <blockquote><em>Used by <b>RomaApplet</b> program logic, please
* do not use in your program.</em></blockquote>
*/
public kbxRomaObjectManager getRom()
{
	// Returns the applet held by kbxAppletFrame, not the m_oApplet given to the constructor.
	return (kbxRomaObjectManager)kbxAppletFrame.getApplet();
}
public void defaultCommand(int commandID, kbxCommandEvent event)
{
	m_oRas.Entry("defaultCommand");
	// Only command IDs that belong to history menu entries are handled. The event name carries the
	// directory URL.
	if (m_oDirHistory.containsKey(commandID) == true)
	{
		CommandOpenHistory(new kbxURL(event.getName()));
	}
	m_oRas.ExitVoid("defaultCommand");
}
/**
* Command handler to open a directory.
* <p>Used by the <b>objectManager</b> program, not
* part of a public API.
*/
public void CommandOpenHistory(kbxURL oDirectoryURL)
{
	if (m_oRas.isOn())
	{
		m_oRas.Entry("CommandOpenHistory");
		m_oRas.PrintString("_oDirectoryURL = " + oDirectoryURL.toString());
	}
	// The connect dialog starts from the history URL. A successful selection updates the title,
	// adds the URL to the history and refreshes the trees.
	kbxDirectoryConnectDialog dlg = new kbxDirectoryConnectDialog(this, m_oPlugInFactory, oDirectoryURL);
	dlg.show();
	if (dlg.selectionMade())
	{
		kbxURL url = dlg.getURL();
		setDirTitle(url);
		m_oDirHistory.add(url);
		m_oLeftRightSplitPane.refresh();
	}
	dlg.dispose();
	m_oRas.ExitVoid("CommandOpenHistory");
}


public void commandAdd()
{
	// Adds under the selection using the selected node's own stanza plug-in. Folder nodes without
	// a stanza plug-in do nothing.
	kbxStanzaPlugIn plugin = getTree().getFirstSelectedNode().getStanzaPlugIn();
	if (plugin != null)
	{
		addStanza(plugin);
	}
}
public void addStanza(kbxStanzaPlugIn plugin)
{
	m_oRas.Entry("addStanza");
	// Nothing happens unless the factory reports a usable directory connection.
	if (m_oPlugInFactory.isDirectoryOK())
	{
		kbxRomMainTree oTree = getkbxTree();
		// Starting an add re-enables any greyed-out cut nodes and disables paste, so the pending
		// cut display ends.
		if (m_oCutTreeNode != null && m_oCutTreeNode.isInstanceNode())
		{
			kbxTreeNode[] oTreeNodes = oTree.findDistinguishedNameArray(m_oCutTreeNode.getDistinguishedName());
			for (int j=0; j < oTreeNodes.length; j++)
			{
				oTreeNodes[j].getComponent().setEnabled(true);
				enableChildren(oTreeNodes[j], true);
			}
			m_oRomMenu.enablePaste(false);
			m_oRomMenu.enablePasteSpecial(false);
		}
		kbxTreeNode selectedNode   = oTree.getFirstSelectedNode();
		if (selectedNode != null)
		{
			busy("Processing Add Dialog for " + plugin.getTitle());
			try
			{
				kbxPlugIn selectedNodePlugIn = selectedNode.getPlugIn();
				// Image identity decides whether the selected node is shown with its own plug-in's
				// instance image. Nodes shown with another image are treated as not belonging to
				// that plug-in.
				boolean selectedIsOwnPlugin = false;
				if (selectedNode.getStanzaPlugIn() != null)
				{
					if (selectedNode.getStanzaPlugIn().getInstanceImage() == selectedNode.getImage())
					{
						selectedIsOwnPlugin = true;
					}
				}
				// An add is allowed when the plug-in is a tree child of the selected node's
				// plug-in and the node is one of its own instances, when the two plug-ins are both
				// child and parent of each other, or when the plug-in is a tree peer of the
				// selected one. Otherwise an error box is shown.
				if ((selectedNodePlugIn != null) && ((selectedNodePlugIn.isTreeChild(plugin) && selectedIsOwnPlugin) ||
										   (selectedNodePlugIn.isTreeChild(plugin) && selectedNodePlugIn.isTreeParent(plugin)) ||
										   (plugin.isTreePeer(selectedNodePlugIn))))
				{	
					kbxGuiInfo pcrInfo = createGuiInfo(plugin);
					plugin.runAddDialog(pcrInfo);
					if (pcrInfo.didOperationWork())
					{
						kbxTreeNode newTreeItem;
						// With no tree parent named in the GUI info, states 1 and 2 insert under
						// the parent node given by the plug-in, just after the peer. For example,
						// peer index 3 gives position 4. Any other state adds the instance where
						// the tree chooses.
						if (pcrInfo.getTreeParentName().equals(""))
						{
							switch (pcrInfo.getSelectedNodeState())
							{
								case 1:
								case 2:
									newTreeItem = oTree.addStanzaInstanceToTreeParent(plugin,
																					  pcrInfo.getDistinguishedName(),
																					  plugin.getTreeParents(),
																					  pcrInfo.getTreeParentNode(),
																					  pcrInfo.getTreePeerIndex()+1);
									break;
								default:
									newTreeItem = oTree.addStanzaInstanceToTree(plugin,
																				pcrInfo.getDistinguishedName(),
																				plugin.getTreeParents());
									break;
							}
						}
						else
						{
							// A named parent that is found in the tree receives the new node after
							// the peer. If no node is found, the tree chooses the place.
							kbxTreeNode node = oTree.findDistinguishedName(pcrInfo.getTreeParentName());
							if(node !=null)
							{
									newTreeItem = oTree.addStanzaInstanceToTreeParent(plugin,
																					  pcrInfo.getDistinguishedName(),
																					  plugin.getTreeParents(),
																					  node,
																					  pcrInfo.getTreePeerIndex()+1);
							}
							else
							{
								newTreeItem = oTree.addStanzaInstanceToTree(plugin,
																		pcrInfo.getDistinguishedName(),
																		plugin.getTreeParents());	
							}
						}
						// Now get the children (if any are seeded)
						getPlugInChildren(plugin, newTreeItem,
							pcrInfo.getDistinguishedName(), oTree);
						// Enforce sequence of events to select branch node
						m_oRomMenu.initiateTreeNodeCommand(KBX_STANZA_PLUGIN_NAME_VALUE, newTreeItem);
					}
				}
				else
				{
					// Shown when the plug-in's relation to the selected node allows no add there.
					kbxMsgBox.run("Add Stanza Error", kbxResources.getString("kbxErrMsg152", plugin.getTitle()), kbxMsgBox.OPTION_OK);
				}
			}
			catch (kbxRomException oRomEx)
			{
				m_oRas.PrintString(oRomEx);
				// Any kbxRomException from the dialog or the tree insert is shown, and ready still
				// runs afterwards.
				kbxErrorMoreDialog.run("Add Stanza Error", kbxResources.getString("kbxErrMsg150"), oRomEx.getMessage(), kbxErrorMoreDialog.STYLE_OK);
			}
			ready();
		}
	}
	m_oRas.ExitVoid("addStanza");
}
public void commandDisplayNameValue(kbxCommandEvent event)
{
	// The event must be a kbxTreeNodeCommandEvent, because the cast is not checked.
	displayTreeNodeNameValuePairs(((kbxTreeNodeCommandEvent)event).getTreeNode());
}
public void commandFastUpdate(kbxCommandEvent event)
{
	// updateObjectInstance already calls ready, so this second call only resets the cursor and
	// status again.
	updateObjectInstance(((kbxTreeNodeCommandEvent)event).getTreeNode());
	ready();
}
public void commandFinishRename(kbxCommandEvent event)
{
	busy("Processing Rename");
	kbxTreeNode node = ((kbxTreeNodeCommandEvent)event).getTreeNode();
	// Two copies of the old DN are made. Only dnNew gets the edited CN, converted through the
	// plug-in's nameToCn.
	kbxDistinguishedName dnOld = new kbxDistinguishedName(node.getDistinguishedName());
	kbxDistinguishedName dnNew = new kbxDistinguishedName(node.getDistinguishedName());
	String newName = node.getUserObject().toString();
	dnNew.setCnName(node.getStanzaPlugIn().nameToCn(newName));
	try
	{
		// References are renamed before the entry. If renameReferences returns false, the entry
		// rename is not attempted.
		if (renameReferences(node.getStanzaPlugIn(), dnOld, dnNew))
		{
			kbxTreeNode odnParent = (kbxTreeNode)node.getParent();
			// After a successful rename, the node's DN and label are updated, its children are
			// rebuilt, other occurrences of the old DN are renamed, and the node is expanded.
			if (node.getStanzaPlugIn().rename(node.getDistinguishedName(), dnNew, odnParent))
			{
				node.setDistinguishedName(dnNew);
				DefaultTreeModel model = (DefaultTreeModel)getkbxTree().getModel();
				model.valueForPathChanged(new TreePath(model.getPathToRoot(node)), newName);
				node.setName(newName);
				renameObjectChildren(node);
				renameObjectOnTree(dnOld, dnNew);
				model.nodeChanged(node);
				getkbxTree().expandPath(new TreePath(node.getPath()));
			}
		}
	}
	catch (kbxRomException oRomEx)
	{
		m_oRas.PrintExceptionString("kbxTreeCellEditor.editingStopped; kbxRomException caught: " +
									 oRomEx.getMessage());
		kbxErrorMoreDialog.run(kbxAppletFrame.getAppletFrame(), kbxResources.getString("CmdText0S"),
																kbxResources.getString("kbxErrMsg125") +
																 node.getDistinguishedName().getCnName(),
																kbxResources.getString("kbxErrMsg162") + oRomEx.getMessage(),
																1);
		// The node's DN has not been changed yet on this path, so it still holds the old CN, which
		// is converted back to the display name.
		String oldName = node.getDistinguishedName().getCnName();
		node.setUserObject(node.getStanzaPlugIn().cnToName(oldName));
	}
	ready();
}
/**
* Clears the entries in the kbxLog, kbxErrorLogTextArea.
*
* @see kbxLog
* @see kbxErrorLogTextArea
*/
public void commandErrorLog()
{
	m_oRas.Entry("commandErrorLog");
	// Clears the entries shown in the lower error area, which m_oErrorLog points to after
	// construction.
	m_oErrorLog.clearErrors();
	m_oRas.ExitVoid("commandErrorLog");
}
/**
* Saves the private preferences and stops and destroys the applet.
*/
public void commandExit()
{
	m_oRas.Entry("commandExit");
	if (1 == 1)
	{
		// The window bounds and tab index are saved before the applet is stopped, so the next
		// start restores them.
		savePrivatePreferences();
		m_oApplet.stop();
		m_oApplet.destroy();
	}
	m_oRas.ExitVoid("commandExit");
}
/**
* Displays the index of the Help text.
*/
public void commandGeneral()
{
	m_oRas.Entry("commandGeneral");
	kbxHelp.showTopic(HELP_GENERAL);
	m_oRas.ExitVoid("commandGeneral");
}
/**
* Displays the splash screen as an about dialog.
*/
public void commandAbout()
{
	m_oRas.Entry("commandAbout");
	// Shown from the event queue, after the focus a closing menu gives back, so the box keeps it
	SwingUtilities.invokeLater(new Runnable() {
		public void run() {
			new kbxSplash(getFrame(), kbxResources.getImageIcon("eBP_DA").getImage(), false).getContentPane().requestFocus();
		}
	});
	m_oRas.ExitVoid("commandAbout");
}
/**
* Collapses all rows of the Tree except the root.
*/
public void commandCollapseAll()
{
	m_oRas.Entry("commandCollapseAll");
	kbxRomMainTree oKbxTree = getkbxTree();
	int numberRows = oKbxTree.getRowCount();
	int rowNumber = numberRows;
	// Rows are collapsed from the bottom up, and each index is checked against the current count,
	// because collapsing shrinks the row count. With 10 rows, index 10 is skipped and 9 down to 0
	// collapse. Row 0, the root, is expanded again afterwards.
	while (rowNumber >= 0)
	{
		if (rowNumber < oKbxTree.getRowCount())
		{
			oKbxTree.collapseRow(rowNumber);
		}
		--rowNumber;
	}
	oKbxTree.expandRow(0);
	m_oRas.ExitVoid("commandCollapseAll");
}
/**
* Event handler to copy the current selection within the
* Plug-In specific tree.
*/
public void commandCopy(kbxCommandEvent event)
{
	m_oRas.Entry("commandCopy");
	// The event's node is remembered, but copyToClipboard receives null, so the clipboard gets the
	// tree's first selected node.
	if (event instanceof kbxTreeNodeCommandEvent)
	{
		m_oCutTreeNode = ((kbxTreeNodeCommandEvent)event).getTreeNode();
	}
	// Nodes greyed by an earlier cut, in every occurrence, are re-enabled before the new copy.
	kbxRomMainTree oKbxTree = getkbxTree();
	if (m_oCutTreeNode != null && m_oCutTreeNode.isInstanceNode())
	{
		kbxTreeNode[] oTreeNodes = oKbxTree.findDistinguishedNameArray(m_oCutTreeNode.getDistinguishedName());
		for (int j=0; j < oTreeNodes.length; j++)
		{
			oTreeNodes[j].getComponent().setEnabled(true);
			enableChildren(oTreeNodes[j], true);
		}
	}
	// The clipboard is filled before the checks below, so a rejected node only disables the paste
	// commands and leaves the contents in place.
	kbxTreeNode selectedNode=copyToClipboard(null);
	if (selectedNode != null)
	{
		if (selectedNode.getStanzaPlugIn() == null)
		{
			// Is the selected node a Platform or AddOn type node ? If so, then Cut/Paste is disabled (issue messages)
			if (selectedNode.getPlugIn() != null)
			{
				kbxUtility.showError(kbxResources.getString("kbxErrMsg248",
					selectedNode.getPlugIn().getTitle()));
			}
			m_oRomMenu.enablePaste(false);
			m_oRomMenu.enablePasteSpecial(false);
			m_oCutTreeNode = null;
		}
		else
		// Are we taking something from one plugin and pasting it into another plugin ?
		if (selectedNode.getStanzaPlugIn().getInstanceImage() != selectedNode.getImage())
		{
			kbxUtility.showError(kbxResources.getString("kbxErrMsg250",
				selectedNode.getStanzaPlugIn().getTitle()));
			m_oRomMenu.enablePaste(false);
			m_oRomMenu.enablePasteSpecial(false);
			m_oCutTreeNode = null;
		}
		else
		{
			// A copy clears the cut flag, so the next paste does not delete its source.
			m_bCutAction = false;
		}
	}
	synchronize();
	m_oRas.ExitVoid("commandCopy");
}
public void commandCut(kbxCommandEvent event)
{
	m_oRas.Entry("commandCut");
	// Any earlier cut is undone visually before the new cut is recorded.
	kbxRomMainTree oKbxTree = getkbxTree();
	if (m_oCutTreeNode != null && m_oCutTreeNode.isInstanceNode())
	{
		kbxTreeNode[] oTreeNodes = oKbxTree.findDistinguishedNameArray(m_oCutTreeNode.getDistinguishedName());
		for (int j=0; j < oTreeNodes.length; j++)
		{
			oTreeNodes[j].getComponent().setEnabled(true);
			enableChildren(oTreeNodes[j], true);
		}
	}
	// The node comes from the tree selection. It is null when nothing is selected, and the checks
	// below are then skipped.
	m_oCutTreeNode = copyToClipboard(null);
	if (m_oCutTreeNode != null)
	{
		if (m_oCutTreeNode.getStanzaPlugIn() == null)
		{
			// Is the selected node a Platform or AddOn type node ? If so, then Cut/Paste is disabled (issue messages)
			if (m_oCutTreeNode.getPlugIn() != null)
			{
				kbxUtility.showError(kbxResources.getString("kbxErrMsg248",
					m_oCutTreeNode.getPlugIn().getTitle()));
			}
			m_oCutTreeNode = null;
		}
		else
		// Are we taking something from one plugin and pasting it into another plugin ?
		if (m_oCutTreeNode.getStanzaPlugIn().getInstanceImage() != m_oCutTreeNode.getImage())
		{
			kbxUtility.showError(kbxResources.getString("kbxErrMsg250",
				m_oCutTreeNode.getStanzaPlugIn().getTitle()));
			m_oCutTreeNode = null;
		}
		else
		{
			// Only here does the cut become pending. The nodes are greyed out, and commandPaste
			// later deletes the source.
			m_bCutAction = true;
			kbxTreeNode[] oTreeNodes = oKbxTree.findDistinguishedNameArray(m_oCutTreeNode.getDistinguishedName());
			kbxTreeNode oParentNode = (kbxTreeNode)m_oCutTreeNode.getParent();
			// When the DN appears several times, only occurrences from the same plug-in, under a
			// parent with the same label and at the same child index, are greyed. A single
			// occurrence is greyed directly.
			if (oTreeNodes.length != 1)
			{
				for (int j=0; j < oTreeNodes.length; j++)
				{
					if (oTreeNodes[j].getPlugInName().equalsIgnoreCase(m_oCutTreeNode.getStanzaPlugIn().getPlugInName()))
					{
						kbxTreeNode oListClickNodeParent = (kbxTreeNode)oTreeNodes[j].getParent();
						if (oParentNode.toString().equalsIgnoreCase(oListClickNodeParent.toString()))
						{
							if (oParentNode.getIndex(m_oCutTreeNode) == oListClickNodeParent.getIndex(oTreeNodes[j]))
							{
								oTreeNodes[j].getComponent().setEnabled(false);
								enableChildren(oTreeNodes[j], false);
							}
						}
					}
				}
			}
			else
			{
				oTreeNodes[0].getComponent().setEnabled(false);
				enableChildren(oTreeNodes[0], false);
			}
			// After ANY Cut action we must default to selecting the node
			if (m_oCutTreeNode != null)
			{
				// The selection moves off the greyed node to the preceding child, or to the parent
				// when the node was first. The table shows the new selection's attributes only if
				// it is an instance node and is cleared otherwise.
				int peerIndex = m_oCutTreeNode.getTreePeerIndex();
				if (peerIndex > 0)
				{
					oKbxTree.setSelectionPath(new TreePath(((kbxTreeNode)oParentNode.getChildAt(peerIndex - 1)).getPath()));
					if (((kbxTreeNode)oParentNode.getChildAt(peerIndex - 1)).isInstanceNode())
					{
						m_oRomMenu.initiateTreeNodeCommand(KBX_STANZA_PLUGIN_NAME_VALUE, (kbxTreeNode)oParentNode.getChildAt(peerIndex - 1));
					}
					else
					{
						oKbxTree.setSelectionPath(new TreePath(oParentNode.getPath()));
						m_oTableModel.setNumRows(0);
						m_oStateColorCellRenderer.clearStateColors();
					}
				}
				else
				{
					oKbxTree.setSelectionPath(new TreePath(oParentNode.getPath()));
					if (oParentNode.isInstanceNode())
					{
						m_oRomMenu.initiateTreeNodeCommand(KBX_STANZA_PLUGIN_NAME_VALUE, oParentNode);
					}
					else
					{
						m_oTableModel.setNumRows(0);
						m_oStateColorCellRenderer.clearStateColors();
					}
				}
			}
			else
			{
				oKbxTree.setSelectionPath(new TreePath(oParentNode.getPath()));
				if (oParentNode.isInstanceNode())
				{
					m_oRomMenu.initiateTreeNodeCommand(KBX_STANZA_PLUGIN_NAME_VALUE, oParentNode);
				}
				else
				{
					m_oTableModel.setNumRows(0);
					m_oStateColorCellRenderer.clearStateColors();
				}				
			}
		}
	}
	synchronize();
	m_oRas.ExitVoid("commandCut");
}
/**
* Re-enables the node held in the clipboard and its children and
* ends the pending cut.
*
* <blockquote><em>Used by <b>objectManager</b> program logic,
* please do not use.</em></blockquote>
*/
public void commandResetCut(kbxCommandEvent event)
{
	m_oRas.Entry("commandResetCut");
	// Only the node stored in the clipboard and its subtree are re-enabled. Any failure is traced
	// and leaves the cut pending.
	Transferable trans = m_oClipboard.getContents(this);
	if (trans != null)
	{
		if (trans.isDataFlavorSupported(kbxTreeNodeSelection.kbxTreeNodeFlavor))
		{
			try
			{
				kbxTreeNode clipboardNode = (kbxTreeNode)trans.getTransferData(kbxTreeNodeSelection.kbxTreeNodeFlavor);
				clipboardNode.getComponent().setEnabled(true);
				enableChildren(clipboardNode, true);
				// Indicate the Paste Command is disabled and adjust the toolbar buttons as well.
				m_oRomMenu.enablePaste(false);
				m_oRomMenu.enablePasteSpecial(false);
				m_bCutAction = false;
				// lostOwnership is called directly, because the private clipboard does not call it
				// for its own owner.
				lostOwnership(null, null);
			}
			catch (Throwable th)
			{
				m_oRas.PrintThrowable(th);
			} // end catch generic Throwable
		} // end if kbxTreeNodeFlavor supported
	} // end if trans supported (not null)
	m_oRas.ExitVoid("commandResetCut");
}
/**
* Event handler to paste to the current selection within the
* Plug-In specific tree.
*/
public void commandPaste(kbxCommandEvent event, boolean specialPaste)
{
	// A node-carrying event routes to the node overload, and other events use the tree selection.
	if (event instanceof kbxTreeNodeCommandEvent)
	{
		commandPaste(((kbxTreeNodeCommandEvent)event).getTreeNode(), specialPaste);
	}
	else
	{
		commandPaste(specialPaste);
	}
}
public void commandPaste(boolean specialPaste)
{
	commandPaste(getkbxTree().getFirstSelectedNode(), specialPaste);
}
public void commandPaste(kbxTreeNode selectedNode, boolean specialPaste)
{
	m_oRas.Entry("commandPaste");
	// The source node comes from the clipboard, and the destination is read from the tree
	// selection.
	Transferable contents = m_oClipboard.getContents(this);
	kbxRomMainTree oKbxTree = getkbxTree();
	kbxTreeNode destinationTreeNode = oKbxTree.getFirstSelectedNode();
	kbxDistinguishedName newInstanceDN = null;
	if (contents != null && contents.isDataFlavorSupported(kbxTreeNodeSelection.kbxTreeNodeFlavor)
		&& destinationTreeNode != null)
	{
				try
				{
					kbxTreeNode sourceTreeNode = (kbxTreeNode)contents.getTransferData(kbxTreeNodeSelection.kbxTreeNodeFlavor);
					kbxPlugIn listClickPlugInOfChild = destinationTreeNode.getPlugIn();
					if (listClickPlugInOfChild == null)
					{
						m_oRas.PrintString("Selected Node is NULL");
					}
					else
					{				
						// Three cases decide the paste. When the source's plug-in is a tree child
						// of the destination's, the copy goes under the destination. When the
						// plug-ins are tree peers, it goes beside an instance destination under
						// that node's parent, or first under a folder destination. Any other pair
						// shows kbxErrMsg246 and returns.
						boolean sameResource = false;
						boolean parent       = false;
						boolean destinationIsOwnPlugin = false;
						boolean sourceIsOwnPlugin = false;
						if (destinationTreeNode.getStanzaPlugIn() != null
							&& destinationTreeNode.getStanzaPlugIn().getInstanceImage() == destinationTreeNode.getImage())
						{
							destinationIsOwnPlugin = true;
						}
						if (sourceTreeNode.getStanzaPlugIn().getInstanceImage() == sourceTreeNode.getImage())
						{
							sourceIsOwnPlugin = true;
						}
						// Is the selected plugin an inherent child for the PlugIn we are pasting to ?
						if (listClickPlugInOfChild.isTreeChild(sourceTreeNode.getPlugIn()))
						{
							// Is the selected a PlugIn node, i.e. not a data object ?
							if (destinationTreeNode.getStanzaPlugIn() != null)
							{
								// Pasting between different stanza plug-ins is refused when either
								// node is not shown with its own plug-in's image.
								if (((destinationIsOwnPlugin == false) || (sourceIsOwnPlugin == false)) &&
									(!destinationTreeNode.getStanzaPlugIn().getPlugInName().equalsIgnoreCase(sourceTreeNode.getStanzaPlugIn().getPlugInName())))
								{
									kbxUtility.showError(kbxResources.getString("kbxErrMsg247",
										sourceTreeNode.getStanzaPlugIn().getTitle(), destinationTreeNode.getPlugIn().getTitle()));
									m_oRas.ExitVoid("_commandPaste");
									return;
								}
								else
								{
									newInstanceDN = pasteStanzaInstance(sourceTreeNode.getStanzaPlugIn(), sourceTreeNode.getDistinguishedName(), destinationTreeNode, specialPaste, false);
								}
							}
							// A folder destination with no stanza plug-in pastes nothing in this
							// branch, so newInstanceDN stays null and the error below is shown.
							sameResource = false;
						}
						else if (sourceTreeNode.getPlugIn().isTreePeer(listClickPlugInOfChild))
						{
							if (destinationTreeNode.isInstanceNode())
							{
								// For an instance destination, the copy is inserted under the
								// selected node's parent, and parent = true makes the updates
								// below use that parent's occurrences.
								newInstanceDN = pasteStanzaInstance(sourceTreeNode.getStanzaPlugIn(), sourceTreeNode.getDistinguishedName(), oKbxTree.getSelectedNodesParent(), specialPaste, false);
								sameResource = false;
								parent = true;
							}
							else
							{
								// The last argument makes pasteStanzaInstance insert at index 0 of
								// the folder node.
								newInstanceDN = pasteStanzaInstance(sourceTreeNode.getStanzaPlugIn(), sourceTreeNode.getDistinguishedName(), destinationTreeNode, specialPaste, true);
								sameResource = true;
							}
						}
						else
						{
							kbxUtility.showError(kbxResources.getString("kbxErrMsg246",
								sourceTreeNode.getStanzaPlugIn().getTitle(), destinationTreeNode.getPlugIn().getTitle()));
							m_oRas.ExitVoid("_commandPaste");
							return;
						}
						// null means nothing was pasted and an error is shown. An empty result
						// means the plug-in declined, and the method returns before the occurrence
						// update and the final clipboard refresh.
						if (newInstanceDN == null)
						{
							kbxUtility.showError(kbxResources.getString("kbxErrMsg246",
								sourceTreeNode.getStanzaPlugIn().getTitle(), destinationTreeNode.getPlugIn().getTitle()));
						}
						else if (newInstanceDN.equals(""))
						{
							m_oRas.ExitVoid("_commandPaste");
							return;
						}
						else
						{
							// Add the new instance under every other occurrence of the
							// destination node in the tree.
							kbxTreeNode destinationNode;
							// The tree node whose other occurrences must also receive the new
							// child: the parent for a peer paste, otherwise the destination
							// itself.
							if (parent)
							{
								destinationNode = (kbxTreeNode)destinationTreeNode.getParent();
							}
							else
							{
								destinationNode = destinationTreeNode;
							}
							if (destinationNode.getDistinguishedName() != null)
							{
								// Other nodes with the same DN get the new instance too. For a
								// non-folder paste it goes after the peer index taken from fresh
								// GUI info, so peer 2 gives 3 and -1 gives 0. For a folder paste
								// it goes at 0.
								kbxTreeNode[] oTreeNodes = oKbxTree.findDistinguishedNameArray(destinationNode.getDistinguishedName());
								kbxGuiInfo pcrInfo = createGuiInfo(sourceTreeNode.getStanzaPlugIn());
								// The occurrence already handled by pasteStanzaInstance is skipped
								// by comparing identity.
								for (int j=0; j < oTreeNodes.length; j++)
								{
									if (oTreeNodes[j] != destinationNode)
									{
										int peerIndex = 0;
										if (!sameResource)
										{
											peerIndex = pcrInfo.getTreePeerIndex();
											if (peerIndex == -1)
												peerIndex = 0;
											else
												peerIndex += 1;
										}
										kbxTreeNode destinationTreeNodeChild = oKbxTree.insertStanzaInstanceTreeNodeByIndex(sourceTreeNode.getStanzaPlugIn(), newInstanceDN, oTreeNodes[j], peerIndex);
										getPlugInChildren(sourceTreeNode.getStanzaPlugIn(), destinationTreeNodeChild,
											sourceTreeNode.getDistinguishedName(), oKbxTree);
									}
								}
								// A cut deletes its source only after the copy exists in the
								// directory and the tree. The flag is cleared even when the delete
								// fails.
								if (m_bCutAction)
								{
									// Remove the source of the cut
									try
									{
										removeObjectInstance(sourceTreeNode, true);
									}
									catch (kbxRomException oRomEx)
									{
										kbxUtility.showErrorMore(kbxResources.getString(CUT_ERROR), kbxResources.getString(DELETE_FAILED_SHORT_MSG),
											kbxResources.getString(DELETE_FAILED_LONG_MSG) + oRomEx.getMessage());
									}								
									m_bCutAction = false;
								}
								m_oRomMenu.initiateTreeNodeCommand(KBX_STANZA_PLUGIN_NAME_VALUE, oKbxTree.getFirstSelectedNode());
							}
							else
							{
								// A destination without a DN has no other occurrences to update,
								// but a pending cut still removes its source.
								if (m_bCutAction)
								{
									// Remove the source of the cut
									try
									{
										removeObjectInstance(sourceTreeNode, true);
									}
									catch (kbxRomException oRomEx)
									{
										kbxUtility.showErrorMore(kbxResources.getString(CUT_ERROR), kbxResources.getString(DELETE_FAILED_SHORT_MSG),
											kbxResources.getString(DELETE_FAILED_LONG_MSG) + oRomEx.getMessage());
									}
									m_bCutAction = false;
								}
							}
						}
					}
				}
				catch (IOException ex)
				{
					m_oRas.PrintString("Caught IOException");
				}
				catch (UnsupportedFlavorException ufe2)
				{
					m_oRas.PrintString("Caught UnsupportedFlavorException");
				}
	}
	else 
	{
		m_oRas.PrintString("Either contents null or DataFlavor NOT supported");
	}
	// The new instance's node becomes the clipboard content, so a further paste copies the new
	// entry. When that node is not found, copyToClipboard falls back to the tree selection.
	copyToClipboard(oKbxTree.findDistinguishedName(newInstanceDN));
	m_oRas.ExitVoid("commandPaste");
}
public void commandExpandAll()
{
	m_oRas.Entry("commandExpandAll");
	kbxRomMainTree oKbxTree = getkbxTree();
	// getRowCount is read on each pass, so rows that appear as parents expand are also expanded,
	// and the whole tree opens.
	for (int j=0; j < oKbxTree.getRowCount(); j++)
	{
		oKbxTree.expandRow(j);
	}
	m_oRas.ExitVoid("commandExpandAll");
}
public void commandUpdate()
{
	m_oRas.Entry("commandUpdate");
	kbxRomMainTree oKbxTree = getkbxTree();
	// A pending cut display ends before the update, and paste is disabled.
	if (m_oCutTreeNode != null && m_oCutTreeNode.isInstanceNode())
	{
		kbxTreeNode[] oTreeNodes = oKbxTree.findDistinguishedNameArray(m_oCutTreeNode.getDistinguishedName());
		for (int j=0; j < oTreeNodes.length; j++)
		{
			oTreeNodes[j].getComponent().setEnabled(true);
			enableChildren(oTreeNodes[j], true);
		}
		// Indicate the Paste Command is disabled and adjust the toolbar buttons as well.
		m_oRomMenu.enablePaste(false);
		m_oRomMenu.enablePasteSpecial(false);
	}
	// The update runs on the tree selection, and updateObjectInstance ignores non-instance nodes.
	kbxTreeNode selectedNode = oKbxTree.getFirstSelectedNode();
	if (selectedNode != null)
	{
		updateObjectInstance(selectedNode);
	}				
	synchronize();
	m_oRas.ExitVoid("commandUpdate");
}
public void commandDelete(kbxCommandEvent event)
{
	kbxTreeNode selectedTreeNode;
	m_oRas.Entry("commandDelete");
	busy("Processing Delete");
	kbxRomMainTree oKbxTree = getkbxTree();
	// If delete is called from a Right-Click (JTree popup event)
	// THEN we need to simply get the node of the JTreeComponent,
	// otherwise call getSelectedNode on the kbxTree
	if (event instanceof kbxTreeNodeCommandEvent)
	{
		// A popup event names its node directly, and menu or toolbar events use the tree
		// selection.
		selectedTreeNode = ((kbxTreeNodeCommandEvent)event).getTreeNode();
	}
	else
	{
		selectedTreeNode = oKbxTree.getFirstSelectedNode();
	}
	if (selectedTreeNode != null)
	{
		if (selectedTreeNode.isInstanceNode())
		{
			// With the Delete.Confirm preference on, a confirm result of 0 starts the delete and
			// any other answer leaves everything as is.
			if (m_okbxPreferences.getPublicPreference("Delete.Confirm").isTrue())
			{
				if (kbxUtility.confirmAction(kbxResources.getString("CmdText06"),
					kbxResources.getString(DELETE_CONFIRMATION) + '\"' + selectedTreeNode.toString() + "\"?",
					0) == 0)
				{
					startDelete(selectedTreeNode);
				}
			}
			else
			{
				startDelete(selectedTreeNode);
			}
		}
		else
		{
			// Folder nodes cannot be deleted.
			kbxUtility.showError(kbxResources.getString(DELETE_ERROR), kbxResources.getString(DELETE_NOT_ALLOWED));
		}
	}
	else
	{
		kbxUtility.showError(kbxResources.getString(DELETE_ERROR), kbxResources.getString(DELETE_NOT_ALLOWED));
	}
	ready();
	m_oRas.ExitVoid("commandDelete");
}
public void commandRename(kbxCommandEvent event)
{
	m_oRas.Entry("commandRename");
	kbxRomMainTree oKbxTree = getkbxTree();
	kbxTreeNode node = oKbxTree.getFirstSelectedNode();
	// The editor is enabled only while startEditingAtPath runs and is disabled again as soon as
	// editing has begun.
	kbxTreeCellEditor oCellEditor = oKbxTree.getTreeCellEditor();
	if (node != null)
	{
		if (node.isInstanceNode())
		{
			oCellEditor.setEnabled(true);
			oCellEditor.setTreeNode(node);
			renameObjectInstance(node);
			oCellEditor.setEnabled(false);
		}
	}
	m_oRas.ExitVoid("commandRename");
}
public void commandValidateObject()
{
	kbxTreeNode selectedNode = m_oLeftRightSplitPane.getActiveTree().getFirstSelectedNode();
	if (selectedNode != null)
	{
		// Run the Edits on the Selected Node, and then add
		// an entry to the log indicating successful validation.
		if (selectedNode.isInstanceNode())
		{
			// Validation runs on the selected entry alone, as a one-element vector, and its
			// results go to the shared error log.
			kbxStanzaPlugIn plugin = selectedNode.getStanzaPlugIn();

			Vector dnArray = new Vector();
			dnArray.addElement(selectedNode.getDistinguishedName());
			// The success message depends on the log's exception count after the edits.
			plugin.runEdits(dnArray, m_oErrorLog);
			if (m_oErrorLog.getExceptionCount() == 0)
			{
				m_oErrorLog.addElement(kbxLog.SEV_INFO, kbxResources.getString("ROM.EXC00000H"));
			}
		}
		else
		{
			kbxMsgBox.run(kbxResources.getString("ROM.EXC00000C"), kbxResources.getString("ROM.EXC00000E"), kbxMsgBox.OPTION_OK);
		}
	}
	else
	{
		kbxMsgBox.run(kbxResources.getString("ROM.EXC00000C"), kbxResources.getString("ROM.EXC00000D"), kbxMsgBox.OPTION_OK);
	}
}
public void commandValidateTab()
{
	kbxRomMainTree oKbxTree = m_oLeftRightSplitPane.getActiveTree();
	// run the edits for each plugin in the tab
	Vector dnArray = oKbxTree.getAllDN();
	// getAllDN groups the tab's DNs by plug-in, and each plug-in validates its own group.
	int c = dnArray.size();
	for (int i = 0; i < c; i++)
	{
		kbxDNbyPlugIn dnbyPlugin = (kbxDNbyPlugIn)dnArray.elementAt(i);
		dnbyPlugin.getStanzaPlugIn().runEdits(dnbyPlugin.getVector(), m_oErrorLog);
	}
	if (m_oErrorLog.getExceptionCount() == 0)
	{
		m_oErrorLog.addElement(kbxLog.SEV_INFO, kbxResources.getString("ROM.EXC00000H"));
	}
}
public void commandValidateBranch()
{
	kbxRomMainTree oKbxTree = m_oLeftRightSplitPane.getActiveTree();
	// Same as tab validation, but only for the DNs of the selected branch.
	Vector dnArray = oKbxTree.getBranchDN();
	int c = dnArray.size();
	for (int i = 0; i < c; i++)
	{
		kbxDNbyPlugIn dnbyPlugin = (kbxDNbyPlugIn)dnArray.elementAt(i);
		dnbyPlugin.getStanzaPlugIn().runEdits(dnbyPlugin.getVector(), m_oErrorLog);
	}
	if (m_oErrorLog.getExceptionCount() == 0)
	{
		m_oErrorLog.addElement(kbxLog.SEV_INFO, kbxResources.getString("ROM.EXC00000H"));
	}
}
public void commandRefresh()
{
	m_oRas.Entry("commandRefresh");
	busy("Processing Refresh");
	try
	{
		// Either exception type is shown to the user, and the trees are refreshed anyway.
		m_oPlugInFactory.flush();
	}
	catch (kbxRomException oRomEx)
	{
		kbxUtility.showErrorMore(kbxResources.getString("CmdText0Q"),
			kbxResources.getString("kbxDirectoryConnectDialog310"), oRomEx.getMessage());
	}
	catch (KrrJException oKrrEx)
	{
		kbxUtility.showErrorMore(kbxResources.getString("CmdText0Q"),
			kbxResources.getString(kbxMdrUtils.EXC_KRRGENERAL), oKrrEx.getMessage());
	}
	m_oLeftRightSplitPane.refresh();
	ready();
	m_oRas.ExitVoid("_commandRefresh");
}
/**
* Event handler to modify various options.
*/
public void commandPreferences()
{
	m_oRas.Entry("commandPreferences");
	new kbxGuiPreferencesDialog(this, m_okbxPreferences).show();
	m_oRas.ExitVoid("commandPreferences");
}
public void commandDirectoryOpen()
{
	m_oRas.Entry("_commandDirectoryOpen");
	connectToDirectory();
	m_oRas.ExitVoid("_commandDirectoryOpen");
}
public void commandTrace()
{
	m_oRas.Entry("_commandTrace");
	String traceParms;
	// The dialog starts from the current trace parameters, and whatever it returns is applied,
	// including unchanged text.
	kbxTraceDialog dlg = new kbxTraceDialog(this, m_oRas.getParms());
	dlg.show();
	traceParms = dlg.getTraceParms();
	m_oRas.setParms(traceParms);
	m_oRas.ExitVoid("_commandTrace");
}
/**
* Displays the find dialog.
*/
public void commandFind()
{
	m_oRas.Entry("commandFind");
	runFindReplace(false);
	m_oRas.ExitVoid("commandFind");
}
/**
* Displays the find and replace dialog.
*/
public void commandReplace()
{
	m_oRas.Entry("commandReplace");
	runFindReplace(true);
	m_oRas.ExitVoid("commandReplace");
}
/**
* Retrieves the <code>kbxPlugInFactory</code> for the
* framework.
*/
public kbxPlugInFactory getFactory()
{
	return m_oPlugInFactory;
}
/**
* Returns the current <code>kbxLog</code>.
*/
public kbxLog getCurrentErrorLog()
{
	return m_oErrorLog;
}
public void commandBuildTree(kbxCommandEvent event)
{
	// Need to get the tree panel for THIS tree
	kbxRomTreePanel treePanel = (((kbxBuildTreeCommandEvent)event).getTreePanel());
	// The new tree's root node takes the root plug-in's title, image and root DN. Its children are
	// built fully before setTree hands the tree to the panel.
	kbxRootPlugIn rootPlugIn = treePanel.getRootPlugIn();
	kbxTreeNode oRootTreeNode = new kbxTreeNode(rootPlugIn.getTitle(), rootPlugIn.getPlugInImage(), true);
	oRootTreeNode.setRootDN(rootPlugIn.getRootDN());
	kbxRomMainTree renderStartupTree = treePanel.createNewTree(oRootTreeNode);
	getRootPlugInChildren(rootPlugIn, oRootTreeNode, renderStartupTree);
	treePanel.setTree(renderStartupTree);
}
public kbxRomMainTree getTree()
{
	return m_oLeftRightSplitPane.getActiveTree();
}
/**
* Returns the location of the main window.
*/
public Point getLocation()
{
	return kbxAppletFrame.getAppletFrame().getLocation();
}
private kbxGuiInfo createGuiInfo(kbxPlugIn plugin)
{
	m_oRas.Entry("createGuiInfo");
	// Fills the GUI info for a plug-in dialog from the selection. A selected peer gives the parent
	// DN, peer DN and peer index. A selected parent gives its DN with an empty peer and index -1.
	// Any other case gives empty names and -1. The cut flag is always copied in.
	kbxGuiInfo pcrInfo = null;
	kbxRomMainTree oKbxTree = getkbxTree();
	kbxTreeNode selectedNode = oKbxTree.getFirstSelectedNode();
	kbxTreeNode parentNode   = oKbxTree.getSelectedNodesParent();
	kbxDistinguishedName parentNodeDN = parentNode.getDistinguishedName();
	// The selected node's parent is read before this test, so the method expects a selection to
	// exist.
	if ((selectedNode != null) && selectedNode.isPeer(plugin))
	{
		pcrInfo = new kbxGuiInfo(this, m_oPlugInFactory, m_okbxPreferences, parentNode, selectedNode);
		pcrInfo.setTreeParentName(parentNodeDN);
		pcrInfo.setTreePeerName(selectedNode.getDistinguishedName());
		pcrInfo.setTreePeerIndex(selectedNode.getTreePeerIndex());
	}
	else
	{
		if ((selectedNode != null) && selectedNode.isChild(plugin))
		{
			pcrInfo = new kbxGuiInfo(this, m_oPlugInFactory, m_okbxPreferences, selectedNode);
			pcrInfo.setTreeParentName(selectedNode.getDistinguishedName());
			pcrInfo.setTreePeerName(new kbxDistinguishedName(""));
			pcrInfo.setTreePeerIndex(-1);
		}
		else
		{
			// No peer and no parent apply, so the plug-in receives empty DNs.
			pcrInfo = new kbxGuiInfo(this, m_oPlugInFactory, m_okbxPreferences);
			// No peer, no parent ...
			pcrInfo.setTreeParentName(new kbxDistinguishedName(""));
			pcrInfo.setTreePeerName(new kbxDistinguishedName(""));
			pcrInfo.setTreePeerIndex(-1);
		}
	}
	pcrInfo.setCutAction(m_bCutAction);
	return (kbxGuiInfo)m_oRas.ExitObject("createGuiInfo", pcrInfo);
}
private void deleteChildren(kbxTreeNode oTreeNode) throws kbxRomException
{
	m_oRas.Entry("deleteChildren");
	try
	{
		// Delete the children of the clicked Node
		for (int i=oTreeNode.getChildCount()-1; i > -1;--i)
		{
			// Children are processed from the last index down, because each removal shifts the
			// later ones. With 3 children, the order is 2, 1, 0.
			removeObjectInstance((kbxTreeNode)oTreeNode.getChildAt(i), true);
		}
	}
	catch (kbxRomException oRomEx)
	{
		// A child failure is rethrown with the delete-children title and text, and the remaining
		// children are skipped.
		kbxRomException.rasThrow(m_oRas, 
			kbxResources.getString(DELETE_CHILDREN_FAILED_TITLE),
			oRomEx, kbxResources.getString(DELETE_CHILDREN_FAILED));
	}
	m_oRas.ExitVoid("deleteChildren");
}
private boolean connectToDirectory()
{
	m_oRas.Entry("connectToDirectory");
	boolean cnt = false;
	// The connect dialog opens with the first URL from the history. The method returns true only
	// when a selection was made.
	kbxURL oDirectoryURL = m_oDirHistory.getFirstURL();
	kbxDirectoryConnectDialog dlg = new kbxDirectoryConnectDialog(this, m_oPlugInFactory, oDirectoryURL);
	dlg.show();
	if (dlg.selectionMade())
	{
		kbxURL url = dlg.getURL();
		setDirTitle(url);
		m_oDirHistory.add(url);
		cnt = true;
		m_oLeftRightSplitPane.refresh();
	}
	dlg.dispose();
	dlg = null;
	m_oRas.gc();
	return m_oRas.ExitBoolean("connectToDirectory", cnt);
}
private void getRootPlugInChildren(kbxRootPlugIn rootPlugIn, kbxTreeNode treeItem, kbxRomMainTree tree)
{
	m_oRas.Entry("getRootPlugInStanzaChildren");
	kbxTreeNode oTreeItem = null;
	// Inserts a folder node for each child plug-in. A stanza child fills the folder with its
	// instances under the folder's root DN. A root child recurses into its own children. A
	// NullPointerException for one child is ignored and the next child is tried.
	kbxPlugIn[] rootPlugInChildren = m_oPlugInFactory.getTreeChildrenPlugIn(rootPlugIn);
	for (int i = 0; i < rootPlugInChildren.length; i++)
	{
		oTreeItem = tree.insertTreeNode(rootPlugInChildren[i].getTitle(), rootPlugInChildren[i], treeItem, false);
		try
		{
			// The root DN is resolved from the new folder node upward, so nested folders inherit
			// the nearest root DN.
			kbxDistinguishedName rootDN = getRootDN(oTreeItem);
			if (rootPlugInChildren[i] instanceof kbxStanzaPlugIn)
			{
				kbxStanzaPlugIn stanzaChildPlugIn = (kbxStanzaPlugIn)rootPlugInChildren[i];
				kbxDistinguishedName[] dnArray = stanzaChildPlugIn.getTreeChildInstances(rootDN);
				if (dnArray.length > 0)
				{
					processChildren(stanzaChildPlugIn, dnArray, oTreeItem, tree);
				}
			}
			else
			{
				getRootPlugInChildren((kbxRootPlugIn)rootPlugInChildren[i], oTreeItem, tree);
			}
		}
		catch (NullPointerException nullEx)
		{
		}
	}
	m_oRas.ExitVoid("getRootPlugInStanzaChildren");
}
private void processChildren(kbxStanzaPlugIn plugIn, kbxDistinguishedName[] dnArray, kbxTreeNode treeItem, kbxRomMainTree tree)
{
	kbxTreeNode oTreeItem = null;
	String cnName = "";
	// Each DN becomes a node named by its CN, and its subtree is built at once. The status bar
	// shows which DN is loading.
	for (int i = 0; i < dnArray.length; i++)
	{
		cnName = dnArray[i].getCnName();
		oTreeItem = new kbxTreeNode(cnName, plugIn, dnArray[i], false);
		m_okbxStatusBar.setText(kbxResources.getString(STATUS_MSG_LOADING, dnArray[i].toString()), STATUS_MESSAGE);
		// The node is added straight to the parent node rather than through the tree's insert
		// methods.
		treeItem.add(oTreeItem);
        getPlugInChildren(plugIn, oTreeItem, dnArray[i], tree);
	}		
}
private void getPlugInChildren(kbxStanzaPlugIn plugIn, kbxTreeNode treeItem, kbxDistinguishedName rootDN, kbxRomMainTree tree)
{
	m_oRas.Entry("getPlugInChildren");
	// Stanza children are looked up as instances under the parent instance. Root children become
	// folder nodes only when seeded.
	kbxPlugIn[] rootPlugInChildren = m_oPlugInFactory.getTreeChildrenPlugIn(plugIn);
	for (int i = 0; i < rootPlugInChildren.length; i++)
	{
			if (rootPlugInChildren[i] instanceof kbxStanzaPlugIn)
			{
				getStanzaPlugInStanzaChild((kbxStanzaPlugIn)rootPlugInChildren[i], plugIn, treeItem, rootDN, tree);
			}
			else
			{
				getStanzaPlugInChild((kbxRootPlugIn)rootPlugInChildren[i], plugIn, treeItem, rootDN, tree);
			}
	}
	m_oRas.ExitVoid("getPlugInChildren");
}
private void getStanzaPlugInStanzaChild(kbxStanzaPlugIn oChildPlugIn, kbxStanzaPlugIn parentPlugIn, kbxTreeNode treeItem, kbxDistinguishedName parentInstanceDN, kbxRomMainTree tree)
{
	m_oRas.Entry("getStanzaPlugInStanzaChild");
	try
	{
		// Asks the parent plug-in for child instances of the child's object class under
		// parentInstanceDN. A failure is traced and this child type is left empty.
		kbxDistinguishedName[] children = parentPlugIn.getStanzaChildrenInstances(oChildPlugIn.getStanzaObjectClassName(), parentInstanceDN);
		for (int i=0;i < children.length;++i)
		{
			// Each inserted child is expanded recursively by getPlugInChildren, so the whole
			// seeded subtree is built.
			kbxTreeNode childItem = tree.insertStanzaInstanceTreeNode(oChildPlugIn, children[i], treeItem);
			getPlugInChildren(oChildPlugIn, childItem, children[i], tree);
		}				
	}
	catch(kbxRomException oRomEx)
	{
		m_oRas.PrintExceptionString("kbxAppletCanvas.getStanzaPlugInStanzaChild: " + oRomEx.getMessage());
	}
	m_oRas.ExitVoid("getStanzaPlugInStanzaChild");
}
private void getStanzaPlugInChild(kbxRootPlugIn oChildPlugIn, kbxStanzaPlugIn parentPlugIn, kbxTreeNode treeItem, kbxDistinguishedName parentInstanceDN, kbxRomMainTree tree)
{
	m_oRas.Entry("getStanzaPlugInChild");
	// A folder node is added only when the parent instance has this child plug-in seeded.
	if (parentPlugIn.isChildSeeded(parentInstanceDN, oChildPlugIn))
	{
		treeItem = tree.insertTreeNode(oChildPlugIn.getTitle(), oChildPlugIn, treeItem, false);
		// The folder's root DN is set to the parent instance DN, so getRootDN for nodes below it
		// resolves to that instance.
		treeItem.setRootDN(parentInstanceDN);
		getRootPlugInChildren(oChildPlugIn, treeItem, tree);
	}
	m_oRas.ExitVoid("getStanzaPlugInChild");
}
/**
* Enables nodes below a parent.
*/
private void enableChildren(kbxTreeNode treeNode, boolean state)
{
	// Recursively set the enabled state of the nodes below
	for (int j=treeNode.getChildCount()-1; j > -1; --j)
	{
		// Disables or enables every node below treeNode, depth first, while the node itself is
		// left to the caller.
		kbxTreeNode node = (kbxTreeNode)treeNode.getChildAt(j);
		node.getComponent().setEnabled(state);
		enableChildren(node, state);
	}
}
/**
* Writes the selected tab and the main window bounds to
* the private preferences.
*/
private void savePrivatePreferences()
{
	// Remember the tab stop location
	try
	{
		// The tab index and the frame's size and location go to the keys that createTreeTabs and
		// the constructor read at the next start.
		int index = m_oWest.getSelectedIndex();
		m_okbxPreferences.putPrivate("Display.1stTab", index);
		kbxAppletFrame appletFrame = kbxAppletFrame.getAppletFrame();
		Dimension dim = appletFrame.getSize();
		Point ptLocation = appletFrame.getLocation();

		m_okbxPreferences.putPrivate("Display.WindowHeight", dim.height);
		m_okbxPreferences.putPrivate("Display.WindowWidth", dim.width);
		m_okbxPreferences.putPrivate("Display.WindowX", ptLocation.x);
		m_okbxPreferences.putPrivate("Display.WindowY", ptLocation.y);
		
	}
	catch (Throwable t)
	{
		m_oRas.PrintThrowable(t);
	}
	try
	{
		// Saving happens even when collecting the values failed. A save error is only traced.
		m_okbxPreferences.savePrivate();
	}
	catch (kbxRomException oRomEx)
	{
		m_oRas.PrintString(oRomEx);
	}
}
/**
* Fires a fast update command event for the node.
*/
private void initiateFastUpdate(kbxTreeNode oTreeNode)
{
	// Sets the busy state before firing the fast-update command, and commandFastUpdate calls ready
	// afterwards.
	busy("Processing update Dialog");
	m_oRomMenu.initiateTreeNodeCommand(KBX_STANZA_PLUGIN_FAST_UPDATE, oTreeNode);
}
/**
* Fires a command event for the selected instance node.
*/
private void initiateTreeNodeCommand(int commandID)
{
	// Fires the command only for an instance node in the selection.
	kbxTreeNode oTreeNode = getkbxTree().getFirstSelectedNode();
	if (oTreeNode != null)
	{
		if (oTreeNode.isInstanceNode())
		{
			m_oRomMenu.initiateTreeNodeCommand(commandID, oTreeNode);
		}
	}
}
/**
* Places the <code>kbxTreeNodeSelection</code> object within the
* <code>Clipboard</code> for <b>Cut</b>, <b>Copy</b> or
* <b>Paste</b> actions.
*
* @param oTreeNode is optional, if set then the data from that node will
* be copied to the Clipboard.  If a null value is passed in, then the
* method relies upon the JTree to get the selected node.
* @see kbxTreeNodeSelection
* @see Clipboard
* @see kbxTreeNode
*/
private kbxTreeNode copyToClipboard(kbxTreeNode oTreeNode)
{
	m_oRas.Entry("copyToClipboard");
	// null means the tree's first selected node. The node is returned even when it is not an
	// instance node, and in that case nothing changes.
	if (oTreeNode == null)
	{
		oTreeNode = getkbxTree().getFirstSelectedNode();
	}
	if (oTreeNode != null)
	{
		// Only instance nodes go to the clipboard and enable paste.
		if (oTreeNode.isInstanceNode())
		{
			// Write the Selected Node to the Clipboard
			kbxTreeNodeSelection selection = new kbxTreeNodeSelection(oTreeNode);
			m_oClipboard.setContents(selection, this);
			// Enable Paste Command
			m_oRomMenu.enablePaste(true);
			kbxStanzaPlugIn plugIn = oTreeNode.getStanzaPlugIn();
			// Paste special is enabled only when the node's plug-in supports it.
			if (plugIn != null && plugIn.isPasteSpecialSupported() == true)
			{
				m_oRomMenu.enablePasteSpecial(true);
			}
			else
			{
				m_oRomMenu.enablePasteSpecial(false);
			}
			// The entry is read from the directory now, so a later paste uses the contents as they
			// were at copy time. An LDAP error is traced and the stanza stays as getStanza
			// returned it.
			m_oCopiedStanza = plugIn.getStanza(oTreeNode.getDistinguishedName());
			try
			{
				plugIn.getDir().get(m_oCopiedStanza);
			}
			catch (kbxLDAPexception ldapEx)
			{
				m_oRas.PrintString("kbxAppletCanvas.copyToClipboard: " + m_oCopiedStanza.getDistinguishedName());
				m_oRas.PrintString(ldapEx);
			}
		} // end if ObjectInstance
	} // end if selected node not null
	return (kbxTreeNode)m_oRas.ExitObject("copyToClipboard", oTreeNode);
}
/**
* Adds a copied instance to the Directory, taking the pasteAction
* of the plugin into account
* (destinationDN is the DN of the copied instance)
* (destinationTreeNode is the parent of the new pasted node)
*/
private kbxDistinguishedName pasteStanzaInstance(kbxStanzaPlugIn plugIn, kbxDistinguishedName destinationDN, 
												 kbxTreeNode destinationTreeNode, boolean paste, boolean parent)
{
	m_oRas.Entry("pasteStanzaInstance");
	kbxGuiInfo pcrInfo = createGuiInfo(plugIn);
	// pasteAction receives a copy of the source DN, GUI info built from the current selection, the
	// stanza stored at copy time, and the special-paste flag inverted.
	kbxDistinguishedName newInstanceDN = plugIn.pasteAction(new kbxDistinguishedName(destinationDN), pcrInfo, m_oCopiedStanza, !paste);
	// When the plug-in returns a name, the new node is inserted and its seeded children are built.
	if (!newInstanceDN.equals(""))
	{
		// insert at the index after the selected peer, or first when pasting to a parent
		int indexNode = 0;
		if (parent)
		{
			indexNode = 0;	// set to 0 because we paste to a parent node
		}
		else
		{
			// The new node goes after the selected peer. For example, peer index 4 gives index 5,
			// and -1 with no peer gives 0.
			indexNode = pcrInfo.getTreePeerIndex();
			if (indexNode == -1)
				indexNode = 0;
			else
				indexNode += 1;
		}	
	    kbxRomMainTree oKbxTree = getkbxTree();
	    kbxTreeNode destinationParentChild = oKbxTree.insertStanzaInstanceTreeNodeByIndex(plugIn, newInstanceDN, destinationTreeNode, indexNode);
		// Now get the children (if any are seeded)
		getPlugInChildren(plugIn, destinationParentChild, newInstanceDN, oKbxTree);
	}
	return (kbxDistinguishedName)m_oRas.ExitObject("pasteStanzaInstance", newInstanceDN);
}
/**
* Deletes an object's entry.
*/
private void startDelete(kbxTreeNode n)
{
	try
	{
		// Any Throwable from the delete is shown with its message and stack trace, so a failed
		// delete never escapes to the command caller.
		removeObjectInstance(n, true);
	}
	catch (Throwable oRomEx)
	{
		if (m_oRas.isOn())
		{
			if (oRomEx instanceof kbxRomException)
			{
				m_oRas.PrintString((kbxRomException)oRomEx);
			}
			else
			{
				m_oRas.PrintThrowable(oRomEx);
			}
		}
		kbxUtility.showErrorMore(kbxResources.getString(DELETE_ERROR), kbxResources.getString(DELETE_FAILED_SHORT_MSG),
			kbxResources.getString(DELETE_FAILED_LONG_MSG) + oRomEx.getMessage() + kbxRomException.getStackTrace(oRomEx));
	}
	// Paste is disabled after every delete attempt, whether it succeeded or not.
	lostOwnership(null, null);
}
/**
* Displays the search and replace dialog.
*/
private void runFindReplace(boolean fReplace)
{
	m_oRas.Entry("runFindReplace");
	getSelectedRootDN();
	kbxFindCriteriaAttrList attrList = new kbxFindCriteriaAttrList(m_oPlugInFactory);
	kbxFindReplaceDialog dlg = new kbxFindReplaceDialog(this, attrList, fReplace);
	dlg.show();
	// After an accepted replace, the selected instance's attributes are shown again so the table
	// reflects the changes.
	if (fReplace)
	{
		if (dlg.getResult() == kbxBaseDialog.OK)
		{
			kbxRomMainTree oKbxTree = getkbxTree();
			kbxTreeNode oSelNode = oKbxTree.getFirstSelectedNode();
			if (oSelNode != null)
			{
				if(oSelNode.isInstanceNode())
				{
					m_oRomMenu.initiateTreeNodeCommand(KBX_STANZA_PLUGIN_NAME_VALUE, oSelNode);
				}
			}
		}
	}
	m_oRas.ExitVoid("runFindReplace");
}
/**
* Creates the main window title.
*
* @see kbxAppletFrame#setDefaultTitle
*/
private void setTitle()
{
	kbxAppletFrame.getAppletFrame().setDefaultTitle();
}
/**
* Adds plugin and directory URL.
*/
private void setDirTitle(kbxURL url)
{
	kbxAppletFrame.getAppletFrame().setDirTitle(url);
}
/**
* Displays the name/value pairs for the selected object.
*
* @param node the kbxTreeNode object to display attributes.
*/
private void displayTreeNodeNameValuePairs(kbxTreeNode node)
{
	m_oRas.Entry("displayTreeNodeNameValuePairs");
	int i;
	// A null or non-instance node empties the table.
	if (node == null || node.isInstanceNode() == false)
	{
		m_oTableModel.setNumRows(0);
	}
	else
	{
		try
		{
			kbxNameValuePair[] nameValues = node.getStanzaPlugIn().getDisplayNameValue(node.getDistinguishedName());
			Vector vData;
			Vector vRow;
			// State colors are cleared first and then added once per row in row order. The
			// renderer's color list therefore runs in step with the table rows.
			m_oStateColorCellRenderer.clearStateColors();
			vData = new Vector(50);
			for (i=0; i < nameValues.length; ++i)
			{
				vRow = new Vector(2);
				vRow.addElement(nameValues[i].getName());
				vRow.addElement(nameValues[i].getValue());
				m_oStateColorCellRenderer.setColor(nameValues[i].getState());
				vData.add(vRow);
			}
			// The stored headers are reused. Because columns are not auto-created, the two columns
			// keep their renderer.
			m_oTableModel.setDataVector(vData, m_vTableHeaders);
		}
		catch (kbxRomException oRomEx)
		{
			// A failure leaves an empty table rather than stale rows.
			m_oTableModel.setNumRows(0);
			m_oRas.PrintExceptionString("displayTreeNodeNameValuePairs: " + oRomEx.getMessage());
		}
	}
	synchronize();
	m_oRas.ExitVoid("displayTreeNodeNameValuePairs");
}
/**
* Creates a tab for each tab Root Plug-In and selects
* the tab stored in the private preferences.
*
* @see JTabbedPane
* @see kbxRootPlugIn
*/
private void createTreeTabs()
{
	int selectedTabSequenceNumber = 0;
	kbxRootPlugIn rootPlugIn;
	int cWests = m_oPlugInFactory.getRootPlugInSize();
	for (int i = 0; i < cWests; ++i)
	{
		rootPlugIn = m_oPlugInFactory.getRootPlugIn(i);
		// Only root plug-ins marked as tab roots get a tab. Each tab shows the plug-in's icon and
		// has its title as the tooltip.
		if (rootPlugIn.isTabRoot() == true)
		{
			m_oWest.addTab("", new ImageIcon(rootPlugIn.getPlugInImage()), new kbxRomTreePanel(rootPlugIn, m_okbxPreferences, m_oRomMenu), rootPlugIn.getTitle());
		}
	}
	try
	{
		int cTabs = m_oWest.getTabCount();
		selectedTabSequenceNumber = m_okbxPreferences.getPrivateInt("Display.1stTab");
		// The saved index is used only when it lies within the tab count. For example, an index of
		// 3 with 2 tabs falls back to tab 0.
		if (selectedTabSequenceNumber > -1 && selectedTabSequenceNumber < cTabs)
		{
			m_oWest.setSelectedIndex(selectedTabSequenceNumber);
		}
		else
		{
			m_oWest.setSelectedIndex(0);
		}
	}
	catch (ArrayIndexOutOfBoundsException e)
	{
		m_oRas.PrintThrowable(e);
	}
}
}
