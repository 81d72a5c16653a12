package com.rallanix.roma.kxc.raw;

/**
* Description Invalid Connection for ApplicationContext
*
**/
public class KxcInvalidConnection extends KxcConnection{
    private final static String copyrightNotice =
    "Copyright Example Software Inc. 1999,2000,2001" ;

    private Exception m_exc;

public KxcInvalidConnection(String msg) {
    m_exc = new Exception(msg);
}

    /**
     * Returns an oper that always fails with this connection's exception
     */
    public KxcOper newOper() {
        // Every oper from this connection throws the same stored exception instance, so the static
        // KxcContext helpers fall back to null, 0 or their input.
        return new KxcOper() {
            protected int doOper() throws Exception {
                throw m_exc;
            }
         };
    }

    /**
    * Gets the default platform encoding.
    *
    * @return int encoding.
    */
    public int platformEncoding() {
        // Fixed at 0, and no native call is made.
        return 0;
    }
}
