package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcConnExtSysStanzaAttr;
import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcConnNameValueListAttr;
import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcConstantPool;
import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcDispStanzaAttr;
import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcErrOptStanzaAttr;
import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttributeDefault;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttributeDefault;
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

import java.util.Vector;

/**
<code><pre>
Roma Pluggable class.

NAME    kbxNConnectorStanza - kbxStanza kbxDirEntry representing a native connector.

SYNOPSIS
kbxStanza kbxNConnectorStanza - Class object.

DESCRIPTION
This kbxDirEntry represents a native connector together with its
external system, error options and dispatcher sub stanzas.
</pre></code>
*/
public class kbxNConnectorStanza
  extends kbxDirEntry
  implements kbxNcConstantPool, kbxNcSubStanzaSupport
{//begin kbxNConnectorStanza

  /**
   * Builds the connector entry and its attributes. The three sub-stanza attributes are created
   * last and are given dnStanza as passed in. setDN and setDistinguishedName re-point them when
   * the DN later changes.
   */
  public kbxNConnectorStanza( kbxNcStanzaPlugIn oWhoAmI,  kbxDistinguishedName dnStanza )
  {//begin kbxNConnectorStanza
    // Same literal as kbxNConnectorPlugIn.OBJECT_CLASS; both must change together.
    super( oWhoAmI, dnStanza.toString(), "Connector#NC" );

    m_Ras.Entry( "kbxNConnectorStanza" );

    // The type strings given to commbs and commbe are the same names that getChildren,
    // removeReference and renameReference match on.
    m_CommBS = new kbxCommonNameAttribute( "commbs",
                                       kbxResources.getString( "NC.ATT.0NCA18" ),
                                       oWhoAmI, this, "BusinessService" );
    addAttr( m_CommBS );

    m_CommBE = new kbxCommonNameAttribute( "commbe",
                                       kbxResources.getString( "NC.ATT.0NCA19" ),
                                       oWhoAmI, this, "BusinessElement" );
    addAttr( m_CommBE );

    m_LogQueue = new kbxStringAttribute( "logqueuename",
                                       kbxResources.getString( "NC.ATT.0NCA20" ) );
    addAttr( m_LogQueue );

    m_SendAlerts = new kbxBooleanAttributeDefault( "sendalerts",
                                            kbxResources.getString( "NC.ATT.0NCA21" ),
                                            m_bSEND_ALERTS_DEFAULT );
    addAttr( m_SendAlerts );

    m_Entry = new kbxNcConnNameValueListAttr( "entry",
                                            kbxResources.getString( "NC.ATT.0NCA22" ),
                                            oWhoAmI );
    addAttr( m_Entry );

    //Create System Stanza Attribute:
    m_ConnExtSysStanzaAttr =
      new kbxNcConnExtSysStanzaAttr( "NcExtSys", m_oParentPlugIn, dnStanza );
    addAttr( m_ConnExtSysStanzaAttr );

    m_ConnErrOptAttr =
      new kbxNcErrOptStanzaAttr( "NcErrOpt", m_oParentPlugIn, dnStanza );
    addAttr( m_ConnErrOptAttr );

    m_DispStanzaAttr =
      new kbxNcDispStanzaAttr( "NcDispatcher", m_oParentPlugIn, dnStanza );
    addAttr( m_DispStanzaAttr );

    m_Ras.ExitVoid( "kbxNConnectorStanza" );

  }//end kbxNConnectorStanza


////////////////////////////////////////////////////////////////////////////////////////////////////
///////
///////                               Gets
///////
////////////////////////////////////////////////////////////////////////////////////////////////////

  public void setDistinguishedName( kbxDistinguishedName dnNew )
  {//begin setDistinguishedName
    // The base DN is set first so that each setDNPath(this) below sees the new DN. Any new
    // sub-stanza attribute must be added here and in setDN.
    super.setDistinguishedName( dnNew );
    m_ConnExtSysStanzaAttr.setDNPath( this );
    m_ConnErrOptAttr.setDNPath( this );
    m_DispStanzaAttr.setDNPath( this );

  }//end setDistinguishedName

  public void setDN( String sDN )
  {//begin setDN
    // Same order and rule as setDistinguishedName: base first, then every sub stanza.
    super.setDN( sDN );
    m_ConnExtSysStanzaAttr.setDNPath( this );
    m_ConnErrOptAttr.setDNPath( this );
    m_DispStanzaAttr.setDNPath( this );

  }//end setDN

  public kbxCommonNameAttribute getCommBS()
  {//begin getCommBS
    m_Ras.InOutObject( "getCommBS", m_CommBS );
    return m_CommBS ;

  }//end getCommBS

  public kbxCommonNameAttribute getCommBE()
  {//begin getCommBE
    m_Ras.InOutObject( "getCommBE", m_CommBE );
    return m_CommBE ;

  }//end getCommBE

  public kbxStringAttribute getLogQueue()
  {//begin getLogQueue
    m_Ras.InOutObject( "getLogQueue", m_LogQueue );
    return m_LogQueue ;

  }//end getLogQueue

  public kbxBooleanAttribute getSendAlerts()
  {//begin getSendAlerts
    return ( kbxBooleanAttribute )
            m_Ras.InOutObject( "getSendAlerts", m_SendAlerts );

  }//end getSendAlerts

  public kbxStringAttributeDefault getSysType()
  {//begin getSysType
    m_Ras.Entry( "getSysType" );

    kbxNcConnExternalSystemStanza pStanza = m_ConnExtSysStanzaAttr.getStanza();

    kbxStringAttributeDefault oRet =
      pStanza.getSysType();

    m_Ras.ExitObject( "getSysType", oRet );
    return oRet;
  }//end getSysType

  /**
   * Returns the entry list of the external system stanza, not m_ConnExtSysStanzaAttr itself.
   */
  public kbxNcNameValueListAttr getConnExtSysStanzaAttr()
  {//begin getConnExtSysStanzaAttr
    return m_ConnExtSysStanzaAttr.getEntry();

  }//end getConnExtSysStanzaAttr

  public kbxStringAttributeDefault getMsgLibraryPath()
  {//begin getMsgLibraryPath
    m_Ras.Entry( "getMsgLibraryPath" );

    kbxStringAttributeDefault oRet =
      m_ConnExtSysStanzaAttr.getStanza().getMsgLibraryPath();

    m_Ras.ExitObject( "getMsgLibraryPath", oRet );
    return oRet;
  }//end getMsgLibraryPath

  public kbxStringAttributeDefault getCodeLibraryPath()
  {//begin getCodeLibraryPath
    m_Ras.Entry( "getCodeLibraryPath" );

    kbxStringAttributeDefault oRet =
      m_ConnExtSysStanzaAttr.getStanza().getCodeLibraryPath();

    m_Ras.ExitObject( "getCodeLibraryPath", oRet );
    return oRet;
  }//end getCodeLibraryPath

  public kbxNcErrorOptionsStanza getConnErrOptStanza()
  {//begin getConnErrOptStanza
    return m_ConnErrOptAttr.getStanza();

  }//end getConnErrOptStanza

  public kbxNcConnDispatcherStanza getDispStanza()
  {//begin getDispStanza
    return m_DispStanzaAttr.getStanza();

  }//end getDispStanza

/**
<code><pre>

Generates pattern instances to be used as a common Business service
and business element for this connector, if no common business
element is set yet.

PARAMETERS
String SubComponentPath.

RETURNS        
void            
</pre></code>
*/
   public void genCommData( String sPath )
   {//begin genCommData

    m_Ras.Entry( "genCommData" );

    String sCN = getDistinguishedName().getCnName();

    // Runs only while no common BE is set. m_CommBE is written last, so a kbxRomException part way
    // through leaves it empty and a later call tries again. m_CommBS, by contrast, is set before
    // any directory work.
    if( m_CommBE.getString().equals( "" ) )
    {//begin if

      kbxPlugInFactory oFactory = kbxPlugInFactory.getFactory();
      kbxDirInterface oDir      = oFactory.getDir();

      kbxDistinguishedName dnFix = oDir.getGlobalNamespace();

      try
      {//begin try
        Vector vInitializer = new Vector();

        //Load the root plug in.
        kbxRootPlugIn pRoot =
          oFactory.getRootPlugIn( "com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn" );

        //Get the Common BS and BE from the BSP class, creating them
        //if they do not exist.
        kbxStanzaPlugIn pStanzaBs =
          oFactory.getStanzaPlugIn( "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn" );

        pStanzaBs.insertFixedDomains( dnFix );

        // For a connector with CN "Conn1", the business service, business component and business
        // element are all named "Conn1Comm".
        dnFix.setCnName( sCN + "Comm" );

        m_CommBS.setString( sCN + "Comm" );

        try
        {//begin try
          // Only a kbxLDAPexception from exists leads to creation. The return value is not looked
          // at, so a call that returns normally leaves the entry as it is.
          oDir.exists( dnFix, "BusinessService" );

        }//end try

        catch( kbxLDAPexception oEx )
        {//begin catch
          // The root is marked dirty only when something was generated.
          vInitializer.addElement( new kbxAutoGenInitializer( "routeentry", sCN+"Comm" ) );
          pStanzaBs.autoGen( dnFix, vInitializer );
          pRoot.setRootDirty( true );

          // Cleared so the business component below is not generated with this route entry
          // initializer.
          vInitializer.removeAllElements();
        }//end catch

        kbxStanzaPlugIn pStanzaBC =
          oFactory.getStanzaPlugIn( "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn" );

        // setCnName gave dnFix the previous CN, so a fresh namespace DN is taken before this
        // type's fixed domains are inserted.
        dnFix = oDir.getGlobalNamespace();

        pStanzaBC.insertFixedDomains( dnFix );

        dnFix.setCnName( sCN + "Comm" );

        try
        {//begin try
          oDir.exists( dnFix, "BusinessComponent" );

        }//end try

        catch( kbxLDAPexception oEx )
        {//begin catch
          vInitializer.addElement( new kbxAutoGenInitializer( "element", sCN+"Comm" ) );
          pStanzaBC.autoGen( dnFix, vInitializer );
          pRoot.setRootDirty( true );

          vInitializer.removeAllElements();
        }//end catch


        kbxStanzaPlugIn pStanzaBE =
          oFactory.getStanzaPlugIn( "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn" );

        // A fresh namespace DN is taken again, for the same reason as for the business component.
        dnFix = oDir.getGlobalNamespace();

        pStanzaBE.insertFixedDomains( dnFix );

        dnFix.setCnName( sCN + "Comm" );

        try
        {//begin try
          oDir.exists( dnFix, "BusinessElement" );

        }//end try

        catch( kbxLDAPexception oEx )
        {//begin catch
          // The business element gets the given sub-component path as its profile and its own CN,
          // "<connector CN>Comm", as networknamelo. The list is not cleared afterwards because
          // this is its last use.
          vInitializer.addElement( new kbxAutoGenInitializer( "beprofile", sPath ) );
          vInitializer.addElement( new kbxAutoGenInitializer( "inlineservice", "kucear" ) );
          vInitializer.addElement( new kbxAutoGenInitializer( "networknamelo", dnFix.getCnName() ) );

          pStanzaBE.autoGen( dnFix, vInitializer );
          pRoot.setRootDirty( true );
        }//end catch

        //Set the common BE
        m_CommBE.setString( sCN + "Comm" );
      }//end try

      catch( kbxRomException oEx )
      {//begin catch
        // Failures are only traced and never rethrown, so the caller cannot tell whether the
        // common data was created.
        m_Ras.PrintString( oEx.getMessage() );
      }//end catch

    }//end if

    m_Ras.ExitVoid( "genCommData" );

  }//end genCommData

  /**
   * Returns the dispatcher stanza's attribute list, not m_DispStanzaAttr itself.
   */
  public kbxNcNameValueListAttr getDispStanzaAttr()
  {//begin getDispStanzaAttr
    return m_DispStanzaAttr.getStanza().getDispAttr();

  }//end getDispStanzaAttr

////////////////////////////////////////////////////////////////////////////////////////////////////
///////
///////                             Sub Stanza Methods
///////
////////////////////////////////////////////////////////////////////////////////////////////////////

/**
<code><pre>

Supresses the commit of the sub stanzas associated with this
connector stanza.
</pre></code>
*/

  public void suspendSubStanzas()
  {//begin suspendSubStanzas
    // The order is external system, error options, dispatcher. commitSubStanzas and
    // removeSubStanzas use the same order.
    m_ConnExtSysStanzaAttr.suspendUntilCommit();
    m_ConnErrOptAttr.suspendUntilCommit();
    m_DispStanzaAttr.suspendUntilCommit();

  }//end suspendSubStanzas

/**
<code><pre>

Commits the sub stanzas associated with this connector stanza.
</pre></code>
*/

  public void commitSubStanzas()
  {//begin commitSubStanzas
    m_ConnExtSysStanzaAttr.commit();
    m_ConnErrOptAttr.commit();
    m_DispStanzaAttr.commit();

  }//end commitSubStanzas

/**
<code><pre>

Removes the sub stanzas associated with this connector stanza.
</pre></code>
*/

  public void removeSubStanzas()
    throws kbxLDAPexception
  {//begin removeSubStanzas
    // If one removal throws, the remaining sub stanzas are not removed and the exception reaches
    // the caller.
    m_ConnExtSysStanzaAttr.removeStanza();
    m_ConnErrOptAttr.removeStanza();
    m_DispStanzaAttr.removeStanza();

  }//end removeSubStanzas

////////////////////////////////////////////////////////////////////////////////////////////////////
///////
///////                             kbxDirEntry Overrides
///////
////////////////////////////////////////////////////////////////////////////////////////////////////

/**
<code><pre>
This method returns an array of child Dns of the given type.
Put the referenced instance names in an array and send it back
to the caller.

PARAMETERS        -  String - type of the children to get.

RETURNS
  kbxDistinguishedName[] - Instance Names.

THROWS
  kbxRomException
</pre></code>
*/
  public kbxDistinguishedName[] getChildren( String sType )
    throws kbxRomException
  {//begin getChildren
    m_Ras.Entry( "getChildren" );

    kbxDistinguishedName[] adnRet = null;

    // Types are matched case-insensitively. Types other than the four named here go to the base
    // class.
    if( sType.equalsIgnoreCase( "BusinessService" ) )
    {//begin if
      Vector vDns = new Vector();

      // The common BS is always the first element. The building block BS, placed on the same path,
      // and the EMS follow only when set, giving 1 to 3 entries.
      kbxDistinguishedName dnCommonBS = m_CommBS.createDefaultDN();
      vDns.addElement( dnCommonBS );

      String sPath = dnCommonBS.getPath();

      kbxNcConnDispatcherStanza pDispStz = m_DispStanzaAttr.getStanza();
      String sBuildingBlockStanza = pDispStz.getDispAttr().getRomaBS();

      if( !kbxStringEdits.isStringNullOrSpace( sBuildingBlockStanza ) )
        vDns.addElement( new kbxDistinguishedName( sPath, sBuildingBlockStanza ) );

      kbxCommonNameAttribute oAttr = pDispStz.getRomaEMS();

      if( !kbxStringEdits.isStringNullOrSpace( oAttr.getString() ) )
        vDns.addElement( oAttr.createDefaultDN() );

      adnRet = new kbxDistinguishedName[vDns.size() ];
      vDns.copyInto( adnRet );

      vDns.removeAllElements();
      vDns = null;

    }//end if

    else
      if( sType.equalsIgnoreCase( "BusinessElement" ) )
      {//begin if
        // iCount is 1 for the common BE, plus 1 when a server CN is set. The server DN reuses the
        // common BE's path. A server named "Srv" gives two entries.
        int iCount = 1;
        kbxDistinguishedName dnCommonBS = m_CommBE.createDefaultDN();

        //Server stanza.
        kbxNcConnDispatcherStanza pDispStz = m_DispStanzaAttr.getStanza();
        String sServerStanza  = pDispStz.getServerCN();

        kbxDistinguishedName dnServer = null;

        if( !kbxStringEdits.isStringNullOrSpace( sServerStanza ) )
        {//begin if
          dnServer = new kbxDistinguishedName( dnCommonBS.getPath(), sServerStanza );
          iCount++;
        }//end if

        adnRet = new kbxDistinguishedName[iCount];
        adnRet[0] = dnCommonBS;

        if( dnServer != null )
          adnRet[1] = dnServer;


      }//end if

      else
        if( sType.equalsIgnoreCase( "Client" ) )
        {//begin if
          kbxNcConnDispatcherStanza pDispStz = m_DispStanzaAttr.getStanza();
          String sClientStanza = pDispStz.getClientCN();

          // With no client CN, an empty array rather than null is returned. The message
          // description branch below does the same.
          if( !kbxStringEdits.isStringNullOrSpace( sClientStanza ) )
          {//begin if
            // The cast requires the owning plug-in to be a kbxNcStanzaPlugIn. The client CN is put
            // in front of the standard BSP client path.
            kbxDistinguishedName dnClient =
              ( ( kbxNcStanzaPlugIn ) m_oParentPlugIn ).createStandardBspDnPath( "Client" );

            dnClient.insertCNFront( sClientStanza );
            adnRet = new kbxDistinguishedName[1];
            adnRet[0] = dnClient;
          }//end if

          else
            adnRet = new kbxDistinguishedName[0];
        }//end if

        else
          if( sType.equalsIgnoreCase( "MessageDescription" ) )
          {//begin if
            kbxNcConnDispatcherStanza pDispStz = m_DispStanzaAttr.getStanza();
            String sMsgDesc = pDispStz.getDispAttr().getMsgDescCn();

            if( !kbxStringEdits.isStringNullOrSpace( sMsgDesc ) )
            {//begin if
              kbxDistinguishedName dnMsgDesc =
                ( ( kbxNcStanzaPlugIn ) m_oParentPlugIn ).createStandardBspDnPath( "MessageDescription" );

              dnMsgDesc.insertCNFront( sMsgDesc );
              adnRet = new kbxDistinguishedName[1];
              adnRet[0] = dnMsgDesc;
            }//end if

            else
              adnRet = new kbxDistinguishedName[0];
          }//end if

          else
            adnRet = super.getChildren( sType );

    // The cast relies on ExitObjectArray handing back the array it traced.
    return ( kbxDistinguishedName[] )
            m_Ras.ExitObjectArray( "getChildren", adnRet );

  }//end getChildren

/**
<code><pre>
This method clears any references that this stanza
has to the dnTarget DN of the type given in sGuiName.

Input:
  sGuiName - the custom name given to the reference by
             the plug in when it is added.  This usually
             refers to the instance name.
  dnTarget - the DN this entry has reference to.

Output:
  boolean - true if successful.
</pre></code>
*/
  public boolean removeReference( String sGuiName, kbxDistinguishedName dnTarget )
    throws kbxLDAPexception
  {//begin removeReference
    m_Ras.Entry( "removeReference" );

    boolean bSaved = false;

    // Only the CN of dnTarget is compared, case-insensitively, so same-named targets on different
    // paths match too. Every matching field in the branch is cleared, not just the first.
    String sUserObject = dnTarget.getCnName();

    if( sGuiName.equalsIgnoreCase( "BusinessService" ) )
    {//begin if
      if( sUserObject.equalsIgnoreCase( m_CommBS.getString() ) )
      {//begin if
        m_CommBS.setString( "" );
        bSaved = true;
      }//end if

      kbxNcConnDispatcherStanza pDispAttr = m_DispStanzaAttr.getStanza();

      kbxCommonNameAttribute oAttr = pDispAttr.getRomaEMS();
      if( sUserObject.equalsIgnoreCase( oAttr.getString() ) )
      {//begin if
        oAttr.setString( "" );
        bSaved = true;
      }//end if

      kbxNcNameValueListAttr oStanzaAttrList = pDispAttr.getDispAttr();

      if( sUserObject.equalsIgnoreCase( oStanzaAttrList.getRomaBS() ) )
      {//begin if
        oStanzaAttrList.setRomaBS( "" );
        bSaved = true;
      }//end if

    }//end if

    else
      if( sGuiName.equalsIgnoreCase( "BusinessElement" ) )
      {//begin if
        if( sUserObject.equalsIgnoreCase( m_CommBE.getString() ) )
        {//begin if
          m_CommBE.setString( "" );
          bSaved = true;
        }//end if

        kbxNcConnDispatcherStanza pDispAttr = m_DispStanzaAttr.getStanza();
        if( sUserObject.equalsIgnoreCase( pDispAttr.getServerCN() ) )
        {//begin if
          pDispAttr.setServerCN( "" );
          bSaved = true;
        }//end if

      }//end if

      else
        if( sGuiName.equalsIgnoreCase( "Client" ) )
        {//begin if
          kbxNcConnDispatcherStanza pDispAttr = m_DispStanzaAttr.getStanza();
          if( sUserObject.equalsIgnoreCase( pDispAttr.getClientCN() ) )
          {//begin if
            pDispAttr.setClientCN( "" );
            bSaved = true;
          }//end if

        }//end if

        else
          if( sGuiName.equalsIgnoreCase( "MessageDescription" ) )
          {//begin if
            kbxNcNameValueListAttr oAttrList =
              m_DispStanzaAttr.getStanza().getDispAttr();

            if( sUserObject.equalsIgnoreCase( oAttrList.getMsgDescCn() ) )
            {//begin if
              oAttrList.setMsgDescCn( "" );
              bSaved = true;
            }//end if

          }//end if

    // When nothing matched, the base class handles the reference and this entry is not written
    // here. Otherwise the entry is written once, with all cleared fields.
    if( !bSaved )
      return m_Ras.ExitBoolean( "removeReference", super.removeReference( sGuiName, dnTarget ) );

    m_oParentPlugIn.getDir().modify( this );

    return m_Ras.ExitBoolean( "removeReference", bSaved );

  }//end removeReference

/**
<code><pre>
Renames a reference to the provided instance.  If the Instance name
present in this stanza matches that object renamed then it change that name
to the new DN's name.

Input:
  sGuiName - the custom name given to the reference by
             the plug in when it is added. This usually
             refers to the instance name.
             
  dnTarget - the DN this entry has reference to.
  
  dnNew    - the new name the instance is being
             updated to.

Output:
  boolean - true if successful.
</pre></code>
*/
  public boolean renameReference( String sGuiName, kbxDistinguishedName dnTarget,
                                  kbxDistinguishedName dnNew ) throws kbxLDAPexception
  {//begin renameReference
    m_Ras.Entry( "renameReference" );

    boolean bSaved = false;

    // Only CNs are compared, and only the CN of dnNew is stored; its path is not kept. Renaming
    // "A" to "B" sets every field equal to "a" (in any case) to "B".
    String sUserObject = dnTarget.getCnName();
    String sNewName = dnNew.getCnName();

    if( sGuiName.equalsIgnoreCase( "BusinessService" ) )
    {//begin if
      if( sUserObject.equalsIgnoreCase( m_CommBS.getString() ) )
      {//begin if
        m_CommBS.setString( sNewName );
        bSaved = true;
      }//end if

      kbxNcConnDispatcherStanza pDispAttr = m_DispStanzaAttr.getStanza();

      kbxCommonNameAttribute oAttr = pDispAttr.getRomaEMS();
      if( sUserObject.equalsIgnoreCase( oAttr.getString() ) )
      {//begin if
        oAttr.setString( sNewName );
        bSaved = true;
      }//end if

      kbxNcNameValueListAttr oStanzaAttrList = pDispAttr.getDispAttr();

      if( sUserObject.equalsIgnoreCase( oStanzaAttrList.getRomaBS() ) )
      {//begin if
        oStanzaAttrList.setRomaBS( sNewName );
        bSaved = true;
      }//end if

    }//end if

    else
      if( sGuiName.equalsIgnoreCase( "BusinessElement" ) )
      {//begin if
        if( sUserObject.equalsIgnoreCase( m_CommBE.getString() ) )
        {//begin if
          m_CommBE.setString( sNewName );
          bSaved = true;
        }//end if

        kbxNcConnDispatcherStanza pDispAttr = m_DispStanzaAttr.getStanza();
        if( sUserObject.equalsIgnoreCase( pDispAttr.getServerCN() ) )
        {//begin if
          pDispAttr.setServerCN( sNewName );
          bSaved = true;
        }//end if

      }//end if

      else
        if( sGuiName.equalsIgnoreCase( "Client" ) )
        {//begin if
          kbxNcConnDispatcherStanza pDispAttr = m_DispStanzaAttr.getStanza();
          if( sUserObject.equalsIgnoreCase( pDispAttr.getClientCN() ) )
          {//begin if
            pDispAttr.setClientCN( sNewName );
            bSaved = true;
          }//end if

        }//end if

        else
          if( sGuiName.equalsIgnoreCase( "MessageDescription" ) )
          {//begin if
            kbxNcNameValueListAttr oAttrList =
              m_DispStanzaAttr.getStanza().getDispAttr();

            if( sUserObject.equalsIgnoreCase( oAttrList.getMsgDescCn() ) )
            {//begin if
              oAttrList.setMsgDescCn( sNewName );
              bSaved = true;
            }//end if

          }//end if

    // Same rule as removeReference: the base class handles it if nothing matched, otherwise there
    // is one directory write.
    if( !bSaved )
      return m_Ras.ExitBoolean( "renameReference", super.renameReference( sGuiName, dnTarget, dnNew ) );

    m_oParentPlugIn.getDir().modify( this );

    return m_Ras.ExitBoolean( "renameReference", bSaved );

  }//end renameReference

////////////////////////////////////////////////////////////////////////////////////////////////////
///////
///////                              Private Members
///////
////////////////////////////////////////////////////////////////////////////////////////////////////

  private kbxCommonNameAttribute      m_CommBS = null;
  private kbxCommonNameAttribute      m_CommBE = null;

  private kbxStringAttribute          m_LogQueue = null;
  private kbxBooleanAttributeDefault  m_SendAlerts = null;
  private kbxNcConnNameValueListAttr  m_Entry = null;

  private kbxNcConnExtSysStanzaAttr   m_ConnExtSysStanzaAttr = null;
  private kbxNcErrOptStanzaAttr       m_ConnErrOptAttr = null;
  private kbxNcDispStanzaAttr         m_DispStanzaAttr = null;

  //Defaults
  private static final boolean    m_bSEND_ALERTS_DEFAULT = false;

  private static kbxRasTrace m_Ras =
    new kbxRasTrace( "kbxNConnectorStanza" );

}//end kbxNConnectorStanza
