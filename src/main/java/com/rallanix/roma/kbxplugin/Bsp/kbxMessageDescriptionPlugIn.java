package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxSearchAttr;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
 * The plugin object for the Message Description
 */
public class kbxMessageDescriptionPlugIn
    extends kbxBspStanzaPlugIn {

  //----------------------------------------------------------------
  //                        CONSTANT VALUES
  //----------------------------------------------------------------

  /**
   *  The class id for this stanza
   */
  public static final String
      CLASSID                            = "kbxMessageDescriptionPlugIn";

  /**
   * The string with text for the title row in a tree
   */
  public static final String
      TITLE_TEXT                         = "kbxMessageDescriptionPlugIn2";

  /**
   * The name for this plugin
   */
  public static final String PLUGIN_NAME =
      "com.rallanix.roma.kbxplugin.Bsp.kbxMessageDescriptionPlugIn";

  /**
   * The object class this stanza represents
   */
  public static final String OBJECT_CLASS            = "messagedescription";

  /**
   * The object class of the object interface parent stanza
   */
  public static final String CORBAOBJECTINTERFACEPLUGIN_OBJECT_CLASS = "objectinterface";

  /**
   * The object class of the object instance parent stanza
   */
 public static final String CORBAOBJECTINSTANCEPLUGIN_OBJECT_CLASS = "objectinstance";

 //----------------------------------------------------------------
 //                  CONSTRUCTOR(S) FOR OBJECT INITIALIZATION
 //----------------------------------------------------------------

  /**
   * Creates an instance of the Message Description plugin
   */
  public kbxMessageDescriptionPlugIn() {
    // The tree and stanza arrays passed here are static fields declared further down. Static
    // initializers run before any instance is built, so they are already filled when this
    // constructor runs.
    super( m_aTreeChildren,
           kbxResources.getImageIcon( "KG0378" ).getImage(),
           m_aTreeParents,
           OBJECT_CLASS,
           m_aChildStanzas,
           m_aParentStanzas,
           kbxResources.getString( TITLE_TEXT ),
           kbxResources.getImageIcon( "KG0298" ).getImage());
    m_oRas.InOutVoid( CLASSID );
  } // method

  //----------------------------------------------------------------
  //                     PLUGIN METHODS
  //----------------------------------------------------------------

  /**
   * Method to return the stanza related to this plugin and this
   * object tree
   */
  public kbxStanza getStanza( kbxDistinguishedName nOwnerDn ) {
    m_oRas.Entry( "getStanza" );
    kbxMessageDescriptionStanza mStanza = new kbxMessageDescriptionStanza( this,
        nOwnerDn );
    return ( kbxStanza )
        m_oRas.ExitObject( "getStanza", mStanza );
  } // method

  //
  // Register the additional parent stanza plugins; failures are only traced
  public void discoveryComplete() {
    // Each parent registration has its own try block. A lookup that fails for one parent is only
    // traced, and the remaining parents are still added.
    try {
      addStanzaParent( m_Factory.getStanzaPlugInByOC( CORBAOBJECTINTERFACEPLUGIN_OBJECT_CLASS ) );
    } catch ( kbxRomException en ) {
      m_oRas.PrintString( en.getMessage() );
    }
    try {
       addStanzaParent( m_Factory.getStanzaPlugInByOC( CORBAOBJECTINSTANCEPLUGIN_OBJECT_CLASS ) );
     } catch ( kbxRomException en ) {
       m_oRas.PrintString( en.getMessage() );
     }
    try {
        // These two parents are looked up by full plugin class name, not by object class like the
        // two above.
        addStanzaParent( m_Factory.getStanzaPlugIn( "com.rallanix.roma.kbxplugin.Wfc.kbxWFExternalSystemPlugIn" ) );
      } catch ( kbxRomException en ) {
        m_oRas.PrintString( en.getMessage() );
      }
      try {
          addStanzaParent( m_Factory.getStanzaPlugIn( "com.rallanix.roma.kbxplugin.Ftc.kbxFTConnectorPlugIn" ) );
        } catch ( kbxRomException en ) {
          m_oRas.PrintString( en.getMessage() );
        }
  } // method

  //
  // Open a new dialog on the applet panel for this stanza type
  protected kbxPlugInDialog getDialog( kbxAppletCanvas ulDlgOwner ) {
    m_oRas.Entry( "getDialog" );
    kbxMessageDescriptionDialog mDlg = new kbxMessageDescriptionDialog( ulDlgOwner );
    return ( kbxPlugInDialog )
           m_oRas.ExitObject( "getDialog", mDlg );
  } // method

  //
  // Return the attributes to populate the dialog search combo box
  protected void createSearchAttrList( Vector vList) {
    // Default search attributes first
    super.createSearchAttrList( vList );
  // This is added after the base class defaults, so the audit search entry comes after them in the
  // list.
  vList.addElement( new kbxSearchAttr( kbxResources.getString( "1RRStz4" ), "audit"));
  } // method

  //==================================================================
  //                     PRIVATE CLASS DATA
  //==================================================================

  private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

  //----------------------------------------------------------------
  //     Known stanzas under which Message Descriptions are allowed
  //----------------------------------------------------------------

  /**
   * Don't allow anything below Message Description
   */
  private static String[] m_aTreeParents =
    new String[] { "com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn" };
  private static String[] m_aTreeChildren = new String[0]; // Nothing under it
  /**
   * "Audit" is also the attribute name that kbxMessageDescriptionStanza handles itself in
   * getChildren, removeReference and renameReference.
   */
  private static String[] m_aChildStanzas = new String[] {
    "Audit" };
  /**
   * Parents are listed here by object class. discoveryComplete adds more parent plugins once
   * discovery finishes.
   */
  private static String[] m_aParentStanzas = new String[] { "businesscomponent",
                                                            "Client",
                                                            "ClientProfile"};

}
