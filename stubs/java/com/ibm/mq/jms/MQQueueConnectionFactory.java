package com.ibm.mq.jms;

import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * Stand-in for IBM MQ's MQQueueConnectionFactory (no MQ queue manager can be had here). It is
 * the connection factory of the JMS provider that stands in for MQ (ActiveMQ): the queue
 * manager name names the in-process broker to connect to (vm://name), which must be running.
 */
public class MQQueueConnectionFactory extends ActiveMQConnectionFactory
{
    public MQQueueConnectionFactory()
    {
    }

    public void setQueueManager(String queueManager)
    {
        setBrokerURL("vm://" + queueManager + "?create=false");
    }
}
