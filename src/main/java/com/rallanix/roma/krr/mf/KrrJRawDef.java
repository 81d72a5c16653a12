package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;

/**
 * A format of a raw (non-XML) message.
 */
public interface KrrJRawDef extends KrrJDataDef {

    /** 0 native, 1 big endian, 2 little endian, -1 default. */
    int byteOrder() throws KrrJException;

    void setByteOrder(int iByteOrder) throws KrrJException;

    /** The code page, "native", or null for the default. */
    String codepage() throws KrrJException;

    void setCodepage(String strCodepage) throws KrrJException;

    KrrJSyntaxObject suffix() throws KrrJException;

    void setSuffix(KrrJSyntaxObject oSuffix) throws KrrJException;
}
