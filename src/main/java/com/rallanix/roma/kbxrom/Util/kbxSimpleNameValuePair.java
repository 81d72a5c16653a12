package com.rallanix.roma.kbxrom.Util;

/**
 *	This implements a simple name value pair object.
 *  It is to be used to return multiple results when you don't want
 *	the set of return values to propagate into a parent class
 *  and won't have many return values.
 *
 */
public class kbxSimpleNameValuePair {

	// 
	// ---- Trace Data ----
	//

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxSimpleNameValuePair");

	// ----- Attrs -----
    private String	m_strName;					// Name corresponding to m_strValue.
    private String	m_strValue;					// Value corresponding to m_strName.

	/**
	 *	 Default constructor for kbxSimpleNameValuePair.
	 *	 */
	public kbxSimpleNameValuePair() {
        // Both fields start as "" rather than null, so the getters return "" until a value is set.
        m_strName  = "";
        m_strValue = "";
	}

	/**
	 *	constructor for kbxSimpleNameValuePair.
	 *		@param	p_strName 	Name String For Pair
	 *		@param	p_strValue 	Value String For Pair
	 *	 */
	public kbxSimpleNameValuePair( String p_strName, String p_strValue ) {
        // The arguments are stored as given, and null is accepted.
        m_strName	= p_strName;
        m_strValue	= p_strValue;
	}

	/**
	 *	constructor for kbxSimpleNameValuePair.
	 *		@param	p_oNVP 	NVP Pair Object to copy
	 *	 */
	public kbxSimpleNameValuePair( kbxSimpleNameValuePair p_oNVP ) {
        // String references are copied. Strings are immutable, so later setters on either pair do
        // not affect the other. A null p_oNVP throws NullPointerException.
        m_strName	= p_oNVP.m_strName;
        m_strValue	= p_oNVP.m_strValue;
	}

	/**
	 * @return The Name Portion Of The Name Value Pair
	 */
	public String getName()	{
		// The result passes through the trace object on the way out.
		return m_oRas.InOutString("getName()", m_strName);
	}

	/**
	 * @param The Name Portion Of The Name Value Pair
	 */
	public void setName( String p_strName )	{
		m_oRas.Entry("setName()");
		m_strName = p_strName;
		m_oRas.ExitVoid("setName()");
	}

	/**
	 * @return The Value Portion Of The Name Value Pair
	 */
	public String getValue()	{
		return m_oRas.InOutString("getValue", m_strValue);
	}

	/**
	 * @param The Value Portion Of The Name Value Pair
	 */
	public void setValue( String p_strValue )	{
		m_oRas.Entry("setValue( String )");
		m_strValue = p_strValue;
		m_oRas.ExitVoid("setValue( String )");
	}
}
