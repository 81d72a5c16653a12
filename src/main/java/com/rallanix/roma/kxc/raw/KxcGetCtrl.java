package com.rallanix.roma.kxc.raw;

public class KxcGetCtrl extends KxcMsgCtrl
    {
    private final static String copyrightNotice =
      "Copyright Example Software Inc. 1999,2000,2001" ;

    public KxcGetCtrl(KxcOper v_oper)
        {
        super(v_oper);
        }

    /**
    * Sets the subject style
    *
    * @param v_subjectStyle
    */
    public void setSubjectStyle(int v_subjectStyle) {
        m_ip[SUBJECT_STYLE] = v_subjectStyle;
        }

    /**
    * set the WaitInterval value
    *
    * @param   v_nInterval
    */
    public void setWaitInterval(int v_nInterval) {
        // The interval is stored in ip[8] as given, with no unit conversion.
        m_ip[WAIT_LEN] = v_nInterval  ;
        }
    }
