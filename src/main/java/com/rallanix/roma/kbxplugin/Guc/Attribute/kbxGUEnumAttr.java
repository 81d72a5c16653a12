/*
 * Adapts a defaulted enumeration attribute so that native values never leave it null: an empty
 * first value selects getDefault() instead of being parsed.
 */
package com.rallanix.roma.kbxplugin.Guc.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttributeDefault;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

public class kbxGUEnumAttr
	extends kbxEnumerationAttributeDefault
{
	public kbxGUEnumAttr(String strTitle, String strOid, String anEnums[],
		String anTags[], int nDefaultPos)
	{
		super(strTitle, strOid, anEnums, anTags, nDefaultPos);
		m_oRas.InOutVoid("kbxEnumAttr");
	}


  	// An empty native value falls back to the default enumeration.
  	protected void newCppValues( String strValues[] )
   	{
		// Reads strValues[0] without a length check, so native code must pass at least one
		// element.
		if(!strValues[0].equals(""))
      		super.newCppValues(strValues);
      	else
        	setEnum(getDefault());

        setNull(false);      	
    }

	private static kbxRasTrace m_oRas =
		new kbxRasTrace("kbxGUEnumAttr");
}
