/*
 * Exercises KxmMessage and KxmField: parsing and creating messages, document definitions loaded
 * from the directory in the kxm.definitions property, field paths with prefixes, indexes and "@"
 * attributes, and typed values. It also covers writing with and without margins and in other
 * encodings, cloning, conversion, and error return codes. Each test destroys the messages it
 * builds, and the error test shows that a destroyed message and its fields reject later calls.
 */
package com.rallanix.roma.kxm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import org.junit.Test;

/** The kxm jobs through the public Kxm* classes, over the kxmjhf/kxmjhfc stand-ins. */
public class KxmMessageTest
{
    /**
     * Declares ISO-8859-1 and holds a non-ASCII character. item repeats, so it reads as an array,
     * and qty carries xsi:type int.
     */
    private static final String ORDER =
        "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"
        + "<o:order xmlns:o=\"urn:order\" id=\"42\"><o:item>\u00c4pfel</o:item><o:item>Birnen</o:item>"
        + "<o:qty xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"xsd:int\">3</o:qty></o:order>";

    private static KxmMessage order() throws Exception
    {
        // The bytes are encoded in the charset that the XML declaration names.
        return new KxmMessage(ORDER.getBytes("ISO-8859-1"), null, KxmMessage.STANDALONE,
                              new KxmEncoding("ISO-8859-1"));
    }

    private static String text(KxmMessage m, int flags) throws Exception
    {
        // Decodes the written bytes as UTF-8, the encoding a plain write uses.
        return new String(m.write(new KxmMsgWriteOptions(flags)), "UTF-8");
    }

    private static int code(KxmException e)
    {
        return e.getReturnCode();
    }

    @Test
    public void createsAndParsesMessages() throws Exception
    {
        KxmMessage m = order();
        assertEquals("o:order", m.getXmlDocName());
        // After parsing, the last encoding is the one the document was read in.
        assertEquals("ISO-8859-1", m.getLastEncoding().getCodePage());
        // at(0) is the first element of the item array. The Ä arrives decoded.
        assertEquals("\u00c4pfel", m.getField("o:item").at(0).getString());

        KxmMsgCreateOptions opts = new KxmMsgCreateOptions(KxmMessage.STANDALONE);
        opts.setNsUri("urn:invoice");
        KxmMessage created = new KxmMessage("i:Invoice", opts);
        assertEquals("urn:invoice", created.getNsUri());
        assertTrue(created.isEmpty());
        m.destroy();
        created.destroy();
    }

    @Test
    public void formatNameIsLookedUpAsDocumentDefinition() throws Exception
    {
        // nanoTime makes a fresh directory each run. The definition file is named after the format
        // name plus ".xml".
        File dir = new File(System.getProperty("java.io.tmpdir"), "kxm-defs-" + System.nanoTime());
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "KxmTestTicket.xml"));
        // The text of paid names its type, xsd:boolean. The two seat elements make seat an array.
        out.write(("<t:ticket xmlns:t=\"urn:ticket\"><t:paid>xsd:boolean</t:paid><t:seat/><t:seat/></t:ticket>").getBytes("UTF-8"));
        out.close();
        // setProperty returns the earlier value, which the finally block restores or clears.
        String before = System.setProperty("kxm.definitions", dir.getPath());
        KxmMessage m;
        try {
            m = new KxmMessage("KxmTestTicket", new KxmMsgCreateOptions(KxmMessage.MDR));
        }
        finally {
            if (before == null)
                System.clearProperty("kxm.definitions");
            else
                System.setProperty("kxm.definitions", before);
        }
        assertEquals("t:ticket", m.getXmlDocName());
        assertEquals("KxmTestTicket", m.getFormatName());
        assertEquals(KxmField.TYPE_BOOL, m.getField("t:paid").getType());
        assertTrue(m.getField("t:seat").isArray());
        try {
            // A message built from a definition rejects a field the definition lacks. A message
            // without a definition adds the field instead, as o:extra shows later.
            m.getField("t:price");
            fail("a field the definition lacks");
        }
        catch (KxmException e) {
            assertEquals(KxmException.KXMRC_UNKNOWN_FIELD, code(e));
        }
        // Runs after the property has been restored. The prefix x maps to the same URI, so the
        // field is still found as t:paid, and the text "1" reads as true.
        KxmMessage parsed = new KxmMessage("KxmTestTicket",
            "<x:ticket xmlns:x=\"urn:ticket\"><x:paid>1</x:paid></x:ticket>".getBytes("UTF-8"));
        assertTrue(parsed.getField("t:paid").getBool());
        m.destroy();
        parsed.destroy();
    }

    @Test
    public void definedMessagesAdmitAnyAndWriteCanonically() throws Exception
    {
        File dir = new File(System.getProperty("java.io.tmpdir"), "kxm-defs-" + System.nanoTime());
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "KxmTestEnvelope.xml"));
        // Defines urgent as a boolean attribute and price as a double. xsd:any lets the body take
        // other elements, such as note.
        out.write(("<e:env xmlns:e=\"urn:env\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                   + " xsi:schemaLocation=\"urn:env env.xsd\" e:urgent=\"xsd:boolean\"><e:body xmlns:m=\"urn:m\""
                   + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><m:price>xsd:double</m:price><xsd:any/></e:body>"
                   + "</e:env>").getBytes("UTF-8"));
        out.close();
        String before = System.setProperty("kxm.definitions", dir.getPath());
        try {
            KxmMessage m = new KxmMessage("KxmTestEnvelope", new KxmMsgCreateOptions(KxmMessage.MDR));
            // The "@" prefix addresses an attribute, not an element.
            m.getField("@e:urgent").setBool(true);
            m.getField("e:body.m:price").set("12");
            m.getField("e:body.note").set("");
            // Namespace declarations are collected on the root and the unused xsd declaration is
            // dropped. The boolean is written as 1 and the double "12" as 12.0.
            assertEquals("<?xml version=\"1.0\" ?><e:env xmlns:e=\"urn:env\" xmlns:m=\"urn:m\""
                         + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" e:urgent=\"1\""
                         + " xsi:schemaLocation=\"urn:env env.xsd\"><e:body><m:price>12.0</m:price><note></note>"
                         + "</e:body></e:env>", text(m, KxmMsgWriteOptions.NO_MARGINS));
            m.destroy();

            byte[] data = "<e:env xmlns:e=\"urn:env\"><e:body><m:price xmlns:m=\"urn:m\"> 12 </m:price></e:body></e:env>"
                .getBytes("UTF-8");
            // The same bytes are read three ways. With the definition, " 12 " is typed as a double
            // and written as 12.0. Without it, the text is trimmed to 12. With
            // PRESERVE_XML_SPACES, the spaces are kept.
            KxmMessage typed = new KxmMessage("KxmTestEnvelope", data);
            KxmMessage plain = new KxmMessage(data);
            KxmMessage spaced = new KxmMessage(data, KxmMessage.STANDALONE | KxmMsgCreateOptions.PRESERVE_XML_SPACES);
            // In a parsed message the m prefix stays declared on price instead of moving to the
            // root.
            assertTrue(text(typed, KxmMsgWriteOptions.NO_MARGINS).endsWith("<m:price xmlns:m=\"urn:m\">12.0</m:price></e:body></e:env>"));
            assertTrue(text(plain, KxmMsgWriteOptions.NO_MARGINS).endsWith("<m:price xmlns:m=\"urn:m\">12</m:price></e:body></e:env>"));
            assertEquals(" 12 ", spaced.getField("e:body.m:price").getString());
            typed.destroy();
            plain.destroy();
            spaced.destroy();
        }
        finally {
            if (before == null)
                System.clearProperty("kxm.definitions");
            else
                System.setProperty("kxm.definitions", before);
        }
    }

    @Test
    public void writesEmptyElementsSortedAttributesAndRootDeclarations() throws Exception
    {
        // The expected output shows attributes sorted (a before b), the empty e written as <e/>
        // and the spaces around x trimmed.
        KxmMessage m = new KxmMessage("<r b=\"2\" a=\"1\"><e></e><t>  x  </t></r>".getBytes("UTF-8"));
        // The declaration is made on t, but the written output places xmlns:z on the root.
        m.getField("t").declareNs("", "z", "urn:z");
        m.getField("t.z:u").set("v");
        assertEquals("<?xml version=\"1.0\" ?><r xmlns:z=\"urn:z\" a=\"1\" b=\"2\"><e/><t>x<z:u>v</z:u></t></r>",
                     text(m, KxmMsgWriteOptions.NO_MARGINS));
        // Writing with an explicit encoding names it in the XML declaration.
        assertTrue(new String(m.write(new KxmEncoding("ISO-8859-1")), "ISO-8859-1")
                   .startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>"));
        // The write did not change the last encoding, which stays the one from parsing.
        assertEquals("UTF-8", m.getLastEncoding().getCodePage());
        m.destroy();
    }

    @Test
    public void navigatesFields() throws Exception
    {
        KxmMessage m = order();
        // Adds a second prefix for urn:order, so ord:item reaches the same field as o:item.
        m.declareNs("", "ord", "urn:order");
        KxmField items = m.getField("ord:item");
        assertTrue(items.isArray());
        assertEquals(2, items.getArrayLen());
        // Indexes start at 0, so [1] is the second item.
        assertEquals("Birnen", m.getField("o:item[1]").getString());
        assertEquals(42, m.getField("@id").getLong());
        assertEquals(KxmField.FLAG_XMLATTR, m.getField("@id").getFlags());
        // the attribute, the item array, qty
        assertEquals(3, m.getNumOfFields());
        // Index 1 is the item array, because fields are counted in the order attribute, items,
        // qty.
        assertEquals(KxmField.FLAG_ARRAY, m.getField(1).getFlags());
        // SEARCH finds the field by local name alone, without a prefix.
        KxmField qty = m.findField("qty", KxmField.SEARCH);
        assertEquals("o", qty.getNsPrefix());
        assertEquals("qty", qty.getLocalPart());
        assertEquals("urn:order", qty.getNsUri());
        assertTrue(qty.getParent().isRoot());
        // Cutting the length to 0 leaves an empty Vector as the field's value.
        items.setArrayLen(0);
        assertEquals(new Vector(), items.getObject());
        assertEquals(0, items.getArrayLen());
        m.destroy();
    }

    @Test
    public void readsAndSetsTypedValues() throws Exception
    {
        KxmMessage m = order();
        KxmField qty = m.getField("o:qty");
        // xsi:type="xsd:int" makes qty a 32-bit numeric field whose value object is a Long.
        assertEquals(KxmField.NTYPE_INT32, qty.getNumericType());
        assertEquals(new Long(3), qty.getObject());
        // 7.0 converts to the int 7. The text "seven" cannot convert, which gives
        // KXMRC_CONVERSION_FAILED.
        qty.set(7.0);
        assertEquals(7, qty.getLong());
        try {
            qty.set("seven");
            fail("not an int");
        }
        catch (KxmException e) {
            assertEquals(KxmException.KXMRC_CONVERSION_FAILED, code(e));
        }
        // Without a definition, getField adds a missing field. Each following set changes its
        // type, and setNil finally marks it nil.
        KxmField extra = m.getField("o:extra");
        extra.set(new byte[] {1, 2, 3});
        assertArrayEquals(new byte[] {1, 2, 3}, extra.getByteArray());
        extra.setBool(true);
        assertTrue(extra.getBool());
        extra.set(2.5);
        assertEquals(2.5, extra.getDouble(), 0);
        extra.setNil();
        assertTrue(extra.isNil());
        KxmField copy = m.getField("o:copy");
        // Setting from another field copies that field's value, here the second item.
        copy.set(m.getField("o:item").at(1));
        assertEquals("Birnen", copy.getString());
        copy.setEmpty();
        assertTrue(copy.isEmpty());
        // The xsi namespace is declared on the nil element itself.
        assertTrue(text(m, KxmMsgWriteOptions.NO_MARGINS).indexOf("<o:extra xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:nil=\"true\"/></o:order>") > 0);
        m.destroy();
    }

    @Test
    public void writesWithMarginsAndEncoding() throws Exception
    {
        KxmMessage m = order();
        m.getField("o:note").set("a < b");
        // Flags 0 write with margins: each child goes on a new line indented by two spaces, and
        // "<" in text is escaped.
        assertTrue(text(m, 0).indexOf("\n  <o:note>a &lt; b</o:note>\n") > 0);
        assertTrue(text(m, KxmMsgWriteOptions.NO_MARGINS).endsWith("<o:qty xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"xsd:int\">3</o:qty><o:note>a &lt; b</o:note></o:order>"));
        // Little-endian UTF-16 writes '<' as the bytes 0x3C 0x00. The first byte being '<' means
        // no byte-order mark comes first.
        byte[] utf16 = m.write(new KxmEncoding("UTF-16", KxmEncoding.BYTEORDER_LE));
        assertEquals('<', utf16[0]);
        assertEquals(0, utf16[1]);
        // Parsed with no encoding given, the UTF-16 bytes still read back correctly.
        KxmMessage back = new KxmMessage(utf16);
        assertEquals("\u00c4pfel", back.getField("o:item").at(0).getString());
        m.destroy();
        back.destroy();
    }

    @Test
    public void copiesAndConvertsToXml() throws Exception
    {
        KxmMessage m = order();
        KxmMessage c = (KxmMessage) m.clone();
        // Changing the clone leaves the original's qty at 3.
        c.getField("o:qty").set(9);
        assertEquals(3, m.getField("o:qty").getLong());
        // TO_XML converts under the new format name. A non-XML target needs a format map, so the
        // next call fails with KXMRC_MAP_NOT_FOUND.
        KxmMessage x = m.convert("OrderXml", KxmMessage.TO_XML);
        assertEquals("OrderXml", x.getFormatName());
        assertEquals("Birnen", x.getField("o:item").at(1).getString());
        try {
            m.convert("OrderFlat");
            fail("flat formats need a format map");
        }
        catch (KxmException e) {
            assertEquals(KxmException.KXMRC_MAP_NOT_FOUND, code(e));
        }
        x.destroy();
        c.destroy();
        m.destroy();
    }

    @Test
    public void destroyingACopyLeavesTheOriginalsFields() throws Exception
    {
        KxmMessage m = order();
        // This field handle is taken before the clone, and it still reads 3 after the clone is
        // destroyed.
        KxmField qty = m.getField("o:qty");
        KxmMessage c = (KxmMessage) m.clone();
        c.destroy();
        assertEquals(3, qty.getLong());
        m.destroy();
    }

    @Test
    public void datesDurationsQNamesAndTimeZones() throws Exception
    {
        KxmMessage m = new KxmMessage("when", KxmMessage.STANDALONE);
        // The values give year, month, day, hour, minute, second and millisecond in that order.
        // With the NEG zone of 5 h 30 min, the time is written ending .120-05:30.
        KxmDate d = new KxmDate(2024, 2, 29, 13, 5, 9, 120);
        d.setTimeZone(new KxmTimeZone(KxmTimeZone.NEG, 5, 30));
        m.getField("at").set(d);
        // A negative duration of 3 days and 30 minutes is written as -P3DT30M.
        KxmDuration du = new KxmDuration();
        du.setNegative(true);
        du.setDays(3);
        du.setMinutes(30);
        m.getField("for").set(du);
        // The QName's prefix k is declared on the element that holds it, whose text is written as
        // k:meeting.
        m.getField("kind").set(new KxmQName("urn:kinds", "meeting", "k"));
        // A year-month with a trailing Z reads back with status GYEARMONTH and a UTC zone.
        m.getField("month").set("2024-07Z");
        String xml = text(m, KxmMsgWriteOptions.NO_MARGINS);
        assertTrue(xml, xml.indexOf("<at>2024-02-29T13:05:09.120-05:30</at><for>-P3DT30M</for><kind xmlns:k=\"urn:kinds\">k:meeting</kind>") > 0);

        KxmDate back = m.getField("at").getDate();
        assertTrue(back.isDateTime());
        assertEquals(120, back.getMilliseconds());
        assertEquals(KxmTimeZone.NEG, back.getTimeZone().getType());
        assertEquals(30, back.getTimeZone().getMinutes());
        KxmDate month = m.getField("month").getDate();
        assertEquals(KxmDate.GYEARMONTH, month.getStatus());
        assertEquals(KxmTimeZone.UTC, month.getTimeZone().getType());
        assertTrue(m.getField("for").getDuration().isNegative());
        assertEquals(30, m.getField("for").getDuration().getMinutes());
        KxmQName q = m.getField("kind").getQName();
        assertEquals("urn:kinds", q.getNsUri());
        assertEquals("meeting", q.getLocalPart());
        m.destroy();
    }

    @Test
    public void reportsErrors() throws Exception
    {
        KxmMessage m = order();
        KxmField item = m.getField("o:item");
        try {
            // Unlike getField, findField without SEARCH does not add a missing field; it fails
            // with KXMRC_UNKNOWN_FIELD.
            m.findField("price");
            fail("no such field");
        }
        catch (KxmException e) {
            assertEquals(KxmException.KXMRC_UNKNOWN_FIELD, code(e));
        }
        try {
            // getField adds o:price, but reading a string from an empty field fails with
            // KXMRC_EMPTY_FIELD.
            m.getField("o:price").getString();
            fail("an added field is empty");
        }
        catch (KxmException e) {
            assertEquals(KxmException.KXMRC_EMPTY_FIELD, code(e));
        }
        try {
            new KxmMessage("<a><b></a>".getBytes("UTF-8"));
            fail("bad XML");
        }
        catch (KxmException e) {
            assertEquals(KxmException.KXMRC_PARSE_ERROR, code(e));
        }
        try {
            // The space in "my order" makes the name invalid. It is reported as an invalid format
            // name and not as an invalid XML character.
            new KxmMessage("my order", new KxmMsgCreateOptions(KxmMessage.STANDALONE));
            fail("no message name");
        }
        catch (KxmException e) {
            assertEquals(KxmException.KXMRC_INVALID_FORMAT_NAME, code(e));
            assertTrue("told apart from an invalid XML character", code(e) != KxmException.KXMRC_INVALID_XMLCHAR);
        }
        m.destroy();
        // Destroying the message also invalidates the field handles taken from it earlier.
        assertTrue(item.isInvalid());
        try {
            m.write();
            fail("destroyed");
        }
        catch (KxmException e) {
            assertEquals(KxmException.KXMRC_INVALID_MESSAGE, code(e));
        }
        try {
            item.getArrayLen();
            fail("owner destroyed");
        }
        catch (KxmException e) {
            assertEquals(KxmException.KXMRC_INVALID_FIELD, code(e));
        }
        KxmMessage other = order();
        try {
            // A field of a destroyed message is refused even as the source of a copy into a live
            // message.
            other.getField("o:copy").set(item);
            fail("source owner destroyed");
        }
        catch (KxmException e) {
            assertEquals(KxmException.KXMRC_INVALID_FIELD, code(e));
        }
        other.destroy();
        try {
            m.getLastEncoding();
            fail("destroyed");
        }
        catch (KxmException e) {
            assertEquals(KxmException.KXMRC_INVALID_MESSAGE, code(e));
        }
    }
}
