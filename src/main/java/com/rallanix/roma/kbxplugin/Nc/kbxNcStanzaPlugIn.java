/*
 * Base class for Nc stanza plug-ins. It places stanzas under fixed domain components, fetches the
 * sorted names of message description and business service entries for choice lists, removes every
 * entry of a class under a base DN, and reads the verbose table preference. Both value lookups go
 * through getValidValues, which asks the factory for the other plug-in, builds that plug-in's DN
 * from the global namespace plus its fixed domains, and lists the entries there.
 */
package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcConstantPool;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;
import java.util.Arrays;

public abstract class kbxNcStanzaPlugIn extends kbxStanzaPlugIn implements kbxNcConstantPool
{
    public kbxNcStanzaPlugIn(final String[] aSupportedParents, final Image oImage, final String[] aSupportedChildren,
                             final String ldapObjectClassName, final String[] aSupportedFixedChildren,
                             final String[] aSupportedFixedParents, final String instanceDescription,
                             final Image treeInstanceImage)
    {
        super(aSupportedParents, oImage, aSupportedChildren, ldapObjectClassName, aSupportedFixedChildren,
              aSupportedFixedParents, instanceDescription, treeInstanceImage);

        m_Ras.InOutVoid("kbxNcStanzaPlugIn");
    }

    public void createFixedDomains(final kbxDistinguishedName oDistinguishedName)
    {
        // Both domain components go in front of what the DN already holds, in one call.
        oDistinguishedName.insertFront("dc=Native,dc=ConnectorType");
    }

    public String[] getMDValidValues()
    {
        m_Ras.Entry("getMDValidValues");
        String[] values = getValidValues("com.rallanix.roma.kbxplugin.Bsp.kbxMessageDescriptionPlugIn");
        m_Ras.ExitObjectArray("getMDValidValues", values);

        return values;
    }

    public String[] getBSValidValues()
    {
        m_Ras.Entry("getBSValidValues");
        String[] values = getValidValues("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn");
        m_Ras.ExitObjectArray("getBSValidValues", values);

        return values;
    }
    public void removeAll(final String baseDN, final String objectClass) throws kbxLDAPexception
    {
        kbxFreeFormStanza oStanza = new kbxFreeFormStanza(baseDN, objectClass);
        kbxLDAPexception lastException = null;
        // A listing failure propagates before anything is removed; an empty listing removes
        // nothing and throws nothing.
        String[] aStanzas = m_oDir.list(oStanza);

        for (int idx = 0; idx < aStanzas.length; idx++)
        {
            kbxDistinguishedName stanzaDN = new kbxDistinguishedName(baseDN, aStanzas[idx]);

            try
            {
                // One stanza object is reused for every removal by resetting its DN to baseDN plus
                // the listed name.
                oStanza.setDN(stanzaDN.toString());
                m_oDir.remove(oStanza);
            }
            catch (final kbxLDAPexception exp)
            {
                // A failed removal does not stop the loop; only the last failure is rethrown after
                // all entries have been tried, and earlier ones appear only in the trace.
                lastException = exp;
                m_Ras.PrintString("delete failed for " + stanzaDN.toString());
            }
        }

        if (lastException != null)
        {
            throw lastException;
        }
    }

    public static boolean isVerbose()
    {
        try
        {
            final kbxAppletCanvas oCanvas = kbxAppletCanvas.getCanvas();

            // Any Throwable, such as no canvas or no such preference, makes the result false.
            return oCanvas.getPreferences().getPublicPreference("Table.Verbose").isTrue();
        }
        catch (final Throwable e)
        {
        }

        return false;
    }

    //*************************************************************************
    //     PRIVATE METHODS
    //*************************************************************************

    // global namespace with the given domain prepended

    kbxDistinguishedName createStandardBspDnPath(final String domainName)
    {
        final kbxDistinguishedName oStanzaDN = getGlobalNamespace();
        oStanzaDN.insertDCFront(domainName);

        return oStanzaDN;
    }

    private String[] getValidValues(final String packageClassName)
    {
        m_Ras.Entry("getMDValidValues");
        String[] values;

        try
        {
            // Any kbxRomException from the factory lookup or the listing is traced and turns into
            // an empty array, so callers get an empty list rather than the exception.
            kbxStanzaPlugIn oPlugIn = m_Factory.getStanzaPlugIn(packageClassName);
            final kbxDistinguishedName oStanzaDN = getGlobalNamespace();
            oPlugIn.insertFixedDomains(oStanzaDN);
            final kbxFreeFormStanza oSpec = new kbxFreeFormStanza(oStanzaDN.toString(), oPlugIn.getLdapObjectClassName());

            values = m_oDir.list(oSpec);
            // Arrays.sort uses String order, so uppercase sorts first: {"b", "A"} becomes {"A",
            // "b"}.
            Arrays.sort(values);
        }
        catch (final kbxRomException exp)
        {
            m_Ras.PrintString(exp.getMessage());
            values = new String[0];
        }

        m_Ras.ExitObjectArray("getValidValues", values);
        return values;
    }


    private static kbxRasTrace m_Ras = new kbxRasTrace("kbxNcStanzaPlugIn");
}
