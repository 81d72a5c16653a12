/*
 * Holds the three string settings of an external system (system type, message library path and
 * code library path) as directory-entry attributes. The constructor creates each attribute with
 * its default, registers it with addAttr and then sets it to that same default, so a new stanza
 * starts filled in. The getters trace and return the attribute objects held in the fields, so
 * callers work on the stanza's own attributes.
 */
package com.rallanix.roma.kbxplugin.Nc;

import com.rallanix.roma.kbxplugin.Nc.Attribute.kbxNcConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttributeDefault;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

public class kbxNcExternalSystemStanza extends kbxDirEntry implements kbxNcConstantPool
{
    private kbxStringAttributeDefault m_SysType = null;
    private kbxStringAttributeDefault m_MsgLibraryPath = null;
    private kbxStringAttributeDefault m_CodeLibraryPath = null;

    /**
     * Each value serves twice, as the attribute's default and as its starting value, while the
     * display name is built separately from the prefix and a resource string.
     */
    private final static String m_strDefaultSysType = "NativeConnector";
    private final static String m_strDefaultMsgLibPath = "kbfncmsg";
    private final static String m_strDefaultCodeLibPath = "kbfncplg";

    private static kbxRasTrace	m_Ras	= new kbxRasTrace("kbxNcExternalSystemStanza");

    public kbxNcExternalSystemStanza(kbxStanzaPlugIn oParentPlugIn, kbxDistinguishedName oNamespace, String strAppendToDisplayName)
    {
        // The object class comes from kbxNcExternalSystemPlugIn.OBJECT_CLASS whatever plug-in is
        // passed in, and oNamespace is turned into its string form for the base entry.
        super(oParentPlugIn, oNamespace.toString(), kbxNcExternalSystemPlugIn.OBJECT_CLASS);
        m_Ras.Entry("kbxNcExternalSystemStanza");

        // create the system type
        m_SysType = new kbxStringAttributeDefault("systype", strAppendToDisplayName + kbxResources.getString("NC.ATT.0NCA13"), m_strDefaultSysType);
        addAttr(m_SysType);
        // The current value is set to the default right after registering, so the entry holds that
        // value from construction on.
        m_SysType.setString(m_strDefaultSysType);

        // create the message library path
        m_MsgLibraryPath = new kbxStringAttributeDefault("messagelibrarypath", strAppendToDisplayName + kbxResources.getString("NC.ATT.0NCA14"), m_strDefaultMsgLibPath);
        addAttr(m_MsgLibraryPath);
        m_MsgLibraryPath.setString(m_strDefaultMsgLibPath);

        // create the code library path
        m_CodeLibraryPath = new kbxStringAttributeDefault("codelibrarypath", strAppendToDisplayName + kbxResources.getString("NC.ATT.0NCA15"), m_strDefaultCodeLibPath);
        addAttr(m_CodeLibraryPath);
        m_CodeLibraryPath.setString(m_strDefaultCodeLibPath);

        m_Ras.ExitVoid("kbxNcExternalSystemStanza");

    }

    public kbxStringAttributeDefault getSysType()
    {
        return (kbxStringAttributeDefault)m_Ras.InOutObject("getSysType", m_SysType);
    }

    public kbxStringAttributeDefault getMsgLibraryPath()
    {
        return (kbxStringAttributeDefault)m_Ras.InOutObject("getMsgLibraryPath", m_MsgLibraryPath);
    }

    public kbxStringAttributeDefault getCodeLibraryPath()
    {
        return (kbxStringAttributeDefault)m_Ras.InOutObject("getCodeLibraryPath", m_CodeLibraryPath);
    }
}
