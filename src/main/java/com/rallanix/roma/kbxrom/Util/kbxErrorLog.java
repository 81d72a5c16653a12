package com.rallanix.roma.kbxrom.Util;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;

import java.util.Enumeration;
import java.util.Vector;

/**
 * kbxErrorLog is a concrete class that implements an acculumator
 * for handling exceptions.
 *
 */
public class kbxErrorLog implements kbxLog
{
//------------------------------------------------------------------------------
//                               V A R I A B L E S                             //
  static final private String m_aPrefixTable[] = {
     "ERROR: ",                    // index == 0 
     "WARNING: ",                  // index == 1
     "INFORMATIONAL:",             // index == 2
     ""                            // trace or continuation
  };

  /**
   * Severity values index m_aPrefixTable, so they must stay 0 to 3 in the table's order; any other
   * value throws ArrayIndexOutOfBoundsException in initBuffer.
   */
  public static final int SEV_ERROR          = 0;

  public static final int SEV_WARNING        = 1;

  public static final int SEV_INFO           = 2;
  
  public static final int SEV_CONTINUATION   = 3;
 
  /**
   * Trace shares the continuation slot and so gets no prefix.
   */
  public static final int SEV_TRACE = SEV_CONTINUATION;

  private Vector         m_vErrorLog =  new Vector(10,10);

  private boolean        m_bVerbose;

  private boolean        m_bErrors;

  /**
   * Holds the prefix plus every line added since the last initBuffer call.
   */
  private StringBuffer   m_sbBuffer;


  private static kbxRasTrace   m_oRas =  new kbxRasTrace("kbxErrorLog");


//------------------------------------------------------------------------------
//                               M E T H O D S                                 //

  /**
   * Constructor.
   *
   * This sets up a string buffer used to concatenate exception words
   * and reads the verbose setting from the preferences.
   *
   */
  public kbxErrorLog()
  {
    m_sbBuffer = new StringBuffer(80);
    m_bErrors = false;
    try {
      // Any failure reaching the canvas or the preference, caught as Throwable, leaves verbose
      // output off.
      kbxAppletCanvas canvas = kbxAppletCanvas.getCanvas();
      m_bVerbose = canvas.getPreferences().getPublicPreference("Table.Verbose").isTrue();
    }
    catch (Throwable e) {
      m_bVerbose = false;
    }
  }/* Constructor kbxErrorLog() */

  /**
   * Method clearErrors.
   *
   * Resets the cumulator
   *
   */
  public void clearErrors()
  {
    m_vErrorLog.removeAllElements();
    m_bErrors = false;
  }

  /**
   * Method getExceptionCount
   *
   * Returns the number of entries in the cumulator
   *
   */
  public int getExceptionCount()
  {
    return m_vErrorLog.size();
  }/* getExceptionCount() */

  /*
   * Method containsErrors
   *
   * Tells whether an entry with error severity has been added.
   *
   */
  public final boolean containsErrors()
  {
    return m_bErrors;
  }

  /**
   * Method getErrorLog
   *
   * Allows user to have a crack at the cumulator
   *
   */
  public Enumeration getErrorLog()
  {
    return m_vErrorLog.elements();
  }/* Method getErrorLog() */

  /**
   * Method addElement().
   *
   * Add a message with the given severity to the cumulator
   *
   */
  public void addElement(int severityLevel, String strErrorString)
  {
    initBuffer(severityLevel);
    addToVector(strErrorString);

  }/* Method addElement() */

  /**
   * Method addElement()
   *
   * Add a message and an exception with the given severity to the cumulator
   *
   */
  public void addElement(int severityLevel, String strErrorString, Throwable ex)
  {
    initBuffer(severityLevel);

    // Each addToVector stores the whole buffer so far, so this adds two entries, e.g. "ERROR:
    // text\n" then "ERROR: text\nmessage\n".
    addToVector(strErrorString);

    /* Remember to add the second part of the string */
    addElement(ex);

  }/* addElement(int code, String text, Throwable ex) */

  /**
   * Add an exception with the given severity to the cumulator
   *
   */
  public void addElement(int severityLevel, Throwable ex)
  {
    initBuffer(severityLevel);

    addElement(ex);

  }/* addElement(int code, Throwable ex) */


  /* Add a message to the vector */
  private void addElement(Throwable ex)
  {
    String s = ex.getMessage();
    addToVector(s);
 
    // Verbose mode adds one more cumulative entry: the extra info for a kbxRomException, otherwise
    // the stack trace.
    if (m_bVerbose)
    {
      if (ex instanceof kbxRomException)
        addToVector(((kbxRomException)ex).getMoreInfo());
      else
        addToVector(kbxRomException.getStackTrace(ex));
    }

    if (m_oRas.isOn())
    {
      // The trace gets the message and stack trace whatever the verbose setting.
      m_oRas.PrintString(ex.getMessage() + kbxRomException.getStackTrace(ex));
    }

  }

  /* adds data to the vector */
  private void addToVector(String data)
  {
    // A null message is appended as the text "null".
    m_sbBuffer.append(data).append("\n");
    m_vErrorLog.addElement(m_sbBuffer.toString());
    if (m_oRas.isOn())
    {
      m_oRas.PrintString(m_sbBuffer.toString());
    }
  }

  private void initBuffer(int severityLevel)
  {
    if (severityLevel == SEV_ERROR)
      m_bErrors = true;
    /* delete previous strings in the buffer */
    m_sbBuffer.delete(0,m_sbBuffer.length());
    // Cleared first so each new entry starts with only its own severity prefix.
    m_sbBuffer.append(m_aPrefixTable[severityLevel]);
  }

} /* kbxErrorLog */
