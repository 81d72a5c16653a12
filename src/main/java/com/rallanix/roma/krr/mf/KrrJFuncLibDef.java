package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJObject;

/**
 * A library of user-defined functions for conversion maps.
 */
public interface KrrJFuncLibDef extends KrrJObject {

    KrrJFunctionDef[] funcList() throws KrrJException;
}
