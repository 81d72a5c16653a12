package com.rallanix.roma.kxc.raw;

import com.rallanix.roma.kxc.RomaInteger;

/**
* Description: Base context for an Application running in the
* ROMA environment
*
**/
public abstract class KxcContext implements KxcNativeInterface {
    private final static String copyrightNotice =
      "Copyright Example Software Inc. 1999,2000,2001" ;

/**
 * Every structure below is built over this one oper, so preparing any call overwrites at least the
 * ip[0] code of a call that was prepared but not yet invoked.
 */
KxcOper  m_oper ;
KxcMsg  m_msg ;
KxcGetCtrl  m_getCtrl ;
KxcPutCtrl  m_putCtrl ;
KxcReportCtrl  m_reportCtrl ;
KxcException  m_exception ;
KxcMsgInfo  m_msgInfo ;
KxcLogData  m_logData ;
int[]  m_ip ;
Object[]  m_op ;
long[]  m_lp ;
/**
 * Aliases the oper's three arrays so the setters here write straight into what the oper carries to
 * the call. All the sub-objects are constructed over the same oper.
 */
KxcContext(KxcOper v_oper)
    {
        m_oper = v_oper ;
        m_ip = v_oper.m_ip ;
        m_op = v_oper.m_op ;
        m_lp = v_oper.m_lp ;
        m_msg = new KxcMsg(m_oper) ;
        m_getCtrl = new KxcGetCtrl(m_oper) ;
        m_putCtrl = new KxcPutCtrl(m_oper) ;
        m_reportCtrl = new KxcReportCtrl(m_oper) ;
        m_exception = new KxcException(m_oper) ;
        m_msgInfo = new KxcMsgInfo(m_oper) ;
        m_logData = new KxcLogData(m_oper) ;
    }

    /**
    * Closes a roma::Context::Handle
    *
    * @param   v_hHandle
    * @return  KxcOper
    */
    public KxcOper closeHandle(long v_hHandle)
            {
        // Like the other instance operations, this only fills slots and sets the ip[0] code.
        // Nothing runs until the caller invokes the returned oper.
        m_lp[2] = v_hHandle ;
        m_ip[0] = 11 ;
        return m_oper ;
    }

    /**
    * Closes a storage Q previously opened via roma::Context::OpenStorageQ
    *
    * @param   v_hStorageQ
    * @return  KxcOper
    */
    public KxcOper closeStorageQ(long v_hStorageQ)
            {
        // Storage queue handles go in lp[1], the same slot hStore() reads and getFromStorageQ and
        // putToStorageQ write.
        m_lp[1] = v_hStorageQ ;
        m_ip[0] = 14 ;
        return m_oper ;
    }

    /**
    * Commits in-flight transactions up to the specified transaction depth/limit.
    *
    * @param   v_trType
    * @param   v_trCtx
    * @return  KxcOper
    */
    public KxcOper commit(int v_trType, int v_trCtx) {
        // Uses the same ip[5] and ip[7] slots as rollback and KxcMsgCtrl.setSyncpoint. Only the
        // ip[0] code differs from rollback.
        m_ip[5] = v_trType ;
        m_ip[7] = v_trCtx ;
        m_ip[0] = 7 ;
        return m_oper ;
    }

    /**
    * Deletes the named queue.
    *
    * @param   v_qname
    * @return  KxcOper
    */
    public KxcOper deleteQueue(String v_qname) {

        // op[0] also carries the queue name for openStorageQ and the service name for
        // putException.
        m_op[0] = v_qname ;
        m_ip[0] = 17 ;
        return m_oper ;
    }

    /**
    * Adds an additional attribute to a Directory item
    *
    * @param inBuffer
    * @param inBufferLen
    * @param name
    * @param value
    * @return byte[] <b>inBuffer</b>
    */
    public static byte[] dirAddAttr(byte[] inBuffer, int inBufferLen, String name, String value)
       {
        // Static helpers use a fresh oper of their own, so they never disturb slots prepared on a
        // context.
        KxcConnection connection = KxcConnection.nativeConnection();
        KxcOper oper = connection.newOper();

        oper.m_op[33] = inBuffer;
        oper.m_ip[66] = inBufferLen;
        oper.m_op[35] = name;
        oper.m_op[36] = value;
        oper.m_ip[0]  = 38;
        try {
            oper.invoke();
            // The result is read back from the same slot the buffer went in.
            inBuffer  = (byte[])oper.m_op[33];
        } catch (Exception e) {
            // On failure this still returns whatever op[33] holds, not null as dirSetDN does.
            inBuffer  = (byte[])oper.m_op[33];
        }
        return inBuffer;
       }

    /**
    * Deletes a ROMA directory item
    *
    * @param   buffer to construct the item in
    * @param   buffer len value
    * @param   options flags
    * @param   credentials id
    * @param   credentials password
    * @return  KxcOper
    */
    public KxcOper dirDeleteItem(byte[] buffer, int bufferLen, int options,
                                    String credId, String credPw)
       {
        m_op[33] = buffer;
        m_ip[66] = bufferLen;
        m_ip[62] = options;
        m_op[37] = credId;
        m_op[38] = credPw;
        m_ip[0]  = 36;
        return m_oper;
       }

    /**
    * Obtain specific attribute of a Directory Item
    *
    * @param buffer - Lookup item Buffer
    * @param bufferLen - len
    * @param whichAttrib - which attribute
    * @return String - Attribute or null
    */
    public static String dirGetAttribAt(byte[] buffer, int bufferLen, int whichAttrib)
       {
        KxcConnection connection = KxcConnection.nativeConnection();
        KxcOper oper = connection.newOper();

        // Code 31 serves both this method and dirGetAttribAtValue. They differ only in reading
        // op[35] here or op[36] there.
        oper.m_op[33] = buffer;
        oper.m_ip[66] = bufferLen;
        oper.m_ip[67] = whichAttrib;
        oper.m_ip[0]  = 31;
        try {
            oper.invoke();
            return (String)oper.m_op[35];
        } catch (Exception e) {
            // Any failure yields null, including a ClassCastException from a non-String result.
            return null;
        }
       }

    /**
    * Obtain Attribute value of a specific attribute of a Directory Item
    *
    * @param buffer - Lookup item Buffer
    * @param bufferLen - len
    * @param whichAttrib - which attribute
    * @return String - Attribute or null
    */
    public static String dirGetAttribAtValue(byte[] buffer, int bufferLen, int whichAttrib)
       {
        KxcConnection connection = KxcConnection.nativeConnection();
        KxcOper oper = connection.newOper();

        oper.m_op[33] = buffer;
        oper.m_ip[66] = bufferLen;
        oper.m_ip[67] = whichAttrib;
        oper.m_ip[0]  = 31;
        try {
            oper.invoke();
            // This is the same call as dirGetAttribAt, but the value is taken from op[36].
            return (String)oper.m_op[36];
        } catch (Exception e) {
            return null;
        }
       }

    /**
    * Obtain Attribute Value of a Directory Item
    *
    * @param buffer - Lookup item Buffer
    * @param bufferLen - len
    * @param attribName - Attribute Name
    * @param whichValue - which Value
    * @return String - Attribute value or null
    */
    public static String dirGetAttribValue(byte[] buffer, int bufferLen, String attribName, int whichValue)
       {
        KxcConnection connection = KxcConnection.nativeConnection();
        KxcOper oper = connection.newOper();

        oper.m_op[33] = buffer;
        oper.m_ip[66] = bufferLen;
        oper.m_op[35] = attribName;
        oper.m_ip[67] = whichValue;
        oper.m_ip[0]  = 32;
        try {
            oper.invoke();
            return (String)oper.m_op[36];
        } catch (Exception e) {
            return null;
        }
       }

    /**
    * Obtain Number of Attributes of a Directory Item
    *
    * @param buffer - Lookup item Buffer
    * @param bufferLen - len
    * @return int - nbr of attributes or 0
    */
    public static int dirGetAttributes(byte[] buffer, int bufferLen)
       {
        KxcConnection connection = KxcConnection.nativeConnection();
        KxcOper oper = connection.newOper();

        oper.m_op[33] = buffer;
        oper.m_ip[66] = bufferLen;
        oper.m_ip[0]  = 30;
        try {
            oper.invoke();
            return oper.m_ip[65];
        } catch (Exception e) {
            // Failure is reported as 0, which cannot be told apart from an item with no
            // attributes.
            return 0;
        }
       }

    /**
    * Extracts DN information for a specified directory lookup item.
    *
    * @param buffer    lookup item
    * @param bufferLen   buffer length
    * @return   the DN, or null on failure
    */
    public static String dirGetDN(byte[] buffer, int bufferLen) {
        KxcConnection connection = KxcConnection.nativeConnection();
        KxcOper oper = connection.newOper();

        oper.m_op[33] = buffer;
        oper.m_ip[66] = bufferLen;
        oper.m_ip[0]  = 29;
        try {
            oper.invoke();
            // The DN comes back in op[34], the slot dirSetDN writes.
            return (String)oper.m_op[34];
        } catch (Exception e) {
            return null;
        }
    }

    /**
    * Obtains a ROMA directory item
    *
    * @param   itemRequired
    * @return  KxcOper
    */
    public KxcOper dirGetItem(int itemRequired) {
        // The item comes back in op[33] with its length in ip[66]. Read them with dirGetItemReturn
        // after invoking.
        m_ip[67] = itemRequired ;
        m_ip[0]  = 28;
        return m_oper ;
    }

    /**
    * Returns result of <b>dirGetItem</b> method
    *
    * @param   itemLength
    * @return  byte[]
    */
    public byte[] dirGetItemReturn(RomaInteger itemLength) {
        // Valid only after the dirGetItem oper has been invoked. A later call on this context can
        // overwrite both slots.
        itemLength.setValue(m_ip[66]) ;
        return (byte[])m_op[33] ;
    }

    /**
    * Looks up a ROMA directory item
    *
    * @param   startingPoint
    * @param   searchItem
    * @param   itemAttrib
    * @param   options
    * @return  KxcOper
    */
    public KxcOper dirLookUp(String startingPoint, String searchItem,
                              int itemAttrib, int options)
       {
        m_op[31] = startingPoint ;
        m_op[32] = searchItem ;
        m_ip[63] = itemAttrib ;
        m_ip[62] = options ;
        m_ip[0]  = 27;
        return m_oper;
       }

    /**
    * Returns result of <b>dirLookUp</b> method
    *
    * @param   nModCount
    * @return  int
    */
    public int dirLookupReturn(RomaInteger nModCount) {
        // ip[65] is the same slot dirModCountReturn reads.
        nModCount.setValue(m_ip[65]) ;
        return m_ip[64] ;
    }

    /**
    * Obtains the directory updateCount value of the named directory.
    *
    * @return   KxcOper
    */
    public KxcOper dirModCount() {
        m_ip[0]  = 34;
        return m_oper ;
    }

    /**
    * Returns result of <b>dirModCount</b> method
    *
    * @return  int
    */
    public int dirModCountReturn() {
        return m_ip[65] ;
    }

    /**
    * Set Directory DN value
    *
    * @param inBuffer
    * @param inBufferLen
    * @param dnPath
    * @return byte[] <b>inBuffer</b>
    */
    public static byte[] dirSetDN(byte[] inBuffer, int inBufferLen, String dnPath) {
        KxcConnection connection = KxcConnection.nativeConnection();
        KxcOper oper = connection.newOper();

        oper.m_op[33] = inBuffer;
        oper.m_ip[66] = inBufferLen;
        oper.m_op[34] = dnPath;
        oper.m_ip[0]  = 37;
        try {
            oper.invoke();
            inBuffer  = (byte[])oper.m_op[33];
        } catch (Exception e) {
            // Returns null on failure, whereas dirAddAttr returns the slot contents.
            return null;
        }
        return inBuffer;

    }

    /**
    * Adds a new ROMA directory item
    *
    * @param   searchItem
    * @param   itemLen
    * @param   options
    * @param   credentialId
    * @param   credentialPw
    * @return  KxcOper
    */
    public KxcOper dirStoreItem(byte[] searchItem, int itemLen, int options,
                                 String credentialId, String credentialPw)
       {
        m_op[33] = searchItem ;
        m_ip[66] = itemLen ;
        m_ip[62] = options ;
        m_op[37] = credentialId ;
        m_op[38] = credentialPw ;
        m_ip[0]  = 35;
        return m_oper;
       }

    /**
    * Disconnects an <i>Application</i> from the ROMA Env.
    *
    * @return  KxcOper
    */
    public KxcOper disconnect() {
        m_ip[0] = 2 ;
        return m_oper ;
    }

    public KxcException exception() {
        return m_exception ;
    }

    /**
    * Gets a message from the Service Queue or Backout Queue within a unit-of-work.
    *
    * @return  KxcOper
    */
    public abstract KxcOper get() ;

    /**
    * Returns the Context Handle, as a long, for this Context Object.
    */
    public long getContextHandle() {
        // lp[0] holds the context handle, and queryContextReturn treats 0 as unset.
        return m_lp[0];
    }

    public KxcGetCtrl getCtrl() {
        return m_getCtrl;
    }


    /**
    * Gets a message asynchronously from the Storage Queue
    *
    * @param   hStorageQ
    * @return  KxcOper
    */
    public KxcOper getFromStorageQ(long hStorageQ)
       {
        m_lp[1] = hStorageQ ;
        m_ip[0] = 15 ;
        return m_oper;
       }

    /**
    * ILS Feature.
    *
    * @param ilsHandle - handle of the ILS structure to read from
    * @param ilsId - Id of the ILS Item to retrieve 
    * @param type     item type
    * @return        byte array that contains item data or null
    */
    public static byte[] getILSBuffer(long ilsHandle, int ilsId, int type)
        {
        KxcConnection connection = KxcConnection.nativeConnection();
        KxcOper oper = connection.newOper();

            // ILS calls pass the handle in lp[3] and the item id and type in ip[69] and ip[70].
            // Data comes back in op[39].
            oper.m_ip[0] = 40;
            oper.m_lp[3] = ilsHandle;
            oper.m_ip[69] = ilsId;
            oper.m_ip[70] = type;

        try {
            oper.invoke();
            return (byte[])oper.m_op[39];
        } catch (Exception ex) {
            return null;
        }
        }

    /**
    * ILS Feature.
    * <p>
    * Note the content of parameters <b>ilsId</b> and <b>type</b> are set on return.
    * 
    * @param ilsHandle - handle of the ILS structure to read from
    * @param ilsId - receives the ILS Id of the returned item
    * @param type - receives the type of the returned item
    * 
    * @return    byte array that contains item data or null
    */
    public static byte[] getILSBuffer(long ilsHandle, RomaInteger ilsId, RomaInteger type) {
    
        KxcConnection connection = KxcConnection.nativeConnection() ;
        KxcOper oper = connection.newOper() ;
        oper.m_ip[0]  = 41 ;
        oper.m_lp[3]  = ilsHandle ;
        // If invoke throws, ilsId and type keep the values they had before the call.
        try {
            oper.invoke() ;
            ilsId.setValue(oper.m_ip[69]) ;
            type.setValue(oper.m_ip[70]) ;
            return (byte[])oper.m_op[39] ;
        } catch (Exception ex) {
        }
        return null ;
    }

    public static byte[] getSecurityBuffer(KxcOper oper)
        {
        // Reads op[1], the slot KxcMsgCtrl.setSecurity writes.
        return (byte[])oper.m_op[1];
        }

    public long hStore() {
        return m_lp[1];
    }

    public KxcOper init() {
        return m_oper;
    }

    public KxcLogData logData() {
      return m_logData;
    }

    public KxcMsg msg() {
      return m_msg;
    }

    public KxcMsgInfo msgInfo() {
        return m_msgInfo;
    }

    /**
    * Opens a Storage Queue
    *
    * @param   qname
    * @param   openOptions
    * @param   modelQName
    * @return  KxcOper
    */
    public KxcOper openStorageQ(String qname, int openOptions, String modelQName)
       {
        m_ip[4] = openOptions ;
        m_op[0] = qname ;
        m_op[40] = modelQName;
        m_ip[0]  = 13;
        return m_oper;
       }

    public KxcPutCtrl putCtrl() {
        return m_putCtrl;
    }

    /**
    * Put Exception
    *
    * @param   service name
    * @return  KxcOper
    */
    public KxcOper putException(String svcName) {
        m_op[0] = svcName;
        m_ip[0] = 19 ;
        return m_oper ;
    }

    /**
    * Puts a message to a Storage Queue
    *
    * @param   hStorage
    * @return  KxcOper
    */
    public KxcOper putToStorageQ(long hStorage)
    {
        m_lp[1]  = hStorage ;
        m_ip[0]  = 16 ;
        return m_oper;
    }

    /**
    * Queries the context.
    *
    * @return  KxcOper
    */
    public KxcOper queryContext()
    {
        m_ip[0]  = 43;
        return m_oper;
    }

    /**
    * Returns result of <b>queryContext</b> method
    *
    * @return  true if the context handle is set
    */
    public boolean queryContextReturn()
    {
        // Meaningful only after the queryContext oper has been invoked.
        return (m_lp[0] != 0) ;
    }

    public KxcReportCtrl reportCtrl() {
       return m_reportCtrl;
    }

    /**
    * Report an Error in the Current Messages Processing
    *
    * @param   putOutput
    * @return  KxcOper
    */
    public KxcOper reportError(boolean putOutput) {
        // The boolean is passed as 1 or 0 in ip[20].
        m_ip[20] = putOutput ? 1 : 0 ;
        m_ip[0] = 20 ;
        return m_oper ;
    }

    /**
    * Rollback a Transaction depth (or limit)
    *
    * @param   v_trType
    * @param   v_trCtx
    * @return  KxcOper
    */
    public KxcOper rollback(int v_trType, int v_trCtx)
    {
        m_ip[5] = v_trType ;
        m_ip[7] = v_trCtx ;
        m_ip[0]  = 8;
        return m_oper;
    }

    /**
    * Send an Alert
    *
    * @return  KxcOper
    */

    public KxcOper sendAlert()
    {
        m_ip[0] = 22 ;
        return m_oper ;
    }

    /**
    * ILS Feature.
    * <p>
    * Parameter <i>ilsId</i> is passed by value, and does not provide a mechanism
    * of obtaining its value on return.
    *
    * @param   ilsHandle
    * @param   buffer
    * @param   ilsId
    * @param   type
    * @param   option
    * @return        The hHandle as a Long
    */
    public static long setILSBuffer(long ilsHandle, byte[] buffer, int ilsId, 
								   int type, int option)
        {
        KxcConnection connection = KxcConnection.nativeConnection();
        KxcOper oper = connection.newOper();
        oper.m_ip[0] = 42;
        oper.m_lp[3] = ilsHandle;
        oper.m_ip[69] = ilsId;
        oper.m_ip[70] = type;
        oper.m_ip[71] = option;
        oper.m_op[39] = buffer;
        try {
            oper.invoke();
            // Returns the handle left in lp[3] after the call. 0 signals failure.
            return oper.m_lp[3];  // returns the lp[3] - hILS
        } catch (Exception e) {
            return 0;
        }
        }

    /**
    * Stores a security buffer into an oper created by <b>setSecurityBufferOper</b>
    *
    * @param   oper
    * @param   secCount
    * @param   secStart
    * @param   ilsId
    * @param   buffer
    * @param   bufferLen
    */
    public static void setSecurityBuffer(KxcOper oper,
                                         int secCount,
                                         int secStart,
                                         int ilsId,
                                         byte[] buffer, int bufferLen)
        {
        // The buffer and its length share index secStart in op and ip, and the ILS id sits
        // secCount slots later in ip. Example: secCount 3 and secStart 1 put the buffer in op[1],
        // its length in ip[1] and the id in ip[4]. Indexes outside the arrays throw
        // ArrayIndexOutOfBoundsException.
        oper.m_op[secStart   ] = buffer;
        oper.m_ip[secStart   ] = bufferLen;
        oper.m_ip[secStart + secCount] = ilsId;
        }

    /**
    * returns a KxcOper oper object
    *
    * @param   bufferCount - nbr of buffers that will be security
    * @return  KxcOper
    */
    public static KxcOper setSecurityBufferOper(int bufferCount)
        {
        KxcConnection connection = KxcConnection.nativeConnection();
        // The size argument is 1 plus 2 per buffer, so 3 buffers give 7.
        KxcOper oper = connection.createNewOper(1 + bufferCount * 2);
        // op[0] is cleared here. The caller fills the buffers with setSecurityBuffer before
        // invoking.
        oper.m_op[0] = null;
        oper.m_ip[0] = 39;
        return oper;
        }

    }
