/*
 * Ties the external-system sub-stanza attribute to one fixed connection plug-in class name and
 * keeps the resulting sub-stanza, cast to kbxFUExternalSystemStanza, for getStanza to return.
 */
package com.rallanix.roma.kbxplugin.Ftc.Attribute;

import com.rallanix.roma.kbxplugin.Ftc.kbxFUExternalSystemStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

public class kbxFCConnExtSysStanzaAttr extends kbxFCExtSysStanzaAttr
{

	public kbxFCConnExtSysStanzaAttr( String strTitle,
	                                   kbxStanzaPlugIn oPlugIn,
	                                   kbxDistinguishedName oDN )
	{
		super( strTitle, oPlugIn, oDN,
						 "com.rallanix.roma.kbxplugin.Ftc."+
									"kbxFCConnExternalSystemPlugIn" );
		m_oRas.Entry("kbxFCConnExtSysStanzaAttr");
		// The null field initializer has already run once super returned, so this cast sets the
		// value getStanza returns; a sub-stanza of any other type throws ClassCastException here.
		m_oConnExtSysStanza = 
						(kbxFUExternalSystemStanza) m_oSubStanza;
		m_oRas.ExitVoid("kbxFCConnExtSysStanzaAttr");
	}
	
	public kbxFUExternalSystemStanza getStanza()
	{
		return m_oConnExtSysStanza;
	}
	
	private kbxFUExternalSystemStanza m_oConnExtSysStanza = null;
	private static kbxRasTrace m_oRas = 
                  new kbxRasTrace("kbxFCConnExtSysStanzaAttr");

}
