package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.KxcLogData;

public class RomaLogInformation {
    private static final String copyrightNotice =
            "Copyright Example Software Inc. 1999,2000,2001";

    private int        m_severity = 0;
    /**
     * The format is 4 unless setFormat is called.
     */
    private int        m_format = 4;
    private String     m_userText = null;
    private byte []    m_data = null;
    private int        m_dataLength = 0;

    /**
    * Creates an empty RomaLogInformation object
    **/
    public RomaLogInformation()
    {}

    /**
     * Set the format for the attached data.
     *
     * @param format    format for output
     */
    public void setFormat(int format) {
        m_format = format;
    }

    /**
     * All five fields are copied on every call. User text and data that were never set are passed
     * on as null.
     */
    void setPeer(KxcLogData peer) {
        peer.setSeverity(m_severity);
        peer.setFormat(m_format);
        peer.setUserText(m_userText);
        peer.setData(m_data);
        peer.setDataLength(m_dataLength);
    }

    /**
     * Sets the log severity.
     *
     * @param severity the severity of the information being logged
     */
    public void setSeverity(int severity) {
        m_severity = severity;
    }

    /**
     * Attach some byte data to the log entry.
     *
     * @param data      text whose bytes are attached
     */
    public void setUserData(String data) {
        // data must be non-null. getBytes uses the platform default charset, so the length is a
        // byte count, not a character count. One non-ASCII character can give more than one byte.
        m_data = data.getBytes();
        m_dataLength = m_data.length;
    }

    /**
     * Attach some byte data to the log entry.
     *
     * @param data      buffer containing the data
     * @param length    length of data to attach
     */
    public void setUserData(byte[] data, int length) {
        // The array is stored by reference, and length is not checked against data.length.
        m_data = data;
        m_dataLength = length;
    }

    /**
     * Used for optional specification of a text string to be associated with the
     * logged information.
     *
     * @param userText specifies user-defined text
     */
    public void setUserText(String userText) {
        m_userText = userText;
    }
}
