package com.rallanix.roma.kxo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Properties;

import javax.jms.Message;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.transaction.TransactionManager;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.openejb.core.CoreUserTransaction;
import org.apache.openejb.loader.SystemInstance;
import org.eclipse.jetty.plus.jndi.Resource;
import org.eclipse.jetty.plus.jndi.Transaction;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;

import com.ibm.mq.jms.MQQueue;
import com.rallanix.roma.kxo.inbound.target.KxoInboundTarget;
import com.rallanix.roma.kxo.inbound.target.KxoInboundTargetHome;
import com.rallanix.roma.kxo.outbound.KxoOutbound;
import com.rallanix.roma.kxo.outbound.KxoOutboundHome;
import com.rallanix.roma.kxo.soap.KxoSOAPEnvelope;
import com.rallanix.roma.kxo.soap.KxoSOAPMsg;

/**
 * Starts the adapter's hosts in this JVM and runs its jobs: the EJB host (OpenEJB, with the beans
 * of META-INF/ejb-jar.xml and an in-process ActiveMQ broker as the JMS provider) and the web host
 * (Jetty, with the listener servlet of src/main/webapp). Run from the project folder.
 * <p>
 * Usage: KxoHosts [target | mdb | listener | datagram | request]; with no argument the hosts
 * start and stay up (the listener page's address is printed).
 */
public class KxoHosts
{
    /** The broker the queue managers' name stands for (MQQueueConnectionFactory.setQueueManager). */
    public static final String QMGR = "localhost";
    public static final String BROKER = "vm://" + QMGR + "?create=false";
    public static final String MDB_QUEUE = "KxoMDBQ";
    public static final String LISTENER_QUEUE = "KxoInQ";
    public static final String TARGET = "jndi:/com/rallanix/roma/kxo/inbound/KxoInboundTargetHome";

    private static Context ejbHost;
    private static Server webHost;
    private static String listenerUrl;

    /** The EJB host's settings: the JMS provider, its connection factories and queues. */
    static Properties ejbHostSettings()
    {
        Properties p = new Properties();
        p.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        p.put("openejb.deployments.classpath.require.descriptor", "true");
        p.put("KxoJms", "new://Resource?type=ActiveMQResourceAdapter");
        p.put("KxoJms.BrokerXmlConfig", "broker:(vm://" + QMGR + ")?useJmx=false&persistent=false");
        p.put("KxoJms.ServerUrl", BROKER);
        p.put("KxoMdbContainer", "new://Container?type=MESSAGE");
        p.put("KxoMdbContainer.ResourceAdapter", "KxoJms");
        p.put("KxoMDBQCF", "new://Resource?type=javax.jms.QueueConnectionFactory");
        p.put("KxoMDBQCF.ResourceAdapter", "KxoJms");
        p.put("KxoOutXAQCF", "new://Resource?type=javax.jms.QueueConnectionFactory");
        p.put("KxoOutXAQCF.ResourceAdapter", "KxoJms");
        // Non-XA: the request is sent at once and its reply waited for in the same call.
        p.put("KxoOutQCF", "new://Resource?type=javax.jms.QueueConnectionFactory");
        p.put("KxoOutQCF.ResourceAdapter", "KxoJms");
        p.put("KxoOutQCF.TransactionSupport", "none");
        // Outbound requests and datagrams go to the inbound bean's queue: the partner is the
        // inbound adapter itself.
        p.put("KxoOutSendQ", "new://Resource?type=javax.jms.Queue");
        p.put("KxoOutSendQ.destination", MDB_QUEUE);
        // The reply-to queue is an MQ queue, as KxoResponseSender expects.
        p.put("KxoOutRecvQ", "new://Resource?type=javax.jms.Queue&class-name=com.ibm.mq.jms.MQQueue");
        p.put("KxoOutRecvQ.BaseQueueName", "KxoOutRecvQ");
        return p;
    }

    public static synchronized Context startEjbHost() throws Exception
    {
        if (ejbHost == null) {
            System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
            System.setProperty(Context.URL_PKG_PREFIXES, "com.rallanix.roma.kxo.host");
            ejbHost = new InitialContext(ejbHostSettings());
        }
        return ejbHost;
    }

    /** Starts both hosts and returns the address of the listener servlet's page. */
    public static synchronized String startWebHost() throws Exception
    {
        startEjbHost();
        if (webHost == null) {
            Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
            Configuration.ClassList.setServerDefault(server).addAfter(
                "org.eclipse.jetty.webapp.FragmentConfiguration",
                "org.eclipse.jetty.plus.webapp.EnvConfiguration", "org.eclipse.jetty.plus.webapp.PlusConfiguration");
            WebAppContext web = new WebAppContext("src/main/webapp", "/kxo");
            web.setParentLoaderPriority(true);
            new Resource(web, "jms/KxoInQCF", new ActiveMQConnectionFactory(BROKER));
            new Resource(web, "jms/KxoInQ", new ActiveMQQueue(LISTENER_QUEUE));
            new Transaction(new CoreUserTransaction(SystemInstance.get().getComponent(TransactionManager.class)));
            server.setHandler(web);
            server.start();
            webHost = server;
            listenerUrl = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
                          + "/kxo/KxoListener";
        }
        return listenerUrl;
    }

    public static synchronized void stopWebHost() throws Exception
    {
        if (webHost != null) {
            webHost.stop();
            webHost = null;
        }
    }

    /** The target bean, found through the name the envelopes carry. */
    public static KxoInboundTarget target() throws Exception
    {
        startEjbHost();
        Object ref = new InitialContext().lookup(TARGET);
        return ((KxoInboundTargetHome) PortableRemoteObject.narrow(ref, KxoInboundTargetHome.class)).create();
    }

    public static KxoOutbound outbound() throws Exception
    {
        Object ref = startEjbHost().lookup("com/rallanix/roma/kxo/outbound/KxoOutboundHome");
        return ((KxoOutboundHome) PortableRemoteObject.narrow(ref, KxoOutboundHome.class)).create();
    }

    /** A SOAP request (or datagram) for a method of the target bean, its parameters given as XML. */
    public static String request(String type, String method, String params)
    {
        return "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">\n"
            + "  <SOAP-ENV:Header>\n"
            + "    <CASP-SOAP:Header xmlns:CASP-SOAP=\"urn:CASP-SOAP\" SOAP-ENV:mustUnderstand=\"1\">\n"
            + "      <CASP-SOAP:MessageType>" + type + "</CASP-SOAP:MessageType>\n"
            + "      <CASP-SOAP:EJBRef>" + TARGET + "</CASP-SOAP:EJBRef>\n"
            + "    </CASP-SOAP:Header>\n"
            + "  </SOAP-ENV:Header>\n"
            + "  <SOAP-ENV:Body>\n"
            + "    <IBT:" + method + " xmlns:IBT=\"urn:InboundTargetMethods\""
            + " xsi:schemaLocation=\"urn:InboundTargetMethods InboundTarget.xsd\">" + params + "</IBT:" + method + ">\n"
            + "  </SOAP-ENV:Body>\n"
            + "</SOAP-ENV:Envelope>\n";
    }

    /** The envelope the outbound bean takes, parsed from the text of a request or datagram. */
    public static KxoSOAPEnvelope envelope(String text) throws Exception
    {
        KxoSOAPMsg msg = new KxoSOAPMsg(text.getBytes("UTF-8"));
        KxoSOAPEnvelope envelope = msg.getEnvelope();
        msg.destroy();
        return envelope;
    }

    /** Puts a message on a queue with an MQ reply-to queue and waits for the reply's text. */
    public static String call(String queue, Message request, QueueSession session, long timeout) throws Exception
    {
        MQQueue replyTo = new MQQueue();
        replyTo.setBaseQueueName("KxoTestReplyQ");
        request.setJMSReplyTo(replyTo);
        QueueSender sender = session.createSender(session.createQueue(queue));
        sender.send(request);
        sender.close();
        QueueReceiver receiver = session.createReceiver(replyTo, "JMSCorrelationID = '" + request.getJMSMessageID() + "'");
        Message reply = receiver.receive(timeout);
        receiver.close();
        return reply == null ? null : ((TextMessage) reply).getText();
    }

    public static QueueConnection connect() throws Exception
    {
        QueueConnection connection = new ActiveMQConnectionFactory(BROKER).createQueueConnection();
        connection.start();
        return connection;
    }

    public static String call(String queue, String text, long timeout) throws Exception
    {
        QueueConnection connection = connect();
        try {
            QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            return call(queue, session.createTextMessage(text), session, timeout);
        }
        finally {
            connection.close();
        }
    }

    /** The listener page for the given query (action=start|stop|status...). */
    public static String page(String query) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(startWebHost() + "?" + query).openConnection();
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        in.close();
        return out.toString("UTF-8");
    }

    static final String SIMPLE_TYPES = "<IBT:stringVal>This is a string parameter</IBT:stringVal>"
        + "<IBT:longVal>123456</IBT:longVal><IBT:boolVal>true</IBT:boolVal>";

    public static void main(String[] args) throws Exception
    {
        String job = args.length > 0 ? args[0] : "";
        if (job.equals("target")) {
            KxoInboundTarget t = target();
            System.out.println("methodSimpleTypes: " + t.methodSimpleTypes("a string", new Long(5), Boolean.TRUE));
            System.out.println("methodArray: " + t.methodArray(new String[] {"a", "b"}));
            System.out.println("methodDocument: " + t.methodDocument("<doc/>"));
            System.out.println("methodXADocument: " + t.methodXADocument("<doc/>"));
            System.out.println("methodList: " + t.methodList(new String[] {"x", "y"}));
            System.out.println("methodUnion(String): " + t.methodUnion("text"));
            System.out.println("methodUnion(Long): " + t.methodUnion(new Long(42)));
        }
        else if (job.equals("mdb")) {
            startEjbHost();
            System.out.println(call(MDB_QUEUE, request("Request", "methodSimpleTypes", SIMPLE_TYPES), 10000));
        }
        else if (job.equals("listener")) {
            startWebHost();
            System.out.println(page("action=status"));
            System.out.println(call(LISTENER_QUEUE, request("Request", "methodSimpleTypes", SIMPLE_TYPES), 10000));
            System.out.println(page("action=stop"));
            // The listener's manager thread sees the stop on its next poll; start once it has ended.
            for (int i = 0; i < 100 && page("action=status").contains("stuck in end"); i++)
                Thread.sleep(100);
            System.out.println(page("action=start"));
            System.out.println(page("action=status"));
            stopWebHost();
        }
        else if (job.equals("datagram")) {
            System.out.println(outbound().sendDatagram(envelope(request("Datagram", "methodSimpleTypes", SIMPLE_TYPES))));
        }
        else if (job.equals("request")) {
            System.out.println(outbound().requestResponse(envelope(request("Request", "methodSimpleTypes", SIMPLE_TYPES))));
        }
        else {
            System.out.println("Listener page: " + startWebHost() + "?action=status");
            Thread.currentThread().join();
        }
        System.exit(0);
    }
}
