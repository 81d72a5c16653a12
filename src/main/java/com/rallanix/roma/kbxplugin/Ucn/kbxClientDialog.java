package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxplugin.Ucn.Tab.kbxRomaRouteEntryTab;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxNameValuePairsTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
 * kbxClientDialog: OpenRoma GUI component used to launch the
 * dialog which manipulates the contents of a ROMA Client
 * Connector plug-in instance.
 *
 * @see kbxClientStanza
 * @see kbxClientPlugIn
 */

public class kbxClientDialog extends kbxUcDialog
{

  public static final String CLASSID = "kbxClientDialog" ;
  public static final String TAB_IDENT_TEXT = "kbxClientDialog1" ;

  private kbxRomaRouteEntryTab m_oIdTab = null ;
  private kbxNameValuePairsTab m_oNameValueTab = null ;
  private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID ) ;
  private static final String HELP = "kbxwclnt" ;


  /**
   * kbxClientDialog: Constructor which builds the ROMA client
   * dialog with its tabbed panel, the route entry tab and the
   * name/value pairs tab.
   * @param oCanvas The application canvas object on which the
   * dialog will be placed.
   */
 public kbxClientDialog( kbxAppletCanvas oCanvas )
 {
   // The base dialog is built first so that m_oJTabbedPane and _panel exist before they are used
   // below.
   super( oCanvas, true, HELP ) ;
   m_oRas.Entry( "kbxClientDialog" ) ;
   setTitle( kbxResources.getString( kbxClientPlugIn.TITLE_TEXT ) ) ;

   kbxPanel panel = new kbxPanel( new BorderLayout() ) ;
   // Wraps the tabbed pane in a 5-pixel empty border on every side.
   panel.setBorder(BorderFactory.createEmptyBorder( 5, 5, 5, 5)) ;
   panel.add(m_oJTabbedPane, BorderLayout.CENTER) ;
   _panel.add(panel) ;
   // Creates m_oIdTab and m_oNameValueTab. pluginInitialize and setStanzaAttributes use both
   // without null checks, so this must run in the constructor.
   buildTabs() ;
   m_oRas.ExitVoid( "kbxClientDialog" ) ;
  }
  /**
   * pluginInitialize: will retrieve a client stanza and populate the
   * route entry and name/value entries on the dialog tabs. For a new
   * instance the parent cardinality is checked first and the dialog
   * is cancelled if no further instance is permitted.
   * @param oGuiInfo The tree browser fundamentals
   * @param oInfo Information on the operation and invoking
   * tree component
   * @see kbxStanza
   * @see kbxPlugInInfo
   */
  public void pluginInitialize(kbxGuiInfo oGuiInfo, kbxPlugInInfo oInfo)
  {
   m_oRas.Entry( "pluginInitialize" ) ;
   // The number of instances already under the tree parent becomes the current count for the
   // cardinality check.
   kbxDistinguishedName[] aEntries = oInfo.getStanzaPlugIn().list(
     oGuiInfo.getTreeParentNode().getDistinguishedName() ) ;
   kbxUcPlugIn plugin = (kbxUcPlugIn)oInfo.getStanzaPlugIn() ;

   // Check parent adapter cardinality before proceeding.
   kbxConnectorPlugIn pConnector = plugin.getConnectorPlugIn() ;
   // Only adding a new instance can raise the count, so an update skips the check.
   if ( oInfo.isUpdateMode() == false )
   {
     kbxPlugIn pParent = oGuiInfo.getTreeParentPlugIn() ;
     // +1 asks whether one more instance is allowed. The default kbxConnectorPlugIn.cardinality
     // always returns 1, so only an override can refuse here.
     int nRangeA = pConnector.cardinality( plugin.getPlugInName(), pParent,
       aEntries.length, +1 ) ;
     if ( nRangeA == 0 )
     {
       kbxUtility.showError( kbxResources.getString( "CmdText01" ),
         kbxResources.getString( "kbxConnectorStanzaPlugIn1",
         oInfo.getStanzaPlugIn().getTitle(),
         oGuiInfo.getTreeParentPlugIn().getTitle() ) ) ;
       // Returns before super.pluginInitialize, so no stanza data is loaded into the tabs.
       oInfo.setDialogController( 1 ) ;
       return ;
     }
   }
   super.pluginInitialize( oGuiInfo, oInfo ) ;

   // The cast holds because kbxClientPlugIn.getStanza always creates a kbxClientStanza.
   kbxClientStanza oStanza = (kbxClientStanza)oInfo.getStanza() ;
   // common ROMA route entry
   m_oIdTab.setRouteEntry( oStanza.getRomaClient() ) ;
   // name/value pairs
   kbxNameValueListAttr oNameValue = oStanza.getNameValue() ;
   // Lets the connector adjust the table before it is shown. bAdd is true only for a new instance.
   // The returned int is ignored.
   pConnector.requiredEntries( plugin.getPlugInName(), oNameValue,
     !oInfo.isUpdateMode() ) ;
   // Runs after requiredEntries so the tab shows the table as that call left it.
   m_oNameValueTab.setNameValueTable( oNameValue ) ;
   m_oRas.ExitVoid( "pluginInitialize" ) ;
  }
  /**
   * setStanzaAttributes: will place all current data set on the
   * dialog into the client stanza object.
   * @param oStanza The stanza object.
   * @see kbxStanza
   * @see kbxClientStanza
   */
  public void setStanzaAttributes( kbxStanza oStanza )
  {
   m_oRas.Entry( "setStanzaAttributes" ) ;
   // Base attributes are written first, then the route entry and the name/value table.
   super.setStanzaAttributes( oStanza ) ;

   kbxClientStanza oStanza800 = (kbxClientStanza)oStanza ;
   oStanza800.getRomaClient().setString( m_oIdTab.getRouteEntry() ) ;
   m_oNameValueTab.getNameValue(oStanza800.getNameValue());
   m_oRas.ExitVoid( "setStanzaAttributes" ) ;
  }
  /**
   * buildTabs: will create all dialog tabs common to the ROMA client.
   */
  private void buildTabs()
  {
    m_oRas.Entry( "buildTabs" ) ;

    // Tab order is route entry first, then name/value pairs.
    m_oIdTab = new kbxRomaRouteEntryTab( this, m_oJTabbedPane, kbxRomaRouteEntryTab.CLIENT_TAB ) ;
    addTab(m_oIdTab, kbxResources.getString( TAB_IDENT_TEXT ) ) ;
    m_oNameValueTab = new kbxNameValuePairsTab( this, m_oJTabbedPane ) ;
    addTab(m_oNameValueTab, kbxResources.getString( "kbxConnectorStanzaPlugIn8" ) ) ;
    // Runs after both tabs are added.
    setDisplayTab() ;
    m_oJTabbedPane.requestFocus() ;
    m_oRas.ExitVoid( "buildTabs" ) ;
  }

}
