/*
 * Exercises the access, HTTP proxy and location plug-ins through the shared test support: each
 * test first calls open with LDIF text, empty when it needs no entries, then fills a plug-in's
 * dialog in a callback and checks the stored attributes, the values shown when the dialog is
 * reopened, or the tree. The messages and ROMA values come from PlugInTestSupport. Location
 * renames go through the rename helper at the end, which runs on the Swing event thread and hands
 * back either the result or the exception.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import static com.rallanix.roma.kbxplugin.PlugInTestSupport.*;
import static org.junit.Assert.*;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxReplicaTypeEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxHTTPProxyProxyTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPasswordField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/** Application management: access records keep their password ciphered; the dialog refuses an empty host. */
public class BspApplicationManagementTest
{
    @BeforeClass
    public static void startProgram() throws Exception
    {
        // start runs once for the class, before any test calls open.
        start();
    }

    @Test
    public void accessRecordKeepsItsPasswordCiphered() throws Exception
    {
        open("");
        kbxStanzaPlugIn oAccess = plugIn(kbxAccessPlugIn.PLUGIN_NAME);
        // The callback fills the dialog's fields by their component names; add returns the new
        // entry's name, and the tests below expect null when the dialog refuses the input.
        kbxDistinguishedName oDN = add(oAccess, null, d -> {
            text(d, "kbxAccessIDTab._txtHostName").setText("ldap1");
            text(d, "kbxAccessIDTab._txtPort").setText("389");
            description(d, "main directory");
            // The password field is found by its type, and the first match is taken.
            find(d, kbxPasswordField.class, p -> true).setText("s3cret");
            // The user id field has no component name, so it is picked as the enabled, unnamed
            // text component that is neither the password field nor a text area.
            find(d, JTextComponent.class, t -> t.getName() == null && !(t instanceof kbxPasswordField) && t.isEnabled()
                                               && !t.getClass().getName().endsWith("TextArea")).setText("admin");
        });
        // Putting messages in the failure text shows why the record was refused when add returns
        // null.
        assertNotNull(messages.toString(), oDN);
        String sStored = value(oAccess, oDN, "romapassword");
        assertFalse(sStored.isEmpty());
        // The stored value must be non-empty yet must not contain the typed password.
        assertFalse(sStored.contains("s3cret"));
        // Reopening the saved record must show the typed password again, so the plug-in has to
        // turn the stored value back into it; the false flag is the one every read-only reopen
        // here uses.
        assertEquals("s3cret", open(oAccess, oDN, null, d -> new String(find(d, kbxPasswordField.class, p -> true).getPassword()), false));
        assertEquals("main directory", open(oAccess, oDN, null, d -> description(d), false));
    }

    @Test
    public void pastedAccessRecordsKeepTheirPortAndWholeServerName() throws Exception
    {
        // The loaded record my_srv:389 occupies that name, so pasting copies of it must choose new
        // names.
        open("dn: cn=my_srv:389,dc=Access,ROMA\nobjectClass: Access\ncn: my_srv:389\n");
        kbxStanzaPlugIn oAccess = plugIn(kbxAccessPlugIn.PLUGIN_NAME);
        kbxDistinguishedName oFree = new kbxDistinguishedName("cn=ldap1:389,dc=Access," + ROMA);
        // A paste onto a name not yet in use keeps the port after the colon.
        assertTrue(messages.toString(), oAccess.pasteAction(oFree, info(null), oAccess.getStanza(oFree), true).getCnName().endsWith(":389"));
        kbxDistinguishedName oCopied = new kbxDistinguishedName("cn=my_srv:389,dc=Access," + ROMA);
        // Each paste of the same record takes the next free suffix before the port: the first copy
        // gets my_srv_1:389, and since that name is then taken, the second gets my_srv_2:389.
        assertEquals("my_srv_1:389", oAccess.pasteAction(oCopied, info(null), read(oAccess, oCopied), true).getCnName());
        assertEquals("my_srv_2:389", oAccess.pasteAction(oCopied, info(null), read(oAccess, oCopied), true).getCnName());
    }

    @Test
    public void dialogRefusesAnAccessRecordWithoutItsHost() throws Exception
    {
        open("");
        kbxStanzaPlugIn oAccess = plugIn(kbxAccessPlugIn.PLUGIN_NAME);
        // One-element arrays let the lambda hand the validation result and errors back to the
        // test.
        final boolean[] aValid = new boolean[1];
        final kbxValidationErrors oErrors = new kbxValidationErrors();
        // Only the port is set, so with no host the dialog must not be accepted and add must
        // return null.
        assertNull(add(oAccess, null, d -> {
            text(d, "kbxAccessIDTab._txtPort").setText("389");
            aValid[0] = d.validateInput(oErrors);
        }));
        assertFalse(aValid[0]);
        assertTrue(oErrors.inError());
    }

    @Test
    public void dialogRefusesAnAccessRecordWithoutItsUserId() throws Exception
    {
        open("");
        kbxStanzaPlugIn oAccess = plugIn(kbxAccessPlugIn.PLUGIN_NAME);
        // Host, port and password are set but no user id, and the record must still be refused.
        assertNull(add(oAccess, null, d -> {
            text(d, "kbxAccessIDTab._txtHostName").setText("ldap2");
            text(d, "kbxAccessIDTab._txtPort").setText("389");
            find(d, kbxPasswordField.class, p -> true).setText("s3cret");
        }));
    }

    @Test
    public void accessRecordIsSavedAsStandaloneAfterAnLdapServerWasAdded() throws Exception
    {
        // The business element Store is loaded so the LDAP server dialog has an entry to choose.
        open("dn: cn=Store,dc=businesselement,ROMA\nobjectClass: businesselement\ncn: Store\n");
        assertNotNull(messages.toString(), add(plugIn(kbxLDAPServerPlugIn.PLUGIN_NAME), null, d -> {
            text(d, "kbxLDAPServerIDTab._txtHostName").setText("ldap3");
            text(d, "kbxLDAPServerIDTab._txtPort").setText("389");
            chooseAll(d, "Store");
        }));
        // The expected value is the resource text for the standalone type, the same string the
        // dialog offers and the test later reads back from replicatype.
        String sStandalone = kbxResources.getString(kbxReplicaTypeEnumAttr.STANDALONE);
        kbxStanzaPlugIn oAccess = plugIn(kbxAccessPlugIn.PLUGIN_NAME);
        kbxDistinguishedName oDN = add(oAccess, null, d -> {
            text(d, "kbxAccessIDTab._txtHostName").setText("ldap4");
            text(d, "kbxAccessIDTab._txtPort").setText("389");
            find(d, kbxPasswordField.class, p -> true).setText("s3cret");
            find(d, JTextComponent.class, t -> t.getName() == null && !(t instanceof kbxPasswordField) && t.isEnabled()
                                               && !t.getClass().getName().endsWith("TextArea")).setText("admin");
            // Standalone is chosen only after an LDAP server exists, the case this test covers.
            chooseAll(d, sStandalone);
        });
        assertNotNull(messages.toString(), oDN);
        assertEquals(sStandalone, value(oAccess, oDN, "replicatype"));
    }

    @Test
    public void httpProxyListIsSavedAndReopened() throws Exception
    {
        open("");
        kbxStanzaPlugIn oProxy = plugIn(kbxHTTPProxyPlugIn.PLUGIN_NAME);
        kbxDistinguishedName oDN = add(oProxy, null, d -> {
            name(d, "Gateway");
            // The table is looked up inside the proxy tab, so no other table in the dialog is
            // taken.
            JTable oTable = find(find(d, kbxHTTPProxyProxyTab.class, t -> true), JTable.class, t -> true);
            ((DefaultTableModel) oTable.getModel()).addRow(new String[] { "10.1.*", "proxy1", "8080" });
            ((DefaultTableModel) oTable.getModel()).addRow(new String[] { "fe80::*", "proxy6", "3128" });
        });
        assertNotNull(messages.toString(), oDN);
        // The expected string is row 0 column 1, row 1 column 1 and row 1 column 2, so it checks
        // that both rows come back in their order with their host and port.
        assertEquals("proxy1 proxy6 3128", open(oProxy, oDN, null, d -> {
            JTable oTable = find(find(d, kbxHTTPProxyProxyTab.class, t -> true), JTable.class, t -> true);
            return oTable.getValueAt(0, 1) + " " + oTable.getValueAt(1, 1) + " " + oTable.getValueAt(1, 2);
        }, false));
    }

    @Test
    public void renamedLocationLeavesTheNextLocationsNodeAlone() throws Exception
    {
        // Location A, its sub-location A:B and a separate location D.
        open("dn: cn=A,dc=Location,ROMA\nobjectClass: Location\ncn: A\n\n"
             + "dn: cn=A:B,dc=Location,ROMA\nobjectClass: Location\ncn: A:B\n\n"
             + "dn: cn=D,dc=Location,ROMA\nobjectClass: Location\ncn: D\n");
        kbxTreeNode oNode = node("Application Management", "cn=A,dc=Location," + ROMA);
        // The next sibling is kept before the rename so the test can check that renaming A and
        // moving A:B did not change that node's name.
        kbxTreeNode oNext = (kbxTreeNode) oNode.getNextSibling();
        // A successful rename gives Boolean.TRUE, which the helper passes through unchanged.
        assertEquals(Boolean.TRUE, rename(oNode, "C"));
        assertEquals("cn=D,dc=Location," + ROMA, oNext.getDistinguishedName().toString());
        // Renaming A to C also moves its sub-location from A:B to C:B.
        assertTrue(exists("cn=C:B,dc=Location," + ROMA, "Location"));
    }

    @Test
    public void locationRenameFailsWhenASubLocationCannotBeMoved() throws Exception
    {
        // C:B already exists, so moving A:B to that name collides.
        open("dn: cn=A,dc=Location,ROMA\nobjectClass: Location\ncn: A\n\n"
             + "dn: cn=A:B,dc=Location,ROMA\nobjectClass: Location\ncn: A:B\n\n"
             + "dn: cn=C:B,dc=Location,ROMA\nobjectClass: Location\ncn: C:B\n");
        Object oResult = rename(node("Application Management", "cn=A,dc=Location," + ROMA), "C");
        // The helper returns the thrown exception instead of rethrowing it, so the test checks its
        // type and prints it on failure.
        assertTrue(String.valueOf(oResult), oResult instanceof kbxRomException);
        // After the failed rename the sub-location keeps its old name.
        assertTrue(exists("cn=A:B,dc=Location," + ROMA, "Location"));
    }

    /** Renames the location of the tree node as the program's rename command does; returns its result or what it threw. */
    private static Object rename(kbxTreeNode oNode, String sNewCn) throws Exception
    {
        // A copy of the node's name with only the cn replaced, so the rest of the name stays the
        // same.
        final kbxDistinguishedName oNew = new kbxDistinguishedName(oNode.getDistinguishedName());
        oNew.setCnName(sNewCn);
        final Object[] aResult = new Object[1];
        // invokeAndWait runs the rename on the Swing event thread and blocks until it ends, so
        // aResult is set when it is read below.
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                aResult[0] = plugIn(kbxLocationPlugIn.PLUGIN_NAME).rename(oNode.getDistinguishedName(), oNew, (kbxTreeNode) oNode.getParent());
            }
            catch (Exception e)
            {
                // The exception is kept as the result instead of thrown, because invokeAndWait
                // would wrap it in an InvocationTargetException.
                aResult[0] = e;
            }
        });
        return aResult[0];
    }
}
