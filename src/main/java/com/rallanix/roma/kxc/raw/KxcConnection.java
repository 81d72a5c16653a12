package com.rallanix.roma.kxc.raw;

/**
 * Objects of the KxcConnection class maintain state and behavior
 * for a connection to a native KXC implementation.
 */
public abstract class KxcConnection {

   private static final String copyrightNotice =
      "Copyright Example Corp 1999,2000,2001";

   static KxcConnection ms_nativeConn = null;

   /** Allocates a new operation object within this connection.
    */
   public KxcOper createNewOper(int nbrObj) {
     KxcOper result = newOper();
     // Both arrays get nbrObj slots, so valid slot indices run from 0 to nbrObj - 1.
     result.m_ip = new int[nbrObj];
     result.m_op = new Object[nbrObj];
     return result;
   }

   /** Creates an object that can write log data.
    */
   public LogWriter logWriter() {
      return new LogWriter(newOper());
   }

   /** Returns the integer encoding used by this connection's platform.
    */
   public abstract int platformEncoding();

   public KxcClient newClient(String name,
                       int nbOpt,
                       byte[] security,
                       String processLabel) {
      return (new KxcClient(newOper(), name, nbOpt, security, processLabel));
   }

   protected abstract KxcOper newOper();


   public KxcServer newServer(String name,
                       int nbOpt,
                       byte[] security,
                       String modeDirection) {
      return (new KxcServer(newOper(), name, nbOpt, security, modeDirection));
   }

   /** Returns the shared native connection, loading the native library on first use.
    */
   public static synchronized KxcConnection nativeConnection() {
      if (ms_nativeConn == null) {
         // If loading fails, the error propagates and the field stays null, so the next call tries
         // again.
         System.loadLibrary("kxcjni");
         ms_nativeConn = new KxcNativeConnection();
      }
      return ms_nativeConn;
   }

   /**
    * A specialized KxcOper object that can write log data.
    */
   public class LogWriter extends KxcLogData {
      private final String copyrightNotice =
         "Copyright Example Corp 1999,2000,2001";

      private KxcOper m_oper;

      /**
       * This is an inner class, so creating one needs an enclosing KxcConnection.
       */
      LogWriter(KxcOper oper) {
         super(oper);
         m_oper = oper;
      }

      public KxcOper writeLog() {
         // 21 is the write-log operation code, separate from the client codes 3, 6 and 24 to 26.
         m_ip[OP_CODE] =  NIOP_WRITELOG; // operation code: write log
         return m_oper;
      }
   }
}
