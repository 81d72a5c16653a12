package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.xmltree.KrrJXmlTree;

/**
 * An XML document format, described by an XML schema object or a DTD (internal text or an XML
 * entity object).
 */
public interface KrrJXmlDocDef extends KrrJDataDef {

    /** The name of the root element. */
    String docName() throws KrrJException;

    void setDocName(String strName) throws KrrJException;

    /** 0 none, 1 input, 2 output, 3 both. */
    int validateType() throws KrrJException;

    void setValidateType(int iType) throws KrrJException;

    String encoding() throws KrrJException;

    void setEncoding(String strEncoding) throws KrrJException;

    boolean preserveXmlSpaces() throws KrrJException;

    void setPreserveXmlSpaces(boolean bPreserve) throws KrrJException;

    boolean formatMargins() throws KrrJException;

    void setFormatMargins(boolean bFormat) throws KrrJException;

    /** 1 when a document type declaration is written. */
    int dtdType() throws KrrJException;

    void setDtdType(int iType) throws KrrJException;

    String internalDtd() throws KrrJException;

    void setInternalDtd(String strDtd) throws KrrJException;

    KrrJXmlEntityDefRef externalDtd() throws KrrJException;

    void setExternalDtd(KrrJXmlEntityDefRef oRef) throws KrrJException;

    /** The namespace URI: the schema's target namespace when a schema is given. */
    String namespaceUri() throws KrrJException;

    void setNamespaceUri(String strUri) throws KrrJException;

    /** The namespace prefix: the schema's prefix when a schema giving one is set. */
    String namespacePrefix() throws KrrJException;

    void setNamespacePrefix(String strPrefix) throws KrrJException;

    boolean handleNamespaces() throws KrrJException;

    void setHandleNamespaces(boolean bHandle) throws KrrJException;

    KrrJXmlSchemaDefRef xmlSchema() throws KrrJException;

    void setXmlSchema(KrrJXmlSchemaDefRef oRef) throws KrrJException;

    boolean getWriteSchemaLocation() throws KrrJException;

    void setWriteSchemaLocation(boolean bWrite) throws KrrJException;

    KrrJXmlSchemaDefRef[] additionalXmlSchemaList() throws KrrJException;

    void setAdditionalXmlSchemaList(KrrJXmlSchemaDefRef[] aoRefs) throws KrrJException;

    /** The names of the elements the schema or DTD declares globally. */
    String[] getGlobalElementNames() throws KrrJException;

    /** The component model of the schema or DTD. */
    KrrJXmlTree getTree() throws KrrJException;

    /** 0: no tree built yet; 1: the schema changed since the tree was built; 2: the tree is current. */
    int isTreeUpdated() throws KrrJException;

    /** Keeps the current schema text, so the tree can be built without the repository. */
    void pinXmlSchema() throws KrrJException;
}
