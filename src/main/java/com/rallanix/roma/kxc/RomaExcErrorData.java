package com.rallanix.roma.kxc;

/**
	Object is used to hold the error data of an exception: the error, the call type and the queue name.
**/
public final class RomaExcErrorData
{
    //------------------------------------------------------------------------------------
    // Construction
    //------------------------------------------------------------------------------------
    /** Meta-data constructor.
    **/
    RomaExcErrorData(RomaError error, int callType, String queue)
    {
		super();

		// The values are stored as given. A null queue replaces the "" default, so getQueueName
		// can return null, and the error can be null too.
		m_error		= error;
		m_ctype   =  callType;
		m_queue    = queue;
    }/*
    ------------------------------------------------------------------------------------*/
    /**
	 *   Returns the call type
    */
    public
    int
    getCallType()
    {
		return(m_ctype);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
	 *   Returns the error
    */
    public
    RomaError
    getError()
    {
		return(m_error);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
	 *   Returns queue name
     * 
    */
    public
    String
    getQueueName()
    {
		return(m_queue);
    }/*
    ------------------------------------------------------------------------------------*/
   private 
   RomaError
   	m_error    = null;
   	
   private 
   int
   	m_ctype    = 0;
   	
   private 
   String
   	m_queue   = "";

}
