/*
 * Stores a yes/no setting as the single LDAP value "1" or "0" and converts it to and from
 * localized enabled/disabled text. setBoolean and autoGen write the raw digits, and replace
 * accepts only the localized text. getBoolean, toString and getDisplayNameValues each read the
 * stored value back in their own way.
 */
package com.rallanix.roma.kbxrom.Attribute;

import com.rallanix.roma.kbxrom.Ldap.kbxLDAPAttribute;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.util.Vector;

public class kbxBooleanAttribute extends kbxLDAPAttribute
{
	private static kbxRasTrace ras = new kbxRasTrace("kbxBooleanAttribute");
    public static final String CLASSID="kbxBooleanAttribute";
    
    /**
     * These are resource keys, not display text. The shown text comes from kbxResources.getString,
     * so matches in replace and equalsIgnoreCase depend on the current locale's strings.
     */
    public static final String ENABLED="kbxBooleanAttribute110";
    public static final String DISABLED="kbxBooleanAttribute112";
    public kbxBooleanAttribute(String name, String title)
    {
	super(name, title);
    }
    
	public void dispose()
	{
		ras.EntryID(this,"dispose");
		super.dispose();
		ras.ExitVoid("dispose");
	}

    public void setBoolean(boolean flag)
    {
	ras.Entry("setBoolean");
	if (flag == true)
	    setSingleValue("1");
	else
	    setSingleValue("0");
	ras.ExitVoid("setBoolean");
    }		
    public boolean getBoolean()
    {
		ras.Entry("getBoolean");
		try{
			// The stored value is parsed as an integer, so "1" and "01" give true, and "0" or "2"
			// give false. Non-numeric text is traced and also gives false.
			if ((new Integer(getSingleValue()).intValue()) == 1)
				return ras.ExitBoolean("getBoolean",true);
		}
		catch (NumberFormatException e)
		{
			ras.PrintExceptionString(e.getMessage());
		}
		return ras.ExitBoolean("getBoolean",false);
    }
	
	public void getDisplayNameValues(Vector v)
	{
		ras.Entry("getDisplayNameValues");
		if (getBoolean())
			v.addElement(new kbxNameValuePair(getTitle(),kbxResources.getString(ENABLED)));
		else
			v.addElement(new kbxNameValuePair(getTitle(),kbxResources.getString(DISABLED)));
		ras.ExitVoid("getDisplayNameValues");
	}
    
    
    public String toString()
    {
	ras.Entry("toString");
	String strVal = null;
	// Only an exact "0" shows as disabled. Any other stored value shows as enabled, including
	// values that getBoolean reads as false.
	if (getSingleValue().equals("0"))
	{
	    strVal = kbxResources.getString(DISABLED);
	}
	else
	{
	    strVal = kbxResources.getString(ENABLED);
	}
	return ras.ExitString("toString",strVal);	  
    }
    
    public boolean equalsIgnoreCase(String strEquals, String strTitle, String strValue)
    {
    ras.Entry("equalsIgnoreCase(String,String,String)");
	String myTitle = getTitle();
	// strValue is matched against the localized display text from toString, not against the stored
	// digit.
	boolean bResult = ((strEquals.equalsIgnoreCase(getName())) &&
		(strTitle.equalsIgnoreCase(myTitle)) &&
		(strValue.equalsIgnoreCase(this.toString())));	
	return ras.ExitBoolean("equalsIgnoreCase(String,String,String)",bResult);
    }
    
/*
 * If the string is not equal to one of these return false
 * if it is equal to disabled set to "0"
 * otherwise set to "1"
 * return result of super.replace.
 */
    public boolean replace(String strValue)
    {
		ras.Entry("replace");
		// Input that matches neither localized string is refused with false, and the stored value
		// is left untouched.
		if (!strValue.equalsIgnoreCase(kbxResources.getString(ENABLED)) && 
			!strValue.equalsIgnoreCase(kbxResources.getString(DISABLED)))
		{
			return ras.ExitBoolean("replace",false);
		}
	
		String stringValue = null;
		if (strValue.equalsIgnoreCase(kbxResources.getString(DISABLED)))
			stringValue = "0";
		else
			stringValue = "1";
		boolean result = super.replace(stringValue);
		return ras.ExitBoolean("replace",result);
    }
    
	public void autoGen(Object o) throws kbxRomException
	{
		String theValue = (String)o;
		
		// Only the raw digits are accepted here. Any other string is traced, and the attribute
		// keeps its previous value.
		if((theValue.equals("0")) || (theValue.equals("1")))
		{
			setSingleValue(theValue);		
		}
		else
		{
			ras.PrintString("autoGen: Illegal value for kbxBooleanAttribute:"+theValue);
		}
	}

}  // end class kbxBooleanAttribute
