package com.rallanix.roma.kbxplugin.Ftc.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttributeDefault;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.trace.kbxTrace;

/** 
 * Extension of enumeration attribute that takes an empty string to mean the
 * default value.
 */

public class kbxFUEnumAttr extends kbxEnumerationAttributeDefault
{

	/** Constructor
	 * @param p_strLabel Label string
	 * @param p_strEnumDSName The name of the Enum attribute in the stanza
	 * @param p_strEnumList The valid values
	 * @param p_strEnumNameList The localized names
	 * @param p_iEnumDefault Index of default element
	 */
	public kbxFUEnumAttr( String p_strLabel
			             ,final String p_strEnumDSName
	                     ,final String[] p_strEnumList
	                     ,final String[] p_strEnumNameList
	                     ,final int p_iEnumDefault )
	{
		super( p_strLabel
			  ,p_strEnumDSName
			  ,p_strEnumList
			  ,p_strEnumNameList
			  ,p_iEnumDefault );

		( (kbxTrace) m_oRas ).InOutVoid( "kbxEnumAttr" );
	}
	
	/** Special handling for an empty string: it is treated as the default value.
     */
    protected void newCppValues( final String[] p_strValues )
    {
        // The array must be non-null with at least one element, and only element 0 is checked.
        // Either branch ends with the attribute marked not null, even when the default is used.
        if ( p_strValues[0].equals( "" ) == false )
        {
        	// process as normal
			super.newCppValues( p_strValues );       	
        }
        else
        {
        	// Use the default value
         	setEnum( getDefault() );
        }
        
        // and make it not null!
        ( (kbxLDAPAttribute) this ).setNull( false );

    }	
	
	private static kbxRasTrace        		m_oRas 	 				= new kbxRasTrace( "kbxFUEnumAttr" ); // ras
}
