/*
 * Builds the Security Options property dialog with three tabs (ID/name/description, security
 * options, and name/value pairs) and moves data between those tabs and a
 * kbxGUSecurityOptionsStanza. The constructor lays out the tabbed pane and calls buildTabs, so
 * every tab field is set before any other method runs. pluginInitialize fills the tabs from the
 * stanza in the kbxPlugInInfo and lets the connector plug-in adjust the name/value list.
 * setStanzaAttributes goes the other way, handing the stanza's attribute objects to the same tabs.
 */
package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxplugin.Guc.Tab.kbxGUSecurityOptionsTab;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxNameValuePairsTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

//. This class is the dialog for the Security Options plugin.
//.----------------------------------------------------------------------------
//
public class kbxGUSecurityOptionsDialog extends kbxGUDialog
{
    public static final String CLASSID = "kbxGUSecurityOptionsDialog";

    /**
     * Both tab fields stay null until buildTabs assigns them during construction.
     */
    private kbxNameValuePairsTab m_oNameValueTab = null;
    private kbxGUSecurityOptionsTab m_oSecurityOptionsTab = null;
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
    /**
     * Help key handed to the base dialog constructor.
     */
    private static final String HELP = "kbxgsopt";

    //-------------------------------------------------------------------------
    //
    public kbxGUSecurityOptionsDialog(kbxAppletCanvas aCanvas)
    {
        super(aCanvas,true,HELP);
        m_oRas.Entry(CLASSID);

        setTitle(kbxResources.getString("GUC.PLG.000007"));

        kbxPanel panel = new kbxPanel(new BorderLayout());

        // Leaves a 5-pixel empty margin on every side of the tabbed pane.
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panel.add(m_oJTabbedPane, BorderLayout.CENTER);

        _panel.add(panel);

        // Runs after the tabbed pane has been placed in the panel, so the tabs added here appear
        // inside the laid-out dialog.
        buildTabs();

        m_oRas.ExitVoid(CLASSID);
    }
    //
    //-------------------------------------------------------------------------
    public void pluginInitialize(kbxGuiInfo guiInfo,kbxPlugInInfo plugInInfo)
    {
        m_oRas.Entry("pluginInitialize");

        // List the stanzas of this type under the tree parent (count is not used).
        int numStanzas = plugInInfo.getStanzaPlugIn().list( guiInfo.getTreeParentNode().getDistinguishedName() ).length;
        // The stanza plug-in must be a kbxGUPlugIn, or this cast fails. getConnectorPlugIn returns
        // only what associate stored from a kbxGUConnectorPlugIn.
        kbxGUPlugIn plugIn = (kbxGUPlugIn)plugInInfo.getStanzaPlugIn();
        kbxGUConnectorPlugIn connectorPlugIn = plugIn.getConnectorPlugIn();

        // The base initialization runs before the security-specific tabs are filled from the
        // stanza.
        super.pluginInitialize(guiInfo,plugInInfo);

        // The plug-in's getStanza builds a kbxGUSecurityOptionsStanza, which is what makes this
        // cast hold.
        kbxGUSecurityOptionsStanza stanza = (kbxGUSecurityOptionsStanza)plugInInfo.getStanza();

        m_oSecurityOptionsTab.setLibraryPath(stanza.getLibraryPath());
        m_oSecurityOptionsTab.setKeyPrompt(stanza.getKeyPrompt());

        kbxNameValueListAttr nameValue = stanza.getNameValue();

        // The last argument is true when the dialog is not in update mode, i.e. when adding. The
        // connector plug-in works on the same list object that the table is given next.
        connectorPlugIn.requiredEntries(plugIn.getPlugInName(), nameValue, !plugInInfo.isUpdateMode());
        //
        // Set up the name/value pairs in the table view.
        //
        m_oNameValueTab.setNameValueTable(nameValue);

        m_oRas.ExitVoid("pluginInitialize");
    }

    //
    //-------------------------------------------------------------------------
    //
    public void setStanzaAttributes(kbxStanza stanza)
    {
        m_oRas.Entry("setStanzaAttributes");
        // The base class handles its own attributes first, then the three security option
        // attributes follow.
        super.setStanzaAttributes(stanza);

        kbxGUSecurityOptionsStanza securityOptionsStanza = (kbxGUSecurityOptionsStanza)stanza;

        // Passes the stanza's own attribute objects to the tab, the counterpart of the setters
        // called in pluginInitialize.
        m_oSecurityOptionsTab.getLibraryPath(securityOptionsStanza.getLibraryPath());
        m_oSecurityOptionsTab.getKeyPrompt(securityOptionsStanza.getKeyPrompt());

        m_oNameValueTab.getNameValue(securityOptionsStanza.getNameValue());
        m_oRas.ExitVoid("setStanzaAttributes");
    }
    //
    //-------------------------------------------------------------------------
    //
    private void buildTabs()
    {
        m_oRas.Entry("buildTabs");
        // Assigns the inherited ID tab field, which the base class may rely on.
        m_oIdTab = new kbxIDNameDescTab(this,m_oJTabbedPane);

        // The call order of addTab fixes the tab order: ID, then security options, then name/value
        // pairs.
        addTab(m_oIdTab,kbxResources.getString("GUC.TIP.00000O"));

        m_oSecurityOptionsTab = new kbxGUSecurityOptionsTab(this,m_oJTabbedPane);

        addTab(m_oSecurityOptionsTab, kbxResources.getString("GUC.PLG.000007"));

        m_oNameValueTab   = new kbxNameValuePairsTab(this,m_oJTabbedPane);

        addTab(m_oNameValueTab, kbxResources.getString("GUC.000002"));

        setDisplayTab();
        m_oJTabbedPane.requestFocus();

        m_oRas.ExitVoid("buildTabs");
    }
}
