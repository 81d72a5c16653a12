/*
 * Keeps a schema text and a namespace prefix as the string properties document and
 * namespacePrefix. The target namespace is not stored; KrrJSchemaText derives it from the text on
 * every call, and stanzaAttributes writes it under the key namespaceuri. check rejects blank text
 * and otherwise requires that KrrJSchemaText.globalElementNames accepts the text.
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJRepository;

import java.util.Map;
import java.util.Vector;

/**
 * An XML schema text; definition tag "XmlSchema".
 */
class KrrJXmlSchemaDefImpl extends KrrJDefImpl implements KrrJXmlSchemaDef {

    protected String definitionTag() {
        return "XmlSchema";
    }

    public String document() throws KrrJException {
        return str("document");
    }

    public void setDocument(String strDocument) throws KrrJException {
        set("document", strDocument);
    }

    public String namespacePrefix() throws KrrJException {
        return str("namespacePrefix");
    }

    public void setNamespacePrefix(String strPrefix) throws KrrJException {
        set("namespacePrefix", strPrefix);
    }

    /** The target namespace the schema text declares, or null. */
    String targetNamespace() throws KrrJException {
        return KrrJSchemaText.targetNamespace(document());
    }

    protected void stanzaAttributes(Map mAttributes) throws KrrJException {
        String strUri = null;
        try {
            strUri = targetNamespace();
        }
        catch (KrrJException e) {
            // a schema text that doesn't parse declares no namespace
        }
        // The key is put even when strUri is still null, so a text that fails to parse, or one
        // without a target namespace, gives a namespaceuri entry with a null value.
        mAttributes.put("namespaceuri", strUri);
    }

    protected void check(KrrJRepository oMdr, String strLabel, Vector vErrors) throws KrrJException {
        // Null, empty or whitespace-only text gets one message and returns before any parsing is
        // tried.
        if (document() == null || document().trim().length() == 0) {
            vErrors.add(strLabel + " has no schema text");
            return;
        }
        try {
            // Called only to find out whether the text parses; the names are discarded, and a
            // failure becomes a labelled entry in vErrors instead of an exception.
            KrrJSchemaText.globalElementNames(document());
        }
        catch (KrrJException e) {
            vErrors.add(strLabel + ": " + e.getMessage());
        }
    }
}
