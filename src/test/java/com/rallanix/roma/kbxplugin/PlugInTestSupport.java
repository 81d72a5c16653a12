package com.rallanix.roma.kbxplugin;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Presentation.kbxDirectoryConnectDialog;
import com.rallanix.roma.kbxrom.Presentation.kbxRomaObjectManager;
import com.rallanix.roma.kbxrom.Util.kbxURL;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

/**
 * Test support for the plug-in tests: starts the object manager once per test JVM (kbxbplug.ini in the
 * working folder), opens an LDIF file the test writes through the program's connect dialog, and answers
 * the program's modal dialogs from a watcher thread: the next stanza dialog goes to the handler the test
 * gave, message boxes are recorded in {@link #messages} and closed.
 */
public final class PlugInTestSupport
{
    public static final String PARTITION = "dc=directory,dc=example";
    public static final String ROMA = "dc=Roma," + PARTITION;

    /** Texts of the message boxes the program showed, oldest first. */
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

    private static kbxAppletCanvas s_oCanvas;
    private static volatile Consumer<Window> s_oHandler;
    private static volatile Class<?> s_oHandled;
    private static volatile Throwable s_oFailure;

    private PlugInTestSupport() { }

    /** Starts the program (once) and returns its canvas. */
    public static synchronized kbxAppletCanvas start() throws Exception
    {
        if (s_oCanvas == null)
        {
            Thread oWatcher = new Thread(PlugInTestSupport::watch, "dialog-watcher");
            oWatcher.setDaemon(true);
            oWatcher.start();
            if (kbxAppletCanvas.getCanvas() == null)
                kbxRomaObjectManager.main(new String[] {"-ebp"});
            for (int i = 0; i < 600 && (kbxAppletCanvas.getCanvas() == null || kbxAppletCanvas.getCanvas().getFactory() == null); i++)
                Thread.sleep(100);
            s_oCanvas = kbxAppletCanvas.getCanvas();
            if (s_oCanvas == null)
                throw new IllegalStateException("the object manager did not start");
            // the program starts with its Open Directory dialog: close it, the tests open their own files
            for (int i = 0; i < 100; i++)
            {
                kbxDirectoryConnectDialog oStartup = null;
                for (Window oWindow : Window.getWindows())
                    if (oWindow instanceof kbxDirectoryConnectDialog && oWindow.isShowing())
                        oStartup = (kbxDirectoryConnectDialog) oWindow;
                if (oStartup != null)
                {
                    final kbxDirectoryConnectDialog oDlg = oStartup;
                    SwingUtilities.invokeAndWait(() -> oDlg.doCancel());
                    break;
                }
                Thread.sleep(100);
            }
            waitIdle();
        }
        return s_oCanvas;
    }

    public static kbxPlugInFactory factory()
    {
        return s_oCanvas.getFactory();
    }

    public static kbxStanzaPlugIn plugIn(String sName) throws Exception
    {
        return factory().getStanzaPlugIn(sName);
    }

    /** Writes the seed entries plus the given LDIF text to a new file and opens it through the connect dialog. */
    public static File open(String sExtraLdif) throws Exception
    {
        start();
        String sSeed = new String(Files.readAllBytes(Paths.get("seed/roma.ldif")), StandardCharsets.ISO_8859_1);
        File oFile = File.createTempFile("plugintest", ".ldif");
        oFile.deleteOnExit();
        Files.write(oFile.toPath(), (sSeed + "\n" + sExtraLdif.replace(",ROMA", "," + ROMA).replace(",PARTITION", "," + PARTITION) + "\n").getBytes(StandardCharsets.ISO_8859_1));
        final kbxURL oURL = new kbxURL(oFile.getAbsolutePath(), PARTITION);
        runWithDialog(kbxDirectoryConnectDialog.class, w -> {
            ((kbxDirectoryConnectDialog) w).doOK();
            if (w.isVisible())
                ((kbxDirectoryConnectDialog) w).doCancel();
        }, () -> s_oCanvas.CommandOpenHistory(oURL));
        if (!factory().isDirectoryOK())
            throw new IllegalStateException("directory not opened: " + messages);
        return oFile;
    }

    /** The GUI information the program builds for an action under the tree node (none: no node selected). */
    public static kbxGuiInfo info(kbxTreeNode oParent)
    {
        kbxGuiInfo oInfo = oParent == null ? new kbxGuiInfo(s_oCanvas, factory(), s_oCanvas.getPreferences())
                                           : new kbxGuiInfo(s_oCanvas, factory(), s_oCanvas.getPreferences(), oParent);
        oInfo.setTreeParentName(oParent == null ? new kbxDistinguishedName("") : oParent.getDistinguishedName());
        oInfo.setTreePeerName(new kbxDistinguishedName(""));
        oInfo.setTreePeerIndex(-1);
        return oInfo;
    }

    /** Runs the program's Add for the plug-in under the given tree node; the filler sets the fields before OK. */
    public static kbxDistinguishedName add(kbxStanzaPlugIn oPlugIn, kbxTreeNode oParent, Consumer<kbxStanzaTabDialog> oFill) throws Exception
    {
        final kbxGuiInfo oInfo = info(oParent);
        runWithDialog(kbxStanzaTabDialog.class, w -> {
            kbxStanzaTabDialog oDlg = (kbxStanzaTabDialog) w;
            oFill.accept(oDlg);
            oDlg.doOK();
            if (oDlg.isVisible())
                oDlg.setVisible(false);
        }, () -> { oPlugIn.runAddDialog(oInfo); return null; });
        return oInfo.didOperationWork() ? oInfo.getDistinguishedName() : null;
    }

    /** Opens the update dialog on the entry, lets the reader see it, then OKs it when bSave, else hides it. */
    public static <T> T open(kbxStanzaPlugIn oPlugIn, kbxDistinguishedName oDN, kbxTreeNode oParent,
                             Function<kbxStanzaTabDialog, T> oRead, boolean bSave) throws Exception
    {
        final kbxGuiInfo oInfo = info(oParent);
        final Object[] aResult = new Object[1];
        runWithDialog(kbxStanzaTabDialog.class, w -> {
            kbxStanzaTabDialog oDlg = (kbxStanzaTabDialog) w;
            aResult[0] = oRead.apply(oDlg);
            if (bSave)
                oDlg.doOK();
            if (oDlg.isVisible())
                oDlg.setVisible(false);
        }, () -> { oPlugIn.runUpdateDialog(oInfo, oDN); return null; });
        @SuppressWarnings("unchecked") T oT = (T) aResult[0];
        return oT;
    }

    /** Reads the entry from the directory through its plug-in. */
    public static kbxStanza read(kbxStanzaPlugIn oPlugIn, kbxDistinguishedName oDN) throws Exception
    {
        kbxStanza oStanza = oPlugIn.getStanza(oDN);
        oPlugIn.getDir().get(oStanza);
        return oStanza;
    }

    /** The value of an attribute of the entry, "" when it has none. */
    public static String value(kbxStanzaPlugIn oPlugIn, kbxDistinguishedName oDN, String sAttr) throws Exception
    {
        kbxStanza oStanza = read(oPlugIn, oDN);
        return oStanza.findAttribute(sAttr) == null || oStanza.findAttribute(sAttr).isNull() ? "" : oStanza.findAttribute(sAttr).toString();
    }

    public static boolean exists(String sDN, String sObjectClass)
    {
        try
        {
            factory().getDir().exists(new kbxDistinguishedName(sDN), sObjectClass);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /** The DNs of all entries in the subtree under sBase, the base included. */
    public static List<String> subtree(String sBase) throws Exception
    {
        return java.util.Arrays.asList(factory().getDir().subTreeSearch(new kbxDistinguishedName(sBase), "*"));
    }

    /** The tree node showing the DN (or the folder of the plug-in, when sDN names a plug-in class) in the tab of the root plug-in. */
    public static kbxTreeNode node(String sRootTitle, String sDN) throws Exception
    {
        refresh();
        final kbxTreeNode[] aNode = new kbxTreeNode[1];
        SwingUtilities.invokeAndWait(() -> {
            JTabbedPane oTabs = find(s_oCanvas, JTabbedPane.class, t -> {
                for (int i = 0; i < t.getTabCount(); i++)
                    if (sRootTitle.equals(t.getToolTipTextAt(i)))
                        return true;
                return false;
            });
            for (int i = 0; i < oTabs.getTabCount(); i++)
                if (sRootTitle.equals(oTabs.getToolTipTextAt(i)))
                    oTabs.setSelectedIndex(i);
        });
        // the tab's tree is built by the program's command thread: wait for the node to show
        for (int i = 0; i < 100 && aNode[0] == null; i++)
        {
            Thread.sleep(50);
            waitIdle();
            s_oCanvas.commandExpandAll();
            waitIdle();
            SwingUtilities.invokeAndWait(() -> {
                kbxTreeNode oNode = sDN.startsWith("com.") ? s_oCanvas.getkbxTree().findStanzaParent(sDN)
                                                           : s_oCanvas.getkbxTree().findDistinguishedName(new kbxDistinguishedName(sDN));
                if (oNode != null)
                    s_oCanvas.getkbxTree().setSelectionPath(new TreePath(oNode.getPath()));
                aNode[0] = oNode;
            });
        }
        return aNode[0];
    }

    /** Refreshes the tree of the selected tab from the directory. */
    public static void refresh() throws Exception
    {
        s_oCanvas.commandRefresh();
        waitIdle();
    }

    /** The first component of the type under the container that the test accepts, depth first. */
    public static <T extends Component> T find(Container oRoot, Class<T> oType, java.util.function.Predicate<T> oTest)
    {
        for (Component oChild : oRoot.getComponents())
        {
            if (oType.isInstance(oChild) && oTest.test(oType.cast(oChild)))
                return oType.cast(oChild);
            if (oChild instanceof Container)
            {
                T oFound = find((Container) oChild, oType, oTest);
                if (oFound != null)
                    return oFound;
            }
        }
        return null;
    }

    /** All components of the type under the container, depth first. */
    public static <T extends Component> List<T> all(Container oRoot, Class<T> oType)
    {
        List<T> oList = new ArrayList<T>();
        for (Component oChild : oRoot.getComponents())
        {
            if (oType.isInstance(oChild))
                oList.add(oType.cast(oChild));
            if (oChild instanceof Container)
                oList.addAll(all((Container) oChild, oType));
        }
        return oList;
    }

    /** The text component named sName (the program names its fields "Class.m_txtX"), or the index-th one when sName is a number. */
    public static JTextComponent text(Container oRoot, String sName)
    {
        if (sName.matches("[0-9]+"))
            return all(oRoot, JTextComponent.class).get(Integer.parseInt(sName));
        JTextComponent oText = find(oRoot, JTextComponent.class, t -> sName.equals(t.getName()));
        if (oText == null)
            throw new IllegalArgumentException("no field " + sName);
        return oText;
    }

    /** The index-th text field of the dialog's tab of the given class. */
    public static JTextComponent text(Container oDialog, Class<? extends Container> oTab, int iIndex)
    {
        return all(find(oDialog, oTab, t -> true), JTextComponent.class).get(iIndex);
    }

    /** Selects the value in the combo box named sName. */
    public static void choose(Container oDialog, String sName, Object oValue)
    {
        javax.swing.JComboBox<?> oCombo = find(oDialog, javax.swing.JComboBox.class, c -> sName.equals(c.getName()));
        if (oCombo == null)
            throw new IllegalArgumentException("no combo box " + sName);
        oCombo.setSelectedItem(oValue);
    }

    /** Selects the value in every combo box of the dialog that offers it. */
    public static void chooseAll(Container oDialog, Object oValue)
    {
        for (javax.swing.JComboBox<?> oCombo : all(oDialog, javax.swing.JComboBox.class))
            for (int i = 0; i < oCombo.getItemCount(); i++)
                if (oValue.equals(oCombo.getItemAt(i)))
                    oCombo.setSelectedIndex(i);
    }

    /** Types the name into the identification tab of the dialog (its name or CN field). */
    public static void name(Container oDialog, String sName)
    {
        JTextComponent oText = find(oDialog, JTextComponent.class,
            t -> t.getName() != null && (t.getName().endsWith(".m_txtID") || t.getName().endsWith(".m_txtCN")));
        if (oText == null)
            throw new IllegalArgumentException("no name field");
        oText.setText(sName);
    }

    /** Types the description into the identification tab of the dialog. */
    public static void description(Container oDialog, String sText)
    {
        find(oDialog, JTextComponent.class, t -> t.getName() != null && (t.getName().endsWith(".m_txtDesc") || t.getName().endsWith("._txtDesc"))).setText(sText);
    }

    public static String description(Container oDialog)
    {
        return find(oDialog, JTextComponent.class, t -> t.getName() != null && (t.getName().endsWith(".m_txtDesc") || t.getName().endsWith("._txtDesc"))).getText();
    }

    // -------------------------------------------------------------------------------------------------

    private interface Job { Object run() throws Exception; }

    private static void runWithDialog(Class<?> oType, Consumer<Window> oHandler, Job oJob) throws Exception
    {
        s_oFailure = null;
        s_oHandled = oType;
        s_oHandler = oHandler;
        try
        {
            oJob.run();
        }
        finally
        {
            s_oHandler = null;
        }
        waitIdle();
        if (s_oFailure != null)
            throw new AssertionError("dialog handler failed", s_oFailure);
    }

    private static void runWithDialog(Class<?> oType, Consumer<Window> oHandler, Runnable oJob) throws Exception
    {
        runWithDialog(oType, oHandler, () -> { oJob.run(); return null; });
    }

    public static void waitIdle() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static void watch()
    {
        while (true)
        {
            try
            {
                Thread.sleep(50);
                for (Window oWindow : Window.getWindows())
                {
                    if (!oWindow.isShowing() || !(oWindow instanceof JDialog))
                        continue;
                    final JDialog oDialog = (JDialog) oWindow;
                    final Consumer<Window> oHandler = s_oHandler;
                    if (oHandler != null && s_oHandled.isInstance(oDialog))
                    {
                        s_oHandler = null;
                        SwingUtilities.invokeLater(() -> {
                            try
                            {
                                oHandler.accept(oDialog);
                            }
                            catch (Throwable t)
                            {
                                s_oFailure = t;
                                oDialog.setVisible(false);
                            }
                        });
                        continue;
                    }
                    final JOptionPane oPane = find(oDialog.getContentPane(), JOptionPane.class, p -> true);
                    if (oPane != null)
                    {
                        messages.add(String.valueOf(oPane.getMessage()));
                        SwingUtilities.invokeLater(() -> {
                            // a question is answered No, a message box with OK; an error with
                            // "More" is answered More, so its details are recorded too
                            Object[] aOptions = oPane.getOptions();
                            oPane.setValue(aOptions != null ? aOptions[aOptions.length - 1]
                                           : oPane.getOptionType() == JOptionPane.DEFAULT_OPTION ? JOptionPane.OK_OPTION : JOptionPane.NO_OPTION);
                            oDialog.setVisible(false);
                        });
                    }
                    else if (!(oDialog instanceof kbxStanzaTabDialog) && oDialog.isModal()
                             && oDialog.getClass().getName().startsWith("com.rallanix.roma.kbxrom.GuiToolkit.kbxErrorMoreDialog"))
                    {
                        messages.add(all(oDialog, JTextComponent.class).stream().map(JTextComponent::getText).reduce("", (a, b) -> a + " " + b));
                        SwingUtilities.invokeLater(() -> oDialog.setVisible(false));
                    }
                }
            }
            catch (Throwable t)
            {
                // keep watching
            }
        }
    }
}
