/*
 * Defines a checked exception that carries a numeric return code, the failed layer, a reason, a
 * position, an error type and an optional secondary exception, along with a message text and a
 * location text. The first constructor stores texts that the caller has already composed. The
 * second builds them from its arguments in a fixed order: return code, layer, reason, position,
 * error type, then the logical message. getMessage adds the secondary exception's own error
 * message on a separate line. The int constants group return codes and layer codes into numeric
 * ranges, each counted up from a base value.
 */
package com.rallanix.roma.kxm;

public class KxmException extends Exception
{	
	 private static final String revision = "$Revision: 1.14 $";

	/**
	 * class constructor
	 *
	 * Build a new Exception item from already composed message and location texts
	 * 
	 */
	protected KxmException(int returnCode, int pos, int failedLayer, int errorType, String errorMessage,
										String location, KxmException secondary, int reason)
	{
		m_returnCode = returnCode;
		m_position = pos;
		m_failedLayer = failedLayer;
		m_reason = reason;
		m_position = pos;
		m_errorType = errorType;
		
		if(secondary != null){
			m_secondary = secondary;
		}
		
		if(errorMessage != null){
			m_errorMessage = errorMessage;
		}
		
		if(location != null){
			m_location = location;
		}
	}

	/**
	 * class constructor
	 *
	 * Build a new Exception item, composing the error message and the location text from the given values
	 * 
	 */
	protected KxmException(int returnCode, String initialMessage, int failedLayer, String sFailedLayer,
										String logicalErrorMessage, int pos,int line, String file, String versionNumber, String moduleName, 
										KxmException secondary, int errorType, int reason, String sReason)
	{
        // tmp is a scratch string that each step below reuses; m_errorMessage grows by appending
        // to it piece by piece.
        String tmp = new String();
		m_returnCode = returnCode;
		m_position = pos;
		m_failedLayer = failedLayer;
		m_reason = reason;
		m_position = pos;
		m_errorType = errorType;
		
		if(secondary != null){
			m_secondary = secondary;
		}
		
		// With no initialMessage, the head is made from the numeric code, so returnCode 20005
		// gives "ReturnCode(20005)".
		if(initialMessage != null){
			m_errorMessage = new String(initialMessage);
		}
		else {
			tmp = new String("ReturnCode(");
			m_errorMessage = tmp;
			tmp = new String(new Integer(returnCode).toString());
			m_errorMessage = m_errorMessage + tmp;
			tmp = new String(")");
			m_errorMessage = m_errorMessage + tmp;
		}
		
		// This space separates the head from the "Layer(" part, whichever branch below writes it.
		tmp = new String(" ");
		m_errorMessage += tmp;				

		
		// With a layer name, the reason is written only when it is nonzero, in bare parentheses
		// right after the layer. For example, sFailedLayer "DOM", reason 3 and sReason null give
		// "Layer(DOM)(3)", while reason 0 gives just "Layer(DOM)", even if sReason is set.
		if (sFailedLayer != null) {
			tmp = new String("Layer(");
			m_errorMessage += tmp;
			tmp = new String(sFailedLayer);
			m_errorMessage += tmp;
			tmp = new String(")");
			m_errorMessage += tmp;
			// A reason of 0 skips this block, so sReason is ignored in that case.
			if (reason != 0) {
				tmp = new String("(");
				m_errorMessage += tmp;
				if (sReason != null) {
					tmp = new String(sReason);
					m_errorMessage += tmp;
				} else {
					tmp = new String((new Integer(reason)).toString());
					m_errorMessage += tmp;
				}
				tmp = new String(")");
				m_errorMessage += tmp;
			}
		}
		
		else {
			// Without a layer name, the numeric layer and a labelled " Reason(...)" are always
			// written, even for reason 0. For example, failedLayer 110 and reason 0 give
			// "Layer(110) Reason(0)".
			tmp = new String("Layer(");
			m_errorMessage += tmp;
			tmp = new String(new Integer(failedLayer).toString());
			m_errorMessage += tmp;
			tmp = new String(")");
			m_errorMessage += tmp;
			tmp = new String(" Reason(");
			m_errorMessage += tmp;
			if (sReason != null) {
				tmp = new String(sReason);
				m_errorMessage += tmp;
			} else {
				tmp = new String(new Integer(reason).toString());
				m_errorMessage += tmp;
			}
			tmp = new String(")");
			m_errorMessage += tmp;
		}
		
		// Full trace for returnCode 20005, no initialMessage, no layer name, failedLayer 110,
		// reason 0, pos 12, errorType ET_ERROR and logical message "bad field": the result is
		// "ReturnCode(20005) Layer(110) Reason(0) Pos(12) ErrorType(ERROR),", a newline, then "bad
		// field".
		tmp = new String(" Pos(");
		m_errorMessage += tmp;
		tmp = new String(new Integer(pos).toString());
		m_errorMessage += tmp;
		tmp = new String(")");
		m_errorMessage += tmp;	

		tmp = new String(" ErrorType(");
		m_errorMessage += tmp;		
		String errorTypeName = null;
		switch(errorType){
			case ET_CRITICAL:
				errorTypeName = new String("CRITICAL");
				break;
			case ET_ERROR:
				errorTypeName = new String("ERROR");
				break;
			case ET_TRANSIENT:
				errorTypeName = new String("TRANSIENT");
				break;
			case ET_API:
				errorTypeName = new String("API");
				break;
		}
		// An errorType other than the four ET_ values matches no case, so errorTypeName stays null and
		// string concatenation writes "ErrorType(null)". The ET_ values are single bits, so a
		// combined value such as 3 (ET_CRITICAL | ET_ERROR) also ends up here.
		m_errorMessage += errorTypeName;		
		// The comma and newline put the logical message on its own line. A null
		// logicalErrorMessage is appended as the text "null".
		tmp = new String("),");
		tmp += "\n";
		m_errorMessage += tmp;		
		m_errorMessage += logicalErrorMessage;
		
		// The location reads "From (file), Line(n) in module (name) Version(v)". A null file,
		// moduleName or versionNumber appears as "null" rather than failing.
		m_location = new String("From (");
		m_location += file;
		m_location += new String("), ");
		
		m_location += new String("Line(");
		m_location += new Integer(line).toString();
		m_location += new String(") in module (");
		m_location += moduleName;
		m_location += new String(")");
		
		m_location += new String(" Version(");
		m_location += versionNumber;
		m_location += new String(")");

	}
	
	
	/**
	 * Introduces the generic ErrorTypes
	 */	
	public static final int ET_API = 0x00000008, 
									ET_TRANSIENT = 0x00000004, 
									ET_ERROR = 0x00000002, 
									ET_CRITICAL = 0x00000001;


	/**
	 * Layer codes for the repository library run from 101 to 103, so KRROP_DOM is 102. These are
	 * values a caller can pass as failedLayer.
	 */
	private static final int KRROP_BASE = 101;
	public static final int KRROP_REPOSITORY = KRROP_BASE,
									KRROP_DOM = KRROP_BASE + 1,
                				KRROP_STL = KRROP_BASE + 2;


	/**
	 * Introduces the libRepository ReturnCodes
	 */
	private static final int KRRRC_BASE = 21000;
	/**
	 * Sub-bases split the 21000 range into blocks 50 or 100 apart. For example, KRRRC_DOM_BASE is
	 * 21300, which makes KRRRC_DOM_WRONG_CPID 21306.
	 */
	private static final int KRRRC_OBJ_BASE = KRRRC_BASE + 50;
	private static final int KRRRC_STANZA_BASE = KRRRC_BASE + 100;
	private static final int KRRRC_RDF_BASE = KRRRC_BASE + 200;
	private static final int KRRRC_DOM_BASE = KRRRC_BASE + 300;
	private static final int KRRRC_STL_BASE = KRRRC_BASE + 400;


	/**
	 * General repository codes take small offsets from 21000. For example, KRRRC_NOT_ACCESSIBLE is
	 * 21001 and KRRRC_BAD_PARAM is 21032.
	 */
	public static final int KRRRC_NOT_ACCESSIBLE = KRRRC_BASE + 1,
									KRRRC_INVALID_OBJECT	 = KRRRC_BASE + 2,
									KRRRC_UNKNOWN_OBJECT = KRRRC_BASE + 3,
									KRRRC_OBJECT_ALREADY_EXISTS = KRRRC_BASE + 4,
									KRRRC_DIRECTORY_UNAVAILABLE = KRRRC_BASE + 5,
									KRRRC_GROUPITEM_DUPLICATED = KRRRC_BASE + 7,
									KRRRC_GROUPITEM_UNKNOWN = KRRRC_BASE + 8,
									KRRRC_ENV_MISSING = KRRRC_BASE + 9,
									KRRRC_ENV_INVALID = KRRRC_BASE + 10,
									KRRRC_OUT_OF_MEMORY = KRRRC_BASE + 11,
									KRRRC_INVALID_WCHAR = KRRRC_BASE + 12,
									KRRRC_INVALID_MBCHAR = KRRRC_BASE + 13,
									KRRRC_INVALID_IDSTR = KRRRC_BASE + 14,
									KRRRC_DETACHED_OBJECT = KRRRC_BASE + 15,
									KRRRC_INTERNAL_ERROR = KRRRC_BASE + 20,
									KRRRC_API_ERROR = KRRRC_BASE + 21,
									KRRRC_NOT_IMPLEMENTED =  KRRRC_BASE + 22,
									KRRRC_RDFPARSER_ERROR = KRRRC_BASE + 23,
									KRRRC_RDFLOADER_ERROR = KRRRC_BASE + 24,
									KRRRC_UNBOUND_REF = KRRRC_BASE + 25,	
									KRRRC_GROUPITEM_INVINDEX = KRRRC_BASE + 26,
									KRRRC_BAD_CAST = KRRRC_BASE + 27,
									KRRRC_MISSING_ROMA_HOME = KRRRC_BASE + 28,
									KRRRC_NLS_ERROR = KRRRC_BASE + 29,
									KRRRC_SHLIB_ERROR = KRRRC_BASE + 30,
									KRRRC_INVALID_CFG = KRRRC_BASE + 31,
									KRRRC_BAD_PARAM = KRRRC_BASE + 32;


	/**
	 * These sit in the object block, so they are 21051 to 21053.
	 */
	public static final int KRRRC_OBJMETHOD_DUPLICATED = KRRRC_OBJ_BASE + 1,
                        KRRRC_OBJMETHOD_UNKNOWN = KRRRC_OBJ_BASE + 2,
                        KRRRC_OBJMETHOD_INVINDEX = KRRRC_OBJ_BASE + 3;

	/**
	 * KRRRC_STL_ERROR is 21401 and KRRRC_STL_ASSERT is 21402.
	 */
	public static final int KRRRC_STL_ERROR = KRRRC_STL_BASE + 1,
									KRRRC_STL_ASSERT = KRRRC_STL_BASE + 2;

	
	/**
	 * Introduces the libRepository Stanza ReturnCodes
	 */
	public static final int KRRRC_STANZA_NOT_SUPPORTED = KRRRC_STANZA_BASE + 1,
										KRRRC_STANZA_INVALID_LDAP = KRRRC_STANZA_BASE + 2,
										KRRRC_STANZA_INVALID_PORT = KRRRC_STANZA_BASE + 3,
										KRRRC_STANZA_ALREADY_EXISTS = KRRRC_STANZA_BASE + 4,
										KRRRC_STANZA_BASE_DN_NOT_FOUND = KRRRC_STANZA_BASE + 5,
										KRRRC_NOT_CONFIGURED = KRRRC_STANZA_BASE +6 ,
										KRRRC_STANZA_GENERAL_ERROR = KRRRC_STANZA_BASE + 7,
										KRRRC_STANZA_INVCONTEXT = KRRRC_STANZA_BASE + 8,
										KRRRC_STANZA_INVALID_LDIF = KRRRC_STANZA_BASE + 9;
	
	/**
	 * Introduces the libRepository DOM ReturnCodes
	 */
	public static final int KRRRC_DOM_API_ERROR = KRRRC_DOM_BASE + 1,
										KRRRC_DOM_ROOT_ELEMENT_NOT_EXISTS = KRRRC_DOM_BASE + 2,
										KRRRC_DOM_NOT_ASCII_SYMBOL = KRRRC_DOM_BASE + 3,
										KRRRC_DOM_INVALID_XML_DOCUMENT = KRRRC_DOM_BASE + 4,
										KRRRC_DOM_WRONG_CPID_POSITION = KRRRC_DOM_BASE + 5,
										KRRRC_DOM_WRONG_CPID = KRRRC_DOM_BASE + 6;

	/**
	 * Layer codes for this library run from 110 to 113, following the repository's 101 to 103.
	 */
	private static final int KXMOP_BASE = 110;
	public static final int 	KXMOP_CONVERSION = KXMOP_BASE, 
								KXMOP_HFAPI = KXMOP_BASE + 1,
								KXMOP_CORE = KXMOP_BASE + 2,
								KXMOP_JHFAPI = KXMOP_BASE + 3;

	
	/**
	 * Introduces the libKxm ReturnCodes
	 */
	private static final int KXMRC_BASE = 20000;
	/**
	 * The conversion block starts exactly at 20000, so KXMRC_BUFFER_TOO_SMALL is 20000 and
	 * KXMRC_UNKNOWN_XMLSCHEMA_TYPE is 20023.
	 */
	private static final int KXMRC_CONVBASE = KXMRC_BASE;
	private static final int KXMRC_HFBASE = KXMRC_BASE + 200;
	private static final int KXMRC_CPPHFBASE = KXMRC_BASE + 300;
	private static final int KXMRC_CHFBASE = KXMRC_BASE + 400;
	private static final int KXMRC_LDAP = KXMRC_BASE + 500;
	private static final int KXMRC_ILS = KXMRC_BASE + 600;
	private static final int KXMRC_XHFBASE = KXMRC_BASE + 700;
	private static final int KXMRC_JHF = KXMRC_BASE + 800;
    
    /**
     * KXMRC_OK is 0, which lies outside every error range listed here.
     */
    public static final int KXMRC_OK = 0;
	
	
	/**
	 * These two names reuse repository values: KXMRC_OUT_OF_MEMORY equals 21011 and
	 * KXMRC_INTERNAL_ERROR equals 21020, so comparing against either name matches the same code.
	 */
	public static final int KXMRC_OUT_OF_MEMORY = KRRRC_OUT_OF_MEMORY,
									KXMRC_INTERNAL_ERROR =	KRRRC_INTERNAL_ERROR;
	public static final int KXMRC_BUFFER_TOO_SMALL = KXMRC_CONVBASE, 
									KXMRC_INVALID_MAP = KXMRC_CONVBASE + 1,
									KXMRC_MAP_ERROR = KXMRC_CONVBASE + 2,
									KXMRC_DOC_TYPE_MISMATCH = KXMRC_CONVBASE + 3,
									KXMRC_RESTRICTION_FAILED = KXMRC_CONVBASE + 4,
									KXMRC_PARSE_ERROR = KXMRC_CONVBASE + 5,
									KXMRC_FORMAT_ERROR = KXMRC_CONVBASE + 6,
									KXMRC_MULTIPLE_MAPS = KXMRC_CONVBASE + 7,
									KXMRC_EXPR_NOT_BOOLEAN = KXMRC_CONVBASE + 8,
									KXMRC_INVALID_EXPR = KXMRC_CONVBASE + 9,
									KXMRC_NOTHING_VALUE = KXMRC_CONVBASE + 10,
									KXMRC_EVAL_ERROR = KXMRC_CONVBASE + 11,
									KXMRC_EXPR_NOT_COMPARABLE = KXMRC_CONVBASE + 12,
									KXMRC_EXPR_DEF_MISMATCH = KXMRC_CONVBASE + 13,
									KXMRC_CORRUPTED_DATA = KXMRC_CONVBASE + 14,
									KXMRC_FORMAT_MISMATCH = KXMRC_CONVBASE + 15,
									KXMRC_INVALID_TRANHEAD = KXMRC_CONVBASE + 16,
									KXMRC_FUNCLIB_ERROR = KXMRC_CONVBASE + 17,
									KXMRC_NO_MATCHED_FIELDS = KXMRC_CONVBASE + 18,
									KXMRC_UNSUPPORTED_TYPE = KXMRC_CONVBASE + 19,
									KXMRC_MDR_NOT_AVAILABLE = KXMRC_CONVBASE + 20,
									KXMRC_CANT_SET_FIELD = KXMRC_CONVBASE + 21,
									KXMRC_OS_ERROR = KXMRC_CONVBASE + 22,
									KXMRC_UNKNOWN_XMLSCHEMA_TYPE = KXMRC_CONVBASE + 23;

	/**
	 * Codes here start at 20200, running up to KXMRC_INVALID_QNAME at 20218.
	 */
	public static final int KXMRC_ARRAY_TOO_SMALL = KXMRC_HFBASE;
	public static final int KXMRC_CONVERSION_IMPOSSIBLE = KXMRC_HFBASE + 1;
	public static final int KXMRC_CONVERSION_FAILED = KXMRC_HFBASE + 2;
	public static final int KXMRC_INVALID_INDEX = KXMRC_HFBASE + 3;
	public static final int KXMRC_EMPTY_FIELD = KXMRC_HFBASE + 4;
	public static final int KXMRC_UNKNOWN_FIELD = KXMRC_HFBASE + 5;
	public static final int KXMRC_NOT_ARRAY = KXMRC_HFBASE + 6;
	public static final int KXMRC_NOT_GROUP = KXMRC_HFBASE + 7;
	public static final int KXMRC_NOT_XML_ELEMENT = KXMRC_HFBASE + 8;
	public static final int KXMRC_FIELD_NOT_UNIQUE = KXMRC_HFBASE + 9;
	public static final int KXMRC_INVALID_DATETIME = KXMRC_HFBASE + 10;
	public static final int KXMRC_NO_DEFAULT = KXMRC_HFBASE + 11;
	public static final int KXMRC_NOT_PRIMITIVE = KXMRC_HFBASE + 12;
	public static final int KXMRC_KXC_ERROR = KXMRC_HFBASE + 13;
	public static final int KXMRC_NOT_XML_FIELD = KXMRC_HFBASE + 14;
	public static final int KXMRC_XMLNS_DISABLED = KXMRC_HFBASE + 15;
	public static final int KXMRC_INVALID_TIMEZONE = KXMRC_HFBASE + 16;
	public static final int KXMRC_INVALID_DURATION = KXMRC_HFBASE + 17;
	public static final int KXMRC_INVALID_QNAME = KXMRC_HFBASE + 18;

	/**
	 * Codes here start at 20300 and are not declared in numeric order. KXMRC_INVALID_FORMAT_NAME
	 * is 20317, while the codes after it continue from 20307 up to 20316.
	 */
	public static final int KXMRC_INVALID_FIELD = KXMRC_CPPHFBASE;
	public static final int KXMRC_INVALID_MESSAGE = KXMRC_CPPHFBASE + 1;
	public static final int KXMRC_INVALID_REPOSITORY = KXMRC_CPPHFBASE + 2;
	public static final int KXMRC_INVALID_FIELD_NAME = KXMRC_CPPHFBASE + 3;
	public static final int KXMRC_INVALID_XML_FILTER = KXMRC_CPPHFBASE +4;
	public static final int KXMRC_READ_ONLY = KXMRC_CPPHFBASE+5;
	public static final int KXMRC_DEFAULT_VALUE = KXMRC_CPPHFBASE+6;
	public static final int KXMRC_INVALID_FORMAT_NAME = KXMRC_CPPHFBASE+17;
	public static final int KXMRC_INVALID_STRING = KXMRC_CPPHFBASE + 7;
	public static final int KXMRC_INVALID_TYPE = KXMRC_CPPHFBASE + 8;
	public static final int KXMRC_INVALID_DATALEN = KXMRC_CPPHFBASE + 9;
	public static final int KXMRC_INVALID_TYPEID = KXMRC_CPPHFBASE + 10;
	public static final int KXMRC_INVALID_XMLCHAR = KXMRC_CPPHFBASE + 11;
	public static final int KXMRC_INVALID_PARAM = KXMRC_CPPHFBASE + 12;
	public static final int KXMRC_MAP_NOT_FOUND = KXMRC_CPPHFBASE + 13;
	public static final int KXMRC_NOT_APPLICABLE = KXMRC_CPPHFBASE + 14;
	public static final int KXMRC_NOT_SUPPORTED = KXMRC_CPPHFBASE + 15;
	public static final int KXMRC_API_MISUSE = KXMRC_CPPHFBASE + 16;
	
	/**
	 * Codes here start at 20400, running up to KXMRC_PARENT_IS_ABSENT at 20412.
	 */
	public static final int KXMRC_COUNT_TOO_BIG = KXMRC_CHFBASE;
	public static final int KXMRC_INVALID_HANDLE = KXMRC_CHFBASE + 1;
	public static final int KXMRC_INVALID_OPTIONS = KXMRC_CHFBASE + 2;
	public static final int KXMRC_INVALID_POINTER = KXMRC_CHFBASE + 3;
	public static final int KXMRC_INVALID_BUFFER = KXMRC_CHFBASE + 4;
	public static final int KXMRC_LIB_NOT_INITIALIZED = KXMRC_CHFBASE + 5;
	public static final int KXMRC_LIB_ALREADY_INITIALIZED = KXMRC_CHFBASE + 6;
	public static final int KXMRC_INVALID_ARRAY_VALUE = KXMRC_CHFBASE + 7;
	public static final int KXMRC_INVALID_FIELD_INFO = KXMRC_CHFBASE + 8;
	public static final int KXMRC_INVALID_MESSAGE_INFO = KXMRC_CHFBASE + 9;
	public static final int KXMRC_INVALID_COUNT = KXMRC_CHFBASE + 10;
	public static final int KXMRC_INVALID_ARRAYVAL = KXMRC_CHFBASE + 11;
	public static final int KXMRC_PARENT_IS_ABSENT = KXMRC_CHFBASE + 12;
	
	/**
	 * KXMRC_UNEXPECTED_CHANGES is 20500 and KXMRC_LDAP_WRONG_CONFIG is 20501.
	 */
	public static final int KXMRC_UNEXPECTED_CHANGES = KXMRC_LDAP;
	
	public static final int KXMRC_LDAP_WRONG_CONFIG = KXMRC_LDAP+1;
	
	public static final int KXMRC_CANNOT_LOAD_ILS = KXMRC_ILS;	
	
	/**
	 * These are 20800 and 20801. KXMRC_CANNOT_LOAD_ILS above is 20600.
	 */
	public static final int	KXMRC_CONV_NOT_INSTALLED = KXMRC_JHF,
							KXMRC_SET_ILLEGAL_CLASS = KXMRC_JHF+1;

	/**
	 * KXMRC_NO_WRITE is 20702, two above the 20700 base.
	 */
	public static final int	KXMRC_NO_WRITE = KXMRC_XHFBASE+2;
    
	/**
	 * These texts are package-private, so only classes in com.rallanix.roma.kxm can refer to them.
	 */
	static final String textOwnerDestroyed = "The owner message of the field has been already destroyed by the application using the KxmMessage.destroy() method.";
	static final String textMsgDestroyed = "The message has been already destroyed by the application using the KxmMessage.destroy() method.";

	
	public int getReturnCode(){
		return m_returnCode;
	}

	public int getFailedLayer(){
		return m_failedLayer;
	}

	public int getPosition(){
		return m_position;
	}

	public int getReason(){
		return m_reason;
	}

	public int getErrorType(){
		return m_errorType;
	}

	public String getLocation(){
		return m_location;
	}

	public String getErrorMessage(){
		return m_errorMessage;
	}
	
	/**
	 * This overrides Throwable.getMessage. It adds only the secondary's getErrorMessage, so a
	 * secondary's own secondary and all location texts are left out. getLocation must be read
	 * separately.
	 */
	public String getMessage(){
		if(m_secondary != null){
			return m_errorMessage + "\n" + "Secondary: " + m_secondary.getErrorMessage(); 
		}
		return m_errorMessage;
	}
	
	public KxmException getSecondary(){
		return m_secondary;
	}
	
	/**
	 * The int fields are set only by the constructors and have no setters, so they keep the values
	 * given at construction.
	 */
	private int m_returnCode;
	private int m_failedLayer;
	private int m_position;
	private int m_reason;
	private int m_errorType;
	private KxmException m_secondary;

	/**
	 * m_errorMessage is always set by the composing constructor, but stays null from the first
	 * constructor when it receives a null message.
	 */
	private String m_errorMessage;
	private String m_location;
}
