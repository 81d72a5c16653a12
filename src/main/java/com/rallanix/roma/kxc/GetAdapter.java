package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.KxcContext;

/**
 * GetAdapter provides a method to perform a get operation.
 */
interface GetAdapter {

    /**
     * Works on the given context; failures surface as RomaError.
     */
    boolean get(KxcContext ctx) throws RomaError;
}
