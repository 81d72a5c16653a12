package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * kbxNodeMQSeriesV5EnumAttr represents the enumeration for node MQSeries V5
 * mode selection kbxAttributeClass object
 */

public class kbxNodeMQSeriesV5EnumAttr extends kbxEnumerationAttribute
{

  public static final String CLASSID = "kbxNodeMQSeriesV5EnumAttr";
  public static final String TITLE = "kbxNodeMQSeriesV5EnumAttr102";
  public static final String ENABLED = "kbxNodeMQSeriesV5EnumAttr104";

  /**
   * Disabled is stored as the empty string and enabled as "1"; ENUM_DISABLED (0) and ENUM_ENABLED
   * (1) are their positions.
   */
  private static String[] m_aValidValues =
    {"", "1"};

  /**
   * The text for index 0 is the literal "Null" and is not looked up in resources.
   */
  private static String[] m_aDisplayValues =
    {"Null", kbxResources.getString(ENABLED)};

  public static final int ENUM_DISABLED = 0;
  public static final int ENUM_ENABLED = 1;

  /**
   * This default constructor sets the name to mqseriesv5
   */
  public kbxNodeMQSeriesV5EnumAttr()
  {
    super("mqseriesv5",
      kbxResources.getString(TITLE), m_aValidValues, m_aDisplayValues);
  }
}
