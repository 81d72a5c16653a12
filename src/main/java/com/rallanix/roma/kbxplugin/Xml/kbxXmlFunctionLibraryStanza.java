/*
 * Builds the stanza for one function library entry from the entry's name and the "MetaDataEntry"
 * class. It first adds the definition attribute, which carries the library and is given this
 * stanza, then a hidden "mdrtype" attribute.
 */
package com.rallanix.roma.kbxplugin.Xml;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrHiddenAttr;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrMetaDataStanza;
import com.rallanix.roma.kbxplugin.Xml.Attribute.kbxXmlFunctionLibraryDefinitionAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Mdr.kbxMetaDataStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

public class kbxXmlFunctionLibraryStanza extends kbxMdrMetaDataStanza
{
    public kbxXmlFunctionLibraryStanza (kbxMetaDataStanzaPlugIn oStanzaPlugIn, kbxDistinguishedName oDN)
    {
        super(oStanzaPlugIn, oDN.toString(), "MetaDataEntry");

        m_oDefinition = new kbxXmlFunctionLibraryDefinitionAttr("definition", kbxMdrMetaDataStanza.m_strXmlDefinition, this);

        addAttr(m_oDefinition);
        addAttr(new kbxMdrHiddenAttr("mdrtype"));

        m_oRas.InOutVoid("kbxXmlFunctionLibraryStanza");
    }

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxXmlFunctionLibraryStanza");
}
