/*
 * Stores the properties of an XML document format and resolves the schema or DTD text that
 * describes it, caching a KrrJXmlTree built from that text. schemaText picks the text, and getTree
 * rebuilds the cached tree whenever treeKey changes; treeKey combines the root name, namespace
 * handling and the text. isTreeUpdated compares against the same key. pinXmlSchema keeps a copy of
 * the text, which stays in use while the schema, entity and internal DTD inputs are unchanged.
 * Referenced objects are looked up in the owning repository, or during check in the repository
 * passed to it.
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJObject;
import com.rallanix.roma.krr.core.KrrJRepository;
import com.rallanix.roma.krr.mf.xmltree.KrrJXmlTree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * An XML document format; definition tag "XmlDocument". Its schema text is the document of the
 * referenced XML schema object, else the internal DTD followed by the text of the external DTD
 * entity, else the external DTD entity's text.
 */
class KrrJXmlDocDefImpl extends KrrJDefImpl implements KrrJXmlDocDef {

    /**
     * The cached tree and the treeKey it was built from; getTree compares the current key against
     * this one.
     */
    private KrrJXmlTree m_oTree;
    private String      m_strTreeKey;
    /**
     * The pinned text and the inputsKey that was current when it was pinned; schemaText uses the
     * text only while that key still matches.
     */
    private String      m_strPinnedText;
    private String      m_strPinnedKey;

    /** While the document is checked: the repository checking it. */
    private KrrJRepository m_oCheckMdr;

    protected String definitionTag() {
        return "XmlDocument";
    }

    public String docName() throws KrrJException {
        return str("docName");
    }

    public void setDocName(String strName) throws KrrJException {
        set("docName", strName);
    }

    public int validateType() throws KrrJException {
        return intValue("validateType", 0);
    }

    public void setValidateType(int iType) throws KrrJException {
        setInt("validateType", iType);
    }

    public String encoding() throws KrrJException {
        return str("encoding");
    }

    public void setEncoding(String strEncoding) throws KrrJException {
        set("encoding", strEncoding);
    }

    public boolean preserveXmlSpaces() throws KrrJException {
        return boolValue("preserveXmlSpaces", false);
    }

    public void setPreserveXmlSpaces(boolean bPreserve) throws KrrJException {
        setBool("preserveXmlSpaces", bPreserve);
    }

    public boolean formatMargins() throws KrrJException {
        return boolValue("formatMargins", false);
    }

    public void setFormatMargins(boolean bFormat) throws KrrJException {
        setBool("formatMargins", bFormat);
    }

    public int dtdType() throws KrrJException {
        return intValue("dtdType", 0);
    }

    public void setDtdType(int iType) throws KrrJException {
        setInt("dtdType", iType);
    }

    public String internalDtd() throws KrrJException {
        return str("internalDtd");
    }

    public void setInternalDtd(String strDtd) throws KrrJException {
        set("internalDtd", strDtd);
    }

    public KrrJXmlEntityDefRef externalDtd() throws KrrJException {
        return (KrrJXmlEntityDefRef) get("externalDtd");
    }

    public void setExternalDtd(KrrJXmlEntityDefRef oRef) throws KrrJException {
        set("externalDtd", oRef);
    }

    public String namespaceUri() throws KrrJException {
        // With a schema referenced, the stored namespaceUri is ignored and the schema document's
        // targetNamespace is returned. That is null for DTD text, for a schema without one, or
        // when the document is null, and a failed lookup throws.
        if (xmlSchema() != null)
            return KrrJSchemaText.targetNamespace(schemaDef(xmlSchema()).document());
        return str("namespaceUri");
    }

    public void setNamespaceUri(String strUri) throws KrrJException {
        set("namespaceUri", strUri);
    }

    public String namespacePrefix() throws KrrJException {
        if (xmlSchema() != null) {
            String strPrefix = schemaDef(xmlSchema()).namespacePrefix();
            // The schema's prefix wins only when it is non-null; otherwise the stored value is
            // used.
            if (strPrefix != null)
                return strPrefix;
        }
        return str("namespacePrefix");
    }

    public void setNamespacePrefix(String strPrefix) throws KrrJException {
        set("namespacePrefix", strPrefix);
    }

    public boolean handleNamespaces() throws KrrJException {
        return boolValue("handleNamespaces", false);
    }

    public void setHandleNamespaces(boolean bHandle) throws KrrJException {
        setBool("handleNamespaces", bHandle);
    }

    public KrrJXmlSchemaDefRef xmlSchema() throws KrrJException {
        return (KrrJXmlSchemaDefRef) get("xmlSchema");
    }

    public void setXmlSchema(KrrJXmlSchemaDefRef oRef) throws KrrJException {
        set("xmlSchema", oRef);
    }

    public boolean getWriteSchemaLocation() throws KrrJException {
        // The only boolean here whose fallback is true.
        return boolValue("writeSchemaLocation", true);
    }

    public void setWriteSchemaLocation(boolean bWrite) throws KrrJException {
        setBool("writeSchemaLocation", bWrite);
    }

    public KrrJXmlSchemaDefRef[] additionalXmlSchemaList() throws KrrJException {
        KrrJXmlSchemaDefRef[] aoRefs = (KrrJXmlSchemaDefRef[]) get("additionalSchemas");
        // A clone is returned so callers can't change the stored array; with nothing stored they
        // get an empty array.
        return (aoRefs == null) ? new KrrJXmlSchemaDefRef[0] : aoRefs.clone();
    }

    public void setAdditionalXmlSchemaList(KrrJXmlSchemaDefRef[] aoRefs) throws KrrJException {
        set("additionalSchemas", (aoRefs == null || aoRefs.length == 0) ? null : aoRefs.clone());
    }

    public String[] getGlobalElementNames() throws KrrJException {
        // Names from the main tree come first, then those of each additional schema whose text is
        // non-null; duplicates are kept. getTree throws when there is no schema or DTD, so then no
        // names are returned at all.
        List lNames = new ArrayList(Arrays.asList(getTree().getGlobalElementNames()));
        KrrJXmlSchemaDefRef[] aoMore = additionalXmlSchemaList();
        for (int i = 0; i < aoMore.length; i++) {
            String strText = schemaDef(aoMore[i]).document();
            if (strText != null)
                lNames.addAll(Arrays.asList(KrrJSchemaText.globalElementNames(strText)));
        }
        return (String[]) lNames.toArray(new String[lNames.size()]);
    }

    public KrrJXmlTree getTree() throws KrrJException {
        // schemaText is resolved on every call, so references are looked up each time unless
        // pinned. Because the key holds the whole text, any change of text, docName or
        // handleNamespaces forces a rebuild.
        String strText = schemaText();
        String strKey = treeKey(strText);
        if (m_oTree == null || !strKey.equals(m_strTreeKey)) {
            m_oTree = KrrJXmlTree.fromSchema(strText, docName(), handleNamespaces());
            m_strTreeKey = strKey;
        }
        return m_oTree;
    }

    public int isTreeUpdated() throws KrrJException {
        if (m_oTree == null)
            return 0;
        try {
            // A text that can no longer be resolved, for example because the referenced schema has
            // gone, counts as changed (1) rather than failing.
            return treeKey(schemaText()).equals(m_strTreeKey) ? 2 : 1;
        }
        catch (KrrJException e) {
            return 1;
        }
    }

    public void pinXmlSchema() throws KrrJException {
        // The old pin is cleared first so that schemaText reads the live text. The key and the
        // text are stored only after schemaText succeeds, so a failure leaves nothing pinned.
        m_strPinnedText = null;
        String strText = schemaText();
        m_strPinnedKey = inputsKey();
        m_strPinnedText = strText;
    }

    /** The text of the schema or DTD that describes the document. */
    String schemaText() throws KrrJException {
        // The pin key is built from ids, not content, so while pinned an edit to the referenced
        // schema's own text is not seen; changing any reference or the internal DTD falls back to
        // lookups.
        if (m_strPinnedText != null && inputsKey().equals(m_strPinnedKey))
            return m_strPinnedText;
        // A schema takes precedence over any DTD, and a schema with no text is an error rather
        // than a fall-through to the DTDs.
        if (xmlSchema() != null) {
            String strText = schemaDef(xmlSchema()).document();
            if (strText == null)
                throw new KrrJException(KrrJException.NOT_FOUND, "The schema '" + xmlSchema().idRef().get() + "' has no text");
            return strText;
        }
        String strExternal = null;
        if (externalDtd() != null) {
            strExternal = entityDef(externalDtd()).value();
            // A text-less external entity is an error only when there is no internal DTD to use
            // instead.
            if (strExternal == null && internalDtd() == null)
                throw new KrrJException(KrrJException.NOT_FOUND, "The DTD entity '" + externalDtd().idRef().get() + "' has no text");
        }
        if (internalDtd() != null)
            return (strExternal == null) ? internalDtd() : internalDtd() + "\n" + strExternal;
        if (strExternal != null)
            return strExternal;
        throw new KrrJException(KrrJException.NOT_FOUND, "The document has no XML schema and no DTD");
    }

    /** What the tree is built from: the schema text, the root element and namespace handling. */
    private String treeKey(String strText) throws KrrJException {
        // Root "order", no namespace handling and text T give "order|false|T"; a null docName
        // appears as "null".
        return docName() + "|" + handleNamespaces() + "|" + strText;
    }

    private String inputsKey() throws KrrJException {
        // A missing reference contributes an empty string, and a missing internal DTD appears as
        // "null".
        return (xmlSchema() == null ? "" : xmlSchema().idRef().get()) + "|"
            + (externalDtd() == null ? "" : externalDtd().idRef().get()) + "|" + internalDtd();
    }

    private KrrJXmlSchemaDef schemaDef(KrrJXmlSchemaDefRef oRef) throws KrrJException {
        // The lookup result is type-checked, so an id naming an object of another kind fails with
        // BAD_VALUE instead of a ClassCastException.
        KrrJObject oObject = lookUp(oRef.idRef());
        if (!(oObject instanceof KrrJXmlSchemaDef))
            throw new KrrJException(KrrJException.BAD_VALUE, "'" + oRef.idRef().get() + "' is not an XML schema");
        return (KrrJXmlSchemaDef) oObject;
    }

    private KrrJXmlEntityDef entityDef(KrrJXmlEntityDefRef oRef) throws KrrJException {
        KrrJObject oObject = lookUp(oRef.idRef());
        if (!(oObject instanceof KrrJXmlEntityDef))
            throw new KrrJException(KrrJException.BAD_VALUE, "'" + oRef.idRef().get() + "' is not an XML entity");
        return (KrrJXmlEntityDef) oObject;
    }

    private KrrJObject lookUp(com.rallanix.roma.krr.core.KrrJId oId) throws KrrJException {
        // The document's own repository is preferred; m_oCheckMdr is used only while check runs.
        KrrJRepository oMdr = (repository() != null) ? repository() : m_oCheckMdr;
        if (oMdr == null)
            throw new KrrJException(KrrJException.NOT_FOUND,
                                    "The document is not in a repository, so '" + oId.get() + "' can't be read");
        return oMdr.getObject(oId, KrrJDataDefRef.scopeOf(this));
    }

    protected void stanzaAttributes(Map mAttributes) throws KrrJException {
        mAttributes.put("docname", docName());
        String strUri;
        try {
            // Resolving the namespace may need a repository lookup that can fail; the stored value
            // is used then, so the attributes are still written.
            strUri = namespaceUri();
        }
        catch (KrrJException e) {
            strUri = str("namespaceUri");
        }
        mAttributes.put("namespaceuri", strUri);
        mAttributes.put("xmlschema", (xmlSchema() == null) ? "" : xmlSchema().idRef().get());
        mAttributes.put("handlenamespaces", String.valueOf(handleNamespaces()));
    }

    protected void check(KrrJRepository oMdr, String strLabel, Vector vErrors) throws KrrJException {
        // The finally block clears the check repository even when checking throws, so later
        // lookups can't use it.
        m_oCheckMdr = oMdr;
        try {
            checkDocument(strLabel, vErrors);
        }
        finally {
            m_oCheckMdr = null;
        }
    }

    private void checkDocument(String strLabel, Vector vErrors) throws KrrJException {
        // nBefore lets the check tell whether the reference checks below added errors.
        int nBefore = vErrors.size();
        if (validateType() < 0 || validateType() > 3)
            vErrors.add(strLabel + " validation type " + validateType() + " is unknown");
        if (xmlSchema() != null)
            checkRef(strLabel, "schema", xmlSchema().idRef(), KrrJXmlSchemaDef.class, vErrors);
        KrrJXmlSchemaDefRef[] aoMore = additionalXmlSchemaList();
        for (int i = 0; i < aoMore.length; i++)
            checkRef(strLabel, "additional schema", aoMore[i].idRef(), KrrJXmlSchemaDef.class, vErrors);
        if (externalDtd() != null)
            checkRef(strLabel, "external DTD", externalDtd().idRef(), KrrJXmlEntityDef.class, vErrors);
        boolean bHasSchema = xmlSchema() != null || externalDtd() != null || internalDtd() != null;
        // The tree is built only when some schema source exists and every reference resolved, so a
        // broken reference is not reported a second time through a failed build.
        if (!bHasSchema || vErrors.size() != nBefore)
            return;
        try {
            KrrJXmlTree oTree = getTree();
            // The root element declaration is looked up only when a root name is set, so that a
            // missing root shows up as an error.
            if (docName() != null)
                oTree.getRootElementDecl();
        }
        catch (KrrJException e) {
            // Any KrrJException from building the tree or finding the root becomes a message
            // instead of ending the check.
            vErrors.add(strLabel + " schema: " + e.getMessage());
        }
    }

    private void checkRef(String strLabel, String strWhat, com.rallanix.roma.krr.core.KrrJId oId, Class oKind, Vector vErrors)
        throws KrrJException {
        try {
            KrrJObject oObject = lookUp(oId);
            if (!oKind.isInstance(oObject))
                vErrors.add(strLabel + " " + strWhat + " '" + oId.get() + "' is of the wrong kind");
        }
        catch (KrrJException e) {
            // Only NOT_FOUND and BAD_VALUE become messages; any other code propagates out of
            // check.
            if (e.getCode() != KrrJException.NOT_FOUND && e.getCode() != KrrJException.BAD_VALUE)
                throw e;
            vErrors.add(strLabel + " " + strWhat + ": " + e.getMessage());
        }
    }
}
