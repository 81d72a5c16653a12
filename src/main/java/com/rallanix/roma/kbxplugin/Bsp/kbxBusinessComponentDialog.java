package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxOrderedBC;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxOrderedBCListAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPickListTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

/******************************************************************************
 *
 * DESCRIPTION:  Displays a modal dialog box which can be used to edit the
 * kbxStanza properties of a specified kbxBusinessComponentStanza.
 *
 *****************************************************************************/
public class kbxBusinessComponentDialog extends kbxStanzaTabDialog implements ActionListener,
        kbxPlugInDialog {
    //The trace class ID for this class.
    public static final String CLASSID = "1BCDlg";

    /**
     * Dialog title text for the help text window of this dialog.
     */
    public static final String TITLE_HELP = CLASSID + "0";

    /**
     * Tab label text for identifying/descriptive tab.
     */
    public static final String TAB_IDENT_TEXT = CLASSID + "1";

    /**
     * Tab label for Message Descriptions tab.
     */
    public static final String TAB_MSGDESC_TEXT = CLASSID + "2";

    /**
     * Tab label for Business Element tab.
     */
    public static final String TAB_BUSELMT_TEXT = CLASSID + "3";

    /**
     * Dialog title text for this dialog.
     */
    public static final String TITLE_BUSCOMP_DIALOG = CLASSID + "4";

    /**
     * List label text for available Business Elements.
     */
    public static final String LABEL_AVAILABLE_BES = CLASSID + "5";

    /**
     * List label text for selected Business Elements.
     */
    public static final String LABEL_SELECTED_BES = CLASSID + "6";

    /**
     * List label text for available Message Descriptions.
     */
    public static final String LABEL_AVAILABLE_MDS = CLASSID + "7";

    /**
     * List label text for selected Message Descriptions.
     */
    public static final String LABEL_SELECTED_MDS = CLASSID + "8";

    /******************************************************************************
     * Builds the modal dialog and its tabs.
     *
     * @param oCanvas   com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas
     *****************************************************************************/
    public kbxBusinessComponentDialog(kbxAppletCanvas oCanvas) {
        // The modal flag is true, and the help target passed here is the same value as HELP.
        super(oCanvas, true, "kbxbuscp");//modal dialog

        m_oRas.Entry("kbxBusinessComponentDialog");

        setTitle(kbxResources.getString(TITLE_BUSCOMP_DIALOG));

        //Set the layout for the dialog
        kbxPanel oDialogArea = new kbxPanel(new BorderLayout());
        // Leaves a 5-pixel empty margin on all four sides between the dialog edge and the tabbed
        // pane.
        oDialogArea.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        m_oJTabbedPane.setName("kbxBusinessComponentDialog." + "m_oJTabbedPane");
        oDialogArea.add(m_oJTabbedPane, BorderLayout.CENTER);

        // The dialog area goes into the panel inherited from the superclass, not directly into the
        // dialog.
        super._panel.add(oDialogArea);

        //Add the tabs to the dialog
        buildTabs();

        m_oRas.ExitVoid("kbxBusinessComponentDialog");
    }

    /**
     * Add the identifying/descriptive, pick lists and any other tabs to the dialog.
     */
    private void buildTabs() {

    	m_oRas.Entry("buildTabs");

        // Add identifying/descriptive tab
        m_oIdTab = new kbxIDNameDescTab(this,m_oJTabbedPane);
        // The identifying tab is added first, so it sits at index 0 and the selection below opens
        // on it.
        addTab(m_oIdTab, kbxResources.getString(TAB_IDENT_TEXT));

        // Add Message Descriptions pick list
        m_oMsgDescTab = new kbxPickListTab(this, m_oJTabbedPane, false, false);
        addTab(m_oMsgDescTab, kbxResources.getString(TAB_MSGDESC_TEXT));

        // Add Business Elements pick list
        m_oBusElementsTab = new kbxPickListTab(this, m_oJTabbedPane, false, true);
        addTab(m_oBusElementsTab, kbxResources.getString(TAB_BUSELMT_TEXT));

        m_oJTabbedPane.setSelectedIndex(0);

        // Force focus to the first tab
        m_oJTabbedPane.requestFocus();

        m_oRas.ExitVoid("buildTabs");
    }

    /**********************************************************************
     * Sets initial panel variables.
     *
     * Set up any non-kbxRegistration, non-visual data using the kbxGuiInfo
     * and/or kbxPlugInInfo data passed in. This function should be called (by
     * the plugin object implementing this interface) after construction of this
     * dialog, then the dialog should be displayed.
     *
     * @param oGuiInfo  com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo
     * @param oPlugInInfo  com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo
     * @return void
     *********************************************************************/
    public void pluginInitialize(kbxGuiInfo oGuiInfo, kbxPlugInInfo oPlugInInfo) {
        m_oRas.Entry("pluginInitialize");

        super.pluginInitialize(oGuiInfo, oPlugInInfo);

        // The superclass initialization runs first. The cast requires the plug-in info to hold a
        // kbxBusinessComponentStanza; any other stanza type throws ClassCastException.
        kbxBusinessComponentStanza oStanza = (kbxBusinessComponentStanza) oPlugInInfo.getStanza();

		//message descriptions  pick list
		m_oMsgDescTab.setLeftLabel(kbxResources.getString(LABEL_AVAILABLE_MDS));
		m_oMsgDescTab.setRightLabel(kbxResources.getString(LABEL_SELECTED_MDS));
		// Each pick list is loaded from the matching list on the stanza being edited.
		m_oMsgDescTab.addElements(oStanza.getMessageDescription());
		//business elements pick list
		m_oBusElementsTab.setLeftLabel(kbxResources.getString(LABEL_AVAILABLE_BES));
		m_oBusElementsTab.setRightLabel(kbxResources.getString(LABEL_SELECTED_BES));
		m_oBusElementsTab.addElements(oStanza.getBusinessElements());

        m_oRas.ExitVoid("pluginInitialize");
    }

    /**
     * Used to set the stanza data from the panel data.
     *
     * Set the kbxBusinessComponent related kbxStanza fields.
     *
     * @param oStanza com.rallanix.roma.kbxrom.PlugIn.kbxStanza
     * @return void
     */
    public void setStanzaAttributes(kbxStanza oStanza) {
        m_oRas.Entry("setStanzaAttributes");

        super.setStanzaAttributes(oStanza);

        // The base attributes are set first. The cast assumes the same stanza type that was passed
        // to pluginInitialize.
        kbxBusinessComponentStanza oBusinessComponent = (kbxBusinessComponentStanza) oStanza;

        //Set the Message Descriptions list data.
		m_oMsgDescTab.getSelectedElements(oBusinessComponent.getMessageDescription());
		//Set the Business Elements list data.
		m_oBusElementsTab.getSelectedElements(oBusinessComponent.getBusinessElements());

        m_oRas.ExitVoid("setStanzaAttributes");
    }

    /**
     * Adds the component entry, then records it in the parent business service's ordered list.
     * Returns true whenever the superclass add succeeded, even if updating the parent fails; that
     * failure is shown to the user as a separate step to take. Returns false when the superclass
     * add fails or a ROM error is raised.
     */
    protected boolean addStanza() {
        m_oRas.Entry("addStanza");

        kbxDistinguishedName parentDN = null;
        kbxDistinguishedName parentToCssmDN = null;
        kbxDistinguishedName newdn = null;
        kbxDistinguishedName newToCssmDn = null;
        boolean fromBusSvc = false;

        // When the selected tree node is itself a business service, the new component goes under
        // that node. Otherwise it goes under the selected node's parent.
        if (m_oGuiInfo.getTreePeerType().equals("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn")) {
            fromBusSvc = true;
            parentDN = m_oGuiInfo.getTreePeerName();
        } else
            parentDN = m_oGuiInfo.getTreeParentName();
            
        // The parent's list is touched only after the component entry exists.
        if (super.addStanza() == true) {
            try {
                // add an entry for the new component in the parent business service's list
                kbxStanzaPlugIn oBPlugIn =
                    m_oPlugInInfo
                        .getStanzaPlugIn()
                        .getFactory()
                        .getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn");
                // Reads the parent's current attributes before inserting. The later modify then
                // writes back the whole list, including the entries already in it.
                kbxBusinessServiceStanza oBusServToCss = new kbxBusinessServiceStanza(oBPlugIn, parentDN);

                try {
                    m_oPlugInInfo
	                    .getDirInterface()
	                    .get(oBusServToCss);
               } catch (kbxLDAPexception e2) {
                    // A failed read of the parent leaves the new component in place. Nothing is
                    // undone; the user gets the parent DN and a pointer to the business service
                    // dialog.
                    String sDiagnosis =
                        kbxResources.getString("kbxErrMsg210", oBPlugIn.getTitle()) + "\ndn: " + ((kbxFreeFormStanza)oBusServToCss).getDN().toString();

                       m_oRas.PrintExceptionString(
                           "Could not add to parent "
                               + oBPlugIn.getTitle()
                               + ". A separate step must be taken to do this."
                               + "\ndn: " + ((kbxFreeFormStanza)oBusServToCss).getDN().toString()
                               + "\n"
                               + e2.getApiMessage(false),
                           sDiagnosis + "\n" + e2.getApiMessage(true));

                       kbxUtility.showErrorMore("addStanza", sDiagnosis, 
                       			e2.getApiMessage(true) + "\n" +
                       			kbxResources.getString("kbxErrMsg220") + "\n" +
                       			"* " + kbxResources.getString("kbxErrMsg190") + "\n" +
                       			"* " + kbxResources.getString("kbxErrMsg185", "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn") + "\n" +
                       			kbxResources.getString("kbxErrMsg215", 
	                       			oBPlugIn.getTitle(),
	                       			m_oIdTab.getName(),
	                       			m_oPlugInInfo.getStanzaPlugIn().getTitle(),
	                       			kbxResources.getString("1BSDlg3")));
                       // Returns true because the component itself was added; only the link to the
                       // parent is missing.
                       return m_oRas.ExitBoolean("addStanza", true); //true because the component 
                           														  //itself was added
                }

                // insert the new component into the parent's list
                // after the selected peer
                kbxOrderedBCListAttr bcList = (kbxOrderedBCListAttr) oBusServToCss.getBCs();
                // A peer index of -1 means no peer is selected, so the entry goes at the front.
                // Otherwise it goes just after the selected peer; for example, peer index 2 gives
                // position 3.
                int seq = m_oGuiInfo.getTreePeerIndex(); 
                if (seq == -1)
                    seq = 0;
                else
                	seq++;
                    
                kbxOrderedBC oobc = new kbxOrderedBC( m_oIdTab.getName());
                // The sequence number is set to the same value as the insert position.
                oobc.setSequenceNumber(seq);
                
                bcList.insertElementAt(oobc, seq);
                //write the parent stanza back with the updated list.
                try {
	                // If this write fails, the component exists but the parent's list does not
	                // include it.
	                m_oPlugInInfo
	                .getDirInterface()
	                .modify(oBusServToCss);
                } catch (kbxLDAPexception e2) {
                    String sDiagnosis =
                        kbxResources.getString("kbxErrMsg210", oBPlugIn.getTitle()) + "\ndn: " + ((kbxFreeFormStanza)oBusServToCss).getDN().toString();

                       m_oRas.PrintExceptionString(
                           "Could not add to parent "
                               + oBPlugIn.getTitle()
                               + ". A separate step must be taken to do this."
                               + "\ndn: " + ((kbxFreeFormStanza)oBusServToCss).getDN().toString()
                               + "\n"
                               + e2.getApiMessage(false),
                           sDiagnosis + "\n" + e2.getApiMessage(true));

                       kbxUtility.showErrorMore("addStanza", sDiagnosis, 
                       			e2.getApiMessage(true) + "\n" +
                       			kbxResources.getString("kbxErrMsg220") + "\n" +
                       			"* " + kbxResources.getString("kbxErrMsg190") + "\n" +
                       			"* " + kbxResources.getString("kbxErrMsg185", "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn") + "\n" +
                       			kbxResources.getString("kbxErrMsg215", 
	                       			oBPlugIn.getTitle(),
	                       			m_oIdTab.getName(),
	                       			m_oPlugInInfo.getStanzaPlugIn().getTitle(),
	                       			kbxResources.getString("1BSDlg3")));
                                
                          // Returns true here for the same reason as the read failure above.
                          return m_oRas.ExitBoolean("addStanza", true); //true because the component 
                           											//itself was added
                }
            } catch (kbxRomException re2) {
                // ROM errors from the factory lookup or the directory calls end the method with
                // false.
                m_oRas.PrintExceptionString(re2.getMessage());
                return m_oRas.ExitBoolean("addStanza",false);
            }

            return m_oRas.ExitBoolean("addStanza",true);
        }

        return m_oRas.ExitBoolean("addStanza",false);
    }

    /**
     * kbxRasTrace object for logging and component tracing.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxBusinessComponentDialog");

    /** The Message Descriptions pick list component */
    private kbxPickListTab m_oMsgDescTab = null;


    /** The Business Elements pick list component */
    private kbxPickListTab m_oBusElementsTab = null;

    /**
     * Editor help target.
     */
    private static final String HELP = "kbxbuscp";
}
