package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxSearchAttr;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
 * Plugin for the "Node" object class. In the tree it sits under the building-blocks root and has
 * no tree children.
 */
public class kbxNodePlugIn extends kbxBspStanzaPlugIn {
   
  public static final String CLASSID = "1NdPlg";

  public static final String TITLE_TEXT = CLASSID + "2";

  /**
   * Must equal this class's fully qualified name, the same form used for plugin lookup by name.
   */
  public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Bsp.kbxNodePlugIn";

  /**
   * The <code>OBJECT_CLASS</code> holds the name
   * of the node object class.
   */
  static final String OBJECT_CLASS = "Node";
  
  /**
   * Ctor
   */
  public kbxNodePlugIn () {

    // These arrays are static, so they are already set when the constructor runs, even though they
    // are declared below.
    super(m_aTreeChildren,
          kbxResources.getImageIcon("KG0373").getImage(),
          m_aTreeParents,
          OBJECT_CLASS,
          m_aChildStanzas,
          m_aParentStanzas,
          kbxResources.getString(TITLE_TEXT),
          kbxResources.getImageIcon("KG0008").getImage()
         );

    m_oRas.InOutVoid("kbxNodePlugIn");
  } //-- ctor
  
  /**
   * The <code>getStanza</code> method instantiates a Node stanza and returns it
   * @param oDnStanza a <code>kbxDistinguishedName</code> instance
   * @return a <code>kbxStanza</code> instance for that DN
   */
  public kbxStanza getStanza(kbxDistinguishedName oDnStanza) {
    m_oRas.Entry("getStanza");

    // Builds a new stanza for the DN on each call; nothing is read from the directory here.
    kbxNodeStanza oStanza = new kbxNodeStanza(this, oDnStanza);

    return (kbxStanza)m_oRas.ExitObject("getStanza",oStanza);
  } //-- getStanza

  /**
   * The <code>getDialog</code> method returns an instance of the node dialog
   */
  protected kbxPlugInDialog getDialog(kbxAppletCanvas oAppletCanvas) {
    m_oRas.Entry("getDialog");

    kbxNodeDialog oDlg = new kbxNodeDialog (oAppletCanvas);

    return (kbxPlugInDialog)m_oRas.ExitObject("getDialog", oDlg);

  } //-- getDialog

  /**
   * The <code>createSearchAttrList</code> method creates the list of search
   *  attributes available for Node searches.
   * @param oSearchAttrListContainer a <code>Vector</code> instance to which 
   * the search options are added
   */
  protected void createSearchAttrList(Vector oSearchAttrListContainer) {
    // Base search attributes come first; the audit log size and log count attributes are appended
    // after them.
    super.createSearchAttrList(oSearchAttrListContainer);

    oSearchAttrListContainer.addElement(new kbxSearchAttr(kbxResources.getString("1NdStz70"), "logsize"));
    oSearchAttrListContainer.addElement(new kbxSearchAttr(kbxResources.getString("1NdStz72"), "lognum"));
  } //-- createSearchAttrList

  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxNodePlugIn"); 

  private static String[] m_aTreeParents = {"com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn"};
  private static String[] m_aTreeChildren = {};
  /**
   * Stanza types that Node entries can hold as children; "NodeProfile" is the kind read in the
   * dialog's reInitialize.
   */
  private static String[] m_aChildStanzas = {"businessservice", "Location", "httpproxy", "NodeProfile"};
  private static String[] m_aParentStanzas = {};

} //-- kbxNodePlugIn
