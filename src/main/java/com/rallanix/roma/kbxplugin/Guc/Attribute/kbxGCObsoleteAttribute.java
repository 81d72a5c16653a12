package com.rallanix.roma.kbxplugin.Guc.Attribute;

import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

/**
 * Attribute whose edits never reach the native side, because movingJavaValuesToCpp replaces its
 * value with an empty string on every transfer.
 */
public class kbxGCObsoleteAttribute extends kbxLDAPAttribute
{
  /**
  * Constructor used when creating a new instance
  * in memory when there's no associated data in the directory.
  *
  * @param   strTitle java.lang.String, the display title for the attribute
  */
  public kbxGCObsoleteAttribute(String strTitle)
  {
    super(strTitle);
    m_oRas.InOutVoid("kbxStringAttribute(String)");
  }

  /**
  * Constructor used when creating an instance
  * that represents an existing directory object.
  *
  * @param   strTitle java.lang.String, the display title for the attribute
  * @param strOid java.lang.String, attribute OID
  */
  public kbxGCObsoleteAttribute(String strTitle, String strOid)
  {
    super(strTitle, strOid);
    m_oRas.InOutVoid("kbxStringAttribute(String,String)");
  }

  /**
  * Returns the NameValuePair for the string value, unless the value is null.
  *
  * @param  vNameValues java.util.Vector, The vector that receives the
  *     NameValuePair info.
  */
  public void  getDisplayNameValues(Vector vNameValues)
  {
    m_oRas.Entry("getDisplayNameValues");
    // A null attribute adds nothing to the vector, so the display shows no row for it.
    if (!isNull())
      super.getDisplayNameValues(vNameValues);

    m_oRas.ExitVoid("getDisplayNameValues");
  }

  // The obsolete attribute is always cleared on the native side.
  protected void movingJavaValuesToCpp()
  {
    // Whatever value was set in Java is overwritten here, so changes made to this attribute are
    // lost on each transfer.
    setSingleValue("");
  }

  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxStringAttribute");
}
