package com.ibm.mq;

/**
 * Stand-in for IBM MQ's MQSimpleConnectionManager, the pool settings of MQ base-API connections
 * (no MQ queue manager can be had here). It keeps the settings KxoOutboundBean gives it; the
 * JMS provider that stands in for MQ pools nothing through it.
 */
public class MQSimpleConnectionManager
{
    private long timeout;
    private int highThreshold;
    private int active;

    public void setTimeout(long timeout)
    {
        this.timeout = timeout;
    }

    public void setHighThreshold(int highThreshold)
    {
        this.highThreshold = highThreshold;
    }

    public void setActive(int active)
    {
        this.active = active;
    }
}
