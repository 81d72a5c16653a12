package com.rallanix.roma.kxc.raw;

public class KxcException extends KxcStruct
    {
    private final static String copyrightNotice =
      "Copyright Example Software Inc. 1999,2000,2001" ;

    KxcExcRomaConf m_romaConf ;
    KxcExcSysConf m_sysConf ;
    KxcExcErrData m_errData ;
    KxcBuffer m_userData ;

    KxcException(KxcOper v_oper)
        {
        super(v_oper);
        // The exception's parts are all built over the caller's oper, so they read and write its
        // slots directly.
        m_userData = new KxcBuffer (v_oper,EXC_USERDATA,EXC_USERDATA_LENGTH) ;
        m_romaConf = new KxcExcRomaConf(v_oper) ;
        m_sysConf = new KxcExcSysConf(v_oper) ;
        m_errData = new KxcExcErrData(v_oper) ;
        }

    /**
    * Returns the errData
    *
    * @return  KxcExcErrData
    */
    public KxcExcErrData errData() {
        return m_errData;
        }

    /**
    * Returns the excFlags
    *
    * @return  int
    */
    public int excFlags() {
        return m_ip[EXC_FLAGS];
        }

    /**
    * Returns the romaConf
    *
    * @return  KxcExcRomaConf
    */
    public KxcExcRomaConf romaConf() {
        return m_romaConf;
        }

    /**
    * Sets the excFlags
    *
    * @param v_flags
    */
    public void setExcFlags(int v_flags) {
        m_ip[EXC_FLAGS] = v_flags;
        }

    /**
    * Sets the userData
    *
    * @param v_userData
    */
    public void setUserData(byte[] v_userData)
        {
        m_userData.setData(v_userData);
        // A null array fails at the length read. The length is always set to the full array.
        m_userData.setDataLength(v_userData.length);
        }

    /**
    * Returns the sysConf
    *
    * @return  KxcExcSysConf
    */
    public KxcExcSysConf sysConf() {
        return m_sysConf;
        }

    /**
    * Returns the timeStamp
    *
    * @return  long
    */
    public long timeStamp() {
        // Widened to long before multiplying so ip[12] * 1000 cannot overflow int. Example: ip[12]
        // 3000000 and ip[13] 500 give 3000000500.
        long l = m_ip[EXC_SECS] ;
        return l * 1000 + m_ip[EXC_MSECS] ;
        }

    /**
    * Returns the userData
    *
    * @return  KxcBuffer
    */
    public KxcBuffer userData() {
        return m_userData;
        }
    }
