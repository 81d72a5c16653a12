package com.rallanix.roma.stubs.mdrtools;

import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Util.kbxURL;
import com.rallanix.roma.krr.core.KrrJDirInterface;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJGenericId;
import com.rallanix.roma.krr.core.KrrJObject;
import com.rallanix.roma.krr.core.KrrJRepository;
import com.rallanix.roma.krr.core.KrrJStanza;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Stand-in for the common part of the MDR command-line tools (krrexp, krrimp, krrschim, krrschgn,
 * krrfcbl, kxmufimp) that the object manager's Mdr/CmdLine dialogs run: the command line, the
 * directory the tool works on (-ldif FILE, or -h HOST -p PORT -D USER -w PASSWORD, opened through
 * kbxDirInterface as the connect dialog does), the context (-ctx, or the RomaContext record found in
 * the directory) and the metadata repository over that directory (KrrJRepository, joined to the
 * directory the way kbxPlugInFactory joins it). A tool prints what it did and ends with 0, or prints
 * the error and ends with 1 (2 for a wrong command line).
 */
public abstract class MdrTool implements KrrJDirInterface
{
   /** The metadata domains an object kind lives in, below dc=Metadata of its namespace. */
   public static final String XML_ENTITY = "XmlEntity", XML_SCHEMA = "XmlSchema", MESSAGE_FORMAT = "MessageFormat",
         MESSAGE_MAP = "MessageMap", FUNCTION_LIBRARY = "FunctionLibrary";

   private static final String CONTEXT_RDNS = "cn=RomaContext,dc=Context,dc=Roma,";

   /** Option values by option name ("" for the last argument that follows no option). */
   protected final Map<String, String> m_mOptions = new HashMap<String, String>();
   /** Options given without a value. */
   protected final Set<String> m_sSwitches = new HashSet<String>();
   /** Every option and switch in command-line order, each value following its option. */
   protected final List<String> m_lArgs = new ArrayList<String>();

   protected kbxDirInterface m_oDir;
   protected String m_strPartition;
   protected KrrJRepository m_oMdr;

   /** A fault in the tool's input that ends the run with 1. */
   static class ToolError extends Exception
   {
      ToolError(String strMsg) { super(strMsg); }
   }

   /** The switches of this tool: options that take no value. */
   protected abstract String[] switches();

   /** Does the tool's job after the command line was read. */
   protected abstract void execute() throws Exception;

   /** Reads the command line, does the job, and gives the exit code. */
   public int run(String[] args)
   {
      String strTool = getClass().getSimpleName().toLowerCase();
      try {
         parse(args);
         execute();
         return 0;
      } catch (IllegalArgumentException e) {
         System.err.println(strTool + ": " + e.getMessage());
         return 2;
      } catch (ToolError e) {
         System.err.println(strTool + ": " + e.getMessage());
         return 1;
      } catch (kbxLDAPexception e) {
         System.err.println(strTool + ": directory error: " + e.getMessage());
         return 1;
      } catch (KrrJException e) {
         System.err.println(strTool + ": repository error: " + e.getMessage());
         return 1;
      } catch (Exception e) {
         System.err.println(strTool + ": " + e);
         return 1;
      } finally {
         System.out.flush();
      }
   }

   void parse(String[] args)
   {
      Set<String> sSwitches = new HashSet<String>();
      for (String s : switches())
         sSwitches.add(s);
      for (int i = 0; i < args.length; i++) {
         String a = args[i];
         if (a.startsWith("-") && sSwitches.contains(a)) {
            m_sSwitches.add(a);
            m_lArgs.add(a);
         } else if (a.startsWith("-") && a.length() > 1) {
            if (i + 1 >= args.length)
               throw new IllegalArgumentException("option " + a + " needs a value");
            String v = args[++i];
            m_mOptions.put(a, v);
            m_lArgs.add(a);
            m_lArgs.add(v);
         } else
            m_mOptions.put("", a);
      }
   }

   protected String option(String strName)
   {
      return m_mOptions.get(strName);
   }

   protected String required(String strName, String strWhat)
   {
      String v = m_mOptions.get(strName);
      if (v == null || v.trim().length() == 0)
         throw new IllegalArgumentException("no " + strWhat + " given (" + (strName.length() == 0 ? "last argument" : strName) + ")");
      return v;
   }

   // ------------------------------------------------------------------ directory and repository

   /** Opens the directory the command line names and the repository over it. */
   protected void openRepository() throws Exception
   {
      String strLdif = option("-ldif");
      if (strLdif != null) {
         if (!new File(strLdif).isFile())
            throw new ToolError("LDIF file " + strLdif + " not found");
         m_oDir = new kbxDirInterface(new kbxURL(strLdif, ""));
         m_oDir.bindAsLDIF();
      } else {
         String strHost = option("-h");
         if (strHost == null)
            throw new IllegalArgumentException("no directory given (-ldif FILE or -h HOST)");
         String strPort = option("-p");
         m_oDir = new kbxDirInterface(new kbxURL(strHost, strPort == null ? "" : strPort, ""));
         m_oDir.bindAs(option("-D") == null ? "" : option("-D"), option("-w") == null ? "" : option("-w"));
      }
      m_strPartition = partition(option("-ctx"));
      m_oMdr = KrrJRepository.makeNativeConnection(this);
   }

   /** The partition of the context record: its commonroot, read from the directory. */
   private String partition(String strContext) throws Exception
   {
      if (strContext == null) {
         // no -ctx: the directory's RomaContext record
         for (String dn : m_oDir.subTreeSearch(new kbxDistinguishedName(""), "Context"))
            if (dn.regionMatches(true, 0, CONTEXT_RDNS, 0, CONTEXT_RDNS.length())) {
               strContext = dn;
               break;
            }
         if (strContext == null)
            throw new ToolError("the directory holds no context record " + CONTEXT_RDNS + "<partition>");
      }
      kbxFreeFormStanza oCtx = new kbxFreeFormStanza(strContext, "");
      try {
         m_oDir.getByDN(oCtx);
      } catch (kbxLDAPexception e) {
         throw new ToolError("context " + strContext + " not found in the directory");
      }
      try {
         return oCtx.findAttribute("commonroot").toString();
      } catch (kbxLDAPexception e) {
         // no commonroot: the context record sits right below dc=Context,dc=Roma of the partition
         return strContext.substring(strContext.toLowerCase().indexOf(",dc=roma,") + 9);
      }
   }

   /** The DN of the global namespace. */
   public String baseDN()
   {
      return "dc=Roma," + m_strPartition;
   }

   public KrrJStanza getStanza(String strDN) throws KrrJException
   {
      MdrStanza oStanza = new MdrStanza(strDN, "");
      try {
         m_oDir.getByDN(oStanza);
         return oStanza;
      } catch (kbxLDAPexception e) {
         return null;
      }
   }

   public String[] list(String strDN, String strFilter) throws KrrJException
   {
      try {
         return m_oDir.list(strDN, strFilter);
      } catch (kbxLDAPexception e) {
         throw new KrrJException(1, e.getMessage());
      }
   }

   /** True when the entry is in the directory. */
   protected boolean exists(String strDN)
   {
      try {
         m_oDir.getByDN(new kbxFreeFormStanza(strDN, ""));
         return true;
      } catch (kbxLDAPexception e) {
         return false;
      }
   }

   /** The full DNs of the entries right below a DN; none when the DN isn't there. */
   protected String[] children(String strDN)
   {
      try {
         return m_oDir.getEntries(new kbxDistinguishedName(strDN), "(objectclass=*)");
      } catch (kbxLDAPexception e) {
         return new String[0];
      }
   }

   /** A namespace id "ns1.ns2" as its path of names ("" is the global namespace). */
   protected static String[] namespacePath(String strNamespace)
   {
      if (strNamespace == null || strNamespace.trim().length() == 0)
         return new String[0];
      return strNamespace.trim().split("\\.");
   }

   /** The DN of a namespace: cn=ns2,dc=Namespace,cn=ns1,dc=Namespace,<global namespace>. */
   protected String namespaceDN(String[] astrPath) throws KrrJException
   {
      String dn = baseDN();
      for (String strName : astrPath)
         dn = "cn=" + KrrJGenericId.ldapSyntaxEscape(strName) + ",dc=Namespace," + dn;
      return dn;
   }

   /** The DN of an object of a namespace. */
   protected String objectDN(String[] astrPath, String strDomain, String strName) throws KrrJException
   {
      return "cn=" + KrrJGenericId.ldapSyntaxEscape(strName) + ",dc=" + strDomain + ",dc=Metadata," + namespaceDN(astrPath);
   }

   /** Creates the namespaces of a path and the object's domain entries that are not there yet. */
   private void ensurePath(String[] astrPath, String strDomain) throws Exception
   {
      String dn = baseDN();
      for (String strName : astrPath) {
         ensureDomain("dc=Namespace," + dn);
         String strChild = "cn=" + KrrJGenericId.ldapSyntaxEscape(strName) + ",dc=Namespace," + dn;
         if (!exists(strChild)) {
            m_oDir.add(new kbxFreeFormStanza(strChild, "namespace"));
            System.out.println("created namespace " + strChild);
         }
         dn = strChild;
      }
      ensureDomain("dc=Metadata," + dn);
      ensureDomain("dc=" + strDomain + ",dc=Metadata," + dn);
   }

   private void ensureDomain(String strDN) throws kbxLDAPexception
   {
      if (!exists(strDN))
         m_oDir.addDomain(new kbxDistinguishedName(strDN));
   }

   /**
    * Stores an object, or the object a definition text describes, as the entry of its name in a
    * namespace: the repository fills the entry (definition, mdrtype and the attributes of its kind).
    * An entry already there is replaced when bOverwrite is set, else left as it is.
    * @return the stored object, or null when an entry was there and was kept
    */
   protected KrrJObject store(String[] astrPath, String strName, String strDomain, String strObjectClass,
         KrrJObject oObject, String strDefinition, boolean bOverwrite, Vector<String> vErrors) throws Exception
   {
      String dn = objectDN(astrPath, strDomain, strName);
      boolean bExists = exists(dn);
      if (bExists && !bOverwrite) {
         System.out.println("exists, not replaced: " + dn);
         return null;
      }
      MdrStanza oStanza = new MdrStanza(dn, strObjectClass);
      if (oObject == null) {
         oStanza.setAttribute("definition", new String[] { strDefinition });
         oObject = m_oMdr.getObject(oStanza);
      }
      m_oMdr.fillStanza(oObject, oStanza);
      if (vErrors != null && !m_oMdr.validateObject(oObject, vErrors))
         return null;
      ensurePath(astrPath, strDomain);
      if (bExists)
         m_oDir.remove(new kbxFreeFormStanza(dn, strObjectClass));
      m_oDir.add(oStanza);
      System.out.println((bExists ? "replaced " : "stored ") + dn);
      return oObject;
   }

   static String readFile(File f) throws IOException
   {
      InputStream in = new FileInputStream(f);
      try {
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         byte[] buf = new byte[8192];
         for (int n; (n = in.read(buf)) > 0;)
            out.write(buf, 0, n);
         return new String(out.toByteArray(), "UTF-8");
      } finally {
         in.close();
      }
   }

   /** An input file the command line names; a missing one is the tool's error. */
   static File inputFile(String strPath) throws ToolError
   {
      File f = new File(strPath);
      if (!f.isFile())
         throw new ToolError("input file " + strPath + " not found");
      return f;
   }

   /** A directory entry the repository reads and fills: a free-form stanza with settable attributes. */
   static class MdrStanza extends kbxFreeFormStanza implements KrrJStanza
   {
      MdrStanza(String strDN, String strObjectClass)
      {
         super(strDN, strObjectClass);
      }

      public String[] getAttribute(String strName)
      {
         try {
            return findAttribute(strName).getFFLdapValues();
         } catch (kbxLDAPexception e) {
            return null;
         }
      }

      public String getDn()
      {
         return getDN();
      }

      /** The object class given, else the entry's own one read from the directory. */
      public String getObjectClass()
      {
         String strClass = getObjectClassName();
         String[] astrClasses = getAttribute("objectClass");
         for (int i = 0; (strClass == null || strClass.length() == 0) && astrClasses != null && i < astrClasses.length; i++)
            if (!astrClasses[i].equalsIgnoreCase("top"))
               strClass = astrClasses[i];
         return strClass;
      }

      public void setAttribute(String strName, String[] astrValues)
      {
         try {
            getAllAttributes().remove(findAttribute(strName));
         } catch (kbxLDAPexception e) {
            // not set yet
         }
         addAttr(new kbxLDAPAttribute(strName, strName, astrValues));
      }
   }
}
