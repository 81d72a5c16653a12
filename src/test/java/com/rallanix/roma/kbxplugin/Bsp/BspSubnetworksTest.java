package com.rallanix.roma.kbxplugin.Bsp;

import static com.rallanix.roma.kbxplugin.PlugInTestSupport.*;
import static org.junit.Assert.*;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;

import org.junit.BeforeClass;
import org.junit.Test;

/** Subnetworks: a bridge added through its dialog is saved and shows its values again. */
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
        assertEquals(messages.toString(), "cn=EastWest,dc=bridge," + ROMA, String.valueOf(oDN));
        assertEquals("east to west", open(oBridge, oDN, null, d -> description(d), false));
        assertEquals("BRIDGE.IN", open(oBridge, oDN, null, d -> text(d, "kbxNetworkTab.m_txtQname").getText(), false));
    }
}
