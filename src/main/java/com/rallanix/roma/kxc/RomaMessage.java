/*
 * Holds the header fields and the message and tag buffers of one message, and copies them to and
 * from the native message and control structures of a KxcContext. For a put, preparePut writes the
 * caller's settings into the context and processPut reads back the identifiers, timestamp and
 * theme assigned by the call. For a get, prepareGet hands over the receive buffers and their
 * lengths, and processGet loads every header field, both buffers, the theme and the incoming ILS
 * handle from the context. The lengths live in RomaInteger holders that may be shared with the
 * caller, so lengths written back after a call are visible through those holders.
 */
package com.rallanix.roma.kxc;

import com.rallanix.roma.kxc.raw.KxcConnection;
import com.rallanix.roma.kxc.raw.KxcContext;
import com.rallanix.roma.kxc.raw.KxcMsg;
import com.rallanix.roma.kxc.raw.KxcPutCtrl;

import java.util.Date;

/**
 * Represents the identifying information structure of a Request or Response message being
 * transferred to/from RM.
 *
 */
class RomaMessage {
	private static final String copyrightNotice =
		   "Copyright Example Software Inc. 1999,2000,2001";


	private int            m_type = 0;
	private int            m_priority = Roma.PRIORITY_PROFILE;
	private int            m_persistence = Roma.PERSISTENCE_PROFILE;
	private int            m_format = Roma.FORMAT_PROFILE;
	private int            m_feedback = 0;
	private int            m_expiry = Roma.EXPIRY_PROFILE;
	private int            m_codepage = Roma.CODEPAGE_PROFILE;
	/**
	 * Each new instance, including one built by the full constructor that then overwrites it, asks
	 * the native connection for its platform encoding.
	 */
	private int			   m_encoding = defaultEncoding();
	private int            m_securityStatus = 0;
	private int            m_backoutCount = -1;
	String               m_subject;
	private String         m_formatName;
	private Date           m_timeStamp;
	private byte[]         m_msgId;
	private byte[]         m_correlId;
	private String         m_MsgName;
	private RomaSecurityDef   m_sec = null;
	private RomaTheme         m_theme = new RomaTheme();
	private byte[]         m_msgBuffer = null;
	/**
	 * A length of -1 means no buffer length has been given; setPeer sends it as 0 and prepareGet
	 * does not attach the buffer.
	 */
	private RomaInteger    m_msgLength = new RomaInteger(-1);
	private byte[]         m_tagBuffer = null;
	private RomaInteger    m_tagLength = new RomaInteger(-1);
	private long m_incomingILSDataHandle = 0;

    public RomaMessage() {}

	RomaMessage(int type,
				int priority,
				int persistence,
				int format,
				int feedback,
				int expiry,
				int codepage,
		        int encoding,
				byte[] msgId,
				byte[] correlId,
				int securityStatus,
				byte[] msgBuffer,
				byte[] tagBuffer,
				int backoutCount,
				long timestamp_seconds,
				int timestamp_milliseconds,
				String formatName,
				String subject,
				String messageName,
				long themeHandle) {

		m_type = type;
		m_priority = priority;
		m_persistence = persistence;
		m_format = format;
		m_feedback = feedback;
		m_expiry = expiry;
		m_codepage = codepage;
		m_encoding = encoding;
		m_securityStatus = securityStatus;
		m_backoutCount = backoutCount;
		m_formatName = formatName;
		m_msgId = msgId;
		m_correlId = correlId;
		// The native time comes as whole seconds plus milliseconds, combined in long arithmetic
		// into epoch milliseconds, e.g. 10 seconds and 250 ms become 10250.
		m_timeStamp = new Date(timestamp_seconds * 1000 + timestamp_milliseconds);
		m_subject = subject;
		m_MsgName = messageName;
		m_msgBuffer = msgBuffer;
		m_tagBuffer = tagBuffer;
		// A zero handle keeps the empty theme created by the field initializer.
		if (themeHandle != 0)
			m_theme = new RomaTheme(themeHandle);
	}

	/**
	 * Makes a shallow copy: the id arrays, buffers, date and even the two length holders are
	 * shared with the source, so a later setReturnedBufferLengths on either message changes both
	 * lengths. Only the theme gets a new wrapper around the same handle.
	 */
	public RomaMessage(RomaMessage msg) {
		m_type             = msg.m_type;
		m_priority         = msg.m_priority;
		m_persistence      = msg.m_persistence;
		m_format           = msg.m_format;
		m_feedback         = msg.m_feedback;
		m_expiry           = msg.m_expiry;
		m_codepage         = msg.m_codepage;
		m_encoding         = msg.m_encoding;
		m_securityStatus   = msg.m_securityStatus;
		m_backoutCount     = msg.m_backoutCount;
		m_formatName       = msg.m_formatName;
		m_msgId            = msg.m_msgId;
		m_correlId         = msg.m_correlId;
		m_theme			   = new RomaTheme(msg.m_theme.handle());
		m_timeStamp        = msg.m_timeStamp;
		m_subject          = msg.m_subject;
		m_incomingILSDataHandle	= msg.m_incomingILSDataHandle;
		m_MsgName		   = msg.m_MsgName;
		m_msgBuffer        = msg.m_msgBuffer;
		m_msgLength        = msg.m_msgLength;
		m_tagBuffer        = msg.m_tagBuffer;
		m_tagLength        = msg.m_tagLength;
	}

	public int backoutCount() {
		return m_backoutCount;
	}

    public int codepage() {
		return m_codepage;
    }

	/**
	 * Returns the "CorrelId" associated with this message.
	 * @return byte array of correlid
	 */
	public byte[] correlId() {
		return m_correlId;
	}

    /**
     * Platform encoding reported by the native connection; used as the initial encoding of every
     * message.
     */
    public static final int defaultEncoding() {
        return KxcConnection.nativeConnection().platformEncoding();
    }

    /**
	* Return the encoding
    */
    public int encoding() {
        return m_encoding;
    }

	public int expiry() {
		return m_expiry;
	}

	/**
	 * Returns the "Feedback" value associated with this message.
	 * @return feedback.
	 */
	public int feedback() {
		return m_feedback;
	}

	public int format() {
		return m_format;
	}

	public String formatName() {
		return m_formatName;
	}

	long getILSDataHandle() {
		return m_incomingILSDataHandle;
	}

    /**
     * Returns null when no security definition has been set, otherwise whatever the definition's
     * getBuffer produces, which may throw RomaError.
     */
    byte[] getSecurityBuffer() throws RomaError {

        if (m_sec == null) {
            return null;
        }
		return m_sec.getBuffer();
	}

	/**
	 * Loads every field from the native message after a get; the lengths go into the existing
	 * holders rather than new ones, so a holder supplied through the package-private setters sees
	 * the returned length.
	 */
	void initMsg(KxcMsg msg) {

		m_type = msg.type();
		m_priority = msg.priority();
		m_persistence = msg.persistence();
		m_format = msg.format();
		m_feedback = msg.feedback();
		m_expiry = msg.expiry();
		m_codepage = msg.codepage();
        // A zero or negative codepage from the native side is replaced by the profile marker.
        if (m_codepage <= 0)
            m_codepage = Roma.CODEPAGE_PROFILE;
        m_encoding = msg.encoding();
		m_msgId = msg.msgId();
		m_correlId = msg.correlId();
		m_securityStatus = msg.status();
		m_backoutCount = msg.backoutCount();
		m_timeStamp = new Date(msg.timeStamp());
		m_MsgName = msg.messageName();
		m_subject = msg.subject();
		m_formatName = msg.formatName();
		m_msgLength.setValue(msg.msgLength());
		m_tagLength.setValue(msg.tagLength());
		m_msgBuffer = msg.msgBuffer().data();
		m_tagBuffer = msg.tagBuffer().data();
	}

	public String messageName() {
		return m_MsgName;
	}

	public byte[] msgBuffer() {
		return m_msgBuffer;
	}

	public int msgDataLength() {
		return m_msgLength.intValue();
	}

    /**
     * Returns the "msgid" associated with this message.
     * @return byte array of msgid
     */
    public byte[] msgId() {
        return m_msgId;
    }

    public int msgType() {
        return m_type;
    }

    public int persistence() {
		return m_persistence;
	}

	void prepareGet(KxcContext msg) {

		// The lengths are passed through unchanged, including -1, while the data array is attached
		// only when a length was set.
		msg.msg().msgBuffer().setDataLength(m_msgLength.intValue());
		msg.msg().setMsgLength(m_msgLength.intValue());

        if (m_msgLength.intValue() != -1) {
			msg.msg().msgBuffer().setData(m_msgBuffer);
        }
		msg.msg().tagBuffer().setDataLength(m_tagLength.intValue());
		msg.msg().setTagLength(m_tagLength.intValue());

        if (m_tagLength.intValue() != -1) {
			msg.msg().tagBuffer().setData(m_tagBuffer);
        }
	}

	/**
	 * Identity fields go through the put control here rather than through setPeer, which is called
	 * with false so it skips them; a null theme is sent as handle 0.
	 */
	void preparePut(KxcContext msg) throws RomaError {
		KxcPutCtrl putCtrl = msg.putCtrl();
		setPeer(msg.msg(), false);
		putCtrl.setMsgId(m_msgId);
		putCtrl.setCorrelId(m_correlId);
		putCtrl.setThemeHandle((m_theme != null) ? m_theme.handle() : 0);
	}

	public int priority() {
		return m_priority;
	}

	/**
	 * Must run after the get has filled the context; the theme comes from the get control, while
	 * the incoming ILS handle is read from the put control.
	 */
	void processGet(KxcContext msg) {
		initMsg(msg.msg());

		m_theme = new RomaTheme(msg.getCtrl().themeHandle());
		KxcPutCtrl putCtrl = msg.putCtrl();
		m_incomingILSDataHandle = putCtrl.ilsDataHandle();
	}

	/**
	 * Reads back only the values assigned by the put: type, expiry, ids, timestamp and theme,
	 * leaving the other fields as the caller set them.
	 */
	void processPut(KxcContext msg) {
		KxcPutCtrl putCtrl = msg.putCtrl();
		KxcMsg peer = msg.msg();
		m_type     = peer.type();
		m_expiry   = peer.expiry();
		m_msgId    = peer.msgId();
		m_correlId = peer.correlId();
		m_timeStamp = new Date(peer.timeStamp());

		m_theme = new RomaTheme(putCtrl.themeHandle());
	}

    /**
     * Associates an integer as the codepage for the message.
     * @param codepage  the codepage to associate to the message.
     */
	public void setCodepage(int codepage) {
		m_codepage = codepage;
	}

	/**
	 * Sets the "CorrelId" associated with this message.
	 * @param newVal byte array of correlid
	 */
	public void setCorrelId(byte[] newVal) {
		m_correlId = newVal;
	}

    /**
	* Set the encoding for numeric fields
    */
    public void setEncoding(int encoding) {
        m_encoding = encoding;
    }

	public void setExpiry(int newVal) {
		m_expiry = newVal;
	}

	/**
	 * Sets the "Feedback" value associated with this message.
	 * @param newVal feedback.
	 */
	public void setFeedback(int newVal) {
		m_feedback = newVal;
	}

	public void setFormat(int newVal) {
		m_format = newVal;
	}

	/**
	 * Sets the Format Name for this message.
	 * A non-null Format Name also sets the format to -1.
	 *
	 * @param newVal Format Name of the message.
	 */
	public void setFormatName(String newVal) {
		m_formatName = newVal;
		// A null name leaves the current format untouched instead of resetting it.
		if(m_formatName != null) m_format = Roma.FORMAT_USENAME;
	}

	public void setMessageName(String newVal) {
		m_MsgName = newVal;
	}

	/**
	 * Rejects a negative length, or a positive length with no buffer; a null buffer with length 0
	 * is accepted. For example (null, 0) returns true, (null, 5) and (buf, -1) return false. A new
	 * holder is created, so any holder shared with a copy is detached.
	 */
	public boolean setMsgBuffer(byte[] buffer, int length) {
		if (! (length >= 0) || (length > 0 && buffer == null))
			return false;

		m_msgBuffer = buffer;

		m_msgLength = new RomaInteger(length);

		return true;
	}

    /**
     * Same checks as the int overload, but keeps the caller's holder so lengths later written into
     * it are seen by the caller.
     */
    boolean setMsgBuffer(byte[] buffer, RomaInteger length) {
        if (! (length.intValue() >= 0) || 
            (length.intValue() > 0 && buffer == null))
            return false;
        
        m_msgBuffer = buffer;

        m_msgLength = length;

        return true;
    }

	/**
	 * Sets the "msgid" associated with this message.
	 * @param newVal byte array of msgid
	 */
	public void setMsgId(byte[] newVal) {
		m_msgId = newVal;
	}

	/**
	 * When b is true, type, ids, security status, backout count and timestamp are also copied,
	 * with a null timestamp sent as 0.
	 */
	void setPeer(KxcMsg msg, boolean b) {
		msg.setPriority(m_priority);
		msg.setPersistence(m_persistence);
		msg.setFormat(m_format);
		msg.setFeedback(m_feedback);
		msg.setExpiry(m_expiry);
		msg.setCodepage(m_codepage);
		msg.setEncoding(m_encoding);
		msg.setFormatName(m_formatName);
		msg.setMessageName(m_MsgName);
		msg.msgBuffer().setData(m_msgBuffer);
		// an unspecified length (-1) is passed on as 0
		int len = m_msgLength.intValue();
		msg.msgBuffer().setDataLength((m_msgLength.intValue() ==
												 -1) ? 0 : len);
		msg.setMsgLength((m_msgLength.intValue() ==
						  -1) ? 0 : len);
		msg.tagBuffer().setData(m_tagBuffer);
		len = m_tagLength.intValue();
		msg.tagBuffer().setDataLength((m_tagLength.intValue() ==
				 -1) ? 0 : len);
		msg.setTagLength((m_tagLength.intValue() ==
						 -1) ? 0 : len);

		if (b) {
			msg.setType(m_type);
			msg.setMsgId(m_msgId);
			msg.setCorrelId(m_correlId);
			msg.setStatus(m_securityStatus);
			msg.setBackoutCount(m_backoutCount);
			msg.setTimeStamp(m_timeStamp != null ? m_timeStamp.getTime() : 0);
		}
	}

	public void setPersistence(int newVal) {
		m_persistence = newVal;
	}

	public void setPriority(int newVal) {
		m_priority = newVal;
	}

	/**
	 * Writes into the existing holders, so any message or caller sharing a holder sees the new
	 * values.
	 */
	void setReturnedBufferLengths(int msgLength, int tagLength) {
		m_msgLength.setValue(msgLength);
		m_tagLength.setValue(tagLength);
	}

    public void setSecurityDef(RomaSecurityDef secDef) {
        m_sec = secDef;
    }

	/**
	 * Sets tag buffer for this message. Has the same restrictions on the tag buffer length
	 * as the message buffer.
	 * @param buffer contains the tag buffer data.
	 * @param length length of tag buffer data.
	 * @return false if the length is negative, or positive with a null buffer
	*/
	public boolean setTagBuffer(byte[] buffer, int length) {
		// Same rules as setMsgBuffer: a negative length, or a positive length without a buffer, is
		// rejected and leaves the message unchanged.
		if (! (length >= 0) || (length > 0 && buffer == null))
			return false;

		m_tagBuffer = buffer;
		m_tagLength = new RomaInteger(length);

		return true;
	}

	boolean setTagBuffer(final byte[] buffer, final RomaInteger length) {
		if (! (length.intValue() >= 0) || (length.intValue() > 0 && buffer == null))
			return false;

		m_tagBuffer = buffer;
		m_tagLength = length;

		return true;
	}

	public void setTheme(RomaTheme theme) {
		m_theme = theme;
	}

	public int status() {
		return m_securityStatus;
	}

	public String subject() {
		return m_subject;
	}

    public byte [] tagBuffer() {
        return m_tagBuffer;
    }

    public int tagDataLength() {
        return m_tagLength.intValue();
    }

	public RomaTheme theme() {
		return m_theme;
	}

    public Date timeStamp() {
        return m_timeStamp;
    }
}
