/*
 * Builds a KrrJRepository over a KrrJDirInterface held in m_mEntries, stores objects through
 * fillStanza and reads each back by id after clearing the repository's cache. storeAll is the
 * shared fixture each test calls first; later objects refer by name to earlier ones, such as the
 * document to the schema and the group to the string definition. Lookups ignore case because DNs
 * are lowercased both when stored and when looked up. The checks cover the raw attributes written
 * to each Entry, the values on the objects read back, validation errors with their positions, and
 * the mapping of DNs to ids.
 */
package com.rallanix.roma.krr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rallanix.roma.krr.core.KrrJDirInterface;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJObject;
import com.rallanix.roma.krr.core.KrrJRepository;
import com.rallanix.roma.krr.core.KrrJStanza;
import com.rallanix.roma.krr.mf.KrrJBinaryDef;
import com.rallanix.roma.krr.mf.KrrJDataDefId;
import com.rallanix.roma.krr.mf.KrrJDataDefRef;
import com.rallanix.roma.krr.mf.KrrJDateTimeDef;
import com.rallanix.roma.krr.mf.KrrJFuncLibDef;
import com.rallanix.roma.krr.mf.KrrJGroupDef;
import com.rallanix.roma.krr.mf.KrrJGroupItem;
import com.rallanix.roma.krr.mf.KrrJMapDef;
import com.rallanix.roma.krr.mf.KrrJMsgFormatFactory;
import com.rallanix.roma.krr.mf.KrrJNumberDef;
import com.rallanix.roma.krr.mf.KrrJRange;
import com.rallanix.roma.krr.mf.KrrJRestrictionItem;
import com.rallanix.roma.krr.mf.KrrJStringDef;
import com.rallanix.roma.krr.mf.KrrJSyntaxObject;
import com.rallanix.roma.krr.mf.KrrJXmlDocDef;
import com.rallanix.roma.krr.mf.KrrJXmlEntityDef;
import com.rallanix.roma.krr.mf.KrrJXmlSchemaDef;
import com.rallanix.roma.krr.mf.KrrJXmlSchemaDefRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * Stores an object of each MDR type in a directory held in memory, reads each back and validates
 * good and broken ones.
 */
public class KrrJRepositoryTest {

    /**
     * Root DN the directory reports; objects stored under it belong to the root, those under NS1
     * to namespace ns1.
     */
    private static final String BASE = "dc=Roma,o=test";
    /**
     * No entry is stored for ns1 itself; only DNs ending with it exist.
     */
    private static final String NS1 = "cn=ns1,dc=Namespace," + BASE;
    /**
     * Declares a single global element, order, in target namespace urn:o; the document named order
     * matches it and the one renamed invoice does not.
     */
    private static final String SCHEMA =
        "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:o' xmlns='urn:o'>"
        + "<xs:element name='order' type='xs:string'/></xs:schema>";

    /**
     * Keyed by lowercased DN with Entry values; each test starts with an empty map because JUnit
     * makes a new instance per test.
     */
    private final Map m_mEntries = new HashMap();
    private KrrJRepository m_oMdr;
    private KrrJMsgFormatFactory m_oFactory;

    /** An entry of the directory held in memory. */
    private static class Entry implements KrrJStanza {
        final String m_strDn;
        /**
         * Arrays are kept as given, and setting a name again replaces the earlier array.
         */
        final Map m_mAttrs = new HashMap();
        Entry(String strDn) { m_strDn = strDn; }
        public String[] getAttribute(String strName) { return (String[]) m_mAttrs.get(strName); }
        public String getDn() { return m_strDn; }
        /**
         * Every entry reports this object class, whatever it holds.
         */
        public String getObjectClass() { return "MetaDataEntry"; }
        public void setAttribute(String strName, String[] astrValue) { m_mAttrs.put(strName, astrValue); }
        /**
         * Returns the first value and throws NullPointerException when the attribute was never
         * set, so the asserts using it also check presence.
         */
        String attr(String strName) { return getAttribute(strName)[0]; }
    }

    @Before
    public void setUp() throws KrrJException {
        m_oMdr = KrrJRepository.makeNativeConnection(new KrrJDirInterface() {
            // The DN is lowercased to match the keys store uses; an unknown DN gives null.
            public KrrJStanza getStanza(String strDN) { return (KrrJStanza) m_mEntries.get(strDN.toLowerCase()); }
            // Returns each stored DN ending with a comma plus strDN, ignoring case, so descendants
            // at any depth are found, not only direct children; strFilter is not used.
            public String[] list(String strDN, String strFilter) {
                List lChildren = new ArrayList();
                for (Iterator it = m_mEntries.values().iterator(); it.hasNext();) {
                    String strChild = ((Entry) it.next()).m_strDn;
                    if (strChild.toLowerCase().endsWith("," + strDN.toLowerCase()))
                        lChildren.add(strChild);
                }
                // The order follows the HashMap, so it is not fixed.
                return (String[]) lChildren.toArray(new String[0]);
            }
            public String baseDN() { return BASE; }
        });
        m_oFactory = KrrJMsgFormatFactory.getInstance();
    }

    private Entry store(KrrJObject oObject, String strDomain, String strName, String strNamespaceDn) throws KrrJException {
        // For example domain MessageFormat, name code and BASE give
        // cn=code,dc=MessageFormat,dc=Metadata,dc=Roma,o=test.
        Entry oEntry = new Entry("cn=" + strName + ",dc=" + strDomain + ",dc=Metadata," + strNamespaceDn);
        // The attributes are filled in before the entry goes into the map, so lookups made while
        // filling do not see it.
        m_oMdr.fillStanza(oObject, oEntry);
        m_mEntries.put(oEntry.getDn().toLowerCase(), oEntry);
        return oEntry;
    }

    private KrrJObject read(Entry oEntry) throws KrrJException {
        // Clearing the cache makes getObject build the object from the stored attributes rather
        // than return one held from earlier.
        m_oMdr.clearCache();
        return m_oMdr.getObject(m_oMdr.makeId(oEntry.getDn()));
    }

    /** Stores the objects the other tests use; returns the entries by name. */
    private Map storeAll() throws KrrJException {
        Map mEntries = new HashMap();
        KrrJXmlEntityDef oEntity = m_oFactory.newXmlEntity();
        oEntity.setSystemId("order.dtd");
        oEntity.setValue("<!ELEMENT order (#PCDATA)>");
        // The entity is stored in the root, not in ns1.
        mEntries.put("entity", store(oEntity, "XmlEntity", "orderDtd", BASE));

        KrrJXmlSchemaDef oSchema = m_oFactory.newXmlSchema();
        oSchema.setDocument(SCHEMA);
        oSchema.setNamespacePrefix("o");
        mEntries.put("schema", store(oSchema, "XmlSchema", "orders", NS1));

        KrrJXmlDocDef oDoc = m_oFactory.newXmlDoc();
        // The schema is named only; reading the document back finds its namespace URI by looking
        // up orders in ns1, where the document is stored.
        oDoc.setXmlSchema(new KrrJXmlSchemaDefRef("orders"));
        oDoc.setDocName("order");
        oDoc.setHandleNamespaces(true);
        oDoc.setEncoding("UTF-8");
        oDoc.setDescription("order document");
        mEntries.put("doc", store(oDoc, "MessageFormat", "orderDoc", NS1));

        KrrJStringDef oString = m_oFactory.newString();
        // A width of 1 to 8; the read-back checks the upper bound 8.
        oString.setWidth(new KrrJRange(1, 8));
        oString.setRestriction(new Vector(Arrays.asList(new Object[] { new KrrJRestrictionItem(KrrJRestrictionItem.VALUE, "A1") })));
        oString.setTag(new KrrJSyntaxObject("C:", KrrJSyntaxObject.CHARACTER));
        oString.setCompatVersion("6.0");
        mEntries.put("string", store(oString, "MessageFormat", "code", BASE));

        KrrJNumberDef oNumber = m_oFactory.newNumber();
        oNumber.setDecimalPoint(',');
        oNumber.setGroupSeparator('.');
        oNumber.setTextPattern("#,##0.00");
        mEntries.put("number", store(oNumber, "MessageFormat", "amount", BASE));

        KrrJDateTimeDef oDate = m_oFactory.newDateTime();
        oDate.setTextPresentation("yyyyMMdd");
        oDate.setCutOffYear(1950);
        mEntries.put("date", store(oDate, "MessageFormat", "day", BASE));

        KrrJBinaryDef oBinary = m_oFactory.newBinary();
        oBinary.setMaxLineLength(64);
        mEntries.put("binary", store(oBinary, "MessageFormat", "blob", BASE));

        KrrJGroupDef oGroup = m_oFactory.newGroup();
        // The first item refers to the string definition by its name, code; the second holds a
        // number definition inline.
        KrrJGroupItem oCount = new KrrJGroupItem(new KrrJDataDefRef(new KrrJDataDefId("code")));
        KrrJGroupItem oLines = new KrrJGroupItem(new KrrJDataDefRef(m_oFactory.newNumber()));
        oLines.setName("lines");
        // An upper bound of -1 reads back as unbounded.
        oLines.setCardinality(new KrrJRange(0, -1));
        // The count of lines is taken from the code item.
        oLines.setCardinalityItem("code");
        oGroup.setItemList(new Vector(Arrays.asList(new Object[] { oCount, oLines })));
        oGroup.setType(0);
        oGroup.setDelimiter(new KrrJSyntaxObject(",", KrrJSyntaxObject.CHARACTER));
        mEntries.put("group", store(oGroup, "MessageFormat", "order", NS1));

        KrrJMapDef oMap = m_oFactory.newMap();
        // The map sits in the root, so its source and target carry the ns1: prefix.
        oMap.setSource("ns1:order");
        oMap.setTarget("ns1:orderDoc");
        // One action with a trailing // comment and a newline; it must read back as a single
        // action.
        oMap.setActions(new Vector(Arrays.asList(new Object[] { "#target.order = f(#source.code, \"x\") // copy\n" })));
        oMap.setUserMap(true);
        mEntries.put("map", store(oMap, "MessageMap", "toXml", BASE));

        // Function libraries are written by the library import: the entry starts with a definition.
        Entry oImported = new Entry("cn=udfs,dc=FunctionLibrary,dc=Metadata," + BASE);
        oImported.setAttribute("definition", new String[] {
            "<FunctionLibrary><functions kind='functions'><function name='pad' description='pads' resultType='2'>"
            + "<numArgs kind='range' lbound='1' ubound='2'/><arg name='text' valueType='2'/></function>"
            + "</functions></FunctionLibrary>" });
        // getObject on an entry built by hand parses its definition attribute; the object is then
        // stored like the others, under its new description.
        KrrJObject oLib = m_oMdr.getObject(oImported);
        oLib.setDescription("user functions");
        mEntries.put("funclib", store(oLib, "FunctionLibrary", "udfs", NS1));
        return mEntries;
    }

    @Test
    public void storesAndReadsBackEachMdrType() throws KrrJException {
        Map mEntries = storeAll();

        Entry oEntry = (Entry) mEntries.get("entity");
        // fillStanza writes the type name to mdrtype and an XML form starting with the type name
        // to definition.
        assertEquals("XmlEntity", oEntry.attr("mdrtype"));
        assertTrue(oEntry.attr("definition").startsWith("<XmlEntity"));
        assertEquals("<!ELEMENT order (#PCDATA)>", ((KrrJXmlEntityDef) read(oEntry)).value());

        oEntry = (Entry) mEntries.get("schema");
        assertEquals("urn:o", oEntry.attr("namespaceuri"));
        KrrJXmlSchemaDef oSchema = (KrrJXmlSchemaDef) read(oEntry);
        assertEquals(SCHEMA, oSchema.document());
        assertEquals("o", oSchema.namespacePrefix());

        oEntry = (Entry) mEntries.get("doc");
        assertEquals("order", oEntry.attr("docname"));
        assertEquals("orders", oEntry.attr("xmlschema"));
        assertEquals("true", oEntry.attr("handlenamespaces"));
        assertEquals("order document", oEntry.attr("description"));
        KrrJXmlDocDef oDoc = (KrrJXmlDocDef) read(oEntry);
        assertEquals("UTF-8", oDoc.encoding());
        assertEquals("orderDoc", oDoc.name());
        assertEquals("urn:o", oDoc.namespaceUri());          // from the schema, found in ns1
        assertEquals("o", oDoc.namespacePrefix());
        // The single global element comes from SCHEMA; its name may carry a prefix, so only the
        // ending is checked.
        assertEquals(1, oDoc.getGlobalElementNames().length);
        assertTrue(oDoc.getGlobalElementNames()[0].endsWith("order"));

        KrrJStringDef oString = (KrrJStringDef) read((Entry) mEntries.get("string"));
        assertEquals("6.0", oString.compatVersion());
        assertEquals(8, oString.width().ubound());
        assertEquals("A1", ((KrrJRestrictionItem) oString.restriction().elementAt(0)).data());
        assertEquals("C:", oString.tag().value());

        KrrJNumberDef oNumber = (KrrJNumberDef) read((Entry) mEntries.get("number"));
        assertEquals(',', oNumber.decimalPoint());
        // The group separator was set to '.', so it must not read back as the default.
        assertFalse(oNumber.isDefaultGroupSeparator());
        assertEquals("#,##0.00", oNumber.textPattern());

        KrrJDateTimeDef oDate = (KrrJDateTimeDef) read((Entry) mEntries.get("date"));
        assertEquals("yyyyMMdd", oDate.textPresentation());
        assertEquals(1950, oDate.cutOffYear());

        assertEquals(64, ((KrrJBinaryDef) read((Entry) mEntries.get("binary"))).maxLineLength());

        KrrJGroupDef oGroup = (KrrJGroupDef) read((Entry) mEntries.get("group"));
        Vector vItems = oGroup.getItemList();
        assertEquals(2, vItems.size());
        // An item referring by id takes its name from that id, code.
        assertEquals("code", ((KrrJGroupItem) vItems.elementAt(0)).itemName());
        KrrJGroupItem oLines = (KrrJGroupItem) vItems.elementAt(1);
        assertTrue(oLines.definition().inlineRef() instanceof KrrJNumberDef);
        assertTrue(oLines.cardinality().isUnbounded());
        assertEquals("code", oLines.cardinalityItem());
        assertEquals(",", oGroup.delimiter().value());

        oEntry = (Entry) mEntries.get("map");
        assertEquals("true", oEntry.attr("usermap"));
        KrrJMapDef oMap = (KrrJMapDef) read(oEntry);
        // A root object's id is its name after a colon with nothing before it.
        assertEquals(":toXml", oMap.id().get());
        assertEquals("ns1:orderDoc", oMap.target());
        assertEquals(1, oMap.getActions().size());

        KrrJFuncLibDef oLib = (KrrJFuncLibDef) read((Entry) mEntries.get("funclib"));
        assertEquals("user functions", oLib.description());
        assertEquals("pad", oLib.funcList()[0].name());
        assertEquals(2, oLib.funcList()[0].numArgs().ubound());
        assertEquals("text", oLib.funcList()[0].argList()[0].name());
    }

    @Test
    public void validatesObjectsAndTheirReferences() throws KrrJException {
        Map mEntries = storeAll();
        String[] astrGood = { "group", "doc", "map", "string", "funclib" };
        // The error vector is in the message, so a failing object shows what validation reported.
        for (int i = 0; i < astrGood.length; i++) {
            Vector vErrors = new Vector();
            assertTrue(astrGood[i] + ": " + vErrors, m_oMdr.validateObject(read((Entry) mEntries.get(astrGood[i])), vErrors));
        }

        // A group item naming a field that no namespace on the lookup path holds
        KrrJGroupDef oGroup = (KrrJGroupDef) read((Entry) mEntries.get("group"));
        Vector vItems = oGroup.getItemList();
        // nothere names no definition in ns1 or the root, so validation of the group must fail on
        // this item alone.
        vItems.add(new KrrJGroupItem(new KrrJDataDefRef(new KrrJDataDefId("nothere"))));
        oGroup.setItemList(vItems);
        Vector vErrors = new Vector();
        assertFalse(m_oMdr.validateObject(oGroup, vErrors));
        // Exactly one error: the items that resolved before still resolve.
        assertEquals(1, vErrors.size());
        assertTrue(vErrors.toString(), vErrors.elementAt(0).toString().indexOf("'nothere' not found") >= 0);

        // A document whose root element its schema doesn't declare
        KrrJXmlDocDef oDoc = (KrrJXmlDocDef) read((Entry) mEntries.get("doc"));
        // SCHEMA declares no invoice element, so validation of this document must fail.
        oDoc.setDocName("invoice");
        vErrors = new Vector();
        assertFalse(m_oMdr.validateObject(oDoc, vErrors));

        // A map in ns1 with an unknown source and an unclosed string in its second action: the
        // action error carries the position in the form the map dialog reads.
        KrrJMapDef oMap = m_oFactory.newMap();
        oMap.setSource("missing");
        oMap.setTarget("orderDoc");
        oMap.setActions(new Vector(Arrays.asList(new Object[] { "a = b", "x = f(1,\n  \"open)" })));
        // Stored in ns1, so its id is :ns1:bad and orderDoc resolves there while missing does not.
        store(oMap, "MessageMap", "bad", NS1);
        vErrors = new Vector();
        assertFalse(m_oMdr.validateObject(oMap, vErrors));
        assertEquals(vErrors.toString(), 2, vErrors.size());
        assertTrue(vErrors.elementAt(0).toString().startsWith("Map ':ns1:bad' source format"));
        assertEquals("Map ':ns1:bad' action 2 L: 2 C: 3\nString literal not closed", vErrors.elementAt(1));

        // Brackets that don't match give the opening and the closing position.
        oMap.setSource("order");
        // order now resolves in ns1, so the only error left comes from the action.
        oMap.setActions(new Vector(Arrays.asList(new Object[] { "x = f(a[1)]" })));
        vErrors = new Vector();
        assertFalse(m_oMdr.validateObject(oMap, vErrors));
        assertEquals("Map ':ns1:bad' action 1 L: 1 C: 8 L: 1 C: 10\n'[' is closed by ')'", vErrors.elementAt(0));
    }

    @Test
    public void mapsDirectoryNamesToIds() throws KrrJException {
        // The base DN itself maps to the root id.
        assertTrue(m_oMdr.makeId(BASE).isRoot());
        // Nested namespaces join outermost first with dots: ns2 inside ns1 gives ns1.ns2.
        assertEquals("ns1.ns2", m_oMdr.makeId("cn=ns2,dc=Namespace," + NS1).get());
        // The escaped comma in the rdn is unescaped in the id, a\,b becoming a,b after the ns1:
        // prefix.
        assertEquals("ns1:a,b", m_oMdr.makeId("cn=a\\,b,dc=XmlSchema,dc=Metadata," + NS1).get());
        // Making the id relative to ns1 drops ns1 from its path, leaving ns2:x.
        assertEquals("ns2:x", m_oMdr.makeId("cn=x,dc=MessageFormat,dc=Metadata,cn=ns2,dc=Namespace," + NS1)
                                    .makeRelative(m_oMdr.makeId(NS1)).get());
        // An object in the root does not lie under ns1, so makeRelative returns null.
        assertEquals(null, m_oMdr.makeId("cn=x,dc=MessageFormat,dc=Metadata," + BASE).makeRelative(m_oMdr.makeId(NS1)));
        assertNotNull(m_oMdr.makeId("cn=x,dc=MessageFormat,dc=Metadata," + BASE).makeRelative(m_oMdr.makeId(BASE)));
        // A root object's id keeps the leading colon with an empty namespace.
        assertEquals(":x", m_oMdr.makeId("cn=x,dc=MessageFormat,dc=Metadata," + BASE).get());
    }
}
