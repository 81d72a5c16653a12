/*
 * Drives directory jobs against the running program in the child JVM and prints each observation
 * as a "key=value" line through the driver's out. run fills the Open Directory dialog by
 * reflection, presses the button named by resource ROM.CTL.000000 and waits for the tree; then
 * edit, ldap or history works the window through posted command ids, the tree model and dialog
 * buttons. The jobs share the program's windows, the tree's selection and the LDIF file on disk,
 * so edit's steps must run in order: each later step works on nodes an earlier one made. Waiting
 * is done by polling with sleeps, and a step that throws only prints "<name>.error".
 */
package com.rallanix.roma.kbxrom;

import static com.rallanix.roma.kbxrom.kbxRomTestDriver.all;
import static com.rallanix.roma.kbxrom.kbxRomTestDriver.onEdt;
import static com.rallanix.roma.kbxrom.kbxRomTestDriver.out;
import static com.rallanix.roma.kbxrom.kbxRomTestDriver.waitFor;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxErrorLogTextArea;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIDNameDescTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.Presentation.kbxCommandIDs;
import com.rallanix.roma.kbxrom.Presentation.kbxDirectoryConnectDialog;
import com.rallanix.roma.kbxrom.Presentation.kbxFindReplaceDialog;
import com.rallanix.roma.kbxrom.Presentation.kbxRomMainTree;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.unboundid.ldap.sdk.LDAPConnection;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Enumeration;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

/**
 * Directory jobs of the main program, run by kbxRomTestDriver in the child JVM. The Open Directory
 * dialog the start posts is filled as a user fills it (the LDIF file roma.ldif of the working
 * folder, or with -Dkbxrom.ldap=host,port,user,password an LDAP server) and OK pressed; each job
 * then goes through the menu command ids, the dialogs and the tree, and prints what the window and
 * the LDIF file show as "key=value" lines. A step that fails prints "step.error" and the next runs.
 */
class kbxRomDirJobs implements kbxCommandIDs
{
   /**
    * Typed as the domain in both connect forms, and used as the DN suffix of the entries the
    * refresh step and ldap add themselves.
    */
   static final String DOMAIN = "dc=directory,dc=example";
   /**
    * A relative name, so it resolves in the child JVM's working folder; entry and the refresh step
    * always use this name, while fillLdif takes kbxrom.ldif when that property is set.
    */
   static final String LDIF = "roma.ldif";

   /**
    * Fills the connect dialog the start posted, presses its OK-resource button, waits for the
    * outcome and hands the loaded tree to the job; an open that fails prints the error box and
    * ends the job.
    */
   static void run(String job, kbxBaseDialog connect) throws Exception
   {
      final kbxAppletCanvas canvas = kbxAppletCanvas.getCanvas();
      // Handled before the dialog is filled, because history cancels this dialog and opens another
      // from the File menu.
      if (job.equals("dir-history"))
      {
         history(canvas, connect);
         return;
      }
      String ldap = System.getProperty("kbxrom.ldap");
      if (ldap == null)
         fillLdif(connect, System.getProperty("kbxrom.ldif", LDIF));
      else
      {
         // The limit of 4 keeps any commas after the third in the password: "h,389,admin,a,b"
         // gives password "a,b".
         String[] p = ldap.split(",", 4);
         fillLdap(connect, p[0], p[1], p[2], p[3]);
      }
      // press clicks later on the event thread, so the loop below polls for the result.
      press(connect, "ROM.CTL.000000");
      // Waits at most 100 × 100 ms, about 10 s, stopping early once the dialog closes or any
      // message box appears.
      for (int i = 0; i < 100 && connect.isVisible() && errorBox() == null; i++)
         Thread.sleep(100);
      // A dialog still up after the wait counts as a failed open; the box that explains it is
      // printed instead of running the job.
      if (connect.isVisible())
      {
         error();
         return;
      }
      // The job may start only once the tree has nodes below its root; until then find and select
      // would see an empty model.
      waitTree(canvas);
      if (job.equals("dir-edit"))
         edit(canvas);
      else if (job.equals("dir-ldap"))
         ldap(canvas, ldap.split(","));
   }

   /** The program's error box: its title and message, then the text its "More" button adds. */
   static void error() throws Exception
   {
      // Lets the box finish laying out before its buttons and title are read.
      Thread.sleep(300);
      JDialog box = errorBox();
      out("error.title", box.getTitle());
      // Clicks every button whose text starts with "More", so any detail text it reveals is
      // printed too.
      for (Component c : all(box))
         if (c instanceof AbstractButton && ((AbstractButton) c).getText().startsWith("More"))
            press(box, ((AbstractButton) c).getText());
      Thread.sleep(1000);
      // Prints the text of each visible plain dialog, so a second window the "More" button opens
      // is also reported.
      for (Window w : Window.getWindows())
         if (w.isVisible() && w instanceof JDialog && !(w instanceof kbxBaseDialog))
            out("error.text", texts(w));
   }

   /**
    * Runs the edit steps in order on the sample directory; later steps need earlier results (add
    * makes loc1, copy makes loc1_1, rename turns it into loc2, cut moves loc2 under loc1, delete
    * removes it), so one failure also shows up as errors in the steps after it.
    */
   static void edit(final kbxAppletCanvas canvas) throws Exception
   {
      step("open", new Step() { public void run() throws Exception {
         selectTab(canvas, "Building Blocks");
         out("open.tree", children(canvas, "Building Blocks"));
      } });
      // Prints the visible row count before, after Expand All and after Collapse All, then the
      // properties table of bs1.
      step("browse", new Step() { public void run() throws Exception {
         out("browse.rows", String.valueOf(canvas.getTree().getRowCount()));
         command(canvas, KBX_COMMAND_EXPAND_ALL);
         out("browse.expanded", String.valueOf(canvas.getTree().getRowCount()));
         String shot = System.getProperty("kbxrom.shot");
         // With kbxrom.shot set, the expanded window is saved as a PNG screen capture at that
         // path.
         if (shot != null)
         {
            Window w = SwingUtilities.getWindowAncestor(canvas);
            Rectangle r = new Rectangle(w.getLocationOnScreen(), w.getSize());
            ImageIO.write(new Robot().createScreenCapture(r), "png", new File(shot));
         }
         command(canvas, KBX_COMMAND_COLLAPSE_ALL);
         out("browse.collapsed", String.valueOf(canvas.getTree().getRowCount()));
         select(canvas, "bs1");
         Thread.sleep(500);
         // Takes the first JTable inside the canvas and prints columns 0 and 1 of each row as
         // "name=value".
         JTable table = (JTable) kbxRomTestDriver.find(canvas, JTable.class);
         for (int i = 0; i < table.getRowCount(); i++)
            out("browse.table", table.getValueAt(i, 0) + "=" + table.getValueAt(i, 1));
      } });
      step("refresh", new Step() { public void run() throws Exception {
         // Appends an entry straight to the LDIF file behind the program's back, so dict1 can only
         // appear in the tree if Refresh reads the file again.
         Files.write(new File(LDIF).toPath(), ("\ndn: cn=dict1,dc=dictionary,dc=Roma," + DOMAIN + "\nobjectClass: dictionary\ncn: dict1\n")
            .getBytes("ISO-8859-1"), java.nio.file.StandardOpenOption.APPEND);
         command(canvas, KBX_COMMAND_REFRESH);
         selectTab(canvas, "Directory Services");
         find(canvas, "dict1");
         out("refresh.tree", children(canvas, "Directory Services"));
      } });
      // Shared by the steps below: every location node is made and checked under this folder of
      // this tab.
      final String tab = "Application Management", folder = "Location";
      step("add", new Step() { public void run() throws Exception {
         selectTab(canvas, tab);
         select(canvas, folder);
         command(canvas, KBX_COMMAND_ADD);
         // Add opens a stanza dialog; its ID/name/description tab is filled and confirmed, then
         // the new entry is printed from the file.
         kbxStanzaTabDialog dlg = (kbxStanzaTabDialog) waitFor(kbxStanzaTabDialog.class);
         setIdTab(dlg, "loc1", "first location");
         press(dlg, "ROM.CTL.000000");
         waitClosed(dlg);
         find(canvas, "loc1");
         out("add.tree", children(canvas, folder));
         entry("add.ldif", "cn=loc1,dc=Location");
      } });
      step("update", new Step() { public void run() throws Exception {
         select(canvas, "loc1");
         command(canvas, KBX_COMMAND_UPDATE);
         kbxStanzaTabDialog dlg = (kbxStanzaTabDialog) waitFor(kbxStanzaTabDialog.class);
         // Prints the description the dialog shows, saves a new one, then opens Update again and
         // prints it, to show the change stuck; ROM.CTL.000001 closes the second dialog.
         out("update.shown", idTab(dlg).getDescription());
         setIdTab(dlg, null, "changed location");
         press(dlg, "ROM.CTL.000000");
         waitClosed(dlg);
         command(canvas, KBX_COMMAND_UPDATE);
         dlg = (kbxStanzaTabDialog) waitFor(kbxStanzaTabDialog.class);
         out("update.reopened", idTab(dlg).getDescription());
         press(dlg, "ROM.CTL.000001");
         waitClosed(dlg);
         entry("update.ldif", "cn=loc1,dc=Location");
      } });
      // Copy and Paste into the same folder; the step expects the copy to be named loc1_1 in both
      // the tree and the file.
      step("copy", new Step() { public void run() throws Exception {
         select(canvas, "loc1");
         command(canvas, KBX_COMMAND_COPY);
         select(canvas, folder);
         command(canvas, KBX_COMMAND_PASTE);
         find(canvas, "loc1_1");
         out("copy.tree", children(canvas, folder));
         entry("copy.ldif", "cn=loc1_1,dc=Location");
      } });
      // After renaming loc1_1 to loc2, prints the new and old entries, then tries an empty name;
      // rename.emptyldif prints an empty value when no entry with an empty cn was written.
      step("rename", new Step() { public void run() throws Exception {
         rename(canvas, "loc1_1", "loc2");
         find(canvas, "loc2");
         out("rename.tree", children(canvas, folder));
         entry("rename.ldif", "cn=loc2,dc=Location");
         entry("rename.old", "cn=loc1_1,dc=Location");
         out("rename.empty", renameRefused(canvas, "loc2"));
         entry("rename.emptyldif", "cn=,dc=Location");
      } });
      // Moves loc2 under loc1 by Cut and Paste; the step looks for the node as "loc1:loc2" and
      // checks that the old DN is gone from the file.
      step("cut", new Step() { public void run() throws Exception {
         select(canvas, "loc2");
         command(canvas, KBX_COMMAND_CUT);
         select(canvas, "loc1");
         command(canvas, KBX_COMMAND_PASTE);
         find(canvas, "loc1:loc2");
         out("cut.tree", children(canvas, folder));
         entry("cut.ldif", "cn=loc1:loc2,dc=Location");
         entry("cut.old", "cn=loc2,dc=Location");
      } });
      // Replaces the description set in update, then prints loc1's entry to show the file was
      // written.
      step("find", new Step() { public void run() throws Exception {
         findReplace(canvas, "Description", "changed location", "replaced location");
         entry("find.ldif", "cn=loc1,dc=Location");
      } });
      // Runs the object, branch and tab validations on loc1, each printed from a freshly cleared
      // error log.
      step("validate", new Step() { public void run() throws Exception {
         select(canvas, "loc1");
         validate(canvas, "validate.object", KBX_COMMAND_VALIDATE_OBJECT);
         validate(canvas, "validate.branch", KBX_COMMAND_VALIDATE_BRANCH);
         validate(canvas, "validate.tab", KBX_COMMAND_VALIDATE_TAB);
      } });
      step("delete", new Step() { public void run() throws Exception {
         delete(canvas, "loc1:loc2");
         out("delete.tree", children(canvas, folder));
         entry("delete.ldif", "cn=loc1:loc2,dc=Location");
      } });
      // Deletes hq, then also prints node1's entry, so what deleting hq did to that entry is
      // visible.
      step("refdelete", new Step() { public void run() throws Exception {
         delete(canvas, "hq");
         out("refdelete.tree", children(canvas, folder));
         entry("refdelete.ldif", "cn=hq,dc=Location");
         entry("refdelete.node1", "cn=node1,dc=Node");
      } });
      // Paste Special of bc1 onto bs2; the fixed 1 s sleep gives the paste time to write both bs2
      // and the copy bc1_1.
      step("special", new Step() { public void run() throws Exception {
         selectTab(canvas, "Building Blocks");
         select(canvas, "bc1");
         command(canvas, KBX_COMMAND_COPY);
         select(canvas, "bs2");
         command(canvas, KBX_COMMAND_PASTE_SPC);
         Thread.sleep(1000);
         out("special.tree", children(canvas, "Business Service"));
         entry("special.bs2", "cn=bs2,dc=businessservice");
         entry("special.copy", "cn=bc1_1,dc=businesscomponent");
      } });
      // Validates node2 from the sample directory; its output is printed under invalid.object.
      step("invalid", new Step() { public void run() throws Exception {
         select(canvas, "node2");
         validate(canvas, "invalid.object", KBX_COMMAND_VALIDATE_OBJECT);
      } });
   }

   /** Opened over LDAP: adds an entry on the server behind the program's back, then Refresh. */
   static void ldap(kbxAppletCanvas canvas, String[] server) throws Exception
   {
      selectTab(canvas, "Directory Services");
      out("ldap.tree", children(canvas, "Directory Services"));
      // The bind DN is "cn=" plus the given user, so user "admin" binds as "cn=admin".
      LDAPConnection c = new LDAPConnection(server[0], Integer.parseInt(server[1]), "cn=" + server[2], server[3]);
      // Both entries are added directly on the server through the LDAP SDK, so only a Refresh can
      // bring them into the tree.
      c.add("dn: cn=dict1,dc=dictionary,dc=Roma," + DOMAIN, "objectClass: dictionary", "cn: dict1");
      c.add("dn: cn=ldap1.example:10462", "objectClass: kxsLdapServer", "cn: ldap1.example:10462");
      c.close();
      // Refresh may rebuild the tree, so waitTree runs before dict1 is looked up.
      command(canvas, KBX_COMMAND_REFRESH);
      waitTree(canvas);
      find(canvas, "dict1");
      out("refresh.tree", children(canvas, "Directory Services"));
      // Tries an empty name on dict1 and prints the box shown, or "accepted".
      out("ldap.empty", renameRefused(canvas, "dict1"));
   }

   /** Renames a node as a user does: Rename, the new name typed into the tree, editing stopped. */
   static void rename(kbxAppletCanvas canvas, String label, final String name) throws Exception
   {
      select(canvas, label);
      // Rename starts an in-place editor on the selected node; its text field is then filled
      // directly.
      command(canvas, KBX_COMMAND_RENAME);
      final kbxRomMainTree tree = canvas.getTree();
      // Waits at most about 5 s for the editor to open, then goes on regardless.
      for (int i = 0; i < 50 && !tree.isEditing(); i++)
         Thread.sleep(100);
      // Sets the editor's text and stops editing on the event thread; JTree.stopEditing commits
      // the typed value, as pressing Enter would.
      onEdt(new Runnable() { public void run() {
         ((JTextComponent) kbxRomTestDriver.find(tree, JTextComponent.class)).setText(name);
         tree.stopEditing();
      } });
   }

   /** Renames a node to an empty name; returns the title and text of the box shown, and closes it. */
   static String renameRefused(kbxAppletCanvas canvas, String label) throws Exception
   {
      rename(canvas, label, "");
      JDialog box = null;
      // Polls about 10 s for a message box; none in that time is reported as "accepted".
      for (int i = 0; i < 100 && box == null; i++)
      {
         Thread.sleep(100);
         box = errorBox();
      }
      if (box == null)
         return "accepted";
      String shown = box.getTitle() + "|" + texts(box);
      // Disposed so that a later errorBox call cannot pick up this stale box.
      box.dispose();
      return shown;
   }

   /** Cancels the start's dialog, then opens the first history entry of the File menu. */
   static void history(kbxAppletCanvas canvas, final kbxBaseDialog start) throws Exception
   {
      onEdt(new Runnable() { public void run() { start.doCancel(); } });
      JMenu file = ((JMenuBar) kbxRomTestDriver.find(SwingUtilities.getWindowAncestor(canvas), JMenuBar.class)).getMenu(0);
      JMenuItem item = null;
      // Walks from the bottom and keeps overwriting, so the topmost "file:" item is the one left
      // in item.
      for (int i = file.getItemCount() - 1; i >= 0; i--)
         if (file.getItem(i) != null && file.getItem(i).getText().startsWith("file:"))
            item = file.getItem(i);
      out("history.item", item.getText());
      final JMenuItem first = item;
      // invokeLater does not wait for the click, so a dialog the click opens cannot hold this
      // thread.
      SwingUtilities.invokeLater(new Runnable() { public void run() { first.doClick(); } });
      kbxBaseDialog dlg = null;
      // Polls about 10 s for a connect dialog other than the cancelled start dialog.
      for (int i = 0; i < 100 && dlg == null; i++)
      {
         Thread.sleep(100);
         for (Window w : Window.getWindows())
            if (w instanceof kbxDirectoryConnectDialog && w.isVisible() && w != start)
               dlg = (kbxBaseDialog) w;
      }
      // Prints the file path the history entry put into the new dialog before it is confirmed.
      out("history.file", ((JTextComponent) field(dlg, "m_txtFile")).getText());
      press(dlg, "ROM.CTL.000000");
      waitClosed(dlg);
      waitTree(canvas);
      selectTab(canvas, "Directory Services");
      out("history.tree", children(canvas, "Directory Services"));
   }

   /**
    * The LDIF radio button is clicked first, then the file and domain fields are set; all are
    * private fields reached by name through field.
    */
   static void fillLdif(final kbxBaseDialog dlg, final String file) throws Exception
   {
      onEdt(new Runnable() { public void run() {
         ((AbstractButton) field(dlg, "m_rbnLdif")).doClick();
         ((JTextComponent) field(dlg, "m_txtFile")).setText(file);
         ((JTextComponent) field(dlg, "m_txtDomain")).setText(DOMAIN);
      } });
   }

   /**
    * Clicks the LDAP radio button, then fills the user, password, server, port and domain fields
    * on the event thread.
    */
   static void fillLdap(final kbxBaseDialog dlg, final String host, final String port, final String user, final String password)
      throws Exception
   {
      onEdt(new Runnable() { public void run() {
         ((AbstractButton) field(dlg, "m_rbnLdap")).doClick();
         ((JTextComponent) field(dlg, "m_txtUserID")).setText(user);
         ((JTextComponent) field(dlg, "m_txtPassword")).setText(password);
         ((JTextComponent) field(dlg, "m_txtDirServer")).setText(host);
         ((JTextComponent) field(dlg, "m_txtDirPort")).setText(port);
         ((JTextComponent) field(dlg, "m_txtDomain")).setText(DOMAIN);
      } });
   }

   /** Deletes a node as a user does: Delete, then Yes in the confirmation box. */
   static void delete(kbxAppletCanvas canvas, String label) throws Exception
   {
      select(canvas, label);
      // Posted directly rather than through command, so polling for the confirmation starts at
      // once.
      canvas.getRomMenu().postCommand(KBX_COMMAND_DELETE);
      Window confirm = null;
      for (int i = 0; i < 100 && confirm == null; i++)
      {
         Thread.sleep(100);
         JDialog box = errorBox();
         // Only a box whose title equals resource CmdText06 counts as the confirmation; any other
         // box is ignored.
         if (box != null && kbxResources.getString("CmdText06").equals(box.getTitle()))
            confirm = box;
      }
      // The Yes button is found by the look and feel's own label, so this works in any locale.
      press(confirm, javax.swing.UIManager.getString("OptionPane.yesButtonText"));
      waitClosed(confirm);
      // find keeps looking about 5 s before it returns null, so this loop ends no sooner than that
      // after the node goes.
      for (int i = 0; i < 50 && find(canvas, label) != null; i++)
         Thread.sleep(100);
   }

   /** Clears the error log pane, runs one validate command and prints the pane. */
   static void validate(kbxAppletCanvas canvas, String key, int id) throws Exception
   {
      // The pane is looked up once and read after the command, whose 700 ms sleep gives the
      // validation time to log.
      kbxErrorLogTextArea pane = (kbxErrorLogTextArea) kbxRomTestDriver.find(canvas, kbxErrorLogTextArea.class);
      // The error log command clears the pane, so only the next command's output is printed.
      command(canvas, KBX_COMMAND_ERROR_LOG);
      command(canvas, id);
      out(key, pane.getText().trim());
   }

   /** Find/Replace dialog: picks the attribute (which picks its classes), types, Replace, All. */
   static void findReplace(kbxAppletCanvas canvas, final String attr, final String find, final String replace) throws Exception
   {
      canvas.getRomMenu().postCommand(KBX_COMMAND_REPLACE);
      final kbxBaseDialog dlg = (kbxBaseDialog) waitFor(kbxFindReplaceDialog.class);
      onEdt(new Runnable() { public void run() {
         // Reaches the attribute tab's pick list by private field names; selecting an attribute on
         // the left and moving it right also picks its classes.
         Object attrs = field(field(dlg, "m_oAttrTab"), "m_oPickList");
         JList left = (JList) field(attrs, "m_lbLeft");
         for (int i = 0; i < left.getModel().getSize(); i++)
            if (attr.equals(left.getModel().getElementAt(i).toString()))
               left.setSelectedIndex(i);
         ((AbstractButton) field(attrs, "m_btnLtoR")).doClick();
         Object tab = field(dlg, "m_oFindReplaceTab");
         ((JTextComponent) field(tab, "m_txtFind")).setText(find);
         ((JTextComponent) field(tab, "m_txtReplace")).setText(replace);
      } });
      // Prints whether the Replace button is enabled once the fields are set, before anything is
      // pressed.
      out("find.enabled", String.valueOf(((AbstractButton) field(dlg, "m_btnReplace")).isEnabled()));
      press(dlg, "ROM.TAB.000004");
      JDialog confirm = null;
      // Waits up to about 5 s for a confirmation box; if one shows, its title is printed and the
      // ROM.CTL.000008 button is pressed in it.
      for (int i = 0; i < 50 && confirm == null; i++)
      {
         Thread.sleep(100);
         confirm = errorBox();
      }
      if (confirm != null)
      {
         out("find.confirm", confirm.getTitle());
         press(confirm, "ROM.CTL.000008");
         waitClosed(confirm);
      }
      Thread.sleep(500);
      // Prints columns 1 to 3 of each result row, joined by '|'; column 0 is left out.
      JTable table = (JTable) kbxRomTestDriver.find(dlg, JTable.class);
      for (int i = 0; i < table.getRowCount(); i++)
         out("find.row", table.getValueAt(i, 1) + "|" + table.getValueAt(i, 2) + "|" + table.getValueAt(i, 3));
      press(dlg, "ROM.TAB.000000");
      waitClosed(dlg);
   }

   /**
    * A null name leaves the name field as it is, which Update relies on; the description is always
    * set.
    */
   static void setIdTab(final Container dlg, final String name, final String desc) throws Exception
   {
      onEdt(new Runnable() { public void run() {
         if (name != null)
            idTab(dlg).setName(name);
         idTab(dlg).setDescription(desc);
      } });
   }

   /**
    * The first ID/name/description tab found in the dialog's component tree.
    */
   static kbxIDNameDescTab idTab(Container dlg)
   {
      return (kbxIDNameDescTab) kbxRomTestDriver.find(dlg, kbxIDNameDescTab.class);
   }

   /** Posts a command as the menu does and lets the command thread run it. */
   static void command(kbxAppletCanvas canvas, int id) throws Exception
   {
      canvas.getRomMenu().postCommand(id);
      // A fixed 700 ms wait; commands needing longer are followed by their own polling.
      Thread.sleep(700);
   }

   /** Clicks, later on the event thread, the button whose text is the resource (or the text). */
   static void press(final Container dlg, String keyOrText)
   {
      // Keys starting with "ROM." are looked up as resources; any other text is matched as given,
      // so "Yes" is used as is.
      final String text = keyOrText.startsWith("ROM.") ? kbxResources.getString(keyOrText) : keyOrText;
      // The search and click run later on the event thread, so a missing button throws there and
      // the caller is not told; callers wait on window visibility instead.
      SwingUtilities.invokeLater(new Runnable() { public void run() {
         for (Component c : all(dlg))
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
            {
               ((AbstractButton) c).doClick();
               return;
            }
         throw new IllegalStateException("no button " + text);
      } });
   }

   /** A message box (a plain JDialog, not one of the program's own dialogs), if one is up. */
   static JDialog errorBox()
   {
      // Returns the first such window in Window.getWindows order; the program's own dialogs are
      // kbxBaseDialog and are skipped.
      for (Window w : Window.getWindows())
         if (w.isVisible() && w instanceof JDialog && !(w instanceof kbxBaseDialog))
            return (JDialog) w;
      return null;
   }

   static void selectTab(kbxAppletCanvas canvas, String title) throws Exception
   {
      final JTabbedPane tabs = (JTabbedPane) kbxRomTestDriver.find(canvas, JTabbedPane.class);
      // Tabs are matched by tooltip text, not by their title.
      for (int i = 0; i < tabs.getTabCount(); i++)
         if (title.equals(tabs.getToolTipTextAt(i)))
         {
            final int t = i;
            onEdt(new Runnable() { public void run() { tabs.setSelectedIndex(t); } });
         }
      // Changing tab swaps the active tree, so the new one is waited for before any node lookup.
      waitTree(canvas);
   }

   /** Selects the first node of the active tree with the given text, as a click does. */
   static void select(kbxAppletCanvas canvas, String label) throws Exception
   {
      final kbxTreeNode n = find(canvas, label);
      if (n == null)
         throw new IllegalStateException("no node " + label);
      final kbxRomMainTree tree = canvas.getTree();
      // Selection is set on the event thread; the 300 ms sleep lets selection listeners update the
      // panes.
      onEdt(new Runnable() { public void run() { tree.setSelectionPath(new TreePath(n.getPath())); } });
      Thread.sleep(300);
   }

   /** The first node of the active tree with the given text, waiting a while for it to show. */
   static kbxTreeNode find(kbxAppletCanvas canvas, String label) throws Exception
   {
      // Walks the whole model in preorder from the root, comparing toString to the label, up to 50
      // times 100 ms; the first match wins.
      for (int i = 0; i < 50; i++)
      {
         for (Enumeration e = ((kbxTreeNode) canvas.getTree().getModel().getRoot()).preorderEnumeration(); e.hasMoreElements();)
         {
            kbxTreeNode n = (kbxTreeNode) e.nextElement();
            if (label.equals(n.toString()))
               return n;
         }
         Thread.sleep(100);
      }
      return null;
   }

   /** The nodes below the first node with the given text, as "a,a/b,c" (parent/child). */
   static String children(kbxAppletCanvas canvas, String label) throws Exception
   {
      kbxTreeNode n = find(canvas, label);
      StringBuilder b = new StringBuilder();
      for (Enumeration c = n.preorderEnumeration(); c.hasMoreElements();)
      {
         kbxTreeNode k = (kbxTreeNode) c.nextElement();
         if (k != n)
            b.append(b.length() > 0 ? "," : "").append(k.getLevel() - n.getLevel() > 1 ? k.getParent() + "/" : "").append(k);
      }
      return b.toString();
   }

   /** Waits until the active tree holds more than its root node. */
   static void waitTree(kbxAppletCanvas canvas) throws InterruptedException
   {
      // getTree can be null while the view is built; the wait is at most about 30 s, and the extra
      // 500 ms always follows.
      for (int i = 0; i < 300; i++)
      {
         kbxRomMainTree tree = canvas.getTree();
         if (tree != null && ((kbxTreeNode) tree.getModel().getRoot()).getChildCount() > 0)
            break;
         Thread.sleep(100);
      }
      Thread.sleep(500);
   }

   static void waitClosed(Window w) throws InterruptedException
   {
      // Waits at most about 30 s and returns quietly even if the window is still up.
      for (int i = 0; i < 300 && w.isVisible(); i++)
         Thread.sleep(100);
   }

   /** Prints the entry of the LDIF file whose DN starts with the prefix, lines joined by '|'. */
   static void entry(String key, String dnPrefix) throws Exception
   {
      StringBuilder b = new StringBuilder();
      boolean on = false;
      // The file is read as ISO-8859-1, matching the bytes the refresh step appends, and split on
      // LF or CRLF.
      for (String line : new String(Files.readAllBytes(new File(LDIF).toPath()), "ISO-8859-1").split("\r?\n"))
      {
         // Every "dn: " line decides afresh whether the lines after it are printed, so only the
         // entry with a matching DN prefix is kept, and nothing before the first DN.
         if (line.startsWith("dn: "))
            on = line.startsWith("dn: " + dnPrefix);
         if (on && line.length() > 0)
            b.append(b.length() > 0 ? "|" : "").append(line);
      }
      out(key, b.toString());
   }

   static String texts(Container root)
   {
      StringBuilder b = new StringBuilder();
      for (Component c : all(root))
      {
         // Collects trimmed JLabel and text-component text in component order, with inner newlines
         // turned into '|'.
         String t = c instanceof javax.swing.JLabel ? ((javax.swing.JLabel) c).getText()
            : c instanceof JTextComponent ? ((JTextComponent) c).getText() : null;
         if (t != null && t.trim().length() > 0)
            b.append(b.length() > 0 ? "|" : "").append(t.trim().replace('\n', '|'));
      }
      return b.toString();
   }

   interface Step { void run() throws Exception; }

   /**
    * Catches any Throwable, so assertion errors and runtime failures are printed as "<name>.error"
    * with a stack trace on stderr, and the caller goes on to the next step.
    */
   static void step(String name, Step s)
   {
      try
      {
         s.run();
      }
      catch (Throwable t)
      {
         t.printStackTrace();
         out(name + ".error", String.valueOf(t));
      }
   }

   static Object field(Object o, String name)
   {
      // Looks for a declared field up the superclass chain, so fields a dialog inherits are found
      // too; the first class declaring the name wins.
      for (Class c = o.getClass(); c != null; c = c.getSuperclass())
         try
         {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
         }
         catch (NoSuchFieldException e)
         {
         }
         catch (IllegalAccessException e)
         {
            throw new IllegalStateException(e);
         }
      throw new IllegalStateException("no field " + name);
   }
}
