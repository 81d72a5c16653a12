package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCFtoFNameValueListAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**   
 * This is the kbxFCFToFExternalSystemStanza  class.  It manages the
 * class kbxFCFToFExternalSystemStanza.
*/

public class kbxFCFToFExternalSystemStanza extends
kbxFUExternalSystemStanza
{
  //-------------------------------------------------------------------------
  //                                Data
  //-------------------------------------------------------------------------

  //The ras type to be used in traces
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFCFToFExternalSystemStanza");

  //------------------------
  //Variables
  //------------------------
  //The entry attribute of this stanza
  private kbxFCFtoFNameValueListAttr m_oEntry;
  
  //-------------------------------------------------------------------------
  //Services provided by the class: Class Constructor
  //-------------------------------------------------------------------------

  /**
   * Class Constructor
   * @param oPlugIn    The plugin associated with this stanza
   * @param oDN        The DN for this stanza
   */
  public kbxFCFToFExternalSystemStanza(kbxFCStanzaPlugIn oPlugIn,
                                                kbxDistinguishedName oDN)
  {
    // The base stanza receives the type "Dispatcher " with a trailing space, exactly as given.
    super(oPlugIn, oDN, "Dispatcher ");

    //Create the Entry attribute
    m_oEntry =
      new kbxFCFtoFNameValueListAttr("entry",
        kbxResources.getString("FTC.ATT.00000L"), oPlugIn);
    // Unlike the generic stanza, this stanza adds an entry attribute that is given the plugin.
    addAttr(m_oEntry);

    m_oRas.InOutVoid("kbxFCFToFExternalSystemStanza");
  }//end constructor

  /**
    * Get the entry attribute of this stanza.
    */
   public kbxFCFtoFNameValueListAttr getEntry()
   {
     // Returns the attribute held by this stanza, so changes made by callers act on this stanza.
     return m_oEntry;
   }//end getEntry method

}//end of the class kbxFCFToFExternalSystemStanza
