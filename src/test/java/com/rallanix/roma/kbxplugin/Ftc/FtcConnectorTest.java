/*
 * Drives the file-transfer connector plug-in and its message-to-file dispatcher on an empty
 * directory. addConnector first adds the Std element profile and the Cli client profile, then
 * fills the connector dialog choosing them, and addMtoFDispatcher adds a dispatcher from the
 * connector's tree node the same way. The tests check the connector's sub-entries and the
 * generated service, element and client. They also check that pasting the connector gives the
 * copied dispatcher a new plug-in key while keeping its file name, and that a transfer mode
 * changed on update is saved. key and transferMode read the saved dispatcher stanza back for these
 * checks.
 */
package com.rallanix.roma.kbxplugin.Ftc;

import static com.rallanix.roma.kbxplugin.PlugInTestSupport.*;
import static org.junit.Assert.*;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import org.junit.BeforeClass;
import org.junit.Test;

/** File-transfer connector: its dialog writes the connector and its sub-entries; a pasted copy gets its own dispatcher key. */
public class FtcConnectorTest
{
    static final String FTC = "com.rallanix.roma.kbxplugin.Ftc.kbxFTConnectorPlugIn";
    /**
     * Parent of connector entries, so a connector named Files is written as cn=Files under this.
     */
    static final String CONNECTORS = "dc=FileTransfer,dc=ConnectorType," + ROMA;

    @BeforeClass
    public static void startProgram() throws Exception
    {
        start();
    }

    static String title()
    {
        return kbxResources.getString("kbxConnectorRootPlugIn1");
    }

    static kbxDistinguishedName addConnector(String sName) throws Exception
    {
        // Both profiles have to exist before the connector dialog opens, since the dialog below
        // picks them by name.
        add(plugIn("com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn"), null, d -> name(d, "Std"));
        add(plugIn("com.rallanix.roma.kbxplugin.Bsp.kbxProfileClientPlugIn"), null, d -> name(d, "Cli"));
        return add(plugIn(FTC), node(title(), FTC), d -> {
            name(d, sName);
            description(d, "file transfer");
            chooseAll(d, "Std");
            chooseAll(d, "Cli");
        });
    }

    @Test
    public void connectorWritesItsSubEntries() throws Exception
    {
        open("");
        kbxDistinguishedName oDN = addConnector("Files");
        assertEquals(messages.toString(), "cn=Files," + CONNECTORS, String.valueOf(oDN));
        assertEquals("file transfer", open(plugIn(FTC), oDN, null, d -> description(d), false));
        // external system, error options and the file-to-file dispatcher with its client and server
        for (String sSub : new String[] {"cn=ConnAttribute,", "cn=ConnErrOptAttr,", "cn=FileToFile0,",
                                          "cn=ClientAttribute,cn=FileToFile0,", "cn=BusElementAttribute,cn=FileToFile0,"})
            assertTrue(sSub, subtree(oDN.toString()).contains(sSub + oDN));
        // and the service, element and client it generated from the profiles
        assertTrue(exists("cn=Files,dc=businessservice," + ROMA, "businessservice"));
        // The generated names are derived from the connector name: Files gives Files for the
        // service, FilesBE for the element and FilesClient for the client.
        assertTrue(exists("cn=FilesBE,dc=businesselement," + ROMA, "businesselement"));
        assertTrue(exists("cn=FilesClient,dc=Client," + ROMA, "Client"));
    }

    @Test
    public void pastedConnectorGivesItsMessageToFileDispatcherANewKey() throws Exception
    {
        open("");
        kbxDistinguishedName oDN = addConnector("Batch");
        kbxStanzaPlugIn oMtoF = plugIn("com.rallanix.roma.kbxplugin.Ftc.kbxFCMtoFDispatcherPlugIn");
        kbxDistinguishedName oDisp = addMtoFDispatcher(oMtoF, oDN, "Drop", "drop.dat");
        assertEquals(messages.toString(), "cn=Drop," + oDN, String.valueOf(oDisp));
        // The original dispatcher's key, compared after the paste to show that it stays the same
        // while the copy's key differs.
        String sKey = key(oMtoF, oDisp);

        // copy and paste the connector the way the program does: the copy's dispatcher is re-targeted
        Thread.sleep(5);
        kbxStanzaPlugIn oFtc = plugIn(FTC);
        kbxDistinguishedName oCopy = oFtc.pasteAction(oDN, info(node(title(), FTC)), read(oFtc, oDN), true);
        assertFalse(messages.toString(), oCopy.toString().isEmpty());
        assertNotEquals(oDN.toString(), oCopy.toString());
        // The copied dispatcher keeps the name Drop and sits directly under the pasted connector's
        // new DN.
        kbxDistinguishedName oCopiedDisp = new kbxDistinguishedName("cn=Drop," + oCopy);
        assertTrue(subtree(oCopy.toString()).contains("cn=MtoFAttribute," + oCopiedDisp));
        assertEquals(sKey, key(oMtoF, oDisp));
        assertNotEquals(sKey, key(oMtoF, oCopiedDisp));
        // The file name is carried over to the copy even though the key is not.
        assertEquals("drop.dat", ((kbxFCMtoFDispatcherStanza) read(oMtoF, oCopiedDisp)).getMtoFAttr().getFileName().getValue());
    }

    @Test
    public void messageToFileDispatcherSavesTheTransferModeChosenOnUpdate() throws Exception
    {
        open("");
        kbxDistinguishedName oDN = addConnector("Print");
        kbxStanzaPlugIn oMtoF = plugIn("com.rallanix.roma.kbxplugin.Ftc.kbxFCMtoFDispatcherPlugIn");
        kbxDistinguishedName oDisp = addMtoFDispatcher(oMtoF, oDN, "Out", "out.dat");
        assertEquals(messages.toString(), "cn=Out," + oDN, String.valueOf(oDisp));
        // Binary is what the dispatcher holds when the add dialog left the mode untouched.
        assertEquals("Binary", transferMode(oMtoF, oDisp));
        open(oMtoF, oDisp, null, d -> {
            // The mode combo is the one in the entry tab whose first item is Text; this open
            // passes true, unlike the read-only reopens, and the next assert expects the change to
            // be saved.
            find(find(d, com.rallanix.roma.kbxplugin.Ftc.Tab.kbxMToFEntryTab.class, t -> true), javax.swing.JComboBox.class,
                 c -> "Text".equals(c.getItemAt(0))).setSelectedItem("Text");
            return null;
        }, true);
        assertEquals(messages.toString(), "Text", transferMode(oMtoF, oDisp));
    }

    static kbxDistinguishedName addMtoFDispatcher(kbxStanzaPlugIn oMtoF, kbxDistinguishedName oDN, String sName, String sFile) throws Exception
    {
        return add(oMtoF, node(title(), oDN.toString()), d -> {
            name(d, sName);
            text(d, com.rallanix.roma.kbxplugin.Ftc.Tab.kbxMToFEntryTab.class, 0).setText(sFile);
            chooseAll(d, "Std");
            chooseAll(d, "Cli");
        });
    }

    static String transferMode(kbxStanzaPlugIn oMtoF, kbxDistinguishedName oDisp) throws Exception
    {
        // Casts the read stanza to the dispatcher stanza, so it must only be called with a
        // message-to-file dispatcher DN.
        return String.valueOf(((kbxFCMtoFDispatcherStanza) read(oMtoF, oDisp)).getMtoFAttr().getTransferMode().getValue());
    }

    static String key(kbxStanzaPlugIn oMtoF, kbxDistinguishedName oDisp) throws Exception
    {
        return String.valueOf(((kbxFCMtoFDispatcherStanza) read(oMtoF, oDisp)).getMtoFAttr().getPlugInKey().getValue());
    }
}
