package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.Image;

/**
 * kbxGUErrorOptionsPlugIn class.
 *
 * This class is the GUI version of the plugin.  The GUI version contains
 * the required gui information needed to proporly interact whith the 
 * RomaTree container.
 *
*/
public abstract class kbxGUErrorOptionsPlugIn extends kbxGUMultiLevelPlugIn
{
  /**
   * Fills in the error-options image, the "ErrorOptions" object class, the GUC.PLG.000006 title
   * and the instance icon. The eight-argument form lets a caller supply these itself.
   */
  public kbxGUErrorOptionsPlugIn(
        String[]   poSupportObjectClasses,
        String[]   poDefaultContainers,
        String[]   poTabNames,
        String[]   poTip)
  {
    super(
          poSupportObjectClasses,
          kbxResources.getImage("Image.ERROPT_PLUGIN"),
          poDefaultContainers,
          OBJECT_CLASS,
          poTabNames,
          poTip,
          kbxResources.getString("GUC.PLG.000006"),
          kbxResources.getImage("Image.ERROPT_INSTANCE"));

    // The "/4" and "/8" suffixes tell the two constructors apart in the trace by argument count.
    m_oRas.InOutVoid("kbxGUErrorOptionsPlugIn/4");
  }

  /**
   * This is the constructor for the Tree PlugIn
   */
  public kbxGUErrorOptionsPlugIn(
        String[]   poSupportObjectClasses,
        Image      poPlugInImage,
        String[]   poDefaultContainers,
        String     poObjectClass,
        String[]   poTabNames,
        String[]   poTip,
        String     poTitle,
        Image      poInstanceIcon)
  {
    super(
          poSupportObjectClasses,
          poPlugInImage, 
          poDefaultContainers,
          poObjectClass,
          poTabNames,
          poTip,
          poTitle,
          poInstanceIcon);

    m_oRas.InOutVoid("kbxGUErrorOptionsPlugIn/8");
  }

  /**
   * This method creates the stanza plugin.
   *
   * @param poDN        the distinguished name of the stanza
   */
  public kbxStanza getStanza(kbxDistinguishedName poDN)
  {
    m_oRas.Entry("getStanza");

    // Every call builds a new stanza for the given DN.
    kbxStanza oStanza = new kbxGUErrorOptionsStanza(this, poDN);
      
    return (kbxStanza)m_oRas.ExitObject("getStanza",oStanza);
  }
  
  /**
   * This method handles the paste action for all graphical plugins
   */
  public kbxDistinguishedName pasteAction(
        kbxDistinguishedName poParent,
        kbxGuiInfo poGuiInfo, 
        kbxStanza poStanza,
        boolean pbPasteAsReference)
  {
    m_oRas.Entry("pasteAction");

    int iNumberInstance = list(poGuiInfo.getTreeParentNode().getDistinguishedName()).length;

    // The paste itself is left entirely to the base class.
    kbxDistinguishedName oParent= super.pasteAction(poParent, poGuiInfo, poStanza, pbPasteAsReference);

    return (kbxDistinguishedName)m_oRas.ExitObject("pasteAction", oParent);
  }

  /**
   * This function creates a gui dialog.
   *
   * @param poAppletCanvas   the applet canvas
   *
   * @return kbxPlugInDialog
   */
  protected kbxPlugInDialog getDialog(kbxAppletCanvas poAppletCanvas)
  {
    m_oRas.Entry("getDialog");

    // Each call creates a new dialog.
    kbxGUErrorOptionsDialog oDialog = new kbxGUErrorOptionsDialog(poAppletCanvas);

    return (kbxPlugInDialog)m_oRas.ExitObject("getDialog", oDialog);
  }
  
  public static final String CLASSID      = "kbxGUErrorOptionsPlugIn";
  public static final String PLUGIN_NAME  = "com.rallanix.roma.kbxplugin.Guc.kbxGUErrorOptionsPlugIn";
  /**
   * This is the object class passed by the four-argument constructor.
   */
  public static final String OBJECT_CLASS = "ErrorOptions";

  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxGUErrorOptionsPlugIn");
}
