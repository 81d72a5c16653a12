/*
 * Tests that a business element profile keeps its values when reopened and that its availability
 * reaches the business elements generated from it. A service added with the profile yields the
 * element Pay, whose availability starts equal to the profile's. Toggling the Route to this object
 * box in the profile dialog and saving must then change the profile's availability and give the
 * element the same new value.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import static com.rallanix.roma.kbxplugin.PlugInTestSupport.*;
import static org.junit.Assert.*;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;

import org.junit.BeforeClass;
import org.junit.Test;

/** Profiles: a business element profile's change reaches the business elements that use it. */
public class BspProfilesTest
{
    @BeforeClass
    public static void startProgram() throws Exception
    {
        start();
    }

    @Test
    public void profileChangePropagatesToItsBusinessElements() throws Exception
    {
        open("");
        kbxStanzaPlugIn oProfile = plugIn(kbxProfileBusinessElementPlugIn.PLUGIN_NAME);
        kbxDistinguishedName oProfileDN = add(oProfile, null, d -> { name(d, "Std"); description(d, "standard"); });
        assertEquals(messages.toString(), "cn=Std,dc=beprofile," + ROMA, String.valueOf(oProfileDN));
        assertEquals("standard", open(oProfile, oProfileDN, null, d -> description(d), false));
        // The subnet value of a new profile starts with @.
        assertTrue(value(oProfile, oProfileDN, "subnet").startsWith("@"));
        BspBuildingBlocksTest.addService("Pay", "Std");
        kbxStanzaPlugIn oBE = plugIn(kbxBusinessElementPlugIn.class.getName());
        kbxDistinguishedName oBeDN = new kbxDistinguishedName("cn=Pay,dc=businesselement," + ROMA);
        String sBefore = value(oBE, oBeDN, "availability");
        // The element takes the profile's availability at creation.
        assertEquals(value(oProfile, oProfileDN, "availability"), sBefore);
        assertTrue(value(oBE, oBeDN, "subnet").startsWith("@"));

        // "Route to this object" is switched in the profile: the business element follows
        open(oProfile, oProfileDN, null, d -> {
            // The check box is found by its tooltip text, not by its label.
            kbxCheckBox oInService = find(d, kbxCheckBox.class, c -> "Route to this object".equals(c.getToolTipText()));
            oInService.setSelected(!oInService.isSelected());
            return null;
        }, true);
        assertNotEquals(sBefore, value(oProfile, oProfileDN, "availability"));
        // The element now holds the profile's new availability.
        assertEquals(value(oProfile, oProfileDN, "availability"), value(oBE, oBeDN, "availability"));
    }
}
