package com.rallanix.roma.kxc.raw;

public class KxcError extends KxcStruct
    {
    private final static String copyrightNotice =
      "Copyright Example Software Inc. 1999,2000,2001" ;

    private KxcSubError m_result;
    private KxcSubError m_subResult;

    KxcError(KxcOper v_oper)
        {
        super(v_oper);
        // Both sub-errors share this oper and differ only by index: 0 for result and 1 for
        // subResult.
        m_result = new KxcSubError(v_oper, 0);
        m_subResult = new KxcSubError(v_oper, 1);
        }

    /**
    * Return the result
    *
    * @return KxcSubError
    */
    public KxcSubError result() {
        return m_result;
        }

    /**
    * Sets the status
    *
    * @param v - status
    */
    public void setStatus(int v) {
        // This is not the KxcMsg status slot, which is ip[37].
        m_ip[ERR_STATUS] = v;
        }

    /**
    * Returns the status
    *
    * @return  int
    */
    public int status() {
        return m_ip[ERR_STATUS];
        }

    /**
    * Return the subResult
    *
    * @return KxcSubError
    */
    public KxcSubError subResult() {
        return m_subResult;
        }
    }
