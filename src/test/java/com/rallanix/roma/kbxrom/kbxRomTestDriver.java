/*
 * Entry point of the child JVM: it starts the program's main with the remaining arguments, waits
 * for the Open Directory dialog and runs the job named by the first argument. Directory jobs get
 * the dialog and are left to kbxRomDirJobs; every other job cancels the dialog first and then
 * works the window through posted commands, Robot mouse and key input, or direct Swing calls.
 * Results leave the process as "RESULT key=value" lines on stdout, and the exit status ends each
 * run. The helpers below (component search, window waiting, event-thread calls) are shared with
 * kbxRomDirJobs through static imports.
 */
package com.rallanix.roma.kbxrom;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletFrame;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxErrorLogTextArea;
import com.rallanix.roma.kbxrom.Presentation.kbxCommandIDs;
import com.rallanix.roma.kbxrom.Presentation.kbxDirectoryConnectDialog;
import com.rallanix.roma.kbxrom.Presentation.kbxGuiPreferencesDialog;
import com.rallanix.roma.kbxrom.Presentation.kbxGuiPreferencesTableModel;
import com.rallanix.roma.kbxrom.Presentation.kbxRomaObjectManager;
import com.rallanix.roma.kbxrom.Presentation.kbxSplash;
import com.rallanix.roma.kbxrom.Presentation.kbxStatusBar;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxLog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Runs in the child JVM that kbxRomaObjectManagerTest starts in a working folder of its own: starts
 * the program as main does, cancels the Open Directory dialog the start posts, runs one job through
 * the program's command routing and prints what it finds as "key=value" lines.
 */
public class kbxRomTestDriver implements kbxCommandIDs
{
   public static void main(String[] args) throws Exception
   {
      // args[0] names the job; the rest are passed on unchanged as the program's own arguments.
      String[] astrArgs = new String[args.length - 1];
      System.arraycopy(args, 1, astrArgs, 0, astrArgs.length);
      kbxRomaObjectManager.main(astrArgs);
      kbxAppletCanvas canvas = kbxAppletCanvas.getCanvas();
      // The program posts the connect dialog at startup; up to 30 s is allowed for it to show.
      final kbxBaseDialog connect = (kbxBaseDialog) waitFor(kbxDirectoryConnectDialog.class);
      String job = args[0];
      // Directory jobs need the dialog open and exit here with status 0 once they finish.
      if (job.startsWith("dir-"))
      {
         kbxRomDirJobs.run(job, connect);
         System.exit(0);
      }
      onEdt(new Runnable() { public void run() { connect.doCancel(); } });
      if (job.equals("start"))
         start();
      else if (job.equals("preferences"))
         preferences(canvas, "Delete.Confirm", "Disable Now");
      else if (job.equals("fontswitch"))
         preferences(canvas, "Delete.Confirm", "Disable Now", "List View");
      else if (job.equals("about"))
      {
         Window splash = about(canvas);
         out("about", splash.getWidth() + "x" + splash.getHeight());
         // Waits up to 5 s for the box to take focus, so the Escape key goes to it and not to the
         // main window.
         for (int i = 0; i < 50 && !splash.isFocused(); i++)
            Thread.sleep(100);
         new Robot().keyPress(KeyEvent.VK_ESCAPE);
         new Robot().keyRelease(KeyEvent.VK_ESCAPE);
         Thread.sleep(1000);
         JMenu help = helpMenu(canvas);
         // Clicks Help after Escape, so the output shows both whether the box closed and whether
         // the menu still answers.
         click(help);
         out("afterEscape", "about shown " + splash.isVisible() + ", help menu open " + help.isPopupMenuVisible());
      }
      else if (job.equals("help"))
      {
         canvas.getRomMenu().postCommand(KBX_COMMAND_GENERAL);
         // The job waits up to 30 s for opened.txt to appear in the working folder, then exits.
         waitForFile(new File("opened.txt"));
      }
      else if (job.equals("errorlog"))
      {
         canvas.getCurrentErrorLog().addElement(kbxLog.SEV_ERROR, "Test entry for the error log pane");
         final kbxErrorLogTextArea pane = (kbxErrorLogTextArea) find(canvas, kbxErrorLogTextArea.class);
         out("before", pane.getText().trim());
         canvas.getRomMenu().postCommand(KBX_COMMAND_ERROR_LOG);
         // The error log command should empty the pane; the wait ends once the text is empty or
         // after about 10 s.
         for (int i = 0; i < 100 && pane.getText().length() > 0; i++)
            Thread.sleep(100);
         out("after", pane.getText());
      }
      else if (job.equals("exit"))
      {
         canvas.getRomMenu().postCommand(KBX_COMMAND_EXIT);
         // If the exit command has not ended the process within 30 s, status 3 is returned instead
         // of 0.
         Thread.sleep(30000);
         System.exit(3);
      }
      else if (job.equals("trace"))
      {
         // The trace file is named by the environment; its growth while opening About is printed
         // with dynamic tracing disabled and then enabled.
         File trace = new File(System.getenv("KBXBUT30_FILE"));
         out("start", String.valueOf(trace.length()));
         preferences(canvas, "Trace.Dynamic", "Disable Now");
         long off = trace.length();
         // The first box is hidden so the second about call opens it again and produces trace
         // output of its own.
         about(canvas).setVisible(false);
         out("offGrowth", String.valueOf(trace.length() - off));
         preferences(canvas, "Trace.Dynamic", "Enable Now");
         long on = trace.length();
         about(canvas);
         out("onGrowth", String.valueOf(trace.length() - on));
      }
      System.exit(0);
   }

   /** Reports the main window and what it holds. */
   private static void start()
   {
      kbxAppletFrame frame = null;
      // Keeps the last visible kbxAppletFrame in Frame.getFrames order.
      for (Frame f : Frame.getFrames())
         if (f.isVisible() && f instanceof kbxAppletFrame)
            frame = (kbxAppletFrame) f;
      JMenuBar bar = (JMenuBar) find(frame, JMenuBar.class);
      for (int i = 0; i < bar.getMenuCount(); i++)
         out("menu", bar.getMenu(i).getText());
      int iButtons = 0;
      // Counts every button inside the first toolbar, nested ones included.
      for (Component c : all((JToolBar) find(frame, JToolBar.class)))
         if (c instanceof AbstractButton)
            iButtons++;
      out("toolbarButtons", String.valueOf(iButtons));
      out("statusBar", String.valueOf(find(frame, kbxStatusBar.class) != null));
      out("errorLogPane", String.valueOf(find(frame, kbxErrorLogTextArea.class) != null));
      JTabbedPane tabs = (JTabbedPane) find(frame, JTabbedPane.class);
      for (int i = 0; i < tabs.getTabCount(); i++)
         out("tab", tabs.getToolTipTextAt(i));
   }

   /** Sets one row of the General preferences table and presses OK, as a user does. */
   private static void preferences(kbxAppletCanvas canvas, final String name, final String value) throws Exception
   {
      preferences(canvas, name, value, null);
   }

   /** The same, after choosing the font the Font tab shows (its combo box item), if one is given. */
   private static void preferences(kbxAppletCanvas canvas, final String name, final String value, final String font) throws Exception
   {
      canvas.getRomMenu().postCommand(KBX_COMMAND_PREFERENCES);
      final kbxGuiPreferencesDialog dialog = (kbxGuiPreferencesDialog) waitFor(kbxGuiPreferencesDialog.class);
      onEdt(new Runnable() { public void run() {
         // When a font is given, every combo box in the dialog gets it as its selected item.
         for (Component c : all(dialog))
            if (font != null && c instanceof JComboBox)
               ((JComboBox) c).setSelectedItem(font);
         JTable table = (JTable) find(dialog, JTable.class);
         kbxGuiPreferencesTableModel model = (kbxGuiPreferencesTableModel) table.getModel();
         for (int i = 0; i < model.getRowCount(); i++)
            if (model.getRowObject(i).getName().equals(name))
               model.setValueAt(value, i, 1);
         for (Component c : all(dialog))
            if (c instanceof kbxButton && ((kbxButton) c).getText().equals(kbxResources.getString("ROM.CTL.000000")))
               ((kbxButton) c).doClick();
      } });
      // Waits at most about 10 s for the dialog to close.
      for (int i = 0; i < 100 && dialog.isVisible(); i++)
         Thread.sleep(100);
   }

   /**
    * Polls every 100 ms for a visible window of the type, throwing after about 30 s.
    */
   static Window waitFor(Class type) throws InterruptedException
   {
      for (int i = 0; i < 300; i++)
      {
         for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isVisible())
               return w;
         Thread.sleep(100);
      }
      throw new IllegalStateException("no window " + type.getName());
   }

   /** Opens Help > About with the mouse, as a user does, and returns the box. */
   private static Window about(kbxAppletCanvas canvas) throws Exception
   {
      JMenu help = helpMenu(canvas);
      click(help);
      // The About item is taken to be the last entry of the Help menu, which in turn is the last
      // menu on the bar.
      click(help.getItem(help.getItemCount() - 1));
      return waitFor(kbxSplash.class);
   }

   private static JMenu helpMenu(kbxAppletCanvas canvas)
   {
      JMenuBar bar = (JMenuBar) find(SwingUtilities.getWindowAncestor(canvas), JMenuBar.class);
      return bar.getMenu(bar.getMenuCount() - 1);
   }

   /** Clicks the middle of a component and waits a second for what it starts. */
   static void click(Component c) throws Exception
   {
      Robot robot = new Robot();
      // Moves the real mouse to the component's centre on screen, so the component must be
      // showing.
      robot.mouseMove(c.getLocationOnScreen().x + c.getWidth() / 2, c.getLocationOnScreen().y + c.getHeight() / 2);
      robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
      robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
      Thread.sleep(1000);
   }

   static void waitForFile(File file) throws InterruptedException
   {
      for (int i = 0; i < 300 && !file.exists(); i++)
         Thread.sleep(100);
   }

   /**
    * The first match in all's depth-first order, or null.
    */
   static Component find(Container root, Class type)
   {
      for (Component c : all(root))
         if (type.isInstance(c))
            return c;
      return null;
   }

   /**
    * Lists every descendant in depth-first preorder, the root itself left out.
    */
   static List<Component> all(Container root)
   {
      List<Component> list = new ArrayList<Component>();
      for (Component c : root.getComponents())
      {
         list.add(c);
         if (c instanceof Container)
            list.addAll(all((Container) c));
      }
      return list;
   }

   static void onEdt(Runnable r) throws Exception
   {
      // invokeAndWait blocks until the runnable has run; exceptions it throws arrive wrapped in
      // InvocationTargetException.
      SwingUtilities.invokeAndWait(r);
   }

   static void out(String key, String value)
   {
      // Each line is flushed at once, so it is not lost when System.exit follows.
      System.out.println("RESULT " + key + "=" + value);
      System.out.flush();
   }
}
