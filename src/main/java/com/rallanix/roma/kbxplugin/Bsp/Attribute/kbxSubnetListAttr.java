/*
 * List attribute whose entries are kbxSubnet objects held in the inherited m_vListEntries.
 * newCppValues rebuilds the list from the stored strings, one subnet per string, and
 * movingJavaValuesToCpp converts the entries back in the same order. getDisplayNameValues labels
 * the entries with the attribute title and a number counting from 1.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxListAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxListEntry;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.util.Vector;

public class kbxSubnetListAttr extends kbxListAttribute
{

	public kbxSubnetListAttr(String name)
	{
		super(name);
    	m_oRas.InOutVoid("kbxSubnetListAttr(String)");
	}

	public kbxSubnetListAttr(String name, String title)
	{
		super(name, title);
		m_oRas.InOutVoid("kbxSubnetListAttr(String,String)");
	}

	public kbxSubnet getSubnet(int i)
	{
    	m_oRas.Entry("getSubnet");
		// Each entry must be a kbxSubnet for the cast to succeed, and an index outside the list
		// makes Vector.elementAt throw ArrayIndexOutOfBoundsException.
		kbxSubnet S = (kbxSubnet) super.m_vListEntries.elementAt(i);
		return (kbxSubnet)m_oRas.ExitObject("getSubnet", S);
	}

	public void insertElementAt(kbxSubnet subnet, int pos)
	{
    	m_oRas.Entry("insertElementAt");
		super.m_vListEntries.insertElementAt(subnet, pos);
		m_oRas.ExitVoid("insertElementAt");
	}

	public void getDisplayNameValues(Vector vNameValue)
	{
    	m_oRas.Entry("getDisplayNameValues");
		String s;
		int len = super.m_vListEntries.size();
		for (int i = 0; i < len; i++)
		{
			kbxListEntry item = (kbxListEntry)super.m_vListEntries.elementAt(i);
			// Numbering starts at 1, so with title T and two entries the labels are "T #1" and "T
			// #2".
			s = new String(getTitle() + " #" + String.valueOf(i + 1));
			vNameValue.addElement(new kbxNameValuePair(s, item.getLdapValue()));
		}
    	m_oRas.ExitVoid("getDisplayNameValues");
	}

	/**
	 * Taking a kbxSubnetListAttr parameter makes this an overload rather than an override of
	 * Object.equals; the result comes from the superclass comparison.
	 */
	public boolean equals(kbxSubnetListAttr attr)
	{
		return m_oRas.InOutBoolean("equals", super.equals(attr));
	}

	protected kbxListEntry getListEntry(String value)
	{
    	m_oRas.Entry("getListEntry");
		kbxSubnet S = new kbxSubnet(value);
		return (kbxSubnet)m_oRas.ExitObject("getListEntry", S);
	}

	protected void newCppValues(String[] values)
	{
    	m_oRas.Entry("newCppValues");
		// Clearing first drops entries from an earlier load; an empty array leaves an empty list.
		super.m_vListEntries.removeAllElements();
		for (int i = 0; i < values.length; i++)
		{
			super.m_vListEntries.addElement(new kbxSubnet(values[i]));
		}
    	m_oRas.ExitVoid("newCppValues");
	}

	protected void movingJavaValuesToCpp()
	{
    	m_oRas.Entry("movingJavaValuesToCpp");
		int len = super.m_vListEntries.size();
		// The array has one slot per entry, so an empty list writes a zero-length array.
		String[] values = new String[len];
		for (int i = 0; i < len; i++)
		{
			kbxSubnet item = (kbxSubnet)super.m_vListEntries.elementAt(i);
			values[i] = item.getLdapValue();
		}
		super.setLdapValues(values);
    	m_oRas.ExitVoid("movingJavaValuesToCpp");
	}
		
	
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxSubnetListAttr");
}
