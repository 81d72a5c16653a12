package com.rallanix.roma.kbxrom.GuiToolkit;

/**
 *<b>Interface Description:</b>
 *<p>
 * The kbxValidValuesModel interface provides an abstract 
 * information model for containing the data to be presented
 * to user for selecting a valid value data fields.
 */

public interface kbxValidValuesModel
{
	/**
	 * Returns the values a user may choose for property iPropertyID at index iIndexID.
	 */
	public String[] getValidValues(int iPropertyID,int iIndexID);
}
