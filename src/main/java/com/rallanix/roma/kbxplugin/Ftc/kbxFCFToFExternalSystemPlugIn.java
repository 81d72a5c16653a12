package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * This is the kbxFCFToFExternalSystemPlugIn  class.  It manages the
 * class kbxFCFToFExternalSystemPlugIn.
*/

public class kbxFCFToFExternalSystemPlugIn extends kbxFUExternalSystemPlugIn
{
  //------------------------------------------------------------------------
  //                                   Data
  //------------------------------------------------------------------------

  //The globally unique name used by plug ins.
  public static final String PLUGIN_NAME =
                       "com.rallanix.roma.kbxplugin.Ftc.kbxFCFToFExternalSystemPlugIn";

  //Constant used to define the object class
  public static final String OBJECT_CLASS = "ExternalSystem#FToF";

  //The ras type to be used in traces
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFCFToFExternalSystemPlugIn");

  //------------------------------------------------------------------------
  //Services provided by the class: Class Constructor
  //------------------------------------------------------------------------

  /**
   * Class Constructor
   */
  public kbxFCFToFExternalSystemPlugIn()
  {
    //Constructor
    super(kbxFCFToFExternalSystemPlugIn.OBJECT_CLASS,
          kbxResources.getString("FTC.PLG.000003"));
    // The object class "ExternalSystem#FToF" and the display name taken from the resource bundle
    // go to the base external system plugin.
    m_oRas.InOutVoid("kbxFCFToFExternalSystemPlugIn");
  }//end constructor

  //-------------------------------------------------------------------------
  //                          Services provided by the Class
  //-------------------------------------------------------------------------

  /**
   * Return an instance of the stanza object associated with this plug in.
   * @param oPath  The distinguished name of the object to be found.
   */
   public kbxStanza getStanza(kbxDistinguishedName oPath)
   {
     m_oRas.Entry("getStanza");

     // A new FToF stanza is built on every call, so no instance is shared between callers.
     kbxFCFToFExternalSystemStanza oR = 
          new kbxFCFToFExternalSystemStanza(this, oPath);
     
     // Callers receive whatever ExitObject returns, so that trace call must hand back its argument
     // for the cast to hold.
     return (kbxStanza) m_oRas.ExitObject("getStanza", oR);
   }//end getStanza method

}//end of the class definition
