/*
 * Presents a tabbed dialog that edits one ToMessagePartner stanza, with its attributes spread over
 * identification, send-to, security and auditing tabs. The constructor lays out the tabbed pane
 * and creates the four tab objects through buildTabs. pluginInitialize then loads each stanza
 * attribute into its tab, and setStanzaAttributes hands the same attributes of a given stanza to
 * the tabs' get methods. Both methods use the four tab fields, so they depend on the constructor
 * having run buildTabs, and both cast the stanza to kbxToMessagePartnerStanza.
 */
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

//---------------------------------------------------------------------------
//
// DESCRIPTION:   tabbed dialog for ToMessagePartner stanza of FSA
//
//---------------------------------------------------------------------------
//
public class kbxToMessagePartnerDialog extends kbxStanzaTabDialog
                                        implements kbxPlugInDialog
{
    /**
     * Prefix for every resource key below and the name given to the trace object.
     */
    public static final String CLASSID =
            "kbxToMessagePartnerDialog";

    public static final String TITLE_HELP    =
            CLASSID + "102";


    /**
     * Resource keys for the tab titles, looked up in buildTabs; the tabs appear in the order
     * addTab is called there.
     */
    public static final String TAB_IDENT    =
            CLASSID + "104";
    public static final String TAB_SEND_TO = CLASSID + "106";

    public static final String TAB_SECURITY = CLASSID + "108";
    public static final String TAB_AUDITING = CLASSID + "110";

    /**
     * Resource key for the window title, read once in the constructor.
     */
    public static final String TITLE_TO_MSG_PARTNER_DIALOG = CLASSID + "112";


    /**
     * Tab objects stay null until buildTabs runs in the constructor; pluginInitialize and
     * setStanzaAttributes dereference all four without a null check.
     */
    private kbxMessagePartnerIDTab m_oIdTab = null;
    private kbxMessagePartnerSendReceiveTab m_oSendToTab = null;
    private kbxMessagePartnerSecurityTab m_oSecurityTab = null;
    private kbxMessagePartnerAuditingTab m_oAuditingTab = null;

    /**
     * Help identifier passed to the superclass constructor.
     */
    private static final String HELP = "kbxtomsp";
    /**
     * Static, so one trace object serves every instance of the dialog.
     */
    private static kbxRasTrace  m_oRas = new kbxRasTrace(CLASSID);

    public kbxToMessagePartnerDialog(kbxAppletCanvas p_oParent) {

        // m_oJTabbedPane and _panel, used below, are inherited and not declared here, so this call
        // must come before any of the layout code.
        super(p_oParent, true, HELP);
        m_oRas.Entry("kbxToMessagePartnerDialog()");
        setTitle(kbxResources.getString(TITLE_TO_MSG_PARTNER_DIALOG));

        // bordered panel holding the tabbed pane
        kbxPanel panelBase = new kbxPanel(new BorderLayout());
        // Adds a 5-pixel empty margin on every side around the tabbed pane.
        panelBase.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

        m_oJTabbedPane.setName(CLASSID+".m_oJTabbedPane");
        panelBase.add(m_oJTabbedPane, BorderLayout.CENTER);

        // The tabs are added to the pane only after it has been placed in the dialog's panel.
        _panel.add(panelBase);

        // build tabs and add to m_oJTabbedPane
        buildTabs();

        m_oRas.ExitVoid("kbxToMessagePartnerDialog()");

    }

    /**============================================================================
     * pluginInitialize
     * fills the tabs from the stanza of the plug-in info
     *=============================================================================
     */
    public void pluginInitialize(kbxGuiInfo p_oGuiInfo, kbxPlugInInfo p_oPlugInInfo)
    {
        m_oRas.Entry("pluginInitialize()");
        // The superclass handles the general plug-in information first; the cast after it throws
        // ClassCastException if the plug-in supplied a different stanza type.
        super.pluginInitialize(p_oGuiInfo, p_oPlugInInfo);

        // set attributes of dialog
        kbxToMessagePartnerStanza oStanza =
            (kbxToMessagePartnerStanza)p_oPlugInInfo.getStanza();

        // set IdentificationTab
        m_oIdTab.setPartnerEnabled(oStanza.getPartnerEnabled());

        // set SendToTab
        m_oSendToTab.setElement(oStanza.getSendToElement());
        // The send-to tab takes three values: element, client and service, each a common-name
        // attribute.
        m_oSendToTab.setClient(oStanza.getSendToClient());
        m_oSendToTab.setService(oStanza.getSendToService());

        // set SecurityTab
        m_oSecurityTab.setReceiveKey(oStanza.getReceiveKey());
        // Both keys are plain string attributes on the stanza.
        m_oSecurityTab.setSendKey(oStanza.getSendKey());

        // set AuditingTab
        m_oAuditingTab.setAuditEnabled(oStanza.getAuditEnabled());
        // Auditing takes an enabled flag plus a client and a service reference, mirroring the
        // send-to tab.
        m_oAuditingTab.setClient(oStanza.getAuditClient());
        m_oAuditingTab.setService(oStanza.getAuditService());

        m_oRas.ExitVoid("pluginInitialize()");
    }

    /**
     * Mirrors pluginInitialize: each stanza attribute object goes to the matching tab's get
     * method, in the same tab order.
     */
    public void setStanzaAttributes(kbxStanza p_oStanza)
    {
        m_oRas.Entry("setStanzaAttributes()");

        // The base attributes are handled first, then the stanza is cast to
        // kbxToMessagePartnerStanza and fails with ClassCastException for any other type.
        super.setStanzaAttributes(p_oStanza);
        kbxToMessagePartnerStanza oStanza =
                (kbxToMessagePartnerStanza)p_oStanza;

        // write IdentificationTab
        m_oIdTab.getPartnerEnabled(oStanza.getPartnerEnabled());

        // write SendToTab
        m_oSendToTab.getElement(oStanza.getSendToElement());
        m_oSendToTab.getClient(oStanza.getSendToClient());
        m_oSendToTab.getService(oStanza.getSendToService());

        // write SecurityTab
        m_oSecurityTab.getReceiveKey(oStanza.getReceiveKey());
        m_oSecurityTab.getSendKey(oStanza.getSendKey());

        // write AuditingTab
        m_oAuditingTab.getAuditEnabled(oStanza.getAuditEnabled());
        m_oAuditingTab.getClient(oStanza.getAuditClient());
        m_oAuditingTab.getService(oStanza.getAuditService());

        m_oRas.ExitVoid("setStanzaAttributes()");
    }

    /**============================================================================
     * buildTabs
     *=============================================================================
     */
    private void buildTabs()
    {
        m_oRas.Entry("buildTabs()");

// Identification
        m_oIdTab = new kbxMessagePartnerIDTab(this, m_oJTabbedPane);
        // Each tab is created with this dialog and the shared tabbed pane, then added; the call
        // order here fixes the tab order: Identification, Send to, Security, Auditing.
        addTab(m_oIdTab, kbxResources.getString(TAB_IDENT));
// Send to
        m_oSendToTab = new kbxMessagePartnerSendReceiveTab(this, m_oJTabbedPane, true);
        // The send-to tab is a kbxMessagePartnerSendReceiveTab built with the flag true.
        addTab(m_oSendToTab, kbxResources.getString(TAB_SEND_TO));
// Security
        m_oSecurityTab = new kbxMessagePartnerSecurityTab(this, m_oJTabbedPane);
        addTab(m_oSecurityTab, kbxResources.getString(TAB_SECURITY));
// Auditing
        m_oAuditingTab = new kbxMessagePartnerAuditingTab(this, m_oJTabbedPane);
        addTab(m_oAuditingTab, kbxResources.getString(TAB_AUDITING));

        // Runs only after all four tabs exist, so the displayed tab is chosen from the full set.
        setDisplayTab();

        // Puts keyboard focus on the tab strip once it is filled.
        m_oJTabbedPane.requestFocus();

        m_oRas.ExitVoid("buildTabs()");
    }

}
