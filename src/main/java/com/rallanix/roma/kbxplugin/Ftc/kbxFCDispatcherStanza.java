package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCDispNameValueListAttr;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCExtSysStanzaAttr;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCObsoleteAttribute;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCServerStanzaAttr;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFUEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttributeDefault;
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
import com.rallanix.roma.kbxrom.Util.kbxSimpleNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxLog;

import java.util.Vector;

/**   
 * This class represents a dispatcher stanza.
*/
public class kbxFCDispatcherStanza extends kbxDirEntry
    implements kbxFCConstantPool, kbxFCSubStanzaSupport
{
  //-------------------------------------------------------------------------
  //                                Data
  //-------------------------------------------------------------------------
  //------------------------
  //Constants
  //------------------------
  //The resource bundle search values for opstatus and opmode
  public static final String OP_STATUS_DEFAULT = "FTC.ATT.000007";
  /**
   * OP_STATUS_DEFAULT and OP_MODE_DEFAULT are the same keys as the display entries at
   * iOP_STATUS_DEFAULT (1) and iOP_MODE_DEFAULT (0). Keep them in step if either index changes.
   */
  public static final String OP_MODE_DEFAULT = "FTC.ATT.000008";

  //------------------------
  //Variables
  //------------------------
  //Member attributes of the dispatcher
  private kbxFCObsoleteAttribute m_oStorageQ = null;
  private kbxCommonNameAttribute m_oRomaEms = null;
  private kbxFUEnumAttr m_oOpStatus = null;
  private kbxFUEnumAttr m_oOpMode = null;
  private kbxFCDispNameValueListAttr m_oEntry = null;

  //The external system substanza
  protected kbxFCExtSysStanzaAttr m_oDispExtSysAttr;

  //The EMS server within the ExternalSystem
  protected kbxFCServerStanzaAttr m_oDispServerAttr;

  //Constants for the EMS Server OpStatus and OpMode
  private static final String[] m_aOpStatusLdap =
    {
      "halt", "run"
    };

  /**
   * Each LDAP array and its display array are parallel: index i names the same value in both. For
   * example, index 1 of the status arrays is "run" in LDAP and FTC.ATT.000007 on screen.
   * Reordering one array without the other mislabels stored values.
   */
  private static final String[] m_aOpStatusDisp =
    {
      kbxResources.getString("FTC.ATT.000006"),
      kbxResources.getString("FTC.ATT.000007")
    };

  private static final String[] m_aOpModeLdap =
    {
      "synchronous", "asynchronous"
    };

  private static final String[] m_aOpModeDisp =
    {
      kbxResources.getString("FTC.ATT.000008"),
      kbxResources.getString("FTC.ATT.000009")
    };

  /**
   * The status default is 1, which selects "run". The mode default is 0, which selects
   * "synchronous".
   */
  private static final int iOP_STATUS_DEFAULT = 1;
  private static final int iOP_MODE_DEFAULT = 0;

  //The ras type to be used in traces
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFCDispatcherStanza");

  //--------------------------------------------------------------------------
  //Services provided by the class: Class Constructor
  //--------------------------------------------------------------------------

  /**
   * Class Constructor
   * @param oPlugIn    The plugin associated with this stanza
   * @param oDN        The DN for this stanza
   * @param sType      The type of the subobject.
   */
  public kbxFCDispatcherStanza(kbxFCDispatcherPlugIn oPlugIn,
                               kbxDistinguishedName oDN,
                               String sType)
  {
    super(oPlugIn, oDN.toString(), sType);
    m_oRas.Entry("kbxFCDispatcherStanza");

    //Storage Queue is a dup of the workQName. It is maintained for
    //compatibility with earlier apps.
    m_oStorageQ = new kbxFCObsoleteAttribute("storageq",
                                    kbxResources.getString("FTC.ATT.000002"));
    addAttr(m_oStorageQ);

    //RomaEMS points to the Business Service that is used for this
    //BSP.
    m_oRomaEms = new kbxCommonNameAttribute("romaems",
                   kbxResources.getString("FTC.ATT.000003"), oPlugIn, this,
                   "businessservice");
    addAttr(m_oRomaEms);

    //Create the Opstatus attribute and select the default value
    String[] asStatusLdap = m_aOpStatusLdap;
    String[] asStatusGui = m_aOpStatusDisp;
    m_oOpStatus = new kbxFUEnumAttr("opstatus",
                          kbxResources.getString("FTC.ATT.000004"),
                          asStatusLdap, asStatusGui,
                          iOP_STATUS_DEFAULT);
    addAttr(m_oOpStatus);
    m_oOpStatus.setEnum(kbxFCDispatcherStanza.iOP_STATUS_DEFAULT);

    //Create the Opmode attribute and select the default value
    String[] sModes = new String[1];
    // Only the default mode is offered, so the opmode enum has a single choice. iOP_MODE_DEFAULT
    // must stay 0, because it indexes both the full arrays and these one-element arrays.
    sModes[0] = m_aOpModeLdap[kbxFCDispatcherStanza.iOP_MODE_DEFAULT];

    String[] sModesGui = new String[1];
    sModesGui[0] = m_aOpModeDisp[kbxFCDispatcherStanza.iOP_MODE_DEFAULT];
    m_oOpMode = new kbxFUEnumAttr("opmode",
                                   kbxResources.getString("FTC.ATT.000005"),
                                   sModes, sModesGui, kbxFCDispatcherStanza.iOP_MODE_DEFAULT);
    addAttr(m_oOpMode);
    m_oOpMode.setEnum(kbxFCDispatcherStanza.iOP_MODE_DEFAULT);

    //Create the Entry attribute
    m_oEntry =
      new kbxFCDispNameValueListAttr("entry",
        kbxResources.getString("FTC.ATT.00000R"));
    addAttr(m_oEntry);

    //Create the dispatcher server attribute
    m_oDispServerAttr =
      new kbxFCServerStanzaAttr("BusElementAttribute",
               m_oParentPlugIn, oDN);
    addAttr(m_oDispServerAttr);

    m_oRas.ExitVoid("kbxFCDispatcherStanza");
  }//end constructor


  /**
   * Change the distinguished name associated with this stanza object.
   * @param oDN              New distinguished name for this entry.
   */
  public void setDistinguishedName(kbxDistinguishedName oDN)
  {
    super.setDistinguishedName(oDN);

    // This runs after super, so both substanza attributes take their DN path from this stanza
    // after the change.
    m_oDispServerAttr.setDNPath(this);
    m_oDispExtSysAttr.setDNPath(this);
  }//end setDistinguishedName method

  /**
   * Change the distinguished name associated with this stanza object.
   * @param sDN              New distinguished name for this entry.
   */
  public void setDN(String sDN)
  {
    super.setDN(sDN);
    m_oDispServerAttr.setDNPath(this);
    m_oDispExtSysAttr.setDNPath(this);
  }//end setDN method

  /**
   * If the storage queue attribute is not defined,
   * get the value from the existing queue.
   */
   public String getStorageQueue()
   {
     // storageq is kept only for compatibility. When it is null or blank, the entry's work queue
     // name is reported instead.
     if ( kbxStringEdits.isStringNullOrSpace(m_oStorageQ.toString()) )
       return m_oEntry.getWorkQName();
     else
       return m_oStorageQ.toString();
   }//end getStorageQueue method

   /**
    * Set the work queue name of the entry.
    */
   public void setStorageQueue(String sName)
   {
     // Only the entry's work queue name is written here, never storageq. If storageq already holds
     // a value, getStorageQueue keeps returning that value instead of sName.
     m_oEntry.setWorkQName(sName);
   }//end setStorageQueue method

  /**
   * Get the name of the EMS host.
   */
  public kbxCommonNameAttribute getRomaEMS()
  {
    m_oRas.InOutObject("getRomaEMS", m_oRomaEms);
    return m_oRomaEms;
  }//end getRomaEMS method

  /**
   * Get the opstatus.
   */
  public kbxFUEnumAttr getOpStatus()
  {
    m_oRas.InOutObject("getOpStatus", m_oOpStatus);
    return m_oOpStatus;
  }//end getOpStatus method

  /**
   * Get the the opmode.
   */
  public kbxFUEnumAttr getOpMode()
  {
    m_oRas.InOutObject("getOpMode", m_oOpMode);
    return m_oOpMode;
  }//end the getOpmode method

  /**
   * Get a list of the valid values for the server attribute.
   * @return             An array of the valid values.
   */
  public String[] getServerValidValues()
    throws kbxRomException
  {
    m_oRas.Entry("getServerValidValues");
    String[] asR = m_oDispServerAttr.getValidValues();
    m_oRas.ExitObjectArray("getServerValidValues", asR);
    return asR;
  }//end getServerValidValues method

  /**
   * Get the cn of the RDE that is used for this EMS Server.
   */
  public String getServerCN()
  {
    return m_oDispServerAttr.getServerCN();
  }//end getServerCN method

  /**
   * Set the cn of the RDE that is used for this EMS Server.
   */
   public void setServerCN(String sValue)
   {
      m_oDispServerAttr.setServerCN(sValue);
   }//end setServerCN method

  /**
   * Get the system type of the external system.
   */
  public kbxStringAttributeDefault getSysType()
  {
    m_oRas.Entry("getSysType");
    kbxStringAttributeDefault oR = m_oDispExtSysAttr.getSysType();
    m_oRas.ExitObject("getSysType", oR);
    return oR;
  }//end getSysType method

  /**
   * Get the path to the library that stores the message table.
   */
  public kbxStringAttributeDefault getMsgLibraryPath()
  {
    m_oRas.Entry("getMsgLibraryPath");
    kbxStringAttributeDefault oR =
      m_oDispExtSysAttr.getMsgLibraryPath();
    m_oRas.ExitObject("getMsgLibraryPath", oR);
    return oR;
  }//end getMsgLibraryPath

  /**
   * Get the path to the library that stores the shared objects that
   * are used by the EMS.
   */
  public kbxStringAttributeDefault getCodeLibraryPath()
  {
    m_oRas.Entry("getCodeLibraryPath");
    kbxStringAttributeDefault oR =
      m_oDispExtSysAttr.getCodeLibraryPath();
    m_oRas.ExitObject("getCodeLibraryPath", oR);
    return oR;
  }//end getCodeLibraryPath

  /**
   * Create a list of all the name value pairs in the object.
   */
   public void getDisplayNameValues(Vector oList)
   {
      //Since obsolescent attributes are tagged as hidden, 
      //we cannot rely on the usual mechanism to add any of the
      //non-hidden attributes. The hidden attribute and the EMS
      //attribute are always added, the others are added when in
      //verbose mode.
      m_oStorageQ.getDisplayNameValues(oList);

      m_oRomaEms.getDisplayNameValues(oList);
      if ( kbxFCStanzaPlugIn.isVerbose() )
      {
        m_oOpStatus.getDisplayNameValues(oList);
        m_oOpMode.getDisplayNameValues(oList);
        m_oEntry.getDisplayNameValues(oList);
      }//endif
   }//end getDisplayNameValues method

   /**
    * Suspend commit and removal of the substanzas until the 
    * commit() method is called.
    */
   public void suspendSubStanzas()
   {
     // Both substanza attributes are held back together, so a later commitSubStanzas applies them
     // as a pair.
     m_oDispServerAttr.suspendUntilCommit();
     m_oDispExtSysAttr.suspendUntilCommit();
   }//end suspendSubStanzas method

   /**
    * Commit changes to the subStanzas.
    */
   public void commitSubStanzas()
   {
     //Commit any changes to the substanzas
     m_oDispServerAttr.commit();
     m_oDispExtSysAttr.commit();
   }//end commitSubStanzas method

  /**
   * Delete all of the stanzas that result from this BSP.
   */
  public void removeSubStanzas()
    throws kbxLDAPexception
  {
    //Delete the EMS Server
    m_oDispServerAttr.removeStanza();

    //Remove the ErrorOptions.
    try
    {
     ((kbxFCStanzaPlugIn) m_oParentPlugIn).removeAll(getDN(), "ErrorOptions");
    }
    catch (kbxLDAPexception y)
    {
      // A failure to delete ErrorOptions is only traced, and removal of the external system still
      // goes ahead. An LDAP failure while removing the EMS server leaves the method before
      // ErrorOptions or the external system are touched.
      m_oRas.PrintString("Unable to delete ErrorOptions\n"+y.getMessage());
    }//end try/catch

    //Delete the external system
    m_oDispExtSysAttr.removeStanza();
  }//end removeSubStanzas method

  /**
   * Perform autogeneration of an EMS server. This autogenerates a
   * business service, business component and business element when
   * they do not exist yet.
   * @param sName The business element profile name.
   */
  public boolean genDispServer(String sName)
  {
    // This returns false only when sName is null or blank. It still returns true after a
    // kbxRomException, which is reported to the user instead.
    m_oRas.Entry("genDispServer");
    boolean bR = true;
    //This operation is only possible if the input string is not null
    if ( !kbxStringEdits.isStringNullOrSpace(sName) )
    {
      //Build the names of the business service, business component,
      //and business element using the environment and the cn.
      kbxDistinguishedName oDN = getDistinguishedName();
      String sRDE = oDN.getCnName();
      // The environment is the value of the third DN token. With environment PROD and cn DISP1,
      // the names are PRODDISP1 for the service, PRODDISP1BC for the component and PRODDISP1BE for
      // the element.
      String sEnvironment = ((kbxSimpleNameValuePair)oDN.getToken(2)).getValue();

      StringBuffer oRDN = new StringBuffer(80);
      oRDN.append(sEnvironment);
      oRDN.append(sRDE);
      String sBSN = oRDN.toString();
      // The buffer is emptied so it can be reused for the next name.
      oRDN.delete(0, oRDN.length() );

      oRDN.append(sEnvironment);
      oRDN.append(sRDE);
      oRDN.append("BC");
      String sBCN = oRDN.toString();
      oRDN.delete(0, oRDN.length() );

      oRDN.append(sEnvironment);
      oRDN.append(sRDE);
      oRDN.append("BE");
      String sBEN = oRDN.toString();

      //Create a new business service.
      kbxPlugInFactory oFactory = kbxPlugInFactory.getFactory();
      kbxDirInterface oDir = oFactory.getDir();
      kbxDistinguishedName oBSPDN = oDir.getGlobalNamespace();
      try
      {
        Vector oParms = new Vector();
        // A failure to find any of the plugins throws kbxRomException, which is logged below as a
        // missing root plugin.
        kbxRootPlugIn oBSPRoot = oFactory.getRootPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn");

        kbxStanzaPlugIn oBSPPlugIn =
            oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn");
        oBSPPlugIn.insertFixedDomains(oBSPDN);
        oBSPDN.setCnName(sBSN);
        
        boolean bExists = false;
        try
        {
           // Existence depends only on whether exists() throws. Its return value is not used.
           oDir.exists(oBSPDN, "BusinessService");
           bExists = true;
        }
        catch (kbxLDAPexception x)
        {
           bExists = false;
        }//end try/catch for existence

        if ( bExists )
        {
           // An existing service is left untouched, and the component and element steps still run.
           kbxAppletCanvas.getCanvas().getCurrentErrorLog().addElement(kbxLog.SEV_INFO,
             "Dispatcher Business Service "+oBSPDN.getCnName()+" already exists. Autogeneration cancelled.");
        }//endif
        else
        {
           // The new service's route entry names the component, linking service to component to
           // element.
           oParms.addElement(new kbxAutoGenInitializer("routeentry",
                              sBCN));
           oBSPPlugIn.autoGen(oBSPDN, oParms);

           //Mark the built in root as being dirty so it will be updated
           oBSPRoot.setRootDirty(true);
           // The same parameter vector is reused by each autoGen, so it is emptied after use.
           oParms.removeAllElements();
        }//endif


      //Add the correct business component
        kbxStanzaPlugIn oBCPPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn");
        kbxDistinguishedName oBCPDN = oDir.getGlobalNamespace();
        oBCPPlugIn.insertFixedDomains(oBCPDN);
        oBCPDN.setCnName(sBCN);
        bExists = true;
        try
        {
          oDir.exists(oBCPDN, "BusinessComponent");
        }
        catch (kbxLDAPexception x)
        {
           bExists = false;
        }//end try/catch for existence

        // Unlike the service and element, an existing component is reused without a log entry.
        if ( !bExists )
        {
            // The new component's element parameter names the business element built below.
            oParms.addElement(new kbxAutoGenInitializer("element",
                            sBEN));
            oBCPPlugIn.autoGen(oBCPDN, oParms);

            //Mark the built in root as being dirty so it will be updated
            oBSPRoot.setRootDirty(true);
            oParms.removeAllElements();
           }//endif

      //Add the correct business element.
      kbxStanzaPlugIn oBEPPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn");
        kbxDistinguishedName oBEPDN = oDir.getGlobalNamespace();
        oBEPPlugIn.insertFixedDomains(oBEPDN);
        oBEPDN.setCnName(sBEN);

        // The element gets its own existence check, separate from the earlier service and
        // component checks.
        bExists = true;
        try
        {
           oDir.exists(oBEPDN, "BusinessElement");
           bExists = true;
        }
        catch (kbxLDAPexception x)
        {
           bExists = false;
        }//end try/catch for existence
        if ( bExists )
        {
           kbxAppletCanvas.getCanvas().getCurrentErrorLog().addElement(kbxLog.SEV_INFO,
             "Dispatcher Business Element "+oBEPDN.getCnName()+" already exists. Autogeneration cancelled.");
        }
        else
        {
           // The element profile comes from the caller, and the element's own cn is used as its
           // network name.
           oParms.addElement(new kbxAutoGenInitializer("beprofile", sName));
           oParms.addElement(new kbxAutoGenInitializer("networknamelo", oBEPDN.getCnName()));
           oParms.addElement(new kbxAutoGenInitializer("inlineservice", "kucear"));

           oBEPPlugIn.autoGen(oBEPDN, oParms);

           //Mark the built in root as being dirty so it will be updated
           oBSPRoot.setRootDirty(true);
         }//endif

         //Set the EMSServer attribute using the name of the business
         //element.
         setServerCN(sBEN);
         
       }
       catch (kbxRomException x)
       {
          //Report the error
          kbxUtility.showError(x.getMessage());
          // The error is shown to the user, traced and written to the error log. Any objects
          // generated before the failure stay in place.
          m_oRas.PrintExceptionString(x.getMessage());
          kbxAppletCanvas.getCanvas().getCurrentErrorLog().addElement(kbxLog.SEV_WARNING,
             "Failed to Autogenerate  BS/BC/BE Unable to locate Root PlugIn.");
       }//end try/catch

    }//endif
    else
      bR = false;

    m_oRas.ExitBoolean("genDispServer", bR);
    return bR;
  }//end genDispServer method

}//end of the class definition
