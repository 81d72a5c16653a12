package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxHelp;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.event.ActionEvent;

/**
 * Dialog for creating and editing Guc.
 */
abstract public class kbxGUDialog extends kbxGCStanzaTabDialog 
	implements kbxPlugInDialog, kbxGucConstantPool {

// Class variables
	public static final String CLASSID = "kbxGUDialog";

// Data members
	private static kbxRasTrace	m_oRas = new kbxRasTrace(CLASSID);
	/**
	 * Help topic file name. doHelp resolves it against the connector plug-in's help directory.
	 */
	private	String			m_strHelp;

// Constructors

	/**
	* Constructor
	* @param oCanvas	Parent canvas or Frame.
	* @param helpfile	helpfile for this dialog.
	*/
	public kbxGUDialog(kbxBaseCanvas oCanvas, boolean install,
		String helpfile) {
		super(oCanvas, install, helpfile);
		m_oRas.Entry(CLASSID);
		m_strHelp = helpfile;
		m_oRas.ExitVoid(CLASSID);
	} // End kbxGUDialog
	
// Public Methods
	/**
	* The toolbar help button has been activated.  Show the help topic
	* from the help directory of the connector plug-in.
	*/
	public void doHelp(ActionEvent oEvent) {
		m_oRas.Entry("doHelp");
		// The dialog's stanza plug-in must be a kbxGUPlugIn, or this cast throws
		// ClassCastException.
		kbxGUPlugIn plugin = (kbxGUPlugIn)m_oPlugInInfo.getStanzaPlugIn();
		// Show the topic
		kbxHelp.showTopic(plugin.getConnectorPlugIn().getPlugInIndex().
			getHelpDirectory() + "/" + m_strHelp);
		m_oRas.ExitVoid("doHelp");
	} // End doHelp


// Protected Methods

	/**
	* Validate the input and add a new stanza below the tree parent,
	* using the name from the ID tab.
	*/
	protected boolean addStanza() {
		m_oRas.Entry("addStanza") ;
		// Invalid input returns false without changing m_oDirEntry.
		if (validateInput()) {
			kbxDistinguishedName oDn = m_oGuiInfo.getTreeParentName() ;     	// Get Parent Name
			// The new entry's DN is the tree parent with the ID tab's name added as the CN in
			// front.
			oDn.insertCNFront(m_oIdTab.getName()) ;    	// Insert CN from ID Tab
			m_oDirEntry.setDistinguishedName(oDn) ;		// Add new stanza
			boolean fBool = super.addStanza() ;

			return m_oRas.ExitBoolean("addStanza", fBool) ;
		} // End if

		return m_oRas.ExitBoolean("addStanza", false) ;
    } // End addStanza

} // End kbxGUDialog
