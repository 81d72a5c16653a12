package com.ibm.mq.jms;

import org.apache.activemq.command.ActiveMQQueue;

/**
 * Stand-in for IBM MQ's MQQueue (no MQ queue manager can be had here). The JMS provider that
 * stands in for MQ is ActiveMQ, and this class is one of its queues: a reply-to queue bound as
 * an MQQueue reaches the receiver as this same object over the in-process (vm://) broker, so
 * KxoResponseSender's cast works as written. The base queue name is the ActiveMQ queue name;
 * the queue manager name and the target client (JMS or plain MQ headers) are kept and not used,
 * as the broker has no MQ headers.
 */
public class MQQueue extends ActiveMQQueue
{
    private String baseQueueManagerName;
    private int targetClient;

    public MQQueue()
    {
    }

    public void setBaseQueueName(String name)
    {
        setPhysicalName(name);
    }

    public void setBaseQueueManagerName(String name)
    {
        baseQueueManagerName = name;
    }

    public void setTargetClient(int client)
    {
        targetClient = client;
    }
}
