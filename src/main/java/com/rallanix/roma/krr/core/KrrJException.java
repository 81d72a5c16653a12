package com.rallanix.roma.krr.core;

/**
 * Error raised by the metadata repository API: a numeric reason code and a message.
 */
public class KrrJException extends Exception {

    /** The name given is not a valid repository name. */
    public static final int BAD_NAME = 1;
    /** The object or entry asked for does not exist. */
    public static final int NOT_FOUND = 2;
    /** The stored definition can't be read. */
    public static final int BAD_DEFINITION = 3;
    /** A value or argument is not valid. */
    public static final int BAD_VALUE = 4;
    /** The directory failed. */
    public static final int DIRECTORY = 5;
    /** The repository was terminated. */
    public static final int TERMINATED = 6;

    private final int m_iCode;

    public KrrJException(int p_iCode, String p_strMsg) {
        super(p_strMsg);
        m_iCode = p_iCode;
    }

    /** The reason code given when the exception was made. */
    public int getCode() {
        return m_iCode;
    }
}
