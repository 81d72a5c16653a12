package com.rallanix.roma.kxo.outbound;

/**
 * Home interface for Enterprise Bean: KxoOutbound
 */
public interface KxoOutboundHome extends javax.ejb.EJBHome {

    /**
     * Creates an instance of Session Bean: KxoOutbound
     *
     */
    public com.rallanix.roma.kxo.outbound.KxoOutbound create() throws java.rmi.RemoteException, javax.ejb.CreateException;

}
