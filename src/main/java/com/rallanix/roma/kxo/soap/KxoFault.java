package com.rallanix.roma.kxo.soap;

import com.rallanix.roma.kxm.KxmException;
import com.rallanix.roma.kxm.KxmField;
import com.rallanix.roma.kxm.KxmMessage;
import com.rallanix.roma.kxm.KxmMsgCreateOptions;
import com.rallanix.roma.kxo.KxoUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

/**
 * Holds the four parts of a SOAP fault and converts between this object, a KxmMessage rooted at
 * SOAP-ENV:Fault, and an XML string.
 */
public class KxoFault {

    /**
     * The content of a SOAP <code>Fault</code> object represents the
     * same information as is contained in a SOAP fault element in a SOAP Body
     * object.
     */

    /**
     * The mandatory <code>String</code> identifying the fault.
     */
    private String mFaultCode = "";

    /**
     * The mandatory <code>String</code> explaining the fault.
     */
    private String mFaultString = "";

    /**
     * The optional <code>String</code> explaining the source of the fault.
     */
    private String mFaultActor = "";

    /**
     * The optional <code>KxmMessage</code> explaining application-specific
     * information.
     */
    private KxmMessage mFaultDetail = null;

    /**
     * Head and tail of the fixed fallback document that getFault returns when building fails; the
     * caller's values are dropped and only the escaped exception text goes between them, inside
     * detail.
     */
    private static final String DEFAULT_FAULT_HEAD = "<?xml version=\"1.0\" ?>\n" +
            "<SOAP-ENV:Fault xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
            "  <faultcode>SOAP-ENV:Server</faultcode>\n" +
            "  <faultstring>Unable to construct fault</faultstring>\n" +
            "  <faultactor>com.rallanix.roma.kxo.soap.fault</faultactor>\n" +
            "  <detail>";
    private static final String DEFAULT_FAULT_TAIL = "</detail>\n" +
            "</SOAP-ENV:Fault>\n";


    public KxoFault() {}

    /** Constructs a KxoFault object from an XML string
     *
     *  @param XML A string XML document containing a SOAP fault
     *  @throws KxmException
     *  @throws Exception
     */
    public KxoFault(String XML)
            throws KxmException, Exception {

        // The parsed message is destroyed in finally, whether setFault succeeds or throws; the
        // detail kept afterwards is the new message made by getMessageFromField, not this one.
        KxmMessage fault = null;

        try {
            // Decoded as UTF-8 bytes; a null XML throws before anything is parsed.
            fault = KxoUtils.parseKxmMessage(XML.getBytes("UTF-8"));
            // Binds SOAP-ENV to the envelope namespace on the parsed root before setFault checks
            // the root name.
            fault.declareNs("", "SOAP-ENV", "http://schemas.xmlsoap.org/soap/envelope/");
            setFault(fault);
        } finally {
            if (fault != null)
                fault.destroy();
        }
    }
    /** Constructs a KxoFault object from a KxmMessage object
     *
     *  @param msg A KxmMessage XML object
     *  @throws KxmException
     *  @throws Exception
     */
    public KxoFault(KxmMessage msg) 
            throws KxmException, Exception {
        // msg is read but not destroyed here, so the caller still owns it.
        setFault(msg);
    }

    /**
     * Builds a SOAP fault document from the values held by this object.
     *
     * @return A <code>KxmMessage</code> object, or <code>null</code> if it
     *         could not be built
     */
    public KxmMessage getFaultDocument() {

        try {
            KxmMsgCreateOptions opts = new KxmMsgCreateOptions();
            opts.setOptions(KxmMsgCreateOptions.STANDALONE);
            opts.setNsUri("http://schemas.xmlsoap.org/soap/envelope/");
            KxmMessage fault = new KxmMessage("SOAP-ENV:Fault", opts);

            fault.getField("faultcode").set(mFaultCode);
            fault.getField("faultstring").set(mFaultString);
            fault.getField("faultactor").set(mFaultActor);
            if (mFaultDetail != null) {
                // The detail message goes under a child of detail named after the detail's own
                // document name.
                fault.getField("detail").getField(mFaultDetail.getXmlDocName()).set(mFaultDetail);
            }
            return fault;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns this <code>SOAPFault</code> object serialized as an XML
     * <code>String</code>.
     */
    public String getFault() {
        Vector tmpKxmMessages = new Vector();
        try {
            KxmMsgCreateOptions opts = new KxmMsgCreateOptions();
            opts.setOptions(KxmMsgCreateOptions.STANDALONE);
            opts.setNsUri("http://schemas.xmlsoap.org/soap/envelope/");
            KxmMessage fault = new KxmMessage("SOAP-ENV:Fault", opts);
            tmpKxmMessages.add(fault);

            fault.getField("faultcode").set(mFaultCode);
            fault.getField("faultstring").set(mFaultString);
            fault.getField("faultactor").set(mFaultActor);
            if (mFaultDetail != null) {
                fault.getField("detail").getField(mFaultDetail.getXmlDocName()).set(mFaultDetail);
            }
            // If building or writing throws, the catch returns the fallback document, so this
            // never throws an Exception.
            return KxoUtils.writeString(fault);
        } catch (Exception e) {
            // Only the exception text is escaped; the fixed head and tail are written as they are.
            return DEFAULT_FAULT_HEAD + 
                    "<Exception>" + 
                    "<Message>" + escapeXml(e.toString()) + "</Message>" + 
                    "</Exception>" +
                    DEFAULT_FAULT_TAIL;
        } finally {
            KxoUtils.destroyKxmMessages(tmpKxmMessages);
        }
    }

    /**
     * Escapes the characters that would break the surrounding XML markup.
     */
    private static String escapeXml(String text) {
        // Escapes only &, < and >, which is enough for element text; for example "a<b&c" becomes
        // "a&lt;b&amp;c".
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * Returns the fault code for this <code>SOAPFault</code> object.
     * @return a <code>String</code> giving the fault code
     * @see setFaultCode
     */
    public String getFaultCode() {
        return mFaultCode;
    }

    /**
     * Returns the fault string for this <code>SOAPFault</code> object.
     * @return a <code>String</code> giving an explanation of 
     *        the fault
     * @see setFaultString
     */
    public String getFaultString() {
        return mFaultString;
    }

    /**
     * Returns the fault actor for this <code>SOAPFault</code> object.
     * 
     * @return a <code>String</code> giving the actor that caused this
     *        fault
     * @see setFaultActor
     */
    public String getFaultActor() {
        return mFaultActor;
    }

    /**
     * Gets the detail element for this <code>SOAPFault</code> object.
     * 
     * @return the <code>Detail</code> object in this <code>SOAPFault</code>
     *        object
     * @see setFaultDetail
     */
    public KxmMessage getFaultDetail() {
        return mFaultDetail;
    }

    /**
     * Sets the fault code to the given value.
     * @param code a <code>String</code> giving the fault code to be set
     * @see getFaultCode
     */

    public void setFaultCode(String code) {
        mFaultCode = code;
    }

    /**
     * Sets this <code>SOAPFault</code> object with the given fault
     * string.
     * @param faultString a <code>String</code> giving an explanation of 
     *        the fault
     * @see getFaultString
     */
    public void setFaultString(String faultString) {
        mFaultString = faultString;
    }

    /**
     * Sets this <code>SOAPFault</code> object with the given fault
     * actor.
     * @param actor a <code>String</code> identifying the actor that
     *              caused this <code>SOAPFault</code> object
     * @see getFaultActor
     */
    public void setFaultActor(String actor) {
        mFaultActor = actor;
    }

    /**
     * Initializes this <code>SOAPFault</code> object with the given 
     * <code>Detail object</code>. 
     * 
     * @param detail the <code>KxmMessage</code> object to be set as the
     *  <code>detail</code> element
     * @see getFaultDetail
     */
    public void setFaultDetail(KxmMessage detail) {
        // Keeps the given message itself, and a later setFaultDetail(Exception) destroys it.
        mFaultDetail = detail;
    }

    /**
     * Initializes this <code>SOAPFault</code> object with the given
     * exception, or provide information ultimately causing this <code>SOAPFault</code> object.
     *
     * @param e A <code>Exception</code> object which contains information ultimately
     *      causing this <code>SOAPFault</code> object.
     */
    public void setFaultDetail(Exception e) {
        // Destroys any earlier detail first, so a message passed to setFaultDetail(KxmMessage)
        // must not be used after this.
        try {
            if (mFaultDetail != null) {
                mFaultDetail.destroy();
                mFaultDetail = null;
            }
            mFaultDetail = new KxmMessage("Exception", KxmMessage.STANDALONE);
            mFaultDetail.getField("Message").set(e.toString());
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            String stack = sw.toString();
            mFaultDetail.getField("StackTrace").set(stack);
        } catch (KxmException dead) {
            if (mFaultDetail != null) {
                try {
                    mFaultDetail.destroy();
                } catch (KxmException deadagain) {
                    // Nothing to do here.
                }
            }
            mFaultDetail = null;
        }
    }

    private void setFault(KxmMessage fault)
            throws KxmException, Exception {
        // Exact name match, so a fault root that uses any prefix other than SOAP-ENV is rejected.
        if (!fault.getXmlDocName().equals("SOAP-ENV:Fault")) {
            throw new Exception("Not a fault document");
        }

        // If one step throws, the fields already read keep their new values.
        setFaultCode(fault);
        setFaultString(fault);
        setFaultActor(fault);
        setFaultDetails(fault);
    }

    private void setFaultCode(KxmMessage fault)
    throws KxmException {
        mFaultCode = fault.getField("faultcode").getString();
    }

    private void setFaultString(KxmMessage fault)
            throws KxmException {
        mFaultString = fault.getField("faultstring").getString();
    }

    private void setFaultActor(KxmMessage fault)
            throws KxmException {
        KxmField actor = fault.getField("faultactor");
        // A missing actor leaves the earlier value, which is "" on a new object.
        if (!actor.isEmpty()) {
            mFaultActor = actor.getString();
        }
    }

    private void setFaultDetails(KxmMessage fault)
            throws KxmException {
        // An empty detail leaves mFaultDetail unchanged.
        if (!fault.getField("detail").isEmpty()) {
            mFaultDetail = KxoMessage.getMessageFromField(fault);
        }
    }

    public String toString() {
        String buf = "";

        buf += "Fault Code  : " + getFaultCode() + "\n";
        buf += "Fault String: " + getFaultString() + "\n";
        buf += "Fault Actor : " + getFaultActor() + "\n";
        // Prints "null" when no detail is set.
        buf += "Fault Detail: " + getFaultDetail() + "\n";

        return buf;
    }
}
