package com.rallanix.roma.kbxplugin.Ftc.Attribute;

import com.rallanix.roma.kbxplugin.Ftc.kbxFUServerStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

/**
 * kbxFCServerStanzaAttr
 */
public class kbxFCServerStanzaAttr extends kbxFCSubStanzaAttr
{
	//---------------------------------------------------------------------

	/**
	 * Constructor.
	 * @param strName    The string display name.
	 * @param oStanza    The stanza that owns this attribute.
	 * @param oStanzaDN  The DN that owns this attribute.
	 */
	public kbxFCServerStanzaAttr(String strName, kbxStanzaPlugIn oStanza, kbxDistinguishedName oStanzaDN)
	{
		//Base..
		super(strName, oStanza, oStanzaDN, "com.rallanix.roma.kbxplugin.Ftc.kbxFUServerPlugIn");
		//Trace..
		m_oRas.Entry("kbxFCServerStanzaAttr");  
		//Setup..
		m_oDispServerStanza = (kbxFUServerStanza) super.m_oSubStanza;

		//Trace..
		m_oRas.ExitVoid("kbxFCServerStanzaAttr");   
	}
	//---------------------------------------------------------------------

	/**
	 * Gets the list of valid server values.
	 * @return The list.
	 * @throws kbxRomException
	 */
	public String[] getValidValues() throws kbxRomException
	{
		//Trace..
		m_oRas.Entry("getValidValues");  
		//Get..
		String[] aValues = m_oDispServerStanza.getRomaServer().getValidValues();
		//Trace..
		m_oRas.ExitObjectArray("getValidValues", aValues);  
		//Leave..
		return (aValues);
	}
	//---------------------------------------------------------------------

	/**
	 * Gets the current server CN.
	 * @return The name.
	 */
	public String getServerCN()
	{
		// Every accessor here reads through m_oDispServerStanza. The constructor takes it from the
		// base's sub-stanza and casts it to kbxFUServerStanza, so the CN returned is always that
		// stanza's current value.
		return (m_oDispServerStanza.getRomaServer().getString());
	}
	//---------------------------------------------------------------------

	/**
	 * Gets the DN for the server.
	 * @return The name.
	 * @throws kbxRomException
	 */
	public kbxDistinguishedName getServerDN() throws kbxRomException
	{
		// The DN is built with createDefaultDN from the server entry as it stands now. It can
		// throw kbxRomException.
		return (m_oDispServerStanza.getRomaServer().createDefaultDN());
	}
	//---------------------------------------------------------------------

	/**
	 * Sets the current server CN.
	 * @param strName The new name.
	 */
	public void setServerCN(String strName)
	{
		// The new name goes straight into the server stanza, so the display pairs and isThereData
		// see it at once.
		m_oDispServerStanza.getRomaServer().setString(strName);
	}
	//---------------------------------------------------------------------

	/**
	 * Gets the value as if it were a name value pair...used for the list
	 * view display...
	 * @param  oVector  Where to add the name values to.
	 */
	public void getDisplayNameValues(Vector oVector)
	{
		//Trace..
		m_oRas.Entry("getDisplayNameValues");  
		//Add..
		oVector.addElement(new kbxNameValuePair(m_oDispServerStanza.getRomaServer().getTitle(),
				m_oDispServerStanza.getRomaServer().getString()));
		//Trace..
		m_oRas.ExitVoid("getDisplayNameValues");    
	}
	//---------------------------------------------------------------------

	/**
	 * Sets the default attribiute value.
	 */
	protected void setDefaults()
	{
		// The default is an empty string. isThereData treats length 0 as no data, so it reports
		// false right after setDefaults.
		m_oDispServerStanza.getRomaServer().setString("");
	}
	//---------------------------------------------------------------------

	/**
	 * Determines if the objects has data within it.
	 * @return True if any data is in it, false otherwise.
	 */
	protected boolean isThereData()
	{
		//Trace..
		m_oRas.Entry("isThereData");  
		//TEST..
		boolean bHasData = (m_oDispServerStanza.getRomaServer().getString().length() > 0);
		//Trace..
		//Leave..
		return (m_oRas.ExitBoolean("isThereData", bHasData));
	}
	//---------------------------------------------------------------------

	//
	/////////////////////  Private Data  //////////////////////////////
	//
	private kbxFUServerStanza       m_oDispServerStanza   = null;                                              //The server stanza.


	//
	///////////////////  Trace Variable ///////////////////////////////
	//
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFCServerStanzaAttr");  

	//---------------------------------------------------------------------
}
