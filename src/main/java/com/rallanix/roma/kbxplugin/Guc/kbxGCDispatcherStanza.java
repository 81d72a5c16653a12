package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/**
 * Dispatcher stanza that lists its external system, error options, server and client children
 * through their plugins.
 */
public class kbxGCDispatcherStanza extends kbxGUDispatcherStanza
{
  public static final String CLASSID = "kbxGCDispatcherStanza";
  private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
/**
 *******************************************************************************
 *  kbxGCDispatcherStanza
 *
 * @param    parent PlugIn reference to the parent kbxPlugIn object
 * @param    oDN kbxDistinguishedName - dist name for the dispatcher object
 *******************************************************************************
 */
  
  public kbxGCDispatcherStanza(kbxStanzaPlugIn parent, kbxDistinguishedName oDN)
  {
    super(parent, oDN);
    m_oRas.InOutVoid("kbxGCDispatcherStanza");
  }
  /***********************************************************************
   ** getChildren : get the String [] of association names of
   * a certain type (a certain stanza?). The non-static method.
   * This is dependent on the actual object that is placed in the
   * kbxDirEntry Vector.
   *
   *
   * @param    sStanza  String - stanza used as a key to which
   *                            Vector should be scanned for stanzas
   ******************************************************************************
   */

  public kbxDistinguishedName [] getChildren( String sStanza )
         throws kbxRomException
  {
    m_oRas.Entry("getChildren");
    ((kbxGUPlugIn)m_oParentPlugIn).getConnectorPlugIn();
    kbxDistinguishedName[] agChildren = null;
        
        kbxDistinguishedName oParentDN = getDistinguishedName();
          
    // Matching here is case-sensitive, unlike in the connector stanza, so "externalsystem" falls
    // through to the superclass. Each listed type is found by plugin class name and listed under
    // this dispatcher's DN. Other types, including "BusinessService", go to super.
    if (sStanza.equals("ExternalSystem"))
        {
          kbxPlugInFactory oFactory = m_oParentPlugIn.getFactory();
                kbxStanzaPlugIn oStanzaPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Guc.kbxGCExternalSystemPlugIn");
                agChildren = oStanzaPlugIn.list(oParentDN);
        }
        
        else
        if (sStanza.equals("ErrorOptions"))
        {
          kbxPlugInFactory oFactory = m_oParentPlugIn.getFactory();
                kbxStanzaPlugIn oStanzaPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Guc.kbxGCErrorOptionsPlugIn");
                agChildren = oStanzaPlugIn.list(oParentDN);
        }
        
        else
        if (sStanza.equals("ConnectorServer"))
        {
          kbxPlugInFactory oFactory = m_oParentPlugIn.getFactory();
                kbxStanzaPlugIn oStanzaPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Guc.kbxGCServerPlugIn");
                agChildren = oStanzaPlugIn.list(oParentDN);                
        }
        else if (sStanza.equals("ConnectorClient"))
        {
          kbxPlugInFactory oFactory = m_oParentPlugIn.getFactory();
                kbxStanzaPlugIn oStanzaPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Guc.kbxGCClientPlugIn");
                agChildren = oStanzaPlugIn.list(oParentDN);                
          }
        else
        {
                agChildren = super.getChildren( sStanza );
        }

        return (kbxDistinguishedName[]) m_oRas.ExitObjectArray("getChildren", agChildren);
  }


  
  
}
