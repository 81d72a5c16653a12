package com.rallanix.roma.kxc;

import java.util.Date;

/**
 * Class used to store retrieved data.
 */
public class RomaStorable
{
   /**
    * Every accessor below delegates to m_Message; this class keeps no message state of its own.
    */
   private static final String copyrightNotice = "Copyright Sample Vendor 1999,2000,2001";

   /*
    * Member Data
    */
   RomaMessage m_Message = new RomaMessage();



   /**
    * Ctor
    */
   public RomaStorable()
   {
   }



   /**
    * Package/mutator constructor.
    */
   RomaStorable(RomaMessage msg)
   {
      // The storable wraps the given message itself, so changes made through either object are
      // visible through the other.
      this.m_Message = msg;
   }



   /**
    * Ctor - copy.
    */
   public RomaStorable(RomaStorable storable)
   {
      // The copy shares the source's RomaMessage rather than copying it; both storables read and
      // write the same message.
      this.m_Message = storable.m_Message;
   }


   /**
    * Ctor with given buffer and length.
    */
   public RomaStorable( byte[]  msgBuffer, int  msgLength )
   {
      // Fills the default RomaMessage from the field initializer; the boolean result of
      // setMsgBuffer cannot be reported from a constructor.
      this.setMsgBuffer( msgBuffer, msgLength );
   }


   /**
    * Get the message <i>Backout Count</i> field, which reflects the number of times that
    * the message was "backed out" from a queue.
    *
    * @return The message Backout Count field - (<i>int</i>)
    */
   public int backoutCount()
   {
      // Read straight from the wrapped message; this class keeps no cached copy.
      return m_Message.backoutCount();
   }


   /**
    * Get Code Page field
    *
    * The Code Page field identifies the code page used to encode character data
    * in the message buffer.
    *
    * @return The <i>Code Page<i> field - (<i>int</i>)
    */
   public int codepage()
   {
      return m_Message.codepage();
   }


   /**
    * Get the byte array correlation identifier field that can be used
    * to relate one message to another.
    *
    * @return The <i>Correlation Identifier</i> field - (<i>byte[]</i>)
    */
   public byte[] correlId()
   {
      return m_Message.correlId();
   }


   /**
    * Get the <i>Encoding</i> field.
    *
    * The Encoding field identifies the form of representation used
    * for numeric data types in the message buffer.
    *
    * @return The <i>Encoding</i> field - (<i>int</i>)
    */
   public int encoding()
   {
      return m_Message.encoding();
   }


   /**
    * Get the <i>Expiry</i> field.
    *
    * @return The <i>Expiry</i> field - (<i>int</i>)
    */
   public int expiry()
   {
      return m_Message.expiry();
   }


   /**
    * Get the <i>Feedback</i> field, which indicates the nature of a report.
    *
    * @return The <i>Feedback</i> field - (<i>int</i>)
    */
   public int feedback()
   {
      return m_Message.feedback();
   }


   /**
    * Get the <i>Enumerated Format</i> field, which defines the format of the message data.
    *
    * If none of the predefined values are suitable the <i>formatName</i> field can be used
    * to define other formats.
    *
    * @return The <i>Enumerated Format</i> field - (<i>int</i>)
    */
   public int format()
   {
      return m_Message.format();
   }


   /**
    * Get the <i>formatName</i> field.
    *
    * The <i>formatName</i> field defines the format of message data
    * where it is not one of the values recognised by the <i>format</i> field.
    *
    * @return The <i>formatName</i> field - (<i>String</i>)
    */
   public String formatName()
   {
      return m_Message.formatName();
   }


   /**
    * Place the storable's current data in the persistable form which
    * is to be stored in the RomaStorageQueue.
    */
   public void marshalForStorage() throws RomaError
   {
   }


   /**
    * Get the object's message  byte buffer,  which contains  the effective
    * data in the message object.
    *
    * @return The <i>message byte buffer<i>
    */
   public byte[]  msgBuffer()
   {
      // Returns whatever array the wrapped message holds; whether it is copied is up to
      // RomaMessage.
      return m_Message.msgBuffer();
   }


   /**
    * Get the length of the <i>message</i> data-field.
    *
    * @return Length of the <i>message</i> field - (<i>int</i>)
    */
   public int msgDataLength()
   {
      return m_Message.msgDataLength();
   }


   /**
    * Get a byte array message identifier field which can be used to
    * identify a message.
    *
    * @return The <i>Message Identifier</i> field - (<i>byte[]</i>)
    */
   public byte[] msgId()
   {
      return m_Message.msgId();
   }


   /**
    * Get the <i>Persistence</i> field.
    *
    * The <i>Persistence</i> field indicates whether the message survives
    * system failure.
    *
    * @return The <i>Persistence</i> field - (<i>int</i>)
    */
   public int persistence()
   {
      return m_Message.persistence();
   }


   /**
    * Get the <i>Priority</i> field.
    *
    * @return The <i>Priority</i> field - (<i>int</i>)
    */
   public int priority()
   {
      return m_Message.priority();
   }


   /**
    * Set the given Coded Character Set Identifier into the <i>Code Page</i> field.
    *
    * @param codepage The new Coded Character Set Identifier value - Hint: Use an enumerated Constant
    */
   public void setCodepage(int codepage)
   {
      m_Message.setCodepage(codepage);
   }


   /**
    * Set the byte array correlation ID field.
    *
    * @param correlId Correlation array field.
    */
   public void setCorrelId(byte[]  correlId)
   {
      m_Message.setCorrelId(correlId);
   }


   /**
    * Set the <i>Encoding</i> field.
    *
    * @param encoding New Encoding field.
    */
   public void setEncoding(int encoding)
   {
      m_Message.setEncoding(encoding);
   }


   /**
    * Set the <i>Expiry</i> field.
    *
    * @param expiry New Expiry field value.
    */
   public void setExpiry(int expiry)
   {
      m_Message.setExpiry(expiry);
   }


   /**
    * Set the <i>Feedback</i> field.
    *
    * The <i>Feedback</i> field indicates the nature of the Report message.
    *
    * @param feedback New value of Report mesage Feedback field.
    */
   public void setFeedback(int feedback)
   {
      m_Message.setFeedback(feedback);
   }


   /**
    * Set the <i>Enumerated Format</i> field of the message.
    *
    * If none of the predefined values are suitable the <i>formatName</i> field can be used
    * to define other formats.
    *
    * @param newFormat New value of the Enumerated Format field.
    */
   public void setFormat(int newFormat)
   {
      m_Message.setFormat(newFormat);
   }


   /**
    * Set the formatName field of the message.  The FormatName field defines the format of
    * message data.
    *
    * @param newFormatName New value of the formatName field.
    */
   public void setFormatName(String newFormatName)
   {
      m_Message.setFormatName(newFormatName);
   }


   /**
    * Passes the buffer and its valid length to the wrapped message and hands its boolean result
    * back to the caller.
    */
   public boolean setMsgBuffer(byte[]  buffer,  int dataLength)
   {
      return m_Message.setMsgBuffer( buffer, dataLength );
   }


   /**
    * Set the message identifer.
    *
    * @param msgId Message identifier array field.
    */
   public void setMsgId(byte[]  msgId)
   {
      m_Message.setMsgId(msgId);
   }


   /**
    * Set the inner message name of this message.
    *
    * @param messageName New value of message Name.
    */
   public void setMsgName(String messageName)
   {
      // The public name is setMsgName, but the value goes to the message's setMessageName.
      m_Message.setMessageName(messageName);
   }


   /**
    * Set the <i>Persistence</i> field.
    *
    * The <i>Persistence</i> field indicates whether the message survive a failure.
    *
    * @param persistence New value of <i>persistence</i> field.
    */
   public void setPersistence(int persistence)
   {
      m_Message.setPersistence(persistence);
   }


   /**
    * Set the <i>Priority</i> field.
    * <P>
    * @param priority New value of priority field.
    */
   public void setPriority(int priority)
   {
      m_Message.setPriority(priority);
   }

   /**
    * Set a theme identifier into this message.
    * <P>
    * @param theme A theme used to set the theme into this storable
    */
   public void setTheme(RomaTheme theme)
   {
      // The theme is kept in the wrapped message, so storables that share a message also share its
      // theme.
      m_Message.setTheme(theme);
   }


   /**
    * Returns the theme that is referenced by this storable.
    * <P>
    * @return The <i>theme</i> field - (<i>RomaTheme</i>)
    */
   public RomaTheme theme()
   {
      return m_Message.theme();
   }

   /**
    * Returns the time stamp of the message.
    *
    * @return The <i>time stamp</i> field - (<i>Date</i>)
    */
   public Date timeStamp()
   {
      // The time stamp comes from the wrapped message; this class never sets it.
      return m_Message.timeStamp();
   }

}
