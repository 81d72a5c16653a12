package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * Enumeration attribute for End to End ("etecontrol").
 * Valid values:
 *  off
 *  ete
 *  component
 */
public class kbxEndToEndEnumAttr extends kbxEnumerationAttribute
{
    public static final String CLASSID = "1ETEAtt";
    public static final String TITLE   = "1ETEAtt0";
    public static final String NONE    = "1ETEAtt2";
    public static final String ETE     = "1ETEAtt4";
    public static final String COMPLEVEL   = "1ETEAtt6";

    // Enum values
    public static final int ENUM_E2E_OFF   = 0; //== etecontrol off
    public static final int ENUM_E2E_ON    = 1; //== etecontrol ete
    public static final int ENUM_E2E_COMPONENT = 2; //== etecontrol component

    public kbxEndToEndEnumAttr()
    {
      super("etecontrol", kbxResources.getString(TITLE), m_aValidValues, m_aDisplayValues);
    }

    // Valid values and their localized display strings.
    private static String[] m_aValidValues = new String[]{"off", "ete", "component"};
    private static String[] m_aDisplayValues = new String[]
                                                          { 
      kbxResources.getString(NONE),
      kbxResources.getString(ETE),
      kbxResources.getString(COMPLEVEL)
                                                          };
}
