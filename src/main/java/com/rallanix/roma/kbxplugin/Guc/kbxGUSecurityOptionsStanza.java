/*
 * Holds one Security Options directory entry as three attribute objects: library path, key prompt
 * and a name/value entry list. The constructor creates the attributes and registers them with
 * addAttr, and the getters return those same field objects through the trace wrapper. Callers such
 * as the dialog therefore read and change the attributes registered with the entry.
 */
package com.rallanix.roma.kbxplugin.Guc;

import com.rallanix.roma.kbxplugin.Guc.Attribute.kbxGucConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

//.
//. This class encapsulates the information needed for the 'Security Options' branch.
//.
//.----------------------------------------------------------------------------
//
public class kbxGUSecurityOptionsStanza extends kbxDirEntry implements kbxGucConstantPool
{
    public static final String CLASSID = "kbxGUSecurityOptionsStanza";

    /**
     * Each attribute field is assigned once in the constructor and is never null after
     * construction.
     */
    private kbxStringAttribute m_oLibraryPath = null;
    private kbxStringAttribute m_oKeyPrompt = null;

    private kbxNameValueListAttr m_oEntry = null;

    private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

    //-----------------------------------------------------------------------------
    public kbxGUSecurityOptionsStanza(kbxStanzaPlugIn plugIn, kbxDistinguishedName aDn)
    {
        // The DN is stored in string form, with the object-class literal matching OBJECT_CLASS in
        // the plug-in.
        super(plugIn,aDn.toString(),"SecurityOptions");
        m_oRas.Entry("kbxSecurityOptionsStanza");

        // Each attribute takes an identifier string and a text loaded from resources. addAttr is
        // called right after creation, so the field and the registered attribute are the same
        // object.
        m_oLibraryPath = new kbxStringAttribute("librarypath",
                                                kbxResources.getString("GUC.ATT.00000I"));

        addAttr(m_oLibraryPath);

        m_oKeyPrompt = new kbxStringAttribute("keyprompt",
                                              kbxResources.getString("GUC.ATT.00000J"));
        addAttr(m_oKeyPrompt);

        m_oEntry = new kbxNameValueListAttr("entry",
                                            kbxResources.getString("GUC.000001"));
        // Attributes are registered in this order: library path, key prompt, then the entry list.
        addAttr(m_oEntry);

        m_oRas.ExitVoid(CLASSID);
    }
    //
    //-----------------------------------------------------------------------------
    //
    public kbxStringAttribute getLibraryPath()
    {
        return (kbxStringAttribute)m_oRas.InOutObject("getLibraryPath",
                                                      m_oLibraryPath);
    }
    //
    //-----------------------------------------------------------------------------
    //
    public kbxStringAttribute getKeyPrompt()
    {
        return (kbxStringAttribute)m_oRas.InOutObject("getKeyPrompt",
                                                      m_oKeyPrompt);
    }
    //
    //-----------------------------------------------------------------------------
    //
    public kbxNameValueListEntry getNameValuePair(int anIndex)
    {
        // Returns element anIndex of the entry list. No range check is done here, so the bounds
        // are whatever elementAt enforces.
        return (kbxNameValueListEntry)m_oRas.InOutObject("getNameValuePair",m_oEntry.elementAt(anIndex));
    }
    //
    //-----------------------------------------------------------------------------
    //
    public kbxNameValueListAttr getNameValue()
    {
        // Returns the whole list object rather than a copy, so the dialog and the connector
        // plug-in edit this stanza's entries directly.
        return (kbxNameValueListAttr)m_oRas.InOutObject("getNameValue",m_oEntry);
    }
    //
    //-----------------------------------------------------------------------------
}
