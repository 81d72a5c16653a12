/*
 * Drives the native connector plug-in's Add dialog end to end through the shared test support.
 * Each test opens a fresh seed directory and adds the profiles "Std" and "Cli" before the
 * connector dialog opens, because chooseAll selects a value only where a combo box lists it and
 * otherwise selects nothing. It then fills the connector dialog, OKs it, and checks the entries
 * written.
 */
package com.rallanix.roma.kbxplugin.Nc;

import static com.rallanix.roma.kbxplugin.PlugInTestSupport.*;
import static org.junit.Assert.*;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import org.junit.BeforeClass;
import org.junit.Test;

/** Native connector: its dialog writes the connector and generates its dispatcher, server and client. */
public class NcConnectorTest
{
    /**
     * This is a class name, not a DN, so node() treats it as a plug-in and finds that plug-in's
     * folder.
     */
    static final String NC = "com.rallanix.roma.kbxplugin.Nc.kbxNConnectorPlugIn";

    @BeforeClass
    public static void startProgram() throws Exception
    {
        start();
    }

    @Test
    public void connectorGeneratesItsSubEntries() throws Exception
    {
        // The empty string adds nothing to the seed entries.
        open("");
        add(plugIn("com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn"), null, d -> name(d, "Std"));
        add(plugIn("com.rallanix.roma.kbxplugin.Bsp.kbxProfileClientPlugIn"), null, d -> name(d, "Cli"));
        kbxStanzaPlugIn oNc = plugIn(NC);
        // If the operation did not work, add returns null, and the next assert then shows the
        // recorded messages.
        kbxDistinguishedName oDN = add(oNc, node(kbxResources.getString("kbxConnectorRootPlugIn1"), NC), d -> {
            name(d, "Native1");
            description(d, "native");
            // The button is found by its component name. If it is missing, the handler throws, and
            // runWithDialog rethrows that as an AssertionError.
            find(d, javax.swing.AbstractButton.class, b -> "kbxNCNativeTab.m_rbAutoGenService".equals(b.getName())).doClick();
            chooseAll(d, "Std");
            chooseAll(d, "Cli");
        });
        assertEquals(messages.toString(), "cn=Native1,dc=Native,dc=ConnectorType," + ROMA, String.valueOf(oDN));
        // bSave is false, so the dialog is hidden without saving.
        assertEquals("native", open(oNc, oDN, null, d -> description(d), false));
        // Each prefix is joined to the connector DN. For example,
        // "cn=NcServer,cn=NcDispatcher,cn=Native1,dc=Native,..." places the server and client
        // under the dispatcher.
        for (String sSub : new String[] {"cn=NcDispatcher,", "cn=NcServer,cn=NcDispatcher,", "cn=NcClient,cn=NcDispatcher,",
                                          "cn=NcErrOpt,", "cn=NcExtSys,"})
            assertTrue(sSub, subtree(oDN.toString()).contains(sSub + oDN));
        // the service it generated shows under the connector, as the tree lists it
        kbxDistinguishedName[] aServices = oNc.getStanzaChildrenInstances(
            plugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn").getStanzaObjectClassName(), oDN);
        assertTrue(aServices.length > 0);
        // exists returns false on any exception, so a missing entry fails here.
        for (kbxDistinguishedName oService : aServices)
            assertTrue(oService.toString(), exists(oService.toString(), "businessservice"));
    }

    @Test
    public void connectorGeneratesItsServiceWhenAutoGenerateFollowsAChosenService() throws Exception
    {
        // ",ROMA" becomes "," + ROMA, which makes "Audit" an existing service the dialog can
        // offer.
        open("dn: cn=Audit,dc=businessservice,ROMA\nobjectClass: businessservice\ncn: Audit\n");
        add(plugIn("com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn"), null, d -> name(d, "Std"));
        add(plugIn("com.rallanix.roma.kbxplugin.Bsp.kbxProfileClientPlugIn"), null, d -> name(d, "Cli"));
        kbxStanzaPlugIn oNc = plugIn(NC);
        kbxDistinguishedName oDN = add(oNc, node(kbxResources.getString("kbxConnectorRootPlugIn1"), NC), d -> {
            name(d, "Native2");
            description(d, "native");
            // first a service is picked, then the user switches to auto-generation and picks a profile
            chooseAll(d, "Audit");
            // The click comes after choosing "Audit", which is the order under test.
            find(d, javax.swing.AbstractButton.class, b -> "kbxNCNativeTab.m_rbAutoGenService".equals(b.getName())).doClick();
            chooseAll(d, "Std");
            chooseAll(d, "Cli");
        });
        assertEquals(messages.toString(), "cn=Native2,dc=Native,dc=ConnectorType," + ROMA, String.valueOf(oDN));
        // The generated name is the connector name plus "NativeService", so "Native2" gives
        // "cn=Native2NativeService".
        assertTrue(exists("cn=Native2NativeService,dc=businessservice," + ROMA, "businessservice"));
    }
}
