package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcClientStanzaAttr;
import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcConnExtSysStanzaAttr;
import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcNameValueListAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDirInterface;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxAutoGenInitializer;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInFactory;
import com.rallanix.roma.kbxrom.PlugIn.kbxRootPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
 * This class defines the PluginStanza class for Dispatcher objects.  See the
 * PluginStanza class for more information on the behavior and use of this object.
 */
public class kbxNcConnDispatcherStanza
    extends kbxNcDispatcherStanza
{
    /**
     * The default constructor creates a new object with the input plugin
     * and name.
     * @param oPlugIn The kbxStanzaPlugIn that "owns" this stanza.
     * @param oName The common name of this pluginstanza.
     */
    public kbxNcConnDispatcherStanza(kbxNcDispatcherPlugIn oPlugIn,
        kbxDistinguishedName oName)
    {
        // This literal must match kbxNcConnDispatcherPlugIn.OBJECT_CLASS.
        super(oPlugIn, oName, "Dispatcher#NC");

        m_Ras.Entry("kbxNcConnDispatcherStanza");

        // m_oParentPlugIn is set by the super constructor, so these attributes can only be built
        // after it.
        m_DispClientAttr = new kbxNcClientStanzaAttr("NcClient",
            m_oParentPlugIn, oName);
        addAttr(m_DispClientAttr);

        m_DispAttr = new kbxNcConnExtSysStanzaAttr("NcExtSysDisp",
            m_oParentPlugIn, oName);
        addAttr(m_DispAttr);
        // The base class field points at the same object as m_DispAttr, so base and subclass code
        // work on one attribute.
        m_DispExtSysAttr = m_DispAttr;

        m_Ras.ExitVoid("kbxNcDispatcherStanza");
    } //public kbxNcConnDispatcherStanza(kbxNcDispatcherPlugIn oPlugIn, kbxDistinguishedName oName)


    /**
     * This method is used to set the full DN of this stanza.
     * @param oDN The full distinguished name of this stanza.
     */
    public void setDistinguishedName(kbxDistinguishedName oDN)
    {
        // After the DN changes, only the client attribute's path is reset here, so it follows the
        // new name.
        super.setDistinguishedName(oDN);

        // Reset the path for all local attributes.
        m_DispClientAttr.setDNPath(this);
    } //public void setDistinguishedName(kbxDistinguishedName oDN)


    /**
     * This method is used to set the full DN of this stanza.
     * @param oDN The full distinguished name of this stanza.
     */
    public void setDN(String oDN)
    {
        // This mirrors setDistinguishedName for a DN given as a string.
        super.setDN(oDN);

        // Reset the path for all local attributes.
        m_DispClientAttr.setDNPath(this);
    } //public void setDN(String oDN)


    /**
     * This method will return a list of String CNs that can be used by the
     * getClient method.
     * @return a list of CNs representing all Clients stanzas currently in
     *         the directory.
     */
    public String[] getClientValidValues() throws kbxRomException
    {
        m_Ras.Entry("getClientValidValues");
        // kbxRomException from the lookup is passed to the caller.
        String[] aList = m_DispClientAttr.getValidValues();
        m_Ras.ExitObjectArray("getClientValidValues", aList);

        return aList;
    } //public String[] getClientValidValues()


    /**
     * This method will return the CN of the current client attached to this
     * Dispatcher.
     * @return CN of the current assigned Client.
     */
    public String getClientCN()
    {
        return m_DispClientAttr.getClientCN();
    } //public String getClientCN()


    /**
     * This method will set the CN of the client attached to this
     * Dispatcher.
     * @param sCN CN of the assigned Client.
     */
    public void setClientCN(String sCN)
    {
        m_DispClientAttr.setClientCN(sCN);
    } //public void setClientCN(String sCN)


    /**
     * If no Client is assigned to this Dispatcher, this method checks whether
     * a Client named after the server exists in the Client domain, creates
     * it from the client profile if it does not, and assigns it.
     * @param sServerName The name of the Roma Client destination.
     * @param sClientName The name of the client profile used to define the
     *                     connector client settings.
     */
    public void genClient(String sServerName, String sClientName)
    {
        m_Ras.Entry("genClient");

        // Roma Client Name
        String sCN = getClientCN();
        // A client is generated only while no client CN is assigned. An existing assignment is
        // never replaced here.
        if (sCN.equals("")) {
            // Generate a new Client
            kbxPlugInFactory oFactory = kbxPlugInFactory.getFactory();
            kbxDirInterface oDir = oFactory.getDir();
            kbxDistinguishedName oDN = oDir.getGlobalNamespace();

            try {
                // These initializers supply the generated client's client profile, inline service
                // and network name.
                Vector vListener = new Vector();

                // Instantiate the Building Blocks PlugIn for the purpose of
                // flagging the root as dirty.
                kbxRootPlugIn oRootPlugIn =
                    oFactory.getRootPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxBuildingBlocksRootPlugIn");
                // Make sure the Client in the Dispatcher's domain exists,
                kbxStanzaPlugIn oPlugIn =
                    oFactory.getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxClientPlugIn");
                oPlugIn.insertFixedDomains(oDN);
                // The generated client name is the server name plus "Client": "Orders" gives
                // "OrdersClient". Line 731 repeats this expression, so keep the two in step.
                oDN.setCnName(sServerName + "Client");
                try {
                    // A kbxLDAPexception from exists is taken to mean the client is absent, and
                    // the catch block creates it.
                    oDir.exists(oDN, "Client");
                }
                catch (kbxLDAPexception e) {
                    // It does not yet exist, create it with a generated Client.
                    vListener.addElement(new kbxAutoGenInitializer(
                        "clientprofile", sClientName));
                    vListener.addElement(new kbxAutoGenInitializer(
                        "inlineservice", "kucear"));
                    vListener.addElement(new kbxAutoGenInitializer(
                        "networknamelo", oDN.getCnName()));
                    // The root is flagged dirty only when a client was actually generated.
                    oPlugIn.autoGen(oDN, vListener);

                    // Flag the root as dirty
                    oRootPlugIn.setRootDirty(true);
                }
                // The CN is assigned whether the client already existed or was just created. If a
                // step above throws kbxRomException, it stays empty and a later call tries again.
                setClientCN(sServerName + "Client");
            }
            catch (kbxRomException e) {
                // The failure is only traced, so the caller cannot tell that no client was
                // assigned.
                m_Ras.PrintString(e.getMessage());
            }
        } // if (sCN.equals(""))

        m_Ras.ExitVoid("genClient");
    } //public void genClient(String sServerName, String sClientName)


    /**
     * This attribute provides access to the external system attribute of the
     * Connector Dispatcher stanza.
     * @return The kbxNcNameValueListAttr that represents the Dispatcher's
     *         External System subset attribute.
     */
    public kbxNcNameValueListAttr getDispAttr()
    {
        // This returns the entry attribute reached through m_DispAttr, not m_DispAttr itself.
        return m_DispAttr.getEntry();
    } //public kbxNcNameValueListAttr getDispAttr()


    /**
     * This method will return a kbxNcConnExternalSystemStanza that represents
     * the ExternalSystem subset attribute for the Dispatcher.
     * @return The kbxNcConnExternalSystemStanza that represents the
     *         Dispatcher's External System subset attribute.
     */
    public kbxNcConnExternalSystemStanza getConnExtSysStanza()
    {
        return m_DispAttr.getStanza();
    } //public  kbxNcConnExternalSystemStanza getConnExtSysStanza()


    /**
     * This method is used to temporarily protect this stanza from being
     * written to the Directory.  It is used to protect subStanzas from being
     * written before the parents.  This method is a replacement method for
     * commit, and in order for data to be preserved, a commitSubStanzas method
     * must be called.
     */
    public void suspendSubStanzas()
    {
        // The base sub-stanzas are suspended before the client. Nothing suspended here is stored
        // until commitSubStanzas runs.
        super.suspendSubStanzas();

        // Suspend the Client.
        m_DispClientAttr.suspendUntilCommit();
    } //public void suspendSubStanzas()


    /**
     * This method is used to manually commit data in the case where the
     * suspendUntilCommit method is called.  In some cases it is necessary to
     * make sure that subStanzas have data persistantly stored before others.
     * This method does this, and must be overridden in any child class that
     * may use suspendUntilCommit.
     */
    public void commitSubStanzas()
    {
        // Commits follow the same order as suspendSubStanzas: base first, then the client.
        super.commitSubStanzas();

        // Commit the Client.
        m_DispClientAttr.commit();
    } //public void commitSubStanzas()


    /**
     * This method is used to remove all of the subStanzas that have been
     * added to the stanza.  Classes that add subStanzas must override this
     * method and remove all subStanzas.
     * @throws kbxLDAPexception If there is a problem deleting the entry.
     */
    public void removeSubStanzas() throws kbxLDAPexception
    {
        // The client referenced by this dispatcher is deleted along with the other sub-stanzas.
        super.removeSubStanzas();

        // Delete the Client.
        m_DispClientAttr.removeStanza();
    } //public void removeSubStanzas()


    /**
     * This method is used to remove references to well defined stanzas if
     * they should exist for a stanza but are not enforced in the Directory.
     * If the Client attribute references the deleted name, the Client is
     * removed; other attributes are handled by the super class.
     * @param sAttrName The name of the attribute to check for reference
     *                    removal.
     * @throws kbxLDAPexception If there is a problem removing the reference.
     */
    public boolean removeReference(String sAttrName,
        kbxDistinguishedName oNameToDelete)
        throws kbxLDAPexception
    {
        m_Ras.Entry("removeReference");

        boolean bResult = false;
        // The attribute name must match "Client" exactly, while CNs are compared ignoring case.
        if (sAttrName.equals("Client")) {
            // Update the Connector End-Point Client
            if (m_DispClientAttr.getClientCN().equalsIgnoreCase(oNameToDelete.getCnName())) {
                m_DispClientAttr.removeStanza();
            }
            // true is returned for "Client" even when the CN did not match and nothing was
            // removed.
            bResult = true;
        }
        else {
            bResult = super.removeReference(sAttrName, oNameToDelete);
        }
        return m_Ras.ExitBoolean("removeReference", bResult);
    } //public boolean removeReference(String sAttrName, kbxDistinguishedName oNameToDelete)


    /**
     * This method is used to rename references to well defined stanzas.
     * If the Client attribute references the old name, it is set to the
     * new name and committed; other attributes are handled by the super
     * class.
     * @param sAttrName The name of the attribute to check for reference
     *                    renaming.
     * @throws kbxLDAPexception If there is a problem renaming the reference.
     */
    public boolean renameReference(String sAttrName,
        kbxDistinguishedName oDN, kbxDistinguishedName oNewDN)
        throws kbxLDAPexception
    {
        m_Ras.Entry("renameReference");

        boolean bResult = false;
        if (sAttrName.equals("Client")) {
            // Update the Client reference
            if (m_DispClientAttr.getClientCN().equalsIgnoreCase(oDN.getCnName())) {
                m_DispClientAttr.setClientCN(oNewDN.getCnName());
                // A renamed client reference is committed immediately rather than waiting for the
                // stanza's own commit.
                m_DispClientAttr.commit();
            }
            bResult = true;
        }
        else {
            // Every other attribute name is left to the super class.
            bResult = super.renameReference(sAttrName, oDN, oNewDN);
        }
        return m_Ras.ExitBoolean("renameReference", bResult);
    } //public boolean renameReference(String sAttrName, kbxDistinguishedName oDN, ...)


    //**************** Data Members *****************************/
    /** The debugging trace variable used to trace function execution. */
    private static kbxRasTrace m_Ras =
        new kbxRasTrace("kbxNcConnDispatcherStanza");

    /** The kbxNcClientStanzaAttr for this stanza that represents the
        Client associated with this Dispatcher. */
    private kbxNcClientStanzaAttr m_DispClientAttr;

    /** The kbxNcConnExtSysStanzaAttr for this stanza that represents the
        attribute that reflects the subset. */
    private kbxNcConnExtSysStanzaAttr m_DispAttr;

} //public class kbxNcConnDispatcherStanza
