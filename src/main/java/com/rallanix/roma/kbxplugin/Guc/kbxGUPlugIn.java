package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.Image;

//. Base plugin to describe Plugins to the GUC Tree View which are below
//. Connector Node on the GUC Tree View.
//
public abstract class kbxGUPlugIn extends kbxGUConnectorStanzaPlugIn
{
    public static final String CLASSID = "kbxGUPlugIn";
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

    /**
     * Null until associate receives a kbxGUConnectorPlugIn. A later connector replaces the earlier
     * one.
     */
    protected kbxGUConnectorPlugIn m_oConnectorPlugIn;


    public kbxGUPlugIn(String pluginName[], Image pluginImage,
                       String childrenName[], String ldapObjectClassName, String parentStanzaPlugInName[], String childStanzaPlugInName[],String pluginTitle,Image stanzaImage)
    {
        super(pluginName, pluginImage,
              childrenName, ldapObjectClassName,
              parentStanzaPlugInName, childStanzaPlugInName, pluginTitle, stanzaImage);
        m_oRas.InOutVoid(CLASSID);
    }

    //
    // Paste Action - Common method for all plugins below the Connector level in the tree.
    //
    // Lists the entries of each tree child plug-in under the given context,
    // then delegates to the superclass paste action.
    //
    public kbxDistinguishedName pasteAction(kbxDistinguishedName aCtx,
                                            kbxGuiInfo guiInfo,
                                            kbxStanza pastedStanza,
                                            boolean altKey)
    {
        m_oRas.Entry("pasteAction");

        // A kbxRomException for one tree child is logged and the remaining children are still
        // listed. The paste goes ahead whatever the loop finds.
        String children[] = getTreeChildren();

        for (int i =0;i<children.length;i++) {

            try {
                kbxStanzaPlugIn plugIn = getFactory().getStanzaPlugIn(children[i]);

                // Get the list of entries of this child plug-in
                int numChildren = plugIn.list(aCtx).length;

            }

            catch (kbxRomException ex) {
                m_oRas.PrintExceptionString(ex.getMessage());
            }
        }

        kbxDistinguishedName dn = super.pasteAction(aCtx, guiInfo, pastedStanza, altKey);

        return (kbxDistinguishedName)m_oRas.ExitObject("pasteAction",dn);

    }

    // Associate the connector plug in with the this plug in
    public void associate(kbxPlugIn plugIn)
    {
        // Any other plug-in type is ignored without notice. A connector becomes both tree parent
        // and stanza parent.
        if (plugIn instanceof kbxGUConnectorPlugIn) {
            addTreeParent(plugIn);
            m_oConnectorPlugIn = (kbxGUConnectorPlugIn)plugIn;
            addStanzaParent(m_oConnectorPlugIn);
        }
    }

    // Returns the connector plug in associated with this plug in
    // If not associated returns null
    public kbxGUConnectorPlugIn getConnectorPlugIn()
    {
        return m_oConnectorPlugIn;
    }

    /**
     * getPlugInTitle - determines plugin that matches given d.n., returns
     * its title
     */
    public String getPlugInTitle(kbxDistinguishedName aDn)
    {
        kbxStanzaPlugIn plugin = getPlugInByDn(aDn);
        if (plugin != null) {
            return plugin.getTitle();
        }
        // Returns an empty title rather than null when no parent plug-in matches the DN.
        return "";
    }

    /**
     * getParentDn - returns a copy of the given dn with its first
     * (node) component removed
     */
    public kbxDistinguishedName getParentDn(kbxDistinguishedName aDn)
    {
        kbxDistinguishedName ancestor = new kbxDistinguishedName(aDn);
        // Dropping the first component of an entry's DN gives the DN of the entry that contains
        // it.
        ancestor.removeFront(1);
        return ancestor;
    }

    // This version of lookup just iterates the tree parent plug-ins and
    // uses the generic getLdapObjectClassName method.
    public kbxStanzaPlugIn getPlugInByDn(kbxDistinguishedName aDn)
    {
        // The first tree parent, in getTreeParents order, whose object class exists at aDn wins.
        // exists reports absence by throwing kbxLDAPexception, so its return value is ignored. A
        // kbxRomException ends the search with null, even if a later parent would have matched.
        m_oRas.Entry("getPlugInByDn");
        int i=0;
        String parents[] = getTreeParents();

        try {
            for(i=0;i<parents.length;i++) {
                kbxStanzaPlugIn plugIn = (kbxStanzaPlugIn)m_Factory.getPlugIn(parents[i]);

                try {
                    m_oDir.exists(aDn, plugIn.getLdapObjectClassName());
                }
                catch (kbxLDAPexception ex) {
                    continue;
                }

                return (kbxStanzaPlugIn)m_oRas.ExitObject("getPlugInByDn",plugIn);
            }
        }
        catch (kbxRomException ex) {
        }

        return (kbxStanzaPlugIn)m_oRas.ExitObject("getPlugInByDn",null);
    }
}
