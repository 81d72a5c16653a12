package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJObject;

/**
 * A message format: XML document, raw message group or shared primitive field.
 */
public interface KrrJDataDef extends KrrJObject {

    /** 0 for a message, 1 for a catalog. */
    int romaMsgType() throws KrrJException;
}
