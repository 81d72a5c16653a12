package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

//
//. Base plugin of a stanza which has hierarchical children on the GUC Tree View.
//
public abstract class kbxGUMultiLevelPlugIn extends kbxGUPlugIn
{
    public static final String CLASSID = "kbxGUMultiLevelPlugIn";
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

    /**
     * Passes every argument unchanged to kbxGUPlugIn, with the parent stanza plug-in names ahead
     * of the child names.
     */
    public kbxGUMultiLevelPlugIn(String pluginName[], Image pluginImage,
                                 String childrenName[], String ldapObjectClassName, String parentStanzaPlugInName[], String childStanzaPlugInName[],
                                 String pluginTitle, Image stanzaImage)
    {
        super(pluginName, pluginImage, childrenName, ldapObjectClassName,
              parentStanzaPlugInName, childStanzaPlugInName, pluginTitle, stanzaImage);
        m_oRas.InOutVoid(CLASSID);
    }

    //
    //. getDisplayNameValue
    //. <method> kbxNameValuePair[] getDisplayNameValue(aDn)
    //. <descr>  This method gets the value of the name/value pair
    //.          for display of the dialog property sheet.
    //. <input>  aDn - the distinguished name of the object
    //. <output> an array of the name/value pairs.
    //.----------------------------------------------------------------------------
    public kbxNameValuePair[] getDisplayNameValue(kbxDistinguishedName aDn) throws kbxRomException
    {
        // The directory read comes before pullDefaults. A stanza that is complete after the read
        // makes the walk stop at the first ancestor whose first child it reads successfully.
        m_oRas.Entry("getDisplayNameValue");
        kbxNameValuePair pairs[] = null;
        //
        // Get kbxStanza for this object
        //
        kbxGUMultiLevelStanza stanza = (kbxGUMultiLevelStanza)getStanza(aDn);
        //
        // Read in attributes of stanza
        //
        m_oDir.get((kbxStanza)stanza);
        //
        // Set 'unspecified' attributes of stanza to parent values
        //
        pullDefaults(stanza,aDn);

        // The object returned by getStanza must be both a kbxStanza and a kbxGUMultiLevelStanza,
        // or the earlier cast throws ClassCastException.
        pairs = (((kbxStanza)stanza).getDisplayNameValue());

        return (kbxNameValuePair[])m_oRas.ExitObjectArray("getDisplayNameValue", pairs);
    }
    //.----------------------------------------------------------------------------

    //
    //+.[G]-kbx_runAddDialog---------------------------------------------------
    //
    // Builds and runs a dialog used for interacting with the user to add a new object
    // Attributes are defaulted from parent and must then be
    // tuned at a particular level of the hierarchy.
    //
    public void runAddDialog(kbxGuiInfo guiInfo) throws kbxRomException
    {
        // Add mode does no directory read, because the object does not exist yet. The stanza holds
        // only what pullDefaults gathers, walking up from the tree parent's DN.
        m_oRas.Entry("runAddDialog");

        // Get stanza for this object
        kbxGUMultiLevelStanza stanza = (kbxGUMultiLevelStanza)getStanza(getDefaultPath(guiInfo.getRootDN()));

        // Set 'unspecified' attributes of stanza to parent values
        pullDefaults(stanza,guiInfo.getTreeParentName());

        // The controller is read only after pluginInitialize, so the dialog's own initialization
        // decides whether show is skipped.
        kbxPlugInDialog dialog = getDialog(guiInfo.getCanvas());

        if (dialog == null) {
            kbxRomException.rasThrow(m_oRas,"runAddDialog",kbxResources.getString("kbxErrMsg120"));
        }

        // the 'true' flag indicates add mode
        kbxPlugInInfo plugInInfo = new kbxPlugInInfo(this,(kbxStanza)stanza,m_oDir,true);

        // Initialize the dialog with the stanza information and display
        dialog.pluginInitialize(guiInfo,plugInInfo);

        // Show the dialog unless the dialog controller reports 1.
        if (plugInInfo.getDialogController() != 1)
            dialog.show();

        m_oRas.ExitVoid("runAddDialog");
        return;
    }
    //
    //-----------------------------------------------------------------------------


    //
    //+.[G]-kbx_runUpdateDialog------------------------------------------------
    //
    // Builds and runs a dialog used for interacting with the user to modify the attributes
    // of an existing object.  Attributes of containing objects in the hierarchy
    // are used as the default.
    //
    public void runUpdateDialog(kbxGuiInfo guiInfo,kbxDistinguishedName aDn) throws kbxRomException
    {
        // The walk starts from the object's own DN. The childDN[0].equals(aDn) check in
        // pullDefaults keeps the object from becoming its own default source.
        m_oRas.Entry("runUpdateDialog");

        // Get stanza for this object
        kbxGUMultiLevelStanza stanza = (kbxGUMultiLevelStanza)getStanza(aDn);

        // Read in attributes of stanza
        m_oDir.get((kbxStanza)stanza);

        // Set 'unspecified' attributes of stanza to parent values
        pullDefaults(stanza,aDn);

        kbxPlugInDialog dialog = getDialog(guiInfo.getCanvas());

        if (dialog == null) {
            kbxRomException.rasThrow(m_oRas,"runUpdateDialog",kbxResources.getString("kbxErrMsg120"));
        }

        // the 'false' flag indicates update mode
        kbxPlugInInfo plugInInfo = new kbxPlugInInfo(this,(kbxStanza)stanza,m_oDir,false);

        // Initialize the dialog with the stanza information and display
        dialog.pluginInitialize(guiInfo,plugInInfo);

        // Show the dialog unless the dialog controller reports 1.
        if (plugInInfo.getDialogController() != 1)
            dialog.show();

        m_oRas.ExitVoid("runUpdateDialog");
        return;
    }
    //
    //-----------------------------------------------------------------------------

    //
    //+.[P]-pullDefaults---------------------------------------------------------
    // Look through my parent's children for this object type.
    //
    // <mold> private void pullDefaults(kbxGUMultiLevelStanza stanza, kbxDistinguishedName aDn)
    //        stanza - stanza to 'pull defaults' into
    //        aDn - dn upon which this request was originated
    //
    // <flow> Keep going up the hierarchy until the partition is reached or
    //        no plug-in matches the ancestor. At each level take the attributes
    //        of the first child and stop once the stanza has no null attributes.

    private void pullDefaults(kbxGUMultiLevelStanza stanza, kbxDistinguishedName aDn)
    {
        // The partition is compared before each step up, so it is examined too. For a DN three
        // components below the partition, the walk looks at its parent, its grandparent and the
        // partition: three levels at most. The walk also ends early when no plug-in matches an
        // ancestor, or when the stanza has no null attributes. A DN equal to the partition gets no
        // defaults.
        kbxDistinguishedName ancestorDN = aDn;
        kbxDistinguishedName topOfTree = m_oDir.getPartition();

        // while not the tree top
        while (! ancestorDN.equals(topOfTree)) {

            // get the parent's DN.
            ancestorDN = getParentDn(ancestorDN);

            // if no plug-in matches this DN, it can't be a parent.
            if (getPlugInByDn(ancestorDN) == null) {
                break;
            }

            // ask the parent for a list of its children
            kbxDistinguishedName childDN[] = list(ancestorDN);

            // An ancestor with no children gives nothing at this level, so the walk moves one
            // level higher.
            if (childDN.length < 1) {
                continue;
            }

            // Only the first child is considered. If that child is the object itself, the whole
            // level is skipped, even when other children exist.
            if (childDN[0].equals(aDn)) {
                continue;
            }

            // Each level's values are written into the same stanza, so a higher level can only
            // fill what lower levels left null, provided set copies nothing but non-null values.
            kbxStanza childStanza = getStanza(childDN[0]);

            try {
                // use ldap to grab the values.
                m_oDir.get(childStanza);

                stanza.set(childStanza);

                // Stop as soon as every attribute has a value, so no further directory reads are
                // made.
                if (! stanza.hasNullAttributes()) {
                    break;
                }
            }
            catch (kbxLDAPexception ex) {
                // print out a little message and keep looking.
                m_oRas.PrintExceptionString(ex.getMessage());
                // An LDAP failure on one ancestor's child only costs that level. The walk goes on
                // upward.
                continue;
            }

        }
    }
}
