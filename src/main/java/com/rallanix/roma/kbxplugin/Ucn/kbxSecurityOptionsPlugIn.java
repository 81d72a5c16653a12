package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.Image;

/**
 * Abstract plugin for SecurityOptions stanzas. It supplies the stanza type, the edit dialog, and a
 * cardinality check on paste.
 */
abstract public class kbxSecurityOptionsPlugIn extends kbxUcPlugIn
{
    //***************************************************************************
    public static final String CLASSID = "kbxSecurityOptionsPlugIn";

    public static final String TITLE_TEXT = "kbxSecurityOptionsPlugIn2";
    /**
     * Equals this class's fully qualified name.
     */
    public static final String PLUGIN_NAME =
        "com.rallanix.roma.kbxplugin.Ucn.kbxSecurityOptionsPlugIn";
    /**
     * Also passed to every stanza this plugin creates, as the stanza's object class.
     */
    public static final String OBJECT_CLASS = "SecurityOptions";

    /**
     * This is the UCN Plugin data element definition
     *
     * @param pnameList is the plugin name display string
     * @param removable is the rules defining what connectors we cannot
     *     be part of
     * @param maySubclass is the accepted connector set for subclassing
     */

    public kbxSecurityOptionsPlugIn(final String[] pnameList, final String[] removable,
        final String[] maySubclass, final String[] mustSubclass)
    {
        // The short constructor fixes the images and the name prefix, and uses OBJECT_CLASS as the
        // removal object class.
        super(pnameList, kbxResources.getImage("Image.SECOPT_PLUGIN"), removable,
            OBJECT_CLASS, maySubclass, mustSubclass,
            kbxResources.getString(TITLE_TEXT),
            kbxResources.getImage("Image.SECOPT_INSTANCE"));
        m_oRas.InOutVoid("kbxSecurityOptionsPlugIn/4");
    }

    /**
     * This is the full UCN Plugin data element definition
     *
     * @param pnameList is the plugin name display string
     * @param topImage is the main image to display in the GUI
     * @param removable is the rules defining what connectors we cannot
     *     be part of
     * @param removalObject is the object class for deleting
     * @param maySubclass is the accepted connector set for subclassing
     * @param namePrefix is the prefix typically for the plugin
     * @param secondary is the secondary image for the plugins nodes
     */

    public kbxSecurityOptionsPlugIn(final String[] pnameList,
        final Image topImage, final String[] removable,
        final String removalObject, final String[] maySubclass,
        final String[] mustSubclass, final String namePrefix,
        final Image secondary)
    {
        super(pnameList, topImage, removable, removalObject, maySubclass,
            mustSubclass, namePrefix, secondary);
        m_oRas.InOutVoid("kbxSecurityOptionsPlugIn/8");
    }

    /**
     * Get a stanza structure for this plugin type
     *
     * @param dn is the stanza name to get
     *
     * @return kbxStanza is the stanza structure
     */

    public kbxStanza getStanza(kbxDistinguishedName dn)
    {
        m_oRas.Entry("getStanza");
        // Each call builds a new, empty stanza for dn. Callers such as getDisplayNameValue read
        // its values with m_oDir.get.
        kbxSecurityOptionsStanza stanza = new kbxSecurityOptionsStanza(
            this, dn);
        return((kbxStanza) m_oRas.ExitObject("getStanza", (Object) stanza));
    }

    /**
     * This function is used to process the paste command and link up
     * nodes where needed
     *
     * @param pasteDN the distinguished name id of the node to paste the
     *            information in
     * @param info the information from the tree
     * @param stanza the stanza to build up the records and attach these
     *            to the nodes attached to the plugin and cut from other
     *            locations
     * @param doDelete is when true if we need to clean up moved nodes
     *
     * @return the top most distinguished name of the added list of items
     */

    public kbxDistinguishedName pasteAction(
        final kbxDistinguishedName pasteDN, final kbxGuiInfo info,
        final kbxStanza stanza, final boolean doDelete)
    {
        m_oRas.Entry("pasteAction");

        int treeChild = 0;
        // The number of entries already under the paste target's tree parent.
        treeChild = list(info.getTreeParentNode().getDistinguishedName( )).length;

        // A cut moves an existing stanza, so only a copy-paste, which adds one, is checked against
        // the cardinality.
        if (!info.isCutAction( ))
        {
            int maxStanza = m_oConnectorPlugIn.cardinality(getPlugInName( ),
                info.getTreeParentPlugIn( ), treeChild, 1);

            if (maxStanza == 0)
            {
                kbxUtility.showError(kbxResources.getString("CmdText0D"),
                    kbxResources.getString("kbxConnectorStanzaPlugIn1",
                    getTitle( ), info.getTreeParentPlugIn( ).getTitle( )));
                // A rejected paste returns here without calling super.pasteAction, so nothing is
                // created or deleted.
                return((kbxDistinguishedName) m_oRas.ExitObject("pasteAction",
                    new kbxDistinguishedName("")));
            }
        }

        kbxDistinguishedName dn =
            super.pasteAction(pasteDN, info, stanza, doDelete);
        return((kbxDistinguishedName) m_oRas.ExitObject("pasteAction",
            (Object) dn));
    }

    /**
     * This function is used to return the plugin dialog for the stanza
     *
     * @param target is the canvas for messaging back to
     */

    protected kbxPlugInDialog getDialog(kbxAppletCanvas target)
    {
        m_oRas.Entry("getDialog");
        // A new dialog is built on every call, so each add or update starts from empty tabs.
        kbxSecurityOptionsDialog securityOptionsDialog =
            new kbxSecurityOptionsDialog(target);
        return((kbxPlugInDialog) m_oRas.ExitObject("getDialog",
            (Object) securityOptionsDialog));
    }

    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
