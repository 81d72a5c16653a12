/*
 * LDAP attribute that holds a single kbxSubnet. newCppValues parses the first stored value into
 * the subnet, and movingJavaValuesToCpp writes the subnet's "id@transport" text back as the single
 * value. The accessors and display output delegate to that subnet.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

public class kbxSubnetAttr extends kbxLDAPAttribute
{
	public kbxSubnetAttr(String name)
	{
		super(name);
    	m_oRas.Entry("kbxSubnetAttr");
		m_oSubnet = new kbxSubnet();
    	m_oRas.ExitVoid("kbxSubnetAttr");
	}

	public String getSubnetId()
	{
    	m_oRas.Entry("getSubnetId");
		String T = m_oSubnet.getSubnetId();
	   	return m_oRas.ExitString("getSubnet", T);
	}

	public void setSubnetId(String value)
	{
    	m_oRas.Entry("setSubnetId");
		m_oSubnet.setSubnetId(value);
	  	m_oRas.ExitVoid("setSubnet");
	}

	public kbxTransportType getTransportType()
	{
    	m_oRas.Entry("getTransport");
	  	kbxTransportType T = m_oSubnet.getTransportType();
		return (kbxTransportType)m_oRas.ExitObject("getTransport", T);
	}

	public void getDisplayNameValues(Vector values)
	{
    	m_oRas.Entry("getDisplayNameValues");
		m_oSubnet.getNameValuePair(values);
		m_oRas.ExitVoid("getDisplayNameValues");
	}

	protected void newCppValues(String[] values)
	{
		// Only the first stored value is parsed; any further elements are ignored.
		m_oSubnet.setLdapValue(values[0]);
	}

	protected void movingJavaValuesToCpp()
	{
		setSingleValue(m_oSubnet.getLdapValue());
	}

	/**
	 * Protected so that subclasses read and display the same subnet instance.
	 */
	protected kbxSubnet m_oSubnet = null;
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxSubnetAttr");
}
