/*
 * Tests the business service plug-in together with business component rename. A service added with
 * a business element profile and its Generate box ticked is expected to bring a business component
 * and business element of the same name. A component rename must refuse a name already taken and
 * must rewrite the route entry of the service that uses it. addService is also called from the
 * profile tests, so its dialog filling serves both classes.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import static com.rallanix.roma.kbxplugin.PlugInTestSupport.*;
import static org.junit.Assert.*;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import org.junit.BeforeClass;
import org.junit.Test;

/** Building blocks: business services with their generated business component and element. */
public class BspBuildingBlocksTest
{
    @BeforeClass
    public static void startProgram() throws Exception
    {
        start();
    }

    /**
     * Fills the service dialog: the first combo box gets the profile name, and the check box whose
     * label starts with Generate is ticked so the component and element are created as well.
     */
    static kbxDistinguishedName addService(String sName, String sBeProfile) throws Exception
    {
        return add(plugIn(kbxBusinessServicePlugIn.PLUGIN_NAME), null, d -> {
            name(d, sName);
            description(d, "service " + sName);
            find(d, kbxComboBox.class, c -> true).setSelectedItem(sBeProfile);
            find(d, kbxCheckBox.class, c -> c.getText().startsWith("Generate")).setSelected(true);
        });
    }

    @Test
    public void businessServiceAddGeneratesComponentAndElementFromTheBeProfile() throws Exception
    {
        open("");
        // The profile has to exist first, or the service dialog's combo box has nothing to select.
        assertNotNull(messages.toString(), add(plugIn(kbxProfileBusinessElementPlugIn.PLUGIN_NAME), null, d -> name(d, "Fast")));
        kbxDistinguishedName oDN = addService("Orders", "Fast");
        assertEquals("cn=Orders,dc=businessservice," + ROMA, String.valueOf(oDN));
        assertTrue(exists("cn=Orders,dc=businesscomponent," + ROMA, "businesscomponent"));
        // The generated element's beprofile attribute names the profile chosen in the service
        // dialog.
        assertEquals("Fast", value(plugIn(kbxBusinessElementPlugIn.class.getName()),
            new kbxDistinguishedName("cn=Orders,dc=businesselement," + ROMA), "beprofile"));
        kbxStanzaPlugIn oBS = plugIn(kbxBusinessServicePlugIn.PLUGIN_NAME);
        assertEquals("service Orders", open(oBS, oDN, null, d -> description(d), false));
        // The service's route entry refers to its generated component by name.
        assertTrue(value(oBS, oDN, "routeentry").contains("Orders"));
    }

    @Test
    public void componentRenameRefusesANameInUseAndFollowsItsServices() throws Exception
    {
        open("");
        add(plugIn(kbxProfileBusinessElementPlugIn.PLUGIN_NAME), null, d -> name(d, "Std"));
        addService("Billing", "Std");
        addService("Refunds", "Std");
        kbxStanzaPlugIn oBC = plugIn(kbxBusinessComponentPlugIn.class.getName());
        kbxDistinguishedName oOld = new kbxDistinguishedName("cn=Billing,dc=businesscomponent," + ROMA);
        try
        {
            // Refunds already exists from the second addService, so this rename must throw
            // kbxRomException.
            oBC.rename(oOld, new kbxDistinguishedName("cn=Refunds,dc=businesscomponent," + ROMA),
                       parentNode(oOld));
            fail("rename onto an existing component");
        }
        catch (kbxRomException e)
        {
            // The refused rename left the old component where it was.
            assertTrue(exists(oOld.toString(), "businesscomponent"));
        }
        assertTrue(oBC.rename(oOld, new kbxDistinguishedName("cn=Invoices,dc=businesscomponent," + ROMA),
                              parentNode(oOld)));
        assertTrue(exists("cn=Invoices,dc=businesscomponent," + ROMA, "businesscomponent"));
        String sList = value(plugIn(kbxBusinessServicePlugIn.PLUGIN_NAME), new kbxDistinguishedName("cn=Billing,dc=businessservice," + ROMA), "routeentry");
        // After renaming Billing to Invoices, the service's route entry names Invoices and no
        // longer Billing.
        assertTrue(sList, sList.contains("Invoices") && !sList.contains("Billing"));
    }

    /** The tree parent of the entry's node, as the program hands it to rename. */
    static kbxTreeNode parentNode(kbxDistinguishedName oDN) throws Exception
    {
        // The node is looked up under the localized building blocks root title.
        return (kbxTreeNode) node(kbxResources.getString(kbxBuildingBlocksRootPlugIn.TITLE_TEXT), oDN.toString()).getParent();
    }
}
