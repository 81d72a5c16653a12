package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/**
 * kbxClientStanza: The stanza of a ROMA Client, holding the
 * referenced client name and a list of name/value entries.
 */

public class kbxClientStanza extends kbxDirEntry
{
  public static final String CLASSID = "kbxClientStanza" ;
  public static final String ROMA_CLIENT = "kbxClientStanza0" ;

  private kbxCommonNameAttribute m_oRomaClient = null ;
  private kbxNameValueListAttr m_oEntry = null ;
  private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID ) ;

  /**
   * kbxClientStanza: Base class constructor which manages
   * the common Roma Client stanza
   * @param oParentPlugin The plugin within which this stanza
   * is acting.
   * @param oDistinguishedName The primary key identifying the
   * stanza.
   */

  public kbxClientStanza(kbxStanzaPlugIn oParentPlugin,
    kbxDistinguishedName oDistinguishedName)
  {
    // The entry is keyed by the DN's string form under the ConnectorClient object class.
    super(oParentPlugin, oDistinguishedName.toString(), kbxClientPlugIn.OBJECT_CLASS);
    m_oRas.Entry( "kbxClientStanza" ) ;

   //add these entries to the attribute collection
    m_oRomaClient = new kbxCommonNameAttribute("romaclient", kbxResources.getString( ROMA_CLIENT ),
       oParentPlugin, this, "Client" ) ;
        // Registering through addAttr lets the base entry handle this attribute along with the
        // others.
        this.addAttr( m_oRomaClient ) ;
    m_oEntry = new kbxNameValueListAttr ("entry", 
        kbxResources.getString("kbxConnectorStanzaPlugIn7") ) ;
        this.addAttr( m_oEntry ) ;

        m_oRas.ExitVoid( "kbxClientStanza" ) ;
  }
  /**
   * getRomaClient: Returns the attribute containing the string
   * identifying the common ROMA route entry name.
   *
   */
  public kbxCommonNameAttribute getRomaClient()
  {
      return (kbxCommonNameAttribute)m_oRas.InOutObject( "getRomaClient", m_oRomaClient ) ;
  }
  /**
   * getNameValuePair: Returns the indexed element of the
   * attribute table which contains possible multiple name
   * values strings.
   * @param i The index into the table.
   * @see kbxNameValueListAttr
   */
  public kbxNameValueListEntry getNameValuePair(int i)
  {
      // i goes straight to elementAt, so an index out of range is not caught here.
      return (kbxNameValueListEntry)m_oRas.InOutObject( "getNameValuePair",
        m_oEntry.elementAt(i) ) ;
  }
  /**
   * getNameValue: returns the attribute which contains the
   * table of name/value entries of this stanza.
   * @see kbxNameValueListAttr
   */
  public kbxNameValueListAttr getNameValue()
  {
      return (kbxNameValueListAttr)m_oRas.InOutObject( "getNameValue", m_oEntry ) ;
  }
 /**
   * getChildren: For the "Client" object class, returns the
   * referenced client entries and reports an instance error if
   * their cardinality is not satisfied; other object classes are
   * handled by the base class.
   *
   * @param sObjectClass Name of the objectclass for which child nodes
   * are desired.
   * @exception kbxRomException
   */
  public kbxDistinguishedName[] getChildren( String sObjectClass ) throws kbxRomException
  {
    m_oRas.Entry( "getChildren" ) ;
    kbxUcPlugIn oPlugIn = (kbxUcPlugIn)m_oParentPlugIn ;
    kbxConnectorPlugIn oConnector = oPlugIn.getConnectorPlugIn() ;
    kbxDistinguishedName[] aDirNodes = null ;

    kbxDistinguishedName pDn = this.getDistinguishedName() ;
    if ( sObjectClass.equalsIgnoreCase( "Client" ) )
    {
      // For "Client", the children come from the reference attribute, not from a directory search.
      aDirNodes = m_oRomaClient.getChildList() ;
      // Cardinality is asked for the Bsp client plug-in under the parent of this entry, with
      // update mode 0 meaning check only.
      int nRange = oConnector.cardinality( m_oParentPlugIn.getFactory().getStanzaPlugIn( "com.rallanix.roma.kbxplugin.Bsp.kbxClientPlugIn" ).getPlugInName(),
        oPlugIn.getPlugInByDn( oPlugIn.getParentDn( pDn ) ), aDirNodes.length, 0 ) ;
      // Any result but 1 is reported. The flag is true when the result is above 1: a result of 2
      // gives true, while 0 or -1 gives false.
      if ( nRange != 1 )
      {
        // The report does not stop the list from being returned.
        oPlugIn.instanceError( pDn.toString(), sObjectClass, ( nRange > 0 ) ) ;
      }
    }
    else
    {
      aDirNodes = super.getChildren( sObjectClass ) ;
    }

    return (kbxDistinguishedName[])m_oRas.ExitObjectArray( "getChildren", aDirNodes ) ;
  }
  /**
   * removeReference: Called when a referenced entry is deleted.
   * Clears the client reference if it names the deleted entry,
   * otherwise defers to the base class.
   *
   * @param sObjectClass Name of the objectclass of the reference.
   * @param oDistinguishedName The delete target.
   * @exception kbxLDAPexception
   * @see kbxDistinguishedName
   */
  public boolean removeReference( String sObjectClass,
    kbxDistinguishedName oDistinguishedName ) throws kbxLDAPexception
  {
    m_oRas.Entry( "removeReference" ) ;
    boolean bRemove = false ;
    // Only the CN is compared, ignoring case, so a reference matches any deleted entry with that
    // name.
    String sRdn = oDistinguishedName.getCnName() ;
    if ( sObjectClass.equalsIgnoreCase( "Client" ) )
    {
      if ( m_oRomaClient.getString().equalsIgnoreCase( sRdn ) )
      {
        // The reference is set to null rather than emptied.
        m_oRomaClient.setNull( true ) ;
        bRemove = true ;
      }
    }

    if ( bRemove == false )
    {
      return m_oRas.ExitBoolean( "removeReference",
        super.removeReference( sObjectClass, oDistinguishedName ) ) ;
    }
    else
    {
      // The directory is written only when this class changed the reference. Otherwise the base
      // class decides.
      m_oParentPlugIn.getDir().modify( this ) ;
      return m_oRas.ExitBoolean( "removeReference", bRemove ) ;
    }
  }
  /**
   * renameReference: Called when a referenced entry is renamed.
   * Updates the client reference if it names the old entry,
   * otherwise defers to the base class.
   *
   * @param sObjectClass Name of the objectclass for which dn
   * is to be renamed.
   * @param oOld The old target dn.
   * @param oNew The new target dn.
   * @exception kbxLDAPexception
   * @see kbxDistinguishedName
   */
  public boolean renameReference( String sObjectClass,
      kbxDistinguishedName oOld, kbxDistinguishedName oNew )
    throws  kbxLDAPexception
  {
    m_oRas.Entry( "renameReference" ) ;
    boolean bUpdate = false ;
    String sOldRdn = oOld.getCnName() ;
    String sNewRdn = oNew.getCnName() ;
    if ( sObjectClass.equalsIgnoreCase( "Client" ) )
    {
      if ( m_oRomaClient.getString().equalsIgnoreCase( sOldRdn ) )
      {
        // Only the new CN is stored, not the full DN.
        m_oRomaClient.setString( sNewRdn ) ;
        bUpdate = true ;
      }
    }

    if ( bUpdate == false
      )
    {
      return m_oRas.ExitBoolean( "renameReference",
        super.renameReference( sObjectClass, oOld, oNew ) ) ;
    }
    else
    {
      m_oParentPlugIn.getDir().modify( this ) ;
      return m_oRas.ExitBoolean( "renameReference", bUpdate ) ;
    }
  }

}
