/*
 * Turns a JMS request carrying a SOAP envelope into a SOAP reply and sends that reply to the
 * request's reply-to queue. onMessage pulls out the text and calls makeResponseContent. That
 * method parses the envelope and reads the EJB reference and message type from the CASP-SOAP
 * header. It then hands the body to a KxoDispatcher, cached per reference in a static table shared
 * by all instances. buildResponseEnvelope wraps a request's result in a reworked copy of the
 * request envelope, datagrams produce no reply, and most failures become SOAP fault envelopes that
 * sendResponse delivers with the request's correlation, delivery settings and properties.
 */
package com.rallanix.roma.kxo.inbound;

import com.rallanix.roma.kxm.KxmException;
import com.rallanix.roma.kxm.KxmField;
import com.rallanix.roma.kxm.KxmMessage;
import com.rallanix.roma.kxm.KxmMsgCreateOptions;
import com.rallanix.roma.kxo.KxoUtils;
import com.rallanix.roma.kxo.LogHelper;
import com.rallanix.roma.kxo.soap.KxoFault;
import com.rallanix.roma.kxo.soap.KxoMessage;
import com.rallanix.roma.kxo.soap.KxoSOAPException;
import com.rallanix.roma.kxo.soap.KxoSOAPMsg;
import com.ibm.mq.jms.MQQueue;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.naming.NameNotFoundException;

public class KxoResponseSender {
   // Static members

	private static final LogHelper LOG = new LogHelper(KxoResponseSender.class);
	/**
	 * Maps each EJB reference string to its KxoDispatcher. makeResponseContent fills it under a
	 * lock on the table itself, and clearDispatchers empties it.
	 */
	private static Hashtable ms_dispatchers = new Hashtable();

   // Methods
	public static synchronized void clearDispatchers() {
		// Once entries are dropped, the next request for each reference builds a fresh
		// KxoDispatcher.
		ms_dispatchers.clear();
	}


	/**
	 * messageDriven is used only for its class name in fault actors, and sess is used to create
	 * the reply sender. A null message is logged and gets no reply.
	 */
	public void onMessage(Message msg, Object messageDriven, QueueSession sess) {
		String responseMessageContent = null;
		// Step 1: Get the contents of the message. It should be a SOAP message
		// containing the EJB method call request.
		LOG.debug("onMessage()" );

		if( msg != null ) {
			try {
				if( msg instanceof TextMessage ) {
					try {
						// makeResponseContent returns null for datagrams, which skips the send
						// below.
						responseMessageContent = makeResponseContent(((TextMessage) msg).getText(), messageDriven);
					}
					catch( JMSException je ) {
						// Failed to extract the message from the JMS TextMessage
						KxoFault fault = new KxoFault();
						// A fault envelope replaces the unreadable request so the requester still
						// gets a reply, with the JMSException attached as detail.
						fault.setFaultCode("SOAP-ENV:Server");
						fault.setFaultString("Unable to extract SOAP request from JMS message");
						fault.setFaultActor(messageDriven.getClass().getName() + " (calls com.rallanix.roma.kxo.inbound.KxoResponseSender)");
						fault.setFaultDetail(je);

						KxoSOAPMsg soapMsg = new KxoSOAPMsg();
						soapMsg.setFault(fault);
						// The envelope text is read before destroy releases the SOAP message, so
						// these two calls cannot be swapped.
						responseMessageContent = (soapMsg.getEnvelope()).getEnvelope();
						soapMsg.destroy();
						LOG.error(responseMessageContent, je);
					}
				}
				else {
					// A non-text message has no exception to attach, so this fault carries no
					// detail.
					KxoFault fault = new KxoFault();
					fault.setFaultCode("SOAP-ENV:Server");
					fault.setFaultString("JMS Message was not a Text Message");
					fault.setFaultActor(messageDriven.getClass().getName() + " (calls com.rallanix.roma.kxo.inbound.KxoResponseSender)");
					KxoSOAPMsg soapMsg = new KxoSOAPMsg();
					soapMsg.setFault(fault);
					responseMessageContent = (soapMsg.getEnvelope()).getEnvelope();
					soapMsg.destroy();
					LOG.error(responseMessageContent);
				}
			}
			catch( KxoSOAPException se ) {
				// If building a fault envelope itself throws, responseMessageContent stays null
				// and no reply is sent.
				LOG.error("onMessage() caught a SOAP Exception", se);
			}

			// Null here means a datagram or a fault that could not be built.
			if( responseMessageContent != null ) {
				sendResponse(msg, responseMessageContent, sess);
			}
		}
		else {
			LOG.warn("onMessage() recieved a null message. No action taken");
		}
	}

	
	/**
	 * Every KXM message created here is collected in messages so the finally block can destroy it
	 * on any exit path. These are the request and the dispatcher's result; the fault document from
	 * getFaultDocument is not added.
	 */
	private String makeResponseContent(String requestText, Object messageDriven) throws KxoSOAPException {
		String responseMessageContent = null;
		KxmMessage requestMessage = null;
		Vector messages = new Vector();
      
		LOG.debug("makeResponseContent()");
		LOG.debug(requestText);
      
		try {
			// Build a KXM object tree from the raw XML received from the requester.
			KxmMsgCreateOptions opts = new KxmMsgCreateOptions();
			opts.setOptions(KxmMsgCreateOptions.MDR);
			// The request text is encoded as UTF-8 bytes and parsed with the MDR option and the
			// SOAP-ENV prefix.
			requestMessage = new KxmMessage(requestText.getBytes("UTF-8"), "SOAP-ENV", opts);
			messages.add(requestMessage);

			// Extract the EJB Reference value from the SOAP Header
			KxmMessage responseBodyDoc = null;

			KxmField kxfCASPHeader = requestMessage.getField("SOAP-ENV:Header");
			// The CASP-SOAP prefix is declared on the header before the prefixed paths below use
			// it.
			kxfCASPHeader.declareNs("", "CASP-SOAP", "urn:CASP-SOAP");
			KxmField kxfReference = kxfCASPHeader.getField("CASP-SOAP:Header.CASP-SOAP:EJBRef");
			// A missing reference does not throw. The fault document becomes the response body and
			// goes through buildResponseEnvelope like a normal return value.
			if( kxfReference.isEmpty() ) {
				KxoFault fault = new KxoFault();
				fault.setFaultCode("SOAP-ENV:Server");
				fault.setFaultString("SOAP Header does not contain a EJB reference");
				fault.setFaultActor(messageDriven.getClass().getName() + " (calls com.rallanix.roma.kxo.inbound.KxoResponseSender)");
				responseBodyDoc = fault.getFaultDocument();
				LOG.error( "SOAP Header does not contain an EJB reference");
			}
			else {
				String ejbRef = kxfReference.getString();

				if( LOG.isDebugEnabled() ) {
					LOG.debug("SOAP Header EJB reference: " + ejbRef);
				}

				// Dispatchers are cached per EJB reference, so they are reused and every request
				// with the same reference reaches the same KxoDispatcher.
				KxoDispatcher kd = null;
				// Doing the lookup and the insert under one lock stops two threads that carry the
				// same new reference from each creating a dispatcher.
				synchronized(ms_dispatchers) {
					kd = (KxoDispatcher)ms_dispatchers.get(ejbRef);
					if( kd == null ) {
						kd = new KxoDispatcher(ejbRef);
						ms_dispatchers.put(ejbRef, kd);
					}
				}

				// Send off the request to the dispatcher, to make the actual EJB method call
				boolean isDatagram = (kxfCASPHeader.getField("CASP-SOAP:Header.CASP-SOAP:MessageType").getString()).equals("Datagram");
				KxmField kxfBody = requestMessage.getField("SOAP-ENV:Body");
				if( isDatagram ) {
					kd.dispatchDatagram(kxfBody);
					LOG.debug("Dispatched datagram, return\n");
					// Returning from inside the try still runs the finally block, so the parsed
					// request is destroyed.
					return null;
				} 
				else {
					responseBodyDoc = kd.dispatchRequest(kxfBody);
					// The dispatcher's result is registered for destruction, which happens in the
					// finally block after it has been copied into the response text.
					messages.add(responseBodyDoc);
					LOG.debug("Dispatched request and have response body XML Doc\n");
				}
			}

			// All EJB method call return values get put into the Body of the SOAP response
			// All fault handling should put their fault objects into the return value document
			try {
				// responseBodyDoc is either the dispatcher's result or the missing-reference fault
				// document.
				responseMessageContent = buildResponseEnvelope(requestMessage, responseBodyDoc);
			}
			catch( KxmException kxme ) {
				LOG.error("Unable to format EJB method return into SOAP response", kxme);

				// Note that it should be possible to return something here, even if it isn't very meaningful.
				KxoFault fault = new KxoFault();
				fault.setFaultCode("SOAP-ENV:Client");
				fault.setFaultString("Unable to format EJB return into SOAP response");
				fault.setFaultActor(messageDriven.getClass().getName() + " (calls com.rallanix.roma.kxo.inbound.KxoResponseSender)");
				fault.setFaultDetail(kxme);
				KxoSOAPMsg soapMsg = new KxoSOAPMsg();
				soapMsg.setFault(fault);
				responseMessageContent = (soapMsg.getEnvelope()).getEnvelope();
				soapMsg.destroy();
			}
		}
		catch( KxmException kxme ) {
			KxoFault fault = new KxoFault();
			fault.setFaultCode("SOAP-ENV:Client");
			fault.setFaultString("Unable to parse inbound message");
			fault.setFaultActor(messageDriven.getClass().getName() + " (calls com.rallanix.roma.kxo.inbound.KxoResponseSender)");
			fault.setFaultDetail(kxme);
			KxoSOAPMsg soapMsg = new KxoSOAPMsg();
			soapMsg.setFault(fault);
			responseMessageContent = (soapMsg.getEnvelope()).getEnvelope();
			soapMsg.destroy();
			LOG.error("Unable to parse inbound message", kxme);
		}
		catch( KxoSOAPException se ) {
			KxoFault fault = new KxoFault();
			fault.setFaultCode("SOAP-ENV:Client");
			fault.setFaultString("Received message is not a SOAP request");
			fault.setFaultActor(messageDriven.getClass().getName() + " (calls com.rallanix.roma.kxo.inbound.KxoResponseSender)");
			fault.setFaultDetail(se);
			KxoSOAPMsg soapMsg = new KxoSOAPMsg();
			soapMsg.setFault(fault);
			responseMessageContent = (soapMsg.getEnvelope()).getEnvelope();
			soapMsg.destroy();
			LOG.error("Received message is not a SOAP request", se);
		}
		catch( NameNotFoundException nmfe ) {
			KxoFault fault = new KxoFault();
			fault.setFaultCode("SOAP-ENV:Client");
			fault.setFaultString("Unable to find target EJB");
			fault.setFaultActor(messageDriven.getClass().getName() + " (calls com.rallanix.roma.kxo.inbound.KxoResponseSender)");
			fault.setFaultDetail(nmfe);
			KxoSOAPMsg soapMsg = new KxoSOAPMsg();
			soapMsg.setFault(fault);
			responseMessageContent = (soapMsg.getEnvelope()).getEnvelope();
			soapMsg.destroy();
			LOG.error( "Unable to find target EJB", nmfe);
		}
		catch( Exception exc ) {
			KxoFault fault = new KxoFault();
			fault.setFaultCode("SOAP-ENV:Server");
			fault.setFaultString("Unable to process request");
			fault.setFaultActor(messageDriven.getClass().getName() + " (calls com.rallanix.roma.kxo.inbound.KxoResponseSender)");
			fault.setFaultDetail(exc);
			KxoSOAPMsg soapMsg = new KxoSOAPMsg();
			soapMsg.setFault(fault);
			responseMessageContent = (soapMsg.getEnvelope()).getEnvelope();
			soapMsg.destroy();
			LOG.error("onMessage() caught exception ", exc);
		}
		finally {
			// This runs on the datagram return and on every caught exception as well.
			KxoUtils.destroyKxmMessages(messages);
		}
        
		if( LOG.isDebugEnabled() ) {
			LOG.debug( "Built response message:\n" + responseMessageContent);
		}
      
		return responseMessageContent;
	}


	/**
	 * The request envelope is reused as the reply. Its MessageType is set to "Response" in place,
	 * the whole request is serialized and reparsed into rspMsg, and its Body is emptied and
	 * refilled with rspDocRoot. Every header, including the EJB reference, is echoed back. The
	 * caller still owns requestMsg and destroys it later.
	 */
	private String buildResponseEnvelope(KxmMessage requestMsg, KxmMessage rspDocRoot) throws KxmException, Exception {
		// This builds the SOAP rspMsg by setting the header and body parts.
		KxmMessage rspMsg = null;
		LOG.debug("buildResponseEnvelope()" );

		// Set the MsgType -> Response in the header
		try {
			KxmField kxfResponse = requestMsg.getField("SOAP-ENV:Header.CASP-SOAP:Header.CASP-SOAP:MessageType");
			// The header is changed before serialization so the reparsed copy carries "Response".
			kxfResponse.set("Response");
		}
		catch( KxmException kxme ) {
			LOG.error("Unable to set header message type to response", kxme);
			throw kxme;
		}

		// Initialize the response document
		try {
			KxmMsgCreateOptions opts = new KxmMsgCreateOptions();
			opts.setOptions(KxmMsgCreateOptions.MDR);
			rspMsg = new KxmMessage(KxoUtils.writeString(requestMsg).getBytes("UTF-8"), "SOAP-ENV", opts);
			// Binds SOAP-ENV on the copy to the SOAP 1.1 envelope namespace.
			rspMsg.declareNs("", "SOAP-ENV", "http://schemas.xmlsoap.org/soap/envelope/");
		}
		catch( KxmException kxme ) {
			LOG.error( "Unable to build response envelope", kxme);
			if( rspMsg != null ) {
				rspMsg.destroy();
			}
			throw kxme;
		}
		catch( UnsupportedEncodingException usee ) {
			// The encoding failure is rethrown as a plain Exception. It is not a KxmException, so
			// it passes the caller's inner catch and reaches makeResponseContent's final catch,
			// which reports "Unable to process request".
			throw new Exception(usee.toString());
		}
		// Insert the return message into the body
		String rspText;
		try {
			// Fetch the body placeholder in the response document
			KxmField kxfResponseBody = rspMsg.getField("SOAP-ENV:Body");

			// Clear the body and put the return value document into it
			LOG.debug("And clear response body");
			// Emptying removes the request body that came along with the copied envelope.
			kxfResponseBody.setEmpty();
			LOG.debug("And put response doc into response body");
			KxoMessage.putMessageInField(rspDocRoot, kxfResponseBody);
		}
		catch( KxmException kxme ) {
			LOG.error("Unable to get and set body field in response", kxme);
			throw kxme;
		}
		finally {
			// Serialization and destroy run even when the body step threw. In that case the
			// exception propagates and rspText is discarded.
			rspText = KxoUtils.writeString(rspMsg);
			rspMsg.destroy();
		}
		return rspText;
	}


	/**
	 * Sends the reply only when the request names a reply-to queue. JMS errors are logged, not
	 * thrown, and the sender is closed in every case.
	 */
	private void sendResponse(Message requestMsg, String responseMessageContent, QueueSession sess) {
		QueueSender sender = null;

		LOG.debug("sendResponse()");

		try {
			// Send the SOAP response back to the requester
			Queue respQueueReference = (Queue)(requestMsg.getJMSReplyTo());
			if( respQueueReference != null ) {
				((MQQueue) respQueueReference).setTargetClient(1);
				if( LOG.isDebugEnabled() ) {
					LOG.debug("Will send Response to :" + respQueueReference.getQueueName());
				}

				sender = sess.createSender(respQueueReference);
				Message rspMessage = sess.createTextMessage(responseMessageContent);
            
				// The requester matches the reply by this correlation ID, which is the request's
				// message ID.
				rspMessage.setJMSCorrelationID(requestMsg.getJMSMessageID());
				// send gives the message the sender's delivery mode, priority and expiry, so the
				// request's are set on the sender.
				sender.setDeliveryMode(requestMsg.getJMSDeliveryMode());
				sender.setPriority(requestMsg.getJMSPriority());
				// An expiration of 0 means the request never expires, so the sender's default
				// time-to-live is kept. Otherwise the reply gets the request's remaining lifetime:
				// expiring 5000 ms from now gives 5000. An already-passed expiration gives 1
				// rather than 0 or a negative value, because 0 would mean never expire.
				if( requestMsg.getJMSExpiration() != 0 ) {
					sender.setTimeToLive(Math.max(1, requestMsg.getJMSExpiration() - System.currentTimeMillis()));
				}
				rspMessage.setJMSType(requestMsg.getJMSType());

				// Copy each property of the request message to the response message.
				Enumeration enumeration = requestMsg.getPropertyNames();
            
				// Properties are copied as objects, so each value keeps its JMS type.
				while( enumeration.hasMoreElements() ){
					String property = (String) enumeration.nextElement();
					if( LOG.isDebugEnabled() ) {
						LOG.debug("Setting JMS Provider specific property of " + property);
					}
					Object propertyValue = requestMsg.getObjectProperty(property);
					rspMessage.setObjectProperty(property, propertyValue);
				}

				sender.send(rspMessage);
				// The provider assigns the message ID during send, so it is read only afterwards.
				String msgID = rspMessage.getJMSMessageID();
				if( LOG.isDebugEnabled() ) {
					LOG.debug("Sent response message with MsgID: " + msgID );
				}
			}
			else {
				LOG.error("No reply to queue was set. Response message was not sent");
			}
		}
		catch( JMSException je ) {
			logJmsException("sendResponse() caught JMS exception.", je);
		}
		finally {
			// Closing in finally releases the sender even when creating or sending the message
			// failed.
			try {
				if( sender != null ) {
					sender.close();
				}
			}
			catch( JMSException je ) {
				logJmsException("JMSException while closing Sender.", je);
			}
		}
	}


	/**
	 * The error code is appended directly to hdrString with no separator. Any linked provider
	 * exception is logged as a second entry through its toString.
	 */
	public static void logJmsException(String hdrString, JMSException je) {
		LOG.error(hdrString + je.getErrorCode(), je);
		if( je.getLinkedException() != null ){
			LOG.error("JMS linked exception: " + je.getLinkedException().toString());
		}
	}

}
