package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCBStoBEMapAttr;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConnExtSysStanzaAttr;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConnNameValueListAttr;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCErrOptStanzaAttr;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCFtoFDispStanzaAttr;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCFtoFNameValueListAttr;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCSubStanzaAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttributeDefault;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttributeDefault;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxAutoGenInitializer;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.trace.kbxTrace;

import java.util.Vector;

public class kbxFTConnectorStanza extends kbxDirEntry implements kbxFCConstantPool,
    kbxFCSubStanzaSupport{

  /**
   *  Constructor for the kbxFTConnectorStanza object
   *
   * @param  rootPlugIn  The owning plugin
   * @param  oBsRef      The distinguished name of this stanza
   */
  public kbxFTConnectorStanza( kbxFCStanzaPlugIn rootPlugIn, kbxDistinguishedName oBsRef ){
    super( rootPlugIn, oBsRef.toString(), "Connector#002" );
    m_oRas.Entry( "kbxFTConnectorStanza" );

    /* This is the topmost attribute in the container and refers to the communication
       business service */
    ( m_oCommBS ) = new kbxFCBStoBEMapAttr( "commbs", kbxResources.getString( "FTC.ATT.00000M" ), rootPlugIn, this );
    addAttr( m_oCommBS );

    /* This is the communication business element Attribute.  It is the offline business element that layers on top of the
       the communication business service. */
    ( m_oCommBE ) = new kbxCommonNameAttribute( "commbe", kbxResources.getString( "FTC.ATT.00000N" ), rootPlugIn, this, "businesselement" );
    addAttr( m_oCommBE );

    ( m_oLogQueue ) = new kbxStringAttribute( "logqueuename", kbxResources.getString( "FTC.ATT.00000O" ) );
    addAttr( m_oLogQueue );

    ( m_oSendAlerts ) = new kbxBooleanAttributeDefault( "sendalerts", kbxResources.getString( "FTC.ATT.00000P" ), m_bSEND_ALERTS_DEFAULT );
    addAttr( m_oSendAlerts );

    ( m_oEntry ) = new kbxFCConnNameValueListAttr( "entry", kbxResources.getString( "FTC.ATT.00000Q" ) );
    addAttr( m_oEntry );

    ( m_oConnExtSysStanzaAttr ) = new kbxFCConnExtSysStanzaAttr( "ConnAttribute",
        m_oParentPlugIn, oBsRef );
    addAttr( m_oConnExtSysStanzaAttr );

    ( m_oConnErrOptAttr ) = new kbxFCErrOptStanzaAttr( "ConnErrOptAttr",
        m_oParentPlugIn, oBsRef );
    addAttr( m_oConnErrOptAttr );

    ( m_oFtoFDispStanzaAttr ) = new kbxFCFtoFDispStanzaAttr(
        "FtoFDispAttr", m_oParentPlugIn, oBsRef );
    addAttr( m_oFtoFDispStanzaAttr );

    m_oRas.ExitVoid( "kbxFTConnectorStanza" );
  }

  /**
   *  Sets the distinguished name object associated with this stanza
   *
   * @param  distinguishedName  The new distinguished name value
   */
  public void setDistinguishedName( kbxDistinguishedName distinguishedName ) {
    // The base name must be updated first because each sub stanza attribute takes its DN path from
    // this stanza.
    super.setDistinguishedName( distinguishedName );
    ( ( kbxFCSubStanzaAttr )m_oConnExtSysStanzaAttr ).setDNPath( this );
    ( ( kbxFCSubStanzaAttr )m_oConnErrOptAttr ).setDNPath( this );
    ( ( kbxFCSubStanzaAttr )m_oFtoFDispStanzaAttr ).setDNPath( this );
  }

  /**
   *  Sets the dN associated with this stanza.
   *
   * @param  strDN  The new dN value
   */
  public void setDN( String strDN ) {
    // As in setDistinguishedName, the DN is set before the sub stanza paths are rebuilt from it.
    super.setDN( strDN );
    ( ( kbxFCSubStanzaAttr )m_oConnExtSysStanzaAttr ).setDNPath( this );
    ( ( kbxFCSubStanzaAttr )m_oConnErrOptAttr ).setDNPath( this );
    ( ( kbxFCSubStanzaAttr )m_oFtoFDispStanzaAttr ).setDNPath( this );
  }

  /**
   *  Gets the commBS attribute of the kbxFTConnectorStanza object
   *
   * @return    The commBS value
   */
  public kbxFCBStoBEMapAttr getCommBS() {
    m_oRas.InOutObject( "getCommBS", m_oCommBS );
    return m_oCommBS;
  }

  /**
   *  Gets the commBE attribute of the kbxFTConnectorStanza object
   *
   * @return    The commBE value
   */
  public kbxCommonNameAttribute getCommBE() {
    m_oRas.InOutObject( "getCommBE", m_oCommBE );
    return m_oCommBE;
  }

  /**
   *  Gets the logQueue attribute of the kbxFTConnectorStanza object
   *
   * @return    The logQueue value
   */
  public kbxStringAttribute getLogQueue() {
    m_oRas.InOutObject( "getLogQueue", m_oLogQueue );
    return m_oLogQueue;
  }

  /**
   *  Gets the sendAlerts attribute of the kbxFTConnectorStanza object
   *
   * @return    The sendAlerts value
   */
  public kbxBooleanAttribute getSendAlerts() {
    return ( kbxBooleanAttribute )  m_oRas.InOutObject( "getSendAlerts", m_oSendAlerts );
  }

  /**
   * System type and the message and code library paths live in the external system sub stanza, not
   * in this entry.
   */
  public kbxStringAttributeDefault getSysType() {
    m_oRas.Entry( "getSysType" );
    kbxStringAttributeDefault oTmp = m_oConnExtSysStanzaAttr.getStanza().getSysType();
    m_oRas.ExitObject( "getSysType", oTmp );
    return oTmp;
  }

  public kbxStringAttributeDefault getMsgLibraryPath() {
    m_oRas.Entry( "getMsgLibraryPath" );
    kbxStringAttributeDefault oTmp = m_oConnExtSysStanzaAttr.getStanza().getMsgLibraryPath();
    m_oRas.ExitObject( "getMsgLibraryPath", oTmp );
    return oTmp;
  }

  public kbxStringAttributeDefault getCodeLibraryPath() {
    m_oRas.Entry( "getCodeLibraryPath" );
    kbxStringAttributeDefault oTmp = m_oConnExtSysStanzaAttr.getStanza().getCodeLibraryPath();
    m_oRas.ExitObject( "getCodeLibraryPath", oTmp );
    return oTmp;
  }

  public kbxFUErrorOptionsStanza getConnErrOptStanza() {
    return m_oConnErrOptAttr.getStanza();
  }

  public kbxFCFtoFDispatcherStanza getFtoFStanza() {
    return m_oFtoFDispStanzaAttr.getStanza();
  }

  public kbxFCFtoFNameValueListAttr getFtoFStanzaAttr() {
    return m_oFtoFDispStanzaAttr.getStanza().getFtoFAttr();
  }

  /**
   * Holds changes to the three sub stanzas until commitSubStanzas is called. They are always
   * handled as a group, in the same order.
   */
  public void suspendSubStanzas() {
    ( ( kbxFCSubStanzaAttr )m_oConnExtSysStanzaAttr ).suspendUntilCommit();
    ( ( kbxFCSubStanzaAttr )m_oConnErrOptAttr ).suspendUntilCommit();
    ( ( kbxFCSubStanzaAttr )m_oFtoFDispStanzaAttr ).suspendUntilCommit();
  }

  /**
   * Writes out what suspendSubStanzas held back, in the same order across the three sub stanzas.
   */
  public void commitSubStanzas() {
    ( ( kbxFCSubStanzaAttr )m_oConnExtSysStanzaAttr ).commit();
    ( ( kbxFCSubStanzaAttr )m_oConnErrOptAttr ).commit();
    ( ( kbxFCSubStanzaAttr )m_oFtoFDispStanzaAttr ).commit();
  }

  /**
   *  Removes the sub stanzas of this connector
   *
   * @exception  kbxLDAPexception  Exception thrown during an LDAP operation
   * @see          kbxLDAPexception
   */
  public void removeSubStanzas() throws kbxLDAPexception {
    ( ( kbxFCSubStanzaAttr )   m_oConnExtSysStanzaAttr ).removeStanza();
    ( ( kbxFCSubStanzaAttr )   m_oConnErrOptAttr ).removeStanza();
    m_oFtoFDispStanzaAttr.removeStanza();
  }

  /**
   *  Gets the children of the given type referenced by this stanza
   *
   * @param  strType                      The child type
   * @return                            The children distinguished names
   * @exception  kbxRomException          Thrown when the children cannot be listed
   * @see          kbxRomException
   */
  public kbxDistinguishedName[] getChildren( String strType ) throws kbxRomException {
    // Handled types get an array built here. Client and message description give an empty array,
    // not null, when their cn is blank. Any other type goes to the base class.
    m_oRas.Entry( "getChildren" );
    kbxDistinguishedName[] oArray = null;

    if ( strType.equalsIgnoreCase( "businessservice" ) ) {
      //  Get the business Service Information //
      kbxCommonNameAttribute oCommonNameAttr = ( kbxCommonNameAttribute )  m_oCommBS;
      kbxDistinguishedName oDN = oCommonNameAttr.createDefaultDN();
      String strPath = oDN.getPath();

      kbxFCFtoFDispatcherStanza oFtoFDispStanza = m_oFtoFDispStanzaAttr.getStanza();
      kbxFCFtoFNameValueListAttr oFtoFNameVal = oFtoFDispStanza.getFtoFAttr();
      int iCount = 1;

      kbxDistinguishedName oBSDN = null;
      String strCN = oFtoFNameVal.getBusSvcCn();
      // The service and notify cns are placed under the comm business service path, while ROMA.EMS
      // uses its own default DN.
      if ( !kbxStringEdits.isStringNullOrSpace( strCN ) ) {
        iCount++;
        oBSDN = new kbxDistinguishedName( strPath, strCN );
      }

      // get the roma.ems cn name //
      kbxDistinguishedName oROMAEMSDN = null;
      kbxFCDispatcherStanza oDispatchStz = ( kbxFCDispatcherStanza ) oFtoFDispStanza;
      kbxCommonNameAttribute oROMAEMS = oDispatchStz.getRomaEMS();

      if ( !kbxStringEdits.isStringNullOrSpace( oROMAEMS.getString() ) ) {
        iCount++;
        oROMAEMSDN = oROMAEMS.createDefaultDN();
      }

      // Get the recvNotify BS cn name //
      kbxDistinguishedName oRECVNTFYBSDN = null;
      strCN = oFtoFNameVal.getRecvNotifyBsCn();
      if ( !kbxStringEdits.isStringNullOrSpace( strCN ) ) {
        iCount++;
        oRECVNTFYBSDN = new kbxDistinguishedName( strPath, strCN );
      }

      // Slot 0 is always the comm business service. The rest hold only the cns that are set, in
      // the fixed order BS, ROMA.EMS, RecvNtfy. With only ROMA.EMS and RecvNtfy set, iCount is 3
      // and the array is commBS, ROMA.EMS, RecvNtfy.
      oArray = new kbxDistinguishedName[iCount];

      oArray[0] = oDN; // The main business service
      // iCount runs from 1 to 4. For 1 no case matches and only the main business service is
      // returned.
      switch ( iCount ) {
        case 2: // There can only be 2 entries
          /* order is always BS, ROMA.EMS, RecvNtfy */
          if ( oBSDN != null ) {
            oArray[1] = oBSDN;
          }
          else {
            // With one extra entry and no BS cn, the entry present is whichever of ROMA.EMS or
            // RecvNtfy is not null.
            oArray[1] = ( oROMAEMSDN != null ) ? oROMAEMSDN : oRECVNTFYBSDN;
          }
          break;
        case 3: // 3 entries
          if ( oBSDN != null ) {
            oArray[1] = oBSDN;
            oArray[2] = ( oROMAEMSDN != null ) ? oROMAEMSDN : oRECVNTFYBSDN;
          }
          else {
            oArray[1] = oROMAEMSDN;
            oArray[2] = oRECVNTFYBSDN;
          }
          break;
        case 4: // All the entries
          oArray[1] = oBSDN;
          oArray[2] = oROMAEMSDN;
          oArray[3] = oRECVNTFYBSDN;
          break;
      }
    }
    else if ( strType.equalsIgnoreCase( "businesselement" ) ) {
      //  Get the business Element Information //
      kbxCommonNameAttribute oCommonNameAttr = m_oCommBE;
      kbxDistinguishedName oDN = oCommonNameAttr.createDefaultDN();

      int iCount = 1;
      kbxDistinguishedName oBEDN = null;
      kbxFCDispatcherStanza oFtoFDispStanza = ( ( kbxFCDispatcherStanza ) m_oFtoFDispStanzaAttr.getStanza() );
      String strServerCN = oFtoFDispStanza.getServerCN();
      // The server cn is listed as a business element under the same path as the comm BE.
      if ( !kbxStringEdits.isStringNullOrSpace( strServerCN ) ) {
        iCount++;
        oBEDN = new kbxDistinguishedName( oDN.getPath(), strServerCN );
      }

      oArray = new kbxDistinguishedName[iCount];
      oArray[0] = oDN; // The main business Element
      if ( oBEDN != null ) oArray[1] = oBEDN; // set it if it exists
    }
    else if ( strType.equalsIgnoreCase( "Client" ) ) {
      // first get the cn name, then build the standard dn path //
      kbxFCFtoFDispatcherStanza oDispatchStz = m_oFtoFDispStanzaAttr.getStanza();
      String strCN = oDispatchStz.getClientCN();

      if ( !kbxStringEdits.isStringNullOrSpace( strCN ) ) {
        // since entry exists lets return a dn //
        kbxFCStanzaPlugIn oStanzaPlugIn = ( kbxFCStanzaPlugIn ) m_oParentPlugIn;
        // The DN is the standard building block path for the type with the stored cn put in front.
        kbxDistinguishedName oDN = oStanzaPlugIn.createStandardBspDnPath( "Client" );
        oDN.insertCNFront( strCN );
        oArray = new kbxDistinguishedName[1];
        oArray[0] = oDN;
      }
      else {
        oArray = new kbxDistinguishedName[0];
      }
    }
    else if ( strType.equalsIgnoreCase( "messagedescription" ) ) {
      kbxFCFtoFDispatcherStanza oDispatchStz = m_oFtoFDispStanzaAttr.getStanza();
      String strCN = oDispatchStz.getFtoFAttr().getReqMsgDescCn();

      if ( !kbxStringEdits.isStringNullOrSpace( strCN ) ) {
        // since entry exists lets return a dn //
        kbxFCStanzaPlugIn oStanzaPlugIn = ( kbxFCStanzaPlugIn ) m_oParentPlugIn;
        kbxDistinguishedName oDN = oStanzaPlugIn.createStandardBspDnPath( "messagedescription" );
        oDN.insertCNFront( strCN );
        oArray = new kbxDistinguishedName[1];
        oArray[0] = oDN;
      }
      else {
        oArray = new kbxDistinguishedName[0];
      }
    }
    else if ( strType.equalsIgnoreCase( "Dispatcher#MToF" ) ) {
      // Children of this type are not held in this stanza; the MtoF dispatcher plugin lists them
      // beneath this stanza's DN.
      kbxStanzaPlugIn oCompletionPlugIn = ( m_oParentPlugIn.getFactory() )
          .getStanzaPlugIn( "com.rallanix.roma.kbxplugin.Ftc.kbxFCMtoFDispatcherPlugIn" );
      oArray = oCompletionPlugIn.list( getDistinguishedName() );
    }
    else {
      oArray = super.getChildren( strType );
    }
    return ( kbxDistinguishedName[] ) m_oRas.ExitObjectArray( "getChildren", oArray );
  }

  /**
   *  Removes attribute references to this child stanza
   *
   * @param  strChildType                 The child type
   * @param  oChild                       The child distinguished name
   * @return                            The result of the removal
   * @exception  kbxLDAPexception         Exception thrown during an LDAP operation
   * @see          kbxLDAPexception
   */
  public boolean removeReference( String strChildType, kbxDistinguishedName oChild )
      throws kbxLDAPexception {
    // Clears every attribute, here and in the FtoF dispatcher sub stanza, whose cn matches the
    // child's cn ignoring case. One cn can sit in several slots, and all of them are cleared, not
    // just the first.
    m_oRas.Entry( "removeReference" );
    boolean bModified = false;

    // extract the cn name from the type //
    String strCN = oChild.getCnName();

    // now check to see if the type matches //
    if ( strChildType.equalsIgnoreCase( "businessservice" ) ) {

      // Communications BS Attributes //
      if ( strCN.equalsIgnoreCase( m_oCommBS.getString() ) ) {
        // An empty string counts as absent, so getChildren stops returning this entry.
        m_oCommBS.setString( "" );
        bModified = true;
      }

      kbxFCFtoFDispatcherStanza oFtoFDispStanza = m_oFtoFDispStanzaAttr.getStanza();

      // ROMA EMS string //
      kbxFCDispatcherStanza oDispatcherStanza = ( kbxFCDispatcherStanza ) oFtoFDispStanza;
      kbxStringAttribute oString = oDispatcherStanza.getRomaEMS();
      if ( strCN.equalsIgnoreCase( oString.getString() ) ) {
        oString.setString( "" );
        bModified = true;
      }

      // Ftof BS Attributes //
      kbxFCFtoFNameValueListAttr oNameVal = oFtoFDispStanza.getFtoFAttr();

      // This is Service Business Service Attributes //
      if ( strCN.equalsIgnoreCase( oNameVal.getBusSvcCn() ) ) {
        oNameVal.setBusSvcCn( "" );
        bModified = true;
      }

      // This is Notify Business Service Attributes //
      if ( strCN.equalsIgnoreCase( oNameVal.getRecvNotifyBsCn() ) ) {
        oNameVal.setRecvNotifyBsCn( "" );
        bModified = true;
      }
    }
    else if ( strChildType.equalsIgnoreCase( "businesselement" ) ) {

      // Communications BE Attributes //
      if ( strCN.equalsIgnoreCase( m_oCommBE.getString() ) ) {
        m_oCommBE.setString( "" );
        bModified = true;
      }

      kbxFCDispatcherStanza oDispatchStz = ( kbxFCDispatcherStanza )  m_oFtoFDispStanzaAttr.getStanza();

      // This the Business Element Attributes //
      if ( strCN.equalsIgnoreCase( oDispatchStz.getServerCN() ) ) {
        oDispatchStz.setServerCN( "" );
        bModified = true;
      }
    }
    else if ( strChildType.equalsIgnoreCase( "Client" ) ) {

      kbxFCFtoFDispatcherStanza oDispatch = m_oFtoFDispStanzaAttr.getStanza();

      if ( strCN.equalsIgnoreCase( oDispatch.getClientCN() ) ) {
        oDispatch.setClientCN( "" );
        bModified = true;
      }
    }
    else if ( strChildType.equalsIgnoreCase( "messagedescription" ) ) {

      kbxFCFtoFNameValueListAttr oFtoFAttr =
          m_oFtoFDispStanzaAttr.getStanza().getFtoFAttr();

      if ( strCN.equalsIgnoreCase( oFtoFAttr.getReqMsgDescCn() ) ) {
        oFtoFAttr.setReqMsgDescCn( "" );
        bModified = true;
      }
    }

    // If I didn't find a match lets look in the base class //
    if ( !bModified ) {
      // The base class is asked only when nothing here matched. A reference kept both here and in
      // the base entries is removed only from here.
      return ( ( kbxTrace ) m_oRas ).ExitBoolean( "removeReference", super.removeReference( strChildType, oChild ) );
    }
    else {
      // One directory write covers all the attributes cleared above.
      m_oParentPlugIn.getDir().modify( this );
      return ( ( kbxTrace ) m_oRas ).ExitBoolean( "removeReference", bModified );
    }

  }

  /**
   * Uses the same matching as removeReference, but each matching cn is replaced by the new DN's
   * cn. Only the cn is carried over, not the path of oNewDN.
   */
  public boolean renameReference( String strChildType, kbxDistinguishedName oOldDN, kbxDistinguishedName oNewDN )
      throws kbxLDAPexception {
    m_oRas.Entry( "renameReference" );
    boolean bModified = false;

    // extract the cn name from the type //
    String strOldCN = oOldDN.getCnName();
    String strNewCN = oNewDN.getCnName();

    // now check to see if the type matches  //
    if ( strChildType.equalsIgnoreCase( "businessservice" ) ) {

      // Communications BS Attributes //
      if ( strOldCN.equalsIgnoreCase( m_oCommBS.getString() ) ) {
        m_oCommBS.setString( strNewCN );
        bModified = true; // it has been modified //
      }

      kbxFCFtoFDispatcherStanza oFtoFDispStanza = m_oFtoFDispStanzaAttr.getStanza();

      // ROMA EMS string //
      kbxFCDispatcherStanza oDispatcherStanza = ( kbxFCDispatcherStanza ) oFtoFDispStanza;
      kbxStringAttribute oString = oDispatcherStanza.getRomaEMS();
      if ( strOldCN.equalsIgnoreCase( oString.getString() ) ) {
        oString.setString( strNewCN );
        bModified = true;
      }

      // Ftof BS Attributes //
      kbxFCFtoFNameValueListAttr oNameVal = oFtoFDispStanza.getFtoFAttr();

      // This is Service Business Service Attributes //
      if ( strOldCN.equalsIgnoreCase( oNameVal.getBusSvcCn() ) ) {
        oNameVal.setBusSvcCn( strNewCN );
        bModified = true;
      }

      // This is Notify Business Service Attributes //
      if ( strOldCN.equalsIgnoreCase( oNameVal.getRecvNotifyBsCn() ) ) {
        oNameVal.setRecvNotifyBsCn( strNewCN );
        bModified = true;
      }
    }
    else if ( strChildType.equalsIgnoreCase( "businesselement" ) ) {

      // Communications BE Attributes //
      if ( strOldCN.equalsIgnoreCase( m_oCommBE.getString() ) ) {
        m_oCommBE.setString( strNewCN );
        bModified = true;
      }

      kbxFCDispatcherStanza oDispatchStz = ( kbxFCDispatcherStanza )  m_oFtoFDispStanzaAttr.getStanza();

      // This the Business Element Attributes //
      if ( strOldCN.equalsIgnoreCase( oDispatchStz.getServerCN() ) ) {
        oDispatchStz.setServerCN( strNewCN );
        bModified = true;
      }
    }
    else if ( strChildType.equalsIgnoreCase( "Client" ) ) {

      kbxFCFtoFDispatcherStanza oDispatch = m_oFtoFDispStanzaAttr.getStanza();

      if ( strOldCN.equalsIgnoreCase( oDispatch.getClientCN() ) ) {
        oDispatch.setClientCN( strNewCN );
        bModified = true;
      }
    }
    else if ( strChildType.equalsIgnoreCase( "messagedescription" ) ) {

      kbxFCFtoFNameValueListAttr oFtoFAttr =
          m_oFtoFDispStanzaAttr.getStanza().getFtoFAttr();

      if ( strOldCN.equalsIgnoreCase( oFtoFAttr.getReqMsgDescCn() ) ) {
        oFtoFAttr.setReqMsgDescCn( strNewCN );
        bModified = true;
      }
    }

    // If I didn't find a match lets look in the base class //
    if ( !bModified )
      return ( ( kbxTrace ) m_oRas ).ExitBoolean( "renameReference",
          super.renameReference( strChildType, oOldDN, oNewDN ) );
    else {
      // One directory write covers every attribute renamed above; the base class is consulted only
      // when nothing here matched.
      m_oParentPlugIn.getDir().modify( this );
      return ( ( kbxTrace ) m_oRas ).ExitBoolean( "renameReference", bModified );
    }

  }

  /**
   *  Sets the ftoFEnabled attribute of the kbxFTConnectorStanza object
   *
   * @param  bEnabled  The new ftoFEnabled value
   */
  public void setFtoFEnabled( boolean bEnabled ) {
    // The FtoF enabled state belongs to the dispatcher sub stanza attribute, not to this stanza.
    m_oFtoFDispStanzaAttr.setEnabled( bEnabled );
  }

  /**
   *  Gets the ftoFEnabled attribute of the kbxFTConnectorStanza object
   *
   * @return    The ftoFEnabled value
   */
  public boolean isFtoFEnabled() {
    return m_oFtoFDispStanzaAttr.isEnabled();
  }

  /**
   * Creates, where absent, the communication business service, component and element for connector
   * oConn using business element profile pstrBE. It then points this stanza's comm BS and BE
   * attributes at them.
   */
  public boolean genCommData( String pstrBE, kbxDistinguishedName oConn ) {
    m_oRas.Entry( "genCommData" );
    // assume success //
    boolean bSuccess = true;

    String strConnCN = oConn.getCnName();
    // A blank profile skips all generation and returns false. A kbxRomException below is
    // shown to the user and logged, and the result is false as well.
    if ( kbxStringEdits.isStringNullOrSpace( pstrBE ) ) {
      bSuccess = false; // no business element profile given //
    }
    else {
      kbxPlugInFactory oFactory = kbxPlugInFactory.getFactory();

      // get the dir interface //
      kbxDirInterface oDir = oFactory.getDir();

      // get the global namespace //
      kbxDistinguishedName oGlobalNameSpace = oDir.getGlobalNamespace();

      try {
        String strName = null;
        // lets add our commands BS //
        Vector oAutoGenData = new Vector();

        // get the plugins //
        kbxRootPlugIn oRootPlugIn = oFactory.getRootPlugIn( "com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn" );
        kbxStanzaPlugIn oBusinessServicePlugIn = oFactory.getStanzaPlugIn( "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn" );

        // The comm business service name space //
        oBusinessServicePlugIn.insertFixedDomains( oGlobalNameSpace );
        // All names come from the connector cn. For a connector "Pay" this gives "PayComm" for the
        // business service, "PayCommBC" for the component and "PayCommBE" for the element. The
        // route entry and element initializers point each layer at the next.
        String strCommBS = strConnCN + "Comm";
        oGlobalNameSpace.setCnName( strCommBS );

        try {
          // exists() reports a missing entry by throwing kbxLDAPexception, so the catch block is
          // the creation path. A normal return means the business service is already there, and
          // only a warning is logged.
          oDir.exists( oGlobalNameSpace, "BusinessService" );
          kbxAppletCanvas.getCanvas().getCurrentErrorLog().addElement( kbxLog.SEV_INFO, "Command Business Service " + oGlobalNameSpace.getCnName() + " already exists. Autogeneration cancelled." );
        }
        catch ( kbxLDAPexception oException ) {
          strName = strConnCN + "CommBC";
          oAutoGenData.addElement( new kbxAutoGenInitializer( "routeentry", strName ) );
          oBusinessServicePlugIn.autoGen( oGlobalNameSpace, oAutoGenData );
          oRootPlugIn.setRootDirty( true );

          // The same vector serves every autoGen call, so it has to be emptied before the next
          // step adds its own initializers.
          oAutoGenData.removeAllElements();

        }
        // The business Component  //
        kbxStanzaPlugIn oBusinessComponentPlugIn = oFactory.getStanzaPlugIn( "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn" );
        // insertFixedDomains and setCnName change the namespace object in place, so each step
        // starts again from a fresh global namespace. Reusing the previous one would stack this
        // plugin's domains onto the old path and cn.
        oGlobalNameSpace = oDir.getGlobalNamespace(); // Get fresh copy //
        oBusinessComponentPlugIn.insertFixedDomains( oGlobalNameSpace );
        strName = strConnCN + "CommBC";
        oGlobalNameSpace.setCnName( strName );
        // Unlike the service and element steps, an existing business component is kept with no
        // error log entry.
        try {
          oDir.exists( oGlobalNameSpace, "BusinessComponent" );
        }
        catch ( kbxLDAPexception oException ) {
          oAutoGenData.addElement( new kbxAutoGenInitializer( "element", strConnCN + "CommBE" ) );
          oBusinessComponentPlugIn.autoGen( oGlobalNameSpace, oAutoGenData );
          oRootPlugIn.setRootDirty( true );

          oAutoGenData.removeAllElements();
        }

        // The business Element  //
        kbxStanzaPlugIn oBusinessElementPlugIn = oFactory.getStanzaPlugIn( "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn" );
        oGlobalNameSpace = oDir.getGlobalNamespace(); // Get fresh copy //
        oBusinessElementPlugIn.insertFixedDomains( oGlobalNameSpace );
        strName = strConnCN + "CommBE";
        oGlobalNameSpace.setCnName( strName );
        try {
          oDir.exists( oGlobalNameSpace, "BusinessElement" );
          kbxAppletCanvas.getCanvas().getCurrentErrorLog().addElement( kbxLog.SEV_INFO, "Command Business Element " + oGlobalNameSpace.getCnName() + " already exists. Autogeneration cancelled." );
        }
        catch ( kbxLDAPexception oException ) {
          oAutoGenData.addElement( new kbxAutoGenInitializer( "beprofile", pstrBE ) );
          oAutoGenData.addElement( new kbxAutoGenInitializer( "networknamelo", oGlobalNameSpace.getCnName() ) );
          oAutoGenData.addElement( new kbxAutoGenInitializer( "inlineservice", "kucear" ) );

          oBusinessElementPlugIn.autoGen( oGlobalNameSpace, oAutoGenData );
          oRootPlugIn.setRootDirty( true );

        }

        // set the label attributes //
        m_oCommBS.setString( strCommBS );
        // Both labels are set whether the entries were generated here or already existed. At this
        // point strName holds the element name ending in "CommBE".
        m_oCommBE.setString( strName );
      }
      catch ( kbxRomException oException ) {
        bSuccess = false;
        kbxUtility.showError( oException.getMessage() );
        m_oRas.PrintExceptionString( oException.getMessage() );
        kbxAppletCanvas.getCanvas().getCurrentErrorLog().addElement( kbxLog.SEV_WARNING,
            "Failed to Autogenerate  BS/BC/BE Unable to locate Root PlugIn." );
      }
    }

    m_oRas.ExitBoolean( "genCommData", bSuccess );
    return bSuccess;
  }

  /* Private data members */
  private kbxFCBStoBEMapAttr m_oCommBS = null;
  private kbxCommonNameAttribute m_oCommBE = null;
  private kbxStringAttribute m_oLogQueue = null;
  private kbxBooleanAttributeDefault m_oSendAlerts = null;
  private kbxFCConnNameValueListAttr m_oEntry = null;
  private kbxFCConnExtSysStanzaAttr m_oConnExtSysStanzaAttr = null;

  private kbxFCErrOptStanzaAttr m_oConnErrOptAttr = null;
  private kbxFCFtoFDispStanzaAttr m_oFtoFDispStanzaAttr = null;

  private static final boolean m_bSEND_ALERTS_DEFAULT = false; // By default don't send Alert Nots //

  private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxFTConnectorStanza" );

}
