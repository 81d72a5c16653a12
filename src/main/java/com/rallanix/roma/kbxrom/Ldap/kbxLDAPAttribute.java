/*
 * Holds one LDAP attribute: its LDAP name, a display title, an array of string values and a null
 * flag, plus hidden, read-only and colour settings used for display. The owning stanza drives it
 * around directory I/O. preDirectoryWrite runs the movingJavaValuesToCpp hook before the values
 * are read out, and postDirectoryRead stores the values fetched from the directory and then runs
 * the newCppValues hook, so subclasses can keep their own typed state in step. replace and
 * setSingleValue keep the flag consistent with the values: blank input sets the flag and leaves
 * one empty string.
 */
package com.rallanix.roma.kbxrom.Ldap;

import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.util.Vector;

public class kbxLDAPAttribute  {
  /** The empty attribute string */
  public final static String    NULL_ATTR = "0LDAPAtt0";
  private String m_strLdapName;
  private String m_strAttrTitle;
   /** The attribute values. */
  private String m_aAttributeValues[];
  /** A flag used internally for attributes that can have an empty
    value list. */
  private boolean m_bAllowEmptyValueList;
  private boolean m_bHide;
  /**
   * True when the attribute has no real value; the stanza removes a null attribute from the
   * directory instead of writing it.
   */
  private boolean m_bIsNull;
  private boolean m_bReadOnly;
  protected int m_iColor = 0; // For kbxNameValuePair display
//
//   C O N S T R U C T O R S
//

  public kbxLDAPAttribute( String strLdapName ) {
    m_oRas.Entry("kbxLDAPAttribute(String)");
    m_strLdapName = strLdapName;
    m_aAttributeValues = new String[1];
    m_aAttributeValues[0] = "";
    m_strAttrTitle = strLdapName;
    m_bAllowEmptyValueList = false;
    m_bHide = false;
    m_bReadOnly = false;
    // A new attribute counts as null even though it holds one empty string.
    m_bIsNull = true;
    m_oRas.ExitVoid("kbxLDAPAttribute(String)");
  }
  public kbxLDAPAttribute( String strLdapName, String strAttributeTitle ) {
    m_oRas.Entry("kbxLDAPAttribute(String,String)");
    m_strLdapName = strLdapName;
    m_aAttributeValues = new String[1];
    m_aAttributeValues[0] = "";
    m_strAttrTitle = strAttributeTitle;
    m_bAllowEmptyValueList = false;
    m_bHide = false;
    m_bReadOnly = false;
    m_bIsNull = true;
    m_oRas.ExitVoid("kbxLDAPAttribute(String,String)");
  }
  public kbxLDAPAttribute(String strLdapName, String strAttributeTitle, String strValues[]  ) {
    m_oRas.Entry("kbxLDAPAttribute(String,String,String[])");
    m_strLdapName = strLdapName;
    m_strAttrTitle = strAttributeTitle;
    // The caller's array is kept, not copied, so nullsToStrings below also rewrites null entries
    // to "" in the caller's own array.
    m_aAttributeValues = strValues;
    m_bAllowEmptyValueList = false;
    m_bHide = false;
    m_bReadOnly = false;
    // An empty array marks the attribute null and is kept as it is, with no placeholder value
    // added.
    if (m_aAttributeValues.length == 0) {
      m_bIsNull = true;
    }
    else {
      m_bIsNull = false;
      nullsToStrings(m_aAttributeValues);
    }
    m_oRas.ExitVoid("kbxLDAPAttribute(String,String,String[])");
  }
//
//   D E S T R U C T O R S
//
  public void dispose( ) {
    m_oRas.EntryID(this,"dispose");
    m_oRas.ExitVoid("dispose");
  }
//
//   A C C E S S O R S
//
  public String getName( ) {
    return( m_strLdapName);
  }
  public String getTitle( ) {
    return( m_strAttrTitle);
  }
  public boolean isNull( ) {
    return( m_oRas.InOutBoolean("isNull", m_bIsNull));
  }
  public void setNull( boolean bNull ) {
    m_oRas.Entry("setNull");
    m_bIsNull = bNull;
    m_oRas.ExitVoid("setNull");
  }
public  void  getDisplayNameValues(Vector vDisplay) {
  m_oRas.Entry("getDisplayNameValues");
  // Adds one display pair per value; when null, it adds a single pair whose value is the resource
  // text looked up under the key "0LDAPAtt0".
  if (m_bIsNull == false) {
    for (int i=0; i<m_aAttributeValues.length; i++) {
      vDisplay.addElement( new kbxNameValuePair(m_strAttrTitle, m_aAttributeValues[i], m_iColor));
    }
  }
  else
    vDisplay.addElement( new kbxNameValuePair(m_strAttrTitle, kbxResources.getString("0LDAPAtt0"), m_iColor));
  m_oRas.ExitVoid("getDisplayNameValues");
}
/**
 *
 * Attribute flags
 */
public boolean isHidden( ) {
  return(
    m_oRas.InOutBoolean("isHidden", m_bHide  )  );
}
public boolean isReadOnly( ) {
  return(
    m_oRas.InOutBoolean("isReadOnly", m_bReadOnly )  );
}
public void setColor( int iColor ) {
  m_oRas.Entry("setColor");
  m_iColor = iColor;
  m_oRas.ExitVoid("setColor");
}
public  String toString( ) {
  m_oRas.Entry("toString");
  String strChanged;
  // Returns the first value, "" for an empty array, and null when the first entry is null.
  if ((m_aAttributeValues.length > 0) && (m_aAttributeValues[0] != null)){
    strChanged = m_aAttributeValues[0];
    return(m_oRas.ExitString("toString", strChanged));
  }
  else if (m_aAttributeValues.length == 0)
    return(m_oRas.ExitString("toString", ""));
  else // We have (m_aAttributeValues[0] == null)
    strChanged = m_aAttributeValues[0];
    return(m_oRas.ExitString("toString", strChanged )  );
}
/**
 * This overloads Object.equals instead of overriding it, so collections that call equals(Object)
 * never reach it. Only the value arrays are compared, position by position and case-sensitively:
 * {"a","b"} equals {"a","b"} but not {"b","a"}. Name, title and null flag are ignored.
 */
public boolean equals( kbxLDAPAttribute objAttr) {
  m_oRas.Entry("equals");
  // Algorithm:  if any value in this attr array does not match
  // same index attr. value in other attr array. they are not equal; else equal
  if ( m_aAttributeValues.length != objAttr.m_aAttributeValues.length ) {
    return(m_oRas.ExitBoolean("equals", false ));
  }
  for( int i=0, iNumberOfAttrs = m_aAttributeValues.length; i < iNumberOfAttrs; i++) {
    if (m_aAttributeValues[i].equals(  objAttr.m_aAttributeValues[i]) )  {
    }
    else {
      return(m_oRas.ExitBoolean("equals", false ));
    }
  }
  return(m_oRas.ExitBoolean("equals", true )  );
}
public boolean equalsIgnoreCase(
  String  strName,
  String  strTitle,
  String   strValue)
{
  m_oRas.Entry("equalsIgnoreCase(String,String,String)");
  // Algorithm:  equal when the name, the title and the first value
  // all match, ignoring case.
  String strTuningTitle=this.getTitle();
  // An empty value array is compared as "", so the arguments ("cn", "Name", "") match an attribute
  // with that name and title and no values.
  boolean bResult  = (
    (strName.equalsIgnoreCase(  m_strLdapName )) &&
    (strTitle.equalsIgnoreCase(  strTuningTitle)) )
   && ( strValue.equalsIgnoreCase(m_aAttributeValues.length > 0 ? m_aAttributeValues[0] : "") ) ;
  return( m_oRas.ExitBoolean("equalsIgnoreCase(String,String,String)",bResult) );
}
public boolean replace(String strValue) {
  // replace the existing attribute value.
  if (m_oRas.isOn() ) {
    m_oRas.Entry("replace");
    m_oRas.PrintString("kbxLDAPAttribute.replace:" +strValue);
  }
  // An existing array of any other length is replaced by a single slot; a one-element array is
  // reused and overwritten in place.
  if (m_aAttributeValues.length != 1) {
    m_aAttributeValues = new String[1];
  }
  // Blank input leaves one empty string and sets the null flag, the same rule setSingleValue uses.
  if( kbxStringEdits.isStringNullOrSpace(strValue) ){
    m_bIsNull = true;
    m_aAttributeValues[0] = "";
  }
  else {
    m_aAttributeValues[0] = strValue;
    m_bIsNull = false;
  }
  return( m_oRas.ExitBoolean("replace", true ) );
}
public  void replace(kbxLDAPAttribute objNewValue) {
  // Only the other attribute's first value is taken, through its toString.
  replace(objNewValue.toString());
}
public void autoGen(Object objValue) throws kbxRomException {
  // The object's toString becomes the single new value.
  replace(objValue.toString());
}
public final String[] getFFLdapValues( )  {
  return( getLdapValues());
}
/**
 * Called by the stanza before an add or modify; the hook runs first, so the values read afterwards
 * include any that a subclass has moved into the array.
 */
String[] preDirectoryWrite()  {
  m_oRas.Entry("preDirectoryWrite");
  movingJavaValuesToCpp();

  return ((String[])m_oRas.ExitObjectArray("preDirectoryWrite",  m_aAttributeValues));
}
void postDirectoryRead(String strValues[]  )  {
  m_oRas.Entry("postDirectoryRead");
  // The array from the directory is stored without copying.
  m_aAttributeValues = strValues;
  if (strValues.length == 0) {
    m_bIsNull = true;
    // Unless allowEmptyValueList was called, an empty list read from the directory becomes one
    // empty string, the same shape the constructors use; the null flag is set in both cases.
    if (!m_bAllowEmptyValueList ) {
      // An empty value list becomes a single empty value
      m_aAttributeValues = new String[1];
      m_aAttributeValues[0] = "";
    }
  }
  else  {
      m_bIsNull = false;
  }

  // The hook receives the final array, after any empty-list substitution.
  newCppValues(m_aAttributeValues);
  m_oRas.ExitVoid("postDirectoryRead");
}
protected void newCppValues(String strValues[])  {
  // hook for subclasses
}
protected void movingJavaValuesToCpp()  {
  // hook for subclasses
}
protected void setSingleValue(String strValue) {
  if (m_oRas.isOn() ) {
    m_oRas.Entry("setSingleValue");
    m_oRas.PrintString("setSingleValue,ARGS: _strValue = \"" +
      (strValue == null ? "null" : strValue ) + "\"" );
    m_oRas.PrintString("setSingleValue,LdapName = " + m_strLdapName);
  }
  // Follows the same collapse-to-one-value rules as replace, and also traces the argument and the
  // resulting null state.
  if (m_aAttributeValues.length != 1) {
    m_aAttributeValues = new String[1];
  }
  if( kbxStringEdits.isStringNullOrSpace(strValue) ){
    m_bIsNull = true;
    m_aAttributeValues[0] = "";
  }
  else {
    m_aAttributeValues[0] = strValue;
    m_bIsNull = false;
  }
  if (m_oRas.isOn() ) {
    m_oRas.PrintString("setSingleValue, Null state is " + (m_bIsNull ?  "on"  : "off"));
    m_oRas.ExitVoid("setSingleValue");
  }
}
protected String getSingleValue() {
  // Returns "" when the attribute is null or has no values, whatever the array still holds.
  return( (m_aAttributeValues.length == 0  || m_bIsNull == true) ?   ""
    : m_aAttributeValues[0]);
}
protected final String[] getLdapValues() {
  return( (String[])m_oRas.InOutObjectArray("getLdapValues", m_aAttributeValues) );
}
protected final void setLdapValues(String strValues[])  {
  // Blank entries are dropped; if none remain, the attribute becomes null with an empty array,
  // unlike setSingleValue, which keeps one empty string.
  m_bIsNull = false;
  m_aAttributeValues=removeNullsSpaces(strValues);
  if(m_aAttributeValues.length == 0) {
    m_bIsNull = true;
  }
}
protected void allowEmptyValueList()  {
  m_bAllowEmptyValueList = true;
} // end method
protected void setHidden(boolean bHidden)  {
  m_bHide = bHidden;
}
protected void setReadOnly(boolean bReadOnly)  {
  m_bReadOnly = bReadOnly;
}
private void nullsToStrings(String strValues[])  {
  // Rewrites the given array in place.
  for(int i=0; i<strValues.length; i++)
  {
    if(strValues[i] == null)
    {
      strValues[i] = "";
    }
  }
}
private String[] removeNullsSpaces(String strValues[])  {
    m_oRas.Entry("removeNullsSpaces");
int iCount = 0;
// Blank entries are first set to null in the caller's array and counted. When none are found, that
// same array is returned; otherwise a shorter array is filled with the remaining entries in order.
// Example: three entries with only the middle one blank give iCount 1 and a two-element result
// holding the first and third.
for(int i=0; i<strValues.length; i++)
{
  if( kbxStringEdits.isStringNullOrSpace(strValues[i]))
  {
    strValues[i] = null;
    iCount++;
  }
}
String strNewStr[];
if(iCount == 0)
{
  strNewStr = strValues;
}
else
{
  strNewStr = new String[strValues.length - iCount];
}
int iIndex = 0;
for(int i=0; i<strValues.length; i++)
{
  if(strValues[i] != null)
  {
    strNewStr[iIndex++] = strValues[i];
  }
}
return( (String[])m_oRas.ExitObjectArray("removeNullsSpaces", strNewStr) );
}
private static kbxRasTrace  m_oRas = new kbxRasTrace("kbxLDAPAttribute");
} // end class
