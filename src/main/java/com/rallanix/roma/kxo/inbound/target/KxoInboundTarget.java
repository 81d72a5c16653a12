/*
 * Remote EJB interface a client calls to reach the target bean's business methods, each taking
 * simple values, arrays or text and returning one String; every call may throw RemoteException,
 * and methodUnion is overloaded for String and Long.
 */
package com.rallanix.roma.kxo.inbound.target;

public interface KxoInboundTarget extends javax.ejb.EJBObject {

    public String methodSimpleTypes(String stringParameter, Long
    intParameter, Boolean booleanParameter) throws java.rmi.RemoteException;

    public String methodArray(String[] stringArray) throws java.rmi.RemoteException;

    public String methodDocument(String document) throws java.rmi.RemoteException;

    public String methodXADocument(String document) throws java.rmi.RemoteException;

    public String methodList(String[] stringList) throws java.rmi.RemoteException;

    public String methodUnion(String stringVal) throws java.rmi.RemoteException;

    public String methodUnion(Long longVal) throws java.rmi.RemoteException;

}
