package com.rallanix.roma.kxo.inbound;

import com.rallanix.roma.kxo.LogHelper;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.transaction.UserTransaction;

/**
 * KxoMessageListener is a class that implements a JMS MessageListener
 * interface.
 *
 * In each KxoMessageListener an instance of KxoResponseSender is created
 * and used to process the JMS messages received.
 * 
 * This class may work in either a transacted mode or a non-transacted mode.
 * 
 * In transacted mode, there must be a JTA UserTransaction context passed in to
 * the constructor. It is used in the onMessage method to handle transaction
 * rollback/commit.
 * 
 */
class KxoMessageListener implements MessageListener {

  /** Logger
   */
  private static final LogHelper LOG = new LogHelper(KxoMessageListener.class);

  // Member Variables


  /**
   * KxoMessageListener has a name for easier debugging.
   */
  private String name;
  
  /**
   * Whether each message is processed inside a JTA transaction.
   */
  private boolean transact = false;
  
  /**
   * mySession holds a reference to the QueueSession that is passed
   * in at construction time. It is used here for rollback and commit
   * operations. 
   */
  private Session mySession;
  
  /**
   * uTran holds a reference to the JTA UserTransaction.
   */
  private UserTransaction uTran = null;

  /**
   * m_responseSender is a reference to the object that processes
   * the received messages.
   */
  private KxoResponseSender m_responseSender = null;

  /**
   * count is tracking the number of messages processed.
   */
  private int count;

  /**
   * Was the last message processed successfully?
   */
  private boolean isOK;

  /**
   * If the last message was not successful log it here.
   */
  private String lastError;


  /**
   * KxoMessageListener Constructor
   * 
   * @param MyName
   *          The MessageListener's Name
   * @param session
   *          Needed for transaction rollback
   * @param transacted
   *          Are my operations for one session running in a JTA transaction ?
   * @param uTrans
   *          If transacted then we need to handle the Transaction too. Not used
   *          otherwise.
   */
  KxoMessageListener(String MyName, Session session, boolean transacted, 
      UserTransaction uTrans) {
    
    name = MyName;
    // Each listener gets its own KxoResponseSender, so no sender is shared between sessions.
    m_responseSender = new KxoResponseSender();
    mySession = session;
    transact = transacted;
    uTran = uTrans;

    count = 0;
    // isOK starts true, so a listener that has processed nothing is not reported by getLastError.
    isOK = true;
    
    // only need currentThread in next method call(s).
    Thread thread = Thread.currentThread();
    LOG.debug("KxoMessageLister[" + name + "] Created on Thread["
            + thread.getName() + "] running with transacted:" + transact);

  }

  /**
   * onMessage
   * 
   * @param message
   *          the message to process
   */
  public void onMessage(Message message) {
    try {
      LOG.debug("KxoMessageLister[" + 
          name + "] onMessage()");

      /*
       * ----------- Handle Transactions here -----------
       */

      if (transact) {
        // In transacted mode uTran must be non-null. The transaction is begun before the sender
        // runs so that the sender's work joins it.
        uTran.begin();
        LOG.debug("KxoMessageLister[" + name + "] transaction begin");
      }

      /*
       * --------- Do the main work here ----------
       */
      m_responseSender.onMessage(message, this, (QueueSession) mySession);

      /*
       * ------------ If we are transacted Finish up ----------------
       */
      if (transact) {
        // The status is read after the sender has run because the sender may have marked the
        // transaction for rollback instead of throwing.
        int st = uTran.getStatus();

        switch (st) {
          // Any rollback-related status rolls back the JMS session and then the JTA transaction.
          // The message is not counted and the listener is flagged as failed.
          case javax.transaction.Status.STATUS_MARKED_ROLLBACK:
          case javax.transaction.Status.STATUS_ROLLEDBACK:
          case javax.transaction.Status.STATUS_ROLLING_BACK:
            // User set rollback, rollback jms session too
            mySession.rollback();
            uTran.rollback();
            LOG.warn("KxoMessageLister[" + name + "] transaction rollback");
            lastError = "Warning: Transaction rollback";
            isOK = false;
            break;
          // The JTA transaction is committed before the JMS session. If that commit throws, the
          // catch below rolls back the JMS session instead.
          default:
            // otherwise OK, commit
            uTran.commit();

            mySession.commit();

            // The count is logged before it is incremented, so this log is zero-based: the first
            // commit logs 0.
            LOG.debug("KxoMessageLister[" + name + "] commit msg " + 
                count);
            count++;
            isOK = true;
            break;
        }
      } else {
        // Here the count is incremented before logging, so the first message logs 1.
        count++;
        isOK = true;
        LOG.debug("KxoMessageLister[" + name + "] OK message: " + 
            count);
      }

    } catch (Exception e) {
      // Any failure lands here, including from begin or commit. The count is unchanged and the
      // listener is flagged as failed.
      LOG.error("Exception caught by KxoMessageListener onMessage", e);
      lastError = "Error: Exception caught in onMessage() Detail: " + 
          e.toString();
      isOK = false;
      // ONLY if transacted...
      if (transact) {
        // The JMS session is rolled back here, and then any JTA transaction still bound to this
        // thread.
        try {
          // Rollback our JMS Session
          mySession.rollback();
          LOG.warn("KxoMessageLister[" + name + "] message rollback");
        } catch (Exception re) {
          // All we can do is continue.
          LOG.error("Exception caught by KxoMessageListener rollback", re);
          // A rollback failure is appended to the original error rather than replacing it.
          lastError = lastError + " Exception caught in rollback() Detail: " + 
              re.toString();
        }
        try {
          if (uTran.getStatus() != javax.transaction.Status.STATUS_NO_TRANSACTION) {
            uTran.rollback();
            LOG.warn("KxoMessageLister[" + name + "] transaction rollback");
          }
        } catch (Exception te) {
          LOG.error("Exception caught by KxoMessageListener transaction rollback", te);
          lastError = lastError + " Exception caught in transaction rollback() Detail: " + 
              te.toString();
        }
      }
    }
  }

  public String getName() {
    return name;
  }

  /**
   * This is null until the first failure and is not cleared by later successes, so it is only
   * meaningful while isOK is false.
   */
  public String getLastError() {
    return lastError;
  }

  /**
   * Only messages that completed successfully are counted; rolled-back or failed ones are not.
   */
  public int getCount() {
    return count;
  }
  
  public boolean isOK() {
    return isOK;
  }

  
}
