/*
 * Sends a SOAP envelope's text to a send queue over JMS and then waits on a receive queue for a
 * reply whose correlation ID equals the sent message's JMS message ID. ejbCreate runs jmsInit,
 * which looks up the factory and both queues under java:comp/env and opens and starts one
 * connection that the instance keeps until ejbRemove closes it. Each requestResponse call opens
 * its own session on that connection, sends through sendMsgToeBP and receives through
 * getMsgFromeBP. JMS failures, timeouts and non-text replies come back as SOAP fault strings
 * instead of thrown exceptions.
 */
package com.rallanix.roma.kxo.outbound;

import com.rallanix.roma.kxo.LogHelper;
import com.rallanix.roma.kxo.soap.KxoFault;
import com.rallanix.roma.kxo.soap.KxoSOAPEnvelope;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Bean implementation class for Enterprise Bean: KxoRequestResponse.
 * 
 * *** NOTE: 
 *      This bean just MASQUERADES as a sesssion bean.
 *      It doesnt use any of the session "plumbing" at all. 
 *      And its not truly transacted.
 */

public class KxoRequestResponseBean implements javax.ejb.SessionBean {

    private final static LogHelper LOG = new LogHelper("com.rallanix.roma.kxo.outbound.KxoRequestResponseBean");

	/**
	 * Shared by every call on this instance. It is set only in jmsInit, so requestResponse depends
	 * on ejbCreate having succeeded.
	 */
	private 		QueueConnection			ms_connection 	= null;		// the connection to reuse for sends and receives.				
	private			QueueConnectionFactory 	ms_qcf 			= null;		// the queue connection factory
	private 		Queue 					ms_sendQueue 	= null;	// send message here
	private 		Queue 					ms_recvQueue 	= null;	// recv message from here


   /**
     * ejbCreate
     */
    public void ejbCreate() {
        LOG.debug("ejbCreate()");
        try {
        	jmsInit();
        } catch (javax.jms.JMSException jmsE) {
        	throw new javax.ejb.EJBException(jmsE);
        } 
    }

    /**
     * Naming failures are wrapped here as EJBException. JMS failures propagate to ejbCreate, which
     * wraps them the same way.
     */
    private synchronized void jmsInit() throws javax.jms.JMSException, javax.ejb.EJBException {
    	try {
		    Context ctx = (Context)(new InitialContext()).lookup("java:comp/env");

			ms_qcf = (QueueConnectionFactory)ctx.lookup("jms/KxoOutQCF");
			ms_connection = ms_qcf.createQueueConnection();
    		// A connection that has not been started delivers nothing to receivers, so without
    		// this call every receive would wait out its timeout and return null.
    		ms_connection.start(); 
        
        	ms_sendQueue = (Queue)ctx.lookup("jms/KxoOutSendQ");
        	ms_recvQueue = (Queue)ctx.lookup("jms/KxoOutRecvQ");

    	} catch (javax.naming.NamingException nme) {
        	throw new javax.ejb.EJBException(nme);
    	}
     }
 
    /**
     * ejbActivate
     */
    public void ejbActivate() throws javax.ejb.EJBException {
        LOG.debug("ejbActivate()");
        }

    /**
     * ejbPassivate
     */
    public void ejbPassivate() throws javax.ejb.EJBException {
        LOG.debug("ejbPassivate");
    }

    /**
     * ejbRemove
     */
     public void ejbRemove() throws javax.ejb.EJBException {
        LOG.debug("ejbRemove()");
		if (ms_connection != null) {
			try {
				ms_connection.close();
			} catch (javax.jms.JMSException jmsE) {
				throw new javax.ejb.EJBException(jmsE);
			}
		}
     } 

    /**
     * setSessionContext
     */
    public void setSessionContext(javax.ejb.SessionContext ctx) throws javax.ejb.EJBException {
        LOG.debug("setSessionContext()");
    }

    		
	/**
	 * persistent selects the delivery mode. exp is the time to live in milliseconds, where 0 means
	 * no expiry. timeout is how long to wait for the reply in milliseconds.
	 */
	public String requestResponse(KxoSOAPEnvelope msg, boolean persistent, long exp, long timeout) 
	{
	    	   	    	    	   			    	
		QueueSession	 qsession = null;		// JMS Session
		String		 jmsMsgId = "";					// msgId to correlate
		String		 sResp = "";					// the response
		
	    try {		 
    			// The session is not transacted. In a transacted session the request would stay
    			// unsent until a commit, so no reply could arrive within the wait.
    			qsession = ms_connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    			
    			try {	
                	TextMessage     qmessage	= null;
                	QueueSender sender = null;

    				qmessage = qsession.createTextMessage(msg.getEnvelope());

    				// Only requests name a reply-to queue. The receive below still runs for any
    				// message type.
    				if (msg.isRequest()) {
	    				// If the kxoliason has a request that requires a reponse, then we want to set the replyTo Queue for
	    				// the BP to see where to send the response
    					qmessage.setJMSReplyTo(ms_recvQueue);
		    		} 
		    		
	                sender = qsession.createSender(ms_sendQueue);

					if (persistent) { 
						sender.setDeliveryMode(DeliveryMode.PERSISTENT);
					} else {
						sender.setDeliveryMode(DeliveryMode.NON_PERSISTENT);  // for datagram speed.
					}	
					if (0 != exp) 
						sender.setTimeToLive(exp);
					
					try {
        				// The sender is closed in the finally block even when the send throws.
        				jmsMsgId = sendMsgToeBP(sender, qmessage);
    	    		} finally {
	        			sender.close();
    	    		}
    	    		
    	    		// This selector pairs the request with its reply. If send assigns ID:abc, only
    	    		// a reply whose JMSCorrelationID is ID:abc is received, so the partner must
    	    		// copy the request's message ID into that field.
    	    		String strMatch = "JMSCorrelationID = '"+jmsMsgId+"'";
    	    				
    	    		QueueReceiver msr = qsession.createReceiver(ms_recvQueue, strMatch);
	    	    	
	    	    	try {    
    	    			// A timeout of 0 makes the JMS receive block with no limit instead of
    	    			// returning at once.
    	    			sResp = getMsgFromeBP(msr, timeout);
        	    	} finally {
            			msr.close();
        	    	}
	           	} finally {
	           		if (qsession != null) {
	           			// Failures on close are caught here, so they never replace a response that
	           			// was already received.
	           			try {
	           				qsession.close(); // close session previous opened
    	    			} catch (JMSException jmsE) {
    	    				jmsMsgId = jmsMsgId+jmsE.toString();
    	    			}
	    			}
		    	}
		} catch (javax.jms.JMSException jmsE) {		  	
		        	// A JMS or other failure here returns a SOAP fault.
		        	sResp = buildFault(jmsE);
    	        	
		} catch (Exception e) {
            	sResp = buildFault(e);
 	    }
	        		           			           
    		return sResp;
	}
	
    
    private  String getMsgFromeBP (QueueReceiver msr, long timeout) 
   {
  		
		String 					response = "";
		javax.jms.Message		qmessage;
		
		LOG.debug("getMsgFromeBP()");
 
		try {
        		// receive returns null when the timeout passes with no matching message, which is
        		// answered with the timeout fault below.
        		qmessage = msr.receive(timeout);
    		
    			if (qmessage == null) {
			 			KxoFault fault = new KxoFault();
    			 		fault.setFaultCode("SOAP-ENV:Server");
 			 			fault.setFaultString("Timeout waiting for response");
  			 			fault.setFaultActor(this.getClass().getName());
			 			response = fault.getFault();
			 			LOG.warn(response);
			 	} else if (qmessage instanceof TextMessage) {
			 			TextMessage textMessage = (TextMessage)qmessage;
            			response = textMessage.getText();					
 			 			LOG.debug("Response received:");
    					LOG.debug(response);                		    
   				} else {
			 			KxoFault fault = new KxoFault();
    			 		fault.setFaultCode("SOAP-ENV:Server");
 			 			fault.setFaultString("Expected a TextMessage response, received a " + qmessage.getClass().getName());
  			 			fault.setFaultActor(this.getClass().getName());
			 			response = fault.getFault();
			 			LOG.error(response);                		    
				}
		} catch (Exception e) { // All other exceptions
            LOG.error("calleBP() caught Exception", e);
			 		
			// even an exception must result in a SOAP fault response 

    	    	KxoFault fault = new KxoFault();
	        	fault.setFaultCode("SOAP-ENV:Server");
    	    	fault.setFaultString("getMsgFromeBP caught an exception");
       	    	fault.setFaultActor(this.getClass().getName());
          	    fault.setFaultDetail(e);
             	   	
            	response = fault.getFault();
            	LOG.error(response, e);
 	    }
        return response;
   
    }
	
	/**
	 * Logs the exception and returns a Server fault that carries it as the detail.
	 */
	private String buildFault(Exception e) {
		LOG.error("requestResponse() caught Exception", e);
		KxoFault fault = new KxoFault();
		fault.setFaultCode("SOAP-ENV:Server");
		fault.setFaultString("requestResponse caught an exception");
		fault.setFaultActor(this.getClass().getName());
		fault.setFaultDetail(e);
		return fault.getFault();
	}

	private  String sendMsgToeBP (QueueSender sender, TextMessage qmess) throws javax.jms.JMSException {
  	  	
		String	jmsMsgId = "";
		
		LOG.debug("sendMsgToeBP()");
        
		LOG.warn("Sending the message");

	    sender.send(qmess);

		// The provider assigns the message ID during send, so it is read only after send returns.
		jmsMsgId = qmess.getJMSMessageID();
		LOG.warn("Sent message ID " + jmsMsgId);

 		return jmsMsgId;
 		
	}
}
