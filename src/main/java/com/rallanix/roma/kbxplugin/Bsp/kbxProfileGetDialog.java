/*
 * A dialog for editing a profile-get stanza, laid out as four tabs: ID, options, control and
 * error. The constructor puts the inherited tab pane inside a padded panel and builds the tabs.
 * pluginInitialize copies the stanza's values into the tabs, and setStanzaAttributes copies the
 * tab contents back into the stanza. Both methods cast the stanza to kbxProfileGetStanza, so any
 * other stanza type throws ClassCastException.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxProfileGetControlTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxProfileGetOptionsTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBoxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;

public class kbxProfileGetDialog extends kbxStanzaTabDialog implements kbxPlugInDialog
{
	public kbxProfileGetDialog(kbxAppletCanvas oDisplay)
	{
		// HELP is the help key handed to the base dialog along with the display and a flag.
		super(oDisplay, true, HELP);
		m_oRas.Entry("kbxProfileGetDialog()");

		// set up the dialog
		setTitle(kbxResources.getString(TITLE_PROFILEGET_DIALOG));

		// The 5-pixel empty border keeps the tabs off the dialog edge, and CENTER lets the tab
		// pane fill the panel.
		kbxPanel panel = new kbxPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		m_oJTabbedPane.setName("kbxProfileGetDialog.m_oJTabbedPane");
		panel.add(m_oJTabbedPane, BorderLayout.CENTER);

		_panel.add(panel);

		// Build up the Tabs
		buildTabs();
		m_oRas.ExitVoid("kbxProfileGetDialog()");
	}

	private void buildTabs()
	{
		m_oRas.Entry("buildTabs()");
		// This replaces the title set in the constructor with one looked up under the same key,
		// plus two empty extra arguments.
		setTitle(kbxResources.getString(TITLE_PROFILEGET_DIALOG, "", ""));

		// Build up ID Tab
		m_oIdTab = new kbxIDNameDescTab(this, m_oJTabbedPane);
		addTab(m_oIdTab, kbxResources.getString(TAB_ID));

		// Build up Options Tab
		m_oOptionsTab = new kbxProfileGetOptionsTab(this, m_oJTabbedPane);
		addTab(m_oOptionsTab, kbxResources.getString(TAB_OPTIONS));

		// Build up Control Tab
		Vector choiceList = new Vector();
		choiceList.addElement(kbxResources.getString(TRANS_TYPE));
		m_oControlTab = new kbxProfileGetControlTab(this, m_oJTabbedPane, choiceList);
		addTab(m_oControlTab, kbxResources.getString(TAB_CONTROL));

		// Build up Error Tab
		choiceList.removeAllElements();
		choiceList.addElement(kbxResources.getString(ERROR_PROFILE));
		m_oErrorTab = new kbxComboBoxTab(this, m_oJTabbedPane, choiceList);
		addTab(m_oErrorTab, kbxResources.getString(TAB_ERROR));

		// This runs only after all four tabs exist, so the tab it picks is already present.
		setDisplayTab();
		m_oJTabbedPane.requestFocus();
		m_oRas.ExitVoid("buildTabs()");
	}

	public void pluginInitialize(kbxGuiInfo oInfo, kbxPlugInInfo oPlugInInfo)
	{
		m_oRas.Entry("pluginInitialize()");
		super.pluginInitialize(oInfo, oPlugInInfo);
		kbxProfileGetStanza stanza = (kbxProfileGetStanza) oPlugInInfo.getStanza();
		m_oOptionsTab.setProfileType(stanza.getHolder(), stanza.getProfileType());
		m_oOptionsTab.setOptions(stanza.getHolder());
		m_oControlTab.setWaitLength(stanza.getWaitLength());
		m_oControlTab.addComboBoxValues(kbxResources.getString(TRANS_TYPE), stanza.getTransType().getValidValues());
		// A null transaction type selects the entry under key "1TCAtt8". setStanzaAttributes maps
		// that entry back to null, so a null value survives the round trip.
		if (stanza.getTransType().isNull())
			m_oControlTab.setComboBoxSelection(kbxResources.getString(TRANS_TYPE), kbxResources
					.getString("1TCAtt8"));
		else
			m_oControlTab.setComboBoxSelection(kbxResources.getString(TRANS_TYPE), stanza.getTransType().toString());
		m_oControlTab.setPubSubStyle(stanza.getPubSubStyle());
		// If loading the error-profile values fails, the failure is only traced, and the stored
		// profile string is still passed to the selection call below.
		try
		{
			m_oErrorTab.addComboBoxValues(kbxResources.getString(ERROR_PROFILE), stanza.getErrorProf().getValidValues(),
					true);
		}
		catch (kbxRomException e)
		{
			m_oRas.PrintExceptionString(e.getMessage());
		}
		m_oErrorTab.setComboBoxSelection(kbxResources.getString(ERROR_PROFILE), stanza.getErrorProf().getString());
		m_oRas.ExitVoid("pluginInitialize()");
	}

	public void setStanzaAttributes(kbxStanza oStanza)
	{
		m_oRas.Entry("setStanzaAttributes()");
		super.setStanzaAttributes(oStanza);
		kbxProfileGetStanza stanza = (kbxProfileGetStanza) oStanza;
		// The return values are ignored, so these calls take effect only through the stanza
		// objects passed in.
		m_oOptionsTab.getProfileType(stanza.getHolder(), stanza.getProfileType());
		m_oOptionsTab.getOptions(stanza.getHolder());
		m_oControlTab.getWaitLength(stanza.getWaitLength());
		// Any selection other than the null entry is stored by its index, so the combo order must
		// match the valid-values order loaded in pluginInitialize.
		if(m_oControlTab.getComboBoxSelection(kbxResources.getString(TRANS_TYPE)).equals(kbxResources.getString("1TCAtt8")))
			stanza.getTransType().setNull(true);
		else
			stanza.getTransType().setEnum(m_oControlTab.getComboBoxSelectionIdx(kbxResources.getString(TRANS_TYPE)));
		m_oControlTab.getPubSubStyle(stanza.getPubSubStyle());
		// Unlike the transaction type, the error profile is stored as the selected text, not as an
		// index.
		stanza.getErrorProf().setString(m_oErrorTab.getComboBoxSelection(kbxResources.getString(ERROR_PROFILE)));
		m_oRas.ExitVoid("setStanzaAttributes()");
	}

	/**
	 * A single static tracer is shared by every dialog instance for entry and exit tracing.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxProfileGetDialog");
	private kbxProfileGetOptionsTab m_oOptionsTab = null;
	private kbxProfileGetControlTab m_oControlTab = null;
	private kbxComboBoxTab m_oErrorTab = null;
	private static final String HELP = "kbxgtprf";
	public static final String CLASSID = "1PGtDlg";

	/*
	 * Strings for Resource Bundle
	 */
	public static final String TITLE_HELP = "1PGtDlg0";
	/**
	 * These keys are resolved through kbxResources to the tab labels, the title and the combo box
	 * labels.
	 */
	public static final String TAB_ID = "1PGtDlg1";
	public static final String TAB_OPTIONS = "1PGtDlg2";
	public static final String TAB_CONTROL = "1PGtDlg3";
	public static final String TAB_ERROR = "1PGtDlg4";
	public static final String PROFILE_TYPE = "1PGtDlg5";
	public static final String TITLE_PROFILEGET_DIALOG = "1PGtDlg6";
	public static final String TRANS_TYPE = "1PGtDlg7";
	public static final String ERROR_PROFILE = "1PGtDlg8";
}
