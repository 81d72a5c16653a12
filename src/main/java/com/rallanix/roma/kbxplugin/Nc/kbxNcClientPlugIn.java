package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * NcClient PlugIn Connector.
 */
public class kbxNcClientPlugIn
    extends kbxNcStanzaPlugIn
{
    /**
     * An entry level trace variable that is used for debugging purposes.
     */
    private static kbxRasTrace m_Ras = new kbxRasTrace("kbxNcClientPlugIn");

    /**
     * This object is returned to the tree and defines what Stanzas can be
     * parents of this stanza in the tree.
     */
    private static String[] m_aTreeParents = {};

    /**
     * This object is returned to the tree and defines what Stanzas can be
     * children of this stanza in the tree.
     */
    private static String[] m_aTreeChildren = {};

    /**
     * This object defines what Stanza can be
     * parents of this stanza in the logs.
     */
    private static String[] m_aParentStanzas = {};

    /**
     * This object defines what Stanzas can be
     * children of this stanza in the logs.
     */
    private static String[] m_aChildStanzas = {};


    /**
     * This is the only constructor for the PlugIn class.  It is used to
     * specify which Stanza this PlugIn is responsible for.
     */
    public kbxNcClientPlugIn()
    {
        // The tree and log relation arrays are all empty, so no parent or child stanzas are
        // declared for a client. The object class is the same constant that kbxNcClientStanza
        // uses.
        super(  m_aTreeChildren,
                kbxResources.getImage("Image.CCLIENT_PLUGIN"),
                m_aTreeParents,
                kbxNcClientPlugIn.OBJECT_CLASS,
                m_aChildStanzas,
                m_aParentStanzas, // Parent stanza names
                kbxResources.getString("NC.PLG.00NCP2"),
                kbxResources.getImage("Image.CCLIENT_INSTANCE")
            );
        m_Ras.InOutVoid("kbxNcClientPlugIn");
    } //public kbxNcClientPlugIn()


    /**
     * This method is required by all child classes of StanzaPlugIn.
     * It returns a newly instantiated instance of the Stanza that is
     * associated with this PlugIn.  This Stanza is not added to the
     * PlugIn collection until the Dialog is committed to the Directory.
     * @param oName The name of the Stanza to be returned.
     * @return The instantiated stanza that is specific to the PlugIn.
     */
    public kbxStanza getStanza(kbxDistinguishedName oName)
    {
        m_Ras.Entry("getStanza");

        // Each call builds a new stanza bound to this plugin and the given name; nothing is
        // cached.
        kbxNcClientStanza oStanza = new kbxNcClientStanza(this, oName);

        return (kbxStanza)m_Ras.ExitObject("getStanza", oStanza);
    } //public kbxStanza getStanza()


    /**
     * This method is used to define what Dialog will be displayed when the
     * Add or Modify Menu option is selected for this PlugIn.
     * @param oCanvas The canvas that the dialog should be added to.
     * @return The dialog that is used to add and modify Stanzas for the
     *         associated PlugIn.
     */
    protected kbxPlugInDialog getDialog(kbxAppletCanvas oCanvas)
    {
        m_Ras.Entry("getDialog");

        // No add or modify dialog exists for this plugin. Callers always get null and must handle
        // it.
        m_Ras.ExitObject("getDialog", null);
        return null;
    } //protected kbxPlugInDialog getDialog()


    /**
     * This method is called to validate user information in the dialog box
     * before accepting it for persistent storage.
     * @oSeed The Seed object responsible for creating this entry.
     */
    protected void verifySeed(kbxLog oSeed)
    {
        // No customized verify required.
    } //protected void verifySeed()


    /** This is the LDAP ObjectClass entry that defines this PlugIn. */
    public static final String OBJECT_CLASS = "ConnectorClient#NC";

    /** This is the name of the PlugIn */
    public static final String PLUGIN_NAME =
        "com.rallanix.roma.kbxplugin.Nc.kbxNcClientPlugIn";
}
