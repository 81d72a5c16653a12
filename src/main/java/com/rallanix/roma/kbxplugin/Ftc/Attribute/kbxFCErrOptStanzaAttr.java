/*
 * Wraps an error options stanza as an attribute of a parent stanza plug-in, passing the
 * kbxFUErrorOptionsPlugIn class name to kbxFCSubStanzaAttr and keeping the resulting sub-stanza
 * typed as kbxFUErrorOptionsStanza. getDisplayNameValues then turns its retry rate 1, retry rate 2
 * and retry count attributes into three labelled rows for a table.
 */
package com.rallanix.roma.kbxplugin.Ftc.Attribute;

import com.rallanix.roma.kbxplugin.Ftc.kbxFUErrorOptionsStanza;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttributeDefault;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

/**
 * Sub stanza attribute for the error options stanza.
 */
public class kbxFCErrOptStanzaAttr extends kbxFCSubStanzaAttr
{
    private kbxFUErrorOptionsStanza m_oDispErrorOptionsStanza = null;
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFCErrOptStanzaAttr");


    public kbxFCErrOptStanzaAttr( String ldapAttrName, kbxStanzaPlugIn parentPlugIn, kbxDistinguishedName disp )
    {
        super( ldapAttrName, parentPlugIn, disp, "com.rallanix.roma.kbxplugin.Ftc.kbxFUErrorOptionsPlugIn" );
        // The cast relies on the superclass constructor having set m_oSubStanza to a
        // kbxFUErrorOptionsStanza for the plug-in class named above; any other type makes it throw
        // ClassCastException here.
        m_oDispErrorOptionsStanza = (kbxFUErrorOptionsStanza)super.m_oSubStanza;
        m_oRas.ExitVoid("kbxFCErrOptStanzaAttr");
    }


    /**
     * This method adds the error option name/value pairs to the
     * given vector for use by a table.
     */
    public void getDisplayNameValues( Vector vec )
    {
        m_oRas.Entry("getDisplayNameValues");

        kbxStringAttributeDefault attr = m_oDispErrorOptionsStanza.getRetryRate1();
        // Each row label is the localized error options title, a space and the attribute's own
        // title, and the row value is the attribute's string, so the three rows differ only by
        // attribute.
        vec.addElement( new kbxNameValuePair( kbxResources.getString( kbxFCConstantPool.PLG_ERROR_OPTIONS_TITLE ) +
                " " + attr.getTitle(), attr.getString()) );

        attr = m_oDispErrorOptionsStanza.getRetryRate2();
        vec.addElement( new kbxNameValuePair( kbxResources.getString( kbxFCConstantPool.PLG_ERROR_OPTIONS_TITLE ) +
                " " + attr.getTitle(), attr.getString()) );

        attr = m_oDispErrorOptionsStanza.getRetryCount();
        vec.addElement( new kbxNameValuePair( kbxResources.getString( kbxFCConstantPool.PLG_ERROR_OPTIONS_TITLE ) +
                " " + attr.getTitle(), attr.getString()) );

        m_oRas.ExitVoid("getDisplayNameValues");
    }


    /**
     * Returns the stanza assigned in the constructor, the only place the private field is set, so
     * changes made through it are seen by this attribute's rows.
     */
    public kbxFUErrorOptionsStanza getStanza()
    {
        return m_oDispErrorOptionsStanza;
    }
}
