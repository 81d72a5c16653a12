package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * Plug-in for the ClientProfile objectclass. It extends kbxRomaRouteEntryPlugIn rather than
 * kbxRomaServerPlugIn, and besides Audit and ErrorProfile it also allows messagedescription child
 * stanzas.
 */
public class kbxProfileClientPlugIn extends kbxRomaRouteEntryPlugIn
{
   // define the class name for the plug-in factory to load
   public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Bsp.kbxProfileClientPlugIn";
   public static final String CLASSID = "1PClntPlg";

   // display strings
   public static final String TITLE_TEXT = "1PClntPlg2";

   // directory objectclass handled by this plugin
   static final String OBJECT_CLASS = "ClientProfile";

   /**
    * kbxProfileClientPlugIn - empty constructor
    */
   public kbxProfileClientPlugIn()
   {
	 // The static arrays declared below are set at class load, before this constructor runs. The
	 // entry in m_aTreeParents is a fully qualified class name and must change if that class
	 // moves.
	 super ( m_aTreeChildren, 
               kbxResources.getImageIcon("KG0362").getImage(),
               m_aTreeParents,
               OBJECT_CLASS,
               m_aChildStanzas,
               m_aParentStanzas,
               kbxResources.getString(TITLE_TEXT),
               kbxResources.getImageIcon( "KG0337").getImage());

      m_oRas.InOutVoid("kbxProfileClientPlugIn");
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
 
      // Each call returns a new stanza, and no instance is kept.
      kbxProfileClientStanza oStanza = new kbxProfileClientStanza(this,oDn);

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
      kbxProfileClientDialog oDlg = new kbxProfileClientDialog(owner);

      return (kbxPlugInDialog)m_oRas.ExitObject("getDialog",oDlg);
   }

   // package variable used to specify the parents where this plugin may be linked
   private static String m_aTreeParents[] =
   {
      "com.rallanix.roma.kbxplugin.Bsp.kbxProfileRootPlugIn"
   };

   // allowable tree children - none
   private static String m_aTreeChildren[] = { };

   // allowable child stanzas
   private static String m_aChildStanzas[] =
   {
      "Audit",
      "ErrorProfile",
      "messagedescription"
   };

   //the objectclasses that can use this plugin
   private static String m_aParentStanzas[] =
   {
      "Client"
   };

   // trace and RAS object
   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxProfileClientPlugIn");
}
