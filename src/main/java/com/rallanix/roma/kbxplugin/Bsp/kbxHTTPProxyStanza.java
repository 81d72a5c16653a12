package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxHTTPProxyListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * kbxHTTPProxyStanza
 *
 * This stanza represents a Proxy Server
 *
 * @see kbxDirEntry
 *
 */
public class kbxHTTPProxyStanza extends kbxDirEntry
{
  /**
   * Static fields initialise in textual order; this one comes first.
   */
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxHTTPProxyStanza");

  /**
   * CLASS ID: kbxHTTPProxyStanza.
   */
  public static final String CLASSID = "1HtpStz";

  /**
   * All instance(class) fields here.
   */
  private kbxHTTPProxyListAttr _proxy;

  /**
   * Resource key for the proxy attribute label.
   */
  public static final String PROXY = "1HtpStz2";

  /**
   * Constructor of the Stanza.
   *
   * @param pPlugIn the plugin that created this entry
   * @param pDN the distinguished name of this entry
   */
  public kbxHTTPProxyStanza(kbxStanzaPlugIn pPlugIn, kbxDistinguishedName pDN)
  {
    // The object class "HttpProxy" must match kbxHTTPProxyPlugIn.OBJECT_CLASS.
    super(pPlugIn, pDN.toString(), "HttpProxy");
    m_oRas.Entry("kbxHTTPProxyStanza");

    // Create the list attribute for the PROXY.
    _proxy = new kbxHTTPProxyListAttr("proxy",
                                      kbxResources.getString(PROXY));
    // The proxy list is the stanza's only attribute added here, and getProxy returns it.
    addAttr(_proxy);

    m_oRas.ExitVoid("kbxProfileGetStanza");
  }

  /**
   * Get the Proxy attribute
   *
   * @return kbxHTTPProxyListAttr
   */
  public kbxHTTPProxyListAttr getProxy()
  {
    // This returns the same attribute object through the trace, so edits to it change the stanza.
    return (kbxHTTPProxyListAttr) m_oRas.InOutObject("getProxy", _proxy);
  }
}
