/*
 * Tests two XML plug-ins through their dialogs: a conversion map between two group formats built
 * on a shared Amount format, and a function library whose functions fill a table. Each test seeds
 * directory entries with the support helpers, looks the plug-in up by class name and drives its
 * dialog inside a callback. Values the callback reads are stored in an array or returned from it,
 * and are asserted only after the dialog is gone.
 */
package com.rallanix.roma.kbxplugin.Xml;

import static com.rallanix.roma.kbxplugin.MDR.MdrObjectTypesTest.AMOUNT;
import static com.rallanix.roma.kbxplugin.MDR.MdrObjectTypesTest.entry;
import static com.rallanix.roma.kbxplugin.PlugInTestSupport.*;
import static org.junit.Assert.*;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTable;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;

import java.awt.Component;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** Conversion maps and function libraries, on an LDIF file the test writes. */
public class XmlConversionTest
{
    /**
     * Template for a group format with one item named by %s, occurring exactly once (lbound and
     * ubound both 1) and typed by the :Amount definition. String.format(GROUP, "Price") gives
     * InRec's item Price; "Total" gives OutRec's.
     */
    static final String GROUP = "<Group compatver=\"320\"><type>2</type><items kind=\"list\"><v kind=\"item\" name=\"%s\">"
                                + "<cardinality kind=\"range\" lbound=\"1\" ubound=\"1\"/><definition id=\":Amount\" kind=\"ref\"/></v></items>"
                                + "<order>0</order><byteOrder>-1</byteOrder></Group>";

    @BeforeClass
    public static void startProgram() throws Exception
    {
        // Runs once before every test of the class, so both tests share the program that start
        // brings up.
        start();
    }

    private static Component byClass(java.awt.Container oRoot, String sSimpleName, int iIndex)
    {
        // Matches on the simple class name and skips iIndex matches, so index 1 is the second
        // match in the order that all returns. get() throws NoSuchElementException when there are
        // fewer than iIndex + 1 matches.
        return all(oRoot, Component.class).stream().filter(c -> c.getClass().getSimpleName().equals(sSimpleName))
                                          .skip(iIndex).findFirst().get();
    }

    @Test
    public void conversionMapPicksFormatsEditsActionsAndValidates() throws Exception
    {
        open(entry("Amount", "MessageFormat", "String", AMOUNT)
             + entry("InRec", "MessageFormat", "Group", String.format(GROUP, "Price"))
             + entry("OutRec", "MessageFormat", "Group", String.format(GROUP, "Total")));
        kbxStanzaPlugIn oPlugIn = plugIn("com.rallanix.roma.kbxplugin.Xml.kbxXmlConversionMapPlugIn");
        // A lambda cannot assign locals, so the selected row and the caret offset seen inside the
        // dialog are kept here for the asserts below.
        final int[] aiError = new int[2];
        kbxDistinguishedName oDN = add(oPlugIn, null, d -> {
            name(d, "PriceMap");
            JTabbedPane oTabs = find(d, JTabbedPane.class, t -> true);
            oTabs.setSelectedIndex(oTabs.indexOfTab("Conversion"));
            // the target format name comes first, the source second; Enter loads each tree
            JTextField oTarget = (JTextField) byClass(d, "FormatName", 0);
            JTextField oSource = (JTextField) byClass(d, "FormatName", 1);
            oTarget.setText(":OutRec");
            oTarget.postActionEvent();
            oSource.setText(":InRec");
            oSource.postActionEvent();
            kbxButton oNew = (kbxButton) byClass(d, "ButtonNew", 0);
            kbxTextArea oAction = (kbxTextArea) byClass(d, "ActionEdit", 0);
            JTable oList = (JTable) byClass(d, "ActionsList", 0);
            // Two actions: the first is complete, and the second lacks its closing bracket so that
            // OK fails validation.
            oNew.doClick();
            oAction.setText("Total = Price");
            oNew.doClick();
            oAction.setText("Total = concat(Price");
            // The asserts expect this OK to be refused with the error located in the editor, which
            // leaves the dialog open for the corrected text and the second OK.
            d.doOK();
            // the error names action 2, line 1, column 15 (the open bracket): the editor shows it there
            aiError[0] = oList.getSelectedRow();
            aiError[1] = oAction.getCaretPosition();
            oAction.setText("Total = concat(Price)");
            d.doOK();
        });
        assertEquals(messages.toString(), 1, aiError[0]);
        // The row is zero-based, so row 1 is action 2. In "Total = concat(Price" the characters T
        // to t fill offsets 0 to 13 and '(' sits at offset 14, which is column 15 counted from 1.
        assertEquals(14, aiError[1]);
        assertNotNull(messages.toString(), oDN);
        String sDefinition = value(oPlugIn, oDN, "definition");
        // The stored definition must name both formats loaded from the two name fields.
        assertTrue(sDefinition, sDefinition.contains(":InRec") && sDefinition.contains(":OutRec"));
        List<String> oActions = open(oPlugIn, oDN, null, d -> {
            JTabbedPane oTabs = find(d, JTabbedPane.class, t -> true);
            oTabs.setSelectedIndex(oTabs.indexOfTab("Conversion"));
            JTable oList = (JTable) byClass(d, "ActionsList", 0);
            // Column 1 of the actions list holds the action text; the two rows come back in the
            // order they were added.
            return java.util.Arrays.asList(String.valueOf(oList.getValueAt(0, 1)), String.valueOf(oList.getValueAt(1, 1)));
        }, false);
        assertEquals("[Total = Price, Total = concat(Price)]", oActions.toString());
    }

    @Test
    public void functionLibraryShowsItsFunctions() throws Exception
    {
        // Two functions: toUpper takes exactly one argument and declares it; sum takes 2 to 5
        // arguments and declares none.
        String sLibrary = "<FunctionLibrary><functions kind=\"functions\">"
                          + "<function name=\"toUpper\" description=\"Upper-cases\" resultType=\"1\"><numArgs kind=\"range\" lbound=\"1\" ubound=\"1\"/>"
                          + "<arg name=\"text\" valueType=\"1\"/></function>"
                          + "<function name=\"sum\" resultType=\"2\"><numArgs kind=\"range\" lbound=\"2\" ubound=\"5\"/></function>"
                          + "</functions></FunctionLibrary>";
        open(entry("TextFuncs", "FunctionLibrary", "FunctionLibrary", sLibrary));
        kbxStanzaPlugIn oPlugIn = plugIn("com.rallanix.roma.kbxplugin.Xml.kbxXmlFunctionLibraryPlugIn");
        String sFunctions = open(oPlugIn, new kbxDistinguishedName("cn=TextFuncs,dc=FunctionLibrary,dc=Metadata," + ROMA), null, d -> {
            JTabbedPane oTabs = find(d, JTabbedPane.class, t -> true);
            oTabs.setSelectedIndex(oTabs.indexOfTab("Functions"));
            JTable oList = (JTable) byClass(d, "ListFunctions", 0);
            StringBuilder b = new StringBuilder();
            // Joins column 0 of each row with a trailing blank, which trim then removes; an empty
            // table gives "".
            for (int i = 0; i < oList.getRowCount(); i++)
                b.append(oList.getValueAt(i, 0)).append(' ');
            return b.toString().trim();
        }, false);
        assertEquals("toUpper sum", sFunctions);
    }
}
