/*
 * Defines the "mqoptions" enumeration attribute with stored values "none" and "nodisc" and their
 * localized labels. Unlike the plain enumeration attributes, it extends
 * kbxEnumerationAttributeDefault and passes one extra index, ENUM_NODISC, to that constructor.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttributeDefault;
import com.rallanix.roma.kbxrom.Util.kbxResources;

public class kbxMqOptionsEnumAttr extends kbxEnumerationAttributeDefault
{
  public static final String CLASSID = "1MqOpAtt";
  public static final String TITLE = "1MqOpAtt0";
  public static final String NONE = "1MqOpAtt2";
  public static final String NODISC = "1MqOpAtt4";
                                                                                                                                                
  /**
   * Position 0, "none", and position 1, "nodisc", line up with ENUM_NONE and ENUM_NODISC.
   */
  private static String[] m_aValidValues =
  {"none", "nodisc"};
                                                                                                                                                
  private static String[] m_aDisplayValues =
  {kbxResources.getString(NONE), kbxResources.getString(NODISC)};
                                                                                                                                                
  public static final int ENUM_NONE = 0;
  public static final int ENUM_NODISC = 1;
                                                                                                                                                
  public kbxMqOptionsEnumAttr()
  {
    // The final argument, 1, is the index of "nodisc" in both arrays. Reordering the arrays
    // without updating the constants would change which value this argument selects.
    super("mqoptions", kbxResources.getString(TITLE), m_aValidValues, m_aDisplayValues, ENUM_NODISC);
  }
}
