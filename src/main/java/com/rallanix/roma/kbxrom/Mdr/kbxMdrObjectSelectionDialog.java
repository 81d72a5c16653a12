/*
 * Shows a modal dialog in which the user picks a namespace or an MDR object from a tree built from
 * directory entries. The no-argument constructor lists namespaces only. The type constructors
 * list, under each namespace, the entries matching the data type's subtypes and drop namespaces
 * that end up empty; the array constructor also adds a combo box that switches type.
 * TreeObjectsModel.reload builds the Node tree through fillBranch, and the selection listener
 * copies the chosen DN into m_selectedDN and the info panel. doOK closes the dialog, after which
 * the result is read through getSelectedMdrId or getSelectedMdrAbsoluteId.
 */
package com.rallanix.roma.kbxrom.Mdr;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBoxId;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxSplitPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTree;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJGenericId;
import com.rallanix.roma.krr.core.KrrJId;
import com.rallanix.roma.krr.core.KrrJNamespaceId;
import com.rallanix.roma.krr.core.KrrJRepository;
import com.rallanix.roma.krr.core.KrrJRootId;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public class kbxMdrObjectSelectionDialog extends kbxBaseDialog
{
    /**
     * Tree model over Node objects: each node's children vector is served as is, and reload
     * replaces the root's children wholesale.
     */
    private class TreeObjectsModel extends kbxTree.AbstractModel
    {
        public void reload()
        {
        	// The dialog is marked busy and disabled while fillBranch runs its directory queries,
        	// then restored.
        	kbxMdrObjectSelectionDialog.this.busy();

            kbxMdrObjectSelectionDialog.this.setEnabled(false);

            Vector list = new Vector();

        	// m_nsOnly is tested first, so in namespace-only mode, where m_type stays null,
        	// getUseNamespaces is never called. Without namespaces, fillBranch gets no DN list and
        	// lists only the entries directly under the global namespace.
        	if (m_nsOnly || m_type.getUseNamespaces())
        	{
	            fillBranch(kbxMdrUtils.getNamespaceDNs(), 0, m_factory.getGlobalNamespace(), list);
            }
            else
            {
	            fillBranch(null, 0, m_factory.getGlobalNamespace(), list);
            }

            // An empty result leaves the root with null children, which getChildCount reports as 0
            // and getIndexOfChild as -1.
            m_root.setChildren(list.size() > 0 ? list : null);

            fireReload();

            kbxMdrObjectSelectionDialog.this.setEnabled(true);

        	kbxMdrObjectSelectionDialog.this.ready();
        }

        public Object getRoot()
        {
            return m_root;
        }

        public Object getChild(Object parent, int index)
        {
            Vector list = ((Node) parent).getChildren();

            return list.elementAt(index);
        }

        public int getChildCount(Object parent)
        {
            Vector list = ((Node) parent).getChildren();

            return list != null ? list.size() : 0;
        }

        /**
         * Matches by reference, so only the Node instances of the current tree are found; a node
         * kept from before a reload yields -1.
         */
        public int getIndexOfChild(Object parent, Object child)
        {
            Vector list = ((Node) parent).getChildren();

            if (list == null)
            {
                return -1;
            }
            else
            {
            	for (int i = 0; i < list.size(); i++)
            	{
                    if (list.elementAt(i) == child)
                    {
            		    return i;
                    }
            	}

                return -1;
            }
        }

        // Builds the namespace branch from the sorted DN list starting at index; returns the next unused index
        private int fillBranch(kbxDistinguishedName[] dns, int index, kbxDistinguishedName dn, Vector children)
        {
            // Cleared on entry because a caller reuses the same vector after dropping an empty
            // namespace.
            children.clear();

            if (dns != null && index < dns.length)
            {
                // level is the depth of the first DN; the loop takes siblings at this depth and
                // recurses when the next DN is deeper.
                int level = dns[index].size();

            	Vector listChildren = new Vector();

            	boolean next = true;

            	// Trace with DN depths 2,3,3,2: DN 0 sees a deeper successor and recurses at index
            	// 1 with level 3. That call fills DNs 1 and 2 as leaves, stops on seeing depth 2
            	// and returns 3. Back here, depth 2 is not below level, so DN 3 is handled as a
            	// sibling and, being last, ends the loop.
            	do
            	{
            	    kbxDistinguishedName thisDN = dns[index];

                    index++;

                    // Last DN in the list: it gets only its own entries and the loop ends.
                    if (index >= dns.length)
            		{
            		    fillBranch(null, 0, thisDN, listChildren);

                        next = false;
            		}
            		else
            		{
            		    int thisLevel = dns[index].size();

            		    // Deeper successor: the recursion fills this DN's sub-namespaces and then
            		    // its own entries, and returns the index of the first DN it did not
            		    // consume.
            		    if (thisLevel > level)
        			    {
        			        index = fillBranch(dns, index, thisDN, listChildren);

        			        // Stops at the end of the list, or when the returned DN is shallower
        			        // than this level, leaving it for an ancestor call; an equal depth
        			        // continues with that DN as the next sibling.
        			        if (index >= dns.length)
        			        {
	                            next = false;
    			            }
        			        else if (dns[index].size() < level)
        			        {
	                            next = false;
                            }
            		    }
            		    else
            		    {
            		        // Same or shallower successor: this DN has no sub-namespaces, so only
            		        // its entries are filled. A shallower successor ends this level with
            		        // index left pointing at it for the caller.
            		        fillBranch(null, 0, thisDN, listChildren);

                            if (thisLevel < level)
    			            {
    			                next = false;
    			            }
            		    }
            		}

            		// In type modes a namespace with neither sub-namespaces nor entries is
            		// dropped, and listChildren is reused for the next DN; only a kept node gets a
            		// fresh vector.
            		if (m_nsOnly || (listChildren.size() > 0))
            		{
                        Node node = new Node(thisDN);

                        node.setChildren(listChildren);

                        children.add(node);

                        listChildren = new Vector();
                    }
            	} while (next);
            }

           	// Namespace-only mode stops here, so m_type, which is null in that mode, is never read
           	// below.
           	if (m_nsOnly) return index;

            // Entries of dn are appended after its namespace children in the same vector;
            // selectNearestNode and the key listener rely on namespaces coming first.
            kbxMdrDataType[] types = m_type.getSubTypes();

            Vector listTypes = new Vector();
            String[] ldapUrls;

            for (int i = 0; i < types.length; i++)
            {
   	            kbxMdrDataType thisType = types[i];

                // Each subtype gets its own copy of dn, so whatever createFixedDomains does with
                // it cannot carry over to the next subtype or to dn itself.
                kbxDistinguishedName thisDN = new kbxDistinguishedName(dn);

                thisType.createFixedDomains(thisDN);

        	    try
        	    {
            	    // One directory query per subtype. A failure is traced and only that subtype
            	    // contributes nothing.
            	    ldapUrls = m_dir.getEntries(thisDN, thisType.getLDAPFilter());

                    for (int j = 0; j < ldapUrls.length; j++)
                    {
                        listTypes.add(new Node(new kbxDistinguishedName(ldapUrls[j]), thisType));
                    }
                }
                catch (kbxLDAPexception e) {m_ras.PrintString(e);}
            }

            if (listTypes.size() > 0)
            {
                // Entries of all subtypes are merged and sorted together by Node.compareTo, by
                // display name ignoring case; namespace nodes are not sorted here and keep the DN
                // list's order.
                Object[] objs = listTypes.toArray();

                Arrays.sort(objs);

                for (int i = 0; i < objs.length; i++)
                {
            		children.add(objs[i]);
            	}
            }

            // With dns null the index comes back unchanged (0), which the callers ignore.
            return index;
        }

        /**
         * The root has no DN, so it shows the LABEL_ROOT text and counts as a namespace. reload
         * replaces only its children, so this instance stays the root.
         */
        private Node m_root = new Node(null);
    }

    /**
     * Tree node for a namespace or a directory entry. The name drives display, sorting and
     * matching, and the description is read from the directory on first request.
     */
    private class Node implements kbxTree.IconNode, Comparable
    {
        public Node(kbxDistinguishedName dn)
        {
		    m_name = (dn == null) ? kbxResources.getString(LABEL_ROOT) : dn.getCnName();
    		m_dn = dn;
            m_icon = m_iconNamespace;
            m_isNamespace = true;
        }

        public Node(kbxDistinguishedName dn, kbxMdrDataType type)
        {
	    	try
	    	{
		        // Entry names are shown with LDAP escaping removed; if that fails the raw CN is
		        // kept.
		        m_name = KrrJGenericId.ldapSyntaxUnescape(dn.getCnName());
		    }
        	catch (KrrJException e) {m_name = dn.getCnName();}

    		m_dn = dn;
            m_icon = type.getIcon();
            m_isNamespace = false;
        }

        public String getName()
        {
            return m_name;
        }

        public Icon getIcon(boolean expanded)
        {
            return m_icon;
        }

        public boolean isNamespace()
        {
            return m_isNamespace;
        }

        public kbxDistinguishedName getDN()
        {
            return m_dn;
        }

        /**
         * Stays null for the root, which has no DN.
         */
        public String getDescription()
        {
            prepareInfo();

            return m_description;
        }

        public Vector getChildren()
        {
            return m_children;
        }

        public void setChildren(Vector children)
        {
            m_children = children;
        }

        public int compareTo(Object obj)
        {
            // Case-insensitive, so Arrays.sort in fillBranch orders entries alphabetically
            // regardless of case.
            return m_name.compareToIgnoreCase(((Node) obj).m_name);
        }

        public String toString()
        {
            return getName();
        }

        /**
         * A failed stanza read leaves m_stanza null, so the next call retries. An exception from
         * findAttribute instead caches an empty description, and m_isInfoPrepared stops any
         * further parsing.
         */
        private void prepareInfo()
        {
            if (m_dn == null) return;

            if (m_stanza == null)
            {
   	            readStanza();
            }

    		if (m_stanza != null && !m_isInfoPrepared)
    		{
	            try
	            {
        		    m_description = m_stanza.findAttribute("description").toString();
				}
	            catch (kbxLDAPexception e)
	            {
            		m_description = "";
  		        }

    		    m_isInfoPrepared = true;
		    }
		}

        private void readStanza()
        {
            // Builds a stanza for the DN with an empty second argument and fills it through
            // getByDN; on failure the stanza is discarded.
            m_stanza = new kbxFreeFormStanza(m_dn.toString(), "");

            try{m_dir.getByDN(m_stanza);}catch (kbxLDAPexception e)
            {
                m_ras.PrintExceptionString("kbxLDAPexception at readStanza: "+e.getMessage());
                m_ras.PrintThrowable(e);
                m_stanza = null;
            }

		}

		private String m_name;
        private kbxDistinguishedName m_dn = null;
        private Icon m_icon = null;
        private boolean m_isNamespace;

        private kbxFreeFormStanza m_stanza = null;
		private boolean m_isInfoPrepared = false;

		private String m_description = null;
		private Vector m_children = null;
	}

    private class ActionHelp implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
		    doHelp();
		}
	}

	/**
	 * Resource keys are the class name plus a numeric suffix, looked up through kbxResources.
	 */
	public static final String CLASSID = kbxMdrObjectSelectionDialog.class.getName();
	public static final String TITLE_NAMESPACE = CLASSID+"101";
	public static final String TITLE_MULTITYPE = CLASSID+"102";
	public static final String LABEL_ROOT = CLASSID+"103";
	public static final String LABEL_ID = CLASSID+"104";
	public static final String BUTTON_OK = CLASSID+"105";
	public static final String BUTTON_CANCEL = CLASSID+"106";
	public static final String BUTTON_HELP = CLASSID+"107";

    private static final Icon m_iconNamespace = kbxResources.getImageIcon("KG0342");

    /**
     * True only from the no-argument constructor. It turns off the type lookups, the pruning of
     * empty namespaces and the rule that OK needs an entry.
     */
    private boolean m_nsOnly = false;

    /**
     * m_type is the type whose subtypes fill the tree and is null in namespace-only mode. m_types
     * is non-null only in multi-type mode, where the combo index selects into it.
     */
    private kbxMdrDataType m_type = null;
    private kbxMdrDataType[] m_types = null;

    private kbxPlugInFactory m_factory = null;

    private kbxDirInterface m_dir = null;

    private TreeObjectsModel m_model = null;
    /**
     * DN of the tree's lead selection, kept by TreeObjectsSelectionListener; null for the root or
     * for no selection.
     */
    private kbxDistinguishedName m_selectedDN = null;

    private ComboType m_comboType = null;
	private kbxTree m_treeObjects = null;
	private kbxLabel m_lblId = null;
	private kbxTextArea m_lblDescription = null;

    private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);

    public kbxMdrObjectSelectionDialog()
    {
        super(kbxAppletCanvas.getCanvas(), kbxResources.getString(TITLE_NAMESPACE), true);
        m_nsOnly = true;
        init();

        // m_type stays null here, so reload and selectNearestNode are called directly instead of
        // through setType; both test m_nsOnly or the null DN before touching m_type.
        m_model.reload();
        selectNearestNode(null);
    }

    public kbxMdrObjectSelectionDialog(kbxMdrDataType type)
    {
        super(kbxAppletCanvas.getCanvas(), type.getSelectionDialogTitle(), true);
        init();

        setType(type);
    }

    public kbxMdrObjectSelectionDialog(kbxMdrDataType[] types)
    {
        super(kbxAppletCanvas.getCanvas(), kbxResources.getString(TITLE_MULTITYPE), true);

        // Must be set before init, which creates the combo only when m_types is non-null and fills
        // it from this array; m_types[0] below requires at least one type.
        m_types = types;

        init();

        setType(m_types[0]);
    }

    public void setVisible(boolean visible)
    {
      	super.setVisible(visible);
        // The tree takes focus each time the dialog is shown, and also on windowOpened.
        if (visible) m_treeObjects.requestFocus();
    }

    /**
     * In type modes OK is ignored while nothing or a namespace is selected. In namespace-only mode
     * any state, including the root or no selection, closes with 1.
     */
    public void doOK()
    {
        // Cant select namespace
        if (!m_nsOnly && (m_treeObjects.getSelectionPath() == null || ((Node) m_treeObjects.getSelectionPath().getLastPathComponent()).isNamespace()))
        {

        }else
        {
            close(1);
	    }
	 }

    // Only valid after the dialog was closed with OK
    public String getSelectedMdrId()
    {
        m_ras.Entry("getSelectedMdrId");

        String s;

 	    if (m_nsOnly || m_type.getUseNamespaces())
	    {
		    try
		    {
			    KrrJRepository mdr = m_factory.getMDR();
			    // The ID is made relative to the factory's root DN. When makeRelative returns null
			    // for a selection outside it, the ID is made relative to the repository root
			    // instead. With no selection the global namespace is used.
			    KrrJId refId = mdr.makeId(m_factory.getRootDN().toString());
			    KrrJId selId = mdr.makeId((m_selectedDN != null ? m_selectedDN : m_factory.getGlobalNamespace()).toString());

			    KrrJId id = selId.makeRelative(refId);

			    if (id == null)
			    {
				    id = selId.makeRelative(new KrrJRootId());
			    }

			    s = id.get();
		    }catch ( KrrJException e )
		    {
		        s = null;
		        m_ras.PrintExceptionString(e.toString());
		    }
	    }
	    else
	    {
		    // Without namespaces the ID is the raw CN, not unescaped as Node names are.
		    s = m_selectedDN.getCnName();
       }

       return m_ras.ExitString("getSelectedMdrId", s);
 	}

    public String getSelectedMdrAbsoluteId()
    {
        m_ras.Entry("getSelectedMdrAbsoluteId");

        String s;

	    // Returns an empty string when nothing is selected; null only after a KrrJException.
	    if (m_selectedDN == null)
	    {
		    s = "";
	    }
	    else if (m_nsOnly || m_type.getUseNamespaces())
	    {
		    try
		    {
			    KrrJId id = m_factory.getMDR().makeId(m_selectedDN.toString());

			    // Always relative to KrrJRootId, unlike getSelectedMdrId, which prefers the
			    // factory root DN.
			    s = id.makeRelative(new KrrJRootId()).get();
		    }catch ( KrrJException e )
		    {
		        s = null;
		        m_ras.PrintExceptionString(e.toString());
		    }
	    }
	    else
	    {
		    s = m_selectedDN.getCnName();
       }

       return m_ras.ExitString("getSelectedMdrAbsoluteId", s);
	}

    private void init()
    {
        // Factory and directory are fetched first because reload uses both.
        m_factory = kbxAppletCanvas.getCanvas().getFactory();
        m_dir = m_factory.getDir();

        setResizable(true);

        GridBagConstraints c = new GridBagConstraints();

        // ComboType is built before m_model exists. It selects index 0 before attaching its
        // listener, so construction triggers no setType call.
        m_comboType = m_types != null ? new ComboType(this) : null;

        m_model = new TreeObjectsModel();

        m_treeObjects = new kbxTree(m_model);
        m_treeObjects.setCellRenderer(new kbxTree.Renderer());
        // Typed letters jump among siblings, a double-click confirms, and each selection change
        // updates the info panel.
        m_treeObjects.addKeyListener(new TreeObjectsKeyListener(this));
        m_treeObjects.addMouseListener(new TreeObjectsMouseListener(this));
        m_treeObjects.addTreeSelectionListener(new TreeObjectsSelectionListener());

        kbxScrollPane scrTreeObjects = new kbxScrollPane(m_treeObjects);

        kbxPanel pnlObjects = new kbxPanel(new GridBagLayout());

        c.insets = new Insets(0, 0, 5, 0);
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 1;

        if (m_comboType != null)
        {
	        c.weighty = 0;
            pnlObjects.add(m_comboType, c);
	    }

        c.weighty = 1;
        pnlObjects.add(scrTreeObjects, c);

        m_lblId = new kbxLabel(" ");
        m_lblDescription = new kbxTextArea(" ");
        m_lblDescription.setEditable(false);
        m_lblDescription.setLineWrap(true);
        // Read-only, wrapping, and painted with the dialog background.
        m_lblDescription.setBackground(getBackground());

        kbxPanel pnlInfo = new kbxPanel(new GridBagLayout());

        c.insets = new Insets(0, 5, 0, 5);
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 1;
        c.weighty = 0;
        pnlInfo.add(m_lblId, c);
        c.weighty = 1;
        pnlInfo.add(m_lblDescription, c);

        kbxSplitPane splitPane = new kbxSplitPane(0);
        splitPane.setResizeWeight(1.0d);
        splitPane.add(pnlObjects);
        // The info panel's preferred size is pinned to its minimum, so it starts at the smallest
        // size it needs.
        Dimension dim = pnlInfo.getMinimumSize();
        pnlInfo.setMinimumSize(dim);
        pnlInfo.setPreferredSize(dim);
        splitPane.add(pnlInfo);

        kbxButton btnOK = new kbxButton(kbxResources.getString(BUTTON_OK));
	    btnOK.setDefaultCapable(true);
	    getRootPane().setDefaultButton(btnOK);
        btnOK.addActionListener(new ActionOK(this));
        kbxButton btnCancel = new kbxButton(kbxResources.getString(BUTTON_CANCEL));
        btnCancel.addActionListener(new ActionCancel());
        kbxButton btnHelp = new kbxButton(kbxResources.getString(BUTTON_HELP));
        btnHelp.addActionListener(new ActionHelp());
        kbxPanel pnlButtons = new kbxPanel(new GridLayout(1, 0, 20, 0));
        pnlButtons.add(btnOK, c);
        pnlButtons.add(btnCancel, c);
        pnlButtons.add(btnHelp, c);

        kbxPanel pnl = new kbxPanel(new GridBagLayout());

        c.insets = new Insets(0, 0, 5, 0);
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 1;
        c.weighty = 1;
        pnl.add(splitPane, c);

        c.insets = new Insets(0, 0, 0, 0);
        c.weighty = 0;
        pnl.add(pnlButtons, c);

        JComponent superPnl = (JComponent) getContentPane();
        superPnl.setLayout(new BorderLayout());
        superPnl.setBackground(Color.lightGray);
        superPnl.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        superPnl.add(pnl, BorderLayout.CENTER);

        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Fixed 300x600 size, shrunk to fit the screen, then centered; on a 1024x768 screen it
        // sits at (362, 84).
        Dimension size = new Dimension(300, 600);

		if (size.height > screen.height) size.height = screen.height;
		if (size.width > screen.width) size.width = screen.width;

        setSize(size);
        setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);

        addWindowListener(new LocalWindowListener(this));
        setHelp("help/mdr/kbxRefer");
	}

    private void setType(kbxMdrDataType type)
    {
        // Setting the current type again does nothing; this also absorbs the repeated item events
        // the combo sends.
        if (m_type != type)
        {
		    kbxDistinguishedName dn;

		    // The first call targets the factory root DN. Later calls carry over the selected
		    // node's DN when the old type uses namespaces, so that namespace is reselected under
		    // the new type if present.
		    if (m_type == null)
		    {
			    dn = m_factory.getRootDN();
        	}
		    else
		    {
                if (!m_type.getUseNamespaces()) dn = null;
                else dn = ((Node) m_treeObjects.getSelectionPath().getLastPathComponent()).getDN();
            }

            m_type = type;

            m_model.reload();

            selectNearestNode(dn);
        }
    }

    private void selectNearestNode(kbxDistinguishedName dn)
    {
        Node root = (Node) m_model.getRoot();

        TreePath path = new TreePath(root);

        // The root is selected when there is no DN or the type has no namespaces; with a null dn
        // m_type is never read.
        if (dn == null || !m_type.getUseNamespaces())
        {
	            m_treeObjects.setSelectionPath(path);
 	        }
        else
        {
            try
            {
                KrrJRepository mdr = m_factory.getMDR();

    	        KrrJId id = mdr.makeId(dn.toString());

                Vector v = new Vector();

                KrrJId scope = id;

                // Names are collected leaf first; for an ID three levels deep, v holds leaf,
                // parent, grandparent, and the loop below walks indexes 2, 1, 0.
                while (!scope.isRoot())
                {
                    v.addElement(scope.name());

                    scope = scope.scopeId();
                }

                Node parent = root;

                for (int i = v.size() - 1; i >= 0; i--)
                {
                    // Only the last step (i == 0) can be an entry, and only when id is not a
                    // KrrJNamespaceId; every earlier step is a namespace.
                    boolean isNamespace = (i <= 0) ? (id instanceof KrrJNamespaceId) : true;

                    String name = (String) v.elementAt(i);

                    Vector children = parent.getChildren();

                    boolean isFound = false;

                    for (int j = 0; children != null && j < children.size(); j++)
                    {
                        Node child = (Node) children.elementAt(j);

        		        // Namespaces precede entries in each children vector, so the first entry
        		        // ends a namespace search.
        		        if (isNamespace && !child.isNamespace()) break;

        		        if (isNamespace || !child.isNamespace())
                    	{
            		        if (child.getName().equals(name))
            		        {
                	            isFound = true;
                	            parent = child;
                                path = path.pathByAddingChild(parent);

                	            break;
                        	}
	                    }
	                }

        	        // Stops at the first name not found, leaving path at the deepest match, which
        	        // is then selected and expanded; after a KrrJException the partial path is
        	        // used too.
        	        if (!isFound) break;
                }
            }
            catch (KrrJException e)
            {
                m_ras.PrintString("selectNearestNode, "+e.getMessage());
            }

            m_treeObjects.setSelectionPath(path);
            m_treeObjects.expandPath(path);
        }
    }

	private static class ComboType extends kbxComboBoxId implements ItemListener
    {
        public ComboType(kbxMdrObjectSelectionDialog dialog)
        {
			m_dialog = dialog;

    	    for (int i = 0; i < dialog.m_types.length; i++)
    		{
                // Item ids are indexes into m_types, which itemStateChanged uses to look the type
                // up again.
                addItem(i, dialog.m_types[i].getName());
    		}

            setSelectedIndex(0);

            addItemListener(this);
    	}

    	public void itemStateChanged(ItemEvent e)
    	{
            // Runs for both the deselected and the selected item; getSelectedId returns the
            // current one each time, and setType ignores the repeat.
            m_dialog.setType(m_dialog.m_types[getSelectedId()]);
    	}

		private final kbxMdrObjectSelectionDialog m_dialog;
	}

	private class TreeObjectsSelectionListener implements TreeSelectionListener
    {
		public void valueChanged(TreeSelectionEvent e)
        {
		    TreePath path = e.getNewLeadSelectionPath();
		    if (path != null)
		    {
			    Node node = (Node) path.getLastPathComponent();

			    // The root has a null DN, so selecting it clears m_selectedDN and shows an empty
			    // ID.
			    m_selectedDN = node.getDN();

				String id = "";

				if (m_selectedDN != null)
				{
					if (m_nsOnly || m_type.getUseNamespaces())
					{
						try
						{
							// The label shows the full MDR ID, unlike getSelectedMdrId, which
							// makes it relative.
							id = m_factory.getMDR().makeId(m_selectedDN.toString()).get();
						}catch (KrrJException e1)
						{
							m_ras.PrintThrowable(e1);
						}
					}
				    else
				    {
				        id = m_selectedDN.getCnName();
				    }
				}

			    m_lblId.setText(kbxResources.getString(LABEL_ID)+": "+id);
				// May query the directory the first time a node is shown.
				m_lblDescription.setText(node.getDescription());
			}
			else
			{
            	m_selectedDN = null;
			    m_lblId.setText(" ");
				m_lblDescription.setText(" ");
			}
		}
	};

    private static class TreeObjectsKeyListener extends KeyAdapter
    {
        private TreeObjectsKeyListener(kbxMdrObjectSelectionDialog dialog)
		{
			m_dialog = dialog;
		}

        public void keyTyped(KeyEvent e)
		{
            TreePath path = m_dialog.m_treeObjects.getSelectionPath();

            // Searches the siblings of the selected node; with nothing or only the root selected,
            // it searches the root's children.
            path = ((path == null) || (path.getPathCount() < 2))
                ? new TreePath(m_dialog.m_model.getRoot())
                : path.getParentPath();

            Node parent = (Node) path.getLastPathComponent();

		    int nChildren = m_dialog.m_model.getChildCount(parent);
			if (nChildren == 0) return;

		    char ch = e.getKeyChar();

			// Only ASCII letters act; other keys are ignored.
			if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z'))
		    {
			    int index = 0;
		        while (index < nChildren)
			    {
					Node node = (Node) m_dialog.m_model.getChild(parent, index);

                    // In type modes namespace children are skipped, so only entries are matched.
                    if (!m_dialog.m_nsOnly && node.isNamespace())
			        {
	                	index++;

					    continue;
					}

				    // Picks the first child whose uppercased initial is at or after the typed
				    // letter. With Alpha and Delta, typing c selects Delta; typing z runs off the
				    // end, and index 2 drops to 1, Delta again.
				    if (Character.toUpperCase(node.getName().charAt(0)) >= Character.toUpperCase(ch))
				    {
					    break;
					}

		        	index++;
			    }

		    	if (index == nChildren)
				{
	                index--;
				}

                m_dialog.m_treeObjects.setSelectionPath(path.pathByAddingChild(
                    m_dialog.m_model.getChild(parent, index)
                ));
	        }
		}

		private final kbxMdrObjectSelectionDialog m_dialog;
	}

	private static class TreeObjectsMouseListener extends MouseAdapter
    {
        private TreeObjectsMouseListener(kbxMdrObjectSelectionDialog dialog)
		{
			m_dialog = dialog;
		}

        public void mousePressed(MouseEvent e)
		{
			// Only a left double-click on a row confirms, and doOK still applies its namespace
			// rule.
			if (!SwingUtilities.isLeftMouseButton(e)) return;

			if (e.getClickCount() != 2) return;

		    TreePath path = m_dialog.m_treeObjects.getPathForLocation(e.getX(), e.getY());
		    if (path != null)
            {
			    m_dialog.doOK();
		    }
		}

		private final kbxMdrObjectSelectionDialog m_dialog;
	}

	private static class LocalWindowListener extends WindowAdapter
    {
        private LocalWindowListener(kbxMdrObjectSelectionDialog dialog)
		{
			m_dialog = dialog;
		}

        public void windowOpened(WindowEvent e)
		{
			m_dialog.m_treeObjects.requestFocus();
		}

    	private final kbxMdrObjectSelectionDialog m_dialog;
    }

    private static class ActionOK extends AbstractAction
    {
        private ActionOK(kbxMdrObjectSelectionDialog dialog)
        {
            m_dialog = dialog;
        }

        public void actionPerformed(ActionEvent e)
        {
		   m_dialog.doOK();
	    }

        private final kbxMdrObjectSelectionDialog m_dialog;
    }

    private class ActionCancel implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
		    // Cancel closes with 0, while doOK closes with 1.
		    close(0);
        }
	}
}
