package com.rallanix.roma.kbxplugin.Ftc.Attribute;

import com.rallanix.roma.kbxplugin.Ftc.kbxFCStanzaPlugIn;
import com.rallanix.roma.kbxplugin.Ftc.kbxFUExternalSystemStanza;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttributeDefault;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

/**
 * Sub-stanza attribute for an external system stanza. Subclasses pass the class name of the
 * plug-in that builds the sub-stanza.
 */
public class kbxFCExtSysStanzaAttr extends kbxFCSubStanzaAttr
{
	/**
	 * Constructor
	 * @param aNamespace  
	 * @param owner       The PlugIn that this kbxFCExtSysStanzaAttr will display or edit
	 * @param oRootCN     The CN of the Ftc stanza that is the parent of this stanza
	 */
	public kbxFCExtSysStanzaAttr( String aNamespace, kbxStanzaPlugIn owner, kbxDistinguishedName oRootCN, String strSubStanzaPlugIn )
	{
		super( aNamespace, owner, oRootCN, strSubStanzaPlugIn );
		m_oRas.Entry( "kbxFCMtoFExtSysStanzaAttr" );
		
		// Assumes the superclass built m_oSubStanza as a kbxFUExternalSystemStanza. A plug-in that
		// produces another type makes this cast throw ClassCastException.
		m_oDispExtSysStanza = ( kbxFUExternalSystemStanza )m_oSubStanza;
		
		m_oRas.ExitVoid( "kbxFCMtoFExtSysStanzaAttr" );
	}
	
	/**
	 * Adds the system type and library paths to the list, in verbose mode only.
	 * @param vt 
	 */
	public void getDisplayNameValues( Vector vt )
	{
		m_oRas.Entry( "getDisplayNameValues" );
		
		// Outside verbose mode nothing is appended, so vt is left as it came in.
		if( kbxFCStanzaPlugIn.isVerbose() )
		{
			// Order of the appended values is system type, message library path, then code library
			// path.
			kbxLDAPAttribute attr = ( kbxLDAPAttribute )m_oDispExtSysStanza.getSysType();
			attr.getDisplayNameValues( vt );
			
			attr = ( kbxLDAPAttribute )m_oDispExtSysStanza.getMsgLibraryPath();
			attr.getDisplayNameValues( vt );
			
			attr = ( kbxLDAPAttribute )m_oDispExtSysStanza.getCodeLibraryPath();
			attr.getDisplayNameValues( vt );
		}
		
		m_oRas.ExitVoid( "getDisplayNameValues" );
	}

	/**
	 * @return Returns the SysType.
	 */
	public kbxStringAttributeDefault getSysType()
	{
		return m_oDispExtSysStanza.getSysType();
	}

	/**
	 * @return Returns the MsgLibraryPath.
	 */
	public kbxStringAttributeDefault getMsgLibraryPath()
	{
		return m_oDispExtSysStanza.getMsgLibraryPath();
	}
	
	/**
	 * @return Returns the CodeLibraryPath.
	 */
	public kbxStringAttributeDefault getCodeLibraryPath()
	{
		return m_oDispExtSysStanza.getCodeLibraryPath();
	}	

	private kbxFUExternalSystemStanza m_oDispExtSysStanza	= null; 

	private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxFCExtSysStanzaAttr" );
}
