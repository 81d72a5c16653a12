package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxplugin.Ucn.Tab.kbxSignOnUseridTab;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxNameValuePairsTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/*
**  Name: kbxSignOnDialog.java
**
**  Function:
**  Provides the dialog for Connect:SIGNON stanzas
*/
public class kbxSignOnDialog extends kbxUcDialog {

    /*
    ** Define class constants
    */
    public static final String CLASSID = "kbxSignOnDialog";
    /**
     * Resource key for the label of the second tab.
     */
    public static final String TAB_USERID_TEXT = "kbxSignOnDialog1";
    /**
     * Resource key for the label of the first, general identification tab.
     */
    public static final String TAB_IDENT_TEXT = "kbxSignOnDialog0";

    /*
    ** Name: kbxSignOnDialog
    **
    ** Description:
    **   The constructor for this class.  Builds a kbxSignOnDialog object.
    ** 
    ** Parameters
    **    kbxAppletCanvas  oCanvas  The canvas.
    */
    public kbxSignOnDialog(kbxAppletCanvas oCanvas) {

        // The dialog is always modal. HELP is the help topic, which kbxUcDialog stores for doHelp.
        super(oCanvas, true, HELP);
    
        /*
        ** Write entry information to trace
        */
        m_oRas.Entry("kbxSignOnDialog");
 
        /*
        ** Set the dialog title
        */
        setTitle(kbxResources.getString(kbxSignOnPlugIn.TITLE_TEXT));
 
        // The tabbed pane is placed in this panel before buildTabs fills it.
        kbxPanel oPanel = new kbxPanel(new BorderLayout());

        /*
        ** Set consistent border
        */
        oPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

        /*
        ** Add tabbed pane
        */
        oPanel.add(m_oJTabbedPane, BorderLayout.CENTER);

        /*
        ** Add panel to dialog
        */
        _panel.add(oPanel);

	/*
	** Build the dialogs GUI tabs.
	*/
	buildTabs();

        /*
        ** Write exit information to trace
        */
	m_oRas.ExitVoid("kbxSignOnDialog");
    }

    /*
    ** Public methods
    */

    public void pluginInitialize(kbxGuiInfo oGuiInfo, kbxPlugInInfo oPlugInInfo) {

        /*
        ** Write entry information to trace
        */
        m_oRas.Entry("pluginInitialize");

        // In update mode the cardinality check below is skipped, because an existing instance is
        // being edited, not added.
        boolean bUpdate = oPlugInInfo.isUpdateMode();

        /*
        ** Count the existing instances under the tree parent node
        */
        int iCount = oPlugInInfo.getStanzaPlugIn().list(oGuiInfo.getTreeParentNode().getDistinguishedName()).length;

        /*
        ** Get the pointer to the plug in
        */
        kbxUcPlugIn oPlugIn = (kbxUcPlugIn)oPlugInInfo.getStanzaPlugIn();

        /*
        ** Get the connector plug in
        */
        kbxConnectorPlugIn oConnPlugIn = oPlugIn.getConnectorPlugIn();

        bUpdate = oPlugInInfo.isUpdateMode();

        // Plugin of the node above the tree parent. getParent() must return a kbxTreeNode, or the
        // cast throws ClassCastException.
        kbxPlugIn oPlugInRight = ((kbxTreeNode)oGuiInfo.getTreeParentNode().getParent()).getPlugIn();

        /*
        ** Check for cardinality in add case only.  In the update case, this
        ** was done and we don't need to do it again.
        */
        if (!bUpdate) {

            /*
            ** Verify that the cardinality will not be violated by
            ** the addition of another instance of this plugin.  Start
            ** by getting the plugin name and the plugin above the tree
            ** parent so we can pass it into the cardinality method
            ** and count (iCount).
            */
            if (oConnPlugIn.cardinality(oPlugIn.getPlugInName(),
                                    oPlugInRight,
                                    iCount, 1) == 0) {

                /*
                ** Post error cardinality message dialog
                */
                kbxUtility.showError(kbxResources.getString("CmdText01"),
                                                     kbxResources.getString("kbxConnectorStanzaPlugIn1", oPlugInInfo.getStanzaPlugIn().getTitle(), oGuiInfo.getTreeParentPlugIn().getTitle()));

                /*
                ** Set the flag to cancel the dialog.
                */
                oPlugInInfo.setDialogController(1);

                /*
                ** Write information to trace and then return.
                */
                m_oRas.ExitVoid("pluginInitialize");

                // Returning here skips super.pluginInitialize and all tab setup. The flag set
                // above cancels the dialog.
                return;
            }
        }

	/*
	** Pass the plugin information object to the base class.
	*/
	super.pluginInitialize(oGuiInfo, oPlugInInfo);

        /*
        ** Pull the stanza off of the plugin info object
        */
        kbxSignOnStanza oStanza = (kbxSignOnStanza)oPlugInInfo.getStanza();

        /*
        ** Set the information in the tabs
        */
        m_oUseridTab.setData(oStanza.getSignOnNameValueListAttr());

        /*
        ** Pull the stanza attribute data off of the Stanza
        */
        kbxNameValueListAttr oStanzaEntry = oStanza.getNameValue();

        /*
        ** Update the data model
        */
        oConnPlugIn.requiredEntries(oPlugIn.getPlugInName(),
                                    oStanzaEntry,
                                    !oPlugInInfo.isUpdateMode());

        /*
        ** Hook the algorithm model to the tables so the data is updated correctly.
        */
        m_oNameValueTab.setNameValueTable(oStanzaEntry);

        /*
        ** Write exit information to trace
        */
        m_oRas.ExitVoid("pluginInitialize");
    }

    /*
    ** Name: setStanzaAttributes
    **
    ** Description:
    **   Sets the attributes for the stanza in the SVT.
    **
    ** Parameters:
    **   kbxStanza  stanza  The stanza used to store the 
    **                      attributes.
    */
    public void setStanzaAttributes(kbxStanza stanza) {
        
        /*
        ** Write entry information to trace
        */
        m_oRas.Entry("setStanzaAttributes");

        /*
	** Call parent method to save the stanza attributes.
	*/
	super.setStanzaAttributes(stanza);

        // The stanza must be a kbxSignOnStanza; any other type throws ClassCastException. The base
        // attributes have already been saved by the super call.
        kbxSignOnStanza  oStanza =  (kbxSignOnStanza)stanza;

        /*
        ** Pull the stanza info off of the object
        */
        m_oUseridTab.getData(oStanza.getSignOnNameValueListAttr());

        /*
        ** Update the stanza attributes
        */
        m_oNameValueTab.getNameValue(oStanza.getNameValue());
                        
        /*
        ** Write exit information to trace
        */
        m_oRas.ExitVoid("setStanzaAttributes");
    }

    /*
    ** Private methods
    */
    private void buildTabs()
    {
        /*
        ** Write entry information to trace
        */
	m_oRas.Entry("buildTabs");

        /*
        ** Build the general identification tab
        */
        m_oIdTab = new kbxIDNameDescTab(this, m_oJTabbedPane);
        // Tabs are added in order: identification, userid, then name/value pairs. setDisplayTab
        // below then selects the general tab.
        addTab(m_oIdTab, kbxResources.getString(TAB_IDENT_TEXT));

	/*
	** Build the userid tab
	*/
        m_oUseridTab = new kbxSignOnUseridTab(this, m_oJTabbedPane);
        // The userid tab reads and writes the stanza's kbxSignOnNameValueListAttr.
        addTab(m_oUseridTab, kbxResources.getString(TAB_USERID_TEXT));

        /*
        ** Build the name/value pair tab
        */
        m_oNameValueTab = new kbxNameValuePairsTab(this, m_oJTabbedPane);
        // The name/value tab is bound to the same list object in pluginInitialize.
        addTab(m_oNameValueTab, kbxResources.getString("kbxConnectorStanzaPlugIn8"));

        /*
        ** Set display to general tab
        */
        setDisplayTab();

        /*
        ** Set focus onto the tabbed pane
        */
        m_oJTabbedPane.requestFocus(); 

        /*
        ** Write exit information to trace
        */
	m_oRas.ExitVoid("buildTabs");
    }

    /*
    ** Private variables
    */
    private kbxNameValuePairsTab	m_oNameValueTab = null;
    /**
     * Both tabs are assigned in buildTabs, which the constructor calls, so they are non-null
     * before pluginInitialize or setStanzaAttributes run.
     */
    private kbxSignOnUseridTab            m_oUseridTab = null;

    /*
    ** RAS data
    */
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

    /*
    ** Help file
    */
    private static final String HELP = "kbxwsign";

}
