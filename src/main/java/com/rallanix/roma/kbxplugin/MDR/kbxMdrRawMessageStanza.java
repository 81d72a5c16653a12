/*
 * Builds the attribute set of one raw message entry: the constructor passes the DN, as a string
 * key, and the raw message plug-in's object class to the parent stanza, then adds a definition
 * attribute bound to this stanza and a hidden mdrtype attribute.
 */
package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrHiddenAttr;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrRawMessageDefinitionAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Mdr.kbxMetaDataStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

public class kbxMdrRawMessageStanza extends kbxMdrMetaDataStanza 
{
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrRawMessageStanza");


	/**
	 *	Construct a new instance of a kbxMdrRawMessageStanza
     *	@param plugInDataPtr the plugin data of this object.
     *	@param key the object name.
     */
	public kbxMdrRawMessageStanza(kbxMetaDataStanzaPlugIn plugInDataPtr, 
							kbxDistinguishedName key)
	{
		super(plugInDataPtr, key.toString(), 
              kbxMdrRawMessagePlugIn.OBJECT_CLASS);
            
        // Assigned to the inherited field before addAttr, so the same object is both held by the
        // stanza and listed among its attributes.
        m_oDefinition = new kbxMdrRawMessageDefinitionAttr("definition",
		   										   kbxMdrMetaDataStanza.m_strXmlDefinition, this);
		addAttr(m_oDefinition);
        
        addAttr(new kbxMdrHiddenAttr("mdrtype"));

		m_oRas.InOutVoid("kbxMdrRawMessageStanza");
    }

}
