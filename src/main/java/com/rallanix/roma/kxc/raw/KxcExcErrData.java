/*
 * Exception error data. Adds a call type, kept in the int slot EXC_ERRCALL_TYPE, to the status and
 * results inherited from KxcError.
 */
package com.rallanix.roma.kxc.raw;

public class KxcExcErrData extends KxcError
    {
    private final static String copyrightNotice =
      "Copyright Example Software Inc. 1999,2000,2001" ;

    KxcExcErrData(KxcOper v_oper)
        {
        super(v_oper);
        }

    /**
    * Returns the callType
    *
    * @return  int
    */
    public int callType() {
        return m_ip[EXC_ERRCALL_TYPE];
        }

    /**
    * Sets the callType
    *
    * @param v_callType
    */
    public void setCallType(int v_callType) {
        // Only this slot is written; the inherited status and results stay as they are.
        m_ip[EXC_ERRCALL_TYPE] = v_callType;
        }
    }
