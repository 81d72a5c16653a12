package com.rallanix.roma.kxc;

/**
* RomaWorkflowService allows for the identification of an object (component
* or service) of a known location and name within a workflow description.
    * 
* <p>
* The RomaWorkflowService object does not determine the identity of a component
* or a service. It simply is the placemarker for specifying where a component
    * resides in a workflow description. 
* </p>
*/
public class RomaWorkflowService implements Cloneable {

    /**
     * Every field starts as an empty string, so a getter returns "" rather than null for a value
     * that was never set.
     */
    private String m_service = ""; // service path location
    private String m_comp    = ""; // component in service
    private String m_audit   = ""; // where service audits are written
    private String m_bserv   = ""; // previous (back) service
    private String m_bflow   = ""; // previous (back) flow
    private String m_oper    = "";

    /**
        * Constructor.
        * the <a href="#RomaWorkflowService()">RomaWorkflowService</a>
        * is initialized with an empty workflow service information.
        *
        */
    public RomaWorkflowService() {}

    /**
        * Constructor.
        * The creation requires the specifying of the location of the
        * service and component,and the optional service audit name
        * and backward service and workflow service information.
        * Null arguments leave the corresponding value empty.
        *
        */
    RomaWorkflowService(String serv, String comp, String audit, String bs, String bf, String oper) {
        // Null arguments are skipped so that the empty-string defaults remain.
        if (serv != null) m_service = serv;
        if (comp != null) m_comp    = comp;
        if (audit != null) {
            m_audit = audit;
        }
        if (bs != null) {
            m_bserv = bs;
        }
        if (bf != null) {
            m_bflow = bf;
        }
        if (oper != null) m_oper = oper;
    }

    /**
        * Returns a copy (clone) of this workflow service.
        *
        * The result may be cast as a
        * <a href="#RomaWorkflowService()">RomaWorkflowService</a> class.
        *
        */
    public Object clone() {
        RomaWorkflowService t    = null; // we will return a new workflow service with clone values
        try {
            // super.clone copies only the references; the lines below give each field of the copy
            // its own String.
            t       = (RomaWorkflowService)super.clone(); // clone top level values

            // now copy all string values
            t.m_service = (m_service == null) ? null : new String(m_service);
            t.m_comp    = (m_comp == null) ? null : new String(m_comp);
            t.m_audit   = (m_audit == null) ? null : new String(m_audit);
            t.m_bserv   = new String(m_bserv);
            t.m_bflow   = new String(m_bflow);
            t.m_oper    = (m_oper == null) ? null : new String(m_oper);
        } catch (CloneNotSupportedException x) {}

        return t;
    }

    /**
        * getAudit returns the service (object-level) audit assigned to this workflow
        * service
        *
        * @return      The service audit
        *
        */
    public String getAudit() {
        return m_audit;
    }

    /**
        * getComponent returns the host component (object-level) assigned to this
        * workflow service
        *
        * @return      The name of the component
        *
        */
    public String getComponent() {
        return m_comp;
    }

    /**
        * getService returns the service (object-level) assigned to this workflow
        * service
        *
        * @return      The service
        *
        */
    public String getService() {
        return m_service;
    }

    /**
        * getSourceFlow returns the message flow (object-level) of the originating
        * service
        *
        * @return      The source flow
        *
        */
    public String getSourceFlow() {
        return m_bflow;
    }

    /**
        * getSourceOperation returns the operation (object-level) of the originating
        * service
        *
        * @return      the source operation
        *
        */
    public String getSourceOperation() {
        return m_oper;
    }

    /**
        * getSourceService returns the service (object-level) where this workflow
        * was created
        *
        * @return      The source service
        *
        */
    public String getSourceService() {
        return m_bserv;
    }

    /**
        * setAudit changes the service audit assigned to this workflow
        * service
        *
        * @param an    The service audit
        *
        */
    public void setAudit(String an) {
        // The value is stored as given, including null; only setSourceFlow maps null to "".
        m_audit = an;
    }

    /**
        * setComponent changes the component (object-level) assigned to this workflow
        * service
        *
        * @param cn    The component
        *
        */
    public void setComponent(String cn) {
        m_comp = cn;
    }

    /**
        * setService changes the service (object-level) assigned to this workflow
        * service
        *
        * @param sn    The service
        *
        */
    public void setService(String sn) {
        m_service = sn;
    }

    /**
        * setSourceFlow changes the message flow (object-level) of the originating
        * service; null sets an empty flow
        *
        * @param flow  The source flow
        *
        */
    public void setSourceFlow(String flow) {
        // Null becomes "", so getSourceFlow never returns null and clone can copy this field.
        m_bflow = (flow == null) ? "" : flow;
    }

    /**
        * setSourceOperation changes the operation (object-level)
        * of the originating service
        *
        * @param op    The source operation
        *
        */
    public void setSourceOperation(String op) {
        // Unlike setSourceFlow, this setter stores null as given.
        m_oper = op;
    }
}
