package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.core.KrrJGenericId;
import com.rallanix.roma.krr.mf.KrrJXmlSchemaDefId;

import java.awt.Image;

/**
 * This class contains information used to identify and create the class that
 * spawns a GUI dialog to add, copy, delete and modify XML schema objects.
 */
public class kbxMdrSchemaPlugIn extends kbxMdrStanzaPlugIn
{
  /** Resource key for the title.*/
  public static final String TITLE_TEXT = "kbxMdrSchemaPlugIn102";
  /** This plugin's name */
  public static final String PLUGIN_NAME = kbxMdrSchemaPlugIn.class.getName();

  /** The icon for this plugin */
  public static final Image m_oPlugInImage =
    kbxResources.getImageIcon("kg0893").getImage();
  /** The icon for this instance */
  public static final Image m_oInstanceImage =
    kbxResources.getImageIcon("kg0892").getImage();

  /** Title of this plugin */
  public static final String m_strTitle = kbxResources.getString(TITLE_TEXT);
  /** The LDAP object class for an XML schema entry */
  static final String OBJECT_CLASS = "MetaDataEntry";

  /** List of plugins of objects that can be children */
  private static String[] aTreeChildren =
  {
     // None
  };
  /** List of plugins of objects that can be parents */
  private static String[] aTreeParents =
  {
     "com.rallanix.roma.kbxplugin.MDR.kbxMdrRootPlugIn"
  };
  /** No children of this plugin. */
  private static String[] aChildStanzas = new String[0];
  /** No parents. */
  private static String[] m_aParents = new String[0];

  /**
   * Debug only, tracing.
   */
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrSchemaPlugIn");

  /**
   * Constructor.
   */
  public kbxMdrSchemaPlugIn()
  {
    // The child and parent lists are fixed for every instance. Schema entries sit only under the
    // MDR root plug-in and have no children.
    super(aTreeChildren,m_oPlugInImage,aTreeParents,OBJECT_CLASS,aChildStanzas
         ,m_aParents,m_strTitle,m_oInstanceImage,XMLSCHEMA);
    m_oRas.InOutVoid("kbxMdrSchemaPlugIn");
  }

  /**
   * Create the domains that are used by this plugin.
   * @param oDN kbxDistinguishedName to append domains.
   */
  public void createFixedDomains(kbxDistinguishedName oDN)
  {
    m_oRas.Entry("createFixedDomains");

    super.createFixedDomains(oDN);
    // The superclass adds its domains first, then "XmlSchema" is put at the front, so every schema
    // DN carries that domain.
    oDN.insertDCFront("XmlSchema");

    // The DN string and the exit trace are written only when tracing is on.
    if ( m_oRas.isOn() )
    {
      m_oRas.PrintString("createFixedDomains, DN = " + oDN.toString());
      m_oRas.ExitVoid("createFixedDomains");
    }
  }

  /**
   * Get a kbxMdrStanza given a distinguished name.  Does not fill the object
   * with information.
   *
   * @param oDN kbxDistinguishedName Holds the base and cn names
   * of the referenced object.
   * @return The referenced kbxStanza.
   */
  public kbxStanza getStanza(kbxDistinguishedName oDN)
  {
    m_oRas.Entry("getStanza()");
    // The stanza is only constructed, not filled. The dialog calls fill() during validation.
    kbxMdrSchemaStanza oStanza = new kbxMdrSchemaStanza(this,oDN);
    return (kbxStanza)m_oRas.ExitObject("getStanza()",oStanza);
  }

  /**
   * Convert a basename to a cn name.
   *
   * @param strName String name from nameToCn method.
   * @return String Object name.
   */
  public String nameToCn(String strName)
  {
    // This is the inverse of cnToName and uses the same escaping as the dialog's ID tab. If
    // escaping throws, the name is returned unchanged.
    String strValue = strName;
    try
    {
      strValue = KrrJGenericId.ldapSyntaxEscape(strName);
    }
    catch (KrrJException e) {}
    return strValue;
  }

  /**
   * Convert a cn name to a base name.
   *
   * @param strName String object name from CN=?
   * @return String plugin name.
   */
  public String cnToName(String strName)
  {
    // If unescaping throws, the CN text is returned as given.
    String strValue = strName;
    try
    {
      strValue = KrrJGenericId.ldapSyntaxUnescape(strName);
    }
    catch (KrrJException e) {}
    return strValue;
  }

  /**
   * All plugins have been loaded, see if any need to register.
   */
  public void discoveryComplete()
  {
    // Register this plugin with the plugin factory.
    m_Factory.registerMdrPlugIn(this,"<XmlSchema");
  }

  /**
   * Determine if the MDR plugin is valid in the specific version
   * of the runtime.
   * @param iMdrVersion integer current version of the MDR repository.
   * @return True if valid, false otherwise.
   */
  public boolean isRuntimeValid(int iMdrVersion)
  {
    // Valid for every repository version; iMdrVersion is not examined.
    return m_oRas.InOutBoolean("isRuntimeValid",true);
  }

  /**
   * Ask the KrrJ library if the object name passed is valid.
   * @param strName String name of object to test.
   * @return int Valid if 0, otherwise OBJERR_BADNAMECHAR,
   * OBJERR_BADNAMESTART or OBJERR_DUPLICATENAME
   * @exception KrrJException problem calling KrrJ.
   */
  public int checkName(String strName) throws KrrJException
  {
    // Unlike the dialog's ID tab check, a KrrJException here propagates to the caller.
    KrrJXmlSchemaDefId oId = new KrrJXmlSchemaDefId();
    return oId.checkName(strName);
  }

  /**
   * Get a JDialog that is associated with this type of plugin.
   * It will be instantiated as needed by application.
   *
   * @param oCanvas kbxAppletCanvas Canvas which owns this plugin.
   * @return kbxPlugInDialog The GUI dialog for this plugin.
   */
  protected kbxPlugInDialog getDialog(kbxAppletCanvas oCanvas)
  {
    m_oRas.Entry("getDialog()");
    // A new dialog is created on each call. Its tabs are built later, in pluginInitialize.
    kbxMdrSchemaDialog oDialog = new kbxMdrSchemaDialog(oCanvas);
    return (kbxPlugInDialog)m_oRas.ExitObject("getStanza()",oDialog);
  }
}
