/*
 * Wraps a KrrJNumberDef number definition so the attribute layer can read and edit it through
 * strings, ints and booleans instead of raw codes. Getters turn the definition's integer codes
 * into display text by looking up resource keys through kbxResources, and setters fold
 * out-of-range codes back to a fixed default. getDisplayNameValues puts number-specific rows,
 * chosen by text or binary presentation, in front of the rows the superclass returns. Each method
 * traces entry and exit through one shared tracer. Each KrrJException caught here is only printed,
 * so the caller gets an empty string, 0, false or a default label instead.
 */
package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxrom.Mdr.kbxMdrUtils;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJMsgFormatFactory;
import com.rallanix.roma.krr.mf.KrrJNumberDef;

public class kbxMdrNumberPrimitive extends kbxMdrPrimitive
{
	
	/**
	 * Static, so every instance writes to the same trace channel; methods return whatever the
	 * InOut or Exit trace call hands back, which is why results are passed through it.
	 */
	private static kbxRasTrace	m_oRas = new kbxRasTrace("kbxMdrNumberPrimitive");
	
	/**
	 * Typed reference to the same definition object given to the superclass; it is null when the
	 * factory call in the no-argument constructor failed, which is why each accessor checks it
	 * before use.
	 */
	private KrrJNumberDef		m_oPrimitive;
	
	/**
	 * These strings are resource keys, not display text: every use passes them to
	 * kbxResources.getString, and the code never compares them against each other or against
	 * stored values.
	 */
	public final static String	TYPE_NUMBER = "kbxMdrNumberPrimitive104";
	public final static String	INTEGER = "kbxMdrNumberPrimitive106";
	public final static String	DECIMAL_IMPLICIT = "kbxMdrNumberPrimitive108";
	public final static String	DECIMAL_EXPLICIT = "kbxMdrNumberPrimitive110";
	public final static String	SCIENTIFIC = "kbxMdrNumberPrimitive112";
	public final static String	UNDETERMINED = "kbxMdrNumberPrimitive114";
	public final static String	UNKNOWN = "kbxMdrNumberPrimitive116";
	public final static String	INT8 = "kbxMdrNumberPrimitive118";
	public final static String	INT16 = "kbxMdrNumberPrimitive120";
	public final static String	INT32 = "kbxMdrNumberPrimitive122";
	public final static String	INT64 = "kbxMdrNumberPrimitive123";
	public final static String	UINT8 = "kbxMdrNumberPrimitive124";
	public final static String	UINT16 = "kbxMdrNumberPrimitive126";
	public final static String	UINT32 = "kbxMdrNumberPrimitive128";
	public final static String	UINT64 = "kbxMdrNumberPrimitive129";
	public final static String	FLOAT = "kbxMdrNumberPrimitive130";
	public final static String	DOUBLE = "kbxMdrNumberPrimitive132";
	/**
	 * Keys used as row labels and as sign-position and yes/no values in the display list.
	 */
	public final static String	PRES = "kbxMdrNumberPrimitive202";
	public final static String	DISPPATTERN = "kbxMdrNumberPrimitive206";
	public final static String	THOUSEP = "kbxMdrNumberPrimitive208";
	public final static String	DECPOINT = "kbxMdrNumberPrimitive210";
	public final static String	DECLOC = "kbxMdrNumberPrimitive212";
	public final static String	PAD = "kbxMdrNumberPrimitive214";
	public final static String	JUSTIFY = "kbxMdrNumberPrimitive216";
	public final static String	ZONED_DECIMAL = "kbxMdrNumberPrimitive217";
	public final static String	PACKED_DECIMAL = "kbxMdrNumberPrimitive218";
	public final static String	SIGN_NONE = "kbxMdrNumberPrimitive219";
	public final static String	SIGN_LEADING = "kbxMdrNumberPrimitive220";
	public final static String	SIGN_TRAILING = "kbxMdrNumberPrimitive221";
	public final static String	SIGN_LEADINGSEP = "kbxMdrNumberPrimitive222";
	public final static String	SIGN_TRAILINGSEP = "kbxMdrNumberPrimitive223";
	public final static String	NUMOFDIGITS = "kbxMdrNumberPrimitive224";
	public final static String	SIGNPOS = "kbxMdrNumberPrimitive225";
	public final static String	BLANKWHENZERO = "kbxMdrNumberPrimitive226";
	public final static String	YES = "kbxMdrNumberPrimitive227";
	public final static String	NO = "kbxMdrNumberPrimitive228";
	
	/**
	 * Construct a kbxMdrNumberPrimitive object.
	 */
	public kbxMdrNumberPrimitive()
	{
		// The factory builds a fresh definition; if it throws, the exception is only printed and
		// m_oPrimitive stays null, so the getters and setters below fall back to empty strings, 0
		// or false.
		m_oRas.Entry("kbxMdrNumberPrimitive()");
		try
		{
			m_oPrimitive = KrrJMsgFormatFactory.getInstance().newNumber();
		}
		catch (KrrJException e)
		{
			m_oRas.PrintThrowable(e);
		}
		// Runs after the try so the superclass receives exactly the reference kept in
		// m_oPrimitive, including null when creation failed.
		super.setPrimitive(m_oPrimitive);
		m_oRas.ExitVoid("kbxMdrNumberPrimitive()");
	}

	/**
	 * Construct/initialize a kbxMdrNumberPrimitive from KrrJNumberDef.
	 * @param _oPrim KrrJNumberDef object
	 */
	public kbxMdrNumberPrimitive(KrrJNumberDef _oPrim)
	{
		// The caller's definition is shared rather than copied, so every setter here changes the
		// object the caller passed in.
		super(_oPrim);
		m_oPrimitive = _oPrim;
		m_oRas.InOutVoid("kbxMdrNumberPrimitive");
	}

	/**
	 * Return true to indicate this object is a NUMBER primitive.
	 * @return true
	 */
	public boolean isNumber()
	{
		return (m_oRas.InOutBoolean("isNumber", true));
	}

	/**
	 * Return a String representing the format type of this primitive 
	 * (i.e. KrrJNumberDef)
	 * @return privitive type as String
	 */
	public String getType()
	{
		// The resolved type label also becomes the first row of every list built by
		// getDisplayNameValues.
		return (m_oRas.InOutString("getType", kbxResources.getString(kbxMdrNumberPrimitive.TYPE_NUMBER)));
	}


	/**
	 * Return an array of name-value pair objects that represent the attributes 
	 * associated with this model primitive.
	 * @return a kbxNameValuePair array
	 */
	public kbxNameValuePair[] getDisplayNameValues()
	{
		// The returned array has super.getDisplayNameValues().length plus N slots, where N number
		// rows fill the front and the superclass rows follow; for example text presentation 1 with
		// three superclass rows gives an array of 8, rows 0 to 4 number-specific and 5 to 7
		// copied.
		m_oRas.Entry("getDisplayValues");

		// add member attributes to the list
		kbxNameValuePair[]	oSuperNames = super.getDisplayNameValues();
		kbxNameValuePair[]	oModelNames = null;
		// Count of number-specific rows written so far, and therefore the offset at which
		// superclass rows are copied.
		int					iColumnIndex=0;

		try
		{
			// Text branch rows by presentation code: 0 adds pattern and group separator, 1 also
			// adds decimal point location, 2 adds the decimal point character instead, 4 adds
			// digits, location, sign position and blank-when-zero, and 3 or any unrecognized code
			// gets only type and presentation.
			if (this.isFormatText())
			{
				if (m_oPrimitive.textPresentation()==0)
				{
					oModelNames = new kbxNameValuePair[oSuperNames.length+4];

					oModelNames[0] = new kbxNameValuePair(kbxResources.getString("kbxMdrPrimitive214"),this.getType());
					oModelNames[1] = new kbxNameValuePair(kbxResources.getString(PRES),this.getTextPresentation());
					oModelNames[2] = new kbxNameValuePair(kbxResources.getString(DISPPATTERN),this.getDisplayPattern());
					// getGroupSeparator returns an empty string when the definition uses its
					// default separator, so that is the value quoted here in that case.
					oModelNames[3] = new kbxNameValuePair(kbxResources.getString(THOUSEP),kbxMdrUtils.quote(this.getGroupSeparator()));

					iColumnIndex = 4;
				}
				else if (m_oPrimitive.textPresentation()==1)
				{
					oModelNames = new kbxNameValuePair[oSuperNames.length+5];

					oModelNames[0] = new kbxNameValuePair(kbxResources.getString("kbxMdrPrimitive214"),this.getType());
					oModelNames[1] = new kbxNameValuePair(kbxResources.getString(PRES),this.getTextPresentation());
					oModelNames[2] = new kbxNameValuePair(kbxResources.getString(DISPPATTERN),this.getDisplayPattern());
					oModelNames[3] = new kbxNameValuePair(kbxResources.getString(THOUSEP),kbxMdrUtils.quote(this.getGroupSeparator()));
					oModelNames[4] = new kbxNameValuePair(kbxResources.getString(DECLOC),String.valueOf(this.getDecimalPointLocation()));

					iColumnIndex = 5;
				}
				else if (m_oPrimitive.textPresentation()==2 )
				{
					oModelNames = new kbxNameValuePair[oSuperNames.length+5];

					oModelNames[0] = new kbxNameValuePair(kbxResources.getString("kbxMdrPrimitive214"),this.getType());
					oModelNames[1] = new kbxNameValuePair(kbxResources.getString(PRES),this.getTextPresentation());
					oModelNames[2] = new kbxNameValuePair(kbxResources.getString(DISPPATTERN),this.getDisplayPattern());
					oModelNames[3] = new kbxNameValuePair(kbxResources.getString(THOUSEP),kbxMdrUtils.quote(this.getGroupSeparator()));
					oModelNames[4] = new kbxNameValuePair(kbxResources.getString(DECPOINT),kbxMdrUtils.quote(this.getDecimalPoint()));

					iColumnIndex = 5;
				}
				else if (m_oPrimitive.textPresentation()==3 )
				{
					oModelNames = new kbxNameValuePair[oSuperNames.length+2];

					oModelNames[0] = new kbxNameValuePair(kbxResources.getString("kbxMdrPrimitive214"),this.getType());
					oModelNames[1] = new kbxNameValuePair(kbxResources.getString(PRES),this.getTextPresentation());
					iColumnIndex = 2;
				}
				else if (m_oPrimitive.textPresentation()==4)
				{
					oModelNames = new kbxNameValuePair[oSuperNames.length+6];

					oModelNames[0] = new kbxNameValuePair(kbxResources.getString("kbxMdrPrimitive214"),this.getType());
					oModelNames[1] = new kbxNameValuePair(kbxResources.getString(PRES),this.getTextPresentation());
					oModelNames[2] = new kbxNameValuePair(kbxResources.getString(NUMOFDIGITS),String.valueOf(this.getNumberOfDigits()));
					oModelNames[3] = new kbxNameValuePair(kbxResources.getString(DECLOC),String.valueOf(this.getDecimalPointLocation()));
					oModelNames[4] = new kbxNameValuePair(kbxResources.getString(SIGNPOS),this.getSignPosition());
					// Shown as the resolved YES or NO label rather than true or false.
					if (this.isBlankWhenZero())
					{
						oModelNames[5] = new kbxNameValuePair(kbxResources.getString(BLANKWHENZERO),kbxResources.getString(YES));
					}
					else
					{
						oModelNames[5] = new kbxNameValuePair(kbxResources.getString(BLANKWHENZERO),kbxResources.getString(NO));
					}

					iColumnIndex = 6;
				}
				else
				{
					oModelNames = new kbxNameValuePair[oSuperNames.length+2];

					oModelNames[0] = new kbxNameValuePair(kbxResources.getString("kbxMdrPrimitive214"),this.getType());
					oModelNames[1] = new kbxNameValuePair(kbxResources.getString(PRES),this.getTextPresentation());
					iColumnIndex = 2;
				}
			}
			else
			{
				// Binary branch: code 10, which getBinaryPresentation labels as packed decimal,
				// adds digit count and point location; every other code gets only type and
				// presentation.
				if (m_oPrimitive.binaryPresentation()==10)
				{
					oModelNames = new kbxNameValuePair[oSuperNames.length+4];

					oModelNames[0] = new kbxNameValuePair(kbxResources.getString("kbxMdrPrimitive214"),this.getType());
					oModelNames[1] = new kbxNameValuePair(kbxResources.getString(kbxMdrNumberPrimitive.PRES),this.getBinaryPresentation());
					oModelNames[2] = new kbxNameValuePair(kbxResources.getString(kbxMdrNumberPrimitive.NUMOFDIGITS),String.valueOf(this.getNumberOfDigits()));
					oModelNames[3] = new kbxNameValuePair(kbxResources.getString(kbxMdrNumberPrimitive.DECLOC),String.valueOf(this.getDecimalPointLocation()));

					iColumnIndex = 4;
				}
				else  // everything else
				{
					oModelNames = new kbxNameValuePair[oSuperNames.length+2];

					oModelNames[0] = new kbxNameValuePair(kbxResources.getString("kbxMdrPrimitive214"),this.getType());
					oModelNames[1] = new kbxNameValuePair(kbxResources.getString(kbxMdrNumberPrimitive.PRES),this.getBinaryPresentation());

					iColumnIndex = 2;
				}
			}
		}
		catch (KrrJException e)
		{
			// Each branch assigns iColumnIndex only as its last statement, after its rows are
			// filled, so when this catch runs it is still 0 and the superclass rows fill the
			// smaller array exactly.
			oModelNames = new kbxNameValuePair[oSuperNames.length];
			m_oRas.PrintThrowable(e);
		}

		// move remaining names
		for (int iIndex=0; iIndex < oSuperNames.length; iIndex++)
		{
			// Superclass rows keep their order and are shifted right by the number of rows placed
			// in front of them.
			oModelNames[iIndex+iColumnIndex] = oSuperNames[iIndex];
		}
		return ((kbxNameValuePair[]) m_oRas.ExitObjectArray("getDisplayValues", oModelNames));
	}


	/**
	 * Return the text pattern used to format the number.
	 * @return a String
	 */
	public String getDisplayPattern()
	{
		m_oRas.Entry("getDisplayPattern");
		// Starts empty so a null primitive, a null pattern or an exception all yield an empty
		// string.
		StringBuffer	oResult = new StringBuffer(32);
		if (m_oPrimitive != null)
		{
			try
			{
				if (m_oPrimitive.textPattern() != null)
				{
					oResult.append(m_oPrimitive.textPattern());
				}
			}
			catch (KrrJException e)
			{
				m_oRas.PrintThrowable(e);
			}
		}
		return (m_oRas.ExitString("getDisplayPattern",oResult.toString()));
	}

	/**
	 * Set the text pattern used to format the number; a null or blank
	 * value restores the default pattern.
	 *  
	 * @param value The displayPattern.
	 */
	public void setDisplayPattern(String value)
	{
		m_oRas.Entry("setDisplayPattern");
		if (m_oPrimitive != null)
		{
			try
			{
				// Null, empty or whitespace-only input resets to the default pattern; the
				// separator setters below differ, since they treat only null or empty as a reset.
				if (!kbxStringEdits.isStringNullOrSpace(value))
				{
					m_oPrimitive.setTextPattern(value);
				}
				else
				{
					m_oPrimitive.setDefaultTextPattern();
				}
			}
			catch (KrrJException e)
			{
				m_oRas.PrintThrowable(e);
			}
		}
		m_oRas.ExitVoid("setDisplayPattern");
	}

	/**
	 * Return a String representing the text presentation, a predefined set of 
	 * values that denote the textual representation of a number.
	 * @return a String 
	 */
	public String getTextPresentation()
	{
		m_oRas.Entry("getTextPresentation");
		StringBuffer	oResult = new StringBuffer();

		if (m_oPrimitive != null)
		{
			try
			{
				// Codes 0 to 4 have labels; any other stored code shows UNDETERMINED.
				switch (m_oPrimitive.textPresentation())
				{
					case  0 : { oResult.append(kbxResources.getString(INTEGER));  break; }
					case  1 : { oResult.append(kbxResources.getString(DECIMAL_IMPLICIT));  break; }
					case  2 : { oResult.append(kbxResources.getString(DECIMAL_EXPLICIT));  break; }
					case  3 : { oResult.append(kbxResources.getString(SCIENTIFIC));  break; }
					case  4 : { oResult.append(kbxResources.getString(ZONED_DECIMAL));  break; }
					default :
					{
						oResult.append(kbxResources.getString(UNDETERMINED));
					}
				}
			}
			catch (KrrJException e)
			{
				// An exception shows UNKNOWN, distinct from UNDETERMINED for an unrecognized code,
				// while a null primitive gives an empty string.
				oResult.append(kbxResources.getString(UNKNOWN));
				m_oRas.PrintThrowable(e);
			}
		}
		return (m_oRas.ExitString("getTextPresentation",oResult.toString()));
	}

	/**
	 * Set the text presentation
	 * @param value
	 */
	public void setTextPresentation(int value)
	{
		m_oRas.Entry("setTextPresentatione");

		if (m_oPrimitive != null)
		{
			try
			{
				// Codes outside 0 to 4 are stored as 0, which getTextPresentation then shows as
				// the INTEGER label; for example 7 becomes 0.
				switch (value)
				{
					case  0 :
					case  1 :
					case  2 :
					case  3 :
					case  4 : { m_oPrimitive.setTextPresentation( value );  break; }
					default :
					{
						m_oPrimitive.setTextPresentation( 0 );
					}
				}
			}
			catch (KrrJException e)
			{
				m_oRas.PrintThrowable(e);
			}
		}
		m_oRas.ExitVoid("setTextPresentation");
	}

	/**
	 * Returns a String representing the binary presentation.
	 * @return a String
	 */
	public String getBinaryPresentation()
	{
		m_oRas.Entry("getBinaryPresentation");

		StringBuffer	oResult = new StringBuffer();

		if (m_oPrimitive != null)
		{
			try
			{
				// Codes 0 to 7 pair unsigned and signed widths, with even codes unsigned and odd
				// codes signed, 8 and 9 are the floating types and 10 is packed decimal.
				switch (m_oPrimitive.binaryPresentation())
				{
					case  0 : { oResult.append(kbxResources.getString(UINT8));  break; }
					case  1 : { oResult.append(kbxResources.getString(INT8)); break; }
					case  2 : { oResult.append(kbxResources.getString(UINT16));  break; }
					case  3 : { oResult.append(kbxResources.getString(INT16));  break; }
					case  4 : { oResult.append(kbxResources.getString(UINT32));  break; }
					case  5 : { oResult.append(kbxResources.getString(INT32)); break; }
					case  6 : { oResult.append(kbxResources.getString(UINT64)); break; }
					case  7 : { oResult.append(kbxResources.getString(INT64)); break; }
					case  8 : { oResult.append(kbxResources.getString(FLOAT)); break; }
					case  9 : { oResult.append(kbxResources.getString(DOUBLE)); break; }
					case  10 : { oResult.append(kbxResources.getString(PACKED_DECIMAL)); break; }
					default :
					{
						oResult.append(kbxResources.getString(UNDETERMINED));
					}
				}
			}
			catch (KrrJException e)
			{
				oResult.append(kbxResources.getString(UNKNOWN));
				m_oRas.PrintThrowable(e);
			}
		}
		return (m_oRas.ExitString("getBinaryPresentation",oResult.toString()));
	}

	/**
	 * Set binary presentation
	 * @param value
	 */
	public void setBinaryPresentation(int value)
	{
		m_oRas.Entry("setBinaryPresentatione");
		if (m_oPrimitive != null)
		{
			try
			{
				// Codes outside 0 to 10 are stored as 9, which getBinaryPresentation shows as the
				// DOUBLE label; for example -1 becomes 9.
				switch (value)
				{
					case  0 :
					case  1 :
					case  2 :
					case  3 :
					case  4 :
					case  5 :
					case  6 :
					case  7 :
					case  8 :
					case  9 :
					case  10 : { m_oPrimitive.setBinaryPresentation( value );  break; }
					default :
					{
						m_oPrimitive.setBinaryPresentation( 9 );
					}
				}
			}
			catch (KrrJException e)
			{
				m_oRas.PrintThrowable(e);
			}
		}
		m_oRas.ExitVoid("setBinaryPresentation");
	}

	/**
	 * Return the group separator, a single character used to separate digits 
	 * in the integer part of a decimal number.
	 * @return a String
	 */
	public String getGroupSeparator()
	{
		m_oRas.Entry("getGroupSeparator");
		StringBuffer	oResult = new StringBuffer();
		if (m_oPrimitive != null)
		{
			try
			{
				// While the default separator is in effect this returns an empty string, not the
				// default character itself.
				if (!m_oPrimitive.isDefaultGroupSeparator())
				{
					oResult.append(m_oPrimitive.groupSeparator());
				}
			}
			catch (KrrJException e)
			{
				m_oRas.PrintThrowable(e);
			}
		}
		return (m_oRas.ExitString("getGroupSeparator",oResult.toString()));
	}

	/**
	 * Set the group separator, a single character used to separate digits 
	 * in the integer part of a decimal number.
	 * @param value The groupSeparator.
	 */
	public void setGroupSeparator(String value)
	{
		m_oRas.Entry("setGroupSeparator");
		if (m_oPrimitive != null)
		{
			try
			{
				// Only null or empty restores the default; otherwise only the first character is
				// kept, so "ab" stores 'a' and a single space stores a space.
				if (value == null || value.equals(""))
				{
					m_oPrimitive.setDefaultGroupSeparator();
				}
				else
				{
					m_oPrimitive.setGroupSeparator(value.charAt(0));
				}
			}
			catch (KrrJException e)
			{
				m_oRas.PrintThrowable(e);
			}
		}
		m_oRas.ExitVoid("setGroupSeparator");
	}

	/**
	 * Return the decimal point.  It is a single character representing
	 * the separator between the integer and fractional parts or a decimal number.
	 * @return The decimalPoint as String
	 */
	public String getDecimalPoint()
	{
		m_oRas.Entry("getDecimalPoint");
		StringBuffer	oResult = new StringBuffer();
		if (m_oPrimitive != null)
		{
			try
			{
				// Same rule as the group separator: the default decimal point reads back as an
				// empty string.
				if (!m_oPrimitive.isDefaultDecimalPoint())
				{
					oResult.append(m_oPrimitive.decimalPoint());
				}
			}
			catch (KrrJException e)
			{
				m_oRas.PrintThrowable(e);
			}
		}
		return (m_oRas.ExitString("getDecimalPoint",oResult.toString()));
	}

	/**
	 * Set the decimal point. It is a single character representing
	 * the separator between the integer and fractional parts of a 
	 * decimal number.
	 * @param value The decimalPoint.
	 */
	public void setDecimalPoint(String value)
	{
		m_oRas.Entry("setDecimalPoint");
		if (m_oPrimitive != null)
		{
			try
			{
				// Only the first character is stored, so ".x" sets '.'.
				if (value == null || value.equals(""))
				{
					m_oPrimitive.setDefaultDecimalPoint();
				}
				else
				{
					m_oPrimitive.setDecimalPoint(value.charAt(0));
				}
			}
			catch (KrrJException e)
			{
				m_oRas.PrintThrowable(e);
			}
		}
		m_oRas.ExitVoid("setDecimalPoint");
	}

	/**
	 * Return the decimal point location.
	 * @return Returns the decimalPointLocation.
	 */
	public int getDecimalPointLocation()
	{
		m_oRas.Entry("getDecimalPointLocation");
		// Returns 0 both for a null primitive and after an exception, which a caller cannot tell
		// apart from a stored location of 0.
		int iResult = 0;
		if (m_oPrimitive != null)
		{
			try
			{
				iResult = m_oPrimitive.pointLocation();
			}
			catch (KrrJException e)
			{
				m_oRas.PrintThrowable(e);
			}
		}
		return (m_oRas.ExitInt("getDecimalPointLocation",iResult));
	}

	/**
	 * Set the decimal point location.
	 * @param value The decimalPointLocation.
	 */
	public void setDecimalPointLocation(int value)
	{
		m_oRas.Entry("setDecimalPointLocation");
		if (m_oPrimitive != null)
		{
			try
			{
				// Passed through without a range check here; any limit is left to KrrJNumberDef.
				m_oPrimitive.setPointLocation(value);
			}
			catch (KrrJException e)
			{
				m_oRas.PrintThrowable(e);
			}
		}
		m_oRas.ExitVoid("setDecimalPointLocation");
	}

	/**
	 * The total number of digits to be displayed.
	 * @return Returns the numberOfDigits.
	 */
	public int getNumberOfDigits()
	{
		m_oRas.Entry("getNumberOfDigits");
		// Same fallback as the point location: 0 on null or error.
		int iResult = 0;
		if (m_oPrimitive != null)
		{
			try
			{
				iResult = m_oPrimitive.numberOfDigits();
			}
			catch (KrrJException e)
			{
				m_oRas.PrintThrowable(e);
			}
		}
		return (m_oRas.ExitInt("getNumberOfDigits",iResult));
	}


	/**
	 * The total number of digits to be displayed.
	 * @param value The numberOfDigits.
	 */
	public void setNumberOfDigits(int value)
	{
		m_oRas.Entry("setNumberOfDigits");
		if (m_oPrimitive != null)
		{
			try
			{
				// No range check here either; the value goes straight to the definition.
				m_oPrimitive.setNumberOfDigits(value);
			}
			catch (KrrJException e)
			{
				m_oRas.PrintThrowable(e);
			}
		}
		m_oRas.ExitVoid("setNumberOfDigits");
	}

	/**
	 * Returns a String that represents the sign position.
	 * @return a String
	 */
	public String getSignPosition()
	{
		m_oRas.Entry("getSignPosition");
		StringBuffer	oResult = new StringBuffer();
		if (m_oPrimitive != null)
		{
			try
			{
				// Codes 1 to 4 have labels; 0, any other code and an exception all show SIGN_NONE,
				// unlike the presentation getters, which give separate labels for the error case.
				switch (m_oPrimitive.signPosition())
				{
					case 1:
					{
						oResult.append(kbxResources.getString(SIGN_LEADING));
						break;
					}
					case 2 :
					{
						oResult.append(kbxResources.getString(SIGN_TRAILING));
						break;
					}
					case 3 :
					{
						oResult.append(kbxResources.getString(SIGN_LEADINGSEP));
						break;
					}
					case 4 :
					{
						oResult.append(kbxResources.getString(SIGN_TRAILINGSEP));
						break;
					}
					default :
					{
						oResult.append(kbxResources.getString(SIGN_NONE));
					}
				}
			}
			catch (KrrJException e)
			{
				oResult.append(kbxResources.getString(SIGN_NONE));
				m_oRas.PrintThrowable(e);
			}
		}
		return (m_oRas.ExitString("getDecimalPoint",oResult.toString()));
	}

	/**
	 * Set the signPosition, a value that determines the position and 
	 * use of the sign character.
	 * @param position
	 */
	public void setSignPosition(int position)
	{
		m_oRas.Entry("setSingPosition");
		if (m_oPrimitive != null)
		{
			try
			{
				// Unlike the presentation setters, no code mapping or clamping is applied before
				// the value reaches the definition.
				m_oPrimitive.setSignPosition(position);
			}
			catch (KrrJException e)
			{
				m_oRas.PrintThrowable(e);
			}
		}
		m_oRas.ExitVoid("setSignPosition");
	}

	/**
	 * Return true if the primitive's blankWhenZero value is 1.
	 * @return Returns the blankWhenZero.
	 */
	public boolean isBlankWhenZero()
	{
		m_oRas.Entry("isBlankWhenZero");
		boolean bResult = false;
		if (m_oPrimitive != null)
		{
			try
			{
				// Only a stored 1 counts as true, so the -1 written by setBlankWhenZero, a 0 or
				// any other value reads back as false.
				if (m_oPrimitive.blankWhenZero() == 1)
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
			}
			catch (KrrJException e)
			{
				m_oRas.PrintThrowable(e);
			}
		}
		return (m_oRas.ExitBoolean("isBlankWhenZero",bResult));
	}

	/**
	 * Set blankWhenZero; stored as 1 when true and -1 when false.
	 * @param blankWhenZero The blankWhenZero to set.
	 */
	public void setBlankWhenZero(boolean blankWhenZero)
	{
		m_oRas.Entry("setBlankWhenZero");
		if (m_oPrimitive != null)
		{
			try
			{
				// True is stored as 1 and false as -1, the pair that isBlankWhenZero interprets.
				if (blankWhenZero)
				{
					m_oPrimitive.setBlankWhenZero(1);
				}
				else
				{
					m_oPrimitive.setBlankWhenZero(-1);
				}
			}
			catch (KrrJException e)
			{
				m_oRas.PrintThrowable(e);
			}
		}
		m_oRas.ExitVoid("setBlankWhenZero");
	}

	/**
	 * For numeric primitives, byte order representation is supported ONLY for
	 * binary presentations, which are NOT COBOL PACKED_DECIMAL
	 * @return true if byte order is supported
	 */
	public  boolean isByteOrderSupported()
	{
		try
		{
			// The null check comes first so the short-circuit keeps the definition from being
			// called when it is null; byte order is reported only for binary formats whose code is
			// not 10.
			if ((m_oPrimitive != null)&&(!this.isFormatText())&&(m_oPrimitive.binaryPresentation()!=10))
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		catch (KrrJException e)
		{
			// An exception from the presentation query reports byte order as unsupported.
			m_oRas.PrintThrowable(e);
		}
		return false;
	}

	/**
	 * For numeric primitives, PAD is supported except for the zoned decimal
	 * text presentation
	 * @return true if PAD is supported
	 */
	public  boolean isPadSupported()
	{
		try
		{
			// Padding is refused only for a text format with presentation code 4, the zoned
			// decimal label; a null primitive or an exception reports it as supported.
			if ((m_oPrimitive != null)&&(this.isFormatText())&&(m_oPrimitive.textPresentation()==4))
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		catch (KrrJException e)
		{
			m_oRas.PrintThrowable(e);
		}
		return true;
	}
}
