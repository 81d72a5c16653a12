/*
 * Declares the settings of a shared binary field: a text presentation code and a maximum line
 * length, which can be set, tested for being the default, or reset to it.
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;

/**
 * A shared binary field.
 */
public interface KrrJBinaryDef extends KrrJPrimitiveDef {

    int textPresentation() throws KrrJException;

    void setTextPresentation(int iPresentation) throws KrrJException;

    int maxLineLength() throws KrrJException;

    void setMaxLineLength(int iLength) throws KrrJException;

    boolean isDefaultMaxLineLength() throws KrrJException;

    void setDefaultMaxLineLength() throws KrrJException;
}
