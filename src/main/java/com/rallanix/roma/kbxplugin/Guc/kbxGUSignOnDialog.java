package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxplugin.Guc.Tab.kbxGUSignOnUseridTab;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxNameValuePairsTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;

/**
 * Title:        kbxGUSignOnDialog
 * Description:  Allows a user to change the properties of a sign-on stanza
 * objects. It includes three tabs: ID, Userid and Name Value pairs.
 * <p>
 * <code>
 *    m_oIdTab         - kbxIDNameDescTab<br>
 *    m_oUseridTab     - kbxGUSignOnUseridTab<br>
 *    m_oNameValueTab  - kbxNameValuePairsTab
 * </code>

 */
public class kbxGUSignOnDialog extends kbxGUDialog
{

   /* Class identifier string */
   public static final String CLASSID = "kbxGUSignOnDialog";

   /**
    * kbxGUSignOnDialog constructor manages 3 kbxPlugInTab instances. It calls
    * the constructor of it's parent, and then creates instances of
    * <code>kbxIDNameDescTab</code>, <code>kbxGUSignOnUseridTab</code>,
    * <code>kbxNameValuePairsTab</code>, and
    * places these instances within <code>JTabbedPane</code> before setting
    * the default tab displayed, then requesting focus before displaying the dialog.
    *
    * @param oCanvas
    *           the applet canvas
    */
   public kbxGUSignOnDialog(kbxAppletCanvas oCanvas)
   {
      // HELP is a static constant, so it can be passed to the superclass constructor before this
      // class's fields are set.
      super(oCanvas, true, HELP);
      m_oRas.Entry("kbxGUSignOnDialog");
      setTitle(kbxResources.getString("GUC.PLG.00000A"));

      kbxPanel oPanel = new kbxPanel(new BorderLayout());
      oPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));

      oPanel.add(m_oJTabbedPane, BorderLayout.CENTER);
      _panel.add(oPanel);

      // The tab fields are assigned after their null field initializers have run. Values set
      // during the superclass constructor would not survive those initializers.
      buildTabs();
      m_oRas.ExitVoid("kbxGUSignOnDialog");
   }

   /**
    * Initializes the dialog from the current sign-on stanza: fills the
    * userid tab and the name value pairs tab.
    *
    * @param oGuiInfo    Indicates where plugin was invoked from (tree or ComponentsDlg)
    * @param oInfo       Provides dialog original source, target stanza, and plugin instance.
    */
   public void pluginInitialize(kbxGuiInfo oGuiInfo, kbxPlugInInfo oInfo)
   {
      // Used to check number of children to see if this is a parent with children
      kbxDistinguishedName[] listChildren;


      m_oRas.Entry("pluginInitialize");
      listChildren = oInfo.getStanzaPlugIn().list(oGuiInfo.getTreeParentNode().getDistinguishedName());
      kbxGUPlugIn oGUPlugIn = (kbxGUPlugIn) oInfo.getStanzaPlugIn();
      kbxGUConnectorPlugIn oConnectorPI = oGUPlugIn.getConnectorPlugIn();

      boolean bUpdateMode = oInfo.isUpdateMode();
      kbxTreeNode oParent = (kbxTreeNode)oGuiInfo.getTreeParentNode().getParent();
      oParent.getPlugIn();

      // The inherited initialization runs first. The userid and name value tabs are then filled
      // from the stanza in oInfo.
      super.pluginInitialize(oGuiInfo, oInfo);

      // Get current stanza, populate userid tab.
      kbxGUSignOnStanza oStn = (kbxGUSignOnStanza) oInfo.getStanza();
      // The userid tab edits the stanza's sign-on name value list. setStanzaAttributes writes it
      // back into that same list.
      m_oUseridTab.setData(oStn.getSignOnNameValueListAttr());

      // Let the CdpConnector plugin put the correct required
      // NameValue pairs for this connector
      kbxNameValueListAttr  oAttrs = oStn.getNameValue();
      // Outside update mode, the connector plugin adds its required pairs to oAttrs before the
      // table is filled.
      oConnectorPI.requiredEntries(oGUPlugIn.getPlugInName(),
                                 oAttrs,
                                 !oInfo.isUpdateMode());
      m_oNameValueTab.setNameValueTable(oAttrs);

      m_oRas.ExitVoid("pluginInitialize");
   }

   /**
    * Initialize data fields for this plugin
    *
    * @param oStanza   An instance of the kbxStanza object
    *
    */
   public void setStanzaAttributes(kbxStanza oStanza)
   {
      m_oRas.Entry("setStanzaAttributes");
      super.setStanzaAttributes(oStanza);
      kbxGUSignOnStanza oStz = (kbxGUSignOnStanza) oStanza;

      // The dialog's values are copied back into the stanza in the same tab order used when
      // filling it.
      m_oUseridTab.getData(oStz.getSignOnNameValueListAttr());
      m_oNameValueTab.getNameValue(oStz.getNameValue());
      m_oRas.ExitVoid("setStanzaAttributes");

   }

   /**
    * Performs tabs construction
    */
   private void buildTabs()
   {
      m_oRas.Entry("buildTabs");
      // m_oIdTab is not declared in this class, so this assignment sets an inherited field.
      m_oIdTab = new kbxIDNameDescTab(this, m_oJTabbedPane);
      addTab(m_oIdTab, kbxResources.getString("GUC.TIP.00000O"));

      m_oUseridTab = new kbxGUSignOnUseridTab(this, m_oJTabbedPane);
      addTab(m_oUseridTab, kbxResources.getString("GUC.TIP.00000P"));

      m_oNameValueTab = new kbxNameValuePairsTab(this, m_oJTabbedPane);

      addTab(m_oNameValueTab, kbxResources.getString("GUC.000002"));

      // The display tab is chosen only after all three tabs have been added.
      setDisplayTab();
      m_oJTabbedPane.requestFocus();
      m_oRas.ExitVoid("buildTabs");
   }

   //-- Private data content
   private kbxNameValuePairsTab  m_oNameValueTab     = null;
   private kbxGUSignOnUseridTab  m_oUseridTab        = null;

   private static final String HELP = "kbxgsign";

   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxGUSignOnDialog");
}
