/*
 * Shows and exposes the file-to-file external system sub-stanza of an Ftc stanza. The constructor
 * passes the superclass a fixed plug-in class name and keeps the created sub-stanza under its
 * specific type. getEntry and getStanza can therefore return it without casts. Display output is
 * the inherited verbose-only system fields followed by the entry list.
 */
package com.rallanix.roma.kbxplugin.Ftc.Attribute;

import com.rallanix.roma.kbxplugin.Ftc.kbxFCFToFExternalSystemStanza;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

public class kbxFCFtoFExtSysStanzaAttr extends kbxFCExtSysStanzaAttr
{
	/**
	 * Constructor
	 * @param aNamespace  
	 * @param owner       The PlugIn that this kbxFCExtSysStanzaAttr will display or edit
	 * @param oRootCN     The CN of the Ftc stanza that is the parent of this stanza
	 */
	public kbxFCFtoFExtSysStanzaAttr( String aNamespace, kbxStanzaPlugIn owner, kbxDistinguishedName oRootCN )
	{
		super( aNamespace, owner, oRootCN, "com.rallanix.roma.kbxplugin.Ftc.kbxFCFToFExternalSystemPlugIn" );
		m_oRas.Entry( "kbxFCFtoFExtSysStanzaAttr" );

		m_oDispFtoFStanza = ( kbxFCFToFExternalSystemStanza )m_oSubStanza;

		m_oRas.ExitVoid( "kbxFCFtoFExtSysStanzaAttr" );
	}

	public kbxFCFtoFNameValueListAttr getEntry()
	{
		return m_oDispFtoFStanza.getEntry();
	}
	
	public void getDisplayNameValues( Vector vt )
	{
		m_oRas.Entry( "getDisplayNameValues" );
		
		// The superclass adds the system type and library paths only in verbose mode, while the
		// entry list below is appended in every mode.
		super.getDisplayNameValues( vt );
		
		kbxNameValueListAttr oAttr	= ( kbxNameValueListAttr )m_oDispFtoFStanza.getEntry();
		oAttr.getDisplayNameValues( vt );		
		
		m_oRas.ExitVoid( "getDisplayNameValues" );
	}

	/**
	 * Returns the same object as the superclass sub-stanza, typed as the file-to-file stanza.
	 */
	public kbxFCFToFExternalSystemStanza getStanza()
	{
		return m_oDispFtoFStanza;
	}
	
	private kbxFCFToFExternalSystemStanza m_oDispFtoFStanza	= null;

	private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxFCFtoFExtSysStanzaAttr" );	
}
