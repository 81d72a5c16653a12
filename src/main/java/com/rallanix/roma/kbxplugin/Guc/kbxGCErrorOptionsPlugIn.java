/*
 * Declares error options as a stanza plug-in with no children that can sit under either a
 * dispatcher or an external system.
 */
package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

public class kbxGCErrorOptionsPlugIn extends kbxGUErrorOptionsPlugIn
{
  public static final String CLASSID = "kbxGCErrorOptionsPlugIn";
  public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Guc.kbxGCErrorOptionsPlugIn";
  /**
   * These two parent plug-ins line up by position with the Dispatcher and ExternalSystem names in
   * the parent stanza array.
   */
  private static String[] m_aTreeParents =  {"com.rallanix.roma.kbxplugin.Guc.kbxGCDispatcherPlugIn", "com.rallanix.roma.kbxplugin.Guc.kbxGCExternalSystemPlugIn"};
  private static String[] m_aTreeChildren = {};
  private static String[] m_aParentStanzas = {"Dispatcher", "ExternalSystem"};
  private static String[] m_aChildStanzas = {};

private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

/**
 ***************************************************************************************
 *  Constructor - create a kbxGCErrorOptionsPlugIn
 *
 * @see    kbxPlugIn
 ***************************************************************************************
 */

  public kbxGCErrorOptionsPlugIn()
  {
     // Uses the same argument order as the dispatcher plug-in: tree children, tree parents, child
     // stanzas, parent stanzas.
     super( m_aTreeChildren, m_aTreeParents, m_aChildStanzas, m_aParentStanzas);
     m_oRas.InOutVoid("kbxGCErrorOptionsPlugIn");
  } // end kbxGCErrorOptionsPlugIn



}
