package com.ibm.mq;

/**
 * Stand-in for IBM MQ's MQEnvironment (no MQ queue manager can be had here): holds the default
 * connection manager that KxoOutboundBean sets.
 */
public class MQEnvironment
{
    private static MQSimpleConnectionManager defaultConnectionManager;

    public static synchronized void setDefaultConnectionManager(MQSimpleConnectionManager manager)
    {
        defaultConnectionManager = manager;
    }
}
