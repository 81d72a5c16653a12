package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInIndex;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

public class kbxConnectorPlugInIndex implements kbxPlugInIndex
{
  public static final String CLASSID = "kbxConnectorPlugInIndex" ;
  public static final String PACKAGE_ROOT = "com.rallanix.roma.kbxplugin.Ucn." ;
  /**
   * Only the root plug-in is listed in this index.
   */
  private static String[] m_aPlugIns = {
    "com.rallanix.roma.kbxplugin.Ucn.kbxConnectorRootPlugIn"
   } ;
  private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID ) ;

  public kbxConnectorPlugInIndex()
  {
    m_oRas.InOutVoid( CLASSID ) ;
  }
  public String[] getPlugInIndex()
  {
    // The static array itself is returned, so a caller that changes it changes the index for all
    // later calls.
    String[] aResult = m_aPlugIns ;
    return (String[])m_oRas.InOutObjectArray( "getPlugInIndex", aResult ) ;
  }
  /*
   * getResourceBundleName: The fully qualified resource bundle name
   * is constructed here based on the resource-bundle-name scheme. All
   * resource bundles for the plug-ins in this index must have the same
   * base name.
   */
  public String getResourceBundleName( String sPlugInName )
  {
    m_oRas.Entry( "getResourceBundleName" ) ;
    StringBuffer sbResult = new StringBuffer( PACKAGE_ROOT ) ;
    // PACKAGE_ROOT is prepended, so pass the short name. For "kbxClientPlugIn" the result is
    // "com.rallanix.roma.kbxplugin.Ucn.kbxClientPlugIn.kbxUcnResourceBundle".
    sbResult.append( sPlugInName ).append( ".kbxUcnResourceBundle" ) ;
    return m_oRas.ExitString( "getResourceBundleName", sbResult.toString() ) ;
  }
  /*
   * getHelpDirectory: The relative path from the java root to the plugin
   * help files.
   */
  public String getHelpDirectory()
  {
    // Gives "help/Ucn".
    return m_oRas.InOutString( "getHelpDirectory", "help/" + "Ucn" ) ;
  }
  /*
   * getTitle: The title of this node in the palette tree.
   */
  public String getTitle()
  {
    return m_oRas.InOutString( "getTitle",
      kbxResources.getString( kbxConnectorRootPlugIn.TITLE_TEXT ) ) ;
  }
  /*
   * Insert plug-in specific help links into the help menu. This
   * index adds no links.
   */
    public void helpFileLinksInsert(Vector vLinksContainer)
    {

    }
}
