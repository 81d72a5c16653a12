package com.rallanix.roma.kxo.inbound;

import com.rallanix.roma.kxo.LogHelper;

import javax.jms.JMSException;
import javax.jms.ServerSession;
import javax.jms.Session;

/**
 * Each KxoServerSession holds one Session.
 * 
 */
public class KxoServerSession implements ServerSession, Runnable {

  /** Logger
   */
  private static final LogHelper LOG = new LogHelper(KxoServerSession.class);

  /** KxoServer Sessions run in their own thread. */
  private Thread thread;
  private Session session;

  /** the owning ServerSessionPool */
  private KxoServerSessionPool ownerPool;
  /** My unique ID */
  private int id;

  /** Start Flag and Stop Flag */
  private boolean ready = false;
  private boolean quit = false;

  /**
   * KxoServerSession Constructor
   * 
   * @param pool -
   *          The ServerSessionPool that "owns" this Session
   * @param id -
   *          MY ID for assignment back to the ServerSessionPool
   * @param session -
   *          The Session to execute
   */
  KxoServerSession(KxoServerSessionPool pool, int id, Session session) {
    ownerPool = pool;
    this.id = id;
    this.session = session;
    // The thread starts immediately and blocks in run() until start() or close() is called.
    thread = new Thread(this);
    LOG.debug("KxoServerSession[" + id + "] Created Thread[" 
        + thread.getName() + "] Now starting.");
    thread.start();
  }

  /**
   * getSession My Session
   * 
   * @return my Session
   */
  public Session getSession() {
    return session;
  }

  /**
   * Start Me
   */
  public void start() {
    // ready is set under the monitor, and notify wakes this session's own thread, the only one
    // waiting on it.
    synchronized (this) {
      ready = true;
      notify();
    }
  }

  /**
   * Quit Me
   */
  public void close() {
    LOG.debug("KxoServerSession[" + id + "] Now closing.");

    // First shutdown this thread
    synchronized (this) {
      // quit is set before the session is closed, so the run loop exits instead of running a
      // closed session. A session.run() already in progress finishes first.
      quit = true;
      notify();
    }
    try {
      // next close the session
      session.close();
    } catch (JMSException jmse) {
      LOG.error("Exception caught by KxoServerSession closing session: " 
          + jmse.getErrorCode(), jmse);
      if (null != jmse.getLinkedException()) {
        LOG.error("JMS linked exception: "
            + jmse.getLinkedException().toString());
      }
    }
  }

  /**
   * Poll for Start/Stop. If Start, then run session, return session id to pool
   */
  public void run() {
    while (!quit) {
      synchronized (this) {
        // The loop re-checks its condition after every wakeup. Interrupts are swallowed, so only
        // start() or close() ends the wait.
        while (!ready && !quit) {
          try {
            this.wait();
          } catch (InterruptedException ignored) {
          }
        }
        // Resetting ready means each start() yields one session.run(). Several start() calls made
        // before the thread wakes collapse into one.
        ready = false;
      }
      // quit is checked again because close() may have been the reason for the wakeup.
      if (!quit) {
        // this will be the MessageListener's onMessage()
        // in a sense the thread model for the Session threads is hidden
        // from us (see ServerSession doc's ) process messages
        session.run();
        // Inform the ServerSessionPool that we are done.
        ownerPool.serverSessionFinished(id);
      }
    }
  }

}
