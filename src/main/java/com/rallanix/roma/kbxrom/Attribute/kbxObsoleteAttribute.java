/*
 * Attribute for a retired setting. It shows its value only when it holds one, and when values move
 * to the C++ layer it writes an empty single value instead of its current one. Construction and
 * dispose defer to kbxLDAPAttribute, with trace calls around them.
 */
package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

/**
* Attribute to represent an obsolete attribute.
**/

public class kbxObsoleteAttribute extends kbxLDAPAttribute{

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxStringAttribute");
    /**
    * init this attribute
    * @param	atr	the string representing the ldap attribute
    * name value combination
    */	
    public kbxObsoleteAttribute( String atr ) {
        super( atr );
        m_oRas.InOutVoid("kbxStringAttribute(String)");
    }

    public kbxObsoleteAttribute( String atr_name, String atr_title )
    {
            super( atr_name, atr_title );
            m_oRas.InOutVoid("kbxStringAttribute(String,String)");
    }

    public void dispose()
    {
            m_oRas.EntryID( this, "dispose" );
            super.dispose();
            m_oRas.ExitVoid( "dispose" );
    }

    public void getDisplayNameValues( Vector v_namevalues )
    {
            m_oRas.Entry("getDisplayNameValues");
            // A null attribute adds no row at all, so it does not appear in the display.
            if (!isNull()) 
                super.getDisplayNameValues( v_namevalues);
            m_oRas.ExitVoid("getDisplayNameValues");
    }

    protected void movingJavaValuesToCpp() {
        setSingleValue("");	
    }
}
