/*
 * Represents a namespace stanza as a directory entry. getChildren asks the owning plug-in to list
 * entries under this entry's distinguished name, but only when the requested object class is the
 * namespace plug-in's object class.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

public class kbxNamespaceStanza extends kbxDirEntry
  {
  public static final String CLASSID = "kbxNamespaceStanza";
  private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
  public kbxNamespaceStanza(kbxStanzaPlugIn oPlugIn, kbxDistinguishedName oDN)
    {
    // The distinguished name is passed on as a string, together with the namespace plug-in's
    // object class.
    super(oPlugIn, oDN.toString(), kbxNamespacePlugIn.OBJECT_CLASS);
    m_oRas.InOutVoid(CLASSID);
    }
  public kbxDistinguishedName[] getChildren(String objectClass) throws kbxRomException
    {
    m_oRas.Entry("getChildren");
    kbxDistinguishedName[] oChildren = null;
    // objectClass must not be null, because equals is called on it.
    if (objectClass.equals(kbxNamespacePlugIn.OBJECT_CLASS))
      {
      oChildren = m_oParentPlugIn.list(getDistinguishedName());
      }
    else
      {
      // Any other object class yields an empty array rather than null.
      oChildren = new kbxDistinguishedName[0];
      }
    return (kbxDistinguishedName[]) m_oRas.ExitObjectArray("getChildren", oChildren);
    }
  }
