/*
 * Wraps a native directory entry that lives in a peer object reached through an int handle, and
 * keeps a Java-side vector of kbxLDAPAttribute objects in step with it on directory events. The
 * constructors create the peer from a DN and from the part of the object class before any '#', and
 * keep the full class name on the Java side. Before an add or modify, each attribute's values are
 * pushed to the peer, or removed there when the attribute is null. After a get, values are pulled
 * back, and names that only the peer knows become kbxUnknownAttribute entries. dispose releases
 * the attributes and the peer once and then sets the handle to zero.
 */
package com.rallanix.roma.kbxrom.Ldap;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomConstantPool;

import java.util.Vector;

public class  kbxFreeFormStanza  implements kbxRomConstantPool
{
//  pointer to peer
  private int m_iCppPeerThisPtr;

     /** A vector of attributes. */
  private Vector m_vAttrVector;
   /** Unique, strong object class for this object  */
  private String m_strUniqueObjectClass ;
//
//   C O N S T R U C T O R S
//
   /**Creates an new instance of the object class.*/
  public kbxFreeFormStanza(String strDN, String objectClass)
  {
    m_oRas.EntryConstructor(this, "String,String");
    // getLdapOC must run before the peer is created, because it records the full class name in
    // m_strUniqueObjectClass and passes on only the LDAP part.
    m_iCppPeerThisPtr = JNI_newInstance( strDN, getLdapOC(objectClass));
    // Starts with room for 20 attributes and grows by 10 at a time.
    m_vAttrVector = new Vector(20,10);
    m_oRas.ExitConstructor( "String,String"  );
  }
  public  kbxFreeFormStanza(String objectClass)
  {
    m_oRas.EntryConstructor(this, "String");
    // An empty string is passed as the DN; setDN can supply one later.
    m_iCppPeerThisPtr = JNI_newInstance( "", getLdapOC(objectClass));
    m_vAttrVector = new Vector(20,10);
    m_oRas.ExitConstructor( "String"   );
  }
//
//  D E S T R U C T O R S
//
  public void dispose( )
  { m_oRas.EntryID (this, "dispose");
    if( m_iCppPeerThisPtr  != 0)
    {
      // Each attribute is disposed before the vector is dropped and the peer deleted; the other
      // methods dereference the vector, so the object must not be used after this point.
      for(int i=0, iNumberOfAttrs=m_vAttrVector.size();i<iNumberOfAttrs;i++)
      {
        ((kbxLDAPAttribute)m_vAttrVector.elementAt(i)).dispose();
      }
      m_vAttrVector=null;
      JNI_deleteInstance( m_iCppPeerThisPtr );
      m_iCppPeerThisPtr  = 0;
    }
    else
    {
        m_oRas.PrintString ("dispose() has already been called");
    }
    m_oRas.ExitVoid("dispose");
  }
  /**
   * Runs dispose when the object is collected; if dispose was already called explicitly, only the
   * trace message is written.
   */
  public void finalize() throws java.lang.Throwable
  { m_oRas.EntryFinal(this);
    dispose();
    super.finalize( );
    m_oRas.ExitFinal();
  }
public String getDN()
{
  m_oRas.Entry("getDN()");
  // call CPP to get DN
  String strDN = JNI_getDN( m_iCppPeerThisPtr );
  return( m_oRas.ExitString("getDN()", strDN) );
}
public void setDN(String strNewDN)
{
  m_oRas.Entry("setDN(String)");
  // Treat CN as a special attribute.  It may both be the DN
  // and an attribute.  If so, the CN attribute will not
  // be set so remove it.
  for (int i=0, iNumberOfAttrs=m_vAttrVector.size();i<iNumberOfAttrs;i++)
  {
    kbxLDAPAttribute objAttr = (kbxLDAPAttribute)m_vAttrVector.elementAt(i);
    String strName = objAttr.getName();
    if (strName.equals("cn"))
    {
      // Only the first attribute whose name is exactly "cn" (case-sensitive) is removed, from both
      // the vector and the peer; the break also stops the loop from reading past the now shorter
      // vector.
      m_vAttrVector.removeElementAt(i);
      // remove the attribute from CPP side
      JNI_removeAttr(m_iCppPeerThisPtr,objAttr.getName());
      break;
    }
  }
  JNI_setDN(m_iCppPeerThisPtr, strNewDN);
  m_oRas.ExitVoid("setDN(String)");
}
public kbxDistinguishedName getDistinguishedName()
{
  m_oRas.Entry("getDistinguishedName()");
  String strDN = getDN();
  // Builds a new kbxDistinguishedName from the peer's current DN string on each call.
  kbxDistinguishedName objDN = new kbxDistinguishedName(strDN);
  m_oRas.ExitObject("getDistinguishedName()", objDN );
  return( objDN );
}
public void setDistinguishedName(kbxDistinguishedName objDN)
{
  m_oRas.Entry("setDistinguishedName()");
  // Goes through setDN, so the cn removal there applies here as well.
  setDN( objDN.toString() );
  m_oRas.ExitVoid("setDistinguishedName()");
}
public  String getObjectClassName( )
{
  // we do not ask the cpp.  Cpp knows only the LDAP OC, not the unique OC.
  return( m_oRas.InOutString("getObjectClassName()",  m_strUniqueObjectClass ));
}
public void setObjectClassName(String strUniqueNewUniqueOC)
{
  m_oRas.Entry("setObjectClassName(String)");
  // getLdapOC also overwrites m_strUniqueObjectClass, so getObjectClassName returns the new full
  // name while the peer receives only the part before '#'.
  JNI_setObjectClass( m_iCppPeerThisPtr, getLdapOC(strUniqueNewUniqueOC) );
  m_oRas.ExitVoid("setObjectClassName(String)");
 }
public kbxLDAPAttribute getAttribute(int iIndex)
{

  m_oRas.Entry("getAttribute(int)");
  // The index is zero-based into the attribute vector; an index outside 0..size-1 makes
  // Vector.elementAt throw ArrayIndexOutOfBoundsException.
  kbxLDAPAttribute objAttr =(kbxLDAPAttribute)( m_vAttrVector.elementAt(iIndex));
  return( (kbxLDAPAttribute)m_oRas.ExitObject("getAttribute(Index)", objAttr));
}
public Vector getAllAttributes()
{
  return( (Vector)m_oRas.InOutObject("getAttribute(Index)", m_vAttrVector) );
}
public kbxLDAPAttribute findAttribute(String strLdapAttributeName )
  throws kbxLDAPexception
{
  return( findAttribute( strLdapAttributeName, true));
}
public kbxLDAPAttribute findAttributeByTitle(String strAttrTitle)
  throws kbxLDAPexception
{
  return( findAttribute(strAttrTitle , false) );
}
private kbxLDAPAttribute findAttribute( String strName, boolean bIsLdapNameElseTitle )
  throws kbxLDAPexception
{
  m_oRas.Entry("findAttribute");
  for(int i=0,iNumberOfAttrs=m_vAttrVector.size() ;i< iNumberOfAttrs;i++)
  {
    kbxLDAPAttribute objAttr = (kbxLDAPAttribute)m_vAttrVector.elementAt(i);
    // Matching ignores case and returns the first hit; when bIsLdapNameElseTitle is true the LDAP
    // name is compared, otherwise the display title.
    if( ( bIsLdapNameElseTitle ? objAttr.getName(): objAttr.getTitle() )
      .equalsIgnoreCase(strName))
    {
      m_oRas.ExitObject("findAttribute",objAttr);
      return( objAttr );
    }
  }
  // A missing attribute is reported by throwing, never by returning null.
  kbxLDAPexception objException = new kbxLDAPexception("Attribute not found");
  throw( (kbxLDAPexception)m_oRas.ExitObject("findAttribute",objException) );
}
public  String toString( )
{
  String strBuffer = super.toString() + ","
    + "DN="         + getDN()                   + ","
    + "(objectclass=" + getObjectClassName() + ")"  ;
  return( m_oRas.InOutString("toString", strBuffer ));
}
int getPeerPtr()
{
  return( m_oRas.InOutInt ("getPeerPtr",m_iCppPeerThisPtr ) );
}
void directoryEvent( kbxDirectoryEvent kbxE )
{
  // Pre-add and pre-modify events push Java values into the peer, a post-get event pulls the
  // peer's values back into Java, and every other event is ignored.
  switch( kbxE.getEventID()  )
  {
    case kbxDirectoryEvent.PRE_ADD:
    case kbxDirectoryEvent.PRE_MODIFY:
      refreshPeerAttrs();
      break;

    case kbxDirectoryEvent.POST_GET:
      refreshJavaAttrs( );
      break;

     default: break;   // just ignore other events

   }
}
protected void addAttr( kbxLDAPAttribute objAttr)
{
  // Appends without looking for an attribute of the same name, so duplicates are kept.
  m_vAttrVector.addElement(objAttr);
}
protected int getNumberOfAttrs()
{
  return( m_vAttrVector.size() );
}
private String getLdapOC(String strUniqueOC)
{
  m_oRas.Entry("getLdapOC");
  m_strUniqueObjectClass = strUniqueOC;
  // Example: "person#extra" has '#' at index 6 and yields "person"; a name without '#' is returned
  // whole.
  int iPos = m_strUniqueObjectClass.indexOf('#');
  String strLdapResult;
  if( iPos == -1)
  {
    strLdapResult =  m_strUniqueObjectClass;
  }
  else
  {
    strLdapResult = m_strUniqueObjectClass.substring(0,iPos);
  }
  return( m_oRas.ExitString("getLdapOC", strLdapResult));
}
//   otherMethods
private void refreshJavaAttrs()
{
  m_oRas.Entry("refreshJavaAttrs)");
  int iNumberOfAttrs = m_vAttrVector.size() ;
  // Known attributes are refreshed first. Each peer name they match is blanked, so only names the
  // Java side does not hold are left for the second loop.
  String strNamesArray[] = JNI_GetAttrNames( m_iCppPeerThisPtr );
  for(int i=0, p=iNumberOfAttrs; i<p;i++)
  {
    kbxLDAPAttribute objAttr = (kbxLDAPAttribute)m_vAttrVector.elementAt(i);
    String strValues[] = JNI_GetValues(m_iCppPeerThisPtr, objAttr.getName());
    objAttr.postDirectoryRead( strValues  );
    for(int k=0,nn=strNamesArray.length; k<nn;k++)
    {
      // Names are matched case-sensitively here. Example: peer names {cn, sn, mail} with cn and sn
      // already in the vector leave {"", "", mail}, so only mail becomes a new attribute.
      if (strNamesArray[k].equals(objAttr.getName())) strNamesArray[k]= "";
    }
  }
  // Now do unknown attributes, as given by CPP
  for(int j=0, pp=strNamesArray.length; j<pp;j++)
  {
    if (!strNamesArray[j].equals("") )
    {
    String strValues[] = JNI_GetValues(m_iCppPeerThisPtr, strNamesArray[j]);
    // An unknown attribute added here is in the vector on the next refresh, so it is then updated
    // through the first loop and not added again.
    kbxUnknownAttribute objUnknown = new kbxUnknownAttribute(strNamesArray[j], strValues);
    // Add this new attribute to my vector of attributes
    m_vAttrVector.addElement( objUnknown );
    }
  }
  m_oRas.ExitVoid("refreshJavaAttrs()");
}
private boolean refreshPeerAttrs()
{
  m_oRas.Entry("refreshPeerAttrs()");
  for(int i=0,iNumberOfAttrs=m_vAttrVector.size();i<iNumberOfAttrs;i++)
  {
    kbxLDAPAttribute objAttr = (kbxLDAPAttribute)m_vAttrVector.elementAt(i);
    // preDirectoryWrite lets a subclass move its own values into the attribute's array before they
    // are read below.
    objAttr.preDirectoryWrite();
    if(m_oRas.isOn())
    {
      m_oRas.PrintString( "Name is " + objAttr.getName() );
      String strValues[] = objAttr.getFFLdapValues();
      m_oRas.PrintString( "Number of Values is " + String.valueOf(strValues.length) );
      for( int j=0, nn=strValues.length; j<nn; j++)
      {
        m_oRas.PrintString( "Value is " + strValues[j] );
      }
    }
    // A null attribute is removed from the peer instead of being written with an empty value.
    if (objAttr.isNull() )
    {
      // remove the attribute from CPP side
      JNI_removeAttr(m_iCppPeerThisPtr,objAttr.getName());
    }
    else
    {
      JNI_setValues(m_iCppPeerThisPtr,
        objAttr.getName(),
        objAttr.getFFLdapValues( ));
    }
  }
  // Always reports true; the results of the JNI calls are not checked.
  return (m_oRas.ExitBoolean("refreshPeerAttrs()",true));
}
/**Creates an new instance of the object class.*/
private native int     JNI_newInstance( String strDN, String strObjectClass );
/**
 * Each of these native calls takes the handle returned by JNI_newInstance as its first argument.
 */
private native void    JNI_deleteInstance( int iThisPtr );
private native String  JNI_getDN( int iThisPtr  );
private native boolean JNI_setDN( int iThisPtr , String strDN );
private native String  JNI_getObjectClass( int  iThisPtr  );
private native boolean JNI_setObjectClass( int  iThisPtr , String strObjectClassName );
private native String[]  JNI_GetValues(
  int iThisPtr ,
  String strAttrName );
private native String[] JNI_GetAttrNames( int  iThisPtr );
private native boolean JNI_setValues(
  int iThisPtr ,
  String strAttrName   ,
  String  strValues[] );
private native boolean JNI_removeAttr(
  int iThisPtr ,
  String strAttrName);
/**
 * Trace object shared by every instance.
 */
private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFreeFormStanza");
}
