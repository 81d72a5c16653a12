package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxBSPConstantPool;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxSearchAttr;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
 *
 * This kbxBusinessServicePlugIn is the concrete PlugIn for the kbxBusinessServiceStanza and resides on the
 * Building Blocks portion of the tree, between the kbxBuildingBlocksRootPlugIn and kbxBusinessComponentPlugIn
 * plug-ins.
 *
 * @see kbxPlugIn
 * @see kbxStanzaPlugIn
 * @see kbxStanza
 * @see kbxPlugInFactory
 * @see kbxBusinessComponentPlugIn
 * @see kbxBusinessComponentStanza
 * @see kbxBusinessServicePlugIn
 * @see kbxBusinessServiceStanza
 */
public class kbxBusinessServicePlugIn extends kbxBspStanzaPlugIn
implements kbxBSPConstantPool
{

   /**
    * TITLE_TEXT resolves to "1BSPlg" + "2" = "1BSPlg2".
    */
   public static final String CLASSID = "1BSPlg";

   /** Resource String for Plug-In Name */
   public static final String TITLE_TEXT = CLASSID + "2";

    /** Full Qualified Plug-In Name */
   public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn";
	
   /** Objectclass name for Business Service stanza */
   public static final String OBJECT_CLASS = "businessservice";


   /**
    * Constructor for a kbxBusinessServicePlugIn object.
    *
    * <p>Here we set the tree icon, parents, and children the tree could show beneath a node of this stanza.
    * We set the arrays used in the base and lets the base stanza plugin process them.
    *
    */
   public kbxBusinessServicePlugIn()
   {
      // The static arrays are filled when the class loads, so they are already set when this
      // constructor passes them to super.
      super(m_aTreeChildren, kbxResources.getImageIcon("KG0317").getImage(), m_aTreeParents,
            //plugin tree processing
            OBJECT_CLASS, m_aChildStanzas, m_aParentStanzas,
            //labels
            kbxResources.getString(TITLE_TEXT), kbxResources.getImageIcon("KG0292").getImage());
      m_oRas.InOutVoid("kbxBusinessServicePlugIn");
   }

   
   /**
    * getStanza creates a stanza of this plugins type.
    *
    * @see kbxBusinessServiceStanza
    *
    * @param   oDN the dn for this stanza
    *
    * @return  kbxStanza an instance of this stanza type
    */
   public kbxStanza getStanza(kbxDistinguishedName oDN)
   {
      m_oRas.Entry("getStanza");
      return((kbxStanza) m_oRas.ExitObject("getStanza", new kbxBusinessServiceStanza(this, 
         oDN)));
   }

   /**
    * discoveryComplete allows this object to use the getStanzaPlugIn from the factory
    * to register its stanza parents.
    *
    */
   public void discoveryComplete()
   {
      // Each parent is added in its own try block. If one plug-in cannot be found, only its
      // message is traced and the remaining parents are still registered. Two parents are looked
      // up by object class and four by plug-in class name.
      try
      {
         addStanzaParent(m_Factory.getStanzaPlugInByOC("objectinterface"));
      }
      catch(kbxRomException e)
      {
         m_oRas.PrintString(e.getMessage());
      }
      
      // add the objectinstance as a parent
      try
      {
         addStanzaParent(m_Factory.getStanzaPlugInByOC("objectinstance"));
      }
      catch(kbxRomException e)
      {
         m_oRas.PrintString(e.getMessage());
      }

      // also add the workflow connector as a parent
      try
      {
         addStanzaParent(m_Factory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Wfc.kbxWFConnectorPlugIn"));
      }
      catch(kbxRomException e)
      {
         m_oRas.PrintString(e.getMessage());
      }

      // add the ucn dispatcher as a parent
      try
      {
         addStanzaParent(m_Factory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Ucn.kbxDispatcherPlugIn"));
      }
      catch(kbxRomException e)
      {
         m_oRas.PrintString(e.getMessage());
      }

      // also add the workflow external system as a parent
      try
      {
         addStanzaParent(m_Factory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Wfc.kbxWFExternalSystemPlugIn"));
      }
      catch(kbxRomException e)
      {
         m_oRas.PrintString(e.getMessage());
      }
      // also add the ft connector as a parent
      try
      {
         addStanzaParent(m_Factory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Ftc.kbxFTConnectorPlugIn"));
      }
      catch(kbxRomException e)
      {
         m_oRas.PrintString(e.getMessage());
      }
   }


   /**
    * associate
    *
    * @param   oPlugIn plugin to associate
    */
   public void associate(kbxPlugIn oPlugIn)
   {
      // A plug-in that is not a kbxStanzaPlugIn throws ClassCastException here.
      addStanzaParent((kbxStanzaPlugIn)oPlugIn);
   }


   /**
    * getDialog returns the dialog for the Business Service stanza.
    *
    * @see kbxBusinessServiceDialog
    *
    * @param   owner parent canvas
    *
    * @return  kbxPlugInDialog an instance of the dialog for this stanza type
    */
   protected kbxPlugInDialog getDialog(kbxAppletCanvas owner)
   {
      m_oRas.Entry("getDialog");
      return((kbxPlugInDialog) m_oRas.ExitObject("getStanza", new kbxBusinessServiceDialog(
         owner)));
   }
   
   
    /**
    * createSearchAttrList create the list of additional attributes to search for.
    *
    *@param oAttrs the list to add the extras to
    *
    */
   protected void createSearchAttrList(Vector oAttrs)
   {
       // The base search attributes come first, then "audit". Its label uses the resource key
       // "1RRStz4".
       super.createSearchAttrList(oAttrs);
       oAttrs.addElement(new kbxSearchAttr(kbxResources.getString("1RRStz4"), "audit"));
   }   

   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxBusinessServicePlugIn");

   /**
    * The tree parents and children are fully qualified plug-in class names. The stanza arrays
    * below hold object class names.
    */
   private static String [] m_aTreeParents = {"com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn"};

   private static String [] m_aTreeChildren = {"com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn"}; //bc

   // plugin tree processing
   private static String [] m_aChildStanzas = {"businesscomponent", "Audit"}; //bc, audit

   private static String [] m_aParentStanzas = { "Node", "SubnetUtils", "ErrorProfile", "NodeProfile"};   
}
