package com.rallanix.roma.kbxplugin.Xml;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrHiddenAttr;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrMetaDataStanza;
import com.rallanix.roma.kbxplugin.Xml.Attribute.kbxXmlConvMapDefinitionAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Mdr.kbxMetaDataStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * The stanza class
 */

public class kbxXmlConversionMapStanza extends kbxMdrMetaDataStanza
{
    /**
     * Allocate the stanza as well as the attributes
     * Used when creating a brand new stanza
     */
    public kbxXmlConversionMapStanza(kbxMetaDataStanzaPlugIn oPlugIn,
                                     kbxDistinguishedName oDn)
    {
        // The object class "MessageMap" matches the one the plug-in inserts into its domains.
        super(oPlugIn, oDn.toString(), "MessageMap");

        // Use the conversion map definition
        m_oDefinition = new kbxXmlConvMapDefinitionAttr("definition", m_strXmlDefinition, this);
        addAttr(m_oDefinition);

        // Not viewable
        addAttr(new kbxMdrHiddenAttr("mapdesc"));
        // These attribute names must stay the same as the ones in resetHiddenAttrs.
        addAttr(new kbxMdrHiddenAttr("usermap"));

        m_oRas.InOutVoid("kbxXmlConversionMapStanza");
    }

    /**
     * Reset the hidden attributes for equivalence to the Java object
     * Values set to "" so as not to trigger update
     */
    public void resetHiddenAttrs()
    {
        // A one-element value array, shared by both hidden attributes.
        String[] astr = new String[] { "" };
        setAttribute("mapdesc", astr);
        setAttribute("usermap", astr);
    }

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxXmlConversionMapStanza");
}
