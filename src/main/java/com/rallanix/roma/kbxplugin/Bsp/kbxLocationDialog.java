/*
 * Shows a two-tab dialog, with identification and location style tabs, for adding or changing a
 * location stanza. The constructor wraps the inherited tabbed pane in a padded panel and builds
 * the tabs. pluginInitialize has to run before setStanzaAttributes, because it stores the GUI info
 * and plug-in info that setStanzaAttributes later reads. Location names are colon-separated paths,
 * and a parent name is found by dropping the last segment.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxIDLocationTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxLocationStyleTab;
import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/* Message Index Usage = 1LocDlg */
public class kbxLocationDialog extends kbxStanzaTabDialog implements kbxPlugInDialog {
  public final static String CLASSID = "1LocDlg";
  public final static String TITLE_HELP = "1LocDlg2";
  public final static String TAB_IDENT_TEXT = "1LocDlg4";
  public final static String TAB_STYLE_TEXT = "1LocDlg6";
  public final static String TAB_AUDITOPTIONS_TEXT = "1LocDlg8";
  public final static String TITLE_LOCATION_DIALOG = "1LocDlg0";
	
  public kbxLocationDialog(kbxAppletCanvas oCanvas) {
    super(oCanvas, true, HELP);
    m_oRas.Entry("kbxLocationDialog()");
    this.setTitle(kbxResources.getString(TITLE_LOCATION_DIALOG));
    kbxPanel oCenterPanel = new kbxPanel(new BorderLayout());
    oCenterPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
    m_oJTabbedPane.setName("kbxLocationDialog.m_oJTabbedPane");
    oCenterPanel.add(m_oJTabbedPane, BorderLayout.CENTER);
    // The panel has to be in place before buildTabs adds tabs to the tabbed pane it contains.
    _panel.add(oCenterPanel);
    buildTabs();
    m_oRas.ExitVoid("kbxLocationDialog()");
  }

  /* build the identification and location style tabs
   * 
   */
  private void buildTabs() {
	m_oRas.Entry("buildTabs()");
    // m_oIdTab and m_oIdLocTab are set to the same tab object, so the inherited field and this
    // class's typed field always refer to one instance.
    m_oIdTab = m_oIdLocTab = new kbxIDLocationTab(this, m_oJTabbedPane);
    addTab(m_oIdTab, kbxResources.getString(TAB_IDENT_TEXT));
    m_oLocationStyleTab = new kbxLocationStyleTab(this, m_oJTabbedPane);
    addTab(m_oLocationStyleTab, kbxResources.getString(TAB_STYLE_TEXT));
    m_oJTabbedPane.setSelectedIndex(0);
    m_oJTabbedPane.requestFocus();
    m_oRas.ExitVoid("buildTabs()");
  }

  /*
   * intialize for display
   * 
   */
  public void pluginInitialize(kbxGuiInfo oGuiInfo, kbxPlugInInfo oPlugInInfo) {
	m_oRas.Entry("pluginInitialize()");
    super.pluginInitialize(oGuiInfo, oPlugInInfo);
    m_oGuiInfo = oGuiInfo;
    m_oPlugInInfo = oPlugInInfo;
    // The cast expects the plug-in's stanza to be a kbxLocationStanza; any other type throws
    // ClassCastException.
    kbxLocationStanza oLocStanza = (kbxLocationStanza)oPlugInInfo.getStanza();
    m_oIdLocTab.setNickname(oLocStanza.getNickname().getString());
    // Set the parent on add mode from the tree peer or tree parent location
    if (oPlugInInfo.isAddMode()) {

      // In add mode a location selected as the tree peer wins over a location tree parent. When
      // neither is a location, the parent name stays empty.
      if (oGuiInfo.isPeerAStanzaInstance("com.rallanix.roma.kbxplugin.Bsp.kbxLocationPlugIn")) {
        m_oIdLocTab.setParentName(oGuiInfo.getTreePeerName().getCnName());
      }
      else if (oGuiInfo.isParentAStanzaInstance("com.rallanix.roma.kbxplugin.Bsp.kbxLocationPlugIn")) {
        m_oIdLocTab.setParentName(oGuiInfo.getTreeParentName().getCnName());
      }
      else {
        m_oIdLocTab.setParentName("");
      }
    }
    else {// modify mode
      // In modify mode the parent comes from the stanza's own cn, so "In:server:location" gives
      // "In:server". The style tab is filled only in this mode.
      m_oIdLocTab.setParentName(getLocationParent(((kbxFreeFormStanza)oPlugInInfo.getStanza()).getDistinguishedName().getCnName()));
      
    	m_oLocationStyleTab.setLocationStyle(oLocStanza.getLocationStyle());
    	m_oLocationStyleTab.setLocationData(oLocStanza.getLocationData());
    }
    m_oRas.ExitVoid("pluginInitialize()");
  }

  public void setStanzaAttributes(kbxStanza oStanza) {
	m_oRas.Entry("setStanzaAttributes()");
    // Set Base Info
    super.setStanzaAttributes(oStanza);
    kbxLocationStanza oLocStanza = (kbxLocationStanza)oStanza;
    // Copies the tab values back into the stanza. The location style tab fills the stanza's own
    // data list instead of returning a new one.
    oLocStanza.getNickname().setString(m_oIdLocTab.getNickname());
    ((kbxEnumerationAttribute)oLocStanza.getLocationStyle()).setEnum(m_oLocationStyleTab.getLocationStyle());
    // ask the tab to set data - string list
    m_oLocationStyleTab.getLocationData(oLocStanza.getLocationData());

    // Set the parent
    String sNewParent = getLocationParent(((kbxFreeFormStanza)oLocStanza).getDistinguishedName().getCnName());
    
    // check if we are getting a new parent value
    if (sNewParent.equals("")) { 
    	// A cn with no parent segment gives an empty parent, which is passed on as an empty tree
    	// parent DN.
    	m_oGuiInfo.setTreeParentName(new kbxDistinguishedName(""));
    }else{
      	// Takes the DN object of the stanza that pluginInitialize stored and sets its cn to the
      	// parent name before handing it over as the tree parent.
      	kbxDistinguishedName newDN = ((kbxFreeFormStanza)m_oPlugInInfo.getStanza()).getDistinguishedName();
      	newDN.setCnName(sNewParent);      	
      	m_oGuiInfo.setTreeParentName(newDN);
    }
    
    m_oRas.ExitVoid("setStanzaAttributes()");
  }


  /*
   * format the name of this location as the name of it's parent
   *  eg: In:server:location would be
   *  	 In:server   
   */
  public String getLocationParent(String sLocationName) {
	m_oRas.Entry("getLocationParent()");
    StringBuffer sbLocationParent = new StringBuffer(32);

    // Only the last colon counts, and it must be past position 0. So "In:server" gives "In", while
    // "loc" or ":loc" gives an empty string.
    int iColonPos = sLocationName.lastIndexOf(":");
    if (iColonPos > 0) {
      sbLocationParent.append(sLocationName.substring(0, iColonPos));
    }

    return m_oRas.ExitString("getLocationParent()", sbLocationParent.toString());
  }

  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxLocationDialog");
  private kbxLocationStyleTab m_oLocationStyleTab = null;
  private kbxGuiInfo m_oGuiInfo;
  private kbxPlugInInfo m_oPlugInInfo;
  private kbxIDLocationTab m_oIdLocTab;
  /**
   * The help key passed to the superclass constructor.
   */
  private final static String HELP = "kbxloctn"; 
  }// kbxLocationDialog
