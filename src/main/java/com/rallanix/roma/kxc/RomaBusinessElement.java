package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.Kxc;
import com.rallanix.roma.kxc.raw.KxcConnection;
import com.rallanix.roma.kxc.raw.KxcContext;
import com.rallanix.roma.kxc.raw.KxcServer;

import java.io.IOException;

/**
 * A Business Element is an entity that can participate in business communication by
 * sending and/or receiving messages. A message is sent by calling 'put', and a
 * message is received by calling 'get'.
 */
public class RomaBusinessElement extends RomaContext
{
   private static final String copyrightNotice =
      "Copyright Example Vendor 1999,2000,2001";
   /**
    * Set only by a connect whose init succeeded. kxcCtx() returns null before that.
    */
   private KxcServer m_kxcSvr;
   /**
    * Refreshed from bit 0x1 of the status after each successful get that returns a message and
    * after each put.
    */
   private boolean      m_terminationIndicator;

   public RomaBusinessElement()
   {
   }
   /**
    * Overloaded constructor to call connect().<p>
    * During this call an attempt will be made to access the specified Broker.
    * A Local Context will be created.
    * If a Local Context has already been established for this RomaBase instance
    * then an error will be thrown.
    * Either the name of a Broker/Local Provider or the root of the Broker's/Local
    * Provider's name must be known in order to successfully access it.
    * If the Broker is not available an error will be thrown.
    *
    * @param brokerLpe The name of the Broker/Local Provider to connect to.
    * @see #connect(java.lang.String, int, com.rallanix.roma.kxc.RomaSecurityDef, java.lang.String)
    * @see RomaError
    */
   public RomaBusinessElement(String brokerLpe)
   throws RomaError
   {
      connect(brokerLpe, 0, null, null);
   }
   /**
    * Overloaded constructor to call connect().<p>
    * During this call an attempt will be made to access the specified Broker.
    * A Local Context will be created.
    * If a Local Context has already been established for this RomaBase instance
    * then an error will be thrown.
    * Either the name of a Broker/Local Provider or the root of the Broker's/Local
    * Provider's name must be known in order to successfully access it.
    * If the Broker is not available an error will be thrown.
    *
    * @param brokerLpe The name of the Broker/Local Provider to connect to.
    * @param options
    * @see #connect(java.lang.String, int, com.rallanix.roma.kxc.RomaSecurityDef, java.lang.String)
    * @see RomaError
   */
   public RomaBusinessElement(String brokerLpe,int options)
   throws RomaError
   {
      connect(brokerLpe, options, null, null);
   }
   /**
    * Overloaded constructor to call connect().<p>
    * During this call an attempt will be made to access the specified Broker.
    * A Local Context will be created.
    * If a Local Context has already been established for this RomaBase instance
    * then an error will be thrown.
    * Either the name of a Broker/Local Provider or the root of the Broker's/Local
    * Provider's name must be known in order to successfully access it.
    * If the Broker is not available an error will be thrown.
    *
    * @param brokerLpe The name of the Broker/Local Provider to connect to.
    * @param options
    * @param secDef Security definition required by the Security Exit if it is in use.
    * @see #connect(java.lang.String, int, com.rallanix.roma.kxc.RomaSecurityDef, java.lang.String)
    * @see RomaError
   */
   public RomaBusinessElement(String brokerLpe,int options,RomaSecurityDef secDef)
   throws RomaError
   {
      connect(brokerLpe, options, secDef, null);
   }
   /**
    * Overloaded constructor to call connect().<p>
    * During this call an attempt will be made to access the specified Broker.
    * A Local Context will be created.
    * If a Local Context has already been established for this RomaBase instance
    * then an error will be thrown.
    * Either the name of a Broker/Local Provider or the root of the Broker's/Local
    * Provider's name must be known in order to successfully access it.
    * If the Broker is not available an error will be thrown.
    *
    * @param brokerLpe       The name of the Broker/Local Provider to connect to.
    * @param options
    * @param secDef          Security definition required by the Security Exit if it is in use.
    * @param businessFlowQ   The name of the business flow queue to connect to.
    * @see #connect(java.lang.String, int, com.rallanix.roma.kxc.RomaSecurityDef, java.lang.String)
    * @see RomaError
    */
   public RomaBusinessElement(String brokerLpe,int options,RomaSecurityDef secDef, String businessFlowQ)
   throws RomaError
   {
      connect(brokerLpe, options, secDef, businessFlowQ);
   }
   /**
    * Build a theme from the given theme and theme details.
    * @param modelTheme    Current theme
    * @param info         Theme details
    * @param generation
    * @param forcePutFlag
    * @return The generated theme.
    * @see RomaTheme
    */
   public RomaTheme buildTheme(RomaTheme modelTheme,RomaThemeInfo info,
                               int generation, boolean forcePutFlag)
   throws RomaError
   {
      // Delegates to the five-argument overload with false as its last argument.
      return buildTheme(modelTheme, info, generation, forcePutFlag, false);
   }
   /**
    * Overloaded connect() method. Identical to {@link #RomaBusinessElement(java.lang.String)}
    * except that connect() is used to create an RomaBase instance prior to it being used.
    */
   public void connect(String brokerLpe)
   throws RomaError
   {
      connect(brokerLpe, 0, null, null);
   }
   /**
    * Overloaded connect() method. Identical to {@link #RomaBusinessElement(java.lang.String)}
    * except that connect() is used to create an RomaBase instance prior to it being used.
    */
   public void connect(String brokerLpe, int options)
   throws RomaError
   {
      connect(brokerLpe, options, null, null);
   }
   /**
    * Overloaded connect() method. Identical to {@link #RomaBusinessElement(java.lang.String)}
    * except that connect() is used to create an RomaBase instance prior to it being used.
    */
   public void connect(String brokerLpe,int options,RomaSecurityDef secDef)
   throws RomaError
   {
      connect(brokerLpe, options, secDef, null);
   }
   /**
    * Overloaded connect() method. Identical to {@link #RomaBusinessElement(java.lang.String)}
    * except that connect() is used to create an RomaBase instance prior to it being used.
    */
   public void connect(String brokerLpe, int options, RomaSecurityDef secDef, String businessFlowQ)
   throws RomaError
   {
      // Checked before any server is created, so a second connect fails without building a new
      // server.
      checkDisconnected();

      // This is the native Provider providing the Context
      KxcConnection kxcConn = nativeConn();

      // Create and initialize a server for this connection.
      KxcServer kxcSvr
         = kxcConn.newServer(brokerLpe, options, secDef==null?null:secDef.getBuffer(), businessFlowQ );
      // If init fails, kxcOper throws before m_kxcSvr or the connected state change.
      kxcOper(kxcSvr.init());

      // Save the server.
      m_kxcSvr = kxcSvr;
      // Marked connected only after the server is saved, so kxcCtx() is non-null once
      // checkConnected passes.
      setConnected(brokerLpe,options);
   }

   //......................................

    /**
    * Provides the opportunity to create/modify RomaBeRequest objects in the derived class
    * @return RomaBeRequest the new RomaBeRequest object
    */
   protected RomaBeRequest createRequest(RomaBeRequest b)
   {
      // Subclasses may return their own RomaBeRequest type. The default wraps b and shares its
      // message.
      return new RomaBeRequest(b);
   }

   
   /**
    * Receive a message into a buffer using {@code RomaGetOptions } from
    * the distribution queue.
    * This method does NOT use a callback.
    * Note:
    * <ul>
    * <li> The TermSupported flag should be examined to determine whether the Broker/LB
    *      supports the RomaTermReq() PUT operations.
    * </ul>
    * @return instance of:<ul>
    *   <li>    <i>RomaBeRequest</i> if a message was received,
    *   <li>    <i>null</i> if no message was available in the distribution queue.
    *           </ul>
    * @see RomaGetOptions
    */
   public RomaBeRequest get()
   throws RomaError
   {
      RomaGetOptions opt = new RomaGetOptions();
      // -1 asks for variable-length buffers. One instance serves both sizes because this method
      // never reads it back.
      RomaInteger    noLen = new RomaInteger(-1);
      return get(opt, null, noLen, null, noLen);
   }
    /**
    * Receive a message using the given options.<p>
    * This call supports the creation of RomaBeRequest objects
    * @see #createRequest(RomaBeRequest)
    * @param theOpts
    */
   public RomaBeRequest get(RomaGetOptions theOpts)
   throws RomaError
   {
      RomaInteger    noLen = new RomaInteger(-1);
      return get(theOpts, null, noLen, null, noLen);
   }

   /**
    * Receive a message into a buffer specified using {@code RomaGetOptions} from the
    * distribution queue.
    * This method does NOT use a callback.
    * Note:
    * <ul>
    * <li> The TermSupported flag should be examined to determine whether the Broker/LB
    *      supports the RomaTermReq() PUT operations.
    * </ul>
    * @param theOpts                 Object containing 'get' options
    * @param theMsgBuffer            Buffer for message.
    * @param theMsgBufferSize        Starting size of this message buffer.
    * For a variable length buffer specify a value of {@code -1}.
    * This parameter is passed by reference, and if the size of the
    * returned message is greater than the specified {@code theMsgBufferSize}
    * then {@code theMsgBufferSize} will be modified to the correct buffer size required.
    * @return <i>RomaBeRequest</i> if a message was received,
    *         or {@code null} if no message was available in the distribution queue.
    * @see #get()
    * @see RomaGetOptions
    * @see RomaGetOptions#setGetAllMatching
    * @see RomaGetOptions#setShouldAutomate
    * @see RomaGetOptions#setNoSyncAllowed
    * @see RomaGetOptions#setSyncpointDef
    */
   public RomaBeRequest get(RomaGetOptions theOpts,
                   byte[] theMsgBuffer, RomaInteger theMsgBufferSize)
   throws RomaError
   {
      RomaInteger noLen = new RomaInteger(-1);
      return get(theOpts,theMsgBuffer,theMsgBufferSize,null,noLen);
   }

   /**
    * Receive a message into buffer(s) using {@code RomaGetOptions} from the distribution queue.
    * This method does NOT use a callback.
    * Note:
    * <ul>
    * <li> The TermSupported flag should be examined to determine whether the Broker/LB
    *      supports the RomaTermReq() PUT operations.
    * </ul>
    * @param theOpts            Object containing 'get' options
    * @param theMsgBuffer       Buffer intended for the received message.
    * @param theMsgBufferSize   Starting size of msgBuffer. For a variable length
    *      buffer specify a value of {@code -1}.
    * This parameter is passed by reference, and if the size of the
    * returned message is greater than the specified {@code theMsgBufferSize}
    * then {@code theMsgBufferSize} will be modified to the correct buffer size required.
    * @param theTagBuffer       Buffer intended for the tag to precede the message.
    * @param theTagBufferSize   Starting size of theTagBuffer. As for theMsgBufferSize,
    * for a variable length buffer a value of {@code -1} should be specified.
    * @return <i>RomaBeRequest</i> if a message was received,
    *      or {@code null} if no message was available in the distribution queue.
    * @see #get()
    * @see RomaGetOptions
    * @see RomaGetOptions#setGetAllMatching
    * @see RomaGetOptions#setShouldAutomate
    * @see RomaGetOptions#setNoSyncAllowed
    * @see RomaGetOptions#setSyncpointDef
    */
   public RomaBeRequest get(RomaGetOptions theOpts,
                   byte[] theMsgBuffer,     RomaInteger theMsgBufferSize,
                   byte[] theTagBuffer,     RomaInteger theTagBufferSize)
   throws RomaError
   {
      checkConnected();
   
      // Performs the raw get. kxcOper throws on a failed operation, so reaching the return means
      // the get succeeded.
      GetAdapter ga = new GetAdapter() {
                 public boolean get(KxcContext kxc) throws RomaError
                 {
                    kxcOper(kxc.get());
                    return true;
                 }
              };
      RomaMessage msg = new RomaMessage();
      // Working copies handed to the message. The caller's size objects are written only in the
      // catch below.
      RomaInteger msgLen = new RomaInteger(theMsgBufferSize.intValue());
      RomaInteger tagLen = new RomaInteger(theTagBufferSize.intValue());
      msg.setMsgBuffer(theMsgBuffer,msgLen);
      msg.setTagBuffer(theTagBuffer,tagLen);
   
      try     {
        // When getMsg reports no message, null is returned and the termination indicator keeps its
        // previous value.
        if (getMsg(ga, msg, theOpts.getBaseOptions()))
        {
           // Bit 0x1 of the get status is the termination indicator.
           m_terminationIndicator = (theOpts.getBaseOptions().status() & Kxc.GOPT_STAT_TERMINATE) != 0;
           RomaBeRequest r = new RomaBeRequest(msg);
                 return createRequest(r);
        }
        else return null;
     }
     catch (RomaError apix)
     {
        // On a buffer size error report the required sizes back to the caller.
        if ( apix.primaryInfo().returnCode()==Roma.RC_BUFFER_TOO_SMALL ||
             apix.primaryInfo().returnCode()==Roma.RC_MESSAGE_SUPPRESSED )
        {
           theMsgBufferSize.setValue(msgLen.intValue());
           theTagBufferSize.setValue(tagLen.intValue());
        }
        throw apix;
     }
   }

   /**
    * Generate a RomaMessageInfo object in which all the values encoded
    * in a full message format message are converted to their appropriate
    * java types.
    * @param theMessage The request which contains the full message
    * @param theMapFlag Map selection options.
    * @return The generated message info object.
    * @see RomaMessageInfo
    */
   public RomaMessageInfo interpretMessage(RomaBeRequest  theMessage, int theMapFlag)
   throws RomaError
   {
      // Works on the request's underlying message, not on a copy.
      return interpretMessage(theMessage.m_Message,theMapFlag);
   }
   /**
    * Is the current message the last for the theme?<p>
    * When a message is put to the broker/LB a termination request is added to
    * the options by default (unless this has been overridden), so the termination
    * indicator generally refers to either the 'put' (just before syncpoint or
    * browsing has been completed) or it refers to the 'get' (after the get
    * operation or browsing has been completed).
    * When the termination indicator is set {@code true} this informs the receiving
    * application that no more messages will be received when it is running under
    * the control of the current theme.
    * <p>
    * Note:<br>
    * <ul>
    * <li> The TermSupported flag should be examined to determine whether the Broker/LB
    *      supports the RomaTermReq() PUT operations.</li>
    * <li> If the application wishes to manually control the state of termination
    *      indicator it must set the RomaPutOptions parameter RomaNoTermReq to
    *      {@code true}.</li>
    * </ul>
    * @return {@code true} if the last message has been received.
    * @see RomaGetOptions
    * @see RomaPutOptions
    */
   public boolean isTermIndicator()
   {
      return m_terminationIndicator;
   }

   KxcContext kxcCtx() { return m_kxcSvr; }

   /**
    * Send a message using {@code RomaPutOptions} to a provider using the
    * point to point interface.
    * This method does NOT use a callback.
    * @param resp   Details of message.
    * @see RomaPutOptions
    */
   public void put(RomaBeResponse resp)
   throws RomaError
   {
      checkConnected();
      PutAdapter pa = new PutAdapter()
      {
        public void put(KxcContext kxc) throws RomaError
        {
           // Assumes the context passed in is a KxcServer; any other context fails with
           // ClassCastException.
           KxcServer svr = (KxcServer) kxc;
           kxcOper(svr.put());
        }
      };
    
      // Runs before putMsg so a subclass can fill the buffers first. An IOException becomes a
      // RomaError with an empty message, completion code 2 and return code 10000, and nothing is
      // put.
      try     { resp.marshalResponse(); }
      catch (IOException e)
      {
         RomaError err = new RomaError("");
         err.m_primInfo.setCompCode(Roma.CC_FAILED);
         err.m_primInfo.setReturnCode(Roma.RC_MARSHALLING_ERROR);
         throw err;
      }
   
      putMsg(pa, resp.m_Message, resp.putOptions());
      // Read from the response's own put options, which hold the status of this put.
      m_terminationIndicator = (resp.putOptions().status() & Kxc.POPT_STAT_TERMINATE) != 0;
   }

   /**
    * Query a theme record to determine its details.
    * @param theTheme The message context whose details are required.
    * @return An object returning all possible details about a theme.
    */
   public RomaThemeInfo queryTheme(RomaTheme theTheme) throws RomaError
   {
      checkConnected();
      // Uses the connected server's context handle, so checkConnected must come first.
      return jniQueryTheme(kxcCtx().getContextHandle(), 
                           theTheme.handle(), false);
   }
}
