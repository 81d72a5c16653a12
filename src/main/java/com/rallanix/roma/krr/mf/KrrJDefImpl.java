/*
 * Holds a repository object's values in an insertion-ordered map keyed by name, and converts them
 * to and from its definition XML element. Typed accessors parse the stored strings on each read,
 * and setting null removes a key so that the accessors fall back to their defaults. writeValue
 * picks an element form from the Java type of each value, and readValue rebuilds the value from
 * the element's kind attribute, recursing for nested references, syntax objects, items and lists.
 * The check helpers add messages to the caller's error vector for references that can't be found,
 * and checkInline briefly links an inline definition to its holder so that references resolve from
 * the outermost holder's namespace.
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJBaseObject;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJObject;
import com.rallanix.roma.krr.core.KrrJRepository;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base of the repository objects of this package. An object keeps its values by name; its
 * definition element holds one child element per value set, named after the value:
 * text for plain values, or a "kind" attribute telling how the element holds a structured value
 * (range, syntax, ref, primref, schemaref, entityref, schemarefs, list, restriction, item,
 * functions). Inline definitions nest as their own definition elements.
 */
abstract class KrrJDefImpl extends KrrJBaseObject {

    /**
     * Insertion order makes writeDefinition emit child elements in the order in which values were
     * first set or read; replacing an existing key keeps its position.
     */
    private final Map m_mValues = new LinkedHashMap();

    /** While an inline definition is checked: the definition holding it. */
    private KrrJDefImpl m_oOwner;

    // ---- values

    Object get(String strKey) {
        return m_mValues.get(strKey);
    }

    /**
     * Casts to String, so calling it on a key that holds a structured value throws
     * ClassCastException; intValue, boolValue and charValue all read through here.
     */
    String str(String strKey) {
        return (String) m_mValues.get(strKey);
    }

    /**
     * Null means unset: the key is removed, so has returns false and the typed accessors return
     * their defaults, which is how the subclasses' setDefault methods work.
     */
    void set(String strKey, Object oValue) {
        if (oValue == null)
            m_mValues.remove(strKey);
        else
            m_mValues.put(strKey, oValue);
    }

    /**
     * A key read from a definition element with no text still counts as present.
     */
    boolean has(String strKey) {
        return m_mValues.containsKey(strKey);
    }

    int intValue(String strKey, int iDefault) throws KrrJException {
        // Trims before parsing, so " 12 " gives 12; a stored string that is empty or not numeric
        // throws BAD_DEFINITION rather than returning the default.
        String str = str(strKey);
        if (str == null)
            return iDefault;
        try {
            return Integer.parseInt(str.trim());
        }
        catch (NumberFormatException e) {
            throw new KrrJException(KrrJException.BAD_DEFINITION, "'" + strKey + "' is not a number: " + str);
        }
    }

    /**
     * Stores the decimal text, so values set in code and values read back from definition XML
     * share the same String form.
     */
    void setInt(String strKey, int iValue) {
        set(strKey, String.valueOf(iValue));
    }

    boolean boolValue(String strKey, boolean bDefault) {
        String str = str(strKey);
        // Boolean.valueOf gives true only for "true" in any case, so any other stored text reads
        // as false rather than as the default.
        return (str == null) ? bDefault : Boolean.valueOf(str.trim()).booleanValue();
    }

    void setBool(String strKey, boolean bValue) {
        set(strKey, String.valueOf(bValue));
    }

    char charValue(String strKey, char cDefault) {
        String str = str(strKey);
        // Only the first character is used, so "ab" gives 'a'; an empty stored string gives the
        // default, just like an absent key.
        return (str == null || str.length() == 0) ? cDefault : str.charAt(0);
    }

    // ---- raw message values shared by groups and primitive fields

    public int romaMsgType() throws KrrJException {
        return intValue("romaMsgType", 0);
    }

    public int byteOrder() throws KrrJException {
        // An absent byte order reads as -1; a stored value is parsed like any other int.
        return intValue("byteOrder", -1);
    }

    public void setByteOrder(int iByteOrder) throws KrrJException {
        setInt("byteOrder", iByteOrder);
    }

    public String codepage() throws KrrJException {
        return str("codepage");
    }

    public void setCodepage(String strCodepage) throws KrrJException {
        set("codepage", strCodepage);
    }

    public KrrJSyntaxObject suffix() throws KrrJException {
        // Expects a syntax object under suffix, as setSuffix and readValue's syntax kind store it;
        // a suffix element without a kind would read as text and fail this cast with
        // ClassCastException.
        return (KrrJSyntaxObject) get("suffix");
    }

    public void setSuffix(KrrJSyntaxObject oSuffix) throws KrrJException {
        set("suffix", oSuffix);
    }

    // ---- checks

    /** Adds an error when a syntax object refers to something that doesn't exist. */
    void checkSyntax(KrrJRepository oMdr, String strLabel, String strWhat, KrrJSyntaxObject oSyntax, Vector vErrors)
        throws KrrJException {
        // A missing syntax object is not an error.
        if (oSyntax == null)
            return;
        if (oSyntax.type() == KrrJSyntaxObject.PRIMITIVE_REF) {
            // resolve already adds an error and returns null when the target can't be found, so
            // here a second message is added only when a target is found but is not a primitive
            // field.
            KrrJObject oTarget = resolve(oMdr, strLabel, strWhat, oSyntax.primitiveRef(), vErrors);
            if (oTarget != null && !(oTarget instanceof KrrJPrimitiveDef))
                vErrors.add(strLabel + " " + strWhat + ": '" + oSyntax.primitiveRef().idRef().get()
                            + "' is not a primitive field");
        }
        else if (oSyntax.type() == KrrJSyntaxObject.ITEM_REF) {
            // An item reference is only tested for being non-empty, not for naming an item that
            // exists.
            if (oSyntax.itemRef() == null || oSyntax.itemRef().length() == 0)
                vErrors.add(strLabel + " " + strWhat + ": the item reference names no item");
        }
        else if (oSyntax.type() != KrrJSyntaxObject.CHARACTER && oSyntax.type() != KrrJSyntaxObject.BINARY)
            vErrors.add(strLabel + " " + strWhat + ": unknown syntax type " + oSyntax.type());
    }

    /** The definition a reference names, or null after adding an error when it can't be found. */
    KrrJObject resolve(KrrJRepository oMdr, String strLabel, String strWhat, KrrJDataDefRef oRef, Vector vErrors)
        throws KrrJException {
        // A reference with neither an inline definition nor an id is reported here rather than
        // passed to KrrJDataDefRef.resolve, which would throw NOT_FOUND for it.
        if (oRef == null || (!oRef.isInlineRef() && oRef.idRef() == null)) {
            vErrors.add(strLabel + " " + strWhat + ": no definition given");
            return null;
        }
        try {
            // Resolves from the outermost holder, so an inline definition nested in a stored one
            // sees the stored one's namespace.
            return oRef.resolve(oMdr, scopeObject());
        }
        catch (KrrJException e) {
            // Only NOT_FOUND and BAD_VALUE become error messages; any other exception code
            // propagates to the caller.
            if (e.getCode() != KrrJException.NOT_FOUND && e.getCode() != KrrJException.BAD_VALUE)
                throw e;
            vErrors.add(strLabel + " " + strWhat + ": " + e.getMessage());
            return null;
        }
    }

    /** Checks an inline definition as part of the definition holding it. */
    void checkInline(KrrJRepository oMdr, String strLabel, Vector vErrors, KrrJDefImpl oOwner) throws KrrJException {
        // The owner is set only while check runs and is cleared in finally, so a later standalone
        // check of the same object uses its own scope again, even if this check threw.
        m_oOwner = oOwner;
        try {
            check(oMdr, strLabel, vErrors);
        }
        finally {
            m_oOwner = null;
        }
    }

    /** The object whose namespace references are read in: the outermost holder of this definition. */
    KrrJObject scopeObject() {
        // Recurses up the owners: for an inline definition inside an inline definition that is
        // checked for a stored object, the stored object is returned.
        return (m_oOwner == null) ? this : m_oOwner.scopeObject();
    }

    // ---- definition XML

    protected void readDefinition(Element oElement) throws KrrJException {
        // Clearing first drops any values that are absent from the element instead of keeping them
        // from an earlier read.
        m_mValues.clear();
        for (Node oNode = oElement.getFirstChild(); oNode != null; oNode = oNode.getNextSibling()) {
            // Each child element becomes one value keyed by its tag name; a repeated tag
            // overwrites the earlier value but keeps the first position, and text or comment nodes
            // are skipped.
            if (oNode instanceof Element)
                m_mValues.put(((Element) oNode).getTagName(), readValue((Element) oNode));
        }
    }

    /**
     * Appends to the given element without clearing it, adding one child per stored value in map
     * order.
     */
    protected void writeDefinition(Element oElement) {
        for (Iterator it = m_mValues.entrySet().iterator(); it.hasNext();) {
            Map.Entry oEntry = (Map.Entry) it.next();
            Element oChild = oElement.getOwnerDocument().createElement((String) oEntry.getKey());
            writeValue(oChild, oEntry.getValue());
            oElement.appendChild(oChild);
        }
    }

    /**
     * Picks the form by the value's runtime type; a KrrJPrimitiveDefRef goes through the
     * KrrJDataDefRef branch and is tagged primref there.
     */
    static void writeValue(Element oElement, Object oValue) {
        Document oDoc = oElement.getOwnerDocument();
        if (oValue instanceof String) {
            // A plain string becomes the element's text, which readValue returns for an element
            // that has no kind attribute.
            oElement.appendChild(oDoc.createTextNode((String) oValue));
        }
        else if (oValue instanceof KrrJRange) {
            KrrJRange oRange = (KrrJRange) oValue;
            oElement.setAttribute("kind", "range");
            oElement.setAttribute("lbound", String.valueOf(oRange.lbound()));
            oElement.setAttribute("ubound", String.valueOf(oRange.ubound()));
        }
        else if (oValue instanceof KrrJSyntaxObject) {
            KrrJSyntaxObject oSyntax = (KrrJSyntaxObject) oValue;
            oElement.setAttribute("kind", "syntax");
            // The type is written as its int code, and value and item only when non-null, so
            // readValue's optAttr gives null back for them.
            oElement.setAttribute("type", String.valueOf(oSyntax.type()));
            if (oSyntax.value() != null)
                oElement.setAttribute("value", oSyntax.value());
            if (oSyntax.itemRef() != null)
                oElement.setAttribute("item", oSyntax.itemRef());
            if (oSyntax.primitiveRef() != null) {
                // The primitive reference nests as a child named ref that carries its own kind of
                // primref.
                Element oRef = oDoc.createElement("ref");
                writeValue(oRef, oSyntax.primitiveRef());
                oElement.appendChild(oRef);
            }
        }
        else if (oValue instanceof KrrJDataDefRef) {
            KrrJDataDefRef oRef = (KrrJDataDefRef) oValue;
            // An inline definition is written as its own definition element inside this one;
            // otherwise only the id string is kept, and a reference with neither gets just the
            // kind.
            oElement.setAttribute("kind", (oValue instanceof KrrJPrimitiveDefRef) ? "primref" : "ref");
            if (oRef.isInlineRef())
                oElement.appendChild(((KrrJBaseObject) oRef.inlineRef()).toElement(oDoc));
            else if (oRef.idRef() != null)
                oElement.setAttribute("id", oRef.idRef().get());
        }
        else if (oValue instanceof KrrJXmlSchemaDefRef) {
            oElement.setAttribute("kind", "schemaref");
            oElement.setAttribute("id", ((KrrJXmlSchemaDefRef) oValue).idRef().get());
        }
        else if (oValue instanceof KrrJXmlEntityDefRef) {
            oElement.setAttribute("kind", "entityref");
            oElement.setAttribute("id", ((KrrJXmlEntityDefRef) oValue).idRef().get());
        }
        else if (oValue instanceof KrrJXmlSchemaDefRef[]) {
            KrrJXmlSchemaDefRef[] aoRefs = (KrrJXmlSchemaDefRef[]) oValue;
            // Each schema id becomes a ref child; readValue collects these back with
            // getElementsByTagName.
            oElement.setAttribute("kind", "schemarefs");
            for (int i = 0; i < aoRefs.length; i++) {
                Element oRef = oDoc.createElement("ref");
                oRef.setAttribute("id", aoRefs[i].idRef().get());
                oElement.appendChild(oRef);
            }
        }
        else if (oValue instanceof Vector) {
            Vector vItems = (Vector) oValue;
            // Items are written as v children, each in its own form, so a list can mix kinds and
            // nest lists.
            oElement.setAttribute("kind", "list");
            for (int i = 0; i < vItems.size(); i++) {
                Element oItem = oDoc.createElement("v");
                writeValue(oItem, vItems.elementAt(i));
                oElement.appendChild(oItem);
            }
        }
        else if (oValue instanceof KrrJRestrictionItem) {
            KrrJRestrictionItem oItem = (KrrJRestrictionItem) oValue;
            oElement.setAttribute("kind", "restriction");
            oElement.setAttribute("type", String.valueOf(oItem.type()));
            if (oItem.data() != null)
                oElement.setAttribute("data", oItem.data());
        }
        else if (oValue instanceof KrrJGroupItem) {
            // Cardinality and definition nest as child elements in their own range and reference
            // forms.
            KrrJGroupItem oItem = (KrrJGroupItem) oValue;
            oElement.setAttribute("kind", "item");
            if (oItem.name() != null)
                oElement.setAttribute("name", oItem.name());
            if (oItem.cardinalityItem() != null)
                oElement.setAttribute("cardinalityItem", oItem.cardinalityItem());
            if (oItem.cardinality() != null) {
                Element oCard = oDoc.createElement("cardinality");
                writeValue(oCard, oItem.cardinality());
                oElement.appendChild(oCard);
            }
            if (oItem.definition() != null) {
                Element oDef = oDoc.createElement("definition");
                writeValue(oDef, oItem.definition());
                oElement.appendChild(oDef);
            }
        }
        else if (oValue instanceof KrrJFunctionDef[]) {
            KrrJFunctionDef[] aoFuncs = (KrrJFunctionDef[]) oValue;
            // Each function becomes a function child holding a numArgs range child followed by one
            // arg child per argument, in argument order.
            oElement.setAttribute("kind", "functions");
            for (int i = 0; i < aoFuncs.length; i++) {
                Element oFunc = oDoc.createElement("function");
                oFunc.setAttribute("name", aoFuncs[i].name());
                if (aoFuncs[i].description() != null)
                    oFunc.setAttribute("description", aoFuncs[i].description());
                oFunc.setAttribute("resultType", String.valueOf(aoFuncs[i].resultType()));
                Element oNum = oDoc.createElement("numArgs");
                writeValue(oNum, aoFuncs[i].numArgs());
                oFunc.appendChild(oNum);
                KrrJFuncArgDef[] aoArgs = aoFuncs[i].argList();
                for (int j = 0; j < aoArgs.length; j++) {
                    Element oArg = oDoc.createElement("arg");
                    oArg.setAttribute("name", aoArgs[j].name());
                    oArg.setAttribute("valueType", String.valueOf(aoArgs[j].valueType()));
                    if (aoArgs[j].description() != null)
                        oArg.setAttribute("description", aoArgs[j].description());
                    oFunc.appendChild(oArg);
                }
                oElement.appendChild(oFunc);
            }
        }
        else {
            // Any value type without a branch above aborts the whole write.
            throw new IllegalArgumentException("No definition form for " + oValue.getClass().getName());
        }
    }

    static Object readValue(Element oElement) throws KrrJException {
        // DOM getAttribute returns an empty string for a missing attribute, so an element with no
        // kind is read as plain text.
        String strKind = oElement.getAttribute("kind");
        if (strKind.length() == 0)
            return oElement.getTextContent();
        if ("range".equals(strKind))
            return new KrrJRange(longAttr(oElement, "lbound"), longAttr(oElement, "ubound"));
        if ("syntax".equals(strKind)) {
            Element oRef = firstChild(oElement, "ref");
            // The type is narrowed from long to int by a cast, so an out-of-range value wraps
            // instead of failing; for example, 4294967297 becomes 1.
            return new KrrJSyntaxObject((int) longAttr(oElement, "type"), optAttr(oElement, "value"),
                                        optAttr(oElement, "item"),
                                        (oRef == null) ? null : (KrrJPrimitiveDefRef) readValue(oRef));
        }
        if ("ref".equals(strKind) || "primref".equals(strKind)) {
            boolean bPrimitive = "primref".equals(strKind);
            // Any first child element is taken as an inline definition; its tag selects the
            // definition class through the factory, and under primref it must be a primitive field
            // or BAD_DEFINITION is thrown.
            Element oInline = firstChild(oElement, null);
            if (oInline != null) {
                KrrJBaseObject oDef = KrrJMsgFormatFactory.getInstance().newDataDef(oInline.getTagName());
                oDef.fromElement(oInline);
                if (bPrimitive) {
                    if (!(oDef instanceof KrrJPrimitiveDef))
                        throw new KrrJException(KrrJException.BAD_DEFINITION, "<" + oInline.getTagName() + "> is not a primitive field");
                    return new KrrJPrimitiveDefRef((KrrJPrimitiveDef) oDef);
                }
                return new KrrJDataDefRef((KrrJDataDef) oDef);
            }
            // Without a child element, the reference is built from the id attribute.
            KrrJDataDefId oId = new KrrJDataDefId(oElement.getAttribute("id"));
            return bPrimitive ? new KrrJPrimitiveDefRef(oId) : new KrrJDataDefRef(oId);
        }
        if ("schemaref".equals(strKind))
            return new KrrJXmlSchemaDefRef(oElement.getAttribute("id"));
        if ("entityref".equals(strKind))
            return new KrrJXmlEntityDefRef(new KrrJXmlEntityDefId(oElement.getAttribute("id")));
        if ("schemarefs".equals(strKind)) {
            // getElementsByTagName searches every descendant in document order, not only the
            // direct children.
            NodeList oRefs = oElement.getElementsByTagName("ref");
            KrrJXmlSchemaDefRef[] aoRefs = new KrrJXmlSchemaDefRef[oRefs.getLength()];
            for (int i = 0; i < aoRefs.length; i++)
                aoRefs[i] = new KrrJXmlSchemaDefRef(((Element) oRefs.item(i)).getAttribute("id"));
            return aoRefs;
        }
        if ("list".equals(strKind)) {
            // Every child element is read as one item whatever its tag, so the v tag that
            // writeValue uses is not checked.
            Vector vItems = new Vector();
            for (Node oNode = oElement.getFirstChild(); oNode != null; oNode = oNode.getNextSibling()) {
                if (oNode instanceof Element)
                    vItems.add(readValue((Element) oNode));
            }
            return vItems;
        }
        if ("restriction".equals(strKind))
            return new KrrJRestrictionItem((int) longAttr(oElement, "type"), optAttr(oElement, "data"));
        if ("item".equals(strKind)) {
            Element oDef = firstChild(oElement, "definition");
            Element oCard = firstChild(oElement, "cardinality");
            // A missing definition child gives an item with a null definition; name and
            // cardinalityItem stay null when their attributes are absent.
            KrrJGroupItem oItem = new KrrJGroupItem((oDef == null) ? null : (KrrJDataDefRef) readValue(oDef));
            oItem.setName(optAttr(oElement, "name"));
            oItem.setCardinalityItem(optAttr(oElement, "cardinalityItem"));
            if (oCard != null)
                oItem.setCardinality((KrrJRange) readValue(oCard));
            return oItem;
        }
        if ("functions".equals(strKind)) {
            Vector vFuncs = new Vector();
            // Any child element is taken as a function; inside it, only arg children become
            // arguments, in order.
            for (Node oNode = oElement.getFirstChild(); oNode != null; oNode = oNode.getNextSibling()) {
                if (!(oNode instanceof Element))
                    continue;
                Element oFunc = (Element) oNode;
                Vector vArgs = new Vector();
                for (Node oArgNode = oFunc.getFirstChild(); oArgNode != null; oArgNode = oArgNode.getNextSibling()) {
                    if (oArgNode instanceof Element && "arg".equals(((Element) oArgNode).getTagName())) {
                        Element oArg = (Element) oArgNode;
                        // A missing description reads as an empty string rather than null, so an
                        // argument written with a null description reads back with an empty one.
                        vArgs.add(new KrrJFuncArgDef(oArg.getAttribute("name"), (int) longAttr(oArg, "valueType"),
                                                     oArg.hasAttribute("description") ? oArg.getAttribute("description") : ""));
                    }
                }
                Element oNum = firstChild(oFunc, "numArgs");
                // Without a numArgs child, the count defaults to exactly the number of arg
                // children; for example, three args give the range 3..3.
                KrrJRange oNumArgs = (oNum == null) ? new KrrJRange(vArgs.size(), vArgs.size()) : (KrrJRange) readValue(oNum);
                vFuncs.add(new KrrJFunctionDef(oFunc.getAttribute("name"),
                                               oFunc.hasAttribute("description") ? oFunc.getAttribute("description") : "",
                                               oNumArgs, (KrrJFuncArgDef[]) vArgs.toArray(new KrrJFuncArgDef[vArgs.size()]),
                                               (int) longAttr(oFunc, "resultType")));
            }
            return (KrrJFunctionDef[]) vFuncs.toArray(new KrrJFunctionDef[vFuncs.size()]);
        }
        // An unrecognized kind is reported as a definition error rather than read as text.
        throw new KrrJException(KrrJException.BAD_DEFINITION, "Unknown kind '" + strKind + "' of <" + oElement.getTagName() + ">");
    }

    private static long longAttr(Element oElement, String strName) throws KrrJException {
        String str = oElement.getAttribute(strName);
        try {
            // A missing attribute gives an empty string, which fails to parse and is reported as
            // BAD_DEFINITION naming the tag and the attribute.
            return Long.parseLong(str.trim());
        }
        catch (NumberFormatException e) {
            throw new KrrJException(KrrJException.BAD_DEFINITION,
                                    "<" + oElement.getTagName() + "> " + strName + " is not a number: '" + str + "'");
        }
    }

    private static String optAttr(Element oElement, String strName) {
        // hasAttribute tells a missing attribute from an empty one, so an attribute written as
        // empty reads back empty, not null.
        return oElement.hasAttribute(strName) ? oElement.getAttribute(strName) : null;
    }

    /** The first child element with the tag, or the first child element at all when the tag is null. */
    private static Element firstChild(Element oElement, String strTag) {
        // Only direct children are searched, and text nodes between them are skipped.
        for (Node oNode = oElement.getFirstChild(); oNode != null; oNode = oNode.getNextSibling()) {
            if (oNode instanceof Element && (strTag == null || strTag.equals(((Element) oNode).getTagName())))
                return (Element) oNode;
        }
        return null;
    }
}
