package com.rallanix.roma.stubs.kxc;

import com.rallanix.roma.kxc.KxcStubAccess;
import com.rallanix.roma.kxc.RomaConfig;
import com.rallanix.roma.kxc.RomaError;
import com.rallanix.roma.kxc.RomaExcErrorData;
import com.rallanix.roma.kxc.RomaExceptionInfo;
import com.rallanix.roma.kxc.RomaMessageInfo;
import com.rallanix.roma.kxc.RomaRoute;
import com.rallanix.roma.kxc.RomaSystemConfig;
import com.rallanix.roma.kxc.RomaThemeInfo;
import com.rallanix.roma.kxc.RomaTrailer;
import com.rallanix.roma.stubs.kxc.KxcRuntime.Call;
import com.rallanix.roma.stubs.kxc.KxcRuntime.Ctx;
import com.rallanix.roma.stubs.kxc.KxcRuntime.Msg;
import com.rallanix.roma.stubs.kxc.KxcRuntime.Theme;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the kxcjni messaging runtime (see KxcRuntime): the exception messages
 * the runtime writes (put exception, the EMS action of report error) and reads back in
 * interpretMessage, the log and alert file, workflow routes and subject matching.
 * An exception message's data is an envelope: magic, the exception parts, the theme, the message.
 */
final class KxcEnvelope
{
   private static final int MAGIC = 0x4B584345;          // "KXCE"
   private static final String[] SEVERITY = { "INFO", "WARNING", "ERROR", "SEVERE" };

   private KxcEnvelope() {}

   static long processId()
   {
      String n = ManagementFactory.getRuntimeMXBean().getName();
      try
      {
         return Long.parseLong(n.substring(0, n.indexOf('@')));
      }
      catch (RuntimeException x)
      {
         return n.hashCode();
      }
   }

   private static String host()
   {
      try
      {
         return InetAddress.getLocalHost().getCanonicalHostName();
      }
      catch (IOException x)
      {
         return "localhost";
      }
   }

   /** Text of the error the exception slots carry. */
   static String errorText(Call c)
   {
      if ((c.i[41] & 1) == 0)
         return "no error information";
      return "completion code " + c.i[42] + ", return code " + c.i[44] + ", reason " + c.i[48]
         + (c.o[8] == null ? "" : ", at " + c.o[8]);
   }

   // ---------------------------------------------------------------- writing

   /** A datagram whose data is the envelope of an exception about inner. */
   static Msg exceptionMessage(Call c, Ctx x, int flags, long now, Msg inner, boolean withMessage,
                               String queue)
   {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      try
      {
         out.writeInt(MAGIC);
         out.writeInt(flags);
         if ((flags & 1) != 0)
            out.writeLong(now);
         if ((flags & 2) != 0)
         {
            str(out, x.name);
            out.writeInt(x.server ? 1 : 3);          // APPTYPE_SERVER, APPTYPE_CLIENT
            str(out, x.server ? x.inQueue : x.reply.name);
            str(out, x.label);
            str(out, x.lastService);
            str(out, host());
         }
         if ((flags & 4) != 0)
         {
            boolean win = System.getProperty("os.name", "").toLowerCase().startsWith("win");
            out.writeInt(win ? (1 << 24 | 1 << 16) : 1 << 25);
            String h = host();
            str(out, h.indexOf('.') < 0 ? "" : h.substring(h.indexOf('.') + 1));
            str(out, System.getProperty("user.name"));
            String cmd = System.getProperty("sun.java.command", "java");
            str(out, cmd.split(" ")[0]);
            out.writeLong(processId());
            out.writeLong(Thread.currentThread().getId());
         }
         if ((flags & 8) != 0)
         {
            out.writeInt(c.i[15]);                   // call type
            for (int k = 41; k <= 53; k++)
               out.writeInt(c.i[k]);
            str(out, (String)c.o[8]);
            str(out, (String)c.o[9]);
            str(out, queue);
         }
         if ((flags & 0x10) != 0)
         {
            byte[] u = (byte[])c.o[15];
            bytes(out, u == null ? null : java.util.Arrays.copyOf(u, Math.min(c.i[14], u.length)));
         }
         out.writeBoolean(inner.theme != null);
         if (inner.theme != null)
            theme(out, inner.theme);
         out.writeBoolean(withMessage);
         if (withMessage)
         {
            int[] f = { inner.type, inner.priority, inner.persistence, inner.format, inner.feedback,
                        inner.expiry, inner.codepage, inner.encoding, inner.status, inner.backout };
            for (int v : f)
               out.writeInt(v);
            bytes(out, inner.msgId);
            bytes(out, inner.correlId);
            bytes(out, inner.body);
            bytes(out, inner.tag);
            out.writeLong(inner.time);
            str(out, inner.formatName);
            str(out, inner.subject);
            str(out, inner.messageName);
         }
      }
      catch (IOException e)
      {
         throw new IllegalStateException(e);
      }
      Msg m = inner.copy();
      m.type = 0;
      m.msgId = KxcRuntime.newId();
      m.correlId = inner.msgId;
      m.body = bytes.toByteArray();
      m.tag = new byte[0];
      m.time = now;
      m.backout = 0;
      m.confirm = 0;
      return m;
   }

   private static void theme(DataOutputStream out, Theme t) throws IOException
   {
      bytes(out, t.id);
      out.writeInt(t.retry);
      out.writeInt(t.confirm);
      for (String s : t.wf)
         str(out, s);
      out.writeInt(t.routes.size());
      for (RomaRoute r : t.routes)
      {
         out.writeInt(r.getType());
         out.writeInt(r.getFlags());
         String[] s = { r.getTargetQueue(), r.getTargetElement(), r.getTargetComponent(),
                        r.getTargetCodePage(), r.getSourceService(), r.getSourceFlow(),
                        r.getSourceOperation() };
         for (String v : s)
            str(out, v);
      }
      out.writeInt(t.trailers.size());
      for (RomaTrailer r : t.trailers)
      {
         out.writeInt(r.getType());
         out.writeInt(r.getMethod());
         bytes(out, r.getData());
      }
      bytes(out, t.ete);
   }

   private static void str(DataOutputStream out, String s) throws IOException
   {
      out.writeBoolean(s != null);
      if (s != null)
         out.writeUTF(s);
   }

   private static void bytes(DataOutputStream out, byte[] b) throws IOException
   {
      out.writeInt(b == null ? -1 : b.length);
      if (b != null)
         out.write(b);
   }

   // ---------------------------------------------------------------- reading

   static boolean isEnvelope(byte[] b)
   {
      return b != null && b.length >= 8
         && ((b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff)) == MAGIC;
   }

   static RomaMessageInfo interpret(Ctx x, byte[] env, boolean withTheme) throws RomaError
   {
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(env));
      try
      {
         in.readInt();
         int flags = in.readInt();
         long ts = (flags & 1) != 0 ? in.readLong() : 0;
         RomaConfig rc = null;
         if ((flags & 2) != 0)
         {
            String e = str(in);
            int type = in.readInt();
            rc = KxcStubAccess.romaConfig(e, type, str(in), str(in), str(in), str(in));
         }
         RomaSystemConfig sc = null;
         if ((flags & 4) != 0)
         {
            int env2 = in.readInt();
            sc = KxcStubAccess.systemConfig(env2, str(in), str(in), str(in), in.readLong(),
                                            in.readLong());
         }
         RomaExcErrorData ed = null;
         if ((flags & 8) != 0)
         {
            int callType = in.readInt();
            int[] v = new int[13];
            for (int k = 0; k < 13; k++)
               v[k] = in.readInt();
            String loc = str(in), subLoc = str(in), queue = str(in);
            // slots 41..53: status, then main/sub pairs of cc, rc, op, reason, position, type
            int[] main = { v[1], v[3], v[5], v[7], v[9], v[11] };
            int[] sub = { v[2], v[4], v[6], v[8], v[10], v[12] };
            String t1 = "return code " + main[1], t2 = "return code " + sub[1];
            RomaError err = KxcStubAccess.error(v[0], main, new String[] { loc, t1, t1 }, sub,
                                                new String[] { subLoc, t2, t2 });
            ed = KxcStubAccess.errorData(err, callType, queue);
         }
         byte[] user = (flags & 0x10) != 0 ? bytes(in) : null;
         RomaExceptionInfo ei = KxcStubAccess.exceptionInfo(ts / 1000, (int)(ts % 1000), rc, sc, ed,
                                                           user);
         Theme t = in.readBoolean() ? theme(in) : null;
         long h = t != null && withTheme ? KxcRuntime.themeHandle(x, t) : 0;
         int[] f = null;
         byte[] msgId = null, correlId = null, body = null, tag = null;
         long time = 0;
         String[] s = null;
         if (in.readBoolean())
         {
            f = new int[10];
            for (int k = 0; k < 10; k++)
               f[k] = in.readInt();
            msgId = bytes(in);
            correlId = bytes(in);
            body = bytes(in);
            tag = bytes(in);
            time = in.readLong();
            s = new String[] { str(in), str(in), str(in) };
         }
         return KxcStubAccess.messageInfo(t == null ? null : KxcRuntime.workflow(t), h, f, msgId,
                                          correlId, body, tag, time, s, h, ei);
      }
      catch (IOException e)
      {
         throw KxcRuntime.error(5, "damaged exception message: " + e);
      }
   }

   private static Theme theme(DataInputStream in) throws IOException
   {
      Theme t = new Theme(bytes(in));
      t.retry = in.readInt();
      t.confirm = in.readInt();
      for (int k = 0; k < 6; k++)
         t.wf[k] = str(in);
      for (int n = in.readInt(); n > 0; n--)
      {
         RomaRoute r = new RomaRoute();
         r.setType(in.readInt());
         r.setFlags(in.readInt());
         r.setTargetQueue(str(in));
         r.setTargetElement(str(in));
         r.setTargetComponent(str(in));
         r.setTargetCodePage(str(in));
         r.setSourceService(str(in));
         r.setSourceFlow(str(in));
         r.setSourceOperation(str(in));
         t.routes.add(r);
      }
      for (int n = in.readInt(); n > 0; n--)
         t.trailers.add(new RomaTrailer(in.readInt(), in.readInt(), bytes(in)));
      t.ete = bytes(in);
      return t;
   }

   private static String str(DataInputStream in) throws IOException
   {
      return in.readBoolean() ? in.readUTF() : null;
   }

   private static byte[] bytes(DataInputStream in) throws IOException
   {
      int n = in.readInt();
      if (n < 0)
         return null;
      byte[] b = new byte[n];
      in.readFully(b);
      return b;
   }

   // ---------------------------------------------------------------- themes and workflow

   static RomaThemeInfo themeInfo(Theme t)
   {
      LinkedList<RomaTrailer> trailers = new LinkedList<RomaTrailer>();
      for (RomaTrailer r : t.trailers)
         trailers.add(new RomaTrailer(r.getType(), r.getMethod(), r.getData()));
      return KxcStubAccess.themeInfo(t.id.clone(), t.retry, KxcRuntime.workflow(t), t.confirm,
                                     trailers, t.ete);
   }

   static RomaRoute copyRoute(RomaRoute r)
   {
      RomaRoute c = new RomaRoute();
      c.setType(r.getType());
      c.setFlags(r.getFlags());
      c.setTargetQueue(r.getTargetQueue());
      c.setTargetElement(r.getTargetElement());
      c.setTargetComponent(r.getTargetComponent());
      c.setTargetCodePage(r.getTargetCodePage());
      c.setSourceService(r.getSourceService());
      c.setSourceFlow(r.getSourceFlow());
      c.setSourceOperation(r.getSourceOperation());
      return c;
   }

   /** The first route whose source service, flow and operation (empty matches any) fit. */
   static RomaRoute route(Theme t, String svc, String flow, String oper)
   {
      for (RomaRoute r : t.routes)
         if (fits(r.getSourceService(), svc) && fits(r.getSourceFlow(), flow)
             && fits(r.getSourceOperation(), oper))
            return r;
      return null;
   }

   private static boolean fits(String want, String have)
   {
      return want == null || want.length() == 0 || want.equals(have);
   }

   /**
    * Subject matching. Style 2 (MQSeries): '*' any characters, '?' one character. Other styles:
    * dot-separated tokens, '*' one token, '>' all remaining tokens.
    */
   static boolean subjectMatches(String pattern, String subject, int style)
   {
      if (subject == null)
         return false;
      StringBuilder re = new StringBuilder();
      if (style == 2)
      {
         for (char ch : pattern.toCharArray())
            re.append(ch == '*' ? ".*" : ch == '?' ? "." : Pattern.quote(String.valueOf(ch)));
      }
      else
      {
         String[] tokens = pattern.split("\\.", -1);
         for (int k = 0; k < tokens.length; k++)
         {
            if (k > 0)
               re.append("\\.");
            if (tokens[k].equals(">") && k == tokens.length - 1)
               re.append(".+");
            else
               re.append(tokens[k].equals("*") ? "[^.]+" : Pattern.quote(tokens[k]));
         }
      }
      return subject.matches(re.toString());
   }

   // ---------------------------------------------------------------- log

   /**
    * Appends one line to the runtime's log file, the system property kxc.log (default
    * kxcjni.log in the temporary directory). Format bits: 1 no time stamp, 2 no severity,
    * 4 data as hexadecimal.
    */
   static boolean log(String kind, int severity, int format, String text, byte[] data, int length)
   {
      String path = System.getProperty("kxc.log",
                                       System.getProperty("java.io.tmpdir") + "/kxcjni.log");
      StringBuilder line = new StringBuilder();
      if ((format & 1) == 0)
         line.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date())).append(' ');
      if ((format & 2) == 0)
         line.append(severity >= 0 && severity < SEVERITY.length ? SEVERITY[severity]
                     : "SEVERITY" + severity).append(' ');
      line.append(kind);
      if (text != null)
         line.append(' ').append(text);
      if (data != null && length > 0)
      {
         int n = Math.min(length, data.length);
         line.append(" | ");
         if ((format & 4) != 0)
            for (int k = 0; k < n; k++)
               line.append(String.format("%02x", data[k] & 0xff));
         else
            line.append(new String(data, 0, n));
      }
      try
      {
         Writer w = new OutputStreamWriter(new FileOutputStream(path, true), "UTF-8");
         try
         {
            w.write(line.append(System.getProperty("line.separator")).toString());
         }
         finally
         {
            w.close();
         }
         return true;
      }
      catch (IOException x)
      {
         return false;
      }
   }
}
