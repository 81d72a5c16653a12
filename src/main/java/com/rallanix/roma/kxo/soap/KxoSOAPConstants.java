/*
 * Holds the string names shared by the SOAP code: envelope, header and body tags under the
 * SOAP-ENV prefix, fault codes and fault child tags, CASP-SOAP header tags and their option
 * values, dotted header field paths, and error message texts. Two static helpers add or strip a
 * namespace prefix on a qualified name. KxoSOAPBody, KxoSOAPEnvelope and KxoSOAPException write
 * equal strings as literals, so a value changed here does not reach them.
 */
package com.rallanix.roma.kxo.soap;

public class KxoSOAPConstants {

	public static final String ATT_NAMESPACE = "xmlns";
	public static final String ATT_ENDODING_STYLE = "encodingStyle";
	/**
	 * ATNS_ constants carry a leading "@" and a prefixed attribute name, while ATT_ constants hold
	 * the bare name.
	 */
	public static final String ATNS_SCHEMA_LOCATION = "@xsi:schemaLocation";
	public static final String SOAP_URI = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String SOAP_NS = "SOAP-ENV";
	public static final String TAG_ENVELOPE = "Envelope";
	public static final String TAG_HEADER = "Header";
	public static final String NS_TAG_HEADER = "SOAP-ENV:Header";
	public static final String ATT_MUSTUNDERSTAND = "mustUnderstand";
	public static final String ATNS_ATT_MUSTUNDERSTAND = "@SOAP-ENV:mustUnderstand";
	public static final String TAG_BODY = "Body";
	public static final String NS_TAG_BODY = "SOAP-ENV:Body";
	public static final String TAG_FAULT = "SOAP-ENV:Fault";
	public static final String TAG_FAULT_CODE = "faultcode";
	public static final String FAULT_VERSION = "SOAP-ENV:VersionMismatch";
	public static final String FAULT_CLIENT = "SOAP-ENV:Client";
	public static final String FAULT_SERVER = "SOAP-ENV:Server";
	public static final String TAG_FAULT_STRING = "faultstring";
	public static final String TAG_FAULT_ACTOR = "faultactor";
	public static final String TAG_FAULT_DETAIL = "detail";
	public static final String TAG_MESSAGE_ID = "jmsMessageId";

	public static final String CASP_URI = "urn:CASP-SOAP";
	public static final String CASP_XSD = "CASP-SOAP.xsd";
	/**
	 * The namespace URI and schema file joined by a space, the pair form an xsi:schemaLocation
	 * value uses.
	 */
	public static final String CASP_URI__XSD = "urn:CASP-SOAP CASP-SOAP.xsd";
	public static final String CASP_NS = "CASP-SOAP";
	public static final String CASP_NS_TAG_HEADER = "CASP-SOAP:Header";

	public static final String TAG_PERSISTENT = "Persistent";
	public static final String OPT_YES = "true";
	public static final String OPT_NO = "false";

	public static final String TAG_PRIORITY = "Priority";

	public static final String TAG_EXPIRY = "MessageExpiry";

	public static final String TAG_FORMAT = "MessageFormat";

	public static final String TAG_PROFILE = "Profile";

	public static final String TAG_TIMEOUT = "ResponseTimeOut";

	public static final String TAG_OPTIONS = "MessageOptions";
	public static final String OPT_NOTIFY = "notify";
	public static final String OPT_COA = "COA";
	public static final String OPT_COD = "COD";

	public static final String TAG_MSGTYPE = "MessageType";
	public static final String MSGTYPE_REQUEST = "Request";
	public static final String MSGTYPE_RESPONSE = "Response";
	public static final String MSGTYPE_DATAGRAM = "Datagram";
	/**
	 * These two are lowercase, unlike the others, and KxoSOAPEnvelope.setMessageType accepts only
	 * Request, Response and Datagram.
	 */
	public static final String MSGTYPE_PUBLICATION = "publication";
	public static final String MSGTYPE_SUBSCRIPTION = "subscription";

	public static final String TAG_EJBREF = "EJBRef";

	public static final String TAG_PROCESSREPLY = "ProcessReply";

	public static final String TAG_FAULTACTION = "FaultAction";
	public static final String OPT_EMS = "EMS";
	public static final String OPT_FAULT = "Fault";

	/**
	 * Paths join nested qualified names with "."; the RHFN ones start at the CASP-SOAP header,
	 * while the ABSFN one puts SOAP-ENV:Header in front.
	 */
	public static final String CASP_SOAP_EJBREF_RHFN = "CASP-SOAP:Header.CASP-SOAP:EJBRef";
	public static final String CASP_SOAP_MSGTYPE_RHFN = "CASP-SOAP:Header.CASP-SOAP:MessageType";
	public static final String CASP_SOAP_MSGTYPE_ABSFN = "SOAP-ENV:Header.CASP-SOAP:Header.CASP-SOAP:MessageType";

	public static final String KXO_IE_BUILD = "KXO: Internal error building SOAP message";
	public static final String KXO_XE_BUILD = "KXO: XML error passed XML stream. ";
	public static final String KXO_IE_BS_BUILD = "KXO: Internal error adding Business Service to SOAP message";

	public static final String KXO_IE_EHE_BUILD = "KXO: Internal error adding eBP element to SOAP header";

	public static final String KXO_UE_BUILD = "KXO: Error: Not called addRequest|addResponse yet";

	public static final String KXO_IE_FAULT_BUILD = "KXO: Internal error adding Fault to SOAP message";
	public static final String KXO_UE_FAULT_BUILD = "KXO: Error: Not called addFault yet";

	public static final String KXO_UE_BS_PARSE = "KXO: Error: eBP SOAP message contains multiple methods";
	public static final String KXO_HDR_PARSE = "KXO: Internal Error: Obtaining SOAP message header element";
	public static final String KXO_BODY_PARSE = "KXO: Internal Error: Obtaining SOAP message body element";

	/**
	 * Returns name unchanged when the prefix is null or empty, otherwise prefix:name, e.g.
	 * ("SOAP-ENV", "Body") gives "SOAP-ENV:Body".
	 */
	public static String getQName(String prefix, String name) {
		if ((prefix != null) && (prefix.length() != 0)) {
			return prefix + ":" + name;
		}
		return name;
	}

	/**
	 * Strips only an exact "prefix:" start: ("CASP-SOAP", "CASP-SOAP:Header") gives "Header",
	 * while ("SOAP-ENV", "CASP-SOAP:Header") comes back unchanged. A null name with a non-empty
	 * prefix throws NullPointerException.
	 */
	public static String deQName(String prefix, String name) {
		if ((prefix != null) && (prefix.length() != 0)) {
			if (name.startsWith(prefix + ":")) {
				return name.substring(prefix.length() + 1);
			}

			return name;
		}

		return name;
	}
}
