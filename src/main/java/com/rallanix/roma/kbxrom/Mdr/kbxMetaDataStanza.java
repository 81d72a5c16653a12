package com.rallanix.roma.kbxrom.Mdr;

import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJObject;
import com.rallanix.roma.krr.core.KrrJRepository;
import com.rallanix.roma.krr.core.KrrJStanza;

import java.util.Vector;

/**
 * directory entry backed by a metadata object in the Repository
 */
public class kbxMetaDataStanza extends kbxDirEntry implements KrrJStanza {
	
	/**
	 * object class name
	 */
	public static final String CLASSID = kbxMetaDataStanza.class.getName();

	/**
	 * Resource key for the "compatver" value, built from the class name, e.g.
	 * "com.rallanix.roma.kbxrom.Mdr.kbxMetaDataStanza101".
	 */
	public static final String ATTR_COMPATVER_NAME = CLASSID + "101";

	/**
	 * Full Version definition is included here.
	 */
	protected kbxMdrDefinitionAttr m_oDefinition;

	/**
	 * debug message handler
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxMdrMetaDataStanza" );

	/**
	 * This is the plain constructor; it adds the "compatver" attribute.
	 * 
	 * @param _oParent
	 *            the parent plugIn
	 * @param _strDN
	 *            the DN
	 * @param _strClass
	 *            the object class
	  */
	public kbxMetaDataStanza( kbxMetaDataStanzaPlugIn _oParent, String _strDN, String _strClass ) {
		super( _oParent, _strDN, _strClass );

	    // Every instance gets a "compatver" string attribute whose value is looked up in the
	    // resources under ATTR_COMPATVER_NAME.
	    addAttr(new kbxStringAttribute("compatver", kbxResources.getString(ATTR_COMPATVER_NAME)));	
	    
		m_oRas.InOutVoid( "kbxMdrMetaDataStanza" );
	}

	public void dispose() {
		m_oRas.EntryID( this, "dispose" );

		// The definition reference is dropped before the parent's dispose runs.
		m_oDefinition = null;
		
		super.dispose();

		m_oRas.ExitVoid( "dispose" );
	}

	/**
	 * get the Definition attribute
	 * 
	 * @return the definition attribute
	 */
	public kbxMdrDefinitionAttr getDefinition() {
		return ( kbxMdrDefinitionAttr ) m_oRas.InOutObject( "getDefinition", m_oDefinition );
	}
	
	/**
	 * please refer documentation of kbxDirEntry
	 */
	public void runEdits( kbxLog _oLog ) {
		// The inherited edits run first; repository validation adds to the same log afterwards.
		super.runEdits( _oLog );

		try {
			KrrJRepository    oMdr    = m_oParentPlugIn.getFactory().getMDR();
			KrrJObject        oObject = oMdr.getObject(this);
			Vector   errors;

			errors = new Vector();

			// A failed validation that reports no reason still gets one entry, so a failure always
			// produces log lines below.
			if ( !oMdr.validateObject( oObject, errors ) && errors.size() == 0) {
		          errors.add("Validation Failed for unknown reasons");
		    }
			if ( errors.size() > 0 ) {
				// One header line at level 0, then each error at level 3, numbered from #0.
				_oLog.addElement( 0, kbxResources.getString( "ROM.EXC00000I", m_oParentPlugIn.getTitle(), getDN() ) );

				for ( int i = 0; i < errors.size(); i++ ) {
						_oLog.addElement( 3, "#" + String.valueOf( i ) + " " + errors.elementAt(i).toString() );
				}
			}
		}
		catch(KrrJException e) {
			m_oRas.PrintThrowable( e );
			_oLog.addElement( 0, kbxResources.getString( "ROM.EXC00000I", m_oParentPlugIn.getTitle(), getDN() ) );
			_oLog.addElement( 3, "The Exception Message is: " + e.getMessage() );
		}

	}

	/**
	 * return this MdrObject as a KrrJDM object
	 * 
	 * @return the KrrJDM object representing this
	 */
	public KrrJObject getObject() {
		// Returns null when the repository lookup fails.
		return getObject( this );
	}

	/**
	 * get a named String attribute
	 * 
	 * @param _strName
	 *            the attribute name
	 * @return an array of Strings holding the attributes value
	 */
	public String[] getAttribute( String _strName ) {
		m_oRas.Entry( "getAttribute" );

		// Always returns a one-element array; an attribute that cannot be found yields "" rather
		// than an exception.
		String astrVal[] = new String[ 1 ];
		try {
			astrVal[ 0 ] = findAttribute( _strName ).toString();
		}
		catch ( kbxLDAPexception e ) {
			m_oRas.PrintExceptionString( kbxResources.getString( "ROM.ERR00000H", _strName ) );
			m_oRas.PrintString( e );

			astrVal[ 0 ] = "";
		}

		m_oRas.ExitObject( "getAttribute", astrVal );
		return astrVal;
	}

	/**
	 * get the DN of this object
	 * 
	 * @return the DN for this object
	 */ 
	public String getDn() {
		return m_oRas.InOutString( "getDN", getDN() );
	}

	/**
	 * get the CN of this object
	 * 
	 * @return the CN for this object
	 */
	public String getCn() {
		m_oRas.Entry( "getCn()" );
		kbxDistinguishedName oDN = new kbxDistinguishedName( getDN() );

		return m_oRas.InOutString( "getCn", oDN.getCnName() );
	}

	/**
	 * get the Object Class of this object
	 * 
	 * @return the Object Class for this object
	 */
	public String getObjectClass() {
		m_oRas.Entry( "getObjectClass" );

		return m_oRas.InOutString( "getObjectClass", getObjectClassName() );
	}

	/**
	 * return the given stanza as a KrrJDM object
	 * 
	 * @return the KrrJDM object representing the stanza, or null on failure
	 */
	public KrrJObject getObject( KrrJStanza _oObject ) {
		m_oRas.Entry( "getObject" );
		KrrJObject oObject = null;

		try {
			KrrJRepository oMdr = m_oParentPlugIn.getFactory().getMDR();
			oObject = oMdr.getObject( _oObject );
		}
		catch(KrrJException e) {
			m_oRas.PrintThrowable( e );
		}

		// Null when the repository throws; the exception is only traced.
		return ( KrrJObject ) m_oRas.ExitObject( "getObject", oObject );
	}

	/**
	 * set a named String attribute
	 * 
	 * "cn" changes the CN of the DN, "dn" replaces the DN; any other name
	 * must refer to a String attribute.
	 * 
	 * @param _strName
	 *            the attribute name (case insensitive for "cn" and "dn")
	 * @param _astrValue
	 *            the values of the array of Strings holding the attributes
	 */
	public void setAttribute( String _strName, String _astrValue[] ) {
		if ( m_oRas.isOn() ) {
			m_oRas.Entry( "setAttriubte" );
			m_oRas.PrintString( "ARG: _strName = " + _strName.toString() );
			for ( int i = 0; i < _astrValue.length; i++ ) {
				m_oRas.PrintString( "ARG: _astrValues[" + String.valueOf( i ) + "] = " + _astrValue[ i ].toString() );
			}
		}

		// Only the first element of _astrValue is used, so the array must hold at least one value.
		if ( _strName.equalsIgnoreCase( "cn" ) ) {
			// Changing "cn" rewrites the DN through the distinguished name object instead of
			// touching an attribute.
			kbxDistinguishedName oDN = getDistinguishedName();
			oDN.setCnName( _astrValue[ 0 ] );
			setDistinguishedName( oDN );
		}
		else if ( _strName.equalsIgnoreCase( "dn" ) )
			setDN( _astrValue[ 0 ] );
		else {
			try {
				kbxLDAPAttribute oAttr = findAttribute( _strName );
				// Attributes that are not string attributes are left unchanged and only traced.
				if ( oAttr instanceof kbxStringAttribute )
					( ( kbxStringAttribute ) oAttr ).setString( _astrValue[ 0 ] );
				else
					m_oRas.PrintExceptionString( kbxResources.getString( "ROM.ERR00000I", oAttr.getClass().getName() ) );
			}
			catch ( kbxLDAPexception e ) {
				m_oRas.PrintExceptionString( kbxResources.getString( "ROM.ERR00000H", _strName ) );
				m_oRas.PrintString( e );
			}
		}

		m_oRas.ExitVoid( "setAttriubte" );
	}

}
