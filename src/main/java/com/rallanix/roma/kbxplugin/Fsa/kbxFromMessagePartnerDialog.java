package com.rallanix.roma.kbxplugin.Fsa;

import com.rallanix.roma.kbxplugin.Fsa.Tab.kbxMessagePartnerAuditingTab;
import com.rallanix.roma.kbxplugin.Fsa.Tab.kbxMessagePartnerIDTab;
import com.rallanix.roma.kbxplugin.Fsa.Tab.kbxMessagePartnerSecurityTab;
import com.rallanix.roma.kbxplugin.Fsa.Tab.kbxMessagePartnerSendReceiveTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
 
 * kbxFromMessagePartnerDialog.java
 *
 * Create panel and tabs in which data about a create
 * FSA Destination (Profile) is displayed
 */

public class kbxFromMessagePartnerDialog extends kbxStanzaTabDialog implements kbxPlugInDialog
{

    // ***** Tag  Constants *****

    /** Tag for identifying this class for resource interrogation */
    public static final String CLASSID = "kbxFromMessagePartnerDialog";

    // * Resource Tags *

    /** Tag for the help window title */
    public static final String TITLE_HELP = kbxFromMessagePartnerDialog.CLASSID + "102";

    /** Tag Identification information tab */
    public static final String TAB_IDENT = kbxFromMessagePartnerDialog.CLASSID + "104";

    /** Tag Receive from information tab */
    public static final String TAB_RECEIVE_FROM = kbxFromMessagePartnerDialog.CLASSID + "106";

    /** Tab Security information*/
    public static final String TAB_SECURITY = kbxFromMessagePartnerDialog.CLASSID + "108";

    /** Tab Auditing information*/
    public static final String TAB_AUDITING = kbxFromMessagePartnerDialog.CLASSID + "110";

    /** Tag for the dialog title */
    public static final String TITLE_FROM_MSG_PARTNER_DIALOG = kbxFromMessagePartnerDialog.CLASSID + "112";


    // * Debug support *
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFromMessagePartnerDialog");

    // * Constants *

    /** Help file association */
    private static final String HELP = "kbxfrmsp";

    // * Member variables *
    // Tab pointers
    private kbxMessagePartnerIDTab m_oIdTab = null;
    /**
     * These stay null until buildTabs runs from the constructor, so pluginInitialize and
     * setStanzaAttributes depend on construction having finished.
     */
    private kbxMessagePartnerSendReceiveTab m_oReceiveFromTab = null;
    private kbxMessagePartnerSecurityTab m_oSecurityTab = null;
    private kbxMessagePartnerAuditingTab m_oAuditingTab = null;

    // ****************************** C O N S T R U C T O R *****************************

    public kbxFromMessagePartnerDialog(kbxAppletCanvas m_oCanvas)
    {
        // super must run first; it also supplies m_oJTabbedPane and _panel, which this constructor
        // uses below. HELP ties the dialog to the "kbxfrmsp" help page.
        super (m_oCanvas, true, HELP);

        m_oRas.Entry("kbxFromMessagePartnerDialog()");

        // Set up Dialog in which all dat will be collected
        setTitle(kbxResources.getString(TITLE_FROM_MSG_PARTNER_DIALOG));

        // Panel containing tab components - gives a slight visual offset from Dialog edge
        kbxPanel oJPanel = new kbxPanel(new BorderLayout());
        // A 5-pixel empty border on all four sides gives the tabs their offset from the dialog
        // edge.
        oJPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Ensure this has a name
        m_oJTabbedPane.setName(CLASSID + ".m_oJTabbedPane");

        // Associate tabbed pane with panel
        oJPanel.add(m_oJTabbedPane, java.awt.BorderLayout.CENTER);

        // Add JPanel to Dialog
        _panel.add(oJPanel);

        // Instantiate and add tabs
        buildTabs();
        // buildTabs must run last, after the tabbed pane is named and placed in _panel, because
        // each tab is built against m_oJTabbedPane.
        m_oRas.ExitVoid("kbxFromMessagePartnerDialog()");
    }

    // ************************ P L U G I N  I N I T I A L I Z E *******************
    // Note: This method overrides the superclass pluginInitialize()

    /**
     Set attributes from current stanza in new dialog  */

    public void pluginInitialize(
        kbxGuiInfo oGuiInfo,
        kbxPlugInInfo oPlugInInfo)
    {
        // Fills every tab from the stanza in oPlugInInfo. The stanza must be a
        // kbxFromMessagePartnerStanza, or the cast below fails with ClassCastException.
        m_oRas.Entry("pluginInitialize()");

        // Set fields to default view from stanza
        super.pluginInitialize(oGuiInfo, oPlugInInfo);

        // Get stanza for access to attributes
        kbxFromMessagePartnerStanza oStanza = (kbxFromMessagePartnerStanza)oPlugInInfo.getStanza();

        // Each tab receives the stanza attribute it edits. setStanzaAttributes passes the same
        // attributes to the same tabs, so the two methods must stay in step.
        m_oIdTab.setPartnerEnabled(oStanza.getPartnerEnabled());

        // The receive-from tab gets the Client and BusinessService reference attributes, in the
        // same order as in setStanzaAttributes.
        m_oReceiveFromTab.setClient(oStanza.getReceiveFromClient());
        m_oReceiveFromTab.setService(oStanza.getReceiveFromService());

        // The security tab holds both keys, even though this dialog only edits the receive-from
        // side.
        m_oSecurityTab.setReceiveKey(oStanza.getReceiveKey());
        m_oSecurityTab.setSendKey(oStanza.getSendKey());

        // The auditing tab gets the enable flag and the audit Client and BusinessService
        // references.
        m_oAuditingTab.setAuditEnabled(oStanza.getAuditEnabled());
        m_oAuditingTab.setClient(oStanza.getAuditClient());
        m_oAuditingTab.setService(oStanza.getAuditService());

        m_oRas.ExitVoid("pluginInitialize()");
    }

    // **************************** S E T  S T A N Z A  A T T R I B U T E S *****************
    /** Set all stanza attributes from contents of TextFields */

    public void setStanzaAttributes(kbxStanza oStanza)
    {
        // Copies the tab contents back into oStanza. The base attributes are set first, then the
        // ones specific to this profile.
        m_oRas.Entry("setStanzaAttributes()");
        super.setStanzaAttributes(oStanza);

        // The cast needs a kbxFromMessagePartnerStanza, as in pluginInitialize.
        kbxFromMessagePartnerStanza oFromProfile = (kbxFromMessagePartnerStanza)oStanza;

        // Each get call hands a stanza attribute to its tab to fill. It mirrors the matching set
        // call in pluginInitialize one for one.
        m_oIdTab.getPartnerEnabled(oFromProfile.getPartnerEnabled());

        m_oReceiveFromTab.getClient(oFromProfile.getReceiveFromClient());
        m_oReceiveFromTab.getService(oFromProfile.getReceiveFromService());

        m_oSecurityTab.getReceiveKey(oFromProfile.getReceiveKey());
        m_oSecurityTab.getSendKey(oFromProfile.getSendKey());

        m_oAuditingTab.getAuditEnabled(oFromProfile.getAuditEnabled());
        m_oAuditingTab.getClient(oFromProfile.getAuditClient());
        m_oAuditingTab.getService(oFromProfile.getAuditService());

        m_oRas.ExitVoid("setStanzaAttributes()");
    }

    // ************************ C R E A T E  T A B  I N S T A N C E S *************

    private void buildTabs()
    {
        // Tabs appear in the order they are added: identification, receive-from, security,
        // auditing.
        m_oRas.Entry("buildTabs()");

        // Identification panel of tabs
        m_oIdTab = new kbxMessagePartnerIDTab(this, m_oJTabbedPane);
        addTab(m_oIdTab, kbxResources.getString(TAB_IDENT));

        // The send/receive tab class is created with false here. This dialog only covers the
        // receive-from fields.
        m_oReceiveFromTab = new kbxMessagePartnerSendReceiveTab(this, m_oJTabbedPane, false);
        addTab(m_oReceiveFromTab, kbxResources.getString(TAB_RECEIVE_FROM) );

        m_oSecurityTab = new kbxMessagePartnerSecurityTab(this, m_oJTabbedPane);
        addTab(m_oSecurityTab, kbxResources.getString(TAB_SECURITY) );

        m_oAuditingTab = new kbxMessagePartnerAuditingTab(this, m_oJTabbedPane);
        addTab(m_oAuditingTab, kbxResources.getString(TAB_AUDITING) );

        // Set display to first tab
        setDisplayTab();

        // Input focus to Tab pane
        m_oJTabbedPane.requestFocus();

        // By this point setDisplayTab has selected the first tab and the tabbed pane holds input
        // focus.
        m_oRas.ExitVoid("buildTabs()");
    }
}
