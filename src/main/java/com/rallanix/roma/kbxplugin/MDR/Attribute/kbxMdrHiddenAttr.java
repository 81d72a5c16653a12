package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;

import java.util.Vector;

/**
 * Represents a hidden ROMA attribute.
 */
public class kbxMdrHiddenAttr extends kbxStringAttribute {


  /**
   * Constructs the HiddenAttribute
   * @param p_sValue String passed to the string attribute
   */
  public kbxMdrHiddenAttr(String p_sValue) {
    super(p_sValue);
    // set it to hidden
    setHidden(true);
  }

  /**
   * getDisplayNameValues
   * Subclasses can override this to add attribute specific display
   * values to the vector
   */
   public void getDisplayNameValues(Vector p_oDisplayPairs)
   {
     // Adds exactly one pair, the name with its single value. Being hidden does not keep the
     // attribute out of this list.
     p_oDisplayPairs.addElement(new kbxNameValuePair(getName(), getSingleValue()));
   }



}
