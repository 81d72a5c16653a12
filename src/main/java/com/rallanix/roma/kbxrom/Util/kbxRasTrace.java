package com.rallanix.roma.kbxrom.Util;

import com.rallanix.roma.trace.kbxTrace;

/**
 * kbxRasTrace traces entry/exit information along with any other
 * debugging information associated with execution of kbxROM.  This
 * trace routine is more flexible than the default class kbxTrace
 * when dealing with Exceptions.
 *
 */
public class kbxRasTrace extends kbxTrace
{

/**
 * Constructs a kbxRasTrace with a name.
 *
 * @param name The user defined name for the kbxRasTrace.
 */
public kbxRasTrace(String name)
{
   super(name);
}
/**
 * Traces the string.
 *
 * @param sMsg The String to trace.
 */
public void PrintExceptionString(String sMsg)
{
   PrintString(sMsg);
}
/**
 * Traces the string.
 *
 * @param sMsg The String to trace.
 * @param ignoreThis2ndParam Which is ignored.
 */
public void PrintExceptionString(String sMsg, String ignoreThis2ndParam)
{
   PrintString(sMsg);
}
/**
 * Launch the garbage collector, tracing the request if tracing is active.
 *
 */
public void gc()
{
   // Only the message depends on tracing; System.gc is always called.
   if (isOn())
      PrintString("gc(), Initiating Garbage Collection");
   System.gc();
}
/**
 * Trace a KbxRomException along with its Stack Trace.
 *
 */
public void PrintString(kbxRomException e)
{
   // The message and the stack trace go out as one trace string.
   super.PrintString(e.getFullMsg() + kbxRomException.getStackTrace(e));
}
/**
 * Trace any Throwable along with its Stack Trace.
 *
 */
public void PrintThrowable(Throwable t)
{
   // When the Throwable has no message, the concatenation begins with "null".
   super.PrintString(t.getMessage() + kbxRomException.getStackTrace(t));
}

}
