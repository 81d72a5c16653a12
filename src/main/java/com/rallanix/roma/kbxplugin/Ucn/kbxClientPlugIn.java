package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

/**
  kbxClientPlugIn: OpenRoma Component used to manipulate the ROMA
  Client connector plug-ins.
  <P>
  The kbxClientPlugIn base class provides a set of methods which
  check the instance cardinality on delete and paste, and give
  access to the plug-in's dialog and stanza objects.
 */
public abstract class kbxClientPlugIn extends kbxUcPlugIn
{

  public static final String CLASSID = "kbxClientPlugIn" ;
  public static final String TITLE_TEXT = "kbxClientPlugIn2" ;
  public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Ucn.kbxClientPlugIn" ;
  public static final String OBJECT_CLASS = "ConnectorClient" ;

  private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID ) ;

  /**
   * kbxClientPlugIn: Subclass constructor which will
   * be invoked on initial declaration of the plug-in to the factory.
   *
@param attrInfoA [in] null-terminated array of the set of attribute information for this plug-in.
@param mayAttrInfoA [in] null-terminated array of the set of optional attribute information for this plug-in.
@param childPlugInNamesArray [in] null-terminated array of the set of plugin names which may be children of this plug-in in the tree.
@param parentPlugInNamesArray [in] null-terminated array of the set of plugin names which may be parents of this plug-in in the tree.
   */
  public kbxClientPlugIn( String[] attrInfoA, String[] mayAttrInfoA,
    String[] childPlugInNamesArray, String[] parentPlugInNamesArray )
  {
    // Uses fixed icons, OBJECT_CLASS and the TITLE_TEXT resource. Only the attribute and
    // tree-relation arrays vary.
    super( attrInfoA, kbxResources.getImage("Image.CCLIENT_PLUGIN") , mayAttrInfoA,
    OBJECT_CLASS, childPlugInNamesArray, parentPlugInNamesArray,
    kbxResources.getString( TITLE_TEXT ),
    kbxResources.getImage("Image.CCLIENT_INSTANCE") ) ;
    // The "/4" and "/8" suffixes tell the two constructors apart in the trace.
    m_oRas.InOutVoid( "kbxClientPlugIn/4" ) ;
  }

  /**
   * kbxClientPlugIn: Subclass constructor which will
   * be invoked on initial declaration of the plug-in to the factory,
   * with explicit icons, object class and title.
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
  public kbxClientPlugIn( String[] attrInfoA, Image EntryIcon, String[] mayAttrInfoA,
       String ObjectClass, String[] childPlugInNamesArray,String[] parentPlugInNamesArray,
       String Title, Image InstanceIcon )
  {
    super( attrInfoA, EntryIcon, mayAttrInfoA, ObjectClass, childPlugInNamesArray,
      parentPlugInNamesArray, Title, InstanceIcon ) ;
    m_oRas.InOutVoid( "kbxClientPlugIn/8" ) ;
  }
  /**
   * delete: The kbxClientPlugIn delete method deletes
   * the entry specified by the supplied path. If the parent
   * cardinality reports that the instance is required, an
   * error is traced before the delete proceeds.
   *
   * @param oNode [in] The directory pathname specifying the entry
   * which is to be deleted.
   * @exception kbxRomException
   */
  public void delete( kbxDistinguishedName oNode ) throws kbxRomException
  {
    m_oRas.Entry( "delete" ) ;
    // Cardinality is judged among the siblings under the deleted node's parent. The count still
    // includes the node being deleted.
    kbxDistinguishedName oNode1 = getParentDn( oNode ) ;
    kbxDistinguishedName aDupNodes[] = list( oNode1 ) ;
    // -1 marks a removal. A result of -1 means the instance is required. With the default
    // cardinality, which returns 1, this branch is never taken.
    int nRange = m_oConnectorPlugIn.cardinality( getPlugInName(),
      getPlugInByDn( oNode1 ), aDupNodes.length, -1 ) ;
    // The error is only traced and nothing is thrown, so super.delete runs in both cases.
    if ( nRange == -1 )
    {
      // Two forms of the same message are built and both go to PrintExceptionString. The first
      // uses fixed text; the second uses resource strings and appends the parent DN.
      StringBuffer sbCl800 = new StringBuffer().append(
        kbxResources.getString( "CmdText06" ) ) ;
      sbCl800.append(": ").append("At least one instance of " ).
        append( getTitle() ).
        append(" required under " ).
        append( kbxResources.getString( "kbxDispatcherPlugIn2" ) ) ;
      StringBuffer sbCl150 = new StringBuffer().append(
        kbxResources.getString( "CmdText06" ) ) ;
      sbCl150.append(": ").
        append( kbxResources.getString( "kbxConnectorStanzaPlugIn2", getTitle(),
          kbxResources.getString( "kbxDispatcherPlugIn2" ) ) ).
          append( kbxResources.getString( "kbxConnectorStanzaPlugIn6", oNode1.toString() ) ) ;
      m_oRas.PrintExceptionString( sbCl800.toString(), sbCl150.toString() ) ;
    }

    super.delete( oNode ) ;
    m_oRas.ExitVoid( "delete" ) ;
  }

  /**
   * pasteAction: will perform the paste action at the specified node.
   * For an add or copy, the parent cardinality is checked first and
   * an empty name is returned if no further instance is permitted.
   * @param oDirNode [in] The current OS directory node under consideration
   * @param oGuiInfo [in] plugin kbxGuiInfo to be used for this operation
   * @param oStanza [in] plugin kbxStanza to be used for this operation
   */
  public kbxDistinguishedName pasteAction( kbxDistinguishedName oDirNode,
      kbxGuiInfo oGuiInfo, kbxStanza oStanza, boolean bDirUpdate )
  {
    m_oRas.Entry( "pasteAction" ) ;
    // Counts the existing instances under the tree parent node.
    kbxDistinguishedName aDirNodes[]  =
      list( oGuiInfo.getTreeParentNode().getDistinguishedName() ) ;

    // If this is an add or copy then validate parent
    if ( ( oGuiInfo.isCutAction() == false ) &&
      ( m_oConnectorPlugIn.cardinality( getPlugInName(), oGuiInfo.getTreeParentPlugIn(),
      aDirNodes.length, +1 ) == 0 ) )
    {
      kbxUtility.showError( kbxResources.getString( "CmdText0D" ),
        kbxResources.getString( "kbxConnectorStanzaPlugIn1", getTitle(),
          oGuiInfo.getTreeParentPlugIn().getTitle() ) ) ;
      // A refusal returns a DN built from an empty string, not null and not an exception.
      return (kbxDistinguishedName) m_oRas.ExitObject( "pasteAction", new kbxDistinguishedName( "" ) ) ;
    }

    kbxDistinguishedName oDirNode1 = super.pasteAction( oDirNode, oGuiInfo, oStanza, bDirUpdate ) ;
    return (kbxDistinguishedName) m_oRas.ExitObject( "pasteAction", oDirNode1 ) ;
  }
  /**
   * getStanza: Will create a kbxClientStanza associated with
   * this plugin.
   * @param oNode The path for the stanza.
   * @see kbxStanza
   * @see kbxClientStanza
   */
  public kbxStanza getStanza( kbxDistinguishedName oNode)
  {
    m_oRas.Entry( "getStanza" ) ;
    // Each call builds a new stanza for oNode; nothing is cached.
    kbxStanza oStanza = (kbxStanza) new kbxClientStanza( this, oNode ) ;
    return (kbxStanza) m_oRas.ExitObject( "getStanza", (Object)oStanza ) ;
  }
  /**
   * getDialog: Will create a kbxClientDialog dialog associated with
   * the plug-in.
   *
   * @param oParent The canvas which owns the returned dialog.
   */
  protected kbxPlugInDialog getDialog( kbxAppletCanvas oParent )
  {
    m_oRas.Entry( "getDialog" ) ;
    kbxPlugInDialog oDialog =
      (kbxPlugInDialog) new kbxClientDialog( oParent ) ;
    return (kbxPlugInDialog) m_oRas.ExitObject( "getDialog", oDialog ) ;
  }

}
