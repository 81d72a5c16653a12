package com.rallanix.roma.kbxplugin.Nc.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttributeDefault;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

/**
 * A wrapper for the default enum attribute, same functionality but for the
 * NC Plugin
 * 
 *
 */
public class kbxNcEnumAttr extends kbxEnumerationAttributeDefault
{
	/**
	 * Constructor
	 * @param name the ldap attribute name
	 * @param title the display title of this enum attribute
	 * @param values the ldap values of this enum attribute
	 * @param labels the display labels of this enum attribute
	 * @param defaultIndex the default index value  of this enum attribute
	 */
	public kbxNcEnumAttr(String name, String title, String[] values, String[] labels, int defaultIndex)
	{
		// Empty strArray: either branch reads strArray[0], so the array must hold at least one
		// element.
		super(name, title, values, labels, defaultIndex);
		m_oRas.InOutVoid("kbxNcEnumAttr");
	}

	/* 
	 * @see com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttributeDefault#newCppValues(java.lang.String[])
	 */
	protected void newCppValues(String[] strArray)
	{
		// A non-empty first value passes the whole array to the base class; only the first element
		// is checked.
		if (!strArray[0].equals(""))
		{                                        // an empty first value falls back to the default

			super.newCppValues(strArray);
		}
		else
		{
			setEnum(getDefault());
		}
		// Cleared on both paths, so an empty value still counts as set.
		setNull(false);
	}

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxNcEnumAttr");
}
