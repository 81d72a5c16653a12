package com.rallanix.roma.kxc.raw;

public class KxcExcRomaConf extends KxcStruct
    {
    private final static String copyrightNotice =
      "Copyright Example Software Inc. 1999,2000,2001" ;

    KxcExcRomaConf(KxcOper v_oper)
        {
        super(v_oper);
        }

    /**
    * Returns the componentName
    *
    * @return  String
    */
    public String componentName() {
        // These getters only cast stored slots, op[19] to op[23] and ip[19]. A non-String in an op
        // slot throws ClassCastException, and an empty op slot returns null.
        return (String)m_op[EXC_ROMA_COMPNAME];
        }

    /**
    * Returns the elementName
    *
    * @return  String
    */
    public String elementName() {
        return (String)m_op[EXC_ROMA_ELNAME];
        }

    /**
    * Returns the elementType
    *
    * @return  int
    */
    public int elementType() {
        return m_ip[EXC_ROMA_ELTYPE];
        }

    /**
    * Returns the nodeName
    *
    * @return  String
    */
    public String nodeName() {
        return (String)m_op[EXC_ROMA_NODENAME];
        }

    /**
    * Returns the queueName
    *
    * @return  String
    */
    public String queueName() {
        return (String)m_op[EXC_ROMA_QNAME];
        }

    /**
    * Returns the serviceName
    *
    * @return  String
    */
    public String serviceName() {
        return (String)m_op[EXC_ROMA_SVCNAME];
        }
    }
