package com.rallanix.roma.kbxplugin.Bsp;

import static com.rallanix.roma.kbxplugin.PlugInTestSupport.*;
import static org.junit.Assert.*;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;

import org.junit.BeforeClass;
import org.junit.Test;

/** Directory services: a dictionary added through its dialog is saved and shows its values again. */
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
        assertEquals(messages.toString(), "cn=Terms,dc=dictionary," + ROMA, String.valueOf(oDN));
        assertEquals("shared terms", open(oDictionary, oDN, null, d -> description(d), false));
    }
}
