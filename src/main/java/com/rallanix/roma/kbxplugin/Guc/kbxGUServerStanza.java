package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxAutoGenInitializer;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.util.Vector;

/**
 * kbxGUServerStanza is a base class for classes that implement the
 * plugin Connector Server stanza.
 */
public class kbxGUServerStanza extends kbxDirEntry implements kbxGucConstantPool
{
// Constants - Class level

   public static final String CLASSID = "kbxGUServerStanza";

//++ Constructors

   /**
    * Create a stanza containing the name, which is the common name (cn),
    * and parent plugin.
    *
    * @param oParentPlugIn kbxStanzaPlugIn for primary lookup
    * @param oDN The stanza's kbxDistinguishedName
    */
   public kbxGUServerStanza(kbxStanzaPlugIn oParentPlugIn, kbxDistinguishedName oDN)
   {
      super(oParentPlugIn,
            oDN.toString(),
            kbxGUServerPlugIn.OBJECT_CLASS);

      m_oRas.Entry("kbxGUServerStanza");
      // "romabe" holds the cn of a BusinessElement. genDispServer overwrites it with the generated
      // element name.
      m_oRomaServer       = new kbxCommonNameAttribute("romabe",
                                                    kbxResources.getString("GUC.ATT.00000L"),
                                                     oParentPlugIn,
                                                     this,
                                                     "BusinessElement");

      addAttr(m_oRomaServer);

      // The "entry" list holds the name value pairs that the dialog shows and writes back.
      m_oEntry = new kbxNameValueListAttr("entry",
                                          kbxResources.getString("GUC.000001"));
      addAttr(m_oEntry);
      m_oRas.ExitVoid("kbxGUServerStanza");
   }

//++ Public Methods

   public kbxCommonNameAttribute getRomaServer()
   {
      return (kbxCommonNameAttribute)  m_oRas.InOutObject("getRomaServer", m_oRomaServer);
   }

   /**
    * Retrieves the kbxNameValueListEntry pair from the underlying NameValue
    * Table at the specified integer position.
    *
    * @param i integer position for getting NameValuePair
    * @return the kbxNameValueListEntry object
    */
   public kbxNameValueListEntry getNameValuePair(int i)
   {
      // i must be a valid position in the "entry" list.
      return (kbxNameValueListEntry) m_oRas.InOutObject("getNameValuePair", m_oEntry.elementAt(i));
   }

   /**
    * Method getNameValue retrieves the name value attribute list for the
    * current kbxGUServerStanza.
    *
    * @return The name value pair attributes for the kbxGUServerStanza
    */
   public kbxNameValueListAttr getNameValue()
   {
      return (kbxNameValueListAttr) m_oRas.InOutObject("getNameValue", m_oEntry);
   }


   public kbxDistinguishedName[] getChildren(String sClassName)
   throws kbxRomException
   {
      m_oRas.Entry("getChildren");
      kbxDistinguishedName[] sChildrens;
      kbxGUConnectorPlugIn oCi =
        ((kbxGUPlugIn)m_oParentPlugIn).getConnectorPlugIn();
      kbxDistinguishedName oChildDN = getDistinguishedName();

      // Asking for BusinessElement children returns the list held by the "romabe" attribute
      // instead of the directory children. Every other class name is answered by the superclass.
      if (sClassName.equals("businesselement"))
      {
         //Standalone BEP-Element - make dispatcher target list simple
         sChildrens = m_oRomaServer.getChildList();
         m_oParentPlugIn.getFactory().getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn");
      }
      else
      {
         sChildrens = super.getChildren(sClassName);
      }
      return (kbxDistinguishedName[]) m_oRas.ExitObjectArray("getChildren", sChildrens);

   }


   /**
    * Sets the dispatcher targets destination server based on provided strings
    *
    * @param sBepName String cn to identify Business Element Profile requested
    * as the single entry for dispatcher targets.
    *
    * @param sSuffix String used for appending various names.
    *
    * @param sMiddle String used in conjunction with sSuffix for some names.
    *
    * @param sPrefix String used for appending various names.
    *
    * @return Returns true if dispatcher target is "autogenerated" based on
    *                provided data. Returns false when no auto generation occurs.
    */
   public boolean genDispServer(String sBepName, String sSuffix,
                                String sMiddle, String sPrefix )
   {
      m_oRas.Entry("genDispServer");
      boolean bGenDispTarget = false;
      // A null or blank BEP name returns false, and nothing in the directory or in "romabe" is
      // touched.
      if (!kbxStringEdits.isStringNullOrSpace(sBepName))
      {
         kbxPlugInFactory oFactory = kbxPlugInFactory.getFactory();
         kbxDirInterface oDi   = oFactory.getDir();
         // Each of the three entries starts again from the global namespace, because
         // insertFixedDomains and setCnName modify the name object they are called on.
         kbxDistinguishedName oBEDispName = oDi.getGlobalNamespace();
         // Get the building blocks root plugin
         kbxRootPlugIn oRootPlugIn = null;
         try
         {
            Vector v = new Vector();
            // Check for Business Service.  Create if necessary
            kbxStanzaPlugIn oBsP = null;
            oRootPlugIn = oFactory.getRootPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn");
            oBsP = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn");
            oBsP.insertFixedDomains(oBEDispName);
            // Worked example of the generated names: with prefix "S1", middle "M" and suffix "X",
            // the service and the component are both named "S1MXBusService", and the element is
            // named "S1MXElement".
            oBEDispName.setCnName(sPrefix+sMiddle+sSuffix+"BusService");
            try
            {
               // exists reports a missing entry by throwing kbxLDAPexception, so each catch block
               // is where the entry gets created. An existing service or element only logs a
               // notice, and processing continues.
               oDi.exists(oBEDispName, "BusinessService");
               kbxAppletCanvas.getCanvas().getCurrentErrorLog().addElement(
                                          2,
                                          "Dispatcher Business Service " +
                                          oBEDispName.getCnName() + " already exists. "+
                                          "Autogeneration canclled." );
            }
            catch(kbxLDAPexception e)
            {
               // Create Business Service
               v.addElement(new kbxAutoGenInitializer("routeentry",
                                    sPrefix + sMiddle + sSuffix + "BusService"));
                // v holds the initializers for one autoGen call. It is cleared afterwards so that
                // the next entry does not inherit them.
                oBsP.autoGen(oBEDispName, v);
               // Set Dirty flag
               oRootPlugIn.setRootDirty(true);
               v.removeAllElements();
            }

            // Check for Business Component.  Create if necessary
            // Get kbxBusinessComponentPlugIn
            oBsP =
                   oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn");
            oBEDispName = oDi.getGlobalNamespace();
            oBsP.insertFixedDomains(oBEDispName);
            oBEDispName.setCnName(sPrefix+sMiddle+sSuffix+"BusService");
            try
            {
               // An existing component is reused silently, with no log entry.
               oDi.exists(oBEDispName, "BusinessComponent");
            }
            catch(kbxLDAPexception e)
            {
               // Create Business Component
               v.addElement(new kbxAutoGenInitializer(
                            "element",
                            sPrefix+sMiddle+sSuffix+"Element"));
               oBsP.autoGen(oBEDispName, v);
               // Set Dirty flag
               oRootPlugIn.setRootDirty(true);
               v.removeAllElements();
            }

            // Get kbxBusinessElementPlugIn
            oBsP =
                   oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn");
            oBEDispName = oDi.getGlobalNamespace();
            oBsP.insertFixedDomains(oBEDispName);
            oBEDispName.setCnName(sPrefix+sMiddle+sSuffix+"Element");
            try
            {
               oDi.exists(oBEDispName, "BusinessElement");
               kbxAppletCanvas.getCanvas().getCurrentErrorLog().addElement(
                                          2,
                                          "Dispatcher Business Element " +
                                          oBEDispName.getCnName() + " already exists. "+
                                          "Autogeneration canclled." );
            }
            catch(kbxLDAPexception e)
            {
               // Create Business Element
               v.addElement(new kbxAutoGenInitializer(
                                    "beprofile",
                                    sBepName));
               // The element's "networknamelo" is set to its own generated cn.
               v.addElement(new kbxAutoGenInitializer(
                            "networknamelo",
                            oBEDispName.getCnName()));
               oBsP.autoGen(oBEDispName, v);
               // Set Dirty flag
               oRootPlugIn.setRootDirty(true);
            }
            // Point the server at the generated Business Element
            getRomaServer().setString(new StringBuffer().append(sPrefix).append(sMiddle)
                .append(sSuffix).append("Element").toString());
            // true is returned even when some or all of the entries already existed. "romabe" then
            // names the element in either case.
            bGenDispTarget = true;
         }
         catch(kbxRomException e)
         {
            // Any kbxRomException is reported three ways: shown to the user, traced, and logged.
            // The method then returns false and leaves "romabe" unchanged. Entries created before
            // the failure remain.
            kbxUtility.showError(e.getMessage());
            m_oRas.PrintExceptionString(e.getMessage());
            kbxAppletCanvas.getCanvas().getCurrentErrorLog().addElement(
                                          1,
                                          "Failed to Autogenerate " +
                                          " BS/BC/BE Unable to locate Root PlugIn." );
         }
      }

      m_oRas.ExitBoolean("genDispServer", bGenDispTarget);
      return bGenDispTarget;
   }

   // -- Private data comprising instance of this class.

   private kbxCommonNameAttribute m_oRomaServer         = null;
   private kbxNameValueListAttr m_oEntry  = null;

   // Used for tracing
   private static kbxRasTrace m_oRas = new kbxRasTrace("kbxGUServerStanza");
}
