/*
 * Defines the "perfcontrol" enumeration attribute for performance monitoring controls, with three
 * stored values: "none", "aggregate" and "detail". Each value is shown through a localized label,
 * and the superclass receives the name, title and both arrays.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * kbxPerfControlEnumAttr represents the enumeration of performance monitoring 
 * agents controls kbxAttributeClass
 */

public class kbxPerfControlEnumAttr extends kbxEnumerationAttribute {

      public static final String CLASSID = "1PCAtt";
      public static final String TITLE = "1PCAtt0";
      public static final String NONE = "1PCAtt2";
      public static final String SUMMARY = "1PCAtt4";
      public static final String BYBS = "1PCAtt6";
      
	                                                                                
	  /**
	   * The stored strings differ from the constant names: "none" is ENUM_PERF_NONE (0),
	   * "aggregate" is ENUM_PERF_SUMMARY (1) and "detail" is ENUM_PERF_BY_BS (2).
	   */
	  private static String[] m_aValidValues = { "none", "aggregate", "detail"};
	                                                                                
	  /**
	   * Labels follow the same order, so the SUMMARY key labels "aggregate" and the BYBS key
	   * labels "detail"; the lookups run once, at class initialization.
	   */
	  private static String[] m_aDisplayValues = { kbxResources.getString (NONE),
	    kbxResources.getString (SUMMARY), kbxResources.getString (BYBS)};
	                                                                                
	  public static final int ENUM_PERF_NONE  = 0;
	  public static final int ENUM_PERF_SUMMARY  = 1;
	  public static final int ENUM_PERF_BY_BS = 2;
                                                                                
	  /**
	   * This default constructor sets the name to perfcontrol
	   */
	  public kbxPerfControlEnumAttr() {

	    super("perfcontrol",
	      kbxResources.getString (TITLE),m_aValidValues, m_aDisplayValues);
	  }
	}
