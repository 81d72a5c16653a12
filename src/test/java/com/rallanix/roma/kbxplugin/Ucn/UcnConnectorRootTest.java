/*
 * Checks that the connector root lists the three connector plug-ins as tree children. It also
 * checks that a generic connector added under its folder then appears as a tree node whose root
 * carries the root's title.
 */
package com.rallanix.roma.kbxplugin.Ucn;

import static com.rallanix.roma.kbxplugin.PlugInTestSupport.*;
import static org.junit.Assert.*;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The connector root: the connector plug-ins attach to it, and a saved connector shows under it in the tree. */
public class UcnConnectorRootTest
{
    @BeforeClass
    public static void startProgram() throws Exception
    {
        start();
    }

    @Test
    public void connectorsShowUnderTheConnectorRoot() throws Exception
    {
        open("");
        kbxRootPlugIn oRoot = factory().getRootPlugIn(kbxConnectorRootPlugIn.class.getName());
        List<String> oChildren = Arrays.asList(oRoot.getTreeChildren());
        for (String sConnector : new String[] {"com.rallanix.roma.kbxplugin.Ftc.kbxFTConnectorPlugIn",
                                               "com.rallanix.roma.kbxplugin.Nc.kbxNConnectorPlugIn",
                                               "com.rallanix.roma.kbxplugin.Guc.kbxGCConnectorPlugIn"})
            assertTrue(sConnector, oChildren.contains(sConnector));

        // The profile is added first so that chooseAll can select "Std".
        add(plugIn("com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn"), null, d -> name(d, "Std"));
        String sTitle = kbxResources.getString(kbxConnectorRootPlugIn.TITLE_TEXT);
        String sGc = "com.rallanix.roma.kbxplugin.Guc.kbxGCConnectorPlugIn";
        kbxDistinguishedName oDN = add(plugIn(sGc), node(sTitle, sGc), d -> {
            // The field is filled by its index in the ID tab rather than by its component name.
            text(d, com.rallanix.roma.kbxplugin.Guc.Tab.kbxGCIDDnDescTab.class, 0).setText("Line7");
            chooseAll(d, "GCAccess");
            chooseAll(d, "Std");
        });
        assertNotNull(messages.toString(), oDN);
        // node refreshes the tree and polls up to 100 times, expanding all nodes each time. It
        // returns null if the DN never shows.
        kbxTreeNode oNode = node(sTitle, oDN.toString());
        assertNotNull(oNode);
        // The root's text equals the tab title, which shows the node sits in the connector root's
        // tree.
        assertEquals(sTitle, ((kbxTreeNode) oNode.getRoot()).toString());
    }
}
