package com.rallanix.roma.kxc.raw;

/** Objects of the KxcClient class represent a client context
 *  in the native KXC bindings.
 */
public class KxcClient extends KxcContext {

   private static final String copyrightNotice =
      "Copyright Example Corp 1999,2000,2001";

   KxcClient(
                KxcOper oper,
                String qcomp,
                int nbOpt,
                byte[] security,
                String processLabel) {
      super(oper);
      // Object slot 0 holds qcomp only until put, publish, subscribe or unsubscribe overwrites it
      // with their first argument.
      m_op[NAME] = qcomp;
      m_ip[OPT] = nbOpt;
      m_op[SECBUF] = security;
      m_op[MODEL_QUEUE] = processLabel;
      // Int slot 0 holds the operation code, and 0 means no operation has been prepared yet.
      m_ip[OP_CODE] = 0;
   }

   /** Prepares the get operation for this client.
    */
   public KxcOper get() {
      m_ip[OP_CODE] = NIOP_GETRESP; // operation code: get
      // Every prepare method returns the same shared operation, so a later prepare call overwrites
      // this one's code and arguments.
      return m_oper;
   }

   /** Prepares the publish operation for the specified subject.
    */
   public KxcOper publish(
                             String iprName,
                             int registrationStyle,
                             String publishInfo) {
      m_op[NAME] = iprName;
      m_op[SUBJECT] = publishInfo;
      // Publish, subscribe and unsubscribe use the same slots, 0, 29 and 61, for name, info and
      // style.
      m_ip[STYLE] = registrationStyle;
      m_ip[OP_CODE] = NIOP_PUBLISH; // operation code: publish
      return m_oper;
   }

   /** Prepares the put operation to the specified destination.
    */
   public KxcOper put(String dest) {
      m_op[NAME] = dest;
      m_ip[OP_CODE] = NIOP_PUTREQ; // operation code: put
      return m_oper;
   }

   /** Prepares the subscribe operation for the registration identified by
    *  the specified parameters.
    */
   public KxcOper subscribe(String iprName,
                                int regStyle,
                                String regInfo) {
      m_op[NAME] = iprName;
      m_op[SUBJECT] = regInfo;
      m_ip[STYLE] = regStyle;
      m_ip[OP_CODE] = NIOP_SUBSCRIBE; // operation code: subscribe
      return m_oper;
   }

  /** Prepares the unsubscribe operation for the registration identified by
    *  the specified parameters.
    */
   public KxcOper unsubscribe(String iprName,
                                  int regStyle,
                                  String regInfo) {
      m_op[NAME] = iprName;
      m_op[SUBJECT] = regInfo;
      m_ip[STYLE] = regStyle;
      m_ip[OP_CODE] = NIOP_UNSUBSCRIBE; // operation code: unsubscribe
      return m_oper;
   }
}
