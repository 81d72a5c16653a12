package com.rallanix.roma.kbxrom.Mdr.CmdLine;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Presentation.kbxCommandIDs;
import com.rallanix.roma.kbxrom.Presentation.kbxDirectoryConnectDialog;
import com.rallanix.roma.kbxrom.Presentation.kbxRomaObjectManager;
import com.rallanix.roma.kbxrom.Util.kbxURL;
import com.rallanix.roma.krr.core.KrrJObject;
import com.rallanix.roma.krr.core.KrrJStanza;
import com.rallanix.roma.krr.mf.KrrJFuncLibDef;
import com.rallanix.roma.krr.mf.KrrJGroupDef;
import com.rallanix.roma.krr.mf.KrrJGroupItem;
import com.rallanix.roma.krr.mf.KrrJNumberDef;
import com.rallanix.roma.krr.mf.KrrJXmlSchemaDef;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Runs in the child JVM that kbxMdrCommandLineTest starts, with the MDR tool stand-ins on its PATH:
 * starts the program as main does, opens the LDIF directory roma.ldif of its working folder as the
 * connect dialog does, runs one job through the Mdr/CmdLine code and prints what the repository
 * then holds as "RESULT key=value" lines.
 */
public class kbxMdrCommandLineTestDriver implements kbxCommandIDs
{
   static final String PARTITION = "dc=directory,dc=example";

   public static void main(String[] args) throws Exception
   {
      try
      {
         // Throwable rather than Exception, so that errors and failed casts also give exit code 1
         // with their trace in the log.
         job(args[0]);
      }
      catch (Throwable t)
      {
         t.printStackTrace();
         System.exit(1);
      }
      // Exits explicitly, because the program's open windows would otherwise keep the AWT threads,
      // and with them the JVM, running.
      System.exit(0);
   }

   private static void job(String job) throws Exception
   {
      kbxRomaObjectManager.main(new String[] {"-ebp"});
      // The connect dialog appears once the program is started; waitFor polls for up to 30
      // seconds.
      final kbxBaseDialog connect = (kbxBaseDialog) waitFor(kbxDirectoryConnectDialog.class);
      // Cancelled on the event thread; open below then sets the directory up the way the dialog
      // would.
      onEdt(new Runnable() { public void run() { connect.doCancel(); } });
      open("roma.ldif");
      StringWriter w = new StringWriter();
      if (job.equals("cobol"))
      {
         cobol(w);
         KrrJGroupDef record = (KrrJGroupDef) object("MessageFormat", "CUSTOMER-RECORD");
         Vector items = record.getItemList();
         for (int i = 0; i < items.size(); i++)
         {
            KrrJGroupItem item = (KrrJGroupItem) items.elementAt(i);
            // Cardinality is appended only when set, as in "CUST-ADDRESS 1..5 ADDR-COUNT"; other
            // items print just their name.
            out("item", item.itemName() + (item.cardinality() == null ? "" : " " + item.cardinality()
                  + " " + item.cardinalityItem()));
         }
         KrrJNumberDef balance = (KrrJNumberDef) object("MessageFormat", "CUST-BALANCE");
         out("balance", balance.binaryPresentation() + " " + balance.numberOfDigits() + " " + balance.pointLocation());
         KrrJGroupDef address = (KrrJGroupDef) object("MessageFormat", "CUST-ADDRESS");
         out("addressItems", String.valueOf(address.getItemList().size()));
      }
      else if (job.equals("funclib"))
      {
         out("rc", String.valueOf(kbxMdrCommandLineUtils.runKxmFuncLibImporter(w, new File("strutil.dll").getAbsoluteFile(), "sales", false)));
         // The import writes to the directory; refresh reopens it, so object below reads the new
         // entries.
         refresh();
         KrrJFuncLibDef lib = (KrrJFuncLibDef) object("FunctionLibrary", "strutil");
         for (int i = 0; i < lib.funcList().length; i++)
            out("function", lib.funcList()[i].name() + " " + lib.funcList()[i].numArgs());
      }
      else if (job.equals("schema"))
      {
         out("rc", String.valueOf(kbxMdrCommandLineUtils.runKrrSchemaImporter(w, new File("orders.xsd").getAbsoluteFile(), "orders",
               kbxMdrCommandLineUtils.KRRSCHIM_TYPE_SCHEMA, "sales", false)));
         refresh();
         KrrJXmlSchemaDef schema = (KrrJXmlSchemaDef) object("XmlSchema", "orders");
         out("schemaHasInvoice", String.valueOf(schema.document().contains("name=\"invoice\"")));
      }
      else if (job.equals("generate"))
      {
         cobol(w);
         out("rc", String.valueOf(kbxMdrCommandLineUtils.runKrrSchemaGenerator(w, "sales:CUSTOMER-RECORD",
               kbxMdrCommandLineUtils.KRRSCHGN_TYPE_SCHEMA, "urn:cust", "c", false, false, false, "custschema", "sales", false)));
         refresh();
         String xsd = ((KrrJXmlSchemaDef) object("XmlSchema", "custschema")).document();
         out("targetNamespace", String.valueOf(xsd.contains("targetNamespace=\"urn:cust\"")));
         // OCCURS 1 TO 5 must reach the schema as minOccurs 1 and maxOccurs 5.
         out("occurs", String.valueOf(xsd.contains("name=\"CUST-ADDRESS\" minOccurs=\"1\" maxOccurs=\"5\"")));
      }
      else if (job.equals("export"))
      {
         cobol(w);
         File mdrFile = new File("sales.mdr").getAbsoluteFile();
         // Selects every object type of namespace sales with the name pattern "*", for a single
         // export to sales.mdr.
         kbxMdrCommandLineUtils.MetadataSet all = new kbxMdrCommandLineUtils.MetadataSet(new kbxDistinguishedName[0], "sales", false,
               kbxMdrCommandLineUtils.MetadataSet.TYPE_ALL, "*");
         out("exportRc", String.valueOf(kbxMdrCommandLineUtils.runKrrExporter(w, mdrFile, new kbxMdrCommandLineUtils.MetadataSet[] {all})));
         // Switches the program to the second LDIF file; the later imports and reads go there.
         open("empty.ldif");
         out("importRc", String.valueOf(kbxMdrCommandLineUtils.runKrrImporter(w, mdrFile, false)));
         refresh();
         KrrJGroupDef record = (KrrJGroupDef) object("MessageFormat", "CUSTOMER-RECORD");
         out("items", String.valueOf(record.getItemList().size()));
         // Same file, first without and then with overwrite; the test expects return codes 1 and
         // then 0.
         out("againRc", String.valueOf(kbxMdrCommandLineUtils.runKrrImporter(w, mdrFile, false)));
         out("overwriteRc", String.valueOf(kbxMdrCommandLineUtils.runKrrImporter(w, mdrFile, true)));
      }
      else if (job.equals("missingFile"))
      {
         // Opens the importer dialog through the menu command, as a user would.
         kbxAppletCanvas.getCanvas().getRomMenu().postCommand(KBX_COMMAND_IMPORT_SCHEMA);
         final kbxMdrSchemaImporterDialog dialog = (kbxMdrSchemaImporterDialog) waitFor(kbxMdrSchemaImporterDialog.class);
         // later, not and-wait: OK runs the tool and then shows the modal error log
         SwingUtilities.invokeLater(new Runnable() { public void run() {
            // The fields are private, so field reaches them by reflection.
            field(dialog, "m_fldFilename").setText(new File("nosuch.xsd").getAbsolutePath());
            field(dialog, "m_fldUri").setText("orders");
            // Finds the OK button by its text in the dialog's component tree.
            for (Component c : all(dialog))
               if (c instanceof kbxButton && ((kbxButton) c).getText().equals("OK"))
                  ((kbxButton) c).doClick();
         } });
         // Appears only after the tool has run and failed; the main thread waits for it here while
         // the event thread shows it.
         final Window log = waitFor(kbxMdrErrorLogDialog.class);
         out("title", ((kbxBaseDialog) log).getTitle());
         for (Component c : all(log))
            if (c instanceof kbxTextArea)
               out("log", ((kbxTextArea) c).getText().replace('\n', '|'));
      }
      else if (job.equals("exporterNames"))
      {
         kbxAppletCanvas.getCanvas().getRomMenu().postCommand(KBX_COMMAND_EXPORT);
         final kbxMdrExporterDialog dialog = (kbxMdrExporterDialog) waitFor(kbxMdrExporterDialog.class);
         // The first JTable in depth-first order of the dialog's components.
         final JTable objects = (JTable) first(dialog, JTable.class);
         onEdt(new Runnable() { public void run() {
            // the Name cell lists the objects of the namespace typed above the table
            field(dialog, "m_fldNamespace").setText("nosuch");
            // Editing row 0, column 1 opens the Name cell's combo box, filled for the namespace
            // just typed.
            objects.editCellAt(0, 1);
            out("names", String.valueOf(((JComboBox) objects.getEditorComponent()).getItemCount()));
            out("enabled", String.valueOf(dialog.isEnabled()));
         } });
      }
      // Printed for every job, including those that run no tool, in which case the value is empty.
      out("output", w.toString().replace('\n', '|'));
   }

   private static Component first(Container root, Class type)
   {
      // Parent before children, as all returns them; throws when nothing matches rather than
      // returning null.
      for (Component c : all(root))
         if (type.isInstance(c))
            return c;
      throw new IllegalStateException("no " + type.getName());
   }

   /** Runs the COBOL importer on CUSTREC.cbl (which copies CUSTEXT.cpy) into namespace "sales". */
   private static void cobol(StringWriter w) throws Exception
   {
      // Prints its return code as cobolRc, which the cobol test checks, and refreshes so the
      // imported formats can be read.
      out("cobolRc", String.valueOf(kbxMdrCommandLineUtils.runKrrCobolImporter(w, new File("CUSTREC.cbl").getAbsoluteFile(), "sales",
            false, false, ".cpy", false, true, null, false)));
      refresh();
   }

   /** Opens an LDIF file of the working folder as the connect dialog does. */
   private static void open(String file) throws Exception
   {
      kbxURL url = new kbxURL(new File(file).getAbsolutePath(), PARTITION);
      kbxDirInterface dir = new kbxDirInterface(url);
      dir.bindAsLDIF();
      dir.exists(dir.getPartition(), "domain");
      // Hands the bound interface and its URL to the factory; getDir and getMDR in object then
      // work on this file.
      kbxAppletCanvas.getCanvas().getFactory().initDirInfo(dir, url);
   }

   /**
    * An object of namespace "sales" as the program's repository reads it from its directory entry
    * (the object's entry read through the directory interface).
    */
   private static KrrJObject object(String domain, String name) throws Exception
   {
      // For object("MessageFormat", "CUST-BALANCE") the DN is
      // cn=CUST-BALANCE,dc=MessageFormat,dc=Metadata,cn=sales,dc=Namespace,dc=Roma,dc=directory,dc=example,
      // with an empty object class.
      final kbxFreeFormStanza entry = new kbxFreeFormStanza("cn=" + name + ",dc=" + domain
            + ",dc=Metadata,cn=sales,dc=Namespace,dc=Roma," + PARTITION, "");
      // getByDN fills the attributes of entry in place.
      kbxAppletCanvas.getCanvas().getFactory().getDir().getByDN(entry);
      // Adapts the entry to the KrrJStanza the repository reads from. getAttribute returns null
      // when findAttribute throws, and setAttribute discards any values.
      return kbxAppletCanvas.getCanvas().getFactory().getMDR().getObject(new KrrJStanza() {
         public String[] getAttribute(String attr)
         {
            try
            {
               return entry.findAttribute(attr).getFFLdapValues();
            }
            catch (kbxLDAPexception e)
            {
               return null;
            }
         }
         public String getDn() { return entry.getDN(); }
         public String getObjectClass() { return entry.getObjectClassName(); }
         public void setAttribute(String attr, String[] values) { }
      });
   }

   /** What the dialogs do after a run: refresh, which reopens the directory. */
   private static void refresh() throws Exception
   {
      // Waits for the refresh, so the next read sees the reopened directory.
      onEdt(new Runnable() { public void run() { kbxAppletCanvas.getCanvas().commandRefresh(); } });
   }

   private static JTextField field(Object dialog, String name)
   {
      try
      {
         // getDeclaredField looks only at the dialog's own class, not its superclasses; a missing
         // field or a field that is not a JTextField becomes IllegalStateException.
         Field f = dialog.getClass().getDeclaredField(name);
         f.setAccessible(true);
         return (JTextField) f.get(dialog);
      }
      catch (Exception e)
      {
         throw new IllegalStateException(e);
      }
   }

   private static Window waitFor(Class type) throws InterruptedException
   {
      // 300 tries 100 ms apart gives about 30 seconds. Only visible windows count, so a window
      // that is built but not yet shown is not returned.
      for (int i = 0; i < 300; i++)
      {
         for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isVisible())
               return w;
         Thread.sleep(100);
      }
      throw new IllegalStateException("no window " + type.getName());
   }

   private static List<Component> all(Container root)
   {
      List<Component> list = new ArrayList<Component>();
      // Recursive and depth-first, each container before its children; the root itself is not in
      // the list.
      for (Component c : root.getComponents())
      {
         list.add(c);
         if (c instanceof Container)
            list.addAll(all((Container) c));
      }
      return list;
   }

   private static void onEdt(Runnable r) throws Exception
   {
      // Blocks until r has run on the event thread; an exception thrown by r comes back wrapped in
      // InvocationTargetException.
      SwingUtilities.invokeAndWait(r);
   }

   private static void out(String key, String value)
   {
      System.out.println("RESULT " + key + "=" + value);
      // Flushed at once, so each line reaches the log before a later System.exit or a forced kill.
      System.out.flush();
   }
}
