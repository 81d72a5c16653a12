/*
 * One string entry of a list attribute, carrying its value and a title. getLdapValue and toString
 * both return the value, and getNameValuePair appends a title/value pair for display.
 */
package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

/**
* represents a single string name
*/
public class kbxStringListEntry implements kbxListEntry
{
	// private members
	private String m_strValue;
	private String m_strTitle; // used only for name value pair display
	// private static
	private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxStringListEntry" );

public kbxStringListEntry( String value, String title	)
{
	m_oRas.Entry( "kbxStringListEntry" );
	m_strValue = value;
	m_strTitle = title;
	m_oRas.ExitVoid( "kbxStringListEntry" );
}

public String getLdapValue()
{
	return m_oRas.InOutString( "getLdapValue", m_strValue );
}

public String toString()
{
	return m_oRas.InOutString( "toString", m_strValue );
}

public void getNameValuePair( Vector nvpairs )
{
	m_oRas.Entry( "getNameValuePair" );
	// Each call appends one pair to the caller's vector without clearing it, so several entries
	// can fill one vector.
	nvpairs.addElement( new kbxNameValuePair( m_strTitle, m_strValue ));
	m_oRas.ExitVoid( "getNameValuePair" );
}
		
}
