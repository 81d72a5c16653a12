package com.rallanix.roma.kbxrom.Util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * ROM specific exception class.
 */
public class kbxRomException extends Exception implements kbxRomConstantPool {
      
	// ---- Types of ROM Exceptions
	
	public static final int EXP_ROM_EXCEPTION		= 0;
	/**
	 * Plugin codes start at 2000. The LDAP and multi-parent codes are offsets 1 and 2 from that
	 * base. The constructors set EXP_ROM_EXCEPTION unless the int constructor or setErrorCode
	 * supplies another code.
	 */
	public static final int EXP_PLUGIN_EXCEPTION	= 2000;
	public static final int EXP_PLUGIN_LDAP			= EXP_PLUGIN_EXCEPTION + 1;
	public static final int EXP_PLUGIN_MULTI_PARENT = EXP_PLUGIN_EXCEPTION + 2;
	
	// ---- CONSTRUCTORS ----

	
	/**
	 * Constructor, invoked by kbxRomException.rasThrow().
	 * The title and more info strings are set with defaults.
	 * @param p_strMsg The msg for this exception.
	 */
	public kbxRomException(String p_strMsg) {
		super(p_strMsg);
		// m_oRas is static and set when the class loads, so it is ready in every constructor and
		// in the static rasThrow methods.
		m_oRas.Entry("kbxRomException(String)");
		m_iErrorCode = EXP_ROM_EXCEPTION;
		// Only this constructor looks up the title from resources. The other constructors leave
		// the title "" or use the caller's value.
		m_strTitle = kbxResources.getString(ROM_EXCEPTION_TITLE);

		// The stack trace is filled in when the Throwable is built, so the more-info text records
		// where this object was created. When created inside rasThrow, that place is within
		// rasThrow itself.
		m_strMoreMsg = getStackTrace(this);
		
		m_oRas.ExitVoid("kbxRomException(String)");
	}														
	
	/**
	 * Convienence Constructor. 
	 * The exception title and more info strings are set by the caller.
	 * @param p_StrMsg The msg to be displayed for this exception.
	 * @param p_strTitle The exception title.
	 * @param p_strMoreMsg Any additional exception info.
	 */
	public kbxRomException(String p_StrMsg, String p_strTitle, 
			String p_strMoreMsg) {
		super(p_StrMsg);
		m_oRas.Entry("kbxRomException(String)");
		m_iErrorCode = EXP_ROM_EXCEPTION;
		m_strTitle = p_strTitle;
		// The caller's more-info value is kept as given, so getMoreInfo returns null if null was
		// passed.
		m_strMoreMsg = p_strMoreMsg;
		m_oRas.ExitVoid("kbxRomException(String)");
	}
	

	/**
	 * Convienence Constructor. 
	 * 
	 * @see kbxRomException#kbxRomException(String)
	 * @see kbxRomException#setErrorCode(int)
	 */
	public kbxRomException(String p_strMsg, String p_strLocalMsg) {
		super(p_strMsg);
		m_oRas.Entry("kbxRomException(String)");
		
		m_iErrorCode = EXP_ROM_EXCEPTION;

		// Title and more-info stay "" here. getMessage keeps the plain text, while
		// getLocalizedMessage returns this value.
		m_strLocalMsg = p_strLocalMsg;

		m_oRas.ExitVoid("kbxRomException(String)");
	}

	/**                            
	 * Constructor with a localized message and an error code.
	 */
	public kbxRomException(String p_StrMsg, String p_strLocalMsg, int p_iErrorCode) {
		super(p_StrMsg);
		m_oRas.Entry("kbxRomException(String,int)");
	
		m_iErrorCode = p_iErrorCode;
		
		m_strLocalMsg = p_strLocalMsg;
	
		m_oRas.ExitVoid("kbxRomException(String,int)");
	}

	/**
	 * Wraps another exception as an LDAP error.
	 */
	public kbxRomException(kbxRomException p_oKbx) {
		// Only the wrapped message text is carried over. Its code, title, local message and
		// more-info are not, and no cause is set.
		super("LDAP ERROR: " + p_oKbx.getMessage());
		m_oRas.Entry("kbxRomException(kbxRomException)");
		m_iErrorCode = EXP_ROM_EXCEPTION;
		m_oRas.ExitVoid("kbxRomException(kbxRomException)");
	}

	/**
	 * Wraps another exception, prefixing its message with an additional msg.
	 */
	public kbxRomException(kbxRomException p_oKbx, String p_strMsg) {
		// For example, "read failed" wrapping "timeout" gives "read failed; timeout".
		super(p_strMsg + "; " + p_oKbx.getMessage());
		m_oRas.Entry("kbxRomException(kbxRomException,String)");
		m_iErrorCode = EXP_ROM_EXCEPTION;
		m_oRas.ExitVoid("kbxRomException(kbxRomException,String)");
	}
		

	// ---- getXXX() functions ----


	/**
	 * Get the non i18n string representing this exception's type.
	 * @see kbxRomException
	 */
	public int getErrorCode() {
		return m_iErrorCode;
	}


	/**
	 * Get the i18n string representing this exception, intended for display to the end user.
	 * @see kbxRomException#getMessage()
	 */
	public String getLocalizedMessage() {							// Overriding Base Class.
		// A local message that is null, empty or only spaces falls back to the base class, which
		// returns getMessage().
		if (kbxStringEdits.isStringNullOrSpace(m_strLocalMsg)) {
			return super.getLocalizedMessage();
		} else {
			return m_strLocalMsg;
		}
	}

	
	
	public String getTitle()
	{
		return m_strTitle;
	}
	
	
	/**
	 * Get the i18n string representing additional exception info, intended for display to the end user.
	 * May return null if no such info exists.
	 * @return The appropriate field or <code>null</code> if no such info exists.
	 */
	public String getMoreInfo()
	{
		return m_strMoreMsg;
	}
	
	
	/**
	 * Retrieves complete exception message.
	 * Concatenates the exception message and the More Info strings.
	 * @return Complete message
	 */
	public String getFullMsg()
	{
		String retMsg;
		retMsg = getMessage();
		// No separator is added. For example, message "X" with more-info "" gives "X".
		if (m_strMoreMsg != null) {
			retMsg += m_strMoreMsg;
		}
		return retMsg;
	}

    /**
     * Prepares to throw a kbxRomException by writing tracing info to the trace file.
     * @param p_oRas Ras object of caller.
     * @param p_strMethodName The function name, for tracing.
     * @param p_strMsg Detailed info about cause of exception.
     */
    public static void rasThrow(kbxRasTrace p_oRas, String p_strMethodName, 
    							String p_strMsg) throws kbxRomException {
	    // Every overload ends in a throw and never returns normally. The caller's p_oRas records
	    // the exit, passing the exception object through ExitObject.
	    kbxRomException oExp = new kbxRomException(p_strMsg);
		    
		// Whether trace lines are written depends on this class's own m_oRas and where it is
		// switched on. p_oRas only records the exit.
		if (m_oRas.isOn()) {
			m_oRas.PrintString("======================Exception Detected======================");
			m_oRas.PrintString("PlugIn Exception: "+oExp.getMessage());
			m_oRas.PrintString(kbxRomException.getStackTrace(oExp));
			m_oRas.PrintString("==============================================================");
		}		    
	    throw (kbxRomException)p_oRas.ExitObject(p_strMethodName, oExp);
    }
	/**
	 * Prepares to throw a kbxRomException by writing tracing info to the trace file
	 * and appending an additional msg to the exception string. 
	 * @param p_oRas Ras object of caller.
	 * @param p_oKbx Original exception to wrap.
	 * @param p_strMethodName The function name, for tracing.
	 * @param p_strMsg Detailed info about cause of exception.
	 */
	public static void rasThrow(kbxRasTrace p_oRas, String p_strMethodName, 
								kbxRomException p_oKbx, String p_strMsg) throws kbxRomException {
		kbxRomException oExp = new kbxRomException(p_oKbx, p_strMsg);
			
		if (m_oRas.isOn()) {
			m_oRas.PrintString("======================Exception Detected======================");
			m_oRas.PrintString("PlugIn Exception: "+oExp.getMessage());
			// This prints the stack of the wrapped exception, not the new one.
			m_oRas.PrintString(kbxRomException.getStackTrace(p_oKbx));
			m_oRas.PrintString("==============================================================");
		}		
		throw (kbxRomException)p_oRas.ExitObject(p_strMethodName, oExp);
	}
	/**
	 * Prepares to throw a kbxRomException by writing tracing info to the trace file.
	 * @param p_oRas Ras object of caller.
	 * @param p_strMethodName The function name, for tracing.
	 * @param p_oKbx Original exception to wrap.
	 */
	public static void rasThrow(kbxRasTrace p_oRas, String p_strMethodName, 
								kbxRomException p_oKbx) throws kbxRomException {
		if (m_oRas.isOn()) {
			m_oRas.PrintString("======================Exception Detected======================");
			m_oRas.PrintString("PlugIn Exception: "+p_oKbx.getMessage());
			m_oRas.PrintString(kbxRomException.getStackTrace(p_oKbx));
			m_oRas.PrintString("==============================================================");
		}
		// The same exception object is thrown again, unchanged.
		throw (kbxRomException)p_oRas.ExitObject(p_strMethodName, p_oKbx);
	}

	/**
	 * Get more info about an exception by returning a String containing a full
	 * java stack trace.
	 * @param p_oExp  The exception object in question.
	 * @return        The String containing the trace (based on printStackTrace()).
	 */
	public static String getStackTrace(Throwable p_oExp)
	{
	    StringWriter oStringWriter = new StringWriter();
	    PrintWriter  oPrintWriter  = new PrintWriter(oStringWriter);
	    
	    p_oExp.printStackTrace(oPrintWriter);
	    
	    try
	    {
	        // Closing flushes the PrintWriter into the StringWriter. StringWriter.close has no
	        // effect, so toString still returns the text.
	        oPrintWriter.close();
	        oStringWriter.close();
	    }
	    catch (IOException p_oExp2)
	    {
	        // Nothing to do here.
	    }
	    
	    return oStringWriter.toString();
	}	
	
	
	// ---- setXXX() functions ----
	
	
	/**
	 * Set the non-i18n integer representing this exception, not intended 
	 * for display to the end user.
	 * @see kbxRomException
	 */
	protected void setErrorCode(int p_iErrorCode) {
		// This is protected, so only subclasses and classes in the same package can change the
		// code after construction.
		m_iErrorCode = p_iErrorCode;
	}
	
 	
	// ---- DATA ----


	protected String m_strTitle = ""; 
	protected String m_strMoreMsg = "";

	private int m_iErrorCode;

	// Localized message returned by getLocalizedMessage() when set
	private String m_strLocalMsg;

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxRomException");
}
