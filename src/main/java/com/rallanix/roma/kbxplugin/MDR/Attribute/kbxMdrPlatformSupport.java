package com.rallanix.roma.kbxplugin.MDR.Attribute;

/**
 * Lets a primitive report separately whether codepage and byte order apply to it.
 */
public interface kbxMdrPlatformSupport
{

	/**
	 * Check if this property (codepage) is supported 
	 * on this primitive.
	 * @return boolean true if supported otherwise false
	 */

	public boolean isCodepageSupported();


	/**
	 * Check if this property (byte order) is supported 
	 * on this primitive.
	 * @return boolean true if supported otherwise false
	 */

	public boolean isByteOrderSupported();
}
