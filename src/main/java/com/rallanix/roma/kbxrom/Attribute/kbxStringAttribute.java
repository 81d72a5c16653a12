/*
 * Attribute holding one string value, read and written through the single-value storage of
 * kbxLDAPAttribute. getString reads the value, the setString forms write it, and the two-argument
 * getString splits it around the first match of a separator.
 */
package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
* represents an attribute that can expressed as a string. A command
* string for instance
*/

public class kbxStringAttribute extends kbxLDAPAttribute 
{
    // private
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxStringAttribute");
	
/**
* init this attribute
* @param	atr	the string representing the ldap attribute
* name value combination
*/
public kbxStringAttribute( String atr )
{
	super( atr );
	m_oRas.InOutVoid( "kbxStringAttribute(String)" );
}

public kbxStringAttribute( String atr_name, String atr_title )
{
	super( atr_name, atr_title );
	m_oRas.InOutVoid( "kbxStringAttribute(String,String)" );
}

public void dispose()
{
	m_oRas.EntryID( this, "dispose" );
	super.dispose();
	m_oRas.ExitVoid( "dispose" );
}

public String getString() {
	String str = getSingleValue();
	return m_oRas.InOutString( "getString", str );
}

public String getString( String str, boolean first )
{
	m_oRas.Entry( "getString(String,boolean)" );
	String result;
	// Splits at the first match: for the value "QM1.Q1" and the separator ".", first gives "QM1"
	// and otherwise "Q1"; with no match the result is empty.
	int x = getString().indexOf( str );
	if ( x == -1 )
		result = "";
	else
	{
		if ( first )
			result = getString().substring( 0, x );
		else
			result = getString().substring( x + 1 );
	}
	return m_oRas.ExitString( "getString(String,boolean)", result );
}

public void setString( String value) {
	setSingleValue(value);
}

public void setString( String arg1, String arg2, String arg3 ) {
	// Joins the three parts in order, so ("a", "=", "b") stores "a=b".
	setString( new StringBuffer().append( arg1 ).append( arg2 ).append( arg3 ).toString() );
}

public boolean isNull()
{
	// Null here means the single value is the empty string.
	return m_oRas.InOutBoolean( "isNull", getSingleValue().equals( "" ));
}

public boolean equals( kbxStringAttribute attr )
{
    return getSingleValue().equals( attr.getSingleValue());
}

}
