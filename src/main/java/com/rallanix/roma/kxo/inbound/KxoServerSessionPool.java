package com.rallanix.roma.kxo.inbound;

import com.rallanix.roma.kxo.LogHelper;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.ServerSession;
import javax.jms.ServerSessionPool;
import javax.jms.Session;

/**
 * Class KxoServerSessionPool.java
 * 
 * This class represents a JMS Compliant ServerSessionPool, it manages access
 * to N JMS ServerSessions. Ultimately, it is responsible for initiating the
 * processing of messages arriving on a Queue.
 *
 */
public class KxoServerSessionPool implements ServerSessionPool {
 
  /** Logger
   */
  private static final LogHelper LOG =
           new LogHelper(KxoServerSessionPool.class);

  /** Number of ServerSessions in my Pool */
  private int capacity;
  /** Array of all my KxoServerSessions */
  private KxoServerSession[] serverSession;
  /** In-use flag per ServerSession */
  private boolean inUse[];
  /** Set to true during close() */
  private boolean quit = false;

  /** Marker for no free ServerSession */
  private static final int NONE_AVAILABLE = -1; 

 /**
   * KxoServerSessionPool Constructor Initializes the Pool of ServerSessions by
   * creating :
   * 1. QueueSessions on the given Connection.
   * 2. a MessageListener from the factory for each of these Sessions.
   * 3. a KxoServerSession wrapping each Session.
   * 
   * Only QueueConnections are supported.
   * 
   * @param connection
   *          - the JMS Connection - already established.
   * @param min -
   *          Number of Sessions allocated
   * @param ackMode -
   *          the acknowledge mode of the Sessions
   * @param transacted -
   *          whether the Sessions are transacted
   * @param factory
   *          - the MessageListenerFactory
   * @throws JMSException -
   *           if the underlying ServerSession creation fails. <b>All ServerSessions
   *           that may have already been built are closed during a
   *           JMSException</b>.
   */
  public KxoServerSessionPool(Connection connection, int min, int ackMode, 
        boolean transacted, MessageListenerFactory factory) throws JMSException {

    Session session;

    // Exactly min sessions are created up front; the pool never grows.
    capacity = min;

    serverSession = new KxoServerSession[capacity];

    LOG.debug("KxoServerSessionPool[" + capacity
            + "] for Connection[" + connection.getClientID() 
            + "] Transacted [ " + transacted + "] ackMode [" + ackMode +  
            "] will be created.");

    try {
      // Only QueueConnections get sessions. Anything else leaves the pool empty.
      if (connection instanceof QueueConnection) {
        for (int i = 0; i < min; i++) {
            session = ((QueueConnection) connection)
                                 .createQueueSession(transacted, ackMode);
            // now assign the QueueSession's MessageListener
            // Note : we want a NEW KxoMessageListener per Session!!!
            // given that I have implemented the factory approach we will generate
            // the correct number of MessageListeners for the correct number of
            // Sessions
            try {
              session.setMessageListener(factory.createMessageListener(session));
            } catch (JMSException e) {
              try {
                session.close();
              } catch (JMSException ignored) {
              }
              throw e;
            }
            // The index i becomes the session id that is handed back through
            // serverSessionFinished.
            serverSession[i] = new KxoServerSession(this, i, session);
        }
      } else {
        // Sorry, no Topics!!
        LOG.error("KxoServerSessionPool for Connection["
          + connection.getClientID() 
          + "] Topic Connections are not supported.");
        // With capacity 0, getServerSession always throws, and inUse is never allocated.
        capacity = 0;
        return;
      }
    } catch (JMSException jmse) {
        // Destroy what we may have already created
        LOG.error("KxoServerSessionPool caught JMS exception: " 
                + jmse.getErrorCode(), jmse);
        if (null != jmse.getLinkedException()) {
          LOG.error("JMS linked exception: "
            + jmse.getLinkedException().toString());
       }
       // Slots that were not reached before the failure are still null, so only sessions that were
       // actually built are closed.
       for (int i = 0; i < capacity; i++) {
            if (serverSession[i] != null) {
                serverSession[i].close();
            }
       }
       LOG.debug("Pass up JMS exception"); 
       // Pass it up to the creator                    
       throw jmse;          
    }

    // inUse is allocated only after every session exists. All entries start false, meaning every
    // session is free.
    inUse = new boolean[capacity];

    LOG.debug("KxoServerSessionPool for Connection[" 
          + connection.getClientID() + "] Created successfully." );

  }


  /**
   * Get a free ServerSession
   * 
   * @return the first ServerSession that we can find.
   * @throws JMSException
   */
  public ServerSession getServerSession() throws JMSException {

    int sessionId = NONE_AVAILABLE;

    // This is checked before locking because an empty pool can never hand out a session.
    if (capacity < 1){
        throw new JMSException("KxoServerSessionPool has no valid sessions");
    }

    synchronized (this) {
      // The lowest free index wins. If none is free, the caller waits for serverSessionFinished or
      // close. Interrupts are swallowed.
      while (!quit && sessionId == NONE_AVAILABLE) {
          // see if any ServerSession is avail
          for (int i = 0; i < capacity && sessionId == NONE_AVAILABLE; i++)
            if (!inUse[i])
              sessionId = i;
          if (sessionId == NONE_AVAILABLE) {
            // if we have found no available ServerSession, then wait...
            try {
              wait();
            } catch (InterruptedException ignored) {
            }
          }
        }
      
        // The slot is marked in use under the same lock as the search, so two callers never
        // receive the same session.
        if (sessionId != NONE_AVAILABLE) {
          inUse[sessionId] = true;
        }
      
    }

    // return an allocated ServerSession
    if (sessionId != NONE_AVAILABLE)
      return serverSession[sessionId];

    else
      throw new JMSException("KxoServerSessionPool is shutting down");

  }

  /**
   * return the finished session to the Pool
   * 
   * @param i
   *          - The ServerSession id
   */
  void serverSessionFinished(int i) {
    synchronized (this) {
      // notifyAll is used because several getServerSession callers may be waiting at once.
      inUse[i] = false;
      notifyAll();
    }
  }

  /**
   * Our Busy Duty is done, we close our ServerSessions
   */
  public void close() {
      LOG.debug("KxoServerSessionPool closing.");

      synchronized (this) {
        // Setting quit and notifying wakes blocked callers so they throw instead of waiting
        // forever.
        quit = true;
        notifyAll();
      }

      // Stop all the ServerSessions.
      for (int i = 0; i < capacity; i++) {
        serverSession[i].close();
      }
  }


}
