package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

//============================================================================
/**
 *  kbxDispatcherPlugIn - Abstract class for Dispatcher Plug-ins.
 *  The class name here should match the value if the class was meant to be 
 *      instantiated.
 */
public abstract class kbxDispatcherPlugIn extends kbxUcPlugIn
{
  public static final String CLASSID = "kbxDispatcherPlugIn";
  //----------------------------------------------------------------------------
  // Application Constants
  public static final String TITLE_TEXT = "kbxDispatcherPlugIn2";
  public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Ucn.kbxDispatcherPlugIn";
  public static final String OBJECT_CLASS = "Dispatcher";

  /**
   * Creates a kbxDispatcherPlugIn.
   *
   * @param pluginNames array of all plugin names in inheritance that
   *          this stanzaPlugIn can handle
   * @param bindingNames array of binding names associated with action items
   * @param titles array of all titles associated with action items
   * @param descriptions array of description titles associated with
   *           action items
   */
  public kbxDispatcherPlugIn(String[] pluginNames,
                             String[] bindingNames,
                             String[] titles,
                             String[] descriptions)
  {
    // The object class "Dispatcher" fills the pluginName slot, and the localized title is used as
    // the binding name.
    super(pluginNames, kbxResources.getImage("Image.DISPATCHER_PLUGIN"),
          bindingNames, OBJECT_CLASS, titles, descriptions,
          kbxResources.getString(TITLE_TEXT),
          kbxResources.getImage("Image.DISPATCHER_INSTANCE"));
    // The "/4" and "/8" suffixes record which constructor ran, by its number of parameters.
    m_oRas.InOutVoid(CLASSID+"/4");
  }

  /**
   * Creates a kbxDispatcherPlugIn.
   *
   * @param pluginNames array of all plugin names in inheritance that
   *          this stanzaPlugIn can handle
   * @param icon the standard icon for this plugIn
   * @param bindingNames array of binding names associated with the action items
   * @param pluginName name of this plugin class
   * @param titles array of all titles associated with action items
   * @param descriptions array of description titles associated with
   *          action items
   * @param bindingName the text associated with the tree creation
   * @param instanceIcon the tree icon for this plugIn
   */
  public kbxDispatcherPlugIn(String[] pluginNames, 
                             Image icon, 
                             String[] bindingNames, 
                             String pluginName,
                             String[] titles, 
                             String[] descriptions, 
                             String bindingName,
                             Image instanceIcon)
  {
    super(pluginNames, icon, bindingNames, pluginName, titles, descriptions, bindingName, instanceIcon);
    m_oRas.InOutVoid(CLASSID+"/8");
  }

  //----------------------------------------------------------------------------
  /**
   *  Get a stanza for the specified DN from the directory.
   *  @return A kbxStanza from the directory
   */
  public kbxStanza getStanza(kbxDistinguishedName oDN)
  {
    m_oRas.Entry("getStanza");
    // A new stanza is built on each call; nothing is cached between calls.
    kbxDispatcherStanza oStanza = new kbxDispatcherStanza(this, oDN);
    return (kbxStanza)m_oRas.ExitObject("getStanza",oStanza);
  }

  /**
   * Delete the node associated with the plugin. Checks whether enough
   * siblings are left; if not, an error is written to the trace
   * before the delete is done.
   */
  public void delete(kbxDistinguishedName dn)
  throws kbxRomException
  {
    m_oRas.Entry("delete");

    kbxDistinguishedName oParentDn = getParentDn(dn);
    // The sibling count includes the entry being deleted, because it is still in the directory at
    // this point.
    kbxDistinguishedName[] oList = list(oParentDn);
    // C_TOO_FEW is passed as the condition to check. A C_TOO_FEW result means removing this entry
    // would leave too few Dispatchers under the parent.
    int iResult = m_oConnectorPlugIn.cardinality(this.getPlugInName(), m_oConnectorPlugIn, oList.length, kbxConnectorStanzaPlugIn.C_TOO_FEW);
    if (iResult ==  kbxConnectorStanzaPlugIn.C_TOO_FEW)
    {
      // A shortfall is only written to the trace. The delete below still runs and no exception is
      // raised.
      m_oRas.PrintExceptionString(kbxResources.getString("CmdText06") + ": " +
          "At least one instance of "+ this.getTitle()+" required under "+ 
          m_oConnectorPlugIn.getTitle(),
          kbxResources.getString("CmdText06") + ": " +
          kbxResources.getString(kbxConnectorStanzaPlugIn.INSTANCE_UNDERCOUNT_ERROR, 
              this.getTitle(), 
              m_oConnectorPlugIn.getTitle()) +
              kbxResources.getString(kbxConnectorStanzaPlugIn.PARENT_STATE_INVALID,
                  oParentDn.toString()));
    }

    super.delete(dn);

    m_oRas.ExitVoid("delete");
  }

  /**
   * Returns the edit dialog for the object
   *
   * @param oCanvas of applet
   */
  protected kbxPlugInDialog getDialog(kbxAppletCanvas oCanvas)
  {
    m_oRas.Entry("getDialog");
    // A new dialog is created on each call.
    kbxDispatcherDialog oDispatcherDialog = new kbxDispatcherDialog(oCanvas);
    return (kbxPlugInDialog)m_oRas.ExitObject("getDialog",oDispatcherDialog);
  }

  //------------
  // Local data
  private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
