package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcNameValueListAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * This class defines the PluginStanza class for ExternalSystem objects.
 * See the PluginStanza class for more information on the behavior and use
 * of this object.
 */
public class kbxNcConnExternalSystemStanza
    extends kbxNcExternalSystemStanza
{
    /**
     * The default constructor creates a new object with the input plugin
     * and name.
     * @param oPlugIn The kbxStanzaPlugIn that "owns" this stanza.
     * @param oName The common name of this pluginstanza.
     */
    public kbxNcConnExternalSystemStanza(kbxNcStanzaPlugIn oPlugIn,
        kbxDistinguishedName oName)
    {
        // The third argument is passed exactly as written, trailing space included.
        super(oPlugIn, oName, "Dispatcher ");

        // construct the attribute list
        m_Entry = new kbxNcNameValueListAttr("entry",
            kbxResources.getString("NC.ATT.0NCA17"), oPlugIn);
        // Registering the entry makes it part of the stanza's attribute list. getEntry returns
        // this same instance, so edits through it change this stanza.
        addAttr(m_Entry);

        m_Ras.InOutVoid("kbxNcConnExternalSystemStanza");
    } //public kbxNcConnExternalSystemStanza(kbxNcStanzaPlugIn oPlugIn, ...)


    /**
     * This method returns the attribute that represents the entry for this
     * EntryStanza.
     * @return The kbxNcNameValueListAttr that represents the entry for this
     *         node.
     */
    public kbxNcNameValueListAttr getEntry()
    {
        return m_Entry;
    } //public kbxNcNameValueListAttr getEntry


    //**************** Data Members *****************************/
    /** The debugging trace variable used to trace function execution. */
    private static kbxRasTrace m_Ras =
        new kbxRasTrace("kbxNcConnExternalSystemStanza");

    /** This is the attribute that represents the entry for this
        EntryStanza. */
    private kbxNcNameValueListAttr m_Entry;

} //public class kbxNcConnExternalSystemStanza
