package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxApplMgrTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxIDBSNameDescTab;
import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxErrorMoreDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPickListTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
 *
 * kbxBusinessServiceDialog displays the dialog for the Business Service stanza plugin.
 *
 * @see kbxPlugIn
 * @see kbxPlugInDialog
 * @see kbxPlugInFactory
 * @see kbxStanza
 * @see kbxStanzaPlugIn
 * @see kbxStanzaTabDialog
 * @see kbxBusinessServicePlugIn
 * @see kbxBusinessServiceStanza
 */
public class kbxBusinessServiceDialog extends kbxStanzaTabDialog
implements kbxPlugInDialog
{

   /**
    * Dialog resource keys are CLASSID plus one digit; for example TAB_BC_TEXT is "1BSDlg" + "3" =
    * "1BSDlg3".
    */
   public static final String CLASSID = "1BSDlg";

   /** Resource String for Help Title */
   public static final String TITLE_HELP = CLASSID + "0";

   /**
    * Description String for Identification Tab
    */
   public static final String TAB_IDENT_TEXT = CLASSID + "1";

   /**
    * Description String for Appl Manager Tab String
    */
   public static final String TAB_APPLMGR_TEXT = CLASSID + "2";

   /**
    * Description String for Business Components Tab String
    */
   public static final String TAB_BC_TEXT = CLASSID + "3";

   /** Resource String for Dialog Title */
   public static final String TITLE_BUSSRVC_DIALOG = CLASSID + "4";

   /** Descriptive String for available business components */
   public static final String LABEL_AVAILABLE_BCS = CLASSID + "5";

   /** Descriptive String for selected business components */
   public static final String LABEL_SELECTED_BCS = CLASSID + "6";

   /**
    * Constructor for a kbxBusinessServiceDialog object.
    *
    * @param   owner   kbxAppletCanvas parent
    *
    */
   public kbxBusinessServiceDialog(kbxAppletCanvas owner)
   {
      // HELP is static, so it can be passed to super before any instance field is set.
      super(owner, true, HELP);
      m_oRas.EntryConstructor(this, "kbxAppletCanvas");
      setTitle(kbxResources.getString(TITLE_BUSSRVC_DIALOG));

      kbxPanel panel = new kbxPanel(new BorderLayout());
      panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

      m_oJTabbedPane.setName("kbxBusinessServiceDialog.m_oJTabbedPane");
      panel.add(m_oJTabbedPane, BorderLayout.CENTER);
      _panel.add(panel);

      buildTabs();
      m_oRas.ExitConstructor("kbxAppletCanvas");
   }

   /**
    * All three tabs are created together in buildTabs, so a non-null m_oApplMgrTab stands for all
    * of them. A second dispose call skips the clearing.
    */
   public void dispose()
   {
      m_oRas.EntryID(this, "dispose");
      if (m_oApplMgrTab != null)
      {
         m_oBsIdTab = null;
         m_oApplMgrTab = null;
         m_oBcListTab = null;

      }
      super.dispose();
      m_oRas.ExitVoid("dispose");
   }

   /**
    * Create the tabs.
    *
    */
   private void buildTabs()
   {
      m_oRas.Entry("buildTabs");
      m_oBsIdTab = new kbxIDBSNameDescTab(this, m_oJTabbedPane);
      // m_oIdTab belongs to the base dialog. Pointing it at the same tab lets the base treat the
      // business service identification tab as its identification tab.
      m_oIdTab = m_oBsIdTab;

      // Tabs are added in the order identification, application manager, business components.
      // Index 0 below therefore selects identification.
      addTab(m_oIdTab, kbxResources.getString(TAB_IDENT_TEXT));

      m_oApplMgrTab = new kbxApplMgrTab(this, m_oJTabbedPane, kbxApplMgrTab.BS_TAB);
      addTab(m_oApplMgrTab, kbxResources.getString(TAB_APPLMGR_TEXT));

      m_oBcListTab = new kbxPickListTab(this, m_oJTabbedPane, true, true);
      addTab(m_oBcListTab, kbxResources.getString(TAB_BC_TEXT));

      m_oJTabbedPane.setSelectedIndex(0);
      m_oJTabbedPane.requestFocus();

      m_oRas.ExitVoid("buildTabs");
   }

   /**
    *
    * Initialize this stanza plugin.
    * <p>From here we can directly access the stanza associated with this dialog
    * and set the dialog values from the stanza.
    *
    * @param   oInfo   kbxGuiInfo object with booleans describing dialog state.
    * @param   oSpInfo kbxPlugInInfo object for the stanza being processed.
    *
    */
   public void pluginInitialize(kbxGuiInfo oInfo, kbxPlugInInfo oSpInfo)
   {
      m_oRas.Entry("pluginInitialize");

      // The base class initializes first; the stanza-specific values below are set after it.
      super.pluginInitialize(oInfo, oSpInfo);

      kbxBusinessServiceStanza obs = (kbxBusinessServiceStanza) oSpInfo.getStanza();

      // get all the business element profile names to put into m_oBsIdTab
      String [] oLabels;
      // If the profile names cannot be listed, the error is traced and an empty array is used. The
      // dialog still opens, with no profiles offered.
      try
      {
         oLabels = (kbxPlugInFactory.getFactory()).
                    getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn")
                                                                                 .listCNs();
      }
      catch(kbxRomException e)
      {
         m_oRas.PrintString(e);
         oLabels = new String[0];
      }

      //determine if we have existing businesscomponents and pass this in to help the dropdown initialize properly.
      m_oBsIdTab.setAutoGen(oSpInfo.isAddMode(), oLabels, obs.hasBusinessComponents());

      m_oApplMgrTab.setETE(obs.getEtoE());
      m_oApplMgrTab.setInflight(obs.getInflight());
      m_oApplMgrTab.setAudit(obs.getAudit());

      m_oBcListTab.setLeftLabel(kbxResources.getString(LABEL_AVAILABLE_BCS));
      m_oBcListTab.setRightLabel(kbxResources.getString(LABEL_SELECTED_BCS));
      m_oBcListTab.addElements(obs.getBCs());

      m_oRas.ExitVoid("pluginInitialize");
   }


   /**
    * setStanzaAttributes collect the gui image values and set them into the stanza values.
    *
    * @param   oStanza stanza to set values into
    */
   public void setStanzaAttributes(kbxStanza oStanza)
   {
      m_oRas.Entry("setStanzaAttributes");
      // The base values are stored before the business service values.
      super.setStanzaAttributes(oStanza);

      kbxBusinessServiceStanza oWS = (kbxBusinessServiceStanza) oStanza;

      ((kbxEnumerationAttribute)(oWS.getEtoE())).setEnum(m_oApplMgrTab.getETE());
      oWS.setInflight(m_oApplMgrTab.getInflight());
      ((kbxStringAttribute)(oWS.getAudit())).setString(m_oApplMgrTab.getAudit());

      // The selected components are written into the collection returned by the stanza.
      m_oBcListTab.getSelectedElements(oWS.getBCs());

      // Auto-generation runs after all other values are stored. A failure only shows an error
      // dialog; the values already set stay and the method returns normally.
      if(m_oBsIdTab.isAutoGen())
      {
         try
         {
            oWS.autoGenBcBe(m_oBsIdTab.getBEProfile());
         }
         catch(kbxRomException e)
         {
            m_oRas.PrintString(e);
            kbxErrorMoreDialog.run( kbxResources.getString("ROM.ERR00000T"),
                                    e.getMessage(),
                                    e.getMoreInfo(),
                                    1
                                  );
         }
      }

      m_oRas.ExitVoid("setStanzaAttributes");
   }

   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxBusinessServiceDialog");

   private final static String HELP = "kbxbussv";

   private kbxIDBSNameDescTab m_oBsIdTab = null;

   private kbxApplMgrTab m_oApplMgrTab = null;

   private kbxPickListTab m_oBcListTab = null;

}
