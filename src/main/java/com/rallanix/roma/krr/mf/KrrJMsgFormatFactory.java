/*
 * Creates empty repository objects through one instance, built when the class loads, that
 * getInstance always returns. Each public method returns a new implementation object behind its
 * interface. newDataDef picks the class from a definition tag, for formats nested inline.
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJBaseObject;
import com.rallanix.roma.krr.core.KrrJException;

/**
 * Makes new, empty repository objects.
 */
public class KrrJMsgFormatFactory {

    /**
     * Created eagerly, so getInstance needs no locking.
     */
    private static final KrrJMsgFormatFactory INSTANCE = new KrrJMsgFormatFactory();

    private KrrJMsgFormatFactory() {
    }

    public static KrrJMsgFormatFactory getInstance() throws KrrJException {
        return INSTANCE;
    }

    /**
     * Each call returns a fresh object; nothing is cached or shared between calls.
     */
    public KrrJStringDef newString() throws KrrJException {
        return new KrrJStringDefImpl();
    }

    public KrrJNumberDef newNumber() throws KrrJException {
        return new KrrJNumberDefImpl();
    }

    public KrrJDateTimeDef newDateTime() throws KrrJException {
        return new KrrJDateTimeDefImpl();
    }

    public KrrJBinaryDef newBinary() throws KrrJException {
        return new KrrJBinaryDefImpl();
    }

    public KrrJGroupDef newGroup() throws KrrJException {
        return new KrrJGroupDefImpl();
    }

    public KrrJXmlDocDef newXmlDoc() throws KrrJException {
        return new KrrJXmlDocDefImpl();
    }

    public KrrJXmlSchemaDef newXmlSchema() throws KrrJException {
        return new KrrJXmlSchemaDefImpl();
    }

    public KrrJXmlEntityDef newXmlEntity() throws KrrJException {
        return new KrrJXmlEntityDefImpl();
    }

    public KrrJMapDef newMap() throws KrrJException {
        return new KrrJMapDefImpl();
    }

    public KrrJFuncLibDef newFuncLib() throws KrrJException {
        return new KrrJFuncLibDefImpl();
    }

    /** A new message format for a definition tag, for definitions nested inline. */
    KrrJBaseObject newDataDef(String strTag) throws KrrJException {
        // Tags are compared case-sensitively. Any tag not listed, including "Map",
        // "FunctionLibrary" and null, throws BAD_DEFINITION.
        if ("String".equals(strTag))      return new KrrJStringDefImpl();
        if ("Number".equals(strTag))      return new KrrJNumberDefImpl();
        if ("DateTime".equals(strTag))    return new KrrJDateTimeDefImpl();
        if ("Binary".equals(strTag))      return new KrrJBinaryDefImpl();
        if ("Group".equals(strTag))       return new KrrJGroupDefImpl();
        if ("XmlDocument".equals(strTag)) return new KrrJXmlDocDefImpl();
        throw new KrrJException(KrrJException.BAD_DEFINITION, "<" + strTag + "> is not a message format");
    }
}
