package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.Kxc;
import com.rallanix.roma.kxc.raw.KxcError;
import com.rallanix.roma.kxc.raw.KxcSubError;

/**
  * Instances of this class describe error conditions returned by API methods.
  * <p>
  */
public class RomaError extends Exception implements Roma
{
	private static final String copyrightNotice = "Copyright Sample Vendor 1999,2000,2001";

    //------------------------------------------------------------------------------------
    // Package members
    //------------------------------------------------------------------------------------
          int                 m_status   ;
          /**
           * m_status is never set by a field initializer, so it starts at 0. Both infos start
           * empty, so the accessors and setPeer never see a null info, even after the message-only
           * constructor.
           */
          RomaErrorInformation
              m_primInfo 
              = new RomaErrorInformation();
          RomaErrorInformation
              m_secInfo
              = new RomaErrorInformation();

    //------------------------------------------------------------------------------------
    // Construction
    //------------------------------------------------------------------------------------
    /** Empty constructor.
    **/
    public
    RomaError() 
    {
        // Status stays 0, so anyError is false and every accessor returns 0 or an empty string.
        super();
    }/*
    ------------------------------------------------------------------------------------*/
    RomaError(
                   int             status, 
                   int             priComp, 
                   int             priRet, 
                   int             priOp, 
                   int             priReas,
                   int             priPosition, 
                   int             priType, 
                   String          priLocation, 
                   String          priShort, 
                   String          priFull, 
                   int             secComp,
                   int             secRet, 
                   int             secOp, 
                   int             secReas, 
                   int             secPosition, 
                   int             secType, 
                   String          secLocation, 
                   String          secShort, 
                   String          secFull 
             )
    {
        // The call to super must come first, so the exception message is the primary full text
        // even when status bit 1 is clear and the primary arguments are then dropped.
        super(priFull);
        // This must be assigned before hasPrimaryInfo and hasSecondaryInfo run, because both read
        // m_status.
        m_status = status;
        // The primary arguments are kept only when status bit 1 is set. Otherwise an empty info
        // replaces the one from the field initializer.
        if (hasPrimaryInfo())
            m_primInfo = new RomaErrorInformation(priComp, priRet, priOp, priReas, priPosition, priType, 
                                             priLocation, priShort, priFull);
        else
            m_primInfo = new RomaErrorInformation();

        // The secondary arguments are kept only when status bit 2 is set. Otherwise an empty info
        // replaces the one from the field initializer.
        if (hasSecondaryInfo())
            m_secInfo = new RomaErrorInformation(secComp, secRet, secOp, secReas, secPosition, secType, 
                                             secLocation, secShort, secFull);
        else
            m_secInfo = new RomaErrorInformation();
    }
    RomaError(KxcError error)
    {
        // The message is built by a static helper because super must be called before any instance
        // field is set.
        super(createErrorText(error) );
        // The status must be stored before the has-info checks below, which read it.
        m_status = error.status();
        if (hasPrimaryInfo())
            m_primInfo = new RomaErrorInformation(error.result());
        else
            m_primInfo = new RomaErrorInformation();

        if (hasSecondaryInfo())
            m_secInfo = new RomaErrorInformation(error.subResult());
        else
            m_secInfo = new RomaErrorInformation();
        
    }
    RomaError(String err)
    {
        // Status stays 0, so anyError is false and all accessors return 0 or an empty string. The
        // text is available only through getMessage.
        super(err);
    }
    /**
		Gets an auxiliary information about the error to aid in its analysis.
		@param    errorSubclass identifies the sub-class of error: 1 for the primary information, any other value for the secondary information
        @return   a String conatining the error description.
     @see anyError
       
    **/
    public
    String
    additionalInfo(int errorSubclass)
    {
        String retStr = "";
       
        // With status 0 the empty string is returned for either subclass, even if an info was
        // filled in through setters.
        if(anyError())
        {
            if(errorSubclass == Roma.PRIMARY_INFO)
                retStr = m_primInfo.additionalInfo();
            else
                retStr = m_secInfo.additionalInfo();
        }
        
        return(retStr);
    }/*
    ------------------------------------------------------------------------------------*/
     /**
       This method is used to determine if there is any error.
            @return  a value of either <b>true</b> or <b>false</b> denoting whether an error has been detected.
    */
    public
    boolean
    anyError()
    {
        // Any nonzero status counts, including one with neither info bit set, such as 4. In that
        // case the infos are empty and the accessors return their zeros.
        return(m_status == 0 ? false : true);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method returns the completion code for the specified error.
       @param    errorSubclass identifies the sub-class of error: 1 for the primary information, any other value for the secondary information
             @return  an integer containing the completion code.
       @see anyError
    */
    public
    int
    compCode(int errorSubclass)
    {
        int retCode = 0; 
        
        if(anyError())
        {
            if(errorSubclass == Roma.PRIMARY_INFO)
                retCode = m_primInfo.compCode();
            else
                retCode = m_secInfo.compCode();
        }
        
        return(retCode);
    }/*
    ------------------------------------------------------------------------------------*/
    private static
    String
    createErrorText(KxcError error)
    {
        // Example result: "Roma error status: 3, main info: <primary full text>, sub info:
        // <secondary full text>". A missing result adds nothing after its label.
        StringBuffer sb = new StringBuffer("Roma error status: ");
        sb.append(error.status());
        sb.append(", main info: ");
        sb.append(subErrorText(error.result()));
        sb.append(", sub info: ");
        sb.append(subErrorText(error.subResult()));
        
        return(sb.toString());
    }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method returns a text string containing the error description.
       This text is returned in one of two formats: short (very terse) or long (more verbose).
       @param    errorSubclass identifies the sub-class of error: 1 for the primary information, any other value for the secondary information
       @param    errorFormat defines the format of the error text that will be returned: 1 returns the long text, any other value the short text.
             @return  a String containing the error description.
       @see anyError
    */
    public
    String
    errorText(int errorSubclass, int errorFormat)
    {
        String retText = "";
        
        // Any errorFormat other than 1 selects the short text. Either text can be null when the
        // info was built with null strings.
        if(anyError())
        {
            RomaErrorInformation ei = null;       
        
            if(errorSubclass == Roma.PRIMARY_INFO)
                ei = m_primInfo;
            else
                ei = m_secInfo;
       
            if(errorFormat == Roma.ERROR_TEXT_FULL)
                retText = ei.fullText();
            else
                retText = ei.shortText();
        }
        
        return(retText);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method used to return the type of error generated.
       @param    errorSubclass identifies the sub-class of error: 1 for the primary information, any other value for the secondary information
       @return   an integer communicating the type of error that has occurred, or 0 if there is no error.
       @see anyError
    */
    public
    int
    errorType(int errorSubclass)
    {
        int retType = 0;
        
        if(anyError())
        {
            if(errorSubclass == Roma.PRIMARY_INFO)
                retType = m_primInfo.type();
            else
                retType = m_secInfo.type();
        }
        
        return(retType);
    }/*
    ------------------------------------------------------------------------------------*/
     // Status bit 1 marks the presence of primary error information.
     boolean
     hasPrimaryInfo()
     {
          return((m_status & Kxc.ERRSTAT_MAIN) != 0 ? true : false);
      }/*
    ------------------------------------------------------------------------------------*/
      // Status bit 2 marks the presence of secondary error information.
      boolean
      hasSecondaryInfo()
      {
          return((m_status & Kxc.ERRSTAT_SUB) != 0 ? true : false);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method returns the operation type recorded for the error.
       @param    errorSubclass identifies the sub-class of error: 1 for the primary information, any other value for the secondary information
             @return  an integer containing the operation type where the exception was thrown.
       @see anyError
    */
    public int
    operationType(int errorSubclass)
    {
        int retType = 0;
        
        if(anyError())
        {
            if(errorSubclass == Roma.PRIMARY_INFO)
                retType = m_primInfo.operationType();
            else
                retType = m_secInfo.operationType();
        }
        
        return(retType);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method returns the position of the error.
       @param    errorSubclass identifies the sub-class of error: 1 for the primary information, any other value for the secondary information
             @return  an integer with the position of the error.
       @see anyError
    */
    public
    int
    position(int errorSubclass)
    {
        int retPosition = 0;
        
        if(anyError())
        {
            if(errorSubclass == Roma.PRIMARY_INFO)
                retPosition = m_primInfo.position();
            else
                retPosition = m_secInfo.position();
        }
        
        return(retPosition);
    }/*
    ------------------------------------------------------------------------------------*/
     RomaErrorInformation primaryInfo()
     {
         // This returns the held object itself, not a copy, so changes made through it alter this
         // error.
         return(m_primInfo);
     }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method returns the reason for an error if provided by the error information.
        @param    errorSubclass identifies the sub-class of error: 1 for the primary information, any other value for the secondary information
       @return   an integer containing the reason for the error if this information was available.
       @see anyError
    */
    public
    int
    reason(int errorSubclass)
    {
        int retCode = 0;
        
        if(anyError())
        {
            if(errorSubclass == Roma.PRIMARY_INFO)
                retCode = m_primInfo.reason();
            else
                retCode = m_secInfo.reason();
        }
        
        return(retCode);
    }/*
    ------------------------------------------------------------------------------------*/
    /**
       This method returns the return code for the specified error.
       @param    errorSubclass identifies the sub-class of error: 1 for the primary information, any other value for the secondary information
             @return  an integer containing the return code for the specific error.
       @see anyError
    */
    public
    int
    returnCode(int errorSubclass)
    {
        int retCode = 0; 
        
        if(anyError())
        {
            if(errorSubclass == Roma.PRIMARY_INFO)
                retCode = m_primInfo.returnCode();
            else
                retCode = m_secInfo.returnCode();
        }
        
        return(retCode);
    }/*
    ------------------------------------------------------------------------------------*/
     RomaErrorInformation secondaryInfo()
     {
         return(m_secInfo);
     }/*
    ------------------------------------------------------------------------------------*/
     void
     setPeer(KxcError peer)
     {
         // The status is written first. Bit 1 copies the primary info into result() and bit 2
         // alone copies the secondary info into subResult(). The short and full texts are not
         // copied, see RomaErrorInformation.setPeer.
         peer.setStatus(m_status);

         if((m_status & Kxc.ERRSTAT_MAIN) != 0)
         {
              m_primInfo.setPeer(peer.result());
        }
        if((m_status & Kxc.ERRSTAT_SUB) != 0)
        {
              m_secInfo.setPeer(peer.subResult());
        }
     }/*
    ------------------------------------------------------------------------------------*/
     void
     setStatus(int status)
     {
         // The infos are not rebuilt. The new value only changes what anyError reports and which
         // infos setPeer copies.
         m_status = status;
     }/*
    ------------------------------------------------------------------------------------*/
     /**
       This method used to return the status of the error.
            @return  an integer communicating the status of the error that has occurred:
      @see anyError
    */
     public
     int
     status()
     {
          return(m_status);
    }/*
    ------------------------------------------------------------------------------------*/
     private
     static
     String
     subErrorText(KxcSubError subErr)
     {
         String retVal = "";
         
         // A null sub-error or null text gives an empty string, so createErrorText never appends
         // the word null.
         if(subErr != null)
         {
             String eText = subErr.fullText();
            if(eText != null)
                 retVal = eText;
         }
         
         return(retVal);
    }/*
    ------------------------------------------------------------------------------------*/
}
