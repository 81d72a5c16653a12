package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/**
 * Entries named FileToFile0, in any letter case, are left out of list and getPossibleParents.
 */
public class kbxFCMtoFDispatcherPlugIn
  extends kbxFCDispatcherPlugIn
{

  ////////////////////////////////////////////////////////////////////////////////
  //
  // This plug-in implements behaviors for the FTC MToF dispatch instance
  // entries (Dispatcher#MToF).
  //
  ////////////////////////////////////////////////////////////////////////////////

  // Plug-in objectclass (stanza) name
  public static final String PLUGIN_NAME   =
    "com.rallanix.roma.kbxplugin.Ftc.kbxFCMtoFDispatcherPlugIn";
  /**
   * This is passed to the base class as the LDAP object class name, which is used in searches,
   * copies and moves.
   */
  public static final String OBJECT_CLASS  = "Dispatcher#MToF";

  ////////////////////////////////////////////////////////////////////////////////
  //
  // Method Name: kbxFCMtoFDispatcherPlugIn
  //
  //
  // Parameters: none
  //
  //
  // Functionality: Default construtor for this class.
  //
  //
  // Calls: super class construtor.
  //
  // return Values: none
  //
  ////////////////////////////////////////////////////////////////////////////////
  public kbxFCMtoFDispatcherPlugIn()
  {
    // The static arrays are ready before this call, since class initialization runs first. There
    // are no tree children, the tree parent is the FT connector plug-in, and the child stanzas are
    // business service and business element.
    super( m_aTreeChildren,
           kbxResources.getImage("Image.DISPATCHER_PLUGIN"),
           m_aTreeParents,
           OBJECT_CLASS,
           m_aChildStanzas,
           m_aParentStanzas,
           kbxResources.getString("FTC.PLG.000009"),
           kbxResources.getImage("Image.DISPATCHER_INSTANCE")
         );

    m_oRas.InOutVoid("kbxFCMtoFDispatcherPlugIn");
  } // kbxFCMtoFDispatcherPlugIn

  ////////////////////////////////////////////////////////////////////////////////
  //
  // Method Name: getStanza
  //
  //
  // Parameters: kbxDistinguishedName oDN
  //
  //
  // Functionality: Get a new instance of the stanza referenced by this plug-in.
  //
  //
  // Calls: kbxFCMtoFDispatcherStanza()
  //
  // Return Values: kbxStanza
  //
  ////////////////////////////////////////////////////////////////////////////////
  public kbxStanza getStanza( kbxDistinguishedName oDN )
  {
    m_oRas.Entry("getStanza");

    // A new, unloaded stanza is returned on every call; callers fill it with m_oDir.get.
    kbxFCMtoFDispatcherStanza oStanza = new kbxFCMtoFDispatcherStanza(
                                             this, oDN);

    return (kbxStanza)m_oRas.ExitObject("getStanza",oStanza);
  } // getStanza

  ////////////////////////////////////////////////////////////////////////////////
  //
  // Method Name: list
  //
  // Parameters: kbxDistinguishedName oStartDN
  //
  // Functionality: Return a list of distinguished names for the objectclass
  //                  managed by this plug-in. The start point for the list
  //                  is identified by the argument passed. All objectclass DNs
  //                  will be returned beneath that point.
  //
  //                this method will remove the "FileToFile0" template dispatcher
  //                instance
  //
  // Calls: super.list()
  //
  // Return Values: kbxDistinguishedName[]
  //
  ////////////////////////////////////////////////////////////////////////////////
  public kbxDistinguishedName[] list( kbxDistinguishedName oStartDN )
  {
    kbxDistinguishedName[] aDNs = super.list( oStartDN );
    //find the index of the FileToFile instance
    for( int nIndex = aDNs.length - 1; nIndex >= 0; nIndex-- )
    {
      // Every match is removed here, as in getPossibleParents.
      if( aDNs[nIndex].getCnName().equalsIgnoreCase("FileToFile0") == true )
      {
        // removeDN returns a new array one shorter; going from the back keeps the indices not yet
        // visited valid.
        aDNs = removeDN( aDNs, nIndex );
      }
    }
    return aDNs;

  } // list

  ////////////////////////////////////////////////////////////////////////////////
  //
  // Method Name: modifyTarget
  //
  // Parameters: kbxDistinguishedName oName
  //
  // Functionality: Give the target entry a new plug-in key.
  //
  // Calls: kbxFCMtoFDispatcherStanza()
  //        kbxFCMtoFNameValueListAttr.newPlugInKey()
  //        m_oDir.get(), m_oDir.modify()
  //
  // Return Values: none
  //
  ////////////////////////////////////////////////////////////////////////////////
  public void modifyTarget( kbxDistinguishedName oName )
    throws kbxRomException
  {

    // DISP Server
    kbxFCMtoFDispatcherStanza oStanza =
      new kbxFCMtoFDispatcherStanza( this, oName);
    // The copied entry is loaded, given a new plug-in key and written back, so that the copy does
    // not keep the key of its source.
    m_oDir.get( oStanza );

    // Generate a new plug-in key for the copied entry
    oStanza.getMtoFAttr().newPlugInKey();

    m_oDir.modify( oStanza );
  } // modifyTarget

  ////////////////////////////////////////////////////////////////////////////////
  //
  // Method Name: getDialog
  //
  //
  // Parameters: kbxAppletCanvas oOwner
  //
  //
  // Functionality: Get a new instance of a Dispatcher entry dialog.
  //
  //
  // Calls: kbxFCMtoFDispatcherDialog()
  //
  // Return Values: kbxPlugInDialog
  //
  ////////////////////////////////////////////////////////////////////////////////
  protected kbxPlugInDialog getDialog( kbxAppletCanvas oOwner )
  {
    m_oRas.Entry("getDialog");

    kbxFCMtoFDispatcherDialog oDialog =
      new kbxFCMtoFDispatcherDialog( oOwner );

    m_oRas.ExitObject("getDialog", oDialog);
    return oDialog;
  } // getDialog

  ////////////////////////////////////////////////////////////////////////////////
  //
  // Method Name: discoveryComplete
  //
  //
  // Parameters: none
  //
  //
  // Functionality: Provide this plug-in with an opportunity to associate with other
  //                plug-ins (i.e. resolve references to other plugins it still
  //                doesn't know about).
  //
  // Calls: kbxPlugInFactory.getStanzaPlugIn( String )
  //        kbxPlugIn.associate( kbxPlugIn )
  //
  // Return Values: none
  //
  ////////////////////////////////////////////////////////////////////////////////
  public void discoveryComplete()
  {
    // Each association is tried on its own. A failure is only traced and does not stop the other
    // one.
    m_oRas.Entry("discoveryComplete");

    // Associate with Business Service and Business Element
    //   Profiles
    try
    {
      ((kbxPlugIn) m_Factory.getStanzaPlugIn(
        "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn")).associate(this);
    }
    catch( kbxRomException oRomException )
    {
      m_oRas.PrintExceptionString( "Failed to associate with: "
                                   +oRomException.getMessage() );
    }
    // The business element association runs even if the business service one failed.
    try
    {
      ((kbxPlugIn) m_Factory.getStanzaPlugIn(
        "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn")).associate(this);
    }
    catch( kbxRomException oRomException )
    {
      m_oRas.PrintExceptionString( "Failed to associate with: "
                                   +oRomException.getMessage() );
    }

    m_oRas.ExitVoid("discoveryComplete");
  } // discoveryComplete


  ////////////////////////////////////////////////////////////////////////////////
  //
  // Method Name: getPossibleParents
  //
  //
  // Parameters: String strChildClassName
  //             kbxDistinguishedName oCurrentDN
  //             kbxStanzaPlugIn oParentPlugIn
  //
  //
  // Functionality: Given the name of a child stanza, return a list of candidate
  //                parent stanzas beneath which it could be created.
  //
  //
  // Calls: kbxStanzaPlugIn.getGlobalNamespace()
  //        kbxFCStanzaPlugIn.insertFixedDomains()
  //        subTreeSearch()
  //        removeDN()
  //
  // Return Values: kbxDistinguishedName[]
  //
  ////////////////////////////////////////////////////////////////////////////////
  protected kbxDistinguishedName[] getPossibleParents(
    String              strChildClassName,
    kbxDistinguishedName        oCurrentDN,
    kbxStanzaPlugIn     oParentPlugIn
    )
  {
    m_oRas.Entry("getPossibleParents");

    kbxDistinguishedName[] aDNs = null;

    // Any Throwable from the search or the copying is traced, and an empty array is returned.
    try
    {
      // Start the search with the top of the tree.

      kbxDistinguishedName oStartDN =
        ((kbxStanzaPlugIn)this).getGlobalNamespace();

      // Insert entries for fixed domains.
      insertFixedDomains(oStartDN);

      // Search the tree for entries of this objectclass.
      String[] aNodes = m_oDir.subTreeSearch(oStartDN,getLdapObjectClassName());

      // There is one DN per search result string, in the same order.
      aDNs = new kbxDistinguishedName[aNodes.length];
      for( int x=0; x < aNodes.length; x++ )
      {
        aDNs[x] = new kbxDistinguishedName( aNodes[x] );

      }

      //remove all 'FileToFile0' instances
      for( int nIndex = aNodes.length - 1; nIndex >=0; nIndex-- )
      {
        // Removing from the back keeps the indices not yet visited valid. For [A, FileToFile0, B,
        // fileToFile0], index 3 goes first and then index 1, which leaves [A, B].
        if( aDNs[nIndex].getCnName().equalsIgnoreCase("FileToFile0") == true )
          aDNs = removeDN( aDNs, nIndex );
      }

    }
    catch(Throwable oThrowable)
    {
      m_oRas.PrintString( oThrowable.getMessage() );
      aDNs = new kbxDistinguishedName[0];
    }

    m_oRas.ExitObjectArray("getPossibleParents", aDNs);
    return aDNs;
  } // getPossibleParents

  ////////////////////////////////////////////////////////////////////////////////
  //
  // Method Name: removeDN
  //
  //
  // Parameters: kbxDistinguishedName[] aCurrentArray
  //             int nRemoveIndex
  //
  //
  // Functionality: To remove the FileToFile Dispatcher instance
  //
  //
  // Calls: none
  //
  // Return Values: kbxDistinguishedName[]
  //
  ////////////////////////////////////////////////////////////////////////////////
  private kbxDistinguishedName[] removeDN(
    kbxDistinguishedName[] aCurrentArray,
    int nRemoveIndex
    )
  {
    // FileToFile0 has been found
    // remove it from the array
    kbxDistinguishedName[] aNewArray = new kbxDistinguishedName[aCurrentArray.length -1 ];
    // nRemoveIndex must be in 0..length-1, and the array must not be empty. For length 4 and index
    // 1, new[0]=old[0], new[1]=old[2] and new[2]=old[3].
    int nIndex = 0;

    //copy nodes up until the FileToFile instance
    //nIndex will = nRemoveIndex
    for( ; nIndex < nRemoveIndex; nIndex++ )
          aNewArray[nIndex] = aCurrentArray[nIndex];

        //skip over the current nRemoveIndex since this holds the FileToFile instance
        nIndex++;
        //continue placing the nodes in the new array
        for( int nStartPos = nIndex - 1; nStartPos < aNewArray.length; nStartPos++ )
          aNewArray[nStartPos] = aCurrentArray[nIndex++];

    // replace the list
    aCurrentArray = aNewArray;
    // Only the references are copied into the new array; the DN objects are shared with the input
    // array.
    return aCurrentArray;
  } // removeDN

  //===================================================================================
  private static kbxRasTrace m_oRas            = new kbxRasTrace(
                                                   "kbxFCMtoFDispatcherPlugIn" );
  /**
   * This is the only tree parent: these entries appear under the FT connector.
   */
  private static String[] m_aTreeParents = {
      "com.rallanix.roma.kbxplugin.Ftc.kbxFTConnectorPlugIn"};
  private static String[] m_aTreeChildren      = new String[0];
  private static String[] m_aParentStanzas     = new String[]  {};
  /**
   * Business service and business element are the stanza children; discoveryComplete associates
   * with these plug-ins.
   */
  private static String[] m_aChildStanzas      = new String[]  { "businessservice",
                                                                 "businesselement"
                                                               };


}
