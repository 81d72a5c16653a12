package com.rallanix.roma.kbxplugin.Ucn;

import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * This class is used to encapsulate SecurityOptions stanzas
 *
 */

public class kbxSecurityOptionsStanza extends kbxDirEntry
{
    //***************************************************************************
    public static final String CLASSID = "kbxSecurityOptionsStanza";

    /**
     * Resource keys for the attribute labels, not LDAP attribute names.
     */
    public static final String LIBRARY_PATH =
        "kbxSecurityOptionsStanza0";
    public static final String KEY_PROMPT =
        "kbxSecurityOptionsStanza1";

    /**
     * This is the SecurityOptions stanza creation function
     *
     * @param plugIn is the SecurityOptions plugin
     * @param securityDN is the full path to the stanza (without the entry
     *     prefix)
     */

    public kbxSecurityOptionsStanza(kbxStanzaPlugIn plugIn,
        kbxDistinguishedName securityDN)
    {
        // The stanza is named by the DN's string form. Its object class is always SecurityOptions.
        super(plugIn, securityDN.toString( ),
            kbxSecurityOptionsPlugIn.OBJECT_CLASS);
        m_oRas.Entry("kbxSecurityOptionsStanza");
        // The first argument is the LDAP attribute name and the second is its display label. Each
        // attribute is registered with addAttr so kbxDirEntry handles it along with the others.
        m_oLibraryPath = new kbxStringAttribute(
            "librarypath", kbxResources.getString(LIBRARY_PATH));
        addAttr(m_oLibraryPath);
        m_oKeyPrompt = new kbxStringAttribute(
            "keyprompt", kbxResources.getString(KEY_PROMPT));
        addAttr(m_oKeyPrompt);
        m_oEntry = new kbxNameValueListAttr(
            "entry", kbxResources.getString(
            "kbxConnectorStanzaPlugIn7"));
        addAttr(m_oEntry);
        m_oRas.ExitVoid("kbxSecurityOptionsStanza");
    }

    /**
     * Gets the librarypath string for the stanza
     *
     * @return m_oLibraryPath is the librarypath
     *
     * @see #kbxDirEntry
     */

    public kbxStringAttribute getLibraryPath( )
    {
        // The attribute object itself is returned, and the dialog reads and writes through it.
        return((kbxStringAttribute) m_oRas.InOutObject
            ("getLibraryPath", (Object) m_oLibraryPath));
    }

    /**
     * Gets the keyprompt string for the stanza
     *
     * @return m_oKeyPrompt is the keyprompt
     *
     * @see #kbxDirEntry
     */

    public kbxStringAttribute getKeyPrompt( )
    {
        return((kbxStringAttribute) m_oRas.InOutObject
            ("getKeyPrompt", (Object) m_oKeyPrompt));
    }

    /**
     * Get the namevalue element at the given index
     *
     * @param index is the index of the element to return
     *
     * @return the name value pair for this index
     *
     * @see #kbxNameValueListAttr#elementAt(int)
     */

    public kbxNameValueListEntry getNameValuePair(int index)
    {
        // The index goes straight to elementAt and is not range-checked here.
        return((kbxNameValueListEntry) m_oRas.InOutObject
            ("getNameValuePair", (Object) m_oEntry.elementAt(index)));
    }

    /**
     * Get the namevalue attribute
     *
     * @return m_oEntry is the namevalue attribute structure
     */

    public kbxNameValueListAttr getNameValue( )
    {
        return((kbxNameValueListAttr) m_oRas.InOutObject
            ("getNameValue", (Object) m_oEntry));
    }

    /* LDAP Attribute Elements on this class */
    private kbxStringAttribute m_oLibraryPath = null;
    /**
     * These null initializers run after super() returns but before the constructor body, so the
     * assignments made in the constructor stand.
     */
    private kbxStringAttribute m_oKeyPrompt = null;
    private kbxNameValueListAttr m_oEntry = null;
    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
}
