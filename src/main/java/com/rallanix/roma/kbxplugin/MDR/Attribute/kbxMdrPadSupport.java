package com.rallanix.roma.kbxplugin.MDR.Attribute;

/**
 * Lets a primitive report whether the pad and pad-item properties apply to it.
 */
public interface kbxMdrPadSupport
{

	/**
	 * Check if this property (pad - padItem) is supported 
	 * on this primitive.
	 * @return boolean true if supported otherwise false
	 */

	public boolean isPadSupported();

}
