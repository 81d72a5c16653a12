package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

/**
  * A GUI Configuration external system plug-in object.
  */
public abstract class kbxGUExternalSystemPlugIn 
  extends kbxGUMultiLevelPlugIn {

  /**
    * The class identifier.
    */
  public static final String CLASSID = "kbxGUExternalSystemPlugIn";

  /**
    * Plug-in Name Constant
    */
  public static final String PLUGIN_NAME =
      "com.rallanix.roma.kbxplugin.Guc.kbxGUExternalSystemPlugIn";

  /**
    * objectclassconstant.
    */
  public static final String OBJECT_CLASS = "ExternalSystem";
     
  /**
    * Create a kbxGUExternalSystemPlugIn object.
    * @param sClasses The classes.
    * @param sMandatoryAttributes Mandatory attributes.
    * @param sOptionalAttributes Optional attributes.
    * @param sMenuItems Menu items.
    */
  public kbxGUExternalSystemPlugIn(String[] sClasses,
            String[] sMandatoryAttributes,
            String[] sOptionalAttributes,
            String[] sMenuItems) {
    // This constructor fills in the fixed icons, the "ExternalSystem" object class and the
    // resource title for the caller.
    super(sClasses, kbxResources.getImage("Image.EXTSYS_PLUGIN"),
      sMandatoryAttributes, OBJECT_CLASS, sOptionalAttributes, 
      sMenuItems, kbxResources.getString("GUC.PLG.000005"), 
          kbxResources.getImage("Image.EXTSYS_INSTANCE"));
    // The "/4" and "/8" suffixes tell the two constructors apart in the trace.
    m_oRas.InOutVoid("kbxGUExternalSystemPlugIn/4");
  }

  /**
    * Create a kbxGUExternalSystemPlugIn object.
    * @param sClasses The classes.
    * @param oPluginRoot The plug-in icon.
    * @param sMandatoryAttributes Mandatory attributes.
    * @param sObjectClass The object class.
    * @param sOptionalAttributes Optional attributes.
    * @param sMenuItems Menu items.
    * @param sTitle The title.
    * @param oRootImage The icon.
    */
  public kbxGUExternalSystemPlugIn(String[] sClasses, Image oPluginRoot,
      String[] sMandatoryAttributes, String sObjectClass,
      String[] sOptionalAttributes,
      String[] sMenuItems, String sTitle, 
      Image oRootImage) {
    // This constructor lets a subclass give its own icons, object class and title; all arguments
    // go to the superclass unchanged.
    super(sClasses, oPluginRoot, 
      sMandatoryAttributes, sObjectClass, sOptionalAttributes, 
      sMenuItems, sTitle, oRootImage);
    m_oRas.InOutVoid("kbxGUExternalSystemPlugIn/8");
  }

  /**
    * Delete a stanza.
    * @param oDn The DN.
    */
  public void delete(kbxDistinguishedName oDn)
      throws kbxRomException {
    m_oRas.Entry("delete");
    // The parent DN is worked out from the DN being deleted. Its plug-in title is compared with a
    // resource string, so the check follows the resource text in use.
    kbxDistinguishedName oParent = getParentDn(oDn);
    if (getPlugInTitle(oParent).equals(
              kbxResources.getString("GUC.PLG.000004"))) {
      kbxDistinguishedName [] oStanzas = list(oParent);
    }
    // The stanza itself is removed by the base class.
    super.delete(oDn);
    m_oRas.ExitVoid("delete");
  }

  /**
    * Perform any action necessary for paste since object classes may not 
    * be the child of every object class.
    * @param oParentDn The DN of the new parent stanza.
    * @param oInfo GuiInfo A standard container of various objects 
    * used to provide general information.
    * @param oStanza The Stanza to be pasted.
    * @param oFromCopy Indicates if this is from copy or cut.
    * @return new Dn The new DN.
    */
  public kbxDistinguishedName pasteAction(kbxDistinguishedName oParentDn, 
      kbxGuiInfo oInfo, kbxStanza oStanza, boolean oFromCopy){
    m_oRas.Entry("pasteAction");
    // The destination is read from the tree parent node in oInfo, not from oParentDn. The base
    // class still receives oParentDn.
    kbxDistinguishedName oDestParent = oInfo.getTreeParentNode().getDistinguishedName();
    kbxDistinguishedName [] oStanzas = list(oDestParent);
    int iCount = oStanzas.length;
    kbxDistinguishedName oNewDn = super.pasteAction(oParentDn, oInfo, oStanza, oFromCopy);
    return (kbxDistinguishedName)m_oRas.ExitObject("pasteAction", oNewDn);
  }

  /**
    * Get a stanza.
    * @param oDn the distinguished name of the stanza.
    * @see com.rallanix.roma.kbxrom.PlugIn.kbxStanza
    */
  public kbxStanza getStanza(kbxDistinguishedName oDn) {
    m_oRas.Entry("getStanza");
    // Each call builds a fresh stanza object for the DN; no instance is cached here.
    kbxStanza oDir = 
        new kbxGUExternalSystemStanza(this, oDn);
    return (kbxStanza)m_oRas.ExitObject("getStanza", oDir);
  }

  /**
    * Typically creates the GuiDialog object registered w/ the Plugin.
    * @param oCanvas The applet canvas (to which the dialog must be
    * centered with and obtain the HelpEngine for integration).
    * @see kbxGUExternalSystemDialog
    */
  protected kbxPlugInDialog getDialog(kbxAppletCanvas oCanvas) {
      m_oRas.Entry("getDialog");
      // Each call creates a new dialog centred on the given canvas.
      kbxPlugInDialog oDialog = new kbxGUExternalSystemDialog(oCanvas);
      return (kbxPlugInDialog)m_oRas.ExitObject("getDialog", oDialog);
   }

  private static kbxRasTrace m_oRas = new kbxRasTrace (CLASSID);
}
