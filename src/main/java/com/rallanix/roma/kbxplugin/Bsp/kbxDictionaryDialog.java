package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxNameValuePairsTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/******************************************************************
 * kbxDictionaryDialog allows the user to add and update
 * Dictionary stanzas. This dialog only prompts for 
 * the minimum 100% mandatory values to build the stanza.
 *
 * @see kbxStanzaTabDialog
 *
 */
public class kbxDictionaryDialog extends kbxStanzaTabDialog implements
    kbxPlugInDialog
{
    /**
    * CLASS ID: kbxDictionaryDialog
    */
    public static final String CLASSID                 = "1DctDlg";
    /**
    * Resource key for the help title.
    */
    public static final String TITLE_HELP              = "1DctDlg2";
    /**
    * Resource key for the identification tab title.
    */
    public static final String TAB_IDENT_TEXT          = "1DctDlg4";
    /**
    * Resource key for the name/value tab title.
    */
    public static final String TAB_NAMEVALUE_TEXT      = "1DctDlg6";
    /**
    * Resource key for the dialog title.
    */
    public static final String TITLE_DICTIONARY_DIALOG = "1DctDlg8";

    /**
    * kbxDictionaryDialog.
    */
    public kbxDictionaryDialog(kbxAppletCanvas pInApplet)
    {
        // HELP and m_oRas are static, so both are ready before super returns; no instance field
        // may be used in this call.
        super(pInApplet, true, HELP);
        m_oRas.Entry("kbxDictionaryDialog");

        String title = kbxResources.getString(TITLE_DICTIONARY_DIALOG);
        this.setTitle(title);

        // The tabbed pane sits in the CENTER of a BorderLayout so it fills the panel, with a
        // 5-pixel empty margin on every side.
        kbxPanel panelAdd = new kbxPanel(new BorderLayout());
        panelAdd.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        m_oJTabbedPane.setName("kbxDictionaryDialog.m_oJTabbedPane");
        panelAdd.add(m_oJTabbedPane, BorderLayout.CENTER);

        _panel.add(panelAdd);

        // Tabs are built only after the pane is in the panel; buildTabs adds directly to
        // m_oJTabbedPane.
        buildTabs();

        m_oRas.ExitVoid("kbxDictionaryDialog");
    }

    /**
    * buildTabs.
    *
    */
    private void buildTabs()
    {
        m_oRas.Entry("buildTabs");

        // Tab order is identification first, then name/value pairs. setDisplayTab runs only after
        // both tabs are added.
        m_oIdTab = new kbxIDNameDescTab(this,
            m_oJTabbedPane);
        String idString = kbxResources.getString(TAB_IDENT_TEXT);
        addTab(m_oIdTab, idString);

        m_oNameValueTab = new kbxNameValuePairsTab(this, m_oJTabbedPane);
        addTab(m_oNameValueTab, kbxResources.getString(TAB_NAMEVALUE_TEXT));

        // Display the selected tab.
        setDisplayTab();

        // Set the focus on the appropriate component.
        m_oJTabbedPane.requestFocus();

        m_oRas.ExitVoid("buildTabs");
    }

    /**
    * Initialize the Tabs with data that the plugin will retrieve caller. This
    * routince will display the dialog with values set in pplugInInfo.
    *
    @param Data for plugin controller, Data from plugin pluginInitialize.
    */
    public void pluginInitialize(kbxGuiInfo pGuiInfo,
        kbxPlugInInfo pPlugInInfo)
    {
        m_oRas.Entry("pluginInitialize");
        // The superclass fills the identification tab first. The stanza must be a
        // kbxDictionaryStanza, or the cast throws ClassCastException.
        super.pluginInitialize(pGuiInfo, pPlugInInfo);

        kbxDictionaryStanza dictionaryStanza =
            (kbxDictionaryStanza) pPlugInInfo.getStanza();

        // The tab is given the stanza's own list object, not a copy made here.
        m_oNameValueTab.setNameValueTable(dictionaryStanza.getNameValue());

        m_oRas.ExitVoid("pluginInitialize");
    }

    /******************************************************************
     * setStanzaAttributes
     *
     *@param pDirEntry the entry to fill in
     */
    public void setStanzaAttributes(kbxStanza pDirEntry)
    {
        m_oRas.Entry("setStanzaAttributes");
        // The superclass writes the identification values before the name/value list is handled.
        // The same cast rule applies as in pluginInitialize.
        super.setStanzaAttributes(pDirEntry);

        //read in stanza
        kbxDictionaryStanza dictStanza = (kbxDictionaryStanza) pDirEntry;

        // The stanza's existing list is handed to the tab; no new attribute is created, so the
        // stanza keeps the same list object.
        m_oNameValueTab.getNameValue(dictStanza.getNameValue());

        m_oRas.ExitVoid("setStanzaAttributes");
    }

    private static kbxRasTrace m_oRas         = new kbxRasTrace("kbxDictionaryDialog");
    /**
    * All instance data going in here
    **/
    private kbxNameValuePairsTab m_oNameValueTab = null;

    /**
     * This is a compile-time constant, which is why the constructor can pass it to super.
     */
    private static final String HELP          = "kbxdict";
}
