/*
 * LDAP attribute for a name with no known type: the constructor labels it "Unknown Attribute" plus
 * the name and hides cn and objectClass, and dispose wraps the parent's disposal in tracing.
 */
package com.rallanix.roma.kbxrom.Ldap;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

public class kbxUnknownAttribute extends kbxLDAPAttribute
{
	public kbxUnknownAttribute(String strAttr, String [] strValue)
	{
		super (strAttr, 
			   ((new StringBuffer()).append("Unknown Attribute ").
				append(strAttr).toString()), strValue);
		// cn and objectClass are not displayed
		if(strAttr.equals("cn") || strAttr.equals("objectClass"))
			setHidden(true);

	}


	public void dispose()
	{
		m_oRas.EntryID(this,"dispose");
		super.dispose();
		m_oRas.ExitVoid("dispose");
	}
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxStringAttribute");
 
}
