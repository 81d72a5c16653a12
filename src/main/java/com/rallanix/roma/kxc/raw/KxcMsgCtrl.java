package com.rallanix.roma.kxc.raw;

/**
* Description: Message Control structure.  Superclass for Put/Get control
* Structures
*
**/
public class KxcMsgCtrl extends KxcStruct
    {
    private final static String copyrightNotice =
      "Copyright Example Software Inc. 1999,2000,2001" ;

    KxcMsgCtrl(KxcOper v_oper)
      {
      super(v_oper) ;
      }

    public long ilsDataHandle() {
        // lp[3] is the same slot the static ILS calls on KxcContext use for the ILS handle.
        return m_lp[ILS_DATA_HANDLE] ;
    }
    /**
    * Masks the current options.
    *
    * @param   v_mask
    * @param   v_opt
    */
   public void maskOpts(int v_mask, int v_opt)
    {
        // Only bits in v_mask change: they are cleared, then set from v_opt. Example in binary:
        // opts 1100, mask 0110 and opt 0011 give 1000, then 1010.
        m_ip[OPT] &= ~ v_mask ;
        m_ip[OPT] |= v_mask & v_opt ;
    }

    /**
    * returns the options
    *
    * @return      The option value
    */
    public int opts()
        {
        return m_ip[OPT] ;
        }

   //define a convenience accessor for the hidden PutGetStatus Field
 /**
    * This method is used to obtain the state of an asynch get or put from/to Storage
    *
    * @return      the put/get status value
    */
    public int putgetStatus()
        {
        // Reads back ip[72], whatever was last stored there by setPutGetStatus or the call.
        return m_ip[PUTGET_STATUS];
        }

    /**
    * Sets the API profile name to the specified String value.
    *
    * @param v     The String value
    */
    public void setApiProfileName(String v)
        {
        m_op[API_PROFILE] = v;
        }

    /**
    * Set the Correlation Id value
    *
    * @param      correlID (Byte Array)
    */
    public void setCorrelId(byte[] correlID)
        {
        m_op[CORRELID] = correlID;
        }

    /**
    * the error API profile name
    *
    * @param v     The value
    */
    public void setErrorProfileName(String v)
        {
        m_op[ERROR_PROFILE] = v;
        }

    public void setILSDataHandle(long handle) {
        m_lp[ILS_DATA_HANDLE] = handle;
    }
    /**
    * Set the Message Id value
    *
    * @param      msgID  Message Id Array
    */
    public void setMsgId(byte[] msgID)
        {
        m_op[MSGID] = msgID;
        }

  /**
    * set the options
    *
    * @param opt       The option value
    */
    public void setOpts(int opt)
        {
        // Replaces every bit, whereas maskOpts changes only some. ip[4] is also the openOptions
        // slot of openStorageQ.
        m_ip[OPT] = opt ;
        }

   //define a convenience set accessor for the hidden PutGetStatus Field
 /**
    * Sets the status of an asynch get or put from/to Storage
    *
    * @param status the put/get status value
    */
    public void setPutGetStatus(int status)
        {
        m_ip[PUTGET_STATUS] = status;
        }

    /**
    * Sets the security Buffer
    *
    * @param   v
    */
    public void setSecurity(byte[] v)
        {
        // op[1] is also the slot KxcContext.getSecurityBuffer reads.
        m_op[SECBUF] = v;
        }


    /**
    * Sets the Transaction type and Transaction Context.
    *
    * @param   v_trType -Transaction type
    * @param   v_trCtx  -The transaction context (Int)
    */
    public void setSyncpoint(int v_trType, int v_trCtx) {
        // These are the same slots that commit and rollback fill on KxcContext.
        m_ip[TR_TYPE] = v_trType ;
        m_ip[TR_CTX] = v_trCtx ;
    }
    
    /**
     * Set the ThemeHandle of this message.
     * @param hTheme ThemeHandle to be associated with message 
     */
    public void setThemeHandle(long hTheme) {
        // lp[2] is also the handle slot that closeHandle fills.
        m_lp[HOBJ] = hTheme ;
    }
    
    /**
     * Get the ThemeHandle 
     * @return Handle representing ThemeHandle 
     */
    public long themeHandle() {
        return m_lp[HOBJ] ;
    }
    
    }
