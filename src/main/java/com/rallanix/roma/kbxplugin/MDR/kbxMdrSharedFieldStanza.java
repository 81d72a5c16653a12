package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrHiddenAttr;
import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrSharedFieldDefinitionAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Mdr.kbxMetaDataStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 *  Title:       kbxMdrSharedFieldStanza<P>
 * Description: Meta data stanza for a Shared Field entry.<p>
 */
public class kbxMdrSharedFieldStanza extends kbxMdrMetaDataStanza
{
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrSharedFieldStanza");

  /**
   *  Constructor <P>
   *  @param  oPlugIn the owning meta data plug-in
   *  @param  oMyDn the fully qualified LDAP distinguished name
   */
  public kbxMdrSharedFieldStanza(kbxMetaDataStanzaPlugIn oPlugIn, kbxDistinguishedName oMyDn)
  {
    // Reference the instance of kbxMetaDataStanzaPlugIn 
    super(oPlugIn, oMyDn.toString(), "MetaDataEntry");
    
    // The dialog casts getDefinition() to kbxMdrSharedFieldDefinitionAttr, so this attribute type
    // must not change.
    m_oDefinition = new kbxMdrSharedFieldDefinitionAttr("definition", m_strXmlDefinition, this);
    addAttr(m_oDefinition);
    // mdrtype is the attribute the SHAREDFIELD search filter matches on. It is added as a hidden
    // attribute.
    addAttr(new kbxMdrHiddenAttr("mdrtype"));

    m_oRas.InOutVoid("kbxMdrSharedFieldStanza");
  }
}
