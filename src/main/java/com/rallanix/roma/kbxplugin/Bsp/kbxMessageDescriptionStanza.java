package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxAuditNameAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxEndToEndEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxMesgDescEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxOnOffEnumAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/**
 * Directory entry for one message description. The constructor builds each attribute, registers it
 * with addAttr and then sets its default value. New entries therefore start with audit "none",
 * end-to-end enum 0, inflight off, message type enum 1, and encryption and authorization false.
 */
public class kbxMessageDescriptionStanza
    extends kbxDirEntry {

  //----------------------------------------------------------------
  // CONSTANT VALUES
  //----------------------------------------------------------------

  /**
   * The class id for this stanza
   */
  public static final String
      CLASSID = "1MDStz";

  /**
   * String for the label used in the audit attribute of this stanza
   */
  public static final String  AUDIT_DISPLAY                   = "1MDStz2";

  /**
   * String for the label used in the inflight attribute of this stanza
   */
  public static final String  INFLIGHT_DISPLAY                = "1MDStz8";

  /**
   * String for the label used in the encryption attribute of this stanza
   */
  public static final String  ENCRYPTION_DISPLAY              = "1MDStz4";

  /**
   * String for the label used in the authentication attribute of this stanza
   */
  public static final String  AUTHENTICATION_DISPLAY          = "1MDStz6";

  //----------------------------------------------------------------
  //         PLUGIN DATA ASSOCIATED WITH THIS STANZA
  //----------------------------------------------------------------

  /**
   * Audit name attribute of the message description
   */
  private kbxAuditNameAttr m_oAudit = null;

  /**
   * End to end attribute of the message description
   */
  private kbxEndToEndEnumAttr m_oEtoE = null;
  /**
   * In flight attribute of the message description
   */
  private kbxOnOffEnumAttr m_oInflight = null;

  /**
   * Message type attribute of the message description
   */
  private kbxMesgDescEnumAttr m_oMessageType  = null;

  /**
   * Encryption attribute of the message description
   */
  private kbxBooleanAttribute m_oEncryption = null;

  private kbxBooleanAttribute m_oAuthorization = null;

  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMessageDescriptionStanza");

  //----------------------------------------------------------------
  // METHOD FOR OBJECT CREATION
  //----------------------------------------------------------------

  /**
   * Creates an instance of the MessageDescription stanza
   */
  public kbxMessageDescriptionStanza( kbxStanzaPlugIn mDirEntryPlugin,
                             kbxDistinguishedName nOwnerDn ) {
    // The owner DN is passed on as a string, and the object class is taken from the plugin so both
    // agree on it.
    super( mDirEntryPlugin, nOwnerDn.toString(), kbxMessageDescriptionPlugIn.OBJECT_CLASS );
    m_oRas.Entry( "kbxMessageDescriptionStanza" );
    //
    // *** Initialization of message description type object fields ***
    //
    // Setup the Audit object
    m_oAudit = new kbxAuditNameAttr("audit",
                                        kbxResources.getString( AUDIT_DISPLAY),
                                        mDirEntryPlugin,
                                        this,"Audit",
                                        "none");
    // The audit attribute stores the name of a referenced Audit entry. It starts as "none". This
    // class resolves and maintains that reference itself in getChildren, removeReference and
    // renameReference.
    addAttr( m_oAudit);
    // Setup the EndToEnd object
    m_oEtoE = new kbxEndToEndEnumAttr();
    addAttr( m_oEtoE);
    // The default is set after addAttr, so the value is applied to the attribute already held by
    // the entry.
    m_oEtoE.setEnum( kbxEndToEndEnumAttr.ENUM_E2E_OFF);
    //
    // SetupInflight object
    m_oInflight = new kbxOnOffEnumAttr( "inflight",
        kbxResources.getString( INFLIGHT_DISPLAY) );
        addAttr( m_oInflight );
    m_oInflight.setState(false);
    //
    // Setup the MessageType object
    m_oMessageType = new kbxMesgDescEnumAttr();
    addAttr( m_oMessageType);
    // Message type defaults to enum index 1, not 0 as end-to-end does.
    m_oMessageType.setEnum( kbxMesgDescEnumAttr.ENUM_MD_TEXT);
    // Setup the encrytion object
    m_oEncryption = new kbxBooleanAttribute( "encryption",
                                          kbxResources.getString( ENCRYPTION_DISPLAY) );
    addAttr( m_oEncryption );
    m_oEncryption.setBoolean( false);
    //
    // setup the authorization object
    m_oAuthorization = new kbxBooleanAttribute( "authorization",
                                                kbxResources.getString(AUTHENTICATION_DISPLAY) );
    addAttr( m_oAuthorization );
    // Authorization is stored under the LDAP name "authorization" but uses the
    // AUTHENTICATION_DISPLAY label.
    m_oAuthorization.setBoolean( false);

    //
    m_oRas.ExitVoid( "kbxMessageDescriptionStanza" );
  } // constructor

  //----------------------------------------------------------------
  // OTHER METHOD(S) FOR THIS CLASS
  //----------------------------------------------------------------

 /**
  * Return the Audit object
  * @return Returns the Audit attribute object for this stanza
  */
  public kbxAuditNameAttr getAudit() {
  return (kbxAuditNameAttr)m_oRas.InOutObject("getAudit",m_oAudit);
  }

  /**
  * Return the EtoE object
  * @return Returns the EtoE attribute object for this stanza
  */
  public kbxEndToEndEnumAttr getEtoE() {
  return (kbxEndToEndEnumAttr)m_oRas.InOutObject("getEtoE",m_oEtoE);
  }

  /**
  * Set the Inflight object
  */
  public void setInflight( boolean newState ) {
    m_oRas.Entry( "setInflight" );
    m_oInflight.setState( newState );
    m_oRas.ExitVoid("setInflight");
    }

  /**
  * Return the INFLIGHT state
  * @return Returns the state of the INFLIGHT attribute of this stanza
  */
  public boolean getInflight() {
  // Returns the live state of the inflight attribute, not a cached copy.
  return m_oRas.InOutBoolean("getInFlight",m_oInflight.getState());
  }

  /**
  * Return the MessageType object
  * @return Returns the MessageType attribute object for this stanza
  */
  public kbxMesgDescEnumAttr getMessageType() {
  return (kbxMesgDescEnumAttr)m_oRas.InOutObject("getMessageType",m_oMessageType);
  }

  /**
  * Return the Encryption object
  * @return Returns the Encryption attribute object for this stanza
  */
  public kbxBooleanAttribute getEncryption() {
  return (kbxBooleanAttribute)m_oRas.InOutObject("getEncryption",m_oEncryption);
  }

  /**
  * Return the Authorization object
  * @return Returns the Authorization attribute object for this stanza
  */
  public kbxBooleanAttribute getAuthorization() {
  return (kbxBooleanAttribute)m_oRas.InOutObject("getEncryption",m_oAuthorization);
  }

  /**
   * Return the list of direct children of attribute in stanza
   *
   * @param  strTargetAttrName  The name of the attribute inside the
   * stanza.
   * @return An array of kbxDistinguishedNames of entries.
   * @exception kbxRomException  On an error looking up the children.
   */
  public kbxDistinguishedName[] getChildren( String strTargetAttrName ) throws kbxRomException {
    m_oRas.Entry( "getChildren" );
    kbxDistinguishedName[] aReturnVal = null;
    // This match is case-sensitive. Any other name, including "audit" in another case, goes to the
    // base class. A null name throws NullPointerException.
    if ( strTargetAttrName.equals( "Audit" )) {
        aReturnVal = m_oAudit.getChildList();
    } else {
        aReturnVal = super.getChildren( strTargetAttrName );
    }
    return ( kbxDistinguishedName[] )
        m_oRas.ExitObjectArray( "getChildren", aReturnVal );
  }

  /**
   * Called when a referenced entry is to be deleted.
   *
   * @param  strTargetAttrName  The name of the LDAP attribute inside
   * this stanza that needs to have the name removed.
   * @param  nRelativeName  The name of the referenced entry.
   */
  public boolean removeReference( String strTargetAttrName, kbxDistinguishedName nRelativeName )
      throws kbxLDAPexception {
    m_oRas.Entry( "removeReference" );
    boolean bDeleted = false;
    // Only the CN part of the referenced DN is compared, without regard to case.
    String  strDeleteReference = nRelativeName.getCnName();

    // See which child matches our reference name and mark the
    // appropriate field to null.
    if ( strTargetAttrName.equalsIgnoreCase("Audit")) {
      // The audit value is marked null rather than removed, so the attribute stays on the entry.
      if ( m_oAudit.getString().equalsIgnoreCase( strDeleteReference )) {
        m_oAudit.setNull( true);
        bDeleted = true;
      }
    }
    // If audit did not match, the base class decides the result and no directory write happens
    // here. If it did match, this entry is written back to LDAP before returning true.
    if ( !bDeleted ) {
     return  m_oRas.ExitBoolean( "removeReference", super.removeReference( strTargetAttrName, nRelativeName ));
    } else {
       // Update the LDAP directory
       m_oParentPlugIn.getDir().modify( this );
    }
  return m_oRas.ExitBoolean("removeReference",bDeleted);
  }

  /**
   * Rewrites the audit reference when it names the entry being renamed. All other cases are left
   * to the base class.
   */
  public boolean renameReference( String strTargetAttrName,
                                  kbxDistinguishedName nReferenceToChange,
                                  kbxDistinguishedName nNewReference )
    throws kbxLDAPexception
  {

    m_oRas.Entry( "renameReference" );
    boolean bSuccess = false;
    String  strChange = nReferenceToChange.getCnName();
    // Only the new CN is stored in the audit attribute, not the full new DN.
    String  strNew = nNewReference.getCnName();

    // If the audit reference matches the old name, set it to the new name.
    if ( strTargetAttrName.equalsIgnoreCase("Audit") && m_oAudit.getString().equalsIgnoreCase( strChange )) {
        m_oAudit.setString( strNew );
        bSuccess = true;
    }
    // As in removeReference, a directory write happens here only when the audit value was changed.
    if ( !bSuccess ) {
      return m_oRas.ExitBoolean("renameReference", super.renameReference( strTargetAttrName, nReferenceToChange, nNewReference ));
    } else {
      // Update the LDAP directory
      m_oParentPlugIn.getDir().modify( this );
    }
  return m_oRas.ExitBoolean("renameReference",bSuccess);
  }

}
