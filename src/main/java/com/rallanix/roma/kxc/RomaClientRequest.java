/*
 * Builds an outgoing request for RomaClient from a service name, a put-options object and a
 * message. Each setter writes straight into one of the last two: header fields and buffers go to
 * m_Message, and delivery, profile and theme flags go to m_po, so setters can be called in any
 * order before sending. RomaClient's put, publish, subscribe and unsubscribe first read
 * serviceName(), then call marshalRequest(), then hand m_Message and putOptions() to the send
 * step.
 */
package com.rallanix.roma.kxc;

import java.io.IOException;

public class RomaClientRequest
{
    private final static String copyrightNotice = "Copyright Acme Works 1999,2000,2001";

    private String m_svcName;
    /**
     * Created once per request with the constructor flag set to true; every flag setter below
     * changes this one object, and RomaClient passes it to the send step as it stands.
     */
    private RomaPutOptions m_po = new RomaPutOptions(true);
    /**
     * Package-visible because RomaClient reads it directly when sending; every header and buffer
     * setter of this class writes into it.
     */
    RomaMessage m_Message = new RomaMessage();
    
    public RomaClientRequest(String svcName) {
        m_svcName = svcName;
    }


    /**
     * The data length is passed apart from the array; setMsgBuffer(byte[]) below passes the full
     * array length here instead.
     */
    public RomaClientRequest(String svcName, byte[] msgBuf, int dataLength)
    {
        m_svcName = svcName;
        m_Message.setMsgBuffer(msgBuf, dataLength);
    }


    public RomaClientRequest(String svcName, byte[] msgBuf, int dataLength, byte[] tagBuf, int stateLength)
    {
        m_svcName = svcName;
        m_Message.setMsgBuffer(msgBuf, dataLength);
        m_Message.setTagBuffer(tagBuf, stateLength);
    }


    public byte[] correlId()
    {
        return m_Message.correlId();
    }


    /**
     * Returns null while the incoming handle in the put options is 0; otherwise wraps that handle
     * in a new RomaILSData on each call.
     */
    public RomaILSData getILSData() {
        if (m_po.m_incomingILSDataHandle == 0) {
            return null;
        } else {
            return new RomaILSData(m_po.m_incomingILSDataHandle);
        }
    }
    /**
     * Empty here, so a send uses the message exactly as set. RomaClient calls this just before
     * sending and turns an IOException from it into a RomaError with CC_FAILED and
     * RC_MARSHALLING_ERROR, so nothing is sent if it throws.
     */
    public void marshalRequest() throws IOException {
    }


    public byte[] msgId()
    {
        return m_Message.msgId();
    }


    RomaPutOptions putOptions()
    {
        return m_po;
    }


    String serviceName()
    {
        return m_svcName;
    }


    /* Specify the API profile to use.*/
    public void setApiProfileName(String profile) {
        m_po.setApiProfileName(profile);
    }


    public void setCOA(boolean coa)
    {
        m_po.setCOA(coa);
    }


    public void setCOD(boolean cod)
    {
        m_po.setCOD(cod);
    }


    public void setCloseTheme(boolean b) {
        m_po.setCloseTheme(b);
    }


    public void setCodepage(int codepage)
    {
        m_Message.setCodepage(codepage);
    }


    public void setCorrelId(byte[] correlId)
    {
        m_Message.setCorrelId(correlId);
    }


    public void setDatagram(boolean datagram)
    {
        m_po.setDatagram(datagram);
    }


    public void setEncoding(int encoding)
    {
        m_Message.setEncoding(encoding);
    }


    /* Specify the error profile to use.*/
    public void setErrorProfileName(String profile) {
        m_po.setErrorProfileName(profile);
    }


    public void setExpiry(int expiry)
    {
        m_Message.setExpiry(expiry);
    }


    public void setFeedback(int feedback)
    {
        m_Message.setFeedback(feedback);
    }


    public void setFormat(int format)
    {
        m_Message.setFormat(format);
    }


    public void setFormatName(String formatName)
    {
        m_Message.setFormatName(formatName);
    }


    /**
     * Stores only the handle taken from ils, as the outgoing handle; getILSData reads the separate
     * incoming handle, so it does not return this value.
     */
    public void setILSData(RomaILSData ils) {
        m_po.m_outgoingILSDataHandle = ils.getILSDataHandle();

    }


    /**
     * Converts with String.getBytes(), which uses the platform default charset, and takes the full
     * byte count as the data length; for example "abc" gives 3 bytes.
     */
    public boolean setMsgBuffer(String strBuf)
    {
        return setMsgBuffer(strBuf.getBytes());
    }


    public boolean setMsgBuffer(byte[] msgBuf)
    {
        return m_Message.setMsgBuffer(msgBuf, msgBuf.length);
    }


    public boolean setMsgBuffer(byte[] msgBuf, int dataLength)
    {
        return m_Message.setMsgBuffer(msgBuf, dataLength);
    }


    public void setMsgId(byte[] msgId)
    {
        m_Message.setMsgId(msgId);
    }


    public void setMsgName(String msgName) {
        m_Message.setMessageName(msgName);
    }


    public void setNewTheme(boolean newTheme) {
        m_po.setNewTheme(newTheme);
    }


    public void setNoEms(boolean noEms)
    {
        m_po.setNoEms(noEms);
    }


    public void setNoNotification(boolean noNotification)
    {
        m_po.setNoNotification(noNotification);
    }


    public void setNoSyncAllowed(boolean syncAllowed)
    {
        m_po.setNoSyncAllowed(syncAllowed);
    }


    public void setNoTransformation(boolean trans)
    {
        m_po.setNoTransformation(trans);
    }


    public void setPersistence(int persistence)
    {
        m_Message.setPersistence(persistence);
    }


    public void setPriority(int priority)
    {
        m_Message.setPriority(priority);
    }


    public void setRetainTheme(boolean b) {
        m_po.setRetainTheme(b);
    }


    public void setSecurityDef(RomaSecurityDef sec) {
        m_Message.setSecurityDef(sec);

    }


    public void setSelector(int requestSelector)
    {
        m_po.setSelector(requestSelector);
    }


    /**
     * Takes effect on the next send, since RomaClient reads serviceName() at the start of each
     * send call.
     */
    public void setServiceName(String svcName)
    {
        m_svcName = svcName;
    }


    /* Specify that the error profile should be suppressed */
    public void setSuppressErrorProfile(boolean suppress) {
        m_po.setSuppressErrorProfile(suppress);
    }


    public void setSyncpointDef(RomaSyncpointDef sync) {
        m_po.setSyncpointDef(sync);

    }


    public boolean setTagBuffer(String stateBuf)
    {
        return setTagBuffer(stateBuf.getBytes());
    }


    public boolean setTagBuffer(byte[] newStateBuf)
    {
        return m_Message.setTagBuffer(newStateBuf, newStateBuf.length);
    }


    public boolean setTagBuffer(byte[] newStateBuf, int dataLength)
    {
        return m_Message.setTagBuffer(newStateBuf, dataLength);
    }


    public void setTermSupported(boolean transactionalResponsePreferred) {
        m_po.setTermSupported(transactionalResponsePreferred);
    }


    public void setTheme(RomaTheme theme)
    {
        m_Message.setTheme(theme);
    }


    public void setUseApiProfile(boolean b) {
        m_po.useApiProfile(b);
    }


    public void setUseTheme(boolean b) {
        m_po.setUseTheme(b);
    }


    public int status()
    {
        return m_Message.status();
    }


    public RomaTheme theme()
    {
        return m_Message.theme();
    }

}
