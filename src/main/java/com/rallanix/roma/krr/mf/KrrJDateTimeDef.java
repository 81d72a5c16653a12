/*
 * Declares the settings of a shared date-time field: an optional text pattern, and a cut-off year
 * that can be set, tested for being the default, or reset.
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;

/**
 * A shared date-time field.
 */
public interface KrrJDateTimeDef extends KrrJPrimitiveDef {

    /** The text pattern, or null. */
    String textPresentation() throws KrrJException;

    void setTextPresentation(String strPattern) throws KrrJException;

    int cutOffYear() throws KrrJException;

    void setCutOffYear(int iYear) throws KrrJException;

    boolean isDefaultCutOffYear() throws KrrJException;

    void setDefaultCutOffYear() throws KrrJException;
}
