/*
 * Keeps directory and stanza peers in one handle map numbered from a single counter, so a handle
 * names either kind: the stanza calls throw IllegalArgumentException for a directory handle, and
 * the directory calls return false or an empty array for a stanza handle. A directory peer needs
 * bindAs or bindAsLDIF before use. An LDAP peer has no connection until then, and an LDIF file
 * with no entries gets its in-memory store only there, with the partition as base, so earlier
 * calls fail with an operations error raised by dir(). The directory calls clear the raised flag
 * first and record any failure through Dir.fail, and those that change an LDIF directory rewrite
 * the whole file through save. Stanza peers gather a DN, object class, attribute values and
 * removed names locally. add turns them into a new entry, modify turns them into REPLACE
 * modifications, and get or getByDN refill them from a stored entry.
 */
package com.rallanix.roma.stubs.ldap;

import com.rallanix.roma.kbxrom.Ldap.kbxLDAPDiagnostics;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.LDAPInterface;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.ModifyDNRequest;
import com.unboundid.ldap.sdk.RDN;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldif.LDIFException;
import com.unboundid.ldif.LDIFReader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the native library kbxbldap, the directory access layer behind
 * com.rallanix.roma.kbxrom.Ldap.kbxDirInterface (directory peers) and kbxFreeFormStanza
 * (stanza peers). stubs/native/kbxbldap.c forwards each JNI_* native to the static method of the
 * same name here. Peers are int handles in one table under one static lock (the class).
 * "file:" URLs open an LDIF file, held in an in-memory directory and written back after each
 * change; "LDAP://host:port" URLs work against that server. A failed call returns false (or an
 * empty array), raises the peer's exception flag and keeps diagnostics for JNI_getDiagnostics:
 * return code (RC_LDAP_* / RC_LDIF_* of kbxLDAPexception), operation 6 LDAP or 7 LDIF, the LDAP
 * result code as reason, error type 1. The in-memory directory takes entries only under the base
 * DNs it was made with, so an LDIF add at the root (LDAP servers, cn=host:port) goes to a copy with
 * that DN as one more base. An LDIF add or rename to an empty RDN value is refused, as a directory
 * refuses it.
 */
public final class KbxbLdap
{
   private static final int OP_LDAP = 6, OP_LDIF = 7;
   // operation kinds, each with its LDAP and LDIF return code
   private static final int GET = 0, OPEN = 1, BIND = 2, SEARCH = 3, MODIFY = 4, DELETE = 5, ADD = 6;
   private static final int[] RC_LDAP = { kbxLDAPexception.RC_LDAP_GET_FAILURE,
      kbxLDAPexception.RC_LDAP_OPEN_FAILURE, kbxLDAPexception.RC_LDAP_BIND_FAILURE,
      kbxLDAPexception.RC_LDAP_SEARCH_FAILURE, kbxLDAPexception.RC_LDAP_MODIFY_FAILURE,
      kbxLDAPexception.RC_LDAP_DELETE_FAILURE, kbxLDAPexception.RC_LDAP_ADD_FAILURE };
   private static final int[] RC_LDIF = { kbxLDAPexception.RC_LDIF_GET_FAILURE,
      kbxLDAPexception.RC_LDIF_OPEN_FAILURE, kbxLDAPexception.RC_LDIF_OPEN_FAILURE,
      kbxLDAPexception.RC_LDIF_SEARCH_FAILURE, kbxLDAPexception.RC_LDIF_MODIFY_FAILURE,
      kbxLDAPexception.RC_LDIF_DELETE_FAILURE, kbxLDAPexception.RC_LDIF_ADD_FAILURE };
   private static final int DEFAULT_PORT = 389;

   private static final Map<Integer, Object> PEERS = new HashMap<Integer, Object>();
   private static int nextHandle = 1;

   private KbxbLdap() { }

   /** One open directory: an LDIF file or an LDAP server. */
   static final class Dir
   {
      final boolean ldif;
      File file;
      String host;
      int port = DEFAULT_PORT;
      LDAPInterface dir;
      boolean raised;
      String msg = "";
      int rc, reason;

      Dir(boolean ldif) { this.ldif = ldif; }

      boolean fail(int kind, int iReason, String strMsg)
      {
         raised = true;
         rc = (ldif ? RC_LDIF : RC_LDAP)[kind];
         reason = iReason;
         msg = strMsg == null ? "" : strMsg;
         return false;
      }

      boolean fail(int kind, LDAPException e)
      {
         int code = e.getResultCode().intValue();
         // a client that cannot reach the server reports it as server down (81)
         if (code == ResultCode.CONNECT_ERROR_INT_VALUE)
            code = ResultCode.SERVER_DOWN_INT_VALUE;
         return fail(kind, code, e.getMessage());
      }

      LDAPInterface dir() throws LDAPException
      {
         if (dir == null)
            throw new LDAPException(ResultCode.OPERATIONS_ERROR, "Directory is not bound");
         return dir;
      }

      /** LDIF: write the whole directory back to its file. */
      void save() throws LDAPException
      {
         if (ldif)
            ((InMemoryDirectoryServer) dir).exportToLDIF(file.getPath(), true, true);
      }
   }

   /** An entry held in memory: dn, object class, attribute names and values. */
   static final class Stanza
   {
      String dn, oc;
      final Map<String, String[]> attrs = new LinkedHashMap<String, String[]>();
      final Set<String> removed = new LinkedHashSet<String>();

      String key(String name)
      {
         for (String k : attrs.keySet())
            if (k.equalsIgnoreCase(name))
               return k;
         return null;
      }

      void fill(Entry e)
      {
         attrs.clear();
         removed.clear();
         for (Attribute a : e.getAttributes())
            attrs.put(a.getName(), a.getValues());
         if (oc == null || oc.length() == 0) {
            String[] ocs = e.getObjectClassValues();
            if (ocs != null)
               for (String c : ocs)
                  if (!c.equalsIgnoreCase("top"))
                     oc = c;
         }
      }
   }

   private static int put(Object peer)
   {
      int h = nextHandle++;
      PEERS.put(h, peer);
      return h;
   }

   private static Dir dir(int h)
   {
      Object o = PEERS.get(h);
      return o instanceof Dir ? (Dir) o : null;
   }

   private static Stanza stanza(int h)
   {
      Object o = PEERS.get(h);
      if (o instanceof Stanza)
         return (Stanza) o;
      throw new IllegalArgumentException("No stanza peer " + h);
   }

   /**
    * The in-memory directory for a list of entries: each entry whose parent is not in the list is
    * a base, and so is the given extra base when no base holds it. No schema checks. A bind as
    * bindDN, when given, is accepted with the password.
    */
   public static InMemoryDirectoryServer store(List<Entry> entries, String extraBase,
         String bindDN, String password) throws LDAPException
   {
      Set<DN> dns = new LinkedHashSet<DN>();
      for (Entry e : entries)
         dns.add(e.getParsedDN());
      List<DN> bases = new ArrayList<DN>();
      for (DN d : dns)
         if (d.getParent() == null || !dns.contains(d.getParent()))
            bases.add(d);
      if (extraBase != null && extraBase.trim().length() > 0) {
         DN extra = new DN(extraBase);
         boolean held = false;
         for (DN b : bases)
            held |= extra.isDescendantOf(b, true) || b.isDescendantOf(extra, true);
         if (!held)
            bases.add(extra);
      }
      if (bases.isEmpty())
         throw new LDAPException(ResultCode.NO_SUCH_OBJECT, "The LDIF file holds no entries");
      InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(bases.toArray(new DN[0]));
      config.setSchema(null);
      config.setGenerateOperationalAttributes(false);
      if (bindDN != null)
         config.addAdditionalBindCredentials(bindDN, password);
      InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
      // parents before children, whatever the order in the file
      List<Entry> sorted = new ArrayList<Entry>(entries);
      Collections.sort(sorted, new Comparator<Entry>() {
         public int compare(Entry a, Entry b) { return depth(a) - depth(b); }
      });
      server.addEntries(sorted);
      return server;
   }

   /** The config with the DN, when at the root and not yet a base, as one more base; else null. */
   static InMemoryDirectoryServerConfig withBase(InMemoryDirectoryServerConfig config, List<DN> bases,
         String dn) throws LDAPException
   {
      DN oDN = new DN(dn);
      if (oDN.getParent() != null || bases.contains(oDN))
         return null;
      List<DN> more = new ArrayList<DN>(bases);
      more.add(oDN);
      InMemoryDirectoryServerConfig next = new InMemoryDirectoryServerConfig(config);
      next.setBaseDNs(more.toArray(new DN[0]));
      return next;
   }

   /** Refuses a DN whose RDN has an empty value. */
   static void named(String dn) throws LDAPException
   {
      RDN rdn = new DN(dn).getRDN();
      if (rdn != null && Arrays.asList(rdn.getAttributeValues()).contains(""))
         throw new LDAPException(ResultCode.INVALID_DN_SYNTAX, "Empty naming value in " + dn);
   }

   /** Reads every entry of an LDIF file. */
   public static List<Entry> readLdif(File file) throws IOException, LDIFException
   {
      List<Entry> entries = new ArrayList<Entry>();
      LDIFReader reader = new LDIFReader(file);
      try {
         for (Entry e = reader.readEntry(); e != null; e = reader.readEntry())
            entries.add(e);
      } finally {
         reader.close();
      }
      return entries;
   }

   /** A filter as the program writes it: "" (any), a bare object class, "a=b" or a full filter. */
   static Filter filter(String strFilter) throws LDAPException
   {
      String s = strFilter == null ? "" : strFilter.trim();
      if (s.length() == 0)
         return Filter.createPresenceFilter("objectClass");
      if (!s.startsWith("("))
         s = s.indexOf('=') < 0 ? "(objectclass=" + s + ")" : "(" + s + ")";
      return Filter.create(s.replaceAll("\\)\\s+\\(", ")("));
   }

   private static Filter ocFilter(String oc)
   {
      return oc == null || oc.length() == 0 ? Filter.createPresenceFilter("objectClass")
            : Filter.createEqualityFilter("objectClass", oc);
   }

   private static List<SearchResultEntry> search(Dir d, String base, SearchScope scope, Filter f)
         throws LDAPException
   {
      return d.dir().search(base, scope, f, "1.1").getSearchEntries();
   }

   /** Value of an entry's first RDN as written in its DN, e.g. "a\,b" for cn=a\,b,dc=x. */
   private static String rdnValue(String dn) throws LDAPException
   {
      String rdn = new DN(dn).getRDN().toString();
      return rdn.substring(rdn.indexOf('=') + 1);
   }

   private static String[] rdnValues(List<SearchResultEntry> entries) throws LDAPException
   {
      String[] names = new String[entries.size()];
      for (int i = 0; i < names.length; i++)
         names[i] = rdnValue(entries.get(i).getDN());
      return names;
   }

   private static String[] dns(List<SearchResultEntry> entries)
   {
      String[] dns = new String[entries.size()];
      for (int i = 0; i < dns.length; i++)
         dns[i] = entries.get(i).getDN();
      return dns;
   }

   private static List<SearchResultEntry> byDepth(List<SearchResultEntry> entries, final boolean deepestFirst)
   {
      List<SearchResultEntry> sorted = new ArrayList<SearchResultEntry>(entries);
      Collections.sort(sorted, new Comparator<SearchResultEntry>() {
         public int compare(SearchResultEntry a, SearchResultEntry b)
         {
            int da = depth(a), db = depth(b);
            return deepestFirst ? db - da : da - db;
         }
      });
      return sorted;
   }

   private static int depth(Entry e)
   {
      try {
         return e.getParsedDN().getRDNs().length;
      } catch (LDAPException x) {
         return 0;
      }
   }

   private static String[] distinct(String[] values)
   {
      return new LinkedHashSet<String>(Arrays.asList(values)).toArray(new String[0]);
   }

   // ------------------------------------------------------------------ kbxDirInterface

   public static synchronized int newInstance(String url)
   {
      String u = url == null ? "" : url;
      if (u.regionMatches(true, 0, "file:", 0, 5)) {
         Dir d = new Dir(true);
         // the inverse of kbxURL: "file:///" followed by the path as the user gave it
         d.file = new File(u.regionMatches(true, 0, "file:///", 0, 8) ? u.substring(8) : u.substring(5));
         int h = put(d);
         if (!d.file.isFile())
            d.fail(OPEN, ResultCode.LOCAL_ERROR_INT_VALUE, "Cannot open LDIF file " + d.file.getPath());
         else {
            try {
               List<Entry> entries = readLdif(d.file);
               if (!entries.isEmpty())
                  d.dir = store(entries, null, null, null);
            } catch (IOException e) {
               d.fail(OPEN, ResultCode.LOCAL_ERROR_INT_VALUE, "Cannot read LDIF file " + d.file.getPath() + ": " + e.getMessage());
            } catch (LDIFException e) {
               d.fail(OPEN, ResultCode.DECODING_ERROR_INT_VALUE, "Bad LDIF in " + d.file.getPath() + ": " + e.getMessage());
            } catch (LDAPException e) {
               d.fail(OPEN, e);
            }
         }
         return h;
      }
      Dir d = new Dir(false);
      int h = put(d);
      if (!u.regionMatches(true, 0, "ldap://", 0, 7))
         d.fail(OPEN, ResultCode.PARAM_ERROR_INT_VALUE, "Unsupported directory URL " + u);
      else {
         String hostPort = u.substring(7);
         int slash = hostPort.indexOf('/');
         if (slash >= 0)
            hostPort = hostPort.substring(0, slash);
         int colon = hostPort.lastIndexOf(':');
         d.host = colon < 0 ? hostPort : hostPort.substring(0, colon);
         try {
            if (colon >= 0)
               d.port = Integer.parseInt(hostPort.substring(colon + 1));
         } catch (NumberFormatException e) {
            d.fail(OPEN, ResultCode.PARAM_ERROR_INT_VALUE, "Bad port in " + u);
         }
      }
      return h;
   }

   public static synchronized void deleteInstance(int h)
   {
      Dir d = dir(h);
      PEERS.remove(h);
      if (d != null && d.dir instanceof LDAPConnection)
         ((LDAPConnection) d.dir).close();
   }

   public static synchronized boolean isExceptionRaised(int h)
   {
      Dir d = dir(h);
      return d == null || d.raised;
   }

   public static synchronized boolean getDiagnostics(int h, Object diag)
   {
      Dir d = dir(h);
      if (d == null)
         return false;
      ((kbxLDAPDiagnostics) diag).set(d.msg, d.rc, d.ldif ? OP_LDIF : OP_LDAP, d.reason, d.raised ? 1 : 0);
      return true;
   }

   /** LDAP: connect and bind with the DN and password. LDIF: nothing to check. */
   public static synchronized boolean bindAs(int h, String user, String password, String partition)
   {
      Dir d = dir(h);
      if (d == null)
         return false;
      d.raised = false;
      if (d.ldif)
         return bindAsLDIF(h, partition);
      LDAPConnection c;
      try {
         c = new LDAPConnection(d.host, d.port);
      } catch (LDAPException e) {
         return d.fail(OPEN, e);
      }
      try {
         c.bind(user, password);
      } catch (LDAPException e) {
         c.close();
         return d.fail(BIND, e);
      }
      if (d.dir instanceof LDAPConnection)
         ((LDAPConnection) d.dir).close();
      d.dir = c;
      return true;
   }

   /** LDIF: an empty file gets the partition as its base. LDAP: an anonymous connection. */
   public static synchronized boolean bindAsLDIF(int h, String partition)
   {
      Dir d = dir(h);
      if (d == null)
         return false;
      d.raised = false;
      try {
         if (!d.ldif) {
            if (d.dir instanceof LDAPConnection)
               ((LDAPConnection) d.dir).close();
            d.dir = new LDAPConnection(d.host, d.port);
         } else if (d.dir == null)
            d.dir = store(new ArrayList<Entry>(), partition, null, null);
         return true;
      } catch (LDAPException e) {
         return d.fail(OPEN, e);
      }
   }

   public static synchronized boolean exists(int h, int s)
   {
      Stanza st = stanza(s);
      return exists(h, st.dn, st.oc);
   }

   public static synchronized boolean exists(int h, String dn, String oc)
   {
      Dir d = dir(h);
      if (d == null)
         return false;
      d.raised = false;
      try {
         if (search(d, dn, SearchScope.BASE, ocFilter(oc)).isEmpty())
            return d.fail(SEARCH, ResultCode.NO_SUCH_OBJECT_INT_VALUE,
                  "No entry " + dn + " with objectClass " + oc);
         return true;
      } catch (LDAPException e) {
         return d.fail(SEARCH, e);
      }
   }

   private static boolean read(int h, int s, String dn)
   {
      Dir d = dir(h);
      if (d == null)
         return false;
      d.raised = false;
      try {
         Entry e = d.dir().getEntry(dn);
         if (e == null)
            return d.fail(GET, ResultCode.NO_SUCH_OBJECT_INT_VALUE, "No entry " + dn);
         stanza(s).fill(e);
         return true;
      } catch (LDAPException e) {
         return d.fail(GET, e);
      }
   }

   public static synchronized boolean get(int h, int s)
   {
      return read(h, s, stanza(s).dn);
   }

   public static synchronized boolean getByDN(int h, int s, String path, String cn)
   {
      String dn = cn == null || cn.length() == 0 ? path
            : path == null || path.length() == 0 ? "cn=" + cn : "cn=" + cn + "," + path;
      return read(h, s, dn);
   }

   /** Names (first RDN values) of the entries of a given object class right under the stanza's DN. */
   public static synchronized String[] list(int h, int s)
   {
      Stanza st = stanza(s);
      return names(h, st.dn, ocFilter(st.oc), null);
   }

   public static synchronized String[] list(int h, String dn, String f)
   {
      return names(h, dn, null, f);
   }

   private static String[] names(int h, String dn, Filter f, String strFilter)
   {
      Dir d = dir(h);
      if (d == null)
         return new String[0];
      d.raised = false;
      try {
         return rdnValues(search(d, dn, SearchScope.ONE, f != null ? f : filter(strFilter)));
      } catch (LDAPException e) {
         d.fail(SEARCH, e);
         return new String[0];
      }
   }

   /** Full DNs of the entries matching the filter right under dn. */
   public static synchronized String[] getDNList(int h, String dn, String f)
   {
      return getEntries(h, dn, 2, f);
   }

   /** Full DNs in a scope: 1 subtree, 2 one level, 3 base. */
   public static synchronized String[] getEntries(int h, String dn, int scope, String f)
   {
      Dir d = dir(h);
      if (d == null)
         return new String[0];
      d.raised = false;
      SearchScope sc = scope == 1 ? SearchScope.SUB : scope == 2 ? SearchScope.ONE : scope == 3 ? SearchScope.BASE : null;
      if (sc == null) {
         d.fail(SEARCH, ResultCode.PARAM_ERROR_INT_VALUE, "Bad search scope " + scope);
         return new String[0];
      }
      try {
         return dns(search(d, dn, sc, filter(f)));
      } catch (LDAPException e) {
         d.fail(SEARCH, e);
         return new String[0];
      }
   }

   /** The dc values of the domains right under dn. */
   public static synchronized String[] listDomain(int h, String dn)
   {
      return names(h, dn, Filter.createEqualityFilter("objectClass", "domain"), null);
   }

   public static synchronized boolean add(int h, int s)
   {
      Dir d = dir(h);
      if (d == null)
         return false;
      d.raised = false;
      Stanza st = stanza(s);
      try {
         Entry e = new Entry(st.dn);
         for (Map.Entry<String, String[]> a : st.attrs.entrySet())
            if (a.getValue().length > 0)
               e.addAttribute(a.getKey(), distinct(a.getValue()));
         if (st.oc != null && st.oc.length() > 0)
            e.addAttribute("objectClass", st.oc);
         addRdn(e, e.getParsedDN().getRDN());
         if (d.ldif) {
            named(st.dn);
            InMemoryDirectoryServer old = (InMemoryDirectoryServer) d.dir();
            InMemoryDirectoryServerConfig config = withBase(old.getConfig(), old.getBaseDNs(), st.dn);
            if (config != null) {
               d.dir = new InMemoryDirectoryServer(config);
               ((InMemoryDirectoryServer) d.dir).restoreSnapshot(old.createSnapshot());
            }
         }
         d.dir().add(e);
         d.save();
         return true;
      } catch (LDAPException e) {
         return d.fail(ADD, e);
      }
   }

   /** An entry holds the values of its RDN. */
   private static void addRdn(Entry e, RDN rdn)
   {
      String[] names = rdn.getAttributeNames();
      String[] values = rdn.getAttributeValues();
      for (int i = 0; i < names.length; i++)
         e.addAttribute(names[i], values[i]);
   }

   public static synchronized boolean modify(int h, int s)
   {
      Dir d = dir(h);
      if (d == null)
         return false;
      d.raised = false;
      Stanza st = stanza(s);
      try {
         RDN rdn = new DN(st.dn).getRDN();
         List<Modification> mods = new ArrayList<Modification>();
         for (Map.Entry<String, String[]> a : st.attrs.entrySet()) {
            String[] values = distinct(a.getValue());
            if (a.getKey().equalsIgnoreCase("objectClass") && st.oc != null && st.oc.length() > 0
                  && !Arrays.asList(values).contains(st.oc)) {
               values = Arrays.copyOf(values, values.length + 1);
               values[values.length - 1] = st.oc;
            }
            mods.add(new Modification(ModificationType.REPLACE, a.getKey(), values));
         }
         for (String name : st.removed)
            if (!rdn.hasAttribute(name))
               mods.add(new Modification(ModificationType.REPLACE, name));
         if (!mods.isEmpty()) {
            d.dir().modify(st.dn, mods);
            d.save();
         }
         return true;
      } catch (LDAPException e) {
         return d.fail(MODIFY, e);
      }
   }

   public static synchronized boolean remove(int h, int s)
   {
      Dir d = dir(h);
      if (d == null)
         return false;
      d.raised = false;
      try {
         d.dir().delete(stanza(s).dn);
         d.save();
         return true;
      } catch (LDAPException e) {
         return d.fail(DELETE, e);
      }
   }

   /** Rename (and move with its subtree) the entry at one DN to another. */
   private static boolean rename(Dir d, String from, String to)
   {
      if (d == null)
         return false;
      d.raised = false;
      try {
         if (d.ldif)
            named(to);
         DN oFrom = new DN(from), oTo = new DN(to);
         String newSuperior = oTo.getParent() == null || oTo.getParent().equals(oFrom.getParent())
               ? null : oTo.getParentString();
         d.dir().modifyDN(new ModifyDNRequest(from, oTo.getRDN().toString(), true, newSuperior));
         d.save();
         return true;
      } catch (LDAPException e) {
         return d.fail(MODIFY, e);
      }
   }

   public static synchronized boolean move(int h, int from, int to)
   {
      return rename(dir(h), stanza(from).dn, stanza(to).dn);
   }

   /** The log setting is not used by this stand-in. */
   public static synchronized boolean treeMove(int h, String from, String to, String log)
   {
      return rename(dir(h), from, to);
   }

   /** Copies the branch at from to a new branch at to; the root takes the new RDN values. */
   public static synchronized boolean treeCopy(int h, String from, String to, String log)
   {
      Dir d = dir(h);
      if (d == null)
         return false;
      d.raised = false;
      try {
         DN oFrom = new DN(from), oTo = new DN(to);
         int n = oFrom.getRDNs().length;
         List<SearchResultEntry> found = d.dir().search(from, SearchScope.SUB,
               Filter.createPresenceFilter("objectClass")).getSearchEntries();
         for (SearchResultEntry old : byDepth(found, false)) {
            RDN[] rdns = old.getParsedDN().getRDNs();
            RDN[] moved = Arrays.copyOf(rdns, rdns.length - n + oTo.getRDNs().length);
            System.arraycopy(oTo.getRDNs(), 0, moved, rdns.length - n, oTo.getRDNs().length);
            Entry e = old.duplicate();
            e.setDN(new DN(moved));
            if (rdns.length == n) {
               RDN oldRdn = oFrom.getRDN();
               for (int i = 0; i < oldRdn.getAttributeNames().length; i++)
                  e.removeAttributeValue(oldRdn.getAttributeNames()[i], oldRdn.getAttributeValues()[i]);
               addRdn(e, oTo.getRDN());
            }
            d.dir().add(e);
         }
         d.save();
         return true;
      } catch (LDAPException e) {
         return d.fail(ADD, e);
      }
   }

   /** Deletes the branch at dn, whose root must match the filter, deepest entries first. */
   public static synchronized boolean removeBranch(int h, String dn, String f)
   {
      Dir d = dir(h);
      if (d == null)
         return false;
      d.raised = false;
      try {
         if (search(d, dn, SearchScope.BASE, filter(f)).isEmpty())
            return d.fail(DELETE, ResultCode.NO_SUCH_OBJECT_INT_VALUE, "No entry " + dn + " matching " + f);
         for (SearchResultEntry e : byDepth(search(d, dn, SearchScope.SUB, filter("")), true))
            d.dir().delete(e.getDN());
         d.save();
         return true;
      } catch (LDAPException e) {
         return d.fail(DELETE, e);
      }
   }

   public static synchronized boolean addDomain(int h, String dn)
   {
      Dir d = dir(h);
      if (d == null)
         return false;
      d.raised = false;
      try {
         Entry e = new Entry(dn);
         e.addAttribute("objectClass", "domain");
         addRdn(e, e.getParsedDN().getRDN());
         d.dir().add(e);
         d.save();
         return true;
      } catch (LDAPException e) {
         return d.fail(ADD, e);
      }
   }

   public static synchronized boolean removeDomain(int h, String dn)
   {
      Dir d = dir(h);
      if (d == null)
         return false;
      d.raised = false;
      try {
         d.dir().delete(dn);
         d.save();
         return true;
      } catch (LDAPException e) {
         return d.fail(DELETE, e);
      }
   }

   // ------------------------------------------------------------------ kbxFreeFormStanza

   public static synchronized int newStanza(String dn, String oc)
   {
      Stanza st = new Stanza();
      st.dn = dn == null ? "" : dn;
      st.oc = oc == null ? "" : oc;
      return put(st);
   }

   public static synchronized void deleteStanza(int s)
   {
      PEERS.remove(s);
   }

   public static synchronized String getDN(int s)
   {
      return stanza(s).dn;
   }

   public static synchronized boolean setDN(int s, String dn)
   {
      stanza(s).dn = dn;
      return true;
   }

   public static synchronized String getObjectClass(int s)
   {
      return stanza(s).oc;
   }

   public static synchronized boolean setObjectClass(int s, String oc)
   {
      stanza(s).oc = oc;
      return true;
   }

   public static synchronized String[] getValues(int s, String name)
   {
      Stanza st = stanza(s);
      String k = st.key(name);
      return k == null ? new String[0] : st.attrs.get(k).clone();
   }

   public static synchronized String[] getAttrNames(int s)
   {
      return stanza(s).attrs.keySet().toArray(new String[0]);
   }

   public static synchronized boolean setValues(int s, String name, String[] values)
   {
      Stanza st = stanza(s);
      String k = st.key(name);
      if (k != null)
         st.attrs.remove(k);
      st.attrs.put(name, values == null ? new String[0] : values.clone());
      st.removed.remove(name);
      return true;
   }

   public static synchronized boolean removeAttr(int s, String name)
   {
      Stanza st = stanza(s);
      String k = st.key(name);
      if (k != null)
         st.attrs.remove(k);
      st.removed.add(name);
      return true;
   }
}
