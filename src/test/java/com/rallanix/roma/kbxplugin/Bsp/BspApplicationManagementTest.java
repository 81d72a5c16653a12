package com.rallanix.roma.kbxplugin.Bsp;

import static com.rallanix.roma.kbxplugin.PlugInTestSupport.*;
import static org.junit.Assert.*;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxPasswordField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;

import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/** Application management: access records keep their password ciphered; the dialog refuses an empty host. */
public class BspApplicationManagementTest
{
    @BeforeClass
    public static void startProgram() throws Exception
    {
        start();
    }

    @Test
    public void accessRecordKeepsItsPasswordCiphered() throws Exception
    {
        open("");
        kbxStanzaPlugIn oAccess = plugIn(kbxAccessPlugIn.PLUGIN_NAME);
        kbxDistinguishedName oDN = add(oAccess, null, d -> {
            text(d, "kbxAccessIDTab._txtHostName").setText("ldap1");
            text(d, "kbxAccessIDTab._txtPort").setText("389");
            description(d, "main directory");
            find(d, kbxPasswordField.class, p -> true).setText("s3cret");
            find(d, JTextComponent.class, t -> t.getName() == null && !(t instanceof kbxPasswordField) && t.isEnabled()
                                               && !t.getClass().getName().endsWith("TextArea")).setText("admin");
        });
        assertNotNull(messages.toString(), oDN);
        String sStored = value(oAccess, oDN, "romapassword");
        assertFalse(sStored.isEmpty());
        assertFalse(sStored.contains("s3cret"));
        assertEquals("s3cret", open(oAccess, oDN, null, d -> new String(find(d, kbxPasswordField.class, p -> true).getPassword()), false));
        assertEquals("main directory", open(oAccess, oDN, null, d -> description(d), false));
    }

    @Test
    public void dialogRefusesAnAccessRecordWithoutItsHost() throws Exception
    {
        open("");
        kbxStanzaPlugIn oAccess = plugIn(kbxAccessPlugIn.PLUGIN_NAME);
        final boolean[] aValid = new boolean[1];
        final kbxValidationErrors oErrors = new kbxValidationErrors();
        assertNull(add(oAccess, null, d -> {
            text(d, "kbxAccessIDTab._txtPort").setText("389");
            aValid[0] = d.validateInput(oErrors);
        }));
        assertFalse(aValid[0]);
        assertTrue(oErrors.inError());
    }
}
