/*
 * Defines the "locationstyle" enumeration attribute with two stored values, "coordinates" and
 * "zipcode". Each value is paired with a localized label looked up by resource key, and the
 * superclass constructor receives the name, the title and both arrays.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * kbxLocationStyleEnumAttr represents the enumeration for location style
 * selection kbxAttributeClass object
 */

public class kbxLocationStyleEnumAttr extends kbxEnumerationAttribute {

	public static final String CLASSID = "kbxLocationStyleEnumAttr";
	public static final String TITLE = "kbxLocationStyleEnumAttr010";
	public static final String COORDINATES = "kbxLocationStyleEnumAttr020";
	public static final String ZIPCODE = "kbxLocationStyleEnumAttr030";

	/**
	 * Position in this array matches the ENUM_LOCSTYLE_ constants, so index 0 is "coordinates" and
	 * index 1 is "zipcode".
	 */
	private static String[] m_aValidValues = {"coordinates", "zipcode"};

	/**
	 * Kept in the same order as m_aValidValues; the labels are resolved once, when the class is
	 * initialized.
	 */
	private static String[] m_aDisplayValues = {
			kbxResources.getString(COORDINATES),
			kbxResources.getString(ZIPCODE)};

	private static String m_strTitle = kbxResources.getString(TITLE);

	/**
	 * These indexes point into both arrays, so the constants and arrays must be kept in step if a
	 * value is added.
	 */
	public static final int ENUM_LOCSTYLE_COORD = 0;
	public static final int ENUM_LOCSTYLE_ZIPCODE = 1;

	/**
	 * This default constructor sets the name to locationstyle
	 */
	public kbxLocationStyleEnumAttr() {

		super("locationstyle", m_strTitle, m_aValidValues, m_aDisplayValues);
	}
}
