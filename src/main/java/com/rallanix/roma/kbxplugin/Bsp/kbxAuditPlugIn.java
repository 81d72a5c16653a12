package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 *  This class implements code to support the BSP Audit
 *  plug in to the KBX director.
 *  <p>@see kbxStanzaPlugIn
 */
public class kbxAuditPlugIn    extends kbxBspStanzaPlugIn
{
   //---------------------- public data ----------------------------------
   final static String OBJECT_CLASS    	     = "Audit" ;

   /**
    * Resource key for the title text, built as "1AudPlg2".
    */
   public final static String CLASSID = "1AudPlg" ;
   public final static String TITLE_TEXT = CLASSID + "2" ;

   public final static String    PLUGIN_NAME      =
                                     "com.rallanix.roma.kbxplugin.Bsp.kbxAuditPlugIn" ;

   //---------------------- private fields -------------------------------
   private    static String[] m_aTreeParents     = {"com.rallanix.roma.kbxplugin.Bsp.kbxAppMgrRootPlugIn"} ;
   private    static String[] m_aTreeChildren    = {} ;
   private    static String[] m_aChildStanzas      = {} ;
   /**
    * Parent stanza list passed to the superclass. Placement in the tree is set separately, under
    * kbxAppMgrRootPlugIn only.
    */
   private    static String[] m_aParentStanzas       = { "businessservice",
															 "businesselement",
															 "bridge",
															 "Client",
															 "beprofile",
															 "bridgeprofile",
															 "ClientProfile",
															 "messagedescription"} ;
	 
   private static kbxRasTrace m_oRas = new kbxRasTrace ( "kbxAuditPlugIn" ) ;

   //---------------------- constructor ---------------------------------
   /**
    *  This constructor sets the icons to display on the tree.
    */
   public kbxAuditPlugIn()
   {
      // Same argument order as kbxAccessPlugIn: tree children, tree icon, tree parents, object
      // class, child stanzas, parent stanzas, title, second icon.
      super(m_aTreeChildren,
            kbxResources.getImageIcon("KG0313").getImage(),
            m_aTreeParents,
            OBJECT_CLASS,
            m_aChildStanzas,
            m_aParentStanzas,
            kbxResources.getString(TITLE_TEXT),
             kbxResources.getImageIcon("KG0280").getImage() ) ;

       m_oRas.InOutVoid ( "kbxAuditPlugIn" ) ;
   }

   /**
    *  This getStanza() method creates an empty stanza.
    *  @return The empty stanza.
	*  @param oDN used to create the stanza.
    */
   public kbxStanza getStanza(kbxDistinguishedName oDN)
   {
       m_oRas.Entry ( "getStanza" ) ;

       // Each call builds a new empty stanza for oDN.
       kbxAuditStanza oStanza = new kbxAuditStanza( this, oDN ) ;

       return (kbxStanza)m_oRas.ExitObject( "getStanza", oStanza) ;
   }

   /**
        @see kbxStanzaPlugIn#getDialog(kbxAppletCanvas oJObject)
   */
   protected kbxPlugInDialog getDialog(kbxAppletCanvas oJObject)
   {
       m_oRas.Entry ( "getDialog" ) ;

       // Each call creates a new dialog instance.
       kbxAuditDialog oDialog = new kbxAuditDialog(oJObject) ;

       return (kbxPlugInDialog)m_oRas.ExitObject( "getStanza", oDialog ) ;
   }
}
