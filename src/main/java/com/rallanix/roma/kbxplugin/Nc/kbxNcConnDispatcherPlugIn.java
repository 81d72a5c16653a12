package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * Dispatcher PlugInStanza.
 */
public class kbxNcConnDispatcherPlugIn
    extends kbxNcDispatcherPlugIn
{
    /**
     * This is the only constructor for the PlugIn class.  It is used to
     * specify which Stanza this PlugIn is responsible for.
     */
    public kbxNcConnDispatcherPlugIn()
    {
        // For logs, this plugin declares "Client" and "BusinessElement" as child stanzas. The tree
        // arrays and the parent array are empty.
        super(  m_aTreeChildren,
                kbxResources.getImage("Image.DISPATCHER_PLUGIN"),
                m_aTreeParents,
                kbxNcConnDispatcherPlugIn.OBJECT_CLASS,
                m_aChildStanzas,
                m_aParentStanzas,
                kbxResources.getString("NC.PLG.00NCP1"),
                kbxResources.getImage("Image.DISPATCHER_INSTANCE")
            );
        m_Ras.InOutVoid("kbxNcConnDispatcherPlugIn");
    } //public kbxNcConnDispatcherPlugIn()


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

        kbxNcConnDispatcherStanza oStanza =
            new kbxNcConnDispatcherStanza(this, oName);
        m_Ras.ExitObject("getStanza", oStanza);

        return oStanza;
    } //public kbxStanza getStanza()


    /**
     * This method determines if a Dispatcher matching the constraints of this
     * object exists in the Directory.
     * @param oContext The name of the Directory context to search.
     * @return An array of all of the Dispatchers defined in the input Directory.
     */
    public kbxDistinguishedName[] list(kbxDistinguishedName oContext)
    {
        m_Ras.Entry("list");

        kbxDistinguishedName[] aList;

        // The search path is built from oContext and the fixed name "NcDispatcher", so at most one
        // dispatcher is reported per context.
        kbxDistinguishedName oSearchPath =
            new kbxDistinguishedName(oContext.toString(), "NcDispatcher");
        // exists reports a mismatch by throwing. Any kbxLDAPexception here therefore yields an
        // empty list, not an error.
        try {
            // Use the super bits of the exists method to try and find the
            // matching objectclass.  If the objectclass doesn't match a
            // kbxLDAPexception is thrown.
            m_oDir.exists(oSearchPath, getLdapObjectClassName());

            // The result always has length 0 or 1.
            aList = new kbxDistinguishedName[1];
            aList[0] = oSearchPath;
        }
        catch (kbxLDAPexception e) {
            // There was no Dispatcher at this location, return an
            // empty list.
            aList = new kbxDistinguishedName[0];
        }
        m_Ras.ExitObjectArray("list", aList);
        return aList;
    } //public kbxDistinguishedName[] list()


    /**
     * This method is used to define what Dialog will be displayed when the
     * Add or Modify Menu option is selected for this PlugIn.
     * @param oCanvas The canvas that the dialog should be added to.
     * @return The dialog that is used to add and modify Stanzas for the
     *         associated PlugIn.
     */
    protected kbxPlugInDialog getDialog(kbxAppletCanvas oCanvas)
    {
        // No add or modify dialog exists for this plugin. Callers always get null.
        m_Ras.InOutObject("getDialog", null);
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


    //**************** DATA Members *****************************/
    /** An entry level trace variable that is used for debugging purposes. */
    private static kbxRasTrace m_Ras =
        new kbxRasTrace("kbxNcConnDispatcherPlugIn");

    /** This is the LDAP ObjectClass entry that defines this PlugIn. */
    public static final String OBJECT_CLASS = "Dispatcher#NC";

    /** This is the NAME of this plugin */
    public static final String PLUGIN_NAME =
        "com.rallanix.roma.kbxplugin.Nc.kbxNcConnDispatcherPlugIn";

    /** This object is returned to the tree and defines what Stanzas can be
        parents of this stanza in the tree. */
    private static String[] m_aTreeParents = {};

    /** This object is returned to the tree and defines what Stanzas can be
        children of this stanza in the tree. */
    private static String[] m_aTreeChildren = {};

    /** This object defines what Stanza can be
        parents of this stanza in the logs. */
    private static String[] m_aParentStanzas = {};

    /** This object defines what Stanzas can be
        children of this stanza in the logs. */
    private static String[] m_aChildStanzas =
    {
        "Client",
        "businesselement"
    };
} //public class kbxNcConnDispatcherPlugIn
