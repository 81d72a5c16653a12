package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxLDAPServerIDTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxLDAPServerOptionsTab;
import com.rallanix.roma.kbxrom.Attribute.kbxDistinguishedNameAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;

/**
 * kbxLDAPServerDialog allows the user to add and update
 * LDAP rep. This dialog only prompts for
 * the minimum 100% mandatory values to build the stanza.
 *
 * @see kbxStanzaTabDialog
 */
public class kbxLDAPServerDialog extends kbxStanzaTabDialog
    implements kbxPlugInDialog
{
  /**
   * CLASS ID: kbxLDAPServerDialog
   */
  public static final String CLASSID = "1LdDlg";
  /**
   * Resource key for the help title.
   */
  public static final String TITLE_HELP = "1LdDlg2";
  /**
   * Resource key for the identification tab title.
   */
  public static final String TAB_ID = "1LdDlg4";
  /**
   * Resource key for the options tab title.
   */
  public static final String TAB_OPTIONS = "1LdDlg6";
  /**
   * Resource key for the dialog title.
   */
  public static final String TITLE_LDAPSERVER_DIALOG = "1LdDlg8";
  /**
   * Resource key for the business element combo box.
   */
  public static final String BUSINESS_ELEMENT = "1LdDlg0";

  /**
   * kbxLDAPServerDialog constructor.
   *
   */
  public kbxLDAPServerDialog(kbxAppletCanvas pInApplet)
  {
    // Parameter is the kbxAppletCanvas parent.
    super(pInApplet, true, HELP);
    // m_oRas is static and set at class load, although it is declared below the constructor.
    m_oRas.Entry("kbxLDAPServerDialog()");

    String title = kbxResources.getString(TITLE_LDAPSERVER_DIALOG);
    this.setTitle(title);

    // The tabbed pane fills the CENTER of a BorderLayout.
    kbxPanel panelLDAPServer = new kbxPanel(new BorderLayout());
    // Set a margin around the dialog panel.
    panelLDAPServer.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    m_oJTabbedPane.setName("kbxLDAPServerDialog.m_oJTabbedPane");
    panelLDAPServer.add(m_oJTabbedPane, BorderLayout.CENTER);

    _panel.add(panelLDAPServer);

    // Initialize the TabbedPane.
    buildTabs();

    m_oRas.ExitVoid("kbxLDAPServerDialog()");
  }

  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxLDAPServerDialog");

  /**
   * This stays null until buildTabs runs. pluginInitialize and setStanzaAttributes rely on the
   * constructor having called buildTabs.
   */
  private kbxLDAPServerOptionsTab m_oOptionsTab = null;

  /**
   * buildTabs
   * Build the kbxLDAPServerDialog page panels.
   *
   * @see kbxLDAPServerIDTab
   * @see kbxLDAPServerOptionsTab
   */
  private void buildTabs()
  {
    m_oRas.Entry("buildTabs()");

    // Set the title of the dialog.
    String title = kbxResources.getString(TITLE_LDAPSERVER_DIALOG,
                                          "", "");
    // This replaces the title set in the constructor. The two empty strings are passed as the
    // resource's extra arguments.
    this.setTitle(title);

    // Add the Identification tab.
    m_oIdTab = new kbxLDAPServerIDTab(this,
                                      m_oJTabbedPane);
    // The identification tab is added before the options tab.
    addTab(m_oIdTab, kbxResources.getString(TAB_ID));

    // The options tab gets one combo, labelled with the business element string. That same
    // localized label is the lookup key used later in pluginInitialize and setStanzaAttributes, so
    // all three must use BUSINESS_ELEMENT.
    Vector vect = new Vector();
    vect.addElement(kbxResources.getString(BUSINESS_ELEMENT));
    m_oOptionsTab = new kbxLDAPServerOptionsTab(this,
                                                m_oJTabbedPane,
                                                vect);
    addTab(m_oOptionsTab, kbxResources.getString(TAB_OPTIONS));
    // Display the selected tab.
    setDisplayTab();

    // Set the focus on the appropriate component.
    m_oJTabbedPane.requestFocus();

    m_oRas.ExitVoid("buildTabs()");
  }

  /**
   * pluginInitialize
   *
   * @param Data for plugin controller
   * @param Data from plugin
   */
  public void pluginInitialize(kbxGuiInfo pGuiInfo,
                               kbxPlugInInfo pPlugInInfo)
  {
    m_oRas.Entry("pluginInitialize()");
    // Call the superclass method to set the Identification Tab data.
    super.pluginInitialize(pGuiInfo, pPlugInInfo);
    kbxLDAPServerStanza plugInData
        = (kbxLDAPServerStanza) pPlugInInfo.getStanza();

    // Type and status are copied as enum values into the options tab.
    m_oOptionsTab.setType(plugInData.getType().getEnum());
    m_oOptionsTab.setStatus(plugInData.getStatus().getEnum());
    // If the valid values cannot be read, the error is only traced and no values are added. The
    // method goes on to set the selection anyway.
    try
    {
      m_oOptionsTab.addComboBoxValues(
          kbxResources.getString(BUSINESS_ELEMENT),
          plugInData.getRomaDN().getValidValues());
    }
    catch (kbxRomException ex)
    {
      m_oRas.PrintExceptionString(ex.getMessage());
    }
    kbxDistinguishedNameAttr romaDN = plugInData.getRomaDN();

    // The selection is matched by the CN part of the stored DN.
    m_oOptionsTab.setComboBoxSelection(
        kbxResources.getString(BUSINESS_ELEMENT),
        romaDN.getDN().getCnName());

    m_oRas.ExitVoid("pluginInitialize()");

  }

  /**
   * setStanzaAttributes
   *
   * @param pDirEntry the entry to fill in
   */
  public void setStanzaAttributes(kbxStanza pDirEntry)
  {
    m_oRas.Entry("setStanzaAttributes()");

    // The stanza must be a kbxLDAPServerStanza, or the cast throws ClassCastException. The
    // superclass gets the same object.
    kbxLDAPServerStanza ldapServer = (kbxLDAPServerStanza)pDirEntry;
    super.setStanzaAttributes(ldapServer);

    ldapServer.getType().setEnum(m_oOptionsTab.getType());
    ldapServer.getStatus().setEnum(m_oOptionsTab.getStatus());
    // The chosen entry is read back using the same label used to fill the combo.
    String comboSelection = m_oOptionsTab.getComboBoxSelection(
        kbxResources.getString(BUSINESS_ELEMENT));

    // Now the BEDN
    try
    {
      // Type and status are already written at this point. If setting the CN fails, the error is
      // only traced and the stanza stays partly updated.
      ldapServer.getRomaDN().setCnWithDefaultPath(comboSelection);
    }
    catch (kbxRomException ex)
    {
      m_oRas.PrintExceptionString(ex.getMessage());
    }

    m_oRas.ExitVoid("setStanzaAttributes()");
  }

  /**
   * This is a compile-time constant, which is why the constructor can pass it to super.
   */
  private static final String HELP = "kbxldapr";
}
