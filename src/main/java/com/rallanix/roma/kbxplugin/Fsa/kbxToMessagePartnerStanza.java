/*
 * Models one ToMessagePartner directory entry as nine typed attributes: partner status, send-to
 * element, client and service, receive and send keys, an audit enabled flag, and an audit client
 * and service. The constructor creates each attribute with its directory attribute name and a
 * label from resources, then registers it through addAttr. The getters hand these attribute
 * objects to the dialog, which fills them from the tabs and reads them back. getChildren gathers
 * the Client and businessservice entries named by the paired send-to and audit attributes and
 * leaves every other child class to the base entry.
 */
package com.rallanix.roma.kbxplugin.Fsa;

import com.rallanix.roma.kbxplugin.Fsa.Attribute.kbxFSAEnabledDisabledEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

//---------------------------------------------------------------------------
//
// DESCRIPTION:   stanza class for FSA stanza plug-in
//
//---------------------------------------------------------------------------
//
public class kbxToMessagePartnerStanza extends kbxDirEntry
{
    /**
     * Static trace shared by every stanza instance.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxToMessagePartnerStanza");

    // ***************************************************
    // data members
    // ***************************************************
    private kbxStringAttribute _partnerEnabled;
    /**
     * Common-name attributes name another entry; the last constructor argument below gives the
     * class of the entry each one names.
     */
    private kbxCommonNameAttribute _sendToElement;
    private kbxCommonNameAttribute _sendToClient;
    private kbxCommonNameAttribute _sendToService;
    /**
     * Receive and send keys are plain string attributes.
     */
    private kbxStringAttribute _receiveKey;
    private kbxStringAttribute _sendKey;
    /**
     * Audit switch held as an enabled/disabled enumeration, unlike partner status, which is a free
     * string.
     */
    private kbxFSAEnabledDisabledEnumAttr _auditEnabled;
    private kbxCommonNameAttribute _auditClient;
    private kbxCommonNameAttribute _auditService;

    // ***************************************************
    // constants
    // ***************************************************
    public static final String CLASSID              =
            "kbxToMessagePartnerStanza";
    /**
     * Resource keys for the attribute labels; the suffixes run from 102 to 118 in steps of two.
     */
    public static final String MESSAGE_PARTNER_ENABLED       = CLASSID + "102";

    public static final String ROMA_BUSINESS_ELEMENT = CLASSID + "104";
    public static final String ROMA_CLIENT_SENDTO     = CLASSID + "106";
    public static final String ROMA_BUSINESS_SERVICE_SENDTO = CLASSID + "108";

    public static final String RECEIVE_KEY = CLASSID + "110";
    public static final String SEND_KEY = CLASSID + "112";

    public static final String AUDIT_SERVICE_ENABLED = CLASSID + "114";
    public static final String ROMA_CLIENT_AUDIT       = CLASSID + "116";
    public static final String ROMA_BUSINESS_SERVICE_AUDIT = CLASSID + "118";



    // ***************************************************
    // constructor
    // ***************************************************
    public kbxToMessagePartnerStanza(kbxStanzaPlugIn p_oPlugIn, kbxDistinguishedName p_oName)
    {
        // The base entry gets the name as a string and the object class from the plug-in's
        // constant.
        super(p_oPlugIn, p_oName.toString(),
                kbxToMessagePartnerPlugIn.OBJECT_CLASS);

        m_oRas.Entry("kbxToMessagePartnerStanza");

        _partnerEnabled = new kbxStringAttribute(
                "operationalstatus",
                kbxResources.getString(MESSAGE_PARTNER_ENABLED));
        // Each attribute is built with its directory attribute name, such as operationalstatus
        // here, then added with addAttr.
        addAttr(_partnerEnabled);

        // Refers to a BusinessElement entry; getChildren has no case for it, so such children come
        // from the superclass.
        _sendToElement = new kbxCommonNameAttribute(
                "businesscomponent",
                kbxResources.getString(ROMA_BUSINESS_ELEMENT),
                p_oPlugIn,
                this,
                "BusinessElement");
        addAttr(_sendToElement);

        // Send-to client and audit client both name Client entries, which is why getChildren reads
        // both.
        _sendToClient = new kbxCommonNameAttribute(
                "lrepclientgroup",
                kbxResources.getString(ROMA_CLIENT_SENDTO),
                p_oPlugIn,
                this,
                "Client");
        addAttr(_sendToClient);

        // Send-to and audit service both name BusinessService entries and are collected together
        // in getChildren.
        _sendToService = new kbxCommonNameAttribute(
                "lrepservice",
                kbxResources.getString(ROMA_BUSINESS_SERVICE_SENDTO),
                p_oPlugIn,
                this,
                "BusinessService");
        addAttr(_sendToService);

        _receiveKey = new kbxStringAttribute(
                "receivekey",
                kbxResources.getString(RECEIVE_KEY));
        addAttr(_receiveKey);

        _sendKey = new kbxStringAttribute(
                "sendkey",
                kbxResources.getString(SEND_KEY));
        addAttr(_sendKey);

        // Only the audit switch uses the enumeration type; partner status above is a string
        // attribute.
        _auditEnabled = new kbxFSAEnabledDisabledEnumAttr(
                "enableauditing",
                kbxResources.getString(AUDIT_SERVICE_ENABLED));
        addAttr(_auditEnabled);

        _auditClient = new kbxCommonNameAttribute(
                "auditclientgroup",
                kbxResources.getString(ROMA_CLIENT_AUDIT),
                p_oPlugIn,
                this,
                "Client");
        addAttr(_auditClient);

        _auditService = new kbxCommonNameAttribute(
                "auditservice",
                kbxResources.getString(ROMA_BUSINESS_SERVICE_AUDIT),
                p_oPlugIn,
                this,
                "BusinessService");
        addAttr(_auditService);
        
        m_oRas.ExitVoid("kbxToMessagePartnerStanza");
    }

    // ***************************************************
    // gets for all attributes
    // ***************************************************
    public kbxStringAttribute getPartnerEnabled()
    {
        // Each getter passes its field through the trace call InOutObject and casts the result
        // back to the field's type.
        return (kbxStringAttribute)m_oRas.InOutObject("getPartnerEnabled", _partnerEnabled);
    }

    public kbxCommonNameAttribute getSendToElement()
    {
        return (kbxCommonNameAttribute)m_oRas.InOutObject("getSendToElement", _sendToElement);
    }

    public kbxCommonNameAttribute getSendToClient()
    {
        return (kbxCommonNameAttribute)m_oRas.InOutObject("getSendToClient", _sendToClient);
    }

    public kbxCommonNameAttribute getSendToService()
    {
        return (kbxCommonNameAttribute)m_oRas.InOutObject("getSendToService", _sendToService);
    }

    public kbxStringAttribute getReceiveKey()
    {
        return (kbxStringAttribute)m_oRas.InOutObject("getReceiveKey", _receiveKey);
    }

    public kbxStringAttribute getSendKey()
    {
        return (kbxStringAttribute)m_oRas.InOutObject("getSendKey", _sendKey);
    }

    public kbxFSAEnabledDisabledEnumAttr getAuditEnabled()
    {
        return (kbxFSAEnabledDisabledEnumAttr)m_oRas.InOutObject("getAuditEnabled", _auditEnabled);
    }

    public kbxCommonNameAttribute getAuditClient()
    {
        return (kbxCommonNameAttribute)m_oRas.InOutObject("getAuditClient", _auditClient);
    }

    public kbxCommonNameAttribute getAuditService()
    {
        return (kbxCommonNameAttribute)m_oRas.InOutObject("getAuditService", _auditService);
    }

    public kbxDistinguishedName[] getChildren(String p_sChildClass)
            throws kbxRomException
    {
        m_oRas.Entry("getChildren(String)");

        kbxDistinguishedName[] aChildren = null;
        // Comparisons are exact and case-sensitive, matching the names in the plug-in's
        // aChildStanzas; a null class name throws NullPointerException here.
        if (p_sChildClass.equals("Client"))
        {
            // Two attributes of this single stanza refer to children of this
            // class; collect them in a Vector, then transfer them to the
            // kbxDistinguishedName[] at the end...
            Vector aVector = new Vector(2,1);

            // Both attributes append to the same vector, send-to first and audit second, so that
            // is the order in the returned array.
            _sendToClient.getChild(aVector);
            _auditClient.getChild(aVector);

            // The array is sized from what was actually collected: if neither attribute adds a
            // name the result is an empty array, not null; if each adds one, its length is 2.
            aChildren = new kbxDistinguishedName[aVector.size()];
            // copyInto throws ArrayStoreException if the vector holds anything that is not a
            // kbxDistinguishedName.
            aVector.copyInto(aChildren);
        }
        else if (p_sChildClass.equals("businessservice"))
        {
            // Two attributes of this single stanza refer to children of this
            // class; collect them in a Vector, then transfer them to the
            // kbxDistinguishedName[] at the end...
            Vector aVector = new Vector(2,1);

            // Same pattern as the Client case, using the two service attributes.
            _sendToService.getChild(aVector);
            _auditService.getChild(aVector);

            aChildren = new kbxDistinguishedName[aVector.size()];
            aVector.copyInto(aChildren);
        }
        else
        {
            // Every other child class, including businesselement, is resolved by the base entry.
            aChildren = super.getChildren(p_sChildClass);
        }

        return (kbxDistinguishedName[])m_oRas.ExitObjectArray("getChildren(String)", aChildren);
    }

}
