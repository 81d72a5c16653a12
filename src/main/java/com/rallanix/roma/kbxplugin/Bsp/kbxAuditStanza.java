package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxrom.Attribute.kbxBooleanAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxNegativeOneFlagAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxObsoleteAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 *
 * This class is the stanza object for the audit stanza in the broker or client section
 * of the LDAP server.  It is a free-form stanza with attributes of replay, loggets, logputs
 * and audit bytes.
 *
 */
public class kbxAuditStanza extends kbxDirEntry
{
    /**
     * Constructor for the kbxAuditStanza object class.
     *
     * @param in - The plugin object that will present us to the user
     * @param name - The DN of the stanza we represent
     *
     */
    public kbxAuditStanza(kbxStanzaPlugIn in, kbxDistinguishedName name)
    {
        // "Audit" is the stanza section name, and kbxBridgePlugIn lists the same string among its
        // child stanzas. Change both together or the bridge will no longer find this stanza.
        super(in, name.toString(), "Audit");
        // Every Entry here is paired with an ExitVoid at the end of the constructor, so the trace
        // nesting stays balanced.
        m_oRas.Entry("kbxAuditStanza");

        //  m_oReplay indicates whether or not to log, for replay, all outgoing messages
        //  from this broker node.
        m_oReplay = new kbxBooleanAttribute("replay", kbxResources.getString("Log Messages for Replay"));
        addAttr(m_oReplay);

        //  m_oLogGets indicates whether or not to log GET operations.
        m_oLogGets = new kbxBooleanAttribute("loggets", kbxResources.getString("Log GET Operations"));
        addAttr(m_oLogGets);

        //  m_oLogPuts indicates whether or not to log PUT operations.
        m_oLogPuts = new kbxBooleanAttribute("logputs", kbxResources.getString("Log PUT Operations"));
        addAttr(m_oLogPuts);

        //  m_oAuditBytes indicates the number of bytes of outgoing and incoming
        //  messages that should be logged.  A value of -1 means unlimited.
        m_oAuditBytes = new kbxNegativeOneFlagAttr("auditbytes", kbxResources.getString("Number of Bytes to Log"),
                kbxResources.getString("Unlimited"));
        addAttr(m_oAuditBytes);

        //  m_oAudit is the obsolete audit flag attribute.
        m_oAudit = new kbxObsoleteAttribute("audit", kbxResources.getString("Audit Flag"));
        // The obsolete "audit" attribute is still added like the others, so that name remains part
        // of this stanza's attribute set.
        addAttr(m_oAudit);

        m_oRas.ExitVoid("kbxAuditStanza");
    }

    /**
     * Access routine to allow to do menu validation and dialog window management...
     *
     * @return The audit byte attribute object
     *
     */
    public kbxNegativeOneFlagAttr getAuditBytes()
    {
        // The cast relies on InOutObject handing back the same object it was given. The caller
        // gets the live attribute, not a copy.
        return((kbxNegativeOneFlagAttr) m_oRas.InOutObject("getAuditBytes",
                m_oAuditBytes));
    }

    /**
     * Access routine to allow to do menu validation and dialog window management...
     *
     * @return The replay flag attribute
     *
     */
    public kbxBooleanAttribute getReplay()
    {
        return((kbxBooleanAttribute) m_oRas.InOutObject("getReplay", m_oReplay));
    }

    /**
     * Setter routine for the replay flag.
     *
     * @param b - The boolean to set the replay attribute flag to.
     *
     */
    public void setReplay(boolean b)
    {
        m_oRas.Entry("setReplay");
        // This only changes the shared attribute object. Nothing is written to the directory here.
        m_oReplay.setBoolean(b);
        m_oRas.ExitVoid("setReplay");
    }

    /**
     * Access routine to allow to do menu validation and dialog window management...
     *
     * @return The loggets flag attribute
     *
     */
    public kbxBooleanAttribute getLogGets()
    {
        return((kbxBooleanAttribute) m_oRas.InOutObject("getLogGets", m_oLogGets));
    }

    /**
     * Setter routine for the loggets flag attribute.
     *
     * @param b - The boolean to set the loggets flag to.
     *
     */
    public void setLogGets(boolean b)
    {
        m_oRas.Entry("setLogGets");
        m_oLogGets.setBoolean(b);
        m_oRas.ExitVoid("setLogGets");
    }

    /**
     * Access routine
     *
     * @return The logputs flag attribute
     *
     */
    public kbxBooleanAttribute getLogPuts()
    {
        return((kbxBooleanAttribute) m_oRas.InOutObject("getLogPuts", m_oLogPuts));
    }

    /**
     * Setter method for the logputs attribute.
     *
     * @param b - The boolean to set the logputs flag to.
     *
     */
    public void setLogPuts(boolean b)
    {
        m_oRas.Entry("setLogPuts");
        m_oLogPuts.setBoolean(b);
        m_oRas.ExitVoid("setLogPuts");
    }

    /**
     * These "= null" initializers run after the super constructor returns. Any value set into
     * these fields from code the superclass constructor runs would be wiped before the body above
     * assigns them.
     */
    private kbxNegativeOneFlagAttr m_oAuditBytes = null;
    private kbxBooleanAttribute m_oReplay = null;
    private kbxBooleanAttribute m_oLogGets = null;
    private kbxBooleanAttribute m_oLogPuts = null;
    private kbxObsoleteAttribute m_oAudit = null;

    /**
     * One static trace object is shared by every instance of this class.
     */
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxAuditStanza");
}
