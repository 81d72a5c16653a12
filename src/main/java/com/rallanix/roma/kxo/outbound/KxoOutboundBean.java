package com.rallanix.roma.kxo.outbound;

import com.rallanix.roma.kxo.LogHelper;
import com.rallanix.roma.kxo.soap.KxoFault;
import com.rallanix.roma.kxo.soap.KxoSOAPEnvelope;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * Bean implementation class for Enterprise Bean: KxoOutbound.
 * 
 */

public class KxoOutboundBean implements javax.ejb.SessionBean {
	
	private final static String KxoOutboundCopyright = "(c) Copyright Example Software 2002";
    private final static LogHelper LOG = new LogHelper("com.rallanix.roma.kxo.outbound.KxoOutboundBean");

    /**
     * The pool defaults are 64 sessions and 30000 ms. They apply unless wsmq/SessionPoolSize or
     * wsmq/SessionPoolTimeout is found in java:comp/env.
     */
    private Integer jmsSessionPoolSize = new Integer(64);
    private Integer jmsSessionPoolTimeoutMs = new Integer(30000);  // in msecs
    private boolean persistMsg = false;
    private final long defTimeout = 60000;
    /**
     * timeoutResp starts at defTimeout, which is 60000 ms (60 seconds). An expireMsg of 0 means no
     * expiration is set on the message.
     */
    private long  timeoutResp = defTimeout;	// msec timeout on reply.
    private long  expireMsg = 0L;			// no expiry		
	/**
	 * This is created on the first requestResponse call and reused by every later call on this
	 * bean instance.
	 */
	private KxoRequestResponse  ms_proxyBean = null;				//  cached KxoRequestResponse bean
    
    /**
     * ejbCreate
     */
    public void ejbCreate() {
        LOG.debug("ejbCreate()");
        // getJMSNames must run first, because it reads the pool size and timeout that setJMSPool
        // applies, and it resolves the factory and queue that connectJMS and sendMsgToeBP need
        // later.
        getJMSNames();
        setJMSPool(); 
        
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
		 disconnectJMS();
     } 

    /**
     * setSessionContext
     */
    public void setSessionContext(javax.ejb.SessionContext ctx) throws javax.ejb.EJBException {
        LOG.debug("setSessionContext()");
         }

	
	private QueueConnectionFactory 	wsqcf = null; 		// the XA capable input queue
	private QueueConnection			jmsXaCon = null;   	// the connection to reuse for sends and local tran's.
	private Queue 					sendQueue = null;     // send message here


	private  void setJMSPool()
{
	LOG.debug("setJMSPool()");
		try {
			com.ibm.mq.MQSimpleConnectionManager scm;
			
			scm = new com.ibm.mq.MQSimpleConnectionManager();
			scm.setTimeout(jmsSessionPoolTimeoutMs.intValue());
			scm.setHighThreshold(jmsSessionPoolSize);
			scm.setActive(1);
			
			// This is a static call, so the manager is shared by all instances of this bean, and
			// each ejbCreate replaces the previous one.
			com.ibm.mq.MQEnvironment.setDefaultConnectionManager(scm);
			  
			LOG.info("WSMQ JMS Session pool timeout is "+jmsSessionPoolTimeoutMs+" ms");
			LOG.info("WSMQ JMS Session pool size is "+ jmsSessionPoolSize);  
		 } catch (Exception e) {
			// A pool setup failure is only logged; bean creation still succeeds.
			LOG.error("setJMSPool() caught Exception. Continuing with defaults.",e);
		}
  }
	
	
	/**
	 * The connection is created and started once, then reused by every session until disconnectJMS
	 * clears it. The method is synchronized so two callers cannot both see null and each create a
	 * connection.
	 */
	private synchronized void connectJMS() throws javax.ejb.EJBException
	{
		LOG.debug("connectJMS()");
		if (null == jmsXaCon)
		{
		  // Connect to JMS
     	  try {
				LOG.debug("jms - create wsqcf");
	    		jmsXaCon = wsqcf.createQueueConnection();
	    		
	    		LOG.debug("jms - start wsqcf");
	    		jmsXaCon.start(); // start the incoming trigger part
				
		  } catch (JMSException jmsE) {
                LOG.error("connectJMS() caught JMSException" + jmsE.getErrorCode(), jmsE);
                if (null != jmsE.getLinkedException()) {
                    LOG.error("JMS linked exception: " + jmsE.getLinkedException().toString());
                }
                throw new javax.ejb.EJBException(jmsE);

         } catch (Exception e) {
            LOG.error("connectJMS() caught Exception", e);
            throw new javax.ejb.EJBException(e);
		  }
		}
	}
	
	
	
	private synchronized void disconnectJMS() throws javax.ejb.EJBException
	{
		LOG.debug("disconnectJMS()");
		try {
				if (null != jmsXaCon) {		    		
   		    		LOG.debug("jms - close wsqcf connection");
	    			jmsXaCon.close(); 
    				// Clearing the field lets a later connectJMS open a fresh connection instead
    				// of reusing the closed one.
    				jmsXaCon = null;  	
    		}    		

		  } catch (JMSException jmsE) {
                LOG.error("disconnectJMS() caught JMSException: " + jmsE.getErrorCode(), jmsE);
                if (null != jmsE.getLinkedException()) {
                    LOG.error("JMS linked exception: " + jmsE.getLinkedException().toString());
                }
                throw new javax.ejb.EJBException(jmsE);

         } catch (Exception e) {
            LOG.error("disconnectJMS() caught Exception", e);
            throw new javax.ejb.EJBException(e);
		  }
		  
	}
	
	/**
	 * Each call opens a new session on the shared connection, and the caller must release it
	 * through closeJMSSession. The first argument of createQueueSession asks for a transacted
	 * session.
	 */
	private QueueSession openJMSSession() throws JMSException
	{
		QueueSession 	   	qsession = null;
				
		LOG.debug ("openJMSSession()");

		
		connectJMS();
		
		try {		 
				LOG.debug("jms - create Q session - wsqcf");
        		qsession = jmsXaCon.createQueueSession(true, Session.AUTO_ACKNOWLEDGE); 
			    			    	    		 
		  } catch (javax.jms.JMSException jmsE) {
                LOG.error("openJMSSession() caught JMS Exception: " + jmsE.getErrorCode(), jmsE);
                if (null != jmsE.getLinkedException()) {
                    LOG.error("JMS linked exception: " + jmsE.getLinkedException().toString());
                }
				throw jmsE;
  		  }
		  
		  return qsession ;
	  	  
	}
		
	/**
	 * Close errors are logged and swallowed, so they never replace the result of the send.
	 */
	private void closeJMSSession(QueueSession qsession)
	{
		LOG.debug("closeJMSSession()");
		
		try {
			
            qsession.close();
		
        } catch (Exception e) {
            LOG.error("closeJMSSession() caught Exception", e);
        }
    	
		return; 
	}

	
	 private void getJMSNames() throws javax.ejb.EJBException
    {
        /*
        * Obtain the JMS resource names from the java 
        * namespace and save them for later use.
        */

        LOG.debug("getJMSNames()");
		
        try {
	        
	        Context cx = (Context)(new InitialContext()).lookup("java:comp/env");
			
			// Set the size and timeout for the WMQ JMS session pool

     		try {
        		// A missing entry keeps the default silently. An entry of a type other than
        		// Integer logs a message and also keeps the default.
        		jmsSessionPoolSize = (Integer)cx.lookup("wsmq/SessionPoolSize");    		
    		 } catch (javax.naming.NameNotFoundException nnfe) {
  		 	   /* If we didnt specify a session pool size, then just keep the default*/

    		 } catch (java.lang.ClassCastException cce) {
            	LOG.info("getJMSNames() caught ClassCastException for wsmq/SessionPoolSize, using default");
        	}


     		try {
        		jmsSessionPoolTimeoutMs = (Integer)cx.lookup("wsmq/SessionPoolTimeout");    		
    		 } catch (javax.naming.NameNotFoundException nnfe) {
  		 	   /* If we didnt specify a pool timeout, then just skip */

    		 } catch (java.lang.ClassCastException cce) {
            	LOG.info("getJMSNames() caught ClassCastException for wsmq/SessionPoolTimeout, using default");
        	}
		
		
			
			// Queue Connection factory 
			try {
				// The factory and the send queue are required: if either name is missing,
				// ejbCreate fails with an EJBException.
				wsqcf = (QueueConnectionFactory)cx.lookup("jms/KxoOutXAQCF");

				// Send Queue 
				sendQueue = (Queue) cx.lookup("jms/KxoOutSendQ");
 				LOG.info("jms/KxoOutRecvQ  = " + sendQueue.getQueueName());
		
			} catch (javax.naming.NameNotFoundException nnfe) {
		        LOG.error("getJMSNames() caught NameNotFoundException", nnfe);
	    	    throw new javax.ejb.EJBException(nnfe);
       		}

	} catch (Exception e) { // All other exceptions 
	            LOG.error("getJMSNames() caught Exception", e);
    	       throw new javax.ejb.EJBException(e);
       }
    } 	
			
		
	/**
	 * This returns either a SOAP fault string or an XML reply that carries the JMS message id. For
	 * example, business service "Order" gives
	 * <OrderResponse><jmsMessageId>id</jmsMessageId></OrderResponse>.
	 */
	public String sendDatagram(KxoSOAPEnvelope msg) {
				
		LOG.debug("sendDatagram()");

		QueueSession	qsession	=	null;	// JMS Session
		String			result		=	"";
		      
		LOG.debug("SOAP Envelope: " + msg.getEnvelope());

    	// Validate the SOAP message type once more
    	
    	persistMsg = true;	// messages are persistent unless told not.
    	result = prepareToSendDatagram(msg);
    	   	
    	// A non-empty result is the validation fault, and it is returned before any JMS resource
    	// is opened.
    	if (result.length() != 0)   // invalid message   	
    		return result;
		    	    	
    	// Set up the message send attributes
    	
	    try {	   			    	
    			qsession = openJMSSession();
	    
	    		try {
    			    result = sendMsgToeBP(qsession, msg);
    		
    		    	// success, so return the message id in an XML response
				
					result = "<?xml version=\"1.0\" ?>\n" +
							"<" +msg.getBusinessService() + "Response>\n" +
							"  <" + "jmsMessageId" + ">" + result + "</" + "jmsMessageId" +">" + "\n" + 
							"</" +msg.getBusinessService()  + "Response>\n";							
              	 } finally {

					// The session is closed whether the send succeeds or throws.
					closeJMSSession(qsession);
    	       	}
		} catch (Exception e) {
        	    // Every failure, including a connection failure, is returned as a SOAP-ENV:Server
        	    // fault string and is not thrown to the caller.
        	    KxoFault fault = new KxoFault();
	            fault.setFaultCode("SOAP-ENV:Server");
    	        fault.setFaultString("sendDatagram caught an exception");
       	        fault.setFaultActor(this.getClass().getName());
          	    fault.setFaultDetail(e);
             	   	
            	result = fault.getFault();
            	LOG.error(result, e);
 	    }
	        		           			           
    	return result;
	}
    
   	public String requestResponse(KxoSOAPEnvelope msg) 
	{
		LOG.debug("requestResponse()");
		      
		LOG.debug("SOAP Envelope: " + msg.getEnvelope());

    	// Validate the SOAP message type once more

    	String  result = "";

    	// Requests are always non-persistent, and prepareToSend keeps them so even if the header
    	// says true.
    	persistMsg = false;	// requests are non persistent
    	result = prepareToSendRequest(msg);
    	   	
    	if (result.length() != 0)   // invalid message   	
    		return result;
		    	    	
    	// Set up the KXO RequestResponse handling
		

	    try {              // Send the request to the eBP and wait for a response.
	    		
			    LOG.debug("EJB lookup(\"ejb/KxoRequestResponseHome\")");
	    		
				// The home lookup and create happen once per bean instance; later calls reuse the
				// remote reference.
				if ( null == ms_proxyBean ) {
					Object 						ref;   		
					KxoRequestResponseHome		rrHome;

			    	ref = (new InitialContext()).lookup("java:comp/env/ejb/KxoRequestResponseHome");
			    	rrHome = (KxoRequestResponseHome)PortableRemoteObject.narrow(ref, Class.forName("com.rallanix.roma.kxo.outbound.KxoRequestResponseHome"));
		    		ms_proxyBean= rrHome.create();

			        LOG.info("Kxo RequestResponseBeen Resolved EJB (\"ejb/KxoRequestResponseHome\")");
				}	        	        	 		       			          			      		
             	// timeoutResp and expireMsg come from this call's headers. A call whose envelope
             	// omits those headers gets the defaults.
             	result =  ms_proxyBean.requestResponse(msg, persistMsg, expireMsg, timeoutResp);		        		           			          			      		       			          			      		
  	        	        	        		              
    		                    	        	        		                        	                                   
		} catch (Exception e) {
        	    KxoFault fault = new KxoFault();
	            fault.setFaultCode("SOAP-ENV:Server");
    	        fault.setFaultString("requestResponse caught an exception");
       	        fault.setFaultActor(this.getClass().getName());
          	    fault.setFaultDetail(e);
             	   	
           	 	result = fault.getFault();
            	LOG.error(result, e);
 	    }
		                   	        	        		                        	                                   
		return result;
	}
    
    
  // the Persistent header may override persistence; a ResponseTimeOut hint (default 60 seconds)
  // and a MessageExpiry may also be supplied
  
    private String prepareToSendRequest(KxoSOAPEnvelope envelope) 
    {
    	LOG.debug("prepareToSendRequest()");
        if (envelope.isRequest()) {
            prepareToSend(envelope);
            
        	return "";
        }

        KxoFault fault = new KxoFault();
        fault.setFaultCode("SOAP-ENV:Server");
        fault.setFaultString("Expected a request, received a " + envelope.getMessageType());
        fault.setFaultActor(this.getClass().getName());
        
    	return fault.getFault();
    }

    private String prepareToSendDatagram(KxoSOAPEnvelope envelope) 
    {    	
    	LOG.debug("prepareToSendDatagram()");
        if (envelope.isDatagram()) {
            prepareToSend(envelope);
            
        	return "";
        }

        KxoFault fault = new KxoFault();
        fault.setFaultCode("SOAP-ENV:Server");
        fault.setFaultString("Expected a datagram, received a " + envelope.getMessageType());
        fault.setFaultActor(this.getClass().getName());
        
    	return fault.getFault();
    }

    
	/**
	 * Persistent is compared case-insensitively, and any value other than true or false leaves
	 * persistMsg unchanged. A non-numeric ResponseTimeOut falls back to 60000 ms, and a
	 * non-numeric MessageExpiry falls back to 0 (no expiry).
	 */
	private void prepareToSend(KxoSOAPEnvelope envelope)
	{
		StringBuffer sb = new StringBuffer();
		timeoutResp = defTimeout;
		expireMsg = 0L;
		
		   // check for any SOAP header persistence override
		   
        if (envelope.getHeader("Persistent", sb)) {
	    	if (sb.toString().equalsIgnoreCase("false")) {
            	LOG.debug("SOAP Hdr sets persistMsg = false : " + sb);
    	        persistMsg = false;
            } else if (sb.toString().equalsIgnoreCase("true")) {
 	        	LOG.debug("SOAP Hdr requests persistMsg = true : " + sb);
      			// request messages are never persistent
            	if (envelope.isRequest()) {
            		LOG.warn("A SOAP Header set persistent for a request message, which is not permitted. Persistence was disabled");
                	persistMsg = false;
            	} else {
            		persistMsg = true; 
            	}
            }
		}
		
		// check if timeout supplied.  Note that its an unused hint if eBP side is non req/resp.
			
		sb.setLength(0);   	
        if (envelope.getHeader("ResponseTimeOut", sb)) {
		    LOG.debug("SOAP Header sets timeout as : " + sb);
	        try {
	        	timeoutResp = Long.parseLong(sb.toString());
			} catch (NumberFormatException nfe) {
				timeoutResp = defTimeout;
			}
		}
				
		// check is expiry supplied.  
		
		sb.setLength(0);	
        if (envelope.getHeader("MessageExpiry", sb)) {
	        LOG.debug("SOAP Hdr sets exiry as : " + sb);
	        try {
		        expireMsg= Long.parseLong(sb.toString());
			} catch (NumberFormatException nfe) {
				expireMsg = 0L;				
			}
		}
			
			sb.setLength(0);  // reuse it
		
	}

    // Set the delivery mode to persist based on whether this method or the envelope calls for persistence
	private String sendMsgToeBP (QueueSession qst, KxoSOAPEnvelope msg)  throws Exception {
  	  	
		LOG.debug("sendMsgToeBP()");

		QueueSender		sender		= null;
		TextMessage     qmessage	= null;

		String		jmsMsgId = "";
		
		qmessage = qst.createTextMessage(msg.getEnvelope());
				
		// then send the mess bus
        LOG.warn("Sending the message");

		sender = qst.createSender(sendQueue);
		
		try {
			// send takes the delivery mode and the expiry from the sender. An expiration is only
			// applied to non-persistent messages, and only when expireMsg is non-zero.
			if (persistMsg) { 
				sender.setDeliveryMode(DeliveryMode.PERSISTENT);
			} else {
				sender.setDeliveryMode(DeliveryMode.NON_PERSISTENT);  // for datagram speed.
				if (0 != expireMsg) 
					sender.setTimeToLive(expireMsg);
			}
        	sender.send(qmessage);
           	// The provider assigns JMSMessageID during send, so the id is read only after send
           	// returns.
           	jmsMsgId = qmessage.getJMSMessageID();
    	} finally {
	        // The sender is closed even when send throws.
	        sender.close();
    	};
    	
    	LOG.debug("Sent message ID " + jmsMsgId);
    	return  jmsMsgId;
	}
}
