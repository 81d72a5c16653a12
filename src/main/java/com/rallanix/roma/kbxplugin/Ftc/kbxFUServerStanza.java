package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/** A class that represents the file transfer server LDAP directory class
 *	
 */
public class kbxFUServerStanza extends kbxDirEntry implements kbxFCConstantPool
{
	/** The constructor of the class
	 * @param oPlugIn The plugin that instantiates this stanza
	 * @param oDN The distinguished name of the stanza
	 */
	public kbxFUServerStanza(kbxStanzaPlugIn oPlugIn, kbxDistinguishedName oDN)
	{
		// This object class must stay equal to kbxFUServerPlugIn.OBJECT_CLASS.
		super(oPlugIn,oDN.toString(),"ConnectorServer#FTC");
		m_oRas.Entry("kbxServerStanza");
		
		// The attribute is given both the owning plug-in and this entry. Unlike the string
		// attributes in the other stanzas, it gets no starting value.
		m_oRomaServer = new kbxCommonNameAttribute("romabe",
		kbxResources.getString("FTC.ATT.00000J"), oPlugIn, this, "businesselement");
		this.addAttr(m_oRomaServer);
	
		m_oRas.ExitVoid("kbxServerStanza");
	}

	/** Get handle to roma server name
	 * @return The m_oRomaServer variable for this instance
	 */
	public kbxCommonNameAttribute getRomaServer()
	{
		return (kbxCommonNameAttribute)m_oRas.InOutObject("getRomaServer",m_oRomaServer);
	}

 	/** This is the romaserver selection attribute for this instance */
 	private kbxCommonNameAttribute m_oRomaServer = null;

	// Trace service instance
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFUServerStanza");
}
