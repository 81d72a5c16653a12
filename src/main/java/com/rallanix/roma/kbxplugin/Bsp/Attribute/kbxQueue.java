/*
 * A string attribute holding a queue name whose display title and name validation depend on the
 * transport of an optional kbxSubnetILSAttr. With no such attribute linked, the default title
 * applies and any name goes straight to the superclass replace. With one linked, the transport
 * title selects the MQSeries or MSMQ name rule, or refuses every change for TIB. The display value
 * pairs the computed title with the stored string, or with a resource placeholder when the value
 * is null.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Util.kbxMQSeriesStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxMSMQStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

public class
	kbxQueue
	extends
	kbxStringAttribute
{
	// key used to generate display title based on message transport type
	// used with ILS
	public final static String TIB_TITLE ="1Q2";
	/**
	 * Default title key; getTitle also uses it for every transport other than TIB.
	 */
	public final static String DEFAULT_TITLE ="1Q0";
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxQueue");
	/**
	 * Stays null unless the third constructor is used; getTitle and replace both test for null
	 * before reading the transport.
	 */
	private kbxSubnetILSAttr m_oIlsAtt = null;
	public final static String CLASSID = "1Q";

	public
	kbxQueue(String name)
	{
		super(name, kbxResources.getString(DEFAULT_TITLE));
		m_oRas.InOutVoid("kbxQueue(String)");
	}

	public
	kbxQueue(String name, String title)
	{
		super(name, title);
		m_oRas.InOutVoid("kbxQueue(String,String)");
	}

	public
	kbxQueue(String name,kbxSubnetILSAttr ilsAtt)
	{
		// The title handed to the superclass here is not what callers see, because getTitle is
		// overridden and recomputed on every call.
		super(name, kbxResources.getString(DEFAULT_TITLE));
		m_oRas.Entry("kbxQueue(String,kbxSubnetILSAttr)");
		m_oIlsAtt = ilsAtt;
		m_oRas.ExitVoid("kbxQueue(String,kbxSubnetILSAttr)");
		return;
	}



	public void getDisplayNameValues(Vector itsNVP)
	{
		m_oRas.Entry("getDisplayNameValues");
		// Calls the overridden getTitle, so a TIB-linked queue displays the "1Q2" title.
		itsNVP.addElement(new kbxNameValuePair(getTitle(), super.isNull() ? kbxResources.getString("0LDAPAtt0") : super.getString()));
		m_oRas.ExitVoid("getDisplayNameValues");
	}

	public String getTitle()
	{
		m_oRas.Entry("getTitle");

		String retval = null;
		// Uses the literal keys "1Q2" and "1Q0", which equal TIB_TITLE and DEFAULT_TITLE.
		if ( m_oIlsAtt != null && m_oIlsAtt.getTransportType().getTransportTitle().equals(kbxTransportType.TIB) )
		  retval = kbxResources.getString("1Q2");
		else
		  retval = kbxResources.getString("1Q0");

		return m_oRas.ExitString("getTitle", retval);
	}

	public
	boolean
	replace(String prettyName)
	{
		m_oRas.Entry("replace");

		boolean retval = true;
		if ( m_oIlsAtt != null )
		{
			// MQSeries and MQSeries client share one name rule. A transport matching none of the
			// four branches leaves retval true, so only super.replace judges the name.
			if ( m_oIlsAtt.getTransportType().getTransportTitle().equals(kbxTransportType.MQSERIES) )
			  retval = kbxMQSeriesStringEdits.NameRule(prettyName);
			else if ( m_oIlsAtt.getTransportType().getTransportTitle().equals(kbxTransportType.MQSERIESCLIENT) )
			  retval = kbxMQSeriesStringEdits.NameRule(prettyName);
			else if ( m_oIlsAtt.getTransportType().getTransportTitle().equals(kbxTransportType.MSMQ) )
			   retval = kbxMSMQStringEdits.NameRule(prettyName);
			else if ( m_oIlsAtt.getTransportType().getTransportTitle().equals(kbxTransportType.TIB) )
			  retval = false;
		}

		// The superclass replace runs only when the transport rule accepted the name, so it is
		// never asked to store a name that rule rejected, nor any name when the transport is TIB.
		if ( retval )
		  retval = super.replace(prettyName);
		return m_oRas.ExitBoolean("replace",retval);
	}
}
