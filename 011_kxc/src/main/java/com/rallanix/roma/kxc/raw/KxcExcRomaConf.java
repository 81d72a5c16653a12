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
        return (String)m_op[21];
        }

    /**
    * Returns the elementName
    *
    * @return  String
    */
    public String elementName() {
        return (String)m_op[19];
        }

    /**
    * Returns the elementType
    *
    * @return  int
    */
    public int elementType() {
        return m_ip[19];
        }

    /**
    * Returns the nodeName
    *
    * @return  String
    */
    public String nodeName() {
        return (String)m_op[23];
        }

    /**
    * Returns the queueName
    *
    * @return  String
    */
    public String queueName() {
        return (String)m_op[20];
        }

    /**
    * Returns the serviceName
    *
    * @return  String
    */
    public String serviceName() {
        return (String)m_op[22];
        }
    }
