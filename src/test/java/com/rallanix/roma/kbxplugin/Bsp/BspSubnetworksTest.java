/*
 * Starts the program once for the class, then each test opens a fresh directory from LDIF text and
 * works through the bridge or subnet utils plug-in. The bridge test fills the add dialog's name,
 * description and two network-tab fields, then reopens the saved entry twice, once to read back
 * the description and once for the queue field. The two paste tests copy a subnet utils entry,
 * into an empty directory and then into one already holding the original, and check the name each
 * paste picks.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import static com.rallanix.roma.kbxplugin.PlugInTestSupport.*;
import static org.junit.Assert.*;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;

import org.junit.BeforeClass;
import org.junit.Test;

/** Subnetworks: a bridge added through its dialog is saved and shows its values again; a pasted subnet utils entry keeps its name and transport. */
public class BspSubnetworksTest
{
    @BeforeClass
    public static void startProgram() throws Exception
    {
        start();
    }

    @Test
    public void bridgeIsSavedAndReopened() throws Exception
    {
        open("");
        kbxStanzaPlugIn oBridge = plugIn(kbxBridgePlugIn.PLUGIN_NAME);
        kbxDistinguishedName oDN = add(oBridge, null, d -> {
            name(d, "EastWest");
            description(d, "east to west");
            text(d, "kbxNetworkTab.m_txtTportMgr").setText("QM.EAST");
            text(d, "kbxNetworkTab.m_txtQname").setText("BRIDGE.IN");
        });
        // The messages text is the failure message, so a refused save shows what the dialog
        // logged; the bridge is expected directly under dc=bridge below ROMA.
        assertEquals(messages.toString(), "cn=EastWest,dc=bridge," + ROMA, String.valueOf(oDN));
        assertEquals("east to west", open(oBridge, oDN, null, d -> description(d), false));
        assertEquals("BRIDGE.IN", open(oBridge, oDN, null, d -> text(d, "kbxNetworkTab.m_txtQname").getText(), false));
    }

    @Test
    public void subnetUtilsPastedUnderAFreeNameKeepsItsTransport() throws Exception
    {
        open("");
        kbxStanzaPlugIn oSubnet = plugIn(kbxSubnetUtilsPlugIn.PLUGIN_NAME);
        kbxDistinguishedName oCopied = new kbxDistinguishedName("cn=net@MQSeries,dc=SubnetUtils," + ROMA);
        kbxDistinguishedName oDN = oSubnet.pasteAction(oCopied, info(null), oSubnet.getStanza(oCopied), true);
        // Only the part from the @ on is checked, because the paste may pick a different front
        // part for the name.
        assertTrue(messages.toString() + oDN, oDN.getCnName().endsWith("@MQSeries"));
        assertTrue(exists(oDN.toString(), "SubnetUtils"));
    }

    @Test
    public void secondPasteOfSubnetUtilsKeepsTheWholeName() throws Exception
    {
        open("dn: cn=my_net@MQSeries,dc=SubnetUtils,ROMA\nobjectClass: SubnetUtils\ncn: my_net@MQSeries\n");
        kbxStanzaPlugIn oSubnet = plugIn(kbxSubnetUtilsPlugIn.PLUGIN_NAME);
        kbxDistinguishedName oCopied = new kbxDistinguishedName("cn=my_net@MQSeries,dc=SubnetUtils," + ROMA);
        // Each paste reads the original again, and the expected names show a counter placed before
        // the @ suffix rather than in place of it: the first paste gives _1, and the second sees
        // that copy and takes _2.
        assertEquals("my_net_1@MQSeries", oSubnet.pasteAction(oCopied, info(null), read(oSubnet, oCopied), true).getCnName());
        assertEquals("my_net_2@MQSeries", oSubnet.pasteAction(oCopied, info(null), read(oSubnet, oCopied), true).getCnName());
    }
}
