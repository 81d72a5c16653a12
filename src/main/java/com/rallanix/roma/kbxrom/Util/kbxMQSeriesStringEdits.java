package com.rallanix.roma.kbxrom.Util;

/**
 *
 * kbxMQSeriesStringEdits contains optional validation rules for
 * MQSeries names.  These rules differ from kbxStringEdits in
 * that MVS, as well as Distributed names are contained in the
 * rules sets.
 *
 */
public class kbxMQSeriesStringEdits extends kbxStringEdits
{
//------------------------------------------------------------------------------
//                               V A R I A B L E S                             //

  private static final int    Mask_QMGR_QNAME_LTH         = 48;
  /**
   * Same 48 limit as distributed names, so MVSClientNameRule accepts the same lengths as
   * ClientNameRule.
   */
  private static final int    Mask_QNAME_MVS_LTH          = 48;
  /**
   * MVS queue manager names hold at most 4 characters; the first must come from the FIRST mask,
   * which has no digits, and the rest may also be digits: "Q1#A" passes, "1QAB" fails.
   */
  private static final int    Mask_QMGR_MVS_LTH           = 4;

  /**
   * Besides letters and digits, '.', '/', '_' and '%' are allowed; '*' is allowed only as the last
   * character in the client rules.
   */
  private static final String Mask_Queue_Mgr_Queue_Name   = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890./_%";
  private static final String Mask_Queue_Mgr_Name_MVS_FIRST     = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#@$";
  private static final String Mask_Queue_Mgr_Name_MVS_REST   = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#@$1234567890";

  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxMQSeriesStringEdits");

//------------------------------------------------------------------------------
//                               M E T H O D S                                 //

  /**
   * NameRule validates text for queue manager or queue names.
   * <p>
   * This routine performs following function:
   *   The maximum length is 48 characters.
   *   All characters are masked against the appropriate table.
   * @return boolean true if valid, otherwise false
   */
  public static boolean NameRule(String tst)
  {
    return m_oRas.InOutBoolean("NameRule",kbxStringEdits.validateString(Mask_Queue_Mgr_Queue_Name, Mask_QMGR_QNAME_LTH, tst));

  }/*NameRule() */

  /**
   * MVSQueueName Rule
   * <p>
   * This routine applies the same rules as NameRule.
   * <p>
   * @return boolean true if valid, otherwise false
   */
  public static boolean MVSQueueNameRule(String tst)
  {
    // MVS queue names use exactly the distributed rule, so this call is traced here and again
    // inside NameRule.
    return m_oRas.InOutBoolean("MVSQueueNameRule",NameRule(tst));
  }/*MVSQueueNameRule() */

  /**
   * MVSQueueMgrNameRule
   * <p>
   * This routine performs following function:
   *   The maximum length is 4 characters.
   *   The first character must be an upper case letter, #, @ or $;
   *   the rest may also be digits.
   * <p>
   * @return boolean true if valid, otherwise false
   */
  public static boolean MVSQueueMgrNameRule(String tst)
  {
    /* Check the first character */
    if (tst.length() == 0 || (Mask_Queue_Mgr_Name_MVS_FIRST.indexOf(tst.charAt(0), 0) == -1))
        return m_oRas.ExitBoolean("MVSQueueMgrNameRule",false);
    /* Check the maximum length of the whole name */
    if (tst.length() > Mask_QMGR_MVS_LTH )
      return m_oRas.ExitBoolean("MVSQueueMgrNameRule",false);
    /* Now check the rest of the characters */
    return m_oRas.InOutBoolean("MVSQueueMgrNameRule", validateString(Mask_Queue_Mgr_Name_MVS_REST,Mask_QMGR_QNAME_LTH,tst.substring(1)));

  }/*MVSQueueMgrNameRule() */

  /**
   * ClientNameRule
   * <p>
   * This routine allows wild cards as part of the name
   *
   * @return boolean true if valid, otherwise false
   */
  public static boolean ClientNameRule(String tst)
  {
    int max;
    String Mask;

    m_oRas.Entry("ClientNameRule");

    // No reserved-name check is made for MQSeries names.
    Mask = Mask_Queue_Mgr_Queue_Name;
    max = Mask_QMGR_QNAME_LTH;

    /* Check that length of text does not exceed max */
    if (tst.length() > max || tst.length() == 0)
      return(m_oRas.ExitBoolean("ClientNameRule",false));

    /* Check all but the last character, which should be alphnumeric */
    max = tst.length() - 1;
    // A '*' is accepted only in the last position: "Q.*" passes, "Q*.A" fails. The '*' counts
    // toward the 48 limit.
    for (int i = 0; i < max; i++)
      {
          if (Mask.indexOf(tst.charAt(i), 0) == -1)
              return(m_oRas.ExitBoolean("ClientNameRule",false));
      }
    /* Last character should be alphanumeric or * */
    char wild = tst.charAt(max);
    if (wild != '*' && Mask.indexOf(wild, 0) == -1)
        return(m_oRas.ExitBoolean("ClientNameRule",false));

    return(m_oRas.ExitBoolean("ClientNameRule",true)); /* return code ok */

  }/*ClientNameRule() */

  /**
   * MVSClientNameRule
   * <p>
   * This routine allows wildcard in the name
   *
   * @return boolean true if valid, otherwise false
   */
  public static boolean MVSClientNameRule(String tst)
  {
    int max;
    String Mask;

    m_oRas.Entry("MVSClientNameRule");

    // Same mask and limit as ClientNameRule, so the two accept the same names.
    Mask = Mask_Queue_Mgr_Queue_Name;
    max = Mask_QNAME_MVS_LTH;

    /* Check that length of text does not exceed max */
    if (tst.length() > max || tst.length() == 0)
      return m_oRas.ExitBoolean("MVSClientNameRule",false);

    /* Check all but the last character, which should be alphnumeric */
    max = tst.length() - 1;
    for (int i = 0; i < max; i++)
      if (Mask.indexOf(tst.charAt(i), 0) == -1)
        return m_oRas.ExitBoolean("MVSClientNameRule",false);

    /* Last character should be alphanumeric or * */
    char wild = tst.charAt(max);
    if (wild != '*' && Mask.indexOf(wild, 0) == -1)
        return m_oRas.ExitBoolean("MVSClientNameRule",false);

    return m_oRas.ExitBoolean("MVSClientNameRule",true); /* return code ok */

  }/*MVSClientNameRule() */

} /* kbxMQSeriesStringEdits */
