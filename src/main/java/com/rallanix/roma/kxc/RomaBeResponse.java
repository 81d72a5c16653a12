/*
 * Builds an outgoing reply for a business element to put. Message content and header fields go
 * into a RomaMessage, while theme, sync, selector and profile choices go into a RomaPutOptions.
 * Most one-line setters just route to whichever of the two owns that setting.
 * RomaBusinessElement.put first calls marshalResponse, which a subclass can override to fill the
 * message. It then sends the message with these options and reads the termination flag from the
 * options' status.
 */
package com.rallanix.roma.kxc;

import java.io.IOException;

public class RomaBeResponse
{
   private static final String copyrightNotice =
      "Copyright Example Vendor 1999,2000,2001";
   /**
    * Holds the payload, tag and header fields that are sent; the buffer constructors fill it
    * straight away.
    */
   RomaMessage m_Message = new RomaMessage();
   /**
    * Collects every put-control setting for this reply; prepare later copies its option bits,
    * profile names and outgoing ILS handle into the put control block.
    */
   private RomaPutOptions m_po = new RomaPutOptions(false);

   /**
    * Takes the request's message id, correlation id and theme, so the reply is tied to that
    * request and carried in its message context.
    */
   public RomaBeResponse(RomaBeRequest br)
   {
      setMsgId(br.msgId());
      setCorrelId(br.correlId());
      setTheme(br.theme());
   }

   public RomaBeResponse(RomaTheme t)
   {
      setTheme(t);
   }

   public RomaBeResponse(RomaTheme t, byte[] msgBuf, int msgLen)
   {
      setTheme(t);
      m_Message.setMsgBuffer(msgBuf,msgLen);
   }

   public RomaBeResponse(RomaTheme t, byte[] msgBuf, int msgLen, byte[] tagBuf, int tagLen)
   {
      setTheme(t);
      m_Message.setMsgBuffer(msgBuf,msgLen);
      m_Message.setTagBuffer(tagBuf,tagLen);
   }

   // public methods to support application calls

   public byte[] correlId()
   {
      return m_Message.correlId();
   }

   public RomaILSData getILSData()
   {
      // Reads the incoming handle that processPut stores in the put options from the put control
      // block; zero means none was returned, so null is given.
      if (m_po.m_incomingILSDataHandle == 0)
         return null;
      else
         return new RomaILSData(m_po.m_incomingILSDataHandle);
   }

   // Hook called before the response is put; does nothing by default.
   public void marshalResponse()
   throws IOException
   {
   }

   public byte[] msgId()
   {
      return m_Message.msgId();
   }

   /**
    * Lets RomaBusinessElement.put pass these options to the put and then test their status for the
    * termination bit.
    */
   RomaPutOptions putOptions() { return m_po; }

   public void setApiProfileName(String profile)           { m_po.setApiProfileName(profile); }
   public void setCloseTheme(boolean flag)                 { m_po.setCloseTheme(flag); }
   public void setCodepage(int codepage)                   { m_Message.setCodepage(codepage); }
   public void setCorrelId(byte[] correlId)                { m_Message.setCorrelId(correlId); }
   public void setEncoding(int encoding)                   { m_Message.setEncoding(encoding); }
   public void setErrorProfileName(String profile)         { m_po.setErrorProfileName(profile); }
   public void setExpiry(int expiry)                       { m_Message.setExpiry(expiry); }
   public void setFeedback(int feedback)                   { m_Message.setFeedback(feedback); }
   public void setFormat(int format)                       { m_Message.setFormat(format); }
   public void setFormatName(String formatName)            { m_Message.setFormatName(formatName); }
   /**
    * Stores only the handle, as the outgoing value that prepare hands to the put; a null argument
    * throws NullPointerException.
    */
   public void setILSData(RomaILSData ilsData)             { m_po.m_outgoingILSDataHandle = ilsData.getILSDataHandle(); }
   public void setIncrementRetryCount(boolean select)      { m_po.incrementRetryCount(select); }
   /**
    * String.getBytes uses the platform default charset, and the data length is the full byte count
    * of the result.
    */
   public boolean setMsgBuffer(String buffer)              { return setMsgBuffer(buffer.getBytes()); }
   /**
    * Treats the whole array as data; the three-argument form lets a caller send only the first
    * dataLen bytes.
    */
   public boolean setMsgBuffer(byte[] buffer)              { return m_Message.setMsgBuffer(buffer,buffer.length); }
   public boolean setMsgBuffer(byte[] buffer, int dataLen) { return m_Message.setMsgBuffer(buffer,dataLen); }
   public void setMsgId(byte[] msgId)                      { m_Message.setMsgId(msgId); }
   public void setMsgName(String messageName)              { m_Message.setMessageName(messageName); }
   public void setNoEms(boolean select)                    { m_po.setNoEms(select); }
   public void setNoNotification(boolean select)           { m_po.setNoNotification(select); }
   public void setNoSyncAllowed(boolean flag)              { m_po.setNoSyncAllowed(flag); }
   public void setNoTransformation(boolean select)         { m_po.setNoTransformation(select); }
   public void setNotification(boolean flag)               { m_po.setNotification(flag); }

   public void setPersistence(int persistence)             { m_Message.setPersistence(persistence); }
   public void setPriority(int priority)                   { m_Message.setPriority(priority); }
   public void setRetainTheme(boolean flag)                { m_po.setRetainTheme(flag); }
   public void setSecurityDef(RomaSecurityDef secDef)      { m_Message.setSecurityDef(secDef); }
   public void setSelector(int sel)                        { m_po.setSelector(sel); }
   public void setSuppressErrorProfile(boolean flag)       { m_po.setSuppressErrorProfile(flag); }
   public void setSyncpointDef(RomaSyncpointDef sync)      { m_po.setSyncpointDef(sync); }
   public boolean setTagBuffer(String buffer)              { return setTagBuffer(buffer.getBytes()); }
   public boolean setTagBuffer(byte[] buffer)              { return m_Message.setTagBuffer(buffer,buffer.length); }
   public boolean setTagBuffer(byte[] buffer, int dataLen) { return m_Message.setTagBuffer(buffer,dataLen); }
   public void setTermSupported(boolean flag)              { m_po.setTermSupported(flag); }
   public void setTheme(RomaTheme theme)                   { m_Message.setTheme(theme); }
   public void setUseApiProfile(boolean flag)              { m_po.useApiProfile(flag); }
   /**
    * The inverse of setNewTheme: true keeps the current message context and false starts a new
    * one.
    */
   public void setUseTheme(boolean flag)                   { m_po.setUseTheme(flag); }

   /**
    * This is the message's status, not the put status; the put outcome is read through
    * putOptions().status().
    */
   public int     status()
   {
      return m_Message.status();
   }

   public RomaTheme theme()
   {
      return m_Message.theme();
   }

}
