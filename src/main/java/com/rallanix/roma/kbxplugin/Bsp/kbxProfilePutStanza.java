/*
 * Models one put-profile stanza as a directory entry whose settings are held in attribute objects,
 * each built and registered with addAttr in the constructor and returned by getters that pass
 * through the trace. Two attributes hold names of other entries: the error profile and the format
 * name, whose reference type is "messagedescription". removeReference and renameReference match a
 * target's common name against those two attributes, change the matching one, then write the whole
 * entry back through the parent plug-in's directory. When neither matches, they defer to the
 * superclass.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfilePubSubOptsEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfilePubSubStyleEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfileTypeEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxRequestOptionsAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxRequestOptionsHolder;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxTransCtrlEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxNegativeOneFlagAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxTokenizedStringAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

public class kbxProfilePutStanza extends kbxDirEntry
{
	/**
	 * One trace object is shared by every instance and records entry and exit for the constructor
	 * and each method below.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxProfilePutStanza");

	// attributes
	private kbxProfileTypeEnumAttr _profileType;
	private kbxTransCtrlEnumAttr _transType;
	/**
	 * Not registered with addAttr; it wraps the mask and request-options attributes, which are
	 * registered on their own.
	 */
	private kbxRequestOptionsHolder _holder;
	private kbxRequestOptionsAttr _requestOpts;
	private kbxTokenizedStringAttr _mask;
	/**
	 * A flag attribute given two labels, the plain format label and a format-by-name label.
	 */
	private kbxNegativeOneFlagAttr _format;
	private kbxCommonNameAttribute _formatName;
	private kbxIntAttribute _encoding;
	private kbxStringAttribute _persistence;
	private kbxProfilePubSubOptsEnumAttr _pubSubOpts;
	private kbxStringAttribute _pubSubSubject;
	private kbxProfilePubSubStyleEnumAttr _pubSubStyle;
	private kbxStringAttribute _msgName;
	private kbxNegativeOneFlagAttr _expire;
	private kbxIntAttribute _codepage;
	private kbxIntAttribute _feedback;
	private kbxIntAttribute _priority;
	private kbxCommonNameAttribute _errorProf;

	/**
	 * The class ID for this type of stanza.
	 */
	public static final String CLASSID = "1PPtStz";

	///////////////////////////////////////////////////////////////////////////
	// Resource bundle keys
	///////////////////////////////////////////////////////////////////////////
   public static final String TRANS_TYPE =		CLASSID + "0";
   /**
    * Each resource key is CLASSID plus one character, running 0 to 9 and then A to F; for example
    * PRIORITY is "1PPtStz" plus "A", giving "1PPtStzA".
    */
   public static final String FORMAT =			CLASSID + "1";
   public static final String FORMAT_BY_NAME =	CLASSID + "2";
   public static final String FORMAT_NAME =	CLASSID + "3";
   public static final String ENCODING =		CLASSID + "4";
   public static final String PERSISTENCE =	CLASSID + "5";
   public static final String EXPIRE =			CLASSID + "6";
   public static final String NEVER =			CLASSID + "7";
   public static final String CODEPAGE =		CLASSID + "8";
   public static final String FEEDBACK =		CLASSID + "9";
   public static final String PRIORITY =		CLASSID + "A";
   public static final String ERROR_PROFILE =	CLASSID + "B";
   public static final String REQUEST_OPTS =	CLASSID + "C";
   public static final String MASK =			CLASSID + "D";
   public static final String PUBSUB_SUBJECT =	CLASSID + "E";
   public static final String MESSAGE_NAME =	CLASSID + "F";

	/**
	 * Inclusive codepage bounds: 0 to 65535, the full range of an unsigned 16-bit value.
	 */
	public static final int iCODEPAGE_MIN = 0;
	public static final int iCODEPAGE_MAX = 65535;

	public kbxProfilePutStanza(kbxStanzaPlugIn parent,
									  kbxDistinguishedName dn )
		{
		// The distinguished name is passed to the superclass as a string, together with the stanza
		// type "PutProfile".
		super( parent, dn.toString(), "PutProfile" );
		m_oRas.Entry("kbxProfilePutStanza");

		_profileType = new kbxProfileTypeEnumAttr();
		addAttr(_profileType);

		// The mask value is split into tokens on commas.
		_mask = new kbxTokenizedStringAttr("mask",kbxResources.getString(this.MASK),",");
		addAttr(_mask);

		_requestOpts = new kbxRequestOptionsAttr("requestopts",kbxResources.getString(this.REQUEST_OPTS),",");
		addAttr(_requestOpts);
		// The holder is built only after both the mask and the request options exist, because it
		// takes both of them.
		_holder = new kbxRequestOptionsHolder(_mask,_requestOpts);

		_transType = new kbxTransCtrlEnumAttr("transtype",kbxResources.getString(this.TRANS_TYPE));
		addAttr(_transType);

		// The two labels come from the FORMAT and FORMAT_BY_NAME keys.
		_format = new kbxNegativeOneFlagAttr("format",kbxResources.getString(this.FORMAT),kbxResources.getString(this.FORMAT_BY_NAME));
		addAttr(_format);

		// The reference type "messagedescription" is the same string that removeReference and
		// renameReference test to find references held in this attribute.
		_formatName = new kbxCommonNameAttribute("formatname",kbxResources.getString(this.FORMAT_NAME), parent, this, "messagedescription");
		addAttr(_formatName);
		_encoding = new kbxIntAttribute("encoding",kbxResources.getString(this.ENCODING));
		addAttr(_encoding);

		_persistence = new kbxStringAttribute("persistence",kbxResources.getString(this.PERSISTENCE));
		addAttr(_persistence);

		_pubSubOpts = new kbxProfilePubSubOptsEnumAttr();
		addAttr(_pubSubOpts);

		_pubSubSubject = new kbxStringAttribute("pubsubsubject",kbxResources.getString(this.PUBSUB_SUBJECT));
		addAttr(_pubSubSubject);

		_pubSubStyle = new kbxProfilePubSubStyleEnumAttr();
		addAttr(_pubSubStyle);

		_msgName = new kbxStringAttribute("msgname",kbxResources.getString(this.MESSAGE_NAME));
		addAttr(_msgName);

		// Expiry uses the same flag attribute type as format, with the NEVER key as its second
		// label.
		_expire = new kbxNegativeOneFlagAttr("expiry",kbxResources.getString(this.EXPIRE),kbxResources.getString(this.NEVER));
		addAttr(_expire);

		_codepage = new kbxIntAttribute("codepage",kbxResources.getString(this.CODEPAGE));
		addAttr(_codepage);

		_feedback = new kbxIntAttribute("feedback",kbxResources.getString(this.FEEDBACK));
		addAttr(_feedback);

		_priority = new kbxIntAttribute( "priority", kbxResources.getString( this.PRIORITY ) );
		addAttr(_priority);

		// The reference type "ErrorProfile" is the string that getChildren, removeReference and
		// renameReference match for this attribute.
		_errorProf = new kbxCommonNameAttribute("errorprofile", kbxResources.getString( this.ERROR_PROFILE ), parent, this, "ErrorProfile");
		addAttr(_errorProf);

		m_oRas.ExitVoid("kbxProfilePutStanza");
	}

	////////////////////////////////////////////////
	// Getters
	////////////////////////////////////////////////

	public kbxProfileTypeEnumAttr getProfileType() { return (kbxProfileTypeEnumAttr)m_oRas.InOutObject("getProfileType",_profileType); }
	public kbxTransCtrlEnumAttr getTransType(){ return (kbxTransCtrlEnumAttr)m_oRas.InOutObject("getTransType",_transType); }
	public kbxRequestOptionsHolder getHolder() { return (kbxRequestOptionsHolder)m_oRas.InOutObject("getHolder",_holder); }
	public kbxNegativeOneFlagAttr getFormat(){ return (kbxNegativeOneFlagAttr)m_oRas.InOutObject("getFormat",_format); }
	public kbxCommonNameAttribute getFormatName() { return (kbxCommonNameAttribute)m_oRas.InOutObject("getFormatName",_formatName); }
	public kbxIntAttribute getEncoding(){ return (kbxIntAttribute)m_oRas.InOutObject("getEncoding",_encoding); }
	public kbxStringAttribute getPersistence() { return (kbxStringAttribute)m_oRas.InOutObject("getPersistence",_persistence); }
	public kbxProfilePubSubOptsEnumAttr getPubSubOpts() { return (kbxProfilePubSubOptsEnumAttr)m_oRas.InOutObject("getPubSubOpts",_pubSubOpts); }
	public kbxStringAttribute getPubSubSubject() { return (kbxStringAttribute)m_oRas.InOutObject("getPubSubSubject",_pubSubSubject); }
	public kbxProfilePubSubStyleEnumAttr getPubSubStyle() { return (kbxProfilePubSubStyleEnumAttr)m_oRas.InOutObject("getPubSubStyle",_pubSubStyle); }
	public kbxStringAttribute getMessageName() { return (kbxStringAttribute)m_oRas.InOutObject("getMessageName",_msgName); }
	public kbxNegativeOneFlagAttr getExpire(){ return (kbxNegativeOneFlagAttr)m_oRas.InOutObject("getExpire",_expire); }
	public kbxIntAttribute getCodepage(){ return (kbxIntAttribute)m_oRas.InOutObject("getCodepage",_codepage); }
	public kbxIntAttribute getFeedback(){ return (kbxIntAttribute)m_oRas.InOutObject("getFeedback",_feedback); }
	public kbxIntAttribute getPriority(){ return (kbxIntAttribute)m_oRas.InOutObject("getPriority",_priority); }
	public kbxCommonNameAttribute getErrorProf() { return (kbxCommonNameAttribute)m_oRas.InOutObject("getErrorProf",_errorProf); }

	/**
	 * The type is read before anything else, so a null type throws a NullPointerException.
	 */
	public kbxDistinguishedName[] getChildren(String type) throws kbxRomException
	{
		m_oRas.Entry("getChildren(String)");

		kbxDistinguishedName[] children = null;

		// This is an exact, case-sensitive match, unlike the case-insensitive tests in
		// removeReference and renameReference. For example, "errorprofile" goes to the superclass
		// here.
		if (type.equals("ErrorProfile"))
			children = _errorProf.getChildList();
		else
			children = super.getChildren(type);

		return (kbxDistinguishedName[])m_oRas.ExitObjectArray("getChildren(String)", children);
	}

	/**
	 * Returns true when this entry or the superclass dropped a reference. Only the common name of
	 * toRemove is compared, so any entry with the same name matches.
	 */
	public boolean removeReference( String type, kbxDistinguishedName toRemove )
											throws kbxLDAPexception
	{
		m_oRas.Entry("removeReference");
		boolean bResult = false;
		String rdnName = toRemove.getCnName();

		if( type.equalsIgnoreCase( "ErrorProfile" ) )
		{
			//it is an error profile reference
			String errorProfileName = _errorProf.getString();
			// The comparison ignores case. A stored "ERRPROF1" matches a removal whose common name
			// is "errprof1".
			if( errorProfileName.equalsIgnoreCase( rdnName ) )
			{
				// The reference is removed by marking the attribute null, not by clearing its
				// text.
				_errorProf.setNull(true);
				bResult = true;
			}
		}//end if( type.equalsIgnoreCase( "ErrorProfile" ) )
		else if( type.equalsIgnoreCase( "messagedescription" ) )
		{
			//it is an messagedescription reference
			String msgDescName = _formatName.getString();
			if( msgDescName.equalsIgnoreCase( rdnName ) )
			{
				_formatName.setNull(true);
				bResult = true;
			}
		}//end else if( type.equalsIgnoreCase( "messagedescription" ) )

		// The superclass is consulted only when neither local attribute matched. A local match
		// therefore stops any further search.
		if( !bResult )
		{
			bResult = super.removeReference( type, toRemove );
		}//end if( !bResult )
		else
		{
			// The attribute is changed in memory before this write. If modify throws
			// kbxLDAPexception, the exception propagates, and the entry object still holds the
			// change even though the directory copy was not updated.
			m_oParentPlugIn.getDir().modify( this );
		}//end else

		return m_oRas.ExitBoolean("removeReference",bResult);
	}//end removeReference

	/**
	 * Mirrors removeReference, but replaces the stored name instead of nulling it. Only the common
	 * names of oldName and newName are used.
	 */
	public boolean renameReference( String type, kbxDistinguishedName oldName, kbxDistinguishedName newName )
											throws kbxLDAPexception
	{
		m_oRas.Entry("renameReference");
		boolean bResult = false;
		String oldRdnName = oldName.getCnName();
		String newRdnName = newName.getCnName();

		if( type.equalsIgnoreCase( "ErrorProfile" ) )
		{
			//it is an error profile reference
			String errorProfileName = _errorProf.getString();

			// Case-insensitive match. A stored "Prof" is renamed when oldName's common name is
			// "PROF".
			if( errorProfileName.equalsIgnoreCase( oldRdnName ) )
			{
				//rename error profile name
				_errorProf.setString(newRdnName);
				// Marks that a local attribute changed, so the entry is written back below and the
				// superclass is not called.
				bResult = true;
			}
		}//end if( type.equalsIgnoreCase( "ErrorProfile" ) )
		else if( type.equalsIgnoreCase( "messagedescription" ) )
		{
			//it is a messagedescription reference
			String msgDescName = _formatName.getString();

			// Uses the same case-insensitive test as the error-profile branch, applied to the
			// format name.
			if( msgDescName.equalsIgnoreCase( oldRdnName ) )
			{
				//rename message description name
				_formatName.setString(newRdnName);
				bResult = true;
			}
		}//end else if( type.equalsIgnoreCase( "messagedescription" ) )

		// Only one of the two attributes is examined, chosen by type. Both branches are skipped
		// for any other type, which leaves the decision to the superclass.
		if( !bResult )
		{
			bResult = super.renameReference( type, oldName, newName );
		}//end if( !bResult )
		else
		{
			// As in removeReference, the whole entry is written back. A kbxLDAPexception
			// propagates after the new name is already set in memory.
			m_oParentPlugIn.getDir().modify( this );
		}//end else

		return m_oRas.ExitBoolean("renameReference",bResult);
	}//end renameReference(String, kbxDistinguishedName, kbxDistinguishedName)
}//end kbxProfilePutStanza
