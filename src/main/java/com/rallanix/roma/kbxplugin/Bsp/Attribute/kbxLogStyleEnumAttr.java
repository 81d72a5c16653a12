/*
 * Defines the "logging" enumeration attribute, which offers a "linear" or a "circular" log style.
 * Each stored value is paired with a localized label, and the name, title and both arrays are
 * handed to the superclass constructor.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * kbxLogStyleEnumAttr represents the enumeration for log file style
 * selection kbxAttributeClass object 
 */

public class kbxLogStyleEnumAttr extends kbxEnumerationAttribute
{

  public static final String CLASSID = "1LSAtt";
  public static final String TITLE = "1LSAtt0";
  public static final String LINEAR = "1LSAtt2";
  public static final String CIRCULAR = "1LSAtt4";
                                                                                                                                                
  /**
   * Order fixes the numbering: ENUM_LINEAR (0) is "linear" and ENUM_CIRCULAR (1) is "circular".
   */
  private static String[] m_aValidValues =
  {"linear", "circular"};

  /**
   * Labels come from the LINEAR and CIRCULAR resource keys and are looked up once, at class
   * initialization, in the same order as the stored values.
   */
  private static String[] m_aDisplayValues =
    {kbxResources.getString(LINEAR), kbxResources.getString(CIRCULAR)};

  public static final int ENUM_LINEAR = 0;
  public static final int ENUM_CIRCULAR = 1;
                                                                                                                                                
  /**
   * This default constructor sets the name to logging
   */
  public kbxLogStyleEnumAttr()
  {

    super("logging",
      kbxResources.getString(TITLE), m_aValidValues, m_aDisplayValues);
  }
}
