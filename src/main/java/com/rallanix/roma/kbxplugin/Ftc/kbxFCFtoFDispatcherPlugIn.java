/*
 * Plug-in for directory entries of object class "Dispatcher#FToF". The constructor passes the base
 * class empty tree parent and child lists, two child stanza types, and resource-loaded images and
 * label. getStanza wraps a DN in a new kbxFCFtoFDispatcherStanza. list reports at most one child
 * entry under a parent: the fixed "FileToFile0" entry, and only if the directory has it.
 */
package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * kbxFCFtoFDispatcherPlugIn
 */
public class kbxFCFtoFDispatcherPlugIn extends kbxFCDispatcherPlugIn {
	
    public static final String OBJECT_CLASS      = "Dispatcher#FToF";
    public static final String PLUGIN_NAME       = "com.rallanix.roma.kbxplugin.Ftc.kbxFCFtoFDispatcherPlugIn";

    private static final String[] m_aTreeParents  = {};
    private static final String[] m_aTreeChildren = {};
    /**
     * Child stanza types "Client" and "businesselement", the same type names the stanza resolves
     * in getChildren and removeReference.
     */
    private static final String[] m_aChildStanzas  = { "Client", "businesselement" };
    private static final String[] m_aParentStanzas = {};
    private static kbxRasTrace    m_oRas            = new kbxRasTrace("kbxFCFtoFDispatcherPlugIn");

	public kbxFCFtoFDispatcherPlugIn()
	{
	    super(m_aTreeChildren,
			  kbxResources.getImage("Image.DISPATCHER_PLUGIN"), 
			  m_aTreeParents,
			  OBJECT_CLASS,
		   	  m_aChildStanzas,
			  m_aParentStanzas,
			  kbxResources.getString("FTC.PLG.000001"),
		      kbxResources.getImage("Image.DISPATCHER_INSTANCE"));
		m_oRas.InOutVoid("kbxFCMtoFDispatcherPlugIn");
	} // end of kbxFCFtoFDispatcherPlugIn()


    /**
     * Creates a new stanza on every call, with no caching, so each caller edits its own object for
     * that DN.
     */
    public kbxStanza getStanza(kbxDistinguishedName oDN)
    {
        m_oRas.Entry("getStanza");
        kbxFCFtoFDispatcherStanza oStanza = new kbxFCFtoFDispatcherStanza(this, oDN);
        m_oRas.ExitObject("getStanza", oStanza);
        return oStanza;
      
    } // end getStanza()
    

    public kbxDistinguishedName[] list(kbxDistinguishedName oParentDN)
    {
        m_oRas.Entry("list");
        kbxDistinguishedName[] aReturnDNs;
        // The child name is fixed, so any parent can have at most one dispatcher of this kind.
        kbxDistinguishedName oFileToFileDN = new kbxDistinguishedName(oParentDN.toString(), "FileToFile0");
        
        try
        {
            // Existence is signalled by this call returning normally; a kbxLDAPexception here
            // means the entry is absent and leads to the empty result below.
            m_oDir.exists(oFileToFileDN, getLdapObjectClassName());
            aReturnDNs = new kbxDistinguishedName[1];
            aReturnDNs[0] = oFileToFileDN;
        }
        catch (kbxLDAPexception oEx)
        {
            aReturnDNs = new kbxDistinguishedName[0];
        }
        
        m_oRas.ExitObjectArray("list", aReturnDNs);
        return aReturnDNs;
        
    } // end list()

    /**
     * Returns null, so this plug-in supplies no dialog of its own.
     */
    protected kbxPlugInDialog getDialog(kbxAppletCanvas c)
    {
        m_oRas.InOutObject("getDialog", null);
        return null;
        
    } // end of getDialog()

} // end of class kbxFCFtoFDispatcherPlugIn
