/*
 * Runs operations through native code. Each oper from newOper hands its own int, object and long
 * arrays to nativeOper, and platformEncoding asks native code for the encoding.
 */
package com.rallanix.roma.kxc.raw;

public class KxcNativeConnection extends KxcConnection {
    private static final String copyrightNotice =
      "Copyright Example Software Inc. 1999,2000,2001" ;

    private static native int nativeEncoding() ;

    static native int nativeOper(int[] ip, Object[] op, long[] lp) ;

    public KxcOper newOper()
        {
        return new KxcOper() {
            protected int doOper() {
                // The native int becomes doOper's result. The oper's own arrays are passed, not
                // copies.
                return nativeOper(m_ip, m_op, m_lp);
            }
         };
        }

    /**
    * Return the default platform encoding
    *
    * @return           int, encoding value
    */
    public int platformEncoding() {
        return nativeEncoding();
    }
}
