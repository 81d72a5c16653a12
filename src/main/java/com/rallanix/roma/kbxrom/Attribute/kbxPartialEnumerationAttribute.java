package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
* Represents an attribute that can be an enumeration or a string.
*/

public abstract class kbxPartialEnumerationAttribute extends kbxEnumerationAttribute {
	// private
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxPartialEnumerationAttribute");
	
	
/**
* Construct a kbxPartialEnumeratedAttribute
* @param	attrname	the name of the atribute
* @param	attrtitle	the title of the atribute
* @param	valuelist	represents the possible enumeration values
*					the index of these values must match the index of of the
*					values in the displist
* @param	displist	represents the displayable form of the possible values
*					the index of these values must match the index of of the
*					values in the valuelist
*/
public kbxPartialEnumerationAttribute( String attrname, String attrtitle,
							String[] valuelist, String[] displist ) {
	super( attrname, attrtitle, valuelist, displist );
	m_oRas.InOutVoid( "kbxPartialEnumerationAttribute" );
}

/**
* Sets the raw string value of this attribute.
* @param 	value the string value.
*/
public void setString( String value) {
		m_oRas.Entry( "setString" );
		// The value is stored without checking it against the enumeration, so free text is
		// allowed.
		setSingleValue(value);
		m_oRas.ExitVoid("setString");
}

/**
* Returns the enumerated value (in its string representation) when the
* value is part of the enumeration, otherwise the raw string value.
*/
public String toString() {
	m_oRas.Entry( "toString" );
    String str = "";
    // A negative enum index means the stored text is not one of the enumerated values, so the raw
    // text is returned as it is.
    if ( getEnum() > -1 ) {
        str = super.toString();
    }
    else {
        str = getSingleValue();
    }
    return m_oRas.ExitString( "toString", str );
}

/**
* set value of this from the passed-in attribute
* @param	pa	the kbxPartialEnumerationAttribute to copy
*/
public void set( kbxPartialEnumerationAttribute pa )
{
	// An enumerated value is copied by index and any other value as raw text, so free text is kept
	// when copying.
	int i = pa.getEnum();
	if ( i > -1 )
	{
		setEnum( i );
	}
	else
	{
		setString( pa.getSingleValue() );
	}
}

}
