/*
 * External-system stanza that adds one name-value-list attribute, named "entry" and labelled from
 * a resource string, to the attributes of kbxFUExternalSystemStanza. addAttr registers it with the
 * stanza, and getEntry exposes the same instance so callers can read or change it directly.
 */
package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCMtoFNameValueListAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * kbxFCMToFExternalSystemStanza
 */
public class kbxFCMToFExternalSystemStanza
  extends kbxFUExternalSystemStanza
{
    private kbxFCMtoFNameValueListAttr m_oEntry;

    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFCMToFExternalSystemStanza");
    
  /**
   * kbxFCMToFExternalSystemStanza(), constructor.
   */

  public kbxFCMToFExternalSystemStanza(
         kbxStanzaPlugIn   oParentPlugIn,
         kbxDistinguishedName  oDN)
  {
    // The third argument is the literal "Dispatcher ", with a trailing space, passed as is to the
    // base class.
    super(oParentPlugIn, oDN, "Dispatcher ");
    m_oEntry = new kbxFCMtoFNameValueListAttr("entry", kbxResources.getString("FTC.ATT.00000K"));
    addAttr(m_oEntry);

    m_oRas.InOutVoid("kbxFCMToFExternalSystemStanza");
    
  } // end of kbxFCMToFExternalSystemStanza()


  /**
   * getEntry() returns the entry attribute.
   */

   public kbxFCMtoFNameValueListAttr getEntry()
   {
     // Returns the registered instance itself, so changes made through it act on the stanza's
     // attribute.
     return m_oEntry;
     
   } // end of getEntry()

} // end of kbxFCMToFExternalSystemStanza
