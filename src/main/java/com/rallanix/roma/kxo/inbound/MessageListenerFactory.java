package com.rallanix.roma.kxo.inbound;

import javax.jms.MessageListener;
import javax.jms.Session;

/**
 * MessageListenerFactory Interface
 * 
 * Provides factory for KxoServerSession MessageListeners. Specific
 * implementations such KxoMessageListenerFactory provide differing
 * functionality.
 * 
 */
public interface MessageListenerFactory {

  /**
   * createMessageListener This is the only MessageListenerFactory method that
   * is needed by the KxoServerSessionPool to create a MessageListener.
   * 
   * @param session -
   *          The Session the listener is created for
   * @return the new MessageListener
   */
  public MessageListener createMessageListener(Session session);

}
