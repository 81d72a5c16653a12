/*
 * Boolean attribute with a configured fallback: when the incoming raw value is empty, it stores
 * "1" or "0" from m_bDefault instead. Its replace refuses an empty string before any text lookup.
 */
package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

public class kbxBooleanAttributeDefault extends kbxBooleanAttribute
{
    
    
    protected void newCppValues(String[] newValues)
    {
		// Only the first element is read. An unrecognized value is traced and not stored, yet the
		// attribute is still marked non-null below.
		if (newValues[0].equals(""))
		{
			//  Here we need a default value
			if (m_bDefault)
				setSingleValue("1");
			else
				setSingleValue("0");
		}
		else if (newValues[0].equals("0") || newValues[0].equals("1"))
			setSingleValue(newValues[0]);
		else
			ras.PrintString("Attempt to set kbxBooleanAttributeDefault to: "+newValues[0]);
		
		setNull(false);
    }
    private static kbxRasTrace ras = new kbxRasTrace("kbxBooleanAttributeDefault");
    private boolean m_bDefault;
    
    public kbxBooleanAttributeDefault(String name, String title)
    {
	super(name, title);
	// Without an explicit default, an empty incoming value becomes "1".
	m_bDefault = true;
    }
    
    public kbxBooleanAttributeDefault(String name, String title, 
	boolean newDefault)
    {
	super(name, title);
	m_bDefault = newDefault;
    }
    
	public void dispose()
	{
		ras.EntryID(this,"dispose");
		super.dispose();
		ras.ExitVoid("dispose");
	}

    public boolean replace(String strValue)
    {
		ras.Entry("replace");
		boolean bResult = false;
		String stringValue = null;
	
		// bResult stays false for an empty string or for text matching neither localized string.
		// Only recognized text reaches super.replace, as "0" or "1".
		if (strValue.equals("")) {
			// With this kind of attribute, an empty value would
			// cause problems if put in the list, so it is rejected
			ras.PrintString("Attempt to set kbxBooleanAttributeDefault to null");
		} else if (strValue.equalsIgnoreCase(kbxResources.getString(ENABLED)) || 
			strValue.equalsIgnoreCase(kbxResources.getString(DISABLED)))
		{
			if (strValue.equalsIgnoreCase(kbxResources.getString(DISABLED)))
				stringValue = "0";
			else
				stringValue = "1";
			bResult = super.replace(stringValue);
		}
		return ras.ExitBoolean("replace",bResult);
    }
    public boolean getDefault()
    {
		return m_bDefault;
    }
    
}  // end class kbxBooleanAttributeDefault
