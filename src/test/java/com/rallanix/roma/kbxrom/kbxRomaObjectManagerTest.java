/*
 * Starts kbxRomTestDriver in a child JVM, working in a temp folder that @Before fills with the
 * run-time files and @After deletes, and reads back the lines it prints with a "RESULT " prefix.
 * run builds the command, adds optional environment entries, waits up to 120 seconds, stores the
 * values in m_vResults and asserts exit code 0; results and result then pick values by key. Other
 * checks read files the child wrote into the working folder, kbxbrom.ini through ini among them.
 * m_strRuntime is the argument that follows the job, and a test may change it before calling run;
 * JUnit makes a new instance per test, so the change does not carry over. The plug-in index test
 * instead runs in this JVM.
 */
package com.rallanix.roma.kbxrom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInIniFile;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInManifest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The main program's start and the jobs that need no directory. Each test starts the program, as
 * main does, in a child JVM whose working folder is a fresh copy of the run-time files
 * (kbxbplug.ini, Images, help), so the files it writes stay out of the project folder; the child
 * (kbxRomTestDriver) runs the job through the command ids of kbxRomMenu and prints what it finds.
 */
public class kbxRomaObjectManagerTest
{
   /**
    * Working folder of the current test: the child's current directory and the root of every file
    * the checks read.
    */
   private Path m_oHome;
   /**
    * Values from the latest run, replaced by each call.
    */
   private List<String> m_vResults;

   @Before
   public void prepareWorkingFolder() throws IOException
   {
      Path project = Paths.get(System.getProperty("basedir", System.getProperty("user.dir")));
      m_oHome = Files.createTempDirectory("kbxrom");
      // Files.copy throws if kbxbplug.ini is absent from the project folder; the target cannot
      // exist yet in a new temp folder.
      Files.copy(project.resolve("kbxbplug.ini"), m_oHome.resolve("kbxbplug.ini"));
      for (String dir : new String[] {"Images", "help"})
         try (Stream<Path> files = Files.walk(project.resolve(dir)))
         {
            for (Path p : (Iterable<Path>) files::iterator)
               if (Files.isRegularFile(p))
               {
                  // The relative path from the project is kept, so help/rom/kbxauto.htm lands at
                  // the same relative place in the working folder.
                  Path to = m_oHome.resolve(project.relativize(p).toString());
                  Files.createDirectories(to.getParent());
                  Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
               }
         }
   }

   @After
   public void removeWorkingFolder() throws IOException
   {
      try (Stream<Path> files = Files.walk(m_oHome))
      {
         // Reverse order deletes files before the folders that hold them, so each folder is empty
         // when its turn comes.
         files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
      }
   }

   @Test
   public void startShowsMainWindowWithTreeTabs() throws Exception
   {
      run("start");
      List<String> menus = results("menu");
      // At least five menus are required, not an exact count.
      assertTrue(menus.toString(), menus.size() >= 5);
      assertTrue(Integer.parseInt(result("toolbarButtons")) > 0);
      assertEquals("true", result("statusBar"));
      assertEquals("true", result("errorLogPane"));
      List<String> tabs = results("tab");
      assertTrue(tabs.toString(), tabs.contains("Building Blocks") && tabs.contains("Connector"));
      // Directory Organization must occur exactly once, so a doubled tab fails as well as a
      // missing one.
      assertEquals(tabs.toString(), 1, Collections.frequency(tabs, "Directory Organization"));
   }

   @Test
   public void plugInIndexesListedInKbxbplugIniHaveASupportedVersion() throws Exception
   {
      kbxPlugInIniFile oIndexes = new kbxPlugInIniFile();
      // Requiring at least one index keeps an empty list from passing with no checks made.
      assertTrue(oIndexes.hasMorePlugInIndexes());
      while (oIndexes.hasMorePlugInIndexes())
      {
         kbxPlugInManifest oManifest = oIndexes.nextPlugInIndex();
         assertTrue(oManifest.getPlugInIndexName() + " " + oManifest.getRomVersion(), oManifest.supportedVersion());
      }
   }

   @Test
   public void mdrStartShowsOneNamespaceTree() throws Exception
   {
      // Set before run, so the child receives -mdr in place of -ebp.
      m_strRuntime = "-mdr";
      run("start");
      List<String> tabs = results("tab");
      assertEquals(tabs.toString(), 1, Collections.frequency(tabs, "Directory Organization"));
      assertFalse(tabs.toString(), tabs.contains("Building Blocks"));
   }

   @Test
   public void preferencesAreSavedToKbxbromIni() throws Exception
   {
      run("preferences");
      // kbxbrom.ini is read as a Properties file and must hold this value after the preferences
      // job.
      assertEquals("Disable Now", ini("kbxbrom.ini").getProperty("Delete.Confirm"));
   }

   @Test
   public void preferencesOpenWithAStoredFontSizeOutsideTheSizeList() throws Exception
   {
      // kbxbrom.ini is written before the child starts, so the dialog opens with this tree font
      // entry, which must be written back unchanged.
      Files.write(m_oHome.resolve("kbxbrom.ini"), "Font.TreeView=Dialog/0/11\n".getBytes(StandardCharsets.ISO_8859_1));
      run("preferences");
      assertEquals("Disable Now", ini("kbxbrom.ini").getProperty("Delete.Confirm"));
      assertEquals("Dialog/0/11", ini("kbxbrom.ini").getProperty("Font.TreeView"));
   }

   @Test
   public void switchingTheFontTabToTheListViewKeepsItsStoredFont() throws Exception
   {
      // Both fonts are stored beforehand; after the fontswitch job neither stored value may have
      // changed.
      Files.write(m_oHome.resolve("kbxbrom.ini"), "Font.TreeView=Dialog/0/10\nFont.TableView=Dialog/1/12\n".getBytes(StandardCharsets.ISO_8859_1));
      run("fontswitch");
      assertEquals("Dialog/0/10", ini("kbxbrom.ini").getProperty("Font.TreeView"));
      assertEquals("Dialog/1/12", ini("kbxbrom.ini").getProperty("Font.TableView"));
   }

   @Test
   public void aboutShowsTheSplashImageAndEscapeClosesIt() throws Exception
   {
      run("about");
      // The expected value has the form width x height, with an x between the two numbers.
      assertEquals("480x460", result("about"));
      assertEquals("about shown false, help menu open true", result("afterEscape"));
   }

   @Test
   public void helpOpensTheFilledHelpIndex() throws Exception
   {
      Path bin = Files.createDirectories(m_oHome.resolve("bin"));
      // A script named xdg-open is put first on PATH, so when the child runs that command it
      // writes its first argument to opened.txt in its current folder.
      Path opener = bin.resolve("xdg-open");
      Files.write(opener, "#!/bin/sh\necho \"$1\" > opened.txt\n".getBytes(StandardCharsets.US_ASCII));
      opener.toFile().setExecutable(true);
      // The entry is split at its first '=', giving PATH the bin folder followed by the inherited
      // path.
      run("help", "PATH=" + bin + File.pathSeparator + System.getenv("PATH"));
      assertTrue(new String(Files.readAllBytes(m_oHome.resolve("runhelp.sh")), StandardCharsets.US_ASCII).contains("xdg-open"));
      // trim drops the newline that echo adds.
      assertEquals("help/rom/kbxobmgr.htm", new String(Files.readAllBytes(m_oHome.resolve("opened.txt")), StandardCharsets.US_ASCII).trim());
      String index = new String(Files.readAllBytes(m_oHome.resolve("help/rom/kbxauto.htm")), StandardCharsets.ISO_8859_1);
      // The filled index must link to the plug-in help index and no longer hold the PLUGINS GO
      // HERE text.
      assertTrue(index, index.contains("../../help/bsp/kbxindex.htm"));
      assertFalse(index, index.contains("PLUGINS GO HERE"));
   }

   @Test
   public void errorLogPaneIsCleared() throws Exception
   {
      run("errorlog");
      assertTrue(result("before"), result("before").contains("Test entry for the error log pane"));
      // The error log text must be empty once the pane has been cleared.
      assertEquals("", result("after"));
   }

   @Test
   public void exitSavesPreferencesAndHistory() throws Exception
   {
      run("exit");
      // The test never wrote kbxbrom.ini or kbxbdirs.ini, so exit must have written both.
      assertTrue(ini("kbxbrom.ini").getProperty("Display.WindowWidth") != null);
      assertTrue(Files.exists(m_oHome.resolve("kbxbdirs.ini")));
   }

   @Test
   public void traceLinesFollowTraceDynamic() throws Exception
   {
      // The environment entry names kbxbut30.trc, and the trace lines are then read from that file
      // in the working folder.
      run("trace", "KBXBUT30_FILE=kbxbut30.trc");
      List<String> lines = Files.readAllLines(m_oHome.resolve("kbxbut30.trc"), StandardCharsets.ISO_8859_1);
      assertTrue(Long.parseLong(result("start")) > 0);
      assertTrue(lines.stream().anyMatch(l -> l.contains("Entry kbxAppletCanvas.initialize")));
      assertTrue(lines.stream().anyMatch(l -> l.contains("Exit  kbxAppletCanvas.initialize")));
      assertTrue(lines.stream().anyMatch(l -> l.contains("Print ")));
      // offGrowth must be exactly 0 and onGrowth above 0.
      assertEquals("0", result("offGrowth"));
      assertTrue(Long.parseLong(result("onGrowth")) > 0);
   }

   /**
    * Runs the driver on one job, the program started with -ebp and the native stand-ins on the
    * library path, and checks that it ended normally.
    */
   private String m_strRuntime = "-ebp";

   /**
    * Environment entries are added to the environment the child inherits; the job name and
    * m_strRuntime are its only program arguments.
    */
   private void run(String strJob, String... env) throws Exception
   {
      List<String> cmd = new ArrayList<String>();
      cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
      cmd.add("-cp");
      cmd.add(System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")));
      cmd.add("-Djava.library.path=" + System.getProperty("java.library.path"));
      cmd.add(kbxRomTestDriver.class.getName());
      cmd.add(strJob);
      cmd.add(m_strRuntime);
      File log = m_oHome.resolve("driver.log").toFile();
      ProcessBuilder pb = new ProcessBuilder(cmd).directory(m_oHome.toFile()).redirectErrorStream(true).redirectOutput(log);
      for (String e : env)
         pb.environment().put(e.substring(0, e.indexOf('=')), e.substring(e.indexOf('=') + 1));
      Process p = pb.start();
      // After 120 seconds the child is killed and awaited, so exitValue below can be read.
      if (!p.waitFor(120, TimeUnit.SECONDS))
         p.destroyForcibly().waitFor();
      m_vResults = new ArrayList<String>();
      for (String line : Files.readAllLines(log.toPath(), StandardCharsets.ISO_8859_1))
         if (line.startsWith("RESULT "))
            m_vResults.add(line.substring(7));
      // The whole log is the message, so a nonzero exit shows what the child printed.
      assertEquals(new String(Files.readAllBytes(log.toPath()), StandardCharsets.ISO_8859_1), 0, p.exitValue());
   }

   private List<String> results(String key)
   {
      List<String> values = new ArrayList<String>();
      for (String r : m_vResults)
         if (r.startsWith(key + "="))
            values.add(r.substring(key.length() + 1));
      return values;
   }

   private String result(String key)
   {
      List<String> values = results(key);
      // Returns null for a missing key, so callers that call a method on the value throw rather
      // than fail an assertion.
      return values.isEmpty() ? null : values.get(0);
   }

   private Properties ini(String name) throws IOException
   {
      Properties p = new Properties();
      try (FileInputStream in = new FileInputStream(m_oHome.resolve(name).toFile()))
      {
         // Properties reads the file as ISO-8859-1 key=value lines; a missing file throws
         // FileNotFoundException from the stream.
         p.load(in);
      }
      return p;
   }
}
