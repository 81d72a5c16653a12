/*
 * Wraps one integer format code that KxmField.applyFormat(KxmFieldFormat) unwraps through
 * getFormat. The code is set only by a constructor and never changes afterwards.
 */
package com.rallanix.roma.kxm;

/**
 * Holds one format code for KxmField.applyFormat. The constructor accepts any int, and codes
 * outside the constants print as UNKNOWN.
 */
public class KxmFieldFormat implements Cloneable {
    private static final String revision =
        "$Revision: 1.11 $";

    /**
     * Codes accepted by KxmField.applyFormat.
     */
    public static final int NONE = 0;
    public static final int BINARY_BASE64 = 1;
    public static final int BINARY_HEX = 2;
    private int m_format;

    /**
     * With no argument the format is NONE, i.e. code 0.
     */
    public KxmFieldFormat() {
        m_format = NONE;
    }

    public KxmFieldFormat(int format) {
        m_format = format;
    }

    public int getFormat() {
        return m_format;
    }

    public Object clone() throws CloneNotSupportedException {
        KxmFieldFormat frmNew = (KxmFieldFormat)super.clone();
        frmNew.m_format = m_format;
        return frmNew;
    }

    /**
     * For example, new KxmFieldFormat(1) prints as the class name followed by "[ format:
     * BINARY_BASE64 ]", and new KxmFieldFormat(7) prints with "UNKNOWN".
     */
    public String toString() {
        return getClass().getName() + "[ " +
            "format: " + formatStrRepr() +
            " ]";
    }
    private String formatStrRepr() {
        switch( m_format ) {
        case NONE:
            return "NONE";
        case BINARY_BASE64:
            return "BINARY_BASE64";
        case BINARY_HEX:
            return "BINARY_HEX";
        default:
            return "UNKNOWN";
        }
    }

}
