package com.rallanix.roma.kxc.raw;

/**
 * Server Context. <br>A logical representation of a component
 * acting as a server.
 * @see #get
 * @see #getException
 * @see #put
 */
public class KxcServer extends KxcContext
{
  /**
   * Retrieves the next request for this server.
   * @see #put
   */
  public KxcOper get()
  {
    // get, put and getException only set the op code and return the same operation. Nothing is
    // sent until the caller invokes it.
    m_ip[OP_CODE] = NIOP_GETREQ;
    return m_oper;
  }

  /**
   * Retrieves details of an exception.
   * @param options interpret options.
   */
  public KxcOper getException(
         int options )
  {
    // The interpret option stays in its slot after the call, so it is still set for later
    // operations unless changed.
    m_ip[INTERPRET_OPT] = options;
    m_ip[OP_CODE] = NIOP_GETEXCEPTION;
    return m_oper;
  }

  /**
   * Sends a response message from this server.
   * @see #get
   */
  public KxcOper put()
  {
    m_ip[OP_CODE] = NIOP_PUTRESP;
    return m_oper;
  }

  // Friends

  KxcServer(
         KxcOper oper,
         String name,
         int connectFlags,
         byte[] secData,
         String iqsName )
  {
    super(oper);
    // Stages the init request. Any later get, put or getException replaces the NIOP_SVRINIT code.
    m_op[NAME]        = name;
    m_ip[OPT]         = connectFlags;
    m_op[SECBUF]      = secData;
    m_op[MODEL_QUEUE] = iqsName;
    m_ip[OP_CODE]     = NIOP_SVRINIT;
  }

  private static final String copyrightNotice =
    "Copyright Example Vendor 1999,2000,2001";

}
