package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
 * This class is
 * used generate PlugIn Object which represent the Domian of Connector
 */
public class kbxGCConnectorPlugIn extends kbxGUConnectorPlugIn
        implements kbxGucConstantPool {
    /**
     * The unique class ID used for tracing.
     */
    public static final String CLASSID = "kbxGCConnectorPlugIn";
    /**
     * The GUI label for the title of this Dialog.
     */
    public final static String TITLE_TEXT = CLASSID + 0;
    
    /**
     * Adding a char gives "kbxGCConnectorPlugIn1", the same form as CLASSID + 1 would give.
     */
    public static final String GUC_LIBRARY_PATH = CLASSID + '1';
    /**
     * The PlugIn's Java Class Name.
     */
    public static final String PLUGIN_NAME = 
            "com.rallanix.roma.kbxplugin.Guc.kbxGCConnectorPlugIn";
	/**
	 * The tree selection for this PlugIn.
     */
	public static final String OBJECT_CLASS = "Connector#GUC";
    
	/**
	 * The LDAP domain component for a GUC domain.
     */
	private static final String DC = "GCAccess";
    /**
     * The LDAP RootDN.
     */
    private String  m_strBaseDN; 
    /**
     * An array of domains consisting of the LDAP DC domains.
     */
    private String[] m_GucDomainList = new String[0];
    /**
     * Construct a new object to represent the Connector Domain which 
     * is a sub domain of the ConnectorRoot - DC=ConnectorRoot.
     */
    public kbxGCConnectorPlugIn()
    {
        // The static arrays and images are already set when the class loads, before this call.
        super(m_aTreeChildren, kbxResources.getImage(
                "Image.GUCCONNECTOR_PLUGIN"), m_aTreeParents, OBJECT_CLASS, 
                m_aChildStanzas, m_aParentStanzas, kbxResources.getString(
            TITLE_TEXT), kbxResources.getImage("Image.GUCCONNECTOR_INSTANCE"));
        m_oRas.InOutVoid(CLASSID);
    }
    
    /**
     * Return a specific contsruction of the kbxStanza class.
     * @param DN The Distinguished Name of the interested Stanza.
     * @return The construction of the kbxStanza.
     */
    public kbxStanza getStanza(kbxDistinguishedName DN)
    {
        // Every call creates a new stanza object, and nothing is cached.
        m_oRas.Entry("getStanza");
                
        kbxGCConnectorStanza ConnectorStanza;
             
        ConnectorStanza = 
                new kbxGCConnectorStanza(this, DN);
        
        return (kbxStanza)m_oRas.ExitObject("getStanza", ConnectorStanza);
    }
    
    /**
    * Insert the Tokens for the fixed portion of the Stanza to 
    * a DistinguishedName.
    * @param DN The DistinguishedName to insert the Tokens into.
    * 
    */
   public void createFixedDomains(kbxDistinguishedName DN)
   {
        m_oRas.Entry("createFixedDomains");
		// First the RootDomain
        super.createFixedDomains(DN);
		
		// This runs after the superclass has inserted the root domains, so GCAccess becomes the
		// front (most specific) component.
		DN.insertDCFront(DC);

		if(m_oRas.isOn())
		{
			m_oRas.PrintString("createFixedDomains: DN=" + DN.toString());
	        m_oRas.ExitVoid("createFixedDomains");
		}
   }

    /**
     * Initialize this PlugIn now that discovery of the entire tree is
     * complete.
     */
    public void discoveryComplete()
    {
        m_oRas.Entry("discoveryComplete");

        kbxStanzaPlugIn PlugIn;
        
        // This association is outside any try block. Each association below has its own try, so
        // one missing plug-in is only traced and does not stop the rest.
        m_Factory.getRootPlugIn(
                "com.rallanix.roma.kbxplugin.Ucn.kbxConnectorRootPlugIn").associate(this);
        try
        {
            PlugIn = m_Factory.getStanzaPlugIn(
                    "com.rallanix.roma.kbxplugin.Guc.kbxGCDispatcherPlugIn");
            PlugIn.associate(this);
        }
        catch(kbxRomException e)
        {
            m_oRas.PrintExceptionString(
                    "Failed to associate with Dispatcher: " + e.getMessage());
        }
        try
        {
        	PlugIn = m_Factory.getStanzaPlugIn(
                    "com.rallanix.roma.kbxplugin.Guc.kbxGCExternalSystemPlugIn");
            PlugIn.associate(this);
        }
        catch(kbxRomException e)
        {
            m_oRas.PrintExceptionString(
                    "Failed to associate " +
                    "with ExternalSystem: " + e.getMessage());
        }
        try
        {
            PlugIn = m_Factory.getStanzaPlugIn(
                    "com.rallanix.roma.kbxplugin.Guc.kbxGCErrorOptionsPlugIn");
            PlugIn.associate(this);
        }
        catch(kbxRomException e)
        {
            m_oRas.PrintExceptionString(
                    "Failed to associate with ErrorOptions: " + e.getMessage());
        }
        try
        {
        	PlugIn = m_Factory.getStanzaPlugIn(
                    "com.rallanix.roma.kbxplugin.Guc.kbxGCSecurityOptionsPlugIn");
            PlugIn.associate(this);
        }
        catch(kbxRomException e)
        {
            m_oRas.PrintExceptionString(
                    "Failed to associate with SecurityOptions: " + e.getMessage());
        }
        try
        {
            PlugIn = m_Factory.getStanzaPlugIn(
                    "com.rallanix.roma.kbxplugin.Guc.kbxGCServerPlugIn");
            PlugIn.associate(this);
        }
        catch(kbxRomException e)
        {
            m_oRas.PrintExceptionString(
                    "Failed to associate with Server: " + e.getMessage());
        }
        try
        {
        	PlugIn = m_Factory.getStanzaPlugIn(
                    "com.rallanix.roma.kbxplugin.Guc.kbxGCClientPlugIn");
            PlugIn.associate(this);
        }
        catch(kbxRomException e)
        {
            m_oRas.PrintExceptionString(
                    "Failed to associate with Client: " + e.getMessage());
        }
        try
        {
        	PlugIn = m_Factory.getStanzaPlugIn(
                    "com.rallanix.roma.kbxplugin.Guc.kbxGCSignOnPlugIn");
            PlugIn.associate(this);
        }
        catch(kbxRomException e)
        {
            m_oRas.PrintExceptionString(
                    "Failed to associate with SignOn: " + e.getMessage());
        }
        try
        {
            // The business element and business service plug-ins are added as stanza children
            // rather than associated.
            PlugIn = m_Factory.getStanzaPlugIn(
                    "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn");
            addStanzaChild(PlugIn);
        }
        catch (kbxRomException e) {			
            m_oRas.PrintExceptionString(getTitle() + ":" + e);
        }
        try
        {
        	PlugIn = m_Factory.getStanzaPlugIn(
                    "com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn");
        	addStanzaChild(PlugIn);
        }
        catch (kbxRomException e) {			
            m_oRas.PrintExceptionString(getTitle() + ":" + e);
        }

        m_oRas.ExitVoid("discoveryComplete");
    }

	 /**
     * Return the default Code Library Path portion of the Bootstrap String.
     * 
     * @return A blank String.
     */
	public String getCodeLibraryPathDefault()
    {
        // Returns a single blank, not an empty string, and a new instance on every call.
        return new String(" ");
    }
	/**
     * Return the default Message Library Path portion of the Bootstrap String.
     * 
     * @return A blank String.
     */
	public String getMessageLibraryDefault()
    {
        return new String(" ");
    }
	
	/**
     * Return the default System Type portion of the Bootstrap String.
     * 
     * @return A blank String.
     */
	public String getSysTypeDefault()
    {
        return new String(" ");
    }

    /**
     * Return whether or not this PlugIn supports asynchronous requests.
     * @return true.
     */
    public boolean supportsAsynch()
    {
        return true;
    }
    /**
     * Return the number of required entries of a type name; this PlugIn
     * has none.
     * 
     * @return int Always 0.
     * @param TypeName The value type name to scan for.
     * @param attributeTable The table to be searched.
     * @param copy Unused.
     */
    public int requiredEntries(String TypeName, kbxNameValueListAttr attributeTable,
            boolean copy)
    {
        // Always 0, whatever arguments are passed.
        return 0;
    }
    
    
    /**
     * Return values from the next level of the name space tree.
     * @return Array of names.
     * @param _oPath A DN array of the path to be searched.
     */ 
    public kbxDistinguishedName[] list(kbxDistinguishedName _oPath)
    {
        // _oPath must not be null. It is dereferenced here when tracing is on, and again below in
        // every case.
        if(m_oRas.isOn()) {
            m_oRas.Entry("list");
            m_oRas.PrintString("list,ARGS: _oPath = "+_oPath.toString());
        }
        kbxDistinguishedName nextBaseDN = null;
        String strSearchBase ;
        
        Vector classVector = new Vector(20);
        
        // m_GucDomainList is set only by initDir, and only when no token failure occurred. It is
        // empty before that.
        String[] aGucDomainList = getGucDomainList();
        for (int i=0; i< aGucDomainList.length; i++){
            // For example, domain "Sales" with path "dc=ConnectorType,dc=Roma" gives the base
            // "dc=Sales,dc=ConnectorType,dc=Roma".
            strSearchBase = "dc="+aGucDomainList[i]+",";
            StringBuffer strNextBaseDN = new StringBuffer();
            strNextBaseDN.append(strSearchBase);  /* link the dc */
            strNextBaseDN.append(_oPath.toString());  /* link the path */
            nextBaseDN = new kbxDistinguishedName(strNextBaseDN.toString());
            
            // The stanza is built only to get the object class for the search.
            kbxStanza oStan = getStanza(nextBaseDN);
            String strSearchClass = oStan.getObjectClassName();
            
              //step_2: construct a freeform stanza with the above info.
            kbxFreeFormStanza oFreeStan = 
                new kbxFreeFormStanza(strNextBaseDN.toString(), strSearchClass);
            String[] aNextChild = null;
            
            // An LDAP failure skips only this domain. Entries already gathered from other domains
            // are kept.
            try
            {
                aNextChild = m_oDir.list(oFreeStan);
                for (int j=0; j< aNextChild.length; j++) {				
                    classVector.addElement(new kbxDistinguishedName
                            (strNextBaseDN.toString(), aNextChild[j]));
                }
            }
            catch(kbxLDAPexception e)
            {
                if(m_oRas.isOn())
                {
                    m_oRas.PrintString(kbxResources.getString(
                        "kbxErrMsg110") + oFreeStan.getDN()
                            + ", " + e.getApiMessage(true));
                }
            }
        }
        //convert the Vector to an array of kbxDistinguishedName's.
        kbxDistinguishedName aResults[];
        // The Vector starts with capacity 20 and grows as needed. An empty domain list gives a
        // zero-length array.
        aResults = new kbxDistinguishedName[classVector.size()];
        classVector.copyInto(aResults);
        
        return(kbxDistinguishedName[]) 
        	m_oRas.ExitObjectArray("list", aResults);
    }
    /**
     * Get the root name of Connector.
     * @return The DistinguishedName of the LDAP RootDN.
     */
    public kbxDistinguishedName getRootDN()
    {

        return new kbxDistinguishedName(m_strBaseDN);      
    }

    /**
     * Initialize the directory interface for this plugIn class.
     * @param _oDir The directory interface for this plugIn.
     * @param strBaseDN_ The LDAP RootDN.
     */
    public void initDir(kbxDirInterface _oDir, String strBaseDN_)
    {
        m_oRas.Entry("initDir");
        
        // getRootDN and listGucDomain below depend on these two fields, so they must be set first.
        m_oDir = _oDir;
        m_strBaseDN = strBaseDN_;
        
        kbxDistinguishedName dnHead = new kbxDistinguishedName(m_strBaseDN);
        // Prepends "dc=ConnectorType,dc=Roma" to the base DN. GCAccess from createFixedDomains is
        // not part of this.
        insertFixedDomains(dnHead);
        
        m_strFixedBaseDN = dnHead.toString();
        // This is set even if the domain listing below fails.
        m_bHasRootDN = true;
        /* initialize domain list. */

        try{
            Vector DomainList = new Vector();
            // getRootDN returns a new object each time, so inserting into it does not change
            // dnHead.
            kbxDistinguishedName dnRootDC = getRootDN();
            insertFixedDomains(dnRootDC);

            //step 1: Get The GUC domain list
            String[] aGUCDomain = listGucDomain(dnRootDC);
            for(int i=0; i<aGUCDomain.length; i++) {
                DomainList.addElement(aGUCDomain[i]);
            }
            /*
             * Remove from the list the domains that belong to the
             * other connectors under the connector root.
             */
            String[] aChild;           
            // The connector root's tree children are the plug-in class names of every connector,
            // including this one.
            aChild = m_Factory.getRootPlugIn(
                            "com.rallanix.roma.kbxplugin.Ucn.kbxConnectorRootPlugIn"
                    ).getTreeChildren();
            boolean bTokenAlert = false;
            for(int j=0; j<aChild.length; j++) 
            {
               //step 2: skip the ConnectorType domain, drop the other connectors' domains.
               String pnRoot = aChild[j].toString();
               kbxStanzaPlugIn oStan = m_Factory.getStanzaPlugIn(pnRoot);

               kbxDistinguishedName dnRoot = new kbxDistinguishedName();
               oStan.insertFixedDomains(dnRoot);
               String strDN = dnRoot.toString();
               try
               {

                  // Token 1 of each connector's fixed DN is compared with the domain names.
                  String strTok = dnRoot.getToken(1).getValue(); /* DC-ConnectorType */
                  // This is a case-insensitive prefix test. Tokens that start with "ConnectorType"
                  // are skipped, and every other token removes matching domains.
                  if(!(strTok.regionMatches(true, 0, m_strGUCSystem, 0, 
                        m_strGUCSystem.length())))
                  {
                     for(int k=0; k< DomainList.size(); k++) 
                    {
                        // An empty domain or token throws, the catch below traps it, and
                        // bTokenAlert is set.
                        if (DomainList.elementAt(k).toString().length() == 0 
                            || strTok.length()== 0) 
                        {
                           String msgString = "Distinquished Name: " + strDN + " - contains a token of length = 0";
                           throw new StringIndexOutOfBoundsException(msgString);
                        }
                        /*---------------------------
                        * compare the domain name with the token
                        */
                        if(DomainList.elementAt(k).toString().regionMatches
                            (true, 0, strTok,0,strTok.length()))
                        {
                           // A domain is removed when it starts with the token, ignoring case. For
                           // example, token "MQ" removes both "mq" and "MQSeries".
                           DomainList.removeElementAt(k);
                           k--;
                        }
                     }
                  }
               } catch (Throwable e) {
                  /*---------------------------------------------
                  * RuntimeExceptions
                  * Don't rethrow, we Debug Message it.
                  */
               bTokenAlert = true;
               // Any exception for one connector is traced. The loop then continues with the next
               // connector.
               m_oRas.PrintString("Failed to retrieve Token from, "+
               e.getMessage());
               }
            }
         // A single token failure leaves m_GucDomainList unchanged, not partly filtered, which
         // means null on the first call.
         if(bTokenAlert == false)
            setGucDomainList(DomainList); 
      }
      catch(kbxLDAPexception e)
      {
         // An LDAP failure from listGucDomain also leaves the domain list unchanged.
         m_oRas.PrintExceptionString("Failed to retrieve GucDomainList , "+
            e.getMessage()); 
      }
        catch(kbxRomException e)
        {
            m_oRas.PrintExceptionString("ConnectorRoot-->GUC Connector " +
            	"Failed to get Root PlugIn, " + e.getMessage());
        }

        m_oRas.ExitVoid("initDir");
    }

    /**
     * Searches all the GUC Domains
     * @param dnSystem The DN under which the domains are listed.
     * @return The names of the domains.
     * @throws kbxLDAPexception
     */
    public String[] listGucDomain(kbxDistinguishedName dnSystem)
        throws kbxLDAPexception
    {
        m_oRas.Entry("listGucDomain");
        // The caller must have run initDir first, because m_oDir is set only there.
        String aContainer[] = m_oDir.listDomain(dnSystem);
        return(String[]) m_oRas.ExitObjectArray("listGucDomain", aContainer);
    }
    /**
     * Get the Domain List of GUC Connector.
     * @return <code>String</code> A DN array of the domains under 
     * GUC Connector Level.
     */
    public String[] getGucDomainList()
    {
        m_oRas.Entry("getGucDomainList");

        // Returns the field itself, not a copy, so any change a caller makes alters the plug-in's
        // list.
        String[] aResults = m_GucDomainList;
        return(String[])m_oRas.ExitObjectArray("getGucDomainList", 
                aResults);
    }
    /**
     * Build the Domain List for the GUC Connector 
     * and associate domain list.
     * @param DomainList The Vector of domain names 
     * for the GUC Connector.
     */
    private void setGucDomainList(Vector DomainList)
    {
        m_oRas.Entry("setGucDomainList");

        // Every Vector element must be a String, otherwise the cast below throws
        // ClassCastException.
        m_GucDomainList = new String[DomainList.size()];
        for (int i=0; i<DomainList.size(); i++){
            m_GucDomainList[i] = (String) DomainList.elementAt(i);
        }
        m_oRas.ExitVoid("setGucDomainList");
    }
   /**
    * Insert the Tokens for the fixed portion of the Stanza to a DistinguishedName.
    *
    * @param DN The DistinguishedName to insert the Tokens into.
    * @see createFixedDomains()
    */
   public void insertFixedDomains(kbxDistinguishedName DN)
   {
      // This prepends only the two fixed components and does not call the superclass.
      DN.insertFront(
         "dc=ConnectorType,dc=Roma");
   }
    /**
    * Return the Fixed portion of the BaseDN for this Stanza.
    *
    * @return The String representing the fixed portion of the BaseDN.
    */
    public String getFixedBaseDN()
    {
    	return m_strFixedBaseDN;
    }
    
    protected kbxPlugInDialog getDialog(kbxAppletCanvas Canvas)
    {
        m_oRas.Entry("getDialog");
        
        kbxGCConnectorDialog Dialog;
        
        // Creates a new dialog each time it is called.
        Dialog = new kbxGCConnectorDialog(Canvas);
        return (kbxPlugInDialog)m_oRas.ExitObject("getDialog", Dialog);
    } 
    /**
     * Contains the root RDN-ConnectorType 
     */    
    private static String m_strGUCSystem = "ConnectorType";
    /**
     * Fixed portion of the BaseDN for this Stanza.
     */
    private String    m_strFixedBaseDN;
    /**
     * All PlugIn constructors use the same String array to identify their parents and children 
     * in the plugin tree.
     */
	private static String[] m_aTreeParents = {
	    "com.rallanix.roma.kbxplugin.Ucn.kbxConnectorRootPlugIn"
	};
	/**
	 * All PlugIn constructors use the same String array to identify their parents and children 
     * in the plugin tree.
     */
	private static String[] m_aTreeChildren = {
	    "com.rallanix.roma.kbxplugin.Guc.kbxGCErrorOptionsPlugIn",
	    "com.rallanix.roma.kbxplugin.Guc.kbxGCSecurityOptionsPlugIn",
	    "com.rallanix.roma.kbxplugin.Guc.kbxGCDispatcherPlugIn",
	    "com.rallanix.roma.kbxplugin.Guc.kbxGCExternalSystemPlugIn"
	};
	
    /**
     * All PlugIn constructors use the same String array to identify their parents and children 
     * in the plugin tree.
     */
	private static String[] m_aParentStanzas = {
	};	
	/**
	 * All PlugIn constructors use the same String array to identify their parents and children 
     * in the plugin tree.
     */	
	private static String[] m_aChildStanzas = {
	    "ErrorOptions", 
	    "SecurityOptions",
	    "Dispatcher",
	    "ExternalSystem"
	};
	/**
     * Implements the tracing.
     */
	private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
