package com.rallanix.roma.kbxrom.Util;

/**
 * kbxBuild
 *
 * Holds the current 5 digit build number.
 *
 */

public class kbxBuild
{

  /**
   * Kept as a String so the leading zero of the five digit number is preserved.
   */
  public final static String NUMBER = "04281";

}
