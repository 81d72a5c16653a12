package com.rallanix.roma.kxc.raw;

/**
 * Operation call.
 * <p>
 * Private base class for api operations. This class is the parent of 
 * all operation classes. It holds the input, output and long
 * parameter arrays handed to the native layer and performs
 * the invocation through <br>invoke()<br>.
 * @see #invoke
 */
public abstract class KxcOper implements KxcNativeInterface
{
  /**
   * An API error.
   */
  public static class ApiException extends Exception
  {
    KxcError m_err;

    ApiException( KxcError err )
    {
      m_err = err;
    }
    /**
     * Returns the error details of the failed operation.
     */
    public KxcError error()
    {
      return m_err;
    }

    private static final String copyrightNotice =
      "Copyright Example Vendor 1999,2000,2001";

  }

  /**
   * A non KXC error has occurred.
   */
  public static class GenException extends Exception
  {
    GenException(
         String s )
    {
      super(s);
    }

    private static final String copyrightNotice =
      "Copyright Example Vendor 1999,2000,2001";

  }

  /**
   * The type specific operation code.
   * Returns a native return code.
   */
  protected abstract int doOper()
    throws Exception;

  /**
   * Invokes the api operation.
   * @throws ApiException a KXC error has occurred.
   * @throws GenException another error has occurred.
   * @see KxcServer#get
   * @see KxcServer#getException
   * @see KxcServer#put
   */
  public void invoke()
    throws Exception
  {
    int nirc;

    // Only NIRC_OK returns normally. NIRC_KXC_ERROR becomes an ApiException built from this
    // operation, and any other code becomes a GenException.
    if( (nirc = doOper()) != NIRC_OK )
      if( nirc == NIRC_KXC_ERROR )
        throw new ApiException( new KxcError( this ) );
      else
        throw new GenException( "native error: " + nirc );
  }

  // Private

  int[] m_ip = new int[IP_LAST];
  /**
   * The sizes come from IP_LAST, OBP_LAST and LP_LAST. New arrays start as zeros and nulls, so an
   * unset option or handle goes out as 0 and an unset string as null.
   */
  Object[] m_op = new Object[OBP_LAST];
  long[] m_lp = new long[LP_LAST];

  private static final String copyrightNotice =
    "Copyright Example Vendor 1999,2000,2001";

}
