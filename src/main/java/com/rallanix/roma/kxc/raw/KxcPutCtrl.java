/*
 * Put-message control that passes its operation to the message-control base and adds no methods.
 */
package com.rallanix.roma.kxc.raw;

/**
 *  Put-message control structure.
 **/

public class KxcPutCtrl extends KxcMsgCtrl
{
    private static final String copyrightNotice =
        "Copyright Acme Systems 1999,2000,2001";

    KxcPutCtrl(KxcOper oper)
    {
        super(oper);
    }
}
