/*
 * Shows and edits a Dispatcher's properties in a tabbed dialog with three tabs: identity,
 * dispatcher settings and name-value entries. The constructor puts the tabbed pane in a padded
 * panel and builds the tabs, so the tab fields are set before any load or save runs.
 * pluginInitialize copies values from the stanza into the tabs, and setStanzaAttributes copies
 * them back. Both methods cast to kbxDispatcherStanza, so they only work with stanzas of that
 * type.
 */
package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxplugin.Ucn.Tab.kbxDispatcherTab;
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

//============================================================================
/**
 *  kbxDispatcherDialog -    This file declares the kbxDispatcherDialog class,
 *                   which handles the properties display for the Dispatcher object.
 */
public class kbxDispatcherDialog extends kbxUcDialog
{
  public static final String CLASSID = "kbxDispatcherDialog";
  
  //----------------------------------------------------------------------------
  // Internationalization string keys
  public static final String TAB_IDENT_TEXT = "kbxDispatcherDialog1";

  //----------------------------------------------------------------------------
  /**
   * Creates the dialog for the Dispatcher Plug-ins.
   *
   * @param oCanvas  Applet Canvas object.
   */
  public kbxDispatcherDialog(kbxAppletCanvas oCanvas)
  {
    // HELP is the help key handed to the base dialog; a static final String constant is already
    // set when the constructor runs.
    super(oCanvas, true, HELP);
    m_oRas.Entry(CLASSID);

    // Setup ----------
    setTitle(kbxResources.getString("kbxDispatcherPlugIn2"));
    // A BorderLayout with the tabbed pane at CENTER lets the tabs fill the panel, inside an empty
    // 5-pixel margin on each side.
    kbxPanel aPanel = new kbxPanel(new BorderLayout());
    aPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    aPanel.add(m_oJTabbedPane, BorderLayout.CENTER);
    _panel.add(aPanel);

    // Tabs ----------
    buildTabs();

    m_oRas.ExitVoid(CLASSID);
  }

  //----------------------------------------------------------------------------
  /**
   * Load fields from kbxPlugInInfo
   *
   * @param oGuiInfo
   * @param oInfo
   */
  public void pluginInitialize(kbxGuiInfo oGuiInfo, 
                                kbxPlugInInfo oInfo)
  {
    m_oRas.Entry("pluginInitialize");
    // The base class loads its common fields first; the lines below add only the
    // Dispatcher-specific ones.
    super.pluginInitialize(oGuiInfo, oInfo);

    // This cast throws ClassCastException if the plug-in info holds any other stanza type.
    kbxDispatcherStanza oStanza = (kbxDispatcherStanza) oInfo.getStanza();

    m_oDispatcherTab.setStorageQ(oStanza.getStorageQueue());
    m_oDispatcherTab.setEms(oStanza.getRomaEMS());
    m_oDispatcherTab.setOpStatus(oStanza.getOpStatus());
    m_oDispatcherTab.setOpMode(oStanza.getOpMode());

    kbxNameValueListAttr oNavMD = oStanza.getNameValue();
    // The connector plug-in's requiredEntries gets this plug-in's name and the list, plus a flag
    // that is true when the dialog is not in update mode. Only after that call is the list put in
    // the table.
    kbxUcPlugIn oPlugIn = (kbxUcPlugIn) oInfo.getStanzaPlugIn();
    (oPlugIn.getConnectorPlugIn()).requiredEntries(oPlugIn.getPlugInName(),oNavMD,!oInfo.isUpdateMode());
    m_oNameValueTab.setNameValueTable(oNavMD);

    m_oRas.ExitVoid("pluginInitialize");
  }

  //----------------------------------------------------------------------------
  /**
   * Save fields to kbxStanza.
   *
   * @param oStanza
   */
  public void setStanzaAttributes(kbxStanza oStanza)
  {
    m_oRas.Entry("setStanzaAttributes");
    super.setStanzaAttributes(oStanza);

    kbxDispatcherStanza oDispatcherStanza = (kbxDispatcherStanza) oStanza;
    // Each tab method is given the stanza's own attribute object, and any return value is ignored.
    m_oDispatcherTab.getStorageQ(oDispatcherStanza.getStorageQueue()); 
    m_oDispatcherTab.getSelectedEms(oDispatcherStanza.getRomaEMS());
    m_oDispatcherTab.getOpStatus(oDispatcherStanza.getOpStatus());
    m_oDispatcherTab.getOpMode(oDispatcherStanza.getOpMode());

    m_oNameValueTab.getNameValue(oDispatcherStanza.getNameValue()); 

    m_oRas.ExitVoid("setStanzaAttributes");
  }

  //----------------------------------------------------------------------------
  /**
   * Build Tab panels for the TabbedPane.
   */
  private void buildTabs()
  {
    m_oRas.Entry("buildTabs");

    // For Tabbed panel
    m_oIdTab = new kbxIDNameDescTab(this, m_oJTabbedPane);
    // Tabs are added in display order: identity, dispatcher and then entries.
    addTab(m_oIdTab, kbxResources.getString(TAB_IDENT_TEXT));

    m_oDispatcherTab = new kbxDispatcherTab(this, m_oJTabbedPane);
    addTab(m_oDispatcherTab, kbxResources.getString("kbxDispatcherPlugIn2"));

    m_oNameValueTab = new kbxNameValuePairsTab(this, m_oJTabbedPane);
    // The entries tab takes its title from the key shared with kbxConnectorStanzaPlugIn, so it
    // matches other connector dialogs.
    addTab(m_oNameValueTab, kbxResources.getString(kbxConnectorStanzaPlugIn.TAB_ENTRY));

    // Called only after all three tabs exist, so the displayed tab can be any of them.
    setDisplayTab();
    m_oJTabbedPane.requestFocus();
    m_oRas.ExitVoid("buildTabs");
  }

  //--------------
  // Data Members
  private kbxDispatcherTab m_oDispatcherTab = null;
  private kbxNameValuePairsTab m_oNameValueTab = null;

  //--------------
  // Static Data Members
  private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
  private static final String HELP = "kbxwdisp";
}
