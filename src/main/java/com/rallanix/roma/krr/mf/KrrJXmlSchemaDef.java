/*
 * Declares access to a schema or DTD text and the namespace prefix kept with it; every accessor
 * may throw KrrJException.
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJObject;

/**
 * An XML schema (or DTD) text.
 */
public interface KrrJXmlSchemaDef extends KrrJObject {

    String document() throws KrrJException;

    void setDocument(String strDocument) throws KrrJException;

    String namespacePrefix() throws KrrJException;

    void setNamespacePrefix(String strPrefix) throws KrrJException;
}
