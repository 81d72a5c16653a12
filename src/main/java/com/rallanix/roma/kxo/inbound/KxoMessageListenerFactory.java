package com.rallanix.roma.kxo.inbound;

import java.util.Enumeration;
import java.util.Vector;

import javax.jms.MessageListener;
import javax.jms.Session;
import javax.transaction.UserTransaction;

/**
 * KxoMessageListenerFactory is responsible for instanciating MessageListeners
 * that will be used by ServerSessions.
 * 
 * In effect, KxoMessageListenerFactory instanciates KxoMessageListener
 * objects.
 * 
 * The KxoMessageListeners will be named according to this convention :
 * name_Ln Where n is the sequence number of the listener.
 * 
 */
public class KxoMessageListenerFactory implements MessageListenerFactory {

  /** Is this Pool of Listeners using JTA ? */
  private boolean transacted = false;
  /** Used to populate the KxoMessageListeners only
   * if transacted = true.
   */
  private UserTransaction uTxObj = null;

  /** what is the name of this message listener */
  private String name = null;

  /** Number of MessageListeners in my Pool */
  private int number = 0;

  /** Vector of all my KxoMessageListeners */
  private Vector listeners = new Vector();

  /**
   * Set whether we are using JTA for this Pool of KxoMessageListeners.
   * getTransacted will return false unless this method has been called.
   * 
   * @param uT
   *          a JTA UserTransaction Object
   */
  public void setTransacted(UserTransaction uT) {
    // Listeners copy the transacted flag and UserTransaction when they are created, so this only
    // affects listeners created after the call.
    uTxObj = uT;
    transacted = true;
  }

  /**
   * Do we require JTA for Session control
   */
  public boolean getTransacted() {
    return transacted;
  }

  /**
   * setName
   * 
   * @param s
   */
  public void setName(String s) {
    name = s;
  }

  /**
   * getName
   */
  public String getName() {
    return name;
  }

  /**
   * createMessageListener Creates a JMS
   * MessageListener using Factory approach.
   */
  public MessageListener createMessageListener(final Session session) {
    int MsgListNbr;
    KxoMessageListener msgListener;
    String MyName;

    // Taking the factory lock gives each caller a distinct slot index. The name uses the
    // incremented value, so slot 0 is named name_L1, slot 1 is name_L2, and so on.
    synchronized (this) {
      // Snag a unique Number
      MsgListNbr = number;
      number++;
      MyName = name + "_L" + number;
    }

    // The listener is built outside the lock using the slot and name reserved above.
    msgListener = new KxoMessageListener(MyName, session, transacted, uTxObj);

    /*
     * Grow the vector under its lock so that concurrent creators never
     * shrink it below another listener's slot.
     */
    synchronized (listeners) {
      // allocate the entire number all at once.
      listeners.setSize(Math.max(listeners.size(), MsgListNbr + 1));
    }

    // Assign my MessageListener
    listeners.setElementAt(msgListener, MsgListNbr);
    return msgListener;
  }

  /**
   * getStats
   * 
   * @param results
   * @return total number of messages processed
   */
  public int getStats(StringBuffer results) {
    // No need for synchronization, just trying to catch a cheap glimpse
    // of where we stand.
    KxoMessageListener msgListener;
    // This sums the processed counts of all listeners and returns them as the total.
    int processedCount = 0;

    for (Enumeration e = listeners.elements();
          e.hasMoreElements();) {
      msgListener = (KxoMessageListener) e.nextElement();
      // Each listener contributes one HTML paragraph giving its name and processed count.
      results.append("<p>");
      results.append(msgListener.getName());
      results.append(": processed :");
      results.append(msgListener.getCount());
      results.append(" messages.");
      results.append("</p>");
      processedCount += msgListener.getCount();
    }

    return processedCount;
  }


  /**
   * getLastError
   * 
   * @param results
   *          buffer receiving the errors
   * @return number of MessageListeners with errors
   */
  public int getLastError(StringBuffer results) {
    // This counts the listeners whose last message failed. Entries are separated by two spaces,
    // not markup.
    int errCount = 0;
    KxoMessageListener msgListener;

    for (Enumeration e = listeners.elements(); 
          e.hasMoreElements(); ) {
      msgListener = (KxoMessageListener) e.nextElement();
      if (!msgListener.isOK()) {
        results.append("  ");
        results.append(msgListener.getName());
        results.append(": LastError: ");
        results.append(msgListener.getLastError());
        errCount++;
      }
    }

    return errCount;
  }


}
