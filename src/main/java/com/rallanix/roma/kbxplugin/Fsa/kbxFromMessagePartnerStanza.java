/*
 * Models one FromMessagePartner directory entry as a set of typed attributes: an operational
 * status, a receive-from client group and business service, receive and send keys, an auditing
 * switch, and an audit client group and service. The constructor creates each attribute with its
 * directory attribute name and a localized label, then registers it with the base entry. The
 * getters hand these same attribute objects to the dialog, which fills its tabs from them and
 * writes edits back through them. getChildren finds which Client or business service entries this
 * entry refers to by collecting names from the matching pair of reference attributes.
 */
package com.rallanix.roma.kbxplugin.Fsa;

import com.rallanix.roma.kbxplugin.Fsa.Attribute.kbxFSAEnabledDisabledEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
 *
 * kbxFromMessagePartnerStanza.java
 *
 * Directory object allowing access to kbxFromMessagePartnerProfile data
 *
 */


 public class kbxFromMessagePartnerStanza extends kbxDirEntry
 {
 // ***********************
 // *** Class Constants ***
 // ***********************
 
 // * Debug support *
 
 private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFromMessagePartnerStanza");
 
 
 // * Class member variables *
 private kbxStringAttribute _partnerEnabled;
 
 /**
  * The reference attributes point at other entries. Each is given the owning plug-in, this entry
  * and the object class it refers to: Client for the client groups, BusinessService for the
  * services.
  */
 private kbxCommonNameAttribute _receiveFromClient;
 private kbxCommonNameAttribute _receiveFromService;

 private kbxStringAttribute _receiveKey;
 private kbxStringAttribute _sendKey;

 private kbxFSAEnabledDisabledEnumAttr _auditEnabled;
 private kbxCommonNameAttribute _auditClient;
 private kbxCommonNameAttribute _auditService;
 
 // * Resource Tags *
 
 // Tags for class  objects  -- static constants
 public static final String CLASSID = "kbxFromMessagePartnerStanza";
 
 /**
  * Resource tags; each is looked up in kbxResources to give one attribute's display label.
  */
 public static final String MESSAGE_PARTNER_ENABLED = CLASSID + "102";
 
 public static final String ROMA_CLIENT_RECEIVEFROM  = CLASSID + "104";
 public static final String ROMA_BUSINESS_SERVICE_RECEIVEFROM = CLASSID + "106";
 
 public static final String RECEIVE_KEY = CLASSID + "108";
 public static final String SEND_KEY = CLASSID + "110";
 
 public static final String AUDIT_SERVICE_ENABLED = CLASSID + "112";
 public static final String ROMA_CLIENT_AUDIT = CLASSID + "114";
 public static final String ROMA_BUSINESS_SERVICE_AUDIT = CLASSID + "116";
 
 
 // @ Constructors @
 
 /**
  * Constructor
  * Init the objects to be listed
  */
 
 public kbxFromMessagePartnerStanza(kbxStanzaPlugIn oParent, kbxDistinguishedName oDN)
 {
 
 // The string form of the DN and the plug-in's object class together identify this entry to the
 // base class.
 super(oParent, oDN.toString(), kbxFromMessagePartnerPlugIn.OBJECT_CLASS);
 
 m_oRas.Entry("kbxFromMessagePartnerStanza");
 
 // Partner uenabled setting
 _partnerEnabled = new kbxStringAttribute("operationalstatus", kbxResources.getString(MESSAGE_PARTNER_ENABLED));
 // Attributes are registered with the base entry in the order they are created here.
 addAttr(_partnerEnabled);
 
 // Receive from
 _receiveFromClient = new kbxCommonNameAttribute("clientgroup", kbxResources.getString(ROMA_CLIENT_RECEIVEFROM),
     oParent, this, "Client");
 addAttr(_receiveFromClient);
 
 _receiveFromService = new kbxCommonNameAttribute("businessservice", kbxResources.getString(ROMA_BUSINESS_SERVICE_RECEIVEFROM),
     oParent, this, "BusinessService");
 addAttr(_receiveFromService);
 
 // Receive / Send Keys
 _receiveKey = new kbxStringAttribute("receivekey", kbxResources.getString(RECEIVE_KEY));
 addAttr(_receiveKey);
 
 _sendKey = new kbxStringAttribute("sendkey", kbxResources.getString(SEND_KEY));
 addAttr(_sendKey);
 
 // Auditing
 _auditEnabled = new kbxFSAEnabledDisabledEnumAttr("enableauditing", kbxResources.getString(AUDIT_SERVICE_ENABLED));
 // Auditing uses an enabled/disabled enumeration, while operationalstatus above is held as a plain
 // string attribute.
 addAttr(_auditEnabled);
 
 _auditClient = new kbxCommonNameAttribute("auditclientgroup", kbxResources.getString(ROMA_CLIENT_AUDIT),
     oParent, this, "Client");
 addAttr(_auditClient);
 
 _auditService = new kbxCommonNameAttribute("auditservice", kbxResources.getString(ROMA_BUSINESS_SERVICE_AUDIT),
     oParent, this, "BusinessService");
 addAttr(_auditService);
 
 m_oRas.ExitVoid("kbxProfileGetStanza");
 }
 
 // @ Accessors @
 
 public kbxStringAttribute getPartnerEnabled()
 {
 // Hands out the attribute object held by this entry, so the dialog's reads and writes act on this
 // entry's value.
 return (kbxStringAttribute)m_oRas.InOutObject("getPartnerEnabled", _partnerEnabled);
 }
 
 public kbxCommonNameAttribute getReceiveFromClient()
 {
 return (kbxCommonNameAttribute)m_oRas.InOutObject("getReceiveFromClient", _receiveFromClient);
 }
 
 
 public kbxCommonNameAttribute getReceiveFromService()
 {
 return (kbxCommonNameAttribute)m_oRas.InOutObject("getReceiveFromService", _receiveFromService);
 }

 public kbxStringAttribute getReceiveKey()
 {
 return (kbxStringAttribute)m_oRas.InOutObject("getReceiveKey", _receiveKey);
 }

 public kbxStringAttribute getSendKey()
 {
 return (kbxStringAttribute)m_oRas.InOutObject("getSendKey", _sendKey);
 }

 public kbxFSAEnabledDisabledEnumAttr getAuditEnabled()
 {
 return (kbxFSAEnabledDisabledEnumAttr)m_oRas.InOutObject("getAuditEnabled", _auditEnabled);
 }
 
 public kbxCommonNameAttribute getAuditClient()
 {
 return (kbxCommonNameAttribute)m_oRas.InOutObject("getAuditClient", _auditClient);
 }


 
 
 public kbxCommonNameAttribute getAuditService()
 {
 return (kbxCommonNameAttribute)m_oRas.InOutObject("getAuditService", _auditService);
 }
 
 // @ Child support @
 
 /**
  * Return list of distinguished names for an extended OC
  */
 
 public kbxDistinguishedName[] getChildren(String oClass) throws kbxRomException
 {
 // Only the exact strings "Client" and "businessservice" are handled here. The check is
 // case-sensitive, so "BusinessService" falls through to the base class.
 m_oRas.Entry("getChildren(String)");
 
 // Children array
 kbxDistinguishedName[] aChildren = null;
 
 // Act on requested Object class
 if (oClass.equals("Client"))
 {
     // Get all client stanza defining names
     Vector oNames = new Vector(2, 1);
     // Both client attributes add their names to one shared vector, receive-from first and then
     // audit.
     _receiveFromClient.getChild(oNames);
     _auditClient.getChild(oNames);
     
     // The array is sized from what was collected: two referenced clients give length 2, and none
     // give an empty array rather than null.
     aChildren = new kbxDistinguishedName[oNames.size()];
     oNames.copyInto(aChildren);
 }
 else if (oClass.equals("businessservice"))
 {
     // Get all service stanza defining names
     Vector oNames = new Vector(2, 1);
     // Same pattern for the two service attributes, again receive-from first and then audit.
     _receiveFromService.getChild(oNames);
     _auditService.getChild(oNames);
     
     aChildren = new kbxDistinguishedName[oNames.size()];
     oNames.copyInto(aChildren);
 }
 else
 {
     // Ask parent
     aChildren = super.getChildren(oClass);
 }

 return ((kbxDistinguishedName[])m_oRas.ExitObjectArray("getChildren(String)", aChildren));
 }
 
 }
