/*
 * Tests that entries added through the dictionary and LDAP server dialogs are stored under the
 * expected names and show their description again when the dialog is reopened. The LDAP server
 * test also reads the file returned by open to check that the record reaches disk, and checks that
 * the server shows in the tree under the directory services root.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import static com.rallanix.roma.kbxplugin.PlugInTestSupport.*;
import static org.junit.Assert.*;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/** Directory services: a dictionary or an LDAP server added through its dialog is saved and shows its values again. */
public class BspDirectoryServicesTest
{
    @BeforeClass
    public static void startProgram() throws Exception
    {
        start();
    }

    @Test
    public void dictionaryIsSavedAndReopened() throws Exception
    {
        open("");
        kbxStanzaPlugIn oDictionary = plugIn(kbxDictionaryPlugIn.PLUGIN_NAME);
        kbxDistinguishedName oDN = add(oDictionary, null, d -> { name(d, "Terms"); description(d, "shared terms"); });
        // A dictionary is stored under dc=dictionary below ROMA, named by its cn.
        assertEquals(messages.toString(), "cn=Terms,dc=dictionary," + ROMA, String.valueOf(oDN));
        assertEquals("shared terms", open(oDictionary, oDN, null, d -> description(d), false));
    }

    @Test
    public void ldapServerIsSavedAtTheRootReopenedAndShown() throws Exception
    {
        File oFile = open("dn: cn=Store,dc=businesselement,ROMA\nobjectClass: businesselement\ncn: Store\n");
        kbxStanzaPlugIn oServer = plugIn(kbxLDAPServerPlugIn.PLUGIN_NAME);
        kbxDistinguishedName oDN = add(oServer, null, d -> {
            text(d, "kbxLDAPServerIDTab._txtHostName").setText("ldap1.example");
            text(d, "kbxLDAPServerIDTab._txtPort").setText("10462");
            description(d, "replica");
            chooseAll(d, "Store");
        });
        // The server's name is only cn=host:port, so it sits at the root and not below ROMA.
        assertEquals(messages.toString(), "cn=ldap1.example:10462", String.valueOf(oDN));
        // The file is read back as UTF-8 to check that the new record was written to it.
        assertTrue(new String(Files.readAllBytes(oFile.toPath()), "UTF-8").contains("dn: cn=ldap1.example:10462"));
        assertEquals("replica", open(oServer, oDN, null, d -> description(d), false));
        // The server's node appears under the localized directory services root.
        assertNotNull(node(kbxResources.getString(kbxDirServicesRootPlugIn.TITLE_TEXT), oDN.toString()));
    }
}
