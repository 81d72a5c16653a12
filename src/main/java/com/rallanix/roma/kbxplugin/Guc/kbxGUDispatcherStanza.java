package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGCDispNameValueListAttr;
import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGUEnumAttr;
import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxObsoleteAttribute;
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
import com.rallanix.roma.kbxrom.Util.kbxLog;

import java.util.Vector;

/**
 * Directory entry for one Dispatcher object. It holds an obsolete storageq attribute, a romaems
 * reference to a BusinessService by common name, the opstatus and opmode enums, and the entry
 * name/value list.
 */
public class kbxGUDispatcherStanza extends kbxDirEntry implements kbxGucConstantPool
{
  public kbxGUDispatcherStanza(kbxStanzaPlugIn poFactory, kbxDistinguishedName poDN)
  {
    super(poFactory, poDN.toString(), "Dispatcher");
    m_oRas.Entry("kbxGUDispatcherStanza");

    String[] arrayOpStatusLdap;
    String[] arrayOpStatusDisp;
    String[] arrayOpModeLdap;
    String[] arrayOpModeDisp;

    // A connector without asynchronous support is offered only index 0, "synchronous". The opmode
    // default index is 0, so it stays valid for the one-element list.
    if (((kbxGUPlugIn)poFactory).getConnectorPlugIn().supportsAsynch())
    {
      arrayOpStatusLdap = m_aOpStatusLdap;
      arrayOpStatusDisp = m_aOpStatusDisp;
      arrayOpModeLdap = m_aOpModeLdap;
      arrayOpModeDisp = m_aOpModeDisp;
    }
    else
    {
      // Remove the asynchronous option from the display list
      arrayOpStatusLdap = m_aOpStatusLdap;
      arrayOpStatusDisp = m_aOpStatusDisp;
      // The LDAP array and the display array are kept the same length, so each index still pairs a
      // stored value with its label.
      arrayOpModeLdap = new String[1];
      arrayOpModeLdap[0] = m_aOpModeLdap[0];
      arrayOpModeDisp = new String[1];
      arrayOpModeDisp[0] = m_aOpModeDisp[0];
    }

    m_oStorageQ = new kbxObsoleteAttribute(
          "storageq",
          kbxResources.getString("GUC.ATT.000001"));
    addAttr(m_oStorageQ);

    m_oRomaEms = new kbxCommonNameAttribute(
          "romaems", 
          kbxResources.getString("GUC.ATT.000002"),
          poFactory,
          this,
          "BusinessService");
    addAttr(m_oRomaEms);

    m_oOpStatus = new kbxGUEnumAttr(
          "opstatus",
          kbxResources.getString("GUC.ATT.000003"),
          arrayOpStatusLdap,
          arrayOpStatusDisp,
          iOP_STATUS_DEFAULT);
    addAttr(m_oOpStatus);

    m_oOpMode = new kbxGUEnumAttr(
          "opmode",
          kbxResources.getString("GUC.ATT.000004"),
          arrayOpModeLdap,
          arrayOpModeDisp,
          iOP_MODE_DEFAULT);
    addAttr(m_oOpMode);

    m_oEntry = new kbxGCDispNameValueListAttr("entry", kbxResources.getString("GUC.000001"));
    addAttr(m_oEntry);

    m_oRas.ExitVoid("kbxGUDispatcherStanza");
  }

  public kbxCommonNameAttribute getRomaEMS()
  {
    return (kbxCommonNameAttribute) m_oRas.InOutObject("getRomaEMS", m_oRomaEms);
  }

  public kbxGUEnumAttr getOpStatus()
  {
    return (kbxGUEnumAttr) m_oRas.InOutObject("getOpStatus", m_oOpStatus);
  }

  public kbxGUEnumAttr getOpMode()
  {
    return (kbxGUEnumAttr) m_oRas.InOutObject("getOpMode", m_oOpMode);
  }

  public kbxGCDispNameValueListAttr getNameValue()
  {
    m_oRas.InOutObject("getNameValue", m_oEntry);
    return m_oEntry;
  }


  /**
   * BusinessService children come from the romaems reference, not the base lookup. The class name
   * is matched ignoring case.
   */
  public kbxDistinguishedName[] getChildren(String poChildObjClass) throws kbxRomException
  {
    m_oRas.Entry("getChildren");

    kbxDistinguishedName[] oChildren = null;
    
    if (poChildObjClass.equalsIgnoreCase("BusinessService"))
    {
      oChildren = m_oRomaEms.getChildList();
    }
    else
    {
      oChildren = super.getChildren(poChildObjClass);
    }
    
    return (kbxDistinguishedName[]) m_oRas.ExitObjectArray("getChildren", oChildren);
  }

  public boolean removeReference(
        String  poChildObjectClass, 
        kbxDistinguishedName poChild)
          throws kbxLDAPexception
  {
    m_oRas.Entry("removeReference");
    
    boolean bRC = false;
  
    // Get the name of the child to be removed
    String sChildName = poChild.getCnName();
  
    // Only a romaems reference whose name matches, ignoring case, is cleared here. Anything else
    // goes to the base class, and this method does no directory write of its own for it.
    if (poChildObjectClass.equalsIgnoreCase("BusinessService") 
          && m_oRomaEms.getString().equalsIgnoreCase(sChildName))
    {
      m_oRomaEms.setNull(true);
      bRC = true;
    }

    if (!bRC)
      return m_oRas.ExitBoolean("removeReference", super.removeReference(poChildObjectClass, poChild));
  
    // This writes the cleared reference back. If modify throws, romaems is already null in memory.
    m_oParentPlugIn.getDir().modify(this);
  
    return m_oRas.ExitBoolean("removeReference", bRC);
  }

  public boolean renameReference(
        String  poChildObjectClass, 
        kbxDistinguishedName poChild,
        kbxDistinguishedName poNewName)
          throws kbxLDAPexception
  {
    m_oRas.Entry("renameReference");

    boolean bRC = false;

    // Get the name of the child to be renamed
    String sChildName    = poChild.getCnName();
    String sNewChildName = poNewName.getCnName();

    
    
    // Same rule as removeReference: only a matching romaems is renamed and then written back.
    // Anything else goes to the base class.
    if (poChildObjectClass.equalsIgnoreCase("BusinessService") 
            && m_oRomaEms.getString().equalsIgnoreCase(sChildName))
    {
      m_oRomaEms.setString(sNewChildName);
      bRC = true;
    }
  
    
    if (!bRC)
      return m_oRas.ExitBoolean("renameReference", super.renameReference(poChildObjectClass, poChild, poNewName));
  
    m_oParentPlugIn.getDir().modify(this);
  
    return m_oRas.ExitBoolean("renameReference", bRC);
  }

  public boolean isUseWorkQEnabled()
  {
    return m_oEntry.isUseWQEnabled();
  }
  
  public boolean genDispEmsQueue(String poBeProfileCnName, String poFactoryPlugIn, String poQueueName)
  {
    m_oRas.Entry("genDispEmsQueue");
    
    boolean bRC = false;
  
    // A null or blank profile name creates nothing and returns false.
    if (!kbxStringEdits.isStringNullOrSpace(poBeProfileCnName))
    {
      kbxPlugInFactory oFactory = kbxPlugInFactory.getFactory();
      kbxDirInterface oDir = oFactory.getDir();
  
      kbxDistinguishedName oDnStanza;
      kbxStanzaPlugIn oStanzaPlugIn;
      kbxRootPlugIn oRootPlugIn;
  
      try
      {
        Vector oInitData = new Vector();
  
        // Get the root plugin
        oRootPlugIn = oFactory.getRootPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn");
  
        // Get stanza plugin and container domain
        oStanzaPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn");
        // Each of the three stanzas starts from a freshly fetched namespace DN and then gets its
        // own fixed domains and name.
        oDnStanza = oDir.getGlobalNamespace();
        oStanzaPlugIn.insertFixedDomains(oDnStanza);
  
        // Example with factory "Foo" and queue "Q1": the service is FooQ1BusService with
        // routeentry FooQ1BusService. A normal return from exists() keeps the existing service and
        // logs a level-2 warning. A kbxLDAPexception from it is the path that creates the service.
        oDnStanza.setCnName(poFactoryPlugIn + poQueueName + "BusService");
  
        // Check to see if the business service already exists
        try
        {
          // If it does exist nothing else needs doing... we are done
          oDir.exists(oDnStanza, "BusinessService");
  
          // Log a message that the BusService already exists and this is being rejectd.
          kbxAppletCanvas.getCanvas().getCurrentErrorLog().addElement(kbxLog.SEV_INFO, "Dispatcher Business Service "+ oDnStanza.getCnName() + " already exists. Autogeneration canclled.");
        }
        catch ( kbxLDAPexception oRe)
        {
          // We want to do the processing to add and error handle
  
          // Set the name of the queue the BS is going to use
          oInitData.addElement(new kbxAutoGenInitializer("routeentry", poFactoryPlugIn + poQueueName + "BusService"));
  
          // Autogen the object and all of its children
          oStanzaPlugIn.autoGen(oDnStanza, oInitData);
  
          // Set the tree dirty
          oRootPlugIn.setRootDirty(true);
  
          // Prepare for next object
          oInitData.removeAllElements();
        }
  
        // Get the business component plugin and container domain
        oStanzaPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn");
        oDnStanza = oDir.getGlobalNamespace();
        oStanzaPlugIn.insertFixedDomains(oDnStanza);
  
        // The component shares the service's name, FooQ1BusService, with element FooQ1Element. An
        // existing component is kept with no log entry.
        oDnStanza.setCnName(poFactoryPlugIn + poQueueName + "BusService");
  
        // Check to see if the business component already exists
        try
        {
          // If it exists nothing else needs to happen... we are done
          oDir.exists(oDnStanza, "BusinessComponent");        
        }
        catch ( kbxLDAPexception oRe)
        {
          // We want to do the processing to add and error handle
  
          // Set the element the BC is going to use
          oInitData.addElement(new kbxAutoGenInitializer("element", poFactoryPlugIn + poQueueName + "Element"));
  
          // Autogen the object and all of its children
          oStanzaPlugIn.autoGen(oDnStanza, oInitData);
  
          // Set the tree dirty
          oRootPlugIn.setRootDirty(true);
  
          // Prepare for next object
          oInitData.removeAllElements();
        }
  
        // Get the business element plugin and container domain
        oStanzaPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn");
        oDnStanza = oDir.getGlobalNamespace();
        oStanzaPlugIn.insertFixedDomains(oDnStanza);
  
        // The element is named FooQ1Element. Its networknamelo is set to that same name, and
        // beprofile to the given profile.
        oDnStanza.setCnName(poFactoryPlugIn + poQueueName + "Element");
  
        // Check to see if the business element already exists
        try
        {
          // If it exists nothing else needs to happen... we are done
          oDir.exists(oDnStanza, "BusinessElement");        
          kbxAppletCanvas.getCanvas().getCurrentErrorLog().addElement(kbxLog.SEV_INFO, "Dispatcher Business Element "+ oDnStanza.getCnName() + " already exists. Autogeneration canclled.");
        }
        catch ( kbxLDAPexception oRe)
        {
          // We want to do the processing to add and error handle
  
          // Set the beprofile for the new stanza
          oInitData.addElement(new kbxAutoGenInitializer("beprofile", poBeProfileCnName));
  
          // The lowest level require the addition of the networknamelo
          //  in order to produce valid dispatcher routing entries
          oInitData.addElement(new kbxAutoGenInitializer("networknamelo", oDnStanza.getCnName()));
  
          // Autogen the object and all of its children
          oStanzaPlugIn.autoGen(oDnStanza, oInitData);
  
          // Set the tree dirty
          oRootPlugIn.setRootDirty(true);
        }
  
        // Set the name of the EMS queue this dispatcher uses
        m_oRomaEms.setString(poFactoryPlugIn + poQueueName + "BusService");
  
        // This is reached whether each entry was created or already existed. A kbxRomException
        // thrown earlier skips the romaems update and leaves the result false.
        bRC = true;
      } // End try
      catch (kbxRomException oRe)
      {
        // The failure is shown to the user, traced, and logged at level 1.
        kbxUtility.showError(oRe.getMessage());
        m_oRas.PrintExceptionString(oRe.getMessage());

        // Log the exception to the error log
        kbxAppletCanvas.getCanvas().getCurrentErrorLog().addElement(kbxLog.SEV_WARNING, "Failed to Autogenerate  BS/BC/BE Unable to locate Root PlugIn." );
      }
  
    }
    m_oRas.ExitBoolean("genDispEmsQueue", bRC);
  
    return bRC;
  }

  public static final String CLASSID = "kbxGUDispatcherStanza";
  /**
   * These are the resource keys of the display labels at the default indexes: "run" for status and
   * "synchronous" for mode.
   */
  public static final String OP_STATUS_DEFAULT    = "GUC.ATT.000006";
  public static final String OP_MODE_DEFAULT      = "GUC.ATT.000007";

  private kbxObsoleteAttribute     m_oStorageQ;
  private kbxCommonNameAttribute   m_oRomaEms;
  private kbxGUEnumAttr            m_oOpStatus;
  private kbxGUEnumAttr            m_oOpMode;
  private kbxGCDispNameValueListAttr m_oEntry;

    /**
     * Each pair of arrays is parallel: index i of the LDAP array is shown as index i of the
     * display array.
     */
    private static final String[] m_aOpStatusLdap   = { "halt",             "run" };
    private static final String[] m_aOpStatusDisp   = { kbxResources.getString("GUC.ATT.000005"), kbxResources.getString("GUC.ATT.000006") };
    private static final String[] m_aOpModeLdap     = { "synchronous",      "asynchronous" };
    private static final String[] m_aOpModeDisp     = { kbxResources.getString("GUC.ATT.000007"), kbxResources.getString("GUC.ATT.000008")  };
    /**
     * 1 selects "run" and 0 selects "synchronous". The mode default must stay 0 because the
     * reduced mode list has only one element.
     */
    private static final int      iOP_STATUS_DEFAULT= 1;
    private static final int      iOP_MODE_DEFAULT  = 0;
  

  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxGUDispatcherStanza");
}
