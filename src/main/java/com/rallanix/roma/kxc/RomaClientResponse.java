/*
 * Read-only view of a received message, in which each accessor returns the matching field of the
 * wrapped RomaMessage. RomaClient.get builds one around the message it filled, then passes it
 * through createResponse, which uses the copy constructor.
 */
package com.rallanix.roma.kxc;

import java.util.Date;

public class RomaClientResponse
{
    private final static String copyrightNotice = "Copyright Acme Works 1999,2000,2001";
    
    /**
     * Replaced by either non-default constructor; only the no-argument constructor keeps this
     * empty message.
     */
    RomaMessage m_Message = new RomaMessage();
    
    public RomaClientResponse() { }

    /**
     * Shares the other response's message object rather than copying its fields, so both responses
     * read the same message.
     */
    public RomaClientResponse(RomaClientResponse tmpResp)
    {
        m_Message = tmpResp.m_Message;
    }


    /**
     * Package-private, so only code in this package can wrap a RomaMessage, as RomaClient.get does
     * after a successful get.
     */
    RomaClientResponse(RomaMessage tmpMsg)
    {
        m_Message = tmpMsg;
    }


    public int backoutCount()
    {
        return m_Message.backoutCount();
    }


    public int codepage()
    {
        return m_Message.codepage();
    }


    public byte[] correlId()
    {
        return m_Message.correlId();
    }


    public int encoding()
    {
        return m_Message.encoding();
    }


    public int expiry()
    {
        return m_Message.expiry();
    }


    public int feedback()
    {
        return m_Message.feedback();
    }


    public int format()
    {
        return m_Message.format();
    }


    public String formatName()
    {
        return m_Message.formatName();
    }


    /**
     * Returns null when the message's handle is 0; otherwise returns a new RomaILSData for that
     * handle on each call.
     */
    public RomaILSData getILSData() {
        if (m_Message.getILSDataHandle() == 0) {
            return null;
        } else {
            return new RomaILSData(m_Message.getILSDataHandle());
        }
    }


    public byte[] msgBuffer()
    {
        return m_Message.msgBuffer();
    }


    public int msgDataLength()
    {
        return m_Message.msgDataLength();
    }


    public byte[] msgId()
    {
        return m_Message.msgId();
    }


    public String msgName()
    {
        return m_Message.messageName();
    }


    public int msgType()
    {
        return m_Message.msgType();
    }


    public int persistence()
    {
        return m_Message.persistence();
    }


    public int priority()
    {
        return m_Message.priority();
    }


    public int status()
    {
        return m_Message.status();
    }


    public String subject()
    {
        return m_Message.subject();
    }


    public byte[] tagBuffer()
    {
        return m_Message.tagBuffer();
    }


    public int tagDataLength()
    {
        return m_Message.tagDataLength();
    }


    public RomaTheme theme()
    {
        return m_Message.theme();
    }


    public Date timeStamp()
    {
        return m_Message.timeStamp();
    }

}
