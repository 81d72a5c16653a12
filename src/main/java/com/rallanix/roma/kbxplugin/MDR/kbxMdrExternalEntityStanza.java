package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrEntityDefinitionAttr;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrHiddenAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Mdr.kbxMetaDataStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * class for kbxStanza Tree Component
 */
public class kbxMdrExternalEntityStanza extends kbxMdrMetaDataStanza {

	private static kbxRasTrace m_oRas = new kbxRasTrace ("kbxMdrExternalEntityStanza");

	/**
	 * Constructs a External Entity Stanza with specified plugin and attr name.
	 */
	public kbxMdrExternalEntityStanza (kbxMetaDataStanzaPlugIn oPlugin, kbxDistinguishedName DN) {
		// The DN string becomes the attribute name; "MetaDataEntry" matches the plugin's
		// OBJECT_CLASS.
		super (oPlugin,  DN.toString(),"MetaDataEntry");
		// The dialog casts getDefinition to kbxMdrEntityDefinitionAttr, and fill uses this
		// attribute's MDR object, so it must be set here.
		m_oDefinition = new kbxMdrEntityDefinitionAttr ("definition", kbxMdrMetaDataStanza.m_strXmlDefinition, this);
		addAttr (m_oDefinition);
		addAttr (new kbxMdrHiddenAttr ("mdrtype"));
		m_oRas.InOutVoid ("kbxMdrExternalEntityStanza");
	} /* constructor for class kbxMdrExternalEntityStanza */

} /* Class kbxMdrExternalEntityStanza */
