/*
 * Serializable holder for a SOAP message's parts as plain strings: the envelope text, body text,
 * body document name, message type, and an ordered list of header name/value pairs. Setters only
 * store values; nothing here builds or parses the envelope, so keeping it in step with the other
 * fields is left to callers. setMessageType both records the type and appends a MessageType
 * header. Every String field starts empty rather than null, so the is* checks work before any
 * setter runs.
 */
package com.rallanix.roma.kxo.soap;

import java.io.Serializable;
import java.util.LinkedList;

public class KxoSOAPEnvelope implements Serializable {

	/**
	 * Being static, the logger is not written out when the envelope is serialized.
	 */
	private static transient KxoLogger log = new KxoLogger(System.out, KxoLogger.None);

	private String mSoapEnvelope;
	private String mBodyDocument;
	private String mBodyDocumentName;
	private String mMessageType;

	/**
	 * NVPair entries in insertion order; setHeader appends without checking, so a name can appear
	 * more than once.
	 */
	LinkedList mHeaderValues;

	public KxoSOAPEnvelope() {
		log.methodIn("KxoSOAPEnvelope::KxoSOAPEnvelope()");
		mHeaderValues = new LinkedList();
		mSoapEnvelope = new String();
		mBodyDocumentName = new String();
		mMessageType = new String();
		mBodyDocument = new String();
		log.methodOut();
	}

	public void setMessageType(String type) throws KxoSOAPException {
		if (log.isLogEnabled()) {
			log.methodIn("KxoSOAPEnvelope::setMessageType(" + type + ")");
		}

		// A null type throws NullPointerException here. Any other value, "publication" included,
		// becomes a Client fault with the type as detail. Each accepted call appends a header, so
		// two calls leave two MessageType headers and getHeader returns the first.
		if ((type.equals("Request")) || (type.equals("Response")) || (type.equals("Datagram"))) {
			mMessageType = type;
			setHeader("MessageType", type);
		} else {
			throw new KxoSOAPException("SOAP-ENV:Client", "Unsupported message type", type);
		}

		log.methodOut();
	}

	public void setHeader(String name, String value) {
		if (log.isLogEnabled()) {
			log.methodIn("KxoSOAPEnvelope::setHeader(" + name + "," + value + ")");
		}

		mHeaderValues.add(new NVPair(name, value));
		log.methodOut();
	}

	public void setBody(String body) {
		if (log.isLogEnabled()) {
			log.methodIn("KxoSOAPEnvelope::setBody( " + body + " )");
		}

		mBodyDocument = body;
		log.methodOut();
	}

	public void setBusinessService(String businessService) {
		if (log.isLogEnabled()) {
			log.methodIn("KxoSOAPEnvelope::setBusinessService(" + businessService + ")");
		}

		mBodyDocumentName = businessService;
		log.methodOut();
	}

	public void setBodyDocName(String name) {
		if (log.isLogEnabled()) {
			log.methodIn("KxoSOAPEnvelope::setBodyDocName(" + name + ")");
		}

		mBodyDocumentName = name;
		log.methodOut();
	}

	public void setEnvelope(String env) {
		log.methodIn("KxoSOAPEnvelope::setEnvelope()");
		mSoapEnvelope = env;
		log.methodOut();
	}

	public String getEnvelope() {
		log.methodIn("KxoSOAPEnvelope::getSoapMsg()");
		return mSoapEnvelope;
	}

	/**
	 * Appends the first matching value to the caller's buffer and returns true; with no match the
	 * buffer is untouched and false is returned.
	 */
	public boolean getHeader(String name, StringBuffer value) {
		if (log.isLogEnabled()) {
			log.methodIn("KxoSOAPEnvelope::getHeader(" + name + ")");
		}

		if (mHeaderValues != null) {
			for (int i = 0; i < mHeaderValues.size(); i++) {
				NVPair pair = (NVPair) mHeaderValues.get(i);

				if (pair.getName().equals(name)) {
					value.append(pair.getValue());
					return true;
				}

			}

			return false;
		}

		return false;
	}

	/**
	 * The index counts headers in insertion order; an index out of range makes LinkedList.get
	 * throw IndexOutOfBoundsException.
	 */
	public String getHeaderName(int i) {
		if (log.isLogEnabled()) {
			log.methodIn("KxoSOAPEnvelope::getHeaderName(" + i + ")");
		}

		return ((NVPair) mHeaderValues.get(i)).getName();
	}

	public String getHeaderValue(int i) {
		if (log.isLogEnabled()) {
			log.methodIn("KxoSOAPEnvelope::getHeaderValue(" + i + ")");
		}

		return ((NVPair) mHeaderValues.get(i)).getValue();
	}

	public int getNumOfHeaders() {
		log.methodIn("KxoSOAPEnvelope::getNumOfHeaders()");
		return mHeaderValues.size();
	}

	public String getMessageType() {
		log.methodIn("KxoSOAPEnvelope::getMessageType()");
		return mMessageType;
	}

	public boolean isRequest() {
		log.methodIn("KxoSOAPEnvelope::isRequest()");
		return mMessageType.equals("Request");
	}

	public boolean isResponse() {
		log.methodIn("KxoSOAPEnvelope::isResponse()");
		return mMessageType.equals("Response");
	}

	public boolean isDatagram() {
		log.methodIn("KxoSOAPEnvelope::isDatagram()");
		return mMessageType.equals("Datagram");
	}

	/**
	 * Matches the prefixed and the bare Fault name, case-sensitive.
	 */
	public boolean isFault() {
		log.methodIn("KxoSOAPEnvelope::isFault()");
		boolean is = mBodyDocumentName.equals("SOAP-ENV:Fault");

		if (is == false) {
			is = mBodyDocumentName.equals("Fault");
		}

		return is;
	}

	public String getBusinessService() {
		log.methodIn("KxoSOAPEnvelope::getBusinessService()");
		return mBodyDocumentName;
	}

	/**
	 * getMethodName and getBusinessService read the field that both setBusinessService and
	 * setBodyDocName write, so whichever setter ran last wins.
	 */
	public String getMethodName() {
		log.methodIn("KxoSOAPEnvelope::getMethodName()");
		return mBodyDocumentName;
	}

	public String getBody() {
		log.methodIn("KxoSOAPEnvelope::getBody()");
		return mBodyDocument;
	}

	/**
	 * Returns the envelope text, empty until setEnvelope is called.
	 */
	public String toString() {
		return mSoapEnvelope;
	}
}
