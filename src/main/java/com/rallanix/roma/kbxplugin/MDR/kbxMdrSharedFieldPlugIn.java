package com.rallanix.roma.kbxplugin.MDR;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJDataDefId;

import java.awt.Image;

/**
 * Title:        kbxMdrSharedFieldPlugIn<p>
 * Description:  Plugin defining the action for the Shared Field stanza entry with the plug-in factory<p>
 */
public class kbxMdrSharedFieldPlugIn
  extends kbxMdrStanzaPlugIn
{
  /**
   * Localized resource string constants
   */
  public static final String		TITLE_TEXT  = "kbxMdrSharedFieldPlugIn102";
  private static kbxRasTrace		m_oRas = new kbxRasTrace("kbxMdrSharedFieldPlugIn");
  public static final String 	PLUGIN_NAME = "com.rallanix.roma.kbxplugin.MDR.kbxMdrSharedFieldPlugIn";

  /**
   * The images and title are loaded once, when the class is initialized, and shared by every
   * instance.
   */
  static public final Image 		m_oPlugInImage =
      kbxResources.getImageIcon("KG0223").getImage();	
  static public final Image 		m_oInstanceImage =
      kbxResources.getImageIcon("KG0222").getImage();	

  static public final String 		m_strTitle=  kbxResources.getString(TITLE_TEXT);
  static final String OBJECT_CLASS = "MetaDataEntry";

 /**
  * This plugin's parent and child element support arrays
  */
  private static String[] aTreeParents = { "com.rallanix.roma.kbxplugin.MDR.kbxMdrRootPlugIn" };
  private static String[] aTreeChildren = { };
  private static String[] aChildStanzas = { };
  private static String[] m_aParents = { };

  /** 
   *  The constructor
   */
  public kbxMdrSharedFieldPlugIn()
  {
    // SHAREDFIELD makes getTreeChildInstances search with the mdrtype filter for the four shared
    // field types.
    super(aTreeChildren, m_oPlugInImage, aTreeParents, OBJECT_CLASS, aChildStanzas, m_aParents, 
        m_strTitle, m_oInstanceImage, SHAREDFIELD);
    m_oRas.InOutVoid("kbxMdrSharedFieldPlugIn");
  }

  /**
  * Add the necessary domain components to the top of the parent object.
  * @param oMyDn The Distinguished Name of the  parent node (e.g. MetaData)
  */
  public void createFixedDomains(kbxDistinguishedName oMyDn)
  {
      m_oRas.Entry("createFixedDomains");
      super.createFixedDomains(oMyDn);
      // This runs after the base class has inserted Metadata, so MessageFormat ends up in front of
      // it.
      oMyDn.insertDCFront("MessageFormat"); 
      if (m_oRas.isOn())
      {
          m_oRas.PrintString("createFixedDomains, DN = " + oMyDn.toString());
          m_oRas.ExitVoid("createFixedDomains");
      }
  }

  /**
   * Create and return a new Shared Field stanza with the given name.
   * @param oMyDn - the name to be given to the new stanza.
   * @return kbxStanza the newly created stanza.
   */
  public kbxStanza getStanza(kbxDistinguishedName oMyDn)
  {
    m_oRas.Entry("getStanza()");
    kbxMdrSharedFieldStanza oStanza = new kbxMdrSharedFieldStanza(this, oMyDn);
    return (kbxStanza)m_oRas.ExitObject("getStanza()",oStanza);
  }

  /**
  * Register this plug-in for the shared field types
  * (Number, DateTime, String, Binary).
  */
  public void discoveryComplete()
  {
      // One registration per shared field type. These are the same four names that the SHAREDFIELD
      // mdrtype filter matches.
      m_Factory.registerMdrPlugIn(this,"<Number");
      m_Factory.registerMdrPlugIn(this,"<DateTime");
      m_Factory.registerMdrPlugIn(this,"<String");
      m_Factory.registerMdrPlugIn(this,"<Binary");
  }
  
  /**
   * @see kbxPlugIn#isRuntimeValid()
   */
  public boolean isRuntimeValid(int iReason)
  {
      // Always valid, whatever iReason is.
      return m_oRas.InOutBoolean("isRuntimeValid", true);
  }
  
  /**
   * @see kbxMdrStanzaPlugIn#checkName(String)
   */
  public int checkName(String name)
  throws KrrJException
  {
      KrrJDataDefId id = new KrrJDataDefId();
      // The result follows the checkName contract: 0 if the name is valid, otherwise the 1-based
      // position of the bad character.
      return id.checkName( name ) ;
  }
  
  /**
   * Create and return an instance of the dialog for this plugin.
   * @param canvas - the kbxAppletCanvas to use to create the Dialog
   * @return kbxPlugInDialog
   */
  protected kbxPlugInDialog getDialog(kbxAppletCanvas canvas)
  {
      m_oRas.Entry("getDialog()");
      kbxMdrSharedFieldDialog oDialog = new kbxMdrSharedFieldDialog(canvas);
      return (kbxPlugInDialog)m_oRas.ExitObject("getStanza()",oDialog);
  }

}
