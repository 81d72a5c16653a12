/*
 * Defines a two-value enumeration attribute stored as "1" or "0" and shown as localized enabled or
 * disabled text. ENUM_ENABLED and ENUM_DISABLED are the shared array positions.
 */
package com.rallanix.roma.kbxplugin.Fsa.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 *This is the FSA implementation of enabled/disabled enumeration attributes.
 */
public class kbxFSAEnabledDisabledEnumAttr extends kbxEnumerationAttribute
{
  public kbxFSAEnabledDisabledEnumAttr(String objectClass, String name)
  {
     super(objectClass,name,m_aValidValues,m_aDisplayValues);
  }

  public static final String CLASSID = "kbxFSAEnabledDisabledEnumAttr";

  // NLSRES keys
  public static final String ENABLED      = CLASSID + '0';
  public static final String DISABLED     = CLASSID + '2';

  // Array indices for the 2 possible enum values
  public static final int ENUM_ENABLED   = 0;
  public static final int ENUM_DISABLED  = 1;

  private static String[] m_aValidValues = {"1", "0"};

  /**
   * The display strings are looked up once, at class initialization, and pair by index with
   * m_aValidValues.
   */
  private static String[] m_aDisplayValues = {
             kbxResources.getString(ENABLED),
             kbxResources.getString(DISABLED)};
}
