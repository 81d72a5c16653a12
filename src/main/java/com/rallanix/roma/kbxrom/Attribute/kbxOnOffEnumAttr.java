package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
* A kbxLDAPAttribute that represents an on/off entity.  If the
* value is "on", the state is on (true).
*/

public class kbxOnOffEnumAttr extends kbxLDAPAttribute {
   public static final String CLASSID = "kbxOnOffEnumAttr";
    // private
    private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID );

    /**
     * These are resource keys for the localized "on" and "off" labels, not the stored values.
     */
    public static final String ON = CLASSID + "110";
    public static final String OFF = CLASSID + "112";
    
public kbxOnOffEnumAttr( String atr_name, String atr_title )
{
	super( atr_name, atr_title );
}

public void dispose()
{
	m_oRas.EntryID( this, "dispose" );
	super.dispose();
	m_oRas.ExitVoid( "dispose" );
}


/**
* Set the on/off state
* @param	state	the state, true = on, false = off
*/
public void setState( boolean state )
{
	// The stored raw values are always lowercase "on" or "off".
	if (state)
		setSingleValue( "on" );
	else
		setSingleValue( "off" );
}

/**
* Return the state of the switch
* @return	true = on, false = off
*/
public boolean getState()
{
	// The comparison is exact and case-sensitive, so any other stored text, such as "ON" or "",
	// reads as off.
	return getSingleValue().equals( "on" );
}

/**
* Return the value of this event as a name value string
* @param	v_namevalues	a vector containing kbxNameValuePairs
*/
public void getDisplayNameValues( Vector v_namevalues )
{
	m_oRas.Entry( "getDisplayNameValues" );
	if ( getState() )
		v_namevalues.addElement( new kbxNameValuePair( getTitle(), kbxResources.getString(ON)));  
	else
		v_namevalues.addElement( new kbxNameValuePair( getTitle(), kbxResources.getString(OFF)));  
    m_oRas.ExitVoid( "getDisplayNameValues" );
}

public String toString()
{
	m_oRas.Entry( "toString" );
	String str = "";
		    
    if ( getSingleValue().equals( "on" ))
		str = kbxResources.getString(ON);
    else
		str = kbxResources.getString(OFF);
	return m_oRas.ExitString( "toString", str );
}

public boolean equalsIgnoreCase( String name, String title, String value )
{
	m_oRas.Entry( "equalsIgnoreCase(String,String,String)" );
	String thistitle = getTitle();
	// The value is compared with the localized label from toString, not with the raw "on"/"off"
	// string.
	boolean bret = name.equalsIgnoreCase( getName() ) &&
				   title.equalsIgnoreCase( thistitle ) &&
				   value.equalsIgnoreCase( toString() );
	return m_oRas.ExitBoolean( "equalsIgnoreCase(String,String,String)", bret );	
}

public boolean replace( String str )
{
	m_oRas.Entry( "replace" );
	// Accepts only the localized labels, ignoring case. Any other text returns false and leaves
	// the value unchanged.
	if (  str.equalsIgnoreCase( kbxResources.getString(ON ))||
		  str.equalsIgnoreCase( kbxResources.getString( OFF)) )
	{
		// Maps the label back to the raw value. OFF is tested first, so if both labels were equal
		// ignoring case, "off" would be chosen.
		String s = 	str.equalsIgnoreCase( kbxResources.getString(OFF) )?"off":"on";
		return m_oRas.ExitBoolean( "replace", super.replace( s ));
	}
	else
		return m_oRas.ExitBoolean( "replace", false );
}

}
