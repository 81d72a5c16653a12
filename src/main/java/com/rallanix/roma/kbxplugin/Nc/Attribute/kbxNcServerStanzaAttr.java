package com.rallanix.roma.kbxplugin.Nc.Attribute;

import com.rallanix.roma.kbxplugin.Nc.kbxNcServerStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/** The NC Server Stanza Wrapper Class
 *
 * 
 */
public class kbxNcServerStanzaAttr extends kbxNcSubStanzaAttr
{

    /** constructor
       @param[in] stanzaAttrName Name of Server Attr
        @param[in] oParentPlugIn PlugIn of parent, usually NcStanzaPlugIn
        @param[in] oParentDN DN of the parent stanza
    */
    public kbxNcServerStanzaAttr(String stanzaAttrName, kbxStanzaPlugIn oParentPlugIn, kbxDistinguishedName
        oParentDN)
    {
        // Fixed plugin name; that plugin must produce a kbxNcServerStanza for the cast below to
        // succeed.
        super(stanzaAttrName, oParentPlugIn, oParentDN, "com.rallanix.roma.kbxplugin.Nc.kbxNcServerPlugIn");

        m_Ras.Entry("kbxNcServerStanzaAttr");

        m_DispServerStanza = (kbxNcServerStanza)m_oSubStanza;
        m_Ras.ExitVoid("kbxNcServerStanzaAttr");
    }

    /** get the valid values of the string attr, basically just a wrapper around
        the stanza.getRomaServer().getValidValues()
        @return the valid values of the ROM Server Attribute
        @throws kbxRomException if error
    */
    public String[] getValidValues() throws kbxRomException
    {
        m_Ras.Entry("getValidValues");

        // Any kbxRomException from the lookup propagates to the caller.
        String[] values = m_DispServerStanza.getRomaServer().getValidValues();

        m_Ras.ExitObjectArray("getValidValues", values);
        return values;
    }

	/** get the CN of the server of this subordinate stanza
		@return the string value of the ROM Server Attribute
	*/
    public String getServerCN()
	{
		return m_DispServerStanza.getRomaServer().getString();
	}
	
	/** creates the Server DN
	*  @return DN of the server stanza
	*  @see com.rallanix.roma.kbxrom.Attribute.kbxStringAttributeDefault#createDefaultDN()
	*/
    public kbxDistinguishedName getServerDN() throws kbxRomException
    {
		return m_DispServerStanza.getRomaServer().createDefaultDN();
	}

	/**
	@see com.rallanix.roma.kbxplugin.Nc.kbxNcServerStanza#getRomaServer
	*/
	public void setServerCN(String name)
	{
		// The new name reaches the directory only when the sub-stanza is committed.
		m_DispServerStanza.getRomaServer().setString(name);
	}
	
    /**
       used for display on a panel
       @param[out] nameValueList puts a name/value pair on a Vector to be displayed
       @see com.rallanix.roma.kbxrom.PlugIn.kbxStanzaAttribute#getDisplayNameValues(java.util.Vector)
    */
    public void getDisplayNameValues(Vector nameValueList)
    {
        m_Ras.Entry("getDisplayNameValues");

        // Exactly one row, the title and the current server name, shown regardless of verbose.
        nameValueList.addElement(new kbxNameValuePair(m_DispServerStanza.getRomaServer().
            getTitle(), m_DispServerStanza.getRomaServer().getString()));

        m_Ras.ExitVoid("getDisplayNameValues");
    }

    /**
        sets the Attribute's value to a default value.
        @see com.rallanix.roma.kbxplugin.Nc.kbxNcSubStanzaAttr#setDefaults
        @see com.rallanix.roma.kbxrom.Attribute.kbxStringAttributeDefault#setString
    */
    protected void setDefaults()
    {
        // An empty name makes isThereData false, so the next commit deletes the server sub-stanzas
        // under the parent instead of saving one. The base newCppValues calls this when no
        // sub-stanza is listed.
        m_DispServerStanza.getRomaServer().setString("");
    }

    /**  indicates whether a server name has been set
        @return true if the server string is not empty else false
        @see com.rallanix.roma.kbxut.Attribute.kbxStringAttributeDefault#getString
        @see com.rallanix.roma.kbxplugin.NC.Attribute.kbxNcSubStanzaAttr#isThereData()
    */
    protected boolean isThereData()
    {
        m_Ras.Entry("isThereData");
        // Only the length is tested, so a name made only of spaces still counts as data.
        boolean bTest = (m_DispServerStanza.getRomaServer().getString().length() > 0);

        return m_Ras.ExitBoolean("isThereData", bTest);
    }

    // Member Variables //////////////////////////////////////////////////////
    private kbxNcServerStanza m_DispServerStanza = null;

    private static kbxRasTrace m_Ras = new kbxRasTrace("kbxNcServerStanzaAttr");
}
