/*
 * Shows and exposes the message-to-file external system sub-stanza of an Ftc stanza. The
 * constructor hands the superclass a fixed plug-in class name and keeps the created sub-stanza
 * under its specific type. This lets getEntry and getStanza return it directly. The display
 * appends this stanza's entry list after the inherited system fields, which appear only in verbose
 * mode.
 */
package com.rallanix.roma.kbxplugin.Ftc.Attribute;

import com.rallanix.roma.kbxplugin.Ftc.kbxFCMToFExternalSystemStanza;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

public class kbxFCMtoFExtSysStanzaAttr extends kbxFCExtSysStanzaAttr
{
	/**
	 * Constructor
	 * @param aNamespace  
	 * @param owner       The PlugIn that this kbxFCExtSysStanzaAttr will display or edit
	 * @param oRootCN     The CN of the Ftc stanza that is the parent of this stanza
	 */
	public kbxFCMtoFExtSysStanzaAttr( String aNamespace, kbxStanzaPlugIn owner, kbxDistinguishedName oRootCN )
	{
		super( aNamespace, owner, oRootCN, "com.rallanix.roma.kbxplugin.Ftc.kbxFCMToFExternalSystemPlugIn" );
		m_oRas.Entry( "kbxFCMtoFExtSysStanzaAttr" );
		
		m_oDispMtoFStanza = ( kbxFCMToFExternalSystemStanza )m_oSubStanza;
		
		m_oRas.ExitVoid( "kbxFCMtoFExtSysStanzaAttr" );
	}

	public kbxFCMtoFNameValueListAttr getEntry()
	{
		return m_oDispMtoFStanza.getEntry();
	}
	
	public void getDisplayNameValues( Vector vt )
	{
		m_oRas.Entry( "getDisplayNameValues" );
		
		// The system type and library paths come from the superclass and only in verbose mode; the
		// entry list is always appended after them.
		super.getDisplayNameValues( vt );
		
		kbxNameValueListAttr oAttr	= ( kbxNameValueListAttr )m_oDispMtoFStanza.getEntry();
		oAttr.getDisplayNameValues( vt );
		
		m_oRas.ExitVoid( "getDisplayNameValues" );
	}

	/**
	 * Returns the superclass sub-stanza, typed as the message-to-file stanza.
	 */
	public kbxFCMToFExternalSystemStanza getStanza()
	{
		return m_oDispMtoFStanza;
	}
	
	private kbxFCMToFExternalSystemStanza m_oDispMtoFStanza;
	
	private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxFCMtoFExtSysStanzaAttr" );
}
