package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcConstantPool;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * ExternalSystem PlugIn Connector.
 */
public class kbxNcConnExternalSystemPlugIn
    extends kbxNcExternalSystemPlugIn
    implements kbxNcConstantPool
{
    /**
     * This is the only constructor for the PlugIn class.  It is used to
     * specify which Stanza this PlugIn is responsible for.
     */
    public kbxNcConnExternalSystemPlugIn()
    {
        // Unlike the other plugins here, only the object class and a description are passed up; no
        // tree or stanza relation arrays are given.
        super(  kbxNcConnExternalSystemPlugIn.OBJECT_CLASS,
                kbxResources.getString("NC.PLG.00NCP8"));
        m_Ras.InOutVoid("kbxNcConnExternalSystemPlugIn");

    } //public kbxNcConnExternalSystemPlugIn()


    /**
     * This method is required by all child classes of kbxStanzaPlugIn.
     * It returns a newly instantiated instance of the Stanza that is
     * associated with this PlugIn.  This Stanza is not added to the
     * PlugIn collection until the Dialog is committed to the Directory.
     * @param oName The name of the Stanza to be returned.
     * @return The instantiated stanza that is specific to the PlugIn.
     */
    public kbxStanza getStanza(kbxDistinguishedName oName)
    {
        m_Ras.Entry("getStanza");

        // Each call builds a new stanza bound to this plugin and the given name. The stanza is not
        // added to the plugin collection here.
        kbxNcConnExternalSystemStanza oStanza =
            new kbxNcConnExternalSystemStanza(this, oName);
        m_Ras.ExitObject("getStanza", oStanza);

        return oStanza;
    } //public kbxStanza getStanza()


    /**
     * This method is called to validate user information in the dialog box
     * before accepting it for persistent storage.
     * @oSeed The Seed object responsible for creating this entry.
     */
    protected void verifySeed(kbxLog oSeed)
    {
        // No customized verify required.
    } //protected void verifySeed()


    //**************** DATA Members *****************************/
    /** An entry level trace variable that is used for debugging purposes. */
    private static kbxRasTrace m_Ras =
        new kbxRasTrace("kbxNcConnExternalSystemPlugIn");

    /** This is the NAME of this plugin. */
    public static final String PLUGIN_NAME =
        "com.rallanix.roma.kbxplugin.Nc.kbxNcConnExternalSystemPlugIn";

    /** This is the LDAP ObjectClass entry that defines this PlugIn. */
    public static final String OBJECT_CLASS = "ExternalSystem#NcConn";

} //public class kbxNcConnExternalSystemPlugIn
