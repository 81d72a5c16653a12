package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxContextRecordTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/****************************************************************************
 * A dialog for the interaction with the user, context record tab.
 */


public class kbxContextRecordDialog extends kbxStanzaTabDialog
   implements kbxPlugInDialog
{
 /*************************************************************************
  * Classid for objects within this class for trace/log
  */
   public static final String CLASSID = "1CtxRcDlg";

   private static final String HELP        = "kbxcntxt";
   public  static final String TITLE_HELP  = CLASSID + "2";
   public  static final String TAB_IDENT   = CLASSID + "4";
   public  static final String TAB_CONTEXT = CLASSID + "6";
   public  static final String TITLE_CONTEXT_DIALOG = CLASSID + "8";

   /*************************************************************************
    * Constructor for dialog
    */
   public kbxContextRecordDialog(kbxAppletCanvas aoParent)
   {
      super(aoParent, true, HELP);
      m_oRas.Entry("kbxContextRecordDialog()");
      setTitle(kbxResources.getString(TITLE_CONTEXT_DIALOG));

      /*
       * build panel to hold the tabbed pane
       */
      kbxPanel oPanel = new kbxPanel(new BorderLayout());
      oPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

      m_oJTabbedPane.setName("kbxContextRecordDialog.m_oJTabbedPane");
      oPanel.add(m_oJTabbedPane, BorderLayout.CENTER);
      super._panel.add(oPanel);

      // The tabs are built after the tabbed pane is placed in the panel. m_oContextTab stays null
      // until this runs, and pluginInitialize and setStanzaAttributes both depend on it.
      buildTabs();
      m_oRas.ExitVoid("kbxContextRecordDialog()");
   } /*** end of constructor ***/

   /*************************************************************************
    * Initialize a Plug-In Dialog from the stanza's data.
    */
   public void pluginInitialize (kbxGuiInfo aoGuiInfo,
                                 kbxPlugInInfo aoPlugInInfo)
   {
      m_oRas.Entry("pluginInitialize()");

      // The superclass fills the fields it owns first. Only then is the stanza cast, which throws
      // if the stanza is not a context record.
      super.pluginInitialize(aoGuiInfo, aoPlugInInfo);

      /*
       * from stanza, using appropriate data, set relevant data for gui fields
       * from stanza into the plugin
       */
      kbxContextRecordStanza oCtxRcStz = (kbxContextRecordStanza) aoPlugInInfo.getStanza();

      m_oContextTab.setCommonRoot(oCtxRcStz.getCommonRoot());
      String[] asNamespaces = oCtxRcStz.getValidNamespaces();
      // The list of valid namespaces is passed along with the current one, so the tab can offer
      // the allowed choices.
      m_oContextTab.setNamespace(oCtxRcStz.getNamespace(), asNamespaces);

      m_oRas.ExitVoid("pluginInitialize()");
   } /*** end of pluginInitialize ***/

   /*************************************************************************
    * Copy the dialog's field values into the stanza.
    *
    * @param  aoStanza      kbxStanza  current stanza object
    */
   public void setStanzaAttributes (kbxStanza aoStanza)
   {
      m_oRas.Entry("setStanzaAttributes()");
      // The superclass copies its own fields first. The cast below throws if aoStanza is of
      // another type.
      super.setStanzaAttributes(aoStanza);
      kbxContextRecordStanza oCtxRcStz = (kbxContextRecordStanza) aoStanza;

      // add common root and namespace into the stanza
      m_oContextTab.getCommonRoot(oCtxRcStz.getCommonRoot());
      // In this method the tab's get methods receive the stanza's attribute and write the field
      // value into it.
      m_oContextTab.getNamespace(oCtxRcStz.getNamespace());

      m_oRas.ExitVoid("setStanzaAttributes()");
   }

   /*************************************************************************
    * Build the GUI tabs for the tabbedpane
    */
   private void buildTabs()
   {
      m_oRas.Entry("buildTabs()");

      // ******************************************************
      // Create & add Id tab
      // ******************************************************
      super.m_oIdTab = new kbxIDNameDescTab(this, m_oJTabbedPane);
      // The ID tab is added first, so it is tab index 0, the one selected below. The context tab
      // is index 1.
      addTab(super.m_oIdTab, kbxResources.getString(TAB_IDENT));

      // ******************************************************
      // Create & add Context tab
      // ******************************************************
      m_oContextTab = new kbxContextRecordTab(this, m_oJTabbedPane);
      addTab(m_oContextTab, kbxResources.getString(TAB_CONTEXT));

      // make sure first tab is initially visible/selected
      m_oJTabbedPane.setSelectedIndex(0);
      // Focus goes to the tabbed pane so that keyboard use starts on the selected first tab.
      m_oJTabbedPane.requestFocus();
      m_oRas.ExitVoid("buildTabs()");
   } /*** end of buildTabs ***/

   /**
    * This field is set only in buildTabs.
    */
   private kbxContextRecordTab m_oContextTab = null;
   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxContextRecordDialog");


} /*** end of class kbxContextRecordDialog ***/
