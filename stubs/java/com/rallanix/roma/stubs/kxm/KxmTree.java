package com.rallanix.roma.stubs.kxm;

import static com.rallanix.roma.stubs.kxm.KxmStubError.err;

import com.rallanix.roma.kxm.KxmException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Text;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * Stand-in for the message tree of the native message engine kxmjhf (com.rallanix.roma.kxm): an XML message is
 * a tree of element and attribute nodes. A field is a node, or an array: the repeated elements of
 * one name under a parent. Field names are paths "a.b.c" of segments "[@][prefix:]local[[n]]"; a
 * prefix is resolved through the namespaces in scope (declared in the data or with declareNs, else
 * in the definition), so a field is found by namespace URI whatever prefix the data uses. A field that the data lacks is
 * added, empty, when it is asked for by exact name, so a message can be built by naming its
 * fields; an empty field is not written.
 * <p>
 * A format name given with the MDR (or ANY) option is looked up as an XML document definition:
 * the file &lt;name&gt;.xml in the folder named by the system property kxm.definitions, else the
 * class-path resource kxm/definitions/&lt;name&gt;.xml. A definition is a skeleton document: its root
 * names the message root and its namespaces, a leaf element's text or an attribute's value names
 * the XML Schema type of that field (e.g. xsd:boolean, xsd:int, xsd:dateTime), an element given
 * twice is an array, and an element with child elements admits only those children (and any other
 * where an xsd:any child stands among them); a root attribute whose value names no type is a fixed
 * value that a new message carries. Without a definition the message is plain XML; an xsi:type
 * attribute in the data types a field as well.
 * <p>
 * Element text is trimmed unless PRESERVE_XML_SPACES is given, and an element read empty is written
 * as &lt;x/&gt;. Namespaces declared in the data stay where they stand; those declared with declareNs, by
 * a definition or by the name of a field added after it are written on the root, sorted by prefix,
 * before the attributes (sorted by qualified name). A message made after a definition writes its
 * numbers and booleans in their canonical form (a double as 1234.0, a boolean attribute as 1/0).
 */
final class KxmTree
{
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    static final int EXACT = 0, SEARCH = 1, UNIQUE = 2;
    static final int STRING = 1, NUMBER = 2, BINARY = 3, XMLELEM = 4, XMLATTR = 5, DATE = 6, BOOL = 8,
                     QNAME = 9, DURATION = 10;
    static final int MDR = 0x0002, ANY = 0x0008, PRESERVE_XML_SPACES = 0x0100, HEX_XML_FORMAT = 0x0400;
    static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /** A message: its root element, format name, create options and the encoding last read. */
    static final class Msg
    {
        Node root;
        String format, enc;
        int opts, order;

        Msg copy()
        {
            Msg m = new Msg();
            m.root = root.copy(null);
            m.format = format;
            m.enc = enc;
            m.opts = opts;
            m.order = order;
            return m;
        }
    }

    /** An element or attribute with its value, type and (for elements) namespaces and children. */
    static final class Node
    {
        Node parent, def;
        final boolean attr;
        final String prefix, local;
        String text;
        boolean present, nil, fixed;
        int type, ntype, dtype, fmt;
        final List<Node> kids = new ArrayList<Node>(), attrs = new ArrayList<Node>();
        /** Namespaces declared here in the data; decl: those declared otherwise, written on the root. */
        final Map<String, String> ns = new LinkedHashMap<String, String>(), decl = new LinkedHashMap<String, String>();
        final Set<String> arrays = new HashSet<String>();

        Node(Node parent, boolean attr, String prefix, String local)
        {
            this.parent = parent;
            this.attr = attr;
            this.prefix = prefix == null ? "" : prefix;
            this.local = local;
        }

        String qname() { return prefix.length() == 0 ? local : prefix + ":" + local; }

        Node owner() { return attr ? parent : this; }

        /** The namespace URI bound to prefix p where this node stands, or null if p is unbound. */
        String resolve(String p)
        {
            if ("xml".equals(p))
                return "http://www.w3.org/XML/1998/namespace";
            for (Node n = owner(); n != null; n = n.parent) {
                String u = n.ns.containsKey(p) ? n.ns.get(p) : n.decl.get(p);
                if (u != null)
                    return u;
            }
            return p.length() == 0 ? "" : null;
        }

        String uri()
        {
            String u = attr && prefix.length() == 0 ? "" : resolve(prefix);
            return u == null ? "" : u;
        }

        void mark()
        {
            for (Node n = this; n != null; n = n.parent)
                n.present = true;
        }

        void clear()
        {
            text = null;
            nil = present = false;
            kids.clear();
            attrs.clear();
            if (!fixed)
                type = ntype = dtype = 0;
        }

        /** Takes the type (and definition) of the definition node d. */
        void inherit(Node d)
        {
            def = d;
            if (d.fixed) {
                fixed = true;
                type = d.type;
                ntype = d.ntype;
                dtype = d.dtype;
                fmt = d.fmt;
            }
        }

        void typed(int[] t)
        {
            if (t != null) {
                fixed = true;
                type = t[0];
                ntype = t[1];
                dtype = t[2];
                fmt = t[3];
            }
        }

        List<Node> group(String qn)
        {
            List<Node> g = new ArrayList<Node>();
            for (Node k : kids)
                if (k.qname().equals(qn))
                    g.add(k);
            return g;
        }

        boolean hasKids()
        {
            for (Node k : kids)
                if (k.present)
                    return true;
            return false;
        }

        Node copy(Node to)
        {
            Node n = new Node(to, attr, prefix, local);
            n.copyFrom(this);
            return n;
        }

        /** Takes the value, type, namespaces and children of src (this node keeps its own name). */
        void copyFrom(Node src)
        {
            text = src.text;
            present = src.present;
            nil = src.nil;
            fixed = src.fixed;
            type = src.type;
            ntype = src.ntype;
            dtype = src.dtype;
            fmt = src.fmt;
            def = src.def;
            ns.putAll(src.ns);
            decl.putAll(src.decl);
            arrays.clear();
            arrays.addAll(src.arrays);
            kids.clear();
            attrs.clear();
            for (Node a : src.attrs)
                attrs.add(a.copy(this));
            for (Node k : src.kids)
                kids.add(k.copy(this));
        }

        /** True if this node no longer hangs in the tree of root. */
        boolean detached(Node root)
        {
            Node n = this;
            for (; n.parent != null; n = n.parent)
                if (!(n.attr ? n.parent.attrs : n.parent.kids).contains(n))
                    return true;
            return n != root;
        }
    }

    /** A field: one node, or the array of the elements named an under ap. */
    static final class Fld
    {
        final Msg m;
        Node n, ap;
        String an;

        Fld(Msg m, Node n) { this.m = m; this.n = n; }

        Fld(Msg m, Node ap, String an) { this.m = m; this.ap = ap; this.an = an; }

        boolean array() { return ap != null; }

        List<Node> elems() { return ap.group(an); }
    }

    // ---------------------------------------------------------------- parse

    static Node parse(InputSource in, String[] enc, int opts)
    {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            DocumentBuilder b = f.newDocumentBuilder();
            b.setErrorHandler(new ErrorHandler() {
                public void warning(SAXParseException e) { }
                public void error(SAXParseException e) throws SAXParseException { throw e; }
                public void fatalError(SAXParseException e) throws SAXParseException { throw e; }
            });
            Document d = b.parse(in);
            enc[0] = d.getInputEncoding();
            return build(d.getDocumentElement(), null, (opts & PRESERVE_XML_SPACES) != 0);
        }
        catch (SAXParseException e) {
            throw new KxmStubError(KxmException.KXMRC_PARSE_ERROR, "KXMRC_PARSE_ERROR", KxmStubError.CORE, e.getLineNumber(),
                                   "line " + e.getLineNumber() + ", column " + e.getColumnNumber() + ": " + e.getMessage());
        }
        catch (KxmStubError e) {
            throw e;
        }
        catch (Exception e) {
            throw err(KxmException.KXMRC_PARSE_ERROR, "KXMRC_PARSE_ERROR", e.toString());
        }
    }

    private static Node build(Element e, Node parent, boolean spaces)
    {
        Node n = new Node(parent, false, e.getPrefix(), e.getLocalName());
        n.present = true;
        NamedNodeMap as = e.getAttributes();
        for (int i = 0; i < as.getLength(); i++) {
            Attr a = (Attr) as.item(i);
            String name = a.getName();
            if (name.equals("xmlns"))
                n.ns.put("", a.getValue());
            else if (name.startsWith("xmlns:"))
                n.ns.put(name.substring(6), a.getValue());
            else {
                Node x = new Node(n, true, a.getPrefix(), a.getLocalName());
                x.text = a.getValue();
                x.present = true;
                n.attrs.add(x);
            }
        }
        for (Node x : new ArrayList<Node>(n.attrs))
            if (XSI.equals(x.uri()) && x.local.equals("nil")) {
                n.nil = x.text.trim().equals("true") || x.text.trim().equals("1");
                n.attrs.remove(x);
            }
            else if (XSI.equals(x.uri()) && x.local.equals("type"))
                n.typed(xsdType(x.text));
        StringBuilder t = new StringBuilder();
        for (org.w3c.dom.Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element)
                n.kids.add(build((Element) c, n, spaces));
            else if (c instanceof Text)
                t.append(c.getNodeValue());
        String s = spaces ? t.toString() : t.toString().trim();
        if (s.length() > 0 && (n.kids.isEmpty() || s.trim().length() > 0))
            n.text = s;
        return n;
    }

    /** {type, numeric type, date type, binary format} of an XML Schema type name, or null. */
    static int[] xsdType(String name)
    {
        if (name == null)
            return null;
        String t = name.trim().substring(name.trim().indexOf(':') + 1);
        String[] dates = {"date", "time", "dateTime", "gYear", "gYearMonth", "gMonthDay", "gDay", "gMonth"};
        for (int i = 0; i < dates.length; i++)
            if (dates[i].equals(t))
                return new int[] {DATE, 0, i + 1, 0};
        String[] nums = {"unsignedByte", "byte", "unsignedShort", "short", "unsignedInt", "int", "decimal",
                         "integer", "double", "unsignedLong", "long", "float"};
        for (int i = 0; i < nums.length; i++)
            if (nums[i].equals(t))
                return new int[] {NUMBER, 100 + i, 0, 0};
        if (t.endsWith("Integer"))
            return new int[] {NUMBER, 107, 0, 0};
        if (t.equals("boolean"))
            return new int[] {BOOL, 0, 0, 0};
        if (t.equals("duration"))
            return new int[] {DURATION, 0, 0, 0};
        if (t.equals("QName"))
            return new int[] {QNAME, 0, 0, 0};
        if (t.equals("base64Binary") || t.equals("hexBinary"))
            return new int[] {BINARY, 0, 0, t.startsWith("hex") ? 2 : 1};
        if (t.equals("string") || t.equals("normalizedString") || t.equals("token") || t.equals("anyURI"))
            return new int[] {STRING, 0, 0, 0};
        return null;
    }

    // ---------------------------------------------------------------- definitions

    private static final Map<String, Node> DEFS = new HashMap<String, Node>();

    /** The XML document definition of a format name, or null if none is found. */
    static Node definition(String name)
    {
        if (name == null || name.length() == 0)
            return null;
        synchronized (DEFS) {
            if (DEFS.containsKey(name))
                return DEFS.get(name);
        }
        try {
            String dir = System.getProperty("kxm.definitions");
            File file = dir == null ? null : new File(dir, name + ".xml");
            InputStream in = file != null && file.isFile() ? new FileInputStream(file)
                : KxmTree.class.getClassLoader().getResourceAsStream("kxm/definitions/" + name + ".xml");
            if (in == null)
                return null;
            Node d;
            try {
                d = parse(new InputSource(in), new String[1], 0);
            }
            finally {
                in.close();
            }
            typeDefinition(d);
            synchronized (DEFS) {
                DEFS.put(name, d);
            }
            return d;
        }
        catch (java.io.IOException e) {
            throw err(KxmException.KXMRC_MDR_NOT_AVAILABLE, "KXMRC_MDR_NOT_AVAILABLE", "Cannot read the definition of " + name + ": " + e);
        }
    }

    private static void typeDefinition(Node d)
    {
        for (Node a : d.attrs)
            a.typed(xsdType(a.text));
        if (d.kids.isEmpty() && d.text != null)
            d.typed(xsdType(d.text));
        for (Node k : d.kids)
            typeDefinition(k);
    }

    private static Node defChild(List<Node> defs, String local)
    {
        for (Node d : defs)
            if (d.local.equals(local))
                return d;
        return null;
    }

    private static boolean admitsAny(Node d)
    {
        for (Node k : d.kids)
            if (k.local.equals("any") && XSD.equals(k.uri()))
                return true;
        return false;
    }

    private static int defCount(Node d, String local)
    {
        int c = 0;
        for (Node k : d.kids)
            if (k.local.equals(local))
                c++;
        return c;
    }

    /** Types the parsed element n and its subtree after the definition node d. */
    static void apply(Node n, Node d)
    {
        n.inherit(d);
        for (Node a : n.attrs) {
            Node da = defChild(d.attrs, a.local);
            if (da != null)
                a.inherit(da);
        }
        for (Node k : n.kids) {
            Node dk = defChild(d.kids, k.local);
            if (dk != null) {
                apply(k, dk);
                if (defCount(d, k.local) > 1)
                    n.arrays.add(k.qname());
            }
        }
    }

    // ---------------------------------------------------------------- messages

    private static final Pattern NAME = Pattern.compile("(?:([A-Za-z_][\\w.\\-]*):)?([A-Za-z_][\\w.\\-]*)");

    /** An empty message named name: the root of its definition, else an element of that name. */
    static Msg create(String name, int opts, String nsUri)
    {
        Msg m = new Msg();
        m.opts = opts;
        m.format = name;
        Node d = (opts & (MDR | ANY)) != 0 ? definition(name) : null;
        if (d != null) {
            m.root = new Node(null, false, d.prefix, d.local);
            m.root.decl.putAll(d.ns);
            m.root.inherit(d);
            for (Node a : d.attrs)
                if (!a.fixed) {
                    Node x = new Node(m.root, true, a.prefix, a.local);
                    x.text = a.text;
                    x.present = true;
                    m.root.attrs.add(x);
                }
            return m;
        }
        Matcher mm = NAME.matcher(name == null ? "" : name.trim());
        if (!mm.matches())
            throw err(KxmException.KXMRC_INVALID_FORMAT_NAME, "KXMRC_INVALID_FORMAT_NAME", "'" + name + "' is neither a message name nor an XML document");
        m.root = new Node(null, false, mm.group(1), mm.group(2));
        if (nsUri != null && nsUri.length() > 0)
            m.root.decl.put(m.root.prefix, nsUri);
        return m;
    }

    /** A message read from XML data, typed after the definition of format where MDR/ANY asks. */
    static Msg read(InputSource in, String format, int opts, String codepage, int order)
    {
        Msg m = new Msg();
        String[] enc = new String[1];
        m.root = parse(in, enc, opts);
        m.enc = codepage != null ? codepage : enc[0];
        m.order = order;
        m.opts = opts;
        m.format = format == null || format.length() == 0 ? null : format;
        Node d = (opts & (MDR | ANY)) != 0 ? definition(m.format) : null;
        if (d != null) {
            if (!d.local.equals(m.root.local))
                throw err(KxmException.KXMRC_DOC_TYPE_MISMATCH, "KXMRC_DOC_TYPE_MISMATCH", "Document " + m.root.qname() + " is not of format "
                          + format + " (" + d.qname() + ")");
            apply(m.root, d);
        }
        return m;
    }

    static Charset charset(String cp, int order)
    {
        if (cp == null)
            return Charset.forName("UTF-8");
        if (cp.equalsIgnoreCase("native"))
            return Charset.defaultCharset();
        String c = cp;
        boolean big = order == 3 || (order == 1 && ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN);
        if (order != 0 && cp.toUpperCase().replace("-", "").replace("_", "").equals("UTF16"))
            c = big ? "UTF-16BE" : "UTF-16LE";
        try {
            return Charset.forName(c);
        }
        catch (Exception e) {
            throw err(KxmException.KXMRC_CANNOT_LOAD_ILS, "KXMRC_CANNOT_LOAD_ILS", "Unknown code page " + cp);
        }
    }

    // ---------------------------------------------------------------- write

    /** The XML text of m: the encoding is named in the declaration only where the options give one. */
    static byte[] write(Msg m, int flags, String cp, int order)
    {
        Charset cs = charset(cp, order);
        boolean margins = (flags & 0x0002) == 0;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" ");
        if (cp != null)
            sb.append("encoding=\"").append(cp.equalsIgnoreCase("native") ? cs.name() : cp).append("\" ");
        sb.append("?>");
        Map<String, String> scope = new HashMap<String, String>();
        scope.put("", "");
        Map<String, String> gathered = new TreeMap<String, String>();
        gather(m.root, gathered);
        write(sb, m.root, scope, margins ? 0 : -1, gathered, (m.opts & (MDR | ANY)) != 0);
        if (margins)
            sb.append('\n');
        return sb.toString().getBytes(cs);
    }

    /** The namespaces declared other than in the data, over the fields written (the first of a prefix wins). */
    private static void gather(Node n, Map<String, String> out)
    {
        for (Map.Entry<String, String> d : n.decl.entrySet())
            if (!out.containsKey(d.getKey()))
                out.put(d.getKey(), d.getValue());
        for (Node k : n.kids)
            if (k.present)
                gather(k, out);
    }

    private static void write(StringBuilder sb, Node n, Map<String, String> outer, int depth, Map<String, String> gathered,
                              boolean canon)
    {
        indent(sb, depth);
        Map<String, String> scope = new HashMap<String, String>(outer);
        Map<String, String> xmlns = new TreeMap<String, String>();
        for (Map.Entry<String, String> d : (gathered != null ? gathered : n.decl).entrySet())
            if (!d.getValue().equals(scope.get(d.getKey())))
                xmlns.put(d.getKey(), d.getValue());
        xmlns.putAll(n.ns);
        if (n.nil && !XSI.equals(xmlns.containsKey("xsi") ? xmlns.get("xsi") : scope.get("xsi")))
            xmlns.put("xsi", XSI);
        scope.putAll(xmlns);
        sb.append('<').append(n.qname());
        for (Map.Entry<String, String> d : xmlns.entrySet()) {
            sb.append(d.getKey().length() == 0 ? " xmlns" : " xmlns:" + d.getKey());
            sb.append("=\"").append(escape(d.getValue())).append('"');
        }
        Map<String, String> attrs = new TreeMap<String, String>();
        for (Node a : n.attrs)
            if (a.present)
                attrs.put(a.qname(), canon ? canonical(a) : a.text);
        if (n.nil)
            attrs.put("xsi:nil", "true");
        for (Map.Entry<String, String> a : attrs.entrySet())
            sb.append(' ').append(a.getKey()).append("=\"").append(escape(a.getValue())).append('"');
        boolean kids = n.hasKids();
        if (n.text == null && !kids) {
            sb.append("/>");
            return;
        }
        sb.append('>');
        if (n.text != null)
            sb.append(escape(canon ? canonical(n) : n.text));
        for (Node k : n.kids)
            if (k.present)
                write(sb, k, scope, depth < 0 ? -1 : depth + 1, null, canon);
        if (kids)
            indent(sb, depth);
        sb.append("</").append(n.qname()).append('>');
    }

    /** The canonical text of a number or boolean (a boolean attribute as 1/0); other values as they are. */
    private static String canonical(Node n)
    {
        if (n.text == null)
            return null;
        String t = n.text.trim();
        try {
            if (n.type == BOOL && (t.equals("true") || t.equals("1") || t.equals("false") || t.equals("0"))) {
                boolean b = t.equals("true") || t.equals("1");
                return n.attr ? (b ? "1" : "0") : Boolean.toString(b);
            }
            if (n.type == NUMBER && (n.ntype == 108 || n.ntype == 111) && !t.endsWith("INF") && !t.equals("NaN"))
                return Double.toString(Double.parseDouble(t));
            if (n.type == NUMBER && n.ntype != 106 && n.ntype != 108 && n.ntype != 111)
                return new java.math.BigInteger(t.startsWith("+") ? t.substring(1) : t).toString();
        }
        catch (NumberFormatException e) {
            // not a value of its type: written as it is
        }
        return n.text;
    }

    private static void indent(StringBuilder sb, int depth)
    {
        if (depth >= 0) {
            sb.append('\n');
            for (int i = 0; i < depth; i++)
                sb.append("  ");
        }
    }

    private static String escape(String s)
    {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- navigation

    private static final Pattern SEG = Pattern.compile("(@)?(?:([^:\\[\\]@]*):)?([^:\\[\\]@]+)(?:\\[(\\d+)\\])?");

    /** The element a field stands for; arrays and attributes have no children. */
    static Node elem(Fld f)
    {
        if (f.array())
            throw err(KxmException.KXMRC_NOT_PRIMITIVE, "KXMRC_NOT_PRIMITIVE", "Field " + f.an + " is an array; use at()");
        if (f.n.attr)
            throw err(KxmException.KXMRC_NOT_XML_ELEMENT, "KXMRC_NOT_XML_ELEMENT", "Field @" + f.n.qname() + " is an attribute");
        return f.n;
    }

    /** The field at the path key under f; create adds a missing one (exact search only). */
    static Fld get(Fld f, String key, int st, boolean create)
    {
        if (key == null || key.length() == 0)
            throw err(KxmException.KXMRC_INVALID_FIELD_NAME, "KXMRC_INVALID_FIELD_NAME", "Empty field name");
        for (String seg : key.split("\\."))
            f = child(f, seg, st, create);
        return f;
    }

    private static Fld child(Fld f, String seg, int st, boolean create)
    {
        Node p = elem(f);
        Matcher mm = SEG.matcher(seg);
        if (!mm.matches())
            throw err(KxmException.KXMRC_INVALID_FIELD_NAME, "KXMRC_INVALID_FIELD_NAME", "Invalid field name '" + seg + "'");
        boolean at = mm.group(1) != null;
        String kp = mm.group(2) == null ? "" : mm.group(2), kl = mm.group(3);
        String ku = at && kp.length() == 0 ? "" : p.resolve(kp);
        if (ku == null && p.def != null)
            ku = p.def.resolve(kp);
        List<Node> hits = new ArrayList<Node>();
        for (Node c : at ? p.attrs : p.kids)
            if (c.local.equals(kl) && (st != EXACT || (ku != null ? ku.equals(c.uri()) : kp.equals(c.prefix))))
                hits.add(c);
        if (hits.isEmpty()) {
            if (st != EXACT || !create)
                throw err(KxmException.KXMRC_UNKNOWN_FIELD, "KXMRC_UNKNOWN_FIELD", "No field " + seg + " in " + p.qname());
            hits.add(add(p, at, kp, kl));
        }
        for (Node h : hits)
            if (st == UNIQUE && !h.qname().equals(hits.get(0).qname()))
                throw err(KxmException.KXMRC_FIELD_NOT_UNIQUE, "KXMRC_FIELD_NOT_UNIQUE", "Field " + seg + " is not unique in " + p.qname());
        Node h = hits.get(0);
        String qn = h.qname();
        Fld r = !at && (p.group(qn).size() > 1 || p.arrays.contains(qn)) ? new Fld(f.m, p, qn) : new Fld(f.m, h);
        return mm.group(4) == null ? r : at(r, Integer.parseInt(mm.group(4)));
    }

    /**
     * Adds an empty field to p, typed by p's definition; a definition that lists children admits no
     * other unless one of them is xsd:any. A prefix only the definition binds is declared for the field.
     */
    private static Node add(Node p, boolean at, String prefix, String local)
    {
        Node n = new Node(p, at, prefix, local);
        if (p.resolve(n.prefix) == null && p.def != null && p.def.resolve(n.prefix) != null)
            n.owner().decl.put(n.prefix, p.def.resolve(n.prefix));
        Node d = p.def == null ? null : defChild(at ? p.def.attrs : p.def.kids, local);
        if (d != null) {
            n.inherit(d);
            if (!at && defCount(p.def, local) > 1)
                p.arrays.add(n.qname());
        }
        else if (!at && p.def != null && !p.def.kids.isEmpty() && !admitsAny(p.def))
            throw err(KxmException.KXMRC_UNKNOWN_FIELD, "KXMRC_UNKNOWN_FIELD", "The definition of " + p.qname() + " has no field " + n.qname());
        if (at)
            p.attrs.add(n);
        else {
            List<Node> g = p.group(n.qname());
            p.kids.add(g.isEmpty() ? p.kids.size() : p.kids.indexOf(g.get(g.size() - 1)) + 1, n);
        }
        return n;
    }

    /** The fields under f: attributes, then one field per element name (an array if repeated). */
    static List<Fld> fields(Fld f, boolean all)
    {
        List<Fld> r = new ArrayList<Fld>();
        if (f.array()) {
            for (Node e : f.elems())
                if (all || e.present)
                    r.add(new Fld(f.m, e));
            return r;
        }
        Node p = f.n;
        for (Node a : p.attrs)
            if (all || a.present)
                r.add(new Fld(f.m, a));
        Set<String> seen = new HashSet<String>();
        for (Node k : p.kids) {
            String qn = k.qname();
            if (!seen.add(qn))
                continue;
            List<Node> g = p.group(qn);
            boolean any = all;
            for (Node x : g)
                any |= x.present;
            if (any)
                r.add(g.size() > 1 || p.arrays.contains(qn) ? new Fld(f.m, p, qn) : new Fld(f.m, k));
        }
        return r;
    }

    /** The first field named key in the subtree of f (with UNIQUE: the only one). */
    static Fld find(Fld f, String key, int st)
    {
        String[] segs = key == null ? new String[] {""} : key.split("\\.", 2);
        List<Fld> out = new ArrayList<Fld>();
        find(f.m, elem(f), segs[0], st, out);
        if (out.isEmpty())
            throw err(KxmException.KXMRC_UNKNOWN_FIELD, "KXMRC_UNKNOWN_FIELD", "No field " + key + " under " + elem(f).qname());
        if (st == UNIQUE && out.size() > 1)
            throw err(KxmException.KXMRC_FIELD_NOT_UNIQUE, "KXMRC_FIELD_NOT_UNIQUE", "Field " + key + " is found " + out.size() + " times");
        return segs.length > 1 ? get(out.get(0), segs[1], st, false) : out.get(0);
    }

    private static void find(Msg m, Node p, String seg, int st, List<Fld> out)
    {
        try {
            out.add(child(new Fld(m, p), seg, st == UNIQUE ? SEARCH : st, false));
        }
        catch (KxmStubError e) {
            if (e.code != 20205)
                throw e;
        }
        for (Node k : p.kids)
            find(m, k, seg, st, out);
    }

    /** Element i of the array field f (a single element is an array of one); missing ones are added. */
    static Fld at(Fld f, int i)
    {
        if (i < 0)
            throw err(KxmException.KXMRC_INVALID_INDEX, "KXMRC_INVALID_INDEX", "Index " + i);
        if (!f.array()) {
            f = new Fld(f.m, f.n);
            toArray(f);
        }
        List<Node> g = f.elems();
        if (i >= g.size()) {
            setLen(f, i + 1);
            g = f.elems();
        }
        return new Fld(f.m, g.get(i));
    }

    private static void toArray(Fld f)
    {
        Node n = f.n;
        if (n.attr || n.parent == null)
            throw err(KxmException.KXMRC_NOT_ARRAY, "KXMRC_NOT_ARRAY", "Field " + n.qname() + " is not an array");
        f.ap = n.parent;
        f.an = n.qname();
        f.n = null;
    }

    static void setLen(Fld f, int len)
    {
        if (len < 0)
            throw err(KxmException.KXMRC_INVALID_INDEX, "KXMRC_INVALID_INDEX", "Array length " + len);
        if (!f.array())
            toArray(f);
        f.ap.arrays.add(f.an);
        List<Node> g = f.elems();
        int c = f.an.indexOf(':');
        for (int i = g.size(); i < len; i++)
            add(f.ap, false, c < 0 ? "" : f.an.substring(0, c), f.an.substring(c + 1));
        for (int i = g.size() - 1; i >= len; i--)
            f.ap.kids.remove(g.get(i));
    }
}
