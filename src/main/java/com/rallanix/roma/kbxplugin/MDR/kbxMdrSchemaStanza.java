package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrHiddenAttr;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrSchemaDefinitionAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Mdr.kbxMetaDataStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * This class represents the kbxStanza holding the object to stuffed into
 * the kbxDirEntry object.
 */
public class kbxMdrSchemaStanza extends kbxMdrMetaDataStanza
{
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrSchemaStanza");

  /**
   * Construct the kbxStanza object with a given distinguished name and add
   * the attributes the stanza requires.
   *
   * @param oPlugin the plugin which knows about this stanza.
   * @param oDN     Distinguished name of this stanza.
   */
  public kbxMdrSchemaStanza( kbxMetaDataStanzaPlugIn oPlugin
                          ,kbxDistinguishedName oDN
                          )
  {
    // The object class comes from the plug-in, so the stanza and the plug-in always agree on it.
    super(oPlugin,oDN.toString(),kbxMdrSchemaPlugIn.OBJECT_CLASS);

    // The dialog casts getDefinition() to kbxMdrSchemaDefinitionAttr, so this attribute type must
    // be the one created here.
    m_oDefinition = new kbxMdrSchemaDefinitionAttr("definition", m_strXmlDefinition, this);
    addAttr(m_oDefinition);

    addAttr(new kbxMdrHiddenAttr("mdrtype"));
    addAttr(new kbxMdrHiddenAttr("namespaceuri"));

    m_oRas.InOutVoid("kbxMdrSchemaStanza");
  }
}
