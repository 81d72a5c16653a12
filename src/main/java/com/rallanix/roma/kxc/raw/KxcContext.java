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
        m_lp[HOBJ] = v_hHandle ;
        m_ip[OP_CODE] = NIOP_CLOSE_HANDLE ;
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
        m_lp[HQUEUE] = v_hStorageQ ;
        m_ip[OP_CODE] = NIOP_CLOSE_STORAGEQ ;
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
        m_ip[TR_TYPE] = v_trType ;
        m_ip[TR_CTX] = v_trCtx ;
        m_ip[OP_CODE] = NIOP_COMMIT ;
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
        m_op[NAME] = v_qname ;
        m_ip[OP_CODE] = NIOP_DELETEQ ;
        return m_oper ;
    }

    /**
    * Adds an additional attribute to a Directory item
    *
    * @param inBuffer
    * @param inBufferLen
    * @param name
    * @param value
    * @return byte[] <b>inBuffer</b>, or null on failure
    */
    public static byte[] dirAddAttr(byte[] inBuffer, int inBufferLen, String name, String value)
       {
        // Static helpers use a fresh oper of their own, so they never disturb slots prepared on a
        // context.
        KxcConnection connection = KxcConnection.nativeConnection();
        KxcOper oper = connection.newOper();

        oper.m_op[DIR_ITEM_DETAIL] = inBuffer;
        oper.m_ip[DIR_ITEM_DETAIL_LENGTH] = inBufferLen;
        oper.m_op[DIR_ATTR_NAME] = name;
        oper.m_op[DIR_ATTR_VALUE] = value;
        oper.m_ip[OP_CODE]  = NIOP_DIRADDATTR;
        try {
            oper.invoke();
            // The result is read back from the same slot the buffer went in.
            inBuffer  = (byte[])oper.m_op[DIR_ITEM_DETAIL];
        } catch (Exception e) {
            // Returns null on failure, as dirSetDN does.
            return null;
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
        m_op[DIR_ITEM_DETAIL] = buffer;
        m_ip[DIR_ITEM_DETAIL_LENGTH] = bufferLen;
        m_ip[DIR_SRC_OPT] = options;
        m_op[DIR_IDENTITY] = credId;
        m_op[DIR_PASSWORD] = credPw;
        m_ip[OP_CODE]  = NIOP_DIRDELETE;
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
        oper.m_op[DIR_ITEM_DETAIL] = buffer;
        oper.m_ip[DIR_ITEM_DETAIL_LENGTH] = bufferLen;
        oper.m_ip[DIR_ITEM_NBR] = whichAttrib;
        oper.m_ip[OP_CODE]  = NIOP_GETATTRIBAT;
        try {
            oper.invoke();
            return (String)oper.m_op[DIR_ATTR_NAME];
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

        oper.m_op[DIR_ITEM_DETAIL] = buffer;
        oper.m_ip[DIR_ITEM_DETAIL_LENGTH] = bufferLen;
        oper.m_ip[DIR_ITEM_NBR] = whichAttrib;
        oper.m_ip[OP_CODE]  = NIOP_GETATTRIBAT;
        try {
            oper.invoke();
            // This is the same call as dirGetAttribAt, but the value is taken from op[36].
            return (String)oper.m_op[DIR_ATTR_VALUE];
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

        oper.m_op[DIR_ITEM_DETAIL] = buffer;
        oper.m_ip[DIR_ITEM_DETAIL_LENGTH] = bufferLen;
        oper.m_op[DIR_ATTR_NAME] = attribName;
        oper.m_ip[DIR_ITEM_NBR] = whichValue;
        oper.m_ip[OP_CODE]  = NIOP_GETATTRIBVALUE;
        try {
            oper.invoke();
            return (String)oper.m_op[DIR_ATTR_VALUE];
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

        oper.m_op[DIR_ITEM_DETAIL] = buffer;
        oper.m_ip[DIR_ITEM_DETAIL_LENGTH] = bufferLen;
        oper.m_ip[OP_CODE]  = NIOP_DIRCNTATTRIB;
        try {
            oper.invoke();
            return oper.m_ip[DIR_SRC_COUNT];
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

        oper.m_op[DIR_ITEM_DETAIL] = buffer;
        oper.m_ip[DIR_ITEM_DETAIL_LENGTH] = bufferLen;
        oper.m_ip[OP_CODE]  = NIOP_DIRGETDN;
        try {
            oper.invoke();
            // The DN comes back in op[34], the slot dirSetDN writes.
            return (String)oper.m_op[DIR_DIST_NAME];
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
        m_ip[DIR_ITEM_NBR] = itemRequired ;
        m_ip[OP_CODE]  = NIOP_DIRGETITEM;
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
        itemLength.setValue(m_ip[DIR_ITEM_DETAIL_LENGTH]) ;
        return (byte[])m_op[DIR_ITEM_DETAIL] ;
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
        m_op[DIR_START] = startingPoint ;
        m_op[DIR_NAME] = searchItem ;
        m_ip[DIR_SRC_TYPE] = itemAttrib ;
        m_ip[DIR_SRC_OPT] = options ;
        m_ip[OP_CODE]  = NIOP_DIRLOOKUP;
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
        nModCount.setValue(m_ip[DIR_SRC_COUNT]) ;
        return m_ip[DIR_SRC_MATCHES] ;
    }

    /**
    * Obtains the directory updateCount value of the named directory.
    *
    * @return   KxcOper
    */
    public KxcOper dirModCount() {
        m_ip[OP_CODE]  = NIOP_GETMODCNT_FROM_DIR;
        return m_oper ;
    }

    /**
    * Returns result of <b>dirModCount</b> method
    *
    * @return  int
    */
    public int dirModCountReturn() {
        return m_ip[DIR_SRC_COUNT] ;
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

        oper.m_op[DIR_ITEM_DETAIL] = inBuffer;
        oper.m_ip[DIR_ITEM_DETAIL_LENGTH] = inBufferLen;
        oper.m_op[DIR_DIST_NAME] = dnPath;
        oper.m_ip[OP_CODE]  = NIOP_DIRSETDN;
        try {
            oper.invoke();
            inBuffer  = (byte[])oper.m_op[DIR_ITEM_DETAIL];
        } catch (Exception e) {
            // Returns null on failure, as dirAddAttr does.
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
        m_op[DIR_ITEM_DETAIL] = searchItem ;
        m_ip[DIR_ITEM_DETAIL_LENGTH] = itemLen ;
        m_ip[DIR_SRC_OPT] = options ;
        m_op[DIR_IDENTITY] = credentialId ;
        m_op[DIR_PASSWORD] = credentialPw ;
        m_ip[OP_CODE]  = NIOP_DIRUPDATE;
        return m_oper;
       }

    /**
    * Disconnects an <i>Application</i> from the ROMA Env.
    *
    * @return  KxcOper
    */
    public KxcOper disconnect() {
        m_ip[OP_CODE] = NIOP_TERMINATE ;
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
        return m_lp[HCTX];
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
        m_lp[HQUEUE] = hStorageQ ;
        m_ip[OP_CODE] = NIOP_GET_STORAGEQ ;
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
            oper.m_ip[OP_CODE] = NIOP_GETILSDATA_SPEC;
            oper.m_lp[ILS_DATA_HANDLE] = ilsHandle;
            oper.m_ip[ILS_IDENTITY] = ilsId;
            oper.m_ip[ILS_TYPE] = type;

        try {
            oper.invoke();
            return (byte[])oper.m_op[ILS_BUFFER];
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
        oper.m_ip[OP_CODE]  = NIOP_GETILSDATA_NEXT ;
        oper.m_lp[ILS_DATA_HANDLE]  = ilsHandle ;
        // If invoke throws, ilsId and type keep the values they had before the call.
        try {
            oper.invoke() ;
            ilsId.setValue(oper.m_ip[ILS_IDENTITY]) ;
            type.setValue(oper.m_ip[ILS_TYPE]) ;
            return (byte[])oper.m_op[ILS_BUFFER] ;
        } catch (Exception ex) {
        }
        return null ;
    }

    public static byte[] getSecurityBuffer(KxcOper oper)
        {
        // Reads op[1], the slot KxcMsgCtrl.setSecurity writes.
        return (byte[])oper.m_op[SECBUF];
        }

    public long hStore() {
        return m_lp[HQUEUE];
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
        m_ip[OPT] = openOptions ;
        m_op[NAME] = qname ;
        m_op[MODEL_QUEUE] = modelQName;
        m_ip[OP_CODE]  = NIOP_OPEN_STORAGEQ;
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
        m_op[NAME] = svcName;
        m_ip[OP_CODE] = NIOP_PUTEXCEPTION ;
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
        m_lp[HQUEUE]  = hStorage ;
        m_ip[OP_CODE]  = NIOP_PUT_STORAGEQ ;
        return m_oper;
    }

    /**
    * Queries the context.
    *
    * @return  KxcOper
    */
    public KxcOper queryContext()
    {
        m_ip[OP_CODE]  = NIOP_QUERY_CONTEXT;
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
        return (m_lp[HCTX] != 0) ;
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
        m_ip[REPORT_MSG] = putOutput ? 1 : 0 ;
        m_ip[OP_CODE] = NIOP_REPORTERROR ;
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
        m_ip[TR_TYPE] = v_trType ;
        m_ip[TR_CTX] = v_trCtx ;
        m_ip[OP_CODE]  = NIOP_ROLLBACK;
        return m_oper;
    }

    /**
    * Send an Alert
    *
    * @return  KxcOper
    */

    public KxcOper sendAlert()
    {
        m_ip[OP_CODE] = NIOP_SENDALERT ;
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
        oper.m_ip[OP_CODE] = NIOP_SETILSBUFFER;
        oper.m_lp[ILS_DATA_HANDLE] = ilsHandle;
        oper.m_ip[ILS_IDENTITY] = ilsId;
        oper.m_ip[ILS_TYPE] = type;
        oper.m_ip[ILS_OPTION] = option;
        oper.m_op[ILS_BUFFER] = buffer;
        try {
            oper.invoke();
            // Returns the handle left in lp[3] after the call. 0 signals failure.
            return oper.m_lp[ILS_DATA_HANDLE];  // returns the lp[3] - hILS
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
        oper.m_op[NAME] = null;
        oper.m_ip[OP_CODE] = NIOP_SETSECURITYBUFFER;
        return oper;
        }

    }
