/*
 * One subnet list entry: a subnet id paired with a transport selection, stored as "id@transport"
 * text. init splits that text, getLdapValue rebuilds it, and the display methods pick labels
 * depending on whether the transport is TIB. A blank id is displayed as the resource string under
 * key "0LDAPAtt0".
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxListEntry;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.util.StringTokenizer;
import java.util.Vector;

public class kbxSubnet implements kbxListEntry
{

	public kbxSubnet(String value)
	{
    	m_oRas.Entry("kbxSubnet(String)");
		// The transport must exist before init runs, because init writes the parsed transport into
		// it.
		m_oTransport = new kbxSubnetTransportType();
		init(value);
    	m_oRas.ExitVoid("kbxSubnet(String)");
	}

	public kbxSubnet()
	{
    	m_oRas.Entry("kbxSubnet");
		m_strSubnetId = "";
		m_oTransport = new kbxSubnetTransportType();
    	m_oRas.ExitVoid("kbxSubnet");
	}

	public String getSubnetId()
	{
		return m_oRas.InOutString("getSubnetId", m_strSubnetId);
	}

	public void setSubnetId(String NewValue)
	{
		m_strSubnetId = NewValue;
	}

	public kbxSubnetTransportType getTransportType()
	{
		return (kbxSubnetTransportType)m_oRas.InOutObject("getTransportType", m_oTransport);
	}

	public void getNameValuePair(Vector values)
	{
		m_oRas.Entry("getNameValuePair");
		// For TIB the id is labelled with SERVICE_TITLE and otherwise with DEFAULT_TITLE; the
		// transport's own pair is appended afterwards.
		if (m_oTransport.getTransportTitle().equals(kbxTransportType.TIB))
		{
			values.addElement(new kbxNameValuePair(kbxResources.getString(SERVICE_TITLE),
				kbxStringEdits.isStringNullOrSpace(m_strSubnetId) ? kbxResources.getString("0LDAPAtt0") : m_strSubnetId));
		}
		else
		{
			values.addElement(new kbxNameValuePair(kbxResources.getString(DEFAULT_TITLE),
				kbxStringEdits.isStringNullOrSpace(m_strSubnetId) ? kbxResources.getString("0LDAPAtt0") : m_strSubnetId));
		}
		m_oTransport.getNameValuePair(values);
		m_oRas.ExitVoid("getNameValuePair");
	}

	public String getTitle()
	{
		m_oRas.Entry("getTitle");
		String T;
		// For TIB the title uses TIB_TITLE, a different key from SERVICE_TITLE, which
		// getNameValuePair uses for the same case.
		if (m_oTransport.getTransportTitle().equals(kbxTransportType.TIB))
			T = kbxResources.getString(TIB_TITLE);
		else
			T = kbxResources.getString(DEFAULT_TITLE);
		return m_oRas.ExitString("getTitle", T);
	}

	public String getLdapValue()
	{
		// Example: id "A" with MSMQ gives "A@MSMQ"; with the none selection the transport part is
		// "", giving "A@".
		return new String(m_strSubnetId + "@" + m_oTransport.getLdapValue());
	}

	public void setLdapValue(String value)
	{
		init(value);
	}

	private void init(String value)
	{
		StringTokenizer st = new StringTokenizer(value, "@");
		try
		{
			m_strSubnetId = st.nextToken();
			try
			{
				m_oTransport.setByLdap(st.nextToken());
			}
			catch (java.util.NoSuchElementException e)
			{
				m_strSubnetId = "";

				// no @ in the value (no subnet id),
				// so the single token is the transport
				StringTokenizer st2 = new StringTokenizer(value, "@");
				m_oTransport.setByLdap(st2.nextToken());
			}
		}
		catch (java.util.NoSuchElementException e)
		{
			m_strSubnetId = "";
		}
	}

	private String m_strSubnetId;
	private kbxSubnetTransportType m_oTransport = null;

    public static final String CLASSID = "1Sbnt";
    public static final String DEFAULT_TITLE = CLASSID + "0";
    public static final String TIB_TITLE = CLASSID + "2";
    public static final String SERVICE_TITLE = CLASSID + "4";
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxSubnet");
}
