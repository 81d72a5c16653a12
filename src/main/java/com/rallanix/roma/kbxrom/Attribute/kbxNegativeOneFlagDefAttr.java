/*
 * Integer attribute with a default, where the value -1 is shown as a caller-supplied string
 * instead of the number. The default is -1 unless a constructor is given one, and
 * getDisplayNameValues picks one of three display forms from isNull and getInt.
 */
package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
* A kbxIntAttributeDefault in which -1 is displayed as a variable string.
*/

public class kbxNegativeOneFlagDefAttr extends kbxIntAttributeDefault {
    // private static
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxNegativeOneFlagAttr");
    // private
    private String m_strNegOneDisplay;	
    
public kbxNegativeOneFlagDefAttr( String attrname, String attrtitle,
                        String strNegOneDisplay )
{
	// Without an explicit default, -1 itself is the default.
	super( attrname, attrtitle, -1);

	m_strNegOneDisplay = strNegOneDisplay;
}

public kbxNegativeOneFlagDefAttr( String attrname, String attrtitle,
                        String strNegOneDisplay, int default_value )
{
	super( attrname, attrtitle, default_value);

	m_strNegOneDisplay = strNegOneDisplay;
        // Also sets the current value, so the attribute starts out at default_value.
        setInt(default_value);
}

public boolean isNegativeOne()
{
	return getInt() == -1;
}

public void setNegativeOne()
{
	setInt( -1 );
}

public void getDisplayNameValues( Vector vnvs )
{
	m_oRas.Entry( "getDisplayNameValues" );
	kbxNameValuePair nv = null;

	// A null attribute shows the shared null text without colour; otherwise -1 shows
	// m_strNegOneDisplay and 5 shows "5", both in m_iColor.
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
