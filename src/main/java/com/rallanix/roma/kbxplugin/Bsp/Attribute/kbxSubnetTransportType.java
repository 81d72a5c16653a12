/*
 * Holds one transport selection as an index into two parallel tables, one of display titles and
 * one of LDAP strings. The selection is set from either a title or an LDAP string, and any
 * unmatched input falls to none. MQSeries and MQSeries client share the LDAP string "MQSeries", so
 * a stored "MQSeries" is read back as index 0.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

public class kbxSubnetTransportType implements kbxTransportType
{

	public String[] getValidTransportValues()
	{
		// The static array itself is returned, so every instance and caller share it.
		return m_aValidValues;
	}

	public String[] getValidTransportLdapValues()
	{
		return m_aLdapValues;
	}

	public String getTransportTitle()
	{
		return m_aValidValues[m_iSelection];
	}

	public int getTransportSelection()
	{
		return m_iSelection;
	}

	public String getLdapValue()
	{
		return m_aLdapValues[m_iSelection];
	}

	// Selection indexes: 0 MQSeries, 1 MSMQ, 2 MQSeries client, 3 TIB, 4 none
	public void setByTransportTitle(String value)
	{
		// Titles must match exactly and case-sensitively; anything else, including the none
		// placeholder, selects INT_NONE.
		if (value.equals(kbxTransportType.MQSERIES))
			m_iSelection = INT_MQSERIES;
		else if (value.equals(kbxTransportType.MSMQ))
			m_iSelection = INT_MSMQ;
		else if (value.equals(kbxTransportType.MQSERIESCLIENT))
            m_iSelection = INT_MQSERIESCLIENT;
		else if (value.equals(kbxTransportType.TIB))
            m_iSelection = INT_TIB;
        else
            m_iSelection = INT_NONE;
  	}

	public void setByLdap(String value)
	{
		// The checks run in index order, so "MQSeries" always stops at INT_MQSERIES before the
		// client entry; "" and unknown strings give INT_NONE.
		if (m_aLdapValues[INT_MQSERIES].equals(value))
			m_iSelection = INT_MQSERIES;
		else if (m_aLdapValues[INT_MSMQ].equals(value))
			m_iSelection = INT_MSMQ;
		else if (m_aLdapValues[INT_MQSERIESCLIENT].equals(value))
			m_iSelection = INT_MQSERIESCLIENT;
		else if (m_aLdapValues[INT_TIB].equals(value))
			m_iSelection = INT_TIB;
		else
			m_iSelection = INT_NONE;
  	}

	public void getNameValuePair(Vector vector)
	{
		vector.addElement(new kbxNameValuePair(kbxResources.getString(kbxSubnetTransportType.TITLE),
							m_aValidValues[m_iSelection]));
	}

	public boolean equals(kbxSubnetTransportType other)
	{
		// Only the selection index is compared.
		return (m_iSelection == other.m_iSelection);
	}

	/**
	 * A title that matches none of the four gives a single space, not the "" that m_aLdapValues
	 * holds for none.
	 */
	public static String getByTransportTitle(String T)
	{
		if (T.equals(kbxTransportType.MQSERIES))
			return "MQSeries";
		else if (T.equals(kbxTransportType.MSMQ))
			return "MSMQ";
		else if (T.equals(kbxTransportType.MQSERIESCLIENT))
			return "MQSeries";
		else if (T.equals(kbxTransportType.TIB))
			return "TIB";
		else
			return " ";
  	}

	/**
	 * A new instance starts at none until one of the setters runs.
	 */
	private int m_iSelection = INT_NONE;
	/**
	 * The last entry is the placeholder resource string that is shown for the none selection.
	 */
	private static final String[] m_aValidValues = { kbxTransportType.MQSERIES,
													kbxTransportType.MSMQ,
													kbxTransportType.MQSERIESCLIENT,
													kbxTransportType.TIB,
													kbxResources.getString("0LDAPAtt0")};
	/**
	 * This uses the same order as m_aValidValues, so index i describes one transport in both
	 * tables.
	 */
	private static final String[] m_aLdapValues = { "MQSeries", "MSMQ", "MQSeries", "TIB", ""};

	public static final String TITLE = "1STT0";

    public static final String CLASSID = "1STT";

}
