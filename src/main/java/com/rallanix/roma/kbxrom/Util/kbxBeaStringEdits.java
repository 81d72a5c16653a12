package com.rallanix.roma.kbxrom.Util;

/**
 *
 * kbxBeaStringEdits contains optional validation rules for
 * BEA names.  These rules differ from kbxStringEdits in
 * that VMS, as well as Distributed names are contained in the
 * rules sets.
 *
 */
public class kbxBeaStringEdits extends kbxStringEdits
{
//------------------------------------------------------------------------------
//                               V A R I A B L E S                             //

  private static final int    Mask_QMGR_QNAME_LTH         = 255;
  /**
   * Used only by VMSClientNameRule; the other rules here allow up to 255 characters.
   */
  private static final int    Mask_QMGR_QNAME_VMS_LTH     = 31;

  /**
   * Matched with equals, so only this exact upper case spelling is reserved; "template_queue" is
   * not rejected.
   */
  private static final String strRESERVED                 = "TEMPLATE_QUEUE";
  private static final String Mask_Queue_Mgr_Queue_Name   = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890_";
  /**
   * Upper case letters, digits and underscore only, so names with lower case letters fail the VMS
   * rules.
   */
  private static final String Mask_Queue_Mgr_Queue_Name_VMS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890_";
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxBeaStringEdits");


//------------------------------------------------------------------------------
//                               M E T H O D S                                 //


  /**
   * NameRule validates text for queue manager or queue names.
   *
   * This routine performs following function:
   *   The reserved name TEMPLATE_QUEUE is rejected.
   *   The maximum length is 255 characters.
   *   All characters are masked against the appropriate table.
   *
   * @return true if valid, otherwise false
   */
  public static boolean NameRule(String tst)
  {
    m_oRas.Entry("NameRule");
   
    /* validate against reserved queue manager name/queue name */
    if (tst.equals(strRESERVED))
        return(false);

    // The reserved name is checked before the mask because every one of its characters fits the
    // mask and would otherwise pass.
    return m_oRas.ExitBoolean("NameRule", validateString(Mask_Queue_Mgr_Queue_Name, Mask_QMGR_QNAME_LTH, tst));

  }/*NameRule() */

  /**
   * VMSNameRule validates text for VMS queue manager or queue names.
   *
   * This routine performs following function:
   *   All characters are masked against the VMS table
   *   (upper case letters, digits and _).
   *
   * @return boolean true if valid, otherwise false
   */
  public static boolean VMSNameRule(String tst)
  {
    return m_oRas.InOutBoolean("VMSNameRule",validateString(Mask_Queue_Mgr_Queue_Name_VMS, Mask_QMGR_QNAME_LTH, tst));
  }/*VMSNameRule() */

  /**
   * ClientNameRule
   *
   * This routine allows wildcards in the names
   *
   */
  public static boolean ClientNameRule(String tst)
  {
    int max;
    String Mask;

    m_oRas.Entry("ClientNameRule");

    /* validate reserved queue manager name/queue name */
    if (tst.equals(strRESERVED))
        return(m_oRas.ExitBoolean("ClientNameRule",false));

    Mask = Mask_Queue_Mgr_Queue_Name;
    max = Mask_QMGR_QNAME_LTH;

    /* Check that length of text does not exceed max */
    if (tst.length() > max)
      return(m_oRas.ExitBoolean("ClientNameRule",false));

    /* Check all but the last character, which should be alphnumeric */
    max = tst.length() - 1;
    if (max < 0)
      return(m_oRas.ExitBoolean("ClientNameRule",false));
    // A '*' is accepted only in the last position: "ABC*" passes, "A*C" fails at index 1. The '*'
    // counts toward the length limit.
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
   * VMSClientNameRule
   *
   * This routine allows wildcard in the names
   *
   */
  public static boolean VMSClientNameRule(String tst)
  {
    int max;
    String Mask;

    // Unlike ClientNameRule, no reserved-name check is made here.
    m_oRas.Entry("VMSClientNameRule");

    Mask = Mask_Queue_Mgr_Queue_Name_VMS;
    max = Mask_QMGR_QNAME_VMS_LTH;

    /* Check that length of text does not exceed max */
    if (tst.length() > max)
      return m_oRas.ExitBoolean("VMSClientNameRule", false);

    /* Check all but the last character, which should be alphnumeric */
    max = tst.length() - 1;
    if (max < 0)
      return m_oRas.ExitBoolean("VMSClientNameRule", false);
    for (int i = 0; i < max; i++)
      if (Mask.indexOf(tst.charAt(i), 0) == -1)
        return m_oRas.ExitBoolean("VMSClientNameRule", false);

    /* Last character should be alphanumeric or * */
    char wild = tst.charAt(max);
    if (wild != '*' && Mask.indexOf(wild, 0) == -1)
        return m_oRas.ExitBoolean("VMSClientNameRule", false);

    return m_oRas.ExitBoolean("VMSClientNameRule", true); /* return code ok */

  }/*VMSClientNameRule() */

} /* kbxBeaStringEdits */
