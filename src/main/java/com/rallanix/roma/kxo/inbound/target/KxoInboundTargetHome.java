/*
 * Home interface whose no-argument create() returns a remote KxoInboundTarget reference.
 */
package com.rallanix.roma.kxo.inbound.target;

public interface KxoInboundTargetHome
extends javax.ejb.EJBHome {

    public KxoInboundTarget create()
    throws java.rmi.RemoteException, javax.ejb.CreateException;

}
