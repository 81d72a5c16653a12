package com.rallanix.roma.kxo.outbound;

import com.rallanix.roma.kxo.soap.KxoSOAPEnvelope;

/**
 * Remote interface for Enterprise Bean: KxoRequestResponse
 */

public interface KxoRequestResponse extends javax.ejb.EJBObject{

    /**
     * send a request to eBusiness Partner and get a response.
     *
     * @param request,	Kxo SOAP envelope
	 * @param isPersistent, is the messaging persistent?
	 * @param expiryTo,  time to expire the message, 0 for no expiry.
	 * @param timeoutResp,  time to wait for a response.
     * @return response, Response to the request,  wrapped in a Kxo SOAP response envelope.
     */

 public java.lang.String requestResponse(KxoSOAPEnvelope request, boolean isPersistent, long expiryTo, long timeoutResp) throws java.rmi.RemoteException;

}
