package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxIlsQueueMgrAttribute;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfileFieldsAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxSubnetListAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxTransCtrlEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * Directory stanza for a bridge profile. The objectclass string passed to super must match
 * kbxProfileBridgePlugIn.OBJECT_CLASS.
 */
public class kbxProfileBridgeStanza extends kbxRomaServerStanza
{
   // identifiers for this stanza
   public static final String CLASSID = "1PBrgStz";
   /**
    * Resource key for the profile fields label, looked up through kbxResources.
    */
   public static final String PROFILE_FIELDS = "1PBrgStz0";

   /**
   * Constructor that creates the default specialized plug in attributes
   *
   * @param oPlugIn The underlying plugin that this stanza implements
   * @param oDn The dn of this stanza
   */
   public kbxProfileBridgeStanza(kbxStanzaPlugIn oPlugIn,kbxDistinguishedName oDn)
   {
      // call base class
      super(oPlugIn,oDn,"bridgeprofile");

      m_oRas.Entry("kbxProfileBridgeStanza");

      // The Bridge Profile does not allow the mqclient subnet default attribute
      m_oSubnetAttr.disallowMQClient();

      // The attribute fields are assigned here in the body because their = null initialisers run
      // right after super returns. Any value set during the base constructor would be cleared.
      m_oConnectedSubnets = new kbxSubnetListAttr("connectedsubnet", kbxResources.getString("1BrgStz0") );

      // now add the new attribute to the stanza
      addAttr(m_oConnectedSubnets);

      m_oMaxBatchCount = new kbxIntAttribute("batchsize", kbxResources.getString("1BrgStz1"));

      // now add the new attribute to the stanza
      addAttr(m_oMaxBatchCount);

      m_oMaxBatchTime = new kbxIntAttribute("batchinterval", kbxResources.getString("1BrgStz2"));

      // now add the new attribute to the stanza
      addAttr(m_oMaxBatchTime);

      m_oMaxRollback = new kbxIntAttribute("retrycount", kbxResources.getString("1BrgStz3") );

      // now add the new attribute to the stanza
      addAttr(m_oMaxRollback);

      m_oTransControl = new kbxTransCtrlEnumAttr("transcontrol", kbxResources.getString("1BrgStz4") );

      // now add the new attribute to the stanza
      addAttr(m_oTransControl);

      m_oTxQm = new kbxIlsQueueMgrAttribute("mqtxqmanager", kbxResources.getString("1BrgStz5") );

      // now add the new attribute to the stanza
      addAttr(m_oTxQm);

      m_oProfileFields = new kbxProfileFieldsAttr("profilefields",kbxResources.getString(PROFILE_FIELDS));
      // The stanza's xml-loaded state is read once, here, before the attribute is registered. This
      // code does not pass later changes to the stanza on to the attribute.
      m_oProfileFields.setXmlLoaded(isXmlLoaded());
      addAttr(m_oProfileFields);

      m_oRas.ExitVoid("kbxProfileBridgeStanza");
   }

   /**
    * Each getter returns the attribute built in the constructor, so it is non-null once
    * construction finishes. The cast relies on InOutObject handing back the object it was given.
    */
   public kbxSubnetListAttr getConnSubnet()
   { return (kbxSubnetListAttr)m_oRas.InOutObject("getConnSubnet",m_oConnectedSubnets); }

   public kbxIntAttribute getBatchCount()
   { return (kbxIntAttribute)m_oRas.InOutObject("getBatchCount",m_oMaxBatchCount); }

   public kbxIntAttribute getBatchTime()
   { return (kbxIntAttribute)m_oRas.InOutObject("getBatchTime",m_oMaxBatchTime); }

   public kbxIntAttribute getRollback()
   { return (kbxIntAttribute)m_oRas.InOutObject("getRollback",m_oMaxRollback); }

   public kbxTransCtrlEnumAttr getTransControl()
   { return (kbxTransCtrlEnumAttr)m_oRas.InOutObject("getTransControl",m_oTransControl); }

   public kbxIlsQueueMgrAttribute getTxQm()
   { return (kbxIlsQueueMgrAttribute)m_oRas.InOutObject("getTxQm",m_oTxQm); }

   public kbxProfileFieldsAttr getProfileFields()
   { return (kbxProfileFieldsAttr)m_oRas.InOutObject("getProfileFields",m_oProfileFields); }

   // connectedsubnet attribute
   private kbxSubnetListAttr m_oConnectedSubnets = null;

   // batchsize attribute
   private kbxIntAttribute m_oMaxBatchCount = null;

   // batchinterval attribute
   private kbxIntAttribute m_oMaxBatchTime = null;

   // retrycount attribute
   private kbxIntAttribute m_oMaxRollback = null;

   // transcontrol attribute
   private kbxTransCtrlEnumAttr m_oTransControl = null;

   // profilefields attribute
   private kbxProfileFieldsAttr m_oProfileFields = null;

   // mqtxqmanager attribute
   private kbxIlsQueueMgrAttribute m_oTxQm = null;

   // trace and RAS object
   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxProfileBridgeStanza");
}
