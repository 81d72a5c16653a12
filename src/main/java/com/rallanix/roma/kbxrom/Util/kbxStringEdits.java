package com.rallanix.roma.kbxrom.Util;

/**
 *  General purpose class for functionality common to string edits.
 */
public class kbxStringEdits
{

	/**
	 * Check if a string is null or containing all spaces
	 */ 
	public static boolean isStringNullOrSpace(String p_strInput)
	{
		m_oRas.Entry("isStringNullOrSpace");
		boolean returnVal = false;
		
		if (p_strInput == null) {
			returnVal = true;
		} else {
			int len = p_strInput.length();
			if (len == 0)	{
				returnVal = true;
			} else {
				int i = 0;
				// Only the ' ' character counts as blank. For example, "   " gives true, while "
				// \t" gives false because tabs and other whitespace make the string non-blank,
				// unlike trim().
				while ((i < len) && (p_strInput.charAt(i) == ' ')) {
					i++;
				}
				if (i == len) { // Must be a string of spaces or a null string
					returnVal = true; 
				}
			}
		}
		
		return m_oRas.ExitBoolean("isStringNullOrSpace", returnVal);
	}
		
    /**
     * Validate an input string against a specified valid char set.
     */
    protected static boolean validateString(String p_strValidChars, int p_iMaxLen, String p_strInput)
    {
    	// This is protected, so it is reachable only from subclasses and the same package.
    	m_oRas.Entry("validateString");
    	int i = 0;
    	
    	
        // A null input throws NullPointerException. Length is checked first, so input that is too
        // long fails without a content scan.
        if (p_strInput.length() > p_iMaxLen)                // Check String length.
            return m_oRas.ExitBoolean("validateString", false);
        
        while (i < p_strInput.length())                         // Check String specific content.
        { 
        	//  - For each char, verify that it is in the valid char set, else return false.
            char chCurrent = p_strInput.charAt(i);
            
            // An empty input passes. With valid chars "0123456789" and a max of 3, "12" is valid
            // and "1a" is not.
            if (p_strValidChars.indexOf(chCurrent, 0) == -1) {
                return m_oRas.ExitBoolean("validateString", false);
            }
            i++;
        }
        
        return m_oRas.ExitBoolean("validateString", true);                        // All is ok, return true.
    }
    
    
    
    
	// 
	// ---- Trace Data ----
	//
	
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxStringEdits");

}//End Class: kbxStringEdits
