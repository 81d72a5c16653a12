package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxplugin.Ucn.Tab.kbxRomaRouteEntryTab;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxNameValuePairsTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
 * This class is used to edit Server stanzas
 *
 */

public class kbxServerDialog extends kbxUcDialog
{

    /**
     * This private field hides the inherited m_oIdTab, so base-class code referring to m_oIdTab
     * does not see this route-entry tab.
     */
    private kbxRomaRouteEntryTab m_oIdTab = null;
    private kbxNameValuePairsTab m_oNameValueTab = null;
    /**
     * CLASSID is a compile-time constant, so it is usable here even though it is declared further
     * down.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace(kbxServerDialog.CLASSID);
    private static final String HELP = "kbxwserv";
    public static final String CLASSID = "kbxServerDialog";

    public static final String TAB_IDENT_TEXT = "kbxServerDialog1";

    /**
     * This is the Primary Data Structure definition and constructor
     *
     * @param target is the canvas to refresh when the dialog changes
     */

    public kbxServerDialog(kbxAppletCanvas target)
    {
        super(target, true, HELP);
        m_oRas.Entry(CLASSID);
        setTitle(kbxResources.getString(
            "kbxServerPlugIn2"));
        kbxPanel mainpanel = new kbxPanel(new BorderLayout( ));
        mainpanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        mainpanel.add(m_oJTabbedPane, BorderLayout.CENTER);
        _panel.add(mainpanel);
        // This must run in the constructor. pluginInitialize and setStanzaAttributes dereference
        // m_oIdTab and m_oNameValueTab, which start out null.
        buildTabs();
        m_oRas.ExitVoid(CLASSID);
    }

    /**
     * This function is used to initialize the dialog fields based on the
     * passed information from the administration plugin
     *
     * @param info is the information output from the authority bar
     * @param pluginInfo is the information from the connector
     */

    public void pluginInitialize(kbxGuiInfo info, kbxPlugInInfo pluginInfo)
    {
        m_oRas.Entry("pluginInitialize");

        int treeChild = 0;
        // The number of entries already under the tree parent, which feeds the cardinality check.
        treeChild = pluginInfo.getStanzaPlugIn().list(info.getTreeParentNode(
            ).getDistinguishedName( )).length;

        kbxUcPlugIn plugIn =
            (kbxUcPlugIn) pluginInfo.getStanzaPlugIn();
        kbxConnectorPlugIn baseConnector =  plugIn.getConnectorPlugIn();

        // Only adds are checked against the cardinality. Updates are never refused here.
        if (!pluginInfo.isUpdateMode( ))
        {
            int maxStanza = baseConnector.cardinality(plugIn.getPlugInName( ),
                info.getTreeParentPlugIn( ), treeChild, 1);

            if (maxStanza == 0)
            {
                kbxUtility.showError(kbxResources.getString("CmdText01"),
                    kbxResources.getString("kbxConnectorStanzaPlugIn1",
                    pluginInfo.getStanzaPlugIn().getTitle( ),
                    info.getTreeParentPlugIn( ).getTitle( )));
                // 1 keeps the dialog from being shown
                pluginInfo.setDialogController(1);
                // Returning here skips super.pluginInitialize. The controller value of 1 stops the
                // caller from showing the dialog.
                return;
            }
        }

        super.pluginInitialize(info, pluginInfo);

        kbxServerStanza server =
            (kbxServerStanza) pluginInfo.getStanza( );

        m_oIdTab.setRouteEntry(server.getRomaServer( ));
        kbxNameValueListAttr nameValue = server.getNameValue( );
        // True only when adding. This runs before setNameValueTable, so the table reflects any
        // change requiredEntries makes to nameValue.
        baseConnector.requiredEntries(plugIn.getPlugInName( ), nameValue,
            !(pluginInfo.isUpdateMode( )));
        m_oNameValueTab.setNameValueTable(nameValue);
        m_oRas.ExitVoid("pluginInitialize");
    }

    /**
     * This function is used to set the attributes on the dialog
     *
     * @param  stanza the stanza to be filled in
     *
     * @see  #pluginInitialize( )
     */

    public void setStanzaAttributes(kbxStanza stanza)
    {
        m_oRas.Entry("setStanzaAttributes");
        super.setStanzaAttributes(stanza);

        kbxServerStanza server =
            (kbxServerStanza) stanza;

        // This is the reverse of setRouteEntry in pluginInitialize. The tab's route entry goes
        // back into the stanza's server attribute.
        server.getRomaServer( ).setString(m_oIdTab.getRouteEntry( ));
        m_oNameValueTab.getNameValue(server.getNameValue( ));
        m_oRas.ExitVoid("setStanzaAttributes");
    }

    /**
     * Build tab panel elements off of this frame
     *
     * @see #kbxServerPlugIn#getDialog( )
     */

    private void buildTabs()
    {
        m_oRas.Entry("buildTabs");
        // Tabs are added in the order route entry, name/value pairs, and setDisplayTab runs only
        // after both exist.
        m_oIdTab = new kbxRomaRouteEntryTab(this, m_oJTabbedPane, kbxRomaRouteEntryTab.SERVER_TAB);
        addTab(m_oIdTab, kbxResources.getString(TAB_IDENT_TEXT));
        m_oNameValueTab = new kbxNameValuePairsTab(this, m_oJTabbedPane);
        addTab(m_oNameValueTab,
            kbxResources.getString("kbxConnectorStanzaPlugIn8"));
        setDisplayTab( );
        m_oJTabbedPane.requestFocus( );
        m_oRas.ExitVoid("buildTabs");
    }

}
