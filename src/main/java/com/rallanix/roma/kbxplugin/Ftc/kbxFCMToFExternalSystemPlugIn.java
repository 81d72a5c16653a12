/*
 * Plug-in for directory entries of object class "ExternalSystem#MToF". The constructor passes that
 * class and a resource-loaded label to kbxFUExternalSystemPlugIn. getStanza creates a new
 * kbxFCMToFExternalSystemStanza for each DN it is given, with no caching, so callers never share a
 * stanza object.
 */
package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

public class kbxFCMToFExternalSystemPlugIn
  extends kbxFUExternalSystemPlugIn
{

    public static final String PLUGIN_NAME  = "com.rallanix.roma.kbxplugin.Ftc.kbxFCMToFExternalSystemPlugIn";
    public static final String OBJECT_CLASS = "ExternalSystem#MToF";
    
    private static kbxRasTrace m_oRas   = new kbxRasTrace("kbxFCMToFExternalSystemPlugIn");

  /**
   * kbxFCMToFExternalSystemPlugIn(), constructor for this plug-in.
   */

  public kbxFCMToFExternalSystemPlugIn()
  {
    super(OBJECT_CLASS, kbxResources.getString("FTC.PLG.000004"));
    m_oRas.InOutVoid("kbxFCMToFExternalSystemPlugIn");
    
  } // end of kbxFCMToFExternalSystemPlugIn()

  /**
   * getStanza(kbxDistinguishedName oDN) will return a stanza associated
   * with this plug-in.
   */

  public kbxStanza getStanza(kbxDistinguishedName oDN)
  {
    m_oRas.Entry("getStanza");
    kbxFCMToFExternalSystemStanza  oStanza = new kbxFCMToFExternalSystemStanza(this, oDN);
    // The value handed back is what the trace's ExitObject returns, cast to kbxStanza.
    return (kbxStanza)m_oRas.ExitObject("getStanza", oStanza);
    
  } // end of getStanza

} // end of kbxFCMToFExternalSystemPlugIn
