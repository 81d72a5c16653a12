package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/****************************************************************
 * kbxTransCtrlEnumAttr represents the transcontrol LDAP attribute
 * with the following values:
 *  None
 *  Local
 *  Global
 * Represents the transtype LDAP attribute with the following values:
 *  (blank)
 *  None
 *  Local
 * Enumeration attribute
 */
public class kbxTransCtrlEnumAttr extends kbxEnumerationAttribute
{
  static private kbxRasTrace m_oRas = new kbxRasTrace("kbxTransCtrlEnumAttr");

  static public final String CLASSID = "1TCAtt";
  static public final String NONE = CLASSID + "2";
  static public final String LOCAL = CLASSID + "4"; 
  static public final String GLOBAL = CLASSID + "6"; 
  static public final String NULL = CLASSID + "8";

  /**
   * These indices follow the "transcontrol" ordering. ENUM_CTRL_NULL is 3, which lies outside the
   * three-entry arrays.
   */
  static public final int ENUM_CTRL_NONE = 0;
  static public final int ENUM_CTRL_LOCAL = 1;
  static public final int ENUM_CTRL_GLOBAL = 2;
  static public final int ENUM_CTRL_NULL = 3;
 
  /****************************************************************
    * kbxTransCtrlEnumAttr constructor fills its own copies of the value and
    * display arrays according to the LDAP attribute name.
    */
  public kbxTransCtrlEnumAttr(String importLdap, String defaultTitle) 
  {
    // The arrays are filled after the superclass receives them.
    super(importLdap, defaultTitle, m_aValidValues = m_aValidValues.clone(),
          m_aDisplayValues = m_aDisplayValues.clone());

    // Each construction gives the static fields fresh copies, so earlier instances keep their own
    // contents. Any name other than these two leaves the copied contents as they were.
    if( importLdap.equals("transcontrol") )
    {
      m_aValidValues[0] = "none";
      m_aValidValues[1] = "local";
      m_aValidValues[2] = "global";
      m_aDisplayValues[0] = kbxResources.getString(NONE);
      m_aDisplayValues[1] = kbxResources.getString(LOCAL);
      m_aDisplayValues[2] = kbxResources.getString(GLOBAL);
    }
    else if ( importLdap.equals("transtype") )
    {
      // For "transtype" a blank LDAP value sits at index 0 and displays with the NULL label.
      m_aValidValues[0] = "";
      m_aValidValues[1] = "none";
      m_aValidValues[2] = "local";
      m_aDisplayValues[0] = kbxResources.getString(NULL);
      m_aDisplayValues[1] = kbxResources.getString(NONE);
      m_aDisplayValues[2] = kbxResources.getString(LOCAL);
    }
  }

  public String toString()
  {
    m_oRas.Entry("toString");
    String strString;
    // An attribute with no LDAP value shows the NULL resource label.
    if(isNull()) strString = kbxResources.getString(NULL);
    else strString = super.toString();
    return m_oRas.ExitString("toString", strString);
  }

  private static String [] m_aValidValues = new String [3];
  private static String [] m_aDisplayValues = new String [3];
}
