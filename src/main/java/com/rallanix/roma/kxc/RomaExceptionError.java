/*
 * Pairs a call type with a RomaError and moves both to and from a KxcExcErrData. The raw
 * constructor reads the call type and builds the error from the same raw object, while setPeer
 * writes the call type back and then lets the error write its status and records into that same
 * peer. The no-argument form starts with call type 0 and an empty error whose status is 0.
 */
package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.KxcExcErrData;

class RomaExceptionError
{
	private static final String copyrightNotice = "Copyright Sample Vendor 1999,2000,2001";

    //------------------------------------------------------------------------------------
    // Construction
    //------------------------------------------------------------------------------------
    public
    RomaExceptionError()
    {
        super();
    }/*
    ------------------------------------------------------------------------------------*/
    RomaExceptionError(KxcExcErrData kxc)
    {
        m_callType = kxc.callType();
        m_error = new RomaError(kxc);
    }/*
    ------------------------------------------------------------------------------------*/
    public
    int
    callType()
    {
        return(m_callType);
    }/*
    ------------------------------------------------------------------------------------*/
    public
    RomaError
    error()
    {
        return(m_error);
    }/*
    ------------------------------------------------------------------------------------*/
    public
    void
    setCallType(int callType)
    {
        m_callType = callType;
    }/*
    ------------------------------------------------------------------------------------*/
    public
    void
    setError(RomaError error)
    {
        m_error = error;
    }/*
    ------------------------------------------------------------------------------------*/
    void
    setPeer(KxcExcErrData peer)
    {
        peer.setCallType(m_callType);
        // setError can store null, so the error is written only when one is present, while the
        // call type is written in every case.
        if(m_error !=  null)
            m_error.setPeer(peer);
    }/*
    ------------------------------------------------------------------------------------*/

//------------------------------------------------------------------------------------
// Package members
//------------------------------------------------------------------------------------
      private
      RomaError m_error = new RomaError();
      private
      int m_callType = 0;

}
