package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * Plug-in for the bridgeprofile objectclass. It links only under kbxProfileRootPlugIn, has no tree
 * children, and allows Audit and ErrorProfile child stanzas.
 */
public class kbxProfileBridgePlugIn extends kbxRomaServerPlugIn
{
   // define the class name for the plug-in factory to load
   public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Bsp.kbxProfileBridgePlugIn";
   public static final String CLASSID = "1PBrgPlg";

   // display strings
   public static final String TITLE_TEXT = "1PBrgPlg2";

   // directory objectclass handled by this plugin
   static final String OBJECT_CLASS = "bridgeprofile";

   /**
    * kbxProfileBridgePlugIn - empty constructor
    */
   public kbxProfileBridgePlugIn()
   {
	 // The static arrays declared below are set when the class loads, before any instance is
	 // built, so they are already filled in when passed to super here. Every instance gets the
	 // same array references.
	 super(
            m_aTreeChildren, 
            kbxResources.getImageIcon("KG0363" ).getImage(),
            m_aTreeParents,
            OBJECT_CLASS,
            m_aChildStanzas,
            m_aParentStanzas,
            kbxResources.getString(TITLE_TEXT),
            kbxResources.getImageIcon("KG0333" ).getImage());

      m_oRas.InOutVoid("kbxProfileBridgePlugIn");
   }

   /**
   * This method is the preferred method for getting access to a stanza object
   *
   * @param oDn The dn in the directory where this stanza is present
   * @return The stanza object 
   */
   public kbxStanza getStanza(kbxDistinguishedName oDn)
   {
      m_oRas.Entry("getStanza");
 
      // A new stanza is built on every call and nothing is cached, so two calls for the same dn
      // give two separate objects.
      kbxProfileBridgeStanza oStanza = new kbxProfileBridgeStanza(this,oDn);

      return (kbxStanza)m_oRas.ExitObject("getStanza",oStanza);
   }

   /**
   * getDialog - This method will construct the dialog for managing instances of this plugin
   *
   * @param <BR>   <B>owner</B> (kbxAppletCanvas) - the canvas to put the dialog on
   * @return (kbxPlugInDialog) the constructed dialog object
   */
   protected kbxPlugInDialog getDialog(kbxAppletCanvas owner)
   {
      m_oRas.Entry("getDialog");

	   //now build the dialog
      kbxProfileBridgeDialog oObj = new kbxProfileBridgeDialog(owner);

      return (kbxPlugInDialog)m_oRas.ExitObject("getDialog",oObj);
   }

   // package variable used to specify the parents where this plugin may be linked
   private static String m_aTreeParents[] =
   {
      "com.rallanix.roma.kbxplugin.Bsp.kbxProfileRootPlugIn"
   };

   //no children
   private static String m_aTreeChildren[] = { };

   // allowable child stanzas
   private static String m_aChildStanzas[] =
   {
      "Audit",
      "ErrorProfile"
   };

   //the objectclasses that can use this plugin
   private static String m_aParentStanzas[] =
   {
      "bridge"
   };


   // trace and RAS object
   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxProfileBridgePlugIn");
}
