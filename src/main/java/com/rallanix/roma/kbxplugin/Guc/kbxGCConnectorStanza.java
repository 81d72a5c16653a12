/*
 * Models a connector directory entry as a set of attributes: command business service, command
 * business element, log queue name, a send-alerts flag and a name/value list, all registered with
 * the base entry in the constructor. The getters hand those attribute objects out through a shared
 * trace object. getChildren finds child DNs either from the two reference attributes or by asking
 * other stanza plug-ins from the factory to list entries under this DN. removeReference and
 * renameReference keep the two reference attributes in step when a referenced business service or
 * element is deleted or renamed, and genCommData autogenerates the service, component and element
 * those attributes point to.
 */
package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGCBStoBEMapAttr;
import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGCConnNameValueListAttr;
import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttributeDefault;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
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
 * Extends the generic directory entry so that the base class handles the attributes added in the
 * constructor and every stanza case in child lookup and reference upkeep that this class does not
 * match itself.
 */
public class kbxGCConnectorStanza extends kbxDirEntry implements kbxGucConstantPool
{
   public static final String CLASSID = "kbxGCConnectorStanza";
  
  //******************************************************
  // Define attributes
  //******************************************************
  
  public static final String COMM_BS = "kbxGCConnectorStanza1";
  /**
   * These are resource keys, not values: the constructor passes each one to kbxResources.getString
   * to get the attribute's display label.
   */
  public static final String COMM_BE = "kbxGCConnectorStanza2";
  public static final String LOG_QUEUE = "kbxGCConnectorStanza3";
  public static final String SEND_ALERTS = "kbxGCConnectorStanza4";
  /**
   * This is the starting value given to the send-alerts attribute, so a new connector entry has
   * the flag off.
   */
  public static final boolean bSEND_ALERTS_DEFAULT = false;

  /**
   * Holds the business service reference as a CN string, which removeReference, renameReference
   * and genCommData compare and rewrite.
   */
  private kbxGCBStoBEMapAttr m_oCommBS = null;
  /**
   * Holds the business element reference as a CN string, created with the stanza name
   * BusinessElement and kept up to date by the same three methods as the service reference.
   */
  private kbxCommonNameAttribute m_oCommBE = null;
  private kbxStringAttribute m_oLogQueue = null;
  private kbxBooleanAttributeDefault m_oSendAlerts = null;
  /**
   * The name/value list can be reached as a whole through getNameValue or one element at a time
   * through getNameValuePair.
   */
  private kbxGCConnNameValueListAttr m_oEntry = null;
  /**
   * A single static trace object is shared by all instances; most methods wrap their work in its
   * Entry/Exit or InOut calls.
   */
  private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

/**
 *******************************************************************************
 *  kbxGCConnectorStanza
 *
 * @param    parent PlugIn reference to the parent kbxPlugIn object
 * @param    oDN kbxDistinguishedName - dist name for the connector object
 *******************************************************************************
 */
  
  public kbxGCConnectorStanza(kbxStanzaPlugIn parent, kbxDistinguishedName oDN)
  {
    // The DN is passed to the base entry in string form, together with a fixed type label.
    super(parent, oDN.toString(), "Connector#GUC");
    m_oRas.Entry("kbxGCConnectorStanza");
    // The parent is cast to kbxGUConnectorStanzaPlugIn here, so a parent of any other type makes
    // the constructor throw ClassCastException.
    m_oCommBS = new kbxGCBStoBEMapAttr("commbs", kbxResources.getString(COMM_BS), (kbxGUConnectorStanzaPlugIn)parent, this);
    addAttr( m_oCommBS );
    m_oCommBE = new kbxCommonNameAttribute("commbe", kbxResources.getString(COMM_BE), parent, this, "BusinessElement");
    addAttr(m_oCommBE);
    m_oLogQueue = new kbxStringAttribute("logqueuename", kbxResources.getString(LOG_QUEUE));
    addAttr(m_oLogQueue);
    m_oSendAlerts = new kbxBooleanAttributeDefault("sendalerts", kbxResources.getString(SEND_ALERTS), bSEND_ALERTS_DEFAULT);
    addAttr( m_oSendAlerts );
    // This label comes from a literal resource key rather than from one of the class constants
    // above.
    m_oEntry = new kbxGCConnNameValueListAttr("entry", kbxResources.getString("GUC.000001"));   
    addAttr( m_oEntry );
    m_oRas.ExitVoid("kbxGCConnectorStanza");
  }
     /**
      * Builds a new DN on every call from the owning plug-in's fixed base DN; the owning plug-in
      * must be a kbxGCConnectorPlugIn or the cast throws. Unlike the other methods, this one is
      * not traced.
      */
     public kbxDistinguishedName getFixedDN()
     {
         return new kbxDistinguishedName(((kbxGCConnectorPlugIn)getPlugIn()).getFixedBaseDN());
     }
    /**
     * Passes straight through to the owning connector plug-in; the array it returns reaches the
     * caller unchanged, with only trace calls around it.
     */
    public String[] getValidGucDomains()
  {
    m_oRas.Entry("getValidGucDomains");
   
    String[] svGucDomainList =  ((kbxGCConnectorPlugIn)getPlugIn()).getGucDomainList();
    return (String[]) m_oRas.ExitObjectArray("getValidGucDomains", svGucDomainList);
  }  
  
/**
 *******************************************************************************
 *  getCommBS
 *  Get Command Business Service attribute
 *******************************************************************************
 */
  public kbxGCBStoBEMapAttr getCommBS()
  {
    // Returns the attribute object this entry holds, passed through the trace call, rather than a
    // copy of its value, so changes made to it by callers act on this entry.
    return (kbxGCBStoBEMapAttr)m_oRas.InOutObject("getCommBS", m_oCommBS);
  }  
  
/**
 *******************************************************************************
 *  getCommBE
 *  Get Command Business Element attribute
 *******************************************************************************
 */
  public kbxCommonNameAttribute getCommBE()
  {
    return (kbxCommonNameAttribute)m_oRas.InOutObject("getCommBE", m_oCommBE);
  }  
  
/**
 *******************************************************************************
 *  getLogQueue
 *  Get log queue name attribute
 *******************************************************************************
 */
  public kbxStringAttribute getLogQueue()
  {
    return (kbxStringAttribute)m_oRas.InOutObject("getLogQueue", m_oLogQueue);
  }  
  
/**
 *******************************************************************************
 *  getSendAlerts
 *  Get Send Alerts attribute
 *******************************************************************************
 */
  public kbxBooleanAttribute getSendAlerts()
  {
    // The field's type is kbxBooleanAttributeDefault, but it is handed out under the more general
    // kbxBooleanAttribute type.
    return (kbxBooleanAttribute)m_oRas.InOutObject("getSendAlerts", m_oSendAlerts);
  } 
 

  /**
   ****************************************************************************************************
   * getName - value pair
   * 
   * @param iIndex int - index of the entry in the name value list
   * @return kbxNameValueListEntry - entry at that index
   ****************************************************************************************************
   */
  public kbxNameValueListEntry getNameValuePair(int iIndex)
  {
    // iIndex goes straight to elementAt on the list attribute without any check in this method,
    // and the element found is cast to kbxNameValueListEntry.
    return (kbxNameValueListEntry)m_oRas.InOutObject("getNameValuePair", m_oEntry.elementAt(iIndex));
  } 
 
/**
 *******************************************************************************
 *  getNameValue
 *  Get array of name value entries 
 *******************************************************************************
 */
  public kbxGCConnNameValueListAttr getNameValue()
  {
    // Unlike the other getters, this one ignores the result of the trace call and returns the
    // field itself.
    m_oRas.InOutObject("getNameValue", m_oEntry);
    return m_oEntry;
  }

/**
 *******************************************************************************
 *  getChildren
 *  @param  sStanza String - stanza type of the children to list
 *  Get the DNs of the children of the given stanza type
 *******************************************************************************
 */
      public kbxDistinguishedName [] getChildren(String sStanza)
              throws kbxRomException
  {
          m_oRas.Entry("getChildren");
    kbxGUConnectorStanzaPlugIn oPlugIn = (kbxGUConnectorStanzaPlugIn)m_oParentPlugIn;
    kbxDistinguishedName[] agChildren = null;
        
    // Children found through other plug-ins are listed beneath this entry's own DN.
    kbxDistinguishedName oParentDN = getDistinguishedName();
          
    // Stanza names are matched ignoring case, so "businessservice" also takes this branch. Service
    // and element children come from the reference attributes' own child lists; the other four
    // named types are listed by the plug-in of that class.
    if (sStanza.equalsIgnoreCase("BusinessService"))
    {
          agChildren = m_oCommBS.getChildList();  
    }
        
        else
        if (sStanza.equalsIgnoreCase("BusinessElement"))
        {
                agChildren = m_oCommBE.getChildList();
        }
        
        else
        if (sStanza.equalsIgnoreCase("Dispatcher"))
        {
                kbxPlugInFactory oFactory = m_oParentPlugIn.getFactory();
                // The plug-in is looked up by its fully qualified class name as a string, so this
                // literal has to match that class's name exactly.
                kbxStanzaPlugIn oStanzaPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Guc.kbxGCDispatcherPlugIn");
                agChildren = oStanzaPlugIn.list(oParentDN);
        }
        
        else
        if (sStanza.equalsIgnoreCase("ExternalSystem"))
        {
                kbxPlugInFactory oFactory = m_oParentPlugIn.getFactory();
                kbxStanzaPlugIn oStanzaPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Guc.kbxGCExternalSystemPlugIn");
                agChildren = oStanzaPlugIn.list(oParentDN);
        }
        
        else
        if (sStanza.equalsIgnoreCase("ErrorOptions"))
        {
                kbxPlugInFactory oFactory = m_oParentPlugIn.getFactory();
                kbxStanzaPlugIn oStanzaPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Guc.kbxGCErrorOptionsPlugIn");
                agChildren = oStanzaPlugIn.list(oParentDN);
        }
        
        else
        if (sStanza.equalsIgnoreCase("SecurityOptions"))
        {
                kbxPlugInFactory oFactory = m_oParentPlugIn.getFactory();
                kbxStanzaPlugIn oStanzaPlugIn = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Guc.kbxGCSecurityOptionsPlugIn");
                agChildren = oStanzaPlugIn.list(oParentDN);
        }
        
        else
        {
                // Any stanza name not matched above, such as ConnectorServer, is handled by the
                // base entry's lookup.
                agChildren = super.getChildren(sStanza);
        }
      
        return (kbxDistinguishedName[]) m_oRas.ExitObjectArray("getChildren", agChildren);
  }

/**
 ********************************************************************
 *  removeReference : remove a child (association) based on the
 *    stanza the refers to this object from and the DN of the
 *    association
 *
 * @param    sStanza  String - stanza the refers to this object from the child
 * @param    oDNToRemove kbxDistinguishedName - object to remove
 *
 * @return   boolean true if removed from any array
 ********************************************************************
 */

  
  public boolean removeReference(String sStanza, kbxDistinguishedName oDNToRemove) throws kbxLDAPexception
  {
    m_oRas.Entry("removeReference");

    boolean bRemoved = false;
    // Only the CN part of the DN is compared, so a reference matches on its name alone, whatever
    // the rest of the DN is.
    String sCnName = oDNToRemove.getCnName(); 
    
    if (sStanza.equalsIgnoreCase("BusinessService"))
    {
      // On a match ignoring case, the attribute is set to null instead of being given a new value;
      // a name that does not match still falls through to the base class below.
      if (m_oCommBS.getString().equalsIgnoreCase(sCnName))
      {
        m_oCommBS.setNull(true);
        bRemoved = true;
      }
    }
    else
    if (sStanza.equalsIgnoreCase("BusinessElement"))
    {
      if (m_oCommBE.getString().equalsIgnoreCase(sCnName))
      {
        m_oCommBE.setNull(true);
        bRemoved = true;
      }
    }
    
    
    // The base class is asked only when neither reference attribute matched. For example, stanza
    // "BusinessElement" with a DN whose CN is "XCommBE" clears commbe, saves the entry and returns
    // true without calling super.
    if ( ! bRemoved )
    {
      bRemoved = super.removeReference(sStanza, oDNToRemove);
    }
    else
    {
      // Saves the cleared attribute to the directory at once; a kbxLDAPexception from modify
      // reaches the caller, after bRemoved has already been set.
      m_oParentPlugIn.getDir().modify(this);
    }
    return m_oRas.ExitBoolean("removeReference", bRemoved);
  }

  
  /**
   * Works like removeReference: a matching reference attribute takes the new DN's CN and the entry
   * is saved; otherwise the base class handles the rename.
   */
  public boolean renameReference(String sStanza, kbxDistinguishedName oOldDN, kbxDistinguishedName oNewDN)
    throws kbxLDAPexception
  {
     m_oRas.Entry("renameReference");

    boolean bRenamed = false;
    String sOldCnName = oOldDN.getCnName(); 
    String sNewCnName = oNewDN.getCnName();
    
    if (sStanza.equalsIgnoreCase("BusinessService"))
    {
      if (m_oCommBS.getString().equalsIgnoreCase(sOldCnName))
      {
        // Only the CN of the new DN is stored, so the rest of that DN is not recorded in this
        // attribute.
        m_oCommBS.setString(sNewCnName);
        bRenamed = true;
      }
    }
    else
    if (sStanza.equalsIgnoreCase("BusinessElement"))
    {
      if (m_oCommBE.getString().equalsIgnoreCase(sOldCnName))
      {
        m_oCommBE.setString(sNewCnName);
        bRenamed = true;
      }
    }
    
    
    if ( ! bRenamed )
    {
      bRenamed = super.renameReference(sStanza, oOldDN, oNewDN);
    }
    else
    {
      m_oParentPlugIn.getDir().modify(this);
    }
    return m_oRas.ExitBoolean("renameReference", bRenamed);
  }

/**
 *******************************************************************************
 *  genCommData
 *
 *  Generate default Command business service, business element and business component
 *  @param sBEProfile - business element profile to use to autogenerate CommBE
 *  @param oRoot - kbxDistinguishedName - its CN prefixes the generated object names
*******************************************************************************
 * 
 */
    
  public boolean genCommData(String sBEProfile, kbxDistinguishedName oRoot)
  { 
    m_oRas.Entry( "genCommData" );

    // Stays true unless the profile is blank or a kbxRomException is caught; an object that
    // already exists only adds an info message and does not turn the result false.
    boolean bOK = true;
    // Every generated name is built from the root's CN: for CN "X", the service and the component
    // are both named XCommBS and the element is named XCommBE.
    String sName = oRoot.getCnName();
    // With a null or blank business element profile nothing is generated, neither attribute
    // changes, and the method returns false.
    if ( ! kbxStringEdits.isStringNullOrSpace(sBEProfile) )
    {
       kbxPlugInFactory oFactory = kbxPlugInFactory.getFactory();
       kbxDirInterface oDir = oFactory.getDir();
       kbxDistinguishedName oGlobalNs = oDir.getGlobalNamespace();
       try
       {
         Vector<kbxAutoGenInitializer> oInitializers = new Vector<kbxAutoGenInitializer>();
         kbxRootPlugIn oRootPlugIn = oFactory.getRootPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn");
  // Generate default command business service
           kbxStanzaPlugIn oBsStanza = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn");
          
           // The service plug-in fills in its fixed domains on the global namespace DN before the
           // CN is set on it.
           oBsStanza.insertFixedDomains(oGlobalNs);
           oGlobalNs.setCnName(sName + "CommBS");
           boolean bExists = true;
           // exists() throws when the object is not in the directory
           try { oDir.exists( oGlobalNs, "BusinessService" ); }
           catch (kbxLDAPexception oExc)
           {
             bExists = false;
           }
           // An existing service is left as it is and reported in the error log at info severity;
           // generation then goes on to the component and the element.
           if ( bExists )
           {
  // Command Business Service already exists - cannot autogenerate it.
             String sMsg = "Command Business Service ";
             sMsg +=  oGlobalNs.getCnName();
             sMsg += " already exists. Autogeneration canclled.";
             kbxAppletCanvas.getCanvas().getCurrentErrorLog().addElement(kbxLog.SEV_INFO, sMsg);
           }
           else
           { 
    // Route the business service to its own name
              oInitializers.addElement(new kbxAutoGenInitializer("routeentry", sName + "CommBS"));
              // Each autoGen call uses the initializers gathered so far; the vector is then
              // emptied so the next object starts with only its own settings.
              oBsStanza.autoGen(oGlobalNs, oInitializers);
              // Marks the building-blocks root as changed after each object that is actually
              // generated.
              oRootPlugIn.setRootDirty(true);
              oInitializers.removeAllElements();
            }
           // Generate default command Business component
           { 
             // The component has the same CN as the service but is checked under the
             // BusinessComponent type; if it already exists it is skipped without any log message.
             kbxStanzaPlugIn oBCStanza = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn");
             kbxDistinguishedName oDN = oDir.getGlobalNamespace();
             oBCStanza.insertFixedDomains(oDN);
             oDN.setCnName(sName + "CommBS");
             boolean bBCExists = true;
             try { oDir.exists( oDN, "BusinessComponent" ); }
             catch (kbxLDAPexception oExc)
             {
             bBCExists = false;
             }
             if ( ! bBCExists )
             {
    // Link the business component to the command business element
               oInitializers.addElement(new kbxAutoGenInitializer("element", sName + "CommBE"));
               oBCStanza.autoGen(oDN, oInitializers);
               oRootPlugIn.setRootDirty(true);
               oInitializers.removeAllElements();
             }
           }
           // Generate the default command business element
           {
              kbxStanzaPlugIn oBEStanza = oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn");
              kbxDistinguishedName oDN = oDir.getGlobalNamespace();
              oBEStanza.insertFixedDomains(oDN);
              oDN.setCnName(sName + "CommBE");
              boolean bBEExists = true;
              try { oDir.exists( oDN, "BusinessElement" ); }
              catch (kbxLDAPexception oExc)
              {
                bBEExists = false;
              }
              // As with the service, an existing element is only reported at info severity, and
              // the profile is not applied to it.
              if ( bBEExists )
              {
           // Command Business Element already exists - cannot autogenerate it.
                String sMsg = "Command Business Element ";
                sMsg +=  oDN.getCnName();
                sMsg += " already exists. Autogeneration canclled.";
                kbxAppletCanvas.getCanvas().getCurrentErrorLog().addElement(kbxLog.SEV_INFO, sMsg);
              }
              else
              { 
           // Initialize the business element profile and network name
                 oInitializers.addElement(new kbxAutoGenInitializer("beprofile", sBEProfile));
                 // The element's network name is set to its own CN, for example XCommBE.
                 oInitializers.addElement(new kbxAutoGenInitializer("networknamelo", oDN.getCnName()));
                 oBEStanza.autoGen(oDN, oInitializers);
                 oRootPlugIn.setRootDirty(true);
               }
              }
              // Both attributes are set to the generated names whenever no exception occurred,
              // even when the service or element already existed and was left untouched.
              m_oCommBS.setString(sName + "CommBS");
              m_oCommBE.setString(sName + "CommBE");
           }
           catch (kbxRomException oExc)
           {
            // A kbxRomException skips the remaining steps and leaves both attributes unchanged;
            // bOK is set to false on this path.
            bOK = false;
            // The exception message is shown to the user and written to the trace, and a warning
            // is added to the error log; neither attribute is assigned on this path.
            kbxUtility.showError(oExc.getMessage());
            m_oRas.PrintExceptionString(oExc.getMessage() );
            String sMsg = "Failed to Autogenerate  BS/BC/BE Unable to locate Root PlugIn.";
            kbxAppletCanvas.getCanvas().getCurrentErrorLog().addElement(kbxLog.SEV_WARNING,sMsg);
           }
       }
       else
       {
         bOK = false;
       }
       // The trace call's return value is ignored, and the local flag is returned directly.
       m_oRas.ExitBoolean( "genCommData", bOK );
       return bOK;
  }
   
}
