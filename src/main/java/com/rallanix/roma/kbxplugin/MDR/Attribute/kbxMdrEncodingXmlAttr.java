package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxplugin.MDR.kbxMdrDocumentStanza;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

/**
 * This class is used to provide a definition attribute that is related to the 
 * xml document declarations. Namely the encoding. This is done to give the user
 * a list to pick from. 
 * 
 */
public class kbxMdrEncodingXmlAttr
{
	/**
	 * Constructs a XML encoding object using the parent as ownership. 
	 * 
	 * @param parent we need to know who we are going to be reporting the value back to.
	 */
	public kbxMdrEncodingXmlAttr(kbxMdrDocumentStanza parent)
	{
		m_oOwner = parent;
	}

	/**
	 * Make sure those references are not hanging around. 
	 **/
	public void dispose() 
	{
		// After this, getValue falls back to 'Default'.
		m_oOwner = null;
	}

	/** Just to make sure dispose was called. */
	public void finalize() throws Throwable
	{
		dispose();
		super.finalize();
	}

	/**
	 * This returns the list of values that we support on the document declaration.
	 *
	 * @return The list of values to give to the property editing panel.
	 */
	public String[] getValidValues()
	{
		return m_aInternalValues;
	}

	/** 
	 * Do the look up to see if we can resolve the encoding for the document. 'Default'
	 * is returned if the document cannot be reached. 
	 *
	 */
	public String getValue()
	{
		String encoding = null;

		try
		{
			// A null owner, definition or document anywhere along this chain lands in the catch
			// below. So after dispose() this returns 'Default'.
			encoding = m_oOwner.getDocDef().getDocument().getEncoding();
		}
		catch (NullPointerException e)
		{
			// This relies on 'Default' staying at index 0 of the list.
			encoding = m_aInternalValues[0]; // This will set us to 'Default'.
		}

    return encoding;
	}

	/**
	 * Set the value of the encoding. If its not set (or space, or 'Default') then we send
	 * a null back for the encoding. 
	 *
	 * @param value An encoding as defined from the list or null. 
	 */
	public void setValue(String value)
	{
		kbxMdrDocument doc = m_oOwner.getDocDef().getDocument();
		// The compare ignores case, so "default" or "DEFAULT" also clears the encoding. Other
		// values are trimmed, so " UTF-8 " is stored as "UTF-8".
		if (kbxStringEdits.isStringNullOrSpace(value) || value.equalsIgnoreCase("Default"))
		{
			doc.setEncoding(null);
		}
		else
		{
			doc.setEncoding(value.trim());
		}
	}

	/** Only values from the list are selectable. */
	public boolean isValueSelectable(String propertyValue)
	{
		for (int index=0;index < m_aInternalValues.length;index++)
		{
			// The match is exact and case-sensitive, so "utf-8" is not selectable even though
			// setValue stores it. A null value gives false.
			if (m_aInternalValues[index].equals(propertyValue)) return true;
		}
		return false;
	}

	// The expected encodings. If the Encoding is not set then default this.
	private static String[] m_aInternalValues = 
	{	"Default", "US-ASCII", "UTF-8", "UTF-16", "Latin1", "ISO-8859-2", "ISO-8859-3",  
		"ISO-8859-4", "ISO-8859-5", "ISO-8859-6", "ISO-8859-7", "ISO-8859-8", "ISO-8859-9",  
		"ISO-8859-10", "ISO-8859-15", "IBM037", "IBM273", "IBM280", "IBM285", "IBM297", "IBM437", "IBM500",   
		"IBM850", "IBM930", "IBM931", "IBM935", "IBM937", "IBM939", "IBM1027", "IBM1047", "IBM1140", "IBM037-S390", "IBM1047-S390",   
		"IBM1140-S390", "MS874", "MS932", "MS936", "MS949", "MS950", "MS1250", "MS1251", "MS1252",    
		"MS1253", "MS1254", "MS1255", "MS1256", "MS1257", "MS1258", "MS1361", 
		"JapanEUC", "EUC-TW", "EuroShift-JIS"
	};

	// The owning (parent) object. 
	private kbxMdrDocumentStanza m_oOwner;

	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMdrEncodingXmlAttr");
}
