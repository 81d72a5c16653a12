package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxplugin.Ucn.Attribute.kbxDefaultingValuesAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
* This class implements the External System stanza entry.
*/
public class kbxExternalSystemStanza extends kbxDirEntry implements kbxMultiLevelStanza
{
	//  Set class name
	public static final String CLASSID = "kbxExternalSystemStanza";

	// Keyword statics
	public static final String SYS_TYPE              	= CLASSID + "0";
	/**
	 * Resource keys for the three attribute labels, e.g. "kbxExternalSystemStanza1" for the
	 * message library path.
	 */
	public static final String MSG_LIBRARY_PATH       	= CLASSID + "1";
	public static final String CODE_LIBRARY_PATH   		= CLASSID + "2";

	//	class member objects
	private kbxDefaultingValuesAttr   m_oSysType  = null;
	private kbxDefaultingValuesAttr   m_oMsgLibraryPath  = null;
	private kbxDefaultingValuesAttr   m_oCodeLibraryPath  = null;
	private kbxNameValueListAttr   m_oEntry  = null;

	//  Static ras object
	private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID );

	/**
	*
	*	Construct a kbxExternalSystemStanza object
	*/
	public kbxExternalSystemStanza( kbxStanzaPlugIn oPlugIn, kbxDistinguishedName oDn  )
	{
		// "ExternalSystem" matches OBJECT_CLASS of kbxExternalSystemPlugIn. oPlugIn must be a
		// kbxUcPlugIn or the cast below throws.
		super( oPlugIn, oDn.toString(), "ExternalSystem" );
		m_oRas.Entry( CLASSID );

		// Defaults come from the connector plug-in
		kbxConnectorPlugIn oConnectorPlugIn = ((kbxUcPlugIn)oPlugIn).getConnectorPlugIn ();

		// Set up the class objects
	    m_oSysType = new kbxDefaultingValuesAttr( "systype", kbxResources.getString( SYS_TYPE ), oConnectorPlugIn.getSysTypeDefault() );
		// Defaults are read from the connector plug-in once, when the stanza is constructed.
		addAttr( m_oSysType );

	    m_oMsgLibraryPath = new kbxDefaultingValuesAttr( "messagelibrarypath", kbxResources.getString( MSG_LIBRARY_PATH ), oConnectorPlugIn.getMessageLibraryDefault() );
		addAttr( m_oMsgLibraryPath );

		m_oCodeLibraryPath = new kbxDefaultingValuesAttr( "codelibrarypath", kbxResources.getString( CODE_LIBRARY_PATH ), oConnectorPlugIn.getCodeLibraryPathDefault() );
		addAttr( m_oCodeLibraryPath );

        // Same label key as the entry list in kbxErrorOptionsStanza.
        m_oEntry = new kbxNameValueListAttr("entry", kbxResources.getString("kbxConnectorStanzaPlugIn7"));
		addAttr( m_oEntry );

		m_oRas.ExitVoid( CLASSID );
	}

	/**
	*	@return DefaultingValuesAttr containing the SysType string
	*
	*	Get the SysType string
	*/
	public kbxDefaultingValuesAttr getSysType()
	{
		// The cast relies on InOutObject handing back its argument.
		return (kbxDefaultingValuesAttr)m_oRas.InOutObject( "getSysType", m_oSysType );
	}

	/**
	*	@return DefaultingValuesAttr containing the Msg Library Path string
	*
	*	Get the Msg Library Path string
	*/
	public kbxDefaultingValuesAttr getMsgLibraryPath()
	{
		return (kbxDefaultingValuesAttr)m_oRas.InOutObject( "getMsgLibraryPath", m_oMsgLibraryPath );
	}

		/**
	*	@return DefaultingValuesAttr containing the Code Library Path string
	*
	*	Get the Code Library Path string
	*/
	public kbxDefaultingValuesAttr getCodeLibraryPath()
	{
		return (kbxDefaultingValuesAttr)m_oRas.InOutObject( "getCodeLibraryPath", m_oCodeLibraryPath );
	}

	/**
	*	@return NameValueListEntry containing name/value pair at index
	*
    *	Get the name/value pair at the specified index
	*/
	public kbxNameValueListEntry getNameValuePair( int index )
	{
		return (kbxNameValueListEntry)m_oRas.InOutObject( "getNameValuePair", m_oEntry.elementAt( index ) );


	}

	/**
	*	@return NameValueListAttr containing the Entry vector
	*
	*	Get the Entry vector
	*/
	public kbxNameValueListAttr getNameValue()
	{
    	return (kbxNameValueListAttr)m_oRas.InOutObject( "getNameValue", m_oEntry );

	}

    /**
	*	@return true if any attribute is null. Objects with null attributes
    *           are not valid.
	*/
    public boolean hasNullAttributes( )
    {
		m_oRas.Entry( "hasNullAttributes" );

        boolean bIsNull = false;
        // Stops at the first null attribute; the result equals an OR of all four checks.
        if ( m_oSysType.isNull() )
        {
            bIsNull = true;
        }
        else if ( m_oMsgLibraryPath.isNull() )
        {
            bIsNull = true;
        }
        else if ( m_oCodeLibraryPath.isNull() )
        {
            bIsNull = true;
        }
        else if ( m_oEntry.isNull() )
        {
            bIsNull = true;
        }

		return m_oRas.ExitBoolean( "hasNullAttributes", bIsNull );
    }

	/**
	*	@param oStanza - all attributes are copied from objStanza to this stanza
	*
	*	Set all inherited attributes in this object from a similiar stanza. Typically used
	*	on stanzas down the hierarchy to inherit parameters of a parent stanza.
	*/
	public void set( kbxStanza oStanza )
	{
		m_oRas.Entry( "set" );

		// Throws ClassCastException unless oStanza is a kbxExternalSystemStanza.
		kbxExternalSystemStanza objStanza = (kbxExternalSystemStanza)oStanza;

		// Set Inherited value (which is real value actually) of the first entry of the multi-value string
            if (m_oSysType.getInherited().equals(""))
                m_oSysType.setInherited(objStanza.getSysType().getString());
            // Only empty inherited values are filled, from the parent's getString() value. A value
            // already inherited is kept.
            if (m_oMsgLibraryPath.getInherited().equals(""))
                m_oMsgLibraryPath.setInherited (objStanza.getMsgLibraryPath().getString());
            if (m_oCodeLibraryPath.getInherited().equals(""))
                m_oCodeLibraryPath.setInherited (objStanza.getCodeLibraryPath().getString());

		// Copy the name/value entries of the other stanza when this one has none
		if (m_oEntry.getSize() == 0) {
			// Parent entries are copied in order only when this stanza has none. A non-empty list
			// is left unchanged.
			int size = objStanza.getNameValue ().getSize();
			kbxNameValueListEntry nameListEntry;
			for ( int i = 0; i < size; i++ )
			{
				nameListEntry = objStanza.getNameValue ().getNameValueListEntry( i );
				m_oEntry.insertElementAt (nameListEntry, i);
			}
		}

		m_oRas.ExitVoid( "set" );
	}
}
