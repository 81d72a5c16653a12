/*
 * Tests that adding a namespace through its dialog stores it under dc=namespace, shows its
 * description again when reopened, and also creates a Context record with the same cn.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import static com.rallanix.roma.kbxplugin.PlugInTestSupport.*;
import static org.junit.Assert.*;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;

import org.junit.BeforeClass;
import org.junit.Test;

/** Namespaces: the dialog writes the namespace, and the plug-in generates its context record. */
public class BspNamespaceTest
{
    @BeforeClass
    public static void startProgram() throws Exception
    {
        start();
    }

    @Test
    public void namespaceAddGeneratesItsContextRecord() throws Exception
    {
        open("");
        kbxStanzaPlugIn oNamespace = plugIn(kbxNamespacePlugIn.PLUGIN_NAME);
        kbxDistinguishedName oDN = add(oNamespace, null, d -> { name(d, "Sales"); description(d, "sales data"); });
        assertEquals(messages.toString(), "cn=Sales,dc=namespace," + ROMA, String.valueOf(oDN));
        assertEquals("sales data", open(oNamespace, oDN, null, d -> description(d), false));
        // The generated context record uses the namespace's own cn, Sales.
        assertTrue(exists("cn=Sales,dc=Context," + ROMA, "Context"));
    }
}
