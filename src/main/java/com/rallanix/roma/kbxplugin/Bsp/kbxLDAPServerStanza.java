/*
 * Wraps the directory entry of an LDAP server whose cn has the form server:port, and at
 * construction registers three attributes on it: replica type, replica status and a reference to a
 * businesselement entry. getServer and getPort split the cn at its first colon, and setServerPort
 * rebuilds it from the two parts. Reference upkeep for businesselement goes through the romadn
 * attribute, while other object classes are passed to the superclass. When this class changes the
 * reference itself, it writes the entry back through the parent plug-in's directory.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxReplicaStatusEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxReplicaTypeEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxDistinguishedNameAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/* Message Index Usage = 1LdStz */
public class kbxLDAPServerStanza extends kbxDirEntry {
	
   public final static String CLASSID = "1LdStz";
   public final static String ROMA_DN = "1LdStz2";
   public final static String TYPE = "1LdStz4";
  
  public kbxLDAPServerStanza(kbxStanzaPlugIn _oParentPlugIn, kbxDistinguishedName oDN) {
    super(_oParentPlugIn, oDN.toString(), kbxLDAPServerPlugIn.OBJECT_CLASS);
    m_oRas.Entry("kbxLDAPServerStanza");

    m_type = new kbxReplicaTypeEnumAttr("replicatype", kbxResources.getString(TYPE), false);
    addAttr(m_type);
	
    m_status = new kbxReplicaStatusEnumAttr();
    addAttr(m_status);
	
    // The romadn attribute holds the single businesselement reference that getChildren,
    // removeReference and renameReference work on.
    m_romaDN = new kbxDistinguishedNameAttr("romadn", kbxResources.getString(ROMA_DN), _oParentPlugIn, this, "businesselement");
    addAttr(m_romaDN);
    m_oRas.ExitVoid("kbxLDAPServerStanza");	
  }
  
  /**
   * Returns the text before the first colon of the cn, so "ldap1:636" gives "ldap1". A cn with no
   * colon gives an empty string, not the whole name.
   */
  public String getServer()
  {
  	m_oRas.Entry("getPort");
	String port = getDistinguishedName().getCnName();
	
	int index = port.indexOf(":");
	if (index > -1)
	{
		port = port.substring(0, index);
	}
	else
		port = "";
		
	return m_oRas.ExitString("getPort", port);
  }
  
  /**
   * Returns the text after the first colon. When there is no colon, indexOf gives -1, the +1 makes
   * index 0, and the default "389" is returned. "ldap1:636" gives "636", and "ldap1:" gives an
   * empty string.
   */
  public String getPort()
  {
  	m_oRas.Entry("getPort");
	String port = getDistinguishedName().getCnName();

	int index = port.indexOf(":")+1;
	if (index == 0)
      port = "389";
	else
  	  port = port.substring(index);
      
    return m_oRas.ExitString("getPort", port);  	
  }
  
  public void setServerPort(String server, String port)
  {
  	m_oRas.Entry("setServerPort");
  	// The DN is rebuilt as a lone cn. The parts are not checked, so a colon inside server would
  	// move the split that getServer and getPort make.
  	setDN("cn="+server+":"+port);
	m_oRas.ExitVoid("setServerPort");
  }
  
  public kbxReplicaTypeEnumAttr getType() {
  	return (kbxReplicaTypeEnumAttr)m_oRas.InOutObject("getType", m_type);
  }
    
  public kbxReplicaStatusEnumAttr getStatus() {
  	return (kbxReplicaStatusEnumAttr)m_oRas.InOutObject("getStatus", m_status);
  }
    
  public kbxDistinguishedNameAttr getRomaDN() {
  	return (kbxDistinguishedNameAttr)m_oRas.InOutObject("getRomaDN", m_romaDN);
  }
  
  /**
   * For businesselement the children come only from the romadn attribute's child list, and every
   * other class is answered by the superclass.
   */
  public kbxDistinguishedName[] getChildren(String objectClass) throws kbxRomException {
    m_oRas.Entry("getChildren");
    kbxDistinguishedName[] aReturn = null;
    
    if (objectClass.equals("businesselement")) {
      aReturn = m_romaDN.getChildList();
    }
    else {
      // Be sure we catch all the base classes attribute referenes by calling our superclass.
      aReturn = super.getChildren(objectClass);
    }
    return (kbxDistinguishedName[])m_oRas.ExitObjectArray("getChildren", aReturn);
  }


  public boolean removeReference(String objectClass, kbxDistinguishedName DN)  throws kbxLDAPexception {
    m_oRas.Entry("removeReference");
    boolean bRemoved = false;

    if (objectClass.equalsIgnoreCase("businesselement")) {
      // The reference is cleared only when romadn matches the given DN. An unmatched DN leaves
      // bRemoved false so that the superclass can look at its own references.
      if (m_romaDN.equals(DN)) {
        m_romaDN.setToNull();
        bRemoved = true;
      }
    }

    //If we didn't remove the reference then let our superclass have a chance (Roma Dns, Entrust, etc...)
    if (!bRemoved)
    {
      bRemoved = super.removeReference(objectClass, DN);
      return m_oRas.ExitBoolean("removeReference", bRemoved);
    }
    else {
      // The entry is written back only when this class cleared its own attribute. On the
      // superclass path the superclass result is returned with no modify call here.
      m_oParentPlugIn.getDir().modify(this);
      return m_oRas.ExitBoolean("removeReference", bRemoved);
    }
  }

  public boolean renameReference(String objectClass, kbxDistinguishedName oldDN, kbxDistinguishedName newDN)  throws kbxLDAPexception {
    m_oRas.Entry("renameReference");
    boolean bRenamed = false;

    oldDN.getCnName();
    newDN.getCnName();

    if (objectClass.equalsIgnoreCase("businesselement")) {
      // Same pattern as removeReference: romadn is repointed to newDN only if it matched oldDN,
      // and the entry is then saved.
      if (m_romaDN.equals(oldDN)) {
        m_romaDN.setDN(newDN);
        bRenamed = true;
      }
    }

    //If we didn't rename the reference then let our superclass have a chance (Roma Dns, Entrust, etc...)
    if (!bRenamed)
    {
      bRenamed = super.renameReference(objectClass, oldDN, newDN);   
      return m_oRas.ExitBoolean("renameReference", bRenamed);
    }
    else {
      m_oParentPlugIn.getDir().modify(this);
      return m_oRas.ExitBoolean("renameReference", bRenamed);
    }
  }
   
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxLDAPServerStanza");
  
  private String m_qname;
  private kbxReplicaTypeEnumAttr m_type;
  private kbxReplicaStatusEnumAttr m_status;
  private kbxDistinguishedNameAttr m_romaDN;
  private String m_romaDNCN;
}
