/*
 * Builds the application-management root node of a plugin tree by passing a list of child plugin
 * class names, an icon image and a localized title to the kbxBspRootPlugIn superclass, then
 * writing one trace record.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxBSPConstantPool;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

public class kbxAppMgrRootPlugIn extends kbxBspRootPlugIn implements kbxBSPConstantPool
{
  /** Resource classid */
  public final static String CLASSID = "1AMRPlg";

  /** Resource key of the title text */
  public static final String TITLE_TEXT = CLASSID +"2";

  /**
   * Holds this class's fully qualified name, in the same form used for the child plugins listed in
   * aTreeChildren.
   */
  public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Bsp.kbxAppMgrRootPlugIn";


  /**
   * Static, so every instance writes through one shared trace object.
   */
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxAppMgrRootPlugIn");

  /** Children of this plugin */
  private static String [] aTreeChildren = new String []
  {
    kbxAccessPlugIn.PLUGIN_NAME,
    "com.rallanix.roma.kbxplugin.Bsp.kbxAuditPlugIn",
    "com.rallanix.roma.kbxplugin.Bsp.kbxLocationPlugIn",
    "com.rallanix.roma.kbxplugin.Bsp.kbxStartupPlugIn",
    "com.rallanix.roma.kbxplugin.Bsp.kbxHTTPProxyPlugIn"
  };

  /**
   * Constructor for application management root plugin
   * Invokes the super constructor for kbxBspRootPlugIn
   */
  public kbxAppMgrRootPlugIn()
  {
    // aTreeChildren is a static initializer, so it is already filled when the class loads, before
    // any constructor runs.
    super(
          aTreeChildren,
          kbxResources.getImageIcon("KG0309").getImage(),
          kbxResources.getString(TITLE_TEXT));
    // Reached only after super returns, so a failure while loading the icon or title skips this
    // trace.
    m_oRas.InOutVoid("kbxAppMgrRootPlugIn");
  }

}
