package com.rallanix.roma.kxc.raw;

public class KxcExcSysConf extends KxcStruct
    {
    private final static String copyrightNotice =
      "Copyright Example Software Inc. 1999,2000,2001" ;

    KxcExcSysConf(KxcOper v_oper)
        {
        super(v_oper);
        }

    /**
    * Returns the domainName
    *
    * @return  String
    */
    public String domainName() {
        // Strings come from op[16] to op[18] and ints from ip[16] to ip[18], read as stored
        // without conversion. An empty op slot returns null.
        return (String)m_op[16];
        }

    /**
    * Returns the envType
    *
    * @return  int
    */
    public int envType() {
        return m_ip[16];
        }

    /**
    * Returns the processId
    *
    * @return  int
    */
    public int processId() {
        return m_ip[17];
        }

    /**
    * Returns the progName
    *
    * @return  String
    */
    public String progName() {
        return (String)m_op[18];
        }

    /**
    * Returns the threadId
    *
    * @return  int
    */
    public int threadId() {
        return m_ip[18];
        }

    /**
    * Returns the userId
    *
    * @return  String
    */
    public String userId() {
        return (String)m_op[17];
        }
}
