package com.rallanix.roma.kbxplugin.Ucn;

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

/**
 * Abstract UCN plugin whose stanzas take attribute values from stanzas on ancestor levels. The
 * subclass's getStanza must return objects that also implement kbxMultiLevelStanza, because every
 * method here casts to it and a stanza that does not implement it fails with a ClassCastException.
 */
abstract public class kbxMultiLevelPlugIn extends kbxUcPlugIn
{
    //***************************************************************************
    public static final String CLASSID = "kbxMultiLevelPlugIn";

    public static final String LOCAL = "kbxMultiLevelPlugIn1";
    public static final String LOCAL_TIP = "kbxMultiLevelPlugIn2";

    /**
     * Constructs a multi-level UCN plugin
     *
     * @param pnameList array of supported plugin names
     * @param topImage which image to use if not a leaf
     * @param removable which connector stanza processor the stanza requires
     * @param removalObject which connector object class the stanza requires
     * @param maySubclass which connector plugins the stanza requires
     * @param mustSubclass which connectors are not supported by this stanza
     * @param namePrefix the prefix to apply to the name when displayed
     * @param secondary the secondary image to use
     */

    public kbxMultiLevelPlugIn(final String[] pnameList, final Image topImage, final String[] removable,
                        final String removalObject, final String[] maySubclass,
                        final String[] mustSubclass, final String namePrefix, final Image secondary)
    {
        super(pnameList, topImage, removable, removalObject, maySubclass, mustSubclass, namePrefix, 
            secondary);
        m_oRas.InOutVoid("kbxMultiLevelPlugIn");
    }

    /**
     * Used to get the attribute value information for the attached nodes
     *
     * @param dn distinguishedName of the item to get
     * @return list of values
     *
     * @exception kbxRomException for internal errors
     */

    public kbxNameValuePair[] getDisplayNameValue(final kbxDistinguishedName dn)
        throws kbxRomException
    {
        m_oRas.Entry("getDisplayNameValue");
        kbxMultiLevelStanza ms = (kbxMultiLevelStanza) getStanza(dn);
        // The stanza is read from the directory before pullDefaults, so ancestor values are merged
        // into the stored values.
        m_oDir.get((kbxStanza) ms);
        pullDefaults(ms, dn);

        final kbxNameValuePair[] parms = ((kbxStanza) ms).getDisplayNameValue();

        return((kbxNameValuePair[]) m_oRas.ExitObjectArray("getDisplayNameValue", parms));
    }

    /**
     * Used to bring up the add dialog panel
     *
     * @param info contains the parameter information passed along
     *
     * @exception kbxRomException for internal errors
     */

    public void runAddDialog(kbxGuiInfo info)
        throws kbxRomException
    {
        m_oRas.Entry("runAddDialog");
        // In add mode the entry does not exist yet, so the stanza is built at the default path
        // under the root and is not read. Defaults come from the tree parent instead of the new
        // entry's own name.
        kbxMultiLevelStanza ms = (kbxMultiLevelStanza) getStanza(getDefaultPath(info.getRootDN()));
        pullDefaults(ms, info.getTreeParentName());

        kbxPlugInDialog pd = getDialog(info.getCanvas());

        if (pd == null)
        {
            kbxRomException.rasThrow(m_oRas, "runAddDialog", kbxResources.getString("kbxErrMsg120"));
        }

        // The last argument is true here and false in runUpdateDialog, and that is what separates
        // add from update for the dialog.
        kbxPlugInInfo pi = new kbxPlugInInfo(this, (kbxStanza) ms, m_oDir, true);
        pd.pluginInitialize(info, pi);

        // a dialog controller of 1 means the dialog must not be shown
        if (pi.getDialogController() != 1)
        {
            pd.show();
        }

        m_oRas.ExitVoid("runAddDialog");
    }

    /**
     * Used to bring up the update dialog panel
     *
     * @param info contains the parameter information passed along
     * @param dn the distinguised name of the stanza to update
     *
     * @exception kbxRomException for internal errors
     */

    public void runUpdateDialog(kbxGuiInfo info, kbxDistinguishedName dn)
        throws kbxRomException
    {
        m_oRas.Entry("runUpdateDialog");
        kbxMultiLevelStanza ms = (kbxMultiLevelStanza) getStanza(dn);
        m_oDir.get((kbxStanza) ms);
        pullDefaults(ms, dn);

        kbxPlugInDialog pd = getDialog(info.getCanvas());

        if (pd == null)
        {
            kbxRomException.rasThrow(m_oRas, "runUpdateDialog", kbxResources.getString("kbxErrMsg120"));
        }

        kbxPlugInInfo pi = new kbxPlugInInfo(this, (kbxStanza) ms, m_oDir, false);
        pd.pluginInitialize(info, pi);

        // a dialog controller of 1 means the dialog must not be shown
        if (pi.getDialogController() != 1)
        {
            pd.show();
        }

        m_oRas.ExitVoid("runUpdateDialog");
    }

    /**
     * Walks up the tree towards the partition and copies attributes from the
     * first stanza found at each ancestor level until no attribute is unset
     */

    private void pullDefaults(kbxMultiLevelStanza ms, kbxDistinguishedName dn)
    {
        // The walk stops at the partition, at the first ancestor with no plugin, or once no
        // attribute is unset. If dn is the partition itself, nothing is copied. Only the first
        // entry listed at each level is used.
        kbxDistinguishedName cdn = dn;
        kbxDistinguishedName pdn = m_oDir.getPartition();

        while (!cdn.equals(pdn))
        {
            cdn = getParentDn(cdn);

            if (getPlugInByDn(cdn) == null)
            {
                break;
            }

            kbxDistinguishedName[] dns = list(cdn);

            if (dns.length > 0)
            {
                // This skips the entry being filled, which would otherwise copy its own values
                // into itself.
                if (!dns[0].equals(dn))
                {
                    kbxStanza st = getStanza(dns[0]);

                    try
                    {
                        m_oDir.get(st);
                        ms.set(st);

                        if (!ms.hasNullAttributes())
                        {
                            break;
                        }
                    } catch (kbxLDAPexception e)
                    {
                        m_oRas.PrintExceptionString(e.getMessage());
                    }
                }
            }
        }
    }

    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
