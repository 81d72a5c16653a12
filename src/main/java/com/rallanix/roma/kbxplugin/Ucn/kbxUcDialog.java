package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxHelp;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.event.ActionEvent;

/*
**  Name: kbxUcDialog.java
**
**  Function:
**  Provides an abstract User Connector dialog.
*/
public abstract class kbxUcDialog extends kbxStanzaTabDialog implements kbxPlugInDialog {

    /*
    ** Define plugin constants
    */
    public static final String CLASSID = "kbxUcDialog";

    /*
    ** Name: kbxUcDialog
    **
    ** Description:
    **   The constructor for this class.  Builds a kbxUcDialog object.
    ** 
    ** Parameters
    **    kbxBaseCanvas  oCanvas  The canvas.
    **    boolean        bModal   If TRUE, dialog is modal.
    **    String         strHelp  The help topic to display.
    */
    public kbxUcDialog(kbxBaseCanvas oCanvas, boolean bModal, String strHelp) {

        // strHelp goes to the base dialog and is also kept in m_strHelp, where doHelp builds its
        // topic path.
        super(oCanvas, bModal, strHelp);
    
        /*
        ** Write entry information to trace
        */
        m_oRas.Entry("kbxUcDialog");

        /*
        ** Copy the help topic file in
        */
        m_strHelp = strHelp;

        /*
        ** Write exit information to trace
        */
        m_oRas.ExitVoid("kbxUcDialog");
    }

    /*
    ** Name: doHelp
    **
    ** Description:
    **    Help dialog request for this dialog.
    ** 
    ** Parameters:
    **    ActionEvent  oEvt  The event.
    */
    public void doHelp(ActionEvent oEvt) {

        /*
        ** Write entry information to trace
        */
        m_oRas.Entry("doHelp");
   
        // m_oPlugInInfo must already be set, and its stanza plugin must be a kbxUcPlugIn, or the
        // cast fails. The topic is the help directory, "/", then m_strHelp; for example, a
        // directory "help" with topic "kbxwsign" gives "help/kbxwsign".
        kbxUcPlugIn oPlugIn = (kbxUcPlugIn)m_oPlugInInfo.getStanzaPlugIn();
 
        /*
        ** Invoke help viewer to display the directory help topic
        */
        kbxHelp.showTopic(oPlugIn.getConnectorPlugIn().getPlugInIndex().getHelpDirectory() + "/" + m_strHelp);

        /*
        ** Write exit information to trace
        */
        m_oRas.ExitVoid("doHelp");
    }

    /*
    ** Protected methods
    */

    /*
    ** Name: addStanza
    **
    ** Description:
    **   Adds a stanza to the SVT and returns the status of the add.
    **
    ** Returns:
    **   boolean  If TRUE, stanza added successfully.
    */
    protected boolean addStanza() {

	/*
	** Write entry information to trace
	*/
	m_oRas.Entry("addStanza");

	/*
	** Validate all data
	*/
	if (validateInput()) {

            /*
            ** Get the current tree name for this new object
            */
            kbxDistinguishedName oCurrentTreeName = m_oGuiInfo.getTreeParentName();

            /*
            ** Insert this child name into the tree name
            */
            oCurrentTreeName.insertCNFront(m_oIdTab.getName());

            /*
            ** Set LDAP TKO to link stanza into tree under CN and parent
            */
            m_oDirEntry.setDistinguishedName(oCurrentTreeName);

	    /*
	    ** Update the LDAP Directory with the dialog data
	    */
            boolean bStatus = super.addStanza();

	    /*
	    ** Write exit information to trace and return status
	    */
	    return m_oRas.ExitBoolean("addStanza", bStatus);
	}

	/*
	** Write exit information to trace and return status
	*/
	return m_oRas.ExitBoolean("addStanza", false);
    }      

    /*
    ** Private variables
    */
    private String  m_strHelp;

    /*
    ** RAS data
    */
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
