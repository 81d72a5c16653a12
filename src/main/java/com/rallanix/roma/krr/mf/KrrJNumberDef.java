/*
 * Declares the settings of a number field: text and binary presentation codes, an optional text
 * pattern, a group separator and a decimal point that each have a default state, the digit count,
 * the point location, the sign position and blank-when-zero.
 */
package com.rallanix.roma.krr.mf;

import com.rallanix.roma.krr.core.KrrJException;

/**
 * A shared number field.
 */
public interface KrrJNumberDef extends KrrJPrimitiveDef {

    int textPresentation() throws KrrJException;

    void setTextPresentation(int iPresentation) throws KrrJException;

    int binaryPresentation() throws KrrJException;

    void setBinaryPresentation(int iPresentation) throws KrrJException;

    /** The text pattern, or null for the default. */
    String textPattern() throws KrrJException;

    void setTextPattern(String strPattern) throws KrrJException;

    void setDefaultTextPattern() throws KrrJException;

    /**
     * Each separator has its own default state: isDefault... tells whether one is set, and
     * setDefault... goes back to the default.
     */
    char groupSeparator() throws KrrJException;

    void setGroupSeparator(char cSeparator) throws KrrJException;

    boolean isDefaultGroupSeparator() throws KrrJException;

    void setDefaultGroupSeparator() throws KrrJException;

    char decimalPoint() throws KrrJException;

    void setDecimalPoint(char cPoint) throws KrrJException;

    boolean isDefaultDecimalPoint() throws KrrJException;

    void setDefaultDecimalPoint() throws KrrJException;

    /**
     * The point location and the digit count must not be negative for the number check to pass.
     */
    int pointLocation() throws KrrJException;

    void setPointLocation(int iLocation) throws KrrJException;

    int numberOfDigits() throws KrrJException;

    void setNumberOfDigits(int iDigits) throws KrrJException;

    int signPosition() throws KrrJException;

    void setSignPosition(int iPosition) throws KrrJException;

    /** 1 when a zero value is written as blanks. */
    int blankWhenZero() throws KrrJException;

    void setBlankWhenZero(int iBlank) throws KrrJException;
}
