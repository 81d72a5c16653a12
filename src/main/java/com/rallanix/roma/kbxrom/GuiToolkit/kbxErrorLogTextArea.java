package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxLog;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.JTextArea;

/**
 * A TextArea implementation of kbxLog.  Each logged entry
 * is appended to the text of the area.
 *
 */

public class kbxErrorLogTextArea extends JTextArea implements kbxLog
	{

/**
 * Constructor
 *
 * @param oLog Log whose entries initialize the text area.
 */
public kbxErrorLogTextArea(kbxLog oLog)
	{
	super();

	setEditable(false);
	setLineWrap(true);
	setWrapStyleWord(true);

	m_sbBuffer = new StringBuffer(80);
	
	m_bErrors = false;
	
	//
	// Get the Verbose Table preference.
	//
	try{
		// Any failure while reading the preference leaves verbose output off, including when no
		// canvas exists yet.
		m_bVerbose = kbxAppletCanvas.getCanvas().getPreferences().getPublicPreference("Table.Verbose").isTrue();
		}
	catch (Throwable t)
		{
		m_bVerbose = false;
		}
	//
	// Initialize the object.
	//
	Enumeration log = oLog.getErrorLog();
	while (log.hasMoreElements())
		{
		// Entries are appended directly rather than through addToVector, so they get no level
		// prefix and are not traced.
		append( log.nextElement().toString() );
		}
	}

	
/**
 * Implements kbxLog::clearErrors.
 *
 */
public void clearErrors()
	{
	setText("");
	m_bErrors = false;
	}
	

/**
 * Implements kbxLog::getExceptionCount.
 *
 * @return             int
 *
 */
public int getExceptionCount()
	{
	// This counts text lines, so an entry that spans several lines, such as a stack trace, counts
	// more than once; an empty pane counts 0 (getLineCount gives 1 for it).
	return new StringTokenizer(getText(), "\n\r").countTokens();
	}

/**
 * Implements kbxLog::addElement.
 *
 * @param iErrorLevel Log level identifier.
 * @param obj Message text.
 */
public void addElement(int iErrorLevel, String obj)
	{
	initBuffer(iErrorLevel);
	addToVector(obj);
	}

/**
 * Implements kbxLog::addElement.
 *
 * @param iErrorLevel Log level identifier.
 * @param obj Message text.
 * @param obj2 Any throwable.
 */
public void addElement(int iErrorLevel, String obj, Throwable obj2)   
	{
	initBuffer(iErrorLevel);
	addToVector(obj);
    // Only the message line carries the level prefix. addToVector empties the buffer after each
    // line, so the throwable's lines get no prefix.
    addElement(obj2);
	}

/**
 * Adds the message of a Throwable to the text area.
 *
 * @param iErrorLevel Log level identifier.
 * @param obj Any throwable.
 */ 
    public void addElement(int iErrorLevel, Throwable obj)
	{
	initBuffer(iErrorLevel);
    addElement(obj);
	}
	
private void addElement(Throwable t) {
		//
	    // Use the Throwable's message. 
	    //
	    addToVector(t.getMessage());
	    // In verbose mode a kbxRomException adds its extra information and any other throwable
	    // adds its stack trace.
	    if (m_bVerbose)	{
	    	if (t instanceof kbxRomException) {
	    		addToVector(((kbxRomException) t).getMoreInfo());
	    	} else {
		    	//
        		// Convert the Stacktrace to a string and add it
	    		// to the text area.
	    		//
				String strStackTrace = kbxRomException.getStackTrace(t);
				addToVector(strStackTrace);
	    	}
	    }
	    //
	    // Tracing.
	    //
	    if (m_oRas.isOn())
	    	{
	        // The trace gets the stack trace whether or not verbose mode is on.
	        m_oRas.PrintString(t.getMessage() + kbxRomException.getStackTrace(t));
        }
	}

////////////////////////private//////////////////////////////////////	
/**
 * Adds a String to the text area and prints it out to the trace file.
 *
 * @param x Text to add.
 */
private void addToVector(String x)
	{
	m_sbBuffer.append(x);
	m_sbBuffer.append("\n"); // put newline

	//
	// Add the string to the text area.
	//
	append(m_sbBuffer.toString());

	//
	// Do tracing.
	//
	if (m_oRas.isOn())
		m_oRas.PrintString( m_sbBuffer.toString() );

	//
	// Clear the buffer so the next line does not repeat this one.
	//
	m_sbBuffer.delete(0, m_sbBuffer.length());
	}

/**
 * Initializes m_sbBuffer with the error level prefix text.
 *
 * @param iErrorLevel
 */ 
private void initBuffer(int iErrorLevel)
	{
	if (iErrorLevel == SEV_ERROR) // error level
		m_bErrors = true;

	//
	// Null out the current contents and reset the
	// error prefix.
	//
	m_sbBuffer.delete(0, m_sbBuffer.length());
	// The level indexes m_aPrefixTable, so only 0 to 3 are valid; any other value throws
	// ArrayIndexOutOfBoundsException.
	m_sbBuffer.append(m_aPrefixTable[iErrorLevel]);
	}
	

/**
 * Implements kbxLog::containsErrors.
 *
 * @return boolean
 */
public boolean containsErrors()
	{
	return m_bErrors;
	}
			
/**
 * Implements kbxLog::getErrorLog.
 *
 * @return Enumeration
 */
public Enumeration getErrorLog()
	{
	String strArea = getText();
	// Splitting on both '\n' and '\r' drops empty lines, so blank entries do not appear in the
	// enumeration.
	return new StringTokenizer(strArea, "\n\r");
	}
			

private boolean m_bVerbose;

private static final String[] m_aPrefixTable = {"ERROR: ", "WARNING: ", "INFORMATIONAL:", ""};

private boolean        m_bErrors;

private StringBuffer   m_sbBuffer;

private static kbxRasTrace  m_oRas = new kbxRasTrace("kbxErrorLog");
}
