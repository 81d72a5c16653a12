package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxIlsQueueMgrAttribute;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxSubnetListAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxTransCtrlEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

/**
 * This class implements the stanza object for the bridge section of
 * the LDAP directory.  It extends the stanza object for routes since a bridge
 * has all the attributes of a route plus additional ones unique to bridges.
 *
 */
public class kbxBridgeStanza extends kbxRomaServerStanza {

    /**
     * These constants are resource keys for the attribute labels. They are not the LDAP attribute
     * names.
     */
    public static final String CLASSID = "1BrgStz";
    public static final String OUTPUT_TPORT_DISPLAY = "1BrgStz0";
    public static final String MAX_BATCHCOUNT_DISPLAY = "1BrgStz1";
    public static final String MAX_BATCHTIME_DISPLAY = "1BrgStz2";
    public static final String MAX_ROLLBACK_DISPLAY = "1BrgStz3";
    public static final String TRANS_CTRL_DISPLAY = "1BrgStz4";
    public static final String TRANS_COORD_DISPLAY = "1BrgStz5";

    /**
     * Constructor for this stanza object.
     *
     * @param in - The plugin that created this stanza object
     * @param name - The name of this stanza object
     *
     */
    public kbxBridgeStanza(kbxStanzaPlugIn in, kbxDistinguishedName name) {
        // "bridge" has to match kbxBridgePlugIn.OBJECT_CLASS.
        super(in, name, "bridge");
        m_oRas.Entry("kbxBridgeStanza");

        // Note that most of the attributes for this object are
        // identical with the route object, so I create an object
        // of the route type and stick the bridge specific attributes
        // on it.

        // For a bridge, the m_oSubnetAttr field is appropriately restructured
        // to disallow the configuration of this bridge being defined
        // to the client.
        m_oSubnetAttr.disallowMQClient();

        // connected subnets field
        m_oConnectedSubnets =
                new kbxSubnetListAttr("connectedsubnet",
                        kbxResources.getString(OUTPUT_TPORT_DISPLAY));
        addAttr(m_oConnectedSubnets);

        // bridge profile field
        m_oBridgeProfile = new kbxCommonNameAttribute("bridgeprofile",
                kbxResources.getString("1PBrgPlg2"),
                in, this,
                "bridgeprofile");
        // The "bridgeprofile" name is repeated as a literal in getChildren, removeReference and
        // renameReference. Renaming it here requires changing all of them.
        addAttr(m_oBridgeProfile);

        // max batch count field
        m_oMaxBatchCount =
                new kbxIntAttribute("batchsize",
                        kbxResources.getString(MAX_BATCHCOUNT_DISPLAY));
        addAttr(m_oMaxBatchCount);

        // max batch time field
        m_oMaxBatchTime =
                new kbxIntAttribute("batchinterval",
                        kbxResources.getString(MAX_BATCHTIME_DISPLAY));
        addAttr(m_oMaxBatchTime);

        // max rollback field
        m_oMaxRollback =
                new kbxIntAttribute("retrycount",
                        kbxResources.getString(MAX_ROLLBACK_DISPLAY));
        addAttr(m_oMaxRollback);

        // trans control field
        m_oTransControl =
                new kbxTransCtrlEnumAttr("transcontrol",
                        kbxResources.getString(TRANS_CTRL_DISPLAY));
        addAttr(m_oTransControl);

        // transaction coordinator field
        m_oTxQm =
                new kbxIlsQueueMgrAttribute("mqtxqmanager",
                        kbxResources.getString(TRANS_COORD_DISPLAY));
        addAttr(m_oTxQm);

        m_oRas.ExitVoid("kbxBridgeStanza");
    }

    /**
     * Access routine
     *
     * @return The attribute object for the connected subnet lists
     *
     */
    public kbxSubnetListAttr getConnSubnet() {
        return((kbxSubnetListAttr)m_oRas.InOutObject("getConnSubnet",
                m_oConnectedSubnets));
    }

    /**
     * Access routine
     *
     * @return The attribute object for the bridge profiles
     *
     */
    public kbxCommonNameAttribute getProfile() {
        return((kbxCommonNameAttribute)m_oRas.InOutObject("getProfile",
                m_oBridgeProfile));
    }

    /**
     * Access routine
     *
     * @return The attribute object for the max batch count
     *
     */
    public kbxIntAttribute getBatchCount() {
        return((kbxIntAttribute)m_oRas.InOutObject("getBatchCount",
                m_oMaxBatchCount));
    }

    /**
     * Access routine
     *
     * @return The attribute object for the max batch time
     *
     */
    public kbxIntAttribute getBatchTime() {
        return((kbxIntAttribute)m_oRas.InOutObject("getBatchTime",
                m_oMaxBatchTime));
    }

    /**
     * Access routine
     *
     * @return The attribute object for the max rollback
     *
     */
    public kbxIntAttribute getRollback() {
        return((kbxIntAttribute)m_oRas.InOutObject("getRollback",
                m_oMaxRollback));
    }

    /**
     * Access routine
     *
     * @return The attribute object for the transaction control
     *
     */
    public kbxTransCtrlEnumAttr getTransControl() {
        return((kbxTransCtrlEnumAttr)m_oRas.InOutObject("getTransControl",
                m_oTransControl));
    }

    /**
     * Access routine
     *
     * @return The attribute object for the transaction coordinator
     *
     */
    public kbxIlsQueueMgrAttribute getTxQm() {
        return((kbxIlsQueueMgrAttribute)m_oRas.InOutObject("getTxQm",
                m_oTxQm));
    }

    /**
     * Method to gather all of the children of this bridge node.
     *
     * @param strName - The name of the attribute we are gathering the children of.
     *
     * @return The children of this particular bridge object.
     *
     */
    public kbxDistinguishedName[] getChildren(String strName) throws kbxRomException {
        // strName must not be null. The test below is case-sensitive, unlike the case-insensitive
        // match in removeReference and renameReference.
        m_oRas.Entry("getChildren");

        // Both branches below assign aNames, so the null is never what gets returned from this
        // line alone.
        kbxDistinguishedName[] aNames = null;

        // If the attribute is a bridge attribute, get the children directly from that
        // attribute object.  Otherwise, get them from the superclass.
        if (strName.equals("bridgeprofile"))
            aNames = m_oBridgeProfile.getChildList();

        else
            aNames = super.getChildren(strName);

        return((kbxDistinguishedName[])m_oRas.ExitObjectArray("getChildren", aNames));
    }

    /**
     * Handles the bridge profile attribute; all other attributes are left to
     * the superclass.
     *
     * @param strAttr - Name of the attribute for which we want to remove a reference.
     * @param dnRef - The DN of the stanza for which we want to remove a reference
     *
     * @return Boolean indicating whether or not anything was changed.
     *
     * @exception kbxLDAPexception Thrown if any errors occur
     */
    public boolean removeReference(String strAttr, kbxDistinguishedName dnRef) throws kbxLDAPexception {

        m_oRas.Entry("removeReference");

        // Only the bridge profile is checked here. When it matches, super.removeReference is never
        // called for this request.
        boolean fChanged = false;

        // Create the search string for this reference
        String strRef = dnRef.getCnName();

        // Test if this is the bridge attribute name.
        if (strAttr.equalsIgnoreCase("bridgeprofile") &&
                m_oBridgeProfile.getString().equalsIgnoreCase(strRef)) {

            // The profile is set to null, which clears the value rather than storing an empty
            // name. This assumes getString() returned non-null in the test above.
            m_oBridgeProfile.setNull(true);
            fChanged = true;
        }

        // If we didn't have a reference, call the superclass implementation to see if
        // we have any references that need deleted.
        if (!fChanged)
            return(m_oRas.ExitBoolean("removeReference", super.removeReference(strAttr,
                    dnRef)));

        // If we changed anything, we need to update ourselves.
        else {
            // The write back to the directory happens only in this branch. The superclass path
            // returns its own result without this modify call.
            m_oParentPlugIn.getDir().modify(this);
            return(m_oRas.ExitBoolean("removeReference", fChanged));
        }
    }

    /**
     * Handles the bridge profile attribute; all other attributes are left to
     * the superclass.
     *
     * @param strAttr - Name of the attribute to be modified
     * @param dnOld - The DN that is currently referenced by this attribute.
     * @param dnNew - The desired new DN that is to be placed in this attribute.
     *
     * @return Boolean indicating whether or not anything was changed.
     *
     * @exception kbxLDAPexception Thrown if any errors occur
     */
    public boolean renameReference(String strAttr, kbxDistinguishedName dnOld, kbxDistinguishedName dnNew)
    throws kbxLDAPexception {

        // Like removeReference, a match on the bridge profile skips super.renameReference
        // entirely.
        m_oRas.Entry("renameReference");

        boolean fChanged = false;

        // Create the search strings for this reference
        String strRef = dnOld.getCnName();
        // Only the CN of the new DN is stored, matching how the old value is compared by CN.
        String strNewRef = dnNew.getCnName();

        // Test if this is the bridge profile attribute name.
        if (strAttr.equalsIgnoreCase("bridgeprofile") &&
                m_oBridgeProfile.getString().equalsIgnoreCase(strRef)) {

            // setString replaces the stored name. Without the modify call below, the directory
            // would keep the old reference.
            m_oBridgeProfile.setString(strNewRef);
            fChanged = true;
        }

        // If we didn't have a reference, call the superclass implementation to see if
        // we have any references that need renamed.
        if (!fChanged)
            return(m_oRas.ExitBoolean("renameReference", super.renameReference(strAttr,
                    dnOld, dnNew)));

        // If we changed anything, we need to update ourselves.
        else {
            // This persists the whole stanza, not just the profile attribute.
            m_oParentPlugIn.getDir().modify(this);
            return(m_oRas.ExitBoolean("renameReference", fChanged));
        }
    }

    // Here are the attribute objects for this stanza.
    private kbxSubnetListAttr m_oConnectedSubnets = null;
    private kbxCommonNameAttribute m_oBridgeProfile = null;
    private kbxIntAttribute m_oMaxBatchCount = null;
    private kbxIntAttribute m_oMaxBatchTime = null;
    private kbxIntAttribute m_oMaxRollback = null;
    private kbxTransCtrlEnumAttr m_oTransControl = null;
    private kbxIlsQueueMgrAttribute m_oTxQm = null;

    /**
     * A single static trace object is shared by all bridge stanzas.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxBridgeStanza");
}
