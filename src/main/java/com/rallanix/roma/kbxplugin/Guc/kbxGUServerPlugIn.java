package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

/**
 * kbxGUServerPlugIn is a base class for classes that implement the
 * plugin Connector Server stanza.
 */
public abstract class kbxGUServerPlugIn extends kbxGUPlugIn
{
//++ Constants - Class level
   public static final String CLASSID = "kbxGUServerPlugIn";

   /** Constant <code>PLUGIN_NAME</code> */
   public static final String PLUGIN_NAME = "com.rallanix.roma.kbxplugin.Guc.kbxGUServerPlugIn";

   /** Constant <code>OBJECT_CLASS</code> */
   public static final String OBJECT_CLASS = "ConnectorServer";


//++ Constructors --constructor kbxGUServerPlugIn

   /**
    * Constructor kbxGUServerPlugIn constructs an instance of this class.
    * See the constructor kbxGUPlugIn for inherited parameters and comments.
    * <p>
    * @param sDistinguishedNames Names to appear in the Tree popup menu
    * @param sAttributes Attributes used to identify this type of plugin
    * @param sSuffixes   Suffixes describing this class; these are defined within
    *                    the String constants defined in kbxRootPlugIn
    * @param sDisplayOptions GUI-specific data used in popup menus
    */
   public kbxGUServerPlugIn(String[] sDistinguishedNames,
                                String[] sAttributes,
                                String[] sSuffixes,
                                String[] sDisplayOptions)
   {
      // This constructor fixes the plugin and instance images and the object class
      // "ConnectorServer". Its display string uses the same resource key as the dialog title.
      super(sDistinguishedNames,
            kbxResources.getImage("Image.CSERVER_PLUGIN"),
            sAttributes,
            OBJECT_CLASS,
            sSuffixes,
            sDisplayOptions,
            kbxResources.getString("GUC.PLG.000008"),
            kbxResources.getImage("Image.CSERVER_INSTANCE"));
      m_oRas.InOutVoid("kbxGUServerPlugIn/4");
   }

   /**
    * Constructor kbxGUServerPlugIn constructs an instance of this class.
    * See the constructor kbxGUPlugIn for inherited parameters and comments.
    * <p>
    * @param sDistinguishedNames Names to appear in the Tree popup menu
    * @param oDisplayImage Image used to denote the plugin or plugin instance
    * @param sAttributes Attributes used to identify this type of plugin
    * @param sObjectClass Object class of the stanzas handled by this plugin
    * @param sSuffixes   Suffixes describing this class; these are defined within
    *                    the String constants defined in kbxRootPlugIn
    * @param sDisplayOptions GUI-specific data used in popup menus
    * @param sDisplay    String describing this kind of object
    * @param oTreeImage  Image representing instances of this class
    */
   public kbxGUServerPlugIn(String[] sDistinguishedNames,
                                Image oDisplayImage,
                                String[] sAttributes,
                                String sObjectClass,
                                String[] sSuffixes,
                                String[] sDisplayOptions,
                                String sDisplay,
                                Image oTreeImage)
   {
      // This constructor lets subclasses supply their own images, object class and display string,
      // and passes all of them straight to kbxGUPlugIn.
      super(sDistinguishedNames, oDisplayImage, sAttributes, sObjectClass, sSuffixes, sDisplayOptions, sDisplay, oTreeImage);
      m_oRas.InOutVoid("kbxGUServerPlugIn/8");
   }

//++ Public Methods

   /**
    * Deletes the object represented by the specified distinguishedName.
    *
    * @param oDistinguishedName kbxDistinguishedName identifying object to delete
    * @throws com.rallanix.roma.kbxrom.Util.kbxRomException Throws a kbxRomException if failure occurs
    * @see com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn#delete
    */
   public void delete(kbxDistinguishedName oDistinguishedName) throws kbxRomException
   {
      m_oRas.Entry("delete");

      kbxDistinguishedName sServerArray[] =  list(getParentDn(oDistinguishedName));

      // The actual removal of the entry is done by the superclass, which may throw
      // kbxRomException.
      super.delete(oDistinguishedName);
      m_oRas.ExitVoid("delete");
   }

   /**
    * Method pasteAction copies data specified by copied stanza of the
    * <code>kbxDistinguishedName</code>.
    *
    * @param oDN kbxDistinguishedName from the new parent
    * @param oGuiInfo kbxGuiInfo
    * @param oStanza kbxStanza to copy from
    * @param bWithSub If true, copy all underlying stanza from new parent
    * @return returns kbxDistinguishedName for the new entry
    */
   public kbxDistinguishedName pasteAction(kbxDistinguishedName oDN, kbxGuiInfo oGuiInfo, kbxStanza oStanza, boolean bWithSub)
   {
      m_oRas.Entry("pasteAction");

      kbxDistinguishedName sServerArray[] =  list(oGuiInfo.getTreeParentNode().getDistinguishedName());

      // The copy is performed by the superclass. The returned name identifies the new entry under
      // the new parent.
      kbxDistinguishedName oDN2 = super.pasteAction(oDN, oGuiInfo, oStanza, bWithSub);
      return (kbxDistinguishedName) m_oRas.ExitObject("pasteAction", oDN2);
   }

   /**
    * Get the kbxStanza based on the specified distinguishedName. It returns the
    * kbxGUServerStanza object
    *
    * @param oDistinguishedName kbxDistinguishedName for the object
    * @return a kbxStanza instance for the specified identifier.
    */
   public kbxStanza getStanza(kbxDistinguishedName oDistinguishedName)
   {
      m_oRas.Entry("getStanza");

      // A new stanza object is built on every call, so nothing is cached between calls. This
      // plugin becomes its parent, which is the object that getChildren and genDispServer cast to
      // kbxGUPlugIn.
      kbxStanza oStanza = (kbxStanza) new kbxGUServerStanza(this, oDistinguishedName);
      return (kbxStanza) m_oRas.ExitObject("getStanza", oStanza);
   }

   /**
    * Method getDialog returns a kbxPlugInDialog instance. The returned
    * instance includes tabs for ID, Server, and Parameters.
    * The kbxNameValuePairsTab is added as a tab.
    *
    * @param oCanvas kbxAppletCanvas representing the gui canvas
    * @return a kbxPlugInDialog instance for the specific plugin.
    * @see com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog#getDefaultDialog
    */
   protected kbxPlugInDialog getDialog(kbxAppletCanvas oCanvas)
   {
      m_oRas.Entry("getDialog");

      // Every call creates a new dialog with the ID, Server and Name Value tabs.
      kbxPlugInDialog oDialog = (kbxPlugInDialog) new kbxGUServerDialog(oCanvas);

      return (kbxPlugInDialog) m_oRas.ExitObject("getDialog", oDialog);
   }

   // -- Private data comprising instance of this class.

   // Used for tracing
   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxServerPlugIn");
}
