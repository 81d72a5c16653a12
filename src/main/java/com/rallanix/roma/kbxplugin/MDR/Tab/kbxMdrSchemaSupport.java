package com.rallanix.roma.kbxplugin.MDR.Tab;

/**
 * Lets callers ask whether an XML Schema document is supplied.
 */
public interface kbxMdrSchemaSupport
{

  /**
   * Obtain whether an XML Schema document is provided.
   *
   * @return true if an XML Schema document is provided,
   *         false otherwise
   */

  public boolean isSchemaProvided();

} // interface kbxMdrSchemaSupport
