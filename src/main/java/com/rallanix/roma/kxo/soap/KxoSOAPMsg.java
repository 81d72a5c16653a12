/*
 * Builds outgoing SOAP messages and parses incoming ones, keeping the message type, business
 * service and headers in a KxoSOAPEnvelope and the payload in a KxoSOAPBody. To send, a caller
 * sets the type and service with setRequest, setDatagram or setResponse, adds headers, sets a body
 * or fault, then calls getEnvelope. getEnvelope builds a Kxm tree in the order envelope, header,
 * body, and stores its string form on the envelope. To receive, the byte-array constructor parses
 * the XML, copies the CASP-SOAP header children into the envelope and wraps the SOAP body.
 */
package com.rallanix.roma.kxo.soap;

import com.rallanix.roma.kxm.KxmException;
import com.rallanix.roma.kxm.KxmField;
import com.rallanix.roma.kxm.KxmMessage;
import com.rallanix.roma.kxm.KxmMsgCreateOptions;
import com.rallanix.roma.kxo.KxoUtils;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class KxoSOAPMsg
{
	/**
	 * Shared by every instance and created at level None. Calls that build strings are guarded by
	 * isLogEnabled, so the concatenation is skipped while logging is off.
	 */
	private static transient KxoLogger log = new KxoLogger(System.out, KxoLogger.None);

	private static final String XSI_NS = "xsi";
	private static final String XSI_NS_URI = "http://www.w3.org/2001/XMLSchema-instance";

  	/**
  	 * Created by both constructors, so it is non-null for the life of the object.
  	 */
  	private KxoSOAPEnvelope mSoapEnvelope;
  	/**
  	 * Stays null until setBody, setFault or parsing assigns it; formatBody rejects a null body
  	 * with a SOAP-ENV:Client exception.
  	 */
  	private KxoSOAPBody mSoapBody = null;

	public KxoSOAPMsg()
	{
		log.methodIn("KxoSOAPMsg::KxoSOAPMsg()");
		mSoapEnvelope = new KxoSOAPEnvelope();
		log.methodOut();
	}

	/**
	 * Releases only the body, when one is set; the envelope is left as it is.
	 */
	public void destroy()
	{
  		log.methodIn("KxoSOAPMsg::destroy()");
		if(mSoapBody != null)
  			mSoapBody.destroy();
  		log.methodOut();
	}

	/**
	 * The three type setters differ only in the type string. Call one of them before setBody,
	 * because setBody reads the business service from the envelope at that moment.
	 */
	public void setRequest(String aBusinessService) throws KxoSOAPException
	{
  		if(log.isLogEnabled())
  			log.methodIn("KxoSOAPMsg::setRequest("+aBusinessService+")");

  		mSoapEnvelope.setMessageType("Request");
		mSoapEnvelope.setBusinessService(aBusinessService);

		log.methodOut();
	}

	public void setDatagram(String aBusinessService) throws KxoSOAPException
	{
  		if(log.isLogEnabled())
  			log.methodIn("KxoSOAPMsg::setDatagram("+aBusinessService+")");

  		mSoapEnvelope.setMessageType("Datagram");
		mSoapEnvelope.setBusinessService(aBusinessService);

		log.methodOut();
	}

	public void setResponse(String aBusinessService) throws KxoSOAPException
	{
  		if(log.isLogEnabled())
  			log.methodIn("KxoSOAPMsg::setResponse("+aBusinessService+")");

		mSoapEnvelope.setMessageType("Response");
		mSoapEnvelope.setBusinessService(aBusinessService);

		log.methodOut();
	}

	public void setHeader(String header, String val)
	{
  		if(log.isLogEnabled())
  			log.methodIn("KxoSOAPMsg::setHeader("+header+","+val+")");
		mSoapEnvelope.setHeader(header, val);
		log.methodOut();
	}

	public void setFault(KxoFault kxoFault) throws KxoSOAPException
	{
  		log.methodIn("KxoSOAPMsg::setFault()");
  		// Replaces any body already set, so the last call among setFault and the setBody overloads
  		// decides the payload.
  		mSoapBody = new KxoSOAPBody(kxoFault);
	}

	/**
     	* Set the body of this SOAP message
	*/
	public void setBody(KxmMessage msg) throws KxoSOAPException
	{
  		log.methodIn("KxoSOAPMsg::setBody(KxmlDoc)");
  		// The body is named after the business service current at this call, so a later setRequest
  		// or setResponse does not rename it.
  		mSoapBody = new KxoSOAPBody(mSoapEnvelope.getBusinessService());
  		mSoapBody.addParam(msg);
	}

    public void setBody(String xmlDoc) throws KxoSOAPException
    {
        log.methodIn("KxoSOAPMsg::setBody(String xmlDoc)");
        mSoapBody = new KxoSOAPBody(mSoapEnvelope.getBusinessService());
        mSoapBody.addParam(xmlDoc);
    }

	public KxoSOAPEnvelope getEnvelope() throws KxoSOAPException
	{
  		log.methodIn("KxoSOAPMsg::getEnvelope()");
		// Holds the root message so that the finally block destroys it on success and on every
		// failure path.
		Vector v = new Vector();
		try
		{
	  		KxmMessage kmsg = formatEnvelope();
	  		v.add(kmsg);
	  		formatHeader(kmsg);
	  		formatBody(kmsg);
  			// Serialization must happen here, before the finally block destroys the tree. The
  			// returned object is this message's own envelope, now carrying the written string.
  			mSoapEnvelope.setEnvelope(KxoUtils.writeString(kmsg));
  			return mSoapEnvelope;
		}
		catch(KxmException kex)
		{
			log.print("KXO KxoSOAPMsg(ns) caught KxmException");
			log.print(kex);
			// Both Kxm failures and any other exception are reported as SOAP-ENV:Client faults,
			// with the cause attached.
			throw new KxoSOAPException("SOAP-ENV:Client",
					 "KXO: Internal error building SOAP message", kex);
		}
		catch(Exception ee1)
		{
			log.print("KXO KxoSOAPMsg(ns) caught exception");
			System.out.println(ee1);
			ee1.printStackTrace();
			throw new KxoSOAPException("SOAP-ENV:Client",
				 "KXO: Internal error building SOAP message", ee1);
		}
		finally
		{
			KxoUtils.destroyKxmMessages(v);
		}
	}

	/**
     	* Get the body of this SOAP message
	*/
	public KxoSOAPBody getBody() {
  		return mSoapBody;
	}

	/**
	* Create a KxoSOAPMsg from a Byte Array
      	* The byte array is expected to contain a valid SOAP XML document
      	* The result is a fully parsed SOAP message where each piece,
      	* Header values, Body XML document, etc, can be accessed
      	* through the get methods
      	*
      	* @param xml Byte Array containing XML
      	* @throws KxoSOAPException if there is an error parsing the XML.
      	*/
	public KxoSOAPMsg(byte[] xml) throws KxoSOAPException
	{
  		log.methodIn("KxoSOAPMsg::KxoSOAPMsg(byte ba[])");
  		if(log.isLogEnabled())
  			log.print("Parsing Bytes: " + new String(xml));
  		mSoapEnvelope = new KxoSOAPEnvelope();
		Vector v = new Vector();
		try
		{
  			KxmMsgCreateOptions options = new KxmMsgCreateOptions();
	     		options.setOptions(KxmMsgCreateOptions.MDR);
  			KxmMessage msg = new KxmMessage(xml, "SOAP-ENV", options);

			// Binds the SOAP-ENV prefix so that the later "SOAP-ENV:Header" and "SOAP-ENV:Body"
			// lookups resolve.
			msg.declareNs("", "SOAP-ENV", "http://schemas.xmlsoap.org/soap/envelope/");

  			if(log.isLogEnabled())
  				log.print("Kxm Parsed To: "
					  + KxoUtils.writeString(msg));

			// Headers are read before the body; parseBody then copies the body text and document
			// name into the envelope.
			parseHeader(msg);
			parseBody(msg);

		}
          	catch(KxmException k1)
          	{
			log.print("KXO KxoSoapMsg(byte[]) caught KxmException");
			log.print(k1);
			throw new KxoSOAPException("SOAP-ENV:Client",
			     "XML Parser error", k1);
		}
		catch(UnsupportedEncodingException uee)
		{
    			throw new KxoSOAPException("SOAP-ENV:Client", uee.toString() );
		}
		finally
		{
			KxoUtils.destroyKxmMessages(v);
		}
	}


	/**
	* Returns the value of a received header
	* @param header Name of the header to retrieve
	* @param buf Return Buffer for the String value
	* @return true will be returned if the header is set on the SOAP Envelope,
	* false will be returned otherwise
	*/
	public boolean getHeader(String header, StringBuffer buf)
	       	throws KxoSOAPException
	{
  		log.methodIn("KxoSOAPMsg::getHeader()");
		return mSoapEnvelope.getHeader(header, buf);
	}

	/**
	* Returns the message type of this SOAP Message
	*/
	public String getMessageType()
	{
  		log.methodIn("KxoSOAPMsg::getMessageType()");
  		return mSoapEnvelope.getMessageType();
	}

	/**
	* Returns true if this is a SOAP request
	*/
	public boolean isRequest()
	{
  		log.methodIn("KxoSOAPMsg::isRequest()");
  		return mSoapEnvelope.isRequest();
	}

	/**
	* Returns true if this is a SOAP response
	*/
	public boolean isResponse()
	{
  		log.methodIn("KxoSOAPMsg::isResponse()");
  		return mSoapEnvelope.isResponse();
	}

	/**
	* Returns true if this is a SOAP datagram
	*/
	public boolean isDatagram()
	{
  		log.methodIn("KxoSOAPMsg::isDatagram()");
  		return mSoapEnvelope.isDatagram();
	}

	/**
	* Returns true if this is a SOAP fault
	*/
	public boolean isFault()
	{
  		log.methodIn("KxoSOAPMsg::isFault()");
  		return mSoapEnvelope.isFault();
	}

	/**
	* Returns the BusinessService that this SOAPMessage is for
	*/
	public String getBusinessService()
	{
  		log.methodIn("KxoSOAPMsg::getBusinessService()");
  		return mSoapEnvelope.getBusinessService();
	}

	/*
	**-------- PRIVATE METHODS -----------
	*/

	private void parseHeader(KxmMessage msg) throws KxmException, KxoSOAPException
	{
  		log.methodIn("KxoSOAPMsg::parseHeader()");

		try
		{
			KxmField hf = msg.getField("SOAP-ENV:Header");
			// An empty SOAP header leaves the envelope headers untouched. A missing
			// CASP-SOAP:Header raises a KxmException, which the catch below logs, so such a
			// message still parses.
			if(hf.isEmpty())
				return;
			hf.declareNs("", "CASP-SOAP", "urn:CASP-SOAP");
			KxmField casHeader = hf.getField("CASP-SOAP:Header");

			for (int i=0; i < casHeader.getNumOfFields(); i++)
			{
			    KxmField casChild = casHeader.getField(i);
			    // Only XML element children with a non-empty value are read.
			    if ((casChild.getFlags() & KxmField.FLAG_XMLELEM) != 0 && !casChild.isEmpty())
			    {
					// For example, a MessageType child whose text is "Response" sets the envelope
					// type, while a Persistent child holding "true" is stored as header
					// "Persistent" with value "true".
					if (casChild.getLocalPart().equals("MessageType"))
						mSoapEnvelope.setMessageType(casChild.getString());
					else
					    mSoapEnvelope.setHeader(casChild.getLocalPart(), casChild.getString());
			    }
			}

		}
		catch(KxmException k1)
		{
			log.print("parseHeader - CASP-HEADER element not found");
		}

	}

	private void parseBody(KxmMessage msg) throws KxmException, KxoSOAPException
	{
  		log.methodIn("KxoSOAPMsg::parseBody()");
  		// Wraps the SOAP-ENV:Body field; its string form and name become the envelope's body and
  		// body document name.
  		mSoapBody = new KxoSOAPBody(msg.getField("SOAP-ENV:Body"));
  		mSoapEnvelope.setBody(mSoapBody.getBodyString());
  		mSoapEnvelope.setBodyDocName(mSoapBody.getName());
	}

	private KxmMessage formatEnvelope() throws KxmException
	{
  		log.methodIn("KxoSOAPMsg::formatEnvelope()");
  		KxmMsgCreateOptions options =
  				new KxmMsgCreateOptions(KxmMsgCreateOptions.MDR);
  		// Starts an empty message rooted at SOAP-ENV, with the same MDR option used when parsing.
  		return new KxmMessage("SOAP-ENV", options);
	}

	private void formatHeader(KxmMessage msg) throws KxmException
	{
  		log.methodIn("KxoSOAPMsg::formatHeader()");
  		// With no headers, no SOAP-ENV:Header element is produced at all.
  		if(mSoapEnvelope.getNumOfHeaders() > 0)
  		{
	     		KxmField hdr = msg.getField("SOAP-ENV:Header");

  			KxmMsgCreateOptions options =
  				new KxmMsgCreateOptions(KxmMsgCreateOptions.MDR);
  			// The inner message carries the schema location and mustUnderstand=true, and receives
  			// one CASP-SOAP child per envelope header.
  			KxmMessage kminner = new KxmMessage("CASP-SOAP-HEADER", options);

  			try
  			{
     		    		kminner.declareNs("", XSI_NS, XSI_NS_URI);

     		    		kminner.getField("@xsi:schemaLocation").set("urn:CASP-SOAP CASP-SOAP.xsd");
     		    		kminner.getField("@SOAP-ENV:mustUnderstand").set(new Boolean(true));

  				int i;
  				KxmField field;
  				for(i = 0; i < mSoapEnvelope.getNumOfHeaders(); i++)
  				{
					String qname = KxoSOAPConstants.getQName("CASP-SOAP",
							mSoapEnvelope.getHeaderName(i));

  					if(log.isLogEnabled())
  						log.print("formatHeader() setting " + qname +
  								" to value: " +
  								mSoapEnvelope.getHeaderValue(i));


  					field = kminner.getField(qname);

					// Persistent and ProcessReply headers are written as Booleans
					if (mSoapEnvelope.getHeaderName(i).equals("Persistent") ||
						mSoapEnvelope.getHeaderName(i).equals("ProcessReply"))
					{
  						// Only the exact string "true" yields true, so "TRUE" or "yes" is written
  						// as false.
  						if(mSoapEnvelope.getHeaderValue(i).equals("true"))
  							field.set(new Boolean(true));
  						else
   							field.set(new Boolean(false));
					}
					else
					{
						field.set(mSoapEnvelope.getHeaderValue(i));
					}

  				}

		 		hdr.declareNs("", "CASP-SOAP", "urn:CASP-SOAP");
				field = hdr.getField("CASP-SOAP:Header");
				// The populated inner message becomes the CASP-SOAP:Header element; the finally
				// block destroys it whether or not this succeeds.
				field.set(kminner);
  			}
  			finally
  			{
			  	kminner.destroy();
  			}
		}
	}

	// This doesn't set the body namespace attributes!!!! Must rethink
	private void formatBody(KxmMessage msg) throws KxmException,
			KxoSOAPException
	{
  		log.methodIn("KxoSOAPMsg::formatBody()");
        if(mSoapBody == null)
  			throw new KxoSOAPException("SOAP-ENV:Client",
				"No SOAP Body was set");

		try
		{
  			KxmField field = msg.getField("SOAP-ENV:Body");
  			// The payload goes in an element named after the body. For a body named "OrderDoc",
  			// the document is placed at SOAP-ENV:Body/OrderDoc.
  			field = field.getField(mSoapBody.getName());

  			if(log.isLogEnabled())
  				log.print("Setting body to:\n" +
  						KxoUtils.writeString(mSoapBody.getBodyDocument()));

			field.set(mSoapBody.getBodyDocument());
		}
		catch(UnsupportedEncodingException uee)
		{
    			throw new KxoSOAPException("SOAP-ENV:Client", uee.toString() );
		}
	}

	public byte[] getBytes()
	{
		// Encodes with the platform default charset, so the bytes can differ between hosts for
		// non-ASCII content.
		return mSoapEnvelope.toString().getBytes();
	}

	public String toString()
	{
		return mSoapEnvelope.toString();
	}

}
