package com.rallanix.roma.kxo.outbound;

/**
 * Remote interface for Enterprise Bean: KxoOutbound
 */

public interface KxoOutbound extends javax.ejb.EJBObject{

   /**
     * Sends a SOAP message datagram to an outbound BP web service
     *
     * @param  msg		The entire SOAP envelope
     * @return confirmation	 Returns a confirmation that the message was sent
     */

 public java.lang.String sendDatagram(com.rallanix.roma.kxo.soap.KxoSOAPEnvelope msg) throws java.rmi.RemoteException;

   /**
     * Sends a SOAP request/response message to an outbound BP web service
     *
     * @param  msg     The entire SOAP envelope
     * @return result  Returns the BP's response embedded in another SOAP envelope
     */

 public java.lang.String requestResponse(com.rallanix.roma.kxo.soap.KxoSOAPEnvelope msg) throws java.rmi.RemoteException;
}
