package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxSubnet;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
 * The semantic object definition for a Subnet Utils entry.
 */
public class kbxSubnetUtilsStanza extends kbxDirEntry
{
   public kbxSubnetUtilsStanza(kbxStanzaPlugIn oParent, kbxDistinguishedName oDistinguishedName)
   {
      super(oParent, oDistinguishedName.toString(), kbxSubnetUtilsPlugIn.OBJECT_CLASS);
      m_oRas.Entry("kbxSubnetUtilsStanza");

      // Transformation and exception management both refer to "businessservice" entries, while the
      // error profile refers to "ErrorProfile". These reference types are the keys the child and
      // reference methods switch on.
      m_oTransformation = new kbxCommonNameAttribute("transformation",
                                                      kbxResources.getString(TRANS_BUS_SERVICE),
                                                      oParent, this, "businessservice");
      addAttr(m_oTransformation);

      m_oErrorMgmt = new kbxCommonNameAttribute("exceptionmgt",
                                               kbxResources.getString(ERROR_MGMT_SERVICE),
                                               oParent, this, "businessservice");
      addAttr(m_oErrorMgmt);
      
      m_oErrorProf = new kbxCommonNameAttribute("errorprofile",
                                                  kbxResources.getString(ERROR_PROFILE),
                                                  oParent, this, "ErrorProfile");
      addAttr(m_oErrorProf);

      m_oRas.ExitVoid("kbxSubnetUtilsStanza");
   }

   /**
    * Name is returned as a semantic object instead of just the raw string.
    *
    * @return A subnet object identifying the LDAP name
    */
   public kbxSubnet getSubnetName()
   {
      m_oRas.Entry("getSubnetName");

      kbxDistinguishedName oDistinguishedName = getDistinguishedName();
      // A new kbxSubnet is built from the cn on every call; changing it does not change this
      // stanza until it is passed to setSubnetName.
      kbxSubnet oSubnet = new kbxSubnet(oDistinguishedName.getCnName());

      return (kbxSubnet)m_oRas.ExitObject("getSubnetName", oSubnet);
   }

 
   public void setSubnetName(kbxSubnet oSubnet)
   {
      m_oRas.Entry("setSubnetName");

      kbxDistinguishedName oDistinguishedName = getDistinguishedName();
      oDistinguishedName.setCnName(oSubnet.getLdapValue());

      // The changed DN is passed back through setDistinguishedName so the stanza holds it whether
      // or not getDistinguishedName returned a copy.
      setDistinguishedName(oDistinguishedName);
      
      m_oRas.ExitVoid("getSubnetName");
   }

 
   /**
    * Transformation business service attribute object.
    *
    * @return  The attribute object
    */
   public kbxCommonNameAttribute getTransformation()
   {
      return (kbxCommonNameAttribute)m_oRas.InOutObject("getTransformation", m_oTransformation);
   }


   /**
    * Error management service attribute object.
    *
    * @return  The attribute object
    */
   public kbxCommonNameAttribute getErrorMgmt()
   {
      return (kbxCommonNameAttribute)m_oRas.InOutObject("getErrorMgmt", m_oErrorMgmt);
   }


   /**
    * Error profile attribute object.
    *
    * @return  The attribute object
    */
   public kbxCommonNameAttribute getErrorProf()
   {
      return (kbxCommonNameAttribute)m_oRas.InOutObject("getErrorProf", m_oErrorProf);
   }

   
   /**
    * Get the child stanzas for a particular reference type (i.e. child plug-in).
    *
    * @param sRefType The name of the reference type
    *
    * @return an array of child distinguished names.
    */
   public kbxDistinguishedName[] getChildren(String sRefType) throws kbxRomException
   {
      m_oRas.Entry("getChildren");
      kbxDistinguishedName aoDNs[] = null;

      if (sRefType.equalsIgnoreCase("businessservice"))
      {
         // Both service attributes feed one list, transformation first. The list starts with room
         // for two entries and grows by one.
         Vector vList = new Vector(2, 1);
         m_oTransformation.getChild(vList);
         m_oErrorMgmt.getChild(vList);

         aoDNs = new kbxDistinguishedName[vList.size()];
         vList.copyInto(aoDNs);
      }
      else if (sRefType.equalsIgnoreCase("ErrorProfile"))
      {
         aoDNs = m_oErrorProf.getChildList();
      }
      else
      {
         // Reference types other than these two are left to kbxDirEntry.
         aoDNs = super.getChildren(sRefType);
      }
      return (kbxDistinguishedName[])m_oRas.ExitObjectArray("getChildren", aoDNs);
   }


   /**
    * Remove a reference to a child (typically during child deletion).  Most stanzas do multiple actions to be sure
    * all referenced attributes (e.g. uniquemember or member) are set to null.
    *
    * @param sRefType The name of the reference type
    * @param oNewDn A distinguished name identifying the stanza which has been deleted.
    *
    * @return true if the parent modified its stanza.
    */
   public boolean removeReference(String sRefType, kbxDistinguishedName oNewDn) throws kbxLDAPexception
   {
      m_oRas.Entry("removeReference");
      boolean bChanged = false;
      String sNewName = oNewDn.getCnName();

      if (sRefType.equalsIgnoreCase("businessservice"))
      {
         // Names match case-insensitively, and each attribute is checked on its own, so a service
         // referenced by both transformation and exception management is cleared from both.
         if (m_oTransformation.getString().equalsIgnoreCase(sNewName))
         {
            m_oTransformation.setNull(true);
            bChanged = true;
         }
         if (m_oErrorMgmt.getString().equalsIgnoreCase(sNewName))
         {
            m_oErrorMgmt.setNull(true);
            bChanged = true;
         }
      }
      else if (sRefType.equalsIgnoreCase("ErrorProfile"))
      {
         if (m_oErrorProf.getString().equalsIgnoreCase(sNewName))
         {
            m_oErrorProf.setNull(true);
            bChanged = true;
         }
      }
      // The base class is asked only when none of these attributes matched. Otherwise the stanza
      // is written to the directory once, with every matching value cleared, and an LDAP failure
      // from modify reaches the caller.
      if ( !bChanged )
      {
         bChanged = super.removeReference(sRefType, oNewDn);
      }
      else
      {
         m_oParentPlugIn.getDir().modify(this);
      }

      return m_oRas.ExitBoolean("removeReference", bChanged);
   }


   /**
    * Rename a reference to a child (typically during child rename).  Most stanzas do multiple actions to be sure
    * all referenced attributes (e.g. uniquemember or member) are updated.
    *
    * @param sRefType The name of the reference type
    * @param oOldDn The distinguished name identifying the stanza prior to the rename
    * @param oNewDn The distinguished name identifying the stanza after the rename
    *
    * @return true if the parent modified its stanza.
    */
   public boolean renameReference(String sRefType, kbxDistinguishedName oOldDn, kbxDistinguishedName oNewDn) throws kbxLDAPexception
   {
      m_oRas.Entry("renameReference");
      boolean bChanged = false;
      String sOldName = oOldDn.getCnName();
      String sNewName = oNewDn.getCnName();

      if (sRefType.equalsIgnoreCase("businessservice"))
      {
         // Matching is case-insensitive, and both service attributes are updated when both hold
         // the old name.
         if (m_oTransformation.getString().equalsIgnoreCase(sOldName))
         {
            m_oTransformation.setString(sNewName);
            bChanged = true;
         }
         if (m_oErrorMgmt.getString().equalsIgnoreCase(sOldName))
         {
            m_oErrorMgmt.setString(sNewName);
            bChanged = true;
         }
      }
      else if (sRefType.equalsIgnoreCase("ErrorProfile"))
      {
         if (m_oErrorProf.getString().equalsIgnoreCase(sOldName))
         {
            m_oErrorProf.setString(sNewName);
            bChanged = true;
         }
      }
      // As in removeReference, the base class handles the rename only when nothing here matched;
      // any match saves this stanza with a single modify.
      if ( !bChanged )
      {
         bChanged = super.renameReference(sRefType, oOldDn, oNewDn);
      }
      else
      {
         m_oParentPlugIn.getDir().modify(this);
      }

      return m_oRas.ExitBoolean("renameReference", bChanged);
   }


   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxSubnetUtilsStanza");

   /**
    * These stay null until the constructor assigns them; getChildren and the reference methods
    * rely on all three being set.
    */
   private kbxCommonNameAttribute m_oTransformation = null;
   private kbxCommonNameAttribute m_oErrorProf = null;
   private kbxCommonNameAttribute m_oErrorMgmt = null;

   //////////////////////////////////////////////////////////////////////////
   //  Resource constants
   //////////////////////////////////////////////////////////////////////////
   public static final String CLASSID = "1SUStz";

   /**
    * Transformation Business Service
    */
   public static final String TRANS_BUS_SERVICE = CLASSID + "2";

   /**
    * Error Management Service
    */
   public static final String ERROR_MGMT_SERVICE = CLASSID + "4";

   /**
    * Error Profile
    */
   public static final String ERROR_PROFILE = CLASSID + "6";
}
