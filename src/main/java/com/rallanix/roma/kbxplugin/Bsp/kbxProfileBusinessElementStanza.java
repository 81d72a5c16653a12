/*
 * Models a directory entry of objectclass "beprofile". The constructor creates six attribute
 * objects, registers each with the stanza through addAttr, and keeps its own reference to each.
 * The typed getters hand back those same objects. kbxProfileBusinessElementPlugIn.getStanza builds
 * one of these per DN, so every attribute exists as soon as the stanza is constructed.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfileFieldsAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxRomaVersionEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

public class kbxProfileBusinessElementStanza extends kbxRomaServerStanza
{
   // identifiers for this stanza
   public static final String CLASSID = "1PBeStz";
   public static final String BE_PROFILE_DISPLAY = "1PBeStz2";
   public static final String COST_CLASS_DISPLAY = "1PBeStz6";
   public static final String NATIVE_DISPLAY     = "1PBeStz8";
   public static final String CODEPAGE_DISPLAY   = "1PBeStz0";
   public static final String PROFILE_FIELDS = "1PBeStz2";

   /**
   * Constructor that creates the default specialized plug in attributes
   *
   * @param oPlugIn The underlying plugin that this stanza implements
   * @param oDn The dn of this stanza
   */
   public kbxProfileBusinessElementStanza(kbxStanzaPlugIn oPlugIn,kbxDistinguishedName oDn)
   {
      // call base class
      super(oPlugIn,oDn,"beprofile");

      // Tracing starts only after super, because Java requires the base constructor call to be the
      // first statement.
      m_oRas.Entry("kbxProfileBusinessElementStanza");

      m_oConfirm = new kbxBooleanAttribute("confirmation",kbxResources.getString("1BEStz3"));
      addAttr(m_oConfirm);

      m_oCostClass = new kbxIntAttribute("class", kbxResources.getString("1BEStz0") );
      addAttr(m_oCostClass);

      // The label key 1BEStz1 is the same one kbxProfileBusinessElementPlugIn.createSearchAttrList
      // uses for its "native" search attribute, so both show the same text.
      m_oNative = new kbxBooleanAttribute("native", kbxResources.getString("1BEStz1"));
      addAttr(m_oNative);

      m_oCodepage = new kbxIntAttribute("codepage", kbxResources.getString("1BEStz2"));
      addAttr(m_oCodepage);

      // Unlike the other attributes, this one is built with no name or label arguments, so its
      // attribute name and display text are set inside kbxRomaVersionEnumAttr rather than here.
      m_oRomaVersion = new kbxRomaVersionEnumAttr();
      addAttr(m_oRomaVersion);

      // PROFILE_FIELDS holds the same key as BE_PROFILE_DISPLAY, so this label is the be-profile
      // display string. The XML-loaded flag is taken from the stanza's state at construction time,
      // before the attribute is registered.
      m_oProfileFields = new kbxProfileFieldsAttr("profilefields",kbxResources.getString(PROFILE_FIELDS));
      m_oProfileFields.setXmlLoaded(isXmlLoaded());
      addAttr(m_oProfileFields);

      m_oRas.ExitVoid("kbxProfileBusinessElementStanza");
   }

   // Getters
   public kbxBooleanAttribute      getConfirm() { return (kbxBooleanAttribute)     m_oRas.InOutObject("getConfirm", m_oConfirm); }
   /**
    * Each getter passes its field through InOutObject and casts the result back, so the cast
    * relies on the trace call returning the object it was given.
    */
   public kbxIntAttribute          getCostClass() { return (kbxIntAttribute)       m_oRas.InOutObject("getCostClass", m_oCostClass); }
   public kbxBooleanAttribute      getNative() { return (kbxBooleanAttribute)      m_oRas.InOutObject("getNative", m_oNative); }
   public kbxIntAttribute          getCodepage() { return (kbxIntAttribute)        m_oRas.InOutObject("getCodepage", m_oCodepage); }
   public kbxRomaVersionEnumAttr   getRomaVersion() { return (kbxRomaVersionEnumAttr)      m_oRas.InOutObject("getRomaVersion", m_oRomaVersion); }
   public kbxProfileFieldsAttr     getProfileFields() { return (kbxProfileFieldsAttr)        m_oRas.InOutObject("getProfileFields", m_oProfileFields); }

   // confirmation attribute
   private kbxBooleanAttribute m_oConfirm = null;
   // cost class attribute
   private kbxIntAttribute m_oCostClass = null;
   // native attribute
   private kbxBooleanAttribute m_oNative = null;
   // the codepage for this profile
   private kbxIntAttribute m_oCodepage = null;
   //  the roma version for this profile
   private kbxRomaVersionEnumAttr m_oRomaVersion = null;
   // profilefields attribute
   private kbxProfileFieldsAttr m_oProfileFields = null;
   // trace and RAS object
   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxProfileBusinessElementStanza");
}
