package com.rallanix.roma.kxo.inbound;

import com.rallanix.roma.kxm.KxmException;
import com.rallanix.roma.kxm.KxmField;
import com.rallanix.roma.kxm.KxmMessage;
import com.rallanix.roma.kxm.KxmMsgCreateOptions;
import com.rallanix.roma.kxo.KxoUtils;
import com.rallanix.roma.kxo.LogHelper;
import com.rallanix.roma.kxo.soap.KxoFault;
import com.rallanix.roma.kxo.soap.KxoMessage;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;

/**
  * KxoDispatcher parses the body of a CASP SOAP message and uses reflection to call the
  * target EJB method. For normal request/response methods the return value is formatted
  * in a SOAP response document.
  */
public class KxoDispatcher
{
  private static final LogHelper LOG = new LogHelper (KxoDispatcher.class) ;
  private KxoProxy proxy;

  /**
   * The target bean is looked up and created once, here; a lookup or create failure propagates and
   * no dispatcher is built.
   */
  public KxoDispatcher (String jndiRef) throws Exception
  {
    LOG.debug ("KxoDispatcher()");
    proxy = new KxoProxy (jndiRef);
  }

  /**
    * Extract the EJB method and method parameters, invoke the method, format the response
    * @param soapBody the SOAP body field of a CASP SOAP request for the target method
    * @return a CASP SOAP message containing the SOAP response
    */
  public KxmMessage dispatchRequest (KxmField soapBody)
  {
    LOG.debug ("dispatchRequest()");
    try
    {

      /* The SOAP body element contains a single element for the EJB method request/response.
         This element contains a subdocument for each parameter to the EJB method
      */
      int elements = KxoMessage.getNumOfChildElements (soapBody);
      // Exactly one child (the method element) is accepted. Zero or several children return a
      // fault document rather than throwing.
      if (elements == 1)
      {
        KxmField aField = KxoMessage.getChildElement (soapBody, 0);
        if (LOG.isDebugEnabled ())
        {
          LOG.debug ("Soap body field is: " + aField.getName ());
        }
        // The local part drops any namespace prefix, so "ns1:getQuote" invokes getQuote.
        String method = aField.getLocalPart ();
        Object parms[] = null;

        // unmarshall the parameters

        parms = unmarshall (aField);

        // Failures from the call, including an unresolved method, reach the catch below and come
        // back as a fault document, so this method does not throw.
        Object returnObj = proxy.invokeMethod (method, parms);

        // marshall and formulate the response

        return buildResponse (aField, returnObj);
      }
      else  // unkn elements in body
      {
        // request is invalid: build a SOAP Fault response instead of throwing

        String errorMsg = "Unsupported number of elements in SOAP Body: " + elements;

        return buildFaultResponse (errorMsg);
      }
    }
    catch (Exception e)
    {
      // some sort of error dispatching the request
      return buildFaultResponse ("Error dispatching SOAP request", e);
    }
  }

  /**
    * Extract the EJB method and method parameters and invoke. No response from method.
    * @param soapBody the SOAP body field of a CASP SOAP datagram for the target method
    */
  public void dispatchDatagram (KxmField soapBody)
  {
    LOG.debug ("dispatchDatagram()");
    try
    {

      /* The SOAP body element contains a single element for the EJB method request/response.
         This element contains a subdocument for each parameter to the EJB method
      */
      int elements = KxoMessage.getNumOfChildElements (soapBody);
      // Zero or several children are only logged, since a datagram has no response to carry a
      // fault.
      if (elements == 1)
      {
        KxmField aField = KxoMessage.getChildElement (soapBody, 0);
        if (LOG.isDebugEnabled ())
        {
          LOG.debug ("Soap body field is: " + aField.getName ());
        }
        String method = aField.getLocalPart ();
        Object parms[] = null;

        // unmarshall the parameters

        parms = unmarshall (aField);

        // invoke the method
        proxy.invokeMethod (method, parms);
        if (LOG.isDebugEnabled ())
        {
          LOG.debug ("Datagram dispatched to method " + method);
        }
      }
      else
      {
        // The datagram is dropped; nothing tells the sender it failed.
        LOG.error ("Error unsupported number of elements in CASP SOAP body: " + elements);
      }
    }
    catch (Exception e)
    {
      // some sort of error dispatching the request
        LOG.error ("Error dispatching EJB method from CASP SOAP datagram", e);
    }
  }

  /**
    * Unmarshall the EJB SOAP method parameters
    * The document element for each parameter contains a CASP SOAP message whose
    * body is a KxoField that contains the parameter data.
    */
  private Object[] unmarshall (KxmField targetMethod)
    throws Exception
  {
    LOG.debug ("unmarshall()");

    // dbg is only allocated when debug is enabled, so every append below sits under the same
    // check.
    StringBuffer dbg = null;
    if (LOG.isDebugEnabled ())
    {
      dbg = new StringBuffer ();
    }

    // method elements are parameters

    int numParms = KxoMessage.getNumOfChildElements (targetMethod);
    // One slot per child element, filled in document order. That order must match the target
    // method's parameter order.
    Object outParms[] = new Object[numParms];

    if (LOG.isDebugEnabled ())
    {
      dbg.append ("SOAP Body Method parameter count: " + numParms);
    }

    for (int i = 0; i< numParms; i++)
    {
      // Each parameter document contains a casp soap document that
      // itself contains the parameter for the EJB method

      KxmField docElement = KxoMessage.getChildElement (targetMethod, i);

      // Each parameter may be a simple value, an array or the XML text of a nested document.
      outParms[i] = unmarshallField (docElement);
      if (LOG.isDebugEnabled ())
      {
        dbg.append ("\nParameter " + i + " class: " + outParms[i].getClass ().getName ());
        Class workClass = outParms[i].getClass ();
        if (workClass.isArray ())
        {
          dbg.append ("\tParameter is an array");
        }
      }
    }
    if (LOG.isDebugEnabled ())
    {
      dbg.append ("\nEnd Parameters.\n");
      LOG.debug (dbg);
    }
    return outParms;
  }

  /**
    * Unmarshall a single field to a Java
    * parameter. Include support for nested documents and arrays
    */
  private Object unmarshallField (KxmField aField)
    throws Exception
  {
    Object outObj = null;
    int children = KxoMessage.getNumOfChildElements (aField);
    LOG.debug ("unmarshallField()");
    if (LOG.isDebugEnabled ())
    {
      LOG.debug ("unmarshallField( " + aField.getName () + " ) Fields: " + children);
    }
    if ((aField.getFlags () & KxmField.FLAG_ARRAY) != 0)
    {
      // field is an array, has to have subfields
      // construct an array of the same type

      outObj = unmarshallArray (aField);
    }
    else
    {
      // Without the array flag, the child count picks the form. 0 gives the field's own value, 1
      // gives a nested document as a string, and more children are rejected.
      if (children == 0)
      {
        // simple type
        LOG.debug ("Unmarshalling a simple type");
        outObj = aField.getObject ();
      }
      else  if (children == 1)
      {
        // Element containing a casp SOAP message. Unmarshall the return value
        // field is the single child, i.e. <casp>
        outObj = unmarshallDocument (KxoMessage.getChildElement (aField, 0));
      }
      else
      {
        // field can't be casp SOAP
        LOG.error ("Error CASP SOAP message: Unsupported body content");
        // Thrown to the dispatch method, which turns it into a fault or a log entry.
        throw new Exception ("Unsupported CASP SOAP message body content");
      } // else
    }
    return outObj;
  }

  /**
    * Unmarshall a java array
    */
  private Object unmarshallArray (KxmField aField)
    throws Exception
  {
    LOG.debug ("unmarshallArray()");
    // the element type is taken from the first subfield
    Object outObj = null;
    // The array's element class is the runtime class of the first subfield's value. Since getClass
    // never yields a primitive, this builds e.g. Integer[] rather than int[]. Every later element
    // must be assignable to that class or Array.set throws IllegalArgumentException.
    Object inObj = aField.at (0).getObject ();
    Class source = inObj.getClass ();
    // The length comes from the field's declared array length, not from its child count.
    int arrayLen = aField.getArrayLen ();
    if (LOG.isDebugEnabled ())
    {
      LOG.debug ("Unmarshalling an array of " + source.getName () + " length " + arrayLen);
    }
    outObj = Array.newInstance (source, arrayLen);
    for (int i=0; i < arrayLen; i++)
    {
      // Each element recurses, so elements may themselves be arrays or nested documents.
      Array.set (outObj, i, unmarshallField (aField.at (i)) );
    }
    return outObj;
  }

  /** Unmarshall a SOAP document field to a java string. */
  private String unmarshallDocument (KxmField aField)
    throws KxmException
  {
    LOG.debug ("unmarshallDocument()");
    KxmMessage payload = KxoMessage.getMessageFromField (aField);
    if (LOG.isDebugEnabled ())
    {
      LOG.debug ("Unmarshalled XML document " + payload.getXmlDocName ());
    }
    // An encoding failure leaves this empty string as the parameter value.
    String outStr = "";
    try
    {
      if (LOG.isDebugEnabled ())
      {
        // With debug on, the document is serialized twice, once for the log and once for the
        // result.
        LOG.debug ("Document:\n" + KxoUtils.writeString (payload));
      }
      outStr = KxoUtils.writeString (payload);
    }
    catch (UnsupportedEncodingException e)
    {
      // an unencodable document yields an empty string
    }
    finally
    {
      // The payload is destroyed in finally, so it is released even when writing fails.
      payload.destroy ();
    }
    return outStr;
  }

  /**
    * Marshall the method return into a SOAP response document
    * <P> Returns : CASP SOAP
    * <BR>
    * <BR> &lt;SOAP:Envelope&gt;
    * <BR> &lt;SOAP:Body&gt;
    * <BR> &lt;nameResponse&gt;
    * <BR> &lt;result&gt; 123.45 &lt;/result&gt;
    * <BR> &lt;/nameResponse&gt;
    * <BR> &lt;/SOAP:Body&gt;
    * <BR> &lt;/SOAP:Envelope&gt;
    *
    */
  private KxmMessage buildResponse (KxmField targetMethod, Object response)
      throws Exception
  {
    try
    {
      KxmField resultField = null;
      KxmMessage returnValue = null;
      LOG.debug ("buildResponse()");

      if (response != null)
      {
        if (LOG.isDebugEnabled ())
        {
          LOG.debug ("Response is a " + response.getClass ().getName () + "object");
          LOG.debug ("Response was: " + response);
        }
      }
      else
      {
        LOG.debug ("Response was null");
      }

      StringBuffer msgName = new StringBuffer ();
      String soapNsPrefix = null;
      String soapNsUri = null;
      // With a prefix, the response is named from the local part and declares the same namespace.
      // "ns1:getQuote" gives "getQuoteResponse" in ns1. Without one, "getQuote" gives
      // "getQuoteResponse".
      if (!targetMethod.getNsPrefix ().equals (""))
      {
        // the method element uses an XML Namespace in the SOAP doc

        soapNsPrefix = targetMethod.getNsPrefix ();
        soapNsUri = targetMethod.getNsUri ();
        msgName.append (targetMethod.getLocalPart ());
        if (LOG.isDebugEnabled ())
        {
          LOG.debug ("Response document is using XML Namespace " + soapNsPrefix + " = " + soapNsUri);
        }
      }
      else
      {
        // no XML namespaces
        LOG.debug ("Response document is not using XML Namespaces");
        msgName.append (targetMethod.getName ());
      }

      // append Response to method name

      msgName.append ("Response");

      // CASP marshall the method return value to a CASP SOAP document,
      // declaring the namespace when the request used one

      if (LOG.isDebugEnabled ())
      {
        LOG.debug ("Formatting a " + msgName);
      }
      try
      {
         KxmMsgCreateOptions optGetsField = new KxmMsgCreateOptions (KxmMsgCreateOptions.MDR);

         returnValue = KxoUtils.createKxmMessage (msgName.toString (),optGetsField );

        if (soapNsUri != null)
        {
          // declare the namespace on the SOAP method document if using Namespaces.

          returnValue.declareNs ("", soapNsPrefix, soapNsUri);
        }
      }
      catch (KxmException e)
      {
        LOG.error ("Unable to format response message", e);
        return buildFaultResponse ("Unable to format response message", e);
      }

      /* Add the return value to the document
         or if void leave the result field empty
      */

      try
      {
        // The lookup name must carry the prefix to match the namespace-qualified result field,
        // e.g. "ns1:result".
        if (soapNsPrefix != null)
        {
          // get result field considering namespace
          // The field name is done according to the existence of the XML Namespace

          resultField = returnValue.getField (soapNsPrefix + ":" +"result");
        }
        else
        {
          resultField = returnValue.getField ("result");
        }
      }
      catch (KxmException e)
      {
        if (LOG.isDebugEnabled ())
        {
          LOG.error ("Response document " + msgName + " doesn't contain a result field", e);
        }
        return buildFaultResponse ("Response document " + msgName + " doesn't contain a result field", e);
      }

      if (response != null)
      {
        KxmMessage responseDoc = null;
        try
        {
          // see if the response is valid XML

          responseDoc = KxoUtils.parseKxmMessage (response.toString ().getBytes ("UTF-8"));
        }
        catch (KxmException e)
        {
          LOG.debug ("Return is not valid XML so insert as simple type in return document", e);
        }
        try
        {
          if (responseDoc != null)
          {
            LOG.debug ("Return is valid XML, insert directly in return document");
            KxoMessage.putMessageInField (responseDoc, resultField);
          }
          else
          {
            resultField.set (response);
          }
        }
        catch (KxmException e)
        {
          LOG.error ("Unable to add result to the response document", e);
          return buildFaultResponse ("Unable to add result to the response document", e);
        }
        finally
        {
          if (responseDoc != null)
          {
            responseDoc.destroy ();
          }
        }
      }
      else //  method is void
      {
        // A null return, from a void method or a non-void one, leaves an empty result element.
        resultField.setEmpty ();
      }

      if (LOG.isDebugEnabled ())
      {
        LOG.debug ("Response Body:\n" + KxoUtils.writeString (returnValue));
      }
      // Return value is good to go
      return returnValue;
    }
    catch (Exception e)
    {
      LOG.error ("Exception caught unmarshalling return object", e);
      // All remaining failures end here as a fault, so callers always get a message back.
      return buildFaultResponse ("Unable to unmarshall return value", e);
    }
  }

  /**
    * Return a well-formed CASP SOAP Fault document
    */
  private KxmMessage buildFaultResponse (String error)
  {
    LOG.debug ("buildFaultResponse()");
    KxoFault fault = new KxoFault ();
    // Every fault built by this class carries the Server code and this class name as actor. Client
    // faults raised by the proxy surface here as the wrapped detail.
    fault.setFaultCode ("SOAP-ENV:Server");
    fault.setFaultString (error);
    fault.setFaultActor (getClass ().getName ());
    LOG.error (error);
    return fault.getFaultDocument ();
  }

  /**
    * Return a well-formed CASP SOAP Fault document
    */
  private KxmMessage buildFaultResponse (String error, Exception ex)
  {
    LOG.debug ("buildFaultResponse()");
    KxoFault fault = new KxoFault ();
    fault.setFaultCode ("SOAP-ENV:Server");
    fault.setFaultString (error);
    fault.setFaultActor (getClass ().getName ());
    fault.setFaultDetail (ex);
    LOG.error (error, ex);
    return fault.getFaultDocument ();
  }
}
