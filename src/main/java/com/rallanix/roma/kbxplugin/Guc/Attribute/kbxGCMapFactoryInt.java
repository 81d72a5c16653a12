package com.rallanix.roma.kbxplugin.Guc.Attribute;

/** 
 * access to the business service to business element maps
 */
public interface kbxGCMapFactoryInt 
{
    /**
     * Returns maps for the current selection; getIndex is valid only after it.
     */
    public kbxGCBStoBEMap[] getMaps();
    public int getIndex ();
    public String[] getBSlist();
    public String[] getBEList(String bs);
}
