package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxHostEnvEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxSubsystemEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttributeDefault;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * A roma server
 *
 * This is a generic roma server stanza
 */
public abstract class kbxRomaServerStanza extends kbxRomaRouteEntryStanza
{

  /**
   * Each attribute is created once in the constructor and registered with addAttr. The getters
   * hand out these same objects, so callers read and change the stanza's values through them.
   */
  private kbxBooleanAttribute m_oAvailability = null;  
  private kbxStringAttribute m_oFileInformation = null;  
  private kbxStringAttribute m_oParameters = null;  
  private kbxIntAttribute m_oMaxInstances = null;  
  private kbxIntAttribute m_oMinInstances = null;  
  private kbxHostEnvEnumAttr m_oHostEnvironment = null;  
  private kbxBooleanAttribute m_oAutoStart = null;  
  private kbxBooleanAttribute m_oAppMgrCtrl = null;  
  private kbxSubsystemEnumAttr m_oSubsystem = null;  
  private kbxStringAttribute m_oSubsystemId = null;  
  private kbxBooleanAttributeDefault m_oTempAvail = null;  

  /** Classid for tracing */
  public static final String CLASSID = "1RSStz";

  /**
   * These are resource keys, not label text. The constructor passes each one to
   * kbxResources.getString to get the display label for the matching attribute.
   */
  public static final String AVAILABILITY_DISPLAY = "1RSStz0";
  public static final String EXECFILENAME_DISPLAY = "1RSStz1";
  public static final String PARAMETERS_DISPLAY = "1RSStz2";
  public static final String MAXINST_DISPLAY = "1RSStz3";
  public static final String MININST_DISPLAY = "1RSStz4";
  public static final String AUTOSTART_DISPLAY = "1RSStz5";
  public static final String APPMGRCTRL_DISPLAY = "1RSStz6";
  public static final String SUBSYSTEMID_DISPLAY = "1RSStz7";
  public static final String TEMP_AVAIL_DISPLAY = "1RSStz8";


  /**
   * Constructor for kbxRomaServerStanza
   *
   * This abstract class will be extended by platform specific stanzas
   *
   * @param bp The plugin that owns this stanza
   * @param dn Name of the directory entry
   * @param className Name of the class for identifying the stanza
   */
  public kbxRomaServerStanza( kbxStanzaPlugIn bp, kbxDistinguishedName dn, String className )
  {
    // The parent constructor runs first, so the attributes added below are registered after any
    // that kbxRomaRouteEntryStanza adds.
    super(bp, dn, className);

    // m_oRas is static and is set when the class loads. It is therefore ready here, even though it
    // is declared at the end of the class.
    m_oRas.Entry("kbxRomaServerStanza");

    // availability attribute
    m_oAvailability = new kbxBooleanAttribute( "availability", kbxResources.getString(AVAILABILITY_DISPLAY) );
    addAttr(m_oAvailability);

    // appmgrcontrol attribute
    m_oAppMgrCtrl = new kbxBooleanAttribute( "appmgrcontrol", kbxResources.getString(APPMGRCTRL_DISPLAY) );
    addAttr(m_oAppMgrCtrl);

    // file information attribute
    m_oFileInformation = new kbxStringAttribute("fileinformation",
        kbxResources.getString(EXECFILENAME_DISPLAY));
    addAttr(m_oFileInformation);

    // parameters attribute
    m_oParameters = new kbxStringAttribute("parameters",
        kbxResources.getString(PARAMETERS_DISPLAY));
    addAttr(m_oParameters);

    // max instances attribute
    m_oMaxInstances = new kbxIntAttribute( "maxinstances", kbxResources.getString(MAXINST_DISPLAY) );
    addAttr(m_oMaxInstances);

    // min instances attribute
    m_oMinInstances = new kbxIntAttribute( "mininstances", kbxResources.getString(MININST_DISPLAY) );
    addAttr(m_oMinInstances);

    // auto start attribute
    m_oAutoStart = new kbxBooleanAttribute("autostart",
        kbxResources.getString(AUTOSTART_DISPLAY));
    addAttr(m_oAutoStart);

    // subsystem attribute
    m_oSubsystem = new kbxSubsystemEnumAttr();
    addAttr(m_oSubsystem);

    // subsystemId attribute
    m_oSubsystemId = new kbxStringAttribute("subsystemid",
        kbxResources.getString(SUBSYSTEMID_DISPLAY));
    addAttr(m_oSubsystemId);

    // host environment attribute
    addAttr(m_oHostEnvironment = new kbxHostEnvEnumAttr());

    // temporary availability attribute, defaults to true
    m_oTempAvail = new kbxBooleanAttributeDefault("tempavail",
        kbxResources.getString(TEMP_AVAIL_DISPLAY), true);
    addAttr(m_oTempAvail);

    m_oRas.ExitVoid("kbxRomaServerStanza");
  }

  /**
   * return the availability
   *
   * @return kbxBooleanAttribute 
   *
   */
  public kbxBooleanAttribute getAvailability()
  {
    // The trace call records the access, and the cast restores the field's declared type from its
    // Object result.
    return (kbxBooleanAttribute)m_oRas.InOutObject("getAvailability", m_oAvailability);
  }

  /**
   * return the file information
   *
   * @return kbxStringAttribute 
   *
   */
  public kbxStringAttribute getFileInformation()
  {
    return (kbxStringAttribute)m_oRas.InOutObject("getFileInformation", m_oFileInformation);
  }

  /**
   * return the parameters
   *
   * @return kbxStringAttribute 
   *
   */
  public kbxStringAttribute getParameters()
  {
    return (kbxStringAttribute)m_oRas.InOutObject("getParameters", m_oParameters);
  }

  /**
   * return the MaxInstances
   *
   * @return kbxIntAttribute 
   *
   */
  public kbxIntAttribute getMaxInstances()
  {
    return (kbxIntAttribute)m_oRas.InOutObject("getMaxInstances", m_oMaxInstances);
  }

  /**
   * return the Min Instances
   *
   * @return kbxIntAttribute 
   *
   */
  public kbxIntAttribute getMinInstances()
  {
    return (kbxIntAttribute)m_oRas.InOutObject("getMinInstances", m_oMinInstances);
  }

  /**
   * return the HostEnvironment
   *
   * @return kbxHostEnvEnumAttr 
   *
   */
  public kbxHostEnvEnumAttr getHostEnvironment()
  {
    return (kbxHostEnvEnumAttr)m_oRas.InOutObject("getHostEnvironment", m_oHostEnvironment);
  }

  /**
   * return the auto start boolean
   *
   * @return kbxBooleanAttribute 
   *
   */
  public kbxBooleanAttribute getAutoStart()
  {
    return (kbxBooleanAttribute)m_oRas.InOutObject("getAutoStart", m_oAutoStart);
  }
  
  /**
   * return the appmgrctrl boolean
   *
   * @return kbxBooleanAttribute 
   *
   */
  public kbxBooleanAttribute getAppMgrCtrl()
  {
    return (kbxBooleanAttribute)m_oRas.InOutObject("getAppMgrCtrl", m_oAppMgrCtrl);
  }
  
  /**
   * return the subsystem 
   *
   * @return kbxSubsystemEnumAttr 
   *
   */
  public kbxSubsystemEnumAttr getSubsystem()
  {
    return (kbxSubsystemEnumAttr)m_oRas.InOutObject("getSubsystem", m_oSubsystem);
  }

  /**
   * return the subsystemid 
   *
   * @return kbxStringAttribute
   *
   */
  public kbxStringAttribute getSubsystemId()
  {
    return (kbxStringAttribute)m_oRas.InOutObject("getSubsystemId", m_oSubsystemId);
  }


  /**
   * copy the profile from another rom server stanza
   *
   * @param copy kbxRomaServerStanza to copy attribute values from
   * 
   * @return Nothing
   * 
   */
  protected void copyProfile( kbxRomaServerStanza copy )
  {
    // Only values are copied, so this stanza keeps its own attribute objects, the ones registered
    // through addAttr. The copy must be non-null, and its attributes must already exist, which its
    // constructor guarantees.
    m_oRas.Entry("copyProfile");
    m_oAvailability.setBoolean( copy.m_oAvailability.getBoolean() );
    m_oFileInformation.setString( copy.m_oFileInformation.getString() );
    m_oParameters.setString( copy.m_oParameters.getString() );
    m_oMaxInstances.setInt( copy.m_oMaxInstances.getInt() );
    m_oMinInstances.setInt( copy.m_oMinInstances.getInt() );
    m_oMinInstances.setInt( copy.m_oMinInstances.getInt() );
    m_oHostEnvironment.setEnum( copy.m_oHostEnvironment.getEnum() );
    m_oAutoStart.setBoolean( copy.m_oAutoStart.getBoolean() );
    m_oAppMgrCtrl.setBoolean( copy.m_oAppMgrCtrl.getBoolean() );
    m_oSubsystem.setEnum( copy.m_oSubsystem.getEnum() );
    m_oSubsystemId.setString( copy.m_oSubsystemId.getString() );
    m_oTempAvail.setBoolean( copy.m_oTempAvail.getBoolean() );

    // Fields from this class are set first. The parent then copies the route-entry values from the
    // same source stanza.
    super.copyProfile(copy);
    m_oRas.ExitVoid("copyProfile");
  }

  /** Tracing utility */
  private static kbxRasTrace m_oRas =new kbxRasTrace("kbxRomaServerStanza");
}
