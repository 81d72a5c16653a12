package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;

import java.util.Vector;

/**
* The kbxNameValueListEntry represents the value of kbxNameValueListAttr.
* It is a simple-name-value pair that exhibits whether or not the
* value part is required.<br><br>
*
* This class is a simple data object that represents a name-value pair
* where the value can be considered required or not.  This object
* does not manage that data, just the information.<br>
*/
public class kbxNameValueListEntry extends kbxNameValuePair 
  implements kbxListEntry, kbxRomConstantPool {

  /** Unique id for the class. */
  public static final String CLASSID = "kbxNameValueListEntry";
  public static final String ENTRY_REQUIRED = CLASSID+"0";

  private boolean  m_bRequired;          // Is this entity required?
  private boolean  m_bValueRequired;     // Is the value of this entity required?
  /**
   * Nothing in this class acts on these flags; they are only carried for callers and copied by
   * insertElementAt.
   */
  private boolean  m_bValueTrimmed;       // Should the value be trimmed?

  /**
   * All three flags start false.
   */
  public kbxNameValueListEntry(String sThisName, String sThisValue) {
    super(sThisName, sThisValue);
    m_bValueTrimmed = false;
    m_bValueRequired = false;
    m_bRequired = false;
  }

  public kbxNameValueListEntry(String sName, String sValue, 
      boolean bRequired, boolean bValueRequired, 
        boolean bValueTrimmed) {
    super(sName, sValue);
    m_bRequired = bRequired;
    m_bValueRequired = bValueRequired;
    m_bValueTrimmed = bValueTrimmed;
  }

  /**
  * Method that will package the information contained in this
  * instance in a kbxNameValuePair for display on the screen.
  *
  * @param vNameValList List that will contain the
  *  {@link com.rallanix.roma.kbxrom.Util.kbxNameValuePair kbxNameValuePair} 
  *  instance resulting from this operation.
  */
  public void getNameValuePair(Vector vNameValList){
    // A new entry holding only the name and value is added, so its flags are false and this
    // instance is not shared.
    vNameValList.addElement(new kbxNameValueListEntry(getName(), getValue()));
  }

  /**
  * Public method to produce the string representation of the beginning
  * title and values of this name value pair, in name=value format.<br>
  */
  public String getLdapValue() {
    // For example, name "a" with an empty value gives "a=", and value "b=c" gives "a=b=c".
    return new String(getName() + "=" + getValue());
  }

  /**
  * @return TRUE if this element is required, FALSE if not required.
  */
  public boolean isRequired() {
    return m_bRequired;
  }

  /**
  * Method to set the is-required state for this element.
  * @param bNewState TRUE if this element is required, FALSE otherwise.
  */
  public void setRequired(boolean bNewState) {
    m_bRequired = bNewState;
  }

  /**
  * @return TRUE if this element's value is required, FALSE if not required.
  */
  public boolean isValueRequired() {
    return m_bValueRequired;
  }

  /**
  * Method to set the isValueRequired state for this element.
  * @param bNewState TRUE if the element's value is required, FALSE otherwise.
  */
  public void setValueRequired(boolean bNewState) {
    m_bValueRequired = bNewState;
  }

  /**
  * @return TRUE if the value should be trimmed, FALSE otherwise.
  */
  public boolean isValueTrimmed() {
    return m_bValueTrimmed;
  }

  /**
  * Method to set the isValueTrimmed state for this element.
  * @param bNewState TRUE if the value should be trimmed, FALSE otherwise.
  */
  public void setValueTrimmed(boolean bNewState) {
    m_bValueTrimmed = bNewState;
  }
}
