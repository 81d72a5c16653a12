/*
 * Supplies the business logic behind the remote KxoInboundTarget calls. Each business method
 * writes one debug line through the shared static logger, then builds its String result only from
 * its arguments, so no instance state is read or kept between calls. The lifecycle callbacks
 * likewise only log, which means passivation, activation or removal need no extra handling here.
 */
package com.rallanix.roma.kxo.inbound.target;

import com.rallanix.roma.kxo.LogHelper;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * -------------------------------------------------------------------------------
 * KxoInboundTargetBean
 * 
 * A plain session bean whose business methods log the call and return their
 * arguments as strings.
 * 
 * 
 * This bean implements all the necessary methods for the EJB interface.
 * 
 */
public class KxoInboundTargetBean implements SessionBean {

    private static final String KxoInboundTargetCopyright = "(c) Copyright Sample Vendor 2002";

    // -----------------------------------------------------------------------------
    // Instantiate a default logger.
    // -----------------------------------------------------------------------------

    private static final LogHelper LOG = new LogHelper("com.rallanix.roma.kxo.inbound.target.KxoInboundTargetBean");

    // -----------------------------------------------------------------------------
    // Constructor
    // 
    // Session beans need a constructor without arguments.
    // -----------------------------------------------------------------------------
    public KxoInboundTargetBean() {
    }

    // -----------------------------------------------------------------------------
    // ejbCreate()
    // -----------------------------------------------------------------------------
    public void ejbCreate() {
        LOG.debug("ejbCreate()");
    }

    // -----------------------------------------------------------------------------
    // ejbActivate()
    // -----------------------------------------------------------------------------
    public void ejbActivate() throws EJBException {
        LOG.debug("ejbActivate()");
    }

    // -----------------------------------------------------------------------------
    // ejbPassivate()
    // -----------------------------------------------------------------------------
    public void ejbPassivate() throws EJBException {
        LOG.debug("ejbPassivate");
    }

    // -----------------------------------------------------------------------------
    // ejbRemove()
    // -----------------------------------------------------------------------------
    public void ejbRemove() throws EJBException {
        LOG.debug("ejbRemove()");
    }

    // -----------------------------------------------------------------------------
    // setSessionContext()
    // -----------------------------------------------------------------------------
    public void setSessionContext(SessionContext arSessionContext) throws EJBException {
        // The context is logged but not stored in a field, so no business method can later use it.
        LOG.debug("setSessionContext()");
    }

    // ------------------------------------------------------------------------------
    // methodSimpleTypes()
    //
    // Joins the three simple type parameters into one comma separated string.
    // ------------------------------------------------------------------------------    
    public String methodSimpleTypes(String stringParameter, Long intParameter, Boolean booleanParameter) {
        LOG.debug("methodSimpleTypes()");
        // A null stringParameter is joined as the text "null", but a null intParameter or
        // booleanParameter fails with a NullPointerException from toString(); for example ("a",
        // 5L, TRUE) gives "a, 5, true".
        return stringParameter + ", " + intParameter.toString() + ", " + booleanParameter.toString();
    }

    // ------------------------------------------------------------------------------
    // methodArray()
    //
    // Returns the array elements, each followed by a comma.
    // ------------------------------------------------------------------------------
    public String methodArray(String[] stringArray) {
        LOG.debug("methodArray()");
        StringBuffer result = new StringBuffer();
        // The comma is appended after every element, including the last, so {"x","y"} gives "x,y,"
        // and an empty array gives ""; a null element is appended as "null", while a null array
        // fails on its length.
        for(int pos = 0; pos < stringArray.length; pos++) {
            result.append(stringArray[pos]);
            result.append(",");
        }
        return result.toString();
    }

    // ------------------------------------------------------------------------------
    // methodDocument()
    // ------------------------------------------------------------------------------
    public String methodDocument(String document) {
        LOG.debug("methodDocument()");
        // The document text is returned unchanged, so a null argument comes back as null.
        return document;
    }

    // ------------------------------------------------------------------------------
    // methodXADocument()
    // ------------------------------------------------------------------------------
    public String methodXADocument(String document) {
        LOG.debug("methodXADocument()");
        // Body matches methodDocument exactly; this method does nothing of its own to tell the two
        // calls apart.
        return document;
    }

    // ------------------------------------------------------------------------------
    // methodList()
    // ------------------------------------------------------------------------------
    public String methodList(String[] stringList) {
        LOG.debug("methodList()");
        StringBuffer result = new StringBuffer();
        // Same loop as methodArray, so both give the same format: {"a"} gives "a," and an empty
        // list gives "".
        for(int pos = 0; pos < stringList.length; pos++) {
            result.append(stringList[pos]);
            result.append(",");
        }
        return result.toString();
    }

    // ------------------------------------------------------------------------------
    // methodUnion()
    // ------------------------------------------------------------------------------
    public String methodUnion(Long longVal) {
        LOG.debug("methodUnion(longVal)");
        // Long.toString renders decimal digits with a leading minus sign where negative, so -42L
        // gives "-42"; a null longVal fails with a NullPointerException.
        return longVal.toString();
    }

    /**
     * The overload is picked by the argument's static type at the call site, so a Java caller
     * passing an uncast null literal gets a compile error, since String and Long are unrelated
     * types.
     */
    public String methodUnion(String stringVal) {
        LOG.debug("methodUnion(stringVal)");
        // Unlike the Long overload, a null here is returned as null instead of failing.
        return stringVal;
    }

}
