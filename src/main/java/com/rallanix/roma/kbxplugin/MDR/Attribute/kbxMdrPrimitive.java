package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxrom.Mdr.kbxMdrRange;
import com.rallanix.roma.kbxrom.Mdr.kbxMdrUtils;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJDataDef;
import com.rallanix.roma.krr.mf.KrrJPrimitiveDef;
import com.rallanix.roma.krr.mf.KrrJRange;
import com.rallanix.roma.krr.mf.KrrJRestrictionItem;
import com.rallanix.roma.krr.mf.KrrJSyntaxObject;

import java.util.Vector;

/** 
 * This class is a wrapper for the MDR object of the same type. It performs
 * all the manipulations on the MDR object.
 */

public class kbxMdrPrimitive extends kbxMdrRawDef 
		implements kbxMdrPadSupport {
	//*** CONSTANTS ***
	public static final String UNKNOWN = "kbxMdrPrimitive102"; //$NON-NLS-1$
	public static final String UNDETERMINED = "kbxMdrPrimitive104"; //$NON-NLS-1$
	public static final String NONE = "kbxMdrPrimitive106"; //$NON-NLS-1$
	public static final String LENGTH = "kbxMdrPrimitive108"; //$NON-NLS-1$
	public static final String TAG = "kbxMdrPrimitive110"; //$NON-NLS-1$
	public static final String LENGTH_TAG = "kbxMdrPrimitive112"; //$NON-NLS-1$
	public static final String TAG_LENGTH = "kbxMdrPrimitive114"; //$NON-NLS-1$
	
	public static final String TEXT = "kbxMdrPrimitive116"; //$NON-NLS-1$
	public static final String BINARY = "kbxMdrPrimitive118"; //$NON-NLS-1$
	
	public static final String LEFT = "kbxMdrPrimitive120"; //$NON-NLS-1$
	public static final String CENTER = "kbxMdrPrimitive122"; //$NON-NLS-1$
	public static final String RIGHT = "kbxMdrPrimitive124"; //$NON-NLS-1$
			
	public static final String LENGTHOPT_INCPFX = "kbxMdrPrimitive126"; //$NON-NLS-1$
	public static final String LENGTHOPT_INCSELF = "kbxMdrPrimitive128"; //$NON-NLS-1$
	public static final String LENGTHOPT_INCTAG = "kbxMdrPrimitive130"; //$NON-NLS-1$
		
	//----- IDENTIFYING STRINGS -----
	
	public static final String FORMAT = "kbxMdrPrimitive202"; //$NON-NLS-1$
	public static final String DEFAULTVALUE = "kbxMdrPrimitive204"; //$NON-NLS-1$
	public static final String PREFIXTYPE = "kbxMdrPrimitive206"; //$NON-NLS-1$
	public static final String LTHOPTIONS = "kbxMdrPrimitive208"; //$NON-NLS-1$
	public static final String SUFFIX = "kbxMdrPrimitive210"; //$NON-NLS-1$
	public static final String RESTRICT = "kbxMdrPrimitive212"; //$NON-NLS-1$
	public static final String TYPE = "kbxMdrPrimitive214"; //$NON-NLS-1$
	public static final String WIDTH = "kbxMdrPrimitive216"; //$NON-NLS-1$
	public static final String PAD = "kbxMdrPrimitive218"; //$NON-NLS-1$
	public static final String JUSTIFY = "kbxMdrPrimitive220"; //$NON-NLS-1$
	public static final String DEFAULT = "kbxMdrPrimitive221"; //$NON-NLS-1$
	
	//*** PRIVATES
	private static kbxRasTrace 	m_oRas = new kbxRasTrace("kbxMdrPrimitive"); //$NON-NLS-1$
	private KrrJPrimitiveDef 	m_oPrimitive;

	/** 
	 * creates an instance not bound to any primitive
	 */
	protected kbxMdrPrimitive () {
		m_oRas.InOutVoid("kbxMdrPrimitive"); //$NON-NLS-1$
	}
	
	/**
	 * mainline constructor
	 * binds to an existing primitive
	 * @param p_oPrimitive the associated primitive
	 */
	public kbxMdrPrimitive (KrrJPrimitiveDef p_oPrimitive) {
		super(p_oPrimitive);
		m_oRas.Entry("kbxMdrPrimitive"); //$NON-NLS-1$
		m_oPrimitive = p_oPrimitive;
		m_oRas.ExitVoid("kbxMdrPrimitive"); //$NON-NLS-1$
	}
	
	/** 
	 * returns the KrrObject
	 */
	public KrrJDataDef getKrrObject() {
		return (KrrJDataDef) m_oRas.InOutObject("getKrrObject", m_oPrimitive); //$NON-NLS-1$
	}
	
	/**
	 * sets the associated value
	 * @param p_oPrimitive associated value
	 */
	public void setPrimitive(KrrJPrimitiveDef p_oPrimitive) {
		// Accepts null, which leaves the wrapper unbound.
		m_oRas.Entry("setPrimitive"); //$NON-NLS-1$
		// The superclass raw definition and this field are updated together, so both refer to the
		// same primitive.
		super.setRawDef(p_oPrimitive);
		m_oPrimitive = p_oPrimitive;
		m_oRas.ExitVoid("setPrimitive"); //$NON-NLS-1$
	}
	
	/** 
	 * returns this object as an array of name-value pairs,
	 * mainly for sheet display.
	 * It also ADDS in the super class's name-values
	 * @return the display values
	 */
	public kbxNameValuePair[] getDisplayNameValues() {
		m_oRas.Entry("getDisplayValues"); //$NON-NLS-1$
		Vector l_oValues = new Vector();
		l_oValues.addElement(
			new kbxNameValuePair(
				kbxResources.getString(FORMAT), getFormat()));
				
		// A null default is left out, rather than shown as empty quotes, because getDefaultValue
		// cannot tell null from empty.
		if (!isDefaultValueNull()) {
			l_oValues.addElement(
				new kbxNameValuePair(
					kbxResources.getString(DEFAULTVALUE),
					kbxMdrUtils.quote(getDefaultValue())));
		}
		
		l_oValues.addElement(
			new kbxNameValuePair(
				kbxResources.getString(WIDTH),
				getWidthRange()));
		
		// padding is valid for text only
		if (getFormat().equals(kbxResources.getString(TEXT)) && isPadSupported()) {
			String l_sJustify = new String(
						"," + kbxResources.getString(JUSTIFY) +  //$NON-NLS-1$
						"=" + getJustify());  //$NON-NLS-1$
			l_oValues.addElement(
				new kbxNameValuePair(
					kbxResources.getString(PAD),
					getPad().toString() + l_sJustify));
		}
		
		l_oValues.addElement(
			new kbxNameValuePair(
				kbxResources.getString(PREFIXTYPE),
				getPrefixType()));
		
		l_oValues.addElement(
			new kbxNameValuePair(
				kbxResources.getString(TAG),
				String.valueOf(getTag())));
		
		l_oValues.addElement(
			new kbxNameValuePair(
				kbxResources.getString(LENGTH),
				String.valueOf(getLength())));
		
		l_oValues.addElement(
			new kbxNameValuePair(
				kbxResources.getString(LTHOPTIONS),
				getLengthOptions()));
		
		l_oValues.addElement(
			new kbxNameValuePair(
				kbxResources.getString(SUFFIX),
				getSuffix().toString()));
		
		// restrictions are a bit harder...
		kbxMdrRestrictionItem[] l_aRestriction = getRestrictions();
		for (int i = 0; i < l_aRestriction.length; i++) {
			l_oValues.addElement(
				new kbxNameValuePair(
					kbxResources.getString(RESTRICT) + String.valueOf(i + 1),
					l_aRestriction[i].toString()));
		}
		
		// now tack on the super values.
		kbxNameValuePair[] l_aSuper = super.getDisplayNameValues();
		for (int i = 0; i < l_aSuper.length; i++) {
			l_oValues.addElement(l_aSuper[i]);
		}
		
		kbxNameValuePair[] l_aValues = new kbxNameValuePair[l_oValues.size()];
		l_oValues.copyInto(l_aValues);
		return (kbxNameValuePair[]) 
			m_oRas.ExitObjectArray(
				"getDisplayValues", l_aValues); //$NON-NLS-1$
	}
	
	/**
	 * indicates that this is a String
	 * @return true or false
	 */
	public boolean isString() {
		// This class always reports false for the type tests and UNKNOWN text for getType.
		return m_oRas.InOutBoolean("isString", false); //$NON-NLS-1$
	}
	
	/**
	 * indicates that this is Binary
	 * @return true or false
	 */
	public boolean isBinary() {
		return m_oRas.InOutBoolean("isBinary", false); //$NON-NLS-1$
	}
	
	/**
	 * indicates that this is a Number
	 * @return true or false
	 */
	public boolean isNumber() {
		return m_oRas.InOutBoolean("isNumber", false); //$NON-NLS-1$
	}
	
	/**
	 * indicates that this is a DateTime
	 * @return true or false
	 */
	public boolean isDateTime() {
		return m_oRas.InOutBoolean("isDateTime", false); //$NON-NLS-1$
	}
	
	/**
	 * returns the associated type
	 * @return the type as a string
	 */
	public String getType() {
		return m_oRas.InOutString("getType", kbxResources.getString(UNKNOWN)); //$NON-NLS-1$
	}
	
	/** 
	 * gets the associated default value
	 * @return the default value
	 */
	public String getDefaultValue() {
		// Returns an empty string for a null default, an unbound instance or a read failure. Use
		// isDefaultValueNull to tell these apart from a real empty value.
		m_oRas.Entry("getDefaultValue"); //$NON-NLS-1$
		StringBuffer l_oBuff = new StringBuffer();
		try {
			if (m_oPrimitive != null) {
				if (m_oPrimitive.defaultValue() != null) { 
					l_oBuff.append(m_oPrimitive.defaultValue());
				}
			}
		} catch (KrrJException l_oEx) {
			m_oRas.PrintThrowable(l_oEx);
		}
		return m_oRas.ExitString("getDefaultValue", l_oBuff.toString()); //$NON-NLS-1$
	}
	
	/**
	 * tests for a null default value
	 * @return true or false
	 */
	public boolean isDefaultValueNull() {
		m_oRas.Entry("isDefaultValueNull"); //$NON-NLS-1$
		// Starts true, so an unbound instance or a failed read reports a null default.
		boolean l_bNull = true; // current default
		try {
			if (m_oPrimitive != null) {
				if (m_oPrimitive.defaultValue() == null) {
					l_bNull = true;
				} else {
					l_bNull = false;
				}
			}
		} catch (KrrJException l_oEx) {
			m_oRas.PrintThrowable(l_oEx);
		}
		return m_oRas.ExitBoolean("isDefaultValueNull", l_bNull); //$NON-NLS-1$
	}

	/**
	 * sets the default value for this entry
	 * @param p_sValue value to set.
	 */
	public void setDefaultValue(String p_sValue) {
		m_oRas.Entry("setDefaultValue"); //$NON-NLS-1$
		try {			
			if (m_oPrimitive != null) {
				m_oPrimitive.setDefaultValue(p_sValue);
			}
		} catch (KrrJException l_oEx) {
			m_oRas.PrintThrowable(l_oEx);
		}				
		m_oRas.ExitVoid("setDefaultValue"); //$NON-NLS-1$					
	}
	
	/**
	 * sets the default value for this entry to null
	 */
	public void setDefaultValueNull() {
		m_oRas.Entry("setDefaultValueNull"); //$NON-NLS-1$
		try {			
			if (m_oPrimitive != null) {
				m_oPrimitive.setDefaultValue(null);
			}
		} catch (KrrJException l_oEx) {
			m_oRas.PrintThrowable(l_oEx);
		}				
		m_oRas.ExitVoid("setDefaultValueNull"); //$NON-NLS-1$					
	}
	
	/** 
	 * gets the associated perfix type
	 * @return the prefix type 
	 */
	public String getPrefixType() {
		// Returns an empty string when unbound, UNKNOWN text when the read fails, and UNDETERMINED
		// text for a code outside 0 to 4.
		m_oRas.Entry("getPrefixType(String)"); //$NON-NLS-1$
		StringBuffer l_oBuff = new StringBuffer();
		if (m_oPrimitive != null) {
			try {
				switch (m_oPrimitive.prefixType()) {
					case 0:
						l_oBuff.append(kbxResources.getString(NONE));
						break;
					case 1:
						l_oBuff.append(kbxResources.getString(LENGTH));
						break;
					case 2:
						l_oBuff.append(kbxResources.getString(TAG));
						break;
					case 3:
						l_oBuff.append(kbxResources.getString(LENGTH_TAG));
						break;
					case 4:
						l_oBuff.append(kbxResources.getString(TAG_LENGTH));
						break;
					default:
						l_oBuff.append(kbxResources.getString(UNDETERMINED));
						break;
				}
			} catch (KrrJException l_oEx) {
				l_oBuff.append(kbxResources.getString(UNKNOWN));
				m_oRas.PrintThrowable(l_oEx);
			}
		}
		return m_oRas.ExitString("getPrefixType(String)", l_oBuff.toString()); //$NON-NLS-1$
	}
	
	/**
	 * gets the prefix type as an integer.
	 * @return the type
	 */
	public int getPrefixTypeInt() {
		m_oRas.Entry("getPrefixTypeInt"); //$NON-NLS-1$
		// -1 marks an unbound instance or a failed read; the same holds for the other int getters.
		int l_iVal = -1;
		if (m_oPrimitive != null) {
			try {
				l_iVal = m_oPrimitive.prefixType();
			} catch (KrrJException l_oEx) {
				m_oRas.PrintThrowable(l_oEx);
			}
		}
		return m_oRas.ExitInt("getPrefixTypeInt", l_iVal); //$NON-NLS-1$
	}
	
	/**
	 * sets the prefix type.
	 * @param p_iValue value to set
	 */
	public void setPrefixType(int p_iValue) {
		m_oRas.Entry("setPrefixType"); //$NON-NLS-1$
		if (m_oPrimitive != null) {
			try {
				// Any code outside 0 to 4 is stored as 0, which getPrefixType shows as NONE.
				switch (p_iValue) {				
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
						break;
					default:
						p_iValue = 0;
						break;
				}
				m_oPrimitive.setPrefixType(p_iValue);
			} catch (KrrJException l_oEx) {
				m_oRas.PrintThrowable(l_oEx);
			} 
		}
		m_oRas.ExitVoid("setPrefixType"); //$NON-NLS-1$
	}
	
	/** 
	 * gets the associated format type
	 * @return the format type 
	 */
	public String getFormat() {
		// Returns an empty string when unbound, UNKNOWN text when the read fails, and UNDETERMINED
		// text for a code other than 0 or 1.
		m_oRas.Entry("getFormat(String)"); //$NON-NLS-1$
		StringBuffer l_oBuff = new StringBuffer();
		if (m_oPrimitive != null) {
			try {
				switch (m_oPrimitive.format()) {
					case 0:
						l_oBuff.append(kbxResources.getString(TEXT));
						break;
					case 1:
						l_oBuff.append(kbxResources.getString(BINARY));
						break;
					default:
						l_oBuff.append(kbxResources.getString(UNDETERMINED));
						break;
				}
			} catch (KrrJException l_oEx) {
				l_oBuff.append(kbxResources.getString(UNKNOWN));
				m_oRas.PrintThrowable(l_oEx);
			}
		}
		return m_oRas.ExitString("getFormat(String)", l_oBuff.toString()); //$NON-NLS-1$
	}
	
	/**
	 * returns if this is a text entry
	 * @return true if the entry is displayed as text
	 */
	public boolean isFormatText() {
		m_oRas.Entry("isFormatText"); //$NON-NLS-1$
		boolean l_bText = false;
		if (m_oPrimitive != null) {
			try {
				switch (m_oPrimitive.format()) {
					case 0:
						l_bText = true;
						break;
					default:
						// nothing
				}
			} catch (KrrJException l_oEx) {
				m_oRas.PrintThrowable(l_oEx);
			}
		}
		return m_oRas.ExitBoolean("isFormatText", l_bText); //$NON-NLS-1$
	}
	
	/**
	 * gets the format as an integer.
	 * @return the format
	 */
	public int getFormatInt() {
		m_oRas.Entry("getFormatInt"); //$NON-NLS-1$
		int l_iVal = -1;
		if (m_oPrimitive != null) {
			try {
				l_iVal = m_oPrimitive.format();
			} catch (KrrJException l_oEx) {
				m_oRas.PrintThrowable(l_oEx);
			}
		}
		return m_oRas.ExitInt("getFormatInt", l_iVal); //$NON-NLS-1$
	}
	
	/**
	 * sets the format type.
	 * @param p_iValue the value to set
	 */
	public void setFormat(int p_iValue) {
		m_oRas.Entry("setFormat"); //$NON-NLS-1$
		if (m_oPrimitive != null) {
			try {
				// Any code other than 0 (text) or 1 (binary) is stored as 0.
				switch (p_iValue) {						
					case 0:
					case 1:
						break;
					default:
						// text is the default
						p_iValue = 0;
						break;
				}
				m_oPrimitive.setFormat(p_iValue);
			} catch (KrrJException l_oEx) {
				m_oRas.PrintThrowable(l_oEx);
			} 
		}
		m_oRas.ExitVoid("setFormat"); //$NON-NLS-1$
	}
	
	/** 
	 * gets the associated justify type
	 * @return the justify type as a string
	 */
	public String getJustify() {
		m_oRas.Entry("getJustify(String)"); //$NON-NLS-1$
		StringBuffer l_oBuff = new StringBuffer();
		if (m_oPrimitive != null) {
			try {
				// The default-justify flag is checked first, so justify() is only read when an
				// explicit choice is set.
				if (m_oPrimitive.isDefaultJustify()) {						
					l_oBuff.append(kbxResources.getString(DEFAULT));
				} else  {
					switch (m_oPrimitive.justify()) {
						case 0:
							l_oBuff.append(kbxResources.getString(LEFT));
							break;
						case 1:
							l_oBuff.append(kbxResources.getString(CENTER));
							break;
						case 2:
							l_oBuff.append(kbxResources.getString(RIGHT));
							break;
						default:
							l_oBuff.append(kbxResources.getString(UNDETERMINED));
							break;
					}
				}
			} catch (KrrJException l_oEx) {
				l_oBuff.append(kbxResources.getString(UNKNOWN));
				m_oRas.PrintThrowable(l_oEx);
			}
		}
		return m_oRas.ExitString("getJustify(String)", l_oBuff.toString()); //$NON-NLS-1$ 
	}
	
	/**
	 * returns the Justify type as an integer
	 * @return the type
	 */
	public int getJustifyInt() {
		// This ignores the default-justify flag and returns justify() as is. Returns -1 when
		// unbound or when the read fails.
		m_oRas.Entry("getJustifyInt"); //$NON-NLS-1$
		int l_iVal = -1;
		if (m_oPrimitive != null) {
			try {
				l_iVal = m_oPrimitive.justify();
			} catch (KrrJException l_oEx) {
				m_oRas.PrintThrowable(l_oEx);
			}
		}
		return m_oRas.ExitInt("getJustifyInt", l_iVal); //$NON-NLS-1$
	}
	
	/**
	 * sets the Justify type.
	 * uses the default for any value that is not left, right or center
	 * @param p_sValue the value to set
	 */
	public void setJustify(String p_sValue) {
		// Matching is against the localized LEFT, RIGHT and CENTER strings, so the caller must
		// pass display text, not a code. Codes stored are 0 left, 1 center and 2 right. Any other
		// text selects the default justify. A null value throws NullPointerException, which is not
		// caught here.
		m_oRas.Entry("setJustify"); //$NON-NLS-1$
		if (m_oPrimitive != null) {
			try {
				if (p_sValue.equals(kbxResources.getString(LEFT)) ) {
					m_oPrimitive.setJustify(0);
				} else if (p_sValue.equals(kbxResources.getString(RIGHT)) ) {
					m_oPrimitive.setJustify(2);
				} else if (p_sValue.equals(kbxResources.getString(CENTER)) ) {
					m_oPrimitive.setJustify(1);
				} else {
					m_oPrimitive.setDefaultJustify();
				}
			} catch (KrrJException l_oEx) {
				m_oRas.PrintThrowable(l_oEx);
			} 
		}
		m_oRas.ExitVoid("setJustify"); //$NON-NLS-1$
	}
	
	/** 
	 * gets the associated tag
	 * @return the tag
	 */
	public kbxMdrSyntaxObject getTag() {
		// Unlike the getters above, there is no null check here. This and the other tag, length,
		// pad and restriction accessors require a bound primitive. A KrrJException yields null.
		m_oRas.Entry("getTag"); //$NON-NLS-1$
		kbxMdrSyntaxObject l_oSyn = null;
		try {			
			l_oSyn = new kbxMdrSyntaxObject(m_oPrimitive.tag() ); 
		} catch (KrrJException l_oEx) {
			m_oRas.PrintThrowable(l_oEx);
		}
		return (kbxMdrSyntaxObject) m_oRas.InOutObject("getTag", l_oSyn); //$NON-NLS-1$
	}
	
	/**
	 * sets the tag for this primitive.
	 * @param p_oValue the value to set
	 */
	public void setTag(kbxMdrSyntaxObject p_oValue) {
		m_oRas.Entry("setTag"); //$NON-NLS-1$
		try {			
			if (p_oValue != null) {
				m_oPrimitive.setTag(p_oValue.getKrrObject() );
			} else {
				// The cast fixes the argument type of the null so the KrrJSyntaxObject form of
				// setTag is called.
				m_oPrimitive.setTag((KrrJSyntaxObject) null);
			}
		} catch (KrrJException l_oEx) {
			m_oRas.PrintThrowable(l_oEx);
		}				
		m_oRas.ExitVoid("setTag"); //$NON-NLS-1$				
	}
	
	/** 
	 * gets the associated Length
	 * @return the length
	 */
	public kbxMdrSyntaxObject getLength() {
		m_oRas.Entry("getLength"); //$NON-NLS-1$
		kbxMdrSyntaxObject l_oSyn = null;
		try {			
			l_oSyn = new kbxMdrSyntaxObject(m_oPrimitive.length() ); 
		} catch (KrrJException l_oEx) {
			m_oRas.PrintThrowable(l_oEx);
		}
		return (kbxMdrSyntaxObject) m_oRas.InOutObject("getLength", l_oSyn); //$NON-NLS-1$
	}
	
	/**
	 * sets the length for this primitive.
	 * @param p_oValue the value to set
	 */
	public void setLength(kbxMdrSyntaxObject p_oValue) {
		m_oRas.Entry("setLength"); //$NON-NLS-1$
		try {			
			if (p_oValue != null) {
				m_oPrimitive.setLength(p_oValue.getKrrObject() );
			} else {
				m_oPrimitive.setLength((KrrJSyntaxObject) null);
			}
		} catch (KrrJException l_oEx) {
			m_oRas.PrintThrowable(l_oEx);
		}				
		m_oRas.ExitVoid("setLength"); //$NON-NLS-1$				
	}
	
	/** 
	 * gets the associated length options
	 * @return the length options as a string 
	 */
	public String getLengthOptions() {
		m_oRas.Entry("getLengthOptions"); //$NON-NLS-1$
		StringBuffer l_oBuff = new StringBuffer();
		if (m_oPrimitive != null) {
			try {
				// The codes map in a different order than the constants are declared: 1 is
				// INCSELF, 2 is INCTAG and 3 is INCPFX.
				switch (m_oPrimitive.lengthOptions()) {
					case 0:
						l_oBuff.append(kbxResources.getString(NONE));
						break;
					case 1:
						l_oBuff.append(kbxResources.getString(LENGTHOPT_INCSELF));
						break;
					case 2:							
						l_oBuff.append(kbxResources.getString(LENGTHOPT_INCTAG));
						break;
					case 3:
						l_oBuff.append(kbxResources.getString(LENGTHOPT_INCPFX));
						break;
					default:
						l_oBuff.append(kbxResources.getString(UNDETERMINED));
						break;
				}
			} catch (KrrJException l_oEx) {
				l_oBuff.append(kbxResources.getString(UNKNOWN));
				m_oRas.PrintThrowable(l_oEx);
			}
		}
		return m_oRas.ExitString("getLengthOptions", l_oBuff.toString()); //$NON-NLS-1$
	}
	
	/**
	 * returns the LengthOptions as an integer.
	 * @return the type
	 */
	public int getLengthOptionsInt() {
		m_oRas.Entry("getLengthOptionsInt"); //$NON-NLS-1$
		int l_iVal = -1;
		if (m_oPrimitive != null) {
			try {
				l_iVal = m_oPrimitive.lengthOptions();
			} catch (KrrJException l_oEx) {
				m_oRas.PrintThrowable(l_oEx);
			}
		}
		return m_oRas.ExitInt("getLengthOptionsInt", l_iVal); //$NON-NLS-1$
	}
	
	/**
	 * sets the LengthOptions.
	 * @param p_iValue the value to set
	 */
	public void setLengthOptions(int p_iValue) {
		m_oRas.Entry("setLengthOptions"); //$NON-NLS-1$
		if (m_oPrimitive != null) {
			try {
				// Any code outside 0 to 3 is stored as 0, which displays as NONE.
				switch (p_iValue) {
					case 0:
					case 1:
					case 2:
					case 3:
						break;
					default:
						p_iValue = 0;
						break;
				}
				m_oPrimitive.setLengthOptions(p_iValue);
			} catch (KrrJException l_oEx) {
				m_oRas.PrintThrowable(l_oEx);
			} 
		}
		m_oRas.ExitVoid("setLengthOptions"); //$NON-NLS-1$
	}
	
	/** 
	 * gets the associated pad value
	 * @return the pad value
	 */
	public kbxMdrSyntaxObject getPad() {
		m_oRas.Entry("getPad"); //$NON-NLS-1$
		kbxMdrSyntaxObject l_oSyn = null;
		try {			
			l_oSyn = new kbxMdrSyntaxObject(m_oPrimitive.pad() ); 
		} catch (KrrJException l_oEx) {
			m_oRas.PrintThrowable(l_oEx);
		}
		return (kbxMdrSyntaxObject) m_oRas.InOutObject("getPad", l_oSyn); //$NON-NLS-1$
	}
	
	/**
	 * sets the pad value.
	 * @param p_oValue the value to set
	 */
	public void setPad(kbxMdrSyntaxObject p_oValue) {
		m_oRas.Entry("setPad"); //$NON-NLS-1$
		try {			
			if (p_oValue != null) {
				m_oPrimitive.setPad(p_oValue.getKrrObject() );
			} else {
				m_oPrimitive.setPad((KrrJSyntaxObject) null);
			}
		} catch (KrrJException l_oEx) {
			m_oRas.PrintThrowable(l_oEx);
		}				
		m_oRas.ExitVoid("setPad"); //$NON-NLS-1$				
	}
	
	
	/** 
	 * indicates a default width.
	 * @return true or false
	 */
	public boolean isDefaultWidth() {
		m_oRas.Entry("isDefaultWidth"); //$NON-NLS-1$
		// Reports a default width when unbound or when the read fails.
		boolean l_bDef = true;
		if (m_oPrimitive != null) {
			try {						
					l_bDef = m_oPrimitive.isDefaultWidth();
			} catch (KrrJException l_oEx) {
				m_oRas.PrintThrowable(l_oEx);
			} 
		}
		return m_oRas.ExitBoolean("isDefaultWidth", l_bDef); //$NON-NLS-1$
	}
	
	
	/** 
	 * forces a default width
	 */
	public void setDefaultWidth() {
		m_oRas.Entry("setDefaultWidth"); //$NON-NLS-1$
		if (m_oPrimitive != null) {
			try {						
					m_oPrimitive.setDefaultWidth();
			} catch (KrrJException l_oEx) {
				m_oRas.PrintThrowable(l_oEx);
			} 
		}
		m_oRas.ExitVoid("setDefaultWidth"); //$NON-NLS-1$
	}
	
	/** 
	 * returns the associated width
	 * @return the width object.
	 */
	public kbxMdrRange getWidth() {
		m_oRas.Entry("getWidth"); //$NON-NLS-1$
		// Stays null when unbound or when the read fails.
		kbxMdrRange l_oWidth = null;
		if (m_oPrimitive != null) {
			try {						
				l_oWidth = new kbxMdrRange(m_oPrimitive.width() );
			} catch (KrrJException l_oEx) {
				m_oRas.PrintThrowable(l_oEx);
			} 
		}
		return (kbxMdrRange) m_oRas.ExitObject("getWidth", l_oWidth); //$NON-NLS-1$
	}
	
	/** 
	 * gets the associated width as a String value
	 * @return the Range as a string
	 */
	public String getWidthRange() {
		// Requires a bound primitive whose width can be read. getWidth returns null otherwise, and
		// getMin then throws. A range of 1 to 10 renders as "(1) - (10)".
		m_oRas.Entry("getWidthRange"); //$NON-NLS-1$
		kbxMdrRange l_oRange = getWidth();
		String l_sVal = new StringBuffer().append("(").append(l_oRange.getMin()) //$NON-NLS-1$
			.append(") - (").append(l_oRange.getMax()).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$
		return m_oRas.ExitString("getWidthRange", l_sVal); //$NON-NLS-1$
	}

	/** 
	 * sets the width with 2 long integers
	 * @param p_oMin the min value
	 * @param p_oMax the max value.
	 */
	public void setWidth(Long p_oMin, Long p_oMax) {
		// Width rules: min only stores (min, -1) and max only stores (0, max). Both given are
		// stored only when min >= 0 and max is not -1. Anything else, including both null, falls
		// back to the default width. For example (5, null) gives (5, -1), (null, 20) gives (0,
		// 20), and (-3, 20) gives the default.
		m_oRas.Entry("setWidth"); //$NON-NLS-1$
		if (m_oPrimitive != null) {
			try {						
				if (p_oMin != null && p_oMax == null) {
					m_oPrimitive.setWidth(new KrrJRange(p_oMin.longValue(), -1L));
				} else 	if (p_oMin == null && p_oMax != null) {
					m_oPrimitive.setWidth(new KrrJRange(0L, p_oMax.longValue()));
				} else 	if (p_oMin != null  && p_oMax != null 
						&& p_oMin.longValue() >= 0L  
						&& p_oMax.longValue() != -1L) {
					m_oPrimitive.setWidth(new KrrJRange(p_oMin.longValue(), p_oMax.longValue()));
				} else {
					m_oPrimitive.setDefaultWidth();
				}
			} catch (KrrJException l_oEx) {
				m_oRas.PrintThrowable(l_oEx);
			} 
		}
		m_oRas.ExitVoid("setWidth"); //$NON-NLS-1$
	}

	/**
	 * returns the associated restrictions
	 * @return the restrictions
	 */
	public kbxMdrRestrictionItem[] getRestrictions() {
		// A null restriction vector gives an empty array. If reading fails, the items copied so
		// far are returned. Every element must be a KrrJRestrictionItem, or the cast throws.
		m_oRas.Entry("getRestrictions"); //$NON-NLS-1$
		Vector l_oItem = new Vector();
		try {			
			// if there are any restriction items set, add 'em...
			Vector l_oRestrict = m_oPrimitive.restriction();
			if (l_oRestrict != null) {
				int l_iSize = l_oRestrict.size();
				for (int i = 0; i < l_iSize; i++) {
					l_oItem.add(new kbxMdrRestrictionItem 
						(((KrrJRestrictionItem) l_oRestrict.elementAt(i) ))); 
				}
			}
		} catch (KrrJException l_oEx) {
			m_oRas.PrintThrowable(l_oEx);
		}
		kbxMdrRestrictionItem[] l_aVal = new kbxMdrRestrictionItem[l_oItem.size()];  
		l_oItem.copyInto(l_aVal);
		return (kbxMdrRestrictionItem[]) 
			m_oRas.ExitObjectArray("getRestrictions", l_aVal); //$NON-NLS-1$
	}

	/** 
	 * sets the restriction items
	 * @param p_oValue a vector of kbxMdrRestrictionItems
	 */
	public void setRestrictions(Vector p_oValue) {
		// Every element must be a kbxMdrRestrictionItem. The list is converted to Krr objects
		// first and then replaces the stored restrictions in one call. A null vector throws
		// NullPointerException.
		m_oRas.Entry("setRestrictions"); //$NON-NLS-1$
		Vector l_oRestrict = new Vector();
		try {			
			int l_iSize = p_oValue.size();
			for (int i = 0; i < l_iSize; i++) {
					l_oRestrict.add(
						((kbxMdrRestrictionItem) 
							p_oValue.elementAt(i)).getKrrObject() ); 
			}
			m_oPrimitive.setRestriction(l_oRestrict);
		} catch (KrrJException l_oEx) {
			m_oRas.PrintThrowable(l_oEx);
		}					
		m_oRas.ExitVoid("setRestrictions"); //$NON-NLS-1$
	}
	
	//************** INTERFACE ROUTINES ***************************
	
	/** 
	 * indicates whether padding is to be supported.
	 * @return true or false
	 */
	public boolean isPadSupported() {	
		// This holds regardless of format; the display adds the text-format condition itself.
		return true; // Primitives always have padding
	}// end isPadSupported
	
	/**
	 * indicates whether codepage information is supported.
	 * @return true or false
	 */
	// @see com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrPadSupport#isCodepageSupported()
	public boolean isCodepageSupported() {
		// if this primitive is textual, then support codepage.
		if (isFormatText()) {
			return true;
		} else {
			return false;
		}		
	} // end isCodepageSupported

}
