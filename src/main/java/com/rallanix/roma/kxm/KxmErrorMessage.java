/*
 * Package-private holder of fixed error message texts used as String constants; entries ending in
 * ": " read as prefixes to which a detail such as a class or type name is appended.
 */
package com.rallanix.roma.kxm;

class KxmErrorMessage {
    public static final String KXMRC_CONV_NOT_INSTALLED =
        "Conversion Engine is not installed";
    public static final String KXMRC_SET_ILLEGAL_CLASS =
        "Attempt to set illegal class: ";
    public static final String KXMRC_TRY_GET_NTYPE_NONE =
        "Cannot get value of field type: TYPE_NUMBER and numeric type: NTYPE_NONE";
    public static final String KXMRC_UNKNOWN_NUMERIC_FIELD_TYPE =
        "Unknown numeric field type: ";
    public static final String KXMRC_UNKNOWN_FIELD_TYPE =
        "Unknown field type: ";
    public static final String KXMRC_NO_WRITE = 
        "No write was performed.";
    public static final String KXMRC_UNSUPPORTED_ASCII_ENCODING = 
        "ISO8859_1 encoding is unsupported.";

    private static final String revision = "$Revision: 1.5 $";
}
