/*
 * Models a ClientProfile directory entry as a set of attribute objects registered with the
 * route-entry base class. These are a confirmation flag, an expiry interval preset to its
 * negative-one state, end-to-end control and message count, in-flight state and count, a code
 * page, profile fields, and a list of common names that refer to messagedescription entries.
 * Getters hand out the attribute objects themselves, so callers read and edit the entry through
 * them. The messagedescription list is handled here for child lookup, reference removal and
 * renaming. Any other attribute name falls back to the base class.
 */
package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxEndToEndEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfileFieldsAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxTransportType;
import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttributeDefault;
import com.rallanix.roma.kbxrom.Attribute.kbxNegativeOneFlagAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxOnOffEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxPickListAttr;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

public class kbxProfileClientStanza extends kbxRomaRouteEntryStanza 
{
    public kbxProfileClientStanza(kbxStanzaPlugIn sp, kbxDistinguishedName dn)
    {
        // ClientProfile is the object class name; kbxProfileErrPlugIn lists the same name among
        // its parents.
        super(sp, dn, "ClientProfile");
        m_oRas.Entry("kbxProfileClientStanza");

        m_oConfirm = new kbxBooleanAttribute("confirmation", kbxResources.getString("1ClntStz9"));
        addAttr(m_oConfirm);

        m_oExpiry = new kbxNegativeOneFlagAttr("expireinterval", 
            kbxResources.getString("1ClntStz0"), kbxResources.getString("1ClntStz1"));
        // The expiry starts in its negative-one state, so that is its value until something else
        // sets it.
        m_oExpiry.setNegativeOne();
        addAttr(m_oExpiry);

        m_oEteControl = new kbxEndToEndEnumAttr();
        addAttr(m_oEteControl);

        // Both message-count attributes, this one and inflightmessages below, are created with a
        // default of 10.
        m_oEteMsgs= new kbxIntAttributeDefault("etemessages", kbxResources.getString("1ClntStz3"), 10);
        addAttr(m_oEteMsgs);

        m_oInflight = new kbxOnOffEnumAttr("inflight", kbxResources.getString("1ClntStz2"));
        addAttr(m_oInflight);

        m_oInflightMsgs = new kbxIntAttributeDefault("inflightmessages", kbxResources.getString("1ClntStz5"), 10);
        addAttr(m_oInflightMsgs);

        // The list stores common names; given the plug-in, this stanza and the messagedescription
        // type, its getChildList later yields distinguished names for getChildren.
        m_oMsgList = new kbxCommonNameListAttr("messagelist", kbxResources.getString("1ClntStz7"), sp, this, "messagedescription");
        addAttr(m_oMsgList);

        m_oCodepage = new kbxIntAttribute("codepage", kbxResources.getString("1ClntStz8"));
        addAttr(m_oCodepage);
        
        // Profile Fields
        m_oProfileFields = new kbxProfileFieldsAttr("profilefields", kbxResources.getString(PROFILE_FIELDS));
        // Copies the XML-loaded state as it stands once the base constructor has run; this class
        // does not push a later change of that state into the attribute.
        m_oProfileFields.setXmlLoaded(this.isXmlLoaded());
        addAttr(m_oProfileFields);

        m_oRas.ExitVoid("kbxProfileClientStanza");
    }

    /**
     * Each getter returns the attribute object held in its field, passed through the trace's
     * InOutObject call so the access is logged.
     */
    public kbxBooleanAttribute getConfirm()
    {
        return (kbxBooleanAttribute) m_oRas.InOutObject("getConfirm", m_oConfirm);
    }

    public kbxPickListAttr getMsgDescriptions()
    {
        return (kbxPickListAttr) m_oRas.InOutObject("getMsgDescriptions", m_oMsgList);
    }

    public kbxNegativeOneFlagAttr getExpiry()
    {
        return (kbxNegativeOneFlagAttr) m_oRas.InOutObject("getExpiry", m_oExpiry);
    }

    public kbxEndToEndEnumAttr getEndToEndControl()
    {
        return (kbxEndToEndEnumAttr) m_oRas.InOutObject("getEndToEndControl", m_oEteControl);
    }

    public void setInflight(boolean bState)
    {
        m_oRas.Entry("setInflight");
        m_oInflight.setState(bState);
        m_oRas.ExitVoid("setInflight");
    }

    public boolean getInflight()
    {
        return m_oRas.InOutBoolean("getInFlight", m_oInflight.getState());
    }

    public kbxIntAttribute getEteMessages()
    {
        return (kbxIntAttribute) m_oRas.InOutObject("getEteMessages", m_oEteMsgs);
    }

    public kbxIntAttribute getInflightMessages()
    {
        return (kbxIntAttribute) m_oRas.InOutObject("getInflightMessages", m_oInflightMsgs);
    }

    public kbxIntAttribute getCodepage()
    {
        return (kbxIntAttribute) m_oRas.InOutObject("getCodepage", m_oCodepage);
    }
    
    public kbxProfileFieldsAttr getProfileFields()
    {
        return (kbxProfileFieldsAttr) m_oRas.InOutObject("getProfileFields", m_oProfileFields);
    }

    /**
     * The name is matched case-sensitively here, while removeReference and renameReference ignore
     * case; any other attribute name is answered by the base class.
     */
    public kbxDistinguishedName[] getChildren(String sAttrName) throws kbxRomException
    {
        m_oRas.Entry("getChildren");

        kbxDistinguishedName aChildren[] = null;

        if (sAttrName.equals("messagedescription"))
        {
            aChildren = m_oMsgList.getChildList();
        }
        else
        {
            aChildren = super.getChildren(sAttrName);
        }

        return (kbxDistinguishedName[]) m_oRas.ExitObjectArray("getChildren", aChildren);
    }

    /**
     * Sets the expiry colour on every call: 4 when the subnet's transport title equals
     * kbxTransportType.TIB, 0 otherwise. A change of transport therefore shows the next time the
     * pairs are built.
     */
    public kbxNameValuePair[] getDisplayNameValue()
    {
        if (super.m_oSubnetAttr.getTransportType().getTransportTitle().equals(kbxTransportType.TIB))
        {
            m_oExpiry.setColor(4);
        }
        else
        {
            m_oExpiry.setColor(0);
        }

        return super.getDisplayNameValue();
    }

    /**
     * Removes every list entry equal to the referenced common name, ignoring case. For example, a
     * list [A, b, B] with cn "b" loses both b entries. If anything was removed, the entry is
     * written back and true is returned; otherwise, including for other attribute names, the base
     * class decides.
     */
    public boolean removeReference(String sAttrName, kbxDistinguishedName dnName) throws kbxLDAPexception
    {
        m_oRas.Entry("removeReference");

        boolean bChanged = false;

        String sCnName = dnName.getCnName();

        if (sAttrName.equalsIgnoreCase("messagedescription"))
        {
            String[] aMsg = m_oMsgList.getList();

            // Walking from the last index down means a removal only shifts entries already
            // checked, so the indices from the aMsg snapshot stay valid.
            for (int x=aMsg.length-1; x>=0;x--)
            {
                if (sCnName.equalsIgnoreCase(aMsg[x]))
                {
                    bChanged = true;
                    m_oMsgList.removeElementAt(x);
                }
            }
        }

        if (!bChanged)
        {
            return m_oRas.ExitBoolean("removeReference", super.removeReference(sAttrName, dnName));
        }
        else 
        {
            // One directory write covers every removal made in the loop.
            m_oParentPlugIn.getDir().modify(this);
            return m_oRas.ExitBoolean("removeReference", bChanged);
        }
    }

    /**
     * Matches like removeReference but renames each matching position in place, so duplicate names
     * are all renamed; nothing is removed, so a forward walk is enough.
     */
    public boolean renameReference(String sAttrName, kbxDistinguishedName dnName, kbxDistinguishedName dnNewName) throws kbxLDAPexception
    {
        m_oRas.Entry("renameReference");

        boolean bChanged = false;
        String sCnName = dnName.getCnName();
        String sNewCnName = dnNewName.getCnName();

        if (sAttrName.equalsIgnoreCase("messagedescription"))
        {
            String[] aMsg = m_oMsgList.getList();

            for (int x=0; x<aMsg.length;x++)
            {
                if (sCnName.equalsIgnoreCase(aMsg[x]))
                {
                    bChanged = true;
                    m_oMsgList.renameElementAt(sCnName, sNewCnName, x);
                }
            }
        }

        if (!bChanged)
        {
            return m_oRas.ExitBoolean("renameReference", super.renameReference(sAttrName, dnName, dnNewName));
        }
        else 
        {
            m_oParentPlugIn.getDir().modify(this);
            return m_oRas.ExitBoolean("renameReference", bChanged);
        }
    }

    public static final String CLASSID = "1PClntStz";
    public static final String PROFILE_FIELDS = CLASSID + "0";

    private kbxBooleanAttribute m_oConfirm = null;
    private kbxCommonNameListAttr m_oMsgList = null;
    private kbxNegativeOneFlagAttr m_oExpiry = null;
    private kbxEndToEndEnumAttr m_oEteControl = null;
    private kbxOnOffEnumAttr m_oInflight = null;
    private kbxIntAttributeDefault m_oEteMsgs = null;
    private kbxIntAttributeDefault m_oInflightMsgs = null;
    private kbxIntAttribute m_oCodepage = null;
    private kbxProfileFieldsAttr m_oProfileFields = null;

    /**
     * Static, so one trace object is shared by every instance.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxProfileClientStanza");
}
