/*
 * Directory entry for the ConnectorServer#NC object class, holding one common name attribute,
 * romabe, whose label comes from resources; the constructor registers it with the base entry
 * through addAttr and getRomaServer hands it out.
 */
package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

public class kbxNcServerStanza extends kbxDirEntry implements kbxNcConstantPool
{
    public kbxNcServerStanza(final kbxStanzaPlugIn oTypeSpec, final kbxDistinguishedName ldapRDN)
    {
        super(oTypeSpec, ldapRDN.toString(), kbxNcServerPlugIn.OBJECT_CLASS);

        m_Ras.Entry("kbxServerStanza");

        m_RomaServer = new kbxCommonNameAttribute("romabe", kbxResources.getString("NC.ATT.0NCA16"), oTypeSpec, this, "BusinessElement");
        addAttr(m_RomaServer);

        m_Ras.ExitVoid("kbxServerStanza");
    }

    public kbxCommonNameAttribute getRomaServer()
    {
        return (kbxCommonNameAttribute)m_Ras.InOutObject("getRomaServer", m_RomaServer);
    }

    /**
     * The null initializer runs before the constructor body, so it does not undo the attribute
     * assigned there.
     */
    private kbxCommonNameAttribute m_RomaServer = null;
    private static kbxRasTrace m_Ras = new kbxRasTrace("kbxNcServerStanza");
}
