/*
 * Wraps a native messaging context behind checks on the connection state. Most public methods
 * first call checkConnected. They then either pass a KxcOper from the subclass-supplied kxcCtx()
 * through kxcOper, which turns any failure into a RomaError, or call a jni method with the context
 * handle. The connected flag is set by setConnected and cleared by disconnect. Theme operations
 * return a new RomaTheme around a native handle, and with takeOwnership the input theme is nulled.
 * Message get and put run through getMsg and putMsg, which keep a fixed order: prepare, set up the
 * syncpoint, make the adapter call, then process.
 */
package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.KxcConnection;
import com.rallanix.roma.kxc.raw.KxcContext;
import com.rallanix.roma.kxc.raw.KxcOper;

import java.util.LinkedList;
import java.util.ListIterator;

public abstract class RomaContext
{
   /**
    * Returns a new theme around the native copy. The source theme is left untouched, unlike in the
    * takeOwnership paths below.
    */
   public RomaTheme copyTheme( RomaTheme themeCopy ) throws RomaError
   {
      checkConnected();
      return new RomaTheme( jniCopyTheme( kxcCtx().getContextHandle(), themeCopy.handle() ) );
   }

   /**
    * Returns at once when not connected, so repeated calls do nothing. The finally block clears
    * the flag even when the native disconnect throws, and that RomaError still reaches the caller.
    */
   public void disconnect() throws RomaError
   {
      if( !m_connected )
         return;

      try
      {
         kxcOper( kxcCtx().disconnect() );
      }
      finally
      {
         m_connected = false;
      }
   }

   public void closeTheme( RomaTheme theme ) throws RomaError
   {
      // A null theme is skipped before the connection check, so closing a theme whose ownership
      // was handed over does nothing and does not throw, even when disconnected.
      if( theme.isNull() )
         return;

      checkConnected();
      kxcOper( kxcCtx().closeHandle( theme.handle() ) );
   }

   public void commitLocal() throws RomaError
   {
      checkConnected();
      kxcOper( kxcCtx().commit( 1, 0 ) );
   }

   /**
    * The queue name goes straight to the native delete; success or failure comes back through
    * kxcOper.
    */
   public void deleteStorageQueue( String qName ) throws RomaError
   {
      checkConnected();
      kxcOper( kxcCtx().deleteQueue( qName ) );
   }

   /**
    * Checks themeInfo against the option bits before any native call. Bit 1 requires a theme ID,
    * bit 0x10 a non-empty list of RomaTrailer objects, and bit 4 a workflow with a service and a
    * non-empty list of RomaRoute objects.
    */
   RomaTheme buildTheme( RomaTheme parentTheme, 
                         RomaThemeInfo themeInfo, 
                         int themeOptions,
                         boolean takeOwnership,
                         boolean ownedByClient ) throws RomaError
   {
      // only the low six option bits are valid, and at least one must be set
      if( themeOptions == 0 || (themeOptions & ~0x3f) != 0 )
      {
         // Options are checked before the connection, so a bad value is reported even when
         // disconnected. For example, 0x41 gives (0x41 & ~0x3f) = 0x40 and is rejected, while 0x11
         // passes.
         throw new RomaError( "Invalid options value" );
      }
      checkConnected();
      if( (themeOptions & 1) != 0 &&
          themeInfo.getThemeId() == null )
      {
         throw new RomaError( "Theme ID is null" );
      }
      if( (themeOptions & 0x10) != 0 )
      {
         LinkedList l = themeInfo.getTrailers();
         if( l == null || l.isEmpty() )
         {
            throw new RomaError( "No trailers in the theme information" );
         }
         // The list is a raw LinkedList, so each element is type-checked here. The first element
         // of another class raises a RomaError that names that class.
         ListIterator li = l.listIterator();
         while( li.hasNext() )
         {
            Object o = li.next();
            if( !(o instanceof RomaTrailer) )
            {
               throw new RomaError(
                  "Trailers list contains " + o.getClass().getName() + 
                  " object that cannot be casted to RomaTrailer" );
            }
         }
      }
      if( (themeOptions & 4) != 0 )
      {
         RomaWorkflow workflow = themeInfo.getWorkflow();
         if( workflow == null || workflow.getWorkflowService() == null )
         {
            throw new RomaError( 
               "No workflow in the theme information" );
         }
         LinkedList l = workflow.getRoutes();
         if( l == null || l.isEmpty() )
         {
            throw new RomaError( 
               "No workflow routes in the theme information" );
         }
         // Checks the routes the same way as the trailers: the first element that is not a
         // RomaRoute stops the loop with an error.
         ListIterator li = l.listIterator();
         while( li.hasNext() )
         {
            Object o = li.next();
            if( !(o instanceof RomaRoute) )
            {
               throw new RomaError(
                  "Routes list contains " + o.getClass().getName() + 
                  " object that cannot be casted to RomaRoute" );
            }
         }
      }

      long h = jniBuildTheme( 
         kxcCtx().getContextHandle(), parentTheme.handle(), themeInfo, 
               themeOptions, takeOwnership, ownedByClient );
      // The parent is nulled only after the native call returns. A later closeTheme on it then
      // does nothing.
      if( takeOwnership )
         parentTheme.setNull();
      return new RomaTheme( h );
   }

   /**
    * Merges the raw ETE bytes into the theme and returns the resulting handle. With takeOwnership
    * the input theme is nulled, as in buildTheme.
    */
   public RomaTheme mergeEteInfo( RomaTheme theme, 
                                  RomaEteInfo ete, 
                                  boolean takeOwnership ) throws RomaError
   {
      checkConnected();
      
      long h = jniMergeEteInfo( kxcCtx().getContextHandle(), theme.handle(), 
                                ete.getData(), takeOwnership );

      if( takeOwnership )
         theme.setNull();
      return new RomaTheme( h );
   }

   /**
    * insertWorkflow and replaceWorkflow share jniInsertWorkflow and differ only in its last flag:
    * false here, true in replaceWorkflow.
    */
   public RomaTheme insertWorkflow( RomaTheme theme, 
                                    RomaBusinessService workflowSvc,
                                    boolean takeOwnership ) throws RomaError
   {
      checkConnected();
      
      long h = jniInsertWorkflow( kxcCtx().getContextHandle(), theme.handle(), 
                                  workflowSvc.getName(), takeOwnership, false );
                                                        
      if( takeOwnership )
         theme.setNull();
      return new RomaTheme( h );
   }

   public RomaTheme replaceWorkflow( RomaTheme theme, 
                                     RomaBusinessService workflowSvc,
                                     boolean takeOwnership ) throws RomaError
   {
      checkConnected();
      
      long h = jniInsertWorkflow( kxcCtx().getContextHandle(), theme.handle(), 
                                  workflowSvc.getName(), takeOwnership, true );
                                                        
      if( takeOwnership )
         theme.setNull();
      return new RomaTheme( h );
   }

   public void putException( RomaExceptionMessage msg ) throws RomaError
   {
      putException( msg, new RomaExceptionOptions() );
   }

   /**
    * The anonymous PutAdapter captures msg and the service name. putMsg can then run the
    * exception-specific native put between its own prepare and process steps, after msg has been
    * given the put control.
    */
   public void putException( final RomaExceptionMessage msg, 
                             RomaExceptionOptions exceptionOptions ) 
      throws RomaError
   {
      checkConnected();

      final String svcName = exceptionOptions.serviceName();

      PutAdapter pa = new PutAdapter()
      {
         public void put( KxcContext kxc ) throws RomaError
         {
            msg.syncPutCtrl( kxc.putCtrl() );
            RomaContext.kxcOper( kxc.putException( svcName ) );
         }
      };

      // The theme from the options replaces the message's theme only when one is given; otherwise
      // the message keeps its own.
      if( exceptionOptions.theme() != null )
         msg.m_Message.setTheme( exceptionOptions.theme() );

      // msg itself is prepared and processed around putMsg, and putMsg separately prepares and
      // processes the inner m_Message.
      msg.preparePut( kxcCtx() );
      putMsg( pa, msg.m_Message, exceptionOptions.putOptions() );
      msg.processPut( kxcCtx() );
   }

   public void reportError( RomaExceptionMessage msg, 
                            RomaInteger nCarriedOutActions ) 
                            throws RomaError
   {
      reportError( msg, nCarriedOutActions, new RomaReportOptions() );
   }

   /**
    * Prepares the options and copies their syncpoint settings into the report control, then
    * reports and processes the options. Finally it writes the report control's action count into
    * nCarriedOutActions, which works as an output parameter.
    */
   public void reportError( RomaExceptionMessage msg, 
                            RomaInteger nCarriedOutActions, 
                            RomaReportOptions reportOptions ) 
                            throws RomaError
   {
      checkConnected();

      reportOptions.prepare( kxcCtx() );
      kxcCtx().reportCtrl().setSyncpoint( 
         reportOptions.syncpointDef().type(),
         reportOptions.syncpointDef().context() );

      if( reportOptions.theme() != null )
         msg.m_Message.setTheme( reportOptions.theme() );

      msg.report( kxcCtx() );
      reportOptions.process( kxcCtx() );
      nCarriedOutActions.setValue( kxcCtx().reportCtrl().actions() );
   }

   public void rollbackLocal() throws RomaError
   {
      checkConnected();
      kxcOper( kxcCtx().rollback( 1, 0 ) );
   }

   public void sendAlert( RomaLogInformation logInfo ) throws RomaError
   {
      checkConnected();
      
      // logInfo is bound to the context's log data before sendAlert is invoked.
      logInfo.setPeer( kxcCtx().logData() );
      kxcOper( kxcCtx().sendAlert() );
   }

   public void setBusinessFlow( RomaBusinessFlow busFlow ) 
      throws RomaError
   {
      checkConnected();
      
      jniSetBusFlow( kxcCtx().getContextHandle(), busFlow.getFlowName(), 
                     busFlow.getOperationName() );
   }

   public boolean isConnected()
   {
      return m_connected;
   }

   /**
    * Static and free of checkConnected. It uses the log writer of the process-wide native
    * connection, so it needs no connected context.
    */
   public static void writeLog( RomaLogInformation logInfo ) throws RomaError
   {
      KxcConnection.LogWriter writer = nativeConn().logWriter();
      logInfo.setPeer( writer );
      kxcOper( writer.writeLog() );
   }

   /**
    * Each subclass supplies the raw context that every operation here uses.
    */
   abstract KxcContext kxcCtx();

   void checkConnected() throws RomaError
   {
      if( !m_connected )
         throw new RomaError( "not connected" );
   }

   void checkDisconnected() throws RomaError
   {
      if( m_connected )
         throw new RomaError( "Already connected" );
   }

   static KxcConnection nativeConn()
   {
      return KxcConnection.nativeConnection();
   }

   /**
    * API exceptions keep their structured error. Any other exception becomes a RomaError that
    * carries only its message text.
    */
   static void kxcOper( KxcOper oper ) throws RomaError
   {
      try
      {
         oper.invoke();
      }
      catch( KxcOper.ApiException x )
      {
         throw new RomaError( x.error() );
      }
      catch( Exception x )
      {
         throw new RomaError( x.getMessage() );
      }
   }

   RomaMessageInfo interpretMessage( RomaMessage msg, int options ) 
                 throws RomaError
   {
      // Only options 0 and 1 are accepted. This is checked before the connection state.
      if( options != 0 &&
                     options != 1 )
      {
         throw new RomaError( "Invalid options value" );
      }

      checkConnected();
      // The timestamp is split into whole seconds and a milliseconds remainder. For example,
      // 1234567 ms becomes 1234 s and 567 ms.
      long timestamp = msg.timeStamp().getTime();
      return jniInterpretMsg( 
         kxcCtx().getContextHandle(), options, msg.msgType(), msg.priority(), 
         msg.persistence(), msg.format(), msg.feedback(), msg.expiry(), 
         msg.codepage(), msg.encoding(), msg.msgId(), msg.correlId(), 
         msg.status(), msg.msgBuffer(), msg.tagBuffer(), msg.backoutCount(), 
         timestamp / 1000, timestamp % 1000, 
         msg.formatName(), msg.subject(), msg.messageName() );
   }

   /**
    * Returns true both when the adapter gets a message and when it returns false; in the second
    * case the process steps are skipped. Only RC_NO_MSG_AVAILABLE gives false.
    */
   boolean getMsg( GetAdapter ga, RomaMessage msg, RomaBaseGetOptions opt ) 
      throws RomaError
   {
      try
      {
         msg.prepareGet( kxcCtx() );
         opt.prepare( kxcCtx() );
         kxcCtx().getCtrl().setSyncpoint( opt.syncpointDef().type(), 
                                         opt.syncpointDef().context() );
         if( ga.get( kxcCtx() ) )
         {
            msg.processGet( kxcCtx() );
            opt.processGet( kxcCtx() );
         }
         return true;
      }
      catch( RomaError apix )
      {
         switch( apix.primaryInfo().returnCode() )
         {
         case Roma.RC_BUFFER_TOO_SMALL:
         case Roma.RC_MESSAGE_SUPPRESSED:
            // report the buffer sizes the message would have needed
            msg.setReturnedBufferLengths( kxcCtx().msg().msgLength(), 
                                          kxcCtx().msg().tagLength() );
         // The two cases above have no break. After they record the needed lengths they fall into
         // this rethrow, so the caller still gets the error and can read the sizes.
         default:
            throw apix;
         case Roma.RC_NO_MSG_AVAILABLE:
            // no message available
            return false;
         }
      }
   }

   /**
    * Steps run in order: prepare the message, prepare the options, set the security buffer and
    * syncpoint on the put control, put through the adapter, then process. If the put throws,
    * neither process step runs.
    */
   void putMsg( PutAdapter pa, RomaMessage msg, RomaBasePutOptions opt ) 
      throws RomaError
   {
      msg.preparePut( kxcCtx() );
      opt.prepare( kxcCtx() );
      kxcCtx().putCtrl().setSecurity( msg.getSecurityBuffer() );

      kxcCtx().putCtrl().setSyncpoint( opt.syncpointDef().type(), 
                                      opt.syncpointDef().context() );
      pa.put( kxcCtx() );
      msg.processPut( kxcCtx() );
      opt.processPut( kxcCtx() );
   }

   native long jniCopyTheme( long ctxHandle, long themeHandle );

   native long jniBuildTheme( long ctxHandle, long themeHandle, 
                              RomaThemeInfo themeInfo, int themeOptions,
                              boolean takeOwnership, boolean ownedByClient );

   native long jniMergeEteInfo( long ctxHandle, long themeHandle, 
                                byte[] eteData, boolean takeOwnership );

   native long jniInsertWorkflow( long ctxHandle, long themeHandle, 
                                  String workflowSvc, boolean takeOwnership,
                                  boolean shouldReplace );

   native RomaThemeInfo jniQueryTheme( long ctxHandle, long themeHandle, 
                                       boolean takeOwnership );

   /**
    * The two timestamp values receive the seconds and milliseconds split made in interpretMessage.
    */
   native RomaMessageInfo jniInterpretMsg( long ctxHandle, 
                                           int options, int type, 
                                           int priority, int persistence, 
                                           int format, int feedback, 
                                           int expiry, int codepage, 
                                           int encoding, byte[] msgId, 
                                           byte[] correlId, int status,
                                           byte[] msgBuf, byte[] tagBuf,
                                           int backoutCount, 
                                           long timestampInSeconds, 
                                           long timstampF,
                                           String formatName, 
                                           String subject, 
                                           String messageName );

   native void jniSetBusFlow( long ctxHandle, String flowName, 
                               String operationName );

   /**
    * Stores the application name and options, then marks the context connected. checkDisconnected
    * is the guard for the opposite state.
    */
   void setConnected( String appName, int appOptions ) throws RomaError
   {
      m_appName = appName;
      m_appOpts = appOptions;
      m_connected = true;
   }

   /**
    * Read by checkConnected and checkDisconnected, and cleared by disconnect.
    */
   private boolean m_connected;
   private String  m_appName;
   private int     m_appOpts;

   private static final String copyrightNotice
      = "Copyright Example Vendor 1999,2000,2001";
}
