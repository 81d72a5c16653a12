/*
 * Registers the dispatcher stanza type with the plug-in framework. The static arrays state which
 * plug-ins and stanza names can appear under a dispatcher, and getStanza wraps a given DN in a
 * kbxGCDispatcherStanza for callers.
 */
package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

public class kbxGCDispatcherPlugIn extends kbxGUDispatcherPlugIn
{
  public static final String CLASSID = "kbxGCDispatcherPlugIn";
  public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Guc.kbxGCDispatcherPlugIn";
  /**
   * Left empty, so no tree parent plug-in is declared for dispatchers.
   */
  private static String[] m_aTreeParents =  {};
  /**
   * Each of these four plug-ins names the dispatcher plug-in among its own tree parents, as the
   * error-options plug-in does.
   */
  private static String[] m_aTreeChildren = {
                                             "com.rallanix.roma.kbxplugin.Guc.kbxGCExternalSystemPlugIn",
                                             "com.rallanix.roma.kbxplugin.Guc.kbxGCErrorOptionsPlugIn",
                                             "com.rallanix.roma.kbxplugin.Guc.kbxGCServerPlugIn", 
                                             "com.rallanix.roma.kbxplugin.Guc.kbxGCClientPlugIn"};
  private static String[] m_aParentStanzas = {};
  private static String[] m_aChildStanzas = {"ExternalSystem", "ErrorOptions", "ConnectorServer",  "ConnectorClient", "businessservice"};

private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);


/**
 ***************************************************************************************
 *  Constructor - create a kbxGCDispatcherPlugIn
 *
 * @see    kbxPlugIn
 ***************************************************************************************
 */

  public kbxGCDispatcherPlugIn()
  {
     // The superclass receives tree children first, then tree parents, then child stanzas, then
     // parent stanzas.
     super( m_aTreeChildren, m_aTreeParents, m_aChildStanzas, m_aParentStanzas);
     m_oRas.InOutVoid("kbxGCDispatcherPlugIn");
  } // end kbxGCDispatcherPlugIn



/**
 ***************************************************************************************
 *  Get a "virtual" stanza of the type associated with this PlugIn.
 *
 * @param oDN kbxDistinguishedName - DN of the dispatcher object
 **************************************************************************
 */

  public kbxStanza getStanza(kbxDistinguishedName oDN )
  {
    m_oRas.Entry( "getStanza" );
    // A new stanza object is built on every call; nothing is kept per DN between calls.
    kbxGCDispatcherStanza oStanza = new kbxGCDispatcherStanza( this, oDN );
    return  (kbxStanza)  m_oRas.ExitObject( "getStanza", oStanza );
  }   // end getStanza
}
