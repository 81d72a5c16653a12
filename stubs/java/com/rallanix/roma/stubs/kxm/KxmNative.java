/*
 * Keeps every live object in one static map under the class lock, keyed by a counter that only
 * grows, so a freed handle is never handed out again and any later lookup of it through get fails
 * with KXMRC_INVALID_HANDLE. Each exported method resolves its handles through typed lookups that
 * throw on the wrong kind, then reads or changes the object in place. A date owns a second handle
 * for its time zone, made when the date is built and freed along with it in KxmDate_jniFinalize.
 */
package com.rallanix.roma.stubs.kxm;

import static com.rallanix.roma.stubs.kxm.KxmStubError.err;
import static com.rallanix.roma.stubs.kxm.KxmTree.*;

import com.rallanix.roma.kxm.KxmException;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.InputSource;

/**
 * Stand-in for the native message engine kxmjhf behind com.rallanix.roma.kxm: the C file
 * stubs/native/kxmjhf.c forwards each native method &lt;Class&gt;.&lt;name&gt; of the kxm classes to the
 * static method &lt;Class&gt;_&lt;name&gt; here. Handles are keys of one table of messages, fields, options,
 * dates, durations, qualified names and time zones. Field values are kept as XML text and read or
 * set through the type the field carries (from a definition, an xsi:type or the last typed set).
 * Errors are raised as KxmStubError, which the C layer throws as KxmException.
 */
public final class KxmNative
{
    // ---------------------------------------------------------------- handles

    private static final Map<Long, Object> H = new HashMap<Long, Object>();
    private static long next = 1;

    static synchronized long put(Object o)
    {
        H.put(next, o);
        return next++;
    }

    static synchronized Object get(long h)
    {
        Object o = H.get(h);
        if (o == null)
            throw err(KxmException.KXMRC_INVALID_HANDLE, "KXMRC_INVALID_HANDLE", "Invalid handle " + h);
        return o;
    }

    private static synchronized Object free(long h)
    {
        return H.remove(h);
    }

    static Msg msg(long h)
    {
        Object o = get(h);
        if (!(o instanceof Msg))
            throw err(KxmException.KXMRC_INVALID_MESSAGE, "KXMRC_INVALID_MESSAGE", "Handle " + h + " is not a message");
        return (Msg) o;
    }

    static Fld fld(long h)
    {
        Object o = get(h);
        if (o instanceof Msg)
            return new Fld((Msg) o, ((Msg) o).root);
        if (!(o instanceof Fld))
            throw err(KxmException.KXMRC_INVALID_FIELD, "KXMRC_INVALID_FIELD", "Handle " + h + " is not a field");
        return (Fld) o;
    }

    @SuppressWarnings("unchecked")
    private static <T> T obj(long h, Class<T> c)
    {
        Object o = get(h);
        if (!c.isInstance(o))
            throw err(KxmException.KXMRC_INVALID_HANDLE, "KXMRC_INVALID_HANDLE", "Handle " + h + " is not a " + c.getSimpleName());
        return (T) o;
    }

    /** Create, write and convert options, a date, a duration, a qualified name, a time zone. */
    static class Val implements Cloneable
    {
        Object copy()
        {
            try {
                return clone();
            }
            catch (CloneNotSupportedException e) {
                throw new Error(e);
            }
        }
    }

    static final class Opts extends Val
    {
        int flags, order;
        String cp, nsUri;
    }

    static final class Dt
    {
        int st, y, mo, d, h, mi, s, ms, us;
        long tz = put(new Tz());
    }

    static final class Du extends Val
    {
        boolean neg;
        int y, mo, d, h, mi, s, ms, us;
    }

    static final class QN extends Val
    {
        String uri = "", prefix = "", local = "";
    }

    static final class Tz extends Val
    {
        int type, h, m;
    }

    private static Dt dt(long h) { return obj(h, Dt.class); }
    private static Du du(long h) { return obj(h, Du.class); }
    private static QN qn(long h) { return obj(h, QN.class); }
    private static Tz tz(long h) { return obj(h, Tz.class); }
    private static Opts op(long h) { return obj(h, Opts.class); }

    // ---------------------------------------------------------------- KxmField

    public static void KxmField_jhfLibInit() { }
    public static void KxmField_jniFinalize(long h) { free(h); }

    public static String KxmField_jniGetName(long h) { Fld f = fld(h); return f.array() ? f.an : f.n.qname(); }
    public static String KxmField_jniGetLocalPart(long h) { String n = KxmField_jniGetName(h); return n.substring(n.indexOf(':') + 1); }
    public static String KxmField_jniGetNsPrefix(long h) { String n = KxmField_jniGetName(h); return n.indexOf(':') < 0 ? "" : n.substring(0, n.indexOf(':')); }
    public static String KxmField_jniGetNsUri(long h) { Fld f = fld(h); return f.array() ? f.elems().isEmpty() ? "" : f.elems().get(0).uri() : f.n.uri(); }

    public static int KxmField_jniGetType(long h)
    {
        Fld f = fld(h);
        return f.array() ? XMLELEM : f.n.type != 0 ? f.n.type : f.n.attr ? XMLATTR : XMLELEM;
    }

    public static int KxmField_jniGetNumericType(long h) { Fld f = fld(h); return !f.array() && f.n.type == NUMBER ? f.n.ntype : 0; }
    public static int KxmField_jniGetDateType(long h) { Fld f = fld(h); return !f.array() && f.n.type == DATE ? f.n.dtype : 0; }
    public static long[] KxmField_jniGetValueLenRange(long h) { fld(h); return new long[] {0, Long.MAX_VALUE}; }
    public static long[] KxmField_jniGetArrayLenRange(long h) { return fld(h).array() ? new long[] {0, Long.MAX_VALUE} : new long[] {1, 1}; }
    public static boolean KxmField_jniIsArray(long h) { return fld(h).array(); }
    public static boolean KxmField_jniIsRoot(long h) { Fld f = fld(h); return !f.array() && f.n.parent == null; }
    public static boolean KxmField_jniIsGroup(long h) { Fld f = fld(h); return !f.array() && !f.n.attr && !f.n.kids.isEmpty(); }
    public static boolean KxmField_jniIsDefaultValue(long h) { fld(h); return false; }
    public static boolean KxmField_jniIsNil(long h) { Fld f = fld(h); return !f.array() && f.n.nil; }

    public static boolean KxmField_jniIsInvalid(long h)
    {
        Object o;
        synchronized (KxmNative.class) {
            o = H.get(h);
        }
        if (!(o instanceof Fld))
            return !(o instanceof Msg);
        Fld f = (Fld) o;
        return (f.array() ? f.ap : f.n).detached(f.m.root);
    }

    public static boolean KxmField_jniIsEmpty(long h)
    {
        Fld f = fld(h);
        if (!f.array())
            return !f.n.present;
        for (Node e : f.elems())
            if (e.present)
                return false;
        return true;
    }

    public static void KxmField_jniSetEmpty(long h)
    {
        Fld f = fld(h);
        if (f.array())
            setLen(f, 0);
        else
            f.n.clear();
    }

    public static int KxmField_jniGetFlags(long h)
    {
        Fld f = fld(h);
        if (f.array())
            return 0x0002;
        if (f.n.attr)
            return 0x0040;
        return 0x0020 | (f.n.parent == null ? 0x0081 : 0) | (f.n.kids.isEmpty() ? 0 : 0x0004);
    }

    public static int KxmField_jniGetNumOfFields(long h, int flag) { return fields(fld(h), (flag & 0x0001) != 0).size(); }
    public static long KxmField_jniGetField(long h, String key, int st) { return put(KxmTree.get(fld(h), key, st, true)); }
    public static long KxmField_jniFindField(long h, String key, int st) { return put(find(fld(h), key, st)); }
    public static long KxmField_jniAt(long h, int i) { return put(at(fld(h), i)); }
    public static void KxmField_jniSetArrayLen(long h, int len) { setLen(fld(h), len); }

    public static long KxmField_jniGetField(long h, int index, int st)
    {
        List<Fld> l = fields(fld(h), false);
        if (index < 0 || index >= l.size())
            throw err(KxmException.KXMRC_INVALID_INDEX, "KXMRC_INVALID_INDEX", "Field index " + index + " of " + l.size());
        return put(l.get(index));
    }

    public static long KxmField_jniGetParent(long h)
    {
        Fld f = fld(h);
        Node p = f.array() ? f.ap : f.n.parent;
        if (p == null)
            throw err(KxmException.KXMRC_PARENT_IS_ABSENT, "KXMRC_PARENT_IS_ABSENT", "The root field has no parent");
        return put(new Fld(f.m, p));
    }

    public static long KxmField_jniGetDefault(long h)
    {
        throw err(KxmException.KXMRC_NO_DEFAULT, "KXMRC_NO_DEFAULT", "Field " + KxmField_jniGetName(h) + " has no default value");
    }

    public static int KxmField_jniGetArrayLen(long h)
    {
        Fld f = fld(h);
        if (!f.array())
            throw err(KxmException.KXMRC_NOT_ARRAY, "KXMRC_NOT_ARRAY", "Field " + f.n.qname() + " is not an array");
        return f.elems().size();
    }

    public static void KxmField_jniDeclareNs(long h, String prefix, String nsUri, String pattern)
    {
        Fld f = fld(h);
        Fld t = pattern == null || pattern.length() == 0 ? f : KxmTree.get(f, pattern, EXACT, true);
        Node n = t.array() ? t.ap : t.n.owner();
        n.decl.put(prefix == null ? "" : prefix, nsUri == null ? "" : nsUri);
    }

    public static long KxmField_jniApplyFormat(long h, int fmt)
    {
        Fld f = fld(h);
        Node n = val(f);
        if (n.type == BINARY && n.present && n.text != null)
            n.text = encode(decode(n), fmt == 2 ? 2 : 1);
        n.fmt = fmt == 2 ? 2 : 1;
        return put(new Fld(f.m, n));
    }

    public static void KxmField_jniSetNil(long h)
    {
        Node n = val(fld(h));
        if (n.attr)
            throw err(KxmException.KXMRC_NOT_XML_ELEMENT, "KXMRC_NOT_XML_ELEMENT", "Attribute " + n.qname() + " cannot be nil");
        n.clear();
        n.nil = true;
        n.mark();
    }

    public static String KxmField_jniGetCharacterData(long h) { Node n = val(fld(h)); return n.text == null ? "" : n.text; }
    public static void KxmField_jniSetCharacterData(long h, String s) { Node n = val(fld(h)); n.text = s; n.nil = false; n.mark(); }

    // ---------------------------------------------------------------- typed values

    private static Node val(Fld f)
    {
        if (f.array())
            throw err(KxmException.KXMRC_NOT_PRIMITIVE, "KXMRC_NOT_PRIMITIVE", "Field " + f.an + " is an array; use at()");
        return f.n;
    }

    private static KxmStubError impossible(Node n, String what)
    {
        return err(KxmException.KXMRC_CONVERSION_IMPOSSIBLE, "KXMRC_CONVERSION_IMPOSSIBLE", "Field " + n.qname() + " of type " + n.type + " takes no " + what);
    }

    private static KxmStubError failed(Node n, String text)
    {
        return err(KxmException.KXMRC_CONVERSION_FAILED, "KXMRC_CONVERSION_FAILED", "'" + text + "' is no value of field " + n.qname() + " (type " + n.type + ")");
    }

    /** Stores text as the value; an untyped field takes the type given (0: none). */
    private static void text(Node n, String text, int type, int ntype, int dtype)
    {
        n.text = text;
        n.nil = false;
        if (!n.fixed) {
            n.type = type;
            n.ntype = ntype;
            n.dtype = dtype;
        }
        n.mark();
    }

    /** Checks that text is a value of the field's type. */
    private static void check(Node n, String text)
    {
        String t = text.trim();
        try {
            switch (n.type) {
            case NUMBER:
                if (n.ntype == 108 || n.ntype == 111)
                    toDouble(t);
                else if (n.ntype == 106)
                    new BigDecimal(t);
                else
                    new BigInteger(t);
                break;
            case BOOL: toBool(n, t); break;
            case DATE: free(parseDate(t, n.dtype).tz); break;
            case DURATION: parseDuration(t); break;
            case BINARY: decode(n, t); break;
            case QNAME: parseQName(n, t); break;
            }
        }
        catch (NumberFormatException e) {
            throw failed(n, text);
        }
        catch (IllegalArgumentException e) {
            throw failed(n, text);
        }
    }

    public static void KxmField_jniSet(long h, String v)
    {
        Node n = val(fld(h));
        if (v == null) {
            n.clear();
            return;
        }
        if (n.fixed)
            check(n, v);
        text(n, v, 0, 0, 0);
    }

    public static void KxmField_jniSet(long h, long v)
    {
        Node n = val(fld(h));
        if (n.fixed && n.type == BOOL)
            text(n, v != 0 ? "true" : "false", 0, 0, 0);
        else if (n.fixed && n.type != STRING && n.type != NUMBER)
            throw impossible(n, "long");
        else {
            if (n.fixed)
                check(n, Long.toString(v));
            text(n, Long.toString(v), NUMBER, 110, 0);
        }
    }

    public static void KxmField_jniSet(long h, double v)
    {
        Node n = val(fld(h));
        if (n.fixed && n.type == BOOL)
            text(n, v != 0 ? "true" : "false", 0, 0, 0);
        else if (n.fixed && n.type != STRING && n.type != NUMBER)
            throw impossible(n, "double");
        else {
            boolean whole = n.fixed && n.type == NUMBER && n.ntype != 106 && n.ntype != 108 && n.ntype != 111;
            String t = whole && v == Math.rint(v) && !Double.isInfinite(v) ? Long.toString((long) v)
                : n.fixed && n.ntype == 106 ? BigDecimal.valueOf(v).toPlainString()
                : Double.isNaN(v) ? "NaN" : Double.isInfinite(v) ? (v > 0 ? "INF" : "-INF") : Double.toString(v);
            if (n.fixed)
                check(n, t);
            text(n, t, NUMBER, 108, 0);
        }
    }

    public static void KxmField_jniSetBool(long h, boolean v)
    {
        Node n = val(fld(h));
        if (n.fixed && n.type != STRING && n.type != NUMBER && n.type != BOOL)
            throw impossible(n, "boolean");
        text(n, n.fixed && n.type == NUMBER ? (v ? "1" : "0") : Boolean.toString(v), BOOL, 0, 0);
    }

    public static void KxmField_jniSetDate(long h, long dh)
    {
        Node n = val(fld(h));
        Dt d = dt(dh);
        if (n.fixed && n.type != STRING && n.type != DATE)
            throw impossible(n, "date");
        int st = n.fixed && n.type == DATE ? n.dtype : d.st == 0 ? 3 : d.st;
        text(n, formatDate(d, st), DATE, 0, st);
    }

    public static void KxmField_jniSetDuration(long h, long dh)
    {
        Node n = val(fld(h));
        if (n.fixed && n.type != STRING && n.type != DURATION)
            throw impossible(n, "duration");
        text(n, formatDuration(du(dh)), DURATION, 0, 0);
    }

    public static void KxmField_jniSetQName(long h, long qh)
    {
        Node n = val(fld(h));
        QN q = qn(qh);
        if (n.fixed && n.type != STRING && n.type != QNAME)
            throw impossible(n, "QName");
        if (q.uri.length() > 0 && !q.uri.equals(n.resolve(q.prefix)))
            n.owner().ns.put(q.prefix, q.uri);
        text(n, q.prefix.length() == 0 ? q.local : q.prefix + ":" + q.local, QNAME, 0, 0);
    }

    public static void KxmField_jniSet(long h, byte[] v)
    {
        Fld f = fld(h);
        Node n = val(f);
        if (n.fixed && n.type != STRING && n.type != BINARY)
            throw impossible(n, "bytes");
        if (n.fixed && n.type == STRING)
            text(n, new String(v, Charset.forName("UTF-8")), 0, 0, 0);
        else {
            if (!n.fixed && n.fmt == 0)
                n.fmt = (f.m.opts & HEX_XML_FORMAT) != 0 ? 2 : 1;
            text(n, encode(v, n.fmt), BINARY, 0, 0);
        }
    }

    public static void KxmField_jniSetField(long h, long src)
    {
        Node n = val(fld(h));
        Fld sf = fld(src);
        Node s = val(sf).copy(null);
        Node scope = val(sf);
        // the copy keeps the namespaces its names use, where the target's scope binds them otherwise
        java.util.Set<String> used = new java.util.HashSet<String>();
        prefixes(s, used);
        for (String p : used) {
            String u = scope.resolve(p);
            if (u != null && !u.equals(n.resolve(p)))
                s.ns.put(p, u);
        }
        boolean present = s.present || n.attr;
        n.copyFrom(s);
        if (n.attr)
            n.attrs.clear();
        if (present)
            n.mark();
    }

    private static void prefixes(Node n, java.util.Set<String> out)
    {
        out.add(n.prefix);
        for (Node a : n.attrs)
            if (a.prefix.length() > 0)
                out.add(a.prefix);
        for (Node k : n.kids)
            prefixes(k, out);
    }

    private static String value(Node n)
    {
        if (!n.present || n.nil)
            throw err(KxmException.KXMRC_EMPTY_FIELD, "KXMRC_EMPTY_FIELD", "Field " + n.qname() + " is " + (n.nil ? "nil" : "empty"));
        return n.text == null ? "" : n.text;
    }

    public static String KxmField_jniGetString(long h) { return value(val(fld(h))); }

    public static long KxmField_jniGetLong(long h)
    {
        Node n = val(fld(h));
        String t = value(n).trim();
        if (n.type == BOOL)
            return toBool(n, t) ? 1 : 0;
        if (n.type == DATE || n.type == DURATION || n.type == QNAME || n.type == BINARY)
            throw impossible(n, "long reading");
        try {
            return new BigDecimal(t).longValueExact();
        }
        catch (RuntimeException e) {
            throw failed(n, t);
        }
    }

    public static double KxmField_jniGetDouble(long h)
    {
        Node n = val(fld(h));
        String t = value(n).trim();
        if (n.type == BOOL)
            return toBool(n, t) ? 1 : 0;
        if (n.type == DATE || n.type == DURATION || n.type == QNAME || n.type == BINARY)
            throw impossible(n, "double reading");
        try {
            return toDouble(t);
        }
        catch (NumberFormatException e) {
            throw failed(n, t);
        }
    }

    public static boolean KxmField_jniGetBool(long h)
    {
        Node n = val(fld(h));
        String t = value(n).trim();
        if (n.type == NUMBER)
            return KxmField_jniGetDouble(h) != 0;
        return toBool(n, t);
    }

    public static byte[] KxmField_jniGetByteArray(long h)
    {
        Node n = val(fld(h));
        String t = value(n);
        return n.type == BINARY ? decode(n, t) : t.getBytes(Charset.forName("UTF-8"));
    }

    public static long KxmField_jniGetDate(long h)
    {
        Node n = val(fld(h));
        return put(parseDate(value(n).trim(), n.type == DATE ? n.dtype : 0));
    }

    public static long KxmField_jniGetDuration(long h) { return put(parseDuration(value(val(fld(h))).trim())); }
    public static long KxmField_jniGetQName(long h) { Node n = val(fld(h)); return put(parseQName(n, value(n).trim())); }

    private static double toDouble(String t)
    {
        return t.equals("INF") ? Double.POSITIVE_INFINITY : t.equals("-INF") ? Double.NEGATIVE_INFINITY : Double.parseDouble(t);
    }

    private static boolean toBool(Node n, String t)
    {
        if (t.equals("true") || t.equals("1"))
            return true;
        if (t.equals("false") || t.equals("0"))
            return false;
        throw failed(n, t);
    }

    private static String encode(byte[] b, int fmt)
    {
        if (fmt != 2)
            return Base64.getEncoder().encodeToString(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b)
            sb.append(String.format("%02X", x & 0xff));
        return sb.toString();
    }

    private static byte[] decode(Node n) { return decode(n, n.text); }

    private static byte[] decode(Node n, String t)
    {
        t = t.trim();
        if (n.fmt != 2)
            return Base64.getMimeDecoder().decode(t);
        if (t.startsWith("0x"))
            t = t.substring(2);
        if (t.length() % 2 != 0)
            throw failed(n, t);
        byte[] b = new byte[t.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(t.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    private static QN parseQName(Node n, String t)
    {
        int c = t.indexOf(':');
        QN q = new QN();
        q.prefix = c < 0 ? "" : t.substring(0, c);
        q.local = t.substring(c + 1);
        String u = n.resolve(q.prefix);
        if (u == null || q.local.length() == 0)
            throw err(KxmException.KXMRC_INVALID_QNAME, "KXMRC_INVALID_QNAME", "'" + t + "' is no qualified name in scope of " + n.qname());
        q.uri = u;
        return q;
    }

    // ---------------------------------------------------------------- dates and durations as text

    private static final String TZ = "(Z|[+-]\\d\\d:\\d\\d)?", FR = "(?:\\.(\\d+))?", Y = "(-?\\d{4,})";
    /** By KxmDate status; groups: year, month, day, hours, minutes, seconds, fraction, zone. */
    private static final Pattern[] DATES = {
        null,
        Pattern.compile(Y + "-(\\d\\d)-(\\d\\d)()()()()" + TZ),
        Pattern.compile("()()()(\\d\\d):(\\d\\d):(\\d\\d)" + FR + TZ),
        Pattern.compile(Y + "-(\\d\\d)-(\\d\\d)T(\\d\\d):(\\d\\d):(\\d\\d)" + FR + TZ),
        Pattern.compile(Y + "()()()()()()" + TZ),
        Pattern.compile(Y + "-(\\d\\d)()()()()()" + TZ),
        Pattern.compile("()--(\\d\\d)-(\\d\\d)()()()()" + TZ),
        Pattern.compile("()()---(\\d\\d)()()()()" + TZ),
        Pattern.compile("()--(\\d\\d)()()()()()" + TZ)};
    private static final Pattern DURATION_TEXT =
        Pattern.compile("(-)?P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)(?:\\.(\\d+))?S)?)?");

    private static int num(String s) { return s == null || s.length() == 0 ? 0 : Integer.parseInt(s); }

    /** A date of the given status (0: whichever matches) read from its XML Schema text. */
    static Dt parseDate(String t, int st)
    {
        for (int i = 1; i < DATES.length; i++) {
            Matcher m = DATES[i].matcher(t);
            if ((st == 0 || st == i) && m.matches()) {
                Dt d = new Dt();
                d.st = i;
                d.y = num(m.group(1));
                d.mo = num(m.group(2));
                d.d = num(m.group(3));
                d.h = num(m.group(4));
                d.mi = num(m.group(5));
                d.s = num(m.group(6));
                String f = m.group(7) == null ? "" : m.group(7);
                f = (f + "000000").substring(0, 6);
                d.ms = num(f.substring(0, 3));
                d.us = num(f.substring(3));
                String z = m.group(8);
                if (z != null) {
                    Tz zone = tz(d.tz);
                    zone.type = z.equals("Z") ? 1 : z.startsWith("+") ? 2 : 3;
                    zone.h = z.equals("Z") ? 0 : num(z.substring(1, 3));
                    zone.m = z.equals("Z") ? 0 : num(z.substring(4));
                }
                return d;
            }
        }
        throw err(KxmException.KXMRC_INVALID_DATETIME, "KXMRC_INVALID_DATETIME", "'" + t + "' is no date of type " + st);
    }

    private static String pad(int v, int w)
    {
        String s = Integer.toString(Math.abs(v));
        while (s.length() < w)
            s = "0" + s;
        return v < 0 ? "-" + s : s;
    }

    static String formatDate(Dt d, int st)
    {
        String date = pad(d.y, 4) + "-" + pad(d.mo, 2) + "-" + pad(d.d, 2);
        String time = pad(d.h, 2) + ":" + pad(d.mi, 2) + ":" + pad(d.s, 2)
            + (d.ms != 0 || d.us != 0 ? "." + pad(d.ms, 3) + (d.us != 0 ? pad(d.us, 3) : "") : "");
        String[] forms = {date + "T" + time, date, time, date + "T" + time, pad(d.y, 4), pad(d.y, 4) + "-" + pad(d.mo, 2),
                          "--" + pad(d.mo, 2) + "-" + pad(d.d, 2), "---" + pad(d.d, 2), "--" + pad(d.mo, 2)};
        Tz z = tz(d.tz);
        String zone = z.type == 1 ? "Z" : z.type == 2 || z.type == 3 ? (z.type == 2 ? "+" : "-") + pad(z.h, 2) + ":" + pad(z.m, 2) : "";
        return forms[st >= 0 && st < forms.length ? st : 0] + zone;
    }

    static Du parseDuration(String t)
    {
        Matcher m = DURATION_TEXT.matcher(t);
        if (!m.matches() || t.endsWith("P") || t.endsWith("T"))
            throw err(KxmException.KXMRC_INVALID_DURATION, "KXMRC_INVALID_DURATION", "'" + t + "' is no duration");
        Du d = new Du();
        d.neg = m.group(1) != null;
        d.y = num(m.group(2));
        d.mo = num(m.group(3));
        d.d = num(m.group(4));
        d.h = num(m.group(5));
        d.mi = num(m.group(6));
        d.s = num(m.group(7));
        String f = ((m.group(8) == null ? "" : m.group(8)) + "000000").substring(0, 6);
        d.ms = num(f.substring(0, 3));
        d.us = num(f.substring(3));
        return d;
    }

    static String formatDuration(Du d)
    {
        StringBuilder b = new StringBuilder(d.neg ? "-P" : "P");
        if (d.y != 0) b.append(d.y).append('Y');
        if (d.mo != 0) b.append(d.mo).append('M');
        if (d.d != 0) b.append(d.d).append('D');
        if (d.h != 0 || d.mi != 0 || d.s != 0 || d.ms != 0 || d.us != 0) {
            b.append('T');
            if (d.h != 0) b.append(d.h).append('H');
            if (d.mi != 0) b.append(d.mi).append('M');
            if (d.s != 0 || d.ms != 0 || d.us != 0)
                b.append(d.s).append(d.ms != 0 || d.us != 0 ? "." + pad(d.ms, 3) + (d.us != 0 ? pad(d.us, 3) : "") : "").append('S');
        }
        return b.toString().endsWith("P") ? b.append("T0S").toString() : b.toString();
    }

    // ---------------------------------------------------------------- KxmMessage

    public static long KxmMessage_jniKxmMessage(String doc, long oh)
    {
        Opts o = op(oh);
        if (doc == null)
            throw err(KxmException.KXMRC_INVALID_PARAM, "KXMRC_INVALID_PARAM", "No message data");
        Msg m = doc.trim().startsWith("<") ? read(new InputSource(new StringReader(doc)), null, o.flags, null, 0)
            : create(doc.trim(), o.flags, o.nsUri);
        if (doc.trim().startsWith("<"))
            m.enc = null;
        return put(m);
    }

    public static long KxmMessage_jniKxmMessage(byte[] doc, String format, long oh)
    {
        Opts o = op(oh);
        if (doc == null || doc.length == 0) {
            if (format == null || format.length() == 0)
                throw err(KxmException.KXMRC_PARSE_ERROR, "KXMRC_PARSE_ERROR", "No message data and no format name");
            return put(create(format, o.flags, o.nsUri));
        }
        InputSource in = o.cp == null ? new InputSource(new ByteArrayInputStream(doc))
            : new InputSource(new InputStreamReader(new ByteArrayInputStream(doc), charset(o.cp, o.order)));
        return put(read(in, format, o.flags, o.cp, o.order));
    }

    public static String KxmMessage_jniGetFormatName(long h) { Msg m = msg(h); return m.format != null ? m.format : m.root.qname(); }
    public static String KxmMessage_jniGetXmlDocName(long h) { return msg(h).root.qname(); }
    public static long KxmMessage_jniCopy(long h) { return put(msg(h).copy()); }
    public static void KxmMessage_jniFinalize(long h) { free(h); }

    public static byte[] KxmMessage_jniWrite(long h, long oh)
    {
        Opts o = op(oh);
        return write(msg(h), o.flags, o.cp, o.order);
    }

    public static byte[] KxmMessage_jniGetLastEncoding(long h)
    {
        Msg m = msg(h);
        byte[] name = (m.enc == null ? "" : m.enc).getBytes(Charset.forName("UTF-8"));
        byte[] r = new byte[name.length + 2];
        r[0] = (byte) name.length;
        r[1] = (byte) m.order;
        System.arraycopy(name, 0, r, 2, name.length);
        return r;
    }

    // ---------------------------------------------------------------- options

    private static long options(int flags) { Opts o = new Opts(); o.flags = flags; return put(o); }

    public static long KxmMsgCreateOptions_jniKxmMsgCreateOptions(int f) { return options(f); }
    public static int KxmMsgCreateOptions_jniGetOptions(long h) { return op(h).flags; }
    public static void KxmMsgCreateOptions_jniSetOptions(long h, int f) { op(h).flags = f; }
    public static void KxmMsgCreateOptions_jniSetEncoding(long h, String cp, int bo) { op(h).cp = cp; op(h).order = bo; }
    public static void KxmMsgCreateOptions_jniSetNsUri(long h, String u) { op(h).nsUri = u; }
    public static String KxmMsgCreateOptions_jniGetNsUri(long h) { return op(h).nsUri; }
    public static long KxmMsgCreateOptions_jniClone(long h) { return put(op(h).copy()); }
    public static void KxmMsgCreateOptions_jniFinalize(long h) { free(h); }

    public static long KxmMsgWriteOptions_jniKxmMsgWriteOptions(int f) { return options(f); }
    public static int KxmMsgWriteOptions_jniGetOptions(long h) { return op(h).flags; }
    public static void KxmMsgWriteOptions_jniSetOptions(long h, int f) { op(h).flags = f; }
    public static void KxmMsgWriteOptions_jniSetEncoding(long h, String cp, int bo) { op(h).cp = cp; op(h).order = bo; }
    public static long KxmMsgWriteOptions_jniClone(long h) { return put(op(h).copy()); }
    public static void KxmMsgWriteOptions_jniFinalize(long h) { free(h); }

    public static long KxmMsgConvertOptions_jniKxmMsgConvertOptions(int f) { return options(f); }
    public static int KxmMsgConvertOptions_jniGetOptions(long h) { return op(h).flags; }
    public static void KxmMsgConvertOptions_jniSetOptions(long h, int f) { op(h).flags = f; }
    public static void KxmMsgConvertOptions_jniSetNsUri(long h, String u) { op(h).nsUri = u; }
    public static String KxmMsgConvertOptions_jniGetNsUri(long h) { return op(h).nsUri; }
    public static long KxmMsgConvertOptions_jniClone(long h) { return put(op(h).copy()); }
    public static void KxmMsgConvertOptions_jniFinalize(long h) { free(h); }

    // ---------------------------------------------------------------- KxmDate

    public static long KxmDate_jniKxmDate() { return put(new Dt()); }
    public static void KxmDate_jniSetDate(long h, int y, int mo, int d)
    {
        Dt x = dt(h);
        x.y = y; x.mo = mo; x.d = d;
        x.st = x.st == 2 || x.st == 3 ? 3 : 1;
    }
    public static void KxmDate_jniSetTime(long h, int hr, int mi, int s, int ms)
    {
        Dt x = dt(h);
        x.h = hr; x.mi = mi; x.s = s; x.ms = ms;
        x.st = x.st == 1 || x.st == 3 ? 3 : 2;
    }
    public static void KxmDate_jniSet(long h, int y, int mo, int d, int hr, int mi, int s, int ms)
    {
        KxmDate_jniSetDate(h, y, mo, d);
        KxmDate_jniSetTime(h, hr, mi, s, ms);
    }
    public static int KxmDate_jniGetYear(long h) { return dt(h).y; }
    public static void KxmDate_jniSetYear(long h, int v) { dt(h).y = v; }
    public static int KxmDate_jniGetMonth(long h) { return dt(h).mo; }
    public static void KxmDate_jniSetMonth(long h, int v) { dt(h).mo = v; }
    public static int KxmDate_jniGetDay(long h) { return dt(h).d; }
    public static void KxmDate_jniSetDay(long h, int v) { dt(h).d = v; }
    public static int KxmDate_jniGetHours(long h) { return dt(h).h; }
    public static void KxmDate_jniSetHours(long h, int v) { dt(h).h = v; }
    public static int KxmDate_jniGetMinutes(long h) { return dt(h).mi; }
    public static void KxmDate_jniSetMinutes(long h, int v) { dt(h).mi = v; }
    public static int KxmDate_jniGetSeconds(long h) { return dt(h).s; }
    public static void KxmDate_jniSetSeconds(long h, int v) { dt(h).s = v; }
    public static int KxmDate_jniGetMilliseconds(long h) { return dt(h).ms; }
    public static void KxmDate_jniSetMilliseconds(long h, int v) { dt(h).ms = v; }
    public static int KxmDate_jniGetMicroseconds(long h) { return dt(h).us; }
    public static void KxmDate_jniSetMicroseconds(long h, int v) { dt(h).us = v; }
    public static int KxmDate_jniGetStatus(long h) { return dt(h).st; }
    public static void KxmDate_jniSetStatus(long h, int v) { dt(h).st = v; }
    public static long KxmDate_jniGetTimeZone(long h) { return dt(h).tz; }
    public static void KxmDate_jniSetTimeZone(long h, long z) { Tz t = tz(dt(h).tz), s = tz(z); t.type = s.type; t.h = s.h; t.m = s.m; }
    public static void KxmDate_jniFinalize(long h) { Object d = free(h); if (d instanceof Dt) free(((Dt) d).tz); }

    public static long KxmDate_jniClone(long h)
    {
        Dt s = dt(h), d = new Dt();
        d.st = s.st; d.y = s.y; d.mo = s.mo; d.d = s.d; d.h = s.h; d.mi = s.mi; d.s = s.s; d.ms = s.ms; d.us = s.us;
        long c = put(d);
        KxmDate_jniSetTimeZone(c, s.tz);
        return c;
    }

    // ---------------------------------------------------------------- KxmDuration

    public static long KxmDuration_jniKxmDuration() { return put(new Du()); }
    public static int KxmDuration_jniGetYears(long h) { return du(h).y; }
    public static void KxmDuration_jniSetYears(long h, int v) { du(h).y = v; }
    public static int KxmDuration_jniGetMonths(long h) { return du(h).mo; }
    public static void KxmDuration_jniSetMonths(long h, int v) { du(h).mo = v; }
    public static int KxmDuration_jniGetDays(long h) { return du(h).d; }
    public static void KxmDuration_jniSetDays(long h, int v) { du(h).d = v; }
    public static int KxmDuration_jniGetHours(long h) { return du(h).h; }
    public static void KxmDuration_jniSetHours(long h, int v) { du(h).h = v; }
    public static int KxmDuration_jniGetMinutes(long h) { return du(h).mi; }
    public static void KxmDuration_jniSetMinutes(long h, int v) { du(h).mi = v; }
    public static int KxmDuration_jniGetSeconds(long h) { return du(h).s; }
    public static void KxmDuration_jniSetSeconds(long h, int v) { du(h).s = v; }
    public static int KxmDuration_jniGetMilliseconds(long h) { return du(h).ms; }
    public static void KxmDuration_jniSetMilliseconds(long h, int v) { du(h).ms = v; }
    public static int KxmDuration_jniGetMicroseconds(long h) { return du(h).us; }
    public static void KxmDuration_jniSetMicroseconds(long h, int v) { du(h).us = v; }
    public static boolean KxmDuration_jniIsNegative(long h) { return du(h).neg; }
    public static void KxmDuration_jniSetNegative(long h, boolean v) { du(h).neg = v; }
    public static long KxmDuration_jniClone(long h) { return put(du(h).copy()); }
    public static void KxmDuration_jniFinalize(long h) { free(h); }

    // ---------------------------------------------------------------- KxmQName

    public static long KxmQName_jniKxmQName() { return put(new QN()); }
    public static long KxmQName_jniKxmQName(String uri, String name) { return KxmQName_jniKxmQName(uri, name, null); }
    public static long KxmQName_jniKxmQName(String uri, String name, String prefix)
    {
        long h = put(new QN());
        KxmQName_jniSetNsUri(h, uri);
        KxmQName_jniSetName(h, name);
        if (prefix != null)
            KxmQName_jniSetNsPrefix(h, prefix);
        return h;
    }
    public static String KxmQName_jniGetName(long h) { QN q = qn(h); return q.prefix.length() == 0 ? q.local : q.prefix + ":" + q.local; }
    public static void KxmQName_jniSetName(long h, String n)
    {
        QN q = qn(h);
        n = n == null ? "" : n;
        if (n.indexOf(':') >= 0)
            q.prefix = n.substring(0, n.indexOf(':'));
        q.local = n.substring(n.indexOf(':') + 1);
    }
    public static String KxmQName_jniGetNsPrefix(long h) { return qn(h).prefix; }
    public static void KxmQName_jniSetNsPrefix(long h, String p) { qn(h).prefix = p == null ? "" : p; }
    public static String KxmQName_jniGetNsUri(long h) { return qn(h).uri; }
    public static void KxmQName_jniSetNsUri(long h, String u) { qn(h).uri = u == null ? "" : u; }
    public static String KxmQName_jniGetLocalPart(long h) { return qn(h).local; }
    public static void KxmQName_jniSetLocalPart(long h, String l) { qn(h).local = l == null ? "" : l; }
    public static long KxmQName_jniClone(long h) { return put(qn(h).copy()); }
    public static void KxmQName_jniFinalize(long h) { free(h); }

    // ---------------------------------------------------------------- KxmTimeZone

    public static long KxmTimeZone_jniKxmTimeZone(int type, int hours, int minutes)
    {
        Tz z = new Tz();
        z.type = type;
        z.h = hours;
        z.m = minutes;
        return put(z);
    }
    public static int KxmTimeZone_jniGetType(long h) { return tz(h).type; }
    public static void KxmTimeZone_jniSetType(long h, int v) { tz(h).type = v; }
    public static int KxmTimeZone_jniGetHours(long h) { return tz(h).h; }
    public static void KxmTimeZone_jniSetHours(long h, int v) { tz(h).h = v; }
    public static int KxmTimeZone_jniGetMinutes(long h) { return tz(h).m; }
    public static void KxmTimeZone_jniSetMinutes(long h, int v) { tz(h).m = v; }
    public static long KxmTimeZone_jniClone(long h) { return put(tz(h).copy()); }
    public static void KxmTimeZone_jniFinalize(long h) { free(h); }
}
