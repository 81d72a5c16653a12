package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.Kxc;
import com.rallanix.roma.kxc.raw.KxcContext;
import com.rallanix.roma.kxc.raw.KxcException;
import com.rallanix.roma.kxc.raw.KxcMsgInfo;
import com.rallanix.roma.kxc.raw.KxcPutCtrl;

import java.io.IOException;
import java.util.Date;

/**
  * An exception message together with its error data and user data.
  *
 */
public
class RomaExceptionMessage 
{
	private static final String copyrightNotice = "Copyright Sample Vendor 1999,2000,2001";

    //------------------------------------------------------------------------------------
    // Construction
    //------------------------------------------------------------------------------------
    public
    RomaExceptionMessage() 
    {
        super();
    }/*
    ------------------------------------------------------------------------------------*/
    /** Copy constructor.
        @param  message   an instance of the object to copy from.
    **/
    public
    RomaExceptionMessage(RomaBeRequest message)
    {
        super();
        // The source's message object is shared, not copied, so later changes through either
        // object affect both. The exception-specific fields start empty.
        m_Message = message.m_Message;
        
    }/*
    ------------------------------------------------------------------------------------*/
    /** Copy constructor.
        @param  message   an instance of the object to copy from.
    **/
    public
    RomaExceptionMessage(RomaBeResponse  message)
    {
        super();
        m_Message = message.m_Message;
    }/*
    ------------------------------------------------------------------------------------*/
    /** Copy constructor.
        @param  message   an instance of the object to copy from.
    **/
    public
    RomaExceptionMessage(RomaClientRequest message)
    {
        super();
        m_Message = message.m_Message;
    }/*
    ------------------------------------------------------------------------------------*/
    /** Copy constructor.
        @param  message   an instance of the object to copy from.
    **/
    public
    RomaExceptionMessage(RomaClientResponse message)
    {
        super();
        m_Message = message.m_Message;
    }/*
    ------------------------------------------------------------------------------------*/
    public
    RomaExceptionMessage(RomaStorable message)
    {
        super();
        m_Message = message.m_Message;
    }/*
    ------------------------------------------------------------------------------------*/
    public
    RomaExceptionMessage(byte[] buffer, int bufLen)
    {
        super();
        // This writes into the fresh message from the field initializer, which already exists when
        // the constructor body runs.
        m_Message.setMsgBuffer(buffer, bufLen);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method is used to retrieve the correlation identifier of this message.
       @return byte[] a byte array containing the correlation identifier.
    */

    public
    byte[] correlId()
    {
        return(m_Message.correlId());
    }/*
    ------------------------------------------------------------------------------------*/
    RomaExceptionError error()
    {
        return(m_error);
    }/*
    ------------------------------------------------------------------------------------*/
    Date exceptionTimestamp()
    {
        return(m_exTimeStamp);
    }/*
    ------------------------------------------------------------------------------------*/
    // Element bits: 1 timestamp, 8 error data, 0x10 user data.
    private
    void init(KxcException data, boolean userSeg)
    {
        int el = data.excFlags();            
        
        // The timestamp is refreshed on every call. It becomes null when flag bit 1 is clear.
        m_exTimeStamp = ((el & Roma.ELEMENT_TIMESTAMP) != 0 ?
                                new Date(data.timeStamp() ) : null);
        
        // The elements, error and user data are taken only when userSeg is true. After a put or
        // report (false), the locally set values are kept.
        if(userSeg)
        {
            m_elements = el;
        
            // Without bit 8 the previous m_error stays in place. Likewise, without 0x10 the
            // previous user data stays.
            if((m_elements & Roma.ELEMENT_ERROR) != 0)
            {
                m_error = new RomaExceptionError(data.errData());
            }
            if((m_elements & Roma.ELEMENT_USERDATA) != 0)
            {
                m_userData = data.userData().data();
            }
        }
    }/*
    ------------------------------------------------------------------------------------*/
     void init(KxcMsgInfo msgDsc) throws IOException
     {
         // This must run before the OR below, because it assigns m_elements outright and would
         // clear 0x100 and 0x200. For example, status 3 adds 0x300.
         init(msgDsc.exception(), true);
         
         int status = msgDsc.status();
        // Status bit 8 yields a theme. Otherwise the message's theme is cleared.
        m_Message.setTheme((status & Kxc.MSGPART_HTHEME) != 0 ?
                              new RomaTheme(msgDsc.themeHandle() ) : null);

        // Status bit 1 means a message body is present and is read in.
        if((status & Kxc.MSGPART_MESSAGE) != 0)
        {
            m_Message.initMsg(msgDsc.msg());
        }
        
        // The two low status bits are kept in the elements as 0x100 and 0x200.
        m_elements |= ((status & 3) << 8);

     }/*
    ------------------------------------------------------------------------------------*/
    public
    byte[] msgId()
    {
        return(m_Message.msgId());
    }/*
    ------------------------------------------------------------------------------------*/
    void preparePut(KxcContext sendBuf) throws RomaError
    {
        // This only writes this object's state to the peer. processPut then reads the resulting
        // timestamp back after the put.
        setPeerException(sendBuf.exception());
    }/*
    ------------------------------------------------------------------------------------*/
    void processPut(KxcContext sendBuf)
    {
        init(sendBuf.exception(), false);
    }/*
    ------------------------------------------------------------------------------------*/
     void report(KxcContext kxc) throws RomaError
     {
          // The message, theme handle and exception data must all be on the peer before
          // reportError runs. A theme must therefore be set on the message before reporting.
          m_Message.setPeer(kxc.msg(), true);
          kxc.reportCtrl().setThemeHandle(m_Message.theme().handle());
          setPeerException(kxc.exception());
          
          // The flag passed is element bit 0x100, which init stores from status bit 1.
          RomaContext.kxcOper(
			kxc.reportError((m_elements & 0x100) != 0));
          
          // Only the timestamp is reread. The elements, error and user data set locally are kept.
          init(kxc.exception(), false);
     }/*
    ------------------------------------------------------------------------------------*/
    /**
       The method is used to set additional error information.
       The location string is used for storing the string data provided when the error was generated.
       @param  location string containing the additional error information.
       @return none
    */
     public
     void
     setAdditionalInfo(int errorSubclass, String location)
     {
          // Any subclass other than 1 writes the secondary part. These setters leave the status
          // alone, so setPeer copies the value only if setStatus sets the matching bit.
          if(errorSubclass == Roma.PRIMARY_INFO)
               m_error.error().m_primInfo.setAdditionalInfo(location);
          else
               m_error.error().m_secInfo.setAdditionalInfo(location);
     }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method is used to define the type of call that generated the error.
       @param    callType
    */
    public
	void
    setCallType(int callType)
    {
        m_error.setCallType(callType);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
        This method sets the codepage property of the message.
          @param    codepage     the codepage of the message.
          @return   none
     
    */
     public
     void
     setCodepage(int codepage)
     {
          m_Message.setCodepage(codepage);
    }/*
    ------------------------------------------------------------------------------------*/
     /**
       This method sets the completion code in the message.
       @param    completionCode     an integer representing the completion code property for this exception message.
       @return   none
    */      
      public
      void
      setCompCode(int errorSubclass, int completionCode)
      {
           if(errorSubclass == Roma.PRIMARY_INFO)
                m_error.error().m_primInfo.setCompCode(completionCode);
           else
                m_error.error().m_secInfo.setCompCode(completionCode);
     }/*
    ------------------------------------------------------------------------------------*/
     /**
       This method is used to set the correlation identifier associated with this message.
       @param  ident     a byte array containing the correlation identifier.
       @return none
    */
    public
    void
    setCorrelId(byte[] ident)
    {
        m_Message.setCorrelId(ident);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method sets which elements this exception instance holds
       (1 timestamp, 8 error data, 0x10 user data).
       @return   none
    */
    public
    void
    setElements(int elements)
    {
        // This replaces all elements, including the 0x100 and 0x200 bits that init keeps. Only the
        // low byte reaches the peer.
        m_elements = elements;
    }/*
    ------------------------------------------------------------------------------------*/
    /**
        This method sets the encoding property of the message.
          @param    encoding     the encoding of the message.
          @return   none
     
    */
     public
     void
     setEncoding(int encoding)
     {
          m_Message.setEncoding(encoding);
     }/*
    ------------------------------------------------------------------------------------*/
     void setError(RomaExceptionError errBuf)
     {
         m_error = errBuf;
     }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method is used to set the type of error generated.
       @param    errorType
    */
    public
	void
    setErrorType(int errorSubclass, int errorType)
    {
        if(errorSubclass == Roma.PRIMARY_INFO)
            m_error.error().m_primInfo.setErrorType(errorType);
        else
            m_error.error().m_secInfo.setErrorType(errorType);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method sets the expiration property of the message.
       @param    expiry     an integer representing the expiration property for the message.
       @return   none
    */
     public
     void
     setExpiry(int expiry)
     {
          m_Message.setExpiry(expiry);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method sets the feedback property of the message.
       @param    feedback     an integer representing the feedback property of this message object.
       @return   none
    */
     public
     void
     setFeedback(int feedback)
     {
          m_Message.setFeedback(feedback);
     }/*
    ------------------------------------------------------------------------------------*/
     /**
       This method defines the type of message/exception contents being written into the Data Buffer.
       @param  formatId
    */
     public
     void
     setFormat(int formatId)
     {

          // Set the format.
          m_Message.setFormat(formatId);
          
     }/*
    ------------------------------------------------------------------------------------*/
     public
     void
     setFormatName(String type)
     {
          m_Message.setFormatName(type);
    }/*
    ------------------------------------------------------------------------------------*/
    public
    boolean
    setMsgBuffer(String buffer)
    {
        // getBytes uses the platform default charset.
        return(setMsgBuffer(buffer.getBytes()));
     }/*
    ------------------------------------------------------------------------------------*/
    public
    boolean
    setMsgBuffer(byte[] buffer)
    {
        // A null buffer throws NullPointerException when its length is read.
        return(m_Message.setMsgBuffer(buffer, buffer.length));
    }/*
    ------------------------------------------------------------------------------------*/
    public
    boolean
    setMsgBuffer(byte[] buffer, int length)
    {
        return(m_Message.setMsgBuffer(buffer, length));
    }/*
    ------------------------------------------------------------------------------------*/
     /**
       This method sets the identifier assigned to this message.
       @param  ident     a byte array containing the identifier.
       @return none
    */
    public
    void
    setMsgId(byte[] ident)
    {
        m_Message.setMsgId(ident);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method sets the message name in the message format information object.
       @param    messageName name of the message to be formatted in order to set it in the format object.
       @return   none
    */
     public
     void

     setMsgName(String messageName)
     {
          m_Message.setMessageName(messageName);
     }/*
    ------------------------------------------------------------------------------------*/
    /**
       The method is used to set the operation type of the error.
       @param   opType
    */
    public
    void
    setOperationType(int errorSubclass, int opType)
    {
        if(errorSubclass == Roma.PRIMARY_INFO)
            m_error.error().m_primInfo.setOperationType(opType);
        else
            m_error.error().m_secInfo.setOperationType(opType);
    }/*
    ------------------------------------------------------------------------------------*/
     private
     void
     setPeerException(KxcException peer)
     {
         // Only the low 8 bits become exception flags. 0x100 and 0x200 stay local.
         peer.setExcFlags(m_elements & 0xff);
         // With no user data held, the peer's user data is left as it was.
         if(m_userData != null)
            peer.setUserData(m_userData);
         m_error.setPeer(peer.errData());
        
        // When user data is flagged but none is held, the peer's data is taken so that later reads
        // see it.
        if(((m_elements & Roma.ELEMENT_USERDATA) != 0) && (m_userData == null))
        {
            m_userData = peer.userData().data();
        }

    }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method sets the persistence property of the message.
       @param    persistence
    */
    public
    void
    setPersistence(int persistence)
    {
        m_Message.setPersistence(persistence);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
       The method is used to set the position of the error.
       @param   position integer
    */
    public
    void
    setPosition(int errorSubclass, int position)
    {
        if(errorSubclass == Roma.PRIMARY_INFO)
            m_error.error().m_primInfo.setPosition(position);
        else
            m_error.error().m_secInfo.setPosition(position);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
      * This method sets the message's priority.
     * @param  priority - an integer priority
     */
     public
     void
     setPriority(int priority)
     {
          m_Message.setPriority(priority);
     }/*
    ------------------------------------------------------------------------------------*/
     /**
       The method is used to set the reason for an error, if provided by the error information.
            @param   reason  an integer containing the reason for the error.
    */
    public
    void
    setReason(int errorSubclass, int reason)
    {
        if(errorSubclass == Roma.PRIMARY_INFO)
            m_error.error().m_primInfo.setReason(reason);
        else
            m_error.error().m_secInfo.setReason(reason);
    }/*
    ------------------------------------------------------------------------------------*/
     /**
       This method is used to set the return code for the error.
    */
     public
     void
     setReturnCode(int errorSubclass, int returnCode)
     {
          if(errorSubclass == Roma.PRIMARY_INFO)
               m_error.error().m_primInfo.setReturnCode(returnCode);
          else
               m_error.error().m_secInfo.setReturnCode(returnCode);

     }/*
    ------------------------------------------------------------------------------------*/
    /**
      This sets the status of the error: bit 1 marks primary error information,
      bit 2 secondary error information. If both primary and secondary
      information are present, then status = 3.
     */
    public
    void setStatus(int status)
    {
		// This changes only the held error's status. Infos already set are kept.
		m_error.error().setStatus(status);
    }/*
    ------------------------------------------------------------------------------------*/

     /**
     * This method copies the specified String to the message's tag buffer. 
     * @param data    String containing the information to  be copied to  the tag buffer.
     */
     public
     boolean
     setTagBuffer(String data)
     {
         return(setTagBuffer(data.getBytes()));
   }/*
    ------------------------------------------------------------------------------------*/
   /**
   * This method copies the specified byte[] to the message's tag buffer.
    * @param  data        byte[]    containing the information to be copied to   the
    * tag buffer.
    * @return            boolean which indicates whether or not the operation was
    * successful.
    */
      public
      boolean
      setTagBuffer(byte[] data)
      {
          return(m_Message.setTagBuffer(data, data.length));
     }/*
    ------------------------------------------------------------------------------------*/
     /**
      * This method copies the specified byte[]  to the message's tag buffer.
       * @param data        
       * @param length
       */
      public
      boolean
      setTagBuffer(byte[] data, int length)
      {
          return(m_Message.setTagBuffer(data, length));
     
     }/*
    ------------------------------------------------------------------------------------*/
    public
    boolean 
    setUserBuffer(String data)
    {
		return(setUserBuffer(data.getBytes()));
    }/*
    ------------------------------------------------------------------------------------*/
    public
    boolean
    setUserBuffer(byte[] data)
    {
		// The array is stored as given, null included, without copying. Element bit 0x10 is not
		// set here, so setElements must flag the user data for it to be sent.
		m_userData = data;
		return(true);
    }/*
    ------------------------------------------------------------------------------------*/
    public
     boolean
     setUserBuffer(byte[] buffer, int length)
     {
         // The length must equal the array length exactly. A 10-byte array with length 8 returns
         // false, and nothing is truncated. A null buffer with length 0 clears the data.
         if((buffer == null && length != 0) ||
            (buffer != null && buffer.length != length))
             return(false);
         m_userData = buffer;
         return(true);
     }/*
    ------------------------------------------------------------------------------------*/
    // Maps each element bit to its put option flag.
    void syncPutCtrl(KxcPutCtrl ctrl)
    {
        // keys and opts are parallel arrays of equal length, and each option is its key shifted
        // left by 12. For example, elements 9 add 4096|32768 = 36864.
        int keys[] = {
            Roma.ELEMENT_TIMESTAMP,
            Roma.ELEMENT_CONFIG,
            Roma.ELEMENT_SYSCONFIG,
            Roma.ELEMENT_ERROR,
            Roma.ELEMENT_USERDATA};
        int opts[] = {
            Kxc.POPT_EXCTIMESTAMP,
            Kxc.POPT_EXCROMADATA,
            Kxc.POPT_EXCSYSDATA,
            Kxc.POPT_EXCERRDATA,
            Kxc.POPT_EXCUSERDATA};
        
        // Existing options are kept and bits are only ever added here. 0x100 and 0x200 have no
        // mapping.
        int all = ctrl.opts();
        for(int i = 0; i < keys.length; i++)
        {
            if((m_elements & keys[i]) != 0)
                all |= opts[i];
         }
        ctrl.setOpts(all);
    }/*
    ------------------------------------------------------------------------------------*/
   /**
       This method used to get theme for this message
       @return RomaTheme
    */
    public
    RomaTheme theme()
    {
        return(m_Message.theme());
    }/*
    ------------------------------------------------------------------------------------*/

    // Fields
    private
	int
            m_elements = 0;
    
    private
        Date
            m_exTimeStamp = null;

    private 
        byte[]
            m_userData = null;

 private 
    RomaExceptionError
        m_error = new RomaExceptionError();

/**
 * The copy constructors replace this object instead of copying into it.
 */
RomaMessage m_Message = new RomaMessage();



}
