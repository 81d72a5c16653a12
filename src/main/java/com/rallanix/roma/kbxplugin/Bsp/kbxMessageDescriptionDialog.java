/*
 * Builds a tabbed dialog for editing a message description stanza, and moves its values between
 * that stanza and the dialog's tabs. The constructor wraps the inherited tabbed pane in a padded
 * panel and adds three tabs: identity, application manager and message options. pluginInitialize
 * loads the stanza's values into the tabs, and setStanzaAttributes writes the tab values back into
 * a stanza. Both methods cast the given stanza to kbxMessageDescriptionStanza, so any other stanza
 * type throws ClassCastException. Both also rely on the tabs the constructor created.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxApplMgrTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxMessageOptionsTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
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
 * kbxMessageDescriptionDialog Parts Browser kbxPlugInDialog class called by Parts Browser GUI kbxPlugInDialog is an
 * interface, which is implemented by a kbxDialog
 * 
 * @see kbxPlugInDialog
 * @see kbxDialog
 */
@SuppressWarnings("all")
public class kbxMessageDescriptionDialog extends kbxStanzaTabDialog implements kbxPlugInDialog
{
	public static final String CLASSID = "1MDDlg";

	/**
	 * Title help message
	 */
	public static final String TITLE_HELP = "1MDDlg2";
	/**
	 * Tab and dialog title resource keys
	 */
	public static final String TAB_IDENT_TEXT = "1MDDlg4";
	public static final String TAB_MESSAGEOPTIONS_TEXT = "1MDDlg6";
	public static final String TAB_APPLMGR_TEXT = "1MDDlg8";
	public static final String TITLE_MESGDESC_DIALOG = "1MDDlg0";

	/**
	 * kbxMessageDescriptionDialog
	 * 
	 * @param applet the kbx Applet reference, need by the superclass to access resources
	 */
	public kbxMessageDescriptionDialog(kbxAppletCanvas applet)
	{
		// HELP is a compile-time constant, so it is available to the superclass call before any
		// instance state exists.
		super(applet, true, HELP);
		m_oRas.Entry("kbxMessageDescriptionDialog");
		setTitle(kbxResources.getString(TITLE_MESGDESC_DIALOG));

        kbxPanel panel = new kbxPanel(new BorderLayout());
        // Gives the tabbed pane a 5-pixel empty margin on every side.
        panel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		m_oJTabbedPane.setName("kbxMessageDescriptionDialog.m_oJTabbedPane");
		panel.add(m_oJTabbedPane, BorderLayout.CENTER);

		_panel.add(panel);
		buildTabs();

		m_oRas.ExitVoid("kbxMessageDescriptionDialog");
	}

	private void buildTabs()
	{
		m_oRas.Entry("buildTabs");

		// Tabs appear in the order of these addTab calls: identity, application manager, message
		// options.
		m_oIdTab = new kbxIDNameDescTab(this, m_oJTabbedPane);
		addTab(m_oIdTab, kbxResources.getString(TAB_IDENT_TEXT));

		m_oApplMgrTab = new kbxApplMgrTab(this, m_oJTabbedPane, kbxApplMgrTab.MSGDESC_TAB);
		addTab(m_oApplMgrTab, kbxResources.getString(TAB_APPLMGR_TEXT));

		m_oMesgOptTab = new kbxMessageOptionsTab(this, m_oJTabbedPane);
		addTab(m_oMesgOptTab, kbxResources.getString(TAB_MESSAGEOPTIONS_TEXT));

		// Runs only after all three tabs have been added.
		setDisplayTab();
		m_oJTabbedPane.requestFocus();
		m_oRas.ExitVoid("buildTabs");
	}

	public void pluginInitialize(kbxGuiInfo parentGuiInfo, kbxPlugInInfo plugInInfo)
	{
		m_oRas.Entry("pluginInitialize");
		// The superclass handles the shared attributes first; only the message-specific fields are
		// copied after it.
		super.pluginInitialize(parentGuiInfo, plugInInfo);
		
		kbxMessageDescriptionStanza oStanza = (kbxMessageDescriptionStanza) plugInInfo.getStanza();
		m_oApplMgrTab.setETE(oStanza.getEtoE());
        m_oApplMgrTab.setInflight(oStanza.getInflight());
		m_oApplMgrTab.setAudit(oStanza.getAudit());

		// Encryption, authentication and message type are unwrapped to plain values here, while
		// end-to-end, in-flight and audit are passed to the tab as they come from the stanza.
		m_oMesgOptTab.setEncryption(oStanza.getEncryption().getBoolean());
		m_oMesgOptTab.setAuthentication(oStanza.getAuthorization().getBoolean());
		m_oMesgOptTab.setMessageType(oStanza.getMessageType().getEnum());

		m_oRas.ExitVoid("pluginInitialize");
	}

	/**
	 * Get all the values from the GUI dialog and set the kbxStanza's attributes
	 * 
	 * @param stanza the kbx Stanza to be set
	 */
	public void setStanzaAttributes(kbxStanza stanza)
	{
		m_oRas.Entry("setStanzaAttributes");
		// This mirrors pluginInitialize in reverse: end-to-end and audit update the stanza's
		// existing value objects, while in-flight is replaced through a setter.
		super.setStanzaAttributes(stanza);
		kbxMessageDescriptionStanza oStanza = (kbxMessageDescriptionStanza) stanza;

		oStanza.getEtoE().setEnum(m_oApplMgrTab.getETE());
        oStanza.setInflight(m_oApplMgrTab.getInflight());
		oStanza.getAudit().setString(m_oApplMgrTab.getAudit());

		oStanza.getEncryption().setBoolean(m_oMesgOptTab.getEncryption());
		oStanza.getAuthorization().setBoolean(m_oMesgOptTab.getAuthentication());
		oStanza.getMessageType().setEnum(m_oMesgOptTab.getMessageType());
		m_oRas.ExitVoid("setStanzaAttributes");
	}

	/**
	 * A single static trace is shared by every instance of the dialog.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMessageDescriptionDialog");
	/**
	 * These null initializers run right after the superclass constructor returns, so buildTabs
	 * assigns the tabs after them.
	 */
	private kbxApplMgrTab m_oApplMgrTab = null;
	private kbxMessageOptionsTab m_oMesgOptTab = null;
	private static final String HELP = "kbxmsgds";
}
