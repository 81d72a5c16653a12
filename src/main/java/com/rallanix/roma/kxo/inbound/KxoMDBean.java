/*
 * Receives inbound JMS messages as a message-driven bean and hands each one, with a per-message
 * queue session, to a KxoResponseSender. Every instance shares one static queue connection:
 * ejbCreate creates and starts it for the first instance and counts instances, and ejbRemove
 * closes it when the count drops back to zero. ejbCreate must run before onMessage, because
 * onMessage uses both the shared connection and the instance's sender.
 */
package com.rallanix.roma.kxo.inbound;

import com.rallanix.roma.kxo.LogHelper;

import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
  * Message-driven bean that receives inbound CASP SOAP messages and
  * hands each one to a KxoResponseSender for dispatch to the target EJB method.
  */
public class KxoMDBean implements MessageDrivenBean, 
       MessageListener
{
  // Logger for this class

    private static final LogHelper LOG = new LogHelper (KxoMDBean.class) ;
    private MessageDrivenContext m_messageDrivenCtx = null;
    private KxoResponseSender m_responseSender = null;
    /**
     * Assigned only when the shared connection is being created.
     */
    private static QueueConnectionFactory ms_connectionFactory = null;
    private static QueueConnection ms_connection = null;
    /** Number of created instances sharing ms_connection; guarded by KxoMDBean.class. */
    private static int ms_instanceCount = 0;

    public KxoMDBean()
    {
    }

    public void ejbCreate ()
    {
        // Get the connection factory

        try
        {
            // The lock on the class object makes the check-then-create and the instance count
            // atomic across instances, so only one connection is ever opened at a time.
            synchronized (KxoMDBean.class)
            {
                if (ms_connection == null)
                {
                    InitialContext env = new InitialContext();
                    ms_connectionFactory = (QueueConnectionFactory) env.lookup("java:comp/env/jms/KxoMDBQCF");
        
                    QueueConnection connection = ms_connectionFactory.createQueueConnection();
                    connection.start();
                    // The static field is assigned only after start() succeeds, and the count
                    // increment is skipped when an exception leaves the block. A failed start
                    // therefore leaves ms_connection null, and the next ejbCreate tries again.
                    ms_connection = connection;
                }
                ms_instanceCount++;
            }

            m_responseSender = new KxoResponseSender();
        } catch (JMSException e)
        {
            // Only the exception's text is carried into the EJBException.
            throw new EJBException(e.toString());
        } catch (NamingException ne)
        {
            throw new EJBException(ne.toString());
        }
    }

    public void ejbRemove ()
    {
        try
        {
            synchronized (KxoMDBean.class)
            {
                // With three instances the count goes 3, 2, 1, 0, and only the third removal
                // closes the connection.
                if (--ms_instanceCount == 0 && ms_connection != null) 
                {
                    // The connection is static and shared, so it is closed and cleared only when
                    // the last instance sharing it is removed.
                    QueueConnection connection = ms_connection;
                    ms_connection = null;
                    connection.close();
                }
            }
        } catch (JMSException e)
        {        
            // The field is already null here, so a later ejbCreate opens a fresh connection even
            // though the close failed.
            LOG.error( "ejbRemove() caught a JMS Exception", e);
        }
    }

    public MessageDrivenContext getMessageDrivenContext ()
    {
        return m_messageDrivenCtx;
    }

    public void setMessageDrivenContext (MessageDrivenContext ctx)
    {
        m_messageDrivenCtx = ctx;
    }

    public void onMessage (Message message)
    {
        QueueSession session = null;
    
        try
        {
            // Each message gets its own non-transacted, auto-acknowledging session, which is
            // closed in the finally block.
            session = ms_connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
            m_responseSender.onMessage(message, this, session);
        } catch (JMSException e)
        {
            // Only JMS exceptions are caught here; any other exception from the sender propagates
            // after the session is closed.
            KxoResponseSender.logJmsException("onMessage() JMS exception on create session.", e);
        } finally
        {
            // The session is null when createQueueSession threw.
            if (session != null) 
            {
                try
                {
                    session.close();
                } catch (JMSException e)
                {
                    KxoResponseSender.logJmsException("onMessage() JMS exception on close session.", e);
                }
            }
        }

    }

}
