package com.rallanix.roma.kbxplugin.Mdr;

import com.rallanix.roma.kbxplugin.Mdr.Attribute.kbxMdrDataType;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

/**
 Holds the instance DNs of a namespace and allows
 case-insensitive lookup of instance names.
 */

public class kbxMdrNamespaceDirectory
{
  
  /**
  Constructor
  @param oNamespace DN of namespace.
  @param oDt data type used to parse instance definitions.
  */
  public kbxMdrNamespaceDirectory(kbxDistinguishedName oNamespace, kbxMdrDataType oDt)
  {
    m_oRas.Entry("kbxMdrNamespaceDirectory");

    m_oNamespace = new kbxDistinguishedName(oNamespace);
    m_oDataType = oDt;
    
    m_oRas.ExitVoid("kbxMdrNamespaceDirectory");
  }
  
  /**
  @return Namspace DN
  */
  public kbxDistinguishedName getDN()
  {
    return (kbxDistinguishedName) m_oRas.ExitObject("getDN", m_oNamespace);
  }
  
  /**
   @return Vector of DNs
   */
  public Vector getInstanceNames()
  {
    // This is the internal vector itself, and it stays null until addInstances has run.
    return (Vector) m_oRas.ExitObject("getInstances", m_oInstances);
  }
  
  /**
   Adds the instances whose XML definition can be parsed.
   @param aNames instance DNs
   @param oPlugin PlugIn used to parse the definitions
   */
  public void addInstances(kbxDistinguishedName[] aNames, kbxMdrStanzaPlugIn oPlugin)
  {
    m_oRas.Entry("addInstances");
    
    // Each call replaces the earlier contents rather than adding to them.
    m_oInstances = new Vector(aNames.length);
    m_oSearchableInstances = new Vector(aNames.length);
    
    for(int x = 0; x < aNames.length; x++)
    {
      // A name whose definition fails to parse is left out of both vectors, so the two stay the
      // same length and order.
      if(m_oDataType.parseXmlDefinition(aNames[x], oPlugin))
      {
        m_oInstances.add(aNames[x]);
        // Lowercased common names make the lookup case-insensitive. For example, "OrderMsg" is
        // stored as "ordermsg".
        m_oSearchableInstances.add(aNames[x].getCnName().toLowerCase());
      }
    }
    
    m_oRas.ExitVoid("addInstances");
  }
  
  /**
   Checks to see if name is in directory.
   @param strInstance
   @return boolean
   */
  public boolean isInDirectory(String strInstance)
  {
    m_oRas.Entry("isInDirectory");
    boolean bResult = false;
    
    // Before addInstances, every name reports false. After it, a null name throws because of
    // toLowerCase.
    if (m_oInstances != null)
    {
      strInstance = strInstance.toLowerCase();
      bResult = m_oSearchableInstances.contains(strInstance);
    }
    
    return m_oRas.ExitBoolean("isInDirectory", bResult);
  }
  
  private static kbxRasTrace m_oRas =
      new kbxRasTrace("kbxMdrNamespaceDirectory");
  
  private kbxDistinguishedName m_oNamespace;
  
  private Vector m_oInstances = null;
  
  private Vector m_oSearchableInstances = null;
  
  private kbxMdrDataType m_oDataType;
}
