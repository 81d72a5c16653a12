package com.rallanix.roma.kxc.raw;

/**
 *  Base for structures that share the parameter arrays of an operation.
 **/

class KxcStruct implements KxcNativeInterface
{
    private static final String copyrightNotice =
        "Copyright Acme Systems 1999,2000,2001";

    /**
     * The arrays are shared, not copied. A write through any struct built on the same operation is
     * seen by the operation and by every other such struct.
     */
    KxcStruct(KxcOper oper)
    {
        m_ip = oper.m_ip;
        m_op = oper.m_op;
        m_lp = oper.m_lp;
    }

    int[]       m_ip;
    Object[]    m_op;
    long[]      m_lp;
}
