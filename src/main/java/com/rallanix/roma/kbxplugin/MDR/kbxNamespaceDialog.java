package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxplugin.MDR.Tab.kbxNamespaceIDTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDDnDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
 * Class representing the namespace dialog.
 */
public class kbxNamespaceDialog
	extends	kbxStanzaTabDialog
	implements		kbxPlugInDialog
{
	// Public Attributes.

	public static final String CLASSID =
		kbxNamespaceDialog.class.getName();

	/**
	 * Resource keys are the class name plus a suffix. Renaming or moving the class changes the
	 * keys.
	 */
	public static final String TAB_IDENT =
		CLASSID + "2";
	public static final String TITLE_NAMESPACE_DIALOG =
		CLASSID + "4";
	private static final String HELP =
		"kbxnamsp";
	private static kbxRasTrace m_oRas =
		new kbxRasTrace("kbxNamespaceDialog");

	/**
	 * @param oParent
	 *            <code>kbxAppletCanvas</code> parent canvas.
	 */
	public kbxNamespaceDialog(kbxAppletCanvas oParent) {
		// Opened modal, with "kbxnamsp" as the help file name.
		super(oParent, true, HELP);

	    m_oRas.Entry("kbxNamespaceDialog()");

		setTitle(kbxResources.getString(TITLE_NAMESPACE_DIALOG));

	    // plug it all in
	    kbxPanel pnl = new kbxPanel(new BorderLayout());
	    pnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// The tabbed pane is wrapped in a panel with a 5-pixel empty border and added to _panel
		// before the tabs are built.
		m_oJTabbedPane.setName("kbxNamespaceDialog.m_oJTabbedPane");
	    pnl.add(m_oJTabbedPane, BorderLayout.CENTER);
	    _panel.add(pnl);
	    buildTabs();

	    m_oRas.ExitVoid("kbxNamespaceDialog()");
	}

	// Set-up method for web plug-in dialog specifics.
	public void pluginInitialize(kbxGuiInfo oGuiInfo,
				     kbxPlugInInfo oPlugInfo) {
		m_oRas.Entry("pluginInitialize()");

		// Only in add mode is the path set from the tree parent name, before the superclass
		// initialisation runs. The cast relies on m_oIdTab being the tab created in buildTabs.
		if (oPlugInfo.isAddMode())
			// set the location
			((kbxIDDnDescTab)m_oIdTab).setPath(oGuiInfo.getTreeParentName());
		super.pluginInitialize(oGuiInfo, oPlugInfo);

		m_oRas.ExitVoid("pluginInitialize()");
	}


	// Over-ridden methods.

	/**
	 * Set the attributes on the stanza from directory entry parameter.
	 *
	 * @param oDirEntry
	 *            <code>kbxStanza</code> directory entry at hand
	 */
	public void setStanzaAttributes(kbxStanza oDirEntry) {

		m_oRas.Entry("setStanzaAttributes()");

		// set stanza attributes
		super.setStanzaAttributes(oDirEntry);

		m_oRas.ExitVoid("setStanzaAttributes()");
	}

	/**
	 * Add a stanza
	 * @return	<code>boolean</code> <i>true</i> - if created.
	 */
	protected boolean addStanza() {
		m_oRas.Entry("addStanza");

		// now add the record
		boolean bRC = super.addStanza();

		// Domains are added only after the stanza is created. Contexts are generated only after
		// the domains succeed. The first false result is returned.
		if (bRC) {
			// add domains, then auto gen contexts
			kbxDistinguishedName oDN = m_oDirEntry.getDistinguishedName();
			kbxNamespacePlugIn oPlugIn =
				(kbxNamespacePlugIn)m_oPlugInInfo.getStanzaPlugIn();
			bRC = oPlugIn.addDomainsToDir(oDN);
			if (bRC)
				bRC = oPlugIn.autoGenContext(oDN);
		}

		return m_oRas.ExitBoolean("addStanza", bRC);
	}

	// Private methods.
	private void buildTabs() {

		m_oRas.Entry("buildTabs()");

		// add containment tab
		m_oIdTab = new kbxNamespaceIDTab(this, m_oJTabbedPane, false);
		addTab(m_oIdTab, kbxResources.getString(TAB_IDENT));

		// select first tab for display
		setDisplayTab();

		m_oJTabbedPane.requestFocus();

		m_oRas.ExitVoid("buildTabs()");
	}
}
