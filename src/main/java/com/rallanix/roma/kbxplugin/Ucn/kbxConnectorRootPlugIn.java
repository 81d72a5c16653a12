package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/**
  kbxConnectorRootPlugIn: OpenRoma Component forming the root node
  of the ROMA connector plug-ins.
  <P>
  The kbxConnectorRootPlugIn class supplies the root distinguished
  name and associates child plug-ins with this node in the tree.
  <P>
 */
public class kbxConnectorRootPlugIn extends kbxRootPlugIn
{

  public static final String CLASSID = "kbxConnectorRootPlugIn" ;
  public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Ucn." +
    CLASSID;
  public static final String TITLE_TEXT = "kbxConnectorRootPlugIn1" ;

  private static final String strOA_PLUGIN = "com.rallanix.roma.kbxplugin.Corba" +
    ".kbxOAConnectorPlugIn" ;

  private static kbxRasTrace m_oRas = new kbxRasTrace( CLASSID ) ;

  /**
   * kbxConnectorRootPlugIn: Subclass constructor which will
   * be invoked on initial declaration of the plug-in to the factory.
   */
  public kbxConnectorRootPlugIn( )
  {
    // The root has no attributes of its own.
    super( new String[ ] { } , kbxResources.getImage("Image.CONNECTOR_PLUGIN") ,
      kbxResources.getString( TITLE_TEXT ) ) ;
    m_oRas.InOutVoid( CLASSID ) ;
  }

  /**
   * getRootDN: Returns the root of the Roma hierarchy, the base
   * class root with 'dc=Roma' inserted at the front.
   */
  public kbxDistinguishedName getRootDN()
  {
    m_oRas.Entry( "getRootDN" ) ;
    kbxDistinguishedName pDn = super.getRootDN() ;
    // "Roma" is inserted on the DN returned by the base class, in front of its existing
    // components, on every call.
    pDn.insertDCFront( "Roma" ) ;
    return (kbxDistinguishedName)m_oRas.ExitObject( "getRootDN", pDn ) ;
  }
  /**
   * discoveryComplete: Associates with the CORBA object access
   * plug-in, if present, and adds it as a tree child.
   */
  public void discoveryComplete()
  {
    m_oRas.Entry( "discoveryComplete" ) ;

    /* CORBA is optional; if its plug-in is not loaded, the factory
     * throws and the association is skipped with a trace message.
     */
    try
    {
      // Throws kbxRomException when the CORBA plug-in is not loaded, so the two lines below are
      // skipped.
      kbxStanzaPlugIn oOA = m_Factory.getStanzaPlugIn( strOA_PLUGIN ) ;
      // The plug-in is associated with this root first, then added as a tree child.
      oOA.associate( this ) ;
      addTreeChild( oOA ) ;
    }
    catch( kbxRomException oCr )
    {
      // The exception is traced and dropped, so discovery still completes.
      m_oRas.PrintString( "Object Access not loaded, so no need to associate with it. "
        + oCr.getMessage() ) ;
    }
    m_oRas.ExitVoid( "discoveryComplete" ) ;
  }
  /**
   * associate: Called by a plug-in in order to associate itself
   * with this plug in.
   *
   * @param plugin The requesting plug in.
   * @see kbxPlugIn
   */
  public void associate(kbxPlugIn plugin)
  {
    // Association only adds the requesting plug-in as a tree child.
    addTreeChild( plugin ) ;
  }

}
