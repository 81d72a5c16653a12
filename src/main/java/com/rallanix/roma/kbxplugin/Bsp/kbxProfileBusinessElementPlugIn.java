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
 * Plug-in for the beprofile objectclass. It links only under kbxProfileRootPlugIn and allows
 * ErrorProfile and Audit child stanzas.
 */
public class kbxProfileBusinessElementPlugIn extends kbxRomaServerPlugIn
{
   // define the class name for the plug-in factory to load
   public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Bsp.kbxProfileBusinessElementPlugIn";
   public static final String CLASSID = "1PBePlg";

   // display strings
   public static final String TITLE_TEXT = "1PBePlg2";

   // directory objectclass handled by this plugin
   static final String OBJECT_CLASS = "beprofile";

   /**
    * kbxProfileBusinessElementPlugIn - empty constructor
    */
   public kbxProfileBusinessElementPlugIn()
   {
	   // The static arrays below are set when the class loads, before this constructor runs, so
	   // passing them to super is valid even though they are declared later in the file.
	   super(m_aTreeChildren, 
             kbxResources.getImageIcon("KG0359").getImage(),
             m_aTreeParents,
             OBJECT_CLASS,
             m_aStanzaChildren,
             m_aStanzaParents,
             kbxResources.getString(TITLE_TEXT),
             kbxResources.getImageIcon( "KG0334").getImage());

      m_oRas.InOutVoid("kbxProfileBusinessElementPlugIn");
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
 
      // A fresh stanza is created on each call. Nothing is kept between calls.
      kbxProfileBusinessElementStanza oStanza = new kbxProfileBusinessElementStanza(this,oDn);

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
      kbxProfileBusinessElementDialog oDlg = new kbxProfileBusinessElementDialog(owner);

      return (kbxPlugInDialog)m_oRas.ExitObject("getDialog",oDlg);
   }

   /**
   * Build a search attribute vector with the searchable attributes
   *
   * @param v array of searchable attributes
   */
   protected void createSearchAttrList( Vector v )
   {
      // Base entries go in first and native is appended after them, and v must not be null. The
      // label key 1BEStz1 and the name native match the attribute that
      // kbxProfileBusinessElementStanza registers, so renaming either side breaks the search
      // entry.
      super.createSearchAttrList( v );

      //indicate that the native attribute may be searched
      v.addElement(new kbxSearchAttr(kbxResources.getString("1BEStz1"), "native"));
   }

   // package variable used to specify the parents where this plugin may be linked
   private static String m_aTreeParents[] =
   {
      "com.rallanix.roma.kbxplugin.Bsp.kbxProfileRootPlugIn"
   };

   // no tree children
   private static String m_aTreeChildren[] = { };

   // allowable child stanzas
   private static String m_aStanzaChildren[] =
   {
      "ErrorProfile",
      "Audit"
   };

   //the objectclasses that can use this plugin
   private static String m_aStanzaParents[] =
   {
      "businesselement"
   };


   // trace and RAS object
   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxProfileBusinessElementPlugIn");
}
