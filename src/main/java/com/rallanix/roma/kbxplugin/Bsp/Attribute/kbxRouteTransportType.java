/*
 * Transport-type view that answers every query from an inline service attribute, while a title
 * change is written both to that attribute and to a subnet transport type so the two keep the same
 * selection.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

public class kbxRouteTransportType implements kbxTransportType
{

	public kbxRouteTransportType(kbxInlineServiceAttr ils, kbxSubnetTransportType mq)
	{
		m_oILS = ils;
		m_oSubnetTransport = mq;
	}

	public boolean isDefaultQmAllowed()
	{
		return m_oILS.isDefaultQmAllowed();
	}

	public void disallowMQClient()
	{
		m_oILS.disallowMQClient();
	}

	public String[] getValidTransportValues()
	{
		return m_oILS.getValidTransportValues();
	}

	public String getTransportTitle()
	{
		return m_oILS.getTransportTitle();
	}

	public void setByTransportTitle(String value)
	{
		// Both receive the same title; on the subnet side, a title it does not recognise sets its
		// selection to none.
		m_oILS.setByTransportTitle(value);
		m_oSubnetTransport.setByTransportTitle(value);
	}

	private kbxInlineServiceAttr m_oILS = null;
	private kbxSubnetTransportType m_oSubnetTransport = null;
}
