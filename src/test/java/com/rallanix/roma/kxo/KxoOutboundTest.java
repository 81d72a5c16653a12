/*
 * Drives the outbound bean from KxoHosts.outbound() through its two send modes, sendDatagram and
 * requestResponse, and checks the reply text each returns. Envelopes come from KxoHosts.request
 * and KxoHosts.envelope, and timeout() can add a ResponseTimeOut header first. The datagram test
 * cannot read a reply from the partner, so it listens on the dispatcher's logger for the dispatch
 * record. The request tests check for a real answer, a timeout fault, and the faults for a wrong
 * message type.
 */
package com.rallanix.roma.kxo;

import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

import com.rallanix.roma.kxo.outbound.KxoOutbound;
import com.rallanix.roma.kxo.soap.KxoSOAPEnvelope;

/**
 * The outbound jobs. The send queue is the inbound bean's, so the partner that answers a request
 * (or takes a datagram) is the inbound adapter calling the target bean.
 */
public class KxoOutboundTest
{
    @Test
    public void datagramIsSentAndItsMessageIdReturned() throws Exception
    {
        // The handler runs on whichever thread logs the dispatch while the test thread polls
        // contains(), so the list must accept concurrent adds and reads.
        final List<String> dispatched = new CopyOnWriteArrayList<String>();
        // Handlers attach by logger name, so records reach this handler only if the dispatcher
        // logs under exactly this name.
        Logger log = Logger.getLogger("com.rallanix.roma.kxo.inbound.KxoDispatcher");
        Handler handler = new Handler() {
            public void publish(LogRecord r) { dispatched.add(r.getMessage()); }
            public void flush() {}
            public void close() {}
        };
        // Both levels filter records: the logger drops records below FINE before any handler sees
        // them, and the handler at ALL drops none.
        handler.setLevel(Level.ALL);
        log.addHandler(handler);
        log.setLevel(Level.FINE);
        try {
            String result = KxoHosts.outbound().sendDatagram(KxoHosts.envelope(
                KxoHosts.request("Datagram", "methodUnion", "<IBT:paramVal>a datagram</IBT:paramVal>")));
            // (?s) lets . match line breaks, so the reply may span lines; \s* allows whitespace
            // between the response element and jmsMessageId, whose value carries the JMS "ID:"
            // prefix.
            assertTrue(result, result.matches("(?s).*<IBT:methodUnionResponse>\\s*<jmsMessageId>ID:.+</jmsMessageId>.*"));
            // The dispatch can happen after sendDatagram returns, so the test polls for up to 100
            // × 100 ms = 10 s before giving up.
            for (int i = 0; i < 100 && !dispatched.contains("Datagram dispatched to method methodUnion"); i++)
                Thread.sleep(100);
            assertTrue(dispatched.toString(), dispatched.contains("Datagram dispatched to method methodUnion"));
        }
        finally {
            // Removing the handler and resetting the level to null makes the logger inherit its
            // parent's level again, so later tests are not affected.
            log.removeHandler(handler);
            log.setLevel(null);
        }
    }

    @Test
    public void requestReturnsThePartnersReply() throws Exception
    {
        // A 20000 ms timeout leaves the partner ample time to answer.
        String reply = KxoHosts.outbound().requestResponse(KxoHosts.envelope(
            timeout(KxoHosts.request("Request", "methodSimpleTypes", KxoHosts.SIMPLE_TYPES), "20000")));
        assertTrue(reply, reply.contains("<CASP-SOAP:MessageType>Response</CASP-SOAP:MessageType>"));
        assertTrue(reply, reply.contains(KxoInboundTest.ANSWER));
    }

    @Test
    public void requestWithoutHeadersGetsTheDefaultTimeout() throws Exception
    {
        // the bean instance that served a 1 ms ResponseTimeOut serves the next request without one
        KxoOutbound outbound = KxoHosts.outbound();
        // This reply is not checked, because a 1 ms wait may well end in a timeout fault.
        outbound.requestResponse(KxoHosts.envelope(
            timeout(KxoHosts.request("Request", "methodSimpleTypes", KxoHosts.SIMPLE_TYPES), "1")));
        String reply = outbound.requestResponse(KxoHosts.envelope(
            KxoHosts.request("Request", "methodSimpleTypes", KxoHosts.SIMPLE_TYPES)));
        assertTrue(reply, reply.contains(KxoInboundTest.ANSWER));
    }

    @Test
    public void requestTimesOutWithAFault() throws Exception
    {
        // the partner gets the text of a datagram, which it dispatches without answering
        KxoSOAPEnvelope request = KxoHosts.envelope(
            timeout(KxoHosts.request("Request", "methodSimpleTypes", KxoHosts.SIMPLE_TYPES), "500"));
        request.setEnvelope(KxoHosts.request("Datagram", "methodSimpleTypes", KxoHosts.SIMPLE_TYPES));
        // No answer comes, so the call is expected to return a timeout fault as text after about
        // 500 ms rather than throw.
        String reply = KxoHosts.outbound().requestResponse(request);
        assertTrue(reply, reply.contains("<faultstring>Timeout waiting for response</faultstring>"));
    }

    @Test
    public void wrongMessageTypeIsAFault() throws Exception
    {
        // One bean instance takes both mismatches, and each fault names the expected and the
        // received message type.
        KxoOutbound outbound = KxoHosts.outbound();
        String result = outbound.sendDatagram(KxoHosts.envelope(
            KxoHosts.request("Request", "methodSimpleTypes", KxoHosts.SIMPLE_TYPES)));
        assertTrue(result, result.contains("<faultstring>Expected a datagram, received a Request</faultstring>"));
        result = outbound.requestResponse(KxoHosts.envelope(
            KxoHosts.request("Datagram", "methodSimpleTypes", KxoHosts.SIMPLE_TYPES)));
        assertTrue(result, result.contains("<faultstring>Expected a request, received a Datagram</faultstring>"));
    }

    /** The request with a ResponseTimeOut header (milliseconds). */
    static String timeout(String request, String ms)
    {
        // String.replace inserts the header after every closing EJBRef tag; a request without one
        // comes back unchanged, with no timeout.
        return request.replace("</CASP-SOAP:EJBRef>",
            "</CASP-SOAP:EJBRef>\n      <CASP-SOAP:ResponseTimeOut>" + ms + "</CASP-SOAP:ResponseTimeOut>");
    }
}
