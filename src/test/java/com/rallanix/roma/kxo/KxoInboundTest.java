/*
 * Tests the inbound paths end to end: request texts built by KxoHosts are put on the
 * message-driven bean's queue or the listener's queue, and each reply is read back from an MQ
 * reply-to queue by correlation ID and checked for its text. The EJB host is started once for the
 * class, and the listener tests also start the web host and drive the listener through its page's
 * stop, status and start actions. Faults are provoked by editing the request text or by sending a
 * non-text message. All tests share the static hosts, so the listener keeps whatever settings the
 * last start gave it.
 */
package com.rallanix.roma.kxo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.jms.Message;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.Session;

import org.junit.BeforeClass;
import org.junit.Test;

/** The inbound jobs: the message-driven bean and the listener servlet answer SOAP requests. */
public class KxoInboundTest
{
    /**
     * The result methodSimpleTypes gives for SIMPLE_TYPES: its string, long and boolean parameters
     * joined with ", ".
     */
    static final String ANSWER = "<IBT:result>This is a string parameter, 123456, true</IBT:result>";

    /** A target whose business method takes a primitive and an interface type. */
    public interface Joiner extends EJBObject
    {
        /**
         * A primitive long and an interface-typed parameter, so the reply shows whether the
         * request's xsi:type long and plain text element are converted to these types.
         */
        String join(long number, CharSequence text) throws RemoteException;
    }

    /**
     * A plain class with a create method, bound by name in the test so an envelope's EJBRef can
     * point at it instead of a deployed bean.
     */
    public static class JoinerHome
    {
        public Joiner create()
        {
            // The proxy answers every call itself: with no arguments it returns the method's name,
            // otherwise the first two arguments joined, e.g. join(5, "five") gives "5, five".
            return (Joiner) Proxy.newProxyInstance(Joiner.class.getClassLoader(), new Class[] {Joiner.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args)
                    {
                        return args == null ? method.getName() : args[0] + ", " + args[1];
                    }
                });
        }
    }

    /**
     * Runs once for the class; startEjbHost keeps the context it made, so later startWebHost calls
     * reuse the same host.
     */
    @BeforeClass
    public static void hosts() throws Exception
    {
        KxoHosts.startEjbHost();
    }

    @Test
    public void mdbAnswersOnTheReplyToQueue() throws Exception
    {
        // call returns null if no reply comes within 20000 ms, which the next assertion reports as
        // "no reply".
        String reply = KxoHosts.call(KxoHosts.MDB_QUEUE,
            KxoHosts.request("Request", "methodSimpleTypes", KxoHosts.SIMPLE_TYPES), 20000);
        assertNotNull("no reply", reply);
        assertTrue(reply, reply.contains("<CASP-SOAP:MessageType>Response</CASP-SOAP:MessageType>"));
        assertTrue(reply, reply.contains(ANSWER));
    }

    @Test
    public void listenerPageStopsStartsAndReports() throws Exception
    {
        KxoHosts.startWebHost();
        assertTrue(KxoHosts.page("action=status").contains("Services are running"));
        String reply = KxoHosts.call(KxoHosts.LISTENER_QUEUE,
            KxoHosts.request("Request", "methodSimpleTypes", KxoHosts.SIMPLE_TYPES), 20000);
        assertNotNull("no reply", reply);
        assertTrue(reply, reply.contains(ANSWER));

        // The stop takes effect when the listener's manager thread next polls, so status is polled
        // up to 50 times at 100 ms, about five seconds, until it reads "not started".
        assertTrue(KxoHosts.page("action=stop").contains("Listener stopped"));
        String status = "";
        for (int i = 0; i < 50 && !status.contains("not started"); i++) {
            Thread.sleep(100);
            status = KxoHosts.page("action=status");
        }
        assertTrue(status, status.contains("not started"));
        // restarted on the queue manager and queue the page names (MQ connection factory and queue)
        assertTrue(KxoHosts.page("action=start&qmgr=" + KxoHosts.QMGR + "&queue=" + KxoHosts.LISTENER_QUEUE
                                 + "&pool=2").contains("started succusfully"));
        // The pool=2 given to start shows in the status page.
        assertTrue(KxoHosts.page("action=status").contains("Thread pool size: 2"));
        // methodUnion is sent a string, which comes back unchanged as the result, proving the
        // restarted listener answers.
        reply = KxoHosts.call(KxoHosts.LISTENER_QUEUE,
            KxoHosts.request("Request", "methodUnion", "<IBT:paramVal>a string value</IBT:paramVal>"), 20000);
        assertNotNull("no reply after restart", reply);
        assertTrue(reply, reply.contains("<IBT:result>a string value</IBT:result>"));
    }

    @Test
    public void targetMethodTakingPrimitiveAndInterfaceTypesIsCalled() throws Exception
    {
        // Binds the proxy home in the EJB host's naming context; the request's EJBRef is then
        // rewritten from TARGET to this name.
        KxoHosts.startEjbHost().rebind("kxotest/JoinerHome", new JoinerHome());
        String reply = KxoHosts.call(KxoHosts.MDB_QUEUE, KxoHosts.request("Request", "join",
            "<IBT:number xsi:type=\"xsd:long\">5</IBT:number><IBT:text>five</IBT:text>")
            .replace(KxoHosts.TARGET, "jndi:/kxotest/JoinerHome"), 20000);
        assertNotNull("no reply", reply);
        assertTrue(reply, reply.contains("<IBT:result>5, five</IBT:result>"));
    }

    @Test
    public void unknownTargetIsAClientFault() throws Exception
    {
        // Only the EJBRef contains this name, so the lookup of the target fails and the reply is a
        // Client fault.
        String reply = KxoHosts.call(KxoHosts.MDB_QUEUE, KxoHosts.request("Request", "methodSimpleTypes",
            KxoHosts.SIMPLE_TYPES).replace("KxoInboundTargetHome", "NoSuchHome"), 20000);
        assertNotNull("no reply", reply);
        assertTrue(reply, reply.contains("<faultcode>SOAP-ENV:Client</faultcode>"));
        assertTrue(reply, reply.contains("Unable to find target EJB"));
    }

    @Test
    public void nonTextMessageIsAServerFault() throws Exception
    {
        QueueConnection connection = KxoHosts.connect();
        try {
            QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            // An empty BytesMessage; call still gives it an MQ reply-to queue, so the fault reply
            // can be received.
            String reply = KxoHosts.call(KxoHosts.MDB_QUEUE, session.createBytesMessage(), session, 20000);
            assertNotNull("no reply", reply);
            assertTrue(reply, reply.contains("<faultcode>SOAP-ENV:Server</faultcode>"));
            assertTrue(reply, reply.contains("JMS Message was not a Text Message"));
        }
        finally {
            connection.close();
        }
    }

    @Test
    public void referenceToNoBeanIsAServerFault() throws Exception
    {
        // the reference names a naming context, not a bean home
        String reply = KxoHosts.call(KxoHosts.MDB_QUEUE, KxoHosts.request("Request", "methodSimpleTypes",
            KxoHosts.SIMPLE_TYPES).replace("/KxoInboundTargetHome", ""), 20000);
        assertNotNull("no reply", reply);
        assertTrue(reply, reply.contains("<faultcode>SOAP-ENV:Server</faultcode>"));
        assertTrue(reply, reply.contains("Unable to process request"));
    }

    @Test
    public void transactedListenerAnswersAfterAFailedMessage() throws Exception
    {
        KxoHosts.startWebHost();
        KxoHosts.page("action=stop");
        for (int i = 0; i < 50 && !KxoHosts.page("action=status").contains("not started"); i++)
            Thread.sleep(100);
        // One thread with transacted=true, so the failing message and the next one are handled by
        // the same thread in turn.
        assertTrue(KxoHosts.page("action=start&pool=1&transacted=true").contains("started succusfully"));
        QueueConnection connection = KxoHosts.connect();
        try {
            // a reply-to queue that is not an MQ queue: the response sender throws in the transaction
            QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            Message request = session.createTextMessage(
                KxoHosts.request("Request", "methodSimpleTypes", KxoHosts.SIMPLE_TYPES));
            request.setJMSReplyTo(session.createTemporaryQueue());
            session.createSender(session.createQueue(KxoHosts.LISTENER_QUEUE)).send(request);
            // Sent after the failing message with an MQ reply-to queue; a reply here shows the
            // listener went on after the failure.
            String reply = KxoHosts.call(KxoHosts.LISTENER_QUEUE,
                KxoHosts.request("Request", "methodSimpleTypes", KxoHosts.SIMPLE_TYPES), 20000);
            assertNotNull("no reply after a failed message", reply);
            assertTrue(reply, reply.contains(ANSWER));
        }
        finally {
            connection.close();
        }
    }
}
