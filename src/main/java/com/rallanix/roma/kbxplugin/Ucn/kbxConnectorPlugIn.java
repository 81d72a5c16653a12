package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Image;

/**
  kbxConnectorPlugIn: OpenRoma Component used to manipulate the ROMA
  connector plug-ins.
  <P>
  The kbxConnectorPlugIn base class provides default behaviour for
  ROMA connectors and their children, including cardinality checks,
  library defaults and required entries.
  <P>
 */
public abstract class kbxConnectorPlugIn extends kbxConnectorStanzaPlugIn
{

  public static final String CLASSID = "kbxConnectorPlugIn" ;
  public static final String EXTERNAL_HOST = "kbxConnectorPlugIn0" ;

  private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID ) ;

  /**
   * kbxConnectorPlugIn: Subclass constructor which will
   * be invoked on initial declaration of the plug-in to the factory.
   *
@param attrInfoA [in] null-terminated array of the set of attribute information for this plug-in.
@param EntryIcon [in] icon representing this plug-in in the directory tree.
@param mayAttrInfoA [in] null-terminated array of the set of optional attribute information for this plug-in.
@param ObjectClass [in] string represting the LDAP object-class for this plug-in.
@param childPlugInNamesArray [in] null-terminated array of the set of plug-in names which may be children of this plug-in in the tree.
@param parentPlugInNamesArray [in] null-terminated array of the set of plug-in names which may be parents of this plug-in in the tree.
@param Title [in] The name of the plug-in.
@param InstanceIcon [in] icon representing instances of this plug-in in the directory tree
   */
  public kbxConnectorPlugIn( String[] attrInfoA, Image EntryIcon, String[] mayAttrInfoA,
       String ObjectClass, String[] childPlugInNamesArray,String[] parentPlugInNamesArray,
       String Title, Image InstanceIcon )
  {
    super( attrInfoA, EntryIcon, mayAttrInfoA, ObjectClass, childPlugInNamesArray,
      parentPlugInNamesArray, Title, InstanceIcon ) ;
    m_oRas.InOutVoid( "kbxConnectorPlugIn" ) ;
  }

  /*
   * cardinality: bounds check for a child plug-in instance under
   * the given parent plug-in. This default always returns 1.
   * @param sChildPlugInName
   * @param pParentPlugIn
   * @param currentCount
   * @param updateMode
   */
  public int cardinality(String sChildPlugInName,
       kbxPlugIn pParentPlugIn, int currentCount, int updateMode)
  {
    return 1 ;
  }
  /*
   * getSysTypeDefault: Default system type, empty here.
   */
  public String getSysTypeDefault()
  {
    // Each call returns a new, empty String.
    return new String( "" ) ;
  }
  /*
   * getCodeLibraryPathDefault: Default code library path, empty here.
   */
  public String getCodeLibraryPathDefault()
  {
    return new String( "" ) ;
  }
  /*
   * getMessageLibraryDefault: Default message library, empty here.
   */
  public String getMessageLibraryDefault()
  {
    return new String( "") ;
  }
  /*
   * supportsAsynch: Asynchronous operation is supported.
   */
  public boolean supportsAsynch()
  {
    // This default reports asynchronous operation as supported for every connector.
    return true ;
  }
  /*
   * requiredEntries: Gives plugin by-product a shot at
   * the name/value table entries
   * @param sRequiredPlugin The name of the target plugin.
   * @param oAttr The attribute of interest.
   * @param bAdd Flag denoting a new plugin instance is to be added.
   */
 public int requiredEntries( String sRequiredPlugin,
   kbxNameValueListAttr oAttr, boolean bAdd )
 {
   // The default returns 0 and leaves oAttr untouched. The caller in kbxClientDialog ignores the
   // result.
   return 0 ;
 }

}
