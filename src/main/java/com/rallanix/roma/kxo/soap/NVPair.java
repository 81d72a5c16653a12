package com.rallanix.roma.kxo.soap;

import java.io.Serializable;

/**
 * One SOAP header value: a name and its value.
 */
public class NVPair implements Serializable
{
	private String mName;
	private String mValue;

	public NVPair(String name, String value)
	{
		mName = name;
		mValue = value;
	}

	public String getName()
	{
		return mName;
	}

	public String getValue()
	{
		return mValue;
	}
}
