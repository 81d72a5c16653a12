/*
 * Covers the GC connector plug-in and the external system, dispatcher, server and sign-on plug-ins
 * added beneath it, each from the tree node keyed by its parent's DN. The connector takes its id
 * from the first text field of the id tab, and its domain, profiles and stop value from chooseAll,
 * so the element profile, and the client profile where one is chosen, are added first. The tests
 * read entries back through value and reopened dialogs, and check the service, component and
 * element generated for a dispatcher and a server. They also check the refusal when a required
 * profile is missing, the domains offered, and the masked sign-on password.
 */
package com.rallanix.roma.kbxplugin.Guc;

import static com.rallanix.roma.kbxplugin.PlugInTestSupport.*;
import static org.junit.Assert.*;

import com.rallanix.roma.kbxplugin.Guc.Tab.kbxGCIDDnDescTab;
import com.rallanix.roma.kbxplugin.Guc.Tab.kbxGUExternalSystemTab;
import com.rallanix.roma.kbxplugin.Guc.Tab.kbxGUSignOnUseridTab;
import com.rallanix.roma.kbxplugin.Guc.Tab.kbxRomaTab;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/** GC connector: its dialog writes the connector; its external system and dispatcher are added under it. */
public class GucConnectorTest
{
    @BeforeClass
    public static void startProgram() throws Exception
    {
        start();
    }

    @Test
    public void connectorIsSavedAndReopened() throws Exception
    {
        open("");
        add(plugIn("com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn"), null, d -> name(d, "Std"));
        add(plugIn("com.rallanix.roma.kbxplugin.Bsp.kbxProfileClientPlugIn"), null, d -> name(d, "Cli"));
        final kbxStanzaPlugIn oGc = plugIn(kbxGCConnectorPlugIn.PLUGIN_NAME);
        kbxDistinguishedName oDN = add(oGc, node(kbxResources.getString("kbxConnectorRootPlugIn1"), kbxGCConnectorPlugIn.PLUGIN_NAME), d -> {
            text(d, com.rallanix.roma.kbxplugin.Guc.Tab.kbxGCIDDnDescTab.class, 0).setText("Gc1");
            description(d, "gc access");
            chooseAll(d, "GCAccess");
            chooseAll(d, "Std");
            chooseAll(d, "Cli");
            chooseAll(d, "Man");
        });
        // The domain chosen as GCAccess becomes a dc level between the connector's cn and
        // ConnectorType.
        assertEquals(messages.toString(), "cn=Gc1,dc=GCAccess,dc=ConnectorType," + ROMA, String.valueOf(oDN));
        assertEquals("gc access", open(oGc, oDN, null, d -> description(d), true));
        // The entry attribute records the Man choice as Stop=Man.
        assertEquals("Stop=Man", value(oGc, oDN, "entry"));

        String sTitle = kbxResources.getString("kbxConnectorRootPlugIn1");
        kbxStanzaPlugIn oExt = plugIn("com.rallanix.roma.kbxplugin.Guc.kbxGCExternalSystemPlugIn");
        // Added from the node keyed by the connector's DN, so the external system is saved one
        // level below the connector.
        kbxDistinguishedName oExtDN = add(oExt, node(sTitle, oDN.toString()), d -> {
            name(d, "Host1");
            text(d, kbxGUExternalSystemTab.class, 0).setText("MVS");
            text(d, kbxGUExternalSystemTab.class, 1).setText("/opt/gc/msg");
            text(d, kbxGUExternalSystemTab.class, 2).setText("/opt/gc/code");
        });
        assertEquals(messages.toString(), "cn=Host1," + oDN, String.valueOf(oExtDN));
        // Index 1 is the second text field of the external system tab, which was filled with
        // /opt/gc/msg above.
        assertEquals("/opt/gc/msg", open(oExt, oExtDN, node(sTitle, oDN.toString()), d -> text(d, kbxGUExternalSystemTab.class, 1).getText(), false));

        kbxStanzaPlugIn oDisp = plugIn("com.rallanix.roma.kbxplugin.Guc.kbxGCDispatcherPlugIn");
        kbxDistinguishedName oDispDN = add(oDisp, node(sTitle, oDN.toString()), d -> { name(d, "Disp1"); description(d, "disp"); chooseAll(d, "Std"); });
        assertEquals(messages.toString(), "cn=Disp1," + oDN, String.valueOf(oDispDN));
        assertEquals("disp", open(oDisp, oDispDN, node(sTitle, oDN.toString()), d -> description(d), false));
        // The server's DN is not kept, because only the entries it generates are checked.
        add(plugIn("com.rallanix.roma.kbxplugin.Guc.kbxGCServerPlugIn"), node(sTitle, oDispDN.toString()), d -> { name(d, "Srv1"); chooseAll(d, "Std"); });
        // the generated service routes to the generated component, which names the generated element
        for (String sName : new String[] {"Gc1Disp1", "Gc1Disp1Srv1"})
        {
            // The generated names join the connector, dispatcher and server names: Gc1 and Disp1
            // give Gc1Disp1, and adding Srv1 gives Gc1Disp1Srv1, each with a BusService component
            // and service and an Element.
            kbxDistinguishedName oBcDN = new kbxDistinguishedName("cn=" + sName + "BusService,dc=businesscomponent," + ROMA);
            assertTrue(exists(oBcDN.toString(), "businesscomponent") && exists("cn=" + sName + "Element,dc=businesselement," + ROMA, "businesselement"));
            // The service's routeentry is 0, a semicolon, and the component's name, for example
            // 0;Gc1Disp1BusService.
            assertEquals("0;" + sName + "BusService", value(plugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn"),
                new kbxDistinguishedName("cn=" + sName + "BusService,dc=businessservice," + ROMA), "routeentry"));
            assertEquals(sName + "Element", value(plugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn"), oBcDN, "element"));
        }
    }

    @Test
    public void sendAlertsLeavesTheAutoGenProfileRequired() throws Exception
    {
        open("");
        add(plugIn("com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn"), null, d -> name(d, "Std"));
        // Clearing the messages here means the later check sees only what the connector dialog
        // logged, not the profile add.
        messages.clear();
        final kbxStanzaPlugIn oGc = plugIn(kbxGCConnectorPlugIn.PLUGIN_NAME);
        kbxDistinguishedName oDN = add(oGc, node(kbxResources.getString("kbxConnectorRootPlugIn1"), kbxGCConnectorPlugIn.PLUGIN_NAME), d -> {
            text(d, kbxGCIDDnDescTab.class, 0).setText("Gc2");
            chooseAll(d, "GCAccess");
            chooseAll(d, "Man");
            // ticking Send Alerts must not switch off the required AutoGen BE profile, left blank here
            find(d, JCheckBox.class, c -> "kbxRomaTab.m_cbSendAlerts".equals(c.getName())).setSelected(true);
        });
        // The Std profile exists but was not chosen, so the save is refused and add is expected to
        // return null.
        assertNull(messages.toString(), oDN);
        // The refusal must carry the required-field message that the resources hold under this
        // key.
        assertTrue(messages.toString(), messages.toString().contains(kbxResources.getString("GUC.ATT.00001A")));
    }

    @Test
    public void domainsOfOtherConnectorsAreNotOffered() throws Exception
    {
        // two domains next to each other that both belong to the native connector
        open("dn: dc=NativeArchive,dc=ConnectorType,ROMA\nobjectClass: domain\ndc: NativeArchive\n");
        // Collects the domain choices from inside the dialog handler, since the dialog is not kept
        // after add returns.
        final List<Object> oDomains = new ArrayList<Object>();
        add(plugIn(kbxGCConnectorPlugIn.PLUGIN_NAME), node(kbxResources.getString("kbxConnectorRootPlugIn1"), kbxGCConnectorPlugIn.PLUGIN_NAME), d -> {
            // The first combo box in the id tab holds the domains, and every item is copied, the
            // blank one included.
            JComboBox<?> oCombo = all(find(d, kbxGCIDDnDescTab.class, t -> true), JComboBox.class).get(0);
            for (int i = 0; i < oCombo.getItemCount(); i++)
                oDomains.add(oCombo.getItemAt(i));
        });
        // Only a blank choice and GCAccess may appear, so the NativeArchive domain seeded above is
        // not offered.
        assertEquals(Arrays.asList(" ", "GCAccess"), oDomains);
    }

    @Test
    public void signOnPasswordIsMaskedAndSaved() throws Exception
    {
        open("");
        add(plugIn("com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn"), null, d -> name(d, "Std"));
        String sTitle = kbxResources.getString("kbxConnectorRootPlugIn1");
        kbxDistinguishedName oDN = add(plugIn(kbxGCConnectorPlugIn.PLUGIN_NAME), node(sTitle, kbxGCConnectorPlugIn.PLUGIN_NAME), d -> {
            text(d, kbxGCIDDnDescTab.class, 0).setText("Gc3");
            chooseAll(d, "GCAccess");
            chooseAll(d, "Std");
            chooseAll(d, "Man");
        });
        kbxDistinguishedName oExtDN = add(plugIn("com.rallanix.roma.kbxplugin.Guc.kbxGCExternalSystemPlugIn"), node(sTitle, oDN.toString()), d -> {
            name(d, "Host3");
            text(d, kbxGUExternalSystemTab.class, 0).setText("MVS");
            text(d, kbxGUExternalSystemTab.class, 1).setText("/opt/gc/msg");
            text(d, kbxGUExternalSystemTab.class, 2).setText("/opt/gc/code");
        });
        kbxStanzaPlugIn oSignOn = plugIn("com.rallanix.roma.kbxplugin.Guc.kbxGCSignOnPlugIn");
        // Added from the external system's node; the user-id tab's second text field takes the
        // password.
        kbxDistinguishedName oSignOnDN = add(oSignOn, node(sTitle, oExtDN.toString()), d -> {
            name(d, "Sign1");
            text(d, kbxGUSignOnUseridTab.class, 0).setText("gcuser");
            text(d, kbxGUSignOnUseridTab.class, 1).setText("s3cret");
        });
        assertEquals(messages.toString(), "cn=Sign1," + oExtDN, String.valueOf(oSignOnDN));
        // the reopened dialog shows the saved password in a masked field
        JTextComponent oPassword = open(oSignOn, oSignOnDN, node(sTitle, oExtDN.toString()), d -> text(d, kbxGUSignOnUseridTab.class, 1), false);
        // The field handed back must be a password field, and its getPassword must return the
        // characters typed at add time.
        assertTrue(oPassword instanceof JPasswordField);
        assertEquals("s3cret", new String(((JPasswordField) oPassword).getPassword()));
    }
}
