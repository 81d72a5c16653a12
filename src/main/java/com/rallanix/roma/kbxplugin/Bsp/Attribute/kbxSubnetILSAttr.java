/*
 * Subnet attribute tied to an inline service attribute. Its transport type is a
 * kbxRouteTransportType wrapping that attribute and the subnet's own transport, so transport
 * queries go to the inline service while title changes reach both. The display output switches to
 * an MQ client form when the inline service reports MQ client. replace sets the subnet id only
 * when the text passes the subnet name rule.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxSubnetIdStringEdits;

import java.util.Vector;

public class kbxSubnetILSAttr extends kbxSubnetAttr
{
	public kbxSubnetILSAttr(String attr, kbxInlineServiceAttr ils)
	{
		super(attr);
    	m_oRas.Entry("kbxSubnetILSAttr");
		m_oILS = ils;
		// super is required here because this class overrides getTransportType, and that override
		// would still return the unset m_oTransportType; the inherited version returns the
		// subnet's own transport, which the cast needs.
		kbxSubnetTransportType sttype = (kbxSubnetTransportType)super.getTransportType();
		m_oTransportType = new kbxRouteTransportType(m_oILS, sttype);
    	m_oRas.ExitVoid("kbxSubnetILSAttr");
	}

	public kbxTransportType getTransportType()
	{
		return (kbxTransportType)m_oRas.InOutObject("getTransport", m_oTransportType);
	}

	public boolean isDefaultQmAllowed()
	{
		return m_oTransportType.isDefaultQmAllowed();
	}

	public void disallowMQClient()
	{
		m_oTransportType.disallowMQClient();
	}

	public void getDisplayNameValues(Vector values)
	{
    	m_oRas.Entry("getDisplayNameValues");
		// In MQ client mode, the transport row always shows MQSERIESCLIENT, whatever selection the
		// subnet transport holds.
		if (m_oILS.isMQClient())
		{
			String T = super.m_oSubnet.getSubnetId();
			values.addElement(new kbxNameValuePair(super.m_oSubnet.getTitle(),
				kbxStringEdits.isStringNullOrSpace(T) ? kbxResources.getString("0LDAPAtt0") : T));
			values.addElement(new kbxNameValuePair(
				kbxResources.getString(kbxSubnetTransportType.TITLE),
				kbxTransportType.MQSERIESCLIENT));
		}
		else
		{
			super.m_oSubnet.getNameValuePair(values);
		}
		m_oRas.ExitVoid("getDisplayNameValues");
	}

	public boolean equalsIgnoreCase(String itemtitle, String servicenametitle, String servicenamevalue)
	{
    	m_oRas.Entry("equalsIgnoreCase(String,String,String)");
		// Key "1Sbnt0" is the same as kbxSubnet.DEFAULT_TITLE, so the service title is compared
		// against the default subnet label; all three comparisons ignore case.
		String serviceName = kbxResources.getString("1Sbnt0");
		boolean B = itemtitle.equalsIgnoreCase(getName())
				&& servicenametitle.equalsIgnoreCase(serviceName)
				&& servicenamevalue.equalsIgnoreCase(getSubnetId());
		return m_oRas.ExitBoolean("equalsIgnoreCase(String,String,String)", B);
	}

	public boolean replace(String regExp)
	{
    	m_oRas.Entry("replace");
		boolean Okay = true;
		// When the rule rejects the text, the id stays unchanged and false is returned.
		if (kbxSubnetIdStringEdits.NameRule(regExp))
			setSubnetId(regExp);
		else
			Okay = false;
	  	return m_oRas.ExitBoolean("replace", Okay);
	}

	private kbxInlineServiceAttr m_oILS = null;
	private kbxRouteTransportType m_oTransportType = null;
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxSubnetILSAttr");
}
