/*
 * Defines the "messagetype" enumeration attribute, which chooses between "binary" and "text"
 * message descriptors. The localized labels and localized title are passed to the superclass along
 * with the stored values.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * kbxMesgDescEnumAttr represents the enumeration for message descriptor
 * for message style selection kbxAttributeClass object 
 */

public class kbxMesgDescEnumAttr extends kbxEnumerationAttribute
{

  public static final String CLASSID = "1MDAtt";
  public static final String TITLE = "1MDAtt0";
  public static final String BINARY = "ROM.ATT.000011";
  public static final String TEXT = "ROM.ATT.000012";
                                                                                                                                                
  /**
   * Index 0, "binary", matches ENUM_MD_BINARY, and index 1, "text", matches ENUM_MD_TEXT.
   */
  private static String[] m_aValidValues =
  {"binary", "text"};

  /**
   * Labels use the BINARY and TEXT resource keys and are resolved once, at class initialization;
   * their order must follow m_aValidValues.
   */
  private static String[] m_aDisplayValues =
    {kbxResources.getString(BINARY), kbxResources.getString(TEXT)};

  public static final int ENUM_MD_BINARY = 0;
  public static final int ENUM_MD_TEXT = 1;
                                                                                                                                                
  /**
   * This default constructor sets the name to messagetype
   */
  public kbxMesgDescEnumAttr()
  {

    super("messagetype",
      kbxResources.getString(TITLE), m_aValidValues, m_aDisplayValues);
  }
}
