/*
 * Exercises the gateway configuration and to-message-partner plug-ins on a directory seeded from
 * LDIF with a client, a business service and a business element. addGateway and addPartner fill
 * each dialog and return the saved DN. A partner is added from the tree node keyed by its
 * gateway's DN, so its gateway must be added first. The tests reopen entries, read the enabled
 * state of the log and auditing controls, rename a gateway and follow its partners, and check how
 * a link to an unloaded object class and a blank gateway id are refused.
 */
package com.rallanix.roma.kbxplugin.Fsa;

import static com.rallanix.roma.kbxplugin.PlugInTestSupport.*;
import static org.junit.Assert.*;

import com.rallanix.roma.kbxplugin.Fsa.Tab.kbxGatewayNetworkTab;
import com.rallanix.roma.kbxplugin.Fsa.Tab.kbxGatewaySecurityTab;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** Gateways and their message partners; gateway rename rules. */
public class FsaGatewayTest
{
    /**
     * Domain under which gateways are written; the gateway name appears twice in the DN, as in
     * cn=Paris,dc=GatewayConfiguration,dc=Paris under this.
     */
    static final String CSA = "dc=csa," + PARTITION;

    @BeforeClass
    public static void startProgram() throws Exception
    {
        start();
    }

    static String title()
    {
        // Title of the tree root that node(title(), ...) searches for gateway and partner nodes.
        return kbxResources.getString(kbxFsaRootPlugIn.TITLE_TEXT);
    }

    /** A client and a business service for the gateways' log service. */
    static final String LDIF = "dn: cn=Ops,dc=Client,ROMA\nobjectClass: Client\ncn: Ops\n\n"
                             + "dn: cn=Audit,dc=businessservice,ROMA\nobjectClass: businessservice\ncn: Audit\n\n"
                             + "dn: cn=Store,dc=businesselement,ROMA\nobjectClass: businesselement\ncn: Store\n";

    /**
     * Chooses the Ops, Audit and Store entries by name, so the LDIF constant must be open before
     * this is called.
     */
    static kbxDistinguishedName addPartner(kbxDistinguishedName oGateway, String sName) throws Exception
    {
        return add(plugIn(kbxToMessagePartnerPlugIn.PLUGIN_NAME), node(title(), oGateway.toString()), d -> {
            name(d, sName);
            description(d, "to " + sName);
            choose(d, "kbxMessagePartnerSendReceiveTab._comboClient", "Ops");
            choose(d, "kbxMessagePartnerSendReceiveTab._comboBusinessService", "Audit");
            choose(d, "kbxMessagePartnerSendReceiveTab._comboBusinessElement", "Store");
        });
    }

    /**
     * The network and security tabs' text fields are picked by their position within the tab, the
     * first two of each, rather than by component name.
     */
    static kbxDistinguishedName addGateway(String sName) throws Exception
    {
        return add(plugIn(kbxGatewayConfigurationPlugIn.PLUGIN_NAME), node(title(), kbxGatewayConfigurationPlugIn.PLUGIN_NAME),
                   d -> {
                       name(d, sName);
                       description(d, "gateway " + sName);
                       text(d, kbxGatewayNetworkTab.class, 0).setText("QM." + sName);
                       text(d, kbxGatewayNetworkTab.class, 1).setText("GW.IN");
                       choose(d, "kbxGatewayLogTab._comboClient", "Ops");
                       choose(d, "kbxGatewayLogTab._comboBusinessService", "Audit");
                       text(d, kbxGatewaySecurityTab.class, 0).setText("keyprompt");
                       text(d, kbxGatewaySecurityTab.class, 1).setText("keydecrypt");
                   });
    }

    @Test
    public void gatewayAndPartnersAreSavedAndReopened() throws Exception
    {
        open(LDIF);
        kbxDistinguishedName oGateway = addGateway("Paris");
        // The rename test relies on this shape, since the rename rewrites both the cn and the
        // matching dc level.
        assertEquals(messages.toString(), "cn=Paris,dc=GatewayConfiguration,dc=Paris," + CSA, String.valueOf(oGateway));
        kbxStanzaPlugIn oTo = plugIn(kbxToMessagePartnerPlugIn.PLUGIN_NAME);
        kbxDistinguishedName oPartner = addPartner(oGateway, "Lyon");
        assertNotNull(messages.toString(), oPartner);
        assertEquals("to Lyon", open(oTo, oPartner, null, d -> description(d), false));
        assertEquals("gateway Paris", open(plugIn(kbxGatewayConfigurationPlugIn.PLUGIN_NAME), oGateway, null, d -> description(d), false));
        // the log service links the gateway to the business service, as the tree lists it
        kbxDistinguishedName[] aServices = plugIn(kbxGatewayConfigurationPlugIn.PLUGIN_NAME).getStanzaChildrenInstances(
            plugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn").getStanzaObjectClassName(), oGateway);
        // The length check matters, because with an empty array the loop below would pass without
        // checking anything.
        assertTrue(aServices.length > 0);
        for (kbxDistinguishedName oService : aServices)
            assertEquals("cn=Audit,dc=businessservice," + ROMA, oService.toString());
    }

    @Test
    public void reopenedGatewayAndPartnerWithoutLoggingOrAuditingShowTheirChoicesDisabled() throws Exception
    {
        open(LDIF);
        kbxDistinguishedName oGateway = addGateway("Turin");
        kbxDistinguishedName oPartner = addPartner(oGateway, "Genoa");
        // neither dialog ticked logging or auditing, so their client and service choices are off
        assertEquals("false false false", open(plugIn(kbxGatewayConfigurationPlugIn.PLUGIN_NAME), oGateway, null,
                                               d -> enabled(d, "kbxGatewayLogTab"), false));
        // The partner's auditing tab is read the same way, and all three parts (tick box, client
        // combo, service combo) are expected to be false.
        assertEquals("false false false", open(plugIn(kbxToMessagePartnerPlugIn.PLUGIN_NAME), oPartner, null,
                                               d -> enabled(d, "kbxMessagePartnerAuditingTab"), false));
    }

    /** Whether the tab's check box is ticked and its client and service combo boxes are enabled. */
    static String enabled(java.awt.Container oDialog, String sTab)
    {
        // Both combos are found by tab-qualified component names, so renaming a field in either
        // tab breaks this helper.
        javax.swing.JComboBox<?> oClient = find(oDialog, javax.swing.JComboBox.class, c -> (sTab + "._comboClient").equals(c.getName()));
        javax.swing.JComboBox<?> oService = find(oDialog, javax.swing.JComboBox.class, c -> (sTab + "._comboBusinessService").equals(c.getName()));
        // The check box is the first one found under the client combo's grandparent, the panel
        // expected to hold the box and both combos.
        javax.swing.JCheckBox oBox = find(oClient.getParent().getParent(), javax.swing.JCheckBox.class, b -> true);
        // Gives three words in the order box, client, service, for example "true true true" when
        // the box is ticked and both choices are on.
        return oBox.isSelected() + " " + oClient.isEnabled() + " " + oService.isEnabled();
    }

    @Test
    public void gatewayRenameRefusesTheReservedNamesAndMovesItsPartners() throws Exception
    {
        open(LDIF);
        kbxStanzaPlugIn oGw = plugIn(kbxGatewayConfigurationPlugIn.PLUGIN_NAME);
        kbxDistinguishedName oGateway = addGateway("Rome");
        kbxDistinguishedName oPartner = addPartner(oGateway, "Milan");
        // Each reserved name must make rename throw kbxRomException and leave the original gateway
        // entry where it was.
        for (String sReserved : new String[] {"gateway", "gateway1"})
        {
            // A copy of the gateway DN with only the cn changed, so at this point the target still
            // carries the old dc level.
            kbxDistinguishedName oTarget = new kbxDistinguishedName(oGateway);
            oTarget.setCnName(sReserved);
            try
            {
                oGw.rename(oGateway, oTarget, (kbxTreeNode) node(title(), oGateway.toString()).getParent());
                fail("renamed to " + sReserved);
            }
            catch (kbxRomException e)
            {
                assertTrue(exists(oGateway.toString(), "GatewayConfiguration"));
            }
        }
        kbxDistinguishedName oTarget = new kbxDistinguishedName(oGateway);
        oTarget.setCnName("Naples");
        assertTrue(oGw.rename(oGateway, oTarget, (kbxTreeNode) node(title(), oGateway.toString()).getParent()));
        // rename rewrote the target it was given: only its cn was set, yet it now carries
        // dc=Naples in place of dc=Rome.
        assertEquals("cn=Naples,dc=GatewayConfiguration,dc=Naples," + CSA, oTarget.toString());
        assertTrue(exists(oTarget.toString(), "GatewayConfiguration"));
        assertFalse(exists(oGateway.toString(), "GatewayConfiguration"));
        assertFalse(exists(oPartner.toString(), "ToMessagePartner"));
        // The partner moved with its gateway, and its new DN is the old one with the gateway's dc
        // level swapped from dc=Rome to dc=Naples.
        assertTrue(exists(oPartner.toString().replace("dc=Rome", "dc=Naples"), "ToMessagePartner"));
    }

    @Test
    public void serviceOfAClassNoLoadedPlugInHoldsOffersNoNamesAndFailsItsLink() throws Exception
    {
        // as when the gateways' plug-in is loaded without the one that holds business services
        kbxCommonNameAttribute oService = new kbxCommonNameAttribute("logservice", plugIn(kbxGatewayConfigurationPlugIn.PLUGIN_NAME), null, "UnloadedService");
        // No loaded plug-in holds UnloadedService, so there are no names to offer, and building a
        // DN from a set name must throw with that class named in the message.
        assertEquals(0, oService.getValidValues().length);
        oService.setString("Audit");
        try
        {
            oService.createDefaultDN();
            fail("linked to a class no plug-in holds");
        }
        catch (kbxRomException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("UnloadedService"));
        }
    }

    @Test
    public void gatewayWithABlankIdIsRefusedBeforeItsDomainIsWritten() throws Exception
    {
        open(LDIF);
        // With a blank id, add is expected to return null, and a non-null result prints the logged
        // messages.
        assertNull(messages.toString(), addGateway(" "));
        // A subtree holding only CSA itself shows that nothing was written under it before the
        // refusal, not even the gateway's dc level.
        assertEquals(Arrays.asList(CSA), subtree(CSA));
    }
}
