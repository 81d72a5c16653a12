package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * This class defines the PluginStanza class for NC connector client objects.
 * See the PluginStanza class for more information on the behavior and use of
 * this object.
 */
public class kbxNcClientStanza
    extends kbxDirEntry
    implements kbxNcConstantPool
{
    /**
     * The default constructor creates a new object with the input plugin
     * and name.
     * @param oPlugIn The kbxStanzaPlugIn that "owns" this stanza.
     * @param oName The common name of this pluginstanza.
     */
    public kbxNcClientStanza(kbxStanzaPlugIn oPlugIn, kbxDistinguishedName oName)
    {
        // The object class comes from kbxNcClientPlugIn.OBJECT_CLASS, which keeps the stanza and
        // its plugin on the same LDAP class.
        super(oPlugIn, oName.toString(), kbxNcClientPlugIn.OBJECT_CLASS);

        m_Ras.Entry("kbxNcClientStanza");

        // construct the attribute list
        // Roma Client Attribute
        m_RomaClient = new kbxCommonNameAttribute(
            "romaclient",
            kbxResources.getString("NC.ATT.00NCA1"),
            oPlugIn,
            this,
            "Client");
        // Registering the attribute makes it part of the stanza's attribute list. getRomaClient
        // hands back this same instance.
        addAttr(m_RomaClient);

        m_Ras.ExitVoid("kbxNcClientStanza");
    } //public kbxNcClientStanza(kbxStanzaPlugIn oPlugIn, kbxDistinguishedName oName)


    /**
     * This method is used by the Dialog to retrieve the client attribute.
     * @return The client associated with this Connector.
     */
    public kbxCommonNameAttribute getRomaClient()
    {
        // The stored attribute itself is returned, not a copy, so changes made through it affect
        // this stanza.
        return (kbxCommonNameAttribute)
            m_Ras.InOutObject("getRomaClient", m_RomaClient);
    } //public kbxCommonNameAttribute getRomaClient()


    //**************** DATA Members *****************************/
    /** This is the user attribute for the Roma Client name. */
    private kbxCommonNameAttribute m_RomaClient = null;


    /** The debugging trace variable used to trace function execution. */
    private static kbxRasTrace m_Ras = new kbxRasTrace("kbxNcClientStanza");

} //public class kbxNcClientStanza
