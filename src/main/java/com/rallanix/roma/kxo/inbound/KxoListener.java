/*
 * Runs a servlet that owns one background manager thread per instance; the thread opens a JMS
 * connection consumer on an IBM MQ queue and feeds a pool of server sessions. init() resolves the
 * queue connection factory and queue, either from JNDI resource references or from explicit queue
 * manager and queue names. It then asks the manager thread to start by setting a shared state
 * value, and waits on the same lock until the thread reports idle or failed. HTTP requests to
 * service() can start, stop or report on the listener, and destroy() asks the thread to shut down.
 * Servlet threads and the manager thread coordinate through cejiManagerState, guarded by
 * cejiManagerStateLock, with notify waking the other side; the manager thread refreshes the
 * message count, info text and error text under the same lock.
 */
package com.rallanix.roma.kxo.inbound;

import com.rallanix.roma.kxo.LogHelper;
import com.ibm.mq.jms.MQQueue;
import com.ibm.mq.jms.MQQueueConnectionFactory;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.UserTransaction;

/**
 * The <code>KxoListener</code> is a Servlet that controls a manager thread
 *   listening on the KxoInQCF/KxoInQ JMS queuing services.
 */
public class KxoListener extends HttpServlet implements Runnable {
  private static final LogHelper LOG = new LogHelper(KxoListener.class);

  // Keep track of called instances, used to name the manager threads
  private static int myInstances = 0;
  /**
   * Guards myInstances so concurrent init() calls on different servlet instances get distinct
   * thread names, such as cejiManager_1 and cejiManager_2.
   */
  private static Object myInstanceLock = new Object();

  // Manager States
  private static final int cejiRunning = 0;
  /**
   * cejiRunning (0) means the manager thread is alive with no listener active; cejiDoInit,
   * cejiDoTerm and cejiDoShutdown are requests written by servlet threads, while cejiIdle,
   * cejiFailed and cejiEnded are results written by the manager thread.
   */
  private static final int cejiDoInit = 1;
  private static final int cejiIdle = 2;
  private static final int cejiFailed = 3;
  private static final int cejiBusy = 4;
  private static final int cejiDoTerm = 5;
  private static final int cejiDoShutdown = 6;
  private static final int cejiEnded = 7;

  // Manager Actions
  private static final int doCejiStart = 0;
  /**
   * Actions are chosen by actionUserCmd from the action request parameter; getCejiStatus is also
   * used for a missing or unrecognised value.
   */
  private static final int doCejiStop = 1;
  private static final int getCejiStatus = 2;

  // Manager states
  private int cejiManagerState = cejiRunning;
  /**
   * Shared monitor for cejiManagerState and the statistics buffers; servlet threads and the
   * manager thread both wait on it, and each call to setCejiManagerState notifies one waiter.
   */
  private Object cejiManagerStateLock = new Object();
  private Thread cejiManagerThread = null;
  private String cejiManagerName ;

  // Manager Stats
  private long cejiManagerMsgCount = 0;
  /**
   * Messages per second, computed in run() from the growth of cejiManagerMsgCount; it keeps its
   * last value when no new rate can be computed.
   */
  private long cejiManagerLastRate = 0;
  /**
   * Refilled by the manager thread on each cycle and read by the status report, both while holding
   * cejiManagerStateLock.
   */
  private StringBuffer cejiManagerMsgInfo = new StringBuffer();
  private int cejiListInErrCount = 0;
  private StringBuffer cejiManagerLastError = new StringBuffer();

  // Other class properties
  private String m_QmgrName = null;
  /**
   * Null means the JNDI resource reference is used; actionUserCmd sets these from request
   * parameters and getJmsObjects may overwrite them with resolved names.
   */
  private String m_QueueName = null;
  /**
   * Kept between 1 and 32 by actionUserCmd; 5 is used when no valid size is given.
   */
  private int m_PoolSize = 5;
  private boolean m_Transacted = false;
  /**
   * Looked up once from java:comp/UserTransaction and reused by later starts; it is handed to the
   * listener factory only when m_Transacted is true.
   */
  private UserTransaction  cejiUserTran = null;

  /**
   * Resolved by getJmsObjects before each start and used by initJmsListenerServ on the manager
   * thread; m_qConn and the session pool are what stopJmsListenerServ closes.
   */
  private QueueConnectionFactory m_qcf = null;
  private javax.jms.Queue m_queue = null;
  private QueueConnection m_qConn = null;
  private KxoMessageListenerFactory m_cejiMsgListenF = null;
  private KxoServerSessionPool m_cejiServSesPool = null;

  /**
   * Sets the State of the Message Server
   */
  protected void setCejiManagerState(int newState) {
    Thread curThr = Thread.currentThread();
    synchronized (cejiManagerStateLock) {
      cejiManagerState = newState;
      LOG.debug("Thread[" + curThr.getName() + "] setCejiManagerState(" + newState + ") and notify");
      // notify wakes only one waiter, so every waiting loop re-checks its state condition; a wake
      // meant for another waiter just causes one more check.
      cejiManagerStateLock.notify();
    }
  }

  /**
   * Gets the State of the Message Server
   */
  protected int getCejiManagerState() {
    int curState;
    // Reads under the lock so a value written by another thread is seen; the lock is reentrant, so
    // calling this inside a block already synchronized on it, as the wait loops do, does not
    // block.
    synchronized (cejiManagerStateLock) {
      curState = cejiManagerState;
    }
    return curState;
  }

  /**
   * Initialize the Queue Listener servlet
   *
   * @exception ServletException if the initialization fails
   */
  public void init() throws ServletException {
    try {
      synchronized (myInstanceLock) {
        // Incremented before naming, so the first instance is named cejiManager_1.
        myInstances++;
        cejiManagerName = "cejiManager_" + myInstances;
      }

      Thread curThr = Thread.currentThread();
      LOG.debug("CASP Message Listerner Control Servlet v1.0 init(" + curThr.getName() + ").");

      LOG.debug("CASP Listener Servlet init() Creating JMS Listener manager: " + cejiManagerName);
      // Set before the thread starts so run() finds cejiRunning and parks in its wait, instead of
      // initializing before the JMS objects have been resolved.
      setCejiManagerState(cejiRunning);
      // Create the new thread
      cejiManagerThread = new Thread(this, cejiManagerName);
      cejiManagerThread.start();
      LOG.debug("CASP Listener manager created and running ");

      // lets check out the jms stuff
      if (getJmsObjects()) {
    	LOG.debug("CASP Listener obtained JMS objects");
        // lets check out the message bean
        if (getMessageBean()) {
          LOG.debug("CASP Listener obtained KxoInboundBean object");
          LOG.debug("Set Kxo Message Bean Transacted="+m_Transacted);
          // Set the auto start mode
          LOG.debug("CASP Listener starting JMS Listener manager: " + cejiManagerName);
          // Hands the start request to the manager thread, which calls initJmsListenerServ and
          // replaces cejiDoInit with cejiIdle on success or cejiFailed on failure.
          setCejiManagerState(cejiDoInit);
          ; // Wait for the CASPilde to complete
          synchronized (cejiManagerStateLock) {
            // Loops because a wake can come from another change; it also stops if the manager
            // thread has died, because a dead thread would leave the state at cejiDoInit and this
            // wait would never end.
            while (getCejiManagerState() == cejiDoInit && cejiManagerThread.isAlive()) {
              try {
                cejiManagerStateLock.wait();
              } catch (InterruptedException ignored) {
              }
              ;
              LOG.debug("triggred waiting CASPilde for : " + cejiManagerName);
            }
          }
          ;
          // Any result other than cejiIdle, including a thread that died during the start, is
          // logged as a failed start; init still returns normally, so the servlet stays reachable
          // for a later start request.
          if (getCejiManagerState() != cejiIdle) {
            LOG.info("CASP J2EE Message Listener [" + cejiManagerName + "] Failed to Start.");
          } else {
            LOG.info("CASP J2EE Message Listener [" + cejiManagerName + "] Started.");
          }
        } else {
          LOG.info("CASP J2EE Message Listener [" + cejiManagerName + "] Failed to Start as no " +
              "Kxo Message Bean available.");
        }
        ;
      } else {
        LOG.info("CASP J2EE Message Listener [" + cejiManagerName + "] Failed to Start, required JMS objects are not valid.");
      }
      ;
    } catch (Exception ex) {
      LOG.error("CASP Listener init() caught exception: ", ex);
      // Any unexpected exception during setup makes the container treat the servlet as
      // unavailable.
      throw new UnavailableException("CASP Listener unable to create and init CASP worker thread");
    }
  }

  /**
   * Destroy the eBP servlet
   */
  public void destroy() {
    // Delegates to stopCASP with cejiDoShutdown, which makes the manager thread close the listener
    // and end instead of returning to its wait.
    Thread curThr = Thread.currentThread();
    LOG.debug("CASP Listener Servlet received destroy(" + curThr.getName() + ") worker(" + cejiManagerThread.getName() + ").");
    // !!! clean up and terminate and shut down !!!
    stopCASP(cejiDoShutdown);
  }

  /**
   * Stop the CASP worker threads
   */
  public void stopCASP(int Action) {
    Thread curThr = Thread.currentThread();
    LOG.debug("stopCASP(" + curThr.getName() + ") worker(" + cejiManagerThread.getName() + ").");
    try {
      int finalState;
      // The request is written first, so the manager thread sees it on its next 2 second
      // statistics cycle or when it wakes from its idle wait.
      setCejiManagerState(Action);
      // cejiDoShutdown is complete at cejiEnded; cejiDoTerm is complete at cejiRunning, because
      // run() then goes back to waiting for a new start.
      if (Action == cejiDoShutdown) {
        finalState = cejiEnded;
      } else {
        finalState = cejiRunning;      // default for remove workers
      }
      ;
      // wait up to 3 x 333ms for workers to stop
      int waitCount = 0;
      // Bounds the wait to about one second (3 x 333 ms) and ends early once the final state is
      // reached or the manager thread has exited.
      while (getCejiManagerState() != finalState && cejiManagerThread.isAlive() && waitCount < 3) {
        synchronized (cejiManagerStateLock) {
          // Re-sends the request and its notify while the final state is not yet reached, waking a
          // manager thread that missed the first notify; the check under the lock avoids
          // overwriting a final state the thread has just set.
          if (cejiManagerState != finalState) {
            setCejiManagerState(Action);
          }
        }
        LOG.debug("stopCASP() await worker shutdown");
        Thread.sleep(333);
        waitCount++;
      }
      ;
      // check if it shutdown correctly
      if (getCejiManagerState() != finalState) {
        System.out.println("stopCASP() could not get eBP worker stopped.");
        LOG.debug("Servlet stopCASP could not get eBP worker stopped");
      }
      ;
      LOG.debug("stopCASP() complete");
      LOG.info("CASP J2EE Message Listener [" + cejiManagerName + "] Stopped.");
    } catch (Exception ex) {
      LOG.error("CASP Listener stop() caught exception: ", ex);
    }
  }

  //---------------------------------------------------------------------------
  // s e r v i c e
  //---------------------------------------------------------------------------

  /**
   * Servicing requests
   *
   * @param request HTTP reqest
   * @param response HTTP response
   */
  public void service(HttpServletRequest request, HttpServletResponse response)
      throws IOException {
    // Every request, whatever its HTTP method, gets an HTML page with a fixed header, the text
    // built by actionUserCmd and a timestamp.
    response.setContentType("text/html");
    PrintWriter out = response.getWriter();
    out.println("<html><head><title>CASP J2EE Message Listener Service</title></head>");
    out.println("<body text=\"#000000\"><p align=\"center\">" +
        "<h2>CASP J2EE Message Listener Service Report</h2>&nbsp;&nbsp;" +
        "<h3>This page was returned from the CASP WebSphere Access Inbound " +
        "Message Listener Control Servlet.</h3></p></body>");

    // Execute request here
    StringBuffer resultText = new StringBuffer("");
    // resultText can hold HTML tags built by actionUserCmd; the listener statistics, error text
    // and exception text are passed through htmlEncode before they are added to it.
    actionUserCmd(request, resultText);
    out.println("<body>&nbsp;&nbsp;" +
        "<p><h3>"+ resultText+"</p>&nbsp;&nbsp;</h3></body>");

    out.println("<body><h4>Information returned on " + (new java.util.Date()).toString() + "</h4></body></html>");
  }

  /**
   * Function to handle user requests
   */
  private void actionUserCmd(HttpServletRequest request, StringBuffer results) {
    String tmpString = new String();
    String queueParam = new String();
    String transactedParam = new String();
    int startPool = 0;
    // Defaults to a status report, so a null request or any action other than start or stop only
    // reads state.
    int curAction = getCejiStatus;

    try {
      Thread curThr = Thread.currentThread();
      LOG.debug("CASP Sample Servlet actionUserCmd in thread[" + curThr.getName() + "].");

      // check if we have action type
      if (request == null) {
        LOG.debug("No params passed - do status");
        curAction = getCejiStatus;
      } else {
        // check if we have param string
        tmpString = request.getParameter("action");
        if (tmpString == null) {
          tmpString = new String("status");
          LOG.debug("No action param passed - default to status");
        } else {
          LOG.debug("Params passed - Action: " + tmpString);
        }
        ;
        // For start, tmpString is reused to hold the qmgr parameter; the queue, pool and
        // transacted parameters are read only for this action.
        if (tmpString.equals("start")) {
          curAction = doCejiStart;
          tmpString = request.getParameter("qmgr");
          queueParam = request.getParameter("queue");
          try {
            // A missing or non-numeric pool parameter throws here and becomes 0, which later
            // selects the default size of 5.
            startPool = Integer.parseInt(request.getParameter("pool"));
          } catch (Exception ne) {
            LOG.debug("Pool Size Parameter Exception: " + ne.toString());
            startPool = 0;  // set to default
          }
          ;
          transactedParam = request.getParameter("transacted");

        } else if (tmpString.equals("stop")) {
          curAction = doCejiStop;
        } else {
          curAction = getCejiStatus;
        }
        ;
      }
      ;

      // The state is sampled once, and the decisions below use this snapshot even if the manager
      // thread changes state meanwhile.
      int curState = getCejiManagerState();
      // now lets check params and ensure valid and then process
      boolean LetsGo = false  ;
      switch (curAction) {
        case doCejiStart:
          // check we can start based on state
          switch (curState) {
            case cejiIdle:
            case cejiBusy:
              results.append("CASP Message Listener Services are already operational.");
              break;
            // Only cejiRunning, where the thread waits with no listener, and cejiFailed, where the
            // last start failed, allow a start.
            case cejiRunning:
              results.append("CASP Message Listener Services are starting.");
              LetsGo = true;
              break;
            case cejiFailed:
              results.append("CASP Message Listener Services are being restarted.");
              LetsGo = true;
              break;
            default:
              results.append("CASP Message Listener Services in unexpected state. [" + curState + "]");
              results.append(" Please restart the Application");
              break;
          }
          ;

          // An empty or absent qmgr or queue parameter resets the name to null, so getJmsObjects
          // falls back to the jms/KxoInQCF or jms/KxoInQ resource reference; a given name
          // overrides it.
          if (LetsGo) {
            // Check the tmpString for Queue Manager Name
            // Set the info values based on params
            if (tmpString == null || tmpString.length() == 0) {
              // no value set to empty - use Resource value
              m_QmgrName = null;
              LOG.debug("Use Queue Connector Resource ref");
            } else {
              m_QmgrName = new String(tmpString);
              LOG.debug("Queue Manager [" + m_QmgrName + "]");
            }
            if (queueParam == null || queueParam.length() == 0) {
              // no value set to empty - use Resource value
              m_QueueName = null;
              LOG.debug ("Use Queue Resource ref");
            } else {
              m_QueueName = new String(queueParam);
              LOG.info ("Queue [" + m_QueueName + "]");
            }

            // Clamps the pool size: 1 to 31 is used as given, 32 or more becomes 32, and 0 or less
            // becomes 5. For example, pool=50 gives 32 and pool=-3 gives 5.
            if (startPool > 0 && startPool < 32)  {
              m_PoolSize = startPool;
            } else {
              if (startPool >= 32 ) {
                m_PoolSize = 32;
                LOG.info ("CASP J2EE Message Listener [" + cejiManagerName + "] set pool size to max 32.");
              } else {
                m_PoolSize = 5;
                LOG.info ("CASP J2EE Message Listener [" + cejiManagerName + "] pool size to default 5.");
              }
            };

            // Only the exact lowercase string true enables transacted mode; True or yes leave it
            // false.
            if (transactedParam != null && transactedParam.equals("true"))  {
              m_Transacted = true;
            } else {
              m_Transacted = false;
            }
            LOG.debug ("Transaction Mode: "+m_Transacted);

            ////////// lets check out the jms stuff
            if (getJmsObjects()) {
              LOG.debug("OK we have the JMS objects");
            } else { // no jms objects
              // Both checks run even when the first fails, so results can carry both failure
              // messages, and either failure cancels the start.
              LetsGo = false;
              LOG.info ("CASP J2EE Message Listener [" + cejiManagerName + "] Failed to Start, required JMS objects are not valid.");
              results.append("Listener not started due to problems with required JMS Queuing Objects.");
            };
            // lets check out the message bean
            if (getMessageBean()) {
              LOG.debug("OK we have a Message Bean to deliver to");
              LOG.debug("Set Message Bean Transacted="+m_Transacted);

            } else { // no msg bean
              LetsGo = false;
              LOG.info ("CASP J2EE Message Listener [" + cejiManagerName + "] Failed to Start as no Message Bean available.");
              results.append("Listener not started due to problems connecting to the Message Bean.");
            };

            ////////////

            if (LetsGo)  {
              // Uses the same handshake as init: the manager thread replaces cejiDoInit with
              // cejiIdle or cejiFailed and notifies this waiting thread.
              setCejiManagerState(cejiDoInit );
              LOG.debug("Set cejiDoInit ["+getCejiManagerState()+"]"+ "  wait started : " +cejiManagerName);
              // Wait for the CASPilde to complete
              synchronized (cejiManagerStateLock) {
                while (getCejiManagerState() == cejiDoInit && cejiManagerThread.isAlive()) {
                  try {
                    cejiManagerStateLock.wait();
                  } catch (InterruptedException ignored) {
                  };
                  LOG.debug("triggred waiting CASPilde for : " + cejiManagerName);
                }
              }
              ;
              if (getCejiManagerState() != cejiIdle) {
                results.append("CASP Message Listener failed to start.");
                LOG.info ("CASP J2EE Message Listener [" + cejiManagerName + "] Failed to Start.");
              } else{
                results.append("CASP Message Listener started succusfully.");
                LOG.info ("CASP J2EE Message Listener [" + cejiManagerName + "] Started.");
              }
            }
          }  // do the start command
          ;
          break;

        case doCejiStop:
          // check we can stop based on state
          switch (curState) {
            // Only an active listener is stopped; stopCASP with cejiDoTerm returns the thread to
            // cejiRunning, so a later start can reuse the same thread.
            case cejiIdle:
            case cejiBusy:
              stopCASP(cejiDoTerm );
              // This text is appended whether or not stopCASP saw the thread reach cejiRunning
              // within its wait.
              results.append("CASP Message Listener stopped.");
              break;
            case cejiFailed:
            case cejiEnded:
            case cejiRunning:
              results.append("CASP Message Listener already stopped. ");
              results.append("In state. ["+curState+"]");
              break;
            default:
              results.append("CASP Message Listener is in a unexpected state. [" + curState + "]. ");
              results.append("Please restart the Application.");
              break;
          }
          ;
          break;

        default:   // do status
          boolean reportMessages = false;
          // check Listener state
          switch (curState) {
            case cejiRunning:
              results.append("CASP Listener Services not started.");
              break;
            // cejiDoInit, cejiDoTerm and cejiDoShutdown are requests that the manager thread
            // replaces once it handles them, so a status request that finds one reports the
            // service as stuck.
            case cejiDoInit:
              results.append("CASP Listener Services stuck in starting state");
              break;
            case cejiDoTerm:
            case cejiDoShutdown:
              results.append("CASP Listener Services stuck in endiing state");
              break;
            case cejiIdle:
            case cejiBusy:
              reportMessages = true;
              break;
            case cejiFailed:
              results.append("CASP Listener Services failed.");
              // The error count and text come from the last refresh in run(), which happens only
              // while a listener is active.
              if (cejiListInErrCount > 0){
                results.append("There are ["+cejiListInErrCount+"] Listener threads in Error. Details: ");
                results.append(htmlEncode(cejiManagerLastError));
              };
              break;
            case cejiEnded:
              results.append("CASP Listener Services stopped.");
              break;
            default:
              results.append("CASP Listener Services unknown state.");
              break;
          }
          ;
          if (reportMessages) {
             // Reading under the lock keeps the count, info text and error text from a single
             // refresh cycle, because run() rewrites them under the same lock.
             synchronized (cejiManagerStateLock) {
              results.append("CASP Message Listener Services are running. ");
              results.append("<p>Total Messages flowed: " + cejiManagerMsgCount+"</p>");
              results.append("<p>Thread pool size: " + m_PoolSize+"</p>");
              results.append("<p>Message processing transacted: " + m_Transacted+"</p>");
              // give any other info
              results.append("<p>Listener pool thread statistics :" + htmlEncode(cejiManagerMsgInfo)+"</p>");
              // The rate is shown only once run() has computed a positive value.
              if (cejiManagerLastRate >0) {
                results.append("<p>Last measured message rate: " + cejiManagerLastRate+" Msg/Sec</p>");
              }
              if (cejiListInErrCount > 0) {
                // We have some listen threads in error - flag to admin
                results.append("<p>Warning: There are [" + cejiListInErrCount+"] Listener threads in Error.");
                results.append("</p><p>Details ["+htmlEncode(cejiManagerLastError) +"]</p>");
                results.append("<p>Please clear the reported error and restart Listener Service.</p>");
              }
            }
          }
          break;
      }
      ;

      LOG.debug("CASP Listener Cmd Result: " + results);
    } catch (Exception ex) {
      LOG.error("CASP Listener Servlet.actionUserCmd() caught exception :", ex);
      // The exception is reported in the page; its toString() is encoded because it can include
      // message text.
      results.append("<p>Error: Exception occured in CASP Inbound Servlet.");
      results.append("<p>Detail: ");
      results.append(htmlEncode(ex.toString()));
      results.append("</p>Please correct and restart.</p>");
    }
  }

  /**
   * Encodes plain text for inclusion in the HTML report
   */
  private static String htmlEncode(CharSequence text) {
    // A null input yields an empty string; the five characters below become entities, so for
    // example a<b becomes a&lt;b.
    if (text == null) {
      return "";
    }
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c); break;
      }
    }
    return sb.toString();
  }

  /**
   * Thread run method
   */
  public void run() {
    // oldTimeStamp and oldMsgCount mark the start of a window of continuous message flow, and
    // lastMsgCount is the count seen on the previous 2 second cycle.
    long lastMsgCount = 0;
    long oldTimeStamp = 0;
    long oldMsgCount = 0;
    Date newTimeStamp;
    long RateCount;
    long RateTime;
    int lastCejiListInErr = 0;;
    try {
      Thread curThr = Thread.currentThread();
      LOG.debug("CASP Listener Servlet Manager thread  run( " + curThr.getName() + " ) ");
      // Holds the outcome of the latest start attempt; cejiFailed skips the inner loop so the
      // thread returns to waiting.
      int runState = cejiDoInit;

      while (true) {
        // Only cejiDoInit triggers a start; init or actionUserCmd set it after they have resolved
        // the JMS objects into the fields read below.
        if (getCejiManagerState() == cejiDoInit) {
          try {
            LOG.debug("CASP run() : Init <" + m_QueueName + "@" + m_QmgrName
                + ">:  Pool: " + m_PoolSize + "  On ( " + curThr.getName() + " ) ");
            if (initJmsListenerServ()) {
              LOG.debug("CASP run() : Init completed succesfully");
              runState = cejiIdle;
            } else {
              LOG.debug("CASP run() : Init was not succesful");
              runState = cejiFailed;
            }
          } catch (Exception ex) {
            LOG.error("CASP Listener Pool thread run() caught exception :", ex);
            runState = cejiFailed;
          }
          // The result is published with notify, so the servlet thread waiting in its cejiDoInit
          // loop wakes and reads it.
          ;
          // update run state and
          setCejiManagerState(runState);

          // this thread now sits and waits to be triggered
          while (runState != cejiFailed) {
            // Checked every 2 seconds; stopCASP writes cejiDoTerm or cejiDoShutdown, and this
            // branch closes the connection and the session pool.
            if (getCejiManagerState() == cejiDoShutdown || getCejiManagerState() == cejiDoTerm) {
              LOG.debug("CASP run() got Terminate ( " + curThr.getName() + " ) ");
              // clear out the ejb stuff
              stopJmsListenerServ();
              // cejiDoTerm returns the state to cejiRunning and breaks to the outer loop, where
              // the thread waits for the next start; cejiDoShutdown ends the thread with
              // cejiEnded.
              if (getCejiManagerState() == cejiDoTerm) {
                // need to restart
                setCejiManagerState(cejiRunning);
                break;
              } else {  // shutdown - end
                LOG.debug("CASP run() got shutdown - end ( " + curThr.getName() + " ) ");
                setCejiManagerState(cejiEnded);
                return;
              }
            }
            else {   // just loop updating state
              // The statistics are rebuilt from the listener factory under the lock, so a
              // concurrent status request never reads a half-cleared buffer.
              synchronized (cejiManagerStateLock) {
                // Collect the pool statistics
                cejiManagerMsgInfo.delete(0, cejiManagerMsgInfo.length());
                cejiManagerMsgCount = m_cejiMsgListenF.getStats(cejiManagerMsgInfo) ;
                // and for the first pool get last listen thread error
                cejiManagerLastError.delete(0, cejiManagerLastError.length());
                cejiListInErrCount = m_cejiMsgListenF.getLastError(cejiManagerLastError);
              } ;
              // The first cycle with a changed count opens a window at the current time and count;
              // later changed cycles compute the rate over the whole window, for example 500 more
              // messages over 4000 ms gives 500*1000/4000 = 125. A cycle with no new messages
              // resets oldTimeStamp, so the next window starts fresh.
              if (cejiManagerMsgCount != lastMsgCount) {
                // check time trigger
                if (oldTimeStamp != 0) {
                  // Assume the message count does not wrap
                  newTimeStamp = new Date();
                  RateCount = cejiManagerMsgCount - oldMsgCount;
                  RateTime = newTimeStamp.getTime() - oldTimeStamp;
                  if (RateCount> 0 && RateTime > 0){
                    cejiManagerLastRate = (RateCount * 1000) /RateTime;
                  }
                }
                else if(oldTimeStamp== 0) {
                  oldTimeStamp = new Date().getTime();
                  oldMsgCount = cejiManagerMsgCount;
                }
                ;
                if (LOG.isDebugEnabled()) {
                  LOG.debug("Stats TotMsg: " + cejiManagerMsgCount+"  CurRate: "+cejiManagerLastRate);
                  LOG.debug("Stats ( " + cejiManagerMsgInfo + " ) ");
                }
                lastMsgCount = cejiManagerMsgCount;
              } else { // clear the timestamps
                oldTimeStamp = 0;
              }
              ;
              // Logs only when the error count changes, so a steady count is not logged every 2
              // seconds.
              if (cejiListInErrCount > 0 && lastCejiListInErr != cejiListInErrCount){
                LOG.error("["+cejiListInErrCount+"] MessageListerns in Error( " + cejiManagerLastError +" ) ");
              }
              lastCejiListInErr = cejiListInErrCount;

              // This sleep sets the polling period for both the statistics refresh and the check
              // for stop requests.
              Thread.sleep(2000);
            }
          }
          ;
        } else { // just trip through
          // Shutdown is honoured even when no listener was started, so destroy() can end a thread
          // that is only waiting.
          if (getCejiManagerState() == cejiDoShutdown) {
            LOG.debug("CASP thread run() got shutdown - end ( " + curThr.getName() + " ) ");
            setCejiManagerState(cejiEnded);
            return;
          } else {
            // wait for pool release
            synchronized (cejiManagerStateLock) {
              try {
                // Re-checks under the lock so a cejiDoInit or cejiDoShutdown set just before the
                // lock was taken is not missed; in that case the thread skips the wait and handles
                // it on the next pass of the outer loop.
                if (cejiManagerState != cejiDoInit && cejiManagerState != cejiDoShutdown) {
                  cejiManagerStateLock.wait();
                }
              } catch (InterruptedException ignored) {
              }
              LOG.debug("CASP thread[" + curThr.getName() + "] waiting init got triggered");
            }
          }
        }
        ;
      }

    }
    catch (Exception ex) {
      // An InterruptedException from the sleep or any other exception ends the loop; the finally
      // block closes the listener and the thread is then marked cejiEnded.
      LOG.error("CASP Listener Pool thread caught an exception: ", ex);
    }
    finally {
      stopJmsListenerServ();
    }
    setCejiManagerState(cejiEnded);
  }

  /**
   * Get the EJB Message Bean  handles
   */
  boolean getMessageBean()  {
    // Looks up the container UserTransaction once and caches it; returns false only when that
    // lookup fails, and true on every call once the object is cached.
    boolean yesIdid = true;

    if(cejiUserTran == null){
	    try  {
	       cejiUserTran = (UserTransaction)new InitialContext().lookup("java:comp/UserTransaction");
	       LOG.debug("CASP Listener obtained transaction object");
	    }
	    catch (Exception ex) {
	      LOG.error("CASP Listener caught exception obtaining Transaction object",ex);
	      yesIdid = false;
	    } ;
	  }
    return (yesIdid);
  }

  /**
   * Get the JMS  handles
   */
  boolean getJmsObjects()  {
    // Returns true only when both the factory and the queue are resolved; if the queue step fails,
    // m_qcf still holds the factory resolved by this call.
    boolean yesIdid = false;
    Context namingContext = null;
    Queue q = null;
    QueueConnectionFactory qcf = null;

    LOG.debug("CASP JMS listener get JMS Objects");
    try {
      // we get the naming context for all the listener resources
      namingContext = (Context)new InitialContext().lookup("java:comp/env");
      // Get connection to Queue Manager
      // Either use an override QM or the resource ref
      if (m_QmgrName != null && m_QmgrName.length() >0) {
        // A named queue manager builds an MQ factory directly instead of using the resource
        // reference.
        MQQueueConnectionFactory mqqcf =  new MQQueueConnectionFactory();
        mqqcf.setQueueManager(m_QmgrName);
        m_qcf = mqqcf;
        LOG.info ("Obtained JMS Queue Connection object [" +m_QmgrName + "]");
      } else {
        qcf =  (QueueConnectionFactory)namingContext.lookup("jms/" + "KxoInQCF");
        m_qcf = qcf;
        LOG.info ("Obtained JMS Queue Connection object [" +"jms/KxoInQCF" + "]");
        // From here m_QmgrName is non-null, so a later call takes the direct MQ branch above
        // unless actionUserCmd has reset it.
        m_QmgrName = "jms/" + "KxoInQCF";
      };
      if (m_QueueName != null && m_QueueName.length() >0) {
        MQQueue mqq = new MQQueue();
        mqq.setBaseQueueName(m_QueueName);
        // qcf is non-null only when the resource reference was used, so the base queue manager
        // name is set on the queue only when the factory was built from an explicit name.
        if (qcf == null) {
          mqq.setBaseQueueManagerName(m_QmgrName);
        }
        m_queue  = mqq;
        LOG.info ("Obtained JMS Queue object for [" +m_QueueName + "]");
      } else {
        q = (Queue)namingContext.lookup("jms/" + "KxoInQ");
        m_queue  = q;
        // m_QueueName takes the resolved queue name, which then appears in the logs and in the
        // listener factory name.
        m_QueueName = new String(q.getQueueName());
        LOG.info ("Obtained JMS Queue jms/" +"KxoInQ [" +m_QueueName + "]");
      };
      yesIdid = true;
    }
    catch (NameNotFoundException nmex) {
      LOG.error("CASP Listener caught naming exception resolving JMS Objects: ",nmex);
    } catch (Exception ex) {
      LOG.error("CASP Listener caught an exception resolving JMS Objects: ",ex);
    } ;
    return (yesIdid);
  }

  /**
   * Create the JMS Listeners
   */
  boolean initJmsListenerServ()  {
    boolean yesIdid = false;
    LOG.debug("CASP run() : Create JMS listener on <" + m_QueueName + "@" + m_QmgrName
        + "> with " + m_PoolSize + " threads" + " transacted: " + m_Transacted );

    try  {
      // Auto-acknowledge is the default; transacted mode switches to SESSION_TRANSACTED and gives
      // the factory the UserTransaction.
      int stdTrans = QueueSession.AUTO_ACKNOWLEDGE;

      // The connection comes from the factory resolved by getJmsObjects and must exist before the
      // session pool, which receives it.
      m_qConn = m_qcf.createQueueConnection();
      m_cejiMsgListenF = new KxoMessageListenerFactory();
      // Set the name of the message factory so we can see each in a pool
      m_cejiMsgListenF.setName("ceji_"+m_QueueName);
      // Pass the User Transaction Object if running transacted
      if (m_Transacted ) {
        stdTrans = QueueSession.SESSION_TRANSACTED;
        m_cejiMsgListenF.setTransacted(cejiUserTran);
      }

      // Create the server session pool
      m_cejiServSesPool = new KxoServerSessionPool(m_qConn,  m_PoolSize, stdTrans ,m_Transacted, m_cejiMsgListenF);

      LOG.debug("Creating ConnectionConsumer... ");
      // A single connection consumer with no message selector feeds the session pool, assigning at
      // most 1 message to a server session at a time.
      m_qConn.createConnectionConsumer (m_queue, null, m_cejiServSesPool, 1);
      LOG.debug("Starting Queue Connection receiving... ");
      // Delivery begins only after start(), so the consumer and pool are fully set up before any
      // message arrives.
      m_qConn.start();
      yesIdid = true;
    }
    catch (JMSException jex) {
      LOG.error("CASP Listener caught JMS exception starting listener: "+jex.getErrorCode(),jex);
      if (null != jex.getLinkedException ()) {
        LOG.error("JMS linked exception: "+jex.getLinkedException().toString());
      }
    }
    catch (Exception ex) {
      LOG.error("CASP Listener caught an exception starting listener: ",ex);
    } ;
    // On failure the connection is closed so it is not left open; an error from close is ignored.
    if (!yesIdid && m_qConn != null) {
      try {
        m_qConn.close();
      } catch (JMSException ignored) {
      }
    }
    return (yesIdid);
  }

  /**
   * Stop the JMS Listeners
   */
  boolean stopJmsListenerServ()  {
    // Closes the connection before the session pool, so delivery stops before the pool's sessions
    // are closed; any exception is logged and gives false.
    boolean yesIdid = false;
    try {
      // stop the connection
      m_qConn.close();
      // clear out all the threads -
      m_cejiServSesPool.close();
      yesIdid = true;
    }
    catch (Exception ex) {
      LOG.error("Exception in CASP Servlet stopping listener: ",ex);
    }
    return (yesIdid);
  }

}
