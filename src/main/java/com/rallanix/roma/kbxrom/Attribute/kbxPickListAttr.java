package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxRomException;

/**
 * Interface to an attribute that can be selected from a
 * pick list in the UI.
 */
public interface kbxPickListAttr {

  /**
  * Gets the grouping of the pick list.
  *
  * @return Returns an array of kbxPickListData elements
  *   that describe the different data used for groups.
  */
  kbxPickListData[] getPickListData();

  /**
  * Sets the pick list to just the given list of values.
  *
  * @param sValues Pick list values to be used.
  */
  void setPickList(String[] sValues);

  /**
  * Returns the data references for the currently selected value.
  */
  kbxPickListData[] getSelectionData() throws kbxRomException;

  /**
  * Gets the attribute type describing the attribute that
  * manages the grouping.
  */
  String getType();
}
