package com.rallanix.roma.kbxplugin.Nc.Attribute;

import com.rallanix.roma.kbxplugin.Nc.kbxNcStanzaPlugIn;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/** Nc NameValueList Attribute Implementation
 *
 * 
 */
public class kbxNcNameValueListAttr extends kbxNameValueListAttr
{
    /**
     * Holds five fixed entries, RomaBS, MsgDesc, MessageModel, TimeOut and Verbose, each also kept
     * in its own field so callers reach them by name instead of by list position. The fields must
     * refer to the entries the list actually holds; newCppValues re-points them after a reload.
     */
    private kbxNameValueListEntry      m_RomaBS = null;
    private kbxNameValueListEntry      m_MsgDesc = null;
    private kbxNameValueListEntry      m_MsgModel = null;
    private kbxNameValueListEntry      m_TimeOut = null;
    private kbxNameValueListEntry      m_Verbose = null;

    private final static String    ROMABS = "RomaBS";
    private final static String    MSGDESC = "MsgDesc";
    private final static String    MSGMODEL = "MessageModel";
    private final static String    TIMEOUT = "TimeOut";
    private final static String    VERBOSE = "Verbose";

	static final public int MAX_TIMEOUT_SECONDS = 1209600;

	// Valid values for the MESSAGEMODEL LDAP Entry.
	static private final String MSG_MODEL_DATAGRAM = "Datagram";
	static private final String MSG_MODEL_REQUEST = "Request";
	
	// Valid values for the Verbose LDAP Entry.
	static private final String YES = "Yes";
	static private final String NO = "No";
	
	/**
	 * getMsgModelType returns these codes and setMsgModelType takes them.
	 */
	static private final int DATAG_VAL = 1;
	static private final int REQ_VAL = 2;
	static private final int OTHER_VAL = 0;
	static private final int MILLISECS_PER_SECOND = 1000;
	static private final int MILLISECS_PER_MINUTE = 60000;
	static private final int MILLISECS_PER_HOUR = 3600000;

    /** Constructor
    */
    public kbxNcNameValueListAttr(String m_sValue, String m_sTitle, kbxNcStanzaPlugIn oPlugIn)
    {
        super(m_sValue, m_sTitle);
        m_Ras.Entry("kbxNcNameValueListAttr");
        int index = 0;

		// Had to explicitly add all the items in the name value list so the order doesn't change.        
        
		// RomaBS Entry
        m_RomaBS = new kbxNameValueListEntry(ROMABS,"");
        // This index order is the order movingJavaValuesToCpp writes the values back in.
        insertElementAt(m_RomaBS, index++);
        
        m_MsgDesc = new kbxNameValueListEntry(MSGDESC,"");
        insertElementAt(m_MsgDesc, index++);
        
        m_MsgModel = new kbxNameValueListEntry(MSGMODEL,"");
        insertElementAt(m_MsgModel, index++);
        
        m_TimeOut = new kbxNameValueListEntry(TIMEOUT,"");
        insertElementAt(m_TimeOut, index++);
        
        // Runs after the TimeOut entry exists and replaces its empty value with "-1", so a new
        // attribute starts out as never expiring.
        setNeverExpOption(true);
        
        /* Setting initial state for non-verbose messages:
           
           no items in the name value list will be displayed except the name and context. */
        
        m_Verbose = new kbxNameValueListEntry(VERBOSE, NO);		
        insertElementAt(m_Verbose, index++);
        m_Ras.ExitVoid("kbxNcNameValueListAttr");
    }

    /**
    * @return the RomaBS string
    */
    public String getRomaBS()
    {
        return m_RomaBS.getValue();
    }

	/**
	 set the RomaBS string of this attribute
	 @param[in] RomaBS a new RomaBS string for this attribute
	 @see getRomaBS
	**/
	public void setRomaBS(String RomaBS)
	{		
		m_RomaBS.setValue(RomaBS);
	}

    /**
    * @return the MsgDesc string
    */
    public String getMsgDescCn()
    {
        return m_MsgDesc.getValue();
    }

	/**
	 Set the MsgDesc string of this attribute
	 @param[in] MsgDesc a new MsgDesc string for this attribute
	 @see getMsgDescCn
	**/
	public void setMsgDescCn(String MsgDesc)
	{
        m_MsgDesc.setValue(MsgDesc);
	}

    /** 
    * Get the MessageModel for this attribute. If the LDAP Entry doesn't explicitly
    * specify DATAGRAM or REQUEST, or if the value is anything other than those two
    * types, this function is defaulted to return OTHER_VAL
    *@return the MessageModel
    */
    public int getMsgModelType()
    {        
        int type = OTHER_VAL;
        String checkType = m_MsgModel.getValue();
        
        // Matching ignores case; an empty value or any other text gives OTHER_VAL.
        if (checkType.equalsIgnoreCase(MSG_MODEL_REQUEST))
			{
            type = REQ_VAL;
            }        
            
        else if (checkType.equalsIgnoreCase(MSG_MODEL_DATAGRAM))
        	{
        	type = DATAG_VAL;
        	}
        	        	       
        return type;                
    }

    /** 
    * Set the MessageModel for this attribute
    @param[in] MessageModel a new MessageModel for this attribute
    @see getMsgModelType
    */
    public void setMsgModelType(int MessageModel)
    {
       // Any code other than DATAG_VAL or REQ_VAL, including OTHER_VAL, stores an empty string, which
       // getMsgModelType reads back as OTHER_VAL.
       if (MessageModel == DATAG_VAL)
       	m_MsgModel.setValue(MSG_MODEL_DATAGRAM);
       	
       else if (MessageModel == REQ_VAL)
       	m_MsgModel.setValue(MSG_MODEL_REQUEST);
       else
       	m_MsgModel.setValue("");
    }

    /** 
    * Get the Hour portion for the TimeOut for this attribute.  The time will always be stored this way, in milliseconds.
    * If this is not a valid number which cannot be converted to a usable integer, then 0 will be returned.
    *@return the TimeOut
    */
    public int getTimeOutHours()
    {                
        int timeHours = 0;
        String checkTime = m_TimeOut.getValue();
        
        try
			{
	        // TimeOut holds the total in milliseconds as text; empty or non-numeric text lands in
	        // the catch and yields 0. Example: "3723004" splits into 1 hour, 2 minutes, 3 seconds
	        // and 4 ms across these four getters.
	        int numMillisec = Integer.parseInt(checkTime);             
           
    	    timeHours = numMillisec / MILLISECS_PER_HOUR;            
                    
        	}
	    
     	catch(NumberFormatException e)
	        {        		  
    	    timeHours = 0;
        	}	    
              	       
        return timeHours;                
    }
    
    /** 
    * Get the Minute portion for the TimeOut for this attribute.  The time will always be stored this way, in milliseconds.
    * If this is not a valid number which cannot be converted to a usable integer, then 0 will be returned. 
    *@return the TimeOut
    */
    public int getTimeOutMins()
    {                
        int timeMins = 0;
        String checkTime = m_TimeOut.getValue();
        
        try
			{
	        int numMillisec = Integer.parseInt(checkTime);             
           
	        // Taking the remainder by an hour first keeps the minutes within 0 to 59 for
	        // non-negative totals.
	        timeMins = (numMillisec % MILLISECS_PER_HOUR)/MILLISECS_PER_MINUTE;            
                    
        	}
	    
     	catch(NumberFormatException e)
	        {        		  
    	    timeMins = 0;
        	}	    
              	       
        return timeMins;                
    }

    /** 
    * Get the seconds portion for the TimeOut for this attribute.  The time will always be stored this way, in milliseconds.
    * If this is not a valid number which cannot be converted to a usable integer, then 0 will be returned. 
    *@return the TimeOut
    */
    public int getTimeOutSecs()
    {                
        int timeSecs = 0;
        String checkTime = m_TimeOut.getValue();
        
        try
			{
	        int numMillisec = Integer.parseInt(checkTime);             
           
	        timeSecs = ((numMillisec % MILLISECS_PER_HOUR)%MILLISECS_PER_MINUTE)/MILLISECS_PER_SECOND;            
                    
        	}
	    
     	catch(NumberFormatException e)
	        {        		  
    	    timeSecs = 0;
        	}	    
              	       
        return timeSecs;                
    }

    /** 
    * Get the millisecs portion for the TimeOut for this attribute.  The time will always be stored this way, in milliseconds.
    * If this is not a valid number which cannot be converted to a usable integer, then 0 will be returned.
    *@return the TimeOut
    */
    public int getTimeOutMilliSecs()
    {                
        int timeMilliSecs = 0;
        String checkTime = m_TimeOut.getValue();
        
        try
			{
	        int numMillisec = Integer.parseInt(checkTime);             
           
	        // For the never value -1, hours, minutes and seconds come out 0 but this returns -1,
	        // because Java's % keeps the sign of the dividend.
	        timeMilliSecs = ((numMillisec % MILLISECS_PER_HOUR)%MILLISECS_PER_MINUTE)%MILLISECS_PER_SECOND;            
                    
        	}
	    
     	catch(NumberFormatException e)
	        {        		  
    	    timeMilliSecs = 0;
        	}	    
              	       
        return timeMilliSecs;                
    }

    /** 
    * Set the TimeOut for this attribute.  The time will always be stored this way, in milliseconds.
    * The parameters are the different portions of the time representation and not entire units.
    * i.e. secs will be limited to 59 seconds, and so forth.  The conversion to milliseconds will take care of
    * this.
    *@param Hours number of Hours in the Time Interval
    *@param Mins number of Minutes in the Time Interval
    *@param Secs number of Seconds in the Time Interval
    *@param MilliSecs number of MilliSecs in the Time Interval
    *@see getTimeOutSecs
    */
    public void setTimeOut(int Hours, int Mins, int Secs, int MilliSecs)
    {
    	// Parts are not range-checked; 0 hours and 90 minutes give 5400000 ms. The total must fit
    	// an int, up to 2147483647 ms, about 596 hours 31 minutes, or it wraps.
    	int iTotalMilliSecs = Hours*MILLISECS_PER_HOUR + Mins*MILLISECS_PER_MINUTE + Secs*MILLISECS_PER_SECOND + MilliSecs;
    	    	        
    	String value = String.valueOf(iTotalMilliSecs);
    	    	    	
    	m_TimeOut.setValue(value);
                        
    }

	/** Determine whether the NEVER option of the time out has been set.	
	* @return true if the time out option is never meaning the time out value equals -1, otherwise false. 
	*/
	public boolean getNeverExpOption()
	{
		// Compares text, so only exactly "-1" counts; String.valueOf turns a null value into
		// "null", which gives false rather than an exception.
		return (String.valueOf(m_TimeOut.getValue()).equals(String.valueOf(-1)));
	}
	
	/** Set the NEVER option of the time out
	* Set the time out range to never meaning the time out value equals -1.
	* @param neverExpire true if setting value to "never expires", otherwise 0
	*/
	public void setNeverExpOption(boolean neverExpire)
	{
		// false stores "0", not the previous duration, so a finite timeout has to be set again
		// with setTimeOut afterwards.
		if (neverExpire)
			m_TimeOut.setValue(String.valueOf(-1));
		else
			m_TimeOut.setValue(String.valueOf(0));
	}

	/**
	* A wrapper for setting the boolean value to its String equivilance
		@param[in] boolean value on whether or not to see the verbose attr
		@see m_Verbose
	*/
	public void setVerbose(boolean bVerbose)
	{
    	if(bVerbose)
        	m_Verbose.setValue(YES);
        else
        	m_Verbose.setValue(NO);
	}

	/**
	* A wrapper for getting the string value of the verbose option
		@see m_Verbose
	*/
	public boolean getVerboseOption()
	{
		String opt = m_Verbose.getValue();
		boolean ret = false;
		
		// Anything other than "Yes", ignoring case, reads as false.
		if(opt.equalsIgnoreCase(YES))
			ret = true;
							
		return ret;
	}

    protected void newCppValues(String[] array)
    {
        m_Ras.Entry("newCppValues");        
        // After the base class takes the new values, each field is re-pointed at the list entry
        // with its name, ignoring case; a name absent from the list leaves that field unchanged.
        super.newCppValues(array);
        kbxNameValueListEntry listEntry;
        
        int size = getSize();
        for (int i = 0 ; i < size ; i++)
        {                        	
            listEntry = getNameValueListEntry(i);
                
            if (listEntry.getName().equalsIgnoreCase(ROMABS))
	            m_RomaBS = listEntry;
              
            else if (listEntry.getName().equalsIgnoreCase(MSGDESC))
                m_MsgDesc = listEntry;
                
            else if (listEntry.getName().equalsIgnoreCase(MSGMODEL))
                m_MsgModel = listEntry;                
                
            else if (listEntry.getName().equalsIgnoreCase(TIMEOUT))
                m_TimeOut = listEntry;                
                
            else if (listEntry.getName().equalsIgnoreCase(VERBOSE))
                m_Verbose = listEntry;                

        }

        m_Ras.ExitVoid("newCppValues");
    }

    protected void movingJavaValuesToCpp()
    {
        m_Ras.Entry("movingJavaValuesToCpp");

        // Five slots in constructor order; TimeOut and Verbose are passed untrimmed, the other
        // three are trimmed.
        String[] array = new String[5];
        int arrayIndex = 0;

        array[arrayIndex++] = m_RomaBS.getLdapValue().trim();
        array[arrayIndex++] = m_MsgDesc.getLdapValue().trim();
        array[arrayIndex++] = m_MsgModel.getLdapValue().trim();
        array[arrayIndex++] = m_TimeOut.getLdapValue();
        array[arrayIndex++] = m_Verbose.getLdapValue();

        super.setLdapValues(array);

        m_Ras.ExitVoid("movingJavaValuesToCpp");
    }

    /** kbxRomaTrace utility
    */
    static private kbxRasTrace m_Ras = new kbxRasTrace("kbxNcNameValueListAttr");

}
