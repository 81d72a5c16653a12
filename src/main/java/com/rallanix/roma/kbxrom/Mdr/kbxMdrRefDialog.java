package com.rallanix.roma.kbxrom.Mdr;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxColors;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxHelp;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTree;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxSimpleNameValuePair;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJId;
import com.rallanix.roma.krr.core.KrrJRepository;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Dialog that lets the user select a metadata entry reference from the
 * namespace tree.
 * <p>
 */
public class kbxMdrRefDialog extends kbxBaseDialog implements TreeSelectionListener,
									      MouseListener 
{
    /**
    * Default constructor.
    * <p>
    */
    public kbxMdrRefDialog()
    {
	super( kbxAppletCanvas.getCanvas(),
	       kbxResources.getString( "ROM.DLG.000011" ),
	       true );
	m_oRas.Entry( "kbxMdrRefDialog" );
	m_oFactory = kbxAppletCanvas.getCanvas().getFactory();
	init();
	m_oRas.ExitVoid( "kbxMdrRefDialog" );
    }


    /**
    * Used by children to peek at a few things before the base class is built.
    * <p>
    */
    public kbxMdrRefDialog(int x)
    {
	super( kbxAppletCanvas.getCanvas(),
	       kbxResources.getString( "ROM.DLG.000011" ),
	       true );
	m_oRas.Entry( "kbxMdrRefDialog" );
	// initChild runs from this constructor, before m_oFactory is set and before init(). In a
	// subclass it also runs before the subclass's own field initializers, so any field it sets
	// that has an initializer is overwritten once this constructor returns.
	initChild( x );
	m_oFactory = kbxAppletCanvas.getCanvas().getFactory();
	init();
	m_oRas.ExitVoid( "kbxMdrRefDialog" );
    }


    /**
    * Peek at a few things before base class init is called.
    * Default is no Peeking.
    * <p>
    * @param x Ignored. Just a wedge to get some custom code in before
    * init() is called in the base.
    */
    protected void initChild(int x) {}


    /**
    * Clean up Swing objects and then call the base class
    * dispose.
    * <p>
    */
    public void dispose()
    {
	// check if this object has already
	// been disposed.
	if (null != m_btnOK)
	{
	    // Listeners come off before the fields are nulled. m_btnOK being null marks the dialog as
	    // disposed, which makes a second call do nothing.
	    m_oRefTree.removeTreeSelectionListener( this );
	    m_oRefTree.removeMouseListener( this );

	    m_btnOK        = null;
	    m_btnCancel    = null;
	    m_btnHelp      = null;
	    m_oRefTree     = null;
	    m_oRefTreePanel   = null;
	    m_oRefTreeScroll  = null;
	    m_oRefTreeModel   = null;
	    m_oSelectedDN  = null;
	    m_oFactory     = null;
	    super.dispose();
	}
    }


    /**
    * Handles Enter; other keys go to the base class.
    * <p>
    * @param e KeyEvent
    */
    public void keyPressed(KeyEvent e)
    {
	m_oRas.Entry( "keyPressed" );
	String name = ((Component)e.getSource()).getName();
	switch( e.getKeyCode() )
	{
	case KeyEvent.VK_ENTER :
	    // These names must match the ones set in init(). Enter on Cancel or Help triggers that
	    // button, and Enter anywhere else acts as OK.
	    if (name.equals("kbxMdrReferenceDialog.m_btnCancel"))
		m_btnCancel.doClick();
	    else if (name.equals("kbxMdrReferenceDialog.m_btnHelp"))
		m_btnHelp.doClick();
	    else
		m_btnOK.doClick();
	    break;
	default :
	    super.keyPressed(e);
	    break;
	}
	m_oRas.ExitVoid( "keyPressed" );
    }


    /**
    * Action event processor. Here, OK, Cancel, and Help get processed. Everything else is treated as OK.
    * <p>
    * @param oEvent ActionEvent which tells us who raised the event.
    */
    public void actionPerformed(ActionEvent oEvent)
    {
	m_oRas.Entry( "actionPerformed" );
	String name = ((Component)oEvent.getSource()).getName();
	// ready() runs after whichever handler ran, including after close().
	busy();
	if (name.equals("kbxMdrReferenceDialog.m_btnOK"))
	    doOK( oEvent );
	else if (name.equals("kbxMdrReferenceDialog.m_btnCancel"))
	    doCancel( oEvent );
	else if (name.equals("kbxMdrReferenceDialog.m_btnHelp"))
	    doHelp( oEvent );
	else
	    doOK( oEvent );
	ready();
	m_oRas.ExitVoid( "actionPerformed" );
    }


    /**
    * Processes the OK button by clearing the cancel flag and closing the dialog.
    * <p>
    * @param oEvent ActionEvent
    */
    public void doOK(ActionEvent oEvent)
    {
	m_oRas.Entry( "doOK" );
	// m_bUserCancel starts true in init(), so only OK or a tree double-click makes didUserCancel
	// report false.
	m_bUserCancel = false;
	close( 1 );
	m_oRas.ExitVoid( "doOK" );
    }


    /**
    * Processes the cancel button by setting the cancel flag and closing the dialog.
    * <p>
    * @param oEvent ActionEvent
    */
    public void doCancel(ActionEvent oEvent)
    {
	m_oRas.Entry( "doCancel" );
	m_bUserCancel = true;
	close( 0 );
	m_oRas.ExitVoid( "doCancel" );
    }


    /**
    * Shows some help.
    * <p>
    * @param evt ActionEvent
    */
    public void doHelp(ActionEvent evt)
    {
	m_oRas.Entry( "doHelp" );
	kbxHelp.showTopic( "help/mdr/kbxRefer" );
	m_oRas.ExitVoid( "doHelp" );
    }


    /**
    * This is called when the selection in the tree changes.
    * <p>
    * @param evt TreeSelectionEvent
    */
    public void valueChanged(TreeSelectionEvent evt)
    {
	m_oRas.Entry( "valueChanged()" );
	kbxMdrRefTreeNode oNode = null;
	TreePath oPath = null;

	// m_oSelectedDN keeps the last node's DN. A later event without a path does not clear it.
	if ((oPath = evt.getPath()) != null)
	{
	    oNode = (kbxMdrRefTreeNode)oPath.getLastPathComponent();
	    if (oNode != null)
		m_oSelectedDN = oNode.getDN();
	}
	m_oRas.ExitVoid( "valueChanged()" );
    }


    /**
    * Ask the user if he cancelled.
    * <p>
    * @return boolean
    */
    public boolean didUserCancel()
    {
	// This stays true unless the dialog was closed by OK or a double-click.
	return m_oRas.InOutBoolean( "didUserCancel", m_bUserCancel );
    }


    /**
    * Returns the MDR id of an item selected by this dialog.
    * <p>
    * @return String
    */
    public String getSelectedMdrId()
    {
	m_oRas.Entry( "getSelectedMdrId" );
	KrrJRepository oMdr = null;

	// pull out the selected node's DN and strip off the current
	// namespace. Both DNs are converted into KrrJIds so the
	// namespace prefix can be removed from the id string. Since
	// the ROOT of the tree can change, we take the DN of the
	// factory's root.
	String pReturn = null;
	String pRemove;
	try
	{
	    oMdr = kbxPlugInFactory.getFactory().getMDR();
	    // Both the root and the selection are converted to ids the same way, so the root's id can
	    // be removed as a prefix of the selected id.
	    pRemove = oMdr.makeId(kbxPlugInFactory.getFactory().getRootDN().toString()).get();
	    if (m_oSelectedDN != null)
	    {
		pReturn = oMdr.makeId(m_oSelectedDN.toString()).get();
		pReturn = removeCurrentNamespace( pReturn, pRemove );
	    }
	}
	catch( KrrJException oExc )
	{
	    // On failure the result is null, or the unstripped id if the error came after it was made.
	    m_oRas.PrintExceptionString( oExc.toString());
	}
	return m_oRas.ExitString("getSelectedMdrId", pReturn);
    }


    /***************************************************************************
    * Used to remove the current DC in use for the Global Namespace's children
    */
    private String removeCurrentNamespace(String oFull, String oRemove)
    {
	// Strips the leading parts of oRemove from oFull, one dot-separated part at a time. With
	// oRemove "a.b", "a.b:x" becomes "x" and "a.b.c:x" becomes "c:x". A part that does not match
	// leaves oFull unchanged, and the loop moves on to the next part.
	boolean bRecursing = true;
	// if the remove string is blank, the current ns
	// is the global one.
	if (oRemove == null || oRemove.equals( "" ))
	    return oFull;

	String oPartialRemove = null;

	// loop while we have DCs in removal string.
	while (bRecursing)
	{
	    // get the next DC
	    int i = oRemove.indexOf( '.' );
	    // When there is no dot left, this is the final part of oRemove, and the loop ends after
	    // this pass.
	    if (i == -1)
	    {
		oPartialRemove = oRemove;
		// end recursion
		bRecursing = false;
	    }
	    else
	    {
		oPartialRemove = oRemove.substring( 0, i );
		oRemove = oRemove.substring( i + 1 );
	    }
	    String oTest = new StringBuffer().append(oPartialRemove).append('.').toString();
	    String oColon = new StringBuffer().append(oPartialRemove).append(':').toString();

	    // if the remove starts with a DC, remove it.
	    if (oFull.startsWith(oTest ))
	    {
		// if the remove string is "orca", we want
		// to strip out "orca."
		oFull = oFull.substring(oTest.length());
	    }
	    else if (oFull.startsWith( oColon ))
	    {
		// if the remove string is the last, we want
		// to strip out the colon too to remove it entirely
		oFull = oFull.substring(oColon.length());
		// A part followed by a colon is the last prefix that can be removed, so the walk stops
		// even if oRemove still has parts left.
		bRecursing = false;
	    }
	}
	return oFull;
    }


    /// A double-click (or ctrl-click) on a tree item accepts the selection.
    public void mouseClicked(MouseEvent evt)
    {
	m_oRas.Entry( "mouseClicked()" );
	// After dispose, m_oRefTree is null and clicks are ignored.
	if (((Component)evt.getSource()).getName().equals("kbxMdrReferenceDialog.m_oRefTree") && m_oRefTree != null)
	{
	    TreePath oPath = m_oRefTree.getPathForLocation( evt.getX(), evt.getY() );
	    if (oPath != null)
	    {
		// A left click with Ctrl held counts as a double click, whatever the real click count is.
		if (SwingUtilities.isLeftMouseButton(evt) && 
		    (evt.isControlDown() ? 2 : evt.getClickCount()) == 2 )
		{
		    // Same effect as OK: the dialog closes with the row under the pointer as the current
		    // selection.
		    m_bUserCancel = false;
		    close( 1 );
		}

	    }
	}
	m_oRas.ExitVoid( "mouseClicked()" );
    }

    /// Empty implementation of MouseListener.mouseEntered
    public void mouseEntered(MouseEvent meEvent)
    {
    }

    /// Empty implementation of MouseListener.mouseExited
    public void mouseExited(MouseEvent meEvent)
    {
    }

    /// Empty implementation of MouseListener.mousePressed
    public void mousePressed(MouseEvent meEvent) {}

    /// Empty implementation of MouseListener.mouseReleased
    public void mouseReleased(MouseEvent meEvent) {}

    /**
    * Build, format, and position the contents of the dialog.
    * <p>
    */
    private void init()
    {
	m_oRas.Entry( "init" );
	kbxPanel oPnl;
	JComponent oContentPane = (JComponent) this.getContentPane();

	// size the dialog relative to the screen and center it.
	Dimension size = getToolkit().getScreenSize();
	// For a 1920x1080 screen this gives a 480x540 dialog placed at (720, 270).
	m_iWidth = (int)((double)size.width * 0.25d);
	m_iHeight = (int)((double)size.height * 0.5d);
	size = new Dimension( m_iWidth, m_iHeight );
	setSize( size );
	setLocation( (getToolkit().getScreenSize().width-size.width)/2,
		     (getToolkit().getScreenSize().height-size.height)/2  );
	setResizable( true );

	// create the button panel at the bottom
	//        --------
	//        |      |
	//        --------
	oPnl = new kbxPanel( new GridLayout(1, 3, 10, 0) );
	oPnl.setBorder( BorderFactory.createEmptyBorder(5, 0, 0, 0));

	// OK button
	m_btnOK = new kbxButton( kbxResources.getString("ROM.CTL.000000") );
	addControl( m_btnOK );
	m_btnOK.setName( "kbxMdrReferenceDialog.m_btnOK" );
	m_btnOK.setToolTipText( kbxResources.getString("ROM.CTL.000003") );
	m_btnOK.setMnemonic(kbxResources.getAccelerator("ROM.CTL.000000"));
	oPnl.add( m_btnOK );

	// Cancel Button
	m_btnCancel = new kbxButton( kbxResources.getString("ROM.CTL.000001") );
	addControl( m_btnCancel );
	m_btnCancel.setName( "kbxMdrReferenceDialog.m_btnCancel" );
	m_btnCancel.setToolTipText( kbxResources.getString("ROM.CTL.000004") );
	m_btnCancel.setMnemonic(kbxResources.getAccelerator("ROM.CTL.000001"));
	oPnl.add( m_btnCancel );

	// Help Button
	m_btnHelp = new kbxButton( kbxResources.getString("ROM.CTL.000002") );
	addControl( m_btnHelp );
	m_btnHelp.setName( "kbxMdrReferenceDialog.m_btnHelp" );
	m_btnHelp.setToolTipText( kbxResources.getString("ROM.CTL.000005") );
	m_btnHelp.setMnemonic(kbxResources.getAccelerator("ROM.CTL.000002"));
	oPnl.add( m_btnHelp );

	// create the panel to hold the tree scroll pane
	// and the button panel.
	kbxPanel oTopPanel = new kbxPanel( new BorderLayout() );

	// a disabled text field in its own titled panel,
	// sized to the dialog width.
	JComponent oTxt;
	kbxPanel oTxtPnl = new kbxPanel();
	oTxtPnl.setBorder( BorderFactory.createTitledBorder( "" ) );
	oTxt = new kbxTextField( 0 );
	oTxt.setEnabled( false );
	// The 24 pixels leave room for the titled border, for example 456 wide in a 480 dialog.
	oTxt.setPreferredSize( new Dimension(m_iWidth-24, 24) );
	oTxtPnl.add( oTxt );

	// titled panel for the tree area
	m_oRefTreePanel = new kbxPanel();
	m_oRefTreePanel.setBorder( BorderFactory.createTitledBorder( "" ) );
	// set up single selection before we create the Tree.
	m_oRefTreeModel = new DefaultTreeSelectionModel();
	// Single selection keeps m_oSelectedDN tied to one node.
	m_oRefTreeModel.setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
	m_oRefTree = new kbxTree();
	m_oRefTree.setName( "kbxMdrReferenceDialog.m_oRefTree" );
	m_oRefTree.setMinimumSize( new Dimension(600, 525) );
	m_oRefTree.setBackground(kbxColors.treeBackground());
	m_oRefTree.setSelectionModel( m_oRefTreeModel );
	m_oRefTree.addTreeSelectionListener( this );
	m_oRefTree.addMouseListener( this );

	// put the tree in a scroll pane
	// so that it can be scrolled through.
	m_oRefTreeScroll = new kbxScrollPane( m_oRefTree );
	m_oRefTreeScroll.setMinimumSize( new Dimension(600, 525) );

	oTopPanel.add( m_oRefTreeScroll, BorderLayout.CENTER );
	oTopPanel.add( oPnl, BorderLayout.SOUTH );

	// get the main container setup with the
	// border layout
	oContentPane.setLayout( new BorderLayout() );
	oContentPane.setBackground( Color.lightGray );
	oContentPane.setBorder( BorderFactory.createEmptyBorder(2, 2, 2, 2) );
	oContentPane.add( oTopPanel, BorderLayout.CENTER );

	// default for user cancel
	m_bUserCancel = true;

	setHelp( HELP );

	// now that the dialog is sized, build the tree.
	buildTree();
	try
	{
	    // expand the tree down to the factory's root namespace.
	    KrrJId oId = kbxPlugInFactory.getFactory().getMDR().makeId( kbxPlugInFactory.getFactory().getRootDN().toString() );
	    Vector oVec = new Vector(10);
	    do
	    {
		// Inserting at index 0 while walking up through scopeId leaves the outermost scope first,
		// for example [a, b, c] for c scoped in b scoped in a. The walk below needs that order.
		oVec.insertElementAt(oId.name(), 0);
		oId = oId.scopeId();
	    }
	    while (oId != null);

	    // loop through the passed elements expanding down
	    // the tree some
	    kbxMdrRefTreeNode oNode = (kbxMdrRefTreeNode) m_oRefTree.getModel().getRoot();
	    TreePath oPath = new TreePath( oNode );
	    Enumeration e = oNode.children();
	    boolean bFound = true;
	    boolean bExpand = true;
	    // The walk follows one name per level and stops once a name is not found among the current
	    // node's children. The shared enumeration is then exhausted, so no deeper level can match.
	    for (int i = 0; i < oVec.size() && bExpand == true; i++)
	    {
		String strName = (String)oVec.elementAt( i );
		while (e.hasMoreElements())
		{
		    kbxMdrRefTreeNode oTmpNode = (kbxMdrRefTreeNode)e.nextElement();

		    // add the node to the list if this is a namespace
		    // that matches the name of the node of interest.
		    if (oTmpNode.isNamespace() && oTmpNode.getName().equals( strName ))
		    {
			bFound = true;
			oPath = oPath.pathByAddingChild( oTmpNode );
			e = oTmpNode.children();
			bExpand = true;
			break;
		    }
		}
		bExpand = bFound;
		bFound = false;
	    }
	    // Expands the deepest path matched. If nothing matched, this is just the root path.
	    m_oRefTree.expandPath( oPath );
	}
	catch( Exception oExc )
	{
	    // Any failure here leaves the built tree with only the root row expanded.
	    m_oRas.PrintThrowable( oExc );
	}
	m_oRas.ExitVoid( "init" );
    }


    /**
    * Builds the tree starting at the global namespace.
    * <p>
    */
    private void buildTree()
    {
	m_oRas.Entry( "buildTree" );
	kbxDistinguishedName oDN;
	kbxDistinguishedName aoDNs[];
	kbxMdrRefTreeNode oRoot;
	kbxDirInterface oDir;
	int iCnt = 0;

	// build the list of the namespaces
	aoDNs = getNamespaceDNs();

	// add nodes to the tree from the list
	oDN  = m_oFactory.getGlobalNamespace();
	// this +2 is so that we can
	// differentiate between the
	// Global namespace and the root
	// MDR node.
	iCnt = oDN.size() + 2;
	// for now, the root of the tree contains the
	// Global namespace node.
	oRoot = new kbxMdrRefTreeNode( "Global", oDN, false );
	((DefaultTreeModel) m_oRefTree.getModel()).setRoot( oRoot );
	oDir = m_oFactory.getDir();

	// create a branch for each namespace directly
	// below the root.
	for (int i = 0; i < aoDNs.length; i++)
	{
	    // if this name is the requested
	    // length, it is a child of the root.
	    if (aoDNs[i].size() == iCnt)
	    {
		// Only namespaces exactly two tokens longer than the global namespace start a branch.
		// Deeper ones are reached through createBranch recursion.
		createBranch( aoDNs, i, oDir, oRoot );
	    }
	}

	// add the MF entries to the root. Bit of an odd case
	// in this context, so doing it now. In general the
	// createBranch code does it in its depth-first walk.
	// We can't get it done down there in general because
	// the reference dialog won't see a branch if nothing
	// is below it on the tree.
	getMetaDataEntrys( oRoot, m_oFactory.getGlobalNamespace(), oDir );

	// hand expand the root to fake a click.
	m_oRefTree.expandRow( 0 );

	m_oRefTree.repaint();
	m_oRas.ExitVoid( "buildTree" );
    }


    /**
    * This recursive routine creates branch nodes from a namespace. The depth-first walk
    * only keeps branches that contain metadata entries somewhere below them.
    * <p>
    * @param aoNS kbxDistinguishedName[] set aoNS[index] is the current namespace we are making into a branch
    * @param index int namespace to work on
    * @param oDir kbxDirInterface to search for metadataentries
    * @param oParent kbxMdrRefTreeNode node the new branch is added to.
    * @return int count of metadata entries found in this branch.
    */
    private int createBranch(kbxDistinguishedName aoNS[], int index, kbxDirInterface oDir, kbxMdrRefTreeNode oParent)
    {
	int iCnt = 0;
	// The node is built before its contents are known. It is attached to oParent only if entries
	// turn up in it or in some descendant, so namespaces with nothing below them never appear.
	kbxMdrRefTreeNode oSelf = new kbxMdrRefTreeNode( lastNamespace(aoNS[index]), aoNS[index], true );
	int iMySize = aoNS[index].size();

	// for each namespace, see if it is should be below
	// our namespace.
	for (int i = 0; i < aoNS.length; i++)
	{
	    // if this namespace is right below our namespace
	    // (one dc longer) and it contains the current
	    // namespace then it should be below the current namespace.
	    if (iMySize == aoNS[i].size()-1 && aoNS[i].containsPath(aoNS[index]))
	    {
		// The recursion goes one token deeper on each call, so it ends at the longest DN in the
		// list.
		iCnt += createBranch( aoNS, i, oDir, oSelf );
	    }
	}
	// getMetaDataEntrys prepends DCs to the DN it receives, so it is given a new DN built from
	// aoNS[index] rather than the array element that later size and containsPath checks read.
	iCnt +=  getMetaDataEntrys( oSelf, new kbxDistinguishedName(aoNS[index]), oDir );
	// if this node has entries or children, we add it
	// to the parent.
	if (iCnt > 0)
	    oParent.insert( oSelf, oParent.getChildCount() );
	return iCnt;
    }


    /**
    * Pulls out the first cn value from the DN and returns that value.
    * <p>
    * @param oDN kbxDistinguishedName to get the cn from
    * @return String the cn, or an empty string if there is none.
    */
    private String lastNamespace(kbxDistinguishedName oDN)
    {
	int iCnt = oDN.size();
	int i;
	String oCn = new String();

	// look at each token and pull out the first cn
	for (i = 1; i <= iCnt; i++)
	{
	    kbxSimpleNameValuePair oNVP = oDN.getToken( i );
	    if (oNVP.getName().equals("cn"))
	    {
		oCn = oNVP.getValue();
		break;
	    }
	}
	return oCn;
    }


    /**
    * Gets the metadataentrys and puts them in a branch.
    * <p>
    * @param oParent tree node to add MDEs to.
    * @param oStartDN kbxDistinguishedName to search below
    * @param oDir kbxDirInterface to search
    * @return int count of metadata entries found.
    */
    protected int getMetaDataEntrys(kbxMdrRefTreeNode oParent, kbxDistinguishedName oStartDN, kbxDirInterface oDir)
    {
	kbxMdrRefTreeNode oMdeNode;
	try
	{
	    // This changes the caller's DN object. The order of these two calls decides the order of
	    // the added DCs.
	    oStartDN.insertDCFront( "MetaData" );
	    oStartDN.insertDCFront( "MessageFormat" );
	    kbxDistinguishedName aoDNs[] = oDir.listDNs(oStartDN.toString(), "MetaDataEntry");

	    for (int i = 0; i < aoDNs.length; i++)
	    {
		oMdeNode = new kbxMdrRefTreeNode( aoDNs[i].getCnName(), aoDNs[i], false );
		((DefaultTreeModel) m_oRefTree.getModel()).insertNodeInto( oMdeNode, oParent, oParent.getChildCount() );
	    }
	    // createBranch adds this count to decide whether a branch is kept. Any directory or ROM
	    // exception counts as zero entries.
	    return aoDNs.length;
	}
	catch( kbxLDAPexception oExc )
	{
	    m_oRas.PrintString(oExc);
	}
	catch( kbxRomException oExc )
	{
	    m_oRas.PrintString(oExc);
	}
	return 0;
    }


    /**
    * Creates an array of DNs for each namespace object in the directory.
    * <p>
    * @return kbxDistinguishedName[]
    */
    private kbxDistinguishedName[] getNamespaceDNs()
    {
	m_oRas.Entry( "getNamespaces" );
	kbxStanzaPlugIn oPlugIn = null;
	kbxDistinguishedName aoReturn[];
	kbxDistinguishedName oDN;

	try
	{
	    oPlugIn = m_oFactory.getStanzaPlugIn( "com.rallanix.roma.kbxplugin.Bsp.kbxNamespacePlugIn" );
	    oDN     = m_oFactory.getGlobalNamespace();
	    oPlugIn.insertFixedDomains( oDN );
	    aoReturn = oPlugIn.listSubTree( oDN );
	}
	catch( kbxRomException oExc )
	{
	    m_oRas.PrintString( "getNamespaces, " + oExc.getMessage() );
	    // On failure the tree holds only the Global root and its own metadata entries.
	    aoReturn = new kbxDistinguishedName[0];
	}
	return (kbxDistinguishedName[])m_oRas.ExitObject("getNamespaces", aoReturn);
    }


    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrRefDialog");

    // our OK, Cancel, Help button
    private kbxButton m_btnOK = null;
    private kbxButton m_btnCancel = null;
    private kbxButton m_btnHelp = null;

    // main panel and scroll pane for the tree object.
    protected kbxTree m_oRefTree = null;
    private kbxPanel m_oRefTreePanel = null;
    private kbxScrollPane m_oRefTreeScroll = null;
    private DefaultTreeSelectionModel m_oRefTreeModel = null;

    // keeps track of the selected DN in the tree.
    private kbxDistinguishedName m_oSelectedDN = null;

    // dialog width and height
    private int m_iWidth  = 0;
    /**
     * These are set in init() and read when sizing the text field.
     */
    private int m_iHeight = 0;

    // true if the user cancelled.
    private boolean m_bUserCancel = true;

    // factory to use
    protected kbxPlugInFactory m_oFactory = null;

    // help topic
    private static final String HELP = "kbxRefer";
}
