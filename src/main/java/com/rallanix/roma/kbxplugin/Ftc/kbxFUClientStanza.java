/*
 * Defines a directory-entry stanza for the client object class that carries one common-name
 * attribute, "romaclient". The constructor builds that attribute and registers it with the entry,
 * and the getter returns the same instance.
 */
package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
  * TEMPLATE (Client) kbxFUClientStanza class
  *
  * Stanza client class.
  */

public class kbxFUClientStanza extends kbxDirEntry
                         implements kbxFCConstantPool
{
    //
    // class attributes
    //
    private static kbxRasTrace                   m_oRas = new kbxRasTrace("kbxFUClientStanza");

    //
    // TEMPLATE (Client) add any MLCs for this stanza
    //
    private kbxCommonNameAttribute            m_oRomaClient = null;

    //
    // constructor
    //
    public kbxFUClientStanza(kbxStanzaPlugIn oPlugIn,kbxDistinguishedName oDn)
    {
        // The object class always comes from kbxFUClientPlugIn's constant, whichever plug-in
        // instance is passed in.
        super(oPlugIn,oDn.toString(), kbxFUClientPlugIn.OBJECT_CLASS);
        m_oRas.Entry("kbxClientStanza");

        m_oRomaClient = new kbxCommonNameAttribute(
                          "romaclient",
                          kbxResources.getString("FTC.ATT.000001") , oPlugIn, this,
                            "Client");
        // Registers the attribute with the base entry, so it is held there as well as in the field
        // the getter returns.
        addAttr(m_oRomaClient);

        m_oRas.ExitVoid("kbxClientStanza");
    }

    //
    // getRomaClient
    //
    public kbxCommonNameAttribute getRomaClient()
    {
        // The trace call passes the attribute through, and the cast restores its type from the
        // less specific one the call returns.
        return (kbxCommonNameAttribute)m_oRas.InOutObject("getRomaClient",
                                                          m_oRomaClient);
    }
}
