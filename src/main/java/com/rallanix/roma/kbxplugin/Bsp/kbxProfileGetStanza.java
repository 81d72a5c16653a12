package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfilePubSubStyleEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfileTypeEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxResponseOptionsAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxResponseOptionsHolder;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxTransCtrlEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxWaitLengthAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxTokenizedStringAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/**
 * Profile Get Stanza.
 */
public class kbxProfileGetStanza extends kbxDirEntry
{
    /**
     * The CLASSID key
     */
    static final public String CLASSID = "1PGtStz";

    /**
     * Key to the wait length attribute.
     */
    static final public String WAIT_LENGTH = "1PGtStz0";

    /**
     * Key to the error profile attribute.
     */
    static final public String ERROR_PROFILE = "1PGtStz1";

    /**
     * Key to the transaction type attribute.
     */
    static final public String TRANS_TYPE = "1PGtStz2";

    /**
     * Key to the reponse options attribute.
     */
    static final public String RESPONSE_OPTS = "1PGtStz3";

    /**
     * Key to the repsonse options mask attribute.
     */
    static final public String MASK = "1PGtStz4";

    /**
     * Key to the publish subscribe style attribute.
     */
    static final public String PUBSUB_STYLE = "1PGtStz5";

    /**
     * Constructor
     * @param   plugIn  BSP plugin to which the profile belongs.
     * @param   oDN     Distinguished name.  Attributes are applied later.
     */
    public kbxProfileGetStanza(
        kbxStanzaPlugIn plugIn,
        kbxDistinguishedName oDN )
    {
        // oDN must not be null, because toString is called on it before any tracing. The object
        // class is shared with kbxProfileGetPlugIn.
        super( plugIn , oDN.toString(), kbxProfileGetPlugIn.OBJECT_CLASS );
        m_oRas.Entry( "kbxProfileGetStanza" );
        m_profileType = new kbxProfileTypeEnumAttr();
        addAttr( m_profileType );

        m_transType = new kbxTransCtrlEnumAttr( "transtype",
            kbxResources.getString( kbxProfileGetStanza.TRANS_TYPE ) );
        addAttr( m_transType );

        // Mask and response options are both comma-separated lists. Both must exist before the
        // holder on the next lines is built from them.
        m_mask = new kbxTokenizedStringAttr( "mask",
            kbxResources.getString( kbxProfileGetStanza.MASK ),
            "," );
        addAttr( m_mask );

        m_responseOpts = new kbxResponseOptionsAttr( "responseopts",
            kbxResources.getString( kbxProfileGetStanza.RESPONSE_OPTS ),
            "," );
        addAttr( m_responseOpts );

        // The holder is not passed to addAttr, so it is not an attribute of the entry. It only
        // pairs the mask with the response options.
        m_holder = new kbxResponseOptionsHolder( m_mask, m_responseOpts );

        m_waitLength = new kbxWaitLengthAttr();
        addAttr( m_waitLength );

        m_pubSubStyle = new kbxProfilePubSubStyleEnumAttr();
        addAttr( m_pubSubStyle );

        // The reference type "ErrorProfile" must stay the same string that getChildren,
        // removeReference and renameReference compare against.
        m_errorProf = new kbxCommonNameAttribute( "errorprofile",
            kbxResources.getString( kbxProfileGetStanza.ERROR_PROFILE ),
            plugIn,
            this,
            "ErrorProfile" );
        addAttr( m_errorProf );

        m_oRas.ExitVoid( "kbxProfileGetStanza" );
    }

    /**
     * Return the profile type attribute.
     */
    public kbxProfileTypeEnumAttr getProfileType()
    {
        return (kbxProfileTypeEnumAttr)m_oRas.InOutObject(
            "getProfileType", m_profileType );
    }

    /**
     * Return the transaction type attribute.
     */
    public kbxTransCtrlEnumAttr getTransType()
    {
        return (kbxTransCtrlEnumAttr)m_oRas.InOutObject(
            "getTransType", m_transType );
    }

    /**
     * Return the response options holder.
     */
    public kbxResponseOptionsHolder getHolder()
    {
        return (kbxResponseOptionsHolder)m_oRas.InOutObject(
            "getHolder", m_holder );
    }

    /**
     * Return the wait length attribute.
     */
    public kbxWaitLengthAttr getWaitLength()
    {
        return (kbxWaitLengthAttr)m_oRas.InOutObject(
            "getWaitLength", m_waitLength );
    }

    /**
     * Return the pub subscribe style type attribute.
     */
    public kbxProfilePubSubStyleEnumAttr getPubSubStyle()
    {
        return (kbxProfilePubSubStyleEnumAttr)m_oRas.InOutObject(
            "getPubSubStyle", m_pubSubStyle );
    }

    /**
     * Return the error profile attribute.
     */
    public kbxCommonNameAttribute getErrorProf()
    {
        return (kbxCommonNameAttribute)m_oRas.InOutObject(
            "getErrorProf", m_errorProf );
    }

    /**
     * Retrieve objects children by reference type
     * @param refType   String reference type to retrieve children for.
     *                  This can be the object class or "ErrorProfile"
     * @return the children for the reference type.
     */
    public kbxDistinguishedName[] getChildren(
        String refType )
        throws kbxRomException
    {
        m_oRas.Entry( "getChildren(String)" );
        kbxDistinguishedName[] aCn = null;

        // This comparison is case-sensitive, unlike removeReference and renameReference. Any other
        // spelling, such as "errorprofile", goes to the superclass. A null refType throws here.
        if ( refType.equals( "ErrorProfile" ) )
        {
            aCn = m_errorProf.getChildList();
        }
        else
        {
            aCn = super.getChildren( refType );
        }

        return (kbxDistinguishedName[]) m_oRas.ExitObjectArray(
            "getChildren(String)", aCn );
    }

    /**
     * Called when related object is removed.
     * @param refType referenced stanza type.
     * @param old     removed name/location
     * @return        true if the reference was removed.
     */
    public boolean removeReference(
        String refType,
        kbxDistinguishedName old)
        throws kbxLDAPexception
    {
        m_oRas.Entry( "removeReference" );
        boolean bRet = false;
        // Only the cn of the removed entry is compared, not the full distinguished name. Two
        // entries with the same cn in different places therefore both match.
        String oldCN = old.getCnName();

        // The error profile is cleared only when its current value equals the removed cn, ignoring
        // case.
        if ( refType.equalsIgnoreCase( "ErrorProfile" ) &&
             ((kbxStringAttribute)m_errorProf).getString().equalsIgnoreCase(
                 oldCN ) )
        {
            m_errorProf.setNull( true );
            bRet = true;
        }

        // References this class does not handle are passed to the superclass, and its result is
        // returned unchanged.
        if ( !bRet )
        {
            bRet = m_oRas.ExitBoolean(
                "removeReference",
                super.removeReference(
                    refType,
                    old ));
        }
        else
        {
            // The cleared value is written back to the directory before true is returned. If
            // modify throws kbxLDAPexception, the attribute stays null in memory but the directory
            // keeps the old value.
            m_oParentPlugIn.getDir().modify( this );
            bRet = m_oRas.ExitBoolean(
                "removeReference",
                bRet );
        }

        return bRet;
    }

    /**
     * Called when related object is moved.
     * @param refType   type of stanza
     * @param old       previous name/location
     * @param oCN       new name/location
     * @return True if we've been modified to update the oCN uid.
     */
    public boolean renameReference(
        String refType,
        kbxDistinguishedName old,
        kbxDistinguishedName oCN)
        throws kbxLDAPexception
    {
        m_oRas.Entry( "renameReference" );
        boolean bRet = false;
        String oldCN = old.getCnName();
        String newCN = oCN.getCnName();

        // Same cn-only, case-insensitive match as removeReference. On a match the stored name
        // becomes the new cn.
        if ( refType.equalsIgnoreCase( "ErrorProfile" ) &&
             ((kbxStringAttribute)m_errorProf).getString().equalsIgnoreCase(
                 oldCN ) )
        {
            ((kbxStringAttribute)m_errorProf).setString( newCN );
            bRet = true;
        }

        if ( !bRet )
        {
            bRet = m_oRas.ExitBoolean(
                "renameReference",
                super.renameReference(
                    refType,
                    old,
                    oCN ) );
        }
        else
        {
            // The renamed value is saved to the directory. Any exception from modify propagates to
            // the caller, and true is not returned.
            m_oParentPlugIn.getDir().modify( this );
            bRet = m_oRas.ExitBoolean(
                "renameReference",
                bRet );
        }

        return bRet;
    }

    private static kbxRasTrace m_oRas = new kbxRasTrace(
        "kbxProfileGetStanza" );

    private kbxProfileTypeEnumAttr             m_profileType;
    private kbxTransCtrlEnumAttr               m_transType;
    private kbxResponseOptionsHolder           m_holder;
    private kbxResponseOptionsAttr             m_responseOpts;
    private kbxTokenizedStringAttr             m_mask;
    private kbxWaitLengthAttr                  m_waitLength;
    private kbxProfilePubSubStyleEnumAttr      m_pubSubStyle;
    private kbxCommonNameAttribute             m_errorProf;
}
