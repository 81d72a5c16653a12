package com.rallanix.roma.kbxrom.Mdr.CmdLine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;

/**
 * The MDR tool commands (menu 209-214): each test starts the program in a child JVM
 * (kbxMdrCommandLineTestDriver) whose PATH holds stubs/bin, where the tool stand-ins stand under
 * the names the dialogs run, opens a copy of the seed LDIF and runs one job through
 * kbxMdrCommandLineUtils, the code the dialogs run. The tools get this JVM's java (JAVA_HOME),
 * class path (ROMA_CLASSPATH) and the build folder of its native folder (ROMA_BUILD).
 */
public class kbxMdrCommandLineTest
{
   /**
    * The copybook covers an 88-level condition, a packed COMP-3 number, a binary COMP counter, an
    * OCCURS DEPENDING ON group and a COPY of CUSTEXT. The cobol test expects six items: the 88
    * level is not among them, and CUST-LIMIT arrives through the copy.
    */
   private static final String COPYBOOK =
        "      * Customer record\n"
      + "       01  CUSTOMER-RECORD.\n"
      + "           05  CUST-ID              PIC 9(6).\n"
      + "           05  CUST-TYPE            PIC X.\n"
      + "               88  CUST-PRIVATE     VALUE 'P'.\n"
      + "           05  CUST-BALANCE         PIC S9(7)V99 COMP-3.\n"
      + "           05  ADDR-COUNT           PIC 9(2) COMP.\n"
      + "           05  CUST-ADDRESS OCCURS 1 TO 5 TIMES DEPENDING ON ADDR-COUNT.\n"
      + "               10  STREET           PIC X(25).\n"
      + "               10  CITY             PIC X(20).\n"
      + "           COPY CUSTEXT.\n";

   private Path m_oHome;
   private List<String> m_vResults;

   @Before
   public void prepareWorkingFolder() throws IOException
   {
      Path project = project();
      // a blank in the folder name: the dialogs quote the paths they pass
      m_oHome = Files.createTempDirectory("kbx mdr");
      // Each test gets its own copy, so nothing a job writes reaches the project folder.
      Files.copy(project.resolve("kbxbplug.ini"), m_oHome.resolve("kbxbplug.ini"));
      for (String dir : new String[] {"Images", "help"})
         try (Stream<Path> files = Files.walk(project.resolve(dir)))
         {
            for (Path p : (Iterable<Path>) files::iterator)
               if (Files.isRegularFile(p))
               {
                  // Resolving the path relative to the project keeps the subfolder layout, so
                  // Images/x.gif lands at Images/x.gif in the working folder.
                  Path to = m_oHome.resolve(project.relativize(p).toString());
                  Files.createDirectories(to.getParent());
                  Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
               }
         }
      for (String ldif : new String[] {"roma.ldif", "empty.ldif"})
         Files.copy(project.resolve("seed/roma.ldif"), m_oHome.resolve(ldif));
      write("CUSTREC.cbl", COPYBOOK);
      // Named with the .cpy extension that the driver passes to the COBOL importer, so that COPY
      // CUSTEXT finds this file.
      write("CUSTEXT.cpy", "           05  CUST-LIMIT           PIC ZZZ,ZZ9.99.\n");
      write("orders.xsd", "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"urn:orders\">\n"
            + "  <xs:element name=\"order\" type=\"xs:string\"/>\n  <xs:element name=\"invoice\" type=\"xs:string\"/>\n</xs:schema>\n");
      // Only the XML text matters here; the library importer job reads it. pad takes 2 to 3
      // arguments, so the test expects "pad 2..3".
      write("strutil.dll", "<FunctionLibrary description=\"String helpers\"><functions kind=\"functions\">\n"
            + "  <function name=\"trimAll\" resultType=\"1\"><numArgs kind=\"range\" lbound=\"1\" ubound=\"1\"/><arg name=\"text\" valueType=\"1\"/></function>\n"
            + "  <function name=\"pad\" resultType=\"1\"><numArgs kind=\"range\" lbound=\"2\" ubound=\"3\"/>"
            + "<arg name=\"text\" valueType=\"1\"/><arg name=\"width\" valueType=\"2\"/><arg name=\"fill\" valueType=\"1\"/></function>\n"
            + "</functions></FunctionLibrary>\n");
   }

   @Test
   public void cobolImporterStoresTheFieldsAndGroupsOfTheCopybook() throws Exception
   {
      assertEquals(0, run("cobol"));
      assertEquals("0", result("cobolRc"));
      assertEquals("[CUST-ID, CUST-TYPE, CUST-BALANCE, ADDR-COUNT, CUST-ADDRESS 1..5 ADDR-COUNT, CUST-LIMIT]",
            results("item").toString());
      // 9 digits come from S9(7)V99, seven before the point and two after it, and V99 puts the
      // point 2 digits from the right.
      assertEquals("10 9 2", result("balance"));
      // CUST-ADDRESS holds STREET and CITY.
      assertEquals("2", result("addressItems"));
   }

   @Test
   public void functionLibraryImporterStoresTheLibraryWithItsFunctions() throws Exception
   {
      assertEquals(0, run("funclib"));
      assertEquals("0", result("rc"));
      assertEquals("[trimAll 1..1, pad 2..3]", results("function").toString());
   }

   @Test
   public void schemaImporterStoresTheSchema() throws Exception
   {
      assertEquals(0, run("schema"));
      assertEquals("0", result("rc"));
      assertEquals("true", result("schemaHasInvoice"));
   }

   @Test
   public void schemaGeneratorWritesTheSchemaOfARawFormatAndStoresIt() throws Exception
   {
      assertEquals(0, run("generate"));
      assertEquals("0", result("rc"));
      assertEquals("true", result("targetNamespace"));
      assertEquals("true", result("occurs"));
   }

   @Test
   public void exportFileReimportsIntoAnEmptyNamespaceHonouringOverwrite() throws Exception
   {
      assertEquals(0, run("export"));
      assertEquals("0", result("exportRc"));
      assertEquals("0", result("importRc"));
      assertEquals("6", result("items"));
      // Importing the same file again without overwrite is expected to return 1; with overwrite it
      // must return 0.
      assertEquals("1", result("againRc"));
      assertEquals("0", result("overwriteRc"));
   }

   @Test
   public void toolErrorIsShownInTheErrorLogDialog() throws Exception
   {
      assertEquals(0, run("missingFile"));
      assertEquals("Schema importer has completed unsuccessfully", result("title"));
      // The log must name the full path of the missing input, in the working folder.
      assertTrue(result("log"), result("log").contains("input file " + m_oHome.resolve("nosuch.xsd") + " not found"));
      assertTrue(result("log"), result("log").contains("Exit value=1"));
   }

   @Test
   public void exporterStaysEnabledAfterListingAnUnknownNamespace() throws Exception
   {
      assertEquals(0, run("exporterNames"));
      assertEquals("1", result("names"));
      assertEquals("true", result("enabled"));
   }

   private static Path project()
   {
      // Uses the basedir property when set, and otherwise the working directory of this JVM.
      return Paths.get(System.getProperty("basedir", System.getProperty("user.dir")));
   }

   private void write(String name, String text) throws IOException
   {
      // ISO-8859-1 maps each character below 256 to one byte, and run reads the log back with the
      // same charset.
      Files.write(m_oHome.resolve(name), text.getBytes(StandardCharsets.ISO_8859_1));
   }

   /** Runs the driver on one job with the tool stand-ins on the PATH. */
   private int run(String strJob) throws Exception
   {
      String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
      String libraryPath = System.getProperty("java.library.path");
      String nativeDir = libraryPath;
      // nativeDir becomes the last path entry holding libkbxbldap.so, or stays the whole library
      // path if none does. With /p/build/lib holding the library, ROMA_BUILD becomes /p/build.
      for (String dir : libraryPath.split(File.pathSeparator))
         if (new File(dir, "libkbxbldap.so").isFile())
            nativeDir = dir;
      List<String> cmd = new ArrayList<String>();
      cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
      cmd.add("-cp");
      cmd.add(classPath);
      cmd.add("-Djava.library.path=" + libraryPath);
      cmd.add(kbxMdrCommandLineTestDriver.class.getName());
      cmd.add(strJob);
      File log = m_oHome.resolve("driver.log").toFile();
      // stdout and stderr are merged into driver.log in the working folder, which holds all of the
      // child's RESULT lines.
      ProcessBuilder pb = new ProcessBuilder(cmd).directory(m_oHome.toFile()).redirectErrorStream(true).redirectOutput(log);
      // stubs/bin comes first, so its tools win over any of the same name further down the PATH.
      pb.environment().put("PATH", project().resolve("stubs/bin") + File.pathSeparator + System.getenv("PATH"));
      pb.environment().put("ROMA_CLASSPATH", classPath);
      pb.environment().put("JAVA_HOME", System.getProperty("java.home"));
      pb.environment().put("ROMA_BUILD", new File(nativeDir).getAbsoluteFile().getParent());
      Process p = pb.start();
      if (!p.waitFor(180, TimeUnit.SECONDS))
         p.destroyForcibly().waitFor();
      m_vResults = new ArrayList<String>();
      for (String line : Files.readAllLines(log.toPath(), StandardCharsets.ISO_8859_1))
         if (line.startsWith("RESULT "))
            m_vResults.add(line.substring(7));
      // Prints the whole log when the child fails or reports a non-zero rc. A job that prints no
      // rc counts as "0".
      if (p.exitValue() != 0 || !"0".equals(result("rc") == null ? "0" : result("rc")))
         System.out.println(new String(Files.readAllBytes(log.toPath()), StandardCharsets.ISO_8859_1));
      return p.exitValue();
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
      // null when the key is absent; the first value when the key occurs more than once.
      return values.isEmpty() ? null : values.get(0);
   }
}
