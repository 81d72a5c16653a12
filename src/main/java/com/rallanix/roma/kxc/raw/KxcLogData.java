package com.rallanix.roma.kxc.raw;

public class KxcLogData extends KxcBuffer
    {
    private final static String copyrightNotice =
      "Copyright Example Software Inc. 1999,2000,2001" ;

    KxcLogData(KxcOper v_oper)
        {
        // Severity, format and user text sit in ip[58], ip[59] and op[26] of the same oper as the
        // buffer.
        super(v_oper, LOGDATA, LOGDATA_LEN);
        }

    /**
    * set the format
    *
    * @param   v_nFormat
    */
    public void setFormat(int v_nFormat) {
        m_ip[LOG_FORMAT] = v_nFormat  ;
        }

    /**
    * set the severity
    *
    * @param   v_nSeverity
    */
    public void setSeverity(int v_nSeverity) {
        m_ip[LOG_SEVERITY] = v_nSeverity  ;
        }

    /**
    * Sets the user text.
    *
    * @param   v_userText
    */
    public void setUserText(String v_userText) {
        m_op[LOG_USERTEXT] = v_userText  ;
        }
    }
