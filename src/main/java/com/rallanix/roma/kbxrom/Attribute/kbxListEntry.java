/*
 * Declares how a list entry appends itself to a caller's vector and renders as text.
 */
package com.rallanix.roma.kbxrom.Attribute;

public interface kbxListEntry {

  public void getNameValuePair(java.util.Vector vNameValList);

  public String getLdapValue();
}
