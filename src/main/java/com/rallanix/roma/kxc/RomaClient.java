package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.KxcClient;
import com.rallanix.roma.kxc.raw.KxcConnection;
import com.rallanix.roma.kxc.raw.KxcContext;

import java.io.IOException;

/**
* 
* Used to create a connection and to send and receive messages over it.
*
* <I>(Roma Class)</I>
* 
* <pre>
* 
** The connection state of a <code>RomaClient</code> instance is
* managed with methods inherited from the parent class
* <code>RomaContext</code>.
* 
* <code>RomaClient</code> also inherits methods from its parent class
* for building <code>RomaTheme</code> instances.
* </pre> 
*/
public class RomaClient extends RomaContext
{
    //-------  Attributes  --------------------------------------
    
    private KxcClient m_kxcCli;

    private final static String copyrightNotice = "Copyright Acme Works 1999,2000,2001";

    //-------  Construction  ------------------------------------
    
    /**
     * Constructs an unconnected <code>RomaClient</code>object.
     * <P>
     * <I>(Roma Method)</I>
     */
    public RomaClient()
    {
        // Leaves the client unconnected. Any get, put, publish, subscribe, unsubscribe or
        // queryTheme must follow a connect.
        super();
    }

    /**
     * Constructs a connected <code>RomaClient</code>object.
     * <P>
     * <I>(Roma Method)</I>
     * 
     * @param attachConn the name to connect to.
     * 
     * @throws RomaError
     */
    public RomaClient(String attachConn)
        throws RomaError
    {
        super();
        // Connection style 0 and no security or model name are the defaults shared by all shorter
        // connect forms.
        connect(attachConn, 0, null, null);
    }

    public RomaClient(String attachConn, int connectStyle)
        throws RomaError
    {
        super();
        connect(attachConn, connectStyle, null, null);
    }

    public RomaClient(String attachConn, int connectStyle, RomaSecurityDef secDef)
        throws RomaError
    {
        super();
        connect(attachConn, connectStyle, secDef, null);
    }

    public RomaClient(String attachConn, int connectStyle, RomaSecurityDef secDef, String modelQName)
        throws RomaError
    {
        super();
        connect(attachConn, connectStyle, secDef, modelQName);
    }

    //-------  RomaClient  (introduced) --------------------------

    /**
     * Builds a <code>RomaTheme</code> from the information supplied in <code>themeInfo</code>.
     * 
     * @param rr reference to an existing RomaTheme object or null
     * @param themeInfo a RomaThemeInfo object describing the theme
     * @param buildTheme_Option build options
     * @param generateTheme passed through to the inherited <code>buildTheme</code>
     * 
     * @return RomaTheme
     * @throws RomaError
     */
    public RomaTheme buildTheme(RomaTheme rr, RomaThemeInfo themeInfo, int buildTheme_Option, boolean generateTheme)
        throws RomaError {
        // The fifth argument of the inherited buildTheme is always true from this class.
        return buildTheme(rr, themeInfo, buildTheme_Option, generateTheme, true);
    }
    
    public void connect(String attachConn)
        throws RomaError
    {
        connect(attachConn, 0, null, null);
    }
    public void connect(String attachConn, int connectStyle)
        throws RomaError
    {
        connect(attachConn, connectStyle, null, null);
    }
    public void connect(String attachConn, int connectStyle, RomaSecurityDef secDef)
        throws RomaError
    {
        connect(attachConn, connectStyle, secDef, null);
    }
    public void connect(String attachConn, int connectStyle, RomaSecurityDef secDef, String modelQName)
        throws RomaError
    {
        // Refuses to run on an already connected instance, so a client is never silently replaced
        // by a second connect.
        checkDisconnected();

        KxcConnection nConn = nativeConn();
        KxcClient tmpClient = nConn.newClient(attachConn,
                                              connectStyle,
                                              (secDef == null) ? null : secDef.getBuffer(),
                                              modelQName);
        // m_kxcCli and the connected state are set only after init returns. If kxcOper throws,
        // neither changes and the new client is not kept.
        kxcOper(tmpClient.init());
        m_kxcCli = tmpClient;
        setConnected(attachConn, connectStyle);
    }

    /**
     * Hook for subclasses to return their own response type. The result shares tmpResp's message
     * object rather than copying it.
     */
    protected RomaClientResponse createResponse(RomaClientResponse tmpResp)
    {
        return new RomaClientResponse(tmpResp);
    }

    
    public RomaClientResponse get()
        throws RomaError
    {
        RomaGetOptions getOpts = new RomaGetOptions();
        return get(getOpts);
    }

    public RomaClientResponse get(RomaGetOptions getOptions)
        throws RomaError
    {
        // lenZero holds -1, not 0. The same instance is passed for both the message and tag sizes,
        // so the error path below writes both values into it and the tag size wins.
        RomaInteger lenZero = new RomaInteger(0-1);
        return get(getOptions, null, lenZero, null, lenZero);
    }

    /**
     * Returns a <code>RomaClientResponse</code> instance to the caller,
     * or null if no message was retrieved.
     * 
     * If the get fails with return code 21 or 26, the lengths reported
     * for the message and tag buffers are copied back into
     * <code>tmpMsgBufSize</code> and <code>tmpTagBufSize</code> before
     * the error is rethrown.
     * 
     * @param getOptions get options
     * @param tmpMsgBuf buffer for storing the data portion of a RomaClientResponse
     * @param tmpMsgBufSize size of the data portion buffer that the caller owns
     * @param tmpTagBuf buffer for storing the tag portion of a RomaClientResponse
     * @param tmpTagBufSize size of the tag portion buffer that the caller owns
     * 
     * @return RomaClientResponse
     * @throws RomaError 
     */
    public RomaClientResponse get(RomaGetOptions getOptions, 
                                  byte[] tmpMsgBuf,
                                  RomaInteger tmpMsgBufSize, 
                                  byte[] tmpTagBuf,
                                  RomaInteger tmpTagBufSize)
        throws RomaError
    {

        // tmpMsgBufSize and tmpTagBufSize must be non-null; their values are read unconditionally
        // below.
        checkConnected();

        GetAdapter getAdap = new GetAdapter ()
        {
                public boolean get(KxcContext kxcCtx)
                    throws RomaError
                {
                    // none of the option bits 0x13 set: turn on option bit 32
                    if ((kxcCtx.getCtrl().opts() & 0x13 ) == 0) 
                        kxcCtx.getCtrl().maskOpts(32, 32);
                    kxcOper(kxcCtx.get());
                    // Always true, so a null result below depends only on getMsg.
                    return true;                    
                }
        };
        
        RomaMessage myMsg = new RomaMessage();
        // Works on copies so the caller's sizes change only on return codes 21 and 26, never on
        // success or other errors.
        RomaInteger myMsgBufSize = new RomaInteger(tmpMsgBufSize.intValue());
        RomaInteger myTagBufSize = new RomaInteger(tmpTagBufSize.intValue());
        myMsg.setMsgBuffer(tmpMsgBuf, myMsgBufSize);
        myMsg.setTagBuffer(tmpTagBuf, myTagBufSize);
        try {
            if (getMsg(getAdap, myMsg, getOptions.getBaseOptions())) {
                RomaClientResponse myResp =
                    new RomaClientResponse(myMsg);
                return createResponse(myResp);
            } else {
                // No message was retrieved; this is not an error.
                return null;
            }
        } catch (RomaError e) {
            if (e.primaryInfo().returnCode() == Roma.RC_BUFFER_TOO_SMALL ||
                e.primaryInfo().returnCode() == Roma.RC_MESSAGE_SUPPRESSED) {
                tmpMsgBufSize.setValue(myMsgBufSize.intValue());
                tmpTagBufSize.setValue(myTagBufSize.intValue());
            }
            throw e;    // rethrow 
        }
    }

    public RomaMessageInfo interpretMessage(RomaClientResponse resp,
                                            int theme_Ref )
        throws RomaError
    {
        return interpretMessage(resp.m_Message, theme_Ref);
    }

    //-------  RomaClient ---------------------------------------

    KxcContext kxcCtx()
    {
        // Null until a connect succeeds.
        return m_kxcCli;
    }
    
    /**
     * Publishes the request on the subject.
     * 
     * @param req the request to publish.
     * @param subject The {@link com.rallanix.roma.kxc.RomaSubject subject} to publish on.
     * 
     * @throws RomaError
     */
    public void publish(RomaClientRequest req, RomaSubject subject)
        throws RomaError
    {
        checkConnected();
        // Service name and subject values are captured before marshalRequest runs. A change to
        // them during marshalling does not reach this send.
        final String svcName = req.serviceName();
        final String mysubject = subject.subject();
        final int mystyle = subject.style();
        PutAdapter putAdap = new PutAdapter() {
                public void put(KxcContext kxcCtx)
                    throws RomaError
                {
                    kxcOper(((KxcClient)kxcCtx).publish(svcName, mystyle, mysubject));
                }
        };
        try {
            req.marshalRequest();
        } catch (IOException e) {
            // A marshalling failure becomes a RomaError with completion code 2 and return code
            // 10000; the IOException's message is not carried over.
            RomaError romErr = new RomaError("");
            romErr.m_primInfo.setCompCode(Roma.CC_FAILED);
            romErr.m_primInfo.setReturnCode(Roma.RC_MARSHALLING_ERROR);
            throw romErr;
        }
        // Sends the request's own message object and put options, so later changes to the request
        // affect any later send.
        putMsg(putAdap, req.m_Message, req.putOptions());
    }

    /**
     * Sends a request message (put) to the request's service.
     * 
     * @param req the request to send.
     * 
     * @throws RomaError
     */
    public void put(RomaClientRequest req)
        throws RomaError
    {
        checkConnected();
        final String svcName = req.serviceName();
        PutAdapter putAdap = new PutAdapter() {
                public void put(KxcContext kxcCtx)
                    throws RomaError
                {
                    kxcOper(((KxcClient)kxcCtx).put(svcName));
                }
        };
        try {
            req.marshalRequest();
        } catch (IOException e) {
            RomaError romErr = new RomaError("");
            romErr.m_primInfo.setCompCode(Roma.CC_FAILED);
            romErr.m_primInfo.setReturnCode(Roma.RC_MARSHALLING_ERROR);
            throw romErr;
        }
        putMsg(putAdap, req.m_Message, req.putOptions());
    }

    /**
     * Returns information to the caller regarding the theme.
     * 
     * @param theme Theme to get information about
     */
    public RomaThemeInfo queryTheme(RomaTheme theme) 
        throws RomaError {
        checkConnected();
        // Requires a connection because the native query uses this client's context handle.
        return jniQueryTheme(kxcCtx().getContextHandle(), theme.handle(), true);
    }
    
    /**
     * Subscribe to messages on the subject.
     * 
     * @throws RomaError
     */
    public void subscribe(RomaClientRequest req, RomaSubject subject)
        throws RomaError
    {
        checkConnected();
        final String svc = req.serviceName();
        final String mysubject = subject.subject();
        final int mystyle = subject.style();
        PutAdapter putAdap = new PutAdapter() {
                public void put(KxcContext kxcCtx)
                    throws RomaError
                {
                    kxcOper(((KxcClient)kxcCtx).subscribe(svc, mystyle, mysubject));
                }
        };
        try {
            req.marshalRequest();
        } catch (IOException e) {
            RomaError romErr = new RomaError("");
            romErr.m_primInfo.setCompCode(Roma.CC_FAILED);
            romErr.m_primInfo.setReturnCode(Roma.RC_MARSHALLING_ERROR);
            throw romErr;
        }
        putMsg(putAdap, req.m_Message, req.putOptions());
    }

    /**
     * Unsubscribe from messages on the subject.
     * 
     * @param subject The {@link com.rallanix.roma.kxc.RomaSubject subject} to unsubscribe from.
     * 
     * @throws RomaError
     */
    public void unsubscribe(RomaClientRequest req, RomaSubject subject)
        throws RomaError
    {
        checkConnected();
        final String svc = req.serviceName();
        final String mysubject = subject.subject();
        final int mystyle = subject.style();
        PutAdapter putAdap = new PutAdapter() {
                public void put(KxcContext kxcCtx)
                    throws RomaError
                {
                    kxcOper(((KxcClient)kxcCtx).unsubscribe(svc, mystyle, mysubject));
                }
        };
        try {
            req.marshalRequest();
        } catch (IOException e) {
            // Same codes as the other senders; only this one sets a message text.
            RomaError romErr = new RomaError("Marshalling error");
            romErr.m_primInfo.setCompCode(Roma.CC_FAILED);
            romErr.m_primInfo.setReturnCode(Roma.RC_MARSHALLING_ERROR);
            throw romErr;
        }
        putMsg(putAdap, req.m_Message, req.putOptions());
    }
}
