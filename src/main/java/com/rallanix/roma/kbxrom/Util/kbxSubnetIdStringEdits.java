package com.rallanix.roma.kbxrom.Util;

/**
 *  This extends kbxStringEdits, specifically designed for edits required by Type1 SubnetIds.
 */
public class kbxSubnetIdStringEdits extends kbxStringEdits
{
    // ---- CONSTANTS ----
    private static final int SUBNETID_MAXLEN  = 20;           // Type1 Subnetid Max Length is 20 characters.
    

    /**
     * The input is valid when it has at most 20 chars and no '@'. "NODE1" passes, "NODE@1" fails,
     * and an empty string passes. A null input throws NullPointerException. This check does not
     * use validateString.
     */
    public static boolean NameRule(String p_strInput) {
    	m_oRas.Entry("NameRule");
    	boolean bReturnVal = true;

		int len = p_strInput.length();
		// Cannot be > 20 chars.
		if (len > SUBNETID_MAXLEN)		{
			// Input that is too long still returns through the single trace exit at the end.
			bReturnVal = false;
		} else {
			// Just need to check for '@'
			for (int i = 0; i < len; i++) {
				if (p_strInput.charAt(i) == '@') {
					return m_oRas.ExitBoolean("NameRule", false);
				}
			}
		}
    	
		return m_oRas.ExitBoolean("NameRule", bReturnVal);
	}
 
	
	// 
	// ---- Trace Data ----
	//
	private static kbxRasTrace m_oRas = new kbxRasTrace("kbxSubnetIdStringEdits");
}//End Class: kbxSubnetIdStringEdits
