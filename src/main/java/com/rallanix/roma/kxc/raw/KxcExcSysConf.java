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
        return (String)m_op[EXC_SYSDOMAIN_NAME];
        }

    /**
    * Returns the envType
    *
    * @return  int
    */
    public int envType() {
        return m_ip[EXC_SYSENV_TYPE];
        }

    /**
    * Returns the processId
    *
    * @return  int
    */
    public int processId() {
        return m_ip[EXC_SYSPROCESS_ID];
        }

    /**
    * Returns the progName
    *
    * @return  String
    */
    public String progName() {
        return (String)m_op[EXC_SYSPROG_NAME];
        }

    /**
    * Returns the threadId
    *
    * @return  int
    */
    public int threadId() {
        return m_ip[EXC_SYSTHREAD_ID];
        }

    /**
    * Returns the userId
    *
    * @return  String
    */
    public String userId() {
        return (String)m_op[EXC_SYSUSER_ID];
        }
}
