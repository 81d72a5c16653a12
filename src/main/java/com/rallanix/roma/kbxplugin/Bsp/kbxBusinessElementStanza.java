/*
 * Models a business element directory entry and keeps its profile reference, confirmation, cost
 * class, native, codepage and roma version attributes. The constructor builds all six attributes
 * and registers them with the base stanza, and the getters hand them out through the trace object.
 * The getChildren, removeReference and renameReference methods handle the "beprofile" attribute
 * themselves and pass every other attribute name to the superclass. When autoGen receives a
 * "beprofile" initializer, it reads the named profile stanza from the directory and copies that
 * profile's values into this entry.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxRomaVersionEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxPartialEnumerationAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxAutoGenInitializer;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/**
 *
 * kbxBusinessElementStanza represents a business element entry with its profile, confirmation,
 * cost class, native, codepage and roma version attributes.
 *
 * @see kbxStanza
 * @see kbxStanzaPlugIn
 * @see kbxPlugIn
 * @see kbxBusinessElementPlugIn
 * @see kbxBusinessElementDialog
 */
public class kbxBusinessElementStanza extends kbxRomaServerStanza
{
   /**
    * Prefix for this class's resource keys; for example, COST_CLASS_DISPLAY is "1BEStz" + "0",
    * which gives "1BEStz0", and that key is looked up through kbxResources.
    */
   public static final String CLASSID = "1BEStz";

   /**
    * Description String for Class Attribute
    */
   public static final String COST_CLASS_DISPLAY  = CLASSID + "0";

   /**
    * Description String for Native Attribute
    */
   public static final String NATIVE_DISPLAY      = CLASSID + "1";
  
   /**
    * Description String for CodePage Attribute
    */
   public static final String CODEPAGE_DISPLAY    = CLASSID + "2";
  
   /**
    * Description String for Confirm Attribute
    */
   public static final String CONFIRM_DISPLAY     = CLASSID + "3";
  

   /**
    * Constructor for a kbxBusinessElementStanza object.
    *
    * @param   oParentPlugIn   kbxStanzaPlugIn parent
    * @param   oDN             kbxDistinguishedName for this new object
    *
    */
   public kbxBusinessElementStanza(kbxStanzaPlugIn oParentPlugIn, kbxDistinguishedName oDN)
   {
     // Passes "businesselement" to the base stanza as this entry's type, before any attribute is
     // added.
     super( oParentPlugIn, oDN, "businesselement");
     m_oRas.Entry("kbxBusinessElementStanza");
          
     // The profile reference is a common-name attribute bound to the parent plug-in and this
     // stanza, which is what lets getChildren and copyProfile later resolve it to child DNs or a
     // default DN.
     m_oBeProfile = new kbxCommonNameAttribute("beprofile", kbxResources.getString("1PBePlg2"), oParentPlugIn, this, "beprofile");
     addAttr(m_oBeProfile);

     m_oConfirm = new kbxBooleanAttribute( "confirmation", kbxResources.getString( CONFIRM_DISPLAY ) );
     addAttr(m_oConfirm);
  
     m_oCostClass = new kbxIntAttribute( "class", kbxResources.getString( COST_CLASS_DISPLAY ) );
     addAttr(m_oCostClass);
  
     m_oNative = new kbxBooleanAttribute( "native", kbxResources.getString( NATIVE_DISPLAY ) );
     addAttr(m_oNative);    
  
     m_oCodepage = new kbxIntAttribute( "codepage", kbxResources.getString( CODEPAGE_DISPLAY ) );
     addAttr(m_oCodepage);   

     // Unlike the other attributes, the roma version attribute takes no name or label here.
     m_oRomaVersion = new kbxRomaVersionEnumAttr();
     addAttr(m_oRomaVersion);

     m_oRas.ExitVoid("kbxBusinessElementStanza");
   }
   

   /**
    * @return  kbxCommonNameAttribute Profile
    */
   public kbxCommonNameAttribute getProfile()
   {
     // Returns the same attribute instance the constructor registered, so changes made through it
     // show up in the stanza.
     return( (kbxCommonNameAttribute) m_oRas.InOutObject("getProfile", m_oBeProfile));
   }


   /**
    * @return  kbxBooleanAttribute Confirm
    */
   public kbxBooleanAttribute getConfirm()
   {
     return( (kbxBooleanAttribute) m_oRas.InOutObject("getConfirm", m_oConfirm));
   }


   /**
    * @return  kbxAttribute Cost Class
    */
   public kbxIntAttribute getCostClass()
   {
     return( (kbxIntAttribute) m_oRas.InOutObject("getCostClass", m_oCostClass));
   }


   /**
    * @return  kbxAttribute Native
    */
   public kbxBooleanAttribute getNative()
   {
     return( (kbxBooleanAttribute) m_oRas.InOutObject("getNative", m_oNative));
   }
  
  
   /**
    * @return  kbxAttribute Code Page
    */
   public kbxIntAttribute getCodepage()
   {
     return( (kbxIntAttribute) m_oRas.InOutObject("getCodepage", m_oCodepage));
   }

   public kbxRomaVersionEnumAttr getRomaVersion()
   {
     return( (kbxRomaVersionEnumAttr) m_oRas.InOutObject("getRomaVersion", m_oRomaVersion));
   }
   


   /**
    * get an array of the dns from the kbxStanza reference attribute passed in.
    *
    * @param   sAttr the attribute name to look for
    *
    * @return   kbxDistinguishedName []
    */
   public kbxDistinguishedName [] getChildren(String sAttr) throws kbxRomException
   {
      m_oRas.Entry("getChildren");
      kbxDistinguishedName [] oKids = null;
      // The match is case-sensitive here, while removeReference, renameReference and autoGen
      // compare "beprofile" ignoring case.
      if( sAttr.equals("beprofile") )
      {
         // The DN list comes from the profile attribute itself rather than from the base class.
         oKids = m_oBeProfile.getChildList();
      }
      else
      {
        oKids = super.getChildren(sAttr);
      }
      return( (kbxDistinguishedName []) m_oRas.ExitObjectArray("getChildren", oKids));
   }


   
   /**
    * remove the references to this DN from the dir
    *
    * @param   cn the attribute to check if we have to null out
    * @param   oDN the dn to check if we should remove
    */
   public boolean removeReference( String cn, kbxDistinguishedName oDN)
   throws kbxLDAPexception
   {
      m_oRas.Entry("removeReference");
      boolean bHandled = false;
      String sAttrName = oDN.getCnName();
      // Only clears the profile when the caller names the "beprofile" attribute and the stored
      // profile name equals the CN of the DN being removed, compared without case; for example, a
      // stored name "Gold" matches a DN whose CN is "gold".
      if( cn.equalsIgnoreCase("beprofile") && ((kbxStringAttribute)m_oBeProfile).getString().equalsIgnoreCase(sAttrName) )
      {
         ((kbxLDAPAttribute)m_oBeProfile).setNull(true);
         bHandled = true;
      }

      // When the reference is not ours, the superclass decides and its result is returned
      // unchanged.
      if( bHandled == false )
         return( m_oRas.ExitBoolean("removeReference", super.removeReference( cn, oDN)));
      else
      {
         // Writes this stanza back to the directory so the cleared profile is saved before true is
         // returned.
         m_oParentPlugIn.getDir().modify( this );
         return( m_oRas.ExitBoolean("removeReference", bHandled));
      }
   }   

   public boolean renameReference(String cn, kbxDistinguishedName oDN, kbxDistinguishedName newDN)
   throws kbxLDAPexception
   {
      m_oRas.Entry("renameReference");
      boolean bHandled = false;
      String sAttrName = oDN.getCnName();
      String sNewName = newDN.getCnName();
      // Uses the same match as removeReference but keeps the attribute set and replaces the old CN
      // with the new one.
      if( cn.equalsIgnoreCase("beprofile") && ((kbxStringAttribute)m_oBeProfile).getString().equalsIgnoreCase(sAttrName) )
      {
         ((kbxStringAttribute)m_oBeProfile).setString(sNewName);
         bHandled = true;
      }

      if( bHandled == false )
         return( m_oRas.ExitBoolean("renameReference", super.renameReference( cn, oDN, newDN)));
      else
      {
         // Saves the renamed reference to the directory before reporting that it was handled.
         m_oParentPlugIn.getDir().modify( this );
         return( m_oRas.ExitBoolean("renameReference", bHandled));
      }
   }


   /**
    * Any initializer not named "beprofile" is passed to the superclass's autoGen unchanged.
    */
   public void autoGen(kbxAutoGenInitializer initializer)
   throws kbxRomException
   {
      //handle the beprofile name just like other profile attributes and handle the rest as is
      if( initializer.getName().equalsIgnoreCase("beprofile") )
             copyProfile(initializer.getInitializer().toString());
      else
        super.autoGen(initializer);
   }

   
   private void copyProfile(String sProfile)
   throws kbxRomException
   {
      ((kbxStringAttribute)m_oBeProfile).setString(sProfile);
      // The profile name is stored first, and the DN of the profile stanza to read is then built
      // from this attribute.
      kbxDistinguishedName oDN = m_oBeProfile.createDefaultDN();
      kbxPlugInFactory oFactory = ((kbxPlugIn)m_oParentPlugIn).getFactory();
      // Looks up the profile business element plug-in by its class name and asks it for a stanza
      // with that DN.
      kbxProfileBusinessElementStanza oProfile = (kbxProfileBusinessElementStanza)
         oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn").getStanza(oDN);
      // Fills the profile stanza from the directory, so that its values are the stored ones when
      // they are copied below.
      oFactory.getDir().get(oProfile);

      // Copies each profile value into the matching attribute of this entry, overwriting what the
      // entry held before.
      m_oConfirm.setBoolean(oProfile.getConfirm().getBoolean());
      m_oCostClass.setInt(oProfile.getCostClass().getInt());
      m_oNative.setBoolean(oProfile.getNative().getBoolean());
      m_oCodepage.setInt(oProfile.getCodepage().getInt());
      ((kbxPartialEnumerationAttribute)m_oRomaVersion).set(oProfile.getRomaVersion());
      // Lets the superclass copy the profile values that it owns after this class has copied its
      // own.
      super.copyProfile(oProfile);
   }
   
  
   /**
    * Each of these fields stays null until the constructor replaces it with a registered
    * attribute.
    */
   private kbxCommonNameAttribute 		m_oBeProfile = null;
   private kbxBooleanAttribute			m_oConfirm = null;
   private kbxIntAttribute				m_oCostClass = null;
   private kbxBooleanAttribute			m_oNative = null;
   private kbxIntAttribute    			m_oCodepage = null;
   private kbxRomaVersionEnumAttr    m_oRomaVersion = null;



   /**
    * One trace object, shared by every instance of this class, records method entry and exit.
    */
   private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxBusinessElementStanza");
}
