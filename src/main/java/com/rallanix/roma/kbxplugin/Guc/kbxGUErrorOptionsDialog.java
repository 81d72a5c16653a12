/*
 * Hosts the error-options editor as a three-tab dialog: ID/name/description, retry settings, and
 * name-value pairs. The constructor wraps the shared tabbed pane in a padded panel and creates the
 * tabs. pluginInitialize then loads the stanza's retry attributes and name-value list into the
 * tabs, and setStanzaAttributes writes the tab contents back into the same stanza attributes. Both
 * methods rely on the tab fields that buildTabs fills in during construction.
 */
package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxplugin.Guc.Tab.kbxGUErrorOptionsTab;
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

/**
 * Error Options Dialog Class. 
 *
 * The Error Options dialog is a container for the tabs that are used for
 * multi-value edit fields.
 */
public class kbxGUErrorOptionsDialog extends kbxGUDialog
{
  /**
   * This is the constructor of the kbxGUErrorOptionsDialog class.
   */
  public kbxGUErrorOptionsDialog(kbxAppletCanvas poAppletCanvas)
  {
    super(poAppletCanvas, true, HELP);

    m_oRas.Entry("kbxGUErrorOptionsDialog");

    setTitle(kbxResources.getString("GUC.PLG.000006"));
   
    // The border-layout panel lets the tabbed pane fill the center, with a 5-pixel empty margin on
    // every side.
    kbxPanel oTemp = new kbxPanel(new BorderLayout());
    oTemp.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    oTemp.add(m_oJTabbedPane, BorderLayout.CENTER);

    _panel.add(oTemp);

    // The tab fields stay null until this call, so it must run before any initialize or save call.
    buildTabs();

    m_oRas.ExitVoid("kbxGUErrorOptionsDialog");
  }

  /**
   * Initialize the dialog's information
   */
  public void pluginInitialize(
        kbxGuiInfo poInfo, 
        kbxPlugInInfo poPlugInInfo)
  {
    m_oRas.Entry("pluginInitialize");
   
    // Get the title of the parent plugin of the selected node
    String sParentCnName = poInfo.getTreeParentPlugIn().getTitle();

    int iNumberInstance=
          poPlugInInfo.getStanzaPlugIn().list(poInfo.getTreeParentNode().getDistinguishedName()).length;

    kbxGUPlugIn oPlugIn = (kbxGUPlugIn)(poPlugInInfo.getStanzaPlugIn());

    kbxGUConnectorPlugIn oConnectorPlugIn = oPlugIn.getConnectorPlugIn();

    super.pluginInitialize(poInfo, poPlugInInfo);

    kbxGUErrorOptionsStanza oStanza = (kbxGUErrorOptionsStanza)(poPlugInInfo.getStanza());

    // bLocal is false only when the parent's title matches one of the two resource titles; any
    // other parent forces the tab local.
    boolean bLocal = 
          !sParentCnName.equals(kbxResources.getString("GUC.PLG.000004"))
            && !sParentCnName.equals(kbxResources.getString("GUC.PLG.000005"));

    m_oErrorOptionsTab.forceLocal(bLocal);

    // The stanza's attribute objects go into the tab, and setStanzaAttributes later hands back
    // those same objects for the tab to fill.
    m_oErrorOptionsTab.setRetryRate1(oStanza.getRetryRate1());
    m_oErrorOptionsTab.setRetryRate2(oStanza.getRetryRate2());
    m_oErrorOptionsTab.setRetryCount(oStanza.getRetryCount());

    kbxNameValueListAttr oNameValueList = oStanza.getNameValue();
    
    // Set the fields that are required for the plugin to function
    boolean bConfigurationUpdate = !poPlugInInfo.isUpdateMode();
    // This runs before the table is set, so any required entries placed in the list appear in the
    // table. The flag is true when the dialog is not in update mode.
    oConnectorPlugIn.requiredEntries(oPlugIn.getPlugInName(), oNameValueList, bConfigurationUpdate);
    
    m_oNameValueTab.setNameValueTable(oNameValueList);
    
    m_oRas.ExitVoid("pluginInitialize");
  }
  
  /**
   * Set all the stanza attributes by extracting the data provided in the tabs.
   */
  public void setStanzaAttributes(kbxStanza poStanza)
  {
    m_oRas.Entry("setStanzaAttributes");

    // The superclass stores the base attributes before the error-option fields are copied.
    super.setStanzaAttributes(poStanza);     
    kbxGUErrorOptionsStanza oStanza = (kbxGUErrorOptionsStanza)poStanza;

    // These getters take the stanza's attribute as an argument and write the tab's value into it;
    // they return nothing.
    m_oErrorOptionsTab.getRetryRate1(oStanza.getRetryRate1());
    m_oErrorOptionsTab.getRetryRate2(oStanza.getRetryRate2());
    m_oErrorOptionsTab.getRetryCount(oStanza.getRetryCount());

    m_oNameValueTab.getNameValue(oStanza.getNameValue());

    m_oRas.ExitVoid("setStanzaAttributes");
  }

  /**
   * Set all the tabs
   */
  private void buildTabs()
  {
    m_oRas.Entry("buildTabs");

    m_oIdTab = new kbxIDNameDescTab(this, m_oJTabbedPane);
    // Tabs appear in the order they are added here.
    addTab(m_oIdTab, kbxResources.getString("GUC.TIP.00000O"));

    m_oErrorOptionsTab = new kbxGUErrorOptionsTab(this, m_oJTabbedPane);
    addTab(m_oErrorOptionsTab, kbxResources.getString("GUC.PLG.000006"));

    m_oNameValueTab = new kbxNameValuePairsTab(this, m_oJTabbedPane);
    addTab(m_oNameValueTab, kbxResources.getString("GUC.000002"));

    // Runs only after all three tabs exist.
    setDisplayTab();

    m_oJTabbedPane.requestFocus();

    m_oRas.ExitVoid("buildTabs");
  }

  public static final String CLASSID = "kbxGUErrorOptionsDialog";
  private kbxNameValuePairsTab      m_oNameValueTab = null;
  private kbxGUErrorOptionsTab   m_oErrorOptionsTab= null;
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxGUErrorOptionsDialog");

  /**
   * Help key passed to the superclass constructor.
   */
  private static final String HELP = "kbxgeopt";
}
