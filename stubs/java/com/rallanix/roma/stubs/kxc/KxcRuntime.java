package com.rallanix.roma.stubs.kxc;

import com.rallanix.roma.kxc.Roma;
import com.rallanix.roma.kxc.KxcStubAccess;
import com.rallanix.roma.kxc.RomaError;
import com.rallanix.roma.kxc.RomaMessageInfo;
import com.rallanix.roma.kxc.RomaRoute;
import com.rallanix.roma.kxc.RomaThemeInfo;
import com.rallanix.roma.kxc.RomaTrailer;
import com.rallanix.roma.kxc.RomaWorkflow;
import com.rallanix.roma.kxc.RomaWorkflowService;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the messaging runtime behind the native library kxcjni (com.rallanix.roma.kxc's
 * KxcNativeConnection.nativeOper / nativeEncoding and the RomaContext natives; kxcjni.c forwards
 * here). It keeps, for the whole process and shared by every connection: the contexts, the service
 * queues that servers read, each context's own reply queue, storage queues, units of work,
 * subscriptions, themes, extra-data (ILS) sets and directory items, and answers each operation code
 * that the Java side writes into ip[0]. Slot numbers are those of raw/KxcNativeInterface.
 * Return codes: 0 ok, 1 API error (ip[41..53], op[8..13] filled), 2 unknown operation, 3 failure.
 */
public final class KxcRuntime
{
   static final Object LOCK = new Object();
   /** Queue that takes exceptions when no service is named, and the error-profile EMS action. */
   static final String EMS = "EMS";

   private static long s_nextHandle = 1;
   private static long s_seq = 0;
   private static final Map<Long, Ctx> s_contexts = new HashMap<Long, Ctx>();
   private static final Map<String, Queue> s_services = new HashMap<String, Queue>();
   private static final Map<String, Queue> s_storage = new HashMap<String, Queue>();
   private static final List<Sub> s_subs = new ArrayList<Sub>();

   private static final String[] OP_NAMES = { "InitClient", "InitServer", "Terminate", "PutRequest",
      "GetRequest", "PutResponse", "GetResponse", "Commit", "Rollback", "GetLastError", "FreeBuffer",
      "CloseHandle", "FormatError", "OpenStorageQ", "CloseStorageQ", "GetFromStorageQ", "PutToStorageQ",
      "DeleteStorageQ", "InterpretMsg", "PutException", "ReportError", "WriteLog", "SendAlert",
      "GetException", "Publish", "Subscribe", "Unsubscribe", "DirLookup", "DirGetItem", "DirGetDN",
      "DirCountAttributes", "DirGetAttributeAt", "DirGetAttributeValue", "DirItemModCount",
      "DirModCount", "DirUpdateItem", "DirDeleteItem", "DirSetDN", "DirAddAttribute",
      "SetSecurityBuffer", "GetILSData", "GetNextILSData", "SetILSData", "QueryContext" };
   /** Call type (Roma.CALLTYPE_*) of each operation code, reported as the error position. */
   private static final int[] CALL_TYPES = { Roma.CALLTYPE_INITIALIZE, Roma.CALLTYPE_INITIALIZE,
      Roma.CALLTYPE_TERMINATE, Roma.CALLTYPE_PUTREQUEST, Roma.CALLTYPE_GETREQUEST, Roma.CALLTYPE_PUTRESPONSE,
      Roma.CALLTYPE_GETRESPONSE, Roma.CALLTYPE_COMMIT, Roma.CALLTYPE_ROLLBACK, Roma.CALLTYPE_APPLICATION,
      Roma.CALLTYPE_FREEBUFFER, Roma.CALLTYPE_CLOSEHANDLE, Roma.CALLTYPE_APPLICATION,
      Roma.CALLTYPE_OPENSTORAGEQ, Roma.CALLTYPE_CLOSESTORAGEQ, Roma.CALLTYPE_GETFROMSTORAGEQ,
      Roma.CALLTYPE_PUTTOSTORAGEQ, Roma.CALLTYPE_DELETESTORAGEQ, Roma.CALLTYPE_INTERPRETMSG,
      Roma.CALLTYPE_PUTEXCEPTION, Roma.CALLTYPE_REPORTERROR, Roma.CALLTYPE_WRITELOG, Roma.CALLTYPE_SENDALERT,
      Roma.CALLTYPE_GETREQUEST, Roma.CALLTYPE_PUTREQUEST, Roma.CALLTYPE_PUTREQUEST, Roma.CALLTYPE_PUTREQUEST,
      Roma.CALLTYPE_DIRLOOKUP, Roma.CALLTYPE_DIRLOOKUP, Roma.CALLTYPE_DIRGETDN, Roma.CALLTYPE_DIRLOOKUP,
      Roma.CALLTYPE_DIRLOOKUP, Roma.CALLTYPE_DIRLOOKUP, Roma.CALLTYPE_DIRGETMODCOUNT,
      Roma.CALLTYPE_DIRGETMODCOUNT, Roma.CALLTYPE_DIRUPDATEITEM, Roma.CALLTYPE_DIRDELETEITEM,
      Roma.CALLTYPE_DIRUPDATEITEM, Roma.CALLTYPE_DIRUPDATEITEM, Roma.CALLTYPE_SETILSDATA,
      Roma.CALLTYPE_GETILSDATA, Roma.CALLTYPE_GETILSDATA, Roma.CALLTYPE_SETILSDATA,
      Roma.CALLTYPE_QUERYCONTEXT };

   private KxcRuntime() {}

   // ---------------------------------------------------------------- state

   /** An API failure: a Roma.RC_* return code and its text. */
   static final class Fail extends Exception
   {
      final int rc;
      Fail(int rc, String text) { super(text); this.rc = rc; }
   }

   static final class Queue
   {
      final String name;
      final LinkedList<Msg> msgs = new LinkedList<Msg>();
      boolean gone;
      Queue(String name) { this.name = name; }

      /** Higher priority first, first in first out within a priority. */
      void add(Msg m, boolean front)
      {
         int i = 0;
         for (Msg x : msgs)
         {
            if (front ? x.priority <= m.priority : x.priority < m.priority)
               break;
            i++;
         }
         msgs.add(i, m);
      }
   }

   static final class Msg
   {
      int type, priority, persistence, format, feedback, expiry, codepage, encoding, status, backout;
      int confirm;
      byte[] msgId, correlId, body = new byte[0], tag = new byte[0];
      long time, expiresAt;
      String formatName, subject, messageName;
      Theme theme;
      List<KxcDirectory.IlsItem> ils;
      Queue origin;

      Msg copy()
      {
         Msg m = new Msg();
         m.type = type; m.priority = priority; m.persistence = persistence; m.format = format;
         m.feedback = feedback; m.expiry = expiry; m.codepage = codepage; m.encoding = encoding;
         m.status = status; m.backout = backout; m.confirm = confirm; m.msgId = msgId;
         m.correlId = correlId; m.body = body; m.tag = tag; m.time = time; m.expiresAt = expiresAt;
         m.formatName = formatName; m.subject = subject; m.messageName = messageName;
         m.theme = theme; m.ils = ils; m.origin = origin;
         return m;
      }
   }

   static final class Theme
   {
      byte[] id;
      int retry, confirm;
      /** service, component, audit, source service, source flow, source operation */
      String[] wf = { "", "", "", "", "", "" };
      List<RomaRoute> routes = new ArrayList<RomaRoute>();
      List<RomaTrailer> trailers = new ArrayList<RomaTrailer>();
      byte[] ete;
      Queue replyTo;

      Theme(byte[] id) { this.id = id; }

      Theme copy()
      {
         Theme t = new Theme(id);
         t.retry = retry; t.confirm = confirm; t.wf = wf.clone(); t.ete = ete; t.replyTo = replyTo;
         t.routes = new ArrayList<RomaRoute>(routes);
         t.trailers = new ArrayList<RomaTrailer>(trailers);
         return t;
      }
   }

   static final class Store
   {
      final Queue q;
      final int opts;
      Store(Queue q, int opts) { this.q = q; this.opts = opts; }
   }

   static final class Sub
   {
      Ctx ctx;
      String service, subject;
      int style;
   }

   static final class Ctx
   {
      long handle;
      String name, label, inQueue, flow = "", oper = "", lastService = "";
      boolean server, authenticated, open = true;
      int opts;
      Queue reply;
      final Map<Long, Theme> themes = new HashMap<Long, Theme>();
      final Map<Long, Store> stores = new HashMap<Long, Store>();
      final List<Object[]> uowPuts = new ArrayList<Object[]>();
      final List<Object[]> uowGets = new ArrayList<Object[]>();
      List<String> found = new ArrayList<String>();
      Msg browse;
   }

   /** The three parameter arrays of one operation. */
   static final class Call
   {
      final int[] i;
      final Object[] o;
      final long[] l;
      Call(int[] i, Object[] o, long[] l) { this.i = i; this.o = o; this.l = l; }
   }

   static long newHandle()
   {
      return s_nextHandle++;
   }

   /** 24-byte identifier (message id, theme id): time, sequence, process. */
   static byte[] newId()
   {
      ByteBuffer b = ByteBuffer.allocate(24);
      b.putLong(System.currentTimeMillis()).putLong(++s_seq).putLong(KxcEnvelope.processId());
      return b.array();
   }

   // ---------------------------------------------------------------- entry points

   public static int nativeEncoding()
   {
      return ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN ? 1 : 0;
   }

   public static int nativeOper(int[] ip, Object[] op, long[] lp)
   {
      synchronized (LOCK)
      {
         Call c = new Call(ip, op, lp);
         try
         {
            if (!dispatch(c))
               return 2;
            setError(c, null);
            return 0;
         }
         catch (Fail f)
         {
            setError(c, f);
            return 1;
         }
         catch (InterruptedException x)
         {
            Thread.currentThread().interrupt();
            setError(c, new Fail(Roma.RC_WAIT_CANCELLED, "wait cancelled"));
            return 1;
         }
         catch (RuntimeException x)
         {
            KxcEnvelope.log("SEVERE", 0, 0, "kxcjni: " + opName(ip[0]) + " failed: " + x, null, 0);
            return 3;
         }
      }
   }

   private static String opName(int code)
   {
      return code >= 0 && code < OP_NAMES.length ? OP_NAMES[code] : "op" + code;
   }

   /** Fills the error slots from f, or clears them when f is null (arrays too short are left). */
   private static void setError(Call c, Fail f)
   {
      if (c.i.length <= 53 || c.o.length <= 13)
         return;
      Arrays.fill(c.i, 41, 54, 0);
      Arrays.fill(c.o, 8, 14, null);
      if (f == null)
         return;
      int code = c.i[0];
      c.i[41] = 1;                                  // main information present
      c.i[42] = 2;                                  // completion code: failed
      c.i[44] = f.rc;
      c.i[46] = 0;                                  // operation: the runtime itself
      c.i[50] = code >= 0 && code < CALL_TYPES.length ? CALL_TYPES[code] : 0;
      c.i[52] = f.rc == 20 || f.rc == 73 ? 4 : 8;   // transient or API error
      c.o[8] = "kxcjni/" + opName(code);
      c.o[10] = opName(code) + " failed, return code " + f.rc + ": " + f.getMessage();
      c.o[12] = f.getMessage();
   }

   private static boolean dispatch(Call c) throws Fail, InterruptedException
   {
      int[] i = c.i;
      switch (i[0])
      {
      case 0: case 1:  connect(c, i[0] == 1); break;
      case 2:  disconnect(ctx(c)); break;
      case 3:  putRequest(c); break;
      case 4:  { Ctx x = ctx(c); get(c, x, x.server ? s_services.get(x.inQueue) : x.reply, true); break; }
      case 5:  putResponse(c); break;
      case 6:  { Ctx x = ctx(c); get(c, x, x.reply, true); break; }
      case 7:  endUnitOfWork(ctx(c), true); break;
      case 8:  endUnitOfWork(ctx(c), false); break;
      case 11: if (ctx(c).themes.remove(c.l[2]) == null) throw new Fail(Roma.RC_INVALID_HANDLE, "invalid theme handle"); break;
      case 13: openStorage(c); break;
      case 14: closeStorage(ctx(c), c.l[1]); break;
      case 15: { Ctx x = ctx(c); Store s = store(x, c.l[1], 2); get(c, x, s.q, (s.opts & 8) == 0); break; }
      case 16: putStorage(c); break;
      case 17: deleteStorage(ctx(c), (String)c.o[0]); break;
      case 19: putException(c); break;
      case 20: reportError(c); break;
      case 21: writeLog(c, null); break;
      case 22: writeLog(c, ctx(c)); break;
      case 24: publish(c); break;
      case 25: case 26: subscribe(c, i[0] == 25); break;
      case 27: case 28: case 34: case 35: case 36: KxcDirectory.contextOp(c, ctx(c)); break;
      case 29: case 30: case 31: case 32: case 37: case 38: KxcDirectory.itemOp(c); break;
      case 39: KxcDirectory.combineSecurity(c); break;
      case 40: case 41: case 42: KxcDirectory.ilsOp(c); break;
      case 43: queryContext(c); break;
      default: return false;
      }
      return true;
   }

   static Ctx ctx(Call c) throws Fail
   {
      Ctx x = s_contexts.get(c.l[0]);
      if (x == null)
         throw new Fail(Roma.RC_INVALID_CONTEXT, "invalid or terminated context");
      return x;
   }

   // ---------------------------------------------------------------- connect

   private static void connect(Call c, boolean server) throws Fail
   {
      String name = (String)c.o[0];
      String label = (String)c.o[40];
      int opts = c.i[4];
      if (name == null || name.trim().length() == 0)
         throw new Fail(Roma.RC_INVALID_APPDEF, "no application name");
      byte[] sec = (byte[])c.o[1];
      if (sec != null && !KxcDirectory.isSecurityBuffer(sec))
         throw new Fail(Roma.RC_INVALID_SECURITY, "invalid security buffer");
      for (Ctx o : s_contexts.values())
         if (o.server == server && o.name.equals(name) && ((o.opts | opts) & 1) != 0)
            throw new Fail(Roma.RC_ACCESS_DENIED, name + " is connected exclusively");
      Ctx x = new Ctx();
      x.handle = newHandle();
      x.name = name;
      x.label = label == null ? "" : label;
      x.server = server;
      x.opts = opts;
      x.authenticated = sec != null;
      x.reply = new Queue((label != null && label.length() > 0 ? label : name) + "." + x.handle);
      if (server)
      {
         x.inQueue = label != null && label.length() > 0 ? label : name;
         if (!s_services.containsKey(x.inQueue))
            s_services.put(x.inQueue, new Queue(x.inQueue));
         x.lastService = x.inQueue;
      }
      s_contexts.put(x.handle, x);
      c.l[0] = x.handle;
   }

   /** Ends the context: open work is rolled back, its handles and its reply queue go away. */
   private static void disconnect(Ctx x)
   {
      endUnitOfWork(x, false);
      for (Long h : new ArrayList<Long>(x.stores.keySet()))
      {
         try { closeStorage(x, h); } catch (Fail f) { /* already gone */ }
      }
      for (Iterator<Sub> it = s_subs.iterator(); it.hasNext();)
         if (it.next().ctx == x)
            it.remove();
      x.themes.clear();
      x.open = false;
      x.reply.gone = true;
      s_contexts.remove(x.handle);
      LOCK.notifyAll();
   }

   private static void queryContext(Call c) throws Fail
   {
      Ctx x = s_contexts.get(c.l[0]);
      if (x == null || !x.open)
      {
         c.l[0] = 0;
         throw new Fail(Roma.RC_INVALID_CONTEXT, "invalid or terminated context");
      }
   }

   // ---------------------------------------------------------------- put

   /** Builds the message the put slots describe (see RomaMessage.setPeer and the put controls). */
   static Msg fromSlots(Call c, Ctx x, int type) throws Fail
   {
      int[] i = c.i;
      Object[] o = c.o;
      int opts = i[4];
      Msg m = new Msg();
      m.type = type;
      m.priority = Math.max(i[22], 0);
      m.persistence = Math.max(i[23], 0);
      m.format = i[24] == -2 ? 1 : i[24];
      m.feedback = i[25];
      m.expiry = i[26] == -2 ? -1 : i[26];
      m.codepage = i[27];
      m.encoding = i[28] == -2 ? nativeEncoding() : i[28];
      m.body = data((byte[])o[5], i[33]);
      m.tag = data((byte[])o[6], i[36]);
      m.msgId = (opts & 1) != 0 && o[3] != null ? (byte[])o[3] : newId();
      m.correlId = (opts & 2) != 0 ? (byte[])o[4] : null;
      m.formatName = (String)o[7];
      m.messageName = (String)o[30];
      m.time = System.currentTimeMillis();
      m.expiresAt = m.expiry > 0 ? m.time + m.expiry * 100L : 0;
      byte[] sec = (byte[])o[1];
      if (sec != null && !KxcDirectory.isSecurityBuffer(sec))
         throw new Fail(Roma.RC_INVALID_SECURITY, "invalid security buffer");
      m.status = sec != null || x.authenticated ? 1 : 0;
      m.confirm = opts & 0xC00000;
      m.origin = x.reply;
      m.ils = KxcDirectory.ilsItems(c.l[3]);
      return m;
   }

   private static byte[] data(byte[] buf, int len) throws Fail
   {
      if (len <= 0)
         return new byte[0];
      if (buf == null || buf.length < len)
         throw new Fail(Roma.RC_BUFFER_ERROR, "buffer shorter than its data length");
      return Arrays.copyOf(buf, len);
   }

   /** The theme a put uses: a new one (option 0x20), or the one in lp[2] (0x10). */
   private static Theme putTheme(Call c, Ctx x, boolean always) throws Fail
   {
      int opts = c.i[4];
      Theme t = null;
      if ((opts & 0x20) == 0 && c.l[2] != 0)
      {
         t = x.themes.get(c.l[2]);
         if (t == null)
            throw new Fail(Roma.RC_INVALID_THEME, "invalid theme handle");
      }
      if (t == null && ((opts & 0x20) != 0 || always))
      {
         t = new Theme(newId());
         t.wf[4] = x.flow;
         t.wf[5] = x.oper;
      }
      if (t != null && (opts & 0x20000) != 0)
         t.retry++;
      return t;
   }

   /** Writes what a put reports back (RomaMessage.processPut, RomaBasePutOptions.processPut). */
   private static void putDone(Call c, Ctx x, Msg m)
   {
      c.i[21] = m.type;
      c.i[26] = m.expiry;
      c.o[3] = m.msgId;
      c.o[4] = m.correlId;
      c.i[39] = (int)(m.time / 1000);
      c.i[40] = (int)(m.time % 1000);
      c.l[2] = m.theme == null || (c.i[4] & 0x80) != 0 ? 0 : themeHandle(x, m.theme);
      c.i[72] = 0;
   }

   static long themeHandle(Ctx x, Theme t)
   {
      for (Map.Entry<Long, Theme> e : x.themes.entrySet())
         if (e.getValue() == t)
            return e.getKey();
      long h = newHandle();
      x.themes.put(h, t);
      return h;
   }

   private static boolean inUnitOfWork(Call c, Ctx x) throws Fail
   {
      int type = c.i[5];
      if (type != 1 && type != 2)
         return false;
      if ((x.opts & 2) != 0)
         throw new Fail(Roma.RC_NONXACTIONAL, "context is not transactional");
      return true;
   }

   /** Puts m on q now, or at commit when the put is in a unit of work. */
   static void deliver(Ctx x, Queue q, Msg m, boolean uow)
   {
      if (uow)
         x.uowPuts.add(new Object[] { q, m });
      else
         arrive(q, m);
   }

   private static void arrive(Queue q, Msg m)
   {
      if (q.gone)
         return;
      q.add(m, false);
      if ((m.confirm & 0x400000) != 0)
         confirm(m, 56);
      LOCK.notifyAll();
   }

   /** Confirmation of arrival (56) or delivery (40) to the sender's reply queue. */
   private static void confirm(Msg m, int type)
   {
      if (m.origin == null || m.origin.gone)
         return;
      Msg r = new Msg();
      r.type = type;
      r.msgId = newId();
      r.correlId = m.msgId;
      r.feedback = 1;
      r.priority = m.priority;
      r.format = m.format;
      r.expiry = -1;
      r.codepage = m.codepage;
      r.encoding = m.encoding;
      r.time = System.currentTimeMillis();
      r.theme = m.theme;
      r.origin = null;
      m.origin.add(r, false);
   }

   /** Service name to queue, through the theme's workflow routes. */
   private static Queue serviceQueue(String svc, Theme t, Ctx x) throws Fail
   {
      String dest = svc;
      if (t != null && !t.routes.isEmpty())
      {
         RomaRoute r = KxcEnvelope.route(t, svc, x.flow, x.oper);
         if (r != null)
            dest = r.getTargetQueue().length() > 0 ? r.getTargetQueue() : r.getTargetElement();
         else
            for (RomaRoute o : t.routes)
               if ((o.getFlags() & 1) != 0)
                  throw new Fail(Roma.RC_INVALID_ROUTE, "no workflow route for service " + svc);
      }
      Queue q = dest == null ? null : s_services.get(dest);
      if (q == null)
         throw new Fail(Roma.RC_UNKNOWN_SERVICE, "unknown service " + dest);
      return q;
   }

   private static void putRequest(Call c) throws Fail
   {
      Ctx x = ctx(c);
      String svc = (String)c.o[0];
      boolean datagram = (c.i[4] & 0x200) != 0;
      Theme t = putTheme(c, x, !datagram);
      Queue q = serviceQueue(svc, t, x);
      Msg m = fromSlots(c, x, datagram ? 0 : 1);
      m.theme = t;
      m.confirm |= t == null ? 0 : t.confirm & 0xC00000;
      if (t != null && !datagram && t.replyTo == null)
         t.replyTo = x.reply;
      x.lastService = svc;
      deliver(x, q, m, inUnitOfWork(c, x));
      putDone(c, x, m);
   }

   private static void putResponse(Call c) throws Fail
   {
      Ctx x = ctx(c);
      Theme t = x.themes.get(c.l[2]);
      if (t == null || t.replyTo == null)
         throw new Fail(Roma.RC_INVALID_RESPONSE, "no request to respond to on this theme");
      if (t.replyTo.gone)
         throw new Fail(Roma.RC_UNKNOWN_CLIENT, "the requesting client has disconnected");
      byte[] requestId = (byte[])c.o[3];
      Msg m = fromSlots(c, x, (c.i[4] & 0x800) != 0 ? 6 : 2);
      if ((c.i[4] & 2) == 0)
         m.correlId = requestId;
      m.theme = t;
      m.confirm |= t.confirm & 0xC00000;
      if ((c.i[4] & 0x20000) != 0)
         t.retry++;
      deliver(x, t.replyTo, m, inUnitOfWork(c, x));
      putDone(c, x, m);
   }

   private static void publish(Call c) throws Fail
   {
      Ctx x = ctx(c);
      String svc = (String)c.o[0];
      String subject = (String)c.o[29];
      Theme t = putTheme(c, x, false);
      Msg m = fromSlots(c, x, 0x40);
      m.theme = t;
      m.subject = subject;
      boolean uow = inUnitOfWork(c, x);
      for (Sub s : s_subs)
         if (s.service.equals(svc) && KxcEnvelope.subjectMatches(s.subject, subject, s.style))
            deliver(x, s.ctx.reply, m.copy(), uow);
      x.lastService = svc;
      putDone(c, x, m);
   }

   private static void subscribe(Call c, boolean add) throws Fail
   {
      Ctx x = ctx(c);
      String svc = (String)c.o[0];
      String subject = (String)c.o[29];
      int style = c.i[61];
      if (svc == null || subject == null)
         throw new Fail(Roma.RC_INVALID_PARAMETER, "service and subject are required");
      Theme t = putTheme(c, x, false);
      Msg m = fromSlots(c, x, 1);
      m.theme = t;
      Sub found = null;
      for (Sub s : s_subs)
         if (s.ctx == x && s.service.equals(svc) && s.subject.equals(subject))
            found = s;
      if (add && found == null)
      {
         Sub s = new Sub();
         s.ctx = x;
         s.service = svc;
         s.subject = subject;
         s.style = style;
         s_subs.add(s);
      }
      else if (!add)
      {
         if (found == null)
            throw new Fail(Roma.RC_UNKNOWN_OBJECT, "no subscription to " + subject + " on " + svc);
         s_subs.remove(found);
      }
      putDone(c, x, m);
   }

   // ---------------------------------------------------------------- get

   private static void get(Call c, Ctx x, Queue q, boolean xact) throws Fail, InterruptedException
   {
      int[] i = c.i;
      int opts = i[4];
      int wait = (opts & 8) == 0 || i[8] == -2 ? 0 : i[8];
      long deadline = System.currentTimeMillis() + Math.max(wait, 0);
      Theme t = null;
      if ((opts & 0x10) != 0)
      {
         t = x.themes.get(c.l[2]);
         if (t == null)
            throw new Fail(Roma.RC_INVALID_THEME, "invalid theme handle");
      }
      byte[] msgId = (byte[])c.o[3];
      byte[] correlId = (byte[])c.o[4];
      boolean uow = xact && inUnitOfWork(c, x);
      while (true)
      {
         if (!x.open)
            throw new Fail(Roma.RC_INVALID_CONTEXT, "context terminated");
         if (q == null || q.gone)
            throw new Fail(Roma.RC_Q_DELETED, "queue deleted");
         Msg m = null;
         boolean peek = (opts & 0xE00) != 0;
         long now = System.currentTimeMillis();
         if ((opts & 0x1800) != 0)
         {
            // PEEK_SAME and GET_PEEKED work on the message the last peek returned
            if (x.browse == null || !q.msgs.contains(x.browse))
               throw new Fail(Roma.RC_MSG_UNAVAILABLE, "the peeked message is no longer available");
            m = x.browse;
         }
         else
         {
            boolean after = (opts & 0x400) != 0 && x.browse != null && q.msgs.contains(x.browse);
            boolean seen = !after;
            for (Iterator<Msg> it = q.msgs.iterator(); it.hasNext();)
            {
               Msg e = it.next();
               if (e.expiresAt > 0 && now > e.expiresAt)
               {
                  it.remove();
                  continue;
               }
               if (!seen)
               {
                  seen = e == x.browse;
                  continue;
               }
               if (((opts & 1) == 0 || Arrays.equals(msgId, e.msgId))
                   && ((opts & 2) == 0 || Arrays.equals(correlId, e.correlId))
                   && (t == null || (e.theme != null && Arrays.equals(t.id, e.theme.id))))
               {
                  m = e;
                  break;
               }
            }
         }
         if (m != null)
         {
            checkBuffer(c, m, opts);
            if (peek)
               x.browse = m;
            else
            {
               q.msgs.remove(m);
               if (x.browse == m)
                  x.browse = null;
               if (uow)
                  x.uowGets.add(new Object[] { q, m });
               if ((m.confirm & 0x800000) != 0)
                  confirm(m, 40);
            }
            getDone(c, x, m, opts);
            return;
         }
         if (wait == 0)
            throw new Fail(Roma.RC_NO_MSG_AVAILABLE, "no message available on " + q.name);
         long left = deadline - System.currentTimeMillis();
         if (wait > 0 && left <= 0)
            throw new Fail(Roma.RC_NO_MSG_AVAILABLE, "no message available on " + q.name + " within " + wait + " ms");
         LOCK.wait(wait < 0 ? 0 : left);
      }
   }

   /** Return code 21, with the needed lengths in ip[33] and ip[36], when a buffer is too small. */
   private static void checkBuffer(Call c, Msg m, int opts) throws Fail
   {
      int msgSize = c.i[33], tagSize = c.i[36];
      boolean msgShort = msgSize >= 0 && m.body.length > msgSize;
      boolean tagShort = tagSize >= 0 && m.tag.length > tagSize;
      if ((msgShort || tagShort) && (opts & 0x100) == 0)
      {
         c.i[33] = m.body.length;
         c.i[36] = m.tag.length;
         throw new Fail(Roma.RC_BUFFER_TOO_SMALL, "buffer too small: the message needs " + m.body.length
                        + " bytes of data and " + m.tag.length + " bytes of tag");
      }
   }

   private static void getDone(Call c, Ctx x, Msg m, int opts)
   {
      int[] i = c.i;
      Object[] o = c.o;
      i[21] = m.type;
      i[22] = m.priority;
      i[23] = m.persistence;
      i[24] = m.format;
      i[25] = m.feedback;
      i[26] = m.expiry;
      i[27] = m.codepage;
      i[28] = m.encoding;
      i[37] = m.status | (m.type == 1 && m.theme != null && m.theme.replyTo != null ? 4 : 0);
      i[38] = m.backout;
      i[39] = (int)(m.time / 1000);
      i[40] = (int)(m.time % 1000);
      o[3] = m.msgId;
      o[4] = m.correlId;
      o[7] = m.formatName;
      o[29] = m.subject;
      o[30] = m.messageName;
      o[5] = fill((byte[])o[5], i[33], m.body);
      i[33] = m.body.length;
      o[6] = fill((byte[])o[6], i[36], m.tag);
      i[36] = m.tag.length;
      c.l[2] = m.theme == null || (opts & 0x80) != 0 ? 0 : themeHandle(x, m.theme);
      c.l[3] = KxcDirectory.newIls(m.ils);
      i[72] = 0;
   }

   private static byte[] fill(byte[] buf, int size, byte[] data)
   {
      if (buf != null && size >= data.length && buf.length >= data.length)
      {
         System.arraycopy(data, 0, buf, 0, data.length);
         return buf;
      }
      return data.clone();
   }

   // ---------------------------------------------------------------- units of work

   private static void endUnitOfWork(Ctx x, boolean commit)
   {
      if (commit)
      {
         for (Object[] p : x.uowPuts)
            arrive((Queue)p[0], (Msg)p[1]);
      }
      else
      {
         for (int k = x.uowGets.size() - 1; k >= 0; k--)
         {
            Object[] p = x.uowGets.get(k);
            Msg m = (Msg)p[1];
            m.backout++;
            ((Queue)p[0]).add(m, true);
         }
      }
      x.uowPuts.clear();
      x.uowGets.clear();
      LOCK.notifyAll();
   }

   // ---------------------------------------------------------------- storage queues

   private static void openStorage(Call c) throws Fail
   {
      Ctx x = ctx(c);
      String name = (String)c.o[0];
      int opts = c.i[4];
      if (name == null || name.length() == 0)
         throw new Fail(Roma.RC_INVALID_QNAME, "no storage queue name");
      Queue q = s_storage.get(name);
      if (q == null)
      {
         if ((opts & 0x40) != 0)
            throw new Fail(Roma.RC_INVALID_QNAME, "storage queue " + name + " does not exist");
         q = new Queue(name);
         s_storage.put(name, q);
      }
      for (Ctx o : s_contexts.values())
         for (Store s : o.stores.values())
            if (s.q == q && ((s.opts | opts) & 0x10) != 0)
               throw new Fail(Roma.RC_ACCESS_DENIED, "storage queue " + name + " is open exclusively");
      long h = newHandle();
      x.stores.put(h, new Store(q, opts));
      c.l[1] = h;
   }

   private static Store store(Ctx x, long h, int access) throws Fail
   {
      Store s = x.stores.get(h);
      if (s == null)
         throw new Fail(Roma.RC_INVALID_HANDLE, "invalid storage queue handle");
      if (s.q.gone)
         throw new Fail(Roma.RC_Q_DELETED, "storage queue " + s.q.name + " was deleted");
      // options 0 open for both directions; peek alone allows browsing gets
      int dir = s.opts & 7;
      if (dir != 0 && (dir & (access == 2 ? 6 : 1)) == 0)
         throw new Fail(Roma.RC_INVALID_OPTIONS, "storage queue " + s.q.name + " is not open for "
                           + (access == 2 ? "input" : "output"));
      return s;
   }

   private static void closeStorage(Ctx x, long h) throws Fail
   {
      Store s = x.stores.remove(h);
      if (s == null)
         throw new Fail(Roma.RC_INVALID_HANDLE, "invalid storage queue handle");
      if ((s.opts & 0x20) != 0 && !s.q.gone)
         deleteQueue(s.q);
   }

   private static void deleteStorage(Ctx x, String name) throws Fail
   {
      Queue q = name == null ? null : s_storage.get(name);
      if (q == null)
         throw new Fail(Roma.RC_INVALID_QNAME, "storage queue " + name + " does not exist");
      deleteQueue(q);
   }

   private static void deleteQueue(Queue q)
   {
      q.gone = true;
      s_storage.remove(q.name);
      LOCK.notifyAll();
   }

   private static void putStorage(Call c) throws Fail
   {
      Ctx x = ctx(c);
      Store s = store(x, c.l[1], 1);
      Msg m = fromSlots(c, x, 0);
      m.theme = putTheme(c, x, false);
      deliver(x, s.q, m, (s.opts & 8) == 0 && inUnitOfWork(c, x));
      putDone(c, x, m);
   }

   // ---------------------------------------------------------------- exceptions, errors, log

   /** Exception parts asked for: the exception flags, and the put options' exception bits. */
   private static int exceptionFlags(Call c)
   {
      return (c.i[11] | (c.i[4] >> 12)) & 0x1f;
   }

   private static void stampException(Call c, int flags, long now)
   {
      c.i[11] = flags;
      c.i[12] = (flags & 1) != 0 ? (int)(now / 1000) : 0;
      c.i[13] = (flags & 1) != 0 ? (int)(now % 1000) : 0;
   }

   private static Queue emsQueue()
   {
      Queue q = s_services.get(EMS);
      if (q == null)
         s_services.put(EMS, q = new Queue(EMS));
      return q;
   }

   private static void putException(Call c) throws Fail
   {
      Ctx x = ctx(c);
      String svc = (String)c.o[0];
      Theme t = putTheme(c, x, false);
      Queue q = svc == null ? emsQueue() : serviceQueue(svc, t, x);
      Msg inner = fromSlots(c, x, c.i[21]);
      inner.msgId = (byte[])c.o[3];
      inner.correlId = (byte[])c.o[4];
      inner.theme = t;
      long now = System.currentTimeMillis();
      int flags = exceptionFlags(c);
      Msg m = KxcEnvelope.exceptionMessage(c, x, flags, now, inner, true, q.name);
      deliver(x, q, m, inUnitOfWork(c, x));
      stampException(c, flags, now);
      putDone(c, x, m);
   }

   private static void reportError(Call c) throws Fail
   {
      Ctx x = ctx(c);
      int opts = c.i[4];
      int requested;
      if ((opts & 1) != 0)
         requested = KxcDirectory.profileActions((String)c.o[14]);
      else if ((opts & 2) != 0)
         requested = c.i[9];
      else
         requested = 2 | 8;                         // no profile: EMS and log
      int act = requested;
      if ((opts & 4) != 0) act &= ~1;
      if ((opts & 8) != 0) act &= ~(2 | 64);
      if ((opts & 0x10) != 0) act &= ~4;
      if ((act & 32) != 0) act = 32;
      Theme t = x.themes.get(c.l[2]);
      boolean uow = inUnitOfWork(c, x);
      // the message as RomaMessage.setPeer(msg, true) left it
      Msg inner = fromSlots(c, x, c.i[21]);
      inner.msgId = (byte[])c.o[3];
      inner.correlId = (byte[])c.o[4];
      inner.status = c.i[37];
      inner.backout = c.i[38];
      inner.time = c.i[39] * 1000L + c.i[40];
      inner.theme = t;
      long now = System.currentTimeMillis();
      int flags = c.i[11] & 0x1f;
      String text = "error reported by " + x.name + ": " + KxcEnvelope.errorText(c);
      if ((act & 1) != 0)
      {
         if (t != null && t.replyTo != null && !t.replyTo.gone)
         {
            Msg n = inner.copy();
            n.type = 6;
            n.feedback = 0x40;
            n.msgId = newId();
            n.correlId = inner.msgId;
            n.time = now;
            deliver(x, t.replyTo, n, uow);
         }
         else
            act &= ~1;                              // nobody to notify
      }
      if ((act & 2) != 0)
         deliver(x, emsQueue(), KxcEnvelope.exceptionMessage(c, x, flags, now, inner,
                                                             c.i[20] != 0, EMS), uow);
      if ((act & 64) != 0)
      {
         Msg raw = inner.copy();
         raw.msgId = newId();
         raw.time = now;
         deliver(x, emsQueue(), raw, uow);
      }
      if ((act & 4) != 0 && !KxcEnvelope.log("ALERT", 2, 0, text, null, 0))
         act &= ~4;
      if ((act & 8) != 0 && !KxcEnvelope.log("LOG", 2, 0, text, null, 0))
         act &= ~8;
      c.i[9] = requested;
      c.i[10] = act;
      stampException(c, flags, now);
   }

   private static void writeLog(Call c, Ctx alertFrom) throws Fail
   {
      String text = (String)c.o[26];
      if (alertFrom != null)
         text = alertFrom.name + (text == null ? "" : ": " + text);
      if (!KxcEnvelope.log(alertFrom == null ? "LOG" : "ALERT", c.i[58], c.i[59], text,
                           (byte[])c.o[25], c.i[57]))
         throw new Fail(Roma.RC_STORAGE_FAILURE, "cannot write the log file");
   }

   // ---------------------------------------------------------------- RomaContext natives

   private static Ctx jniCtx(long h) throws RomaError
   {
      Ctx x = s_contexts.get(h);
      if (x == null)
         throw error(1, "invalid or terminated context");
      return x;
   }

   private static Theme jniTheme(Ctx x, long h) throws RomaError
   {
      Theme t = x.themes.get(h);
      if (t == null)
         throw error(4, "invalid theme handle " + h);
      return t;
   }

   static RomaError error(int rc, String text)
   {
      return KxcStubAccess.error(2, rc, 0, 0, 0, 8, "kxcjni", text, "return code " + rc + ": " + text);
   }

   /** Registers the new theme; with takeOwnership the old handle is closed. */
   private static long replace(Ctx x, long old, Theme t, boolean take)
   {
      if (take)
         x.themes.remove(old);
      long h = newHandle();
      x.themes.put(h, t);
      return h;
   }

   public static long copyTheme(long ctx, long theme) throws RomaError
   {
      synchronized (LOCK)
      {
         Ctx x = jniCtx(ctx);
         return replace(x, theme, jniTheme(x, theme).copy(), false);
      }
   }

   public static long buildTheme(long ctx, long parent, RomaThemeInfo info, int options,
                                 boolean take, boolean ownedByClient) throws RomaError
   {
      synchronized (LOCK)
      {
         Ctx x = jniCtx(ctx);
         Theme t = parent == 0 ? new Theme(newId()) : jniTheme(x, parent).copy();
         if ((options & 1) != 0)
            t.id = info.getThemeId().clone();
         if ((options & 2) != 0)
            t.retry = info.getRetryCount();
         if ((options & 4) != 0)
         {
            RomaWorkflowService ws = info.getWorkflow().getWorkflowService();
            t.wf = new String[] { ws.getService(), ws.getComponent(), ws.getAudit(),
                                  ws.getSourceService(), ws.getSourceFlow(), ws.getSourceOperation() };
            t.routes = new ArrayList<RomaRoute>();
            for (Object o : info.getWorkflow().getRoutes())
               t.routes.add(KxcEnvelope.copyRoute((RomaRoute)o));
         }
         if ((options & 8) != 0)
            t.ete = KxcStubAccess.eteData(info);
         if ((options & 0x10) != 0)
         {
            t.trailers = new ArrayList<RomaTrailer>();
            for (Object o : info.getTrailers())
            {
               RomaTrailer r = (RomaTrailer)o;
               t.trailers.add(new RomaTrailer(r.getType(), r.getMethod(),
                                              r.getData() == null ? null : r.getData().clone()));
            }
         }
         if ((options & 0x20) != 0)
            t.confirm = info.getConfirmFlags();
         if (parent == 0)
         {
            t.wf[4] = t.wf[4].length() > 0 ? t.wf[4] : x.flow;
            t.wf[5] = t.wf[5].length() > 0 ? t.wf[5] : x.oper;
         }
         return replace(x, parent, t, take && parent != 0);
      }
   }

   public static long mergeEteInfo(long ctx, long theme, byte[] ete, boolean take) throws RomaError
   {
      synchronized (LOCK)
      {
         Ctx x = jniCtx(ctx);
         Theme t = jniTheme(x, theme).copy();
         if (ete != null)
         {
            byte[] old = t.ete == null ? new byte[0] : t.ete;
            t.ete = Arrays.copyOf(old, old.length + ete.length);
            System.arraycopy(ete, 0, t.ete, old.length, ete.length);
         }
         return replace(x, theme, t, take);
      }
   }

   public static long insertWorkflow(long ctx, long theme, String svc, boolean take, boolean replace)
      throws RomaError
   {
      synchronized (LOCK)
      {
         Ctx x = jniCtx(ctx);
         if (svc == null || svc.length() == 0)
            throw error(7, "no workflow service");
         Theme t = jniTheme(x, theme).copy();
         if (!replace)
            t.wf[3] = t.wf[0];                       // the current service becomes the source
         t.wf[0] = svc;
         return replace(x, theme, t, take);
      }
   }

   public static RomaThemeInfo queryTheme(long ctx, long theme, boolean client) throws RomaError
   {
      synchronized (LOCK)
      {
         return KxcEnvelope.themeInfo(jniTheme(jniCtx(ctx), theme));
      }
   }

   public static void setBusFlow(long ctx, String flow, String oper) throws RomaError
   {
      synchronized (LOCK)
      {
         Ctx x = jniCtx(ctx);
         x.flow = flow == null ? "" : flow;
         x.oper = oper == null ? "" : oper;
      }
   }

   public static RomaMessageInfo interpretMsg(long ctx, int options, int type, int priority,
         int persistence, int format, int feedback, int expiry, int codepage, int encoding,
         byte[] msgId, byte[] correlId, int status, byte[] msgBuf, byte[] tagBuf, int backout,
         long secs, long msecs, String formatName, String subject, String messageName)
      throws RomaError
   {
      synchronized (LOCK)
      {
         Ctx x = jniCtx(ctx);
         if (KxcEnvelope.isEnvelope(msgBuf))
            return KxcEnvelope.interpret(x, msgBuf, options == 1);
         int[] f = { type, priority, persistence, format, feedback, expiry, codepage, encoding,
                     status, backout };
         return KxcStubAccess.messageInfo(null, 0, f, msgId, correlId, msgBuf, tagBuf,
                                          secs * 1000 + msecs,
                                          new String[] { formatName, subject, messageName }, 0, null);
      }
   }

   /** Workflow of a theme, as RomaThemeInfo and RomaMessageInfo hand it out. */
   static RomaWorkflow workflow(Theme t)
   {
      LinkedList<RomaRoute> routes = new LinkedList<RomaRoute>();
      for (RomaRoute r : t.routes)
         routes.add(KxcEnvelope.copyRoute(r));
      return KxcStubAccess.workflow(KxcStubAccess.workflowService(t.wf[0], t.wf[1], t.wf[2],
                                    t.wf[3], t.wf[4], t.wf[5]), routes);
   }
}
