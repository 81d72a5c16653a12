/*
 * Presents the error-options sub-stanza of a parent stanza as one attribute of that stanza. The
 * superclass constructor finds the error-options plug-in by its class name and loads the
 * sub-stanza stored under the parent DN with this attribute's name. This constructor keeps that
 * sub-stanza under its own type for display and access. Display adds three name/value pairs
 * whatever the verbose setting.
 */
package com.rallanix.roma.kbxplugin.Nc.Attribute;

import com.rallanix.roma.kbxplugin.Nc.kbxNcErrorOptionsStanza;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttributeDefault;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
 * 
 *An ROM attribute for the error-option stanza
 */
public class kbxNcErrOptStanzaAttr extends kbxNcSubStanzaAttr
{
    /**
     * Constructor
     *@param m_sStanzaAttrName the name of this attribute
     *@param m_oParentPlugIn the parent plugIn
     *@param m_oParentDN the parent DN
     */
    public kbxNcErrOptStanzaAttr(String m_sStanzaAttrName, kbxStanzaPlugIn m_oParentPlugIn, kbxDistinguishedName m_oParentDN)
    {
        super(m_sStanzaAttrName, m_oParentPlugIn, m_oParentDN, "com.rallanix.roma.kbxplugin.Nc.kbxNcErrorOptionsPlugIn");
        m_Ras.Entry("kbxNcErrOptStanzaAttr");
        // The cast throws ClassCastException if the named plug-in returns another stanza type; a
        // failed lookup has already thrown IllegalStateException in the superclass.
        m_DispErrorOptionsStanza = (kbxNcErrorOptionsStanza) m_oSubStanza;
        m_Ras.ExitVoid("kbxNcErrOptStanzaAttr");

    }

    /* (non-Javadoc)
     * @see com.rallanix.roma.kbxrom.PlugIn.kbxStanzaAttribute#getDisplayNameValues(java.util.Vector)
     */
    public void getDisplayNameValues(Vector nameValueList)
    {
        m_Ras.Entry("getDisplayNameValues");

        kbxStringAttributeDefault   oRetryRate = m_DispErrorOptionsStanza.getRetryRate1();
        
        // Each label is the same resource prefix, a space, then the attribute's own title, so the
        // three pairs differ only by title.
        nameValueList.addElement(new kbxNameValuePair(kbxResources.getString("NC.PLG.00NCP5") + " " + oRetryRate.getTitle(), oRetryRate.getString()));
        // The order of addElement calls fixes the display order: rate 1, rate 2, then the count.
        oRetryRate = m_DispErrorOptionsStanza.getRetryRate2();
        nameValueList.addElement(new kbxNameValuePair(kbxResources.getString("NC.PLG.00NCP5") + " " + oRetryRate.getTitle(), oRetryRate.getString()));
        
        kbxStringAttributeDefault   oRetryCount = m_DispErrorOptionsStanza.getRetryCount();
        nameValueList.addElement(new kbxNameValuePair(kbxResources.getString("NC.PLG.00NCP5") + " " + oRetryCount.getTitle(), oRetryCount.getString()));

        m_Ras.ExitVoid("getDisplayNameValues");
    }

    /**
     * Get the sub-stanza for the error options
     */
    public kbxNcErrorOptionsStanza getStanza()
    {
        // This is the same object the superclass writes to the directory on commit, so edits made
        // through it are what get saved.
        return m_DispErrorOptionsStanza;
    }

    // Member Variables ////////////////////////////////////////////////////////
    private kbxNcErrorOptionsStanza m_DispErrorOptionsStanza = null;

    private static kbxRasTrace m_Ras = new kbxRasTrace("kbxNcErrOptStanzaAttr");
}
