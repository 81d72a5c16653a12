package com.rallanix.roma.kbxrom.Util;

/**
 * Validation rules for MSMQ names, which forbid a few characters rather than masking against a
 * table of permitted ones.
 */
public class kbxMSMQStringEdits extends kbxStringEdits
{
//------------------------------------------------------------------------------
//                               V A R I A B L E S                             //

  private static final int    Mask_QMGR_QNAME_LTH         = 50;

  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMSMQStringEdits");

//------------------------------------------------------------------------------
//                               M E T H O D S                                 //

  /**
   * NameRule validates text for queue manager or queue names.
   * <p>
   * This routine performs following function:
   *   The maximum length is 50 characters, spaces allowed
   *   \ and ; are not allowed, nor $ as the last character.
   * @return boolean true if valid, otherwise false
   */
  public static boolean NameRule(String tst)
  {
    m_oRas.Entry("NameRule");
    
    boolean rc = true;

    int len = tst.length();
    
    // An empty name counts as valid and returns before charAt(len - 1), which would throw on it.
    if(len == 0)
        return m_oRas.ExitBoolean("NameRule", rc);
    
    if(len > Mask_QMGR_QNAME_LTH)
        return m_oRas.ExitBoolean("NameRule", false);

    //Check for illegal chars.
    for(int i=0; i<len; ++i)
    {
        char c = tst.charAt(i);
        
        if( (c == '\\') || (c == ';'))
            return m_oRas.ExitBoolean("NameRule", false); 
    }
    
    // '$' is rejected only in last place: "A$B" passes, "AB$" fails.
    if(tst.charAt(len-1) == '$')
        rc = false;

    return m_oRas.ExitBoolean("NameRule", rc);

  }/*NameRule() */

} /* kbxMSMQStringEdits */
