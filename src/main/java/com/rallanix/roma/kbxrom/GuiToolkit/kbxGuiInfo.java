package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxPreferencesIniFile;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 *	This class is used to group information required for various GUI displays of
 * kbx Object Manager attributes.
 *	<p>There are three states possible for this kbxGuiInfo object:
 *	<ul>
 *	  <li>SELECTED_NODE_UNKNOWN (new/uninitialized state)
 *	  <li>SELECTED_NODE_PARENT ("parent" applet canvas selected)
 *	  <li>SELECTED_NODE_PEER ("peer" applet canvas selected)
 *	</ul>
 *	<p>Using a GUI example to illustrate the point, consider a visual Menu dependent
 * GUI metaphor in which different menus appear in the menu bar depending on the current
 * state of the Tab selected by the user.  Since the dependent GUI objects are instantiated
 * to display instance data, each dependent GUI object will likely have a method that is
 * invoked just prior to presentation that will post itself to the menu bar depending on
 * whether the Tab that was selected is the "parent" or "peer" application canvas.
 */
public class kbxGuiInfo 
{
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxGuiInfo");

	private kbxAppletCanvas m_oCanvas;
	private kbxPlugInFactory m_oPlugInFactory;
	private kbxDistinguishedName m_oDN = null;
	private kbxDistinguishedName m_oParentDN = null;
	private kbxDistinguishedName m_oPeerDN = null;
	private kbxTreeNode m_oParentTreeNode = null;
	private kbxTreeNode m_oPeerTreeNode = null;
	private boolean m_bOperationStatus = false;
	private boolean m_bChildInstance = false;
	private boolean m_bCutAction = false;
	private int m_iTreePeerIndex = 0;
	private int m_iSelectedNode;
	private kbxPreferencesIniFile m_oPrefs = null;

	public static final int SELECTED_NODE_UNKNOWN	= 0;	/* Corresponds to "new" state for this object */
	public static final int SELECTED_NODE_PARENT	= 1;
	public static final int SELECTED_NODE_PEER	= 2;

	/*---------------------------------------------------------------------*
	 *	CONSTRUCTORS
	 *---------------------------------------------------------------------*/
	/**Constructor:  Get the application state about the localized kbx entity, this includes
	 * the applet canvas, PlugIn and DN state.  We are basically taking
	 * a snapshot of kbx states to free the transitory GUI object from the responsibility.
	 *<p>This method attempts to initialize the kbxGuiInfo object.
	 *
	 *<p>The kbxGuiInfo object explicitly holds DN data for the current window and its
	 * parent and peer relationshhips.  This information can be retrieved through method calls
	 * in this class.  Additionally, the PlugInFactory, the applet canvas and the
	 * launching operation's success/failure status are maintained.
	 *@param	kbxAppletCanvas	oCanvas
	 *@param	kbxPlugInFactory	oPlugInFactory
	 *@param kbxPreferencesIniFile oPrefs IniFile properties object held by the provider to track user preferences
	 *@param	kbxTreeNode	oParentTreeNode	Tree Parent Node DN information currently selected by the user
	 *@param	kbxTreeNode	oPeerTreeNode		Peer Tree Node DN information currently selected by the user
	 */
	public kbxGuiInfo(	kbxAppletCanvas oCanvas,
							kbxPlugInFactory oPlugInFactory,
							kbxPreferencesIniFile oPrefs,
							kbxTreeNode oParentTreeNode,
							kbxTreeNode oPeerTreeNode )
	{
		m_oRas.Entry("kbxGuiInfo(kbxAppletCanvas,kbxPlugInFactory,kbxTreeNode,kbxTreeNode)");

		/* Set the selected node, this may be required for dependent GUI objects */
		m_iSelectedNode = SELECTED_NODE_PEER;
		m_oPeerTreeNode = oPeerTreeNode;			/* record the peer tree node */
		m_oParentTreeNode = oParentTreeNode;	/* record the parent tree node */
		init( oCanvas, oPlugInFactory, oPrefs );

		m_oRas.ExitVoid("kbxGuiInfo(kbxAppletCanvas,kbxPlugInFactory,kbxTreeNode,kbxTreeNode)");
	}

	/**Constructor:  Get the application state about the  localized kbx entity.  This includes
	 * the applet canvas, PlugIn and DN state.  We are basically taking
	 * a snapshot of kbx states to free the transitory GUI object from the responsibility.
	 *<p>This method initializes the kbxGuiInfo object selected node DN for the parent tree node.  No "peer" tree node
	 * DN information is available from this constructor.
	 *@param	kbxAppletCanvas	oCanvas
	 *@param	kbxPlugInFactory	oPlugInFactory
	 *@param kbxPreferencesIniFile oPrefs IniFile properties object held by the provider to track user preferences
	 *@param	kbxTreeNode	aParentTreeNode	Selected parent tree node
	 */
	public kbxGuiInfo(	kbxAppletCanvas oCanvas,
							kbxPlugInFactory oPlugInFactory,
							kbxPreferencesIniFile oPrefs,
							kbxTreeNode aParentTreeNode)
	{
		m_oRas.Entry("kbxGuiInfo(kbxAppletCanvas, kbxPlugInFactory, kbxTreeNode)");

		m_iSelectedNode = SELECTED_NODE_PARENT;
		m_oPeerTreeNode = null;
		m_oParentTreeNode = aParentTreeNode;
		init( oCanvas, oPlugInFactory, oPrefs );

		m_oRas.ExitVoid("kbxGuiInfo(kbxAppletCanvas, kbxPlugInFactory, kbxTreeNode)");
	}

	/**Constructor:  Get the application state about the localized kbx entity, this includes
	 * the applet canvas, PlugIn and DN state.  We are basically taking
	 * a snapshot of kbx states to free the transitory GUI object from the responsibility.
	 *<p>This method initializes the kbxGuiInfo object with no peer or parent tree node selected.
	 *@param	kbxAppletCanvas	oCanvas
	 *@param	kbxPlugInFactory	oPlugInFactory
	 *@param kbxPreferencesIniFile oPrefs IniFile properties object held by the provider to track user preferences
	 */
	public kbxGuiInfo(	kbxAppletCanvas oCanvas,
							kbxPlugInFactory oPlugInFactory,
							kbxPreferencesIniFile oPrefs )
	{
		m_oRas.Entry("kbxGuiInfo(kbxAppletCanvas, kbxPlugInFactory )");

		m_iSelectedNode = SELECTED_NODE_UNKNOWN;
		m_oPeerTreeNode = null;
		m_oParentTreeNode = null;
		init( oCanvas, oPlugInFactory, oPrefs );

		m_oRas.ExitVoid("kbxGuiInfo(kbxAppletCanvas, kbxPlugInFactory )");
	}

	/* Various Get methods */
	/** Get the applet canvas associated with this kbxGuiInfo object.
	 *@return the current kbxAppletCanvas object representing the associated GUI window
	 */
	public kbxAppletCanvas getCanvas() {
		return (kbxAppletCanvas)m_oRas.InOutObject("getCanvas",m_oCanvas);
	}

	/**Get the factory from which the PlugIns supporting the user interface were spawned.
	 *@return	the kbxPlugInFactory object spawning the PlugIn user interface items
	 */
	public kbxPlugInFactory getPlugInFactory() {
		return (kbxPlugInFactory)m_oRas.InOutObject("getPlugInFactory",m_oPlugInFactory);
	}

	/** Get the preferences object for this GUI.
	 *@return the current kbxPreferencesIniFile object representing the associated GUI window
	 */
	public kbxPreferencesIniFile getPreferences() {
		return (kbxPreferencesIniFile)m_oRas.InOutObject("getPreferences",m_oPrefs);
	}

	/**Check the success/failure of the launching operation processed in the active
	 * kbx environment.
	 *@return	true	if the current operation completed successfully
	 *			false if the current operation failed.
	 */
	public boolean didOperationWork() {
		return m_oRas.InOutBoolean("didOperationWork", m_bOperationStatus );
	}

	/**Set the success/failure of the current operation processed in the active
	 * kbx environment.
	 *@param	boolean bOpStatus	Input boolean value which is stored as the operation status
	 *			true	if the current operation completed successfully
	 *			false if the current operation failed.
	 */
	public void setOperationStatus( boolean bOpStatus ) {
		m_oRas.Entry("setOperationStatus");
		m_bOperationStatus = bOpStatus;
		m_oRas.ExitVoid("setOperationStatus");
	}

	/**Get the unique DN associated with this current object.
	 *@return	the kbxDistinguishedName object associated with this current window
	 */
	public kbxDistinguishedName getDistinguishedName() {
		return (kbxDistinguishedName)m_oRas.InOutObject("getDistinguishedName",m_oDN);
	}

	/**Set the distinguished name object used in this object's methods.
	 * This method also sets the isChildInstance state for this kbxGuiInfo object.
	 *@param	a kbxDistinguishedName object representing various  distinguished names
	 *			associated with this current window
	 */
	public void setDistinguishedName( kbxDistinguishedName aDN ) {
		m_oRas.Entry("setDistinguishedName");
		m_oDN = aDN;

		/* Degree of simplicity -- check aDN */
		if( !aDN.equals( "" ) ) {
			/* This dn is a child-instance of an existing stanza */
			m_bChildInstance = true;
		} else {
			m_bChildInstance = false;
		}

		m_oRas.ExitVoid("setDistinguishedName");
	}

	/**Get the unique parent kbxTreeNode object associated with this current window.
	 *@return	the parent kbxTreeNode object associated with this current window
	 */
	public kbxTreeNode getTreeParentNode() {
		return (kbxTreeNode)m_oRas.InOutObject("getParentNode", m_oParentTreeNode );
	}

	/**Get the unique peer kbxTreeNode object associated with this current window.
	 *@return	the peer kbxTreeNode object associated with this current window
	 */
	public kbxTreeNode getTreePeerNode() {
		return (kbxTreeNode)m_oRas.InOutObject("getPeerNode", m_oPeerTreeNode );
	}

	/**Check see if it is known whether the selected stanza is a parent or child stanza
	 * instance.
	 *@return	true if the selected node is a child stanza
	 *			false otherwise
	 */
	public boolean isChildInstance() {
		return m_oRas.InOutBoolean("isChildInstance", m_bChildInstance );
	}

	/**Get the distinguished name associated with the current parent window.  The kbx
	 * stanza naming scheme obeys a specific naming hierachy, a child node's DN can
	 * strictly be determined only by referencing the parent's DN.
	 *@return	a kbxDistinguishedName object representing the DN's for the current window
	 *			and its parent
	 */
	public kbxDistinguishedName getTreeParentName() {
		kbxDistinguishedName aName;

		m_oRas.Entry("getTreeParentName");
		if ( m_oParentDN != null && !m_oParentDN.equals( "" ) ) {
			aName = new kbxDistinguishedName( m_oParentDN );
		} else {
			aName = new kbxDistinguishedName( "" );
		}
		return (kbxDistinguishedName) m_oRas.ExitObject("getTreeParentName", aName );
	}

	/**Set the distinguished name associated with the current parent window.
	 *@param	aDN	the current parent's distinguished name object
	 *@see	kbxDistinguishedName class
	 */
	public void setTreeParentName( kbxDistinguishedName aDN )	{
		m_oRas.Entry("setTreeParentName");
		m_oParentDN = aDN;
		m_oRas.ExitVoid("setTreeParentName");
	}

	/**Get the distinguished name associated with the current peer window.  The kbx
	 * stanza naming scheme obeys a specific naming hierachy, a child node's DN can
	 * strictly be determined only by referencing the parent's DN.
	 *@return	a kbxDistinguishedName object representing the DN's for the current window
	 *			and its peer
	 */
	public kbxDistinguishedName getTreePeerName() {
		kbxDistinguishedName aName;

		m_oRas.Entry("getTreePeerName");
		if( m_oPeerDN.equals( "" ) ) {
			aName = new kbxDistinguishedName( "" );
		} else {
			aName = new kbxDistinguishedName( m_oPeerDN );
		}
		return (kbxDistinguishedName) m_oRas.ExitObject("getTreePeerName", aName );
	}

	/**Set the distinguished name associated with the current peer window.
	 *@param	aDN	the current peer's distinguished name object
	 *@see	kbxDistinguishedName class
	 */
	public void setTreePeerName( kbxDistinguishedName aDN )	{
		m_oRas.Entry("setTreePeerName");
		m_oPeerDN = aDN;
		m_oRas.ExitVoid("setTreePeerName");
	}

	/**Get the name of the PlugIn (and consequently, stanza type) associated with the
	 * current parent window.
	 *@return	a String representing the name of the stanza being worked on in the parent
	 *			node of the currently selected application canvas.
	 */
	public String getTreeParentType() {
		kbxStanzaPlugIn oStanza;
		String strStanzaName = "";

		m_oRas.Entry("getTreeParentType");
		if( m_oParentTreeNode != null ) {
			oStanza = m_oParentTreeNode.getStanzaPlugIn();
			if( oStanza != null ) {
				strStanzaName = oStanza.getPlugInName();
			}
		}
		return m_oRas.ExitString("getTreeParentType", strStanzaName );
	}

	/**Determine the PlugIn (and consequently, stanza type) associated with the selected
	 * window's peer node.  This is typically used to check if a particular stanza is a kbx
	 * Stanza instance.
	 *@param strStanzaType		Stanza type to compare
	 *@return	true if the peer node is an instance node and the stanza type
	 *			matches the parameter type parsed in strStanzaType
	 */
	public boolean isPeerAStanzaInstance( String strStanzaType ) {
		m_oRas.Entry("isPeerAStanzaInstance");

		boolean bIsStanzaType = ( m_oPeerTreeNode != null
										  && m_oPeerTreeNode.isInstanceNode() );

		if( bIsStanzaType ) {
			bIsStanzaType = getTreePeerType().equals( strStanzaType )? true : false;
		}
		return m_oRas.ExitBoolean("isPeerAStanzaInstance", bIsStanzaType );
	}

	/**Determine the PlugIn (and consequently, stanza type) associated with the selected
	 * window's parent node.  This is typically used to check if a particular stanza is a
	 * kbx Stanza instance.
	 *@param strStanzaType		Stanza type to compare
	 *@return	true if the parent node is an instance node and the stanza type
	 *			matches the parameter type parsed in strStanzaType
	 */
	public boolean isParentAStanzaInstance( String strStanzaType ) {
		m_oRas.Entry("isParentAStanzaInstance");

		boolean bIsStanzaType = ( m_oParentTreeNode != null
										  && m_oParentTreeNode.isInstanceNode() );

		if ( bIsStanzaType ) {
			bIsStanzaType = getTreeParentType().equals( strStanzaType )? true : false;
		}
		return m_oRas.ExitBoolean("isParentAStanzaInstance", bIsStanzaType );
	}

	/**Get the kbxPlugIn associated with the current parent window.
	 *@return	the Stanza kbxPlugIn object associated with this current window
	 */
	public kbxPlugIn getTreeParentPlugIn() {
		kbxPlugIn oPlugIn = null;

		m_oRas.Entry("getTreeParentPlugIn");
		if( m_oParentTreeNode != null ) {
			oPlugIn = m_oParentTreeNode.getPlugIn();
		}
		return (kbxPlugIn) m_oRas.ExitObject("getTreeParentPlugIn", oPlugIn );
	}

	/**Get the kbxPlugIn associated with the current peer window.
	 *@return	the Stanza kbxPlugIn object associated with this current window
	 */
	public kbxPlugIn getTreePeerPlugIn() {
		kbxPlugIn oPlugIn = null;

		m_oRas.Entry("getTreePeerPlugIn");
		if( m_oPeerTreeNode != null ) {
			oPlugIn = m_oPeerTreeNode.getPlugIn();
		}
		return (kbxPlugIn) m_oRas.ExitObject("getTreePeerPlugIn", oPlugIn );
	}

	/**Get the name of the PlugIn (and consequently, stanza type) associated with the
	 * current peer window.
	 *@return	a String representing the name of the stanza being worked on in the peer
	 *			node of the currently selected application canvas.
	 */
	public String getTreePeerType() {
		kbxStanzaPlugIn oStanza;
		String strStanzaName = "";

		m_oRas.Entry("getTreePeerType");
		if( m_oPeerTreeNode != null ) {
			oStanza = m_oPeerTreeNode.getStanzaPlugIn();
			if( oStanza != null ) {
				strStanzaName = oStanza.getPlugInName();
			}
		}
		return m_oRas.ExitString("getTreePeerType", strStanzaName );
	}

	/** Get the index associated with the kbxTreeNode child number associated with
	 * the current tree peer window transaction.
	 *@return	the current kbxTreeNode peer child index
	 */
	public int getTreePeerIndex() {
		return m_oRas.InOutInt("getTreePeerIndex", m_iTreePeerIndex );
	}

	/**Set the index associated with the kbxTreeNode child number associated with
	 * the most recent window transaction.
	 *@param iTreePeerIndex		the most recent kbxTreeNode peer child index
	 */
	public void setTreePeerIndex( int iTreePeerIndex ) {
		m_oRas.Entry("setTreePeerIndex");
		m_iTreePeerIndex = iTreePeerIndex;
		m_oRas.ExitVoid("getTreePeerIndex");
	}

	/**Ask the applet canvas for the root DN of the tree containing the parent tree node.
	 *@return	getRootDN - 	the top parent kbxDistinguishedName object from the kbxTreeNode
	 *			hierarchy
	 */
	public kbxDistinguishedName getRootDN() {
		kbxTreeNode oNode = m_oParentTreeNode;
		kbxDistinguishedName oDN;

		m_oRas.Entry("getRootDN");
		oDN = m_oCanvas.getRootDN( oNode );
		m_oRas.ExitObject("getRootDN", oDN );
		return( oDN );
	}

	/** Return the selected GUI node state for this object.  This
	 * method can be used to determine which node (if any) in the current GUI window is
	 * selected.
	 *@return		int containing the SELECTED_NODE state:
	 *					SELECTED_NODE_UNKNOWN	- if no (or an unknown) node is currently selected
	 *					SELECTED_NODE_PARENT		- if the "parent" node of the current window is currently selected
	 *					SELECTED_NODE_PEER		- if the "peer" node of the current window is currently selected
	 */
	public int getSelectedNodeState() {
		return( m_iSelectedNode );
	}

	/** Return the selected node itself from the current tree node
	 *@see kbxTree#getFirstSelectedNode
	 */
	public kbxTreeNode getSelectedNode() {
		return( m_oCanvas.getkbxTree().getFirstSelectedNode() );
	}

	public boolean isCutAction() {
		return m_bCutAction;
	}
	public void setCutAction(boolean bAction){
		m_bCutAction = bAction;
	}

	/*---------------------------------------------------------------------*
	 *	SUPPORT FUNCTIONS
	 *---------------------------------------------------------------------*/
	private void init( kbxAppletCanvas oCanvas, kbxPlugInFactory oPlugInFactory , kbxPreferencesIniFile oPrefs)
	{
		m_oRas.Entry("init");
		m_oCanvas = oCanvas;
		m_oPlugInFactory = oPlugInFactory;
		m_oPrefs = oPrefs;
		m_oDN = new kbxDistinguishedName( "" );
		m_oParentDN = new kbxDistinguishedName( "" );
		m_oPeerDN = new kbxDistinguishedName( "" );
		m_oRas.ExitVoid("init");
	}

}
