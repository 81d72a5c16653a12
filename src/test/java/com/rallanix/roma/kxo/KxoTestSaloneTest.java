/*
 * Runs the standalone program's main methods with System.out captured by output(), then checks the
 * printed text. The SOAP and fault runs must print no FAILED and an exact number of PASSED
 * markers, counted by count(). The MTBF run must also have finished its named threads before the
 * output is read.
 */
package com.rallanix.roma.kxo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.rallanix.roma.kxo.soap.KxoTestSalone;

/** The standalone program's mains print their results. */
public class KxoTestSaloneTest
{
    /**
     * Lets the anonymous mains throw checked exceptions through output().
     */
    interface Main
    {
        void run() throws Exception;
    }

    static String output(Main main) throws Exception
    {
        // The original stream is restored in finally, so a main that throws still leaves
        // System.out as it was.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush is on, and the buffer is decoded with the same UTF-8 encoding it was written
        // in.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            main.run();
        }
        finally {
            System.setOut(out);
        }
        return buf.toString("UTF-8");
    }

    static int count(String text, String word)
    {
        int n = 0;
        // The search restarts one character after each hit, so overlapping matches count: "aa" in
        // "aaa" gives 2.
        for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + 1))
            n++;
        return n;
    }

    @Test
    public void soapTestCasesMatchTheirExpectedEnvelopes() throws Exception
    {
        String out = output(new Main() { public void run() { KxoTestSalone.SoapTest.main(new String[0]); } });
        assertFalse(out, out.contains("FAILED"));
        assertEquals(out, 15, count(out, "PASSED"));
    }

    @Test
    public void faultTestCasesPass() throws Exception
    {
        String out = output(new Main() { public void run() { KxoTestSalone.FaultTest.main(new String[0]); } });
        assertFalse(out, out.contains("FAILED"));
        assertEquals(out, 7, count(out, "PASSED"));
    }

    @Test
    public void mtbfRunsInboundAndOutboundThreads() throws Exception
    {
        // The joins run inside run(), before output() restores System.out, so the worker threads'
        // lines land in the buffer; each join waits at most 60 s.
        String out = output(new Main() {
            public void run() throws Exception
            {
                KxoTestSalone.MtbfTest.main(new String[] {"4"});
                KxoTestSalone.main(new String[] {"both", "4", "2"});
                // the harness starts its threads and returns: wait for them to end
                for (Thread t : Thread.getAllStackTraces().keySet())
                    if (t.getName().matches("(In|Out)boundTstThread\\d+"))
                        t.join(60000);
            }
        });
        // The harness prints failures in two spellings, so both are rejected.
        assertFalse(out, out.contains("FAILED") || out.contains("Failed"));
        assertTrue(out, out.contains("Completed Outbound MTBF on :main"));
        assertTrue(out, out.contains("Thread Ending -  Finished Test on :InboundTstThread0"));
        assertTrue(out, out.contains("Thread Ending -  Finished Test on :OutboundTstThread1"));
    }
}
