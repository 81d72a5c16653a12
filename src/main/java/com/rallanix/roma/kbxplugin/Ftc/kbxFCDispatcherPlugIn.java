package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTreeNode;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Image;

/**   
 * This is the kbxFCDispatcherPlugIn  class.  It manages the
 * class kbxFCDispatcherPlugIn.
*/

abstract public class kbxFCDispatcherPlugIn extends kbxFCMasterStanzaPlugIn
{
  //------------------------------------------------------------------------
  //                                   Data
  //------------------------------------------------------------------------

  //The ras type to be used in traces
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFCDispatcherPlugIn");

  //------------------------------------------------------------------------
  //Services provided by the class: Class Constructor
  //------------------------------------------------------------------------

  /**
   * Class Constructor
   */
  public kbxFCDispatcherPlugIn(String[] asRequiredObjectClass,
                                Image oImageClosed,
                                String[] asValidCommands,
                                String sFolderType,
                                String[] sAddCommands,
                                String[] sAddTypes,
                                String sItemType,
                                Image oItemImage
                                )
  {
    // All arguments are passed unchanged to the master stanza plugin. This class adds only the
    // dispatcher-specific paste behaviour.
    super(asRequiredObjectClass, 
          oImageClosed, asValidCommands, sFolderType,
          sAddCommands, sAddTypes, sItemType, oItemImage);
    m_oRas.InOutVoid("kbxFCDispatcherPlugIn");
  }//end constructor

  /**
   * Define the action for pasting. Fill the target DN into the pasted
   * object.
   * @param sTarget    The target place in the tree.
   * @param oSource    The GUI Info
   * @param oCutStanza The original object
   * @param bCut       Determines whether the paste is triggered by a cut or a
   *                   copy event.
   * @return           Return the final DN
  */
  public kbxDistinguishedName pasteAction(kbxDistinguishedName sTarget,
                                          kbxGuiInfo oSource,
                                          kbxStanza oCutStanza,
                                          boolean bCut)
  {
    m_oRas.Entry("pasteAction");

    // The DN handed to the master paste comes from the tree parent node of the GUI info, not from
    // sTarget. This is what puts the pasted object under the dispatcher node.
    kbxTreeNode oNode = oSource.getTreeParentNode();
    // A new DN object is built from the parent node's DN string before it is passed on.
    kbxDistinguishedName sDispPath = new kbxDistinguishedName(oNode.getDistinguishedName());

    //Find the parent dispatcher node    
    //Invoke the master stanza paste action
    kbxDistinguishedName oTarget = pasteAction(sTarget, oSource, oCutStanza, sDispPath);

    m_oRas.ExitObject("pasteAction", oTarget);
    return oTarget;
  }//end pasteAction method
}//end of the class definition
