package com.rallanix.roma.kxo.outbound;

/**
 * Home interface for Enterprise Bean: KxoRequestResponse
 */
public interface KxoRequestResponseHome extends javax.ejb.EJBHome {

    /**
     * Creates an instance of Session Bean: KxoRequestResponse
     *
     */
    public com.rallanix.roma.kxo.outbound.KxoRequestResponse create() throws java.rmi.RemoteException, javax.ejb.CreateException;

}
