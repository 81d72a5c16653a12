package com.rallanix.roma.kxc.raw;

/**
* Description: KxcMsgInfo
* maintains a message Information structure
**/
public class KxcMsgInfo extends KxcStruct {
    private final static String copyrightNotice =
      "Copyright Example Software Inc. 1999,2000,2001" ;

    private KxcException m_exception ;
    private KxcBuffer m_workFlow ;
    private KxcMsg m_msg ;

    public KxcMsgInfo(KxcOper v_oper) {
        super(v_oper);
        // The exception and message views are separate objects from the context's own, but they
        // are built over the same oper.
        m_workFlow = new KxcBuffer(v_oper, WORKFLOW_DATA, WORKFLOW_LENGTH);
        m_exception = new KxcException(v_oper);
        m_msg = new KxcMsg(v_oper);
    }

    /**
    * Exception structure
    *
    * @return  KxcException
    */
    public KxcException exception()
        {
        return m_exception;
        }

    /**
    * Returns message info
    *
    * @return  KxcMsg
    */
    public KxcMsg msg() {
        return m_msg;
        }


    /**
    * Returns the status
    *
    * @return  int
    */
    public int status()
        {
        return m_ip[MSGINFO_STATUS];
        }

    /**
    * Returns the hTheme
    *
    * @return  long
    */
    public long themeHandle()
        {
        return m_lp[MSGINFO_HTHEME];
        }

    /**
    * Returns the workFlow
    *
    * @return  KxcBuffer
    */
    public KxcBuffer workFlow()
        {
        return m_workFlow;
        }
    }
