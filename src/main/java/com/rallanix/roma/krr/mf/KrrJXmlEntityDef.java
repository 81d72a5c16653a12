package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJObject;

/**
 * An XML external entity: public and system identifier and, when stored, its text.
 */
public interface KrrJXmlEntityDef extends KrrJObject {

    String publicId() throws KrrJException;

    void setPublicId(String strId) throws KrrJException;

    String systemId() throws KrrJException;

    void setSystemId(String strId) throws KrrJException;

    String value() throws KrrJException;

    void setValue(String strValue) throws KrrJException;
}
