/*
 * Declares service list, element list, map and index lookups.
 */
package com.rallanix.roma.kbxplugin.Ftc.Attribute;

public interface kbxFCMapFactoryInt
{
	public String[] getBEList( String strBSobject );
	public kbxFCBStoBEMap[] getMaps();
	public int getIndex();
	public String[] getBSlist();
}
