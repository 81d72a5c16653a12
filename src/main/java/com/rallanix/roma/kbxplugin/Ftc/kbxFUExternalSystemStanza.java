package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttributeDefault;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/** A class that represents the file transfer external system dir entry class of a LDAP directory
 *	
 */
public class kbxFUExternalSystemStanza extends kbxDirEntry implements kbxFCConstantPool
{
	/** The constructor of the class
	 * @param oPlugIn The plugin that instantiates this stanza
	 * @param oDN The distinguished name of the stanza
	 * @param strPrefix Prefix prepended to each attribute's display text
	 */
	public kbxFUExternalSystemStanza(kbxStanzaPlugIn oPlugIn, kbxDistinguishedName oDN, String strPrefix)
	{
		// This object class must stay equal to kbxFUExternalSystemPlugIn.OBJECT_CLASS.
		super(oPlugIn,oDN.toString(), "ExternalSystem#FTC");
		m_oRas.Entry("kbxFUExternalSystemStanza");
		
			// The label is strPrefix followed directly by the resource text, so "Connector " gives
			// "Connector <text>". A null prefix becomes the literal "null" through string
			// concatenation.
			m_oSysType = new kbxStringAttributeDefault("systype",
				strPrefix + kbxResources.getString("FTC.ATT.00000G"),m_strDefaultSysType);
		this.addAttr(m_oSysType);
		// Each attribute starts at its default, so a new stanza has systype "FileTransfer" until
		// it is edited.
		m_oSysType.setString(m_strDefaultSysType);

		m_oMsgLibraryPath = new kbxStringAttributeDefault("messagelibrarypath",
			strPrefix + kbxResources.getString("FTC.ATT.00000H"),m_strDefaultMsgLibPath);
		this.addAttr(m_oMsgLibraryPath);
		m_oMsgLibraryPath.setString(m_strDefaultMsgLibPath);

		m_oCodeLibraryPath = new kbxStringAttributeDefault("codelibrarypath", 
			strPrefix + kbxResources.getString("FTC.ATT.00000I"),m_strDefaultCodeLibPath);
		this.addAttr(m_oCodeLibraryPath);
		m_oCodeLibraryPath.setString(m_strDefaultCodeLibPath);
		m_oRas.ExitVoid("kbxFUExternalSystemStanza");
	}

	/** Get handle to systype attribute
	 * @return The system type attribute for this instance
	 */
	public kbxStringAttributeDefault getSysType()
	{
		return (kbxStringAttributeDefault)m_oRas.InOutObject("getSysType",m_oSysType);
	}

	/** Get handle to message library path attribute
	 * @return The message library path attribute for this instance
	 */
	public kbxStringAttributeDefault getMsgLibraryPath()
	{
		return (kbxStringAttributeDefault)m_oRas.InOutObject("getMsgLibraryPath",m_oMsgLibraryPath);
	}

	/** Get handle to code library path to attribute
	 * @return The code library path attribute for this instance
	 */
	public kbxStringAttributeDefault getCodeLibraryPath()
	{
		return (kbxStringAttributeDefault)m_oRas.InOutObject("getCodeLibraryPath",m_oCodeLibraryPath);
	}

 	/** This holds the type of external system */
 	private kbxStringAttributeDefault m_oSysType = null;

 	/** This is the path of the message library */
 	private kbxStringAttributeDefault m_oMsgLibraryPath = null;

	/** This is the path of the code library */
	private kbxStringAttributeDefault m_oCodeLibraryPath = null;

	// These are the default values used in the various fields above.
    private static final String m_strDefaultSysType = "FileTransfer";
	/**
	 * These are compile-time constants. They hold their values even while the constructor is
	 * running, unlike ordinary static fields read during class initialisation.
	 */
	private static final String m_strDefaultMsgLibPath = "kfxpmsg";
	private static final String m_strDefaultCodeLibPath = "kfxplgro";


	// Trace service instance
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFUExternalSystemStanza");
}
