/*
 * Holds six configuration values that only its package-private constructor sets; the getters
 * return them unchanged.
 */
package com.rallanix.roma.kxc;

/**
 * Holds configuration values: element name and type, queue,
 * component, service and node names.
 */
public final class RomaConfig {

    private int m_etype= 0;
    private String m_be= "";
    private String m_bc= "";
    private String m_bs= "";
    private String m_node= "";
    private String m_queue= "";

    /**
     * The argument order differs from the field order: element, type, queue, component, service,
     * node. Swapping two String arguments still compiles.
     */
    RomaConfig(String iPelem, int iPtype, String iPque, String iPcomp, String iPserv, String iPnode) {
        m_etype= iPtype;
        m_queue= iPque;
        m_be= iPelem;
        m_bc= iPcomp;
        m_bs= iPserv;
        m_node= iPnode;
    }
    
    public String getComponentName() { return m_bc; }

    public String getElementName() { return m_be; }
    
    public int getElementType() { return  m_etype; }
    
    public String getNodeName() { return m_node; }
    
    public String getQueueName() { return m_queue; }
    
    public String getServiceName() { return m_bs; }

}
