/*
 * Runs the directory jobs of kbxRomTestDriver in a child JVM and checks the key=value lines it
 * prints after a "RESULT " prefix. Each call to run builds a throwaway working folder, appends
 * OBJECTS to the seed LDIF and writes kbxbdirs.ini naming that copy. It then starts the child,
 * keeps its RESULT lines, asserts exit code 0 and deletes the folder. The editing tests only read
 * the list that runJobsOnLdifFile stores in s_vEdit, so they all depend on that one child having
 * printed each key before it exited. The LDAP tests start a server on a free port through
 * startServer before their own run, and get and all pick values out of a result list by key.
 */
package com.rallanix.roma.kbxrom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rallanix.roma.stubs.ldap.LdapServer;
import com.unboundid.ldap.listener.LDAPListener;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The main program's directory jobs, started as main does in a child JVM (kbxRomTestDriver with
 * kbxRomDirJobs) in a working folder of its own, on a copy of the seed LDIF with a few objects added
 * (a business service with a component, a location a node refers to, a node referring to a
 * missing location). The jobs on the LDIF file share one program start; the history entry, the LDAP
 * server and the two failures each start the program once.
 */
public class kbxRomaObjectManagerDirTest
{
   /**
    * Suffix that every added DN ends with, so the dn lines in OBJECTS and the names asserted below
    * agree; it starts with a comma so it can follow an rdn directly.
    */
   private static final String BASE = ",dc=Roma,dc=directory,dc=example";
   /**
    * The leading newline leaves a blank line between the seed's last entry and the first added
    * record, and records are separated by blank lines. node2 names a location that no record
    * defines, which invalid.object relies on; bs1's routeentry names bc1, which gives the tree
    * path bs1/bc1.
    */
   private static final String OBJECTS = "\n"
      + "dn: cn=bs1,dc=businessservice" + BASE + "\nobjectClass: businessservice\ncn: bs1\ndescription: first service\nrouteentry: 0;bc1\n\n"
      + "dn: cn=bs2,dc=businessservice" + BASE + "\nobjectClass: businessservice\ncn: bs2\n\n"
      + "dn: cn=bc1,dc=businesscomponent" + BASE + "\nobjectClass: businesscomponent\ncn: bc1\n\n"
      + "dn: cn=hq,dc=Location" + BASE + "\nobjectClass: Location\ncn: hq\n\n"
      + "dn: cn=node1,dc=Node" + BASE + "\nobjectClass: Node\ncn: node1\nlocation: hq\n\n"
      + "dn: cn=node2,dc=Node" + BASE + "\nobjectClass: Node\ncn: node2\nlocation: nowhere\n";

   /**
    * RESULT lines, prefix removed, of the single dir-edit run; the editing tests only read it, and
    * it is null outside the class run.
    */
   private static List<String> s_vEdit;

   /** Opens the LDIF file through the Open Directory dialog and runs the editing jobs in turn. */
   @BeforeClass
   public static void runJobsOnLdifFile() throws Exception
   {
      // No LDAP server is given, so this child works only on the LDIF file named in kbxbdirs.ini.
      s_vEdit = run("dir-edit", null);
   }

   @AfterClass
   public static void clear()
   {
      // Drops the shared list so it is not held once the class has finished.
      s_vEdit = null;
   }

   @Test
   public void openLdifFileFillsTheTree()
   {
      // The tree comes as comma-separated paths with a slash between parent and child label, in
      // the order the driver prints them.
      assertEquals("Business Service,Business Service/bs1,bs1/bc1,Business Service/bs2,Client,Message Descriptor,Node,Node/node1,Node/node2",
         get(s_vEdit, "open.tree"));
   }

   @Test
   public void expandCollapseAllAndAttributeTable()
   {
      // Row counts before expand-all, after it and after collapse-all; collapsing must bring the
      // count back to the starting 5.
      assertEquals("5", get(s_vEdit, "browse.rows"));
      assertEquals("10", get(s_vEdit, "browse.expanded"));
      assertEquals("5", get(s_vEdit, "browse.collapsed"));
      // The attribute table comes as several browse.table lines, one label=value pair each, so
      // all() is used instead of get().
      List<String> table = all(s_vEdit, "browse.table");
      assertTrue(table.toString(), table.contains("Distinguished Name=cn=bs1,dc=businessservice" + BASE));
      assertTrue(table.toString(), table.contains("Description=first service"));
      assertTrue(table.toString(), table.contains("Business Component # 0=bc1"));
   }

   @Test
   public void refreshRereadsTheDirectory()
   {
      // After refresh the tree shows the Context, Dictionary and Ldap Server branches, with dict1
      // listed under Dictionary.
      assertEquals("Context,Context/RomaContext,Dictionary,Dictionary/dict1,Ldap Server", get(s_vEdit, "refresh.tree"));
   }

   @Test
   public void addThroughThePlugInDialogWritesTheEntry()
   {
      assertEquals("loc1,hq", get(s_vEdit, "add.tree"));
      // Requiring '|' on both sides keeps the check from passing on a longer value that merely
      // starts with this text.
      assertTrue(get(s_vEdit, "add.ldif"), get(s_vEdit, "add.ldif").contains("|description: first location|"));
      assertTrue(get(s_vEdit, "add.ldif"), get(s_vEdit, "add.ldif").contains("|objectClass: Location|"));
   }

   @Test
   public void updateIsSavedAndShownWhenReopened()
   {
      // shown is the description before the update and reopened the value read back after saving,
      // so both texts must appear.
      assertEquals("first location", get(s_vEdit, "update.shown"));
      assertEquals("changed location", get(s_vEdit, "update.reopened"));
      assertTrue(get(s_vEdit, "update.ldif").contains("|description: changed location|"));
   }

   @Test
   public void copyPasteAddsAUniquelyNamedCopy()
   {
      // The pasted copy of loc1 is named loc1_1, so the names stay unique, and it carries the
      // updated description.
      assertEquals("loc1,hq,loc1_1", get(s_vEdit, "copy.tree"));
      assertTrue(get(s_vEdit, "copy.ldif").contains("|description: changed location|"));
   }

   @Test
   public void renameWritesTheNewName()
   {
      assertEquals("loc1,hq,loc2", get(s_vEdit, "rename.tree"));
      assertTrue(get(s_vEdit, "rename.ldif").contains("|cn: loc2"));
      // get fails on a missing key, so an empty string here is a value the driver printed, not an
      // absent one.
      assertEquals("", get(s_vEdit, "rename.old"));
      // Renaming to an empty name must end in this failure text, which names the entry the rename
      // was tried on.
      assertEquals("Rename|Rename Failed For loc2", get(s_vEdit, "rename.empty"));
      assertEquals("", get(s_vEdit, "rename.emptyldif"));
   }

   @Test
   public void cutPasteMovesTheObjectUnderTheTarget()
   {
      // The moved entry is listed under loc1 with the label loc1:loc2, and cut.old must be printed
      // empty.
      assertEquals("loc1,loc1/loc1:loc2,hq", get(s_vEdit, "cut.tree"));
      assertFalse(get(s_vEdit, "cut.ldif").isEmpty());
      assertEquals("", get(s_vEdit, "cut.old"));
   }

   @Test
   public void pasteSpecialLinksTheComponentWithoutCopyingIt()
   {
      // bc1 must appear under both services, bs2 must gain the routeentry that bs1 has, and
      // special.copy must be printed empty.
      assertEquals("bs1,bs1/bc1,bs2,bs2/bc1", get(s_vEdit, "special.tree"));
      assertTrue(get(s_vEdit, "special.bs2"), get(s_vEdit, "special.bs2").contains("|routeentry: 0;bc1"));
      assertEquals("", get(s_vEdit, "special.copy"));
   }

   @Test
   public void findAndReplaceChangesEveryMatch()
   {
      assertEquals("true", get(s_vEdit, "find.enabled"));
      // Both matches, loc1 and the moved loc1:loc2, must be listed, each as entry|attribute|new
      // value, in this order.
      assertEquals("[loc1|Description|replaced location, loc1:loc2|Description|replaced location]", all(s_vEdit, "find.row").toString());
      assertTrue(get(s_vEdit, "find.ldif").contains("|description: replaced location|"));
   }

   @Test
   public void validateObjectBranchAndTabReportSuccessOrTheFault()
   {
      // One success text serves the object, branch and tab checks; invalid.object must name node2,
      // whose location nowhere has no record in OBJECTS.
      String ok = "INFORMATIONAL:No Errors or Warnings Detected";
      assertEquals(ok, get(s_vEdit, "validate.object"));
      assertEquals(ok, get(s_vEdit, "validate.branch"));
      assertEquals(ok, get(s_vEdit, "validate.tab"));
      assertEquals("ERROR: Node:cn=node2,dc=Node" + BASE + " references the non-existent Location:cn=nowhere,dc=Location" + BASE,
         get(s_vEdit, "invalid.object"));
   }

   @Test
   public void deleteRemovesTheEntryAndTheReferencesToIt()
   {
      // delete.tree loses one entry, and refdelete.tree shows hq gone. node1, which referred to
      // hq, must keep its cn but lose its location line.
      assertEquals("loc1,hq", get(s_vEdit, "delete.tree"));
      assertEquals("", get(s_vEdit, "delete.ldif"));
      assertEquals("loc1", get(s_vEdit, "refdelete.tree"));
      assertEquals("", get(s_vEdit, "refdelete.ldif"));
      String node1 = get(s_vEdit, "refdelete.node1");
      assertTrue(node1, node1.contains("cn: node1") && !node1.contains("location:"));
   }

   @Test
   public void historyEntryOfTheFileMenuOpensTheDirectory() throws Exception
   {
      List<String> r = run("dir-history", null);
      // The history item has the same form run writes to kbxbdirs.ini: a file URL of the LDIF path
      // followed by the base DN.
      assertTrue(get(r, "history.item"), get(r, "history.item").matches("file:///.*/roma.ldif/dc=directory,dc=example"));
      assertTrue(get(r, "history.file").endsWith(File.separator + "roma.ldif"));
      assertEquals("Context,Context/RomaContext,Dictionary,Ldap Server", get(r, "history.tree"));
   }

   @Test
   public void ldapServerOpensAndRefreshShowsItsNewEntries() throws Exception
   {
      // The server is shut down in finally, so a failing assertion still releases its port.
      LDAPListener server = startServer();
      try
      {
         // Host, port, user and password reach the child as a single comma-separated kbxrom.ldap
         // property.
         List<String> r = run("dir-ldap", "127.0.0.1," + server.getListenPort() + ",admin,secret");
         assertEquals("Context,Context/RomaContext,Dictionary,Ldap Server", get(r, "ldap.tree"));
         // refresh.tree must list dict1 and an ldap1.example entry that ldap.tree did not.
         assertEquals("Context,Context/RomaContext,Dictionary,Dictionary/dict1,Ldap Server,Ldap Server/ldap1.example:10462", get(r, "refresh.tree"));
         assertEquals("Rename|Rename Failed For dict1", get(r, "ldap.empty"));
      }
      finally
      {
         // true also closes connections that are still open, so sessions the child left behind
         // cannot keep the listener running.
         server.shutDown(true);
      }
   }

   @Test
   public void wrongPasswordShowsTheProgramsError() throws Exception
   {
      LDAPListener server = startServer();
      try
      {
         // With the wrong password the child must still exit with 0 while reporting the bind error
         // under the connection message.
         List<String> r = run("dir-error", "127.0.0.1," + server.getListenPort() + ",admin,wrong");
         assertEquals("validateInput", get(r, "error.title"));
         assertTrue(get(r, "error.text"), get(r, "error.text").startsWith("Unable to establish LDAP connection: 127.0.0.1|"));
         assertTrue(get(r, "error.text"), get(r, "error.text").contains("password was incorrect"));
      }
      finally
      {
         server.shutDown(true);
      }
   }

   @Test
   public void missingFileShowsTheProgramsError() throws Exception
   {
      // kbxrom.ldif names a file that is not in the working folder, so opening fails with the
      // program's own message.
      List<String> r = run("dir-error", null, "-Dkbxrom.ldif=missing.ldif");
      assertEquals("LDAP Exception", get(r, "error.title"));
      assertTrue(get(r, "error.text"), get(r, "error.text").startsWith("Unable to establish LDAP connection: missing.ldif|"));
      assertTrue(get(r, "error.text"), get(r, "error.text").contains("Cannot open LDIF file missing.ldif"));
   }

   private static Path project()
   {
      // basedir, when the build sets it, is the project folder; otherwise the folder the JVM
      // started in is used.
      return Paths.get(System.getProperty("basedir", System.getProperty("user.dir")));
   }

   private static LDAPListener startServer() throws Exception
   {
      int port;
      // Binding port 0 lets the system pick a free port; the try block closes the socket so the
      // port is free for LdapServer.start.
      try (ServerSocket s = new ServerSocket(0))
      {
         port = s.getLocalPort();
      }
      // The server serves the project's unmodified seed LDIF, not the working copy with OBJECTS
      // added.
      return LdapServer.start(port, "admin", "secret", project().resolve("seed/roma.ldif").toString());
   }

   /**
    * Runs the driver on one job in a fresh working folder (run-time files, roma.ldif = seed plus
    * OBJECTS, kbxbdirs.ini naming it) with -ebp, the LDAP server given as host,port,user,password
    * or null, and returns the RESULT lines after checking that the child ended normally.
    */
   private static List<String> run(String strJob, String ldap, String... props) throws Exception
   {
      Path project = project();
      // A new temp folder per call keeps runs from seeing each other's files.
      Path home = Files.createTempDirectory("kbxromdir");
      try
      {
         Files.copy(project.resolve("kbxbplug.ini"), home.resolve("kbxbplug.ini"));
         // Files.copy does not copy a folder's contents, so Images and help are walked and copied
         // file by file, keeping their paths relative to the project.
         for (String dir : new String[] {"Images", "help"})
            try (Stream<Path> files = Files.walk(project.resolve(dir)))
            {
               for (Path p : (Iterable<Path>) files::iterator)
                  if (Files.isRegularFile(p))
                  {
                     // For example Images/a.gif under the project becomes Images/a.gif under home;
                     // its parent folder is created first.
                     Path to = home.resolve(project.relativize(p).toString());
                     Files.createDirectories(to.getParent());
                     Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                  }
            }
         Path ldif = home.resolve("roma.ldif");
         Files.copy(project.resolve("seed/roma.ldif"), ldif);
         Files.write(ldif, OBJECTS.getBytes(StandardCharsets.ISO_8859_1), StandardOpenOption.APPEND);
         Files.write(home.resolve("kbxbdirs.ini"), ("DIRECTORIES=file:///" + ldif + "/dc=directory,dc=example\n")
            .getBytes(StandardCharsets.ISO_8859_1));

         List<String> cmd = new ArrayList<String>();
         cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
         cmd.add("-cp");
         // surefire.test.class.path is preferred when present; otherwise the running JVM's class
         // path is handed to the child.
         cmd.add(System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")));
         // Passing java.library.path on lets the child load the same native libraries.
         cmd.add("-Djava.library.path=" + System.getProperty("java.library.path"));
         if (ldap != null)
            cmd.add("-Dkbxrom.ldap=" + ldap);
         for (String p : props)
            cmd.add(p);
         cmd.add(kbxRomTestDriver.class.getName());
         cmd.add(strJob);
         cmd.add("-ebp");
         File log = home.resolve("driver.log").toFile();
         // stderr is merged into stdout and both go to driver.log, which is only read after the
         // child has ended.
         Process p = new ProcessBuilder(cmd).directory(home.toFile()).redirectErrorStream(true).redirectOutput(log).start();
         // After 150 seconds the child is killed and awaited, so exitValue below has a value to
         // return.
         if (!p.waitFor(150, TimeUnit.SECONDS))
            p.destroyForcibly().waitFor();
         List<String> results = new ArrayList<String>();
         // Only lines starting with "RESULT " are kept, with those 7 characters removed; all other
         // output stays in the log.
         for (String line : Files.readAllLines(log.toPath(), StandardCharsets.ISO_8859_1))
            if (line.startsWith("RESULT "))
               results.add(line.substring(7));
         // The whole log is the assertion message, so a nonzero exit shows the child's output;
         // results are only returned after exit code 0.
         assertEquals(new String(Files.readAllBytes(log.toPath()), StandardCharsets.ISO_8859_1), 0, p.exitValue());
         return results;
      }
      finally
      {
         try (Stream<Path> files = Files.walk(home))
         {
            // Reverse order deletes each file before the folder holding it, so every folder is
            // empty by its turn; this runs even when the checks above fail.
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
         }
      }
   }

   private static List<String> all(List<String> results, String key)
   {
      List<String> values = new ArrayList<String>();
      // Collects every value of key in print order; matching key plus '=' keeps find.row from also
      // matching a key such as find.rows.
      for (String r : results)
         if (r.startsWith(key + "="))
            values.add(r.substring(key.length() + 1));
      return values;
   }

   /** The value printed under the key; a step that failed shows its error in the message. */
   private static String get(List<String> results, String key)
   {
      List<String> values = all(results, key);
      // Keys must contain a dot: the step is the text before the first one, e.g. rename for
      // rename.empty, and substring throws without it.
      String step = key.substring(0, key.indexOf('.'));
      // A missing key fails with any step.error lines from the driver in the message.
      assertTrue(key + " missing; " + all(results, step + ".error"), !values.isEmpty());
      // Only the first of several values is returned.
      return values.get(0);
   }
}
