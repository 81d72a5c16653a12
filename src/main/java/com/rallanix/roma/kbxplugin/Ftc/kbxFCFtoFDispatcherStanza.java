/*
 * Stanza that edits one "Dispatcher#FToF" entry. It holds two attributes: a client sub-stanza
 * attribute and an FtoF external-system attribute, and it registers both with addAttr. The DN
 * setters and the suspend, commit and remove overrides first call the base class and then forward
 * the same step to the client attribute, so the client reference follows the stanza. References of
 * type "Client" are resolved, removed and renamed here, and every other type goes to the base
 * class. genDispClient and genDispBSData use the plug-in factory and the directory to autogenerate
 * a client and a business service, component and element chain, and then point this dispatcher at
 * the results.
 */
package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCClientStanzaAttr;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCFtoFExtSysStanzaAttr;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCFtoFNameValueListAttr;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCSubStanzaAttr;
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
 * kbxFCFtoFDispatcherStanza
 */
public class kbxFCFtoFDispatcherStanza extends kbxFCDispatcherStanza  {
	
	/**
	 * Holds the client CN that getChildren, removeReference and renameReference match against; the
	 * casts to kbxFCSubStanzaAttr below depend on its runtime type.
	 */
	private kbxFCClientStanzaAttr   m_oDispClientAttr; // FTC Dispatcher Client
	private kbxFCFtoFExtSysStanzaAttr m_oDispFtoFAttr;    // FtoF external system attr
	
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFCFtoFDispatcherStanza");
	
     public kbxFCFtoFDispatcherStanza(kbxFCDispatcherPlugIn o, kbxDistinguishedName oDN)
    {
        // The object class passed here matches OBJECT_CLASS in kbxFCFtoFDispatcherPlugIn.
        super(o, oDN, "Dispatcher#FToF");
        m_oRas.Entry("kbxFCFtoFDispatcherStanza");
        m_oDispClientAttr = new kbxFCClientStanzaAttr("ClientAttribute",                    
                                                      m_oParentPlugIn,
                                                      oDN);
        addAttr(m_oDispClientAttr);
        m_oDispFtoFAttr   = new kbxFCFtoFExtSysStanzaAttr("FtoFAttribute",                    
                                                         m_oParentPlugIn,
                                                         oDN);
        addAttr(m_oDispFtoFAttr);
        // The same instance is also stored in the base-class field, so the base class and this
        // class refer to one external-system attribute.
        super.m_oDispExtSysAttr = m_oDispFtoFAttr;
        m_oRas.ExitVoid("kbxFCFtoFDispatcherStanza");
        
	} // end of kbxFCFtoFDispatcherStanza()

    /*
     * @see com.rallanix.roma.kbxrom.PlugIn.kbxStanza#setDistinguishedName(kbxDistinguishedName)
     */
    public void setDistinguishedName(kbxDistinguishedName oDN)
    {
        // The base DN is updated first, and setDNPath then receives this stanza so the client
        // attribute can take its path from the new DN.
        super.setDistinguishedName(oDN);
        ((kbxFCSubStanzaAttr)m_oDispClientAttr).setDNPath(this); // set up its DN
    } // end setDistinguishedName()
    
    /*
     * @see com.rallanix.roma.kbxrom.PlugIn.kbxStanza#setDN(String)
     */
    public void setDN(String sDN)
    {
        // Same order as setDistinguishedName, for DNs given as a string.
        super.setDN(sDN);
        ((kbxFCSubStanzaAttr)m_oDispClientAttr).setDNPath(this); // set up its DN
    } // end setDN()

    

    /* 
     * Return the valid values for the Client
     */
    public String[] getClientValidValues()
      throws kbxRomException
    {
        m_oRas.Entry("getClientValidValues");
        // Delegates straight to the client attribute; any kbxRomException passes through to the
        // caller.
        String[] s = m_oDispClientAttr.getValidValues();
        m_oRas.ExitObjectArray("getClientValidValues", s);
        return s;
    } // end getClientValidValues()
	
    public String getClientCN()
    {
        return m_oDispClientAttr.getClientCN();
    } // end getClientCN()
    
    public void setClientCN(String sNewValue)
    {
        m_oDispClientAttr.setClientCN(sNewValue);
    } // end setClientCN()
    
    public kbxFCFtoFNameValueListAttr getFtoFAttr()
    {
        // Returns the entry of the external-system attribute, not the attribute itself.
        return m_oDispFtoFAttr.getEntry();
    } // end getFtoFAttr()

    /*
     * @see com.rallanix.roma.kbxrom.PlugIn.kbxStanza#suspendSubStanzas()
     */
    public void suspendSubStanzas()
    {
        // Base sub-stanzas are suspended first, and then the client sub-stanza, so pending client
        // changes wait for commitSubStanzas.
        super.suspendSubStanzas();
        ((kbxFCSubStanzaAttr)m_oDispClientAttr).suspendUntilCommit();  
    } // end suspendSubStanzas()

    /*
     * @see com.rallanix.roma.kbxrom.PlugIn.kbxStanza#commitSubStanzas()
     */
    public void commitSubStanzas()
    {
        // Commits base sub-stanzas, then the client sub-stanza.
        super.commitSubStanzas();
        ((kbxFCSubStanzaAttr)m_oDispClientAttr).commit();  
    } // end commitSubstanzas()

    /*
     * @see com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza#removeSubStanzas()
     */
    public void removeSubStanzas()
    	throws kbxLDAPexception
    {
        // If the base removal throws, the client sub-stanza is not removed.
        super.removeSubStanzas();
        ((kbxFCSubStanzaAttr)m_oDispClientAttr).removeStanza();  
    } // end removeSubStanzas()

    
    /*
     * @see com.rallanix.roma.kbxrom.PlugIn.kbxStanza#getChildren(String)
     */
    public kbxDistinguishedName[] getChildren(String sType)
    	throws kbxRomException
    {
        m_oRas.Entry("getChildren");
        kbxDistinguishedName[] aReturnDNs = null;
                
        try
        {
	        // Only the "Client" type is handled here; "businesselement" and any other type are
	        // resolved by the base class.
	        if (sType.equals("Client")) 
	        {
                // An empty client CN means no client is set, which gives an empty array rather
                // than null.
                if (m_oDispClientAttr.getClientCN().length() == 0) 
                {
        		    aReturnDNs = new kbxDistinguishedName[0];
                }
                else
                {
                    aReturnDNs = new kbxDistinguishedName[1];
        		    aReturnDNs[0] = m_oDispClientAttr.getClientDN();
                } // end else we got our resolved one
	        } // end if we  are being asked about a Client
	        else
	        {
	            aReturnDNs = super.getChildren(sType);
	        } // end else someone else handles it
        }
        catch (kbxRomException oEx)
        {
            m_oRas.PrintString(
                kbxResources.getString("FTC.ERR000009", "kbxFCFtoFDispatcherStanza", sType) +
                kbxResources.getString("FTC.ERR000008", oEx.getMessage()));
            aReturnDNs = new kbxDistinguishedName[0];
        }
        
        m_oRas.ExitObjectArray("getChildren", aReturnDNs);
        return aReturnDNs;
        
    } // end getChildren()

    
    /*
     * @see com.rallanix.roma.kbxrom.PlugIn.kbxStanza#removeReference(String, kbxDistinguishedName)
     */
    public boolean removeReference(String sType, kbxDistinguishedName oDN)
    	throws kbxLDAPexception
    {
        m_oRas.Entry("removeReference");
        boolean fWasFound = false;
        
        // A null sType here would raise NullPointerException, not a clean failure.
        if (sType.equals("Client")) 
        {
            // Compares CNs ignoring case, so a reference to "ABCClient" matches a stored
            // "abcclient"; the client sub-stanza is removed only on a match.
            if (m_oDispClientAttr.getClientCN().equalsIgnoreCase(oDN.getCnName())) 
            {
                ((kbxFCSubStanzaAttr)m_oDispClientAttr).removeStanza();
            }
		    // Set for every "Client" request, matched or not, so the base class is never asked
		    // about clients.
		    fWasFound = true;
        } // end if it is a Client
        else
        {
            fWasFound = super.removeReference(sType, oDN);
        }
        
        return m_oRas.ExitBoolean("removeReference", fWasFound);
        
    } // end removeReference()
    
    /*
     * @see com.rallanix.roma.kbxrom.PlugIn.kbxStanza#renameReference(String, kbxDistinguishedName, kbxDistinguishedName)
     */
    public boolean renameReference(String sType, kbxDistinguishedName oOldDN, kbxDistinguishedName oNewDN)
    	throws kbxLDAPexception
    {
        m_oRas.Entry("renameReference");
        boolean fWasFound = false;
        
        if (sType.equals("Client")) 
        {
            // Matching works as in removeReference; when no match is found nothing changes, but
            // true is still returned.
            if (m_oDispClientAttr.getClientCN().equalsIgnoreCase(oOldDN.getCnName())) 
            {
	            // The new CN is set and committed at once, so the rename takes effect without a
	            // separate commitSubStanzas call.
	            m_oDispClientAttr.setClientCN(oNewDN.getCnName()); 
                ((kbxFCSubStanzaAttr)m_oDispClientAttr).commit();
            }
		    fWasFound = true;
        } // end if we are doing a Client
        else
        {
            fWasFound = super.renameReference(sType, oOldDN, oNewDN);
        }
        
        return m_oRas.ExitBoolean("renameReference", fWasFound);
        
    } // end renameReference()

	/**
	 * Does nothing when clientTrans is null or blank. Otherwise it builds a client DN in the
	 * global namespace with CN dispName + "Client", for example "Orders" gives "OrdersClient". It
	 * autogenerates that client only if the directory does not already have it, and then sets this
	 * dispatcher's client CN in both cases.
	 */
	public void genDispClient(String dispName,
                              String clientTrans)
    {
        m_oRas.Entry("genDispClient");

        if (!kbxStringEdits.isStringNullOrSpace(clientTrans))
        {
            try
            {
                kbxPlugInFactory oFactory = kbxPlugInFactory.getFactory();
                kbxDirInterface oDir      = oFactory.getDir();
                kbxDistinguishedName oDN  = oDir.getGlobalNamespace();
                Vector oInitializerVector = new Vector();

                // get our plugins
                kbxRootPlugIn oRootPlugIn =     // get our root plug-in
                        oFactory.getRootPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn");
                kbxStanzaPlugIn oClientPlugIn =
                        oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxClientPlugIn");

                // Fills in the domain parts of the global-namespace DN that the client plug-in
                // requires; only the CN is changed afterwards.
                oClientPlugIn.insertFixedDomains(oDN); // we are fixin'

                // now change the fixed domain components to what we need
                oDN.setCnName(dispName + "Client");
                try
                {
                    // Returning normally means the client exists, and only an info message is
                    // logged; a kbxLDAPexception means it is absent and triggers autogeneration.
                    oDir.exists(oDN, "Client");
                    kbxAppletCanvas.getCanvas().getCurrentErrorLog().
                        addElement(kbxLog.SEV_INFO,
                                   "Client " +  oDN.getCnName() + " already exists. Autogeneration cancelled.");
                }
                catch(kbxLDAPexception e)
                {
                    // Initializers: the profile comes from clientTrans, the network name reuses
                    // the generated CN, and the inline service is a fixed value.
                    oInitializerVector.addElement(new kbxAutoGenInitializer("clientprofile", clientTrans));
                    oInitializerVector.addElement(new kbxAutoGenInitializer("inlineservice", "kucear"));
                    oInitializerVector.addElement(new kbxAutoGenInitializer("networknamelo", oDN.getCnName()));
                    oClientPlugIn.autoGen(oDN, oInitializerVector);
                    // Marks the root plug-in dirty so the newly generated entry is seen as a
                    // pending change.
                    oRootPlugIn.setRootDirty(true);
                }
                
                // Runs whether the client was generated or already existed, so the dispatcher
                // always points at the expected client name.
                setClientCN(dispName + "Client");
            }
            catch(kbxRomException oEx)
            {
                m_oRas.PrintString(oEx.getMessage());
                kbxAppletCanvas.getCanvas().getCurrentErrorLog().
                        addElement(kbxLog.SEV_WARNING, "Failed to Autogenerate Client " +
                                    "Unable to locate Root PlugIn.");
            }
            
        } // end if we had a translator

        m_oRas.ExitVoid("genDispClient");
        
    } // end genDispClient()

    public boolean genDispBSData(String  sDispatcherName,
                                 kbxFCFtoFNameValueListAttr oValueList)
    {
        m_oRas.Entry("genDispBSData");
        boolean fReturn = true;
        Vector oInitializerVector = new Vector();
        // Assumes the DN has at least three tokens and that the third is a kbxSimpleNameValuePair;
        // otherwise this line throws.
        String sRDispName = ((kbxSimpleNameValuePair)(getDistinguishedName().getToken(2))).getValue(); 
                                                                            
        StringBuffer oBuf         = new StringBuffer(80);
        oBuf.append(sRDispName);
        // The service CN is the bare name, with no suffix, unlike the component and the element.
        String sBSCnName = oBuf.toString();
        oBuf.delete(0, oBuf.length());
        oBuf.append(sRDispName);
        oBuf.append("BC");
        String sBCCnName = oBuf.toString();
        oBuf.delete(0, oBuf.length());
        oBuf.append(sRDispName);
        oBuf.append("BE");
        String sBECnName = oBuf.toString();

        if (!kbxStringEdits.isStringNullOrSpace(sDispatcherName))
        {
            try
            {
                kbxPlugInFactory oFactory = kbxPlugInFactory.getFactory();
                kbxDirInterface oDir      = oFactory.getDir();
                kbxDistinguishedName oDN  = oDir.getGlobalNamespace();

                // get our plugins
                kbxRootPlugIn oRootPlugIn =     // get our root plug-in
                        oFactory.getRootPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn");
                kbxStanzaPlugIn oBSPlugIn =
                        oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessServicePlugIn");

                oBSPlugIn.insertFixedDomains(oDN); // we are fixin'

                // now change the fixed domain components to what we need
                oDN.setCnName(sBSCnName);
                try
                {
                    oDir.exists(oDN, "BusinessService");
                    kbxAppletCanvas.getCanvas().getCurrentErrorLog().
                        addElement(kbxLog.SEV_INFO,
                                   "Dispatcher Business Service " +  oDN.getCnName() + " already exists. Autogeneration cancelled.");
                }
                catch(kbxLDAPexception e)
                {
                    // The service's route entry names the component CN, which links the two before
                    // the component exists.
                    oInitializerVector.addElement(new kbxAutoGenInitializer("routeentry", sBCCnName));
                    oBSPlugIn.autoGen(oDN, oInitializerVector);
                    oRootPlugIn.setRootDirty(true);
                    // Clearing the vector keeps service initializers from leaking into the
                    // component's autoGen call.
                    oInitializerVector.removeAllElements();
                }
                kbxStanzaPlugIn oBCPlugIn =
                        oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessComponentPlugIn");
                // A fresh global-namespace DN is fetched because the previous one was changed by
                // insertFixedDomains and setCnName.
                oDN  = oDir.getGlobalNamespace();

                oBCPlugIn.insertFixedDomains(oDN); // we are fixin'

                // now change the fixed domain components to what we need
                oDN.setCnName(sBCCnName);
                try
                {
                    // Unlike the service and the element, an existing component is skipped
                    // silently, with no log entry.
                    oDir.exists(oDN, "BusinessComponent");
                }
                catch(kbxLDAPexception e)
                {
                    // The component's element initializer names the element CN, linking component
                    // to element.
                    oInitializerVector.addElement(new kbxAutoGenInitializer("element", sBECnName));
                    oBCPlugIn.autoGen(oDN, oInitializerVector);
                    oRootPlugIn.setRootDirty(true);
                    oInitializerVector.removeAllElements();
                }
                kbxStanzaPlugIn oBEPlugIn =
                        oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBusinessElementPlugIn");
                oDN  = oDir.getGlobalNamespace();

                oBEPlugIn.insertFixedDomains(oDN); // we are fixin'

                // now change the fixed domain components to what we need
                oDN.setCnName(sBECnName);
                try
                {
                    oDir.exists(oDN, "BusinessElement");
                    kbxAppletCanvas.getCanvas().getCurrentErrorLog().
                        addElement(kbxLog.SEV_INFO,
                                   "Dispatcher Business Element " +  oDN.getCnName() + " already exists. Autogeneration cancelled.");
                }
                catch(kbxLDAPexception e)
                {
                    // The element profile is the sDispatcherName argument, not the name derived
                    // from the DN.
                    oInitializerVector.addElement(new kbxAutoGenInitializer("beprofile", sDispatcherName));
                    oInitializerVector.addElement(new kbxAutoGenInitializer("networknamelo", oDN.getCnName()));
                    oInitializerVector.addElement(new kbxAutoGenInitializer("inlineservice", "kucear"));
                    oBEPlugIn.autoGen(oDN, oInitializerVector);
                    oRootPlugIn.setRootDirty(true);
                }
                
                // Runs whether or not any entry was generated, so an existing chain is still
                // linked to this dispatcher.
                oValueList.setBusSvcCn(sBSCnName);
                setServerCN(sBECnName);
            }
            catch(kbxRomException oEx)
            {
                // The error is shown to the user, traced, and logged as a warning; the method
                // still returns true.
                kbxUtility.showError(oEx.getMessage());
                m_oRas.PrintExceptionString(oEx.getMessage());
                kbxAppletCanvas.getCanvas().getCurrentErrorLog().
                        addElement(kbxLog.SEV_WARNING, "Failed to Autogenerate  BS/BC/BE " +
                                    "Unable to locate Root PlugIn.");
            }
            
        } // end if we had a translator
        else
        {
            fReturn = false;
        }
        
        m_oRas.ExitBoolean("genDispBSData", fReturn);
        return fReturn;
    } // end genDispBSData()

    
} // end class kbxFCFtoFDispatcherStanza
