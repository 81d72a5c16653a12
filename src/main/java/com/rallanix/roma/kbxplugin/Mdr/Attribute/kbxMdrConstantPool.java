/*
 * Declares string identifier constants for attribute encodings, dialog titles and errors, which
 * any implementing class inherits along with those of kbxRomConstantPool.
 */
package com.rallanix.roma.kbxplugin.Mdr.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;

public abstract interface kbxMdrConstantPool
  extends kbxRomConstantPool
{
  /**
   * The four encoding options each have a distinct identifier, numbered in sequence from none to
   * UTF-16.
   */
  public static final String ATTR_ENC_NONE = "MDR.ATT.000001";
  public static final String ATTR_ENC_USASCII = "MDR.ATT.000002";
  public static final String ATTR_ENC_UTF8 = "MDR.ATT.000003";
  public static final String ATTR_ENC_UTF16 = "MDR.ATT.000004";
  public static final String TITLE_DIALOG_FORMAT = "MDR.DLG.000001";
  public static final String TITLE_DIALOG_ENTITY = "MDR.DLG.000002";
  public static final String TITLE_DIALOG_MAP = "MDR.DLG.000003";
  public static final String TITLE_DIALOG_SHAREDFIELD = "MDR.DLG.000004";
  /**
   * The error identifiers have their own numbering, which starts again at 000001.
   */
  public static final String INVALID_UNIQUE_NAME = "MDR.ERR000001";
  public static final String DISPLAY_PATTERN_REQUIRED = "MDR.ERR000002";
}
