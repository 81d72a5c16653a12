/*
 * Carries an error status plus primary and secondary error records as a checked exception. The
 * KxcError constructor stores the status first, then copies each record only when its status bit
 * is set, and builds the message from the raw texts. Accessors take the primary record when
 * errorSubclass equals PRIMARY_INFO and the secondary one for any other value, and return 0 or an
 * empty string whenever the status is 0. setPeer writes the status and the flagged records back
 * into a KxcError, so a setStatus call before setPeer decides which records are written.
 */
package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.Kxc;
import com.rallanix.roma.kxc.raw.KxcError;
import com.rallanix.roma.kxc.raw.KxcSubError;

class RomaException extends Exception implements Roma
{
	private static final String copyrightNotice = "Copyright Sample Vendor 1999,2000,2001";

    /**
     * With no status set, anyError is false and every accessor returns 0 or an empty string; both
     * records are the empty objects from the field initializers.
     */
    public
    RomaException() 
    {
        super();
    }/*
    ------------------------------------------------------------------------------------*/
    RomaException(KxcError error)
    {
        // The message is computed before any field is set, since super must be called first, so it
        // reads the raw error directly rather than the copied records.
        super(createErrorText(error) );
        // The status must be stored before hasPrimaryInfo and hasSecondaryInfo run, because both
        // test m_status; with status 1 only the primary record is copied and the secondary is left
        // empty.
        m_status = error.status();
        if (hasPrimaryInfo())
            m_primInfo = new RomaErrorInformation(error.result());
        else
            m_primInfo = new RomaErrorInformation();

        // The secondary info is read whenever status bit 2 is set.
        if (hasSecondaryInfo())
            m_secInfo = new RomaErrorInformation(error.subResult());
        else
            m_secInfo = new RomaErrorInformation();
    }
    public
    RomaException(String err)
    {
        // Only the message is set; m_status stays 0, so anyError is false and the accessors report
        // nothing.
        super(err);
    }
    public
    String
    additionalInfo(int errorSubclass)
    {
        String retStr = "";
       
        // The gate is the overall status, not the per-record bit: with status 1, asking for the
        // secondary record still reaches it and returns its location, which is empty because the
        // constructor left that record blank.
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
    public
    boolean
    anyError()
    {
        // Any nonzero status counts as an error, whichever bits are set.
        return(m_status == 0 ? false : true);
    }/*
    ------------------------------------------------------------------------------------*/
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
        // Example: status 3 with record texts A and B gives "Roma error status: 3, main info: A,
        // sub info: B"; a missing record or text adds an empty string.
        StringBuffer sb = new StringBuffer("Roma error status: ");
        sb.append(error.status());
        sb.append(", main info: ");
        sb.append(subErrorText(error.result()));
        sb.append(", sub info: ");
        sb.append(subErrorText(error.subResult()));
        
        return(sb.toString());
    }/*
    ------------------------------------------------------------------------------------*/
    // errorSubclass 1 selects the primary information, errorFormat 1 the long text.
    public
    String
    errorText(int errorSubclass, int errorFormat)
    {
        String retText = "";
        
        if(anyError())
        {
            RomaErrorInformation ei = null;       
        
            if(errorSubclass == Roma.PRIMARY_INFO)
                ei = m_primInfo;
            else
                ei = m_secInfo;
       
            // Any errorFormat other than ERROR_TEXT_FULL falls back to the short text.
            if(errorFormat == Roma.ERROR_TEXT_FULL)
                retText = ei.fullText();
            else
                retText = ei.shortText();
        }
        
        return(retText);
    }/*
    ------------------------------------------------------------------------------------*/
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
     boolean
     hasPrimaryInfo()
     {
          return((m_status & Kxc.ERRSTAT_MAIN) != 0 ? true : false);
      }/*
    ------------------------------------------------------------------------------------*/
      boolean
      hasSecondaryInfo()
      {
          // Status bit 2 marks the presence of secondary information.
          return((m_status & Kxc.ERRSTAT_SUB) != 0 ? true : false);
    }/*
    ------------------------------------------------------------------------------------*/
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
         // Returns the live record, not a copy, so changes made through it alter what the
         // accessors and setPeer report.
         return(m_primInfo);
     }/*
    ------------------------------------------------------------------------------------*/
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
         // The status is written even when it is 0, while each record is copied only when its bit
         // is set, leaving the peer's other record untouched.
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
         // Only the status changes; the records are not rebuilt, so setting a bit whose record was
         // never filled makes the accessors and setPeer use an empty record with zero codes.
         m_status = status;
     }/*
    ------------------------------------------------------------------------------------*/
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
         // Returns an empty string for a null sub-error or a null text, so createErrorText never
         // appends "null".
         String retVal = "";
         
         if(subErr != null)
         {
             String eText = subErr.fullText();
            if(eText != null)
                 retVal = eText;
         }
         
         return(retVal);
    }/*
    ------------------------------------------------------------------------------------*/


//------------------------------------------------------------------------------------
// Package members
//------------------------------------------------------------------------------------
      int                 m_status   ;
      /**
       * Starts as an empty record so the String and no-argument constructors leave non-null
       * records; the KxcError constructor replaces both.
       */
      RomaErrorInformation
          m_primInfo 
          = new RomaErrorInformation();
      RomaErrorInformation
          m_secInfo
          = new RomaErrorInformation();



}
