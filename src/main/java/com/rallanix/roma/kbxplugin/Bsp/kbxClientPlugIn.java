package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/****************************************************************************
 * Client Stanza PlugIn.
 */


public class kbxClientPlugIn extends kbxRomaRouteEntryPlugIn
{
    public static final String CLASSID     = "1ClntPlg";
    public static final String TITLE_TEXT  = CLASSID + "2";

   public static final String PLUGIN_NAME =
         "com.rallanix.roma.kbxplugin.Bsp.kbxClientPlugIn";

   static final String OBJECT_CLASS = "Client";

   /*************************************************************************
    * Constructor
    */
   public kbxClientPlugIn ()
   {
       // The static arrays passed here are declared lower in the file. Static initialisers run
       // before any constructor, so they are already filled in. The title key written here equals
       // TITLE_TEXT ("1ClntPlg" + "2"), but the two are spelled separately, so a change to one
       // does not reach the other.
       super(m_aTreeChildren, kbxResources.getImageIcon("KG0318").getImage(), m_aTreeParents,
             OBJECT_CLASS, m_aChildStanzas, m_aParentStanzas,
             kbxResources.getString("1ClntPlg2"), kbxResources.getImageIcon("KG0290").getImage());
       m_oRas.InOutVoid("kbxClientPlugIn");
   } /*** end of constructor ***/

   /*************************************************************************
    * PlugIn discoveryComplete() is overridden so that tie ups can be made
    * to OAConnector, the Ucn client and FTConnector
    */
   public void discoveryComplete()
   {
      // Each connector gets its own try block. A lookup that fails for one is only traced and does
      // not stop the other two from being added as parents.
      try
      {
         addStanzaParent(m_Factory.getStanzaPlugIn(
                             "com.rallanix.roma.kbxplugin.Corba."
                             + "kbxOAConnectorPlugIn"));
      }
      catch (kbxRomException e)
      {
         m_oRas.PrintString(e.getMessage());
      }

      try
      {
         // This is the Ucn package's kbxClientPlugIn, not this class.
         addStanzaParent(m_Factory.getStanzaPlugIn(
                             "com.rallanix.roma.kbxplugin.Ucn."
                             + "kbxClientPlugIn"));
      }
      catch (kbxRomException e)
      {
         m_oRas.PrintString(e.getMessage());
      }

      try
      {
         addStanzaParent(m_Factory.getStanzaPlugIn(
                             "com.rallanix.roma.kbxplugin.Ftc."
                             + "kbxFTConnectorPlugIn"));
      }
      catch (kbxRomException e)
      {
         m_oRas.PrintString(e.getMessage());
      }
   } /*** end of discoveryComplete ****/

    /*************************************************************************
     * Create a client stanza object for the given entry DN.
     *
     * @param  oClientStanzaDN  kbxDistinguishedName   entry DN for stanza
     * @return  kbxStanza  created stanza object
     */
    public kbxStanza getStanza(kbxDistinguishedName oClientStanzaDN)
    {
        m_oRas.Entry("getStanza");
        // A new stanza object is built on every call, and nothing is cached per DN.
        kbxStanza oClientStanza =
            new kbxClientStanza(this, oClientStanzaDN);
        return (kbxStanza) m_oRas.ExitObject("getStanza", oClientStanza);
    }

   /*************************************************************************
    * Constructs an kbxPlugInDialog for the object of the subclass's plug-in
    * class. Calls the constructor for the plug-in's dialog class.
    * @param  oCanvas  Handle of the window object.
    * @return  Instance of the plugin's dialog class.
    */
   protected kbxPlugInDialog getDialog(kbxAppletCanvas oCanvas)
   {
      m_oRas.Entry("getDialog");
      kbxPlugInDialog oClientDialog =
            new kbxClientDialog(oCanvas);
      return (kbxPlugInDialog) m_oRas.ExitObject("getDialog", oClientDialog);
   }

   /*************************************************************************
    * Static tree and stanza relationship reference data
    */
   private static String[] m_aTreeParents =
         new String[] {"com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn"};

   private static String[] m_aTreeChildren = new String[0];

   /**
    * These names must match the ones kbxClientStanza checks in getChildren, removeReference and
    * renameReference ("messagedescription", "ClientProfile").
    */
   private static String[] m_aChildStanzas =
         new String[] {"Audit", "ErrorProfile", "messagedescription",
   "ClientProfile"};

   /**
    * No parents are fixed here. They are added at run time in discoveryComplete.
    */
   private static String[] m_aParentStanzas = new String[0];

   /*************************************************************************
    * Debugging variable
    */
   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxClientPlugIn");

} /*** end of class kbxClientPlugIn ***/
