/*
 * Holds what an exception report carries: a timestamp, two configuration objects, error data and
 * user data, any of which may be absent. The full constructor stores the objects as given and
 * builds the timestamp from seconds and milliseconds; the has methods report which parts are
 * non-null, so callers check them before using the matching getter.
 */
package com.rallanix.roma.kxc;

import java.util.Date;

/**
	Object is used to report errors from API.
**/
public final class RomaExceptionInfo
{
    //------------------------------------------------------------------------------------
    // Construction
    //------------------------------------------------------------------------------------
    /** Meta-data constructor.
    **/
	RomaExceptionInfo()
	{
		// All parts stay null, so every has method returns false.
		super();
	}
    /** Meta-data constructor.
    **/
    RomaExceptionInfo(long timeSec, int timeMsec, RomaConfig rc, RomaSystemConfig sc, 
		RomaExcErrorData error, byte[] udata)
    {
		super();

		// Zero seconds with zero milliseconds means no timestamp: m_ts stays null and hasTimestamp
		// returns false.
		if(timeSec != 0 || timeMsec != 0)
		{
			// Seconds are widened to milliseconds and the extra milliseconds added, e.g. timeSec
			// 10 and timeMsec 250 give a Date 10250 ms after the epoch; timeMsec is not limited to
			// 0..999, so 1500 adds 1.5 seconds.
			long millis = timeSec * 1000;
			m_ts   = new Date(millis + timeMsec);
		}

		m_rc		= rc;
		m_sc		= sc;
		m_edata   = error;
		// The byte array is kept by reference, so getUserData returns the caller's own array.
		m_udata  = udata;
    }/*
    ------------------------------------------------------------------------------------*/
    /**
	 * @return The RomaExcErrorData object containing error data for this RomaExceptionInfo
    */
    public
    RomaExcErrorData getErrorData()
    {
		return(m_edata);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
	 * @return The RomaConfig object of this RomaExceptionInfo
    */
    public
    RomaConfig getRomaConfig()
    {
		return(m_rc);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
	 * @return The System Configuration object of this RomaExceptionInfo
    */
    public
    RomaSystemConfig getSystemConfig()
    {
		return(m_sc);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
	 * @return The timestamp of this RomaExceptionInfo
    */
    public
    Date getTimestamp()
    {
		return(m_ts);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
	 * @return The user data for this RomaExceptionInfo
    */
    public
    byte[] getUserData()
    {
		return(m_udata);
    }/*
    ------------------------------------------------------------------------------------*/
    public 
    boolean
    	hasErrorData()
    {
		return(m_edata != null);
    }/*
    ------------------------------------------------------------------------------------*/
   public 
   	boolean
   		hasRomaConfig()
    {
		return(m_rc != null);
    }/*
    ------------------------------------------------------------------------------------*/
    public 
    boolean
    	hasSystemConfig()
    {
		return(m_sc != null);
    }/*
    ------------------------------------------------------------------------------------*/
    public 
    boolean
    	hasTimestamp()
    {
		return(m_ts != null);
    }/*
    ------------------------------------------------------------------------------------*/
    public 
    boolean
    	hasUserData()
    {
		return(m_udata != null);
    }/*
    ------------------------------------------------------------------------------------*/
    
   private 
   	RomaExcErrorData
   		m_edata    = null;

   private 
    RomaConfig
    	m_rc       = null;

   private 
    RomaSystemConfig
    	m_sc       = null;

   private 
   	Date
   		m_ts	= null;

   private 
    byte[]
    	m_udata   = null;

}
