/*
 * Wraps one KxmMessage as the SOAP body, built from a parsed body field, from a fault or from a
 * string, and then grown by adding parameter documents. Each constructor sets bodyDocument, which
 * every getter and addParam then reads; destroy releases it but leaves the field set. Element
 * lookups all use one filter, an XML-element flag plus a non-empty field, so getNumOfFields and
 * getField index the same subset. A KxmException from the message layer is logged when logging is
 * on and rethrown as a KxoSOAPException carrying a SOAP fault code.
 */
package com.rallanix.roma.kxo.soap;

import com.rallanix.roma.kxm.KxmException;
import com.rallanix.roma.kxm.KxmField;
import com.rallanix.roma.kxm.KxmMessage;
import com.rallanix.roma.kxo.KxoUtils;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class KxoSOAPBody {

	/**
	 * Shared by every instance; the isLogEnabled checks skip building log strings when it reports
	 * false.
	 */
	private static transient KxoLogger log = new KxoLogger(System.out, KxoLogger.None);
	private int numOfElements = 0;
	private KxmMessage bodyDocument = null;

	public KxoSOAPBody(KxmField body) throws KxoSOAPException {
		log.methodIn("KxoSOAPBody()");
		KxmField doc = null;
		try {
			// doc is overwritten on each match, so when several fields pass the filter the last
			// one becomes the body, e.g. fields [text, elemA, elemB] give elemB.
			for (int i = 0; i < body.getNumOfFields(); i++) {
				KxmField field = body.getField(i);
				if (((field.getFlags() & KxmField.FLAG_XMLELEM) != 0) && (!(field.isEmpty()))) {
					doc = body.getField(i);
				}
			}
			if (doc == null) {
				log.print("SOAP-Body did not contain an element");
				// KxoSOAPException is not a KxmException, so this passes the catch below and the
				// caller sees a Client fault rather than a Server one.
				throw new KxoSOAPException("SOAP-ENV:Client", "SOAP Body did not contain an element");
			}

			// A prefixed element has its namespace declared on the enclosing body field before it
			// is turned into a message.
			if (doc.getNsPrefix() != null) {
				body.declareNs("", doc.getNsPrefix(), doc.getNsUri());
			}

			if (log.isLogEnabled()) {
				log.print("Setting body from field " + doc.getName());
			}

			bodyDocument = KxoMessage.getMessageFromField(doc);
		} catch (KxmException e) {
			if (log.isLogEnabled()) {
				log.print("KxmException in KxoSOAPBody: " + e.toString());
				log.print(e);
			}
			throw new KxoSOAPException("SOAP-ENV:Server", "Unable to parse SOAP-BODY", e.toString());
		}
	}

	public KxoSOAPBody(KxoFault fault) {
		log.methodIn("KxoSOAPBody(fault)");
		// Takes the fault's document as it is, with no parsing.
		bodyDocument = fault.getFaultDocument();
	}

	public KxoSOAPBody(String body) throws KxoSOAPException {
		try {
			if (log.isLogEnabled()) {
				log.methodIn("KxoSOAPBody(" + body + ")");
			}

			bodyDocument = KxoUtils.createKxmMessage(body);
		} catch (KxmException e) {
			if (log.isLogEnabled()) {
				log.print("KxmException in KxoSOAPBody(" + body + ") : " + e.toString());
				log.print(e);
			}

			throw new KxoSOAPException("SOAP-ENV:Server", "Unable to create SOAP-BODY", e.toString());
		}
	}

	public void destroy() {
		if (log.isLogEnabled()) {
			log.methodIn("KxoSOAPBody::destroy()");
		}
		// A null document is skipped, and errors while destroying are logged and swallowed, so
		// destroy throws nothing checked.
		try {
			if (bodyDocument != null)
				bodyDocument.destroy();
		} catch (KxmException e) {
			if (log.isLogEnabled()) {
				log.print("KxmException in KxoSOAPBody:destroy() : " + e.toString());
				log.print(e);
			}
		}
	}

	public void addParam(String xmlDoc) throws KxoSOAPException {
		if (log.isLogEnabled()) {
			log.methodIn("KxoSOAPBody::addParam(" + xmlDoc + ")");
		}

		// The parsed parameter goes into docList so the finally block destroys it whether
		// insertDoc succeeds or fails.
		Vector docList = new Vector();

		try {
			// The text is encoded as UTF-8 bytes before parsing; an encoding failure is also
			// reported as a Server fault.
			KxmMessage param = KxoUtils.parseKxmMessage(xmlDoc.getBytes("UTF-8"));
			docList.add(param);
			insertDoc(param);
		} catch (KxmException e) {
			if (log.isLogEnabled()) {
				log.print("KxmException : " + e.toString());
				log.print(e);
			}
			throw new KxoSOAPException("SOAP-ENV:Server", "Unable to add XML Document to SOAP-BODY", e.toString());
		} catch (UnsupportedEncodingException e) {
			throw new KxoSOAPException("SOAP-ENV:Server", "Unable to add XML Document to SOAP-BODY", e.toString());
		} finally {
			KxoUtils.destroyKxmMessages(docList);
		}
	}

	/**
	 * Unlike the String overload, this one does not destroy the caller's message.
	 */
	public void addParam(KxmMessage xmlDoc) throws KxoSOAPException {
		try {
			log.methodIn("KxoSOAPBody::addParam()");
			insertDoc(xmlDoc);
		} catch (KxmException e) {
			if (log.isLogEnabled()) {
				log.print("KxmException : " + e.toString());
				log.print(e);
			}
			throw new KxoSOAPException("SOAP-ENV:Server", "Unable to add XML Document to SOAP-BODY", e.toString());
		}
	}

	public String getName() throws KxoSOAPException {
		try {
			return bodyDocument.getName();
		} catch (KxmException e) {
			if (log.isLogEnabled()) {
				log.print("KxmException : " + e.toString());
				log.print(e);
			}
			throw new KxoSOAPException("SOAP-ENV:Server", "Unable to get SOAP-BODY document name", e.toString());
		}
	}

	/**
	 * Uses the same filter as the constructor (an XML element and not empty), so counts agree with
	 * getField indexes.
	 */
	public int getNumOfFields() throws KxoSOAPException {
		try {
			int count = 0;
			for (int i = 0; i < bodyDocument.getNumOfFields(); i++) {
				KxmField field = bodyDocument.getField(i);
				if (((field.getFlags() & KxmField.FLAG_XMLELEM) != 0) && (!(field.isEmpty())))
					count++;
			}
			return count;
		} catch (KxmException e) {
			if (log.isLogEnabled()) {
				log.print("KxmException : " + e.toString());
				log.print(e);
			}
			throw new KxoSOAPException("SOAP-ENV:Server", "Unable get number of SOAP-BODY fields", e.toString());
		}
	}

	/**
	 * Counts only fields passing the filter, so index 1 over [elemA, empty, elemB] returns elemB;
	 * an index past the last match, or a negative one, returns null.
	 */
	public KxmField getField(int index) throws KxoSOAPException {
		if (log.isLogEnabled()) {
			log.methodIn("KxmField:getField(" + index + ")");
		}
		try {
			int count = 0;
			for (int i = 0; i < bodyDocument.getNumOfFields(); i++) {
				KxmField field = bodyDocument.getField(i);
				if (((field.getFlags() & KxmField.FLAG_XMLELEM) != 0) && (!(field.isEmpty()))) {
					if (count == index) {
						return field;
					}
					count++;
				}
			}

			return null;
		} catch (KxmException e) {
			if (log.isLogEnabled()) {
				log.print("KxmException : " + e.toString());
				log.print(e);
			}
			throw new KxoSOAPException("SOAP-ENV:Server", "Unable get number of SOAP-BODY fields", e.toString());
		}
	}

	public KxmMessage getBodyDocument() {
		return bodyDocument;
	}

	/**
	 * A KxmException maps to a Server fault, an encoding failure to a Client fault with no detail.
	 */
	public String getBodyString() throws KxoSOAPException {
		try {
			return KxoUtils.writeString(bodyDocument);
		} catch (KxmException e) {
			if (log.isLogEnabled()) {
				log.print("KxmException : " + e.toString());
				log.print(e);
			}
			throw new KxoSOAPException("SOAP-ENV:Server", "Unable to serialize SOAP-BODY", e.toString());
		} catch (UnsupportedEncodingException e) {
			throw new KxoSOAPException("SOAP-ENV:Client", e.toString());
		}
	}

	/**
	 * Names the field prefix:localPart, or the bare local part when the prefix is empty (prefix
	 * "ns", local "Order" gives "ns:Order"), declares the namespace under that name, then sets the
	 * document into the field found by the same name. length() is called on the prefix, so it must
	 * be non-null.
	 */
	private void insertDoc(KxmMessage doc) throws KxmException {
		StringBuffer fieldName = new StringBuffer();

		if (doc.getNsPrefix().length() == 0) {
			fieldName.append(doc.getLocalPart());
		} else {
			fieldName.append(doc.getNsPrefix());
			fieldName.append(":");
			fieldName.append(doc.getLocalPart());
		}

		bodyDocument.declareNs(fieldName.toString(), doc.getNsPrefix(), doc.getNsUri());

		bodyDocument.getField(fieldName.toString()).set(doc);
	}
}
