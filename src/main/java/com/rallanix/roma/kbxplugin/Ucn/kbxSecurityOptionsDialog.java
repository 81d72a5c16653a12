package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxplugin.Ucn.Tab.kbxSecurityOptionsTab;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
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
 * This class is used to edit SecurityOptions stanzas
 *
 */

public class kbxSecurityOptionsDialog extends kbxUcDialog
{

    private kbxNameValuePairsTab m_oNameValueTab = null;
    private kbxSecurityOptionsTab m_oSecurityOptionsTab = null;
    /**
     * CLASSID is a compile-time constant, so it is already set here even though it is declared
     * further down.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace(kbxSecurityOptionsDialog.CLASSID);
    private static final String HELP = "kbxwsopt";
    public static final String CLASSID = "kbxSecurityOptionsDialog";

    public static final String TAB_IDENT_TEXT = "kbxSecurityOptionsDialog1";

    /**
     * This is the Primary Data Structure definition and constructor
     *
     * @param target is the canvas to refresh when the dialog changes
     */

    public kbxSecurityOptionsDialog(kbxAppletCanvas target)
    {
        super(target, true, HELP);
        m_oRas.Entry(CLASSID);
        setTitle(kbxResources.getString(
            kbxSecurityOptionsPlugIn.TITLE_TEXT));
        kbxPanel mainpanel = new kbxPanel(new BorderLayout( ));
        mainpanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        mainpanel.add(m_oJTabbedPane, BorderLayout.CENTER);
        _panel.add(mainpanel);
        // This must run in the constructor. pluginInitialize and setStanzaAttributes dereference
        // the tab fields, which start out null.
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

        // Only adds are limited. An update replaces an existing stanza, so the count does not
        // change.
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
                // Returning here skips super.pluginInitialize and leaves the fields unfilled. The
                // controller value of 1 stops the caller from showing the dialog.
                return;
            }
        }

        super.pluginInitialize(info, pluginInfo);

        kbxSecurityOptionsStanza security =
            (kbxSecurityOptionsStanza) pluginInfo.getStanza( );

        m_oSecurityOptionsTab.setLibraryPath(security.getLibraryPath( ));
        m_oSecurityOptionsTab.setKeyPrompt(security.getKeyPrompt( ));
        kbxNameValueListAttr nameValue = security.getNameValue( );
        // True only when adding. This runs before setNameValueTable, so the table shows whatever
        // requiredEntries left in nameValue.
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

        kbxSecurityOptionsStanza security =
            (kbxSecurityOptionsStanza) stanza;

        // These get calls pass the stanza's attribute objects as targets, so the tab contents are
        // written back to the stanza. This mirrors the set calls in pluginInitialize.
        m_oSecurityOptionsTab.getLibraryPath(security.getLibraryPath( ));
        m_oSecurityOptionsTab.getKeyPrompt(security.getKeyPrompt( ));
        m_oNameValueTab.getNameValue(security.getNameValue( ));
        m_oRas.ExitVoid("setStanzaAttributes");
    }

    /**
     * Build tab panel elements off of this frame
     *
     * @see #kbxSecurityOptionsPlugIn#getDialog( )
     */

    private void buildTabs()
    {
        m_oRas.Entry("buildTabs");
        // m_oIdTab is inherited. The tabs are added in the order identity, security options,
        // name/value pairs, and setDisplayTab runs only after all of them exist.
        m_oIdTab = new kbxIDNameDescTab(this, m_oJTabbedPane);
        addTab(m_oIdTab, kbxResources.getString(TAB_IDENT_TEXT));
        m_oSecurityOptionsTab =
            new kbxSecurityOptionsTab(this, m_oJTabbedPane);
        addTab(m_oSecurityOptionsTab,
            kbxResources.getString(kbxSecurityOptionsPlugIn.TITLE_TEXT));
        m_oNameValueTab = new kbxNameValuePairsTab(this, m_oJTabbedPane);
        addTab(m_oNameValueTab,
            kbxResources.getString("kbxConnectorStanzaPlugIn8"));
        setDisplayTab( );
        m_oJTabbedPane.requestFocus( );
        m_oRas.ExitVoid("buildTabs");
    }

}
