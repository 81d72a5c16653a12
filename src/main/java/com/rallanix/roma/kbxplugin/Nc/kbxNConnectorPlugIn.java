package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
<code><pre>
NAME    kbxNConnectorPlugIn - Roma PlugIn

SYNOPSIS
kbxNConnectorPlugIn oPlugIn = new kbxNConnectorPlugIn();

DESCRIPTION

kbxNConnectorPlugIn is a kbxStanzaPlugIn for a native connector.

Main Methods:
       kbxStanza          getStanza( kbxDistinguishedName )
       void               discoveryComplete()
       kbxDistinguishedName pasteAction( kbxDistinguishedName, kbxGuiInfo, kbxStanza, boolean )

  Protected Methods:
       kbxPlugInDialog    getDialog( kbxAppletCanvas )
</pre></code>
*/
public class kbxNConnectorPlugIn
  extends kbxNcMasterStanzaPlugIn
{//begin kbxNConnectorPlugIn

  public kbxNConnectorPlugIn()
  {//begin kbxNConnectorPlugIn
    // The arrays and OBJECT_CLASS passed here are static, so they exist before super() runs;
    // instance fields could not be used in this call. Tree children and parent stanzas are empty,
    // and the only tree parent is the connector root plug-in.
    super( m_aTreeChildren, kbxResources.getImageIcon( "KG0617" ).getImage(),
           m_aTreeParents, OBJECT_CLASS, m_aChildStanzas, m_aParentStanzas,
           kbxResources.getString( "NC.PLG.00NCP9" ),
           kbxResources.getImageIcon( "KG0616" ).getImage() );

    m_Ras.InOutVoid( "kbxNConnectorPlugIn" );

  }//end kbxNConnectorPlugIn


////////////////////////////////////////////////////////////////////////////////////////////////////
///////
///////                              Factory Methods
///////
////////////////////////////////////////////////////////////////////////////////////////////////////

/**
<code><pre>
Get the Connector associated with the DN

Input:
  kbxDistinguishedName  connector DN

Output:
  kbxStanza             The connector

</pre></code>
*/
  public kbxStanza getStanza( kbxDistinguishedName dnStanza )
  {//begin getStanza
    m_Ras.Entry( "getStanza" );

    // A new stanza is built on every call and nothing is cached, so two calls for the same DN
    // return distinct objects.
    kbxStanza pRet = new kbxNConnectorStanza( this, dnStanza );

    m_Ras.ExitObject( "getStanza", pRet );
    return pRet;

  }//end getStanza


////////////////////////////////////////////////////////////////////////////////////////////////////
///////
///////                              Misc Methods
///////
////////////////////////////////////////////////////////////////////////////////////////////////////

/**
<code><pre>
This method is called when the discovery process is complete.
</pre></code>
*/
  public void discoveryComplete()
  {//begin discoveryComplete
    m_Ras.Entry( "discoveryComplete" );

    //Set up an association between this PlugIn and the root stanza:

    kbxRootPlugIn kbxCrPlgIn =
      m_Factory.getRootPlugIn( "com.rallanix.roma.kbxplugin.Ucn.kbxConnectorRootPlugIn" );
    // A missing root plug-in is only traced; discovery still completes and this plug-in stays
    // unassociated.
    if( kbxCrPlgIn != null )
       kbxCrPlgIn.associate( this );
    else
      m_Ras.PrintString( "Failed to associate with UniversalConnectorPlugIn" );

    m_Ras.ExitVoid( "discoveryComplete" );

  }//end discoveryComplete


/**
<code><pre>
pasteAction - Called on paste from outside this directory.

PARAMETERS  
  kbxDistinguishedName  - Starting DN for new stanza.
  kbxGuiInfo            - Draw location for the new stanza.
  kbxStanza             - Stanza being copied Stanza.
  boolean               - Copy Whole subtree

RETURNS     
  kbxDistinguishedName - DN of the paste location.

ALGORITHM
1)  Insert the Fixed Domains although these should already exist.
2)  Call the parent's paste - which handles the logic for the commit.
</pre></code>
*/
  public kbxDistinguishedName pasteAction( kbxDistinguishedName dnStart,
                                           kbxGuiInfo           oGuiInfo,
                                           kbxStanza            pStanza,
                                           boolean              bCopyType )
  {//begin pasteAction
    m_Ras.Entry( "pasteAction" );

    //Insert the Fixed Domains although these should already exist.

    kbxDistinguishedName dnFixFirst = getGlobalNamespace();
    // Fixed domains go in before the paste, and this same dnFixFirst object is then handed to the
    // paste as its fourth argument.
    insertFixedDomains( dnFixFirst );

    kbxDistinguishedName dnRet =
      pasteAction( dnStart, oGuiInfo, pStanza, dnFixFirst );

    m_Ras.ExitObject( "pasteAction", dnRet );
    return dnRet;

  }//end pasteAction

////////////////////////////////////////////////////////////////////////////////////////////////////
///////
///////                         Methods For GUI Interface
///////
////////////////////////////////////////////////////////////////////////////////////////////////////

protected kbxPlugInDialog getDialog( kbxAppletCanvas oParent )
{//begin getDialog
  m_Ras.Entry( "getDialog" );

  kbxNativeConnectorDialog oRet =
    new kbxNativeConnectorDialog( oParent );

  // The cast relies on ExitObject returning the object it traced. A new dialog is built on every
  // call.
  return ( kbxPlugInDialog )
          m_Ras.ExitObject( "getDialog", oRet );

}//end getDialog


////////////////////////////////////////////////////////////////////////////////////////////////////
///////
///////                              Private Members
///////
////////////////////////////////////////////////////////////////////////////////////////////////////

  private static kbxRasTrace m_Ras =
    new kbxRasTrace( "kbxNConnectorPlugIn" );

  /**
   * Must stay equal to the "Connector#NC" literal that kbxNConnectorStanza passes to its super
   * constructor.
   */
  public final static String OBJECT_CLASS = "Connector#NC";
  /**
   * Must match this class's fully qualified name, so it has to follow any rename or package move.
   */
  public final static String PLUGIN_NAME =
                               "com.rallanix.roma.kbxplugin.Nc.kbxNConnectorPlugIn";

  //This is an ordered array of the parent Pluggable Dirs.

  private static String[] m_aTreeParents =
  {
    "com.rallanix.roma.kbxplugin.Ucn.kbxConnectorRootPlugIn"
  };

  //This is an ordered array of the Children.

  private static String[] m_aTreeChildren = new String[0];

  //Parent Penumbra-Affiliated Stanzas:

  private static String[] m_aParentStanzas = new String[0];

  //Child Penumbra-Affiliated Stanzas:

  private static String[] m_aChildStanzas =
  {
    "businesselement",
    "businessservice",
    "Client",
    "messagedescription",
  };

}//end kbxNConnectorPlugIn
