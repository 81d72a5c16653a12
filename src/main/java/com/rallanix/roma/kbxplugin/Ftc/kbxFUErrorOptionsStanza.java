package com.rallanix.roma.kbxplugin.Ftc;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxrom.Attribute.kbxDirEntry;
import com.rallanix.roma.kbxrom.Attribute.kbxNameValueListAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttributeDefault;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

/**
 * Directory entry of object class "ErrorOptions#FTC" holding three retry settings and a free
 * name/value list. The reporting defaults below are declared here but no attribute of this class
 * uses them.
 */
public class kbxFUErrorOptionsStanza extends kbxDirEntry
implements kbxFCConstantPool
{
	// The default value for the retry rate 1 attribute
	public static final int iRETRYRATE1_DEFAULT = 30;

	// The default value for the retry rate 2 attribute
	public static final int iRETRYRATE2_DEFAULT = 300;

	// The default value for the retry count attribute
	public static final int iRETRYCOUNT_DEFAULT = 10;

	// The default value for reporting rate 1
	public static final int iREPORTRATE1_DEFAULT = 60;

	// The default value for reporting rate 2
	public static final int iREPORTRATE2_DEFAULT = 600;

	// The default value for the reporting count
	public static final int iREPORTCOUNT_DEFAULT = 5;

	/**
	 * Constructor.  Build a new kbxFUErrorOptionsStanza object  
	 * 
	 * @param oPlugIn The plug in that instantiated the stanza.
	 * @param oDN The distinguished name of the stanza.
	 */
	public kbxFUErrorOptionsStanza(kbxStanzaPlugIn oPlugIn, kbxDistinguishedName oDN)
	{
		// The DN is stored as its string form, so oDN must not be null or toString throws before
		// any attribute exists.
		super(oPlugIn, oDN.toString(), "ErrorOptions#FTC");
		m_oRas.Entry("kbxFUErrorOptionsStanza");
		String strDefaultValue;

		// The same string, for example "30", is both the attribute's default and its starting
		// value, so a new stanza starts out equal to its defaults.
		strDefaultValue = String.valueOf(iRETRYRATE1_DEFAULT);
		m_oRetryRate1 = new kbxStringAttributeDefault("retryrate1",
					kbxResources.getString("FTC.ATT.00000A"), strDefaultValue);
		this.addAttr(m_oRetryRate1);
		m_oRetryRate1.setString(strDefaultValue);

		strDefaultValue = String.valueOf(iRETRYRATE2_DEFAULT);
		m_oRetryRate2 = new kbxStringAttributeDefault("retryrate2",
					kbxResources.getString("FTC.ATT.00000B"), strDefaultValue);
		this.addAttr(m_oRetryRate2);
		m_oRetryRate2.setString(strDefaultValue);

		strDefaultValue = String.valueOf(iRETRYCOUNT_DEFAULT);
		m_oRetryCount = new kbxStringAttributeDefault("retrycount",
					kbxResources.getString("FTC.ATT.00000C"),strDefaultValue);
		this.addAttr(m_oRetryCount);
		m_oRetryCount.setString(strDefaultValue);

		// The entry attribute holds a list of name/value pairs.
		m_oEntry = new kbxNameValueListAttr("entry",
										  kbxResources.getString("FTC.000001"));
		// Unlike the retry attributes, the entry list is given no starting value here.
		this.addAttr(m_oEntry);

	
		m_oRas.ExitVoid("kbxErrorOptionsStanza");
	}
	
	/**
	 * Fetch the m_oRetryRate1 stanza attribute.  
	 * 
	 * @return The m_oRetryRate1 stanza attribute.
	 */
	public kbxStringAttributeDefault getRetryRate1()
	{
		// The cast relies on InOutObject handing back a kbxStringAttributeDefault.
		return (kbxStringAttributeDefault)m_oRas.InOutObject("getRetryRate1", m_oRetryRate1);
	}

	/**
	 * Fetch the m_oRetryRate2 stanza attribute.  
	 * 
	 * @return The m_oRetryRate2 stanza attribute.
	 */
	public kbxStringAttributeDefault getRetryRate2()
	{
		return (kbxStringAttributeDefault)m_oRas.InOutObject("getRetryRate2", m_oRetryRate2);
	}

	/**
	 * Fetch the m_oRetryCount stanza attribute.  
	 * 
	 * @return The m_oRetryCount stanza attribute.
	 */
	public kbxStringAttributeDefault getRetryCount()
	{
		return (kbxStringAttributeDefault)m_oRas.InOutObject("getRetryCount", m_oRetryCount);
	}

	// Stanza attributes, initialised to their default values.
	private kbxStringAttributeDefault m_oRetryRate1 = null;	
	private kbxStringAttributeDefault m_oRetryRate2 = null;
	private kbxStringAttributeDefault m_oRetryCount = null;
	private kbxNameValueListAttr m_oEntry = null;

	
	// Trace service instance
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFUErrorOptionsStanza");
}
