package com.rallanix.roma.kxc;

import java.util.Collection;
import java.util.LinkedList;
import java.util.ListIterator;

/**
    * 
* RomaWorkflow holds the workflow service information and the routes
* of a message between roma transactions.
    */
public class RomaWorkflow implements Cloneable {

    /**
     * The public constructor leaves both fields non-null. The package constructor and
     * setWorkflowService can leave either null, which clone and getRoutesArray check for.
     */
    private RomaWorkflowService m_wserv  = null;
    private LinkedList          m_routes = null;

    /**
        * Constructor.
        * the RomaWorkflow() is initialized with an empty workflow
        * service information and an empty route list.
        *
        */
    public RomaWorkflow() {
        m_wserv  = new RomaWorkflowService();
        m_routes = new LinkedList();
    }

    /**
        * Constructor.
        * The creation of a workflow by the owner component requires the specifying
        * of workflow service information and zero or more routes.
        *
        * @param  ws   a fully qualified workflow service of the source component
        * @param  rl   a linked list of zero or more routes
        */
    RomaWorkflow(RomaWorkflowService ws, LinkedList rl) {
        m_wserv  = ws;
        // The list is stored by reference, so the caller and this workflow share it.
        m_routes = rl;

    }

    /**
        * Returns a copy (clone) of this workflow.
        *
        * The workflow service, the route list and each of its routes are cloned.
        * The result may be cast as a RomaWorkflow class.
        * 
* <p>
        * @see     com.rallanix.roma.kxc.RomaRoute
        *
*/
    public Object clone() {
        RomaWorkflow nw    = null; // we will return a new workflow with clone values
        RomaRoute        rr    = null;
        ListIterator    iter    = null;

        try {
            nw = (RomaWorkflow)super.clone(); // clone top level values

            // now clone all object reference values
            if (m_wserv != null) {
                // The service is cloned so that changes to the copy's service fields do not reach
                // this workflow.
                nw.m_wserv = (RomaWorkflowService)m_wserv.clone(); // clone RomaWorkflowService class values
            }
            if (m_routes != null) { //  clone each routes object
                nw.m_routes = new LinkedList();
                iter        = m_routes.listIterator(0);
                while(iter.hasNext() == true) {
                    rr = (RomaRoute)iter.next();
                    nw.m_routes.add(rr.clone());
                    }
            }
        } catch (CloneNotSupportedException x) {}

        return nw;
    }

    /**
        * getRoutes returns a ordered list (LinkedList) of currently-set RomaRoute objects
        *
        * @return a LinkedList of RomaRoute's
        *
        * @see com.rallanix.roma.kxc.RomaRoute
        *
        */
    public LinkedList getRoutes() {
        // Returns the live list, so adding or removing routes through it changes this workflow.
        return m_routes;
    }

    /**
        * getRoutesArray()
        * returns a complete, ordered array of routes for the configured workflow
        * or null if no routes are configured
        *
        * @return   Object[]  an array of RomaRoute class objects
        */
    Object[] getRoutesArray() {
        // An empty or null list gives null, not an empty array, so callers must check for null
        // before iterating.
        if ((m_routes != null) && !m_routes.isEmpty()) return m_routes.toArray();

        return null;
    }

    /**
        * getWorkflowService returns the workflow service of this workflow
        *
        * @return the workflow service
        *
        * @see com.rallanix.roma.kxc.RomaWorkflowService
        *
        */
    public RomaWorkflowService getWorkflowService() {
        return m_wserv;
    }

    /**
        * setRoutes replaces the routes of a workflow
        *
        * @param  col  the new routes, or null for an empty route list
        *
        * @see com.rallanix.roma.kxc.RomaRoute
        *
        */
    public void setRoutes(Collection col) {
        // The collection is copied into a new list, so later changes to col do not reach the
        // routes. Null gives an empty list, so this setter never leaves the field null.
        m_routes = (col == null) ? new LinkedList() : new LinkedList(col);
    }

    /**
        * setWorkflowService change the existing workflow service object of a workflow
        *
        * @param  ws RomaWorkflowService new workflow service
        *
        * @see com.rallanix.roma.kxc.RomaWorkflowService
        *
        */
    public void setWorkflowService(RomaWorkflowService ws) {
        m_wserv = ws;
    }
}
