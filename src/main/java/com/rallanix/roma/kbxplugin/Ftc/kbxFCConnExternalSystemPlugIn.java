package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**   
 * This is the kbxFCConnExternalSystemPlugIn  class.  It manages the
 * class kbxFCConnExternalSystemPlugIn.
*/

public class kbxFCConnExternalSystemPlugIn extends kbxFUExternalSystemPlugIn
    implements kbxFCConstantPool
{
  //------------------------------------------------------------------------
  //                                   Data
  //------------------------------------------------------------------------

  //The globally unique name used by plug ins.
  public static final String PLUGIN_NAME =
                       "com.rallanix.roma.kbxplugin.Ftc.kbxFCConnExternalSystemPlugIn";

  //Constant used to define the object class
  public static final String OBJECT_CLASS = "ExternalSystem#Conn";

  //The ras type to be used in traces
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFCConnExternalSystemPlugIn");

  //------------------------------------------------------------------------
  //Services provided by the class: Class Constructor
  //------------------------------------------------------------------------

  /**
   * Class Constructor
   */
  public kbxFCConnExternalSystemPlugIn()
  {
    //Constructor
    super(kbxFCConnExternalSystemPlugIn.OBJECT_CLASS,
          kbxResources.getString("FTC.PLG.000008"));
    // The object class "ExternalSystem#Conn" and the display name taken from the resource bundle
    // go to the base external system plugin, which does the rest of the setup.
    m_oRas.InOutVoid("kbxFCMToFExternalSystemPlugIn");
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

    // A new generic external system stanza is built on every call, so callers never share one. Its
    // type is "Connector " with a trailing space, which the base stanza receives as given.
    kbxFUExternalSystemStanza oR =
         new kbxFUExternalSystemStanza(this, oPath, "Connector ");

    m_oRas.ExitObject("getStanza", oR);
    return oR;
  }//end getStanza method

}//end of the class definition
