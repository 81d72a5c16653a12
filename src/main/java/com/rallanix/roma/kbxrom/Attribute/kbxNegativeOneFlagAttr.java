package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
* A kbxIntAttribute in which -1 is displayed as a variable string.
*/

public class kbxNegativeOneFlagAttr extends kbxIntAttribute {
    // private static
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxNegativeOneFlagAttr");
    // private
    private String m_strNegOneDisplay;	

public kbxNegativeOneFlagAttr( String attrname, String attrtitle,
						String strNegOneDisplay )
{
	super( attrname, attrtitle );

	// This text is shown in place of -1; any other value is shown as a decimal number.
	m_strNegOneDisplay = strNegOneDisplay;
}

public boolean isNegativeOne()
{
	// -1 is the flag value here, not an ordinary number.
	return getInt() == -1;
}

public void setNegativeOne()
{
	setInt( -1 );
}

/**
* Return the value of this attribute as a name value pair for
* display purposes
* @param	vnvs	a vector containing kbxNameValuePair objects
*/
public void getDisplayNameValues( Vector vnvs )
{
	m_oRas.Entry( "getDisplayNameValues" );
	kbxNameValuePair nv = null;

	// The null state is checked before the value, so a null attribute shows the resource null text
	// even if its stored int is -1.
	if ( isNull() )
	{
		nv = new kbxNameValuePair(
					getTitle(),kbxResources.getString("0LDAPAtt0"));
	}
	else
	{
		int i = super.getInt();
		if ( i == -1 )
		{
			nv = new kbxNameValuePair(	getTitle(),
										m_strNegOneDisplay,
										m_iColor);
		}
		else
		{
			nv = new kbxNameValuePair(	getTitle(),
										String.valueOf(i),
										m_iColor);
		}
	}
	vnvs.addElement( nv );
	m_oRas.ExitVoid( "getDisplayNameValues" );
}

}
