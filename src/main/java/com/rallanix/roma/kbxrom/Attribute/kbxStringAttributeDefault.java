/*
 * String attribute that falls back to a default: an empty first value from the C++ layer is
 * replaced by m_strDefault, and replace refuses to set the empty string.
 */
package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/* kbxStringAttributeDefault.java - represents a kbxStringAttribute with a default value
 */

public class kbxStringAttributeDefault extends kbxStringAttribute
{
/**
 * Stays empty unless the three-argument constructor supplies a default.
 */
protected String m_strDefault = "";
// private static
private static kbxRasTrace m_oRas = new kbxRasTrace("kbxStringAttributeDefault");
	
public kbxStringAttributeDefault( String atr ) {
	super( atr );
}

public kbxStringAttributeDefault( String atr_name, String atr_title ) {
	super( atr_name, atr_title );
}

public kbxStringAttributeDefault( String atr_name, String atr_title, String default_val) {
	super( atr_name, atr_title );
	m_strDefault = default_val;
}

public void dispose()
{
	m_oRas.EntryID( this, "dispose" );
	super.dispose();
	m_oRas.ExitVoid( "dispose" );
}

public boolean replace( String str ) {
	m_oRas.Entry( "replace" );
	if ( str.equals("") )
		m_oRas.PrintString( "Attempt to set kbxStringAttributeDefault to null" );
	else
		super.replace( str );
	// Returns true in every case, even when the empty string was refused.
	return m_oRas.ExitBoolean( "replace", true );
}

protected void newCppValues( String [] values )
{
	if ( ! values[0].equals(""))
		super.newCppValues( values );
	else
		setSingleValue( m_strDefault );
        // Runs after either branch, so this method always leaves the attribute marked not null.
        setNull(false);
}
}
