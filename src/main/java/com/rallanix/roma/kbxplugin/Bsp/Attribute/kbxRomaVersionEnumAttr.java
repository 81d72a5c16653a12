/*
 * An enumeration attribute limited to the version strings "110", "200" and "300", whose stored and
 * displayed forms are identical. When the attribute is null, toString reports "300". A null or
 * blank first value read from the stored side first sets the value to "200" and is then passed on
 * to the superclass.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxPartialEnumerationAttribute;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

public class kbxRomaVersionEnumAttr extends kbxPartialEnumerationAttribute
{
    /**
     * CLASSID is declared further down but is a compile-time constant, so its value is already
     * available when TITLE is built here.
     */
    public static final String TITLE = kbxRomaVersionEnumAttr.CLASSID + "0";
    
	public kbxRomaVersionEnumAttr()
	{
		super("romaversion",							//name
			kbxResources.getString(TITLE),				//title
			m_aValidValues,										//valid values
			m_aDisplayValues );									//display values

    	m_oRas.InOutVoid("kbxRomaVersionEnumAttr");
	}

	
	public String toString()
	{
		final String csMeth = "toString";
		
		m_oRas.Entry(csMeth);
		
		String sReturn = null;
		// A null attribute reports STRING_300 instead of a null or empty string.
		if (isNull())
		{
			sReturn = STRING_300;
		}
		else
		{
			sReturn = super.toString();
		}
		return m_oRas.ExitString(csMeth, sReturn);
	}
	
	
	protected void newCppValues(String[] values)
	{	
		// If the value read in was null or an empty string,
		// set the value to be '200' by default
		if((values == null) || kbxStringEdits.isStringNullOrSpace(values[0]))
		{
			setSingleValue(STRING_200);
		}
		
		super.newCppValues(values);
	}

	
    public static final String CLASSID = "1RVAtt";
    
	/**
	 * The ENUM indexes match positions in m_aValidValues, and ENUM_LAST and STRING_LAST both name
	 * the final entry.
	 */
	public static final int ENUM_110 = 0;
	public static final int ENUM_200 = 1;
	public static final int ENUM_300 = 2;
	
	public static final int ENUM_LAST = 2;
    
    public static final String STRING_110 = "110";
    public static final String STRING_200 = "200";
    public static final String STRING_300 = "300";
    
    public static final String STRING_LAST = STRING_300;
    
    private static String[] m_aValidValues = {STRING_110, 
    										  STRING_200,
    										  STRING_300};
    
    private static String[] m_aDisplayValues = {STRING_110, 
    											STRING_200,
    											STRING_300};
    
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxRomaVersionEnumAttr");
}
