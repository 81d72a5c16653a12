package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.KxcSubError;

/**
  * Intended to store the information in the RomaError class - this class is in fact a subsidiary of RomaError in the way it is used
  * <p>
  */
class RomaErrorInformation implements Roma
{
	private static final String copyrightNotice = "Copyright Sample Vendor 1999,2000,2001";

    //------------------------------------------------------------------------------------
    // Package members
    //------------------------------------------------------------------------------------
    int
        m_compCode = 0,
        m_returnCode = 0,
        m_opType = 0,
        m_reason = 0,
        m_position = 0;
    /**
     * The texts start empty, so an info from the empty constructor returns "" rather than null.
     * The other constructors store whatever they are given, null included.
     */
    String
        m_location = new String(""),
        m_shortText = new String(""),
        m_fullText = new String("") ;
    int
        m_type = 0;

    //------------------------------------------------------------------------------------
    // Construction
    //------------------------------------------------------------------------------------
    /** Empty constructor.
    **/
    RomaErrorInformation()
    {
        // All codes are 0 and all texts are empty. RomaError uses this when the status bit for a
        // part is not set.
        super();
    }/*
    ------------------------------------------------------------------------------------*/
    RomaErrorInformation(int comp, int ret, int oper, int reason, int position, int type, String location, String shortText, String fullText)
    {
        m_compCode = comp;
        m_returnCode = ret;
        m_opType = oper;
        m_reason = reason;
        m_position = position;
        // The strings are stored as given. Only toString maps a null full text to "".
        m_location = location;
        m_shortText = shortText;
        m_fullText = fullText;
        m_type = type;
    }
    RomaErrorInformation(KxcSubError ei)
    {
        // Every field is read from ei, so a null ei throws NullPointerException at the first read.
        super();

        m_compCode = ei.compCode();
        m_returnCode = ei.returnCode();
        m_opType = ei.opType();
        m_reason = ei.reason();
        m_position = ei.position();
        m_location = ei.location();
        m_type = ei.type();
        m_fullText = ei.fullText();
        m_shortText = ei.shortText();
    }
    /**
		Gets an auxiliary information about the error to aid in its analysis.
        @return   a String conatining the error description.
     @see RomaError#anyError
     @see RomaError#additionalInfo
       
    **/
    public
	String
    additionalInfo()
    {
        // The additional info is the location field, the same one that setAdditionalInfo
        // overwrites.
        return(m_location);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method returns the completion code for the error returned by the API.
       @return   an integer containing the completion code.
       @see RomaError#anyError
       
    */
    public
    int
    compCode()
    {
        return(m_compCode);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method returns a text string containing the error description.
       The returned string text is in the 'full' format.
       @return   a String containing the error description.
       @see RomaError#anyError
       
    */
    public
    String
    fullText()
    {
        return(m_fullText);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method returns the operation type where the exception was thrown.
       @return   an integer operation identifier. 
       @see RomaError#anyError
       
    */
     public
     int
     operationType()
     {
          return(m_opType);
     }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method returns the position of the error.
       @return   an integer with the position of the error.
       @see RomaError#anyError
       
    */
     public
     int
     position()
     {
          return(m_position);
     }/*
    ------------------------------------------------------------------------------------*/
     /**
       This method returns the reason for an error if provided by the error information.
       @return   an integer containing the reason for the error if this information was available.
       
    */
     public
     int
     reason()
     {
          return(m_reason);
     }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method returns the return code for the error.
       @return   an integer containing the return code for the specific error.
       @see RomaError#anyError
       
    */
     public
     int
     returnCode()
     {
          return(m_returnCode);
     }/*
    ------------------------------------------------------------------------------------*/
    /**
       The method is used to set additional information about the error to aid in its analysis.
       @param   errorData
    */
    public
    void
    setAdditionalInfo(String errorData)
    {
        m_location = errorData;
    }/*
    ------------------------------------------------------------------------------------*/
    public
    void
    setCompCode(int completionCode)
    {
        m_compCode = completionCode;
    }/*
    ------------------------------------------------------------------------------------*/
    /**
       The method is used to set the type of error generated.
             @param    errorType an integer communicating the type of error that has occurred.
       @see RomaError#anyError
    */
    public
    void
    setErrorType(int errorType)
    {
        m_type = errorType;
    }/*
    ------------------------------------------------------------------------------------*/
     public
     void
     setOperationType(int operationType)
     {
          m_opType = operationType;
     }/*
    ------------------------------------------------------------------------------------*/
     void
     setPeer(KxcSubError result)
     {
          // This copies the codes, location and type. The short and full texts are not written, so
          // the peer keeps whatever text it already held.
          result.setCompCode(m_compCode);
          result.setReturnCode(m_returnCode);
          result.setOpType(m_opType);
          result.setReason(m_reason);
          result.setPosition(m_position);
          result.setLocation(m_location);
          result.setType(m_type);
     }/*
    ------------------------------------------------------------------------------------*/
     /**
       The method is used to set the position of the error.
       @param   position integer
    */
     public
     void
     setPosition(int position)
     {
          m_position = position;
     }/*
    ------------------------------------------------------------------------------------*/
     /**
       The method is used to set the reason for an error, if provided by the error information.
             @param   reason  an integer containing the reason for the error.
    */
     public
     void
     setReason(int reason)
     {
          m_reason = reason;
     }/*
    ------------------------------------------------------------------------------------*/
     /**
       The method is used to set the return code for the error.
      */
     public
     void
     setReturnCode(int returnCode)
     {
          m_returnCode = returnCode;
    }/*
    ------------------------------------------------------------------------------------*/
    /**
    * This method returns a text string containing the error description.
    * The returned string text is in the 'short' format.
     * @return a String containing the short description'
     */
     public
     String
     shortText()
     {
         return(m_shortText);
     }/*
    ------------------------------------------------------------------------------------*/
    public
     String
     toString()
     {
        // A null full text maps to "" so that printing or concatenating an info never yields the
        // word null.
        return(m_fullText == null ? "" : m_fullText);
      }/*
    ------------------------------------------------------------------------------------*/
     /**
      * Describes the type of error
      */
          
    public
    int type()
    {
        return(m_type);
    }/*
    ------------------------------------------------------------------------------------*/
}
