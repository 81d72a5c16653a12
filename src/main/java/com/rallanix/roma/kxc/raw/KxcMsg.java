package com.rallanix.roma.kxc.raw;

public class KxcMsg extends KxcStruct
    {
    private final static String copyrightNotice =
      "Copyright Example Software Inc. 1999,2000,2001" ;

    private KxcBuffer m_msgBuffer ;
    private KxcBuffer m_tagBuffer ;

    KxcMsg (KxcOper v_oper)
        {
        super(v_oper);
        // The second argument of each buffer equals the slot that msgLength and tagLength use,
        // ip[33] and ip[36].
        m_msgBuffer = new KxcBuffer (v_oper, MSGBUF, MSG_LENGTH);
        m_tagBuffer = new KxcBuffer (v_oper, TAGBUF, TAG_LENGTH);
        }

    /**
    * Returns the backoutCount
    *
    * @return  int
    */
    public int backoutCount()
        {
        return m_ip[BACKOUT_COUNT];
        }

    /**
    * Returns the codepage
    *
    * @return  int
    */
    public int codepage()
        {
        return m_ip[CODEPAGE];
        }

    /**
    * Get Correlation ID
    *
    * @return   byte array containing Correlation id
    */
    public byte[] correlId()
        {
        // Returns the stored array itself. op[4] is also written by KxcMsgCtrl.setCorrelId.
        return (byte[])m_op[CORRELID];
        }

	/**
    * Gets the encoding part of the codepage.
    *
    * @return   int containing encoding.
    */
    public int encoding()
    {
        return m_ip[ENCODING];
    }

    /**
    * Returns the expiry
    *
    * @return  int
    */
    public int expiry()
        {
        return m_ip[EXPIRY];
        }

    /**
    * Returns the feedBack
    *
    * @return  int
    */
    public int feedback()
        {
        return m_ip[FEEDBACK];
        }

    /**
    * Returns the format
    *
    * @return  int
    */
    public int format()
        {
        return m_ip[FORMAT];
        }

    /**
    * Returns the formatName
    *
    * @return  String
    */
    public String formatName()
        {
        return (String)m_op[FORMAT_NAME];
        }

    /**
    * Returns the messageName
    *
    * @return  String
    */
    public String messageName()
        {
        return (String)m_op[MESSAGE_NAME];
        }

    /**
    * Returns the msgBuffer
    *
    * @return  KxcBuffer
    */
    public KxcBuffer msgBuffer()
        {
        return m_msgBuffer;
        }

    /**
    * Returns the msgId
    *
    * @return  byte[]
    */
    public byte[] msgId()
        {
        // op[3] is also written by KxcMsgCtrl.setMsgId.
        return (byte[])m_op[MSGID] ;
        }

    /**
    * Returns the msgLength
    *
    * @return  int
    */
    public int msgLength()
        {
        return m_ip[MSG_LENGTH];
        }

    /**
    * Returns the persistence
    *
    * @return  int
    */
    public int persistence()
        {
        return m_ip[PERSISTENCE];
        }

    /**
    * Returns the priority
    *
    * @return  int
    */
    public int priority()
        {
        return m_ip[PRIORITY];
        }

    /**
    * Sets the backoutCount
    *
    * @param   v_bCnt
    */
    public void setBackoutCount(int v_bCnt)
        {
        m_ip[BACKOUT_COUNT] = v_bCnt;
        }

    /**
    * Sets the codepage
    *
    * @param   v_codepage
    */
    public void setCodepage(int v_codepage)
        {
        m_ip[CODEPAGE] = v_codepage;
        }

    /**
    * Sets the correlId
    *
    * @param   v_cid
    */
    public void setCorrelId(byte[] v_cid)
        {
        // The array is stored by reference, so later changes by the caller are seen through the
        // slot.
        m_op[CORRELID] = v_cid;
        }

    /**
    * Sets the encoding part of the codepage.
    *
    * @param   v_encoding
    */
    public void setEncoding(int v_encoding) {
        m_ip[ENCODING] = v_encoding;
    }

    /**
    * Sets the expiry
    *
    * @param   v_expiry
    */
    public void setExpiry(int v_expiry)
        {
        m_ip[EXPIRY] = v_expiry;
        }

    /**
    * Sets the feedback
    *
    * @param   v_feedback
    */
    public void setFeedback(int v_feedback)
        {
        m_ip[FEEDBACK] = v_feedback;
        }

    /**
    * Sets the format
    *
    * @param   v_format
    */
    public void setFormat(int v_format)
        {
        m_ip[FORMAT] = v_format;
        }

    /**
    * Sets the formatName
    *
    * @param   v_formatName
    */
    public void setFormatName(String v_formatName)
        {
        m_op[FORMAT_NAME] = v_formatName;
        }

    /**
    * Sets the messageName
    *
    * @param   v_messageName
    */
    public void setMessageName(String v_messageName)
        {
        m_op[MESSAGE_NAME] = v_messageName;
        }

    /**
    * Sets the msgId
    *
    * @param   v_mid
    */
    public void setMsgId(byte[] v_mid)
        {
        m_op[MSGID] = v_mid;
        }

    /**
    * Sets the msgLength
    *
    * @param   v_msgLength
    */
    public void setMsgLength(int v_msgLength)
        {
        m_ip[MSG_LENGTH] = v_msgLength;
        }

    /**
    * Sets the persistence
    *
    * @param   v_persist
    */
    public void setPersistence(int v_persist)
        {
        m_ip[PERSISTENCE] = v_persist;
        }

    /**
    * Sets the priority
    *
    * @param   v_prior
    */
    public void setPriority(int v_prior)
        {
        m_ip[PRIORITY] = v_prior;
        }

    /**
    * Sets the status of an outbound message
    *
    * @param   v_st
    */
    public void setStatus(int v_st)
        {
        // ip[37] is the message status, separate from KxcError's ip[41] and KxcMsgInfo's ip[54].
        m_ip[SEC_STATUS] = v_st;
        }

    /**
    * Sets the tagLength
    *
    * @param   v_tagLength
    */
    public void setTagLength(int v_tagLength)
        {
        m_ip[TAG_LENGTH] = v_tagLength;
        }

    /**
    * Sets the timeStamp
    *
    * @param   v  time stamp in milliseconds
    */
    public void setTimeStamp(long v)
        {
        int i ;
        // Splits milliseconds into v / 1000 in ip[39] and the remainder in ip[40]. Example:
        // 1234567 gives 1234 and 567. The value round-trips through timeStamp only while v / 1000
        // fits in an int. A negative v leaves a negative remainder, e.g. -1500 gives -1 and -500.
        i = (int) (v / 1000);
        m_ip[TIMESTAMP_SECS] = i;
        i = (int)(v % 1000) ;
        m_ip[TIMESTAMP_MSECS] = i;
        }

    /**
    * Sets the type
    *
    * @param   v_type
    */
    public void setType(int v_type)
        {
        m_ip[MSG_TYPE] = v_type;
        }

    /**
    * Returns the status
    *
    * @return  int
    */
    public int status()
        {
        return m_ip[SEC_STATUS];
        }

    /**
    * Returns the subject
    *
    * @return  String
    */
    public String subject()
        {
        return (String)m_op[SUBJECT];
        }

    /**
    * Returns the tagBuffer
    *
    * @return  KxcBuffer
    */
    public KxcBuffer tagBuffer()
        {
        return m_tagBuffer;
        }

    /**
    * Returns the tagLength
    *
    * @return  int
    */
    public int tagLength()
        {
        return m_ip[TAG_LENGTH];
        }

    /**
    * Returns the timeStamp
    *
    * @return  long
    */
    public long timeStamp()
        {
        // Widened to long so the multiply cannot overflow int. Example: 1234 and 567 give 1234567.
        long l = m_ip[TIMESTAMP_SECS] ;
        int i = m_ip[TIMESTAMP_MSECS] ;
        return l * 1000 + i ;
        }

    /**
    * Returns the type
    *
    * @return  int
    */
    public int type()
        {
        return m_ip[MSG_TYPE];
        }
    }
