package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxMQSeriesStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.util.Vector;

/**
  * This is the queue manager name
*/
public class kbxQueueMgrAttribute extends kbxStringAttribute {
    public static final String CLASSID = "kbxQueueMgrAttribute";
    // private
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
	
/**
* create a queue manager name attribute from a string
* @param	attr	the string to parse for the name
*/
public kbxQueueMgrAttribute( String attr ) {
	super( attr );
	m_oRas.InOutVoid( "kbxQueueMgrAttribute(String)" );
}

/**
* create a queue manager name attribute from a name value string
* @param	atr_name	the name of the attribute
* @param	atr_title	the atribute title
*/
public kbxQueueMgrAttribute( String atr_name, String atr_title ) {
	super( atr_name, atr_title );
	m_oRas.InOutVoid( "kbxQueueMgrAttribute(String,String)" );		
}

/**
* Return the queue manager name
* @return	a string containing the queue manager name
*/
public String getString() {							  
	m_oRas.Entry("getString");
	// Returns the same value as the superclass; this override only adds trace entry and exit.
	String str = super.getString();	
    return m_oRas.ExitString( "getString", str );
}

public void getDisplayNameValues( Vector v_namevalues )
{
	m_oRas.Entry( "getDisplayNameValues" );
	// if no queue manager name, show the null display string
	String str = super.getString();
	String title = getTitle();
	// A blank or empty name is shown as the resource null text and not as spaces.
	if ( kbxStringEdits.isStringNullOrSpace( str ) )
		v_namevalues.addElement( new kbxNameValuePair(title, kbxResources.getString("0LDAPAtt0")));
	else
		v_namevalues.addElement( new kbxNameValuePair(title, str));
	m_oRas.ExitVoid( "getDisplayNameValues" );
}

public boolean equals( kbxQueueMgrAttribute qmgr )
{
	// The comparison is exact and case-sensitive; this overloads Object.equals and does not
	// override it.
	return getString().equals( qmgr.getString());
}

public String getTitle() {
	m_oRas.Entry("getTitle");
    String put = super.getTitle();
	return m_oRas.ExitString( "getTitle", put );
}

/**
* Set the value of this attribute to the passed in string if the queue manager
* name is valid.
* @param	str	the string to set the value to
*/
public boolean replace( String str )
{	
	m_oRas.Entry( "replace" );
	// The name must pass the MQSeries name rule before it is stored. An invalid name returns false
	// and leaves the value unchanged.
	boolean ret = kbxMQSeriesStringEdits.NameRule( str );
	if ( ret )
		ret = super.replace( str );
	return m_oRas.ExitBoolean( "replace", ret );
}

}
