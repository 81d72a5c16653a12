/*
 * Exercises the KXO SOAP classes from the command line in three separate ways, each with its own
 * main method. The outer class reads a direction, a loop count and a thread count, then starts
 * worker threads that all share one Runnable instance; run() sends each worker into the inbound or
 * outbound endurance loop of MtbfTest according to its thread name. MtbfTest keeps its loop count
 * and logger in static fields, so every worker reads the same values. SoapTest and FaultTest run
 * numbered cases in a fixed order and print PASSED or FAILED, judging either by exact string
 * equality against expected XML text or by whether a KxoSOAPException or other exception was
 * thrown. Each KxmMessage and KxoSOAPMsg created here is released with destroy() once its text has
 * been read.
 */
package com.rallanix.roma.kxo.soap;

import com.rallanix.roma.kxm.KxmException;
import com.rallanix.roma.kxm.KxmField;
import com.rallanix.roma.kxm.KxmMessage;
import com.rallanix.roma.kxm.KxmMsgCreateOptions;
import com.rallanix.roma.kxo.KxoUtils;

import java.lang.reflect.Array;

/**
 * Test harness for the KXO SOAP classes: a multi-threaded MTBF test plus the
 * SoapTest and FaultTest unit test classes.
 */
public class KxoTestSalone implements Runnable {

  private static transient KxoLogger log = new KxoLogger(System.out, KxoLogger.High);
  /**
   * Guards the per-iteration trace lines in both MTBF loops; it starts false and nothing in this
   * class assigns it, so those lines print only if this initialiser is changed.
   */
  private static boolean announce = false;
  /**
   * Default iteration base of 2, used when fewer than two arguments are given; run() scales it per
   * direction after the constructor has set it.
   */
  private static int numLoops=2;
  /**
   * Default of one worker thread, used when fewer than three arguments are given.
   */
  private static int numThreads=1;
  /**
   * Holds every worker so the constructor can create them all first and start them afterwards in a
   * second pass.
   */
  private static Thread[] tstThreads;

  /**
   * All the work happens in the constructor, which starts the workers and returns; the JVM keeps
   * running until those non-daemon threads end.
   */
  public static void main(String[] args) {
    new KxoTestSalone(args);;
  }

  /**
   * Arguments are positional: args[0] picks the direction, args[1] the loop base, args[2] the
   * thread count, and later arguments are ignored.
   */
  private KxoTestSalone(String[] args) {
    System.out.println("=========> KXO J2SE Test Harness <=========");
    // inbound, outbound or both
    int direction=0;

    // With no arguments, only usage text for the MTBF run and the two unit-test classes is printed
    // and no thread is created.
    if(args.length == 0) {
      System.out.println("Class KxoTestSalone - MTBF Test");
      System.out.println("Usage: [in|out|both] [<loops>] [<threads>]\n");
      System.out.println("Note    inBound will run <loops> * 2 and ");
      System.out.println("        outBound will run <loops> / 2");
      System.out.println("\n\nUnit Test classes:-");
      System.out.println("Class KxoTestSalone$SoapTest");
      System.out.println("Class KxoTestSalone$FaultTest");
      return;
    }

    // This check always holds here, because the empty case has already returned; an unrecognised
    // first word prints usage and returns before any thread exists.
    if(args.length >= 1) {
      if( args[0].equals("in")) {
        direction=0; // inBound 
      } else if ( args[0].equals("out")  ) {
        direction=1; // outBound
      } else if ( args[0].equals("both") ) {
        direction=2; // inbound/ outbound / mix
      } else {
        System.out.println("Usage: [in|out|both] [<loops>] [<threads>]\n");
        System.out.println("Note    inBound will run <loops> * 2 and ");
        System.out.println("        outBound will run <loops> / 2");
        return;
      }
    }

    // Integer.parseInt throws NumberFormatException for text such as "ten", and nothing here
    // catches it, so the constructor aborts before creating threads.
    if(args.length >= 2) 
      numLoops = Integer.parseInt(args[1]);
    // A count of 0 creates an empty array and starts no workers; a negative count makes the array
    // allocation below throw NegativeArraySizeException.
    if(args.length >= 3) 
      numThreads = Integer.parseInt(args[2]);

    System.out.println(">>>---> Run type " + direction + " loops " + numLoops +
           " Threads " + numThreads);
    // Sized before the switch so every branch can fill each index from 0 to numThreads - 1.
    tstThreads = new Thread[numThreads];
    // direction can only be 0, 1 or 2 at this point, since any other first argument returned
    // earlier, so the default branch does nothing.
    switch (direction) {
    case 0: // inbound
        for (int i=0; i < numThreads; i++) {
          System.out.println("===> Create InBoundTstThreaad_" + i + "<===");
          // Every thread gets this same Runnable; the name prefix "Inbound" or "Outbound" is the
          // only thing run() uses to pick the test direction.
          tstThreads[i] = new Thread(this, 
                        new String("InboundTstThread" + i));
        }
        break;
    case 1:
        for (int i=0; i < numThreads; i++) {
          System.out.println("===> Create OutBoundTstThreaad_" + i + "<===");
          tstThreads[i] = new Thread(this, 
                        new String("OutboundTstThread" + i));
        }
        break;
    case 2:
        for (int i=0; i < numThreads; i++) {
          // The lower half by integer division runs inbound and the rest outbound: with 5 threads,
          // 5 / 2 = 2, so threads 0 and 1 are inbound and 2, 3, 4 outbound; with 1 thread, 0 >= 0
          // makes that single thread outbound.
          if (i >= (numThreads / 2)) {
            // Outbound
            System.out.println("===> Create OutBoundTstThreaad_" + i + "<===");
            tstThreads[i] = new Thread(this, 
                        new String("OutboundTstThread" + i));
          } else {
            // Inbound
            System.out.println("===> Create InBoundTstThreaad_" + i + "<===");
            tstThreads[i] = new Thread(this, 
                        new String("InboundTstThread" + i));
          }
        }
        break;
    default:
      break;
    }
    // Threads start only after the whole array is filled, and the constructor does not join them,
    // so "Test Startup Done" may print while workers are still running.
    for( int i = 0; i < numThreads; i++ )
      tstThreads[i].start();
    System.out.println("=======> Test Startup Done  <=======");
  }

  /**
   * Runs on each worker thread and reads the thread's own name to choose the MTBF direction.
   */
  public void run() {
   
   Thread myThread= Thread.currentThread();
   System.out.println("Running MTBF on :" + myThread.getName());
   MtbfTest tst=null;
   // Any name that does not begin with "Inbound" takes the outbound branch.
   if( myThread.getName().startsWith("Inbound") ) {
      System.out.println(myThread.getName() + " Running inBoundMtbf()");
      // Inbound runs numLoops / 2 iterations and outbound numLoops * 2: with the default 2 that is
      // 1 and 4, and with numLoops 1 the inbound loop runs 0 times. The MtbfTest constructor
      // writes the static count, so each construction changes the value every running worker
      // reads.
      tst = new MtbfTest(numLoops/2);
      tst.inBoundmtbf();
    } else {
      System.out.println(myThread.getName() + " Running outBoundMtbf()");
      tst = new MtbfTest(numLoops*2);
      tst.outBoundmtbf();
    }
    System.out.println("Thread Ending -  Finished Test on :" + myThread.getName() );
  }  

  /**
   * Endurance loops for the SOAP classes: the outbound loop builds and reads back plain KXM
   * documents, and the inbound loop parses a SOAP envelope, unmarshals its body and builds a
   * response envelope. All of its state is static and shared by the worker threads.
   */
  public static class MtbfTest {
    
    /**
     * Every log.print call in MtbfTest goes through this logger; the isLogEnabled checks elsewhere
     * skip building costly log text when it is disabled.
     */
    private static transient KxoLogger log = new KxoLogger(System.out,KxoLogger.None);
    /**
     * Iteration count for both loops; it is static, so the most recent constructor call or
     * MtbfTest.main sets it for every thread.
     */
    private static int count=2;

    /**
     * Fixed reply returned by requestXmlResponse whatever the request; its root is
     * ProductDetailRequestResponse, and outBoundmtbf reads its ProductDescription,
     * ProductInformation and ProductCost fields.
     */
    private static final String VALID_OUTB_RESPONSE_DOC =
        "<?xml version=\"1.0\" ?>\n"+
        "<ProductDetailRequestResponse>\n"+
        "    <ProductId>13456</ProductId>\n"+
        "    <ProductDescription>[Product 13456 description here]</ProductDescription>\n"+
        "    <ProductInformation>[Product 13456 information here]</ProductInformation>\n"+
        "    <ProductAvailable>[Product 13456 availability here]</ProductAvailable>\n"+
        "    <ProductCost>[Prouct13456cost here]</ProductCost>\n"+
        "</ProductDetailRequestResponse>\n";

    // Constructor setting loop count
    public MtbfTest( int loops) {
      // The thread logged is whichever one calls the constructor, which is the worker itself when
      // called from run().
      Thread myThread= Thread.currentThread();
      log.print("Creatiing MtbfTest with loop count at "+loops);
      log.print("Running as thread :" + myThread.getName());
      // Overwrites the shared static count rather than any per-instance field; the loop methods
      // are static and read only this value.
      count = loops;
    }

    // Main from command line - just drop through
    public static void main(String[] args) {
      // Runs both loops one after the other on the calling thread, inbound first, with no worker
      // threads.
      System.out.println("=========> MTBF  <=========");
      // Only an argument list of exactly one entry changes count; otherwise the static initial
      // value of 2 is used.
      if (args.length==1) count = Integer.parseInt(args[0]);
      System.out.println("=========> Inbound  <=========");
      MtbfTest.inBoundmtbf();
      System.out.println("=========> Outbound  <=========");
      MtbfTest.outBoundmtbf();
    }

    // Repeatedly build a request document and read back a fabricated response
    public static void outBoundmtbf() {
      // Each iteration builds a ProductDetailRequest document, serialises it, passes the text
      // through requestXmlResponse, then parses the returned text and reads three fields from it.
      Thread myThread= Thread.currentThread();
      log.print("Running Outbound MTBF on :" + myThread.getName());

      // An exception inside the try ends only the current iteration; the loop carries on with the
      // next one.
      for (int i = 0; i < count; i++) {
        if (announce) System.out.println(myThread.getName()+" getproductDetailsRequest()"); ;
        log.print("Build a getProductDetaulsRequest DOC");
        KxmMessage doc = null;
        KxmMessage response=null;
        try {
          // STANDALONE is the same creation mode used when the reply text is parsed back below.
          doc = new KxmMessage("ProductDetailRequest",KxmMessage.STANDALONE);
          doc.getField("ProductId").set("123456789");
          doc.getField("ProductDescription").set("Here is a description");
          log.print("Call to get a getProductDetaulsRequestresponse DOC");
          // The request goes out as text rather than as a KxmMessage, so it is serialised first
          // with KxoUtils.writeString.
          String requestResponse = requestXmlResponse(KxoUtils.writeString(doc));
    
          log.print("Build a DOC from response and read fields:");
          // getBytes() uses the platform default charset; the reply text is ASCII, so the result
          // is the same under common charsets.
          response = new KxmMessage(requestResponse.getBytes(),KxmMessage.STANDALONE);
          log.print( response.getField("ProductDescription").getString() );
          log.print( response.getField("ProductInformation").getString() );
          log.print( response.getField("ProductCost").getString() );

          // Both messages are released at the end of each iteration, after the last field read.
          doc.destroy();
          response.destroy();
        } catch (Exception e) {
          System.out.println("Failed exception in Outbound MTBF :");
          System.out.println(e);
          e.printStackTrace();
        }
      }
      System.out.println("Completed Outbound MTBF on :" + myThread.getName());
    }

    /**
     * Returns the serialised form of the fixed reply document, or the text "Failed Junk" when the
     * parsed reply is a SOAP fault or any step throws; it never returns null.
     */
    private static String requestXmlResponse(String inputString) {
      // Create a fake SOAP message for the inputString
      KxmMessage doc = null;
      log.print("requestXmlResponse()");
      // Builds a full SOAP request envelope around inputString with buildSoapRequest, which
      // returns null if building fails.
      KxoSOAPEnvelope envelope = buildSoapRequest(inputString);
 
      log.print("Fabricate a reponse string");
      // new String copies the constant, so the text parsed below is a separate object from
      // VALID_OUTB_RESPONSE_DOC.
      String fakeResponse = new String(VALID_OUTB_RESPONSE_DOC);

      try {
        // The reply is parsed and written out again instead of being returned as is, so what comes
        // back is the serialiser's form of the document.
        doc = new KxmMessage(fakeResponse.getBytes(),KxmMessage.STANDALONE);
        String rootName = doc.getXmlDocName();
        log.print( "Response document name: " + rootName );
        // The fault branch is taken only when getXmlDocName reports "SOAP-ENV:Fault"; with the
        // fixed reply above, the non-fault branch runs.
        if(!rootName.equals( "SOAP-ENV:Fault" ) ) {
          inputString = KxoUtils.writeString(doc);
          doc.destroy();
        } else {
          log.print( "Response document is a FAULT" );
          doc.destroy();
          inputString = new String("Failed Junk");
        }
      } catch (Exception e) {
        System.out.println("requestXmlresponse FAILED - unexpected exception");
        System.out.println(e);
        e.printStackTrace();
        // Any parse or write failure also yields the "Failed Junk" text, so the caller's own parse
        // of the result decides what happens next.
        inputString = new String("Failed Junk");
      }
      return inputString;
    }

    /**
     * Builds a KxoSOAPMsg typed as a request for "TestService1", with four header entries and the
     * given XML as body, and returns its envelope; prints the exception and returns null on
     * failure.
     */
    private static KxoSOAPEnvelope buildSoapRequest(String xmlDocument) {
      KxoSOAPMsg soapMsg;
      try {
        KxoSOAPEnvelope env;
        soapMsg = new KxoSOAPMsg();

        // A message type is set first; the formatInvalidSoapTest cases expect getEnvelope on a
        // message with no type and no body to throw KxoSOAPException.
        soapMsg.setRequest( "TestService1" );

        soapMsg.setHeader( "Persistent", "false" );
        soapMsg.setHeader( "ResponseTimeOut", "30000" );
        soapMsg.setHeader( "MessageExpiry", "10000" );
        // Header values are passed as strings, numeric ones included.
        soapMsg.setHeader( "MessageFormat", "kxcMsg00000002" );
        soapMsg.setBody(xmlDocument);

        // The envelope is taken before soapMsg.destroy(), since it cannot be taken from the
        // message after release.
        env = soapMsg.getEnvelope();
        soapMsg.destroy();
        return env;
      } catch (Exception e) {
        System.out.println("buildSoapRequest FAILED - unexpected exception");
        System.out.println(e);
        e.printStackTrace();
      }
      return null;
    }

    /**
     * Each iteration parses one of three fixed SOAP requests, reads its header, unmarshals the
     * body parameters, marks the request as a response, and builds a response envelope whose body
     * holds a fixed result document.
     */
    public static void inBoundmtbf() {
      Thread myThread= Thread.currentThread();
      log.print("Running InBound MTBF on :" + myThread.getName());
      KxmMessage response;

      // Exceptions other than the KxmException cases below reach the outer catch and end only that
      // iteration; the inner catches use break and stop this thread's loop entirely.
      for (int i = 0; i < count; i++) {
        try {
          log.print("Parse the SOAP Request as if received in msg");
          String xmlResponse = null;
          KxmMessage doc = null;
          // The low two bits of i pick the request: even i gives SOAP_REQUEST_DOC, i with bits 01
          // gives SOAP_REQUEST_STYPES and i with bits 11 gives SOAP_REQUEST_UNION, so i = 0, 1, 2,
          // 3 uses DOC, STYPES, DOC, UNION.
          if( (i & 1) == 0 ) {
            if (announce) System.out.println(myThread.getName()+" SOAP_REQUEST_DOC"); ;
            // Inbound requests are parsed with "SOAP-ENV" as namespace argument and the MDR
            // option, unlike the STANDALONE messages built elsewhere in this class.
            doc = new KxmMessage( SOAP_REQUEST_DOC.getBytes(), 
                "SOAP-ENV", KxmMessage.MDR, null);
          } else if( (i & 2) == 0 ) {
            if (announce) System.out.println(myThread.getName()+" SOAP_REQUEST_STYPES"); ;
            doc = new KxmMessage( SOAP_REQUEST_STYPES.getBytes(), 
                "SOAP-ENV", KxmMessage.MDR, null);
          } else {
            if (announce) System.out.println(myThread.getName()+" SOAP_REQUEST_UNION"); ;
            doc = new KxmMessage( SOAP_REQUEST_UNION.getBytes(), 
                "SOAP-ENV", KxmMessage.MDR, null);
          }

          // The field paths that follow are relative to this header field, so they start at
          // CASP-SOAP:Header rather than at the envelope root.
          KxmField header = doc.getField("SOAP-ENV:Header");
          // Declare the Namespace for the element references CASP-SOAP
          header.declareNs("","CASP-SOAP","urn:CASP-SOAP");

          // Get the rest of the stuff in HEADER
          log.print("Pick out the SOAP header fields");
          // A missing element on either path throws a KxmException, which the outer catch reports
          // before moving to the next iteration.
          KxmField ejbRef = header.getField("CASP-SOAP:Header.CASP-SOAP:EJBRef");
          String MessageType = header.getField(
              "CASP-SOAP:Header.CASP-SOAP:MessageType").getString();
          MessageType.equals( "Datagram");
          // Get the SOAP BODY field
          log.print("Extract the SOAP Body");
          // Body lookup uses a path from the document root, like the header lookup above.
          KxmField kxmDocBody = doc.getField("SOAP-ENV:Body");

          log.print("Unmarshal Params from SOAP Body");
          Object[] parameters=null;
          try {
            // The body must hold exactly one child, the method element; otherwise a message is
            // printed, parameters stays null and a response is still built.
            if (KxoMessage.getNumOfChildElements(kxmDocBody) == 1) {
              KxmField soapBodyField = KxoMessage.getChildElement( kxmDocBody, 0 );
              if (log.isLogEnabled()) 
                log.print("Soap body field is: " + soapBodyField.getName() );
              String methodName = soapBodyField.getLocalPart();
              // For the three requests this gives one entry per method parameter: three for
              // methodSimpleTypes and one each for methodDocument and methodUnion.
              parameters = unmarshall( soapBodyField );
              xmlResponse = new String("MTBF Response");
            } else {
              System.out.println("Failed - more than 1 child element in Body");
            }
          } catch (KxmException e) {
            System.out.println("Failed to unmarshal body stuff");
            System.out.println(e);
            break;
          }

          log.print("Build a response");
          KxmMessage responseDoc = null;
          // The response body is always this fixed document, whatever the request held.
          xmlResponse = "<?xml version=\"1.0\" ?>\n"+
                  "<IBT:methodDocumentResponse xmlns:IBT=\"urn:InboundTargetMethods\">\n  "+
                  "<IBT:result>\n    <inboundDocument xmlns:IBD=\"urn:InboundDocument\">\n "+
                  "     <IBD:name>John Brown</IBD:name>\n      <IBD:street>33 Long Lane</IBD:street>\n "+
                  "     <IBD:city>BigCity</IBD:city>\n      <IBD:state>TheState</IBD:state>\n  "+
                  "    <IBD:zip>ZIP 123</IBD:zip>\n    </inboundDocument>\n  </IBT:result>\n</IBT:methodDocumentResponse>\n";
          // Parsed STANDALONE so it is a document of its own that can be placed into the response
          // body below.
          responseDoc = new KxmMessage( xmlResponse.getBytes(), KxmMessage.STANDALONE );
   
          log.print("Flip the type in request to a response");
          try {
            // The change is made in doc itself, so the doc.write() call below serialises the
            // header with MessageType "Response"; running that step first would copy "Request".
            KxmField messageType = doc.getField(
                  "SOAP-ENV:Header.CASP-SOAP:Header.CASP-SOAP:MessageType");
            messageType.set("Response");
          } catch (KxmException e) {
            System.out.println("Failed to flip request to a response");
            System.out.println(e);
            break;
          }
    
          log.print("Build the response by parsing request");
          try {
            // STANDALONE is passed through an options object here, as the constructor taking a
            // namespace argument expects.
            KxmMsgCreateOptions options = new KxmMsgCreateOptions();
            options.setOptions(KxmMsgCreateOptions.STANDALONE);
            response = new KxmMessage(doc.write(),
                             ""/* Namespace default */, options);
            // The response was parsed with an empty default namespace, so SOAP-ENV is declared on
            // it before the SOAP-ENV:Body path is looked up.
            response.declareNs("","SOAP-ENV",
                     "http://schemas.xmlsoap.org/soap/envelope/");
          } catch (KxmException e) {
            System.out.println("Failed to create response");
            System.out.println(e);
            break;
          }

          log.print("Get Body in the response clear and set it");
          KxmField kxmBodyFieldRspn = null;
          try {
            // The copied body still holds the request's method element at this point.
            kxmBodyFieldRspn = response.getField( "SOAP-ENV:Body" );
            log.print("And clear response body");
            // Clearing first means the body ends up holding only responseDoc rather than the
            // request content followed by the new document.
            kxmBodyFieldRspn.setEmpty();
            log.print("And put response doc into response body");
            KxoMessage.putMessageInField( responseDoc, kxmBodyFieldRspn );
          }catch (KxmException e) {
            System.out.println("Failed to put new body in response");
            System.out.println(e);
            break;
          }

          log.print("Done\n");
          // Writing the whole response is done only when logging is on, since it serialises the
          // full envelope.
          if (log.isLogEnabled()) log.print( KxoUtils.writeString(response) );

          // All three messages are released only after every step has succeeded; a break or
          // exception bypasses these calls.
          doc.destroy();
          responseDoc.destroy();
          response.destroy();
        } catch (Exception e) {
          System.out.println("MTBF FAILED - unexpected exception");
          System.out.println(e);
          e.printStackTrace();
        }
      } // End for loop for test patterns
    }

    /**
     * Turns each child element of the method field into one Java object, in document order, and
     * returns them as an array whose length equals the child count.
     */
    private static Object[] unmarshall( KxmField message ) throws Exception {
      log.print("unmarshall()");
      Object[] ret = null;
      int ix;
      int numOfParams = 0;
      StringBuffer unMarshallLog = null;

      // The buffer exists only while logging is enabled; every later append sits behind the same
      // check, so it is never used while null.
      if(log.isLogEnabled()) unMarshallLog = new StringBuffer();

      // Zero children give an empty array, and the loop below does not run.
      numOfParams =  KxoMessage.getNumOfChildElements(message);
      ret = new Object[numOfParams];

      if(log.isLogEnabled())
        unMarshallLog.append( "\nSOAP Body Method contains " + numOfParams + 
                      " parameters");

      // Example: methodSimpleTypes has stringVal, longVal and boolVal, so ix runs 0 to 2 and each
      // child goes through unmarshallField.
      for (ix = 0; ix < numOfParams; ix++ ) {
        KxmField param = KxoMessage.getChildElement( message, ix);
        ret[ix] = unmarshallField( param );

        if(log.isLogEnabled()) {
          // Records the runtime class chosen for each parameter, which shows how unmarshallField
          // decided the case.
          unMarshallLog.append( "\nParameter "+ix+" class: "+ ret[ix].getClass().getName());

          if (ret[ix].getClass().isArray())
            unMarshallLog.append( "\nParameter "+ix+" is an array");
        }
      }
      // The gathered log text is printed in one call at the end, not once per parameter.
      if(log.isLogEnabled()) log.print(unMarshallLog + "\n");
      return ret;
    }

    /**
     * Chooses a form for one field: an array field becomes a Java array, a field with no child
     * elements gives its own value, a field with one child gives that child serialised as an XML
     * string, and more children throw.
     */
    private static Object unmarshallField( KxmField marshalled ) throws Exception {

      Object ret = null;
      int numOfFields;

      // Counted before the array check, so this value is used only when the field is not an array.
      numOfFields =  KxoMessage.getNumOfChildElements(marshalled);

      log.print("unmarshallField()");
      if (log.isLogEnabled()) {
        log.print("unmarshallField() : "+
                  "name : "+ marshalled.getName() + 
                  " Fields: " + numOfFields);
      }

      // The array flag is checked before the child count, so an array field goes to
      // unmarshallArray however many children it has.
      if ((marshalled.getFlags() & KxmField.FLAG_ARRAY) != 0) {
        ret = unmarshallArray(marshalled);
      } else {
        // Example: IBT:paramVal in SOAP_REQUEST_UNION holds only text, so it has 0 child elements
        // and its value comes from getObject().
        if (numOfFields == 0) {
          log.print("Unmarshalling a simple type");
          ret = marshalled.getObject();
        } else if (numOfFields == 1) {
          ret = unmarshallDocument(KxoMessage.getChildElement(marshalled,0));
        } else {
          System.out.println("Unsupported body content");
          // Two or more child elements in a non-array field throw, which the unmarshall caller
          // passes on to inBoundmtbf.
          throw new Exception("Unsupported body content");
        }
      }
      return ret;
    }

    /**
     * The component type is taken from element 0, so every element's value must be an instance of
     * that class, or Array.set throws IllegalArgumentException. For example, three elements whose
     * first value is a Long give a Long[3]; an empty array gives an Object[0]. Each element is
     * unmarshalled by the same rules as any other field.
     */
    private static Object unmarshallArray(KxmField array) throws Exception {
      Object ret = null;
      // Returning here also keeps array.at(0) from being read when there are no elements.
      if (array.getArrayLen() == 0) {
        return new Object[0];
      }
      // The value of element 0 is read here to learn its class and read again for the same element
      // inside the loop below.
      Class arrComponent = array.at(0).getObject().getClass();

      log.print("unmarshallArray()");
      if (log.isLogEnabled()) {
        log.print("Unmarshalling an array of " + arrComponent.getName() +
                  " length " + array.getArrayLen());
      }
      // Array.newInstance builds an array of the exact runtime class, such as String[], rather
      // than Object[].
      ret = Array.newInstance(arrComponent, array.getArrayLen());
      int ix;
      for (ix = 0; ix < array.getArrayLen(); ix++ ) {
        // Elements go through unmarshallField, so an element that is itself an array field yields
        // a nested array.
        Array.set(ret, ix, unmarshallField( array.at(ix)));
      }
      return ret;
    }

    /**
     * Serialises the message held in the given field to XML text and releases that message before
     * returning the text.
     */
    private static String unmarshallDocument(KxmField document) throws KxmException, Exception{

      KxmMessage message = null;
      String str = null;

      log.print("unmarshallDocument()");
      // The extracted message must be released by this method, which the destroy call below does.
      message = KxoMessage.getMessageFromField(document);
      if (log.isLogEnabled()) {
        log.print("Unmarshalled XML document " + message.getXmlDocName() );
      }
      // With logging on, the document is written twice: once for the log and once for the return
      // value.
      if (log.isLogEnabled()) log.print("Document:\n" + KxoUtils.writeString(message));

      str = KxoUtils.writeString(message);
      // Released after writing, so the returned String does not depend on the message.
      message.destroy();
      return str;
    }

    /**
     * Envelope whose body method methodDocument carries one XML document parameter; used for even
     * iterations.
     */
    private static final String SOAP_REQUEST_DOC =
         "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n"+
         "   <SOAP-ENV:Header>\n"+
         "    <CASP-SOAP:Header SOAP-ENV:mustUnderstand=\"1\" xsi:schemaLocation=\"urn:CASP-SOAP CASP-SOAP.xsd\" xmlns:CASP-SOAP=\"urn:CASP-SOAP\">\n"+
         "   <CASP-SOAP:MessageType>Request</CASP-SOAP:MessageType>\n"+
         "      <CASP-SOAP:EJBRef>\n"+
         "        jndi:/com/rallanix/roma/kxo/inbound/KxoInboundTargetHome\n"+
         "      </CASP-SOAP:EJBRef>\n"+
         "</CASP-SOAP:Header>\n"+
         "  </SOAP-ENV:Header>\n"+
         "  <SOAP-ENV:Body>\n"+
         "    <IBT:methodDocument xmlns:IBT=\"urn:InboundTargetMethods\" xsi:schemaLocation=\"urn:InboundTargetMethods InboundTarget.xsd\" >\n"+
         "      <IBT:xmlDocument>\n"+
         "        <IBD:inboundDocument xmlns:IBD=\"urn:InboundDocument\" xsi:schemaLocation=\"urn:InboundDocument InboundDocument.xsd\">\n"+
         "          <IBD:name>J.Smith</IBD:name>\n"+
         "          <IBD:street>Smith Street</IBD:street>\n"+
         "          <IBD:city>SmithsCity</IBD:city>\n"+
         "          <IBD:state>SmithsState</IBD:state>\n"+
         "          <IBD:zip>1234</IBD:zip>\n"+
         "        </IBD:inboundDocument>\n"+
         "      </IBT:xmlDocument>\n"+
         "    </IBT:methodDocument>\n"+
         "  </SOAP-ENV:Body>\n"+
         "</SOAP-ENV:Envelope>\n";

    /**
     * Envelope whose body method takes three leaf parameters, each unmarshalled through the
     * no-children case.
     */
    private static final String SOAP_REQUEST_STYPES =
         "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n"+
         "   <SOAP-ENV:Header>\n"+
         "    <CASP-SOAP:Header xsi:schemaLocation=\"urn:CASP-SOAP CASP-SOAP.xsd\" xmlns:CASP-SOAP=\"urn:CASP-SOAP\" SOAP-ENV:mustUnderstand=\"1\">\n   "+
         "<CASP-SOAP:MessageType>Request</CASP-SOAP:MessageType>\n"+
         "      <CASP-SOAP:EJBRef>\n"+
         "        jndi:/com/rallanix/roma/kxo/inbound/KxoInboundTargetHome\n"+
         "      </CASP-SOAP:EJBRef>\n"+
         "</CASP-SOAP:Header>\n  </SOAP-ENV:Header>\n  <SOAP-ENV:Body>\n   <IBT:methodSimpleTypes  xmlns:IBT=\"urn:InboundTargetMethods\" xsi:schemaLocation=\"urn:InboundTargetMethods InboundTarget.xsd\">\n"+
         "     <IBT:stringVal>This is a string parameter</IBT:stringVal>\n"+
         "     <IBT:longVal>123456</IBT:longVal>\n"+
         "     <IBT:boolVal>true</IBT:boolVal>\n"+
         "   </IBT:methodSimpleTypes>\n"+
         "  </SOAP-ENV:Body>\n"+
         "</SOAP-ENV:Envelope>\n";

    /**
     * Envelope whose body method takes one leaf parameter; it declares the xsi namespace again on
     * the method element.
     */
    private static final String SOAP_REQUEST_UNION =
         "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n"+
         "   <SOAP-ENV:Header>\n"+
         "    <CASP-SOAP:Header xsi:schemaLocation=\"urn:CASP-SOAP CASP-SOAP.xsd\" xmlns:CASP-SOAP=\"urn:CASP-SOAP\" SOAP-ENV:mustUnderstand=\"1\">\n   "+
         "<CASP-SOAP:MessageType>Request</CASP-SOAP:MessageType>\n"+
         "      <CASP-SOAP:EJBRef>\n"+
         "        jndi:/com/rallanix/roma/kxo/inbound/KxoInboundTargetHome\n"+
         "      </CASP-SOAP:EJBRef>\n"+
         "</CASP-SOAP:Header>\n  </SOAP-ENV:Header>\n  <SOAP-ENV:Body>\n    <IBT:methodUnion xmlns:IBT=\"urn:InboundTargetMethods\" xsi:schemaLocation=\"urn:InboundTargetMethods InboundTarget.xsd\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n "+
         "     <IBT:paramVal>This is a string value</IBT:paramVal>\n"+
         "    </IBT:methodUnion>\n"+
         "  </SOAP-ENV:Body>\n"+
         "</SOAP-ENV:Envelope>\n";
}

  /**
   * Each public test builds or parses one SOAP message and prints PASSED or FAILED. Comparisons
   * use String.equals on whole documents, so any change in the serialiser's whitespace, attribute
   * order or namespace placement fails them.
   */
  public static class SoapTest {

  private static final String INVALID_CHAR_STRING = "just some random text";

  /**
   * The closing tag names do not match the opening ones, so this text is not well-formed XML.
   */
  private static final String BOGUS_XML_DOC = "<?xml version=\"1.0\" ?>\n" +
    "<XmlDocName><XmlDocField>value</BadXmlDocField></BadXmlDocName>";

  /**
   * Body document used by the format tests; it is expected to appear inside the method element
   * with each field on its own indented line.
   */
  private static final String SMALL_XML_DOC = "<?xml version=\"1.0\" ?>\n" +
    "<XmlDocName><XmlDocField1>value1</XmlDocField1>" +
    "<XmlDocField2>value2</XmlDocField2></XmlDocName>";

  private static final String METHODDOCUMENT_XML_DOC = "<?xml version=\"1.0\" ?>\n" +
    "    <IBT:methodDocument xmlns:IBT=\"urn:InboundTargetMethods\" xsi:schemaLocation=\"urn:InboundTargetMethods InboundTarget.xsd\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n"+
    "      <IBT:xmlDocument>\n"+
    "        <IBD:inboundDocument xmlns:IBD=\"urn:InboundDocument\" xsi:schemaLocation=\"urn:InboundDocument InboundDocument.xsd\">\n"+
    "          <IBD:name>J.Smith</IBD:name>\n"+
    "          <IBD:street>Smith Street</IBD:street>\n"+
    "          <IBD:city>SmithsCity</IBD:city>\n"+
    "          <IBD:state>SmithsState</IBD:state>\n"+
    "          <IBD:zip>1234</IBD:zip>\n"+
    "        </IBD:inboundDocument>\n"+
    "      </IBT:xmlDocument>\n"+
    "    </IBT:methodDocument>\n";

  private static final String XML_STREAM =
    "<?xml version=\"1.0\" ?>" +
      "<XmlStreamDocNam>" +
        "  <XmlStreamEl_01>" +
        "    <El_01_01>" +
        "      <El_01_01_01>Value_El_01_01_01</El_01_01_01>" +
        "      <El_01_01_02></El_01_01_02>" +
        "      <El_01_01_03>" +
        "        <El_01_01_03_01>Value_El_01_01_03_01</El_01_01_03_01>" +
        "      </El_01_01_03>" +
        "    </El_01_01>" +
        "  </XmlStreamEl_01>" +
        "  <XmlStreamEl_02>" +
        "  </XmlStreamEl_02>" +
        "  <XmlStreamEl_03>" +
        "    Value_El_03" +
        "  </XmlStreamEl_03>" +
      "</XmlStreamDocNam>";

  private static final String XML_METHOD =
    "<?xml version=\"1.0\" ?>\n"+
    "<IBT:methodString xmlns:IBT=\"urn:InboundTargetMethods\" xsi:schemaLocation=\"urn:InboundTargetMethods InboundTarget.xsd\"                xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"+
    "  <IBT:stringOne>\n"+
    "    This is a string parameter\n"+
    "  </IBT:stringOne>\n"+
    "</IBT:methodString>\n";

  /**
   * Expected output of formatValidSoapCaspRequest: the CASP-SOAP namespace and the schemaLocation
   * list sit on the Envelope element, and the header holds MessageType Request and Persistent
   * true.
   */
  private static final String VALID_SIMPLE_SOAP_REQUEST =
    "<?xml version=\"1.0\" ?>\n" +
    "<SOAP-ENV:Envelope xmlns:CASP-SOAP=\"urn:CASP-SOAP\" xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://schemas.xmlsoap.org/soap/envelope/ http://schemas.xmlsoap.org/soap/envelope/ urn:CASP-SOAP CASP-SOAP.xsd urn:InboundTargetMethods InboundTarget.xsd\">\n"+
    "  <SOAP-ENV:Header>\n"+
    "    <CASP-SOAP:Header SOAP-ENV:mustUnderstand=\"1\" xsi:schemaLocation=\"urn:CASP-SOAP CASP-SOAP.xsd\">\n"+
    "      <CASP-SOAP:MessageType>Request</CASP-SOAP:MessageType>\n"+
    "      <CASP-SOAP:Persistent>true</CASP-SOAP:Persistent>\n"+
    "    </CASP-SOAP:Header>\n"+
    "  </SOAP-ENV:Header>\n"+
    "  <SOAP-ENV:Body>\n"+
    "    <BusinessServiceName>\n"+
    "      <XmlDocName>\n"+
    "        <XmlDocField1>value1</XmlDocField1>\n"+
    "        <XmlDocField2>value2</XmlDocField2>\n"+
    "      </XmlDocName>\n"+
    "    </BusinessServiceName>\n"+
    "  </SOAP-ENV:Body>\n"+
    "</SOAP-ENV:Envelope>\n";

  /**
   * Input to parseValidSoapRequest; the CASP-SOAP namespace is declared on the CASP-SOAP:Header
   * element and the EJBRef text spans several lines.
   */
  private static final String VALID_SOAP_REQUEST =
    "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n"+
    "   <SOAP-ENV:Header>\n"+
    "    <CASP-SOAP:Header SOAP-ENV:mustUnderstand=\"1\" xsi:schemaLocation=\"urn:CASP-SOAP CASP-SOAP.xsd\" xmlns:CASP-SOAP=\"urn:CASP-SOAP\">\n"+
    "   <CASP-SOAP:MessageType>Request</CASP-SOAP:MessageType>\n"+
    "      <CASP-SOAP:EJBRef>\n"+
    "        jndi:/com/rallanix/roma/kxo/inbound/KxoInboundTargetHome\n"+
    "      </CASP-SOAP:EJBRef>\n"+
    "</CASP-SOAP:Header>\n"+
    "  </SOAP-ENV:Header>\n"+
    "  <SOAP-ENV:Body>\n"+
    "    <IBT:methodDocument xmlns:IBT=\"urn:InboundTargetMethods\" xsi:schemaLocation=\"urn:InboundTargetMethods InboundTarget.xsd\" >\n"+
    "      <IBT:xmlDocument>\n"+
    "        <IBD:inboundDocument xmlns:IBD=\"urn:InboundDocument\" xsi:schemaLocation=\"urn:InboundDocument InboundDocument.xsd\">\n"+
    "          <IBD:name>J.Smith</IBD:name>\n"+
    "          <IBD:street>Smith Street</IBD:street>\n"+
    "          <IBD:city>SmithsCity</IBD:city>\n"+
    "          <IBD:state>SmithsState</IBD:state>\n"+
    "          <IBD:zip>1234</IBD:zip>\n"+
    "        </IBD:inboundDocument>\n"+
    "      </IBT:xmlDocument>\n"+
    "    </IBT:methodDocument>\n"+
    "  </SOAP-ENV:Body>\n"+
    "</SOAP-ENV:Envelope>\n";

  /**
   * Expected re-serialised form of VALID_SOAP_REQUEST: namespaces moved to the Envelope element,
   * schemaLocation added there, EJBRef on one line, and zip written as 1234.0.
   */
  private static final String KXM_VALID_SOAP_REQUEST = 
    "<?xml version=\"1.0\" ?>\n"+
    "<SOAP-ENV:Envelope xmlns:CASP-SOAP=\"urn:CASP-SOAP\" xmlns:IBT=\"urn:InboundTargetMethods\" xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://schemas.xmlsoap.org/soap/envelope/ http://schemas.xmlsoap.org/soap/envelope/ urn:CASP-SOAP CASP-SOAP.xsd urn:InboundTargetMethods InboundTarget.xsd\">\n"+
    "  <SOAP-ENV:Header>\n"+
    "    <CASP-SOAP:Header SOAP-ENV:mustUnderstand=\"1\" xsi:schemaLocation=\"urn:CASP-SOAP CASP-SOAP.xsd\">\n"+
    "      <CASP-SOAP:MessageType>Request</CASP-SOAP:MessageType>\n"+
    "      <CASP-SOAP:EJBRef>jndi:/com/rallanix/roma/kxo/inbound/KxoInboundTargetHome</CASP-SOAP:EJBRef>\n"+
    "    </CASP-SOAP:Header>\n"+
    "  </SOAP-ENV:Header>\n"+
    "  <SOAP-ENV:Body>\n"+
    "    <IBT:methodDocument xmlns:IBT=\"urn:InboundTargetMethods\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"urn:InboundTargetMethods InboundTarget.xsd\">\n"+
    "      <IBT:xmlDocument>\n"+
    "        <IBD:inboundDocument xmlns:IBD=\"urn:InboundDocument\" xsi:schemaLocation=\"urn:InboundDocument InboundDocument.xsd\">\n"+
    "          <IBD:name>J.Smith</IBD:name>\n"+
    "          <IBD:street>Smith Street</IBD:street>\n"+
    "          <IBD:city>SmithsCity</IBD:city>\n"+
    "          <IBD:state>SmithsState</IBD:state>\n"+
    "          <IBD:zip>1234.0</IBD:zip>\n"+
    "        </IBD:inboundDocument>\n"+
    "      </IBT:xmlDocument>\n"+
    "    </IBT:methodDocument>\n"+
    "  </SOAP-ENV:Body>\n"+
    "</SOAP-ENV:Envelope>\n";

  /**
   * Expected body of VALID_SOAP_REQUEST returned by getBody(), as a standalone document with the
   * xsi namespace declared on its root; here zip stays 1234.
   */
  private static final String KXM_SOAP_REQUEST_BODY_DOC = 
    "<?xml version=\"1.0\" ?>\n"+
    "<IBT:methodDocument xmlns:IBT=\"urn:InboundTargetMethods\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"urn:InboundTargetMethods InboundTarget.xsd\">\n"+
    "  <IBT:xmlDocument>\n"+
    "    <IBD:inboundDocument xmlns:IBD=\"urn:InboundDocument\" xsi:schemaLocation=\"urn:InboundDocument InboundDocument.xsd\">\n"+
    "      <IBD:name>J.Smith</IBD:name>\n"+
    "      <IBD:street>Smith Street</IBD:street>\n"+
    "      <IBD:city>SmithsCity</IBD:city>\n"+
    "      <IBD:state>SmithsState</IBD:state>\n"+
    "      <IBD:zip>1234</IBD:zip>\n"+
    "    </IBD:inboundDocument>\n"+
    "  </IBT:xmlDocument>\n"+
    "</IBT:methodDocument>\n";

  private static final String SOAP_REQUEST_STYPES =
    "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n"+
    "   <SOAP-ENV:Header>\n"+
    "    <CASP-SOAP:Header xsi:schemaLocation=\"urn:CASP-SOAP CASP-SOAP.xsd\" xmlns:CASP-SOAP=\"urn:CASP-SOAP\" SOAP-ENV:mustUnderstand=\"1\">\n   "+
    "<CASP-SOAP:MessageType>Request</CASP-SOAP:MessageType>\n"+
    "      <CASP-SOAP:EJBRef>\n"+
    "        jndi:/com/rallanix/roma/kxo/inbound/KxoInboundTargetHome\n"+
    "      </CASP-SOAP:EJBRef>\n"+
    "</CASP-SOAP:Header>\n  </SOAP-ENV:Header>\n  <SOAP-ENV:Body>\n   <IBT:methodSimpleTypes  xmlns:IBT=\"urn:InboundTargetMethods\" xsi:schemaLocation=\"urn:InboundTargetMethods InboundTarget.xsd\">\n"+
    "     <IBT:stringVal>This is a string parameter</IBT:stringVal>\n"+
    "     <IBT:longVal>123456</IBT:longVal>\n"+
    "     <IBT:boolVal>true</IBT:boolVal>\n"+
    "   </IBT:methodSimpleTypes>\n"+
    "  </SOAP-ENV:Body>\n"+
    "</SOAP-ENV:Envelope>\n";

  private static final String SOAP_REQUEST_UNION =
    "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n"+
    "   <SOAP-ENV:Header>\n"+
    "    <CASP-SOAP:Header xsi:schemaLocation=\"urn:CASP-SOAP CASP-SOAP.xsd\" xmlns:CASP-SOAP=\"urn:CASP-SOAP\" SOAP-ENV:mustUnderstand=\"1\">\n   "+
    "<CASP-SOAP:MessageType>Request</CASP-SOAP:MessageType>\n"+
    "      <CASP-SOAP:EJBRef>\n"+
    "        jndi:/com/rallanix/roma/kxo/inbound/KxoInboundTargetHome\n"+
    "      </CASP-SOAP:EJBRef>\n"+
    "</CASP-SOAP:Header>\n  </SOAP-ENV:Header>\n  <SOAP-ENV:Body>\n    <IBT:methodUnion xmlns:IBT=\"urn:InboundTargetMethods\" xsi:schemaLocation=\"urn:InboundTargetMethods InboundTarget.xsd\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n "+
    "     <IBT:paramVal>This is a string value</IBT:paramVal>\n"+
    "    </IBT:methodUnion>\n"+
    "  </SOAP-ENV:Body>\n"+
    "</SOAP-ENV:Envelope>\n";

  private static final String VALID_RESPONSE_DOC =
    "<?xml version=\"1.0\" ?>\n"+
    "<IBT:methodDocumentResponse xmlns:IBT=\"urn:InboundTargetMethods\">\n  "+
    "<IBT:result>\n    <inboundDocument xmlns:IBD=\"urn:InboundDocument\">\n "+
    "     <IBD:name>John Brown</IBD:name>\n      <IBD:street>33 Long Lane</IBD:street>\n "+
    "     <IBD:city>BigCity</IBD:city>\n      <IBD:state>TheState</IBD:state>\n  "+
    "    <IBD:zip>ZIP 123</IBD:zip>\n    </inboundDocument>\n  </IBT:result>\n</IBT:methodDocumentResponse>\n";

  private static final String OLD_VALID_SOAP_REQUEST =
    "<?xml version=\"1.0\" ?>\n" +
    "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n" +
    "  <SOAP-ENV:Header>\n" +
    "    <CASP-SOAP:Header xsi:schemaLocation=\"urn:CASP-SOAP CASP-SOAP.xsd\" xmlns:CASP-SOAP=\"urn:CASP-SOAP\" SOAP-ENV:mustUnderstand=\"1\">\n" +
    "      <CASP-SOAP:MessageType>Request</CASP-SOAP:MessageType>\n" +
    "      <CASP-SOAP:Persistent>true</CASP-SOAP:Persistent>\n" +
    "    </CASP-SOAP:Header>\n" +
    "  </SOAP-ENV:Header>\n" +
    "  <SOAP-ENV:Body>\n" +
    "    <BusinessServiceName>\n" +
    "      <XmlDocName>\n" +
    "        <XmlDocField1>value1</XmlDocField1>\n" +
    "        <XmlDocField2>value2</XmlDocField2>\n" +
    "      </XmlDocName>\n" +
    "    </BusinessServiceName>\n" +
    "  </SOAP-ENV:Body>\n" +
    "</SOAP-ENV:Envelope>\n";

  private static final String VALID_RPC_REQUEST =
    "<?xml version=\"1.0\" ?>\n" +
    "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n" +
    "  <SOAP-ENV:Header>\n" +
    "    <CASP-SOAP:Header xsi:schemaLocation=\"urn:CASP-SOAP CASP-SOAP.xsd\" xmlns:CASP-SOAP=\"urn:CASP-SOAP\" SOAP-ENV:mustUnderstand=\"1\">\n" +
    "      <CASP-SOAP:MessageType>Request</CASP-SOAP:MessageType>\n" +
    "      <CASP-SOAP:Persistent>true</CASP-SOAP:Persistent>\n" +
    "    </CASP-SOAP:Header>\n" +
    "  </SOAP-ENV:Header>\n" +
    "  <SOAP-ENV:Body>\n" +
    "    <MTD:Method xmlns:MTD=\"urn:Method\" xsi:schemaLocation=\"urn:Method Method.xsd\">\n" +
    "      <MTD:StringParam>Some string</MTD:StringParam>\n" +
    "      <MTD:IntegerParam>1234</MTD:IntegerParam>\n" +
    "    </MTD:Method>\n" +
    "  </SOAP-ENV:Body>\n" +
    "</SOAP-ENV:Envelope>\n";

  /**
   * Input to parseValidSoapResponse; the same as the simple request but with MessageType Response.
   */
  private static final String VALID_SOAP_RESPONSE =
    "<?xml version=\"1.0\" ?>\n" +
    "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n" +
    "  <SOAP-ENV:Header>\n" +
    "    <CASP-SOAP:Header xsi:schemaLocation=\"urn:CASP-SOAP CASP-SOAP.xsd\" xmlns:CASP-SOAP=\"urn:CASP-SOAP\" SOAP-ENV:mustUnderstand=\"1\">" +
    "      <CASP-SOAP:MessageType>Response</CASP-SOAP:MessageType>\n" +
    "      <CASP-SOAP:Persistent>true</CASP-SOAP:Persistent>\n" +
    "    </CASP-SOAP:Header>\n" +
    "  </SOAP-ENV:Header>\n" +
    "  <SOAP-ENV:Body>\n" +
    "    <BusinessServiceName>\n" +
    "      <XmlDocName>\n" +
    "        <XmlDocField1>value1</XmlDocField1>\n" +
    "        <XmlDocField2>value2</XmlDocField2>\n" +
    "      </XmlDocName>\n" +
    "    </BusinessServiceName>\n" +
    "  </SOAP-ENV:Body>\n" +
    "</SOAP-ENV:Envelope>\n";

  /**
   * Serves as both the expected output of formatValidSoapResponse and the expected re-serialised
   * form of VALID_SOAP_RESPONSE, so building and parsing a response must give identical text.
   */
  private static final String KXM_VALID_SOAP_RESPONSE =
    "<?xml version=\"1.0\" ?>\n" +
    "<SOAP-ENV:Envelope xmlns:CASP-SOAP=\"urn:CASP-SOAP\" xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://schemas.xmlsoap.org/soap/envelope/ http://schemas.xmlsoap.org/soap/envelope/ urn:CASP-SOAP CASP-SOAP.xsd urn:InboundTargetMethods InboundTarget.xsd\">\n"+
    "  <SOAP-ENV:Header>\n"+
    "    <CASP-SOAP:Header SOAP-ENV:mustUnderstand=\"1\" xsi:schemaLocation=\"urn:CASP-SOAP CASP-SOAP.xsd\">\n"+
    "      <CASP-SOAP:MessageType>Response</CASP-SOAP:MessageType>\n"+
    "      <CASP-SOAP:Persistent>true</CASP-SOAP:Persistent>\n"+
    "    </CASP-SOAP:Header>\n"+
    "  </SOAP-ENV:Header>\n"+
    "  <SOAP-ENV:Body>\n"+
    "    <BusinessServiceName>\n"+
    "      <XmlDocName>\n"+
    "        <XmlDocField1>value1</XmlDocField1>\n"+
    "        <XmlDocField2>value2</XmlDocField2>\n"+
    "      </XmlDocName>\n"+
    "    </BusinessServiceName>\n"+
    "  </SOAP-ENV:Body>\n"+
    "</SOAP-ENV:Envelope>\n";

  /**
   * Input to parseValidSoapDatagram, carrying MessageType Datagram.
   */
  private static final String VALID_SOAP_DATAGRAM =
    "<?xml version=\"1.0\" ?>\n" +
    "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n" +
    "  <SOAP-ENV:Header>\n" +
    "    <CASP-SOAP:Header xsi:schemaLocation=\"urn:CASP-SOAP CASP-SOAP.xsd\" xmlns:CASP-SOAP=\"urn:CASP-SOAP\" SOAP-ENV:mustUnderstand=\"1\">" +
    "      <CASP-SOAP:MessageType>Datagram</CASP-SOAP:MessageType>\n" +
    "      <CASP-SOAP:Persistent>true</CASP-SOAP:Persistent>\n" +
    "    </CASP-SOAP:Header>\n" +
    "  </SOAP-ENV:Header>\n" +
    "  <SOAP-ENV:Body>\n" +
    "    <BusinessServiceName>\n" +
    "      <XmlDocName>\n" +
    "        <XmlDocField1>value1</XmlDocField1>\n" +
    "        <XmlDocField2>value2</XmlDocField2>\n" +
    "      </XmlDocName>\n" +
    "    </BusinessServiceName>\n" +
    "  </SOAP-ENV:Body>\n" +
    "</SOAP-ENV:Envelope>\n";

  /**
   * Expected output of both formatValidSoapDatagram and the datagram parse test.
   */
  private static final String KXM_VALID_SOAP_DATAGRAM =
    "<?xml version=\"1.0\" ?>\n"+
    "<SOAP-ENV:Envelope xmlns:CASP-SOAP=\"urn:CASP-SOAP\" xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://schemas.xmlsoap.org/soap/envelope/ http://schemas.xmlsoap.org/soap/envelope/ urn:CASP-SOAP CASP-SOAP.xsd urn:InboundTargetMethods InboundTarget.xsd\">\n"+
    "  <SOAP-ENV:Header>\n"+
    "    <CASP-SOAP:Header SOAP-ENV:mustUnderstand=\"1\" xsi:schemaLocation=\"urn:CASP-SOAP CASP-SOAP.xsd\">\n"+
    "      <CASP-SOAP:MessageType>Datagram</CASP-SOAP:MessageType>\n"+
    "      <CASP-SOAP:Persistent>true</CASP-SOAP:Persistent>\n"+
    "    </CASP-SOAP:Header>\n"+
    "  </SOAP-ENV:Header>\n"+
    "  <SOAP-ENV:Body>\n"+
    "    <BusinessServiceName>\n"+
    "      <XmlDocName>\n"+
    "        <XmlDocField1>value1</XmlDocField1>\n"+
    "        <XmlDocField2>value2</XmlDocField2>\n"+
    "      </XmlDocName>\n"+
    "    </BusinessServiceName>\n"+
    "  </SOAP-ENV:Body>\n"+
    "</SOAP-ENV:Envelope>\n";

  /**
   * XmlDocName and XmlDocFields are opened but never closed before </BusinessServiceName>;
   * parseInvalidSoapRequest expects the error text to name XmlDocFields.
   */
  private static final String INVALID_SOAP_REQUEST =
    "<?xml version=\"1.0\" ?>\n" +
    "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n" +
    "  <SOAP-ENV:Header>\n" +
    "    <CASP-SOAP:Header xsi:schemaLocation=\"urn:CASP-SOAP CASP-SOAP.xsd\" xmlns:CASP-SOAP=\"urn:CASP-SOAP\" SOAP-ENV:mustUnderstand=\"1\">" +
    "      <CASP-SOAP:MessageType>Request</CASP-SOAP:MessageType>\n" +
    "      <CASP-SOAP:MessageFormat>kxcMsg000001</CASP-SOAP:MessageFormat>\n" +
    "    </CASP-SOAP:Header>\n" +
    "  </SOAP-ENV:Header>\n" +
    "  <SOAP-ENV:Body>\n" +
    "    <BusinessServiceName>\n" +
    "      <XmlDocName>\n" +
    "        <XmlDocFields>\n" +
    "          <XmlDocField1>value1</XmlDocField1>\n" +
    "          <XmlDocField2>value2</XmlDocField2>\n" +
    "    </BusinessServiceName>\n" +
    "  </SOAP-ENV:Body>\n" +
    "</SOAP-ENV:Envelope>\n";

  /**
   * The header has no MessageType and contains the stray text ">>NOT_WELL_FORMED_XML<<", where the
   * two "<" characters cannot begin a tag.
   */
  private static final String INVALID_SOAP_RESPONSE =
    "<?xml version=\"1.0\" ?>\n" +
    "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n" +
    "  <SOAP-ENV:Header>\n" +
    "    <CASP-SOAP:Header xsi:schemaLocation=\"urn:CASP-SOAP CASP-SOAP.xsd\" xmlns:CASP-SOAP=\"urn:CASP-SOAP\" SOAP-ENV:mustUnderstand=\"1\">" +
    "      <CASP-SOAP:MessageFormat>kxcMsg000001</CASP-SOAP:MessageFormat>\n" +
    "    >>NOT_WELL_FORMED_XML<<\n" +
    "    </CASP-SOAP:Header>\n" +
    "  </SOAP-ENV:Header>\n" +
    "  <SOAP-ENV:Body>\n" +
    "    <BusinessServiceName>\n" +
    "      <XmlDocName>\n" +
    "        <XmlDocFields>\n" +
    "          <XmlDocField1>value1</XmlDocField1>\n" +
    "          <XmlDocField2>value2</XmlDocField2>\n" +
    "        </XmlDocFields>\n" +
    "      </XmlDocName>\n" +
    "    </BusinessServiceName>\n" +
    "  </SOAP-ENV:Body>\n" +
    "</SOAP-ENV:Envelope>\n";

  /**
   * The envelope has a header but no SOAP-ENV:Body element.
   */
  private static final String INVALID_SOAP_DATAGRAM =
    "<?xml version=\"1.0\" ?>\n" +
    "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n" +
    "  <SOAP-ENV:Header>\n" +
    "    <CASP-SOAP:Header xsi:schemaLocation=\"urn:CASP-SOAP CASP-SOAP.xsd\" xmlns:CASP-SOAP=\"urn:CASP-SOAP\" SOAP-ENV:mustUnderstand=\"1\">" +
    "      <CASP-SOAP:MessageType>Datagram</CASP-SOAP:MessageType>\n" +
    "      <CASP-SOAP:MessageFormat>kxcMsg000001</CASP-SOAP:MessageFormat>\n" +
    "    </CASP-SOAP:Header>\n" +
    "  </SOAP-ENV:Header>\n" +
    "</SOAP-ENV:Envelope>\n";

  /**
   * Serves as both the expected output of formatValidSoapFault and the input of
   * parseValidSoapFault, with an empty faultactor written as a start and end tag.
   */
  private static final String VALID_SOAP_FAULT =
    "<?xml version=\"1.0\" ?>\n" +
    "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://schemas.xmlsoap.org/soap/envelope/ http://schemas.xmlsoap.org/soap/envelope/ urn:CASP-SOAP CASP-SOAP.xsd urn:InboundTargetMethods InboundTarget.xsd\">\n" +
    "  <SOAP-ENV:Body>\n" +
    "    <SOAP-ENV:Fault>\n" +
    "      <faultcode>SOAP-ENV:Server</faultcode>\n" +
    "      <faultstring>Fault string</faultstring>\n" +
    "      <faultactor></faultactor>\n" +
    "      <detail>\n" + 
    "        <CASPDetails>Fault details</CASPDetails>\n" +
    "      </detail>\n" +
    "    </SOAP-ENV:Fault>\n" +
    "  </SOAP-ENV:Body>\n" +
    "</SOAP-ENV:Envelope>\n";

  private static final String KXM_VALID_SOAP_FAULT =
    "<?xml version=\"1.0\" ?>\n"+
    "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://schemas.xmlsoap.org/soap/envelope/ http://schemas.xmlsoap.org/soap/envelope/ urn:CASP-SOAP CASP-SOAP.xsd urn:InboundTargetMethods InboundTarget.xsd\">\n"+
    "  <SOAP-ENV:Body>\n"+
    "    <SOAP-ENV:Fault>\n"+
    "      <faultcode>SOAP-ENV:Server</faultcode>\n"+
    "      <faultstring>Fault string</faultstring>\n"+
    "      <faultactor></faultactor>\n"+
    "      <detail>\n"+
    "        <CASPDetails>Fault details</CASPDetails>\n"+
    "      </detail>\n"+
    "    </SOAP-ENV:Fault>\n"+
    "  </SOAP-ENV:Body>\n"+
    "</SOAP-ENV:Envelope>\n";

  /**
   * Expected getBodyString() result for VALID_SOAP_FAULT: the SOAP-ENV namespace is declared on
   * the Fault element itself and the empty faultactor is written as a self-closing tag.
   */
  private static final String VALID_SOAP_FAULT_BODY =
    "<?xml version=\"1.0\" ?>\n" +
    "<SOAP-ENV:Fault xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
    "  <faultcode>SOAP-ENV:Server</faultcode>\n" +
    "  <faultstring>Fault string</faultstring>\n" +
    "  <faultactor/>\n" +
    "  <detail>\n" +
    "    <CASPDetails>Fault details</CASPDetails>\n" +
    "  </detail>\n" +
    "</SOAP-ENV:Fault>\n";

  /**
   * This fault has no faultcode element.
   */
  private static final String INVALID_SOAP_FAULT =
    "<?xml version=\"1.0\" ?>\n" +
    "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
    "  <SOAP-ENV:Body>\n" +
    "    <SOAP-ENV:Fault>\n" +
    "      <faultstring>Fault string</faultstring>\n" +
    "      <faultactor/>\n" +
    "      <detail>Fault details</detail>\n" +
    "    </SOAP-ENV:Fault>\n" +
    "  </SOAP-ENV:Body>\n" +
    "</SOAP-ENV:Envelope>\n";

  /**
   * The root start tag EjbMethodResponse does not match the closing SOAP-ENV:Fault tag.
   */
  private static final String VALID_SOAP_RESP_BODY =
    "<?xml version=\"1.0\" ?>\n" +
    "<EjbMethodResponse>\n" +
    "  <faultcode>SOAP-ENV:Server</faultcode>\n" +
    "  <faultstring>Fault string</faultstring>\n" +
    "  <faultactor/>\n" +
    "  <detail>Fault details</detail>\n" +
    "</SOAP-ENV:Fault>\n";

  /**
   * Runs TC1 to TC15 in a fixed order; each test catches its own exceptions, so a failure in one
   * does not stop the ones after it.
   */
  public static void main(String[] args) {

    System.out.println("=========> TC1  <=========");
    System.out.println("===> formatValidSoapCaspRequest <===");
    formatValidSoapCaspRequest();
    System.out.println("=========> TC2  <=========");
    System.out.println("===> parseValidSoapRequest <===");
    parseValidSoapRequest();
    System.out.println("=========> TC3  <=========");
    System.out.println("===> parseInvalidSoapRequest <===");
    parseInvalidSoapRequest();
    System.out.println("=========> TC4  <=========");
    System.out.println("===> formatValidSoapFault <===");
    formatValidSoapFault();
    System.out.println("=========> TC5  <=========");
    System.out.println("===> parseValidSoapFault <===");
    parseValidSoapFault();
    System.out.println("=========> TC6  <=========");
    System.out.println("===> formatValidSoapResponse <===");
    formatValidSoapResponse();
    System.out.println("=========> TC7  <=========");
    System.out.println("===> parseValidSoapResponse <===");
    parseValidSoapResponse();
    System.out.println("=========> TC8  <=========");
    System.out.println("===> parseInvalidSoapResponse <===");
    parseInvalidSoapResponse();
    System.out.println("=========> TC9  <=========");
    System.out.println("===> formatValidSoapDatagram <===");
    formatValidSoapDatagram();
    System.out.println("=========> TC10 <=========");
    System.out.println("===> parseValidSoapDatagram <===");
    parseValidSoapDatagram();
    System.out.println("=========> TC11 <=========");
    System.out.println("===> parseInvalidSoapDatagram <===");
    parseInvalidSoapDatagram();
    System.out.println("=========> TC12 <=========");
    System.out.println("===> formatInvalidSoapTest1 <===");
    formatInvalidSoapTest1();
    System.out.println("=========> TC13 <=========");
    System.out.println("===> formatInvalidSoapTest2 <===");
    formatInvalidSoapTest2();
    System.out.println("=========> TC14 <=========");
    System.out.println("===> formatInvalidSoapTest3 <===");
    formatInvalidSoapTest3();
    System.out.println("=========> TC15 <=========");
    System.out.println("===> formatAndParseComplexDoc <===");
    formatAndParseComplexDoc();
  }

  /**
   * Wraps a complete SOAP envelope as the body of a second envelope, parses the outer text back,
   * and passes if the inner document comes out as exactly the text that went in.
   */
  public static void formatAndParseComplexDoc() {
    try {
      KxoSOAPMsg wrappedMsg = new KxoSOAPMsg();
      wrappedMsg.setRequest("InnerSoapMethodName");
      wrappedMsg.setBody(SMALL_XML_DOC);
      // getEnvelope().getEnvelope() gives the whole inner envelope as text, which is then used as
      // the outer message's body.
      String wrappedEnvelope = wrappedMsg.getEnvelope().getEnvelope();

      KxoSOAPMsg soapMsg = new KxoSOAPMsg();
      soapMsg.setRequest("OuterSoapMethodName");
      soapMsg.setBody(wrappedEnvelope);
      String content = soapMsg.getEnvelope().getEnvelope();

      // Parsing from bytes exercises the read path on the text just produced, rather than reusing
      // the built objects.
      KxoSOAPMsg reParsedMsg = new KxoSOAPMsg(content.getBytes());
      if (reParsedMsg.getBody().getName().equals("OuterSoapMethodName")) {
        // The outer method element must hold exactly one field, the nested Envelope.
        if (reParsedMsg.getBody().getNumOfFields() == 1) {
          String unwrappedEnvelope = reParsedMsg.getBody().getBodyString();
          // Field 0 is the nested envelope; it is turned into its own message so it can be
          // serialised independently of the outer envelope.
          KxmField dteField = reParsedMsg.getBody().getField(0);

          KxmMessage unWrappedDoc = KxoMessage.getMessageFromField(dteField);
          String unwrappedDoc = KxoUtils.writeString(unWrappedDoc);
          // Released as soon as its text is taken, before the comparison.
          unWrappedDoc.destroy();

          // Exact text equality: the nested envelope must serialise in exactly the form
          // getEnvelope produced for it.
          if(unwrappedDoc.equals(wrappedEnvelope)) {
            System.out.println("PASSED");
            wrappedMsg.destroy();
            soapMsg.destroy();
            reParsedMsg.destroy();
            return;
          } else {
            System.out.println("FAILED");
            System.out.println("Expected: "+wrappedEnvelope);
            System.out.println("Actual: "+unwrappedDoc);
          }
        } else {
          System.out.println("FAILED SOAP method param count wrong");
        }
      } else {
        System.out.println("FAILED SOAP method name not correct");
      }
      // Reached on every FAILED path, so all three messages are released whether or not the checks
      // pass; only an exception skips them.
      wrappedMsg.destroy();
      soapMsg.destroy();
      reParsedMsg.destroy();
    } catch (Exception e) {
      System.out.println("FAILED - unexpected exception");
      System.out.println(e);
      e.printStackTrace();
    }
  }


  /**
   * Parses a complete fault envelope, then requires isFault() to be true and the body text to
   * equal VALID_SOAP_FAULT_BODY.
   */
  public static void parseValidSoapFault() {
    try {
      KxoSOAPMsg soapMsg = new KxoSOAPMsg(VALID_SOAP_FAULT.getBytes());
      // The body text is read before the isFault() check so both failure messages can print it.
      String bodyString = soapMsg.getBody().getBodyString();
      if (soapMsg.isFault()) {
        if (bodyString.equals(VALID_SOAP_FAULT_BODY)) {
          System.out.println("PASSED");
          soapMsg.destroy();
          return;
        } else {
          System.out.println("FAILED Could not get the body out");
          System.out.println("Expected\n"+VALID_SOAP_FAULT_BODY);
          System.out.println("Actual\n"+bodyString);
          System.out.println("Soap Env parsed to:-\n"+soapMsg.getEnvelope().getEnvelope());
        }
      } else {
        System.out.println("FAILED isFault test failed");
        System.out.println("Expected\n"+VALID_SOAP_FAULT_BODY);
        System.out.println("Actual\n"+bodyString);
        System.out.println("Soap Env parsed to:-\n"+soapMsg.getEnvelope().getEnvelope());
      }
      soapMsg.destroy();
    } catch (Exception e) {
      System.out.println("FAILED - unexpected exception");
      System.out.println(e);
      e.printStackTrace();
    }
  }

  /**
   * Builds a fault from code, string and a detail message, wraps it in a new message with
   * setFault, and compares the envelope text with VALID_SOAP_FAULT.
   */
  public static void formatValidSoapFault() {
    try {
      KxoSOAPEnvelope envelope;
      KxoFault fault;
      KxmMessage faultDetail;
      String contentAsString;

      fault = new KxoFault();
      fault.setFaultCode("SOAP-ENV:Server");
      fault.setFaultString("Fault string");
      faultDetail=new KxmMessage("CASPDetails", KxmMessage.STANDALONE);
      // Sets the text content of the CASPDetails root, which the expected output shows inside the
      // detail element.
      faultDetail.set("Fault details");
      contentAsString = KxoUtils.writeString(faultDetail);
      // The detail is supplied as a KxmMessage; this test still destroys it itself after the SOAP
      // message.
      fault.setFaultDetail(faultDetail);

      KxoSOAPMsg soapMsg = new KxoSOAPMsg();
      // setFault takes the place of setRequest or setResponse, so no type call is needed for
      // getEnvelope to succeed.
      soapMsg.setFault(fault);
      envelope = soapMsg.getEnvelope();
      contentAsString = envelope.getEnvelope();

      if (contentAsString.equals(VALID_SOAP_FAULT)) {
        System.out.println("PASSED");
      } else {
        System.out.println("FAILED");
        System.out.println("Expected\n"+VALID_SOAP_FAULT);
        System.out.println("Actual");
        System.out.println(contentAsString);
      }
      soapMsg.destroy();
      faultDetail.destroy();
    } catch (Exception e) {
      System.out.println("FAILED - unexpected exception");
      System.out.println(e);
      e.printStackTrace();
    }
  }

  /**
   * Parses VALID_SOAP_REQUEST and checks, in order, isRequest(), the whole re-serialised envelope,
   * then the body text; the body is checked only once the envelope matches.
   */
  public static void parseValidSoapRequest() {
    try {
      KxoSOAPMsg soapMsg = new KxoSOAPMsg(VALID_SOAP_REQUEST.getBytes());
      if(soapMsg.isRequest()) {
        String envelopeAsString = soapMsg.getEnvelope().getEnvelope();
        // getBody() on the envelope yields the method element as a standalone document, compared
        // with KXM_SOAP_REQUEST_BODY_DOC.
        String bodyAsString = soapMsg.getEnvelope().getBody();
        if(KXM_VALID_SOAP_REQUEST.equals(envelopeAsString)) {
          if(KXM_SOAP_REQUEST_BODY_DOC.equals(bodyAsString)) {
            System.out.println("PASSED");
          } else {
            System.out.println("FAILED");
            System.out.println("Expected Body\n"+KXM_SOAP_REQUEST_BODY_DOC);
            System.out.println("Actual Body\n"+bodyAsString);
          }
        } else {
          System.out.println("FAILED");
          System.out.println("Expected\n"+KXM_VALID_SOAP_REQUEST);
          System.out.println("Actual\n"+envelopeAsString);
        }
      } else {
        System.out.println("FAILED - isRequest() false");
      }
      soapMsg.destroy();
    } catch (Exception e) {
      System.out.println("FAILED - unexpected exception");
      System.out.println(e);
      e.printStackTrace();
    }
  }

  /**
   * Passes when a parsed response reports isResponse() and writes back out as
   * KXM_VALID_SOAP_RESPONSE.
   */
  public static void parseValidSoapResponse() {
    try {
      KxoSOAPMsg soapMsg = new KxoSOAPMsg(VALID_SOAP_RESPONSE.getBytes());
      if(soapMsg.isResponse()) {
        KxoSOAPEnvelope env = soapMsg.getEnvelope();
        String contentAsString = env.getEnvelope();
        if(KXM_VALID_SOAP_RESPONSE.equals(contentAsString)) {
          System.out.println("PASSED");
        } else {
          System.out.println("FAILED");
          System.out.println("Expected\n"+KXM_VALID_SOAP_RESPONSE);
          System.out.println("Actual\n"+contentAsString);
          System.out.println("Actual Extacted Body\n"+soapMsg.getEnvelope().getBody());
        }
      } else {
        System.out.println("FAILED isResponse()");
      }
      soapMsg.destroy();
    } catch (Exception e) {
      System.out.println("FAILED - unexpected exception");
      System.out.println(e);
      e.printStackTrace();
    }
  }

  /**
   * Passes when a parsed datagram reports isDatagram() and writes back out as
   * KXM_VALID_SOAP_DATAGRAM.
   */
  public static void parseValidSoapDatagram() {
    try {
      KxoSOAPMsg soapMsg = new KxoSOAPMsg(VALID_SOAP_DATAGRAM.getBytes());
      if(soapMsg.isDatagram()) {
        if (KXM_VALID_SOAP_DATAGRAM.equals(soapMsg.getEnvelope().getEnvelope())) {
          System.out.println("PASSED");
        } else {
          System.out.println("FAILED");
          System.out.println("Expected\n"+KXM_VALID_SOAP_DATAGRAM);
          System.out.println("Actual");
          System.out.println(soapMsg.getEnvelope().getEnvelope());
          System.out.println(soapMsg.getEnvelope().getBody());
        }
      } else {
        System.out.println("FAILED isDatagram()");
      }
      soapMsg.destroy();
    } catch (Exception e) {
      System.out.println("FAILED - unexpected exception");
      System.out.println(e);
      e.printStackTrace();
    }
  }
            

  /**
   * Order of calls: type, header, body, then envelope; the method name given to setRequest becomes
   * the element that wraps the body document.
   */
  public static void formatValidSoapCaspRequest() {
    try {
      KxoSOAPMsg soapMsg = new KxoSOAPMsg();
      soapMsg.setRequest("BusinessServiceName");
      // The header name is given without a prefix; the expected output shows it written as
      // CASP-SOAP:Persistent.
      soapMsg.setHeader("Persistent", "true");
      soapMsg.setBody(SMALL_XML_DOC);
      String content = soapMsg.getEnvelope().getEnvelope();
      if(content.equals(VALID_SIMPLE_SOAP_REQUEST)) {
        System.out.println("PASSED");
      } else {
        System.out.println("FAILED");
        System.out.println("Expected\n"+VALID_SIMPLE_SOAP_REQUEST);
        System.out.println("Actual\n"+content);
      }
      soapMsg.destroy();
    } catch (Exception e) {
      System.out.println("FAILED - unexpected exception");
      System.out.println(e);
      e.printStackTrace();
    }
  }

  /**
   * The same build as the request test with setResponse, which changes only the MessageType in the
   * expected text.
   */
  public static void formatValidSoapResponse() {
    try {
      KxoSOAPMsg soapMsg = new KxoSOAPMsg();
      soapMsg.setResponse("BusinessServiceName");
      soapMsg.setHeader("Persistent", "true");
      soapMsg.setBody(SMALL_XML_DOC);
      String content = soapMsg.getEnvelope().getEnvelope();
      if(content.equals(KXM_VALID_SOAP_RESPONSE)) {
        System.out.println("PASSED");
      } else {
        System.out.println("FAILED");
        System.out.println("Expected\n"+KXM_VALID_SOAP_RESPONSE);
        System.out.println("Actual\n"+content);
      }
      soapMsg.destroy();
    } catch (Exception e) {
      System.out.println("FAILED - unexpected exception");
      System.out.println(e);
      e.printStackTrace();
    }
  }

  /**
   * The same build with setDatagram, expecting MessageType Datagram.
   */
  public static void formatValidSoapDatagram() {
    try {
      KxoSOAPMsg soapMsg = new KxoSOAPMsg();
      soapMsg.setDatagram("BusinessServiceName");
      soapMsg.setHeader("Persistent", "true");
      soapMsg.setBody(SMALL_XML_DOC);
      String content = soapMsg.getEnvelope().getEnvelope();
      if(content.equals(KXM_VALID_SOAP_DATAGRAM)) {
        System.out.println("PASSED");
      } else {
        System.out.println("FAILED");
        System.out.println("Expected\n"+KXM_VALID_SOAP_DATAGRAM);
        System.out.println("Actual\n"+content);
      }
      soapMsg.destroy();
    } catch (Exception e) {
      System.out.println("FAILED - unexpected exception");
      System.out.println(e);
      e.printStackTrace();
    }
  }

  /**
   * Passes only when parsing throws KxoSOAPException and its text mentions XmlDocFields, the
   * element left unclosed in INVALID_SOAP_REQUEST.
   */
  public static void parseInvalidSoapRequest() {
    try {
      KxoSOAPMsg soapMsg = new KxoSOAPMsg(INVALID_SOAP_REQUEST.getBytes());
      System.out.println("FAILED - Expected exception");
      soapMsg.destroy();
    } catch (KxoSOAPException e) {
      String eString = new String(e.toString());
      // toString() of the exception includes its message, so the element name is searched for
      // there.
      if(eString.indexOf("XmlDocFields") > -1) {
        System.out.println("PASSED");
      } else {
        System.out.println("FAILED - Should have been .. Expected end of tag XmlDocFields");
        System.out.println("Actual excption:\n"+e);
      }
    } catch (Exception e) {
      System.out.println("FAILED - unexpected exception");
      System.out.println(e);
      e.printStackTrace();
    }
  }

  /**
   * Any KxoSOAPException from the constructor counts as a pass; reaching the next line means the
   * bad text was accepted.
   */
  public static void parseInvalidSoapResponse() {
    try {
      KxoSOAPMsg soapMsg = new KxoSOAPMsg(INVALID_SOAP_RESPONSE.getBytes());
      System.out.println("FAILED - No schema validation exception on parse");
      soapMsg.destroy();
    } catch (KxoSOAPException e) {
      System.out.println("PASSED");
    } catch (Exception e) {
      System.out.println("FAILED - unexpected exception");
      System.out.println(e);
      e.printStackTrace();
    }
  }

  /**
   * Passes if a datagram with no Body is rejected with KxoSOAPException during parsing.
   */
  public static void parseInvalidSoapDatagram() {
    try {
      KxoSOAPMsg soapMsg = new KxoSOAPMsg(INVALID_SOAP_DATAGRAM.getBytes());
      System.out.println("FAILED - Expected exception");
      soapMsg.destroy();
    } catch (KxoSOAPException e) {
      System.out.println("PASSED");
    } catch (Exception e) {
      System.out.println("FAILED - unexpected exception");
      System.out.println(e);
      e.printStackTrace();
    }
  }

  /**
   * Asks for the envelope of a message with no type and no body; only a KxoSOAPException counts as
   * a pass.
   */
  public static void formatInvalidSoapTest1() {
    try {
      KxoSOAPMsg soapMsg = new KxoSOAPMsg();
      String content = soapMsg.getEnvelope().getEnvelope();
      System.out.println("FAILED - Expected exception");
      soapMsg.destroy();
    } catch (KxoSOAPException e) {
      System.out.println("PASSED");
    } catch (Exception e) {
      System.out.println("FAILED - unexpected exception");
      System.out.println(e);
      e.printStackTrace();
    }
  }

  /**
   * The same empty message as the previous test; on failure it also prints the envelope text that
   * came back.
   */
  public static void formatInvalidSoapTest2() {
    try {
      KxoSOAPMsg soapMsg = new KxoSOAPMsg();
      String content = soapMsg.getEnvelope().getEnvelope();
      System.out.println("FAILED - Expected exception");
      System.out.println("Envelope:\n"+content);
      soapMsg.destroy();
    } catch (KxoSOAPException e) {
      System.out.println("PASSED");
    } catch (Exception e) {
      System.out.println("FAILED - unexpected exception");
      System.out.println(e);
      e.printStackTrace();
    }
  }

  /**
   * Passes if setBody rejects text that is not XML with KxoSOAPException; the check happens in
   * setBody, before any envelope is asked for.
   */
  public static void formatInvalidSoapTest3() {
    try {
      KxoSOAPMsg soapMsg = new KxoSOAPMsg();
      soapMsg.setRequest("BS1");
      soapMsg.setBody("this is not an XML document");
      System.out.println("FAILED - Expected exception");
      soapMsg.destroy();
    } catch (KxoSOAPException e) {
      System.out.println("PASSED");
    } catch (Exception e) {
      System.out.println("FAILED - unexpected exception");
      System.out.println(e);
      e.printStackTrace();
    }
  }
}

  /**
   * Each case builds a KxoFault from text or from parts and prints a PASSED or FAILED line; the
   * invalid cases count any Exception as a pass, so they do not tell which check rejected the
   * input.
   */
  public static class FaultTest {

  private static final String GARBAGE = "some random text";

  /**
   * The fault has no faultcode, and the SOAP-ENV prefix is used without a namespace declaration.
   */
  private static final String INVALID_FAULT =
    "<?xml version=\"1.0\" ?>\n" +
    "<SOAP-ENV:Fault>\n" +
    "  <faultstring>a fault string</faultstring>\n" +
    "</SOAP-ENV:Fault>\n";

  /**
   * The smallest accepted fault, with only faultcode and faultstring.
   */
  private static final String MINIMAL_FAULT =
    "<?xml version=\"1.0\" ?>\n" +
    "<SOAP-ENV:Fault xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
    "  <faultcode>SOAP-ENV:Server</faultcode>\n" +
    "  <faultstring>a Fault string</faultstring>\n" +
    "</SOAP-ENV:Fault>\n";

  /**
   * Adds a detail element holding one child element.
   */
  private static final String VALID_FAULT =
    "<?xml version=\"1.0\" ?>\n" +
    "<SOAP-ENV:Fault xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
    "  <faultcode>SOAP-ENV:Server</faultcode>\n" +
    "  <faultstring>A Fault string</faultstring>\n" +
    "  <detail><CASPDetail>A Fault detail</CASPDetail></detail>\n" +
    "</SOAP-ENV:Fault>\n";

  /**
   * Adds faultactor and a detail element with two children.
   */
  private static final String VALID_FAULT_WITH_DETAILS =
    "<?xml version=\"1.0\" ?>\n" +
    "<SOAP-ENV:Fault xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
    "  <faultcode>SOAP-ENV:Server</faultcode>\n" +
    "  <faultstring>a fault string</faultstring>\n" +
    "  <faultactor>a fault actor</faultactor>\n" +
    "  <detail>\n" +
    "    <stuff> some details </stuff>\n" +
    "    <stack> A stack trace </stack>\n" +
    "  </detail>\n" +
    "</SOAP-ENV:Fault>\n";

  /**
   * A whole envelope whose root is SOAP-ENV:Envelope, not SOAP-ENV:Fault; tc6 expects KxoFault to
   * reject it.
   */
  private static final String VALID_SOAP_FAULT =
    "<?xml version=\"1.0\" ?>\n" +
    "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
    "  <SOAP-ENV:Body>\n" +
    "    <SOAP-ENV:Fault>\n" +
    "      <faultcode>SOAP-ENV:Server</faultcode>\n" +
    "      <faultstring>Fault details</faultstring>\n" +
    "      <detail>Fault details</detail>\n" +
    "    </SOAP-ENV:Fault>\n" +
    "  </SOAP-ENV:Body>\n" +
    "</SOAP-ENV:Envelope>\n";

  /**
   * Expected getFault() text for tc7: faultactor follows faultstring, and the detail message sits
   * as a child element inside detail.
   */
  private static final String TC7_EXPECTED_SOAP_FAULT =
    "<?xml version=\"1.0\" ?>\n" +
    "<SOAP-ENV:Fault xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
    "  <faultcode>SOAP-ENV:Server</faultcode>\n" +
    "  <faultstring>the fault string</faultstring>\n" +
    "  <faultactor>the fault actor</faultactor>\n" +
    "  <detail>\n" +
    "    <CASPDetail>A Fault detail</CASPDetail>\n" +
    "  </detail>\n" +
    "</SOAP-ENV:Fault>\n";

  /**
   * Runs the seven cases in order; each prints its own result line.
   */
  public static void main(String[] args) {
    tc1();
    tc2();
    tc3();
    tc4();
    tc5();
    tc6();
    tc7();
  }

  // Garbage string as fault
  private static boolean tc1() {
    try {
      KxoFault fault;
      // Passes when the constructor throws anything for text that is not XML.
      fault = new KxoFault(GARBAGE);
      System.out.println("TC1 FAILED");
      return false;
    } catch (Exception e) {
      System.out.println("TC1 PASSED");
      return true;
    }
  }

  // Missing fault code
  private static boolean tc2() {
    try {
      KxoFault fault;
      // Passes on any exception; INVALID_FAULT has two problems, so a rejection for either one
      // counts.
      fault = new KxoFault(INVALID_FAULT);
      System.out.println("TC2 FAILED");
      return false;
    } catch (Exception e) {
      System.out.println("TC2 PASSED");
      return true;
    }
  }

  // Mininal fault - no detail, no actor
  private static boolean tc3() {
    try {
      KxoFault fault;
      // toString() is printed on success so the parsed fields can be inspected by eye.
      fault = new KxoFault(MINIMAL_FAULT);
      System.out.println("TC3 PASSED\n" + fault.toString());
      return true;
    } catch (Exception e) {
      System.out.println("TC3 FAILED: " + e);
      e.printStackTrace();
      return false;
    }
  }

  // Fault with detail
  private static boolean tc4() {
    try {
      KxoFault fault;
      fault = new KxoFault(VALID_FAULT);
      System.out.println("TC4 PASSED\n" + fault.toString());
      return true;
    } catch (Exception e) {
      System.out.println("TC4 FAILED Caught exception\n" + e);
      e.printStackTrace();
      return false;
    }
  }

  // Fault with detail and actor bits
  private static boolean tc5() {
    try {
      KxoFault fault;
      fault = new KxoFault(VALID_FAULT_WITH_DETAILS);
      System.out.println("TC5 PASSED\n" + fault.toString());
      return true;
    } catch (Exception e) {
      System.out.println("TC5 FAILED: " + e);
      e.printStackTrace();
      return false;
    }
  }

  // A whole SOAP envelope is not accepted as a fault
  private static boolean tc6() {
    try {
      KxoFault fault;
      // Reaching the next line means the envelope was accepted as a fault, which this case counts
      // as a failure.
      fault = new KxoFault(VALID_SOAP_FAULT);
      System.out.println("TC6 FAILED\n" + fault.toString());
      return false;
    } catch (Exception e) {
      System.out.println("TC6 PASSED");
      return true;
    }
  }

  // Build a fault from its parts and compare its string form
  private static boolean tc7() {
    try {
      KxoFault fault;
      KxmMessage  faultDetail;
      // Built from parts with the no-argument constructor, in contrast to the parsing cases above.
      fault = new KxoFault();
      fault.setFaultCode( "SOAP-ENV:Server" );
      fault.setFaultString( "the fault string" );
      fault.setFaultActor( "the fault actor" );
      faultDetail=new KxmMessage("CASPDetail", KxmMessage.STANDALONE);
      faultDetail.set("A Fault detail");
      // The detail is given as a message whose root CASPDetail holds the text "A Fault detail".
      fault.setFaultDetail( faultDetail );
      // getFault() gives the whole fault as a standalone XML document with its own declaration and
      // SOAP-ENV namespace.
      String faultString = fault.getFault();
      if( faultString.equals( TC7_EXPECTED_SOAP_FAULT ) ) {
        System.out.println("TC7 PASSED: ");
      } else {
        System.out.println("TC7 FAILED: ");
        System.out.println("Expected: "+TC7_EXPECTED_SOAP_FAULT);
        System.out.println("Actual: " + faultString );
      }
      // The detail message is released by the test after the fault text has been produced.
      faultDetail.destroy();
      return true;
    } catch (Exception e) {
      System.out.println("TC7 FAILED: " + e);
      e.printStackTrace();
      return false;
    }
  }
}
}
