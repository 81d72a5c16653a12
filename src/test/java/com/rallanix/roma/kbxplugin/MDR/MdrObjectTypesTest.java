/*
 * Exercises the metadata repository plug-ins: shared fields, external entities, schemas, documents
 * and raw messages. Tests open a directory built from entry, which writes LDIF with the definition
 * base64-encoded, add objects through their dialogs, and read the saved definition back as text.
 * tab switches the dialog's tabbed pane by title. The click, item, popup and insert helpers drive
 * the raw message structure tree with synthetic mouse events and menu clicks from a thread that
 * runs off the event queue. validate runs a stanza's edits and returns the logged errors as text.
 */
package com.rallanix.roma.kbxplugin.MDR;

import static com.rallanix.roma.kbxplugin.PlugInTestSupport.*;
import static org.junit.Assert.*;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrFormatTree;
import com.rallanix.roma.kbxrom.Mdr.kbxMetaDataStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxErrorLog;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The metadata repository's object types, each added through its dialog on an LDIF file the test
 * writes, reopened, and validated as the program validates them.
 */
public class MdrObjectTypesTest
{
    /**
     * Suffix that entry places after the domain; the directory base is written as the word ROMA in
     * the LDIF text, the same way the other LDIF in these tests writes it.
     */
    public static final String META = ",dc=Metadata,ROMA";
    /**
     * A String definition with a width range of 1 to 12, seeded so that other definitions can
     * refer to it as :Amount.
     */
    public static final String AMOUNT = "<String compatver=\"320\"><format>0</format><width kind=\"range\" lbound=\"1\" ubound=\"12\"/>"
                                 + "<prefixType>0</prefixType><lengthOptions>0</lengthOptions></String>";

    @BeforeClass
    public static void startProgram() throws Exception
    {
        start();
    }

    /** An LDIF entry of the metadata repository: definition base64, as the directory writes it. */
    public static String entry(String sName, String sDomain, String sType, String sDefinition)
    {
        // Entries in the MessageMap domain get the MessageMap class and all others MetaDataEntry.
        // The double colon is the LDIF marker for a base64 value. For name Count and domain
        // MessageFormat the dn is cn=Count,dc=MessageFormat,dc=Metadata,ROMA.
        return "\ndn: cn=" + sName + ",dc=" + sDomain + META + "\nobjectClass: " + ("MessageMap".equals(sDomain) ? "MessageMap" : "MetaDataEntry")
               + "\ncn: " + sName + "\nmdrtype: " + sType + "\ndefinition:: "
               + Base64.getEncoder().encodeToString(sDefinition.getBytes()) + "\n";
    }

    static String definition(kbxStanzaPlugIn oPlugIn, kbxDistinguishedName oDN) throws Exception
    {
        return value(oPlugIn, oDN, "definition");
    }

    static void tab(Container oDialog, String sTitle)
    {
        // Takes the first tabbed pane found, so dialogs with nested tabbed panes are switched only
        // at their first one.
        JTabbedPane oTabs = find(oDialog, JTabbedPane.class, t -> true);
        oTabs.setSelectedIndex(oTabs.indexOfTab(sTitle));
    }

    @Test
    public void sharedFieldIsSavedAndReopenedWithItsWidth() throws Exception
    {
        open("");
        kbxStanzaPlugIn oPlugIn = plugIn(kbxMdrSharedFieldPlugIn.PLUGIN_NAME);
        kbxDistinguishedName oDN = add(oPlugIn, null, d -> {
            name(d, "Amount");
            // The first two int fields are the width's lower and upper bounds, read back below as
            // 1-12.
            List<kbxIntField> oWidth = all(d, kbxIntField.class);
            oWidth.get(0).setText("1");
            oWidth.get(1).setText("12");
        });
        assertEquals(messages.toString(), "cn=Amount,dc=MessageFormat,dc=Metadata," + ROMA, String.valueOf(oDN));
        assertEquals("String", value(oPlugIn, oDN, "mdrtype"));
        String sWidth = open(oPlugIn, oDN, null, d -> {
            List<kbxIntField> oWidth = all(d, kbxIntField.class);
            return oWidth.get(0).getText() + "-" + oWidth.get(1).getText();
        }, false);
        assertEquals("1-12", sWidth);
        // A second field with nothing filled in must save no width element, yet still read back
        // with a display row of more than three values.
        kbxDistinguishedName oRemark = add(oPlugIn, null, d -> name(d, "Remark"));
        assertFalse(definition(oPlugIn, oRemark).contains("<width"));
        assertTrue(read(oPlugIn, oRemark).getDisplayNameValue().length > 3);
    }

    @Test
    public void numberWithAPresentationCodeItDoesNotKnowIsShown() throws Exception
    {
        // The presentation code here is one the editor does not list; reading the stanza must
        // still give a display row of more than three values.
        String sNumber = "<Number compatver=\"320\"><format>0</format><textPresentation>7</textPresentation>"
                         + "<prefixType>0</prefixType><lengthOptions>0</lengthOptions></Number>";
        open(entry("Count", "MessageFormat", "Number", sNumber));
        kbxStanzaPlugIn oPlugIn = plugIn(kbxMdrSharedFieldPlugIn.PLUGIN_NAME);
        assertTrue(read(oPlugIn, new kbxDistinguishedName("cn=Count,dc=MessageFormat,dc=Metadata," + ROMA))
                   .getDisplayNameValue().length > 3);
    }

    @Test
    public void lengthOnlyPrefixDoesNotKeepATagLengthOption() throws Exception
    {
        // Amount is seeded so that the length reference :Amount set in the dialog resolves.
        open(entry("Amount", "MessageFormat", "String", AMOUNT));
        kbxStanzaPlugIn oPlugIn = plugIn(kbxMdrSharedFieldPlugIn.PLUGIN_NAME);
        // "include both" chosen under a tag and length prefix, then the prefix switched to length only
        kbxDistinguishedName oDN = add(oPlugIn, null, d -> {
            name(d, "Sized");
            JComboBox<?> oType = find(d, JComboBox.class, c -> "kbxMdrPrefixTab.m_comboPrefixType".equals(c.getName()));
            oType.setSelectedIndex(3);
            find(d, AbstractButton.class, b -> "kbxMdrPrefixTab.m_radioLengthOptionBoth".equals(b.getName())).setSelected(true);
            oType.setSelectedIndex(1);
            text(d, "kbxMdrPrefixTab.m_comboLengthReference").setText(":Amount");
        });
        assertNotNull(messages.toString(), oDN);
        // After the prefix type switch, the saved lengthOptions must read 1 rather than the value
        // the Both radio button set.
        assertTrue(definition(oPlugIn, oDN), definition(oPlugIn, oDN).contains("<lengthOptions>1</lengthOptions>"));
    }

    @Test
    public void entityWithoutValueIsRejectedByValidation() throws Exception
    {
        open("");
        kbxStanzaPlugIn oPlugIn = plugIn("com.rallanix.roma.kbxplugin.MDR.kbxMdrExternalEntityPlugIn");
        kbxDistinguishedName oDN = add(oPlugIn, null, d -> {
            name(d, "Copyright");
            tab(d, "External Entity");
            // Only the text area on the visible tab is taken, which is why the tab is switched
            // first.
            find(d, kbxTextArea.class, t -> t.isShowing()).setText("Copyright 2026");
        });
        assertEquals("Copyright 2026", open(oPlugIn, oDN, null, d -> {
            tab(d, "External Entity");
            return find(d, kbxTextArea.class, t -> t.isShowing()).getText();
        }, false));
        messages.clear();
        // This entity has a name but neither a system identifier nor a value, so validation logs
        // the error and the entry is never written.
        add(oPlugIn, null, d -> name(d, "Empty"));
        assertTrue(messages.toString(), messages.toString().contains("XmlEntity ':Empty' has neither a system identifier nor a value"));
        assertFalse(exists("cn=Empty,dc=XmlEntity,dc=Metadata," + ROMA, "MetaDataEntry"));
    }

    @Test
    public void documentShowsTheStructureOfItsSchema() throws Exception
    {
        open("");
        kbxStanzaPlugIn oSchemaPlugIn = plugIn("com.rallanix.roma.kbxplugin.MDR.kbxMdrSchemaPlugIn");
        // An Order element holding a sequence of an Id and an Item that may repeat.
        String sSchema = "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">"
                         + "<xs:element name=\"Order\"><xs:complexType><xs:sequence>"
                         + "<xs:element name=\"Id\" type=\"xs:string\"/><xs:element name=\"Item\" type=\"xs:string\" maxOccurs=\"unbounded\"/>"
                         + "</xs:sequence></xs:complexType></xs:element></xs:schema>";
        kbxDistinguishedName oSchema = add(oSchemaPlugIn, null, d -> {
            name(d, "Order");
            tab(d, "Schema");
            find(d, kbxTextArea.class, t -> t.isShowing()).setText(sSchema);
        });
        assertNotNull(messages.toString(), oSchema);
        kbxStanzaPlugIn oDocPlugIn = plugIn("com.rallanix.roma.kbxplugin.MDR.kbxMdrDocumentPlugIn");
        final List<String> oStructure = new ArrayList<String>();
        kbxDistinguishedName oDoc = add(oDocPlugIn, null, d -> {
            name(d, "OrderDoc");
            tab(d, "XML Schema");
            // The visible text field on XML Schema takes the schema reference :Order, and the last
            // visible text field on General takes the root element name.
            find(d, kbxTextField.class, t -> t.isShowing()).setText(":Order");
            tab(d, "General");
            all(d, kbxTextField.class).stream().filter(t -> t.isShowing()).reduce((a, b) -> b).get().setText("Order");
            tab(d, "Structure");
            JTree oTree = find(d, kbxMdrFormatTree.class, t -> true);
            // The row count is read on each pass, so rows that appear through expansion are
            // expanded too; the labels are then taken from the tree's own renderer, the text a
            // user sees.
            for (int i = 0; i < oTree.getRowCount(); i++)
                oTree.expandRow(i);
            for (int i = 0; i < oTree.getRowCount(); i++)
                oStructure.add(((javax.swing.JLabel) oTree.getCellRenderer().getTreeCellRendererComponent(oTree,
                    oTree.getPathForRow(i).getLastPathComponent(), false, true, false, i, false)).getText());
        });
        assertNotNull(messages.toString(), oDoc);
        // Expects one row per schema node in tree order: the root element, its sequence, then both
        // child elements.
        assertEquals(messages.toString(), "[Order, sequence, Id, Item]", oStructure.toString());
        assertTrue(definition(oDocPlugIn, oDoc).contains(":Order"));
    }

    @Test
    public void rawMessageStructureEditorInsertsMovesAndRemovesItems() throws Exception
    {
        open(entry("Amount", "MessageFormat", "String", AMOUNT));
        kbxStanzaPlugIn oPlugIn = plugIn("com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessagePlugIn");
        kbxDistinguishedName oDN = add(oPlugIn, null, d -> {
            name(d, "OrderRec");
            tab(d, "Structure");
            // the editor opens further modal dialogs: drive it from a thread of its own while this
            // handler keeps the events going; the support presses OK when it returns
            java.awt.SecondaryLoop oLoop = java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
            new Thread(() -> {
                try
                {
                    JTree oTree = find(d, JTree.class, t -> "kbxMdrRawMsgStructureTab.m_okbxTree".equals(t.getName()));
                    // Waits up to about ten seconds, 100 tries 100 ms apart, for the tree to
                    // appear on screen.
                    for (int i = 0; i < 100 && !oTree.isShowing(); i++)
                        Thread.sleep(100);
                    // OrderId goes in as a child of row 0 with width 1-8, then Qty (no width) and
                    // Note are inserted at rows 1 and 2; Note is moved up from row 3 and the row
                    // then at 3 is deleted, and the asserts expect Qty gone and OrderId before
                    // Note.
                    insert(oTree, 0, "insertAsChildPrimitive", "OrderId", true);
                    insert(oTree, 1, "insertPrimitive", "Qty", false);
                    insert(oTree, 2, "insertPrimitive", "Note", true);
                    popup(oTree, 3, "Move Up");
                    popup(oTree, 3, "Delete");
                }
                catch (Throwable t)
                {
                    // Errors are printed rather than thrown, so exit still runs and the handler is
                    // not left blocked; the asserts after add then catch a wrong structure.
                    t.printStackTrace();
                }
                oLoop.exit();
            }).start();
            oLoop.enter();
        });
        assertNotNull(messages.toString(), oDN);
        String sDefinition = definition(oPlugIn, oDN);
        // The quotes make each match the exact item name, and the order of the two indexes gives
        // the order of the items in the saved definition.
        assertTrue(sDefinition, sDefinition.indexOf("\"OrderId\"") < sDefinition.indexOf("\"Note\""));
        assertFalse(sDefinition, sDefinition.contains("\"Qty\""));
    }

    @Test
    public void enterInTheStructureTreeBeforeAnyClickIsIgnored() throws Exception
    {
        open("");
        kbxStanzaPlugIn oPlugIn = plugIn("com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessagePlugIn");
        // the handler's failure, if any, fails add
        add(oPlugIn, null, d -> {
            name(d, "NoClick");
            tab(d, "Structure");
            JTree oTree = find(d, JTree.class, t -> "kbxMdrRawMsgStructureTab.m_okbxTree".equals(t.getName()));
            // Fetches the action bound to Enter in the tree's focused input map and fires it
            // directly, with no row clicked or selected first.
            Object oKey = oTree.getInputMap().get(javax.swing.KeyStroke.getKeyStroke('\n', 0));
            oTree.getActionMap().get(oKey).actionPerformed(new java.awt.event.ActionEvent(oTree, java.awt.event.ActionEvent.ACTION_PERFORMED, "\n"));
        });
    }

    @Test
    public void validateReportsAReferenceToAMissingField() throws Exception
    {
        String sGroup = "<Group compatver=\"320\"><type>2</type><items kind=\"list\"><v kind=\"item\" name=\"A\">"
                        + "<cardinality kind=\"range\" lbound=\"1\" ubound=\"1\"/><definition id=\"%s\" kind=\"ref\"/></v></items>"
                        + "<order>0</order><byteOrder>-1</byteOrder></Group>";
        open(entry("Amount", "MessageFormat", "String", AMOUNT)
             + entry("Good", "MessageFormat", "Group", String.format(sGroup, ":Amount"))
             + entry("Broken", "MessageFormat", "Group", String.format(sGroup, ":Missing")));
        kbxStanzaPlugIn oPlugIn = plugIn("com.rallanix.roma.kbxplugin.MDR.kbxMdrRawMessagePlugIn");
        // A definition whose reference resolves logs nothing, so validate returns an empty string.
        assertEquals("", validate(oPlugIn, "cn=Good,dc=MessageFormat,dc=Metadata," + ROMA));
        assertTrue(validate(oPlugIn, "cn=Broken,dc=MessageFormat,dc=Metadata," + ROMA).contains(":Missing"));
    }

    /** Runs the program's Validate Object edits on the entry and returns what they logged. */
    static String validate(kbxStanzaPlugIn oPlugIn, String sDN) throws Exception
    {
        kbxMetaDataStanza oStanza = (kbxMetaDataStanza) read(oPlugIn, new kbxDistinguishedName(sDN));
        kbxErrorLog oLog = new kbxErrorLog();
        oStanza.runEdits(oLog);
        // An empty log prints as [] and becomes an empty string; otherwise the logged errors are
        // joined in list form.
        return Collections.list(oLog.getErrorLog()).toString().replace("[]", "");
    }

    // ---- the structure editor, driven as a user does: a click selects, a right click opens the menu

    private static void click(JTree oTree, int iRow, int iButton) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // Events land 5 pixels inside the row's top-left corner. The popup-trigger flag is set
            // on the right button's press and release, but not on the click, so a menu opens
            // whichever of the two the platform uses.
            Rectangle r = oTree.getRowBounds(iRow);
            int iMask = iButton == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
                oTree.dispatchEvent(new MouseEvent(oTree, id, System.currentTimeMillis(), iMask, r.x + 5, r.y + 5, 1,
                                                   id != MouseEvent.MOUSE_CLICKED && iButton == MouseEvent.BUTTON3, iButton));
        });
        // The pause gives listeners time to act on the click before the next step reads the tree
        // or its menu.
        Thread.sleep(300);
    }

    private static JMenuItem item(String sNameOrText)
    {
        // Searches the popup menus of every window. A top-level item matches by its text and a
        // submenu's item by its tab-prefixed component name; if neither matches anywhere, it
        // throws.
        for (Window w : Window.getWindows())
            for (JPopupMenu oMenu : all(w, JPopupMenu.class))
                for (MenuElement e : oMenu.getSubElements())
                {
                    JMenuItem oItem = (JMenuItem) e;
                    if (sNameOrText.equals(oItem.getText()))
                        return oItem;
                    if (oItem instanceof JMenu)
                        for (java.awt.Component c : ((JMenu) oItem).getMenuComponents())
                            if (("kbxMdrRawMsgStructureTab." + sNameOrText).equals(c.getName()))
                                return (JMenuItem) c;
                }
        throw new IllegalStateException("no menu item " + sNameOrText);
    }

    private static void popup(JTree oTree, int iRow, String sItem) throws Exception
    {
        // A left click selects the row before the right click opens the menu for it.
        click(oTree, iRow, MouseEvent.BUTTON1);
        click(oTree, iRow, MouseEvent.BUTTON3);
        JMenuItem oItem = item(sItem);
        // The item is clicked later on the event thread, because it may open a modal dialog that
        // would block this worker; the pause lets that dialog appear.
        SwingUtilities.invokeLater(() -> oItem.doClick());
        Thread.sleep(500);
    }

    /** Inserts an inline field through the item dialog the menu opens. */
    private static void insert(JTree oTree, int iRow, String sItem, String sName, boolean bWidth) throws Exception
    {
        popup(oTree, iRow, sItem);
        Window oDialog = null;
        // Polls up to 100 times, 100 ms apart, for a showing item dialog; if none appears, the
        // field access below fails.
        for (int i = 0; i < 100 && oDialog == null; i++)
        {
            for (Window w : Window.getWindows())
                if (w instanceof kbxMdrRawMessageGroupItemDialog && w.isShowing())
                    oDialog = w;
            Thread.sleep(100);
        }
        final kbxMdrRawMessageGroupItemDialog oItemDialog = (kbxMdrRawMessageGroupItemDialog) oDialog;
        // The fields are set on the event thread. With bWidth false both width fields are cleared,
        // as for Qty; with true they become 1 and 8.
        SwingUtilities.invokeAndWait(() -> {
            text(oItemDialog, "kbxMdrItemNameDescTab.m_txtItemName").setText(sName);
            tab(oItemDialog, "General");
            List<kbxIntField> oWidth = all(oItemDialog, kbxIntField.class);
            oWidth.get(0).setText(bWidth ? "1" : "");
            oWidth.get(1).setText(bWidth ? "8" : "");
        });
        // doOK is queued rather than awaited, and the loop then waits up to about ten seconds for
        // the dialog to close before the next menu action.
        SwingUtilities.invokeLater(() -> oItemDialog.doOK());
        for (int i = 0; i < 100 && oItemDialog.isShowing(); i++)
            Thread.sleep(100);
    }
}
