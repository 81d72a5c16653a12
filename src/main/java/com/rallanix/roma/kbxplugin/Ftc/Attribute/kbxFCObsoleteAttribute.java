/*
 * An LDAP attribute that is listed for display only while it holds a value. When Java values are
 * moved across, it is always written back as an empty single value, discarding whatever was
 * loaded.
 */
package com.rallanix.roma.kbxplugin.Ftc.Attribute;

import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

/*------------------------------------------------------------------------------
 * kbxFCObsoleteAttribute
 *----------------------------------------------------------------------------*/

public class kbxFCObsoleteAttribute extends kbxLDAPAttribute
{
  //-----------------------------------------------------------------------------
	
  public kbxFCObsoleteAttribute(String strName)
  {
    super(strName);
    
    //Trace..
    m_oRas.InOutVoid("kbxStringAttribute(String)"); 
  }



  public kbxFCObsoleteAttribute(String strName, String strTitle)
  {
    super(strName, strTitle);

    //Trace..
    m_oRas.InOutVoid("kbxStringAttribute(String,String)");  
  }



  /**
   * Adds nothing to oVector while the attribute is null, so an empty attribute stays out of the
   * display list.
   */
  public void getDisplayNameValues(Vector oVector)
  {
    //Trace..
    m_oRas.Entry("getDisplayNameValues");  

    //IsNull..
    if (isNull() == false)
       super.getDisplayNameValues(oVector);

    //Trace..
    m_oRas.ExitVoid("getDisplayNameValues");   
  }


  protected void movingJavaValuesToCpp()
  {
    // The empty value replaces any loaded content unconditionally.
    setSingleValue("");
  }

 //
  ////////////////////    Private Data   /////////////////
  //
  private static kbxRasTrace  m_oRas =
     new kbxRasTrace("kbxStringAttribute");   

}
