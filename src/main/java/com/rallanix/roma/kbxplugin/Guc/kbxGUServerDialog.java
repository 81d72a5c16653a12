package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxplugin.Guc.Tab.kbxGUDispatcherServerTab;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxNameValuePairsTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;

/**
 * Title:        kbxGUServerDialog
 * Description:  Represents the dialog to set or view values contained in the
 *               kbxGUServerStanza class, which represents a ConnectorServer
 *               stanza. It extends kbxGUDialog and includes tabs
 *               constructed in the following order,
 *                 1) kbxIDNameDescTab
 *                 2) kbxGUDispatcherServerTab
 *                 3) kbxNameValuePairsTab
 */
public class kbxGUServerDialog extends kbxGUDialog
{

   /* Class identifier string */
   public static final String CLASSID = "kbxGUServerDialog";

   /**
    * Constructor kbxGUServerDialog builds an instance of this class.
    * Tabs are constructed for the following,
    *
    *  <p><code>
    *  1) kbxIDNameDescTab,<br>
    *  2) kbxGUDispatcherServerTab,<br>
    *  3) kbxNameValuePairsTab
    *  </code></p>
    *
    * @param oCanvas kbxAppletCanvas represents the applet canvas.
    */
   public kbxGUServerDialog(kbxAppletCanvas oCanvas)
   {
      // HELP is a static constant, so it can be passed to the superclass constructor before any
      // instance field of this class is set.
      super(oCanvas, true, HELP);
      m_oRas.Entry("kbxGUServerDialog");

      setTitle(kbxResources.getString("GUC.PLG.000008"));

      kbxPanel oPanel = new kbxPanel(new BorderLayout());
      oPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));

      // The tabbed pane fills the centre of a panel that has an empty 5 pixel border on every
      // side.
      oPanel.add(m_oJTabbedPane, BorderLayout.CENTER);
      _panel.add(oPanel);

      // The tab fields are assigned here, after their null field initializers have run. Any value
      // given to them during the superclass constructor would be reset to null by those
      // initializers.
      buildTabs();

      m_oRas.ExitVoid("kbxGUServerDialog");
   }

   public void dispose()
   {
      m_oRas.Entry("dispose");
      if (m_oIdTab != null)
      {
         m_oServerTab = null;
         m_oNameValueTab = null;
      }
      super.dispose();
      m_oRas.ExitVoid("dispose");
   }

   /**
    * Method pluginInitialize identifies the specific plugin and initializes
    * the dialog. For this class, it initializes the Server and Name Value
    * tabs using the following,
    *
    * <p><code>
    * 1)  kbxGUDispatcherServerTab.setServer and populateAutoGenBep<br>
    * 2)  kbxNameValuePairsTab.setNameValueTable for NameValuePairs.
    * </code></p>
    * The update mode of the plugin info determines whether
    * the server tab controls are enabled.
    *
    * @param oGuiInfo  kbxGuiInfo instance that identifies the gui item
    * @param oInfo    kbxPlugInInfo instance containing information describing
    *                 the current dialog plugIn.
    */
   public void pluginInitialize(kbxGuiInfo oGuiInfo, kbxPlugInInfo oInfo)
   {
      // Used to check number of children to see if this is a parent with children
      kbxDistinguishedName[] listChildren;


      m_oRas.Entry("pluginInitialize");
      listChildren = oInfo.getStanzaPlugIn().list(oGuiInfo.getTreeParentNode().getDistinguishedName());
      kbxGUPlugIn oGUPlugIn = (kbxGUPlugIn) oInfo.getStanzaPlugIn();
      kbxGUConnectorPlugIn oConnectorPI = oGUPlugIn.getConnectorPlugIn();

      // The inherited initialization runs first. The server and name value tabs are then filled
      // from the same stanza taken from oInfo.
      super.pluginInitialize(oGuiInfo, oInfo);

      // Get current stanza, populate server tab.
      kbxGUServerStanza oServerStanza = (kbxGUServerStanza) oInfo.getStanza();

      kbxPlugInFactory oFactory = kbxPlugInFactory.getFactory();

      // The server tab is given the stanza before the BEP list is loaded. populateAutoGenBep then
      // receives the stanza's current "romabe" value together with the full list of names.
      m_oServerTab.setServer(oServerStanza);

      // ++ Auto-generate BEP Target Processor
      try
      {
         // Get the stanzaPlugIn for BEP plugin
         kbxStanzaPlugIn oBepStanzaPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn");

         // Get all the BEP cn names
         String[] sCNNames = oBepStanzaPlugIn.listCNs();

         // Store it in combobox
         m_oServerTab.populateAutoGenBep(oServerStanza.getRomaServer().getString(), sCNNames);
      }
      catch (kbxRomException e)
      {
         // If the BEP names cannot be listed, the failure is only traced. The combo box stays
         // unfilled, and the rest of the dialog is still initialized.
         m_oRas.PrintString(e.getMessage());
      }

      // Let the CnxPlugin put the correct required
      // NameValue pairs for this CdpConnector.

      kbxNameValueListAttr oAttrs = oServerStanza.getNameValue();
      // When the dialog is not in update mode, the connector plugin is told to add its required
      // pairs into oAttrs. This happens before the table shows them.
      oConnectorPI.requiredEntries(oGUPlugIn.getPlugInName(), oAttrs, !oInfo.isUpdateMode());
      m_oNameValueTab.setNameValueTable(oAttrs);

      // Enable the server tab controls in update mode, disable them otherwise.

      if (oInfo.isUpdateMode())
      {
         // The server tab controls are enabled only in update mode.
         m_oServerTab.setControlState(true);
      }
      else
      {
         m_oServerTab.setControlState(false);
      }

      m_oRas.ExitVoid("pluginInitialize");
   }

   /**
    * Initialize various data fields inherent to this plugIn
    *
    * @param oStanza Stanza containing data to retrieve from gui
    */
   public void setStanzaAttributes(kbxStanza oStanza)
   {
      m_oRas.Entry("setStanzaAttributes");
      super.setStanzaAttributes(oStanza);
      kbxGUServerStanza oStz = (kbxGUServerStanza) oStanza;

      String sBENAme = "";
      String sMiddle = "";
      String sServer = "";
      boolean bGenDisp = false;

      // Three names feed the generated entry names: the stanza's own cn, the cn of its path, and
      // the cn one level further up. With server "S1", middle "M" and stanza "X", genDispServer
      // points "romabe" at "S1MXElement".
      sBENAme = oStz.getDistinguishedName().getCnName();

      kbxDistinguishedName oStanzaDN = oStz.getDistinguishedName();
      sMiddle = oStanzaDN.getPathDN().getCnName();

      // If removeFront(1) returns false, no connector name is available. Nothing is generated and
      // bGenDisp stays false.
      if (oStanzaDN.removeFront(1))
      {
         sServer = oStanzaDN.getPathDN().getCnName();
         bGenDisp = oStz.genDispServer(m_oServerTab.getSelectedBEP(), sBENAme, sMiddle, sServer);
      }
      else
      {
         kbxAppletCanvas.getCanvas().getCurrentErrorLog().addElement(
                                                1,
                                                 "Failed to Autogenerate Server" +
                                                 " Unable to locate Connector Name.");
      }
      // The tab reads its values back into the stanza. bGenDisp is true only when genDispServer
      // has just set "romabe".
      m_oServerTab.getData(oStz, bGenDisp);
      m_oNameValueTab.getNameValue(oStz.getNameValue());
      m_oRas.ExitVoid("setStanzaAttributes");
   }

   /**
    * Performs tabs construction
    */
   private void buildTabs()
   {
      m_oRas.Entry("buildTabs");
      // The order of the addTab calls fixes the order of the tabs: ID, Server, then Name Value.
      m_oIdTab = new kbxIDNameDescTab(this, m_oJTabbedPane);
      addTab(m_oIdTab, kbxResources.getString("GUC.TIP.00000O"));

      m_oServerTab = new kbxGUDispatcherServerTab(this, m_oJTabbedPane);
      addTab(m_oServerTab, kbxResources.getString("GUC.TIP.00001G"));

      m_oNameValueTab = new kbxNameValuePairsTab(this, m_oJTabbedPane);

      addTab(m_oNameValueTab, kbxResources.getString("GUC.000002"));

      // The display tab is chosen only after all three tabs exist.
      setDisplayTab();
      m_oJTabbedPane.requestFocus();
      m_oRas.ExitVoid("buildTabs");
   }

   //-- Private data content

   private kbxIDNameDescTab      m_oIdTab            = null;
   private kbxGUDispatcherServerTab     m_oServerTab        = null;
   private kbxNameValuePairsTab  m_oNameValueTab     = null;

   private static final String HELP = "kbxgserv";

   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxGUServerDialog");
}
