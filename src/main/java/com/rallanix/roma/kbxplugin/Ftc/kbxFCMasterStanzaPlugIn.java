package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

//
// This is a master plug-in for Dispatcher.
//

public abstract class kbxFCMasterStanzaPlugIn
  extends kbxFCStanzaPlugIn
{

////////////////////////////////////////////////////////////////////////////////
//
// This is the base class for all the *.Master.* master plug-in classes.
// It contains method implementations (override) which are common for all master
// plug-ins.
//
////////////////////////////////////////////////////////////////////////////////

  // Constructor
  public kbxFCMasterStanzaPlugIn(
    String[] aTreeChildren, Image oTreeAddIcon,
    String[] aTreeParents,
    String strLdapObjectClassName, String[] aChildStanzas, String[] aParentStanzas,
    String strAddFolderTitle, Image oStanzaIcon
    )
  {

    // The constructor arguments are passed through unchanged; this class adds no state of its own.
    super( aTreeChildren, oTreeAddIcon, aTreeParents, strLdapObjectClassName,
           aChildStanzas, aParentStanzas, strAddFolderTitle, oStanzaIcon );

    m_oRas.InOutVoid("kbxFCStanzaPlugIn");
  } // ctor

  ////////////////////////////////////////////////////////////////////////////////
  //
  // Method Name: delete
  //
  //
  // Parameters: kbxDistinguishedName oMtoF
  //
  // Functionality: Delete the master perameter from IB.
  //
  //
  // Calls: getStanza, removeSubStanzas, remove
  //
  // Return Values: none
  //
  ////////////////////////////////////////////////////////////////////////////////
  public void delete( kbxDistinguishedName oMtoF )
    throws kbxRomException
  {
    m_oRas.Entry( "delete" );

    // Only kbxLDAPexception is converted. The stanza from getStanza must implement
    // kbxFCSubStanzaSupport, or the cast throws a ClassCastException that passes through.
    try
    {
      //
      // Get the master perameter from IB.
      //
      kbxStanza stanza = getStanza(oMtoF);
      // getStanza returns a new stanza for the DN. It is filled from the directory here so that
      // removeSubStanzas works on the stored sub stanza DNs.
      m_oDir.get( stanza );

      // Cascade remove sub stanza DN's
      ( (kbxFCSubStanzaSupport) stanza).removeSubStanzas();

      // The master entry is removed only after its sub stanza DNs. If the cascade throws, the
      // master entry stays in place.
      m_oDir.remove( stanza );
    }
    catch( kbxLDAPexception e )
    {
      // An LDAP exception occurred.
      kbxRomException.rasThrow( m_oRas, "delete", e, e.getApiMessage(false)+"\n"+
                                kbxResources.getString( "kbxErrMsg115" )+oMtoF.toString()
                              );
    }

    m_oRas.ExitVoid("delete");
  } // delete

  ////////////////////////////////////////////////////////////////////////////////
  //
  // Method Name: rename
  //
  //
  // Parameters: kbxDistinguishedName oOldName
  //             kbxDistinguishedName oNewName
  //             kbxTreeNode oTreeNode
  //
  // Functionality: master perameter renaming Dispatcher, MToF, FToF, FToM
  //
  //
  // Calls: validateRename(), treeMove() and kbxUtility.showError().
  //
  // Return Values: boolean
  //
  ////////////////////////////////////////////////////////////////////////////////
  public boolean rename(
    kbxDistinguishedName oOldName,
    kbxDistinguishedName oNewName,
    kbxTreeNode          oTreeNode
    ) throws kbxRomException
  {
    m_oRas.Entry("rename");

    // This stays false when validateRename rejects the cn names. The user then sees the rename
    // error message instead of getting an exception.
    boolean boolSuccess = false;

    try
    {
      // Validate modification data for name.

      if ( validateRename( oOldName.getCnName(), oNewName.getCnName() ) )
      {
        // Only the cn names are validated; the full DNs are what treeMove uses. An LDAP failure is
        // rethrown naming the old DN, so true is returned only after the move has finished.
        m_oDir.treeMove( oOldName, oNewName, getLdapObjectClassName());

        boolSuccess = true;
      }
      else
      {
        // Rename was not successful.
        kbxUtility.showError( getRenameErrorMsg() );
      }
    }
    catch( kbxLDAPexception e )
    {
      kbxRomException.rasThrow( m_oRas, "rename", e,
                                kbxResources.getString( "kbxErrMsg125" )+oOldName.toString()
                              );
    }

    return m_oRas.ExitBoolean("rename", boolSuccess);
  } // rename

  ////////////////////////////////////////////////////////////////////////////////
  //
  // Method Name: modifyTarget
  //
  // Parameters: kbxDistinguishedName oName
  //
  // Functionality: Modify target DN.
  //                By default, it does not do anything.
  //                Overide this method if necessary.
  //
  // Calls: none
  //
  // Return Values: none
  //
  ////////////////////////////////////////////////////////////////////////////////
  public void modifyTarget( kbxDistinguishedName oName )
    throws kbxRomException
  {
  } // modifyTarget

  ////////////////////////////////////////////////////////////////////////////////
  //
  // Method Name: pasteAction
  //
  //
  // Parameters: kbxDistinguishedName oOldDN
  //             kbxGuiInfo oGuiInfo
  //             kbxStanza  oSourceStanza
  //             kbxDistinguishedName oDestDN
  //
  // Functionality: Copy the source entry below the destination under a
  //                name that does not exist yet.
  //
  //
  // Calls: exists, generateNewName, treeCopy, modifyTarget
  //
  // Return Values: kbxDistinguishedName (empty if the copy failed)
  //
  ////////////////////////////////////////////////////////////////////////////////
  protected kbxDistinguishedName pasteAction(
    kbxDistinguishedName oOldDN,
    kbxGuiInfo           oGuiInfo,
    kbxStanza            oSourceStanza,
    kbxDistinguishedName oDestDN // contains target DN from the drag and drop operation
    )
  {

    m_oRas.Entry("pasteAction");

    // This copy of the old DN is the source for treeCopy. oDestDN is reused for the candidate
    // target names.
    kbxDistinguishedName oNewDN = new kbxDistinguishedName( oOldDN );

    String strMasterName = oNewDN.getCnName(); // the plug-in name
    // This changes the caller's oDestDN in place by putting the source cn in front of it. With
    // source cn X, the first candidate is cn=X under the drop target.
    oDestDN.insertCNFront( strMasterName ); // append the plug-in name and set it to the destination

    boolean boolFound       = true;
    // The loop checks at most 1000 names: the original and generated names 1 to 999. If all of
    // them exist, boolFound stays true and the empty DN is returned.
    int     nCounter = 0;

    // Check object for name duplicates
    do
    {
      // exists reports a missing name by throwing kbxLDAPexception, so the catch branch is the
      // path where a free name is found.
      try
      {
        // Search for a duplicate entry; throws if the name does not exist
        m_oDir.exists( oDestDN, getLdapObjectClassName() );

        boolFound       = true;
        nCounter++;

        // Each candidate is generated from the original name and the counter, not from the
        // previous candidate.
        oDestDN.setCnName( generateNewName(strMasterName,nCounter) );
      }
      catch( kbxLDAPexception oLDAPexception2 )
      {
        // The name is unique
        boolFound = false;
      }
    }
    while( boolFound && nCounter < 1000 );

    // Copy the entry if a unique name was found.
    if ( boolFound == false )
    {
      try
      {
        m_oDir.treeCopy( oNewDN, oDestDN, getLdapObjectClassName() );

        // modifyTarget runs on the new copy; here it does nothing unless a subclass overrides it.
        // A kbxRomException from either call is shown to the user and makes the result the empty
        // DN.
        modifyTarget( oDestDN );
      }
      catch (kbxRomException oRomException)
      {
        kbxUtility.showErrorMore(
          kbxResources.getString( "CmdText0D" ),
          kbxResources.getString( "kbxErrMsg244" ) + ":\n"
                                  +((kbxFreeFormStanza) oSourceStanza)
                                   .getDistinguishedName().toString(),
          kbxResources.getString( "kbxErrMsg162" ) + oRomException.getMessage()
                                  + "\n"
          );
        // The empty DN is the failure result, the same as when no free name was found.
        oDestDN = new kbxDistinguishedName( "" );
      }
    }
    else
    {
      // Nullify the return name
      oDestDN = new kbxDistinguishedName( "" );
    }

    m_oRas.ExitObject( "pasteAction", oDestDN );
    return(oDestDN);
  } // pasteAction

  //===================================================================================
  private static kbxRasTrace m_oRas       = new kbxRasTrace( "kbxFCMasterStanzaPlugIn" );



}
