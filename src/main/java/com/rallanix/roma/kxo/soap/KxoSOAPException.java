/*
 * Carries a SOAP fault code, fault string and detail text, and turns them into a KxoFault on
 * request. getFault adds the detail only when it is non-empty, wrapped in a standalone CASP-FAULT
 * message; if building that message fails, the error goes to stderr and the fault is returned
 * without detail.
 */
package com.rallanix.roma.kxo.soap;

import com.rallanix.roma.kxm.KxmException;
import com.rallanix.roma.kxm.KxmMessage;

public class KxoSOAPException extends Exception {

	private String fCode;
	private String fString;
	private String fDetail;

	public KxoSOAPException(String code, String string, Throwable cause) {
		fCode = code;
		fString = string;
		// cause.toString() is called directly, so a null cause throws NullPointerException.
		fDetail = cause.toString();
	}

	public KxoSOAPException(String code, String string) {
		fCode = code;
		fString = string;
		fDetail = "";
	}

	public KxoSOAPException(String code, String string, String details) {
		fCode = code;
		fString = string;
		fDetail = details;
	}

	public KxoFault getFault() {
		KxoFault fault = new KxoFault();
		fault.setFaultCode(fCode);
		fault.setFaultString(fString);

		if (!(fDetail.equals(""))) {
			try {
				KxmMessage faultDetail = new KxmMessage("CASP-FAULT", KxmMessage.STANDALONE);
				faultDetail.set(fDetail);
				fault.setFaultDetail(faultDetail);
			} catch (KxmException e) {
				System.err.println("KxoFault.getFault caught KxmException : " + e.toString());
				e.printStackTrace();
			}
		}

		return fault;
	}

	public String toString() {
		// Puts code, string and detail on three lines.
		return new StringBuffer().append(fCode).append("\n").append(fString).append("\n").append(fDetail).toString();
	}
}
