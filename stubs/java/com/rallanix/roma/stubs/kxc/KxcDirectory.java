package com.rallanix.roma.stubs.kxc;

import com.rallanix.roma.kxc.Roma;
import com.rallanix.roma.stubs.kxc.KxcRuntime.Call;
import com.rallanix.roma.stubs.kxc.KxcRuntime.Ctx;
import com.rallanix.roma.stubs.kxc.KxcRuntime.Fail;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the kxcjni messaging runtime (see KxcRuntime): the runtime's directory
 * (items with a DN and ordered attribute name/value pairs, a modification count), the item buffers
 * RomaDirectoryItem passes around, extra-data (ILS) sets and combined security buffers.
 * Item buffer: magic, number of strings, then the DN and each name and value as length + UTF-8.
 * Error profiles for report error are items whose RDN value is the profile name, with the
 * attribute "actions" holding the Roma.ACTION_* bits.
 */
final class KxcDirectory
{
   private static final int ITEM_MAGIC = 0x4B584449;     // "KXDI"
   private static final int SEC_MAGIC = 0x4B585342;      // "KXSB"
   private static final Charset UTF8 = Charset.forName("UTF-8");

   static final class Item
   {
      String dn;
      List<String[]> attrs = new ArrayList<String[]>();
   }

   static final class IlsItem
   {
      int id, type;
      byte[] data;
      IlsItem(int id, int type, byte[] data) { this.id = id; this.type = type; this.data = data; }
   }

   static final class Ils
   {
      List<IlsItem> items = new ArrayList<IlsItem>();
      int cursor;
   }

   private static final TreeMap<String, Item> s_items = new TreeMap<String, Item>();
   private static final Map<Long, Ils> s_ils = new HashMap<Long, Ils>();
   private static int s_modCount;

   private KxcDirectory() {}

   // ---------------------------------------------------------------- item buffers

   static Item decode(byte[] buf, int len)
   {
      if (buf == null)
         return null;
      try
      {
         ByteBuffer b = ByteBuffer.wrap(buf, 0, Math.min(Math.max(len, 0), buf.length));
         if (b.getInt() != ITEM_MAGIC)
            return null;
         int n = b.getShort();
         Item it = new Item();
         it.dn = string(b);
         for (int k = 1; k + 1 < n; k += 2)
            it.attrs.add(new String[] { string(b), string(b) });
         return it;
      }
      catch (BufferUnderflowException x)
      {
         return null;
      }
   }

   private static String string(ByteBuffer b)
   {
      byte[] s = new byte[b.getShort() & 0xffff];
      b.get(s);
      return new String(s, UTF8);
   }

   static byte[] encode(Item it)
   {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      try
      {
         out.writeInt(ITEM_MAGIC);
         out.writeShort(1 + 2 * it.attrs.size());
         write(out, it.dn);
         for (String[] a : it.attrs)
         {
            write(out, a[0]);
            write(out, a[1]);
         }
      }
      catch (IOException x)
      {
         throw new IllegalStateException(x);
      }
      return bytes.toByteArray();
   }

   private static void write(DataOutputStream out, String s) throws IOException
   {
      byte[] b = s.getBytes(UTF8);
      out.writeShort(b.length);
      out.write(b);
   }

   /** Writes the item into the caller's buffer, which must hold it. */
   private static void encodeInto(Call c, Item it) throws Fail
   {
      byte[] enc = encode(it);
      byte[] buf = (byte[])c.o[33];
      if (buf == null || enc.length > Math.min(buf.length, c.i[66]))
         throw new Fail(Roma.RC_BUFFER_ERROR, "directory item buffer too small");
      Arrays.fill(buf, (byte)0);
      System.arraycopy(enc, 0, buf, 0, enc.length);
   }

   private static Item item(Call c) throws Fail
   {
      Item it = decode((byte[])c.o[33], c.i[66]);
      if (it == null)
         throw new Fail(Roma.RC_BUFFER_ERROR, "not a directory item buffer");
      return it;
   }

   /** Operations on an item buffer alone (no context). */
   static void itemOp(Call c) throws Fail
   {
      switch (c.i[0])
      {
      case 37:                                   // set DN
      {
         Item it = decode((byte[])c.o[33], c.i[66]);
         if (it == null)
            it = new Item();
         String dn = (String)c.o[34];
         if (dn == null)
            throw new Fail(Roma.RC_INVALID_PARAMETER, "no DN");
         it.dn = dn;
         encodeInto(c, it);
         break;
      }
      case 38:                                   // add attribute
      {
         Item it = item(c);
         String name = (String)c.o[35], value = (String)c.o[36];
         if (name == null || value == null)
            throw new Fail(Roma.RC_INVALID_PARAMETER, "attribute name and value are required");
         it.attrs.add(new String[] { name, value });
         encodeInto(c, it);
         break;
      }
      case 29:
         c.o[34] = item(c).dn;
         break;
      case 30:
         c.i[65] = item(c).attrs.size();
         break;
      case 31:
      {
         Item it = item(c);
         int n = c.i[67];
         if (n < 0 || n >= it.attrs.size())
            throw new Fail(Roma.RC_INVALID_PARAMETER, "no attribute " + n);
         c.o[35] = it.attrs.get(n)[0];
         c.o[36] = it.attrs.get(n)[1];
         break;
      }
      case 32:
      {
         String name = (String)c.o[35];
         int which = c.i[67];
         for (String[] a : item(c).attrs)
            if (a[0].equalsIgnoreCase(name) && which-- == 0)
            {
               c.o[36] = a[1];
               return;
            }
         throw new Fail(Roma.RC_GET_ATTRIBUTE_FAILURE, "no value " + c.i[67] + " of attribute " + name);
      }
      }
   }

   // ---------------------------------------------------------------- directory

   private static String key(String dn)
   {
      return dn.trim().toLowerCase(Locale.ROOT).replaceAll("\\s*,\\s*", ",");
   }

   /** Operations of a context on the directory: lookup, get item, mod count, store, delete. */
   static void contextOp(Call c, Ctx x) throws Fail
   {
      switch (c.i[0])
      {
      case 27:
      {
         List<String> found = lookup((String)c.o[31], (String)c.o[32], c.i[63]);
         x.found = found;
         if (found.isEmpty())
            throw new Fail(Roma.RC_UNKNOWN_OBJECT, "no directory item matches " + c.o[32]);
         c.i[64] = found.size();
         c.i[65] = s_modCount;
         break;
      }
      case 28:
      {
         int n = c.i[67];
         Item it = n >= 0 && n < x.found.size() ? s_items.get(x.found.get(n)) : null;
         if (it == null)
            throw new Fail(Roma.RC_UNKNOWN_OBJECT, "no directory item " + n + " in the last lookup");
         byte[] enc = encode(it);
         c.o[33] = enc;
         c.i[66] = enc.length;
         break;
      }
      case 34:
         c.i[65] = s_modCount;
         break;
      case 35:
      {
         Item it = item(c);
         if (it.dn == null || it.dn.trim().length() == 0)
            throw new Fail(Roma.RC_INVALID_PARAMETER, "directory item without DN");
         boolean exists = s_items.containsKey(key(it.dn));
         if (c.i[62] == 1 && !exists)
            throw new Fail(Roma.RC_UNKNOWN_OBJECT, "directory item " + it.dn + " does not exist");
         if (c.i[62] == 2 && exists)
            throw new Fail(Roma.RC_LDAP_ADD_FAILURE, "directory item " + it.dn + " already exists");
         s_items.put(key(it.dn), it);
         s_modCount++;
         break;
      }
      case 36:
      {
         Item it = item(c);
         if (s_items.remove(key(it.dn)) == null)
            throw new Fail(Roma.RC_UNKNOWN_OBJECT, "directory item " + it.dn + " does not exist");
         s_modCount++;
         break;
      }
      }
   }

   /**
    * Scope 0 (exact): the DN is the name, or the name below the starting point. Scope 1: the
    * children of the starting point whose RDN fits the name; scope 2: the whole subtree. The name
    * may be a pattern with '*', given as "attr=value" or as the RDN value alone.
    */
   static List<String> lookup(String base, String name, int scope)
   {
      String b = base == null ? "" : key(base);
      String n = name == null ? "" : key(name);
      List<String> found = new ArrayList<String>();
      for (String dn : s_items.keySet())
      {
         boolean hit;
         if (scope == 0)
            hit = dn.equals(n) || (b.length() > 0 && dn.equals(n + "," + b));
         else
         {
            int comma = dn.indexOf(',');
            String rdn = comma < 0 ? dn : dn.substring(0, comma);
            String parent = comma < 0 ? "" : dn.substring(comma + 1).trim();
            boolean under = scope == 1 ? parent.equals(b)
                                       : b.length() == 0 || dn.endsWith("," + b);
            hit = under && rdnFits(rdn, n);
         }
         if (hit)
            found.add(dn);
      }
      return found;
   }

   private static boolean rdnFits(String rdn, String pattern)
   {
      if (pattern.length() == 0)
         return true;
      String target = pattern.indexOf('=') >= 0 ? rdn : rdn.substring(rdn.indexOf('=') + 1);
      String[] parts = pattern.split("\\*", -1);
      StringBuilder re = new StringBuilder();
      for (int k = 0; k < parts.length; k++)
         re.append(k > 0 ? ".*" : "").append(Pattern.quote(parts[k]));
      return target.trim().matches(re.toString());
   }

   /** Actions of the error profile item named name (attribute "actions"). */
   static int profileActions(String name) throws Fail
   {
      if (name != null)
         for (Item it : s_items.values())
         {
            String rdn = it.dn.split(",")[0];
            if (rdn.substring(rdn.indexOf('=') + 1).trim().equalsIgnoreCase(name))
               for (String[] a : it.attrs)
                  if (a[0].equalsIgnoreCase("actions"))
                  {
                     try
                     {
                        return Integer.parseInt(a[1].trim());
                     }
                     catch (NumberFormatException x)
                     {
                        throw new Fail(Roma.RC_CONFIG_ERROR, "error profile " + name + ": bad actions " + a[1]);
                     }
                  }
         }
      throw new Fail(Roma.RC_UNKNOWN_ERRPROFILE, "unknown error profile " + name);
   }

   // ---------------------------------------------------------------- security buffers

   /** Combines the buffers op[1..n] (lengths ip[1..n], ILS ids ip[n+1..2n]) into op[1]. */
   static void combineSecurity(Call c) throws Fail
   {
      int n = (c.i.length - 1) / 2;
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      try
      {
         out.writeInt(SEC_MAGIC);
         out.writeInt(n);
         for (int k = 1; k <= n; k++)
         {
            byte[] d = (byte[])c.o[k];
            int len = c.i[k];
            if (len < 0 || (len > 0 && (d == null || d.length < len)))
               throw new Fail(Roma.RC_INVALID_SECURITY, "security buffer " + k + " is shorter than its length");
            out.writeInt(c.i[n + k]);
            out.writeInt(len);
            out.write(d == null ? new byte[0] : d, 0, len);
         }
      }
      catch (IOException x)
      {
         throw new IllegalStateException(x);
      }
      c.o[1] = bytes.toByteArray();
   }

   static boolean isSecurityBuffer(byte[] b)
   {
      try
      {
         ByteBuffer buf = ByteBuffer.wrap(b);
         if (buf.getInt() != SEC_MAGIC)
            return false;
         for (int n = buf.getInt(); n > 0; n--)
         {
            buf.getInt();
            int len = buf.getInt();
            buf.position(buf.position() + len);
         }
         return buf.remaining() == 0;
      }
      catch (RuntimeException x)
      {
         return false;
      }
   }

   // ---------------------------------------------------------------- extra data (ILS)

   static void ilsOp(Call c) throws Fail
   {
      long h = c.l[3];
      Ils s = s_ils.get(h);
      if (s == null && !(c.i[0] == 42 && h == 0))
         throw new Fail(Roma.RC_INVALID_HANDLE, "invalid ILS data handle");
      int id = c.i[69], type = c.i[70];
      switch (c.i[0])
      {
      case 40:
         for (IlsItem it : s.items)
            if (it.id == id && it.type == type)
            {
               c.o[39] = it.data.clone();
               return;
            }
         throw new Fail(Roma.RC_UNKNOWN_OBJECT, "no ILS item " + id + " of type " + type);
      case 41:
         if (s.cursor >= s.items.size())
         {
            s.cursor = 0;
            throw new Fail(Roma.RC_NO_MSG_AVAILABLE, "no more ILS items");
         }
         IlsItem next = s.items.get(s.cursor++);
         c.i[69] = next.id;
         c.i[70] = next.type;
         c.o[39] = next.data.clone();
         return;
      case 42:
         byte[] data = (byte[])c.o[39];
         if (data == null)
            throw new Fail(Roma.RC_INVALID_PARAMETER, "no ILS data");
         if (s == null)
         {
            s = new Ils();
            h = KxcRuntime.newHandle();
            s_ils.put(h, s);
         }
         IlsItem item = new IlsItem(id, type, data.clone());
         boolean replaced = false;
         if (c.i[71] == 1)
            for (int k = 0; k < s.items.size() && !replaced; k++)
               if (s.items.get(k).id == id && s.items.get(k).type == type)
               {
                  s.items.set(k, item);
                  replaced = true;
               }
         if (!replaced)
            s.items.add(item);
         c.l[3] = h;
         return;
      }
   }

   /** The items of an ILS set, for a message to carry (null for none). */
   static List<IlsItem> ilsItems(long h)
   {
      Ils s = s_ils.get(h);
      return s == null || s.items.isEmpty() ? null : new ArrayList<IlsItem>(s.items);
   }

   /** A new ILS set holding items, for a received message (0 for none). */
   static long newIls(List<IlsItem> items)
   {
      if (items == null)
         return 0;
      Ils s = new Ils();
      s.items.addAll(items);
      long h = KxcRuntime.newHandle();
      s_ils.put(h, s);
      return h;
   }
}
