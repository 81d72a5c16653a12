package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.KxcContext;

/**
 * PutAdapter provides a method to perform a put operation.
 */
interface PutAdapter {

    /**
     * Works on the given context and returns nothing; failures throw RomaError.
     */
    void put(KxcContext ctx) throws RomaError;
}
