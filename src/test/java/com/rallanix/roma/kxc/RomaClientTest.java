/*
 * Drives the public client API end to end through a native library that is loaded from
 * java.library.path. Each test opens client contexts (RomaClient) and server contexts
 * (RomaBusinessElement) through helpers that record them in m_open, and @After disconnects them
 * all. Service and queue names come from a static counter, so tests do not see each other's queues
 * within one run. The native side writes its log to a temp file named by the kxc.log property, and
 * tests read that file back to check logging and alerts. The tests cover request/response,
 * datagrams, publish/subscribe, local units of work, storage queues, exception messages, error
 * reports, directory items, extra data, security and theme workflows.
 */
package com.rallanix.roma.kxc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The com.rallanix.roma.kxc jobs through the public Roma* classes, over the kxcjni stand-in (run with
 * -Djava.library.path pointing at the built native folder).
 */
public class RomaClientTest
{
   /**
    * Created once before any test, so every context in the run logs to the same file.
    */
   private static File s_log;
   /**
    * Never reset, so each call to unique gives a new suffix for the rest of the JVM run.
    */
   private static int s_seq;
   private final LinkedList<RomaContext> m_open = new LinkedList<RomaContext>();

   @BeforeClass
   public static void logFile() throws Exception
   {
      s_log = File.createTempFile("kxcjni", ".log");
      // The property is set in @BeforeClass, before any context is created, so the native side can
      // pick it up.
      System.setProperty("kxc.log", s_log.getPath());
   }

   @After
   public void disconnectAll() throws RomaError
   {
      for (RomaContext c : m_open)
         c.disconnect();
   }

   private static String unique(String name)
   {
      // For example, the first call unique("Svc") gives "Test.Svc.1" and the next call gives
      // "Test.Svc.2".
      return "Test." + name + "." + (++s_seq);
   }

   private RomaClient client(String name) throws RomaError
   {
      RomaClient c = new RomaClient(name);
      m_open.add(c);
      return c;
   }

   private RomaBusinessElement server(String name) throws RomaError
   {
      RomaBusinessElement be = new RomaBusinessElement(name);
      m_open.add(be);
      return be;
   }

   private static RomaGetOptions noWait()
   {
      RomaGetOptions o = new RomaGetOptions();
      // A wait interval of 0 makes get return null on an empty queue instead of blocking, and many
      // assertions rely on that null.
      o.setWaitInterval(0);
      return o;
   }

   private static String text(byte[] b, int len)
   {
      // Only the first len bytes are decoded, because msgBuffer can be longer than the data. The
      // platform default charset is used.
      return new String(b, 0, len);
   }

   private static String log() throws Exception
   {
      // Reads the whole file each time. Earlier tests append to the same log, so callers check
      // with contains.
      return new String(Files.readAllBytes(s_log.toPath()), "UTF-8");
   }

   @Test
   public void connectAndDisconnectAsClientAndServer() throws Exception
   {
      RomaClient c = client("Test.App");
      RomaBusinessElement be = server(unique("Svc"));
      assertTrue(c.isConnected() && be.isConnected());
      c.disconnect();
      be.disconnect();
      assertFalse(c.isConnected() || be.isConnected());
      // Reconnects the same object with the name it had before.
      c.connect("Test.App");                 // a context connects again after disconnecting
      assertTrue(c.isConnected());
   }

   @Test
   public void requestIsAnsweredByASecondConnection() throws Exception
   {
      String svc = unique("Svc");
      // The server is registered before the put, because a put to a service nobody serves fails
      // with RC_UNKNOWN_SERVICE.
      RomaBusinessElement be = server(svc);
      RomaClient c = client("Test.App");
      RomaClientRequest req = new RomaClientRequest(svc);
      req.setMsgBuffer("ping");
      c.put(req);

      RomaBeRequest in = be.get(noWait());
      assertEquals("ping", text(in.msgBuffer(), in.msgDataLength()));
      assertEquals(Roma.REQUEST, in.msgType());
      // The one request was consumed by the first get.
      assertNull("the queue is empty now", be.get(noWait()));

      // The response is built from the incoming request, which is why the client later sees its
      // correlId equal to req.msgId().
      RomaBeResponse resp = new RomaBeResponse(in);
      resp.setMsgBuffer("pong");
      be.put(resp);
      // Get options built from req select the response to that particular request.
      RomaClientResponse out = c.get(new RomaGetOptions(req));
      assertEquals("pong", text(out.msgBuffer(), out.msgDataLength()));
      assertEquals(Roma.RESPONSE, out.msgType());
      assertArrayEquals(req.msgId(), out.correlId());
      assertNull(c.get(noWait()));
   }

   @Test(timeout = 10000)
   public void getWaitsForAMessagePutByAnotherThread() throws Exception
   {
      final String svc = unique("Svc");
      RomaBusinessElement be = server(svc);
      // The thread sleeps 200 ms so the main thread is already blocked in get before the put
      // arrives. Its RomaClient is not in m_open, so the thread disconnects it itself.
      Thread t = new Thread() {
         public void run()
         {
            try
            {
               Thread.sleep(200);
               RomaClient c = new RomaClient("Test.Late");
               c.put(new RomaClientRequest(svc, "late".getBytes(), 4));
               c.disconnect();
            }
            catch (Exception x)
            {
               // An exception here ends only this thread and does not fail the test. The main get
               // would then keep waiting until the 10 s timeout.
               throw new RuntimeException(x);
            }
         }
      };
      t.start();
      RomaBeRequest in = be.get();              // default options wait indefinitely
      // Joining after get makes sure the thread has finished its disconnect before the test ends.
      t.join();
      assertEquals("late", text(in.msgBuffer(), in.msgDataLength()));
   }

   @Test
   public void datagramHasNoResponse() throws Exception
   {
      String svc = unique("Svc");
      RomaBusinessElement be = server(svc);
      RomaClient c = client("Test.App");
      RomaClientRequest req = new RomaClientRequest(svc, "dg".getBytes(), 2);
      req.setDatagram(true);
      c.put(req);
      RomaBeRequest in = be.get(noWait());
      assertEquals(Roma.DATAGRAM, in.msgType());
      try
      {
         // A datagram expects no response, so answering it raises RC_INVALID_RESPONSE in
         // return-code slot 1.
         be.put(new RomaBeResponse(in));
         fail("a datagram cannot be answered");
      }
      catch (RomaError e)
      {
         assertEquals(Roma.RC_INVALID_RESPONSE, e.returnCode(1));
      }
   }

   @Test
   public void publicationReachesMatchingSubscribersOnly() throws Exception
   {
      String svc = unique("Quotes");
      RomaClient sub = client("Test.Sub");
      RomaClient pub = client("Test.Pub");
      // Subscribes to the wildcard subject stock.*, which stock.abc matches and bond.abc does not.
      sub.subscribe(new RomaClientRequest(svc), new RomaSubject("stock.*"));

      RomaClientRequest p = new RomaClientRequest(svc);
      p.setMsgBuffer("42");
      pub.publish(p, new RomaSubject("stock.abc"));
      // This publication goes to a subject outside the subscription, so it never reaches sub.
      pub.publish(new RomaClientRequest(svc, "1".getBytes(), 1), new RomaSubject("bond.abc"));

      RomaClientResponse got = sub.get(noWait());
      assertEquals("42", text(got.msgBuffer(), got.msgDataLength()));
      assertEquals("stock.abc", got.subject());
      assertEquals(Roma.PUBLICATION, got.msgType());
      assertNull("bond.abc does not match stock.*", sub.get(noWait()));

      sub.unsubscribe(new RomaClientRequest(svc), new RomaSubject("stock.*"));
      // The same publication as before now reaches nobody, because the subscription was removed.
      pub.publish(p, new RomaSubject("stock.abc"));
      assertNull(sub.get(noWait()));
   }

   @Test
   public void commitDeliversAndRollbackDiscardsOrRestores() throws Exception
   {
      String svc = unique("Svc");
      RomaBusinessElement be = server(svc);
      RomaClient c = client("Test.App");
      RomaClientRequest req = new RomaClientRequest(svc, "uow".getBytes(), 3);
      // The syncpoint definition puts the message in a local unit of work, so it is held until
      // commit.
      req.setSyncpointDef(new RomaSyncpointDef(Roma.SYNC_LOCAL));
      c.put(req);
      assertNull("not visible before commit", be.get(noWait()));
      // The rollback discards the uncommitted put, so the commit that follows has nothing to
      // deliver.
      c.rollbackLocal();
      c.commitLocal();
      assertNull("rolled back", be.get(noWait()));
      // req still carries the syncpoint definition, so this put also waits for the commit on the
      // next line.
      c.put(req);
      c.commitLocal();

      RomaGetOptions inUow = noWait();
      // A get under a local syncpoint can be undone. rollbackLocal puts the message back with
      // backoutCount raised from 0 to 1.
      inUow.setSyncpointDef(new RomaSyncpointDef(Roma.SYNC_LOCAL));
      RomaBeRequest first = be.get(inUow);
      assertEquals(0, first.backoutCount());
      be.rollbackLocal();
      RomaBeRequest again = be.get(inUow);
      assertEquals("uow", text(again.msgBuffer(), again.msgDataLength()));
      assertEquals(1, again.backoutCount());
      // The commit makes the second get final, so the queue is then empty.
      be.commitLocal();
      assertNull(be.get(inUow));
   }

   @Test
   public void storageQueueIsSharedBetweenConnections() throws Exception
   {
      String q = unique("Store");
      RomaClient c = client("Test.App");
      RomaBusinessElement be = server(unique("Svc"));
      // Written through the client connection and read through the server connection: the queue is
      // shared by name.
      RomaStorageQueue w = new RomaStorageQueue(c, q, Roma.OPEN_OUTPUT);
      RomaStorable s = new RomaStorable("kept".getBytes(), 4);
      s.setMsgName("note");
      w.store(s);
      // The writer is closed before the queue is opened for input.
      w.close();

      RomaStorageQueue r = new RomaStorageQueue(be, q, Roma.OPEN_INPUT);
      RomaRetrieveOptions now = new RomaRetrieveOptions();
      now.setWaitInterval(0);
      RomaStorable got = r.retrieve(now);
      assertEquals("kept", text(got.msgBuffer(), got.msgDataLength()));
      assertNull(r.retrieve(now));
      // The queue is deleted while r is still open, so the next retrieve reports RC_Q_DELETED.
      be.deleteStorageQueue(q);
      try
      {
         r.retrieve(now);
         fail("the storage queue was deleted");
      }
      catch (RomaError e)
      {
         assertEquals(Roma.RC_Q_DELETED, e.returnCode(1));
      }
   }

   @Test
   public void putExceptionIsInterpretedByItsReceiver() throws Exception
   {
      String svc = unique("Svc");
      String ems = unique("Ems");
      RomaBusinessElement be = server(svc);
      RomaBusinessElement emsServer = server(ems);
      RomaClient c = client("Test.App");
      c.put(new RomaClientRequest(svc, "order".getBytes(), 5));
      RomaBeRequest in = be.get(noWait());

      // Built from the received request, which interpretMessage later returns as the original
      // message.
      RomaExceptionMessage x = new RomaExceptionMessage(in);
      // The bit mask picks the parts to include. No system-config element is requested, so
      // hasSystemConfig is false at the receiver.
      x.setElements(Roma.ELEMENT_TIMESTAMP | Roma.ELEMENT_CONFIG | Roma.ELEMENT_ERROR
                    | Roma.ELEMENT_USERDATA);
      x.setUserBuffer("bad order");
      // Status bit 1 goes with return-code slot 1. The second message below uses bit 2 and slot 2.
      x.setStatus(1);
      x.setReturnCode(1, Roma.RC_VALIDATION_FAILED);
      RomaExceptionOptions opts = new RomaExceptionOptions();
      // Sends the exception message to the ems service, where emsServer reads it.
      opts.setServiceName(ems);
      be.putException(x, opts);

      RomaBeRequest exc = emsServer.get(noWait());
      // Splits the exception message into the exception details and the original request.
      RomaMessageInfo info = emsServer.interpretMessage(exc, 0);
      assertTrue(info.hasException() && info.hasMessage());
      RomaExceptionInfo ei = info.getException();
      assertEquals("bad order", new String(ei.getUserData()));
      assertEquals(Roma.RC_VALIDATION_FAILED, ei.getErrorData().getError().returnCode(1));
      // The configuration element names the service that raised the exception, svc.
      assertEquals(svc, ei.getRomaConfig().getElementName());
      assertNotNull(ei.getTimestamp());
      assertFalse(ei.hasSystemConfig());
      RomaBeRequest original = info.getBeRequest();
      assertEquals("order", text(original.msgBuffer(), original.msgDataLength()));

      // The plain request carries no exception.
      RomaMessageInfo plain = be.interpretMessage(in, 0);
      assertFalse(plain.hasException());

      // secondary error information alone (status bit 2) is kept as well
      c.put(new RomaClientRequest(svc, "order".getBytes(), 5));
      RomaExceptionMessage second = new RomaExceptionMessage(be.get(noWait()));
      second.setElements(Roma.ELEMENT_ERROR);
      second.setStatus(2);
      second.setReturnCode(2, Roma.RC_VALIDATION_FAILED);
      be.putException(second, opts);
      RomaError err = emsServer.interpretMessage(emsServer.get(noWait()), 0).getException()
                               .getErrorData().getError();
      // Status 2 and the slot-2 return code survive the round trip without a slot-1 error.
      assertEquals(2, err.status());
      assertEquals(Roma.RC_VALIDATION_FAILED, err.returnCode(2));
   }

   @Test
   public void reportErrorCarriesOutTheRequestedActions() throws Exception
   {
      String svc = unique("Svc");
      RomaBusinessElement be = server(svc);
      RomaClient c = client("Test.App");
      c.put(new RomaClientRequest(svc, "req".getBytes(), 3));
      RomaBeRequest in = be.get(noWait());

      RomaReportOptions ro = new RomaReportOptions();
      // setNoAlert removes ACTION_ALERT from these defaults, so only NOTIFY and LOG are reported
      // as done.
      ro.setDefaultActions(Roma.ACTION_NOTIFY | Roma.ACTION_LOG | Roma.ACTION_ALERT);
      ro.setNoAlert(true);
      RomaInteger done = new RomaInteger();
      be.reportError(new RomaExceptionMessage(in), done, ro);
      assertEquals(Roma.ACTION_NOTIFY | Roma.ACTION_LOG, done.intValue());
      // The notify action sends a NOTIFICATION to the requester, correlated with the request's
      // msgId.
      RomaClientResponse note = c.get(noWait());
      assertEquals(Roma.NOTIFICATION, note.msgType());
      assertArrayEquals(in.msgId(), note.correlId());
      // The log action writes a line that names the reporting service.
      assertTrue(log().contains("error reported by " + svc));

      RomaReportOptions byProfile = new RomaReportOptions();
      // Choosing actions by an error profile that does not exist fails with RC_UNKNOWN_ERRPROFILE.
      byProfile.setErrorProfileName("NoSuchProfile");
      try
      {
         be.reportError(new RomaExceptionMessage(in), done, byProfile);
         fail("unknown error profile");
      }
      catch (RomaError e)
      {
         assertEquals(Roma.RC_UNKNOWN_ERRPROFILE, e.returnCode(1));
      }
   }

   @Test
   public void writeLogAndSendAlertWriteTheLog() throws Exception
   {
      RomaClient c = client("Test.Alerter");
      RomaLogInformation li = new RomaLogInformation();
      li.setSeverity(Roma.SEV_WARNING);
      li.setFormat(Roma.FORMAT_NONE);
      li.setUserText("disk low");
      li.setUserData("/var 95%");
      // writeLog is static and uses no connection, so its line has no context name. sendAlert adds
      // the name of its context.
      RomaContext.writeLog(li);
      li.setUserText("queue full");
      c.sendAlert(li);
      String log = log();
      // The expected layout is severity, LOG or ALERT, then the text, with " | " before the user
      // data.
      assertTrue(log, log.contains("WARNING LOG disk low | /var 95%"));
      assertTrue(log, log.contains("WARNING ALERT Test.Alerter: queue full"));
   }

   @Test
   public void directoryAgentStoresFindsAndDeletesItems() throws Exception
   {
      RomaClient c = client("Test.App");
      // A unique base keeps items stored by other tests in this run out of the one-level search.
      String base = "ou=" + unique("dir") + ",o=test";
      RomaDirectoryItem item = new RomaDirectoryItem("cn=Payments," + base, "businessService");
      item.addAttribute("queue", "PAY.IN");
      // Matches items named Pay* exactly one level below base. It finds none before anything is
      // stored.
      RomaDirectoryAgent agent = new RomaDirectoryAgent(c, base, "Pay*", Roma.ONELEVEL);
      assertEquals(0, agent.matches());
      agent.storeItem(item, "admin", "secret");
      // Billing is stored under the same base but does not match Pay*, so the count stays 1.
      agent.storeItem(new RomaDirectoryItem("cn=Billing," + base, "businessService"), "a", "b");

      assertEquals(1, agent.matches());
      RomaDirectoryItem found = agent.item(0);
      assertEquals("cn=Payments," + base, found.dn());
      assertEquals("PAY.IN", found.attributeValue("queue"));
      // The second constructor argument is stored as the objectclass attribute.
      assertEquals("businessService", found.attributeValue("objectclass"));

      RomaInteger modified = new RomaInteger();
      // A second queue value is added. setItemMustExist makes the store update the existing entry,
      // which holds PAY.IN at index 0 and PAY.IN2 at index 1.
      item.addAttribute("queue", "PAY.IN2");
      item.setItemMustExist(true);
      agent.storeItem(item, "admin", "secret");
      // This overload fills its RomaInteger argument, which the test expects to be 1 after the
      // update.
      agent.matches(modified);
      assertEquals(1, modified.intValue());
      assertEquals("PAY.IN2", agent.item(0).attributeValue("queue", 1));

      agent.deleteItem("cn=Payments," + base, "admin", "secret");
      assertEquals(0, agent.matches());
   }

   @Test
   public void directoryItemIsNotStoredWithoutAnAttributeThatCouldNotBeAdded() throws Exception
   {
      RomaClient c = client("Test.App");
      String base = "ou=" + unique("dir") + ",o=test";
      StringBuilder text = new StringBuilder();
      // 100 non-ASCII characters, more than the item's buffer can take according to the catch
      // below.
      for (int i = 0; i < 100; i++)
         text.append('\u65e5');
      RomaDirectoryItem item = new RomaDirectoryItem("cn=Tokyo," + base, "businessService");
      item.addAttribute("description", text.toString());
      RomaDirectoryAgent agent = new RomaDirectoryAgent(c, base, "Tokyo", Roma.ONELEVEL);
      try
      {
         agent.storeItem(item, "admin", "secret");
      }
      catch (RomaError e)
      {
         // the item's buffer could not take the attribute: nothing is stored
      }
      // Either nothing was stored or the full value was stored unchanged; a truncated value fails
      // the test.
      assertTrue(agent.matches() == 0 || text.toString().equals(agent.item(0).attributeValue("description")));
   }

   @Test
   public void extraDataAndSecurityTravelWithTheMessage() throws Exception
   {
      String svc = unique("Svc");
      RomaBusinessElement be = server(svc);
      RomaClient c = client("Test.App");
      RomaILSData ils = new RomaILSData();
      // The second argument is a buffer id: route-a gets id 5 as user data and trace gets id 6 as
      // router data.
      ils.setBuffer("route-a".getBytes(), 5, Roma.ILS_TYPE_USER);
      ils.setBuffer("trace".getBytes(), 6, Roma.ILS_TYPE_ROUTER);
      RomaSecurityDef sec = new RomaSecurityDef();
      // Here the third argument is the data length, 5 for "token".
      sec.setBuffer(1, "token".getBytes(), 5);
      RomaClientRequest req = new RomaClientRequest(svc, "x".getBytes(), 1);
      req.setILSData(ils);
      req.setSecurityDef(sec);
      c.put(req);
      c.put(new RomaClientRequest(svc, "y".getBytes(), 1));

      RomaBeRequest in = be.get(noWait());
      assertEquals("route-a", new String(in.getILSData().getBuffer(5)));
      RomaInteger id = new RomaInteger(), type = new RomaInteger();
      // Iteration starts at the first buffer (route-a), so the second call returns trace and sets
      // id to 6 and type to ILS_TYPE_ROUTER.
      in.getILSData().getNextBuffer(id, type);
      assertEquals("trace", new String(in.getILSData().getNextBuffer(id, type)));
      assertEquals(6, id.intValue());
      assertEquals(Roma.ILS_TYPE_ROUTER, type.intValue());
      // A message sent with a security definition is marked authenticated on arrival. The plain
      // message below is not marked.
      assertTrue((in.status() & Roma.STATUS_AUTHENTICATED) != 0);

      RomaBeRequest plain = be.get(noWait());
      assertNull(plain.getILSData());
      assertEquals(0, plain.status() & Roma.STATUS_AUTHENTICATED);
   }

   @Test
   public void securityBufferThatCannotBeBuiltFailsThePut() throws Exception
   {
      String svc = unique("Svc");
      RomaBusinessElement be = server(svc);
      RomaClient c = client("Test.App");
      RomaSecurityDef sec = new RomaSecurityDef();
      sec.setBuffer(1, "token".getBytes(), 9);          // longer than its data
      RomaClientRequest req = new RomaClientRequest(svc, "x".getBytes(), 1);
      req.setSecurityDef(sec);
      try
      {
         c.put(req);
         fail("the security buffer cannot be built");
      }
      catch (RomaError e)
      {
         assertTrue(e.getMessage(), e.getMessage().startsWith("security buffer not built"));
      }
      // The failed put left nothing on the queue.
      assertNull("nothing is sent without its security", be.get(noWait()));
   }

   @Test
   public void themeWorkflowRoutesTheRequest() throws Exception
   {
      String front = unique("Front");
      String back = unique("Back");
      RomaBusinessElement be = server(back);
      RomaClient c = client("Test.App");
      c.setBusinessFlow(new RomaBusinessFlow("Orders", "create"));

      // Routes messages for service front to queue back, where be listens. Nobody serves front
      // directly.
      RomaRoute route = new RomaRoute();
      route.setSourceService(front);
      route.setTargetQueue(back);
      RomaWorkflow wf = new RomaWorkflow();
      wf.getWorkflowService().setService(front);
      wf.setRoutes(Arrays.asList(route));
      RomaThemeInfo info = new RomaThemeInfo();
      info.setWorkflow(wf);
      info.setRetryCount(2);
      // The flags select which parts of info go into the theme: the workflow and the retry count.
      RomaTheme theme = c.buildTheme(new RomaTheme(), info,
                                     Roma.THEMEINFO_WORKFLOW | Roma.THEMEINFO_RETRYCOUNT, false);

      RomaThemeInfo q = c.queryTheme(theme);
      assertEquals(2, q.getRetryCount());
      assertEquals(back, ((RomaRoute)q.getWorkflow().getRoutes().get(0)).getTargetQueue());

      // The original theme is consumed and reports isNull. The returned theme has Audit as its
      // workflow service and front as the source.
      RomaTheme next = c.insertWorkflow(theme, new RomaBusinessService("Audit"), true);
      assertTrue(theme.isNull());
      RomaWorkflowService ws = c.queryTheme(next).getWorkflow().getWorkflowService();
      assertEquals("Audit", ws.getService());
      assertEquals(front, ws.getSourceService());

      RomaClientRequest req = new RomaClientRequest(front, "routed".getBytes(), 6);
      req.setTheme(next);
      req.setUseTheme(true);
      // With useTheme set, the theme's route delivers the request to back although it is addressed
      // to front.
      c.put(req);
      RomaBeRequest in = be.get(noWait());
      assertEquals("routed", text(in.msgBuffer(), in.msgDataLength()));
      // The theme travels with the message, so the server reads the same retry count of 2.
      assertEquals(2, be.queryTheme(in.theme()).getRetryCount());

      // A closed theme can no longer be queried, which gives RC_INVALID_THEME.
      c.closeTheme(next);
      try
      {
         c.queryTheme(next);
         fail("closed theme");
      }
      catch (RomaError e)
      {
         assertEquals(Roma.RC_INVALID_THEME, e.returnCode(1));
      }
   }

   @Test
   public void putToAnUnknownServiceFails() throws Exception
   {
      RomaClient c = client("Test.App");
      try
      {
         c.put(new RomaClientRequest(unique("Nobody"), "x".getBytes(), 1));
         fail("unknown service");
      }
      catch (RomaError e)
      {
         assertEquals(Roma.RC_UNKNOWN_SERVICE, e.returnCode(1));
         assertTrue(e.getMessage().contains("unknown service"));
      }
   }

   @Test
   public void getAfterDisconnectFails() throws Exception
   {
      RomaClient c = client("Test.App");
      c.disconnect();
      try
      {
         c.get(noWait());
         fail("not connected");
      }
      catch (RomaError e)
      {
         // After disconnect, get fails with exactly this message.
         assertEquals("not connected", e.getMessage());
      }
   }

   @Test
   public void tooSmallBufferReportsTheNeededSizeAndKeepsTheMessage() throws Exception
   {
      String svc = unique("Svc");
      RomaBusinessElement be = server(svc);
      RomaClient c = client("Test.App");
      c.put(new RomaClientRequest(svc, "0123456789".getBytes(), 10));
      // The size is passed in as 4 and comes back as the length needed, 10.
      RomaInteger size = new RomaInteger(4);
      try
      {
         be.get(noWait(), new byte[4], size);
         fail("buffer too small");
      }
      catch (RomaError e)
      {
         assertEquals(Roma.RC_BUFFER_TOO_SMALL, e.returnCode(1));
         assertEquals(10, size.intValue());
      }
      // The failed get left the message on the queue, so a buffer of the reported size now
      // receives it.
      byte[] buf = new byte[size.intValue()];
      RomaBeRequest in = be.get(noWait(), buf, size);
      assertEquals("0123456789", text(in.msgBuffer(), in.msgDataLength()));
   }
}
