package com.rallanix.roma.kbxplugin.Nc.Attribute;

import com.rallanix.roma.kbxplugin.Nc.kbxNcExternalSystemStanza;
import com.rallanix.roma.kbxplugin.Nc.kbxNcStanzaPlugIn;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttributeDefault;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

/** An attribute for the external system stanza sub-stanza
 *
 * 
 */
public class kbxNcExtSysStanzaAttr extends kbxNcSubStanzaAttr
{
    /**
     * Constructor
     *@param name the name of this attribute
     *@param parentPlugIn the parent plugIn
     *@param parentDN the parent DN
     *@param subStanzaPlugInName the name of the sub-stanza plugIn
     */
    public kbxNcExtSysStanzaAttr(String name, kbxStanzaPlugIn parentPlugIn, kbxDistinguishedName parentDN,
        String subStanzaPlugInName)
    {
        // The caller names the sub-stanza plugin; whatever it names must yield a
        // kbxNcExternalSystemStanza or the cast below throws ClassCastException.
        super(name, parentPlugIn, parentDN, subStanzaPlugInName);
        m_Ras.Entry("kbxNcExtSysStanzaAttr");
        // Null when the base constructor's lookup failed.
        m_Stanza = (kbxNcExternalSystemStanza) m_oSubStanza;
        m_Ras.ExitVoid("kbxNcExtSysStanzaAttr");
    }

    /* (non-Javadoc)
     * @see com.rallanix.roma.kbxrom.PlugIn.kbxStanzaAttribute#getDisplayNameValues(java.util.Vector)
     */
    public void getDisplayNameValues(Vector nameValues)
    {
        m_Ras.Entry("getDisplayNameValues");

		// Based on whether or not verbose is true, it determines whether
		// or not to show this attribute. 
        if(kbxNcStanzaPlugIn.isVerbose())
        {
            // Unlike the error-option attribute, nothing is appended when verbose is off. When it
            // is on, each sub-attribute appends its own rows in this order: system type, message
            // library path, code library path.
            m_Stanza.getSysType().getDisplayNameValues(nameValues);
            m_Stanza.getMsgLibraryPath().getDisplayNameValues(nameValues);
            m_Stanza.getCodeLibraryPath().getDisplayNameValues(nameValues);
        }

        m_Ras.ExitVoid("getDisplayNameValues");
    }

    /**
     * @return the system type of the external system stanza
     */
    public kbxStringAttributeDefault getSysType()
    {
        // These accessors hand out the stanza's attributes; this class keeps no copy of their
        // values.
        return m_Stanza.getSysType();
    }

    /**
     * @return the message library path of the external system stanza
     */
    public kbxStringAttributeDefault getMsgLibraryPath()
    {
        return m_Stanza.getMsgLibraryPath();
    }

    /**
     * @return the code library path of the external system stanza
     */
    public kbxStringAttributeDefault getCodeLibraryPath()
    {
        return m_Stanza.getCodeLibraryPath();
    }

    // Member variables //////////////////////////////////////////////////////
    private kbxNcExternalSystemStanza   m_Stanza = null;

    private static kbxRasTrace m_Ras = new kbxRasTrace("kbxNcExtSysStanzaAttr");
}
