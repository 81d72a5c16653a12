package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxNamespaceIDTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDDnDescTab;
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

/**
 * Namespace dialog with a single Identification tab. After a successful add it also creates the
 * namespace domains and generates the context.
 */
public class kbxNamespaceDialog
    extends kbxStanzaTabDialog
    implements kbxPlugInDialog {

  //----------------------------------------------------------------
  // CONSTANT VALUES
  //----------------------------------------------------------------

  /**
   * The classId for this dialog
   */
  public static final String
      CLASSID  = "1NSDlg";

  /**
   * The string for the Identification tab
   */
  public static final String
      TAB_IDENT = "1NSDlg2";

  /**
   * The string for the dialog title
   */
  public static final String TITLE_NAMESPACE_DIALOG = "1NSDlg4";

  //---------------------------------------------------------------
  //    Data, etc. for Trace and help links.
  //---------------------------------------------------------------

  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxNamespaceDialog");

  /**
   * Help key handed to the base dialog.
   */
  private static final String HELP       = "kbxnamsp";

  private static String STR_TITLE    = null;
  private static String STR_IDENT    = null;
 //----------------------------------------------------------------
  // METHOD FOR OBJECT CREATION
  //----------------------------------------------------------------

  /**
   * Creates an instance of a namespace dialog box
   * setting up the tab window and the tab forms within it
   */
 public kbxNamespaceDialog( kbxAppletCanvas ulCanvas ) {
   super( ulCanvas, true, HELP );
   m_oRas.Entry( "kbxNamespaceDialog()" );

   // The title and tab labels are read from resources on the first construction only, then shared
   // by every later instance through the static fields.
   if ( STR_TITLE == null ){
     STR_TITLE      = kbxResources.getString( TITLE_NAMESPACE_DIALOG );
     STR_IDENT      = kbxResources.getString( TAB_IDENT );

   }
   setTitle( STR_TITLE );

  //-------------------------------------------------------------
  // Set up the tab pane with all the tabs defined for this dialog
  //-------------------------------------------------------------

  kbxPanel    oAll = new kbxPanel( new BorderLayout());
  // 5-pixel empty margin on every side of the tab pane.
  oAll.setBorder( BorderFactory.createEmptyBorder(5,5,5,5) );
  m_oJTabbedPane.setName( "kbxNamespaceDialog.m_oJTabbedPane" );
  oAll.add( m_oJTabbedPane, BorderLayout.CENTER );
  // The tab pane has to be inside the dialog panel before buildTabs adds tabs to it.
  _panel.add( oAll );

  //
  // Setup the tabs and put them into the pane
  buildTabs();
  m_oRas.ExitVoid( "kbxNamespaceDialog()" );
 }// constructor

 //----------------------------------------------------------------------
 // Method to create the namespace dialog tabs
 //----------------------------------------------------------------------

 private void buildTabs()
 {
   m_oRas.Entry( "buildTabs()" );
   //-------- Identity
   m_oIdTab = new kbxNamespaceIDTab( this, m_oJTabbedPane, false );
   addTab( m_oIdTab, STR_IDENT );
   // Default to the first tab (Identity)
   m_oJTabbedPane.setSelectedIndex( 0 );
   m_oJTabbedPane.requestFocus();
   m_oRas.ExitVoid( "buildTabs()" );
 }

  //----------------------------------------------------------------
  // PLUGIN METHODS FOR THIS CLASS
  //----------------------------------------------------------------

 /**
  * Method called to initialize the pane. The tree node is passed
  * along with information on the plugin.
  * @param guiInfo The information on what is currently selected in the
  * tree
  * @param plugInInfo Information on the stanza tied to this pane
  */
  public void pluginInitialize( kbxGuiInfo guiInfo,
                                kbxPlugInInfo plugInInfo ) {

    // In add mode the ID tab gets the tree parent's name as its path. This is done before the base
    // class initialization runs.
    m_oRas.Entry( "pluginInitialize()" );
    //
    if ( plugInInfo.isAddMode() ) {
      ( ( kbxIDDnDescTab ) m_oIdTab ).setPath( guiInfo.getTreeParentName() );
    }

    // Now we can handle the commmon dialog stuff
    super.pluginInitialize( guiInfo, plugInInfo);

    //
    m_oRas.ExitVoid( "pluginInitialize()" );
  } // method

 /**
  * Sets the data in the tabs into the related stanza object.
  * @param stanza The stanza to set the data into
  */
  public void setStanzaAttributes( kbxStanza stanza ) {
   m_oRas.Entry( "setStanzaAttributes()" );
   // Call the super class version
   super.setStanzaAttributes( stanza );
   m_oRas.ExitVoid( "setStanzaAttributes()" );
  } // method

  //----------------------------------------------------------------
  // OTHER METHOD FOR THIS CLASS
  //----------------------------------------------------------------
 /**
  * addStanza()
  * Override the base class add stanza method to update the required
  * namespace domains.
  *
  * @return boolean Returns the success of the add, the domain update
  * and the context generation.
  */
  protected boolean addStanza() {
    m_oRas.Entry( "addStanza" );

    // Call the base class implementation to handle stanza addition
    boolean bSuccess = super.addStanza();

    // Domains are created only when the base add succeeded, and the context only when the domains
    // were added as well. A later failure returns false, and nothing here undoes the stanza the
    // base class already added.
    if ( bSuccess ) {
      // Add the namespace domains for this namespace name
      kbxFreeFormStanza oNamespace = m_oDirEntry;
      // This assumes the added entry is a kbxFreeFormStanza. Any other type throws
      // ClassCastException.
      kbxDistinguishedName oDir = oNamespace.getDistinguishedName();
      // The plugin info must belong to a kbxNamespacePlugIn for this cast to hold.
      kbxNamespacePlugIn   oPlugIn = ( kbxNamespacePlugIn ) m_oPlugInInfo.getStanzaPlugIn();

      bSuccess = oPlugIn.addDomainsToDir(oDir);

      // Then generate the context for the new namespace
      if ( bSuccess )
      {
        bSuccess = oPlugIn.autoGenContext(oDir);
      }

    }

    return m_oRas.ExitBoolean( "addStanza", bSuccess);
  } // method

} // Class
