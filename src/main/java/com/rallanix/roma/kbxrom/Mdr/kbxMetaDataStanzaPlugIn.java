/*
 * Passes its eight constructor arguments unchanged to kbxStanzaPlugIn and adds getKrrBaseDN, which
 * returns the root DN of the plug-in's factory. Both methods record entry and exit through a
 * shared trace.
 */
package com.rallanix.roma.kbxrom.Mdr;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Image;

/**
 * Base class for stanza plugins for metadata found in the Repository.
 */
public abstract class kbxMetaDataStanzaPlugIn extends kbxStanzaPlugIn {

	public kbxMetaDataStanzaPlugIn( String a_oStanzaTitle[],
									Image a_oIcon,
									String a_oAttrName[],
									String a_oDefAttrNamePattern,
									String a_oTitleComputedAttr[],
									String a_oActions[],
									String a_oHelpKey,
									Image a_oLargeNonSelectedIcon ) {
		super( a_oStanzaTitle,
			a_oIcon,
			a_oAttrName,
			a_oDefAttrNamePattern,
			a_oTitleComputedAttr,
			a_oActions,
			a_oHelpKey,
			a_oLargeNonSelectedIcon );
		
		m_oRas.InOutVoid("kbxMetaDataStanzaPlugIn()");
	}
	
	/**
	 * Reads m_Factory from the base class, so that field must be set before this is called.
	 */
	public kbxDistinguishedName getKrrBaseDN() {
		m_oRas.Entry( "getKrrBaseDN" );
		
		kbxDistinguishedName oDN = m_Factory.getRootDN();
		return ( kbxDistinguishedName ) m_oRas.ExitObject( "getKrrBaseDN", oDN );
	}
	
	/**
	 * Static, so a single trace object serves every plug-in instance.
	 */
	private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxMetaDataStanzaPlugIn" );
}
