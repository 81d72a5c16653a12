package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

/**
 * An abstract subclass of kbxConnectorStanzaPlugIn for connector plugins.
 */
abstract public class kbxUcPlugIn
    extends kbxConnectorStanzaPlugIn
{
    /** Identifies this class to RAS trace. */
    public static final String CLASSID = "kbxUcPlugIn"; // Not seen by users

    /** The connector plugin this plugin is associated with. */
    protected kbxConnectorPlugIn m_oConnectorPlugIn;

    /**
     * Constructor.
     * @param strleafRDNs - RDNs that will be applied for each new plugin created.
     * @param imgIcon - Icon that will appear on the treeview node.
     * @param strObjectclasses - String array of LDAP SubClasses of the LDAP
     *     objectclass associated with the plugin
     * @param strStanzaRDN - RDN of the child stanza object to create if there
     *     is one or an empty string.
     * @param strDNDelimeters - delimeters separating the parsed DN parts 
     * @param strTreeParents - Strings identifying the kbxPlugIns that are
     *     representative of the treeview parent node
     * @param strStanzaParent - parent class which can contain this object.
     * @param imgProfileIcon - image that will appear at the top of the 
     *     dialog.
     */
    public kbxUcPlugIn(String[] strleafRDNs, Image imgIcon,
                       String[] strObjectclasses,
                       String strStanzaRDN, String[] strDNDelimeters,
                       String[] strTreeParents, String strStanzaParent,
                       Image imgProfileIcon)
    {
        super(strleafRDNs, imgIcon, strObjectclasses, strStanzaRDN,
              strDNDelimeters, strTreeParents, strStanzaParent,
              imgProfileIcon);
        m_oRas.InOutVoid("kbxUcPlugIn");
    }


    /**
     * Refuses the paste when a tree child type would be left with no allowed place (cardinality 0)
     * under the tree parent. It then returns an empty DN instead of a new one; otherwise it defers
     * to the superclass.
     */
    public kbxDistinguishedName pasteAction(kbxDistinguishedName oParentDN,
                                            kbxGuiInfo         oGuiInfo, 
                                            kbxStanza          oStanza,
                                            boolean            fQuiet)
    {
        m_oRas.Entry("pasteAction");
        /* If any children are going to show up as an orphan, advise */
        /* user and cancel paste. */
        String[] strTreeChildren =  getTreeChildren();
        for (int i=0; i<strTreeChildren.length; i++)
        {
            kbxStanzaPlugIn oChildPlugIn = null;
            int iChildCount = 1;
            try 
            {
            	oChildPlugIn = getFactory().getStanzaPlugIn(strTreeChildren[i]);
                iChildCount  = oChildPlugIn.list(oParentDN).length;
            }
            catch (kbxRomException e)
            {
                m_oRas.PrintExceptionString(e.getMessage());
                // A child plugin that can't be found or listed is skipped and does not block the
                // paste.
                continue;   
            }

            // Only a result of exactly zero cancels the paste; any other value lets this child
            // type pass.
            int iCardinality =
                m_oConnectorPlugIn.cardinality(
                        strTreeChildren[i],
                        oGuiInfo.getTreeParentNode().getStanzaPlugIn(),
                        iChildCount, 0);
            if (iCardinality == 0)
            {
                String strPlugInDisplayName;
                try 
                {
                	strPlugInDisplayName = 
                	    getFactory().getStanzaPlugIn(
                            strTreeChildren[i]).getTitle();
                }
                catch (kbxRomException e)
                {
                    // Falls back to the raw plugin name so the error can still be shown.
                    strPlugInDisplayName = strTreeChildren[i];
                }
                kbxUtility.showError(kbxResources.getString("CmdText0D"),
                                     kbxResources.getString("kbxConnectorStanzaPlugIn1", 
                                                            strPlugInDisplayName, 
                                                            oGuiInfo.getTreeParentPlugIn().getTitle()));
                // An empty DN is the cancel result; super.pasteAction is not called in this case.
                return (kbxDistinguishedName) m_oRas.ExitObject("pasteAction", 
                                                                new kbxDistinguishedName(""));
            }
        }
        kbxDistinguishedName oNewDn = super.pasteAction(oParentDN, oGuiInfo, oStanza, fQuiet);
        return (kbxDistinguishedName) m_oRas.ExitObject("pasteAction", oNewDn);
    }

    /* Associate a parent plugin with this plugin.  Save the connector */
    /* plugin (if that's what it is, in m_oConnectorPlugIn.) */
    
    public void associate(kbxPlugIn poPlugIn)
    {
        // Only connector plugins are recorded. Any other plugin is ignored and leaves
        // m_oConnectorPlugIn unchanged.
        if (poPlugIn instanceof kbxConnectorPlugIn)
        {
            addTreeParent(poPlugIn);
            m_oConnectorPlugIn = (kbxConnectorPlugIn) poPlugIn;
            addStanzaParent(m_oConnectorPlugIn);
        }
    }

    /**
     * Get the connector associated with this plug-in.
     * @return - The associated connector plugin if there is one.
     */
    public kbxConnectorPlugIn getConnectorPlugIn()
    {
        // Set only by associate in this class, so null before a connector plugin has been
        // associated.
        return m_oConnectorPlugIn;
    }

    /* Get the plugin title of the plugin that can be a parent */
    
    public String getPlugInTitle(kbxDistinguishedName oDN)
    {
        kbxStanzaPlugIn oPlugIn = getPlugInByDn(oDN);
        if (oPlugIn != null)
        {
            return oPlugIn.getTitle();
        }
        // Empty string, never null, when no tree parent matches the DN.
        return "";
    }


    /* Get the parent DN */
        
    public kbxDistinguishedName getParentDn(kbxDistinguishedName oDN)
    {
        // Dropping the front RDN yields the parent, since an LDAP DN lists its leaf RDN first.
        kbxDistinguishedName oParDN = new kbxDistinguishedName(oDN);
        oParDN.removeFront(1);
        return oParDN;
    }


    /* Find the tree parent plugin whose object class exists at the */
    /* given DN. */
        
    public kbxStanzaPlugIn getPlugInByDn(kbxDistinguishedName oDN)
    {
        m_oRas.Entry("getPlugInByDn");
        /* Go through our list of parents until we find this DN */
        String[] strTreeParents = getTreeParents();
        try
        {
            // Order of getTreeParents decides the result: the first parent whose object class
            // exists at the DN wins.
            for (int i = 0; i < strTreeParents.length; i++)
            {
                kbxStanzaPlugIn oPI = 
                    (kbxStanzaPlugIn) m_Factory.getPlugIn(strTreeParents[i]);
                /* See if this DN already exists */
                try    
                {
                    // exists reports absence by throwing kbxLDAPexception, which moves on to the
                    // next parent; its return value is not used.
                    m_oDir.exists(oDN, oPI.getLdapObjectClassName());
                    return (kbxStanzaPlugIn) m_oRas.ExitObject("getPlugInByDn", oPI);
                }
                catch (kbxLDAPexception e)
                {
                }
            }
        }
        catch (kbxRomException e)
        {
        }
        // Also reached when a factory lookup throws kbxRomException, which ends the search before
        // the remaining parents are tried.
        return (kbxStanzaPlugIn) m_oRas.ExitObject("getPlugInByDn", (kbxStanzaPlugIn) null);
    }

    // debug tracing variable
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
